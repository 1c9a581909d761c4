/*
 * Orders ModePaiementAnalyse entries by montant, largest first, because compare swaps its two
 * arguments.
 */
package com.syradex.e_shago

import java.util.Comparator

class ModePaiementMontantDescComparator : Comparator<CaisseAnalyticsActivity.ModePaiementAnalyse> {
    override fun compare(a: CaisseAnalyticsActivity.ModePaiementAnalyse, b: CaisseAnalyticsActivity.ModePaiementAnalyse) = b.montant.compareTo(a.montant)
}
