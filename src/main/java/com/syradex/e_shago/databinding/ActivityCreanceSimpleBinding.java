/*
 * Connects the views of the activity_creance_simple layout to typed fields, so callers reach them
 * without doing their own id lookups. Either inflate overload inflates the layout and hands its
 * root to bind. bind looks up each child by id in a fixed order and, only when every one is found,
 * passes them with the root to the private constructor. If a lookup returns null, bind stops at
 * that view and throws a NullPointerException naming its resource, so no instance ever holds a
 * null field. The instance keeps no other state, and the root must be a CoordinatorLayout.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.syradex.e_shago.R;

/**
 * View binding for the activity_creance_simple layout.
 */
public final class ActivityCreanceSimpleBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; it is the same object that bind received,
     * cast to CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Each public view field is assigned once by the constructor from a lookup in bind that was
     * already checked against null, so callers can use these fields directly without null checks.
     */
    @NonNull
    public final MaterialButton btnAnnuler;

    @NonNull
    public final MaterialButton btnEnregistrer;

    @NonNull
    public final MaterialButton btnMoinsJours;

    @NonNull
    public final MaterialButton btnPlusJours;

    @NonNull
    public final TextInputEditText etAdresse;

    @NonNull
    public final TextInputEditText etDateEcheance;

    @NonNull
    public final TextInputEditText etDescription;

    @NonNull
    public final TextInputEditText etEmail;

    @NonNull
    public final TextInputEditText etMontant;

    @NonNull
    public final TextInputEditText etNIF;

    @NonNull
    public final TextInputEditText etNomClient;

    @NonNull
    public final TextInputEditText etNotes;

    @NonNull
    public final TextInputEditText etRCCM;

    @NonNull
    public final TextInputEditText etTelephone;

    @NonNull
    public final LinearLayout layoutEntreprise;

    @NonNull
    public final LinearLayout layoutJoursRappel;

    @NonNull
    public final FrameLayout loadingOverlay;

    /**
     * radioEntreprise, radioGroupTypeClient and radioParticulier are found by separate lookups;
     * bind does not check that the two buttons sit inside that group.
     */
    @NonNull
    public final MaterialRadioButton radioEntreprise;

    @NonNull
    public final RadioGroup radioGroupTypeClient;

    @NonNull
    public final MaterialRadioButton radioParticulier;

    @NonNull
    public final SwitchMaterial switchRappel;

    /**
     * The TextInputLayout fields are looked up separately from the TextInputEditText fields, and
     * bind checks no link between a layout and any edit text.
     */
    @NonNull
    public final TextInputLayout tilAdresse;

    @NonNull
    public final TextInputLayout tilDateEcheance;

    @NonNull
    public final TextInputLayout tilDescription;

    @NonNull
    public final TextInputLayout tilEmail;

    @NonNull
    public final TextInputLayout tilMontant;

    @NonNull
    public final TextInputLayout tilNIF;

    @NonNull
    public final TextInputLayout tilNomClient;

    @NonNull
    public final TextInputLayout tilNotes;

    @NonNull
    public final TextInputLayout tilRCCM;

    @NonNull
    public final TextInputLayout tilTelephone;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextView tvJoursRappel;

    /**
     * Private, so the only way to get an instance is through bind, which calls this only after
     * every lookup has returned a non-null view.
     */
    private ActivityCreanceSimpleBinding(@NonNull CoordinatorLayout rootView,
            @NonNull MaterialButton btnAnnuler, @NonNull MaterialButton btnEnregistrer,
            @NonNull MaterialButton btnMoinsJours, @NonNull MaterialButton btnPlusJours,
            @NonNull TextInputEditText etAdresse, @NonNull TextInputEditText etDateEcheance,
            @NonNull TextInputEditText etDescription, @NonNull TextInputEditText etEmail,
            @NonNull TextInputEditText etMontant, @NonNull TextInputEditText etNIF,
            @NonNull TextInputEditText etNomClient, @NonNull TextInputEditText etNotes,
            @NonNull TextInputEditText etRCCM, @NonNull TextInputEditText etTelephone,
            @NonNull LinearLayout layoutEntreprise, @NonNull LinearLayout layoutJoursRappel,
            @NonNull FrameLayout loadingOverlay, @NonNull MaterialRadioButton radioEntreprise,
            @NonNull RadioGroup radioGroupTypeClient, @NonNull MaterialRadioButton radioParticulier,
            @NonNull SwitchMaterial switchRappel, @NonNull TextInputLayout tilAdresse,
            @NonNull TextInputLayout tilDateEcheance, @NonNull TextInputLayout tilDescription,
            @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilMontant,
            @NonNull TextInputLayout tilNIF, @NonNull TextInputLayout tilNomClient,
            @NonNull TextInputLayout tilNotes, @NonNull TextInputLayout tilRCCM,
            @NonNull TextInputLayout tilTelephone, @NonNull MaterialToolbar toolbar,
            @NonNull TextView tvJoursRappel) {
        // Plain stores into final fields with no logic, so their order does not matter.
        this.rootView = rootView;
        this.btnAnnuler = btnAnnuler;
        this.btnEnregistrer = btnEnregistrer;
        this.btnMoinsJours = btnMoinsJours;
        this.btnPlusJours = btnPlusJours;
        this.etAdresse = etAdresse;
        this.etDateEcheance = etDateEcheance;
        this.etDescription = etDescription;
        this.etEmail = etEmail;
        this.etMontant = etMontant;
        this.etNIF = etNIF;
        this.etNomClient = etNomClient;
        this.etNotes = etNotes;
        this.etRCCM = etRCCM;
        this.etTelephone = etTelephone;
        this.layoutEntreprise = layoutEntreprise;
        this.layoutJoursRappel = layoutJoursRappel;
        this.loadingOverlay = loadingOverlay;
        this.radioEntreprise = radioEntreprise;
        this.radioGroupTypeClient = radioGroupTypeClient;
        this.radioParticulier = radioParticulier;
        this.switchRappel = switchRappel;
        this.tilAdresse = tilAdresse;
        this.tilDateEcheance = tilDateEcheance;
        this.tilDescription = tilDescription;
        this.tilEmail = tilEmail;
        this.tilMontant = tilMontant;
        this.tilNIF = tilNIF;
        this.tilNomClient = tilNomClient;
        this.tilNotes = tilNotes;
        this.tilRCCM = tilRCCM;
        this.tilTelephone = tilTelephone;
        this.toolbar = toolbar;
        this.tvJoursRappel = tvJoursRappel;
    }

    /**
     * Returns the top-level view for the caller to pass to setContentView or to attach elsewhere;
     * it is the view bind was given, not a fresh lookup.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for the three-argument overload with no parent and no attachment, so the returned
     * root has no parent.
     */
    @NonNull
    public static ActivityCreanceSimpleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the code calls addView on it.
     */
    @NonNull
    public static ActivityCreanceSimpleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attach set to false, even when a parent is given. The
        // parent, when present, still lets LayoutInflater build layout params for the root.
        // Attaching is then done by hand on the next lines, so that bind always receives the
        // inflated root itself.
        View root = inflater.inflate(R.layout.activity_creance_simple, parent, false);
        // Adding the view after inflation has the same effect as letting the inflater attach it,
        // but keeps root pointing at the layout root and not at the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing view surfaces here as the NullPointerException from bind, after the root may
        // already have been added to parent.
        return bind(root);
    }

    /**
     * Works on any view tree built from this layout, whether it came from inflate or from a view
     * already on screen. The lookups run in declaration order, so when several views are absent,
     * the error names the first absent one in that order.
     */
    @NonNull
    public static ActivityCreanceSimpleBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the failure message can name the missing view.
        int id;
        // A labeled block serves as a single exit for every failed lookup. Each break skips the
        // remaining lookups and the constructor call, so control jumps straight to building the
        // error message.
        missingId: {
            // The id is stored before the lookup so that, if the lookup fails, the error message
            // can name this view.
            id = R.id.btnAnnuler;
            // findChildViewById returns a generic type. If the view with this id exists but is of
            // another class, the assignment fails with a ClassCastException rather than the
            // missing-view message.
            MaterialButton btnAnnuler = ViewBindings.findChildViewById(rootView, id);
            if (btnAnnuler == null) {
                break missingId;
            }

            id = R.id.btnEnregistrer;
            MaterialButton btnEnregistrer = ViewBindings.findChildViewById(rootView, id);
            if (btnEnregistrer == null) {
                break missingId;
            }

            id = R.id.btnMoinsJours;
            MaterialButton btnMoinsJours = ViewBindings.findChildViewById(rootView, id);
            if (btnMoinsJours == null) {
                break missingId;
            }

            id = R.id.btnPlusJours;
            MaterialButton btnPlusJours = ViewBindings.findChildViewById(rootView, id);
            if (btnPlusJours == null) {
                break missingId;
            }

            id = R.id.etAdresse;
            TextInputEditText etAdresse = ViewBindings.findChildViewById(rootView, id);
            if (etAdresse == null) {
                break missingId;
            }

            id = R.id.etDateEcheance;
            TextInputEditText etDateEcheance = ViewBindings.findChildViewById(rootView, id);
            if (etDateEcheance == null) {
                break missingId;
            }

            id = R.id.etDescription;
            TextInputEditText etDescription = ViewBindings.findChildViewById(rootView, id);
            if (etDescription == null) {
                break missingId;
            }

            id = R.id.etEmail;
            TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }

            id = R.id.etMontant;
            TextInputEditText etMontant = ViewBindings.findChildViewById(rootView, id);
            if (etMontant == null) {
                break missingId;
            }

            id = R.id.etNIF;
            TextInputEditText etNIF = ViewBindings.findChildViewById(rootView, id);
            if (etNIF == null) {
                break missingId;
            }

            id = R.id.etNomClient;
            TextInputEditText etNomClient = ViewBindings.findChildViewById(rootView, id);
            if (etNomClient == null) {
                break missingId;
            }

            id = R.id.etNotes;
            TextInputEditText etNotes = ViewBindings.findChildViewById(rootView, id);
            if (etNotes == null) {
                break missingId;
            }

            id = R.id.etRCCM;
            TextInputEditText etRCCM = ViewBindings.findChildViewById(rootView, id);
            if (etRCCM == null) {
                break missingId;
            }

            id = R.id.etTelephone;
            TextInputEditText etTelephone = ViewBindings.findChildViewById(rootView, id);
            if (etTelephone == null) {
                break missingId;
            }

            id = R.id.layoutEntreprise;
            LinearLayout layoutEntreprise = ViewBindings.findChildViewById(rootView, id);
            if (layoutEntreprise == null) {
                break missingId;
            }

            id = R.id.layoutJoursRappel;
            LinearLayout layoutJoursRappel = ViewBindings.findChildViewById(rootView, id);
            if (layoutJoursRappel == null) {
                break missingId;
            }

            id = R.id.loadingOverlay;
            FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
            if (loadingOverlay == null) {
                break missingId;
            }

            id = R.id.radioEntreprise;
            MaterialRadioButton radioEntreprise = ViewBindings.findChildViewById(rootView, id);
            if (radioEntreprise == null) {
                break missingId;
            }

            // The group is located by its own id like any other view, and bind does not check that
            // it is a RadioGroup before assigning it.
            id = R.id.radioGroupTypeClient;
            RadioGroup radioGroupTypeClient = ViewBindings.findChildViewById(rootView, id);
            if (radioGroupTypeClient == null) {
                break missingId;
            }

            id = R.id.radioParticulier;
            MaterialRadioButton radioParticulier = ViewBindings.findChildViewById(rootView, id);
            if (radioParticulier == null) {
                break missingId;
            }

            id = R.id.switchRappel;
            SwitchMaterial switchRappel = ViewBindings.findChildViewById(rootView, id);
            if (switchRappel == null) {
                break missingId;
            }

            id = R.id.tilAdresse;
            TextInputLayout tilAdresse = ViewBindings.findChildViewById(rootView, id);
            if (tilAdresse == null) {
                break missingId;
            }

            id = R.id.tilDateEcheance;
            TextInputLayout tilDateEcheance = ViewBindings.findChildViewById(rootView, id);
            if (tilDateEcheance == null) {
                break missingId;
            }

            id = R.id.tilDescription;
            TextInputLayout tilDescription = ViewBindings.findChildViewById(rootView, id);
            if (tilDescription == null) {
                break missingId;
            }

            id = R.id.tilEmail;
            TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
            if (tilEmail == null) {
                break missingId;
            }

            id = R.id.tilMontant;
            TextInputLayout tilMontant = ViewBindings.findChildViewById(rootView, id);
            if (tilMontant == null) {
                break missingId;
            }

            id = R.id.tilNIF;
            TextInputLayout tilNIF = ViewBindings.findChildViewById(rootView, id);
            if (tilNIF == null) {
                break missingId;
            }

            id = R.id.tilNomClient;
            TextInputLayout tilNomClient = ViewBindings.findChildViewById(rootView, id);
            if (tilNomClient == null) {
                break missingId;
            }

            id = R.id.tilNotes;
            TextInputLayout tilNotes = ViewBindings.findChildViewById(rootView, id);
            if (tilNotes == null) {
                break missingId;
            }

            id = R.id.tilRCCM;
            TextInputLayout tilRCCM = ViewBindings.findChildViewById(rootView, id);
            if (tilRCCM == null) {
                break missingId;
            }

            id = R.id.tilTelephone;
            TextInputLayout tilTelephone = ViewBindings.findChildViewById(rootView, id);
            if (tilTelephone == null) {
                break missingId;
            }

            // The toolbar is found by lookup like the other views and is not set as an action bar
            // here; any such setup is left to the caller.
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Last lookup in the chain. Reaching the return below means that every earlier lookup
            // found a non-null view.
            id = R.id.tvJoursRappel;
            TextView tvJoursRappel = ViewBindings.findChildViewById(rootView, id);
            if (tvJoursRappel == null) {
                break missingId;
            }

            // The cast throws a ClassCastException if the root given to bind is not a
            // CoordinatorLayout. This check comes only after all child lookups have succeeded.
            return new ActivityCreanceSimpleBinding((CoordinatorLayout) rootView, btnAnnuler,
                    btnEnregistrer, btnMoinsJours, btnPlusJours, etAdresse, etDateEcheance,
                    etDescription, etEmail, etMontant, etNIF, etNomClient, etNotes, etRCCM,
                    etTelephone, layoutEntreprise, layoutJoursRappel, loadingOverlay,
                    radioEntreprise, radioGroupTypeClient, radioParticulier, switchRappel, tilAdresse,
                    tilDateEcheance, tilDescription, tilEmail, tilMontant, tilNIF, tilNomClient,
                    tilNotes, tilRCCM, tilTelephone, toolbar, tvJoursRappel);
        }
        // Reached only through a break, so id is the id of the first lookup that returned null.
        // getResourceName turns it into a full resource name; for example, an absent toolbar
        // yields a name ending in id/toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown instead of returning null. Callers must either supply a
        // complete layout or catch this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
