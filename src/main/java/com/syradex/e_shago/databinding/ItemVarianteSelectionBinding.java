/*
 * Exposes the item_variante_selection layout as a CardView root plus thirteen required children:
 * another CardView, two ImageViews, two LinearLayouts and eight TextViews. Both inflate overloads
 * end in bind, which can also be used on a root inflated elsewhere. bind checks the thirteen ids
 * one after another and builds the object only when none is missing. Fields are final and set once
 * in the private constructor, so these static methods are the only way to obtain an instance.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syradex.e_shago.R;

public final class ItemVarianteSelectionBinding implements ViewBinding {
  /**
   * The outer card returned by getRoot. It is a separate field from btnAjouterVariante, which bind
   * finds among the root's descendants.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Typed as CardView, so the element with this id must be a CardView or a subclass. The generic
   * lookup's result is cast at its assignment in bind, and a mismatch raises ClassCastException
   * there.
   */
  @NonNull
  public final CardView btnAjouterVariante;

  /**
   * bind sets no listeners on these ImageViews or on any other field.
   */
  @NonNull
  public final ImageView btnMoinsVariante;

  @NonNull
  public final ImageView btnPlusVariante;

  @NonNull
  public final LinearLayout llQtyPickerVariante;

  @NonNull
  public final LinearLayout llVarianteAttributs;

  @NonNull
  public final TextView tvBtnVarianteText;

  @NonNull
  public final TextView tvQtyVariante;

  @NonNull
  public final TextView tvVarianteCouleur;

  @NonNull
  public final TextView tvVarianteNom;

  @NonNull
  public final TextView tvVariantePointure;

  @NonNull
  public final TextView tvVariantePrix;

  @NonNull
  public final TextView tvVarianteStock;

  @NonNull
  public final TextView tvVarianteTaille;

  private ItemVarianteSelectionBinding(@NonNull CardView rootView,
      @NonNull CardView btnAjouterVariante, @NonNull ImageView btnMoinsVariante,
      @NonNull ImageView btnPlusVariante, @NonNull LinearLayout llQtyPickerVariante,
      @NonNull LinearLayout llVarianteAttributs, @NonNull TextView tvBtnVarianteText,
      @NonNull TextView tvQtyVariante, @NonNull TextView tvVarianteCouleur,
      @NonNull TextView tvVarianteNom, @NonNull TextView tvVariantePointure,
      @NonNull TextView tvVariantePrix, @NonNull TextView tvVarianteStock,
      @NonNull TextView tvVarianteTaille) {
    this.rootView = rootView;
    this.btnAjouterVariante = btnAjouterVariante;
    this.btnMoinsVariante = btnMoinsVariante;
    this.btnPlusVariante = btnPlusVariante;
    this.llQtyPickerVariante = llQtyPickerVariante;
    this.llVarianteAttributs = llVarianteAttributs;
    this.tvBtnVarianteText = tvBtnVarianteText;
    this.tvQtyVariante = tvQtyVariante;
    this.tvVarianteCouleur = tvVarianteCouleur;
    this.tvVarianteNom = tvVarianteNom;
    this.tvVariantePointure = tvVariantePointure;
    this.tvVariantePrix = tvVariantePrix;
    this.tvVarianteStock = tvVarianteStock;
    this.tvVarianteTaille = tvVarianteTaille;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVarianteSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the card detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVarianteSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the card's layout parameters be generated
    // for that parent without adding it. The addView below attaches only on request and throws if
    // parent is null.
    View root = inflater.inflate(R.layout.item_variante_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVarianteSelectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the constructor's parameter order, and the first null one breaks here with id
    // unchanged. For example, a missing tvVariantePrix leaves id at R.id.tvVariantePrix after ten
    // successful lookups and skips the last two.
    missingId: {
      id = R.id.btnAjouterVariante;
      CardView btnAjouterVariante = ViewBindings.findChildViewById(rootView, id);
      if (btnAjouterVariante == null) {
        break missingId;
      }

      id = R.id.btnMoinsVariante;
      ImageView btnMoinsVariante = ViewBindings.findChildViewById(rootView, id);
      if (btnMoinsVariante == null) {
        break missingId;
      }

      id = R.id.btnPlusVariante;
      ImageView btnPlusVariante = ViewBindings.findChildViewById(rootView, id);
      if (btnPlusVariante == null) {
        break missingId;
      }

      id = R.id.llQtyPickerVariante;
      LinearLayout llQtyPickerVariante = ViewBindings.findChildViewById(rootView, id);
      if (llQtyPickerVariante == null) {
        break missingId;
      }

      id = R.id.llVarianteAttributs;
      LinearLayout llVarianteAttributs = ViewBindings.findChildViewById(rootView, id);
      if (llVarianteAttributs == null) {
        break missingId;
      }

      id = R.id.tvBtnVarianteText;
      TextView tvBtnVarianteText = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnVarianteText == null) {
        break missingId;
      }

      id = R.id.tvQtyVariante;
      TextView tvQtyVariante = ViewBindings.findChildViewById(rootView, id);
      if (tvQtyVariante == null) {
        break missingId;
      }

      id = R.id.tvVarianteCouleur;
      TextView tvVarianteCouleur = ViewBindings.findChildViewById(rootView, id);
      if (tvVarianteCouleur == null) {
        break missingId;
      }

      id = R.id.tvVarianteNom;
      TextView tvVarianteNom = ViewBindings.findChildViewById(rootView, id);
      if (tvVarianteNom == null) {
        break missingId;
      }

      id = R.id.tvVariantePointure;
      TextView tvVariantePointure = ViewBindings.findChildViewById(rootView, id);
      if (tvVariantePointure == null) {
        break missingId;
      }

      id = R.id.tvVariantePrix;
      TextView tvVariantePrix = ViewBindings.findChildViewById(rootView, id);
      if (tvVariantePrix == null) {
        break missingId;
      }

      id = R.id.tvVarianteStock;
      TextView tvVarianteStock = ViewBindings.findChildViewById(rootView, id);
      if (tvVarianteStock == null) {
        break missingId;
      }

      id = R.id.tvVarianteTaille;
      TextView tvVarianteTaille = ViewBindings.findChildViewById(rootView, id);
      if (tvVarianteTaille == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. Several share a type, so swapping two TextViews
      // here would compile yet bind the wrong views.
      return new ItemVarianteSelectionBinding((CardView) rootView, btnAjouterVariante,
          btnMoinsVariante, btnPlusVariante, llQtyPickerVariante, llVarianteAttributs,
          tvBtnVarianteText, tvQtyVariante, tvVarianteCouleur, tvVarianteNom, tvVariantePointure,
          tvVariantePrix, tvVarianteStock, tvVarianteTaille);
    }
    // Reached only via break, so id is always the id whose lookup returned null; the resource name
    // makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
