package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Facture

/**
 * Fetches the three most recent invoices (limit 3, offset 0), restricted to uid for non-admin
 * users.
 */
suspend fun DashboardActivity.lastFactures(isAdmin: Boolean, db: AppDatabase, uid: Long): List<Facture> {
    return if (isAdmin) {
        db.factureDao().getFacturesPaginated(3, 0)
    } else {
        db.factureDao().getFacturesPaginatedForUser(3, 0, uid)
    }
}
