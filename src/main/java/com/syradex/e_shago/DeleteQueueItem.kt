/*
 * Asks the server to delete a queue item by its UUID, then reloads the journal data.
 */
package com.syradex.e_shago

import com.syradex.e_shago.service.SyradexWhatsAppManager
import com.syradex.e_shago.service.ServerQueueItem

private suspend fun WhatsAppHubActivity.deleteQueueItem(qItem: ServerQueueItem) {
    SyradexWhatsAppManager.postHubSimpleAction("delete_queue_item", codeEntreprise, "uuid", qItem.uuid)
    refreshJournalData()
}
