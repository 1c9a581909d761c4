/*
 * Reads a picked media URI, rejects anything over 17 MiB, infers an extension from its MIME type,
 * and stores the Base64 payload, MIME type, generated file name and voice flag in activity fields.
 * UI calls switch to the main dispatcher, ending with showStatusMediaPreview, which reads the name
 * stored here.
 */
package com.syradex.e_shago

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// ── Lecture + encodage d'un média sélectionné ────────────────────────────────
internal suspend fun WhatsAppHubActivity.handleStatusMediaUri(uri: Uri) {
    // If the stream is null, the function returns without changing any state.
    val raw   = contentResolver.openInputStream(uri)?.readBytes() ?: return
    // Refuser les médias de plus de 17 Mo
    if (raw.size > 17 * 1024 * 1024) {
        withContext(Dispatchers.Main) { showStatusMediaTooLarge() }
        return
    }
    // When the resolver reports no type, the data is treated as JPEG.
    val mimeType = contentResolver.getType(uri) ?: "image/jpeg"

    // Détecter l'extension depuis le MIME type
    val ext = when {
        // The first matching substring wins, so audio/mpeg gives mp3, and unmatched types such as
        // image/webp fall to jpg.
        mimeType.contains("mp4")  -> "mp4"
        mimeType.contains("ogg") || mimeType.contains("opus") -> "ogg"
        mimeType.contains("mpeg") || mimeType.contains("mp3") -> "mp3"
        mimeType.contains("png") -> "png"
        else -> "jpg"
    }

    // Décodage image pour le preview (null si vidéo/audio)
    val bitmap: Bitmap? = if (mimeType.startsWith("image/"))
        BitmapFactory.decodeByteArray(raw, 0, raw.size)
    else null

    statusMediaB64   = Base64.encodeToString(raw, Base64.NO_WRAP)
    // Ogg files are stored with an explicit Opus codec MIME instead of the reported type.
    statusMediaMime  = if (ext == "ogg") "audio/ogg; codecs=opus" else mimeType
    statusMediaName  = "statut_${System.currentTimeMillis()}.$ext"
    // For example, audio/ogg counts as voice and audio/mpeg does not.
    statusMediaIsVoice = mimeType.startsWith("audio/") && (ext == "ogg" || mimeType.contains("opus"))

    withContext(Dispatchers.Main) { showStatusMediaPreview(bitmap, raw, mimeType) }
}
