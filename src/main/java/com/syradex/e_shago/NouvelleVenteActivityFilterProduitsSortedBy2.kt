/*
 * Sorts Produit values by prixVente, lowest first; both arguments must be Produit or the cast
 * throws.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Produit

class NouvelleVenteActivityFilterProduitsSortedBy2<T> : Comparator<Any> {
    override fun compare(o: Any, o1: Any): Int = compareValues(
        (o as Produit).prixVente,
        (o1 as Produit).prixVente,
    )
}
