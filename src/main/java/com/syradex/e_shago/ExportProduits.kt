package com.syradex.e_shago

import android.net.Uri
import com.syradex.e_shago.data.entity.Produit
import com.syradex.e_shago.utils.ProduitExcelIO

/**
 * Yields null without exporting if the stream cannot be opened; use closes it even when export
 * throws.
 */
private suspend fun GererProduitsActivity.exportProduits(uri: Uri, produits: List<Produit>, catByUuid: Map<String, String>) = contentResolver.openOutputStream(uri)?.use { out -> ProduitExcelIO.export(out, produits, catByUuid) }
