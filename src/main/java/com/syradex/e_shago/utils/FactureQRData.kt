/*
 * Immutable five-field value whose equality, hashCode, copy and toString come from being a data
 * class.
 */
package com.syradex.e_shago.utils

data class FactureQRData(
    val codeFacture: String,
    val montantTTC: Double,
    val date: String,
    val entreprise: String,
    val timestamp: Long
)
