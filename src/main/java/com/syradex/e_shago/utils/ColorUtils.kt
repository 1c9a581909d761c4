package com.syradex.e_shago.utils

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.syradex.e_shago.R

object ColorUtils {

    /**
     * Parse une couleur hex de manière sécurisée avec fallback
     * @param colorString Couleur au format "#RRGGBB"
     * @param fallbackColor Couleur de secours si parsing échoue (gris par défaut)
     * @return Couleur parsée ou fallback
     */
    fun parseColorSafe(colorString: String, fallbackColor: Int = Color.GRAY): Int {
        // Any parse failure, such as an unknown name or a malformed or empty string, yields the
        // fallback instead of throwing.
        return try {
            Color.parseColor(colorString)
        } catch (e: Exception) {
            fallbackColor
        }
    }

    /**
     * Récupère la couleur de texte principal depuis les ressources
     */
    fun getTextPrimaryColor(context: Context): Int {
        return ContextCompat.getColor(context, R.color.text_primary)
    }

    /**
     * Récupère la couleur de texte secondaire depuis les ressources
     */
    fun getTextSecondaryColor(context: Context): Int {
        return ContextCompat.getColor(context, R.color.text_secondary)
    }

    /**
     * Récupère la couleur de succès depuis les ressources
     */
    fun getSuccessColor(context: Context): Int {
        return ContextCompat.getColor(context, R.color.success)
    }

    /**
     * Récupère la couleur d'erreur depuis les ressources
     */
    fun getErrorColor(context: Context): Int {
        return ContextCompat.getColor(context, R.color.error)
    }

    /**
     * Récupère la couleur d'avertissement depuis les ressources
     */
    fun getWarningColor(context: Context): Int {
        return ContextCompat.getColor(context, R.color.warning)
    }

    /**
     * Récupère la couleur primaire depuis les ressources
     */
    fun getPrimaryColor(context: Context): Int {
        return ContextCompat.getColor(context, R.color.primary)
    }

    /**
     * Récupère la couleur de surface/fond depuis les ressources
     */
    fun getSurfaceColor(context: Context): Int {
        return ContextCompat.getColor(context, R.color.background_light)
    }

    /**
     * Récupère la couleur de divider depuis les ressources
     */
    fun getDividerColor(context: Context): Int {
        return ContextCompat.getColor(context, R.color.divider)
    }

    /**
     * Constantes de couleurs pour les statuts
     */
    object StatusColors {
        /**
         * Several statuses deliberately share one colour: green for validated, paid and settled,
         * orange for pending and in progress.
         */
        const val VALIDEE = "#4CAF50"
        const val PAYEE = "#4CAF50"
        const val EN_ATTENTE = "#FF9800"
        const val EN_COURS = "#FF9800"
        const val ANNULEE = "#F44336"
        const val SOLDEE = "#4CAF50"
    }

    /**
     * Convertit une couleur hex en Color Int pour setTextColor sur TextView
     */
    fun parseStatusColor(statusColorString: String, context: Context): Int {
        // Same pattern as parseColorSafe, but the fallback is the theme's primary text colour, so
        // an invalid status keeps readable text.
        return try {
            Color.parseColor(statusColorString)
        } catch (e: Exception) {
            getTextPrimaryColor(context)
        }
    }
}
