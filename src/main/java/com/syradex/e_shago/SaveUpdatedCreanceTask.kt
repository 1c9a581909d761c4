package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Creance

/**
 * Runs the update on the caller's context, unlike the cancel task, which switches to
 * Dispatchers.IO.
 */
private suspend fun DetailClientCreancesActivity.saveUpdatedCreanceTask(creance: Creance) {
    database.creanceDao().update(creance)
}
