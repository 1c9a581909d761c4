/*
 * Gives typed access to the item_depense_mini layout, a LinearLayout root with two TextViews,
 * tvMontant and tvTitre. bind finds both by ID, and both inflate overloads end in it. A missing
 * view raises a NullPointerException that names it.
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

public final class ItemDepenseMiniBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMontant;

  @NonNull
  public final TextView tvTitre;

  private ItemDepenseMiniBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMontant,
      @NonNull TextView tvTitre) {
    this.rootView = rootView;
    this.tvMontant = tvMontant;
    this.tvTitre = tvTitre;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDepenseMiniBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDepenseMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root, not the parent, comes back. A requested attach is
    // done on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_depense_mini, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDepenseMiniBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id set to the missing view's ID. Success returns from inside
    // the block.
    missingId: {
      id = R.id.tvMontant;
      TextView tvMontant = ViewBindings.findChildViewById(rootView, id);
      if (tvMontant == null) {
        break missingId;
      }

      id = R.id.tvTitre;
      TextView tvTitre = ViewBindings.findChildViewById(rootView, id);
      if (tvTitre == null) {
        break missingId;
      }

      // Reached only when both TextViews exist. The cast requires a LinearLayout root.
      return new ItemDepenseMiniBinding((LinearLayout) rootView, tvMontant, tvTitre);
    }
    // Resolves the failing ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
