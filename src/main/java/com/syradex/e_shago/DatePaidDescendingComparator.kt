/*
 * Orders payments newest first by comparing datePaid with the arguments swapped, so later times
 * sort earlier.
 */
package com.syradex.e_shago

import kotlin.comparisons.compareValues

private class DatePaidDescendingComparator : Comparator<ContactsPaiementsActivity.PaymentRecord> {
    override fun compare(a: ContactsPaiementsActivity.PaymentRecord, b: ContactsPaiementsActivity.PaymentRecord): Int =
        compareValues(b.datePaid, a.datePaid)
}
