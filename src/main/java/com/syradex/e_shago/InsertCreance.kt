package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Creance

/**
 * Returns the DAO insert result as-is; the caller gets the Long unchanged.
 */
suspend fun insertCreance(activity: CreanceFactureActivity, creance: Creance): Long {
    return activity.database.creanceDao().insert(creance)
}
