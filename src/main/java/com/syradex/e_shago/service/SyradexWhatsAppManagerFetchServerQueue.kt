/*
 * Fetches a company's server-side message queue from the PHP hub and maps each JSON entry to a
 * ServerQueueItem on the IO dispatcher. It never reports errors. A failure gives an empty list, or
 * the items parsed before the failure.
 */
package com.syradex.e_shago.service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject
import java.net.URLEncoder

/** Liste serveur (PHP) via whatsapp_hub.php. */
internal suspend fun SyradexWhatsAppManager.fetchServerQueue(codeEntreprise: String): List<ServerQueueItem> =
    withContext(Dispatchers.IO) {
        // The list is filled in place and returned on every path, so an exception partway through
        // still returns the earlier entries.
        val out = ArrayList<ServerQueueItem>()
        try {
            val url = "https://www.backend-portal.example/backend_shago/whatsapp_hub.php?action=list_queue&code_entreprise=" +
                URLEncoder.encode(codeEntreprise, "UTF-8")
            // No API key header is sent, and the HTTP status is not checked, so only the body
            // decides the result.
            val req = Request.Builder().url(url).get().build()
            http.newCall(req).execute().use { res ->
                val raw = res.body?.string().orEmpty()
                if (!raw.trimStart().startsWith("{")) return@withContext out
                val j = JSONObject(raw)
                // A JSON reply without an "items" array, such as an error object, gives an empty
                // list.
                val arr = j.optJSONArray("items") ?: return@withContext out
                for (i in 0 until arr.length()) {
                    // getJSONObject throws if an entry is not an object, which ends the loop at
                    // that entry.
                    val o = arr.getJSONObject(i)
                    // optString turns missing fields into empty strings, while a blank ack_status
                    // becomes null.
                    out.add(
                        ServerQueueItem(
                            uuid = o.optString("uuid"),
                            categorie = o.optString("categorie"),
                            referenceCode = o.optString("reference_code"),
                            clientNom = o.optString("client_nom"),
                            toPhone = o.optString("to_phone"),
                            messagePreview = o.optString("message_preview"),
                            scheduledAt = o.optString("scheduled_at"),
                            expiresAt = o.optString("expires_at"),
                            statut = o.optString("statut"),
                            ackStatus = o.optString("ack_status").ifBlank { null }
                        )
                    )
                }
            }
        } catch (_: Exception) { /* ignore */ }
        out
    }
