/*
 * Saves a prospection on the IO dispatcher, choosing between insert and update from its id.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Prospection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// ===== SAUVEGARDE =====

internal suspend fun Prospection.save(activity: ProspectionActivity) =
    withContext(Dispatchers.IO) {
        // An id of 0 means the record is not yet stored, so it is inserted; any other id is sent
        // to update.
        if (id == 0L) activity.database.prospectionDao().insert(this@save)
        else          activity.database.prospectionDao().update(this@save)
    }
