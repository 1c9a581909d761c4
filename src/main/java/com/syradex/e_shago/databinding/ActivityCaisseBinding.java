/*
 * Binds the views of the activity_caisse layout to typed final fields, so callers reach each view
 * without doing their own id lookups. Use starts in inflate, which expands the layout without
 * attaching it, adds the root to a parent if asked, and hands the root to bind. Bind looks up each
 * required id below the root in a fixed order. It throws at the first id it can't find, and
 * otherwise passes every view to the private constructor. An instance holds no state beyond these
 * references, and getRoot returns the same root it was built from.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.syradex.e_shago.R;

/**
 * Instances come only from bind, either directly or through inflate. An instance therefore exists
 * only when every listed view was found, and no code here deals with a partly filled binding.
 */
public final class ActivityCaisseBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. Bind casts the view it is given to
   * CoordinatorLayout, so the layout's top element must be of that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is final and set once in the constructor: callers may change a view's state
   * but can't swap in another view. The NonNull mark holds because bind returns nothing while any
   * lookup is null.
   */
  @NonNull
  public final AutoCompleteTextView actvPeriode;

  @NonNull
  public final AutoCompleteTextView actvUtilisateur;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView btnAnalytics;

  @NonNull
  public final ImageView btnHelp;

  @NonNull
  public final MaterialCardView cardEntrees;

  @NonNull
  public final MaterialCardView cardFiltresAvances;

  @NonNull
  public final MaterialCardView cardSorties;

  @NonNull
  public final LinearLayout chartContainer;

  @NonNull
  public final LinearLayout chartLabels;

  @NonNull
  public final Chip chipCustom;

  /**
   * The ChipGroup and the six Chip fields have separate lookups in bind. Removing any one of them
   * from the layout makes bind throw, even when the others are still found.
   */
  @NonNull
  public final ChipGroup chipGroupPeriode;

  @NonNull
  public final Chip chipMonth;

  @NonNull
  public final Chip chipToday;

  @NonNull
  public final Chip chipWeek;

  @NonNull
  public final Chip chipYear;

  @NonNull
  public final Chip chipYesterday;

  @NonNull
  public final TextInputEditText etDateDebut;

  @NonNull
  public final TextInputEditText etDateFin;

  @NonNull
  public final FloatingActionButton fabExport;

  @NonNull
  public final ImageView ivExpandEntrees;

  @NonNull
  public final ImageView ivExpandSorties;

  @NonNull
  public final LinearLayout layoutDetailsEntrees;

  @NonNull
  public final LinearLayout layoutDetailsSorties;

  @NonNull
  public final LinearLayout layoutPeriodePersonnalisee;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * No adapter is set on either RecyclerView in this file. One has to be attached elsewhere before
   * either list can show items.
   */
  @NonNull
  public final RecyclerView rvDepensesParCategorie;

  @NonNull
  public final RecyclerView rvDernieresTransactions;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextInputLayout tilPeriode;

  @NonNull
  public final TextInputLayout tilUtilisateur;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvAucuneTransaction;

  @NonNull
  public final TextView tvCreancesEnCours;

  @NonNull
  public final TextView tvCreancesRecuperees;

  @NonNull
  public final TextView tvMiniEntrees;

  @NonNull
  public final TextView tvMiniSorties;

  @NonNull
  public final TextView tvNbCreancesEnCours;

  @NonNull
  public final TextView tvNbDepenses;

  @NonNull
  public final TextView tvNbFactures;

  @NonNull
  public final TextView tvNbTransactions;

  @NonNull
  public final TextView tvNbVersements;

  @NonNull
  public final TextView tvPeriodeAffichee;

  @NonNull
  public final TextView tvSoldeCaisse;

  @NonNull
  public final TextView tvTendance;

  @NonNull
  public final TextView tvTotalEntrees;

  @NonNull
  public final TextView tvTotalSorties;

  @NonNull
  public final TextView tvVentesCarte;

  @NonNull
  public final TextView tvVentesEspeces;

  @NonNull
  public final TextView tvVentesMobileMoney;

  @NonNull
  public final TextView tvVentesVirement;

  @NonNull
  public final TextView tvVersementsRecus;

  @NonNull
  public final TextView tvVoirTout;

  /**
   * Only stores its arguments. Being private, it can be reached only after the null checks in
   * bind, which is what lets every field carry NonNull.
   */
  private ActivityCaisseBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AutoCompleteTextView actvPeriode, @NonNull AutoCompleteTextView actvUtilisateur,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView btnAnalytics,
      @NonNull ImageView btnHelp, @NonNull MaterialCardView cardEntrees,
      @NonNull MaterialCardView cardFiltresAvances, @NonNull MaterialCardView cardSorties,
      @NonNull LinearLayout chartContainer, @NonNull LinearLayout chartLabels,
      @NonNull Chip chipCustom, @NonNull ChipGroup chipGroupPeriode, @NonNull Chip chipMonth,
      @NonNull Chip chipToday, @NonNull Chip chipWeek, @NonNull Chip chipYear,
      @NonNull Chip chipYesterday, @NonNull TextInputEditText etDateDebut,
      @NonNull TextInputEditText etDateFin, @NonNull FloatingActionButton fabExport,
      @NonNull ImageView ivExpandEntrees, @NonNull ImageView ivExpandSorties,
      @NonNull LinearLayout layoutDetailsEntrees, @NonNull LinearLayout layoutDetailsSorties,
      @NonNull LinearLayout layoutPeriodePersonnalisee, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvDepensesParCategorie, @NonNull RecyclerView rvDernieresTransactions,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextInputLayout tilPeriode,
      @NonNull TextInputLayout tilUtilisateur, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvAucuneTransaction, @NonNull TextView tvCreancesEnCours,
      @NonNull TextView tvCreancesRecuperees, @NonNull TextView tvMiniEntrees,
      @NonNull TextView tvMiniSorties, @NonNull TextView tvNbCreancesEnCours,
      @NonNull TextView tvNbDepenses, @NonNull TextView tvNbFactures,
      @NonNull TextView tvNbTransactions, @NonNull TextView tvNbVersements,
      @NonNull TextView tvPeriodeAffichee, @NonNull TextView tvSoldeCaisse,
      @NonNull TextView tvTendance, @NonNull TextView tvTotalEntrees, @NonNull TextView tvTotalSorties,
      @NonNull TextView tvVentesCarte, @NonNull TextView tvVentesEspeces,
      @NonNull TextView tvVentesMobileMoney, @NonNull TextView tvVentesVirement,
      @NonNull TextView tvVersementsRecus, @NonNull TextView tvVoirTout) {
    // Many parameters share a type, including the 21 TextView ones, so the argument list at the
    // end of bind must follow this parameter order exactly. If tvTotalEntrees and tvTotalSorties
    // were swapped there, the code would still compile, but each field would point at the other's
    // view.
    this.rootView = rootView;
    this.actvPeriode = actvPeriode;
    this.actvUtilisateur = actvUtilisateur;
    this.appBarLayout = appBarLayout;
    this.btnAnalytics = btnAnalytics;
    this.btnHelp = btnHelp;
    this.cardEntrees = cardEntrees;
    this.cardFiltresAvances = cardFiltresAvances;
    this.cardSorties = cardSorties;
    this.chartContainer = chartContainer;
    this.chartLabels = chartLabels;
    this.chipCustom = chipCustom;
    this.chipGroupPeriode = chipGroupPeriode;
    this.chipMonth = chipMonth;
    this.chipToday = chipToday;
    this.chipWeek = chipWeek;
    this.chipYear = chipYear;
    this.chipYesterday = chipYesterday;
    this.etDateDebut = etDateDebut;
    this.etDateFin = etDateFin;
    this.fabExport = fabExport;
    this.ivExpandEntrees = ivExpandEntrees;
    this.ivExpandSorties = ivExpandSorties;
    this.layoutDetailsEntrees = layoutDetailsEntrees;
    this.layoutDetailsSorties = layoutDetailsSorties;
    this.layoutPeriodePersonnalisee = layoutPeriodePersonnalisee;
    this.progressBar = progressBar;
    this.rvDepensesParCategorie = rvDepensesParCategorie;
    this.rvDernieresTransactions = rvDernieresTransactions;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tilPeriode = tilPeriode;
    this.tilUtilisateur = tilUtilisateur;
    this.toolbar = toolbar;
    this.tvAucuneTransaction = tvAucuneTransaction;
    this.tvCreancesEnCours = tvCreancesEnCours;
    this.tvCreancesRecuperees = tvCreancesRecuperees;
    this.tvMiniEntrees = tvMiniEntrees;
    this.tvMiniSorties = tvMiniSorties;
    this.tvNbCreancesEnCours = tvNbCreancesEnCours;
    this.tvNbDepenses = tvNbDepenses;
    this.tvNbFactures = tvNbFactures;
    this.tvNbTransactions = tvNbTransactions;
    this.tvNbVersements = tvNbVersements;
    this.tvPeriodeAffichee = tvPeriodeAffichee;
    this.tvSoldeCaisse = tvSoldeCaisse;
    this.tvTendance = tvTendance;
    this.tvTotalEntrees = tvTotalEntrees;
    this.tvTotalSorties = tvTotalSorties;
    this.tvVentesCarte = tvVentesCarte;
    this.tvVentesEspeces = tvVentesEspeces;
    this.tvVentesMobileMoney = tvVentesMobileMoney;
    this.tvVentesVirement = tvVentesVirement;
    this.tvVersementsRecus = tvVersementsRecus;
    this.tvVoirTout = tvVoirTout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same object bind received, already cast to CoordinatorLayout. This is the view a
    // caller places on screen or in a container.
    return rootView;
  }

  @NonNull
  public static ActivityCaisseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false. The layout is expanded with no parent to build its root
    // LayoutParams from, and the root is left unattached for the caller to place through
    // getRoot().
    return inflate(inflater, null, false);
  }

  /**
   * The one-argument form delegates here, and both end in bind. Both therefore throw the same
   * NullPointerException when the layout lacks a required id.
   */
  @NonNull
  public static ActivityCaisseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching is asked for. With false, inflate
    // returns the layout's own root rather than the parent, and bind needs that root. A non-null
    // parent still supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.activity_caisse, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. A null parent with true throws a NullPointerException on the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after addView. If bind throws for a missing view, the root has already been
    // added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view that is the root of this layout, including one inflated elsewhere. It neither
   * inflates nor attaches anything.
   */
  @NonNull
  public static ActivityCaisseBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each failed lookup jumps out of the labeled block straight to the error code after it, while
    // the return inside the block skips that code on success. At that point id holds the id of the
    // most recent lookup, which is the one that failed.
    missingId: {
      // id is assigned before each lookup so that a break names exactly the view not found. The
      // order of these steps also decides which id is reported when several are missing: with both
      // btnHelp and toolbar absent, only btnHelp is named.
      id = R.id.actvPeriode;
      // ViewBindings.findChildViewById searches below the children of rootView, not rootView
      // itself, and returns null when nothing matches. If rootView is not a ViewGroup, it returns
      // null at once, so this first lookup fails and actvPeriode is reported. A view of another
      // class under this id fails with a ClassCastException at the assignment instead of a null.
      AutoCompleteTextView actvPeriode = ViewBindings.findChildViewById(rootView, id);
      if (actvPeriode == null) {
        break missingId;
      }

      id = R.id.actvUtilisateur;
      AutoCompleteTextView actvUtilisateur = ViewBindings.findChildViewById(rootView, id);
      if (actvUtilisateur == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnAnalytics;
      ImageView btnAnalytics = ViewBindings.findChildViewById(rootView, id);
      if (btnAnalytics == null) {
        break missingId;
      }

      id = R.id.btnHelp;
      ImageView btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.cardEntrees;
      MaterialCardView cardEntrees = ViewBindings.findChildViewById(rootView, id);
      if (cardEntrees == null) {
        break missingId;
      }

      id = R.id.cardFiltresAvances;
      MaterialCardView cardFiltresAvances = ViewBindings.findChildViewById(rootView, id);
      if (cardFiltresAvances == null) {
        break missingId;
      }

      id = R.id.cardSorties;
      MaterialCardView cardSorties = ViewBindings.findChildViewById(rootView, id);
      if (cardSorties == null) {
        break missingId;
      }

      id = R.id.chartContainer;
      LinearLayout chartContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartContainer == null) {
        break missingId;
      }

      id = R.id.chartLabels;
      LinearLayout chartLabels = ViewBindings.findChildViewById(rootView, id);
      if (chartLabels == null) {
        break missingId;
      }

      id = R.id.chipCustom;
      Chip chipCustom = ViewBindings.findChildViewById(rootView, id);
      if (chipCustom == null) {
        break missingId;
      }

      id = R.id.chipGroupPeriode;
      ChipGroup chipGroupPeriode = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupPeriode == null) {
        break missingId;
      }

      id = R.id.chipMonth;
      Chip chipMonth = ViewBindings.findChildViewById(rootView, id);
      if (chipMonth == null) {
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

      id = R.id.chipYesterday;
      Chip chipYesterday = ViewBindings.findChildViewById(rootView, id);
      if (chipYesterday == null) {
        break missingId;
      }

      id = R.id.etDateDebut;
      // The two date fields have the same type but separate lookups. If both are absent, the error
      // names etDateDebut, because it is checked first.
      TextInputEditText etDateDebut = ViewBindings.findChildViewById(rootView, id);
      if (etDateDebut == null) {
        break missingId;
      }

      id = R.id.etDateFin;
      TextInputEditText etDateFin = ViewBindings.findChildViewById(rootView, id);
      if (etDateFin == null) {
        break missingId;
      }

      id = R.id.fabExport;
      FloatingActionButton fabExport = ViewBindings.findChildViewById(rootView, id);
      if (fabExport == null) {
        break missingId;
      }

      id = R.id.ivExpandEntrees;
      ImageView ivExpandEntrees = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandEntrees == null) {
        break missingId;
      }

      id = R.id.ivExpandSorties;
      ImageView ivExpandSorties = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandSorties == null) {
        break missingId;
      }

      id = R.id.layoutDetailsEntrees;
      LinearLayout layoutDetailsEntrees = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailsEntrees == null) {
        break missingId;
      }

      id = R.id.layoutDetailsSorties;
      LinearLayout layoutDetailsSorties = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailsSorties == null) {
        break missingId;
      }

      id = R.id.layoutPeriodePersonnalisee;
      LinearLayout layoutPeriodePersonnalisee = ViewBindings.findChildViewById(rootView, id);
      if (layoutPeriodePersonnalisee == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvDepensesParCategorie;
      RecyclerView rvDepensesParCategorie = ViewBindings.findChildViewById(rootView, id);
      if (rvDepensesParCategorie == null) {
        break missingId;
      }

      id = R.id.rvDernieresTransactions;
      RecyclerView rvDernieresTransactions = ViewBindings.findChildViewById(rootView, id);
      if (rvDernieresTransactions == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tilPeriode;
      // tilPeriode and tilUtilisateur are checked apart from actvPeriode and actvUtilisateur,
      // found at the start. The same layout must contain all four ids.
      TextInputLayout tilPeriode = ViewBindings.findChildViewById(rootView, id);
      if (tilPeriode == null) {
        break missingId;
      }

      id = R.id.tilUtilisateur;
      TextInputLayout tilUtilisateur = ViewBindings.findChildViewById(rootView, id);
      if (tilUtilisateur == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAucuneTransaction;
      TextView tvAucuneTransaction = ViewBindings.findChildViewById(rootView, id);
      if (tvAucuneTransaction == null) {
        break missingId;
      }

      id = R.id.tvCreancesEnCours;
      TextView tvCreancesEnCours = ViewBindings.findChildViewById(rootView, id);
      if (tvCreancesEnCours == null) {
        break missingId;
      }

      id = R.id.tvCreancesRecuperees;
      TextView tvCreancesRecuperees = ViewBindings.findChildViewById(rootView, id);
      if (tvCreancesRecuperees == null) {
        break missingId;
      }

      id = R.id.tvMiniEntrees;
      TextView tvMiniEntrees = ViewBindings.findChildViewById(rootView, id);
      if (tvMiniEntrees == null) {
        break missingId;
      }

      id = R.id.tvMiniSorties;
      TextView tvMiniSorties = ViewBindings.findChildViewById(rootView, id);
      if (tvMiniSorties == null) {
        break missingId;
      }

      id = R.id.tvNbCreancesEnCours;
      TextView tvNbCreancesEnCours = ViewBindings.findChildViewById(rootView, id);
      if (tvNbCreancesEnCours == null) {
        break missingId;
      }

      id = R.id.tvNbDepenses;
      TextView tvNbDepenses = ViewBindings.findChildViewById(rootView, id);
      if (tvNbDepenses == null) {
        break missingId;
      }

      id = R.id.tvNbFactures;
      TextView tvNbFactures = ViewBindings.findChildViewById(rootView, id);
      if (tvNbFactures == null) {
        break missingId;
      }

      id = R.id.tvNbTransactions;
      TextView tvNbTransactions = ViewBindings.findChildViewById(rootView, id);
      if (tvNbTransactions == null) {
        break missingId;
      }

      id = R.id.tvNbVersements;
      TextView tvNbVersements = ViewBindings.findChildViewById(rootView, id);
      if (tvNbVersements == null) {
        break missingId;
      }

      id = R.id.tvPeriodeAffichee;
      TextView tvPeriodeAffichee = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodeAffichee == null) {
        break missingId;
      }

      id = R.id.tvSoldeCaisse;
      TextView tvSoldeCaisse = ViewBindings.findChildViewById(rootView, id);
      if (tvSoldeCaisse == null) {
        break missingId;
      }

      id = R.id.tvTendance;
      TextView tvTendance = ViewBindings.findChildViewById(rootView, id);
      if (tvTendance == null) {
        break missingId;
      }

      id = R.id.tvTotalEntrees;
      TextView tvTotalEntrees = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalEntrees == null) {
        break missingId;
      }

      id = R.id.tvTotalSorties;
      TextView tvTotalSorties = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSorties == null) {
        break missingId;
      }

      id = R.id.tvVentesCarte;
      TextView tvVentesCarte = ViewBindings.findChildViewById(rootView, id);
      if (tvVentesCarte == null) {
        break missingId;
      }

      id = R.id.tvVentesEspeces;
      TextView tvVentesEspeces = ViewBindings.findChildViewById(rootView, id);
      if (tvVentesEspeces == null) {
        break missingId;
      }

      id = R.id.tvVentesMobileMoney;
      TextView tvVentesMobileMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvVentesMobileMoney == null) {
        break missingId;
      }

      id = R.id.tvVentesVirement;
      TextView tvVentesVirement = ViewBindings.findChildViewById(rootView, id);
      if (tvVentesVirement == null) {
        break missingId;
      }

      id = R.id.tvVersementsRecus;
      TextView tvVersementsRecus = ViewBindings.findChildViewById(rootView, id);
      if (tvVersementsRecus == null) {
        break missingId;
      }

      id = R.id.tvVoirTout;
      // Last lookup. Getting past it means all 53 required views were found.
      TextView tvVoirTout = ViewBindings.findChildViewById(rootView, id);
      if (tvVoirTout == null) {
        break missingId;
      }

      // The cast needs rootView to be a CoordinatorLayout. Any other root class throws a
      // ClassCastException here, after all lookups have succeeded, instead of the missing-view
      // error below.
      return new ActivityCaisseBinding((CoordinatorLayout) rootView, actvPeriode, actvUtilisateur,
          appBarLayout, btnAnalytics, btnHelp, cardEntrees, cardFiltresAvances, cardSorties,
          chartContainer, chartLabels, chipCustom, chipGroupPeriode, chipMonth, chipToday, chipWeek,
          chipYear, chipYesterday, etDateDebut, etDateFin, fabExport, ivExpandEntrees,
          ivExpandSorties, layoutDetailsEntrees, layoutDetailsSorties, layoutPeriodePersonnalisee,
          progressBar, rvDepensesParCategorie, rvDernieresTransactions, swipeRefreshLayout,
          tilPeriode, tilUtilisateur, toolbar, tvAucuneTransaction, tvCreancesEnCours,
          tvCreancesRecuperees, tvMiniEntrees, tvMiniSorties, tvNbCreancesEnCours, tvNbDepenses,
          tvNbFactures, tvNbTransactions, tvNbVersements, tvPeriodeAffichee, tvSoldeCaisse,
          tvTendance, tvTotalEntrees, tvTotalSorties, tvVentesCarte, tvVentesEspeces,
          tvVentesMobileMoney, tvVentesVirement, tvVersementsRecus, tvVoirTout);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full resource name,
    // of the form package:id/entry. With btnHelp absent, for example, the message ends in
    // id/btnHelp rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null. Callers of bind and inflate
    // therefore never get a binding with empty fields and need no null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
