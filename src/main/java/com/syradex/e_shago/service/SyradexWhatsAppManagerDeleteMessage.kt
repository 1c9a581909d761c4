/*
 * Deletes one message through the API v1 messages endpoint and returns a success flag with a
 * message for the user.
 */
package com.syradex.e_shago.service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import java.net.URLEncoder

internal suspend fun SyradexWhatsAppManager.deleteMessage(messageId: String, apiKey: String): Pair<Boolean, String> =
    withContext(Dispatchers.IO) {
        try {
            // The id is URL-encoded so that characters such as "/" or "?" stay inside one path
            // segment.
            val enc = URLEncoder.encode(messageId, "UTF-8")
            val req = Request.Builder()
                .url("https://messaging-api.example/api/v1/messages/$enc")
                .addHeader("X-API-Key", apiKey.trim())
                .delete()
                .build()
            http.newCall(req).execute().use { res ->
                if (!res.isSuccessful) {
                    // The body is read only on failure, where parseApiError needs it.
                    val raw = res.body?.string().orEmpty()
                    Pair(false, parseApiError(raw, res.code))
                } else {
                    Pair(true, "Message retiré pour tout le monde.")
                }
            }
        } catch (e: Exception) {
            Pair(false, e.message ?: "Erreur")
        }
    }
