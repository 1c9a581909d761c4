package com.syradex.e_shago

import android.widget.Toast
import com.syradex.e_shago.lan.LanSyncEngine

/** Saisie manuelle d’un serveur LAN. */
suspend fun manualServerProbe(activity: LanNetworkActivity, ip: String) {
    // Probes a server at a typed IP; on success its invitation goes to the accept dialog,
    // otherwise the error appears in a toast.
    val (invitation, err) = LanSyncEngine.probeServer(ip)
    if (invitation == null) Toast.makeText(activity, err, Toast.LENGTH_LONG).show()
    else activity.showAcceptInvitationDialog(invitation)
}
