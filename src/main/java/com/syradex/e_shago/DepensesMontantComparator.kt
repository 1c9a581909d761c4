/*
 * Orders Depense items by descending montant by comparing o2 against o1.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Depense
import java.util.Comparator

class DepensesMontantComparator : Comparator<Depense> {
    override fun compare(o1: Depense, o2: Depense): Int = o2.montant.compareTo(o1.montant)
}
