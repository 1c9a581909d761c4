package com.syradex.e_shago.data.database

import android.os.Build
import android.util.Log

/**
 * Utilitaires de compatibilité selon les marques et versions Android
 */
object DeviceCompatibility {

    private const val TAG = "DeviceCompatibility"

    // Marques qui nécessitent une attention particulière
    private val STRICT_MANUFACTURERS = listOf(
        "samsung", "google", "xiaomi", "oppo", "vivo",
        "realme", "oneplus", "huawei", "honor"
    )

    /**
     * Vérifie si l'appareil nécessite une migration plus stricte
     */
    fun needsSafeMigration(): Boolean {
        val manufacturer = Build.MANUFACTURER.lowercase()
        // A substring match on the lowercased name, so a value such as "Samsung Electronics"
        // becomes "samsung electronics" and matches "samsung".
        val isStrictDevice = STRICT_MANUFACTURERS.any { manufacturer.contains(it) }
        // SDK 34 is Android 14. Either condition alone turns on the stricter path.
        val isProblematicSdk = Build.VERSION.SDK_INT >= 34

        val needs = isStrictDevice || isProblematicSdk

        Log.d(TAG, "📱 Appareil: ${Build.MANUFACTURER} ${Build.MODEL}")
        Log.d(TAG, "📱 Android: ${Build.VERSION.SDK_INT} (${Build.VERSION.RELEASE})")
        Log.d(TAG, "📱 Migration sécurisée requise: $needs")

        return needs
    }

    /**
     * Détection du fabricant
     */
    fun isSamsung(): Boolean = Build.MANUFACTURER.lowercase().contains("samsung")
    fun isPixel(): Boolean = Build.MANUFACTURER.lowercase().contains("google")
    fun isXiaomi(): Boolean = Build.MANUFACTURER.lowercase().contains("xiaomi")

    /**
     * Description de l'appareil
     */
    fun getDeviceInfo(): String {
        return "${Build.MANUFACTURER} ${Build.MODEL} (Android ${Build.VERSION.RELEASE}, SDK ${Build.VERSION.SDK_INT})"
    }

    /**
     * Retourne les stratégies SQLite appropriées
     */
    fun getSQLiteOptimizations(): List<String> {
        // Each call re-reads Build and logs the device through needsSafeMigration. Both branches
        // enable WAL, so journal mode does not depend on the device.
        return if (needsSafeMigration()) {
            listOf(
                "PRAGMA journal_mode=WAL",      // Meilleure concurrence
                "PRAGMA synchronous=NORMAL",     // Moins strict
                "PRAGMA temp_store=MEMORY",      // Plus rapide
                "PRAGMA cache_size=10000"        // Cache augmenté
            )
        } else {
            listOf(
                "PRAGMA journal_mode=WAL"
            )
        }
    }
}
