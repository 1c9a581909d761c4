/*
 * Orders products by stock quantity, from largest to smallest stock.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Produit

class StockDescComparator : Comparator<Produit> {
    override fun compare(a: Produit, b: Produit) = compareValues(b.stock, a.stock)
}
