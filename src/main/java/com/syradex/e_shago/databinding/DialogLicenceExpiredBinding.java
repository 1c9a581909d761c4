/*
 * Gives typed access to the dialog_licence_expired layout, whose root is a CardView holding two
 * TextViews and two MaterialButtons. inflate builds the tree and hands its root to bind, which
 * verifies the four child ids in turn and keeps the found views in final fields. The class sets no
 * text or listeners itself; that is done through the public fields.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syradex.e_shago.R;

public final class DialogLicenceExpiredBinding implements ViewBinding {
  /**
   * Typed as CardView to match the cast in bind; getRoot returns it with that type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnCloseLicenceDialog;

  @NonNull
  public final MaterialButton btnGoToSettings;

  @NonNull
  public final TextView tvLicenceExpiredMessage;

  @NonNull
  public final TextView tvLicenceExpiredTitle;

  private DialogLicenceExpiredBinding(@NonNull CardView rootView,
      @NonNull MaterialButton btnCloseLicenceDialog, @NonNull MaterialButton btnGoToSettings,
      @NonNull TextView tvLicenceExpiredMessage, @NonNull TextView tvLicenceExpiredTitle) {
    this.rootView = rootView;
    this.btnCloseLicenceDialog = btnCloseLicenceDialog;
    this.btnGoToSettings = btnGoToSettings;
    this.tvLicenceExpiredMessage = tvLicenceExpiredMessage;
    this.tvLicenceExpiredTitle = tvLicenceExpiredTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLicenceExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated standalone, unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLicenceExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so attaching is left to the explicit addView; with attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.dialog_licence_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLicenceExpiredBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The two buttons are looked up before the two texts; whichever lookup fails first sets the
      // id reported in the error.
      id = R.id.btnCloseLicenceDialog;
      MaterialButton btnCloseLicenceDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseLicenceDialog == null) {
        break missingId;
      }

      id = R.id.btnGoToSettings;
      MaterialButton btnGoToSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToSettings == null) {
        break missingId;
      }

      id = R.id.tvLicenceExpiredMessage;
      TextView tvLicenceExpiredMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenceExpiredMessage == null) {
        break missingId;
      }

      id = R.id.tvLicenceExpiredTitle;
      TextView tvLicenceExpiredTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenceExpiredTitle == null) {
        break missingId;
      }

      // Needs the root itself to be a CardView, or the cast throws ClassCastException.
      return new DialogLicenceExpiredBinding((CardView) rootView, btnCloseLicenceDialog,
          btnGoToSettings, tvLicenceExpiredMessage, tvLicenceExpiredTitle);
    }
    // E.g. with every view present except the title, id is R.id.tvLicenceExpiredTitle and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
