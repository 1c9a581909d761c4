package com.syradex.e_shago.data.sync

/**
 * Holds only nested result types here, so the single object instance carries no state between sync
 * runs.
 */
object SyncService {

    // === TYPES DE DONNÉES ===

    data class SyncResult(
        val success: Boolean,
        val message: String,
        val inserted: Int = 0,
        val updated: Int = 0,
        val skipped: Int = 0,
        val conflicts: Int = 0,
        val errors: List<String> = emptyList(),
        val conflictDetails: List<ConflictDetail> = emptyList()
    )

    /**
     * Each per-entity field defaults to a successful, empty SyncResult, so an entity that was not
     * part of a run reads as succeeded with zero counts rather than as failed.
     */
    data class SyncAllResult(
        val success: Boolean,
        val message: String,
        val produits: SyncResult = SyncResult(success = true, message = ""),
        val factures: SyncResult = SyncResult(success = true, message = ""),
        val articlesFactures: SyncResult = SyncResult(success = true, message = ""),
        val documents: SyncResult = SyncResult(success = true, message = ""),
        val depenses: SyncResult = SyncResult(success = true, message = ""),
        val notes: SyncResult = SyncResult(success = true, message = ""),
        val creances: SyncResult = SyncResult(success = true, message = ""),
        val versementsCreance: SyncResult = SyncResult(success = true, message = ""),
        val projets: SyncResult = SyncResult(success = true, message = ""),
        val prospections: SyncResult = SyncResult(success = true, message = ""),
        val contactsProspection: SyncResult = SyncResult(success = true, message = ""),
        val receptions: SyncResult = SyncResult(success = true, message = ""),
        val lignesReception: SyncResult = SyncResult(success = true, message = ""),
        val mouvementsStock: SyncResult = SyncResult(success = true, message = ""),
        val categories: SyncResult = SyncResult(success = true, message = ""),
        val logoPreferences: SyncResult = SyncResult(success = true, message = "")
    )

}
