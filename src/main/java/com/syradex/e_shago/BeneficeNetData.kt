package com.syradex.e_shago

internal suspend fun CaisseAnalyticsActivity.computeBeneficeNetData(debut: Long, fin: Long): CaisseAnalyticsActivity.AnalyseData {
    // Same calculation as any other range; debut and fin are epoch milliseconds.
    return computeForRange(debut, fin)
}
