/*
 * Wraps an existing comparator and, only when it returns a tie, orders entries by lowercased name.
 */
package com.syradex.e_shago

// Départage les contacts par nom, sans tenir compte de la casse
class CrmContactNameComparator<T>(private val previous: Comparator<T>) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val primary = previous.compare(a, b)
        if (primary != 0) return primary
        // The casts throw ClassCastException unless T is CrmContactEntry.
        val nameA = (a as WhatsAppHubActivity.CrmContactEntry).name.lowercase()
        val nameB = (b as WhatsAppHubActivity.CrmContactEntry).name.lowercase()
        return compareValues(nameA, nameB)
    }
}
