package com.syradex.e_shago.lan

import android.content.Context
import android.util.Log
import androidx.room.withTransaction
import com.syradex.e_shago.data.database.AppDatabase
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

internal class LanSyncEngineCommitOpAsServer(
    private val reqJson: JSONObject,
    private val ctx: Context,
    private val session: LanSyncEngine.AuthSessionInfo?,
    private val isReplay: Boolean
) {
    suspend operator fun invoke(): JSONObject {
        val opType = reqJson.optString("op_type", "SALE_COMMIT").trim().uppercase()
        
        if (opType == "SALE_COMMIT" && reqJson.has("facture")) {
            return LanSyncEngine.commitSaleAsServer(ctx, reqJson, session, isReplay)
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
        if (!isReplay && opType in privilegedOps) {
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
                newSeq = LanSyncEngine.commitOpAsServerStockOp(db, opUuid, opType, reqJson, isReplay, clientTs, authorDevId, st, serverNow, refCode, authorUserId, authorUserName, stockUpdatesJson, session)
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

                LanSyncEngine.serverBroadcastCallback?.invoke(streamMsg)
                LanSyncEngine.emitLive("STOCK_OP", "$opType $refCode • ${stockUpdatesJson.length()} article(s)", newSeq)

                if (st.codeEntreprise.isNotBlank() && st.role == LanRole.SERVER) {
                    val cloudRelay = JSONObject(reqJson.toString())
                        .put("op_uuid", opUuid)
                        .put("op_type", opType)
                        .put("code_entreprise", st.codeEntreprise)
                        .put("origin_device_id", authorDevId)
                        .put("origin_user_id", authorUserId)
                    val entityUuid = reqJson.optString("entity_uuid", opUuid)
                    LanSyncEngine.relayServerOpToCloudBestEffort(ctx.applicationContext, opUuid, opType, entityUuid, cloudRelay)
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
}
