package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Licence

/**
 * Returns null both when no licence is active and when the query throws.
 */
suspend fun GererProduitsActivity.loadActiveLicence(): Licence?  = try {
    AppDatabase.getDatabase(this).licenceDao().getActiveLicence()
} catch (e: Exception) {
    null
}
