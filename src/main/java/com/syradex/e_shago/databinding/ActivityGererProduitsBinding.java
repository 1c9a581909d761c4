/*
 * Holds final, typed references to the views of the activity_gerer_produits layout, so callers
 * reach each view without repeating id lookups. There are two ways in. Callers either inflate the
 * layout through an inflate overload, or pass an already inflated tree to bind. Both paths end in
 * bind, which resolves every required id under the root and passes the views to the private
 * constructor. If any required view is absent, no instance is built and a NullPointerException
 * naming that id is thrown instead. Apart from the views it holds, the object keeps no state.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.syradex.e_shago.R;

/**
 * Implementing ViewBinding lets this object be handled through getRoot wherever that interface is
 * expected. Instances come only from bind, because the constructor is private.
 */
public final class ActivityGererProduitsBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the passed view to CoordinatorLayout only after all
   * lookups succeed, so a tree with every id but a different root type fails there with
   * ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Like each public field below, this is assigned once and is non-null afterwards, because bind
   * refuses to construct the object while any lookup result is null.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CardView btnAdvancedFilter;

  @NonNull
  public final ImageView btnDeleteSelected;

  @NonNull
  public final ImageView btnHelp;

  @NonNull
  public final ImageView btnMoreOptions;

  @NonNull
  public final ImageView btnNextPage;

  @NonNull
  public final ImageView btnPreviousPage;

  @NonNull
  public final CardView btnScanSearch;

  @NonNull
  public final ImageView btnSelectAll;

  @NonNull
  public final CardView btnSort;

  @NonNull
  public final CardView btnToggleView;

  @NonNull
  public final MaterialCardView cardStats;

  @NonNull
  public final Chip chipAll;

  @NonNull
  public final Chip chipExpiration;

  @NonNull
  public final ChipGroup chipGroupActiveFilters;

  @NonNull
  public final ChipGroup chipGroupFilters;

  @NonNull
  public final Chip chipProduits;

  @NonNull
  public final Chip chipRupture;

  @NonNull
  public final Chip chipServices;

  @NonNull
  public final Chip chipStockFaible;

  @NonNull
  public final LinearLayout contentStats;

  @NonNull
  public final LinearLayout emptyStateContainer;

  @NonNull
  public final TextInputEditText etSearchProduit;

  @NonNull
  public final FloatingActionButton fabAddProduit;

  @NonNull
  public final LinearLayout headerStats;

  @NonNull
  public final ImageView ivStatsChevron;

  @NonNull
  public final ImageView ivToggleView;

  @NonNull
  public final LinearLayout layoutPagination;

  @NonNull
  public final RecyclerView recyclerViewProduits;

  @NonNull
  public final HorizontalScrollView scrollActiveFilters;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * A second MaterialToolbar with its own id, distinct from toolbar. Both must exist in the layout
   * for bind to succeed.
   */
  @NonNull
  public final MaterialToolbar toolbarSelection;

  @NonNull
  public final TextView tvAdvancedFilterBadge;

  @NonNull
  public final TextView tvEmptyState;

  @NonNull
  public final TextView tvItemsInfo;

  @NonNull
  public final TextView tvPageInfo;

  @NonNull
  public final TextView tvSelectionCount;

  @NonNull
  public final TextView tvStatsNbProduits;

  @NonNull
  public final TextView tvStatsNbRuptures;

  @NonNull
  public final TextView tvStatsNbServices;

  @NonNull
  public final TextView tvStatsValeurStock;

  @NonNull
  public final TextView tvStatsValeurStockResume;

  @NonNull
  public final TextView tvTotalProduits;

  private ActivityGererProduitsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CardView btnAdvancedFilter,
      @NonNull ImageView btnDeleteSelected, @NonNull ImageView btnHelp,
      @NonNull ImageView btnMoreOptions, @NonNull ImageView btnNextPage,
      @NonNull ImageView btnPreviousPage, @NonNull CardView btnScanSearch,
      @NonNull ImageView btnSelectAll, @NonNull CardView btnSort, @NonNull CardView btnToggleView,
      @NonNull MaterialCardView cardStats, @NonNull Chip chipAll, @NonNull Chip chipExpiration,
      @NonNull ChipGroup chipGroupActiveFilters, @NonNull ChipGroup chipGroupFilters,
      @NonNull Chip chipProduits, @NonNull Chip chipRupture, @NonNull Chip chipServices,
      @NonNull Chip chipStockFaible, @NonNull LinearLayout contentStats,
      @NonNull LinearLayout emptyStateContainer, @NonNull TextInputEditText etSearchProduit,
      @NonNull FloatingActionButton fabAddProduit, @NonNull LinearLayout headerStats,
      @NonNull ImageView ivStatsChevron, @NonNull ImageView ivToggleView,
      @NonNull LinearLayout layoutPagination, @NonNull RecyclerView recyclerViewProduits,
      @NonNull HorizontalScrollView scrollActiveFilters, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialToolbar toolbarSelection, @NonNull TextView tvAdvancedFilterBadge,
      @NonNull TextView tvEmptyState, @NonNull TextView tvItemsInfo, @NonNull TextView tvPageInfo,
      @NonNull TextView tvSelectionCount, @NonNull TextView tvStatsNbProduits,
      @NonNull TextView tvStatsNbRuptures, @NonNull TextView tvStatsNbServices,
      @NonNull TextView tvStatsValeurStock, @NonNull TextView tvStatsValeurStockResume,
      @NonNull TextView tvTotalProduits) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnAdvancedFilter = btnAdvancedFilter;
    this.btnDeleteSelected = btnDeleteSelected;
    this.btnHelp = btnHelp;
    this.btnMoreOptions = btnMoreOptions;
    this.btnNextPage = btnNextPage;
    this.btnPreviousPage = btnPreviousPage;
    this.btnScanSearch = btnScanSearch;
    this.btnSelectAll = btnSelectAll;
    this.btnSort = btnSort;
    this.btnToggleView = btnToggleView;
    this.cardStats = cardStats;
    this.chipAll = chipAll;
    this.chipExpiration = chipExpiration;
    this.chipGroupActiveFilters = chipGroupActiveFilters;
    this.chipGroupFilters = chipGroupFilters;
    this.chipProduits = chipProduits;
    this.chipRupture = chipRupture;
    this.chipServices = chipServices;
    this.chipStockFaible = chipStockFaible;
    this.contentStats = contentStats;
    this.emptyStateContainer = emptyStateContainer;
    this.etSearchProduit = etSearchProduit;
    this.fabAddProduit = fabAddProduit;
    this.headerStats = headerStats;
    this.ivStatsChevron = ivStatsChevron;
    this.ivToggleView = ivToggleView;
    this.layoutPagination = layoutPagination;
    this.recyclerViewProduits = recyclerViewProduits;
    this.scrollActiveFilters = scrollActiveFilters;
    this.toolbar = toolbar;
    this.toolbarSelection = toolbarSelection;
    this.tvAdvancedFilterBadge = tvAdvancedFilterBadge;
    this.tvEmptyState = tvEmptyState;
    this.tvItemsInfo = tvItemsInfo;
    this.tvPageInfo = tvPageInfo;
    this.tvSelectionCount = tvSelectionCount;
    this.tvStatsNbProduits = tvStatsNbProduits;
    this.tvStatsNbRuptures = tvStatsNbRuptures;
    this.tvStatsNbServices = tvStatsNbServices;
    this.tvStatsValeurStock = tvStatsValeurStock;
    this.tvStatsValeurStockResume = tvStatsValeurStockResume;
    this.tvTotalProduits = tvTotalProduits;
  }

  /**
   * The return type is narrowed from View to CoordinatorLayout, so callers can use
   * coordinator-specific methods on the result without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same object on every call; nothing is recreated.
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching. The root view therefore receives no layout params
   * generated by a container.
   */
  @NonNull
  public static ActivityGererProduitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true, addView is called on parent
   * directly, so a null parent cannot be attached.
   */
  @NonNull
  public static ActivityGererProduitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, so the call returns the layout's own
    // root rather than parent. When parent is non-null, it is still used to generate layout params
    // for that root. Attaching, if requested, is done by hand just below.
    View root = inflater.inflate(R.layout.activity_gerer_produits, parent, false);
    if (attachToParent) {
      // Attaching happens before bind runs. If bind then throws for a missing id, the inflated
      // view has already been added to parent.
      parent.addView(root);
    }
    // Both inflate overloads funnel through bind, so the checks and the error message are the same
    // whichever entry point is used.
    return bind(root);
  }

  /**
   * Accepts any tree already inflated from this layout, not only one produced by inflate. rootView
   * must be a CoordinatorLayout, and every required id must be found among its descendants.
   */
  @NonNull
  public static ActivityGererProduitsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // id is reassigned before each lookup, so at any break it holds exactly the id that was just
    // tried. The block cannot be left by falling off its end, because its last statement returns.
    missingId: {
      // Example: if the tree lacks appBarLayout, the break occurs with id still equal to
      // R.id.appBarLayout. None of the later lookups run, and the error path at the end names that
      // id.
      id = R.id.appBarLayout;
      // The result is assigned to a typed local. A view of an unrelated class found under this id
      // would raise ClassCastException at this assignment rather than yield null.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnAdvancedFilter;
      CardView btnAdvancedFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnAdvancedFilter == null) {
        break missingId;
      }

      id = R.id.btnDeleteSelected;
      ImageView btnDeleteSelected = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteSelected == null) {
        break missingId;
      }

      id = R.id.btnHelp;
      ImageView btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btnMoreOptions;
      ImageView btnMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreOptions == null) {
        break missingId;
      }

      id = R.id.btnNextPage;
      ImageView btnNextPage = ViewBindings.findChildViewById(rootView, id);
      if (btnNextPage == null) {
        break missingId;
      }

      id = R.id.btnPreviousPage;
      ImageView btnPreviousPage = ViewBindings.findChildViewById(rootView, id);
      if (btnPreviousPage == null) {
        break missingId;
      }

      id = R.id.btnScanSearch;
      CardView btnScanSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnScanSearch == null) {
        break missingId;
      }

      id = R.id.btnSelectAll;
      ImageView btnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.btnSort;
      CardView btnSort = ViewBindings.findChildViewById(rootView, id);
      if (btnSort == null) {
        break missingId;
      }

      id = R.id.btnToggleView;
      CardView btnToggleView = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleView == null) {
        break missingId;
      }

      // Declared as MaterialCardView, unlike the plain CardView buttons above. The view found
      // under this id must be a MaterialCardView, or the assignment fails as described for the
      // first lookup.
      id = R.id.cardStats;
      MaterialCardView cardStats = ViewBindings.findChildViewById(rootView, id);
      if (cardStats == null) {
        break missingId;
      }

      id = R.id.chipAll;
      Chip chipAll = ViewBindings.findChildViewById(rootView, id);
      if (chipAll == null) {
        break missingId;
      }

      id = R.id.chipExpiration;
      Chip chipExpiration = ViewBindings.findChildViewById(rootView, id);
      if (chipExpiration == null) {
        break missingId;
      }

      // This group and chipGroupFilters are looked up under separate ids. Each becomes a separate
      // field, even though the two share a type.
      id = R.id.chipGroupActiveFilters;
      ChipGroup chipGroupActiveFilters = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupActiveFilters == null) {
        break missingId;
      }

      id = R.id.chipGroupFilters;
      ChipGroup chipGroupFilters = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupFilters == null) {
        break missingId;
      }

      id = R.id.chipProduits;
      Chip chipProduits = ViewBindings.findChildViewById(rootView, id);
      if (chipProduits == null) {
        break missingId;
      }

      id = R.id.chipRupture;
      Chip chipRupture = ViewBindings.findChildViewById(rootView, id);
      if (chipRupture == null) {
        break missingId;
      }

      id = R.id.chipServices;
      Chip chipServices = ViewBindings.findChildViewById(rootView, id);
      if (chipServices == null) {
        break missingId;
      }

      id = R.id.chipStockFaible;
      Chip chipStockFaible = ViewBindings.findChildViewById(rootView, id);
      if (chipStockFaible == null) {
        break missingId;
      }

      id = R.id.contentStats;
      LinearLayout contentStats = ViewBindings.findChildViewById(rootView, id);
      if (contentStats == null) {
        break missingId;
      }

      id = R.id.emptyStateContainer;
      LinearLayout emptyStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateContainer == null) {
        break missingId;
      }

      id = R.id.etSearchProduit;
      TextInputEditText etSearchProduit = ViewBindings.findChildViewById(rootView, id);
      if (etSearchProduit == null) {
        break missingId;
      }

      id = R.id.fabAddProduit;
      FloatingActionButton fabAddProduit = ViewBindings.findChildViewById(rootView, id);
      if (fabAddProduit == null) {
        break missingId;
      }

      id = R.id.headerStats;
      LinearLayout headerStats = ViewBindings.findChildViewById(rootView, id);
      if (headerStats == null) {
        break missingId;
      }

      id = R.id.ivStatsChevron;
      ImageView ivStatsChevron = ViewBindings.findChildViewById(rootView, id);
      if (ivStatsChevron == null) {
        break missingId;
      }

      id = R.id.ivToggleView;
      ImageView ivToggleView = ViewBindings.findChildViewById(rootView, id);
      if (ivToggleView == null) {
        break missingId;
      }

      id = R.id.layoutPagination;
      LinearLayout layoutPagination = ViewBindings.findChildViewById(rootView, id);
      if (layoutPagination == null) {
        break missingId;
      }

      // Lookup succeeds only if the view is present in the tree when bind runs. Views inflated
      // into the list later do not count.
      id = R.id.recyclerViewProduits;
      RecyclerView recyclerViewProduits = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewProduits == null) {
        break missingId;
      }

      id = R.id.scrollActiveFilters;
      HorizontalScrollView scrollActiveFilters = ViewBindings.findChildViewById(rootView, id);
      if (scrollActiveFilters == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Order of lookups decides which id is reported. For example, if both toolbar and
      // toolbarSelection are missing, the message names toolbar, since its check comes first.
      id = R.id.toolbarSelection;
      MaterialToolbar toolbarSelection = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSelection == null) {
        break missingId;
      }

      id = R.id.tvAdvancedFilterBadge;
      TextView tvAdvancedFilterBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvancedFilterBadge == null) {
        break missingId;
      }

      id = R.id.tvEmptyState;
      TextView tvEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyState == null) {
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

      id = R.id.tvSelectionCount;
      TextView tvSelectionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectionCount == null) {
        break missingId;
      }

      id = R.id.tvStatsNbProduits;
      TextView tvStatsNbProduits = ViewBindings.findChildViewById(rootView, id);
      if (tvStatsNbProduits == null) {
        break missingId;
      }

      id = R.id.tvStatsNbRuptures;
      TextView tvStatsNbRuptures = ViewBindings.findChildViewById(rootView, id);
      if (tvStatsNbRuptures == null) {
        break missingId;
      }

      id = R.id.tvStatsNbServices;
      TextView tvStatsNbServices = ViewBindings.findChildViewById(rootView, id);
      if (tvStatsNbServices == null) {
        break missingId;
      }

      id = R.id.tvStatsValeurStock;
      TextView tvStatsValeurStock = ViewBindings.findChildViewById(rootView, id);
      if (tvStatsValeurStock == null) {
        break missingId;
      }

      id = R.id.tvStatsValeurStockResume;
      TextView tvStatsValeurStockResume = ViewBindings.findChildViewById(rootView, id);
      if (tvStatsValeurStockResume == null) {
        break missingId;
      }

      // Last check. Only once this passes is every local known to be non-null, and the constructor
      // call can go ahead.
      id = R.id.tvTotalProduits;
      TextView tvTotalProduits = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalProduits == null) {
        break missingId;
      }

      // Arguments are matched to parameters by position. Many of them share a type, such as the
      // TextViews and ImageViews, so exchanging two of them would still compile but attach views
      // to the wrong fields.
      return new ActivityGererProduitsBinding((CoordinatorLayout) rootView, appBarLayout,
          btnAdvancedFilter, btnDeleteSelected, btnHelp, btnMoreOptions, btnNextPage,
          btnPreviousPage, btnScanSearch, btnSelectAll, btnSort, btnToggleView, cardStats, chipAll,
          chipExpiration, chipGroupActiveFilters, chipGroupFilters, chipProduits, chipRupture,
          chipServices, chipStockFaible, contentStats, emptyStateContainer, etSearchProduit,
          fabAddProduit, headerStats, ivStatsChevron, ivToggleView, layoutPagination,
          recyclerViewProduits, scrollActiveFilters, toolbar, toolbarSelection, tvAdvancedFilterBadge,
          tvEmptyState, tvItemsInfo, tvPageInfo, tvSelectionCount, tvStatsNbProduits,
          tvStatsNbRuptures, tvStatsNbServices, tvStatsValeurStock, tvStatsValeurStockResume,
          tvTotalProduits);
    }
    // Reached only through a break. getResourceName returns the full package:type/entry form of
    // the id, for example com.syradex.e_shago:id/toolbar, which makes the message easier to trace
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind never returns a partly filled object. Callers
    // of inflate or bind get either a complete binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
