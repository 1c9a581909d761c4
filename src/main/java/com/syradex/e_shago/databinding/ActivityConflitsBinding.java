/*
 * Binds the activity_conflits layout to typed fields, so callers reach the conflicts screen's
 * toolbar, list, progress bar and empty-state views without looking them up by id. Callers get an
 * instance from inflate, which builds the view tree, or from bind on a tree that already exists.
 * Both paths end in bind, which resolves all five children before the private constructor stores
 * them.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syradex.e_shago.R;

/**
 * Binding of activity_conflits: the sync conflicts screen (toolbar, list, loader, empty view).
 */
public final class ActivityConflitsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewConflicts;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEmptyMessage;

  /**
   * Private, so an instance exists only once bind has found every child view.
   */
  private ActivityConflitsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerViewConflicts,
      @NonNull Toolbar toolbar, @NonNull TextView tvEmptyMessage) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.progressBar = progressBar;
    this.recyclerViewConflicts = recyclerViewConflicts;
    this.toolbar = toolbar;
    this.tvEmptyMessage = tvEmptyMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConflitsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated detached and never added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConflitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView means inflate returns the layout root itself and not
    // the parent, so bind receives the view whose children it searches.
    View root = inflater.inflate(R.layout.activity_conflits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConflitsBinding bind(@NonNull View rootView) {
    // The first missing id is reported.
    int id;
    // Each lookup stores its id before searching, so a break leaves id on the view that failed and
    // later ids are never tried.
    missingId: {
      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewConflicts;
      RecyclerView recyclerViewConflicts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewConflicts == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEmptyMessage;
      TextView tvEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMessage == null) {
        break missingId;
      }

      // The cast relies on the layout's root element being a LinearLayout, which getRoot then
      // returns.
      return new ActivityConflitsBinding((LinearLayout) rootView, emptyView, progressBar,
          recyclerViewConflicts, toolbar, tvEmptyMessage);
    }
    // Turns the numeric id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
