/*
 * Assigns CRM labels to several contacts in one manager call, then clears the contact selection,
 * reloads chats and labels, and shows the returned message.
 */
package com.syradex.e_shago

import com.syradex.e_shago.service.SyradexWhatsAppManager

/**
 * Applique des libellés CRM à plusieurs contacts via [SyradexWhatsAppManager] selon [mode],
 * désélectionne les contacts, recharge les discussions et libellés puis affiche le message du résultat.
 */
suspend fun runBatchAssign(
    activity: WhatsAppHubActivity,
    targets: List<WhatsAppHubActivity.CrmContactEntry>,
    labelIds: List<Long>,
    mode: String
) {
    val payload = targets.map { Triple(it.chatId, it.phone, it.name) }
    val res = SyradexWhatsAppManager.batchAssignLabels(
        activity.codeEntreprise, payload, labelIds, mode, activity
    )
    // Clears the selection on every listed contact, not only the targets, and does so whatever the
    // call returned.
    activity.crmContactsList.forEach { it.selected = false }
    activity.refreshChatsAndLabels()
    activity.toast(res.message)
}
