/*
 * Wraps the dialog_historique_calcul layout: a clear button, a RecyclerView and a TextView are
 * looked up once in bind and exposed as final fields next to the LinearLayout root. inflate
 * creates the tree from the layout and funnels it through bind, so both entry points share the
 * same checks. A root that is not a LinearLayout, or that lacks any of the three ids, is rejected
 * with an exception.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syradex.e_shago.R;

public final class DialogHistoriqueCalculBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClearHistorique;

  @NonNull
  public final RecyclerView recyclerViewHistorique;

  @NonNull
  public final TextView tvEmptyHistorique;

  private DialogHistoriqueCalculBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnClearHistorique, @NonNull RecyclerView recyclerViewHistorique,
      @NonNull TextView tvEmptyHistorique) {
    this.rootView = rootView;
    this.btnClearHistorique = btnClearHistorique;
    this.recyclerViewHistorique = recyclerViewHistorique;
    this.tvEmptyHistorique = tvEmptyHistorique;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHistoriqueCalculBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHistoriqueCalculBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the root gets matching layout params; attaching is left to the
    // addView below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_historique_calcul, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHistoriqueCalculBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Ids are checked in this order, so when several are absent the error names the earliest,
      // e.g. btnClearHistorique before recyclerViewHistorique.
      id = R.id.btnClearHistorique;
      ImageButton btnClearHistorique = ViewBindings.findChildViewById(rootView, id);
      if (btnClearHistorique == null) {
        break missingId;
      }

      id = R.id.recyclerViewHistorique;
      RecyclerView recyclerViewHistorique = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHistorique == null) {
        break missingId;
      }

      id = R.id.tvEmptyHistorique;
      TextView tvEmptyHistorique = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyHistorique == null) {
        break missingId;
      }

      return new DialogHistoriqueCalculBinding((LinearLayout) rootView, btnClearHistorique,
          recyclerViewHistorique, tvEmptyHistorique);
    }
    // getResourceName gives the full package:id/name form of the failed id, which becomes the end
    // of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
