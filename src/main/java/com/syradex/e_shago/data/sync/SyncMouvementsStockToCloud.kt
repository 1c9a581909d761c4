package com.syradex.e_shago.data.sync

import android.util.Log

/**
 * Synchronise les mouvements de stock
 */
internal suspend fun SyncService.syncMouvementsStockToCloud(codeEntreprise: String): SyncService.SyncResult {
    // Any exception below, from the DAO, Gson or the request, is caught and turned into a failed
    // result, so callers never see it thrown.
    return try {
        Log.d("SyncService", "D\u00c3\u00a9but de la synchronisation des mouvements de stock pour: $codeEntreprise")

        val dao = database.mouvementStockDao()
        val mouvements = dao.getUnsyncedMouvements()

        // With nothing unsynced no request is sent; an empty batch counts as success.
        if (mouvements.isEmpty()) {
            return SyncService.SyncResult(true, "Aucun mouvement \u00c3\u00a0 synchroniser")
        }

        // Préparer les données pour l'API
        val mouvementsData = mouvements.map { mouvement ->
            mapOf(
                "id" to mouvement.id,
                "uuid" to mouvement.uuid,
                "device_id" to (mouvement.deviceId.ifEmpty { deviceId }),
                "produit_uuid" to mouvement.produitUuid,
                "produit_id" to mouvement.produitId,
                "produit_nom" to mouvement.produitNom,
                "type_mouvement" to mouvement.typeMouvement.name,
                "quantite" to mouvement.quantite,
                "stock_avant" to mouvement.stockAvant,
                "stock_apres" to mouvement.stockApres,
                "prix_unitaire" to mouvement.prixUnitaire,
                "montant_total" to mouvement.montantTotal,
                "reference_type" to mouvement.referenceType,
                "reference_code" to mouvement.referenceCode,
                "reference_uuid" to mouvement.referenceUuid,
                "notes" to mouvement.notes,
                "user_id" to mouvement.userId,
                "user_nom" to mouvement.userNom,
                "entreprise_id" to mouvement.entrepriseId,
                "version" to mouvement.version,
                "is_delete" to mouvement.isDelete,
                "date_mouvement" to mouvement.dateMouvement,
                "date_creation" to mouvement.dateCreation,
                "date_modification" to mouvement.dateModification
            )
        }

        // The rows travel as one JSON string inside the "data" field, not as nested form
        // parameters.
        val dataJson = gson.toJson(mouvementsData)

        val params = mapOf(
            "action" to "sync",
            "table" to "mouvements_stock",
            "code_entreprise" to codeEntreprise,
            "data" to dataJson
        )

        val response = sendPostRequest(params)

        // On failure nothing is marked, so the same rows are picked up again on the next run.
        if (!response.success) {
            return SyncService.SyncResult(false, response.message ?: "Erreur inconnue")
        }

        val data = response.data ?: emptyMap()

        // Counts missing from the response or not numeric default to 0 instead of failing.
        val inserted = (data["inserted"] as? Number)?.toInt() ?: 0
        val updated = (data["updated"] as? Number)?.toInt() ?: 0
        val skipped = (data["skipped"] as? Number)?.toInt() ?: 0

        // Marquer tous les mouvements comme synchronisés
        mouvements.forEach { mouvement ->
            database.mouvementStockDao().markAsSynced(mouvement.uuid)
        }

        // The conflicts count is always 0 here because this table's response is never read for it.
        SyncService.SyncResult(true, "Mouvements de stock synchronis\u00c3\u00a9s", inserted, updated, skipped, 0)
    } catch (e: Exception) {
        Log.e("SyncService", "Erreur sync mouvements stock", e)
        SyncService.SyncResult(false, "Erreur: ${e.message}")
    }
}
