/*
 * Gives typed access to the prospection card: a CardView root plus sixteen child views, three of
 * them ImageButtons, held in public final fields. Callers go through inflate, which creates the
 * view tree and forwards it to bind, or call bind on a tree they already have. bind checks each id
 * in a set order and throws on the first view it cannot find, so every field of a built instance
 * refers to a real view.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syradex.e_shago.R;

public final class ItemProspectionBinding implements ViewBinding {
  /**
   * Exposed through getRoot, typed as CardView rather than the View the interface declares.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnCalendrier;

  @NonNull
  public final ImageButton btnMenu;

  @NonNull
  public final ImageButton btnRapport;

  @NonNull
  public final LinearLayout layoutZones;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvContactsTotal;

  @NonNull
  public final TextView tvConvertisTotal;

  @NonNull
  public final TextView tvDates;

  @NonNull
  public final TextView tvMontant;

  @NonNull
  public final TextView tvProgression;

  @NonNull
  public final TextView tvRdvTotal;

  @NonNull
  public final TextView tvStatut;

  @NonNull
  public final TextView tvTitre;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvZones;

  /**
   * A plain View type, so any widget carrying this id is accepted.
   */
  @NonNull
  public final View viewColorIndicator;

  /**
   * Kept private so that instances only come from bind, where all sixteen views were checked for
   * null.
   */
  private ItemProspectionBinding(@NonNull CardView rootView, @NonNull ImageButton btnCalendrier,
      @NonNull ImageButton btnMenu, @NonNull ImageButton btnRapport,
      @NonNull LinearLayout layoutZones, @NonNull ProgressBar progressBar,
      @NonNull TextView tvContactsTotal, @NonNull TextView tvConvertisTotal,
      @NonNull TextView tvDates, @NonNull TextView tvMontant, @NonNull TextView tvProgression,
      @NonNull TextView tvRdvTotal, @NonNull TextView tvStatut, @NonNull TextView tvTitre,
      @NonNull TextView tvType, @NonNull TextView tvZones, @NonNull View viewColorIndicator) {
    this.rootView = rootView;
    this.btnCalendrier = btnCalendrier;
    this.btnMenu = btnMenu;
    this.btnRapport = btnRapport;
    this.layoutZones = layoutZones;
    this.progressBar = progressBar;
    this.tvContactsTotal = tvContactsTotal;
    this.tvConvertisTotal = tvConvertisTotal;
    this.tvDates = tvDates;
    this.tvMontant = tvMontant;
    this.tvProgression = tvProgression;
    this.tvRdvTotal = tvRdvTotal;
    this.tvStatut = tvStatut;
    this.tvTitre = tvTitre;
    this.tvType = tvType;
    this.tvZones = tvZones;
    this.viewColorIndicator = viewColorIndicator;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProspectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so no container's layout params are applied to
    // the root at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to inflate is always false. With true, inflate would return parent
    // instead of the card, and bind would search the wrong tree. Passing parent still lets its
    // layout params apply to the root.
    View root = inflater.inflate(R.layout.item_prospection, parent, false);
    // parent must be non-null when attachToParent is true, because addView is invoked on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProspectionBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id.
    int id;
    // Every lookup first writes its id, so a break leaves id on the view that was not found and
    // skips all later lookups. With two views absent, only the earlier one in this order is named.
    missingId: {
      id = R.id.btnCalendrier;
      // The found view is cast to the declared type on assignment. A view with this id but a
      // different class therefore throws ClassCastException instead of taking the missing-view
      // path.
      ImageButton btnCalendrier = ViewBindings.findChildViewById(rootView, id);
      if (btnCalendrier == null) {
        break missingId;
      }

      id = R.id.btnMenu;
      ImageButton btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btnRapport;
      ImageButton btnRapport = ViewBindings.findChildViewById(rootView, id);
      if (btnRapport == null) {
        break missingId;
      }

      id = R.id.layoutZones;
      LinearLayout layoutZones = ViewBindings.findChildViewById(rootView, id);
      if (layoutZones == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvContactsTotal;
      TextView tvContactsTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvContactsTotal == null) {
        break missingId;
      }

      id = R.id.tvConvertisTotal;
      TextView tvConvertisTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvConvertisTotal == null) {
        break missingId;
      }

      id = R.id.tvDates;
      TextView tvDates = ViewBindings.findChildViewById(rootView, id);
      if (tvDates == null) {
        break missingId;
      }

      id = R.id.tvMontant;
      TextView tvMontant = ViewBindings.findChildViewById(rootView, id);
      if (tvMontant == null) {
        break missingId;
      }

      id = R.id.tvProgression;
      TextView tvProgression = ViewBindings.findChildViewById(rootView, id);
      if (tvProgression == null) {
        break missingId;
      }

      id = R.id.tvRdvTotal;
      TextView tvRdvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvRdvTotal == null) {
        break missingId;
      }

      id = R.id.tvStatut;
      TextView tvStatut = ViewBindings.findChildViewById(rootView, id);
      if (tvStatut == null) {
        break missingId;
      }

      id = R.id.tvTitre;
      TextView tvTitre = ViewBindings.findChildViewById(rootView, id);
      if (tvTitre == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvZones;
      TextView tvZones = ViewBindings.findChildViewById(rootView, id);
      if (tvZones == null) {
        break missingId;
      }

      id = R.id.viewColorIndicator;
      View viewColorIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewColorIndicator == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a CardView.
      return new ItemProspectionBinding((CardView) rootView, btnCalendrier, btnMenu, btnRapport,
          layoutZones, progressBar, tvContactsTotal, tvConvertisTotal, tvDates, tvMontant,
          tvProgression, tvRdvTotal, tvStatut, tvTitre, tvType, tvZones, viewColorIndicator);
    }
    // Example: with tvMontant and tvZones both absent, the break happens at tvMontant, so id holds
    // R.id.tvMontant and its package:type/entry name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
