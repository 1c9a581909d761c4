/*
 * Fetches one chat's messages from the gateway on the IO dispatcher and returns a pair of a
 * success flag and the parsed WaChatMessage list. The chat id goes into the URL path and the
 * optional session id into the query. Each element of the response's "messages" array is mapped
 * field by field. Absent or "null" strings become null, and location is read either from an object
 * or from a plain string.
 */
package com.syradex.e_shago.service

import java.net.URLEncoder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject

suspend fun getChatMessages(
    sessionId: Int?, chatId: String, limit: Int, apiKey: String
): Pair<Boolean, List<WaChatMessage>> = withContext(Dispatchers.IO) {
    val list  = mutableListOf<WaChatMessage>()
    // Any exception, such as a network error or malformed JSON, yields false together with the
    // messages already parsed.
    try {
        // Only a positive session id adds the filter, so 3 gives "&session_id=3", while null or 0
        // adds nothing.
        val sidQ = if (sessionId != null && sessionId > 0) "&session_id=$sessionId" else ""
        // The chat id is a path segment, so URLEncoder form-encodes it and "@" becomes %40.
        val enc = URLEncoder.encode(chatId, "UTF-8")
        val req = Request.Builder()
            .url("https://gateway.example/api/v1/chats/$enc/messages?limit=$limit$sidQ")
            .addHeader("X-API-Key", apiKey.trim()).get().build()
        SyradexWhatsAppManager.http.newCall(req).execute().use { resp ->
            if (!resp.isSuccessful) return@withContext Pair(false, emptyList())
            val json  = JSONObject(resp.body?.string() ?: "{}")
            // A body without a "messages" array counts as success with no messages.
            val arr   = json.optJSONArray("messages") ?: return@withContext Pair(true, emptyList())
            for (i in 0 until arr.length()) {
                val m = arr.getJSONObject(i)
                // location peut être un objet JSON {"latitude":x,"longitude":y,"description":"..."}
                // ou une chaîne. On extrait les coordonnées et la description si c'est un objet.
                val locationObj  = m.optJSONObject("location")
                // optDouble returns NaN for a missing or non-numeric key, so NaN is dropped to try
                // the short "lat"/"lng" keys, leaving null if both fail.
                val locationLat  = locationObj?.optDouble("latitude")?.takeIf { !it.isNaN() }
                    ?: locationObj?.optDouble("lat")?.takeIf { !it.isNaN() }
                val locationLng  = locationObj?.optDouble("longitude")?.takeIf { !it.isNaN() }
                    ?: locationObj?.optDouble("lng")?.takeIf { !it.isNaN() }
                val locationText = locationObj?.optString("description")
                    ?.takeIf { it.isNotBlank() && it != "null" }
                    ?: run {
                        // Sinon, prendre la chaîne brute si ce n'est pas un objet JSON
                        val raw = m.optString("location")
                        // A raw value starting with "{" is the object already handled above, so it
                        // is not reused as text.
                        if (raw.isBlank() || raw == "null" || raw.startsWith("{")) null else raw
                    }
                // optString gives "" for a missing key and "null" for JSON null, so the takeIf
                // filters map both to null. duration is null when absent, null or negative.
                list += WaChatMessage(
                    id          = m.optString("id"),
                    fromMe      = m.optBoolean("from_me", false),
                    body        = m.optString("body", ""),
                    type        = m.optString("type", "chat"),
                    hasMedia    = m.optBoolean("has_media", false),
                    filename    = m.optString("filename").takeIf { it.isNotBlank() && it != "null" },
                    timestamp   = m.optLong("timestamp", 0L),
                    ack         = m.optInt("ack", 0),
                    author      = m.optString("author").takeIf { it.isNotBlank() && it != "null" },
                    author_name  = m.optString("author_name").takeIf { it.isNotBlank() && it != "null" },
                    author_phone = m.optString("author_phone").takeIf { it.isNotBlank() && it != "null" },
                    mimetype    = m.optString("mimetype").takeIf { it.isNotBlank() && it != "null" },
                    is_gif      = m.optBoolean("is_gif", false),
                    duration    = m.takeIf { !it.isNull("duration") }?.optInt("duration", -1)?.takeIf { it >= 0 },
                    location_lat  = locationLat,
                    location_lng  = locationLng,
                    location_text = locationText,
                    vcard_name    = m.optString("vcard_name").takeIf { it.isNotBlank() && it != "null" },
                    quoted_body   = m.optString("quoted_body").takeIf { it.isNotBlank() && it != "null" },
                    media_url     = m.optString("media_url").takeIf { it.isNotBlank() && it != "null" }
                )
            }
            Pair(true, list)
        }
    } catch (e: Exception) { Pair(false, list) }
}
