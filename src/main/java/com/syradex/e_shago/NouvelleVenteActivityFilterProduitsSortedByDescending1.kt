/*
 * Sorts Produit values by lowercased nomProduit, descending: the arguments are swapped, so "b"
 * sorts before "a".
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Produit

class NouvelleVenteActivityFilterProduitsSortedByDescending1<T> : Comparator<Any> {
    override fun compare(o: Any, o1: Any): Int = compareValues(
        (o1 as Produit).nomProduit.lowercase(),
        (o as Produit).nomProduit.lowercase(),
    )
}
