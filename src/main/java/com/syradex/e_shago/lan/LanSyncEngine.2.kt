package com.syradex.e_shago.lan

import android.content.Context
import com.google.gson.Gson
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Accreditation
import com.syradex.e_shago.data.entity.ArticleFacture
import com.syradex.e_shago.data.entity.Facture
import com.syradex.e_shago.data.entity.LanOutboxOp
import com.syradex.e_shago.data.entity.MouvementStock
import com.syradex.e_shago.data.entity.Produit
import com.syradex.e_shago.data.entity.TypeMouvement
import com.syradex.e_shago.data.entity.User
import java.net.URLEncoder
import java.util.UUID
import java.util.concurrent.TimeUnit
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
    private val fastHttp = OkHttpClient.Builder()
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
            synced = false,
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
            synced = false,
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

    suspend fun commitSaleAsServer(ctx: Context, reqJson: JSONObject, session: AuthSessionInfo, isReplay: Boolean): JSONObject = withContext(Dispatchers.IO) {
        commitSaleAsServerInternal(ctx, reqJson, session, isReplay)
    }

    suspend fun commitOpAsServer(ctx: Context, reqJson: JSONObject, session: AuthSessionInfo, isReplay: Boolean): JSONObject = withContext(Dispatchers.IO) {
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
            db.factureDao().insert(facture.copy(id = 0, synced = false))
            db.articleFactureDao().insertAll(articles.map { it.copy(id = 0, synced = false) })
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
                db.produitDao().updateStockByUuid(parentUuid, sumChilds, now)
            }

            val movUuid = "${facture.uuid}_${art.uuid}"
            if (db.mouvementStockDao().getByUuid(movUuid) == null) {
                db.mouvementStockDao().insert(
                    MouvementStock(
                        uuid = movUuid,
                        produitUuid = prod.uuid,
                        produitId = prod.id,
                        displayName = prod.displayName,
                        type = TypeMouvement.SORTIE_VENTE,
                        quantite = art.quantite.toDouble(),
                        stockAvant = (prod.stock).toDouble(),
                        stockApres = (newStock).toDouble(),
                        prixUnitaire = art.prixUnitaire,
                        prixTotal = art.prixTotal,
                        referenceType = "FACTURE_VENTE",
                        referenceCode = facture.codeFacture,
                        referenceUuid = facture.uuid,
                        libelle = if (isOutbox) "Vente Offline Outbox ${facture.codeFacture}" else "Vente ${facture.codeFacture}",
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
                    db.produitDao().updateStockByUuid(parentUuid, sumChilds, now)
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

    // Lance la connexion au flux live si le poste est client et pas encore connecté
    fun ensureLiveStream(ctx: Context) {
        val appCtx = ctx.applicationContext
        val st = LanStatePrefs.load(appCtx)
        if (st.role != LanRole.CLIENT || st.serverHost.isBlank() || st.sessionToken.isBlank()) return
        if (isWsConnected) return
        CoroutineScope(Dispatchers.IO).launch {
            try {
                connectLiveStream(appCtx)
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
                    }

                    override fun onMessage(webSocket: WebSocket, text: String) {
                        emitLive("WS_MESSAGE", text)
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
                                flushOutbox(appCtx)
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
            val st = LanStatePrefs.load(appCtx)
            if (st.role == LanRole.SERVER) {
                replayPendingOutboxToCloud(appCtx, st)
            }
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
                db.lanDao().insertOutbox(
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
                        val since = LanStatePrefs.load(appCtx).cloudLastServerSeq
                        val payload = JSONObject().apply {
                            put("code_entreprise", stillStandalone.codeEntreprise)
                            put("since_seq", since)
                            if (stillStandalone.role == LanRole.SERVER && stillStandalone.lanProtocolEpoch.isNotBlank()) {
                                put("since_epoch", stillStandalone.lanProtocolEpoch)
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
                                LanStatePrefs.save(appCtx, stillStandalone.copy(cloudLastServerSeq = latest))
                            }
                            // Rotation d'epoch signalée par le cloud sur un SERVEUR : on repart d'un curseur cloud à zéro.
                            if (json.optBoolean("epoch_reset", false) && stillStandalone.role == LanRole.SERVER) {
                                LanLogger.w("$fn: cloud epoch_reset_required detected. Restarting cloud cursor.")
                                LanStatePrefs.save(appCtx, LanStatePrefs.load(appCtx).copy(cloudLastServerSeq = 0L))
                            }
                            val changes = json.optJSONArray("changes")
                            if (changes != null) {
                                for (i in 0 until changes.length()) {
                                    val obj = changes.optJSONObject(i) ?: continue
                                    val opUuid = obj.optString("op_uuid").ifBlank { UUID.randomUUID().toString() }
                                    if (db.lanDao().getOutboxByOpUuid(opUuid) != null) continue
                                    db.lanDao().insertOutbox(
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
    private suspend fun replayPendingOutboxToCloud(ctx: Context, st: LanConfigState) {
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
}
