package com.syradex.e_shago

import android.widget.Toast
import com.syradex.e_shago.data.entity.Depense
import com.syradex.e_shago.data.sync.DeleteSyncService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Extension de DepensesActivity pour la suppression groupée des dépenses.
 */
internal suspend fun DepensesActivity.deleteSelectedDepenses(selected: List<Depense>) {
    // The entreprise lookup runs on IO. If no entreprise row exists, an empty code is passed to
    // the sync instead of failing.
    val entreprise = withContext(Dispatchers.IO) { database.entrepriseDao().getFirstEntreprise() }
    val codeEntreprise = entreprise?.codeEntreprise ?: ""
    val deleteSyncService = DeleteSyncService(this)
    withContext(Dispatchers.IO) {
        // All deletions and their sync run off the main thread. The selection is only cleared and
        // the list only reloaded after they finish.
        performBulkDeleteSync(selected, deleteSyncService, codeEntreprise)
    }
    exitSelectionMode()
    loadDepenses()
    Toast.makeText(this, "🗑️ ${selected.size} dépense(s) supprimée(s)", Toast.LENGTH_SHORT).show()
}
