/*
 * Binds a slide layout whose root is a ScrollView, exposing four CardViews, an ImageView, a
 * LinearLayout and four TextViews as public final fields. Creation always goes through bind,
 * either directly on an existing view or through one of the inflate overloads. bind either finds
 * all ten children or throws. Each instance holds the very views of the tree it was bound to, so
 * changes made through the fields show up in that tree.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syradex.e_shago.R;

public final class ItemAboutSlideBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView btnCall;

  @NonNull
  public final CardView btnEmail;

  @NonNull
  public final CardView btnWebsite;

  @NonNull
  public final CardView btnWhatsApp;

  @NonNull
  public final ImageView ivSlideLogo;

  /**
   * Required like the other fields, so a layout without this container fails bind even if all four
   * cards are present.
   */
  @NonNull
  public final LinearLayout layoutContactButtons;

  @NonNull
  public final TextView tvSlideDescription;

  @NonNull
  public final TextView tvSlideSubtitle;

  @NonNull
  public final TextView tvSlideTitle;

  @NonNull
  public final TextView tvWebsiteLink;

  private ItemAboutSlideBinding(@NonNull ScrollView rootView, @NonNull CardView btnCall,
      @NonNull CardView btnEmail, @NonNull CardView btnWebsite, @NonNull CardView btnWhatsApp,
      @NonNull ImageView ivSlideLogo, @NonNull LinearLayout layoutContactButtons,
      @NonNull TextView tvSlideDescription, @NonNull TextView tvSlideSubtitle,
      @NonNull TextView tvSlideTitle, @NonNull TextView tvWebsiteLink) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnEmail = btnEmail;
    this.btnWebsite = btnWebsite;
    this.btnWhatsApp = btnWhatsApp;
    this.ivSlideLogo = ivSlideLogo;
    this.layoutContactButtons = layoutContactButtons;
    this.tvSlideDescription = tvSlideDescription;
    this.tvSlideSubtitle = tvSlideSubtitle;
    this.tvSlideTitle = tvSlideTitle;
    this.tvWebsiteLink = tvWebsiteLink;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAboutSlideBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root has no parent yet; the caller adds it to a container before it
    // can be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAboutSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the slide root itself; a non-null parent is
    // still used to build the root's layout params.
    View root = inflater.inflate(R.layout.item_about_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAboutSlideBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view so its id can be reported.
    int id;
    missingId: {
      // Example: a layout with btnCall and btnEmail but no btnWebsite stops at the third check;
      // the later seven lookups never run and id names btnWebsite.
      id = R.id.btnCall;
      CardView btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnEmail;
      CardView btnEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEmail == null) {
        break missingId;
      }

      id = R.id.btnWebsite;
      CardView btnWebsite = ViewBindings.findChildViewById(rootView, id);
      if (btnWebsite == null) {
        break missingId;
      }

      id = R.id.btnWhatsApp;
      CardView btnWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatsApp == null) {
        break missingId;
      }

      id = R.id.ivSlideLogo;
      ImageView ivSlideLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSlideLogo == null) {
        break missingId;
      }

      id = R.id.layoutContactButtons;
      LinearLayout layoutContactButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutContactButtons == null) {
        break missingId;
      }

      id = R.id.tvSlideDescription;
      TextView tvSlideDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSlideDescription == null) {
        break missingId;
      }

      id = R.id.tvSlideSubtitle;
      TextView tvSlideSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSlideSubtitle == null) {
        break missingId;
      }

      id = R.id.tvSlideTitle;
      TextView tvSlideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSlideTitle == null) {
        break missingId;
      }

      id = R.id.tvWebsiteLink;
      TextView tvWebsiteLink = ViewBindings.findChildViewById(rootView, id);
      if (tvWebsiteLink == null) {
        break missingId;
      }

      // The root cast to ScrollView happens last; it throws ClassCastException if the layout's
      // root is some other view type.
      return new ItemAboutSlideBinding((ScrollView) rootView, btnCall, btnEmail, btnWebsite,
          btnWhatsApp, ivSlideLogo, layoutContactButtons, tvSlideDescription, tvSlideSubtitle,
          tvSlideTitle, tvWebsiteLink);
    }
    // Resolving the name through rootView's Resources turns the numeric id into a readable entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the missing view; bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
