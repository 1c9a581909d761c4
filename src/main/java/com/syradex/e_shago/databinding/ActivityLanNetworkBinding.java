/*
 * Wraps the inflated activity_lan_network layout and gives typed, non-null references to its 46
 * named child views plus the LinearLayout root. Either inflate overload builds the view tree and
 * passes its root to bind. bind looks up each child id in a fixed order and stops at the first one
 * it cannot find. If any id is missing, bind throws instead of returning, so no binding is ever
 * built with only some views. Once built, an instance only holds references; it adds no listeners,
 * adapters or state of its own, and callers wire all behaviour onto the public fields.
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
import com.google.android.material.card.MaterialCardView;
import com.syradex.e_shago.R;
import com.syradex.e_shago.lan.LanRadarView;

/**
 * Every instance comes from bind, directly or through inflate, because the constructor is private.
 * All fields are final and set once, so the references never change for the life of the binding
 * even if the view tree is changed later.
 */
public final class ActivityLanNetworkBinding implements ViewBinding {
  /**
   * Held as LinearLayout rather than View because bind casts the inflated root to LinearLayout
   * before constructing, so getRoot can return the narrower type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnClientDisconnect;

  @NonNull
  public final MaterialButton btnClientQuickSync;

  @NonNull
  public final ImageButton btnLanBack;

  @NonNull
  public final MaterialButton btnLanBatteryExempt;

  @NonNull
  public final MaterialButton btnLanEmergencyTakeover;

  @NonNull
  public final MaterialButton btnLanInfoGuide;

  @NonNull
  public final MaterialButton btnLanInviteAll;

  @NonNull
  public final MaterialButton btnLanManualIp;

  @NonNull
  public final MaterialButton btnLanScanQr;

  @NonNull
  public final MaterialButton btnLanShowQr;

  @NonNull
  public final MaterialButton btnLanSyncNow;

  @NonNull
  public final MaterialButton btnQuickJoinDiscovered;

  @NonNull
  public final MaterialButton btnRetryLanDiscovery;

  @NonNull
  public final MaterialButton btnRoleClient;

  @NonNull
  public final MaterialButton btnRoleServer;

  @NonNull
  public final MaterialButton btnRoleStandalone;

  @NonNull
  public final MaterialButton btnTabLogs;

  @NonNull
  public final MaterialButton btnTabPeers;

  /**
   * Declared as a TextView despite its prefix, and bind looks it up as a TextView, so callers get
   * only TextView methods here without a further cast.
   */
  @NonNull
  public final TextView btnToggleClientAdvanced;

  @NonNull
  public final MaterialCardView cardClientControls;

  @NonNull
  public final MaterialCardView cardClientSessionActive;

  @NonNull
  public final MaterialCardView cardDiscoveredServerBanner;

  @NonNull
  public final MaterialCardView cardLanRoleSelector;

  @NonNull
  public final MaterialCardView cardOfflineOutboxBanner;

  @NonNull
  public final MaterialCardView cardServerControls;

  /**
   * Uses the app's own LanRadarView type. The layout must declare exactly this class, or a
   * subclass, at this id, otherwise bind's typed assignment fails.
   */
  @NonNull
  public final LanRadarView lanRadarView;

  @NonNull
  public final LinearLayout panelPeersSection;

  /**
   * Only the RecyclerView reference is captured here. Nothing in this class sets an adapter or
   * layout manager, so the caller must attach both before the list can show rows.
   */
  @NonNull
  public final RecyclerView rvLanPeers;

  @NonNull
  public final TextView tvClientConnDetails;

  @NonNull
  public final TextView tvClientOutboxStatus;

  @NonNull
  public final TextView tvClientSessionBadge;

  @NonNull
  public final TextView tvClientSessionLatency;

  @NonNull
  public final TextView tvClientSessionSub;

  @NonNull
  public final TextView tvClientSessionTitle;

  @NonNull
  public final TextView tvDiscoveredServerIp;

  @NonNull
  public final TextView tvDiscoveredServerName;

  @NonNull
  public final TextView tvLanHeaderStatus;

  @NonNull
  public final TextView tvLanPeersEmpty;

  @NonNull
  public final TextView tvLanServerLockHint;

  @NonNull
  public final TextView tvLanStreamFeed;

  @NonNull
  public final TextView tvOfflineOutboxMsg;

  @NonNull
  public final TextView tvRadarLegendHint;

  @NonNull
  public final TextView tvRadarOnlineCount;

  @NonNull
  public final TextView tvRadarOutboxCount;

  @NonNull
  public final TextView tvRadarSeqCount;

  @NonNull
  public final TextView tvServerEndpointInfo;

  /**
   * Takes the root and all 46 children in the same order that bind finds them. Adding a view to
   * the layout means adding a field, a parameter here, an assignment, a lookup in bind and an
   * argument in the final constructor call, all kept in the same order.
   */
  private ActivityLanNetworkBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnClientDisconnect, @NonNull MaterialButton btnClientQuickSync,
      @NonNull ImageButton btnLanBack, @NonNull MaterialButton btnLanBatteryExempt,
      @NonNull MaterialButton btnLanEmergencyTakeover, @NonNull MaterialButton btnLanInfoGuide,
      @NonNull MaterialButton btnLanInviteAll, @NonNull MaterialButton btnLanManualIp,
      @NonNull MaterialButton btnLanScanQr, @NonNull MaterialButton btnLanShowQr,
      @NonNull MaterialButton btnLanSyncNow, @NonNull MaterialButton btnQuickJoinDiscovered,
      @NonNull MaterialButton btnRetryLanDiscovery, @NonNull MaterialButton btnRoleClient,
      @NonNull MaterialButton btnRoleServer, @NonNull MaterialButton btnRoleStandalone,
      @NonNull MaterialButton btnTabLogs, @NonNull MaterialButton btnTabPeers,
      @NonNull TextView btnToggleClientAdvanced, @NonNull MaterialCardView cardClientControls,
      @NonNull MaterialCardView cardClientSessionActive,
      @NonNull MaterialCardView cardDiscoveredServerBanner, @NonNull MaterialCardView cardLanRoleSelector,
      @NonNull MaterialCardView cardOfflineOutboxBanner, @NonNull MaterialCardView cardServerControls,
      @NonNull LanRadarView lanRadarView, @NonNull LinearLayout panelPeersSection,
      @NonNull RecyclerView rvLanPeers, @NonNull TextView tvClientConnDetails,
      @NonNull TextView tvClientOutboxStatus, @NonNull TextView tvClientSessionBadge,
      @NonNull TextView tvClientSessionLatency, @NonNull TextView tvClientSessionSub,
      @NonNull TextView tvClientSessionTitle, @NonNull TextView tvDiscoveredServerIp,
      @NonNull TextView tvDiscoveredServerName, @NonNull TextView tvLanHeaderStatus,
      @NonNull TextView tvLanPeersEmpty, @NonNull TextView tvLanServerLockHint,
      @NonNull TextView tvLanStreamFeed, @NonNull TextView tvOfflineOutboxMsg,
      @NonNull TextView tvRadarLegendHint, @NonNull TextView tvRadarOnlineCount,
      @NonNull TextView tvRadarOutboxCount, @NonNull TextView tvRadarSeqCount,
      @NonNull TextView tvServerEndpointInfo) {
    // Plain reference copies with no checks. The non-null promise rests entirely on bind having
    // already rejected any missing view before this constructor runs.
    this.rootView = rootView;
    this.btnClientDisconnect = btnClientDisconnect;
    this.btnClientQuickSync = btnClientQuickSync;
    this.btnLanBack = btnLanBack;
    this.btnLanBatteryExempt = btnLanBatteryExempt;
    this.btnLanEmergencyTakeover = btnLanEmergencyTakeover;
    this.btnLanInfoGuide = btnLanInfoGuide;
    this.btnLanInviteAll = btnLanInviteAll;
    this.btnLanManualIp = btnLanManualIp;
    this.btnLanScanQr = btnLanScanQr;
    this.btnLanShowQr = btnLanShowQr;
    this.btnLanSyncNow = btnLanSyncNow;
    this.btnQuickJoinDiscovered = btnQuickJoinDiscovered;
    this.btnRetryLanDiscovery = btnRetryLanDiscovery;
    this.btnRoleClient = btnRoleClient;
    this.btnRoleServer = btnRoleServer;
    this.btnRoleStandalone = btnRoleStandalone;
    this.btnTabLogs = btnTabLogs;
    this.btnTabPeers = btnTabPeers;
    this.btnToggleClientAdvanced = btnToggleClientAdvanced;
    this.cardClientControls = cardClientControls;
    this.cardClientSessionActive = cardClientSessionActive;
    this.cardDiscoveredServerBanner = cardDiscoveredServerBanner;
    this.cardLanRoleSelector = cardLanRoleSelector;
    this.cardOfflineOutboxBanner = cardOfflineOutboxBanner;
    this.cardServerControls = cardServerControls;
    this.lanRadarView = lanRadarView;
    this.panelPeersSection = panelPeersSection;
    this.rvLanPeers = rvLanPeers;
    this.tvClientConnDetails = tvClientConnDetails;
    this.tvClientOutboxStatus = tvClientOutboxStatus;
    this.tvClientSessionBadge = tvClientSessionBadge;
    this.tvClientSessionLatency = tvClientSessionLatency;
    this.tvClientSessionSub = tvClientSessionSub;
    this.tvClientSessionTitle = tvClientSessionTitle;
    this.tvDiscoveredServerIp = tvDiscoveredServerIp;
    this.tvDiscoveredServerName = tvDiscoveredServerName;
    this.tvLanHeaderStatus = tvLanHeaderStatus;
    this.tvLanPeersEmpty = tvLanPeersEmpty;
    this.tvLanServerLockHint = tvLanServerLockHint;
    this.tvLanStreamFeed = tvLanStreamFeed;
    this.tvOfflineOutboxMsg = tvOfflineOutboxMsg;
    this.tvRadarLegendHint = tvRadarLegendHint;
    this.tvRadarOnlineCount = tvRadarOnlineCount;
    this.tvRadarOutboxCount = tvRadarOutboxCount;
    this.tvRadarSeqCount = tvRadarSeqCount;
    this.tvServerEndpointInfo = tvServerEndpointInfo;
  }

  /**
   * Overrides ViewBinding.getRoot with a covariant LinearLayout return. Callers can use
   * LinearLayout methods on the root without casting, and it is the same object given to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching. With a null parent, LayoutInflater does not
   * apply the root element's layout_ attributes, so the caller supplies layout params when it
   * places the root.
   */
  @NonNull
  public static ActivityLanNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Overload for inflating relative to an existing container. The parent may be null only when
   * attachToParent is false.
   */
  @NonNull
  public static ActivityLanNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asked to attach. This is
    // needed because LayoutInflater returns the parent instead of the new view when it attaches
    // itself, and bind needs the layout's own root. Passing parent still lets the inflater build
    // matching layout params from the root element.
    View root = inflater.inflate(R.layout.activity_lan_network, parent, false);
    // Attaching is done by hand after inflation. If attachToParent is true and parent is null,
    // parent.addView throws a NullPointerException here and nothing is returned.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child id makes bind throw, so the returned binding always has every field
    // filled.
    return bind(root);
  }

  /**
   * Builds a binding from a root that was already inflated, for example one made by inflate or by
   * some other code. rootView must be a LinearLayout that contains all 46 ids, otherwise the call
   * throws instead of returning.
   */
  @NonNull
  public static ActivityLanNetworkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // The labeled block works as a forward jump. Each failed lookup breaks out of it to the throw
    // after the block, skipping the constructor call. The only normal exit is the return inside
    // it, so falling out of the block always means a view was missing.
    missingId: {
      // The lookup order matches the field and constructor order. When several ids are missing,
      // only the first one in this sequence is reported; fixing it may then show the next one on a
      // later run.
      id = R.id.btnClientDisconnect;
      // findChildViewById is generic, so the cast to MaterialButton happens at this assignment. If
      // the layout has a different view class at this id, the result is a ClassCastException
      // rather than the missing-view exception.
      MaterialButton btnClientDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnClientDisconnect == null) {
        break missingId;
      }

      id = R.id.btnClientQuickSync;
      MaterialButton btnClientQuickSync = ViewBindings.findChildViewById(rootView, id);
      if (btnClientQuickSync == null) {
        break missingId;
      }

      id = R.id.btnLanBack;
      ImageButton btnLanBack = ViewBindings.findChildViewById(rootView, id);
      if (btnLanBack == null) {
        break missingId;
      }

      id = R.id.btnLanBatteryExempt;
      MaterialButton btnLanBatteryExempt = ViewBindings.findChildViewById(rootView, id);
      if (btnLanBatteryExempt == null) {
        break missingId;
      }

      id = R.id.btnLanEmergencyTakeover;
      MaterialButton btnLanEmergencyTakeover = ViewBindings.findChildViewById(rootView, id);
      if (btnLanEmergencyTakeover == null) {
        break missingId;
      }

      id = R.id.btnLanInfoGuide;
      MaterialButton btnLanInfoGuide = ViewBindings.findChildViewById(rootView, id);
      if (btnLanInfoGuide == null) {
        break missingId;
      }

      id = R.id.btnLanInviteAll;
      MaterialButton btnLanInviteAll = ViewBindings.findChildViewById(rootView, id);
      if (btnLanInviteAll == null) {
        break missingId;
      }

      id = R.id.btnLanManualIp;
      MaterialButton btnLanManualIp = ViewBindings.findChildViewById(rootView, id);
      if (btnLanManualIp == null) {
        break missingId;
      }

      id = R.id.btnLanScanQr;
      MaterialButton btnLanScanQr = ViewBindings.findChildViewById(rootView, id);
      if (btnLanScanQr == null) {
        break missingId;
      }

      id = R.id.btnLanShowQr;
      MaterialButton btnLanShowQr = ViewBindings.findChildViewById(rootView, id);
      if (btnLanShowQr == null) {
        break missingId;
      }

      id = R.id.btnLanSyncNow;
      MaterialButton btnLanSyncNow = ViewBindings.findChildViewById(rootView, id);
      if (btnLanSyncNow == null) {
        break missingId;
      }

      id = R.id.btnQuickJoinDiscovered;
      MaterialButton btnQuickJoinDiscovered = ViewBindings.findChildViewById(rootView, id);
      if (btnQuickJoinDiscovered == null) {
        break missingId;
      }

      id = R.id.btnRetryLanDiscovery;
      MaterialButton btnRetryLanDiscovery = ViewBindings.findChildViewById(rootView, id);
      if (btnRetryLanDiscovery == null) {
        break missingId;
      }

      id = R.id.btnRoleClient;
      MaterialButton btnRoleClient = ViewBindings.findChildViewById(rootView, id);
      if (btnRoleClient == null) {
        break missingId;
      }

      id = R.id.btnRoleServer;
      MaterialButton btnRoleServer = ViewBindings.findChildViewById(rootView, id);
      if (btnRoleServer == null) {
        break missingId;
      }

      id = R.id.btnRoleStandalone;
      MaterialButton btnRoleStandalone = ViewBindings.findChildViewById(rootView, id);
      if (btnRoleStandalone == null) {
        break missingId;
      }

      id = R.id.btnTabLogs;
      MaterialButton btnTabLogs = ViewBindings.findChildViewById(rootView, id);
      if (btnTabLogs == null) {
        break missingId;
      }

      id = R.id.btnTabPeers;
      MaterialButton btnTabPeers = ViewBindings.findChildViewById(rootView, id);
      if (btnTabPeers == null) {
        break missingId;
      }

      // Looked up as a TextView, which matches the field type. Any view class that extends
      // TextView at this id would also pass.
      id = R.id.btnToggleClientAdvanced;
      TextView btnToggleClientAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleClientAdvanced == null) {
        break missingId;
      }

      id = R.id.cardClientControls;
      MaterialCardView cardClientControls = ViewBindings.findChildViewById(rootView, id);
      if (cardClientControls == null) {
        break missingId;
      }

      id = R.id.cardClientSessionActive;
      MaterialCardView cardClientSessionActive = ViewBindings.findChildViewById(rootView, id);
      if (cardClientSessionActive == null) {
        break missingId;
      }

      id = R.id.cardDiscoveredServerBanner;
      MaterialCardView cardDiscoveredServerBanner = ViewBindings.findChildViewById(rootView, id);
      if (cardDiscoveredServerBanner == null) {
        break missingId;
      }

      id = R.id.cardLanRoleSelector;
      MaterialCardView cardLanRoleSelector = ViewBindings.findChildViewById(rootView, id);
      if (cardLanRoleSelector == null) {
        break missingId;
      }

      id = R.id.cardOfflineOutboxBanner;
      MaterialCardView cardOfflineOutboxBanner = ViewBindings.findChildViewById(rootView, id);
      if (cardOfflineOutboxBanner == null) {
        break missingId;
      }

      id = R.id.cardServerControls;
      MaterialCardView cardServerControls = ViewBindings.findChildViewById(rootView, id);
      if (cardServerControls == null) {
        break missingId;
      }

      // The typed lookup is where a layout mismatch would fail for the app's own radar view. A
      // plain View at this id would throw ClassCastException here.
      id = R.id.lanRadarView;
      LanRadarView lanRadarView = ViewBindings.findChildViewById(rootView, id);
      if (lanRadarView == null) {
        break missingId;
      }

      // This nested container is itself one of the required views. Views inside it are still
      // found, because the lookups use ids and do not depend on one view being a direct child of
      // another.
      id = R.id.panelPeersSection;
      LinearLayout panelPeersSection = ViewBindings.findChildViewById(rootView, id);
      if (panelPeersSection == null) {
        break missingId;
      }

      id = R.id.rvLanPeers;
      // Stored like any other view. Scrolling state, adapter and decorations are all left to the
      // caller.
      RecyclerView rvLanPeers = ViewBindings.findChildViewById(rootView, id);
      if (rvLanPeers == null) {
        break missingId;
      }

      id = R.id.tvClientConnDetails;
      TextView tvClientConnDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvClientConnDetails == null) {
        break missingId;
      }

      id = R.id.tvClientOutboxStatus;
      TextView tvClientOutboxStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvClientOutboxStatus == null) {
        break missingId;
      }

      id = R.id.tvClientSessionBadge;
      TextView tvClientSessionBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvClientSessionBadge == null) {
        break missingId;
      }

      id = R.id.tvClientSessionLatency;
      TextView tvClientSessionLatency = ViewBindings.findChildViewById(rootView, id);
      if (tvClientSessionLatency == null) {
        break missingId;
      }

      id = R.id.tvClientSessionSub;
      TextView tvClientSessionSub = ViewBindings.findChildViewById(rootView, id);
      if (tvClientSessionSub == null) {
        break missingId;
      }

      id = R.id.tvClientSessionTitle;
      TextView tvClientSessionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClientSessionTitle == null) {
        break missingId;
      }

      id = R.id.tvDiscoveredServerIp;
      TextView tvDiscoveredServerIp = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscoveredServerIp == null) {
        break missingId;
      }

      id = R.id.tvDiscoveredServerName;
      TextView tvDiscoveredServerName = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscoveredServerName == null) {
        break missingId;
      }

      id = R.id.tvLanHeaderStatus;
      TextView tvLanHeaderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLanHeaderStatus == null) {
        break missingId;
      }

      id = R.id.tvLanPeersEmpty;
      TextView tvLanPeersEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvLanPeersEmpty == null) {
        break missingId;
      }

      id = R.id.tvLanServerLockHint;
      TextView tvLanServerLockHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLanServerLockHint == null) {
        break missingId;
      }

      id = R.id.tvLanStreamFeed;
      TextView tvLanStreamFeed = ViewBindings.findChildViewById(rootView, id);
      if (tvLanStreamFeed == null) {
        break missingId;
      }

      id = R.id.tvOfflineOutboxMsg;
      TextView tvOfflineOutboxMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineOutboxMsg == null) {
        break missingId;
      }

      id = R.id.tvRadarLegendHint;
      TextView tvRadarLegendHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRadarLegendHint == null) {
        break missingId;
      }

      id = R.id.tvRadarOnlineCount;
      TextView tvRadarOnlineCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRadarOnlineCount == null) {
        break missingId;
      }

      id = R.id.tvRadarOutboxCount;
      TextView tvRadarOutboxCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRadarOutboxCount == null) {
        break missingId;
      }

      id = R.id.tvRadarSeqCount;
      TextView tvRadarSeqCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRadarSeqCount == null) {
        break missingId;
      }

      // This is the last of the 46 lookups. Reaching the return below proves that every id was
      // found, each as its declared type.
      id = R.id.tvServerEndpointInfo;
      TextView tvServerEndpointInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvServerEndpointInfo == null) {
        break missingId;
      }

      // This cast is the only check that the root is a LinearLayout. A root of any other class
      // throws ClassCastException even if all 46 children were found.
      return new ActivityLanNetworkBinding((LinearLayout) rootView, btnClientDisconnect,
          btnClientQuickSync, btnLanBack, btnLanBatteryExempt, btnLanEmergencyTakeover,
          btnLanInfoGuide, btnLanInviteAll, btnLanManualIp, btnLanScanQr, btnLanShowQr,
          btnLanSyncNow, btnQuickJoinDiscovered, btnRetryLanDiscovery, btnRoleClient,
          btnRoleServer, btnRoleStandalone, btnTabLogs, btnTabPeers, btnToggleClientAdvanced,
          cardClientControls, cardClientSessionActive, cardDiscoveredServerBanner,
          cardLanRoleSelector, cardOfflineOutboxBanner, cardServerControls, lanRadarView,
          panelPeersSection, rvLanPeers, tvClientConnDetails, tvClientOutboxStatus,
          tvClientSessionBadge, tvClientSessionLatency, tvClientSessionSub, tvClientSessionTitle,
          tvDiscoveredServerIp, tvDiscoveredServerName, tvLanHeaderStatus, tvLanPeersEmpty,
          tvLanServerLockHint, tvLanStreamFeed, tvOfflineOutboxMsg, tvRadarLegendHint,
          tvRadarOnlineCount, tvRadarOutboxCount, tvRadarSeqCount, tvServerEndpointInfo);
    }
    // This line is reached only by a break, so id holds the id that failed. getResourceName turns
    // it into the package:type/entry form, for example com.syradex.e_shago:id/tvLanPeersEmpty if
    // that lookup were the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the non-null promise on every field. Callers either get a complete
    // binding or this exception, and never null or a partly filled object. The message ends with
    // the full resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
