/*
 * Runs an immediate server sync, shows its result message, then refreshes the UI state.
 */
package com.syradex.e_shago

import android.widget.Toast
import com.syradex.e_shago.lan.LanSyncEngine

suspend fun syncNow(activity: LanNetworkActivity) {
    val res = LanSyncEngine.syncWithServerNow(activity)
    Toast.makeText(activity, res.message, Toast.LENGTH_LONG).show()
    activity.refreshUiState()
}
