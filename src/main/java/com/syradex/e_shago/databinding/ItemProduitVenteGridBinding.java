/*
 * Holds typed references to the twelve child views of a product grid card, together with its root
 * CardView, so callers reach each view without repeated id lookups. An instance comes either from
 * inflate, which builds the layout and hands the new tree to bind, or from bind called directly on
 * an existing tree, such as a recycled item view. bind resolves every child by resource id in one
 * fixed order and throws on the first one absent, so no field of a returned instance is ever null.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syradex.e_shago.R;

public final class ItemProduitVenteGridBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, whose return type narrows View to CardView so callers
   * need no cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView btnAddToCartGrid;

  @NonNull
  public final ImageView btnMinusGrid;

  @NonNull
  public final ImageView btnPlusGrid;

  @NonNull
  public final ImageView ivFavoriteGridBadge;

  @NonNull
  public final ImageView ivProduitImageGrid;

  @NonNull
  public final ImageView ivSelectedBadgeGrid;

  @NonNull
  public final LinearLayout quantitySelectorGrid;

  @NonNull
  public final TextView tvBtnAddTextGrid;

  @NonNull
  public final TextView tvNomProduitGrid;

  @NonNull
  public final TextView tvPrixVenteGrid;

  @NonNull
  public final TextView tvQuantityGrid;

  @NonNull
  public final TextView tvStockGrid;

  /**
   * Private, so each instance comes from bind after all twelve views have been found non-null.
   */
  private ItemProduitVenteGridBinding(@NonNull CardView rootView,
      @NonNull CardView btnAddToCartGrid, @NonNull ImageView btnMinusGrid,
      @NonNull ImageView btnPlusGrid, @NonNull ImageView ivFavoriteGridBadge,
      @NonNull ImageView ivProduitImageGrid, @NonNull ImageView ivSelectedBadgeGrid,
      @NonNull LinearLayout quantitySelectorGrid, @NonNull TextView tvBtnAddTextGrid,
      @NonNull TextView tvNomProduitGrid, @NonNull TextView tvPrixVenteGrid,
      @NonNull TextView tvQuantityGrid, @NonNull TextView tvStockGrid) {
    this.rootView = rootView;
    this.btnAddToCartGrid = btnAddToCartGrid;
    this.btnMinusGrid = btnMinusGrid;
    this.btnPlusGrid = btnPlusGrid;
    this.ivFavoriteGridBadge = ivFavoriteGridBadge;
    this.ivProduitImageGrid = ivProduitImageGrid;
    this.ivSelectedBadgeGrid = ivSelectedBadgeGrid;
    this.quantitySelectorGrid = quantitySelectorGrid;
    this.tvBtnAddTextGrid = tvBtnAddTextGrid;
    this.tvNomProduitGrid = tvNomProduitGrid;
    this.tvPrixVenteGrid = tvPrixVenteGrid;
    this.tvQuantityGrid = tvQuantityGrid;
    this.tvStockGrid = tvStockGrid;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProduitVenteGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no container is available to build the root's layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProduitVenteGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag here is always false. Inflating with true would return the parent rather than the
    // card, and bind would then search the wrong tree. The parent is still passed so its layout
    // params shape the root.
    View root = inflater.inflate(R.layout.item_produit_vente_grid, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProduitVenteGridBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the exact view that was not
    // found. Lookups stop at the first miss, so only one absent view is reported even when several
    // are missing.
    missingId: {
      id = R.id.btnAddToCartGrid;
      CardView btnAddToCartGrid = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToCartGrid == null) {
        break missingId;
      }

      id = R.id.btnMinusGrid;
      ImageView btnMinusGrid = ViewBindings.findChildViewById(rootView, id);
      if (btnMinusGrid == null) {
        break missingId;
      }

      id = R.id.btnPlusGrid;
      ImageView btnPlusGrid = ViewBindings.findChildViewById(rootView, id);
      if (btnPlusGrid == null) {
        break missingId;
      }

      id = R.id.ivFavoriteGridBadge;
      ImageView ivFavoriteGridBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivFavoriteGridBadge == null) {
        break missingId;
      }

      id = R.id.ivProduitImageGrid;
      ImageView ivProduitImageGrid = ViewBindings.findChildViewById(rootView, id);
      if (ivProduitImageGrid == null) {
        break missingId;
      }

      id = R.id.ivSelectedBadgeGrid;
      ImageView ivSelectedBadgeGrid = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedBadgeGrid == null) {
        break missingId;
      }

      id = R.id.quantitySelectorGrid;
      LinearLayout quantitySelectorGrid = ViewBindings.findChildViewById(rootView, id);
      if (quantitySelectorGrid == null) {
        break missingId;
      }

      id = R.id.tvBtnAddTextGrid;
      TextView tvBtnAddTextGrid = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnAddTextGrid == null) {
        break missingId;
      }

      id = R.id.tvNomProduitGrid;
      TextView tvNomProduitGrid = ViewBindings.findChildViewById(rootView, id);
      if (tvNomProduitGrid == null) {
        break missingId;
      }

      id = R.id.tvPrixVenteGrid;
      TextView tvPrixVenteGrid = ViewBindings.findChildViewById(rootView, id);
      if (tvPrixVenteGrid == null) {
        break missingId;
      }

      id = R.id.tvQuantityGrid;
      TextView tvQuantityGrid = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantityGrid == null) {
        break missingId;
      }

      id = R.id.tvStockGrid;
      TextView tvStockGrid = ViewBindings.findChildViewById(rootView, id);
      if (tvStockGrid == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. If the layout's root element is not a CardView,
      // this cast throws ClassCastException.
      return new ItemProduitVenteGridBinding((CardView) rootView, btnAddToCartGrid, btnMinusGrid,
          btnPlusGrid, ivFavoriteGridBadge, ivProduitImageGrid, ivSelectedBadgeGrid,
          quantitySelectorGrid, tvBtnAddTextGrid, tvNomProduitGrid, tvPrixVenteGrid, tvQuantityGrid,
          tvStockGrid);
    }
    // Example: if btnAddToCartGrid is found but btnMinusGrid is not, id still holds
    // R.id.btnMinusGrid. getResourceName returns its full name in package:type/entry form, which
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
