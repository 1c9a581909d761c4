package com.syradex.e_shago.data.sync

import android.util.Log

/**
 * Synchronise les dépenses locales vers le cloud
 */
suspend fun SyncService.syncDepensesToCloud(codeEntreprise: String): SyncService.SyncResult {
    // Any exception from the DAO, the serialisation or the request is caught below and turned into
    // a failed SyncResult, so this function does not throw for ordinary errors.
    return try {
        Log.d("SyncService", "DÃ©but de la synchronisation des dÃ©penses pour: $codeEntreprise")
        val depenses = database.depenseDao().getAllForSync()
        
        // An empty local set is reported as success with zero counts and no request is sent.
        if (depenses.isEmpty()) {
            return SyncService.SyncResult(
                success = true,
                message = "Aucune dÃ©pense Ã  synchroniser"
            )
        }

        // SÃ©rialiser les dÃ©penses en JSON
        val records = depenses.map { depense ->
            mapOf(
                "id" to depense.id,
                "uuid" to depense.uuid,
                "device_id" to deviceId,
                "titre" to depense.titre,
                "description" to depense.description,
                "montant" to depense.montant,
                "categorie" to depense.categorie,
                "date_depense" to depense.dateDepense,
                "date_echeance" to depense.dateEcheance,
                "est_planifiee" to depense.estPlanifiee,
                "est_recurrente" to depense.estRecurrente,
                "frequence_recurrence" to depense.frequenceRecurrence,
                "statut" to depense.statut,
                "mode_paiement" to depense.modePaiement,
                "beneficiaire" to depense.beneficiaire,
                "reference" to depense.reference,
                "pieces_jointes" to depense.piecesJointes,
                "rappel_jours_avant" to depense.rappelJoursAvant,
                "notification_id" to depense.notificationId,
                "user_id" to depense.userId,
                "entreprise_id" to depense.entrepriseId,
                "is_delete" to depense.isDelete,
                "version" to depense.version,
                "date_creation" to depense.dateCreation,
                "date_modification" to depense.dateModification
            )
        }

        // The records are serialised to one JSON string and sent as the single "data" form field,
        // not as nested parameters.
        val jsonData = gson.toJson(records)

        val params = mapOf(
            "action" to "sync",
            "table" to "depenses",
            "code_entreprise" to codeEntreprise,
            "data" to jsonData
        )

        val response = sendPostRequest(params)

        if (response.success) {
            // A successful response with no data map yields zero for every counter; a counter that
            // is missing or not a number also becomes 0.
            val result = response.data ?: emptyMap<String, Any>()
            val inserted = (result["inserted"] as? Number)?.toInt() ?: 0
            val updated = (result["updated"] as? Number)?.toInt() ?: 0
            val skipped = (result["skipped"] as? Number)?.toInt() ?: 0
            val conflicts = (result["conflicts"] as? Number)?.toInt() ?: 0

            // Marquer les dÃ©penses comme synchronisÃ©es
            if (inserted > 0 || updated > 0) {
                // Every pending expense is marked synced once the server reports at least one
                // insert or update, even if some rows were skipped or in conflict. When only skips
                // or conflicts come back, nothing is marked and the same rows are sent again next
                // time.
                database.depenseDao().markAllAsSynced()
            }

            SyncService.SyncResult(
                success = true,
                message = "DÃ©penses synchronisÃ©es",
                inserted = inserted,
                updated = updated,
                skipped = skipped,
                conflicts = conflicts
            )
        } else {
            // A failed response leaves local rows unmarked, so they are retried on the next sync.
            SyncService.SyncResult(
                success = false,
                message = response.message ?: "Erreur inconnue"
            )
        }
    } catch (e: Exception) {
        Log.e("SyncService", "Erreur sync dÃ©penses", e)
        SyncService.SyncResult(
            success = false,
            message = "Erreur: ${e.message}"
        )
    }
}
