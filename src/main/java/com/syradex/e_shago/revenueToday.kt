package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase

/**
 * Admins get all revenue since todayStart; other users get only revenue filtered by uid.
 */
private suspend fun revenueToday(isAdmin: Boolean, database: AppDatabase, todayStart: Long, uid: Long): Double {
    return if (isAdmin) database.factureDao().getChiffreAffairesToday(todayStart)
    else database.factureDao().getChiffreAffairesTodayByUser(todayStart, uid)
}
