package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase

/**
 * Admins count every invoice since monthStart; other users count only those filtered by uid.
 */
private suspend fun countMonthFactures(isAdmin: Boolean, database: AppDatabase, monthStart: Long, uid: Long): Int {
    return if (isAdmin) database.factureDao().getCountMonth(monthStart)
    else database.factureDao().getCountMonthByUser(monthStart, uid)
}
