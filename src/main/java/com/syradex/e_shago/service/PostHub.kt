/*
 * Posts a JSON payload to the backend hub on the IO dispatcher and turns the reply into a
 * ServerHubResult. The fast flag only chooses between the httpFast and http clients. Replies that
 * are not JSON objects and thrown exceptions both yield an unsuccessful result with a message.
 */
package com.syradex.e_shago.service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

/**
 * Envoie un payload JSON au hub WhatsApp.
 *
 * @param payload  JSONObject à envoyer
 * @param fast     true  → client httpFast
 *                 false → client http
 */
suspend fun postHub(payload: JSONObject, fast: Boolean): ServerHubResult = withContext(Dispatchers.IO) {
    try {
        val body    = payload.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        val req     = Request.Builder().url("https://www.service-host.example/backend_shago/whatsapp_hub.php").post(body).build()
        val client  = if (fast) SyradexWhatsAppManager.httpFast else SyradexWhatsAppManager.http
        client.newCall(req).execute().use { res ->
            val raw = res.body?.string() ?: ""
            // This check comes before parsing, so an HTML or empty reply yields a readable message
            // instead of a JSONException.
            if (!raw.trimStart().startsWith("{")) return@use ServerHubResult(false, "Réponse invalide serveur.")
            val json   = JSONObject(raw)
            // When message is missing, the fallback follows ok: true gives "Succès." and false
            // gives "Erreur serveur."; queued and days_span default to 0.
            ServerHubResult(
                json.optBoolean("ok", false),
                json.optString("message", if (json.optBoolean("ok")) "Succès." else "Erreur serveur."),
                json.optInt("queued", 0),
                json.optInt("days_span", 0) // ✅ RÉCUPÉRATION DU BACKEND
            )
        }
    } catch (e: Exception) {
        ServerHubResult(false, "Erreur réseau : ${e.message}")
    }
}
