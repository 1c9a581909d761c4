package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Produit

/**
 * Produit must be non-null; a null produit throws before any query runs.
 */
internal suspend fun preselectedTagUuids(db: AppDatabase, produit: Produit?): List<String> =
    db.produitTagDao().getTagsForProduit(produit!!.uuid).map { it.uuid }
