package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Produit

/**
 * Returns null when no product matches the given UUID; callers must handle a missing product.
 */
suspend fun loadCartItemsProduit(
    database: AppDatabase,
    produitUuid: String
): Produit? {
    return database.produitDao().getProduitByUuid(produitUuid)
}
