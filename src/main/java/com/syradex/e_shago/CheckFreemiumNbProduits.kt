package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase

    /**
     * Counts every product row through the DAO, with no filter on active status, for the freemium
     * limit check.
     */
    private suspend fun checkFreemiumNbProduits(activity: DashboardActivity): Int {
        val db = AppDatabase.getDatabase(activity)
        return db.produitDao().getCount()
    }
