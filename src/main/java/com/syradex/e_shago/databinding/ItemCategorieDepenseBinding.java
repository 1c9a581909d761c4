/*
 * Binds the item_categorie_depense layout: a LinearLayout root holding a ProgressBar and three
 * TextViews, kept as final fields. inflate builds the views and calls bind. bind resolves the four
 * ids in order and returns an instance only when all are found; otherwise it throws with the first
 * missing id.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syradex.e_shago.R;

public final class ItemCategorieDepenseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null in every instance, since bind never calls the constructor after a failed lookup.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCategorie;

  @NonNull
  public final TextView tvMontant;

  @NonNull
  public final TextView tvPourcentage;

  private ItemCategorieDepenseBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView tvCategorie, @NonNull TextView tvMontant,
      @NonNull TextView tvPourcentage) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvCategorie = tvCategorie;
    this.tvMontant = tvMontant;
    this.tvPourcentage = tvPourcentage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategorieDepenseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no LayoutParams come from the layout root's layout_ attributes; the
    // caller sets them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategorieDepenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root itself is returned for bind; parent, when given,
    // only supplies LayoutParams.
    View root = inflater.inflate(R.layout.item_categorie_depense, parent, false);
    // parent must be non-null here, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout root of this layout, or the cast before construction throws
   * ClassCastException.
   */
  @NonNull
  public static ItemCategorieDepenseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvCategorie;
      TextView tvCategorie = ViewBindings.findChildViewById(rootView, id);
      if (tvCategorie == null) {
        break missingId;
      }

      id = R.id.tvMontant;
      TextView tvMontant = ViewBindings.findChildViewById(rootView, id);
      if (tvMontant == null) {
        break missingId;
      }

      id = R.id.tvPourcentage;
      TextView tvPourcentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPourcentage == null) {
        break missingId;
      }

      // The three TextViews share a type, so they must follow the constructor's order; a swap
      // compiles but shows values in the wrong view.
      return new ItemCategorieDepenseBinding((LinearLayout) rootView, progressBar, tvCategorie,
          tvMontant, tvPourcentage);
    }
    // Example: if progressBar and tvCategorie are found but tvMontant is not, id holds
    // R.id.tvMontant and the message ends with package:id/tvMontant.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
