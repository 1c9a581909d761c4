package com.syradex.e_shago

/**
 * Suspends on the database call; the count comes straight from the DAO.
 */
internal suspend fun BonsLivraisonActivity.countPendingDeletions(): Int {
    return database.deleteResultDao().countPendingDeletions()
}
