/*
 * Holds typed references to the views of the add-contact dialog: a LinearLayout root, cancel and
 * save buttons, a chip group, and name and phone text inputs. Callers use inflate, which inflates
 * R.layout.dialog_wa_add_contact and passes the tree to bind. bind looks up each child by id once,
 * so later code reads final fields instead of searching the tree again. If any child is missing,
 * bind throws instead of leaving a field null.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.syradex.e_shago.R;

public final class DialogWaAddContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAddContactCancel;

  @NonNull
  public final MaterialButton btnAddContactSave;

  @NonNull
  public final ChipGroup cgAddContactLabels;

  @NonNull
  public final TextInputEditText etAddContactName;

  @NonNull
  public final TextInputEditText etAddContactPhone;

  private DialogWaAddContactBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAddContactCancel, @NonNull MaterialButton btnAddContactSave,
      @NonNull ChipGroup cgAddContactLabels, @NonNull TextInputEditText etAddContactName,
      @NonNull TextInputEditText etAddContactPhone) {
    this.rootView = rootView;
    this.btnAddContactCancel = btnAddContactCancel;
    this.btnAddContactSave = btnAddContactSave;
    this.cgAddContactLabels = cgAddContactLabels;
    this.etAddContactName = etAddContactName;
    this.etAddContactPhone = etAddContactPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWaAddContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and has no parent layout
    // params; the caller must place it somewhere, such as a dialog's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWaAddContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the layout root itself comes back rather than the parent,
    // and attaching is done by hand below. When attachToParent is true, parent must not be null,
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_wa_add_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWaAddContactBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the id of the view that
    // was not found, and the message below can name it.
    missingId: {
      id = R.id.btnAddContactCancel;
      MaterialButton btnAddContactCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnAddContactCancel == null) {
        break missingId;
      }

      id = R.id.btnAddContactSave;
      MaterialButton btnAddContactSave = ViewBindings.findChildViewById(rootView, id);
      if (btnAddContactSave == null) {
        break missingId;
      }

      id = R.id.cgAddContactLabels;
      ChipGroup cgAddContactLabels = ViewBindings.findChildViewById(rootView, id);
      if (cgAddContactLabels == null) {
        break missingId;
      }

      id = R.id.etAddContactName;
      TextInputEditText etAddContactName = ViewBindings.findChildViewById(rootView, id);
      if (etAddContactName == null) {
        break missingId;
      }

      id = R.id.etAddContactPhone;
      TextInputEditText etAddContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (etAddContactPhone == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; passing any other kind of root to bind
      // throws a ClassCastException.
      return new DialogWaAddContactBinding((LinearLayout) rootView, btnAddContactCancel,
          btnAddContactSave, cgAddContactLabels, etAddContactName, etAddContactPhone);
    }
    // Reached only through a break; getResourceName turns the failing int id back into a readable
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
