package com.syradex.e_shago

import kotlin.comparisons.compareValues

/** Trie les factures d'un produit de la plus récente à la plus ancienne. */
internal val factureDateDescendingComparator =
    Comparator<RapportsActivity.FactureProduitDetail> { left, right ->
        compareValues(right.dateFacture, left.dateFacture)
    }
