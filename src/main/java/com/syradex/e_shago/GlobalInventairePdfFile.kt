package com.syradex.e_shago

import java.io.File

suspend fun RapportsActivity.creerGlobalInventairePdfFile(
    showStock: Boolean,
    showVentes: Boolean,
    showPrix: Boolean
): File {
    // Suspends until the PDF file is created.
    return generateGlobalInventairePDF(showStock, showVentes, showPrix)
}
