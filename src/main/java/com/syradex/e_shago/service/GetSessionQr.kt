/*
 * Fetches the QR code for linking a session with one GET on the IO dispatcher and maps the reply
 * to a SyradexQrResult. Failures carry status "error" and a message taken from
 * SyradexWhatsAppManager.parseApiError or from the exception.
 */
package com.syradex.e_shago.service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.Request

import org.json.JSONObject

suspend fun getSessionQr(sessionId: Int, apiKey: String): SyradexQrResult = withContext(Dispatchers.IO) {
    try {
        val req = Request.Builder()
            .url("https://whatsapp.service-host.example/api/v1/sessions/$sessionId/qr")
            .addHeader("X-API-Key", apiKey.trim())
            .get()
            .build()

        SyradexWhatsAppManager.http.newCall(req).execute().use { res ->
            val body = res.body?.string() ?: ""

            if (!res.isSuccessful) {
                val errorMsg = SyradexWhatsAppManager.parseApiError(body, res.code)
                return@withContext SyradexQrResult(false, "error", null, errorMsg)
            }

            val json = JSONObject(body)
            val status = json.optString("status", "")

            // A blank or missing qr_data_url becomes null rather than an empty string.
            val qrDataUrl = json.optString("qr_data_url", "")
            // The message depends only on status: "connected" gets the already-connected text, and
            // any other value gets the scan prompt.
            SyradexQrResult(
                true,
                status,
                qrDataUrl.ifBlank { null },
                if (status == "connected") "Session déjà connectée." else "Scannez le QR Code avec WhatsApp."
            )
        }
    } catch (e: Exception) {
        SyradexQrResult(false, "error", null, e.message ?: "Erreur QR")
    }
}
