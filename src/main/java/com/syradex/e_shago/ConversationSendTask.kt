/*
 * Sends one text or media message to a chat with the activity's API key and session. On success it
 * reloads the conversation and refreshes chats and labels; on failure it shows an alert with the
 * error text, or a fallback when there is none.
 */
package com.syradex.e_shago

import androidx.recyclerview.widget.RecyclerView
import com.syradex.e_shago.service.SyradexWhatsAppManager
import com.syradex.e_shago.service.WaChatSummary

internal class ConversationSendTask(
    private val activity: WhatsAppHubActivity,
    private val chat: WaChatSummary,
    private val text: String,
    private val b64: String,
    private val mime: String,
    private val fname: String,
    private val rvMsgs: RecyclerView
) {
    suspend fun run() {
        // Blank or whitespace-only text is passed as null, not as an empty string.
        val r = SyradexWhatsAppManager.sendTextOrMedia(
            activity.config.apiKey,
            activity.config.sessionId,
            chat.chatId,
            text.ifBlank { null },
            b64,
            mime,
            fname
        )
        if (r.ok) {
            WhatsAppHubActivity.loadMessages(activity, chat, rvMsgs)
            activity.refreshChatsAndLabels()
        } else
            activity.showInfoAlert("Envoi impossible", r.errorMessage ?: "Erreur API")
    }
}
