/*
 * Accepts a LAN invitation using the given login and password, shows the engine's message, then
 * refreshes the UI.
 */
package com.syradex.e_shago

import android.widget.Toast
import com.syradex.e_shago.lan.LanInvitationPayload
import com.syradex.e_shago.lan.LanSyncEngine
import com.syradex.e_shago.service.AutoSyncWorker

suspend fun acceptInvitation(activity: LanNetworkActivity, inv: LanInvitationPayload, login: String, pass: String) {
    val (ok, msg) = LanSyncEngine.acceptInvitationAndLogin(activity, inv, login, pass)
    // Auto-sync work is cancelled only when acceptance succeeds; on failure it is left as it was.
    if (ok) AutoSyncWorker.cancel(activity)
    Toast.makeText(activity, msg, Toast.LENGTH_LONG).show()
    activity.refreshUiState()
}
