/*
 * Wraps one inflated item_reception_historique layout, a MaterialCardView root holding five
 * TextViews, so callers reach each child through a final field instead of repeated lookups. Both
 * inflate overloads end in bind. bind resolves every child once and either returns a fully
 * populated instance or throws, so a returned binding never holds a null view. The fields are
 * fixed at construction and the class keeps no other state.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.syradex.e_shago.R;

public final class ItemReceptionHistoriqueBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * MaterialCardView so callers need no cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvDateReception;

  @NonNull
  public final TextView tvDocumentSource;

  @NonNull
  public final TextView tvNumeroReception;

  @NonNull
  public final TextView tvStatsReception;

  @NonNull
  public final TextView tvStatutReception;

  private ItemReceptionHistoriqueBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView tvDateReception, @NonNull TextView tvDocumentSource,
      @NonNull TextView tvNumeroReception, @NonNull TextView tvStatsReception,
      @NonNull TextView tvStatutReception) {
    this.rootView = rootView;
    this.tvDateReception = tvDateReception;
    this.tvDocumentSource = tvDocumentSource;
    this.tvNumeroReception = tvNumeroReception;
    this.tvStatsReception = tvStatsReception;
    this.tvStatutReception = tvStatutReception;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceptionHistoriqueBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is detached and gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceptionHistoriqueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout params for the root.
    // attachToParent is forced to false here so that the call returns the item root rather than
    // the parent; attaching is done by addView below. A true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_reception_historique, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceptionHistoriqueBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Each step assigns id before its lookup, so when a break leaves the block, id still names the
    // view that was not found. For example, if tvDateReception exists but tvDocumentSource does
    // not, the second step breaks and R.id.tvDocumentSource is reported.
    missingId: {
      id = R.id.tvDateReception;
      TextView tvDateReception = ViewBindings.findChildViewById(rootView, id);
      if (tvDateReception == null) {
        break missingId;
      }

      id = R.id.tvDocumentSource;
      TextView tvDocumentSource = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentSource == null) {
        break missingId;
      }

      id = R.id.tvNumeroReception;
      TextView tvNumeroReception = ViewBindings.findChildViewById(rootView, id);
      if (tvNumeroReception == null) {
        break missingId;
      }

      id = R.id.tvStatsReception;
      TextView tvStatsReception = ViewBindings.findChildViewById(rootView, id);
      if (tvStatsReception == null) {
        break missingId;
      }

      id = R.id.tvStatutReception;
      TextView tvStatutReception = ViewBindings.findChildViewById(rootView, id);
      if (tvStatutReception == null) {
        break missingId;
      }

      // Reached only once all five lookups succeed; the cast throws ClassCastException if the root
      // is not a MaterialCardView.
      return new ItemReceptionHistoriqueBinding((MaterialCardView) rootView, tvDateReception,
          tvDocumentSource, tvNumeroReception, tvStatsReception, tvStatutReception);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
