/*
 * Binds the QR dialog layout, with a LinearLayout root, to its close button, QR image view and
 * message text view. inflate inflates R.layout.dialog_wa_qr and passes the root to bind, which
 * finds the three children by id and throws if any is absent.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syradex.e_shago.R;

public final class DialogWaQrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnDialogQrClose;

  @NonNull
  public final ImageView ivDialogQr;

  @NonNull
  public final TextView tvDialogQrMsg;

  private DialogWaQrBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnDialogQrClose, @NonNull ImageView ivDialogQr,
      @NonNull TextView tvDialogQrMsg) {
    this.rootView = rootView;
    this.btnDialogQrClose = btnDialogQrClose;
    this.ivDialogQr = ivDialogQr;
    this.tvDialogQrMsg = tvDialogQrMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWaQrBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and must be added by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWaQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the layout root itself is returned. When attachToParent is true,
    // parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_wa_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWaQrBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id currently being looked up, so a break leaves it naming the first missing
    // view.
    missingId: {
      id = R.id.btnDialogQrClose;
      MaterialButton btnDialogQrClose = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogQrClose == null) {
        break missingId;
      }

      id = R.id.ivDialogQr;
      ImageView ivDialogQr = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogQr == null) {
        break missingId;
      }

      id = R.id.tvDialogQrMsg;
      TextView tvDialogQrMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogQrMsg == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout, or it throws a ClassCastException.
      return new DialogWaQrBinding((LinearLayout) rootView, btnDialogQrClose, ivDialogQr,
          tvDialogQrMsg);
    }
    // Reached only through a break; the failing id is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
