/*
 * Gives typed access to the views of the dialog_profile layout, a LinearLayout root holding
 * avatar, connection-status, company, contact and licence views. The two inflate overloads inflate
 * the layout and hand the result to bind, and bind can also be called on a view inflated
 * elsewhere. bind looks up each required child in a fixed order, and the private constructor runs
 * only after every lookup has succeeded. As a result, a DialogProfileBinding never holds a null
 * field, and callers read the public final fields directly.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syradex.e_shago.R;

public final class DialogProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView avatarCard;

  @NonNull
  public final ImageView btnCloseDialogX;

  @NonNull
  public final ImageView btnSettings;

  @NonNull
  public final CardView connectionStatusBadge;

  /**
   * Typed as a plain View, so only View-level calls apply to it without a cast.
   */
  @NonNull
  public final View connectionStatusDot;

  @NonNull
  public final ImageView ivDefaultAvatar;

  @NonNull
  public final ImageView ivEntrepriseLogo;

  @NonNull
  public final LinearLayout layoutPrivacyPolicy;

  @NonNull
  public final LinearLayout licenceSection;

  @NonNull
  public final TextView tvConnectionStatus;

  @NonNull
  public final TextView tvDialogAdresse;

  @NonNull
  public final TextView tvDialogCodeEntreprise;

  @NonNull
  public final TextView tvDialogEmail;

  @NonNull
  public final TextView tvDialogEntreprise;

  @NonNull
  public final TextView tvDialogLicenceCode;

  @NonNull
  public final TextView tvDialogLicenceJoursRestants;

  @NonNull
  public final TextView tvDialogLicenceStatut;

  @NonNull
  public final TextView tvDialogLicenceType;

  @NonNull
  public final TextView tvDialogLicenceValidite;

  @NonNull
  public final TextView tvDialogTelephone;

  @NonNull
  public final TextView tvDialogUserName;

  @NonNull
  public final TextView tvDialogUserRole;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null.
   */
  private DialogProfileBinding(@NonNull LinearLayout rootView, @NonNull CardView avatarCard,
      @NonNull ImageView btnCloseDialogX, @NonNull ImageView btnSettings,
      @NonNull CardView connectionStatusBadge, @NonNull View connectionStatusDot,
      @NonNull ImageView ivDefaultAvatar, @NonNull ImageView ivEntrepriseLogo,
      @NonNull LinearLayout layoutPrivacyPolicy, @NonNull LinearLayout licenceSection,
      @NonNull TextView tvConnectionStatus, @NonNull TextView tvDialogAdresse,
      @NonNull TextView tvDialogCodeEntreprise, @NonNull TextView tvDialogEmail,
      @NonNull TextView tvDialogEntreprise, @NonNull TextView tvDialogLicenceCode,
      @NonNull TextView tvDialogLicenceJoursRestants, @NonNull TextView tvDialogLicenceStatut,
      @NonNull TextView tvDialogLicenceType, @NonNull TextView tvDialogLicenceValidite,
      @NonNull TextView tvDialogTelephone, @NonNull TextView tvDialogUserName,
      @NonNull TextView tvDialogUserRole) {
    this.rootView = rootView;
    this.avatarCard = avatarCard;
    this.btnCloseDialogX = btnCloseDialogX;
    this.btnSettings = btnSettings;
    this.connectionStatusBadge = connectionStatusBadge;
    this.connectionStatusDot = connectionStatusDot;
    this.ivDefaultAvatar = ivDefaultAvatar;
    this.ivEntrepriseLogo = ivEntrepriseLogo;
    this.layoutPrivacyPolicy = layoutPrivacyPolicy;
    this.licenceSection = licenceSection;
    this.tvConnectionStatus = tvConnectionStatus;
    this.tvDialogAdresse = tvDialogAdresse;
    this.tvDialogCodeEntreprise = tvDialogCodeEntreprise;
    this.tvDialogEmail = tvDialogEmail;
    this.tvDialogEntreprise = tvDialogEntreprise;
    this.tvDialogLicenceCode = tvDialogLicenceCode;
    this.tvDialogLicenceJoursRestants = tvDialogLicenceJoursRestants;
    this.tvDialogLicenceStatut = tvDialogLicenceStatut;
    this.tvDialogLicenceType = tvDialogLicenceType;
    this.tvDialogLicenceValidite = tvDialogLicenceValidite;
    this.tvDialogTelephone = tvDialogTelephone;
    this.tvDialogUserName = tvDialogUserName;
    this.tvDialogUserRole = tvDialogUserRole;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, so the root carries no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is passed in but attachment is always deferred. This keeps the
    // return value as the inflated LinearLayout itself. If attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the constructor and landing
    // on the exception below. id is the only state carried out of the block.
    missingId: {
      // Lookups run in field order over 22 required views. A layout that lacks several of them
      // reports only the first one reached. For example, if both tvDialogEmail and
      // tvDialogUserRole are missing, the message names tvDialogEmail.
      id = R.id.avatarCard;
      CardView avatarCard = ViewBindings.findChildViewById(rootView, id);
      if (avatarCard == null) {
        break missingId;
      }

      id = R.id.btnCloseDialogX;
      ImageView btnCloseDialogX = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDialogX == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      ImageView btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.connectionStatusBadge;
      CardView connectionStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (connectionStatusBadge == null) {
        break missingId;
      }

      id = R.id.connectionStatusDot;
      // Fetched as a generic View, so any view type carrying this id satisfies the lookup.
      View connectionStatusDot = ViewBindings.findChildViewById(rootView, id);
      if (connectionStatusDot == null) {
        break missingId;
      }

      id = R.id.ivDefaultAvatar;
      ImageView ivDefaultAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivDefaultAvatar == null) {
        break missingId;
      }

      id = R.id.ivEntrepriseLogo;
      ImageView ivEntrepriseLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivEntrepriseLogo == null) {
        break missingId;
      }

      id = R.id.layoutPrivacyPolicy;
      // findChildViewById searches the views below rootView, so this LinearLayout and
      // licenceSection must be descendants of the root; the root LinearLayout itself would not
      // match.
      LinearLayout layoutPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.licenceSection;
      LinearLayout licenceSection = ViewBindings.findChildViewById(rootView, id);
      if (licenceSection == null) {
        break missingId;
      }

      id = R.id.tvConnectionStatus;
      TextView tvConnectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionStatus == null) {
        break missingId;
      }

      id = R.id.tvDialogAdresse;
      TextView tvDialogAdresse = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogAdresse == null) {
        break missingId;
      }

      id = R.id.tvDialogCodeEntreprise;
      TextView tvDialogCodeEntreprise = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCodeEntreprise == null) {
        break missingId;
      }

      id = R.id.tvDialogEmail;
      TextView tvDialogEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogEmail == null) {
        break missingId;
      }

      id = R.id.tvDialogEntreprise;
      TextView tvDialogEntreprise = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogEntreprise == null) {
        break missingId;
      }

      id = R.id.tvDialogLicenceCode;
      TextView tvDialogLicenceCode = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogLicenceCode == null) {
        break missingId;
      }

      id = R.id.tvDialogLicenceJoursRestants;
      TextView tvDialogLicenceJoursRestants = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogLicenceJoursRestants == null) {
        break missingId;
      }

      id = R.id.tvDialogLicenceStatut;
      TextView tvDialogLicenceStatut = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogLicenceStatut == null) {
        break missingId;
      }

      id = R.id.tvDialogLicenceType;
      TextView tvDialogLicenceType = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogLicenceType == null) {
        break missingId;
      }

      id = R.id.tvDialogLicenceValidite;
      TextView tvDialogLicenceValidite = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogLicenceValidite == null) {
        break missingId;
      }

      id = R.id.tvDialogTelephone;
      TextView tvDialogTelephone = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTelephone == null) {
        break missingId;
      }

      id = R.id.tvDialogUserName;
      TextView tvDialogUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogUserName == null) {
        break missingId;
      }

      id = R.id.tvDialogUserRole;
      TextView tvDialogUserRole = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogUserRole == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout. Passing a view with the same children
      // under another root type throws ClassCastException after all lookups have succeeded.
      return new DialogProfileBinding((LinearLayout) rootView, avatarCard, btnCloseDialogX,
          btnSettings, connectionStatusBadge, connectionStatusDot, ivDefaultAvatar,
          ivEntrepriseLogo, layoutPrivacyPolicy, licenceSection, tvConnectionStatus,
          tvDialogAdresse, tvDialogCodeEntreprise, tvDialogEmail, tvDialogEntreprise,
          tvDialogLicenceCode, tvDialogLicenceJoursRestants, tvDialogLicenceStatut,
          tvDialogLicenceType, tvDialogLicenceValidite, tvDialogTelephone, tvDialogUserName,
          tvDialogUserRole);
    }
    // getResourceName turns the numeric id into its package:type/name form, for example
    // com.syradex.e_shago:id/tvDialogEmail, so the message names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning null means callers of bind and of both
    // inflate overloads never receive a partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
