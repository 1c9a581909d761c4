/*
 * Sends the normalized number to the blacklist toggle action, then removes the contact from the
 * prospect list and redraws it.
 */
package com.syradex.e_shago

import com.syradex.e_shago.WhatsAppHubActivity.SelectableContact
import com.syradex.e_shago.service.SyradexWhatsAppManager

private suspend fun WhatsAppHubActivity.toggleBlacklist(contact: SelectableContact) {
    val phone = SyradexWhatsAppManager.normalizePhoneNumber(contact.phone)
    SyradexWhatsAppManager.postHubSimpleAction("toggle_blacklist", codeEntreprise, "phone", phone)
    // Removal matches the raw phone, not the normalized one.
    prospItems.removeAll { it.phone == contact.phone }
    renderProspList()
    toast("${contact.name} ajouté à la liste noire (STOP).")
}
