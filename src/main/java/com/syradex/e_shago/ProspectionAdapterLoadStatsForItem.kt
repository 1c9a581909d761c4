/*
 * Loads one prospection's stats on the IO dispatcher, caches them under its id, then redraws that
 * row, with any exception only printed.
 */
package com.syradex.e_shago

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun ProspectionActivity.ProspectionAdapter.loadStatsForItem(prospectionId: Long, activity: ProspectionActivity) {
    try {
        // Charger depuis la BD locale (pas de synchro)
        val stats = withContext(Dispatchers.IO) {
            activity.loadProspectionStats(prospectionId)
        }

        statsCache[prospectionId] = stats

        val index = items.indexOfFirst { it.id == prospectionId }
        // indexOfFirst gives -1 when no item has this id, so no row is redrawn, but the stats stay
        // cached.
        if (index >= 0) {
            notifyItemChanged(index)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
