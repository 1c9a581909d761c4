/*
 * Gives typed access to the item_debiteur layout, a LinearLayout root with four TextViews. inflate
 * builds the view tree and then calls bind, the only place the fields get filled. bind finds
 * tvMontant, tvNbCreances, tvNom and tvTel by ID in that order and stops at the first one that is
 * absent.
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

public final class ItemDebiteurBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMontant;

  @NonNull
  public final TextView tvNbCreances;

  @NonNull
  public final TextView tvNom;

  @NonNull
  public final TextView tvTel;

  private ItemDebiteurBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMontant,
      @NonNull TextView tvNbCreances, @NonNull TextView tvNom, @NonNull TextView tvTel) {
    this.rootView = rootView;
    this.tvMontant = tvMontant;
    this.tvNbCreances = tvNbCreances;
    this.tvNom = tvNom;
    this.tvTel = tvTel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDebiteurBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDebiteurBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, even when a parent is given for
    // layout params.
    View root = inflater.inflate(R.layout.item_debiteur, parent, false);
    if (attachToParent) {
      // Attaches manually. With attachToParent true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDebiteurBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks to the throw below, with id naming that view. A
    // successful run returns from inside the block.
    missingId: {
      id = R.id.tvMontant;
      TextView tvMontant = ViewBindings.findChildViewById(rootView, id);
      if (tvMontant == null) {
        break missingId;
      }

      id = R.id.tvNbCreances;
      TextView tvNbCreances = ViewBindings.findChildViewById(rootView, id);
      if (tvNbCreances == null) {
        break missingId;
      }

      id = R.id.tvNom;
      TextView tvNom = ViewBindings.findChildViewById(rootView, id);
      if (tvNom == null) {
        break missingId;
      }

      id = R.id.tvTel;
      TextView tvTel = ViewBindings.findChildViewById(rootView, id);
      if (tvTel == null) {
        break missingId;
      }

      // Reached only when all four TextViews were found. The cast fails if the root is not a
      // LinearLayout.
      return new ItemDebiteurBinding((LinearLayout) rootView, tvMontant, tvNbCreances, tvNom, tvTel);
    }
    // Reports only the first missing ID, turned into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
