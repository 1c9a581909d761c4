/*
 * Orders products by margin percentage, highest first; a missing margin counts as -1.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Produit

class MargePctDescComparator : Comparator<Produit> {
    override fun compare(a: Produit, b: Produit) =
        compareValues(b.calculerMargePct() ?: -1, a.calculerMargePct() ?: -1)
}
