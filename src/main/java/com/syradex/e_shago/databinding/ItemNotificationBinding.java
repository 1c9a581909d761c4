/*
 * Wraps one inflated notification row and holds typed references to its views, so callers avoid
 * repeated lookups. Both inflate overloads build the tree from R.layout.item_notification and hand
 * it to bind, which finds each required child by ID. bind either returns a fully populated
 * instance or throws, naming the first absent ID. The root MaterialCardView doubles as
 * cardNotification, so both fields point at the same object. All fields are final and set once in
 * the private constructor, which is reached only from bind.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.syradex.e_shago.R;

public final class ItemNotificationBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardNotification;

  @NonNull
  public final AppCompatCheckBox checkBoxSelect;

  @NonNull
  public final ImageView ivIcone;

  @NonNull
  public final ImageView ivPinned;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitre;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final View viewUnread;

  private ItemNotificationBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardNotification, @NonNull AppCompatCheckBox checkBoxSelect,
      @NonNull ImageView ivIcone, @NonNull ImageView ivPinned, @NonNull TextView tvDate,
      @NonNull TextView tvMessage, @NonNull TextView tvTitre, @NonNull TextView tvType,
      @NonNull View viewUnread) {
    this.rootView = rootView;
    // Same object as rootView, since bind passes the root in both positions.
    this.cardNotification = cardNotification;
    this.checkBoxSelect = checkBoxSelect;
    this.ivIcone = ivIcone;
    this.ivPinned = ivPinned;
    this.tvDate = tvDate;
    this.tvMessage = tvMessage;
    this.tvTitre = tvTitre;
    this.tvType = tvType;
    this.viewUnread = viewUnread;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout parameters from it, while false keeps it from
    // attaching; attaching, if asked, happens on the next line instead, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the view that
    // was not found; lookups stop at the first absence, so only that one is reported.
    missingId: {
      // The card is the root itself, so it is taken by cast rather than searched for; a root of
      // another type fails here with ClassCastException before any lookup runs.
      MaterialCardView cardNotification = (MaterialCardView) rootView;

      id = R.id.checkBoxSelect;
      AppCompatCheckBox checkBoxSelect = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSelect == null) {
        break missingId;
      }

      id = R.id.ivIcone;
      ImageView ivIcone = ViewBindings.findChildViewById(rootView, id);
      if (ivIcone == null) {
        break missingId;
      }

      id = R.id.ivPinned;
      ImageView ivPinned = ViewBindings.findChildViewById(rootView, id);
      if (ivPinned == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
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

      id = R.id.viewUnread;
      View viewUnread = ViewBindings.findChildViewById(rootView, id);
      if (viewUnread == null) {
        break missingId;
      }

      return new ItemNotificationBinding((MaterialCardView) rootView, cardNotification,
          checkBoxSelect, ivIcone, ivPinned, tvDate, tvMessage, tvTitre, tvType, viewUnread);
    }
    // Reached only through a break; turns the numeric ID into its package-qualified resource name
    // so the message identifies the view, e.g. ending in id/tvDate when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
