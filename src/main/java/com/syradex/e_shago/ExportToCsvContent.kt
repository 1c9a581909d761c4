/*
 * Builds CSV text from the activity's filteredDepenses through the activity's own buildCSVContent.
 */
package com.syradex.e_shago

suspend fun exportToCsvContent(activity : DepensesActivity): String{
    val csvContent = activity.buildCSVContent(activity.filteredDepenses)
    return csvContent
}
