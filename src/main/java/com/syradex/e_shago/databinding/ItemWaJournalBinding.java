/*
 * Holds typed references to the card-based row layout item_wa_journal, so callers can fill its
 * four text views and wire its button without searching the view tree each time. Both inflate
 * overloads inflate the layout and then hand the root to bind, which finds every child by id and
 * throws if any is absent. The fields are final and set once in the private constructor, so each
 * binding keeps pointing at the same views under its root.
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
import com.google.android.material.card.MaterialCardView;
import com.syradex.e_shago.R;

public final class ItemWaJournalBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView because bind casts the layout root to that class, and getRoot
   * returns this narrower type.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnRowAction;

  @NonNull
  public final LinearLayout layoutRowActions;

  @NonNull
  public final TextView tvRowBadge;

  @NonNull
  public final TextView tvRowDetails;

  @NonNull
  public final TextView tvRowSubtitle;

  @NonNull
  public final TextView tvRowTitle;

  private ItemWaJournalBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnRowAction, @NonNull LinearLayout layoutRowActions,
      @NonNull TextView tvRowBadge, @NonNull TextView tvRowDetails,
      @NonNull TextView tvRowSubtitle, @NonNull TextView tvRowTitle) {
    this.rootView = rootView;
    this.btnRowAction = btnRowAction;
    this.layoutRowActions = layoutRowActions;
    this.tvRowBadge = tvRowBadge;
    this.tvRowDetails = tvRowDetails;
    this.tvRowSubtitle = tvRowSubtitle;
    this.tvRowTitle = tvRowTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWaJournalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not resolved against a container;
    // the caller must add the returned root to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWaJournalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root rather than the parent,
    // since bind must receive the root; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_wa_journal, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWaJournalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first missing
    // view; if tvRowBadge were absent, the two earlier lookups succeed and the block exits with id
    // equal to R.id.tvRowBadge.
    missingId: {
      id = R.id.btnRowAction;
      MaterialButton btnRowAction = ViewBindings.findChildViewById(rootView, id);
      if (btnRowAction == null) {
        break missingId;
      }

      id = R.id.layoutRowActions;
      LinearLayout layoutRowActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutRowActions == null) {
        break missingId;
      }

      id = R.id.tvRowBadge;
      TextView tvRowBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvRowBadge == null) {
        break missingId;
      }

      id = R.id.tvRowDetails;
      TextView tvRowDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvRowDetails == null) {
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

      // The cast throws ClassCastException if bind is given a root that is not a MaterialCardView.
      return new ItemWaJournalBinding((MaterialCardView) rootView, btnRowAction, layoutRowActions,
          tvRowBadge, tvRowDetails, tvRowSubtitle, tvRowTitle);
    }
    // Converts the numeric id into its resource name so the exception message identifies which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
