/*
 * Binds the item_depense_rapport layout, a LinearLayout root with tvCategorie, tvMontant and
 * tvTitre, to final typed fields. inflate builds the view tree and passes its root to bind. bind
 * finds the three TextViews by ID in that order and throws, naming the first one missing, so a
 * returned binding always has every view present.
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

public final class ItemDepenseRapportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCategorie;

  @NonNull
  public final TextView tvMontant;

  @NonNull
  public final TextView tvTitre;

  private ItemDepenseRapportBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCategorie,
      @NonNull TextView tvMontant, @NonNull TextView tvTitre) {
    this.rootView = rootView;
    this.tvCategorie = tvCategorie;
    this.tvMontant = tvMontant;
    this.tvTitre = tvTitre;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDepenseRapportBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form: a null parent and no attaching, so the root is returned alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDepenseRapportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater, so the result is always the layout root. When
    // attachToParent is true, the root is added by hand and parent must be non-null.
    View root = inflater.inflate(R.layout.item_depense_rapport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDepenseRapportBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup exits this block to the throw below with id naming that view. Only a full
    // set of views reaches the return inside.
    missingId: {
      id = R.id.tvCategorie;
      TextView tvCategorie = ViewBindings.findChildViewById(rootView, id);
      if (tvCategorie == null) {
        break missingId;
      }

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

      // Casts the root to LinearLayout, which throws ClassCastException for any other root type.
      return new ItemDepenseRapportBinding((LinearLayout) rootView, tvCategorie, tvMontant,
          tvTitre);
    }
    // Turns the missing ID into its resource name. Only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
