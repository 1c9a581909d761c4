/*
 * Holds the per-status contact counts read by the prospection stats query.
 */
package com.syradex.e_shago.data.dao

data class ProspectionStatsRow(
    val total: Int,
    val nouveaux: Int,
    val contactes: Int,
    val interesses: Int,
    val rdvPris: Int,
    val convertis: Int,
    val perdus: Int,
    val aRelancer: Int
)
