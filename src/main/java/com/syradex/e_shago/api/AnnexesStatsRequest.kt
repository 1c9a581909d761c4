package com.syradex.e_shago.api

/**
 * Requête des statistiques Annexes d'une entreprise entre deux dates.
 */
data class AnnexesStatsRequest(
    val code_entreprise: String,
    val user_id: Long,
    val date_debut: Long,
    val date_fin: Long
)
