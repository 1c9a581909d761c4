package com.syradex.e_shago

/** Retourne la liste des UUIDs produits associés aux tags de advTagUuids. */
suspend fun tagProduitUuids(activity: GererProduitsActivity): List<String> {
    val db = com.syradex.e_shago.data.database.AppDatabase.getDatabase(activity)
    // advTagUuids is copied to a list, so the query gets a fixed snapshot.
    return db.produitTagDao().getProduitUuidsForTags(activity.advTagUuids.toList())
}
