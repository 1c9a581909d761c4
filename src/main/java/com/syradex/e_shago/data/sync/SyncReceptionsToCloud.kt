package com.syradex.e_shago.data.sync

internal class SyncReceptionsToCloud(
    private val codeEntreprise: String,
    private val service: SyncService
) {
    suspend fun invoke(): SyncService.SyncResult {
        return try {
            android.util.Log.d("SyncService", "DÃ©but de la synchronisation des rÃ©ceptions pour: $codeEntreprise")

            val receptionDao = service.database.receptionMarchandiseDao()
            val unsyncedReceptions = receptionDao.getUnsyncedReceptions()

            // Nothing is sent when the list is empty, and this counts as success.
            if (unsyncedReceptions.isEmpty()) {
                return SyncService.SyncResult(true, "Aucune rÃ©ception Ã\u00a0 synchroniser")
            }

            val receptionsData = unsyncedReceptions.map { r ->
                mapOf(
                    "id" to r.id,
                    "uuid" to r.uuid,
                    "device_id" to r.deviceId.ifEmpty { service.deviceId },
                    "document_uuid" to r.documentUuid,
                    "numero_document" to r.numeroDocument,
                    "numero_reception" to r.numeroReception,
                    "fournisseur_nom" to r.fournisseurNom,
                    "fournisseur_telephone" to r.fournisseurTelephone,
                    "statut" to r.statut.name,
                    "nombre_articles_total" to r.nombreArticlesTotal,
                    "nombre_articles_recus" to r.nombreArticlesRecus,
                    "nombre_produits_crees" to r.nombreProduitsCrees,
                    "nombre_stocks_mis_a_jour" to r.nombreStocksMisAJour,
                    "notes" to r.notes,
                    "user_id" to r.userId,
                    "entreprise_id" to r.entrepriseId,
                    "version" to r.version,
                    "is_delete" to r.isDelete,
                    "date_reception" to r.dateReception,
                    "date_creation" to r.dateCreation,
                    "date_modification" to r.dateModification
                )
            }

            // All unsynced rows go in one request as a JSON array in the "data" field, so one
            // failure leaves all of them unsynced.
            val dataJson = service.gson.toJson(receptionsData)
            val params = mapOf(
                "action" to "sync",
                "table" to "receptions_marchandise",
                "code_entreprise" to codeEntreprise,
                "data" to dataJson
            )

            val response = service.sendPostRequest(params)

            if (response.success) {
                val responseData = response.data ?: emptyMap<String, Any>()
                // Counts missing or non-numeric in the reply default to 0. Numbers are read
                // through Number because JSON parsing may give doubles.
                val inserted = (responseData["inserted"] as? Number)?.toInt() ?: 0
                val updated = (responseData["updated"] as? Number)?.toInt() ?: 0
                val skipped = (responseData["skipped"] as? Number)?.toInt() ?: 0

                // Every reception from the initial query is marked synced, whatever the counts
                // say, so rows skipped by the server are not resent. Rows added after the query
                // stay unsynced for the next run.
                unsyncedReceptions.forEach { r ->
                    this.service.database.receptionMarchandiseDao().markAsSynced(r.uuid)
                }

                SyncService.SyncResult(true, "RÃ©ceptions synchronisÃ©es", inserted, updated, skipped)
            } else {
                SyncService.SyncResult(false, response.message ?: "Erreur inconnue")
            }

        } catch (e: Exception) {
            android.util.Log.e("SyncService", "Erreur sync rÃ©ceptions", e)
            SyncService.SyncResult(false, "Erreur: ${e.message}")
        }
    }
}
