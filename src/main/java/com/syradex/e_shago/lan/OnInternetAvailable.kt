package com.syradex.e_shago.lan

import android.content.Context

/**
 * Invoqué quand la connectivité Internet revient. Si ce poste est Standalone ou Serveur
 * LAN, rejoue la file d'attente locale vers le cloud puis s'assure que le flux
 * cloud est actif.
 */
suspend fun onInternetAvailable(appCtx: Context) {
    val st = LanStatePrefs.load(appCtx)
    if (st.role == LanRole.STANDALONE || st.role == LanRole.SERVER) {
        LanSyncEngine.replayPendingOutboxToCloud(appCtx, st)
        LanSyncEngine.ensureCloudStream(appCtx)
    }
}
