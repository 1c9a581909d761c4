/*
 * Binds the three buttons of the dialog_type_creance layout, whose root is a LinearLayout, to
 * typed final fields. Both inflate methods end in bind, which builds an instance only when all
 * three buttons are found and otherwise throws a NullPointerException naming the first missing id.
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

import com.google.android.material.button.MaterialButton;
import com.syradex.e_shago.R;

public final class DialogTypeCreanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like the other fields, set once by the constructor and never null on an instance built by
   * bind.
   */
  @NonNull
  public final MaterialButton btnAnnuler;

  @NonNull
  public final MaterialButton btnCreanceFacture;

  @NonNull
  public final MaterialButton btnCreanceSimple;

  private DialogTypeCreanceBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAnnuler, @NonNull MaterialButton btnCreanceFacture,
      @NonNull MaterialButton btnCreanceSimple) {
    this.rootView = rootView;
    this.btnAnnuler = btnAnnuler;
    this.btnCreanceFacture = btnCreanceFacture;
    this.btnCreanceSimple = btnCreanceSimple;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTypeCreanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static DialogTypeCreanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's root, which is the view bind
    // needs; attaching happens afterwards.
    View root = inflater.inflate(R.layout.dialog_type_creance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTypeCreanceBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Lookups run btnAnnuler, btnCreanceFacture, then btnCreanceSimple. If the last two are both
    // absent, id stops at btnCreanceFacture and only that id is reported.
    missingId: {
      id = R.id.btnAnnuler;
      MaterialButton btnAnnuler = ViewBindings.findChildViewById(rootView, id);
      if (btnAnnuler == null) {
        break missingId;
      }

      id = R.id.btnCreanceFacture;
      MaterialButton btnCreanceFacture = ViewBindings.findChildViewById(rootView, id);
      if (btnCreanceFacture == null) {
        break missingId;
      }

      id = R.id.btnCreanceSimple;
      MaterialButton btnCreanceSimple = ViewBindings.findChildViewById(rootView, id);
      if (btnCreanceSimple == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, and it runs only after all three
      // lookups returned non-null.
      return new DialogTypeCreanceBinding((LinearLayout) rootView, btnAnnuler, btnCreanceFacture,
          btnCreanceSimple);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
