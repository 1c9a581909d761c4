/*
 * Binds the item_depense_categorie_simple layout, a LinearLayout root with one ProgressBar and
 * three TextViews, to final typed fields. inflate creates the views and passes the root to bind.
 * bind finds pbPartDepense, tvCategorieDepense, tvMontantDepenseCat and tvNbDepenseCat by ID in
 * that order, and either returns a fully populated binding or throws naming the first view it
 * could not find.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syradex.e_shago.R;

public final class ItemDepenseCategorieSimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbPartDepense;

  @NonNull
  public final TextView tvCategorieDepense;

  @NonNull
  public final TextView tvMontantDepenseCat;

  @NonNull
  public final TextView tvNbDepenseCat;

  /**
   * Private: only bind builds instances, and only after all four lookups succeeded.
   */
  private ItemDepenseCategorieSimpleBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbPartDepense, @NonNull TextView tvCategorieDepense,
      @NonNull TextView tvMontantDepenseCat, @NonNull TextView tvNbDepenseCat) {
    this.rootView = rootView;
    this.pbPartDepense = pbPartDepense;
    this.tvCategorieDepense = tvCategorieDepense;
    this.tvMontantDepenseCat = tvMontantDepenseCat;
    this.tvNbDepenseCat = tvNbDepenseCat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDepenseCategorieSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root stands alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDepenseCategorieSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Asks the inflater not to attach, so the method always gets back the item root itself. The
    // parent, if any, only shapes its layout params.
    View root = inflater.inflate(R.layout.item_depense_categorie_simple, parent, false);
    if (attachToParent) {
      // Manual attach. A null parent with attachToParent set to true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDepenseCategorieSimpleBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block separates the paths: a null lookup breaks out to the throw below, and full
    // success returns from inside.
    missingId: {
      id = R.id.pbPartDepense;
      ProgressBar pbPartDepense = ViewBindings.findChildViewById(rootView, id);
      if (pbPartDepense == null) {
        break missingId;
      }

      id = R.id.tvCategorieDepense;
      TextView tvCategorieDepense = ViewBindings.findChildViewById(rootView, id);
      if (tvCategorieDepense == null) {
        break missingId;
      }

      id = R.id.tvMontantDepenseCat;
      TextView tvMontantDepenseCat = ViewBindings.findChildViewById(rootView, id);
      if (tvMontantDepenseCat == null) {
        break missingId;
      }

      id = R.id.tvNbDepenseCat;
      TextView tvNbDepenseCat = ViewBindings.findChildViewById(rootView, id);
      if (tvNbDepenseCat == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root throws
      // ClassCastException.
      return new ItemDepenseCategorieSimpleBinding((LinearLayout) rootView, pbPartDepense,
          tvCategorieDepense, tvMontantDepenseCat, tvNbDepenseCat);
    }
    // id still holds the ID whose lookup failed, and it is turned into a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
