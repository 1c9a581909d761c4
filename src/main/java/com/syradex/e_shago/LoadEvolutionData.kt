package com.syradex.e_shago

private suspend fun CaisseAnalyticsActivity.loadEvolutionData(): List<CaisseAnalyticsActivity.JourEvolution> {
    // Thin wrapper over computeEvolutionData; it adds no filtering or sorting.
    return computeEvolutionData()
}
