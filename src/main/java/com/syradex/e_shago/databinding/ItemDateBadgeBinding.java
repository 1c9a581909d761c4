/*
 * Binds the item_date_badge layout, a CardView root with three TextViews, to typed fields. Both
 * inflate overloads lead into bind, which finds tvCountBadge, tvDateBadge and tvMontantBadge by ID
 * in that order and throws, naming the first one that is absent.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syradex.e_shago.R;

public final class ItemDateBadgeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvCountBadge;

  @NonNull
  public final TextView tvDateBadge;

  @NonNull
  public final TextView tvMontantBadge;

  private ItemDateBadgeBinding(@NonNull CardView rootView, @NonNull TextView tvCountBadge,
      @NonNull TextView tvDateBadge, @NonNull TextView tvMontantBadge) {
    this.rootView = rootView;
    this.tvCountBadge = tvCountBadge;
    this.tvDateBadge = tvDateBadge;
    this.tvMontantBadge = tvMontantBadge;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDateBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent: nothing is attached and no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDateBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true, the root is added by hand on
    // the next lines, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_date_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDateBadgeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves this block with id still holding the missing view's ID. The return
    // inside the block is reached only when all three views were found.
    missingId: {
      id = R.id.tvCountBadge;
      TextView tvCountBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvCountBadge == null) {
        break missingId;
      }

      id = R.id.tvDateBadge;
      TextView tvDateBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvDateBadge == null) {
        break missingId;
      }

      id = R.id.tvMontantBadge;
      TextView tvMontantBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvMontantBadge == null) {
        break missingId;
      }

      // Casts the root to CardView, which throws ClassCastException for a root of any other type.
      return new ItemDateBadgeBinding((CardView) rootView, tvCountBadge, tvDateBadge,
          tvMontantBadge);
    }
    // Resolves the ID to its resource name so the exception message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
