/*
 * Sorts Produit values by stock, largest first, since o1 is compared before o.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Produit

class NouvelleVenteActivityFilterProduitsSortedByDescending3<T> : Comparator<Any> {
    override fun compare(o: Any, o1: Any): Int = compareValues(
        (o1 as Produit).stock,
        (o as Produit).stock,
    )
}
