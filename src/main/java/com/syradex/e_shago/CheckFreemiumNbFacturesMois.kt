package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase

    /**
     * debutMois is passed straight to the DAO as the lower bound of the month whose invoices are
     * counted.
     */
    private suspend fun checkFreemiumNbFacturesMois(activity: DashboardActivity, debutMois: Long): Int {
        val db = AppDatabase.getDatabase(activity)
        return db.factureDao().getCountMonth(debutMois)
    }
