/*
 * Loads a chat reply attachment, refuses files over 15 MiB, and keeps its Base64 bytes, MIME type
 * and a generated name for sending; the label then shows name and size.
 */
package com.syradex.e_shago

import android.net.Uri
import android.util.Base64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.io.readBytes

suspend fun WhatsAppHubActivity.pickChatReplyMedia(uri: Uri) {
    val bytes = contentResolver.openInputStream(uri)?.readBytes() ?: return
    if (bytes.size > 15 * 1024 * 1024) {
        withContext(Dispatchers.Main) { showInfoAlert("Fichier trop grand", "Maximum 15 Mo.") }
        return
    }
    val mime = contentResolver.getType(uri) ?: "application/octet-stream"
    chatReplyMediaB64 = Base64.encodeToString(bytes, Base64.NO_WRAP)
    chatReplyMediaMime = mime
    // Any MIME containing pdf gets a .pdf name; every other type, unknown ones included, is named
    // as a .jpg photo.
    chatReplyMediaName = if (mime.contains("pdf")) "document_${System.currentTimeMillis()}.pdf" else "photo_${System.currentTimeMillis()}.jpg"
    withContext(Dispatchers.Main) {
        activeChatMediaTextView?.apply {
            text = "📎 Pièce jointe : $chatReplyMediaName (${bytes.size / 1024} Ko)"
            visibility = android.view.View.VISIBLE
        }
    }
}
