package com.syradex.e_shago

import com.syradex.e_shago.data.entity.ArticleFacture
import com.syradex.e_shago.data.entity.Facture
import com.syradex.e_shago.utils.DirectPrintHelper

import java.io.File

/**
 * Uses the activity's current company and user name, so both must be loaded before generating the
 * shared PDF.
 */
fun proceedWhatsAppPdfFile(
    printHelper: DirectPrintHelper,
    facture: Facture,
    articlesDb: List<ArticleFacture>,
    activity: FacturationActivity
): File {
    return printHelper.generatePdfFile(
        facture,
        articlesDb,
        activity.entreprise,
        activity.currentUserName
    )
}
