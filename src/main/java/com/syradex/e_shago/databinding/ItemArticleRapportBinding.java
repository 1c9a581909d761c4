/*
 * Binds the item_article_rapport layout, exposing its LinearLayout root and six TextViews found by
 * id as final fields. inflate builds the tree and passes it to bind. bind either returns an
 * instance with every field set or throws, naming the first id it failed to find.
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

public final class ItemArticleRapportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null in every instance, because bind never reaches the constructor with a missing view.
   */
  @NonNull
  public final TextView tvArticleNom;

  @NonNull
  public final TextView tvArticlePA;

  @NonNull
  public final TextView tvArticlePG;

  @NonNull
  public final TextView tvArticlePV;

  @NonNull
  public final TextView tvArticleQte;

  @NonNull
  public final TextView tvArticleTotal;

  private ItemArticleRapportBinding(@NonNull LinearLayout rootView, @NonNull TextView tvArticleNom,
      @NonNull TextView tvArticlePA, @NonNull TextView tvArticlePG, @NonNull TextView tvArticlePV,
      @NonNull TextView tvArticleQte, @NonNull TextView tvArticleTotal) {
    this.rootView = rootView;
    this.tvArticleNom = tvArticleNom;
    this.tvArticlePA = tvArticlePA;
    this.tvArticlePG = tvArticlePG;
    this.tvArticlePV = tvArticlePV;
    this.tvArticleQte = tvArticleQte;
    this.tvArticleTotal = tvArticleTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleRapportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView dereferences it.
   */
  @NonNull
  public static ItemArticleRapportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflated root, not parent, is returned and bound, while
    // parent still provides LayoutParams.
    View root = inflater.inflate(R.layout.item_article_rapport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's LinearLayout root, or the cast before construction throws
   * ClassCastException after every lookup has succeeded.
   */
  @NonNull
  public static ItemArticleRapportBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tvArticleNom;
      TextView tvArticleNom = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleNom == null) {
        break missingId;
      }

      id = R.id.tvArticlePA;
      TextView tvArticlePA = ViewBindings.findChildViewById(rootView, id);
      if (tvArticlePA == null) {
        break missingId;
      }

      id = R.id.tvArticlePG;
      TextView tvArticlePG = ViewBindings.findChildViewById(rootView, id);
      if (tvArticlePG == null) {
        break missingId;
      }

      id = R.id.tvArticlePV;
      TextView tvArticlePV = ViewBindings.findChildViewById(rootView, id);
      if (tvArticlePV == null) {
        break missingId;
      }

      id = R.id.tvArticleQte;
      TextView tvArticleQte = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleQte == null) {
        break missingId;
      }

      id = R.id.tvArticleTotal;
      TextView tvArticleTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleTotal == null) {
        break missingId;
      }

      // All six views are TextViews, so the arguments must follow the constructor's parameter
      // order; a swap would compile and put text in the wrong view.
      return new ItemArticleRapportBinding((LinearLayout) rootView, tvArticleNom, tvArticlePA,
          tvArticlePG, tvArticlePV, tvArticleQte, tvArticleTotal);
    }
    // Example: if tvArticleNom and tvArticlePA are found but tvArticlePG is not, id still holds
    // R.id.tvArticlePG and the message ends with package:id/tvArticlePG.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
