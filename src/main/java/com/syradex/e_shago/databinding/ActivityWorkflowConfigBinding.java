/*
 * Binds the views of the workflow configuration layout to typed, final fields so callers reach
 * each control without repeated lookups. A caller gets an instance either through inflate, which
 * builds R.layout.activity_workflow_config and then hands the result to bind, or by passing an
 * already built root view straight to bind. bind looks up every required child by id in a fixed
 * alphabetical order and fails fast with a NullPointerException naming the first absent id, so a
 * constructed instance never holds a null field. getRoot returns the top-level LinearLayout under
 * which all these views live.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.syradex.e_shago.R;

/**
 * Instances are immutable: every reference is fixed at construction and the class cannot be
 * subclassed, so a binding always reflects the single view tree it was bound to.
 */
public final class ActivityWorkflowConfigBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; typed as LinearLayout because bind casts the
     * supplied root to that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnAddPaymentMode;

    /**
     * Unlike the other buttons, this one is typed as FrameLayout; the lookup in bind assigns to
     * this type, so a layout element of another type under this id fails with a ClassCastException
     * at that assignment.
     */
    @NonNull
    public final FrameLayout btnBack;

    @NonNull
    public final TextView btnOutA4;

    @NonNull
    public final TextView btnOutNone;

    @NonNull
    public final TextView btnOutPos;

    @NonNull
    public final TextView btnOutQuickChoice;

    @NonNull
    public final TextView btnPresetComplete;

    @NonNull
    public final TextView btnPresetExpress;

    @NonNull
    public final TextView btnPresetQuick;

    @NonNull
    public final LinearLayout cardClientRules;

    @NonNull
    public final LinearLayout cardOptionsAgent;

    @NonNull
    public final LinearLayout containerClientSubFields;

    @NonNull
    public final LinearLayout containerPaymentModes;

    @NonNull
    public final EditText etNewPaymentMode;

    @NonNull
    public final LinearLayout layoutAutoOutput;

    /**
     * The ten SwitchMaterial toggles from here on are each looked up by their own id in bind, in
     * the same alphabetical order as the rest of the fields.
     */
    @NonNull
    public final SwitchMaterial swBlocClient;

    @NonNull
    public final SwitchMaterial swShowCartModal;

    @NonNull
    public final SwitchMaterial swShowCommentaire;

    @NonNull
    public final SwitchMaterial swShowFullFacturation;

    @NonNull
    public final SwitchMaterial swShowModePaiement;

    @NonNull
    public final SwitchMaterial swShowPrintChoice;

    @NonNull
    public final SwitchMaterial swShowRemise;

    @NonNull
    public final SwitchMaterial swShowTaxes;

    @NonNull
    public final SwitchMaterial swShowTypeFacture;

    @NonNull
    public final SwitchMaterial swShowTypeVente;

    @NonNull
    public final TextView tvOptionsTitle;

    @NonNull
    public final TextView tvPaymentHint;

    /**
     * Private, so the only way to build an instance is through bind, which has already checked
     * every argument for null; parameter order must match the argument list in bind exactly, since
     * many neighbours share a type and a swap would compile but wire the wrong view.
     */
    private ActivityWorkflowConfigBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAddPaymentMode,
            @NonNull FrameLayout btnBack, @NonNull TextView btnOutA4, @NonNull TextView btnOutNone,
            @NonNull TextView btnOutPos, @NonNull TextView btnOutQuickChoice, @NonNull TextView btnPresetComplete,
            @NonNull TextView btnPresetExpress, @NonNull TextView btnPresetQuick, @NonNull LinearLayout cardClientRules,
            @NonNull LinearLayout cardOptionsAgent, @NonNull LinearLayout containerClientSubFields,
            @NonNull LinearLayout containerPaymentModes, @NonNull EditText etNewPaymentMode,
            @NonNull LinearLayout layoutAutoOutput, @NonNull SwitchMaterial swBlocClient,
            @NonNull SwitchMaterial swShowCartModal, @NonNull SwitchMaterial swShowCommentaire,
            @NonNull SwitchMaterial swShowFullFacturation, @NonNull SwitchMaterial swShowModePaiement,
            @NonNull SwitchMaterial swShowPrintChoice,
            @NonNull SwitchMaterial swShowRemise, @NonNull SwitchMaterial swShowTaxes,
            @NonNull SwitchMaterial swShowTypeFacture, @NonNull SwitchMaterial swShowTypeVente,
            @NonNull TextView tvOptionsTitle, @NonNull TextView tvPaymentHint) {
        this.rootView = rootView;
        this.btnAddPaymentMode = btnAddPaymentMode;
        this.btnBack = btnBack;
        this.btnOutA4 = btnOutA4;
        this.btnOutNone = btnOutNone;
        this.btnOutPos = btnOutPos;
        this.btnOutQuickChoice = btnOutQuickChoice;
        this.btnPresetComplete = btnPresetComplete;
        this.btnPresetExpress = btnPresetExpress;
        this.btnPresetQuick = btnPresetQuick;
        this.cardClientRules = cardClientRules;
        this.cardOptionsAgent = cardOptionsAgent;
        this.containerClientSubFields = containerClientSubFields;
        this.containerPaymentModes = containerPaymentModes;
        this.etNewPaymentMode = etNewPaymentMode;
        this.layoutAutoOutput = layoutAutoOutput;
        this.swBlocClient = swBlocClient;
        this.swShowCartModal = swShowCartModal;
        this.swShowCommentaire = swShowCommentaire;
        this.swShowFullFacturation = swShowFullFacturation;
        this.swShowModePaiement = swShowModePaiement;
        this.swShowPrintChoice = swShowPrintChoice;
        this.swShowRemise = swShowRemise;
        this.swShowTaxes = swShowTaxes;
        this.swShowTypeFacture = swShowTypeFacture;
        this.swShowTypeVente = swShowTypeVente;
        this.tvOptionsTitle = tvOptionsTitle;
        this.tvPaymentHint = tvPaymentHint;
    }

    /**
     * Returns the same view that bind received, narrowing the ViewBinding return type so callers
     * need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no ViewGroup from which to build the root's layout
     * parameters, so width and height attributes on the layout's root element are not applied
     * through this form.
     */
    @NonNull
    public static ActivityWorkflowConfigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWorkflowConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot false, even when the caller asks to attach; a given
        // parent still supplies layout parameters, and attaching is done by hand below so that
        // root stays the inflated layout rather than the parent that inflate would return when
        // attaching.
        View root = inflater.inflate(R.layout.activity_workflow_config, parent, false);
        // A true attachToParent requires a non-null parent; a null parent here ends in a
        // NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so if bind throws, the inflated view has already been
        // added to parent.
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds every required id; the root itself must be a
     * LinearLayout, or the cast at the end throws ClassCastException after all lookups succeed.
     */
    @NonNull
    public static ActivityWorkflowConfigBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so the failure path below can still read the id that
        // caused the break.
        int id;
        // Any lookup that returns null breaks out of this block, skipping the remaining lookups
        // and the constructor; the return inside the block runs only when all 27 lookups succeed.
        missingId: {
            id = R.id.btnAddPaymentMode;
            // findChildViewById searches the views below rootView and returns null when none
            // carries the id, which the check below turns into the failure path.
            TextView btnAddPaymentMode = ViewBindings.findChildViewById(rootView, id);
            if (btnAddPaymentMode == null) {
                break missingId;
            }

            id = R.id.btnBack;
            FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            // Example: if the layout lacks btnOutA4, the two earlier lookups succeed, id is set to
            // R.id.btnOutA4, the null check breaks out, and the message reports that name rather
            // than any later missing id.
            id = R.id.btnOutA4;
            TextView btnOutA4 = ViewBindings.findChildViewById(rootView, id);
            if (btnOutA4 == null) {
                break missingId;
            }

            id = R.id.btnOutNone;
            TextView btnOutNone = ViewBindings.findChildViewById(rootView, id);
            if (btnOutNone == null) {
                break missingId;
            }

            id = R.id.btnOutPos;
            TextView btnOutPos = ViewBindings.findChildViewById(rootView, id);
            if (btnOutPos == null) {
                break missingId;
            }

            id = R.id.btnOutQuickChoice;
            TextView btnOutQuickChoice = ViewBindings.findChildViewById(rootView, id);
            if (btnOutQuickChoice == null) {
                break missingId;
            }

            id = R.id.btnPresetComplete;
            TextView btnPresetComplete = ViewBindings.findChildViewById(rootView, id);
            if (btnPresetComplete == null) {
                break missingId;
            }

            id = R.id.btnPresetExpress;
            TextView btnPresetExpress = ViewBindings.findChildViewById(rootView, id);
            if (btnPresetExpress == null) {
                break missingId;
            }

            id = R.id.btnPresetQuick;
            TextView btnPresetQuick = ViewBindings.findChildViewById(rootView, id);
            if (btnPresetQuick == null) {
                break missingId;
            }

            id = R.id.cardClientRules;
            LinearLayout cardClientRules = ViewBindings.findChildViewById(rootView, id);
            if (cardClientRules == null) {
                break missingId;
            }

            id = R.id.cardOptionsAgent;
            LinearLayout cardOptionsAgent = ViewBindings.findChildViewById(rootView, id);
            if (cardOptionsAgent == null) {
                break missingId;
            }

            id = R.id.containerClientSubFields;
            LinearLayout containerClientSubFields = ViewBindings.findChildViewById(rootView, id);
            if (containerClientSubFields == null) {
                break missingId;
            }

            id = R.id.containerPaymentModes;
            LinearLayout containerPaymentModes = ViewBindings.findChildViewById(rootView, id);
            if (containerPaymentModes == null) {
                break missingId;
            }

            id = R.id.etNewPaymentMode;
            EditText etNewPaymentMode = ViewBindings.findChildViewById(rootView, id);
            if (etNewPaymentMode == null) {
                break missingId;
            }

            id = R.id.layoutAutoOutput;
            LinearLayout layoutAutoOutput = ViewBindings.findChildViewById(rootView, id);
            if (layoutAutoOutput == null) {
                break missingId;
            }

            id = R.id.swBlocClient;
            SwitchMaterial swBlocClient = ViewBindings.findChildViewById(rootView, id);
            if (swBlocClient == null) {
                break missingId;
            }

            id = R.id.swShowCartModal;
            SwitchMaterial swShowCartModal = ViewBindings.findChildViewById(rootView, id);
            if (swShowCartModal == null) {
                break missingId;
            }

            id = R.id.swShowCommentaire;
            SwitchMaterial swShowCommentaire = ViewBindings.findChildViewById(rootView, id);
            if (swShowCommentaire == null) {
                break missingId;
            }

            id = R.id.swShowFullFacturation;
            SwitchMaterial swShowFullFacturation = ViewBindings.findChildViewById(rootView, id);
            if (swShowFullFacturation == null) {
                break missingId;
            }

            id = R.id.swShowModePaiement;
            SwitchMaterial swShowModePaiement = ViewBindings.findChildViewById(rootView, id);
            if (swShowModePaiement == null) {
                break missingId;
            }

            id = R.id.swShowPrintChoice;
            SwitchMaterial swShowPrintChoice = ViewBindings.findChildViewById(rootView, id);
            if (swShowPrintChoice == null) {
                break missingId;
            }

            id = R.id.swShowRemise;
            SwitchMaterial swShowRemise = ViewBindings.findChildViewById(rootView, id);
            if (swShowRemise == null) {
                break missingId;
            }

            id = R.id.swShowTaxes;
            SwitchMaterial swShowTaxes = ViewBindings.findChildViewById(rootView, id);
            if (swShowTaxes == null) {
                break missingId;
            }

            id = R.id.swShowTypeFacture;
            SwitchMaterial swShowTypeFacture = ViewBindings.findChildViewById(rootView, id);
            if (swShowTypeFacture == null) {
                break missingId;
            }

            id = R.id.swShowTypeVente;
            SwitchMaterial swShowTypeVente = ViewBindings.findChildViewById(rootView, id);
            if (swShowTypeVente == null) {
                break missingId;
            }

            id = R.id.tvOptionsTitle;
            TextView tvOptionsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOptionsTitle == null) {
                break missingId;
            }

            // Last lookup; getting past this check means every required view exists.
            id = R.id.tvPaymentHint;
            TextView tvPaymentHint = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentHint == null) {
                break missingId;
            }

            // The root's type is first checked here, so a root of another type passes every lookup
            // and only fails on this cast.
            return new ActivityWorkflowConfigBinding((LinearLayout) rootView, btnAddPaymentMode, btnBack, btnOutA4,
                    btnOutNone, btnOutPos, btnOutQuickChoice, btnPresetComplete, btnPresetExpress, btnPresetQuick,
                    cardClientRules, cardOptionsAgent, containerClientSubFields, containerPaymentModes,
                    etNewPaymentMode, layoutAutoOutput, swBlocClient, swShowCartModal, swShowCommentaire,
                    swShowFullFacturation, swShowModePaiement, swShowPrintChoice, swShowRemise, swShowTaxes,
                    swShowTypeFacture, swShowTypeVente, tvOptionsTitle, tvPaymentHint);
        }
        // Reached only through a break; turns the numeric id into its resource name, in the
        // package:id/entry form, so the message names the layout id instead of an integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here makes a layout that is out of step with this class fail at bind time,
        // rather than later when a field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
