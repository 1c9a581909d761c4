/*
 * Fetches up to 50 messages of a chat. Only when the fetch succeeds does it install a new adapter;
 * a failed fetch leaves the shown list unchanged.
 */
package com.syradex.e_shago

import androidx.recyclerview.widget.RecyclerView
import com.syradex.e_shago.service.SyradexWhatsAppManager
import com.syradex.e_shago.service.WaChatSummary

internal class ConversationMessagesLoader(
    private val activity: WhatsAppHubActivity,
    private val chat: WaChatSummary,
    private val rvMsgs: RecyclerView
) {
    suspend fun run() {
        val (ok, list) = SyradexWhatsAppManager.getChatMessages(
            activity.config.apiKey,
            activity.config.sessionId,
            chat.chatId,
            50
        )
        if (ok) {
            rvMsgs.adapter = WhatsAppHubActivity.ChatMessagesAdapter(list, chat.isGroup)
            // Scrolls to the last message, skipped on an empty list where the index would be -1.
            if (list.isNotEmpty()) rvMsgs.scrollToPosition(list.size - 1)
        }
    }
}
