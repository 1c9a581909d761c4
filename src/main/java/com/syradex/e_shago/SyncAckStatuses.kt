/*
 * Checks the delivery status of up to 20 logged messages, saves each non-blank status locally,
 * then reloads the journal and shows how many were saved.
 */
package com.syradex.e_shago

import com.syradex.e_shago.service.SyradexWhatsAppManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Vérifie l'état (ACK) des 20 premiers envois du journal ayant un identifiant de message,
 * enregistre en local chaque état reçu, puis recharge le journal et affiche le nombre
 * de mises à jour.
 */
suspend fun syncAckStatuses(activity: WhatsAppHubActivity) {
    var cnt = 0
    // Logs without a messageId are dropped before take(20), so up to 20 trackable entries are
    // checked, one request after another.
    activity.localLogs.filter { !it.messageId.isNullOrBlank() }.take(20).forEach { l ->
        val (ok, ack) = SyradexWhatsAppManager.getMessageStatus(activity.config.apiKey, l.messageId!!)
        if (ok && ack.isNotBlank()) {
            // Only the database write moves to the IO dispatcher; failed or blank statuses are
            // skipped and not counted.
            withContext(Dispatchers.IO) {
                activity.db.whatsAppSaleLogDao().updateAckStatus(l.uuid, ack)
            }
            cnt++
        }
    }
    activity.refreshJournalData()
    activity.toast("ACK vérifiés ($cnt)")
}
