/*
 * Wraps a pricing-rules dialog layout whose root is a ScrollView, exposing two buttons, six text
 * inputs, three input groups, three switches and three labels as typed, non-null fields. Callers
 * get an instance only through inflate or bind; inflate builds the view tree and passes its root
 * to bind. bind resolves all seventeen views in a fixed order. It either returns a binding with
 * every field set or throws a NullPointerException naming the first ID it could not find. Nothing
 * here reads or changes the views; all behaviour lives with whoever holds the binding.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.syradex.e_shago.R;

public final class DialogPricingRulesBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which returns it already typed as ScrollView
   * so callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public view field is final and set once by the constructor, so a binding always refers to
   * the views found during its own bind call.
   */
  @NonNull
  public final MaterialButton btnCancelPricing;

  @NonNull
  public final MaterialButton btnSavePricing;

  @NonNull
  public final TextInputEditText etBogoBuyQty;

  @NonNull
  public final TextInputEditText etBogoFreeQty;

  @NonNull
  public final TextInputEditText etLotPrice;

  @NonNull
  public final TextInputEditText etLotQuantity;

  @NonNull
  public final TextInputEditText etVolumeMinQty;

  @NonNull
  public final TextInputEditText etVolumeUnitPrice;

  @NonNull
  public final LinearLayout layoutBogoInputs;

  @NonNull
  public final LinearLayout layoutLotInputs;

  @NonNull
  public final LinearLayout layoutVolumeInputs;

  @NonNull
  public final SwitchMaterial switchBogoActive;

  @NonNull
  public final SwitchMaterial switchLotActive;

  @NonNull
  public final SwitchMaterial switchVolumeActive;

  @NonNull
  public final TextView tvPricingDialogProductName;

  @NonNull
  public final TextView tvPricingDialogStandardPrice;

  @NonNull
  public final TextView tvPricingDialogTitle;

  private DialogPricingRulesBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnCancelPricing, @NonNull MaterialButton btnSavePricing,
      @NonNull TextInputEditText etBogoBuyQty, @NonNull TextInputEditText etBogoFreeQty,
      @NonNull TextInputEditText etLotPrice, @NonNull TextInputEditText etLotQuantity,
      @NonNull TextInputEditText etVolumeMinQty, @NonNull TextInputEditText etVolumeUnitPrice,
      @NonNull LinearLayout layoutBogoInputs, @NonNull LinearLayout layoutLotInputs,
      @NonNull LinearLayout layoutVolumeInputs, @NonNull SwitchMaterial switchBogoActive,
      @NonNull SwitchMaterial switchLotActive, @NonNull SwitchMaterial switchVolumeActive,
      @NonNull TextView tvPricingDialogProductName, @NonNull TextView tvPricingDialogStandardPrice,
      @NonNull TextView tvPricingDialogTitle) {
    this.rootView = rootView;
    this.btnCancelPricing = btnCancelPricing;
    this.btnSavePricing = btnSavePricing;
    this.etBogoBuyQty = etBogoBuyQty;
    this.etBogoFreeQty = etBogoFreeQty;
    this.etLotPrice = etLotPrice;
    this.etLotQuantity = etLotQuantity;
    this.etVolumeMinQty = etVolumeMinQty;
    this.etVolumeUnitPrice = etVolumeUnitPrice;
    this.layoutBogoInputs = layoutBogoInputs;
    this.layoutLotInputs = layoutLotInputs;
    this.layoutVolumeInputs = layoutVolumeInputs;
    this.switchBogoActive = switchBogoActive;
    this.switchLotActive = switchLotActive;
    this.switchVolumeActive = switchVolumeActive;
    this.tvPricingDialogProductName = tvPricingDialogProductName;
    this.tvPricingDialogStandardPrice = tvPricingDialogStandardPrice;
    this.tvPricingDialogTitle = tvPricingDialogTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView passed to the constructor, the top of the bound hierarchy.
    return rootView;
  }

  @NonNull
  public static DialogPricingRulesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no parent-derived layout parameters and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPricingRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the call returns the inflated ScrollView rather than
    // parent; attaching, if requested, happens separately below.
    View root = inflater.inflate(R.layout.dialog_pricing_rules, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPricingRulesBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order and id is overwritten before each one, so when several
      // views are absent, say etLotPrice and switchLotActive, the error names etLotPrice because
      // it is checked first.
      id = R.id.btnCancelPricing;
      MaterialButton btnCancelPricing = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelPricing == null) {
        break missingId;
      }

      id = R.id.btnSavePricing;
      MaterialButton btnSavePricing = ViewBindings.findChildViewById(rootView, id);
      if (btnSavePricing == null) {
        break missingId;
      }

      id = R.id.etBogoBuyQty;
      TextInputEditText etBogoBuyQty = ViewBindings.findChildViewById(rootView, id);
      if (etBogoBuyQty == null) {
        break missingId;
      }

      id = R.id.etBogoFreeQty;
      TextInputEditText etBogoFreeQty = ViewBindings.findChildViewById(rootView, id);
      if (etBogoFreeQty == null) {
        break missingId;
      }

      id = R.id.etLotPrice;
      TextInputEditText etLotPrice = ViewBindings.findChildViewById(rootView, id);
      if (etLotPrice == null) {
        break missingId;
      }

      id = R.id.etLotQuantity;
      TextInputEditText etLotQuantity = ViewBindings.findChildViewById(rootView, id);
      if (etLotQuantity == null) {
        break missingId;
      }

      id = R.id.etVolumeMinQty;
      TextInputEditText etVolumeMinQty = ViewBindings.findChildViewById(rootView, id);
      if (etVolumeMinQty == null) {
        break missingId;
      }

      id = R.id.etVolumeUnitPrice;
      TextInputEditText etVolumeUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (etVolumeUnitPrice == null) {
        break missingId;
      }

      id = R.id.layoutBogoInputs;
      LinearLayout layoutBogoInputs = ViewBindings.findChildViewById(rootView, id);
      if (layoutBogoInputs == null) {
        break missingId;
      }

      id = R.id.layoutLotInputs;
      LinearLayout layoutLotInputs = ViewBindings.findChildViewById(rootView, id);
      if (layoutLotInputs == null) {
        break missingId;
      }

      id = R.id.layoutVolumeInputs;
      LinearLayout layoutVolumeInputs = ViewBindings.findChildViewById(rootView, id);
      if (layoutVolumeInputs == null) {
        break missingId;
      }

      // The three switches are fetched only after the three input groups, so a layout missing a
      // switch fails only once the buttons, inputs and groups were all found.
      id = R.id.switchBogoActive;
      SwitchMaterial switchBogoActive = ViewBindings.findChildViewById(rootView, id);
      if (switchBogoActive == null) {
        break missingId;
      }

      id = R.id.switchLotActive;
      SwitchMaterial switchLotActive = ViewBindings.findChildViewById(rootView, id);
      if (switchLotActive == null) {
        break missingId;
      }

      id = R.id.switchVolumeActive;
      SwitchMaterial switchVolumeActive = ViewBindings.findChildViewById(rootView, id);
      if (switchVolumeActive == null) {
        break missingId;
      }

      id = R.id.tvPricingDialogProductName;
      TextView tvPricingDialogProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvPricingDialogProductName == null) {
        break missingId;
      }

      id = R.id.tvPricingDialogStandardPrice;
      TextView tvPricingDialogStandardPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPricingDialogStandardPrice == null) {
        break missingId;
      }

      id = R.id.tvPricingDialogTitle;
      TextView tvPricingDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPricingDialogTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed; the cast throws ClassCastException if
      // rootView is not a ScrollView.
      return new DialogPricingRulesBinding((ScrollView) rootView, btnCancelPricing, btnSavePricing,
          etBogoBuyQty, etBogoFreeQty, etLotPrice, etLotQuantity, etVolumeMinQty, etVolumeUnitPrice,
          layoutBogoInputs, layoutLotInputs, layoutVolumeInputs, switchBogoActive, switchLotActive,
          switchVolumeActive, tvPricingDialogProductName, tvPricingDialogStandardPrice,
          tvPricingDialogTitle);
    }
    // id still holds the ID whose lookup failed; getResourceName turns it into a
    // package:type/entry name for the message, such as one ending in id/btnSavePricing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
