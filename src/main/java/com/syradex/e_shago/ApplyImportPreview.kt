/*
 * Writes an Excel import preview to the database: creates categories the rows name but the
 * database lacks, then inserts new products in one batch and merges each updated row into its
 * existing product.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.CategorieProduit
import com.syradex.e_shago.utils.ProduitExcelIO
import java.util.UUID

suspend fun applyImportPreview(preview: ProduitExcelIO.ImportPreview, db: AppDatabase) {
    val allNames = (preview.toInsert + preview.toUpdate.map { it.first })
        .map { it.categorieNom.trim() }.filter { it.isNotEmpty() }.toSet()
    val categories = db.categorieProduitDao().getAll()
    // Keys are lowercase names, so "Fruits" in a row matches a stored "fruits".
    val catMap = categories.associateBy { it.nom.lowercase() }.mapValues { it.value.uuid }.toMutableMap()
    val newCats = allNames.filter { it.lowercase() !in catMap }.map {
        CategorieProduit(uuid = UUID.randomUUID().toString(), nom = it, couleur = "#607D8B")
    }
    if (newCats.isNotEmpty()) {
        db.categorieProduitDao().insertAll(newCats)
        // Added so rowToProduit and rowMergeIntoProduit can resolve the new names.
        newCats.forEach { catMap[it.nom.lowercase()] = it.uuid }
    }
    if (preview.toInsert.isNotEmpty()) {
        val produits = preview.toInsert.map { ProduitExcelIO.rowToProduit(it, catMap) }
        db.produitDao().insertProduits(produits)
    }
    preview.toUpdate.forEach { (row, existing) ->
        db.produitDao().updateProduit(ProduitExcelIO.rowMergeIntoProduit(row, existing, catMap))
    }
}
