/*
 * Gives typed, non-null access to the views of R.layout.activity_reception_marchandise. The views
 * are a button, an empty-state LinearLayout, a text input, a ProgressBar, a RecyclerView, a
 * toolbar and six TextViews. inflate builds the tree and hands its root to bind. bind finds each
 * required child by id and passes all twelve to the private constructor, which keeps them in final
 * fields. If any child is absent, binding stops with a NullPointerException naming the first
 * missing id, so callers never see a partly filled instance.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.syradex.e_shago.R;

public final class ActivityReceptionMarchandiseBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns the same CoordinatorLayout that bind received.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnValiderReception;

  @NonNull
  public final LinearLayout emptyStateLayout;

  @NonNull
  public final TextInputEditText etFournisseurNom;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * bind only finds this RecyclerView. It sets no adapter or layout manager, so the code that uses
   * this binding must supply both.
   */
  @NonNull
  public final RecyclerView recyclerViewArticles;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvDateDocument;

  @NonNull
  public final TextView tvNbARecevoir;

  @NonNull
  public final TextView tvNbMisAJour;

  @NonNull
  public final TextView tvNbNouveaux;

  @NonNull
  public final TextView tvNombreArticles;

  @NonNull
  public final TextView tvNumeroDocument;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityReceptionMarchandiseBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnValiderReception, @NonNull LinearLayout emptyStateLayout,
      @NonNull TextInputEditText etFournisseurNom, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerViewArticles, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvDateDocument, @NonNull TextView tvNbARecevoir,
      @NonNull TextView tvNbMisAJour, @NonNull TextView tvNbNouveaux,
      @NonNull TextView tvNombreArticles, @NonNull TextView tvNumeroDocument) {
    this.rootView = rootView;
    this.btnValiderReception = btnValiderReception;
    this.emptyStateLayout = emptyStateLayout;
    this.etFournisseurNom = etFournisseurNom;
    this.progressBar = progressBar;
    this.recyclerViewArticles = recyclerViewArticles;
    this.toolbar = toolbar;
    this.tvDateDocument = tvDateDocument;
    this.tvNbARecevoir = tvNbARecevoir;
    this.tvNbMisAJour = tvNbMisAJour;
    this.tvNbNouveaux = tvNbNouveaux;
    this.tvNombreArticles = tvNombreArticles;
    this.tvNumeroDocument = tvNumeroDocument;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReceptionMarchandiseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is left detached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceptionMarchandiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root while the parent, if any, still supplies layout
    // parameters; attaching happens by hand below.
    View root = inflater.inflate(R.layout.activity_reception_marchandise, parent, false);
    // Passing true requires a non-null parent, because the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReceptionMarchandiseBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    // Lookups run in field order, and each sets id before it searches. If both progressBar and
    // tvNbNouveaux are absent, only progressBar is reported.
    missingId: {
      id = R.id.btnValiderReception;
      MaterialButton btnValiderReception = ViewBindings.findChildViewById(rootView, id);
      if (btnValiderReception == null) {
        break missingId;
      }

      id = R.id.emptyStateLayout;
      LinearLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = R.id.etFournisseurNom;
      TextInputEditText etFournisseurNom = ViewBindings.findChildViewById(rootView, id);
      if (etFournisseurNom == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewArticles;
      RecyclerView recyclerViewArticles = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewArticles == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDateDocument;
      TextView tvDateDocument = ViewBindings.findChildViewById(rootView, id);
      if (tvDateDocument == null) {
        break missingId;
      }

      id = R.id.tvNbARecevoir;
      TextView tvNbARecevoir = ViewBindings.findChildViewById(rootView, id);
      if (tvNbARecevoir == null) {
        break missingId;
      }

      id = R.id.tvNbMisAJour;
      TextView tvNbMisAJour = ViewBindings.findChildViewById(rootView, id);
      if (tvNbMisAJour == null) {
        break missingId;
      }

      id = R.id.tvNbNouveaux;
      TextView tvNbNouveaux = ViewBindings.findChildViewById(rootView, id);
      if (tvNbNouveaux == null) {
        break missingId;
      }

      id = R.id.tvNombreArticles;
      TextView tvNombreArticles = ViewBindings.findChildViewById(rootView, id);
      if (tvNombreArticles == null) {
        break missingId;
      }

      id = R.id.tvNumeroDocument;
      TextView tvNumeroDocument = ViewBindings.findChildViewById(rootView, id);
      if (tvNumeroDocument == null) {
        break missingId;
      }

      // The cast requires the root to be a CoordinatorLayout. Any other root type throws
      // ClassCastException here after every child was found.
      return new ActivityReceptionMarchandiseBinding((CoordinatorLayout) rootView,
          btnValiderReception, emptyStateLayout, etFournisseurNom, progressBar,
          recyclerViewArticles, toolbar, tvDateDocument, tvNbARecevoir, tvNbMisAJour, tvNbNouveaux,
          tvNombreArticles, tvNumeroDocument);
    }
    // Reached only through a break. For a missing recyclerViewArticles the message ends with
    // ":id/recyclerViewArticles", the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
