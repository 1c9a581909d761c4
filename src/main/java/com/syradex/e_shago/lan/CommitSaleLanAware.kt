package com.syradex.e_shago.lan

import android.content.Context
import android.util.Log
import androidx.room.withTransaction
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.ArticleFacture
import com.syradex.e_shago.data.entity.Facture
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * Commits a sale according to the LAN role: locally as server, live to the LAN server,
 * live to the cloud, or standalone. Unreachable targets fall back to an outbox.
 */
internal class CommitSaleLanAware(
    private val ctx: Context,
    private val facture: Facture,
    private val articles: List<ArticleFacture>,
    private val serviceFlags: List<Boolean>
) {

    suspend fun commit(): String {
        val st = LanStatePrefs.load(ctx)
        val db = AppDatabase.getDatabase(ctx)
        val opUuid = facture.uuid
        val payloadJson = JSONObject().apply {
            put("op_uuid", opUuid)
            put("client_ts_corrected", LanStatePrefs.correctedNowMs(ctx))
            put("facture", JSONObject(LanSyncEngine.gson.toJson(facture)))
            put("articles", JSONArray(LanSyncEngine.gson.toJson(articles)))
            put("service_flags", JSONArray(serviceFlags))
        }

        if (st.role == LanRole.SERVER) {
            val result = LanSyncEngine.commitSaleAsServer(ctx, payloadJson, null, false)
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
                LanSyncEngine.fastHttp.newCall(req).execute().use { response ->
                    val bodyStr = response.body?.string() ?: "{}"
                    val body = try { JSONObject(bodyStr) } catch (e: Exception) { JSONObject() }
                    when {
                        response.code == 409 -> throw LanStockShortageException(body.optString("message", "Stock insuffisant sur le serveur"))
                        response.code == 401 -> throw IllegalStateException(body.optString("message", "Accès révoqué sur le serveur"))
                        response.isSuccessful && body.optBoolean("ok", false) -> {
                            db.withTransaction { lanSuccessTx(db, facture, articles, serviceFlags, st, body) }
                            val seq = body.optLong("seq", st.lastAppliedSeq)
                            if (seq > st.lastAppliedSeq) LanStatePrefs.save(ctx, st.copy(lastAppliedSeq = seq))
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
            db.withTransaction { lanOutboxTx(db, facture, articles, serviceFlags, st, opUuid, payloadJson, ctx) }
            LanSyncEngine.emitLive("OUTBOX_QUEUED", "Hors-ligne : vente ${facture.codeFacture} placée en file d'attente", st.lastAppliedSeq)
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
                LanSyncEngine.fastHttp.newCall(cReq).execute().use { response ->
                    val bodyStr = response.body?.string() ?: "{}"
                    val body = try { JSONObject(bodyStr) } catch (e: Exception) { JSONObject() }
                    when {
                        response.code == 409 -> throw LanStockShortageException(body.optString("message", "Stock insuffisant sur le Cloud"))
                        response.isSuccessful && body.optBoolean("ok", false) -> {
                            db.withTransaction { cloudSuccessTx(db, facture, articles, serviceFlags, st, body) }
                            val seq = body.optLong("seq", st.cloudLastSeq)
                            if (seq > st.cloudLastSeq || !st.cloudHasCursor) LanStatePrefs.save(ctx, st.copy(cloudLastSeq = maxOf(seq, st.cloudLastSeq), cloudHasCursor = true))
                            LanSyncEngine.emitLive("SALE_COMMIT", "Cloud : vente ${facture.codeFacture}", seq)
                            return "LIVE_CLOUD"
                        }
                    }
                }
            } catch (e: LanStockShortageException) {
                throw e
            } catch (e: Exception) {
                // Any other failure falls back to the cloud outbox below
            }
            db.withTransaction { cloudOutboxTx(db, facture, articles, serviceFlags, st, opUuid, cloudPayload) }
            LanSyncEngine.emitLive("OUTBOX_QUEUED", "Hors-ligne : vente ${facture.codeFacture} en file Cloud", st.cloudLastSeq)
            return "OFFLINE_OUTBOX"
        }

        db.withTransaction { standaloneTx(db, facture, articles, serviceFlags, st) }
        return "STANDALONE"
    }
}
