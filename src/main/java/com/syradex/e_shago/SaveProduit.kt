package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Produit

/**
 * Returns the row id produced by the DAO insert.
 */
suspend fun saveProduit(database: AppDatabase, nouveau: Produit): Long {
    return database.produitDao().insertProduit(nouveau)
}
