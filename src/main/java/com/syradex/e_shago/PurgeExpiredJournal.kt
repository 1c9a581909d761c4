/*
 * Purges expired sale-journal entries locally (database work on the IO dispatcher) and on the
 * server, then reloads the journal.
 */
package com.syradex.e_shago

import com.syradex.e_shago.service.SyradexWhatsAppManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun WhatsAppHubActivity.purgeExpiredJournal() {
    val loc = withContext(Dispatchers.IO) {
        val dao = db.whatsAppSaleLogDao()
        dao.purgeExpiredLogs(System.currentTimeMillis())
    }
    val srv = SyradexWhatsAppManager.postHubSimpleAction("purge_expired", codeEntreprise)
    refreshJournalData()
    // The toast reports the local purge result next to the server's message.
    toast("Purgés (Local: $loc • ${srv.message})")
}
