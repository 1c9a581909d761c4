/*
 * Inflates the item_ligne_reception layout, or wraps a copy of it that already exists, and exposes
 * its card root and 21 child views as typed final fields so callers never look them up. Both
 * inflate overloads end in bind. bind resolves every child id in a fixed order, then either builds
 * the holder through the private constructor or throws at the first id it cannot find. Nothing is
 * shared between calls: each inflate or bind returns a fresh holder over the views it was given.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.syradex.e_shago.R;

public final class ItemLigneReceptionBinding implements ViewBinding {
  /**
   * Kept private and typed as the card so getRoot can return MaterialCardView rather than plain
   * View; it is the same object that was handed to bind.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Each public view field is assigned once by the constructor and is never null afterwards,
   * because bind only constructs the holder after every lookup has succeeded.
   */
  @NonNull
  public final ImageView btnChangerProduit;

  @NonNull
  public final MaterialButton btnSelectProduit;

  @NonNull
  public final CheckBox cbAjusterPrix;

  @NonNull
  public final TextInputEditText etPrixAchat;

  @NonNull
  public final TextInputEditText etPrixGrossiste;

  @NonNull
  public final TextInputEditText etPrixVente;

  @NonNull
  public final TextInputEditText etQuantiteRecue;

  @NonNull
  public final LinearLayout layoutPrix;

  @NonNull
  public final LinearLayout layoutProduitExistant;

  @NonNull
  public final LinearLayout layoutProduitSelectionne;

  /**
   * The group and its three buttons are each found by id anywhere under the root, so the binding
   * does not verify that the buttons actually sit inside this group.
   */
  @NonNull
  public final RadioGroup radioGroupAction;

  @NonNull
  public final RadioButton rbCreer;

  @NonNull
  public final RadioButton rbIgnorer;

  @NonNull
  public final RadioButton rbMettreAJour;

  @NonNull
  public final TextView tvDesignation;

  @NonNull
  public final TextView tvMessageTraitement;

  @NonNull
  public final TextView tvProduitSelectionne;

  @NonNull
  public final TextView tvQuantiteCommandee;

  @NonNull
  public final TextView tvStatut;

  @NonNull
  public final TextView tvStockActuel;

  @NonNull
  public final TextView tvUnite;

  /**
   * Private, so an instance can only come from bind, directly or through inflate, which has
   * already ruled out null for every argument.
   */
  private ItemLigneReceptionBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView btnChangerProduit, @NonNull MaterialButton btnSelectProduit,
      @NonNull CheckBox cbAjusterPrix, @NonNull TextInputEditText etPrixAchat,
      @NonNull TextInputEditText etPrixGrossiste, @NonNull TextInputEditText etPrixVente,
      @NonNull TextInputEditText etQuantiteRecue, @NonNull LinearLayout layoutPrix,
      @NonNull LinearLayout layoutProduitExistant, @NonNull LinearLayout layoutProduitSelectionne,
      @NonNull RadioGroup radioGroupAction, @NonNull RadioButton rbCreer,
      @NonNull RadioButton rbIgnorer, @NonNull RadioButton rbMettreAJour,
      @NonNull TextView tvDesignation, @NonNull TextView tvMessageTraitement,
      @NonNull TextView tvProduitSelectionne, @NonNull TextView tvQuantiteCommandee,
      @NonNull TextView tvStatut, @NonNull TextView tvStockActuel, @NonNull TextView tvUnite) {
    this.rootView = rootView;
    this.btnChangerProduit = btnChangerProduit;
    this.btnSelectProduit = btnSelectProduit;
    this.cbAjusterPrix = cbAjusterPrix;
    this.etPrixAchat = etPrixAchat;
    this.etPrixGrossiste = etPrixGrossiste;
    this.etPrixVente = etPrixVente;
    this.etQuantiteRecue = etQuantiteRecue;
    this.layoutPrix = layoutPrix;
    this.layoutProduitExistant = layoutProduitExistant;
    this.layoutProduitSelectionne = layoutProduitSelectionne;
    this.radioGroupAction = radioGroupAction;
    this.rbCreer = rbCreer;
    this.rbIgnorer = rbIgnorer;
    this.rbMettreAJour = rbMettreAJour;
    this.tvDesignation = tvDesignation;
    this.tvMessageTraitement = tvMessageTraitement;
    this.tvProduitSelectionne = tvProduitSelectionne;
    this.tvQuantiteCommandee = tvQuantiteCommandee;
    this.tvStatut = tvStatut;
    this.tvStockActuel = tvStockActuel;
    this.tvUnite = tvUnite;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to resolve the layout root's layout_ attributes
   * against, so those attributes on the card are ignored; the three-argument form avoids that.
   */
  @NonNull
  public static ItemLigneReceptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLigneReceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters, and
    // attachment is always false here, so the returned view is the item root rather than the
    // parent. When attachToParent is true the parent must be non-null, since addView is called on
    // it directly.
    View root = inflater.inflate(R.layout.item_ligne_reception, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs a full subtree search for each of the 21 ids on every call, so a caller that reuses the
   * same root can keep the returned holder instead of binding again.
   */
  @NonNull
  public static ItemLigneReceptionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The labeled block lets each failed lookup jump past the return to the error code, with id
    // still holding the id that failed; normal flow never leaves the block except through its
    // return.
    missingId: {
      // Lookups run in the order written and stop at the first miss, so when several views are
      // absent only the earliest in this sequence is reported; findChildViewById searches the
      // root's descendants, not the root itself.
      id = R.id.btnChangerProduit;
      ImageView btnChangerProduit = ViewBindings.findChildViewById(rootView, id);
      if (btnChangerProduit == null) {
        break missingId;
      }

      id = R.id.btnSelectProduit;
      MaterialButton btnSelectProduit = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectProduit == null) {
        break missingId;
      }

      id = R.id.cbAjusterPrix;
      CheckBox cbAjusterPrix = ViewBindings.findChildViewById(rootView, id);
      if (cbAjusterPrix == null) {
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

      // Worked case: if the layout lacks etPrixVente, the five earlier lookups succeed, this one
      // returns null, the break leaves id equal to R.id.etPrixVente, and no later view is
      // searched.
      id = R.id.etPrixVente;
      TextInputEditText etPrixVente = ViewBindings.findChildViewById(rootView, id);
      if (etPrixVente == null) {
        break missingId;
      }

      id = R.id.etQuantiteRecue;
      TextInputEditText etQuantiteRecue = ViewBindings.findChildViewById(rootView, id);
      if (etQuantiteRecue == null) {
        break missingId;
      }

      id = R.id.layoutPrix;
      LinearLayout layoutPrix = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrix == null) {
        break missingId;
      }

      id = R.id.layoutProduitExistant;
      LinearLayout layoutProduitExistant = ViewBindings.findChildViewById(rootView, id);
      if (layoutProduitExistant == null) {
        break missingId;
      }

      id = R.id.layoutProduitSelectionne;
      LinearLayout layoutProduitSelectionne = ViewBindings.findChildViewById(rootView, id);
      if (layoutProduitSelectionne == null) {
        break missingId;
      }

      id = R.id.radioGroupAction;
      RadioGroup radioGroupAction = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupAction == null) {
        break missingId;
      }

      id = R.id.rbCreer;
      RadioButton rbCreer = ViewBindings.findChildViewById(rootView, id);
      if (rbCreer == null) {
        break missingId;
      }

      id = R.id.rbIgnorer;
      RadioButton rbIgnorer = ViewBindings.findChildViewById(rootView, id);
      if (rbIgnorer == null) {
        break missingId;
      }

      id = R.id.rbMettreAJour;
      RadioButton rbMettreAJour = ViewBindings.findChildViewById(rootView, id);
      if (rbMettreAJour == null) {
        break missingId;
      }

      id = R.id.tvDesignation;
      TextView tvDesignation = ViewBindings.findChildViewById(rootView, id);
      if (tvDesignation == null) {
        break missingId;
      }

      id = R.id.tvMessageTraitement;
      TextView tvMessageTraitement = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTraitement == null) {
        break missingId;
      }

      id = R.id.tvProduitSelectionne;
      TextView tvProduitSelectionne = ViewBindings.findChildViewById(rootView, id);
      if (tvProduitSelectionne == null) {
        break missingId;
      }

      id = R.id.tvQuantiteCommandee;
      TextView tvQuantiteCommandee = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantiteCommandee == null) {
        break missingId;
      }

      id = R.id.tvStatut;
      TextView tvStatut = ViewBindings.findChildViewById(rootView, id);
      if (tvStatut == null) {
        break missingId;
      }

      id = R.id.tvStockActuel;
      TextView tvStockActuel = ViewBindings.findChildViewById(rootView, id);
      if (tvStockActuel == null) {
        break missingId;
      }

      id = R.id.tvUnite;
      TextView tvUnite = ViewBindings.findChildViewById(rootView, id);
      if (tvUnite == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a root that is not a MaterialCardView
      // fails here with ClassCastException rather than with the missing-view message.
      return new ItemLigneReceptionBinding((MaterialCardView) rootView, btnChangerProduit,
          btnSelectProduit, cbAjusterPrix, etPrixAchat, etPrixGrossiste, etPrixVente,
          etQuantiteRecue, layoutPrix, layoutProduitExistant, layoutProduitSelectionne,
          radioGroupAction, rbCreer, rbIgnorer, rbMettreAJour, tvDesignation, tvMessageTraitement,
          tvProduitSelectionne, tvQuantiteCommandee, tvStatut, tvStockActuel, tvUnite);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the etPrixVente
    // case above is reported as the app package followed by :id/etPrixVente.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
