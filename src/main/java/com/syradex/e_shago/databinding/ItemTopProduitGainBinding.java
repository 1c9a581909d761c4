/*
 * Wraps one inflated item_top_produit_gain row, a LinearLayout root holding five TextViews, in
 * final fields so callers fill them directly. inflate creates the row and hands it to bind. bind
 * either resolves every child, in declaration order, or throws naming the first that is absent. A
 * returned instance therefore never holds a null view and cannot change afterward.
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

public final class ItemTopProduitGainBinding implements ViewBinding {
  /**
   * Exposed by getRoot, typed as LinearLayout rather than View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCaProduit;

  @NonNull
  public final TextView tvGainProduit;

  @NonNull
  public final TextView tvNomProduit;

  @NonNull
  public final TextView tvQteProduit;

  @NonNull
  public final TextView tvRangProduit;

  private ItemTopProduitGainBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCaProduit,
      @NonNull TextView tvGainProduit, @NonNull TextView tvNomProduit,
      @NonNull TextView tvQteProduit, @NonNull TextView tvRangProduit) {
    this.rootView = rootView;
    this.tvCaProduit = tvCaProduit;
    this.tvGainProduit = tvGainProduit;
    this.tvNomProduit = tvNomProduit;
    this.tvQteProduit = tvQteProduit;
    this.tvRangProduit = tvRangProduit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopProduitGainBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopProduitGainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because false is always passed here, inflate returns the row, not the parent; the parent
    // only supplies layout params. When attachToParent is true, addView attaches the row and
    // parent must not be null.
    View root = inflater.inflate(R.layout.item_top_produit_gain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopProduitGainBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // A break leaves id naming the lookup that failed. With tvCaProduit and tvGainProduit present
    // but tvNomProduit absent, the third step breaks and R.id.tvNomProduit is reported; later
    // views are not checked.
    missingId: {
      id = R.id.tvCaProduit;
      TextView tvCaProduit = ViewBindings.findChildViewById(rootView, id);
      if (tvCaProduit == null) {
        break missingId;
      }

      id = R.id.tvGainProduit;
      TextView tvGainProduit = ViewBindings.findChildViewById(rootView, id);
      if (tvGainProduit == null) {
        break missingId;
      }

      id = R.id.tvNomProduit;
      TextView tvNomProduit = ViewBindings.findChildViewById(rootView, id);
      if (tvNomProduit == null) {
        break missingId;
      }

      id = R.id.tvQteProduit;
      TextView tvQteProduit = ViewBindings.findChildViewById(rootView, id);
      if (tvQteProduit == null) {
        break missingId;
      }

      id = R.id.tvRangProduit;
      TextView tvRangProduit = ViewBindings.findChildViewById(rootView, id);
      if (tvRangProduit == null) {
        break missingId;
      }

      // Only reached once all five lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ItemTopProduitGainBinding((LinearLayout) rootView, tvCaProduit, tvGainProduit,
          tvNomProduit, tvQteProduit, tvRangProduit);
    }
    // Turns the id into its package:type/entry resource name so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
