/*
 * Binds the views of the item_produit_grid layout, whose root is a CardView, to typed final fields
 * so callers reach them without their own lookups. The two inflate methods build the view tree
 * from the layout and pass it to bind. bind looks up each required child by id, throws on the
 * first one absent, and only then calls the private constructor. A returned binding therefore
 * holds a non-null reference in every field, and callers that already hold an inflated view can
 * call bind directly.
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

import com.google.android.material.checkbox.MaterialCheckBox;
import com.syradex.e_shago.R;

public final class ItemProduitGridBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView btnBadgeOptions;

  @NonNull
  public final ImageView btnDeleteProduit;

  @NonNull
  public final ImageView btnDuplicateProduit;

  @NonNull
  public final ImageView btnEditProduit;

  @NonNull
  public final ImageView btnViewDescriptions;

  /**
   * Not looked up by id: bind assigns the root itself here, so this is the same CardView object
   * that getRoot returns.
   */
  @NonNull
  public final CardView cardProduit;

  @NonNull
  public final MaterialCheckBox checkboxProduit;

  @NonNull
  public final ImageView ivDefaultIcon;

  @NonNull
  public final ImageView ivProduitImage;

  @NonNull
  public final LinearLayout layoutActions;

  @NonNull
  public final LinearLayout layoutDefaultIcon;

  @NonNull
  public final TextView tvMarge;

  @NonNull
  public final TextView tvNomProduit;

  @NonNull
  public final TextView tvNumeroProduit;

  @NonNull
  public final TextView tvPrixVente;

  @NonNull
  public final TextView tvStockBadge;

  @NonNull
  public final TextView tvUnite;

  /**
   * Private so that every instance comes from bind, which has null-checked each view first; the
   * parameter order must match the constructor call in bind.
   */
  private ItemProduitGridBinding(@NonNull CardView rootView, @NonNull ImageView btnBadgeOptions,
      @NonNull ImageView btnDeleteProduit, @NonNull ImageView btnDuplicateProduit,
      @NonNull ImageView btnEditProduit, @NonNull ImageView btnViewDescriptions,
      @NonNull CardView cardProduit, @NonNull MaterialCheckBox checkboxProduit,
      @NonNull ImageView ivDefaultIcon, @NonNull ImageView ivProduitImage,
      @NonNull LinearLayout layoutActions, @NonNull LinearLayout layoutDefaultIcon,
      @NonNull TextView tvMarge, @NonNull TextView tvNomProduit, @NonNull TextView tvNumeroProduit,
      @NonNull TextView tvPrixVente, @NonNull TextView tvStockBadge, @NonNull TextView tvUnite) {
    this.rootView = rootView;
    this.btnBadgeOptions = btnBadgeOptions;
    this.btnDeleteProduit = btnDeleteProduit;
    this.btnDuplicateProduit = btnDuplicateProduit;
    this.btnEditProduit = btnEditProduit;
    this.btnViewDescriptions = btnViewDescriptions;
    this.cardProduit = cardProduit;
    this.checkboxProduit = checkboxProduit;
    this.ivDefaultIcon = ivDefaultIcon;
    this.ivProduitImage = ivProduitImage;
    this.layoutActions = layoutActions;
    this.layoutDefaultIcon = layoutDefaultIcon;
    this.tvMarge = tvMarge;
    this.tvNomProduit = tvNomProduit;
    this.tvNumeroProduit = tvNumeroProduit;
    this.tvPrixVente = tvPrixVente;
    this.tvStockBadge = tvStockBadge;
    this.tvUnite = tvUnite;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). With no parent, the layout attributes declared
   * on the root in the layout file are not resolved against any container.
   */
  @NonNull
  public static ItemProduitGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProduitGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches the view itself; the parent is used only to
    // build layout parameters for the root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_produit_grid, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProduitGridBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, so a break out of this labelled block leaves
    // id on the first view found absent, in the order the lookups run. A full pass returns from
    // inside the block and never reaches the throw below.
    missingId: {
      id = R.id.btnBadgeOptions;
      ImageView btnBadgeOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnBadgeOptions == null) {
        break missingId;
      }

      id = R.id.btnDeleteProduit;
      ImageView btnDeleteProduit = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteProduit == null) {
        break missingId;
      }

      id = R.id.btnDuplicateProduit;
      ImageView btnDuplicateProduit = ViewBindings.findChildViewById(rootView, id);
      if (btnDuplicateProduit == null) {
        break missingId;
      }

      id = R.id.btnEditProduit;
      ImageView btnEditProduit = ViewBindings.findChildViewById(rootView, id);
      if (btnEditProduit == null) {
        break missingId;
      }

      id = R.id.btnViewDescriptions;
      ImageView btnViewDescriptions = ViewBindings.findChildViewById(rootView, id);
      if (btnViewDescriptions == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root that is not a CardView throws
      // ClassCastException here, before the remaining views are checked.
      CardView cardProduit = (CardView) rootView;

      id = R.id.checkboxProduit;
      MaterialCheckBox checkboxProduit = ViewBindings.findChildViewById(rootView, id);
      if (checkboxProduit == null) {
        break missingId;
      }

      id = R.id.ivDefaultIcon;
      ImageView ivDefaultIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDefaultIcon == null) {
        break missingId;
      }

      id = R.id.ivProduitImage;
      ImageView ivProduitImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProduitImage == null) {
        break missingId;
      }

      id = R.id.layoutActions;
      LinearLayout layoutActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutActions == null) {
        break missingId;
      }

      id = R.id.layoutDefaultIcon;
      LinearLayout layoutDefaultIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutDefaultIcon == null) {
        break missingId;
      }

      id = R.id.tvMarge;
      TextView tvMarge = ViewBindings.findChildViewById(rootView, id);
      if (tvMarge == null) {
        break missingId;
      }

      id = R.id.tvNomProduit;
      TextView tvNomProduit = ViewBindings.findChildViewById(rootView, id);
      if (tvNomProduit == null) {
        break missingId;
      }

      id = R.id.tvNumeroProduit;
      TextView tvNumeroProduit = ViewBindings.findChildViewById(rootView, id);
      if (tvNumeroProduit == null) {
        break missingId;
      }

      id = R.id.tvPrixVente;
      TextView tvPrixVente = ViewBindings.findChildViewById(rootView, id);
      if (tvPrixVente == null) {
        break missingId;
      }

      id = R.id.tvStockBadge;
      TextView tvStockBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvStockBadge == null) {
        break missingId;
      }

      id = R.id.tvUnite;
      TextView tvUnite = ViewBindings.findChildViewById(rootView, id);
      if (tvUnite == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found their view, so no constructor argument is
      // null.
      return new ItemProduitGridBinding((CardView) rootView, btnBadgeOptions, btnDeleteProduit,
          btnDuplicateProduit, btnEditProduit, btnViewDescriptions, cardProduit, checkboxProduit,
          ivDefaultIcon, ivProduitImage, layoutActions, layoutDefaultIcon, tvMarge, tvNomProduit,
          tvNumeroProduit, tvPrixVente, tvStockBadge, tvUnite);
    }
    // Turns the numeric id into its resource name, in the form com.syradex.e_shago:id/tvUnite, so
    // the message says which view is missing. For example, if only tvUnite is absent, id still
    // equals R.id.tvUnite at this point.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking a required view therefore fails at bind time with this exception, rather
    // than yielding a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
