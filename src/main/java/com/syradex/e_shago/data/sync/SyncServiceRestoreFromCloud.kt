package com.syradex.e_shago.data.sync

import android.content.Context
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SyncService.restoreFromCloud(
    codeEntreprise: String,
    lastSyncTime: Long
): SyncService.RestoreResult = withContext(Dispatchers.IO) {
    try {
        Log.d("SyncService", "Début de la restauration depuis le cloud pour: $codeEntreprise")

        // Préférences de synchronisation
        val prefs = context.getSharedPreferences("sync_prefs", Context.MODE_PRIVATE)

        // IMPORTANT: Nous ne mettons pas à jour last_sync_time ici, juste la dernière restauration

        // Récupérer tous les produits depuis le serveur avec pagination
        var allProduits = mutableListOf<Map<String, Any>>()
        var offset = 0
        val limit = 1000
        var hasMore = true

        while (hasMore) {
            val params = mapOf(
                "action" to "restore",
                "table" to "produits",
                "code_entreprise" to codeEntreprise,
                "last_sync_time" to lastSyncTime.toString(),
                "limit" to limit.toString(),
                "offset" to offset.toString()
            )

            val response = sendPostRequest(params)

            if (response.success) {
                val responseData = response.data ?: emptyMap()
                Log.d("SyncService", "Réponse data brute (offset=$offset): ${responseData.keys}")

                // A cast or shape error on a page gives an empty list, which ends pagination as if
                // the data were exhausted.
                val pageProduits = try {
                    when {
                        responseData.containsKey("produits") && responseData["produits"] is List<*> -> {
                            @Suppress("UNCHECKED_CAST")
                            responseData["produits"] as List<Map<String, Any>>
                        }
                        // This is a fallback for a payload under another key. It takes the first
                        // value only if that value is a list, so with several keys the result
                        // depends on map order.
                        responseData.values.firstOrNull() is List<*> -> {
                            @Suppress("UNCHECKED_CAST")
                            responseData.values.first() as List<Map<String, Any>>
                        }
                        else -> {
                            Log.w("SyncService", "Format de données non reconnu: $responseData")
                            emptyList()
                        }
                    }
                } catch (e: Exception) {
                    Log.e("SyncService", "Erreur de parsing des produits: ${e.message}")
                    emptyList()
                }

                Log.d("SyncService", "Page reçue: ${pageProduits.size} produits (offset=$offset)")

                if (pageProduits.isNotEmpty()) {
                    // Add the current page's produits to the main list
                    allProduits.addAll(pageProduits)

                    // Check if we need to fetch more pages
                    hasMore = pageProduits.size >= limit

                    // Increment offset for next page
                    if (hasMore) offset += limit
                } else {
                    hasMore = false
                }
            } else {
                // Return failure result if API call fails
                return@withContext SyncService.RestoreResult(false, response.message ?: "Erreur inconnue")
            }

            // Safety check to prevent infinite loops
            if (hasMore && offset > 100000) { // 100K records limit
                Log.w("SyncService", "Limite de pagination atteinte ($offset), arrêt de la restauration")
                hasMore = false
            }
        }

        val produits = allProduits
        Log.d("SyncService", "Nombre total de produits reçus: ${produits.size}")

        // Trier les produits pour traiter d'abord ceux avec UUID, puis ceux sans UUID
        val sortedProduits = produits.sortedWith(compareBy { (it["uuid"] as? String).isNullOrEmpty() })

        var successCount = 0
        var updateCount = 0
        var ignoredCount = 0

        // Traiter chaque produit
        for (produitMap in sortedProduits) {
            // A failure on one record is logged and skipped. That record is counted in no tally,
            // so inserted + updated + ignored can be less than totalRecords.
            try {
                // Afficher le nom du produit pour chaque import, en plus de is_delete
                val nomproduit = produitMap["nom_produit"]
                val isDelete = produitMap["is_delete"]
                Log.d("SyncService", "Import produit: $nomproduit, is_delete=$isDelete")
                val produit = mapToProduit(produitMap)

                // Deleted records are only counted as ignored. A local row with the same uuid is
                // left as it is here, not removed.
                if (produit.isDelete == true) {
                    Log.d("SyncService", "Produit ignoré (supprimé): ${produit.nomProduit}")
                    ignoredCount++
                    continue
                }

                // Vérifier si le produit existe déjà dans la base de données
                val productDao = database.produitDao()
                // The uuid is the only match key. The server row's own id is never used to find a
                // local row.
                val existingProduit = productDao.getProduitByUuid(produit.uuid)

                if (existingProduit == null) {
                    // NOUVEAU PRODUIT - Insertion directe sans écraser le stock
                    val nouveauProduit = produit.copy(
                        deviceId = produit.deviceId ?: getDeviceId(),
                        isSynced = true,
                        stock = produit.stock,  // Garder le stock reçu du serveur
                        id = 0  // Laisser la base de données générer un nouvel ID
                    )
                    
                    val newId = productDao.insertProduit(nouveauProduit)
                    Log.d("SyncService", "Produit inséré: ${nouveauProduit.nomProduit} avec ID=$newId")
                    successCount++
                    
                } else {
                    // PRODUIT EXISTANT - Mise à jour sans écraser le stock
                    val produitAvecId = produit.copy(
                        id = existingProduit.id,
                        isModified = false,
                        isSynced = true,
                        stock = produit.stock  // Garder le stock reçu du serveur
                    )
                    
                    productDao.updateProduit(produitAvecId)
                    updateCount++
                    Log.d("SyncService", "Produit mis à jour: ${produitAvecId.nomProduit}")
                }
            } catch (e: Exception) {
                Log.e("SyncService", "Erreur lors de l'import du produit: ${e.message}", e)
            }
        }

        // Après la restauration complète, enregistrer l'heure de la dernière restauration
        prefs.edit().putLong("last_restore_$codeEntreprise", System.currentTimeMillis()).apply()

        Log.d("SyncService", "Restauration réussie: $successCount insérés, $updateCount mis à jour, $ignoredCount ignorés")
        return@withContext SyncService.RestoreResult(
            true,
            "Restauration réussie",
            totalRecords = produits.size,
            insertedRecords = successCount,
            updatedRecords = updateCount,
            ignoredRecords = ignoredCount
        )
    } catch (e: Exception) {
        // This catches errors outside the per-record loop, such as from the network call or the
        // preferences, and reports them as a failed restore.
        Log.e("SyncService", "Erreur lors de la restauration", e)
        return@withContext SyncService.RestoreResult(false, "Erreur: ${e.message}")
    }
}
