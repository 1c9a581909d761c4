package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syradex.e_shago.R;

/**
 * Binds the views of the layout_rapport_produits layout (products report: counts, search, top products, out-of-stock and low-stock lists).
 */
public final class LayoutRapportProduitsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTotalProduits;

  @NonNull
  public final TextView tvQuantiteVendue;

  @NonNull
  public final TextView tvValeurStock;

  @NonNull
  public final MaterialButton btnInventaireGlobal;

  @NonNull
  public final EditText etRechercheProduit;

  @NonNull
  public final RecyclerView rvRechercheProduits;

  @NonNull
  public final RecyclerView rvTopProduits;

  @NonNull
  public final TextView tvNoTopProduits;

  @NonNull
  public final RecyclerView rvProduitsRupture;

  @NonNull
  public final TextView tvNoRupture;

  @NonNull
  public final RecyclerView rvStockFaible;

  @NonNull
  public final TextView tvNoStockFaible;

  private LayoutRapportProduitsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTotalProduits,
      @NonNull TextView tvQuantiteVendue,
      @NonNull TextView tvValeurStock,
      @NonNull MaterialButton btnInventaireGlobal,
      @NonNull EditText etRechercheProduit,
      @NonNull RecyclerView rvRechercheProduits,
      @NonNull RecyclerView rvTopProduits,
      @NonNull TextView tvNoTopProduits,
      @NonNull RecyclerView rvProduitsRupture,
      @NonNull TextView tvNoRupture,
      @NonNull RecyclerView rvStockFaible,
      @NonNull TextView tvNoStockFaible) {
    this.rootView = rootView;
    this.tvTotalProduits = tvTotalProduits;
    this.tvQuantiteVendue = tvQuantiteVendue;
    this.tvValeurStock = tvValeurStock;
    this.btnInventaireGlobal = btnInventaireGlobal;
    this.etRechercheProduit = etRechercheProduit;
    this.rvRechercheProduits = rvRechercheProduits;
    this.rvTopProduits = rvTopProduits;
    this.tvNoTopProduits = tvNoTopProduits;
    this.rvProduitsRupture = rvProduitsRupture;
    this.tvNoRupture = tvNoRupture;
    this.rvStockFaible = rvStockFaible;
    this.tvNoStockFaible = tvNoStockFaible;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRapportProduitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRapportProduitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_rapport_produits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRapportProduitsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvTotalProduits;
      TextView tvTotalProduits = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalProduits == null) {
        break missingId;
      }

      id = R.id.tvQuantiteVendue;
      TextView tvQuantiteVendue = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantiteVendue == null) {
        break missingId;
      }

      id = R.id.tvValeurStock;
      TextView tvValeurStock = ViewBindings.findChildViewById(rootView, id);
      if (tvValeurStock == null) {
        break missingId;
      }

      id = R.id.btnInventaireGlobal;
      MaterialButton btnInventaireGlobal = ViewBindings.findChildViewById(rootView, id);
      if (btnInventaireGlobal == null) {
        break missingId;
      }

      id = R.id.etRechercheProduit;
      EditText etRechercheProduit = ViewBindings.findChildViewById(rootView, id);
      if (etRechercheProduit == null) {
        break missingId;
      }

      id = R.id.rvRechercheProduits;
      RecyclerView rvRechercheProduits = ViewBindings.findChildViewById(rootView, id);
      if (rvRechercheProduits == null) {
        break missingId;
      }

      id = R.id.rvTopProduits;
      RecyclerView rvTopProduits = ViewBindings.findChildViewById(rootView, id);
      if (rvTopProduits == null) {
        break missingId;
      }

      id = R.id.tvNoTopProduits;
      TextView tvNoTopProduits = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTopProduits == null) {
        break missingId;
      }

      id = R.id.rvProduitsRupture;
      RecyclerView rvProduitsRupture = ViewBindings.findChildViewById(rootView, id);
      if (rvProduitsRupture == null) {
        break missingId;
      }

      id = R.id.tvNoRupture;
      TextView tvNoRupture = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRupture == null) {
        break missingId;
      }

      id = R.id.rvStockFaible;
      RecyclerView rvStockFaible = ViewBindings.findChildViewById(rootView, id);
      if (rvStockFaible == null) {
        break missingId;
      }

      id = R.id.tvNoStockFaible;
      TextView tvNoStockFaible = ViewBindings.findChildViewById(rootView, id);
      if (tvNoStockFaible == null) {
        break missingId;
      }

      return new LayoutRapportProduitsBinding((LinearLayout) rootView, tvTotalProduits, tvQuantiteVendue, tvValeurStock, btnInventaireGlobal, etRechercheProduit, rvRechercheProduits, rvTopProduits, tvNoTopProduits, rvProduitsRupture, tvNoRupture, rvStockFaible, tvNoStockFaible);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
