package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Produit

import java.io.File

fun RapportsActivity.creerInventairePdfFile(produit: Produit, stats: RapportsActivity.InventaireStats): File {
    // Uses the activity's currentInventaireFactures, which must already belong to this product.
    return generateInventairePDF(produit, stats, currentInventaireFactures)
}
