/*
 * Holds typed references to the views of the dialog_add_projet layout, so callers reach each text
 * field, drop-down, button, switch and container without repeated ID lookups. Callers obtain an
 * instance through inflate, which builds the view tree from that layout and passes its root to
 * bind, or through bind on a tree they already hold. bind resolves every required child by ID and
 * hands all of them to the private constructor, so an instance exists only when the full set was
 * found. Otherwise it throws, naming the first absent ID. The root of the tree must be a
 * ScrollView, because bind casts it to one.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.syradex.e_shago.R;

/**
 * Every public field is final and set once in the constructor, so the references stay fixed for
 * the life of the instance and all point into the tree returned by getRoot.
 */
public final class DialogAddProjetBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed only through getRoot, which narrows the
   * ViewBinding return type to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each AutoCompleteTextView here and each TextInputLayout further down is found by its own ID in
   * bind; neither is derived from the other, so the layout must give both an ID.
   */
  @NonNull
  public final AutoCompleteTextView actvCategorie;

  @NonNull
  public final AutoCompleteTextView actvPriorite;

  @NonNull
  public final AutoCompleteTextView actvRappel;

  @NonNull
  public final MaterialButton btnAnnuler;

  @NonNull
  public final MaterialButton btnSauvegarder;

  @NonNull
  public final TextInputEditText etDateDebut;

  @NonNull
  public final TextInputEditText etDateFin;

  @NonNull
  public final TextInputEditText etDescription;

  @NonNull
  public final TextInputEditText etHeureDebut;

  @NonNull
  public final TextInputEditText etHeureFin;

  @NonNull
  public final TextInputEditText etLieu;

  @NonNull
  public final TextInputEditText etResponsable;

  @NonNull
  public final TextInputEditText etTitre;

  /**
   * Typed only as LinearLayout; bind requires a view with this ID to exist but does not look at
   * its children.
   */
  @NonNull
  public final LinearLayout layoutCouleurs;

  @NonNull
  public final SwitchMaterial switchRappel;

  @NonNull
  public final TextInputLayout tilCategorie;

  @NonNull
  public final TextInputLayout tilDescription;

  @NonNull
  public final TextInputLayout tilPriorite;

  @NonNull
  public final TextInputLayout tilRappel;

  @NonNull
  public final TextInputLayout tilTitre;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before calling this.
   */
  private DialogAddProjetBinding(@NonNull ScrollView rootView,
      @NonNull AutoCompleteTextView actvCategorie, @NonNull AutoCompleteTextView actvPriorite,
      @NonNull AutoCompleteTextView actvRappel, @NonNull MaterialButton btnAnnuler,
      @NonNull MaterialButton btnSauvegarder, @NonNull TextInputEditText etDateDebut,
      @NonNull TextInputEditText etDateFin, @NonNull TextInputEditText etDescription,
      @NonNull TextInputEditText etHeureDebut, @NonNull TextInputEditText etHeureFin,
      @NonNull TextInputEditText etLieu, @NonNull TextInputEditText etResponsable,
      @NonNull TextInputEditText etTitre, @NonNull LinearLayout layoutCouleurs,
      @NonNull SwitchMaterial switchRappel, @NonNull TextInputLayout tilCategorie,
      @NonNull TextInputLayout tilDescription, @NonNull TextInputLayout tilPriorite,
      @NonNull TextInputLayout tilRappel, @NonNull TextInputLayout tilTitre) {
    this.rootView = rootView;
    this.actvCategorie = actvCategorie;
    this.actvPriorite = actvPriorite;
    this.actvRappel = actvRappel;
    this.btnAnnuler = btnAnnuler;
    this.btnSauvegarder = btnSauvegarder;
    this.etDateDebut = etDateDebut;
    this.etDateFin = etDateFin;
    this.etDescription = etDescription;
    this.etHeureDebut = etHeureDebut;
    this.etHeureFin = etHeureFin;
    this.etLieu = etLieu;
    this.etResponsable = etResponsable;
    this.etTitre = etTitre;
    this.layoutCouleurs = layoutCouleurs;
    this.switchRappel = switchRappel;
    this.tilCategorie = tilCategorie;
    this.tilDescription = tilDescription;
    this.tilPriorite = tilPriorite;
    this.tilRappel = tilRappel;
    this.tilTitre = tilTitre;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root detached, so the caller must place getRoot() into
   * a dialog or container itself.
   */
  @NonNull
  public static DialogAddProjetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddProjetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches by hand below, so bind receives the
    // layout's own root rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.dialog_add_projet, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout; if it is not a ScrollView, all lookups can succeed
   * and the cast in the return still throws ClassCastException.
   */
  @NonNull
  public static DialogAddProjetBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // The labeled block lets any failed lookup leave at once with id still holding the ID being
    // searched, so the error path below needs no per-view branch.
    missingId: {
      id = R.id.actvCategorie;
      // The generic result is cast to the declared type at this call, so a view with this ID of
      // another type raises ClassCastException instead of reaching the null check.
      AutoCompleteTextView actvCategorie = ViewBindings.findChildViewById(rootView, id);
      if (actvCategorie == null) {
        break missingId;
      }

      id = R.id.actvPriorite;
      AutoCompleteTextView actvPriorite = ViewBindings.findChildViewById(rootView, id);
      if (actvPriorite == null) {
        break missingId;
      }

      id = R.id.actvRappel;
      AutoCompleteTextView actvRappel = ViewBindings.findChildViewById(rootView, id);
      if (actvRappel == null) {
        break missingId;
      }

      id = R.id.btnAnnuler;
      MaterialButton btnAnnuler = ViewBindings.findChildViewById(rootView, id);
      if (btnAnnuler == null) {
        break missingId;
      }

      id = R.id.btnSauvegarder;
      MaterialButton btnSauvegarder = ViewBindings.findChildViewById(rootView, id);
      if (btnSauvegarder == null) {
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

      id = R.id.etHeureDebut;
      TextInputEditText etHeureDebut = ViewBindings.findChildViewById(rootView, id);
      if (etHeureDebut == null) {
        break missingId;
      }

      id = R.id.etHeureFin;
      TextInputEditText etHeureFin = ViewBindings.findChildViewById(rootView, id);
      if (etHeureFin == null) {
        break missingId;
      }

      id = R.id.etLieu;
      TextInputEditText etLieu = ViewBindings.findChildViewById(rootView, id);
      if (etLieu == null) {
        break missingId;
      }

      id = R.id.etResponsable;
      TextInputEditText etResponsable = ViewBindings.findChildViewById(rootView, id);
      if (etResponsable == null) {
        break missingId;
      }

      id = R.id.etTitre;
      TextInputEditText etTitre = ViewBindings.findChildViewById(rootView, id);
      if (etTitre == null) {
        break missingId;
      }

      id = R.id.layoutCouleurs;
      LinearLayout layoutCouleurs = ViewBindings.findChildViewById(rootView, id);
      if (layoutCouleurs == null) {
        break missingId;
      }

      id = R.id.switchRappel;
      SwitchMaterial switchRappel = ViewBindings.findChildViewById(rootView, id);
      if (switchRappel == null) {
        break missingId;
      }

      id = R.id.tilCategorie;
      TextInputLayout tilCategorie = ViewBindings.findChildViewById(rootView, id);
      if (tilCategorie == null) {
        break missingId;
      }

      id = R.id.tilDescription;
      TextInputLayout tilDescription = ViewBindings.findChildViewById(rootView, id);
      if (tilDescription == null) {
        break missingId;
      }

      id = R.id.tilPriorite;
      TextInputLayout tilPriorite = ViewBindings.findChildViewById(rootView, id);
      if (tilPriorite == null) {
        break missingId;
      }

      id = R.id.tilRappel;
      TextInputLayout tilRappel = ViewBindings.findChildViewById(rootView, id);
      if (tilRappel == null) {
        break missingId;
      }

      id = R.id.tilTitre;
      TextInputLayout tilTitre = ViewBindings.findChildViewById(rootView, id);
      if (tilTitre == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null.
      return new DialogAddProjetBinding((ScrollView) rootView, actvCategorie, actvPriorite,
          actvRappel, btnAnnuler, btnSauvegarder, etDateDebut, etDateFin, etDescription,
          etHeureDebut, etHeureFin, etLieu, etResponsable, etTitre, layoutCouleurs, switchRappel,
          tilCategorie, tilDescription, tilPriorite, tilRappel, tilTitre);
    }
    // getResourceName turns the numeric ID into its full resource name; a missing etLieu, for
    // example, is reported with a name ending in id/etLieu, not as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException, so any mismatch between this class and the layout surfaces
    // on the first bind, not later on field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
