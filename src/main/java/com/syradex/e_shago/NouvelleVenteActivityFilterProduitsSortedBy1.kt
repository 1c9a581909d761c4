/*
 * Sorts Produit values by lowercased nomProduit, ascending; a non-Produit argument makes the cast
 * throw ClassCastException.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Produit

class NouvelleVenteActivityFilterProduitsSortedBy1<T> : Comparator<Any> {
    override fun compare(o: Any, o1: Any): Int = compareValues(
        (o as Produit).nomProduit.lowercase(),
        (o1 as Produit).nomProduit.lowercase(),
    )
}
