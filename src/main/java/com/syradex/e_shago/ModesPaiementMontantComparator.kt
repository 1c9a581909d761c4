/*
 * Orders ModePaiementStat entries by descending montant, since compare puts o2 before o1.
 */
package com.syradex.e_shago

import java.util.Comparator

class ModesPaiementMontantComparator : Comparator<RapportsActivity.ModePaiementStat> {
    override fun compare(o1: RapportsActivity.ModePaiementStat, o2: RapportsActivity.ModePaiementStat): Int = o2.montant.compareTo(o1.montant)
}
