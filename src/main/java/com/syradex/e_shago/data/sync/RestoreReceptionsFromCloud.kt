/*
 * Downloads goods-reception records for one company from the server and merges them into the local
 * database, matching records by uuid. The request goes through sendPostRequest, and the reply list
 * is read from one of two keys. Each entry is mapped, then skipped if flagged deleted, updated if
 * its uuid exists locally, or inserted otherwise. All work runs on the IO dispatcher, and any
 * failure is returned as a failed RestoreResult rather than thrown.
 */
package com.syradex.e_shago.data.sync

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SyncService.restoreReceptionsFromCloud(codeEntreprise: String, lastSyncTime: Long): SyncService.RestoreResult = withContext(Dispatchers.IO) {
        try {
            Log.d("SyncService", "DÃ©but de la restauration des rÃ©ceptions pour: $codeEntreprise")
            
            val requestData = mapOf(
                "action" to "restore",
                "table" to "receptions_marchandise",
                "code_entreprise" to codeEntreprise,
                "last_sync_time" to lastSyncTime.toString()
            )
            
            val response = sendPostRequest(requestData)
            
            // An unsuccessful reply ends the restore early with the server's message, or a
            // fallback text when there is none.
            if (!response.success) {
                return@withContext SyncService.RestoreResult(false, response.message ?: "Erreur inconnue")
            }
            
            val responseData = response.data ?: emptyMap<String, Any>()
            
            val receptions = try {
                when {
                    // The "receptions" key is checked first, so if both keys are present the
                    // second list is ignored.
                    responseData.containsKey("receptions") && responseData["receptions"] is List<*> -> 
                        responseData["receptions"] as List<Map<String, Any>>
                    responseData.containsKey("receptions_marchandise") && responseData["receptions_marchandise"] is List<*> -> 
                        responseData["receptions_marchandise"] as List<Map<String, Any>>
                    else -> emptyList()
                }
            } catch (_: Exception) {
                // An exception while picking the list gives an empty list, so the restore still
                // reports success with a total of zero.
                emptyList()
            }
            
            var inserted = 0
            var updated = 0
            var deleted = 0
            
            for (receptionData in receptions) {
                try {
                    val reception = mapToReception(receptionData)
                    // Records flagged deleted are only counted, and an existing local copy is left
                    // untouched.
                    if (reception.isDelete == 1) {
                        deleted++
                        continue
                    }
                    
                    val dao = database.receptionMarchandiseDao()
                    val existing = dao.getByUuid(reception.uuid)
                    
                    if (existing != null) {
                        // Mise à jour
                        dao.update(reception.copy(id = existing.id, isDelete = 0, isSynced = 1))
                        updated++
                    } else {
                        // Insertion
                        val receptionWithDevice = if (reception.deviceId.isEmpty()) {
                            reception.copy(deviceId = deviceId)
                        } else {
                            reception
                        }
                        dao.insert(receptionWithDevice.copy(id = 0, isSynced = 1))
                        inserted++
                    }
                } catch (e: Exception) {
                    // A failing record is logged and skipped, so the total can exceed inserted
                    // plus updated plus deleted; for example, 5 received with 1 failure leaves the
                    // three counts summing to 4.
                    Log.e("SyncService", "Erreur import rÃ©ception: ${e.message}", e)
                }
            }
            
            SyncService.RestoreResult(true, "RÃ©ceptions restaurÃ©es", receptions.size, inserted, updated, deleted)
        } catch (e: Exception) {
            Log.e("SyncService", "Erreur restauration rÃ©ceptions", e)
            SyncService.RestoreResult(false, "Erreur: ${e.message}")
        }
}
