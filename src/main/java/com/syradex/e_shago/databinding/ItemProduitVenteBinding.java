/*
 * Binds the item_produit_vente layout, a CardView root, to typed fields for its images, text
 * views, the quantitySelector row and btnAddToCart. inflate builds the tree from the layout and
 * passes it to bind. bind looks up each child by id in a fixed order and stops at the first one
 * absent with a NullPointerException naming it; otherwise it hands all views to the private
 * constructor. A returned binding therefore has every field non-null, and getRoot gives back the
 * same CardView that was bound.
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

public final class ItemProduitVenteBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Looked up by id like the other children, unlike the root card that getRoot returns; a card in
   * the layout with this id must exist or bind throws.
   */
  @NonNull
  public final CardView btnAddToCart;

  @NonNull
  public final ImageView btnMinus;

  @NonNull
  public final ImageView btnPlus;

  @NonNull
  public final ImageView ivFavoriteStar;

  @NonNull
  public final ImageView ivProduitImage;

  @NonNull
  public final ImageView ivSelectedBadge;

  @NonNull
  public final LinearLayout quantitySelector;

  @NonNull
  public final TextView tvBtnAddText;

  @NonNull
  public final TextView tvNomProduit;

  @NonNull
  public final TextView tvPrixVente;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvStock;

  @NonNull
  public final TextView tvUnite;

  /**
   * Private so instances come only from bind, after each argument has been checked for null;
   * parameter order must match the call in bind.
   */
  private ItemProduitVenteBinding(@NonNull CardView rootView, @NonNull CardView btnAddToCart,
      @NonNull ImageView btnMinus, @NonNull ImageView btnPlus, @NonNull ImageView ivFavoriteStar,
      @NonNull ImageView ivProduitImage, @NonNull ImageView ivSelectedBadge,
      @NonNull LinearLayout quantitySelector, @NonNull TextView tvBtnAddText,
      @NonNull TextView tvNomProduit, @NonNull TextView tvPrixVente, @NonNull TextView tvQuantity,
      @NonNull TextView tvStock, @NonNull TextView tvUnite) {
    this.rootView = rootView;
    this.btnAddToCart = btnAddToCart;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.ivFavoriteStar = ivFavoriteStar;
    this.ivProduitImage = ivProduitImage;
    this.ivSelectedBadge = ivSelectedBadge;
    this.quantitySelector = quantitySelector;
    this.tvBtnAddText = tvBtnAddText;
    this.tvNomProduit = tvNomProduit;
    this.tvPrixVente = tvPrixVente;
    this.tvQuantity = tvQuantity;
    this.tvStock = tvStock;
    this.tvUnite = tvUnite;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProduitVenteBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no parent layout parameters and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProduitVenteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the parent, if any, only shapes the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.item_produit_vente, parent, false);
    // Passing attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProduitVenteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order of this block, and each first stores its id. A break therefore
    // leaves id on the first missing view, and no later view is searched. For example, if
    // btnAddToCart is found but btnMinus is not, id is R.id.btnMinus.
    missingId: {
      id = R.id.btnAddToCart;
      CardView btnAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToCart == null) {
        break missingId;
      }

      id = R.id.btnMinus;
      ImageView btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btnPlus;
      ImageView btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.ivFavoriteStar;
      ImageView ivFavoriteStar = ViewBindings.findChildViewById(rootView, id);
      if (ivFavoriteStar == null) {
        break missingId;
      }

      id = R.id.ivProduitImage;
      ImageView ivProduitImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProduitImage == null) {
        break missingId;
      }

      id = R.id.ivSelectedBadge;
      ImageView ivSelectedBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedBadge == null) {
        break missingId;
      }

      id = R.id.quantitySelector;
      LinearLayout quantitySelector = ViewBindings.findChildViewById(rootView, id);
      if (quantitySelector == null) {
        break missingId;
      }

      id = R.id.tvBtnAddText;
      TextView tvBtnAddText = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnAddText == null) {
        break missingId;
      }

      id = R.id.tvNomProduit;
      TextView tvNomProduit = ViewBindings.findChildViewById(rootView, id);
      if (tvNomProduit == null) {
        break missingId;
      }

      id = R.id.tvPrixVente;
      TextView tvPrixVente = ViewBindings.findChildViewById(rootView, id);
      if (tvPrixVente == null) {
        break missingId;
      }

      id = R.id.tvQuantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tvStock;
      TextView tvStock = ViewBindings.findChildViewById(rootView, id);
      if (tvStock == null) {
        break missingId;
      }

      id = R.id.tvUnite;
      TextView tvUnite = ViewBindings.findChildViewById(rootView, id);
      if (tvUnite == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeeded; the root cast throws ClassCastException
      // if the top view is not a CardView.
      return new ItemProduitVenteBinding((CardView) rootView, btnAddToCart, btnMinus, btnPlus,
          ivFavoriteStar, ivProduitImage, ivSelectedBadge, quantitySelector, tvBtnAddText,
          tvNomProduit, tvPrixVente, tvQuantity, tvStock, tvUnite);
    }
    // Maps the id to its package:id/name form so the message identifies the view; getResourceName
    // itself throws if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
