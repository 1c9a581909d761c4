/*
 * Runs the local apply block with pending marking off and queues nothing for sync.
 */
package com.syradex.e_shago.lan

import com.syradex.e_shago.data.database.AppDatabase

internal suspend fun applyLocalOnly(
    localApplyBlock: suspend (db: AppDatabase, markPendingInTransaction: Boolean) -> Unit,
    db: AppDatabase,
) {
    localApplyBlock(db, false)
}
