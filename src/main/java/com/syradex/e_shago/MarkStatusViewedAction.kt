/*
 * Tells the server that one status item has been viewed, sending the company code, the item's
 * statusId and the activity.
 */
package com.syradex.e_shago

import com.syradex.e_shago.service.SyradexStatusItem
import com.syradex.e_shago.service.SyradexWhatsAppManager

class MarkStatusViewedAction(
    private val activity: WhatsAppHubActivity,
    private val item: SyradexStatusItem
) {
    suspend fun run() {
        SyradexWhatsAppManager.markStatusViewed(activity.codeEntreprise, item.statusId, activity)
    }
}
