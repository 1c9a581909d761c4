/*
 * Holds typed references to the close button, the empty-state layout and the list of a held-sales
 * dialog layout, so callers reach them without repeated lookups. Both inflate overloads end in
 * bind, which looks up every required view once. bind either returns a fully populated binding or
 * throws, naming the first missing ID.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syradex.e_shago.R;

public final class DialogHeldSalesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCloseHeldSales;

  @NonNull
  public final LinearLayout emptyHeldSales;

  @NonNull
  public final RecyclerView rvHeldSalesList;

  private DialogHeldSalesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCloseHeldSales, @NonNull LinearLayout emptyHeldSales,
      @NonNull RecyclerView rvHeldSalesList) {
    this.rootView = rootView;
    this.btnCloseHeldSales = btnCloseHeldSales;
    this.emptyHeldSales = emptyHeldSales;
    this.rvHeldSalesList = rvHeldSalesList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHeldSalesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHeldSalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the inflated view itself rather than
    // parent, while parent still supplies layout parameters; attaching is done by hand on the next
    // line.
    View root = inflater.inflate(R.layout.dialog_held_sales, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHeldSalesBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnCloseHeldSales;
      ImageView btnCloseHeldSales = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseHeldSales == null) {
        break missingId;
      }

      id = R.id.emptyHeldSales;
      LinearLayout emptyHeldSales = ViewBindings.findChildViewById(rootView, id);
      if (emptyHeldSales == null) {
        break missingId;
      }

      id = R.id.rvHeldSalesList;
      RecyclerView rvHeldSalesList = ViewBindings.findChildViewById(rootView, id);
      if (rvHeldSalesList == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout and throws ClassCastException otherwise; it
      // runs only after all three lookups succeed.
      return new DialogHeldSalesBinding((LinearLayout) rootView, btnCloseHeldSales, emptyHeldSales,
          rvHeldSalesList);
    }
    // getResourceName yields a package:type/entry name, so a missing rvHeldSalesList gives a
    // message ending in id/rvHeldSalesList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
