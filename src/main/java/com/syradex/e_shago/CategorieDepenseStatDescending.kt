package com.syradex.e_shago

import kotlin.comparisons.compareValues

/**
 * Orders expense categories by amount, highest first, by comparing o2 before o1.
 */
private class CategorieDepenseStatDescending : Comparator<com.syradex.e_shago.RapportsActivity.CategorieDepenseStat> {
        override fun compare(
            o1: com.syradex.e_shago.RapportsActivity.CategorieDepenseStat,
            o2: com.syradex.e_shago.RapportsActivity.CategorieDepenseStat
        ): Int = compareValues(o2.montant, o1.montant)
    }
