package com.syradex.e_shago

private suspend fun CaisseAnalyticsActivity.computePeriodeA(debutA: Long, finA: Long): CaisseAnalyticsActivity.AnalyseData {
    // Period A uses the same range computation as period B, so results compare directly.
    return computeForRange(debutA, finA)
}
