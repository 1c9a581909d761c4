/*
 * Connects the views of the layout_rapport_creances layout to typed fields. inflate builds the
 * view tree and passes its root to bind, which looks up twelve descendant views by id and hands
 * them, with the root, to the private constructor. Callers then reach each view through a final
 * field instead of searching by id again. bind returns a binding only when all twelve ids are
 * found and the root is a LinearLayout; otherwise it throws and returns nothing.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syradex.e_shago.R;

public final class LayoutRapportCreancesBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is typed LinearLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressRecouvrement;

  @NonNull
  public final RecyclerView rvTopDebiteurs;

  @NonNull
  public final TextView tvCreancesEnCoursNb;

  @NonNull
  public final TextView tvCreancesFacture;

  @NonNull
  public final TextView tvCreancesSimples;

  @NonNull
  public final TextView tvCreancesSoldees;

  @NonNull
  public final TextView tvMontantDu;

  @NonNull
  public final TextView tvMontantRestant;

  @NonNull
  public final TextView tvMontantVerse;

  @NonNull
  public final TextView tvNoDebiteurs;

  @NonNull
  public final TextView tvTauxRecouvrementValue;

  @NonNull
  public final TextView tvTotalCreances;

  /**
   * Only bind calls this, and only after all twelve lookups returned a view, so no field ever
   * holds null.
   */
  private LayoutRapportCreancesBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressRecouvrement, @NonNull RecyclerView rvTopDebiteurs,
      @NonNull TextView tvCreancesEnCoursNb, @NonNull TextView tvCreancesFacture,
      @NonNull TextView tvCreancesSimples, @NonNull TextView tvCreancesSoldees,
      @NonNull TextView tvMontantDu, @NonNull TextView tvMontantRestant,
      @NonNull TextView tvMontantVerse, @NonNull TextView tvNoDebiteurs,
      @NonNull TextView tvTauxRecouvrementValue, @NonNull TextView tvTotalCreances) {
    this.rootView = rootView;
    this.progressRecouvrement = progressRecouvrement;
    this.rvTopDebiteurs = rvTopDebiteurs;
    this.tvCreancesEnCoursNb = tvCreancesEnCoursNb;
    this.tvCreancesFacture = tvCreancesFacture;
    this.tvCreancesSimples = tvCreancesSimples;
    this.tvCreancesSoldees = tvCreancesSoldees;
    this.tvMontantDu = tvMontantDu;
    this.tvMontantRestant = tvMontantRestant;
    this.tvMontantVerse = tvMontantVerse;
    this.tvNoDebiteurs = tvNoDebiteurs;
    this.tvTauxRecouvrementValue = tvTauxRecouvrementValue;
    this.tvTotalCreances = tvTotalCreances;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRapportCreancesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes get no parent to produce layout
    // params from, and the root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRapportCreancesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so it still supplies layout params for the
    // root, while the call returns the inflated root itself rather than the parent; bind needs
    // that root.
    View root = inflater.inflate(R.layout.layout_rapport_creances, parent, false);
    // Attaching is done by hand after inflation, so when attachToParent is true the parent must be
    // non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRapportCreancesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in this fixed order, so when several ids are absent the exception names only
    // the earliest one in the sequence.
    missingId: {
      id = R.id.progressRecouvrement;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view carries the id.
      ProgressBar progressRecouvrement = ViewBindings.findChildViewById(rootView, id);
      if (progressRecouvrement == null) {
        break missingId;
      }

      id = R.id.rvTopDebiteurs;
      RecyclerView rvTopDebiteurs = ViewBindings.findChildViewById(rootView, id);
      if (rvTopDebiteurs == null) {
        break missingId;
      }

      id = R.id.tvCreancesEnCoursNb;
      TextView tvCreancesEnCoursNb = ViewBindings.findChildViewById(rootView, id);
      if (tvCreancesEnCoursNb == null) {
        break missingId;
      }

      id = R.id.tvCreancesFacture;
      TextView tvCreancesFacture = ViewBindings.findChildViewById(rootView, id);
      if (tvCreancesFacture == null) {
        break missingId;
      }

      id = R.id.tvCreancesSimples;
      TextView tvCreancesSimples = ViewBindings.findChildViewById(rootView, id);
      if (tvCreancesSimples == null) {
        break missingId;
      }

      id = R.id.tvCreancesSoldees;
      TextView tvCreancesSoldees = ViewBindings.findChildViewById(rootView, id);
      if (tvCreancesSoldees == null) {
        break missingId;
      }

      id = R.id.tvMontantDu;
      TextView tvMontantDu = ViewBindings.findChildViewById(rootView, id);
      if (tvMontantDu == null) {
        break missingId;
      }

      id = R.id.tvMontantRestant;
      TextView tvMontantRestant = ViewBindings.findChildViewById(rootView, id);
      if (tvMontantRestant == null) {
        break missingId;
      }

      id = R.id.tvMontantVerse;
      TextView tvMontantVerse = ViewBindings.findChildViewById(rootView, id);
      if (tvMontantVerse == null) {
        break missingId;
      }

      id = R.id.tvNoDebiteurs;
      TextView tvNoDebiteurs = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDebiteurs == null) {
        break missingId;
      }

      id = R.id.tvTauxRecouvrementValue;
      TextView tvTauxRecouvrementValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTauxRecouvrementValue == null) {
        break missingId;
      }

      id = R.id.tvTotalCreances;
      TextView tvTotalCreances = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCreances == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a root that is not a LinearLayout
      // fails here with a ClassCastException instead of the missing-view error.
      return new LayoutRapportCreancesBinding((LinearLayout) rootView, progressRecouvrement,
          rvTopDebiteurs, tvCreancesEnCoursNb, tvCreancesFacture, tvCreancesSimples,
          tvCreancesSoldees, tvMontantDu, tvMontantRestant, tvMontantVerse, tvNoDebiteurs,
          tvTauxRecouvrementValue, tvTotalCreances);
    }
    // This line is reached only through a break, with id still holding the failed lookup. For
    // example, if the layout lacks tvMontantDu, the first six lookups pass, id stays
    // R.id.tvMontantDu, and the message ends with its full package:id/tvMontantDu resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
