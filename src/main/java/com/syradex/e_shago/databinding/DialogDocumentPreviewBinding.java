/*
 * Binds the dialog_document_preview layout to 37 typed, non-null view references: five buttons,
 * seven LinearLayout containers and 25 TextViews. inflate builds the tree and hands it to bind,
 * which finds each view under the root, stops at the first one absent, and only after all are
 * found calls the private constructor. The class holds no state beyond these final references, so
 * every field points into the tree that getRoot returns and any change made through a field shows
 * there. Nothing is looked up again after construction, so a newly inflated layout needs a new
 * bind call.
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

import com.google.android.material.button.MaterialButton;
import com.syradex.e_shago.R;

/**
 * Dialog Aperçu Document
 *
 * Affiche : client, articles (table), remise, TVA, ITS, récap financier,
 * notes, conditions, et 4 boutons d'action (Statut / Modifier / Imprimer /
 * WhatsApp).
 */
public final class DialogDocumentPreviewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot and typed LinearLayout because bind casts the root to that class;
   * a layout with another root class passes every lookup and then fails at that cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The close control is an ImageButton while the four action buttons are MaterialButton; the
   * declared type decides the cast in bind, so changing a widget's class in the layout without
   * changing its field type makes bind throw ClassCastException.
   */
  @NonNull
  public final ImageButton btnPreviewClose;

  @NonNull
  public final MaterialButton btnPreviewEdit;

  @NonNull
  public final MaterialButton btnPreviewPrint;

  @NonNull
  public final MaterialButton btnPreviewStatut;

  @NonNull
  public final MaterialButton btnPreviewWhatsApp;

  /**
   * The seven fields from here to rowPreviewTVA are LinearLayout containers, so callers can change
   * their visibility or add child views to them without a cast.
   */
  @NonNull
  public final LinearLayout layoutPreviewEcheance;

  @NonNull
  public final LinearLayout previewArticlesContainer;

  @NonNull
  public final LinearLayout previewFinancialSection;

  @NonNull
  public final LinearLayout previewNotesSection;

  @NonNull
  public final LinearLayout rowPreviewITS;

  @NonNull
  public final LinearLayout rowPreviewRemise;

  @NonNull
  public final LinearLayout rowPreviewTVA;

  /**
   * The remaining 25 fields are TextViews, kept in alphabetical order of id like the constructor
   * parameters and the lookups in bind, which lets a new view be placed at the same rank in all
   * three lists.
   */
  @NonNull
  public final TextView tvPreviewArticlesHeader;

  @NonNull
  public final TextView tvPreviewClientAdresse;

  @NonNull
  public final TextView tvPreviewClientEmail;

  @NonNull
  public final TextView tvPreviewClientNom;

  @NonNull
  public final TextView tvPreviewClientTel;

  @NonNull
  public final TextView tvPreviewColPU;

  @NonNull
  public final TextView tvPreviewColTotal;

  @NonNull
  public final TextView tvPreviewConditions;

  @NonNull
  public final TextView tvPreviewDateCreation;

  @NonNull
  public final TextView tvPreviewDateEcheance;

  @NonNull
  public final TextView tvPreviewDescription;

  @NonNull
  public final TextView tvPreviewHT;

  @NonNull
  public final TextView tvPreviewITS;

  @NonNull
  public final TextView tvPreviewITSLabel;

  @NonNull
  public final TextView tvPreviewNoArticles;

  @NonNull
  public final TextView tvPreviewNotes;

  @NonNull
  public final TextView tvPreviewNumero;

  @NonNull
  public final TextView tvPreviewReference;

  @NonNull
  public final TextView tvPreviewRemise;

  @NonNull
  public final TextView tvPreviewStatutBadge;

  @NonNull
  public final TextView tvPreviewTTC;

  @NonNull
  public final TextView tvPreviewTVA;

  @NonNull
  public final TextView tvPreviewTVALabel;

  @NonNull
  public final TextView tvPreviewTitre;

  @NonNull
  public final TextView tvPreviewTypeBadge;

  /**
   * Private, so bind is the only caller; it stores its 38 arguments unchanged and checks none of
   * them.
   */
  private DialogDocumentPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnPreviewClose, @NonNull MaterialButton btnPreviewEdit,
      @NonNull MaterialButton btnPreviewPrint, @NonNull MaterialButton btnPreviewStatut,
      @NonNull MaterialButton btnPreviewWhatsApp, @NonNull LinearLayout layoutPreviewEcheance,
      @NonNull LinearLayout previewArticlesContainer,
      @NonNull LinearLayout previewFinancialSection, @NonNull LinearLayout previewNotesSection,
      @NonNull LinearLayout rowPreviewITS, @NonNull LinearLayout rowPreviewRemise,
      @NonNull LinearLayout rowPreviewTVA, @NonNull TextView tvPreviewArticlesHeader,
      @NonNull TextView tvPreviewClientAdresse, @NonNull TextView tvPreviewClientEmail,
      @NonNull TextView tvPreviewClientNom, @NonNull TextView tvPreviewClientTel,
      @NonNull TextView tvPreviewColPU, @NonNull TextView tvPreviewColTotal,
      @NonNull TextView tvPreviewConditions, @NonNull TextView tvPreviewDateCreation,
      @NonNull TextView tvPreviewDateEcheance, @NonNull TextView tvPreviewDescription,
      @NonNull TextView tvPreviewHT, @NonNull TextView tvPreviewITS,
      @NonNull TextView tvPreviewITSLabel, @NonNull TextView tvPreviewNoArticles,
      @NonNull TextView tvPreviewNotes, @NonNull TextView tvPreviewNumero,
      @NonNull TextView tvPreviewReference, @NonNull TextView tvPreviewRemise,
      @NonNull TextView tvPreviewStatutBadge, @NonNull TextView tvPreviewTTC,
      @NonNull TextView tvPreviewTVA, @NonNull TextView tvPreviewTVALabel,
      @NonNull TextView tvPreviewTitre, @NonNull TextView tvPreviewTypeBadge) {
    this.rootView = rootView;
    this.btnPreviewClose = btnPreviewClose;
    this.btnPreviewEdit = btnPreviewEdit;
    this.btnPreviewPrint = btnPreviewPrint;
    this.btnPreviewStatut = btnPreviewStatut;
    this.btnPreviewWhatsApp = btnPreviewWhatsApp;
    this.layoutPreviewEcheance = layoutPreviewEcheance;
    this.previewArticlesContainer = previewArticlesContainer;
    this.previewFinancialSection = previewFinancialSection;
    this.previewNotesSection = previewNotesSection;
    this.rowPreviewITS = rowPreviewITS;
    this.rowPreviewRemise = rowPreviewRemise;
    this.rowPreviewTVA = rowPreviewTVA;
    this.tvPreviewArticlesHeader = tvPreviewArticlesHeader;
    this.tvPreviewClientAdresse = tvPreviewClientAdresse;
    this.tvPreviewClientEmail = tvPreviewClientEmail;
    this.tvPreviewClientNom = tvPreviewClientNom;
    this.tvPreviewClientTel = tvPreviewClientTel;
    this.tvPreviewColPU = tvPreviewColPU;
    this.tvPreviewColTotal = tvPreviewColTotal;
    this.tvPreviewConditions = tvPreviewConditions;
    this.tvPreviewDateCreation = tvPreviewDateCreation;
    this.tvPreviewDateEcheance = tvPreviewDateEcheance;
    this.tvPreviewDescription = tvPreviewDescription;
    this.tvPreviewHT = tvPreviewHT;
    this.tvPreviewITS = tvPreviewITS;
    this.tvPreviewITSLabel = tvPreviewITSLabel;
    this.tvPreviewNoArticles = tvPreviewNoArticles;
    this.tvPreviewNotes = tvPreviewNotes;
    this.tvPreviewNumero = tvPreviewNumero;
    this.tvPreviewReference = tvPreviewReference;
    this.tvPreviewRemise = tvPreviewRemise;
    this.tvPreviewStatutBadge = tvPreviewStatutBadge;
    this.tvPreviewTTC = tvPreviewTTC;
    this.tvPreviewTVA = tvPreviewTVA;
    this.tvPreviewTVALabel = tvPreviewTVALabel;
    this.tvPreviewTitre = tvPreviewTitre;
    this.tvPreviewTypeBadge = tvPreviewTypeBadge;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers need no cast to use
   * layout-specific methods.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDocumentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against and
    // LayoutInflater drops them; use the three-argument form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDocumentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies the root's layout params;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.dialog_document_preview, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after the root is added, so in the attach case a missing view throws while the new
    // root stays inside parent.
    return bind(root);
  }

  @NonNull
  public static DialogDocumentPreviewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Lookups follow alphabetical order of id and stop at the first absent view.
    // ViewBindings.findChildViewById searches the root's children, not the root itself, and the
    // variable's declared type fixes the cast, so a view of another class fails with
    // ClassCastException rather than reaching the break.
    missingId: {
      // Checked first; if the close button and any later view are both absent, the message names
      // btnPreviewClose alone and nothing after it is examined.
      id = R.id.btnPreviewClose;
      ImageButton btnPreviewClose = ViewBindings.findChildViewById(rootView, id);
      if (btnPreviewClose == null) {
        break missingId;
      }

      id = R.id.btnPreviewEdit;
      MaterialButton btnPreviewEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnPreviewEdit == null) {
        break missingId;
      }

      id = R.id.btnPreviewPrint;
      MaterialButton btnPreviewPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPreviewPrint == null) {
        break missingId;
      }

      id = R.id.btnPreviewStatut;
      MaterialButton btnPreviewStatut = ViewBindings.findChildViewById(rootView, id);
      if (btnPreviewStatut == null) {
        break missingId;
      }

      id = R.id.btnPreviewWhatsApp;
      MaterialButton btnPreviewWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (btnPreviewWhatsApp == null) {
        break missingId;
      }

      // From here the lookups switch to the seven LinearLayout containers, each required like the
      // buttons even when a caller might hide it later.
      id = R.id.layoutPreviewEcheance;
      LinearLayout layoutPreviewEcheance = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreviewEcheance == null) {
        break missingId;
      }

      id = R.id.previewArticlesContainer;
      LinearLayout previewArticlesContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewArticlesContainer == null) {
        break missingId;
      }

      id = R.id.previewFinancialSection;
      LinearLayout previewFinancialSection = ViewBindings.findChildViewById(rootView, id);
      if (previewFinancialSection == null) {
        break missingId;
      }

      id = R.id.previewNotesSection;
      LinearLayout previewNotesSection = ViewBindings.findChildViewById(rootView, id);
      if (previewNotesSection == null) {
        break missingId;
      }

      // The row containers are looked up apart from the TextViews with matching names, so each
      // must exist on its own: removing rowPreviewTVA but keeping tvPreviewTVA still ends the
      // search here.
      id = R.id.rowPreviewITS;
      LinearLayout rowPreviewITS = ViewBindings.findChildViewById(rootView, id);
      if (rowPreviewITS == null) {
        break missingId;
      }

      id = R.id.rowPreviewRemise;
      LinearLayout rowPreviewRemise = ViewBindings.findChildViewById(rootView, id);
      if (rowPreviewRemise == null) {
        break missingId;
      }

      id = R.id.rowPreviewTVA;
      LinearLayout rowPreviewTVA = ViewBindings.findChildViewById(rootView, id);
      if (rowPreviewTVA == null) {
        break missingId;
      }

      // Every lookup from here on is a TextView; a TextView subclass in the layout passes the
      // cast, any other view class fails.
      id = R.id.tvPreviewArticlesHeader;
      TextView tvPreviewArticlesHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewArticlesHeader == null) {
        break missingId;
      }

      id = R.id.tvPreviewClientAdresse;
      TextView tvPreviewClientAdresse = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewClientAdresse == null) {
        break missingId;
      }

      id = R.id.tvPreviewClientEmail;
      TextView tvPreviewClientEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewClientEmail == null) {
        break missingId;
      }

      id = R.id.tvPreviewClientNom;
      TextView tvPreviewClientNom = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewClientNom == null) {
        break missingId;
      }

      id = R.id.tvPreviewClientTel;
      TextView tvPreviewClientTel = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewClientTel == null) {
        break missingId;
      }

      id = R.id.tvPreviewColPU;
      TextView tvPreviewColPU = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewColPU == null) {
        break missingId;
      }

      id = R.id.tvPreviewColTotal;
      TextView tvPreviewColTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewColTotal == null) {
        break missingId;
      }

      id = R.id.tvPreviewConditions;
      TextView tvPreviewConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewConditions == null) {
        break missingId;
      }

      id = R.id.tvPreviewDateCreation;
      TextView tvPreviewDateCreation = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewDateCreation == null) {
        break missingId;
      }

      id = R.id.tvPreviewDateEcheance;
      TextView tvPreviewDateEcheance = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewDateEcheance == null) {
        break missingId;
      }

      id = R.id.tvPreviewDescription;
      TextView tvPreviewDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewDescription == null) {
        break missingId;
      }

      id = R.id.tvPreviewHT;
      TextView tvPreviewHT = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewHT == null) {
        break missingId;
      }

      id = R.id.tvPreviewITS;
      TextView tvPreviewITS = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewITS == null) {
        break missingId;
      }

      // Labels and their values are separate lookups (tvPreviewITSLabel after tvPreviewITS,
      // tvPreviewTVALabel after tvPreviewTVA), so removing either half of a pair from the layout
      // makes bind fail.
      id = R.id.tvPreviewITSLabel;
      TextView tvPreviewITSLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewITSLabel == null) {
        break missingId;
      }

      id = R.id.tvPreviewNoArticles;
      TextView tvPreviewNoArticles = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewNoArticles == null) {
        break missingId;
      }

      id = R.id.tvPreviewNotes;
      TextView tvPreviewNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewNotes == null) {
        break missingId;
      }

      id = R.id.tvPreviewNumero;
      TextView tvPreviewNumero = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewNumero == null) {
        break missingId;
      }

      id = R.id.tvPreviewReference;
      TextView tvPreviewReference = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewReference == null) {
        break missingId;
      }

      id = R.id.tvPreviewRemise;
      TextView tvPreviewRemise = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewRemise == null) {
        break missingId;
      }

      id = R.id.tvPreviewStatutBadge;
      TextView tvPreviewStatutBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewStatutBadge == null) {
        break missingId;
      }

      id = R.id.tvPreviewTTC;
      TextView tvPreviewTTC = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewTTC == null) {
        break missingId;
      }

      id = R.id.tvPreviewTVA;
      TextView tvPreviewTVA = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewTVA == null) {
        break missingId;
      }

      id = R.id.tvPreviewTVALabel;
      TextView tvPreviewTVALabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewTVALabel == null) {
        break missingId;
      }

      id = R.id.tvPreviewTitre;
      TextView tvPreviewTitre = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewTitre == null) {
        break missingId;
      }

      // Last of the 37 lookups; control reaches the constructor call only after it succeeds, so
      // every local passed below is known to be non-null.
      id = R.id.tvPreviewTypeBadge;
      TextView tvPreviewTypeBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewTypeBadge == null) {
        break missingId;
      }

      // Arguments are positional and 25 of them are TextViews, so swapping tvPreviewHT and
      // tvPreviewTTC here would compile and wire each field to the other's view. The cast also
      // requires the layout root to be a LinearLayout.
      return new DialogDocumentPreviewBinding((LinearLayout) rootView, btnPreviewClose,
          btnPreviewEdit, btnPreviewPrint, btnPreviewStatut, btnPreviewWhatsApp,
          layoutPreviewEcheance, previewArticlesContainer, previewFinancialSection,
          previewNotesSection, rowPreviewITS, rowPreviewRemise, rowPreviewTVA,
          tvPreviewArticlesHeader, tvPreviewClientAdresse, tvPreviewClientEmail,
          tvPreviewClientNom, tvPreviewClientTel, tvPreviewColPU, tvPreviewColTotal,
          tvPreviewConditions, tvPreviewDateCreation, tvPreviewDateEcheance, tvPreviewDescription,
          tvPreviewHT, tvPreviewITS, tvPreviewITSLabel, tvPreviewNoArticles, tvPreviewNotes,
          tvPreviewNumero, tvPreviewReference, tvPreviewRemise, tvPreviewStatutBadge, tvPreviewTTC,
          tvPreviewTVA, tvPreviewTVALabel, tvPreviewTitre, tvPreviewTypeBadge);
    }
    // getResourceName turns the numeric id into its package:type/name form and throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to recover from a missing view must catch NullPointerException; the
    // message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
