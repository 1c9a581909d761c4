/*
 * Wraps another comparator and breaks its ties by the newest publishedAt among a triple's
 * statuses, most recent first.
 */
package com.syradex.e_shago

import com.syradex.e_shago.service.SyradexStatusItem
import kotlin.comparisons.compareValues

/**
 * Tri chronologique descendant en second niveau.
 * 1. On compare d'abord avec le comparator précédent.
 * 2. Si égalité, on compare par le `publishedAt` le plus récent des statuts
 *    du contact, le plus récent en premier (0 si aucun statut).
 */
internal class ThenByDescendingComparator<T>(
    private val previous: Comparator<T>
) : Comparator<T> {
    /**
     * An empty status collection yields 0, so such contacts sort after any contact with a positive
     * publishedAt.
     */
    private fun lastEventTime(t: Triple<*, Iterable<SyradexStatusItem>, *>): Long =
        t.second.maxOfOrNull { it.publishedAt } ?: 0L

    override fun compare(a: T, b: T): Int {
        val primary = previous.compare(a, b)
        if (primary != 0) return primary
        // timestamp decrescendant : b avant a si b.time > a.time
        val tB = lastEventTime(b as Triple<*, Iterable<SyradexStatusItem>, *>)
        val tA = lastEventTime(a as Triple<*, Iterable<SyradexStatusItem>, *>)
        // The arguments are reversed. For example, tA=100 and tB=200 give a positive result, so b
        // comes first.
        return compareValues(tB, tA)
    }
}
