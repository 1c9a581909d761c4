/*
 * Updates the status editor's preview after media is picked: an image bitmap is shown directly,
 * while video or audio gets a text card with its size and the stored media name. It then reveals
 * the clear button and overlays the typed caption, but only on an image.
 */
package com.syradex.e_shago

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText

// ── Preview du média sélectionné (après pickStatusMedia) ─────────────────────
internal fun WhatsAppHubActivity.showStatusMediaPreview(bmp: Bitmap?, bytes: ByteArray, mime: String) {
    val iv     = findViewById<ImageView>(R.id.ivStatusMediaPreview)
    val tvPrev = findViewById<TextView>(R.id.tvStatusPreview)
    if (bmp != null) {
        iv.setImageBitmap(bmp)
        iv.visibility     = View.VISIBLE
        tvPrev.visibility = View.GONE
    } else {
        iv.visibility     = View.GONE
        tvPrev.visibility = View.VISIBLE
        // Afficher la taille du média
        val kb      = maxOf(1, bytes.size / 1024)
        // For example, 2,621,440 bytes gives 2560 Ko, which is at least 1024, so it shows 2560 /
        // 1024.0 = 2.5 Mo with one decimal.
        val sizeTxt = if (kb >= 1024) "${"%.1f".format(kb / 1024.0)} Mo" else "$kb Ko"
        // Any MIME type other than video gets the audio label, and statusMediaName must already be
        // set, as handleStatusMediaUri does before calling here.
        tvPrev.text = if (mime.startsWith("video/"))
            "\uD83C\uDFAC Vidéo prête ($sizeTxt)\n$statusMediaName"
        else
            "\uD83C\uDFA4 Audio prêt ($sizeTxt)\n$statusMediaName"
    }
    findViewById<View>(R.id.btnClearStatusMedia).visibility = View.VISIBLE

    // ── Légende sur l'image pendant le montage ───────────────────────────────
    val cap = findViewById<TextInputEditText>(R.id.etStatusText).text?.toString()?.trim() ?: ""
    findViewById<TextView>(R.id.tvStatusMediaCaption).apply {
        text       = cap
        visibility = if (cap.isNotBlank() && bmp != null) View.VISIBLE else View.GONE
    }
}
