/*
 * Sorts SyradexStatusItem values by publishedAt, oldest first.
 */
package com.syradex.e_shago

import com.syradex.e_shago.service.SyradexStatusItem
import kotlin.comparisons.compareValues

/**
 * Tri chronologique croissant sur `publishedAt`.
 */
internal class PublishedAtComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        // Every element must be a SyradexStatusItem, or the cast throws.
        val tA = (a as SyradexStatusItem).publishedAt
        val tB = (b as SyradexStatusItem).publishedAt
        return compareValues(tA, tB)
    }
}
