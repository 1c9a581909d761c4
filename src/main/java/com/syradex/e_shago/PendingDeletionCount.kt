package com.syradex.e_shago

/**
 * Suspends because the count is a DAO query; call it from a coroutine, not the main thread
 * directly.
 */
internal suspend fun ProspectionActivity.pendingDeletionCount(): Int {
    return database.deleteResultDao().countPendingDeletions()
}
