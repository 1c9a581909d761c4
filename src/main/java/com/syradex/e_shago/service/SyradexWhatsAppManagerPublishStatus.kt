/*
 * Publishes a status update through an HTTP API on the IO dispatcher and reports the outcome as a
 * success flag paired with a user-facing message. The JSON body takes either a media shape or a
 * text shape. Any exception, including a network failure, becomes false with the exception
 * message.
 */
package com.syradex.e_shago.service

import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal suspend fun SyradexWhatsAppManager.publishStatus(
    apiKey: String,
    sessionId: Int?,
    isMedia: Boolean,
    mediaBase64: String?,
    mimetype: String?,
    filename: String?,
    caption: String?,
    sendAudioAsVoice: Boolean,
    text: String?,
    bgColor: String,
    font: Int
): Pair<Boolean, String> = withContext(kotlinx.coroutines.Dispatchers.IO) {
    try {
        val payload = JSONObject()
        if (sessionId != null && sessionId > 0) payload.put("session_id", sessionId)

        // The media shape is used only when isMedia is set and base64 data is present, so isMedia
        // with blank data still posts the text shape. The mimetype falls back to image/jpeg when
        // none is given.
        if (isMedia && !mediaBase64.isNullOrBlank()) {
            payload.put("media_base64", mediaBase64)
            payload.put("mimetype",    mimetype ?: "image/jpeg")
            if (!filename.isNullOrBlank()) payload.put("filename", filename)
            if (!caption.isNullOrBlank())  payload.put("caption",  caption)
            if (sendAudioAsVoice) payload.put("send_audio_as_voice", true)
        } else {
            payload.put("text", text)
            payload.put("background_color", if (bgColor.isBlank()) "#075E54" else bgColor)
            // The font index is clamped to 0..7, so 9 is sent as 7 and -2 as 0.
            payload.put("font", font.coerceIn(0, 7))
        }

        val reqBody = payload.toString()
            .toRequestBody("application/json; charset=utf-8".toMediaType())
        val req = Request.Builder()
            .url("https://whatsapp.vendor.example/api/v1/statuses/publish")
            .addHeader("X-API-Key", apiKey.trim())
            .post(reqBody)
            .build()

        http.newCall(req).execute().use { response ->
            val s = response.body?.string() ?: ""
            // On a non-2xx reply, the body and status code go to parseApiError for the message.
            // Any 2xx reply counts as success without its body being inspected.
            if (!response.isSuccessful) return@withContext false to parseApiError(s, response.code)
            true to "Statut publié !"
        }
    } catch (e: Exception) { false to (e.message ?: "Erreur") }
}
