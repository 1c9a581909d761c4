package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Produit

/**
 * Wraps another ordering and breaks its ties by case-insensitive product name.
 */
class NouvelleVenteActivityFilterProduitsThenBy1<T>(
    private val thisBy: Comparator<Any>,
) : Comparator<Any> {
    override fun compare(o: Any, o1: Any): Int {
        val previousCompare = thisBy.compare(o, o1)
        // Only a tie from the wrapped ordering falls through to the name comparison.
        return if (previousCompare != 0) {
            previousCompare
        } else {
            compareValues(
                (o as Produit).nomProduit.lowercase(),
                (o1 as Produit).nomProduit.lowercase(),
            )
        }
    }
}
