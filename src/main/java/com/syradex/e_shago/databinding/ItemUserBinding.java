/*
 * Binds the item_user layout, a MaterialCardView holding ten required child views: three
 * ImageButtons, a FrameLayout, five TextViews and a plain View. inflate builds the tree and
 * forwards its root to bind. bind looks the children up by id in a fixed order and returns an
 * instance only when all ten exist. Callers then read them as public final fields for as long as
 * that tree lives.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.syradex.e_shago.R;

public final class ItemUserBinding implements ViewBinding {
  /**
   * The card that getRoot returns; it is the same object as the view given to bind, cast to
   * MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageButton btnAccreditation;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final ImageButton btnEdit;

  @NonNull
  public final FrameLayout frameAvatar;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvInitiales;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvNomPrenom;

  @NonNull
  public final TextView tvTypeCompte;

  /**
   * Typed only as View, so bind accepts any widget with this id here.
   */
  @NonNull
  public final View viewStatusDot;

  private ItemUserBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageButton btnAccreditation, @NonNull ImageButton btnDelete,
      @NonNull ImageButton btnEdit, @NonNull FrameLayout frameAvatar, @NonNull TextView tvEmail,
      @NonNull TextView tvInitiales, @NonNull TextView tvLogin, @NonNull TextView tvNomPrenom,
      @NonNull TextView tvTypeCompte, @NonNull View viewStatusDot) {
    this.rootView = rootView;
    this.btnAccreditation = btnAccreditation;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.frameAvatar = frameAvatar;
    this.tvEmail = tvEmail;
    this.tvInitiales = tvInitiales;
    this.tvLogin = tvLogin;
    this.tvNomPrenom = tvNomPrenom;
    this.tvTypeCompte = tvTypeCompte;
    this.viewStatusDot = viewStatusDot;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root stays detached until a caller adds
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. parent only supplies layout parameters, and the root is added
    // to it below when attachToParent is true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup jumps past the return to the throw, with id still holding the failed view's
    // id. For example, with btnEdit absent, btnAccreditation and btnDelete are found, the seven
    // later lookups never run, and the exception names btnEdit.
    missingId: {
      id = R.id.btnAccreditation;
      ImageButton btnAccreditation = ViewBindings.findChildViewById(rootView, id);
      if (btnAccreditation == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      ImageButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.frameAvatar;
      FrameLayout frameAvatar = ViewBindings.findChildViewById(rootView, id);
      if (frameAvatar == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvInitiales;
      TextView tvInitiales = ViewBindings.findChildViewById(rootView, id);
      if (tvInitiales == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvNomPrenom;
      TextView tvNomPrenom = ViewBindings.findChildViewById(rootView, id);
      if (tvNomPrenom == null) {
        break missingId;
      }

      id = R.id.tvTypeCompte;
      TextView tvTypeCompte = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeCompte == null) {
        break missingId;
      }

      id = R.id.viewStatusDot;
      View viewStatusDot = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusDot == null) {
        break missingId;
      }

      return new ItemUserBinding((MaterialCardView) rootView, btnAccreditation, btnDelete, btnEdit,
          frameAvatar, tvEmail, tvInitiales, tvLogin, tvNomPrenom, tvTypeCompte, viewStatusDot);
    }
    // getResourceName turns the numeric id into its full resource name for the message, so the
    // exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
