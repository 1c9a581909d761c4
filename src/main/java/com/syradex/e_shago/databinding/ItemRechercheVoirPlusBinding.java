/*
 * Binds item_recherche_voir_plus, a LinearLayout root holding one TextView. inflate creates the
 * tree and passes it to bind, which finds that TextView or throws naming it.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syradex.e_shago.R;

public final class ItemRechercheVoirPlusBinding implements ViewBinding {
  /**
   * Returned by getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvVoirPlus;

  private ItemRechercheVoirPlusBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvVoirPlus) {
    this.rootView = rootView;
    this.tvVoirPlus = tvVoirPlus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRechercheVoirPlusBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the row detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechercheVoirPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the row itself, with the parent used only for layout
    // params; addView then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recherche_voir_plus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechercheVoirPlusBinding bind(@NonNull View rootView) {
    // Looks up the required child; a missing id is reported.
    int id;
    // With one lookup, a break always leaves id as R.id.tvVoirPlus.
    missingId: {
      id = R.id.tvVoirPlus;
      TextView tvVoirPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvVoirPlus == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemRechercheVoirPlusBinding((LinearLayout) rootView, tvVoirPlus);
    }
    // Turns the id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
