/*
 * Gives typed access to the views of the activity_creance_facture layout. Either inflate overload
 * builds the view tree from that layout and hands its root to bind, which looks up every required
 * child by id and passes them all to the private constructor. The result is an immutable holder:
 * every field is final and set once, so a binding can only be obtained through inflate or bind. If
 * any child is absent, no binding is created and bind throws, naming the first missing id.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.syradex.e_shago.R;

public final class ActivityCreanceFactureBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its CoordinatorLayout type is enforced by the
   * cast in bind, not by the layout lookup.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Every public view field is non-null by construction, because bind reaches the constructor only
   * after each of its lookups returned a view.
   */
  @NonNull
  public final ImageButton btnDeselectioner;

  @NonNull
  public final MaterialButton btnRechercher;

  @NonNull
  public final MaterialButton btnScanQR;

  @NonNull
  public final MaterialButton btnValiderCreance;

  @NonNull
  public final MaterialCardView cardFactureSelectionnee;

  @NonNull
  public final MaterialCardView cardInfoClient;

  @NonNull
  public final MaterialCardView cardRecherche;

  @NonNull
  public final MaterialCardView cardResultats;

  @NonNull
  public final TextInputEditText etDateEcheance;

  @NonNull
  public final TextInputEditText etNotes;

  @NonNull
  public final TextInputEditText etRecherche;

  @NonNull
  public final TextInputEditText etTelephoneClient;

  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final RecyclerView recyclerViewResultats;

  @NonNull
  public final TextInputLayout tilDateEcheance;

  @NonNull
  public final TextInputLayout tilNotes;

  @NonNull
  public final TextInputLayout tilRecherche;

  @NonNull
  public final TextInputLayout tilTelephoneClient;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvAucunResultat;

  @NonNull
  public final TextView tvDateFacture;

  @NonNull
  public final TextView tvMontantFacture;

  @NonNull
  public final TextView tvNbArticles;

  @NonNull
  public final TextView tvNomClientFacture;

  @NonNull
  public final TextView tvNumeroFacture;

  @NonNull
  public final TextView tvTelClientFacture;

  @NonNull
  public final TextView tvTitreResultats;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor itself just stores the references.
   */
  private ActivityCreanceFactureBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton btnDeselectioner, @NonNull MaterialButton btnRechercher,
      @NonNull MaterialButton btnScanQR, @NonNull MaterialButton btnValiderCreance,
      @NonNull MaterialCardView cardFactureSelectionnee, @NonNull MaterialCardView cardInfoClient,
      @NonNull MaterialCardView cardRecherche, @NonNull MaterialCardView cardResultats,
      @NonNull TextInputEditText etDateEcheance, @NonNull TextInputEditText etNotes,
      @NonNull TextInputEditText etRecherche, @NonNull TextInputEditText etTelephoneClient,
      @NonNull FrameLayout loadingOverlay, @NonNull RecyclerView recyclerViewResultats,
      @NonNull TextInputLayout tilDateEcheance, @NonNull TextInputLayout tilNotes,
      @NonNull TextInputLayout tilRecherche, @NonNull TextInputLayout tilTelephoneClient,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvAucunResultat,
      @NonNull TextView tvDateFacture, @NonNull TextView tvMontantFacture,
      @NonNull TextView tvNbArticles, @NonNull TextView tvNomClientFacture,
      @NonNull TextView tvNumeroFacture, @NonNull TextView tvTelClientFacture,
      @NonNull TextView tvTitreResultats) {
    this.rootView = rootView;
    this.btnDeselectioner = btnDeselectioner;
    this.btnRechercher = btnRechercher;
    this.btnScanQR = btnScanQR;
    this.btnValiderCreance = btnValiderCreance;
    this.cardFactureSelectionnee = cardFactureSelectionnee;
    this.cardInfoClient = cardInfoClient;
    this.cardRecherche = cardRecherche;
    this.cardResultats = cardResultats;
    this.etDateEcheance = etDateEcheance;
    this.etNotes = etNotes;
    this.etRecherche = etRecherche;
    this.etTelephoneClient = etTelephoneClient;
    this.loadingOverlay = loadingOverlay;
    this.recyclerViewResultats = recyclerViewResultats;
    this.tilDateEcheance = tilDateEcheance;
    this.tilNotes = tilNotes;
    this.tilRecherche = tilRecherche;
    this.tilTelephoneClient = tilTelephoneClient;
    this.toolbar = toolbar;
    this.tvAucunResultat = tvAucunResultat;
    this.tvDateFacture = tvDateFacture;
    this.tvMontantFacture = tvMontantFacture;
    this.tvNbArticles = tvNbArticles;
    this.tvNomClientFacture = tvNomClientFacture;
    this.tvNumeroFacture = tvNumeroFacture;
    this.tvTelClientFacture = tvTelClientFacture;
    this.tvTitreResultats = tvTitreResultats;
  }

  /**
   * Returns the same root view that was inflated or passed to bind, so callers can install or
   * attach the whole tree through it.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the root gets no layout parameters from
   * any container until it is added somewhere.
   */
  @NonNull
  public static ActivityCreanceFactureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; otherwise the addView call below throws
   * a NullPointerException after inflation has already happened.
   */
  @NonNull
  public static ActivityCreanceFactureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching even when a parent is given, so the parent only
    // supplies layout parameters here; attaching is done separately below, which keeps root
    // pointing at the inflated layout root rather than at the parent.
    View root = inflater.inflate(R.layout.activity_creance_facture, parent, false);
    // Adding the view manually after inflation means the binding is built from the layout root in
    // both cases, whether or not it is attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast on the first absent view in the fixed order below, for example if tilNotes is
   * missing, none of the later ids are searched and the exception names tilNotes. Because each
   * lookup result is assigned to a typed local, a view of the wrong class under a matching id
   * causes a ClassCastException at that assignment instead of a null.
   */
  @NonNull
  public static ActivityCreanceFactureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labelled block lets every failed lookup jump to the single error path after it, so the
    // only way to return normally is to reach the constructor call with all twenty-seven child
    // views found.
    missingId: {
      id = R.id.btnDeselectioner;
      // findChildViewById searches the children of rootView, so a view with this id that lives
      // outside that subtree is not found and counts as missing.
      ImageButton btnDeselectioner = ViewBindings.findChildViewById(rootView, id);
      if (btnDeselectioner == null) {
        break missingId;
      }

      id = R.id.btnRechercher;
      MaterialButton btnRechercher = ViewBindings.findChildViewById(rootView, id);
      if (btnRechercher == null) {
        break missingId;
      }

      id = R.id.btnScanQR;
      MaterialButton btnScanQR = ViewBindings.findChildViewById(rootView, id);
      if (btnScanQR == null) {
        break missingId;
      }

      id = R.id.btnValiderCreance;
      MaterialButton btnValiderCreance = ViewBindings.findChildViewById(rootView, id);
      if (btnValiderCreance == null) {
        break missingId;
      }

      id = R.id.cardFactureSelectionnee;
      MaterialCardView cardFactureSelectionnee = ViewBindings.findChildViewById(rootView, id);
      if (cardFactureSelectionnee == null) {
        break missingId;
      }

      id = R.id.cardInfoClient;
      MaterialCardView cardInfoClient = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoClient == null) {
        break missingId;
      }

      id = R.id.cardRecherche;
      MaterialCardView cardRecherche = ViewBindings.findChildViewById(rootView, id);
      if (cardRecherche == null) {
        break missingId;
      }

      id = R.id.cardResultats;
      MaterialCardView cardResultats = ViewBindings.findChildViewById(rootView, id);
      if (cardResultats == null) {
        break missingId;
      }

      id = R.id.etDateEcheance;
      TextInputEditText etDateEcheance = ViewBindings.findChildViewById(rootView, id);
      if (etDateEcheance == null) {
        break missingId;
      }

      id = R.id.etNotes;
      TextInputEditText etNotes = ViewBindings.findChildViewById(rootView, id);
      if (etNotes == null) {
        break missingId;
      }

      id = R.id.etRecherche;
      TextInputEditText etRecherche = ViewBindings.findChildViewById(rootView, id);
      if (etRecherche == null) {
        break missingId;
      }

      id = R.id.etTelephoneClient;
      TextInputEditText etTelephoneClient = ViewBindings.findChildViewById(rootView, id);
      if (etTelephoneClient == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.recyclerViewResultats;
      RecyclerView recyclerViewResultats = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewResultats == null) {
        break missingId;
      }

      id = R.id.tilDateEcheance;
      TextInputLayout tilDateEcheance = ViewBindings.findChildViewById(rootView, id);
      if (tilDateEcheance == null) {
        break missingId;
      }

      id = R.id.tilNotes;
      TextInputLayout tilNotes = ViewBindings.findChildViewById(rootView, id);
      if (tilNotes == null) {
        break missingId;
      }

      id = R.id.tilRecherche;
      TextInputLayout tilRecherche = ViewBindings.findChildViewById(rootView, id);
      if (tilRecherche == null) {
        break missingId;
      }

      id = R.id.tilTelephoneClient;
      TextInputLayout tilTelephoneClient = ViewBindings.findChildViewById(rootView, id);
      if (tilTelephoneClient == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAucunResultat;
      TextView tvAucunResultat = ViewBindings.findChildViewById(rootView, id);
      if (tvAucunResultat == null) {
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

      id = R.id.tvNbArticles;
      TextView tvNbArticles = ViewBindings.findChildViewById(rootView, id);
      if (tvNbArticles == null) {
        break missingId;
      }

      id = R.id.tvNomClientFacture;
      TextView tvNomClientFacture = ViewBindings.findChildViewById(rootView, id);
      if (tvNomClientFacture == null) {
        break missingId;
      }

      id = R.id.tvNumeroFacture;
      TextView tvNumeroFacture = ViewBindings.findChildViewById(rootView, id);
      if (tvNumeroFacture == null) {
        break missingId;
      }

      id = R.id.tvTelClientFacture;
      TextView tvTelClientFacture = ViewBindings.findChildViewById(rootView, id);
      if (tvTelClientFacture == null) {
        break missingId;
      }

      id = R.id.tvTitreResultats;
      TextView tvTitreResultats = ViewBindings.findChildViewById(rootView, id);
      if (tvTitreResultats == null) {
        break missingId;
      }

      // The cast happens only after all lookups succeed, so a root that is not a CoordinatorLayout
      // but has every child still fails here with a ClassCastException rather than the
      // missing-view error.
      return new ActivityCreanceFactureBinding((CoordinatorLayout) rootView, btnDeselectioner,
          btnRechercher, btnScanQR, btnValiderCreance, cardFactureSelectionnee, cardInfoClient,
          cardRecherche, cardResultats, etDateEcheance, etNotes, etRecherche, etTelephoneClient,
          loadingOverlay, recyclerViewResultats, tilDateEcheance, tilNotes, tilRecherche,
          tilTelephoneClient, toolbar, tvAucunResultat, tvDateFacture, tvMontantFacture,
          tvNbArticles, tvNomClientFacture, tvNumeroFacture, tvTelClientFacture, tvTitreResultats);
    }
    // Reached only by a break, at which point id holds the id of the lookup that returned null;
    // getResourceName turns that integer into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException so the failure reads as a null view, with the resource name
    // appended to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
