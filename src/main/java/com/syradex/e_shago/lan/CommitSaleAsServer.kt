package com.syradex.e_shago.lan

import android.content.Context
import android.util.Log
import androidx.room.withTransaction
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.ArticleFacture
import com.syradex.e_shago.data.entity.Facture
import java.util.UUID
import kotlin.collections.map
import kotlin.ranges.until
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject

/**
 * Corps de [LanSyncEngine.commitSaleAsServer] : enregistre la vente dans une transaction,
 * diffuse l'événement puis renvoie la réponse JSON.
 */
internal suspend fun commitSaleAsServerBody(
    ctx: Context,
    reqJson: JSONObject,
    session: LanSyncEngine.AuthSessionInfo?,
    isReplay: Boolean
): JSONObject {
    val db = AppDatabase.getDatabase(ctx)
    val st = LanStatePrefs.load(ctx)
    val opUuid = reqJson.optString("op_uuid").ifBlank { UUID.randomUUID().toString() }
    val factureObj = reqJson.getJSONObject("facture")
    val rawFacture = LanSyncEngine.gson.fromJson(factureObj.toString(), Facture::class.java)
    val clientTs = reqJson.optLong("client_ts_corrected", rawFacture.dateCreation.takeIf { it > 0 } ?: System.currentTimeMillis())
    val authorUserId = session?.user?.id ?: rawFacture.userId.takeIf { it > 0 } ?: 1L
    val authorUserName = session?.user?.nomPrenom ?: ""
    val authorDevId = session?.deviceId ?: rawFacture.deviceId?.takeIf { it.isNotBlank() } ?: st.deviceId
    val serverNowPre = System.currentTimeMillis()
    val facture = LanSyncEngine.sanitizeFacture(rawFacture, authorUserId, authorDevId, serverNowPre)
    val articlesArr = reqJson.getJSONArray("articles")
    val articles = (0 until articlesArr.length()).map { i ->
        LanSyncEngine.sanitizeArticle(LanSyncEngine.gson.fromJson(articlesArr.getJSONObject(i).toString(), ArticleFacture::class.java), facture.codeFacture, serverNowPre)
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
            commitSaleTransaction(db, opUuid, facture, newSeq, session, isReplay, factureObj, clientTs, authorDevId, st, authorUserId, articles, serviceFlagsArr, authorUserName, stockUpdatesJson)
        }
        if (newSeq.element > 0) {
            val evJson = JSONObject().apply {
                put("type", "SALE_COMMIT"); put("seq", newSeq.element); put("server_term", st.serverTerm); put("server_epoch", st.serverEpoch)
                put("origin_device_id", authorDevId); put("facture_code", facture.codeFacture); put("montant_ttc", facture.montantTTC); put("stock_updates", stockUpdatesJson)
            }
            LanSyncEngine.serverBroadcastCallback?.invoke(evJson.toString())
            LanSyncEngine.emitLive("SALE_COMMIT", "Vente ${facture.codeFacture} • ${stockUpdatesJson.length()} article(s)", newSeq.element)
            if (st.codeEntreprise.isNotBlank() && st.role == LanRole.SERVER) {
                val cloudReq = JSONObject(reqJson.toString()).apply { put("op_uuid", opUuid); put("op_type", "SALE_COMMIT"); put("code_entreprise", st.codeEntreprise); put("origin_device_id", authorDevId); put("origin_user_id", authorUserId) }
                LanSyncEngine.relayServerOpToCloudBestEffort(ctx.applicationContext, opUuid, "SALE_COMMIT", facture.uuid, cloudReq)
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
