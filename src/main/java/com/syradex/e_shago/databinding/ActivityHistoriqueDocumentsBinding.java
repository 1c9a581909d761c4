/*
 * Binds the views of the activity_historique_documents layout to typed public fields, so an
 * activity reaches each view through one object instead of repeated lookups. A caller starts with
 * one of the inflate methods, which inflate the layout and pass its root to bind. bind can also be
 * called directly on a root that is already inflated. bind looks up each required child by id in a
 * fixed order, then either builds the binding with every reference or throws, naming the first id
 * it could not find. After construction every field is final and points into the single view tree
 * returned by getRoot.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.syradex.e_shago.R;

/**
 * Holds one reference per required view. The constructor is private, so instances come only from
 * bind, and every field has already passed bind's null check.
 */
public final class ActivityHistoriqueDocumentsBinding implements ViewBinding {
  /**
   * The layout's top view, exposed only through getRoot. bind casts whatever root it receives to
   * CoordinatorLayout, so a root of another class fails with ClassCastException at that cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView btnHelp;

  @NonNull
  public final Chip chipAll;

  @NonNull
  public final Chip chipFilterPeriode;

  @NonNull
  public final Chip chipFilterStatut;

  @NonNull
  public final Chip chipFilterType;

  @NonNull
  public final Chip chipFilterUser;

  @NonNull
  public final ChipGroup chipGroupFilters;

  @NonNull
  public final ChipGroup chipGroupQuickPeriod;

  @NonNull
  public final Chip chipMonth;

  @NonNull
  public final Chip chipResetFilters;

  @NonNull
  public final Chip chipToday;

  @NonNull
  public final Chip chipWeek;

  @NonNull
  public final Chip chipYear;

  @NonNull
  public final ImageView emptyStateIcon;

  @NonNull
  public final LinearLayout emptyStateLayout;

  @NonNull
  public final TextView emptyStateSubtext;

  @NonNull
  public final TextView emptyStateText;

  @NonNull
  public final ExtendedFloatingActionButton fabNewDocument;

  @NonNull
  public final LinearLayout loadingMoreLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final HorizontalScrollView quickPeriodScrollView;

  @NonNull
  public final RecyclerView recyclerViewDocuments;

  /**
   * This is the AppCompat SearchView, not android.widget.SearchView, so listeners and queries must
   * use the androidx types.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Stores each argument unchanged and does no checking of its own. It relies on bind having
   * rejected every null lookup before the call.
   */
  private ActivityHistoriqueDocumentsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView btnHelp, @NonNull Chip chipAll,
      @NonNull Chip chipFilterPeriode, @NonNull Chip chipFilterStatut, @NonNull Chip chipFilterType,
      @NonNull Chip chipFilterUser, @NonNull ChipGroup chipGroupFilters,
      @NonNull ChipGroup chipGroupQuickPeriod, @NonNull Chip chipMonth,
      @NonNull Chip chipResetFilters, @NonNull Chip chipToday, @NonNull Chip chipWeek,
      @NonNull Chip chipYear, @NonNull ImageView emptyStateIcon,
      @NonNull LinearLayout emptyStateLayout, @NonNull TextView emptyStateSubtext,
      @NonNull TextView emptyStateText, @NonNull ExtendedFloatingActionButton fabNewDocument,
      @NonNull LinearLayout loadingMoreLayout, @NonNull ProgressBar progressBar,
      @NonNull HorizontalScrollView quickPeriodScrollView,
      @NonNull RecyclerView recyclerViewDocuments, @NonNull SearchView searchView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnHelp = btnHelp;
    this.chipAll = chipAll;
    this.chipFilterPeriode = chipFilterPeriode;
    this.chipFilterStatut = chipFilterStatut;
    this.chipFilterType = chipFilterType;
    this.chipFilterUser = chipFilterUser;
    this.chipGroupFilters = chipGroupFilters;
    this.chipGroupQuickPeriod = chipGroupQuickPeriod;
    this.chipMonth = chipMonth;
    this.chipResetFilters = chipResetFilters;
    this.chipToday = chipToday;
    this.chipWeek = chipWeek;
    this.chipYear = chipYear;
    this.emptyStateIcon = emptyStateIcon;
    this.emptyStateLayout = emptyStateLayout;
    this.emptyStateSubtext = emptyStateSubtext;
    this.emptyStateText = emptyStateText;
    this.fabNewDocument = fabNewDocument;
    this.loadingMoreLayout = loadingMoreLayout;
    this.progressBar = progressBar;
    this.quickPeriodScrollView = quickPeriodScrollView;
    this.recyclerViewDocuments = recyclerViewDocuments;
    this.searchView = searchView;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same CoordinatorLayout on every call. This is the view an activity hands to
   * setContentView. Like any view, it can have only one parent at a time.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. LayoutInflater then ignores the root element's
   * layout_ attributes, which is fine when the root becomes an activity's content view.
   */
  @NonNull
  public static ActivityHistoriqueDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoriqueDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach, even when a parent is given. The parent only supplies layout
    // params here. Attaching is done by hand below because LayoutInflater returns the parent, not
    // the inflated root, when it attaches itself, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_historique_documents, parent, false);
    // When attachToParent is true, parent must not be null; with a null parent this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoriqueDocumentsBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    // Each lookup stores its id in id before searching, and a null result breaks out of the
    // labeled block. So whenever control reaches the code after the block, id names the view that
    // was missing. For example, if the layout lacked chipToday, the eleven earlier lookups
    // succeed, id becomes R.id.chipToday, and the break skips the return.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches under rootView, and its generic result is cast to the local
      // variable's type. A view whose id matches but whose class differs therefore ends in
      // ClassCastException rather than the missing-view error.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnHelp;
      ImageView btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.chipAll;
      Chip chipAll = ViewBindings.findChildViewById(rootView, id);
      if (chipAll == null) {
        break missingId;
      }

      id = R.id.chipFilterPeriode;
      Chip chipFilterPeriode = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterPeriode == null) {
        break missingId;
      }

      id = R.id.chipFilterStatut;
      Chip chipFilterStatut = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterStatut == null) {
        break missingId;
      }

      id = R.id.chipFilterType;
      Chip chipFilterType = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterType == null) {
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

      id = R.id.chipGroupQuickPeriod;
      ChipGroup chipGroupQuickPeriod = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupQuickPeriod == null) {
        break missingId;
      }

      id = R.id.chipMonth;
      Chip chipMonth = ViewBindings.findChildViewById(rootView, id);
      if (chipMonth == null) {
        break missingId;
      }

      id = R.id.chipResetFilters;
      Chip chipResetFilters = ViewBindings.findChildViewById(rootView, id);
      if (chipResetFilters == null) {
        break missingId;
      }

      id = R.id.chipToday;
      Chip chipToday = ViewBindings.findChildViewById(rootView, id);
      if (chipToday == null) {
        break missingId;
      }

      id = R.id.chipWeek;
      Chip chipWeek = ViewBindings.findChildViewById(rootView, id);
      if (chipWeek == null) {
        break missingId;
      }

      id = R.id.chipYear;
      Chip chipYear = ViewBindings.findChildViewById(rootView, id);
      if (chipYear == null) {
        break missingId;
      }

      id = R.id.emptyStateIcon;
      ImageView emptyStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateIcon == null) {
        break missingId;
      }

      id = R.id.emptyStateLayout;
      LinearLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = R.id.emptyStateSubtext;
      TextView emptyStateSubtext = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateSubtext == null) {
        break missingId;
      }

      id = R.id.emptyStateText;
      TextView emptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      id = R.id.fabNewDocument;
      ExtendedFloatingActionButton fabNewDocument = ViewBindings.findChildViewById(rootView, id);
      if (fabNewDocument == null) {
        break missingId;
      }

      id = R.id.loadingMoreLayout;
      LinearLayout loadingMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingMoreLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.quickPeriodScrollView;
      HorizontalScrollView quickPeriodScrollView = ViewBindings.findChildViewById(rootView, id);
      if (quickPeriodScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerViewDocuments;
      RecyclerView recyclerViewDocuments = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDocuments == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all 25 lookups returned non-null. Many parameters share the Chip type,
      // so the arguments must follow the constructor's parameter order exactly. Swapping two Chip
      // arguments would still compile but would wire the wrong views to the fields.
      return new ActivityHistoriqueDocumentsBinding((CoordinatorLayout) rootView, appBarLayout,
          btnHelp, chipAll, chipFilterPeriode, chipFilterStatut, chipFilterType, chipFilterUser,
          chipGroupFilters, chipGroupQuickPeriod, chipMonth, chipResetFilters, chipToday, chipWeek,
          chipYear, emptyStateIcon, emptyStateLayout, emptyStateSubtext, emptyStateText,
          fabNewDocument, loadingMoreLayout, progressBar, quickPeriodScrollView,
          recyclerViewDocuments, searchView, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the absent view rather than a raw integer. It throws Resources.NotFoundException if the id
    // is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means a caller gets either a complete binding or an
    // exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
