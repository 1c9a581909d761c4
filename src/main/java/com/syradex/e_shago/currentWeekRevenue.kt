package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase

/**
 * Its range starts at weekStart, where previousWeekRevenue's range ends.
 */
private suspend fun currentWeekRevenue(database: AppDatabase, weekStart: Long, now: Long): Double {
    return database.factureDao().getChiffreAffairesByRange(weekStart, now)
}
