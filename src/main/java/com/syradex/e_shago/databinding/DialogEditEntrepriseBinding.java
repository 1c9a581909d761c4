/*
 * Binds the dialog_edit_entreprise layout, whose root is an androidx NestedScrollView, to 20 typed
 * child fields: two MaterialButtons, one ImageButton, eight TextInputEditTexts, eight
 * TextInputLayouts and the layoutConnexion LinearLayout. Both inflate overloads end in bind. bind
 * checks the views one by one and throws on the first ID it cannot find, so a returned binding has
 * every field filled. The flow matches DialogEditCreanceBinding; only the layout, root type and
 * field set differ.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.syradex.e_shago.R;

public final class DialogEditEntrepriseBinding implements ViewBinding {
  /**
   * The root type is NestedScrollView, not ScrollView, so getRoot and the cast in bind both depend
   * on the layout's root being exactly that class or a subclass.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnAnnuler;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final MaterialButton btnSauvegarder;

  /**
   * The eight et fields and the eight til fields are separate lookups; having one present in the
   * layout does not guarantee the other.
   */
  @NonNull
  public final TextInputEditText etAdresse;

  @NonNull
  public final TextInputEditText etCodeEntreprise;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etNif;

  @NonNull
  public final TextInputEditText etNomEntreprise;

  @NonNull
  public final TextInputEditText etNomResponsable;

  @NonNull
  public final TextInputEditText etRccm;

  @NonNull
  public final TextInputEditText etTelephone;

  @NonNull
  public final LinearLayout layoutConnexion;

  @NonNull
  public final TextInputLayout tilAdresse;

  @NonNull
  public final TextInputLayout tilCodeEntreprise;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilNif;

  @NonNull
  public final TextInputLayout tilNomEntreprise;

  @NonNull
  public final TextInputLayout tilNomResponsable;

  @NonNull
  public final TextInputLayout tilRccm;

  @NonNull
  public final TextInputLayout tilTelephone;

  /**
   * Reachable only from bind, which has already checked every argument. The argument order there
   * must match this parameter list.
   */
  private DialogEditEntrepriseBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnAnnuler, @NonNull ImageButton btnClose,
      @NonNull MaterialButton btnSauvegarder, @NonNull TextInputEditText etAdresse,
      @NonNull TextInputEditText etCodeEntreprise, @NonNull TextInputEditText etEmail,
      @NonNull TextInputEditText etNif, @NonNull TextInputEditText etNomEntreprise,
      @NonNull TextInputEditText etNomResponsable, @NonNull TextInputEditText etRccm,
      @NonNull TextInputEditText etTelephone, @NonNull LinearLayout layoutConnexion,
      @NonNull TextInputLayout tilAdresse, @NonNull TextInputLayout tilCodeEntreprise,
      @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilNif,
      @NonNull TextInputLayout tilNomEntreprise, @NonNull TextInputLayout tilNomResponsable,
      @NonNull TextInputLayout tilRccm, @NonNull TextInputLayout tilTelephone) {
    this.rootView = rootView;
    this.btnAnnuler = btnAnnuler;
    this.btnClose = btnClose;
    this.btnSauvegarder = btnSauvegarder;
    this.etAdresse = etAdresse;
    this.etCodeEntreprise = etCodeEntreprise;
    this.etEmail = etEmail;
    this.etNif = etNif;
    this.etNomEntreprise = etNomEntreprise;
    this.etNomResponsable = etNomResponsable;
    this.etRccm = etRccm;
    this.etTelephone = etTelephone;
    this.layoutConnexion = layoutConnexion;
    this.tilAdresse = tilAdresse;
    this.tilCodeEntreprise = tilCodeEntreprise;
    this.tilEmail = tilEmail;
    this.tilNif = tilNif;
    this.tilNomEntreprise = tilNomEntreprise;
    this.tilNomResponsable = tilNomResponsable;
    this.tilRccm = tilRccm;
    this.tilTelephone = tilTelephone;
  }

  /**
   * Narrows ViewBinding.getRoot from View to NestedScrollView.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditEntrepriseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no parent-based layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditEntrepriseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the inflated root rather than parent.
    // That root is what bind needs to cast. Parent, when given, only supplies layout parameters at
    // this step.
    View root = inflater.inflate(R.layout.dialog_edit_entreprise, parent, false);
    // Calling with attachToParent set to true requires a non-null parent; the addView call below
    // dereferences it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that contains these IDs under a NestedScrollView root, whether or not it
   * came from inflate.
   */
  @NonNull
  public static DialogEditEntrepriseBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A break from any failed check skips the return and falls through to the throw. At that point
    // id still holds the last ID that was tried.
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

      id = R.id.etAdresse;
      TextInputEditText etAdresse = ViewBindings.findChildViewById(rootView, id);
      if (etAdresse == null) {
        break missingId;
      }

      id = R.id.etCodeEntreprise;
      TextInputEditText etCodeEntreprise = ViewBindings.findChildViewById(rootView, id);
      if (etCodeEntreprise == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      // Lookups stop at the first null. For example, if etNif were missing, id would be R.id.etNif
      // when the block exits, and later views such as etNomEntreprise would not be searched.
      id = R.id.etNif;
      TextInputEditText etNif = ViewBindings.findChildViewById(rootView, id);
      if (etNif == null) {
        break missingId;
      }

      id = R.id.etNomEntreprise;
      TextInputEditText etNomEntreprise = ViewBindings.findChildViewById(rootView, id);
      if (etNomEntreprise == null) {
        break missingId;
      }

      id = R.id.etNomResponsable;
      TextInputEditText etNomResponsable = ViewBindings.findChildViewById(rootView, id);
      if (etNomResponsable == null) {
        break missingId;
      }

      id = R.id.etRccm;
      TextInputEditText etRccm = ViewBindings.findChildViewById(rootView, id);
      if (etRccm == null) {
        break missingId;
      }

      id = R.id.etTelephone;
      TextInputEditText etTelephone = ViewBindings.findChildViewById(rootView, id);
      if (etTelephone == null) {
        break missingId;
      }

      // layoutConnexion is a required LinearLayout: without it, bind throws even if all the input
      // fields exist.
      id = R.id.layoutConnexion;
      LinearLayout layoutConnexion = ViewBindings.findChildViewById(rootView, id);
      if (layoutConnexion == null) {
        break missingId;
      }

      id = R.id.tilAdresse;
      TextInputLayout tilAdresse = ViewBindings.findChildViewById(rootView, id);
      if (tilAdresse == null) {
        break missingId;
      }

      id = R.id.tilCodeEntreprise;
      TextInputLayout tilCodeEntreprise = ViewBindings.findChildViewById(rootView, id);
      if (tilCodeEntreprise == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.tilNif;
      TextInputLayout tilNif = ViewBindings.findChildViewById(rootView, id);
      if (tilNif == null) {
        break missingId;
      }

      id = R.id.tilNomEntreprise;
      TextInputLayout tilNomEntreprise = ViewBindings.findChildViewById(rootView, id);
      if (tilNomEntreprise == null) {
        break missingId;
      }

      id = R.id.tilNomResponsable;
      TextInputLayout tilNomResponsable = ViewBindings.findChildViewById(rootView, id);
      if (tilNomResponsable == null) {
        break missingId;
      }

      id = R.id.tilRccm;
      TextInputLayout tilRccm = ViewBindings.findChildViewById(rootView, id);
      if (tilRccm == null) {
        break missingId;
      }

      id = R.id.tilTelephone;
      TextInputLayout tilTelephone = ViewBindings.findChildViewById(rootView, id);
      if (tilTelephone == null) {
        break missingId;
      }

      // Reaching this point means all 20 children were found. The cast still fails with
      // ClassCastException if the root is not a NestedScrollView.
      return new DialogEditEntrepriseBinding((NestedScrollView) rootView, btnAnnuler, btnClose,
          btnSauvegarder, etAdresse, etCodeEntreprise, etEmail, etNif, etNomEntreprise,
          etNomResponsable, etRccm, etTelephone, layoutConnexion, tilAdresse, tilCodeEntreprise,
          tilEmail, tilNif, tilNomEntreprise, tilNomResponsable, tilRccm, tilTelephone);
    }
    // getResourceName turns the numeric ID into a readable name such as
    // "com.syradex.e_shago:id/etNif" for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName throws Resources.NotFoundException if the ID is not in the app's resources,
    // in which case that exception replaces this one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
