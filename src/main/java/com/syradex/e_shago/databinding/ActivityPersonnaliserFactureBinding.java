/*
 * Binds the activity_personnaliser_facture layout to typed, final view references. inflate builds
 * the tree from that layout and passes its root to bind. bind resolves each required child by id
 * and hands them to the private constructor. The first missing id ends the lookup with an
 * exception, so a returned binding always has every field set.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.syradex.e_shago.R;

/**
 * Holds only view references and attaches no listeners, so the slider, switch and chips do nothing
 * until the caller wires them.
 */
public final class ActivityPersonnaliserFactureBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot. It is the same object bind received, cast to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCardView cardLogoPreview;

  /**
   * The ChipGroup and its three Chip fields are looked up independently by id, so each chip must
   * carry its own id even though it sits inside the group.
   */
  @NonNull
  public final ChipGroup chipGroupStyleLogo;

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
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvPreviewAdresse;

  @NonNull
  public final TextView tvPreviewNomEntreprise;

  @NonNull
  public final TextView tvTailleLogoValue;

  /**
   * Reachable only from bind. It stores references without checks because bind has already
   * rejected every null.
   */
  private ActivityPersonnaliserFactureBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView cardLogoPreview, @NonNull ChipGroup chipGroupStyleLogo,
      @NonNull Chip chipStyleCircle, @NonNull Chip chipStyleDefault, @NonNull Chip chipStyleRounded,
      @NonNull LinearLayout containerLogoOptions, @NonNull ImageView ivLogoPreview,
      @NonNull Slider sliderTailleLogo, @NonNull SwitchMaterial switchAfficherLogo,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvPreviewAdresse,
      @NonNull TextView tvPreviewNomEntreprise, @NonNull TextView tvTailleLogoValue) {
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
    this.toolbar = toolbar;
    this.tvPreviewAdresse = tvPreviewAdresse;
    this.tvPreviewNomEntreprise = tvPreviewNomEntreprise;
    this.tvTailleLogoValue = tvTailleLogoValue;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonnaliserFactureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonnaliserFactureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so it can build the root's layout params. With attachToRoot false,
    // inflate returns the inflated root, which bind needs, not the parent.
    View root = inflater.inflate(R.layout.activity_personnaliser_facture, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonnaliserFactureBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Checks run in a fixed order, and only the first absent view is reported. If
    // containerLogoOptions is missing, id stays R.id.containerLogoOptions and ivLogoPreview onward
    // are skipped.
    missingId: {
      id = R.id.cardLogoPreview;
      // findChildViewById searches within rootView's children and yields null on no match.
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

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvPreviewAdresse;
      TextView tvPreviewAdresse = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewAdresse == null) {
        break missingId;
      }

      id = R.id.tvPreviewNomEntreprise;
      TextView tvPreviewNomEntreprise = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewNomEntreprise == null) {
        break missingId;
      }

      id = R.id.tvTailleLogoValue;
      TextView tvTailleLogoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTailleLogoValue == null) {
        break missingId;
      }

      // Runs only after all 13 lookups succeeded.
      return new ActivityPersonnaliserFactureBinding((CoordinatorLayout) rootView, cardLogoPreview,
          chipGroupStyleLogo, chipStyleCircle, chipStyleDefault, chipStyleRounded,
          containerLogoOptions, ivLogoPreview, sliderTailleLogo, switchAfficherLogo, toolbar,
          tvPreviewAdresse, tvPreviewNomEntreprise, tvTailleLogoValue);
    }
    // The resource name is in package:type/entry form, so the message ends in id/ followed by the
    // missing view's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
