/*
 * Sends one message to a phone number through the HTTP API on the IO dispatcher and turns the
 * reply into a SyradexSendResult. The result holds a success flag, a status label, an optional
 * message id, an optional error text and an acknowledgement state. The JSON body's shape depends
 * only on whether media data is present. HTTP errors and a 2xx reply with ok false both map to the
 * same failure shape.
 */
package com.syradex.e_shago.service

import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal suspend fun SyradexWhatsAppManager.sendTextOrMedia(
    apiKey: String,
    toPhone: String,
    sessionId: Int?,
    mediaBase64: String?,
    mimetype: String?,
    sendAudioAsVoice: Boolean,
    filename: String?,
    message: String?,
    caption: String?
): SyradexSendResult = withContext(kotlinx.coroutines.Dispatchers.IO) {
            try {
                val payload = JSONObject()
                payload.put("to", toPhone)
                if (sessionId != null && sessionId > 0) payload.put("session_id", sessionId)
                // Media mode is chosen by non-blank base64 data alone, and the mimetype falls back
                // to application/pdf.
                if (!mediaBase64.isNullOrBlank()) {
                    payload.put("media_base64", mediaBase64)
                    payload.put("mimetype", mimetype ?: "application/pdf")
                    if (sendAudioAsVoice) {
                        // Audio envoyé comme note vocale : les trois champs sont transmis
                        payload.put("send_audio_as_voice", true)
                        payload.put("as_voice", true)
                        payload.put("ptt", true)
                    } else {
                        // A filename is sent only for media that is not a voice note.
                        if (!filename.isNullOrBlank()) payload.put("filename", filename)
                    }
                    // The message text wins over the caption as the media's accompanying text. For
                    // example, a blank message with caption "Facture" sends "Facture".
                    val messageCaption = if (!message.isNullOrBlank()) message else caption
                    if (!messageCaption.isNullOrBlank()) payload.put("message", messageCaption)
                } else {
                    // Without media a message field is always sent, as an empty string when
                    // message is null.
                    payload.put("message", message ?: "")
                }

                val reqBody = payload.toString()
                    .toRequestBody("application/json; charset=utf-8".toMediaType())

                val req = Request.Builder()
                    .url("https://whatsapp.vendor.example/api/v1/messages/send")
                    .addHeader("X-API-Key", apiKey.trim())
                    .post(reqBody)
                    .build()

                http.newCall(req).execute().use { response ->
                    val s = response.body?.string() ?: ""
                    if (!response.isSuccessful) return@withContext SyradexSendResult(
                        false, "ECHEC", null, parseApiError(s, response.code), "failed"
                    )
                    val obj = JSONObject(s)
                    // A 2xx reply still fails unless its JSON has ok true. A blank message_id
                    // becomes null, and ack_status defaults to sent or failed following ok.
                    val ok = obj.optBoolean("ok", false)
                    val mid = obj.optString("message_id", "").ifBlank { null }
                    val ack = obj.optString("ack_status", if (ok) "sent" else "failed")
                    if (ok) SyradexSendResult(true, "ENVOYE", mid, null, ack)
                    else SyradexSendResult(false, "ECHEC", null, parseApiError(s, response.code), "failed")
                }
            } catch (e: Exception) {
                // Every exception ends here, including a 2xx body that is not valid JSON, so such
                // failures also carry the network-error prefix.
                SyradexSendResult(false, "ECHEC", null, "Erreur réseau : ${e.message}", "failed")
            }
        }
