/*
 * Bridges OkHttp WebSocket events to LanSyncEngine's shared state. Opening sets the connected
 * flag, emits a live event and flushes any pending outbox entries. Each message goes to the engine
 * on an IO coroutine. Close and failure clear the flag and schedule a reconnect.
 */
package com.syradex.e_shago.lan

import android.content.Context
import com.syradex.e_shago.data.database.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * st supplies the host and last applied sequence shown in live events, and appCtx gives database
 * access and reconnection.
 */
class LiveStreamListener(
    private val st: LanConfigState,
    private val appCtx: Context?
) : WebSocketListener() {

    override fun onOpen(webSocket: WebSocket, response: Response) {
        LanSyncEngine.isWsConnected = true
        LanSyncEngine.emitLive("WS_OPEN", "Streaming live actif (${st.serverHost})", st.lastAppliedSeq)
        
        // Lancer une synchro de routine si pending
        kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch {
            // Exceptions from the count or the sync are discarded, so they do not propagate out of
            // this coroutine.
            try {
                val db = com.syradex.e_shago.data.database.AppDatabase.getDatabase(appCtx!!)
                val dao = db.lanDao()
                if (dao.countPendingOutbox() > 0) {
                    LanSyncEngine.syncWithServerNow(appCtx!!)
                }
            } catch (e: Exception) {}
        }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        // Handling runs in its own IO coroutine, so the callback returns without waiting for it.
        CoroutineScope(Dispatchers.IO).launch {
            LanSyncEngine.handleWsMessage(text, appCtx, st)
        }
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        LanSyncEngine.isWsConnected = false
        LanSyncEngine.scheduleWsReconnect(appCtx!!)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        LanSyncEngine.isWsConnected = false
        // Unlike a clean close, a failure also emits a WS_OFFLINE live event.
        LanSyncEngine.emitLive("WS_OFFLINE", "Streaming interrompu (mode Offline-First actif)", st.lastAppliedSeq)
        LanSyncEngine.scheduleWsReconnect(appCtx!!)
    }
}
