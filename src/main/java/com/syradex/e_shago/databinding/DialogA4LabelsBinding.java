/*
 * Holds typed references to every required view of the dialog_a4_labels layout, so callers can
 * reach the A4 label dialog's controls without looking each one up. The inflate overloads build
 * the view tree from that layout and pass its root to bind. bind resolves each child by resource
 * ID in a fixed order and either returns a fully populated instance or throws. Every field is
 * final and set once by the private constructor, so an instance never holds a null view. getRoot
 * exposes the root as a LinearLayout, matching the cast bind applies.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.syradex.e_shago.R;

public final class DialogA4LabelsBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it receives to LinearLayout only after all
   * child lookups pass, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCloseA4Dialog;

  @NonNull
  public final ImageButton btnColMinus;

  @NonNull
  public final ImageButton btnColPlus;

  @NonNull
  public final MaterialButton btnPrintA4Pdf;

  @NonNull
  public final MaterialButton btnShareA4Pdf;

  /**
   * The five column chips are bound one by one and chipGroupCols separately; the lookups search
   * the whole tree below the root, so nothing here checks that a chip sits inside its group.
   */
  @NonNull
  public final Chip chipCol3;

  @NonNull
  public final Chip chipCol4;

  @NonNull
  public final Chip chipCol5;

  @NonNull
  public final Chip chipCol6;

  @NonNull
  public final Chip chipCol8;

  /**
   * chipCopy1 through chipCopyStock and chipModeBarcode through chipModeQr follow the same pattern
   * as the column chips, each pair of chips and group resolved independently by ID.
   */
  @NonNull
  public final Chip chipCopy1;

  @NonNull
  public final Chip chipCopy2;

  @NonNull
  public final Chip chipCopy3;

  @NonNull
  public final Chip chipCopyStock;

  @NonNull
  public final ChipGroup chipGroupCodeMode;

  @NonNull
  public final ChipGroup chipGroupCols;

  @NonNull
  public final ChipGroup chipGroupCopies;

  @NonNull
  public final Chip chipModeBarcode;

  @NonNull
  public final Chip chipModeBoth;

  @NonNull
  public final Chip chipModeQr;

  @NonNull
  public final ImageView ivA4Preview;

  @NonNull
  public final SwitchMaterial switchAutoSaveCodes;

  @NonNull
  public final SwitchMaterial switchShowPriceA4;

  @NonNull
  public final TextView tvA4Summary;

  @NonNull
  public final TextView tvColumnsValue;

  /**
   * Private, so bind is the only way to build an instance and every field is matched to the view
   * found under its own ID; parameters follow field order.
   */
  private DialogA4LabelsBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnCloseA4Dialog,
      @NonNull ImageButton btnColMinus, @NonNull ImageButton btnColPlus,
      @NonNull MaterialButton btnPrintA4Pdf, @NonNull MaterialButton btnShareA4Pdf,
      @NonNull Chip chipCol3, @NonNull Chip chipCol4, @NonNull Chip chipCol5, @NonNull Chip chipCol6,
      @NonNull Chip chipCol8, @NonNull Chip chipCopy1, @NonNull Chip chipCopy2,
      @NonNull Chip chipCopy3, @NonNull Chip chipCopyStock, @NonNull ChipGroup chipGroupCodeMode,
      @NonNull ChipGroup chipGroupCols, @NonNull ChipGroup chipGroupCopies,
      @NonNull Chip chipModeBarcode, @NonNull Chip chipModeBoth, @NonNull Chip chipModeQr,
      @NonNull ImageView ivA4Preview, @NonNull SwitchMaterial switchAutoSaveCodes,
      @NonNull SwitchMaterial switchShowPriceA4, @NonNull TextView tvA4Summary,
      @NonNull TextView tvColumnsValue) {
    this.rootView = rootView;
    this.btnCloseA4Dialog = btnCloseA4Dialog;
    this.btnColMinus = btnColMinus;
    this.btnColPlus = btnColPlus;
    this.btnPrintA4Pdf = btnPrintA4Pdf;
    this.btnShareA4Pdf = btnShareA4Pdf;
    this.chipCol3 = chipCol3;
    this.chipCol4 = chipCol4;
    this.chipCol5 = chipCol5;
    this.chipCol6 = chipCol6;
    this.chipCol8 = chipCol8;
    this.chipCopy1 = chipCopy1;
    this.chipCopy2 = chipCopy2;
    this.chipCopy3 = chipCopy3;
    this.chipCopyStock = chipCopyStock;
    this.chipGroupCodeMode = chipGroupCodeMode;
    this.chipGroupCols = chipGroupCols;
    this.chipGroupCopies = chipGroupCopies;
    this.chipModeBarcode = chipModeBarcode;
    this.chipModeBoth = chipModeBoth;
    this.chipModeQr = chipModeQr;
    this.ivA4Preview = ivA4Preview;
    this.switchAutoSaveCodes = switchAutoSaveCodes;
    this.switchShowPriceA4 = switchShowPriceA4;
    this.tvA4Summary = tvA4Summary;
    this.tvColumnsValue = tvColumnsValue;
  }

  /**
   * Returns the LinearLayout given to bind, narrowed from the ViewBinding interface's View so
   * callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so root layout attributes that need a container's
   * LayoutParams are not resolved.
   */
  @NonNull
  public static DialogA4LabelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogA4LabelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching is requested, so parent only supplies
    // LayoutParams and the inflater returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_a4_labels, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each required ID in declaration order and stops at the first absent one. id always
   * holds the ID being checked, so after an early exit it names the missing view. Example: if
   * chipCol5 is absent, btnCloseA4Dialog through chipCol4 pass, id is R.id.chipCol5, and the
   * message carries that resource's name.
   */
  @NonNull
  public static DialogA4LabelsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // break missingId jumps past the return to the throw at the end; the block cannot finish
    // normally because it ends in return.
    missingId: {
      id = R.id.btnCloseA4Dialog;
      // The found view is cast to the declared local type, so a view of the wrong class under this
      // ID fails with ClassCastException instead of being reported missing.
      ImageView btnCloseA4Dialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseA4Dialog == null) {
        break missingId;
      }

      id = R.id.btnColMinus;
      ImageButton btnColMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnColMinus == null) {
        break missingId;
      }

      id = R.id.btnColPlus;
      ImageButton btnColPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnColPlus == null) {
        break missingId;
      }

      id = R.id.btnPrintA4Pdf;
      MaterialButton btnPrintA4Pdf = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintA4Pdf == null) {
        break missingId;
      }

      id = R.id.btnShareA4Pdf;
      MaterialButton btnShareA4Pdf = ViewBindings.findChildViewById(rootView, id);
      if (btnShareA4Pdf == null) {
        break missingId;
      }

      id = R.id.chipCol3;
      Chip chipCol3 = ViewBindings.findChildViewById(rootView, id);
      if (chipCol3 == null) {
        break missingId;
      }

      id = R.id.chipCol4;
      Chip chipCol4 = ViewBindings.findChildViewById(rootView, id);
      if (chipCol4 == null) {
        break missingId;
      }

      id = R.id.chipCol5;
      Chip chipCol5 = ViewBindings.findChildViewById(rootView, id);
      if (chipCol5 == null) {
        break missingId;
      }

      id = R.id.chipCol6;
      Chip chipCol6 = ViewBindings.findChildViewById(rootView, id);
      if (chipCol6 == null) {
        break missingId;
      }

      id = R.id.chipCol8;
      Chip chipCol8 = ViewBindings.findChildViewById(rootView, id);
      if (chipCol8 == null) {
        break missingId;
      }

      id = R.id.chipCopy1;
      Chip chipCopy1 = ViewBindings.findChildViewById(rootView, id);
      if (chipCopy1 == null) {
        break missingId;
      }

      id = R.id.chipCopy2;
      Chip chipCopy2 = ViewBindings.findChildViewById(rootView, id);
      if (chipCopy2 == null) {
        break missingId;
      }

      id = R.id.chipCopy3;
      Chip chipCopy3 = ViewBindings.findChildViewById(rootView, id);
      if (chipCopy3 == null) {
        break missingId;
      }

      id = R.id.chipCopyStock;
      Chip chipCopyStock = ViewBindings.findChildViewById(rootView, id);
      if (chipCopyStock == null) {
        break missingId;
      }

      id = R.id.chipGroupCodeMode;
      ChipGroup chipGroupCodeMode = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupCodeMode == null) {
        break missingId;
      }

      id = R.id.chipGroupCols;
      ChipGroup chipGroupCols = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupCols == null) {
        break missingId;
      }

      id = R.id.chipGroupCopies;
      ChipGroup chipGroupCopies = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupCopies == null) {
        break missingId;
      }

      id = R.id.chipModeBarcode;
      Chip chipModeBarcode = ViewBindings.findChildViewById(rootView, id);
      if (chipModeBarcode == null) {
        break missingId;
      }

      id = R.id.chipModeBoth;
      Chip chipModeBoth = ViewBindings.findChildViewById(rootView, id);
      if (chipModeBoth == null) {
        break missingId;
      }

      id = R.id.chipModeQr;
      Chip chipModeQr = ViewBindings.findChildViewById(rootView, id);
      if (chipModeQr == null) {
        break missingId;
      }

      id = R.id.ivA4Preview;
      ImageView ivA4Preview = ViewBindings.findChildViewById(rootView, id);
      if (ivA4Preview == null) {
        break missingId;
      }

      id = R.id.switchAutoSaveCodes;
      SwitchMaterial switchAutoSaveCodes = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoSaveCodes == null) {
        break missingId;
      }

      id = R.id.switchShowPriceA4;
      SwitchMaterial switchShowPriceA4 = ViewBindings.findChildViewById(rootView, id);
      if (switchShowPriceA4 == null) {
        break missingId;
      }

      id = R.id.tvA4Summary;
      TextView tvA4Summary = ViewBindings.findChildViewById(rootView, id);
      if (tvA4Summary == null) {
        break missingId;
      }

      id = R.id.tvColumnsValue;
      TextView tvColumnsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvColumnsValue == null) {
        break missingId;
      }

      // Reached only when all 25 lookups returned a view.
      return new DialogA4LabelsBinding((LinearLayout) rootView, btnCloseA4Dialog, btnColMinus,
          btnColPlus, btnPrintA4Pdf, btnShareA4Pdf, chipCol3, chipCol4, chipCol5, chipCol6, chipCol8,
          chipCopy1, chipCopy2, chipCopy3, chipCopyStock, chipGroupCodeMode, chipGroupCols,
          chipGroupCopies, chipModeBarcode, chipModeBoth, chipModeQr, ivA4Preview,
          switchAutoSaveCodes, switchShowPriceA4, tvA4Summary, tvColumnsValue);
    }
    // getResourceName turns the integer ID into its package:type/entry name for the message; a
    // layout lacking any required ID therefore fails here at bind time rather than at first use of
    // a field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
