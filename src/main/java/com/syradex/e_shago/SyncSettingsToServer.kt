/*
 * Pushes the current config to the server and toasts whether it synced or only stayed local,
 * quoting the server message.
 */
package com.syradex.e_shago

import com.syradex.e_shago.service.SyradexWhatsAppManager

internal suspend fun WhatsAppHubActivity.syncSettingsToServer() {
    val res = SyradexWhatsAppManager.syncConfigToServer(codeEntreprise, config)
    toast(if (res.ok) "Réglages synchronisés avec le Cron !" else "Enregistré localement (" + res.message + ")")
}
