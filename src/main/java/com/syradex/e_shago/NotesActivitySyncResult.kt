package com.syradex.e_shago

import com.syradex.e_shago.data.sync.DeleteSyncService

/**
 * Delegates entirely to the service and returns its result unchanged.
 */
suspend fun NotesActivity.syncPendingResult(
    deleteSyncService: DeleteSyncService
): DeleteSyncService.SyncPendingResult {
    return deleteSyncService.syncPendingDeletions()
}
