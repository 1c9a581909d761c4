/*
 * Orders products alphabetically by name, ignoring case by comparing lowercase forms.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Produit

class NomProduitAscComparator : Comparator<Produit> {
    override fun compare(a: Produit, b: Produit) = compareValues(a.nomProduit.lowercase(), b.nomProduit.lowercase())
}
