/*
 * Connects the views of the layout_rapport_depenses layout to typed fields. inflate creates the
 * tree, and bind finds eight descendant views by id, including a BarChartView and two
 * RecyclerViews. bind then passes them, with the root cast to LinearLayout, to the private
 * constructor. If any id is absent, bind throws instead of returning a partly filled binding.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syradex.e_shago.R;
import com.syradex.e_shago.ui.charts.BarChartView;

public final class LayoutRapportDepensesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view behind this id must be a BarChartView. findChildViewById is generic, so a view of
   * another class fails with a ClassCastException when it is assigned in bind.
   */
  @NonNull
  public final BarChartView chartDepenses;

  @NonNull
  public final RecyclerView rvCategoriesDepenses;

  @NonNull
  public final RecyclerView rvTopDepenses;

  @NonNull
  public final TextView tvDepensesPayees;

  @NonNull
  public final TextView tvDepensesPlanifiees;

  @NonNull
  public final TextView tvNoCategories;

  @NonNull
  public final TextView tvNoDepenses;

  @NonNull
  public final TextView tvTotalDepenses;

  /**
   * Only bind calls this, after all eight lookups succeeded, so every field is non-null.
   */
  private LayoutRapportDepensesBinding(@NonNull LinearLayout rootView,
      @NonNull BarChartView chartDepenses, @NonNull RecyclerView rvCategoriesDepenses,
      @NonNull RecyclerView rvTopDepenses, @NonNull TextView tvDepensesPayees,
      @NonNull TextView tvDepensesPlanifiees, @NonNull TextView tvNoCategories,
      @NonNull TextView tvNoDepenses, @NonNull TextView tvTotalDepenses) {
    this.rootView = rootView;
    this.chartDepenses = chartDepenses;
    this.rvCategoriesDepenses = rvCategoriesDepenses;
    this.rvTopDepenses = rvTopDepenses;
    this.tvDepensesPayees = tvDepensesPayees;
    this.tvDepensesPlanifiees = tvDepensesPlanifiees;
    this.tvNoCategories = tvNoCategories;
    this.tvNoDepenses = tvNoDepenses;
    this.tvTotalDepenses = tvTotalDepenses;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRapportDepensesBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach; the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRapportDepensesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A false attachToRoot makes inflate return the new root itself, which bind requires. The
    // parent, when given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.layout_rapport_depenses, parent, false);
    // Attaching is done here by hand, so attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRapportDepensesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Whichever lookup fails first breaks out with its id, so only that single view is reported
    // even if later ones are also absent.
    missingId: {
      id = R.id.chartDepenses;
      BarChartView chartDepenses = ViewBindings.findChildViewById(rootView, id);
      if (chartDepenses == null) {
        break missingId;
      }

      id = R.id.rvCategoriesDepenses;
      RecyclerView rvCategoriesDepenses = ViewBindings.findChildViewById(rootView, id);
      if (rvCategoriesDepenses == null) {
        break missingId;
      }

      id = R.id.rvTopDepenses;
      RecyclerView rvTopDepenses = ViewBindings.findChildViewById(rootView, id);
      if (rvTopDepenses == null) {
        break missingId;
      }

      id = R.id.tvDepensesPayees;
      TextView tvDepensesPayees = ViewBindings.findChildViewById(rootView, id);
      if (tvDepensesPayees == null) {
        break missingId;
      }

      id = R.id.tvDepensesPlanifiees;
      TextView tvDepensesPlanifiees = ViewBindings.findChildViewById(rootView, id);
      if (tvDepensesPlanifiees == null) {
        break missingId;
      }

      id = R.id.tvNoCategories;
      TextView tvNoCategories = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCategories == null) {
        break missingId;
      }

      id = R.id.tvNoDepenses;
      TextView tvNoDepenses = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDepenses == null) {
        break missingId;
      }

      id = R.id.tvTotalDepenses;
      TextView tvTotalDepenses = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDepenses == null) {
        break missingId;
      }

      // The root is cast last, so a non-LinearLayout root surfaces as a ClassCastException only
      // when all eight children exist.
      return new LayoutRapportDepensesBinding((LinearLayout) rootView, chartDepenses,
          rvCategoriesDepenses, rvTopDepenses, tvDepensesPayees, tvDepensesPlanifiees,
          tvNoCategories, tvNoDepenses, tvTotalDepenses);
    }
    // If, say, tvNoCategories is missing, the first five lookups succeed, id holds
    // R.id.tvNoCategories, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
