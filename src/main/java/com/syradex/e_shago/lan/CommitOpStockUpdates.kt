/*
 * Runs the caller's local apply block with pending marking off, then applies the JSON's
 * "stock_updates" array to the database.
 */
package com.syradex.e_shago.lan

import com.syradex.e_shago.data.database.AppDatabase
import org.json.JSONObject

internal suspend fun commitOpStockUpdates(
    localApplyBlock: suspend (db: AppDatabase, markPendingInTransaction: Boolean) -> Unit,
    db: AppDatabase,
    j: JSONObject,
) {
    localApplyBlock(db, false)
    LanSyncEngine.applyStockUpdatesJson(db, j.optJSONArray("stock_updates"), true)
}
