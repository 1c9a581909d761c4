/*
 * Downloads a chat bubble image over HTTP, decodes it and stores it in the shared media image
 * cache under its URL, then on the main thread shows it only while the ImageView's tag still
 * equals that URL.
 */
package com.syradex.e_shago

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.ImageView
import com.syradex.e_shago.WhatsAppHubActivity.WaMediaHelper
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// ───────────────────────────────────────────────────────────────────
//  Image média d'une bulle de chat
// ───────────────────────────────────────────────────────────────────
private suspend fun loadBubbleImage(url: String, iv: ImageView, onDone: (() -> Unit)?) {
    // Stays null on any exception, non-2xx status or undecodable body, so the view keeps its
    // current content.
    var bmp: Bitmap? = null
    try {
        val conn = (URL(url).openConnection() as HttpURLConnection).apply {
            connectTimeout = 12000; readTimeout = 15000
        }
        if (conn.responseCode in 200..299) {
            conn.inputStream.use { stream ->
                BitmapFactory.decodeStream(stream)?.let { b ->
                    bmp = b
                    WaMediaHelper.mediaImgCache.put(url, b)
                }
            }
        }
        conn.disconnect()
    } catch (e: Exception) {
    }

    withContext(Dispatchers.Main) {
        // A changed tag means the view now shows another message, so neither the image nor onDone
        // is applied.
        if (iv.tag != url) return@withContext
        bmp?.let { iv.setImageBitmap(it) }
        onDone?.invoke()
    }
}
