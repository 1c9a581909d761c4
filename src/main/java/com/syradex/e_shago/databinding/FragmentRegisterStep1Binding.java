/*
 * Wraps an inflated registration-step layout whose root is a ScrollView and hands out typed
 * references to its three EditText fields and one TextView. Both inflate overloads lead into bind,
 * which finds every required child by id. It then either builds the instance through the private
 * constructor or throws, naming the first view it could not find.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syradex.e_shago.R;

public final class FragmentRegisterStep1Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etNomPrenom;

  @NonNull
  public final EditText etTel;

  @NonNull
  public final TextView tvLogin;

  private FragmentRegisterStep1Binding(@NonNull ScrollView rootView, @NonNull EditText etEmail,
      @NonNull EditText etNomPrenom, @NonNull EditText etTel, @NonNull TextView tvLogin) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.etNomPrenom = etNomPrenom;
    this.etTel = etTel;
    this.tvLogin = tvLogin;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the new root rather than parent,
    // while a non-null parent still supplies layout params. A true attachToParent needs a non-null
    // parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_register_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterStep1Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.etEmail;
      // Lookups run in field order, so when both etEmail and etTel are absent only etEmail is
      // reported.
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etNomPrenom;
      EditText etNomPrenom = ViewBindings.findChildViewById(rootView, id);
      if (etNomPrenom == null) {
        break missingId;
      }

      id = R.id.etTel;
      EditText etTel = ViewBindings.findChildViewById(rootView, id);
      if (etTel == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      // The cast runs only after all four children are found; a root that is not a ScrollView
      // throws ClassCastException here.
      return new FragmentRegisterStep1Binding((ScrollView) rootView, etEmail, etNomPrenom, etTel,
          tvLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
