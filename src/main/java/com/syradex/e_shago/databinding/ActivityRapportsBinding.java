/*
 * Gives typed, non-null access to the views of R.layout.activity_rapports. These include four
 * period buttons, a user filter card and chip, two date fields, a share button, tabs, a
 * swipe-to-refresh container, a loading overlay and seven included sub-layouts. inflate builds the
 * tree and hands its root to bind. bind finds each required view by id and wraps each included
 * sub-layout in its own binding class through that class's bind. It then passes everything to the
 * private constructor. If a required view is absent, binding stops with a NullPointerException
 * naming the first missing id, so a partly filled instance is never returned.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.syradex.e_shago.R;

/**
 * Holds twenty-two public fields plus the private root. All are final and assigned once in the
 * constructor.
 */
public final class ActivityRapportsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns the same CoordinatorLayout that bind received.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Bound as an ImageView rather than a button type, so only ImageView and View methods are
   * available on it without a cast.
   */
  @NonNull
  public final ImageView btnHelp;

  @NonNull
  public final MaterialButton btnPeriodeAnnee;

  @NonNull
  public final MaterialButton btnPeriodeJour;

  @NonNull
  public final MaterialButton btnPeriodeMois;

  @NonNull
  public final MaterialButton btnPeriodeSemaine;

  @NonNull
  public final MaterialCardView cardFilterUser;

  @NonNull
  public final Chip chipSelectUser;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final TextInputEditText etDateDebut;

  @NonNull
  public final TextInputEditText etDateFin;

  @NonNull
  public final FloatingActionButton fabShareReport;

  /**
   * This and the six layout fields below hold nested bindings, not raw views. The children of each
   * included sub-layout are reached through that binding's own fields, for example layoutFactures
   * followed by one of its members.
   */
  @NonNull
  public final LayoutRapportCreancesBinding layoutCreances;

  @NonNull
  public final LayoutRapportDepensesBinding layoutDepenses;

  @NonNull
  public final LayoutRapportFacturesBinding layoutFactures;

  @NonNull
  public final LayoutRapportProduitsBinding layoutProduits;

  @NonNull
  public final LayoutRapportReceptionsBinding layoutReceptions;

  @NonNull
  public final LayoutRapportUtilisateursBinding layoutUtilisateurs;

  @NonNull
  public final LayoutRapportVueGlobaleBinding layoutVueGlobale;

  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * This is the androidx.appcompat Toolbar type, so code that expects the Material toolbar class
   * cannot take it without a cast.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind. By that point every view has been found and every
   * nested binding built.
   */
  private ActivityRapportsBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView btnHelp,
      @NonNull MaterialButton btnPeriodeAnnee, @NonNull MaterialButton btnPeriodeJour,
      @NonNull MaterialButton btnPeriodeMois, @NonNull MaterialButton btnPeriodeSemaine,
      @NonNull MaterialCardView cardFilterUser, @NonNull Chip chipSelectUser,
      @NonNull FrameLayout contentContainer, @NonNull TextInputEditText etDateDebut,
      @NonNull TextInputEditText etDateFin, @NonNull FloatingActionButton fabShareReport,
      @NonNull LayoutRapportCreancesBinding layoutCreances,
      @NonNull LayoutRapportDepensesBinding layoutDepenses,
      @NonNull LayoutRapportFacturesBinding layoutFactures,
      @NonNull LayoutRapportProduitsBinding layoutProduits,
      @NonNull LayoutRapportReceptionsBinding layoutReceptions,
      @NonNull LayoutRapportUtilisateursBinding layoutUtilisateurs,
      @NonNull LayoutRapportVueGlobaleBinding layoutVueGlobale,
      @NonNull FrameLayout loadingOverlay, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnHelp = btnHelp;
    this.btnPeriodeAnnee = btnPeriodeAnnee;
    this.btnPeriodeJour = btnPeriodeJour;
    this.btnPeriodeMois = btnPeriodeMois;
    this.btnPeriodeSemaine = btnPeriodeSemaine;
    this.cardFilterUser = cardFilterUser;
    this.chipSelectUser = chipSelectUser;
    this.contentContainer = contentContainer;
    this.etDateDebut = etDateDebut;
    this.etDateFin = etDateFin;
    this.fabShareReport = fabShareReport;
    this.layoutCreances = layoutCreances;
    this.layoutDepenses = layoutDepenses;
    this.layoutFactures = layoutFactures;
    this.layoutProduits = layoutProduits;
    this.layoutReceptions = layoutReceptions;
    this.layoutUtilisateurs = layoutUtilisateurs;
    this.layoutVueGlobale = layoutVueGlobale;
    this.loadingOverlay = loadingOverlay;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRapportsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there are no parent layout parameters, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRapportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root while still letting the parent supply layout
    // parameters; attaching, if wanted, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_rapports, parent, false);
    // Passing true requires a non-null parent, since the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRapportsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    // Lookups run in field order, and each sets id before it searches. If btnHelp and tabLayout
    // are both absent, only btnHelp is named in the exception.
    missingId: {
      id = R.id.btnHelp;
      ImageView btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btnPeriodeAnnee;
      MaterialButton btnPeriodeAnnee = ViewBindings.findChildViewById(rootView, id);
      if (btnPeriodeAnnee == null) {
        break missingId;
      }

      id = R.id.btnPeriodeJour;
      MaterialButton btnPeriodeJour = ViewBindings.findChildViewById(rootView, id);
      if (btnPeriodeJour == null) {
        break missingId;
      }

      id = R.id.btnPeriodeMois;
      MaterialButton btnPeriodeMois = ViewBindings.findChildViewById(rootView, id);
      if (btnPeriodeMois == null) {
        break missingId;
      }

      id = R.id.btnPeriodeSemaine;
      MaterialButton btnPeriodeSemaine = ViewBindings.findChildViewById(rootView, id);
      if (btnPeriodeSemaine == null) {
        break missingId;
      }

      id = R.id.cardFilterUser;
      MaterialCardView cardFilterUser = ViewBindings.findChildViewById(rootView, id);
      if (cardFilterUser == null) {
        break missingId;
      }

      id = R.id.chipSelectUser;
      Chip chipSelectUser = ViewBindings.findChildViewById(rootView, id);
      if (chipSelectUser == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.etDateDebut;
      TextInputEditText etDateDebut = ViewBindings.findChildViewById(rootView, id);
      if (etDateDebut == null) {
        break missingId;
      }

      id = R.id.etDateFin;
      TextInputEditText etDateFin = ViewBindings.findChildViewById(rootView, id);
      if (etDateFin == null) {
        break missingId;
      }

      id = R.id.fabShareReport;
      FloatingActionButton fabShareReport = ViewBindings.findChildViewById(rootView, id);
      if (fabShareReport == null) {
        break missingId;
      }

      // Each included sub-layout is first found as a plain View by the id given on the include.
      // Its binding is built only once that View is known to exist.
      id = R.id.layoutCreances;
      View layoutCreances = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreances == null) {
        break missingId;
      }
      // The nested bind runs before any later id is checked. If it throws, that exception leaves
      // this method at once, and the remaining lookups and the message below are skipped.
      LayoutRapportCreancesBinding binding_layoutCreances = LayoutRapportCreancesBinding.bind(layoutCreances);

      id = R.id.layoutDepenses;
      View layoutDepenses = ViewBindings.findChildViewById(rootView, id);
      if (layoutDepenses == null) {
        break missingId;
      }
      LayoutRapportDepensesBinding binding_layoutDepenses = LayoutRapportDepensesBinding.bind(layoutDepenses);

      id = R.id.layoutFactures;
      View layoutFactures = ViewBindings.findChildViewById(rootView, id);
      if (layoutFactures == null) {
        break missingId;
      }
      LayoutRapportFacturesBinding binding_layoutFactures = LayoutRapportFacturesBinding.bind(layoutFactures);

      id = R.id.layoutProduits;
      View layoutProduits = ViewBindings.findChildViewById(rootView, id);
      if (layoutProduits == null) {
        break missingId;
      }
      LayoutRapportProduitsBinding binding_layoutProduits = LayoutRapportProduitsBinding.bind(layoutProduits);

      id = R.id.layoutReceptions;
      View layoutReceptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutReceptions == null) {
        break missingId;
      }
      LayoutRapportReceptionsBinding binding_layoutReceptions = LayoutRapportReceptionsBinding.bind(layoutReceptions);

      id = R.id.layoutUtilisateurs;
      View layoutUtilisateurs = ViewBindings.findChildViewById(rootView, id);
      if (layoutUtilisateurs == null) {
        break missingId;
      }
      LayoutRapportUtilisateursBinding binding_layoutUtilisateurs = LayoutRapportUtilisateursBinding.bind(layoutUtilisateurs);

      id = R.id.layoutVueGlobale;
      View layoutVueGlobale = ViewBindings.findChildViewById(rootView, id);
      if (layoutVueGlobale == null) {
        break missingId;
      }
      // This is the last nested binding, so at this point all seven included sub-layouts have been
      // found and bound in field order.
      LayoutRapportVueGlobaleBinding binding_layoutVueGlobale = LayoutRapportVueGlobaleBinding.bind(layoutVueGlobale);

      // The plain views after the included layouts are still checked one at a time. A missing one
      // breaks out with id set to it, even though all nested bindings were already built.
      id = R.id.loadingOverlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root to be a CoordinatorLayout, otherwise ClassCastException is
      // thrown here. The seven nested bindings are passed in place of their raw Views.
      return new ActivityRapportsBinding((CoordinatorLayout) rootView, btnHelp, btnPeriodeAnnee,
          btnPeriodeJour, btnPeriodeMois, btnPeriodeSemaine, cardFilterUser, chipSelectUser,
          contentContainer, etDateDebut, etDateFin, fabShareReport, binding_layoutCreances,
          binding_layoutDepenses, binding_layoutFactures, binding_layoutProduits,
          binding_layoutReceptions, binding_layoutUtilisateurs, binding_layoutVueGlobale,
          loadingOverlay, swipeRefreshLayout, tabLayout, toolbar);
    }
    // Reached only by a break. For a missing tabLayout the message ends with ":id/tabLayout", the
    // package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
