/*
 * Orders DepenseCategorie entries by montant, largest first, by comparing b's montant against a's.
 */
package com.syradex.e_shago

import java.util.Comparator

class DepenseCategorieMontantDescComparator : Comparator<CaisseAnalyticsActivity.DepenseCategorie> {
    override fun compare(a: CaisseAnalyticsActivity.DepenseCategorie, b: CaisseAnalyticsActivity.DepenseCategorie) = b.montant.compareTo(a.montant)
}
