/*
 * Wraps the item_client_creances_groupe layout in a binding holding its card root, a LinearLayout,
 * a progress bar and nine text views. Callers get an instance from inflate, which inflates the
 * layout and hands its root to bind, or they call bind on a view already inflated from that
 * layout. bind is the only caller of the private constructor and checks all eleven children, so
 * every public field is non-null once an instance exists.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.syradex.e_shago.R;

public final class ItemClientCreancesGroupeBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root rather than by a
   * child lookup; changes to it apply to the root card.
   */
  @NonNull
  public final MaterialCardView cardClientCreance;

  @NonNull
  public final LinearLayout layoutBadge;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvClientNom;

  @NonNull
  public final TextView tvClientTelephone;

  @NonNull
  public final TextView tvEnCours;

  @NonNull
  public final TextView tvInitiales;

  @NonNull
  public final TextView tvNbCreances;

  @NonNull
  public final TextView tvSoldees;

  @NonNull
  public final TextView tvTotalDu;

  @NonNull
  public final TextView tvTotalRestant;

  @NonNull
  public final TextView tvTotalVerse;

  private ItemClientCreancesGroupeBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardClientCreance, @NonNull LinearLayout layoutBadge,
      @NonNull ProgressBar progressBar, @NonNull TextView tvClientNom,
      @NonNull TextView tvClientTelephone, @NonNull TextView tvEnCours,
      @NonNull TextView tvInitiales, @NonNull TextView tvNbCreances, @NonNull TextView tvSoldees,
      @NonNull TextView tvTotalDu, @NonNull TextView tvTotalRestant, @NonNull TextView tvTotalVerse) {
    this.rootView = rootView;
    this.cardClientCreance = cardClientCreance;
    this.layoutBadge = layoutBadge;
    this.progressBar = progressBar;
    this.tvClientNom = tvClientNom;
    this.tvClientTelephone = tvClientTelephone;
    this.tvEnCours = tvEnCours;
    this.tvInitiales = tvInitiales;
    this.tvNbCreances = tvNbCreances;
    this.tvSoldees = tvSoldees;
    this.tvTotalDu = tvTotalDu;
    this.tvTotalRestant = tvTotalRestant;
    this.tvTotalVerse = tvTotalVerse;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClientCreancesGroupeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so layout
    // attributes on the XML root are dropped. The three-argument form avoids this when a parent is
    // known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClientCreancesGroupeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, which would then return the parent instead of the
    // layout root that bind must cast. addView attaches afterwards and throws if attachToParent is
    // true with a null parent.
    View root = inflater.inflate(R.layout.item_client_creances_groupe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClientCreancesGroupeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error below with id still set
    // to the absent view. Only the first missing view in this order is reported.
    missingId: {
      MaterialCardView cardClientCreance = (MaterialCardView) rootView;

      id = R.id.layoutBadge;
      // A view with this id that is not a LinearLayout fails with ClassCastException on
      // assignment, not with the missing-view error.
      LinearLayout layoutBadge = ViewBindings.findChildViewById(rootView, id);
      if (layoutBadge == null) {
        break missingId;
      }

      id = R.id.progressBar;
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

      id = R.id.tvEnCours;
      TextView tvEnCours = ViewBindings.findChildViewById(rootView, id);
      if (tvEnCours == null) {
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

      id = R.id.tvSoldees;
      TextView tvSoldees = ViewBindings.findChildViewById(rootView, id);
      if (tvSoldees == null) {
        break missingId;
      }

      id = R.id.tvTotalDu;
      TextView tvTotalDu = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDu == null) {
        break missingId;
      }

      id = R.id.tvTotalRestant;
      TextView tvTotalRestant = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRestant == null) {
        break missingId;
      }

      id = R.id.tvTotalVerse;
      TextView tvTotalVerse = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalVerse == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; rootView and cardClientCreance receive the
      // same card.
      return new ItemClientCreancesGroupeBinding((MaterialCardView) rootView, cardClientCreance,
          layoutBadge, progressBar, tvClientNom, tvClientTelephone, tvEnCours, tvInitiales,
          tvNbCreances, tvSoldees, tvTotalDu, tvTotalRestant, tvTotalVerse);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // in id/tvSoldees, for example, rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
