/*
 * Wraps one inflated item_sync_conflict card: two MaterialButtons, six TextViews and a card
 * reference, each in a final field. inflate builds the tree and passes it to bind. bind looks up
 * every child except the card, which is the root itself, and either returns a complete binding or
 * throws naming the first absent view. The card therefore appears twice, as the private root and
 * as the public cardConflict field.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.syradex.e_shago.R;

public final class ItemSyncConflictBinding implements ViewBinding {
  /**
   * Same object as cardConflict; getRoot returns it typed as MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnDetails;

  @NonNull
  public final MaterialButton btnResolve;

  /**
   * Not a separate child: bind assigns the root view here, so changes made through this field show
   * on getRoot() too.
   */
  @NonNull
  public final MaterialCardView cardConflict;

  @NonNull
  public final TextView tvCloudVersion;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvLocalVersion;

  @NonNull
  public final TextView tvTable;

  @NonNull
  public final TextView tvType;

  private ItemSyncConflictBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnDetails, @NonNull MaterialButton btnResolve,
      @NonNull MaterialCardView cardConflict, @NonNull TextView tvCloudVersion,
      @NonNull TextView tvDate, @NonNull TextView tvDescription,
      @NonNull TextView tvLocalVersion, @NonNull TextView tvTable, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnDetails = btnDetails;
    this.btnResolve = btnResolve;
    this.cardConflict = cardConflict;
    this.tvCloudVersion = tvCloudVersion;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.tvLocalVersion = tvLocalVersion;
    this.tvTable = tvTable;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSyncConflictBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the card is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSyncConflictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the returned view is the card, not the parent; the parent contributes
    // only layout params. Attaching is done afterward by addView, which requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_sync_conflict, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSyncConflictBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Each lookup first writes its id, so a break reports the view that just failed. If both
    // buttons and tvCloudVersion are found but tvDate is missing, id is R.id.tvDate when the block
    // is left.
    missingId: {
      id = R.id.btnDetails;
      MaterialButton btnDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnDetails == null) {
        break missingId;
      }

      id = R.id.btnResolve;
      MaterialButton btnResolve = ViewBindings.findChildViewById(rootView, id);
      if (btnResolve == null) {
        break missingId;
      }

      // No lookup and no id assignment for the card. It can never trigger the missing-view error,
      // and id still holds R.id.btnResolve until the next step overwrites it. A root that is not a
      // MaterialCardView throws ClassCastException here.
      MaterialCardView cardConflict = (MaterialCardView) rootView;

      id = R.id.tvCloudVersion;
      TextView tvCloudVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudVersion == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvLocalVersion;
      TextView tvLocalVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalVersion == null) {
        break missingId;
      }

      id = R.id.tvTable;
      TextView tvTable = ViewBindings.findChildViewById(rootView, id);
      if (tvTable == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so the first and fourth constructor
      // arguments are the same view.
      return new ItemSyncConflictBinding((MaterialCardView) rootView, btnDetails, btnResolve,
          cardConflict, tvCloudVersion, tvDate, tvDescription, tvLocalVersion, tvTable, tvType);
    }
    // Maps the id to its package:type/entry resource name so the exception identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
