/*
 * Binds the item_produit_selection layout, whose root is a MaterialCardView, to typed fields for
 * one image and six text views. The inflate overloads build the tree and call bind. bind resolves
 * each view by id in a fixed order and throws a NullPointerException naming the first one absent,
 * so a binding exists only when every view was found. Callers that already hold an inflated view
 * can skip inflate and call bind alone.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.syradex.e_shago.R;

public final class ItemProduitSelectionBinding implements ViewBinding {
  /**
   * getRoot returns this with its MaterialCardView type, so callers can use card methods without a
   * cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivProduit;

  @NonNull
  public final TextView tvCodeBarre;

  @NonNull
  public final TextView tvNomProduit;

  @NonNull
  public final TextView tvPrixAchat;

  @NonNull
  public final TextView tvPrixVente;

  @NonNull
  public final TextView tvStock;

  @NonNull
  public final TextView tvUnite;

  /**
   * Private: only bind constructs instances, after null-checking every argument; parameter order
   * must match the call in bind.
   */
  private ItemProduitSelectionBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView ivProduit, @NonNull TextView tvCodeBarre, @NonNull TextView tvNomProduit,
      @NonNull TextView tvPrixAchat, @NonNull TextView tvPrixVente, @NonNull TextView tvStock,
      @NonNull TextView tvUnite) {
    this.rootView = rootView;
    this.ivProduit = ivProduit;
    this.tvCodeBarre = tvCodeBarre;
    this.tvNomProduit = tvNomProduit;
    this.tvPrixAchat = tvPrixAchat;
    this.tvPrixVente = tvPrixVente;
    this.tvStock = tvStock;
    this.tvUnite = tvUnite;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProduitSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters declared on the root in the layout are not applied to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProduitSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout parameters. Attaching,
    // when asked for, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_produit_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProduitSelectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes its id first, so a break carries the id of the failed view to the throw
    // below; a full pass returns from inside the block. If tvPrixAchat is absent, for instance,
    // the message names it, and tvPrixVente, tvStock and tvUnite are never searched.
    missingId: {
      id = R.id.ivProduit;
      ImageView ivProduit = ViewBindings.findChildViewById(rootView, id);
      if (ivProduit == null) {
        break missingId;
      }

      id = R.id.tvCodeBarre;
      TextView tvCodeBarre = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeBarre == null) {
        break missingId;
      }

      id = R.id.tvNomProduit;
      TextView tvNomProduit = ViewBindings.findChildViewById(rootView, id);
      if (tvNomProduit == null) {
        break missingId;
      }

      id = R.id.tvPrixAchat;
      TextView tvPrixAchat = ViewBindings.findChildViewById(rootView, id);
      if (tvPrixAchat == null) {
        break missingId;
      }

      id = R.id.tvPrixVente;
      TextView tvPrixVente = ViewBindings.findChildViewById(rootView, id);
      if (tvPrixVente == null) {
        break missingId;
      }

      id = R.id.tvStock;
      TextView tvStock = ViewBindings.findChildViewById(rootView, id);
      if (tvStock == null) {
        break missingId;
      }

      id = R.id.tvUnite;
      TextView tvUnite = ViewBindings.findChildViewById(rootView, id);
      if (tvUnite == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the layout's top view is not a
      // MaterialCardView.
      return new ItemProduitSelectionBinding((MaterialCardView) rootView, ivProduit, tvCodeBarre,
          tvNomProduit, tvPrixAchat, tvPrixVente, tvStock, tvUnite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
