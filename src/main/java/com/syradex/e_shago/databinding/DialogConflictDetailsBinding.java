/*
 * Binds the dialog_conflict_details layout, whose ScrollView root holds three TextViews. The
 * inflate overloads create the tree and call bind, which fills the fields after finding all three
 * views. If any one is missing, bind throws instead of returning a partial binding.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syradex.e_shago.R;

public final class DialogConflictDetailsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView tvCloudData;

  @NonNull
  public final TextView tvDifferences;

  @NonNull
  public final TextView tvLocalData;

  private DialogConflictDetailsBinding(@NonNull ScrollView rootView,
      @NonNull TextView tvCloudData, @NonNull TextView tvDifferences,
      @NonNull TextView tvLocalData) {
    this.rootView = rootView;
    this.tvCloudData = tvCloudData;
    this.tvDifferences = tvDifferences;
    this.tvLocalData = tvLocalData;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConflictDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConflictDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself, so a manual addView below is the only way
    // it joins parent.
    View root = inflater.inflate(R.layout.dialog_conflict_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConflictDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order tvCloudData, tvDifferences, tvLocalData. If tvDifferences is
    // absent, the break leaves id equal to R.id.tvDifferences, and tvLocalData is not searched.
    missingId: {
      id = R.id.tvCloudData;
      TextView tvCloudData = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudData == null) {
        break missingId;
      }

      id = R.id.tvDifferences;
      TextView tvDifferences = ViewBindings.findChildViewById(rootView, id);
      if (tvDifferences == null) {
        break missingId;
      }

      id = R.id.tvLocalData;
      TextView tvLocalData = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalData == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a ScrollView.
      return new DialogConflictDetailsBinding((ScrollView) rootView, tvCloudData, tvDifferences,
          tvLocalData);
    }
    // getResourceName turns the numeric ID left in id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
