/*
 * Binds the dialog_help_bons_livraison layout, whose root is a LinearLayout with two required
 * children, btnCloseHelp and btnCloseHelpBottom. inflate creates the tree and hands its root to
 * bind, which finds both children by id and builds the binding through the private constructor; if
 * either is absent, bind throws a NullPointerException naming that id.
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

public final class DialogHelpBonsLivraisonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCloseHelp;

  @NonNull
  public final MaterialButton btnCloseHelpBottom;

  private DialogHelpBonsLivraisonBinding(@NonNull LinearLayout rootView,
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
  public static DialogHelpBonsLivraisonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHelpBonsLivraisonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root by hand, so the view passed to bind is
    // the layout root, not parent; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_help_bons_livraison, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHelpBonsLivraisonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btnCloseHelp is checked before btnCloseHelpBottom, so if both are missing the message
      // names btnCloseHelp.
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

      // The cast to LinearLayout happens only after both children are found; any other root type
      // throws ClassCastException instead.
      return new DialogHelpBonsLivraisonBinding((LinearLayout) rootView, btnCloseHelp,
          btnCloseHelpBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
