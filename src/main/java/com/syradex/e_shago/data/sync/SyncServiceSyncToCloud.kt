package com.syradex.e_shago.data.sync

import com.syradex.e_shago.data.sync.SyncService.ConflictDetail
import com.syradex.e_shago.data.sync.SyncService.SyncResult

internal suspend fun SyncService.syncToCloudBody(codeEntreprise: String): SyncResult {
    return try {
        android.util.Log.d("SyncService", "Début de la synchronisation vers le cloud pour: $codeEntreprise (Device: $deviceId)")

        val produitsToSync = database.produitDao().getAllProduitsForSync()
        // Returns success with zero counts when nothing is pending, without contacting the server.
        if (produitsToSync.isEmpty()) {
            return SyncResult(true, "Aucun produit à synchroniser")
        }

        android.util.Log.d("SyncService", "Nombre de produits à synchroniser: ${produitsToSync.size} (lots de 25)")

        var totalInserted = 0
        var totalUpdated  = 0
        var totalSkipped  = 0
        var totalConflicts = 0
        var hasError = false
        var errorMessage = ""
        val allErrors = mutableListOf<Map<String, Any?>>()
        val allConflictDetails = mutableListOf<ConflictDetail>()
        val successfulSyncUuids = mutableSetOf<String>()

        // Products are sent in chunks of 25 so one failed request only loses that chunk; later
        // chunks are still attempted.
        val chunks = produitsToSync.chunked(25)
        chunks.forEachIndexed { index, chunk ->
            android.util.Log.d("SyncService", "Envoi lot ${index + 1}/${chunks.size} (${chunk.size} produits)")

            val produitsJson = chunk.map { produit ->
                val stockDelta = produit.stock - produit.stockAtLastSync
                mapOf(
                    "id"               to produit.id,
                    "uuid"             to produit.uuid,
                    "device_id"        to (produit.deviceId ?: deviceId),
                    "nom_produit"      to produit.nomProduit,
                    "unite"            to produit.unite,
                    "prix_achat"       to produit.prixAchat,
                    "prix_grossiste"   to produit.prixGrossiste,
                    "prix_vente"       to produit.prixVente,
                    "stock"            to produit.stock,
                    "stock_delta"      to stockDelta,
                    "stock_at_last_sync" to produit.stockAtLastSync,
                    "stock_min"        to produit.stockMin,
                    "taux_tva"         to produit.tauxTva,
                    "categorie_uuid"   to produit.categorieUuid,
                    "fournisseur"      to produit.fournisseur,
                    "num_lot"          to produit.numLot,
                    "date_peremption"  to produit.datePeremption,
                    "code_barre"       to produit.codeBarre,
                    "reference"        to produit.codeBarre,
                    "image_produit"    to imageToBase64(produit.imageProduit),
                    // ── Variantes ────────────────
                    "marque"           to produit.marque,
                    "modele"           to produit.modele,
                    "taille"           to produit.taille,
                    "pointure"         to produit.pointure,
                    "couleur"          to produit.couleur,
                    "genre"            to produit.genre,
                    "saison"           to produit.saison,
                    "matiere"          to produit.matiere,
                    "poids_g"          to produit.poidsG,
                    "longueur_mm"      to produit.longueurMm,
                    "largeur_mm"       to produit.largeurMm,
                    "hauteur_mm"       to produit.hauteurMm,
                    // ── Stock parent ─────────────
                    "is_parent"        to produit.isParent,
                    "parent_uuid"      to produit.parentUuid,
                    // ── Synchronisation ──────────
                    "is_delete"        to produit.isDelete,
                    "version"          to produit.version,
                    "date_creation"    to produit.dateCreation,
                    "date_modification" to produit.dateModification
                )
            }

            // The product list is sent as a JSON string inside the form parameters, not as a
            // nested structure.
            val produitsJsonStr = gson.toJson(produitsJson)
            val paramsMap = mapOf(
                "action"           to "sync",
                "table"            to "produits",
                "code_entreprise"  to codeEntreprise,
                "produits"         to produitsJsonStr
            )

            // Per-chunk errors are caught here so the loop continues; the outer catch only handles
            // failures outside the chunk loop, such as the DAO calls.
            try {
                val response = sendPostRequest(paramsMap)
                if (response.success) {
                    val data = response.data ?: emptyMap<String, Any>()
                    // Missing or non-numeric counters count as 0 rather than failing the chunk.
                    totalInserted  += (data["inserted"] as? Number)?.toInt() ?: 0
                    totalUpdated   += (data["updated"]  as? Number)?.toInt() ?: 0
                    totalSkipped   += (data["skipped"]  as? Number)?.toInt() ?: 0
                    totalConflicts += (data["conflicts"] as? Number)?.toInt() ?: 0
                    (data["errors"] as? List<Map<String, Any?>>)?.let { allErrors.addAll(it) }

                    val conflictDetails = data["conflict_details"] as? List<Map<String, Any>> ?: emptyList()
                    conflictDetails.forEach { conflict ->
                        allConflictDetails.add(ConflictDetail(conflict["type"] as? String ?: "", conflict["message"] as? String ?: "", conflict["existing_uuid"] as? String))
                    }

                    // Only UUIDs the server lists as synced are marked locally; products in failed
                    // or rejected chunks stay pending and are resent on the next run.
                    val synced = data["synced_uuids"] as? List<*> ?: emptyList<Any>()
                    synced.forEach { uuid -> (uuid as? String)?.takeIf { it.isNotBlank() }?.let { successfulSyncUuids.add(it) } }

                    android.util.Log.d("SyncService", "Lot ${index + 1} OK")
                } else {
                    hasError = true; errorMessage = response.message ?: "Erreur inconnue"
                    android.util.Log.e("SyncService", "Lot ${index + 1} ÉCHOUÉ: $errorMessage")
                }
            } catch (e: Exception) {
                hasError = true; errorMessage = "erreur réseau : ${e.message}"
                android.util.Log.e("SyncService", "Lot ${index + 1} EXCEPTION: ${e.message}")
            }
        }

        if (successfulSyncUuids.isNotEmpty()) {
            val uuids = successfulSyncUuids.toList()
            // Marking and delta reset happen once after all chunks, so an exception before this
            // point leaves every product pending; the next run may resend rows the server already
            // accepted.
            database.produitDao().markAsSyncedByUuids(uuids)
            // Must follow a confirmed sync: resetting the baseline for an unacknowledged product
            // would lose its pending delta.
            database.produitDao().resetStockDeltasByUuids(uuids)
        }

        android.util.Log.d("SyncService", "Sync terminée: $totalInserted insérés, $totalUpdated MAJ, $totalSkipped ignorés, $totalConflicts conflits")

        return when {
            // Any chunk error with nothing inserted or updated counts as failure; skipped and
            // conflict counts alone do not make it a success.
            hasError && totalInserted == 0 && totalUpdated == 0 -> SyncResult(false, errorMessage, totalInserted, totalUpdated, totalSkipped, totalConflicts, allErrors, allConflictDetails)
            // At least one chunk wrote something, so the run is reported as successful but
            // partial; only the last error message is kept.
            hasError -> SyncResult(true, "Synchronisation partielle ($errorMessage)", totalInserted, totalUpdated, totalSkipped, totalConflicts, allErrors, allConflictDetails)
            totalConflicts > 0 -> SyncResult(true, "Synchronisation terminée avec $totalConflicts conflit(s)", totalInserted, totalUpdated, totalSkipped, totalConflicts, allErrors, allConflictDetails)
            else -> SyncResult(true, "Synchronisation réussie", totalInserted, totalUpdated, totalSkipped, totalConflicts, allErrors, allConflictDetails)
        }
    } catch (e: Exception) {
        android.util.Log.e("SyncService", "Erreur lors de la synchronisation", e)
        SyncResult(false, "Erreur: ${e.message}")
    }
}
