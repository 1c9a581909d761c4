/*
 * Ties the views of the activity_parametres layout to typed fields, so callers reach them without
 * repeating id lookups. A caller either inflates the layout through one of the two inflate methods
 * or passes an already inflated tree to bind. Both paths end in bind, which looks up sixty views
 * by id in a fixed order and only then calls the private constructor. The result is
 * all-or-nothing: either every field is set to a non-null view, or bind throws and names the first
 * id it could not find. Once built, a binding holds fixed references and shares no state with
 * other instances.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.syradex.e_shago.R;

/**
 * Every field is final and assigned once in the constructor, so a binding stays tied to the view
 * tree it was built from. Inflating the layout again gives a new binding with new views; it does
 * not update this one.
 */
public final class ActivityParametresBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind fills it by casting the view it received,
   * so a root of another class fails in bind before this field is ever set.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The public final fields need no getters, and callers read them directly. Each is non-null once
   * the constructor runs, because bind builds no binding while any lookup returned null, so
   * callers need no null checks.
   */
  @NonNull
  public final TextView badgeAdminGestion;

  /**
   * The declared type of each field matches the local variable type in bind. findChildViewById is
   * generic, so the unchecked cast happens at that assignment, and a widget of an unrelated class
   * raises ClassCastException inside bind rather than later.
   */
  @NonNull
  public final MaterialCardView btnChangeLogo;

  @NonNull
  public final MaterialButton btnDismissOverlay;

  @NonNull
  public final LinearLayout btnGererLicence;

  @NonNull
  public final LinearLayout btnGererUsers;

  /**
   * btnHelp is typed as ImageView, so only ImageView methods and those inherited from View are
   * available on it without a cast.
   */
  @NonNull
  public final ImageView btnHelp;

  @NonNull
  public final MaterialButton btnModifier;

  @NonNull
  public final MaterialButton btnRestoreUnified;

  @NonNull
  public final MaterialButton btnRetrySyncDownload;

  @NonNull
  public final MaterialButton btnSettingsSyncUnified;

  @NonNull
  public final MaterialButton btnSyncNow;

  @NonNull
  public final MaterialButton btnSyncUnified;

  @NonNull
  public final MaterialCardView cardAbout;

  @NonNull
  public final MaterialCardView cardAboutUs;

  @NonNull
  public final LinearLayout cardConflicts;

  @NonNull
  public final MaterialCardView cardDangerZone;

  @NonNull
  public final MaterialCardView cardEntreprise;

  @NonNull
  public final MaterialCardView cardGestion;

  @NonNull
  public final MaterialCardView cardLogo;

  /**
   * ivLogo and ivLogoPlaceholder are two separate ImageView instances found by separate ids;
   * nothing in the binding links their state.
   */
  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivLogoPlaceholder;

  @NonNull
  public final ImageView ivSyncCloudStatus;

  @NonNull
  public final LinearLayout layoutAutoSyncSettingsUnified;

  @NonNull
  public final LinearLayout layoutBiometric;

  @NonNull
  public final LinearLayout layoutContactSupport;

  @NonNull
  public final LinearLayout layoutNotifications;

  @NonNull
  public final LinearLayout layoutPersonnaliserFacture;

  @NonNull
  public final LinearLayout layoutPrivacyPolicy;

  @NonNull
  public final LinearLayout layoutRateApp;

  @NonNull
  public final LinearLayout layoutReinitialiserCompte;

  @NonNull
  public final LinearLayout layoutSyncInterval;

  @NonNull
  public final LinearLayout layoutSyncStats;

  /**
   * loadingOverlay, like every field, is the exact view instance found in the tree, not a copy, so
   * changing its visibility or children changes what is on screen.
   */
  @NonNull
  public final FrameLayout loadingOverlay;

  /**
   * These two fields share the ProgressBar type, as many other field pairs share a type. The
   * compiler cannot catch two same-typed arguments swapped in the constructor call, so field,
   * parameter and argument order must stay aligned.
   */
  @NonNull
  public final ProgressBar progressBarSyncDeterminate;

  @NonNull
  public final ProgressBar progressBarSyncSpinner;

  /**
   * The five SwitchMaterial fields are plain references. The binding attaches no listeners and
   * reads no checked state, so any reaction to a toggle lives outside this class.
   */
  @NonNull
  public final SwitchMaterial switchAutoSync;

  @NonNull
  public final SwitchMaterial switchBatteryNotLow;

  @NonNull
  public final SwitchMaterial switchBidirectional;

  @NonNull
  public final SwitchMaterial switchBiometric;

  @NonNull
  public final SwitchMaterial switchWifiOnly;

  /**
   * The binding only holds this MaterialToolbar reference; it does not install the toolbar as an
   * action bar or configure it.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The text view fields continue the alphabetical order used above. bind looks them up in that
   * same order, which decides which id is reported when several views are absent.
   */
  @NonNull
  public final TextView tvBiometricNotAvailable;

  @NonNull
  public final TextView tvBiometricStatus;

  @NonNull
  public final TextView tvCodeEntreprise;

  @NonNull
  public final TextView tvConflictsCount;

  @NonNull
  public final TextView tvCopyright;

  @NonNull
  public final TextView tvEmailEntreprise;

  @NonNull
  public final TextView tvLastSync;

  @NonNull
  public final TextView tvLicenceStatus;

  @NonNull
  public final TextView tvLoadingMessage;

  @NonNull
  public final TextView tvNomEntreprise;

  @NonNull
  public final TextView tvSyncCloudHint;

  @NonNull
  public final TextView tvSyncCloudTitle;

  @NonNull
  public final TextView tvSyncDataSize;

  @NonNull
  public final TextView tvSyncError;

  @NonNull
  public final TextView tvSyncInterval;

  @NonNull
  public final TextView tvSyncPercent;

  @NonNull
  public final TextView tvSyncStatus;

  @NonNull
  public final TextView tvSyncStepSummary;

  /**
   * tvVersion is the last field and the last lookup in bind, so a tree lacking only this view
   * still runs the fifty-nine other lookups before it fails.
   */
  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so bind is the only way to build a binding and its null checks cannot be skipped. It
   * takes sixty-one views in field order and stores each unchanged, with no checks of its own; it
   * relies on bind having done them.
   */
  private ActivityParametresBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView badgeAdminGestion, @NonNull MaterialCardView btnChangeLogo,
      @NonNull MaterialButton btnDismissOverlay, @NonNull LinearLayout btnGererLicence,
      @NonNull LinearLayout btnGererUsers, @NonNull ImageView btnHelp,
      @NonNull MaterialButton btnModifier, @NonNull MaterialButton btnRestoreUnified,
      @NonNull MaterialButton btnRetrySyncDownload, @NonNull MaterialButton btnSettingsSyncUnified,
      @NonNull MaterialButton btnSyncNow, @NonNull MaterialButton btnSyncUnified,
      @NonNull MaterialCardView cardAbout, @NonNull MaterialCardView cardAboutUs,
      @NonNull LinearLayout cardConflicts, @NonNull MaterialCardView cardDangerZone,
      @NonNull MaterialCardView cardEntreprise, @NonNull MaterialCardView cardGestion,
      @NonNull MaterialCardView cardLogo, @NonNull ImageView ivLogo,
      @NonNull ImageView ivLogoPlaceholder, @NonNull ImageView ivSyncCloudStatus,
      @NonNull LinearLayout layoutAutoSyncSettingsUnified, @NonNull LinearLayout layoutBiometric,
      @NonNull LinearLayout layoutContactSupport, @NonNull LinearLayout layoutNotifications,
      @NonNull LinearLayout layoutPersonnaliserFacture, @NonNull LinearLayout layoutPrivacyPolicy,
      @NonNull LinearLayout layoutRateApp, @NonNull LinearLayout layoutReinitialiserCompte,
      @NonNull LinearLayout layoutSyncInterval, @NonNull LinearLayout layoutSyncStats,
      @NonNull FrameLayout loadingOverlay, @NonNull ProgressBar progressBarSyncDeterminate,
      @NonNull ProgressBar progressBarSyncSpinner, @NonNull SwitchMaterial switchAutoSync,
      @NonNull SwitchMaterial switchBatteryNotLow, @NonNull SwitchMaterial switchBidirectional,
      @NonNull SwitchMaterial switchBiometric, @NonNull SwitchMaterial switchWifiOnly,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvBiometricNotAvailable,
      @NonNull TextView tvBiometricStatus, @NonNull TextView tvCodeEntreprise,
      @NonNull TextView tvConflictsCount, @NonNull TextView tvCopyright,
      @NonNull TextView tvEmailEntreprise, @NonNull TextView tvLastSync,
      @NonNull TextView tvLicenceStatus, @NonNull TextView tvLoadingMessage,
      @NonNull TextView tvNomEntreprise, @NonNull TextView tvSyncCloudHint,
      @NonNull TextView tvSyncCloudTitle, @NonNull TextView tvSyncDataSize,
      @NonNull TextView tvSyncError, @NonNull TextView tvSyncInterval,
      @NonNull TextView tvSyncPercent, @NonNull TextView tvSyncStatus,
      @NonNull TextView tvSyncStepSummary, @NonNull TextView tvVersion) {
    // rootView is the same object bind received, now typed as CoordinatorLayout.
    this.rootView = rootView;
    this.badgeAdminGestion = badgeAdminGestion;
    this.btnChangeLogo = btnChangeLogo;
    this.btnDismissOverlay = btnDismissOverlay;
    this.btnGererLicence = btnGererLicence;
    this.btnGererUsers = btnGererUsers;
    this.btnHelp = btnHelp;
    this.btnModifier = btnModifier;
    this.btnRestoreUnified = btnRestoreUnified;
    this.btnRetrySyncDownload = btnRetrySyncDownload;
    this.btnSettingsSyncUnified = btnSettingsSyncUnified;
    this.btnSyncNow = btnSyncNow;
    this.btnSyncUnified = btnSyncUnified;
    this.cardAbout = cardAbout;
    this.cardAboutUs = cardAboutUs;
    this.cardConflicts = cardConflicts;
    this.cardDangerZone = cardDangerZone;
    this.cardEntreprise = cardEntreprise;
    this.cardGestion = cardGestion;
    this.cardLogo = cardLogo;
    this.ivLogo = ivLogo;
    this.ivLogoPlaceholder = ivLogoPlaceholder;
    this.ivSyncCloudStatus = ivSyncCloudStatus;
    this.layoutAutoSyncSettingsUnified = layoutAutoSyncSettingsUnified;
    this.layoutBiometric = layoutBiometric;
    this.layoutContactSupport = layoutContactSupport;
    this.layoutNotifications = layoutNotifications;
    this.layoutPersonnaliserFacture = layoutPersonnaliserFacture;
    this.layoutPrivacyPolicy = layoutPrivacyPolicy;
    this.layoutRateApp = layoutRateApp;
    this.layoutReinitialiserCompte = layoutReinitialiserCompte;
    this.layoutSyncInterval = layoutSyncInterval;
    this.layoutSyncStats = layoutSyncStats;
    this.loadingOverlay = loadingOverlay;
    this.progressBarSyncDeterminate = progressBarSyncDeterminate;
    this.progressBarSyncSpinner = progressBarSyncSpinner;
    this.switchAutoSync = switchAutoSync;
    this.switchBatteryNotLow = switchBatteryNotLow;
    this.switchBidirectional = switchBidirectional;
    this.switchBiometric = switchBiometric;
    this.switchWifiOnly = switchWifiOnly;
    this.toolbar = toolbar;
    this.tvBiometricNotAvailable = tvBiometricNotAvailable;
    this.tvBiometricStatus = tvBiometricStatus;
    this.tvCodeEntreprise = tvCodeEntreprise;
    this.tvConflictsCount = tvConflictsCount;
    this.tvCopyright = tvCopyright;
    this.tvEmailEntreprise = tvEmailEntreprise;
    this.tvLastSync = tvLastSync;
    this.tvLicenceStatus = tvLicenceStatus;
    this.tvLoadingMessage = tvLoadingMessage;
    this.tvNomEntreprise = tvNomEntreprise;
    this.tvSyncCloudHint = tvSyncCloudHint;
    this.tvSyncCloudTitle = tvSyncCloudTitle;
    this.tvSyncDataSize = tvSyncDataSize;
    this.tvSyncError = tvSyncError;
    this.tvSyncInterval = tvSyncInterval;
    this.tvSyncPercent = tvSyncPercent;
    this.tvSyncStatus = tvSyncStatus;
    this.tvSyncStepSummary = tvSyncStepSummary;
    // After this last assignment every field holds the view for its id. Nothing is wrapped, so the
    // binding and the on-screen hierarchy refer to the same objects.
    this.tvVersion = tvVersion;
  }

  /**
   * Meets ViewBinding.getRoot with a covariant CoordinatorLayout return type, so callers get the
   * concrete class without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same instance on every call; the binding never replaces its root.
    return rootView;
  }

  /**
   * Inflates without a parent. The root is attached nowhere and gets no layout params from a
   * parent, so the caller must place it in a hierarchy.
   */
  @NonNull
  public static ActivityParametresBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the parent.addView branch is never reached on
    // this path.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the attach step calls addView on
   * it directly.
   */
  @NonNull
  public static ActivityParametresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to inflate, even when the caller asked to attach. When asked to attach,
    // LayoutInflater returns the parent instead of the inflated view, and bind needs the inflated
    // root. The parent is still passed so the inflater can build layout params that suit it.
    View root = inflater.inflate(R.layout.activity_parametres, parent, false);
    if (attachToParent) {
      // Attaching after inflation adds the root as the parent's last child, the same result as
      // attaching during inflation, while root still names the inflated view.
      parent.addView(root);
    }
    // Lookups start only after the optional attach. With attachToParent true, the parent already
    // holds the root by the time any missing-view exception is thrown.
    return bind(root);
  }

  /**
   * Builds a binding from a tree inflated elsewhere. The lookups search below rootView, so the
   * root itself is never matched by id. The root must be a CoordinatorLayout for the final cast to
   * succeed.
   */
  @NonNull
  public static ActivityParametresBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labelled block lets any failed lookup skip the constructor call and reach the error path
    // with one break. The label has the same name as the string local below; Java allows this
    // because labels and variables live in separate namespaces.
    missingId: {
      // id is set before each lookup, so at any break it already holds the failing id. Leaving out
      // this assignment for a newly added view would make the error name the previous view
      // instead.
      id = R.id.badgeAdminGestion;
      TextView badgeAdminGestion = ViewBindings.findChildViewById(rootView, id);
      if (badgeAdminGestion == null) {
        break missingId;
      }

      id = R.id.btnChangeLogo;
      MaterialCardView btnChangeLogo = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeLogo == null) {
        break missingId;
      }

      id = R.id.btnDismissOverlay;
      MaterialButton btnDismissOverlay = ViewBindings.findChildViewById(rootView, id);
      if (btnDismissOverlay == null) {
        break missingId;
      }

      id = R.id.btnGererLicence;
      LinearLayout btnGererLicence = ViewBindings.findChildViewById(rootView, id);
      if (btnGererLicence == null) {
        break missingId;
      }

      id = R.id.btnGererUsers;
      LinearLayout btnGererUsers = ViewBindings.findChildViewById(rootView, id);
      if (btnGererUsers == null) {
        break missingId;
      }

      id = R.id.btnHelp;
      ImageView btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btnModifier;
      MaterialButton btnModifier = ViewBindings.findChildViewById(rootView, id);
      if (btnModifier == null) {
        break missingId;
      }

      id = R.id.btnRestoreUnified;
      MaterialButton btnRestoreUnified = ViewBindings.findChildViewById(rootView, id);
      if (btnRestoreUnified == null) {
        break missingId;
      }

      id = R.id.btnRetrySyncDownload;
      MaterialButton btnRetrySyncDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnRetrySyncDownload == null) {
        break missingId;
      }

      id = R.id.btnSettingsSyncUnified;
      MaterialButton btnSettingsSyncUnified = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingsSyncUnified == null) {
        break missingId;
      }

      id = R.id.btnSyncNow;
      MaterialButton btnSyncNow = ViewBindings.findChildViewById(rootView, id);
      if (btnSyncNow == null) {
        break missingId;
      }

      id = R.id.btnSyncUnified;
      MaterialButton btnSyncUnified = ViewBindings.findChildViewById(rootView, id);
      if (btnSyncUnified == null) {
        break missingId;
      }

      id = R.id.cardAbout;
      MaterialCardView cardAbout = ViewBindings.findChildViewById(rootView, id);
      if (cardAbout == null) {
        break missingId;
      }

      id = R.id.cardAboutUs;
      MaterialCardView cardAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (cardAboutUs == null) {
        break missingId;
      }

      // cardConflicts is looked up as a LinearLayout. The type here must agree with both the field
      // and the widget in the layout, or the assignment throws ClassCastException.
      id = R.id.cardConflicts;
      LinearLayout cardConflicts = ViewBindings.findChildViewById(rootView, id);
      if (cardConflicts == null) {
        break missingId;
      }

      id = R.id.cardDangerZone;
      MaterialCardView cardDangerZone = ViewBindings.findChildViewById(rootView, id);
      if (cardDangerZone == null) {
        break missingId;
      }

      id = R.id.cardEntreprise;
      MaterialCardView cardEntreprise = ViewBindings.findChildViewById(rootView, id);
      if (cardEntreprise == null) {
        break missingId;
      }

      id = R.id.cardGestion;
      MaterialCardView cardGestion = ViewBindings.findChildViewById(rootView, id);
      if (cardGestion == null) {
        break missingId;
      }

      id = R.id.cardLogo;
      MaterialCardView cardLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardLogo == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivLogoPlaceholder;
      ImageView ivLogoPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoPlaceholder == null) {
        break missingId;
      }

      id = R.id.ivSyncCloudStatus;
      ImageView ivSyncCloudStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSyncCloudStatus == null) {
        break missingId;
      }

      id = R.id.layoutAutoSyncSettingsUnified;
      LinearLayout layoutAutoSyncSettingsUnified = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoSyncSettingsUnified == null) {
        break missingId;
      }

      id = R.id.layoutBiometric;
      LinearLayout layoutBiometric = ViewBindings.findChildViewById(rootView, id);
      if (layoutBiometric == null) {
        break missingId;
      }

      id = R.id.layoutContactSupport;
      LinearLayout layoutContactSupport = ViewBindings.findChildViewById(rootView, id);
      if (layoutContactSupport == null) {
        break missingId;
      }

      id = R.id.layoutNotifications;
      LinearLayout layoutNotifications = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotifications == null) {
        break missingId;
      }

      id = R.id.layoutPersonnaliserFacture;
      LinearLayout layoutPersonnaliserFacture = ViewBindings.findChildViewById(rootView, id);
      if (layoutPersonnaliserFacture == null) {
        break missingId;
      }

      id = R.id.layoutPrivacyPolicy;
      LinearLayout layoutPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.layoutRateApp;
      LinearLayout layoutRateApp = ViewBindings.findChildViewById(rootView, id);
      if (layoutRateApp == null) {
        break missingId;
      }

      id = R.id.layoutReinitialiserCompte;
      LinearLayout layoutReinitialiserCompte = ViewBindings.findChildViewById(rootView, id);
      if (layoutReinitialiserCompte == null) {
        break missingId;
      }

      id = R.id.layoutSyncInterval;
      LinearLayout layoutSyncInterval = ViewBindings.findChildViewById(rootView, id);
      if (layoutSyncInterval == null) {
        break missingId;
      }

      id = R.id.layoutSyncStats;
      LinearLayout layoutSyncStats = ViewBindings.findChildViewById(rootView, id);
      if (layoutSyncStats == null) {
        break missingId;
      }

      // Lookups follow the alphabetical order of the field names, not the layout order. If both
      // loadingOverlay and tvVersion are absent, the break happens here and the message names only
      // loadingOverlay.
      id = R.id.loadingOverlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.progressBarSyncDeterminate;
      ProgressBar progressBarSyncDeterminate = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSyncDeterminate == null) {
        break missingId;
      }

      id = R.id.progressBarSyncSpinner;
      ProgressBar progressBarSyncSpinner = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSyncSpinner == null) {
        break missingId;
      }

      id = R.id.switchAutoSync;
      SwitchMaterial switchAutoSync = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoSync == null) {
        break missingId;
      }

      id = R.id.switchBatteryNotLow;
      SwitchMaterial switchBatteryNotLow = ViewBindings.findChildViewById(rootView, id);
      if (switchBatteryNotLow == null) {
        break missingId;
      }

      id = R.id.switchBidirectional;
      SwitchMaterial switchBidirectional = ViewBindings.findChildViewById(rootView, id);
      if (switchBidirectional == null) {
        break missingId;
      }

      id = R.id.switchBiometric;
      SwitchMaterial switchBiometric = ViewBindings.findChildViewById(rootView, id);
      if (switchBiometric == null) {
        break missingId;
      }

      id = R.id.switchWifiOnly;
      SwitchMaterial switchWifiOnly = ViewBindings.findChildViewById(rootView, id);
      if (switchWifiOnly == null) {
        break missingId;
      }

      // findChildViewById returns null for an id absent from the tree. That null, not an
      // exception, is what sends control to the break.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBiometricNotAvailable;
      TextView tvBiometricNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvBiometricNotAvailable == null) {
        break missingId;
      }

      id = R.id.tvBiometricStatus;
      TextView tvBiometricStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBiometricStatus == null) {
        break missingId;
      }

      id = R.id.tvCodeEntreprise;
      TextView tvCodeEntreprise = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeEntreprise == null) {
        break missingId;
      }

      id = R.id.tvConflictsCount;
      TextView tvConflictsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvConflictsCount == null) {
        break missingId;
      }

      id = R.id.tvCopyright;
      TextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      id = R.id.tvEmailEntreprise;
      TextView tvEmailEntreprise = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailEntreprise == null) {
        break missingId;
      }

      id = R.id.tvLastSync;
      TextView tvLastSync = ViewBindings.findChildViewById(rootView, id);
      if (tvLastSync == null) {
        break missingId;
      }

      id = R.id.tvLicenceStatus;
      TextView tvLicenceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenceStatus == null) {
        break missingId;
      }

      id = R.id.tvLoadingMessage;
      TextView tvLoadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingMessage == null) {
        break missingId;
      }

      id = R.id.tvNomEntreprise;
      TextView tvNomEntreprise = ViewBindings.findChildViewById(rootView, id);
      if (tvNomEntreprise == null) {
        break missingId;
      }

      id = R.id.tvSyncCloudHint;
      TextView tvSyncCloudHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncCloudHint == null) {
        break missingId;
      }

      id = R.id.tvSyncCloudTitle;
      TextView tvSyncCloudTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncCloudTitle == null) {
        break missingId;
      }

      id = R.id.tvSyncDataSize;
      TextView tvSyncDataSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncDataSize == null) {
        break missingId;
      }

      id = R.id.tvSyncError;
      TextView tvSyncError = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncError == null) {
        break missingId;
      }

      id = R.id.tvSyncInterval;
      TextView tvSyncInterval = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncInterval == null) {
        break missingId;
      }

      id = R.id.tvSyncPercent;
      TextView tvSyncPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncPercent == null) {
        break missingId;
      }

      id = R.id.tvSyncStatus;
      TextView tvSyncStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncStatus == null) {
        break missingId;
      }

      id = R.id.tvSyncStepSummary;
      TextView tvSyncStepSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncStepSummary == null) {
        break missingId;
      }

      // This is the last of the sixty checks. Passing it means every local is non-null, so the
      // constructor call below can run.
      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout runs only after all lookups succeed. A tree that contains
      // every id but whose root is another type fails here with ClassCastException, not with the
      // missing-view message.
      return new ActivityParametresBinding((CoordinatorLayout) rootView, badgeAdminGestion,
          btnChangeLogo, btnDismissOverlay, btnGererLicence, btnGererUsers, btnHelp, btnModifier,
          btnRestoreUnified, btnRetrySyncDownload, btnSettingsSyncUnified, btnSyncNow,
          btnSyncUnified, cardAbout, cardAboutUs, cardConflicts, cardDangerZone, cardEntreprise,
          cardGestion, cardLogo, ivLogo, ivLogoPlaceholder, ivSyncCloudStatus,
          layoutAutoSyncSettingsUnified, layoutBiometric, layoutContactSupport, layoutNotifications,
          layoutPersonnaliserFacture, layoutPrivacyPolicy, layoutRateApp, layoutReinitialiserCompte,
          layoutSyncInterval, layoutSyncStats, loadingOverlay, progressBarSyncDeterminate,
          progressBarSyncSpinner, switchAutoSync, switchBatteryNotLow, switchBidirectional,
          switchBiometric, switchWifiOnly, toolbar, tvBiometricNotAvailable, tvBiometricStatus,
          tvCodeEntreprise, tvConflictsCount, tvCopyright, tvEmailEntreprise, tvLastSync,
          tvLicenceStatus, tvLoadingMessage, tvNomEntreprise, tvSyncCloudHint, tvSyncCloudTitle,
          tvSyncDataSize, tvSyncError, tvSyncInterval, tvSyncPercent, tvSyncStatus,
          tvSyncStepSummary, tvVersion);
    }
    // Reached only through a break. Worked case: if every view through tvSyncDataSize is found but
    // tvSyncError is not, id equals R.id.tvSyncError, and getResourceName returns its full name in
    // package:type/entry form, ending in id/tvSyncError.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException instead of returning null, so both inflate methods fail the same
    // way and no caller ever gets a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
