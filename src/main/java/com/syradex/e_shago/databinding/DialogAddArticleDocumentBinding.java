/*
 * Holds typed references to the views of the dialog_add_article_document layout, so callers can
 * reach its two buttons, four text inputs and one label without doing their own lookups. Each
 * inflate overload creates the layout and passes its root to bind. bind finds all seven child
 * views by id in a fixed order and builds the instance only when every one of them is present. The
 * fields are final and set once, so an instance never changes after bind returns.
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
import com.google.android.material.textfield.TextInputEditText;
import com.syradex.e_shago.R;

public final class DialogAddArticleDocumentBinding implements ViewBinding {
  /**
   * The layout's own root, returned by getRoot. It is the view bind received, not a view found by
   * id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAjouter;

  @NonNull
  public final MaterialButton btnAnnuler;

  @NonNull
  public final TextInputEditText etDesignation;

  @NonNull
  public final TextInputEditText etPrixUnitaire;

  @NonNull
  public final TextInputEditText etQuantite;

  @NonNull
  public final TextInputEditText etUnite;

  @NonNull
  public final TextView tvMontantCalcule;

  /**
   * Private, so instances come only from bind, and only after every lookup has returned a non-null
   * view.
   */
  private DialogAddArticleDocumentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAjouter, @NonNull MaterialButton btnAnnuler,
      @NonNull TextInputEditText etDesignation, @NonNull TextInputEditText etPrixUnitaire,
      @NonNull TextInputEditText etQuantite, @NonNull TextInputEditText etUnite,
      @NonNull TextView tvMontantCalcule) {
    this.rootView = rootView;
    this.btnAjouter = btnAjouter;
    this.btnAnnuler = btnAnnuler;
    this.etDesignation = etDesignation;
    this.etPrixUnitaire = etPrixUnitaire;
    this.etQuantite = etQuantite;
    this.etUnite = etUnite;
    this.tvMontantCalcule = tvMontantCalcule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddArticleDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and stays detached, so the
    // caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddArticleDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the call returns the layout root rather than the
    // parent, which is what bind needs. A given parent still supplies layout params, and attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.dialog_add_article_document, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddArticleDocumentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the one to report.
    int id;
    missingId: {
      id = R.id.btnAjouter;
      MaterialButton btnAjouter = ViewBindings.findChildViewById(rootView, id);
      if (btnAjouter == null) {
        break missingId;
      }

      id = R.id.btnAnnuler;
      MaterialButton btnAnnuler = ViewBindings.findChildViewById(rootView, id);
      if (btnAnnuler == null) {
        break missingId;
      }

      id = R.id.etDesignation;
      TextInputEditText etDesignation = ViewBindings.findChildViewById(rootView, id);
      if (etDesignation == null) {
        break missingId;
      }

      id = R.id.etPrixUnitaire;
      TextInputEditText etPrixUnitaire = ViewBindings.findChildViewById(rootView, id);
      if (etPrixUnitaire == null) {
        break missingId;
      }

      id = R.id.etQuantite;
      TextInputEditText etQuantite = ViewBindings.findChildViewById(rootView, id);
      if (etQuantite == null) {
        break missingId;
      }

      id = R.id.etUnite;
      TextInputEditText etUnite = ViewBindings.findChildViewById(rootView, id);
      if (etUnite == null) {
        break missingId;
      }

      id = R.id.tvMontantCalcule;
      TextView tvMontantCalcule = ViewBindings.findChildViewById(rootView, id);
      if (tvMontantCalcule == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout. A view of another type can pass every
      // lookup and still fail here with ClassCastException.
      return new DialogAddArticleDocumentBinding((LinearLayout) rootView, btnAjouter, btnAnnuler,
          etDesignation, etPrixUnitaire, etQuantite, etUnite, tvMontantCalcule);
    }
    // Turns the int id into its full resource name for the message. For example, if only
    // etQuantite is absent, the four lookups before it succeed, id holds R.id.etQuantite, and that
    // name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
