/*
 * Serves the server side of LAN sync by turning the local database and saved LAN state into JSON
 * replies for peers. A ping reports identity, term, epoch and app version. A pull returns either
 * the numbered change events after a client position or, when the client cannot resume, a full
 * snapshot of products, users and accreditations. responsePull wraps buildPullPayload, which runs
 * on the IO dispatcher, while responseSyncPull reads events without any epoch check.
 */
package com.syradex.e_shago.lan

import android.content.Context
import com.syradex.e_shago.BuildConfig
import com.syradex.e_shago.data.database.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import kotlin.math.max

class LanSyncEngine(
    private val context: Context,
    private val myDeviceId: String
) {
    /**
     * deviceId is the key under which buildPullPayload records the caller's sync progress.
     */
    data class AuthSessionInfo(val accessToken: String, val codeEntreprise: String, val deviceId: String)

    private suspend fun buildPullPayload(
        ctx: Context,
        clientEpoch: String,
        afterSeq: Long,
        session: AuthSessionInfo
    ): JSONObject = withContext(Dispatchers.IO) {
        val st = LanStatePrefs.load(ctx)
        val db = AppDatabase.getDatabase(ctx)
        val currentSeq = db.lanDao().getGlobalMaxSeq()
        val minAvail = db.lanDao().getMinAvailableSeq()
        // A full snapshot is needed when the client has no matching epoch or its position is older than the retained log
        val needsFullSnapshot = when {
            clientEpoch.isBlank() -> true
            clientEpoch != st.serverEpoch -> true
            // A client with the current epoch but no position yet gets the event log from its
            // start rather than a snapshot.
            afterSeq <= 0L -> false
            // With minAvail 100, afterSeq 98 gives 98 < 99 and forces a snapshot because event 99
            // is gone; afterSeq 99 resumes at event 100.
            minAvail > 0L && afterSeq < (minAvail - 1L) -> true
            else -> false
        }
        /**
         * Progress is recorded before the payload is built, and a negative afterSeq is stored as
         * 0.
         */
        db.lanDao().updatePeerProgress(session.deviceId, max(afterSeq, 0L), "CONNECTED")
        if (needsFullSnapshot) {
            // Only the copies lose imagePath, so the stored rows are untouched and no device-local
            // file path is sent.
            val produitsSnapshot = db.produitDao().getAllProduitsForSync().map { it.copy(imagePath = null) }
            val usersSnapshot = db.userDao().getAllUsersSync()
            val accSnapshot = db.accreditationDao().getAllByEntreprise(st.codeEntreprise)
            JSONObject().apply {
                put("ok", true)
                put("full_snapshot", true)
                put("current_seq", currentSeq)
                put("server_term", st.serverTerm)
                put("server_epoch", st.serverEpoch)
                put("server_clock_ms", System.currentTimeMillis())
                put("produits", JSONArray(gson.toJson(produitsSnapshot)))
                put("users", JSONArray(gson.toJson(usersSnapshot)))
                put("accreditations", JSONArray(gson.toJson(accSnapshot)))
            }
        } else {
            // Batches hold at most 250 events; comparing the last seq received with current_seq
            // tells the client whether to pull again.
            val events = db.lanDao().getEventsAfterSeq(afterSeq, 250)
            val arr = JSONArray()
            events.forEach { ev ->
                arr.put(
                    JSONObject().apply {
                        put("seq", ev.seq)
                        put("entity_type", ev.entityType)
                        put("entity_uuid", ev.entityUuid)
                        put("op_uuid", ev.opUuid)
                        put("origin_device_id", ev.originDeviceId)
                        // The stored payload text is parsed so it nests as an object; text that is
                        // not valid JSON throws and fails the whole reply.
                        put("payload", JSONObject(ev.payloadJson))
                    }
                )
            }
            JSONObject().apply {
                put("ok", true)
                put("full_snapshot", false)
                put("current_seq", currentSeq)
                put("server_term", st.serverTerm)
                put("server_epoch", st.serverEpoch)
                put("server_clock_ms", System.currentTimeMillis())
                put("events", arr)
            }
        }
    }

    /**
     * Reads only the saved LAN state and build constants, with no database access.
     */
    suspend fun responsePing(): String {
        val st = LanStatePrefs.load(context)
        return JSONObject().apply {
            put("ok", true)
            put("role", "server")
            put("server_device_id", st.serverDeviceId)
            put("server_term", st.serverTerm)
            put("server_epoch", st.serverEpoch)
            put("app_version_code", BuildConfig.VERSION_CODE)
            put("app_version_name", BuildConfig.VERSION_NAME)
        }.toString()
    }

    /**
     * Unlike responsePull, this checks no epoch, sends no snapshot, records no peer progress and
     * takes the batch limit from the caller.
     */
    suspend fun responseSyncPull(afterSeq: Long, limit: Int): String {
        val db = AppDatabase.getDatabase(context)
        val events = db.lanDao().getEventsAfterSeq(afterSeq, limit)
        val arr = JSONArray()
        events.forEach {
            arr.put(
                JSONObject().apply {
                    put("seq", it.seq)
                    put("entity_type", it.entityType)
                    put("entity_uuid", it.entityUuid)
                    put("op_uuid", it.opUuid)
                    put("origin_device_id", it.originDeviceId)
                    put("payload", JSONObject(it.payloadJson))
                }
            )
        }
        return JSONObject().apply {
            put("ok", true)
            put("events", arr)
            // current_seq is read after the events, so it can exceed the last seq returned if new
            // events arrive in between.
            put("current_seq", db.lanDao().getGlobalMaxSeq())
        }.toString()
    }

    suspend fun responsePull(
        clientEpoch: String,
        afterSeq: Long,
        session: AuthSessionInfo
    ): String {
        return buildPullPayload(context, clientEpoch, afterSeq, session).toString()
    }

}
