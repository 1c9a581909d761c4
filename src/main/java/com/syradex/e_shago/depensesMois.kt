package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase

/**
 * Admins get expenses of all users for the range; other users get only expenses linked to uid.
 */
suspend fun DashboardActivity.depensesMois(
    isAdmin: Boolean,
    db: AppDatabase,
    monthStart: Long,
    now: Long,
    uid: Long
): Double {
    return if (isAdmin) {
        db.depenseDao().getTotalDepensesByRange(monthStart, now)
    } else {
        db.depenseDao().getTotalDepensesByRangeByUser(monthStart, now, uid)
    }
}
