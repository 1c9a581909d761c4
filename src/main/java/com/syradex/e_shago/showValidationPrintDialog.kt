/*
 * Passes an invoice and its article lines unchanged to the activity's showPrintDialog, adding no
 * checks or logic of its own.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.entity.ArticleFacture
import com.syradex.e_shago.data.entity.Facture

fun showValidationPrintDialog(
    activity: FacturationActivity,
    facture: Facture,
    articles: List<ArticleFacture>
) {
    activity.showPrintDialog(facture, articles)
}
