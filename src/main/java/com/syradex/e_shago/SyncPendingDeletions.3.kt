/*
 * Runs the delete-sync service's pending-deletion sync and returns its SyncPendingResult unchanged
 * to the suspending caller.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.sync.DeleteSyncService

internal suspend fun syncPendingDeletions(deleteSyncService: DeleteSyncService): DeleteSyncService.SyncPendingResult {
    return deleteSyncService.syncPendingDeletions()
}
