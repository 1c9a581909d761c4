/*
 * Collects the views of the activity_detail_client_creances layout into typed final fields so that
 * a screen can use them without looking each one up again. Callers either use one of the two
 * inflate methods, which both end in bind, or pass an already inflated root straight to bind. bind
 * resolves every required child by id in a fixed order and stops at the first one it cannot find.
 * As a result, every instance that is created has all of its fields non-null.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.syradex.e_shago.R;

public final class ActivityDetailClientCreancesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnVersementGlobal;

  @NonNull
  public final RecyclerView recyclerViewCreances;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvEmailClient;

  @NonNull
  public final TextView tvEmptyMessage;

  @NonNull
  public final TextView tvInitiales;

  @NonNull
  public final TextView tvNbCreances;

  @NonNull
  public final TextView tvNomClient;

  @NonNull
  public final TextView tvTelephoneClient;

  @NonNull
  public final TextView tvTotalDu;

  @NonNull
  public final TextView tvTotalVerse;

  /**
   * The constructor is private, so bind is the only path to an instance, and bind checks every
   * view before it calls this.
   */
  private ActivityDetailClientCreancesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnVersementGlobal, @NonNull RecyclerView recyclerViewCreances,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvEmailClient,
      @NonNull TextView tvEmptyMessage, @NonNull TextView tvInitiales, @NonNull TextView tvNbCreances,
      @NonNull TextView tvNomClient, @NonNull TextView tvTelephoneClient,
      @NonNull TextView tvTotalDu, @NonNull TextView tvTotalVerse) {
    this.rootView = rootView;
    this.btnVersementGlobal = btnVersementGlobal;
    this.recyclerViewCreances = recyclerViewCreances;
    this.toolbar = toolbar;
    this.tvEmailClient = tvEmailClient;
    this.tvEmptyMessage = tvEmptyMessage;
    this.tvInitiales = tvInitiales;
    this.tvNbCreances = tvNbCreances;
    this.tvNomClient = tvNomClient;
    this.tvTelephoneClient = tvTelephoneClient;
    this.tvTotalDu = tvTotalDu;
    this.tvTotalVerse = tvTotalVerse;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailClientCreancesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root gets no layout params from a container, and the
    // caller must place it on screen, for example as the activity content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailClientCreancesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated without attaching and then added by hand, so root is the
    // layout's own root and never the parent. When attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.activity_detail_client_creances, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailClientCreancesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnVersementGlobal;
      // Each lookup searches the descendants of rootView. Because the checks run in this order, a
      // layout missing both btnVersementGlobal and tvTotalVerse reports only btnVersementGlobal.
      MaterialButton btnVersementGlobal = ViewBindings.findChildViewById(rootView, id);
      if (btnVersementGlobal == null) {
        break missingId;
      }

      id = R.id.recyclerViewCreances;
      RecyclerView recyclerViewCreances = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCreances == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEmailClient;
      TextView tvEmailClient = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailClient == null) {
        break missingId;
      }

      id = R.id.tvEmptyMessage;
      TextView tvEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMessage == null) {
        break missingId;
      }

      id = R.id.tvInitiales;
      TextView tvInitiales = ViewBindings.findChildViewById(rootView, id);
      if (tvInitiales == null) {
        break missingId;
      }

      id = R.id.tvNbCreances;
      TextView tvNbCreances = ViewBindings.findChildViewById(rootView, id);
      if (tvNbCreances == null) {
        break missingId;
      }

      id = R.id.tvNomClient;
      TextView tvNomClient = ViewBindings.findChildViewById(rootView, id);
      if (tvNomClient == null) {
        break missingId;
      }

      id = R.id.tvTelephoneClient;
      TextView tvTelephoneClient = ViewBindings.findChildViewById(rootView, id);
      if (tvTelephoneClient == null) {
        break missingId;
      }

      id = R.id.tvTotalDu;
      TextView tvTotalDu = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDu == null) {
        break missingId;
      }

      id = R.id.tvTotalVerse;
      TextView tvTotalVerse = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalVerse == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a CoordinatorLayout; any other root type
      // throws ClassCastException here.
      return new ActivityDetailClientCreancesBinding((CoordinatorLayout) rootView,
          btnVersementGlobal, recyclerViewCreances, toolbar, tvEmailClient, tvEmptyMessage,
          tvInitiales, tvNbCreances, tvNomClient, tvTelephoneClient, tvTotalDu, tvTotalVerse);
    }
    // This is reached only through a break, with id still holding the last id tried.
    // getResourceName turns that number into its package:type/entry name, so the message names the
    // missing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers need not catch it, and a layout that lacks a required
    // view fails as soon as it is inflated or bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
