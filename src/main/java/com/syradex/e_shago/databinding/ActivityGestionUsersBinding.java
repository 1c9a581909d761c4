/*
 * Maps the views of the activity_gestion_users layout onto typed, final fields, following the same
 * inflate-then-bind path as the other binding class. Both inflate overloads end in bind. bind
 * looks up the eleven child views in a fixed order and builds an instance only if all are present.
 * Otherwise it throws a NullPointerException naming the first missing id. The root is a
 * CoordinatorLayout returned by getRoot.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.syradex.e_shago.R;

/**
 * Every public field is final and non-null once an instance exists, because bind is the only
 * caller of the private constructor.
 */
public final class ActivityGestionUsersBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EditText etRecherche;

  @NonNull
  public final FloatingActionButton fabAddUser;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final RecyclerView recyclerUsers;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvAdmins;

  @NonNull
  public final TextView tvEmptyMessage;

  @NonNull
  public final TextView tvInvites;

  @NonNull
  public final TextView tvLoadingMessage;

  @NonNull
  public final TextView tvTotalUsers;

  /**
   * The parameter order must match the argument list in bind. The four TextView parameters in a
   * row would accept each other's views without a compile error.
   */
  private ActivityGestionUsersBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EditText etRecherche, @NonNull FloatingActionButton fabAddUser,
      @NonNull LinearLayout layoutEmpty, @NonNull FrameLayout loadingOverlay,
      @NonNull RecyclerView recyclerUsers, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvAdmins, @NonNull TextView tvEmptyMessage, @NonNull TextView tvInvites,
      @NonNull TextView tvLoadingMessage, @NonNull TextView tvTotalUsers) {
    this.rootView = rootView;
    this.etRecherche = etRecherche;
    this.fabAddUser = fabAddUser;
    this.layoutEmpty = layoutEmpty;
    this.loadingOverlay = loadingOverlay;
    this.recyclerUsers = recyclerUsers;
    this.toolbar = toolbar;
    this.tvAdmins = tvAdmins;
    this.tvEmptyMessage = tvEmptyMessage;
    this.tvInvites = tvInvites;
    this.tvLoadingMessage = tvLoadingMessage;
    this.tvTotalUsers = tvTotalUsers;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGestionUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false; otherwise parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityGestionUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is the layout's own root and not
    // the parent. Attaching, when requested, is done by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_gestion_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of an inflated activity_gestion_users layout. The first id that
   * cannot be found ends the lookups, and any ids after it are not checked.
   */
  @NonNull
  public static ActivityGestionUsersBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.etRecherche;
      // A null result from ViewBindings.findChildViewById means no view under rootView has this
      // id. That null sends control past the return to the throw.
      EditText etRecherche = ViewBindings.findChildViewById(rootView, id);
      if (etRecherche == null) {
        break missingId;
      }

      id = R.id.fabAddUser;
      FloatingActionButton fabAddUser = ViewBindings.findChildViewById(rootView, id);
      if (fabAddUser == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.recyclerUsers;
      RecyclerView recyclerUsers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerUsers == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAdmins;
      TextView tvAdmins = ViewBindings.findChildViewById(rootView, id);
      if (tvAdmins == null) {
        break missingId;
      }

      id = R.id.tvEmptyMessage;
      TextView tvEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMessage == null) {
        break missingId;
      }

      id = R.id.tvInvites;
      TextView tvInvites = ViewBindings.findChildViewById(rootView, id);
      if (tvInvites == null) {
        break missingId;
      }

      id = R.id.tvLoadingMessage;
      TextView tvLoadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingMessage == null) {
        break missingId;
      }

      // This is the last of the eleven lookups, so reaching the return means every required view
      // was found.
      id = R.id.tvTotalUsers;
      TextView tvTotalUsers = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalUsers == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout is done only here, after all lookups pass. A root of another
      // type fails with a ClassCastException rather than the missing-view error.
      return new ActivityGestionUsersBinding((CoordinatorLayout) rootView, etRecherche, fabAddUser,
          layoutEmpty, loadingOverlay, recyclerUsers, toolbar, tvAdmins, tvEmptyMessage, tvInvites,
          tvLoadingMessage, tvTotalUsers);
    }
    // id still holds the value from the failed lookup, so the message names that view. For
    // example, if recyclerUsers was absent, it names recyclerUsers.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
