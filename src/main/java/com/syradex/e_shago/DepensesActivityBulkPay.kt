package com.syradex.e_shago

import android.widget.Toast
import com.syradex.e_shago.data.entity.Depense
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Extension de DepensesActivity pour la mise à jour groupée du statut "Payé".
 */
internal suspend fun DepensesActivity.payDepenses(selected: List<Depense>) {
    // Each status change is a separate DAO call. If one call throws, the statuses already written
    // stay "PAYEE" and the UI steps below are skipped.
    withContext(Dispatchers.IO) {
        selected.forEach { depense ->
            database.depenseDao().updateStatut(depense.id, "PAYEE")
        }
    }
    exitSelectionMode()
    loadDepenses()
    Toast.makeText(this, "✅ ${selected.size} dépense(s) marquée(s) payées", Toast.LENGTH_SHORT).show()
}
