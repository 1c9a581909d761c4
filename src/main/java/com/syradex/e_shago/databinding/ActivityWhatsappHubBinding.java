/*
 * Binds one inflated screen layout to typed, public fields so callers can reach its views without
 * calling findViewById themselves. A caller gets an instance either from inflate, which inflates
 * the layout and then passes its root to bind, or from bind directly when it already holds the
 * inflated root. bind looks up every expected view by its R.id constant in a fixed order. It then
 * either builds the object with all of them or stops at the first ID it cannot find and throws,
 * naming that ID. Once built, the object only holds references: it sets no listeners, text,
 * adapters, checked states or visibility on any view.
 */
package com.syradex.e_shago.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.syradex.e_shago.R;

/**
 * Immutable holder: every field is final and is set exactly once by the private constructor, so
 * the static inflate and bind methods are the only ways to get an instance. An instance keeps
 * strong references to every bound view, so a caller that keeps the binding after the screen's
 * views are gone also keeps that whole view tree reachable.
 */
public final class ActivityWhatsappHubBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot. bind casts the view it receives to LinearLayout
   * only after all child lookups succeed, so a layout whose top element is another type fails
   * there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView actvSessions;

  @NonNull
  public final BottomNavigationView bottomNav;

  /**
   * Typed as FrameLayout, so only FrameLayout and ViewGroup methods are available without a cast.
   * bind fails with ClassCastException if the layout element carrying this ID is a ViewGroup of
   * another kind, such as LinearLayout, because the two do not extend each other.
   */
  @NonNull
  public final FrameLayout boxStatusPreview;

  @NonNull
  public final MaterialButton btnAddStatusToPack;

  @NonNull
  public final MaterialButton btnAuthApi;

  /**
   * Typed ImageButton, unlike most btn-prefixed fields, which are MaterialButton. Methods specific
   * to MaterialButton are therefore not available here, and image content is set through ImageView
   * methods such as setImageResource. btnOpenSettings has the same type.
   */
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnBackFromJournal;

  /**
   * Several btn-prefixed fields are Chip rather than MaterialButton: btnCheckAck,
   * btnCreanceToggleAll, btnExportJournal, the three btnPickStatus fields, btnPurgeTtl,
   * btnResumePaused and btnStatusFontCycle. A Chip is a checkable compound button, so besides
   * click listeners these views can hold a checked state that callers may need to read or reset.
   */
  @NonNull
  public final Chip btnCheckAck;

  /**
   * Typed ImageView, not a button class. Clicks still work through setOnClickListener, which every
   * View has, but nothing in this class makes the view clickable or focusable.
   */
  @NonNull
  public final ImageView btnClearStatusMedia;

  @NonNull
  public final Chip btnCreanceToggleAll;

  @NonNull
  public final MaterialButton btnDisconnectApi;

  @NonNull
  public final MaterialButton btnEditPackA;

  @NonNull
  public final MaterialButton btnEditPackB;

  @NonNull
  public final Chip btnExportJournal;

  @NonNull
  public final MaterialButton btnLabelsAddContact;

  @NonNull
  public final MaterialButton btnLabelsBatchClassify;

  @NonNull
  public final MaterialButton btnLabelsCrud;

  @NonNull
  public final MaterialButton btnLabelsPlanBroadcast;

  @NonNull
  public final MaterialButton btnLabelsToggleAll;

  @NonNull
  public final MaterialButton btnLoadQr;

  @NonNull
  public final MaterialButton btnManageLabels;

  @NonNull
  public final MaterialButton btnModeByNum;

  @NonNull
  public final MaterialButton btnModeLocal;

  @NonNull
  public final MaterialButton btnModeQueue;

  @NonNull
  public final MaterialButton btnOpenCreanceCompose;

  @NonNull
  public final MaterialButton btnOpenJournalFromSettings;

  @NonNull
  public final MaterialButton btnOpenJournalQuick;

  @NonNull
  public final MaterialButton btnOpenSyradexPortal;

  @NonNull
  public final MaterialButton btnOpenProspCompose;

  /**
   * Second ImageButton field, alongside btnBack; the same rules about available methods apply.
   */
  @NonNull
  public final ImageButton btnOpenSettings;

  @NonNull
  public final MaterialButton btnPickStandbyTargets;

  @NonNull
  public final Chip btnPickStatusAudio;

  @NonNull
  public final Chip btnPickStatusImage;

  @NonNull
  public final Chip btnPickStatusVideo;

  /**
   * Typed TextView although its name begins with btn. The lookup in bind accepts any TextView
   * subclass, so a Button or MaterialButton in the layout would still bind here, but callers see
   * it only through TextView methods.
   */
  @NonNull
  public final TextView btnProspSelectAll;

  @NonNull
  public final MaterialButton btnPublishStatus;

  @NonNull
  public final Chip btnPurgeTtl;

  @NonNull
  public final MaterialButton btnQuickSyncCron;

  @NonNull
  public final Chip btnResumePaused;

  @NonNull
  public final MaterialButton btnSaveSettings;

  @NonNull
  public final Chip btnStatusFontCycle;

  @NonNull
  public final MaterialButton btnStatusTabContacts;

  @NonNull
  public final MaterialButton btnStatusTabCreate;

  @NonNull
  public final MaterialButton btnStatusTabList;

  @NonNull
  public final MaterialButton btnTestSend;

  /**
   * The ChipGroup fields and the chip fields are bound independently. bind checks only that each
   * ID exists somewhere below the root. It never checks that a chip such as chipCrAll actually
   * sits inside a particular group, so moving a chip between groups in the layout does not break
   * binding.
   */
  @NonNull
  public final ChipGroup cgChatLabelFilter;

  @NonNull
  public final ChipGroup cgContactStatusFilter;

  @NonNull
  public final ChipGroup cgCreanceFilter;

  @NonNull
  public final ChipGroup cgLabelsCrmFilter;

  @NonNull
  public final ChipGroup cgLabelsSource;

  /**
   * Which chip in a ChipGroup is checked is state held by the group and its chips, not by this
   * binding. ChipGroup.getCheckedChipId returns View.NO_ID, which is -1, when nothing is checked,
   * so code reading a selection has to handle that value.
   */
  @NonNull
  public final ChipGroup cgOffnetTtl;

  @NonNull
  public final ChipGroup cgProspPeriod;

  @NonNull
  public final ChipGroup cgReceiptFormat;

  /**
   * Single-selection versus multi-selection behaviour for this and the other ChipGroup fields
   * comes from layout attributes or from calls made elsewhere. This class sets neither.
   */
  @NonNull
  public final ChipGroup cgStatusDurationA;

  @NonNull
  public final ChipGroup cgStatusPackQueue;

  @NonNull
  public final ChipGroup cgStatusSchedMode;

  /**
   * For groups that allow several checked chips, ChipGroup.getCheckedChipIds returns the IDs of
   * all checked chips. It returns an empty list when none is checked, not null.
   */
  @NonNull
  public final ChipGroup cgStatusWeekDays;

  /**
   * Each Chip field is looked up by its own ID. The reference stays valid even if the chip is
   * later removed from its group, because the binding keeps its own strong reference.
   */
  @NonNull
  public final Chip chipCrAll;

  @NonNull
  public final Chip chipCrNoPhone;

  @NonNull
  public final Chip chipCrOverdue;

  @NonNull
  public final Chip chipCrWaOk;

  @NonNull
  public final Chip chipCtStAll;

  @NonNull
  public final Chip chipCtStSeen;

  @NonNull
  public final Chip chipCtStUnread;

  /**
   * Seven separate fields, chipDay1 to chipDay7, rather than an array. Code that loops over them
   * has to list all seven itself, and adding an eighth chip to the layout adds nothing here unless
   * it gets a matching field and lookup.
   */
  @NonNull
  public final Chip chipDay1;

  @NonNull
  public final Chip chipDay2;

  @NonNull
  public final Chip chipDay3;

  @NonNull
  public final Chip chipDay4;

  @NonNull
  public final Chip chipDay5;

  @NonNull
  public final Chip chipDay6;

  @NonNull
  public final Chip chipDay7;

  /**
   * Fields and lookups follow the text order of the names, so chipDur12h and chipDur24h come
   * before chipDur2h, chipDur4h and chipDur8h. The chipTtl fields have the same pattern, with
   * chipTtl6 fourth. Order has no effect on the result, only on which missing ID bind reports
   * first.
   */
  @NonNull
  public final Chip chipDur12h;

  @NonNull
  public final Chip chipDur24h;

  @NonNull
  public final Chip chipDur2h;

  @NonNull
  public final Chip chipDur4h;

  @NonNull
  public final Chip chipDur8h;

  @NonNull
  public final Chip chipFmtCombo;

  @NonNull
  public final Chip chipFmtPdf;

  @NonNull
  public final Chip chipFmtText;

  @NonNull
  public final Chip chipProsp30;

  @NonNull
  public final Chip chipProsp90;

  @NonNull
  public final Chip chipProspAll;

  @NonNull
  public final Chip chipSrcAll;

  @NonNull
  public final Chip chipSrcCrm;

  @NonNull
  public final Chip chipSrcWa;

  /**
   * Chip, like the other chip fields. Its checked state can be changed by the user through its
   * ChipGroup or directly through setChecked, and either path fires any listener a caller has
   * attached.
   */
  @NonNull
  public final Chip chipStModeNow;

  @NonNull
  public final Chip chipStModePlan;

  @NonNull
  public final Chip chipStModeStandby;

  @NonNull
  public final Chip chipTtl12;

  @NonNull
  public final Chip chipTtl24;

  @NonNull
  public final Chip chipTtl48;

  @NonNull
  public final Chip chipTtl6;

  @NonNull
  public final Chip chipTtl72;

  /**
   * Typed SwitchMaterial despite the chk prefix. SwitchMaterial is a compound button, so
   * isChecked, setChecked and setOnCheckedChangeListener work as they do on a checkbox. setChecked
   * called from code also fires the checked-change listener.
   */
  @NonNull
  public final SwitchMaterial chkAutoSend;

  @NonNull
  public final SwitchMaterial chkDocsAdmin;

  @NonNull
  public final SwitchMaterial chkReplaceImmediately;

  @NonNull
  public final SwitchMaterial chkStatusRotateB;

  @NonNull
  public final SwitchMaterial chkStatusWeeklyMode;

  @NonNull
  public final SwitchMaterial chkWaPushEnabled;

  /**
   * Plain View, the most general type. Only View methods such as setBackgroundColor or
   * setOnClickListener are available without a cast, and the lookup in bind can fail only if the
   * ID is absent, never because of type.
   */
  @NonNull
  public final View colBlue;

  @NonNull
  public final View colGreen;

  @NonNull
  public final View colPurple;

  @NonNull
  public final View colRed;

  @NonNull
  public final View colTeal;

  /**
   * The empty-prefixed fields mix types: emptyCreances and emptyProsp are TextView, while
   * emptyChats, emptyContactStatuses, emptyJournal, emptyLabelsContacts and emptyStatuses are
   * LinearLayout. Calling setText directly works only on the two TextView fields.
   */
  @NonNull
  public final LinearLayout emptyChats;

  @NonNull
  public final LinearLayout emptyContactStatuses;

  @NonNull
  public final TextView emptyCreances;

  @NonNull
  public final LinearLayout emptyJournal;

  @NonNull
  public final LinearLayout emptyLabelsContacts;

  @NonNull
  public final TextView emptyProsp;

  @NonNull
  public final LinearLayout emptyStatuses;

  /**
   * TextInputEditText. The binding stores no text, so each getText call reads whatever the field
   * holds at that moment, including edits the user is still making.
   */
  @NonNull
  public final TextInputEditText etApiKey;

  @NonNull
  public final TextInputEditText etChatSearch;

  @NonNull
  public final TextInputEditText etCreanceSearch;

  @NonNull
  public final TextInputEditText etCustomFooter;

  @NonNull
  public final TextInputEditText etGatewayPhone;

  @NonNull
  public final TextInputEditText etJournalSearch;

  @NonNull
  public final TextInputEditText etLabelsSearch;

  @NonNull
  public final TextInputEditText etProspSearch;

  @NonNull
  public final TextInputEditText etStatusContactSearch;

  @NonNull
  public final TextInputEditText etStatusText;

  @NonNull
  public final ImageView ivStatusMediaPreview;

  /**
   * LinearLayout container. Changing its visibility affects every child inside it, including any
   * separately bound views nested in it, because their own fields still refer to the same view
   * objects.
   */
  @NonNull
  public final LinearLayout layoutPackSwitchBar;

  @NonNull
  public final LinearLayout layoutStatusContacts;

  @NonNull
  public final LinearLayout layoutStatusCreate;

  @NonNull
  public final LinearLayout layoutStatusDateRow;

  @NonNull
  public final LinearLayout layoutStatusExactDate;

  /**
   * FrameLayout, while the neighbouring layoutStatus fields are LinearLayout. Code that switches
   * among these panels can treat them only as ViewGroup or View unless it casts each one to its
   * own type.
   */
  @NonNull
  public final FrameLayout layoutStatusList;

  @NonNull
  public final LinearLayout layoutStatusStandbyOptions;

  @NonNull
  public final LinearLayout layoutStatusWeeklyDays;

  /**
   * The only progress indicator bound here. Its visibility and progress are view state, so every
   * part of the screen that shows or hides it acts on the same object.
   */
  @NonNull
  public final LinearProgressIndicator progressGlobal;

  /**
   * This and the other rv-prefixed fields are RecyclerView. This class sets no adapter or layout
   * manager on any of them, and a RecyclerView with neither lays out no items and shows nothing.
   */
  @NonNull
  public final RecyclerView rvChats;

  @NonNull
  public final RecyclerView rvContactStatuses;

  @NonNull
  public final RecyclerView rvCreances;

  @NonNull
  public final RecyclerView rvJournal;

  @NonNull
  public final RecyclerView rvLabelsContacts;

  @NonNull
  public final RecyclerView rvProspContacts;

  @NonNull
  public final RecyclerView rvStatuses;

  /**
   * HorizontalScrollView. Such a view accepts only one direct child, so content added from code
   * must go inside that child rather than into this view.
   */
  @NonNull
  public final HorizontalScrollView scrollStatusPackChips;

  @NonNull
  public final TextView tvAccountModeBanner;

  @NonNull
  public final TextView tvAdminLockHint;

  @NonNull
  public final TextView tvCreanceSummary;

  @NonNull
  public final TextView tvEmptyChatsMsg;

  @NonNull
  public final TextView tvEmptyLabelsMsg;

  @NonNull
  public final TextView tvHeaderConnStatus;

  /**
   * TextView.setText(int) treats its argument as a string resource ID. A count must therefore be
   * turned into text before display: setText(3) looks up resource 3 and throws
   * Resources.NotFoundException, while setText(String.valueOf(3)) shows "3". The same applies to
   * every tv-prefixed field.
   */
  @NonNull
  public final TextView tvKpiJournalFailed;

  @NonNull
  public final TextView tvKpiJournalQueue;

  @NonNull
  public final TextView tvKpiJournalSent;

  @NonNull
  public final TextView tvKpiLabeledContacts;

  @NonNull
  public final TextView tvKpiLabelsCount;

  @NonNull
  public final TextView tvKpiUnlabeledContacts;

  @NonNull
  public final TextView tvSettingsHeroSub;

  @NonNull
  public final TextView tvSettingsHeroTitle;

  @NonNull
  public final TextView tvStatusMediaCaption;

  @NonNull
  public final TextView tvStatusPackInfo;

  @NonNull
  public final TextView tvStatusPreview;

  @NonNull
  public final TextView tvStatusPreviewOwner;

  @NonNull
  public final TextView tvStatusSchedAt;

  @NonNull
  public final TextView tvStatusWeeklyTime;

  /**
   * ViewFlipper shows one child at a time. The index of the shown child is state inside the
   * flipper, and this binding neither reads nor sets it.
   */
  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Private, so instances come only from bind, which passes non-null views in exactly this
   * parameter order. Many parameters share a type, with dozens of Chip and MaterialButton values,
   * so swapping two arguments in the call would still compile and would store the wrong view in
   * both fields without any error.
   */
  private ActivityWhatsappHubBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView actvSessions, @NonNull BottomNavigationView bottomNav,
      @NonNull FrameLayout boxStatusPreview, @NonNull MaterialButton btnAddStatusToPack,
      @NonNull MaterialButton btnAuthApi, @NonNull ImageButton btnBack,
      @NonNull MaterialButton btnBackFromJournal, @NonNull Chip btnCheckAck,
      @NonNull ImageView btnClearStatusMedia, @NonNull Chip btnCreanceToggleAll,
      @NonNull MaterialButton btnDisconnectApi, @NonNull MaterialButton btnEditPackA,
      @NonNull MaterialButton btnEditPackB, @NonNull Chip btnExportJournal,
      @NonNull MaterialButton btnLabelsAddContact, @NonNull MaterialButton btnLabelsBatchClassify,
      @NonNull MaterialButton btnLabelsCrud, @NonNull MaterialButton btnLabelsPlanBroadcast,
      @NonNull MaterialButton btnLabelsToggleAll, @NonNull MaterialButton btnLoadQr,
      @NonNull MaterialButton btnManageLabels, @NonNull MaterialButton btnModeByNum,
      @NonNull MaterialButton btnModeLocal, @NonNull MaterialButton btnModeQueue,
      @NonNull MaterialButton btnOpenCreanceCompose,
      @NonNull MaterialButton btnOpenJournalFromSettings,
      @NonNull MaterialButton btnOpenJournalQuick, @NonNull MaterialButton btnOpenSyradexPortal,
      @NonNull MaterialButton btnOpenProspCompose, @NonNull ImageButton btnOpenSettings,
      @NonNull MaterialButton btnPickStandbyTargets, @NonNull Chip btnPickStatusAudio,
      @NonNull Chip btnPickStatusImage, @NonNull Chip btnPickStatusVideo,
      @NonNull TextView btnProspSelectAll, @NonNull MaterialButton btnPublishStatus,
      @NonNull Chip btnPurgeTtl, @NonNull MaterialButton btnQuickSyncCron,
      @NonNull Chip btnResumePaused, @NonNull MaterialButton btnSaveSettings,
      @NonNull Chip btnStatusFontCycle, @NonNull MaterialButton btnStatusTabContacts,
      @NonNull MaterialButton btnStatusTabCreate, @NonNull MaterialButton btnStatusTabList,
      @NonNull MaterialButton btnTestSend, @NonNull ChipGroup cgChatLabelFilter,
      @NonNull ChipGroup cgContactStatusFilter, @NonNull ChipGroup cgCreanceFilter,
      @NonNull ChipGroup cgLabelsCrmFilter, @NonNull ChipGroup cgLabelsSource,
      @NonNull ChipGroup cgOffnetTtl, @NonNull ChipGroup cgProspPeriod,
      @NonNull ChipGroup cgReceiptFormat, @NonNull ChipGroup cgStatusDurationA,
      @NonNull ChipGroup cgStatusPackQueue, @NonNull ChipGroup cgStatusSchedMode,
      @NonNull ChipGroup cgStatusWeekDays, @NonNull Chip chipCrAll, @NonNull Chip chipCrNoPhone,
      @NonNull Chip chipCrOverdue, @NonNull Chip chipCrWaOk, @NonNull Chip chipCtStAll,
      @NonNull Chip chipCtStSeen, @NonNull Chip chipCtStUnread, @NonNull Chip chipDay1,
      @NonNull Chip chipDay2, @NonNull Chip chipDay3, @NonNull Chip chipDay4, @NonNull Chip chipDay5,
      @NonNull Chip chipDay6, @NonNull Chip chipDay7, @NonNull Chip chipDur12h,
      @NonNull Chip chipDur24h, @NonNull Chip chipDur2h, @NonNull Chip chipDur4h,
      @NonNull Chip chipDur8h, @NonNull Chip chipFmtCombo, @NonNull Chip chipFmtPdf,
      @NonNull Chip chipFmtText, @NonNull Chip chipProsp30, @NonNull Chip chipProsp90,
      @NonNull Chip chipProspAll, @NonNull Chip chipSrcAll, @NonNull Chip chipSrcCrm,
      @NonNull Chip chipSrcWa, @NonNull Chip chipStModeNow, @NonNull Chip chipStModePlan,
      @NonNull Chip chipStModeStandby, @NonNull Chip chipTtl12, @NonNull Chip chipTtl24,
      @NonNull Chip chipTtl48, @NonNull Chip chipTtl6, @NonNull Chip chipTtl72,
      @NonNull SwitchMaterial chkAutoSend, @NonNull SwitchMaterial chkDocsAdmin,
      @NonNull SwitchMaterial chkReplaceImmediately, @NonNull SwitchMaterial chkStatusRotateB,
      @NonNull SwitchMaterial chkStatusWeeklyMode, @NonNull SwitchMaterial chkWaPushEnabled,
      @NonNull View colBlue, @NonNull View colGreen, @NonNull View colPurple, @NonNull View colRed,
      @NonNull View colTeal, @NonNull LinearLayout emptyChats,
      @NonNull LinearLayout emptyContactStatuses, @NonNull TextView emptyCreances,
      @NonNull LinearLayout emptyJournal, @NonNull LinearLayout emptyLabelsContacts,
      @NonNull TextView emptyProsp, @NonNull LinearLayout emptyStatuses,
      @NonNull TextInputEditText etApiKey, @NonNull TextInputEditText etChatSearch,
      @NonNull TextInputEditText etCreanceSearch, @NonNull TextInputEditText etCustomFooter,
      @NonNull TextInputEditText etGatewayPhone, @NonNull TextInputEditText etJournalSearch,
      @NonNull TextInputEditText etLabelsSearch, @NonNull TextInputEditText etProspSearch,
      @NonNull TextInputEditText etStatusContactSearch, @NonNull TextInputEditText etStatusText,
      @NonNull ImageView ivStatusMediaPreview, @NonNull LinearLayout layoutPackSwitchBar,
      @NonNull LinearLayout layoutStatusContacts, @NonNull LinearLayout layoutStatusCreate,
      @NonNull LinearLayout layoutStatusDateRow, @NonNull LinearLayout layoutStatusExactDate,
      @NonNull FrameLayout layoutStatusList, @NonNull LinearLayout layoutStatusStandbyOptions,
      @NonNull LinearLayout layoutStatusWeeklyDays,
      @NonNull LinearProgressIndicator progressGlobal, @NonNull RecyclerView rvChats,
      @NonNull RecyclerView rvContactStatuses, @NonNull RecyclerView rvCreances,
      @NonNull RecyclerView rvJournal, @NonNull RecyclerView rvLabelsContacts,
      @NonNull RecyclerView rvProspContacts, @NonNull RecyclerView rvStatuses,
      @NonNull HorizontalScrollView scrollStatusPackChips, @NonNull TextView tvAccountModeBanner,
      @NonNull TextView tvAdminLockHint, @NonNull TextView tvCreanceSummary,
      @NonNull TextView tvEmptyChatsMsg, @NonNull TextView tvEmptyLabelsMsg,
      @NonNull TextView tvHeaderConnStatus, @NonNull TextView tvKpiJournalFailed,
      @NonNull TextView tvKpiJournalQueue, @NonNull TextView tvKpiJournalSent,
      @NonNull TextView tvKpiLabeledContacts, @NonNull TextView tvKpiLabelsCount,
      @NonNull TextView tvKpiUnlabeledContacts, @NonNull TextView tvSettingsHeroSub,
      @NonNull TextView tvSettingsHeroTitle, @NonNull TextView tvStatusMediaCaption,
      @NonNull TextView tvStatusPackInfo, @NonNull TextView tvStatusPreview,
      @NonNull TextView tvStatusPreviewOwner, @NonNull TextView tvStatusSchedAt,
      @NonNull TextView tvStatusWeeklyTime, @NonNull ViewFlipper viewFlipper) {
    // Each argument is stored in the field of the same name, one to one. Nothing is copied,
    // wrapped or checked here, so the views in the fields are the same objects that live in the
    // inflated tree.
    this.rootView = rootView;
    this.actvSessions = actvSessions;
    this.bottomNav = bottomNav;
    this.boxStatusPreview = boxStatusPreview;
    this.btnAddStatusToPack = btnAddStatusToPack;
    this.btnAuthApi = btnAuthApi;
    this.btnBack = btnBack;
    this.btnBackFromJournal = btnBackFromJournal;
    this.btnCheckAck = btnCheckAck;
    this.btnClearStatusMedia = btnClearStatusMedia;
    this.btnCreanceToggleAll = btnCreanceToggleAll;
    this.btnDisconnectApi = btnDisconnectApi;
    this.btnEditPackA = btnEditPackA;
    this.btnEditPackB = btnEditPackB;
    this.btnExportJournal = btnExportJournal;
    this.btnLabelsAddContact = btnLabelsAddContact;
    this.btnLabelsBatchClassify = btnLabelsBatchClassify;
    this.btnLabelsCrud = btnLabelsCrud;
    this.btnLabelsPlanBroadcast = btnLabelsPlanBroadcast;
    this.btnLabelsToggleAll = btnLabelsToggleAll;
    this.btnLoadQr = btnLoadQr;
    this.btnManageLabels = btnManageLabels;
    this.btnModeByNum = btnModeByNum;
    this.btnModeLocal = btnModeLocal;
    this.btnModeQueue = btnModeQueue;
    this.btnOpenCreanceCompose = btnOpenCreanceCompose;
    this.btnOpenJournalFromSettings = btnOpenJournalFromSettings;
    this.btnOpenJournalQuick = btnOpenJournalQuick;
    this.btnOpenSyradexPortal = btnOpenSyradexPortal;
    this.btnOpenProspCompose = btnOpenProspCompose;
    this.btnOpenSettings = btnOpenSettings;
    this.btnPickStandbyTargets = btnPickStandbyTargets;
    this.btnPickStatusAudio = btnPickStatusAudio;
    this.btnPickStatusImage = btnPickStatusImage;
    this.btnPickStatusVideo = btnPickStatusVideo;
    this.btnProspSelectAll = btnProspSelectAll;
    this.btnPublishStatus = btnPublishStatus;
    this.btnPurgeTtl = btnPurgeTtl;
    this.btnQuickSyncCron = btnQuickSyncCron;
    this.btnResumePaused = btnResumePaused;
    this.btnSaveSettings = btnSaveSettings;
    this.btnStatusFontCycle = btnStatusFontCycle;
    this.btnStatusTabContacts = btnStatusTabContacts;
    this.btnStatusTabCreate = btnStatusTabCreate;
    this.btnStatusTabList = btnStatusTabList;
    this.btnTestSend = btnTestSend;
    this.cgChatLabelFilter = cgChatLabelFilter;
    this.cgContactStatusFilter = cgContactStatusFilter;
    this.cgCreanceFilter = cgCreanceFilter;
    this.cgLabelsCrmFilter = cgLabelsCrmFilter;
    this.cgLabelsSource = cgLabelsSource;
    this.cgOffnetTtl = cgOffnetTtl;
    this.cgProspPeriod = cgProspPeriod;
    this.cgReceiptFormat = cgReceiptFormat;
    this.cgStatusDurationA = cgStatusDurationA;
    this.cgStatusPackQueue = cgStatusPackQueue;
    this.cgStatusSchedMode = cgStatusSchedMode;
    this.cgStatusWeekDays = cgStatusWeekDays;
    this.chipCrAll = chipCrAll;
    this.chipCrNoPhone = chipCrNoPhone;
    this.chipCrOverdue = chipCrOverdue;
    this.chipCrWaOk = chipCrWaOk;
    this.chipCtStAll = chipCtStAll;
    this.chipCtStSeen = chipCtStSeen;
    this.chipCtStUnread = chipCtStUnread;
    this.chipDay1 = chipDay1;
    this.chipDay2 = chipDay2;
    this.chipDay3 = chipDay3;
    this.chipDay4 = chipDay4;
    this.chipDay5 = chipDay5;
    this.chipDay6 = chipDay6;
    this.chipDay7 = chipDay7;
    this.chipDur12h = chipDur12h;
    this.chipDur24h = chipDur24h;
    this.chipDur2h = chipDur2h;
    this.chipDur4h = chipDur4h;
    this.chipDur8h = chipDur8h;
    this.chipFmtCombo = chipFmtCombo;
    this.chipFmtPdf = chipFmtPdf;
    this.chipFmtText = chipFmtText;
    this.chipProsp30 = chipProsp30;
    this.chipProsp90 = chipProsp90;
    this.chipProspAll = chipProspAll;
    this.chipSrcAll = chipSrcAll;
    this.chipSrcCrm = chipSrcCrm;
    this.chipSrcWa = chipSrcWa;
    this.chipStModeNow = chipStModeNow;
    this.chipStModePlan = chipStModePlan;
    this.chipStModeStandby = chipStModeStandby;
    this.chipTtl12 = chipTtl12;
    this.chipTtl24 = chipTtl24;
    this.chipTtl48 = chipTtl48;
    this.chipTtl6 = chipTtl6;
    this.chipTtl72 = chipTtl72;
    this.chkAutoSend = chkAutoSend;
    this.chkDocsAdmin = chkDocsAdmin;
    this.chkReplaceImmediately = chkReplaceImmediately;
    this.chkStatusRotateB = chkStatusRotateB;
    this.chkStatusWeeklyMode = chkStatusWeeklyMode;
    this.chkWaPushEnabled = chkWaPushEnabled;
    this.colBlue = colBlue;
    this.colGreen = colGreen;
    this.colPurple = colPurple;
    this.colRed = colRed;
    this.colTeal = colTeal;
    this.emptyChats = emptyChats;
    this.emptyContactStatuses = emptyContactStatuses;
    this.emptyCreances = emptyCreances;
    this.emptyJournal = emptyJournal;
    this.emptyLabelsContacts = emptyLabelsContacts;
    this.emptyProsp = emptyProsp;
    this.emptyStatuses = emptyStatuses;
    this.etApiKey = etApiKey;
    this.etChatSearch = etChatSearch;
    this.etCreanceSearch = etCreanceSearch;
    this.etCustomFooter = etCustomFooter;
    this.etGatewayPhone = etGatewayPhone;
    this.etJournalSearch = etJournalSearch;
    this.etLabelsSearch = etLabelsSearch;
    this.etProspSearch = etProspSearch;
    this.etStatusContactSearch = etStatusContactSearch;
    this.etStatusText = etStatusText;
    this.ivStatusMediaPreview = ivStatusMediaPreview;
    this.layoutPackSwitchBar = layoutPackSwitchBar;
    this.layoutStatusContacts = layoutStatusContacts;
    this.layoutStatusCreate = layoutStatusCreate;
    this.layoutStatusDateRow = layoutStatusDateRow;
    this.layoutStatusExactDate = layoutStatusExactDate;
    this.layoutStatusList = layoutStatusList;
    this.layoutStatusStandbyOptions = layoutStatusStandbyOptions;
    this.layoutStatusWeeklyDays = layoutStatusWeeklyDays;
    this.progressGlobal = progressGlobal;
    this.rvChats = rvChats;
    this.rvContactStatuses = rvContactStatuses;
    this.rvCreances = rvCreances;
    this.rvJournal = rvJournal;
    this.rvLabelsContacts = rvLabelsContacts;
    this.rvProspContacts = rvProspContacts;
    this.rvStatuses = rvStatuses;
    this.scrollStatusPackChips = scrollStatusPackChips;
    this.tvAccountModeBanner = tvAccountModeBanner;
    this.tvAdminLockHint = tvAdminLockHint;
    this.tvCreanceSummary = tvCreanceSummary;
    this.tvEmptyChatsMsg = tvEmptyChatsMsg;
    this.tvEmptyLabelsMsg = tvEmptyLabelsMsg;
    this.tvHeaderConnStatus = tvHeaderConnStatus;
    this.tvKpiJournalFailed = tvKpiJournalFailed;
    this.tvKpiJournalQueue = tvKpiJournalQueue;
    this.tvKpiJournalSent = tvKpiJournalSent;
    this.tvKpiLabeledContacts = tvKpiLabeledContacts;
    this.tvKpiLabelsCount = tvKpiLabelsCount;
    this.tvKpiUnlabeledContacts = tvKpiUnlabeledContacts;
    this.tvSettingsHeroSub = tvSettingsHeroSub;
    this.tvSettingsHeroTitle = tvSettingsHeroTitle;
    this.tvStatusMediaCaption = tvStatusMediaCaption;
    this.tvStatusPackInfo = tvStatusPackInfo;
    this.tvStatusPreview = tvStatusPreview;
    this.tvStatusPreviewOwner = tvStatusPreviewOwner;
    this.tvStatusSchedAt = tvStatusSchedAt;
    this.tvStatusWeeklyTime = tvStatusWeeklyTime;
    this.viewFlipper = viewFlipper;
  }

  /**
   * Meets ViewBinding.getRoot with a narrower return type. It returns the very object bind
   * received, typed as LinearLayout, so a caller can pass it to setContentView or addView without
   * a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent. The inflated root gets no layout params from any parent and is attached
   * nowhere, so the caller must put getRoot into a window or hierarchy itself.
   */
  @NonNull
  public static ActivityWhatsappHubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates detached and attaches afterwards. LayoutInflater.inflate with attachToRoot set
   * to true returns the parent instead of the inflated root. bind would then search and cast the
   * parent, so the result of inflate must be the layout's own top view.
   */
  @NonNull
  public static ActivityWhatsappHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attaching is off, so the inflater can build layout params
    // of the parent's type from the root element's layout_ attributes. When parent is null, those
    // root attributes are ignored.
    View root = inflater.inflate(R.layout.activity_whatsapp_hub, parent, false);
    // attachToParent set to true needs a non-null parent; with a null parent the addView call
    // below throws NullPointerException before bind runs.
    if (attachToParent) {
      // addView appends the root after the existing children, so a parent with 2 children gets it
      // at index 2. This happens before bind, so if bind then throws, the root remains attached to
      // the parent.
      parent.addView(root);
    }
    // Both inflate forms end here, so they share the same lookups, the same missing-ID error and
    // the same root cast as callers that use bind directly.
    return bind(root);
  }

  /**
   * rootView must be the top view of this layout's tree. Each ID is searched below it, and the
   * root itself is cast to LinearLayout only after the last lookup succeeds, so a missing ID is
   * reported before a wrong root type.
   */
  @NonNull
  public static ActivityWhatsappHubBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its value survives the break. It is reassigned just
    // before each lookup, so when a lookup fails it holds exactly the ID that was not found, and
    // the error message is built from it.
    int id;
    // Labeled block used as a single failure exit. Any null lookup runs break missingId and jumps
    // past the block, while full success returns from inside it, so the code after the block runs
    // only when some view is missing.
    missingId: {
      id = R.id.actvSessions;
      // findChildViewById returns null when no view below rootView carries the ID. Assigning the
      // result to a typed local inserts a cast, so a view that has the ID but an incompatible
      // class fails with ClassCastException instead of the missing-ID error.
      AutoCompleteTextView actvSessions = ViewBindings.findChildViewById(rootView, id);
      if (actvSessions == null) {
        break missingId;
      }

      id = R.id.bottomNav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.boxStatusPreview;
      FrameLayout boxStatusPreview = ViewBindings.findChildViewById(rootView, id);
      if (boxStatusPreview == null) {
        break missingId;
      }

      id = R.id.btnAddStatusToPack;
      MaterialButton btnAddStatusToPack = ViewBindings.findChildViewById(rootView, id);
      if (btnAddStatusToPack == null) {
        break missingId;
      }

      id = R.id.btnAuthApi;
      MaterialButton btnAuthApi = ViewBindings.findChildViewById(rootView, id);
      if (btnAuthApi == null) {
        break missingId;
      }

      // The type check here is against ImageButton. If the layout element with this ID were a
      // MaterialButton, which does not extend ImageButton, the cast would fail even though the ID
      // exists.
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBackFromJournal;
      MaterialButton btnBackFromJournal = ViewBindings.findChildViewById(rootView, id);
      if (btnBackFromJournal == null) {
        break missingId;
      }

      id = R.id.btnCheckAck;
      // Looked up as Chip. Only a Chip or a subclass passes; a plain MaterialButton or TextView
      // with this ID would fail the cast.
      Chip btnCheckAck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckAck == null) {
        break missingId;
      }

      id = R.id.btnClearStatusMedia;
      ImageView btnClearStatusMedia = ViewBindings.findChildViewById(rootView, id);
      if (btnClearStatusMedia == null) {
        break missingId;
      }

      id = R.id.btnCreanceToggleAll;
      Chip btnCreanceToggleAll = ViewBindings.findChildViewById(rootView, id);
      if (btnCreanceToggleAll == null) {
        break missingId;
      }

      id = R.id.btnDisconnectApi;
      MaterialButton btnDisconnectApi = ViewBindings.findChildViewById(rootView, id);
      if (btnDisconnectApi == null) {
        break missingId;
      }

      id = R.id.btnEditPackA;
      MaterialButton btnEditPackA = ViewBindings.findChildViewById(rootView, id);
      if (btnEditPackA == null) {
        break missingId;
      }

      id = R.id.btnEditPackB;
      MaterialButton btnEditPackB = ViewBindings.findChildViewById(rootView, id);
      if (btnEditPackB == null) {
        break missingId;
      }

      id = R.id.btnExportJournal;
      Chip btnExportJournal = ViewBindings.findChildViewById(rootView, id);
      if (btnExportJournal == null) {
        break missingId;
      }

      id = R.id.btnLabelsAddContact;
      MaterialButton btnLabelsAddContact = ViewBindings.findChildViewById(rootView, id);
      if (btnLabelsAddContact == null) {
        break missingId;
      }

      id = R.id.btnLabelsBatchClassify;
      MaterialButton btnLabelsBatchClassify = ViewBindings.findChildViewById(rootView, id);
      if (btnLabelsBatchClassify == null) {
        break missingId;
      }

      id = R.id.btnLabelsCrud;
      MaterialButton btnLabelsCrud = ViewBindings.findChildViewById(rootView, id);
      if (btnLabelsCrud == null) {
        break missingId;
      }

      id = R.id.btnLabelsPlanBroadcast;
      MaterialButton btnLabelsPlanBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (btnLabelsPlanBroadcast == null) {
        break missingId;
      }

      id = R.id.btnLabelsToggleAll;
      MaterialButton btnLabelsToggleAll = ViewBindings.findChildViewById(rootView, id);
      if (btnLabelsToggleAll == null) {
        break missingId;
      }

      id = R.id.btnLoadQr;
      MaterialButton btnLoadQr = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadQr == null) {
        break missingId;
      }

      id = R.id.btnManageLabels;
      MaterialButton btnManageLabels = ViewBindings.findChildViewById(rootView, id);
      if (btnManageLabels == null) {
        break missingId;
      }

      id = R.id.btnModeByNum;
      MaterialButton btnModeByNum = ViewBindings.findChildViewById(rootView, id);
      if (btnModeByNum == null) {
        break missingId;
      }

      id = R.id.btnModeLocal;
      MaterialButton btnModeLocal = ViewBindings.findChildViewById(rootView, id);
      if (btnModeLocal == null) {
        break missingId;
      }

      id = R.id.btnModeQueue;
      MaterialButton btnModeQueue = ViewBindings.findChildViewById(rootView, id);
      if (btnModeQueue == null) {
        break missingId;
      }

      id = R.id.btnOpenCreanceCompose;
      MaterialButton btnOpenCreanceCompose = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenCreanceCompose == null) {
        break missingId;
      }

      id = R.id.btnOpenJournalFromSettings;
      MaterialButton btnOpenJournalFromSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenJournalFromSettings == null) {
        break missingId;
      }

      id = R.id.btnOpenJournalQuick;
      MaterialButton btnOpenJournalQuick = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenJournalQuick == null) {
        break missingId;
      }

      id = R.id.btnOpenSyradexPortal;
      MaterialButton btnOpenSyradexPortal = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenSyradexPortal == null) {
        break missingId;
      }

      id = R.id.btnOpenProspCompose;
      MaterialButton btnOpenProspCompose = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenProspCompose == null) {
        break missingId;
      }

      id = R.id.btnOpenSettings;
      ImageButton btnOpenSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenSettings == null) {
        break missingId;
      }

      id = R.id.btnPickStandbyTargets;
      MaterialButton btnPickStandbyTargets = ViewBindings.findChildViewById(rootView, id);
      if (btnPickStandbyTargets == null) {
        break missingId;
      }

      id = R.id.btnPickStatusAudio;
      Chip btnPickStatusAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnPickStatusAudio == null) {
        break missingId;
      }

      id = R.id.btnPickStatusImage;
      Chip btnPickStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (btnPickStatusImage == null) {
        break missingId;
      }

      id = R.id.btnPickStatusVideo;
      Chip btnPickStatusVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnPickStatusVideo == null) {
        break missingId;
      }

      // Looked up as TextView, the broadest type among the btn-prefixed lookups. Button and
      // MaterialButton both extend TextView, so the layout element may be any of them and binding
      // still succeeds.
      id = R.id.btnProspSelectAll;
      TextView btnProspSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnProspSelectAll == null) {
        break missingId;
      }

      id = R.id.btnPublishStatus;
      MaterialButton btnPublishStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnPublishStatus == null) {
        break missingId;
      }

      id = R.id.btnPurgeTtl;
      Chip btnPurgeTtl = ViewBindings.findChildViewById(rootView, id);
      if (btnPurgeTtl == null) {
        break missingId;
      }

      id = R.id.btnQuickSyncCron;
      MaterialButton btnQuickSyncCron = ViewBindings.findChildViewById(rootView, id);
      if (btnQuickSyncCron == null) {
        break missingId;
      }

      id = R.id.btnResumePaused;
      Chip btnResumePaused = ViewBindings.findChildViewById(rootView, id);
      if (btnResumePaused == null) {
        break missingId;
      }

      id = R.id.btnSaveSettings;
      MaterialButton btnSaveSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveSettings == null) {
        break missingId;
      }

      id = R.id.btnStatusFontCycle;
      Chip btnStatusFontCycle = ViewBindings.findChildViewById(rootView, id);
      if (btnStatusFontCycle == null) {
        break missingId;
      }

      id = R.id.btnStatusTabContacts;
      MaterialButton btnStatusTabContacts = ViewBindings.findChildViewById(rootView, id);
      if (btnStatusTabContacts == null) {
        break missingId;
      }

      id = R.id.btnStatusTabCreate;
      MaterialButton btnStatusTabCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnStatusTabCreate == null) {
        break missingId;
      }

      id = R.id.btnStatusTabList;
      MaterialButton btnStatusTabList = ViewBindings.findChildViewById(rootView, id);
      if (btnStatusTabList == null) {
        break missingId;
      }

      id = R.id.btnTestSend;
      MaterialButton btnTestSend = ViewBindings.findChildViewById(rootView, id);
      if (btnTestSend == null) {
        break missingId;
      }

      // The ChipGroup lookups run before the chip lookups because of name order. If a group and
      // one of its chips are both missing, the group's ID is the one reported.
      id = R.id.cgChatLabelFilter;
      ChipGroup cgChatLabelFilter = ViewBindings.findChildViewById(rootView, id);
      if (cgChatLabelFilter == null) {
        break missingId;
      }

      id = R.id.cgContactStatusFilter;
      ChipGroup cgContactStatusFilter = ViewBindings.findChildViewById(rootView, id);
      if (cgContactStatusFilter == null) {
        break missingId;
      }

      id = R.id.cgCreanceFilter;
      ChipGroup cgCreanceFilter = ViewBindings.findChildViewById(rootView, id);
      if (cgCreanceFilter == null) {
        break missingId;
      }

      id = R.id.cgLabelsCrmFilter;
      ChipGroup cgLabelsCrmFilter = ViewBindings.findChildViewById(rootView, id);
      if (cgLabelsCrmFilter == null) {
        break missingId;
      }

      id = R.id.cgLabelsSource;
      ChipGroup cgLabelsSource = ViewBindings.findChildViewById(rootView, id);
      if (cgLabelsSource == null) {
        break missingId;
      }

      id = R.id.cgOffnetTtl;
      ChipGroup cgOffnetTtl = ViewBindings.findChildViewById(rootView, id);
      if (cgOffnetTtl == null) {
        break missingId;
      }

      id = R.id.cgProspPeriod;
      ChipGroup cgProspPeriod = ViewBindings.findChildViewById(rootView, id);
      if (cgProspPeriod == null) {
        break missingId;
      }

      id = R.id.cgReceiptFormat;
      ChipGroup cgReceiptFormat = ViewBindings.findChildViewById(rootView, id);
      if (cgReceiptFormat == null) {
        break missingId;
      }

      id = R.id.cgStatusDurationA;
      ChipGroup cgStatusDurationA = ViewBindings.findChildViewById(rootView, id);
      if (cgStatusDurationA == null) {
        break missingId;
      }

      id = R.id.cgStatusPackQueue;
      ChipGroup cgStatusPackQueue = ViewBindings.findChildViewById(rootView, id);
      if (cgStatusPackQueue == null) {
        break missingId;
      }

      id = R.id.cgStatusSchedMode;
      ChipGroup cgStatusSchedMode = ViewBindings.findChildViewById(rootView, id);
      if (cgStatusSchedMode == null) {
        break missingId;
      }

      id = R.id.cgStatusWeekDays;
      ChipGroup cgStatusWeekDays = ViewBindings.findChildViewById(rootView, id);
      if (cgStatusWeekDays == null) {
        break missingId;
      }

      id = R.id.chipCrAll;
      Chip chipCrAll = ViewBindings.findChildViewById(rootView, id);
      if (chipCrAll == null) {
        break missingId;
      }

      id = R.id.chipCrNoPhone;
      Chip chipCrNoPhone = ViewBindings.findChildViewById(rootView, id);
      if (chipCrNoPhone == null) {
        break missingId;
      }

      id = R.id.chipCrOverdue;
      Chip chipCrOverdue = ViewBindings.findChildViewById(rootView, id);
      if (chipCrOverdue == null) {
        break missingId;
      }

      id = R.id.chipCrWaOk;
      Chip chipCrWaOk = ViewBindings.findChildViewById(rootView, id);
      if (chipCrWaOk == null) {
        break missingId;
      }

      id = R.id.chipCtStAll;
      Chip chipCtStAll = ViewBindings.findChildViewById(rootView, id);
      if (chipCtStAll == null) {
        break missingId;
      }

      id = R.id.chipCtStSeen;
      Chip chipCtStSeen = ViewBindings.findChildViewById(rootView, id);
      if (chipCtStSeen == null) {
        break missingId;
      }

      id = R.id.chipCtStUnread;
      Chip chipCtStUnread = ViewBindings.findChildViewById(rootView, id);
      if (chipCtStUnread == null) {
        break missingId;
      }

      // Seven lookups in a row for the day chips. If chipDay3 and chipDay5 are both missing, only
      // chipDay3 appears in the error, and chipDay5 surfaces on the next run after chipDay3 is
      // restored.
      id = R.id.chipDay1;
      Chip chipDay1 = ViewBindings.findChildViewById(rootView, id);
      if (chipDay1 == null) {
        break missingId;
      }

      id = R.id.chipDay2;
      Chip chipDay2 = ViewBindings.findChildViewById(rootView, id);
      if (chipDay2 == null) {
        break missingId;
      }

      id = R.id.chipDay3;
      Chip chipDay3 = ViewBindings.findChildViewById(rootView, id);
      if (chipDay3 == null) {
        break missingId;
      }

      id = R.id.chipDay4;
      Chip chipDay4 = ViewBindings.findChildViewById(rootView, id);
      if (chipDay4 == null) {
        break missingId;
      }

      id = R.id.chipDay5;
      Chip chipDay5 = ViewBindings.findChildViewById(rootView, id);
      if (chipDay5 == null) {
        break missingId;
      }

      id = R.id.chipDay6;
      Chip chipDay6 = ViewBindings.findChildViewById(rootView, id);
      if (chipDay6 == null) {
        break missingId;
      }

      id = R.id.chipDay7;
      Chip chipDay7 = ViewBindings.findChildViewById(rootView, id);
      if (chipDay7 == null) {
        break missingId;
      }

      // Worked case of name order: when chipDur12h, chipDur2h and chipDur8h are all missing,
      // chipDur12h is checked first and is the one named in the exception, because "12h" sorts
      // before "2h" in the field order used here.
      id = R.id.chipDur12h;
      Chip chipDur12h = ViewBindings.findChildViewById(rootView, id);
      if (chipDur12h == null) {
        break missingId;
      }

      id = R.id.chipDur24h;
      Chip chipDur24h = ViewBindings.findChildViewById(rootView, id);
      if (chipDur24h == null) {
        break missingId;
      }

      id = R.id.chipDur2h;
      Chip chipDur2h = ViewBindings.findChildViewById(rootView, id);
      if (chipDur2h == null) {
        break missingId;
      }

      id = R.id.chipDur4h;
      Chip chipDur4h = ViewBindings.findChildViewById(rootView, id);
      if (chipDur4h == null) {
        break missingId;
      }

      id = R.id.chipDur8h;
      Chip chipDur8h = ViewBindings.findChildViewById(rootView, id);
      if (chipDur8h == null) {
        break missingId;
      }

      id = R.id.chipFmtCombo;
      Chip chipFmtCombo = ViewBindings.findChildViewById(rootView, id);
      if (chipFmtCombo == null) {
        break missingId;
      }

      id = R.id.chipFmtPdf;
      Chip chipFmtPdf = ViewBindings.findChildViewById(rootView, id);
      if (chipFmtPdf == null) {
        break missingId;
      }

      id = R.id.chipFmtText;
      Chip chipFmtText = ViewBindings.findChildViewById(rootView, id);
      if (chipFmtText == null) {
        break missingId;
      }

      id = R.id.chipProsp30;
      Chip chipProsp30 = ViewBindings.findChildViewById(rootView, id);
      if (chipProsp30 == null) {
        break missingId;
      }

      id = R.id.chipProsp90;
      Chip chipProsp90 = ViewBindings.findChildViewById(rootView, id);
      if (chipProsp90 == null) {
        break missingId;
      }

      id = R.id.chipProspAll;
      Chip chipProspAll = ViewBindings.findChildViewById(rootView, id);
      if (chipProspAll == null) {
        break missingId;
      }

      id = R.id.chipSrcAll;
      Chip chipSrcAll = ViewBindings.findChildViewById(rootView, id);
      if (chipSrcAll == null) {
        break missingId;
      }

      id = R.id.chipSrcCrm;
      Chip chipSrcCrm = ViewBindings.findChildViewById(rootView, id);
      if (chipSrcCrm == null) {
        break missingId;
      }

      id = R.id.chipSrcWa;
      Chip chipSrcWa = ViewBindings.findChildViewById(rootView, id);
      if (chipSrcWa == null) {
        break missingId;
      }

      id = R.id.chipStModeNow;
      Chip chipStModeNow = ViewBindings.findChildViewById(rootView, id);
      if (chipStModeNow == null) {
        break missingId;
      }

      id = R.id.chipStModePlan;
      Chip chipStModePlan = ViewBindings.findChildViewById(rootView, id);
      if (chipStModePlan == null) {
        break missingId;
      }

      id = R.id.chipStModeStandby;
      Chip chipStModeStandby = ViewBindings.findChildViewById(rootView, id);
      if (chipStModeStandby == null) {
        break missingId;
      }

      // Same name order for the chipTtl lookups: chipTtl12, chipTtl24 and chipTtl48 are checked
      // before chipTtl6, so a layout missing both chipTtl48 and chipTtl6 reports chipTtl48.
      id = R.id.chipTtl12;
      Chip chipTtl12 = ViewBindings.findChildViewById(rootView, id);
      if (chipTtl12 == null) {
        break missingId;
      }

      id = R.id.chipTtl24;
      Chip chipTtl24 = ViewBindings.findChildViewById(rootView, id);
      if (chipTtl24 == null) {
        break missingId;
      }

      id = R.id.chipTtl48;
      Chip chipTtl48 = ViewBindings.findChildViewById(rootView, id);
      if (chipTtl48 == null) {
        break missingId;
      }

      id = R.id.chipTtl6;
      Chip chipTtl6 = ViewBindings.findChildViewById(rootView, id);
      if (chipTtl6 == null) {
        break missingId;
      }

      id = R.id.chipTtl72;
      Chip chipTtl72 = ViewBindings.findChildViewById(rootView, id);
      if (chipTtl72 == null) {
        break missingId;
      }

      // Looked up as SwitchMaterial. A plain CheckBox or an older Switch class with this ID would
      // fail the cast, even though it offers the same checked API.
      id = R.id.chkAutoSend;
      SwitchMaterial chkAutoSend = ViewBindings.findChildViewById(rootView, id);
      if (chkAutoSend == null) {
        break missingId;
      }

      id = R.id.chkDocsAdmin;
      SwitchMaterial chkDocsAdmin = ViewBindings.findChildViewById(rootView, id);
      if (chkDocsAdmin == null) {
        break missingId;
      }

      id = R.id.chkReplaceImmediately;
      SwitchMaterial chkReplaceImmediately = ViewBindings.findChildViewById(rootView, id);
      if (chkReplaceImmediately == null) {
        break missingId;
      }

      id = R.id.chkStatusRotateB;
      SwitchMaterial chkStatusRotateB = ViewBindings.findChildViewById(rootView, id);
      if (chkStatusRotateB == null) {
        break missingId;
      }

      id = R.id.chkStatusWeeklyMode;
      SwitchMaterial chkStatusWeeklyMode = ViewBindings.findChildViewById(rootView, id);
      if (chkStatusWeeklyMode == null) {
        break missingId;
      }

      id = R.id.chkWaPushEnabled;
      SwitchMaterial chkWaPushEnabled = ViewBindings.findChildViewById(rootView, id);
      if (chkWaPushEnabled == null) {
        break missingId;
      }

      // Looked up as View, so the type check cannot fail: every element in a layout is a View.
      // Only a missing ID can stop binding at this lookup and at the other col-prefixed lookups.
      id = R.id.colBlue;
      View colBlue = ViewBindings.findChildViewById(rootView, id);
      if (colBlue == null) {
        break missingId;
      }

      id = R.id.colGreen;
      View colGreen = ViewBindings.findChildViewById(rootView, id);
      if (colGreen == null) {
        break missingId;
      }

      id = R.id.colPurple;
      View colPurple = ViewBindings.findChildViewById(rootView, id);
      if (colPurple == null) {
        break missingId;
      }

      id = R.id.colRed;
      View colRed = ViewBindings.findChildViewById(rootView, id);
      if (colRed == null) {
        break missingId;
      }

      id = R.id.colTeal;
      View colTeal = ViewBindings.findChildViewById(rootView, id);
      if (colTeal == null) {
        break missingId;
      }

      id = R.id.emptyChats;
      LinearLayout emptyChats = ViewBindings.findChildViewById(rootView, id);
      if (emptyChats == null) {
        break missingId;
      }

      id = R.id.emptyContactStatuses;
      LinearLayout emptyContactStatuses = ViewBindings.findChildViewById(rootView, id);
      if (emptyContactStatuses == null) {
        break missingId;
      }

      // Looked up as TextView while most empty-prefixed lookups expect LinearLayout. Changing this
      // element in the layout to a container would make the cast fail here.
      id = R.id.emptyCreances;
      TextView emptyCreances = ViewBindings.findChildViewById(rootView, id);
      if (emptyCreances == null) {
        break missingId;
      }

      id = R.id.emptyJournal;
      LinearLayout emptyJournal = ViewBindings.findChildViewById(rootView, id);
      if (emptyJournal == null) {
        break missingId;
      }

      id = R.id.emptyLabelsContacts;
      LinearLayout emptyLabelsContacts = ViewBindings.findChildViewById(rootView, id);
      if (emptyLabelsContacts == null) {
        break missingId;
      }

      id = R.id.emptyProsp;
      TextView emptyProsp = ViewBindings.findChildViewById(rootView, id);
      if (emptyProsp == null) {
        break missingId;
      }

      id = R.id.emptyStatuses;
      LinearLayout emptyStatuses = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatuses == null) {
        break missingId;
      }

      id = R.id.etApiKey;
      TextInputEditText etApiKey = ViewBindings.findChildViewById(rootView, id);
      if (etApiKey == null) {
        break missingId;
      }

      id = R.id.etChatSearch;
      TextInputEditText etChatSearch = ViewBindings.findChildViewById(rootView, id);
      if (etChatSearch == null) {
        break missingId;
      }

      id = R.id.etCreanceSearch;
      TextInputEditText etCreanceSearch = ViewBindings.findChildViewById(rootView, id);
      if (etCreanceSearch == null) {
        break missingId;
      }

      id = R.id.etCustomFooter;
      TextInputEditText etCustomFooter = ViewBindings.findChildViewById(rootView, id);
      if (etCustomFooter == null) {
        break missingId;
      }

      id = R.id.etGatewayPhone;
      TextInputEditText etGatewayPhone = ViewBindings.findChildViewById(rootView, id);
      if (etGatewayPhone == null) {
        break missingId;
      }

      id = R.id.etJournalSearch;
      TextInputEditText etJournalSearch = ViewBindings.findChildViewById(rootView, id);
      if (etJournalSearch == null) {
        break missingId;
      }

      id = R.id.etLabelsSearch;
      TextInputEditText etLabelsSearch = ViewBindings.findChildViewById(rootView, id);
      if (etLabelsSearch == null) {
        break missingId;
      }

      id = R.id.etProspSearch;
      TextInputEditText etProspSearch = ViewBindings.findChildViewById(rootView, id);
      if (etProspSearch == null) {
        break missingId;
      }

      id = R.id.etStatusContactSearch;
      TextInputEditText etStatusContactSearch = ViewBindings.findChildViewById(rootView, id);
      if (etStatusContactSearch == null) {
        break missingId;
      }

      id = R.id.etStatusText;
      TextInputEditText etStatusText = ViewBindings.findChildViewById(rootView, id);
      if (etStatusText == null) {
        break missingId;
      }

      id = R.id.ivStatusMediaPreview;
      ImageView ivStatusMediaPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusMediaPreview == null) {
        break missingId;
      }

      id = R.id.layoutPackSwitchBar;
      LinearLayout layoutPackSwitchBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutPackSwitchBar == null) {
        break missingId;
      }

      id = R.id.layoutStatusContacts;
      LinearLayout layoutStatusContacts = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusContacts == null) {
        break missingId;
      }

      id = R.id.layoutStatusCreate;
      LinearLayout layoutStatusCreate = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusCreate == null) {
        break missingId;
      }

      id = R.id.layoutStatusDateRow;
      LinearLayout layoutStatusDateRow = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusDateRow == null) {
        break missingId;
      }

      id = R.id.layoutStatusExactDate;
      LinearLayout layoutStatusExactDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusExactDate == null) {
        break missingId;
      }

      // Expects FrameLayout. LinearLayout and FrameLayout are sibling ViewGroup classes, so a
      // LinearLayout carrying this ID fails the cast despite the shared layoutStatus naming.
      id = R.id.layoutStatusList;
      FrameLayout layoutStatusList = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusList == null) {
        break missingId;
      }

      id = R.id.layoutStatusStandbyOptions;
      LinearLayout layoutStatusStandbyOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusStandbyOptions == null) {
        break missingId;
      }

      id = R.id.layoutStatusWeeklyDays;
      LinearLayout layoutStatusWeeklyDays = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusWeeklyDays == null) {
        break missingId;
      }

      id = R.id.progressGlobal;
      LinearProgressIndicator progressGlobal = ViewBindings.findChildViewById(rootView, id);
      if (progressGlobal == null) {
        break missingId;
      }

      // Expects the androidx RecyclerView class. Any other list view class with this ID fails the
      // cast even if it displays items the same way.
      id = R.id.rvChats;
      RecyclerView rvChats = ViewBindings.findChildViewById(rootView, id);
      if (rvChats == null) {
        break missingId;
      }

      id = R.id.rvContactStatuses;
      RecyclerView rvContactStatuses = ViewBindings.findChildViewById(rootView, id);
      if (rvContactStatuses == null) {
        break missingId;
      }

      id = R.id.rvCreances;
      RecyclerView rvCreances = ViewBindings.findChildViewById(rootView, id);
      if (rvCreances == null) {
        break missingId;
      }

      id = R.id.rvJournal;
      RecyclerView rvJournal = ViewBindings.findChildViewById(rootView, id);
      if (rvJournal == null) {
        break missingId;
      }

      id = R.id.rvLabelsContacts;
      RecyclerView rvLabelsContacts = ViewBindings.findChildViewById(rootView, id);
      if (rvLabelsContacts == null) {
        break missingId;
      }

      id = R.id.rvProspContacts;
      RecyclerView rvProspContacts = ViewBindings.findChildViewById(rootView, id);
      if (rvProspContacts == null) {
        break missingId;
      }

      id = R.id.rvStatuses;
      RecyclerView rvStatuses = ViewBindings.findChildViewById(rootView, id);
      if (rvStatuses == null) {
        break missingId;
      }

      id = R.id.scrollStatusPackChips;
      HorizontalScrollView scrollStatusPackChips = ViewBindings.findChildViewById(rootView, id);
      if (scrollStatusPackChips == null) {
        break missingId;
      }

      id = R.id.tvAccountModeBanner;
      TextView tvAccountModeBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountModeBanner == null) {
        break missingId;
      }

      id = R.id.tvAdminLockHint;
      TextView tvAdminLockHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminLockHint == null) {
        break missingId;
      }

      id = R.id.tvCreanceSummary;
      TextView tvCreanceSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvCreanceSummary == null) {
        break missingId;
      }

      id = R.id.tvEmptyChatsMsg;
      TextView tvEmptyChatsMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyChatsMsg == null) {
        break missingId;
      }

      id = R.id.tvEmptyLabelsMsg;
      TextView tvEmptyLabelsMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyLabelsMsg == null) {
        break missingId;
      }

      id = R.id.tvHeaderConnStatus;
      TextView tvHeaderConnStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderConnStatus == null) {
        break missingId;
      }

      id = R.id.tvKpiJournalFailed;
      TextView tvKpiJournalFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvKpiJournalFailed == null) {
        break missingId;
      }

      id = R.id.tvKpiJournalQueue;
      TextView tvKpiJournalQueue = ViewBindings.findChildViewById(rootView, id);
      if (tvKpiJournalQueue == null) {
        break missingId;
      }

      id = R.id.tvKpiJournalSent;
      TextView tvKpiJournalSent = ViewBindings.findChildViewById(rootView, id);
      if (tvKpiJournalSent == null) {
        break missingId;
      }

      id = R.id.tvKpiLabeledContacts;
      TextView tvKpiLabeledContacts = ViewBindings.findChildViewById(rootView, id);
      if (tvKpiLabeledContacts == null) {
        break missingId;
      }

      id = R.id.tvKpiLabelsCount;
      TextView tvKpiLabelsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvKpiLabelsCount == null) {
        break missingId;
      }

      id = R.id.tvKpiUnlabeledContacts;
      TextView tvKpiUnlabeledContacts = ViewBindings.findChildViewById(rootView, id);
      if (tvKpiUnlabeledContacts == null) {
        break missingId;
      }

      id = R.id.tvSettingsHeroSub;
      TextView tvSettingsHeroSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsHeroSub == null) {
        break missingId;
      }

      id = R.id.tvSettingsHeroTitle;
      TextView tvSettingsHeroTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsHeroTitle == null) {
        break missingId;
      }

      id = R.id.tvStatusMediaCaption;
      TextView tvStatusMediaCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusMediaCaption == null) {
        break missingId;
      }

      id = R.id.tvStatusPackInfo;
      TextView tvStatusPackInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusPackInfo == null) {
        break missingId;
      }

      id = R.id.tvStatusPreview;
      TextView tvStatusPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusPreview == null) {
        break missingId;
      }

      id = R.id.tvStatusPreviewOwner;
      TextView tvStatusPreviewOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusPreviewOwner == null) {
        break missingId;
      }

      id = R.id.tvStatusSchedAt;
      TextView tvStatusSchedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusSchedAt == null) {
        break missingId;
      }

      id = R.id.tvStatusWeeklyTime;
      TextView tvStatusWeeklyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusWeeklyTime == null) {
        break missingId;
      }

      // Last lookup in the chain. Because every earlier lookup must succeed first, a layout
      // missing only this view still runs every earlier lookup before the exception is thrown.
      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // Reached only when all lookups found their views. The cast of rootView to LinearLayout
      // happens here, so a wrong root type fails with ClassCastException at this point. The
      // argument order must match the constructor's parameter list exactly.
      return new ActivityWhatsappHubBinding((LinearLayout) rootView, actvSessions, bottomNav,
          boxStatusPreview, btnAddStatusToPack, btnAuthApi, btnBack, btnBackFromJournal, btnCheckAck,
          btnClearStatusMedia, btnCreanceToggleAll, btnDisconnectApi, btnEditPackA, btnEditPackB,
          btnExportJournal, btnLabelsAddContact, btnLabelsBatchClassify, btnLabelsCrud,
          btnLabelsPlanBroadcast, btnLabelsToggleAll, btnLoadQr, btnManageLabels, btnModeByNum,
          btnModeLocal, btnModeQueue, btnOpenCreanceCompose, btnOpenJournalFromSettings,
          btnOpenJournalQuick, btnOpenSyradexPortal, btnOpenProspCompose, btnOpenSettings,
          btnPickStandbyTargets, btnPickStatusAudio, btnPickStatusImage, btnPickStatusVideo,
          btnProspSelectAll, btnPublishStatus, btnPurgeTtl, btnQuickSyncCron, btnResumePaused,
          btnSaveSettings, btnStatusFontCycle, btnStatusTabContacts, btnStatusTabCreate,
          btnStatusTabList, btnTestSend, cgChatLabelFilter, cgContactStatusFilter, cgCreanceFilter,
          cgLabelsCrmFilter, cgLabelsSource, cgOffnetTtl, cgProspPeriod, cgReceiptFormat,
          cgStatusDurationA, cgStatusPackQueue, cgStatusSchedMode, cgStatusWeekDays, chipCrAll,
          chipCrNoPhone, chipCrOverdue, chipCrWaOk, chipCtStAll, chipCtStSeen, chipCtStUnread,
          chipDay1, chipDay2, chipDay3, chipDay4, chipDay5, chipDay6, chipDay7, chipDur12h,
          chipDur24h, chipDur2h, chipDur4h, chipDur8h, chipFmtCombo, chipFmtPdf, chipFmtText,
          chipProsp30, chipProsp90, chipProspAll, chipSrcAll, chipSrcCrm, chipSrcWa, chipStModeNow,
          chipStModePlan, chipStModeStandby, chipTtl12, chipTtl24, chipTtl48, chipTtl6, chipTtl72,
          chkAutoSend, chkDocsAdmin, chkReplaceImmediately, chkStatusRotateB, chkStatusWeeklyMode,
          chkWaPushEnabled, colBlue, colGreen, colPurple, colRed, colTeal, emptyChats,
          emptyContactStatuses, emptyCreances, emptyJournal, emptyLabelsContacts, emptyProsp,
          emptyStatuses, etApiKey, etChatSearch, etCreanceSearch, etCustomFooter, etGatewayPhone,
          etJournalSearch, etLabelsSearch, etProspSearch, etStatusContactSearch, etStatusText,
          ivStatusMediaPreview, layoutPackSwitchBar, layoutStatusContacts, layoutStatusCreate,
          layoutStatusDateRow, layoutStatusExactDate, layoutStatusList, layoutStatusStandbyOptions,
          layoutStatusWeeklyDays, progressGlobal, rvChats, rvContactStatuses, rvCreances, rvJournal,
          rvLabelsContacts, rvProspContacts, rvStatuses, scrollStatusPackChips, tvAccountModeBanner,
          tvAdminLockHint, tvCreanceSummary, tvEmptyChatsMsg, tvEmptyLabelsMsg, tvHeaderConnStatus,
          tvKpiJournalFailed, tvKpiJournalQueue, tvKpiJournalSent, tvKpiLabeledContacts,
          tvKpiLabelsCount, tvKpiUnlabeledContacts, tvSettingsHeroSub, tvSettingsHeroTitle,
          tvStatusMediaCaption, tvStatusPackInfo, tvStatusPreview, tvStatusPreviewOwner,
          tvStatusSchedAt, tvStatusWeeklyTime, viewFlipper);
    }
    // Runs only after a break, with id holding the failed ID. getResourceName turns the number
    // into its full resource name in package:type/entry form, so the message ends in id/ followed
    // by the field's name, for example id/chipTtl6.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither inflate nor bind declares it. Throwing during
    // bind makes a layout that no longer matches these fields fail as soon as the screen is bound,
    // rather than later when one field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
