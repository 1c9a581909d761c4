package com.syradex.e_shago.data.sync

import android.util.Log

/**
 * Pushes unsynced reception lines in one request; exceptions are caught and returned as a failed
 * SyncResult.
 */
suspend fun SyncService.syncLignesReceptionToCloudBody(codeEntreprise: String): SyncService.SyncResult {
    return try {
        Log.d("SyncService", "Début de la synchronisation des lignes de réception pour: $codeEntreprise")

        // Récupération des lignes de réception non synchronisées
        val toutesLignes = database.ligneReceptionDao().getUnsyncedLignes()

        // No unsynced lines yields success without contacting the server.
        if (toutesLignes.isEmpty()) {
            return SyncService.SyncResult(true, "Aucune ligne de réception à synchroniser")
        }

        val lignesData =
            toutesLignes.map { ligne ->
                mapOf(
                    "id" to ligne.id,
                    "uuid" to ligne.uuid,
                    "reception_uuid" to ligne.receptionUuid,
                    "produit_uuid" to ligne.produitUuid,
                    "produit_id" to ligne.produitId,
                    "designation" to ligne.designation,
                    "unite" to ligne.unite,
                    "code_barre" to ligne.codeBarre,
                    "quantite_commandee" to ligne.quantiteCommandee,
                    "quantite_recue" to ligne.quantiteRecue,
                    "prix_achat_unitaire" to ligne.prixAchatUnitaire,
                    "prix_vente_suggere" to ligne.prixVenteSuggere,
                    "prix_grossiste_suggere" to ligne.prixGrossisteSuggere,
                    "stock_actuel" to ligne.stockActuel,
                    "action" to ligne.action.name,
                    "ajuster_prix" to ligne.ajusterPrix,
                    "is_processed" to ligne.isProcessed,
                    "message_traitement" to ligne.messageTraitement,
                    "is_delete" to ligne.isDelete,
                    "date_creation" to ligne.dateCreation,
                    "date_modification" to ligne.dateModification,
                )
            }

        // Encoded as a JSON string placed in the "data" field of the request.
        val lignesJson = gson.toJson(lignesData)

        val postData =
            mapOf(
                "action" to "sync",
                "table" to "lignes_reception",
                "code_entreprise" to codeEntreprise,
                "data" to lignesJson,
            )

        val response = sendPostRequest(postData)

        // No conflicts count is read here and no line is marked as synced, so the same lines stay
        // unsynced and are sent again on every run.
        if (response.success) {
            val data = response.data ?: emptyMap()
            // Absent or non-numeric counts default to 0.
            val inserted = (data["inserted"] as? Number)?.toInt() ?: 0
            val updated = (data["updated"] as? Number)?.toInt() ?: 0
            val skipped = (data["skipped"] as? Number)?.toInt() ?: 0

            SyncService.SyncResult(true, "Lignes de réception synchronisées", inserted, updated, skipped)
        } else {
            SyncService.SyncResult(false, response.message ?: "Erreur inconnue")
        }
    } catch (e: Exception) {
        Log.e("SyncService", "Erreur sync lignes réception", e)
        SyncService.SyncResult(false, "Erreur: ${e.message}")
    }
}
