/*
 * Gives typed access to the ten child views of the dialog_client_info layout: text inputs, two
 * radio buttons with their group, and a LinearLayout container. Either inflate overload builds the
 * view tree and passes its root to bind. bind finds each required child by ID, casts the root to
 * LinearLayout and hands everything to the private constructor. The resulting references are
 * final, so each instance stays tied to the one view tree it was bound from.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.syradex.e_shago.R;

public final class DialogClientInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout entrepriseFields;

  @NonNull
  public final TextInputEditText etClientAdresse;

  @NonNull
  public final TextInputEditText etClientEmail;

  @NonNull
  public final TextInputEditText etClientNif;

  @NonNull
  public final TextInputEditText etClientNom;

  @NonNull
  public final TextInputEditText etClientRccm;

  @NonNull
  public final TextInputEditText etClientTel;

  @NonNull
  public final RadioButton rbEntreprise;

  @NonNull
  public final RadioButton rbParticulier;

  @NonNull
  public final RadioGroup rgTypeClient;

  private DialogClientInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout entrepriseFields, @NonNull TextInputEditText etClientAdresse,
      @NonNull TextInputEditText etClientEmail, @NonNull TextInputEditText etClientNif,
      @NonNull TextInputEditText etClientNom, @NonNull TextInputEditText etClientRccm,
      @NonNull TextInputEditText etClientTel, @NonNull RadioButton rbEntreprise,
      @NonNull RadioButton rbParticulier, @NonNull RadioGroup rgTypeClient) {
    this.rootView = rootView;
    this.entrepriseFields = entrepriseFields;
    this.etClientAdresse = etClientAdresse;
    this.etClientEmail = etClientEmail;
    this.etClientNif = etClientNif;
    this.etClientNom = etClientNom;
    this.etClientRccm = etClientRccm;
    this.etClientTel = etClientTel;
    this.rbEntreprise = rbEntreprise;
    this.rbParticulier = rbParticulier;
    this.rgTypeClient = rgTypeClient;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClientInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout parameters from for the root, and
    // the new tree is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClientInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the parent is passed only so the root gets
    // layout parameters that suit it. Attaching is then done by hand below, so attachToParent set
    // to true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_client_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClientInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the view that
    // was not found. The search stops at the first absent view and does not check the ones after
    // it. For example, if etClientNif is missing, entrepriseFields, etClientAdresse and
    // etClientEmail are found, and the break happens with id still equal to R.id.etClientNif.
    missingId: {
      id = R.id.entrepriseFields;
      LinearLayout entrepriseFields = ViewBindings.findChildViewById(rootView, id);
      if (entrepriseFields == null) {
        break missingId;
      }

      id = R.id.etClientAdresse;
      TextInputEditText etClientAdresse = ViewBindings.findChildViewById(rootView, id);
      if (etClientAdresse == null) {
        break missingId;
      }

      id = R.id.etClientEmail;
      TextInputEditText etClientEmail = ViewBindings.findChildViewById(rootView, id);
      if (etClientEmail == null) {
        break missingId;
      }

      id = R.id.etClientNif;
      TextInputEditText etClientNif = ViewBindings.findChildViewById(rootView, id);
      if (etClientNif == null) {
        break missingId;
      }

      id = R.id.etClientNom;
      TextInputEditText etClientNom = ViewBindings.findChildViewById(rootView, id);
      if (etClientNom == null) {
        break missingId;
      }

      id = R.id.etClientRccm;
      TextInputEditText etClientRccm = ViewBindings.findChildViewById(rootView, id);
      if (etClientRccm == null) {
        break missingId;
      }

      id = R.id.etClientTel;
      TextInputEditText etClientTel = ViewBindings.findChildViewById(rootView, id);
      if (etClientTel == null) {
        break missingId;
      }

      id = R.id.rbEntreprise;
      RadioButton rbEntreprise = ViewBindings.findChildViewById(rootView, id);
      if (rbEntreprise == null) {
        break missingId;
      }

      id = R.id.rbParticulier;
      RadioButton rbParticulier = ViewBindings.findChildViewById(rootView, id);
      if (rbParticulier == null) {
        break missingId;
      }

      id = R.id.rgTypeClient;
      RadioGroup rgTypeClient = ViewBindings.findChildViewById(rootView, id);
      if (rgTypeClient == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast throws ClassCastException if the root
      // view is not a LinearLayout.
      return new DialogClientInfoBinding((LinearLayout) rootView, entrepriseFields,
          etClientAdresse, etClientEmail, etClientNif, etClientNom, etClientRccm, etClientTel,
          rbEntreprise, rbParticulier, rgTypeClient);
    }
    // Reached only through a break, with id holding the ID of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
