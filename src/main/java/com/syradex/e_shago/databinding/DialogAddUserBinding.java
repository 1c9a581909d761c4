/*
 * Gives callers typed access to the views of the dialog_add_user layout. Both inflate overloads
 * inflate that layout and hand its root to bind. bind looks up eighteen child views by id and
 * builds an instance through the private constructor only when every one of them is found.
 * Otherwise it throws, naming the first absent id. The resulting object holds only the root
 * NestedScrollView and those views in final fields, and bind does no other setup on them.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.syradex.e_shago.R;

/**
 * An instance exists only after bind has found every view, so each public field refers to a view
 * from the same layout tree and none is null.
 */
public final class DialogAddUserBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is typed as NestedScrollView because bind casts
   * the root it is given to that class.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnAnnuler;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final MaterialButton btnSauvegarder;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etLogin;

  @NonNull
  public final TextInputEditText etNomPrenom;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText etTelephone;

  @NonNull
  public final MaterialRadioButton rbAdmin;

  @NonNull
  public final MaterialRadioButton rbInvite;

  /**
   * Looked up by its own id, separately from rbAdmin and rbInvite; bind does not check how the
   * radio buttons relate to this group.
   */
  @NonNull
  public final RadioGroup rgTypeCompte;

  @NonNull
  public final SwitchMaterial switchActif;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilLogin;

  @NonNull
  public final TextInputLayout tilNomPrenom;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextInputLayout tilTelephone;

  @NonNull
  public final TextView tvTitre;

  /**
   * Private, so bind is the only way to build an instance, and it passes arguments only after
   * checking each one for null.
   */
  private DialogAddUserBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnAnnuler, @NonNull ImageButton btnClose,
      @NonNull MaterialButton btnSauvegarder, @NonNull TextInputEditText etEmail,
      @NonNull TextInputEditText etLogin, @NonNull TextInputEditText etNomPrenom,
      @NonNull TextInputEditText etPassword, @NonNull TextInputEditText etTelephone,
      @NonNull MaterialRadioButton rbAdmin, @NonNull MaterialRadioButton rbInvite,
      @NonNull RadioGroup rgTypeCompte, @NonNull SwitchMaterial switchActif,
      @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilLogin,
      @NonNull TextInputLayout tilNomPrenom, @NonNull TextInputLayout tilPassword,
      @NonNull TextInputLayout tilTelephone, @NonNull TextView tvTitre) {
    this.rootView = rootView;
    this.btnAnnuler = btnAnnuler;
    this.btnClose = btnClose;
    this.btnSauvegarder = btnSauvegarder;
    this.etEmail = etEmail;
    this.etLogin = etLogin;
    this.etNomPrenom = etNomPrenom;
    this.etPassword = etPassword;
    this.etTelephone = etTelephone;
    this.rbAdmin = rbAdmin;
    this.rbInvite = rbInvite;
    this.rgTypeCompte = rgTypeCompte;
    this.switchActif = switchActif;
    this.tilEmail = tilEmail;
    this.tilLogin = tilLogin;
    this.tilNomPrenom = tilNomPrenom;
    this.tilPassword = tilPassword;
    this.tilTelephone = tilTelephone;
    this.tvTitre = tvTitre;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same view that was passed to bind, which for either inflate overload is the
    // freshly inflated layout root.
    return rootView;
  }

  @NonNull
  public static DialogAddUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and the caller must place it, for
    // example as a dialog's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout params but never lets the inflater attach; when attachToParent is
    // true, parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_add_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs even when the root was just attached, so a layout lacking any required id fails
    // here rather than after the caller starts using the binding.
    return bind(root);
  }

  @NonNull
  public static DialogAddUserBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores the id before the lookup, so on a break, id names the view that was absent.
    // For example, if btnAnnuler is found but btnClose is not, the block exits with id equal to
    // R.id.btnClose and the remaining lookups are skipped.
    missingId: {
      id = R.id.btnAnnuler;
      MaterialButton btnAnnuler = ViewBindings.findChildViewById(rootView, id);
      if (btnAnnuler == null) {
        break missingId;
      }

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

      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etLogin;
      TextInputEditText etLogin = ViewBindings.findChildViewById(rootView, id);
      if (etLogin == null) {
        break missingId;
      }

      id = R.id.etNomPrenom;
      TextInputEditText etNomPrenom = ViewBindings.findChildViewById(rootView, id);
      if (etNomPrenom == null) {
        break missingId;
      }

      id = R.id.etPassword;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etTelephone;
      TextInputEditText etTelephone = ViewBindings.findChildViewById(rootView, id);
      if (etTelephone == null) {
        break missingId;
      }

      id = R.id.rbAdmin;
      MaterialRadioButton rbAdmin = ViewBindings.findChildViewById(rootView, id);
      if (rbAdmin == null) {
        break missingId;
      }

      id = R.id.rbInvite;
      MaterialRadioButton rbInvite = ViewBindings.findChildViewById(rootView, id);
      if (rbInvite == null) {
        break missingId;
      }

      id = R.id.rgTypeCompte;
      RadioGroup rgTypeCompte = ViewBindings.findChildViewById(rootView, id);
      if (rgTypeCompte == null) {
        break missingId;
      }

      id = R.id.switchActif;
      SwitchMaterial switchActif = ViewBindings.findChildViewById(rootView, id);
      if (switchActif == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.tilLogin;
      TextInputLayout tilLogin = ViewBindings.findChildViewById(rootView, id);
      if (tilLogin == null) {
        break missingId;
      }

      id = R.id.tilNomPrenom;
      TextInputLayout tilNomPrenom = ViewBindings.findChildViewById(rootView, id);
      if (tilNomPrenom == null) {
        break missingId;
      }

      id = R.id.tilPassword;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.tilTelephone;
      TextInputLayout tilTelephone = ViewBindings.findChildViewById(rootView, id);
      if (tilTelephone == null) {
        break missingId;
      }

      id = R.id.tvTitre;
      TextView tvTitre = ViewBindings.findChildViewById(rootView, id);
      if (tvTitre == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null. The cast requires the layout's
      // root element to be a NestedScrollView; any other root type throws ClassCastException here.
      return new DialogAddUserBinding((NestedScrollView) rootView, btnAnnuler, btnClose,
          btnSauvegarder, etEmail, etLogin, etNomPrenom, etPassword, etTelephone, rbAdmin, rbInvite,
          rgTypeCompte, switchActif, tilEmail, tilLogin, tilNomPrenom, tilPassword, tilTelephone,
          tvTitre);
    }
    // Turns the numeric id left by the break into its resource name, so the message identifies the
    // view by name rather than by a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at once instead of returning a partly filled binding, which is what lets every public
    // field stay non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
