/*
 * Runs an immediate sync with the active server, shows its result message in a long toast, then
 * refreshes the activity's UI.
 */
package com.syradex.e_shago

import android.widget.Toast
import com.syradex.e_shago.lan.LanSyncEngine

/** Synchronisation manuelle immédiate vers le serveur actif. */
suspend fun bindViews16SyncNow(activity: LanNetworkActivity) {
    val result = LanSyncEngine.syncWithServerNow(activity)
    Toast.makeText(activity, result.message, Toast.LENGTH_LONG).show()
    activity.refreshUiState()
}
