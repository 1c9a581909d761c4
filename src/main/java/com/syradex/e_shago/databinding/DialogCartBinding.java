/*
 * Gives typed access to the eight views of the dialog_cart layout, whose root is a LinearLayout.
 * Both inflate overloads inflate that layout and pass the root to bind. bind looks each view up by
 * id and either builds an instance through the private constructor or throws, naming the first
 * absent id. The object holds only the root and these views in final fields.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syradex.e_shago.R;

public final class DialogCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnClearCart;

  /**
   * Declared as a FrameLayout, and the lookup result is cast to that type, so the view with this
   * id in the layout must be a FrameLayout or a subclass.
   */
  @NonNull
  public final FrameLayout btnClose;

  @NonNull
  public final MaterialButton btnValidateCart;

  @NonNull
  public final RecyclerView rvCartItems;

  @NonNull
  public final TextView tvCartCount;

  @NonNull
  public final TextView tvModePrixBadge;

  @NonNull
  public final TextView tvTotalArticlesBadge;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Private, so bind is the only way to get an instance, and only after all eight views were
   * found.
   */
  private DialogCartBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnClearCart,
      @NonNull FrameLayout btnClose, @NonNull MaterialButton btnValidateCart,
      @NonNull RecyclerView rvCartItems, @NonNull TextView tvCartCount,
      @NonNull TextView tvModePrixBadge, @NonNull TextView tvTotalArticlesBadge,
      @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.btnClearCart = btnClearCart;
    this.btnClose = btnClose;
    this.btnValidateCart = btnValidateCart;
    this.rvCartItems = rvCartItems;
    this.tvCartCount = tvCartCount;
    this.tvModePrixBadge = tvModePrixBadge;
    this.tvTotalArticlesBadge = tvTotalArticlesBadge;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.dialog_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCartBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id always holds the id being looked up, so a break leaves the missing one there. For
    // example, if btnClearCart is found but btnClose is not, id is R.id.btnClose when the block
    // exits.
    missingId: {
      id = R.id.btnClearCart;
      MaterialButton btnClearCart = ViewBindings.findChildViewById(rootView, id);
      if (btnClearCart == null) {
        break missingId;
      }

      id = R.id.btnClose;
      FrameLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnValidateCart;
      MaterialButton btnValidateCart = ViewBindings.findChildViewById(rootView, id);
      if (btnValidateCart == null) {
        break missingId;
      }

      id = R.id.rvCartItems;
      RecyclerView rvCartItems = ViewBindings.findChildViewById(rootView, id);
      if (rvCartItems == null) {
        break missingId;
      }

      id = R.id.tvCartCount;
      TextView tvCartCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCartCount == null) {
        break missingId;
      }

      id = R.id.tvModePrixBadge;
      TextView tvModePrixBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvModePrixBadge == null) {
        break missingId;
      }

      id = R.id.tvTotalArticlesBadge;
      TextView tvTotalArticlesBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalArticlesBadge == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new DialogCartBinding((LinearLayout) rootView, btnClearCart, btnClose, btnValidateCart,
          rvCartItems, tvCartCount, tvModePrixBadge, tvTotalArticlesBadge, tvTotalPrice);
    }
    // Resolves the failing id to its resource name so the message names the view instead of
    // showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
