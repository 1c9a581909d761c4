/*
 * Wraps the layout_rapport_utilisateurs view tree in an object that holds typed references to its
 * named child views and to its LinearLayout root. Either inflate overload builds the tree from the
 * layout resource and passes it to bind, and bind can also be called directly on a tree inflated
 * elsewhere. bind looks up every child by id in a fixed order, stops at the first one it cannot
 * find and throws a NullPointerException naming that id. As a result, an instance exists only when
 * all views were found, and its final fields keep pointing at those same views for the object's
 * life.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.syradex.e_shago.R;
import com.syradex.e_shago.ui.charts.BarChartView;

public final class LayoutRapportUtilisateursBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout; getRoot returns it, and every child field below
   * was found among its descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field here is non-null because bind throws before construction if any lookup
   * returns null, so callers can use them without their own null checks.
   */
  @NonNull
  public final MaterialCardView cardClassementCA;

  @NonNull
  public final MaterialCardView cardDetailsUsers;

  @NonNull
  public final MaterialCardView cardGraphiquePerformance;

  @NonNull
  public final MaterialCardView cardInviteMessage;

  @NonNull
  public final MaterialCardView cardMesStats;

  /**
   * BarChartView is the app's own chart class; the typed assignment in bind checks the found
   * view's class, so an id bound to another view type in the layout fails there with a
   * ClassCastException.
   */
  @NonNull
  public final BarChartView chartPerformanceUsers;

  @NonNull
  public final ProgressBar progressObjectif;

  @NonNull
  public final RecyclerView rvClassementCA;

  @NonNull
  public final RecyclerView rvDetailsUsers;

  @NonNull
  public final TextView tvMonCA;

  @NonNull
  public final TextView tvNbUtilisateurs;

  @NonNull
  public final TextView tvNoUsers;

  @NonNull
  public final TextView tvObjectif;

  @NonNull
  public final TextView tvPanierMoyenUsers;

  @NonNull
  public final TextView tvProgressPercent;

  @NonNull
  public final TextView tvTopVendeur;

  @NonNull
  public final TextView tvTotalCAUsers;

  @NonNull
  public final TextView tvTotalCreancesUsers;

  @NonNull
  public final TextView tvTotalFacturesUsers;

  @NonNull
  public final TextView tvTotalProduitsVendus;

  /**
   * Private, so bind is the only way to get an instance, and that keeps the guarantee that every
   * view was found.
   */
  private LayoutRapportUtilisateursBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardClassementCA, @NonNull MaterialCardView cardDetailsUsers,
      @NonNull MaterialCardView cardGraphiquePerformance,
      @NonNull MaterialCardView cardInviteMessage, @NonNull MaterialCardView cardMesStats,
      @NonNull BarChartView chartPerformanceUsers, @NonNull ProgressBar progressObjectif,
      @NonNull RecyclerView rvClassementCA, @NonNull RecyclerView rvDetailsUsers,
      @NonNull TextView tvMonCA, @NonNull TextView tvNbUtilisateurs, @NonNull TextView tvNoUsers,
      @NonNull TextView tvObjectif, @NonNull TextView tvPanierMoyenUsers,
      @NonNull TextView tvProgressPercent, @NonNull TextView tvTopVendeur,
      @NonNull TextView tvTotalCAUsers, @NonNull TextView tvTotalCreancesUsers,
      @NonNull TextView tvTotalFacturesUsers, @NonNull TextView tvTotalProduitsVendus) {
    this.rootView = rootView;
    this.cardClassementCA = cardClassementCA;
    this.cardDetailsUsers = cardDetailsUsers;
    this.cardGraphiquePerformance = cardGraphiquePerformance;
    this.cardInviteMessage = cardInviteMessage;
    this.cardMesStats = cardMesStats;
    this.chartPerformanceUsers = chartPerformanceUsers;
    this.progressObjectif = progressObjectif;
    this.rvClassementCA = rvClassementCA;
    this.rvDetailsUsers = rvDetailsUsers;
    this.tvMonCA = tvMonCA;
    this.tvNbUtilisateurs = tvNbUtilisateurs;
    this.tvNoUsers = tvNoUsers;
    this.tvObjectif = tvObjectif;
    this.tvPanierMoyenUsers = tvPanierMoyenUsers;
    this.tvProgressPercent = tvProgressPercent;
    this.tvTopVendeur = tvTopVendeur;
    this.tvTotalCAUsers = tvTotalCAUsers;
    this.tvTotalCreancesUsers = tvTotalCreancesUsers;
    this.tvTotalFacturesUsers = tvTotalFacturesUsers;
    this.tvTotalProduitsVendus = tvTotalProduitsVendus;
  }

  /**
   * A caller that inflated with attachToParent false still has to place this root into a hierarchy
   * itself.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has nothing to build the root element's layout parameters
   * against; use the three-argument form when the future parent is known.
   */
  @NonNull
  public static LayoutRapportUtilisateursBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRapportUtilisateursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are made for it; attachment is
    // always false here and done by addView below, so root is the inflated layout itself and never
    // the parent.
    View root = inflater.inflate(R.layout.layout_rapport_utilisateurs, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a LinearLayout and holds all the listed ids, not only one
   * produced by inflate.
   */
  @NonNull
  public static LayoutRapportUtilisateursBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so that its id can be reported.
    int id;
    // The label lets any failed lookup jump past the constructor to the error code at the end,
    // with id still holding the id just tried. For example, if both tvNbUtilisateurs and
    // tvObjectif are absent, the block exits at the tvNbUtilisateurs check and only that id is
    // reported.
    missingId: {
      // The lookups run in this order, so reordering them changes which id is named when several
      // views are missing.
      id = R.id.cardClassementCA;
      MaterialCardView cardClassementCA = ViewBindings.findChildViewById(rootView, id);
      if (cardClassementCA == null) {
        break missingId;
      }

      id = R.id.cardDetailsUsers;
      MaterialCardView cardDetailsUsers = ViewBindings.findChildViewById(rootView, id);
      if (cardDetailsUsers == null) {
        break missingId;
      }

      id = R.id.cardGraphiquePerformance;
      MaterialCardView cardGraphiquePerformance = ViewBindings.findChildViewById(rootView, id);
      if (cardGraphiquePerformance == null) {
        break missingId;
      }

      id = R.id.cardInviteMessage;
      MaterialCardView cardInviteMessage = ViewBindings.findChildViewById(rootView, id);
      if (cardInviteMessage == null) {
        break missingId;
      }

      id = R.id.cardMesStats;
      MaterialCardView cardMesStats = ViewBindings.findChildViewById(rootView, id);
      if (cardMesStats == null) {
        break missingId;
      }

      id = R.id.chartPerformanceUsers;
      BarChartView chartPerformanceUsers = ViewBindings.findChildViewById(rootView, id);
      if (chartPerformanceUsers == null) {
        break missingId;
      }

      id = R.id.progressObjectif;
      ProgressBar progressObjectif = ViewBindings.findChildViewById(rootView, id);
      if (progressObjectif == null) {
        break missingId;
      }

      id = R.id.rvClassementCA;
      RecyclerView rvClassementCA = ViewBindings.findChildViewById(rootView, id);
      if (rvClassementCA == null) {
        break missingId;
      }

      id = R.id.rvDetailsUsers;
      RecyclerView rvDetailsUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvDetailsUsers == null) {
        break missingId;
      }

      id = R.id.tvMonCA;
      TextView tvMonCA = ViewBindings.findChildViewById(rootView, id);
      if (tvMonCA == null) {
        break missingId;
      }

      id = R.id.tvNbUtilisateurs;
      TextView tvNbUtilisateurs = ViewBindings.findChildViewById(rootView, id);
      if (tvNbUtilisateurs == null) {
        break missingId;
      }

      id = R.id.tvNoUsers;
      TextView tvNoUsers = ViewBindings.findChildViewById(rootView, id);
      if (tvNoUsers == null) {
        break missingId;
      }

      id = R.id.tvObjectif;
      TextView tvObjectif = ViewBindings.findChildViewById(rootView, id);
      if (tvObjectif == null) {
        break missingId;
      }

      id = R.id.tvPanierMoyenUsers;
      TextView tvPanierMoyenUsers = ViewBindings.findChildViewById(rootView, id);
      if (tvPanierMoyenUsers == null) {
        break missingId;
      }

      id = R.id.tvProgressPercent;
      TextView tvProgressPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressPercent == null) {
        break missingId;
      }

      id = R.id.tvTopVendeur;
      TextView tvTopVendeur = ViewBindings.findChildViewById(rootView, id);
      if (tvTopVendeur == null) {
        break missingId;
      }

      id = R.id.tvTotalCAUsers;
      TextView tvTotalCAUsers = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCAUsers == null) {
        break missingId;
      }

      id = R.id.tvTotalCreancesUsers;
      TextView tvTotalCreancesUsers = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCreancesUsers == null) {
        break missingId;
      }

      id = R.id.tvTotalFacturesUsers;
      TextView tvTotalFacturesUsers = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFacturesUsers == null) {
        break missingId;
      }

      id = R.id.tvTotalProduitsVendus;
      TextView tvTotalProduitsVendus = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalProduitsVendus == null) {
        break missingId;
      }

      // The cast comes only after every child was found, so a root that is not a LinearLayout
      // fails with a ClassCastException instead of the missing-view message.
      return new LayoutRapportUtilisateursBinding((LinearLayout) rootView, cardClassementCA,
          cardDetailsUsers, cardGraphiquePerformance, cardInviteMessage, cardMesStats,
          chartPerformanceUsers, progressObjectif, rvClassementCA, rvDetailsUsers, tvMonCA,
          tvNbUtilisateurs, tvNoUsers, tvObjectif, tvPanierMoyenUsers, tvProgressPercent,
          tvTopVendeur, tvTotalCAUsers, tvTotalCreancesUsers, tvTotalFacturesUsers,
          tvTotalProduitsVendus);
    }
    // Reached only through a break, so id is the failed lookup; getResourceName gives the full
    // package:type/entry form, such as a name ending in :id/tvNoUsers.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means the @NonNull return holds on every normal exit.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
