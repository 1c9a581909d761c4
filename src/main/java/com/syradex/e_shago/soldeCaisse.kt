package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase

/**
 * Admins see revenue from all users' invoices for the range; others only their own invoices.
 */
suspend fun DashboardActivity.soldeCaisse(
    isAdmin: Boolean,
    db: AppDatabase,
    todayStart: Long,
    now: Long,
    uid: Long
): Double {
    return if (isAdmin) {
        db.factureDao().getChiffreAffairesByRange(todayStart, now)
    } else {
        db.factureDao().getChiffreAffairesByRangeForUser(todayStart, now, uid)
    }
}
