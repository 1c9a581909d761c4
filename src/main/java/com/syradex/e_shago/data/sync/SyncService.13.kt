package com.syradex.e_shago.data.sync

/**
 * Holds the local database and a Supabase client; the client defaults to the shared factory
 * instance, so tests or callers can pass their own client instead.
 */
class SyncService(
    private val database: AppDatabase,
    private val client: SupabaseClient = SupabaseClientFactory.client
) {

    /**
     * Outcome of a full restore. The per-table fields come in three groups: Count, Inserted and
     * Updated. The counts default to zero, so a failed restore can be built from success and
     * message alone. produitsEnBdLocale and facturesEnBdLocale are separate from those groups and
     * carry their own totals for products and invoices.
     */
    data class RestoreAllResult(
        val success: Boolean,
        val message: String,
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
        val produitsEnBdLocale: Int = 0,
        val facturesEnBdLocale: Int = 0
    )

}
