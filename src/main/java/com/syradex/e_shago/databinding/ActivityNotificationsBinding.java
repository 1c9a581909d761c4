/*
 * Binds the views of the activity_notifications layout to typed fields, following the same
 * inflate-then-bind path as the settings binding. Both inflate overloads call bind. bind searches
 * for sixteen child ids in field order and returns an instance only if all of them are present.
 * Otherwise it throws with the name of the first id not found. The root is a CoordinatorLayout,
 * and every reference is final once built.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.syradex.e_shago.R;

public final class ActivityNotificationsBinding implements ViewBinding {
  /**
   * Typed CoordinatorLayout because bind casts the root to that class; getRoot is the only way to
   * read it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnCancelSelection;

  @NonNull
  public final MaterialButton btnDelete;

  @NonNull
  public final MaterialButton btnDeleteSelected;

  /**
   * Despite its prefix, btnHelp is an ImageView, so code that handles the btn fields together
   * cannot treat this one as a MaterialButton.
   */
  @NonNull
  public final ImageView btnHelp;

  @NonNull
  public final MaterialButton btnMarquerToutesLues;

  @NonNull
  public final MaterialButton btnRefresh;

  @NonNull
  public final MaterialButton btnSelectAll;

  @NonNull
  public final ImageView ivEntrepriseLogo;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final LinearLayout layoutNormalButtons;

  @NonNull
  public final LinearLayout layoutSelectionButtons;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvNotifications;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * The androidx.appcompat Toolbar, not the MaterialToolbar used by the settings binding, so
   * toolbar setup code is not interchangeable between the two.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEmptyMessage;

  /**
   * Reachable only from bind, after all sixteen views have passed their null checks.
   */
  private ActivityNotificationsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnCancelSelection, @NonNull MaterialButton btnDelete,
      @NonNull MaterialButton btnDeleteSelected, @NonNull ImageView btnHelp,
      @NonNull MaterialButton btnMarquerToutesLues, @NonNull MaterialButton btnRefresh,
      @NonNull MaterialButton btnSelectAll, @NonNull ImageView ivEntrepriseLogo,
      @NonNull LinearLayout layoutEmpty, @NonNull LinearLayout layoutNormalButtons,
      @NonNull LinearLayout layoutSelectionButtons, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvNotifications, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar, @NonNull TextView tvEmptyMessage) {
    this.rootView = rootView;
    this.btnCancelSelection = btnCancelSelection;
    this.btnDelete = btnDelete;
    this.btnDeleteSelected = btnDeleteSelected;
    this.btnHelp = btnHelp;
    this.btnMarquerToutesLues = btnMarquerToutesLues;
    this.btnRefresh = btnRefresh;
    this.btnSelectAll = btnSelectAll;
    this.ivEntrepriseLogo = ivEntrepriseLogo;
    this.layoutEmpty = layoutEmpty;
    this.layoutNormalButtons = layoutNormalButtons;
    this.layoutSelectionButtons = layoutSelectionButtons;
    this.progressBar = progressBar;
    this.rvNotifications = rvNotifications;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvEmptyMessage = tvEmptyMessage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it; attaching is done
    // separately so the returned view is this layout's root.
    View root = inflater.inflate(R.layout.activity_notifications, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null lookup jumps past the return to the throw; falling through to the return means
    // every required view exists.
    missingId: {
      id = R.id.btnCancelSelection;
      MaterialButton btnCancelSelection = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelSelection == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      MaterialButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnDeleteSelected;
      MaterialButton btnDeleteSelected = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteSelected == null) {
        break missingId;
      }

      id = R.id.btnHelp;
      // The local type fixes the expected class: a view with this id that is not an ImageView
      // causes ClassCastException rather than the missing-view error.
      ImageView btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btnMarquerToutesLues;
      MaterialButton btnMarquerToutesLues = ViewBindings.findChildViewById(rootView, id);
      if (btnMarquerToutesLues == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      MaterialButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btnSelectAll;
      MaterialButton btnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.ivEntrepriseLogo;
      ImageView ivEntrepriseLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivEntrepriseLogo == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layoutNormalButtons;
      LinearLayout layoutNormalButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutNormalButtons == null) {
        break missingId;
      }

      id = R.id.layoutSelectionButtons;
      LinearLayout layoutSelectionButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectionButtons == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvNotifications;
      RecyclerView rvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (rvNotifications == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Lookups run in field order, so if toolbar and tvEmptyMessage were both absent, only
      // toolbar would be reported.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEmptyMessage;
      TextView tvEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMessage == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root passed to bind is not a
      // CoordinatorLayout, even when all children were found.
      return new ActivityNotificationsBinding((CoordinatorLayout) rootView, btnCancelSelection,
          btnDelete, btnDeleteSelected, btnHelp, btnMarquerToutesLues, btnRefresh, btnSelectAll,
          ivEntrepriseLogo, layoutEmpty, layoutNormalButtons, layoutSelectionButtons, progressBar,
          rvNotifications, tabLayout, toolbar, tvEmptyMessage);
    }
    // id holds the lookup that failed, and getResourceName converts it to its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
