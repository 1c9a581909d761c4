package com.syradex.e_shago

import android.widget.Toast
import com.syradex.e_shago.data.entity.Creance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Cancels by updating a copy with status "ANNULEE" and a new modification time, so the row stays
 * stored; the list is reloaded after the update.
 */
private suspend fun DetailClientCreancesActivity.annulerCreanceTask(creance: Creance) {
    try {
        val creanceAnnulee = creance.copy(
            statut = "ANNULEE",
            dateModification = System.currentTimeMillis()
        )
        withContext(Dispatchers.IO) { database.creanceDao().update(creanceAnnulee) }
        Toast.makeText(this, "✅ Créance annulée", Toast.LENGTH_SHORT).show()
        loadClientCreances()
    } catch (e: Exception) {
        Toast.makeText(this, "❌ Erreur: ${e.message}", Toast.LENGTH_SHORT).show()
    }
}
