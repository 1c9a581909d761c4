package com.syradex.e_shago.lan

import android.content.Context
import androidx.room.withTransaction
import com.syradex.e_shago.data.database.AppDatabase
import java.io.IOException
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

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
internal suspend fun LanSyncEngine.commitOpUnified(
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
            db.commitOpUnifiedOffline(localApplyBlock, db, opUuid, opType, entityUuid, st, payload)
        }
        return "OFFLINE_OUTBOX"
    }

    // ── CHEMIN 1 : le serveur LAN commit directement ─────────────────────────
    if (st.role == LanRole.SERVER) {
        val result = LanSyncEngine.commitOpAsServer(ctx, payload, null, false)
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
            LanSyncEngine.fastHttp.newCall(reqLan).execute().use { r ->
                val obj = try { JSONObject(r.body?.string() ?: "{}") } catch (_: Exception) { JSONObject() }
                if (r.code == 409) throw LanStockShortageException(obj.optString("message", "Stock insuffisant"))
                if (r.code == 403 || r.code == 401)
                    error(obj.optString("message", "Accès refusé par le Serveur LAN"))
                if (r.isSuccessful && obj.optBoolean("ok", false)) {
                    db.withTransaction {
                        db.commitOpUnifiedLanSuccess(localApplyBlock, db, obj)
                    }
                    val srvSeq = obj.optLong("seq", st.lastAppliedSeq)
                    if (srvSeq > st.lastAppliedSeq) LanStatePrefs.save(ctx, st.copy(lastAppliedSeq = srvSeq))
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
            db.commitOpUnifiedLanOffline(localApplyBlock, db, opUuid, opType, entityUuid, st, payload, ctx)
        }
        LanSyncEngine.emitLive(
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
            LanSyncEngine.fastHttp.newCall(req).execute().use { r ->
                val raw = try { JSONObject(r.body?.string() ?: "{}") } catch (_: Exception) { JSONObject() }
                if (r.code == 409) throw LanStockShortageException(raw.optString("message", "Stock insuffisant"))
                if (r.code == 403 || r.code == 401)
                    error(raw.optString("message", "Accès refusé par le Cloud"))
                if (r.isSuccessful && raw.optBoolean("ok", false)) {
                    db.withTransaction {
                        db.commitOpUnifiedCloudSuccess(localApplyBlock, db, raw)
                    }
                    val srvSeq = raw.optLong("seq", st.cloudLastSeq)
                    if (srvSeq > st.cloudLastSeq || !st.cloudHasCursor)
                        LanStatePrefs.save(ctx, st.copy(cloudLastSeq = max(srvSeq, st.cloudLastSeq), cloudHasCursor = true))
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
        db.commitOpUnifiedStandalone(localApplyBlock, db)
    }
    "STANDALONE"
}
