package com.syradex.e_shago.data.sync

import android.util.Log
import com.syradex.e_shago.data.entity.LigneReception
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Service de synchronisation
 */
class SyncService {
    
    /**
     * Restaure les lignes de réception depuis le cloud
     */
    suspend fun restoreLignesReceptionFromCloud(
        codeEntreprise: String,
        lastSyncTime: Long = 0
    ): RestoreResult = withContext(Dispatchers.IO) {
        try {
            Log.d("SyncService", "D\u00c3\u00a9but de la restauration des lignes de r\u00c3\u00a9ception pour: $codeEntreprise")
            
            // Préparer la requête pour récupérer les lignes de réception
            val request = mapOf(
                "action" to "restore",
                "table" to "lignes_reception",
                "code_entreprise" to codeEntreprise,
                "last_sync_time" to lastSyncTime.toString()
            )
            
            // Envoyer la requête au serveur
            val response = sendPostRequest(request)
            
            // A failed server reply returns at once and leaves the local table untouched.
            if (!response.success) {
                return@withContext RestoreResult(
                    success = false,
                    message = response.message ?: "Erreur inconnue"
                )
            }
            
            // Extraire les données des lignes de réception
            val data = response.data ?: emptyMap()
            // Any cast failure while picking the list yields an empty list, so a malformed payload
            // still reports success with zero records.
            val lignesData: List<Map<String, Any>> = try {
                // "lignes" is checked before "lignes_reception"; if both are present, only
                // "lignes" is read.
                if (data.containsKey("lignes") && data["lignes"] is List<*>) {
                    // The cast only checks List; element types are unchecked, so a non-map element
                    // fails later inside the loop, not here.
                    data["lignes"] as List<Map<String, Any>>
                } else if (data.containsKey("lignes_reception") && data["lignes_reception"] is List<*>) {
                    data["lignes_reception"] as List<Map<String, Any>>
                } else {
                    emptyList()
                }
            } catch (e: Exception) {
                emptyList()
            }
            
            var importedRecords = 0
            var updatedRecords = 0
            var deletedRecords = 0
            
            // Traiter chaque ligne de réception
            for (ligneData in lignesData) {
                // A failing row is logged and skipped; the loop goes on, and that row is counted
                // in totalRecords only.
                try {
                    // Convertir les données du serveur au format local
                    val ligneReception = mapToLigneReception(ligneData)
                    
                    // Vérifier si la ligne est marquée comme supprimée
                    if (ligneReception.isDelete == 1) {
                        // Rows flagged as deleted are only counted; no local row is removed or
                        // changed.
                        deletedRecords++
                        continue
                    }
                    
                    // Déterminer si on doit faire un insert ou un update
                    val ligneReceptionDao = getDatabase().ligneReceptionDao()
                    // Rows are matched by uuid, not by the server id, so local ids stay stable
                    // across restores.
                    val existingLigne = ligneReceptionDao.getByUuid(ligneReception.uuid)
                    
                    if (existingLigne != null) {
                        // Mise à jour
                        getDatabase().ligneReceptionDao().update(ligneReception.copy(id = existingLigne.id, isDelete = 0))
                        updatedRecords++
                    } else {
                        // Insertion
                        getDatabase().ligneReceptionDao().insert(ligneReception.copy(id = 0))
                        importedRecords++
                    }
                    
                } catch (e: Exception) {
                    Log.e("SyncService", "Erreur import ligne r\u00c3\u00a9ception: ${e.message}", e)
                }
            }
            
            // Success is reported even when every row failed, since per-row errors are only
            // logged.
            RestoreResult(
                success = true,
                message = "Lignes de r\u00c3\u00a9ception restaur\u00c3\u00a9es",
                totalRecords = lignesData.size,
                importedRecords = importedRecords,
                updatedRecords = updatedRecords,
                deletedRecords = deletedRecords
            )
        } catch (e: Exception) {
            Log.e("SyncService", "Erreur restauration lignes r\u00c3\u00a9ception", e)
            RestoreResult(
                success = false,
                message = "Erreur: ${e.message}"
            )
        }
    }
}
