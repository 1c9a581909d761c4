/*
 * Builds the PDF for a document by delegating, with the same inputs, to
 * DirectPrintHelper.generateDocumentPdfFile and returning the file it creates.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.entity.ArticleDocument
import com.syradex.e_shago.data.entity.DocumentAdministratif
import com.syradex.e_shago.data.entity.Entreprise
import com.syradex.e_shago.utils.DirectPrintHelper

import java.io.File

internal fun generateWhatsAppPdfFile(
    printHelper: DirectPrintHelper,
    document: DocumentAdministratif,
    articles: List<ArticleDocument>,
    entreprise: Entreprise?,
    operateurNom: String?
): File {
    // Nothing is transformed here, so a null company or operator name reaches the helper
    // unchanged.
    return printHelper.generateDocumentPdfFile(
        document = document,
        articles = articles,
        entreprise = entreprise,
        operateurNom = operateurNom
    )
}
