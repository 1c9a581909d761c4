/*
 * Binds the dialog_help_caisse layout to a LinearLayout root and its two required children,
 * btnCloseHelp and btnCloseHelpBottom. Both inflate overloads end in bind, which looks up each
 * child by id, then calls the private constructor; a missing child ends in a NullPointerException
 * that carries the resource name of its id.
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

public final class DialogHelpCaisseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageView rather than a button class, so only View-level methods such as
   * setOnClickListener are available on it without a cast.
   */
  @NonNull
  public final ImageView btnCloseHelp;

  @NonNull
  public final MaterialButton btnCloseHelpBottom;

  private DialogHelpCaisseBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnCloseHelp,
      @NonNull MaterialButton btnCloseHelpBottom) {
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
  public static DialogHelpCaisseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHelpCaisseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for LayoutParams here; it receives the root through
    // addView, and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_help_caisse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHelpCaisseBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still set to the view just searched for,
    // which the throw below reports.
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

      // Reached only when both lookups succeeded; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new DialogHelpCaisseBinding((LinearLayout) rootView, btnCloseHelp, btnCloseHelpBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
