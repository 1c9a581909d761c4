/*
 * Orders products by selling price, from highest to lowest price.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Produit

class PrixVenteDescComparator : Comparator<Produit> {
    override fun compare(a: Produit, b: Produit) = compareValues(b.prixVente, a.prixVente)
}
