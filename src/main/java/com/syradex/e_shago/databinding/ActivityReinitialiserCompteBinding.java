/*
 * Binds the views of the activity_reinitialiser_compte layout to typed, non-null fields, so
 * callers reach each widget without their own findViewById calls. Callers either inflate the
 * layout through inflate, which then calls bind, or pass an existing view tree straight to bind.
 * bind looks up every required id in a fixed order and builds the object only when all are found.
 * If any lookup fails, it throws a NullPointerException naming the first id it could not find.
 * After that, the fields never change, and getRoot returns the view tree they were found in.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.syradex.e_shago.R;

/**
 * Holds one view tree's widgets. Instances come only from bind, because the constructor is
 * private, so every instance has passed bind's checks for all required views.
 */
public final class ActivityReinitialiserCompteBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as CoordinatorLayout because bind casts the view it is given; a
   * root of another type fails that cast with a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView btnDeselectAll;

  @NonNull
  public final MaterialButton btnReset;

  @NonNull
  public final TextView btnSelectAll;

  @NonNull
  public final MaterialCardView cardSummary;

  /**
   * The nine cb fields, from cbClients to cbVentes, share their suffixes with the nine item rows
   * and nine tvPreview labels below, so each suffix names one category with a checkbox, a row and
   * a preview.
   */
  @NonNull
  public final CheckBox cbClients;

  @NonNull
  public final CheckBox cbFinances;

  @NonNull
  public final CheckBox cbNotifications;

  @NonNull
  public final CheckBox cbPersonnalisation;

  @NonNull
  public final CheckBox cbProduits;

  @NonNull
  public final CheckBox cbProjetsNotes;

  @NonNull
  public final CheckBox cbStock;

  @NonNull
  public final CheckBox cbSynchronisation;

  @NonNull
  public final CheckBox cbVentes;

  /**
   * The row layouts for the nine categories, each paired by suffix with a cb field and a tvPreview
   * field.
   */
  @NonNull
  public final LinearLayout itemClients;

  @NonNull
  public final LinearLayout itemFinances;

  @NonNull
  public final LinearLayout itemNotifications;

  @NonNull
  public final LinearLayout itemPersonnalisation;

  @NonNull
  public final LinearLayout itemProduits;

  @NonNull
  public final LinearLayout itemProjetsNotes;

  @NonNull
  public final LinearLayout itemStock;

  @NonNull
  public final LinearLayout itemSynchronisation;

  @NonNull
  public final LinearLayout itemVentes;

  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The preview labels for the nine categories, found by id only; this code never sets their text.
   */
  @NonNull
  public final TextView tvPreviewClients;

  @NonNull
  public final TextView tvPreviewFinances;

  @NonNull
  public final TextView tvPreviewNotifications;

  @NonNull
  public final TextView tvPreviewPersonnalisation;

  @NonNull
  public final TextView tvPreviewProduits;

  @NonNull
  public final TextView tvPreviewProjetsNotes;

  @NonNull
  public final TextView tvPreviewStock;

  @NonNull
  public final TextView tvPreviewSynchronisation;

  @NonNull
  public final TextView tvPreviewVentes;

  @NonNull
  public final TextView tvSummary;

  /**
   * Only stores its arguments, one per field; bind has already checked that each one is non-null.
   */
  private ActivityReinitialiserCompteBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView btnDeselectAll, @NonNull MaterialButton btnReset,
      @NonNull TextView btnSelectAll, @NonNull MaterialCardView cardSummary,
      @NonNull CheckBox cbClients, @NonNull CheckBox cbFinances, @NonNull CheckBox cbNotifications,
      @NonNull CheckBox cbPersonnalisation, @NonNull CheckBox cbProduits,
      @NonNull CheckBox cbProjetsNotes, @NonNull CheckBox cbStock, @NonNull CheckBox cbSynchronisation,
      @NonNull CheckBox cbVentes, @NonNull LinearLayout itemClients,
      @NonNull LinearLayout itemFinances, @NonNull LinearLayout itemNotifications,
      @NonNull LinearLayout itemPersonnalisation, @NonNull LinearLayout itemProduits,
      @NonNull LinearLayout itemProjetsNotes, @NonNull LinearLayout itemStock,
      @NonNull LinearLayout itemSynchronisation, @NonNull LinearLayout itemVentes,
      @NonNull FrameLayout loadingOverlay, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvPreviewClients, @NonNull TextView tvPreviewFinances,
      @NonNull TextView tvPreviewNotifications, @NonNull TextView tvPreviewPersonnalisation,
      @NonNull TextView tvPreviewProduits, @NonNull TextView tvPreviewProjetsNotes,
      @NonNull TextView tvPreviewStock, @NonNull TextView tvPreviewSynchronisation,
      @NonNull TextView tvPreviewVentes, @NonNull TextView tvSummary) {
    this.rootView = rootView;
    this.btnDeselectAll = btnDeselectAll;
    this.btnReset = btnReset;
    this.btnSelectAll = btnSelectAll;
    this.cardSummary = cardSummary;
    this.cbClients = cbClients;
    this.cbFinances = cbFinances;
    this.cbNotifications = cbNotifications;
    this.cbPersonnalisation = cbPersonnalisation;
    this.cbProduits = cbProduits;
    this.cbProjetsNotes = cbProjetsNotes;
    this.cbStock = cbStock;
    this.cbSynchronisation = cbSynchronisation;
    this.cbVentes = cbVentes;
    this.itemClients = itemClients;
    this.itemFinances = itemFinances;
    this.itemNotifications = itemNotifications;
    this.itemPersonnalisation = itemPersonnalisation;
    this.itemProduits = itemProduits;
    this.itemProjetsNotes = itemProjetsNotes;
    this.itemStock = itemStock;
    this.itemSynchronisation = itemSynchronisation;
    this.itemVentes = itemVentes;
    this.loadingOverlay = loadingOverlay;
    this.toolbar = toolbar;
    this.tvPreviewClients = tvPreviewClients;
    this.tvPreviewFinances = tvPreviewFinances;
    this.tvPreviewNotifications = tvPreviewNotifications;
    this.tvPreviewPersonnalisation = tvPreviewPersonnalisation;
    this.tvPreviewProduits = tvPreviewProduits;
    this.tvPreviewProjetsNotes = tvPreviewProjetsNotes;
    this.tvPreviewStock = tvPreviewStock;
    this.tvPreviewSynchronisation = tvPreviewSynchronisation;
    this.tvPreviewVentes = tvPreviewVentes;
    this.tvSummary = tvSummary;
  }

  /**
   * Returns the same view that was passed to bind, as the ViewBinding interface requires.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, which suits an activity that hands getRoot to
   * setContentView itself.
   */
  @NonNull
  public static ActivityReinitialiserCompteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent, the parent is passed to the inflater so that the root can get layout parameters
   * from it, while attaching stays a separate step. If attachToParent is true, parent must not be
   * null, or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityReinitialiserCompteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater returns the layout's own root rather
    // than the parent. That root is the view bind expects, and it is cast to CoordinatorLayout
    // there.
    View root = inflater.inflate(R.layout.activity_reinitialiser_compte, parent, false);
    // The root is attached by hand only after a full inflate, so the outcome is the same as the
    // inflater attaching it, but bind still receives the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    // Hands the new tree to bind, so a layout that lacks a required id fails here, at inflate
    // time.
    return bind(root);
  }

  /**
   * Needs every one of the 34 listed ids somewhere in rootView's tree. Each result is kept in a
   * local variable, and the constructor runs only after all of them are found. Because the lookups
   * run in a fixed order and stop at the first miss, only one missing id is ever reported.
   */
  @NonNull
  public static ActivityReinitialiserCompteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break out of this labelled block skips the return and goes to the throw below, and id
    // still holds the lookup that failed. For example, if both cbStock and tvSummary are absent,
    // the break happens at cbStock, so the message names cbStock and never tvSummary.
    missingId: {
      id = R.id.btnDeselectAll;
      TextView btnDeselectAll = ViewBindings.findChildViewById(rootView, id);
      // The same pattern repeats for each view: set id, look the view up, break on null. Keeping
      // id assigned before each lookup is what lets the error name the right view.
      if (btnDeselectAll == null) {
        break missingId;
      }

      id = R.id.btnReset;
      MaterialButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btnSelectAll;
      TextView btnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.cardSummary;
      MaterialCardView cardSummary = ViewBindings.findChildViewById(rootView, id);
      if (cardSummary == null) {
        break missingId;
      }

      id = R.id.cbClients;
      CheckBox cbClients = ViewBindings.findChildViewById(rootView, id);
      if (cbClients == null) {
        break missingId;
      }

      id = R.id.cbFinances;
      CheckBox cbFinances = ViewBindings.findChildViewById(rootView, id);
      if (cbFinances == null) {
        break missingId;
      }

      id = R.id.cbNotifications;
      CheckBox cbNotifications = ViewBindings.findChildViewById(rootView, id);
      if (cbNotifications == null) {
        break missingId;
      }

      id = R.id.cbPersonnalisation;
      CheckBox cbPersonnalisation = ViewBindings.findChildViewById(rootView, id);
      if (cbPersonnalisation == null) {
        break missingId;
      }

      id = R.id.cbProduits;
      CheckBox cbProduits = ViewBindings.findChildViewById(rootView, id);
      if (cbProduits == null) {
        break missingId;
      }

      id = R.id.cbProjetsNotes;
      CheckBox cbProjetsNotes = ViewBindings.findChildViewById(rootView, id);
      if (cbProjetsNotes == null) {
        break missingId;
      }

      id = R.id.cbStock;
      CheckBox cbStock = ViewBindings.findChildViewById(rootView, id);
      if (cbStock == null) {
        break missingId;
      }

      id = R.id.cbSynchronisation;
      CheckBox cbSynchronisation = ViewBindings.findChildViewById(rootView, id);
      if (cbSynchronisation == null) {
        break missingId;
      }

      id = R.id.cbVentes;
      CheckBox cbVentes = ViewBindings.findChildViewById(rootView, id);
      if (cbVentes == null) {
        break missingId;
      }

      id = R.id.itemClients;
      LinearLayout itemClients = ViewBindings.findChildViewById(rootView, id);
      if (itemClients == null) {
        break missingId;
      }

      id = R.id.itemFinances;
      LinearLayout itemFinances = ViewBindings.findChildViewById(rootView, id);
      if (itemFinances == null) {
        break missingId;
      }

      id = R.id.itemNotifications;
      LinearLayout itemNotifications = ViewBindings.findChildViewById(rootView, id);
      if (itemNotifications == null) {
        break missingId;
      }

      id = R.id.itemPersonnalisation;
      LinearLayout itemPersonnalisation = ViewBindings.findChildViewById(rootView, id);
      if (itemPersonnalisation == null) {
        break missingId;
      }

      id = R.id.itemProduits;
      LinearLayout itemProduits = ViewBindings.findChildViewById(rootView, id);
      if (itemProduits == null) {
        break missingId;
      }

      id = R.id.itemProjetsNotes;
      LinearLayout itemProjetsNotes = ViewBindings.findChildViewById(rootView, id);
      if (itemProjetsNotes == null) {
        break missingId;
      }

      id = R.id.itemStock;
      LinearLayout itemStock = ViewBindings.findChildViewById(rootView, id);
      if (itemStock == null) {
        break missingId;
      }

      id = R.id.itemSynchronisation;
      LinearLayout itemSynchronisation = ViewBindings.findChildViewById(rootView, id);
      if (itemSynchronisation == null) {
        break missingId;
      }

      id = R.id.itemVentes;
      LinearLayout itemVentes = ViewBindings.findChildViewById(rootView, id);
      if (itemVentes == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvPreviewClients;
      TextView tvPreviewClients = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewClients == null) {
        break missingId;
      }

      id = R.id.tvPreviewFinances;
      TextView tvPreviewFinances = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewFinances == null) {
        break missingId;
      }

      id = R.id.tvPreviewNotifications;
      TextView tvPreviewNotifications = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewNotifications == null) {
        break missingId;
      }

      id = R.id.tvPreviewPersonnalisation;
      TextView tvPreviewPersonnalisation = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewPersonnalisation == null) {
        break missingId;
      }

      id = R.id.tvPreviewProduits;
      TextView tvPreviewProduits = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewProduits == null) {
        break missingId;
      }

      id = R.id.tvPreviewProjetsNotes;
      TextView tvPreviewProjetsNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewProjetsNotes == null) {
        break missingId;
      }

      id = R.id.tvPreviewStock;
      TextView tvPreviewStock = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewStock == null) {
        break missingId;
      }

      id = R.id.tvPreviewSynchronisation;
      TextView tvPreviewSynchronisation = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewSynchronisation == null) {
        break missingId;
      }

      id = R.id.tvPreviewVentes;
      TextView tvPreviewVentes = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewVentes == null) {
        break missingId;
      }

      id = R.id.tvSummary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      // Reached only when all lookups have found a view. The cast makes CoordinatorLayout the
      // required root type, and the argument order must match the constructor's parameter order
      // exactly, or views of the same type would be assigned to the wrong fields.
      return new ActivityReinitialiserCompteBinding((CoordinatorLayout) rootView, btnDeselectAll,
          btnReset, btnSelectAll, cardSummary, cbClients, cbFinances, cbNotifications,
          cbPersonnalisation, cbProduits, cbProjetsNotes, cbStock, cbSynchronisation, cbVentes,
          itemClients, itemFinances, itemNotifications, itemPersonnalisation, itemProduits,
          itemProjetsNotes, itemStock, itemSynchronisation, itemVentes, loadingOverlay, toolbar,
          tvPreviewClients, tvPreviewFinances, tvPreviewNotifications, tvPreviewPersonnalisation,
          tvPreviewProduits, tvPreviewProjetsNotes, tvPreviewStock, tvPreviewSynchronisation,
          tvPreviewVentes, tvSummary);
    }
    // Turns the numeric id into its resource name in package:type/entry form, so the message gives
    // a readable name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast with a NullPointerException rather than creating a binding with a null field, so
    // no @NonNull field is ever null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
