/*
 * Binds the dialog_help_calculatrice layout, whose LinearLayout root must contain btnCloseHelp and
 * btnCloseHelpBottom. inflate builds the tree and forwards its root to bind; bind resolves both
 * children by id and constructs the binding, or throws a NullPointerException naming the first id
 * it could not find.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syradex.e_shago.R;

public final class DialogHelpCalculatriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An ImageView, not a MaterialButton like btnCloseHelpBottom, so the two close controls expose
   * different methods.
   */
  @NonNull
  public final ImageView btnCloseHelp;

  @NonNull
  public final MaterialButton btnCloseHelpBottom;

  private DialogHelpCalculatriceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCloseHelp, @NonNull MaterialButton btnCloseHelpBottom) {
    this.rootView = rootView;
    this.btnCloseHelp = btnCloseHelp;
    this.btnCloseHelpBottom = btnCloseHelpBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHelpCalculatriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHelpCalculatriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value as the layout root; the manual addView
    // afterwards attaches it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_help_calculatrice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHelpCalculatriceBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it names exactly the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.btnCloseHelp;
      ImageView btnCloseHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseHelp == null) {
        break missingId;
      }

      id = R.id.btnCloseHelpBottom;
      MaterialButton btnCloseHelpBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseHelpBottom == null) {
        break missingId;
      }

      return new DialogHelpCalculatriceBinding((LinearLayout) rootView, btnCloseHelp,
          btnCloseHelpBottom);
    }
    // Runs only after a break; getResourceName gives the package:type/name text that ends up in
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
