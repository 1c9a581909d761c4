package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.sync.DeleteSyncService
import kotlin.jvm.internal.Ref

/**
 * Counts only successful deletions; a success still waiting on sync also increments pendingCount,
 * so pending never exceeds success.
 */
private suspend fun GererProduitsActivity.deleteSelectedProduits(database: AppDatabase, service: DeleteSyncService, codeEntreprise: String, successCount: Ref.IntRef, pendingCount: Ref.IntRef) {
    selectedProduits.forEach { id ->
        val produit = database.produitDao().getProduitById(id) ?: return@forEach
        val result = service.deleteWithSync("produits", produit.uuid, codeEntreprise, produit.nomProduit, true)
        if (result.success) { successCount.element++; if (result.pendingSync) pendingCount.element++ }
    }
}
