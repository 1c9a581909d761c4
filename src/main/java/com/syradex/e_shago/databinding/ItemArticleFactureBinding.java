/*
 * Holds typed references to the CardView root of the item_article_facture layout and to sixteen
 * views inside it, so callers use fields instead of id lookups. Both inflate overloads build the
 * view tree and pass it to bind, which is the only route to the private constructor. bind looks up
 * each required id in a fixed order. It then either returns an instance with every field set or
 * throws, naming the first id it could not find.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syradex.e_shago.R;

public final class ItemArticleFactureBinding implements ViewBinding {
  /**
   * Typed as CardView because bind casts the passed root to that type, so getRoot can return it
   * without widening to View.
   */
  @NonNull
  private final CardView rootView;

  /**
   * This and every public field below are non-null once an instance exists, since bind throws
   * before the constructor if any lookup returned null.
   */
  @NonNull
  public final ImageView btnMinus;

  @NonNull
  public final ImageView btnPlus;

  @NonNull
  public final ImageView btnRemove;

  @NonNull
  public final TextView btnVenteDetail;

  @NonNull
  public final TextView btnVenteGros;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout quantityControls;

  @NonNull
  public final LinearLayout toggleVenteContainer;

  @NonNull
  public final TextView tvNomProduit;

  @NonNull
  public final TextView tvPrixGrossiste;

  @NonNull
  public final TextView tvPrixTotal;

  @NonNull
  public final TextView tvPrixUnitaire;

  @NonNull
  public final TextView tvQte;

  @NonNull
  public final TextView tvQuantite;

  @NonNull
  public final TextView tvStockRestant;

  /**
   * Private, so instances come only from bind after all lookups succeed; it stores references and
   * checks nothing itself.
   */
  private ItemArticleFactureBinding(@NonNull CardView rootView, @NonNull ImageView btnMinus,
      @NonNull ImageView btnPlus, @NonNull ImageView btnRemove, @NonNull TextView btnVenteDetail,
      @NonNull TextView btnVenteGros, @NonNull CheckBox cbSelect, @NonNull View divider,
      @NonNull LinearLayout quantityControls, @NonNull LinearLayout toggleVenteContainer,
      @NonNull TextView tvNomProduit, @NonNull TextView tvPrixGrossiste,
      @NonNull TextView tvPrixTotal, @NonNull TextView tvPrixUnitaire, @NonNull TextView tvQte,
      @NonNull TextView tvQuantite, @NonNull TextView tvStockRestant) {
    this.rootView = rootView;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.btnRemove = btnRemove;
    this.btnVenteDetail = btnVenteDetail;
    this.btnVenteGros = btnVenteGros;
    this.cbSelect = cbSelect;
    this.divider = divider;
    this.quantityControls = quantityControls;
    this.toggleVenteContainer = toggleVenteContainer;
    this.tvNomProduit = tvNomProduit;
    this.tvPrixGrossiste = tvPrixGrossiste;
    this.tvPrixTotal = tvPrixTotal;
    this.tvPrixUnitaire = tvPrixUnitaire;
    this.tvQte = tvQte;
    this.tvQuantite = tvQuantite;
    this.tvStockRestant = tvStockRestant;
  }

  /**
   * Covariant override of ViewBinding.getRoot, so callers get CardView members without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater creates no LayoutParams for the layout root, so its layout_
   * attributes take effect only if the caller supplies params when adding it to a container.
   */
  @NonNull
  public static ItemArticleFactureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because the addView
   * call dereferences it.
   */
  @NonNull
  public static ItemArticleFactureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the inflated root itself, not parent, while
    // parent still supplies LayoutParams; with true, bind would receive the parent.
    View root = inflater.inflate(R.layout.item_article_facture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleFactureBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnMinus;
      ImageView btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btnPlus;
      ImageView btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      ImageView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.btnVenteDetail;
      TextView btnVenteDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnVenteDetail == null) {
        break missingId;
      }

      id = R.id.btnVenteGros;
      TextView btnVenteGros = ViewBindings.findChildViewById(rootView, id);
      if (btnVenteGros == null) {
        break missingId;
      }

      id = R.id.cbSelect;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.quantityControls;
      LinearLayout quantityControls = ViewBindings.findChildViewById(rootView, id);
      if (quantityControls == null) {
        break missingId;
      }

      id = R.id.toggleVenteContainer;
      LinearLayout toggleVenteContainer = ViewBindings.findChildViewById(rootView, id);
      if (toggleVenteContainer == null) {
        break missingId;
      }

      id = R.id.tvNomProduit;
      TextView tvNomProduit = ViewBindings.findChildViewById(rootView, id);
      if (tvNomProduit == null) {
        break missingId;
      }

      id = R.id.tvPrixGrossiste;
      TextView tvPrixGrossiste = ViewBindings.findChildViewById(rootView, id);
      if (tvPrixGrossiste == null) {
        break missingId;
      }

      id = R.id.tvPrixTotal;
      TextView tvPrixTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvPrixTotal == null) {
        break missingId;
      }

      id = R.id.tvPrixUnitaire;
      TextView tvPrixUnitaire = ViewBindings.findChildViewById(rootView, id);
      if (tvPrixUnitaire == null) {
        break missingId;
      }

      id = R.id.tvQte;
      TextView tvQte = ViewBindings.findChildViewById(rootView, id);
      if (tvQte == null) {
        break missingId;
      }

      id = R.id.tvQuantite;
      TextView tvQuantite = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantite == null) {
        break missingId;
      }

      id = R.id.tvStockRestant;
      TextView tvStockRestant = ViewBindings.findChildViewById(rootView, id);
      if (tvStockRestant == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null; argument order must follow the
      // constructor's, since many share the TextView type and a swap would still compile.
      return new ItemArticleFactureBinding((CardView) rootView, btnMinus, btnPlus, btnRemove,
          btnVenteDetail, btnVenteGros, cbSelect, divider, quantityControls, toggleVenteContainer,
          tvNomProduit, tvPrixGrossiste, tvPrixTotal, tvPrixUnitaire, tvQte, tvQuantite,
          tvStockRestant);
    }
    // Example: if btnMinus and btnPlus are found but btnRemove is not, id still holds
    // R.id.btnRemove at the break, no later lookup runs, and getResourceName yields text of the
    // form package:id/btnRemove.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever holds a partly bound instance; only
    // the first missing id is reported even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
