package com.syradex.e_shago

private suspend fun CaisseAnalyticsActivity.computePeriodeB(debutB: Long, finB: Long): CaisseAnalyticsActivity.AnalyseData {
    // Mirrors period A exactly; only the bounds differ.
    return computeForRange(debutB, finB)
}
