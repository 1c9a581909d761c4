package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase

/** Remplace les tags d'un article par ceux sélectionnés. */
suspend fun replaceProductTags(db: AppDatabase, savedUuid: String, selectedTagUuids: Set<String>) {
    // The product's tags become exactly the selected set; an empty set leaves it with no tags.
    db.produitTagDao().replaceTagsForProduit(savedUuid, selectedTagUuids.toList())
}
