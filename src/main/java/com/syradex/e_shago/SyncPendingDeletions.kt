package com.syradex.e_shago

import com.syradex.e_shago.data.sync.DeleteSyncService

/**
 * Delegates entirely to the given service; the activity adds no state.
 */
internal suspend fun BonsLivraisonActivity.syncPendingDeletions(
    syncService: DeleteSyncService
): DeleteSyncService.SyncPendingResult {
    return syncService.syncPendingDeletions()
}
