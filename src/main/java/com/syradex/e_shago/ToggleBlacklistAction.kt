/*
 * Asks the server to toggle the blacklist flag for one CRM contact, keyed by phone number, and
 * shows the server's reply in a toast.
 */
package com.syradex.e_shago

import com.syradex.e_shago.service.SyradexWhatsAppManager

class ToggleBlacklistAction(
    private val activity: WhatsAppHubActivity,
    private val entry: WhatsAppHubActivity.CrmContactEntry
) {
    suspend fun run() {
        val res = SyradexWhatsAppManager.postHubSimpleAction("toggle_blacklist", activity.codeEntreprise, "phone", entry.phone)
        activity.toast("${entry.name} exclu (${res.message})")
    }
}
