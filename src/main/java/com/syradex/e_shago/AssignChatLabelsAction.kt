/*
 * Sends a chat's id, name and chosen label ids to setChatLabels, refreshes chats and labels, runs
 * onSaved, then toasts the reply.
 */
package com.syradex.e_shago

import com.syradex.e_shago.service.SyradexWhatsAppManager
import com.syradex.e_shago.service.WaChatSummary

private suspend fun WhatsAppHubActivity.assignChatLabelsAction(
    chat: WaChatSummary,
    currentIds: Set<Long>,
    onSaved: () -> Unit
) {
    // Only chat ids ending in @c.us yield a phone number; other ids pass an empty string.
    val phoneGuess = if (chat.chatId.endsWith("@c.us")) chat.chatId.substringBefore("@") else ""
    val res = SyradexWhatsAppManager.setChatLabels(
        codeEntreprise,
        chat.chatId,
        phoneGuess,
        currentIds.toList(),
        chat.name,
        this
    )
    refreshChatsAndLabels()
    onSaved()
    toast(res.message)
}
