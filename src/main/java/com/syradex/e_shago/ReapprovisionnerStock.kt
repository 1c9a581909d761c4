package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.MouvementStock
import com.syradex.e_shago.data.entity.Produit

internal suspend fun reapprovisionnerStock(
    db: AppDatabase,
    updated: Produit,
    mv: MouvementStock
): Long {
    // The product is saved before the movement is inserted; the inserted movement's id is
    // returned.
    db.produitDao().updateProduit(updated)
    return db.mouvementStockDao().insert(mv)
}
