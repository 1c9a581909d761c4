/*
 * Turns the activity_bons_livraison layout into one object that exposes its CoordinatorLayout root
 * and fourteen named children: a help icon, four filter chips, empty-state views, a new-document
 * button, a loading layout and progress bar, the document list, a search field and the toolbar.
 * inflate builds the view tree and hands it to bind, which finds each child by id one after
 * another and stops at the first it cannot find. Callers get either a binding whose every field is
 * non-null or a NullPointerException naming the missing id; the object holds no state beyond these
 * references.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.syradex.e_shago.R;

public final class ActivityBonsLivraisonBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same view bind was given, cast to CoordinatorLayout.
     */
    private final CoordinatorLayout rootView;
    public final ImageView btnHelp;
    public final Chip chipFilterPeriode;
    public final Chip chipFilterStatut;
    public final Chip chipFilterUser;
    public final Chip chipResetFilters;
    public final LinearLayout emptyStateLayout;
    /**
     * emptyStateSubtext and emptyStateText are both TextViews, so the constructor tells them apart
     * only by argument position.
     */
    public final TextView emptyStateSubtext;
    public final TextView emptyStateText;
    public final ExtendedFloatingActionButton fabNewDocument;
    public final LinearLayout loadingMoreLayout;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerViewDocuments;
    public final SearchView searchView;
    public final MaterialToolbar toolbar;

    /**
     * Arguments must follow the field order. Swapping the two TextView, two LinearLayout or four
     * Chip arguments would still compile but would bind the wrong views. Private, so only bind can
     * call it, after every lookup has succeeded.
     */
    private ActivityBonsLivraisonBinding(CoordinatorLayout coordinatorLayout, ImageView imageView, Chip chip, Chip chip2, Chip chip3, Chip chip4, LinearLayout linearLayout, TextView textView, TextView textView2, ExtendedFloatingActionButton extendedFloatingActionButton, LinearLayout linearLayout2, ProgressBar progressBar2, RecyclerView recyclerView, SearchView searchView2, MaterialToolbar materialToolbar) {
        this.rootView = coordinatorLayout;
        this.btnHelp = imageView;
        this.chipFilterPeriode = chip;
        this.chipFilterStatut = chip2;
        this.chipFilterUser = chip3;
        this.chipResetFilters = chip4;
        this.emptyStateLayout = linearLayout;
        this.emptyStateSubtext = textView;
        this.emptyStateText = textView2;
        this.fabNewDocument = extendedFloatingActionButton;
        this.loadingMoreLayout = linearLayout2;
        this.progressBar = progressBar2;
        this.recyclerViewDocuments = recyclerView;
        this.searchView = searchView2;
        this.toolbar = materialToolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * Builds a standalone tree with no parent, so the root's layout params are not resolved
     * against any container.
     */
    public static ActivityBonsLivraisonBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityBonsLivraisonBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false so the result is the layout root, not the parent that
        // LayoutInflater would otherwise return.
        View inflate = layoutInflater.inflate(R.layout.activity_bons_livraison, viewGroup, false);
        if (attachToParent) {
            // viewGroup is touched only when attachToParent is true, so a null viewGroup works
            // only together with false.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityBonsLivraisonBinding bind(View view) {
        // Holds the id currently looked up, so the error names the missing view
        int viewId = R.id.btnHelp;
        // Lookups run in a fixed order, btnHelp first and toolbar last; each one runs only if
        // every earlier one found its view.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, viewId);
        if (imageView != null) {
            viewId = R.id.chipFilterPeriode;
            // The cast is not checked against the layout: a view with this id but another class
            // throws ClassCastException, not the NullPointerException below.
            Chip chip = (Chip) ViewBindings.findChildViewById(view, viewId);
            if (chip != null) {
                viewId = R.id.chipFilterStatut;
                Chip chip2 = (Chip) ViewBindings.findChildViewById(view, viewId);
                if (chip2 != null) {
                    viewId = R.id.chipFilterUser;
                    Chip chip3 = (Chip) ViewBindings.findChildViewById(view, viewId);
                    if (chip3 != null) {
                        viewId = R.id.chipResetFilters;
                        Chip chip4 = (Chip) ViewBindings.findChildViewById(view, viewId);
                        if (chip4 != null) {
                            viewId = R.id.emptyStateLayout;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
                            if (linearLayout != null) {
                                viewId = R.id.emptyStateSubtext;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, viewId);
                                if (textView != null) {
                                    viewId = R.id.emptyStateText;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, viewId);
                                    if (textView2 != null) {
                                        viewId = R.id.fabNewDocument;
                                        ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) ViewBindings.findChildViewById(view, viewId);
                                        if (extendedFloatingActionButton != null) {
                                            viewId = R.id.loadingMoreLayout;
                                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
                                            if (linearLayout2 != null) {
                                                viewId = R.id.progressBar;
                                                ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(view, viewId);
                                                if (progressBar2 != null) {
                                                    viewId = R.id.recyclerViewDocuments;
                                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, viewId);
                                                    if (recyclerView != null) {
                                                        viewId = R.id.searchView;
                                                        // This is the AppCompat SearchView, so the view with
                                                        // this id must be that class, not the platform
                                                        // android.widget.SearchView, for the cast to
                                                        // succeed.
                                                        SearchView searchView2 = (SearchView) ViewBindings.findChildViewById(view, viewId);
                                                        if (searchView2 != null) {
                                                            viewId = R.id.toolbar;
                                                            MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, viewId);
                                                            if (materialToolbar != null) {
                                                                // All fourteen lookups succeeded; the root itself is
                                                                // cast to CoordinatorLayout.
                                                                return new ActivityBonsLivraisonBinding((CoordinatorLayout) view, imageView, chip, chip2, chip3, chip4, linearLayout, textView, textView2, extendedFloatingActionButton, linearLayout2, progressBar2, recyclerView, searchView2, materialToolbar);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first failed lookup. For example, if chipFilterStatut is absent, viewId
        // still holds R.id.chipFilterStatut, getResourceName gives it in package:type/name form,
        // and the later ids are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
}
