/*
 * Authenticates an API key, stores its sessions, picks one and saves the resulting config before
 * refreshing the settings UI; on failure only an alert is shown.
 */
package com.syradex.e_shago

import com.syradex.e_shago.service.SyradexWhatsAppManager

private suspend fun WhatsAppHubActivity.connectApi(key: String, enteredPhone: String) {
    val res = SyradexWhatsAppManager.authenticateAndLoadSessions(key)
    if (res.ok) {
        sessions = res.sessions
        // Match the entered phone against sessions by its last 8 digits
        val match = if (enteredPhone.isNotBlank()) {
            sessions.firstOrNull {
                SyradexWhatsAppManager.normalizePhoneNumber(it.phoneNumber).endsWith(enteredPhone.takeLast(8))
            }
        } else null
        // Falls back to the default session, then the first one; def is null only when no sessions
        // exist.
        val def = match ?: sessions.firstOrNull { it.isDefault } ?: sessions.firstOrNull()
        // coerceAtLeast(0) turns the -1 from a failed lookup into index 0.
        selectedSessionIndex = sessions.indexOfFirst { it.id == def?.id }.coerceAtLeast(0)
        config = config.copy(
            apiKey = key,
            ok = true,
            keyName = res.keyName,
            scopes = res.scopes,
            sessionId = def?.id,
            sessionPhoneNumber = def?.phoneNumber?.ifBlank { enteredPhone } ?: enteredPhone,
            sessionDisplayName = def?.displayName.orEmpty(),
        )
        SyradexWhatsAppManager.saveConfig(this, config)
        loadSettingsToUi()
        toast("API connectée (${res.keyName})")
    } else {
        showInfoAlert("Erreur API", res.message)
    }
}
