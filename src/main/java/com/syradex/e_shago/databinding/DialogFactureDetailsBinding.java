/*
 * Binds the dialog_facture_details layout to typed, final references. The inflate overloads create
 * the view tree and pass its root to bind, which looks up each of the 29 required child views by
 * id and then calls the private constructor with the root and every view it found. Callers reach
 * the tree only through getRoot and the public fields, so any binding that exists holds no null
 * reference. A missing child stops binding with a NullPointerException naming the first absent id,
 * and a root that is not a ScrollView fails the final cast.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syradex.e_shago.R;

/**
 * Every field is final and set once in the constructor, so a binding keeps pointing at the tree it
 * was built from; binding another tree means calling inflate or bind again.
 */
public final class DialogFactureDetailsBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, whose return type is narrowed to ScrollView from the
   * View that ViewBinding declares.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as LinearLayout, so callers can use ViewGroup methods such as addView or removeAllViews
   * on it without a cast.
   */
  @NonNull
  public final LinearLayout articlesContainer;

  /**
   * The three clickable views differ in type: btnClose is an ImageButton, while btnFermer and
   * btnGenererBL are MaterialButton, so only those two expose MaterialButton methods without a
   * cast.
   */
  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final MaterialButton btnFermer;

  @NonNull
  public final MaterialButton btnGenererBL;

  @NonNull
  public final LinearLayout clientSection;

  @NonNull
  public final LinearLayout commentaireSection;

  /**
   * The row fields are LinearLayout references kept apart from the TextViews that share their name
   * stem, such as tvTVA and tvTVALabel; which views each row contains is set by the layout, not by
   * this class.
   */
  @NonNull
  public final LinearLayout rowITS;

  @NonNull
  public final LinearLayout rowRemise;

  @NonNull
  public final LinearLayout rowTVA;

  @NonNull
  public final TextView tvClientAdresse;

  @NonNull
  public final TextView tvClientEmail;

  @NonNull
  public final TextView tvClientNom;

  @NonNull
  public final TextView tvClientTel;

  @NonNull
  public final TextView tvCodeFacture;

  @NonNull
  public final TextView tvCommentaire;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvITS;

  @NonNull
  public final TextView tvITSLabel;

  @NonNull
  public final TextView tvModePaiement;

  @NonNull
  public final TextView tvOperateur;

  @NonNull
  public final TextView tvRemise;

  @NonNull
  public final TextView tvRemiseLabel;

  @NonNull
  public final TextView tvSousTotal;

  @NonNull
  public final TextView tvStatut;

  @NonNull
  public final TextView tvTVA;

  @NonNull
  public final TextView tvTVALabel;

  @NonNull
  public final TextView tvTotalTTC;

  @NonNull
  public final TextView tvTypeVente;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null; the
   * argument order must match the call in bind exactly, because many parameters share a type and a
   * swapped pair would still compile.
   */
  private DialogFactureDetailsBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout articlesContainer, @NonNull ImageButton btnClose,
      @NonNull MaterialButton btnFermer, @NonNull MaterialButton btnGenererBL,
      @NonNull LinearLayout clientSection, @NonNull LinearLayout commentaireSection,
      @NonNull LinearLayout rowITS, @NonNull LinearLayout rowRemise, @NonNull LinearLayout rowTVA,
      @NonNull TextView tvClientAdresse, @NonNull TextView tvClientEmail,
      @NonNull TextView tvClientNom, @NonNull TextView tvClientTel, @NonNull TextView tvCodeFacture,
      @NonNull TextView tvCommentaire, @NonNull TextView tvDate, @NonNull TextView tvDialogTitle,
      @NonNull TextView tvITS, @NonNull TextView tvITSLabel, @NonNull TextView tvModePaiement,
      @NonNull TextView tvOperateur, @NonNull TextView tvRemise, @NonNull TextView tvRemiseLabel,
      @NonNull TextView tvSousTotal, @NonNull TextView tvStatut, @NonNull TextView tvTVA,
      @NonNull TextView tvTVALabel, @NonNull TextView tvTotalTTC, @NonNull TextView tvTypeVente) {
    this.rootView = rootView;
    this.articlesContainer = articlesContainer;
    this.btnClose = btnClose;
    this.btnFermer = btnFermer;
    this.btnGenererBL = btnGenererBL;
    this.clientSection = clientSection;
    this.commentaireSection = commentaireSection;
    this.rowITS = rowITS;
    this.rowRemise = rowRemise;
    this.rowTVA = rowTVA;
    this.tvClientAdresse = tvClientAdresse;
    this.tvClientEmail = tvClientEmail;
    this.tvClientNom = tvClientNom;
    this.tvClientTel = tvClientTel;
    this.tvCodeFacture = tvCodeFacture;
    this.tvCommentaire = tvCommentaire;
    this.tvDate = tvDate;
    this.tvDialogTitle = tvDialogTitle;
    this.tvITS = tvITS;
    this.tvITSLabel = tvITSLabel;
    this.tvModePaiement = tvModePaiement;
    this.tvOperateur = tvOperateur;
    this.tvRemise = tvRemise;
    this.tvRemiseLabel = tvRemiseLabel;
    this.tvSousTotal = tvSousTotal;
    this.tvStatut = tvStatut;
    this.tvTVA = tvTVA;
    this.tvTVALabel = tvTVALabel;
    this.tvTotalTTC = tvTotalTTC;
    this.tvTypeVente = tvTypeVente;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with a null parent, so LayoutInflater has no
   * parent to build LayoutParams from and the root's layout_ attributes from the XML are not
   * applied at inflation.
   */
  @NonNull
  public static DialogFactureDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFactureDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given: the parent only supplies
    // matching LayoutParams, and the call returns the inflated root rather than the parent, which
    // is the view bind needs.
    View root = inflater.inflate(R.layout.dialog_facture_details, parent, false);
    // attachToParent true requires a non-null parent; with a null parent this branch throws a
    // NullPointerException at addView before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFactureDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the id of the view
    // that was not found.
    int id;
    // Each lookup breaks out of this block on null, skipping the constructor and reaching the
    // throw below; if all 29 lookups succeed, the return inside the block leaves the method first.
    missingId: {
      // Lookups run in field order and stop at the first miss; if both btnClose and tvDate were
      // absent, the message would name only btnClose, and tvDate would surface on the next run.
      id = R.id.articlesContainer;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself.
      LinearLayout articlesContainer = ViewBindings.findChildViewById(rootView, id);
      if (articlesContainer == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnFermer;
      MaterialButton btnFermer = ViewBindings.findChildViewById(rootView, id);
      if (btnFermer == null) {
        break missingId;
      }

      id = R.id.btnGenererBL;
      MaterialButton btnGenererBL = ViewBindings.findChildViewById(rootView, id);
      if (btnGenererBL == null) {
        break missingId;
      }

      id = R.id.clientSection;
      LinearLayout clientSection = ViewBindings.findChildViewById(rootView, id);
      if (clientSection == null) {
        break missingId;
      }

      id = R.id.commentaireSection;
      LinearLayout commentaireSection = ViewBindings.findChildViewById(rootView, id);
      if (commentaireSection == null) {
        break missingId;
      }

      id = R.id.rowITS;
      LinearLayout rowITS = ViewBindings.findChildViewById(rootView, id);
      if (rowITS == null) {
        break missingId;
      }

      id = R.id.rowRemise;
      LinearLayout rowRemise = ViewBindings.findChildViewById(rootView, id);
      if (rowRemise == null) {
        break missingId;
      }

      id = R.id.rowTVA;
      LinearLayout rowTVA = ViewBindings.findChildViewById(rootView, id);
      if (rowTVA == null) {
        break missingId;
      }

      id = R.id.tvClientAdresse;
      TextView tvClientAdresse = ViewBindings.findChildViewById(rootView, id);
      if (tvClientAdresse == null) {
        break missingId;
      }

      id = R.id.tvClientEmail;
      TextView tvClientEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvClientEmail == null) {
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

      id = R.id.tvCommentaire;
      TextView tvCommentaire = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentaire == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tvITS;
      TextView tvITS = ViewBindings.findChildViewById(rootView, id);
      if (tvITS == null) {
        break missingId;
      }

      id = R.id.tvITSLabel;
      TextView tvITSLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvITSLabel == null) {
        break missingId;
      }

      id = R.id.tvModePaiement;
      TextView tvModePaiement = ViewBindings.findChildViewById(rootView, id);
      if (tvModePaiement == null) {
        break missingId;
      }

      id = R.id.tvOperateur;
      TextView tvOperateur = ViewBindings.findChildViewById(rootView, id);
      if (tvOperateur == null) {
        break missingId;
      }

      id = R.id.tvRemise;
      TextView tvRemise = ViewBindings.findChildViewById(rootView, id);
      if (tvRemise == null) {
        break missingId;
      }

      id = R.id.tvRemiseLabel;
      TextView tvRemiseLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRemiseLabel == null) {
        break missingId;
      }

      id = R.id.tvSousTotal;
      TextView tvSousTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSousTotal == null) {
        break missingId;
      }

      id = R.id.tvStatut;
      TextView tvStatut = ViewBindings.findChildViewById(rootView, id);
      if (tvStatut == null) {
        break missingId;
      }

      id = R.id.tvTVA;
      TextView tvTVA = ViewBindings.findChildViewById(rootView, id);
      if (tvTVA == null) {
        break missingId;
      }

      id = R.id.tvTVALabel;
      TextView tvTVALabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTVALabel == null) {
        break missingId;
      }

      id = R.id.tvTotalTTC;
      TextView tvTotalTTC = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTTC == null) {
        break missingId;
      }

      id = R.id.tvTypeVente;
      TextView tvTypeVente = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeVente == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds; a root that is not a ScrollView throws
      // ClassCastException here instead of the missing-view error.
      return new DialogFactureDetailsBinding((ScrollView) rootView, articlesContainer, btnClose,
          btnFermer, btnGenererBL, clientSection, commentaireSection, rowITS, rowRemise, rowTVA,
          tvClientAdresse, tvClientEmail, tvClientNom, tvClientTel, tvCodeFacture, tvCommentaire,
          tvDate, tvDialogTitle, tvITS, tvITSLabel, tvModePaiement, tvOperateur, tvRemise,
          tvRemiseLabel, tvSousTotal, tvStatut, tvTVA, tvTVALabel, tvTotalTTC, tvTypeVente);
    }
    // Reached only on failure; getResourceName turns the int id into its package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
