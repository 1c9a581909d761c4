package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase

/**
 * Same range query as the weekly totals, only starting at monthStart.
 */
private suspend fun revenueMonthRange(database: AppDatabase, monthStart: Long, now: Long): Double {
    return database.factureDao().getChiffreAffairesByRange(monthStart, now)
}
