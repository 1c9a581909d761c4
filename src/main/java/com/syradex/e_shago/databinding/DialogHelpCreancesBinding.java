/*
 * Binds the dialog_help_creances layout: a LinearLayout root holding btnCloseHelp and
 * btnCloseHelpBottom, both required. The inflate overloads produce the tree and pass it to bind,
 * which finds each child by id in order, then calls the private constructor; a missing child leads
 * to a NullPointerException carrying the resource name of that id.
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

public final class DialogHelpCreancesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCloseHelp;

  @NonNull
  public final MaterialButton btnCloseHelpBottom;

  private DialogHelpCreancesBinding(@NonNull LinearLayout rootView,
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
  public static DialogHelpCreancesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no parent-built LayoutParams
    // at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHelpCreancesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the call returns the inflated root itself, which bind needs; attaching is
    // done below and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_help_creances, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHelpCreancesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Search order decides the message: btnCloseHelp is looked up first, so it is reported when
      // both children are absent.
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

      // The LinearLayout cast runs only after both lookups pass; another root type throws
      // ClassCastException here.
      return new DialogHelpCreancesBinding((LinearLayout) rootView, btnCloseHelp,
          btnCloseHelpBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
