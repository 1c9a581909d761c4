/*
 * Binds the project card layout: a MaterialCardView root and fourteen child views, kept in public
 * final fields for the code that fills the card. inflate builds the layout and passes the new tree
 * to bind, and bind can also be called alone on a tree inflated elsewhere. Lookups run in
 * declaration order, and the first missing id aborts the whole bind with an exception, so a
 * constructed binding always holds every view.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.syradex.e_shago.R;

public final class ItemProjetBinding implements ViewBinding {
  /**
   * getRoot returns this with the MaterialCardView type, narrowing the View required by
   * ViewBinding.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView btnMenu;

  @NonNull
  public final LinearLayout layoutDetails;

  @NonNull
  public final LinearLayout layoutProgression;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCategorieIcon;

  @NonNull
  public final TextView tvDates;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvLieu;

  @NonNull
  public final TextView tvPriorite;

  @NonNull
  public final TextView tvProgression;

  @NonNull
  public final TextView tvResponsable;

  @NonNull
  public final TextView tvStatut;

  @NonNull
  public final TextView tvTitre;

  /**
   * Typed as plain View, so any kind of view with this id satisfies the lookup.
   */
  @NonNull
  public final View viewCouleur;

  /**
   * Only bind calls this, and only after each of the fourteen arguments was found non-null.
   */
  private ItemProjetBinding(@NonNull MaterialCardView rootView, @NonNull ImageView btnMenu,
      @NonNull LinearLayout layoutDetails, @NonNull LinearLayout layoutProgression,
      @NonNull ProgressBar progressBar, @NonNull TextView tvCategorieIcon,
      @NonNull TextView tvDates, @NonNull TextView tvDescription, @NonNull TextView tvLieu,
      @NonNull TextView tvPriorite, @NonNull TextView tvProgression, @NonNull TextView tvResponsable,
      @NonNull TextView tvStatut, @NonNull TextView tvTitre, @NonNull View viewCouleur) {
    this.rootView = rootView;
    this.btnMenu = btnMenu;
    this.layoutDetails = layoutDetails;
    this.layoutProgression = layoutProgression;
    this.progressBar = progressBar;
    this.tvCategorieIcon = tvCategorieIcon;
    this.tvDates = tvDates;
    this.tvDescription = tvDescription;
    this.tvLieu = tvLieu;
    this.tvPriorite = tvPriorite;
    this.tvProgression = tvProgression;
    this.tvResponsable = tvResponsable;
    this.tvStatut = tvStatut;
    this.tvTitre = tvTitre;
    this.viewCouleur = viewCouleur;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProjetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProjetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because a true value would make inflate return parent instead of
    // the card, and bind would then look for the children under the wrong view. parent still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.item_projet, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProjetBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id.
    int id;
    // id is assigned before every lookup, so breaking out leaves it set to the view that failed,
    // and later views are not checked.
    missingId: {
      id = R.id.btnMenu;
      // findChildViewById is generic and its result is cast on assignment. A view whose id matches
      // but whose class is not ImageView therefore throws ClassCastException here, rather than
      // being reported as missing.
      ImageView btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.layoutDetails;
      LinearLayout layoutDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetails == null) {
        break missingId;
      }

      id = R.id.layoutProgression;
      LinearLayout layoutProgression = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgression == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvCategorieIcon;
      TextView tvCategorieIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvCategorieIcon == null) {
        break missingId;
      }

      id = R.id.tvDates;
      TextView tvDates = ViewBindings.findChildViewById(rootView, id);
      if (tvDates == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvLieu;
      TextView tvLieu = ViewBindings.findChildViewById(rootView, id);
      if (tvLieu == null) {
        break missingId;
      }

      id = R.id.tvPriorite;
      TextView tvPriorite = ViewBindings.findChildViewById(rootView, id);
      if (tvPriorite == null) {
        break missingId;
      }

      id = R.id.tvProgression;
      TextView tvProgression = ViewBindings.findChildViewById(rootView, id);
      if (tvProgression == null) {
        break missingId;
      }

      id = R.id.tvResponsable;
      TextView tvResponsable = ViewBindings.findChildViewById(rootView, id);
      if (tvResponsable == null) {
        break missingId;
      }

      id = R.id.tvStatut;
      TextView tvStatut = ViewBindings.findChildViewById(rootView, id);
      if (tvStatut == null) {
        break missingId;
      }

      id = R.id.tvTitre;
      TextView tvTitre = ViewBindings.findChildViewById(rootView, id);
      if (tvTitre == null) {
        break missingId;
      }

      id = R.id.viewCouleur;
      View viewCouleur = ViewBindings.findChildViewById(rootView, id);
      if (viewCouleur == null) {
        break missingId;
      }

      // Runs only when all fourteen views were found. A root element that is not a
      // MaterialCardView makes this cast throw ClassCastException.
      return new ItemProjetBinding((MaterialCardView) rootView, btnMenu, layoutDetails,
          layoutProgression, progressBar, tvCategorieIcon, tvDates, tvDescription, tvLieu,
          tvPriorite, tvProgression, tvResponsable, tvStatut, tvTitre, viewCouleur);
    }
    // Example: if tvDates is absent while the five views before it were found, id holds
    // R.id.tvDates and the message ends with that id's full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
