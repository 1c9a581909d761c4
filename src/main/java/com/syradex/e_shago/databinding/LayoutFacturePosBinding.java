/*
 * Wraps an inflated view tree for the POS invoice layout, giving typed access to 23 identified
 * child views beneath a ScrollView root. It follows the same inflate-then-bind path as the A4
 * binding in this document but resolves a smaller set. It has a ticketContainer in place of
 * factureContainer and no comment section. It also lacks the client address, phone and NIF/RCCM
 * views and the company email, NIF and RCCM views. Shared ids such as tvTotalTTC and rowTVA carry
 * the same field names in both bindings, but fields found only in the A4 class have no counterpart
 * here.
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
 * Built only through bind; the private constructor and final fields mean a binding keeps the views
 * found at bind time.
 */
public final class LayoutFacturePosBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ScrollView, so a root of any other type is rejected by the cast
   * in bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout articlesContainer;

  @NonNull
  public final LinearLayout clientSection;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout rowITS;

  @NonNull
  public final LinearLayout rowRemise;

  @NonNull
  public final LinearLayout rowTVA;

  /**
   * The one container this class has that the A4 binding lacks; it is looked up and required like
   * every other view.
   */
  @NonNull
  public final LinearLayout ticketContainer;

  @NonNull
  public final TextView tvClientNom;

  @NonNull
  public final TextView tvEntrepriseAdresse;

  @NonNull
  public final TextView tvEntrepriseNom;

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
   * Parameter order mirrors the order bind resolves views, which is alphabetical by id name, with
   * ticketContainer falling between rowTVA and tvClientNom.
   */
  private LayoutFacturePosBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout articlesContainer, @NonNull LinearLayout clientSection,
      @NonNull ImageView ivLogo, @NonNull LinearLayout rowITS, @NonNull LinearLayout rowRemise,
      @NonNull LinearLayout rowTVA, @NonNull LinearLayout ticketContainer,
      @NonNull TextView tvClientNom, @NonNull TextView tvEntrepriseAdresse,
      @NonNull TextView tvEntrepriseNom, @NonNull TextView tvEntrepriseTel,
      @NonNull TextView tvFactureDate, @NonNull TextView tvFactureNumero,
      @NonNull TextView tvFactureType, @NonNull TextView tvITS, @NonNull TextView tvITSLabel,
      @NonNull TextView tvModePaiement, @NonNull TextView tvRemise,
      @NonNull TextView tvRemiseLabel, @NonNull TextView tvSousTotalHT, @NonNull TextView tvTVA,
      @NonNull TextView tvTVALabel, @NonNull TextView tvTotalTTC) {
    this.rootView = rootView;
    this.articlesContainer = articlesContainer;
    this.clientSection = clientSection;
    this.ivLogo = ivLogo;
    this.rowITS = rowITS;
    this.rowRemise = rowRemise;
    this.rowTVA = rowTVA;
    this.ticketContainer = ticketContainer;
    this.tvClientNom = tvClientNom;
    this.tvEntrepriseAdresse = tvEntrepriseAdresse;
    this.tvEntrepriseNom = tvEntrepriseNom;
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

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the caller must attach the returned root, and it gets no layout
   * parameters from a container.
   */
  @NonNull
  public static LayoutFacturePosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFacturePosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters; attachment is deferred so bind always
    // runs on the inflated root rather than on the parent the inflater would return when
    // attaching.
    View root = inflater.inflate(R.layout.layout_facture_pos, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFacturePosBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the missing view can be named in the exception.
    int id;
    // Leaving this block by break skips the return and reaches the throw below; the return inside
    // the block is the only successful exit.
    missingId: {
      // With 23 lookups in a fixed order, only the first absent id is ever reported; a layout
      // missing both ivLogo and tvTotalTTC fails naming ivLogo.
      id = R.id.articlesContainer;
      LinearLayout articlesContainer = ViewBindings.findChildViewById(rootView, id);
      if (articlesContainer == null) {
        break missingId;
      }

      id = R.id.clientSection;
      LinearLayout clientSection = ViewBindings.findChildViewById(rootView, id);
      if (clientSection == null) {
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

      // A layout without ticketContainer fails here, after the six views checked before it have
      // been found.
      id = R.id.ticketContainer;
      LinearLayout ticketContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketContainer == null) {
        break missingId;
      }

      id = R.id.tvClientNom;
      TextView tvClientNom = ViewBindings.findChildViewById(rootView, id);
      if (tvClientNom == null) {
        break missingId;
      }

      id = R.id.tvEntrepriseAdresse;
      TextView tvEntrepriseAdresse = ViewBindings.findChildViewById(rootView, id);
      if (tvEntrepriseAdresse == null) {
        break missingId;
      }

      id = R.id.tvEntrepriseNom;
      TextView tvEntrepriseNom = ViewBindings.findChildViewById(rootView, id);
      if (tvEntrepriseNom == null) {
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

      // The ScrollView cast is reached only after every lookup succeeds, so a non-ScrollView root
      // with all ids present fails here with ClassCastException instead of the missing-view error.
      return new LayoutFacturePosBinding((ScrollView) rootView, articlesContainer, clientSection,
          ivLogo, rowITS, rowRemise, rowTVA, ticketContainer, tvClientNom, tvEntrepriseAdresse,
          tvEntrepriseNom, tvEntrepriseTel, tvFactureDate, tvFactureNumero, tvFactureType, tvITS,
          tvITSLabel, tvModePaiement, tvRemise, tvRemiseLabel, tvSousTotalHT, tvTVA, tvTVALabel,
          tvTotalTTC);
    }
    // The resource name in package:type/entry form, such as one ending in :id/ticketContainer,
    // makes the message identify the layout id rather than its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the non-null promise on every field and on the
    // return type of bind and both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
