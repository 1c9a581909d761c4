package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase

/**
 * Ends at weekStart, so this range adjoins the current week's.
 */
private suspend fun previousWeekRevenue(database: AppDatabase, prevWeekStart: Long, weekStart: Long): Double {
    return database.factureDao().getChiffreAffairesByRange(prevWeekStart, weekStart)
}
