/*
 * Binds the item_aide_guide layout, a MaterialCardView holding five text views, to typed fields so
 * callers can set text without repeated id lookups. Both inflate overloads inflate the layout and
 * pass its root to bind. bind resolves every child and only then calls the private constructor, so
 * each instance has all fields set and none of them change afterwards.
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

import com.google.android.material.card.MaterialCardView;
import com.syradex.e_shago.R;

public final class ItemAideGuideBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvGuideBadge;

  @NonNull
  public final TextView tvGuideExpandLabel;

  @NonNull
  public final TextView tvGuideSteps;

  @NonNull
  public final TextView tvGuideSummary;

  @NonNull
  public final TextView tvGuideTitle;

  private ItemAideGuideBinding(@NonNull MaterialCardView rootView, @NonNull TextView tvGuideBadge,
      @NonNull TextView tvGuideExpandLabel, @NonNull TextView tvGuideSteps,
      @NonNull TextView tvGuideSummary, @NonNull TextView tvGuideTitle) {
    this.rootView = rootView;
    this.tvGuideBadge = tvGuideBadge;
    this.tvGuideExpandLabel = tvGuideExpandLabel;
    this.tvGuideSteps = tvGuideSteps;
    this.tvGuideSummary = tvGuideSummary;
    this.tvGuideTitle = tvGuideTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAideGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAideGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater uses parent only for layout params. The addView
    // below does the attaching, and it throws a NullPointerException if attachToParent is true
    // while parent is null.
    View root = inflater.inflate(R.layout.item_aide_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAideGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its id before the lookup, so the first null result breaks out with id
    // naming that view. If only tvGuideSteps is absent, the message ends in id/tvGuideSteps.
    missingId: {
      id = R.id.tvGuideBadge;
      TextView tvGuideBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideBadge == null) {
        break missingId;
      }

      id = R.id.tvGuideExpandLabel;
      TextView tvGuideExpandLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideExpandLabel == null) {
        break missingId;
      }

      id = R.id.tvGuideSteps;
      TextView tvGuideSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideSteps == null) {
        break missingId;
      }

      id = R.id.tvGuideSummary;
      TextView tvGuideSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideSummary == null) {
        break missingId;
      }

      id = R.id.tvGuideTitle;
      TextView tvGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a MaterialCardView.
      return new ItemAideGuideBinding((MaterialCardView) rootView, tvGuideBadge,
          tvGuideExpandLabel, tvGuideSteps, tvGuideSummary, tvGuideTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
