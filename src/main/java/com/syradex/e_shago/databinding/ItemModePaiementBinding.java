/*
 * Inflates item_mode_paiement, or wraps a copy of it that already exists, and returns a holder
 * over its LinearLayout root and three text views. inflate hands off to bind, which throws if any
 * of the three ids is absent.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syradex.e_shago.R;

public final class ItemModePaiementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvMontant;

  private ItemModePaiementBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCount,
      @NonNull TextView tvMode, @NonNull TextView tvMontant) {
    this.rootView = rootView;
    this.tvCount = tvCount;
    this.tvMode = tvMode;
    this.tvMontant = tvMontant;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModePaiementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModePaiementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, since attachment is always false here; a true
    // attachToParent needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.item_mode_paiement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModePaiementBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Checks tvCount, then tvMode, then tvMontant; with only tvMontant missing, the first two
    // succeed and the exception names id/tvMontant.
    missingId: {
      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvMode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tvMontant;
      TextView tvMontant = ViewBindings.findChildViewById(rootView, id);
      if (tvMontant == null) {
        break missingId;
      }

      // A root that is not a LinearLayout passes every lookup and then fails on this cast with
      // ClassCastException.
      return new ItemModePaiementBinding((LinearLayout) rootView, tvCount, tvMode, tvMontant);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
