/*
 * Reads a picked image into memory, rejects it above 10 MiB, stores it as Base64 with its type and
 * a generated name, then shows its size on the sheet.
 */
package com.syradex.e_shago

import android.net.Uri
import android.util.Base64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.io.readBytes

suspend fun WhatsAppHubActivity.pickCampaignMedia(uri: Uri) {
    // If no stream is returned, this exits without an alert and leaves earlier media fields
    // unchanged.
    val bytes = contentResolver.openInputStream(uri)?.readBytes() ?: return
    if (bytes.size > 10 * 1024 * 1024) {
        withContext(Dispatchers.Main) { showInfoAlert("Image trop grande", "Maximum 10 Mo pour une campagne.") }
        return
    }
    campaignMediaB64 = Base64.encodeToString(bytes, Base64.NO_WRAP)
    campaignMediaMime = contentResolver.getType(uri) ?: "image/jpeg"
    campaignMediaName = "promo_${System.currentTimeMillis()}.jpg"
    withContext(Dispatchers.Main) {
        activeMediaTargetSheetTextView?.apply {
            text = "📷 Image jointe (${bytes.size / 1024} Ko)"
            visibility = android.view.View.VISIBLE
        }
    }
}
