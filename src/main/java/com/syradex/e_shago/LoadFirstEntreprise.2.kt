package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Entreprise

/**
 * Returns null when no Entreprise row exists; callers must handle that case. Runs on the calling
 * coroutine's context.
 */
suspend fun loadFirstEntreprise(activity: DashboardActivity): Entreprise? {
    return AppDatabase.getDatabase(activity)
        .entrepriseDao()
        .getFirstEntreprise()
}
