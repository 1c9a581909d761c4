package com.syradex.e_shago

import android.widget.Toast

import com.syradex.e_shago.data.entity.Depense
import com.syradex.e_shago.utils.DepenseNotificationManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Extension: Update depense statut
 */
suspend fun DepensesActivity.updateDepenseStatut(depense: Depense, newStatut: String) {
    try {
        // The database write runs on the IO dispatcher; the toast and reload run back on the
        // caller's context.
        withContext(Dispatchers.IO) {
            database.depenseDao().updateStatut(depense.id, newStatut)
        }

        // Only the EN_ATTENTE status keeps its reminder notification; any other status cancels it.
        if (newStatut != "EN_ATTENTE") {
            DepenseNotificationManager.cancelNotification(this, depense)
        }

        Toast.makeText(this, "Statut mis à jour", Toast.LENGTH_SHORT).show()
        // Reload so the list shows the new status.
        loadDepenses()
    } catch (e: Exception) {
        // Any failure, including the DB update, shows a short toast instead of crashing.
        Toast.makeText(this, "Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
    }
}
