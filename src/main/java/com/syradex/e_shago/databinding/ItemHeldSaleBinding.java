/*
 * Binds the item_held_sale layout, a CardView with two MaterialButtons and four text views, to
 * typed fields for one card. Callers get an instance only through inflate or bind. inflate creates
 * the views and delegates to bind, which looks up each child by id, stops and throws at the first
 * one missing, and otherwise builds the binding with every field set. The fields are final, so a
 * binding stays tied to the views it was built from.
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

import com.google.android.material.button.MaterialButton;
import com.syradex.e_shago.R;

public final class ItemHeldSaleBinding implements ViewBinding {
  /**
   * The card passed to bind. getRoot returns it so it can be attached to a parent or list.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnDeleteHeldSale;

  @NonNull
  public final MaterialButton btnRestoreHeldSale;

  @NonNull
  public final TextView tvHeldArticlesSummary;

  @NonNull
  public final TextView tvHeldClientName;

  @NonNull
  public final TextView tvHeldDetails;

  @NonNull
  public final TextView tvHeldTime;

  private ItemHeldSaleBinding(@NonNull CardView rootView,
      @NonNull MaterialButton btnDeleteHeldSale, @NonNull MaterialButton btnRestoreHeldSale,
      @NonNull TextView tvHeldArticlesSummary, @NonNull TextView tvHeldClientName,
      @NonNull TextView tvHeldDetails, @NonNull TextView tvHeldTime) {
    this.rootView = rootView;
    this.btnDeleteHeldSale = btnDeleteHeldSale;
    this.btnRestoreHeldSale = btnRestoreHeldSale;
    this.tvHeldArticlesSummary = tvHeldArticlesSummary;
    this.tvHeldClientName = tvHeldClientName;
    this.tvHeldDetails = tvHeldDetails;
    this.tvHeldTime = tvHeldTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeldSaleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the caller is responsible for adding getRoot to a view
    // tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeldSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. Attaching is done by the addView below, so
    // attachToParent true with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.item_held_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeldSaleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, with id updated first, so the reported view is the first missing
    // one. If btnRestoreHeldSale and tvHeldTime are both absent, the delete button is found, the
    // break fires at the restore button, and only its name appears in the message.
    missingId: {
      id = R.id.btnDeleteHeldSale;
      MaterialButton btnDeleteHeldSale = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteHeldSale == null) {
        break missingId;
      }

      id = R.id.btnRestoreHeldSale;
      MaterialButton btnRestoreHeldSale = ViewBindings.findChildViewById(rootView, id);
      if (btnRestoreHeldSale == null) {
        break missingId;
      }

      id = R.id.tvHeldArticlesSummary;
      TextView tvHeldArticlesSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvHeldArticlesSummary == null) {
        break missingId;
      }

      id = R.id.tvHeldClientName;
      TextView tvHeldClientName = ViewBindings.findChildViewById(rootView, id);
      if (tvHeldClientName == null) {
        break missingId;
      }

      id = R.id.tvHeldDetails;
      TextView tvHeldDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvHeldDetails == null) {
        break missingId;
      }

      id = R.id.tvHeldTime;
      TextView tvHeldTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHeldTime == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a CardView, even though all six children
      // were found.
      return new ItemHeldSaleBinding((CardView) rootView, btnDeleteHeldSale, btnRestoreHeldSale,
          tvHeldArticlesSummary, tvHeldClientName, tvHeldDetails, tvHeldTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
