/*
 * Holds direct references to the views of the dialog_produits_facture layout: a CardView root with
 * two MaterialButtons, a RecyclerView and four TextViews. Callers either inflate the layout
 * through one of the inflate overloads, both of which end in bind, or pass an already inflated
 * view straight to bind. bind resolves every child by id and builds an instance only when all
 * seven are found. The fields are final, so the references stay fixed for the life of the binding.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syradex.e_shago.R;

public final class DialogProduitsFactureBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnFermer;

  @NonNull
  public final MaterialButton btnImprimer;

  @NonNull
  public final RecyclerView recyclerViewProduits;

  @NonNull
  public final TextView tvCodeFacture;

  @NonNull
  public final TextView tvNbProduits;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  private DialogProduitsFactureBinding(@NonNull CardView rootView,
      @NonNull MaterialButton btnFermer, @NonNull MaterialButton btnImprimer,
      @NonNull RecyclerView recyclerViewProduits, @NonNull TextView tvCodeFacture,
      @NonNull TextView tvNbProduits, @NonNull TextView tvTitle, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.btnFermer = btnFermer;
    this.btnImprimer = btnImprimer;
    this.recyclerViewProduits = recyclerViewProduits;
    this.tvCodeFacture = tvCodeFacture;
    this.tvNbProduits = tvNbProduits;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProduitsFactureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProduitsFactureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then attaching by hand means the returned root is
    // always the inflated CardView, never the parent. When attachToParent is true, parent must be
    // non-null or the addView call fails.
    View root = inflater.inflate(R.layout.dialog_produits_facture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProduitsFactureBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup returns null, the break skips the
    // constructor with id still holding the missing view's id. For example, if btnImprimer is
    // found but recyclerViewProduits is not, the message names recyclerViewProduits. Only the
    // first missing view in this order is reported.
    missingId: {
      id = R.id.btnFermer;
      MaterialButton btnFermer = ViewBindings.findChildViewById(rootView, id);
      if (btnFermer == null) {
        break missingId;
      }

      id = R.id.btnImprimer;
      MaterialButton btnImprimer = ViewBindings.findChildViewById(rootView, id);
      if (btnImprimer == null) {
        break missingId;
      }

      id = R.id.recyclerViewProduits;
      RecyclerView recyclerViewProduits = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewProduits == null) {
        break missingId;
      }

      id = R.id.tvCodeFacture;
      TextView tvCodeFacture = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeFacture == null) {
        break missingId;
      }

      id = R.id.tvNbProduits;
      TextView tvNbProduits = ViewBindings.findChildViewById(rootView, id);
      if (tvNbProduits == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // The cast requires the bound root to be a CardView. Any other root type throws
      // ClassCastException here, even when all children were found.
      return new DialogProduitsFactureBinding((CardView) rootView, btnFermer, btnImprimer,
          recyclerViewProduits, tvCodeFacture, tvNbProduits, tvTitle, tvTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
