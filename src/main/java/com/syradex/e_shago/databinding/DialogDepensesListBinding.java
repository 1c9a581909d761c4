/*
 * Binds the dialog_depenses_list layout, a LinearLayout root with a close button, a RecyclerView
 * and a title TextView, to three typed fields. The inflate overloads create the view tree and pass
 * its root to bind, which finds the three views and builds the binding. The caller still has to
 * give recyclerViewDepenses its adapter and layout manager, because nothing here sets them.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syradex.e_shago.R;

public final class DialogDepensesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final RecyclerView recyclerViewDepenses;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Reached only from bind, with all three views already found.
   */
  private DialogDepensesListBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnClose, @NonNull RecyclerView recyclerViewDepenses,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.recyclerViewDepenses = recyclerViewDepenses;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDepensesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDepensesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; the parent, when given, only shapes the root's
    // layout parameters.
    View root = inflater.inflate(R.layout.dialog_depenses_list, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDepensesListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks btnClose, then recyclerViewDepenses, then tvDialogTitle. A missing
    // recyclerViewDepenses breaks with id set to its ID, and tvDialogTitle is never checked.
    missingId: {
      id = R.id.btnClose;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.recyclerViewDepenses;
      RecyclerView recyclerViewDepenses = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDepenses == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogDepensesListBinding((LinearLayout) rootView, btnClose, recyclerViewDepenses,
          tvDialogTitle);
    }
    // id holds the ID of the first view not found; getResourceName turns it into readable text for
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
