/*
 * Binds a switch-company dialog layout with a LinearLayout root, exposing two buttons, two
 * LinearLayout cards, two LinearLayout status blocks and four text labels as typed, non-null
 * fields. inflate creates the view tree and passes its root to bind, the single place instances
 * are made. bind checks the ten child views in a fixed order. It throws a NullPointerException
 * carrying the resource name of the first missing view, so a binding never exists with a null
 * field. The class holds no state beyond these references and changes no view.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syradex.e_shago.R;

public final class DialogSwitchCompanyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All view fields are public and final, assigned once by the constructor from bind's lookups.
   */
  @NonNull
  public final MaterialButton btnBackupNow;

  @NonNull
  public final MaterialButton btnCancelSwitch;

  @NonNull
  public final LinearLayout cardSwitchConnectExisting;

  @NonNull
  public final LinearLayout cardSwitchCreateNew;

  @NonNull
  public final LinearLayout layoutCloudSyncedOk;

  @NonNull
  public final LinearLayout layoutCloudUnsyncedWarn;

  @NonNull
  public final TextView tvSwitchCompanyMeta;

  @NonNull
  public final TextView tvSwitchCompanyName;

  @NonNull
  public final TextView tvSwitchInitials;

  @NonNull
  public final TextView tvUnsyncedSummary;

  private DialogSwitchCompanyBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnBackupNow, @NonNull MaterialButton btnCancelSwitch,
      @NonNull LinearLayout cardSwitchConnectExisting, @NonNull LinearLayout cardSwitchCreateNew,
      @NonNull LinearLayout layoutCloudSyncedOk, @NonNull LinearLayout layoutCloudUnsyncedWarn,
      @NonNull TextView tvSwitchCompanyMeta, @NonNull TextView tvSwitchCompanyName,
      @NonNull TextView tvSwitchInitials, @NonNull TextView tvUnsyncedSummary) {
    this.rootView = rootView;
    this.btnBackupNow = btnBackupNow;
    this.btnCancelSwitch = btnCancelSwitch;
    this.cardSwitchConnectExisting = cardSwitchConnectExisting;
    this.cardSwitchCreateNew = cardSwitchCreateNew;
    this.layoutCloudSyncedOk = layoutCloudSyncedOk;
    this.layoutCloudUnsyncedWarn = layoutCloudUnsyncedWarn;
    this.tvSwitchCompanyMeta = tvSwitchCompanyMeta;
    this.tvSwitchCompanyName = tvSwitchCompanyName;
    this.tvSwitchInitials = tvSwitchInitials;
    this.tvUnsyncedSummary = tvUnsyncedSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given to the constructor, the top of the bound hierarchy.
    return rootView;
  }

  @NonNull
  public static DialogSwitchCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the root is built without parent layout parameters and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSwitchCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so this returns the inflated root rather than parent;
    // attaching is done on its own below.
    View root = inflater.inflate(R.layout.dialog_switch_company, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException from addView before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSwitchCompanyBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Order matters only for the error: with layoutCloudSyncedOk and tvUnsyncedSummary both
      // absent, the exception names layoutCloudSyncedOk, the earlier check.
      id = R.id.btnBackupNow;
      MaterialButton btnBackupNow = ViewBindings.findChildViewById(rootView, id);
      if (btnBackupNow == null) {
        break missingId;
      }

      id = R.id.btnCancelSwitch;
      MaterialButton btnCancelSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelSwitch == null) {
        break missingId;
      }

      id = R.id.cardSwitchConnectExisting;
      LinearLayout cardSwitchConnectExisting = ViewBindings.findChildViewById(rootView, id);
      if (cardSwitchConnectExisting == null) {
        break missingId;
      }

      id = R.id.cardSwitchCreateNew;
      LinearLayout cardSwitchCreateNew = ViewBindings.findChildViewById(rootView, id);
      if (cardSwitchCreateNew == null) {
        break missingId;
      }

      id = R.id.layoutCloudSyncedOk;
      LinearLayout layoutCloudSyncedOk = ViewBindings.findChildViewById(rootView, id);
      if (layoutCloudSyncedOk == null) {
        break missingId;
      }

      id = R.id.layoutCloudUnsyncedWarn;
      LinearLayout layoutCloudUnsyncedWarn = ViewBindings.findChildViewById(rootView, id);
      if (layoutCloudUnsyncedWarn == null) {
        break missingId;
      }

      id = R.id.tvSwitchCompanyMeta;
      TextView tvSwitchCompanyMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchCompanyMeta == null) {
        break missingId;
      }

      id = R.id.tvSwitchCompanyName;
      TextView tvSwitchCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchCompanyName == null) {
        break missingId;
      }

      id = R.id.tvSwitchInitials;
      TextView tvSwitchInitials = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchInitials == null) {
        break missingId;
      }

      id = R.id.tvUnsyncedSummary;
      TextView tvUnsyncedSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvUnsyncedSummary == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new DialogSwitchCompanyBinding((LinearLayout) rootView, btnBackupNow, btnCancelSwitch,
          cardSwitchConnectExisting, cardSwitchCreateNew, layoutCloudSyncedOk,
          layoutCloudUnsyncedWarn, tvSwitchCompanyMeta, tvSwitchCompanyName, tvSwitchInitials,
          tvUnsyncedSummary);
    }
    // id still holds the ID of the failed lookup; getResourceName expands it to a
    // package:type/entry name, for example one ending in id/tvSwitchInitials.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
