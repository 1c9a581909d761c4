/*
 * Wraps one inflated item_recherche_produit card and its four TextViews in final fields, so a
 * caller touches each child without searching the tree. The inflate overloads create the view tree
 * and pass it to bind. bind checks the children in declaration order and either returns a complete
 * instance or throws for the first absent one. The instance holds no state beyond these
 * references.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.syradex.e_shago.R;

public final class ItemRechercheProduitBinding implements ViewBinding {
  /**
   * Reached through getRoot, typed as MaterialCardView so callers need no cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvCodeBarre;

  @NonNull
  public final TextView tvNomProduit;

  @NonNull
  public final TextView tvPrixProduit;

  @NonNull
  public final TextView tvStockProduit;

  private ItemRechercheProduitBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView tvCodeBarre, @NonNull TextView tvNomProduit,
      @NonNull TextView tvPrixProduit, @NonNull TextView tvStockProduit) {
    this.rootView = rootView;
    this.tvCodeBarre = tvCodeBarre;
    this.tvNomProduit = tvNomProduit;
    this.tvPrixProduit = tvPrixProduit;
    this.tvStockProduit = tvStockProduit;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRechercheProduitBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the card comes back detached, without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechercheProduitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, since the attach flag passed here is always
    // false. That makes inflate return the card, which addView then attaches when requested; a
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_recherche_produit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechercheProduitBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // id is reassigned before every lookup, so a break leaves it naming the failed one. With
    // tvCodeBarre and tvNomProduit present but tvPrixProduit absent, the third step breaks and
    // R.id.tvPrixProduit is reported, even if tvStockProduit is also absent.
    missingId: {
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

      id = R.id.tvPrixProduit;
      TextView tvPrixProduit = ViewBindings.findChildViewById(rootView, id);
      if (tvPrixProduit == null) {
        break missingId;
      }

      id = R.id.tvStockProduit;
      TextView tvStockProduit = ViewBindings.findChildViewById(rootView, id);
      if (tvStockProduit == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast throws ClassCastException if the
      // root is not a MaterialCardView.
      return new ItemRechercheProduitBinding((MaterialCardView) rootView, tvCodeBarre,
          tvNomProduit, tvPrixProduit, tvStockProduit);
    }
    // Translates the id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
