/*
 * Asks the server to resume paused sessions, reloads the journal, then shows the server's message.
 */
package com.syradex.e_shago

import com.syradex.e_shago.service.SyradexWhatsAppManager

private suspend fun WhatsAppHubActivity.resumePausedSessions() {
    val res = SyradexWhatsAppManager.postHubSimpleAction("resume_paused", codeEntreprise)
    refreshJournalData()
    toast(res.message)
}
