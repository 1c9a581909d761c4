/*
 * Wraps the dialog_variante_selection layout in a holder of typed view references. Either inflate
 * method builds the view tree and passes its root to bind, which finds each required child by id
 * and only then creates the holder. The constructor is private, so bind is the only way to get an
 * instance, and every public field is non-null and fixed for the holder's lifetime.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syradex.e_shago.R;

public final class DialogVarianteSelectionBinding implements ViewBinding {
  /**
   * Private, and reached through getRoot, which returns it as the LinearLayout that bind cast it
   * to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCloseVarianteDialog;

  @NonNull
  public final RecyclerView rvVariantes;

  @NonNull
  public final TextView tvNoVariantes;

  @NonNull
  public final TextView tvVarianteDialogSubtitle;

  @NonNull
  public final TextView tvVarianteDialogTitle;

  private DialogVarianteSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCloseVarianteDialog, @NonNull RecyclerView rvVariantes,
      @NonNull TextView tvNoVariantes, @NonNull TextView tvVarianteDialogSubtitle,
      @NonNull TextView tvVarianteDialogTitle) {
    this.rootView = rootView;
    this.btnCloseVarianteDialog = btnCloseVarianteDialog;
    this.rvVariantes = rvVariantes;
    this.tvNoVariantes = tvNoVariantes;
    this.tvVarianteDialogSubtitle = tvVarianteDialogSubtitle;
    this.tvVarianteDialogTitle = tvVarianteDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVarianteSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVarianteSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and addView does the attaching, so bind receives
    // the same root either way. Passing attachToParent as true needs a non-null parent, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.dialog_variante_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVarianteSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching. A missing view breaks out with id still naming it,
    // and because the views are checked in field order, the first absent one is the one reported.
    missingId: {
      id = R.id.btnCloseVarianteDialog;
      ImageView btnCloseVarianteDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseVarianteDialog == null) {
        break missingId;
      }

      id = R.id.rvVariantes;
      RecyclerView rvVariantes = ViewBindings.findChildViewById(rootView, id);
      if (rvVariantes == null) {
        break missingId;
      }

      id = R.id.tvNoVariantes;
      TextView tvNoVariantes = ViewBindings.findChildViewById(rootView, id);
      if (tvNoVariantes == null) {
        break missingId;
      }

      id = R.id.tvVarianteDialogSubtitle;
      TextView tvVarianteDialogSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVarianteDialogSubtitle == null) {
        break missingId;
      }

      id = R.id.tvVarianteDialogTitle;
      TextView tvVarianteDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVarianteDialogTitle == null) {
        break missingId;
      }

      return new DialogVarianteSelectionBinding((LinearLayout) rootView, btnCloseVarianteDialog,
          rvVariantes, tvNoVariantes, tvVarianteDialogSubtitle, tvVarianteDialogTitle);
    }
    // Example: if rvVariantes is absent, id still holds R.id.rvVariantes, so the message ends with
    // its full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
