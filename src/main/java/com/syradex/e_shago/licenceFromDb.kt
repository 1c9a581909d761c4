package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Licence

/**
 * Returns null when the licence DAO finds no active licence.
 */
suspend fun DashboardActivity.licenceFromDb(database: AppDatabase): Licence?{
    return database.licenceDao().getActiveLicence()
}
