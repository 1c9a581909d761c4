/*
 * Gives typed, non-null references to the views of the activity_sync layout, so callers need no ID
 * lookups of their own. Either inflate method builds the view tree and hands its root to bind.
 * bind finds the fourteen child views by ID and passes them, with the root, to the private
 * constructor. bind can also be called directly on a tree that is already inflated. All fields are
 * final, so one instance keeps pointing at the same views for its whole life.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syradex.e_shago.R;

/**
 * Implements ViewBinding but narrows getRoot to FrameLayout, so callers get the concrete root type
 * without a cast.
 */
public final class ActivitySyncBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; bind sets it by casting the view it was given, so it
   * is always the very view passed to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MaterialButton btnConfirmCode;

  @NonNull
  public final MaterialButton btnVerifyEmail;

  @NonNull
  public final CardView cardStep1;

  @NonNull
  public final CardView cardStep2;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final ImageView ivSyncIcon;

  /**
   * Each field's declared type is also the type bind assigns into, so if the layout puts a
   * different kind of view under this ID, bind fails with a ClassCastException rather than a null.
   */
  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final TextView tvChangeEmail;

  @NonNull
  public final TextView tvCodeSentMessage;

  @NonNull
  public final TextView tvLoadingMessage;

  @NonNull
  public final TextView tvResendCode;

  @NonNull
  public final TextView tvStep1Badge;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it stores its
   * arguments as given without checking them again.
   */
  private ActivitySyncBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnBack,
      @NonNull MaterialButton btnConfirmCode, @NonNull MaterialButton btnVerifyEmail,
      @NonNull CardView cardStep1, @NonNull CardView cardStep2, @NonNull EditText etCode,
      @NonNull EditText etEmail, @NonNull ImageView ivSyncIcon,
      @NonNull FrameLayout loadingOverlay, @NonNull TextView tvChangeEmail,
      @NonNull TextView tvCodeSentMessage, @NonNull TextView tvLoadingMessage,
      @NonNull TextView tvResendCode, @NonNull TextView tvStep1Badge) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnConfirmCode = btnConfirmCode;
    this.btnVerifyEmail = btnVerifyEmail;
    this.cardStep1 = cardStep1;
    this.cardStep2 = cardStep2;
    this.etCode = etCode;
    this.etEmail = etEmail;
    this.ivSyncIcon = ivSyncIcon;
    this.loadingOverlay = loadingOverlay;
    this.tvChangeEmail = tvChangeEmail;
    this.tvCodeSentMessage = tvCodeSentMessage;
    this.tvLoadingMessage = tvLoadingMessage;
    this.tvResendCode = tvResendCode;
    this.tvStep1Badge = tvStep1Badge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and attachToParent false, so the returned root
   * is not attached to anything and the caller must add it to the screen.
   */
  @NonNull
  public static ActivitySyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attachToParent is true, because attaching inside inflate
    // would return the parent instead of the layout root and bind would then search the wrong
    // view; the parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_sync, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature, but when attachToParent is true it must be non-null
      // or this line throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySyncBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so that its ID can be reported.
    int id;
    missingId: {
      // id is updated before every lookup, so after a break it holds the ID that was not found;
      // lookups run in a fixed order, so if several views are missing only the first in this order
      // is reported.
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnConfirmCode;
      MaterialButton btnConfirmCode = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmCode == null) {
        break missingId;
      }

      id = R.id.btnVerifyEmail;
      MaterialButton btnVerifyEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyEmail == null) {
        break missingId;
      }

      id = R.id.cardStep1;
      CardView cardStep1 = ViewBindings.findChildViewById(rootView, id);
      if (cardStep1 == null) {
        break missingId;
      }

      id = R.id.cardStep2;
      CardView cardStep2 = ViewBindings.findChildViewById(rootView, id);
      if (cardStep2 == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.ivSyncIcon;
      ImageView ivSyncIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSyncIcon == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.tvChangeEmail;
      TextView tvChangeEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeEmail == null) {
        break missingId;
      }

      id = R.id.tvCodeSentMessage;
      TextView tvCodeSentMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeSentMessage == null) {
        break missingId;
      }

      id = R.id.tvLoadingMessage;
      TextView tvLoadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingMessage == null) {
        break missingId;
      }

      id = R.id.tvResendCode;
      TextView tvResendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvResendCode == null) {
        break missingId;
      }

      id = R.id.tvStep1Badge;
      TextView tvStep1Badge = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1Badge == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned views; the cast needs a FrameLayout root
      // and throws ClassCastException otherwise.
      return new ActivitySyncBinding((FrameLayout) rootView, btnBack, btnConfirmCode,
          btnVerifyEmail, cardStep1, cardStep2, etCode, etEmail, ivSyncIcon, loadingOverlay,
          tvChangeEmail, tvCodeSentMessage, tvLoadingMessage, tvResendCode, tvStep1Badge);
    }
    // Reports the name rather than the number: for example, if tvResendCode is absent, the message
    // ends with its full resource name in the form package:id/tvResendCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
