/*
 * Orders contacts by last payment time, newest first, by passing the arguments to compareValues in
 * reverse.
 */
package com.syradex.e_shago

import kotlin.comparisons.compareValues

private class LastPaymentDescendingComparator : Comparator<ContactsPaiementsActivity.ContactAggregate> {
    override fun compare(a: ContactsPaiementsActivity.ContactAggregate, b: ContactsPaiementsActivity.ContactAggregate): Int =
        compareValues(b.lastPaymentDate, a.lastPaymentDate)
}
