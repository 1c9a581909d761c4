package com.syradex.e_shago.utils

/**
 * Résultat de calcul dynamique de prix.
 */
data class CalculatedPriceResult(
    val prixUnitaireBase: Double,         // Prix unitaire standard
    val prixUnitaireEffective: Double,    // Prix unitaire effectivement appliqué
    val prixTotalSansRemise: Double,      // Total sans remise
    val prixTotalFinal: Double,           // Total final
    val remiseAutomatique: Double,        // Remise appliquée automatiquement
    val badgePromo: String?,              // Mention promo
    val ruleTypeApplied: String?          // Type de règle appliquée (ou null)
)
