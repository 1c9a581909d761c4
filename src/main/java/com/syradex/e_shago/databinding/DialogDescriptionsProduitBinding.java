/*
 * Collects the views of the dialog_descriptions_produit layout into one object, so a dialog can
 * reach each view through a typed field instead of looking it up again. Callers use either inflate
 * overload, which inflates the layout and hands the root to bind, or call bind directly on a view
 * they already have. bind looks up every required view by id and stops at the first that is
 * absent, throwing an exception that names it; otherwise it passes all the views to the private
 * constructor. Seventeen topics (Categorie through Taille) each have a row LinearLayout, a divider
 * View and a TextView sharing the same suffix, while six TextViews (NomProduit, PrixVente, Stock,
 * StockMin, TVA, Unite) have no row or divider. Every field is final, so a binding always points
 * at the same view tree it was built from.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syradex.e_shago.R;

/**
 * Immutable holder of view references; an instance exists only after bind has found every view, so
 * none of its fields can be null.
 */
public final class DialogDescriptionsProduitBinding implements ViewBinding {
  /**
   * The view handed to bind, already cast to LinearLayout; getRoot returns it, and the other
   * fields are descendants found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The close icon; this class attaches no click listener, so closing the dialog depends on code
   * that uses the binding.
   */
  @NonNull
  public final ImageView btnCloseDescriptions;

  /**
   * Divider Views are typed as plain View, so the layout may use any View subclass for them. Each
   * divider pairs with the layoutDesc row and tvDesc text of the same suffix, presumably so
   * callers can show or hide them together.
   */
  @NonNull
  public final View dividerCategorie;

  @NonNull
  public final View dividerCodeBarre;

  @NonNull
  public final View dividerCouleur;

  @NonNull
  public final View dividerDimensions;

  @NonNull
  public final View dividerFournisseur;

  @NonNull
  public final View dividerGenre;

  @NonNull
  public final View dividerMarque;

  @NonNull
  public final View dividerMatiere;

  @NonNull
  public final View dividerModele;

  @NonNull
  public final View dividerNumLot;

  @NonNull
  public final View dividerPeremption;

  @NonNull
  public final View dividerPoids;

  @NonNull
  public final View dividerPointure;

  @NonNull
  public final View dividerPrixAchat;

  @NonNull
  public final View dividerPrixGrossiste;

  @NonNull
  public final View dividerSaison;

  @NonNull
  public final View dividerTaille;

  /**
   * Row containers, one per optional topic; the lookup in bind requires each to be a LinearLayout
   * or a subclass of it.
   */
  @NonNull
  public final LinearLayout layoutDescCategorie;

  @NonNull
  public final LinearLayout layoutDescCodeBarre;

  @NonNull
  public final LinearLayout layoutDescCouleur;

  @NonNull
  public final LinearLayout layoutDescDimensions;

  @NonNull
  public final LinearLayout layoutDescFournisseur;

  @NonNull
  public final LinearLayout layoutDescGenre;

  @NonNull
  public final LinearLayout layoutDescMarque;

  @NonNull
  public final LinearLayout layoutDescMatiere;

  @NonNull
  public final LinearLayout layoutDescModele;

  @NonNull
  public final LinearLayout layoutDescNumLot;

  @NonNull
  public final LinearLayout layoutDescPeremption;

  @NonNull
  public final LinearLayout layoutDescPoids;

  @NonNull
  public final LinearLayout layoutDescPointure;

  @NonNull
  public final LinearLayout layoutDescPrixAchat;

  @NonNull
  public final LinearLayout layoutDescPrixGrossiste;

  @NonNull
  public final LinearLayout layoutDescSaison;

  @NonNull
  public final LinearLayout layoutDescTaille;

  /**
   * Value TextViews; any TextView subclass in the layout satisfies the lookup, because bind only
   * checks the id and the declared type.
   */
  @NonNull
  public final TextView tvDescCategorie;

  @NonNull
  public final TextView tvDescCodeBarre;

  @NonNull
  public final TextView tvDescCouleur;

  @NonNull
  public final TextView tvDescDimensions;

  @NonNull
  public final TextView tvDescFournisseur;

  @NonNull
  public final TextView tvDescGenre;

  @NonNull
  public final TextView tvDescMarque;

  @NonNull
  public final TextView tvDescMatiere;

  @NonNull
  public final TextView tvDescModele;

  /**
   * One of the six TextViews with no matching row or divider field, so it has no container here to
   * hide it with.
   */
  @NonNull
  public final TextView tvDescNomProduit;

  @NonNull
  public final TextView tvDescNumLot;

  @NonNull
  public final TextView tvDescPeremption;

  @NonNull
  public final TextView tvDescPoids;

  @NonNull
  public final TextView tvDescPointure;

  @NonNull
  public final TextView tvDescPrixAchat;

  @NonNull
  public final TextView tvDescPrixGrossiste;

  /**
   * Has no row or divider counterpart, like the stock, minimum stock, TVA and unit TextViews
   * below.
   */
  @NonNull
  public final TextView tvDescPrixVente;

  @NonNull
  public final TextView tvDescSaison;

  @NonNull
  public final TextView tvDescStock;

  @NonNull
  public final TextView tvDescStockMin;

  @NonNull
  public final TextView tvDescTVA;

  @NonNull
  public final TextView tvDescTaille;

  @NonNull
  public final TextView tvDescUnite;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed a
   * null check there. The parameters are positional and many share a type: swapping two View or
   * TextView arguments in the call from bind would still compile but would wire a field to the
   * wrong view.
   */
  private DialogDescriptionsProduitBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCloseDescriptions, @NonNull View dividerCategorie,
      @NonNull View dividerCodeBarre, @NonNull View dividerCouleur, @NonNull View dividerDimensions,
      @NonNull View dividerFournisseur, @NonNull View dividerGenre, @NonNull View dividerMarque,
      @NonNull View dividerMatiere, @NonNull View dividerModele, @NonNull View dividerNumLot,
      @NonNull View dividerPeremption, @NonNull View dividerPoids, @NonNull View dividerPointure,
      @NonNull View dividerPrixAchat, @NonNull View dividerPrixGrossiste,
      @NonNull View dividerSaison, @NonNull View dividerTaille,
      @NonNull LinearLayout layoutDescCategorie, @NonNull LinearLayout layoutDescCodeBarre,
      @NonNull LinearLayout layoutDescCouleur, @NonNull LinearLayout layoutDescDimensions,
      @NonNull LinearLayout layoutDescFournisseur, @NonNull LinearLayout layoutDescGenre,
      @NonNull LinearLayout layoutDescMarque, @NonNull LinearLayout layoutDescMatiere,
      @NonNull LinearLayout layoutDescModele, @NonNull LinearLayout layoutDescNumLot,
      @NonNull LinearLayout layoutDescPeremption, @NonNull LinearLayout layoutDescPoids,
      @NonNull LinearLayout layoutDescPointure, @NonNull LinearLayout layoutDescPrixAchat,
      @NonNull LinearLayout layoutDescPrixGrossiste, @NonNull LinearLayout layoutDescSaison,
      @NonNull LinearLayout layoutDescTaille, @NonNull TextView tvDescCategorie,
      @NonNull TextView tvDescCodeBarre, @NonNull TextView tvDescCouleur,
      @NonNull TextView tvDescDimensions, @NonNull TextView tvDescFournisseur,
      @NonNull TextView tvDescGenre, @NonNull TextView tvDescMarque, @NonNull TextView tvDescMatiere,
      @NonNull TextView tvDescModele, @NonNull TextView tvDescNomProduit,
      @NonNull TextView tvDescNumLot, @NonNull TextView tvDescPeremption,
      @NonNull TextView tvDescPoids, @NonNull TextView tvDescPointure,
      @NonNull TextView tvDescPrixAchat, @NonNull TextView tvDescPrixGrossiste,
      @NonNull TextView tvDescPrixVente, @NonNull TextView tvDescSaison,
      @NonNull TextView tvDescStock, @NonNull TextView tvDescStockMin, @NonNull TextView tvDescTVA,
      @NonNull TextView tvDescTaille, @NonNull TextView tvDescUnite) {
    // Plain field stores; no view is changed, so building a binding leaves the view tree
    // untouched.
    this.rootView = rootView;
    this.btnCloseDescriptions = btnCloseDescriptions;
    this.dividerCategorie = dividerCategorie;
    this.dividerCodeBarre = dividerCodeBarre;
    this.dividerCouleur = dividerCouleur;
    this.dividerDimensions = dividerDimensions;
    this.dividerFournisseur = dividerFournisseur;
    this.dividerGenre = dividerGenre;
    this.dividerMarque = dividerMarque;
    this.dividerMatiere = dividerMatiere;
    this.dividerModele = dividerModele;
    this.dividerNumLot = dividerNumLot;
    this.dividerPeremption = dividerPeremption;
    this.dividerPoids = dividerPoids;
    this.dividerPointure = dividerPointure;
    this.dividerPrixAchat = dividerPrixAchat;
    this.dividerPrixGrossiste = dividerPrixGrossiste;
    this.dividerSaison = dividerSaison;
    this.dividerTaille = dividerTaille;
    this.layoutDescCategorie = layoutDescCategorie;
    this.layoutDescCodeBarre = layoutDescCodeBarre;
    this.layoutDescCouleur = layoutDescCouleur;
    this.layoutDescDimensions = layoutDescDimensions;
    this.layoutDescFournisseur = layoutDescFournisseur;
    this.layoutDescGenre = layoutDescGenre;
    this.layoutDescMarque = layoutDescMarque;
    this.layoutDescMatiere = layoutDescMatiere;
    this.layoutDescModele = layoutDescModele;
    this.layoutDescNumLot = layoutDescNumLot;
    this.layoutDescPeremption = layoutDescPeremption;
    this.layoutDescPoids = layoutDescPoids;
    this.layoutDescPointure = layoutDescPointure;
    this.layoutDescPrixAchat = layoutDescPrixAchat;
    this.layoutDescPrixGrossiste = layoutDescPrixGrossiste;
    this.layoutDescSaison = layoutDescSaison;
    this.layoutDescTaille = layoutDescTaille;
    this.tvDescCategorie = tvDescCategorie;
    this.tvDescCodeBarre = tvDescCodeBarre;
    this.tvDescCouleur = tvDescCouleur;
    this.tvDescDimensions = tvDescDimensions;
    this.tvDescFournisseur = tvDescFournisseur;
    this.tvDescGenre = tvDescGenre;
    this.tvDescMarque = tvDescMarque;
    this.tvDescMatiere = tvDescMatiere;
    this.tvDescModele = tvDescModele;
    this.tvDescNomProduit = tvDescNomProduit;
    this.tvDescNumLot = tvDescNumLot;
    this.tvDescPeremption = tvDescPeremption;
    this.tvDescPoids = tvDescPoids;
    this.tvDescPointure = tvDescPointure;
    this.tvDescPrixAchat = tvDescPrixAchat;
    this.tvDescPrixGrossiste = tvDescPrixGrossiste;
    this.tvDescPrixVente = tvDescPrixVente;
    this.tvDescSaison = tvDescSaison;
    this.tvDescStock = tvDescStock;
    this.tvDescStockMin = tvDescStockMin;
    this.tvDescTVA = tvDescTVA;
    this.tvDescTaille = tvDescTaille;
    this.tvDescUnite = tvDescUnite;
  }

  /**
   * Satisfies ViewBinding by returning the root with its concrete LinearLayout type, so callers
   * can use it without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so layout_ attributes on the XML root cannot
   * become LayoutParams until a parent is supplied, for example when the root is set as dialog
   * content.
   */
  @NonNull
  public static DialogDescriptionsProduitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, attaches it to parent only when asked, then delegates to bind, so a
   * missing view fails here just as it would in a direct bind call.
   */
  @NonNull
  public static DialogDescriptionsProduitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false even when attaching, because LayoutInflater.inflate returns the
    // parent instead of the new root when attachToRoot is true. Supplying parent still lets the
    // inflater build LayoutParams for the root.
    View root = inflater.inflate(R.layout.dialog_descriptions_produit, parent, false);
    // A true attachToParent needs a non-null parent; with a null parent the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound after any addView, so the binding refers to the same tree that is now in
    // the parent.
    return bind(root);
  }

  /**
   * Resolves every required view under rootView in a fixed order and builds the binding, or throws
   * when any lookup returns null. The views are searched for among rootView's descendants, so
   * rootView must be the layout root or an ancestor that holds them all.
   */
  @NonNull
  public static DialogDescriptionsProduitBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Labeled block: each failed check breaks out of it, which skips the return and falls through
    // to the throw, with id still set to the lookup that failed.
    missingId: {
      // Trace: if every lookup succeeds up to tvDescPrixVente and that one returns null, id is
      // R.id.tvDescPrixVente at the break, and the exception message ends with its entry name,
      // id/tvDescPrixVente.
      id = R.id.btnCloseDescriptions;
      // findChildViewById casts its result to the target type without a check, so a view with this
      // id but an incompatible class throws ClassCastException on this assignment rather than
      // producing the missing-view message.
      ImageView btnCloseDescriptions = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDescriptions == null) {
        break missingId;
      }

      // Divider lookups begin here; a plain View target accepts any view class, so only absence
      // can fail these checks.
      id = R.id.dividerCategorie;
      View dividerCategorie = ViewBindings.findChildViewById(rootView, id);
      if (dividerCategorie == null) {
        break missingId;
      }

      id = R.id.dividerCodeBarre;
      View dividerCodeBarre = ViewBindings.findChildViewById(rootView, id);
      if (dividerCodeBarre == null) {
        break missingId;
      }

      id = R.id.dividerCouleur;
      View dividerCouleur = ViewBindings.findChildViewById(rootView, id);
      if (dividerCouleur == null) {
        break missingId;
      }

      id = R.id.dividerDimensions;
      View dividerDimensions = ViewBindings.findChildViewById(rootView, id);
      if (dividerDimensions == null) {
        break missingId;
      }

      id = R.id.dividerFournisseur;
      View dividerFournisseur = ViewBindings.findChildViewById(rootView, id);
      if (dividerFournisseur == null) {
        break missingId;
      }

      id = R.id.dividerGenre;
      View dividerGenre = ViewBindings.findChildViewById(rootView, id);
      if (dividerGenre == null) {
        break missingId;
      }

      id = R.id.dividerMarque;
      View dividerMarque = ViewBindings.findChildViewById(rootView, id);
      if (dividerMarque == null) {
        break missingId;
      }

      id = R.id.dividerMatiere;
      View dividerMatiere = ViewBindings.findChildViewById(rootView, id);
      if (dividerMatiere == null) {
        break missingId;
      }

      id = R.id.dividerModele;
      View dividerModele = ViewBindings.findChildViewById(rootView, id);
      if (dividerModele == null) {
        break missingId;
      }

      id = R.id.dividerNumLot;
      View dividerNumLot = ViewBindings.findChildViewById(rootView, id);
      if (dividerNumLot == null) {
        break missingId;
      }

      id = R.id.dividerPeremption;
      View dividerPeremption = ViewBindings.findChildViewById(rootView, id);
      if (dividerPeremption == null) {
        break missingId;
      }

      id = R.id.dividerPoids;
      View dividerPoids = ViewBindings.findChildViewById(rootView, id);
      if (dividerPoids == null) {
        break missingId;
      }

      id = R.id.dividerPointure;
      View dividerPointure = ViewBindings.findChildViewById(rootView, id);
      if (dividerPointure == null) {
        break missingId;
      }

      id = R.id.dividerPrixAchat;
      View dividerPrixAchat = ViewBindings.findChildViewById(rootView, id);
      if (dividerPrixAchat == null) {
        break missingId;
      }

      id = R.id.dividerPrixGrossiste;
      View dividerPrixGrossiste = ViewBindings.findChildViewById(rootView, id);
      if (dividerPrixGrossiste == null) {
        break missingId;
      }

      id = R.id.dividerSaison;
      View dividerSaison = ViewBindings.findChildViewById(rootView, id);
      if (dividerSaison == null) {
        break missingId;
      }

      id = R.id.dividerTaille;
      View dividerTaille = ViewBindings.findChildViewById(rootView, id);
      if (dividerTaille == null) {
        break missingId;
      }

      // Row lookups need a LinearLayout; if a row is changed to another container class, this line
      // and the field type must change with it.
      id = R.id.layoutDescCategorie;
      LinearLayout layoutDescCategorie = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescCategorie == null) {
        break missingId;
      }

      id = R.id.layoutDescCodeBarre;
      LinearLayout layoutDescCodeBarre = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescCodeBarre == null) {
        break missingId;
      }

      id = R.id.layoutDescCouleur;
      LinearLayout layoutDescCouleur = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescCouleur == null) {
        break missingId;
      }

      id = R.id.layoutDescDimensions;
      LinearLayout layoutDescDimensions = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescDimensions == null) {
        break missingId;
      }

      id = R.id.layoutDescFournisseur;
      LinearLayout layoutDescFournisseur = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescFournisseur == null) {
        break missingId;
      }

      id = R.id.layoutDescGenre;
      LinearLayout layoutDescGenre = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescGenre == null) {
        break missingId;
      }

      id = R.id.layoutDescMarque;
      LinearLayout layoutDescMarque = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescMarque == null) {
        break missingId;
      }

      id = R.id.layoutDescMatiere;
      LinearLayout layoutDescMatiere = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescMatiere == null) {
        break missingId;
      }

      id = R.id.layoutDescModele;
      LinearLayout layoutDescModele = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescModele == null) {
        break missingId;
      }

      id = R.id.layoutDescNumLot;
      LinearLayout layoutDescNumLot = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescNumLot == null) {
        break missingId;
      }

      id = R.id.layoutDescPeremption;
      LinearLayout layoutDescPeremption = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescPeremption == null) {
        break missingId;
      }

      id = R.id.layoutDescPoids;
      LinearLayout layoutDescPoids = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescPoids == null) {
        break missingId;
      }

      id = R.id.layoutDescPointure;
      LinearLayout layoutDescPointure = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescPointure == null) {
        break missingId;
      }

      id = R.id.layoutDescPrixAchat;
      LinearLayout layoutDescPrixAchat = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescPrixAchat == null) {
        break missingId;
      }

      id = R.id.layoutDescPrixGrossiste;
      LinearLayout layoutDescPrixGrossiste = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescPrixGrossiste == null) {
        break missingId;
      }

      id = R.id.layoutDescSaison;
      LinearLayout layoutDescSaison = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescSaison == null) {
        break missingId;
      }

      id = R.id.layoutDescTaille;
      LinearLayout layoutDescTaille = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescTaille == null) {
        break missingId;
      }

      // TextView lookups begin here and follow the field order; only the first missing id is
      // reported, so fixing one may reveal the next.
      id = R.id.tvDescCategorie;
      TextView tvDescCategorie = ViewBindings.findChildViewById(rootView, id);
      if (tvDescCategorie == null) {
        break missingId;
      }

      id = R.id.tvDescCodeBarre;
      TextView tvDescCodeBarre = ViewBindings.findChildViewById(rootView, id);
      if (tvDescCodeBarre == null) {
        break missingId;
      }

      id = R.id.tvDescCouleur;
      TextView tvDescCouleur = ViewBindings.findChildViewById(rootView, id);
      if (tvDescCouleur == null) {
        break missingId;
      }

      id = R.id.tvDescDimensions;
      TextView tvDescDimensions = ViewBindings.findChildViewById(rootView, id);
      if (tvDescDimensions == null) {
        break missingId;
      }

      id = R.id.tvDescFournisseur;
      TextView tvDescFournisseur = ViewBindings.findChildViewById(rootView, id);
      if (tvDescFournisseur == null) {
        break missingId;
      }

      id = R.id.tvDescGenre;
      TextView tvDescGenre = ViewBindings.findChildViewById(rootView, id);
      if (tvDescGenre == null) {
        break missingId;
      }

      id = R.id.tvDescMarque;
      TextView tvDescMarque = ViewBindings.findChildViewById(rootView, id);
      if (tvDescMarque == null) {
        break missingId;
      }

      id = R.id.tvDescMatiere;
      TextView tvDescMatiere = ViewBindings.findChildViewById(rootView, id);
      if (tvDescMatiere == null) {
        break missingId;
      }

      id = R.id.tvDescModele;
      TextView tvDescModele = ViewBindings.findChildViewById(rootView, id);
      if (tvDescModele == null) {
        break missingId;
      }

      // Although it has no row, the product-name TextView is still required, and its absence
      // aborts the whole bind.
      id = R.id.tvDescNomProduit;
      TextView tvDescNomProduit = ViewBindings.findChildViewById(rootView, id);
      if (tvDescNomProduit == null) {
        break missingId;
      }

      id = R.id.tvDescNumLot;
      TextView tvDescNumLot = ViewBindings.findChildViewById(rootView, id);
      if (tvDescNumLot == null) {
        break missingId;
      }

      id = R.id.tvDescPeremption;
      TextView tvDescPeremption = ViewBindings.findChildViewById(rootView, id);
      if (tvDescPeremption == null) {
        break missingId;
      }

      id = R.id.tvDescPoids;
      TextView tvDescPoids = ViewBindings.findChildViewById(rootView, id);
      if (tvDescPoids == null) {
        break missingId;
      }

      id = R.id.tvDescPointure;
      TextView tvDescPointure = ViewBindings.findChildViewById(rootView, id);
      if (tvDescPointure == null) {
        break missingId;
      }

      id = R.id.tvDescPrixAchat;
      TextView tvDescPrixAchat = ViewBindings.findChildViewById(rootView, id);
      if (tvDescPrixAchat == null) {
        break missingId;
      }

      id = R.id.tvDescPrixGrossiste;
      TextView tvDescPrixGrossiste = ViewBindings.findChildViewById(rootView, id);
      if (tvDescPrixGrossiste == null) {
        break missingId;
      }

      id = R.id.tvDescPrixVente;
      TextView tvDescPrixVente = ViewBindings.findChildViewById(rootView, id);
      if (tvDescPrixVente == null) {
        break missingId;
      }

      id = R.id.tvDescSaison;
      TextView tvDescSaison = ViewBindings.findChildViewById(rootView, id);
      if (tvDescSaison == null) {
        break missingId;
      }

      id = R.id.tvDescStock;
      TextView tvDescStock = ViewBindings.findChildViewById(rootView, id);
      if (tvDescStock == null) {
        break missingId;
      }

      id = R.id.tvDescStockMin;
      TextView tvDescStockMin = ViewBindings.findChildViewById(rootView, id);
      if (tvDescStockMin == null) {
        break missingId;
      }

      id = R.id.tvDescTVA;
      TextView tvDescTVA = ViewBindings.findChildViewById(rootView, id);
      if (tvDescTVA == null) {
        break missingId;
      }

      id = R.id.tvDescTaille;
      TextView tvDescTaille = ViewBindings.findChildViewById(rootView, id);
      if (tvDescTaille == null) {
        break missingId;
      }

      // Last required lookup; passing this check means every local is non-null when the
      // constructor runs.
      id = R.id.tvDescUnite;
      TextView tvDescUnite = ViewBindings.findChildViewById(rootView, id);
      if (tvDescUnite == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all lookups succeed, so a missing child is
      // reported before a root of the wrong class would throw ClassCastException. The argument
      // order must match the constructor parameters exactly.
      return new DialogDescriptionsProduitBinding((LinearLayout) rootView, btnCloseDescriptions,
          dividerCategorie, dividerCodeBarre, dividerCouleur, dividerDimensions, dividerFournisseur,
          dividerGenre, dividerMarque, dividerMatiere, dividerModele, dividerNumLot,
          dividerPeremption, dividerPoids, dividerPointure, dividerPrixAchat, dividerPrixGrossiste,
          dividerSaison, dividerTaille, layoutDescCategorie, layoutDescCodeBarre,
          layoutDescCouleur, layoutDescDimensions, layoutDescFournisseur, layoutDescGenre,
          layoutDescMarque, layoutDescMatiere, layoutDescModele, layoutDescNumLot,
          layoutDescPeremption, layoutDescPoids, layoutDescPointure, layoutDescPrixAchat,
          layoutDescPrixGrossiste, layoutDescSaison, layoutDescTaille, tvDescCategorie,
          tvDescCodeBarre, tvDescCouleur, tvDescDimensions, tvDescFournisseur, tvDescGenre,
          tvDescMarque, tvDescMatiere, tvDescModele, tvDescNomProduit, tvDescNumLot,
          tvDescPeremption, tvDescPoids, tvDescPointure, tvDescPrixAchat, tvDescPrixGrossiste,
          tvDescPrixVente, tvDescSaison, tvDescStock, tvDescStockMin, tvDescTVA, tvDescTaille,
          tvDescUnite);
    }
    // Turns the numeric id of the failed lookup into its full resource name in package:type/entry
    // form, so the message names the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the view's name; callers that rely on every field being
    // non-null need not handle a partial binding, because none is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
