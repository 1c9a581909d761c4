package com.syradex.e_shago.data.sync

import android.util.Log

/**
 * Synchronise les articles de factures
 */

class SyncArticlesFacturesToCloudLambda(
    private val codeEntreprise: String,
    private val service: SyncService
) {

    suspend operator fun invoke(): SyncService.SyncResult {
        try {
            Log.d("SyncService", "D\u00c3\u00a9but de la synchronisation des articles de factures pour: $codeEntreprise")

            val articleFactureDao = service.database.articleFactureDao()
            val articles = articleFactureDao.getAllArticlesForSync()

            // An empty batch counts as success and sends no request.
            if (articles.isEmpty()) {
                return SyncService.SyncResult(true, "Aucun article \u00c3\u00a0 synchroniser")
            }

            // The list is serialized to a JSON string first, so "data" travels as a string nested
            // inside the outer request map. A null deviceId falls back to this device's id.
            val jsonData = service.gson.toJson(articles.map { article ->
                mapOf(
                    "id" to article.id,
                    "uuid" to article.uuid,
                    "device_id" to (article.deviceId ?: service.getDeviceId()),
                    "code_facture" to article.codeFacture,
                    "produit_uuid" to article.produitUuid,
                    "nom_produit" to article.nomProduit,
                    "unite" to article.unite,
                    "quantite" to article.quantite,
                    "prix_unitaire" to article.prixUnitaire,
                    "prix_total" to article.prixTotal,
                    "taux_tva_applique" to article.tauxTvaApplique,
                    "montant_tva" to article.montantTva,
                    "montant_ht" to article.montantHt,
                    "montant_ttc" to article.montantTtc,
                    "source_tva" to article.sourceTva,
                    "variante_label" to article.varianteLabel,
                    "parent_produit_uuid" to article.parentProduitUuid,
                    "taille_variante" to article.tailleVariante,
                    "couleur_variante" to article.couleurVariante,
                    "pointure_variante" to article.pointureVariante,
                    "is_delete" to article.isDelete,
                    "version" to article.version,
                    "date_creation" to article.dateCreation
                )
            })

            val requestData = mapOf(
                "action" to "sync",
                "table" to "articles_factures",
                "code_entreprise" to codeEntreprise,
                "data" to jsonData
            )

            val response = service.sendPostRequest(requestData)

            if (response.success) {
                val responseData = response.data ?: emptyMap()

                // Missing or non-numeric counts become 0. The as? Number cast accepts whatever
                // numeric type the parser produced, e.g. 3.0 becomes 3.
                val inserted = (responseData["inserted"] as? Number)?.toInt() ?: 0
                val updated = (responseData["updated"] as? Number)?.toInt() ?: 0
                val skipped = (responseData["skipped"] as? Number)?.toInt() ?: 0

                // Local rows are marked only if the server reports at least one insert or update.
                // A reply where every row was skipped leaves them pending, so they are sent again
                // on the next run.
                if (inserted > 0 || updated > 0) {
                    service.database.articleFactureDao().markAllAsSynced()
                }

                return SyncService.SyncResult(
                    success = true,
                    message = "Articles synchronis\u00c3\u00a9s",
                    inserted = inserted,
                    updated = updated,
                    skipped = skipped
                )
            }

            // A failed reply without a message is reported as "Erreur inconnue".
            return SyncService.SyncResult(false, response.message ?: "Erreur inconnue")

        } catch (e: Exception) {
            // Any exception, from the DAO, serialization or the request, is turned into a failed
            // result instead of propagating to the caller.
            Log.e("SyncService", "Erreur sync articles", e)
            return SyncService.SyncResult(false, "Erreur: ${e.message}")
        }
    }
}
