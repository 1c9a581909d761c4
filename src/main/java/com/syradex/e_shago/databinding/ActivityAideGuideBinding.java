/*
 * Binds the activity_aide_guide layout to typed view references so calling code can use its views
 * without looking them up by ID. Callers either inflate the layout through one of the two inflate
 * methods or pass an already inflated view to bind, and both paths end in bind. bind looks up
 * every required child by ID, throws a NullPointerException naming the first one it cannot find,
 * and only then calls the private constructor. The finished object holds the root LinearLayout and
 * thirteen child views that never change after construction, so one instance can serve a screen
 * for as long as that view hierarchy lives.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.syradex.e_shago.R;

/**
 * ActivityAideGuideBinding — liaison de vue du layout activity_aide_guide (Centre d'aide).
 */
public final class ActivityAideGuideBinding implements ViewBinding {

    /**
     * The root stays private and is reached only through getRoot, which narrows the ViewBinding
     * return type to LinearLayout so callers get the concrete type without casting.
     */
    @NonNull private final LinearLayout rootView;
    /**
     * Every public view field is final, and because bind checks each lookup before construction,
     * none of them is ever null on a built instance.
     */
    @NonNull public final MaterialButton btnSupportCall;
    @NonNull public final MaterialButton btnSupportEmail;
    @NonNull public final MaterialButton btnSupportWhatsApp;
    @NonNull public final ChipGroup chipGroupGuideCat;
    @NonNull public final Chip chipGuideAll;
    @NonNull public final Chip chipGuideFinances;
    @NonNull public final Chip chipGuideNews;
    @NonNull public final Chip chipGuideStock;
    @NonNull public final Chip chipGuideSysteme;
    @NonNull public final Chip chipGuideVentes;
    @NonNull public final TextInputEditText etSearchGuide;
    @NonNull public final RecyclerView rvGuideArticles;
    @NonNull public final MaterialToolbar toolbar;

    /**
     * Private so that instances come only out of bind, which has already found every argument in
     * the view hierarchy.
     */
    private ActivityAideGuideBinding(
            @NonNull LinearLayout rootView,
            @NonNull MaterialButton btnSupportCall,
            @NonNull MaterialButton btnSupportEmail,
            @NonNull MaterialButton btnSupportWhatsApp,
            @NonNull ChipGroup chipGroupGuideCat,
            @NonNull Chip chipGuideAll,
            @NonNull Chip chipGuideFinances,
            @NonNull Chip chipGuideNews,
            @NonNull Chip chipGuideStock,
            @NonNull Chip chipGuideSysteme,
            @NonNull Chip chipGuideVentes,
            @NonNull TextInputEditText etSearchGuide,
            @NonNull RecyclerView rvGuideArticles,
            @NonNull MaterialToolbar toolbar) {
        this.rootView           = rootView;
        this.btnSupportCall     = btnSupportCall;
        this.btnSupportEmail    = btnSupportEmail;
        this.btnSupportWhatsApp = btnSupportWhatsApp;
        this.chipGroupGuideCat  = chipGroupGuideCat;
        this.chipGuideAll       = chipGuideAll;
        this.chipGuideFinances  = chipGuideFinances;
        this.chipGuideNews      = chipGuideNews;
        this.chipGuideStock     = chipGuideStock;
        this.chipGuideSysteme   = chipGuideSysteme;
        this.chipGuideVentes    = chipGuideVentes;
        this.etSearchGuide      = etSearchGuide;
        this.rvGuideArticles    = rvGuideArticles;
        this.toolbar            = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static ActivityAideGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attachment, so the inflated root gets no layout parameters
        // from a container; the caller must place it, for example with setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAideGuideBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, because LayoutInflater returns the
        // parent instead of the new view when it attaches by itself. Inflating detached and then
        // calling addView keeps root pointing at the layout's own top view, while a non-null
        // parent still supplies the layout parameters.
        View root = inflater.inflate(R.layout.activity_aide_guide, parent, false);
        // Attaching needs a non-null parent; with attachToParent false the parent serves only for
        // layout parameters.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityAideGuideBinding bind(@NonNull View rootView) {
        // One id variable is reused for every lookup, so each null branch reports the resource
        // whose search has just come back empty.
        int id;

        id = R.id.btnSupportCall;
        // findChildViewById searches all descendants of rootView, so these views can sit at any
        // depth inside the layout.
        MaterialButton btnSupportCall = ViewBindings.findChildViewById(rootView, id);
        // getResourceName gives the full package:id/name form, so the message identifies the exact
        // view that is missing. Lookups run in this fixed order and stop at the first failure, so
        // one call reports only one missing name even if several are absent.
        if (btnSupportCall == null) throw missing(rootView.getResources().getResourceName(id));

        id = R.id.btnSupportEmail;
        MaterialButton btnSupportEmail = ViewBindings.findChildViewById(rootView, id);
        if (btnSupportEmail == null) throw missing(rootView.getResources().getResourceName(id));

        id = R.id.btnSupportWhatsApp;
        MaterialButton btnSupportWhatsApp = ViewBindings.findChildViewById(rootView, id);
        if (btnSupportWhatsApp == null) throw missing(rootView.getResources().getResourceName(id));

        id = R.id.chipGroupGuideCat;
        ChipGroup chipGroupGuideCat = ViewBindings.findChildViewById(rootView, id);
        if (chipGroupGuideCat == null) throw missing(rootView.getResources().getResourceName(id));

        id = R.id.chipGuideAll;
        Chip chipGuideAll = ViewBindings.findChildViewById(rootView, id);
        if (chipGuideAll == null) throw missing(rootView.getResources().getResourceName(id));

        id = R.id.chipGuideFinances;
        Chip chipGuideFinances = ViewBindings.findChildViewById(rootView, id);
        if (chipGuideFinances == null) throw missing(rootView.getResources().getResourceName(id));

        id = R.id.chipGuideNews;
        Chip chipGuideNews = ViewBindings.findChildViewById(rootView, id);
        if (chipGuideNews == null) throw missing(rootView.getResources().getResourceName(id));

        id = R.id.chipGuideStock;
        Chip chipGuideStock = ViewBindings.findChildViewById(rootView, id);
        if (chipGuideStock == null) throw missing(rootView.getResources().getResourceName(id));

        id = R.id.chipGuideSysteme;
        Chip chipGuideSysteme = ViewBindings.findChildViewById(rootView, id);
        if (chipGuideSysteme == null) throw missing(rootView.getResources().getResourceName(id));

        id = R.id.chipGuideVentes;
        Chip chipGuideVentes = ViewBindings.findChildViewById(rootView, id);
        if (chipGuideVentes == null) throw missing(rootView.getResources().getResourceName(id));

        id = R.id.etSearchGuide;
        TextInputEditText etSearchGuide = ViewBindings.findChildViewById(rootView, id);
        if (etSearchGuide == null) throw missing(rootView.getResources().getResourceName(id));

        id = R.id.rvGuideArticles;
        RecyclerView rvGuideArticles = ViewBindings.findChildViewById(rootView, id);
        if (rvGuideArticles == null) throw missing(rootView.getResources().getResourceName(id));

        id = R.id.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) throw missing(rootView.getResources().getResourceName(id));

        // The cast assumes the layout's top-level view is a LinearLayout; any other root type
        // fails here with a ClassCastException, after all child lookups have already succeeded.
        return new ActivityAideGuideBinding(
                (LinearLayout) rootView,
                btnSupportCall, btnSupportEmail, btnSupportWhatsApp,
                chipGroupGuideCat,
                chipGuideAll, chipGuideFinances, chipGuideNews,
                chipGuideStock, chipGuideSysteme, chipGuideVentes,
                etSearchGuide, rvGuideArticles, toolbar);
    }

    @NonNull
    private static NullPointerException missing(@NonNull String id) {
        return new NullPointerException("Missing required view with ID: ".concat(id));
    }
}
