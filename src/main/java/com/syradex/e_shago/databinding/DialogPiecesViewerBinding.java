/*
 * Connects the dialog_pieces_viewer layout to code: inflate builds its view tree and passes the
 * LinearLayout root to bind, which finds a close MaterialButton and a RecyclerView by id. This
 * class sets no adapter or layout manager on the RecyclerView; that is left to the code holding
 * the binding.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syradex.e_shago.R;

public final class DialogPiecesViewerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final RecyclerView recyclerViewPieces;

  private DialogPiecesViewerBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnClose, @NonNull RecyclerView recyclerViewPieces) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.recyclerViewPieces = recyclerViewPieces;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPiecesViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPiecesViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false; attaching, when requested, is done by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_pieces_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPiecesViewerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btnClose;
      // Lookups search the root's children, so the root's own id is never matched here.
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.recyclerViewPieces;
      RecyclerView recyclerViewPieces = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPieces == null) {
        break missingId;
      }

      return new DialogPiecesViewerBinding((LinearLayout) rootView, btnClose, recyclerViewPieces);
    }
    // Reached after a failed lookup: if recyclerViewPieces is absent, id is
    // R.id.recyclerViewPieces and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
