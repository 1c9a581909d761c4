/*
 * Holds typed references to the views of the dialog_edit_creance layout, whose root is a
 * ScrollView. Both inflate overloads create the view tree and hand it to bind. bind looks up each
 * child by ID in a fixed order and either builds the binding or throws, naming the first view it
 * could not find. Every field is final and set only by the private constructor, so one binding
 * always refers to a single inflated tree.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.syradex.e_shago.R;

public final class DialogEditCreanceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so callers receive the concrete ScrollView type
   * rather than a plain View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnAnnuler;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final MaterialButton btnSauvegarder;

  /**
   * Each et field and each til field is looked up by its own ID; no field is reached through
   * another one.
   */
  @NonNull
  public final TextInputEditText etClientEmail;

  @NonNull
  public final TextInputEditText etClientNom;

  @NonNull
  public final TextInputEditText etClientTelephone;

  @NonNull
  public final TextInputEditText etDateEcheance;

  @NonNull
  public final TextInputEditText etDescription;

  @NonNull
  public final TextInputEditText etMontantInitial;

  @NonNull
  public final TextInputEditText etNotes;

  @NonNull
  public final LinearLayout layoutMontant;

  @NonNull
  public final TextInputLayout tilClientEmail;

  @NonNull
  public final TextInputLayout tilClientNom;

  @NonNull
  public final TextInputLayout tilClientTelephone;

  @NonNull
  public final TextInputLayout tilDateEcheance;

  @NonNull
  public final TextInputLayout tilDescription;

  @NonNull
  public final TextInputLayout tilMontantInitial;

  @NonNull
  public final TextInputLayout tilNotes;

  @NonNull
  public final TextView tvCodeCreance;

  /**
   * Private, so bind is the only way to create an instance. No further checks happen here, so this
   * parameter order must match the argument order of the constructor call at the end of bind.
   */
  private DialogEditCreanceBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnAnnuler, @NonNull ImageButton btnClose,
      @NonNull MaterialButton btnSauvegarder, @NonNull TextInputEditText etClientEmail,
      @NonNull TextInputEditText etClientNom, @NonNull TextInputEditText etClientTelephone,
      @NonNull TextInputEditText etDateEcheance, @NonNull TextInputEditText etDescription,
      @NonNull TextInputEditText etMontantInitial, @NonNull TextInputEditText etNotes,
      @NonNull LinearLayout layoutMontant, @NonNull TextInputLayout tilClientEmail,
      @NonNull TextInputLayout tilClientNom, @NonNull TextInputLayout tilClientTelephone,
      @NonNull TextInputLayout tilDateEcheance, @NonNull TextInputLayout tilDescription,
      @NonNull TextInputLayout tilMontantInitial, @NonNull TextInputLayout tilNotes,
      @NonNull TextView tvCodeCreance) {
    this.rootView = rootView;
    this.btnAnnuler = btnAnnuler;
    this.btnClose = btnClose;
    this.btnSauvegarder = btnSauvegarder;
    this.etClientEmail = etClientEmail;
    this.etClientNom = etClientNom;
    this.etClientTelephone = etClientTelephone;
    this.etDateEcheance = etDateEcheance;
    this.etDescription = etDescription;
    this.etMontantInitial = etMontantInitial;
    this.etNotes = etNotes;
    this.layoutMontant = layoutMontant;
    this.tilClientEmail = tilClientEmail;
    this.tilClientNom = tilClientNom;
    this.tilClientTelephone = tilClientTelephone;
    this.tilDateEcheance = tilDateEcheance;
    this.tilDescription = tilDescription;
    this.tilMontantInitial = tilMontantInitial;
    this.tilNotes = tilNotes;
    this.tvCodeCreance = tvCodeCreance;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ScrollView, so no cast is needed at
   * call sites.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the root's layout parameters are not built against
   * any container.
   */
  @NonNull
  public static DialogEditCreanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditCreanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always refused here, so the inflater returns the layout's own root rather than
    // parent. Parent is still used to build the root's layout parameters. Adding the view by hand
    // below keeps root pointing at the ScrollView that bind casts.
    View root = inflater.inflate(R.layout.dialog_edit_creance, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced on the next
    // line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated tree that contains the expected IDs, not only one built by inflate.
   * rootView itself must be a ScrollView, because it is cast when the binding is built.
   */
  @NonNull
  public static DialogEditCreanceBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The labeled block sends every failed lookup to the single throw after it. Control leaves the
    // block without returning only through a break, so id then holds the ID that was not found.
    missingId: {
      id = R.id.btnAnnuler;
      MaterialButton btnAnnuler = ViewBindings.findChildViewById(rootView, id);
      if (btnAnnuler == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first null. If btnClose were absent, the break
      // here would leave id equal to R.id.btnClose, and later views such as etClientEmail would
      // never be searched.
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSauvegarder;
      MaterialButton btnSauvegarder = ViewBindings.findChildViewById(rootView, id);
      if (btnSauvegarder == null) {
        break missingId;
      }

      id = R.id.etClientEmail;
      TextInputEditText etClientEmail = ViewBindings.findChildViewById(rootView, id);
      if (etClientEmail == null) {
        break missingId;
      }

      id = R.id.etClientNom;
      TextInputEditText etClientNom = ViewBindings.findChildViewById(rootView, id);
      if (etClientNom == null) {
        break missingId;
      }

      id = R.id.etClientTelephone;
      TextInputEditText etClientTelephone = ViewBindings.findChildViewById(rootView, id);
      if (etClientTelephone == null) {
        break missingId;
      }

      id = R.id.etDateEcheance;
      TextInputEditText etDateEcheance = ViewBindings.findChildViewById(rootView, id);
      if (etDateEcheance == null) {
        break missingId;
      }

      id = R.id.etDescription;
      TextInputEditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.etMontantInitial;
      TextInputEditText etMontantInitial = ViewBindings.findChildViewById(rootView, id);
      if (etMontantInitial == null) {
        break missingId;
      }

      id = R.id.etNotes;
      TextInputEditText etNotes = ViewBindings.findChildViewById(rootView, id);
      if (etNotes == null) {
        break missingId;
      }

      // Not every required view is an input: this LinearLayout must be present just like the text
      // fields, or bind fails.
      id = R.id.layoutMontant;
      LinearLayout layoutMontant = ViewBindings.findChildViewById(rootView, id);
      if (layoutMontant == null) {
        break missingId;
      }

      id = R.id.tilClientEmail;
      TextInputLayout tilClientEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilClientEmail == null) {
        break missingId;
      }

      id = R.id.tilClientNom;
      TextInputLayout tilClientNom = ViewBindings.findChildViewById(rootView, id);
      if (tilClientNom == null) {
        break missingId;
      }

      id = R.id.tilClientTelephone;
      TextInputLayout tilClientTelephone = ViewBindings.findChildViewById(rootView, id);
      if (tilClientTelephone == null) {
        break missingId;
      }

      id = R.id.tilDateEcheance;
      TextInputLayout tilDateEcheance = ViewBindings.findChildViewById(rootView, id);
      if (tilDateEcheance == null) {
        break missingId;
      }

      id = R.id.tilDescription;
      TextInputLayout tilDescription = ViewBindings.findChildViewById(rootView, id);
      if (tilDescription == null) {
        break missingId;
      }

      id = R.id.tilMontantInitial;
      TextInputLayout tilMontantInitial = ViewBindings.findChildViewById(rootView, id);
      if (tilMontantInitial == null) {
        break missingId;
      }

      id = R.id.tilNotes;
      TextInputLayout tilNotes = ViewBindings.findChildViewById(rootView, id);
      if (tilNotes == null) {
        break missingId;
      }

      // This is the nineteenth and last child lookup; reaching the return below means all 19 views
      // were found.
      id = R.id.tvCodeCreance;
      TextView tvCodeCreance = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeCreance == null) {
        break missingId;
      }

      // The cast requires a ScrollView root; any other root type raises ClassCastException here
      // even though every child view was found.
      return new DialogEditCreanceBinding((ScrollView) rootView, btnAnnuler, btnClose,
          btnSauvegarder, etClientEmail, etClientNom, etClientTelephone, etDateEcheance,
          etDescription, etMontantInitial, etNotes, layoutMontant, tilClientEmail, tilClientNom,
          tilClientTelephone, tilDateEcheance, tilDescription, tilMontantInitial, tilNotes,
          tvCodeCreance);
    }
    // Resolves the numeric ID to its resource name, for example "com.syradex.e_shago:id/btnClose",
    // so the failure names the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, in line with the @NonNull fields.
    // getResourceName itself throws Resources.NotFoundException if the ID is unknown to the app's
    // resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
