/*
 * Binds the dialog_quantity_input layout: cancel, confirm and delete buttons, minus and plus
 * CardViews, a quantity EditText and a stock TextView under a LinearLayout root. Instances are
 * created only by bind, directly or through either inflate overload, after all seven children have
 * been found by id. The public final fields then give callers fixed, non-null references to each
 * view.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syradex.e_shago.R;

public final class DialogQuantityInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnCancel;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final MaterialButton btnDelete;

  /**
   * Declared as a CardView rather than a button type, so only CardView and View methods are
   * available on it without a cast; btnPlus is typed the same way.
   */
  @NonNull
  public final CardView btnMinus;

  @NonNull
  public final CardView btnPlus;

  @NonNull
  public final EditText etQuantity;

  @NonNull
  public final TextView tvMaxStock;

  private DialogQuantityInputBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnCancel, @NonNull MaterialButton btnConfirm,
      @NonNull MaterialButton btnDelete, @NonNull CardView btnMinus, @NonNull CardView btnPlus,
      @NonNull EditText etQuantity, @NonNull TextView tvMaxStock) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnDelete = btnDelete;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.etQuantity = etQuantity;
    this.tvMaxStock = tvMaxStock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuantityInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuantityInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added to parent only on request. This keeps the
    // returned root the LinearLayout itself, and it means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_quantity_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuantityInputBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, then breaks out on null. With btnCancel and btnConfirm
    // present but btnDelete absent, the block exits with id set to R.id.btnDelete, and the message
    // below names that view. Views later in the order are not checked once one is missing.
    missingId: {
      id = R.id.btnCancel;
      ImageButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      MaterialButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnMinus;
      CardView btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btnPlus;
      CardView btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.etQuantity;
      EditText etQuantity = ViewBindings.findChildViewById(rootView, id);
      if (etQuantity == null) {
        break missingId;
      }

      id = R.id.tvMaxStock;
      TextView tvMaxStock = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxStock == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; a different root type throws ClassCastException at
      // this point.
      return new DialogQuantityInputBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          btnDelete, btnMinus, btnPlus, etQuantity, tvMaxStock);
    }
    // getResourceName turns the stored numeric id back into its resource name so the message
    // identifies which layout entry was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
