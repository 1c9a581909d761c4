/*
 * Gives typed references to the 57 views of the activity_caisse_analytics layout, plus its
 * CoordinatorLayout root, so callers read fields instead of looking views up by id. Both inflate
 * overloads inflate that layout and pass its root to bind, and bind can also be called directly on
 * a tree inflated elsewhere. bind searches for every required id in a fixed sequence and, only
 * when all are found, passes them to the private constructor, which stores them in final fields. A
 * missing id ends the search and raises a NullPointerException naming that id, so no instance ever
 * exists with a null view field.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.syradex.e_shago.R;

/**
 * Implements ViewBinding, whose only member here is getRoot; all other access goes through the
 * public fields below.
 */
public final class ActivityCaisseAnalyticsBinding implements ViewBinding {
  /**
   * The view handed to bind, after its cast to CoordinatorLayout; it is private and reachable only
   * through getRoot, unlike the public view fields.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field below is final and set once in the constructor, so a binding points at the
   * same view objects for its whole life; every call to inflate or bind builds a new binding
   * rather than updating an old one.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * This field and the five btnCalc fields after it are typed as LinearLayout, not as a button
   * class, so callers get only LinearLayout and View methods on them; btnPartagerAnalyse is the
   * single MaterialButton here.
   */
  @NonNull
  public final LinearLayout btnCalcBeneficeNet;

  @NonNull
  public final LinearLayout btnCalcComparer;

  @NonNull
  public final LinearLayout btnCalcDifference;

  @NonNull
  public final LinearLayout btnCalcGainPeriode;

  @NonNull
  public final LinearLayout btnCalcGainTotal;

  @NonNull
  public final LinearLayout btnCalcRemises;

  @NonNull
  public final MaterialButton btnPartagerAnalyse;

  /**
   * chartEvolutionContainer and chartEvolutionLabels are plain LinearLayouts; nothing in this
   * class adds children to them or reads their content.
   */
  @NonNull
  public final LinearLayout chartEvolutionContainer;

  @NonNull
  public final LinearLayout chartEvolutionLabels;

  /**
   * The five Chip fields and chipGroupPeriode are each looked up on their own id; this class does
   * not check which group, if any, each chip sits in, nor which chip is checked.
   */
  @NonNull
  public final Chip chipAnnee;

  @NonNull
  public final Chip chipAujourdhui;

  @NonNull
  public final ChipGroup chipGroupPeriode;

  @NonNull
  public final Chip chipHier;

  @NonNull
  public final Chip chipMois;

  @NonNull
  public final Chip chipPersonnalise;

  @NonNull
  public final Chip chipSemaine;

  /**
   * etDateDebut and etDateFin are TextInputEditText fields whose text is never read or set here,
   * so any parsing or checking of what is typed is left to callers.
   */
  @NonNull
  public final TextInputEditText etDateDebut;

  @NonNull
  public final TextInputEditText etDateFin;

  @NonNull
  public final LinearLayout layoutDatesPersonnalisees;

  @NonNull
  public final LinearLayout llModesPaiement;

  /**
   * Both ProgressBar fields share one type, so only their names tell them apart; this class sets
   * neither their progress nor their visibility.
   */
  @NonNull
  public final ProgressBar pbRatioEntreesSorties;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A RecyclerView draws no items until it has a LayoutManager and an Adapter; this class sets
   * neither on rvDepensesCategorie or rvTopProduits.
   */
  @NonNull
  public final RecyclerView rvDepensesCategorie;

  @NonNull
  public final RecyclerView rvTopProduits;

  /**
   * bind finds swipeRefreshLayout among the root's descendants, so it is always a view distinct
   * from rootView.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * The toolbar is stored only as a view; this class does not install it as an action bar.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * This class neither reads nor writes the text of any TextView field from here on, so whatever
   * they show comes from the layout or from callers.
   */
  @NonNull
  public final TextView tvBeneficeDetail;

  @NonNull
  public final TextView tvBeneficeNet;

  @NonNull
  public final TextView tvCaHT;

  @NonNull
  public final TextView tvCaTTC;

  @NonNull
  public final TextView tvCoutAchat;

  @NonNull
  public final TextView tvDetailEntrees;

  @NonNull
  public final TextView tvDetailSorties;

  @NonNull
  public final TextView tvGainBrut;

  @NonNull
  public final TextView tvMargeBrute;

  @NonNull
  public final TextView tvNbFacturesAvecRemise;

  @NonNull
  public final TextView tvNbFacturesRemise;

  @NonNull
  public final TextView tvNbVentes;

  @NonNull
  public final TextView tvNbVentesDetail;

  @NonNull
  public final TextView tvNbVentesGros;

  /**
   * tvNoDepenses, tvNoModesPaiement and tvNoTopProduits are ordinary TextViews like the rest; this
   * class does not switch their visibility against the lists or containers near them.
   */
  @NonNull
  public final TextView tvNoDepenses;

  @NonNull
  public final TextView tvNoModesPaiement;

  @NonNull
  public final TextView tvNoTopProduits;

  @NonNull
  public final TextView tvPanierMoyen;

  @NonNull
  public final TextView tvPctEntrees;

  @NonNull
  public final TextView tvPctSorties;

  @NonNull
  public final TextView tvPeriodeAffichee;

  @NonNull
  public final TextView tvRemiseMoyenne;

  @NonNull
  public final TextView tvRemisesTotal;

  @NonNull
  public final TextView tvSoldeNet;

  @NonNull
  public final TextView tvTotalEntrees;

  @NonNull
  public final TextView tvTotalRemises;

  @NonNull
  public final TextView tvTotalSorties;

  @NonNull
  public final TextView tvTotalTVA;

  @NonNull
  public final TextView tvVentesDetail;

  @NonNull
  public final TextView tvVentesGros;

  /**
   * Private, so bind is the only way to build an instance. Arguments are matched by position and
   * many share a type (ten LinearLayouts and 30 TextViews), so a reordered call in bind would
   * still compile while wiring a view to the wrong field.
   */
  private ActivityCaisseAnalyticsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout btnCalcBeneficeNet,
      @NonNull LinearLayout btnCalcComparer, @NonNull LinearLayout btnCalcDifference,
      @NonNull LinearLayout btnCalcGainPeriode, @NonNull LinearLayout btnCalcGainTotal,
      @NonNull LinearLayout btnCalcRemises, @NonNull MaterialButton btnPartagerAnalyse,
      @NonNull LinearLayout chartEvolutionContainer, @NonNull LinearLayout chartEvolutionLabels,
      @NonNull Chip chipAnnee, @NonNull Chip chipAujourdhui, @NonNull ChipGroup chipGroupPeriode,
      @NonNull Chip chipHier, @NonNull Chip chipMois, @NonNull Chip chipPersonnalise,
      @NonNull Chip chipSemaine, @NonNull TextInputEditText etDateDebut,
      @NonNull TextInputEditText etDateFin, @NonNull LinearLayout layoutDatesPersonnalisees,
      @NonNull LinearLayout llModesPaiement, @NonNull ProgressBar pbRatioEntreesSorties,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvDepensesCategorie,
      @NonNull RecyclerView rvTopProduits, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvBeneficeDetail,
      @NonNull TextView tvBeneficeNet, @NonNull TextView tvCaHT, @NonNull TextView tvCaTTC,
      @NonNull TextView tvCoutAchat, @NonNull TextView tvDetailEntrees,
      @NonNull TextView tvDetailSorties, @NonNull TextView tvGainBrut, @NonNull TextView tvMargeBrute,
      @NonNull TextView tvNbFacturesAvecRemise, @NonNull TextView tvNbFacturesRemise,
      @NonNull TextView tvNbVentes, @NonNull TextView tvNbVentesDetail,
      @NonNull TextView tvNbVentesGros, @NonNull TextView tvNoDepenses,
      @NonNull TextView tvNoModesPaiement, @NonNull TextView tvNoTopProduits,
      @NonNull TextView tvPanierMoyen, @NonNull TextView tvPctEntrees, @NonNull TextView tvPctSorties,
      @NonNull TextView tvPeriodeAffichee, @NonNull TextView tvRemiseMoyenne,
      @NonNull TextView tvRemisesTotal, @NonNull TextView tvSoldeNet, @NonNull TextView tvTotalEntrees,
      @NonNull TextView tvTotalRemises, @NonNull TextView tvTotalSorties,
      @NonNull TextView tvTotalTVA, @NonNull TextView tvVentesDetail,
      @NonNull TextView tvVentesGros) {
    // Each parameter goes to the field of the same name, and the assignments follow the order of
    // the parameter list.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnCalcBeneficeNet = btnCalcBeneficeNet;
    this.btnCalcComparer = btnCalcComparer;
    this.btnCalcDifference = btnCalcDifference;
    this.btnCalcGainPeriode = btnCalcGainPeriode;
    this.btnCalcGainTotal = btnCalcGainTotal;
    this.btnCalcRemises = btnCalcRemises;
    this.btnPartagerAnalyse = btnPartagerAnalyse;
    this.chartEvolutionContainer = chartEvolutionContainer;
    this.chartEvolutionLabels = chartEvolutionLabels;
    this.chipAnnee = chipAnnee;
    this.chipAujourdhui = chipAujourdhui;
    this.chipGroupPeriode = chipGroupPeriode;
    this.chipHier = chipHier;
    this.chipMois = chipMois;
    this.chipPersonnalise = chipPersonnalise;
    this.chipSemaine = chipSemaine;
    this.etDateDebut = etDateDebut;
    this.etDateFin = etDateFin;
    this.layoutDatesPersonnalisees = layoutDatesPersonnalisees;
    this.llModesPaiement = llModesPaiement;
    this.pbRatioEntreesSorties = pbRatioEntreesSorties;
    this.progressBar = progressBar;
    this.rvDepensesCategorie = rvDepensesCategorie;
    this.rvTopProduits = rvTopProduits;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.tvBeneficeDetail = tvBeneficeDetail;
    this.tvBeneficeNet = tvBeneficeNet;
    this.tvCaHT = tvCaHT;
    this.tvCaTTC = tvCaTTC;
    this.tvCoutAchat = tvCoutAchat;
    this.tvDetailEntrees = tvDetailEntrees;
    this.tvDetailSorties = tvDetailSorties;
    this.tvGainBrut = tvGainBrut;
    this.tvMargeBrute = tvMargeBrute;
    this.tvNbFacturesAvecRemise = tvNbFacturesAvecRemise;
    this.tvNbFacturesRemise = tvNbFacturesRemise;
    this.tvNbVentes = tvNbVentes;
    this.tvNbVentesDetail = tvNbVentesDetail;
    this.tvNbVentesGros = tvNbVentesGros;
    this.tvNoDepenses = tvNoDepenses;
    this.tvNoModesPaiement = tvNoModesPaiement;
    this.tvNoTopProduits = tvNoTopProduits;
    this.tvPanierMoyen = tvPanierMoyen;
    this.tvPctEntrees = tvPctEntrees;
    this.tvPctSorties = tvPctSorties;
    this.tvPeriodeAffichee = tvPeriodeAffichee;
    this.tvRemiseMoyenne = tvRemiseMoyenne;
    this.tvRemisesTotal = tvRemisesTotal;
    this.tvSoldeNet = tvSoldeNet;
    this.tvTotalEntrees = tvTotalEntrees;
    this.tvTotalRemises = tvTotalRemises;
    this.tvTotalSorties = tvTotalSorties;
    this.tvTotalTVA = tvTotalTVA;
    this.tvVentesDetail = tvVentesDetail;
    this.tvVentesGros = tvVentesGros;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower CoordinatorLayout return type, so callers can
   * use CoordinatorLayout methods without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // The value is fixed at construction and is the same view that bind received.
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the XML root are not turned into layout
   * params and the root is attached nowhere; the caller decides where it goes.
   */
  @NonNull
  public static ActivityCaisseAnalyticsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the attach branch of the three-argument form is never taken.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and, if attachToParent is true, adds its root to parent before binding;
   * parent must be non-null whenever attachToParent is true, since it is dereferenced at that
   * point.
   */
  @NonNull
  public static ActivityCaisseAnalyticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because with true the inflater returns parent instead
    // of the new layout root, and bind needs that root; parent is still given so the root gets
    // layout params that fit it.
    View root = inflater.inflate(R.layout.activity_caisse_analytics, parent, false);
    if (attachToParent) {
      // Adding here, after inflation, attaches the root with the layout params the inflater built
      // from parent.
      parent.addView(root);
    }
    // bind may still throw after the root was added to parent, leaving the inflated tree attached
    // while no binding is returned.
    return bind(root);
  }

  /**
   * Accepts any view tree, not only one built by inflate; the tree must be a CoordinatorLayout
   * that holds all 57 ids among its descendants, or this method throws.
   */
  @NonNull
  public static ActivityCaisseAnalyticsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // The labeled block lets each failed lookup break straight past the return to the throw below,
    // with id holding the id that failed. For example, if only toolbar is absent, the 26 lookups
    // before it succeed, id is set to R.id.toolbar, its lookup returns null, and the message names
    // that id.
    missingId: {
      // Setting id before each search, never after, keeps the reported id in step with the lookup
      // that failed.
      id = R.id.appBarLayout;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself, so a required id placed on the root would count as missing.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnCalcBeneficeNet;
      LinearLayout btnCalcBeneficeNet = ViewBindings.findChildViewById(rootView, id);
      if (btnCalcBeneficeNet == null) {
        break missingId;
      }

      id = R.id.btnCalcComparer;
      LinearLayout btnCalcComparer = ViewBindings.findChildViewById(rootView, id);
      if (btnCalcComparer == null) {
        break missingId;
      }

      id = R.id.btnCalcDifference;
      LinearLayout btnCalcDifference = ViewBindings.findChildViewById(rootView, id);
      if (btnCalcDifference == null) {
        break missingId;
      }

      id = R.id.btnCalcGainPeriode;
      LinearLayout btnCalcGainPeriode = ViewBindings.findChildViewById(rootView, id);
      if (btnCalcGainPeriode == null) {
        break missingId;
      }

      id = R.id.btnCalcGainTotal;
      LinearLayout btnCalcGainTotal = ViewBindings.findChildViewById(rootView, id);
      if (btnCalcGainTotal == null) {
        break missingId;
      }

      id = R.id.btnCalcRemises;
      LinearLayout btnCalcRemises = ViewBindings.findChildViewById(rootView, id);
      if (btnCalcRemises == null) {
        break missingId;
      }

      id = R.id.btnPartagerAnalyse;
      MaterialButton btnPartagerAnalyse = ViewBindings.findChildViewById(rootView, id);
      if (btnPartagerAnalyse == null) {
        break missingId;
      }

      id = R.id.chartEvolutionContainer;
      LinearLayout chartEvolutionContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartEvolutionContainer == null) {
        break missingId;
      }

      id = R.id.chartEvolutionLabels;
      LinearLayout chartEvolutionLabels = ViewBindings.findChildViewById(rootView, id);
      if (chartEvolutionLabels == null) {
        break missingId;
      }

      id = R.id.chipAnnee;
      Chip chipAnnee = ViewBindings.findChildViewById(rootView, id);
      if (chipAnnee == null) {
        break missingId;
      }

      id = R.id.chipAujourdhui;
      Chip chipAujourdhui = ViewBindings.findChildViewById(rootView, id);
      if (chipAujourdhui == null) {
        break missingId;
      }

      id = R.id.chipGroupPeriode;
      // Lookups run in a fixed order, so when several ids are absent only the first of them in
      // this sequence is reported; the later ones are not checked until that one is present.
      ChipGroup chipGroupPeriode = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupPeriode == null) {
        break missingId;
      }

      id = R.id.chipHier;
      Chip chipHier = ViewBindings.findChildViewById(rootView, id);
      if (chipHier == null) {
        break missingId;
      }

      id = R.id.chipMois;
      Chip chipMois = ViewBindings.findChildViewById(rootView, id);
      if (chipMois == null) {
        break missingId;
      }

      id = R.id.chipPersonnalise;
      Chip chipPersonnalise = ViewBindings.findChildViewById(rootView, id);
      if (chipPersonnalise == null) {
        break missingId;
      }

      id = R.id.chipSemaine;
      Chip chipSemaine = ViewBindings.findChildViewById(rootView, id);
      if (chipSemaine == null) {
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

      id = R.id.layoutDatesPersonnalisees;
      LinearLayout layoutDatesPersonnalisees = ViewBindings.findChildViewById(rootView, id);
      if (layoutDatesPersonnalisees == null) {
        break missingId;
      }

      id = R.id.llModesPaiement;
      LinearLayout llModesPaiement = ViewBindings.findChildViewById(rootView, id);
      if (llModesPaiement == null) {
        break missingId;
      }

      id = R.id.pbRatioEntreesSorties;
      ProgressBar pbRatioEntreesSorties = ViewBindings.findChildViewById(rootView, id);
      if (pbRatioEntreesSorties == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvDepensesCategorie;
      RecyclerView rvDepensesCategorie = ViewBindings.findChildViewById(rootView, id);
      if (rvDepensesCategorie == null) {
        break missingId;
      }

      id = R.id.rvTopProduits;
      RecyclerView rvTopProduits = ViewBindings.findChildViewById(rootView, id);
      if (rvTopProduits == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBeneficeDetail;
      TextView tvBeneficeDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvBeneficeDetail == null) {
        break missingId;
      }

      id = R.id.tvBeneficeNet;
      TextView tvBeneficeNet = ViewBindings.findChildViewById(rootView, id);
      if (tvBeneficeNet == null) {
        break missingId;
      }

      id = R.id.tvCaHT;
      TextView tvCaHT = ViewBindings.findChildViewById(rootView, id);
      if (tvCaHT == null) {
        break missingId;
      }

      id = R.id.tvCaTTC;
      TextView tvCaTTC = ViewBindings.findChildViewById(rootView, id);
      if (tvCaTTC == null) {
        break missingId;
      }

      id = R.id.tvCoutAchat;
      TextView tvCoutAchat = ViewBindings.findChildViewById(rootView, id);
      if (tvCoutAchat == null) {
        break missingId;
      }

      id = R.id.tvDetailEntrees;
      TextView tvDetailEntrees = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailEntrees == null) {
        break missingId;
      }

      id = R.id.tvDetailSorties;
      TextView tvDetailSorties = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailSorties == null) {
        break missingId;
      }

      id = R.id.tvGainBrut;
      TextView tvGainBrut = ViewBindings.findChildViewById(rootView, id);
      if (tvGainBrut == null) {
        break missingId;
      }

      id = R.id.tvMargeBrute;
      TextView tvMargeBrute = ViewBindings.findChildViewById(rootView, id);
      if (tvMargeBrute == null) {
        break missingId;
      }

      id = R.id.tvNbFacturesAvecRemise;
      TextView tvNbFacturesAvecRemise = ViewBindings.findChildViewById(rootView, id);
      if (tvNbFacturesAvecRemise == null) {
        break missingId;
      }

      id = R.id.tvNbFacturesRemise;
      TextView tvNbFacturesRemise = ViewBindings.findChildViewById(rootView, id);
      if (tvNbFacturesRemise == null) {
        break missingId;
      }

      id = R.id.tvNbVentes;
      TextView tvNbVentes = ViewBindings.findChildViewById(rootView, id);
      if (tvNbVentes == null) {
        break missingId;
      }

      id = R.id.tvNbVentesDetail;
      TextView tvNbVentesDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvNbVentesDetail == null) {
        break missingId;
      }

      id = R.id.tvNbVentesGros;
      TextView tvNbVentesGros = ViewBindings.findChildViewById(rootView, id);
      if (tvNbVentesGros == null) {
        break missingId;
      }

      id = R.id.tvNoDepenses;
      TextView tvNoDepenses = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDepenses == null) {
        break missingId;
      }

      id = R.id.tvNoModesPaiement;
      TextView tvNoModesPaiement = ViewBindings.findChildViewById(rootView, id);
      if (tvNoModesPaiement == null) {
        break missingId;
      }

      id = R.id.tvNoTopProduits;
      TextView tvNoTopProduits = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTopProduits == null) {
        break missingId;
      }

      id = R.id.tvPanierMoyen;
      TextView tvPanierMoyen = ViewBindings.findChildViewById(rootView, id);
      if (tvPanierMoyen == null) {
        break missingId;
      }

      id = R.id.tvPctEntrees;
      TextView tvPctEntrees = ViewBindings.findChildViewById(rootView, id);
      if (tvPctEntrees == null) {
        break missingId;
      }

      id = R.id.tvPctSorties;
      TextView tvPctSorties = ViewBindings.findChildViewById(rootView, id);
      if (tvPctSorties == null) {
        break missingId;
      }

      id = R.id.tvPeriodeAffichee;
      TextView tvPeriodeAffichee = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodeAffichee == null) {
        break missingId;
      }

      id = R.id.tvRemiseMoyenne;
      TextView tvRemiseMoyenne = ViewBindings.findChildViewById(rootView, id);
      if (tvRemiseMoyenne == null) {
        break missingId;
      }

      id = R.id.tvRemisesTotal;
      TextView tvRemisesTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvRemisesTotal == null) {
        break missingId;
      }

      id = R.id.tvSoldeNet;
      TextView tvSoldeNet = ViewBindings.findChildViewById(rootView, id);
      if (tvSoldeNet == null) {
        break missingId;
      }

      id = R.id.tvTotalEntrees;
      TextView tvTotalEntrees = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalEntrees == null) {
        break missingId;
      }

      id = R.id.tvTotalRemises;
      TextView tvTotalRemises = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRemises == null) {
        break missingId;
      }

      id = R.id.tvTotalSorties;
      TextView tvTotalSorties = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSorties == null) {
        break missingId;
      }

      id = R.id.tvTotalTVA;
      TextView tvTotalTVA = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTVA == null) {
        break missingId;
      }

      id = R.id.tvVentesDetail;
      TextView tvVentesDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvVentesDetail == null) {
        break missingId;
      }

      id = R.id.tvVentesGros;
      // This is the last lookup; once it passes, every local is non-null, which matches the
      // @NonNull annotation on each constructor parameter.
      TextView tvVentesGros = ViewBindings.findChildViewById(rootView, id);
      if (tvVentesGros == null) {
        break missingId;
      }

      // The cast comes only after all 57 lookups succeed, so a root of another type that holds
      // every id fails here with a ClassCastException rather than the NullPointerException below.
      return new ActivityCaisseAnalyticsBinding((CoordinatorLayout) rootView, appBarLayout,
          btnCalcBeneficeNet, btnCalcComparer, btnCalcDifference, btnCalcGainPeriode,
          btnCalcGainTotal, btnCalcRemises, btnPartagerAnalyse, chartEvolutionContainer,
          chartEvolutionLabels, chipAnnee, chipAujourdhui, chipGroupPeriode, chipHier, chipMois,
          chipPersonnalise, chipSemaine, etDateDebut, etDateFin, layoutDatesPersonnalisees,
          llModesPaiement, pbRatioEntreesSorties, progressBar, rvDepensesCategorie, rvTopProduits,
          swipeRefreshLayout, toolbar, tvBeneficeDetail, tvBeneficeNet, tvCaHT, tvCaTTC,
          tvCoutAchat, tvDetailEntrees, tvDetailSorties, tvGainBrut, tvMargeBrute,
          tvNbFacturesAvecRemise, tvNbFacturesRemise, tvNbVentes, tvNbVentesDetail, tvNbVentesGros,
          tvNoDepenses, tvNoModesPaiement, tvNoTopProduits, tvPanierMoyen, tvPctEntrees,
          tvPctSorties, tvPeriodeAffichee, tvRemiseMoyenne, tvRemisesTotal, tvSoldeNet,
          tvTotalEntrees, tvTotalRemises, tvTotalSorties, tvTotalTVA, tvVentesDetail, tvVentesGros);
    }
    // Reached only through a break; getResourceName returns the full name in package:type/entry
    // form, such as package:id/toolbar, and throws Resources.NotFoundException if the id is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull promise of bind and both inflate
    // methods; a caller that wants to recover from a mismatched layout must catch this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
