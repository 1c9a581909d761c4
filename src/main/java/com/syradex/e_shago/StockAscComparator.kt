/*
 * Orders products by stock quantity, from smallest to largest stock.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Produit

class StockAscComparator : Comparator<Produit> {
    override fun compare(a: Produit, b: Produit) = compareValues(a.stock, b.stock)
}
