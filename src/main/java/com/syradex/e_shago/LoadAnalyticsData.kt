package com.syradex.e_shago

private suspend fun CaisseAnalyticsActivity.loadAnalyticsData(): CaisseAnalyticsActivity.AnalyseData {
    // Delegates entirely to computeAnalyseData; the suspend signature lets it run off the main
    // thread.
    return computeAnalyseData()
}
