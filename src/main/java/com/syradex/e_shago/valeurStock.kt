package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase

/**
 * Sums cost at purchase price, falling back to sale price when prixAchat is null; deleted, parent
 * or out-of-stock products are skipped.
 */
suspend fun DashboardActivity.valeurStock(db: AppDatabase): Double{
    val allProduits = db.produitDao().getAllProduitsForSync()
    return allProduits
        .filter { !it.isDelete && !it.isParent && it.stock > 0 }
        .sumOf { (it.prixAchat ?: it.prixVente) * it.stock }
}
