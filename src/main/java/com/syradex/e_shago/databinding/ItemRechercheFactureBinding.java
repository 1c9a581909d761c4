/*
 * Holds direct references to the five TextViews of an inflated item_recherche_facture card so
 * callers fill them without lookups. inflate creates the view tree and hands it to bind. bind
 * resolves each child once and either returns a complete binding or throws, naming the first
 * absent view. The instance is immutable once built.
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

public final class ItemRechercheFactureBinding implements ViewBinding {
  /**
   * Private and returned through getRoot, which is typed as MaterialCardView rather than View.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvClientFacture;

  @NonNull
  public final TextView tvCodeFacture;

  @NonNull
  public final TextView tvDateFacture;

  @NonNull
  public final TextView tvMontantFacture;

  @NonNull
  public final TextView tvStatutFacture;

  private ItemRechercheFactureBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView tvClientFacture, @NonNull TextView tvCodeFacture,
      @NonNull TextView tvDateFacture, @NonNull TextView tvMontantFacture,
      @NonNull TextView tvStatutFacture) {
    this.rootView = rootView;
    this.tvClientFacture = tvClientFacture;
    this.tvCodeFacture = tvCodeFacture;
    this.tvDateFacture = tvDateFacture;
    this.tvMontantFacture = tvMontantFacture;
    this.tvStatutFacture = tvStatutFacture;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRechercheFactureBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the card is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechercheFactureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed regardless of attachToParent so that the returned view is the card, not the
    // parent; the parent argument only shapes the card's layout params. Attaching happens
    // explicitly through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recherche_facture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechercheFactureBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // id always holds the id of the most recent lookup. If tvClientFacture, tvCodeFacture and
    // tvDateFacture are found but tvMontantFacture is not, the break leaves id as
    // R.id.tvMontantFacture, which the throw below reports.
    missingId: {
      id = R.id.tvClientFacture;
      TextView tvClientFacture = ViewBindings.findChildViewById(rootView, id);
      if (tvClientFacture == null) {
        break missingId;
      }

      id = R.id.tvCodeFacture;
      TextView tvCodeFacture = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeFacture == null) {
        break missingId;
      }

      id = R.id.tvDateFacture;
      TextView tvDateFacture = ViewBindings.findChildViewById(rootView, id);
      if (tvDateFacture == null) {
        break missingId;
      }

      id = R.id.tvMontantFacture;
      TextView tvMontantFacture = ViewBindings.findChildViewById(rootView, id);
      if (tvMontantFacture == null) {
        break missingId;
      }

      id = R.id.tvStatutFacture;
      TextView tvStatutFacture = ViewBindings.findChildViewById(rootView, id);
      if (tvStatutFacture == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the
      // layout's root is not a MaterialCardView.
      return new ItemRechercheFactureBinding((MaterialCardView) rootView, tvClientFacture,
          tvCodeFacture, tvDateFacture, tvMontantFacture, tvStatutFacture);
    }
    // Resolves the id to its package:type/entry name so the failure identifies the view by its
    // layout name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
