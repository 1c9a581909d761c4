/*
 * Gives typed, non-null access to the views of R.layout.activity_qr_scanner. The views are a close
 * button, a camera PreviewView, a result card, a scan overlay, a toolbar and seven TextViews.
 * inflate builds the view tree and hands its root to bind. bind finds every required child by id
 * and passes all of them to the private constructor, which stores each in a final field. If a
 * child is absent, binding stops with a NullPointerException that names its id, so an instance
 * never exists with some views unset.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.syradex.e_shago.R;

public final class ActivityQrScannerBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns the same ConstraintLayout object that
   * bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final MaterialCardView resultCard;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View scanOverlay;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvCodeFacture;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEntreprise;

  @NonNull
  public final TextView tvInstructions;

  @NonNull
  public final TextView tvMontant;

  @NonNull
  public final TextView tvResultTitle;

  @NonNull
  public final TextView tvStatut;

  /**
   * Private, so instances come only from bind (directly or through inflate), which has already
   * checked that no argument is null.
   */
  private ActivityQrScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnClose, @NonNull PreviewView previewView,
      @NonNull MaterialCardView resultCard, @NonNull View scanOverlay,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvCodeFacture, @NonNull TextView tvDate,
      @NonNull TextView tvEntreprise, @NonNull TextView tvInstructions, @NonNull TextView tvMontant,
      @NonNull TextView tvResultTitle, @NonNull TextView tvStatut) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.previewView = previewView;
    this.resultCard = resultCard;
    this.scanOverlay = scanOverlay;
    this.toolbar = toolbar;
    this.tvCodeFacture = tvCodeFacture;
    this.tvDate = tvDate;
    this.tvEntreprise = tvEntreprise;
    this.tvInstructions = tvInstructions;
    this.tvMontant = tvMontant;
    this.tvResultTitle = tvResultTitle;
    this.tvStatut = tvStatut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to take layout parameters from, and the root
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the inflater return the layout's own root rather than the parent,
    // while the parent still supplies layout parameters; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_qr_scanner, parent, false);
    // Passing true requires a non-null parent, because the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrScannerBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    // Each step sets id before its lookup, so on a break id holds the id that failed. Checks run
    // in field order, so if btnClose and tvDate are both absent, only btnClose is reported.
    missingId: {
      id = R.id.btnClose;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.resultCard;
      MaterialCardView resultCard = ViewBindings.findChildViewById(rootView, id);
      if (resultCard == null) {
        break missingId;
      }

      id = R.id.scanOverlay;
      View scanOverlay = ViewBindings.findChildViewById(rootView, id);
      if (scanOverlay == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCodeFacture;
      TextView tvCodeFacture = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeFacture == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvEntreprise;
      TextView tvEntreprise = ViewBindings.findChildViewById(rootView, id);
      if (tvEntreprise == null) {
        break missingId;
      }

      id = R.id.tvInstructions;
      TextView tvInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructions == null) {
        break missingId;
      }

      id = R.id.tvMontant;
      TextView tvMontant = ViewBindings.findChildViewById(rootView, id);
      if (tvMontant == null) {
        break missingId;
      }

      id = R.id.tvResultTitle;
      TextView tvResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTitle == null) {
        break missingId;
      }

      id = R.id.tvStatut;
      TextView tvStatut = ViewBindings.findChildViewById(rootView, id);
      if (tvStatut == null) {
        break missingId;
      }

      // The cast requires the bound tree's root to be a ConstraintLayout. Any other root type
      // throws ClassCastException here, even after every child was found.
      return new ActivityQrScannerBinding((ConstraintLayout) rootView, btnClose, previewView,
          resultCard, scanOverlay, toolbar, tvCodeFacture, tvDate, tvEntreprise, tvInstructions,
          tvMontant, tvResultTitle, tvStatut);
    }
    // getResourceName returns the full package:type/entry form, so a missing toolbar gives a
    // message ending in ":id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
