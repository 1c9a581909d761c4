/*
 * Applies a batch of cloud stock events to the local database; on a server it also logs each
 * applied event under the next global sequence and queues a JSON message for LAN clients. The
 * caller learns from the changed flag whether any stock was touched, and sends the queued strings
 * afterward.
 */
package com.syradex.e_shago.lan

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.LanEventLog
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject

internal suspend fun applyCloudStreamEvents(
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
                    LanSyncEngine.applyStockUpdatesJson(db, su, deductStockAgain = true)
                    changed.element = true
                    if (fresh.role == LanRole.SERVER) {
                        // The sequence is read as max plus one just before each insert, so a
                        // stored max of 10 gives 11, then 12 for the next event in this loop.
                        val evSeq = db.lanDao().getGlobalMaxSeq() + 1
                        db.lanDao().insertEvent(LanEventLog(
                            globalSeq = evSeq, serverTerm = fresh.serverTerm, serverEpoch = fresh.serverEpoch,
                            opUuid = evOpUuid, entityType = evObj.optString("entity_type", "STOCK_OP"),
                            entityUuid = evOpUuid, supersedesOpUuid = null, originDeviceId = originDev.ifBlank { "cloud" },
                            originDeviceLocalSeq = 0, payloadJson = pl.toString(),
                            createdLocalTs = System.currentTimeMillis(), sourceSync = 1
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
