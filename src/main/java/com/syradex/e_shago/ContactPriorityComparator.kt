/*
 * Orders triples whose third element is a pair holding an Int count, putting entries with a
 * positive count first.
 */
package com.syradex.e_shago

import kotlin.comparisons.compareValues

/**
 * Tri par interaction : les contacts ayant des interactions
 * (premier élément du Pair > 0) passent avant les autres.
 */
internal class ContactPriorityComparator<T> : Comparator<T> {
    private fun hasInteraction(t: Triple<*, *, Pair<Int, *>>): Boolean =
        t.third.first > 0

    override fun compare(a: T, b: T): Int {
        val aInt = hasInteraction(a as Triple<*, *, Pair<Int, *>>)
        val bInt = hasInteraction(b as Triple<*, *, Pair<Int, *>>)
        // Booleans order false before true, so swapping the arguments puts true first. Zero and
        // negative counts tie.
        return compareValues(bInt, aInt) // true avant false
    }
}
