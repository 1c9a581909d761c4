/*
 * Wraps the dialog_whatsapp_input layout in a holder for its two text inputs, etNom and etNumero.
 * inflate builds the view tree and passes its root to bind, which finds both inputs by id in that
 * order and creates the holder only when both exist.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.syradex.e_shago.R;

public final class DialogWhatsappInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etNom;

  @NonNull
  public final TextInputEditText etNumero;

  private DialogWhatsappInputBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etNom, @NonNull TextInputEditText etNumero) {
    this.rootView = rootView;
    this.etNom = etNom;
    this.etNumero = etNumero;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWhatsappInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWhatsappInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_whatsapp_input, parent, false);
    // Passing attachToParent as true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWhatsappInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etNom;
      TextInputEditText etNom = ViewBindings.findChildViewById(rootView, id);
      if (etNom == null) {
        break missingId;
      }

      id = R.id.etNumero;
      TextInputEditText etNumero = ViewBindings.findChildViewById(rootView, id);
      if (etNumero == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new DialogWhatsappInputBinding((LinearLayout) rootView, etNom, etNumero);
    }
    // If etNom is missing, etNumero is never searched and the message names etNom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
