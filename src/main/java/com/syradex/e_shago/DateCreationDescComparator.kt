/*
 * Orders products newest first by comparing creation dates with arguments swapped.
 */
package com.syradex.e_shago

import com.syradex.e_shago.data.entity.Produit

class DateCreationDescComparator : Comparator<Produit> {
    override fun compare(a: Produit, b: Produit) = compareValues(b.dateCreation, a.dateCreation)
}
