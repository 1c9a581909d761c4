package com.syradex.e_shago.data.sync

import android.util.Log

private const val TAG = "SyncService"

/**
 * Pulls versement créance rows changed since lastSync and upserts them locally by uuid; a row that
 * fails to import is logged and not counted.
 */
private suspend fun SyncService.restoreVersementsCreanceFromCloud(codeEntreprise: String, lastSync: Long): SyncService.RestoreResult {
    return try {
        Log.d(TAG, "DÃ©but de la restauration des versements crÃ©ances pour: $codeEntreprise")
        
        val params = mapOf(
            "action" to "restore",
            "table" to "versements_creance",
            "code_entreprise" to codeEntreprise,
            "last_sync_time" to lastSync.toString()
        )
        
        val response = sendPostRequest(params)
        
        // A failed response returns at once, so nothing is written locally.
        if (!response.success) {
            return SyncService.RestoreResult(false, response.message ?: "Erreur inconnue")
        }
        
        val data = response.data ?: emptyMap()
        // A malformed payload is treated as an empty list
        val versements = try {
            if (data.containsKey("versements_creance") && data["versements_creance"] is List<*>) {
                @Suppress("UNCHECKED_CAST")
                data["versements_creance"] as List<Map<String, Any>>
            } else {
                emptyList<Map<String, Any>>()
            }
        } catch (e: Exception) {
            emptyList<Map<String, Any>>()
        }
        
        var inserted = 0
        var updated = 0
        var skipped = 0
        
        versements.forEach { map ->
            try {
                val versementRemote = mapToVersementCreance(map)
                
                // Rows deleted remotely are counted as skipped and never removed locally.
                if (versementRemote.isDelete) {
                    skipped++
                    return@forEach
                }

                val versementDao = database.versementCreanceDao()
                val existingVersement = versementDao.getByUuid(versementRemote.uuid)

                if (existingVersement == null) {
                    // VÃ©rifier que la crÃ©ance existe
                    val creance = database.creanceDao().getByUuid(versementRemote.creanceUuid)
                    // Falls back to the remote creanceId when the créance is not found locally by
                    // uuid, so the row may point at another local id.
                    val creanceId = creance?.id ?: versementRemote.creanceId

                    // id = 0 lets the DAO assign a new local id; the remote id is not kept.
                    val newVersement = versementRemote.copy(
                        id = 0,
                        creanceId = creanceId,
                        deviceId = versementRemote.deviceId ?: getDeviceId(),
                        isSynced = true
                    )
                    versementDao.insert(newVersement)
                    inserted++
                } else {
                    // Keeps the local id so the update targets the existing row; marked synced so
                    // it is not sent back.
                    val updatedVersement = versementRemote.copy(
                        id = existingVersement.id,
                        isDelete = false,
                        isSynced = true
                    )
                    versementDao.update(updatedVersement)
                    updated++
                }
            } catch (e: Exception) {
                Log.e(TAG, "Erreur import versement crÃ©ance: ${e.message}", e)
            }
        }
        
        // The total counts every received row, so it can exceed inserted + updated + skipped when
        // rows fail.
        SyncService.RestoreResult(true, "Versements restaurÃ©s", versements.size, inserted, updated, skipped)
    } catch (e: Exception) {
        Log.e(TAG, "Erreur restauration versements crÃ©ance", e)
        SyncService.RestoreResult(false, "Erreur: ${e.message}")
    }
}
