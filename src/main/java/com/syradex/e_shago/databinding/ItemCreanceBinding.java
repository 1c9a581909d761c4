/*
 * Wraps the item_creance layout in a binding that holds its card root, a MaterialButton, a
 * progress bar and ten text views. A caller inflates the layout through inflate or hands an
 * existing root to bind. bind locates each child by id and raises a NullPointerException naming
 * the first one absent; otherwise it calls the private constructor. Every field is final and set
 * once there, and cardCreance is the root card itself rather than a child.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.syradex.e_shago.R;

public final class ItemCreanceBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnVersement;

  /**
   * Holds the same object as rootView, because bind assigns the cast root here; changes to it
   * apply to the whole item card.
   */
  @NonNull
  public final MaterialCardView cardCreance;

  @NonNull
  public final ProgressBar progressBarRecouvrement;

  @NonNull
  public final TextView tvClientNom;

  @NonNull
  public final TextView tvClientTelephone;

  @NonNull
  public final TextView tvCodeCreance;

  @NonNull
  public final TextView tvDateCreation;

  @NonNull
  public final TextView tvMontantInitial;

  @NonNull
  public final TextView tvMontantRestant;

  @NonNull
  public final TextView tvMontantVerse;

  @NonNull
  public final TextView tvProgressPourcent;

  @NonNull
  public final TextView tvStatut;

  @NonNull
  public final TextView tvTypeCreance;

  private ItemCreanceBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnVersement, @NonNull MaterialCardView cardCreance,
      @NonNull ProgressBar progressBarRecouvrement, @NonNull TextView tvClientNom,
      @NonNull TextView tvClientTelephone, @NonNull TextView tvCodeCreance,
      @NonNull TextView tvDateCreation, @NonNull TextView tvMontantInitial,
      @NonNull TextView tvMontantRestant, @NonNull TextView tvMontantVerse,
      @NonNull TextView tvProgressPourcent, @NonNull TextView tvStatut,
      @NonNull TextView tvTypeCreance) {
    this.rootView = rootView;
    this.btnVersement = btnVersement;
    this.cardCreance = cardCreance;
    this.progressBarRecouvrement = progressBarRecouvrement;
    this.tvClientNom = tvClientNom;
    this.tvClientTelephone = tvClientTelephone;
    this.tvCodeCreance = tvCodeCreance;
    this.tvDateCreation = tvDateCreation;
    this.tvMontantInitial = tvMontantInitial;
    this.tvMontantRestant = tvMontantRestant;
    this.tvMontantVerse = tvMontantVerse;
    this.tvProgressPourcent = tvProgressPourcent;
    this.tvStatut = tvStatut;
    this.tvTypeCreance = tvTypeCreance;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attaching, so the returned root
    // carries no layout params created for a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root that bind needs rather than the
    // parent; parent only shapes layout params. addView runs afterwards and needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_creance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before every lookup, so after a break it still holds the id that was not
    // found. Checks run in the order written and stop at the first miss.
    missingId: {
      id = R.id.btnVersement;
      // btnVersement is looked up before the root is cast, so a root without this button reports
      // the missing id even if the root is not a MaterialCardView.
      MaterialButton btnVersement = ViewBindings.findChildViewById(rootView, id);
      if (btnVersement == null) {
        break missingId;
      }

      // The cast runs only after btnVersement was found; a root of another type then fails here
      // with ClassCastException.
      MaterialCardView cardCreance = (MaterialCardView) rootView;

      id = R.id.progressBarRecouvrement;
      // findChildViewById returns a generic type that is cast on assignment, so a view with this
      // id that is not a ProgressBar throws ClassCastException rather than reaching the null
      // check.
      ProgressBar progressBarRecouvrement = ViewBindings.findChildViewById(rootView, id);
      if (progressBarRecouvrement == null) {
        break missingId;
      }

      id = R.id.tvClientNom;
      TextView tvClientNom = ViewBindings.findChildViewById(rootView, id);
      if (tvClientNom == null) {
        break missingId;
      }

      id = R.id.tvClientTelephone;
      TextView tvClientTelephone = ViewBindings.findChildViewById(rootView, id);
      if (tvClientTelephone == null) {
        break missingId;
      }

      id = R.id.tvCodeCreance;
      TextView tvCodeCreance = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeCreance == null) {
        break missingId;
      }

      id = R.id.tvDateCreation;
      TextView tvDateCreation = ViewBindings.findChildViewById(rootView, id);
      if (tvDateCreation == null) {
        break missingId;
      }

      id = R.id.tvMontantInitial;
      TextView tvMontantInitial = ViewBindings.findChildViewById(rootView, id);
      if (tvMontantInitial == null) {
        break missingId;
      }

      id = R.id.tvMontantRestant;
      TextView tvMontantRestant = ViewBindings.findChildViewById(rootView, id);
      if (tvMontantRestant == null) {
        break missingId;
      }

      id = R.id.tvMontantVerse;
      TextView tvMontantVerse = ViewBindings.findChildViewById(rootView, id);
      if (tvMontantVerse == null) {
        break missingId;
      }

      id = R.id.tvProgressPourcent;
      TextView tvProgressPourcent = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressPourcent == null) {
        break missingId;
      }

      id = R.id.tvStatut;
      TextView tvStatut = ViewBindings.findChildViewById(rootView, id);
      if (tvStatut == null) {
        break missingId;
      }

      id = R.id.tvTypeCreance;
      TextView tvTypeCreance = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeCreance == null) {
        break missingId;
      }

      return new ItemCreanceBinding((MaterialCardView) rootView, btnVersement, cardCreance,
          progressBarRecouvrement, tvClientNom, tvClientTelephone, tvCodeCreance, tvDateCreation,
          tvMontantInitial, tvMontantRestant, tvMontantVerse, tvProgressPourcent, tvStatut,
          tvTypeCreance);
    }
    // getResourceName maps the int id back to its package:type/entry name. For example, a layout
    // without tvDateCreation but with all the earlier views yields a message ending in
    // id/tvDateCreation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
