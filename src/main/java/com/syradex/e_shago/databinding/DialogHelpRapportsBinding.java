/*
 * Binds the dialog_help_rapports layout to typed fields: inflate creates the view tree from it and
 * hands the root to bind, which resolves both close controls by id in a fixed order. The resulting
 * object holds the root plus the two controls; bind fails at once if either id is absent or the
 * root is not a LinearLayout.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syradex.e_shago.R;

public final class DialogHelpRapportsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCloseHelp;

  @NonNull
  public final MaterialButton btnCloseHelpBottom;

  private DialogHelpRapportsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCloseHelp, @NonNull MaterialButton btnCloseHelpBottom) {
    this.rootView = rootView;
    this.btnCloseHelp = btnCloseHelp;
    this.btnCloseHelpBottom = btnCloseHelpBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHelpRapportsBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root is returned unattached and
    // without any container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHelpRapportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_help_rapports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHelpRapportsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btnCloseHelp;
      ImageView btnCloseHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseHelp == null) {
        break missingId;
      }

      id = R.id.btnCloseHelpBottom;
      MaterialButton btnCloseHelpBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseHelpBottom == null) {
        break missingId;
      }

      // Only reached when both lookups succeeded; the cast makes a root of any other view type
      // fail with a ClassCastException.
      return new DialogHelpRapportsBinding((LinearLayout) rootView, btnCloseHelp,
          btnCloseHelpBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException naming the resource is thrown instead of returning null, so callers
    // never get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
