package com.syradex.e_shago

import kotlin.comparisons.compareValues

/** Trie les lignes du bénéfice calculable par bénéfice décroissant. */
internal val beneficeDescendingComparator =
    Comparator<RapportsActivity.BeneficeCalculableArticleRow> { left, right ->
        compareValues(right.benefice, left.benefice)
    }
