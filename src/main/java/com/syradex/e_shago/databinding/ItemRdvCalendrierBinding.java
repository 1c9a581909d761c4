/*
 * Binds the appointment calendar row layout, a LinearLayout root with six TextViews. bind looks
 * the views up by id in a fixed order and throws on the first one missing, and inflate creates the
 * layout and hands it to bind.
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

public final class ItemRdvCalendrierBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRdvEntreprise;

  @NonNull
  public final TextView tvRdvJour;

  @NonNull
  public final TextView tvRdvMois;

  @NonNull
  public final TextView tvRdvNomContact;

  @NonNull
  public final TextView tvRdvStatut;

  @NonNull
  public final TextView tvRdvTelephone;

  /**
   * Private; the only caller is bind, after all six views were found.
   */
  private ItemRdvCalendrierBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvRdvEntreprise, @NonNull TextView tvRdvJour, @NonNull TextView tvRdvMois,
      @NonNull TextView tvRdvNomContact, @NonNull TextView tvRdvStatut,
      @NonNull TextView tvRdvTelephone) {
    this.rootView = rootView;
    this.tvRdvEntreprise = tvRdvEntreprise;
    this.tvRdvJour = tvRdvJour;
    this.tvRdvMois = tvRdvMois;
    this.tvRdvNomContact = tvRdvNomContact;
    this.tvRdvStatut = tvRdvStatut;
    this.tvRdvTelephone = tvRdvTelephone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRdvCalendrierBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the row is inflated without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRdvCalendrierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false, because true would return parent instead of the row and bind
    // would search the wrong tree. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_rdv_calendrier, parent, false);
    // A null parent with attachToParent true fails here on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRdvCalendrierBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id.
    int id;
    // id is set before each lookup, so after a break it names the first view that was missing, and
    // later lookups are skipped.
    missingId: {
      id = R.id.tvRdvEntreprise;
      TextView tvRdvEntreprise = ViewBindings.findChildViewById(rootView, id);
      if (tvRdvEntreprise == null) {
        break missingId;
      }

      id = R.id.tvRdvJour;
      TextView tvRdvJour = ViewBindings.findChildViewById(rootView, id);
      if (tvRdvJour == null) {
        break missingId;
      }

      id = R.id.tvRdvMois;
      TextView tvRdvMois = ViewBindings.findChildViewById(rootView, id);
      if (tvRdvMois == null) {
        break missingId;
      }

      id = R.id.tvRdvNomContact;
      TextView tvRdvNomContact = ViewBindings.findChildViewById(rootView, id);
      if (tvRdvNomContact == null) {
        break missingId;
      }

      id = R.id.tvRdvStatut;
      TextView tvRdvStatut = ViewBindings.findChildViewById(rootView, id);
      if (tvRdvStatut == null) {
        break missingId;
      }

      id = R.id.tvRdvTelephone;
      TextView tvRdvTelephone = ViewBindings.findChildViewById(rootView, id);
      if (tvRdvTelephone == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; otherwise
      // ClassCastException is thrown.
      return new ItemRdvCalendrierBinding((LinearLayout) rootView, tvRdvEntreprise, tvRdvJour,
          tvRdvMois, tvRdvNomContact, tvRdvStatut, tvRdvTelephone);
    }
    // Example: if tvRdvJour is missing, id holds R.id.tvRdvJour and the message ends with its full
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
