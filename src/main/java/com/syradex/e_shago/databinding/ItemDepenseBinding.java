/*
 * Holds typed references into the item_depense layout, a CardView root with a menu icon, a
 * selection checkbox, a second icon, two plain Views and seven TextViews. Views come in only
 * through bind, called directly or after inflate. bind finds thirteen children by ID, reuses the
 * root as cardRoot, and throws a NullPointerException naming the first child it cannot find. Once
 * a binding exists, every field is final and non-null, so code using it needs no null checks on
 * these views.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syradex.e_shago.R;

public final class ItemDepenseBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot. It is the same object as cardRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView btnMenu;

  /**
   * Not searched for: bind assigns the root directly, so cardRoot and getRoot refer to one card.
   */
  @NonNull
  public final CardView cardRoot;

  @NonNull
  public final CheckBox cbSelect;

  /**
   * Typed as a plain View, so callers get only View methods, and bind accepts a view of any class
   * under this ID.
   */
  @NonNull
  public final View colorIndicator;

  @NonNull
  public final ImageView ivPlanifiee;

  /**
   * Also a plain View, with the same loose typing as colorIndicator.
   */
  @NonNull
  public final View selectionOverlay;

  @NonNull
  public final TextView tvBeneficiaire;

  @NonNull
  public final TextView tvCategorie;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvModePaiement;

  @NonNull
  public final TextView tvMontant;

  @NonNull
  public final TextView tvPiecesCount;

  @NonNull
  public final TextView tvStatut;

  @NonNull
  public final TextView tvTitre;

  /**
   * Private, so every instance comes from bind with all arguments already checked.
   */
  private ItemDepenseBinding(@NonNull CardView rootView, @NonNull ImageView btnMenu,
      @NonNull CardView cardRoot, @NonNull CheckBox cbSelect, @NonNull View colorIndicator,
      @NonNull ImageView ivPlanifiee, @NonNull View selectionOverlay,
      @NonNull TextView tvBeneficiaire, @NonNull TextView tvCategorie, @NonNull TextView tvDate,
      @NonNull TextView tvModePaiement, @NonNull TextView tvMontant,
      @NonNull TextView tvPiecesCount, @NonNull TextView tvStatut, @NonNull TextView tvTitre) {
    this.rootView = rootView;
    this.btnMenu = btnMenu;
    this.cardRoot = cardRoot;
    this.cbSelect = cbSelect;
    this.colorIndicator = colorIndicator;
    this.ivPlanifiee = ivPlanifiee;
    this.selectionOverlay = selectionOverlay;
    this.tvBeneficiaire = tvBeneficiaire;
    this.tvCategorie = tvCategorie;
    this.tvDate = tvDate;
    this.tvModePaiement = tvModePaiement;
    this.tvMontant = tvMontant;
    this.tvPiecesCount = tvPiecesCount;
    this.tvStatut = tvStatut;
    this.tvTitre = tvTitre;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDepenseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDepenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so this always returns the layout root. Attaching, when
    // requested, is done below and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_depense, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDepenseBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break out of this block carries the missing view's ID to the
    // throw. The return inside the block runs only when every lookup succeeded.
    missingId: {
      id = R.id.btnMenu;
      ImageView btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      // The root doubles as cardRoot. The cast throws ClassCastException if the root is not a
      // CardView.
      CardView cardRoot = (CardView) rootView;

      id = R.id.cbSelect;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.colorIndicator;
      // Looked up as a View, so any view with this ID passes the null check.
      View colorIndicator = ViewBindings.findChildViewById(rootView, id);
      if (colorIndicator == null) {
        break missingId;
      }

      id = R.id.ivPlanifiee;
      ImageView ivPlanifiee = ViewBindings.findChildViewById(rootView, id);
      if (ivPlanifiee == null) {
        break missingId;
      }

      id = R.id.selectionOverlay;
      View selectionOverlay = ViewBindings.findChildViewById(rootView, id);
      if (selectionOverlay == null) {
        break missingId;
      }

      id = R.id.tvBeneficiaire;
      TextView tvBeneficiaire = ViewBindings.findChildViewById(rootView, id);
      if (tvBeneficiaire == null) {
        break missingId;
      }

      id = R.id.tvCategorie;
      TextView tvCategorie = ViewBindings.findChildViewById(rootView, id);
      if (tvCategorie == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvModePaiement;
      TextView tvModePaiement = ViewBindings.findChildViewById(rootView, id);
      if (tvModePaiement == null) {
        break missingId;
      }

      id = R.id.tvMontant;
      TextView tvMontant = ViewBindings.findChildViewById(rootView, id);
      if (tvMontant == null) {
        break missingId;
      }

      id = R.id.tvPiecesCount;
      TextView tvPiecesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPiecesCount == null) {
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

      // Passes the root twice, once as the private rootView and once as the public cardRoot.
      return new ItemDepenseBinding((CardView) rootView, btnMenu, cardRoot, cbSelect, colorIndicator,
          ivPlanifiee, selectionOverlay, tvBeneficiaire, tvCategorie, tvDate, tvModePaiement,
          tvMontant, tvPiecesCount, tvStatut, tvTitre);
    }
    // Converts the ID to its resource name for the message. Later missing views are not reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
