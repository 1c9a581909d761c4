/*
 * Binds the item_produit_rupture layout, a CardView holding an image and three text views, to
 * typed fields. inflate builds the view tree and passes it to bind. bind looks up each child by id
 * and throws on the first missing one before the private constructor runs, so every field of a
 * returned binding is non-null.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syradex.e_shago.R;

public final class ItemProduitRuptureBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivProduit;

  @NonNull
  public final TextView tvNomProduit;

  @NonNull
  public final TextView tvStock;

  @NonNull
  public final TextView tvStockBadge;

  private ItemProduitRuptureBinding(@NonNull CardView rootView, @NonNull ImageView ivProduit,
      @NonNull TextView tvNomProduit, @NonNull TextView tvStock, @NonNull TextView tvStockBadge) {
    this.rootView = rootView;
    this.ivProduit = ivProduit;
    this.tvNomProduit = tvNomProduit;
    this.tvStock = tvStock;
    this.tvStockBadge = tvStockBadge;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProduitRuptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is neither attached nor given parent
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProduitRuptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. When attachToParent is true the root is added on the
    // next lines, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_produit_rupture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProduitRuptureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it on the missing view. For example, with
    // ivProduit present and tvNomProduit absent, the message names tvNomProduit, and tvStock is
    // never searched.
    missingId: {
      id = R.id.ivProduit;
      ImageView ivProduit = ViewBindings.findChildViewById(rootView, id);
      if (ivProduit == null) {
        break missingId;
      }

      id = R.id.tvNomProduit;
      TextView tvNomProduit = ViewBindings.findChildViewById(rootView, id);
      if (tvNomProduit == null) {
        break missingId;
      }

      id = R.id.tvStock;
      TextView tvStock = ViewBindings.findChildViewById(rootView, id);
      if (tvStock == null) {
        break missingId;
      }

      id = R.id.tvStockBadge;
      TextView tvStockBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvStockBadge == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a CardView.
      return new ItemProduitRuptureBinding((CardView) rootView, ivProduit, tvNomProduit, tvStock,
          tvStockBadge);
    }
    // getResourceName turns the numeric id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
