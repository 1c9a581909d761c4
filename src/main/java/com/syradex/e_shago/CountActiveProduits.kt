/*
 * Returns how many produits the produit DAO counts as active.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase

suspend fun countActiveProduits(database: AppDatabase): Int {
    return database.produitDao().countActiveProduits()
}
