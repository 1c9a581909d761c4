/*
 * Binds the activity_nouvelle_vente layout to typed, final view references. inflate builds the
 * view tree from that layout and hands its root to bind. bind looks up each required child by the
 * R.id of the same name and passes all of them to the private constructor. Callers get an instance
 * only through inflate or bind, then use getRoot to attach the tree and the public fields to reach
 * widgets. Lookup stops at the first id it cannot find and throws, so a returned binding never
 * holds a null field.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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
import com.google.android.material.chip.Chip;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.syradex.e_shago.R;

/**
 * Holds one reference per checked view plus the root. It adds no listeners and no state of its
 * own, so all behaviour is wired by the caller through the public fields.
 */
public final class ActivityNouvelleVenteBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot. bind gets it by casting the
   * very view it was given, so it is the caller's object, not a copy.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is assigned once in the constructor from a lookup in bind. The layout view
   * must match the declared type, because the generic result of findChildViewById is cast to it at
   * assignment and a mismatch throws ClassCastException.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ImageView btnHelp;

  @NonNull
  public final ImageButton btnNextPage;

  @NonNull
  public final ImageButton btnPreviousPage;

  @NonNull
  public final CardView btnScanBarcode;

  @NonNull
  public final CardView btnScanQR;

  @NonNull
  public final ImageView btnSort;

  @NonNull
  public final ImageView btnToggleGrid;

  @NonNull
  public final CardView btnValiderPanier;

  @NonNull
  public final ImageView btnVoiceSearch;

  @NonNull
  public final FrameLayout cartContainer;

  /**
   * The four Chip fields from here to chipTous are resolved by separate ids, so each chip needs
   * its own id in the layout even if they share a group.
   */
  @NonNull
  public final Chip chipEnStock;

  @NonNull
  public final Chip chipProduits;

  @NonNull
  public final Chip chipServices;

  @NonNull
  public final Chip chipTous;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout paginationBar;

  /**
   * Both RecyclerViews are only referenced here. No adapter or layout manager is set, so the
   * caller must configure them before they show items.
   */
  @NonNull
  public final RecyclerView recyclerViewProduits;

  @NonNull
  public final RecyclerView rvHistorique;

  @NonNull
  public final LinearLayout sectionHistorique;

  @NonNull
  public final SwitchMaterial switchPrixMode;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvCartBadge;

  @NonNull
  public final TextView tvEffacerHistorique;

  @NonNull
  public final TextView tvItemsInfo;

  @NonNull
  public final TextView tvLabelDetail;

  @NonNull
  public final TextView tvLabelGrossiste;

  @NonNull
  public final TextView tvPageInfo;

  @NonNull
  public final TextView tvTotalArticles;

  @NonNull
  public final TextView tvTotalPrix;

  /**
   * Private, so bind is the only way to construct an instance. The constructor stores the
   * references without checking them and relies on bind having already rejected every null.
   */
  private ActivityNouvelleVenteBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout bottomBar,
      @NonNull ImageView btnHelp, @NonNull ImageButton btnNextPage,
      @NonNull ImageButton btnPreviousPage, @NonNull CardView btnScanBarcode,
      @NonNull CardView btnScanQR, @NonNull ImageView btnSort, @NonNull ImageView btnToggleGrid,
      @NonNull CardView btnValiderPanier, @NonNull ImageView btnVoiceSearch,
      @NonNull FrameLayout cartContainer, @NonNull Chip chipEnStock, @NonNull Chip chipProduits,
      @NonNull Chip chipServices, @NonNull Chip chipTous, @NonNull LinearLayout emptyState,
      @NonNull EditText etSearch, @NonNull LinearLayout paginationBar,
      @NonNull RecyclerView recyclerViewProduits, @NonNull RecyclerView rvHistorique,
      @NonNull LinearLayout sectionHistorique, @NonNull SwitchMaterial switchPrixMode,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvCartBadge,
      @NonNull TextView tvEffacerHistorique, @NonNull TextView tvItemsInfo,
      @NonNull TextView tvLabelDetail, @NonNull TextView tvLabelGrossiste,
      @NonNull TextView tvPageInfo, @NonNull TextView tvTotalArticles, @NonNull TextView tvTotalPrix) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomBar = bottomBar;
    this.btnHelp = btnHelp;
    this.btnNextPage = btnNextPage;
    this.btnPreviousPage = btnPreviousPage;
    this.btnScanBarcode = btnScanBarcode;
    this.btnScanQR = btnScanQR;
    this.btnSort = btnSort;
    this.btnToggleGrid = btnToggleGrid;
    this.btnValiderPanier = btnValiderPanier;
    this.btnVoiceSearch = btnVoiceSearch;
    this.cartContainer = cartContainer;
    this.chipEnStock = chipEnStock;
    this.chipProduits = chipProduits;
    this.chipServices = chipServices;
    this.chipTous = chipTous;
    this.emptyState = emptyState;
    this.etSearch = etSearch;
    this.paginationBar = paginationBar;
    this.recyclerViewProduits = recyclerViewProduits;
    this.rvHistorique = rvHistorique;
    this.sectionHistorique = sectionHistorique;
    this.switchPrixMode = switchPrixMode;
    this.toolbar = toolbar;
    this.tvCartBadge = tvCartBadge;
    this.tvEffacerHistorique = tvEffacerHistorique;
    this.tvItemsInfo = tvItemsInfo;
    this.tvLabelDetail = tvLabelDetail;
    this.tvLabelGrossiste = tvLabelGrossiste;
    this.tvPageInfo = tvPageInfo;
    this.tvTotalArticles = tvTotalArticles;
    this.tvTotalPrix = tvTotalPrix;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNouvelleVenteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached, so the
    // caller must attach it, for example as the activity content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNouvelleVenteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the parent generate the root's layout
    // params. inflate still returns the inflated root itself rather than the parent, and bind
    // needs that root.
    View root = inflater.inflate(R.layout.activity_nouvelle_vente, parent, false);
    // Attaching is done by hand after inflation. parent must be non-null whenever attachToParent
    // is true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, the root is already inside parent before bind runs, so a lookup
    // failure throws after that attachment has happened.
    return bind(root);
  }

  @NonNull
  public static ActivityNouvelleVenteBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // id is overwritten just before each lookup, so the first missing view decides which id is
    // reported. If btnSort is absent, the checks end at R.id.btnSort and later ids such as
    // btnToggleGrid are never looked up.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches inside rootView's children, not rootView itself, and returns
      // null when no view matches.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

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

      id = R.id.btnPreviousPage;
      ImageButton btnPreviousPage = ViewBindings.findChildViewById(rootView, id);
      if (btnPreviousPage == null) {
        break missingId;
      }

      id = R.id.btnScanBarcode;
      CardView btnScanBarcode = ViewBindings.findChildViewById(rootView, id);
      if (btnScanBarcode == null) {
        break missingId;
      }

      id = R.id.btnScanQR;
      CardView btnScanQR = ViewBindings.findChildViewById(rootView, id);
      if (btnScanQR == null) {
        break missingId;
      }

      id = R.id.btnSort;
      ImageView btnSort = ViewBindings.findChildViewById(rootView, id);
      if (btnSort == null) {
        break missingId;
      }

      id = R.id.btnToggleGrid;
      ImageView btnToggleGrid = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleGrid == null) {
        break missingId;
      }

      id = R.id.btnValiderPanier;
      CardView btnValiderPanier = ViewBindings.findChildViewById(rootView, id);
      if (btnValiderPanier == null) {
        break missingId;
      }

      id = R.id.btnVoiceSearch;
      ImageView btnVoiceSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnVoiceSearch == null) {
        break missingId;
      }

      id = R.id.cartContainer;
      FrameLayout cartContainer = ViewBindings.findChildViewById(rootView, id);
      if (cartContainer == null) {
        break missingId;
      }

      id = R.id.chipEnStock;
      Chip chipEnStock = ViewBindings.findChildViewById(rootView, id);
      if (chipEnStock == null) {
        break missingId;
      }

      id = R.id.chipProduits;
      Chip chipProduits = ViewBindings.findChildViewById(rootView, id);
      if (chipProduits == null) {
        break missingId;
      }

      id = R.id.chipServices;
      Chip chipServices = ViewBindings.findChildViewById(rootView, id);
      if (chipServices == null) {
        break missingId;
      }

      id = R.id.chipTous;
      Chip chipTous = ViewBindings.findChildViewById(rootView, id);
      if (chipTous == null) {
        break missingId;
      }

      id = R.id.emptyState;
      LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.paginationBar;
      LinearLayout paginationBar = ViewBindings.findChildViewById(rootView, id);
      if (paginationBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewProduits;
      RecyclerView recyclerViewProduits = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewProduits == null) {
        break missingId;
      }

      id = R.id.rvHistorique;
      RecyclerView rvHistorique = ViewBindings.findChildViewById(rootView, id);
      if (rvHistorique == null) {
        break missingId;
      }

      id = R.id.sectionHistorique;
      LinearLayout sectionHistorique = ViewBindings.findChildViewById(rootView, id);
      if (sectionHistorique == null) {
        break missingId;
      }

      id = R.id.switchPrixMode;
      SwitchMaterial switchPrixMode = ViewBindings.findChildViewById(rootView, id);
      if (switchPrixMode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCartBadge;
      TextView tvCartBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvCartBadge == null) {
        break missingId;
      }

      id = R.id.tvEffacerHistorique;
      TextView tvEffacerHistorique = ViewBindings.findChildViewById(rootView, id);
      if (tvEffacerHistorique == null) {
        break missingId;
      }

      id = R.id.tvItemsInfo;
      TextView tvItemsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvItemsInfo == null) {
        break missingId;
      }

      id = R.id.tvLabelDetail;
      TextView tvLabelDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelDetail == null) {
        break missingId;
      }

      id = R.id.tvLabelGrossiste;
      TextView tvLabelGrossiste = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelGrossiste == null) {
        break missingId;
      }

      id = R.id.tvPageInfo;
      TextView tvPageInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPageInfo == null) {
        break missingId;
      }

      id = R.id.tvTotalArticles;
      TextView tvTotalArticles = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalArticles == null) {
        break missingId;
      }

      id = R.id.tvTotalPrix;
      TextView tvTotalPrix = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrix == null) {
        break missingId;
      }

      // Reached only when all 32 lookups returned non-null views, in the same order the
      // constructor lists its parameters.
      return new ActivityNouvelleVenteBinding((CoordinatorLayout) rootView, appBarLayout, bottomBar,
          btnHelp, btnNextPage, btnPreviousPage, btnScanBarcode, btnScanQR, btnSort, btnToggleGrid,
          btnValiderPanier, btnVoiceSearch, cartContainer, chipEnStock, chipProduits, chipServices,
          chipTous, emptyState, etSearch, paginationBar, recyclerViewProduits, rvHistorique,
          sectionHistorique, switchPrixMode, toolbar, tvCartBadge, tvEffacerHistorique, tvItemsInfo,
          tvLabelDetail, tvLabelGrossiste, tvPageInfo, tvTotalArticles, tvTotalPrix);
    }
    // getResourceName gives the name in package:type/entry form, so a missing btnSort produces a
    // message ending in id/btnSort.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
