/*
 * WhatsApp hub: gateway settings (API key, session, QR), chats and conversations, labels and CRM
 * contacts, campaigns (prospection, creances), statuses, and the sales journal with the server
 * queue. Every gateway call goes through SyradexWhatsAppManager.
 */
package com.syradex.e_shago

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Base64
import android.util.LruCache
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.ArticleFacture
import com.syradex.e_shago.data.entity.Facture
import org.json.JSONObject
import org.json.JSONArray
import kotlinx.coroutines.delay
import com.google.android.material.switchmaterial.SwitchMaterial
import com.syradex.e_shago.data.entity.Creance
import com.syradex.e_shago.data.entity.WhatsAppSaleLog
import com.syradex.e_shago.databinding.ActivityWhatsappHubBinding
import com.syradex.e_shago.databinding.BottomSheetWaComposeBinding
import com.syradex.e_shago.databinding.DialogWaAddContactBinding
import com.syradex.e_shago.databinding.DialogWaConversationBinding
import com.syradex.e_shago.databinding.DialogWaLabelsBinding
import com.syradex.e_shago.databinding.ItemWaChatMessageBinding
import com.syradex.e_shago.databinding.ItemWaHubRowBinding
import com.syradex.e_shago.databinding.ItemWaJournalBinding
import com.syradex.e_shago.service.ServerQueueItem
import com.syradex.e_shago.service.ServerScheduledStatusItem
import com.syradex.e_shago.service.SyradexStatusItem
import com.syradex.e_shago.service.SyradexWaConfig
import com.syradex.e_shago.service.SyradexWaSession
import com.syradex.e_shago.service.SyradexWhatsAppManager
import com.syradex.e_shago.service.WaChatMessage
import com.syradex.e_shago.service.WaChatSummary
import com.syradex.e_shago.service.WaLabelItem
import com.syradex.e_shago.service.WhatsAppPushNotifier
import com.syradex.e_shago.utils.XlsxExporter
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.core.widget.doAfterTextChanged
import com.syradex.e_shago.service.WaLabeledContact

class WhatsAppHubActivity : AppCompatActivity() {

    lateinit var binding: ActivityWhatsappHubBinding
    lateinit var db: AppDatabase

    var codeEntreprise: String = ""
    var config = SyradexWaConfig()
    var sessions: List<SyradexWaSession> = emptyList()
    var selectedSessionIndex = 0

    val uiFmt = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.FRANCE)
    val sqlFmt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    val numFmt = DecimalFormat("#,###")

    // Discussions, étiquettes et contacts CRM
    var chatsList: List<WaChatSummary> = emptyList()
    var labelsList: List<WaLabelItem> = emptyList()
    var chatLabelsMap: Map<String, List<Long>> = emptyMap()
    val crmContactsList = mutableListOf<CrmContactEntry>()
    var crmLabelFilterId: Long? = null
    var chatLabelFilterId: Long? = null
    var labeledContacts: List<WaLabeledContact> = emptyList()

    // Journal local et file d'attente serveur
    var localLogs: List<WhatsAppSaleLog> = emptyList()
    var queueLogs: List<ServerQueueItem> = emptyList()
    private var journalMode = 0

    // Prospection
    val prospItems = mutableListOf<SelectableContact>()

    // Médias joints (campagne, réponse de discussion, statut)
    var campaignMediaB64: String? = null
    var campaignMediaMime: String? = null
    var campaignMediaName: String? = null
    var activeMediaTargetSheetTextView: TextView? = null
    var chatReplyMediaB64: String? = null
    var chatReplyMediaMime: String? = null
    var chatReplyMediaName: String? = null
    var activeChatMediaTextView: TextView? = null
    var statusMediaB64: String? = null
    var statusMediaMime: String? = null
    var statusMediaName: String? = null
    var statusMediaIsVoice = false
    var activeRecorder: MediaRecorder? = null

    // Statuts
    var statusesMine: List<SyradexStatusItem> = emptyList()
    var statusesScheduled: List<ServerScheduledStatusItem> = emptyList()
    val statusPackA = mutableListOf<StatusDraftItem>()
    val statusPackB = mutableListOf<StatusDraftItem>()
    var editingPackB = false
    val selectedStandbyTargetIds = mutableSetOf<String>()
    val statusCal: java.util.Calendar = java.util.Calendar.getInstance()
    var statusWeeklyHour = 9
    var statusWeeklyMin = 0
    var contactStatuses: List<SyradexStatusItem> = emptyList()
    var statusBgHex = "#075E54"
    var statusFontIdx = 0
    /** Polices de l'aperçu, une par fontIdx (0 à 7, comme la passerelle). */
    private val statusFonts = listOf("sans-serif", "serif", "monospace", "cursive", "casual", "sans-serif-condensed", "sans-serif-light", "sans-serif-black")

    // Créances à relancer
    val creanceItems = mutableListOf<SelectableCreance>()

    private val campaignImagePicker = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) lifecycleScope.launch(Dispatchers.IO) { pickCampaignMedia(uri) }
    }
    private val statusMediaPicker = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) lifecycleScope.launch(Dispatchers.IO) { handleStatusMediaUri(uri) }
    }
    private val chatMediaPicker = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) lifecycleScope.launch(Dispatchers.IO) { pickChatReplyMedia(uri) }
    }
    /** Starts the open conversation's voice note once RECORD_AUDIO is granted. */
    private var onRecordAudioGranted: (() -> Unit)? = null
    private val recordAudioPermission = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) onRecordAudioGranted?.invoke() else toast("Permission micro refusée")
    }

    /** Ligne générique d'une liste du hub ; payload porte l'objet affiché. */
    data class HubRowModel(val title: String, val subtitle: String, val payload: Any?)

    data class SelectableContact(val name: String, val phone: String, val subtitle: String, var selected: Boolean = false)

    data class SelectableCreance(val creance: Creance, var selected: Boolean = false)

    data class CrmContactEntry(
        val chatId: String,
        val phone: String,
        val name: String,
        val labelIds: List<Long> = emptyList(),
        var selected: Boolean = false
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWhatsappHubBinding.inflate(layoutInflater)
        setContentView(binding.root)
        db = AppDatabase.getDatabase(this)
        config = SyradexWhatsAppManager.loadConfig(this)
        WhatsAppPushNotifier.ensureChannel(this)
        WhatsAppPushNotifier.scheduleBackgroundPolling(this)

        binding.btnBack.setOnClickListener { finish() }
        binding.rvChats.layoutManager = LinearLayoutManager(this)
        binding.etChatSearch.doAfterTextChanged { renderChats() }
        binding.rvJournal.layoutManager = LinearLayoutManager(this)

        binding.btnAuthApi.setOnClickListener {
            val key = binding.etApiKey.text?.toString()?.trim().orEmpty()
            if (key.isBlank()) { toast("Clé API requise"); return@setOnClickListener }
            val phone = SyradexWhatsAppManager.normalizePhoneNumber(binding.etGatewayPhone.text?.toString())
            lifecycleScope.launch { connectApi(key, phone) }
        }
        binding.btnDisconnectApi.setOnClickListener {
            SyradexWhatsAppManager.disconnect(this)
            config = SyradexWhatsAppManager.loadConfig(this)
            WhatsAppPushNotifier.scheduleBackgroundPolling(this)
            loadSettingsToUi()
        }
        binding.btnLoadQr.setOnClickListener {
            val sid = config.sessionId ?: return@setOnClickListener toast("Aucune session")
            lifecycleScope.launch { showSessionQr(config.apiKey, sid) }
        }
        binding.btnTestSend.setOnClickListener {
            val phone = SyradexWhatsAppManager.normalizePhoneNumber(binding.etGatewayPhone.text?.toString())
            if (phone.isBlank()) { toast("Numéro requis"); return@setOnClickListener }
            lifecycleScope.launch { sendTestMessage(phone) }
        }
        binding.btnSaveSettings.setOnClickListener {
            config = config.copy(
                autoSendReceipt = binding.chkAutoSend.isChecked,
                docsAdminApproved = binding.chkDocsAdmin.isChecked,
                waPushEnabled = binding.chkWaPushEnabled.isChecked,
                customFooter = binding.etCustomFooter.text?.toString().orEmpty(),
                receiptFormat = fmtChips.entries.firstOrNull { it.value.isChecked }?.key ?: config.receiptFormat,
                offnetTtlHours = ttlChips.entries.firstOrNull { it.value.isChecked }?.key ?: config.offnetTtlHours
            )
            SyradexWhatsAppManager.saveConfig(this, config)
            WhatsAppPushNotifier.scheduleBackgroundPolling(this)
            lifecycleScope.launch { syncSettingsToServer() }
        }
        binding.btnQuickSyncCron.setOnClickListener { lifecycleScope.launch { runCronNowAction() } }
        binding.btnOpenSyradexPortal.setOnClickListener {
            try { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://whatsapp.portal.example/"))) }
            catch (_: Exception) { toast("Ouvrez https://whatsapp.portal.example/") }
        }
        // Les sections sont empilées dans un seul défilement : ces boutons amènent la leur à l'écran.
        val showSection = { id: Int -> findViewById<View>(id).let { (it.parent.parent as androidx.core.widget.NestedScrollView).smoothScrollTo(0, it.top) } }
        binding.btnOpenSettings.setOnClickListener { showSection(R.id.cardSettings) }
        binding.btnBackFromJournal.setOnClickListener { showSection(R.id.cardSettings) }
        binding.btnOpenJournalFromSettings.setOnClickListener { showSection(R.id.cardJournal) }
        binding.btnOpenJournalQuick.setOnClickListener { showSection(R.id.cardJournal) }

        // Journal
        binding.btnModeLocal.setOnClickListener { selectJournalMode(binding.btnModeLocal, binding.btnModeByNum, binding.btnModeQueue, 0) }
        binding.btnModeByNum.setOnClickListener { selectJournalMode(binding.btnModeLocal, binding.btnModeByNum, binding.btnModeQueue, 1) }
        binding.etJournalSearch.doAfterTextChanged { selectJournalMode(binding.btnModeLocal, binding.btnModeByNum, binding.btnModeQueue, journalMode) }
        binding.btnModeQueue.setOnClickListener {
            lifecycleScope.launch {
                loadQueueAndSelectMode(this@WhatsAppHubActivity, binding.btnModeLocal, binding.btnModeByNum, binding.btnModeQueue, ::selectJournalMode)
            }
        }
        binding.btnExportJournal.setOnClickListener {
            lifecycleScope.launch(Dispatchers.IO) {
                try { exportJournalXlsxJob() } catch (e: Exception) {
                    withContext(Dispatchers.Main) { showInfoAlert("Export impossible", e.message ?: "Erreur") }
                }
            }
        }
        binding.btnCheckAck.setOnClickListener { lifecycleScope.launch { syncAckStatuses(this@WhatsAppHubActivity) } }
        binding.btnPurgeTtl.setOnClickListener { lifecycleScope.launch { purgeExpiredJournal() } }
        binding.btnResumePaused.setOnClickListener { lifecycleScope.launch { resumePausedSessions() } }

        // Prospection : 30 jours, 90 jours ou annuaire des clients
        binding.rvProspContacts.layoutManager = LinearLayoutManager(this)
        binding.rvCreances.layoutManager = LinearLayoutManager(this)
        binding.chipProsp30.setOnClickListener { lifecycleScope.launch { refreshProspectionPeriod(0) } }
        binding.chipProsp90.setOnClickListener { lifecycleScope.launch { refreshProspectionPeriod(1) } }
        binding.chipProspAll.setOnClickListener { lifecycleScope.launch { refreshProspectionPeriod(2) } }
        binding.btnOpenProspCompose.setOnClickListener { openComposeSheet(false) }
        binding.btnOpenCreanceCompose.setOnClickListener { openComposeSheet(true) }
        // Recherche, puces de filtre et « tout cocher » : sur les lignes affichées
        binding.etProspSearch.doAfterTextChanged { renderProspList() }
        binding.etCreanceSearch.doAfterTextChanged { renderCreanceList() }
        listOf(binding.chipCrAll, binding.chipCrOverdue, binding.chipCrWaOk, binding.chipCrNoPhone).forEach { it.setOnClickListener { renderCreanceList() } }
        binding.btnProspSelectAll.setOnClickListener {
            val shown = shownProsp()
            val check = shown.any { !it.selected }
            shown.forEach { it.selected = check }
            renderProspList()
        }
        binding.btnCreanceToggleAll.setOnClickListener {
            val shown = shownCreances()
            val check = shown.any { !it.selected }
            shown.forEach { it.selected = check }
            renderCreanceList()
        }

        // Étiquettes
        binding.btnManageLabels.setOnClickListener { showLabelsDialog() }
        binding.btnLabelsCrud.setOnClickListener { showLabelsDialog() }
        binding.rvLabelsContacts.layoutManager = LinearLayoutManager(this)
        binding.btnLabelsAddContact.setOnClickListener { showAddContactDialog() }
        binding.btnLabelsToggleAll.setOnClickListener {
            val check = crmContactsList.any { !it.selected }
            crmContactsList.forEach { it.selected = check }
            renderCrmContacts()
        }
        binding.btnLabelsBatchClassify.setOnClickListener { showBatchClassifyDialog() }
        binding.etLabelsSearch.doAfterTextChanged { renderCrmContacts() }
        binding.cgLabelsSource.setOnCheckedStateChangeListener { _, _ -> renderCrmContacts() }
        binding.btnLabelsPlanBroadcast.setOnClickListener {
            val checked = crmContactsList.filter { it.selected }
            if (checked.isEmpty()) toast("Aucun contact coché") else openComposeSheet(false, checked.map { SelectableContact(it.name, it.phone, "") })
        }

        // Statuts : onglets, packs A/B, ajout au pack et publication
        val statusPages = listOf(binding.layoutStatusCreate, binding.layoutStatusList, binding.layoutStatusContacts)
        listOf(binding.btnStatusTabCreate, binding.btnStatusTabList, binding.btnStatusTabContacts).forEachIndexed { i, btn ->
            btn.setOnClickListener {
                statusPages.forEachIndexed { j, v -> v.visibility = if (i == j) View.VISIBLE else View.GONE }
                if (i > 0) lifecycleScope.launch { refreshStatuses() }
            }
        }
        binding.rvStatuses.layoutManager = LinearLayoutManager(this)
        binding.rvContactStatuses.layoutManager = LinearLayoutManager(this)
        binding.etStatusContactSearch.doAfterTextChanged { renderContactStatuses() }
        binding.cgContactStatusFilter.setOnCheckedStateChangeListener { _, _ -> renderContactStatuses() }
        binding.btnPickStatusImage.setOnClickListener { statusMediaPicker.launch("image/*") }
        binding.btnPickStatusVideo.setOnClickListener { statusMediaPicker.launch("video/*") }
        binding.btnPickStatusAudio.setOnClickListener { statusMediaPicker.launch("audio/*") }
        binding.btnClearStatusMedia.setOnClickListener { statusMediaB64 = null; statusMediaMime = null; statusMediaName = null; renderStatusPreview() }
        mapOf(binding.colGreen to "#16A34A", binding.colBlue to "#2563EB", binding.colTeal to "#0D9488", binding.colPurple to "#7C3AED", binding.colRed to "#DC2626")
            .forEach { (v, hex) -> v.setOnClickListener { statusBgHex = hex; renderStatusPreview() } }
        binding.btnStatusFontCycle.setOnClickListener { statusFontIdx = (statusFontIdx + 1) % statusFonts.size; renderStatusPreview() }
        binding.etStatusText.doAfterTextChanged { renderStatusPreview() }
        binding.chipStModePlan.setOnCheckedChangeListener { _, on -> binding.layoutStatusExactDate.visibility = if (on) View.VISIBLE else View.GONE }
        binding.chkStatusWeeklyMode.setOnCheckedChangeListener { _, on -> binding.layoutStatusWeeklyDays.visibility = if (on) View.VISIBLE else View.GONE }
        binding.chipStModeStandby.setOnCheckedChangeListener { _, on -> binding.layoutStatusStandbyOptions.visibility = if (on) View.VISIBLE else View.GONE }
        binding.tvStatusSchedAt.setOnClickListener {
            pickDateTime(statusCal) { binding.tvStatusSchedAt.text = "Date de publication : ${uiFmt.format(statusCal.time)}" }
        }
        binding.tvStatusWeeklyTime.setOnClickListener {
            android.app.TimePickerDialog(this, { _, h, min ->
                statusWeeklyHour = h; statusWeeklyMin = min
                binding.tvStatusWeeklyTime.text = String.format(Locale.US, "Heure : %02d:%02d", h, min)
            }, statusWeeklyHour, statusWeeklyMin, true).show()
        }
        binding.btnPickStandbyTargets.setOnClickListener {
            val live = statusesMine
            if (live.isEmpty()) { toast("Aucun statut en cours"); return@setOnClickListener }
            val checked = BooleanArray(live.size) { live[it].statusId in selectedStandbyTargetIds }
            AlertDialog.Builder(this).setTitle("Statuts en cours à remplacer")
                .setMultiChoiceItems(live.map { statusLabel(it) }.toTypedArray(), checked) { _, i, on -> checked[i] = on }
                .setPositiveButton("OK") { _, _ ->
                    selectedStandbyTargetIds.clear(); selectedStandbyTargetIds.addAll(live.filterIndexed { i, _ -> checked[i] }.map { it.statusId })
                    binding.btnPickStandbyTargets.text = "Choisir les statuts en cours à remplacer (${selectedStandbyTargetIds.size})"
                }
                .setNegativeButton("Annuler", null).show()
        }
        binding.btnEditPackA.setOnClickListener { setEditingPack(binding.btnEditPackA, binding.btnEditPackB, binding.tvStatusPreviewOwner, false) }
        binding.btnEditPackB.setOnClickListener { setEditingPack(binding.btnEditPackA, binding.btnEditPackB, binding.tvStatusPreviewOwner, true) }
        binding.btnAddStatusToPack.setOnClickListener {
            val text = binding.etStatusText.text?.toString().orEmpty()
            val item = if (statusMediaB64 != null) StatusDraftItem(true, "", mediaB64 = statusMediaB64, mimetype = statusMediaMime,
                filename = statusMediaName, caption = text, sendAsVoice = statusMediaIsVoice) else StatusDraftItem(false, text, statusBgHex, statusFontIdx)
            (if (editingPackB) statusPackB else statusPackA).add(item)
            statusMediaB64 = null; binding.etStatusText.setText("")
            setEditingPack(binding.btnEditPackA, binding.btnEditPackB, binding.tvStatusPreviewOwner, editingPackB)
        }
        binding.btnPublishStatus.setOnClickListener {
            val b = binding
            val durA = mapOf(b.chipDur2h to 2, b.chipDur4h to 4, b.chipDur8h to 8, b.chipDur12h to 12, b.chipDur24h to 24).entries.firstOrNull { it.key.isChecked }?.value ?: 0
            val days = listOf(b.chipDay1, b.chipDay2, b.chipDay3, b.chipDay4, b.chipDay5, b.chipDay6, b.chipDay7).mapIndexedNotNull { i, c -> if (c.isChecked) i + 1 else null }
            lifecycleScope.launch {
                publishStatusDraft(!b.chipStModePlan.isChecked && !b.chipStModeStandby.isChecked && !b.chkStatusWeeklyMode.isChecked, durA, b.chkStatusRotateB.isChecked && statusPackB.isNotEmpty(), b.chipStModeStandby.isChecked,
                    b.chkReplaceImmediately, b.chkStatusWeeklyMode.isChecked, days, b.btnPickStandbyTargets, b.btnEditPackA, b.btnEditPackB, b.tvStatusPreviewOwner)
            }
        }

        lifecycleScope.launch {
            codeEntreprise = resolveCodeEntreprise(getSharedPreferences("user_prefs", Context.MODE_PRIVATE))
            loadSettingsToUi()
            refreshAllData()
        }
    }

    // ── Réglages ─────────────────────────────────────────────────────────────

    private val fmtChips by lazy { mapOf("texte" to binding.chipFmtText, "pdf" to binding.chipFmtPdf, "texte_pdf" to binding.chipFmtCombo) }
    private val ttlChips by lazy { mapOf(6 to binding.chipTtl6, 12 to binding.chipTtl12, 24 to binding.chipTtl24, 48 to binding.chipTtl48, 72 to binding.chipTtl72) }

    fun loadSettingsToUi() {
        binding.etApiKey.setText(config.apiKey)
        binding.etGatewayPhone.setText(config.sessionPhone)
        binding.etCustomFooter.setText(config.customFooter)
        binding.chkAutoSend.isChecked = config.autoSendReceipt
        binding.chkDocsAdmin.isChecked = config.docsAdminApproved
        binding.chkWaPushEnabled.isChecked = config.waPushEnabled
        fmtChips.forEach { (fmt, chip) -> chip.isChecked = fmt == config.receiptFormat }
        ttlChips.forEach { (h, chip) -> chip.isChecked = h == config.offnetTtlHours }
        binding.tvHeaderConnStatus.text = if (config.isAuthenticated)
            "Connecté • ${config.sessionName.ifBlank { config.keyName }} (+${config.sessionPhone})"
        else "Non connecté"
        binding.actvSessions.setText(sessions.getOrNull(selectedSessionIndex)?.label.orEmpty(), false)
    }

    /*
     * Authenticates an API key, stores its sessions, picks one and saves the resulting config before
     * refreshing the settings UI; on failure only an alert is shown.
     */
    private suspend fun connectApi(key: String, enteredPhone: String) {
        val res = SyradexWhatsAppManager.authenticateAndLoadSessions(key)
        if (res.ok) {
            sessions = res.sessions
            // Match the entered phone against sessions by its last 8 digits
            val match = if (enteredPhone.isNotBlank()) {
                sessions.firstOrNull {
                    SyradexWhatsAppManager.normalizePhoneNumber(it.phoneNumber).endsWith(enteredPhone.takeLast(8))
                }
            } else null
            // Falls back to the default session, then the first one; def is null only when no sessions
            // exist.
            val def = match ?: sessions.firstOrNull { it.isDefault } ?: sessions.firstOrNull()
            // coerceAtLeast(0) turns the -1 from a failed lookup into index 0.
            selectedSessionIndex = sessions.indexOfFirst { it.id == def?.id }.coerceAtLeast(0)
            config = config.copy(
                apiKey = key,
                isAuthenticated = true,
                keyName = res.keyName,
                scopes = res.scopes,
                sessionId = def?.id,
                sessionPhone = def?.phoneNumber?.ifBlank { enteredPhone } ?: enteredPhone,
                sessionName = def?.displayName.orEmpty(),
            )
            SyradexWhatsAppManager.saveConfig(this, config)
            WhatsAppPushNotifier.scheduleBackgroundPolling(this)
            loadSettingsToUi()
            toast("API connectée (${res.keyName})")
            refreshChatsAndLabels()
        } else {
            showInfoAlert("Erreur API", res.message)
        }
    }

    /*
     * Returns the first stored entreprise's code, else the code_entreprise preference, else an empty
     * string.
     */
    private suspend fun resolveCodeEntreprise(userPrefs: android.content.SharedPreferences): String {
        return withContext(Dispatchers.IO) { db.entrepriseDao().getFirstEntreprise()?.codeEntreprise }
            ?: userPrefs.getString("code_entreprise", "") ?: ""
    }

    /*
     * Fetches a session's QR code with the API key and shows it in a modal.
     */
    private suspend fun showSessionQr(key: String, sid: Int) {
        val qr = SyradexWhatsAppManager.getSessionQr(key, sid)
        showQrModalDialog(qr.qrDataUrl, qr.message)
    }

    fun showQrModalDialog(qrDataUrl: String?, message: String) {
        val iv = ImageView(this)
        val b64 = qrDataUrl?.substringAfter("base64,", "")
        if (!b64.isNullOrBlank()) {
            try {
                val bytes = Base64.decode(b64, Base64.DEFAULT)
                iv.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
            } catch (_: Exception) { }
        }
        AlertDialog.Builder(this).setTitle("QR Code WhatsApp").setMessage(message)
            .setView(iv).setPositiveButton("Fermer", null).show()
    }

    /*
     * Pushes the current config to the server and toasts whether it synced or only stayed local,
     * quoting the server message.
     */
    internal suspend fun syncSettingsToServer() {
        val res = SyradexWhatsAppManager.syncConfigToServer(codeEntreprise, config)
        toast(if (res.ok) "Réglages synchronisés avec le Cron !" else "Enregistré localement (" + res.message + ")")
    }

    /*
     * Sends a timestamped test text through the configured WhatsApp session, then shows a toast on
     * success or an alert with the gateway's error, falling back to a generic message.
     */
    internal suspend fun sendTestMessage(phone: String) {
        val res = SyradexWhatsAppManager.sendTextOrMedia(
            apiKey = config.apiKey,
            sessionId = config.sessionId,
            toPhone = phone,
            message = "✅ Test E-SHAGO WhatsApp Hub réussi (${uiFmt.format(Date())})"
        )
        if (res.ok) {
            toast("Message test envoyé à +$phone !")
        } else {
            showInfoAlert("Échec du test", res.errorMessage ?: "Erreur inconnue")
        }
    }

    /*
     * Triggers the server's run_cron_now action, reloads all data, then toasts the reply message.
     */
    private suspend fun runCronNowAction() {
        val res = SyradexWhatsAppManager.postHubSimpleAction("run_cron_now", codeEntreprise)
        refreshAllData()
        toast(res.message)
    }

    /*
     * Asks the server to resume paused sessions, reloads the journal, then shows the server's message.
     */
    private suspend fun resumePausedSessions() {
        val res = SyradexWhatsAppManager.postHubSimpleAction("resume_paused", codeEntreprise)
        refreshJournalData()
        toast(res.message)
    }

    // ── Chargements ──────────────────────────────────────────────────────────

    suspend fun refreshAllData() {
        refreshChatsAndLabels()
        refreshJournalData()
        refreshCreances()
        refreshStatusesSafely()
    }

    suspend fun refreshChatsAndLabels() {
        if (config.isAuthenticated && config.apiKey.isNotBlank()) {
            val (ok, chats) = SyradexWhatsAppManager.getChats(config.apiKey, config.sessionId, ctx = this)
            if (ok) chatsList = chats
        }
        if (codeEntreprise.isNotBlank()) {
            SyradexWhatsAppManager.syncAndListLabels(codeEntreprise, this).let { labelsList = it.labels; chatLabelsMap = it.chatLabelsMap; labeledContacts = it.labeledContacts }
        }
        rebuildCrmContactsList()
        renderChats()
        chatsList.find { it.chatId == intent.getStringExtra("open_chat_id") }?.let { intent.removeExtra("open_chat_id"); openConversation(it) }
    }

    /** Les contacts CRM sont les discussions individuelles (hors groupes) et les contacts ajoutés sans discussion, sous leur nom, triés par nom. */
    suspend fun rebuildCrmContactsList() {
        val entries = (chatsList.filter { !it.isGroup }.map { c ->
            CrmContactEntry(
                c.chatId,
                c.phone ?: SyradexWhatsAppManager.extractReadablePhoneFromChatId(c.chatId).orEmpty(),
                c.name,
                chatLabelsMap[c.chatId].orEmpty()
            )
        } + labeledContacts.filter { lc -> chatsList.none { it.chatId == lc.chatId } }.map {
            CrmContactEntry(it.chatId, it.phoneNumber, it.contactName.ifBlank { it.phoneNumber }, it.labelIds)
        }).sortedWith(CrmContactNameComparator(Comparator { _, _ -> 0 }))
        crmContactsList.clear()
        crmContactsList.addAll(entries)
        binding.cgLabelsCrmFilter.removeAllViews()
        binding.cgChatLabelFilter.removeAllViews()
        labelsList.forEach { l ->
            binding.cgChatLabelFilter.addView(Chip(this).apply {
                text = l.name; isCheckable = true; isChecked = l.id == chatLabelFilterId
                setOnCheckedChangeListener { _, on ->
                    if (on) chatLabelFilterId = l.id else if (chatLabelFilterId == l.id) chatLabelFilterId = null
                    renderChats()
                }
            })
            binding.cgLabelsCrmFilter.addView(Chip(this).apply {
                text = l.name; isCheckable = true; isChecked = l.id == crmLabelFilterId
                setOnCheckedChangeListener { _, on ->
                    if (on) crmLabelFilterId = l.id else if (crmLabelFilterId == l.id) crmLabelFilterId = null
                    renderCrmContacts()
                }
            })
        }
        binding.tvKpiLabelsCount.text = labelsList.size.toString()
        binding.tvKpiLabeledContacts.text = entries.count { it.labelIds.isNotEmpty() }.toString()
        binding.tvKpiUnlabeledContacts.text = entries.count { it.labelIds.isEmpty() }.toString()
        renderCrmContacts()
    }

    /**
     * Contacts étiquetés ou ajoutés à la main, selon la source (CRM : ajoutés à la main, WhatsApp : discussions),
     * l'étiquette choisie et la recherche (nom ou numéro) ; un appui coche ou décoche le contact, un appui long
     * change ses étiquettes ou l'exclut.
     */
    fun renderCrmContacts() {
        val crmIds = labeledContacts.map { it.chatId }.toSet()
        val shown = crmContactsList.filter { c ->
            (c.labelIds.isNotEmpty() || c.chatId in crmIds) && (!binding.chipSrcCrm.isChecked || chatsList.none { it.chatId == c.chatId })
                && (!binding.chipSrcWa.isChecked || chatsList.any { it.chatId == c.chatId })
                && (crmLabelFilterId == null || crmLabelFilterId in c.labelIds)
                && matchesSearch(binding.etLabelsSearch, c.name, c.phone)
        }
        binding.emptyLabelsContacts.visibility = if (shown.isEmpty()) View.VISIBLE else View.GONE
        binding.rvLabelsContacts.adapter = HubRowsAdapter(shown.map { c ->
            HubRowModel(c.name, "+${c.phone} • " + labelsList.filter { it.id in c.labelIds }.joinToString { it.name }, c)
        }, { (it.payload as CrmContactEntry).selected }, { showCrmContactActions(it.payload as CrmContactEntry) }) { row ->
            (row.payload as? CrmContactEntry)?.let { it.selected = !it.selected }
        }
    }

    /** Appui long sur un contact : cocher ses étiquettes (assignContactLabelsAction) ou l'exclure (liste noire). */
    private fun showCrmContactActions(c: CrmContactEntry) {
        AlertDialog.Builder(this).setTitle(c.name).setItems(arrayOf("Modifier les étiquettes", "Exclure")) { _, which ->
            if (which == 1) { lifecycleScope.launch { ToggleBlacklistAction(this@WhatsAppHubActivity, c).run() }; return@setItems }
            chooseLabels("Étiquettes de ${c.name}", c.labelIds, "Enregistrer") { ids -> lifecycleScope.launch { assignContactLabelsAction(c, ids.toSet()) } }
        }.show()
    }

    private fun renderChats() {
        val shown = chatsList.filter { c ->
            (chatLabelFilterId == null || chatLabelFilterId in chatLabelsMap[c.chatId].orEmpty())
                && matchesSearch(binding.etChatSearch, c.name, c.phone ?: SyradexWhatsAppManager.extractReadablePhoneFromChatId(c.chatId).orEmpty())
        }
        binding.emptyChats.visibility = if (shown.isEmpty()) View.VISIBLE else View.GONE
        binding.rvChats.adapter = HubRowsAdapter(shown.map { c ->
            HubRowModel(c.name, c.lastMessage, c)
        }) { row -> (row.payload as? WaChatSummary)?.let { openConversation(it) } }
    }

    suspend fun refreshJournalData() {
        localLogs = withContext(Dispatchers.IO) { db.whatsAppSaleLogDao().getAllLogs() }
        queueLogs = SyradexWhatsAppManager.fetchServerQueue(codeEntreprise)
        binding.tvKpiJournalSent.text = localLogs.count { it.statutEnvoi == "ENVOYE" }.toString()
        binding.tvKpiJournalFailed.text = localLogs.count { it.statutEnvoi == "ECHEC" }.toString()
        selectJournalMode(binding.btnModeLocal, binding.btnModeByNum, binding.btnModeQueue, journalMode)
    }

    /** Mode 0 : journal local, 1 : regroupé par numéro, 2 : file d'attente du serveur. */
    fun selectJournalMode(btnLocal: MaterialButton, btnByNum: MaterialButton, btnQueue: MaterialButton, mode: Int) {
        journalMode = mode
        binding.tvKpiJournalQueue.text = queueLogs.size.toString()
        btnLocal.isChecked = mode == 0; btnByNum.isChecked = mode == 1; btnQueue.isChecked = mode == 2
        // La recherche garde les envois dont le code, le client ou le numéro la contient.
        val search = binding.etJournalSearch.text?.toString()?.trim().orEmpty()
        val found = localLogs.filter { l -> listOf(l.codeFacture, l.clientNom, l.whatsappNumber).any { it.contains(search, true) } }
        val rows = when (mode) {
            2 -> queueLogs.filter { listOf(it.clientNom, it.toPhone).any { s -> s.contains(search, true) } }.map { q -> HubRowModel("${q.clientNom} (+${q.toPhone})", "${q.scheduledAt} • ${q.messagePreview}", q) }
            1 -> found.groupBy { it.whatsappNumber }.map { (num, logs) ->
                HubRowModel(if (num.isNotBlank()) "+$num" else "Sans numéro", "${logs.size} vente(s) • ${numFmt.format(logs.sumOf { it.montantTtc }.toLong())} F", logs)
            }
            else -> found.map { l ->
                HubRowModel("${l.codeFacture} • ${l.clientNom}", "${uiFmt.format(Date(l.dateVente))} • ${l.ackStatus ?: l.statutEnvoi}", l)
            }
        }
        binding.emptyJournal.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
        binding.rvJournal.adapter = JournalAdapter(rows)
    }

    suspend fun refreshStatuses() {
        if (codeEntreprise.isBlank()) return
        val bundle = SyradexWhatsAppManager.fetchStatusesBundle(codeEntreprise, config.apiKey, config.sessionId, this)
        val mine = bundle.liveStatuses; val scheduled = bundle.scheduledStatuses
        statusesMine = mine; statusesScheduled = scheduled; contactStatuses = bundle.contactStatuses
        binding.emptyStatuses.visibility = if (mine.isEmpty() && scheduled.isEmpty()) View.VISIBLE else View.GONE
        // Un appui sur un statut propose de le supprimer de partout.
        binding.rvStatuses.adapter = HubRowsAdapter(mine.map { HubRowModel(statusLabel(it), "En ligne • ${it.viewsCount} vue(s)", it) } +
            scheduled.map { HubRowModel(it.textContent.ifBlank { it.caption.ifBlank { it.filename ?: "Pack programmé" } }, "Programmé ${it.scheduledAt} • ${it.statut}", it) }) { row ->
            AlertDialog.Builder(this).setTitle("Supprimer ce statut ?").setMessage(row.title)
                .setPositiveButton("Supprimer") { _, _ ->
                    val p = row.payload
                    lifecycleScope.launch { if (p is ServerScheduledStatusItem) deleteScheduledStatus(p) else deleteStatusRow(row) }
                }
                .setNegativeButton("Annuler", null).show()
        }
        renderContactStatuses()
    }

    private fun statusLabel(s: SyradexStatusItem) = s.text.ifBlank { s.caption.ifBlank { s.type } }

    /** Statuts des contacts filtrés (tous, vus, non vus ; nom ou numéro) ; un appui l'ouvre et le marque vu. */
    fun renderContactStatuses() {
        val q = binding.etStatusContactSearch.text?.toString()?.trim().orEmpty()
        val shown = contactStatuses.filter { s ->
            (!binding.chipCtStSeen.isChecked || s.viewedByMe) && (!binding.chipCtStUnread.isChecked || !s.viewedByMe) &&
                listOfNotNull(s.contactName, s.contactPhone, s.contactId).any { it.contains(q, ignoreCase = true) }
        }
        binding.emptyContactStatuses.visibility = if (shown.isEmpty()) View.VISIBLE else View.GONE
        binding.rvContactStatuses.adapter = HubRowsAdapter(shown.map { s ->
            HubRowModel(s.contactName ?: s.contactPhone ?: s.contactId, (if (s.viewedByMe) "Vu • " else "Non vu • ") + statusLabel(s), s)
        }) { row ->
            val s = row.payload as SyradexStatusItem
            showInfoAlert(row.title, statusLabel(s) + (s.mediaUrl?.let { "\n$it" } ?: ""))
            lifecycleScope.launch { MarkStatusViewedAction(this@WhatsAppHubActivity, s).run(); refreshStatuses() }
        }
    }

    /*
     * Delegates directly to refreshStatuses, adding nothing around the call.
     */
    internal suspend fun refreshStatusesSafely() { refreshStatuses() }

    // ── Conversation ─────────────────────────────────────────────────────────

    fun openConversation(chat: WaChatSummary) {
        val d = DialogWaConversationBinding.inflate(layoutInflater)
        d.tvChatDlgTitle.text = chat.name
        d.rvChatMessages.layoutManager = LinearLayoutManager(this)
        activeChatMediaTextView = d.tvChatMediaAttached
        chat.profilePicUrl?.let { url ->
            d.ivChatDlgAvatarPhoto.tag = url
            lifecycleScope.launch(Dispatchers.IO) { WaMediaHelper.loadCircularAvatar(url, d.ivChatDlgAvatarPhoto, arrayOf(d.ivChatDlgAvatarIcon)) }
        }
        val showLabels = { d.tvChatDlgLabels.text = labelsList.filter { it.id in chatLabelsMap[chat.chatId].orEmpty() }.joinToString { it.name }.ifBlank { "Aucune étiquette" } }
        showLabels()
        d.btnChatDlgTag.setOnClickListener {
            chooseLabels("Étiquettes de ${chat.name}", chatLabelsMap[chat.chatId].orEmpty(), "Enregistrer") { ids ->
                lifecycleScope.launch { assignChatLabelsAction(chat, ids.toSet(), showLabels) }
            }
        }
        listOf(d.btnFmtBold to "*", d.btnFmtItalic to "_", d.btnFmtStrike to "~").forEach { (btn, mark) ->
            btn.setOnClickListener {
                val e = d.etChatReply
                val from = minOf(e.selectionStart, e.selectionEnd).coerceAtLeast(0); val to = maxOf(e.selectionStart, e.selectionEnd).coerceAtLeast(0)
                e.text?.insert(to, mark); e.text?.insert(from, mark)
                e.setSelection(from + 1, to + 1)
            }
        }
        d.btnChatAttachPhoto.setOnClickListener { chatMediaPicker.launch("image/*") }
        d.btnChatAttachPdf.setOnClickListener { chatMediaPicker.launch("application/pdf") }
        val voiceFile = File(cacheDir, "note_vocale.m4a")
        val stopRecording = {
            activeRecorder?.run { try { stop() } catch (e: Exception) {}; release() }
            activeRecorder = null
            d.layoutVoiceRecording.visibility = View.GONE
        }
        onRecordAudioGranted = {
            if (activeRecorder == null) try {
                activeRecorder = MediaRecorder().apply {
                    setAudioSource(MediaRecorder.AudioSource.MIC)
                    setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                    setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                    setOutputFile(voiceFile.path)
                    prepare(); start()
                }
                d.layoutVoiceRecording.visibility = View.VISIBLE
                val h = Handler(mainLooper)
                h.post(RecordingTimerTick(this, System.currentTimeMillis(), d.tvVoiceRecordTimer, h))
            } catch (e: Exception) { stopRecording(); toast("Micro indisponible") }
        }
        d.btnChatRecordVoice.setOnClickListener { recordAudioPermission.launch(android.Manifest.permission.RECORD_AUDIO) }
        d.btnVoiceRecordCancel.setOnClickListener { stopRecording(); voiceFile.delete() }
        d.btnVoiceRecordSend.setOnClickListener {
            stopRecording()
            val bytes = voiceFile.takeIf { it.exists() }?.readBytes()
            if (bytes == null || bytes.isEmpty()) { toast("Enregistrement vide"); return@setOnClickListener }
            val b64 = Base64.encodeToString(bytes, Base64.NO_WRAP)
            lifecycleScope.launch { SendVoiceNoteAction(this@WhatsAppHubActivity, chat, b64, "audio/mp4", voiceFile.name, d.rvChatMessages).run() }
        }
        lifecycleScope.launch { loadMessages(this@WhatsAppHubActivity, chat, d.rvChatMessages) }
        d.btnChatSendReply.setOnClickListener {
            val text = d.etChatReply.text?.toString().orEmpty()
            val b64 = chatReplyMediaB64.orEmpty()
            if (text.isBlank() && b64.isBlank()) return@setOnClickListener
            d.etChatReply.setText("")
            val mime = chatReplyMediaMime.orEmpty(); val fname = chatReplyMediaName.orEmpty()
            chatReplyMediaB64 = null; d.tvChatMediaAttached.visibility = View.GONE
            lifecycleScope.launch { ConversationSendTask(this@WhatsAppHubActivity, chat, text, b64, mime, fname, d.rvChatMessages).run() }
        }
        AlertDialog.Builder(this).setView(d.root).setOnDismissListener { activeChatMediaTextView = null; chatReplyMediaB64 = null; onRecordAudioGranted = null; stopRecording(); releaseVoicePlayer() }.show()
    }

    /*
     * Loads a chat reply attachment, refuses files over 15 MiB, and keeps its Base64 bytes, MIME type
     * and a generated name for sending; the label then shows name and size.
     */
    suspend fun pickChatReplyMedia(uri: Uri) {
        val bytes = contentResolver.openInputStream(uri)?.readBytes() ?: return
        if (bytes.size > 15 * 1024 * 1024) {
            withContext(Dispatchers.Main) { showInfoAlert("Fichier trop grand", "Maximum 15 Mo.") }
            return
        }
        val mime = contentResolver.getType(uri) ?: "application/octet-stream"
        chatReplyMediaB64 = Base64.encodeToString(bytes, Base64.NO_WRAP)
        chatReplyMediaMime = mime
        // Any MIME containing pdf gets a .pdf name; every other type, unknown ones included, is named
        // as a .jpg photo.
        chatReplyMediaName = if (mime.contains("pdf")) "document_${System.currentTimeMillis()}.pdf" else "photo_${System.currentTimeMillis()}.jpg"
        withContext(Dispatchers.Main) {
            activeChatMediaTextView?.apply {
                text = "📎 Pièce jointe : $chatReplyMediaName (${bytes.size / 1024} Ko)"
                visibility = android.view.View.VISIBLE
            }
        }
    }

    /*
     * Reads a picked image into memory, rejects it above 10 MiB, stores it as Base64 with its type and
     * a generated name, then shows its size on the sheet.
     */
    suspend fun pickCampaignMedia(uri: Uri) {
        // If no stream is returned, this exits without an alert and leaves earlier media fields
        // unchanged.
        val bytes = contentResolver.openInputStream(uri)?.readBytes() ?: return
        if (bytes.size > 10 * 1024 * 1024) {
            withContext(Dispatchers.Main) { showInfoAlert("Image trop grande", "Maximum 10 Mo pour une campagne.") }
            return
        }
        campaignMediaB64 = Base64.encodeToString(bytes, Base64.NO_WRAP)
        campaignMediaMime = contentResolver.getType(uri) ?: "image/jpeg"
        campaignMediaName = "promo_${System.currentTimeMillis()}.jpg"
        withContext(Dispatchers.Main) {
            activeMediaTargetSheetTextView?.apply {
                text = "📷 Image jointe (${bytes.size / 1024} Ko)"
                visibility = android.view.View.VISIBLE
            }
        }
    }

    // ── Journal ──────────────────────────────────────────────────────────────

    /*
     * Turns each localLogs entry into a six-column row, writes one XLSX sheet into the cache
     * directory, then shares it through a FileProvider URI.
     */
    internal suspend fun exportJournalXlsxJob() {
        // The status column uses ackStatus and falls back to statutEnvoi only when ackStatus is null.
        val rows = localLogs.map { log ->
            listOf<Any?>(
                uiFmt.format(Date(log.dateVente)),
                log.codeFacture,
                log.clientNom,
                "+${log.whatsappNumber}",
                log.montantTtc,
                log.ackStatus ?: log.statutEnvoi
            )
        }
        val file = File(cacheDir, "Journal_WhatsApp_${System.currentTimeMillis()}.xlsx")
        FileOutputStream(file).use { os ->
            XlsxExporter.export(
                os,
                XlsxExporter.SheetData(
                    title = "Journal WhatsApp",
                    headers = listOf("Date", "Facture", "Client", "WhatsApp", "Montant", "Statut"),
                    rows = rows
                )
            )
        }
        val uri = FileProvider.getUriForFile(this, "${packageName}.fileprovider", file)
        // Sharing runs on the main thread, after the file has been fully written and closed.
        withContext(Dispatchers.Main) {
            shareJournalFile(uri)
        }
    }

    /*
     * Shares an exported .xlsx journal through a system chooser, granting receivers temporary read
     * access to the content URI.
     */
    fun shareJournalFile(uri: Uri) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
            putExtra(Intent.EXTRA_STREAM, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivity(Intent.createChooser(intent, "Exporter Excel"))
    }

    /*
     * Purges expired sale-journal entries locally (database work on the IO dispatcher) and on the
     * server, then reloads the journal.
     */
    private suspend fun purgeExpiredJournal() {
        val loc = withContext(Dispatchers.IO) {
            val dao = db.whatsAppSaleLogDao()
            dao.purgeExpiredLogs(System.currentTimeMillis())
        }
        val srv = SyradexWhatsAppManager.postHubSimpleAction("purge_expired", codeEntreprise)
        refreshJournalData()
        // The toast reports the local purge result next to the server's message.
        toast("Purgés (Local: $loc • ${srv.message})")
    }

    /*
     * Asks the server to delete a queue item by its UUID, then reloads the queue and the journal data.
     */
    private suspend fun deleteQueueItem(qItem: ServerQueueItem) {
        SyradexWhatsAppManager.postHubSimpleAction("delete_queue_item", codeEntreprise, "uuid", qItem.uuid)
        refreshJournalData()
    }

    /*
     * Deletes a sale log's message through the manager, then toasts the reply text.
     */
    private suspend fun deleteLogMessage(log: WhatsAppSaleLog) {
        // Only the second element of the returned pair, the message text, is used.
        val (_, msg) = SyradexWhatsAppManager.deleteMessage(config.apiKey, log.messageId.orEmpty())
        toast(msg)
    }

    // ── Prospection, créances, étiquettes, statuts : listes et brouillon ─────

    suspend fun refreshProspContacts(periodIdx: Int) {
        val list = loadProspContacts(periodIdx)
        prospItems.clear(); prospItems.addAll(list)
        renderProspList()
    }

    /** Prospects filtrés par la recherche ; un appui coche la ligne, un appui long propose de l'exclure. */
    fun renderProspList() {
        val shown = shownProsp()
        binding.emptyProsp.visibility = if (shown.isEmpty()) View.VISIBLE else View.GONE
        binding.rvProspContacts.adapter = HubRowsAdapter(shown.map { HubRowModel(it.name, "+${it.phone} • ${it.subtitle}", it) }, { (it.payload as SelectableContact).selected }, { row ->
            val c = row.payload as SelectableContact
            AlertDialog.Builder(this).setTitle("Exclure ${c.name} ?").setMessage("Il ne recevra plus vos campagnes (STOP).")
                .setPositiveButton("Exclure") { _, _ -> lifecycleScope.launch { toggleBlacklist(c) } }
                .setNegativeButton("Annuler", null).show()
        }) { row -> (row.payload as? SelectableContact)?.let { it.selected = !it.selected } }
    }

    fun shownProsp() = prospItems.filter { matchesSearch(binding.etProspSearch, it.name, it.phone) }

    /** Vrai si le nom ou le numéro contient le texte du champ de recherche. */
    fun matchesSearch(et: TextView, name: String, phone: String): Boolean {
        val q = et.text?.toString()?.trim().orEmpty()
        return name.contains(q, true) || phone.replace(" ", "").contains(q.replace(" ", ""))
    }

    suspend fun refreshCreances() {
        val list = withContext(Dispatchers.IO) { db.creanceDao().getAllCreancesList() }.filter { !it.estSoldee() }
        creanceItems.clear(); creanceItems.addAll(list.map { SelectableCreance(it) })
        renderCreanceList()
    }

    /** Créances filtrées (recherche, puce) ; un appui coche la ligne, ou demande le numéro s'il manque. */
    fun renderCreanceList() {
        val shown = shownCreances()
        binding.emptyCreances.visibility = if (shown.isEmpty()) View.VISIBLE else View.GONE
        binding.rvCreances.adapter = HubRowsAdapter(shown.map {
            HubRowModel(it.creance.clientNom, "${it.creance.clientTelephone.ifBlank { "Numéro à ajouter" }} • ${numFmt.format(it.creance.montantRestant.toLong())} FCFA", it)
        }, { (it.payload as SelectableCreance).selected }) { row ->
            val sc = row.payload as SelectableCreance
            if (SyradexWhatsAppManager.normalizePhoneNumber(sc.creance.clientTelephone).isBlank()) promptAddCreancePhone(sc.creance)
            else sc.selected = !sc.selected
        }
        binding.tvCreanceSummary.text = "${creanceItems.size} créance(s) en cours"
    }

    /** Créances de la recherche et de la puce cochée : en retard (échéance passée), avec ou sans numéro. */
    fun shownCreances() = creanceItems.filter {
        val c = it.creance
        val hasPhone = SyradexWhatsAppManager.normalizePhoneNumber(c.clientTelephone).isNotBlank()
        matchesSearch(binding.etCreanceSearch, c.clientNom, c.clientTelephone) && when {
            binding.chipCrOverdue.isChecked -> (c.dateEcheance ?: Long.MAX_VALUE) < System.currentTimeMillis()
            binding.chipCrWaOk.isChecked -> hasPhone
            binding.chipCrNoPhone.isChecked -> !hasPhone
            else -> true
        }
    }

    /** Demande le numéro d'une créance qui n'en a pas, puis l'enregistre normalisé. */
    fun promptAddCreancePhone(cr: Creance) {
        val input = android.widget.EditText(this).apply { hint = "Numéro WhatsApp"; inputType = android.text.InputType.TYPE_CLASS_PHONE }
        AlertDialog.Builder(this).setTitle("Numéro de ${cr.clientNom}").setView(input)
            .setPositiveButton("Enregistrer") { _, _ ->
                val norm = SyradexWhatsAppManager.normalizePhoneNumber(input.text?.toString())
                if (norm.isBlank()) toast("Numéro requis") else lifecycleScope.launch { promptAddCreancePhoneSave(cr, norm) }
            }
            .setNegativeButton("Annuler", null).show()
    }

    /** Liste des étiquettes du dialogue : un appui charge l'étiquette dans l'éditeur, un appui long la supprime. */
    fun bindDialogLabels(
        rv: RecyclerView,
        editingId: kotlin.jvm.internal.Ref.LongRef,
        chosenHex: kotlin.jvm.internal.Ref.ObjectRef<String>,
        etName: TextInputEditText,
        btnSave: MaterialButton
    ) {
        rv.adapter = HubRowsAdapter(labelsList.map { HubRowModel(it.name, "${it.chatsCount} discussion(s)", it) }, onLongClick = { row ->
            val l = row.payload as WaLabelItem
            AlertDialog.Builder(this).setMessage("Supprimer l'étiquette « ${l.name} » ?")
                .setPositiveButton("Supprimer") { _, _ ->
                    lifecycleScope.launch { deleteQuickLabel(l); bindDialogLabels(rv, editingId, chosenHex, etName, btnSave) }
                }
                .setNegativeButton("Annuler", null).show()
        }) { row ->
            val l = row.payload as WaLabelItem
            editingId.element = l.id
            chosenHex.element = l.hexColor
            etName.setText(l.name)
            btnSave.text = "Modifier"
        }
    }

    /** Dialogue des étiquettes : ajouter, modifier (appui sur une étiquette), synchroniser. */
    fun showLabelsDialog() {
        val d = DialogWaLabelsBinding.inflate(layoutInflater)
        val editingId = kotlin.jvm.internal.Ref.LongRef()
        val chosenHex = kotlin.jvm.internal.Ref.ObjectRef<String>().apply { element = "#16A34A" }
        d.rvDlgLabels.layoutManager = LinearLayoutManager(this)
        bindDialogLabels(d.rvDlgLabels, editingId, chosenHex, d.etDlgLabelName, d.btnDlgAddLabel)
        mapOf(d.lblColGreen to "#16A34A", d.lblColBlue to "#2563EB", d.lblColAmber to "#D97706",
            d.lblColPink to "#DB2777", d.lblColPurple to "#7C3AED", d.lblColSlate to "#475569")
            .forEach { (v, hex) -> v.setOnClickListener { chosenHex.element = hex } }
        val dialog = AlertDialog.Builder(this).setView(d.root).create()
        d.btnDlgAddLabel.setOnClickListener {
            val name = d.etDlgLabelName.text?.toString()?.trim().orEmpty()
            lifecycleScope.launch {
                LabelSaveTask(this@WhatsAppHubActivity, editingId.element, name, chosenHex.element).run()
                editingId.element = 0L; d.etDlgLabelName.setText(""); d.btnDlgAddLabel.text = "Ajouter"
                LabelsSyncTask(this@WhatsAppHubActivity, d.rvDlgLabels, editingId, chosenHex, d.etDlgLabelName, d.btnDlgAddLabel).run()
            }
        }
        d.btnDlgSyncLabels.setOnClickListener {
            lifecycleScope.launch { LabelsSyncTask(this@WhatsAppHubActivity, d.rvDlgLabels, editingId, chosenHex, d.etDlgLabelName, d.btnDlgAddLabel).run() }
        }
        d.btnDlgLabelsClose.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /** Dialogue d'ajout d'un contact : nom, numéro et une puce cochable par étiquette. */
    fun showAddContactDialog() {
        val d = DialogWaAddContactBinding.inflate(layoutInflater)
        labelsList.forEach { l ->
            d.cgAddContactLabels.addView(Chip(this).apply { text = l.name; isCheckable = true; tag = l.id })
        }
        val dialog = AlertDialog.Builder(this).setView(d.root).create()
        d.btnAddContactCancel.setOnClickListener { dialog.dismiss() }
        d.btnAddContactSave.setOnClickListener {
            val phone = SyradexWhatsAppManager.normalizePhoneNumber(d.etAddContactPhone.text?.toString())
            if (phone.isBlank()) { toast("Numéro requis"); return@setOnClickListener }
            val ids = (0 until d.cgAddContactLabels.childCount).map { d.cgAddContactLabels.getChildAt(it) as Chip }
                .filter { it.isChecked }.map { it.tag as Long }.toSet()
            dialog.dismiss()
            lifecycleScope.launch { addContactLabelsAction(phone, ids, d.etAddContactName.text?.toString()?.trim().orEmpty()) }
        }
        dialog.show()
    }

    /** Ajoute les étiquettes choisies aux contacts cochés. */
    fun showBatchClassifyDialog() {
        val targets = crmContactsList.filter { it.selected }
        if (targets.isEmpty()) { toast("Aucun contact coché"); return }
        chooseLabels("Classer ${targets.size} contact(s)", emptyList(), "Classer") { ids ->
            lifecycleScope.launch { runBatchAssign(this@WhatsAppHubActivity, targets, ids, "add") }
        }
    }

    /** Liste à cocher des étiquettes, [current] cochées ; [onChosen] reçoit les identifiants cochés. */
    private fun chooseLabels(title: String, current: Collection<Long>, action: String, onChosen: (List<Long>) -> Unit) {
        val checked = BooleanArray(labelsList.size) { labelsList[it].id in current }
        AlertDialog.Builder(this).setTitle(title)
            .setMultiChoiceItems(labelsList.map { it.name }.toTypedArray(), checked) { _, i, on -> checked[i] = on }
            .setPositiveButton(action) { _, _ -> onChosen(labelsList.filterIndexed { i, _ -> checked[i] }.map { it.id }) }
            .setNegativeButton("Annuler", null).show()
    }

    /** Date puis heure choisies dans [cal] ; [onPicked] suit. */
    private fun pickDateTime(cal: java.util.Calendar, onPicked: () -> Unit) {
        android.app.DatePickerDialog(this, { _, y, m, dd ->
            cal.set(y, m, dd)
            android.app.TimePickerDialog(this, { _, h, min ->
                cal.set(java.util.Calendar.HOUR_OF_DAY, h); cal.set(java.util.Calendar.MINUTE, min)
                onPicked()
            }, cal.get(java.util.Calendar.HOUR_OF_DAY), cal.get(java.util.Calendar.MINUTE), true).show()
        }, cal.get(java.util.Calendar.YEAR), cal.get(java.util.Calendar.MONTH), cal.get(java.util.Calendar.DAY_OF_MONTH)).show()
    }

    /** Feuille de rédaction d'une campagne : prospection (contacts cochés, ou [targets]) ou relance des créances cochées. */
    fun openComposeSheet(isCreance: Boolean, targets: List<SelectableContact>? = null) {
        val cleanCreanceTargets = creanceItems.filter { it.selected }
        val cleanProspTargets = targets ?: prospItems.filter { it.selected }
        val s = BottomSheetWaComposeBinding.inflate(layoutInflater)
        val sheet = com.google.android.material.bottomsheet.BottomSheetDialog(this)
        sheet.setContentView(s.root)
        s.tvSheetTitle.text = if (isCreance) "Relance des créances" else "Campagne de prospection"
        s.tvSheetSubtitle.text = "${if (isCreance) cleanCreanceTargets.size else cleanProspTargets.size} destinataire(s)"
        s.etBsMessage.addTextChangedListener(ComposeBottomSheetTextWatcher(s.etBsMessage, isCreance, cleanCreanceTargets, cleanProspTargets, this, s.tvBsLivePreview))
        s.chipBsClient.setOnClickListener { s.etBsMessage.text?.append("{CLIENT}") }
        s.chipBsMontant.setOnClickListener { s.etBsMessage.text?.append("{MONTANT}") }
        s.chipBsImage.setOnClickListener { campaignImagePicker.launch("image/*") }
        activeMediaTargetSheetTextView = s.tvBsMediaAttached
        var schedStr = sqlFmt.format(Date())
        s.btnBsPickDate.setOnClickListener {
            val cal = java.util.Calendar.getInstance()
            pickDateTime(cal) { schedStr = sqlFmt.format(cal.time); s.btnBsPickDate.text = uiFmt.format(cal.time) }
        }
        s.btnBsConfirmSend.setOnClickListener {
            val tpl = s.etBsMessage.text?.toString().orEmpty()
            sheet.dismiss()
            lifecycleScope.launch { ComposeScheduleAction(this@WhatsAppHubActivity, isCreance, cleanCreanceTargets, schedStr, tpl, cleanProspTargets).run() }
        }
        sheet.setOnDismissListener { activeMediaTargetSheetTextView = null }
        sheet.show()
    }

    /** Un élément d'un pack de statuts (texte sur fond ou média). */
    data class StatusDraftItem(
        val isMedia: Boolean,
        val textContent: String,
        val bgHex: String = "#075E54",
        val fontIdx: Int = 0,
        val mediaB64: String? = null,
        val mimetype: String? = null,
        val filename: String? = null,
        val caption: String? = null,
        val sendAsVoice: Boolean = false
    )

    fun packToJson(pack: List<StatusDraftItem>, slotLabel: String, durationHours: Int): JSONArray {
        val arr = JSONArray()
        pack.forEach { item ->
            arr.put(JSONObject().apply {
                put("slot_label", slotLabel)
                put("type_statut", if (item.isMedia) "media" else "text")
                put("text_content", item.textContent)
                put("background_color", item.bgHex)
                put("font_style", item.fontIdx)
                put("media_base64", item.mediaB64 ?: JSONObject.NULL)
                put("mimetype", item.mimetype ?: JSONObject.NULL)
                put("filename", item.filename ?: JSONObject.NULL)
                put("caption", item.caption ?: "")
                put("send_audio_as_voice", item.sendAsVoice)
                put("duration_hours", durationHours)
            })
        }
        return arr
    }

    /** Bascule l'édition entre le pack A et le pack B (relève). */
    fun setEditingPack(btnPackA: MaterialButton, btnPackB: MaterialButton, tvOwner: TextView, editingB: Boolean) {
        editingPackB = editingB
        btnPackA.isChecked = !editingB
        btnPackB.isChecked = editingB
        tvOwner.text = if (editingB) "Relève B (${statusPackB.size})" else "Pack A (${statusPackA.size})"
        binding.tvStatusPackInfo.text = "Pack A : ${statusPackA.size} statut(s) • Relève B : ${statusPackB.size} statut(s)"
        binding.cgStatusPackQueue.removeAllViews()
        (if (editingB) statusPackB else statusPackA).forEach { binding.cgStatusPackQueue.addView(Chip(this).apply { text = it.filename ?: it.textContent.take(20) }) }
    }

    /** Aperçu du brouillon : fond et police choisis, texte tapé (un média choisi garde son aperçu). */
    fun renderStatusPreview() {
        binding.boxStatusPreview.setBackgroundColor(android.graphics.Color.parseColor(statusBgHex))
        binding.tvStatusPreview.typeface = android.graphics.Typeface.create(statusFonts[statusFontIdx], android.graphics.Typeface.NORMAL)
        binding.btnStatusFontCycle.text = "Police ${statusFontIdx + 1}"
        if (statusMediaB64 != null) return
        listOf(binding.ivStatusMediaPreview, binding.tvStatusMediaCaption, binding.btnClearStatusMedia).forEach { it.visibility = View.GONE }
        binding.tvStatusPreview.visibility = View.VISIBLE
        binding.tvStatusPreview.text = binding.etStatusText.text?.toString().orEmpty().ifBlank { "Aperçu du statut" }
    }

    /*
     * Saves a number as a labelled contact, then refreshes chats and labels.
     */


    private suspend fun addContactLabelsAction(
        normPhone: String,
        chosenIds: Set<Long>,
        name: String
    ) {
        val cid = "$normPhone@c.us"
        val res = SyradexWhatsAppManager.setChatLabels(codeEntreprise, cid, normPhone, chosenIds.toList(), name, this)
        refreshChatsAndLabels()
        // With no labels chosen, the toast confirms the save instead of showing the server reply.
        toast(if (chosenIds.isEmpty()) "Contact enregistré !" else res.message)
    }

    /*
     * Sends a chat's id, name and chosen label ids to setChatLabels, refreshes chats and labels, runs
     * onSaved, then toasts the reply.
     */


    private suspend fun assignChatLabelsAction(
        chat: WaChatSummary,
        currentIds: Set<Long>,
        onSaved: () -> Unit
    ) {
        // Only chat ids ending in @c.us yield a phone number; other ids pass an empty string.
        val phoneGuess = if (chat.chatId.endsWith("@c.us")) chat.chatId.substringBefore("@") else ""
        val res = SyradexWhatsAppManager.setChatLabels(
            codeEntreprise,
            chat.chatId,
            phoneGuess,
            currentIds.toList(),
            chat.name,
            this
        )
        refreshChatsAndLabels()
        onSaved()
        toast(res.message)
    }

    /*
     * Sends a CRM contact's chat id, phone, name and chosen label ids to setChatLabels, then refreshes
     * chats and labels and toasts the reply.
     */


    private suspend fun assignContactLabelsAction(
        entry: WhatsAppHubActivity.CrmContactEntry,
        currentIds: Set<Long>
    ) {
        val res = SyradexWhatsAppManager.setChatLabels(
            codeEntreprise,
            entry.chatId,
            entry.phone,
            currentIds.toList(),
            entry.name,
            this
        )
        refreshChatsAndLabels()
        toast(res.message)
    }

    /*
     * Deletes a scheduled status by UUID and status id, then refreshes the statuses.
     */


    /**
     * Handler de suppression d'un statut schedulé (par UUID).
     */
    private suspend fun deleteScheduledStatus(p: Any) {
        // This cast throws before any deletion if p has another type.
        val s = p as ServerScheduledStatusItem
        SyradexWhatsAppManager.deleteStatusComplete(codeEntreprise, s.uuid, s.statusId)
        refreshStatuses()
    }

    /*
     * Deletes a hub row's status everywhere, then reloads the statuses and confirms with a toast. The
     * payload's type decides which identifiers are sent.
     */


    /**
     * Handler pour "Supprimer de partout" — supprime complètement le statut
     * de la ligne, puis rafraîchit la liste.
     */
    private suspend fun deleteStatusRow(row: HubRowModel) {
        // 1. Suppression complète du statut (par identifiant, et par UUID s'il est planifié)
        when (val p = row.payload) {
            is SyradexStatusItem -> SyradexWhatsAppManager.deleteStatusComplete(codeEntreprise, statusId = p.statusId)
            is ServerScheduledStatusItem -> SyradexWhatsAppManager.deleteStatusComplete(codeEntreprise, p.uuid, p.statusId)
        }

        // 2. Mise à jour locale et feedback
        refreshStatuses()
        // If the payload is neither type, nothing is deleted, but the refresh and this toast still
        // run.
        toast("Statut supprimé complètement.")
    }

    /*
     * Deletes a label, drops the CRM and chats filters if they pointed at it, then reloads chats and labels.
     */


    suspend fun deleteQuickLabel(lbl: WaLabelItem) {
        val id = lbl.id
        SyradexWhatsAppManager.deleteLabel(codeEntreprise, id, this@WhatsAppHubActivity)
        if (crmLabelFilterId == id) crmLabelFilterId = null
        if (chatLabelFilterId == id) chatLabelFilterId = null
        refreshChatsAndLabels()
    }

    /*
     * Builds the prospecting contact list on the IO dispatcher, either from active directory clients
     * or from invoices in a recent window. Invoice contacts are reduced to one entry per normalized
     * phone number.
     */


    /**
     * Charge les contacts de prospection selon la période choisie :
     * l'annuaire des clients actifs (periodIdx == 2) ou les clients des factures
     * des 30 (periodIdx == 0) ou 90 derniers jours, dédoublonnés par numéro.
     */
    private suspend fun loadProspContacts(periodIdx: Int): List<SelectableContact> = withContext(Dispatchers.IO) {
        // 1. MODE ANNUAIRE (Clients Récurrents)
        if (periodIdx == 2) {
            // Clients with a blank phone are dropped, and each remaining client is labelled
            // "Annuaire".
            val clients = db.clientContactDao().getAllActive()
                .filter { it.telephone.isNotBlank() }
            return@withContext clients.map { c ->
                SelectableContact(
                    c.nomComplet,
                    c.telephone,
                    "Annuaire"
                )
            }
        }

        // 2. MODE HISTORIQUE DES VENTES (Prospects / Ex-Clients)
        val days = if (periodIdx == 0) 30L else 90L
        val fin = System.currentTimeMillis()
        // Any index other than 0 or 2 falls back to 90 days. For example, 30 days puts the start
        // 2,592,000,000 ms before now.
        val debut = fin - 86_400_000L * days
        val toutesVentes = db.factureDao().getFacturesByPeriod(debut, fin)

        // On extrait les numéros uniques
        val uniquePhones = toutesVentes
            .filter { !it.clientTel.isNullOrBlank() }
            .distinctBy { SyradexWhatsAppManager.normalizePhoneNumber(it.clientTel) }

        // distinctBy keeps the first invoice found for each normalized number, so that invoice's name
        // and amount are shown. The raw number is kept, and the !! cannot fail after the blank filter.
        uniquePhones.map { c ->
            SelectableContact(
                c.clientNom ?: "Client",
                c.clientTel!!,
                numFmt.format(c.montantTTC.toLong()) + " F"
            )
        }
    }

    /*
     * Sends the normalized number to the blacklist toggle action, then removes the contact from the
     * prospect list and redraws it.
     */


    private suspend fun toggleBlacklist(contact: SelectableContact) {
        val phone = SyradexWhatsAppManager.normalizePhoneNumber(contact.phone)
        SyradexWhatsAppManager.postHubSimpleAction("toggle_blacklist", codeEntreprise, "phone", phone)
        // Removal matches the raw phone, not the normalized one.
        prospItems.removeAll { it.phone == contact.phone }
        renderProspList()
        toast("${contact.name} ajouté à la liste noire (STOP).")
    }

    /*
     * Reloads prospection contacts for the given period by delegating to refreshProspContacts.
     */

    private suspend fun refreshProspectionPeriod(periodIdx: Int) {
        refreshProspContacts(periodIdx)
    }

    /*
     * Saves the normalized number onto the Creance on the IO dispatcher, then reloads the list and
     * confirms with a toast that adds a leading plus.
     */


    // ── Sauvegarde le numéro normalisé, rafraîchit la liste ──────────────────────
    internal suspend fun promptAddCreancePhoneSave(cr: Creance, norm: String) {
        withContext(Dispatchers.IO) {
            db.creanceDao().update(cr.copy(clientTelephone = norm))
        }
        refreshCreances()
        toast("Numéro +$norm enregistré et vérifié !")
    }

    /*
     * Reads a picked media URI, rejects anything over 17 MiB, infers an extension from its MIME type,
     * and stores the Base64 payload, MIME type, generated file name and voice flag in activity fields.
     * UI calls switch to the main dispatcher, ending with showStatusMediaPreview, which reads the name
     * stored here.
     */


    // ── Lecture + encodage d'un média sélectionné ────────────────────────────────
    internal suspend fun handleStatusMediaUri(uri: Uri) {
        // If the stream is null, the function returns without changing any state.
        val raw   = contentResolver.openInputStream(uri)?.readBytes() ?: return
        // Refuser les médias de plus de 17 Mo
        if (raw.size > 17 * 1024 * 1024) {
            withContext(Dispatchers.Main) { showStatusMediaTooLarge() }
            return
        }
        // When the resolver reports no type, the data is treated as JPEG.
        val mimeType = contentResolver.getType(uri) ?: "image/jpeg"

        // Détecter l'extension depuis le MIME type
        val ext = when {
            // The first matching substring wins, so audio/mpeg gives mp3, and unmatched types such as
            // image/webp fall to jpg.
            mimeType.contains("mp4")  -> "mp4"
            mimeType.contains("ogg") || mimeType.contains("opus") -> "ogg"
            mimeType.contains("mpeg") || mimeType.contains("mp3") -> "mp3"
            mimeType.contains("png") -> "png"
            else -> "jpg"
        }

        // Décodage image pour le preview (null si vidéo/audio)
        val bitmap: Bitmap? = if (mimeType.startsWith("image/"))
            BitmapFactory.decodeByteArray(raw, 0, raw.size)
        else null

        statusMediaB64   = Base64.encodeToString(raw, Base64.NO_WRAP)
        // Ogg files are stored with an explicit Opus codec MIME instead of the reported type.
        statusMediaMime  = if (ext == "ogg") "audio/ogg; codecs=opus" else mimeType
        statusMediaName  = "statut_${System.currentTimeMillis()}.$ext"
        // For example, audio/ogg counts as voice and audio/mpeg does not.
        statusMediaIsVoice = mimeType.startsWith("audio/") && (ext == "ogg" || mimeType.contains("opus"))

        withContext(Dispatchers.Main) { showStatusMediaPreview(bitmap, raw, mimeType) }
    }

    /*
     * Updates the status editor's preview after media is picked: an image bitmap is shown directly,
     * while video or audio gets a text card with its size and the stored media name. It then reveals
     * the clear button and overlays the typed caption, but only on an image.
     */


    // ── Preview du média sélectionné (après pickStatusMedia) ─────────────────────
    internal fun showStatusMediaPreview(bmp: Bitmap?, bytes: ByteArray, mime: String) {
        val iv     = findViewById<ImageView>(R.id.ivStatusMediaPreview)
        val tvPrev = findViewById<TextView>(R.id.tvStatusPreview)
        if (bmp != null) {
            iv.setImageBitmap(bmp)
            iv.visibility     = View.VISIBLE
            tvPrev.visibility = View.GONE
        } else {
            iv.visibility     = View.GONE
            tvPrev.visibility = View.VISIBLE
            // Afficher la taille du média
            val kb      = maxOf(1, bytes.size / 1024)
            // For example, 2,621,440 bytes gives 2560 Ko, which is at least 1024, so it shows 2560 /
            // 1024.0 = 2.5 Mo with one decimal.
            val sizeTxt = if (kb >= 1024) "${"%.1f".format(kb / 1024.0)} Mo" else "$kb Ko"
            // Any MIME type other than video gets the audio label, and statusMediaName must already be
            // set, as handleStatusMediaUri does before calling here.
            tvPrev.text = if (mime.startsWith("video/"))
                "\uD83C\uDFAC Vidéo prête ($sizeTxt)\n$statusMediaName"
            else
                "\uD83C\uDFA4 Audio prêt ($sizeTxt)\n$statusMediaName"
        }
        findViewById<View>(R.id.btnClearStatusMedia).visibility = View.VISIBLE

        // ── Légende sur l'image pendant le montage ───────────────────────────────
        val cap = findViewById<TextInputEditText>(R.id.etStatusText).text?.toString()?.trim() ?: ""
        findViewById<TextView>(R.id.tvStatusMediaCaption).apply {
            text       = cap
            visibility = if (cap.isNotBlank() && bmp != null) View.VISIBLE else View.GONE
        }
    }

    /*
     * Shows the status size alert; 17 Mo grows to about 22.7 Mo as Base64.
     */

    fun showStatusMediaTooLarge() {
        showInfoAlert("Fichier trop grand", "Maximum 17 Mo avant encodage (limite 24 Mo JSON).")
    }

    /*
     * Publishes the drafted status pack, either straight through the gateway or as a JSON schedule
     * handed to the server, then resets the draft once it is published. An immediate single pack with no duration is posted
     * item by item. Every other case builds one payload with the pack A items, a duration, a schedule
     * mode and optional pack B replacements. After a successful publish both packs and the chosen standby targets are
     * cleared, editing is closed and statuses reload.
     */


    internal suspend fun publishStatusDraft(
        isImmediate: Boolean,
        durA: Int,
        hasB: Boolean,
        isStandby: Boolean,
        chkReplaceNow: SwitchMaterial,
        isWeekly: Boolean,
        weekDaysList: List<Int>,
        btnPickTargets: MaterialButton,
        btnPackA: MaterialButton,
        btnPackB: MaterialButton,
        tvOwner: TextView
    ) {
                    var published = false
                    // The direct path is taken only when posting now with no expiry duration and no
                    // second pack; anything timed or paired goes to the server's scheduler.
                    if (isImmediate && durA == 0 && !hasB) {
                        var sent = 0; var lastErr = ""
                        // Items are posted one at a time, with a 1.4 s pause before every item after
                        // the first; a failed item is not counted, but it does not stop the rest.
                        statusPackA.forEachIndexed { idx, item ->
                            if (idx > 0) delay(1400L)
                            val (ok, msg) = SyradexWhatsAppManager.publishStatus(
                                config.apiKey, config.sessionId,
                                item.isMedia, item.textContent, item.bgHex, item.fontIdx,
                                item.mediaB64, item.mimetype, item.filename, item.caption, item.sendAsVoice
                            )
                            if (ok) sent++ else lastErr = msg
                        }
                        // Any success counts as success, so 3 items with 1 failure toast "2/3". The
                        // error is shown only when all fail, using the last error or a default if that
                        // was blank.
                        published = sent > 0
                        if (sent > 0) toast("$sent/${statusPackA.size} statut(s) publié(s) !") else showStatusGatewayError(lastErr.ifBlank { "Échec publication" })
                    } else {
                        // Push the current settings to the server before scheduling the pack
                        SyradexWhatsAppManager.syncConfigToServer(codeEntreprise, config)
                        val payload = JSONObject().apply {
                            // An explicit durA wins; otherwise the duration is 4 hours when pack B
                            // follows, else 0. For example, durA 0 with hasB gives 4 and the label
                            // Pack A.
                            put("items", packToJson(statusPackA, if (hasB) "Pack A" else "Statut", if (durA > 0) durA else if (hasB) 4 else 0))
                            put("duration_hours", if (durA > 0) durA else if (hasB) 4 else 0)
                            // Modes are checked in order: standby, then weekly, then once. Standby and
                            // weekly both stamp the current time as scheduled_at.
                            if (isStandby) {
                                put("schedule_mode", "standby_replace")
                                put("standby_target_ids", JSONArray(selectedStandbyTargetIds.toList()))
                                put("replace_immediately", chkReplaceNow.isChecked)
                                put("scheduled_at", sqlFmt.format(Date()))
                            } else if (isWeekly) {
                                put("schedule_mode", "weekly_days")
                                put("recurrence_days", weekDaysList.joinToString(","))
                                // Locale.US zero-padding turns hour 9, minute 5 into 09:05.
                                put("recurrence_time", String.format(Locale.US, "%02d:%02d", statusWeeklyHour, statusWeeklyMin))
                                put("scheduled_at", sqlFmt.format(Date()))
                            } else {
                                put("schedule_mode", "once")
                                // A one-off uses the current time when immediate, otherwise the time
                                // held in statusCal.
                                put("scheduled_at", sqlFmt.format(if (isImmediate) Date() else statusCal.time))
                            }
                            // Pack B is sent as the replacement set under the Relève B label, with
                            // duration 0.
                            if (hasB) put("replace_items", packToJson(statusPackB, "Relève B", 0))
                        }
                        val res = SyradexWhatsAppManager.scheduleStatusPackOnServer(codeEntreprise, payload)
                        published = res.ok
                        if (res.ok) toast(res.message) else showStatusGatewayError(res.message)
                    }
                    // The draft is reset only after a successful publish; a failed one keeps it.
                    if (!published) return
                    statusPackA.clear(); statusPackB.clear()
                    selectedStandbyTargetIds.clear()
                    btnPickTargets.text = "Choisir les statuts en cours à remplacer (0)"
                    setEditingPack(btnPackA, btnPackB, tvOwner, false)
                    refreshStatuses()
    }

    // ── Utilitaires ──────────────────────────────────────────────────────────

    fun toast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    fun showInfoAlert(title: String, msg: String) {
        AlertDialog.Builder(this).setTitle(title).setMessage(msg).setPositiveButton("OK", null).show()
    }

    fun showStatusGatewayError(msg: String) {
        showInfoAlert("Passerelle WhatsApp", msg)
    }

    private fun releaseVoicePlayer() {
        WaMediaHelper.mediaPlayer?.release(); WaMediaHelper.mediaPlayer = null
        WaMediaHelper.currentPlayingId = null
    }

    override fun onDestroy() {
        releaseVoicePlayer()
        super.onDestroy()
    }

    private inner class HubRowsAdapter(
        private val rows: List<HubRowModel>,
        private val isChecked: ((HubRowModel) -> Boolean)? = null,
        private val onLongClick: ((HubRowModel) -> Unit)? = null,
        private val onClick: (HubRowModel) -> Unit
    ) : RecyclerView.Adapter<HubRowsAdapter.VH>() {
        inner class VH(val b: ItemWaHubRowBinding) : RecyclerView.ViewHolder(b.root)
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            VH(ItemWaHubRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        override fun getItemCount() = rows.size
        override fun onBindViewHolder(holder: VH, position: Int) {
            val r = rows[position]
            holder.b.tvRowTitle.text = r.title
            holder.b.tvRowSubtitle.text = r.subtitle
            holder.b.tvInitials.text = r.title.take(1).uppercase()
            // Only the chats list carries a photo, shown over the letter once loaded.
            val pic = (r.payload as? WaChatSummary)?.profilePicUrl
            holder.b.ivAvatarPhoto.tag = pic; holder.b.ivAvatarPhoto.visibility = View.GONE; holder.b.tvInitials.visibility = View.VISIBLE
            if (pic != null && synchronized(WaMediaHelper.missingUrls) { pic !in WaMediaHelper.missingUrls }) lifecycleScope.launch(Dispatchers.IO) { WaMediaHelper.loadCircularAvatar(pic, holder.b.ivAvatarPhoto, arrayOf(holder.b.tvInitials)) }
            // isChecked given: the row's check box shows it and follows each tap
            holder.b.cbSelect.visibility = if (isChecked != null) View.VISIBLE else View.GONE
            holder.b.cbSelect.isClickable = false
            holder.b.cbSelect.isChecked = isChecked?.invoke(r) == true
            holder.b.root.setOnClickListener { onClick(r); holder.b.cbSelect.isChecked = isChecked?.invoke(r) == true }
            holder.b.root.setOnLongClickListener(onLongClick?.let { f -> View.OnLongClickListener { f(r); true } })
        }
    }

    private inner class JournalAdapter(private val rows: List<HubRowModel>) : RecyclerView.Adapter<JournalAdapter.VH>() {
        inner class VH(val b: ItemWaJournalBinding) : RecyclerView.ViewHolder(b.root)
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            VH(ItemWaJournalBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        override fun getItemCount() = rows.size
        override fun onBindViewHolder(holder: VH, position: Int) {
            val r = rows[position]
            holder.b.tvRowTitle.text = r.title
            holder.b.tvRowSubtitle.text = r.subtitle
            val p = r.payload
            // « Renvoyer » refait le reçu de la vente depuis sa facture ; l'appui long supprime le message envoyé.
            holder.b.btnRowAction.visibility = if (p is WhatsAppSaleLog) View.VISIBLE else View.GONE
            holder.b.btnRowAction.setOnClickListener {
                val log = p as WhatsAppSaleLog
                lifecycleScope.launch {
                    val facture = resendSaleLogFacture(this@WhatsAppHubActivity, log) ?: return@launch toast("Facture ${log.codeFacture} introuvable")
                    val sent = SyradexWhatsAppManager.processAndLogSaleReceipt(this@WhatsAppHubActivity, facture,
                        resendSaleLogArticles(this@WhatsAppHubActivity, log), "MANUEL", log.whatsappNumber, log.uuid)
                    refreshJournalData()
                    toast(if (sent.statutEnvoi == "ENVOYE") "Reçu renvoyé à +${sent.whatsappNumber}" else "Échec : ${sent.erreurDetail}")
                }
            }
            val deletable = p is ServerQueueItem || (p is WhatsAppSaleLog && !p.messageId.isNullOrBlank())
            holder.b.tvRowDetails.text = if (deletable) "Appui long : supprimer" else ""
            holder.b.root.setOnLongClickListener {
                if (deletable) AlertDialog.Builder(this@WhatsAppHubActivity).setMessage("Supprimer ce message ?").setNegativeButton("Annuler", null)
                    .setPositiveButton("Supprimer") { _, _ ->
                        lifecycleScope.launch { if (p is ServerQueueItem) deleteQueueItem(p) else deleteLogMessage(p as WhatsAppSaleLog) }
                    }.show()
                deletable
            }
        }
    }

    /** Bulles d'une discussion. */
    class ChatMessagesAdapter(
        private val list: List<WaChatMessage>,
        private val isGroup: Boolean
    ) : RecyclerView.Adapter<ChatMessagesAdapter.VH>() {
        class VH(val b: ItemWaChatMessageBinding) : RecyclerView.ViewHolder(b.root)
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            VH(ItemWaChatMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        override fun getItemCount() = list.size
        override fun onBindViewHolder(holder: VH, position: Int) {
            val m = list[position]
            val isVoice = m.type == "ptt" || m.type == "audio" || m.mimetype?.startsWith("audio/") == true
            // Document, location or contact card: a title and its type or coordinates.
            val rich = when {
                isVoice -> null
                m.type == "location" || m.locationLat != null || m.locationDesc != null ->
                    (m.locationDesc ?: "Position") to (if (m.locationLat != null) "${m.locationLat}, ${m.locationLng}" else m.type)
                m.type == "vcard" || m.vcardName != null -> (m.vcardName ?: "Contact") to m.type
                m.type == "document" -> (m.filename ?: "Document") to (m.mimetype ?: m.type)
                else -> null
            }
            holder.b.cardRichAttachment.visibility = if (rich == null) View.GONE else View.VISIBLE
            holder.b.tvRichTitle.text = rich?.first; holder.b.tvRichSub.text = rich?.second
            holder.b.layoutVoicePlayer.visibility = if (isVoice) View.VISIBLE else View.GONE
            if (isVoice) {
                val sb = holder.b.sbVoiceProgress; val tv = holder.b.tvVoiceTime
                sb.progress = 0; sb.setOnSeekBarChangeListener(WaMediaHelper.VoiceSeekListener(m.id))
                tv.text = String.format("%d:%02d", (m.durationSec ?: 0) / 60, (m.durationSec ?: 0) % 60)
                // A tap plays the note, or stops it while it plays.
                holder.b.btnVoicePlay.setOnClickListener {
                    WaMediaHelper.mediaPlayer?.release(); WaMediaHelper.mediaPlayer = null
                    if (WaMediaHelper.currentPlayingId == m.id) { WaMediaHelper.currentPlayingId = null; return@setOnClickListener }
                    val url = m.mediaUrl ?: return@setOnClickListener
                    WaMediaHelper.currentPlayingId = m.id
                    try {
                        WaMediaHelper.mediaPlayer = MediaPlayer().apply {
                            setDataSource(url)
                            setOnPreparedListener { p ->
                                sb.max = p.duration; p.start()
                                WaMediaHelper.VoiceProgressUpdater(m.id, sb, p.duration, tv, Handler(android.os.Looper.getMainLooper())).run()
                            }
                            setOnCompletionListener { if (WaMediaHelper.currentPlayingId == m.id) WaMediaHelper.currentPlayingId = null }
                            prepareAsync()
                        }
                    } catch (e: Exception) { WaMediaHelper.currentPlayingId = null }
                }
            }
            holder.b.tvMsgBody.text = m.body.ifBlank { m.filename ?: m.type }
            holder.b.tvMsgBody.visibility = if (m.body.isBlank() && (isVoice || rich != null)) View.GONE else View.VISIBLE
            holder.b.tvMsgMeta.text = SimpleDateFormat("dd/MM HH:mm", Locale.FRANCE).format(Date(m.timestamp * 1000L))
            holder.b.layoutSenderHeader.visibility = if (isGroup && !m.fromMe) View.VISIBLE else View.GONE
            holder.b.tvSenderName.text = m.authorName.orEmpty()
            holder.b.tvSenderPhone.text = m.authorPhone.orEmpty()
            holder.b.layoutQuotedBox.visibility = if (m.quotedBody.isNullOrBlank()) View.GONE else View.VISIBLE
            holder.b.tvQuotedBody.text = m.quotedBody.orEmpty()
            val url = m.mediaUrl
            if (url != null && m.hasMedia && (m.mimetype?.startsWith("image/") == true || m.type == "image")) {
                holder.b.ivBubbleImage.visibility = View.VISIBLE
                holder.b.ivBubbleImage.tag = url
                val cached = WaMediaHelper.mediaImgCache.get(url)
                if (cached != null) holder.b.ivBubbleImage.setImageBitmap(cached)
                else kotlinx.coroutines.CoroutineScope(Dispatchers.IO).launch { WaMediaHelper.loadBubbleImage(url, holder.b.ivBubbleImage, null) }
            } else {
                holder.b.ivBubbleImage.visibility = View.GONE
            }
        }
    }

    /** Caches et lecteur partagés des médias (bulles, avatars, notes vocales). */
    object WaMediaHelper {
        val mediaImgCache = LruCache<String, Bitmap>(40)
        val avatarCache = LruCache<String, Bitmap>(100)
        val missingUrls = HashSet<String>()
        var mediaPlayer: MediaPlayer? = null
        var currentPlayingId: String? = null

        /*
         * Downloads a chat bubble image over HTTP, decodes it and stores it in the shared media image
         * cache under its URL, then on the main thread shows it only while the ImageView's tag still
         * equals that URL.
         */
        // ───────────────────────────────────────────────────────────────────
        //  Image média d'une bulle de chat
        // ───────────────────────────────────────────────────────────────────
        suspend fun loadBubbleImage(url: String, iv: ImageView, onDone: (() -> Unit)?) {
            // Stays null on any exception, non-2xx status or undecodable body, so the view keeps its
            // current content.
            var bmp: Bitmap? = null
            try {
                val conn = (URL(url).openConnection() as HttpURLConnection).apply {
                    connectTimeout = 12000; readTimeout = 15000
                }
                if (conn.responseCode in 200..299) {
                    conn.inputStream.use { stream ->
                        BitmapFactory.decodeStream(stream)?.let { b ->
                            bmp = b
                            WaMediaHelper.mediaImgCache.put(url, b)
                        }
                    }
                }
                conn.disconnect()
            } catch (e: Exception) {
            }
            withContext(Dispatchers.Main) {
                // A changed tag means the view now shows another message, so neither the image nor onDone
                // is applied.
                if (iv.tag != url) return@withContext
                bmp?.let { iv.setImageBitmap(it) }
                onDone?.invoke()
            }
        }

        /*
         * Downloads an avatar and stores it in the shared avatar cache. On the main thread it shows the
         * avatar as a circle and hides the fallback views, but only while the ImageView's tag still equals
         * the URL. Any failure leaves the fallback views as they are.
         */
        // ───────────────────────────────────────────────────────────────────
        //  Helper : télécharge un avatar et l'affiche rond si dispo
        //  (et masque les fallbackViews).
        // ───────────────────────────────────────────────────────────────────
        suspend fun loadCircularAvatar(
            url: String, ivPhoto: ImageView, fallbackViews: Array<View>
        ) {
            try {
                val conn = (URL(url).openConnection() as HttpURLConnection).apply {
                    connectTimeout = 8000; readTimeout = 8000
                }
                // 404 → URL marquée comme absente
                if (conn.responseCode == 404) {
                    // Only a 404 is recorded in missingUrls; other non-2xx statuses just return without
                    // marking the URL.
                    synchronized(WaMediaHelper.missingUrls) { WaMediaHelper.missingUrls.add(url) }
                    conn.disconnect()
                    return
                }
                if (conn.responseCode !in 200..299) { conn.disconnect(); return }
                val bmp = conn.inputStream.use { BitmapFactory.decodeStream(it) }
                conn.disconnect()
                // A body that doesn't decode is neither cached nor marked missing.
                if (bmp == null) return
                // Cache
                WaMediaHelper.avatarCache.put(url, bmp)
                withContext(Dispatchers.Main) {
                    // Si la vue a été réutilisée entre temps, tag != url → ignore
                    if (ivPhoto.tag != url) return@withContext
                    val dr = RoundedBitmapDrawableFactory
                        .create(ivPhoto.resources, bmp)
                    dr.isCircular = true
                    ivPhoto.setImageDrawable(dr)
                    ivPhoto.visibility = View.VISIBLE
                    // Fallbacks are hidden only after the photo is set, so a failed or stale load keeps
                    // them showing.
                    fallbackViews.forEach { it.visibility = View.GONE }
                }
            } catch (e: Exception) { /* les vues de repli restent telles quelles */ }
        }

        /*
         * A Runnable refreshes a voice message's SeekBar and its elapsed/total time label from the shared
         * media player. It reposts itself on the handler every 250 ms while playback continues. It stops
         * once another message becomes current, the player is null, or playback pauses or ends.
         */
        // Met à jour la SeekBar toutes les 250ms tant que ce message joue
        class VoiceProgressUpdater(
            val msgId: String, val seekBar: SeekBar, val totalMs: Int,
            val tvTime: TextView, val uiHandler: Handler
        ) : Runnable {
            override fun run() {
                if (com.syradex.e_shago.WhatsAppHubActivity.WaMediaHelper.currentPlayingId != msgId
                    || com.syradex.e_shago.WhatsAppHubActivity.WaMediaHelper.mediaPlayer == null) return
                try {
                    val p = com.syradex.e_shago.WhatsAppHubActivity.WaMediaHelper.mediaPlayer?.currentPosition ?: 0
                    seekBar.progress = p.coerceIn(0, totalMs)
                    val curS = p / 1000; val totS = totalMs / 1000
                    // Example: p = 75400 ms and totalMs = 185000 give curS 75 and totS 185, shown as "1:15
                    // / 3:05".
                    tvTime.text = String.format("%d:%02d / %d:%02d",
                        curS / 60, curS % 60, totS / 60, totS % 60)
                    if (com.syradex.e_shago.WhatsAppHubActivity.WaMediaHelper.mediaPlayer?.isPlaying == true) {
                        uiHandler.postDelayed(this, 250)
                    }
                } catch (e: Exception) {}
            }
        }

        /*
         * A SeekBar listener seeks the shared media player to the dragged position, in milliseconds. It
         * does so only for user drags on the message currently playing, so programmatic progress updates
         * never trigger a seek.
         */
        class VoiceSeekListener(val msgId: String) :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(sb: SeekBar?, p: Int, fromUser: Boolean) {
                if (fromUser && com.syradex.e_shago.WhatsAppHubActivity.WaMediaHelper.currentPlayingId == msgId) {
                    try { com.syradex.e_shago.WhatsAppHubActivity.WaMediaHelper.mediaPlayer?.seekTo(p) } catch (e: Exception) {}
                }
            }
            override fun onStartTrackingTouch(sb: SeekBar?) {}
            override fun onStopTrackingTouch(sb: SeekBar?) {}
        }
    }

    companion object {
        /*
         * Fetches the server queue into the activity's queueLogs, then switches the journal display to the
         * queue through the given mode selector.
         */


        /**
         * Charge la file d'attente du serveur puis bascule l'affichage du journal sur la file (mode 2).
         * [selectMode] est la fonction de sélection de mode définie dans setupJournalViews.
         */
        suspend fun loadQueueAndSelectMode(
            activity: WhatsAppHubActivity,
            btnLocal: MaterialButton,
            btnByNum: MaterialButton,
            btnQueue: MaterialButton,
            selectMode: (MaterialButton, MaterialButton, MaterialButton, Int) -> Unit
        ) {
            // The list is stored before the switch, so mode 2 finds it already set.
            activity.queueLogs = SyradexWhatsAppManager.fetchServerQueue(activity.codeEntreprise)
            selectMode(btnLocal, btnByNum, btnQueue, 2)
        }

        /*
         * Checks the delivery status of up to 20 logged messages, saves each non-blank status locally,
         * then reloads the journal and shows how many were saved.
         */


        /**
         * Vérifie l'état (ACK) des 20 premiers envois du journal ayant un identifiant de message,
         * enregistre en local chaque état reçu, puis recharge le journal et affiche le nombre
         * de mises à jour.
         */
        suspend fun syncAckStatuses(activity: WhatsAppHubActivity) {
            var cnt = 0
            // Logs without a messageId are dropped before take(20), so up to 20 trackable entries are
            // checked, one request after another.
            activity.localLogs.filter { !it.messageId.isNullOrBlank() }.take(20).forEach { l ->
                val (ok, ack) = SyradexWhatsAppManager.getMessageStatus(activity.config.apiKey, l.messageId!!)
                if (ok && ack.isNotBlank()) {
                    // Only the database write moves to the IO dispatcher; failed or blank statuses are
                    // skipped and not counted.
                    withContext(Dispatchers.IO) {
                        activity.db.whatsAppSaleLogDao().updateAckStatus(l.uuid, ack)
                    }
                    cnt++
                }
            }
            activity.refreshJournalData()
            activity.toast("ACK vérifiés ($cnt)")
        }

        /*
         * Assigns CRM labels to several contacts in one manager call, then clears the contact selection,
         * reloads chats and labels, and shows the returned message.
         */


        /**
         * Applique des libellés CRM à plusieurs contacts via [SyradexWhatsAppManager] selon [mode],
         * désélectionne les contacts, recharge les discussions et libellés puis affiche le message du résultat.
         */
        suspend fun runBatchAssign(
            activity: WhatsAppHubActivity,
            targets: List<WhatsAppHubActivity.CrmContactEntry>,
            labelIds: List<Long>,
            mode: String
        ) {
            val payload = targets.map { Triple(it.chatId, it.phone, it.name) }
            val res = SyradexWhatsAppManager.batchAssignLabels(
                activity.codeEntreprise, payload, labelIds, mode, activity
            )
            // Clears the selection on every listed contact, not only the targets, and does so whatever the
            // call returned.
            activity.crmContactsList.forEach { it.selected = false }
            activity.refreshChatsAndLabels()
            activity.toast(res.message)
        }

        /**
         * Renvoie les articles de la vente indiquée par son log.
         * Cette fonction ne gère que l'accès données.
         */
        suspend fun resendSaleLogArticles(activity: WhatsAppHubActivity, log: WhatsAppSaleLog): List<ArticleFacture> =
            activity.db.articleFactureDao().getArticlesByFactureSync(log.codeFacture)

        /**
         * Charge la facture de la vente indiquée par son log.
         * Cette fonction ne gère que l'accès données.
         */
        suspend fun resendSaleLogFacture(activity: WhatsAppHubActivity, log: WhatsAppSaleLog): Facture? =
            activity.db.factureDao().getByCode(log.codeFacture)

        /*
         * Fetches up to 50 messages of a chat and installs them in rvMsgs (ConversationMessagesLoader).
         */
        suspend fun loadMessages(activity: WhatsAppHubActivity, chat: WaChatSummary, rvMsgs: RecyclerView) {
            ConversationMessagesLoader(activity, chat, rvMsgs).run()
        }

        /** Aperçu du message de campagne avec le premier destinataire ({CLIENT}, {MONTANT}). */
        fun updatePreview(
            etMsg: TextInputEditText,
            isCreance: Boolean,
            cleanCreanceTargets: List<SelectableCreance>,
            cleanProspTargets: List<SelectableContact>,
            activity: WhatsAppHubActivity,
            tvPreview: TextView
        ) {
            val tpl = etMsg.text?.toString().orEmpty()
            tvPreview.text = if (isCreance) {
                val c = cleanCreanceTargets.firstOrNull()?.creance
                if (c == null) tpl else tpl.replace("{CLIENT}", c.clientNom)
                    .replace("{MONTANT}", activity.numFmt.format(c.montantRestant.toLong()) + " FCFA")
            } else {
                tpl.replace("{CLIENT}", cleanProspTargets.firstOrNull()?.name ?: "Client")
            }
        }
    }
}
