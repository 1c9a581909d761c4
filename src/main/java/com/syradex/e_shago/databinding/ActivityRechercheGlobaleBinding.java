/*
 * Binds the widgets of the activity_recherche_globale layout to typed, non-null fields, so callers
 * reach the search screen's views without their own lookups. Both inflate overloads inflate the
 * layout and pass the root to bind. bind resolves the fourteen required child views by id in a
 * fixed order and builds an instance only when every one is found. If a view is absent, bind
 * throws a NullPointerException naming the first missing id, so a stale layout fails at bind time
 * rather than on first use.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.syradex.e_shago.R;

public final class ActivityRechercheGlobaleBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the inflated root to LinearLayout, so the layout's top-level
   * element must be a LinearLayout or bind fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final ImageButton btnRetour;

  @NonNull
  public final CardView btnScanQR;

  @NonNull
  public final Chip chipCreances;

  @NonNull
  public final Chip chipFactures;

  @NonNull
  public final ChipGroup chipGroupFilters;

  @NonNull
  public final Chip chipProduits;

  @NonNull
  public final Chip chipTous;

  @NonNull
  public final TextInputEditText etRecherche;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewResultats;

  @NonNull
  public final TextView tvEmptyMessage;

  @NonNull
  public final TextView tvResultCount;

  private ActivityRechercheGlobaleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnClear, @NonNull ImageButton btnRetour, @NonNull CardView btnScanQR,
      @NonNull Chip chipCreances, @NonNull Chip chipFactures, @NonNull ChipGroup chipGroupFilters,
      @NonNull Chip chipProduits, @NonNull Chip chipTous, @NonNull TextInputEditText etRecherche,
      @NonNull LinearLayout layoutEmpty, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerViewResultats, @NonNull TextView tvEmptyMessage,
      @NonNull TextView tvResultCount) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnRetour = btnRetour;
    this.btnScanQR = btnScanQR;
    this.chipCreances = chipCreances;
    this.chipFactures = chipFactures;
    this.chipGroupFilters = chipGroupFilters;
    this.chipProduits = chipProduits;
    this.chipTous = chipTous;
    this.etRecherche = etRecherche;
    this.layoutEmpty = layoutEmpty;
    this.progressBar = progressBar;
    this.recyclerViewResultats = recyclerViewResultats;
    this.tvEmptyMessage = tvEmptyMessage;
    this.tvResultCount = tvResultCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root's layout attributes are not resolved
   * against any container.
   */
  @NonNull
  public static ActivityRechercheGlobaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechercheGlobaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, even when attaching is requested. Passing parent still
    // lets the inflater build matching LayoutParams for the root, and attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.activity_recherche_globale, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so a missing child throws even though the view is
    // already in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityRechercheGlobaleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id that failed.
    // Success returns from inside the block, so the code after it runs only on a failed lookup.
    missingId: {
      id = R.id.btnClear;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view with this id but an unrelated class throws a ClassCastException here instead of
      // taking the missing-view path.
      ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnRetour;
      ImageButton btnRetour = ViewBindings.findChildViewById(rootView, id);
      if (btnRetour == null) {
        break missingId;
      }

      id = R.id.btnScanQR;
      CardView btnScanQR = ViewBindings.findChildViewById(rootView, id);
      if (btnScanQR == null) {
        break missingId;
      }

      id = R.id.chipCreances;
      Chip chipCreances = ViewBindings.findChildViewById(rootView, id);
      if (chipCreances == null) {
        break missingId;
      }

      id = R.id.chipFactures;
      Chip chipFactures = ViewBindings.findChildViewById(rootView, id);
      if (chipFactures == null) {
        break missingId;
      }

      id = R.id.chipGroupFilters;
      ChipGroup chipGroupFilters = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupFilters == null) {
        break missingId;
      }

      id = R.id.chipProduits;
      Chip chipProduits = ViewBindings.findChildViewById(rootView, id);
      if (chipProduits == null) {
        break missingId;
      }

      id = R.id.chipTous;
      Chip chipTous = ViewBindings.findChildViewById(rootView, id);
      if (chipTous == null) {
        break missingId;
      }

      id = R.id.etRecherche;
      TextInputEditText etRecherche = ViewBindings.findChildViewById(rootView, id);
      if (etRecherche == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewResultats;
      RecyclerView recyclerViewResultats = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewResultats == null) {
        break missingId;
      }

      id = R.id.tvEmptyMessage;
      TextView tvEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMessage == null) {
        break missingId;
      }

      id = R.id.tvResultCount;
      TextView tvResultCount = ViewBindings.findChildViewById(rootView, id);
      if (tvResultCount == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. Every argument is non-null, which
      // matches the constructor's contract.
      return new ActivityRechercheGlobaleBinding((LinearLayout) rootView, btnClear, btnRetour,
          btnScanQR, chipCreances, chipFactures, chipGroupFilters, chipProduits, chipTous,
          etRecherche, layoutEmpty, progressBar, recyclerViewResultats, tvEmptyMessage,
          tvResultCount);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // btnClear is reported by name rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run in declaration order, so only the first absent view is named. For example, if
    // both chipFactures and tvResultCount are missing, the message names chipFactures alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
