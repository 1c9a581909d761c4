/*
 * Binds the activity_printer_selection layout. Either inflate overload builds the tree under a
 * CoordinatorLayout root and passes it to bind, which finds seven required children by id and
 * hands them to the private constructor. The fields are fixed once set, and a missing child makes
 * bind throw instead of returning a binding.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.syradex.e_shago.R;

public final class ActivityPrinterSelectionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnOpenBtSettings;

  @NonNull
  public final MaterialButton btnPrinterSettings;

  @NonNull
  public final MaterialButton btnRefresh;

  @NonNull
  public final ScrollView emptyState;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewPrinters;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityPrinterSelectionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnOpenBtSettings, @NonNull MaterialButton btnPrinterSettings,
      @NonNull MaterialButton btnRefresh, @NonNull ScrollView emptyState,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerViewPrinters,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnOpenBtSettings = btnOpenBtSettings;
    this.btnPrinterSettings = btnPrinterSettings;
    this.btnRefresh = btnRefresh;
    this.emptyState = emptyState;
    this.progressBar = progressBar;
    this.recyclerViewPrinters = recyclerViewPrinters;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrinterSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrinterSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root proper LayoutParams, while
    // keeping the inflated root, not the parent, as the value handed to bind.
    View root = inflater.inflate(R.layout.activity_printer_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrinterSelectionBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing ends the lookup with its id.
    int id;
    missingId: {
      // When several views are absent, the first in this order is the one reported; for example,
      // btnRefresh is reported before toolbar.
      id = R.id.btnOpenBtSettings;
      MaterialButton btnOpenBtSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenBtSettings == null) {
        break missingId;
      }

      id = R.id.btnPrinterSettings;
      MaterialButton btnPrinterSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnPrinterSettings == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      MaterialButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.emptyState;
      // emptyState must be a ScrollView; a view of another class under this id fails the
      // assignment's cast with ClassCastException instead of reaching the missing-view message.
      ScrollView emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewPrinters;
      RecyclerView recyclerViewPrinters = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPrinters == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only when all seven lookups found a view; the root cast throws ClassCastException if
      // the tree's top view is not a CoordinatorLayout.
      return new ActivityPrinterSelectionBinding((CoordinatorLayout) rootView, btnOpenBtSettings,
          btnPrinterSettings, btnRefresh, emptyState, progressBar, recyclerViewPrinters, toolbar);
    }
    // getResourceName gives the failed id's full name, such as com.syradex.e_shago:id/toolbar, so
    // the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
