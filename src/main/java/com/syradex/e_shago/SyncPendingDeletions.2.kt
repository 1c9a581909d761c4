package com.syradex.e_shago

import com.syradex.e_shago.data.sync.DeleteSyncService

/**
 * Extension: Sync pending deletions
 */
suspend fun DepensesActivity.syncPendingDeletions(
    syncService: DeleteSyncService
): DeleteSyncService.SyncPendingResult {
    // Delegates entirely to the service; the activity only supplies the call site.
    return syncService.syncPendingDeletions()
}
