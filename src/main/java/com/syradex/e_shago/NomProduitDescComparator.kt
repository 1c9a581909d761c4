/*
 * Orders products by lowercase name in reverse alphabetical order, ignoring case.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Produit

class NomProduitDescComparator : Comparator<Produit> {
    override fun compare(a: Produit, b: Produit) = compareValues(b.nomProduit.lowercase(), a.nomProduit.lowercase())
}
