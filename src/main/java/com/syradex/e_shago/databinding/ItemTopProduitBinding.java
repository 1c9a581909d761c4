/*
 * Wraps one inflated item_top_produit row, a LinearLayout root with four TextViews, behind final
 * fields. inflate builds the row and passes it to bind. bind resolves the children in declaration
 * order and either returns a complete binding or throws for the first absent one.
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

public final class ItemTopProduitBinding implements ViewBinding {
  /**
   * Returned through getRoot, typed as LinearLayout so callers can use it without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCA;

  @NonNull
  public final TextView tvNom;

  @NonNull
  public final TextView tvQuantite;

  @NonNull
  public final TextView tvRang;

  private ItemTopProduitBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCA,
      @NonNull TextView tvNom, @NonNull TextView tvQuantite, @NonNull TextView tvRang) {
    this.rootView = rootView;
    this.tvCA = tvCA;
    this.tvNom = tvNom;
    this.tvQuantite = tvQuantite;
    this.tvRang = tvRang;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopProduitBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the row is detached and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopProduitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed regardless of attachToParent, so inflate returns the row itself and the
    // parent only shapes its layout params. addView performs the attach on request and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_top_produit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopProduitBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // id is updated before each lookup. If tvCA is found and tvNom is not, the break leaves id as
    // R.id.tvNom and the throw reports that name, without checking tvQuantite or tvRang.
    missingId: {
      id = R.id.tvCA;
      TextView tvCA = ViewBindings.findChildViewById(rootView, id);
      if (tvCA == null) {
        break missingId;
      }

      id = R.id.tvNom;
      TextView tvNom = ViewBindings.findChildViewById(rootView, id);
      if (tvNom == null) {
        break missingId;
      }

      id = R.id.tvQuantite;
      TextView tvQuantite = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantite == null) {
        break missingId;
      }

      id = R.id.tvRang;
      TextView tvRang = ViewBindings.findChildViewById(rootView, id);
      if (tvRang == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root of another type throws
      // ClassCastException at this cast.
      return new ItemTopProduitBinding((LinearLayout) rootView, tvCA, tvNom, tvQuantite, tvRang);
    }
    // Converts the integer id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
