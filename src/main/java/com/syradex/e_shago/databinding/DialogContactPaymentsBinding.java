/*
 * Binds the dialog_contact_payments layout to typed fields: three action buttons, a RecyclerView
 * for a contact's payments and header and summary texts. inflate creates the tree from that layout
 * and passes its root to bind. bind resolves each view by ID, returning an instance only when all
 * six are found, otherwise throwing with the missing ID's name.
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

public final class DialogContactPaymentsBinding implements ViewBinding {
  /**
   * bind casts the incoming root to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnExportSingleExcel;

  @NonNull
  public final MaterialButton btnSheetCall;

  @NonNull
  public final MaterialButton btnSheetWhatsApp;

  /**
   * Only the RecyclerView itself is bound; adapter and layout manager are not set here and must be
   * supplied by the caller.
   */
  @NonNull
  public final RecyclerView recyclerContactPayments;

  @NonNull
  public final TextView tvDialogContactHeader;

  @NonNull
  public final TextView tvDialogContactSummary;

  /**
   * Private; bind is the sole caller and passes only non-null views.
   */
  private DialogContactPaymentsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnExportSingleExcel, @NonNull MaterialButton btnSheetCall,
      @NonNull MaterialButton btnSheetWhatsApp, @NonNull RecyclerView recyclerContactPayments,
      @NonNull TextView tvDialogContactHeader, @NonNull TextView tvDialogContactSummary) {
    this.rootView = rootView;
    this.btnExportSingleExcel = btnExportSingleExcel;
    this.btnSheetCall = btnSheetCall;
    this.btnSheetWhatsApp = btnSheetWhatsApp;
    this.recyclerContactPayments = recyclerContactPayments;
    this.tvDialogContactHeader = tvDialogContactHeader;
    this.tvDialogContactSummary = tvDialogContactSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so root attributes needing a container's LayoutParams are not resolved.
   */
  @NonNull
  public static DialogContactPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns this layout's root; when attachToParent is true a
    // non-null parent is required for addView.
    View root = inflater.inflate(R.layout.dialog_contact_payments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each ID is checked in the order below and the first absent one stops the lookup; id keeps that
   * value for the message.
   */
  @NonNull
  public static DialogContactPaymentsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // break missingId skips the return and falls to the throw.
    missingId: {
      id = R.id.btnExportSingleExcel;
      MaterialButton btnExportSingleExcel = ViewBindings.findChildViewById(rootView, id);
      if (btnExportSingleExcel == null) {
        break missingId;
      }

      id = R.id.btnSheetCall;
      MaterialButton btnSheetCall = ViewBindings.findChildViewById(rootView, id);
      if (btnSheetCall == null) {
        break missingId;
      }

      id = R.id.btnSheetWhatsApp;
      MaterialButton btnSheetWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (btnSheetWhatsApp == null) {
        break missingId;
      }

      id = R.id.recyclerContactPayments;
      RecyclerView recyclerContactPayments = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContactPayments == null) {
        break missingId;
      }

      id = R.id.tvDialogContactHeader;
      TextView tvDialogContactHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogContactHeader == null) {
        break missingId;
      }

      id = R.id.tvDialogContactSummary;
      TextView tvDialogContactSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogContactSummary == null) {
        break missingId;
      }

      // Reached only when all six views were found.
      return new DialogContactPaymentsBinding((LinearLayout) rootView, btnExportSingleExcel,
          btnSheetCall, btnSheetWhatsApp, recyclerContactPayments, tvDialogContactHeader,
          tvDialogContactSummary);
    }
    // Names the missing view by resource name, so an out-of-step layout fails at bind time with a
    // readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
