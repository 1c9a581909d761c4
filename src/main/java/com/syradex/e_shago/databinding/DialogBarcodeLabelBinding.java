/*
 * Binds the dialog_barcode_label layout, whose root is a ScrollView, to typed fields for the
 * single label dialog's buttons, quantity controls, preview image, QR switch and title texts. The
 * inflate overloads create the tree and pass its root to bind. bind looks each child up by ID and
 * builds the instance only if every one is present; otherwise it throws naming the first missing
 * ID.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.syradex.e_shago.R;

public final class DialogBarcodeLabelBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so that view must be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnCloseLabelDialog;

  @NonNull
  public final MaterialButton btnPrintBluetooth;

  @NonNull
  public final ImageButton btnQtyMinus;

  @NonNull
  public final ImageButton btnQtyPlus;

  @NonNull
  public final MaterialButton btnShareLabel;

  @NonNull
  public final ImageView ivLabelPreview;

  @NonNull
  public final SwitchMaterial switchQrCodeMode;

  @NonNull
  public final TextView tvLabelDialogSubtitle;

  @NonNull
  public final TextView tvLabelDialogTitle;

  @NonNull
  public final TextView tvLabelQuantity;

  /**
   * Private; instances come only from bind, which guarantees every argument is non-null.
   */
  private DialogBarcodeLabelBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnCloseLabelDialog, @NonNull MaterialButton btnPrintBluetooth,
      @NonNull ImageButton btnQtyMinus, @NonNull ImageButton btnQtyPlus,
      @NonNull MaterialButton btnShareLabel, @NonNull ImageView ivLabelPreview,
      @NonNull SwitchMaterial switchQrCodeMode, @NonNull TextView tvLabelDialogSubtitle,
      @NonNull TextView tvLabelDialogTitle, @NonNull TextView tvLabelQuantity) {
    this.rootView = rootView;
    this.btnCloseLabelDialog = btnCloseLabelDialog;
    this.btnPrintBluetooth = btnPrintBluetooth;
    this.btnQtyMinus = btnQtyMinus;
    this.btnQtyPlus = btnQtyPlus;
    this.btnShareLabel = btnShareLabel;
    this.ivLabelPreview = ivLabelPreview;
    this.switchQrCodeMode = switchQrCodeMode;
    this.tvLabelDialogSubtitle = tvLabelDialogSubtitle;
    this.tvLabelDialogTitle = tvLabelDialogTitle;
    this.tvLabelQuantity = tvLabelQuantity;
  }

  /**
   * Returns the ScrollView root narrowed from View, so callers can use scroll methods directly.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent; layout attributes on the root that depend on a container are
   * not applied.
   */
  @NonNull
  public static DialogBarcodeLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBarcodeLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the inflater returns this layout's root; the explicit addView
    // below performs any attachment.
    View root = inflater.inflate(R.layout.dialog_barcode_label, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order decides which ID is reported when several are absent: the first missing in the
   * order below wins, e.g. if both btnQtyPlus and tvLabelQuantity are absent only btnQtyPlus is
   * named.
   */
  @NonNull
  public static DialogBarcodeLabelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Early exits from this block land on the throw below, with id still holding the ID that
    // failed.
    missingId: {
      id = R.id.btnCloseLabelDialog;
      MaterialButton btnCloseLabelDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseLabelDialog == null) {
        break missingId;
      }

      id = R.id.btnPrintBluetooth;
      MaterialButton btnPrintBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintBluetooth == null) {
        break missingId;
      }

      id = R.id.btnQtyMinus;
      ImageButton btnQtyMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnQtyMinus == null) {
        break missingId;
      }

      id = R.id.btnQtyPlus;
      ImageButton btnQtyPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnQtyPlus == null) {
        break missingId;
      }

      id = R.id.btnShareLabel;
      MaterialButton btnShareLabel = ViewBindings.findChildViewById(rootView, id);
      if (btnShareLabel == null) {
        break missingId;
      }

      id = R.id.ivLabelPreview;
      ImageView ivLabelPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelPreview == null) {
        break missingId;
      }

      id = R.id.switchQrCodeMode;
      SwitchMaterial switchQrCodeMode = ViewBindings.findChildViewById(rootView, id);
      if (switchQrCodeMode == null) {
        break missingId;
      }

      id = R.id.tvLabelDialogSubtitle;
      TextView tvLabelDialogSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelDialogSubtitle == null) {
        break missingId;
      }

      id = R.id.tvLabelDialogTitle;
      TextView tvLabelDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelDialogTitle == null) {
        break missingId;
      }

      id = R.id.tvLabelQuantity;
      TextView tvLabelQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelQuantity == null) {
        break missingId;
      }

      // Reached only once all ten lookups succeed; the root cast is the final check.
      return new DialogBarcodeLabelBinding((ScrollView) rootView, btnCloseLabelDialog,
          btnPrintBluetooth, btnQtyMinus, btnQtyPlus, btnShareLabel, ivLabelPreview,
          switchQrCodeMode, tvLabelDialogSubtitle, tvLabelDialogTitle, tvLabelQuantity);
    }
    // The resource name gives a readable ID in the exception message instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
