package com.syradex.e_shago.data.sync

import android.util.Log

/**
 * Pushes every invoice row to the server in one request and reports counts; any exception becomes
 * a failed SyncResult instead of propagating.
 */
suspend fun SyncService.syncFacturesToCloudBody(codeEntreprise: String): SyncService.SyncResult {
    return try {
        Log.d("SyncService", "Début de la synchronisation des factures pour: $codeEntreprise")

        // Récupération de toutes les factures à synchroniser
        val toutesFactures = database.factureDao().getAllFacturesForSync()

        // Returns success with no request sent, so an empty table is never treated as an error.
        if (toutesFactures.isEmpty()) {
            return SyncService.SyncResult(true, "Aucune facture à synchroniser")
        }

        val facturesData =
            toutesFactures.map { facture ->
                mapOf(
                    "id" to facture.id,
                    "uuid" to facture.uuid,
                    "device_id" to (facture.deviceId ?: deviceId),
                    "code_facture" to facture.codeFacture,
                    "user_id" to facture.userId,
                    "type_vente" to facture.typeVente,
                    "type_facture" to facture.typeFacture,
                    "mode_paiement" to facture.modePaiement,
                    "mode_paiement_autre" to facture.modePaiementAutre,
                    "type_client" to facture.typeClient,
                    "client_nom" to facture.clientNom,
                    "client_tel" to facture.clientTel,
                    "client_email" to facture.clientEmail,
                    "client_adresse" to facture.clientAdresse,
                    "client_nif" to facture.clientNif,
                    "client_rccm" to facture.clientRccm,
                    "montant_ht" to facture.montantHT,
                    "taux_tva" to facture.tauxTVA,
                    "montant_tva" to facture.montantTVA,
                    "taux_its" to facture.tauxITS,
                    "montant_its" to facture.montantITS,
                    "type_remise" to facture.typeRemise,
                    "valeur_remise" to facture.valeurRemise,
                    "montant_remise" to facture.montantRemise,
                    "montant_ttc" to facture.montantTTC,
                    "commentaire" to facture.commentaire,
                    "statut" to facture.statut,
                    "nature" to facture.nature,
                    "facture_origine_uuid" to facture.factureOrigineUuid,
                    "facture_origine_code" to facture.factureOrigineCode,
                    "is_delete" to facture.isDelete,
                    "version" to facture.version,
                    "date_creation" to facture.dateCreation,
                    "date_modification" to facture.dateModification,
                )
            }

        // The list is serialized to a JSON string first, so "data" travels as one string field
        // rather than a nested structure.
        val facturesJson = gson.toJson(facturesData)

        val postData =
            mapOf(
                "action" to "sync",
                "table" to "factures",
                "code_entreprise" to codeEntreprise,
                "data" to facturesJson,
            )

        val response = sendPostRequest(postData)

        if (response.success) {
            val resultData = response.data ?: emptyMap()
            // Missing or non-numeric counts fall back to 0; a JSON number may arrive as Double,
            // hence the Number cast before toInt.
            val inserted = (resultData["inserted"] as? Number)?.toInt() ?: 0
            val updated = (resultData["updated"] as? Number)?.toInt() ?: 0
            val skipped = (resultData["skipped"] as? Number)?.toInt() ?: 0
            val conflicts = (resultData["conflicts"] as? Number)?.toInt() ?: 0

            // Marque toutes les factures comme synchronisées si le serveur a inséré ou mis à jour
            if (inserted > 0 || updated > 0) {
                // Marks all rows, not just those sent, so rows written after the read above may be
                // flagged without having been pushed.
                database.factureDao().markAllAsSynced()
            }

            SyncService.SyncResult(true, "Factures synchronisées", inserted, updated, skipped, conflicts)
        } else {
            // A failed response leaves local rows untouched, so the next run sends them again.
            SyncService.SyncResult(false, response.message ?: "Erreur inconnue")
        }
    } catch (e: Exception) {
        Log.e("SyncService", "Erreur sync factures", e)
        SyncService.SyncResult(false, "Erreur: ${e.message}")
    }
}
