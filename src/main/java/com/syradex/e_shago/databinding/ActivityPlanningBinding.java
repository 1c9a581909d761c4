/*
 * Holds typed references to the views of the activity_planning layout under a CoordinatorLayout
 * root, so callers reach them as fields instead of repeated lookups. Either inflate overload
 * builds the view tree and hands it to bind. bind finds 25 required children by id and passes them
 * to the private constructor. bind can also be called directly on a tree inflated elsewhere. Every
 * field is set once in the constructor, and if any required child is absent bind throws instead of
 * returning a binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.syradex.e_shago.R;

public final class ActivityPlanningBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; it is kept private and exposed through getRoot, typed as
   * CoordinatorLayout because bind casts the root to that class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field from here on references a child that bind found by id; they can be marked
   * non-null because bind throws rather than build a binding with any of them absent.
   */
  @NonNull
  public final AutoCompleteTextView actvStatut;

  @NonNull
  public final AutoCompleteTextView actvUtilisateur;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView btnHelp;

  @NonNull
  public final ImageView btnMoisPrecedent;

  @NonNull
  public final ImageView btnMoisSuivant;

  @NonNull
  public final LinearLayout calendarGrid;

  @NonNull
  public final MaterialCardView cardAujourdhui;

  @NonNull
  public final MaterialCardView cardEnCours;

  @NonNull
  public final MaterialCardView cardEnRetard;

  @NonNull
  public final MaterialCardView cardTermines;

  @NonNull
  public final FloatingActionButton fabAjouter;

  @NonNull
  public final LinearLayout ganttContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvProjets;

  @NonNull
  public final TextInputLayout tilStatut;

  @NonNull
  public final TextInputLayout tilUtilisateur;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvAujourdhui;

  @NonNull
  public final TextView tvEnCours;

  @NonNull
  public final TextView tvEnRetard;

  @NonNull
  public final TextView tvMoisAnnee;

  @NonNull
  public final TextView tvNoGantt;

  @NonNull
  public final TextView tvNoProjets;

  @NonNull
  public final TextView tvTermines;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor just stores the references.
   */
  private ActivityPlanningBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AutoCompleteTextView actvStatut, @NonNull AutoCompleteTextView actvUtilisateur,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView btnHelp,
      @NonNull ImageView btnMoisPrecedent, @NonNull ImageView btnMoisSuivant,
      @NonNull LinearLayout calendarGrid, @NonNull MaterialCardView cardAujourdhui,
      @NonNull MaterialCardView cardEnCours, @NonNull MaterialCardView cardEnRetard,
      @NonNull MaterialCardView cardTermines, @NonNull FloatingActionButton fabAjouter,
      @NonNull LinearLayout ganttContainer, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvProjets, @NonNull TextInputLayout tilStatut,
      @NonNull TextInputLayout tilUtilisateur, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvAujourdhui, @NonNull TextView tvEnCours, @NonNull TextView tvEnRetard,
      @NonNull TextView tvMoisAnnee, @NonNull TextView tvNoGantt, @NonNull TextView tvNoProjets,
      @NonNull TextView tvTermines) {
    this.rootView = rootView;
    this.actvStatut = actvStatut;
    this.actvUtilisateur = actvUtilisateur;
    this.appBarLayout = appBarLayout;
    this.btnHelp = btnHelp;
    this.btnMoisPrecedent = btnMoisPrecedent;
    this.btnMoisSuivant = btnMoisSuivant;
    this.calendarGrid = calendarGrid;
    this.cardAujourdhui = cardAujourdhui;
    this.cardEnCours = cardEnCours;
    this.cardEnRetard = cardEnRetard;
    this.cardTermines = cardTermines;
    this.fabAjouter = fabAjouter;
    this.ganttContainer = ganttContainer;
    this.progressBar = progressBar;
    this.rvProjets = rvProjets;
    this.tilStatut = tilStatut;
    this.tilUtilisateur = tilUtilisateur;
    this.toolbar = toolbar;
    this.tvAujourdhui = tvAujourdhui;
    this.tvEnCours = tvEnCours;
    this.tvEnRetard = tvEnRetard;
    this.tvMoisAnnee = tvMoisAnnee;
    this.tvNoGantt = tvNoGantt;
    this.tvNoProjets = tvNoProjets;
    this.tvTermines = tvTermines;
  }

  /**
   * Returns the view that was given to bind; the ViewBinding interface requires this method, and
   * its narrower CoordinatorLayout return type saves callers a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument overload with no parent and no attaching, so the returned
   * root sits in no view group until the caller adds it.
   */
  @NonNull
  public static ActivityPlanningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build LayoutParams of the right type from the
    // root's layout attributes, but attaching is left to the next lines so that bind always
    // receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_planning, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlanningBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing ends the lookup with its id.
    int id;
    // The labeled block gives every failed check one shared exit with a single break, while the
    // success path returns from inside; the code after the block runs only when a view is missing.
    missingId: {
      // id is updated before each lookup, so after a break it still holds the id that failed;
      // lookups run in field order, so with both toolbar and tvNoGantt absent the message names
      // toolbar.
      id = R.id.actvStatut;
      // findChildViewById searches the views below rootView, and its generic result is cast to the
      // declared type at this assignment, so a view of another class under this id throws
      // ClassCastException rather than taking the missing-view path.
      AutoCompleteTextView actvStatut = ViewBindings.findChildViewById(rootView, id);
      if (actvStatut == null) {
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

      id = R.id.btnHelp;
      ImageView btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btnMoisPrecedent;
      ImageView btnMoisPrecedent = ViewBindings.findChildViewById(rootView, id);
      if (btnMoisPrecedent == null) {
        break missingId;
      }

      id = R.id.btnMoisSuivant;
      ImageView btnMoisSuivant = ViewBindings.findChildViewById(rootView, id);
      if (btnMoisSuivant == null) {
        break missingId;
      }

      id = R.id.calendarGrid;
      LinearLayout calendarGrid = ViewBindings.findChildViewById(rootView, id);
      if (calendarGrid == null) {
        break missingId;
      }

      id = R.id.cardAujourdhui;
      MaterialCardView cardAujourdhui = ViewBindings.findChildViewById(rootView, id);
      if (cardAujourdhui == null) {
        break missingId;
      }

      id = R.id.cardEnCours;
      MaterialCardView cardEnCours = ViewBindings.findChildViewById(rootView, id);
      if (cardEnCours == null) {
        break missingId;
      }

      id = R.id.cardEnRetard;
      MaterialCardView cardEnRetard = ViewBindings.findChildViewById(rootView, id);
      if (cardEnRetard == null) {
        break missingId;
      }

      id = R.id.cardTermines;
      MaterialCardView cardTermines = ViewBindings.findChildViewById(rootView, id);
      if (cardTermines == null) {
        break missingId;
      }

      id = R.id.fabAjouter;
      FloatingActionButton fabAjouter = ViewBindings.findChildViewById(rootView, id);
      if (fabAjouter == null) {
        break missingId;
      }

      id = R.id.ganttContainer;
      LinearLayout ganttContainer = ViewBindings.findChildViewById(rootView, id);
      if (ganttContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvProjets;
      RecyclerView rvProjets = ViewBindings.findChildViewById(rootView, id);
      if (rvProjets == null) {
        break missingId;
      }

      id = R.id.tilStatut;
      TextInputLayout tilStatut = ViewBindings.findChildViewById(rootView, id);
      if (tilStatut == null) {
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

      id = R.id.tvAujourdhui;
      TextView tvAujourdhui = ViewBindings.findChildViewById(rootView, id);
      if (tvAujourdhui == null) {
        break missingId;
      }

      id = R.id.tvEnCours;
      TextView tvEnCours = ViewBindings.findChildViewById(rootView, id);
      if (tvEnCours == null) {
        break missingId;
      }

      id = R.id.tvEnRetard;
      TextView tvEnRetard = ViewBindings.findChildViewById(rootView, id);
      if (tvEnRetard == null) {
        break missingId;
      }

      id = R.id.tvMoisAnnee;
      TextView tvMoisAnnee = ViewBindings.findChildViewById(rootView, id);
      if (tvMoisAnnee == null) {
        break missingId;
      }

      id = R.id.tvNoGantt;
      TextView tvNoGantt = ViewBindings.findChildViewById(rootView, id);
      if (tvNoGantt == null) {
        break missingId;
      }

      id = R.id.tvNoProjets;
      TextView tvNoProjets = ViewBindings.findChildViewById(rootView, id);
      if (tvNoProjets == null) {
        break missingId;
      }

      id = R.id.tvTermines;
      TextView tvTermines = ViewBindings.findChildViewById(rootView, id);
      if (tvTermines == null) {
        break missingId;
      }

      // Reached only after all 25 lookups succeed; the cast needs the top view to be a
      // CoordinatorLayout and throws ClassCastException otherwise.
      return new ActivityPlanningBinding((CoordinatorLayout) rootView, actvStatut, actvUtilisateur,
          appBarLayout, btnHelp, btnMoisPrecedent, btnMoisSuivant, calendarGrid, cardAujourdhui,
          cardEnCours, cardEnRetard, cardTermines, fabAjouter, ganttContainer, progressBar, rvProjets,
          tilStatut, tilUtilisateur, toolbar, tvAujourdhui, tvEnCours, tvEnRetard, tvMoisAnnee,
          tvNoGantt, tvNoProjets, tvTermines);
    }
    // Turns the failed numeric id into its full resource name, such as
    // com.syradex.e_shago:id/toolbar, so the message says which view is missing; getResourceName
    // itself throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces to callers as this NullPointerException; bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
