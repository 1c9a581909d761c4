/*
 * Holds typed references to the views of layout_rapport_promotions, a LinearLayout holding a
 * RecyclerView, an empty-state container and eight text views for totals and counts. Callers get
 * an instance from inflate, which inflates the layout and passes its root to bind, or they call
 * bind directly on an already inflated root. bind looks up the ten children in a fixed order and
 * stops at the first one it cannot find. All fields are final and assigned once in the private
 * constructor, so the binding never changes which views it exposes. Filling the text views, giving
 * the RecyclerView an adapter and choosing when to show layoutEmptyPromos are left to the caller.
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

public final class LayoutRapportPromotionsBinding implements ViewBinding {
  /**
   * Declared as LinearLayout because bind casts the inflated root to that class; getRoot returns
   * this field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutEmptyPromos;

  /**
   * Only the view reference is held here; no adapter or layout manager is set by this class, so
   * the list shows nothing until the caller sets them.
   */
  @NonNull
  public final RecyclerView rvPromotionsReport;

  @NonNull
  public final TextView tvArticlesVendusPromo;

  @NonNull
  public final TextView tvCaVentesPromo;

  @NonNull
  public final TextView tvNbFacturesPromo;

  @NonNull
  public final TextView tvStatsBogo;

  @NonNull
  public final TextView tvStatsLots;

  @NonNull
  public final TextView tvStatsVolume;

  @NonNull
  public final TextView tvTotalReglesActives;

  @NonNull
  public final TextView tvTotalRemisesPromo;

  private LayoutRapportPromotionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutEmptyPromos, @NonNull RecyclerView rvPromotionsReport,
      @NonNull TextView tvArticlesVendusPromo, @NonNull TextView tvCaVentesPromo,
      @NonNull TextView tvNbFacturesPromo, @NonNull TextView tvStatsBogo,
      @NonNull TextView tvStatsLots, @NonNull TextView tvStatsVolume,
      @NonNull TextView tvTotalReglesActives, @NonNull TextView tvTotalRemisesPromo) {
    this.rootView = rootView;
    this.layoutEmptyPromos = layoutEmptyPromos;
    this.rvPromotionsReport = rvPromotionsReport;
    this.tvArticlesVendusPromo = tvArticlesVendusPromo;
    this.tvCaVentesPromo = tvCaVentesPromo;
    this.tvNbFacturesPromo = tvNbFacturesPromo;
    this.tvStatsBogo = tvStatsBogo;
    this.tvStatsLots = tvStatsLots;
    this.tvStatsVolume = tvStatsVolume;
    this.tvTotalReglesActives = tvTotalReglesActives;
    this.tvTotalRemisesPromo = tvTotalRemisesPromo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRapportPromotionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root's layout parameters are not resolved against a
    // container until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRapportPromotionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed on purpose so the inflater returns the layout's own root instead of parent,
    // because bind needs that root to find the children.
    View root = inflater.inflate(R.layout.layout_rapport_promotions, parent, false);
    // With attachToParent true and parent null, the next line throws NullPointerException, so
    // callers that attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRapportPromotionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before every lookup, so when a lookup returns null the labeled block exits with id
    // holding that view's id; for example, if rvPromotionsReport is missing, layoutEmptyPromos has
    // already been found and id equals R.id.rvPromotionsReport.
    missingId: {
      id = R.id.layoutEmptyPromos;
      LinearLayout layoutEmptyPromos = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyPromos == null) {
        break missingId;
      }

      id = R.id.rvPromotionsReport;
      RecyclerView rvPromotionsReport = ViewBindings.findChildViewById(rootView, id);
      if (rvPromotionsReport == null) {
        break missingId;
      }

      id = R.id.tvArticlesVendusPromo;
      TextView tvArticlesVendusPromo = ViewBindings.findChildViewById(rootView, id);
      if (tvArticlesVendusPromo == null) {
        break missingId;
      }

      id = R.id.tvCaVentesPromo;
      TextView tvCaVentesPromo = ViewBindings.findChildViewById(rootView, id);
      if (tvCaVentesPromo == null) {
        break missingId;
      }

      id = R.id.tvNbFacturesPromo;
      TextView tvNbFacturesPromo = ViewBindings.findChildViewById(rootView, id);
      if (tvNbFacturesPromo == null) {
        break missingId;
      }

      id = R.id.tvStatsBogo;
      TextView tvStatsBogo = ViewBindings.findChildViewById(rootView, id);
      if (tvStatsBogo == null) {
        break missingId;
      }

      id = R.id.tvStatsLots;
      TextView tvStatsLots = ViewBindings.findChildViewById(rootView, id);
      if (tvStatsLots == null) {
        break missingId;
      }

      id = R.id.tvStatsVolume;
      TextView tvStatsVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvStatsVolume == null) {
        break missingId;
      }

      id = R.id.tvTotalReglesActives;
      TextView tvTotalReglesActives = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalReglesActives == null) {
        break missingId;
      }

      id = R.id.tvTotalRemisesPromo;
      TextView tvTotalRemisesPromo = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRemisesPromo == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new LayoutRapportPromotionsBinding((LinearLayout) rootView, layoutEmptyPromos,
          rvPromotionsReport, tvArticlesVendusPromo, tvCaVentesPromo, tvNbFacturesPromo,
          tvStatsBogo, tvStatsLots, tvStatsVolume, tvTotalReglesActives, tvTotalRemisesPromo);
    }
    // The resource name of the first missing id goes into the message, so the failure names the
    // view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
