/*
 * Sorts contacts by the wrapped comparator and falls back to ascending name order only when that
 * comparator reports a tie.
 */
package com.syradex.e_shago

import kotlin.comparisons.compareValues

private class NameThenByComparator(private val previous: Comparator<ContactsPaiementsActivity.ContactAggregate>) :
    Comparator<ContactsPaiementsActivity.ContactAggregate> {
    override fun compare(a: ContactsPaiementsActivity.ContactAggregate, b: ContactsPaiementsActivity.ContactAggregate): Int {
        val base = previous.compare(a, b)
        if (base != 0) return base
        return compareValues(a.name, b.name)
    }
}
