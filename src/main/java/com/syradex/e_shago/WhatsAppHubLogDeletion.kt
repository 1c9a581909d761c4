/*
 * Deletes a sale log's message through the manager, then toasts the reply text.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.entity.WhatsAppSaleLog
import com.syradex.e_shago.service.SyradexWhatsAppManager

/**
 * Demande la suppression du message associe au log et affiche le message renvoye.
 */
private suspend fun WhatsAppHubActivity.deleteLogMessage(log: WhatsAppSaleLog) {
    // Only the second element of the returned pair, the message text, is used.
    val (_, msg) = SyradexWhatsAppManager.deleteMessage(config.apiKey, log.messageId)
    toast(msg)
}
