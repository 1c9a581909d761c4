/*
 * Wraps the section_logo_customization view tree, whose root is a MaterialCardView, in an object
 * with typed references to its preview card, style chips and chip group, option container, preview
 * image, size slider, switch and size label. The inflate overloads build the tree and pass it to
 * bind, which finds each child by id in a fixed order and throws a NullPointerException naming the
 * first missing id. Only a complete lookup reaches the constructor, so every field is non-null.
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
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.syradex.e_shago.R;

public final class SectionLogoCustomizationBinding implements ViewBinding {
  /**
   * The tree's top view, cast to MaterialCardView in bind and returned by getRoot.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * A second MaterialCardView nested inside the root, distinct from rootView and found by its own
   * id.
   */
  @NonNull
  public final MaterialCardView cardLogoPreview;

  @NonNull
  public final ChipGroup chipGroupStyleLogo;

  /**
   * Each chip is found by its own id; bind does not check that the chips sit inside
   * chipGroupStyleLogo.
   */
  @NonNull
  public final Chip chipStyleCircle;

  @NonNull
  public final Chip chipStyleDefault;

  @NonNull
  public final Chip chipStyleRounded;

  @NonNull
  public final LinearLayout containerLogoOptions;

  @NonNull
  public final ImageView ivLogoPreview;

  @NonNull
  public final Slider sliderTailleLogo;

  @NonNull
  public final SwitchMaterial switchAfficherLogo;

  @NonNull
  public final TextView tvTailleLogoValue;

  /**
   * Private, so only bind creates instances, after all lookups succeed.
   */
  private SectionLogoCustomizationBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardLogoPreview, @NonNull ChipGroup chipGroupStyleLogo,
      @NonNull Chip chipStyleCircle, @NonNull Chip chipStyleDefault, @NonNull Chip chipStyleRounded,
      @NonNull LinearLayout containerLogoOptions, @NonNull ImageView ivLogoPreview,
      @NonNull Slider sliderTailleLogo, @NonNull SwitchMaterial switchAfficherLogo,
      @NonNull TextView tvTailleLogoValue) {
    this.rootView = rootView;
    this.cardLogoPreview = cardLogoPreview;
    this.chipGroupStyleLogo = chipGroupStyleLogo;
    this.chipStyleCircle = chipStyleCircle;
    this.chipStyleDefault = chipStyleDefault;
    this.chipStyleRounded = chipStyleRounded;
    this.containerLogoOptions = containerLogoOptions;
    this.ivLogoPreview = ivLogoPreview;
    this.sliderTailleLogo = sliderTailleLogo;
    this.switchAfficherLogo = switchAfficherLogo;
    this.tvTailleLogoValue = tvTailleLogoValue;
  }

  /**
   * A caller that inflated without attaching must add this card to a hierarchy itself.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionLogoCustomizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionLogoCustomizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here so that root is the card itself; a true attachToParent with
    // a null parent fails at addView below with a NullPointerException.
    View root = inflater.inflate(R.layout.section_logo_customization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionLogoCustomizationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so that its id can be reported.
    int id;
    // Any null lookup breaks out to the error code with id holding that lookup's id, skipping the
    // constructor.
    missingId: {
      id = R.id.cardLogoPreview;
      MaterialCardView cardLogoPreview = ViewBindings.findChildViewById(rootView, id);
      if (cardLogoPreview == null) {
        break missingId;
      }

      id = R.id.chipGroupStyleLogo;
      ChipGroup chipGroupStyleLogo = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupStyleLogo == null) {
        break missingId;
      }

      id = R.id.chipStyleCircle;
      Chip chipStyleCircle = ViewBindings.findChildViewById(rootView, id);
      if (chipStyleCircle == null) {
        break missingId;
      }

      id = R.id.chipStyleDefault;
      Chip chipStyleDefault = ViewBindings.findChildViewById(rootView, id);
      if (chipStyleDefault == null) {
        break missingId;
      }

      id = R.id.chipStyleRounded;
      Chip chipStyleRounded = ViewBindings.findChildViewById(rootView, id);
      if (chipStyleRounded == null) {
        break missingId;
      }

      id = R.id.containerLogoOptions;
      LinearLayout containerLogoOptions = ViewBindings.findChildViewById(rootView, id);
      if (containerLogoOptions == null) {
        break missingId;
      }

      id = R.id.ivLogoPreview;
      ImageView ivLogoPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoPreview == null) {
        break missingId;
      }

      id = R.id.sliderTailleLogo;
      Slider sliderTailleLogo = ViewBindings.findChildViewById(rootView, id);
      if (sliderTailleLogo == null) {
        break missingId;
      }

      id = R.id.switchAfficherLogo;
      SwitchMaterial switchAfficherLogo = ViewBindings.findChildViewById(rootView, id);
      if (switchAfficherLogo == null) {
        break missingId;
      }

      id = R.id.tvTailleLogoValue;
      TextView tvTailleLogoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTailleLogoValue == null) {
        break missingId;
      }

      // The cast runs last, so a root that is not a MaterialCardView throws a ClassCastException
      // rather than the missing-view message.
      return new SectionLogoCustomizationBinding((MaterialCardView) rootView, cardLogoPreview,
          chipGroupStyleLogo, chipStyleCircle, chipStyleDefault, chipStyleRounded,
          containerLogoOptions, ivLogoPreview, sliderTailleLogo, switchAfficherLogo,
          tvTailleLogoValue);
    }
    // The full resource name of the failed id, such as one ending in :id/sliderTailleLogo, is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
