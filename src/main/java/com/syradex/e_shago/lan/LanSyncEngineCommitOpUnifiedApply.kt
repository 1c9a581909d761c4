package com.syradex.e_shago.lan

import com.syradex.e_shago.data.database.AppDatabase
import org.json.JSONObject

/**
 * Applique le bloc local, puis les mises à jour de stock contenues dans la réponse.
 */
suspend fun commitOpUnified_applyTask(
    db: AppDatabase,
    j: JSONObject,
    localApplyBlock: suspend (db: AppDatabase, pendingOnly: Boolean) -> Unit
) {
    localApplyBlock(db, false)
    val updates = j.optJSONArray("stock_updates")
    LanSyncEngine.applyStockUpdatesJson(db, updates, true)
}
