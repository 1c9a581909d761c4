/*
 * Produces a PDF File from the activity's filteredDepenses using generateDepensesPDF.
 */
package com.syradex.e_shago

import java.io.File

fun exportToPdfFile(activity : DepensesActivity): File{
    val pdfFile = activity.generateDepensesPDF(activity.filteredDepenses)
    return pdfFile
}
