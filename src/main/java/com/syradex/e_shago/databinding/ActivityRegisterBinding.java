/*
 * Binds the activity_register layout's eighteen required views to typed fields: a three-step
 * indicator (a circle, label and number per step, joined by two line views), navigation buttons, a
 * ViewPager2, and a no-internet overlay with a retry button. Either inflate overload inflates the
 * layout and hands the root to bind. bind checks every child by id in declaration order and
 * constructs the binding only when all are present. Otherwise it throws a NullPointerException
 * naming the first id it could not find. An instance holds only these view references and the
 * FrameLayout root.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.syradex.e_shago.R;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the root to FrameLayout, so the layout's outermost element
   * must be a FrameLayout or bind throws a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final MaterialButton btnPrevious;

  @NonNull
  public final MaterialButton btnRetry;

  /**
   * Typed as plain View, so any widget class with this id passes the lookup. The same holds for
   * line2 and the three step circles.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final FrameLayout noInternetOverlay;

  @NonNull
  public final View step1Circle;

  @NonNull
  public final TextView step1Label;

  @NonNull
  public final TextView step1Number;

  @NonNull
  public final View step2Circle;

  @NonNull
  public final TextView step2Label;

  @NonNull
  public final TextView step2Number;

  @NonNull
  public final View step3Circle;

  @NonNull
  public final TextView step3Label;

  @NonNull
  public final TextView step3Number;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this, once all eighteen views are found, so no field is ever null on a
   * constructed instance.
   */
  private ActivityRegisterBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnBack,
      @NonNull MaterialButton btnNext, @NonNull MaterialButton btnPrevious,
      @NonNull MaterialButton btnRetry, @NonNull View line1, @NonNull View line2,
      @NonNull LinearLayout mainContent, @NonNull FrameLayout noInternetOverlay,
      @NonNull View step1Circle, @NonNull TextView step1Label, @NonNull TextView step1Number,
      @NonNull View step2Circle, @NonNull TextView step2Label, @NonNull TextView step2Number,
      @NonNull View step3Circle, @NonNull TextView step3Label, @NonNull TextView step3Number,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.btnRetry = btnRetry;
    this.line1 = line1;
    this.line2 = line2;
    this.mainContent = mainContent;
    this.noInternetOverlay = noInternetOverlay;
    this.step1Circle = step1Circle;
    this.step1Label = step1Label;
    this.step1Number = step1Number;
    this.step2Circle = step2Circle;
    this.step2Label = step2Label;
    this.step2Number = step2Number;
    this.step3Circle = step3Circle;
    this.step3Label = step3Label;
    this.step3Number = step3Number;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument overload with no parent and no attach.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. parent is passed only so the root gets
    // LayoutParams for that container type, and addView below does the actual attach.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // When attachToParent is true, parent must not be null, since addView is invoked on it
    // unconditionally.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup in progress. A null result breaks out with that id
    // intact for the error message, while full success returns before the code below the block.
    missingId: {
      id = R.id.btnBack;
      // The generic return is cast to ImageView when assigned. A view of another class under this
      // id throws a ClassCastException instead of being reported as missing.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      MaterialButton btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.mainContent;
      LinearLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.noInternetOverlay;
      // Looked up like any other child, so the overlay must exist in the layout even though it is
      // separate from mainContent.
      FrameLayout noInternetOverlay = ViewBindings.findChildViewById(rootView, id);
      if (noInternetOverlay == null) {
        break missingId;
      }

      id = R.id.step1Circle;
      View step1Circle = ViewBindings.findChildViewById(rootView, id);
      if (step1Circle == null) {
        break missingId;
      }

      id = R.id.step1Label;
      TextView step1Label = ViewBindings.findChildViewById(rootView, id);
      if (step1Label == null) {
        break missingId;
      }

      id = R.id.step1Number;
      TextView step1Number = ViewBindings.findChildViewById(rootView, id);
      if (step1Number == null) {
        break missingId;
      }

      id = R.id.step2Circle;
      View step2Circle = ViewBindings.findChildViewById(rootView, id);
      if (step2Circle == null) {
        break missingId;
      }

      id = R.id.step2Label;
      TextView step2Label = ViewBindings.findChildViewById(rootView, id);
      if (step2Label == null) {
        break missingId;
      }

      id = R.id.step2Number;
      TextView step2Number = ViewBindings.findChildViewById(rootView, id);
      if (step2Number == null) {
        break missingId;
      }

      id = R.id.step3Circle;
      View step3Circle = ViewBindings.findChildViewById(rootView, id);
      if (step3Circle == null) {
        break missingId;
      }

      id = R.id.step3Label;
      TextView step3Label = ViewBindings.findChildViewById(rootView, id);
      if (step3Label == null) {
        break missingId;
      }

      id = R.id.step3Number;
      TextView step3Number = ViewBindings.findChildViewById(rootView, id);
      if (step3Number == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The pager is checked last. A layout missing only the pager still walks through all
      // seventeen earlier lookups before failing here.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Every local is non-null at this point, because each lookup above returns through its own
      // break on null.
      return new ActivityRegisterBinding((FrameLayout) rootView, btnBack, btnNext, btnPrevious,
          btnRetry, line1, line2, mainContent, noInternetOverlay, step1Circle, step1Label,
          step1Number, step2Circle, step2Label, step2Number, step3Circle, step3Label, step3Number,
          viewPager);
    }
    // Converts the failing numeric id into its resource name so the message identifies the view.
    // For example, if step2Label is absent, the name of R.id.step2Label is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown deliberately, with a message that names the first missing
    // view in lookup order. Any later missing views go unreported until this one is restored.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
