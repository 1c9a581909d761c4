/*
 * Saves a number as a labelled contact, then refreshes chats and labels.
 */
package com.syradex.e_shago

import com.syradex.e_shago.service.SyradexWhatsAppManager

private suspend fun WhatsAppHubActivity.addContactLabelsAction(
    normPhone: String,
    chosenIds: Set<Long>,
    name: String
) {
    val cid = "$normPhone@c.us"
    val res = SyradexWhatsAppManager.setChatLabels(codeEntreprise, cid, normPhone, chosenIds.toList(), name, this)
    refreshChatsAndLabels()
    // With no labels chosen, the toast confirms the save instead of showing the server reply.
    toast(if (chosenIds.isEmpty()) "Contact enregistré !" else res.message)
}
