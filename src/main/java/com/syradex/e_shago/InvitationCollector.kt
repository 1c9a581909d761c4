/*
 * Passes each invitation collected from a flow to the activity's accept dialog.
 */
package com.syradex.e_shago

import com.syradex.e_shago.lan.LanInvitationPayload
import kotlinx.coroutines.flow.FlowCollector

class InvitationCollector(private val activity: LanNetworkActivity) : FlowCollector<LanInvitationPayload> {
    override suspend fun emit(inv: LanInvitationPayload) {
        // An invitation that arrives while a dialog is already showing is dropped, not queued.
        if (!activity.activeInvitationShowing) activity.showAcceptInvitationDialog(inv)
    }
}
