/*
 * Holds typed references to the views of the dialog_add_product layout so that calling code can
 * reach its buttons, text fields and sections without repeated id lookups. Instances come from one
 * place only: inflate builds the view tree and hands its root to bind. bind looks up every
 * required id under that root in a fixed order and stops at the first one it cannot find. When
 * every lookup succeeds, bind passes the root and the found views to the private constructor,
 * which stores them in final fields that the object then simply exposes, with the root returned by
 * getRoot. A layout whose root is not a ScrollView, or that lacks any listed id, cannot produce a
 * binding.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.syradex.e_shago.R;

/**
 * Instances are immutable holders: every reference is final and set once, and none is null, since
 * bind refuses to build an instance when any lookup returns null. The views themselves stay live
 * and mutable; the binding points at the views of the one tree it was bound to, and inflating
 * again yields a new binding with new views.
 */
public final class DialogAddProductBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * ScrollView; bind casts the root to this type, so a layout with another root class fails there
   * with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The public fields below follow the same alphabetical order as the constructor parameters and
   * the lookups in bind. Keeping the three lists aligned matters because the constructor takes
   * them by position, and two neighbours of the same type swapped by mistake would still compile.
   */
  @NonNull
  public final MaterialButton btnAnnuler;

  @NonNull
  public final ImageView btnCloseDialog;

  @NonNull
  public final MaterialButton btnEnregistrer;

  @NonNull
  public final MaterialButton btnNouveauTag;

  @NonNull
  public final ImageView btnScanBarcode;

  @NonNull
  public final ImageView btnStockMinus;

  @NonNull
  public final ImageView btnStockPlus;

  @NonNull
  public final CardView cardImageProduit;

  @NonNull
  public final ChipGroup chipGroupTags;

  @NonNull
  public final LinearLayout contentSectionOptionnel;

  @NonNull
  public final LinearLayout contentSectionTags;

  @NonNull
  public final LinearLayout contentSectionVariantes;

  /**
   * Every et field is a TextInputEditText, so its content comes back as Editable text through
   * getText; values such as prices, stock counts or sizes must be parsed from that text by whoever
   * reads them, since the binding does no conversion or validation.
   */
  @NonNull
  public final TextInputEditText etCodeBarre;

  @NonNull
  public final TextInputEditText etCouleurVariante;

  @NonNull
  public final TextInputEditText etDatePeremption;

  @NonNull
  public final TextInputEditText etFournisseur;

  @NonNull
  public final TextInputEditText etHauteur;

  @NonNull
  public final TextInputEditText etLargeur;

  @NonNull
  public final TextInputEditText etLongueur;

  @NonNull
  public final TextInputEditText etMarque;

  @NonNull
  public final TextInputEditText etMatiere;

  @NonNull
  public final TextInputEditText etModele;

  @NonNull
  public final TextInputEditText etNomProduit;

  @NonNull
  public final TextInputEditText etNumLot;

  @NonNull
  public final TextInputEditText etPoids;

  @NonNull
  public final TextInputEditText etPointure;

  @NonNull
  public final TextInputEditText etPrixAchat;

  @NonNull
  public final TextInputEditText etPrixGrossiste;

  @NonNull
  public final TextInputEditText etPrixVente;

  @NonNull
  public final TextInputEditText etSaison;

  @NonNull
  public final TextInputEditText etStock;

  @NonNull
  public final TextInputEditText etStockMin;

  @NonNull
  public final TextInputEditText etTaille;

  @NonNull
  public final TextInputEditText etTauxTva;

  @NonNull
  public final TextInputEditText etUnitePersonnalisee;

  /**
   * The headerSection, contentSection and iconChevron fields come in matching triples for
   * Optionnel, Tags and Variantes; the binding only stores them and sets no listeners or
   * visibility on any of them.
   */
  @NonNull
  public final LinearLayout headerSectionOptionnel;

  @NonNull
  public final LinearLayout headerSectionTags;

  @NonNull
  public final LinearLayout headerSectionVariantes;

  @NonNull
  public final ImageView iconChevronOptionnel;

  @NonNull
  public final ImageView iconChevronTags;

  @NonNull
  public final ImageView iconChevronVariantes;

  @NonNull
  public final ImageView ivProduitImage;

  @NonNull
  public final LinearLayout layoutAddImage;

  @NonNull
  public final LinearLayout layoutStock;

  @NonNull
  public final LinearLayout layoutStockMinTva;

  /**
   * Typed as TextInputLayout rather than LinearLayout like the other layout fields, so Material
   * text-field methods such as setError and setHint are available on these two wrappers.
   */
  @NonNull
  public final TextInputLayout layoutUnite;

  @NonNull
  public final TextInputLayout layoutUnitePersonnalisee;

  /**
   * The spinner fields are AutoCompleteTextView instances, not Spinner widgets, so the chosen
   * value is read as text, and the choices come from whatever adapter is set on them; this class
   * sets none.
   */
  @NonNull
  public final AutoCompleteTextView spinnerCategorie;

  @NonNull
  public final AutoCompleteTextView spinnerGenre;

  @NonNull
  public final AutoCompleteTextView spinnerUnite;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvPrestationInfo;

  /**
   * Private, so bind is the only way to get an instance; the constructor stores its arguments
   * without a null check of its own, relying on bind having already rejected each null lookup.
   */
  private DialogAddProductBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnAnnuler,
      @NonNull ImageView btnCloseDialog, @NonNull MaterialButton btnEnregistrer,
      @NonNull MaterialButton btnNouveauTag, @NonNull ImageView btnScanBarcode,
      @NonNull ImageView btnStockMinus, @NonNull ImageView btnStockPlus,
      @NonNull CardView cardImageProduit, @NonNull ChipGroup chipGroupTags,
      @NonNull LinearLayout contentSectionOptionnel, @NonNull LinearLayout contentSectionTags,
      @NonNull LinearLayout contentSectionVariantes, @NonNull TextInputEditText etCodeBarre,
      @NonNull TextInputEditText etCouleurVariante, @NonNull TextInputEditText etDatePeremption,
      @NonNull TextInputEditText etFournisseur, @NonNull TextInputEditText etHauteur,
      @NonNull TextInputEditText etLargeur, @NonNull TextInputEditText etLongueur,
      @NonNull TextInputEditText etMarque, @NonNull TextInputEditText etMatiere,
      @NonNull TextInputEditText etModele, @NonNull TextInputEditText etNomProduit,
      @NonNull TextInputEditText etNumLot, @NonNull TextInputEditText etPoids,
      @NonNull TextInputEditText etPointure, @NonNull TextInputEditText etPrixAchat,
      @NonNull TextInputEditText etPrixGrossiste, @NonNull TextInputEditText etPrixVente,
      @NonNull TextInputEditText etSaison, @NonNull TextInputEditText etStock,
      @NonNull TextInputEditText etStockMin, @NonNull TextInputEditText etTaille,
      @NonNull TextInputEditText etTauxTva, @NonNull TextInputEditText etUnitePersonnalisee,
      @NonNull LinearLayout headerSectionOptionnel, @NonNull LinearLayout headerSectionTags,
      @NonNull LinearLayout headerSectionVariantes, @NonNull ImageView iconChevronOptionnel,
      @NonNull ImageView iconChevronTags, @NonNull ImageView iconChevronVariantes,
      @NonNull ImageView ivProduitImage, @NonNull LinearLayout layoutAddImage,
      @NonNull LinearLayout layoutStock, @NonNull LinearLayout layoutStockMinTva,
      @NonNull TextInputLayout layoutUnite, @NonNull TextInputLayout layoutUnitePersonnalisee,
      @NonNull AutoCompleteTextView spinnerCategorie, @NonNull AutoCompleteTextView spinnerGenre,
      @NonNull AutoCompleteTextView spinnerUnite, @NonNull TextView tvDialogTitle,
      @NonNull TextView tvPrestationInfo) {
    this.rootView = rootView;
    this.btnAnnuler = btnAnnuler;
    this.btnCloseDialog = btnCloseDialog;
    this.btnEnregistrer = btnEnregistrer;
    this.btnNouveauTag = btnNouveauTag;
    this.btnScanBarcode = btnScanBarcode;
    this.btnStockMinus = btnStockMinus;
    this.btnStockPlus = btnStockPlus;
    this.cardImageProduit = cardImageProduit;
    this.chipGroupTags = chipGroupTags;
    this.contentSectionOptionnel = contentSectionOptionnel;
    this.contentSectionTags = contentSectionTags;
    this.contentSectionVariantes = contentSectionVariantes;
    this.etCodeBarre = etCodeBarre;
    this.etCouleurVariante = etCouleurVariante;
    this.etDatePeremption = etDatePeremption;
    this.etFournisseur = etFournisseur;
    this.etHauteur = etHauteur;
    this.etLargeur = etLargeur;
    this.etLongueur = etLongueur;
    this.etMarque = etMarque;
    this.etMatiere = etMatiere;
    this.etModele = etModele;
    this.etNomProduit = etNomProduit;
    this.etNumLot = etNumLot;
    this.etPoids = etPoids;
    this.etPointure = etPointure;
    this.etPrixAchat = etPrixAchat;
    this.etPrixGrossiste = etPrixGrossiste;
    this.etPrixVente = etPrixVente;
    this.etSaison = etSaison;
    this.etStock = etStock;
    this.etStockMin = etStockMin;
    this.etTaille = etTaille;
    this.etTauxTva = etTauxTva;
    this.etUnitePersonnalisee = etUnitePersonnalisee;
    this.headerSectionOptionnel = headerSectionOptionnel;
    this.headerSectionTags = headerSectionTags;
    this.headerSectionVariantes = headerSectionVariantes;
    this.iconChevronOptionnel = iconChevronOptionnel;
    this.iconChevronTags = iconChevronTags;
    this.iconChevronVariantes = iconChevronVariantes;
    this.ivProduitImage = ivProduitImage;
    this.layoutAddImage = layoutAddImage;
    this.layoutStock = layoutStock;
    this.layoutStockMinTva = layoutStockMinTva;
    this.layoutUnite = layoutUnite;
    this.layoutUnitePersonnalisee = layoutUnitePersonnalisee;
    this.spinnerCategorie = spinnerCategorie;
    this.spinnerGenre = spinnerGenre;
    this.spinnerUnite = spinnerUnite;
    this.tvDialogTitle = tvDialogTitle;
    this.tvPrestationInfo = tvPrestationInfo;
  }

  /**
   * Satisfies ViewBinding.getRoot with a covariant ScrollView return, so callers can use scrolling
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent: the root's own layout_width and layout_height
   * attributes are not turned into layout params, because no container is there to build them, so
   * they take effect only once the root is added somewhere that supplies params.
   */
  @NonNull
  public static DialogAddProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so inflate returns the new ScrollView itself rather
    // than parent; a given parent still lets the root's layout attributes become params that fit
    // that container. Attaching is done by hand below, which keeps the returned view usable as the
    // root for bind.
    View root = inflater.inflate(R.layout.dialog_add_product, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is the shared path for both inflate methods and for any view tree of this layout
    // obtained some other way.
    return bind(root);
  }

  /**
   * Builds a binding from an existing view tree. rootView must be the ScrollView root of this
   * layout, and each listed id must be present under it; otherwise an exception is thrown and no
   * binding is returned.
   */
  @NonNull
  public static DialogAddProductBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block serves as a single failure exit: each null lookup jumps past the return to
    // the error code after the block, while reaching the return means every lookup succeeded.
    // Lookups run top to bottom, so when several ids are missing only the first in this order is
    // reported; for example, with both btnAnnuler and tvDialogTitle absent, the message names
    // btnAnnuler's id.
    missingId: {
      id = R.id.btnAnnuler;
      // findChildViewById is generic and returns the view typed to the local variable without
      // checking its class, so a view of the wrong class under this id surfaces as a
      // ClassCastException at this assignment, not as a missing-view error.
      MaterialButton btnAnnuler = ViewBindings.findChildViewById(rootView, id);
      if (btnAnnuler == null) {
        break missingId;
      }

      id = R.id.btnCloseDialog;
      ImageView btnCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDialog == null) {
        break missingId;
      }

      id = R.id.btnEnregistrer;
      MaterialButton btnEnregistrer = ViewBindings.findChildViewById(rootView, id);
      if (btnEnregistrer == null) {
        break missingId;
      }

      id = R.id.btnNouveauTag;
      MaterialButton btnNouveauTag = ViewBindings.findChildViewById(rootView, id);
      if (btnNouveauTag == null) {
        break missingId;
      }

      id = R.id.btnScanBarcode;
      ImageView btnScanBarcode = ViewBindings.findChildViewById(rootView, id);
      if (btnScanBarcode == null) {
        break missingId;
      }

      id = R.id.btnStockMinus;
      ImageView btnStockMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnStockMinus == null) {
        break missingId;
      }

      id = R.id.btnStockPlus;
      ImageView btnStockPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnStockPlus == null) {
        break missingId;
      }

      id = R.id.cardImageProduit;
      CardView cardImageProduit = ViewBindings.findChildViewById(rootView, id);
      if (cardImageProduit == null) {
        break missingId;
      }

      id = R.id.chipGroupTags;
      ChipGroup chipGroupTags = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupTags == null) {
        break missingId;
      }

      id = R.id.contentSectionOptionnel;
      LinearLayout contentSectionOptionnel = ViewBindings.findChildViewById(rootView, id);
      if (contentSectionOptionnel == null) {
        break missingId;
      }

      id = R.id.contentSectionTags;
      LinearLayout contentSectionTags = ViewBindings.findChildViewById(rootView, id);
      if (contentSectionTags == null) {
        break missingId;
      }

      id = R.id.contentSectionVariantes;
      LinearLayout contentSectionVariantes = ViewBindings.findChildViewById(rootView, id);
      if (contentSectionVariantes == null) {
        break missingId;
      }

      id = R.id.etCodeBarre;
      TextInputEditText etCodeBarre = ViewBindings.findChildViewById(rootView, id);
      if (etCodeBarre == null) {
        break missingId;
      }

      id = R.id.etCouleurVariante;
      TextInputEditText etCouleurVariante = ViewBindings.findChildViewById(rootView, id);
      if (etCouleurVariante == null) {
        break missingId;
      }

      id = R.id.etDatePeremption;
      TextInputEditText etDatePeremption = ViewBindings.findChildViewById(rootView, id);
      if (etDatePeremption == null) {
        break missingId;
      }

      id = R.id.etFournisseur;
      TextInputEditText etFournisseur = ViewBindings.findChildViewById(rootView, id);
      if (etFournisseur == null) {
        break missingId;
      }

      id = R.id.etHauteur;
      TextInputEditText etHauteur = ViewBindings.findChildViewById(rootView, id);
      if (etHauteur == null) {
        break missingId;
      }

      id = R.id.etLargeur;
      TextInputEditText etLargeur = ViewBindings.findChildViewById(rootView, id);
      if (etLargeur == null) {
        break missingId;
      }

      id = R.id.etLongueur;
      TextInputEditText etLongueur = ViewBindings.findChildViewById(rootView, id);
      if (etLongueur == null) {
        break missingId;
      }

      id = R.id.etMarque;
      TextInputEditText etMarque = ViewBindings.findChildViewById(rootView, id);
      if (etMarque == null) {
        break missingId;
      }

      id = R.id.etMatiere;
      TextInputEditText etMatiere = ViewBindings.findChildViewById(rootView, id);
      if (etMatiere == null) {
        break missingId;
      }

      id = R.id.etModele;
      TextInputEditText etModele = ViewBindings.findChildViewById(rootView, id);
      if (etModele == null) {
        break missingId;
      }

      id = R.id.etNomProduit;
      TextInputEditText etNomProduit = ViewBindings.findChildViewById(rootView, id);
      if (etNomProduit == null) {
        break missingId;
      }

      id = R.id.etNumLot;
      TextInputEditText etNumLot = ViewBindings.findChildViewById(rootView, id);
      if (etNumLot == null) {
        break missingId;
      }

      id = R.id.etPoids;
      TextInputEditText etPoids = ViewBindings.findChildViewById(rootView, id);
      if (etPoids == null) {
        break missingId;
      }

      id = R.id.etPointure;
      TextInputEditText etPointure = ViewBindings.findChildViewById(rootView, id);
      if (etPointure == null) {
        break missingId;
      }

      id = R.id.etPrixAchat;
      TextInputEditText etPrixAchat = ViewBindings.findChildViewById(rootView, id);
      if (etPrixAchat == null) {
        break missingId;
      }

      id = R.id.etPrixGrossiste;
      TextInputEditText etPrixGrossiste = ViewBindings.findChildViewById(rootView, id);
      if (etPrixGrossiste == null) {
        break missingId;
      }

      id = R.id.etPrixVente;
      TextInputEditText etPrixVente = ViewBindings.findChildViewById(rootView, id);
      if (etPrixVente == null) {
        break missingId;
      }

      id = R.id.etSaison;
      TextInputEditText etSaison = ViewBindings.findChildViewById(rootView, id);
      if (etSaison == null) {
        break missingId;
      }

      id = R.id.etStock;
      TextInputEditText etStock = ViewBindings.findChildViewById(rootView, id);
      if (etStock == null) {
        break missingId;
      }

      id = R.id.etStockMin;
      TextInputEditText etStockMin = ViewBindings.findChildViewById(rootView, id);
      if (etStockMin == null) {
        break missingId;
      }

      id = R.id.etTaille;
      TextInputEditText etTaille = ViewBindings.findChildViewById(rootView, id);
      if (etTaille == null) {
        break missingId;
      }

      id = R.id.etTauxTva;
      TextInputEditText etTauxTva = ViewBindings.findChildViewById(rootView, id);
      if (etTauxTva == null) {
        break missingId;
      }

      id = R.id.etUnitePersonnalisee;
      TextInputEditText etUnitePersonnalisee = ViewBindings.findChildViewById(rootView, id);
      if (etUnitePersonnalisee == null) {
        break missingId;
      }

      id = R.id.headerSectionOptionnel;
      LinearLayout headerSectionOptionnel = ViewBindings.findChildViewById(rootView, id);
      if (headerSectionOptionnel == null) {
        break missingId;
      }

      id = R.id.headerSectionTags;
      LinearLayout headerSectionTags = ViewBindings.findChildViewById(rootView, id);
      if (headerSectionTags == null) {
        break missingId;
      }

      id = R.id.headerSectionVariantes;
      LinearLayout headerSectionVariantes = ViewBindings.findChildViewById(rootView, id);
      if (headerSectionVariantes == null) {
        break missingId;
      }

      id = R.id.iconChevronOptionnel;
      ImageView iconChevronOptionnel = ViewBindings.findChildViewById(rootView, id);
      if (iconChevronOptionnel == null) {
        break missingId;
      }

      id = R.id.iconChevronTags;
      ImageView iconChevronTags = ViewBindings.findChildViewById(rootView, id);
      if (iconChevronTags == null) {
        break missingId;
      }

      id = R.id.iconChevronVariantes;
      ImageView iconChevronVariantes = ViewBindings.findChildViewById(rootView, id);
      if (iconChevronVariantes == null) {
        break missingId;
      }

      id = R.id.ivProduitImage;
      ImageView ivProduitImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProduitImage == null) {
        break missingId;
      }

      id = R.id.layoutAddImage;
      LinearLayout layoutAddImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddImage == null) {
        break missingId;
      }

      id = R.id.layoutStock;
      LinearLayout layoutStock = ViewBindings.findChildViewById(rootView, id);
      if (layoutStock == null) {
        break missingId;
      }

      id = R.id.layoutStockMinTva;
      LinearLayout layoutStockMinTva = ViewBindings.findChildViewById(rootView, id);
      if (layoutStockMinTva == null) {
        break missingId;
      }

      id = R.id.layoutUnite;
      TextInputLayout layoutUnite = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnite == null) {
        break missingId;
      }

      id = R.id.layoutUnitePersonnalisee;
      TextInputLayout layoutUnitePersonnalisee = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnitePersonnalisee == null) {
        break missingId;
      }

      id = R.id.spinnerCategorie;
      AutoCompleteTextView spinnerCategorie = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCategorie == null) {
        break missingId;
      }

      id = R.id.spinnerGenre;
      AutoCompleteTextView spinnerGenre = ViewBindings.findChildViewById(rootView, id);
      if (spinnerGenre == null) {
        break missingId;
      }

      id = R.id.spinnerUnite;
      AutoCompleteTextView spinnerUnite = ViewBindings.findChildViewById(rootView, id);
      if (spinnerUnite == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Last lookup; if it fails, id still holds R.id.tvPrestationInfo, which the code after the
      // block turns into a name.
      id = R.id.tvPrestationInfo;
      TextView tvPrestationInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPrestationInfo == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so every view argument here is non-null. The cast
      // of rootView to ScrollView is the one check the labeled block does not cover, and it throws
      // ClassCastException rather than the missing-view NullPointerException.
      return new DialogAddProductBinding((ScrollView) rootView, btnAnnuler, btnCloseDialog,
          btnEnregistrer, btnNouveauTag, btnScanBarcode, btnStockMinus, btnStockPlus,
          cardImageProduit, chipGroupTags, contentSectionOptionnel, contentSectionTags,
          contentSectionVariantes, etCodeBarre, etCouleurVariante, etDatePeremption, etFournisseur,
          etHauteur, etLargeur, etLongueur, etMarque, etMatiere, etModele, etNomProduit, etNumLot,
          etPoids, etPointure, etPrixAchat, etPrixGrossiste, etPrixVente, etSaison, etStock,
          etStockMin, etTaille, etTauxTva, etUnitePersonnalisee, headerSectionOptionnel,
          headerSectionTags, headerSectionVariantes, iconChevronOptionnel, iconChevronTags,
          iconChevronVariantes, ivProduitImage, layoutAddImage, layoutStock, layoutStockMinTva,
          layoutUnite, layoutUnitePersonnalisee, spinnerCategorie, spinnerGenre, spinnerUnite,
          tvDialogTitle, tvPrestationInfo);
    }
    // id holds whichever lookup failed; getResourceName turns that integer into the full resource
    // name in package:type/entry form, so the message names the view instead of showing a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced, so code that wants to
    // handle a failed bind must catch this type; a missing view never shows up as a null return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
