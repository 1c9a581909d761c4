/*
 * Binds the views of the activity_historique_factures layout to typed public fields for the
 * activity that shows it. inflate builds the view tree from that layout and hands the root to
 * bind, which a caller may also use directly on a root it already has. bind checks 27 ids one
 * after another and constructs the binding only when every one is found. Otherwise it throws with
 * the resource name of the first missing id. The fields never change after construction, and all
 * of them refer to views under the CoordinatorLayout that getRoot returns.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.syradex.e_shago.R;

/**
 * The private constructor forces creation through bind, so no instance exists with a missing view.
 * Callers read the views through the final fields.
 */
public final class ActivityHistoriqueFacturesBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the root it receives to CoordinatorLayout, so a
   * layout whose top element is a different class fails at that cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Named after its layout id appBarLayout2. The document-history binding calls its bar
   * appBarLayout, so code written against one binding cannot use the same field name on the other.
   */
  @NonNull
  public final AppBarLayout appBarLayout2;

  @NonNull
  public final MaterialButton btnFilter;

  @NonNull
  public final ImageView btnHelp;

  @NonNull
  public final Chip chipAll;

  @NonNull
  public final Chip chipFilterUser;

  @NonNull
  public final ChipGroup chipGroupFilters;

  @NonNull
  public final ChipGroup chipGroupStatut;

  @NonNull
  public final Chip chipMonth;

  @NonNull
  public final Chip chipStatutAnnulee;

  @NonNull
  public final Chip chipStatutCreance;

  @NonNull
  public final Chip chipStatutToutes;

  @NonNull
  public final Chip chipStatutValidee;

  @NonNull
  public final Chip chipToday;

  @NonNull
  public final Chip chipWeek;

  @NonNull
  public final Chip chipYear;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final FloatingActionButton fabScanQR;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewFactures;

  @NonNull
  public final TextInputLayout tilSearch;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvEmptyMessage;

  @NonNull
  public final TextView tvNombreFactures;

  @NonNull
  public final TextView tvTotalFactures;

  @NonNull
  public final TextView tvTotalMontant;

  /**
   * Typed as plain View, so bind accepts any view class under this id, and callers get only View
   * methods such as setVisibility without a cast.
   */
  @NonNull
  public final View userFilterDivider;

  /**
   * Copies every argument into its field without checks. Null safety rests entirely on bind, the
   * only caller.
   */
  private ActivityHistoriqueFacturesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout2, @NonNull MaterialButton btnFilter,
      @NonNull ImageView btnHelp, @NonNull Chip chipAll, @NonNull Chip chipFilterUser,
      @NonNull ChipGroup chipGroupFilters, @NonNull ChipGroup chipGroupStatut,
      @NonNull Chip chipMonth, @NonNull Chip chipStatutAnnulee, @NonNull Chip chipStatutCreance,
      @NonNull Chip chipStatutToutes, @NonNull Chip chipStatutValidee, @NonNull Chip chipToday,
      @NonNull Chip chipWeek, @NonNull Chip chipYear, @NonNull LinearLayout emptyView,
      @NonNull TextInputEditText etSearch, @NonNull FloatingActionButton fabScanQR,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerViewFactures,
      @NonNull TextInputLayout tilSearch, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvEmptyMessage, @NonNull TextView tvNombreFactures,
      @NonNull TextView tvTotalFactures, @NonNull TextView tvTotalMontant,
      @NonNull View userFilterDivider) {
    this.rootView = rootView;
    this.appBarLayout2 = appBarLayout2;
    this.btnFilter = btnFilter;
    this.btnHelp = btnHelp;
    this.chipAll = chipAll;
    this.chipFilterUser = chipFilterUser;
    this.chipGroupFilters = chipGroupFilters;
    this.chipGroupStatut = chipGroupStatut;
    this.chipMonth = chipMonth;
    this.chipStatutAnnulee = chipStatutAnnulee;
    this.chipStatutCreance = chipStatutCreance;
    this.chipStatutToutes = chipStatutToutes;
    this.chipStatutValidee = chipStatutValidee;
    this.chipToday = chipToday;
    this.chipWeek = chipWeek;
    this.chipYear = chipYear;
    this.emptyView = emptyView;
    this.etSearch = etSearch;
    this.fabScanQR = fabScanQR;
    this.progressBar = progressBar;
    this.recyclerViewFactures = recyclerViewFactures;
    this.tilSearch = tilSearch;
    this.toolbar = toolbar;
    this.tvEmptyMessage = tvEmptyMessage;
    this.tvNombreFactures = tvNombreFactures;
    this.tvTotalFactures = tvTotalFactures;
    this.tvTotalMontant = tvTotalMontant;
    this.userFilterDivider = userFilterDivider;
  }

  /**
   * Returns the same root on every call. That root is what an activity passes to setContentView,
   * and it can belong to only one parent.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with a null parent and no attach. The root's layout_ attributes are
   * then not applied against any container.
   */
  @NonNull
  public static ActivityHistoriqueFacturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoriqueFacturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. With attach set to true it would return the parent
    // rather than the inflated root, and bind must be given the root. The parent, when present,
    // only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_historique_factures, parent, false);
    // Attaching is done here by hand. A true attachToParent with a null parent throws
    // NullPointerException on this line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoriqueFacturesBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    // Every step stores its id in id before the lookup, and a failed lookup breaks out of the
    // labeled block. Falling out of the block therefore always leaves id on the absent view. For
    // example, if tvTotalMontant were missing, the 25 lookups before it succeed, id becomes
    // R.id.tvTotalMontant, and the return below is skipped.
    missingId: {
      id = R.id.appBarLayout2;
      // The lookups run in this fixed order and stop at the first failure. A layout missing
      // several views reports only the earliest one in this sequence.
      AppBarLayout appBarLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout2 == null) {
        break missingId;
      }

      id = R.id.btnFilter;
      MaterialButton btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btnHelp;
      ImageView btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.chipAll;
      Chip chipAll = ViewBindings.findChildViewById(rootView, id);
      if (chipAll == null) {
        break missingId;
      }

      id = R.id.chipFilterUser;
      Chip chipFilterUser = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterUser == null) {
        break missingId;
      }

      id = R.id.chipGroupFilters;
      ChipGroup chipGroupFilters = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupFilters == null) {
        break missingId;
      }

      id = R.id.chipGroupStatut;
      ChipGroup chipGroupStatut = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupStatut == null) {
        break missingId;
      }

      id = R.id.chipMonth;
      Chip chipMonth = ViewBindings.findChildViewById(rootView, id);
      if (chipMonth == null) {
        break missingId;
      }

      id = R.id.chipStatutAnnulee;
      Chip chipStatutAnnulee = ViewBindings.findChildViewById(rootView, id);
      if (chipStatutAnnulee == null) {
        break missingId;
      }

      id = R.id.chipStatutCreance;
      Chip chipStatutCreance = ViewBindings.findChildViewById(rootView, id);
      if (chipStatutCreance == null) {
        break missingId;
      }

      id = R.id.chipStatutToutes;
      Chip chipStatutToutes = ViewBindings.findChildViewById(rootView, id);
      if (chipStatutToutes == null) {
        break missingId;
      }

      id = R.id.chipStatutValidee;
      Chip chipStatutValidee = ViewBindings.findChildViewById(rootView, id);
      if (chipStatutValidee == null) {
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

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.etSearch;
      TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fabScanQR;
      FloatingActionButton fabScanQR = ViewBindings.findChildViewById(rootView, id);
      if (fabScanQR == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewFactures;
      RecyclerView recyclerViewFactures = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFactures == null) {
        break missingId;
      }

      id = R.id.tilSearch;
      TextInputLayout tilSearch = ViewBindings.findChildViewById(rootView, id);
      if (tilSearch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEmptyMessage;
      TextView tvEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMessage == null) {
        break missingId;
      }

      id = R.id.tvNombreFactures;
      TextView tvNombreFactures = ViewBindings.findChildViewById(rootView, id);
      if (tvNombreFactures == null) {
        break missingId;
      }

      id = R.id.tvTotalFactures;
      TextView tvTotalFactures = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFactures == null) {
        break missingId;
      }

      id = R.id.tvTotalMontant;
      TextView tvTotalMontant = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMontant == null) {
        break missingId;
      }

      id = R.id.userFilterDivider;
      // The target type here is View itself, so the cast after findChildViewById cannot fail for
      // this id. Only a null result stops the binding.
      View userFilterDivider = ViewBindings.findChildViewById(rootView, id);
      if (userFilterDivider == null) {
        break missingId;
      }

      // Runs only after all 27 lookups succeed. The arguments must follow the constructor's order.
      // The Chip and TextView parameters share types, so a misplaced argument would still compile
      // but would wire the wrong view to a field.
      return new ActivityHistoriqueFacturesBinding((CoordinatorLayout) rootView, appBarLayout2,
          btnFilter, btnHelp, chipAll, chipFilterUser, chipGroupFilters, chipGroupStatut, chipMonth,
          chipStatutAnnulee, chipStatutCreance, chipStatutToutes, chipStatutValidee, chipToday,
          chipWeek, chipYear, emptyView, etSearch, fabScanQR, progressBar, recyclerViewFactures,
          tilSearch, toolbar, tvEmptyMessage, tvNombreFactures, tvTotalFactures, tvTotalMontant,
          userFilterDivider);
    }
    // getResourceName gives the full package:type/entry name for the id left by the break. It
    // throws Resources.NotFoundException if the id is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception instead of a null return means no caller ever holds a binding with a missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
