package com.syradex.e_shago.lan

import android.content.Context
import com.syradex.e_shago.data.database.AppDatabase
import org.json.JSONObject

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
                    serverIp = newIp
                ))
                LanSyncEngine.emitLive("SERVER_HANDOFF", "Relais serveur vers $newIp (Term $newTerm)", seq)
            }
            return
        }

        when (type) {
            "STOCK_OP", "SALE_COMMIT" -> {
                LanSyncEngine.applyStockUpdatesJson(db, json.optJSONArray("stock_updates"), queueIfMirror = true)
                
                // Gap detection : si le seq dépasse last_applied_seq + 1, on pull le catch-up
                val freshSt = LanStatePrefs.load(appCtx)
                if (seq > freshSt.lastAppliedSeq + 1) {
                    // Il y a un trou → on declenche un catch-up pull réseau
                    LanSyncEngine.syncWithServerNow(appCtx)
                } else {
                    if (seq > freshSt.lastAppliedSeq) {
                        LanStatePrefs.save(appCtx, freshSt.copy(lastAppliedSeq = seq))
                    }

                    val code = json.optString("facture_code").ifBlank { json.optString("reference_code") }
                    LanSyncEngine.emitLive(type, "Live : $code", seq)
                }
            }
        }
    } catch (_: Exception) {}
}
