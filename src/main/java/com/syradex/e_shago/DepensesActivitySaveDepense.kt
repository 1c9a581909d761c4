package com.syradex.e_shago

import android.widget.Toast
import com.syradex.e_shago.data.entity.Depense
import com.syradex.e_shago.utils.DepenseNotificationManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Persistance et planification d'une [Depense] enregistrée depuis ce composant
 * (insert vs update, planification de notification, toasts, rechargement de la liste).
 */
private suspend fun DepensesActivity.saveDepenseRecord(depense: Depense) {
    val dao = database.depenseDao()
    // An id of 0 marks a record not yet stored, so it is inserted. Any other id updates the
    // existing row.
    if (depense.id == 0L) {
        dao.insert(depense)
    } else {
        dao.update(depense)
    }
}

internal suspend fun DepensesActivity.saveDepense(depense: Depense) {
    try {
        withContext(Dispatchers.IO) {
            saveDepenseRecord(depense)
        }

        // Only planned expenses get a notification, and scheduling runs after the record is saved.
        if (depense.estPlanifiee) {
            DepenseNotificationManager.scheduleNotification(this, depense)
        }

        // This checks the id of the object passed in, so a new expense still reads as "ajoutée"
        // after insertion.
        Toast.makeText(this, if (depense.id == 0L) "Dépense ajoutée" else "Dépense mise à jour", Toast.LENGTH_SHORT).show()
        loadDepenses()
    } catch (e: Exception) {
        Toast.makeText(this, "Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
    }
}
