/*
 * Binds the views of the notification settings layout to typed fields, so callers reach each view
 * without repeated id lookups. Both inflate methods end in bind, and a caller that already has an
 * inflated root can call bind directly. bind looks up every child id in a fixed order. It returns
 * a fully populated instance only when all of them are found; otherwise it throws, naming the
 * first id that was absent. An instance holds nothing beyond final view references, which the
 * private constructor sets once.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.syradex.e_shago.R;

/**
 * Implementing ViewBinding lets generic code obtain the root through getRoot without knowing which
 * layout this is.
 */
public final class ActivityNotificationSettingsBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; typed LinearLayout because bind casts the received
   * root to that class before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and non-null after construction, because bind reaches the
   * constructor only when each lookup has returned a view.
   */
  @NonNull
  public final MaterialButton btnSaveSettings;

  @NonNull
  public final LinearLayout layoutFrequenceStock;

  @NonNull
  public final LinearLayout layoutHeureDebut;

  @NonNull
  public final LinearLayout layoutHeureFin;

  @NonNull
  public final LinearLayout layoutRappelCreanceJours;

  @NonNull
  public final LinearLayout layoutRappelDepenseJours;

  @NonNull
  public final LinearLayout layoutRappelPlanningJours;

  /**
   * The nine switch fields, like all fields here, appear in the same order in which bind searches
   * for them.
   */
  @NonNull
  public final SwitchMaterial switchDoNotDisturb;

  @NonNull
  public final SwitchMaterial switchNotificationSound;

  @NonNull
  public final SwitchMaterial switchNotificationVibration;

  @NonNull
  public final SwitchMaterial switchNotificationsEnabled;

  @NonNull
  public final SwitchMaterial switchNotificationsSysteme;

  @NonNull
  public final SwitchMaterial switchRappelCreances;

  @NonNull
  public final SwitchMaterial switchRappelDepenses;

  @NonNull
  public final SwitchMaterial switchRappelPlanning;

  @NonNull
  public final SwitchMaterial switchStockFaible;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvHeureDebut;

  @NonNull
  public final TextView tvHeureFin;

  @NonNull
  public final TextView tvRappelCreanceJours;

  @NonNull
  public final TextView tvRappelDepenseJours;

  @NonNull
  public final TextView tvRappelPlanningHeures;

  @NonNull
  public final TextView tvSeuilStock;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private ActivityNotificationSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSaveSettings, @NonNull LinearLayout layoutFrequenceStock,
      @NonNull LinearLayout layoutHeureDebut, @NonNull LinearLayout layoutHeureFin,
      @NonNull LinearLayout layoutRappelCreanceJours,
      @NonNull LinearLayout layoutRappelDepenseJours,
      @NonNull LinearLayout layoutRappelPlanningJours, @NonNull SwitchMaterial switchDoNotDisturb,
      @NonNull SwitchMaterial switchNotificationSound,
      @NonNull SwitchMaterial switchNotificationVibration,
      @NonNull SwitchMaterial switchNotificationsEnabled,
      @NonNull SwitchMaterial switchNotificationsSysteme,
      @NonNull SwitchMaterial switchRappelCreances, @NonNull SwitchMaterial switchRappelDepenses,
      @NonNull SwitchMaterial switchRappelPlanning, @NonNull SwitchMaterial switchStockFaible,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvHeureDebut,
      @NonNull TextView tvHeureFin, @NonNull TextView tvRappelCreanceJours,
      @NonNull TextView tvRappelDepenseJours, @NonNull TextView tvRappelPlanningHeures,
      @NonNull TextView tvSeuilStock) {
    // Only stores references; constructing the binding does not change any view's state.
    this.rootView = rootView;
    this.btnSaveSettings = btnSaveSettings;
    this.layoutFrequenceStock = layoutFrequenceStock;
    this.layoutHeureDebut = layoutHeureDebut;
    this.layoutHeureFin = layoutHeureFin;
    this.layoutRappelCreanceJours = layoutRappelCreanceJours;
    this.layoutRappelDepenseJours = layoutRappelDepenseJours;
    this.layoutRappelPlanningJours = layoutRappelPlanningJours;
    this.switchDoNotDisturb = switchDoNotDisturb;
    this.switchNotificationSound = switchNotificationSound;
    this.switchNotificationVibration = switchNotificationVibration;
    this.switchNotificationsEnabled = switchNotificationsEnabled;
    this.switchNotificationsSysteme = switchNotificationsSysteme;
    this.switchRappelCreances = switchRappelCreances;
    this.switchRappelDepenses = switchRappelDepenses;
    this.switchRappelPlanning = switchRappelPlanning;
    this.switchStockFaible = switchStockFaible;
    this.toolbar = toolbar;
    this.tvHeureDebut = tvHeureDebut;
    this.tvHeureFin = tvHeureFin;
    this.tvRappelCreanceJours = tvRappelCreanceJours;
    this.tvRappelDepenseJours = tvRappelDepenseJours;
    this.tvRappelPlanningHeures = tvRappelPlanningHeures;
    this.tvSeuilStock = tvSeuilStock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns exactly the root that bind received, with no copy or wrapping.
    return rootView;
  }

  @NonNull
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is left detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so parent still supplies
    // layout params but the inflater returns the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.activity_notification_settings, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, since addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing child throws only once the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out to the throw below and skips the constructor, so
    // reaching the return means all 23 child views were found.
    missingId: {
      id = R.id.btnSaveSettings;
      // findChildViewById searches the children of rootView, not rootView itself, and gives null
      // when nothing matches; a view with this id but another class fails the implicit cast with
      // ClassCastException instead of returning null.
      MaterialButton btnSaveSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveSettings == null) {
        break missingId;
      }

      id = R.id.layoutFrequenceStock;
      LinearLayout layoutFrequenceStock = ViewBindings.findChildViewById(rootView, id);
      if (layoutFrequenceStock == null) {
        break missingId;
      }

      id = R.id.layoutHeureDebut;
      LinearLayout layoutHeureDebut = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeureDebut == null) {
        break missingId;
      }

      id = R.id.layoutHeureFin;
      LinearLayout layoutHeureFin = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeureFin == null) {
        break missingId;
      }

      id = R.id.layoutRappelCreanceJours;
      LinearLayout layoutRappelCreanceJours = ViewBindings.findChildViewById(rootView, id);
      if (layoutRappelCreanceJours == null) {
        break missingId;
      }

      id = R.id.layoutRappelDepenseJours;
      LinearLayout layoutRappelDepenseJours = ViewBindings.findChildViewById(rootView, id);
      if (layoutRappelDepenseJours == null) {
        break missingId;
      }

      id = R.id.layoutRappelPlanningJours;
      LinearLayout layoutRappelPlanningJours = ViewBindings.findChildViewById(rootView, id);
      if (layoutRappelPlanningJours == null) {
        break missingId;
      }

      id = R.id.switchDoNotDisturb;
      SwitchMaterial switchDoNotDisturb = ViewBindings.findChildViewById(rootView, id);
      if (switchDoNotDisturb == null) {
        break missingId;
      }

      id = R.id.switchNotificationSound;
      SwitchMaterial switchNotificationSound = ViewBindings.findChildViewById(rootView, id);
      if (switchNotificationSound == null) {
        break missingId;
      }

      id = R.id.switchNotificationVibration;
      SwitchMaterial switchNotificationVibration = ViewBindings.findChildViewById(rootView, id);
      if (switchNotificationVibration == null) {
        break missingId;
      }

      id = R.id.switchNotificationsEnabled;
      SwitchMaterial switchNotificationsEnabled = ViewBindings.findChildViewById(rootView, id);
      if (switchNotificationsEnabled == null) {
        break missingId;
      }

      id = R.id.switchNotificationsSysteme;
      SwitchMaterial switchNotificationsSysteme = ViewBindings.findChildViewById(rootView, id);
      if (switchNotificationsSysteme == null) {
        break missingId;
      }

      id = R.id.switchRappelCreances;
      SwitchMaterial switchRappelCreances = ViewBindings.findChildViewById(rootView, id);
      if (switchRappelCreances == null) {
        break missingId;
      }

      id = R.id.switchRappelDepenses;
      SwitchMaterial switchRappelDepenses = ViewBindings.findChildViewById(rootView, id);
      if (switchRappelDepenses == null) {
        break missingId;
      }

      id = R.id.switchRappelPlanning;
      SwitchMaterial switchRappelPlanning = ViewBindings.findChildViewById(rootView, id);
      if (switchRappelPlanning == null) {
        break missingId;
      }

      id = R.id.switchStockFaible;
      SwitchMaterial switchStockFaible = ViewBindings.findChildViewById(rootView, id);
      if (switchStockFaible == null) {
        break missingId;
      }

      // Lookups stop at the first absent id. If both toolbar and tvSeuilStock are missing, the
      // message names toolbar and tvSeuilStock is never searched.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvHeureDebut;
      TextView tvHeureDebut = ViewBindings.findChildViewById(rootView, id);
      if (tvHeureDebut == null) {
        break missingId;
      }

      id = R.id.tvHeureFin;
      TextView tvHeureFin = ViewBindings.findChildViewById(rootView, id);
      if (tvHeureFin == null) {
        break missingId;
      }

      id = R.id.tvRappelCreanceJours;
      TextView tvRappelCreanceJours = ViewBindings.findChildViewById(rootView, id);
      if (tvRappelCreanceJours == null) {
        break missingId;
      }

      id = R.id.tvRappelDepenseJours;
      TextView tvRappelDepenseJours = ViewBindings.findChildViewById(rootView, id);
      if (tvRappelDepenseJours == null) {
        break missingId;
      }

      id = R.id.tvRappelPlanningHeures;
      TextView tvRappelPlanningHeures = ViewBindings.findChildViewById(rootView, id);
      if (tvRappelPlanningHeures == null) {
        break missingId;
      }

      id = R.id.tvSeuilStock;
      TextView tvSeuilStock = ViewBindings.findChildViewById(rootView, id);
      if (tvSeuilStock == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other root class throws ClassCastException
      // here even when every child exists.
      return new ActivityNotificationSettingsBinding((LinearLayout) rootView, btnSaveSettings,
          layoutFrequenceStock, layoutHeureDebut, layoutHeureFin, layoutRappelCreanceJours,
          layoutRappelDepenseJours, layoutRappelPlanningJours, switchDoNotDisturb,
          switchNotificationSound, switchNotificationVibration, switchNotificationsEnabled,
          switchNotificationsSysteme, switchRappelCreances, switchRappelDepenses,
          switchRappelPlanning, switchStockFaible, toolbar, tvHeureDebut, tvHeureFin,
          tvRappelCreanceJours, tvRappelDepenseJours, tvRappelPlanningHeures, tvSeuilStock);
    }
    // Reached only through a break, when id still holds the lookup that returned null;
    // getResourceName turns it into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed directly by the resource name, e.g. ending in
    // id/toolbar when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
