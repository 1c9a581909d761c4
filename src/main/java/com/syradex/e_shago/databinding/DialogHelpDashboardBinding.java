/*
 * Binds the dialog_help_dashboard layout, a LinearLayout root with the required children
 * btnCloseHelp and btnCloseHelpBottom. inflate builds the tree and passes its root to bind, which
 * locates both children by id and creates the binding; when one is missing, bind throws a
 * NullPointerException whose message names that id.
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

public final class DialogHelpDashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCloseHelp;

  @NonNull
  public final MaterialButton btnCloseHelpBottom;

  /**
   * Private, so every instance comes from bind after both child references were found non-null.
   */
  private DialogHelpDashboardBinding(@NonNull LinearLayout rootView,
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
  public static DialogHelpDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHelpDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams during inflation; it gains the root through addView only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_help_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHelpDashboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first failed lookup breaks out with id still holding its value, so the message names
      // btnCloseHelp if both children are missing.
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

      return new DialogHelpDashboardBinding((LinearLayout) rootView, btnCloseHelp,
          btnCloseHelpBottom);
    }
    // Reached only after a break; the id is turned into its package:type/name form for the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
