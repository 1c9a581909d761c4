/*
 * Inflates item_mouvement_stock, or wraps a copy of it that already exists, and gives typed access
 * to its LinearLayout root and eight text views. inflate always inflates detached, optionally adds
 * the root to the parent, then hands the root to bind. bind resolves the eight ids in declaration
 * order and either constructs the holder or throws, naming the first missing id. Each call returns
 * a new holder.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syradex.e_shago.R;

public final class ItemMouvementStockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every child field is set once by the constructor and is non-null, since bind reaches the
   * constructor only after all eight lookups return a view.
   */
  @NonNull
  public final TextView tvDateMouvement;

  @NonNull
  public final TextView tvIconMouvement;

  @NonNull
  public final TextView tvOperateurMouvement;

  @NonNull
  public final TextView tvProduitMouvement;

  @NonNull
  public final TextView tvQuantiteMouvement;

  @NonNull
  public final TextView tvReferenceMouvement;

  @NonNull
  public final TextView tvStockApres;

  @NonNull
  public final TextView tvTypeMouvement;

  private ItemMouvementStockBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDateMouvement, @NonNull TextView tvIconMouvement,
      @NonNull TextView tvOperateurMouvement, @NonNull TextView tvProduitMouvement,
      @NonNull TextView tvQuantiteMouvement, @NonNull TextView tvReferenceMouvement,
      @NonNull TextView tvStockApres, @NonNull TextView tvTypeMouvement) {
    this.rootView = rootView;
    this.tvDateMouvement = tvDateMouvement;
    this.tvIconMouvement = tvIconMouvement;
    this.tvOperateurMouvement = tvOperateurMouvement;
    this.tvProduitMouvement = tvProduitMouvement;
    this.tvQuantiteMouvement = tvQuantiteMouvement;
    this.tvReferenceMouvement = tvReferenceMouvement;
    this.tvStockApres = tvStockApres;
    this.tvTypeMouvement = tvTypeMouvement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, layout_ attributes on the layout root are ignored, because the inflater has
   * no parent to build layout parameters from.
   */
  @NonNull
  public static ItemMouvementStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMouvementStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards means a true attachToParent requires a non-null
    // parent, as addView is called on it directly.
    View root = inflater.inflate(R.layout.item_mouvement_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMouvementStockBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups stop at the first miss; if tvDateMouvement is absent, the block exits on the very
    // first check and the other seven ids are never searched.
    missingId: {
      id = R.id.tvDateMouvement;
      TextView tvDateMouvement = ViewBindings.findChildViewById(rootView, id);
      if (tvDateMouvement == null) {
        break missingId;
      }

      id = R.id.tvIconMouvement;
      TextView tvIconMouvement = ViewBindings.findChildViewById(rootView, id);
      if (tvIconMouvement == null) {
        break missingId;
      }

      id = R.id.tvOperateurMouvement;
      TextView tvOperateurMouvement = ViewBindings.findChildViewById(rootView, id);
      if (tvOperateurMouvement == null) {
        break missingId;
      }

      id = R.id.tvProduitMouvement;
      TextView tvProduitMouvement = ViewBindings.findChildViewById(rootView, id);
      if (tvProduitMouvement == null) {
        break missingId;
      }

      id = R.id.tvQuantiteMouvement;
      TextView tvQuantiteMouvement = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantiteMouvement == null) {
        break missingId;
      }

      id = R.id.tvReferenceMouvement;
      TextView tvReferenceMouvement = ViewBindings.findChildViewById(rootView, id);
      if (tvReferenceMouvement == null) {
        break missingId;
      }

      id = R.id.tvStockApres;
      TextView tvStockApres = ViewBindings.findChildViewById(rootView, id);
      if (tvStockApres == null) {
        break missingId;
      }

      id = R.id.tvTypeMouvement;
      TextView tvTypeMouvement = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeMouvement == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all lookups succeed, so a root of another type
      // throws ClassCastException here instead of the missing-view error.
      return new ItemMouvementStockBinding((LinearLayout) rootView, tvDateMouvement, tvIconMouvement,
          tvOperateurMouvement, tvProduitMouvement, tvQuantiteMouvement, tvReferenceMouvement,
          tvStockApres, tvTypeMouvement);
    }
    // The message is "Missing required view with ID: " followed by the resource name, for example
    // the app package then :id/tvStockApres when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
