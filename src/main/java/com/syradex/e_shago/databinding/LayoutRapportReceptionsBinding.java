package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Binds the views of the layout_rapport_receptions layout (receptions report: totals, suppliers, reception history and stock movements).
 */
public final class LayoutRapportReceptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTotalReceptions;

  @NonNull
  public final TextView tvProduitsCrees;

  @NonNull
  public final TextView tvStocksMisAJour;

  @NonNull
  public final TextView tvValeurTotaleEntrees;

  @NonNull
  public final TextView tvQuantiteTotale;

  @NonNull
  public final RecyclerView rvTopFournisseurs;

  @NonNull
  public final TextView tvNoFournisseurs;

  @NonNull
  public final RecyclerView rvHistoriqueReceptions;

  @NonNull
  public final TextView tvNoReceptions;

  @NonNull
  public final RecyclerView rvMouvementsStock;

  @NonNull
  public final TextView tvNoMouvements;

  @NonNull
  public final MaterialButton btnVoirToutReceptions;

  @NonNull
  public final MaterialButton btnVoirToutMouvements;

  @NonNull
  public final MaterialButton btnImprimerRapportReceptions;

  private LayoutRapportReceptionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTotalReceptions,
      @NonNull TextView tvProduitsCrees,
      @NonNull TextView tvStocksMisAJour,
      @NonNull TextView tvValeurTotaleEntrees,
      @NonNull TextView tvQuantiteTotale,
      @NonNull RecyclerView rvTopFournisseurs,
      @NonNull TextView tvNoFournisseurs,
      @NonNull RecyclerView rvHistoriqueReceptions,
      @NonNull TextView tvNoReceptions,
      @NonNull RecyclerView rvMouvementsStock,
      @NonNull TextView tvNoMouvements,
      @NonNull MaterialButton btnVoirToutReceptions,
      @NonNull MaterialButton btnVoirToutMouvements,
      @NonNull MaterialButton btnImprimerRapportReceptions) {
    this.rootView = rootView;
    this.tvTotalReceptions = tvTotalReceptions;
    this.tvProduitsCrees = tvProduitsCrees;
    this.tvStocksMisAJour = tvStocksMisAJour;
    this.tvValeurTotaleEntrees = tvValeurTotaleEntrees;
    this.tvQuantiteTotale = tvQuantiteTotale;
    this.rvTopFournisseurs = rvTopFournisseurs;
    this.tvNoFournisseurs = tvNoFournisseurs;
    this.rvHistoriqueReceptions = rvHistoriqueReceptions;
    this.tvNoReceptions = tvNoReceptions;
    this.rvMouvementsStock = rvMouvementsStock;
    this.tvNoMouvements = tvNoMouvements;
    this.btnVoirToutReceptions = btnVoirToutReceptions;
    this.btnVoirToutMouvements = btnVoirToutMouvements;
    this.btnImprimerRapportReceptions = btnImprimerRapportReceptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRapportReceptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRapportReceptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_rapport_receptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRapportReceptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvTotalReceptions;
      TextView tvTotalReceptions = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalReceptions == null) {
        break missingId;
      }

      id = R.id.tvProduitsCrees;
      TextView tvProduitsCrees = ViewBindings.findChildViewById(rootView, id);
      if (tvProduitsCrees == null) {
        break missingId;
      }

      id = R.id.tvStocksMisAJour;
      TextView tvStocksMisAJour = ViewBindings.findChildViewById(rootView, id);
      if (tvStocksMisAJour == null) {
        break missingId;
      }

      id = R.id.tvValeurTotaleEntrees;
      TextView tvValeurTotaleEntrees = ViewBindings.findChildViewById(rootView, id);
      if (tvValeurTotaleEntrees == null) {
        break missingId;
      }

      id = R.id.tvQuantiteTotale;
      TextView tvQuantiteTotale = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantiteTotale == null) {
        break missingId;
      }

      id = R.id.rvTopFournisseurs;
      RecyclerView rvTopFournisseurs = ViewBindings.findChildViewById(rootView, id);
      if (rvTopFournisseurs == null) {
        break missingId;
      }

      id = R.id.tvNoFournisseurs;
      TextView tvNoFournisseurs = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFournisseurs == null) {
        break missingId;
      }

      id = R.id.rvHistoriqueReceptions;
      RecyclerView rvHistoriqueReceptions = ViewBindings.findChildViewById(rootView, id);
      if (rvHistoriqueReceptions == null) {
        break missingId;
      }

      id = R.id.tvNoReceptions;
      TextView tvNoReceptions = ViewBindings.findChildViewById(rootView, id);
      if (tvNoReceptions == null) {
        break missingId;
      }

      id = R.id.rvMouvementsStock;
      RecyclerView rvMouvementsStock = ViewBindings.findChildViewById(rootView, id);
      if (rvMouvementsStock == null) {
        break missingId;
      }

      id = R.id.tvNoMouvements;
      TextView tvNoMouvements = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMouvements == null) {
        break missingId;
      }

      id = R.id.btnVoirToutReceptions;
      MaterialButton btnVoirToutReceptions = ViewBindings.findChildViewById(rootView, id);
      if (btnVoirToutReceptions == null) {
        break missingId;
      }

      id = R.id.btnVoirToutMouvements;
      MaterialButton btnVoirToutMouvements = ViewBindings.findChildViewById(rootView, id);
      if (btnVoirToutMouvements == null) {
        break missingId;
      }

      id = R.id.btnImprimerRapportReceptions;
      MaterialButton btnImprimerRapportReceptions = ViewBindings.findChildViewById(rootView, id);
      if (btnImprimerRapportReceptions == null) {
        break missingId;
      }

      return new LayoutRapportReceptionsBinding((LinearLayout) rootView, tvTotalReceptions, tvProduitsCrees, tvStocksMisAJour, tvValeurTotaleEntrees, tvQuantiteTotale, rvTopFournisseurs, tvNoFournisseurs, rvHistoriqueReceptions, tvNoReceptions, rvMouvementsStock, tvNoMouvements, btnVoirToutReceptions, btnVoirToutMouvements, btnImprimerRapportReceptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
