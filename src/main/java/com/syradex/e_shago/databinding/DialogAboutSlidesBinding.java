/*
 * Gives typed references to the views of the dialog_about_slides layout: a ViewPager2, two
 * buttons, a dot container and three dot views. inflate builds the tree and passes its root to
 * bind. bind looks up seven views by ID, throws at the first one missing, and otherwise hands them
 * to the private constructor along with the root, which must be a LinearLayout.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.syradex.e_shago.R;

public final class DialogAboutSlidesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final MaterialButton btnPrev;

  /**
   * The three dots are declared as plain View, so bind accepts any view type under these IDs and
   * callers can only use View methods on them without casting.
   */
  @NonNull
  public final View dot1;

  @NonNull
  public final View dot2;

  @NonNull
  public final View dot3;

  /**
   * Looked up by its own ID like the dots, so callers may read it independently of dot1 to dot3.
   */
  @NonNull
  public final LinearLayout dotsContainer;

  @NonNull
  public final ViewPager2 viewPagerAbout;

  /**
   * Only reachable through bind, which guarantees every argument is non-null.
   */
  private DialogAboutSlidesBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnNext, @NonNull MaterialButton btnPrev, @NonNull View dot1,
      @NonNull View dot2, @NonNull View dot3, @NonNull LinearLayout dotsContainer,
      @NonNull ViewPager2 viewPagerAbout) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.dotsContainer = dotsContainer;
    this.viewPagerAbout = viewPagerAbout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAboutSlidesBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached; attaching it is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAboutSlidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the layout root as the return value, which bind needs;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_about_slides, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAboutSlidesBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so that its ID can be reported.
    int id;
    missingId: {
      // For example, if btnNext exists but btnPrev does not, the break happens with id holding
      // R.id.btnPrev.
      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPrev;
      MaterialButton btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.dot1;
      View dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot2;
      View dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.dot3;
      View dot3 = ViewBindings.findChildViewById(rootView, id);
      if (dot3 == null) {
        break missingId;
      }

      id = R.id.dotsContainer;
      LinearLayout dotsContainer = ViewBindings.findChildViewById(rootView, id);
      if (dotsContainer == null) {
        break missingId;
      }

      id = R.id.viewPagerAbout;
      ViewPager2 viewPagerAbout = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerAbout == null) {
        break missingId;
      }

      // The LinearLayout cast fails with ClassCastException if the layout root is any other view
      // type.
      return new DialogAboutSlidesBinding((LinearLayout) rootView, btnNext, btnPrev, dot1, dot2,
          dot3, dotsContainer, viewPagerAbout);
    }
    // getResourceName turns the ID into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
