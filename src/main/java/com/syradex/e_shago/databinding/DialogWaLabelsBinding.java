/*
 * Binds the labels dialog layout to typed fields: three buttons, a name input, six swatch views, a
 * RecyclerView for the label list and a hint text view, all under a LinearLayout root. inflate
 * inflates R.layout.dialog_wa_labels and passes the tree to bind, which resolves each child by id
 * and throws if any is missing. The resulting fields are final, so one instance always refers to
 * the same view tree.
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
import com.google.android.material.textfield.TextInputEditText;
import com.syradex.e_shago.R;

public final class DialogWaLabelsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnDlgAddLabel;

  @NonNull
  public final MaterialButton btnDlgLabelsClose;

  @NonNull
  public final MaterialButton btnDlgSyncLabels;

  @NonNull
  public final TextInputEditText etDlgLabelName;

  /**
   * The six lblCol fields are typed as plain View, so the lookup's cast accepts any widget class
   * the layout uses for them. All six are required like every other field.
   */
  @NonNull
  public final View lblColAmber;

  @NonNull
  public final View lblColBlue;

  @NonNull
  public final View lblColGreen;

  @NonNull
  public final View lblColPink;

  @NonNull
  public final View lblColPurple;

  @NonNull
  public final View lblColSlate;

  /**
   * Only the reference is held; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvDlgLabels;

  @NonNull
  public final TextView tvDlgLabelsSourceHint;

  private DialogWaLabelsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnDlgAddLabel, @NonNull MaterialButton btnDlgLabelsClose,
      @NonNull MaterialButton btnDlgSyncLabels, @NonNull TextInputEditText etDlgLabelName,
      @NonNull View lblColAmber, @NonNull View lblColBlue, @NonNull View lblColGreen,
      @NonNull View lblColPink, @NonNull View lblColPurple, @NonNull View lblColSlate,
      @NonNull RecyclerView rvDlgLabels, @NonNull TextView tvDlgLabelsSourceHint) {
    this.rootView = rootView;
    this.btnDlgAddLabel = btnDlgAddLabel;
    this.btnDlgLabelsClose = btnDlgLabelsClose;
    this.btnDlgSyncLabels = btnDlgSyncLabels;
    this.etDlgLabelName = etDlgLabelName;
    this.lblColAmber = lblColAmber;
    this.lblColBlue = lblColBlue;
    this.lblColGreen = lblColGreen;
    this.lblColPink = lblColPink;
    this.lblColPurple = lblColPurple;
    this.lblColSlate = lblColSlate;
    this.rvDlgLabels = rvDlgLabels;
    this.tvDlgLabelsSourceHint = tvDlgLabelsSourceHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWaLabelsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the returned root is detached, and the caller is responsible for
    // adding it to a container or dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWaLabelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachment off so the call returns the layout root itself. Attaching
    // happens below, and only if requested.
    View root = inflater.inflate(R.layout.dialog_wa_labels, parent, false);
    // parent is marked nullable, but with attachToParent true a null parent makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWaLabelsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a break it names the first missing view in this
    // order. If lblColBlue and rvDlgLabels are both absent, only lblColBlue is reported.
    missingId: {
      id = R.id.btnDlgAddLabel;
      MaterialButton btnDlgAddLabel = ViewBindings.findChildViewById(rootView, id);
      if (btnDlgAddLabel == null) {
        break missingId;
      }

      id = R.id.btnDlgLabelsClose;
      MaterialButton btnDlgLabelsClose = ViewBindings.findChildViewById(rootView, id);
      if (btnDlgLabelsClose == null) {
        break missingId;
      }

      id = R.id.btnDlgSyncLabels;
      MaterialButton btnDlgSyncLabels = ViewBindings.findChildViewById(rootView, id);
      if (btnDlgSyncLabels == null) {
        break missingId;
      }

      id = R.id.etDlgLabelName;
      TextInputEditText etDlgLabelName = ViewBindings.findChildViewById(rootView, id);
      if (etDlgLabelName == null) {
        break missingId;
      }

      id = R.id.lblColAmber;
      View lblColAmber = ViewBindings.findChildViewById(rootView, id);
      if (lblColAmber == null) {
        break missingId;
      }

      id = R.id.lblColBlue;
      View lblColBlue = ViewBindings.findChildViewById(rootView, id);
      if (lblColBlue == null) {
        break missingId;
      }

      id = R.id.lblColGreen;
      View lblColGreen = ViewBindings.findChildViewById(rootView, id);
      if (lblColGreen == null) {
        break missingId;
      }

      id = R.id.lblColPink;
      View lblColPink = ViewBindings.findChildViewById(rootView, id);
      if (lblColPink == null) {
        break missingId;
      }

      id = R.id.lblColPurple;
      View lblColPurple = ViewBindings.findChildViewById(rootView, id);
      if (lblColPurple == null) {
        break missingId;
      }

      id = R.id.lblColSlate;
      View lblColSlate = ViewBindings.findChildViewById(rootView, id);
      if (lblColSlate == null) {
        break missingId;
      }

      id = R.id.rvDlgLabels;
      RecyclerView rvDlgLabels = ViewBindings.findChildViewById(rootView, id);
      if (rvDlgLabels == null) {
        break missingId;
      }

      id = R.id.tvDlgLabelsSourceHint;
      TextView tvDlgLabelsSourceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDlgLabelsSourceHint == null) {
        break missingId;
      }

      // All twelve children are non-null here. The cast requires the bound root to be a
      // LinearLayout, or it throws a ClassCastException.
      return new DialogWaLabelsBinding((LinearLayout) rootView, btnDlgAddLabel, btnDlgLabelsClose,
          btnDlgSyncLabels, etDlgLabelName, lblColAmber, lblColBlue, lblColGreen, lblColPink,
          lblColPurple, lblColSlate, rvDlgLabels, tvDlgLabelsSourceHint);
    }
    // Reached only through a break. The int id is turned into its resource name so the exception
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
