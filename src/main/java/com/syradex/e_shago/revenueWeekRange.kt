package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase

/**
 * Same range query as currentWeekRevenue, so equal arguments give equal results.
 */
private suspend fun revenueWeekRange(database: AppDatabase, weekStart: Long, now: Long): Double {
    return database.factureDao().getChiffreAffairesByRange(weekStart, now)
}
