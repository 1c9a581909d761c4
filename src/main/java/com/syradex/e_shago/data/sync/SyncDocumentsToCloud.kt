package com.syradex.e_shago.data.sync

import android.util.Log

/**
 * Synchronise les documents administratifs locaux vers le cloud
 */
suspend fun SyncService.syncDocumentsToCloud(codeEntreprise: String): SyncService.SyncResult {
    // Exceptions from the DAO, Gson or the request end in a failed SyncResult carrying the
    // exception message instead of propagating.
    return try {
        Log.d("SyncService", "DÃ©but de la synchronisation des documents administratifs pour: $codeEntreprise")
        val documents = database.documentAdministratifDao().getAllDocumentsForSync()
        
        // With no document pending, the server is not contacted and the result counts as success.
        if (documents.isEmpty()) {
            return SyncService.SyncResult(
                success = true,
                message = "Aucun document Ã  synchroniser"
            )
        }

        // SÃ©rialiser les documents en JSON
        val records = documents.map { document ->
            mapOf(
                "id" to document.id,
                "uuid" to document.uuid,
                "device_id" to document.deviceId.ifEmpty { deviceId },
                "numero_document" to document.numeroDocument,
                "type_document" to document.typeDocument.name,
                "titre" to document.titre,
                "client_nom" to document.clientNom,
                "client_telephone" to document.clientTelephone,
                "client_email" to document.clientEmail,
                "client_adresse" to document.clientAdresse,
                "date_creation" to document.dateCreation,
                "date_echeance" to document.dateEcheance,
                "date_validite" to document.dateValidite,
                "montant_total" to document.montantTotal,
                "montant_tva" to document.montantTva,
                "montant_ht" to document.montantHt,
                "taux_tva" to document.tauxTva,
                "taux_its" to document.tauxIts,
                "montant_its" to document.montantIts,
                "remise_type" to document.remiseType,
                "remise_valeur" to document.remiseValeur,
                "montant_remise" to document.montantRemise,
                "description" to document.description,
                "articles_json" to document.articlesJson,
                "conditions_paiement" to document.conditionsPaiement,
                "notes" to document.notes,
                "statut" to document.statut.name,
                "user_id" to document.userId,
                "entreprise_id" to document.entrepriseId,
                "version" to document.version,
                "is_delete" to document.isDelete,
                "date_modification" to document.dateModification,
                "reference_commande" to document.referenceCommande,
                // Bon de Livraison
                "mode_livraison" to document.modeLivraison,
                "adresse_livraison" to document.adresseLivraison,
                // Contrat
                "duree_contrat" to document.dureeContrat,
                "partie_a" to document.partieA,
                "partie_b" to document.partieB,
                "objet_contrat" to document.objetContrat
            )
        }

        // Enum fields were converted with name above, so the server receives the constant names as
        // strings. All records travel as one JSON string in the "data" field.
        val jsonData = gson.toJson(records)

        val params = mapOf(
            "action" to "sync",
            "table" to "documents_administratifs",
            "code_entreprise" to codeEntreprise,
            "data" to jsonData
        )

        val response = sendPostRequest(params)

        if (response.success) {
            // Missing data or non-numeric counters default to 0. For example, a response of
            // {"inserted": 2.0} gives inserted = 2 and the other three counters 0.
            val result = response.data ?: emptyMap<String, Any>()
            val inserted = (result["inserted"] as? Number)?.toInt() ?: 0
            val updated = (result["updated"] as? Number)?.toInt() ?: 0
            val skipped = (result["skipped"] as? Number)?.toInt() ?: 0
            val conflicts = (result["conflicts"] as? Number)?.toInt() ?: 0

            // Marquer les documents comme synchronisÃ©s
            if (inserted > 0 || updated > 0) {
                // All pending documents are flagged as synced, not just those counted by the
                // server, as soon as inserted or updated is positive. If every row is skipped or
                // in conflict, none are marked and all are resent on the next run.
                database.documentAdministratifDao().markAllAsSynced()
            }

            SyncService.SyncResult(
                success = true,
                message = "Documents synchronisÃ©s",
                inserted = inserted,
                updated = updated,
                skipped = skipped,
                conflicts = conflicts
            )
        } else {
            // Without a server message, the text "Erreur inconnue" is used. Local rows stay
            // pending for the next attempt.
            SyncService.SyncResult(
                success = false,
                message = response.message ?: "Erreur inconnue"
            )
        }
    } catch (e: Exception) {
        Log.e("SyncService", "Erreur sync documents", e)
        SyncService.SyncResult(
            success = false,
            message = "Erreur: ${e.message}"
        )
    }
}
