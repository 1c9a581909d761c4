package com.syradex.e_shago.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.util.Log
import java.io.File

object LogoUtils {

    /**
     * Charger un logo depuis une String (base64 OU chemin de fichier)
     */
    fun loadLogoBitmap(logoString: String?): Bitmap? {
        // Null and empty input both return null without trying to decode.
        if (logoString.isNullOrEmpty()) {
            Log.d("LogoUtils", "Logo string vide ou null")
            return null
        }

        // Any failure while loading is logged and returns null, so callers only need to handle a
        // null result.
        try {
            // DÉTECTION : Est-ce un base64 ? (commence généralement par /9j/ pour JPEG ou iVBOR pour PNG)
            return if (isBase64(logoString)) {
                Log.d("LogoUtils", "Logo détecté comme base64")
                loadFromBase64(logoString)
            } else {
                Log.d("LogoUtils", "Logo détecté comme fichier: $logoString")
                loadFromFile(logoString)
            }
        } catch (e: Exception) {
            Log.e("LogoUtils", "Erreur chargement logo: ${e.message}", e)
            return null
        }
    }

    /**
     * Détecter si la String est du base64
     */
    private fun isBase64(str: String): Boolean {
        // Short strings, strings containing a backslash, or paths to an existing file are treated
        // as file paths unless they start with one of the known image prefixes. Any other long
        // string counts as base64 even if it is not.
        return str.startsWith("/9j/") ||  // JPEG
                str.startsWith("iVBOR") ||  // PNG
                str.startsWith("data:image") ||
                str.length > 100 && !str.contains("\\") && !File(str).exists()
    }

    /**
     * Charger depuis base64
     */
    private fun loadFromBase64(base64String: String): Bitmap? {
        try {
            // Enlever le préfixe "data:image/xxx;base64," si présent
            val cleanBase64 = if (base64String.startsWith("data:image")) {
                // Everything before the first comma is dropped, so a data URI keeps only its
                // payload.
                base64String.substringAfter(",")
            } else {
                base64String
            }

            // Base64.decode throws IllegalArgumentException on malformed input, which is caught
            // below. Valid base64 that is not an image makes decodeByteArray return null.
            val imageBytes = Base64.decode(cleanBase64, Base64.DEFAULT)
            val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)

            if (bitmap != null) {
                Log.d("LogoUtils", "✅ Logo base64 chargé: ${bitmap.width}x${bitmap.height}")
            } else {
                Log.e("LogoUtils", "❌ Bitmap null après décodage base64")
            }

            return bitmap
        } catch (e: Exception) {
            Log.e("LogoUtils", "❌ Erreur décodage base64: ${e.message}", e)
            return null
        }
    }

    /**
     * Charger depuis fichier
     */
    private fun loadFromFile(filePath: String): Bitmap? {
        try {
            val file = File(filePath)
            // A path that does not exist returns null with a warning rather than an exception.
            if (file.exists()) {
                val bitmap = BitmapFactory.decodeFile(file.absolutePath)

                if (bitmap != null) {
                    Log.d("LogoUtils", "✅ Logo fichier chargé: ${bitmap.width}x${bitmap.height}")
                } else {
                    Log.e("LogoUtils", "❌ Bitmap null après décodage fichier")
                }

                return bitmap
            } else {
                Log.w("LogoUtils", "⚠️ Fichier n'existe pas: $filePath")
                return null
            }
        } catch (e: Exception) {
            Log.e("LogoUtils", "❌ Erreur chargement fichier: ${e.message}", e)
            return null
        }
    }
}
