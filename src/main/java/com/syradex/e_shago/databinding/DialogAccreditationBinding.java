/*
 * Gives typed references to the views of the dialog_accreditation layout: three buttons, a
 * container, fifteen SwitchMaterial toggles and a TextView. Both inflate methods end in bind,
 * which looks up twenty child views by ID in a fixed order. If every lookup succeeds, bind passes
 * them with the LinearLayout root to the private constructor; otherwise it throws at the first one
 * missing. Reading or changing the switch states is left to the callers that hold the returned
 * instance.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.syradex.e_shago.R;

/**
 * Exposes each view as a public final field, so callers read or set switch states directly on
 * these references with no further lookup.
 */
public final class DialogAccreditationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnCancelAccred and btnSaveAccred are MaterialButtons while btnCloseAccred is an ImageButton;
   * bind checks each type when it assigns the found view.
   */
  @NonNull
  public final MaterialButton btnCancelAccred;

  @NonNull
  public final ImageButton btnCloseAccred;

  @NonNull
  public final MaterialButton btnSaveAccred;

  /**
   * A LinearLayout found by its own ID; the switches are also looked up separately by their IDs,
   * so nothing here depends on which container holds them.
   */
  @NonNull
  public final LinearLayout layoutAccreditations;

  /**
   * All fifteen switch fields share the SwitchMaterial type, so if any of these IDs points at
   * another kind of view, bind fails with a ClassCastException.
   */
  @NonNull
  public final SwitchMaterial switchAjouterProduit;

  @NonNull
  public final SwitchMaterial switchBlocNotes;

  @NonNull
  public final SwitchMaterial switchBonLivraison;

  @NonNull
  public final SwitchMaterial switchCaisse;

  @NonNull
  public final SwitchMaterial switchCreances;

  @NonNull
  public final SwitchMaterial switchDepenses;

  @NonNull
  public final SwitchMaterial switchDocuments;

  @NonNull
  public final SwitchMaterial switchFactures;

  @NonNull
  public final SwitchMaterial switchGererProduits;

  @NonNull
  public final SwitchMaterial switchNotifications;

  @NonNull
  public final SwitchMaterial switchNouvelleVente;

  @NonNull
  public final SwitchMaterial switchParametres;

  @NonNull
  public final SwitchMaterial switchPlanning;

  @NonNull
  public final SwitchMaterial switchProspection;

  @NonNull
  public final SwitchMaterial switchRapports;

  /**
   * The only TextView in this binding; its value is set by callers, not by bind.
   */
  @NonNull
  public final TextView tvUserNameAccred;

  /**
   * Private and takes all twenty-one views; bind calls it only after the twenty lookups have each
   * returned a view.
   */
  private DialogAccreditationBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCancelAccred, @NonNull ImageButton btnCloseAccred,
      @NonNull MaterialButton btnSaveAccred, @NonNull LinearLayout layoutAccreditations,
      @NonNull SwitchMaterial switchAjouterProduit, @NonNull SwitchMaterial switchBlocNotes,
      @NonNull SwitchMaterial switchBonLivraison, @NonNull SwitchMaterial switchCaisse,
      @NonNull SwitchMaterial switchCreances, @NonNull SwitchMaterial switchDepenses,
      @NonNull SwitchMaterial switchDocuments, @NonNull SwitchMaterial switchFactures,
      @NonNull SwitchMaterial switchGererProduits, @NonNull SwitchMaterial switchNotifications,
      @NonNull SwitchMaterial switchNouvelleVente, @NonNull SwitchMaterial switchParametres,
      @NonNull SwitchMaterial switchPlanning, @NonNull SwitchMaterial switchProspection,
      @NonNull SwitchMaterial switchRapports, @NonNull TextView tvUserNameAccred) {
    this.rootView = rootView;
    this.btnCancelAccred = btnCancelAccred;
    this.btnCloseAccred = btnCloseAccred;
    this.btnSaveAccred = btnSaveAccred;
    this.layoutAccreditations = layoutAccreditations;
    this.switchAjouterProduit = switchAjouterProduit;
    this.switchBlocNotes = switchBlocNotes;
    this.switchBonLivraison = switchBonLivraison;
    this.switchCaisse = switchCaisse;
    this.switchCreances = switchCreances;
    this.switchDepenses = switchDepenses;
    this.switchDocuments = switchDocuments;
    this.switchFactures = switchFactures;
    this.switchGererProduits = switchGererProduits;
    this.switchNotifications = switchNotifications;
    this.switchNouvelleVente = switchNouvelleVente;
    this.switchParametres = switchParametres;
    this.switchPlanning = switchPlanning;
    this.switchProspection = switchProspection;
    this.switchRapports = switchRapports;
    this.tvUserNameAccred = tvUserNameAccred;
  }

  /**
   * Returns the same LinearLayout that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccreditationBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccreditationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so inflate returns the layout root, not the parent; bind must
    // receive that root for its lookups and for the LinearLayout cast.
    View root = inflater.inflate(R.layout.dialog_accreditation, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise a
      // NullPointerException is thrown here.
      parent.addView(root);
    }
    // Any missing view makes bind throw, so this method never returns a partial binding.
    return bind(root);
  }

  @NonNull
  public static DialogAccreditationBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so that its ID can be reported.
    int id;
    missingId: {
      // Each step sets id before it searches, so a break leaves id naming the view that was not
      // found.
      id = R.id.btnCancelAccred;
      MaterialButton btnCancelAccred = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelAccred == null) {
        break missingId;
      }

      id = R.id.btnCloseAccred;
      ImageButton btnCloseAccred = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseAccred == null) {
        break missingId;
      }

      // If more than one view in the tree carries the same ID, the lookup returns whichever one
      // the search meets first.
      id = R.id.btnSaveAccred;
      MaterialButton btnSaveAccred = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveAccred == null) {
        break missingId;
      }

      id = R.id.layoutAccreditations;
      LinearLayout layoutAccreditations = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccreditations == null) {
        break missingId;
      }

      // From here to the last switch, fifteen lookups follow the same pattern; for example, if
      // only switchCaisse is absent, the four lookups before it succeed and the break carries
      // R.id.switchCaisse.
      id = R.id.switchAjouterProduit;
      SwitchMaterial switchAjouterProduit = ViewBindings.findChildViewById(rootView, id);
      if (switchAjouterProduit == null) {
        break missingId;
      }

      id = R.id.switchBlocNotes;
      SwitchMaterial switchBlocNotes = ViewBindings.findChildViewById(rootView, id);
      if (switchBlocNotes == null) {
        break missingId;
      }

      id = R.id.switchBonLivraison;
      SwitchMaterial switchBonLivraison = ViewBindings.findChildViewById(rootView, id);
      if (switchBonLivraison == null) {
        break missingId;
      }

      id = R.id.switchCaisse;
      SwitchMaterial switchCaisse = ViewBindings.findChildViewById(rootView, id);
      if (switchCaisse == null) {
        break missingId;
      }

      id = R.id.switchCreances;
      SwitchMaterial switchCreances = ViewBindings.findChildViewById(rootView, id);
      if (switchCreances == null) {
        break missingId;
      }

      id = R.id.switchDepenses;
      SwitchMaterial switchDepenses = ViewBindings.findChildViewById(rootView, id);
      if (switchDepenses == null) {
        break missingId;
      }

      id = R.id.switchDocuments;
      SwitchMaterial switchDocuments = ViewBindings.findChildViewById(rootView, id);
      if (switchDocuments == null) {
        break missingId;
      }

      id = R.id.switchFactures;
      SwitchMaterial switchFactures = ViewBindings.findChildViewById(rootView, id);
      if (switchFactures == null) {
        break missingId;
      }

      id = R.id.switchGererProduits;
      SwitchMaterial switchGererProduits = ViewBindings.findChildViewById(rootView, id);
      if (switchGererProduits == null) {
        break missingId;
      }

      id = R.id.switchNotifications;
      SwitchMaterial switchNotifications = ViewBindings.findChildViewById(rootView, id);
      if (switchNotifications == null) {
        break missingId;
      }

      id = R.id.switchNouvelleVente;
      SwitchMaterial switchNouvelleVente = ViewBindings.findChildViewById(rootView, id);
      if (switchNouvelleVente == null) {
        break missingId;
      }

      id = R.id.switchParametres;
      SwitchMaterial switchParametres = ViewBindings.findChildViewById(rootView, id);
      if (switchParametres == null) {
        break missingId;
      }

      id = R.id.switchPlanning;
      SwitchMaterial switchPlanning = ViewBindings.findChildViewById(rootView, id);
      if (switchPlanning == null) {
        break missingId;
      }

      id = R.id.switchProspection;
      SwitchMaterial switchProspection = ViewBindings.findChildViewById(rootView, id);
      if (switchProspection == null) {
        break missingId;
      }

      id = R.id.switchRapports;
      SwitchMaterial switchRapports = ViewBindings.findChildViewById(rootView, id);
      if (switchRapports == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor call below means all twenty views were found.
      id = R.id.tvUserNameAccred;
      TextView tvUserNameAccred = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNameAccred == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout and throws ClassCastException for any other root type.
      return new DialogAccreditationBinding((LinearLayout) rootView, btnCancelAccred,
          btnCloseAccred, btnSaveAccred, layoutAccreditations, switchAjouterProduit,
          switchBlocNotes, switchBonLivraison, switchCaisse, switchCreances, switchDepenses,
          switchDocuments, switchFactures, switchGererProduits, switchNotifications,
          switchNouvelleVente, switchParametres, switchPlanning, switchProspection,
          switchRapports, tvUserNameAccred);
    }
    // Runs only after a break, turning the stored ID into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException whose message ends with that resource
    // name, so only the first missing ID in lookup order appears.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
