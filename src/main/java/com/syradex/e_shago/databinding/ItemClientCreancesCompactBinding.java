/*
 * Wraps the item_client_creances_compact layout in a binding that holds its card root, a progress
 * bar and five text views, so callers reach them without repeated lookups. Both inflate overloads
 * end in bind. bind is the only caller of the private constructor, so an instance exists only when
 * every required view was found.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.syradex.e_shago.R;

public final class ItemClientCreancesCompactBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root here rather than
   * searching for a child.
   */
  @NonNull
  public final MaterialCardView cardClientCreance;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvClientNom;

  @NonNull
  public final TextView tvClientTelephone;

  @NonNull
  public final TextView tvInitiales;

  @NonNull
  public final TextView tvNbCreances;

  @NonNull
  public final TextView tvTotalRestant;

  private ItemClientCreancesCompactBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardClientCreance, @NonNull ProgressBar progressBar,
      @NonNull TextView tvClientNom, @NonNull TextView tvClientTelephone,
      @NonNull TextView tvInitiales, @NonNull TextView tvNbCreances,
      @NonNull TextView tvTotalRestant) {
    this.rootView = rootView;
    this.cardClientCreance = cardClientCreance;
    this.progressBar = progressBar;
    this.tvClientNom = tvClientNom;
    this.tvClientTelephone = tvClientTelephone;
    this.tvInitiales = tvInitiales;
    this.tvNbCreances = tvNbCreances;
    this.tvTotalRestant = tvTotalRestant;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClientCreancesCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClientCreancesCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so the inflater returns the layout root rather than the parent, while
    // parent still supplies layout params. A true attachToParent therefore needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.item_client_creances_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClientCreancesCompactBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first absent
    // view in the order shown. For example, with tvClientNom present and tvNbCreances absent, the
    // error names tvNbCreances and tvTotalRestant is never checked.
    missingId: {
      // A root that is not a MaterialCardView fails here with ClassCastException before any child
      // is looked up.
      MaterialCardView cardClientCreance = (MaterialCardView) rootView;

      id = R.id.progressBar;
      // The result is cast to ProgressBar on assignment, so a view with this id but another type
      // throws ClassCastException instead of reaching the null check.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvClientNom;
      TextView tvClientNom = ViewBindings.findChildViewById(rootView, id);
      if (tvClientNom == null) {
        break missingId;
      }

      id = R.id.tvClientTelephone;
      TextView tvClientTelephone = ViewBindings.findChildViewById(rootView, id);
      if (tvClientTelephone == null) {
        break missingId;
      }

      id = R.id.tvInitiales;
      TextView tvInitiales = ViewBindings.findChildViewById(rootView, id);
      if (tvInitiales == null) {
        break missingId;
      }

      id = R.id.tvNbCreances;
      TextView tvNbCreances = ViewBindings.findChildViewById(rootView, id);
      if (tvNbCreances == null) {
        break missingId;
      }

      id = R.id.tvTotalRestant;
      TextView tvTotalRestant = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRestant == null) {
        break missingId;
      }

      return new ItemClientCreancesCompactBinding((MaterialCardView) rootView, cardClientCreance,
          progressBar, tvClientNom, tvClientTelephone, tvInitiales, tvNbCreances, tvTotalRestant);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
