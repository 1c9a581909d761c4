/*
 * Binds the views of the dialog_select_produit layout to typed final fields. Both inflate methods
 * route through bind, which looks up eight required children of the root in the written order. It
 * builds an instance only when all eight are present; otherwise it throws a NullPointerException
 * naming the first missing id. The root must be a LinearLayout, since bind casts it when
 * constructing the binding.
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

public final class DialogSelectProduitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding only holds references; it registers no listeners and fills no list or text,
   * leaving that to the code that owns the instance.
   */
  @NonNull
  public final MaterialButton btnAnnuler;

  @NonNull
  public final MaterialButton btnCreerNouveau;

  @NonNull
  public final MaterialButton btnScanCodeBarre;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final TextInputEditText etRechercheProduit;

  @NonNull
  public final RecyclerView rvProduits;

  @NonNull
  public final TextView tvEmptyMessage;

  @NonNull
  public final TextView tvResultatsLabel;

  private DialogSelectProduitBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAnnuler, @NonNull MaterialButton btnCreerNouveau,
      @NonNull MaterialButton btnScanCodeBarre, @NonNull LinearLayout emptyState,
      @NonNull TextInputEditText etRechercheProduit, @NonNull RecyclerView rvProduits,
      @NonNull TextView tvEmptyMessage, @NonNull TextView tvResultatsLabel) {
    this.rootView = rootView;
    this.btnAnnuler = btnAnnuler;
    this.btnCreerNouveau = btnCreerNouveau;
    this.btnScanCodeBarre = btnScanCodeBarre;
    this.emptyState = emptyState;
    this.etRechercheProduit = etRechercheProduit;
    this.rvProduits = rvProduits;
    this.tvEmptyMessage = tvEmptyMessage;
    this.tvResultatsLabel = tvResultatsLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root stays detached and carries no layout params taken from a
   * container.
   */
  @NonNull
  public static DialogSelectProduitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, as addView is called on it without a
   * check.
   */
  @NonNull
  public static DialogSelectProduitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than parent, which
    // is the view bind expects to search.
    View root = inflater.inflate(R.layout.dialog_select_produit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectProduitBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // After a break, id still holds the id whose lookup returned null. If only rvProduits and
    // tvEmptyMessage are missing, the block exits at rvProduits before reaching tvEmptyMessage, so
    // rvProduits is reported.
    missingId: {
      id = R.id.btnAnnuler;
      MaterialButton btnAnnuler = ViewBindings.findChildViewById(rootView, id);
      if (btnAnnuler == null) {
        break missingId;
      }

      id = R.id.btnCreerNouveau;
      MaterialButton btnCreerNouveau = ViewBindings.findChildViewById(rootView, id);
      if (btnCreerNouveau == null) {
        break missingId;
      }

      id = R.id.btnScanCodeBarre;
      MaterialButton btnScanCodeBarre = ViewBindings.findChildViewById(rootView, id);
      if (btnScanCodeBarre == null) {
        break missingId;
      }

      id = R.id.emptyState;
      LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.etRechercheProduit;
      // The lookup's generic result is cast to TextInputEditText at this assignment, so a view
      // with this id but another class throws a ClassCastException rather than giving null.
      TextInputEditText etRechercheProduit = ViewBindings.findChildViewById(rootView, id);
      if (etRechercheProduit == null) {
        break missingId;
      }

      id = R.id.rvProduits;
      RecyclerView rvProduits = ViewBindings.findChildViewById(rootView, id);
      if (rvProduits == null) {
        break missingId;
      }

      id = R.id.tvEmptyMessage;
      TextView tvEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMessage == null) {
        break missingId;
      }

      id = R.id.tvResultatsLabel;
      TextView tvResultatsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvResultatsLabel == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded, so the binding never holds a null field.
      return new DialogSelectProduitBinding((LinearLayout) rootView, btnAnnuler, btnCreerNouveau,
          btnScanCodeBarre, emptyState, etRechercheProduit, rvProduits, tvEmptyMessage,
          tvResultatsLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
