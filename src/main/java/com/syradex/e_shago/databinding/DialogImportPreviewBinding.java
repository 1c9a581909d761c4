/*
 * Exposes the twelve views of the dialog_import_preview layout as typed fields, among them three
 * badge TextViews, the btnImportConfirm and btnImportCancel Buttons, a RecyclerView and a
 * pagination bar with its own previous, next and page-info views. inflate builds the tree from the
 * layout and hands its root to bind, which resolves the ids one after another and constructs the
 * binding only when all twelve were found. The root must be a FrameLayout, and the constructor is
 * private, so inflate and bind are the only ways to obtain an instance.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syradex.e_shago.R;

public final class DialogImportPreviewBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a FrameLayout, the type bind casts the root to.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView badgeErreurs;

  @NonNull
  public final TextView badgeMaj;

  @NonNull
  public final TextView badgeNouveaux;

  @NonNull
  public final ImageView btnClosePreview;

  @NonNull
  public final Button btnImportCancel;

  @NonNull
  public final Button btnImportConfirm;

  @NonNull
  public final ImageButton btnPreviewNextPage;

  @NonNull
  public final ImageButton btnPreviewPreviousPage;

  @NonNull
  public final LinearLayout paginationBarPreview;

  @NonNull
  public final RecyclerView rvImportPreview;

  @NonNull
  public final TextView tvImportSubtitle;

  @NonNull
  public final TextView tvPreviewPageInfo;

  /**
   * Only stores the references; every null check happens in bind before this is called.
   */
  private DialogImportPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView badgeErreurs, @NonNull TextView badgeMaj, @NonNull TextView badgeNouveaux,
      @NonNull ImageView btnClosePreview, @NonNull Button btnImportCancel,
      @NonNull Button btnImportConfirm, @NonNull ImageButton btnPreviewNextPage,
      @NonNull ImageButton btnPreviewPreviousPage, @NonNull LinearLayout paginationBarPreview,
      @NonNull RecyclerView rvImportPreview, @NonNull TextView tvImportSubtitle,
      @NonNull TextView tvPreviewPageInfo) {
    this.rootView = rootView;
    this.badgeErreurs = badgeErreurs;
    this.badgeMaj = badgeMaj;
    this.badgeNouveaux = badgeNouveaux;
    this.btnClosePreview = btnClosePreview;
    this.btnImportCancel = btnImportCancel;
    this.btnImportConfirm = btnImportConfirm;
    this.btnPreviewNextPage = btnPreviewNextPage;
    this.btnPreviewPreviousPage = btnPreviewPreviousPage;
    this.paginationBarPreview = paginationBarPreview;
    this.rvImportPreview = rvImportPreview;
    this.tvImportSubtitle = tvImportSubtitle;
    this.tvPreviewPageInfo = tvPreviewPageInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImportPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated with no container layout params and returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImportPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, because attaching happens in
    // the addView call below; that call needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_import_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImportPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The twelve lookups run in the order of the constructor's parameters; the first one that
      // returns null decides which id the error reports.
      id = R.id.badgeErreurs;
      TextView badgeErreurs = ViewBindings.findChildViewById(rootView, id);
      if (badgeErreurs == null) {
        break missingId;
      }

      id = R.id.badgeMaj;
      TextView badgeMaj = ViewBindings.findChildViewById(rootView, id);
      if (badgeMaj == null) {
        break missingId;
      }

      id = R.id.badgeNouveaux;
      TextView badgeNouveaux = ViewBindings.findChildViewById(rootView, id);
      if (badgeNouveaux == null) {
        break missingId;
      }

      id = R.id.btnClosePreview;
      ImageView btnClosePreview = ViewBindings.findChildViewById(rootView, id);
      if (btnClosePreview == null) {
        break missingId;
      }

      id = R.id.btnImportCancel;
      Button btnImportCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnImportCancel == null) {
        break missingId;
      }

      id = R.id.btnImportConfirm;
      Button btnImportConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnImportConfirm == null) {
        break missingId;
      }

      id = R.id.btnPreviewNextPage;
      ImageButton btnPreviewNextPage = ViewBindings.findChildViewById(rootView, id);
      if (btnPreviewNextPage == null) {
        break missingId;
      }

      id = R.id.btnPreviewPreviousPage;
      ImageButton btnPreviewPreviousPage = ViewBindings.findChildViewById(rootView, id);
      if (btnPreviewPreviousPage == null) {
        break missingId;
      }

      id = R.id.paginationBarPreview;
      LinearLayout paginationBarPreview = ViewBindings.findChildViewById(rootView, id);
      if (paginationBarPreview == null) {
        break missingId;
      }

      id = R.id.rvImportPreview;
      RecyclerView rvImportPreview = ViewBindings.findChildViewById(rootView, id);
      if (rvImportPreview == null) {
        break missingId;
      }

      id = R.id.tvImportSubtitle;
      TextView tvImportSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvImportSubtitle == null) {
        break missingId;
      }

      id = R.id.tvPreviewPageInfo;
      TextView tvPreviewPageInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewPageInfo == null) {
        break missingId;
      }

      // All twelve views were found; the cast fails with ClassCastException if the root is not a
      // FrameLayout.
      return new DialogImportPreviewBinding((FrameLayout) rootView, badgeErreurs, badgeMaj,
          badgeNouveaux, btnClosePreview, btnImportCancel, btnImportConfirm, btnPreviewNextPage,
          btnPreviewPreviousPage, paginationBarPreview, rvImportPreview, tvImportSubtitle,
          tvPreviewPageInfo);
    }
    // Example: a layout without the page label leaves id equal to R.id.tvPreviewPageInfo, so the
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown rather than a binding with null fields, which keeps the @NonNull
    // promise on every public field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
