/*
 * Binds the item_produit_facture_simple layout, a MaterialCardView root with five text views for
 * product name, number, unit price, quantity and total. inflate builds the tree and hands it to
 * bind, which looks the five views up by ID in order and builds the binding only if all are
 * present. Otherwise bind throws, naming the first absent view. Fields are final and assigned
 * once, so a bound instance never changes which views it points at.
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

public final class ItemProduitFactureSimpleBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvNomProduit;

  @NonNull
  public final TextView tvNumero;

  @NonNull
  public final TextView tvPrixTotal;

  @NonNull
  public final TextView tvPrixUnitaire;

  @NonNull
  public final TextView tvQuantite;

  private ItemProduitFactureSimpleBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView tvNomProduit, @NonNull TextView tvNumero, @NonNull TextView tvPrixTotal,
      @NonNull TextView tvPrixUnitaire, @NonNull TextView tvQuantite) {
    this.rootView = rootView;
    this.tvNomProduit = tvNomProduit;
    this.tvNumero = tvNumero;
    this.tvPrixTotal = tvPrixTotal;
    this.tvPrixUnitaire = tvPrixUnitaire;
    this.tvQuantite = tvQuantite;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProduitFactureSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProduitFactureSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps attaching under this method's control;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_produit_facture_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProduitFactureSimpleBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it holds the ID of the first missing
    // view, e.g. R.id.tvPrixTotal when only that view is absent, leaving tvPrixUnitaire and
    // tvQuantite unsearched.
    missingId: {
      id = R.id.tvNomProduit;
      TextView tvNomProduit = ViewBindings.findChildViewById(rootView, id);
      if (tvNomProduit == null) {
        break missingId;
      }

      id = R.id.tvNumero;
      TextView tvNumero = ViewBindings.findChildViewById(rootView, id);
      if (tvNumero == null) {
        break missingId;
      }

      id = R.id.tvPrixTotal;
      TextView tvPrixTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvPrixTotal == null) {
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

      // The root cast fails with ClassCastException if the layout root is not a MaterialCardView.
      return new ItemProduitFactureSimpleBinding((MaterialCardView) rootView, tvNomProduit,
          tvNumero, tvPrixTotal, tvPrixUnitaire, tvQuantite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
