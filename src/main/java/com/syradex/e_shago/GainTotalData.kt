package com.syradex.e_shago

/** Données de gain sur toute la période, sans AlertDialog */
suspend fun CaisseAnalyticsActivity.gainTotalData(): CaisseAnalyticsActivity.AnalyseData {
    // Starting at 0 and ending a day ahead covers every record up to now.
    val finMs = System.currentTimeMillis() + 86_400_000L   // maintenant + 24 h, en millisecondes
    return computeForRange(0L, finMs)
}
