/*
 * Wraps the inflated expenses screen layout and gives typed references to its views, so callers
 * avoid repeated ID lookups. Both inflate overloads build the view tree from
 * R.layout.activity_depenses and pass its root to bind. bind looks up each required child by ID in
 * a fixed order and then either creates an instance through the private constructor or throws with
 * the name of the first ID it could not find. Each instance holds only final references that are
 * set once, and its root must be a CoordinatorLayout.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.syradex.e_shago.R;

/**
 * Implementing ViewBinding lets generic code call getRoot without knowing this class. Instances
 * can only come from bind or the inflate overloads, because the constructor is private.
 */
public final class ActivityDepensesBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers cannot swap the root out. It is the
   * same object that was passed to bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView btnCancelSelect;

  @NonNull
  public final MaterialButton btnDeleteSelected;

  @NonNull
  public final ImageView btnHelp;

  @NonNull
  public final MaterialButton btnNextPage;

  @NonNull
  public final MaterialButton btnPaySelected;

  @NonNull
  public final MaterialButton btnPreviousPage;

  @NonNull
  public final MaterialButton btnToggleCalendar;

  @NonNull
  public final MaterialButton btnVoirDepensesJour;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final CardView cardDepenseJour;

  @NonNull
  public final Chip chipExport;

  @NonNull
  public final Chip chipFilterCategorie;

  @NonNull
  public final Chip chipFilterDates;

  @NonNull
  public final Chip chipFilterPeriode;

  @NonNull
  public final Chip chipFilterStatut;

  @NonNull
  public final Chip chipFilterUser;

  /**
   * Typed as ChipGroup, not Chip. The period chips further down are still looked up directly by
   * their own IDs and not through this group.
   */
  @NonNull
  public final ChipGroup chipGroupPeriod;

  @NonNull
  public final Chip chipPeriodAll;

  @NonNull
  public final Chip chipPeriodMonth;

  @NonNull
  public final Chip chipPeriodToday;

  @NonNull
  public final Chip chipPeriodWeek;

  @NonNull
  public final Chip chipPeriodYear;

  @NonNull
  public final Chip chipResetFilters;

  @NonNull
  public final LinearLayout emptyStateLayout;

  @NonNull
  public final TextView emptyStateText;

  @NonNull
  public final ExtendedFloatingActionButton fabAddDepense;

  @NonNull
  public final LinearLayout layoutCalendar;

  @NonNull
  public final LinearLayout layoutDatesDepenses;

  @NonNull
  public final LinearLayout layoutMultiSelect;

  @NonNull
  public final LinearLayout layoutPagination;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only the widget reference is held here. Its adapter and layout manager are not set anywhere in
   * this class.
   */
  @NonNull
  public final RecyclerView recyclerViewDepenses;

  @NonNull
  public final HorizontalScrollView scrollDatesDepenses;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvCalendarInfo;

  @NonNull
  public final TextView tvComparaisonMois;

  @NonNull
  public final TextView tvDateSelected;

  @NonNull
  public final TextView tvNbDepensesJour;

  @NonNull
  public final TextView tvPageInfo;

  @NonNull
  public final TextView tvSelectCount;

  @NonNull
  public final TextView tvStatEnAttente;

  @NonNull
  public final TextView tvStatPayees;

  @NonNull
  public final TextView tvTotalDepenses;

  @NonNull
  public final TextView tvTotalItems;

  @NonNull
  public final TextView tvTotalJour;

  /**
   * Parameters are matched by position to the argument list in bind. Many of them share a type,
   * such as the Chip and TextView ones, so swapping two of them would still compile but would wire
   * a field to the wrong view. Any reordering must be mirrored exactly in bind.
   */
  private ActivityDepensesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView btnCancelSelect, @NonNull MaterialButton btnDeleteSelected,
      @NonNull ImageView btnHelp, @NonNull MaterialButton btnNextPage,
      @NonNull MaterialButton btnPaySelected, @NonNull MaterialButton btnPreviousPage,
      @NonNull MaterialButton btnToggleCalendar, @NonNull MaterialButton btnVoirDepensesJour,
      @NonNull CalendarView calendarView, @NonNull CardView cardDepenseJour, @NonNull Chip chipExport,
      @NonNull Chip chipFilterCategorie, @NonNull Chip chipFilterDates, @NonNull Chip chipFilterPeriode,
      @NonNull Chip chipFilterStatut, @NonNull Chip chipFilterUser, @NonNull ChipGroup chipGroupPeriod,
      @NonNull Chip chipPeriodAll, @NonNull Chip chipPeriodMonth, @NonNull Chip chipPeriodToday,
      @NonNull Chip chipPeriodWeek, @NonNull Chip chipPeriodYear, @NonNull Chip chipResetFilters,
      @NonNull LinearLayout emptyStateLayout, @NonNull TextView emptyStateText,
      @NonNull ExtendedFloatingActionButton fabAddDepense, @NonNull LinearLayout layoutCalendar,
      @NonNull LinearLayout layoutDatesDepenses, @NonNull LinearLayout layoutMultiSelect,
      @NonNull LinearLayout layoutPagination, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerViewDepenses, @NonNull HorizontalScrollView scrollDatesDepenses,
      @NonNull SearchView searchView, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvCalendarInfo, @NonNull TextView tvComparaisonMois,
      @NonNull TextView tvDateSelected, @NonNull TextView tvNbDepensesJour,
      @NonNull TextView tvPageInfo, @NonNull TextView tvSelectCount,
      @NonNull TextView tvStatEnAttente, @NonNull TextView tvStatPayees,
      @NonNull TextView tvTotalDepenses, @NonNull TextView tvTotalItems,
      @NonNull TextView tvTotalJour) {
    // Plain assignments with no null checks. The only caller is bind, which has already rejected
    // any null lookup.
    this.rootView = rootView;
    this.btnCancelSelect = btnCancelSelect;
    this.btnDeleteSelected = btnDeleteSelected;
    this.btnHelp = btnHelp;
    this.btnNextPage = btnNextPage;
    this.btnPaySelected = btnPaySelected;
    this.btnPreviousPage = btnPreviousPage;
    this.btnToggleCalendar = btnToggleCalendar;
    this.btnVoirDepensesJour = btnVoirDepensesJour;
    this.calendarView = calendarView;
    this.cardDepenseJour = cardDepenseJour;
    this.chipExport = chipExport;
    this.chipFilterCategorie = chipFilterCategorie;
    this.chipFilterDates = chipFilterDates;
    this.chipFilterPeriode = chipFilterPeriode;
    this.chipFilterStatut = chipFilterStatut;
    this.chipFilterUser = chipFilterUser;
    this.chipGroupPeriod = chipGroupPeriod;
    this.chipPeriodAll = chipPeriodAll;
    this.chipPeriodMonth = chipPeriodMonth;
    this.chipPeriodToday = chipPeriodToday;
    this.chipPeriodWeek = chipPeriodWeek;
    this.chipPeriodYear = chipPeriodYear;
    this.chipResetFilters = chipResetFilters;
    this.emptyStateLayout = emptyStateLayout;
    this.emptyStateText = emptyStateText;
    this.fabAddDepense = fabAddDepense;
    this.layoutCalendar = layoutCalendar;
    this.layoutDatesDepenses = layoutDatesDepenses;
    this.layoutMultiSelect = layoutMultiSelect;
    this.layoutPagination = layoutPagination;
    this.progressBar = progressBar;
    this.recyclerViewDepenses = recyclerViewDepenses;
    this.scrollDatesDepenses = scrollDatesDepenses;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.tvCalendarInfo = tvCalendarInfo;
    this.tvComparaisonMois = tvComparaisonMois;
    this.tvDateSelected = tvDateSelected;
    this.tvNbDepensesJour = tvNbDepensesJour;
    this.tvPageInfo = tvPageInfo;
    this.tvSelectCount = tvSelectCount;
    this.tvStatEnAttente = tvStatEnAttente;
    this.tvStatPayees = tvStatPayees;
    this.tvTotalDepenses = tvTotalDepenses;
    this.tvTotalItems = tvTotalItems;
    this.tvTotalJour = tvTotalJour;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout. That is safe because bind cast the
   * root to that type before constructing the instance.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the returned root is not attached anywhere. With no parent,
   * LayoutInflater cannot build layout params for the root from its XML attributes.
   */
  @NonNull
  public static ActivityDepensesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent may be given even when attachToParent is false, so the root's layout params come from
   * that parent's type without adding it. If attachToParent is true and parent is null, the
   * addView call below throws NullPointerException.
   */
  @NonNull
  public static ActivityDepensesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to inflate, even when attaching is requested. With true,
    // LayoutInflater returns the parent instead of the layout's own root, and bind needs that root
    // to search its children and to cast it.
    View root = inflater.inflate(R.layout.activity_depenses, parent, false);
    // Attaching is done by hand after inflation, so the root returned by inflate above is the one
    // handed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view makes bind throw here, after the root may already have been added to the
    // parent.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one that inflate created, so it can bind a layout inflated
   * elsewhere. If rootView is not a CoordinatorLayout, the cast in the return statement throws
   * ClassCastException, but only after every lookup has succeeded.
   */
  @NonNull
  public static ActivityDepensesBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one aborts with its ID.
    int id;
    // A labeled block lets every failed check jump past the return to the shared error code at the
    // end. The lines after the block are reached only through a break.
    missingId: {
      // The lookups run in a fixed order, so when several views are missing only the first one in
      // this sequence is reported.
      id = R.id.btnCancelSelect;
      // findChildViewById is generic, so the result's type comes from this declaration. If the
      // view with this ID has a different class, the assignment throws ClassCastException instead
      // of taking the break path.
      ImageView btnCancelSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelSelect == null) {
        break missingId;
      }

      id = R.id.btnDeleteSelected;
      MaterialButton btnDeleteSelected = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteSelected == null) {
        break missingId;
      }

      id = R.id.btnHelp;
      ImageView btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btnNextPage;
      MaterialButton btnNextPage = ViewBindings.findChildViewById(rootView, id);
      if (btnNextPage == null) {
        break missingId;
      }

      id = R.id.btnPaySelected;
      MaterialButton btnPaySelected = ViewBindings.findChildViewById(rootView, id);
      if (btnPaySelected == null) {
        break missingId;
      }

      id = R.id.btnPreviousPage;
      MaterialButton btnPreviousPage = ViewBindings.findChildViewById(rootView, id);
      if (btnPreviousPage == null) {
        break missingId;
      }

      id = R.id.btnToggleCalendar;
      MaterialButton btnToggleCalendar = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleCalendar == null) {
        break missingId;
      }

      id = R.id.btnVoirDepensesJour;
      MaterialButton btnVoirDepensesJour = ViewBindings.findChildViewById(rootView, id);
      if (btnVoirDepensesJour == null) {
        break missingId;
      }

      id = R.id.calendarView;
      // The layout's view must be the platform android.widget.CalendarView imported above. A
      // different calendar class would fail the cast on assignment.
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.cardDepenseJour;
      CardView cardDepenseJour = ViewBindings.findChildViewById(rootView, id);
      if (cardDepenseJour == null) {
        break missingId;
      }

      id = R.id.chipExport;
      Chip chipExport = ViewBindings.findChildViewById(rootView, id);
      if (chipExport == null) {
        break missingId;
      }

      id = R.id.chipFilterCategorie;
      Chip chipFilterCategorie = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterCategorie == null) {
        break missingId;
      }

      id = R.id.chipFilterDates;
      Chip chipFilterDates = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterDates == null) {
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

      id = R.id.chipFilterUser;
      Chip chipFilterUser = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterUser == null) {
        break missingId;
      }

      id = R.id.chipGroupPeriod;
      // A missing group is reported by its own ID, even though chips checked later may also be
      // absent.
      ChipGroup chipGroupPeriod = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupPeriod == null) {
        break missingId;
      }

      id = R.id.chipPeriodAll;
      Chip chipPeriodAll = ViewBindings.findChildViewById(rootView, id);
      if (chipPeriodAll == null) {
        break missingId;
      }

      id = R.id.chipPeriodMonth;
      Chip chipPeriodMonth = ViewBindings.findChildViewById(rootView, id);
      if (chipPeriodMonth == null) {
        break missingId;
      }

      id = R.id.chipPeriodToday;
      Chip chipPeriodToday = ViewBindings.findChildViewById(rootView, id);
      if (chipPeriodToday == null) {
        break missingId;
      }

      id = R.id.chipPeriodWeek;
      Chip chipPeriodWeek = ViewBindings.findChildViewById(rootView, id);
      if (chipPeriodWeek == null) {
        break missingId;
      }

      id = R.id.chipPeriodYear;
      Chip chipPeriodYear = ViewBindings.findChildViewById(rootView, id);
      if (chipPeriodYear == null) {
        break missingId;
      }

      id = R.id.chipResetFilters;
      Chip chipResetFilters = ViewBindings.findChildViewById(rootView, id);
      if (chipResetFilters == null) {
        break missingId;
      }

      id = R.id.emptyStateLayout;
      LinearLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = R.id.emptyStateText;
      TextView emptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      id = R.id.fabAddDepense;
      // ExtendedFloatingActionButton is a Material class, so a plain FloatingActionButton with
      // this ID would fail the cast.
      ExtendedFloatingActionButton fabAddDepense = ViewBindings.findChildViewById(rootView, id);
      if (fabAddDepense == null) {
        break missingId;
      }

      id = R.id.layoutCalendar;
      LinearLayout layoutCalendar = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalendar == null) {
        break missingId;
      }

      id = R.id.layoutDatesDepenses;
      LinearLayout layoutDatesDepenses = ViewBindings.findChildViewById(rootView, id);
      if (layoutDatesDepenses == null) {
        break missingId;
      }

      id = R.id.layoutMultiSelect;
      LinearLayout layoutMultiSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutMultiSelect == null) {
        break missingId;
      }

      id = R.id.layoutPagination;
      LinearLayout layoutPagination = ViewBindings.findChildViewById(rootView, id);
      if (layoutPagination == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewDepenses;
      RecyclerView recyclerViewDepenses = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDepenses == null) {
        break missingId;
      }

      id = R.id.scrollDatesDepenses;
      HorizontalScrollView scrollDatesDepenses = ViewBindings.findChildViewById(rootView, id);
      if (scrollDatesDepenses == null) {
        break missingId;
      }

      id = R.id.searchView;
      // The declared type is the AndroidX AppCompat SearchView, not android.widget.SearchView. The
      // layout must use the AppCompat class, or this assignment throws ClassCastException.
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Declared as MaterialToolbar, so a plain AppCompat Toolbar with this ID would fail the
      // cast.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCalendarInfo;
      TextView tvCalendarInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarInfo == null) {
        break missingId;
      }

      id = R.id.tvComparaisonMois;
      TextView tvComparaisonMois = ViewBindings.findChildViewById(rootView, id);
      if (tvComparaisonMois == null) {
        break missingId;
      }

      id = R.id.tvDateSelected;
      TextView tvDateSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvDateSelected == null) {
        break missingId;
      }

      id = R.id.tvNbDepensesJour;
      TextView tvNbDepensesJour = ViewBindings.findChildViewById(rootView, id);
      if (tvNbDepensesJour == null) {
        break missingId;
      }

      id = R.id.tvPageInfo;
      TextView tvPageInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPageInfo == null) {
        break missingId;
      }

      id = R.id.tvSelectCount;
      TextView tvSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCount == null) {
        break missingId;
      }

      id = R.id.tvStatEnAttente;
      TextView tvStatEnAttente = ViewBindings.findChildViewById(rootView, id);
      if (tvStatEnAttente == null) {
        break missingId;
      }

      id = R.id.tvStatPayees;
      TextView tvStatPayees = ViewBindings.findChildViewById(rootView, id);
      if (tvStatPayees == null) {
        break missingId;
      }

      id = R.id.tvTotalDepenses;
      TextView tvTotalDepenses = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDepenses == null) {
        break missingId;
      }

      id = R.id.tvTotalItems;
      TextView tvTotalItems = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalItems == null) {
        break missingId;
      }

      // The last check. Passing it means every lookup returned a view, so the constructor receives
      // no null.
      id = R.id.tvTotalJour;
      TextView tvTotalJour = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalJour == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order one by one. The root cast happens
      // here, after all the lookups.
      return new ActivityDepensesBinding((CoordinatorLayout) rootView, btnCancelSelect,
          btnDeleteSelected, btnHelp, btnNextPage, btnPaySelected, btnPreviousPage, btnToggleCalendar,
          btnVoirDepensesJour, calendarView, cardDepenseJour, chipExport, chipFilterCategorie,
          chipFilterDates, chipFilterPeriode, chipFilterStatut, chipFilterUser, chipGroupPeriod,
          chipPeriodAll, chipPeriodMonth, chipPeriodToday, chipPeriodWeek, chipPeriodYear,
          chipResetFilters, emptyStateLayout, emptyStateText, fabAddDepense, layoutCalendar,
          layoutDatesDepenses, layoutMultiSelect, layoutPagination, progressBar, recyclerViewDepenses,
          scrollDatesDepenses, searchView, toolbar, tvCalendarInfo, tvComparaisonMois, tvDateSelected,
          tvNbDepensesJour, tvPageInfo, tvSelectCount, tvStatEnAttente, tvStatPayees, tvTotalDepenses,
          tvTotalItems, tvTotalJour);
    }
    // Turns the numeric ID into its resource name, in the package:type/entry form, so the message
    // names the view that failed and not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and both inflate
    // overloads. A layout missing a view fails at bind time, before any field could be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
