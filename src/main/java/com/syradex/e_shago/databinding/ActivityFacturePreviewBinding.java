/*
 * Binds the activity_facture_preview layout to three typed fields under a CoordinatorLayout root.
 * It follows the same path as the facturation binding: inflate builds the tree, bind checks each
 * required id in turn, and a missing id aborts with a NullPointerException that names it.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.syradex.e_shago.R;

public final class ActivityFacturePreviewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnImprimer;

  @NonNull
  public final LinearLayout previewContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityFacturePreviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnImprimer, @NonNull LinearLayout previewContainer,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnImprimer = btnImprimer;
    this.previewContainer = previewContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFacturePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFacturePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is set to false so that inflate returns the layout's root. Any requested attach
    // happens by hand on the next lines and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_facture_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFacturePreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The checks run btnImprimer, then previewContainer, then toolbar. If previewContainer and
    // toolbar are both missing, the break happens at previewContainer and the message names it.
    missingId: {
      id = R.id.btnImprimer;
      MaterialButton btnImprimer = ViewBindings.findChildViewById(rootView, id);
      if (btnImprimer == null) {
        break missingId;
      }

      id = R.id.previewContainer;
      LinearLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a CoordinatorLayout. It runs
      // only after all three lookups have succeeded.
      return new ActivityFacturePreviewBinding((CoordinatorLayout) rootView, btnImprimer,
          previewContainer, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
