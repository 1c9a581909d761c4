/*
 * Binds a list item whose root is a MaterialCardView, giving direct access to an ImageButton and
 * four TextViews. inflate creates the card from its layout and passes it to bind. bind requires
 * all five children; otherwise it throws with the name of the first one missing.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.syradex.e_shago.R;

public final class ItemArticleDocumentBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView so getRoot can return the card with no cast at call sites.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageButton btnSupprimer;

  @NonNull
  public final TextView tvDesignation;

  @NonNull
  public final TextView tvMontant;

  @NonNull
  public final TextView tvPrixUnitaire;

  @NonNull
  public final TextView tvQuantite;

  private ItemArticleDocumentBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageButton btnSupprimer, @NonNull TextView tvDesignation,
      @NonNull TextView tvMontant, @NonNull TextView tvPrixUnitaire,
      @NonNull TextView tvQuantite) {
    this.rootView = rootView;
    this.btnSupprimer = btnSupprimer;
    this.tvDesignation = tvDesignation;
    this.tvMontant = tvMontant;
    this.tvPrixUnitaire = tvPrixUnitaire;
    this.tvQuantite = tvQuantite;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // For a caller that adds the card itself; inflating without a parent leaves the root without
    // layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_article_document, parent, false);
    // Adding by hand instead of inflating with attachToRoot true keeps the return value as the
    // card; when attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleDocumentBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view so its id can be reported.
    int id;
    missingId: {
      // The five lookups run in field order; if btnSupprimer and tvDesignation are found but
      // tvMontant is not, the message names tvMontant.
      id = R.id.btnSupprimer;
      ImageButton btnSupprimer = ViewBindings.findChildViewById(rootView, id);
      if (btnSupprimer == null) {
        break missingId;
      }

      id = R.id.tvDesignation;
      TextView tvDesignation = ViewBindings.findChildViewById(rootView, id);
      if (tvDesignation == null) {
        break missingId;
      }

      id = R.id.tvMontant;
      TextView tvMontant = ViewBindings.findChildViewById(rootView, id);
      if (tvMontant == null) {
        break missingId;
      }

      id = R.id.tvPrixUnitaire;
      TextView tvPrixUnitaire = ViewBindings.findChildViewById(rootView, id);
      if (tvPrixUnitaire == null) {
        break missingId;
      }

      id = R.id.tvQuantite;
      TextView tvQuantite = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantite == null) {
        break missingId;
      }

      // Only now is rootView cast; a root that is not a MaterialCardView throws ClassCastException
      // after all lookups have passed.
      return new ItemArticleDocumentBinding((MaterialCardView) rootView, btnSupprimer, tvDesignation,
          tvMontant, tvPrixUnitaire, tvQuantite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
