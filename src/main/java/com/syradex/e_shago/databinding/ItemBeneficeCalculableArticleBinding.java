/*
 * Binds the item_benefice_calculable_article layout: a MaterialCardView root and six TextViews
 * looked up by id and kept as final fields. inflate creates the view tree and hands it to bind.
 * bind checks each id in turn and builds the instance only when all are present. If any is absent,
 * it throws with that id's resource name. Instances hold nothing but these references.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.syradex.e_shago.R;

public final class ItemBeneficeCalculableArticleBinding implements ViewBinding {
  /**
   * Typed MaterialCardView to match the cast in bind, so getRoot exposes card methods without a
   * further cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Set once in the constructor and never null, since bind throws before construction when a
   * lookup fails.
   */
  @NonNull
  public final TextView tvBeneficeCa;

  @NonNull
  public final TextView tvBeneficeMontant;

  @NonNull
  public final TextView tvBeneficeNbFactures;

  @NonNull
  public final TextView tvBeneficeNomProduit;

  @NonNull
  public final TextView tvBeneficePrixAchat;

  @NonNull
  public final TextView tvBeneficeQuantite;

  private ItemBeneficeCalculableArticleBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView tvBeneficeCa, @NonNull TextView tvBeneficeMontant,
      @NonNull TextView tvBeneficeNbFactures, @NonNull TextView tvBeneficeNomProduit,
      @NonNull TextView tvBeneficePrixAchat, @NonNull TextView tvBeneficeQuantite) {
    this.rootView = rootView;
    this.tvBeneficeCa = tvBeneficeCa;
    this.tvBeneficeMontant = tvBeneficeMontant;
    this.tvBeneficeNbFactures = tvBeneficeNbFactures;
    this.tvBeneficeNomProduit = tvBeneficeNomProduit;
    this.tvBeneficePrixAchat = tvBeneficePrixAchat;
    this.tvBeneficeQuantite = tvBeneficeQuantite;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * A null parent means the inflater generates no LayoutParams for the root, so its layout_
   * attributes from the layout file are not applied until the caller supplies params.
   */
  @NonNull
  public static ItemBeneficeCalculableArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBeneficeCalculableArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the card itself; attaching is
    // done separately below so bind never receives the parent.
    View root = inflater.inflate(R.layout.item_benefice_calculable_article, parent, false);
    // Requires a non-null parent when the flag is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a MaterialCardView, the root of this layout, or the final cast throws
   * ClassCastException.
   */
  @NonNull
  public static ItemBeneficeCalculableArticleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tvBeneficeCa;
      TextView tvBeneficeCa = ViewBindings.findChildViewById(rootView, id);
      if (tvBeneficeCa == null) {
        break missingId;
      }

      id = R.id.tvBeneficeMontant;
      TextView tvBeneficeMontant = ViewBindings.findChildViewById(rootView, id);
      if (tvBeneficeMontant == null) {
        break missingId;
      }

      id = R.id.tvBeneficeNbFactures;
      TextView tvBeneficeNbFactures = ViewBindings.findChildViewById(rootView, id);
      if (tvBeneficeNbFactures == null) {
        break missingId;
      }

      id = R.id.tvBeneficeNomProduit;
      TextView tvBeneficeNomProduit = ViewBindings.findChildViewById(rootView, id);
      if (tvBeneficeNomProduit == null) {
        break missingId;
      }

      id = R.id.tvBeneficePrixAchat;
      TextView tvBeneficePrixAchat = ViewBindings.findChildViewById(rootView, id);
      if (tvBeneficePrixAchat == null) {
        break missingId;
      }

      id = R.id.tvBeneficeQuantite;
      TextView tvBeneficeQuantite = ViewBindings.findChildViewById(rootView, id);
      if (tvBeneficeQuantite == null) {
        break missingId;
      }

      // The six arguments are all TextViews, so their order must match the constructor's parameter
      // list; a mix-up compiles but shows values in the wrong fields.
      return new ItemBeneficeCalculableArticleBinding((MaterialCardView) rootView, tvBeneficeCa,
          tvBeneficeMontant, tvBeneficeNbFactures, tvBeneficeNomProduit, tvBeneficePrixAchat,
          tvBeneficeQuantite);
    }
    // Example: if tvBeneficeCa and tvBeneficeMontant are found but tvBeneficeNbFactures is not, id
    // holds R.id.tvBeneficeNbFactures and the message ends with package:id/tvBeneficeNbFactures.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
