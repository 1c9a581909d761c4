/*
 * Binds the views of the activity_sync_admin layout, with two CardViews, an email field, a code
 * field, their buttons and a loading overlay, to non-null fields under a FrameLayout root. inflate
 * creates the tree and passes it to bind. bind checks all twelve ids in a fixed order and throws a
 * NullPointerException naming the first one that is missing.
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
 * Can be built only by bind, because the constructor is private, so each field holds a view found
 * in the tree.
 */
public final class ActivitySyncAdminBinding implements ViewBinding {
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
  public final FrameLayout loadingOverlay;

  @NonNull
  public final TextView tvChangeEmail;

  @NonNull
  public final TextView tvCodeSentMessage;

  @NonNull
  public final TextView tvLoadingMessage;

  @NonNull
  public final TextView tvResendCode;

  /**
   * Stores each view that bind found, in the same order as the arguments of the return call at the
   * end of bind.
   */
  private ActivitySyncAdminBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnBack,
      @NonNull MaterialButton btnConfirmCode, @NonNull MaterialButton btnVerifyEmail,
      @NonNull CardView cardStep1, @NonNull CardView cardStep2, @NonNull EditText etCode,
      @NonNull EditText etEmail, @NonNull FrameLayout loadingOverlay,
      @NonNull TextView tvChangeEmail, @NonNull TextView tvCodeSentMessage,
      @NonNull TextView tvLoadingMessage, @NonNull TextView tvResendCode) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnConfirmCode = btnConfirmCode;
    this.btnVerifyEmail = btnVerifyEmail;
    this.cardStep1 = cardStep1;
    this.cardStep2 = cardStep2;
    this.etCode = etCode;
    this.etEmail = etEmail;
    this.loadingOverlay = loadingOverlay;
    this.tvChangeEmail = tvChangeEmail;
    this.tvCodeSentMessage = tvCodeSentMessage;
    this.tvLoadingMessage = tvLoadingMessage;
    this.tvResendCode = tvResendCode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySyncAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is then called on it
   * directly.
   */
  @NonNull
  public static ActivitySyncAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the returned view is the layout root that bind will
    // cast, and a non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_sync_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires all twelve ids under rootView; the constructor runs only when every lookup has found
   * a view.
   */
  @NonNull
  public static ActivitySyncAdminBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first null result breaks out of this block with id still set to that view's id, so if
    // etCode and tvResendCode are both missing, only etCode is reported.
    missingId: {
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

      // Reached only after all twelve lookups succeed; the root must be a FrameLayout or the cast
      // throws.
      return new ActivitySyncAdminBinding((FrameLayout) rootView, btnBack, btnConfirmCode,
          btnVerifyEmail, cardStep1, cardStep2, etCode, etEmail, loadingOverlay, tvChangeEmail,
          tvCodeSentMessage, tvLoadingMessage, tvResendCode);
    }
    // Turns the failed id into its package:type/entry name, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
