/*
 * Runs the given service's pending-deletion sync as a suspending call and returns its result
 * directly.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.sync.DeleteSyncService

internal suspend fun runPendingDeletionSync(service: DeleteSyncService): DeleteSyncService.SyncPendingResult {
    return service.syncPendingDeletions()
}
