package com.syradex.e_shago.data.sync

import android.util.Log

import com.syradex.e_shago.data.entity.CategorieProduit

import java.util.UUID

class SyncServiceRestoreCategoriesProduitsFromCloud2(
    private val codeEntreprise: String,
    private val lastSyncTime: Long,
    private val syncService: SyncService
) {
    suspend operator fun invoke(): SyncService.RestoreResult {
        return try {
            Log.d("SyncService", "DÃ©but de la restauration des catÃ©gories pour: $codeEntreprise")

            val response = syncService.sendPostRequest(mapOf(
                "action" to "restore",
                "table" to "categories_produits",
                "code_entreprise" to codeEntreprise,
                "last_sync_time" to lastSyncTime.toString()
            ))

            if (!response.success) {
                // A failed server response ends the restore before any row is written.
                return SyncService.RestoreResult(
                    false,
                    response.message ?: "Erreur inconnue"
                )
            }

            val data = response.data ?: emptyMap()

            // The server may return the list under one of several keys
            val categoriesData = try {
                when {
                    // The casts are unchecked: only the outer List type is verified here, so a
                    // malformed element fails later, inside the per-item try, not in this catch.
                    data["categories"] is List<*> -> data["categories"] as List<Map<String, Any>>
                    data["categories_produits"] is List<*> -> data["categories_produits"] as List<Map<String, Any>>
                    data["data"] is List<*> -> data["data"] as List<Map<String, Any>>
                    else -> emptyList()
                }
            } catch (e: Exception) {
                Log.e("SyncService", "Format de rÃ©ponse catÃ©gories invalide", e)
                emptyList()
            }

            var importedCount = 0

            // Each row has its own try, so one bad row is logged and skipped without aborting the
            // rest.
            categoriesData.forEach { item ->
                try {
                    // A missing uuid gets a fresh random one, so the same server row restored
                    // twice without a uuid becomes two local rows rather than one.
                    val uuid = item["uuid"] as? String ?: UUID.randomUUID().toString()

                    val deviceId = item["device_id"] as? String
                    val nom = item["nom"] as? String ?: ""
                    val couleur = item["couleur"] as? String ?: "#2196F3"
                    val icone = item["icone"] as? String
                    // Only an explicit 1 marks the row deleted; null, unparsable or any other
                    // value means not deleted.
                    val isDelete = (syncService.parseToInt(item["is_delete"]) == 1)
                    val version = syncService.parseToInt(item["version"]) ?: 1
                    val dateCreation = syncService.parseToLong(item["date_creation"]) ?: System.currentTimeMillis()
                    val dateModification = syncService.parseToLong(item["date_modification"]) ?: System.currentTimeMillis()

                    val categorie = CategorieProduit(
                        uuid = uuid,
                        device_id = deviceId,
                        nom = nom,
                        couleur = couleur,
                        icone = icone,
                        is_delete = isDelete,
                        version = version,
                        needs_sync = true,
                        date_creation = dateCreation,
                        date_modification = dateModification
                    )

                    // Rows with a blank or missing name are skipped and not counted; everything
                    // else parsed without error is inserted and counted.
                    if (categorie.nom.isNotBlank()) {
                        syncService.database.categorieProduitDao().insert(categorie)
                        importedCount++
                    }
                } catch (e: Exception) {
                    Log.e("SyncService", "Erreur import catÃ©gorie", e)
                }
            }

            SyncService.RestoreResult(
                success = true,
                message = "CatÃ©gories restaurÃ©es",
                importedCount = importedCount,
                totalCount = importedCount
            )
        } catch (e: Exception) {
            Log.e("SyncService", "Erreur restore catÃ©gories", e)
            SyncService.RestoreResult(
                success = false,
                message = "Erreur: ${e.message}"
            )
        }
    }
}
