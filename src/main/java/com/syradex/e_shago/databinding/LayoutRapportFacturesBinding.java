/*
 * Connects the views of the layout_rapport_factures layout to typed fields. inflate produces the
 * view tree and hands its root to bind, which looks up twenty descendant views by id. These are
 * five MaterialButtons, a nested LinearLayout, two RecyclerViews and twelve TextViews. bind passes
 * them with the root to the private constructor. The binding exists only when every lookup
 * succeeds and the root is a LinearLayout; a single absent id makes bind throw and produces no
 * binding.
 */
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

public final class LayoutRapportFacturesBinding implements ViewBinding {
  /**
   * The root itself is not among the twenty lookups; it arrives from bind's argument and is cast
   * to LinearLayout there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and the other four button fields are typed MaterialButton, so the layout must declare
   * those ids with that class or a subclass. A plain Button under one of these ids fails with a
   * ClassCastException in bind.
   */
  @NonNull
  public final MaterialButton btnExporterFacturesCsv;

  @NonNull
  public final MaterialButton btnExporterFacturesDetailCsv;

  @NonNull
  public final MaterialButton btnExporterFacturesPdf;

  @NonNull
  public final MaterialButton btnNextPage;

  @NonNull
  public final MaterialButton btnPreviousPage;

  /**
   * This LinearLayout is a descendant found by id, separate from the root LinearLayout held in
   * rootView.
   */
  @NonNull
  public final LinearLayout layoutPaginationFactures;

  @NonNull
  public final RecyclerView rvFacturesList;

  @NonNull
  public final RecyclerView rvModesPaiement;

  @NonNull
  public final TextView tvFacturesAnnulees;

  @NonNull
  public final TextView tvFacturesValidees;

  @NonNull
  public final TextView tvMontantHT;

  @NonNull
  public final TextView tvMontantTTC;

  @NonNull
  public final TextView tvNbFacturesListe;

  @NonNull
  public final TextView tvNbFacturesRemise;

  @NonNull
  public final TextView tvNbFacturesTotal;

  @NonNull
  public final TextView tvNoFacturesListe;

  @NonNull
  public final TextView tvPageIndicator;

  @NonNull
  public final TextView tvRemiseMoyenne;

  @NonNull
  public final TextView tvTotalRemises;

  @NonNull
  public final TextView tvTotalTVA;

  /**
   * Private, and reached only from bind after all twenty views were found, so none of the public
   * fields can be null.
   */
  private LayoutRapportFacturesBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnExporterFacturesCsv,
      @NonNull MaterialButton btnExporterFacturesDetailCsv,
      @NonNull MaterialButton btnExporterFacturesPdf, @NonNull MaterialButton btnNextPage,
      @NonNull MaterialButton btnPreviousPage, @NonNull LinearLayout layoutPaginationFactures,
      @NonNull RecyclerView rvFacturesList, @NonNull RecyclerView rvModesPaiement,
      @NonNull TextView tvFacturesAnnulees, @NonNull TextView tvFacturesValidees,
      @NonNull TextView tvMontantHT, @NonNull TextView tvMontantTTC,
      @NonNull TextView tvNbFacturesListe, @NonNull TextView tvNbFacturesRemise,
      @NonNull TextView tvNbFacturesTotal, @NonNull TextView tvNoFacturesListe,
      @NonNull TextView tvPageIndicator, @NonNull TextView tvRemiseMoyenne,
      @NonNull TextView tvTotalRemises, @NonNull TextView tvTotalTVA) {
    this.rootView = rootView;
    this.btnExporterFacturesCsv = btnExporterFacturesCsv;
    this.btnExporterFacturesDetailCsv = btnExporterFacturesDetailCsv;
    this.btnExporterFacturesPdf = btnExporterFacturesPdf;
    this.btnNextPage = btnNextPage;
    this.btnPreviousPage = btnPreviousPage;
    this.layoutPaginationFactures = layoutPaginationFactures;
    this.rvFacturesList = rvFacturesList;
    this.rvModesPaiement = rvModesPaiement;
    this.tvFacturesAnnulees = tvFacturesAnnulees;
    this.tvFacturesValidees = tvFacturesValidees;
    this.tvMontantHT = tvMontantHT;
    this.tvMontantTTC = tvMontantTTC;
    this.tvNbFacturesListe = tvNbFacturesListe;
    this.tvNbFacturesRemise = tvNbFacturesRemise;
    this.tvNbFacturesTotal = tvNbFacturesTotal;
    this.tvNoFacturesListe = tvNoFacturesListe;
    this.tvPageIndicator = tvPageIndicator;
    this.tvRemiseMoyenne = tvRemiseMoyenne;
    this.tvTotalRemises = tvTotalRemises;
    this.tvTotalTVA = tvTotalTVA;
  }

  /**
   * Returns the same root that was passed to bind, typed as LinearLayout rather than View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRapportFacturesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root stays detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRapportFacturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false returns the new root rather than the
    // parent, which is what bind expects. The parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.layout_rapport_factures, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly and nothing checks it first.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRapportFacturesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The twenty lookups run in this order: buttons, the nested layout, the lists, then the text
    // views. The first absent id stops the block, and later ids are not checked.
    missingId: {
      id = R.id.btnExporterFacturesCsv;
      // findChildViewById looks only below the root, never at the root itself, and returns null
      // when no descendant has the id.
      MaterialButton btnExporterFacturesCsv = ViewBindings.findChildViewById(rootView, id);
      if (btnExporterFacturesCsv == null) {
        break missingId;
      }

      id = R.id.btnExporterFacturesDetailCsv;
      MaterialButton btnExporterFacturesDetailCsv = ViewBindings.findChildViewById(rootView, id);
      if (btnExporterFacturesDetailCsv == null) {
        break missingId;
      }

      id = R.id.btnExporterFacturesPdf;
      MaterialButton btnExporterFacturesPdf = ViewBindings.findChildViewById(rootView, id);
      if (btnExporterFacturesPdf == null) {
        break missingId;
      }

      id = R.id.btnNextPage;
      MaterialButton btnNextPage = ViewBindings.findChildViewById(rootView, id);
      if (btnNextPage == null) {
        break missingId;
      }

      id = R.id.btnPreviousPage;
      MaterialButton btnPreviousPage = ViewBindings.findChildViewById(rootView, id);
      if (btnPreviousPage == null) {
        break missingId;
      }

      // Because the lookup searches all descendants, this container and the buttons inside it, if
      // any, are each found independently by their own ids.
      id = R.id.layoutPaginationFactures;
      LinearLayout layoutPaginationFactures = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaginationFactures == null) {
        break missingId;
      }

      id = R.id.rvFacturesList;
      RecyclerView rvFacturesList = ViewBindings.findChildViewById(rootView, id);
      if (rvFacturesList == null) {
        break missingId;
      }

      id = R.id.rvModesPaiement;
      RecyclerView rvModesPaiement = ViewBindings.findChildViewById(rootView, id);
      if (rvModesPaiement == null) {
        break missingId;
      }

      id = R.id.tvFacturesAnnulees;
      TextView tvFacturesAnnulees = ViewBindings.findChildViewById(rootView, id);
      if (tvFacturesAnnulees == null) {
        break missingId;
      }

      id = R.id.tvFacturesValidees;
      TextView tvFacturesValidees = ViewBindings.findChildViewById(rootView, id);
      if (tvFacturesValidees == null) {
        break missingId;
      }

      id = R.id.tvMontantHT;
      TextView tvMontantHT = ViewBindings.findChildViewById(rootView, id);
      if (tvMontantHT == null) {
        break missingId;
      }

      id = R.id.tvMontantTTC;
      TextView tvMontantTTC = ViewBindings.findChildViewById(rootView, id);
      if (tvMontantTTC == null) {
        break missingId;
      }

      id = R.id.tvNbFacturesListe;
      TextView tvNbFacturesListe = ViewBindings.findChildViewById(rootView, id);
      if (tvNbFacturesListe == null) {
        break missingId;
      }

      id = R.id.tvNbFacturesRemise;
      TextView tvNbFacturesRemise = ViewBindings.findChildViewById(rootView, id);
      if (tvNbFacturesRemise == null) {
        break missingId;
      }

      id = R.id.tvNbFacturesTotal;
      TextView tvNbFacturesTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvNbFacturesTotal == null) {
        break missingId;
      }

      id = R.id.tvNoFacturesListe;
      TextView tvNoFacturesListe = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFacturesListe == null) {
        break missingId;
      }

      id = R.id.tvPageIndicator;
      TextView tvPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvPageIndicator == null) {
        break missingId;
      }

      id = R.id.tvRemiseMoyenne;
      TextView tvRemiseMoyenne = ViewBindings.findChildViewById(rootView, id);
      if (tvRemiseMoyenne == null) {
        break missingId;
      }

      id = R.id.tvTotalRemises;
      TextView tvTotalRemises = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRemises == null) {
        break missingId;
      }

      id = R.id.tvTotalTVA;
      TextView tvTotalTVA = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTVA == null) {
        break missingId;
      }

      // The cast runs after all twenty lookups, so a root of another class yields a
      // ClassCastException rather than the missing-view message.
      return new LayoutRapportFacturesBinding((LinearLayout) rootView, btnExporterFacturesCsv,
          btnExporterFacturesDetailCsv, btnExporterFacturesPdf, btnNextPage, btnPreviousPage,
          layoutPaginationFactures, rvFacturesList, rvModesPaiement, tvFacturesAnnulees,
          tvFacturesValidees, tvMontantHT, tvMontantTTC, tvNbFacturesListe, tvNbFacturesRemise,
          tvNbFacturesTotal, tvNoFacturesListe, tvPageIndicator, tvRemiseMoyenne, tvTotalRemises,
          tvTotalTVA);
    }
    // id holds the lookup that broke the block. For example, if only tvPageIndicator is absent,
    // the sixteen lookups before it succeed, the break leaves id as R.id.tvPageIndicator, and the
    // exception names it with its full package:id/tvPageIndicator resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
