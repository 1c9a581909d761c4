/*
 * Moves SyradexWhatsAppManager.getSessionsInternal onto the IO dispatcher and returns its session
 * list unchanged.
 */
package com.syradex.e_shago.service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Récupère la liste des sessions WhatsApp.
 */
suspend fun getSessions(apiKey: String): List<SyradexWaSession> = withContext(Dispatchers.IO) {
    SyradexWhatsAppManager.getSessionsInternal(apiKey)
}
