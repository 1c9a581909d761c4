/*
 * Wraps the dialog_versement layout in a holder of typed references to 20 child views: buttons,
 * chips, a chip group, text inputs with their layouts, and text views. Either inflate method
 * builds the view tree from that layout and passes its root to bind. bind checks each required
 * view in a fixed order, stops at the first one missing, and only then creates the holder. The
 * constructor is private, so bind is the only way to get an instance, and every public field is
 * non-null and never reassigned.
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
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.syradex.e_shago.R;

public final class DialogVersementBinding implements ViewBinding {
  /**
   * Private, and reached through getRoot as the LinearLayout that bind cast it to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAnnuler;

  @NonNull
  public final MaterialButton btnValider;

  /**
   * Each chip gets its own field alongside chipGroupModePaiement. The holder sets no listener or
   * checked state on any of them, so any such state comes from the layout or from code that uses
   * the holder.
   */
  @NonNull
  public final Chip chip25;

  @NonNull
  public final Chip chip50;

  @NonNull
  public final Chip chip75;

  @NonNull
  public final Chip chipCheque;

  @NonNull
  public final Chip chipEspeces;

  @NonNull
  public final ChipGroup chipGroupModePaiement;

  @NonNull
  public final Chip chipMobileMoney;

  @NonNull
  public final Chip chipTout;

  @NonNull
  public final Chip chipVirement;

  /**
   * The edit fields and their TextInputLayouts are held as separate fields, each found by its own
   * id.
   */
  @NonNull
  public final TextInputEditText etMontantVersement;

  @NonNull
  public final TextInputEditText etReference;

  @NonNull
  public final TextInputLayout tilMontantVersement;

  @NonNull
  public final TextInputLayout tilReference;

  @NonNull
  public final TextView tvClientNom;

  @NonNull
  public final TextView tvCodeCreance;

  @NonNull
  public final TextView tvMontantInitial;

  @NonNull
  public final TextView tvMontantRestant;

  @NonNull
  public final TextView tvMontantVerse;

  /**
   * Called only from bind, with each argument already checked for null.
   */
  private DialogVersementBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAnnuler, @NonNull MaterialButton btnValider,
      @NonNull Chip chip25, @NonNull Chip chip50, @NonNull Chip chip75,
      @NonNull Chip chipCheque, @NonNull Chip chipEspeces,
      @NonNull ChipGroup chipGroupModePaiement, @NonNull Chip chipMobileMoney,
      @NonNull Chip chipTout, @NonNull Chip chipVirement,
      @NonNull TextInputEditText etMontantVersement, @NonNull TextInputEditText etReference,
      @NonNull TextInputLayout tilMontantVersement, @NonNull TextInputLayout tilReference,
      @NonNull TextView tvClientNom, @NonNull TextView tvCodeCreance,
      @NonNull TextView tvMontantInitial, @NonNull TextView tvMontantRestant,
      @NonNull TextView tvMontantVerse) {
    this.rootView = rootView;
    this.btnAnnuler = btnAnnuler;
    this.btnValider = btnValider;
    this.chip25 = chip25;
    this.chip50 = chip50;
    this.chip75 = chip75;
    this.chipCheque = chipCheque;
    this.chipEspeces = chipEspeces;
    this.chipGroupModePaiement = chipGroupModePaiement;
    this.chipMobileMoney = chipMobileMoney;
    this.chipTout = chipTout;
    this.chipVirement = chipVirement;
    this.etMontantVersement = etMontantVersement;
    this.etReference = etReference;
    this.tilMontantVersement = tilMontantVersement;
    this.tilReference = tilReference;
    this.tvClientNom = tvClientNom;
    this.tvCodeCreance = tvCodeCreance;
    this.tvMontantInitial = tvMontantInitial;
    this.tvMontantRestant = tvMontantRestant;
    this.tvMontantVerse = tvMontantVerse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVersementBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVersementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it, so bind gets the same root either way. Passing
    // attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_versement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVersementBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching. A null result breaks out of the labeled block
    // with id naming that view, and views later in the order are never searched.
    missingId: {
      id = R.id.btnAnnuler;
      MaterialButton btnAnnuler = ViewBindings.findChildViewById(rootView, id);
      if (btnAnnuler == null) {
        break missingId;
      }

      id = R.id.btnValider;
      MaterialButton btnValider = ViewBindings.findChildViewById(rootView, id);
      if (btnValider == null) {
        break missingId;
      }

      id = R.id.chip25;
      Chip chip25 = ViewBindings.findChildViewById(rootView, id);
      if (chip25 == null) {
        break missingId;
      }

      id = R.id.chip50;
      Chip chip50 = ViewBindings.findChildViewById(rootView, id);
      if (chip50 == null) {
        break missingId;
      }

      id = R.id.chip75;
      Chip chip75 = ViewBindings.findChildViewById(rootView, id);
      if (chip75 == null) {
        break missingId;
      }

      id = R.id.chipCheque;
      Chip chipCheque = ViewBindings.findChildViewById(rootView, id);
      if (chipCheque == null) {
        break missingId;
      }

      id = R.id.chipEspeces;
      Chip chipEspeces = ViewBindings.findChildViewById(rootView, id);
      if (chipEspeces == null) {
        break missingId;
      }

      id = R.id.chipGroupModePaiement;
      // Every search starts again from rootView, not from a view found earlier. A view nested
      // inside another bound view, such as a chip inside this group, is still found by its own id.
      ChipGroup chipGroupModePaiement = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupModePaiement == null) {
        break missingId;
      }

      id = R.id.chipMobileMoney;
      Chip chipMobileMoney = ViewBindings.findChildViewById(rootView, id);
      if (chipMobileMoney == null) {
        break missingId;
      }

      id = R.id.chipTout;
      Chip chipTout = ViewBindings.findChildViewById(rootView, id);
      if (chipTout == null) {
        break missingId;
      }

      id = R.id.chipVirement;
      Chip chipVirement = ViewBindings.findChildViewById(rootView, id);
      if (chipVirement == null) {
        break missingId;
      }

      id = R.id.etMontantVersement;
      // findChildViewById returns the type the assignment asks for. If the view with this id is
      // not a TextInputEditText, this line throws ClassCastException instead of taking the
      // missing-view branch.
      TextInputEditText etMontantVersement = ViewBindings.findChildViewById(rootView, id);
      if (etMontantVersement == null) {
        break missingId;
      }

      id = R.id.etReference;
      TextInputEditText etReference = ViewBindings.findChildViewById(rootView, id);
      if (etReference == null) {
        break missingId;
      }

      id = R.id.tilMontantVersement;
      TextInputLayout tilMontantVersement = ViewBindings.findChildViewById(rootView, id);
      if (tilMontantVersement == null) {
        break missingId;
      }

      id = R.id.tilReference;
      TextInputLayout tilReference = ViewBindings.findChildViewById(rootView, id);
      if (tilReference == null) {
        break missingId;
      }

      id = R.id.tvClientNom;
      TextView tvClientNom = ViewBindings.findChildViewById(rootView, id);
      if (tvClientNom == null) {
        break missingId;
      }

      id = R.id.tvCodeCreance;
      TextView tvCodeCreance = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeCreance == null) {
        break missingId;
      }

      id = R.id.tvMontantInitial;
      TextView tvMontantInitial = ViewBindings.findChildViewById(rootView, id);
      if (tvMontantInitial == null) {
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

      // The cast assumes the layout root is a LinearLayout. A root of any other type throws
      // ClassCastException here, after all 20 lookups have passed.
      return new DialogVersementBinding((LinearLayout) rootView, btnAnnuler, btnValider, chip25,
          chip50, chip75, chipCheque, chipEspeces, chipGroupModePaiement, chipMobileMoney, chipTout,
          chipVirement, etMontantVersement, etReference, tilMontantVersement, tilReference,
          tvClientNom, tvCodeCreance, tvMontantInitial, tvMontantRestant, tvMontantVerse);
    }
    // Example: if chipTout and tvMontantVerse are both absent, the break happens at chipTout.
    // tvMontantVerse is never searched, and the message names only chipTout by its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
