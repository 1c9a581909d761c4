/*
 * Loads and saves each company's logo display preferences through the DAO obtained from
 * AppDatabase, and applies those preferences to logo bitmaps. getPreferences returns the stored
 * row, or an unsaved default keyed by the company code. savePreferences inserts or updates by
 * company code. applyLogoStyle first scales a bitmap by the tailleLogo percentage, then masks it
 * to a circle or rounded rectangle according to styleLogo. calculateLogoSize and getCornerRadius
 * give the matching numbers for drawing a logo at a given size.
 */
package com.syradex.e_shago.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.LogoPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object LogoPreferencesManager {

    /**
     * Récupérer les préférences pour une entreprise
     */
    suspend fun getPreferences(context: Context, codeEntreprise: String): LogoPreferences {
        // Database access runs on the IO dispatcher, so callers may suspend from the main thread.
        return withContext(Dispatchers.IO) {
            val database = AppDatabase.getDatabase(context)
            val preferences = database.logoPreferencesDao().getPreferences(codeEntreprise)

            // When no row exists, a default object carrying only codeEntreprise is returned and is
            // not persisted.
            preferences ?: LogoPreferences(codeEntreprise = codeEntreprise)
        }
    }

    /**
     * Sauvegarder les préférences
     */
    suspend fun savePreferences(context: Context, preferences: LogoPreferences) {
        withContext(Dispatchers.IO) {
            val database = AppDatabase.getDatabase(context)
            val dao = database.logoPreferencesDao()

            // The lookup by company code decides between insert and update, keeping one row per
            // company.
            val existing = dao.getPreferences(preferences.codeEntreprise)
            if (existing == null) {
                dao.insert(preferences)
            } else {
                // The stored id is copied in so the update targets the existing row whatever id
                // the caller's object carries.
                dao.update(preferences.copy(id = existing.id))
            }
        }
    }

    /**
     * Appliquer le style du logo sur un Bitmap
     */
    fun applyLogoStyle(originalBitmap: Bitmap, preferences: LogoPreferences): Bitmap {
        // Redimensionner
        val scale = preferences.tailleLogo / 100f
        // With tailleLogo 50, a 200x120 bitmap becomes 100x60; toInt truncates, and a side that
        // reaches 0 makes createScaledBitmap throw.
        val scaledBitmap = Bitmap.createScaledBitmap(
            originalBitmap,
            (originalBitmap.width * scale).toInt(),
            (originalBitmap.height * scale).toInt(),
            true
        )

        // Appliquer le style
        return when (preferences.styleLogo) {
            "circle" -> createCircleBitmap(scaledBitmap)
            "rounded" -> createRoundedBitmap(scaledBitmap, 16f)
            else -> scaledBitmap
        }
    }

    /**
     * Créer un bitmap circulaire
     */
    private fun createCircleBitmap(bitmap: Bitmap): Bitmap {
        // The circle's diameter is the shorter side, so a 100x60 input gives a 60x60 output.
        val size = minOf(bitmap.width, bitmap.height)
        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)

        val paint = Paint().apply {
            isAntiAlias = true
            color = Color.WHITE
        }

        val rect = Rect(0, 0, size, size)
        val rectF = android.graphics.RectF(rect)

        canvas.drawARGB(0, 0, 0, 0)
        // The opaque circle is drawn first so SRC_IN keeps bitmap pixels only inside it.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint)

        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

        // Centre-crops the longer side: for 100x60, left is 20 and the source rectangle spans x
        // 20..80.
        val left = if (bitmap.width > size) (bitmap.width - size) / 2 else 0
        val top = if (bitmap.height > size) (bitmap.height - size) / 2 else 0

        canvas.drawBitmap(
            bitmap,
            Rect(left, top, left + size, top + size),
            rect,
            paint
        )

        return output
    }

    /**
     * Créer un bitmap avec bords arrondis
     */
    private fun createRoundedBitmap(bitmap: Bitmap, cornerRadius: Float): Bitmap {
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)

        val paint = Paint().apply {
            isAntiAlias = true
            color = Color.WHITE
        }

        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        val rectF = android.graphics.RectF(rect)

        canvas.drawARGB(0, 0, 0, 0)
        // The corner radius here is a fixed 16 pixels, whatever the bitmap size.
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint)

        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        // Source and destination rectangles are equal, so the bitmap is copied unscaled into the
        // rounded mask.
        canvas.drawBitmap(bitmap, rect, rect, paint)

        return output
    }

    /**
     * Calculer la taille effective du logo
     */
    fun calculateLogoSize(
        baseSize: Float,
        preferences: LogoPreferences
    ): Float {
        // For example, baseSize 48 with tailleLogo 75 gives 36.
        return baseSize * (preferences.tailleLogo / 100f)
    }

    /**
     * Obtenir le rayon d'arrondi selon le style
     */
    fun getCornerRadius(logoSize: Float, style: String): Float {
        // For logoSize 80, circle gives 40 and rounded gives 12; unlike the fixed 16 in
        // applyLogoStyle, this radius scales with size.
        return when (style) {
            "circle" -> logoSize / 2f
            "rounded" -> logoSize * 0.15f
            else -> 0f
        }
    }
}
