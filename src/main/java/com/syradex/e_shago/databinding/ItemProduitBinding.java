/*
 * Binds the product-item layout, whose root is a CardView, to twenty-four public final fields:
 * twenty-three child views found by ID and the root card itself as cardProduit. Both inflate
 * overloads create the tree from R.layout.item_produit and route it through bind, which performs
 * the lookups in a fixed alphabetical order. bind constructs the binding only when every lookup
 * succeeds. A missing child ends binding with a NullPointerException naming that child's resource,
 * so a layout edit that drops or renames any ID surfaces on the first bind rather than as a later
 * null dereference. Adding a view means adding a field, a constructor parameter, an assignment and
 * a lookup, all kept in the same order.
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

public final class ItemProduitBinding implements ViewBinding {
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

  /**
   * A CardView nested inside the root card and found by ID; a different object from cardProduit.
   */
  @NonNull
  public final CardView cardImageProduit;

  /**
   * Not a child: bind fills this with the root, so it is the same object that getRoot returns.
   */
  @NonNull
  public final CardView cardProduit;

  /**
   * Typed as MaterialCheckBox; the lookup in bind is generic, so a view of another class under
   * this ID fails with ClassCastException at the assignment, not with the missing-view exception.
   */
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
  public final LinearLayout llVarianteStats;

  @NonNull
  public final TextView tvAlertPeremption;

  @NonNull
  public final TextView tvInfoComplementaire;

  @NonNull
  public final TextView tvMarge;

  @NonNull
  public final TextView tvNomProduit;

  @NonNull
  public final TextView tvNumeroProduit;

  @NonNull
  public final TextView tvPrixVente;

  @NonNull
  public final TextView tvStock;

  @NonNull
  public final TextView tvStockBadge;

  @NonNull
  public final TextView tvUnite;

  @NonNull
  public final TextView tvVarianteBadge;

  @NonNull
  public final TextView tvVarianteDispo;

  @NonNull
  public final TextView tvVarianteEpuise;

  /**
   * Parameters follow the field order, which the constructor call in bind must match positionally;
   * many share the TextView type, so a swapped pair would compile and bind the wrong views.
   */
  private ItemProduitBinding(@NonNull CardView rootView, @NonNull ImageView btnBadgeOptions,
      @NonNull ImageView btnDeleteProduit, @NonNull ImageView btnDuplicateProduit,
      @NonNull ImageView btnEditProduit, @NonNull CardView cardImageProduit,
      @NonNull CardView cardProduit, @NonNull MaterialCheckBox checkboxProduit,
      @NonNull ImageView ivDefaultIcon, @NonNull ImageView ivProduitImage,
      @NonNull LinearLayout layoutActions, @NonNull LinearLayout layoutDefaultIcon,
      @NonNull LinearLayout llVarianteStats, @NonNull TextView tvAlertPeremption,
      @NonNull TextView tvInfoComplementaire, @NonNull TextView tvMarge,
      @NonNull TextView tvNomProduit, @NonNull TextView tvNumeroProduit,
      @NonNull TextView tvPrixVente, @NonNull TextView tvStock, @NonNull TextView tvStockBadge,
      @NonNull TextView tvUnite, @NonNull TextView tvVarianteBadge, @NonNull TextView tvVarianteDispo,
      @NonNull TextView tvVarianteEpuise) {
    // Stores references only and touches no view state, so construction has no effect on the
    // layout.
    this.rootView = rootView;
    this.btnBadgeOptions = btnBadgeOptions;
    this.btnDeleteProduit = btnDeleteProduit;
    this.btnDuplicateProduit = btnDuplicateProduit;
    this.btnEditProduit = btnEditProduit;
    this.cardImageProduit = cardImageProduit;
    this.cardProduit = cardProduit;
    this.checkboxProduit = checkboxProduit;
    this.ivDefaultIcon = ivDefaultIcon;
    this.ivProduitImage = ivProduitImage;
    this.layoutActions = layoutActions;
    this.layoutDefaultIcon = layoutDefaultIcon;
    this.llVarianteStats = llVarianteStats;
    this.tvAlertPeremption = tvAlertPeremption;
    this.tvInfoComplementaire = tvInfoComplementaire;
    this.tvMarge = tvMarge;
    this.tvNomProduit = tvNomProduit;
    this.tvNumeroProduit = tvNumeroProduit;
    this.tvPrixVente = tvPrixVente;
    this.tvStock = tvStock;
    this.tvStockBadge = tvStockBadge;
    this.tvUnite = tvUnite;
    this.tvVarianteBadge = tvVarianteBadge;
    this.tvVarianteDispo = tvVarianteDispo;
    this.tvVarianteEpuise = tvVarianteEpuise;
  }

  /**
   * Returns the root card; the narrowed return type lets callers use CardView methods without
   * casting.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProduitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProduitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; the view is added afterwards and only on request, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_produit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Goes through bind so that freshly inflated and pre-existing views are checked the same way.
    return bind(root);
  }

  @NonNull
  public static ItemProduitBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as a forward jump: any failed lookup breaks out to the exception code
    // below, skipping the constructor call.
    missingId: {
      // Each step writes id before searching, so id names the most recent lookup and, on a break,
      // the missing one. E.g. if only tvMarge is absent, fourteen lookups run, the last one fails,
      // id ends as R.id.tvMarge, and the later views are never searched.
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

      id = R.id.cardImageProduit;
      CardView cardImageProduit = ViewBindings.findChildViewById(rootView, id);
      if (cardImageProduit == null) {
        break missingId;
      }

      // The root is itself the product card, so it is cast rather than searched for; the cast runs
      // after the first five lookups, so a missing earlier child is reported before a wrong root
      // type would throw ClassCastException.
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

      id = R.id.llVarianteStats;
      LinearLayout llVarianteStats = ViewBindings.findChildViewById(rootView, id);
      if (llVarianteStats == null) {
        break missingId;
      }

      id = R.id.tvAlertPeremption;
      TextView tvAlertPeremption = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertPeremption == null) {
        break missingId;
      }

      id = R.id.tvInfoComplementaire;
      TextView tvInfoComplementaire = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoComplementaire == null) {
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

      id = R.id.tvUnite;
      TextView tvUnite = ViewBindings.findChildViewById(rootView, id);
      if (tvUnite == null) {
        break missingId;
      }

      id = R.id.tvVarianteBadge;
      TextView tvVarianteBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvVarianteBadge == null) {
        break missingId;
      }

      id = R.id.tvVarianteDispo;
      TextView tvVarianteDispo = ViewBindings.findChildViewById(rootView, id);
      if (tvVarianteDispo == null) {
        break missingId;
      }

      id = R.id.tvVarianteEpuise;
      TextView tvVarianteEpuise = ViewBindings.findChildViewById(rootView, id);
      if (tvVarianteEpuise == null) {
        break missingId;
      }

      // Passes the root twice, as rootView and again through cardProduit, so both refer to one
      // card.
      return new ItemProduitBinding((CardView) rootView, btnBadgeOptions, btnDeleteProduit,
          btnDuplicateProduit, btnEditProduit, cardImageProduit, cardProduit, checkboxProduit,
          ivDefaultIcon, ivProduitImage, layoutActions, layoutDefaultIcon, llVarianteStats,
          tvAlertPeremption, tvInfoComplementaire, tvMarge, tvNomProduit, tvNumeroProduit,
          tvPrixVente, tvStock, tvStockBadge, tvUnite, tvVarianteBadge, tvVarianteDispo,
          tvVarianteEpuise);
    }
    // Only reached via break; the package-qualified resource name, such as one ending in
    // id/tvMarge, makes the failing ID readable in the crash message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
