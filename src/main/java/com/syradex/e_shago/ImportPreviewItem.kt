/*
 * Holds one parsed product row for the import preview, with its create, ignored and error flags.
 */
package com.syradex.e_shago

import com.syradex.e_shago.utils.ProduitExcelIO

data class ImportPreviewItem(
    var row: ProduitExcelIO.ParsedRow,
    val isNew: Boolean,        // true=créer, false=mettre à jour
    var ignored: Boolean = false,
    var isError: Boolean = false,
    val errorMsg: String = ""
)
