/*
 * Binds the printer-row layout: a CardView root with an icon and two text views for a printer's
 * name and address. Callers either inflate a fresh row, optionally attaching it to a parent, or
 * pass an existing row to bind. Both paths end in bind, which checks the three children in order
 * and throws on the first one absent.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syradex.e_shago.R;

public final class ItemPrinterBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivPrinterIcon;

  @NonNull
  public final TextView tvPrinterAddress;

  @NonNull
  public final TextView tvPrinterName;

  private ItemPrinterBinding(@NonNull CardView rootView, @NonNull ImageView ivPrinterIcon,
      @NonNull TextView tvPrinterAddress, @NonNull TextView tvPrinterName) {
    this.rootView = rootView;
    this.ivPrinterIcon = ivPrinterIcon;
    this.tvPrinterAddress = tvPrinterAddress;
    this.tvPrinterName = tvPrinterName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached row with no parent, so the root gets no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_printer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrinterBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it identifies the missing view; e.g. if
    // tvPrinterAddress is absent, the icon lookup succeeds, the block exits at the address check,
    // and tvPrinterName is never searched.
    missingId: {
      id = R.id.ivPrinterIcon;
      ImageView ivPrinterIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPrinterIcon == null) {
        break missingId;
      }

      id = R.id.tvPrinterAddress;
      TextView tvPrinterAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinterAddress == null) {
        break missingId;
      }

      id = R.id.tvPrinterName;
      TextView tvPrinterName = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinterName == null) {
        break missingId;
      }

      return new ItemPrinterBinding((CardView) rootView, ivPrinterIcon, tvPrinterAddress,
          tvPrinterName);
    }
    // getResourceName converts the integer ID to its resource name for a readable exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
