/*
 * Long-polls a cloud stream for as long as LanSyncEngine's running flag stays set, reloading
 * LanStatePrefs on every pass. Each pass first replays pending outbox entries, then applies either
 * a full snapshot or an event list to the local database inside a transaction. It then advances
 * the stored sequence cursor and emits a live notice when stock operations changed.
 */
package com.syradex.e_shago.lan

import android.content.Context
import androidx.room.withTransaction
import com.syradex.e_shago.data.database.AppDatabase
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject

private suspend fun CoroutineScope.ensureCloudStreamLoop(appCtx: Context) {
    while (LanSyncEngine.cloudStreamRunning) {
        val fresh = LanStatePrefs.load(appCtx)
        // Any role other than standalone or server, or a blank company code, ends the loop.
        if ((fresh.role != LanRole.STANDALONE && fresh.role != LanRole.SERVER) || fresh.codeEntreprise.isBlank()) break

        try {
            LanSyncEngine.replayPendingOutboxToCloud(appCtx, fresh)
            // Prefs are read again after the replay, so the code and cursor below reflect anything
            // it saved.
            val latest = LanStatePrefs.load(appCtx)
            val url = "https://api.example/backend/cloud_stream.php" +
                "?code_entreprise=${URLEncoder.encode(latest.codeEntreprise, "UTF-8")}" +
                "&after_seq=${latest.cloudLastSeq}" +
                "&has_cursor=${if (latest.cloudHasCursor) 1 else 0}" +
                "&wait_ms=20000"
            LanSyncEngine.cloudStreamHttp.newCall(Request.Builder().url(url).get().build()).execute().use { resp ->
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
                val pendingProducts = LanSyncEngine.getPendingOutboxProductKeys(db)
                var hasStockOperationChange = false

                if (fullSnapshot) {
                    // Full snapshots are only applied on a standalone device
                    if (latest.role == LanRole.STANDALONE) {
                        db.withTransaction {
                            if (LanSyncEngine.cloudStreamSnapshot(body, db, pendingProducts)) {
                                hasStockOperationChange = true
                            }
                        }
                    }
                } else {
                    val events = body.optJSONArray("events") ?: JSONArray()
                    val emittedEvents = ArrayList<String>()
                    db.withTransaction {
                        if (LanSyncEngine.cloudStreamEvents(events, latest, db, emittedEvents)) {
                            hasStockOperationChange = true
                        }
                    }

                    // Broadcasts happen only after the transaction has committed, and nothing is
                    // sent while the callback is null.
                    emittedEvents.forEach { json ->
                        LanSyncEngine.serverBroadcastCallback?.invoke(json)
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
                    LanSyncEngine.emitLive(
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
    LanSyncEngine.cloudStreamRunning = false
}
