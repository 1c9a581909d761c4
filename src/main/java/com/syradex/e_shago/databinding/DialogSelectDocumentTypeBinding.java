/*
 * Binds a document-type selection dialog layout whose LinearLayout root holds a cancel button and
 * four selectable LinearLayout cards. Both inflate methods end in bind, which resolves the five
 * children in a fixed order. bind builds the binding only when all five are present and otherwise
 * throws a NullPointerException naming the first missing ID.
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

public final class DialogSelectDocumentTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public fields are final and assigned once, so each binding keeps the views found when it was
   * bound.
   */
  @NonNull
  public final MaterialButton btnCancelNewDoc;

  @NonNull
  public final LinearLayout cardSelectCommande;

  @NonNull
  public final LinearLayout cardSelectDevis;

  @NonNull
  public final LinearLayout cardSelectLivraison;

  @NonNull
  public final LinearLayout cardSelectProforma;

  private DialogSelectDocumentTypeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCancelNewDoc, @NonNull LinearLayout cardSelectCommande,
      @NonNull LinearLayout cardSelectDevis, @NonNull LinearLayout cardSelectLivraison,
      @NonNull LinearLayout cardSelectProforma) {
    this.rootView = rootView;
    this.btnCancelNewDoc = btnCancelNewDoc;
    this.cardSelectCommande = cardSelectCommande;
    this.cardSelectDevis = cardSelectDevis;
    this.cardSelectLivraison = cardSelectLivraison;
    this.cardSelectProforma = cardSelectProforma;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectDocumentTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root is created without parent layout
    // parameters and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectDocumentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the call returns the inflated root itself; attachment is handled by
    // the next step.
    View root = inflater.inflate(R.layout.dialog_select_document_type, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectDocumentTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Each step first stores the ID in id, then looks it up, so on a break id names exactly the
      // view that failed.
      id = R.id.btnCancelNewDoc;
      MaterialButton btnCancelNewDoc = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelNewDoc == null) {
        break missingId;
      }

      id = R.id.cardSelectCommande;
      LinearLayout cardSelectCommande = ViewBindings.findChildViewById(rootView, id);
      if (cardSelectCommande == null) {
        break missingId;
      }

      id = R.id.cardSelectDevis;
      LinearLayout cardSelectDevis = ViewBindings.findChildViewById(rootView, id);
      if (cardSelectDevis == null) {
        break missingId;
      }

      id = R.id.cardSelectLivraison;
      LinearLayout cardSelectLivraison = ViewBindings.findChildViewById(rootView, id);
      if (cardSelectLivraison == null) {
        break missingId;
      }

      id = R.id.cardSelectProforma;
      LinearLayout cardSelectProforma = ViewBindings.findChildViewById(rootView, id);
      if (cardSelectProforma == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new DialogSelectDocumentTypeBinding((LinearLayout) rootView, btnCancelNewDoc,
          cardSelectCommande, cardSelectDevis, cardSelectLivraison, cardSelectProforma);
    }
    // For a missing cardSelectDevis the message ends with id/cardSelectDevis, since
    // getResourceName returns a package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
