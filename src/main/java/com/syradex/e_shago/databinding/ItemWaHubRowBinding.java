/*
 * Binds the item_wa_hub_row layout, a MaterialCardView row, to typed fields. These cover an avatar
 * circle with icon, photo and initials, a selection CheckBox, an action button, and title,
 * subtitle and badge texts. The inflate overloads create the views and pass the root to bind,
 * which resolves all nine children in a fixed order and throws on the first one missing. Only a
 * complete set reaches the private constructor, and the fields are final, so each binding keeps
 * referring to the views it was bound to.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.syradex.e_shago.R;

public final class ItemWaHubRowBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The FrameLayout for the avatar. ivAvatarIcon, ivAvatarPhoto and tvInitials are looked up from
   * the card root on their own, not through this field.
   */
  @NonNull
  public final FrameLayout avatarCircle;

  @NonNull
  public final MaterialButton btnRowAction;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final ImageView ivAvatarIcon;

  @NonNull
  public final ImageView ivAvatarPhoto;

  @NonNull
  public final TextView tvInitials;

  @NonNull
  public final TextView tvRowBadge;

  @NonNull
  public final TextView tvRowSubtitle;

  @NonNull
  public final TextView tvRowTitle;

  private ItemWaHubRowBinding(@NonNull MaterialCardView rootView,
      @NonNull FrameLayout avatarCircle, @NonNull MaterialButton btnRowAction,
      @NonNull CheckBox cbSelect, @NonNull ImageView ivAvatarIcon, @NonNull ImageView ivAvatarPhoto,
      @NonNull TextView tvInitials, @NonNull TextView tvRowBadge, @NonNull TextView tvRowSubtitle,
      @NonNull TextView tvRowTitle) {
    this.rootView = rootView;
    this.avatarCircle = avatarCircle;
    this.btnRowAction = btnRowAction;
    this.cbSelect = cbSelect;
    this.ivAvatarIcon = ivAvatarIcon;
    this.ivAvatarPhoto = ivAvatarPhoto;
    this.tvInitials = tvInitials;
    this.tvRowBadge = tvRowBadge;
    this.tvRowSubtitle = tvRowSubtitle;
    this.tvRowTitle = tvRowTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWaHubRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller attaches getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWaHubRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params without
    // attaching. The addView below does the attaching, and a null parent with attachToParent true
    // throws a NullPointerException there.
    View root = inflater.inflate(R.layout.item_wa_hub_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWaHubRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so breaking out leaves the id of the first missing view. If
    // cbSelect is absent, avatarCircle and btnRowAction are found, the break fires at cbSelect,
    // and the message ends in id/cbSelect, whatever else is missing.
    missingId: {
      id = R.id.avatarCircle;
      FrameLayout avatarCircle = ViewBindings.findChildViewById(rootView, id);
      if (avatarCircle == null) {
        break missingId;
      }

      id = R.id.btnRowAction;
      MaterialButton btnRowAction = ViewBindings.findChildViewById(rootView, id);
      if (btnRowAction == null) {
        break missingId;
      }

      id = R.id.cbSelect;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.ivAvatarIcon;
      ImageView ivAvatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarIcon == null) {
        break missingId;
      }

      id = R.id.ivAvatarPhoto;
      ImageView ivAvatarPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarPhoto == null) {
        break missingId;
      }

      id = R.id.tvInitials;
      TextView tvInitials = ViewBindings.findChildViewById(rootView, id);
      if (tvInitials == null) {
        break missingId;
      }

      id = R.id.tvRowBadge;
      TextView tvRowBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvRowBadge == null) {
        break missingId;
      }

      id = R.id.tvRowSubtitle;
      TextView tvRowSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRowSubtitle == null) {
        break missingId;
      }

      id = R.id.tvRowTitle;
      TextView tvRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRowTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a MaterialCardView. This check runs only
      // after all nine lookups succeed.
      return new ItemWaHubRowBinding((MaterialCardView) rootView, avatarCircle, btnRowAction,
          cbSelect, ivAvatarIcon, ivAvatarPhoto, tvInitials, tvRowBadge, tvRowSubtitle, tvRowTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
