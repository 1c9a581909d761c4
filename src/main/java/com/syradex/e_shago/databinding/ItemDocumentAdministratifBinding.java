/*
 * Holds references to the views of the item_document_administratif layout so callers can fill in a
 * card without looking its children up again. Both inflate methods build the view tree from the
 * layout resource and pass its root to bind. bind finds each required child under that root and
 * stops at the first one that is absent; otherwise it hands them all to the private constructor.
 * The object then only stores what bind found, and getRoot returns the outer card those fields
 * belong to.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.syradex.e_shago.R;

public final class ItemDocumentAdministratifBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed through getRoot; bind casts whatever view
   * it receives to MaterialCardView, so the outermost element of the layout must be a card.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageButton btnMenuActions;

  @NonNull
  public final MaterialCardView cardStatutBadge;

  @NonNull
  public final MaterialCardView cardTypeBadge;

  /**
   * Typed as a plain View, so only View methods are available on it without a further cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout layoutClientInfo;

  @NonNull
  public final LinearLayout layoutDateInfo;

  @NonNull
  public final LinearLayout layoutMontantInfo;

  @NonNull
  public final TextView tvClientNom;

  @NonNull
  public final TextView tvClientTel;

  @NonNull
  public final TextView tvDateCreation;

  @NonNull
  public final TextView tvDateEcheance;

  @NonNull
  public final TextView tvMontantHT;

  @NonNull
  public final TextView tvMontantTotal;

  @NonNull
  public final TextView tvNumeroDocument;

  @NonNull
  public final TextView tvStatutDocument;

  @NonNull
  public final TextView tvTitreDocument;

  @NonNull
  public final TextView tvTypeDocument;

  /**
   * Private so that instances come only from bind, which has already rejected any null child; the
   * constructor does no checking of its own and just stores what it is given.
   */
  private ItemDocumentAdministratifBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageButton btnMenuActions, @NonNull MaterialCardView cardStatutBadge,
      @NonNull MaterialCardView cardTypeBadge, @NonNull View divider,
      @NonNull LinearLayout layoutClientInfo, @NonNull LinearLayout layoutDateInfo,
      @NonNull LinearLayout layoutMontantInfo, @NonNull TextView tvClientNom,
      @NonNull TextView tvClientTel, @NonNull TextView tvDateCreation,
      @NonNull TextView tvDateEcheance, @NonNull TextView tvMontantHT,
      @NonNull TextView tvMontantTotal, @NonNull TextView tvNumeroDocument,
      @NonNull TextView tvStatutDocument, @NonNull TextView tvTitreDocument,
      @NonNull TextView tvTypeDocument) {
    this.rootView = rootView;
    this.btnMenuActions = btnMenuActions;
    this.cardStatutBadge = cardStatutBadge;
    this.cardTypeBadge = cardTypeBadge;
    this.divider = divider;
    this.layoutClientInfo = layoutClientInfo;
    this.layoutDateInfo = layoutDateInfo;
    this.layoutMontantInfo = layoutMontantInfo;
    this.tvClientNom = tvClientNom;
    this.tvClientTel = tvClientTel;
    this.tvDateCreation = tvDateCreation;
    this.tvDateEcheance = tvDateEcheance;
    this.tvMontantHT = tvMontantHT;
    this.tvMontantTotal = tvMontantTotal;
    this.tvNumeroDocument = tvNumeroDocument;
    this.tvStatutDocument = tvStatutDocument;
    this.tvTitreDocument = tvTitreDocument;
    this.tvTypeDocument = tvTypeDocument;
  }

  /**
   * Overrides the ViewBinding method with the narrower MaterialCardView return type, so callers
   * get the card without casting.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument form with no parent and no attaching; with a null parent the root
   * element's layout parameters are not resolved against any container.
   */
  @NonNull
  public static ItemDocumentAdministratifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocumentAdministratifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are built for it, but attaching is
    // always refused here, because an attaching inflate returns the parent and bind would then
    // receive the wrong view.
    View root = inflater.inflate(R.layout.item_document_administratif, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocumentAdministratifBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in a fixed order, so when several children are absent the exception names the
    // first in this sequence: with both btnMenuActions and divider absent, only btnMenuActions is
    // reported.
    missingId: {
      id = R.id.btnMenuActions;
      // findChildViewById returns null when no view with this id exists under the root. A view
      // found with another class is cast to the declared type at this assignment and throws a
      // ClassCastException instead of being treated as missing.
      ImageButton btnMenuActions = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuActions == null) {
        break missingId;
      }

      id = R.id.cardStatutBadge;
      MaterialCardView cardStatutBadge = ViewBindings.findChildViewById(rootView, id);
      if (cardStatutBadge == null) {
        break missingId;
      }

      id = R.id.cardTypeBadge;
      MaterialCardView cardTypeBadge = ViewBindings.findChildViewById(rootView, id);
      if (cardTypeBadge == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layoutClientInfo;
      LinearLayout layoutClientInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutClientInfo == null) {
        break missingId;
      }

      id = R.id.layoutDateInfo;
      LinearLayout layoutDateInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutDateInfo == null) {
        break missingId;
      }

      id = R.id.layoutMontantInfo;
      LinearLayout layoutMontantInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutMontantInfo == null) {
        break missingId;
      }

      id = R.id.tvClientNom;
      TextView tvClientNom = ViewBindings.findChildViewById(rootView, id);
      if (tvClientNom == null) {
        break missingId;
      }

      id = R.id.tvClientTel;
      TextView tvClientTel = ViewBindings.findChildViewById(rootView, id);
      if (tvClientTel == null) {
        break missingId;
      }

      id = R.id.tvDateCreation;
      TextView tvDateCreation = ViewBindings.findChildViewById(rootView, id);
      if (tvDateCreation == null) {
        break missingId;
      }

      id = R.id.tvDateEcheance;
      TextView tvDateEcheance = ViewBindings.findChildViewById(rootView, id);
      if (tvDateEcheance == null) {
        break missingId;
      }

      id = R.id.tvMontantHT;
      TextView tvMontantHT = ViewBindings.findChildViewById(rootView, id);
      if (tvMontantHT == null) {
        break missingId;
      }

      id = R.id.tvMontantTotal;
      TextView tvMontantTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvMontantTotal == null) {
        break missingId;
      }

      id = R.id.tvNumeroDocument;
      TextView tvNumeroDocument = ViewBindings.findChildViewById(rootView, id);
      if (tvNumeroDocument == null) {
        break missingId;
      }

      id = R.id.tvStatutDocument;
      TextView tvStatutDocument = ViewBindings.findChildViewById(rootView, id);
      if (tvStatutDocument == null) {
        break missingId;
      }

      id = R.id.tvTitreDocument;
      TextView tvTitreDocument = ViewBindings.findChildViewById(rootView, id);
      if (tvTitreDocument == null) {
        break missingId;
      }

      id = R.id.tvTypeDocument;
      TextView tvTypeDocument = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeDocument == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the root itself must be a MaterialCardView
      // or this cast throws a ClassCastException.
      return new ItemDocumentAdministratifBinding((MaterialCardView) rootView, btnMenuActions,
          cardStatutBadge, cardTypeBadge, divider, layoutClientInfo, layoutDateInfo,
          layoutMontantInfo, tvClientNom, tvClientTel, tvDateCreation, tvDateEcheance, tvMontantHT,
          tvMontantTotal, tvNumeroDocument, tvStatutDocument, tvTitreDocument, tvTypeDocument);
    }
    // id still holds the value assigned just before the failed lookup, and getResourceName turns
    // it into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
