/*
 * Binds the item_promotion_rapport layout, a MaterialCardView of six text views, to typed fields
 * that callers fill for one row. Both inflate overloads inflate the layout and hand its root to
 * bind. bind resolves all six children by id in a fixed order and constructs the binding only when
 * none is missing, so callers never see a partly filled instance. getRoot returns the card for
 * adding to a parent.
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

public final class ItemPromotionRapportBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvBadgeTypePromo;

  @NonNull
  public final TextView tvCaGenere;

  @NonNull
  public final TextView tvDescriptionRegle;

  @NonNull
  public final TextView tvNomProduit;

  @NonNull
  public final TextView tvQteVendue;

  @NonNull
  public final TextView tvTotalRemiseAccordee;

  private ItemPromotionRapportBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView tvBadgeTypePromo, @NonNull TextView tvCaGenere,
      @NonNull TextView tvDescriptionRegle, @NonNull TextView tvNomProduit,
      @NonNull TextView tvQteVendue, @NonNull TextView tvTotalRemiseAccordee) {
    this.rootView = rootView;
    this.tvBadgeTypePromo = tvBadgeTypePromo;
    this.tvCaGenere = tvCaGenere;
    this.tvDescriptionRegle = tvDescriptionRegle;
    this.tvNomProduit = tvNomProduit;
    this.tvQteVendue = tvQteVendue;
    this.tvTotalRemiseAccordee = tvTotalRemiseAccordee;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromotionRapportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the card is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromotionRapportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only so the card gets layout params from it. The addView
    // below attaches the card, and a null parent with attachToParent true throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.item_promotion_rapport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromotionRapportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block turns any failed lookup into one exit, with id holding the id being
    // searched when the break happens. If tvNomProduit is the first absent child, the message is
    // built from its resource name and ends in id/tvNomProduit.
    missingId: {
      id = R.id.tvBadgeTypePromo;
      TextView tvBadgeTypePromo = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeTypePromo == null) {
        break missingId;
      }

      id = R.id.tvCaGenere;
      TextView tvCaGenere = ViewBindings.findChildViewById(rootView, id);
      if (tvCaGenere == null) {
        break missingId;
      }

      id = R.id.tvDescriptionRegle;
      TextView tvDescriptionRegle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionRegle == null) {
        break missingId;
      }

      id = R.id.tvNomProduit;
      TextView tvNomProduit = ViewBindings.findChildViewById(rootView, id);
      if (tvNomProduit == null) {
        break missingId;
      }

      id = R.id.tvQteVendue;
      TextView tvQteVendue = ViewBindings.findChildViewById(rootView, id);
      if (tvQteVendue == null) {
        break missingId;
      }

      id = R.id.tvTotalRemiseAccordee;
      TextView tvTotalRemiseAccordee = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRemiseAccordee == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView fails here with ClassCastException.
      return new ItemPromotionRapportBinding((MaterialCardView) rootView, tvBadgeTypePromo,
          tvCaGenere, tvDescriptionRegle, tvNomProduit, tvQteVendue, tvTotalRemiseAccordee);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // names the view as it appears in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
