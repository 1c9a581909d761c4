/*
 * Wraps an inflated view tree for the A4 invoice layout, holding typed references to its 31
 * identified child views plus the ScrollView root, so callers can fill them without repeated id
 * lookups. Control enters through one of the two inflate overloads, which inflate the layout
 * resource and hand the root to bind, or through bind directly on an already inflated tree. bind
 * resolves every id in a fixed order. It then either builds the binding through the private
 * constructor or throws, naming the first id it could not find. Every reference is final, so a
 * binding always points at the views found at bind time.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syradex.e_shago.R;

/**
 * Instances come only from bind, since the constructor is private; each one is tied to a single
 * inflated tree and is not refreshed if views are later added or removed.
 */
public final class LayoutFactureA4Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose ScrollView return type narrows the View
   * declared by ViewBinding.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Containers such as this one are exposed as LinearLayout, so callers can add or remove children
   * directly; the binding itself never changes their contents.
   */
  @NonNull
  public final LinearLayout articlesContainer;

  @NonNull
  public final LinearLayout clientSection;

  @NonNull
  public final LinearLayout commentaireSection;

  @NonNull
  public final LinearLayout factureContainer;

  @NonNull
  public final ImageView ivLogo;

  /**
   * The ITS, Remise and TVA row containers are held separately from their label and value text
   * views, so a caller can reach either the whole row or only its text.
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
  public final TextView tvClientNifRccm;

  @NonNull
  public final TextView tvClientNom;

  @NonNull
  public final TextView tvClientTel;

  @NonNull
  public final TextView tvCommentaire;

  @NonNull
  public final TextView tvEntrepriseAdresse;

  @NonNull
  public final TextView tvEntrepriseEmail;

  @NonNull
  public final TextView tvEntrepriseNif;

  @NonNull
  public final TextView tvEntrepriseNom;

  @NonNull
  public final TextView tvEntrepriseRccm;

  @NonNull
  public final TextView tvEntrepriseTel;

  @NonNull
  public final TextView tvFactureDate;

  @NonNull
  public final TextView tvFactureNumero;

  @NonNull
  public final TextView tvFactureType;

  @NonNull
  public final TextView tvITS;

  @NonNull
  public final TextView tvITSLabel;

  @NonNull
  public final TextView tvModePaiement;

  @NonNull
  public final TextView tvRemise;

  @NonNull
  public final TextView tvRemiseLabel;

  @NonNull
  public final TextView tvSousTotalHT;

  @NonNull
  public final TextView tvTVA;

  @NonNull
  public final TextView tvTVALabel;

  @NonNull
  public final TextView tvTotalTTC;

  /**
   * Takes the views in the same order bind resolves them; swapping two arguments of the same type
   * would still compile, so the argument order must follow the field order exactly.
   */
  private LayoutFactureA4Binding(@NonNull ScrollView rootView,
      @NonNull LinearLayout articlesContainer, @NonNull LinearLayout clientSection,
      @NonNull LinearLayout commentaireSection, @NonNull LinearLayout factureContainer,
      @NonNull ImageView ivLogo, @NonNull LinearLayout rowITS, @NonNull LinearLayout rowRemise,
      @NonNull LinearLayout rowTVA, @NonNull TextView tvClientAdresse,
      @NonNull TextView tvClientNifRccm, @NonNull TextView tvClientNom,
      @NonNull TextView tvClientTel, @NonNull TextView tvCommentaire,
      @NonNull TextView tvEntrepriseAdresse, @NonNull TextView tvEntrepriseEmail,
      @NonNull TextView tvEntrepriseNif, @NonNull TextView tvEntrepriseNom,
      @NonNull TextView tvEntrepriseRccm, @NonNull TextView tvEntrepriseTel,
      @NonNull TextView tvFactureDate, @NonNull TextView tvFactureNumero,
      @NonNull TextView tvFactureType, @NonNull TextView tvITS, @NonNull TextView tvITSLabel,
      @NonNull TextView tvModePaiement, @NonNull TextView tvRemise, @NonNull TextView tvRemiseLabel,
      @NonNull TextView tvSousTotalHT, @NonNull TextView tvTVA, @NonNull TextView tvTVALabel,
      @NonNull TextView tvTotalTTC) {
    // Plain assignment with no checks; the non-null guarantee comes from bind, which does not call
    // this constructor while any lookup has returned null.
    this.rootView = rootView;
    this.articlesContainer = articlesContainer;
    this.clientSection = clientSection;
    this.commentaireSection = commentaireSection;
    this.factureContainer = factureContainer;
    this.ivLogo = ivLogo;
    this.rowITS = rowITS;
    this.rowRemise = rowRemise;
    this.rowTVA = rowTVA;
    this.tvClientAdresse = tvClientAdresse;
    this.tvClientNifRccm = tvClientNifRccm;
    this.tvClientNom = tvClientNom;
    this.tvClientTel = tvClientTel;
    this.tvCommentaire = tvCommentaire;
    this.tvEntrepriseAdresse = tvEntrepriseAdresse;
    this.tvEntrepriseEmail = tvEntrepriseEmail;
    this.tvEntrepriseNif = tvEntrepriseNif;
    this.tvEntrepriseNom = tvEntrepriseNom;
    this.tvEntrepriseRccm = tvEntrepriseRccm;
    this.tvEntrepriseTel = tvEntrepriseTel;
    this.tvFactureDate = tvFactureDate;
    this.tvFactureNumero = tvFactureNumero;
    this.tvFactureType = tvFactureType;
    this.tvITS = tvITS;
    this.tvITSLabel = tvITSLabel;
    this.tvModePaiement = tvModePaiement;
    this.tvRemise = tvRemise;
    this.tvRemiseLabel = tvRemiseLabel;
    this.tvSousTotalHT = tvSousTotalHT;
    this.tvTVA = tvTVA;
    this.tvTVALabel = tvTVALabel;
    this.tvTotalTTC = tvTotalTTC;
  }

  /**
   * Returns the same ScrollView that was passed to bind, which for the inflate overloads is the
   * freshly inflated layout root.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the returned root gets no layout parameters from
   * a container and the caller must add it to a hierarchy.
   */
  @NonNull
  public static LayoutFactureA4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFactureA4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attachment is always false here, so the inflater can still
    // build the root's layout parameters from it; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.layout_facture_a4, parent, false);
    // When attachToParent is true the parent must not be null, otherwise addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so a missing id still throws even though the root has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutFactureA4Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so the missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, while the
    // successful path returns from inside the block, so code after the block runs only when a view
    // is missing.
    missingId: {
      // Lookups run in alphabetical order of id name and the first null stops the search: if both
      // tvITS and tvTVA were absent, id would still hold R.id.tvITS when the block is left, and
      // only that name would be reported.
      id = R.id.articlesContainer;
      LinearLayout articlesContainer = ViewBindings.findChildViewById(rootView, id);
      // ViewBindings.findChildViewById searches the children of the given root, not the root
      // itself, and returns null when the root is not a ViewGroup, so a bare non-group root fails
      // on this first check.
      if (articlesContainer == null) {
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

      id = R.id.factureContainer;
      LinearLayout factureContainer = ViewBindings.findChildViewById(rootView, id);
      if (factureContainer == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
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

      id = R.id.tvClientNifRccm;
      TextView tvClientNifRccm = ViewBindings.findChildViewById(rootView, id);
      if (tvClientNifRccm == null) {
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

      id = R.id.tvCommentaire;
      TextView tvCommentaire = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentaire == null) {
        break missingId;
      }

      id = R.id.tvEntrepriseAdresse;
      TextView tvEntrepriseAdresse = ViewBindings.findChildViewById(rootView, id);
      if (tvEntrepriseAdresse == null) {
        break missingId;
      }

      id = R.id.tvEntrepriseEmail;
      TextView tvEntrepriseEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEntrepriseEmail == null) {
        break missingId;
      }

      id = R.id.tvEntrepriseNif;
      TextView tvEntrepriseNif = ViewBindings.findChildViewById(rootView, id);
      if (tvEntrepriseNif == null) {
        break missingId;
      }

      id = R.id.tvEntrepriseNom;
      TextView tvEntrepriseNom = ViewBindings.findChildViewById(rootView, id);
      if (tvEntrepriseNom == null) {
        break missingId;
      }

      id = R.id.tvEntrepriseRccm;
      TextView tvEntrepriseRccm = ViewBindings.findChildViewById(rootView, id);
      if (tvEntrepriseRccm == null) {
        break missingId;
      }

      id = R.id.tvEntrepriseTel;
      TextView tvEntrepriseTel = ViewBindings.findChildViewById(rootView, id);
      if (tvEntrepriseTel == null) {
        break missingId;
      }

      id = R.id.tvFactureDate;
      TextView tvFactureDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFactureDate == null) {
        break missingId;
      }

      id = R.id.tvFactureNumero;
      TextView tvFactureNumero = ViewBindings.findChildViewById(rootView, id);
      if (tvFactureNumero == null) {
        break missingId;
      }

      id = R.id.tvFactureType;
      TextView tvFactureType = ViewBindings.findChildViewById(rootView, id);
      if (tvFactureType == null) {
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

      id = R.id.tvSousTotalHT;
      TextView tvSousTotalHT = ViewBindings.findChildViewById(rootView, id);
      if (tvSousTotalHT == null) {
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

      // The cast happens only after all 31 lookups succeed, so a root that is not a ScrollView
      // fails with the missing-id error if any view is absent, and otherwise with a
      // ClassCastException here.
      return new LayoutFactureA4Binding((ScrollView) rootView, articlesContainer, clientSection,
          commentaireSection, factureContainer, ivLogo, rowITS, rowRemise, rowTVA, tvClientAdresse,
          tvClientNifRccm, tvClientNom, tvClientTel, tvCommentaire, tvEntrepriseAdresse,
          tvEntrepriseEmail, tvEntrepriseNif, tvEntrepriseNom, tvEntrepriseRccm, tvEntrepriseTel,
          tvFactureDate, tvFactureNumero, tvFactureType, tvITS, tvITSLabel, tvModePaiement,
          tvRemise, tvRemiseLabel, tvSousTotalHT, tvTVA, tvTVALabel, tvTotalTTC);
    }
    // getResourceName gives the id in package:type/entry form, so a failure on the last lookup
    // produces a name ending in :id/tvTotalTTC instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and both inflate overloads never
    // receive a partly filled binding and cannot recover one view at a time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
