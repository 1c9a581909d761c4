/*
 * Wraps another Produit comparator and settles its ties by lowercased nomProduit, ascending.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Produit

class ThenByNomProduitComparator(
    private val thisBy: Comparator<Produit>,
) : Comparator<Produit> {
    override fun compare(o: Produit, o1: Produit): Int {
        val previousCompare = thisBy.compare(o, o1)
        return if (previousCompare != 0) {
            previousCompare
        } else {
            // Reached only when thisBy returns 0, e.g. equal prices: "Apple" then sorts before
            // "banana" despite case.
            compareValues(
                o.nomProduit.lowercase(),
                o1.nomProduit.lowercase(),
            )
        }
    }
}
