/*
 * Orders TopProduitGain entries by gain, highest first; comparing b before a reverses natural
 * order.
 */
package com.syradex.e_shago

import java.util.Comparator

class TopProduitGainDescComparator : Comparator<CaisseAnalyticsActivity.TopProduitGain> {
    override fun compare(a: CaisseAnalyticsActivity.TopProduitGain, b: CaisseAnalyticsActivity.TopProduitGain) = b.gain.compareTo(a.gain)
}
