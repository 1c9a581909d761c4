/*
 * Maps the dialog_depense_details layout to fifteen typed fields: three MaterialButtons, two
 * LinearLayout sections and ten TextViews under a NestedScrollView root. A caller inflates or
 * binds once, then fills the text views and wires the buttons through the fields. bind fails fast
 * with a NullPointerException naming the first view it cannot find, so a layout that loses or
 * renames one of these IDs fails when bound, not later when a field is used.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syradex.e_shago.R;

public final class DialogDepenseDetailsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it holds the root after the cast to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnFermer;

  @NonNull
  public final MaterialButton btnModifier;

  @NonNull
  public final MaterialButton btnVoirPieces;

  @NonNull
  public final LinearLayout layoutEcheance;

  @NonNull
  public final LinearLayout layoutPiecesJointes;

  @NonNull
  public final TextView tvBeneficiaire;

  @NonNull
  public final TextView tvCategorie;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvEcheance;

  @NonNull
  public final TextView tvModePaiement;

  @NonNull
  public final TextView tvMontant;

  @NonNull
  public final TextView tvNbPieces;

  @NonNull
  public final TextView tvStatut;

  @NonNull
  public final TextView tvTitre;

  /**
   * Stores references only; no view is changed here, so text, visibility and listeners stay as the
   * layout defined them until the caller sets them.
   */
  private DialogDepenseDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnFermer, @NonNull MaterialButton btnModifier,
      @NonNull MaterialButton btnVoirPieces, @NonNull LinearLayout layoutEcheance,
      @NonNull LinearLayout layoutPiecesJointes, @NonNull TextView tvBeneficiaire,
      @NonNull TextView tvCategorie, @NonNull TextView tvDate, @NonNull TextView tvDescription,
      @NonNull TextView tvEcheance, @NonNull TextView tvModePaiement, @NonNull TextView tvMontant,
      @NonNull TextView tvNbPieces, @NonNull TextView tvStatut, @NonNull TextView tvTitre) {
    this.rootView = rootView;
    this.btnFermer = btnFermer;
    this.btnModifier = btnModifier;
    this.btnVoirPieces = btnVoirPieces;
    this.layoutEcheance = layoutEcheance;
    this.layoutPiecesJointes = layoutPiecesJointes;
    this.tvBeneficiaire = tvBeneficiaire;
    this.tvCategorie = tvCategorie;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.tvEcheance = tvEcheance;
    this.tvModePaiement = tvModePaiement;
    this.tvMontant = tvMontant;
    this.tvNbPieces = tvNbPieces;
    this.tvStatut = tvStatut;
    this.tvTitre = tvTitre;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDepenseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDepenseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is accepted here, but the root then gets no layout parameters from a parent.
    View root = inflater.inflate(R.layout.dialog_depense_details, parent, false);
    // Attaching by hand after inflating keeps root as the layout's own root; a true attachToParent
    // with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDepenseDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Searches the fifteen IDs in field order, writing each into id first. Example: if
    // layoutPiecesJointes is missing, the three buttons and layoutEcheance are found, the break
    // occurs with id equal to R.id.layoutPiecesJointes, and the ten text views are never looked
    // up.
    missingId: {
      id = R.id.btnFermer;
      MaterialButton btnFermer = ViewBindings.findChildViewById(rootView, id);
      if (btnFermer == null) {
        break missingId;
      }

      id = R.id.btnModifier;
      MaterialButton btnModifier = ViewBindings.findChildViewById(rootView, id);
      if (btnModifier == null) {
        break missingId;
      }

      id = R.id.btnVoirPieces;
      MaterialButton btnVoirPieces = ViewBindings.findChildViewById(rootView, id);
      if (btnVoirPieces == null) {
        break missingId;
      }

      id = R.id.layoutEcheance;
      LinearLayout layoutEcheance = ViewBindings.findChildViewById(rootView, id);
      if (layoutEcheance == null) {
        break missingId;
      }

      id = R.id.layoutPiecesJointes;
      LinearLayout layoutPiecesJointes = ViewBindings.findChildViewById(rootView, id);
      if (layoutPiecesJointes == null) {
        break missingId;
      }

      id = R.id.tvBeneficiaire;
      TextView tvBeneficiaire = ViewBindings.findChildViewById(rootView, id);
      if (tvBeneficiaire == null) {
        break missingId;
      }

      id = R.id.tvCategorie;
      TextView tvCategorie = ViewBindings.findChildViewById(rootView, id);
      if (tvCategorie == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvEcheance;
      TextView tvEcheance = ViewBindings.findChildViewById(rootView, id);
      if (tvEcheance == null) {
        break missingId;
      }

      id = R.id.tvModePaiement;
      TextView tvModePaiement = ViewBindings.findChildViewById(rootView, id);
      if (tvModePaiement == null) {
        break missingId;
      }

      id = R.id.tvMontant;
      TextView tvMontant = ViewBindings.findChildViewById(rootView, id);
      if (tvMontant == null) {
        break missingId;
      }

      id = R.id.tvNbPieces;
      TextView tvNbPieces = ViewBindings.findChildViewById(rootView, id);
      if (tvNbPieces == null) {
        break missingId;
      }

      id = R.id.tvStatut;
      TextView tvStatut = ViewBindings.findChildViewById(rootView, id);
      if (tvStatut == null) {
        break missingId;
      }

      id = R.id.tvTitre;
      TextView tvTitre = ViewBindings.findChildViewById(rootView, id);
      if (tvTitre == null) {
        break missingId;
      }

      // Runs only when every lookup returned a view. The cast throws ClassCastException if the
      // root is not a NestedScrollView.
      return new DialogDepenseDetailsBinding((NestedScrollView) rootView, btnFermer, btnModifier,
          btnVoirPieces, layoutEcheance, layoutPiecesJointes, tvBeneficiaire, tvCategorie, tvDate,
          tvDescription, tvEcheance, tvModePaiement, tvMontant, tvNbPieces, tvStatut, tvTitre);
    }
    // Converts the ID into a name such as com.syradex.e_shago:id/tvTitre so the message points at
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that lacks a required view; no binding is returned in that case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
