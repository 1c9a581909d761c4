package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.CategorieProduit

/**
 * Loads every category row.
 */
private suspend fun loadCategories(db: AppDatabase): List<CategorieProduit> = db.categorieProduitDao().getAll()
