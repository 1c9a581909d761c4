/*
 * Maps the views of the activity_gestion_licence layout onto typed, final fields so callers can
 * use them without looking each one up by id. A caller either inflates the layout with one of the
 * two inflate methods or passes an already inflated root to bind. Both paths end in bind, which
 * looks up all twenty-nine child views by id and hands them to the private constructor. If any
 * lookup fails, no instance is built and a NullPointerException names the first missing id. The
 * root must be a CoordinatorLayout, and getRoot returns it.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.syradex.e_shago.R;

/**
 * bind builds an instance only after every lookup has succeeded, so each public view field below
 * is non-null and stays the same for the life of the binding.
 */
public final class ActivityGestionLicenceBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, as the ViewBinding interface expects; it is the
   * same object that was passed to bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field below holds the view whose id has the same name, taken from the lookups in
   * bind.
   */
  @NonNull
  public final MaterialButton btnActualiser;

  @NonNull
  public final MaterialButton btnAlertWhatsApp;

  @NonNull
  public final MaterialButton btnAppel;

  @NonNull
  public final MaterialButton btnSMS;

  @NonNull
  public final MaterialButton btnWhatsApp;

  @NonNull
  public final MaterialCardView cardAlertRenouvellement;

  @NonNull
  public final ChipGroup chipGroupFonctionnalites;

  @NonNull
  public final LinearLayout headerLicence;

  @NonNull
  public final LinearLayout layoutFonctionnalites;

  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final ProgressBar progressExpiration;

  @NonNull
  public final ProgressBar progressFactures;

  @NonNull
  public final ProgressBar progressProduits;

  @NonNull
  public final ProgressBar progressUtilisateurs;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvAlertMessage;

  @NonNull
  public final TextView tvCodeEntreprise;

  @NonNull
  public final TextView tvDateDebut;

  @NonNull
  public final TextView tvDateFin;

  @NonNull
  public final TextView tvDerniereSync;

  @NonNull
  public final TextView tvJoursRestants;

  @NonNull
  public final TextView tvKpiFactures;

  @NonNull
  public final TextView tvKpiProduits;

  @NonNull
  public final TextView tvKpiUtilisateurs;

  @NonNull
  public final TextView tvLoadingMessage;

  @NonNull
  public final TextView tvPrixRenouvellement;

  @NonNull
  public final TextView tvProgressionLabel;

  @NonNull
  public final TextView tvStatutLicence;

  @NonNull
  public final TextView tvTypeLicence;

  /**
   * Private, so instances come only from bind, after all lookups have passed. Many parameters
   * share a type, such as fourteen TextViews and four ProgressBars. The argument order in bind
   * must match this order exactly, because swapping two of them would still compile but would wire
   * the wrong views.
   */
  private ActivityGestionLicenceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnActualiser, @NonNull MaterialButton btnAlertWhatsApp,
      @NonNull MaterialButton btnAppel, @NonNull MaterialButton btnSMS,
      @NonNull MaterialButton btnWhatsApp, @NonNull MaterialCardView cardAlertRenouvellement,
      @NonNull ChipGroup chipGroupFonctionnalites, @NonNull LinearLayout headerLicence,
      @NonNull LinearLayout layoutFonctionnalites, @NonNull FrameLayout loadingOverlay,
      @NonNull ProgressBar progressExpiration, @NonNull ProgressBar progressFactures,
      @NonNull ProgressBar progressProduits, @NonNull ProgressBar progressUtilisateurs,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvAlertMessage,
      @NonNull TextView tvCodeEntreprise, @NonNull TextView tvDateDebut, @NonNull TextView tvDateFin,
      @NonNull TextView tvDerniereSync, @NonNull TextView tvJoursRestants,
      @NonNull TextView tvKpiFactures, @NonNull TextView tvKpiProduits,
      @NonNull TextView tvKpiUtilisateurs, @NonNull TextView tvLoadingMessage,
      @NonNull TextView tvPrixRenouvellement, @NonNull TextView tvProgressionLabel,
      @NonNull TextView tvStatutLicence, @NonNull TextView tvTypeLicence) {
    // The root is stored apart from the public fields because callers reach it only through
    // getRoot.
    this.rootView = rootView;
    this.btnActualiser = btnActualiser;
    this.btnAlertWhatsApp = btnAlertWhatsApp;
    this.btnAppel = btnAppel;
    this.btnSMS = btnSMS;
    this.btnWhatsApp = btnWhatsApp;
    this.cardAlertRenouvellement = cardAlertRenouvellement;
    this.chipGroupFonctionnalites = chipGroupFonctionnalites;
    this.headerLicence = headerLicence;
    this.layoutFonctionnalites = layoutFonctionnalites;
    this.loadingOverlay = loadingOverlay;
    this.progressExpiration = progressExpiration;
    this.progressFactures = progressFactures;
    this.progressProduits = progressProduits;
    this.progressUtilisateurs = progressUtilisateurs;
    this.toolbar = toolbar;
    this.tvAlertMessage = tvAlertMessage;
    this.tvCodeEntreprise = tvCodeEntreprise;
    this.tvDateDebut = tvDateDebut;
    this.tvDateFin = tvDateFin;
    this.tvDerniereSync = tvDerniereSync;
    this.tvJoursRestants = tvJoursRestants;
    this.tvKpiFactures = tvKpiFactures;
    this.tvKpiProduits = tvKpiProduits;
    this.tvKpiUtilisateurs = tvKpiUtilisateurs;
    this.tvLoadingMessage = tvLoadingMessage;
    this.tvPrixRenouvellement = tvPrixRenouvellement;
    this.tvProgressionLabel = tvProgressionLabel;
    this.tvStatutLicence = tvStatutLicence;
    this.tvTypeLicence = tvTypeLicence;
  }

  /**
   * Returns the stored root and does not look it up again, so repeated calls give the same view.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so LayoutInflater cannot resolve the root's layout_ attributes against a
   * container, and the view is not attached anywhere.
   */
  @NonNull
  public static ActivityGestionLicenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With attachToParent true and a null
   * parent, the addView call below throws a NullPointerException.
   */
  @NonNull
  public static ActivityGestionLicenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here even when the caller wants the view attached. With true,
    // LayoutInflater.inflate would return the parent instead of the layout's root, and bind would
    // then search and cast the wrong view. The parent is still passed so the root gets layout
    // params that suit that container.
    View root = inflater.inflate(R.layout.activity_gestion_licence, parent, false);
    // Attaching is done by hand after inflation, so root is still the layout's own root when it
    // reaches bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of an inflated activity_gestion_licence layout. Lookups run in a
   * fixed order and stop at the first failure, so only one missing id is ever reported. The cast
   * to CoordinatorLayout happens only after all twenty-nine lookups pass; a root of another type
   * then fails with a ClassCastException rather than the error below.
   */
  @NonNull
  public static ActivityGestionLicenceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A labeled block gives a single exit for every failed lookup. A break skips the return and
    // lands on the throw, while finishing all checks returns from inside the block.
    missingId: {
      id = R.id.btnActualiser;
      // ViewBindings.findChildViewById returns null when no view under rootView carries the id.
      // That null is the only failure signal checked here.
      MaterialButton btnActualiser = ViewBindings.findChildViewById(rootView, id);
      if (btnActualiser == null) {
        break missingId;
      }

      id = R.id.btnAlertWhatsApp;
      MaterialButton btnAlertWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (btnAlertWhatsApp == null) {
        break missingId;
      }

      id = R.id.btnAppel;
      MaterialButton btnAppel = ViewBindings.findChildViewById(rootView, id);
      if (btnAppel == null) {
        break missingId;
      }

      id = R.id.btnSMS;
      MaterialButton btnSMS = ViewBindings.findChildViewById(rootView, id);
      if (btnSMS == null) {
        break missingId;
      }

      id = R.id.btnWhatsApp;
      MaterialButton btnWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatsApp == null) {
        break missingId;
      }

      // For example, if cardAlertRenouvellement and tvTypeLicence were both absent, the break here
      // leaves id as R.id.cardAlertRenouvellement. The error then names only the card.
      id = R.id.cardAlertRenouvellement;
      MaterialCardView cardAlertRenouvellement = ViewBindings.findChildViewById(rootView, id);
      if (cardAlertRenouvellement == null) {
        break missingId;
      }

      id = R.id.chipGroupFonctionnalites;
      ChipGroup chipGroupFonctionnalites = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupFonctionnalites == null) {
        break missingId;
      }

      id = R.id.headerLicence;
      LinearLayout headerLicence = ViewBindings.findChildViewById(rootView, id);
      if (headerLicence == null) {
        break missingId;
      }

      id = R.id.layoutFonctionnalites;
      LinearLayout layoutFonctionnalites = ViewBindings.findChildViewById(rootView, id);
      if (layoutFonctionnalites == null) {
        break missingId;
      }

      // The two files each look up loadingOverlay and toolbar by the same id names. Each one still
      // searches its own rootView, so the two lookups do not clash.
      id = R.id.loadingOverlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.progressExpiration;
      ProgressBar progressExpiration = ViewBindings.findChildViewById(rootView, id);
      if (progressExpiration == null) {
        break missingId;
      }

      id = R.id.progressFactures;
      ProgressBar progressFactures = ViewBindings.findChildViewById(rootView, id);
      if (progressFactures == null) {
        break missingId;
      }

      id = R.id.progressProduits;
      ProgressBar progressProduits = ViewBindings.findChildViewById(rootView, id);
      if (progressProduits == null) {
        break missingId;
      }

      id = R.id.progressUtilisateurs;
      ProgressBar progressUtilisateurs = ViewBindings.findChildViewById(rootView, id);
      if (progressUtilisateurs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAlertMessage;
      TextView tvAlertMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertMessage == null) {
        break missingId;
      }

      id = R.id.tvCodeEntreprise;
      TextView tvCodeEntreprise = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeEntreprise == null) {
        break missingId;
      }

      id = R.id.tvDateDebut;
      TextView tvDateDebut = ViewBindings.findChildViewById(rootView, id);
      if (tvDateDebut == null) {
        break missingId;
      }

      id = R.id.tvDateFin;
      TextView tvDateFin = ViewBindings.findChildViewById(rootView, id);
      if (tvDateFin == null) {
        break missingId;
      }

      id = R.id.tvDerniereSync;
      TextView tvDerniereSync = ViewBindings.findChildViewById(rootView, id);
      if (tvDerniereSync == null) {
        break missingId;
      }

      id = R.id.tvJoursRestants;
      TextView tvJoursRestants = ViewBindings.findChildViewById(rootView, id);
      if (tvJoursRestants == null) {
        break missingId;
      }

      id = R.id.tvKpiFactures;
      TextView tvKpiFactures = ViewBindings.findChildViewById(rootView, id);
      if (tvKpiFactures == null) {
        break missingId;
      }

      id = R.id.tvKpiProduits;
      TextView tvKpiProduits = ViewBindings.findChildViewById(rootView, id);
      if (tvKpiProduits == null) {
        break missingId;
      }

      id = R.id.tvKpiUtilisateurs;
      TextView tvKpiUtilisateurs = ViewBindings.findChildViewById(rootView, id);
      if (tvKpiUtilisateurs == null) {
        break missingId;
      }

      id = R.id.tvLoadingMessage;
      TextView tvLoadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingMessage == null) {
        break missingId;
      }

      id = R.id.tvPrixRenouvellement;
      TextView tvPrixRenouvellement = ViewBindings.findChildViewById(rootView, id);
      if (tvPrixRenouvellement == null) {
        break missingId;
      }

      id = R.id.tvProgressionLabel;
      TextView tvProgressionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressionLabel == null) {
        break missingId;
      }

      id = R.id.tvStatutLicence;
      TextView tvStatutLicence = ViewBindings.findChildViewById(rootView, id);
      if (tvStatutLicence == null) {
        break missingId;
      }

      // This is the last lookup. Passing it means all twenty-nine views were found.
      id = R.id.tvTypeLicence;
      TextView tvTypeLicence = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeLicence == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order one to one. The cast is unchecked until
      // this point, so it is the one step that relies on the layout's root type.
      return new ActivityGestionLicenceBinding((CoordinatorLayout) rootView, btnActualiser,
          btnAlertWhatsApp, btnAppel, btnSMS, btnWhatsApp, cardAlertRenouvellement,
          chipGroupFonctionnalites, headerLicence, layoutFonctionnalites, loadingOverlay,
          progressExpiration, progressFactures, progressProduits, progressUtilisateurs, toolbar,
          tvAlertMessage, tvCodeEntreprise, tvDateDebut, tvDateFin, tvDerniereSync, tvJoursRestants,
          tvKpiFactures, tvKpiProduits, tvKpiUtilisateurs, tvLoadingMessage, tvPrixRenouvellement,
          tvProgressionLabel, tvStatutLicence, tvTypeLicence);
    }
    // Reached only through a break, so id is always a real R.id value here and getResourceName
    // gives a name such as "com.syradex.e_shago:id/toolbar" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise on bind, so callers never
    // receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
