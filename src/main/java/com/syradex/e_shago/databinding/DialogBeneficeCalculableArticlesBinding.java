/*
 * Gives typed access to the ten views of the dialog_benefice_calculable_articles layout, whose
 * root is a LinearLayout. Either inflate overload inflates that layout and passes the root to
 * bind. bind looks each view up by id in a fixed order and either builds an instance through the
 * private constructor or throws, naming the first absent id. The object keeps only the root and
 * these views in final fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syradex.e_shago.R;

/**
 * Instances come only from bind, after every listed view has been found, so no public field is
 * null.
 */
public final class DialogBeneficeCalculableArticlesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnBeneficeNext;

  @NonNull
  public final MaterialButton btnBeneficePrev;

  @NonNull
  public final MaterialButton btnCloseBeneficeBottom;

  /**
   * Declared as an ImageView, and the lookup result is cast to the declared type, so the view with
   * this id in the layout must be an ImageView or a subclass of it.
   */
  @NonNull
  public final ImageView btnCloseBeneficeDialog;

  @NonNull
  public final MaterialButton btnExportBeneficeExcel;

  @NonNull
  public final LinearLayout layoutBeneficePagination;

  @NonNull
  public final RecyclerView rvBeneficeArticles;

  @NonNull
  public final TextView tvBeneficePageIndicator;

  @NonNull
  public final TextView tvBeneficePeriode;

  @NonNull
  public final TextView tvBeneficeTotals;

  /**
   * Private, so bind is the sole entry point, and it calls this only after all ten lookups
   * succeed.
   */
  private DialogBeneficeCalculableArticlesBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnBeneficeNext, @NonNull MaterialButton btnBeneficePrev,
      @NonNull MaterialButton btnCloseBeneficeBottom,
      @NonNull ImageView btnCloseBeneficeDialog, @NonNull MaterialButton btnExportBeneficeExcel,
      @NonNull LinearLayout layoutBeneficePagination, @NonNull RecyclerView rvBeneficeArticles,
      @NonNull TextView tvBeneficePageIndicator, @NonNull TextView tvBeneficePeriode,
      @NonNull TextView tvBeneficeTotals) {
    this.rootView = rootView;
    this.btnBeneficeNext = btnBeneficeNext;
    this.btnBeneficePrev = btnBeneficePrev;
    this.btnCloseBeneficeBottom = btnCloseBeneficeBottom;
    this.btnCloseBeneficeDialog = btnCloseBeneficeDialog;
    this.btnExportBeneficeExcel = btnExportBeneficeExcel;
    this.layoutBeneficePagination = layoutBeneficePagination;
    this.rvBeneficeArticles = rvBeneficeArticles;
    this.tvBeneficePageIndicator = tvBeneficePageIndicator;
    this.tvBeneficePeriode = tvBeneficePeriode;
    this.tvBeneficeTotals = tvBeneficeTotals;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view given to bind, which is the inflated layout root when either inflate
    // overload was used.
    return rootView;
  }

  @NonNull
  public static DialogBeneficeCalculableArticlesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBeneficeCalculableArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation; when attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_benefice_calculable_articles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBeneficeCalculableArticlesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before each lookup, so it holds the failing id when the block is left. For
    // example, if btnBeneficeNext and btnBeneficePrev are found but btnCloseBeneficeBottom is not,
    // id is R.id.btnCloseBeneficeBottom and no later lookup runs.
    missingId: {
      id = R.id.btnBeneficeNext;
      MaterialButton btnBeneficeNext = ViewBindings.findChildViewById(rootView, id);
      if (btnBeneficeNext == null) {
        break missingId;
      }

      id = R.id.btnBeneficePrev;
      MaterialButton btnBeneficePrev = ViewBindings.findChildViewById(rootView, id);
      if (btnBeneficePrev == null) {
        break missingId;
      }

      id = R.id.btnCloseBeneficeBottom;
      MaterialButton btnCloseBeneficeBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseBeneficeBottom == null) {
        break missingId;
      }

      id = R.id.btnCloseBeneficeDialog;
      ImageView btnCloseBeneficeDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseBeneficeDialog == null) {
        break missingId;
      }

      id = R.id.btnExportBeneficeExcel;
      MaterialButton btnExportBeneficeExcel = ViewBindings.findChildViewById(rootView, id);
      if (btnExportBeneficeExcel == null) {
        break missingId;
      }

      id = R.id.layoutBeneficePagination;
      LinearLayout layoutBeneficePagination = ViewBindings.findChildViewById(rootView, id);
      if (layoutBeneficePagination == null) {
        break missingId;
      }

      id = R.id.rvBeneficeArticles;
      // Returned as found; bind sets no adapter or layout manager, so that is left to the caller.
      RecyclerView rvBeneficeArticles = ViewBindings.findChildViewById(rootView, id);
      if (rvBeneficeArticles == null) {
        break missingId;
      }

      id = R.id.tvBeneficePageIndicator;
      TextView tvBeneficePageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvBeneficePageIndicator == null) {
        break missingId;
      }

      id = R.id.tvBeneficePeriode;
      TextView tvBeneficePeriode = ViewBindings.findChildViewById(rootView, id);
      if (tvBeneficePeriode == null) {
        break missingId;
      }

      id = R.id.tvBeneficeTotals;
      TextView tvBeneficeTotals = ViewBindings.findChildViewById(rootView, id);
      if (tvBeneficeTotals == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the layout root to be a
      // LinearLayout, otherwise ClassCastException is thrown.
      return new DialogBeneficeCalculableArticlesBinding((LinearLayout) rootView, btnBeneficeNext,
          btnBeneficePrev, btnCloseBeneficeBottom, btnCloseBeneficeDialog, btnExportBeneficeExcel,
          layoutBeneficePagination, rvBeneficeArticles, tvBeneficePageIndicator, tvBeneficePeriode,
          tvBeneficeTotals);
    }
    // Resolves the failing id to its resource name so the exception message names the view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
