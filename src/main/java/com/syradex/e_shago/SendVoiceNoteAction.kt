/*
 * Sends a recorded voice note to one chat as a base64 media message with isPtt set, using the API
 * key and session from the activity's config. On success it reloads that chat's messages into
 * rvMsgs and refreshes the chat and label lists; on failure it shows an alert instead.
 */
package com.syradex.e_shago

import androidx.recyclerview.widget.RecyclerView
import com.syradex.e_shago.service.SyradexWhatsAppManager
import com.syradex.e_shago.service.WaChatSummary

class SendVoiceNoteAction(
    private val activity: WhatsAppHubActivity,
    private val chat: WaChatSummary,
    private val b64: String,
    private val mime: String,
    private val fname: String,
    private val rvMsgs: RecyclerView
) {
    suspend fun run() {
        val res = SyradexWhatsAppManager.sendTextOrMedia(
            activity.config.apiKey,
            activity.config.sessionId,
            chat.chatId,
            mediaBase64 = b64,
            mimetype = mime,
            filename = fname,
            sendAudioAsVoice = true
        )
        if (res.ok) {
            activity.toast("Note vocale envoyée !")
            // The messages are reloaded before the chat and label lists are refreshed.
            WhatsAppHubActivity.loadMessages(activity, chat, rvMsgs)
            activity.refreshChatsAndLabels()
        } else {
            activity.showInfoAlert(
                "Envoi vocal impossible",
                res.errorMessage ?: "Erreur API"
            )
        }
    }
}
