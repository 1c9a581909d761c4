/*
 * Binds the dialog_config_impression_inventaire layout, whose LinearLayout root holds two
 * MaterialButtons and thirteen CheckBoxes, to one public final field per view. The inflate
 * overloads create the tree and bind resolves every view from it. A binding exists only if all
 * fifteen lookups succeed; otherwise bind throws and names the first missing view. Callers read or
 * change the check states and attach click handlers through these fields, and they reach the root
 * through getRoot, for example to set it as a dialog's content.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syradex.e_shago.R;

public final class DialogConfigImpressionInventaireBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAnnuler;

  @NonNull
  public final MaterialButton btnImprimer;

  @NonNull
  public final CheckBox cbBenefice;

  @NonNull
  public final CheckBox cbCAGenere;

  @NonNull
  public final CheckBox cbCodeBarre;

  @NonNull
  public final CheckBox cbIncludeRupture;

  @NonNull
  public final CheckBox cbIncludeServices;

  @NonNull
  public final CheckBox cbNomProduit;

  @NonNull
  public final CheckBox cbPrixAchat;

  @NonNull
  public final CheckBox cbPrixGrossiste;

  @NonNull
  public final CheckBox cbPrixVente;

  @NonNull
  public final CheckBox cbQteVendue;

  @NonNull
  public final CheckBox cbStock;

  @NonNull
  public final CheckBox cbUnite;

  @NonNull
  public final CheckBox cbValeurStock;

  /**
   * Only bind calls this constructor, and it passes the arguments in the same order as the
   * lookups. A new field must be added to the constructor, to the lookup sequence and to the final
   * constructor call together.
   */
  private DialogConfigImpressionInventaireBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAnnuler, @NonNull MaterialButton btnImprimer,
      @NonNull CheckBox cbBenefice, @NonNull CheckBox cbCAGenere, @NonNull CheckBox cbCodeBarre,
      @NonNull CheckBox cbIncludeRupture, @NonNull CheckBox cbIncludeServices,
      @NonNull CheckBox cbNomProduit, @NonNull CheckBox cbPrixAchat,
      @NonNull CheckBox cbPrixGrossiste, @NonNull CheckBox cbPrixVente,
      @NonNull CheckBox cbQteVendue, @NonNull CheckBox cbStock, @NonNull CheckBox cbUnite,
      @NonNull CheckBox cbValeurStock) {
    this.rootView = rootView;
    this.btnAnnuler = btnAnnuler;
    this.btnImprimer = btnImprimer;
    this.cbBenefice = cbBenefice;
    this.cbCAGenere = cbCAGenere;
    this.cbCodeBarre = cbCodeBarre;
    this.cbIncludeRupture = cbIncludeRupture;
    this.cbIncludeServices = cbIncludeServices;
    this.cbNomProduit = cbNomProduit;
    this.cbPrixAchat = cbPrixAchat;
    this.cbPrixGrossiste = cbPrixGrossiste;
    this.cbPrixVente = cbPrixVente;
    this.cbQteVendue = cbQteVendue;
    this.cbStock = cbStock;
    this.cbUnite = cbUnite;
    this.cbValeurStock = cbValeurStock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfigImpressionInventaireBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout parameters, so whatever later shows it
    // decides how it is laid out.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfigImpressionInventaireBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand below keeps the return value of inflate equal
    // to the layout root rather than the parent. bind needs that, because it casts the view it
    // receives to LinearLayout.
    View root = inflater.inflate(R.layout.dialog_config_impression_inventaire, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfigImpressionInventaireBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump past the return to the error path in one step.
    // id always holds the last ID tried, so for example a missing cbPrixVente stops the search
    // after cbPrixGrossiste and leaves id at R.id.cbPrixVente, while cbQteVendue to cbValeurStock
    // are never looked for.
    missingId: {
      id = R.id.btnAnnuler;
      MaterialButton btnAnnuler = ViewBindings.findChildViewById(rootView, id);
      if (btnAnnuler == null) {
        break missingId;
      }

      id = R.id.btnImprimer;
      MaterialButton btnImprimer = ViewBindings.findChildViewById(rootView, id);
      if (btnImprimer == null) {
        break missingId;
      }

      id = R.id.cbBenefice;
      CheckBox cbBenefice = ViewBindings.findChildViewById(rootView, id);
      if (cbBenefice == null) {
        break missingId;
      }

      id = R.id.cbCAGenere;
      CheckBox cbCAGenere = ViewBindings.findChildViewById(rootView, id);
      if (cbCAGenere == null) {
        break missingId;
      }

      id = R.id.cbCodeBarre;
      CheckBox cbCodeBarre = ViewBindings.findChildViewById(rootView, id);
      if (cbCodeBarre == null) {
        break missingId;
      }

      id = R.id.cbIncludeRupture;
      CheckBox cbIncludeRupture = ViewBindings.findChildViewById(rootView, id);
      if (cbIncludeRupture == null) {
        break missingId;
      }

      id = R.id.cbIncludeServices;
      CheckBox cbIncludeServices = ViewBindings.findChildViewById(rootView, id);
      if (cbIncludeServices == null) {
        break missingId;
      }

      id = R.id.cbNomProduit;
      CheckBox cbNomProduit = ViewBindings.findChildViewById(rootView, id);
      if (cbNomProduit == null) {
        break missingId;
      }

      id = R.id.cbPrixAchat;
      CheckBox cbPrixAchat = ViewBindings.findChildViewById(rootView, id);
      if (cbPrixAchat == null) {
        break missingId;
      }

      id = R.id.cbPrixGrossiste;
      CheckBox cbPrixGrossiste = ViewBindings.findChildViewById(rootView, id);
      if (cbPrixGrossiste == null) {
        break missingId;
      }

      id = R.id.cbPrixVente;
      CheckBox cbPrixVente = ViewBindings.findChildViewById(rootView, id);
      if (cbPrixVente == null) {
        break missingId;
      }

      id = R.id.cbQteVendue;
      CheckBox cbQteVendue = ViewBindings.findChildViewById(rootView, id);
      if (cbQteVendue == null) {
        break missingId;
      }

      id = R.id.cbStock;
      CheckBox cbStock = ViewBindings.findChildViewById(rootView, id);
      if (cbStock == null) {
        break missingId;
      }

      id = R.id.cbUnite;
      CheckBox cbUnite = ViewBindings.findChildViewById(rootView, id);
      if (cbUnite == null) {
        break missingId;
      }

      id = R.id.cbValeurStock;
      CheckBox cbValeurStock = ViewBindings.findChildViewById(rootView, id);
      if (cbValeurStock == null) {
        break missingId;
      }

      // All fifteen views were found by this point. The cast fails with ClassCastException if the
      // root is not a LinearLayout, even though each child lookup succeeded.
      return new DialogConfigImpressionInventaireBinding((LinearLayout) rootView, btnAnnuler,
          btnImprimer, cbBenefice, cbCAGenere, cbCodeBarre, cbIncludeRupture, cbIncludeServices,
          cbNomProduit, cbPrixAchat, cbPrixGrossiste, cbPrixVente, cbQteVendue, cbStock, cbUnite,
          cbValeurStock);
    }
    // getResourceName gives the package-qualified name, such as com.syradex.e_shago:id/cbStock,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The throw ends bind, so a caller gets either a binding with every field set or no binding at
    // all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
