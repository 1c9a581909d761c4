/*
 * Gives typed, non-null access to the views of the activity_creation_avoir layout, so code driving
 * that screen reads and writes them without casting or searching. An instance comes from inflate,
 * which inflates the layout and forwards its root to bind, or from bind on a view inflated
 * elsewhere. bind looks up thirty child views by resource ID one after another. Only when all are
 * present does it cast the root to CoordinatorLayout and call the private constructor. The first
 * absent ID ends the process with a NullPointerException carrying that ID's resource name, so no
 * partly filled binding is returned.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.syradex.e_shago.R;

/**
 * ViewBinding pour activity_creation_avoir.xml
 * Contient les vues liées à la création d'avoir et remboursement
 */
public final class ActivityCreationAvoirBinding implements ViewBinding {
    /**
     * Held privately and returned by getRoot. Unlike the view fields it is not looked up; it is
     * the very view passed to bind, cast to CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Every public field is final and set only in the constructor, and bind never calls the
     * constructor with a null, so callers can dereference these fields without null checks for the
     * binding's lifetime.
     */
    @NonNull
    public final MaterialButton btnValiderAvoir;

    @NonNull
    public final MaterialCardView cardRistourneArticles;

    @NonNull
    public final TextInputEditText etCommentaire;

    @NonNull
    public final TextInputEditText etMontantHT;

    /**
     * The three TextInputLayout fields are bound by their own IDs, separately from the edit-text
     * fields, so a caller holds distinct references for each container and each text input.
     */
    @NonNull
    public final TextInputLayout layoutMontantHT;

    @NonNull
    public final TextInputLayout layoutPorteeAvoir;

    @NonNull
    public final TextInputLayout layoutProduitCible;

    /**
     * Only the presence of these two containers is checked; any children they hold or later
     * receive are outside this binding and reachable only through the containers.
     */
    @NonNull
    public final LinearLayout llOriginalArticles;

    @NonNull
    public final LinearLayout llRistourneLines;

    /**
     * Although the names say spinner, these seven fields are typed AutoCompleteTextView, so
     * callers work with them through setAdapter, getText and item-click listeners rather than
     * Spinner selection methods.
     */
    @NonNull
    public final AutoCompleteTextView spinnerITS;

    @NonNull
    public final AutoCompleteTextView spinnerITSRistourne;

    @NonNull
    public final AutoCompleteTextView spinnerPorteeAvoir;

    @NonNull
    public final AutoCompleteTextView spinnerProduitCible;

    @NonNull
    public final AutoCompleteTextView spinnerRemboursement;

    @NonNull
    public final AutoCompleteTextView spinnerTVA;

    @NonNull
    public final AutoCompleteTextView spinnerTVARistourne;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextView tvClientOrigine;

    @NonNull
    public final TextView tvDateOrigine;

    @NonNull
    public final TextView tvFactureOrigine;

    @NonNull
    public final TextView tvLabelTVA;

    @NonNull
    public final TextView tvNatureAvoir;

    @NonNull
    public final TextView tvNatureDescription;

    @NonNull
    public final TextView tvOrigArticlesCount;

    @NonNull
    public final TextView tvOrigMontantHT;

    @NonNull
    public final TextView tvOrigMontantTTC;

    @NonNull
    public final TextView tvOrigQuantite;

    @NonNull
    public final TextView tvResHT;

    @NonNull
    public final TextView tvResTTC;

    @NonNull
    public final TextView tvResTVA;

    /**
     * Only bind calls this private constructor, which copies each argument into its field without
     * validation. Thirteen consecutive TextView parameters and seven AutoCompleteTextView
     * parameters share types, so reordering this list or the call in bind would still compile yet
     * attach, say, tvResHT's view to tvResTTC.
     */
    private ActivityCreationAvoirBinding(@NonNull CoordinatorLayout rootView,
            @NonNull MaterialButton btnValiderAvoir,
            @NonNull MaterialCardView cardRistourneArticles,
            @NonNull TextInputEditText etCommentaire, @NonNull TextInputEditText etMontantHT,
            @NonNull TextInputLayout layoutMontantHT, @NonNull TextInputLayout layoutPorteeAvoir,
            @NonNull TextInputLayout layoutProduitCible,
            @NonNull LinearLayout llOriginalArticles, @NonNull LinearLayout llRistourneLines,
            @NonNull AutoCompleteTextView spinnerITS,
            @NonNull AutoCompleteTextView spinnerITSRistourne,
            @NonNull AutoCompleteTextView spinnerPorteeAvoir,
            @NonNull AutoCompleteTextView spinnerProduitCible,
            @NonNull AutoCompleteTextView spinnerRemboursement,
            @NonNull AutoCompleteTextView spinnerTVA,
            @NonNull AutoCompleteTextView spinnerTVARistourne,
            @NonNull MaterialToolbar toolbar, @NonNull TextView tvClientOrigine,
            @NonNull TextView tvDateOrigine, @NonNull TextView tvFactureOrigine,
            @NonNull TextView tvLabelTVA, @NonNull TextView tvNatureAvoir,
            @NonNull TextView tvNatureDescription, @NonNull TextView tvOrigArticlesCount,
            @NonNull TextView tvOrigMontantHT, @NonNull TextView tvOrigMontantTTC,
            @NonNull TextView tvOrigQuantite, @NonNull TextView tvResHT,
            @NonNull TextView tvResTTC, @NonNull TextView tvResTVA) {
        this.rootView = rootView;
        this.btnValiderAvoir = btnValiderAvoir;
        this.cardRistourneArticles = cardRistourneArticles;
        this.etCommentaire = etCommentaire;
        this.etMontantHT = etMontantHT;
        this.layoutMontantHT = layoutMontantHT;
        this.layoutPorteeAvoir = layoutPorteeAvoir;
        this.layoutProduitCible = layoutProduitCible;
        this.llOriginalArticles = llOriginalArticles;
        this.llRistourneLines = llRistourneLines;
        this.spinnerITS = spinnerITS;
        this.spinnerITSRistourne = spinnerITSRistourne;
        this.spinnerPorteeAvoir = spinnerPorteeAvoir;
        this.spinnerProduitCible = spinnerProduitCible;
        this.spinnerRemboursement = spinnerRemboursement;
        this.spinnerTVA = spinnerTVA;
        this.spinnerTVARistourne = spinnerTVARistourne;
        this.toolbar = toolbar;
        this.tvClientOrigine = tvClientOrigine;
        this.tvDateOrigine = tvDateOrigine;
        this.tvFactureOrigine = tvFactureOrigine;
        this.tvLabelTVA = tvLabelTVA;
        this.tvNatureAvoir = tvNatureAvoir;
        this.tvNatureDescription = tvNatureDescription;
        this.tvOrigArticlesCount = tvOrigArticlesCount;
        this.tvOrigMontantHT = tvOrigMontantHT;
        this.tvOrigMontantTTC = tvOrigMontantTTC;
        this.tvOrigQuantite = tvOrigQuantite;
        this.tvResHT = tvResHT;
        this.tvResTTC = tvResTTC;
        this.tvResTVA = tvResTVA;
    }

    /**
     * Implements ViewBinding by returning the root stored at construction; repeated calls give the
     * same instance.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent: the root gets no container-derived layout params and is attached
     * nowhere, leaving the caller to place it.
     */
    @NonNull
    public static ActivityCreationAvoirBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCreationAvoirBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the returned view stays the layout's root, which bind needs.
        // The parent, when given, only supplies layout params, and attaching happens in the next
        // step.
        View root = inflater.inflate(R.layout.activity_creation_avoir, parent, false);
        // Passing true with a null parent makes addView run on null and throw before any view is
        // bound.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a required view is absent, the exception propagates while
        // root is already a child of parent.
        return bind(root);
    }

    /**
     * Accepts a root inflated by any means. ViewBindings.findChildViewById searches below each
     * direct child of rootView and returns the first match. A layout reusing an ID therefore binds
     * whichever matching view comes first in that order, and a non-ViewGroup root yields null for
     * every ID.
     */
    @NonNull
    public static ActivityCreationAvoirBinding bind(@NonNull View rootView) {
        // Declared before the labeled block so its last assigned value survives the break and
        // identifies the view that was not found.
        int id;
        // Lookups proceed in field order and the first null breaks out. For example, if
        // layoutPorteeAvoir is absent, the five earlier lookups succeed, the sixth assigns
        // R.id.layoutPorteeAvoir to id and breaks, and the remaining twenty-four are never
        // attempted.
        missingId: {
            id = R.id.btnValiderAvoir;
            MaterialButton btnValiderAvoir = ViewBindings.findChildViewById(rootView, id);
            if (btnValiderAvoir == null) {
                break missingId;
            }

            id = R.id.cardRistourneArticles;
            MaterialCardView cardRistourneArticles = ViewBindings.findChildViewById(rootView, id);
            if (cardRistourneArticles == null) {
                break missingId;
            }

            id = R.id.etCommentaire;
            TextInputEditText etCommentaire = ViewBindings.findChildViewById(rootView, id);
            if (etCommentaire == null) {
                break missingId;
            }

            id = R.id.etMontantHT;
            TextInputEditText etMontantHT = ViewBindings.findChildViewById(rootView, id);
            if (etMontantHT == null) {
                break missingId;
            }

            id = R.id.layoutMontantHT;
            TextInputLayout layoutMontantHT = ViewBindings.findChildViewById(rootView, id);
            if (layoutMontantHT == null) {
                break missingId;
            }

            id = R.id.layoutPorteeAvoir;
            TextInputLayout layoutPorteeAvoir = ViewBindings.findChildViewById(rootView, id);
            if (layoutPorteeAvoir == null) {
                break missingId;
            }

            id = R.id.layoutProduitCible;
            TextInputLayout layoutProduitCible = ViewBindings.findChildViewById(rootView, id);
            if (layoutProduitCible == null) {
                break missingId;
            }

            id = R.id.llOriginalArticles;
            LinearLayout llOriginalArticles = ViewBindings.findChildViewById(rootView, id);
            if (llOriginalArticles == null) {
                break missingId;
            }

            id = R.id.llRistourneLines;
            LinearLayout llRistourneLines = ViewBindings.findChildViewById(rootView, id);
            if (llRistourneLines == null) {
                break missingId;
            }

            id = R.id.spinnerITS;
            AutoCompleteTextView spinnerITS = ViewBindings.findChildViewById(rootView, id);
            if (spinnerITS == null) {
                break missingId;
            }

            id = R.id.spinnerITSRistourne;
            AutoCompleteTextView spinnerITSRistourne = ViewBindings.findChildViewById(rootView, id);
            if (spinnerITSRistourne == null) {
                break missingId;
            }

            id = R.id.spinnerPorteeAvoir;
            AutoCompleteTextView spinnerPorteeAvoir = ViewBindings.findChildViewById(rootView, id);
            if (spinnerPorteeAvoir == null) {
                break missingId;
            }

            id = R.id.spinnerProduitCible;
            AutoCompleteTextView spinnerProduitCible = ViewBindings.findChildViewById(rootView, id);
            if (spinnerProduitCible == null) {
                break missingId;
            }

            id = R.id.spinnerRemboursement;
            AutoCompleteTextView spinnerRemboursement = ViewBindings.findChildViewById(rootView, id);
            if (spinnerRemboursement == null) {
                break missingId;
            }

            id = R.id.spinnerTVA;
            AutoCompleteTextView spinnerTVA = ViewBindings.findChildViewById(rootView, id);
            if (spinnerTVA == null) {
                break missingId;
            }

            id = R.id.spinnerTVARistourne;
            AutoCompleteTextView spinnerTVARistourne = ViewBindings.findChildViewById(rootView, id);
            if (spinnerTVARistourne == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvClientOrigine;
            TextView tvClientOrigine = ViewBindings.findChildViewById(rootView, id);
            if (tvClientOrigine == null) {
                break missingId;
            }

            id = R.id.tvDateOrigine;
            TextView tvDateOrigine = ViewBindings.findChildViewById(rootView, id);
            if (tvDateOrigine == null) {
                break missingId;
            }

            id = R.id.tvFactureOrigine;
            TextView tvFactureOrigine = ViewBindings.findChildViewById(rootView, id);
            if (tvFactureOrigine == null) {
                break missingId;
            }

            id = R.id.tvLabelTVA;
            TextView tvLabelTVA = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelTVA == null) {
                break missingId;
            }

            id = R.id.tvNatureAvoir;
            TextView tvNatureAvoir = ViewBindings.findChildViewById(rootView, id);
            if (tvNatureAvoir == null) {
                break missingId;
            }

            id = R.id.tvNatureDescription;
            TextView tvNatureDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvNatureDescription == null) {
                break missingId;
            }

            id = R.id.tvOrigArticlesCount;
            TextView tvOrigArticlesCount = ViewBindings.findChildViewById(rootView, id);
            if (tvOrigArticlesCount == null) {
                break missingId;
            }

            id = R.id.tvOrigMontantHT;
            TextView tvOrigMontantHT = ViewBindings.findChildViewById(rootView, id);
            if (tvOrigMontantHT == null) {
                break missingId;
            }

            id = R.id.tvOrigMontantTTC;
            TextView tvOrigMontantTTC = ViewBindings.findChildViewById(rootView, id);
            if (tvOrigMontantTTC == null) {
                break missingId;
            }

            id = R.id.tvOrigQuantite;
            TextView tvOrigQuantite = ViewBindings.findChildViewById(rootView, id);
            if (tvOrigQuantite == null) {
                break missingId;
            }

            id = R.id.tvResHT;
            TextView tvResHT = ViewBindings.findChildViewById(rootView, id);
            if (tvResHT == null) {
                break missingId;
            }

            id = R.id.tvResTTC;
            TextView tvResTTC = ViewBindings.findChildViewById(rootView, id);
            if (tvResTTC == null) {
                break missingId;
            }

            // Last lookup; getting past it means all thirty views were found.
            id = R.id.tvResTVA;
            TextView tvResTVA = ViewBindings.findChildViewById(rootView, id);
            if (tvResTVA == null) {
                break missingId;
            }

            // The cast waits until every child is found, so a root of another type fails with
            // ClassCastException only after a full successful search.
            return new ActivityCreationAvoirBinding((CoordinatorLayout) rootView, btnValiderAvoir,
                    cardRistourneArticles, etCommentaire, etMontantHT, layoutMontantHT,
                    layoutPorteeAvoir, layoutProduitCible, llOriginalArticles, llRistourneLines,
                    spinnerITS, spinnerITSRistourne, spinnerPorteeAvoir, spinnerProduitCible,
                    spinnerRemboursement, spinnerTVA, spinnerTVARistourne, toolbar, tvClientOrigine,
                    tvDateOrigine, tvFactureOrigine, tvLabelTVA, tvNatureAvoir, tvNatureDescription,
                    tvOrigArticlesCount, tvOrigMontantHT, tvOrigMontantTTC, tvOrigQuantite, tvResHT,
                    tvResTTC, tvResTVA);
        }
        // Converts the failed ID back into its resource name, of the form package:id/entry, so the
        // message names the view from the layout rather than an opaque integer.
        String missingId = rootView.getResources().getResourceName(id);
        // This unchecked exception propagates out of bind and out of either inflate overload.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
