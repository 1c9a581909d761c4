/*
 * Gives a descending sort of supplier statistics on article count.
 */
package com.syradex.e_shago

// Orders suppliers by article count, highest first
class FournisseurStatNbArticlesComparator : Comparator<RapportsActivity.FournisseurStat> {
    override fun compare(first: RapportsActivity.FournisseurStat, second: RapportsActivity.FournisseurStat): Int {
        val by = second.nbArticles
        val ay = first.nbArticles
        // Comparing the second against the first reverses the order: first with 5 and second with
        // 3 gives compare(3, 5), which is negative, so the first goes first.
        return java.lang.Integer.compare(by, ay)
    }
}
