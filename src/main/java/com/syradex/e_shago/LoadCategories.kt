package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.CategorieProduit

/**
 * Returns every product category; the caller chooses the dispatcher, as none is switched here.
 */
suspend fun DashboardActivity.loadCategories(): List<CategorieProduit> {
    return AppDatabase.getDatabase(this).categorieProduitDao().getAll()
}
