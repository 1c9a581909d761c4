/*
 * Binds the dialog_import_produits layout: inflate creates its view tree and bind finds three
 * LinearLayout rows by id, storing them with the LinearLayout root. The rows are plain
 * LinearLayouts, not buttons, and this class sets no listeners, so any click handling is attached
 * by the caller through the public fields; bind only checks that each row exists.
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

import com.syradex.e_shago.R;

public final class DialogImportProduitsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rowDownloadTemplate;

  @NonNull
  public final LinearLayout rowImportClipboard;

  @NonNull
  public final LinearLayout rowImportFile;

  /**
   * Receives views already verified by bind, so it does no checks of its own.
   */
  private DialogImportProduitsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rowDownloadTemplate, @NonNull LinearLayout rowImportClipboard,
      @NonNull LinearLayout rowImportFile) {
    this.rootView = rootView;
    this.rowDownloadTemplate = rowDownloadTemplate;
    this.rowImportClipboard = rowImportClipboard;
    this.rowImportFile = rowImportFile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImportProduitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImportProduitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent true adds the root afterwards and
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_import_produits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImportProduitsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Ids are checked top to bottom, so if rowImportClipboard and rowImportFile are both
      // missing, only rowImportClipboard is reported.
      id = R.id.rowDownloadTemplate;
      LinearLayout rowDownloadTemplate = ViewBindings.findChildViewById(rootView, id);
      if (rowDownloadTemplate == null) {
        break missingId;
      }

      id = R.id.rowImportClipboard;
      LinearLayout rowImportClipboard = ViewBindings.findChildViewById(rootView, id);
      if (rowImportClipboard == null) {
        break missingId;
      }

      id = R.id.rowImportFile;
      LinearLayout rowImportFile = ViewBindings.findChildViewById(rootView, id);
      if (rowImportFile == null) {
        break missingId;
      }

      return new DialogImportProduitsBinding((LinearLayout) rootView, rowDownloadTemplate,
          rowImportClipboard, rowImportFile);
    }
    // Converts the int id kept from the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
