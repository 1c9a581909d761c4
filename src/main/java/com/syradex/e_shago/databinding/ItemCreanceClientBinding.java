/*
 * Gives typed access to the views of the item_creance_client layout, whose root is a
 * MaterialCardView holding five buttons, a progress bar and seven TextViews. Callers either
 * inflate the layout with one of the two inflate methods or pass an already inflated view to bind.
 * Both paths end in bind, which finds each required child by ID and stops at the first one it
 * cannot find, throwing an exception that gives that view's resource name. Every field is final
 * and set once in the private constructor, so a binding stays tied to the view tree it was built
 * from.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.syradex.e_shago.R;

public final class ItemCreanceClientBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnAnnuler;

  @NonNull
  public final ImageButton btnEdit;

  @NonNull
  public final MaterialButton btnImprimer;

  @NonNull
  public final MaterialButton btnVersement;

  @NonNull
  public final MaterialButton btnVoirProduits;

  /**
   * Not found by ID: bind assigns the root itself, so this field and getRoot return the same card.
   */
  @NonNull
  public final MaterialCardView cardCreance;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCodeCreance;

  @NonNull
  public final TextView tvDateCreation;

  @NonNull
  public final TextView tvDateEcheance;

  @NonNull
  public final TextView tvMontantInitial;

  @NonNull
  public final TextView tvMontantRestant;

  @NonNull
  public final TextView tvStatut;

  @NonNull
  public final TextView tvTypeCreance;

  /**
   * Private, so instances come only from bind, after it has checked that every argument is
   * non-null.
   */
  private ItemCreanceClientBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnAnnuler, @NonNull ImageButton btnEdit,
      @NonNull MaterialButton btnImprimer, @NonNull MaterialButton btnVersement,
      @NonNull MaterialButton btnVoirProduits, @NonNull MaterialCardView cardCreance,
      @NonNull ProgressBar progressBar, @NonNull TextView tvCodeCreance,
      @NonNull TextView tvDateCreation, @NonNull TextView tvDateEcheance,
      @NonNull TextView tvMontantInitial, @NonNull TextView tvMontantRestant,
      @NonNull TextView tvStatut, @NonNull TextView tvTypeCreance) {
    this.rootView = rootView;
    this.btnAnnuler = btnAnnuler;
    this.btnEdit = btnEdit;
    this.btnImprimer = btnImprimer;
    this.btnVersement = btnVersement;
    this.btnVoirProduits = btnVoirProduits;
    this.cardCreance = cardCreance;
    this.progressBar = progressBar;
    this.tvCodeCreance = tvCodeCreance;
    this.tvDateCreation = tvDateCreation;
    this.tvDateEcheance = tvDateEcheance;
    this.tvMontantInitial = tvMontantInitial;
    this.tvMontantRestant = tvMontantRestant;
    this.tvStatut = tvStatut;
    this.tvTypeCreance = tvTypeCreance;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container layout params are applied and the root is attached
   * nowhere. It delegates to the three-argument form with null and false.
   */
  @NonNull
  public static ItemCreanceClientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreanceClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so it always returns the layout root rather than the
    // parent, while a non-null parent still supplies layout params. Attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.item_creance_client, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreanceClientBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID of the view that was missing.
    int id;
    // A failed lookup breaks out of this labeled block to the error path below, and full success
    // returns from inside it. The code after the block therefore runs only on failure.
    missingId: {
      id = R.id.btnAnnuler;
      MaterialButton btnAnnuler = ViewBindings.findChildViewById(rootView, id);
      if (btnAnnuler == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      ImageButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnImprimer;
      MaterialButton btnImprimer = ViewBindings.findChildViewById(rootView, id);
      if (btnImprimer == null) {
        break missingId;
      }

      id = R.id.btnVersement;
      MaterialButton btnVersement = ViewBindings.findChildViewById(rootView, id);
      if (btnVersement == null) {
        break missingId;
      }

      id = R.id.btnVoirProduits;
      MaterialButton btnVoirProduits = ViewBindings.findChildViewById(rootView, id);
      if (btnVoirProduits == null) {
        break missingId;
      }

      // The card is the root view itself, so no lookup is needed. The cast throws
      // ClassCastException if bind is given a root of another type.
      MaterialCardView cardCreance = (MaterialCardView) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      id = R.id.tvDateEcheance;
      TextView tvDateEcheance = ViewBindings.findChildViewById(rootView, id);
      if (tvDateEcheance == null) {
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

      // Reached only when all twelve lookups above found a view.
      return new ItemCreanceClientBinding((MaterialCardView) rootView, btnAnnuler, btnEdit,
          btnImprimer, btnVersement, btnVoirProduits, cardCreance, progressBar, tvCodeCreance,
          tvDateCreation, tvDateEcheance, tvMontantInitial, tvMontantRestant, tvStatut,
          tvTypeCreance);
    }
    // Turns the numeric ID into its full resource name, so the message names the view. Only the
    // first missing view in lookup order is reported, even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
