package com.syradex.e_shago.lan

import android.content.Context

/**
 * Synchronise immédiatement ce poste avec le serveur, puis connecte le flux temps réel.
 */
suspend fun ensureLiveStream(appCtx: Context) {
    LanSyncEngine.syncWithServerNow(appCtx)
    LanSyncEngine.connectLiveStream(appCtx)
}
