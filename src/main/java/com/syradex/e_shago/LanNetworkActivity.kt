/*
 * Runs the LAN networking screen, where this device picks a server, client or standalone role,
 * sees servers and client stations on a radar and in a list, and pairs with a server by
 * invitation, QR code or typed IP. Views are bound once in onCreate. After that, several
 * lifecycleScope coroutines (the discovery flows, the invitation flow, the live event flow and a
 * 4-second timer) all lead into refreshUiState. That method reloads the saved LAN state and
 * database counts, redraws every panel, then calls refreshPeersList to rebuild the radar nodes and
 * list rows. Every way of joining a server ends in showAcceptInvitationDialog, and every role
 * action finishes by refreshing the screen.
 */
package com.syradex.e_shago

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.LanPeerStation
import com.syradex.e_shago.lan.LanInvitationPayload
import com.syradex.e_shago.lan.LanRadarNode
import com.syradex.e_shago.lan.LanRadarView
import com.syradex.e_shago.lan.LanRole
import com.syradex.e_shago.lan.LanStatePrefs
import com.syradex.e_shago.lan.LanSyncEngine
import com.syradex.e_shago.service.AutoSyncWorker
import com.syradex.e_shago.service.LanDiscoveryBus
import com.syradex.e_shago.service.LanPosServerService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import org.json.JSONObject

/**
 * Keeps no network state of its own. Every refresh reads the role and session fresh from
 * LanStatePrefs, the live server and client maps from LanDiscoveryBus, and the counters from the
 * database, so the screen can be redrawn at any time.
 */
class LanNetworkActivity : AppCompatActivity() {

    /**
     * Set in onCreate before any flow is collected; refreshUiState and refreshPeersList read its
     * DAOs on Dispatchers.IO.
     */
    private lateinit var db: AppDatabase

    /**
     * Rewritten by refreshUiState on every pass with a role-specific line: server endpoint and
     * term, client target or Wi-Fi loss, or standalone local IP.
     */
    private lateinit var tvHeaderStatus: TextView
    /**
     * Explains the current state of the server button: locked by a foreign server, active on this
     * device, or free to start.
     */
    private lateinit var tvLockHint: TextView
    /**
     * Its onNodeSelected callback is wired in bindViews; its content is replaced through setState
     * at the end of each refreshPeersList.
     */
    private lateinit var lanRadarView: LanRadarView
    /**
     * Number of radar nodes whose status counts as online, computed in refreshPeersList.
     */
    private lateinit var tvRadarOnlineCount: TextView
    /**
     * Pending outbox operations from lanOutboxDao().countPending(), refreshed on every
     * refreshUiState.
     */
    private lateinit var tvRadarOutboxCount: TextView
    /**
     * Shows lastAppliedSeq from prefs when this device is a client, otherwise the highest local
     * event sequence, prefixed with "#".
     */
    private lateinit var tvRadarSeqCount: TextView
    private lateinit var btnRoleServer: MaterialButton
    private lateinit var btnRoleClient: MaterialButton
    private lateinit var btnRoleStandalone: MaterialButton

    /**
     * Server-only card; it is hidden in every role branch except SERVER.
     */
    private lateinit var cardServerControls: View
    /**
     * Client connection card; for an auto-connected client it is shown only while the advanced
     * toggle is open.
     */
    private lateinit var cardClientControls: View
    private lateinit var tvServerEndpointInfo: TextView
    private lateinit var tvClientConnDetails: TextView
    private lateinit var tvClientOutboxStatus: TextView

    /**
     * The two tab buttons switch between panelPeersSection and tvStreamFeed; exactly one of the
     * two is visible after switchBottomTab.
     */
    private lateinit var btnTabPeers: MaterialButton
    private lateinit var btnTabLogs: MaterialButton
    private lateinit var panelPeersSection: View
    private lateinit var rvPeers: RecyclerView
    /**
     * Shown only when refreshPeersList produced zero rows.
     */
    private lateinit var tvPeersEmpty: View
    /**
     * Shows the live events held in streamLogs, newest at the top.
     */
    internal lateinit var tvStreamFeed: TextView

    /**
     * Role selector card, hidden for an auto-connected client unless showClientAdvanced is true.
     */
    private lateinit var cardLanRoleSelector: View
    /**
     * Quick-join banner, shown only to a non-server device that sees a foreign server and is not
     * already auto-connected.
     */
    private lateinit var cardDiscoveredServerBanner: View
    private lateinit var tvDiscoveredServerName: TextView
    private lateinit var tvDiscoveredServerIp: TextView
    private lateinit var btnQuickJoinDiscovered: MaterialButton
    /**
     * Compact session card used instead of the full controls while this device is a client with a
     * stored host and a local IP.
     */
    private lateinit var cardClientSessionActive: View
    private lateinit var tvClientSessionLatency: TextView
    private lateinit var tvClientSessionTitle: TextView
    private lateinit var tvClientSessionSub: TextView
    private lateinit var btnToggleClientAdvanced: TextView

    /**
     * Flipped by btnToggleClientAdvanced and read only in the auto-connected client branch of
     * refreshUiState; it is not saved, so it starts closed on every new activity.
     */
    private var showClientAdvanced = false
    /**
     * Records which bottom tab switchBottomTab last selected.
     */
    private var showingLogsTab = false

    /**
     * Rolling buffer of time-stamped event strings. The 12 passed here is only the starting
     * capacity; liveEventLog keeps the newest eight.
     */
    internal val streamLogs = ArrayDeque<String>(12)
    /**
     * True while an invitation dialog is open. The incomingInvitations collector skips new
     * invitations while it is set, so flow-driven invitations never stack dialogs. Both dialog
     * buttons clear it; the dialog cannot be cancelled any other way.
     */
    private var activeInvitationShowing = false

    private lateinit var cardOfflineOutboxBanner: View
    private lateinit var tvOfflineOutboxMsg: TextView

    // QR Code Scanner Pairing
    private val qrScanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { res ->
        if (res.resultCode == RESULT_OK) {
            // The scanner activity returns its decoded text under "extra_barcode_result". Results
            // that are not RESULT_OK, or have no data or no extra, give null and open nothing.
            val scanned = res.data?.getStringExtra("extra_barcode_result")?.trim()
            if (scanned != null) {
                handleScannedQrPairing(scanned)
            }
        }
    }

    /**
     * The order matters. The layout must be set, db assigned and views bound before observeFlows
     * and refreshUiState run, because both read lateinit fields, and reading one before it is set
     * throws UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lan_network)

        db = AppDatabase.getDatabase(this)

        bindViews()
        // Starts discovery so the servers and clients flows begin filling; the retry button calls
        // the same start again.
        LanDiscoveryBus.start(this)

        observeFlows()
        // First render happens immediately instead of waiting for a flow emission or the first
        // 4-second tick.
        refreshUiState()
    }

    /**
     * Resolves every lateinit view by id and attaches all click handlers. It must run once, before
     * any code reads these fields.
     */
    private fun bindViews() {
        tvHeaderStatus = findViewById(R.id.tvLanHeaderStatus)
        tvLockHint = findViewById(R.id.tvLanServerLockHint)
        lanRadarView = findViewById(R.id.lanRadarView)
        tvRadarOnlineCount = findViewById(R.id.tvRadarOnlineCount)
        tvRadarOutboxCount = findViewById(R.id.tvRadarOutboxCount)
        tvRadarSeqCount = findViewById(R.id.tvRadarSeqCount)
        btnRoleServer = findViewById(R.id.btnRoleServer)
        btnRoleClient = findViewById(R.id.btnRoleClient)
        btnRoleStandalone = findViewById(R.id.btnRoleStandalone)

        cardServerControls = findViewById(R.id.cardServerControls)
        cardClientControls = findViewById(R.id.cardClientControls)
        tvServerEndpointInfo = findViewById(R.id.tvServerEndpointInfo)
        tvClientConnDetails = findViewById(R.id.tvClientConnDetails)
        tvClientOutboxStatus = findViewById(R.id.tvClientOutboxStatus)

        btnTabPeers = findViewById(R.id.btnTabPeers)
        btnTabLogs = findViewById(R.id.btnTabLogs)
        panelPeersSection = findViewById(R.id.panelPeersSection)
        rvPeers = findViewById(R.id.rvLanPeers)
        tvPeersEmpty = findViewById(R.id.tvLanPeersEmpty)
        tvStreamFeed = findViewById(R.id.tvLanStreamFeed)

        cardLanRoleSelector = findViewById(R.id.cardLanRoleSelector)
        cardDiscoveredServerBanner = findViewById(R.id.cardDiscoveredServerBanner)
        tvDiscoveredServerName = findViewById(R.id.tvDiscoveredServerName)
        tvDiscoveredServerIp = findViewById(R.id.tvDiscoveredServerIp)
        btnQuickJoinDiscovered = findViewById(R.id.btnQuickJoinDiscovered)
        cardClientSessionActive = findViewById(R.id.cardClientSessionActive)
        tvClientSessionLatency = findViewById(R.id.tvClientSessionLatency)
        tvClientSessionTitle = findViewById(R.id.tvClientSessionTitle)
        tvClientSessionSub = findViewById(R.id.tvClientSessionSub)
        btnToggleClientAdvanced = findViewById(R.id.btnToggleClientAdvanced)

        cardOfflineOutboxBanner = findViewById(R.id.cardOfflineOutboxBanner)
        tvOfflineOutboxMsg = findViewById(R.id.tvOfflineOutboxMsg)

        // The layout manager is set once here; refreshPeersList replaces the adapter on every call
        // but reuses this manager.
        rvPeers.layoutManager = LinearLayoutManager(this)

        // Radar Node click listener -> shows interactive bottom sheet
        lanRadarView.onNodeSelected = { node ->
            showRadarNodeSheet(node)
        }

        findViewById<View>(R.id.btnLanBack).setOnClickListener { finish() }
        findViewById<View>(R.id.btnLanInfoGuide).setOnClickListener { showLanGuideDialog() }

        // The server button goes through onStartServerClicked, which checks for a foreign server
        // again even when the button looks enabled.
        btnRoleServer.setOnClickListener { onStartServerClicked() }
        btnRoleClient.setOnClickListener { onSwitchClientClicked() }
        // Leaving the LAN always asks for confirmation; the client card's disconnect button uses
        // the same dialog.
        btnRoleStandalone.setOnClickListener { onQuitLanClicked() }

        findViewById<View>(R.id.btnLanShowQr).setOnClickListener { showServerPairingQrDialog() }
        findViewById<View>(R.id.btnLanInviteAll).setOnClickListener { onInviteAllClicked() }
        findViewById<View>(R.id.btnLanBatteryExempt).setOnClickListener { requestBatteryExemption() }

        btnTabPeers.setOnClickListener { switchBottomTab(showLogs = false) }
        btnTabLogs.setOnClickListener { switchBottomTab(showLogs = true) }

        // syncWithServerNow is awaited, its message shown, then refreshUiState, so the outbox and
        // sequence counters shown afterwards reflect the finished sync.
        findViewById<View>(R.id.btnLanSyncNow).setOnClickListener {
            lifecycleScope.launch { syncNow(this@LanNetworkActivity) }
        }

        // Launched through qrScanLauncher so the scanner's result comes back to the callback that
        // calls handleScannedQrPairing.
        findViewById<View>(R.id.btnLanScanQr).setOnClickListener {
            qrScanLauncher.launch(Intent(this, BarcodeScannerActivity::class.java))
        }

        findViewById<View>(R.id.btnLanManualIp).setOnClickListener { promptManualServerIp() }
        findViewById<View>(R.id.btnLanEmergencyTakeover).setOnClickListener { promptEmergencyTakeover() }

        // Same sync-then-refresh sequence as btnLanSyncNow, reached from the compact client card.
        findViewById<View>(R.id.btnClientQuickSync).setOnClickListener {
            lifecycleScope.launch { syncNow(this@LanNetworkActivity) }
        }
        findViewById<View>(R.id.btnClientDisconnect).setOnClickListener {
            onQuitLanClicked()
        }
        // Only changes a local flag; refreshUiState then shows or hides the role selector and
        // client controls for an auto-connected client.
        btnToggleClientAdvanced.setOnClickListener {
            showClientAdvanced = !showClientAdvanced
            refreshUiState()
        }

        // Restarts discovery and redraws right away. Newly found servers appear later, when the
        // servers flow emits and triggers another refresh.
        findViewById<View>(R.id.btnRetryLanDiscovery).setOnClickListener {
            LanDiscoveryBus.start(this)
            Toast.makeText(this, "Détection LAN relancée…", Toast.LENGTH_SHORT).show()
            refreshUiState()
        }
    }

    /**
     * Starts five coroutines in lifecycleScope; all of them are cancelled when the activity is
     * destroyed. A change in servers triggers a full refreshUiState, because server presence
     * drives the lock, banners and role cards. A change in clients only rebuilds the peer list.
     */
    private fun observeFlows() {
        // Radar state discovery
        lifecycleScope.launch {
            // refreshUiState launches its own coroutine and returns at once, so collectLatest
            // cancelling a previous block does not cancel a refresh already started; each emission
            // starts an independent refresh.
            LanDiscoveryBus.servers.collectLatest { refreshUiState() }
        }
        lifecycleScope.launch {
            LanDiscoveryBus.clients.collectLatest { refreshPeersList() }
        }

        // Invitations
        lifecycleScope.launch {
            // Uses collect so each invitation is handled in order. The dialog call does not
            // suspend, so invitations that arrive while one dialog is open are dropped, not
            // queued.
            LanSyncEngine.incomingInvitations.collect { inv ->
                if (!activeInvitationShowing) {
                    showAcceptInvitationDialog(inv)
                }
            }
        }

        // Live sync events log
        lifecycleScope.launch {
            LanSyncEngine.liveEvents.collectLatest { ev -> liveEventLog(this@LanNetworkActivity, ev) }
        }

        // Regular radar state timer
        lifecycleScope.launch {
            // delay is cancellable and isActive turns false when the scope is cancelled, so the
            // loop ends with the activity. Each tick redraws the lock hint, Wi-Fi state and
            // counters, even when no flow has emitted.
            while (isActive) {
                delay(4000)
                refreshUiState()
            }
        }
    }

    /**
     * Shows either the peers panel or the log feed, never both. The selected tab button gets the
     * solid tint and white text; the other gets a transparent tint and grey text.
     */
    private fun switchBottomTab(showLogs: Boolean) {
        showingLogsTab = showLogs
        panelPeersSection.visibility = if (showLogs) View.GONE else View.VISIBLE
        tvStreamFeed.visibility = if (showLogs) View.VISIBLE else View.GONE

        if (showLogs) {
            btnTabLogs.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#0F172A"))
            btnTabLogs.setTextColor(Color.WHITE)
            btnTabPeers.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
            btnTabPeers.setTextColor(Color.parseColor("#475569"))
        } else {
            btnTabPeers.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#0F172A"))
            btnTabPeers.setTextColor(Color.WHITE)
            btnTabLogs.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
            btnTabLogs.setTextColor(Color.parseColor("#475569"))
        }
    }

    /**
     * Runs in a new lifecycleScope coroutine and returns at once. It loads prefs, picks the
     * foreign server with the highest term, reads the max sequence and pending outbox count on IO,
     * then updates the views on the main thread and finishes with refreshPeersList.
     */
    internal fun refreshUiState() {
        lifecycleScope.launch {
            val st = LanStatePrefs.load(this@LanNetworkActivity)
            // This device's own entry is filtered out, so a server that discovers itself does not
            // lock its own button. Among several foreign servers the highest term wins: with terms
            // 2 and 3 the term-3 server is used. The result is null when none is visible.
            val activeServer = LanDiscoveryBus.servers.value.values.filter { it.deviceId != st.deviceId }.maxByOrNull { it.term }

            // Both DAO reads run together on Dispatchers.IO; getGlobalMaxSeq gives 0 on an empty
            // event table.
            val (localSeq, pendingOutboxCount) = withContext(Dispatchers.IO) {
                Pair(db.lanDao().getGlobalMaxSeq(), db.lanDao().countPendingOutbox())
            }
            tvRadarOutboxCount.text = pendingOutboxCount.toString()
            tvRadarSeqCount.text = "#" + if (st.role == LanRole.CLIENT) st.lastAppliedSeq else localSeq

            // True only when no foreign server is visible and this device is not already the
            // server.
            val canStartServer = activeServer == null && st.role != LanRole.SERVER

            // Server role button lock state
            if (activeServer != null && st.role != LanRole.SERVER) {
                btnRoleServer.isEnabled = false
                btnRoleServer.text = "🔒 Serveur verrouillé"
                btnRoleServer.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#94A3B8"))
                tvLockHint.text = "Serveur actif détecté : ${activeServer.name} (${activeServer.ip}, Mandat #${activeServer.term}) — Option Serveur verrouillée automatiquement."
            } else if (st.role == LanRole.SERVER) {
                btnRoleServer.isEnabled = true
                btnRoleServer.text = "Serveur (Actif)"
                btnRoleServer.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#16A34A"))
                tvLockHint.text = "Ce terminal est le Serveur maître (Mandat Term #${st.serverTerm}). Les autres postes ne peuvent plus démarrer en Serveur."
            } else {
                btnRoleServer.isEnabled = true
                btnRoleServer.text = "Devenir Serveur"
                btnRoleServer.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#16A34A"))
                tvLockHint.text = "Aucun autre serveur actif sur ce réseau. Vous pouvez démarrer ce poste en Serveur ou rester Client."
            }

            // A null local IP becomes the "Hors Wi-Fi" label, and isWifiDown compares against that
            // same label, so the header text and the flag always agree.
            val currentIp = LanPosServerService.getLocalIpAddress() ?: "Hors Wi-Fi"
            val isWifiDown = currentIp == "Hors Wi-Fi"
            // Depends only on the saved role, a non-blank stored host and having a local IP; it
            // does not check the WebSocket state.
            val isAutoConnectedClient = st.role == LanRole.CLIENT && st.serverHost.isNotBlank() && !isWifiDown

            // DYNAMIC EXPAND/COLLAPSE RADAR Wrapper
            val desiredDp = if (isAutoConnectedClient || st.role == LanRole.SERVER) 215 else 295
            // Converts dp to pixels with the screen density: at density 2.0, 215 dp becomes 430 px
            // and 295 dp becomes 590 px.
            val desiredPx = (desiredDp * resources.displayMetrics.density).toInt()
            // Layout params are reassigned only when the height actually changes, so the 4-second
            // tick does not request a new layout each time.
            if (lanRadarView.layoutParams.height != desiredPx) {
                val params = lanRadarView.layoutParams
                params.height = desiredPx
                lanRadarView.layoutParams = params
            }

            // Outbox offline-first banner visibility
            if (isWifiDown || (st.role == LanRole.CLIENT && activeServer == null && pendingOutboxCount > 0)) {
                cardOfflineOutboxBanner.visibility = View.VISIBLE
                tvOfflineOutboxMsg.text = "$pendingOutboxCount opération(s) locale(s) sécurisée(s) dans la file Outbox en attendant la connexion."
            } else {
                cardOfflineOutboxBanner.visibility = View.GONE
            }

            // Banner serveur visible
            if (st.role != LanRole.SERVER && !isAutoConnectedClient && activeServer != null) {
                cardDiscoveredServerBanner.visibility = View.VISIBLE
                // The server's user name comes first, then its device name in parentheses; when
                // the user name is blank the device name appears twice.
                tvDiscoveredServerName.text = (activeServer.userName.takeIf { it.isNotBlank() } ?: activeServer.name) + " (${activeServer.name})"
                tvDiscoveredServerIp.text = "${activeServer.ip}:${activeServer.port}"
                // The listener is replaced on every refresh, so quick join always uses the latest
                // discovered IP, port, term and epoch.
                btnQuickJoinDiscovered.setOnClickListener {
                    // The payload takes the server's id, name, IP, port, term and epoch from
                    // discovery, but the enterprise code from this device's own prefs.
                    val inv = LanInvitationPayload(activeServer.deviceId, activeServer.name, activeServer.ip, activeServer.port, st.codeEntreprise, activeServer.term, activeServer.epoch)
                    showAcceptInvitationDialog(inv)
                }
            } else {
                cardDiscoveredServerBanner.visibility = View.GONE
            }

            // Ensure boutons color-mapping
            if (!canStartServer && st.role == LanRole.CLIENT && activeServer != null) {
                btnRoleClient.strokeColor = ColorStateList.valueOf(Color.parseColor("#16A34A"))
            }

            // Mise à jour header status
            when (st.role) {
                LanRole.SERVER -> {
                    tvHeaderStatus.text = "Serveur Actif • ${currentIp}:${st.serverPort} • Term #${st.serverTerm}"
                    cardLanRoleSelector.visibility = View.VISIBLE
                    cardClientSessionActive.visibility = View.GONE
                    cardServerControls.visibility = View.VISIBLE
                    cardClientControls.visibility = View.GONE
                    tvServerEndpointInfo.text = "${st.deviceName} • $currentIp:${st.serverPort} • Term #${st.serverTerm} • Seq #$localSeq"
                }
                LanRole.CLIENT -> {
                    // Client target as host:port, or "Non appairé" when no host is stored.
                    val targetName = if (st.serverHost.isNotBlank()) "${st.serverHost}:${st.serverPort}" else "Non appairé"
                    tvHeaderStatus.text = if (isWifiDown) "Client Hors Wi-Fi • Outbox : $pendingOutboxCount" else "Connecté en direct → $targetName"
                    cardServerControls.visibility = View.GONE
                    // An auto-connected client gets the compact session card; the selector and
                    // client controls stay hidden unless the advanced toggle is open.
                    if (isAutoConnectedClient) {
                        cardClientSessionActive.visibility = View.VISIBLE
                        // Latency comes from the discovered server entry. It is 0 when that server
                        // is not visible, and 0 or less shows "Stream actif" instead of
                        // milliseconds.
                        val lat = activeServer?.latencyMs ?: 0
                        tvClientSessionLatency.text = if (lat > 0) "$lat ms" else "Stream actif"
                        // Falls back to the stored host:port when the connected server is not in
                        // the discovery map.
                        tvClientSessionTitle.text = "Connecté à : ${activeServer?.name ?: targetName}"
                        tvClientSessionSub.text = "Poste ${st.stationPrefix} (${st.lanUserRole}) · $targetName · Seq #${st.lastAppliedSeq} · Outbox : $pendingOutboxCount"
                        btnToggleClientAdvanced.text = if (showClientAdvanced) "Masquer options avancées ▲" else "Options avancées / Relais secours ▾"
                        cardLanRoleSelector.visibility = if (showClientAdvanced) View.VISIBLE else View.GONE
                        cardClientControls.visibility = if (showClientAdvanced) View.VISIBLE else View.GONE
                    } else {
                        cardClientSessionActive.visibility = View.GONE
                        cardLanRoleSelector.visibility = View.VISIBLE
                        cardClientControls.visibility = View.VISIBLE
                    }
                    tvClientConnDetails.text = "Poste ${st.stationPrefix} (${st.lanUserRole}) → Serveur $targetName (Term #${st.serverTerm})"
                    tvClientOutboxStatus.text = "File Offline-First : $pendingOutboxCount opération(s) en attente • Dernier seq #${st.lastAppliedSeq} • Sync Cloud en veille"
                }
                // Standalone shows both the role selector and the client controls so this device
                // can pair by invite, QR or IP.
                LanRole.STANDALONE -> {
                    cardClientSessionActive.visibility = View.GONE
                    cardLanRoleSelector.visibility = View.VISIBLE
                    tvHeaderStatus.text = "Mode Autonome • IP locale : $currentIp"
                    cardServerControls.visibility = View.GONE
                    cardClientControls.visibility = View.VISIBLE
                    tvClientConnDetails.text = "En attente d'invitation du Serveur (ou scannez le QR / saisissez l'IP)"
                    tvClientOutboxStatus.text = "File Offline-First : $pendingOutboxCount en attente • Sync Cloud normale active"
                }
            }

            // Runs after every UI refresh so the radar and list follow role changes made in the
            // same pass.
            refreshPeersList()
        }
    }

    /**
     * Merges three sources into radar nodes and list rows, each device id at most once. Discovered
     * foreign servers come first, then discovered clients, then saved peers. The seen set gives
     * live entries priority, so a saved peer is shown as offline only when it is not live. Ends by
     * redrawing the radar, the online count and a new adapter.
     */
    private fun refreshPeersList() {
        lifecycleScope.launch {
            val st = LanStatePrefs.load(this@LanNetworkActivity)
            val act = LanDiscoveryBus.servers.value.values.filter { it.deviceId != st.deviceId }
            val discovered = LanDiscoveryBus.clients.value
            // Name for the radar's centre node, taken from the "user_session" prefs; "Moi" is used
            // when it is missing or blank.
            val sessionPrefs = getSharedPreferences("user_session", Context.MODE_PRIVATE)
            val myUserName = sessionPrefs.getString("user_name", "")?.takeIf { it.isNotBlank() } ?: "Moi"

            // This device's own signal is used in every proximity label, and as the RSSI for any
            // peer reporting 0.
            val (myRssi, myLinkType) = LanDiscoveryBus.getLocalSignalInfo(this@LanNetworkActivity)

            // Saved peers are read on IO; they supply names, roles, statuses and prefixes that
            // override discovery data for live clients.
            val persistedPeers: List<LanPeerStation> = withContext(Dispatchers.IO) { db.lanDao().getAllPeers() }
            val rows = mutableListOf<PeerUiRow>()
            val nodes = mutableListOf<LanRadarNode>()
            // Membership set of device ids already emitted, so a later source never duplicates an
            // earlier one.
            val seen = linkedSetOf<String>()

            act.forEach { srv ->
                seen += srv.deviceId
                val displayName = srv.userName.takeIf { it.isNotBlank() } ?: srv.name
                val distLabel = LanDiscoveryBus.formatProximityLabel(srv.rssiDbm, srv.linkType, srv.latencyMs, myRssi, myLinkType)

                // Server nodes always get prefix "S1", UDP port 8788 and status SERVER_ACTIVE. The
                // platform is "windows" only when the device id starts with "WIN-".
                nodes += LanRadarNode(
                    id = srv.deviceId, displayName = displayName, deviceName = srv.name, userRole = srv.userRole.ifBlank { "Serveur" }, stationPrefix = "S1", ip = srv.ip, udpPort = 8788, httpPort = srv.port, platform = if (srv.deviceId.startsWith("WIN-")) "windows" else "android",
                    status = "SERVER_ACTIVE", isServer = true, serverTerm = srv.term, serverEpoch = srv.epoch, rssiDbm = if (srv.rssiDbm != 0) srv.rssiDbm else myRssi, latencyMs = srv.latencyMs, distanceLabel = distLabel
                )

                // Servers are never invitable. A join action is offered unless this device is
                // itself the server; the server's HTTP port is carried in serverPort for that
                // join.
                rows += PeerUiRow(
                    srv.deviceId, displayName, "$displayName • ${srv.name}", "${srv.ip}:${srv.port} • $distLabel • Mandat #${srv.term}",
                    "SERVER_ACTIVE", srv.ip, 8788, if (srv.deviceId.startsWith("WIN-")) "windows" else "android", "Serveur",
                    canInvite = false, canJoinServer = st.role != LanRole.SERVER, serverTerm = srv.term, serverEpoch = srv.epoch, serverPort = srv.port
                )
            }

            // Clients whose id already appeared as a server are skipped.
            discovered.forEach { (did, cl) ->
                if (did !in seen) {
                    seen += did
                    val dbRow = persistedPeers.firstOrNull { it.deviceId == did }
                    // The display name is the saved user name first, then the discovered user
                    // name, then the device name.
                    val displayName = dbRow?.userName?.takeIf { it.isNotBlank() } ?: cl.userName.takeIf { it.isNotBlank() } ?: cl.name
                    val userRole = dbRow?.userRole?.takeIf { it.isNotBlank() } ?: cl.userRole
                    // With no saved row, a live client is shown as DISCOVERED with no prefix and
                    // sequence 0.
                    val status = dbRow?.status ?: "DISCOVERED"
                    val prefix = dbRow?.stationPrefix ?: ""
                    val distLabel = LanDiscoveryBus.formatProximityLabel(cl.rssiDbm, cl.linkType, cl.latencyMs, myRssi, myLinkType)

                    nodes += LanRadarNode(
                        id = did, displayName = displayName, deviceName = cl.name, userRole = userRole, stationPrefix = prefix, ip = cl.ip, udpPort = cl.udpPort, httpPort = 8787, platform = cl.platform,
                        status = status, lastSeq = dbRow?.lastAppliedSeq ?: 0L, rssiDbm = if (cl.rssiDbm != 0) cl.rssiDbm else myRssi, latencyMs = cl.latencyMs, distanceLabel = distLabel
                    )

                    // Client rows are invitable only when this device is the server; the adapter
                    // shows "Réinviter" for CONNECTED rows.
                    rows += PeerUiRow(
                        did, displayName, "$displayName${if (prefix.isNotBlank()) " ($prefix)" else ""}", "${cl.ip} • ${cl.platform.uppercase()} • $distLabel${if (userRole.isNotBlank()) " • $userRole" else ""}",
                        status, cl.ip, cl.udpPort, cl.platform, userRole, canInvite = st.role == LanRole.SERVER
                    )
                }
            }

            // Saved peers not seen live are forced to OFFLINE, except REVOKED, which keeps its
            // state.
            persistedPeers.forEach { p ->
                if (p.deviceId !in seen) {
                    val name = p.userName.takeIf { it.isNotBlank() } ?: p.deviceName
                    val liveStatus = if (p.status == "REVOKED") "REVOKED" else "OFFLINE"
                    nodes += LanRadarNode(
                        id = p.deviceId, displayName = name, deviceName = p.deviceName, userRole = p.userRole, stationPrefix = p.stationPrefix, ip = p.ipAddress, udpPort = 8788, httpPort = 8787, platform = p.platform, status = liveStatus, lastSeq = p.lastAppliedSeq
                    )
                    rows += PeerUiRow(p.deviceId, name, "$name (${p.stationPrefix})", "${p.ipAddress} • ${p.deviceName} • seq #${p.lastAppliedSeq}", liveStatus, p.ipAddress, 8788, p.platform, p.userRole, canInvite = false)
                }
            }

            // Center node rendering
            val centerLabel = when (st.role) {
                // The centre label falls back to "S1" for a server and "C2" for a client when no
                // station prefix is saved; standalone always shows "AUTO".
                LanRole.SERVER -> st.stationPrefix.ifBlank { "S1" }
                LanRole.CLIENT -> st.stationPrefix.ifBlank { "C2" }
                else -> "AUTO"
            }
            // The centre is drawn as a client only while LanSyncEngine reports an open WebSocket,
            // not merely because the saved role is CLIENT.
            lanRadarView.setState(myUserName, centerLabel, isServer = st.role == LanRole.SERVER, isClient = st.role == LanRole.CLIENT && LanSyncEngine.isWsConnected, nodes = nodes)

            // Counts CONNECTED, SERVER_ACTIVE, DISCOVERED and INVITED nodes; OFFLINE and REVOKED
            // are left out. One server, two discovered clients and one saved offline peer give 3.
            val onlineCount = nodes.count { it.status == "CONNECTED" || it.status == "SERVER_ACTIVE" || it.status == "DISCOVERED" || it.status == "INVITED" }
            tvRadarOnlineCount.text = onlineCount.toString()

            btnTabPeers.text = "Utilisateurs (${rows.size})"
            tvPeersEmpty.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE

            // A new adapter is built on every refresh. Its callbacks invite a client, join a
            // server through the credentials dialog, or open the radar sheet. Rows and nodes share
            // device ids, so the card-click lookup finds the matching node.
            rvPeers.adapter = PeerAdapter(rows, { row ->
                LanDiscoveryBus.sendInviteToClient(this@LanNetworkActivity, row.deviceId, row.ip, row.udpPort)
                Toast.makeText(this@LanNetworkActivity, "Invitation envoyée à ${row.displayName} !", Toast.LENGTH_SHORT).show()
                refreshPeersList()
            }, { row ->
                val inv = LanInvitationPayload(row.deviceId, row.displayName, row.ip, row.serverPort, st.codeEntreprise, row.serverTerm, row.serverEpoch)
                showAcceptInvitationDialog(inv)
            }, { row ->
                val matchNode = nodes.firstOrNull { it.id == row.deviceId }
                if (matchNode != null) showRadarNodeSheet(matchNode)
            })
        }
    }

    /**
     * Sends an invitation to every discovered client, whatever its status; an empty map only shows
     * a toast and returns. This method does not check the role, but the button sits in the
     * server-only card.
     */
    private fun onInviteAllClicked() {
        val clients = LanDiscoveryBus.clients.value.values.toList()
        if (clients.isEmpty()) {
            Toast.makeText(this, "Aucun nouveau poste détecté sur le radar.", Toast.LENGTH_SHORT).show()
            return
        }
        clients.forEach { cl ->
            LanDiscoveryBus.sendInviteToClient(this, cl.deviceId, cl.ip, cl.udpPort)
        }
        Toast.makeText(this, "${clients.size} invitation(s) envoyée(s) sur le réseau !", Toast.LENGTH_SHORT).show()
        refreshPeersList()
    }

    // =========================================================================
    // RADAR INTERACTIVE BOTTOM SHEETS
    // =========================================================================

    data class PeerUiRow(
        val deviceId: String, val displayName: String, val title: String, val subtitle: String,
        val status: String, val ip: String, val udpPort: Int, val platform: String, val userRole: String,
        val canInvite: Boolean, val canJoinServer: Boolean = false, val serverTerm: Int = 1,
        val serverEpoch: String = "", val serverPort: Int = 8787
    )

    /**
     * Builds its row views in code and finds the children again by tag in VH. The list passed in
     * is fixed, so any change means a new adapter.
     */
    private class PeerAdapter(
        private val items: List<PeerUiRow>, private val onInvite: (PeerUiRow) -> Unit,
        private val onJoinServer: (PeerUiRow) -> Unit, private val onCardClick: (PeerUiRow) -> Unit
    ) : RecyclerView.Adapter<PeerAdapter.VH>() {
        /**
         * All sizes in this builder are raw pixels, not dp, so rows look smaller on denser
         * screens.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val ctx = parent.context
            val root = MaterialCardView(ctx).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { bottomMargin = 14 }
                radius = 28f
                cardElevation = 0f
                setCardBackgroundColor(Color.WHITE)
                strokeColor = Color.parseColor("#E2E8F0")
                strokeWidth = 2
            }
            val row = LinearLayout(ctx).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setPadding(22, 18, 20, 18)
            }
            val tvAvatar = TextView(ctx).apply {
                // The tag strings here must match the findViewWithTag lookups in VH, or the
                // holder's fields cannot be resolved.
                tag = "avatar"
                gravity = Gravity.CENTER
                textSize = 13f
                setTextColor(Color.WHITE)
                setTypeface(null, Typeface.BOLD)
                layoutParams = LinearLayout.LayoutParams(96, 96).apply { marginEnd = 20 }
            }
            val left = LinearLayout(ctx).apply {
                orientation = LinearLayout.VERTICAL
                // Zero width with weight 1 lets the text column fill the space between the avatar
                // and the action button.
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            }
            val tvTitle = TextView(ctx).apply { tag = "title"; textSize = 13.5f; setTextColor(Color.parseColor("#0F172A")); setTypeface(null, Typeface.BOLD) }
            val tvSub = TextView(ctx).apply { tag = "sub"; textSize = 11.2f; setTextColor(Color.parseColor("#64748B")) }
            val tvBadge = TextView(ctx).apply { tag = "badge"; textSize = 10.5f; setPadding(0, 6, 0, 0) }
            left.addView(tvTitle)
            left.addView(tvSub)
            left.addView(tvBadge)
            // The default text and tint are overwritten in onBindViewHolder whenever the button is
            // visible.
            val btn = MaterialButton(ctx).apply {
                tag = "btn"
                text = "Inviter"
                isAllCaps = false
                textSize = 11.5f
                insetTop = 0
                insetBottom = 0
                minHeight = 0
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 84)
                backgroundTintList = ColorStateList.valueOf(Color.parseColor("#16A34A"))
            }
            row.addView(tvAvatar)
            row.addView(left)
            row.addView(btn)
            root.addView(row)
            return VH(root)
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(h: VH, pos: Int) {
            val item = items[pos]
            // One accent color per status, used for both the avatar circle and the badge text;
            // OFFLINE and unknown statuses fall to the grey default.
            val accent = when (item.status) {
                "CONNECTED" -> "#16A34A"
                "INVITED" -> "#D97706"
                "DISCOVERED" -> "#0284C7"
                "REVOKED" -> "#DC2626"
                "SERVER_ACTIVE" -> "#16A34A"
                else -> "#64748B"
            }

            // Dynamic Letter Avatar circles
            val parts = item.displayName.trim().split("\\s+".toRegex()).filter { it.isNotBlank() }
            // Two or more words give the first letter of each of the first two words; a single
            // word gives its first two characters; an empty name gives "U". Trimming and filtering
            // blanks keep a blank name from producing an empty word.
            val initials = when {
                parts.size >= 2 -> "${parts[0].first()}${parts[1].first()}".uppercase()
                parts.isNotEmpty() -> parts[0].take(2).uppercase()
                else -> "U"
            }

            h.tvAvatar.text = initials
            // A fresh drawable on each bind keeps one row's circle color from affecting recycled
            // rows.
            h.tvAvatar.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(Color.parseColor(accent))
            }

            h.tvTitle.text = item.title
            h.tvSub.text = item.subtitle
            // DISCOVERED and any unknown status share the radar-detected badge.
            h.tvBadge.text = when (item.status) {
                "CONNECTED" -> "● Connecté en direct"
                "INVITED" -> "⏳ Invitation envoyée"
                "OFFLINE" -> "○ Hors-ligne"
                "REVOKED" -> "⛔ Accès révoqué"
                "SERVER_ACTIVE" -> "🟢 Serveur Maître actif"
                else -> "📡 Détecté sur le radar"
            }
            h.tvBadge.setTextColor(Color.parseColor(accent))

            // Invite takes priority over join. Each branch sets visibility and listener, so a
            // recycled holder never keeps a previous row's action.
            if (item.canInvite) {
                h.btnAction.visibility = View.VISIBLE
                h.btnAction.text = if (item.status == "CONNECTED") "Réinviter" else "Inviter"
                h.btnAction.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#16A34A"))
                h.btnAction.setOnClickListener { onInvite(item) }
            } else if (item.canJoinServer) {
                h.btnAction.visibility = View.VISIBLE
                h.btnAction.text = "Rejoindre"
                h.btnAction.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#0284C7"))
                h.btnAction.setOnClickListener { onJoinServer(item) }
            } else {
                h.btnAction.visibility = View.GONE
            }

            h.card.setOnClickListener { onCardClick(item) }
        }

        /**
         * Resolves its child views once per holder by tag; the cast assumes the root was built as
         * a MaterialCardView in onCreateViewHolder.
         */
        class VH(v: View) : RecyclerView.ViewHolder(v) {
            val card: MaterialCardView = v as MaterialCardView
            val tvAvatar: TextView = v.findViewWithTag("avatar")
            val tvTitle: TextView = v.findViewWithTag("title")
            val tvSub: TextView = v.findViewWithTag("sub")
            val tvBadge: TextView = v.findViewWithTag("badge")
            val btnAction: MaterialButton = v.findViewWithTag("btn")
        }
    }

    /**
     * Builds a bottom sheet in code for one radar node. Its single action depends on the node and
     * this device's role: join for a foreign server node when this device is not the server,
     * invite for a live non-server node when this device is the server, sync for a client, and
     * nothing otherwise.
     */
    private fun showRadarNodeSheet(node: LanRadarNode) {
        val st = LanStatePrefs.load(this)
        val sheet = BottomSheetDialog(this)

        val container = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 36, 48, 40)
            setBackgroundColor(Color.WHITE)
        }

        // Header style
        val tvName = TextView(this).apply {
            text = node.displayName
            textSize = 18f
            setTypeface(null, Typeface.BOLD)
            setTextColor(Color.parseColor("#0F172A"))
        }
        container.addView(tvName)

        // Case-insensitive check; anything other than "windows" is labelled Android.
        val osLabel = if (node.platform.equals("windows", true)) "💻 PC Windows" else "📱 Mobile Android"
        val tvType = TextView(this).apply {
            text = "$osLabel • ${node.deviceName}${if (node.userRole.isNotBlank()) " • ${node.userRole}" else ""}"
            textSize = 13f
            setTextColor(Color.parseColor("#475569"))
            setPadding(0, 6, 0, 12)
        }
        container.addView(tvType)

        // The signal strength is appended only when the RSSI is within -98 to -15 dBm inclusive,
        // so a 0 reading is left out. When the label is blank but the RSSI is in range, the signal
        // text follows the status line without a line break.
        val proxStr = buildString {
            if (node.distanceLabel.isNotBlank()) {
                append("\nProximité estimée : ${node.distanceLabel}")
            }
            if (node.rssiDbm in -98..-15) {
                append(" (Signal ${node.rssiDbm} dBm)")
            }
        }

        val tvStatus = TextView(this).apply {
            text = when (node.status) {
                "CONNECTED" -> "🟢 Connecté en streaming direct"
                "INVITED" -> "🟠 Invitation envoyée (en attente)"
                "DISCOVERED" -> "🔵 Détecté sur le réseau local"
                "REVOKED" -> "🔴 Accès révoqué"
                "SERVER_ACTIVE" -> "🟢 Serveur Maître actif (Mandat #${node.serverTerm})"
                else -> "⚪ Hors-ligne (appairé précédemment)"
            } + "\nIP : ${node.ip} • Poste : ${node.stationPrefix.ifBlank { "Nouveau" }} • Seq : #${node.lastSeq}$proxStr"
            textSize = 12.5f
            setTextColor(Color.parseColor("#334155"))
            setPadding(24, 18, 24, 18)
            setBackgroundColor(Color.parseColor("#F1F5F9"))
        }
        container.addView(tvStatus)

        val spacer = View(this).apply { layoutParams = LinearLayout.LayoutParams(1, 24) }
        container.addView(spacer)

        // Action row
        if (node.isServer && st.role != LanRole.SERVER) {
            val btnJoin = MaterialButton(this).apply {
                text = "Rejoindre ce Serveur"
                isAllCaps = false
                backgroundTintList = ColorStateList.valueOf(Color.parseColor("#16A34A"))
                setOnClickListener {
                    // The sheet is dismissed before the credentials dialog opens, so the two are
                    // never stacked.
                    sheet.dismiss()
                    // The node's HTTP port is used as the server port for the join payload.
                    val inv = LanInvitationPayload(node.id, node.displayName, node.ip, node.httpPort, st.codeEntreprise, node.serverTerm, node.serverEpoch)
                    showAcceptInvitationDialog(inv)
                }
            }
            container.addView(btnJoin)
        } else if (st.role == LanRole.SERVER && !node.isServer && (node.status == "DISCOVERED" || node.status == "INVITED" || node.status == "CONNECTED")) {
            val actionText = if (node.status == "CONNECTED") "Renvoyer invitation / Reconnecter" else "Inviter sur le LAN"
            val btnInvite = MaterialButton(this).apply {
                text = actionText
                isAllCaps = false
                backgroundTintList = ColorStateList.valueOf(Color.parseColor("#0284C7"))
                setOnClickListener {
                    sheet.dismiss()
                    LanDiscoveryBus.sendInviteToClient(this@LanNetworkActivity, node.id, node.ip, node.udpPort)
                    Toast.makeText(this@LanNetworkActivity, "Invitation envoyée à ${node.displayName} !", Toast.LENGTH_SHORT).show()
                    refreshPeersList()
                }
            }
            container.addView(btnInvite)
        } else if (st.role == LanRole.CLIENT) {
            val btnForceSync = MaterialButton(this).apply {
                text = "Synchroniser maintenant"
                isAllCaps = false
                backgroundTintList = ColorStateList.valueOf(Color.parseColor("#0284C7"))
                setOnClickListener {
                    sheet.dismiss()
                    lifecycleScope.launch { syncNow(this@LanNetworkActivity) }
                }
            }
            container.addView(btnForceSync)
        }

        sheet.setContentView(container)
        sheet.show()
    }

    // =========================================================================
    // ROLE ORGANIZATION ACTIONS
    // =========================================================================

    private fun onStartServerClicked() {
        // The lock is checked again against the current discovery map, because it may have changed
        // since the last refresh set the button state.
        val st = LanStatePrefs.load(this)
        val servers = LanDiscoveryBus.servers.value.values.filter { it.deviceId != st.deviceId }
        if (servers.isNotEmpty()) {
            Toast.makeText(this, "Un serveur est déjà actif sur ce réseau.", Toast.LENGTH_LONG).show()
            return
        }

        lifecycleScope.launch {
            // Not an emergency takeover: LanSyncEngine decides whether promotion is allowed. Only on
            // success are the server service started and the worker rescheduled, and the refresh
            // then waits 450 ms. The returned message is shown either way.
            val (ok, msg) = LanSyncEngine.promoteSelfToServer(this@LanNetworkActivity, isEmergencyTakeover = false)
            if (ok) {
                LanPosServerService.start(this@LanNetworkActivity)
                AutoSyncWorker.schedule(this@LanNetworkActivity)
                delay(450)
            }
            Toast.makeText(this@LanNetworkActivity, msg, Toast.LENGTH_LONG).show()
            refreshUiState()
        }
    }

    private fun onSwitchClientClicked() {
        // Stops the server service only when this device was the server, then drops any WebSocket
        // before changing roles.
        val st = LanStatePrefs.load(this)
        if (st.role == LanRole.SERVER) {
            LanPosServerService.stop(this)
        }
        LanSyncEngine.disconnectWebSocket()
        // Saves STANDALONE, not CLIENT, keeping all other saved fields. This method never writes
        // CLIENT itself; joining continues through the invitation dialog.
        LanStatePrefs.save(this, st.copy(role = LanRole.STANDALONE))
        // The worker is rescheduled after each role change here, as in the other role actions.
        AutoSyncWorker.schedule(this)

        // Takes the first foreign server found in the map; when there is none, the user is told to
        // wait for an invite or use QR or IP.
        val activeSrv = LanDiscoveryBus.servers.value.values.firstOrNull { it.deviceId != st.deviceId }
        if (activeSrv != null) {
            val inv = LanInvitationPayload(activeSrv.deviceId, activeSrv.name, activeSrv.ip, activeSrv.port, st.codeEntreprise, activeSrv.term, activeSrv.epoch)
            showAcceptInvitationDialog(inv)
        } else {
            Toast.makeText(this, "En attente d'invitation du Serveur (ou cliquez QR / IP).", Toast.LENGTH_LONG).show()
            refreshUiState()
        }
    }

    /**
     * Nothing changes until the user confirms. Confirming stops the server service whatever the
     * role, closes the socket, and saves STANDALONE with an empty host and session token, which
     * also turns off the auto-connected client layout.
     */
    private fun onQuitLanClicked() {
        AlertDialog.Builder(this)
            .setTitle("Quitter le réseau LAN ?")
            .setMessage("Le poste repassera en mode Autonome (la synchronisation Cloud redeviendra active).")
            .setPositiveButton("Confirmer") { _, _ ->
                LanPosServerService.stop(this)
                LanSyncEngine.disconnectWebSocket()
                val st = LanStatePrefs.load(this)
                LanStatePrefs.save(this, st.copy(role = LanRole.STANDALONE, serverHost = "", sessionToken = ""))
                AutoSyncWorker.schedule(this)
                refreshUiState()
            }
            .setNegativeButton("Annuler", null)
            .show()
    }

    /**
     * Sets activeInvitationShowing before building the dialog. The dialog cannot be cancelled, so
     * only its two buttons close it and clear the flag. Banner, QR, IP and radar paths call this
     * without checking the flag.
     */
    internal fun showAcceptInvitationDialog(inv: LanInvitationPayload) {
        activeInvitationShowing = true
        val input = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 28, 48, 12)
        }
        val labelInfo = TextView(this).apply {
            text = "Invitation de : ${inv.serverName}\nAdresse : ${inv.serverIp}:${inv.serverPort} (Mandat #${inv.serverTerm})\n\nSaisissez vos identifiants E-SHAGO pour authentifier ce poste :"
            textSize = 13f
            setPadding(0, 0, 0, 16)
        }
        val etLogin = EditText(this).apply { hint = "Identifiant (login)" }
        // The text-password variation masks the typed characters.
        val etPass = EditText(this).apply { hint = "Mot de passe"; inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD }
        input.addView(labelInfo)
        input.addView(etLogin)
        input.addView(etPass)

        AlertDialog.Builder(this)
            .setTitle("Rejoindre le Serveur LAN")
            .setView(input)
            .setCancelable(false)
            .setPositiveButton("Se connecter") { _, _ ->
                activeInvitationShowing = false
                // The fields are read when the button is pressed and passed on unvalidated;
                // LanSyncEngine.acceptInvitationAndLogin decides the outcome; acceptInvitation shows its
                // message and, once joined, cancels AutoSyncWorker.
                val l = etLogin.text.toString()
                val p = etPass.text.toString()
                lifecycleScope.launch { acceptInvitation(this@LanNetworkActivity, inv, l, p) }
            }
            .setNegativeButton("Refuser") { _, _ -> activeInvitationShowing = false }
            .show()
    }

    /**
     * A blank entry does nothing. Any other text is probed as the server IP (manualServerProbe).
     */
    private fun promptManualServerIp() {
        val et = EditText(this).apply { hint = "Ex: 192.168.43.1"; setPadding(48, 28, 48, 16) }
        AlertDialog.Builder(this)
            .setTitle("Connexion directe par IP")
            .setMessage("Saisissez l'adresse IP locale affichée sur le terminal Serveur :")
            .setView(et)
            .setPositiveButton("Connecter") { _, _ ->
                val ip = et.text.toString().trim()
                if (ip.isBlank()) return@setPositiveButton
                // The typed IP is probed (ping on 8787); the server's own identity goes to the same
                // invitation dialog as every other join path, an unreachable IP to a toast.
                lifecycleScope.launch { manualServerProbe(this@LanNetworkActivity, ip) }
            }
            .setNegativeButton("Annuler", null)
            .show()
    }

    /**
     * Reads the same JSON keys that showServerPairingQrDialog writes. Only "ip" is required; any
     * other missing key falls back to a default. A payload with only an ip gives device id "QR-"
     * plus that ip, port 8787, term 1 and an empty epoch. Text that is not JSON throws and shows
     * the unrecognised-format toast.
     */
    private fun handleScannedQrPairing(str: String) {
        try {
            val json = JSONObject(str)
            val ip = json.optString("ip")
            val port = json.optInt("port", 8787)
            if (ip.isBlank()) {
                Toast.makeText(this, "QR Code LAN invalide.", Toast.LENGTH_SHORT).show()
                return
            }
            val deviceId = json.optString("server_device_id", "QR-$ip")
            val name = json.optString("server_name", "Serveur $ip")
            // The enterprise code falls back to this device's own saved code.
            val entreprise = json.optString("code_entreprise", LanStatePrefs.load(this).codeEntreprise)
            val term = json.optInt("term", 1)
            val epoch = json.optString("epoch")
            showAcceptInvitationDialog(LanInvitationPayload(deviceId, name, ip, port, entreprise, term, epoch))
        } catch (e: Exception) {
            Toast.makeText(this, "Format QR non reconnu pour le LAN.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Encodes this device's saved server state as the pairing JSON read by handleScannedQrPairing.
     * It only needs a local IP, not the server role.
     */
    private fun showServerPairingQrDialog() {
        val st = LanStatePrefs.load(this)
        val ip = LanPosServerService.getLocalIpAddress() ?: ""
        if (ip.isBlank()) {
            Toast.makeText(this, "Activez d'abord le Wi-Fi ou le Hotspot.", Toast.LENGTH_LONG).show()
            return
        }

        val json = JSONObject().apply {
            put("ip", ip)
            put("port", st.serverPort)
            put("server_device_id", st.deviceId)
            put("server_name", st.deviceName)
            put("code_entreprise", st.codeEntreprise)
            put("term", st.serverTerm)
            put("epoch", st.serverEpoch)
        }.toString()

        // A 560 by 560 pixel code.
        val size = 560
        // encode returns a BitMatrix at the requested size; matrix[x, y] is true for dark modules.
        val matrix = QRCodeWriter().encode(json, BarcodeFormat.QR_CODE, size, size)
        // RGB_565 has no alpha channel, which is all a black-and-white code needs.
        val bmp = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565)
        // Copies the matrix one pixel at a time, 313,600 setPixel calls on the main thread.
        for (x in 0 until size) {
            for (y in 0 until size) {
                bmp.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
            }
        }

        val iv = ImageView(this).apply {
            setImageBitmap(bmp)
            setPadding(32, 24, 32, 16)
        }
        AlertDialog.Builder(this)
            .setTitle("QR Appairage Serveur (${ip}:${st.serverPort})")
            .setMessage("Scannez depuis un poste Client ou utilisez le bouton Inviter.")
            .setView(iv)
            .setPositiveButton("Fermer", null)
            .show()
    }

    /**
     * Opens a confirm dialog for a forced takeover; LanSyncEngine.emergencyTakeover decides
     * whether the given admin credentials are accepted.
     */
    private fun promptEmergencyTakeover() {
        val st = LanStatePrefs.load(this)
        val activeSrv = LanDiscoveryBus.servers.value.values.firstOrNull { it.deviceId != st.deviceId }
        // The new term is one above the foreign server's term, or one above this device's saved
        // term when no foreign server is visible. A foreign term of 4 gives 5. It is computed when
        // the dialog opens, not when it is confirmed.
        val forceTerm = (activeSrv?.term ?: st.serverTerm) + 1

        val input = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setPadding(48, 24, 48, 12) }
        val etLogin = EditText(this).apply { hint = "Login Admin / Superviseur" }
        val etPass = EditText(this).apply { hint = "Mot de passe Admin"; inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD }
        input.addView(etLogin)
        input.addView(etPass)

        AlertDialog.Builder(this)
            .setTitle("Relais / Reprise Serveur (Mandat #$forceTerm)")
            .setMessage("Utilisez cette option uniquement si l'ancien Serveur est tombé en panne ou a cédé la place. Seul un compte Admin/Superviseur est autorisé.")
            .setView(input)
            .setPositiveButton("Promouvoir ce poste") { _, _ ->
                lifecycleScope.launch {
                    // On success the server service starts and the worker is rescheduled, with no
                    // delay before the refresh; the message is shown either way.
                    val (ok, msg) = LanSyncEngine.emergencyTakeover(this@LanNetworkActivity, forceTerm, etLogin.text.toString(), etPass.text.toString())
                    if (ok) {
                        LanPosServerService.start(this@LanNetworkActivity)
                        AutoSyncWorker.schedule(this@LanNetworkActivity)
                    }
                    Toast.makeText(this@LanNetworkActivity, msg, Toast.LENGTH_LONG).show()
                    refreshUiState()
                }
            }
            .setNegativeButton("Annuler", null)
            .show()
    }

    /**
     * If the app is not yet exempt, it opens the system request screen for this package and
     * returns. If that launch throws, a toast says the request screen could not be opened.
     */
    private fun requestBatteryExemption() {
        val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
        if (!pm.isIgnoringBatteryOptimizations(packageName)) {
            try {
                val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).apply {
                    data = Uri.parse("package:$packageName")
                }
                startActivity(intent)
                return
            } catch (e: Exception) {
                Toast.makeText(this, "Impossible d'ouvrir l'écran d'exemption de batterie sur cet appareil.", Toast.LENGTH_LONG).show()
                return
            }
        }
        Toast.makeText(this, "L'application est déjà exemptée d'économie de batterie.", Toast.LENGTH_SHORT).show()
    }

    /**
     * Shows a fixed help text in a scrollable dialog; nothing in it depends on the LAN state.
     */
    private fun showLanGuideDialog() {
        val msg = """
📘 GUIDE D'UTILISATION — RÉSEAU LAN & OFFLINE-FIRST

1️⃣ MISE EN PLACE RAPIDE (SANS INTERNET)
• Connectez tous vos appareils (Android et/ou PC) au même réseau :
  - Soit via le Partage de connexion (Hotspot) du téléphone Serveur,
  - Soit via un routeur Wi-Fi local ou câble RJ45.
• Sur le terminal principal (Admin), ouvrez LAN → cliquez sur « Devenir Serveur ».
• Dès qu'un Serveur démarre, l'option Serveur se verrouille automatiquement sur les autres postes.
• Sur le Serveur, cliquez sur « Inviter » devant chaque poste détecté (ou affichez le QR Code) → le Client accepte et saisit son Login + Mot de passe.

2️⃣ LES 4 SCÉNARIOS TERRAIN EXPLIQUÉS
• Scénario A — Boutique en direct (Streaming) :
  Chaque vente sur un poste Client passe en direct (< 2 s) sur le Serveur et met à jour le stock de tous les autres écrans instantanément par WebSocket. Deux caisses ne peuvent pas vendre le dernier article en même temps.
• Scénario B — Coupure Wi-Fi / Vendeur hors-ligne (Offline-First) :
  Si le Serveur devient injoignable, la caisse ne bloque JAMAIS : la vente est enregistrée localement dans la file « lan_outbox » avec un préfixe facture unique (ex. FAC-C2-...), puis rejouée automatiquement au retour sur le réseau.
• Scénario C — Synchro désordonnée (C → A → B après coupure) :
  Les ventes sont transmises en variations relatives (deltas) et mouvements UUID immuables sans écrêtage intermédiaire. Quel que soit l'ordre de retour des vendeurs, le stock final converge exactement au même chiffre.
• Scénario D — Relais de Serveur (A → B puis retour de A) :
  Si A s'éteint ou part, B (Admin) prend le relais avec un Mandat supérieur (Term +1). Lorsque A revient le lendemain, il détecte le mandat de B, repasse automatiquement Client, envoie sa file outbox éventuelle puis récupère toute la journée de B et C.

3️⃣ L'APPROCHE DE BASE POUR ÉVITER EFFICACEMENT LES ERREURS
✅ Règle n°1 — Un seul appareil parle au Cloud :
   Tant qu'un poste est Client LAN, sa synchro Cloud directe est coupée automatiquement. Seul le Serveur actif synchronise avec Internet pour éviter les doublons.
✅ Règle n°2 — Ne faites l'Inventaire physique que quand les vendeurs sont synchronisés :
   Si un vendeur hors-ligne a vendu à 10h et synchronise après un inventaire fait à 18h, le système protège le stock compté et ouvre une alerte dans « Conflits de Sync » pour arbitrage gérant.
✅ Règle n°3 — Respectez la hiérarchie Admin / Caissier :
   Les caissiers encaissent et consultent ; seul l'Admin modifie prix, stocks et droits depuis le Serveur. Aucune facture validée ne se supprime en cachette : faites un Avoir.
✅ Règle n°4 — Évitez la mise en veille du téléphone Serveur :
   Cliquez sur « Veille / Batterie » pour autoriser E-SHAGO en arrière-plan (surtout sur TECNO / Infinix / Xiaomi) et gardez le téléphone Serveur sur secteur si possible.
✅ Règle n°5 — Vérifiez la liste des postes avant la clôture du soir :
   Assurez-vous que chaque téléphone livreur/caissier a vidé sa file « lan_outbox » (0 en attente) avant de clôturer la journée et synchroniser vers le Cloud.
        """.trimIndent()

        // The ScrollView lets the long guide scroll inside the dialog instead of being cut off.
        val scroll = ScrollView(this).apply {
            setPadding(44, 24, 44, 16)
            val tv = TextView(this@LanNetworkActivity).apply {
                text = msg
                textSize = 12.5f
                setTextColor(Color.parseColor("#1E293B"))
                // Adds 6 px to each line and multiplies line height by 1.05.
                setLineSpacing(6f, 1.05f)
            }
            addView(tv)
        }

        AlertDialog.Builder(this)
            .setTitle("Conseils & Architecture LAN E-SHAGO")
            .setView(scroll)
            .setPositiveButton("Compris", null)
            .show()
    }
}
