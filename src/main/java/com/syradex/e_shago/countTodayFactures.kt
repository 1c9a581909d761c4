package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase

/**
 * Unlike countMonthFactures, neither isAdmin nor a user filter changes this count.
 */
private suspend fun countTodayFactures(isAdmin: Boolean, database: AppDatabase, todayStart: Long): Int {
    // Le même décompte du jour est utilisé quel que soit `isAdmin`
    return database.factureDao().getCountToday(todayStart)
}
