/*
 * Sends a timestamped test text through the configured WhatsApp session, then shows a toast on
 * success or an alert with the gateway's error, falling back to a generic message.
 */
package com.syradex.e_shago

import com.syradex.e_shago.service.SyradexWhatsAppManager
import java.util.Date

internal suspend fun WhatsAppHubActivity.sendTestMessage(phone: String) {
    val res = SyradexWhatsAppManager.sendTextOrMedia(
        apiKey = config.apiKey,
        sessionId = config.sessionId,
        to = phone,
        text = "✅ Test E-SHAGO WhatsApp Hub réussi (${uiFmt.format(Date())})"
    )
    if (res.ok) {
        toast("Message test envoyé à +$phone !")
    } else {
        showInfoAlert("Échec du test", res.errorMessage ?: "Erreur inconnue")
    }
}
