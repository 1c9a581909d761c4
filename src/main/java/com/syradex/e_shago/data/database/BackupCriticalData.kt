package com.syradex.e_shago.data.database

import android.content.SharedPreferences
import android.util.Log

internal suspend fun backupCriticalData(db: AppDatabase, prefs: SharedPreferences) {
    try {
        val enterpriseDao = db.entrepriseDao()
        val enterprise = enterpriseDao.getFirstEntreprise()

        // With no enterprise row, nothing is written and nothing is logged.
        enterprise?.let {
            prefs.edit().apply {
                putString("backup_code_entreprise", it.codeEntreprise)
                putString("backup_nom_entreprise", it.nomEntreprise)
                putString("backup_tel", it.tel)
                putString("backup_email", it.email)
                // All four keys go in one edit; apply() persists them asynchronously, without
                // waiting for the disk write.
                apply()
            }
            Log.d("AppDatabase", "✅ Données critiques sauvegardées")
        }
    } catch (e: Exception) {
        Log.e("AppDatabase", "❌ Erreur sauvegarde: ${e.message}")
    }
}
