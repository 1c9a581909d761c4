package com.syradex.e_shago

import com.syradex.e_shago.data.entity.ArticleFacture
import com.syradex.e_shago.data.entity.Facture
import com.syradex.e_shago.utils.DirectPrintHelper

import java.io.File

/**
 * The company and user name are read from the activity at call time, so they must be set before
 * this runs.
 */
fun proceedEmailPdfFile(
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
