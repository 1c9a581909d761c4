/*
 * Suspending helper that syncs with the server only when the LAN outbox has pending entries,
 * discarding any exception.
 */
package com.syradex.e_shago.lan

import android.content.Context
import com.syradex.e_shago.data.database.AppDatabase

suspend fun syncPendingOutbox(appCtx: Context?) {
    try {
        val db = AppDatabase.getDatabase(appCtx!!)
        val dao = db.lanDao()
        if (dao.countPendingOutbox() > 0) {
            LanSyncEngine.syncWithServerNow(appCtx!!)
        }
    } catch (e: Exception) {
    }
}
