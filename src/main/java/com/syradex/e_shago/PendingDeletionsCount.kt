package com.syradex.e_shago

/**
 * Extension: Get pending deletions count
 */
suspend fun DepensesActivity.countPendingDeletions(): Int {
    // Suspends; call from a coroutine, since the DAO count query may block.
    val deleteResultDao = database.deleteResultDao()
    return deleteResultDao.countPendingDeletions()
}
