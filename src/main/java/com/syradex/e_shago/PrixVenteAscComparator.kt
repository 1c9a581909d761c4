/*
 * Orders products by selling price, from lowest to highest price.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Produit

class PrixVenteAscComparator : Comparator<Produit> {
    override fun compare(a: Produit, b: Produit) = compareValues(a.prixVente, b.prixVente)
}
