/*
 * Downloads an avatar and stores it in the shared avatar cache. On the main thread it shows the
 * avatar as a circle and hides the fallback views, but only while the ImageView's tag still equals
 * the URL. Any failure leaves the fallback views as they are.
 */
package com.syradex.e_shago

import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.syradex.e_shago.WhatsAppHubActivity.WaMediaHelper
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// ───────────────────────────────────────────────────────────────────
//  Helper : télécharge un avatar et l'affiche rond si dispo
//  (et masque les fallbackViews).
// ───────────────────────────────────────────────────────────────────
private suspend fun loadCircularAvatar(
    url: String, ivPhoto: ImageView, fallbackViews: Array<View>
) {
    try {
        val conn = (URL(url).openConnection() as HttpURLConnection).apply {
            connectTimeout = 8000; readTimeout = 8000
        }
        // 404 → URL marquée comme absente
        if (conn.responseCode == 404) {
            // Only a 404 is recorded in missingUrls; other non-2xx statuses just return without
            // marking the URL.
            WaMediaHelper.missingUrls.add(url)
            conn.disconnect()
            return
        }
        if (conn.responseCode !in 200..299) { conn.disconnect(); return }
        val bmp = conn.inputStream.use { BitmapFactory.decodeStream(it) }
        conn.disconnect()
        // A body that doesn't decode is neither cached nor marked missing.
        if (bmp == null) return
        // Cache
        WaMediaHelper.avatarCache.put(url, bmp)
        withContext(Dispatchers.Main) {
            // Si la vue a été réutilisée entre temps, tag != url → ignore
            if (ivPhoto.tag != url) return@withContext
            val dr = RoundedBitmapDrawableFactory
                .create(ivPhoto.resources, bmp)
            dr.isCircular = true
            ivPhoto.setImageDrawable(dr)
            ivPhoto.visibility = View.VISIBLE
            // Fallbacks are hidden only after the photo is set, so a failed or stale load keeps
            // them showing.
            fallbackViews.forEach { it.visibility = View.GONE }
        }
    } catch (e: Exception) { /* les vues de repli restent telles quelles */ }
}
