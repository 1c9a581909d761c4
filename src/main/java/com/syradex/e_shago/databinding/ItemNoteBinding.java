/*
 * Inflates item_note, or wraps a copy of it that already exists, and exposes its card root plus 13
 * views, one of which is the root itself. inflate hands off to bind after an optional manual
 * attach. bind casts the root first, then resolves the remaining twelve ids in order and throws at
 * the first one it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.syradex.e_shago.R;

public final class ItemNoteBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Not a child view: bind fills this with the root card, so cardNote and getRoot() return the
   * same object and changes through either affect both.
   */
  @NonNull
  public final MaterialCardView cardNote;

  /**
   * Typed as plain View, like viewColorStripe, so only View-level operations such as visibility or
   * background apply without a cast.
   */
  @NonNull
  public final View dividerNote;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivPin;

  @NonNull
  public final ImageView ivReminder;

  @NonNull
  public final LinearLayout layoutBadgeAudio;

  @NonNull
  public final LinearLayout layoutBadgeRappel;

  @NonNull
  public final TextView tvContenu;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvPriorite;

  @NonNull
  public final TextView tvTitre;

  @NonNull
  public final View viewColorStripe;

  private ItemNoteBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardNote,
      @NonNull View dividerNote, @NonNull ImageView ivAudio, @NonNull ImageView ivMenu,
      @NonNull ImageView ivPin, @NonNull ImageView ivReminder,
      @NonNull LinearLayout layoutBadgeAudio, @NonNull LinearLayout layoutBadgeRappel,
      @NonNull TextView tvContenu, @NonNull TextView tvDate, @NonNull TextView tvPriorite,
      @NonNull TextView tvTitre, @NonNull View viewColorStripe) {
    this.rootView = rootView;
    this.cardNote = cardNote;
    this.dividerNote = dividerNote;
    this.ivAudio = ivAudio;
    this.ivMenu = ivMenu;
    this.ivPin = ivPin;
    this.ivReminder = ivReminder;
    this.layoutBadgeAudio = layoutBadgeAudio;
    this.layoutBadgeRappel = layoutBadgeRappel;
    this.tvContenu = tvContenu;
    this.tvDate = tvDate;
    this.tvPriorite = tvPriorite;
    this.tvTitre = tvTitre;
    this.viewColorStripe = viewColorStripe;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters because inflation is always detached; when
   * attachToParent is true the parent must be non-null, as addView is called on it.
   */
  @NonNull
  public static ItemNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoteBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type fails at once with
      // ClassCastException. It is taken directly rather than searched for because
      // findChildViewById looks only at descendants and would not find the root's own id.
      MaterialCardView cardNote = (MaterialCardView) rootView;

      // The twelve lookups follow in order; if ivPin and tvDate were both missing, ivPin is
      // reached first, so the exception names id/ivPin and tvDate is never searched.
      id = R.id.dividerNote;
      View dividerNote = ViewBindings.findChildViewById(rootView, id);
      if (dividerNote == null) {
        break missingId;
      }

      id = R.id.ivAudio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ivPin;
      ImageView ivPin = ViewBindings.findChildViewById(rootView, id);
      if (ivPin == null) {
        break missingId;
      }

      id = R.id.ivReminder;
      ImageView ivReminder = ViewBindings.findChildViewById(rootView, id);
      if (ivReminder == null) {
        break missingId;
      }

      id = R.id.layoutBadgeAudio;
      LinearLayout layoutBadgeAudio = ViewBindings.findChildViewById(rootView, id);
      if (layoutBadgeAudio == null) {
        break missingId;
      }

      id = R.id.layoutBadgeRappel;
      LinearLayout layoutBadgeRappel = ViewBindings.findChildViewById(rootView, id);
      if (layoutBadgeRappel == null) {
        break missingId;
      }

      id = R.id.tvContenu;
      TextView tvContenu = ViewBindings.findChildViewById(rootView, id);
      if (tvContenu == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvPriorite;
      TextView tvPriorite = ViewBindings.findChildViewById(rootView, id);
      if (tvPriorite == null) {
        break missingId;
      }

      id = R.id.tvTitre;
      TextView tvTitre = ViewBindings.findChildViewById(rootView, id);
      if (tvTitre == null) {
        break missingId;
      }

      id = R.id.viewColorStripe;
      View viewColorStripe = ViewBindings.findChildViewById(rootView, id);
      if (viewColorStripe == null) {
        break missingId;
      }

      // This cast repeats the one at the top of the block, which already succeeded, so it cannot
      // fail here, and the same card object fills both rootView and cardNote.
      return new ItemNoteBinding((MaterialCardView) rootView, cardNote, dividerNote, ivAudio, ivMenu,
          ivPin, ivReminder, layoutBadgeAudio, layoutBadgeRappel, tvContenu, tvDate, tvPriorite,
          tvTitre, viewColorStripe);
    }
    // On failure, the id left by the last attempted lookup becomes its resource name, for example
    // the app package then :id/viewColorStripe when only the last view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
