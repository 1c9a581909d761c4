/*
 * Orders TopProduit entries by descending chiffreAffaires, comparing o2 to o1 to reverse the
 * natural order.
 */
package com.syradex.e_shago

import java.util.Comparator

class TopProduitsChiffreComparator : Comparator<RapportsActivity.TopProduit> {
    override fun compare(o1: RapportsActivity.TopProduit, o2: RapportsActivity.TopProduit): Int = o2.chiffreAffaires.compareTo(o1.chiffreAffaires)
}
