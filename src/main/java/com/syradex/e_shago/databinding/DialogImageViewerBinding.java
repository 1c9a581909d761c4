/*
 * Provides the views of the dialog_image_viewer layout: a close icon, a full-size ImageView and
 * three TextViews. inflate builds the tree and passes its root to bind, which checks all five ids
 * in turn and only then creates the binding, so every public field is non-null. The root is held
 * as a FrameLayout, so bind needs a root of that type.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syradex.e_shago.R;

public final class DialogImageViewerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnCloseImageViewer;

  @NonNull
  public final ImageView ivFullImage;

  @NonNull
  public final TextView tvImageProduitNom;

  @NonNull
  public final TextView tvImageProduitPrix;

  @NonNull
  public final TextView tvImageProduitUnite;

  private DialogImageViewerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnCloseImageViewer, @NonNull ImageView ivFullImage,
      @NonNull TextView tvImageProduitNom, @NonNull TextView tvImageProduitPrix,
      @NonNull TextView tvImageProduitUnite) {
    this.rootView = rootView;
    this.btnCloseImageViewer = btnCloseImageViewer;
    this.ivFullImage = ivFullImage;
    this.tvImageProduitNom = tvImageProduitNom;
    this.tvImageProduitPrix = tvImageProduitPrix;
    this.tvImageProduitUnite = tvImageProduitUnite;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call; when attachToParent is true the root is added
    // afterwards with addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageViewerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // findChildViewById searches below the root, not the root itself, so none of these ids can
    // match the root view.
    missingId: {
      id = R.id.btnCloseImageViewer;
      ImageView btnCloseImageViewer = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseImageViewer == null) {
        break missingId;
      }

      id = R.id.ivFullImage;
      ImageView ivFullImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFullImage == null) {
        break missingId;
      }

      id = R.id.tvImageProduitNom;
      TextView tvImageProduitNom = ViewBindings.findChildViewById(rootView, id);
      if (tvImageProduitNom == null) {
        break missingId;
      }

      id = R.id.tvImageProduitPrix;
      TextView tvImageProduitPrix = ViewBindings.findChildViewById(rootView, id);
      if (tvImageProduitPrix == null) {
        break missingId;
      }

      id = R.id.tvImageProduitUnite;
      TextView tvImageProduitUnite = ViewBindings.findChildViewById(rootView, id);
      if (tvImageProduitUnite == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout; the five found views
      // are passed in the same order as the fields are declared.
      return new DialogImageViewerBinding((FrameLayout) rootView, btnCloseImageViewer, ivFullImage,
          tvImageProduitNom, tvImageProduitPrix, tvImageProduitUnite);
    }
    // For instance, if tvImageProduitPrix is absent, id equals R.id.tvImageProduitPrix here and
    // the thrown message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
