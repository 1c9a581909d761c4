/*
 * Binds a quick-print choice dialog layout with a LinearLayout root, giving typed access to a
 * cancel button, three cards and a total label. inflate builds the view tree and hands its root to
 * bind. bind looks up the five child views in order and returns a binding only when all exist;
 * otherwise it throws, naming the first absent ID.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syradex.e_shago.R;

public final class DialogQuickPrintChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancelQuickPrint;

  @NonNull
  public final CardView cardQuickA4;

  @NonNull
  public final CardView cardQuickPos;

  @NonNull
  public final CardView cardQuickSaveOnly;

  @NonNull
  public final TextView tvQuickPrintTotal;

  /**
   * Private, so instances come only from bind, after each argument was found non-null.
   */
  private DialogQuickPrintChoiceBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCancelQuickPrint, @NonNull CardView cardQuickA4,
      @NonNull CardView cardQuickPos, @NonNull CardView cardQuickSaveOnly,
      @NonNull TextView tvQuickPrintTotal) {
    this.rootView = rootView;
    this.btnCancelQuickPrint = btnCancelQuickPrint;
    this.cardQuickA4 = cardQuickA4;
    this.cardQuickPos = cardQuickPos;
    this.cardQuickSaveOnly = cardQuickSaveOnly;
    this.tvQuickPrintTotal = tvQuickPrintTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuickPrintChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuickPrintChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated view, not parent; parent still supplies
    // layout parameters when non-null.
    View root = inflater.inflate(R.layout.dialog_quick_print_choice, parent, false);
    // When attachToParent is true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuickPrintChoiceBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // If both cardQuickPos and tvQuickPrintTotal were absent, the exception would name
      // cardQuickPos, since lookups stop at the first failure.
      id = R.id.btnCancelQuickPrint;
      MaterialButton btnCancelQuickPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelQuickPrint == null) {
        break missingId;
      }

      id = R.id.cardQuickA4;
      CardView cardQuickA4 = ViewBindings.findChildViewById(rootView, id);
      if (cardQuickA4 == null) {
        break missingId;
      }

      id = R.id.cardQuickPos;
      CardView cardQuickPos = ViewBindings.findChildViewById(rootView, id);
      if (cardQuickPos == null) {
        break missingId;
      }

      id = R.id.cardQuickSaveOnly;
      CardView cardQuickSaveOnly = ViewBindings.findChildViewById(rootView, id);
      if (cardQuickSaveOnly == null) {
        break missingId;
      }

      id = R.id.tvQuickPrintTotal;
      TextView tvQuickPrintTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickPrintTotal == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, else a ClassCastException is thrown here
      // after all lookups passed.
      return new DialogQuickPrintChoiceBinding((LinearLayout) rootView, btnCancelQuickPrint,
          cardQuickA4, cardQuickPos, cardQuickSaveOnly, tvQuickPrintTotal);
    }
    // id holds the failing lookup's ID; getResourceName gives a package:type/entry string used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
