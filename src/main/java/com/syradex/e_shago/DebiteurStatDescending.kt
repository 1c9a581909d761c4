package com.syradex.e_shago

import kotlin.comparisons.compareValues

/**
 * Sorts debtors by remaining amount, largest first, by swapping the operands.
 */
private class DebiteurStatDescending : Comparator<com.syradex.e_shago.RapportsActivity.DebiteurStat> {
        override fun compare(
            o1: com.syradex.e_shago.RapportsActivity.DebiteurStat,
            o2: com.syradex.e_shago.RapportsActivity.DebiteurStat
        ): Int = compareValues(o2.montantRestant, o1.montantRestant)
    }
