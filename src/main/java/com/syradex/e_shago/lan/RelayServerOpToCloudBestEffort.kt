/*
 * Pushes one server-side operation to the cloud commit endpoint. When the cloud confirms it, the
 * function clears the returned stock deltas, marks a sale as synced and moves the stored cloud
 * sequence cursor forward. Any failure queues the operation in the LAN outbox as CLOUD_PENDING so
 * it can be sent later.
 */
package com.syradex.e_shago.lan

import android.content.Context

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.LanOutboxOp

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

suspend fun relayServerOpToCloudBestEffort(ctx: Context, cloudPayload: JSONObject, opUuid: String, opType: String, entityUuid: String) {
    val st = LanStatePrefs.load(ctx)
    // Only a device in the SERVER role with a non-blank company code relays; any other device
    // returns without queuing anything.
    if (st.role != LanRole.SERVER || st.codeEntreprise.isBlank()) return
    
    val db = AppDatabase.getDatabase(ctx)
    var ok = false
    try {
        val req = Request.Builder()
            .url("https://cloud.example/backend_shago/cloud_ops_commit.php")
            .post(cloudPayload.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
            .build()
        LanSyncEngine.fastHttp.newCall(req).execute().use { resp ->
            val cloud = try {
                // An empty or unparseable body becomes an empty object, so the ok check below
                // fails and the operation is queued.
                JSONObject(resp.body?.string() ?: "{}")
            } catch (_: Exception) {
                JSONObject()
            }
            if (resp.isSuccessful && cloud.optBoolean("ok", false)) {
                ok = true
                // Libérer les deltas stock après commit Cloud
                cloud.optJSONArray("stock_updates")?.let { arr ->
                    for (i in 0 until arr.length()) {
                        val id = arr.optJSONObject(i)?.optString("produit_uuid")
                        if (!id.isNullOrBlank()) {
                            db.produitDao().resetStockDeltaByUuid(id)
                        }
                    }
                }
                if (opType == "SALE_COMMIT") db.factureDao().markAsSynced(entityUuid)
                // A missing seq falls back to the cursor read at entry. Prefs are reloaded so that
                // a newer cursor saved meanwhile is kept: with 12 stored and 10 from the cloud, 12
                // stays.
                val newSeq = cloud.optLong("seq", st.cloudLastSeq)
                val cur = LanStatePrefs.load(ctx)
                if (newSeq > cur.cloudLastSeq) LanStatePrefs.save(ctx, cur.copy(cloudLastSeq = newSeq, cloudHasCursor = true))
            }
        }
    } catch (_: Exception) { ok = false }

    // En cas d'échec, l'opération est mise en file pour un envoi ultérieur
    if (!ok) {
        // Insert errors are swallowed, so a failed relay can end with nothing queued.
        try {
            db.lanDao().insertOutboxOp(
                LanOutboxOp(
                    opUuid = opUuid,
                    opType = opType,
                    entityUuid = entityUuid,
                    createdByDevice = st.deviceId,
                    userId = st.lanUserId,
                    stationPrefix = st.stationPrefix,
                    status = "CLOUD_PENDING",
                    payloadJson = cloudPayload.toString(),
                    createdAt = System.currentTimeMillis()
                )
            )
        } catch (_: Exception) {}
    }
}
