/*
 * Gives typed access to the nine views of the dialog_calendrier_prospection layout, whose root is
 * a LinearLayout. Inflating through either overload leads to bind, which looks each view up by id
 * in turn. If every view is found, bind builds an instance through the private constructor;
 * otherwise it throws with the name of the first absent id. The object keeps only the root and
 * these views in final fields.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syradex.e_shago.R;

/**
 * Every public field is non-null, because bind refuses to build an instance while any view is
 * missing.
 */
public final class DialogCalendrierProspectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnCloseCalendrier;

  @NonNull
  public final MaterialButton btnFermerCalendrier;

  /**
   * Both this empty-state layout and recyclerCalendrier are required, but bind sets no visibility
   * on either, so the caller chooses which one shows.
   */
  @NonNull
  public final LinearLayout layoutCalendrierEmpty;

  @NonNull
  public final RecyclerView recyclerCalendrier;

  @NonNull
  public final TextView tvCalendrierDateDebut;

  @NonNull
  public final TextView tvCalendrierDateFin;

  @NonNull
  public final TextView tvCalendrierDuree;

  @NonNull
  public final TextView tvCalendrierNbRdv;

  @NonNull
  public final TextView tvCalendrierTitre;

  /**
   * Private, so instances come only from bind once all nine views have been found.
   */
  private DialogCalendrierProspectionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnCloseCalendrier, @NonNull MaterialButton btnFermerCalendrier,
      @NonNull LinearLayout layoutCalendrierEmpty, @NonNull RecyclerView recyclerCalendrier,
      @NonNull TextView tvCalendrierDateDebut, @NonNull TextView tvCalendrierDateFin,
      @NonNull TextView tvCalendrierDuree, @NonNull TextView tvCalendrierNbRdv,
      @NonNull TextView tvCalendrierTitre) {
    this.rootView = rootView;
    this.btnCloseCalendrier = btnCloseCalendrier;
    this.btnFermerCalendrier = btnFermerCalendrier;
    this.layoutCalendrierEmpty = layoutCalendrierEmpty;
    this.recyclerCalendrier = recyclerCalendrier;
    this.tvCalendrierDateDebut = tvCalendrierDateDebut;
    this.tvCalendrierDateFin = tvCalendrierDateFin;
    this.tvCalendrierDuree = tvCalendrierDuree;
    this.tvCalendrierNbRdv = tvCalendrierNbRdv;
    this.tvCalendrierTitre = tvCalendrierTitre;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view given to bind, which is the inflated root when an inflate overload was
    // used.
    return rootView;
  }

  @NonNull
  public static DialogCalendrierProspectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalendrierProspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach and adds the view afterwards; with attachToParent true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_calendrier_prospection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCalendrierProspectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view. For example, if
    // the first three views are found and recyclerCalendrier is not, id is R.id.recyclerCalendrier
    // and the text views are not looked up.
    missingId: {
      id = R.id.btnCloseCalendrier;
      ImageButton btnCloseCalendrier = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseCalendrier == null) {
        break missingId;
      }

      id = R.id.btnFermerCalendrier;
      MaterialButton btnFermerCalendrier = ViewBindings.findChildViewById(rootView, id);
      if (btnFermerCalendrier == null) {
        break missingId;
      }

      id = R.id.layoutCalendrierEmpty;
      LinearLayout layoutCalendrierEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalendrierEmpty == null) {
        break missingId;
      }

      id = R.id.recyclerCalendrier;
      RecyclerView recyclerCalendrier = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCalendrier == null) {
        break missingId;
      }

      id = R.id.tvCalendrierDateDebut;
      TextView tvCalendrierDateDebut = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendrierDateDebut == null) {
        break missingId;
      }

      id = R.id.tvCalendrierDateFin;
      TextView tvCalendrierDateFin = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendrierDateFin == null) {
        break missingId;
      }

      id = R.id.tvCalendrierDuree;
      TextView tvCalendrierDuree = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendrierDuree == null) {
        break missingId;
      }

      id = R.id.tvCalendrierNbRdv;
      TextView tvCalendrierNbRdv = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendrierNbRdv == null) {
        break missingId;
      }

      id = R.id.tvCalendrierTitre;
      TextView tvCalendrierTitre = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendrierTitre == null) {
        break missingId;
      }

      // Runs only after all nine lookups returned non-null; the cast throws ClassCastException
      // unless the layout root is a LinearLayout.
      return new DialogCalendrierProspectionBinding((LinearLayout) rootView, btnCloseCalendrier,
          btnFermerCalendrier, layoutCalendrierEmpty, recyclerCalendrier, tvCalendrierDateDebut,
          tvCalendrierDateFin, tvCalendrierDuree, tvCalendrierNbRdv, tvCalendrierTitre);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding, with the resource name resolved on the line
    // above in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
