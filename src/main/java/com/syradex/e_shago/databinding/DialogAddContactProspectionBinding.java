/*
 * Holds typed references to the seventeen views of the dialog_add_contact_prospection layout:
 * three buttons, eleven text inputs, a rating bar, a dropdown-style text field and a title label.
 * Either inflate overload creates the layout and passes the root to bind. bind looks up each child
 * by id in field order and either returns a complete instance or throws, naming the first id it
 * could not find. The root must be a ScrollView, and all references are final once the instance
 * exists.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.syradex.e_shago.R;

public final class DialogAddContactProspectionBinding implements ViewBinding {
  /**
   * The ScrollView root returned by getRoot. It is the view handed to bind, not a child found by
   * id.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnCancel;

  /**
   * Typed as ImageButton, unlike btnCancel and btnSave, so MaterialButton-specific methods are not
   * available on it.
   */
  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final TextInputEditText etAdresse;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etEntreprise;

  @NonNull
  public final TextInputEditText etFonction;

  @NonNull
  public final TextInputEditText etMontantPotentiel;

  @NonNull
  public final TextInputEditText etNom;

  @NonNull
  public final TextInputEditText etNotes;

  @NonNull
  public final TextInputEditText etPrenom;

  @NonNull
  public final TextInputEditText etSource;

  @NonNull
  public final TextInputEditText etTelephone;

  @NonNull
  public final TextInputEditText etZone;

  /**
   * A RatingBar, whose value is a float read with getRating rather than text.
   */
  @NonNull
  public final RatingBar ratingInteret;

  /**
   * Typed as AutoCompleteTextView, so its choices are supplied through setAdapter and the chosen
   * entry is read as text with getText.
   */
  @NonNull
  public final AutoCompleteTextView spinnerStatut;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Private, so the only way to get an instance is through bind, which passes a non-null view for
   * every argument.
   */
  private DialogAddContactProspectionBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnCancel, @NonNull ImageButton btnClose,
      @NonNull MaterialButton btnSave, @NonNull TextInputEditText etAdresse,
      @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etEntreprise,
      @NonNull TextInputEditText etFonction, @NonNull TextInputEditText etMontantPotentiel,
      @NonNull TextInputEditText etNom, @NonNull TextInputEditText etNotes,
      @NonNull TextInputEditText etPrenom, @NonNull TextInputEditText etSource,
      @NonNull TextInputEditText etTelephone, @NonNull TextInputEditText etZone,
      @NonNull RatingBar ratingInteret, @NonNull AutoCompleteTextView spinnerStatut,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnSave = btnSave;
    this.etAdresse = etAdresse;
    this.etEmail = etEmail;
    this.etEntreprise = etEntreprise;
    this.etFonction = etFonction;
    this.etMontantPotentiel = etMontantPotentiel;
    this.etNom = etNom;
    this.etNotes = etNotes;
    this.etPrenom = etPrenom;
    this.etSource = etSource;
    this.etTelephone = etTelephone;
    this.etZone = etZone;
    this.ratingInteret = ratingInteret;
    this.spinnerStatut = spinnerStatut;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddContactProspectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without parent layout params and returned
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddContactProspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the layout's own root, which bind expects.
    // Attaching happens separately below, and the parent still shapes the layout params.
    View root = inflater.inflate(R.layout.dialog_add_contact_prospection, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddContactProspectionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the one to report.
    int id;
    missingId: {
      id = R.id.btnCancel;
      // findChildViewById searches below rootView for the id. Each of the seventeen lookups
      // follows the field order, and the first null ends the block.
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etAdresse;
      TextInputEditText etAdresse = ViewBindings.findChildViewById(rootView, id);
      if (etAdresse == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etEntreprise;
      TextInputEditText etEntreprise = ViewBindings.findChildViewById(rootView, id);
      if (etEntreprise == null) {
        break missingId;
      }

      id = R.id.etFonction;
      TextInputEditText etFonction = ViewBindings.findChildViewById(rootView, id);
      if (etFonction == null) {
        break missingId;
      }

      id = R.id.etMontantPotentiel;
      TextInputEditText etMontantPotentiel = ViewBindings.findChildViewById(rootView, id);
      if (etMontantPotentiel == null) {
        break missingId;
      }

      id = R.id.etNom;
      TextInputEditText etNom = ViewBindings.findChildViewById(rootView, id);
      if (etNom == null) {
        break missingId;
      }

      id = R.id.etNotes;
      TextInputEditText etNotes = ViewBindings.findChildViewById(rootView, id);
      if (etNotes == null) {
        break missingId;
      }

      id = R.id.etPrenom;
      TextInputEditText etPrenom = ViewBindings.findChildViewById(rootView, id);
      if (etPrenom == null) {
        break missingId;
      }

      id = R.id.etSource;
      TextInputEditText etSource = ViewBindings.findChildViewById(rootView, id);
      if (etSource == null) {
        break missingId;
      }

      id = R.id.etTelephone;
      TextInputEditText etTelephone = ViewBindings.findChildViewById(rootView, id);
      if (etTelephone == null) {
        break missingId;
      }

      id = R.id.etZone;
      TextInputEditText etZone = ViewBindings.findChildViewById(rootView, id);
      if (etZone == null) {
        break missingId;
      }

      id = R.id.ratingInteret;
      RatingBar ratingInteret = ViewBindings.findChildViewById(rootView, id);
      if (ratingInteret == null) {
        break missingId;
      }

      id = R.id.spinnerStatut;
      AutoCompleteTextView spinnerStatut = ViewBindings.findChildViewById(rootView, id);
      if (spinnerStatut == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a root that is not a ScrollView, even
      // when all seventeen children were found.
      return new DialogAddContactProspectionBinding((ScrollView) rootView, btnCancel, btnClose,
          btnSave, etAdresse, etEmail, etEntreprise, etFonction, etMontantPotentiel, etNom, etNotes,
          etPrenom, etSource, etTelephone, etZone, ratingInteret, spinnerStatut, tvDialogTitle);
    }
    // Only the first missing view is named. If btnSave and tvDialogTitle are both absent, the
    // lookups stop at btnSave, so only its name appears, and tvDialogTitle is reported only after
    // btnSave exists.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partly filled binding, so every field of a returned instance
    // is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
