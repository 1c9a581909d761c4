/*
 * Serves the server side of LAN sync by turning the local database and saved LAN state into JSON
 * replies for peers. A ping reports identity, term, epoch and app version. A pull returns either
 * the numbered change events after a client position or, when the client cannot resume, a full
 * snapshot of products, users and accreditations. responsePull wraps buildPullPayload, which runs
 * on the IO dispatcher, while responseSyncPull reads events without any epoch check.
 */
package com.syradex.e_shago.lan

import android.content.Context
import android.util.Log
import androidx.room.withTransaction
import com.google.gson.Gson
import com.syradex.e_shago.BuildConfig
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Accreditation
import com.syradex.e_shago.data.entity.ArticleFacture
import com.syradex.e_shago.data.entity.Facture
import com.syradex.e_shago.data.entity.LanEventLog
import com.syradex.e_shago.data.entity.LanOutboxOp
import com.syradex.e_shago.data.entity.LanPeerStation
import com.syradex.e_shago.data.entity.MouvementStock
import com.syradex.e_shago.data.entity.Produit
import com.syradex.e_shago.data.entity.SyncConflict
import com.syradex.e_shago.data.entity.TypeMouvement
import com.syradex.e_shago.data.entity.User
import java.io.IOException
import java.net.URLEncoder
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.io.use
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.text.isBlank
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONArray
import org.json.JSONObject

object LanSyncEngine {
    private const val TAG = "LanSyncEngine"
    private const val CLOUD_BASE_URL = "https://www.cloud-host.example/backend_shago"

    private val cloudStreamHttp = OkHttpClient.Builder()
        .connectTimeout(5000, TimeUnit.MILLISECONDS)
        .readTimeout(32000, TimeUnit.MILLISECONDS)
        .writeTimeout(10000, TimeUnit.MILLISECONDS)
        .build()
    internal val fastHttp = OkHttpClient.Builder()
        .connectTimeout(2500, TimeUnit.MILLISECONDS)
        .readTimeout(4000, TimeUnit.MILLISECONDS)
        .writeTimeout(4000, TimeUnit.MILLISECONDS)
        .build()

    private val _liveEvents = MutableSharedFlow<LanLiveEvent>(extraBufferCapacity = 32)
    val liveEvents: SharedFlow<LanLiveEvent> = _liveEvents.asSharedFlow()

    @Volatile
    var isWsConnected: Boolean = false
        private set

    @Volatile
    var serverBroadcastCallback: ((String) -> Unit)? = null

    private val gson = Gson()

    private val _incomingInvitations = MutableSharedFlow<LanInvitationPayload>(extraBufferCapacity = 16)
    val incomingInvitations: SharedFlow<LanInvitationPayload> = _incomingInvitations.asSharedFlow()

    fun emitInvitation(inv: LanInvitationPayload) {
        _incomingInvitations.tryEmit(inv)
    }

    fun emitLive(type: String, msg: String, seq: Long = 0L) {
        _liveEvents.tryEmit(LanLiveEvent(type, msg, seq))
    }

    private fun safeStr(raw: Any?, fallback: String): String =
        (raw as? String)?.takeIf { it.isNotBlank() } ?: fallback

    data class AuthSessionInfo(
        val user: User,
        val accreditation: Accreditation?,
        val deviceId: String,
        val stationPrefix: String,
        val revoked: Boolean = false
    )

    private fun sanitizeFacture(
        f: Facture,
        userIdOverride: Long? = null,
        deviceIdOverride: String? = null,
        nowOverride: Long? = null
    ): Facture {
        val now = nowOverride ?: System.currentTimeMillis()
        val rawDateCreation = if (f.dateCreation > 0) f.dateCreation else now
        val rawDateMod = nowOverride ?: when {
            f.dateModification > 0 -> f.dateModification
            else -> rawDateCreation
        }
        // Un appareil sans identifiant est traité comme un poste desktop
        val devId = safeStr(f.deviceId, "desktop")
        return f.copy(
            id = 0,
            uuid = safeStr(f.uuid, UUID.randomUUID().toString()),
            codeFacture = safeStr(f.codeFacture, Facture.generateCodeFacture()),
            userId = userIdOverride ?: if (f.userId > 0) f.userId else 1,
            deviceId = deviceIdOverride ?: f.deviceId,
            typeVente = safeStr(f.typeVente, "detail"),
            typeFacture = safeStr(f.typeFacture, "vente"),
            nature = safeStr(f.nature, "FACTURE"),
            modePaiement = safeStr(f.modePaiement, "espece"),
            statut = safeStr(f.statut, "validee"),
            version = if (f.version > 0) f.version else 1,
            isSynced = false,
            dateCreation = rawDateCreation,
            dateModification = rawDateMod,
            appSource = safeStr(f.appSource, if (devId.startsWith("WIN", true) || devId.startsWith("DESK", true)) "desktop" else "apk")
        )
    }

    private fun sanitizeArticle(a: ArticleFacture, fallbackCodeFacture: String, nowOverride: Long? = null): ArticleFacture {
        val now = nowOverride ?: System.currentTimeMillis()
        val safeHt = if (a.montantHt == 0.0 && a.prixTotal != 0.0) a.prixTotal else a.montantHt
        val safeTtc = if (a.montantTtc == 0.0 && a.prixTotal != 0.0) safeHt + a.montantTva else a.montantTtc
        return a.copy(
            id = 0,
            uuid = safeStr(a.uuid, UUID.randomUUID().toString()),
            codeFacture = safeStr(a.codeFacture, fallbackCodeFacture),
            produitUuid = safeStr(a.produitUuid, ""),
            nomProduit = safeStr(a.nomProduit, "Article"),
            unite = safeStr(a.unite, "Pièce"),
            montantHt = safeHt,
            montantTtc = safeTtc,
            isSynced = false,
            version = if (a.version > 0) a.version else 1,
            dateCreation = if (a.dateCreation > 0) a.dateCreation else now,
            appSource = safeStr(a.appSource, "desktop")
        )
    }

    private fun sanitizeProduit(p: Produit): Produit {
        val now = System.currentTimeMillis()
        return p.copy(
            uuid = safeStr(p.uuid, UUID.randomUUID().toString()),
            nomProduit = safeStr(p.nomProduit, "Article"),
            unite = safeStr(p.unite, "Pièce"),
            codeBarre = p.codeBarre.takeIf { !it.isNullOrBlank() },
            version = if (p.version > 0) p.version else 1,
            dateCreation = if (p.dateCreation > 0) p.dateCreation else now,
            dateModification = if (p.dateModification > 0) p.dateModification else now,
            appSource = safeStr(p.appSource, "desktop")
        )
    }

    suspend fun authenticateClientOnServer(
        ctx: Context,
        login: String,
        password: String,
        clientDeviceId: String,
        clientDeviceName: String,
        clientIp: String,
        platform: String = "android"
    ): JSONObject = withContext(Dispatchers.IO) {
        authenticateClientOnServerInternal(ctx, login, password, clientDeviceId, clientDeviceName, clientIp, platform)
    }

    suspend fun validateBearerToken(
        ctx: Context,
        authHeader: String?
    ): AuthSessionInfo? = withContext(Dispatchers.IO) {
        validateBearerTokenInternal(authHeader, ctx)
    }

    suspend fun commitSaleAsServer(ctx: Context, reqJson: JSONObject, session: AuthSessionInfo?, isReplay: Boolean): JSONObject = withContext(Dispatchers.IO) {
        commitSaleAsServerInternal(ctx, reqJson, session, isReplay)
    }

    suspend fun commitOpAsServer(ctx: Context, reqJson: JSONObject, session: AuthSessionInfo?, isReplay: Boolean): JSONObject = withContext(Dispatchers.IO) {
        commitOpAsServerInternal(reqJson, ctx, session, isReplay)
    }

    suspend fun buildPullPayload(ctx: Context, afterSeq: Long, clientEpoch: String, session: AuthSessionInfo): JSONObject = withContext(Dispatchers.IO) {
        buildPullPayloadInternal(ctx, clientEpoch, afterSeq, session)
    }

    suspend fun commitSaleLanAware(
        ctx: Context,
        facture: Facture,
        articles: List<ArticleFacture>,
        serviceFlags: List<Boolean>
    ): String = withContext(Dispatchers.IO) {
        commitSaleLanAwareInternal(ctx, facture, articles, serviceFlags)
    }

    /**
     * Point d'entrée unique de validation d'une opération côté POS.
     * [localApplyBlock] applique les effets de l'opération sur la base locale.
     */
    suspend fun commitOpUnified(
        ctx: Context,
        opType: String,
        entityUuid: String,
        opUuid: String = UUID.randomUUID().toString(),
        referenceCode: String = "",
        stockOps: JSONArray = JSONArray(),
        produitObj: JSONObject? = null,
        factureObj: JSONObject? = null,
        localApplyBlock: suspend (AppDatabase, Boolean) -> Unit
    ): String = withContext(Dispatchers.IO) {
        commitOpUnifiedInternal(ctx, opType, opUuid, entityUuid, referenceCode, stockOps, produitObj, factureObj, localApplyBlock)
    }

    /**
     * Enregistre localement la vente (facture + articles si absente), décrémente
     * les stocks des produits non-services, recalcule le stock du parent et crée
     * un mouvement de stock idempotent par article.
     */
    private suspend fun saveLocalSaleMirror(
        db: AppDatabase,
        facture: Facture,
        articles: List<ArticleFacture>,
        serviceFlags: List<Boolean>,
        deviceId: String,
        userId: Long,
        isOutbox: Boolean
    ) {
        if (db.factureDao().getByUuid(facture.uuid) == null) {
            db.factureDao().insert(facture.copy(id = 0, isSynced = false))
            db.articleFactureDao().insertAll(articles.map { it.copy(id = 0, isSynced = false) })
        }

        val now = System.currentTimeMillis()
        for ((index, art) in articles.withIndex()) {
            if (serviceFlags.getOrElse(index) { false }) continue
            val prod = db.produitDao().getProduitByUuid(art.produitUuid) ?: continue
            val newStock = prod.stock - art.quantite
            db.produitDao().updateStockByUuid(prod.uuid, newStock, now)

            val parentUuid = prod.parentUuid
            if (!parentUuid.isNullOrBlank()) {
                val sumChilds = db.produitDao().sumStockVariantes(parentUuid)
                db.produitDao().updateStockByUuid(parentUuid, sumChilds ?: 0, now)
            }

            val movUuid = "${facture.uuid}_${art.uuid}"
            if (db.mouvementStockDao().getByUuid(movUuid) == null) {
                db.mouvementStockDao().insert(
                    MouvementStock(
                        uuid = movUuid,
                        produitUuid = prod.uuid,
                        produitId = prod.id,
                        produitNom = prod.displayName,
                        typeMouvement = TypeMouvement.SORTIE_VENTE,
                        quantite = art.quantite.toDouble(),
                        stockAvant = (prod.stock).toDouble(),
                        stockApres = (newStock).toDouble(),
                        prixUnitaire = art.prixUnitaire,
                        montantTotal = art.prixTotal,
                        referenceType = "FACTURE_VENTE",
                        referenceCode = facture.codeFacture,
                        referenceUuid = facture.uuid,
                        notes = if (isOutbox) "Vente Offline Outbox ${facture.codeFacture}" else "Vente ${facture.codeFacture}",
                        userId = userId,
                        deviceId = deviceId,
                        dateCreation = facture.dateCreation
                    )
                )
            }
        }
    }

    private suspend fun applyStockUpdatesJson(db: AppDatabase, arr: JSONArray?, alignDelta: Boolean = false) {
        if (arr == null) return
        val now = System.currentTimeMillis()
        for (i in 0 until arr.length()) {
            val o = arr.optJSONObject(i) ?: continue
            val pu = o.optString("produit_uuid")
            val cpu = o.optString("client_produit_uuid")
            val nom = o.optString("nom_produit")
            val newS = o.optInt("new_stock", Int.MIN_VALUE)
            if (newS == Int.MIN_VALUE) continue

            var target: Produit? = null
            if (pu.isNotBlank()) target = db.produitDao().getProduitByUuid(pu)
            if (target == null && cpu.isNotBlank()) target = db.produitDao().getProduitByUuid(cpu)
            if (target == null && nom.isNotBlank()) target = db.produitDao().getByNameExact(nom.trim())

            if (target != null) {
                db.produitDao().updateStockByUuid(target.uuid, newS, now)
                if (alignDelta) db.produitDao().resetStockDeltaByUuid(target.uuid)
                val parentUuid = target.parentUuid
                if (!parentUuid.isNullOrBlank()) {
                    val sumChilds = db.produitDao().sumStockVariantes(parentUuid)
                    db.produitDao().updateStockByUuid(parentUuid, sumChilds ?: 0, now)
                    if (alignDelta) db.produitDao().resetStockDeltaByUuid(parentUuid)
                }
            } else if (pu.isNotBlank()) {
                // Fallback: forcer l'UUID cible s'il semble correct
                db.produitDao().updateStockByUuid(pu, newS, now)
                if (alignDelta) db.produitDao().resetStockDeltaByUuid(pu)
            }
        }
    }

    // ============================================================
    // SYNC SERVER
    // ============================================================
    suspend fun syncWithServerNow(ctx: Context): LanSyncSummary = withContext(Dispatchers.IO) {
        syncWithServerNowInternal(ctx)
    }

    // ============================================================
    // CLIENT PROBE & INVITATION
    // ============================================================
    suspend fun probeServer(ip: String, port: Int = 8787): Pair<LanInvitationPayload?, String?> = withContext(Dispatchers.IO) {
        probeServerInternal(ip, port)
    }

    suspend fun acceptInvitationAndLogin(
        ctx: Context,
        inv: LanInvitationPayload,
        login: String,
        password: String
    ): Pair<Boolean, String> = withContext(Dispatchers.IO) {
        acceptInvitationAndLoginInternal(ctx, inv, login, password)
    }

    // ============================================================
    // LIVE STREAM (WEBSOCKET) EN LAN
    // ============================================================
    @Volatile
    private var activeWebSocket: WebSocket? = null
    private val syncHttp = OkHttpClient.Builder()
        .connectTimeout(5000, TimeUnit.MILLISECONDS)
        .readTimeout(15000, TimeUnit.MILLISECONDS)
        .writeTimeout(15000, TimeUnit.MILLISECONDS)
        .pingInterval(15, TimeUnit.SECONDS)
        .build()

    fun disconnectWebSocket() {
        isWsConnected = false
        try {
            activeWebSocket?.close(1000, "closed")
        } catch (_: Exception) {}
        activeWebSocket = null
    }

    // Lance (après une synchro de rattrapage) la connexion au flux live si le poste est client et pas encore connecté
    fun ensureLiveStream(ctx: Context) {
        val appCtx = ctx.applicationContext
        val st = LanStatePrefs.load(appCtx)
        if (st.role != LanRole.CLIENT || st.serverHost.isBlank() || st.sessionToken.isBlank()) return
        if (isWsConnected) return
        CoroutineScope(Dispatchers.IO).launch {
            try {
                com.syradex.e_shago.lan.ensureLiveStream(appCtx)
            } catch (e: Exception) {
                isWsConnected = false
                emitLive("WS_ERR", e.message.orEmpty())
            }
        }
    }

    fun connectLiveStream(ctx: Context) {
        val appCtx = ctx.applicationContext
        val st = LanStatePrefs.load(appCtx)
        if (st.role == LanRole.CLIENT && st.serverHost.isNotBlank() && st.sessionToken.isNotBlank()) {
            disconnectWebSocket()
            val wsUrl = "ws://${st.serverHost}:${st.serverPort}/lan/v1/stream?token=${URLEncoder.encode(st.sessionToken, "UTF-8")}"
            val req = Request.Builder().url(wsUrl).build()
            activeWebSocket = syncHttp.newWebSocket(
                req,
                object : WebSocketListener() {
                    override fun onOpen(webSocket: WebSocket, response: Response) {
                        isWsConnected = true
                        wsReconnectPending = false
                        emitLive("WS_CONNECTED", "${st.serverHost}:${st.serverPort}")
                        CoroutineScope(Dispatchers.IO).launch { syncPendingOutbox(appCtx) }
                    }

                    override fun onMessage(webSocket: WebSocket, text: String) {
                        CoroutineScope(Dispatchers.IO).launch { handleLiveMessage(text, appCtx, st) }
                    }

                    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                        isWsConnected = false
                        emitLive("WS_FAIL", t.message.orEmpty())
                        scheduleWsReconnect(appCtx)
                    }

                    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                        isWsConnected = false
                        if (code != 1000) {
                            scheduleWsReconnect(appCtx)
                        }
                    }
                }
            )
        }
    }

    @Volatile
    private var wsReconnectPending: Boolean = false
    private fun scheduleWsReconnect(appCtx: Context) {
        if (wsReconnectPending) return
        wsReconnectPending = true
        CoroutineScope(Dispatchers.IO).launch {
            delay(45_000)
            wsReconnectPending = false
            ensureLiveStream(appCtx)
        }
    }

    @Volatile
    private var lastAutoOutboxFlushMs: Long = 0L

    fun ensureAutoSyncStreams(ctx: Context) {
        val appCtx = ctx.applicationContext
        val st = LanStatePrefs.load(appCtx)
        when (st.role) {
            LanRole.CLIENT -> {
                stopCloudStream()
                if (st.serverHost.isNotBlank() && st.sessionToken.isNotBlank()) {
                    ensureLiveStream(appCtx)
                    val now = System.currentTimeMillis()
                    if (isWsConnected && now - lastAutoOutboxFlushMs >= 5_000L) {
                        lastAutoOutboxFlushMs = now
                        CoroutineScope(Dispatchers.IO).launch {
                            val db = AppDatabase.getDatabase(appCtx)
                            val pending = db.lanDao().getPendingOutboxOps(60)
                            val flushable = pending.any {
                                it.opType != LanOutboxOp.OP_SALE || it.linkedDocumentUuid.isNotBlank()
                            }
                            if (flushable) {
                                syncPendingOutbox(appCtx)
                            }
                        }
                    }
                }
            }
            LanRole.SERVER -> {
                disconnectWebSocket()
                if (st.codeEntreprise.isNotBlank()) ensureCloudStream(appCtx)
            }
            LanRole.STANDALONE -> {
                disconnectWebSocket()
                if (st.codeEntreprise.isNotBlank()) ensureCloudStream(appCtx)
            }
        }
    }

    /** Appelé quand internet redevient disponible. */
    fun onInternetAvailable(ctx: Context) {
        val appCtx = ctx.applicationContext
        CoroutineScope(Dispatchers.IO).launch {
            com.syradex.e_shago.lan.onInternetAvailable(appCtx)
            ensureAutoSyncStreams(appCtx)
        }
    }

    /**
     * Relais best-effort vers le cloud d'une op déjà commitée localement par le
     * serveur. En cas d'échec, l'op est mise en outbox avec le même op_uuid pour
     * être rejouée par `replayPendingOutboxToCloud`.
     */
    private fun relayServerOpToCloudBestEffort(
        ctx: Context,
        opUuid: String,
        opType: String,
        entityUuid: String,
        cloudPayload: JSONObject
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val fn = "relayServerOpToCloudBestEffort"
            val st = LanStatePrefs.load(ctx)
            if (st.role != LanRole.SERVER || st.codeEntreprise.isBlank()) return@launch
            
            try {
                val body = JSONObject().apply {
                    put("code_entreprise", st.codeEntreprise)
                    put("op_uuid", opUuid)
                    put("op_type", opType)
                    put("source_lan_device", android.os.Build.MODEL ?: "android")
                    put("payload", cloudPayload)
                }
                val req = Request.Builder()
                    .url("$CLOUD_BASE_URL/cloud_ops_commit.php")
                    .post(body.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                    .build()
                fastHttp.newCall(req).execute().use { res ->
                    if (!res.isSuccessful) {
                        throw java.io.IOException("HTTP ${res.code}")
                    }
                    val responseText = res.body?.string() ?: "{}"
                    val responseJson = JSONObject(responseText)
                    if (!responseJson.optBoolean("ok")) {
                        throw java.io.IOException("Cloud reject")
                    }
                }
            } catch (e: Exception) {
                LanLogger.i("$fn: cloud unreachable, queued in outbox for replay opUuid=$opUuid (${e.message})")
                val db = AppDatabase.getDatabase(ctx)
                db.lanDao().insertOutboxOp(
                    LanOutboxOp(
                        opUuid = opUuid,
                        opType = opType,
                        payloadJson = cloudPayload.toString(),
                        status = LanOutboxOp.ST_PENDING,
                        createdAt = System.currentTimeMillis(),
                        createdByDevice = android.os.Build.MODEL ?: "android",
                        retryCount = 0,
                        nextRetryAt = System.currentTimeMillis(),
                        appSource = "cloud_post_commit_fallback",
                        syncTarget = "cloud",
                        entityType = "POS_LAN",
                        entityUuid = entityUuid,
                        linkedDocumentType = "POS_AUDIT",
                        linkedDocumentCode = opUuid
                    )
                )
            }
        }
    }

    @Volatile
    private var cloudStreamJob: Job? = null

    @Volatile
    private var cloudStreamRunning = false

    /**
     * Stream agrégé cloud : long polling (code_entreprise + since_seq) sur cloud_api_connect.php
     * pour les rôles STANDALONE et SERVER.
     */
    fun ensureCloudStream(ctx: Context) {
        val appCtx = ctx.applicationContext
        val st = LanStatePrefs.load(appCtx)
        if (st.role != LanRole.STANDALONE && st.role != LanRole.SERVER) return
        if (st.codeEntreprise.isBlank()) return
        if (cloudStreamRunning) return
        cloudStreamRunning = true
        cloudStreamJob = CoroutineScope(Dispatchers.IO).launch {
            val fn = "cloudStream"
            while (cloudStreamRunning) {
                val stillStandalone = LanStatePrefs.load(appCtx)
                if (stillStandalone.role != LanRole.STANDALONE && stillStandalone.role != LanRole.SERVER) break
                if (stillStandalone.codeEntreprise.isBlank()) delay(30_000) else {
                    try {
                        val db = AppDatabase.getDatabase(appCtx)
                        val since = LanStatePrefs.load(appCtx).cloudLastSeq
                        val payload = JSONObject().apply {
                            put("code_entreprise", stillStandalone.codeEntreprise)
                            put("since_seq", since)
                            if (stillStandalone.role == LanRole.SERVER && stillStandalone.serverEpoch.isNotBlank()) {
                                put("since_epoch", stillStandalone.serverEpoch)
                            }
                            // Durée de maintien demandée pour le long polling
                            put("holdMs", 30_000)
                        }
                        val req = Request.Builder()
                            .url("$CLOUD_BASE_URL/cloud_api_connect.php")
                            .post(payload.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                            .build()
                        cloudStreamHttp.newCall(req).execute().use { res ->
                            if (res.code == 304) {
                                delay(100)
                                return@use
                            }
                            val body = res.body?.string() ?: "{}"
                            val json = JSONObject(body)
                            val latest = json.optLong("latest_seq", since)
                            if (latest > since) {
                                LanStatePrefs.save(appCtx, stillStandalone.copy(cloudLastSeq = latest))
                            }
                            // Rotation d'epoch signalée par le cloud sur un SERVEUR : on repart d'un curseur cloud à zéro.
                            if (json.optBoolean("epoch_reset", false) && stillStandalone.role == LanRole.SERVER) {
                                LanLogger.w("$fn: cloud epoch_reset_required detected. Restarting cloud cursor.")
                                LanStatePrefs.save(appCtx, LanStatePrefs.load(appCtx).copy(cloudLastSeq = 0L))
                            }
                            val changes = json.optJSONArray("changes")
                            if (changes != null) {
                                for (i in 0 until changes.length()) {
                                    val obj = changes.optJSONObject(i) ?: continue
                                    val opUuid = obj.optString("op_uuid").ifBlank { UUID.randomUUID().toString() }
                                    if (db.lanDao().getOutboxByOpUuid(opUuid) != null) continue
                                    applyStockUpdatesJson(db, (obj.optJSONObject("payload") ?: obj).optJSONArray("stock_updates"), alignDelta = true)
                                    db.lanDao().insertOutboxOp(
                                        LanOutboxOp(
                                            opUuid = opUuid,
                                            opType = obj.optString("op_type", "SYNC"),
                                            payloadJson = obj.optJSONObject("payload")?.toString() ?: obj.toString(),
                                            status = LanOutboxOp.ST_ACKED,
                                            createdAt = System.currentTimeMillis(),
                                            createdByDevice = obj.optString("source_device", "cloud"),
                                            tableName = obj.optString("table_name"),
                                            appSource = "cloud_stream",
                                            syncTarget = LanOutboxOp.TARGET_SYNC,
                                            ackedAt = System.currentTimeMillis()
                                        )
                                    )
                                }
                            }
                        }
                    } catch (_: Exception) {
                        delay(8_000)
                    }
                }
            }
        }
    }

    fun stopCloudStream() {
        cloudStreamRunning = false
        try {
            cloudStreamJob?.cancel()
        } catch (_: Exception) {}
        cloudStreamJob = null
    }

    /**
     * Rejoue vers cloud_ops_commit.php les ops en attente de l'outbox (50 au plus) :
     * SENT si le cloud accepte (puis alignement des stocks renvoyés), FAILED si le
     * cloud refuse (401/403). S'arrête dès que le cloud est injoignable.
     */
    internal suspend fun replayPendingOutboxToCloud(ctx: Context, st: LanConfigState) {
        if (st.role != LanRole.STANDALONE && st.role != LanRole.SERVER || st.codeEntreprise.isBlank()) return
        val db = AppDatabase.getDatabase(ctx)
        val pending = if (st.role == LanRole.SERVER) {
            db.lanDao().getCloudPendingOutboxOps(50)
        } else {
            db.lanDao().getAllCloudPushableOutboxOps(50)
        }
        for (op in pending) {
            val response = try {
                val payload = JSONObject(op.payloadJson)
                payload.put("is_replay", true)
                if (!payload.has("code_entreprise") || payload.optString("code_entreprise").isBlank()) {
                    payload.put("code_entreprise", st.codeEntreprise)
                }
                if (!payload.has("op_type") || payload.optString("op_type").isBlank()) {
                    payload.put("op_type", op.opType)
                }
                val req = Request.Builder()
                    .url("$CLOUD_BASE_URL/cloud_ops_commit.php")
                    .post(payload.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                    .build()
                fastHttp.newCall(req).execute()
            } catch (_: Exception) {
                return
            }
            try {
                response.use { res ->
                    val json = try {
                        JSONObject(res.body?.string() ?: "{}")
                    } catch (_: Exception) {
                        JSONObject()
                    }
                    if (res.isSuccessful && json.optBoolean("ok", false)) {
                        db.lanDao().updateOutboxStatus(op.opUuid, "SENT", null)
                        applyStockUpdatesJson(db, json.optJSONArray("stock_updates"), true)
                    } else if (res.code == 403 || res.code == 401) {
                        db.lanDao().updateOutboxStatus(op.opUuid, "FAILED", json.optString("message", "Refus Cloud"))
                    }
                }
            } catch (_: Exception) {
                return
            }
        }
    }

    /**
     * Construit l'ensemble des clés produit (uuid + nom normalisé) impliquées dans
     * au moins une op encore en attente dans l'outbox.
     */
    internal suspend fun getPendingOutboxProductKeys(db: AppDatabase): Set<String> {
        val out = LinkedHashSet<String>()
        val ops = db.lanDao().getPendingOutboxOps(100)
        for (op in ops) {
            try {
                val root = JSONObject(op.payloadJson)
                val arts = root.optJSONArray("articles")
                if (arts != null) {
                    for (i in 0 until arts.length()) {
                        val o = arts.optJSONObject(i) ?: continue
                        val pu = o.optString("produitUuid")
                        if (pu.isNotBlank()) out.add(pu)
                        val n = o.optString("nomProduit")
                        if (n.isNotBlank()) out.add(n.trim().lowercase())
                    }
                }
                val stockOps = root.optJSONArray("stock_ops")
                if (stockOps != null) {
                    for (i in 0 until stockOps.length()) {
                        val o = stockOps.optJSONObject(i) ?: continue
                        val pu = o.optString("produit_uuid")
                        if (pu.isNotBlank()) out.add(pu)
                        val n = o.optString("nom_produit")
                        if (n.isNotBlank()) out.add(n.trim().lowercase())
                    }
                }
            } catch (_: Exception) {
            }
        }
        return out
    }

    suspend fun promoteSelfToServer(
        ctx: Context,
        isEmergencyTakeover: Boolean,
        minNextTerm: Int = 0
    ): Pair<Boolean, String> = withContext(Dispatchers.IO) {
        promoteSelfToServerInternal(ctx, isEmergencyTakeover, minNextTerm)
    }

    /** Bascule secours : promouvoir l’appareil local comme serveur après authentification locale. */
    suspend fun emergencyTakeover(ctx: Context, minTerm: Int, login: String, password: String): Pair<Boolean, String> {
        val user = withContext(Dispatchers.IO) {
            // Only the login is trimmed; the password is passed as typed.
            AppDatabase.getDatabase(ctx).userDao().authenticateUser(login.trim(), password)
        }
        // Unknown or inactive accounts, or those ranked below 2, stop here before any saved state
        // changes.
        if (user == null || !user.isActive || LanStatePrefs.roleRank(user.typeCompte) < 2) {
            return Pair(false, "Accès refusé : compte Admin/Superviseur requis.")
        }
        val cur = LanStatePrefs.load(ctx)
        LanStatePrefs.save(ctx, cur.copy(lanUserId = user.id, lanUserRole = user.typeCompte))
        return promoteSelfToServer(ctx, true, minTerm)
    }

    suspend fun handleHigherPriorityServerDetected(
        ctx: Context,
        otherTerm: Int,
        otherRank: Int,
        otherPromotedAt: Long,
        otherDevId: String,
        otherIp: String,
        otherPort: Int,
        otherEpoch: String
    ) {
        withContext(Dispatchers.IO) {
            handleHigherPriorityServerDetectedInternal(ctx, otherDevId, otherTerm, otherRank, otherPromotedAt, otherEpoch, otherIp, otherPort)
        }
    }

    // ============================================================
    // SERVEUR : réponses ping / pull
    // ============================================================

    private suspend fun buildPullPayloadInternal(
        ctx: Context,
        clientEpoch: String,
        afterSeq: Long,
        session: AuthSessionInfo
    ): JSONObject = withContext(Dispatchers.IO) {
        val st = LanStatePrefs.load(ctx)
        val db = AppDatabase.getDatabase(ctx)
        val currentSeq = db.lanDao().getGlobalMaxSeq()
        val minAvail = db.lanDao().getMinAvailableSeq()
        // A full snapshot is needed when the client has no matching epoch or its position is older than the retained log
        val needsFullSnapshot = when {
            clientEpoch.isBlank() -> true
            clientEpoch != st.serverEpoch -> true
            // A client with the current epoch but no position yet gets the event log from its
            // start rather than a snapshot.
            afterSeq <= 0L -> false
            // With minAvail 100, afterSeq 98 gives 98 < 99 and forces a snapshot because event 99
            // is gone; afterSeq 99 resumes at event 100.
            minAvail > 0L && afterSeq < (minAvail - 1L) -> true
            else -> false
        }
        /**
         * Progress is recorded before the payload is built, and a negative afterSeq is stored as
         * 0.
         */
        db.lanDao().updatePeerProgress(session.deviceId, max(afterSeq, 0L), "CONNECTED")
        if (needsFullSnapshot) {
            // Only the copies lose imagePath, so the stored rows are untouched and no device-local
            // file path is sent.
            val produitsSnapshot = db.produitDao().getAllProduitsForSync().map { it.copy(imageProduit = null) }
            val usersSnapshot = db.userDao().getAllUsersSync()
            val accSnapshot = db.accreditationDao().getAllByEntreprise(st.codeEntreprise)
            JSONObject().apply {
                put("ok", true)
                put("full_snapshot", true)
                put("current_seq", currentSeq)
                put("server_term", st.serverTerm)
                put("server_epoch", st.serverEpoch)
                put("server_clock_ms", System.currentTimeMillis())
                put("produits", JSONArray(gson.toJson(produitsSnapshot)))
                put("users", JSONArray(gson.toJson(usersSnapshot)))
                put("accreditations", JSONArray(gson.toJson(accSnapshot)))
            }
        } else {
            // Batches hold at most 250 events; comparing the last seq received with current_seq
            // tells the client whether to pull again.
            val events = db.lanDao().getEventsAfterSeq(afterSeq, 250)
            val arr = JSONArray()
            events.forEach { ev ->
                arr.put(
                    JSONObject().apply {
                        put("seq", ev.seq)
                        put("entity_type", ev.entityType)
                        put("entity_uuid", ev.entityUuid)
                        put("op_uuid", ev.opUuid)
                        put("origin_device_id", ev.originDeviceId)
                        // The stored payload text is parsed so it nests as an object; text that is
                        // not valid JSON throws and fails the whole reply.
                        put("payload", JSONObject(ev.payloadJson))
                    }
                )
            }
            JSONObject().apply {
                put("ok", true)
                put("full_snapshot", false)
                put("current_seq", currentSeq)
                put("server_term", st.serverTerm)
                put("server_epoch", st.serverEpoch)
                put("server_clock_ms", System.currentTimeMillis())
                put("events", arr)
            }
        }
    }

    /**
     * Reads only the saved LAN state and build constants, with no database access.
     */
    suspend fun responsePing(context: Context): String {
        val st = LanStatePrefs.load(context)
        return JSONObject().apply {
            put("ok", true)
            put("role", "server")
            put("server_device_id", st.serverDeviceId)
            put("server_term", st.serverTerm)
            put("server_epoch", st.serverEpoch)
            put("app_version_code", BuildConfig.VERSION_CODE)
            put("app_version_name", BuildConfig.VERSION_NAME)
        }.toString()
    }

    /**
     * Unlike responsePull, this checks no epoch, sends no snapshot, records no peer progress and
     * takes the batch limit from the caller.
     */
    suspend fun responseSyncPull(context: Context, afterSeq: Long, limit: Int): String {
        val db = AppDatabase.getDatabase(context)
        val events = db.lanDao().getEventsAfterSeq(afterSeq, limit)
        val arr = JSONArray()
        events.forEach {
            arr.put(
                JSONObject().apply {
                    put("seq", it.seq)
                    put("entity_type", it.entityType)
                    put("entity_uuid", it.entityUuid)
                    put("op_uuid", it.opUuid)
                    put("origin_device_id", it.originDeviceId)
                    put("payload", JSONObject(it.payloadJson))
                }
            )
        }
        return JSONObject().apply {
            put("ok", true)
            put("events", arr)
            // current_seq is read after the events, so it can exceed the last seq returned if new
            // events arrive in between.
            put("current_seq", db.lanDao().getGlobalMaxSeq())
        }.toString()
    }

    suspend fun responsePull(
        context: Context,
        clientEpoch: String,
        afterSeq: Long,
        session: AuthSessionInfo
    ): String {
        return buildPullPayloadInternal(context, clientEpoch, afterSeq, session).toString()
    }

    // ============================================================
    // TRAVAUX (corps des appels ci-dessus)
    // ============================================================

    private suspend fun authenticateClientOnServerInternal(
        ctx: Context,
        login: String,
        password: String,
        clientDeviceId: String,
        clientDeviceName: String,
        clientIp: String,
        platform: String
    ): JSONObject {
        val st = LanStatePrefs.load(ctx)
        if (st.role != LanRole.SERVER)
            return JSONObject().put("ok", false).put("message", "Cet appareil n'est plus le Serveur actif.")

        val db = AppDatabase.getDatabase(ctx)

        // ── Authentifier contre les VRAIS utilisateurs ────────────────────────
        val user = db.userDao().authenticateUser(login.trim(), password)
            ?: return JSONObject().put("ok", false).put("message", "Identifiant ou mot de passe incorrect.")

        if (!user.isActive || user.isDelete)
            return JSONObject().put("ok", false).put("message", "Compte désactivé par l'administrateur.")

        val acc = db.accreditationDao().getByUserId(user.id, st.codeEntreprise)

        // ── Attribuer un poste stable au device ───────────────────────────────
        val existing = db.lanDao().getPeerByDeviceId(clientDeviceId)
        val stationPrefix = existing?.stationPrefix?.takeIf { it.isNotBlank() }
            ?: "C${maxOf(2, db.lanDao().getMaxStationNumber() + 1)}"

        val epoch = st.serverEpoch
        val term = st.serverTerm
        val token = LanStatePrefs.issueSessionToken(st.codeEntreprise, user.id, clientDeviceId, term)

        // Upsert peer
        db.lanDao().upsertPeer(LanPeerStation(
            id = existing?.id ?: 0, deviceId = clientDeviceId,
            deviceName = clientDeviceName.takeIf { it.isNotBlank() } ?: "Poste $stationPrefix",
            stationPrefix = stationPrefix, ipAddress = clientIp, platform = platform,
            userId = user.id, userName = user.nomPrenom, userRole = user.typeCompte,
            lastAppliedSeq = existing?.lastAppliedSeq ?: 0, status = "CONNECTED",
            lastSeenAt = System.currentTimeMillis()
        ))

        val curSeq = db.lanDao().getGlobalMaxSeq()
        emitLive("PEER_CONNECTED", "${user.nomPrenom} ($stationPrefix) connecté", curSeq)

        return JSONObject().apply {
            put("ok", true); put("token", token); put("station_prefix", stationPrefix)
            put("server_device_id", st.deviceId); put("server_term", term); put("server_epoch", epoch)
            put("server_clock_ms", System.currentTimeMillis()); put("current_seq", curSeq)
            put("code_entreprise", st.codeEntreprise)
            put("user", JSONObject().apply {
                put("id", user.id); put("nom_prenom", user.nomPrenom)
                put("type_compte", user.typeCompte); put("login", user.login)
            })
            if (acc != null) put("accreditation", JSONObject(gson.toJson(acc)))
        }
    }

    private suspend fun validateBearerTokenInternal(authHeader: String?, ctx: Context): AuthSessionInfo? {
        if (authHeader == null) return null
        val token = authHeader.removePrefix("Bearer ").trim()
        val arr = token.split(":")
        if (arr.size < 4) return null
        val userId = arr[0].toLongOrNull() ?: return null
        val deviceId = arr[1]
        val st = LanStatePrefs.load(ctx)
        // Only a token this company's server issued (its signature over user, device and term) is accepted
        if (token != LanStatePrefs.issueSessionToken(st.codeEntreprise, userId, deviceId, arr[2].toIntOrNull() ?: return null)) return null
            val db = AppDatabase.getDatabase(ctx)

        val user = db.userDao().getUserById(userId) ?: return null
        val peer = db.lanDao().getPeerByDeviceId(deviceId)
        val acc = db.accreditationDao().getByUserId(user.id, st.codeEntreprise)
        val revoked = !user.isActive || user.isDelete || peer?.status == "REVOKED"
        return AuthSessionInfo(user, acc, deviceId, peer?.stationPrefix ?: "C2", revoked)
    }

    /**
     * Corps de [commitSaleAsServer] : enregistre la vente dans une transaction,
     * diffuse l'événement puis renvoie la réponse JSON.
     */
    private suspend fun commitSaleAsServerInternal(
        ctx: Context,
        reqJson: JSONObject,
        session: AuthSessionInfo?,
        isReplay: Boolean
    ): JSONObject {
        val db = AppDatabase.getDatabase(ctx)
        val st = LanStatePrefs.load(ctx)
        val opUuid = reqJson.optString("op_uuid").ifBlank { UUID.randomUUID().toString() }
        val factureObj = reqJson.getJSONObject("facture")
        val rawFacture = gson.fromJson(factureObj.toString(), Facture::class.java)
        val clientTs = reqJson.optLong("client_ts_corrected", rawFacture.dateCreation.takeIf { it > 0 } ?: System.currentTimeMillis())
        val authorUserId = session?.user?.id ?: rawFacture.userId.takeIf { it > 0 } ?: 1L
        val authorUserName = session?.user?.nomPrenom ?: ""
        val authorDevId = session?.deviceId ?: rawFacture.deviceId?.takeIf { it.isNotBlank() } ?: st.deviceId
        val serverNowPre = System.currentTimeMillis()
        val facture = sanitizeFacture(rawFacture, authorUserId, authorDevId, serverNowPre)
        val articlesArr = reqJson.getJSONArray("articles")
        val articles = (0 until articlesArr.length()).map { i ->
            sanitizeArticle(gson.fromJson(articlesArr.getJSONObject(i).toString(), ArticleFacture::class.java), facture.codeFacture, serverNowPre)
        }
        val serviceFlagsArr = reqJson.optJSONArray("service_flags")
        if (session?.revoked == true && !isReplay) {
            return JSONObject()
                .put("ok", false)
                .put("http_code", 401)
                .put("error", "OPERATEUR_REVOQUE")
                .put("message", "Votre compte a été suspendu ou révoqué par l'administrateur.")
        }
        return try {
            // Rempli par la transaction avec le numéro de séquence attribué à la vente
            val newSeq = Ref.LongRef()
            val stockUpdatesJson = JSONArray()
            db.withTransaction {
                commitSaleAsServerBlock(opUuid, isReplay, session, clientTs, authorDevId, authorUserId, authorUserName, facture, factureObj, articles, serviceFlagsArr, stockUpdatesJson, db, st, newSeq)
            }
            if (newSeq.element > 0) {
                val evJson = JSONObject().apply {
                    put("type", "SALE_COMMIT"); put("seq", newSeq.element); put("server_term", st.serverTerm); put("server_epoch", st.serverEpoch)
                    put("origin_device_id", authorDevId); put("facture_code", facture.codeFacture); put("montant_ttc", facture.montantTTC); put("stock_updates", stockUpdatesJson)
                }
                serverBroadcastCallback?.invoke(evJson.toString())
                emitLive("SALE_COMMIT", "Vente ${facture.codeFacture} • ${stockUpdatesJson.length()} article(s)", newSeq.element)
                if (st.codeEntreprise.isNotBlank() && st.role == LanRole.SERVER) {
                    val cloudReq = JSONObject(reqJson.toString()).apply { put("op_uuid", opUuid); put("op_type", "SALE_COMMIT"); put("code_entreprise", st.codeEntreprise); put("origin_device_id", authorDevId); put("origin_user_id", authorUserId) }
                    CoroutineScope(Dispatchers.IO).launch { com.syradex.e_shago.lan.relayServerOpToCloudBestEffort(ctx.applicationContext, cloudReq, opUuid, "SALE_COMMIT", facture.uuid) }
                }
            }
            if (session?.revoked == true) {
                return JSONObject()
                    .put("ok", false)
                    .put("http_code", 401)
                    .put("error", "OPERATEUR_REVOQUE")
                    .put("seq", newSeq.element)
                    .put("message", "Vente comptabilisée en audit, mais votre accès est désormais révoqué.")
            }
            JSONObject()
                .put("ok", true)
                .put("http_code", 200)
                .put("seq", newSeq.element)
                .put("server_term", st.serverTerm)
                .put("server_epoch", st.serverEpoch)
                .put("stock_updates", stockUpdatesJson)
        } catch (e: LanStockShortageException) {
            JSONObject().put("ok", false).put("http_code", 409).put("message", e.message ?: "Stock insuffisant")
        } catch (e: Exception) {
            Log.e("LanSyncEngine", "Erreur commitSaleAsServer: ${e.message}", e)
            JSONObject().put("ok", false).put("http_code", 500).put("message", e.message ?: "Erreur serveur LAN")
        }
    }

    private suspend fun commitOpAsServerInternal(reqJson: JSONObject, ctx: Context, session: AuthSessionInfo?, isReplay: Boolean): JSONObject {
        val opType = reqJson.optString("op_type", "SALE_COMMIT").trim().uppercase()
        
        if (opType == "SALE_COMMIT" && reqJson.has("facture")) {
            return commitSaleAsServer(ctx, reqJson, session, isReplay)
        }

        val db = AppDatabase.getDatabase(ctx)
        val st = LanStatePrefs.load(ctx)

        val rawOpUuid = reqJson.optString("op_uuid")
        val opUuid = if (rawOpUuid.isBlank()) UUID.randomUUID().toString() else rawOpUuid
        
        val authorUserId = session?.user?.id ?: reqJson.optLong("origin_user_id", st.lanUserId)
        val authorUserName = session?.user?.nomPrenom ?: reqJson.optString("origin_user_nom", "")
        val authorDevId = session?.deviceId ?: reqJson.optString("origin_device_id", st.deviceId)
        val authorRole = session?.user?.typeCompte ?: reqJson.optString("origin_user_role", "")
        
        val clientTs = reqJson.optLong("client_ts_corrected", System.currentTimeMillis())
        val refCode = reqJson.optString("reference_code", opUuid)

        if (session?.revoked == true && !isReplay) {
            return JSONObject()
                .put("ok", false)
                .put("http_code", 401)
                .put("error", "OPERATEUR_REVOQUE")
                .put("message", "Votre compte a été suspendu ou révoqué par l'administrateur.")
        }

        val privilegedOps = setOf("STOCK_INVENTORY", "STOCK_ADJUST", "PRODUCT_UPSERT")
        if ((!isReplay || session != null) && opType in privilegedOps) {
            val effectiveRole = if (session != null) authorRole else (st.lanUserRole ?: authorRole)
            val rank = LanStatePrefs.roleRank(effectiveRole)
            if (rank < 2) {
                return JSONObject()
                    .put("ok", false)
                    .put("http_code", 403)
                    .put("error", "DROIT_INSUFFISANT")
                    .put("message", "Seul un Administrateur ou Superviseur peut exécuter l'opération $opType.")
            }
        }

        try {
            var newSeq = 0L
            val stockUpdatesJson = JSONArray()
            val serverNow = System.currentTimeMillis()
            db.withTransaction {
                val seqRef = Ref.LongRef()
                commitOpAsServerBlock(db, opUuid, seqRef, opType, reqJson, isReplay, clientTs, authorDevId, st, serverNow, refCode, authorUserId, authorUserName, stockUpdatesJson, session)
                newSeq = seqRef.element
            }
            if (newSeq > 0) {
                val streamMsg = JSONObject()
                    .put("type", "STOCK_OP")
                    .put("op_type", opType)
                    .put("seq", newSeq)
                    .put("server_term", st.serverTerm)
                    .put("server_epoch", st.serverEpoch)
                    .put("origin_device_id", authorDevId)
                    .put("reference_code", refCode)
                    .put("stock_updates", stockUpdatesJson)
                    .toString()

                serverBroadcastCallback?.invoke(streamMsg)
                emitLive("STOCK_OP", "$opType $refCode • ${stockUpdatesJson.length()} article(s)", newSeq)

                if (st.codeEntreprise.isNotBlank() && st.role == LanRole.SERVER) {
                    val cloudRelay = JSONObject(reqJson.toString())
                        .put("op_uuid", opUuid)
                        .put("op_type", opType)
                        .put("code_entreprise", st.codeEntreprise)
                        .put("origin_device_id", authorDevId)
                        .put("origin_user_id", authorUserId)
                    val entityUuid = reqJson.optString("entity_uuid", opUuid)
                    CoroutineScope(Dispatchers.IO).launch { com.syradex.e_shago.lan.relayServerOpToCloudBestEffort(ctx.applicationContext, cloudRelay, opUuid, opType, entityUuid) }
                }
            }

            return JSONObject()
                .put("ok", true)
                .put("http_code", 200)
                .put("seq", newSeq)
                .put("stock_updates", stockUpdatesJson)

        } catch (e: LanStockShortageException) {
            return JSONObject()
                .put("ok", false)
                .put("http_code", 409)
                .put("message", e.message ?: "Stock insuffisant")
        } catch (e: Exception) {
            Log.e("LanSyncEngine", "Erreur commitOpAsServer: ${e.message}", e)
            return JSONObject()
                .put("ok", false)
                .put("http_code", 500)
                .put("message", e.message ?: "Erreur serveur LAN")
        }
    }

    /**
     * Commits a sale according to the LAN role: locally as server, live to the LAN server,
     * live to the cloud, or standalone. Unreachable targets fall back to an outbox.
     */
    private suspend fun commitSaleLanAwareInternal(ctx: Context, facture: Facture, articles: List<ArticleFacture>, serviceFlags: List<Boolean>): String {
        val st = LanStatePrefs.load(ctx)
        val db = AppDatabase.getDatabase(ctx)
        val opUuid = facture.uuid
        val payloadJson = JSONObject().apply {
            put("op_uuid", opUuid)
            put("client_ts_corrected", LanStatePrefs.correctedNowMs(ctx))
            put("facture", JSONObject(gson.toJson(facture)))
            put("articles", JSONArray(gson.toJson(articles)))
            put("service_flags", JSONArray(serviceFlags))
        }

        if (st.role == LanRole.SERVER) {
            val result = commitSaleAsServer(ctx, payloadJson, null, false)
            if (!result.optBoolean("ok", false)) throw LanStockShortageException(result.optString("message", "Erreur validation vente"))
            return "LIVE_SERVER"
        }

        if (st.role == LanRole.CLIENT && st.serverHost.isNotBlank() && st.sessionToken.isNotBlank()) {
            try {
                val url = "http://${st.serverHost}:${st.serverPort}/lan/v1/sales/commit"
                val req = Request.Builder()
                    .url(url)
                    .addHeader("Authorization", "Bearer ${st.sessionToken}")
                    .post(payloadJson.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                    .build()
                fastHttp.newCall(req).execute().use { response ->
                    val bodyStr = response.body?.string() ?: "{}"
                    val body = try { JSONObject(bodyStr) } catch (e: Exception) { JSONObject() }
                    when {
                        response.code == 409 -> throw LanStockShortageException(body.optString("message", "Stock insuffisant sur le serveur"))
                        response.code == 401 -> throw IllegalStateException(body.optString("message", "Accès révoqué sur le serveur"))
                        response.isSuccessful && body.optBoolean("ok", false) -> {
                            db.withTransaction { commitSaleLanAwareBlock(db, facture, articles, serviceFlags, st, body) }
                            val seq = body.optLong("seq", st.lastAppliedSeq)
                            val cur = LanStatePrefs.load(ctx)
                            if (seq > cur.lastAppliedSeq) LanStatePrefs.save(ctx, cur.copy(lastAppliedSeq = seq))
                            return "LIVE_LAN"
                        }
                    }
                }
            } catch (e: LanStockShortageException) {
                throw e
            } catch (e: IOException) {
                Log.w("LanSyncEngine", "Serveur LAN injoignable — bascule Offline-First (lan_outbox): ${e.message}")
            }
            // Server unreachable or refused the sale: queue it in the LAN outbox
            db.withTransaction { saleCommitLocalOp(db, facture, articles, serviceFlags, st, opUuid, payloadJson, ctx) }
            emitLive("OUTBOX_QUEUED", "Hors-ligne : vente ${facture.codeFacture} placée en file d'attente", st.lastAppliedSeq)
            return "OFFLINE_OUTBOX"
        }

        if (st.codeEntreprise.isNotBlank()) {
            val cloudPayload = JSONObject(payloadJson.toString()).apply {
                put("op_type", "SALE_COMMIT")
                put("code_entreprise", st.codeEntreprise)
                put("origin_device_id", st.deviceId)
                put("origin_user_id", st.lanUserId)
                put("origin_user_role", st.lanUserRole)
            }
            try {
                val cReq = Request.Builder()
                    .url("https://www.cloud-backend.example/backend_shago/cloud_ops_commit.php")
                    .post(cloudPayload.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                    .build()
                fastHttp.newCall(cReq).execute().use { response ->
                    val bodyStr = response.body?.string() ?: "{}"
                    val body = try { JSONObject(bodyStr) } catch (e: Exception) { JSONObject() }
                    when {
                        response.code == 409 -> throw LanStockShortageException(body.optString("message", "Stock insuffisant sur le Cloud"))
                        response.isSuccessful && body.optBoolean("ok", false) -> {
                            db.withTransaction { saleCommitStockSync(db, facture, articles, serviceFlags, st, body) }
                            val seq = body.optLong("seq", st.cloudLastSeq)
                            val cur = LanStatePrefs.load(ctx)
                            if (seq > cur.cloudLastSeq || !cur.cloudHasCursor) LanStatePrefs.save(ctx, cur.copy(cloudLastSeq = maxOf(seq, cur.cloudLastSeq), cloudHasCursor = true))
                            emitLive("SALE_COMMIT", "Cloud : vente ${facture.codeFacture}", seq)
                            return "LIVE_CLOUD"
                        }
                    }
                }
            } catch (e: LanStockShortageException) {
                throw e
            } catch (e: Exception) {
                // Any other failure falls back to the cloud outbox below
            }
            db.withTransaction { saleCommitCloudOp(db, facture, articles, serviceFlags, st, opUuid, cloudPayload) }
            emitLive("OUTBOX_QUEUED", "Hors-ligne : vente ${facture.codeFacture} en file Cloud", st.cloudLastSeq)
            return "OFFLINE_OUTBOX"
        }

        db.withTransaction { saleCommitLocalMirror(db, facture, articles, serviceFlags, st) }
        return "STANDALONE"
    }

    /**
     * Chemin unique d'écriture métier.
     *
     * Ordre de décision :
     *  1. serveur LAN  → commitOpAsServer en direct
     *  2. client LAN   → POST /lan/v1/ops/commit en Bearer. Erreur réseau → mise en
     *                    file d'attente offline (jamais de fallback vers le cloud)
     *  3. client cloud → POST cloud_ops_commit.php. Erreur réseau →
     *                    même mise en file d'attente offline
     *  4. ni LAN ni cloud → apply local seulement (STANDALONE)
     *
     * Le [localApplyBlock] applique l'effet local dans une transaction Room.
     */
    private suspend fun commitOpUnifiedInternal(
        ctx: Context,
        opType: String,
        opUuid: String,
        entityUuid: String,
        referenceCode: String,
        stockOps: JSONArray,
        produitObj: JSONObject?,
        factureObj: JSONObject?,
        localApplyBlock: suspend (AppDatabase, Boolean) -> Unit
    ): String = withContext(Dispatchers.IO) {
        val st = LanStatePrefs.load(ctx)
        val db = AppDatabase.getDatabase(ctx)

        val payload = JSONObject().apply {
            put("op_uuid", opUuid)
            put("op_type", opType)
            put("entity_uuid", entityUuid)
            put("reference_code", if (referenceCode.isNotBlank()) referenceCode else opUuid)
            put("code_entreprise", st.codeEntreprise)
            put("origin_device_id", st.deviceId)
            put("origin_user_id", st.lanUserId)
            put("origin_user_role", st.lanUserRole)
            put(
                "client_ts_corrected",
                if (st.role == LanRole.CLIENT) LanStatePrefs.correctedNowMs(ctx)
                else System.currentTimeMillis()
            )
            put("stock_ops", stockOps)
            produitObj?.let { put("produit", it) }
            factureObj?.let { put("facture", it) }
        }

        suspend fun enqueueOffline(): String {
            db.withTransaction {
                insertLocalOutboxOp(localApplyBlock, db, opUuid, opType, entityUuid, st, payload)
            }
            return "OFFLINE_OUTBOX"
        }

        // ── CHEMIN 1 : le serveur LAN commit directement ─────────────────────────
        if (st.role == LanRole.SERVER) {
            val result = commitOpAsServer(ctx, payload, null, false)
            if (!result.optBoolean("ok", false)) {
                error(result.optString("message", "Opération $opType refusée"))
            }
            return@withContext "LIVE_SERVER"
        }

        // ── CHEMIN 2 : client LAN → push vers le serveur ─────────────────────────
        if (st.role == LanRole.CLIENT && st.serverHost.isNotBlank() && st.sessionToken.isNotBlank()) {
            try {
                val reqLan = Request.Builder()
                    .url("http://${st.serverHost}:${st.serverPort}/lan/v1/ops/commit")
                    .addHeader("Authorization", "Bearer ${st.sessionToken}")
                    .post(payload.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                    .build()
                fastHttp.newCall(reqLan).execute().use { r ->
                    val obj = try { JSONObject(r.body?.string() ?: "{}") } catch (_: Exception) { JSONObject() }
                    if (r.code == 409) throw LanStockShortageException(obj.optString("message", "Stock insuffisant"))
                    if (r.code == 403 || r.code == 401)
                        error(obj.optString("message", "Accès refusé par le Serveur LAN"))
                    if (r.isSuccessful && obj.optBoolean("ok", false)) {
                        db.withTransaction {
                            commitOpStockUpdates(localApplyBlock, db, obj)
                        }
                        val srvSeq = obj.optLong("seq", st.lastAppliedSeq)
                        val cur = LanStatePrefs.load(ctx)
                        if (srvSeq > cur.lastAppliedSeq) LanStatePrefs.save(ctx, cur.copy(lastAppliedSeq = srvSeq))
                        return@withContext "LIVE_LAN"
                    }
                    // réponse non confirmée → repli sur la file d'attente offline
                    Unit
                }
            } catch (e: LanStockShortageException) {
                throw e
            } catch (e: IllegalStateException) {
                throw e
            } catch (_: IOException) {
                // réseau tombé → mise en file d'attente
            }
            db.withTransaction {
                commitOpUnified_outboxTask(db, opUuid, opType, entityUuid, st, payload, ctx, localApplyBlock)
            }
            emitLive(
                "OUTBOX_QUEUED", "Hors-ligne LAN : ${opType} en file d'attente", st.lastAppliedSeq
            )
            return@withContext "OFFLINE_OUTBOX"
        }

        // ── CHEMIN 3 : client cloud → push vers le cloud ──────────────────────────
        if (st.codeEntreprise.isNotBlank()) {
            try {
                val req = Request.Builder()
                    .url("https://api.example/backend_shago/cloud_ops_commit.php")
                    .post(payload.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                    .build()
                fastHttp.newCall(req).execute().use { r ->
                    val raw = try { JSONObject(r.body?.string() ?: "{}") } catch (_: Exception) { JSONObject() }
                    if (r.code == 409) throw LanStockShortageException(raw.optString("message", "Stock insuffisant"))
                    if (r.code == 403 || r.code == 401)
                        error(raw.optString("message", "Accès refusé par le Cloud"))
                    if (r.isSuccessful && raw.optBoolean("ok", false)) {
                        db.withTransaction {
                            commitOpUnified_applyTask(db, raw, localApplyBlock)
                        }
                        val srvSeq = raw.optLong("seq", st.cloudLastSeq)
                        val cur = LanStatePrefs.load(ctx)
                        if (srvSeq > cur.cloudLastSeq || !cur.cloudHasCursor)
                            LanStatePrefs.save(ctx, cur.copy(cloudLastSeq = max(srvSeq, cur.cloudLastSeq), cloudHasCursor = true))
                        return@withContext "LIVE_CLOUD"
                    }
                    // réponse non confirmée → repli sur la file d'attente offline
                    Unit
                }
            } catch (e: LanStockShortageException) {
                throw e
            } catch (e: IllegalStateException) {
                throw e
            } catch (e: Exception) {
                // réseau tombé → mise en file d'attente
            }
            return@withContext enqueueOffline()
        }

        // ── CHEMIN 4 : ni LAN ni cloud → apply local seulement ────────────────────
        db.withTransaction {
            applyLocalOnly(localApplyBlock, db)
        }
        "STANDALONE"
    }

    /**
     * Pousse l'Outbox au Serveur LAN puis applique les deltas pull.
     */
    private suspend fun syncWithServerNowInternal(ctx: Context): LanSyncSummary = withContext(Dispatchers.IO) {
        val st = LanStatePrefs.load(ctx)
        if (st.role != LanRole.CLIENT || st.serverHost.isBlank() || st.sessionToken.isBlank()) {
            return@withContext LanSyncSummary(false, 0, 0, false, "Poste non connecté à un Serveur LAN.")
        }
        val db = AppDatabase.getDatabase(ctx)
        val pushed = Ref.IntRef()
        val pendingOutbox = db.lanDao().getPendingOutboxOps(100)
        for (item in pendingOutbox) {
            try {
                val endpoint = if (item.opType == "SALE_COMMIT") "sales/replay" else "ops/replay"
                val pushReq = Request.Builder()
                    .url("http://${st.serverHost}:${st.serverPort}/lan/v1/$endpoint")
                    .addHeader("Authorization", "Bearer ${st.sessionToken}")
                    .post(item.payloadJson.toRequestBody("application/json; charset=utf-8".toMediaType()))
                    .build()
                syncHttp.newCall(pushReq).execute().use { pResp ->
                    val pBody = pResp.body?.string() ?: "{}"
                    val pObj = try { JSONObject(pBody) } catch (e: Exception) { JSONObject() }
                    when {
                        pResp.isSuccessful && pObj.optBoolean("ok", false) -> {
                            db.lanDao().updateOutboxStatus(item.opUuid, "SENT", null)
                            applyStockUpdatesJson(db, pObj.optJSONArray("stock_updates"), true)
                            pushed.element++
                        }
                        pResp.code == 401 || pResp.code == 403 -> {
                            val failMsg = pObj.optString("message", "Refus Serveur")
                            db.lanDao().updateOutboxStatus(item.opUuid, "FAILED", failMsg)
                        }
                        else -> {
                            val err = pObj.optString("message", "HTTP ${pResp.code}")
                            db.lanDao().updateOutboxStatus(item.opUuid, "FAILED", err)
                        }
                    }
                }
            } catch (e: Exception) {
                db.lanDao().updateOutboxStatus(item.opUuid, "FAILED", e.message)
                return@withContext LanSyncSummary(false, pushed.element, 0, false, "Serveur LAN injoignable : ${e.message}")
            }
        }

        try {
            val url = "http://${st.serverHost}:${st.serverPort}/lan/v1/pull?after_seq=${st.lastAppliedSeq}&epoch=${st.serverEpoch}"
            val getReq = Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer ${st.sessionToken}")
                .get()
                .build()
            syncHttp.newCall(getReq).execute().use { gResp ->
                val gBody = gResp.body?.string() ?: "{}"
                if (!gResp.isSuccessful) {
                    return@withContext LanSyncSummary(false, pushed.element, 0, false, "Erreur synchro HTTP ${gResp.code}")
                }
                val obj = JSONObject(gBody)
                if (!obj.optBoolean("ok", false)) {
                    val errMsg = obj.optString("message", "Erreur synchro")
                    return@withContext LanSyncSummary(false, pushed.element, 0, false, errMsg)
                }
                val serverMs = obj.optLong("server_clock_ms", System.currentTimeMillis())
                val localMs = System.currentTimeMillis()
                val clockSkewMs = serverMs - localMs
                val currentSeq = obj.optLong("current_seq", st.lastAppliedSeq)
                val freshTerm = obj.optInt("server_term", st.serverTerm)
                val freshEpoch = obj.optString("server_epoch", st.serverEpoch)
                val fullSnapshot = obj.optBoolean("full_snapshot", false)
                val pulledEvents = obj.optJSONArray("events")
                val appliedSeq = if (fullSnapshot || pulledEvents == null || pulledEvents.length() == 0) currentSeq
                    else pulledEvents.optJSONObject(pulledEvents.length() - 1)?.optLong("seq", currentSeq) ?: currentSeq
                val pulled = Ref.IntRef()
                db.withTransaction {
                    syncWithServerNowBody(fullSnapshot, obj, db, pulled)
                }
                val updated = LanStatePrefs.load(ctx).copy(
                    lastAppliedSeq = appliedSeq,
                    serverTerm = freshTerm,
                    serverEpoch = freshEpoch,
                    clockOffsetMs = clockSkewMs
                )
                LanStatePrefs.save(ctx, updated)
                emitLive("SYNC_OK", "Synchro à jour • seq #$currentSeq", currentSeq)
                return@withContext LanSyncSummary(
                    true,
                    pushed.element,
                    pulled.element,
                    fullSnapshot,
                    "Synchronisation réussie (${pushed.element} envoyé(s), ${pulled.element} reçu(s))."
                )
            }
        } catch (e: Exception) {
            return@withContext LanSyncSummary(false, pushed.element, 0, false, "Erreur synchro : ${e.message}")
        }
    }

    private suspend fun probeServerInternal(ip: String, port: Int): Pair<LanInvitationPayload?, String> {
        val cleanIp = ip.trim()
        try {
            val req = Request.Builder().url("http://$cleanIp:$port/lan/v1/ping").get().build()
            fastHttp.newCall(req).execute().use { resp ->
                val body = resp.body?.string() ?: "{}"
                val obj = try { JSONObject(body) } catch (e: Exception) { JSONObject() }
                val isOk = resp.isSuccessful && obj.optBoolean("ok", false)
                if (isOk) {
                    val invitePayload = LanInvitationPayload(
                        serverDeviceId = obj.optString("server_device_id", "SRV-$cleanIp"),
                        serverName = obj.optString("server_name", "Serveur $cleanIp"),
                        serverIp = cleanIp,
                        serverPort = port,
                        codeEntreprise = obj.optString("code_entreprise"),
                        serverTerm = obj.optInt("server_term", 1),
                        serverEpoch = obj.optString("server_epoch")
                    )
                    return Pair(invitePayload, "")
                }
                return Pair(null, obj.optString("message", "Le poste $cleanIp:$port n'est pas actif en mode Serveur LAN."))
            }
        } catch (e: Exception) {
            return Pair(null, "Serveur LAN injoignable sur $cleanIp:$port (vérifiez que « Devenir Serveur » est actif et sur le même Wi-Fi/Hotspot). Détail : ${e.message}")
        }
    }

    // ── Acceptation de l'invitation + connexion d'un utilisateur (côté client) ───

    /**
     * 📲📷 OK de l'invitation : le client s'identifie, reçoit son poste et se synchronise.
     * L'authentification passe par syncHttp.
     */
    private suspend fun acceptInvitationAndLoginInternal(
        ctx: Context,
        inv: LanInvitationPayload,
        login: String,
        password: String
    ): Pair<Boolean, String> {
        val st = LanStatePrefs.load(ctx)
        val body = JSONObject().apply {
            put("login", login.trim()); put("password", password)
            put("device_id", st.deviceId); put("device_name", st.deviceName)
            put("platform", "android")
        }
        return try {
            val resp = syncHttp.newCall(
                Request.Builder().url("http://${inv.serverIp}:${inv.serverPort}/lan/v1/auth")
                    .post(body.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                    .build()
            ).execute()
            resp.use {
                val json = JSONObject(it.body?.string() ?: "{}")
                if (!it.isSuccessful || !json.optBoolean("ok", false)) {
                    return Pair(false, json.optString("message", "Authentification refusée"))
                }
                val user = json.getJSONObject("user")
                val userId = user.getLong("id")
                val typeCompte = user.optString("type_compte", "caissier")
                val stationPrefix = json.optString("station_prefix", "C2")
                val serverClock = json.optLong("server_clock_ms", System.currentTimeMillis())
                LanStatePrefs.save(ctx, st.copy(
                    role = LanRole.CLIENT,
                    codeEntreprise = json.optString("code_entreprise", st.codeEntreprise),
                    serverHost = inv.serverIp, serverPort = inv.serverPort,
                    serverDeviceId = json.optString("server_device_id", inv.serverDeviceId),
                    serverEpoch = json.optString("server_epoch", inv.serverEpoch),
                    serverTerm = json.optInt("server_term", inv.serverTerm),
                    sessionToken = json.getString("token"),
                    stationPrefix = stationPrefix,
                    clockOffsetMs = serverClock - System.currentTimeMillis(),
                    lanUserId = userId, lanUserRole = typeCompte,
                ))
                val res = syncWithServerNow(ctx)
                connectLiveStream(ctx)
                Pair(true, "Connecté en poste $stationPrefix ! ${res.message}")
            }
        } catch (e: Exception) {
            Pair(false, "Impossible de joindre le serveur (${inv.serverIp}:${inv.serverPort}) : ${e.message}")
        }
    }

    /**
     * Promeut ce poste en Serveur LAN avec un mandat (Term) supérieur.
     * Réservé aux comptes Administrateur ou Superviseur (rang >= 2).
     *
     * - Hors reprise d'urgence, un client se synchronise d'abord avec le serveur actuel.
     * - Le nouveau mandat dépasse le mandat courant et au moins minNextTerm.
     * - Passe à l'état SERVER avec un nouvel Epoch.
     */
    private suspend fun promoteSelfToServerInternal(
        ctx: Context,
        isEmergencyTakeover: Boolean,
        minNextTerm: Int
    ): Pair<Boolean, String> {
        val st = LanStatePrefs.load(ctx)
        val db = AppDatabase.getDatabase(ctx)

        // Le rôle vient du compte LAN enregistré, à défaut du rôle mémorisé.
        val resolvedUser = db.userDao().getUserById(st.lanUserId)
        val roleName = resolvedUser?.typeCompte ?: st.lanUserRole
        val rank = LanStatePrefs.roleRank(roleName)
        if (rank < 2) {
            return Pair(false, "Seul un Administrateur ou Superviseur peut démarrer ou reprendre le rôle Serveur.")
        }

        // Un client qui devient serveur se synchronise d'abord avec le serveur actuel (sauf reprise d'urgence).
        if (st.role == LanRole.CLIENT && !isEmergencyTakeover && st.serverHost.isNotBlank()) {
            syncWithServerNow(ctx)
        }

        // Ferme la connexion WebSocket existante avant de basculer le rôle.
        disconnectWebSocket()

        val nextTerm = maxOf(st.serverTerm + 1, maxOf(minNextTerm, 1))

        // Génère un nouvel Epoch à chaque prise de mandat ("EP-" suivi de 8 caractères).
        val freshEpoch = "EP-" + UUID.randomUUID().toString().take(8).uppercase()

        val newSt = st.copy(
            role = LanRole.SERVER,
            serverTerm = nextTerm,
            serverEpoch = freshEpoch,
            promotedAtMs = System.currentTimeMillis(),
            promoterRoleRank = rank,
            serverDeviceId = st.deviceId, // ce poste devient le serveur de référence
            serverHost = "",              // pas de cible parente
            serverPort = LanStatePrefs.DEFAULT_HTTP_PORT, // port d'écoute de LanPosServerService (QR, SERVER_ALIVE)
        )
        LanStatePrefs.save(ctx, newSt)
        return Pair(true, "Poste promu Serveur (Mandat Term $nextTerm).")
    }

    /**
     * Invoqué lorsqu'un autre serveur est détecté.
     * Si ce poste est Serveur et que l'autre serveur est prioritaire, il se rétrograde
     * automatiquement en Client et se rebranche sur ce serveur.
     */
    private suspend fun handleHigherPriorityServerDetectedInternal(
        ctx: Context,
        otherDevId: String,
        otherTerm: Int,
        otherRank: Int,
        otherPromotedAt: Long,
        otherEpoch: String,
        otherIp: String,
        otherPort: Int
    ) {
        val st = LanStatePrefs.load(ctx)
        if (st.role != LanRole.SERVER || otherDevId == st.deviceId) return
        val cmp = LanStatePrefs.compareServerPriority(
            st.serverTerm, st.promoterRoleRank, st.promotedAtMs, st.deviceId,
            otherTerm, otherRank, otherPromotedAt, otherDevId
        )
        if (cmp < 0) {
            Log.w("LanSyncEngine", "⚠️ Serveur prioritaire détecté (" + otherDevId + " Term " + otherTerm + " > Term " + st.serverTerm + "). Auto-rétrogradation en Client.")
            val next = st.copy(
                role = LanRole.CLIENT,
                serverTerm = otherTerm,
                serverEpoch = otherEpoch,
                serverDeviceId = otherDevId,
                serverHost = otherIp,
                serverPort = otherPort
            )
            LanStatePrefs.save(ctx, next)
            emitLive("AUTO_DEMOTED", "Serveur maître détecté ($otherIp, Term $otherTerm) — bascule auto en Client + synchro", st.lastAppliedSeq)
        }
    }

    /*
     * Runs the local apply block with pending marking off and queues nothing for sync.
     */
    private suspend fun applyLocalOnly(
        localApplyBlock: suspend (db: AppDatabase, markPendingInTransaction: Boolean) -> Unit,
        db: AppDatabase,
    ) {
        localApplyBlock(db, false)
    }

    /*
     * Applies a batch of cloud stock events to the local database; on a server it also logs each
     * applied event under the next global sequence and queues a JSON message for LAN clients. The
     * caller learns from the changed flag whether any stock was touched, and sends the queued strings
     * afterward.
     */
    private suspend fun applyCloudStreamEvents(
        events: JSONArray,
        fresh: LanConfigState,
        db: AppDatabase,
        changed: Ref.BooleanRef,
        lanBridgeBroadcasts: MutableList<String>
    ) {
            for (i in 0 until events.length()) {
                val evObj = events.optJSONObject(i) ?: continue
                val originDev = evObj.optString("origin_device_id")
                // Events without an op_uuid get a key from their seq, so seq 42 becomes CLOUD-42,
                // which the server's duplicate lookup can still match.
                val evOpUuid = evObj.optString("op_uuid").ifBlank { "CLOUD-" + evObj.optLong("seq", 0) }
                // A server skips its own events and events it has already logged
                val shouldProcess = when {
                    // Clients apply every event without a duplicate check.
                    fresh.role != LanRole.SERVER -> true
                    else -> originDev != fresh.deviceId && db.lanDao().getEventByOpUuid(evOpUuid) == null
                }
                if (shouldProcess) {
                    // Events with no payload or an empty stock_updates array change nothing.
                    val pl = evObj.optJSONObject("payload") ?: continue
                    val su = pl.optJSONArray("stock_updates")
                    if (su != null && su.length() > 0) {
                        applyStockUpdatesJson(db, su, alignDelta = true)
                        changed.element = true
                        if (fresh.role == LanRole.SERVER) {
                            // The sequence is read as max plus one just before each insert, so a
                            // stored max of 10 gives 11, then 12 for the next event in this loop.
                            val evSeq = db.lanDao().getGlobalMaxSeq() + 1
                            db.lanDao().insertEvent(LanEventLog(
                                seq = evSeq, serverTerm = fresh.serverTerm, serverEpoch = fresh.serverEpoch,
                                opUuid = evOpUuid, entityType = evObj.optString("entity_type", "STOCK_OP"),
                                entityUuid = evOpUuid, supersedesOpUuid = null, originDeviceId = originDev.ifBlank { "cloud" },
                                originDeviceLocalSeq = 0, payloadJson = pl.toString(),
                                createdAt = System.currentTimeMillis(), sourceSync = 1
                            ))
                            // The broadcast reuses the stored row's seq, term and epoch, and both
                            // write "cloud" for a blank origin.
                            lanBridgeBroadcasts.add(JSONObject().apply {
                                put("type", "STOCK_OP"); put("op_type", evObj.optString("entity_type", "STOCK_OP"))
                                put("seq", evSeq); put("server_term", fresh.serverTerm); put("server_epoch", fresh.serverEpoch)
                                put("origin_device_id", originDev.ifBlank { "cloud" })
                                put("reference_code", pl.optString("reference_code", evOpUuid)); put("stock_updates", su)
                            }.toString())
                        }
                    }
                }
            }
    }

    /*
     * Runs the caller's local apply block with pending marking off, then applies the JSON's
     * "stock_updates" array to the database.
     */
    private suspend fun commitOpStockUpdates(
        localApplyBlock: suspend (db: AppDatabase, markPendingInTransaction: Boolean) -> Unit,
        db: AppDatabase,
        j: JSONObject,
    ) {
        localApplyBlock(db, false)
        applyStockUpdatesJson(db, j.optJSONArray("stock_updates"), true)
    }

    private suspend fun commitSaleAsServerBlock(
        opUuid: String?,
        isReplay: Boolean,
        session: AuthSessionInfo?,
        clientTs: Long,
        authorDevId: String,
        authorUserId: Long,
        authorUserName: String,
        facture: Facture,
        factureObj: JSONObject,
        articles: List<ArticleFacture>,
        serviceFlagsArr: JSONArray?,
        stockUpdatesJson: JSONArray,
        db: AppDatabase,
        st: LanConfigState,
        outNewSeq: Ref.LongRef
    ) {
        val existingEvent = db.lanDao().getEventByOpUuid(opUuid!!)
        val existingFacture = db.factureDao().getByUuid(facture.uuid)

        // Sale already committed: report the known sequence instead of applying it twice
        if (existingEvent != null || existingFacture != null) {
            if (existingEvent != null) {
                outNewSeq.element = existingEvent.seq
            } else {
                outNewSeq.element = db.lanDao().getGlobalMaxSeq()
            }
            return
        }

        if (session != null && session.revoked && isReplay) {
            db.syncConflictDao().insert(
                SyncConflict(
                    conflictUuid = UUID.randomUUID().toString(),
                    conflictType = "OPERATEUR_REVOQUE",
                    tableName = "factures",
                    recordUuid = facture.uuid,
                    localDataJson = factureObj.toString(),
                    localVersion = 1,
                    localDateModification = clientTs,
                    localDeviceId = authorDevId,
                    cloudDataJson = "{}",
                    cloudVersion = 1,
                    cloudDateModification = System.currentTimeMillis(),
                    cloudDeviceId = st.deviceId,
                    description = "Vente hors-ligne rejouée par ${session.user.nomPrenom} après révocation du compte",
                    fieldDifferences = null,
                    codeEntreprise = st.codeEntreprise
                )
            )
        }

        val serverNow = System.currentTimeMillis()
        val srvFacture = facture.copy(
            id = 0,
            userId = authorUserId,
            deviceId = authorDevId,
            isSynced = false,
            dateModification = serverNow
        )

        db.factureDao().insert(srvFacture)
        val srvArticles = mutableListOf<ArticleFacture>()
        for (a in articles) {
            srvArticles.add(a.copy(id = 0))
        }
        db.articleFactureDao().insertAll(srvArticles)

        val canSell = if (session != null) {
            LanStatePrefs.roleRank(session.user.typeCompte) >= 2
        } else {
            true
        }

        for (i in 0 until articles.size) {
            val a = articles[i]
            val isService = serviceFlagsArr?.optBoolean(i, false) == true
            if (isService) {
                continue
            }
            var prod: Produit? = null
            if (a.produitUuid.isNotBlank()) {
                prod = db.produitDao().getProduitByUuid(a.produitUuid)
            }
            // Fall back to an exact name match when the client's product uuid is unknown here
            if (prod == null) {
                val name = a.nomProduit.trim()
                if (name.isNotBlank()) {
                    prod = db.produitDao().getByNameExact(name)
                }
            }

            if (prod == null) {
                Log.w("LanSyncEngine", "Produit introuvable sur Serveur pour ${a.nomProduit} (${a.produitUuid})")
                continue
            }

            if (!canSell) {
                val liquidationThreshold = prod.prixVente * 0.99
                if (a.prixUnitaire < (prod.prixGrossiste ?: prod.prixVente) * 0.99 && a.prixUnitaire < liquidationThreshold) {
                    db.syncConflictDao().insert(
                        SyncConflict(
                            conflictUuid = UUID.randomUUID().toString(),
                            conflictType = "PRIX_HORS_CATALOGUE",
                            tableName = "articles_factures",
                            recordUuid = a.uuid,
                            localDataJson = gson.toJson(a),
                            localVersion = 1,
                            localDateModification = clientTs,
                            localDeviceId = authorDevId,
                            cloudDataJson = gson.toJson(prod),
                            cloudVersion = prod.version,
                            cloudDateModification = prod.dateModification,
                            cloudDeviceId = st.deviceId,
                            description = "Prix unitaire abaissé (${a.prixUnitaire} vs ${prod.prixVente}) sur ${prod.nomProduit} par $authorUserName",
                            fieldDifferences = null,
                            codeEntreprise = st.codeEntreprise
                        )
                    )
                }
            }

            if (!isReplay && prod.stock < a.quantite) {
                throw LanStockShortageException(
                    "Stock insuffisant pour ${prod.nomProduit} (disponible : ${prod.stock}, demandé : ${a.quantite})"
                )
            }

            // A replayed offline sale older than a later inventory must not change the counted stock
            var impactedInventaire: MouvementStock? = null
            if (isReplay) {
                val mvts = db.mouvementStockDao().getByProduitUuid(prod.uuid)
                impactedInventaire = mvts.firstOrNull { m ->
                    m.typeMouvement == TypeMouvement.INVENTAIRE && m.dateMouvement > clientTs
                }
            }

            val newStock: Int
            if (impactedInventaire != null) {
                db.syncConflictDao().insert(
                    SyncConflict(
                        conflictUuid = UUID.randomUUID().toString(),
                        conflictType = "VENTE_ANTERIEURE_INVENTAIRE",
                        tableName = "produits",
                        recordUuid = prod.uuid,
                        localDataJson = gson.toJson(a),
                        localVersion = prod.version,
                        localDateModification = clientTs,
                        localDeviceId = authorDevId,
                        cloudDataJson = gson.toJson(impactedInventaire),
                        cloudVersion = 1,
                        cloudDateModification = impactedInventaire.dateMouvement,
                        cloudDeviceId = st.deviceId,
                        description = "Vente hors-ligne (${a.quantite} × ${prod.nomProduit}) antérieure à l'inventaire de ${impactedInventaire.userNom} — stock conservé à ${prod.stock}",
                        fieldDifferences = null,
                        codeEntreprise = st.codeEntreprise
                    )
                )
                newStock = prod.stock
            } else {
                newStock = prod.stock - a.quantite
                db.produitDao().updateStockByUuid(prod.uuid, newStock, serverNow)
                // Keep the parent product's stock equal to the sum of its variants
                if (!prod.parentUuid.isNullOrBlank()) {
                    val sumV = db.produitDao().sumStockVariantes(prod.parentUuid!!) ?: 0
                    db.produitDao().updateStockByUuid(prod.parentUuid!!, sumV, serverNow)
                }
                if (newStock < 0) {
                    db.syncConflictDao().insert(
                        SyncConflict(
                            conflictUuid = UUID.randomUUID().toString(),
                            conflictType = "stock_negative",
                            tableName = "produits",
                            recordUuid = prod.uuid,
                            localDataJson = gson.toJson(a),
                            localVersion = prod.version,
                            localDateModification = clientTs,
                            localDeviceId = authorDevId,
                            cloudDataJson = gson.toJson(prod),
                            cloudVersion = prod.version,
                            cloudDateModification = serverNow,
                            cloudDeviceId = st.deviceId,
                            description = "Survente hors-ligne détectée : ${prod.nomProduit} passé à $newStock",
                            fieldDifferences = null,
                            codeEntreprise = st.codeEntreprise
                        )
                    )
                }
            }

            // Deterministic movement uuid so a replayed sale never records the same movement twice
            val movUuid = "${facture.uuid}_${a.uuid}"
            val existingMov = db.mouvementStockDao().getByUuid(movUuid)
            if (existingMov == null) {
                val historiqueDetail = if (impactedInventaire != null) {
                    "Vente LAN antérieure inventaire ${srvFacture.codeFacture}"
                } else {
                    "Vente LAN ${srvFacture.codeFacture}"
                }
                val mvt = MouvementStock(
                    uuid = movUuid,
                    produitUuid = prod.uuid,
                    produitId = prod.id,
                    produitNom = prod.displayName,
                    typeMouvement = TypeMouvement.SORTIE_VENTE,
                    quantite = a.quantite.toDouble(),
                    stockAvant = prod.stock.toDouble(),
                    stockApres = newStock.toDouble(),
                    prixUnitaire = a.prixUnitaire,
                    montantTotal = a.prixTotal,
                    referenceType = "FACTURE_VENTE",
                    referenceCode = srvFacture.codeFacture,
                    referenceUuid = srvFacture.uuid,
                    notes = historiqueDetail,
                    dateMouvement = clientTs,
                    userId = authorUserId,
                    userNom = authorUserName,
                    deviceId = authorDevId,
                    dateCreation = serverNow,
                    dateModification = serverNow
                )
                db.mouvementStockDao().insert(mvt)
            }

            val delta = JSONObject().apply {
                put("produit_uuid", prod.uuid)
                val potentialClientUuid = a.produitUuid
                if (potentialClientUuid.isNotBlank() && potentialClientUuid != prod.uuid) {
                    put("client_produit_uuid", potentialClientUuid)
                }
                put("nom_produit", prod.nomProduit)
                put("new_stock", newStock)
            }
            stockUpdatesJson.put(delta)
        }

        outNewSeq.element = db.lanDao().getGlobalMaxSeq() + 1

        val eventPayloadJson = JSONObject().apply {
            put("facture", JSONObject(gson.toJson(srvFacture)))
            put("articles", JSONArray(gson.toJson(articles.map { it.copy(id = 0) })))
            put("stock_updates", stockUpdatesJson)
        }
        db.lanDao().insertEvent(
            LanEventLog(
                seq = outNewSeq.element,
                serverTerm = st.serverTerm,
                serverEpoch = st.serverEpoch,
                opUuid = opUuid!!,
                entityType = "SALE_COMMIT",
                entityUuid = srvFacture.uuid,
                originDeviceId = authorDevId,
                originUserId = authorUserId,
                payloadJson = eventPayloadJson.toString(),
                createdAt = serverNow
            )
        )

        if (session != null) {
            db.lanDao().updatePeerProgress(
                session.deviceId,
                outNewSeq.element,
                if (session.revoked) "REVOKED" else "CONNECTED",
                serverNow
            )
        }
    }

    /** Miroir local de la vente + application des ajustements de stock renvoyés par le serveur. */
    private suspend fun commitSaleLanAwareBlock(
        db: AppDatabase,
        facture: Facture,
        articles: List<ArticleFacture>,
        serviceFlags: List<Boolean>,
        state: LanConfigState,
        respJson: JSONObject
    ) {
        saveLocalSaleMirror(
            db = db,
            facture = facture,
            articles = articles,
            serviceFlags = serviceFlags,
            deviceId = state.deviceId,
            userId = state.lanUserId,
            isOutbox = false
        )
        applyStockUpdatesJson(db, respJson.optJSONArray("stock_updates"), alignDelta = true)
    }

    /*
     * Long-polls a cloud stream for as long as LanSyncEngine's running flag stays set, reloading
     * LanStatePrefs on every pass. Each pass first replays pending outbox entries, then applies either
     * a full snapshot or an event list to the local database inside a transaction. It then advances
     * the stored sequence cursor and emits a live notice when stock operations changed.
     */
    private suspend fun CoroutineScope.ensureCloudStreamLoop(appCtx: Context) {
        while (cloudStreamRunning) {
            val fresh = LanStatePrefs.load(appCtx)
            // Any role other than standalone or server, or a blank company code, ends the loop.
            if ((fresh.role != LanRole.STANDALONE && fresh.role != LanRole.SERVER) || fresh.codeEntreprise.isBlank()) break

            try {
                replayPendingOutboxToCloud(appCtx, fresh)
                // Prefs are read again after the replay, so the code and cursor below reflect anything
                // it saved.
                val latest = LanStatePrefs.load(appCtx)
                val url = "https://api.example/backend/cloud_stream.php" +
                    "?code_entreprise=${URLEncoder.encode(latest.codeEntreprise, "UTF-8")}" +
                    "&after_seq=${latest.cloudLastSeq}" +
                    "&has_cursor=${if (latest.cloudHasCursor) 1 else 0}" +
                    "&wait_ms=20000"
                cloudStreamHttp.newCall(Request.Builder().url(url).get().build()).execute().use { resp ->
                    if (!resp.isSuccessful) {
                        // An HTTP failure waits 5 s before the next poll, but a body without ok=true
                        // re-polls with no pause.
                        delay(5000L)
                        return@use
                    }
                    val body = JSONObject(resp.body?.string() ?: "{}")
                    if (!body.optBoolean("ok", false)) return@use

                    val db = AppDatabase.getDatabase(appCtx)
                    // If current_seq is absent, it falls back to the stored cursor, so the cursor
                    // stays put.
                    val currentSeq = body.optLong("current_seq", latest.cloudLastSeq)
                    val fullSnapshot = body.optBoolean("full_snapshot", false)
                    // This is computed on both paths, but only the snapshot path uses it.
                    val pendingProducts = getPendingOutboxProductKeys(db)
                    var hasStockOperationChange = false

                    if (fullSnapshot) {
                        // Full snapshots are only applied on a standalone device
                        if (latest.role == LanRole.STANDALONE) {
                            db.withTransaction {
                                val changed = Ref.BooleanRef()
                                syncProduitStock(body, db, pendingProducts, changed)
                                if (changed.element) {
                                    hasStockOperationChange = true
                                }
                            }
                        }
                    } else {
                        val events = body.optJSONArray("events") ?: JSONArray()
                        val emittedEvents = ArrayList<String>()
                        db.withTransaction {
                            val changed = Ref.BooleanRef()
                            applyCloudStreamEvents(events, latest, db, changed, emittedEvents)
                            if (changed.element) {
                                hasStockOperationChange = true
                            }
                        }

                        // Broadcasts happen only after the transaction has committed, and nothing is
                        // sent while the callback is null.
                        emittedEvents.forEach { json ->
                            serverBroadcastCallback?.invoke(json)
                        }
                    }

                    // For example, a stored 40 and a current 45 saves 45, while a current 30 with a
                    // cursor saves nothing. maxOf keeps the cursor from moving backward.
                    val shouldPersistCursor = currentSeq > latest.cloudLastSeq || !latest.cloudHasCursor

                    if (shouldPersistCursor) {
                        LanStatePrefs.save(
                            appCtx,
                            latest.copy(cloudLastSeq = maxOf(currentSeq, latest.cloudLastSeq), cloudHasCursor = true)
                        )
                    }

                    if (hasStockOperationChange) {
                        emitLive(
                            "STOCK_OP",
                            "Stream Cloud mis à jour (seq #$currentSeq)",
                            currentSeq
                        )
                    }
                }
            } catch (e: Exception) {
                delay(4000L)
            }
        }
        // This is reached through the break above or when the flag is cleared elsewhere.
        cloudStreamRunning = false
    }

    /*
     * Applies a change locally with pending marking on, then queues it as a PENDING LAN outbox
     * operation carrying the station, user and cloud sequence.
     */
    private suspend fun insertLocalOutboxOp(
        localApplyBlock: suspend (db: AppDatabase, markPendingInTransaction: Boolean) -> Unit,
        db: AppDatabase,
        opUuid: String,
        opType: String,
        entityUuid: String,
        st: LanConfigState,
        payload: JSONObject,
    ): Long {
        // The local change runs before the outbox insert, so an exception from the block leaves no op
        // queued.
        localApplyBlock(db, true)
        return db.lanDao().insertOutboxOp(
            LanOutboxOp(
                opUuid = opUuid,
                opType = opType,
                entityUuid = entityUuid,
                baseSeq = st.cloudLastSeq,
                userId = st.lanUserId,
                stationPrefix = st.stationPrefix,
                payloadJson = payload.toString(),
                createdAt = System.currentTimeMillis(),
                status = "PENDING",
            ),
        )
    }

    /*
     * Applies one LAN operation on the server and logs it, filling the caller's newSeq and
     * stockUpdatesJson in place instead of returning values. An operation whose opUuid is already in
     * the event log is not applied again: its stored seq and stock updates are handed back. Otherwise
     * the code cancels an invoice (SALE_CANCEL) or upserts a product (PRODUCT_UPSERT), then runs each
     * stock op against the matching product, writing movements and conflict records. It ends by adding
     * an event with the next global seq and updating the calling peer's progress.
     */
    /**
     * Applique côté serveur une opération LAN : annulation de facture, upsert de
     * produit, mouvements de stock, puis journalisation de l'événement.
     * Une opération déjà journalisée (même opUuid) n'est pas rejouée.
     */

    private suspend fun commitOpAsServerBlock(
        db: AppDatabase,
        opUuid: String,
        newSeq: Ref.LongRef,
        opType: String,
        reqJson: JSONObject,
        isReplay: Boolean,
        clientTs: Long,
        authorDevId: String,
        st: LanConfigState,
        serverNow: Long,
        refCode: String,
        authorUserId: Long,
        authorUserName: String,
        stockUpdatesJson: JSONArray,
        session: AuthSessionInfo?

    ) {
                // Idempotency check. A resent request gets the original seq and stock updates, so
                // stock is never changed twice for the same opUuid.
                val existingEvent = db.lanDao().getEventByOpUuid(opUuid)
                if (existingEvent != null) {
                    newSeq.element = existingEvent.seq
                    // A stored payload that fails to parse becomes an empty object, so no stock
                    // updates are copied and no exception escapes.
                    val oldPl = try { JSONObject(existingEvent.payloadJson) } catch (e: Exception) { JSONObject() }
                    oldPl.optJSONArray("stock_updates")?.let { arr ->
                        for (i in 0 until arr.length()) stockUpdatesJson.put(arr.get(i))
                    }
                    return
                }

                // The invoice is cancelled only if the request has a non-blank facture uuid that is
                // found locally. Its stock comes back through the stock_ops loop below as
                // ENTREE_RETOUR.
                if (opType == "SALE_CANCEL") {
                    reqJson.optJSONObject("facture")?.optString("uuid")?.takeIf { it.isNotBlank() }?.let { fuuid ->
                        db.factureDao().getByUuid(fuuid)?.let { f ->
                            db.factureDao().updateStatut(f.codeFacture, "annulee", serverNow)
                        }
                    }
                }

                if (opType == "PRODUCT_UPSERT") {
                    reqJson.optJSONObject("produit")?.let { pJson ->
                        val rawProd = gson.fromJson(pJson.toString(), Produit::class.java)
                        val prodData = sanitizeProduit(rawProd)
                        // Products are matched by uuid first, then by barcode, then by exact name. The
                        // stock loop below uses the same order.
                        val existProd = db.produitDao().getProduitByUuid(prodData.uuid)
                            ?: prodData.codeBarre?.let { db.produitDao().getProduitByCodeBarreSync(it) }
                            ?: db.produitDao().getByNameExact(prodData.nomProduit)
                        if (existProd != null) {
                            // The server keeps its own id, uuid, stock, stockAtLastSync and image and
                            // raises the version by one. The upsert never overwrites stock, which
                            // changes only through stock ops.
                            db.produitDao().updateProduit(prodData.copy(id = existProd.id, uuid = existProd.uuid, stock = existProd.stock, stockAtLastSync = existProd.stockAtLastSync, version = existProd.version + 1, isDelete = false, imageProduit = existProd.imageProduit, dateModification = serverNow))
                        } else {
                            // A product with no match is inserted with id 0, and its creation and
                            // modification dates are set to server time.
                            db.produitDao().insertProduit(prodData.copy(id = 0, isDelete = false, dateCreation = serverNow, dateModification = serverNow))
                        }
                        stockUpdatesJson.put(JSONObject().apply { put("produit_uuid", existProd?.uuid ?: prodData.uuid); if (existProd != null && existProd.uuid != prodData.uuid) put("client_produit_uuid", prodData.uuid); put("nom_produit", prodData.nomProduit); put("new_stock", existProd?.stock ?: prodData.stock) })
                    }
                }

                val stockOps = reqJson.optJSONArray("stock_ops") ?: JSONArray()
                // Any op type not listed, such as a sale, is recorded as SORTIE_VENTE.
                val mvtType = when (opType) {
                    "STOCK_RECEPTION" -> TypeMouvement.ENTREE_RECEPTION
                    "STOCK_ADJUST" -> TypeMouvement.ENTREE_AJUSTEMENT
                    "AVOIR_RETOUR" -> TypeMouvement.ENTREE_RETOUR
                    "STOCK_INVENTORY" -> TypeMouvement.INVENTAIRE
                    "SALE_CANCEL" -> TypeMouvement.ENTREE_RETOUR
                    else -> TypeMouvement.SORTIE_VENTE
                }
                // Stored as the movement's typeOrigine. Unknown op types become OPERATION_LAN.
                val rType = when(opType) { "STOCK_RECEPTION" -> "RECEPTION"; "STOCK_ADJUST" -> "AJUSTEMENT"; "AVOIR_RETOUR" -> "AVOIR_RRR"; "STOCK_INVENTORY" -> "INVENTAIRE"; "SALE_CANCEL" -> "ANNULATION"; else -> "OPERATION_LAN" }

                for (i in 0 until stockOps.length()) {
                    val op = stockOps.optJSONObject(i) ?: continue
                    // Services are skipped twice: by the op's is_service flag, and again by the
                    // product's isPrestationService.
                    if (op.optBoolean("is_service", false)) continue
                    val pUuid = op.optString("produit_uuid"); val pNom = op.optString("nom_produit"); val pBarcode = op.optString("code_barre")
                    var prod = if (!pUuid.isBlank()) db.produitDao().getProduitByUuid(pUuid) else null
                    if (prod == null && pBarcode.isNotBlank()) prod = db.produitDao().getProduitByCodeBarreSync(pBarcode)
                    if (prod == null && pNom.trim().isNotBlank()) prod = db.produitDao().getByNameExact(pNom.trim())
                    // An op matching no product is dropped silently, with no movement, conflict or
                    // stock update.
                    if (prod == null) continue
                    if (prod.isPrestationService) continue

                    // absolute_qty is used only for STOCK_INVENTORY. If it is missing or null, absQty
                    // falls back to the current stock.
                    val delta = op.optInt("delta", 0); val hasAbs = op.has("absolute_qty") && !op.isNull("absolute_qty"); val absQty = if (hasAbs) op.optInt("absolute_qty", prod.stock) else prod.stock

                    // For a replayed offline op, this finds an inventory on the product dated after
                    // the client timestamp. Inventory ops themselves are never checked.
                    val laterInv = if (isReplay && opType != "STOCK_INVENTORY") {
                        db.mouvementStockDao().getByProduitUuid(prod.uuid).firstOrNull { it.typeMouvement == TypeMouvement.INVENTAIRE && it.dateMouvement > clientTs }
                    } else null

                    val calc: Int
                    // When the op is older than a later inventory, the conflict is logged and stock is
                    // left as is. A movement is still written, with stockAvant equal to stockApres.
                    if (laterInv != null) {
                        // Opération antérieure à un inventaire : conflit journalisé, stock inchangé
                        db.syncConflictDao().insert(SyncConflict(conflictUuid = UUID.randomUUID().toString(), tableName = "produits", recordUuid = prod.uuid, conflictType = "VENTE_ANTERIEURE_INVENTAIRE", localDataJson = op.toString(), localVersion = prod.version, localDateModification = clientTs, localDeviceId = authorDevId, cloudDataJson = gson.toJson(laterInv), cloudVersion = 1, cloudDateModification = laterInv.dateMouvement, cloudDeviceId = st.deviceId, description = "Opération $opType hors-ligne sur ${prod.nomProduit} antérieure à l'inventaire de ${laterInv.userNom}", fieldDifferences = null, codeEntreprise = st.codeEntreprise))
                        calc = prod.stock
                    } else {
                        // Example: stock 10 and delta -3 give 7. An inventory with absolute_qty 12
                        // gives 12, whatever the delta.
                        calc = if (opType == "STOCK_INVENTORY" && hasAbs) absQty else prod.stock + delta
                        db.produitDao().updateStockByUuid(prod.uuid, calc, serverNow)
                        // Le stock du produit parent est la somme de ses variantes
                        val parentUuid = prod.parentUuid
                        // The parent is summed after the variant is written, so the total includes the
                        // new value.
                        if (!parentUuid.isNullOrBlank()) {
                            val totalVar = db.produitDao().sumStockVariantes(parentUuid) ?: 0
                            db.produitDao().updateStockByUuid(parentUuid, totalVar, serverNow)
                        }
                        // Negative stock is still applied. The conflict only records it; for example,
                        // stock 1 with delta -3 stores -2 and logs stock_negative.
                        if (calc < 0) {
                            db.syncConflictDao().insert(SyncConflict(conflictUuid = UUID.randomUUID().toString(), tableName = "produits", recordUuid = prod.uuid, conflictType = "stock_negative", localDataJson = op.toString(), localVersion = prod.version, localDateModification = clientTs, localDeviceId = authorDevId, cloudDataJson = gson.toJson(prod), cloudVersion = prod.version, cloudDateModification = serverNow, cloudDeviceId = st.deviceId, description = "Stock négatif après $opType sur ${prod.nomProduit} ($calc)", fieldDifferences = null, codeEntreprise = st.codeEntreprise))
                        }
                    }

                    // The uuid is built from opUuid and the op's index, which counts skipped ops too.
                    // Running the same operation again therefore never duplicates a movement.
                    val movUuid = opUuid + "_" + i
                    if (db.mouvementStockDao().getByUuid(movUuid) == null) {
                        // Only STOCK_ADJUST switches direction, to SORTIE_AJUSTEMENT, when delta is
                        // negative.
                        val actualMvtType = if (opType == "STOCK_ADJUST" && delta < 0) TypeMouvement.SORTIE_AJUSTEMENT else mvtType
                        // Pour un inventaire, la quantité journalisée est l'écart
                        // entre l'ancien stock et le nouveau.
                        val qAbs = if (opType == "STOCK_INVENTORY") Math.abs(calc - prod.stock).toDouble() else Math.abs(delta).toDouble()
                        // Without prix_unitaire, the product's sale price is used, and montantTotal is
                        // the quantity times that price.
                        val pu = op.optDouble("prix_unitaire", prod.prixVente)
                        db.mouvementStockDao().insert(
                            MouvementStock(uuid = movUuid, produitUuid = prod.uuid, produitId = prod.id, produitNom = prod.displayName, typeMouvement = actualMvtType, quantite = qAbs, stockAvant = prod.stock.toDouble(), stockApres = calc.toDouble(), prixUnitaire = pu, montantTotal = qAbs * pu, referenceType = rType, referenceCode = refCode, referenceUuid = opUuid, notes = op.optString("motif", "$opType LAN ($refCode)"), userId = authorUserId, userNom = authorUserName, dateMouvement = clientTs, deviceId = authorDevId, dateModification = serverNow, dateCreation = serverNow)
                        )
                    }
                    // client_produit_uuid is added only when the server matched a product under a
                    // different uuid, letting the client map its uuid to the server's.
                    stockUpdatesJson.put(JSONObject().apply { put("produit_uuid", prod.uuid); if (pUuid.isNotBlank() && pUuid != prod.uuid) put("client_produit_uuid", pUuid); put("nom_produit", prod.nomProduit); put("new_stock", calc) })
                }

                // Seq is the global maximum plus one and is assigned only to new events. Duplicates
                // returned earlier with their original seq.
                newSeq.element = db.lanDao().getGlobalMaxSeq() + 1
                val evPayload = JSONObject().apply {
                    put("op_type", opType); put("reference_code", refCode); put("stock_updates", stockUpdatesJson)
                    // The product and invoice objects are copied into the event payload, so peers
                    // reading the log receive them with the stock updates.
                    if (reqJson.has("produit")) put("produit", reqJson.getJSONObject("produit"))
                    if (reqJson.has("facture")) put("facture", reqJson.getJSONObject("facture"))
                }
                db.lanDao().insertEvent(LanEventLog(seq = newSeq.element, serverTerm = st.serverTerm, serverEpoch = st.serverEpoch, opUuid = opUuid, entityType = opType, entityUuid = reqJson.optString("entity_uuid", opUuid), originDeviceId = authorDevId, originUserId = authorUserId, payloadJson = evPayload.toString(), createdAt = serverNow))
                // Runs only when there is a session. It records the new seq for the calling device and
                // marks the peer REVOKED or CONNECTED according to the session.
                if (session != null) db.lanDao().updatePeerProgress(session.deviceId, newSeq.element, if (session.revoked) "REVOKED" else "CONNECTED", serverNow)
            }

    /**
     * Applique le bloc local, puis les mises à jour de stock contenues dans la réponse.
     */
    private suspend fun commitOpUnified_applyTask(
        db: AppDatabase,
        j: JSONObject,
        localApplyBlock: suspend (db: AppDatabase, pendingOnly: Boolean) -> Unit
    ) {
        localApplyBlock(db, false)
        val updates = j.optJSONArray("stock_updates")
        applyStockUpdatesJson(db, updates, true)
    }

    /**
     * Applique le bloc local, puis enregistre l'opération en attente dans l'outbox.
     */
    private suspend fun commitOpUnified_outboxTask(
        db: AppDatabase,
        opUuid: String,
        opType: String,
        entityUuid: String,
        st: LanConfigState,
        payload: JSONObject,
        ctx: Context,
        localApplyBlock: suspend (db: AppDatabase, pendingOnly: Boolean) -> Unit
    ): Long {
        localApplyBlock(db, true)

        val localOpId = db.lanDao().insertOutboxOp(
            LanOutboxOp(
                opUuid = opUuid,
                opType = opType,
                entityUuid = entityUuid,
                payloadJson = payload.toString(),
                baseSeq = st.lastAppliedSeq,
                clientTsCorrected = LanStatePrefs.correctedNowMs(ctx),
                status = "PENDING",
                userId = st.lanUserId,
                stationPrefix = st.stationPrefix
            )
        )
        return localOpId
    }

    /*
     * Overwrites local product stock with server values from a JSON payload. Each entry is matched to
     * a local row by uuid, then by barcode, then by exact trimmed name, and entries with pending keys
     * are skipped.
     */
    /**
     * Applique à la base locale les stocks des produits reçus dans [root].
     *
     * Les produits dont l'uuid ou le nom normalisé figure dans [pendingKeys]
     * sont ignorés. [changed] passe à `true` dès qu'un stock est mis à jour.
     */
    private suspend fun syncProduitStock(
        root: JSONObject,
        db: AppDatabase,
        pendingKeys: Set<String>,
        changed: Ref.BooleanRef
    ) {
        val produitsArr = root.optJSONArray("produits") ?: return
        val produitDao = db.produitDao()
        val localProduits = produitDao.getAllProduitsForSync()
        val localByUuid = localProduits.associateBy { it.uuid }

        for (i in 0 until produitsArr.length()) {
            val p = produitsArr.optJSONObject(i) ?: continue
            val uuid = p.optString("uuid")
            val nom = p.optString("nom_produit")

            if (uuid in pendingKeys) continue
            if (nom.trim().lowercase() in pendingKeys) continue

            // Int.MIN_VALUE acts as a sentinel, so a missing or unparsable "stock" leaves the local
            // row untouched instead of setting it to zero.
            val serverStock = p.optInt("stock", Int.MIN_VALUE)
            if (serverStock == Int.MIN_VALUE) continue

            // The barcode lookup runs only when no row has this uuid. The name lookup runs only when
            // the barcode is blank or matched nothing.
            var localP = localByUuid[uuid]
            if (localP == null) {
                p.optString("code_barre").takeIf { it.isNotBlank() }?.let { barcode ->
                    localP = produitDao.getProduitByCodeBarreSync(barcode)
                }
                if (localP == null && nom.isNotBlank()) {
                    localP = produitDao.getByNameExact(nom.trim())
                }
            }

            localP?.let { exp ->
                if (exp.stock != serverStock) {
                    // The update uses the local row's uuid, so a row matched by barcode or name keeps
                    // its own uuid.
                    produitDao.updateStockByUuid(exp.uuid, serverStock, System.currentTimeMillis())
                    // The stock delta is cleared on every overwrite. An equal stock leaves both the
                    // delta and changed untouched.
                    produitDao.resetStockDeltaByUuid(exp.uuid)
                    changed.element = true
                }
            }
        }
    }

    /*
     * Suspending helper that syncs with the server only when the LAN outbox has pending entries,
     * discarding any exception.
     */
    private suspend fun syncPendingOutbox(appCtx: Context?) {
        try {
            val db = AppDatabase.getDatabase(appCtx!!)
            val dao = db.lanDao()
            if (dao.countPendingOutbox() > 0) {
                syncWithServerNow(appCtx!!)
            }
        } catch (e: Exception) {
        }
    }

    private suspend fun syncWithServerNowBody(
        isFull: Boolean,
        root: JSONObject,
        db: AppDatabase,
        appliedCount: Ref.IntRef
    ) {
        if (isFull) {
            root.optJSONArray("produits")?.let { arr ->
                val existing = db.produitDao()
                    .getAllProduitsForSync()
                    .associateBy { it.uuid }
                for (i in 0 until arr.length()) {
                    try {
                        val incoming = gson.fromJson(arr.getJSONObject(i).toString(), Produit::class.java)
                            .let(LanSyncEngine::sanitizeProduit)
                        // Match a local product by uuid, then by barcode, then by exact name
                        val current = existing[incoming.uuid]
                            ?: incoming.codeBarre?.let { db.produitDao().getProduitByCodeBarreSync(it) }
                            ?: db.produitDao().getByNameExact(incoming.nomProduit)
                        if (current == null) {
                            db.produitDao().insertProduit(
                                incoming.copy(
                                    id = 0, stock = incoming.stock
                                )
                            )
                        } else {
                            db.produitDao().updateStockByUuid(current.uuid, incoming.stock, System.currentTimeMillis())
                            db.produitDao().resetStockDeltaByUuid(current.uuid)
                            if (current.uuid == incoming.uuid) {
                                db.produitDao().updateProduit(
                                    incoming.copy(
                                        id = current.id,
                                        imageProduit = current.imageProduit,
                                        stock = incoming.stock
                                    )
                                )
                            }
                        }
                        appliedCount.element++
                    } catch (_: Exception) { }
                }
            }
            root.optJSONArray("users")?.let { arr ->
                val list = (0 until arr.length()).map {
                    gson.fromJson(arr.getJSONObject(it).toString(), User::class.java)
                }
                db.userDao().insertUsers(list)
            }
            root.optJSONArray("accreditations")?.let { arr ->
                for (i in 0 until arr.length()) {
                    val a = gson.fromJson(arr.getJSONObject(i).toString(), Accreditation::class.java)
                    db.accreditationDao().insert(a)
                }
            }
        } else {
            val events = root.optJSONArray("events") ?: JSONArray()
            for (i in 0 until events.length()) {
                val ev = events.getJSONObject(i)
                val payload = ev.optJSONObject("payload") ?: continue
                when (ev.optString("entity_type")) {
                    "SALE_COMMIT" -> payload.optJSONObject("facture")?.let { fJson ->
                        try {
                            val facture = gson.fromJson(fJson.toString(), Facture::class.java)
                                .let(LanSyncEngine::sanitizeFacture)
                            val existing = db.factureDao().getByUuid(facture.uuid)
                            if (existing == null) {
                                db.factureDao().insert(facture)
                                payload.optJSONArray("articles")?.let { aArr ->
                                    val articles = (0 until aArr.length()).map {
                                        gson.fromJson(aArr.getJSONObject(it).toString(), ArticleFacture::class.java)
                                            .let { article -> sanitizeArticle(article, facture.codeFacture) }
                                    }
                                    db.articleFactureDao().insertAll(articles)
                                }
                            }
                        } catch (_: Exception) { }
                    }
                    "PRODUCT_UPSERT" -> payload.optJSONObject("produit")?.let { pJson ->
                        try {
                            val incoming = sanitizeProduit(gson.fromJson(pJson.toString(), Produit::class.java))
                            val current = db.produitDao().getProduitByUuid(incoming.uuid)
                                ?: incoming.codeBarre?.let { db.produitDao().getProduitByCodeBarreSync(it) }
                                ?: db.produitDao().getByNameExact(incoming.nomProduit)
                            if (current == null) {
                                db.produitDao().insertProduit(incoming.copy(id = 0, isDelete = false))
                            } else {
                                db.produitDao().updateProduit(incoming.copy(id = current.id, uuid = current.uuid, stock = current.stock, stockAtLastSync = current.stockAtLastSync, isDelete = false, imageProduit = current.imageProduit))
                            }
                        } catch (_: Exception) { }
                    }
                    "SALE_CANCEL" -> payload.optJSONObject("facture")?.optString("uuid")?.takeIf { it.isNotBlank() }?.let { fuuid ->
                        db.factureDao().getByUuid(fuuid)?.let { f ->
                            db.factureDao().updateStatut(f.codeFacture, "annulee", System.currentTimeMillis())
                        }
                    }
                    else -> Unit
                }
                applyStockUpdatesJson(db, payload.optJSONArray("stock_updates"), true)
                appliedCount.element++
            }
        }
    }

    private suspend fun handleLiveMessage(text: String, appCtx: Context, st: LanConfigState) {
        try {
            val json = JSONObject(text)
            val type = json.optString("type")
            val seq = json.optLong("seq", 0)

            val db = AppDatabase.getDatabase(appCtx)

            // SERVER_HANDOFF
            if (type == "SERVER_HANDOFF") {
                val newIp = json.optString("new_server_ip")
                val newTerm = json.optInt("new_term", 0)
                val newEpoch = json.optString("new_epoch")
                if (newIp.isNotBlank() && newTerm > st.serverTerm) {
                    val current = LanStatePrefs.load(appCtx)
                    LanStatePrefs.save(appCtx, current.copy(
                        serverTerm = newTerm,
                        serverEpoch = newEpoch,
                        serverHost = newIp
                    ))
                    emitLive("SERVER_HANDOFF", "Relais serveur vers $newIp (Term $newTerm)", seq)
                }
                return
            }

            when (type) {
                "STOCK_OP", "SALE_COMMIT" -> {
                    applyStockUpdatesJson(db, json.optJSONArray("stock_updates"), alignDelta = true)

                    // Gap detection : si le seq dépasse last_applied_seq + 1, on pull le catch-up
                    val freshSt = LanStatePrefs.load(appCtx)
                    if (seq > freshSt.lastAppliedSeq + 1) {
                        // Il y a un trou → on declenche un catch-up pull réseau
                        syncWithServerNow(appCtx)
                    } else {
                        if (seq > freshSt.lastAppliedSeq) {
                            LanStatePrefs.save(appCtx, freshSt.copy(lastAppliedSeq = seq))
                        }

                        val code = json.optString("facture_code").ifBlank { json.optString("reference_code") }
                        emitLive(type, "Live : $code", seq)
                    }
                }
            }
        } catch (_: Exception) {}
    }

    private suspend fun saleCommitCloudOp(
        db: AppDatabase,
        facture: Facture,
        articles: List<ArticleFacture>,
        serviceFlags: List<Boolean>,
        st: LanConfigState,
        opUuid: String,
        cloudPayload: JSONObject
    ): Long {
        saveLocalSaleMirror(db, facture, articles, serviceFlags, st.deviceId, st.lanUserId, true)
        return db.lanDao().insertOutboxOp(
            LanOutboxOp(
                opUuid = opUuid,
                opType = "SALE_COMMIT",
                entityUuid = facture.uuid,
                baseSeq = st.cloudLastSeq,
                userId = st.lanUserId,
                stationPrefix = st.stationPrefix,
                payloadJson = cloudPayload.toString(),
                createdAt = System.currentTimeMillis(),
                status = "PENDING"
            )
        )
    }

    private suspend fun saleCommitLocalMirror(
        db: AppDatabase,
        facture: Facture,
        articles: List<ArticleFacture>,
        serviceFlags: List<Boolean>,
        st: LanConfigState
    ) {
        saveLocalSaleMirror(db, facture, articles, serviceFlags, st.deviceId, st.lanUserId, isOutbox = false)
    }

    private suspend fun saleCommitLocalOp(
        db: AppDatabase,
        facture: Facture,
        articles: List<ArticleFacture>,
        serviceFlags: List<Boolean>,
        st: LanConfigState,
        opUuid: String,
        payloadJson: JSONObject,
        ctx: Context
    ): Long {
        saveLocalSaleMirror(db, facture, articles, serviceFlags, st.deviceId, st.lanUserId, true)
        return db.lanDao().insertOutboxOp(
            LanOutboxOp(
                opUuid = opUuid,
                opType = "SALE_COMMIT",
                entityUuid = facture.uuid,
                baseSeq = st.lastAppliedSeq,
                userId = st.lanUserId,
                stationPrefix = st.stationPrefix,
                payloadJson = payloadJson.toString(),
                createdAt = LanStatePrefs.correctedNowMs(ctx),
                status = "PENDING"
            )
        )
    }

    private suspend fun saleCommitStockSync(
        db: AppDatabase,
        facture: Facture,
        articles: List<ArticleFacture>,
        serviceFlags: List<Boolean>,
        st: LanConfigState,
        cJson: JSONObject,
    ) {
        saveLocalSaleMirror(db, facture, articles, serviceFlags, st.deviceId, st.lanUserId, isOutbox = false)
        applyStockUpdatesJson(db, cJson.optJSONArray("stock_updates"), alignDelta = true)
        db.factureDao().markAsSynced(facture.uuid)
    }
}
