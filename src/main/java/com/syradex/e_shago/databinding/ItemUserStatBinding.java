/*
 * Holds the item_user_stat layout's LinearLayout root and its four TextViews. A caller inflates,
 * or passes an existing root to bind. bind finds tvCA, tvFactures, tvNom and tvRang in that order
 * and fails on the first absent one, so a returned instance has all four set.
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

public final class ItemUserStatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCA;

  @NonNull
  public final TextView tvFactures;

  @NonNull
  public final TextView tvNom;

  @NonNull
  public final TextView tvRang;

  private ItemUserStatBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCA,
      @NonNull TextView tvFactures, @NonNull TextView tvNom, @NonNull TextView tvRang) {
    this.rootView = rootView;
    this.tvCA = tvCA;
    this.tvFactures = tvFactures;
    this.tvNom = tvNom;
    this.tvRang = tvRang;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserStatBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created without a parent, so it is detached and has no container-specific layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; the root is added afterwards by addView, so passing true
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.item_user_stat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserStatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block early skips the constructor. id then holds the last id tried, for example
    // tvNom when tvCA and tvFactures were found but tvNom was not.
    missingId: {
      id = R.id.tvCA;
      TextView tvCA = ViewBindings.findChildViewById(rootView, id);
      if (tvCA == null) {
        break missingId;
      }

      id = R.id.tvFactures;
      TextView tvFactures = ViewBindings.findChildViewById(rootView, id);
      if (tvFactures == null) {
        break missingId;
      }

      id = R.id.tvNom;
      TextView tvNom = ViewBindings.findChildViewById(rootView, id);
      if (tvNom == null) {
        break missingId;
      }

      id = R.id.tvRang;
      TextView tvRang = ViewBindings.findChildViewById(rootView, id);
      if (tvRang == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ItemUserStatBinding((LinearLayout) rootView, tvCA, tvFactures, tvNom, tvRang);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
