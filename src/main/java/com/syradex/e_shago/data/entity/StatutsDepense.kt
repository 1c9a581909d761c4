/*
 * Maps expense status codes to labels and hex colours. An unknown code shows as "En attente" but
 * is coloured grey.
 */
package com.syradex.e_shago.data.entity

object StatutsDepense {
    const val EN_ATTENTE = "EN_ATTENTE"
    const val PAYEE = "PAYEE"
    const val ANNULEE = "ANNULEE"
    
    fun toLibelle(code: String): String = when(code) {
        EN_ATTENTE -> "En attente"
        PAYEE -> "Payée"
        ANNULEE -> "Annulée"
        else -> "En attente"
    }
    
    /**
     * Same colours as StatutCreance.toColor for the matching states.
     */
    fun toColor(code: String): String = when(code) {
        EN_ATTENTE -> "#FF9800"  // Orange
        PAYEE -> "#4CAF50"        // Vert
        ANNULEE -> "#F44336"      // Rouge
        else -> "#9E9E9E"
    }
}
