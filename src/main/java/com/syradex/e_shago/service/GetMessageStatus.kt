/*
 * Asks the WhatsApp service for a message's acknowledgement status with one GET on the IO
 * dispatcher, through the shared SyradexWhatsAppManager.http client, and reduces every outcome to
 * a success flag and a status.
 */
package com.syradex.e_shago.service

import java.net.URLEncoder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.Request

import org.json.JSONObject

/**
 * Interroge l'état d'accusé de réception d'un message WhatsApp.
 * @return Pair(ok, ackStatus) — ackStatus vaut "sent" si le serveur n'en fournit pas
 */
suspend fun getMessageStatus(
    messageId: String,
    apiKey: String
): Pair<Boolean, String> = withContext(Dispatchers.IO) {
    try {
        // URL-encoding keeps the message id within a single path segment.
        val req = Request.Builder()
            .url("https://whatsapp.service-host.example/api/v1/messages/${URLEncoder.encode(messageId, "UTF-8")}")
            .addHeader("X-API-Key", apiKey.trim())
            .get()
            .build()

        SyradexWhatsAppManager.http.newCall(req).execute().use { res ->
            if (!res.isSuccessful) return@withContext Pair(false, "")
            val body = JSONObject(res.body?.string() ?: "{}")
            // An empty body parses as {}, yielding Pair(false, "sent").
            Pair(body.optBoolean("ok", false), body.optString("ack_status", "sent"))
        }
    } catch (_: Exception) {
        Pair(false, "")
    }
}
