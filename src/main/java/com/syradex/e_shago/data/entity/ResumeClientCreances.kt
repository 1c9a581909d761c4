package com.syradex.e_shago.data.entity

/**
 * Résumé des créances pour un client
 */
data class ResumeClientCreances(
    val clientTelephone: String,
    val clientNom: String,
    val nombreCreances: Int,
    val montantTotalDu: Double,
    val montantTotalVerse: Double,
    val montantTotalRestant: Double,
    val creancesEnCours: Int,
    val creancesSoldees: Int
)
