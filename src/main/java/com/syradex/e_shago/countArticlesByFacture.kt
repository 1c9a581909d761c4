package com.syradex.e_shago

import com.syradex.e_shago.data.database.AppDatabase
import com.syradex.e_shago.data.entity.Facture

/**
 * Compute article lines count per facture.
 */
suspend fun countArticlesByFacture(factures: List<Facture>, database: AppDatabase): Map<String, Int> {
    val countMap = mutableMapOf<String, Int>()
    for (facture in factures) {
        val codeFacture = facture.codeFacture
        // One query per facture, so a list of n factures costs n database calls.
        val count = database.articleFactureDao().getCountByFacture(codeFacture)
        // A codeFacture that appears twice keeps the count from its last occurrence; an empty list
        // yields an empty map.
        countMap[codeFacture] = count
    }
    return countMap
}
