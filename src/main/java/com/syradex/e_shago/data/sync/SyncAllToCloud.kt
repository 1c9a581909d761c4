package com.syradex.e_shago.data.sync

import android.util.Log
import com.syradex.e_shago.data.sync.SyncService.SyncAllResult
import com.syradex.e_shago.data.sync.SyncService.SyncResult

private const val TAG = "SyncService"

/**
 * Synchronisation complète vers le cloud
 */
suspend fun SyncService.syncAllToCloud(codeEntreprise: String): SyncAllResult {
    // Per-step exceptions are caught inside, so this function returns a SyncAllResult instead of
    // throwing, except for errors that are not Exception subclasses.
    return try {
        Log.d(TAG, "DÃ©but de la synchronisation complÃ¨te vers le cloud pour: $codeEntreprise")
        
        // Initialiser le tracking
        SyncProgressTracker.startSync(isDownload = false, totalSteps = 16)
        
        // Each core step first shows its label with a trailing "..." and then updates the same
        // step number with the final label and counts. If the sync throws, the "..." label stays
        // and the step is recorded as failed.
        SyncProgressTracker.updateStep("📦 Produits...", 1)
        val produitsResult = try {
            val result = syncToCloud(codeEntreprise)
            // Only produits reports a processed/total pair. For example, 3 inserted, 2 updated and
            // 5 skipped gives 5 of 10. The other steps pass 0, 0 and only feed the byte estimate.
            SyncProgressTracker.updateStep("📦 Produits", 1, result.inserted + result.updated, 
                result.inserted + result.updated + result.skipped,
                SyncProgressTracker.estimateBytesForItems(result.inserted + result.updated))
            result
        } catch (e: Exception) { 
            Log.e(TAG, "Erreur sync produits", e)
            SyncProgressTracker.addFailedStep("Produits")
            // The two-argument SyncResult is used for a failed step. nothingToSync compares
            // inserted and updated with <= 0, so whatever defaults the constructor gives them must
            // not be positive.
            SyncResult(false, "Erreur produits: ${e.message}") 
        }
        
        // Each step runs after the previous one finishes, even when that one failed. A failure in
        // one table does not stop the later ones, so a run can upload articles whose facture
        // upload failed.
        SyncProgressTracker.updateStep("🧾 Factures...", 2)
        val facturesResult = try { 
            val result = syncFacturesToCloud(codeEntreprise)
            // The second argument to estimateBytesForItems is a per-item size hint. It differs by
            // type (800 for factures, 400 for articles, 1000 for documents); produits and dépenses
            // use the default.
            SyncProgressTracker.updateStep("🧾 Factures", 2, 0, 0, SyncProgressTracker.estimateBytesForItems(result.inserted + result.updated, 800))
            result
        } catch (e: Exception) { 
            Log.e(TAG, "Erreur sync factures", e)
            SyncProgressTracker.addFailedStep("Factures")
            SyncResult(false, "Erreur factures: ${e.message}") 
        }
        
        SyncProgressTracker.updateStep("📋 Articles...", 3)
        val articlesResult = try {
            val result = syncArticlesFacturesToCloud(codeEntreprise)
            SyncProgressTracker.updateStep("📋 Articles de factures", 3, 0, 0, SyncProgressTracker.estimateBytesForItems(result.inserted + result.updated, 400))
            result
        } catch (e: Exception) { 
            Log.e(TAG, "Erreur sync articles", e)
            SyncProgressTracker.addFailedStep("Articles")
            SyncResult(false, "Erreur articles: ${e.message}") 
        }
        
        SyncProgressTracker.updateStep("📄 Documents...", 4)
        val documentsResult = try {
            val result = syncDocumentsToCloud(codeEntreprise)
            SyncProgressTracker.updateStep("📄 Documents", 4, 0, 0, SyncProgressTracker.estimateBytesForItems(result.inserted + result.updated, 1000))
            result
        } catch (e: Exception) { 
            Log.e(TAG, "Erreur sync documents", e)
            SyncProgressTracker.addFailedStep("Documents")
            SyncResult(false, "Erreur documents: ${e.message}") 
        }
        
        SyncProgressTracker.updateStep("💸 Dépenses...", 5)
        val depensesResult = try {
            val result = syncDepensesToCloud(codeEntreprise)
            SyncProgressTracker.updateStep("💸 Dépenses", 5, 0, 0, SyncProgressTracker.estimateBytesForItems(result.inserted + result.updated))
            result
        } catch (e: Exception) { 
            Log.e(TAG, "Erreur sync dÃ©penses", e)
            SyncProgressTracker.addFailedStep("Dépenses")
            SyncResult(false, "Erreur dÃ©penses: ${e.message}") 
        }
        
        SyncProgressTracker.updateStep("📝 Notes...", 6)
        val notesResult = try {
            val result = syncNotesToCloud(codeEntreprise)
            SyncProgressTracker.updateStep("📝 Notes", 6, 0, 0, SyncProgressTracker.estimateBytesForItems(result.inserted + result.updated, 300))
            result
        } catch (e: Exception) { 
            Log.e(TAG, "Erreur sync notes", e)
            SyncProgressTracker.addFailedStep("Notes")
            SyncResult(false, "Erreur notes: ${e.message}") 
        }
        
        SyncProgressTracker.updateStep("💳 Créances...", 7)
        val creancesResult = try { 
            val result = syncCreancesToCloud(codeEntreprise)
            SyncProgressTracker.updateStep("💳 Créances", 7, 0, 0, SyncProgressTracker.estimateBytesForItems(result.inserted + result.updated, 600))
            result
        } catch (e: Exception) { 
            Log.e(TAG, "Erreur sync crÃ©ances", e)
            SyncProgressTracker.addFailedStep("Créances")
            SyncResult(false, "Erreur crÃ©ances: ${e.message}") 
        }
        
        SyncProgressTracker.updateStep("💰 Versements...", 8)
        val versementsCreanceResult = try { 
            val result = syncVersementsCreanceToCloud(codeEntreprise)
            SyncProgressTracker.updateStep("💰 Versements créances", 8, 0, 0, SyncProgressTracker.estimateBytesForItems(result.inserted + result.updated, 300))
            result
        } catch (e: Exception) { 
            Log.e(TAG, "Erreur sync versements crÃ©ance", e)
            SyncProgressTracker.addFailedStep("Versements")
            SyncResult(false, "Erreur versements: ${e.message}") 
        }
        
        SyncProgressTracker.updateStep("📅 Projets...", 9)
        val projetsResult = try {
            val result = syncProjetsToCloud(codeEntreprise)
            SyncProgressTracker.updateStep("📅 Projets", 9, 0, 0, SyncProgressTracker.estimateBytesForItems(result.inserted + result.updated, 400))
            result
        } catch (e: Exception) { 
            Log.e(TAG, "Erreur sync projets", e)
            SyncProgressTracker.addFailedStep("Projets")
            SyncResult(false, "Erreur projets: ${e.message}") 
        }
        
        // From here on each step catches its own exception and returns success = true with a "non
        // disponible" message, so an older server lacking these tables does not fail the run.
        // Nothing is recorded with addFailedStep for these steps.
        SyncProgressTracker.updateStep("🎯 Prospections...", 10)
        val prospectionsResult = try {
            syncProspectionsToCloud(codeEntreprise)
        } catch (e: Exception) {
            Log.w(TAG, "Prospections non disponibles sur le serveur: ${e.message}")
            SyncResult(true, "Prospections non disponibles")
        }
        
        SyncProgressTracker.updateStep("👥 Contacts...", 11)
        val contactsProspectionResult = try {
            syncContactsProspectionToCloud(codeEntreprise)
        } catch (e: Exception) {
            Log.w(TAG, "Contacts prospection non disponibles sur le serveur: ${e.message}")
            SyncResult(true, "Contacts non disponibles")
        }

        SyncProgressTracker.updateStep("📥 Réceptions...", 12)
        val receptionsResult = try {
            syncReceptionsToCloud(codeEntreprise)
        } catch (e: Exception) {
            Log.w(TAG, "RÃ©ceptions non disponibles sur le serveur: ${e.message}")
            SyncResult(true, "RÃ©ceptions non disponibles")
        }
        
        SyncProgressTracker.updateStep("📥 Lignes réception...", 13)
        val lignesReceptionResult = try {
            syncLignesReceptionToCloud(codeEntreprise)
        } catch (e: Exception) {
            Log.w(TAG, "Lignes rÃ©ception non disponibles sur le serveur: ${e.message}")
            SyncResult(true, "Lignes rÃ©ception non disponibles")
        }
        
        SyncProgressTracker.updateStep("📊 Mouvements stock...", 14)
        val mouvementsStockResult = try {
            syncMouvementsStockToCloud(codeEntreprise)
        } catch (e: Exception) {
            Log.w(TAG, "Mouvements stock non disponibles sur le serveur: ${e.message}")
            SyncResult(true, "Mouvements non disponibles")
        }
        
        SyncProgressTracker.updateStep("🖼️ Logo & préférences...", 15)
        val logoPreferencesResult = try {
            syncLogoPreferencesToCloud(codeEntreprise)
        } catch (e: Exception) {
            Log.w(TAG, "Logo preferences non disponibles sur le serveur: ${e.message}")
            SyncResult(true, "PrÃ©fÃ©rences logo non disponibles")
        }
        
        // Catégories, tags and produit-tag links run without their own updateStep, so the tracker
        // stays on step 15. Of the three, only the catégories result affects nothingToSync.
        val categoriesProduitsResult = try {
            syncCategoriesProduitsToCloud(codeEntreprise)
        } catch (e: Exception) {
            Log.w(TAG, "CatÃ©gories produits non disponibles sur le serveur: ${e.message}")
            SyncResult(true, "CatÃ©gories non disponibles")
        }

        val tagsResult = try {
            syncTagsToCloud(codeEntreprise)
        } catch (e: Exception) {
            Log.w(TAG, "Tags non disponibles sur le serveur: ${e.message}")
            SyncResult(true, "Tags non disponibles")
        }

        val produitTagsResult = try {
            syncProduitTagsToCloud(codeEntreprise)
        } catch (e: Exception) {
            Log.w(TAG, "Liens produit-tag non disponibles sur le serveur: ${e.message}")
            SyncResult(true, "Liens produit-tag non disponibles")
        }

        // Attributs produits (upload local -> serveur)
        try {
            // The result is discarded, so attributs produits never affect success, the message or
            // the returned SyncAllResult.
            syncProduitAttributsToCloud(codeEntreprise)
        } catch (e: Exception) {
            Log.w(TAG, "Attributs produits non disponibles sur le serveur: ${e.message}")
        }
        
        // Si aucune donnée n'a été synchronisée et qu'il n'y a pas d'erreur, c'est un succès silencieux
        val nothingToSync = produitsResult.inserted <= 0 && produitsResult.updated <= 0 &&
                facturesResult.inserted <= 0 && facturesResult.updated <= 0 &&
                articlesResult.inserted <= 0 && articlesResult.updated <= 0 &&
                documentsResult.inserted <= 0 && documentsResult.updated <= 0 &&
                depensesResult.inserted <= 0 && depensesResult.updated <= 0 &&
                notesResult.inserted <= 0 && notesResult.updated <= 0 &&
                creancesResult.inserted <= 0 && creancesResult.updated <= 0 &&
                versementsCreanceResult.inserted <= 0 && versementsCreanceResult.updated <= 0 &&
                projetsResult.inserted <= 0 && projetsResult.updated <= 0 &&
                prospectionsResult.inserted <= 0 && prospectionsResult.updated <= 0 &&
                contactsProspectionResult.inserted <= 0 && contactsProspectionResult.updated <= 0 &&
                receptionsResult.inserted <= 0 && receptionsResult.updated <= 0 &&
                mouvementsStockResult.inserted <= 0 && mouvementsStockResult.updated <= 0 &&
                categoriesProduitsResult.inserted <= 0 && categoriesProduitsResult.updated <= 0
        // Only the first nine results decide success. Steps 10 onward turn any exception into
        // success = true, so a missing server endpoint for prospections, réceptions, stock,
        // catégories, tags or logo never marks the whole run as failed.
        val allResultsSuccess = produitsResult.success && facturesResult.success &&
                articlesResult.success && documentsResult.success && depensesResult.success &&
                notesResult.success && creancesResult.success && versementsCreanceResult.success &&
                projetsResult.success
        // A run also counts as successful when nothing was inserted or updated and each of the
        // nine core messages contains "Aucun". A caught exception's message starts with "Erreur",
        // so it never matches and still yields a failure.
        val allResults = (allResultsSuccess) || (nothingToSync && 
               produitsResult.message.contains("Aucun") &&
               facturesResult.message.contains("Aucun") &&
               articlesResult.message.contains("Aucun") &&
               documentsResult.message.contains("Aucun") &&
               depensesResult.message.contains("Aucun") &&
               notesResult.message.contains("Aucun") &&
               creancesResult.message.contains("Aucun") &&
               versementsCreanceResult.message.contains("Aucun") &&
               projetsResult.message.contains("Aucun"))
        
        // Marquer la synchronisation comme terminée
        SyncProgressTracker.complete(!allResults)
        
        // Steps 12 and 13 (réceptions) and 15 (logo) are returned but take no part in
        // nothingToSync or the error list.
        SyncAllResult(
            success = allResults,
            message = when {
                // This is checked before the error branch, so an empty run that passed reports
                // "nothing to sync" rather than the generic success text.
                allResults && nothingToSync -> "Aucune donnÃ©e Ã  synchroniser"
                // Only reached when allResults is false, so at least one of the nine core results
                // failed. The optional steps are appended too, but only if their own sync function
                // returned success = false without throwing.
                !allResults -> {
                    val errors = StringBuilder("Synchronisation terminÃ©e avec des erreurs:\n")
                    if (!produitsResult.success) errors.append("- Produits: ${produitsResult.message}\n")
                    if (!facturesResult.success) errors.append("- Factures: ${facturesResult.message}\n")
                    if (!articlesResult.success) errors.append("- Articles: ${articlesResult.message}\n")
                    if (!documentsResult.success) errors.append("- Documents: ${documentsResult.message}\n")
                    if (!depensesResult.success) errors.append("- DÃ©penses: ${depensesResult.message}\n")
                    if (!notesResult.success) errors.append("- Notes: ${notesResult.message}\n")
                    if (!creancesResult.success) errors.append("- CrÃ©ances: ${creancesResult.message}\n")
                    if (!versementsCreanceResult.success) errors.append("- Versements: ${versementsCreanceResult.message}\n")
                    if (!projetsResult.success) errors.append("- Projets: ${projetsResult.message}\n")
                    if (!prospectionsResult.success) errors.append("- Prospections: ${prospectionsResult.message}\n")
                    if (!contactsProspectionResult.success) errors.append("- Contacts Prospection: ${contactsProspectionResult.message}\n")
                    if (!mouvementsStockResult.success) errors.append("- Mouvements stock: ${mouvementsStockResult.message}\n")
                    if (!categoriesProduitsResult.success) errors.append("- CatÃ©gories: ${categoriesProduitsResult.message}")
                    errors.toString()
                }
                else -> "Synchronisation terminÃ©e avec succÃ¨s"
            },
            produits = produitsResult,
            factures = facturesResult,
            articlesFactures = articlesResult,
            documents = documentsResult,
            depenses = depensesResult,
            notes = notesResult,
            creancesClients = creancesResult,
            versementsCreances = versementsCreanceResult,
            projets = projetsResult,
            prospections = prospectionsResult,
            contactsProspection = contactsProspectionResult,
            receptions = receptionsResult,
            lignesReception = lignesReceptionResult,
            mouvementsStock = mouvementsStockResult,
            categoriesProduits = categoriesProduitsResult,
            logoPreferences = logoPreferencesResult
        )
    } catch (e: Exception) {
        // This is reached only if something outside the per-step try blocks throws, such as the
        // tracker calls. The other fields of SyncAllResult are then left at their defaults.
        Log.e(TAG, "Erreur lors de la synchronisation complÃ¨te", e)
        SyncAllResult(false, "Erreur: ${e.message}")
    }
}
