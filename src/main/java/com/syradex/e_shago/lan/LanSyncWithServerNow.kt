package com.syradex.e_shago.lan

import android.content.Context
import androidx.room.withTransaction
import com.syradex.e_shago.data.database.AppDatabase
import kotlin.jvm.internal.Ref
import kotlin.text.isBlank
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaType
import org.json.JSONObject

/**
 * Pousse l'Outbox au Serveur LAN puis applique les deltas pull.
 */
suspend fun LanSyncEngine.syncWithServerNow(ctx: Context): LanSyncSummary = withContext(Dispatchers.IO) {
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
                        LanSyncEngine.applyStockUpdatesJson(db, pObj.optJSONArray("stock_updates"), true)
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
            val pulled = Ref.IntRef()
            db.withTransaction {
                applyPull(fullSnapshot, obj, db, pulled)
            }
            val updated = st.copy(
                lastAppliedSeq = currentSeq,
                serverTerm = freshTerm,
                serverEpoch = freshEpoch,
                clockSkewMs = clockSkewMs
            )
            LanStatePrefs.save(ctx, updated)
            LanSyncEngine.emitLive("SYNC_OK", "Synchro à jour • seq #$currentSeq", currentSeq)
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
