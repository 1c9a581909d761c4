/*
 * Binds item_recherche_header, whose root is itself a TextView, so bind makes no child lookup and
 * never fails on a missing id.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syradex.e_shago.R;

public final class ItemRechercheHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvHeader;

  /**
   * Both arguments receive the same object from bind.
   */
  private ItemRechercheHeaderBinding(@NonNull TextView rootView, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRechercheHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechercheHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the returned view the TextView itself; attaching is done by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recherche_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechercheHeaderBinding bind(@NonNull View rootView) {
    // With no child lookup to reject a null root, this explicit check does so, naming the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvHeader is the root cast again, so tvHeader and getRoot() are one view; a non-TextView root
    // throws ClassCastException.
    TextView tvHeader = (TextView) rootView;

    return new ItemRechercheHeaderBinding((TextView) rootView, tvHeader);
  }
}
