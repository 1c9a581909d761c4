/*
 * After a four-second wait, clears the pending-reconnect flag and, for a configured CLIENT without
 * a live socket, resyncs and then reopens the live stream.
 */
package com.syradex.e_shago.lan

import android.content.Context

import kotlinx.coroutines.delay

suspend fun scheduleWsReconnect(appCtx: Context) {
    delay(4000)
    LanSyncEngine.wsReconnectPending = false
    val st = LanStatePrefs.load(appCtx)
    if (st.role == LanRole.CLIENT && st.serverHost.isNotBlank() && st.sessionToken.isNotBlank() && !LanSyncEngine.isWsConnected()) {
        LanSyncEngine.syncWithServerNow(appCtx)
        LanSyncEngine.connectLiveStream(appCtx)
    }
}
