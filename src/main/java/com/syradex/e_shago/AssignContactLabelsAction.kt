/*
 * Sends a CRM contact's chat id, phone, name and chosen label ids to setChatLabels, then refreshes
 * chats and labels and toasts the reply.
 */
package com.syradex.e_shago

import com.syradex.e_shago.service.SyradexWhatsAppManager

private suspend fun WhatsAppHubActivity.assignContactLabelsAction(
    entry: WhatsAppHubActivity.CrmContactEntry,
    currentIds: Set<Long>
) {
    val res = SyradexWhatsAppManager.setChatLabels(
        codeEntreprise,
        entry.chatId,
        entry.phone,
        currentIds.toList(),
        entry.name,
        this
    )
    refreshChatsAndLabels()
    toast(res.message)
}
