package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Produit

/**
 * A null uuid throws here rather than reaching the DAO.
 */
internal suspend fun findProduitByUuid(
    database: AppDatabase,
    produitUuid: String?
): Produit? = database.produitDao().getProduitByUuid(produitUuid!!)
