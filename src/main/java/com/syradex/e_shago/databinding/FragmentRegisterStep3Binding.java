/*
 * Holds typed references into the third registration step's ScrollView layout: three EditText
 * fields, a CheckBox, two ImageViews, a ProgressBar, a FrameLayout and a TextView. The static
 * inflate methods build the view tree and pass its root to bind. bind finds all nine children by
 * id before it constructs the binding. Any absent child aborts the whole bind with an exception,
 * so a partly filled instance never exists. getRoot returns the same ScrollView that bind
 * received.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syradex.e_shago.R;

public final class FragmentRegisterStep3Binding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, which narrows the ViewBinding
   * return type to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox cbPrivacyPolicy;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etLogin;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivToggleConfirmPassword;

  @NonNull
  public final ImageView ivTogglePassword;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final TextView tvViewPrivacyPolicy;

  /**
   * Called only from bind after all nine lookups succeed; the fields are final, so the references
   * never change once set.
   */
  private FragmentRegisterStep3Binding(@NonNull ScrollView rootView,
      @NonNull CheckBox cbPrivacyPolicy, @NonNull EditText etConfirmPassword,
      @NonNull EditText etLogin, @NonNull EditText etPassword,
      @NonNull ImageView ivToggleConfirmPassword, @NonNull ImageView ivTogglePassword,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout progressContainer,
      @NonNull TextView tvViewPrivacyPolicy) {
    this.rootView = rootView;
    this.cbPrivacyPolicy = cbPrivacyPolicy;
    this.etConfirmPassword = etConfirmPassword;
    this.etLogin = etLogin;
    this.etPassword = etPassword;
    this.ivToggleConfirmPassword = ivToggleConfirmPassword;
    this.ivTogglePassword = ivTogglePassword;
    this.progressBar = progressBar;
    this.progressContainer = progressContainer;
    this.tvViewPrivacyPolicy = tvViewPrivacyPolicy;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterStep3Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller decides later where
    // getRoot is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_register_step3, parent, false);
    // Attachment is done by hand so the method can return a binding for the inflated root in both
    // cases; with attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterStep3Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view so its id can be reported.
    int id;
    missingId: {
      // Nine lookups follow in alphabetical field order. The first that returns null ends the
      // block, and id then names that view.
      id = R.id.cbPrivacyPolicy;
      CheckBox cbPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (cbPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.etConfirmPassword;
      EditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.etLogin;
      EditText etLogin = ViewBindings.findChildViewById(rootView, id);
      if (etLogin == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.ivToggleConfirmPassword;
      ImageView ivToggleConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivToggleConfirmPassword == null) {
        break missingId;
      }

      id = R.id.ivTogglePassword;
      ImageView ivTogglePassword = ViewBindings.findChildViewById(rootView, id);
      if (ivTogglePassword == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.tvViewPrivacyPolicy;
      TextView tvViewPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvViewPrivacyPolicy == null) {
        break missingId;
      }

      // The ScrollView cast is reached only once every lookup succeeds, so a layout whose root is
      // another type still reports missing children first.
      return new FragmentRegisterStep3Binding((ScrollView) rootView, cbPrivacyPolicy,
          etConfirmPassword, etLogin, etPassword, ivToggleConfirmPassword, ivTogglePassword,
          progressBar, progressContainer, tvViewPrivacyPolicy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, which matches the @NonNull contract on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
