/*
 * Binds the item_cart_product layout, whose root is a LinearLayout, to three ImageViews and four
 * TextViews inside it. inflate creates the views and passes the root to bind. bind resolves each
 * id in order and returns a fully populated instance, or throws with the first id it could not
 * resolve. The fields are final, so one instance stays tied to one view tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syradex.e_shago.R;

public final class ItemCartProductBinding implements ViewBinding {
  /**
   * Holds the LinearLayout that bind received, returned by getRoot with that concrete type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null in every instance; bind aborts with an exception before construction if this or any
   * later view is missing.
   */
  @NonNull
  public final ImageView btnDecrement;

  @NonNull
  public final ImageView btnIncrement;

  @NonNull
  public final ImageView btnRemoveItem;

  @NonNull
  public final TextView tvItemTotal;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvUnitPrice;

  private ItemCartProductBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnDecrement,
      @NonNull ImageView btnIncrement, @NonNull ImageView btnRemoveItem,
      @NonNull TextView tvItemTotal, @NonNull TextView tvProductName, @NonNull TextView tvQuantity,
      @NonNull TextView tvUnitPrice) {
    this.rootView = rootView;
    this.btnDecrement = btnDecrement;
    this.btnIncrement = btnIncrement;
    this.btnRemoveItem = btnRemoveItem;
    this.tvItemTotal = tvItemTotal;
    this.tvProductName = tvProductName;
    this.tvQuantity = tvQuantity;
    this.tvUnitPrice = tvUnitPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so no LayoutParams are made from the layout root's layout_ attributes;
   * the caller's addView decides the params.
   */
  @NonNull
  public static ItemCartProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the row's own root, which is what bind expects;
    // parent, if given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.item_cart_product, parent, false);
    // When true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout root of this layout, or the cast at construction throws
   * ClassCastException.
   */
  @NonNull
  public static ItemCartProductBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnDecrement;
      ImageView btnDecrement = ViewBindings.findChildViewById(rootView, id);
      if (btnDecrement == null) {
        break missingId;
      }

      id = R.id.btnIncrement;
      ImageView btnIncrement = ViewBindings.findChildViewById(rootView, id);
      if (btnIncrement == null) {
        break missingId;
      }

      id = R.id.btnRemoveItem;
      ImageView btnRemoveItem = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveItem == null) {
        break missingId;
      }

      id = R.id.tvItemTotal;
      TextView tvItemTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTotal == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvQuantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tvUnitPrice;
      TextView tvUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPrice == null) {
        break missingId;
      }

      // The three ImageViews and four TextViews must be passed in constructor order; swapping two
      // of the same type would compile but wire listeners or text to the wrong view.
      return new ItemCartProductBinding((LinearLayout) rootView, btnDecrement, btnIncrement,
          btnRemoveItem, tvItemTotal, tvProductName, tvQuantity, tvUnitPrice);
    }
    // Example: if btnDecrement and btnIncrement are found but btnRemoveItem is not, id holds
    // R.id.btnRemoveItem and the message ends with package:id/btnRemoveItem.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
