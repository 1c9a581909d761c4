/*
 * Carries statistics for a principal code and its annexes between two timestamps, as per-store
 * metrics plus an optional consolidated summary.
 */
package com.syradex.e_shago.api

/**
 * Every field has a default, so missing values read as false, zero, empty or null.
 */
data class AnnexesStatsResponse(
    val success: Boolean = false,
    val message: String? = null,
    val allowed: Boolean = false,
    val has_annexes: Boolean = false,
    val principal_code: String = "",
    val annexes_count: Int = 0,
    val generated_at_ms: Long = 0L,
    val date_debut: Long = 0L,
    val date_fin: Long = 0L,
    val consolidated: AnnexesConsolidatedMetrics? = null,
    val stores: List<AnnexesStoreMetrics> = emptyList()
)
