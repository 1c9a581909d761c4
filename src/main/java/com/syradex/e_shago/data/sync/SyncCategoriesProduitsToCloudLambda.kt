package com.syradex.e_shago.data.sync

import android.util.Log

/**
 * Synchronise les catégories de produits
 */
class SyncCategoriesProduitsToCloudLambda(
    private val codeEntreprise: String,
    private val service: SyncService
) {

    suspend operator fun invoke(): SyncService.SyncResult {
        try {
            Log.d("SyncService", "D\u00c3\u00a9but de la synchronisation des cat\u00c3\u00a9gories pour: $codeEntreprise")

            val categorieDao = service.database.categorieProduitDao()
            val categories = categorieDao.getUnsynced()

            // Nothing pending is reported as success without contacting the server.
            if (categories.isEmpty()) {
                return SyncService.SyncResult(true, "Aucune cat\u00c3\u00a9gorie \u00c3\u00a0 synchroniser")
            }

            // The JSON is built from unsynced rows only. A null deviceId is replaced by this
            // device's id before sending.
            val jsonData = service.gson.toJson(categories.map { produits ->
                mapOf(
                    "id" to produits.id,
                    "uuid" to produits.uuid,
                    "device_id" to (produits.deviceId ?: service.getDeviceId()),
                    "nom" to produits.nom,
                    "couleur" to produits.couleur,
                    "icone" to produits.icone,
                    "is_delete" to produits.isDelete,
                    "version" to produits.version,
                    "date_creation" to produits.dateCreation,
                    "date_modification" to produits.dateModification
                )
            })

            val requestData = mapOf(
                "action" to "sync",
                "table" to "categories_produits",
                "code_entreprise" to codeEntreprise,
                "data" to jsonData
            )

            val response = service.sendPostRequest(requestData)

            // On success, every category sent in this batch is marked by uuid, whatever the
            // inserted, updated and skipped counts say, even if all were skipped.
            if (response.success) {
                val responseData = response.data ?: emptyMap()

                // Absent or non-numeric counts default to 0, e.g. a parsed 2.0 gives 2.
                val inserted = (responseData["inserted"] as? Number)?.toInt() ?: 0
                val updated = (responseData["updated"] as? Number)?.toInt() ?: 0
                val skipped = (responseData["skipped"] as? Number)?.toInt() ?: 0

                // Marquer comme synchronisé
                categories.forEach { categorie ->
                    service.database.categorieProduitDao().markAsSynced(categorie.uuid)
                }

                return SyncService.SyncResult(
                    success = true,
                    message = "Cat\u00c3\u00a9gories synchronis\u00c3\u00a9es",
                    inserted = inserted,
                    updated = updated,
                    skipped = skipped
                )
            }

            return SyncService.SyncResult(false, response.message ?: "Erreur inconnue")

        } catch (e: Exception) {
            // Exceptions become a failed result carrying the exception message.
            Log.e("SyncService", "Erreur sync cat\u00c3\u00a9gories", e)
            return SyncService.SyncResult(false, "Erreur: ${e.message}")
        }
    }
}
