/*
 * Holds typed references to the views of the dialog_add_prospection layout: text fields for
 * amounts, objectives, dates and notes, a drop-down, a switch with its minutes field, a colour
 * card and row, a title and three buttons. Callers obtain an instance through inflate, which
 * builds the tree from the layout and passes its root to bind, or through bind on a tree they
 * already hold. bind looks up each required child by ID in a fixed order and constructs the object
 * only after all twenty-three are found. If one is absent it throws with that view's resource
 * name. The root must be a ScrollView, since bind casts it.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.syradex.e_shago.R;

/**
 * All public fields are final and assigned once by the private constructor, so they keep pointing
 * at the same views inside the tree that getRoot returns for as long as the instance lives.
 */
public final class DialogAddProspectionBinding implements ViewBinding {
  /**
   * Top of the inflated tree; private, with getRoot as its only accessor, whose return type is
   * narrowed from View to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnCancel;

  /**
   * Declared as ImageButton while btnCancel and btnSave are MaterialButton, so the layout entries
   * must match these exact types or bind fails on the cast.
   */
  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final MaterialButton btnSave;

  /**
   * Typed only as CardView; bind checks that a view with this ID exists but reads nothing from it.
   */
  @NonNull
  public final CardView cardCouleur;

  @NonNull
  public final TextInputEditText etBudget;

  @NonNull
  public final TextInputEditText etDateDebut;

  @NonNull
  public final TextInputEditText etDateFin;

  @NonNull
  public final TextInputEditText etDescription;

  @NonNull
  public final TextInputEditText etEquipe;

  @NonNull
  public final TextInputEditText etLogistique;

  @NonNull
  public final TextInputEditText etMontantEstime;

  @NonNull
  public final TextInputEditText etNotes;

  @NonNull
  public final TextInputEditText etObjectifContacts;

  @NonNull
  public final TextInputEditText etObjectifRdv;

  @NonNull
  public final TextInputEditText etObjectifVentes;

  @NonNull
  public final TextInputEditText etRappelMinutes;

  @NonNull
  public final TextInputEditText etTitre;

  @NonNull
  public final TextInputEditText etZones;

  @NonNull
  public final LinearLayout layoutCouleurs;

  /**
   * A TextInputLayout found by its own ID, separate from etRappelMinutes; the layout must give
   * both the container and its text field an ID.
   */
  @NonNull
  public final TextInputLayout layoutRappelMinutes;

  /**
   * Typed as AutoCompleteTextView, so the view with this ID in the layout must be one or a
   * subclass, or the lookup in bind throws.
   */
  @NonNull
  public final AutoCompleteTextView spinnerType;

  @NonNull
  public final SwitchMaterial switchRappel;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Private so that an instance can only come from bind, after every argument has passed its null
   * check.
   */
  private DialogAddProspectionBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnCancel, @NonNull ImageButton btnClose,
      @NonNull MaterialButton btnSave, @NonNull CardView cardCouleur,
      @NonNull TextInputEditText etBudget, @NonNull TextInputEditText etDateDebut,
      @NonNull TextInputEditText etDateFin, @NonNull TextInputEditText etDescription,
      @NonNull TextInputEditText etEquipe, @NonNull TextInputEditText etLogistique,
      @NonNull TextInputEditText etMontantEstime, @NonNull TextInputEditText etNotes,
      @NonNull TextInputEditText etObjectifContacts, @NonNull TextInputEditText etObjectifRdv,
      @NonNull TextInputEditText etObjectifVentes, @NonNull TextInputEditText etRappelMinutes,
      @NonNull TextInputEditText etTitre, @NonNull TextInputEditText etZones,
      @NonNull LinearLayout layoutCouleurs, @NonNull TextInputLayout layoutRappelMinutes,
      @NonNull AutoCompleteTextView spinnerType, @NonNull SwitchMaterial switchRappel,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnSave = btnSave;
    this.cardCouleur = cardCouleur;
    this.etBudget = etBudget;
    this.etDateDebut = etDateDebut;
    this.etDateFin = etDateFin;
    this.etDescription = etDescription;
    this.etEquipe = etEquipe;
    this.etLogistique = etLogistique;
    this.etMontantEstime = etMontantEstime;
    this.etNotes = etNotes;
    this.etObjectifContacts = etObjectifContacts;
    this.etObjectifRdv = etObjectifRdv;
    this.etObjectifVentes = etObjectifVentes;
    this.etRappelMinutes = etRappelMinutes;
    this.etTitre = etTitre;
    this.etZones = etZones;
    this.layoutCouleurs = layoutCouleurs;
    this.layoutRappelMinutes = layoutRappelMinutes;
    this.spinnerType = spinnerType;
    this.switchRappel = switchRappel;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and leaves the root detached; the caller must add getRoot() to a
   * dialog or container itself.
   */
  @NonNull
  public static DialogAddProspectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddProspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here and honoured by hand below, so bind always gets the
    // layout's own root and not the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.dialog_add_prospection, parent, false);
    // When attachToParent is true, parent must be non-null, as it is used directly here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout; a root that is not a ScrollView gets through every
   * lookup and then fails on the cast in the return with ClassCastException.
   */
  @NonNull
  public static DialogAddProspectionBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Leaving this labeled block early skips the constructor call and carries the current value of
    // id to the error path, so one throw site serves all twenty-three lookups.
    missingId: {
      id = R.id.btnCancel;
      // The lookup's generic return is cast to MaterialButton at this call, so a view with this ID
      // of another type throws ClassCastException rather than returning null.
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

      id = R.id.cardCouleur;
      CardView cardCouleur = ViewBindings.findChildViewById(rootView, id);
      if (cardCouleur == null) {
        break missingId;
      }

      id = R.id.etBudget;
      TextInputEditText etBudget = ViewBindings.findChildViewById(rootView, id);
      if (etBudget == null) {
        break missingId;
      }

      id = R.id.etDateDebut;
      TextInputEditText etDateDebut = ViewBindings.findChildViewById(rootView, id);
      if (etDateDebut == null) {
        break missingId;
      }

      id = R.id.etDateFin;
      TextInputEditText etDateFin = ViewBindings.findChildViewById(rootView, id);
      if (etDateFin == null) {
        break missingId;
      }

      id = R.id.etDescription;
      TextInputEditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.etEquipe;
      TextInputEditText etEquipe = ViewBindings.findChildViewById(rootView, id);
      if (etEquipe == null) {
        break missingId;
      }

      id = R.id.etLogistique;
      TextInputEditText etLogistique = ViewBindings.findChildViewById(rootView, id);
      if (etLogistique == null) {
        break missingId;
      }

      id = R.id.etMontantEstime;
      TextInputEditText etMontantEstime = ViewBindings.findChildViewById(rootView, id);
      if (etMontantEstime == null) {
        break missingId;
      }

      id = R.id.etNotes;
      TextInputEditText etNotes = ViewBindings.findChildViewById(rootView, id);
      if (etNotes == null) {
        break missingId;
      }

      id = R.id.etObjectifContacts;
      TextInputEditText etObjectifContacts = ViewBindings.findChildViewById(rootView, id);
      if (etObjectifContacts == null) {
        break missingId;
      }

      id = R.id.etObjectifRdv;
      TextInputEditText etObjectifRdv = ViewBindings.findChildViewById(rootView, id);
      if (etObjectifRdv == null) {
        break missingId;
      }

      id = R.id.etObjectifVentes;
      TextInputEditText etObjectifVentes = ViewBindings.findChildViewById(rootView, id);
      if (etObjectifVentes == null) {
        break missingId;
      }

      id = R.id.etRappelMinutes;
      TextInputEditText etRappelMinutes = ViewBindings.findChildViewById(rootView, id);
      if (etRappelMinutes == null) {
        break missingId;
      }

      id = R.id.etTitre;
      TextInputEditText etTitre = ViewBindings.findChildViewById(rootView, id);
      if (etTitre == null) {
        break missingId;
      }

      id = R.id.etZones;
      TextInputEditText etZones = ViewBindings.findChildViewById(rootView, id);
      if (etZones == null) {
        break missingId;
      }

      id = R.id.layoutCouleurs;
      LinearLayout layoutCouleurs = ViewBindings.findChildViewById(rootView, id);
      if (layoutCouleurs == null) {
        break missingId;
      }

      id = R.id.layoutRappelMinutes;
      TextInputLayout layoutRappelMinutes = ViewBindings.findChildViewById(rootView, id);
      if (layoutRappelMinutes == null) {
        break missingId;
      }

      // The lookup order follows the constructor's parameter order; if several views are missing,
      // only the one checked first is reported, e.g. with both etZones and spinnerType absent,
      // etZones is named.
      id = R.id.spinnerType;
      AutoCompleteTextView spinnerType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerType == null) {
        break missingId;
      }

      id = R.id.switchRappel;
      SwitchMaterial switchRappel = ViewBindings.findChildViewById(rootView, id);
      if (switchRappel == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Runs only when all twenty-three lookups found their view.
      return new DialogAddProspectionBinding((ScrollView) rootView, btnCancel, btnClose, btnSave,
          cardCouleur, etBudget, etDateDebut, etDateFin, etDescription, etEquipe, etLogistique,
          etMontantEstime, etNotes, etObjectifContacts, etObjectifRdv, etObjectifVentes,
          etRappelMinutes, etTitre, etZones, layoutCouleurs, layoutRappelMinutes, spinnerType,
          switchRappel, tvDialogTitle);
    }
    // getResourceName gives the full resource name for the ID; a missing etBudget, for instance,
    // appears in the message as a name ending in id/etBudget.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException signals a mismatch between this class and the layout on the first
    // bind, before any caller touches a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
