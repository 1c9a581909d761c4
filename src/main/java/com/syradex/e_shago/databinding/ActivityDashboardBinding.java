/*
 * Binds the dashboard screen's layout to typed references. inflate turns
 * R.layout.activity_dashboard into a view tree, bind looks up each required child by its resource
 * id, and the private constructor stores what bind found in final public fields. Both inflate
 * overloads end in bind, and bind can also be given a tree the caller already holds. bind either
 * returns a binding in which every field is non-null or throws a NullPointerException naming the
 * first id it could not find. The root of the tree must be a DrawerLayout, and the navDrawer
 * section is wrapped in its own DrawerHeaderBinding rather than kept as a plain view.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.syradex.e_shago.R;
import com.syradex.e_shago.views.SnowfallView;

/**
 * Holds one final reference per required view of the dashboard layout, plus the root. The
 * constructor is private, so instances come only from bind, and a caller never sees a binding with
 * some fields still unset.
 */
public final class ActivityDashboardBinding implements ViewBinding {
  /**
   * The tree's top view, returned by getRoot. bind casts the very view it was handed to fill this,
   * so it is the same object as drawerLayout.
   */
  @NonNull
  private final androidx.drawerlayout.widget.DrawerLayout rootView;

  /**
   * Each public view field is set once, in the constructor, to the view bind found under the id of
   * the same name. It cannot be null, because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final LinearLayout alertsContainer;

  @NonNull
  public final HorizontalScrollView alertsScrollView;

  @NonNull
  public final LinearLayout badgeCA;

  @NonNull
  public final LinearLayout badgeFactures;

  @NonNull
  public final LinearLayout badgeProduits;

  @NonNull
  public final CardView btnHelp;

  @NonNull
  public final CardView btnMenu;

  /**
   * Typed as FrameLayout, unlike the CardView buttons around it, so the layout must declare a
   * FrameLayout (or subclass) under R.id.btnNotifications.
   */
  @NonNull
  public final FrameLayout btnNotifications;

  @NonNull
  public final CardView btnProfile;

  @NonNull
  public final ImageView btnQuickSync;

  @NonNull
  public final CardView btnRestoreFromCloud;

  @NonNull
  public final CardView btnScanQR;

  @NonNull
  public final CardView btnSyncToCloud;

  @NonNull
  public final CardView cardKpiCaMois;

  @NonNull
  public final CardView cardKpiCreances;

  @NonNull
  public final CardView cardKpiDepenses;

  @NonNull
  public final CardView cardKpiMargeNette;

  @NonNull
  public final CardView cardKpiSoldeCaisse;

  @NonNull
  public final CardView cardKpiStock;

  /**
   * Unlike the other view fields, this one is not found by id. bind fills it by casting the root,
   * because the child lookup it uses never matches the root view itself.
   */
  @NonNull
  public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FloatingActionButton fabNouvelleVente;

  @NonNull
  public final LinearLayout freemiumProgressLayout;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final ImageView ivProfileIcon;

  @NonNull
  public final ImageView ivProfileLogo;

  @NonNull
  public final NestedScrollView mainScrollView;

  @NonNull
  public final CardView menuAjouterProduit;

  @NonNull
  public final CardView menuCaisse;

  @NonNull
  public final CardView menuCalculatrice;

  @NonNull
  public final CardView menuCreances;

  @NonNull
  public final CardView menuDepenses;

  @NonNull
  public final CardView menuGererProduits;

  /**
   * This is android.widget.GridLayout, the platform class, so a layout using the androidx
   * GridLayout under this id would not match this type.
   */
  @NonNull
  public final GridLayout menuGrid;

  @NonNull
  public final CardView menuNouvelleVente;

  /**
   * Holds a DrawerHeaderBinding rather than a View. bind wraps the view found under
   * R.id.navDrawer, so the views inside that section are reached through navDrawer, not through
   * fields of this class.
   */
  @NonNull
  public final DrawerHeaderBinding navDrawer;

  @NonNull
  public final ProgressBar progressFreemium;

  @NonNull
  public final LinearLayout recentActivityContainer;

  @NonNull
  public final LinearLayout searchBarContainer;

  @NonNull
  public final LinearLayout sectionDashboardUnified;

  @NonNull
  public final LinearLayout sectionKpi;

  @NonNull
  public final LinearLayout sectionRecentActivity;

  @NonNull
  public final LinearLayout sectionSynchronisation;

  /**
   * sepBadge1 and sepBadge2 are typed as plain View, so any widget class under those ids satisfies
   * bind; only their presence is checked.
   */
  @NonNull
  public final View sepBadge1;

  @NonNull
  public final View sepBadge2;

  /**
   * Typed as the app's own SnowfallView, so the layout must declare that class or a subclass under
   * R.id.snowfallView. A different class there fails the typed assignment in bind.
   */
  @NonNull
  public final SnowfallView snowfallView;

  @NonNull
  public final LinearLayout syncStatusRow;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView tvBadgeCA;

  @NonNull
  public final TextView tvBadgeCALabel;

  @NonNull
  public final TextView tvBadgeFactures;

  @NonNull
  public final TextView tvBadgeFacturesLabel;

  @NonNull
  public final TextView tvBadgeProduits;

  @NonNull
  public final TextView tvCAGrowth;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDernierCalcul;

  @NonNull
  public final TextView tvFreemiumLabel;

  @NonNull
  public final TextView tvKpiCaMois;

  @NonNull
  public final TextView tvKpiCreances;

  @NonNull
  public final TextView tvKpiDepenses;

  @NonNull
  public final TextView tvKpiMargeNette;

  @NonNull
  public final TextView tvKpiSoldeCaisse;

  @NonNull
  public final TextView tvKpiStock;

  @NonNull
  public final TextView tvLastSyncDate;

  @NonNull
  public final TextView tvNoRecentActivity;

  @NonNull
  public final TextView tvNotificationBadge;

  @NonNull
  public final TextView tvUnsyncedBadge;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserRole;

  @NonNull
  public final TextView tvVoirToutActivite;

  @NonNull
  public final LinearLayout welcomeCard;

  /**
   * Called only from bind, after every lookup has succeeded. Parameters follow the field order, so
   * adding a view means adding it in the same position to the fields, to this parameter list and
   * to the call in bind.
   */
  private ActivityDashboardBinding(@NonNull androidx.drawerlayout.widget.DrawerLayout rootView,
      @NonNull LinearLayout alertsContainer, @NonNull HorizontalScrollView alertsScrollView,
      @NonNull LinearLayout badgeCA, @NonNull LinearLayout badgeFactures,
      @NonNull LinearLayout badgeProduits, @NonNull CardView btnHelp, @NonNull CardView btnMenu,
      @NonNull FrameLayout btnNotifications, @NonNull CardView btnProfile,
      @NonNull ImageView btnQuickSync, @NonNull CardView btnRestoreFromCloud,
      @NonNull CardView btnScanQR, @NonNull CardView btnSyncToCloud, @NonNull CardView cardKpiCaMois,
      @NonNull CardView cardKpiCreances, @NonNull CardView cardKpiDepenses,
      @NonNull CardView cardKpiMargeNette, @NonNull CardView cardKpiSoldeCaisse,
      @NonNull CardView cardKpiStock,
      @NonNull androidx.drawerlayout.widget.DrawerLayout drawerLayout,
      @NonNull EditText etSearch, @NonNull FloatingActionButton fabNouvelleVente,
      @NonNull LinearLayout freemiumProgressLayout, @NonNull LinearLayout headerContainer,
      @NonNull ImageView ivProfileIcon, @NonNull ImageView ivProfileLogo,
      @NonNull NestedScrollView mainScrollView, @NonNull CardView menuAjouterProduit,
      @NonNull CardView menuCaisse, @NonNull CardView menuCalculatrice,
      @NonNull CardView menuCreances, @NonNull CardView menuDepenses,
      @NonNull CardView menuGererProduits, @NonNull GridLayout menuGrid,
      @NonNull CardView menuNouvelleVente, @NonNull DrawerHeaderBinding navDrawer,
      @NonNull ProgressBar progressFreemium, @NonNull LinearLayout recentActivityContainer,
      @NonNull LinearLayout searchBarContainer, @NonNull LinearLayout sectionDashboardUnified,
      @NonNull LinearLayout sectionKpi, @NonNull LinearLayout sectionRecentActivity,
      @NonNull LinearLayout sectionSynchronisation, @NonNull View sepBadge1,
      @NonNull View sepBadge2, @NonNull SnowfallView snowfallView,
      @NonNull LinearLayout syncStatusRow, @NonNull LinearLayout topBar, @NonNull TextView tvBadgeCA,
      @NonNull TextView tvBadgeCALabel, @NonNull TextView tvBadgeFactures,
      @NonNull TextView tvBadgeFacturesLabel, @NonNull TextView tvBadgeProduits,
      @NonNull TextView tvCAGrowth, @NonNull TextView tvDate, @NonNull TextView tvDernierCalcul,
      @NonNull TextView tvFreemiumLabel, @NonNull TextView tvKpiCaMois,
      @NonNull TextView tvKpiCreances, @NonNull TextView tvKpiDepenses,
      @NonNull TextView tvKpiMargeNette, @NonNull TextView tvKpiSoldeCaisse,
      @NonNull TextView tvKpiStock, @NonNull TextView tvLastSyncDate,
      @NonNull TextView tvNoRecentActivity, @NonNull TextView tvNotificationBadge,
      @NonNull TextView tvUnsyncedBadge, @NonNull TextView tvUserName,
      @NonNull TextView tvUserRole, @NonNull TextView tvVoirToutActivite,
      @NonNull LinearLayout welcomeCard) {
    this.rootView = rootView;
    this.alertsContainer = alertsContainer;
    this.alertsScrollView = alertsScrollView;
    this.badgeCA = badgeCA;
    this.badgeFactures = badgeFactures;
    this.badgeProduits = badgeProduits;
    this.btnHelp = btnHelp;
    this.btnMenu = btnMenu;
    this.btnNotifications = btnNotifications;
    this.btnProfile = btnProfile;
    this.btnQuickSync = btnQuickSync;
    this.btnRestoreFromCloud = btnRestoreFromCloud;
    this.btnScanQR = btnScanQR;
    this.btnSyncToCloud = btnSyncToCloud;
    this.cardKpiCaMois = cardKpiCaMois;
    this.cardKpiCreances = cardKpiCreances;
    this.cardKpiDepenses = cardKpiDepenses;
    this.cardKpiMargeNette = cardKpiMargeNette;
    this.cardKpiSoldeCaisse = cardKpiSoldeCaisse;
    this.cardKpiStock = cardKpiStock;
    this.drawerLayout = drawerLayout;
    this.etSearch = etSearch;
    this.fabNouvelleVente = fabNouvelleVente;
    this.freemiumProgressLayout = freemiumProgressLayout;
    this.headerContainer = headerContainer;
    this.ivProfileIcon = ivProfileIcon;
    this.ivProfileLogo = ivProfileLogo;
    this.mainScrollView = mainScrollView;
    this.menuAjouterProduit = menuAjouterProduit;
    this.menuCaisse = menuCaisse;
    this.menuCalculatrice = menuCalculatrice;
    this.menuCreances = menuCreances;
    this.menuDepenses = menuDepenses;
    this.menuGererProduits = menuGererProduits;
    this.menuGrid = menuGrid;
    this.menuNouvelleVente = menuNouvelleVente;
    this.navDrawer = navDrawer;
    this.progressFreemium = progressFreemium;
    this.recentActivityContainer = recentActivityContainer;
    this.searchBarContainer = searchBarContainer;
    this.sectionDashboardUnified = sectionDashboardUnified;
    this.sectionKpi = sectionKpi;
    this.sectionRecentActivity = sectionRecentActivity;
    this.sectionSynchronisation = sectionSynchronisation;
    this.sepBadge1 = sepBadge1;
    this.sepBadge2 = sepBadge2;
    this.snowfallView = snowfallView;
    this.syncStatusRow = syncStatusRow;
    this.topBar = topBar;
    this.tvBadgeCA = tvBadgeCA;
    this.tvBadgeCALabel = tvBadgeCALabel;
    this.tvBadgeFactures = tvBadgeFactures;
    this.tvBadgeFacturesLabel = tvBadgeFacturesLabel;
    this.tvBadgeProduits = tvBadgeProduits;
    this.tvCAGrowth = tvCAGrowth;
    this.tvDate = tvDate;
    this.tvDernierCalcul = tvDernierCalcul;
    this.tvFreemiumLabel = tvFreemiumLabel;
    this.tvKpiCaMois = tvKpiCaMois;
    this.tvKpiCreances = tvKpiCreances;
    this.tvKpiDepenses = tvKpiDepenses;
    this.tvKpiMargeNette = tvKpiMargeNette;
    this.tvKpiSoldeCaisse = tvKpiSoldeCaisse;
    this.tvKpiStock = tvKpiStock;
    this.tvLastSyncDate = tvLastSyncDate;
    this.tvNoRecentActivity = tvNoRecentActivity;
    this.tvNotificationBadge = tvNotificationBadge;
    this.tvUnsyncedBadge = tvUnsyncedBadge;
    this.tvUserName = tvUserName;
    this.tvUserRole = tvUserRole;
    this.tvVoirToutActivite = tvVoirToutActivite;
    this.welcomeCard = welcomeCard;
  }

  /**
   * Satisfies the ViewBinding contract but returns DrawerLayout instead of View, so callers can
   * reach drawer methods without a cast.
   */
  @Override
  @NonNull
  public androidx.drawerlayout.widget.DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. Because there is no parent, the root's layout_*
   * attributes have no parent to build layout params from. This is the same as inflate(inflater,
   * null, false).
   */
  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.activity_dashboard and binds it. When attachToParent is true the parent must
   * be non-null, because it is dereferenced to add the root.
   */
  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching, so the call returns the inflated
    // root rather than the parent. bind needs that root. A non-null parent is still used here to
    // build the root's layout params.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    if (attachToParent) {
      // Attaches the root as the parent's last child before binding. With attachToParent false,
      // placing the returned root is up to the caller.
      parent.addView(root);
    }
    // bind also checks the root's type: a layout whose top element is a ViewGroup other than
    // DrawerLayout fails at the cast inside bind with ClassCastException.
    return bind(root);
  }

  /**
   * Works on any view tree shaped like activity_dashboard, not only on one inflated here. It
   * checks 70 ids in field order, each with a typed lookup, and calls the constructor only when
   * all are found. A view that sits under the right id but has the wrong class makes that
   * assignment throw ClassCastException rather than being reported as missing.
   */
  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labelled block gives a single failure exit. Any failed lookup breaks to the code after
    // the block, while the success path returns from inside it, so the throw below is reached only
    // by a break. Declaring id outside the block keeps its last value readable after the break.
    missingId: {
      // Only the first absent view in this order is reported. For example, if btnHelp and tvDate
      // are both missing, the block exits at R.id.btnHelp and tvDate is never searched.
      id = R.id.alertsContainer;
      // findChildViewById searches the root's children and their descendants but not the root
      // itself. It returns null both for an id that is absent and for a root that is not a
      // ViewGroup.
      LinearLayout alertsContainer = ViewBindings.findChildViewById(rootView, id);
      if (alertsContainer == null) {
        break missingId;
      }

      id = R.id.alertsScrollView;
      HorizontalScrollView alertsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (alertsScrollView == null) {
        break missingId;
      }

      id = R.id.badgeCA;
      LinearLayout badgeCA = ViewBindings.findChildViewById(rootView, id);
      if (badgeCA == null) {
        break missingId;
      }

      id = R.id.badgeFactures;
      LinearLayout badgeFactures = ViewBindings.findChildViewById(rootView, id);
      if (badgeFactures == null) {
        break missingId;
      }

      id = R.id.badgeProduits;
      LinearLayout badgeProduits = ViewBindings.findChildViewById(rootView, id);
      if (badgeProduits == null) {
        break missingId;
      }

      id = R.id.btnHelp;
      CardView btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btnMenu;
      CardView btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btnNotifications;
      FrameLayout btnNotifications = ViewBindings.findChildViewById(rootView, id);
      if (btnNotifications == null) {
        break missingId;
      }

      id = R.id.btnProfile;
      CardView btnProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnProfile == null) {
        break missingId;
      }

      id = R.id.btnQuickSync;
      // btnQuickSync is an ImageView while the other btn* controls are CardView or FrameLayout, so
      // its type must stay in step with the layout.
      ImageView btnQuickSync = ViewBindings.findChildViewById(rootView, id);
      if (btnQuickSync == null) {
        break missingId;
      }

      id = R.id.btnRestoreFromCloud;
      CardView btnRestoreFromCloud = ViewBindings.findChildViewById(rootView, id);
      if (btnRestoreFromCloud == null) {
        break missingId;
      }

      id = R.id.btnScanQR;
      CardView btnScanQR = ViewBindings.findChildViewById(rootView, id);
      if (btnScanQR == null) {
        break missingId;
      }

      id = R.id.btnSyncToCloud;
      CardView btnSyncToCloud = ViewBindings.findChildViewById(rootView, id);
      if (btnSyncToCloud == null) {
        break missingId;
      }

      id = R.id.cardKpiCaMois;
      CardView cardKpiCaMois = ViewBindings.findChildViewById(rootView, id);
      if (cardKpiCaMois == null) {
        break missingId;
      }

      id = R.id.cardKpiCreances;
      CardView cardKpiCreances = ViewBindings.findChildViewById(rootView, id);
      if (cardKpiCreances == null) {
        break missingId;
      }

      id = R.id.cardKpiDepenses;
      CardView cardKpiDepenses = ViewBindings.findChildViewById(rootView, id);
      if (cardKpiDepenses == null) {
        break missingId;
      }

      id = R.id.cardKpiMargeNette;
      CardView cardKpiMargeNette = ViewBindings.findChildViewById(rootView, id);
      if (cardKpiMargeNette == null) {
        break missingId;
      }

      id = R.id.cardKpiSoldeCaisse;
      CardView cardKpiSoldeCaisse = ViewBindings.findChildViewById(rootView, id);
      if (cardKpiSoldeCaisse == null) {
        break missingId;
      }

      id = R.id.cardKpiStock;
      CardView cardKpiStock = ViewBindings.findChildViewById(rootView, id);
      if (cardKpiStock == null) {
        break missingId;
      }

      // Taken by cast, not by lookup, because the child search never matches the root. A root of
      // another ViewGroup class throws ClassCastException here, not the missing-view error. id is
      // not changed at this step, and no break can happen here.
      androidx.drawerlayout.widget.DrawerLayout drawerLayout = (androidx.drawerlayout.widget.DrawerLayout) rootView;

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fabNouvelleVente;
      // The type comes from the Material components library, so the layout must use that
      // FloatingActionButton class under R.id.fabNouvelleVente.
      FloatingActionButton fabNouvelleVente = ViewBindings.findChildViewById(rootView, id);
      if (fabNouvelleVente == null) {
        break missingId;
      }

      id = R.id.freemiumProgressLayout;
      LinearLayout freemiumProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (freemiumProgressLayout == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.ivProfileIcon;
      ImageView ivProfileIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileIcon == null) {
        break missingId;
      }

      id = R.id.ivProfileLogo;
      ImageView ivProfileLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileLogo == null) {
        break missingId;
      }

      id = R.id.mainScrollView;
      // This is the androidx NestedScrollView, not the platform ScrollView, so the layout must use
      // that class for the lookup's result to match.
      NestedScrollView mainScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollView == null) {
        break missingId;
      }

      id = R.id.menuAjouterProduit;
      CardView menuAjouterProduit = ViewBindings.findChildViewById(rootView, id);
      if (menuAjouterProduit == null) {
        break missingId;
      }

      id = R.id.menuCaisse;
      CardView menuCaisse = ViewBindings.findChildViewById(rootView, id);
      if (menuCaisse == null) {
        break missingId;
      }

      id = R.id.menuCalculatrice;
      CardView menuCalculatrice = ViewBindings.findChildViewById(rootView, id);
      if (menuCalculatrice == null) {
        break missingId;
      }

      id = R.id.menuCreances;
      CardView menuCreances = ViewBindings.findChildViewById(rootView, id);
      if (menuCreances == null) {
        break missingId;
      }

      id = R.id.menuDepenses;
      CardView menuDepenses = ViewBindings.findChildViewById(rootView, id);
      if (menuDepenses == null) {
        break missingId;
      }

      id = R.id.menuGererProduits;
      CardView menuGererProduits = ViewBindings.findChildViewById(rootView, id);
      if (menuGererProduits == null) {
        break missingId;
      }

      id = R.id.menuGrid;
      GridLayout menuGrid = ViewBindings.findChildViewById(rootView, id);
      if (menuGrid == null) {
        break missingId;
      }

      id = R.id.menuNouvelleVente;
      CardView menuNouvelleVente = ViewBindings.findChildViewById(rootView, id);
      if (menuNouvelleVente == null) {
        break missingId;
      }

      id = R.id.navDrawer;
      // Looked up as a plain View because its inner structure is handled by DrawerHeaderBinding;
      // here only its presence is checked.
      View navDrawer = ViewBindings.findChildViewById(rootView, id);
      if (navDrawer == null) {
        break missingId;
      }
      // Runs inside the block, so it is skipped when the outer lookup fails. Any exception from
      // DrawerHeaderBinding.bind leaves this method here, before the remaining ids from
      // progressFreemium onward are checked.
      DrawerHeaderBinding binding_navDrawer = DrawerHeaderBinding.bind(navDrawer);

      id = R.id.progressFreemium;
      ProgressBar progressFreemium = ViewBindings.findChildViewById(rootView, id);
      if (progressFreemium == null) {
        break missingId;
      }

      id = R.id.recentActivityContainer;
      LinearLayout recentActivityContainer = ViewBindings.findChildViewById(rootView, id);
      if (recentActivityContainer == null) {
        break missingId;
      }

      id = R.id.searchBarContainer;
      LinearLayout searchBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchBarContainer == null) {
        break missingId;
      }

      id = R.id.sectionDashboardUnified;
      LinearLayout sectionDashboardUnified = ViewBindings.findChildViewById(rootView, id);
      if (sectionDashboardUnified == null) {
        break missingId;
      }

      id = R.id.sectionKpi;
      LinearLayout sectionKpi = ViewBindings.findChildViewById(rootView, id);
      if (sectionKpi == null) {
        break missingId;
      }

      id = R.id.sectionRecentActivity;
      LinearLayout sectionRecentActivity = ViewBindings.findChildViewById(rootView, id);
      if (sectionRecentActivity == null) {
        break missingId;
      }

      id = R.id.sectionSynchronisation;
      LinearLayout sectionSynchronisation = ViewBindings.findChildViewById(rootView, id);
      if (sectionSynchronisation == null) {
        break missingId;
      }

      id = R.id.sepBadge1;
      View sepBadge1 = ViewBindings.findChildViewById(rootView, id);
      if (sepBadge1 == null) {
        break missingId;
      }

      id = R.id.sepBadge2;
      View sepBadge2 = ViewBindings.findChildViewById(rootView, id);
      if (sepBadge2 == null) {
        break missingId;
      }

      id = R.id.snowfallView;
      SnowfallView snowfallView = ViewBindings.findChildViewById(rootView, id);
      if (snowfallView == null) {
        break missingId;
      }

      id = R.id.syncStatusRow;
      LinearLayout syncStatusRow = ViewBindings.findChildViewById(rootView, id);
      if (syncStatusRow == null) {
        break missingId;
      }

      id = R.id.topBar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvBadgeCA;
      TextView tvBadgeCA = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeCA == null) {
        break missingId;
      }

      id = R.id.tvBadgeCALabel;
      TextView tvBadgeCALabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeCALabel == null) {
        break missingId;
      }

      id = R.id.tvBadgeFactures;
      TextView tvBadgeFactures = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeFactures == null) {
        break missingId;
      }

      id = R.id.tvBadgeFacturesLabel;
      TextView tvBadgeFacturesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeFacturesLabel == null) {
        break missingId;
      }

      id = R.id.tvBadgeProduits;
      TextView tvBadgeProduits = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeProduits == null) {
        break missingId;
      }

      id = R.id.tvCAGrowth;
      TextView tvCAGrowth = ViewBindings.findChildViewById(rootView, id);
      if (tvCAGrowth == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDernierCalcul;
      TextView tvDernierCalcul = ViewBindings.findChildViewById(rootView, id);
      if (tvDernierCalcul == null) {
        break missingId;
      }

      id = R.id.tvFreemiumLabel;
      TextView tvFreemiumLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFreemiumLabel == null) {
        break missingId;
      }

      id = R.id.tvKpiCaMois;
      TextView tvKpiCaMois = ViewBindings.findChildViewById(rootView, id);
      if (tvKpiCaMois == null) {
        break missingId;
      }

      id = R.id.tvKpiCreances;
      TextView tvKpiCreances = ViewBindings.findChildViewById(rootView, id);
      if (tvKpiCreances == null) {
        break missingId;
      }

      id = R.id.tvKpiDepenses;
      TextView tvKpiDepenses = ViewBindings.findChildViewById(rootView, id);
      if (tvKpiDepenses == null) {
        break missingId;
      }

      id = R.id.tvKpiMargeNette;
      TextView tvKpiMargeNette = ViewBindings.findChildViewById(rootView, id);
      if (tvKpiMargeNette == null) {
        break missingId;
      }

      id = R.id.tvKpiSoldeCaisse;
      TextView tvKpiSoldeCaisse = ViewBindings.findChildViewById(rootView, id);
      if (tvKpiSoldeCaisse == null) {
        break missingId;
      }

      id = R.id.tvKpiStock;
      TextView tvKpiStock = ViewBindings.findChildViewById(rootView, id);
      if (tvKpiStock == null) {
        break missingId;
      }

      id = R.id.tvLastSyncDate;
      TextView tvLastSyncDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLastSyncDate == null) {
        break missingId;
      }

      id = R.id.tvNoRecentActivity;
      TextView tvNoRecentActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecentActivity == null) {
        break missingId;
      }

      id = R.id.tvNotificationBadge;
      TextView tvNotificationBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationBadge == null) {
        break missingId;
      }

      id = R.id.tvUnsyncedBadge;
      TextView tvUnsyncedBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvUnsyncedBadge == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvUserRole;
      TextView tvUserRole = ViewBindings.findChildViewById(rootView, id);
      if (tvUserRole == null) {
        break missingId;
      }

      id = R.id.tvVoirToutActivite;
      TextView tvVoirToutActivite = ViewBindings.findChildViewById(rootView, id);
      if (tvVoirToutActivite == null) {
        break missingId;
      }

      // welcomeCard is the last id checked, so getting past this test means all 70 lookups
      // succeeded.
      id = R.id.welcomeCard;
      LinearLayout welcomeCard = ViewBindings.findChildViewById(rootView, id);
      if (welcomeCard == null) {
        break missingId;
      }

      // The root is cast again for the first argument, and drawerLayout holds the same cast, so
      // getRoot() and drawerLayout return one view. Arguments follow the constructor's parameter
      // order. Many of them share a type, so two CardViews or two TextViews exchanged here would
      // still compile but would store each view in the other's field.
      return new ActivityDashboardBinding((androidx.drawerlayout.widget.DrawerLayout) rootView,
          alertsContainer, alertsScrollView, badgeCA, badgeFactures, badgeProduits, btnHelp,
          btnMenu, btnNotifications, btnProfile, btnQuickSync, btnRestoreFromCloud, btnScanQR,
          btnSyncToCloud, cardKpiCaMois, cardKpiCreances, cardKpiDepenses, cardKpiMargeNette,
          cardKpiSoldeCaisse, cardKpiStock, drawerLayout, etSearch, fabNouvelleVente,
          freemiumProgressLayout, headerContainer, ivProfileIcon, ivProfileLogo, mainScrollView,
          menuAjouterProduit, menuCaisse, menuCalculatrice, menuCreances, menuDepenses,
          menuGererProduits, menuGrid, menuNouvelleVente, binding_navDrawer, progressFreemium,
          recentActivityContainer, searchBarContainer, sectionDashboardUnified, sectionKpi,
          sectionRecentActivity, sectionSynchronisation, sepBadge1, sepBadge2, snowfallView,
          syncStatusRow, topBar, tvBadgeCA, tvBadgeCALabel, tvBadgeFactures, tvBadgeFacturesLabel,
          tvBadgeProduits, tvCAGrowth, tvDate, tvDernierCalcul, tvFreemiumLabel, tvKpiCaMois,
          tvKpiCreances, tvKpiDepenses, tvKpiMargeNette, tvKpiSoldeCaisse, tvKpiStock,
          tvLastSyncDate, tvNoRecentActivity, tvNotificationBadge, tvUnsyncedBadge, tvUserName,
          tvUserRole, tvVoirToutActivite, welcomeCard);
    }
    // getResourceName turns the numeric id into package:type/entry form, so a missing etSearch
    // gives a message ending in :id/etSearch. If the id is unknown to these resources, this call
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is caught here, so the exception reaches whoever called bind, directly or through
    // either inflate overload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
