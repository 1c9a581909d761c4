/*
 * Wraps the layout_rapport_vue_globale view tree in an object holding typed references to its
 * button, its three chart views, a legend container and its text views, all under a LinearLayout
 * root. The inflate overloads build the tree from the layout resource and pass it to bind, and
 * bind can also be given a tree made elsewhere. bind finds each child by id in a fixed order and
 * throws a NullPointerException naming the first id it cannot find. Because of that check,
 * construction only happens once every field has a view.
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
import com.syradex.e_shago.ui.charts.BarChartView;
import com.syradex.e_shago.ui.charts.PieChartView;
import com.syradex.e_shago.ui.charts.TrendLineChartView;

public final class LayoutRapportVueGlobaleBinding implements ViewBinding {
  /**
   * The tree's top view, cast to LinearLayout once all children were found, and the value getRoot
   * returns.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This class only finds the button; it sets no click handling, so any listener has to be
   * attached by the code that holds the binding.
   */
  @NonNull
  public final MaterialButton btnVoirArticlesBeneficeCalculable;

  /**
   * Each chart field has its own app-defined type; the typed assignment in bind checks the found
   * view's class, so a type mismatch with the layout throws a ClassCastException during bind.
   */
  @NonNull
  public final BarChartView chartCA;

  @NonNull
  public final TrendLineChartView chartCaBenefice;

  @NonNull
  public final PieChartView chartPie;

  /**
   * A LinearLayout inside the tree, separate from rootView even though both share that type; it is
   * found by its own id like the other children.
   */
  @NonNull
  public final LinearLayout legendContainer;

  @NonNull
  public final TextView tvBenefice;

  @NonNull
  public final TextView tvCaSansPrixAchat;

  @NonNull
  public final TextView tvChiffreAffaires;

  @NonNull
  public final TextView tvCreancesEnCours;

  @NonNull
  public final TextView tvNbFactures;

  @NonNull
  public final TextView tvPanierMoyen;

  @NonNull
  public final TextView tvQteSansPrixAchat;

  @NonNull
  public final TextView tvTauxRecouvrement;

  @NonNull
  public final TextView tvTotalDepenses;

  @NonNull
  public final TextView tvTotalProduitsVendus;

  @NonNull
  public final TextView tvVenteDetail;

  @NonNull
  public final TextView tvVenteGros;

  /**
   * Private, so every instance comes from bind and has passed all the null checks there.
   */
  private LayoutRapportVueGlobaleBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnVoirArticlesBeneficeCalculable, @NonNull BarChartView chartCA,
      @NonNull TrendLineChartView chartCaBenefice, @NonNull PieChartView chartPie,
      @NonNull LinearLayout legendContainer, @NonNull TextView tvBenefice,
      @NonNull TextView tvCaSansPrixAchat, @NonNull TextView tvChiffreAffaires,
      @NonNull TextView tvCreancesEnCours, @NonNull TextView tvNbFactures,
      @NonNull TextView tvPanierMoyen, @NonNull TextView tvQteSansPrixAchat,
      @NonNull TextView tvTauxRecouvrement, @NonNull TextView tvTotalDepenses,
      @NonNull TextView tvTotalProduitsVendus, @NonNull TextView tvVenteDetail,
      @NonNull TextView tvVenteGros) {
    this.rootView = rootView;
    this.btnVoirArticlesBeneficeCalculable = btnVoirArticlesBeneficeCalculable;
    this.chartCA = chartCA;
    this.chartCaBenefice = chartCaBenefice;
    this.chartPie = chartPie;
    this.legendContainer = legendContainer;
    this.tvBenefice = tvBenefice;
    this.tvCaSansPrixAchat = tvCaSansPrixAchat;
    this.tvChiffreAffaires = tvChiffreAffaires;
    this.tvCreancesEnCours = tvCreancesEnCours;
    this.tvNbFactures = tvNbFactures;
    this.tvPanierMoyen = tvPanierMoyen;
    this.tvQteSansPrixAchat = tvQteSansPrixAchat;
    this.tvTauxRecouvrement = tvTauxRecouvrement;
    this.tvTotalDepenses = tvTotalDepenses;
    this.tvTotalProduitsVendus = tvTotalProduitsVendus;
    this.tvVenteDetail = tvVenteDetail;
    this.tvVenteGros = tvVenteGros;
  }

  /**
   * Returns the root cast in bind; a caller that inflated without attaching adds this view to a
   * hierarchy itself.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRapportVueGlobaleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root element's layout parameters have no
    // parent to be built for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRapportVueGlobaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false at this call so that root stays the inflated layout; the parent
    // only supplies the layout parameters.
    View root = inflater.inflate(R.layout.layout_rapport_vue_globale, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here, before any
      // binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a LinearLayout and which contains every listed id.
   */
  @NonNull
  public static LayoutRapportVueGlobaleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so that its id can be reported.
    int id;
    // A break from any check skips the constructor and lands on the error code, with id set to the
    // lookup that returned null.
    missingId: {
      // Order matters for reporting: if the button and tvVenteGros were both missing, only the
      // button's id would be named.
      id = R.id.btnVoirArticlesBeneficeCalculable;
      MaterialButton btnVoirArticlesBeneficeCalculable = ViewBindings.findChildViewById(rootView, id);
      if (btnVoirArticlesBeneficeCalculable == null) {
        break missingId;
      }

      id = R.id.chartCA;
      BarChartView chartCA = ViewBindings.findChildViewById(rootView, id);
      if (chartCA == null) {
        break missingId;
      }

      id = R.id.chartCaBenefice;
      TrendLineChartView chartCaBenefice = ViewBindings.findChildViewById(rootView, id);
      if (chartCaBenefice == null) {
        break missingId;
      }

      id = R.id.chartPie;
      PieChartView chartPie = ViewBindings.findChildViewById(rootView, id);
      if (chartPie == null) {
        break missingId;
      }

      id = R.id.legendContainer;
      LinearLayout legendContainer = ViewBindings.findChildViewById(rootView, id);
      if (legendContainer == null) {
        break missingId;
      }

      id = R.id.tvBenefice;
      TextView tvBenefice = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefice == null) {
        break missingId;
      }

      id = R.id.tvCaSansPrixAchat;
      TextView tvCaSansPrixAchat = ViewBindings.findChildViewById(rootView, id);
      if (tvCaSansPrixAchat == null) {
        break missingId;
      }

      id = R.id.tvChiffreAffaires;
      TextView tvChiffreAffaires = ViewBindings.findChildViewById(rootView, id);
      if (tvChiffreAffaires == null) {
        break missingId;
      }

      id = R.id.tvCreancesEnCours;
      TextView tvCreancesEnCours = ViewBindings.findChildViewById(rootView, id);
      if (tvCreancesEnCours == null) {
        break missingId;
      }

      id = R.id.tvNbFactures;
      TextView tvNbFactures = ViewBindings.findChildViewById(rootView, id);
      if (tvNbFactures == null) {
        break missingId;
      }

      id = R.id.tvPanierMoyen;
      TextView tvPanierMoyen = ViewBindings.findChildViewById(rootView, id);
      if (tvPanierMoyen == null) {
        break missingId;
      }

      id = R.id.tvQteSansPrixAchat;
      TextView tvQteSansPrixAchat = ViewBindings.findChildViewById(rootView, id);
      if (tvQteSansPrixAchat == null) {
        break missingId;
      }

      id = R.id.tvTauxRecouvrement;
      TextView tvTauxRecouvrement = ViewBindings.findChildViewById(rootView, id);
      if (tvTauxRecouvrement == null) {
        break missingId;
      }

      id = R.id.tvTotalDepenses;
      TextView tvTotalDepenses = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDepenses == null) {
        break missingId;
      }

      id = R.id.tvTotalProduitsVendus;
      TextView tvTotalProduitsVendus = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalProduitsVendus == null) {
        break missingId;
      }

      id = R.id.tvVenteDetail;
      TextView tvVenteDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvVenteDetail == null) {
        break missingId;
      }

      id = R.id.tvVenteGros;
      TextView tvVenteGros = ViewBindings.findChildViewById(rootView, id);
      if (tvVenteGros == null) {
        break missingId;
      }

      // If rootView is not a LinearLayout, this cast throws a ClassCastException even though all
      // children were present.
      return new LayoutRapportVueGlobaleBinding((LinearLayout) rootView,
          btnVoirArticlesBeneficeCalculable, chartCA, chartCaBenefice, chartPie, legendContainer,
          tvBenefice, tvCaSansPrixAchat, tvChiffreAffaires, tvCreancesEnCours, tvNbFactures,
          tvPanierMoyen, tvQteSansPrixAchat, tvTauxRecouvrement, tvTotalDepenses,
          tvTotalProduitsVendus, tvVenteDetail, tvVenteGros);
    }
    // id here is always the one whose lookup failed; its full resource name, such as one ending in
    // :id/chartPie, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
