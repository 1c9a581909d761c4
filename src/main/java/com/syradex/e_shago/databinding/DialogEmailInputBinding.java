/*
 * Binds the small dialog_email_input layout, a LinearLayout root with two text fields. Either
 * inflate overload ends in bind, which returns a binding only when both views are found, and
 * otherwise throws a NullPointerException naming the first missing one.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.syradex.e_shago.R;

public final class DialogEmailInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etNom;

  /**
   * Private, so bind is the only caller, and it passes views it has already checked.
   */
  private DialogEmailInputBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etNom) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.etNom = etNom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmailInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmailInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the inflated LinearLayout that bind casts. A
    // non-null parent is needed only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_email_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmailInputBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Any failed check breaks to the throw below, with id left at the ID that was not found. For
    // example, a missing etEmail means etNom is never searched.
    missingId: {
      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etNom;
      TextInputEditText etNom = ViewBindings.findChildViewById(rootView, id);
      if (etNom == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when both fields exist.
      return new DialogEmailInputBinding((LinearLayout) rootView, etEmail, etNom);
    }
    // Turns the numeric ID into its resource name for the message; this throws
    // Resources.NotFoundException for an ID the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
