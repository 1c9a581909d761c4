/*
 * Binds the views of the dialog_rapport_prospection layout to typed final fields, so callers can
 * reach them without their own lookups. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or passes an already inflated view straight to bind.
 * bind looks up each required child by id in a fixed order, and the private constructor runs only
 * once all twenty-six have been found, so every public field on a constructed instance is
 * non-null. If any child is absent, no instance is created and a NullPointerException names the
 * first missing id.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syradex.e_shago.R;

/**
 * Holds the root and its children for one inflated view tree. The constructor is private, so
 * instances come only from bind, and the final fields mean one instance never switches to another
 * tree.
 */
public final class DialogRapportProspectionBinding implements ViewBinding {
  /**
   * The NestedScrollView at the top of the layout; it stays private and is exposed through
   * getRoot, which returns the concrete type rather than a plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageButton btnCloseRapport;

  @NonNull
  public final MaterialButton btnFermerRapport;

  @NonNull
  public final LinearLayout layoutRapportNotes;

  /**
   * The binding sets no values on this or any other field; text and progress are filled in by
   * whatever code holds the instance.
   */
  @NonNull
  public final ProgressBar progressContacts;

  @NonNull
  public final ProgressBar progressRdv;

  @NonNull
  public final ProgressBar progressVentes;

  @NonNull
  public final TextView tvProgressContacts;

  @NonNull
  public final TextView tvProgressRdv;

  @NonNull
  public final TextView tvProgressVentes;

  @NonNull
  public final TextView tvRapportBudgetEstime;

  @NonNull
  public final TextView tvRapportBudgetReel;

  @NonNull
  public final TextView tvRapportContactes;

  @NonNull
  public final TextView tvRapportConvertis;

  @NonNull
  public final TextView tvRapportInteresses;

  @NonNull
  public final TextView tvRapportMontantEstime;

  @NonNull
  public final TextView tvRapportMontantRealise;

  @NonNull
  public final TextView tvRapportNotes;

  @NonNull
  public final TextView tvRapportNouveaux;

  @NonNull
  public final TextView tvRapportPerdus;

  @NonNull
  public final TextView tvRapportPeriode;

  @NonNull
  public final TextView tvRapportRdv;

  @NonNull
  public final TextView tvRapportStatut;

  @NonNull
  public final TextView tvRapportTauxConversion;

  @NonNull
  public final TextView tvRapportTitre;

  @NonNull
  public final TextView tvRapportTotal;

  @NonNull
  public final TextView tvRapportType;

  /**
   * Only stores the views that bind has already resolved and performs no checks, so the non-null
   * guarantee on the fields rests on bind rejecting any missing child first.
   */
  private DialogRapportProspectionBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageButton btnCloseRapport, @NonNull MaterialButton btnFermerRapport,
      @NonNull LinearLayout layoutRapportNotes, @NonNull ProgressBar progressContacts,
      @NonNull ProgressBar progressRdv, @NonNull ProgressBar progressVentes,
      @NonNull TextView tvProgressContacts, @NonNull TextView tvProgressRdv,
      @NonNull TextView tvProgressVentes, @NonNull TextView tvRapportBudgetEstime,
      @NonNull TextView tvRapportBudgetReel, @NonNull TextView tvRapportContactes,
      @NonNull TextView tvRapportConvertis, @NonNull TextView tvRapportInteresses,
      @NonNull TextView tvRapportMontantEstime, @NonNull TextView tvRapportMontantRealise,
      @NonNull TextView tvRapportNotes, @NonNull TextView tvRapportNouveaux,
      @NonNull TextView tvRapportPerdus, @NonNull TextView tvRapportPeriode,
      @NonNull TextView tvRapportRdv, @NonNull TextView tvRapportStatut,
      @NonNull TextView tvRapportTauxConversion, @NonNull TextView tvRapportTitre,
      @NonNull TextView tvRapportTotal, @NonNull TextView tvRapportType) {
    this.rootView = rootView;
    this.btnCloseRapport = btnCloseRapport;
    this.btnFermerRapport = btnFermerRapport;
    this.layoutRapportNotes = layoutRapportNotes;
    this.progressContacts = progressContacts;
    this.progressRdv = progressRdv;
    this.progressVentes = progressVentes;
    this.tvProgressContacts = tvProgressContacts;
    this.tvProgressRdv = tvProgressRdv;
    this.tvProgressVentes = tvProgressVentes;
    this.tvRapportBudgetEstime = tvRapportBudgetEstime;
    this.tvRapportBudgetReel = tvRapportBudgetReel;
    this.tvRapportContactes = tvRapportContactes;
    this.tvRapportConvertis = tvRapportConvertis;
    this.tvRapportInteresses = tvRapportInteresses;
    this.tvRapportMontantEstime = tvRapportMontantEstime;
    this.tvRapportMontantRealise = tvRapportMontantRealise;
    this.tvRapportNotes = tvRapportNotes;
    this.tvRapportNouveaux = tvRapportNouveaux;
    this.tvRapportPerdus = tvRapportPerdus;
    this.tvRapportPeriode = tvRapportPeriode;
    this.tvRapportRdv = tvRapportRdv;
    this.tvRapportStatut = tvRapportStatut;
    this.tvRapportTauxConversion = tvRapportTauxConversion;
    this.tvRapportTitre = tvRapportTitre;
    this.tvRapportTotal = tvRapportTotal;
    this.tvRapportType = tvRapportType;
  }

  /**
   * Returns the same object on every call: the view that was passed to bind, cast to
   * NestedScrollView.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater ignores the layout root's container layout params; use the
   * three-argument form when the view will go into a known ViewGroup.
   */
  @NonNull
  public static DialogRapportProspectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * without a check.
   */
  @NonNull
  public static DialogRapportProspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the inflated root. With true it would return parent itself, and bind
    // would then search the wrong view.
    View root = inflater.inflate(R.layout.dialog_rapport_prospection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves all twenty-six required children of rootView and wraps them in a new binding.
   * rootView must itself be a NestedScrollView, or the cast in the final constructor call fails
   * with a ClassCastException.
   */
  @NonNull
  public static DialogRapportProspectionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // id is assigned before each lookup, so after a break it still holds the id that failed.
    // Checks run in the written order, so when several views are missing only the earliest is
    // reported: with both tvRapportNotes and tvRapportType absent, the message names
    // tvRapportNotes.
    missingId: {
      id = R.id.btnCloseRapport;
      // The generic result is cast to ImageButton at this assignment. A view with this id but
      // another class throws a ClassCastException here instead of giving null, so null means only
      // that no child has the id.
      ImageButton btnCloseRapport = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseRapport == null) {
        break missingId;
      }

      id = R.id.btnFermerRapport;
      MaterialButton btnFermerRapport = ViewBindings.findChildViewById(rootView, id);
      if (btnFermerRapport == null) {
        break missingId;
      }

      id = R.id.layoutRapportNotes;
      LinearLayout layoutRapportNotes = ViewBindings.findChildViewById(rootView, id);
      if (layoutRapportNotes == null) {
        break missingId;
      }

      id = R.id.progressContacts;
      ProgressBar progressContacts = ViewBindings.findChildViewById(rootView, id);
      if (progressContacts == null) {
        break missingId;
      }

      id = R.id.progressRdv;
      ProgressBar progressRdv = ViewBindings.findChildViewById(rootView, id);
      if (progressRdv == null) {
        break missingId;
      }

      id = R.id.progressVentes;
      ProgressBar progressVentes = ViewBindings.findChildViewById(rootView, id);
      if (progressVentes == null) {
        break missingId;
      }

      id = R.id.tvProgressContacts;
      TextView tvProgressContacts = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressContacts == null) {
        break missingId;
      }

      id = R.id.tvProgressRdv;
      TextView tvProgressRdv = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressRdv == null) {
        break missingId;
      }

      id = R.id.tvProgressVentes;
      TextView tvProgressVentes = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressVentes == null) {
        break missingId;
      }

      id = R.id.tvRapportBudgetEstime;
      TextView tvRapportBudgetEstime = ViewBindings.findChildViewById(rootView, id);
      if (tvRapportBudgetEstime == null) {
        break missingId;
      }

      id = R.id.tvRapportBudgetReel;
      TextView tvRapportBudgetReel = ViewBindings.findChildViewById(rootView, id);
      if (tvRapportBudgetReel == null) {
        break missingId;
      }

      id = R.id.tvRapportContactes;
      TextView tvRapportContactes = ViewBindings.findChildViewById(rootView, id);
      if (tvRapportContactes == null) {
        break missingId;
      }

      id = R.id.tvRapportConvertis;
      TextView tvRapportConvertis = ViewBindings.findChildViewById(rootView, id);
      if (tvRapportConvertis == null) {
        break missingId;
      }

      id = R.id.tvRapportInteresses;
      TextView tvRapportInteresses = ViewBindings.findChildViewById(rootView, id);
      if (tvRapportInteresses == null) {
        break missingId;
      }

      id = R.id.tvRapportMontantEstime;
      TextView tvRapportMontantEstime = ViewBindings.findChildViewById(rootView, id);
      if (tvRapportMontantEstime == null) {
        break missingId;
      }

      id = R.id.tvRapportMontantRealise;
      TextView tvRapportMontantRealise = ViewBindings.findChildViewById(rootView, id);
      if (tvRapportMontantRealise == null) {
        break missingId;
      }

      id = R.id.tvRapportNotes;
      TextView tvRapportNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvRapportNotes == null) {
        break missingId;
      }

      id = R.id.tvRapportNouveaux;
      TextView tvRapportNouveaux = ViewBindings.findChildViewById(rootView, id);
      if (tvRapportNouveaux == null) {
        break missingId;
      }

      id = R.id.tvRapportPerdus;
      TextView tvRapportPerdus = ViewBindings.findChildViewById(rootView, id);
      if (tvRapportPerdus == null) {
        break missingId;
      }

      id = R.id.tvRapportPeriode;
      TextView tvRapportPeriode = ViewBindings.findChildViewById(rootView, id);
      if (tvRapportPeriode == null) {
        break missingId;
      }

      id = R.id.tvRapportRdv;
      TextView tvRapportRdv = ViewBindings.findChildViewById(rootView, id);
      if (tvRapportRdv == null) {
        break missingId;
      }

      id = R.id.tvRapportStatut;
      TextView tvRapportStatut = ViewBindings.findChildViewById(rootView, id);
      if (tvRapportStatut == null) {
        break missingId;
      }

      id = R.id.tvRapportTauxConversion;
      TextView tvRapportTauxConversion = ViewBindings.findChildViewById(rootView, id);
      if (tvRapportTauxConversion == null) {
        break missingId;
      }

      id = R.id.tvRapportTitre;
      TextView tvRapportTitre = ViewBindings.findChildViewById(rootView, id);
      if (tvRapportTitre == null) {
        break missingId;
      }

      id = R.id.tvRapportTotal;
      TextView tvRapportTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvRapportTotal == null) {
        break missingId;
      }

      id = R.id.tvRapportType;
      TextView tvRapportType = ViewBindings.findChildViewById(rootView, id);
      if (tvRapportType == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so every argument here is non-null.
      return new DialogRapportProspectionBinding((NestedScrollView) rootView, btnCloseRapport,
          btnFermerRapport, layoutRapportNotes, progressContacts, progressRdv, progressVentes,
          tvProgressContacts, tvProgressRdv, tvProgressVentes, tvRapportBudgetEstime,
          tvRapportBudgetReel, tvRapportContactes, tvRapportConvertis, tvRapportInteresses,
          tvRapportMontantEstime, tvRapportMontantRealise, tvRapportNotes, tvRapportNouveaux,
          tvRapportPerdus, tvRapportPeriode, tvRapportRdv, tvRapportStatut, tvRapportTauxConversion,
          tvRapportTitre, tvRapportTotal, tvRapportType);
    }
    // Runs only after a break; getResourceName turns the numeric id into its full
    // package:type/entry name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a binding with a null field, and the error
    // surfaces at bind time rather than at first use of a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
