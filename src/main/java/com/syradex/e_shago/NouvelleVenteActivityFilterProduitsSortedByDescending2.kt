/*
 * Sorts Produit values by prixVente, highest first, because o1 is passed to compareValues before
 * o.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Produit

class NouvelleVenteActivityFilterProduitsSortedByDescending2<T> : Comparator<Any> {
    override fun compare(o: Any, o1: Any): Int = compareValues(
        (o1 as Produit).prixVente,
        (o as Produit).prixVente,
    )
}
