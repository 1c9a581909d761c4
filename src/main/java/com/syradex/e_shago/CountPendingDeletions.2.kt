package com.syradex.e_shago

/**
 * Counts deletions recorded locally that are still waiting to be synced.
 */
internal suspend fun HistoriqueDocumentsActivity.countPendingDeletions(): Int {
    return database.deleteResultDao().countPendingDeletions()
}
