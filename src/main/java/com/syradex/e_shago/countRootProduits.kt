/*
 * Suspends while asking the database's produit DAO for its root produit count.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase

private suspend fun countRootProduits(database: AppDatabase): Int {
    return database.produitDao().countRootProduits()
}
