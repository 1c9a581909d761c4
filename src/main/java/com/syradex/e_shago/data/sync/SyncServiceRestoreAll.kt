package com.syradex.e_shago.data.sync

/**
 * Extension function pour la restauration complÃ¨te de toutes les donnÃ©es
 * TÃ©lÃ©charge les donnÃ©es depuis le cloud vers la base de donnÃ©es locale
 */
suspend fun SyncService.restoreAllFromCloud(
    codeEntreprise: String,
    lastSyncTime: Long
): SyncService.RestoreAllResult {
    // Any exception not caught by an inner try, from the mandatory restores (products through
    // projects) or from the local count queries, lands in the outer catch. That catch discards
    // every count gathered so far and never calls SyncProgressTracker.complete.
    return try {
        android.util.Log.d("SyncService", "DÃ©but de la restauration complÃ¨te depuis le cloud pour: $codeEntreprise")
        
        // RÃ©initialiser le tracker de progression
        SyncProgressTracker.startSync(isRestore = true, totalSteps = 19)
        
        // 1. Restaurer produits
        SyncProgressTracker.updateStep("📦 Téléchargement produits...", 1)
        // Only the first three steps report progress to SyncProgressTracker. Each does it twice:
        // once before the call with just a label, and once after with an estimated byte count. The
        // later steps run without any tracker update.
        val produitsResult = restoreFromCloud(codeEntreprise, lastSyncTime)
        SyncProgressTracker.updateStep(
            "📦 Produits", 1,
            bytesTransferred = SyncProgressTracker.estimateBytesForItems(produitsResult.count)
        )
        
        // 2. Restaurer factures
        SyncProgressTracker.updateStep("🧾 Factures...", 2)
        // Invoice lines are restored right after invoices. The same parent-before-child order is
        // kept for claims then instalments, and for receptions then reception lines.
        val facturesResult = restoreFacturesFromCloud(codeEntreprise, lastSyncTime)
        SyncProgressTracker.updateStep(
            "🧾 Factures", 2,
            bytesTransferred = SyncProgressTracker.estimateBytesForItems(facturesResult.count, 800)
        )
        
        // 3. Restaurer articles de factures
        SyncProgressTracker.updateStep("📋 Articles de factures...", 3)
        val articlesFacturesResult = restoreArticlesFacturesFromCloud(codeEntreprise, lastSyncTime)
        SyncProgressTracker.updateStep(
            "📋 Articles", 3,
            bytesTransferred = SyncProgressTracker.estimateBytesForItems(articlesFacturesResult.count, 400)
        )
        
        // 4. Restaurer documents
        val documentsResult = restoreDocumentsFromCloud(codeEntreprise, lastSyncTime)
        
        // 5. Restaurer dÃ©penses
        val depensesResult = restoreDepensesFromCloud(codeEntreprise, lastSyncTime)

        // 6. Restaurer notes
        val notesResult = restoreNotesFromCloud(codeEntreprise, lastSyncTime)
        
        // 7. Restaurer crÃ©ances
        val creancesResult = restoreCreancesFromCloud(codeEntreprise, lastSyncTime)
        
        // 8. Restaurer versements de crÃ©ances
        val versementsResult = restoreVersementsCreanceFromCloud(codeEntreprise, lastSyncTime)
        
        // 9. Restaurer projets
        val projetsResult = restoreProjetsFromCloud(codeEntreprise, lastSyncTime)
        
        // 10. Restaurer prospections (endpoints optionnels)
        val prospectionsResult = try {
            // These endpoints are treated as optional. A failure is logged as a warning and
            // replaced by a successful result with a count of 0, so the remaining steps still run.
            restoreProspectionsFromCloud(codeEntreprise, lastSyncTime)
        } catch (e: Exception) {
            android.util.Log.w("SyncService", "Prospections non disponibles sur le serveur: ${e.message}")
            // The result is success = true with count 0. Because it is not marked as failed, a
            // missing endpoint cannot make the overall restore report errors.
            SyncService.RestoreResult(true, "Prospections non disponibles", 0)
        }
        
        // 11. Restaurer contacts prospection (endpoints optionnels)
        val contactsProspectionResult = try {
            restoreContactsProspectionFromCloud(codeEntreprise, lastSyncTime)
        } catch (e: Exception) {
            android.util.Log.w("SyncService", "Contacts prospection non disponibles sur le serveur: ${e.message}")
            SyncService.RestoreResult(true, "Contacts non disponibles", 0)
        }
        
        // 12. Restaurer rÃ©ceptions (endpoints optionnels)
        val receptionsResult = try {
            restoreReceptionsFromCloud(codeEntreprise, lastSyncTime)
        } catch (e: Exception) {
            android.util.Log.w("SyncService", "RÃ©ceptions non disponibles sur le serveur: ${e.message}")
            SyncService.RestoreResult(true, "RÃ©ceptions non disponibles", 0)
        }
        
        // 13. Restaurer lignes rÃ©ception (endpoints optionnels)
        val lignesReceptionResult = try {
            restoreLignesReceptionFromCloud(codeEntreprise, lastSyncTime)
        } catch (e: Exception) {
            android.util.Log.w("SyncService", "Lignes rÃ©ception non disponibles sur le serveur: ${e.message}")
            SyncService.RestoreResult(true, "Lignes rÃ©ception non disponibles", 0)
        }
        
        // 14. Restaurer mouvements stock (endpoints optionnels)
        val mouvementsResult = try {
            restoreMouvementsStockFromCloud(codeEntreprise, lastSyncTime)
        } catch (e: Exception) {
            android.util.Log.w("SyncService", "Mouvements stock non disponibles sur le serveur: ${e.message}")
            SyncService.RestoreResult(true, "Mouvements non disponibles", 0)
        }
        
        // 15. Restaurer accrÃ©ditations
        val accreditationsResult = try {
            // Accreditations and users are fetched without lastSyncTime. They are always requested
            // in full, whatever the time of the last sync.
            restoreAccreditationsFromCloud(codeEntreprise)
        } catch (e: Exception) {
            android.util.Log.w("SyncService", "AccrÃ©ditations non disponibles sur le serveur: ${e.message}")
            SyncService.RestoreResult(true, "AccrÃ©ditations non disponibles", 0)
        }
        
        // 16. Restaurer utilisateurs
        val usersResult = try {
            // Users follow the same optional pattern: an exception becomes a warning plus an empty
            // successful result.
            restoreUsersFromCloud(codeEntreprise)
        } catch (e: Exception) {
            android.util.Log.w("SyncService", "Utilisateurs non disponibles sur le serveur: ${e.message}")
            SyncService.RestoreResult(true, "Utilisateurs non disponibles", 0)
        }
        
        // 17. Restaurer catÃ©gories produits
        val categoriesProduitsResult = try {
            restoreCategoriesProduitsFromCloud(codeEntreprise, lastSyncTime)
        } catch (e: Exception) {
            android.util.Log.w("SyncService", "CatÃ©gories produits non disponibles sur le serveur: ${e.message}")
            SyncService.RestoreResult(true, "CatÃ©gories non disponibles", 0)
        }
        
        // 18. Restaurer tags
        val tagsResult = try {
            restoreTagsFromCloud(codeEntreprise, lastSyncTime)
        } catch (e: Exception) {
            android.util.Log.w("SyncService", "Tags non disponibles sur le serveur: ${e.message}")
            SyncService.RestoreResult(true, "Tags non disponibles", 0)
        }
        
        // 19. Restaurer produit-tags
        val produitTagsResult = try {
            restoreProduitTagsFromCloud(codeEntreprise, lastSyncTime)
        } catch (e: Exception) {
            android.util.Log.w("SyncService", "Liens produit-tag non disponibles sur le serveur: ${e.message}")
            SyncService.RestoreResult(true, "Liens produit-tag non disponibles", 0)
        }
        
        // 20. Restaurer produit-attributs
        val produitAttributsResult = try {
            restoreProduitAttributsFromCloud(codeEntreprise, lastSyncTime)
        } catch (e: Exception) {
            android.util.Log.w("SyncService", "Attributs produits non disponibles sur le serveur: ${e.message}")
            SyncService.RestoreResult(true, "Attributs non disponibles", 0)
        }
        
        // 21. Restaurer prÃ©fÃ©rences logo
        val logoPreferencesResult = try {
            restoreLogoPreferencesFromCloud(codeEntreprise, lastSyncTime)
        } catch (e: Exception) {
            android.util.Log.w("SyncService", "PrÃ©fÃ©rences logo non disponibles: ${e.message}")
            SyncService.RestoreResult(true, "Logo non disponible", 0)
        }

        // Seules les restaurations obligatoires comptent pour le succÃ¨s global
        val results = listOf(
            produitsResult.success, facturesResult.success, articlesFacturesResult.success,
            documentsResult.success, depensesResult.success, notesResult.success,
            creancesResult.success, versementsResult.success, projetsResult.success
        )

        // Only the nine mandatory results count here. The optional steps 10 to 21 never affect
        // allSuccess, even when they return success = false without throwing. For example, if
        // everything succeeds except prospections, allSuccess is still true.
        val allSuccess = results.all { it }
        
        // VÃ©rifier que les donnÃ©es sont bien insÃ©rÃ©es dans la BD locale
        val produitDao = database.produitDao()
        // These counts are read back from the local database after all inserts. They are used only
        // for logging and for the localProduitsCount and localFacturesCount fields, never for the
        // success decision. produitDao counts active products only, so a product restored in an
        // inactive state is not included in this figure.
        val produitCount = produitDao.countActiveProduits()
        val factureDao = database.factureDao()
        val factureCount = factureDao.getCount()
        
        android.util.Log.d("SyncService", "ðŸ“Š VÃ©rification BD locale aprÃ¨s restauration:")
        android.util.Log.d("SyncService", "   - Produits: $produitCount")
        android.util.Log.d("SyncService", "   - Factures: $factureCount")

        // Marquer la progression comme terminÃ©e
        SyncProgressTracker.complete(hasErrors = !allSuccess)

        // The counts (total, inserted, updated) are copied from each step's result. If an optional
        // step fell back to its default result, its three figures come through as 0 or as the
        // RestoreResult defaults.
        SyncService.RestoreAllResult(
            success = allSuccess,
            message = if (allSuccess) "Restauration complÃ¨te rÃ©ussie" else "Restauration terminÃ©e avec des erreurs",
            totalProduits = produitsResult.count,
            totalFactures = facturesResult.count,
            totalArticlesFactures = articlesFacturesResult.count,
            totalDocuments = documentsResult.count,
            totalDepenses = depensesResult.count,
            totalNotes = notesResult.count,
            totalCreances = creancesResult.count,
            totalVersementsCreance = versementsResult.count,
            totalProjets = projetsResult.count,
            totalProspections = prospectionsResult.count,
            totalContactsProspection = contactsProspectionResult.count,
            totalReceptions = receptionsResult.count,
            totalLignesReception = lignesReceptionResult.count,
            totalMouvementsStock = mouvementsResult.count,
            totalAccreditations = accreditationsResult.count,
            totalUsers = usersResult.count,
            totalCategoriesProduits = categoriesProduitsResult.count,
            totalLogoPreferences = logoPreferencesResult.count,
            insertedProduits = produitsResult.inserted,
            insertedFactures = facturesResult.inserted,
            insertedArticlesFactures = articlesFacturesResult.inserted,
            insertedDocuments = documentsResult.inserted,
            insertedDepenses = depensesResult.inserted,
            insertedNotes = notesResult.inserted,
            insertedCreances = creancesResult.inserted,
            insertedVersementsCreance = versementsResult.inserted,
            insertedProjets = projetsResult.inserted,
            insertedProspections = prospectionsResult.inserted,
            insertedContactsProspection = contactsProspectionResult.inserted,
            insertedReceptions = receptionsResult.inserted,
            insertedLignesReception = lignesReceptionResult.inserted,
            insertedMouvementsStock = mouvementsResult.inserted,
            insertedAccreditations = accreditationsResult.inserted,
            insertedUsers = usersResult.inserted,
            insertedCategoriesProduits = categoriesProduitsResult.inserted,
            insertedLogoPreferences = logoPreferencesResult.inserted,
            updatedProduits = produitsResult.updated,
            updatedFactures = facturesResult.updated,
            updatedArticlesFactures = articlesFacturesResult.updated,
            updatedDocuments = documentsResult.updated,
            updatedDepenses = depensesResult.updated,
            updatedNotes = notesResult.updated,
            updatedCreances = creancesResult.updated,
            updatedVersementsCreance = versementsResult.updated,
            updatedProjets = projetsResult.updated,
            updatedProspections = prospectionsResult.updated,
            updatedContactsProspection = contactsProspectionResult.updated,
            updatedReceptions = receptionsResult.updated,
            updatedLignesReception = lignesReceptionResult.updated,
            updatedMouvementsStock = mouvementsResult.updated,
            updatedAccreditations = accreditationsResult.updated,
            updatedUsers = usersResult.updated,
            updatedCategoriesProduits = categoriesProduitsResult.updated,
            updatedLogoPreferences = logoPreferencesResult.updated,
            localProduitsCount = produitCount,
            localFacturesCount = factureCount
        )
    } catch (e: Exception) {
        // The exception is logged with its stack trace. The caller only receives e.message.
        android.util.Log.e("SyncService", "Erreur lors de la restauration complÃ¨te", e)
        // Only success and message are set, so every total and local count keeps the
        // RestoreAllResult defaults. A partial restore that fails halfway therefore reports no
        // figures, even for the steps that had already written to the local database.
        SyncService.RestoreAllResult(
            success = false,
            message = "Erreur: ${e.message}"
        )
    }
}
