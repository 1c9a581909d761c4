package com.syradex.e_shago.data.entity

/**
 * Statistiques de prospection
 */
data class ProspectionStats(
    val prospectionId: Long,
    val totalContacts: Int,
    val nouveaux: Int,
    val contactes: Int,
    val interesses: Int,
    val rdvPris: Int,
    val convertis: Int,
    val perdus: Int,
    val aRelancer: Int,
    val montantPotentielTotal: Double,
    val montantRealiseTotal: Double
)
