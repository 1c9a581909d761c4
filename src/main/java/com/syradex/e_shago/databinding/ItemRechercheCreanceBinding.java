/*
 * Wraps one inflated item_recherche_creance layout, a MaterialCardView root with five TextViews,
 * behind final fields so callers do not search the view tree again. The inflate overloads funnel
 * into bind, which either resolves every child or throws, so no field of a returned instance is
 * null. Nothing is mutable after construction.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.syradex.e_shago.R;

public final class ItemRechercheCreanceBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, whose covariant MaterialCardView return type spares callers a
   * cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvClientCreance;

  @NonNull
  public final TextView tvCodeCreance;

  @NonNull
  public final TextView tvMontantCreance;

  @NonNull
  public final TextView tvRestantCreance;

  @NonNull
  public final TextView tvStatutCreance;

  private ItemRechercheCreanceBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView tvClientCreance, @NonNull TextView tvCodeCreance,
      @NonNull TextView tvMontantCreance, @NonNull TextView tvRestantCreance,
      @NonNull TextView tvStatutCreance) {
    this.rootView = rootView;
    this.tvClientCreance = tvClientCreance;
    this.tvCodeCreance = tvCodeCreance;
    this.tvMontantCreance = tvMontantCreance;
    this.tvRestantCreance = tvRestantCreance;
    this.tvStatutCreance = tvStatutCreance;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRechercheCreanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching; the caller decides
    // where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechercheCreanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call, so inflate returns the card itself; the parent
    // only supplies layout params. When attachToParent is true, addView adds the card after
    // inflation, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_recherche_creance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechercheCreanceBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Leaving the block by break skips the return and lands on the throw. id was set just before
    // the failing lookup, so with tvClientCreance and tvCodeCreance present but tvMontantCreance
    // absent, the third step breaks and R.id.tvMontantCreance is reported.
    missingId: {
      id = R.id.tvClientCreance;
      TextView tvClientCreance = ViewBindings.findChildViewById(rootView, id);
      if (tvClientCreance == null) {
        break missingId;
      }

      id = R.id.tvCodeCreance;
      TextView tvCodeCreance = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeCreance == null) {
        break missingId;
      }

      id = R.id.tvMontantCreance;
      TextView tvMontantCreance = ViewBindings.findChildViewById(rootView, id);
      if (tvMontantCreance == null) {
        break missingId;
      }

      id = R.id.tvRestantCreance;
      TextView tvRestantCreance = ViewBindings.findChildViewById(rootView, id);
      if (tvRestantCreance == null) {
        break missingId;
      }

      id = R.id.tvStatutCreance;
      TextView tvStatutCreance = ViewBindings.findChildViewById(rootView, id);
      if (tvStatutCreance == null) {
        break missingId;
      }

      // Runs only after the fifth lookup succeeds; a root that is not a MaterialCardView throws
      // ClassCastException at this cast.
      return new ItemRechercheCreanceBinding((MaterialCardView) rootView, tvClientCreance,
          tvCodeCreance, tvMontantCreance, tvRestantCreance, tvStatutCreance);
    }
    // Converts the integer id into its readable package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
