/*
 * Binds the dialog_projets_jour layout, a LinearLayout root with a close MaterialButton, a
 * LinearLayout container and a date TextView. Both inflate overloads delegate to bind, which
 * fetches the three children by id and throws if any is absent. Only a fully resolved binding is
 * ever built.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syradex.e_shago.R;

public final class DialogProjetsJourBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnFermer;

  @NonNull
  public final LinearLayout projetsContainer;

  @NonNull
  public final TextView tvDate;

  private DialogProjetsJourBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnFermer, @NonNull LinearLayout projetsContainer,
      @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.btnFermer = btnFermer;
    this.projetsContainer = projetsContainer;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProjetsJourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProjetsJourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred so that the value returned is the inflated root and not the parent. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_projets_jour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProjetsJourBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a null result leaves the block with the
    // first missing id, checked in the order btnFermer, projetsContainer, tvDate.
    missingId: {
      id = R.id.btnFermer;
      MaterialButton btnFermer = ViewBindings.findChildViewById(rootView, id);
      if (btnFermer == null) {
        break missingId;
      }

      id = R.id.projetsContainer;
      LinearLayout projetsContainer = ViewBindings.findChildViewById(rootView, id);
      if (projetsContainer == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // bind requires rootView to be a LinearLayout; another root type fails on this cast.
      return new DialogProjetsJourBinding((LinearLayout) rootView, btnFermer, projetsContainer,
          tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
