/*
 * Binds the dialog_document_actions layout to typed, non-null view references. inflate builds the
 * view tree and hands it to bind, which finds the eight action rows and three header text views
 * under the root and only then calls the private constructor. A binding therefore either holds
 * every view or is never created. The public fields are the same objects that sit under getRoot,
 * so text or listeners set through them show in that tree.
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

/**
 * Dialog des actions disponibles sur un document (en-tête + 8 actions)
 */
public final class DialogDocumentActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and set once by the constructor; since bind checks every lookup
   * first, none is ever null in a built binding.
   */
  @NonNull
  public final LinearLayout actionItemChangerStatut;

  @NonNull
  public final LinearLayout actionItemDupliquer;

  @NonNull
  public final LinearLayout actionItemEditer;

  @NonNull
  public final LinearLayout actionItemImprimer;

  @NonNull
  public final LinearLayout actionItemReception;

  @NonNull
  public final LinearLayout actionItemSupprimer;

  @NonNull
  public final LinearLayout actionItemVoir;

  @NonNull
  public final LinearLayout actionItemWhatsApp;

  @NonNull
  public final TextView tvActionSheetNumero;

  @NonNull
  public final TextView tvActionSheetSousTitre;

  @NonNull
  public final TextView tvActionSheetStatut;

  /**
   * Private, so bind is the only caller; it checks nothing itself and relies on bind having
   * rejected any missing view.
   */
  private DialogDocumentActionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionItemChangerStatut, @NonNull LinearLayout actionItemDupliquer,
      @NonNull LinearLayout actionItemEditer, @NonNull LinearLayout actionItemImprimer,
      @NonNull LinearLayout actionItemReception, @NonNull LinearLayout actionItemSupprimer,
      @NonNull LinearLayout actionItemVoir, @NonNull LinearLayout actionItemWhatsApp,
      @NonNull TextView tvActionSheetNumero, @NonNull TextView tvActionSheetSousTitre,
      @NonNull TextView tvActionSheetStatut) {
    this.rootView = rootView;
    this.actionItemChangerStatut = actionItemChangerStatut;
    this.actionItemDupliquer = actionItemDupliquer;
    this.actionItemEditer = actionItemEditer;
    this.actionItemImprimer = actionItemImprimer;
    this.actionItemReception = actionItemReception;
    this.actionItemSupprimer = actionItemSupprimer;
    this.actionItemVoir = actionItemVoir;
    this.actionItemWhatsApp = actionItemWhatsApp;
    this.tvActionSheetNumero = tvActionSheetNumero;
    this.tvActionSheetSousTitre = tvActionSheetSousTitre;
    this.tvActionSheetStatut = tvActionSheetStatut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDocumentActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to resolve the root's layout_ attributes against
    // and drops them; use the three-argument form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDocumentActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies the root's layout params;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_document_actions, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDocumentActionsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Lookups run in alphabetical order of id and stop at the first absent view: if both
    // actionItemVoir and tvActionSheetStatut are missing, only actionItemVoir is named.
    // ViewBindings.findChildViewById searches the root's children, not the root itself, and the
    // variable's declared type fixes the cast, so a view of another class fails with
    // ClassCastException.
    missingId: {
      id = R.id.actionItemChangerStatut;
      LinearLayout actionItemChangerStatut = ViewBindings.findChildViewById(rootView, id);
      if (actionItemChangerStatut == null) {
        break missingId;
      }

      id = R.id.actionItemDupliquer;
      LinearLayout actionItemDupliquer = ViewBindings.findChildViewById(rootView, id);
      if (actionItemDupliquer == null) {
        break missingId;
      }

      id = R.id.actionItemEditer;
      LinearLayout actionItemEditer = ViewBindings.findChildViewById(rootView, id);
      if (actionItemEditer == null) {
        break missingId;
      }

      id = R.id.actionItemImprimer;
      LinearLayout actionItemImprimer = ViewBindings.findChildViewById(rootView, id);
      if (actionItemImprimer == null) {
        break missingId;
      }

      id = R.id.actionItemReception;
      LinearLayout actionItemReception = ViewBindings.findChildViewById(rootView, id);
      if (actionItemReception == null) {
        break missingId;
      }

      id = R.id.actionItemSupprimer;
      LinearLayout actionItemSupprimer = ViewBindings.findChildViewById(rootView, id);
      if (actionItemSupprimer == null) {
        break missingId;
      }

      id = R.id.actionItemVoir;
      LinearLayout actionItemVoir = ViewBindings.findChildViewById(rootView, id);
      if (actionItemVoir == null) {
        break missingId;
      }

      id = R.id.actionItemWhatsApp;
      LinearLayout actionItemWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (actionItemWhatsApp == null) {
        break missingId;
      }

      id = R.id.tvActionSheetNumero;
      TextView tvActionSheetNumero = ViewBindings.findChildViewById(rootView, id);
      if (tvActionSheetNumero == null) {
        break missingId;
      }

      id = R.id.tvActionSheetSousTitre;
      TextView tvActionSheetSousTitre = ViewBindings.findChildViewById(rootView, id);
      if (tvActionSheetSousTitre == null) {
        break missingId;
      }

      id = R.id.tvActionSheetStatut;
      TextView tvActionSheetStatut = ViewBindings.findChildViewById(rootView, id);
      if (tvActionSheetStatut == null) {
        break missingId;
      }

      // Arguments are positional and most share a type, so swapping actionItemEditer and
      // actionItemImprimer here would compile and wire each field to the other's view. The cast
      // also requires the layout root to be a LinearLayout.
      return new DialogDocumentActionsBinding((LinearLayout) rootView, actionItemChangerStatut,
          actionItemDupliquer, actionItemEditer, actionItemImprimer, actionItemReception,
          actionItemSupprimer, actionItemVoir, actionItemWhatsApp, tvActionSheetNumero,
          tvActionSheetSousTitre, tvActionSheetStatut);
    }
    // getResourceName turns the numeric id into its package:type/name form and throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
