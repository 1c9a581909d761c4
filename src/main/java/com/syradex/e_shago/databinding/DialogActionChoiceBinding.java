/*
 * Gives typed references to the views of the dialog_action_choice layout: two MaterialButtons,
 * four CardViews used as tappable choices, two images and two text views. inflate builds the tree
 * and passes its root to bind. bind looks up ten views by ID, throws at the first one missing, and
 * otherwise wraps them with the LinearLayout root in a new instance.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syradex.e_shago.R;

public final class DialogActionChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  /**
   * Declared as CardView even though it is named like a button, so it offers CardView methods;
   * btnFactureA4, btnTicketPOS and btnWhatsApp are typed the same way.
   */
  @NonNull
  public final CardView btnEmail;

  @NonNull
  public final CardView btnFactureA4;

  @NonNull
  public final MaterialButton btnSaveAndQuit;

  @NonNull
  public final CardView btnTicketPOS;

  @NonNull
  public final CardView btnWhatsApp;

  /**
   * ivEntrepriseLogo and ivReceiptIcon are separate ImageViews, each found by its own ID.
   */
  @NonNull
  public final ImageView ivEntrepriseLogo;

  @NonNull
  public final ImageView ivReceiptIcon;

  /**
   * tvMontantTotal and tvPrinterStatus are plain TextViews; bind only finds them and never sets
   * their text.
   */
  @NonNull
  public final TextView tvMontantTotal;

  @NonNull
  public final TextView tvPrinterStatus;

  /**
   * Private and called only from bind once all ten lookups succeed, so no field is ever null.
   */
  private DialogActionChoiceBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull CardView btnEmail, @NonNull CardView btnFactureA4,
      @NonNull MaterialButton btnSaveAndQuit, @NonNull CardView btnTicketPOS,
      @NonNull CardView btnWhatsApp, @NonNull ImageView ivEntrepriseLogo,
      @NonNull ImageView ivReceiptIcon, @NonNull TextView tvMontantTotal,
      @NonNull TextView tvPrinterStatus) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnEmail = btnEmail;
    this.btnFactureA4 = btnFactureA4;
    this.btnSaveAndQuit = btnSaveAndQuit;
    this.btnTicketPOS = btnTicketPOS;
    this.btnWhatsApp = btnWhatsApp;
    this.ivEntrepriseLogo = ivEntrepriseLogo;
    this.ivReceiptIcon = ivReceiptIcon;
    this.tvMontantTotal = tvMontantTotal;
    this.tvPrinterStatus = tvPrinterStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActionChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is unattached and the caller decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActionChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout root that bind expects; when attachToParent
    // is true the root is added to the parent just below instead.
    View root = inflater.inflate(R.layout.dialog_action_choice, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; with a null parent this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActionChoiceBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so that its ID can be reported.
    int id;
    missingId: {
      // id is set before every lookup, so after a break it holds the missing view's ID.
      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnEmail;
      // The found view is assigned as a CardView, so a view of another type under R.id.btnEmail
      // makes this line throw ClassCastException.
      CardView btnEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEmail == null) {
        break missingId;
      }

      id = R.id.btnFactureA4;
      CardView btnFactureA4 = ViewBindings.findChildViewById(rootView, id);
      if (btnFactureA4 == null) {
        break missingId;
      }

      id = R.id.btnSaveAndQuit;
      MaterialButton btnSaveAndQuit = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveAndQuit == null) {
        break missingId;
      }

      id = R.id.btnTicketPOS;
      CardView btnTicketPOS = ViewBindings.findChildViewById(rootView, id);
      if (btnTicketPOS == null) {
        break missingId;
      }

      id = R.id.btnWhatsApp;
      CardView btnWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatsApp == null) {
        break missingId;
      }

      id = R.id.ivEntrepriseLogo;
      ImageView ivEntrepriseLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivEntrepriseLogo == null) {
        break missingId;
      }

      id = R.id.ivReceiptIcon;
      ImageView ivReceiptIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivReceiptIcon == null) {
        break missingId;
      }

      id = R.id.tvMontantTotal;
      TextView tvMontantTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvMontantTotal == null) {
        break missingId;
      }

      id = R.id.tvPrinterStatus;
      TextView tvPrinterStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinterStatus == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; any other root type throws ClassCastException here.
      return new DialogActionChoiceBinding((LinearLayout) rootView, btnCancel, btnEmail, btnFactureA4,
          btnSaveAndQuit, btnTicketPOS, btnWhatsApp, ivEntrepriseLogo, ivReceiptIcon,
          tvMontantTotal, tvPrinterStatus);
    }
    // Only the first missing ID in lookup order is named; for example, with btnCancel present and
    // btnEmail absent, the message names btnEmail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
