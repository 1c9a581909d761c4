/*
 * Builds a PDF for one facture by passing its articles, the activity's entreprise and the operator
 * name to DirectPrintHelper.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.entity.ArticleFacture
import com.syradex.e_shago.data.entity.Facture
import com.syradex.e_shago.utils.DirectPrintHelper
import java.io.File

class SharePdfFileGenerator(
    private val printHelper: DirectPrintHelper,
    private val facture: Facture,
    private val articles: List<ArticleFacture>,
    private val activity: HistoriqueFacturesActivity,
    private val operateurNom: String
) {
    /**
     * The nullable File comes straight from generatePdfFile, so callers must handle null.
     */
    operator fun invoke(): File? {
        return printHelper.generatePdfFile(facture, articles, activity.entreprise, operateurNom)
    }
}
