/*
 * Gives typed access to the views of the item_facture layout, a LinearLayout root holding
 * MaterialButtons, nested LinearLayouts and TextViews. Callers either inflate the layout, which
 * builds the tree and then calls bind, or call bind directly on a tree they already hold. bind
 * checks each required child in a fixed order and stops at the first absent one. A returned
 * binding therefore has every field set, and each field points into the same tree that getRoot
 * returns. Each view is looked up once, so later accesses go straight to the stored reference.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syradex.e_shago.R;

public final class ItemFactureBinding implements ViewBinding {
  /**
   * The same object bind received, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The element with this id must be a MaterialButton; a plain Button in the layout would make
   * bind throw a ClassCastException at the assignment.
   */
  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnPrint;

  @NonNull
  public final MaterialButton btnShowRelated;

  /**
   * Held as a LinearLayout, so the element with this id must be a LinearLayout or a subclass of
   * it, or bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout clientSection;

  @NonNull
  public final LinearLayout llRelatedItems;

  @NonNull
  public final LinearLayout operateurSection;

  @NonNull
  public final LinearLayout relatedDocsContainer;

  @NonNull
  public final LinearLayout taxesSection;

  @NonNull
  public final TextView tvBadgeCreance;

  @NonNull
  public final TextView tvBandeauAnnulee;

  @NonNull
  public final TextView tvClientNom;

  @NonNull
  public final TextView tvClientTel;

  @NonNull
  public final TextView tvCodeFacture;

  @NonNull
  public final TextView tvDateFacture;

  @NonNull
  public final TextView tvModePaiement;

  @NonNull
  public final TextView tvMontantHT;

  @NonNull
  public final TextView tvMontantTTC;

  @NonNull
  public final TextView tvNombreArticles;

  @NonNull
  public final TextView tvOperateur;

  @NonNull
  public final TextView tvStatut;

  @NonNull
  public final TextView tvTaxes;

  @NonNull
  public final TextView tvTypeVente;

  /**
   * Private and reached only through bind, which has already rejected null views. Most parameters
   * share the TextView type, so the argument order in bind must follow this list exactly; a
   * swapped pair would compile and quietly bind the wrong views.
   */
  private ItemFactureBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnCancel,
      @NonNull MaterialButton btnPrint, @NonNull MaterialButton btnShowRelated,
      @NonNull LinearLayout clientSection, @NonNull LinearLayout llRelatedItems,
      @NonNull LinearLayout operateurSection, @NonNull LinearLayout relatedDocsContainer,
      @NonNull LinearLayout taxesSection, @NonNull TextView tvBadgeCreance,
      @NonNull TextView tvBandeauAnnulee, @NonNull TextView tvClientNom,
      @NonNull TextView tvClientTel, @NonNull TextView tvCodeFacture,
      @NonNull TextView tvDateFacture, @NonNull TextView tvModePaiement,
      @NonNull TextView tvMontantHT, @NonNull TextView tvMontantTTC,
      @NonNull TextView tvNombreArticles, @NonNull TextView tvOperateur, @NonNull TextView tvStatut,
      @NonNull TextView tvTaxes, @NonNull TextView tvTypeVente) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnPrint = btnPrint;
    this.btnShowRelated = btnShowRelated;
    this.clientSection = clientSection;
    this.llRelatedItems = llRelatedItems;
    this.operateurSection = operateurSection;
    this.relatedDocsContainer = relatedDocsContainer;
    this.taxesSection = taxesSection;
    this.tvBadgeCreance = tvBadgeCreance;
    this.tvBandeauAnnulee = tvBandeauAnnulee;
    this.tvClientNom = tvClientNom;
    this.tvClientTel = tvClientTel;
    this.tvCodeFacture = tvCodeFacture;
    this.tvDateFacture = tvDateFacture;
    this.tvModePaiement = tvModePaiement;
    this.tvMontantHT = tvMontantHT;
    this.tvMontantTTC = tvMontantTTC;
    this.tvNombreArticles = tvNombreArticles;
    this.tvOperateur = tvOperateur;
    this.tvStatut = tvStatut;
    this.tvTaxes = tvTaxes;
    this.tvTypeVente = tvTypeVente;
  }

  /**
   * Returns the narrower LinearLayout type from the ViewBinding method, so callers avoid a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument form with a null parent and no attaching, so the root's layout
   * parameters are not resolved against any container.
   */
  @NonNull
  public static ItemFactureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFactureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater: an attaching inflate returns the parent, and
    // bind would then search the parent instead of this layout. Passing parent still gives the
    // root matching layout parameters.
    View root = inflater.inflate(R.layout.item_facture, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFactureBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    // Order matters for the message: if both btnCancel and tvTypeVente are absent, the first
    // lookup fails and id keeps R.id.btnCancel, so only btnCancel is named, and tvTypeVente is
    // never looked up.
    missingId: {
      id = R.id.btnCancel;
      // findChildViewById returns null when no view with this id is under the root. A view of
      // another class passes the lookup and fails at this assignment with a ClassCastException
      // instead.
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnPrint;
      MaterialButton btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.btnShowRelated;
      MaterialButton btnShowRelated = ViewBindings.findChildViewById(rootView, id);
      if (btnShowRelated == null) {
        break missingId;
      }

      id = R.id.clientSection;
      LinearLayout clientSection = ViewBindings.findChildViewById(rootView, id);
      if (clientSection == null) {
        break missingId;
      }

      id = R.id.llRelatedItems;
      LinearLayout llRelatedItems = ViewBindings.findChildViewById(rootView, id);
      if (llRelatedItems == null) {
        break missingId;
      }

      id = R.id.operateurSection;
      LinearLayout operateurSection = ViewBindings.findChildViewById(rootView, id);
      if (operateurSection == null) {
        break missingId;
      }

      id = R.id.relatedDocsContainer;
      LinearLayout relatedDocsContainer = ViewBindings.findChildViewById(rootView, id);
      if (relatedDocsContainer == null) {
        break missingId;
      }

      id = R.id.taxesSection;
      LinearLayout taxesSection = ViewBindings.findChildViewById(rootView, id);
      if (taxesSection == null) {
        break missingId;
      }

      id = R.id.tvBadgeCreance;
      TextView tvBadgeCreance = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeCreance == null) {
        break missingId;
      }

      id = R.id.tvBandeauAnnulee;
      TextView tvBandeauAnnulee = ViewBindings.findChildViewById(rootView, id);
      if (tvBandeauAnnulee == null) {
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

      id = R.id.tvCodeFacture;
      TextView tvCodeFacture = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeFacture == null) {
        break missingId;
      }

      id = R.id.tvDateFacture;
      TextView tvDateFacture = ViewBindings.findChildViewById(rootView, id);
      if (tvDateFacture == null) {
        break missingId;
      }

      id = R.id.tvModePaiement;
      TextView tvModePaiement = ViewBindings.findChildViewById(rootView, id);
      if (tvModePaiement == null) {
        break missingId;
      }

      id = R.id.tvMontantHT;
      TextView tvMontantHT = ViewBindings.findChildViewById(rootView, id);
      if (tvMontantHT == null) {
        break missingId;
      }

      id = R.id.tvMontantTTC;
      TextView tvMontantTTC = ViewBindings.findChildViewById(rootView, id);
      if (tvMontantTTC == null) {
        break missingId;
      }

      id = R.id.tvNombreArticles;
      TextView tvNombreArticles = ViewBindings.findChildViewById(rootView, id);
      if (tvNombreArticles == null) {
        break missingId;
      }

      id = R.id.tvOperateur;
      TextView tvOperateur = ViewBindings.findChildViewById(rootView, id);
      if (tvOperateur == null) {
        break missingId;
      }

      id = R.id.tvStatut;
      TextView tvStatut = ViewBindings.findChildViewById(rootView, id);
      if (tvStatut == null) {
        break missingId;
      }

      id = R.id.tvTaxes;
      TextView tvTaxes = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxes == null) {
        break missingId;
      }

      id = R.id.tvTypeVente;
      TextView tvTypeVente = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeVente == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the root itself must be a LinearLayout or this
      // cast throws a ClassCastException.
      return new ItemFactureBinding((LinearLayout) rootView, btnCancel, btnPrint, btnShowRelated,
          clientSection, llRelatedItems, operateurSection, relatedDocsContainer, taxesSection,
          tvBadgeCreance, tvBandeauAnnulee, tvClientNom, tvClientTel, tvCodeFacture, tvDateFacture,
          tvModePaiement, tvMontantHT, tvMontantTTC, tvNombreArticles, tvOperateur, tvStatut,
          tvTaxes, tvTypeVente);
    }
    // id still holds the value set just before the failed lookup; getResourceName turns it into a
    // readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
