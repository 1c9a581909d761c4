/*
 * Triggers the server's run_cron_now action, reloads all data, then toasts the reply message.
 */
package com.syradex.e_shago

import com.syradex.e_shago.service.SyradexWhatsAppManager

private suspend fun WhatsAppHubActivity.runCronNowAction() {
    val res = SyradexWhatsAppManager.postHubSimpleAction("run_cron_now", codeEntreprise)
    refreshAllData()
    toast(res.message)
}
