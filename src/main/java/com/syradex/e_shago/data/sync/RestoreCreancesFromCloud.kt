package com.syradex.e_shago.data.sync

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Pulls "creances" rows from the server and merges them into the local table by uuid; returns a
 * failed result instead of throwing.
 */
suspend fun SyncService.restoreCreancesFromCloud(codeEntreprise: String, lastSyncTime: Long): SyncService.RestoreResult {
    return withContext(Dispatchers.IO) {
        try {
            Log.d("SyncService", "DÃ©but de la restauration des crÃ©ances pour: $codeEntreprise")
            val params = mapOf(
                "action" to "restore",
                "table" to "creances",
                "code_entreprise" to codeEntreprise,
                "last_sync_time" to lastSyncTime.toString()
            )
            // A success flag of false from the server is reported as is, without touching local
            // data.
            val response = sendPostRequest(params)
            if (!response.success) {
                return@withContext SyncService.RestoreResult(
                    success = false,
                    message = response.message ?: "Erreur inconnue"
                )
            }
            val data = response.data ?: emptyMap()
            // A malformed "creances" entry is treated as an empty list
            val creancesList = try {
                if (data.containsKey("creances") && data["creances"] is List<*>) {
                    // Unchecked cast: element types are not verified here, so a non-map element
                    // fails later inside the per-row try and is skipped.
                    data["creances"] as List<Map<String, Any>>
                } else {
                    emptyList()
                }
            } catch (e: Exception) {
                emptyList()
            }
            var updatedCount = 0
            var insertedCount = 0
            var deletedCount = 0
            for (map in creancesList) {
                try {
                    val creance = mapToCreance(map)
                    if (creance.isDelete) {
                        // Deleted records are counted but not imported
                        deletedCount++
                    } else {
                        val dao = getDatabase().creanceDao()
                        val existing = dao.getByUuid(creance.uuid)
                        if (existing != null) {
                            // Keeps the local primary key so the row is overwritten rather than
                            // duplicated.
                            dao.update(creance.copy(id = existing.id, isDelete = false, isSynced = true))
                            updatedCount++
                        } else {
                            // Id 0 lets the database assign a key; a missing device id falls back
                            // to this device's.
                            dao.insert(creance.copy(id = 0, deviceId = creance.deviceId ?: getDeviceId(), isSynced = true))
                            insertedCount++
                        }
                    }
                } catch (e: Exception) {
                    Log.e("SyncService", "Erreur import crÃ©ance: ${e.message}", e)
                }
            }
            SyncService.RestoreResult(
                success = true,
                message = "CrÃ©ances restaurÃ©es",
                totalSynced = creancesList.size,
                insertedCount = insertedCount,
                updatedCount = updatedCount,
                deletedCount = deletedCount
            )
        } catch (e: Exception) {
            Log.e("SyncService", "Erreur restauration crÃ©ances", e)
            SyncService.RestoreResult(
                success = false,
                message = "Erreur: ${e.message}"
            )
        }
    }
}
