/*
 * Binds the views of the activity_creances layout to typed, non-null fields so callers avoid
 * repeated findViewById lookups. An instance comes from one of the inflate overloads, which
 * inflate the layout and hand its root to bind, or from bind called directly on a view already
 * inflated. bind resolves twenty-three child views by resource ID in a fixed order and passes them
 * to the private constructor. The first ID that cannot be found aborts the whole binding with a
 * NullPointerException naming that ID.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.syradex.e_shago.R;

/**
 * ViewBinding pour activity_creances.xml
 * Contient les vues liées à l'activité Créances
 */
public final class ActivityCreancesBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. It is not looked up like the other fields; it
     * is the view handed to bind, cast to CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Each public view field is assigned once by the constructor. bind only constructs after every
     * lookup returned non-null, so none of these fields is ever null on an instance.
     */
    @NonNull
    public final ImageView btnHelp;

    @NonNull
    public final ImageButton btnNextPage;

    @NonNull
    public final ImageButton btnPrevPage;

    @NonNull
    public final ImageButton btnToggleView;

    @NonNull
    public final MaterialCardView cardPagination;

    @NonNull
    public final Chip chipFilterUser;

    @NonNull
    public final ChipGroup chipGroupFilters;

    @NonNull
    public final Chip chipPeriodAll;

    @NonNull
    public final Chip chipPeriodMonth;

    @NonNull
    public final Chip chipPeriodToday;

    @NonNull
    public final Chip chipPeriodWeek;

    @NonNull
    public final EditText etRechercheCreance;

    @NonNull
    public final FloatingActionButton fabAjouterCreance;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerViewCreances;

    @NonNull
    public final TabLayout tabLayoutCreances;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextView tvEmptyMessage;

    @NonNull
    public final TextView tvItemsInfo;

    @NonNull
    public final TextView tvPageInfo;

    @NonNull
    public final TextView tvTotalCreances;

    @NonNull
    public final TextView tvTotalRestant;

    @NonNull
    public final TextView tvTotalVerse;

    /**
     * Private, so bind is the only way to build an instance, and the arguments are stored without
     * checks. The parameter order must match the argument list in bind's return exactly: several
     * parameters share a type (four Chips, six TextViews), so a swap would still compile but wire
     * the wrong view.
     */
    private ActivityCreancesBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView btnHelp,
            @NonNull ImageButton btnNextPage, @NonNull ImageButton btnPrevPage,
            @NonNull ImageButton btnToggleView, @NonNull MaterialCardView cardPagination,
            @NonNull Chip chipFilterUser, @NonNull ChipGroup chipGroupFilters,
            @NonNull Chip chipPeriodAll, @NonNull Chip chipPeriodMonth, @NonNull Chip chipPeriodToday,
            @NonNull Chip chipPeriodWeek, @NonNull EditText etRechercheCreance,
            @NonNull FloatingActionButton fabAjouterCreance, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerViewCreances, @NonNull TabLayout tabLayoutCreances,
            @NonNull MaterialToolbar toolbar, @NonNull TextView tvEmptyMessage,
            @NonNull TextView tvItemsInfo, @NonNull TextView tvPageInfo,
            @NonNull TextView tvTotalCreances, @NonNull TextView tvTotalRestant,
            @NonNull TextView tvTotalVerse) {
        this.rootView = rootView;
        this.btnHelp = btnHelp;
        this.btnNextPage = btnNextPage;
        this.btnPrevPage = btnPrevPage;
        this.btnToggleView = btnToggleView;
        this.cardPagination = cardPagination;
        this.chipFilterUser = chipFilterUser;
        this.chipGroupFilters = chipGroupFilters;
        this.chipPeriodAll = chipPeriodAll;
        this.chipPeriodMonth = chipPeriodMonth;
        this.chipPeriodToday = chipPeriodToday;
        this.chipPeriodWeek = chipPeriodWeek;
        this.etRechercheCreance = etRechercheCreance;
        this.fabAjouterCreance = fabAjouterCreance;
        this.progressBar = progressBar;
        this.recyclerViewCreances = recyclerViewCreances;
        this.tabLayoutCreances = tabLayoutCreances;
        this.toolbar = toolbar;
        this.tvEmptyMessage = tvEmptyMessage;
        this.tvItemsInfo = tvItemsInfo;
        this.tvPageInfo = tvPageInfo;
        this.tvTotalCreances = tvTotalCreances;
        this.tvTotalRestant = tvTotalRestant;
        this.tvTotalVerse = tvTotalVerse;
    }

    /**
     * Narrows the ViewBinding return type to CoordinatorLayout and returns the stored root
     * unchanged on every call.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from a
     * container.
     */
    @NonNull
    public static ActivityCreancesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCreancesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here even when attachToParent is true. Passing parent lets the
        // inflater build matching layout params, while attaching manually below keeps the returned
        // view equal to the layout's own root rather than parent.
        View root = inflater.inflate(R.layout.activity_creances, parent, false);
        // A true attachToParent requires a non-null parent; with a null parent, addView throws
        // NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after attachment, so if a view is missing, root is already added to
        // parent when the exception is thrown.
        return bind(root);
    }

    /**
     * Works on any already-inflated view. Lookups use ViewBindings.findChildViewById, which
     * searches beneath rootView's children, so a rootView that is not a ViewGroup makes the first
     * lookup return null and the call fails on btnHelp.
     */
    @NonNull
    public static ActivityCreancesBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after any break, it still holds the ID whose
        // lookup failed, which the error path reports.
        int id;
        // Each break missingId jumps past the return to the error path. Lookups run in declaration
        // order and stop at the first miss, so only one missing ID is reported even if several are
        // absent.
        missingId: {
            id = R.id.btnHelp;
            ImageView btnHelp = ViewBindings.findChildViewById(rootView, id);
            if (btnHelp == null) {
                break missingId;
            }

            id = R.id.btnNextPage;
            ImageButton btnNextPage = ViewBindings.findChildViewById(rootView, id);
            if (btnNextPage == null) {
                break missingId;
            }

            id = R.id.btnPrevPage;
            ImageButton btnPrevPage = ViewBindings.findChildViewById(rootView, id);
            if (btnPrevPage == null) {
                break missingId;
            }

            id = R.id.btnToggleView;
            ImageButton btnToggleView = ViewBindings.findChildViewById(rootView, id);
            if (btnToggleView == null) {
                break missingId;
            }

            id = R.id.cardPagination;
            MaterialCardView cardPagination = ViewBindings.findChildViewById(rootView, id);
            if (cardPagination == null) {
                break missingId;
            }

            id = R.id.chipFilterUser;
            Chip chipFilterUser = ViewBindings.findChildViewById(rootView, id);
            if (chipFilterUser == null) {
                break missingId;
            }

            id = R.id.chipGroupFilters;
            ChipGroup chipGroupFilters = ViewBindings.findChildViewById(rootView, id);
            if (chipGroupFilters == null) {
                break missingId;
            }

            id = R.id.chipPeriodAll;
            Chip chipPeriodAll = ViewBindings.findChildViewById(rootView, id);
            if (chipPeriodAll == null) {
                break missingId;
            }

            id = R.id.chipPeriodMonth;
            Chip chipPeriodMonth = ViewBindings.findChildViewById(rootView, id);
            if (chipPeriodMonth == null) {
                break missingId;
            }

            id = R.id.chipPeriodToday;
            Chip chipPeriodToday = ViewBindings.findChildViewById(rootView, id);
            if (chipPeriodToday == null) {
                break missingId;
            }

            id = R.id.chipPeriodWeek;
            Chip chipPeriodWeek = ViewBindings.findChildViewById(rootView, id);
            if (chipPeriodWeek == null) {
                break missingId;
            }

            id = R.id.etRechercheCreance;
            EditText etRechercheCreance = ViewBindings.findChildViewById(rootView, id);
            if (etRechercheCreance == null) {
                break missingId;
            }

            id = R.id.fabAjouterCreance;
            FloatingActionButton fabAjouterCreance = ViewBindings.findChildViewById(rootView, id);
            if (fabAjouterCreance == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recyclerViewCreances;
            RecyclerView recyclerViewCreances = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewCreances == null) {
                break missingId;
            }

            id = R.id.tabLayoutCreances;
            TabLayout tabLayoutCreances = ViewBindings.findChildViewById(rootView, id);
            if (tabLayoutCreances == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvEmptyMessage;
            TextView tvEmptyMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyMessage == null) {
                break missingId;
            }

            id = R.id.tvItemsInfo;
            TextView tvItemsInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvItemsInfo == null) {
                break missingId;
            }

            id = R.id.tvPageInfo;
            TextView tvPageInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvPageInfo == null) {
                break missingId;
            }

            id = R.id.tvTotalCreances;
            TextView tvTotalCreances = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalCreances == null) {
                break missingId;
            }

            id = R.id.tvTotalRestant;
            TextView tvTotalRestant = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalRestant == null) {
                break missingId;
            }

            id = R.id.tvTotalVerse;
            TextView tvTotalVerse = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalVerse == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded. The cast comes last, so a root of the wrong
            // type fails with ClassCastException only after every child was found.
            return new ActivityCreancesBinding((CoordinatorLayout) rootView, btnHelp, btnNextPage,
                    btnPrevPage, btnToggleView, cardPagination, chipFilterUser, chipGroupFilters,
                    chipPeriodAll, chipPeriodMonth, chipPeriodToday, chipPeriodWeek, etRechercheCreance,
                    fabAjouterCreance, progressBar, recyclerViewCreances, tabLayoutCreances, toolbar,
                    tvEmptyMessage, tvItemsInfo, tvPageInfo, tvTotalCreances, tvTotalRestant,
                    tvTotalVerse);
        }
        // Turns the numeric ID back into its resource name. For example, if only tvTotalVerse is
        // absent, id equals R.id.tvTotalVerse and the message names an entry of the form
        // package:id/tvTotalVerse.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so the failure surfaces at inflate or bind time instead of as a null field
        // later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
