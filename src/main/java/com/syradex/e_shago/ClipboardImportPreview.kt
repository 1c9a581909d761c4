package com.syradex.e_shago

import com.syradex.e_shago.utils.ProduitExcelIO

suspend fun clipboardImportPreview(activity: GererProduitsActivity, text: String): ProduitExcelIO.ImportPreview {
    val db = com.syradex.e_shago.data.database.AppDatabase.getDatabase(activity)
    val all = db.produitDao().getAllProduitsForSync()
            .filter { !it.isDelete }
    val existing     = all.associateBy { it.uuid }
    // Blank or null barcodes are skipped so products without a code don't collide under one key;
    // on duplicates, the last product wins.
    val existingCode = all.filter { !it.codeBarre.isNullOrEmpty() }.associateBy { it.codeBarre!! }
    // Names are lowercased so the lookup ignores case; duplicate names keep the last product.
    val existingName = all.associateBy { it.nomProduit.lowercase() }
    return ProduitExcelIO.parseStringForPreview(text, existing, existingCode, existingName)
}
