/*
 * Holds typed references to the seventeen views of the dialog_add_depense layout: four buttons,
 * six text inputs, two container layouts, three dropdown-style text fields, a switch and a title
 * label. The inflate overloads create the layout and hand its root to bind. bind resolves each
 * child by id in field order and either returns a complete instance or throws, naming the first id
 * not found. The root must be a NestedScrollView, and the references are final, so nothing in the
 * instance changes after bind returns.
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
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.syradex.e_shago.R;

public final class DialogAddDepenseBinding implements ViewBinding {
  /**
   * The NestedScrollView root returned by getRoot. It is the view passed to bind, not a child
   * found by id.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnAddPiece;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnDateEcheance;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final TextInputEditText etBeneficiaire;

  @NonNull
  public final TextInputEditText etDescription;

  @NonNull
  public final TextInputEditText etMontant;

  @NonNull
  public final TextInputEditText etRappelJours;

  @NonNull
  public final TextInputEditText etReference;

  @NonNull
  public final TextInputEditText etTitre;

  /**
   * Exposed as a LinearLayout, so callers can add or remove child views and change its visibility
   * through the ViewGroup and View APIs.
   */
  @NonNull
  public final LinearLayout layoutPiecesJointes;

  /**
   * Also a LinearLayout container, reached the same way as layoutPiecesJointes.
   */
  @NonNull
  public final LinearLayout layoutPlanification;

  /**
   * The three fields of this type take their choices through setAdapter and report the chosen
   * entry as text with getText.
   */
  @NonNull
  public final MaterialAutoCompleteTextView spinnerCategorie;

  @NonNull
  public final MaterialAutoCompleteTextView spinnerFrequence;

  @NonNull
  public final MaterialAutoCompleteTextView spinnerModePaiement;

  /**
   * A SwitchMaterial, whose state is read with isChecked and watched with
   * setOnCheckedChangeListener.
   */
  @NonNull
  public final SwitchMaterial switchPlanifiee;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Private, so instances exist only through bind, after all seventeen lookups have produced
   * non-null views.
   */
  private DialogAddDepenseBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnAddPiece, @NonNull MaterialButton btnCancel,
      @NonNull MaterialButton btnDateEcheance, @NonNull MaterialButton btnSave,
      @NonNull TextInputEditText etBeneficiaire, @NonNull TextInputEditText etDescription,
      @NonNull TextInputEditText etMontant, @NonNull TextInputEditText etRappelJours,
      @NonNull TextInputEditText etReference, @NonNull TextInputEditText etTitre,
      @NonNull LinearLayout layoutPiecesJointes, @NonNull LinearLayout layoutPlanification,
      @NonNull MaterialAutoCompleteTextView spinnerCategorie,
      @NonNull MaterialAutoCompleteTextView spinnerFrequence,
      @NonNull MaterialAutoCompleteTextView spinnerModePaiement,
      @NonNull SwitchMaterial switchPlanifiee, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnAddPiece = btnAddPiece;
    this.btnCancel = btnCancel;
    this.btnDateEcheance = btnDateEcheance;
    this.btnSave = btnSave;
    this.etBeneficiaire = etBeneficiaire;
    this.etDescription = etDescription;
    this.etMontant = etMontant;
    this.etRappelJours = etRappelJours;
    this.etReference = etReference;
    this.etTitre = etTitre;
    this.layoutPiecesJointes = layoutPiecesJointes;
    this.layoutPlanification = layoutPlanification;
    this.spinnerCategorie = spinnerCategorie;
    this.spinnerFrequence = spinnerFrequence;
    this.spinnerModePaiement = spinnerModePaiement;
    this.switchPlanifiee = switchPlanifiee;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddDepenseBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root has no parent layout params and is left detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddDepenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is false, so the returned view is the layout root
    // that bind needs. Attaching, when requested, is done separately on the next lines.
    View root = inflater.inflate(R.layout.dialog_add_depense, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddDepenseBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the one to report.
    int id;
    missingId: {
      id = R.id.btnAddPiece;
      // Looks for the id among rootView's descendants. The lookups run in field order, and a null
      // at any step jumps past the constructor call to the error path.
      MaterialButton btnAddPiece = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPiece == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDateEcheance;
      MaterialButton btnDateEcheance = ViewBindings.findChildViewById(rootView, id);
      if (btnDateEcheance == null) {
        break missingId;
      }

      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etBeneficiaire;
      TextInputEditText etBeneficiaire = ViewBindings.findChildViewById(rootView, id);
      if (etBeneficiaire == null) {
        break missingId;
      }

      id = R.id.etDescription;
      TextInputEditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.etMontant;
      TextInputEditText etMontant = ViewBindings.findChildViewById(rootView, id);
      if (etMontant == null) {
        break missingId;
      }

      id = R.id.etRappelJours;
      TextInputEditText etRappelJours = ViewBindings.findChildViewById(rootView, id);
      if (etRappelJours == null) {
        break missingId;
      }

      id = R.id.etReference;
      TextInputEditText etReference = ViewBindings.findChildViewById(rootView, id);
      if (etReference == null) {
        break missingId;
      }

      id = R.id.etTitre;
      TextInputEditText etTitre = ViewBindings.findChildViewById(rootView, id);
      if (etTitre == null) {
        break missingId;
      }

      id = R.id.layoutPiecesJointes;
      LinearLayout layoutPiecesJointes = ViewBindings.findChildViewById(rootView, id);
      if (layoutPiecesJointes == null) {
        break missingId;
      }

      id = R.id.layoutPlanification;
      LinearLayout layoutPlanification = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlanification == null) {
        break missingId;
      }

      id = R.id.spinnerCategorie;
      // The declared type must match the view in the layout, because findChildViewById returns a
      // generic type that is checked only at this assignment.
      MaterialAutoCompleteTextView spinnerCategorie = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCategorie == null) {
        break missingId;
      }

      id = R.id.spinnerFrequence;
      MaterialAutoCompleteTextView spinnerFrequence = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFrequence == null) {
        break missingId;
      }

      id = R.id.spinnerModePaiement;
      MaterialAutoCompleteTextView spinnerModePaiement = ViewBindings.findChildViewById(rootView, id);
      if (spinnerModePaiement == null) {
        break missingId;
      }

      id = R.id.switchPlanifiee;
      SwitchMaterial switchPlanifiee = ViewBindings.findChildViewById(rootView, id);
      if (switchPlanifiee == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The cast needs the root to be a NestedScrollView. Any other root type fails here with
      // ClassCastException after all lookups succeed.
      return new DialogAddDepenseBinding((NestedScrollView) rootView, btnAddPiece, btnCancel,
          btnDateEcheance, btnSave, etBeneficiaire, etDescription, etMontant, etRappelJours,
          etReference, etTitre, layoutPiecesJointes, layoutPlanification, spinnerCategorie,
          spinnerFrequence, spinnerModePaiement, switchPlanifiee, tvDialogTitle);
    }
    // Converts id into its full resource name. For example, if etMontant is the first absent view,
    // the six lookups before it succeed, id holds R.id.etMontant, and its name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning a partial binding, so callers never see a null field in a
    // returned instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
