/*
 * Binds the activity_prospection_detail layout: a toolbar, a search box, seven status chips, a
 * contact list, a progress bar, a zones container and seventeen text fields for totals, targets,
 * amounts, dates, status and type. Both inflate overloads inflate the layout without attaching it,
 * attach it by hand when asked, and pass the root to bind. bind finds all thirty-two children by
 * ID in a fixed order and builds the binding only when each lookup succeeded. The first absent
 * view stops binding with a NullPointerException carrying that view's resource name. The instance
 * then simply holds the references and does no work of its own.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.syradex.e_shago.R;

public final class ActivityProspectionDetailBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; bind casts the layout root to CoordinatorLayout
   * before it arrives here, so a layout with another top element never gets this far.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Like every view field below it, final and non-null: each is set once from a lookup that bind
   * has already checked for null.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * The seven chips, from chipContacte through chipTous, are bare references; this class neither
   * groups them nor tracks which one is checked.
   */
  @NonNull
  public final Chip chipContacte;

  @NonNull
  public final Chip chipConverti;

  @NonNull
  public final Chip chipInteresse;

  @NonNull
  public final Chip chipNouveau;

  @NonNull
  public final Chip chipPerdu;

  @NonNull
  public final Chip chipRdv;

  @NonNull
  public final Chip chipTous;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FloatingActionButton fabAddContact;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final LinearLayout layoutZones;

  /**
   * The progress bar is kept alongside the list and the empty-state layout, but the binding sets
   * no visibility on any of them.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerContacts;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The seventeen TextView fields are all required views; the binding leaves whatever text the
   * layout declares and formats no numbers itself.
   */
  @NonNull
  public final TextView tvContactes;

  @NonNull
  public final TextView tvConvertis;

  @NonNull
  public final TextView tvDates;

  @NonNull
  public final TextView tvInteresses;

  @NonNull
  public final TextView tvMontantPotentiel;

  @NonNull
  public final TextView tvMontantRealise;

  @NonNull
  public final TextView tvNouveaux;

  @NonNull
  public final TextView tvObjectifContacts;

  @NonNull
  public final TextView tvObjectifRdv;

  @NonNull
  public final TextView tvObjectifVentes;

  @NonNull
  public final TextView tvPerdus;

  @NonNull
  public final TextView tvProgression;

  @NonNull
  public final TextView tvRdvPris;

  @NonNull
  public final TextView tvStatut;

  @NonNull
  public final TextView tvTotalContacts;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvZones;

  /**
   * Private, so only bind creates instances. Most parameters are TextViews in a row, so the order
   * here and the order at the call in bind must stay in step or texts land in the wrong fields
   * without any compile error.
   */
  private ActivityProspectionDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Chip chipContacte, @NonNull Chip chipConverti,
      @NonNull Chip chipInteresse, @NonNull Chip chipNouveau, @NonNull Chip chipPerdu,
      @NonNull Chip chipRdv, @NonNull Chip chipTous, @NonNull EditText etSearch,
      @NonNull FloatingActionButton fabAddContact, @NonNull LinearLayout layoutEmpty,
      @NonNull LinearLayout layoutZones, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerContacts, @NonNull Toolbar toolbar, @NonNull TextView tvContactes,
      @NonNull TextView tvConvertis, @NonNull TextView tvDates, @NonNull TextView tvInteresses,
      @NonNull TextView tvMontantPotentiel, @NonNull TextView tvMontantRealise,
      @NonNull TextView tvNouveaux, @NonNull TextView tvObjectifContacts,
      @NonNull TextView tvObjectifRdv, @NonNull TextView tvObjectifVentes,
      @NonNull TextView tvPerdus, @NonNull TextView tvProgression, @NonNull TextView tvRdvPris,
      @NonNull TextView tvStatut, @NonNull TextView tvTotalContacts, @NonNull TextView tvType,
      @NonNull TextView tvZones) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.chipContacte = chipContacte;
    this.chipConverti = chipConverti;
    this.chipInteresse = chipInteresse;
    this.chipNouveau = chipNouveau;
    this.chipPerdu = chipPerdu;
    this.chipRdv = chipRdv;
    this.chipTous = chipTous;
    this.etSearch = etSearch;
    this.fabAddContact = fabAddContact;
    this.layoutEmpty = layoutEmpty;
    this.layoutZones = layoutZones;
    this.progressBar = progressBar;
    this.recyclerContacts = recyclerContacts;
    this.toolbar = toolbar;
    this.tvContactes = tvContactes;
    this.tvConvertis = tvConvertis;
    this.tvDates = tvDates;
    this.tvInteresses = tvInteresses;
    this.tvMontantPotentiel = tvMontantPotentiel;
    this.tvMontantRealise = tvMontantRealise;
    this.tvNouveaux = tvNouveaux;
    this.tvObjectifContacts = tvObjectifContacts;
    this.tvObjectifRdv = tvObjectifRdv;
    this.tvObjectifVentes = tvObjectifVentes;
    this.tvPerdus = tvPerdus;
    this.tvProgression = tvProgression;
    this.tvRdvPris = tvRdvPris;
    this.tvStatut = tvStatut;
    this.tvTotalContacts = tvTotalContacts;
    this.tvType = tvType;
    this.tvZones = tvZones;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Each call returns the same root instance, the view to hand to setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityProspectionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root is returned detached with no
    // container-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProspectionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachment off, because attaching inside LayoutInflater makes it return
    // the parent rather than this layout's root, which bind needs. Passing the parent still lets
    // the inflater shape the root's layout params for that container.
    View root = inflater.inflate(R.layout.activity_prospection_detail, parent, false);
    // Calls addView on parent, so attachToParent set to true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any exception from bind propagates; if attachment was requested, the root has already been
    // added to parent by then.
    return bind(root);
  }

  /**
   * Expects the root of this detail layout. The IDs appBarLayout, toolbar, etSearch, layoutEmpty
   * and chipTous also appear in the list layout's binding, but every lookup is confined to the
   * given root, so a shared ID resolves only to this layout's copy.
   */
  @NonNull
  public static ActivityProspectionDetailBinding bind(@NonNull View rootView) {
    // Lives outside the labelled block so that, once a lookup breaks out, it still names the view
    // that was not found.
    int id;
    // Each lookup writes its ID into id before searching, then breaks out on null. Worked case: if
    // the first fifteen lookups succeed and tvContactes is absent, id holds R.id.tvContactes at
    // the break, the remaining sixteen lookups never run, and that ID is reported.
    missingId: {
      id = R.id.appBarLayout;
      // Returns null when no descendant has the ID. A match of the wrong class is not turned into
      // null; it throws a ClassCastException at this typed assignment.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.chipContacte;
      Chip chipContacte = ViewBindings.findChildViewById(rootView, id);
      if (chipContacte == null) {
        break missingId;
      }

      id = R.id.chipConverti;
      Chip chipConverti = ViewBindings.findChildViewById(rootView, id);
      if (chipConverti == null) {
        break missingId;
      }

      id = R.id.chipInteresse;
      Chip chipInteresse = ViewBindings.findChildViewById(rootView, id);
      if (chipInteresse == null) {
        break missingId;
      }

      id = R.id.chipNouveau;
      Chip chipNouveau = ViewBindings.findChildViewById(rootView, id);
      if (chipNouveau == null) {
        break missingId;
      }

      id = R.id.chipPerdu;
      Chip chipPerdu = ViewBindings.findChildViewById(rootView, id);
      if (chipPerdu == null) {
        break missingId;
      }

      id = R.id.chipRdv;
      Chip chipRdv = ViewBindings.findChildViewById(rootView, id);
      if (chipRdv == null) {
        break missingId;
      }

      id = R.id.chipTous;
      Chip chipTous = ViewBindings.findChildViewById(rootView, id);
      if (chipTous == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fabAddContact;
      FloatingActionButton fabAddContact = ViewBindings.findChildViewById(rootView, id);
      if (fabAddContact == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layoutZones;
      LinearLayout layoutZones = ViewBindings.findChildViewById(rootView, id);
      if (layoutZones == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // A required view like every other: a layout variant without this progress bar fails here,
      // even though the binding never uses it.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerContacts;
      RecyclerView recyclerContacts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContacts == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvContactes;
      TextView tvContactes = ViewBindings.findChildViewById(rootView, id);
      if (tvContactes == null) {
        break missingId;
      }

      id = R.id.tvConvertis;
      TextView tvConvertis = ViewBindings.findChildViewById(rootView, id);
      if (tvConvertis == null) {
        break missingId;
      }

      id = R.id.tvDates;
      TextView tvDates = ViewBindings.findChildViewById(rootView, id);
      if (tvDates == null) {
        break missingId;
      }

      id = R.id.tvInteresses;
      TextView tvInteresses = ViewBindings.findChildViewById(rootView, id);
      if (tvInteresses == null) {
        break missingId;
      }

      id = R.id.tvMontantPotentiel;
      TextView tvMontantPotentiel = ViewBindings.findChildViewById(rootView, id);
      if (tvMontantPotentiel == null) {
        break missingId;
      }

      id = R.id.tvMontantRealise;
      TextView tvMontantRealise = ViewBindings.findChildViewById(rootView, id);
      if (tvMontantRealise == null) {
        break missingId;
      }

      id = R.id.tvNouveaux;
      TextView tvNouveaux = ViewBindings.findChildViewById(rootView, id);
      if (tvNouveaux == null) {
        break missingId;
      }

      id = R.id.tvObjectifContacts;
      TextView tvObjectifContacts = ViewBindings.findChildViewById(rootView, id);
      if (tvObjectifContacts == null) {
        break missingId;
      }

      id = R.id.tvObjectifRdv;
      TextView tvObjectifRdv = ViewBindings.findChildViewById(rootView, id);
      if (tvObjectifRdv == null) {
        break missingId;
      }

      id = R.id.tvObjectifVentes;
      TextView tvObjectifVentes = ViewBindings.findChildViewById(rootView, id);
      if (tvObjectifVentes == null) {
        break missingId;
      }

      id = R.id.tvPerdus;
      TextView tvPerdus = ViewBindings.findChildViewById(rootView, id);
      if (tvPerdus == null) {
        break missingId;
      }

      id = R.id.tvProgression;
      TextView tvProgression = ViewBindings.findChildViewById(rootView, id);
      if (tvProgression == null) {
        break missingId;
      }

      id = R.id.tvRdvPris;
      TextView tvRdvPris = ViewBindings.findChildViewById(rootView, id);
      if (tvRdvPris == null) {
        break missingId;
      }

      id = R.id.tvStatut;
      TextView tvStatut = ViewBindings.findChildViewById(rootView, id);
      if (tvStatut == null) {
        break missingId;
      }

      id = R.id.tvTotalContacts;
      TextView tvTotalContacts = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalContacts == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvZones;
      TextView tvZones = ViewBindings.findChildViewById(rootView, id);
      if (tvZones == null) {
        break missingId;
      }

      // Runs only after all thirty-two checks passed, which is the one condition under which the
      // cast and the constructor are reached.
      return new ActivityProspectionDetailBinding((CoordinatorLayout) rootView, appBarLayout,
          chipContacte, chipConverti, chipInteresse, chipNouveau, chipPerdu, chipRdv, chipTous,
          etSearch, fabAddContact, layoutEmpty, layoutZones, progressBar, recyclerContacts, toolbar,
          tvContactes, tvConvertis, tvDates, tvInteresses, tvMontantPotentiel, tvMontantRealise,
          tvNouveaux, tvObjectifContacts, tvObjectifRdv, tvObjectifVentes, tvPerdus, tvProgression,
          tvRdvPris, tvStatut, tvTotalContacts, tvType, tvZones);
    }
    // Looks up the resource name of the failed ID in package:type/entry form, so the error names
    // the view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers of this @NonNull method never see a null
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
