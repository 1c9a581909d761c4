/*
 * Sorts CaisseActivity transactions newest first by comparing their dates with the arguments
 * swapped; equal dates compare as 0.
 */
package com.syradex.e_shago

class TransactionsByDateDescending : Comparator<CaisseActivity.Transaction> {
    override fun compare(
        e1: CaisseActivity.Transaction,
        e2: CaisseActivity.Transaction,
    ): Int {
        return e2.date.compareTo(
            e1.date, // ← Inversion pour ordre descendant
        )
    }
}
