/*
 * Binds the views of the dialog_sync_success layout, whose root is a CardView, to typed final
 * fields. Inflation through either inflate method ends in bind, which requires six children by id
 * and throws a NullPointerException naming the first one it cannot find. The constructor runs only
 * after all six are resolved.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syradex.e_shago.R;

public final class DialogSyncSuccessBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The binding sets nothing on these views; showing results and handling the close button are
   * left to the caller.
   */
  @NonNull
  public final MaterialButton btnCloseSyncSuccess;

  @NonNull
  public final TextView tvSyncDownloadResult;

  @NonNull
  public final TextView tvSyncSuccessSubtitle;

  @NonNull
  public final TextView tvSyncSuccessTime;

  @NonNull
  public final TextView tvSyncSuccessTitle;

  @NonNull
  public final TextView tvSyncUploadResult;

  private DialogSyncSuccessBinding(@NonNull CardView rootView,
      @NonNull MaterialButton btnCloseSyncSuccess, @NonNull TextView tvSyncDownloadResult,
      @NonNull TextView tvSyncSuccessSubtitle, @NonNull TextView tvSyncSuccessTime,
      @NonNull TextView tvSyncSuccessTitle, @NonNull TextView tvSyncUploadResult) {
    this.rootView = rootView;
    this.btnCloseSyncSuccess = btnCloseSyncSuccess;
    this.tvSyncDownloadResult = tvSyncDownloadResult;
    this.tvSyncSuccessSubtitle = tvSyncSuccessSubtitle;
    this.tvSyncSuccessTime = tvSyncSuccessTime;
    this.tvSyncSuccessTitle = tvSyncSuccessTitle;
    this.tvSyncUploadResult = tvSyncUploadResult;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSyncSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calling with attachToParent true and a null parent fails at parent.addView, so a parent is
   * required in that case.
   */
  @NonNull
  public static DialogSyncSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root instead of parent depends on attachToRoot being false here; the
    // explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_sync_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CardView holding all six ids. A root of another type fails at the cast in
   * the constructor call, which comes only after every lookup has succeeded.
   */
  @NonNull
  public static DialogSyncSuccessBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // A break leaves id at the failing lookup. With tvSyncSuccessTime missing, the message names
    // that id even if later views are also missing.
    missingId: {
      id = R.id.btnCloseSyncSuccess;
      MaterialButton btnCloseSyncSuccess = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseSyncSuccess == null) {
        break missingId;
      }

      id = R.id.tvSyncDownloadResult;
      TextView tvSyncDownloadResult = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncDownloadResult == null) {
        break missingId;
      }

      id = R.id.tvSyncSuccessSubtitle;
      TextView tvSyncSuccessSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncSuccessSubtitle == null) {
        break missingId;
      }

      id = R.id.tvSyncSuccessTime;
      TextView tvSyncSuccessTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncSuccessTime == null) {
        break missingId;
      }

      id = R.id.tvSyncSuccessTitle;
      TextView tvSyncSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncSuccessTitle == null) {
        break missingId;
      }

      id = R.id.tvSyncUploadResult;
      TextView tvSyncUploadResult = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncUploadResult == null) {
        break missingId;
      }

      return new DialogSyncSuccessBinding((CardView) rootView, btnCloseSyncSuccess,
          tvSyncDownloadResult, tvSyncSuccessSubtitle, tvSyncSuccessTime, tvSyncSuccessTitle,
          tvSyncUploadResult);
    }
    // getResourceName expands the int id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
