package com.syradex.e_shago.data.sync

import android.util.Log
import com.syradex.e_shago.data.sync.SyncService.RestoreResult

// =====================================================================
// RESTAURATION DEPENSES
// =====================================================================
suspend fun SyncService.restoreDepensesFromCloud(
    codeEntreprise: String,
    lastSyncTime: Long
): RestoreResult {
    try {
        Log.d("SyncService", "DÃ©but de la restauration des dÃ©penses pour: $codeEntreprise")

        val requestData = mapOf(
            "action" to "restore",
            "table" to "depenses",
            "code_entreprise" to codeEntreprise,
            "last_sync_time" to lastSyncTime.toString()
        )

        val response = sendPostRequest(requestData)
        // On failure, the function returns before the database is touched.
        if (!response.success) {
            return RestoreResult(false, response.message ?: "Erreur inconnue")
        }

        val responseData = response.data ?: emptyMap()
        Log.d("SyncService", "RÃ©ponse dÃ©penses - clÃ©s disponibles: ${responseData.keys}")

        // Any shape or parsing problem yields an empty list, so the restore still reports success
        // with zero records.
        val depensesData: List<Map<String, Any>> = try {
            when {
                // A top-level "depenses" list takes priority over one nested under "data"; only
                // the list type is checked here, not the type of its elements.
                responseData.containsKey("depenses") && responseData["depenses"] is List<*> -> {
                    Log.d("SyncService", "DÃ©penses trouvÃ©es dans responseData['depenses']")
                    responseData["depenses"] as List<Map<String, Any>>
                }
                responseData.containsKey("data") && responseData["data"] is Map<*, *> -> {
                    val dataContainer = responseData["data"] as Map<String, Any>
                    if (dataContainer.containsKey("depenses") && dataContainer["depenses"] is List<*>) {
                        Log.d("SyncService", "DÃ©penses trouvÃ©es dans responseData['data']['depenses']")
                        dataContainer["depenses"] as List<Map<String, Any>>
                    } else {
                        Log.w("SyncService", "Pas de dÃ©penses dans data: ${dataContainer.keys}")
                        emptyList()
                    }
                }
                else -> {
                    Log.w("SyncService", "Structure inattendue pour dÃ©penses: ${responseData.keys}")
                    emptyList()
                }
            }
        } catch (e: Exception) {
            Log.e("SyncService", "Erreur parsing liste dÃ©penses: ${e.message}")
            emptyList()
        }

        Log.d("SyncService", "Nombre de dÃ©penses reÃ§ues: ${depensesData.size}")

        var nouveaux = 0
        var misesAJour = 0
        var suppressions = 0

        depensesData.forEach { depenseMap ->
            try {
                val depense = mapToDepense(depenseMap)

                // Ne pas sauvegarder les dépenses marquées comme supprimées
                if (depense.isDelete) {
                    suppressions++
                    return@forEach
                }

                val existing = database.depenseDao().getByUuid(depense.uuid)

                if (existing == null) {
                    // The server id is dropped (id = 0) so the local key is not taken from another
                    // device.
                    val depenseAvecSync = depense.copy(id = 0, isSynced = true)
                    database.depenseDao().insert(depenseAvecSync)
                    nouveaux++
                } else {
                    // The local id is kept so the update targets the existing row. The row is
                    // marked synced because its content now comes from the server.
                    val aMettre = depense.copy(id = existing.id, isDelete = false, isSynced = true)
                    database.depenseDao().update(aMettre)
                    misesAJour++
                }
            } catch (e: Exception) {
                // A failing record is logged and skipped, and the remaining records are still
                // imported.
                Log.e("SyncService", "Erreur import dÃ©pense: ${e.message}", e)
            }
        }

        // restauredDepenses counts every record received, including deleted ones and ones whose
        // import failed, so it can exceed newDepenses + updatedDepenses + deletedDepenses.
        return RestoreResult(
            success = true,
            message = "DÃ©penses restaurÃ©es",
            restauredDepenses = depensesData.size,
            newDepenses = nouveaux,
            updatedDepenses = misesAJour,
            deletedDepenses = suppressions
        )

    } catch (e: Exception) {
        Log.e("SyncService", "Erreur restauration dÃ©penses", e)
        return RestoreResult(false, "Erreur: ${e.message}")
    }
}
