/*
 * Inflates the activity_creation_document_complet layout and resolves twenty-five required child
 * views (three buttons, nine text inputs, a RecyclerView, three spinners, a toolbar and eight text
 * labels) into public final fields next to the CoordinatorLayout root. Both inflate overloads lead
 * into bind. bind looks up each id in a fixed order and either builds the binding with every view
 * found or throws an exception naming the first id that was absent. The binding only holds
 * references; reading, filling and wiring the views is left entirely to the caller.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.syradex.e_shago.R;

/**
 * Instances come only from bind, because the constructor is private; each field is set once there
 * and never reassigned.
 */
public final class ActivityCreationDocumentCompletBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which is the single view the caller places on
   * screen.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Fields, constructor parameters and the lookups in bind all follow the alphabetical order of
   * the ids, from btnAjouterArticle to tvTypeDocument, which also decides which id is reported
   * when several are missing.
   */
  @NonNull
  public final MaterialButton btnAjouterArticle;

  @NonNull
  public final MaterialButton btnBrouillon;

  @NonNull
  public final MaterialButton btnValider;

  @NonNull
  public final TextInputEditText etClientAdresse;

  @NonNull
  public final TextInputEditText etClientEmail;

  @NonNull
  public final TextInputEditText etClientNom;

  @NonNull
  public final TextInputEditText etClientTel;

  @NonNull
  public final TextInputEditText etConditionsPaiement;

  @NonNull
  public final TextInputEditText etDescription;

  @NonNull
  public final TextInputEditText etNotes;

  /**
   * The only input typed as a plain EditText rather than TextInputEditText, so code using it gets
   * only EditText's API.
   */
  @NonNull
  public final EditText etRemiseValeur;

  @NonNull
  public final TextInputEditText etTitre;

  /**
   * The list widget for articles; the binding sets no adapter or layout manager, so the caller
   * must supply both.
   */
  @NonNull
  public final RecyclerView recyclerViewArticles;

  @NonNull
  public final Spinner spinnerITS;

  @NonNull
  public final Spinner spinnerRemiseType;

  @NonNull
  public final Spinner spinnerTVA;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEmptyArticles;

  /**
   * The five tvMontant labels are plain TextViews; any amount shown in them is text set by the
   * caller, because the binding does no calculation or formatting.
   */
  @NonNull
  public final TextView tvMontantHT;

  @NonNull
  public final TextView tvMontantITS;

  @NonNull
  public final TextView tvMontantRemise;

  @NonNull
  public final TextView tvMontantTVA;

  @NonNull
  public final TextView tvMontantTotal;

  @NonNull
  public final TextView tvNumeroDocument;

  @NonNull
  public final TextView tvTypeDocument;

  private ActivityCreationDocumentCompletBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnAjouterArticle, @NonNull MaterialButton btnBrouillon,
      @NonNull MaterialButton btnValider, @NonNull TextInputEditText etClientAdresse,
      @NonNull TextInputEditText etClientEmail, @NonNull TextInputEditText etClientNom,
      @NonNull TextInputEditText etClientTel, @NonNull TextInputEditText etConditionsPaiement,
      @NonNull TextInputEditText etDescription, @NonNull TextInputEditText etNotes,
      @NonNull EditText etRemiseValeur, @NonNull TextInputEditText etTitre,
      @NonNull RecyclerView recyclerViewArticles, @NonNull Spinner spinnerITS,
      @NonNull Spinner spinnerRemiseType, @NonNull Spinner spinnerTVA, @NonNull Toolbar toolbar,
      @NonNull TextView tvEmptyArticles, @NonNull TextView tvMontantHT,
      @NonNull TextView tvMontantITS, @NonNull TextView tvMontantRemise,
      @NonNull TextView tvMontantTVA, @NonNull TextView tvMontantTotal,
      @NonNull TextView tvNumeroDocument, @NonNull TextView tvTypeDocument) {
    this.rootView = rootView;
    this.btnAjouterArticle = btnAjouterArticle;
    this.btnBrouillon = btnBrouillon;
    this.btnValider = btnValider;
    this.etClientAdresse = etClientAdresse;
    this.etClientEmail = etClientEmail;
    this.etClientNom = etClientNom;
    this.etClientTel = etClientTel;
    this.etConditionsPaiement = etConditionsPaiement;
    this.etDescription = etDescription;
    this.etNotes = etNotes;
    this.etRemiseValeur = etRemiseValeur;
    this.etTitre = etTitre;
    this.recyclerViewArticles = recyclerViewArticles;
    this.spinnerITS = spinnerITS;
    this.spinnerRemiseType = spinnerRemiseType;
    this.spinnerTVA = spinnerTVA;
    this.toolbar = toolbar;
    this.tvEmptyArticles = tvEmptyArticles;
    this.tvMontantHT = tvMontantHT;
    this.tvMontantITS = tvMontantITS;
    this.tvMontantRemise = tvMontantRemise;
    this.tvMontantTVA = tvMontantTVA;
    this.tvMontantTotal = tvMontantTotal;
    this.tvNumeroDocument = tvNumeroDocument;
    this.tvTypeDocument = tvTypeDocument;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreationDocumentCompletBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false builds a detached hierarchy, so the caller must place getRoot
    // somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreationDocumentCompletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so that its layout parameters apply; attaching happens separately
    // below, and only on request.
    View root = inflater.inflate(R.layout.activity_creation_document_complet, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreationDocumentCompletBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after the block can still read the last id
    // that was assigned.
    int id;
    // Each failed lookup breaks out of this block, skipping the return, so control falls to the
    // exception below with id still holding the missing view's id; later ids are never checked.
    // Example: if etClientNom were absent, the lookups for btnAjouterArticle through etClientEmail
    // succeed, the break happens at etClientNom, and the message names etClientNom.
    missingId: {
      id = R.id.btnAjouterArticle;
      MaterialButton btnAjouterArticle = ViewBindings.findChildViewById(rootView, id);
      if (btnAjouterArticle == null) {
        break missingId;
      }

      id = R.id.btnBrouillon;
      MaterialButton btnBrouillon = ViewBindings.findChildViewById(rootView, id);
      if (btnBrouillon == null) {
        break missingId;
      }

      id = R.id.btnValider;
      MaterialButton btnValider = ViewBindings.findChildViewById(rootView, id);
      if (btnValider == null) {
        break missingId;
      }

      id = R.id.etClientAdresse;
      TextInputEditText etClientAdresse = ViewBindings.findChildViewById(rootView, id);
      if (etClientAdresse == null) {
        break missingId;
      }

      id = R.id.etClientEmail;
      TextInputEditText etClientEmail = ViewBindings.findChildViewById(rootView, id);
      if (etClientEmail == null) {
        break missingId;
      }

      id = R.id.etClientNom;
      TextInputEditText etClientNom = ViewBindings.findChildViewById(rootView, id);
      if (etClientNom == null) {
        break missingId;
      }

      id = R.id.etClientTel;
      TextInputEditText etClientTel = ViewBindings.findChildViewById(rootView, id);
      if (etClientTel == null) {
        break missingId;
      }

      id = R.id.etConditionsPaiement;
      TextInputEditText etConditionsPaiement = ViewBindings.findChildViewById(rootView, id);
      if (etConditionsPaiement == null) {
        break missingId;
      }

      id = R.id.etDescription;
      TextInputEditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.etNotes;
      TextInputEditText etNotes = ViewBindings.findChildViewById(rootView, id);
      if (etNotes == null) {
        break missingId;
      }

      id = R.id.etRemiseValeur;
      EditText etRemiseValeur = ViewBindings.findChildViewById(rootView, id);
      if (etRemiseValeur == null) {
        break missingId;
      }

      id = R.id.etTitre;
      TextInputEditText etTitre = ViewBindings.findChildViewById(rootView, id);
      if (etTitre == null) {
        break missingId;
      }

      id = R.id.recyclerViewArticles;
      RecyclerView recyclerViewArticles = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewArticles == null) {
        break missingId;
      }

      id = R.id.spinnerITS;
      Spinner spinnerITS = ViewBindings.findChildViewById(rootView, id);
      if (spinnerITS == null) {
        break missingId;
      }

      id = R.id.spinnerRemiseType;
      Spinner spinnerRemiseType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRemiseType == null) {
        break missingId;
      }

      id = R.id.spinnerTVA;
      Spinner spinnerTVA = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTVA == null) {
        break missingId;
      }

      // The toolbar is checked in its alphabetical place between spinnerTVA and tvEmptyArticles,
      // not first.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEmptyArticles;
      TextView tvEmptyArticles = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyArticles == null) {
        break missingId;
      }

      id = R.id.tvMontantHT;
      TextView tvMontantHT = ViewBindings.findChildViewById(rootView, id);
      if (tvMontantHT == null) {
        break missingId;
      }

      id = R.id.tvMontantITS;
      TextView tvMontantITS = ViewBindings.findChildViewById(rootView, id);
      if (tvMontantITS == null) {
        break missingId;
      }

      id = R.id.tvMontantRemise;
      TextView tvMontantRemise = ViewBindings.findChildViewById(rootView, id);
      if (tvMontantRemise == null) {
        break missingId;
      }

      id = R.id.tvMontantTVA;
      TextView tvMontantTVA = ViewBindings.findChildViewById(rootView, id);
      if (tvMontantTVA == null) {
        break missingId;
      }

      id = R.id.tvMontantTotal;
      TextView tvMontantTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvMontantTotal == null) {
        break missingId;
      }

      id = R.id.tvNumeroDocument;
      TextView tvNumeroDocument = ViewBindings.findChildViewById(rootView, id);
      if (tvNumeroDocument == null) {
        break missingId;
      }

      id = R.id.tvTypeDocument;
      TextView tvTypeDocument = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeDocument == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups have succeeded. The cast requires the layout
      // root to be a CoordinatorLayout, and a root of another type fails here even though every
      // child was found.
      return new ActivityCreationDocumentCompletBinding((CoordinatorLayout) rootView,
          btnAjouterArticle, btnBrouillon, btnValider, etClientAdresse, etClientEmail, etClientNom,
          etClientTel, etConditionsPaiement, etDescription, etNotes, etRemiseValeur, etTitre,
          recyclerViewArticles, spinnerITS, spinnerRemiseType, spinnerTVA, toolbar, tvEmptyArticles,
          tvMontantHT, tvMontantITS, tvMontantRemise, tvMontantTVA, tvMontantTotal,
          tvNumeroDocument, tvTypeDocument);
    }
    // getResourceName turns the numeric id into its readable resource name for the message; this
    // runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind or inflate never receive a partly
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
