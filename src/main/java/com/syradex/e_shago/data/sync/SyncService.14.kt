package com.syradex.e_shago.data.sync

/**
 * Holds only the result types of a restore. Every counter defaults to 0, so a failed result can be
 * built from success and message alone. A counter that was never set is then indistinguishable
 * from a real zero. Nothing here enforces count == inserted + updated + skipped, or that any
 * per-table inserted plus updated stays within its Count. Keep those sums consistent where the
 * results are built. RestoreAllResult reports backup totals, inserted and updated counts for each
 * table, but local database totals only for produits and factures. As data classes, both compare
 * by value, and copy() can fill in counters step by step.
 */
class SyncService {

    /**
     * Resultat d'une restauration importee depuis un backup.
     */
    data class RestoreResult(
        val success: Boolean,
        val message: String,
        val count: Int = 0,
        val inserted: Int = 0,
        val updated: Int = 0,
        val skipped: Int = 0
    )

    /**
     * Resultat d'une restauration complete avec statistiques detaillees.
     */
    data class RestoreAllResult(
        val success: Boolean,
        val message: String,
        // Statistiques globales du backup
        val produitsCount: Int = 0,
        val facturesCount: Int = 0,
        val articlesFacturesCount: Int = 0,
        val documentsCount: Int = 0,
        val depensesCount: Int = 0,
        val notesCount: Int = 0,
        val creancesCount: Int = 0,
        val versementsCreanceCount: Int = 0,
        val projetsCount: Int = 0,
        val prospectionsCount: Int = 0,
        val contactsProspectionCount: Int = 0,
        val receptionsCount: Int = 0,
        val lignesReceptionCount: Int = 0,
        val mouvementsStockCount: Int = 0,
        val accreditationsCount: Int = 0,
        val usersCount: Int = 0,
        val categoriesCount: Int = 0,
        val logoPreferencesCount: Int = 0,
        // Statistiques par operation
        val produitsInserted: Int = 0,
        val facturesInserted: Int = 0,
        val articlesInserted: Int = 0,
        val documentsInserted: Int = 0,
        val depensesInserted: Int = 0,
        val notesInserted: Int = 0,
        val creancesInserted: Int = 0,
        val versementsCreanceInserted: Int = 0,
        val projetsInserted: Int = 0,
        val prospectionsInserted: Int = 0,
        val contactsProspectionInserted: Int = 0,
        val receptionsInserted: Int = 0,
        val lignesReceptionInserted: Int = 0,
        val mouvementsStockInserted: Int = 0,
        val accreditationsInserted: Int = 0,
        val usersInserted: Int = 0,
        val categoriesInserted: Int = 0,
        val logoPreferencesInserted: Int = 0,
        val produitsUpdated: Int = 0,
        val facturesUpdated: Int = 0,
        val articlesUpdated: Int = 0,
        val documentsUpdated: Int = 0,
        val depensesUpdated: Int = 0,
        val notesUpdated: Int = 0,
        val creancesUpdated: Int = 0,
        val versementsCreanceUpdated: Int = 0,
        val projetsUpdated: Int = 0,
        val prospectionsUpdated: Int = 0,
        val contactsProspectionUpdated: Int = 0,
        val receptionsUpdated: Int = 0,
        val lignesReceptionUpdated: Int = 0,
        val mouvementsStockUpdated: Int = 0,
        val accreditationsUpdated: Int = 0,
        val usersUpdated: Int = 0,
        val categoriesUpdated: Int = 0,
        val logoPreferencesUpdated: Int = 0,
        // Totaux en base
        val produitsEnBdLocale: Int = 0,
        val facturesEnBdLocale: Int = 0
    )
}
