/*
 * Binds the activity_contacts_paiements layout to typed references for its root CoordinatorLayout
 * and thirteen child views, among them buttons, a filter chip group with three chips, a search
 * field, a RecyclerView and four text views. Both inflate methods lead to bind, and bind is the
 * only place that builds an instance. It resolves each child by ID in a fixed order and throws a
 * NullPointerException with the resource name on the first failed lookup. Only once all lookups
 * succeed does the private constructor run, so a returned binding always holds a complete set of
 * non-null, unchanging references.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.syradex.e_shago.R;

/**
 * ActivityContactsPaiementsBinding — liaison de vue du layout activity_contacts_paiements.
 */
public final class ActivityContactsPaiementsBinding implements ViewBinding {

    /**
     * Exposed only through getRoot, which returns the CoordinatorLayout type rather than a plain
     * View.
     */
    @NonNull private final CoordinatorLayout rootView;
    /**
     * Like every public field here, this one is final and set only after bind has confirmed the
     * view exists, so callers can use it without null checks.
     */
    @NonNull public final FloatingActionButton btnAddContact;
    @NonNull public final MaterialButton btnExportExcelAll;
    @NonNull public final ChipGroup cgContactFilters;
    @NonNull public final Chip chipFilterAll;
    @NonNull public final Chip chipFilterDebiteurs;
    @NonNull public final Chip chipFilterPayeurs;
    @NonNull public final TextInputEditText etSearchContact;
    @NonNull public final RecyclerView recyclerContacts;
    @NonNull public final MaterialToolbar toolbar;
    @NonNull public final TextView tvEmptyContacts;
    @NonNull public final TextView tvKpiContacts;
    @NonNull public final TextView tvKpiTotalDue;
    @NonNull public final TextView tvKpiTotalPaid;

    /**
     * Private, so the non-null guarantee of the fields rests entirely on the checks in bind.
     */
    private ActivityContactsPaiementsBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull FloatingActionButton btnAddContact,
            @NonNull MaterialButton btnExportExcelAll,
            @NonNull ChipGroup cgContactFilters,
            @NonNull Chip chipFilterAll,
            @NonNull Chip chipFilterDebiteurs,
            @NonNull Chip chipFilterPayeurs,
            @NonNull TextInputEditText etSearchContact,
            @NonNull RecyclerView recyclerContacts,
            @NonNull MaterialToolbar toolbar,
            @NonNull TextView tvEmptyContacts,
            @NonNull TextView tvKpiContacts,
            @NonNull TextView tvKpiTotalDue,
            @NonNull TextView tvKpiTotalPaid) {
        this.rootView          = rootView;
        this.btnAddContact     = btnAddContact;
        this.btnExportExcelAll = btnExportExcelAll;
        this.cgContactFilters  = cgContactFilters;
        this.chipFilterAll     = chipFilterAll;
        this.chipFilterDebiteurs = chipFilterDebiteurs;
        this.chipFilterPayeurs = chipFilterPayeurs;
        this.etSearchContact   = etSearchContact;
        this.recyclerContacts  = recyclerContacts;
        this.toolbar           = toolbar;
        this.tvEmptyContacts   = tvEmptyContacts;
        this.tvKpiContacts     = tvKpiContacts;
        this.tvKpiTotalDue     = tvKpiTotalDue;
        this.tvKpiTotalPaid    = tvKpiTotalPaid;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() { return rootView; }

    @NonNull
    public static ActivityContactsPaiementsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, which gives the root no parent layout parameters; it suits a
        // root that is passed to setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityContactsPaiementsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always passes false to the inflater so that the returned view is the layout's own root
        // and not the parent. When attaching is requested, the explicit addView below does the
        // attachment, and root stays the value that bind expects.
        View root = inflater.inflate(R.layout.activity_contacts_paiements, parent, false);
        // A true attachToParent needs a non-null parent; with false, a supplied parent is used
        // only to produce layout parameters.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityContactsPaiementsBinding bind(@NonNull View rootView) {
        // Shared across all lookups so that the exception message always names the ID that was
        // just searched.
        int id;

        id = R.id.btnAddContact;
        // findChildViewById searches every descendant of rootView, not only its direct children,
        // so nesting inside the layout does not matter.
        FloatingActionButton btnAddContact = ViewBindings.findChildViewById(rootView, id);
        // The message uses getResourceName, which returns the package:id/name form, so the failure
        // points straight at the view that is absent. The first failed lookup ends bind, so a
        // layout missing several views reports only the earliest one in this order.
        if (btnAddContact == null) throw missing(rootView.getResources().getResourceName(id));

        id = R.id.btnExportExcelAll;
        MaterialButton btnExportExcelAll = ViewBindings.findChildViewById(rootView, id);
        if (btnExportExcelAll == null) throw missing(rootView.getResources().getResourceName(id));

        id = R.id.cgContactFilters;
        ChipGroup cgContactFilters = ViewBindings.findChildViewById(rootView, id);
        if (cgContactFilters == null) throw missing(rootView.getResources().getResourceName(id));

        id = R.id.chipFilterAll;
        Chip chipFilterAll = ViewBindings.findChildViewById(rootView, id);
        if (chipFilterAll == null) throw missing(rootView.getResources().getResourceName(id));

        id = R.id.chipFilterDebiteurs;
        Chip chipFilterDebiteurs = ViewBindings.findChildViewById(rootView, id);
        if (chipFilterDebiteurs == null) throw missing(rootView.getResources().getResourceName(id));

        id = R.id.chipFilterPayeurs;
        Chip chipFilterPayeurs = ViewBindings.findChildViewById(rootView, id);
        if (chipFilterPayeurs == null) throw missing(rootView.getResources().getResourceName(id));

        id = R.id.etSearchContact;
        TextInputEditText etSearchContact = ViewBindings.findChildViewById(rootView, id);
        if (etSearchContact == null) throw missing(rootView.getResources().getResourceName(id));

        id = R.id.recyclerContacts;
        RecyclerView recyclerContacts = ViewBindings.findChildViewById(rootView, id);
        if (recyclerContacts == null) throw missing(rootView.getResources().getResourceName(id));

        id = R.id.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) throw missing(rootView.getResources().getResourceName(id));

        id = R.id.tvEmptyContacts;
        TextView tvEmptyContacts = ViewBindings.findChildViewById(rootView, id);
        if (tvEmptyContacts == null) throw missing(rootView.getResources().getResourceName(id));

        id = R.id.tvKpiContacts;
        TextView tvKpiContacts = ViewBindings.findChildViewById(rootView, id);
        if (tvKpiContacts == null) throw missing(rootView.getResources().getResourceName(id));

        id = R.id.tvKpiTotalDue;
        TextView tvKpiTotalDue = ViewBindings.findChildViewById(rootView, id);
        if (tvKpiTotalDue == null) throw missing(rootView.getResources().getResourceName(id));

        id = R.id.tvKpiTotalPaid;
        TextView tvKpiTotalPaid = ViewBindings.findChildViewById(rootView, id);
        if (tvKpiTotalPaid == null) throw missing(rootView.getResources().getResourceName(id));

        // The cast requires the layout's top-level view to be a CoordinatorLayout; any other root
        // type fails with a ClassCastException at this point, after every child has been found.
        return new ActivityContactsPaiementsBinding(
                (CoordinatorLayout) rootView,
                btnAddContact, btnExportExcelAll,
                cgContactFilters,
                chipFilterAll, chipFilterDebiteurs, chipFilterPayeurs,
                etSearchContact, recyclerContacts, toolbar,
                tvEmptyContacts, tvKpiContacts, tvKpiTotalDue, tvKpiTotalPaid);
    }

    @NonNull
    private static NullPointerException missing(@NonNull String id) {
        return new NullPointerException("Missing required view with ID: ".concat(id));
    }
}
