/*
 * Binds one row of the item_facture_article_row layout: a LinearLayout holding four TextViews that
 * callers read through the public fields. inflate builds the row and passes it to bind. bind looks
 * up each TextView under the root and either constructs the binding or throws, naming the first id
 * it could not find. Every field is set once at construction and never reassigned.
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

public final class ItemFactureArticleRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDesignation;

  @NonNull
  public final TextView tvPU;

  @NonNull
  public final TextView tvQte;

  @NonNull
  public final TextView tvTotal;

  /**
   * Only bind calls this, after each view has been found. All four text parameters share the type
   * TextView, so the argument order in bind must match this list; a swap would still compile and
   * bind the wrong views.
   */
  private ItemFactureArticleRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDesignation, @NonNull TextView tvPU, @NonNull TextView tvQte,
      @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.tvDesignation = tvDesignation;
    this.tvPU = tvPU;
    this.tvQte = tvQte;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFactureArticleRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFactureArticleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but never attached by the inflater, so the root gets layout
    // parameters for parent while bind still receives the row itself rather than parent.
    View root = inflater.inflate(R.layout.item_facture_article_row, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFactureArticleRowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tvDesignation;
      TextView tvDesignation = ViewBindings.findChildViewById(rootView, id);
      if (tvDesignation == null) {
        break missingId;
      }

      id = R.id.tvPU;
      TextView tvPU = ViewBindings.findChildViewById(rootView, id);
      if (tvPU == null) {
        break missingId;
      }

      id = R.id.tvQte;
      TextView tvQte = ViewBindings.findChildViewById(rootView, id);
      if (tvQte == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other class throws a ClassCastException here, even
      // when all four children were found.
      return new ItemFactureArticleRowBinding((LinearLayout) rootView, tvDesignation, tvPU, tvQte,
          tvTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
