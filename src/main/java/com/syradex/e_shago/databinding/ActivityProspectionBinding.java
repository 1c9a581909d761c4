/*
 * Binds the views of the activity_prospection layout to typed fields, so calling code can reach
 * the toolbar, search box, filter chips, count badges, user spinner and list without repeated ID
 * lookups. Control runs one way: either inflate overload inflates the layout and hands the root to
 * bind, and bind resolves all twenty-three required children before it calls the private
 * constructor. An instance therefore exists only when every view was found. A missing view ends
 * binding with an exception naming the absent ID, and no partly filled object is produced.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.syradex.e_shago.R;

public final class ActivityProspectionBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot. Its type is CoordinatorLayout because bind
   * casts the layout root to that class, and the cast fails if the layout's top element is
   * anything else.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CardView badgeContacts;

  @NonNull
  public final CardView badgeConvertis;

  @NonNull
  public final CardView badgeEnCours;

  @NonNull
  public final CardView btnFilter;

  @NonNull
  public final ImageView btnHelp;

  /**
   * The seven Chip fields are plain references: this class never reads or sets their checked
   * state, so any filtering they drive belongs to whoever holds the binding.
   */
  @NonNull
  public final Chip chipEnCours;

  @NonNull
  public final Chip chipPlanifiee;

  @NonNull
  public final Chip chipReseauxSociaux;

  @NonNull
  public final Chip chipTelephonique;

  @NonNull
  public final Chip chipTerminee;

  @NonNull
  public final Chip chipTerrain;

  @NonNull
  public final Chip chipTous;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final LinearLayout layoutFilterUser;

  @NonNull
  public final RecyclerView recyclerProspections;

  @NonNull
  public final Spinner spinnerUser;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvContactsCount;

  @NonNull
  public final TextView tvConvertisCount;

  @NonNull
  public final TextView tvEnCoursCount;

  /**
   * Private, so bind is the only way in, and a binding with a null view cannot be built; the
   * argument order must match the call in bind exactly, since several parameters share a type and
   * would be swapped silently.
   */
  private ActivityProspectionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CardView badgeContacts,
      @NonNull CardView badgeConvertis, @NonNull CardView badgeEnCours, @NonNull CardView btnFilter,
      @NonNull ImageView btnHelp, @NonNull Chip chipEnCours, @NonNull Chip chipPlanifiee,
      @NonNull Chip chipReseauxSociaux, @NonNull Chip chipTelephonique, @NonNull Chip chipTerminee,
      @NonNull Chip chipTerrain, @NonNull Chip chipTous, @NonNull EditText etSearch,
      @NonNull FloatingActionButton fabAdd, @NonNull LinearLayout layoutEmpty,
      @NonNull LinearLayout layoutFilterUser, @NonNull RecyclerView recyclerProspections,
      @NonNull Spinner spinnerUser, @NonNull Toolbar toolbar, @NonNull TextView tvContactsCount,
      @NonNull TextView tvConvertisCount, @NonNull TextView tvEnCoursCount) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.badgeContacts = badgeContacts;
    this.badgeConvertis = badgeConvertis;
    this.badgeEnCours = badgeEnCours;
    this.btnFilter = btnFilter;
    this.btnHelp = btnHelp;
    this.chipEnCours = chipEnCours;
    this.chipPlanifiee = chipPlanifiee;
    this.chipReseauxSociaux = chipReseauxSociaux;
    this.chipTelephonique = chipTelephonique;
    this.chipTerminee = chipTerminee;
    this.chipTerrain = chipTerrain;
    this.chipTous = chipTous;
    this.etSearch = etSearch;
    this.fabAdd = fabAdd;
    this.layoutEmpty = layoutEmpty;
    this.layoutFilterUser = layoutFilterUser;
    this.recyclerProspections = recyclerProspections;
    this.spinnerUser = spinnerUser;
    this.toolbar = toolbar;
    this.tvContactsCount = tvContactsCount;
    this.tvConvertisCount = tvConvertisCount;
    this.tvEnCoursCount = tvEnCoursCount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same root on every call, the view an activity would pass to setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityProspectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the inflated root gets no layout params from a
    // container and stays detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here even when attachToParent is true, because LayoutInflater
    // returns the parent, not the layout root, when it attaches; bind must receive the root. The
    // parent is still passed so the root's layout params are built for that container.
    View root = inflater.inflate(R.layout.activity_prospection, parent, false);
    // Dereferences parent, so a caller asking for attachment must supply a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in field order and stops at the first absence; rootView must be the top of
   * this layout, or the lookups fail or the final cast throws.
   */
  @NonNull
  public static ActivityProspectionBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the ID that
    // failed and can name it in the exception.
    int id;
    // The labelled block acts as a single exit for every failed lookup. Worked case: appBarLayout
    // is found, then id becomes R.id.badgeContacts and its lookup yields null, so control breaks
    // out, the other twenty-one lookups are skipped, and the code after the block reports
    // badgeContacts.
    missingId: {
      id = R.id.appBarLayout;
      // The lookup searches beneath rootView and returns null when nothing carries the ID. A view
      // with the right ID but a different class fails at this typed assignment with a
      // ClassCastException rather than a null.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.badgeContacts;
      CardView badgeContacts = ViewBindings.findChildViewById(rootView, id);
      if (badgeContacts == null) {
        break missingId;
      }

      id = R.id.badgeConvertis;
      CardView badgeConvertis = ViewBindings.findChildViewById(rootView, id);
      if (badgeConvertis == null) {
        break missingId;
      }

      id = R.id.badgeEnCours;
      CardView badgeEnCours = ViewBindings.findChildViewById(rootView, id);
      if (badgeEnCours == null) {
        break missingId;
      }

      id = R.id.btnFilter;
      CardView btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btnHelp;
      ImageView btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.chipEnCours;
      Chip chipEnCours = ViewBindings.findChildViewById(rootView, id);
      if (chipEnCours == null) {
        break missingId;
      }

      id = R.id.chipPlanifiee;
      Chip chipPlanifiee = ViewBindings.findChildViewById(rootView, id);
      if (chipPlanifiee == null) {
        break missingId;
      }

      id = R.id.chipReseauxSociaux;
      Chip chipReseauxSociaux = ViewBindings.findChildViewById(rootView, id);
      if (chipReseauxSociaux == null) {
        break missingId;
      }

      id = R.id.chipTelephonique;
      Chip chipTelephonique = ViewBindings.findChildViewById(rootView, id);
      if (chipTelephonique == null) {
        break missingId;
      }

      id = R.id.chipTerminee;
      Chip chipTerminee = ViewBindings.findChildViewById(rootView, id);
      if (chipTerminee == null) {
        break missingId;
      }

      id = R.id.chipTerrain;
      Chip chipTerrain = ViewBindings.findChildViewById(rootView, id);
      if (chipTerrain == null) {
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

      id = R.id.fabAdd;
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layoutFilterUser;
      LinearLayout layoutFilterUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilterUser == null) {
        break missingId;
      }

      id = R.id.recyclerProspections;
      RecyclerView recyclerProspections = ViewBindings.findChildViewById(rootView, id);
      if (recyclerProspections == null) {
        break missingId;
      }

      id = R.id.spinnerUser;
      Spinner spinnerUser = ViewBindings.findChildViewById(rootView, id);
      if (spinnerUser == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvContactsCount;
      TextView tvContactsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvContactsCount == null) {
        break missingId;
      }

      id = R.id.tvConvertisCount;
      TextView tvConvertisCount = ViewBindings.findChildViewById(rootView, id);
      if (tvConvertisCount == null) {
        break missingId;
      }

      id = R.id.tvEnCoursCount;
      TextView tvEnCoursCount = ViewBindings.findChildViewById(rootView, id);
      if (tvEnCoursCount == null) {
        break missingId;
      }

      // Reached only when all twenty-three locals are non-null.
      return new ActivityProspectionBinding((CoordinatorLayout) rootView, appBarLayout,
          badgeContacts, badgeConvertis, badgeEnCours, btnFilter, btnHelp, chipEnCours,
          chipPlanifiee, chipReseauxSociaux, chipTelephonique, chipTerminee, chipTerrain, chipTous,
          etSearch, fabAdd, layoutEmpty, layoutFilterUser, recyclerProspections, spinnerUser,
          toolbar, tvContactsCount, tvConvertisCount, tvEnCoursCount);
    }
    // Turns the numeric ID into its full resource name, in package:type/entry form, so the message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception, not a null return, because the method promises a non-null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
