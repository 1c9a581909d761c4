package com.syradex.e_shago.data.sync

import android.content.Context
import android.util.Log

class SyncService(context: Context) {

    /**
     * Restores the "projets" table of one company from the server. Never throws: any failure ends
     * in RestoreResult(false, message), and a success result is returned even when some rows
     * failed to import.
     */
    private suspend fun restoreProjetsFromCloud(codeEntreprise: String, lastSyncTime: Long): RestoreResult {
        return try {
            Log.d("SyncService", "DÃ©but de la restauration des projets pour: $codeEntreprise")

            val requestData = mapOf(
                "action" to "restore",
                "table" to "projets",
                "code_entreprise" to codeEntreprise,
                "last_sync_time" to lastSyncTime.toString()
            )

            val response = sendPostRequest(requestData)

            if (response.success) {
                val responseData = response.data ?: emptyMap<String, Any>()
                Log.d("SyncService", "RÃ©ponse projets - clÃ©s disponibles: ${responseData.keys}")

                // Extraction sÃ©curisÃ©e des projets
                val projets = try {
                    when {
                        // The server may send the list either at the top level or nested under
                        // "data"; the top-level key wins when both exist. Any other shape yields
                        // an empty list rather than an error.
                        responseData.containsKey("projets") && responseData["projets"] is List<*> -> {
                            Log.d("SyncService", "Projets trouvÃ©s dans responseData['projets']")
                            // The cast only checks List at runtime; elements that are not maps
                            // fail later in mapToProjet and are skipped one by one.
                            responseData["projets"] as List<Map<String, Any>>
                        }
                        responseData.containsKey("data") && responseData["data"] is Map<*, *> -> {
                            val dataMap = responseData["data"] as Map<String, Any>
                            if (dataMap.containsKey("projets") && dataMap["projets"] is List<*>) {
                                Log.d("SyncService", "Projets trouvÃ©s dans responseData['data']['projets']")
                                dataMap["projets"] as List<Map<String, Any>>
                            } else {
                                Log.w("SyncService", "Pas de projets dans data: ${dataMap.keys}")
                                emptyList()
                            }
                        }
                        else -> {
                            Log.w("SyncService", "Structure inattendue pour projets: ${responseData.keys}")
                            emptyList()
                        }
                    }
                } catch (e: Exception) {
                    Log.e("SyncService", "Erreur parsing liste projets: ${e.message}")
                    emptyList()
                }

                Log.d("SyncService", "Nombre de projets reÃ§us: ${projets.size}")
                var inserted = 0
                var updated = 0
                var deleted = 0

                projets.forEach { serverData ->
                    try {
                        val projetServer = mapToProjet(serverData)
                        // A row flagged as deleted is only counted, and the local table is left
                        // untouched.
                        if (projetServer.isDelete) {
                            deleted++
                        } else {
                            val existing = database.projetDao().getByUuid(projetServer.uuid)
                            if (existing != null) {
                                // Keeps the local primary key so the update hits the existing row,
                                // matched by uuid.
                                val toUpdate = projetServer.copy(id = existing.id, isDelete = false, isSynced = true)
                                database.projetDao().update(toUpdate)
                                updated++
                            } else {
                                // A server row without a deviceId is attributed to this device.
                                val deviceId = projetServer.deviceId ?: getDeviceId()
                                // id = 0 lets the DAO assign a new local key instead of reusing
                                // the server's.
                                val projetWithDevice = projetServer.copy(id = 0, deviceId = deviceId, isSynced = true)
                                database.projetDao().insert(projetWithDevice)
                                inserted++
                            }
                        }
                    } catch (e: Exception) {
                        Log.e("SyncService", "Erreur import projet: ${e.message}", e)
                    }
                }

                RestoreResult(
                    success = true,
                    message = "Projets restaurÃ©s",
                    totalProjets = projets.size,
                    inserted = inserted,
                    updated = updated,
                    deleted = deleted
                )
            } else {
                val msg = response.message ?: "Erreur inconnue"
                RestoreResult(false, msg)
            }
        } catch (e: Exception) {
            Log.e("SyncService", "Erreur restauration projets", e)
            RestoreResult(false, "Erreur: ${e.message}")
        }
    }
}
