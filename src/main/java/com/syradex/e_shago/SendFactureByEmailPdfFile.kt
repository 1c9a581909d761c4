package com.syradex.e_shago

import com.syradex.e_shago.data.entity.ArticleFacture
import com.syradex.e_shago.data.entity.Facture
import com.syradex.e_shago.utils.DirectPrintHelper
import java.io.File

// Générer le PDF de la facture
fun HistoriqueFacturesActivity.sendFactureByEmailPdfFile(
    directPrintHelper: DirectPrintHelper,
    facture: Facture,
    articles: List<ArticleFacture>,
    operateurNom: String
): File {
    // The PDF uses the activity's entreprise together with the given operator name, so both must
    // already be set.
    return directPrintHelper.generatePdfFile(facture, articles, entreprise, operateurNom)
}
