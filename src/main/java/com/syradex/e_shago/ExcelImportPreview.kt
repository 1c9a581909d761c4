package com.syradex.e_shago

import com.syradex.e_shago.utils.ProduitExcelIO

suspend fun excelImportPreview(
    db: com.syradex.e_shago.data.database.AppDatabase,
    activity: GererProduitsActivity,
    uri: android.net.Uri,
): ProduitExcelIO.ImportPreview {
    // Soft-deleted products are left out, so import rows never match them.
    val all = db.produitDao().getAllProduitsForSync().filter { !it.isDelete }
    val existing     = all.associateBy { it.uuid }
    val existingCode = all.filter { !it.codeBarre.isNullOrEmpty() }.associateBy { it.codeBarre!! }
    val existingName = all.associateBy { it.nomProduit.lowercase() }
    // If the stream can't be opened, a preview with one error and no rows is returned instead of
    // throwing.
    return activity.contentResolver.openInputStream(uri)?.use { inputStream ->
        ProduitExcelIO.parseForPreview(inputStream, existing, existingCode, existingName)
    } ?: ProduitExcelIO.ImportPreview(
        emptyList(), emptyList(),
        listOf(ProduitExcelIO.ImportError("Impossible d'ouvrir le fichier"))
    )
}
