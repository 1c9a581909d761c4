/*
 * Binds the item_categorie layout: a CardView root, plus an ImageView, a plain View, a
 * SwitchCompat and two TextViews found by id. inflate builds the views and passes the root to
 * bind. bind either constructs an instance with all five children set or throws, naming the first
 * missing id.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syradex.e_shago.R;

public final class ItemCategorieBinding implements ViewBinding {
  /**
   * Typed CardView to match the cast in bind, so getRoot returns it without widening.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Non-null in every instance, because bind throws before construction if any of the five lookups
   * fails.
   */
  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final View colorDot;

  @NonNull
  public final SwitchCompat switchActive;

  @NonNull
  public final TextView tvNom;

  @NonNull
  public final TextView tvSousTitre;

  private ItemCategorieBinding(@NonNull CardView rootView, @NonNull ImageView btnEdit,
      @NonNull View colorDot, @NonNull SwitchCompat switchActive, @NonNull TextView tvNom,
      @NonNull TextView tvSousTitre) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.colorDot = colorDot;
    this.switchActive = switchActive;
    this.tvNom = tvNom;
    this.tvSousTitre = tvSousTitre;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategorieBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the layout root without LayoutParams, so its layout_ attributes apply
    // only once the caller supplies params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategorieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the card itself; parent still supplies
    // LayoutParams and is attached separately below.
    View root = inflater.inflate(R.layout.item_categorie, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's CardView root, or the cast at construction throws
   * ClassCastException.
   */
  @NonNull
  public static ItemCategorieBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnEdit;
      ImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.colorDot;
      View colorDot = ViewBindings.findChildViewById(rootView, id);
      if (colorDot == null) {
        break missingId;
      }

      id = R.id.switchActive;
      SwitchCompat switchActive = ViewBindings.findChildViewById(rootView, id);
      if (switchActive == null) {
        break missingId;
      }

      id = R.id.tvNom;
      TextView tvNom = ViewBindings.findChildViewById(rootView, id);
      if (tvNom == null) {
        break missingId;
      }

      id = R.id.tvSousTitre;
      TextView tvSousTitre = ViewBindings.findChildViewById(rootView, id);
      if (tvSousTitre == null) {
        break missingId;
      }

      return new ItemCategorieBinding((CardView) rootView, btnEdit, colorDot, switchActive, tvNom,
          tvSousTitre);
    }
    // Example: if btnEdit and colorDot are found but switchActive is not, id holds
    // R.id.switchActive and the message ends with package:id/switchActive.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
