/*
 * Wraps the item_contact_prospection layout in a binding that holds its CardView root, an
 * ImageButton, nine text views and a plain view. inflate builds the view tree and passes its root
 * to bind. bind finds each child by id under that root and calls the private constructor only when
 * all eleven are present. No public field aliases the root, so getRoot is the only way to reach
 * it.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syradex.e_shago.R;

public final class ItemContactProspectionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnMenu;

  @NonNull
  public final TextView tvEntreprise;

  @NonNull
  public final TextView tvInitiales;

  @NonNull
  public final TextView tvInteret;

  @NonNull
  public final TextView tvMontant;

  @NonNull
  public final TextView tvNom;

  @NonNull
  public final TextView tvOwner;

  @NonNull
  public final TextView tvStatut;

  @NonNull
  public final TextView tvTelephone;

  @NonNull
  public final TextView tvZone;

  /**
   * Typed as plain View, so the layout may use any view class for this id without a cast failure
   * in bind.
   */
  @NonNull
  public final View viewAvatar;

  private ItemContactProspectionBinding(@NonNull CardView rootView, @NonNull ImageButton btnMenu,
      @NonNull TextView tvEntreprise, @NonNull TextView tvInitiales, @NonNull TextView tvInteret,
      @NonNull TextView tvMontant, @NonNull TextView tvNom, @NonNull TextView tvOwner,
      @NonNull TextView tvStatut, @NonNull TextView tvTelephone, @NonNull TextView tvZone,
      @NonNull View viewAvatar) {
    this.rootView = rootView;
    this.btnMenu = btnMenu;
    this.tvEntreprise = tvEntreprise;
    this.tvInitiales = tvInitiales;
    this.tvInteret = tvInteret;
    this.tvMontant = tvMontant;
    this.tvNom = tvNom;
    this.tvOwner = tvOwner;
    this.tvStatut = tvStatut;
    this.tvTelephone = tvTelephone;
    this.tvZone = tvZone;
    this.viewAvatar = viewAvatar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactProspectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout attributes from XML have no parent to produce
    // params for, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactProspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout root, which bind casts to
    // CardView, and passing parent still lets the inflater create matching layout params. A true
    // attachToParent with a null parent throws on addView.
    View root = inflater.inflate(R.layout.item_contact_prospection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactProspectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each lookup id is set to the id sought, so a break leaves the id of the first missing
    // view for the message. For example, if btnMenu is missing, no later view is checked.
    missingId: {
      id = R.id.btnMenu;
      // Unlike the card bindings, no cast of the root happens before the lookups. A wrong root
      // type therefore surfaces only at the CardView cast in the return statement, after all
      // children are found.
      ImageButton btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.tvEntreprise;
      TextView tvEntreprise = ViewBindings.findChildViewById(rootView, id);
      if (tvEntreprise == null) {
        break missingId;
      }

      id = R.id.tvInitiales;
      TextView tvInitiales = ViewBindings.findChildViewById(rootView, id);
      if (tvInitiales == null) {
        break missingId;
      }

      id = R.id.tvInteret;
      TextView tvInteret = ViewBindings.findChildViewById(rootView, id);
      if (tvInteret == null) {
        break missingId;
      }

      id = R.id.tvMontant;
      TextView tvMontant = ViewBindings.findChildViewById(rootView, id);
      if (tvMontant == null) {
        break missingId;
      }

      id = R.id.tvNom;
      TextView tvNom = ViewBindings.findChildViewById(rootView, id);
      if (tvNom == null) {
        break missingId;
      }

      id = R.id.tvOwner;
      TextView tvOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvOwner == null) {
        break missingId;
      }

      id = R.id.tvStatut;
      TextView tvStatut = ViewBindings.findChildViewById(rootView, id);
      if (tvStatut == null) {
        break missingId;
      }

      id = R.id.tvTelephone;
      TextView tvTelephone = ViewBindings.findChildViewById(rootView, id);
      if (tvTelephone == null) {
        break missingId;
      }

      id = R.id.tvZone;
      TextView tvZone = ViewBindings.findChildViewById(rootView, id);
      if (tvZone == null) {
        break missingId;
      }

      id = R.id.viewAvatar;
      View viewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (viewAvatar == null) {
        break missingId;
      }

      return new ItemContactProspectionBinding((CardView) rootView, btnMenu, tvEntreprise,
          tvInitiales, tvInteret, tvMontant, tvNom, tvOwner, tvStatut, tvTelephone, tvZone,
          viewAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
