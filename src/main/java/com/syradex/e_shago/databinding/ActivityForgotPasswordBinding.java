/*
 * Builds a typed holder of the views in the forgot-password layout so callers reach them through
 * fields instead of repeated id lookups. Either inflate overload inflates that layout and hands
 * its root to bind, which looks up 17 views by id in a fixed order. The binding is built only when
 * every lookup succeeds; the first missing view aborts binding with an exception naming its id.
 * The fields are final and set once in the private constructor, so the holder never changes after
 * creation.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syradex.e_shago.R;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the passed view to FrameLayout
   * before storing it here.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is final and only assigned from a non-null lookup in bind, so callers can
   * use them without null checks.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MaterialButton btnConfirmCode;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final MaterialButton btnSendCode;

  @NonNull
  public final CardView cardStep1;

  @NonNull
  public final CardView cardStep2;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etEntrepriseEmail;

  @NonNull
  public final EditText etUserInfo;

  @NonNull
  public final ImageView ivLockStateIcon;

  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final ScrollView mainContent;

  @NonNull
  public final LinearLayout noInternetOverlay;

  @NonNull
  public final TextView tvCodeSentMessage;

  @NonNull
  public final TextView tvLoadingMessage;

  @NonNull
  public final TextView tvResendCode;

  /**
   * Private, so bind is the only way to get an instance and every argument has already passed its
   * null check.
   */
  private ActivityForgotPasswordBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnBack,
      @NonNull MaterialButton btnConfirmCode, @NonNull MaterialButton btnRetry,
      @NonNull MaterialButton btnSendCode, @NonNull CardView cardStep1, @NonNull CardView cardStep2,
      @NonNull LinearLayout contentContainer, @NonNull EditText etCode,
      @NonNull EditText etEntrepriseEmail, @NonNull EditText etUserInfo,
      @NonNull ImageView ivLockStateIcon, @NonNull FrameLayout loadingOverlay,
      @NonNull ScrollView mainContent, @NonNull LinearLayout noInternetOverlay,
      @NonNull TextView tvCodeSentMessage, @NonNull TextView tvLoadingMessage,
      @NonNull TextView tvResendCode) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnConfirmCode = btnConfirmCode;
    this.btnRetry = btnRetry;
    this.btnSendCode = btnSendCode;
    this.cardStep1 = cardStep1;
    this.cardStep2 = cardStep2;
    this.contentContainer = contentContainer;
    this.etCode = etCode;
    this.etEntrepriseEmail = etEntrepriseEmail;
    this.etUserInfo = etUserInfo;
    this.ivLockStateIcon = ivLockStateIcon;
    this.loadingOverlay = loadingOverlay;
    this.mainContent = mainContent;
    this.noInternetOverlay = noInternetOverlay;
    this.tvCodeSentMessage = tvCodeSentMessage;
    this.tvLoadingMessage = tvLoadingMessage;
    this.tvResendCode = tvResendCode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same view given to bind, which is the inflated layout root when created through
    // inflate.
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout params from any parent, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand below, because
    // LayoutInflater returns the parent rather than the layout root when it attaches, and bind
    // needs the root.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    // Precondition: attachToParent true with a null parent throws a NullPointerException at
    // addView instead of returning a binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup break straight to the exception code below,
    // skipping the constructor call. Lookups run in the order written, so only the first missing
    // view is reported even if several are absent.
    missingId: {
      id = R.id.btnBack;
      // Searches the views under rootView for the id; a null result means the layout has no view
      // with that id.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnConfirmCode;
      MaterialButton btnConfirmCode = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmCode == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btnSendCode;
      MaterialButton btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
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

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etEntrepriseEmail;
      EditText etEntrepriseEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEntrepriseEmail == null) {
        break missingId;
      }

      id = R.id.etUserInfo;
      EditText etUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (etUserInfo == null) {
        break missingId;
      }

      id = R.id.ivLockStateIcon;
      ImageView ivLockStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLockStateIcon == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.mainContent;
      ScrollView mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.noInternetOverlay;
      LinearLayout noInternetOverlay = ViewBindings.findChildViewById(rootView, id);
      if (noInternetOverlay == null) {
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

      // Reached only after all 17 lookups succeed. The cast adds a second precondition: a rootView
      // that is not a FrameLayout fails here with a ClassCastException, not the missing-view
      // message.
      return new ActivityForgotPasswordBinding((FrameLayout) rootView, btnBack, btnConfirmCode,
          btnRetry, btnSendCode, cardStep1, cardStep2, contentContainer, etCode, etEntrepriseEmail,
          etUserInfo, ivLockStateIcon, loadingOverlay, mainContent, noInternetOverlay,
          tvCodeSentMessage, tvLoadingMessage, tvResendCode);
    }
    // id still holds the value set just before the failed lookup. For example, if btnRetry is
    // absent, the first two lookups succeed, id was last set to R.id.btnRetry, and getResourceName
    // returns the full name in package:type/entry form, ending in id/btnRetry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns null; callers either get a complete binding or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
