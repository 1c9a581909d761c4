/*
 * Downloads stock movements for one company through SyncService's POST helper and merges them into
 * the local database by uuid. Rows flagged deleted are only counted, matches are updated and the
 * rest inserted, all saved with isDelete 0 and isSynced 1. A row that fails is logged and skipped,
 * while a failed request or other error gives an unsuccessful RestoreResult.
 */
package com.syradex.e_shago.data.sync

import android.util.Log
import com.syradex.e_shago.data.entity.MouvementStock

/**
 * Fonction séparée pour la restauration des mouvements de stock
 */
internal suspend fun SyncService.restoreMouvementsStockFromCloud(codeEntreprise: String, lastSyncTime: Long): SyncService.RestoreResult {
    try {
        Log.d("SyncService", "DÃ©but de la restauration des mouvements de stock pour: $codeEntreprise")

        val request = mapOf(
            "action" to "restore",
            "table" to "mouvements_stock",
            "code_entreprise" to codeEntreprise,
            "last_sync_time" to lastSyncTime.toString()
        )

        val response = sendPostRequest(request)

        if (!response.success) {
            return SyncService.RestoreResult(
                false,
                response.message ?: "Erreur inconnue"
            )
        }

        val data = response.data ?: emptyMap()
        // The rows are read under "mouvements" first, then "mouvements_stock". A missing or
        // wrongly typed entry gives an empty list, so the restore still succeeds with zero counts.
        val mouvementsData = data["mouvements"] as? List<Map<String, Any>>
            ?: data["mouvements_stock"] as? List<Map<String, Any>>
            ?: emptyList()

        var nbUpdated = 0
        var nbInserted = 0
        var nbDeleted = 0

        for (mouvementData in mouvementsData) {
            try {
                val mouvement = mapToMouvementStock(mouvementData)

                // A deleted row only raises nbDeleted; no local row is removed.
                if (mouvement.isDelete == 1) {
                    nbDeleted++
                    continue
                }

                val mouvementDao = database.mouvementStockDao()
                val existing = mouvementDao.getByUuid(mouvement.uuid)

                if (existing != null) {
                    // Keeping existing.id makes update target the matched local row instead of the
                    // server's id.
                    val updateMouvement = mouvement.copy(
                        id = existing.id,
                        isDelete = 0,
                        isSynced = 1
                    )
                    mouvementDao.update(updateMouvement)
                    nbUpdated++
                } else {
                    // Sans appareil d'origine, on attribue l'appareil courant
                    val insertMouvement = mouvement.copy(
                        id = 0,
                        deviceId = mouvement.deviceId.ifEmpty { deviceId },
                        isDelete = 0,
                        isSynced = 1
                    )
                    mouvementDao.insert(insertMouvement)
                    nbInserted++
                }

            } catch (e: Exception) {
                // A failing row does not stop the loop, so the total below can exceed the three
                // counts: 5 rows with 1 failing, 2 inserted, 1 updated and 1 deleted still report
                // 5.
                Log.e("SyncService", "Erreur import mouvement stock: ${e.message}", e)
            }
        }

        return SyncService.RestoreResult(
            true,
            "Mouvements de stock restaurÃ©s",
            mouvementsData.size,
            nbInserted,
            nbUpdated,
            nbDeleted
        )

    } catch (e: Exception) {
        Log.e("SyncService", "Erreur restauration mouvements stock", e)
        return SyncService.RestoreResult(false, "Erreur: ${e.message}")
    }
}
