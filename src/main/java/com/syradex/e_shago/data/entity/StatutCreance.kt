/*
 * Maps the stored status codes of a receivable to display labels, colours and icons, and maps
 * labels back to codes. Any unknown code or label falls back to EN_COURS, or to a grey colour and
 * question-mark icon.
 */
package com.syradex.e_shago.data.entity

object StatutCreance {
    const val EN_COURS = "EN_COURS"
    const val SOLDEE = "SOLDEE"
    const val ANNULEE = "ANNULEE"

    val liste = listOf("En cours", "Soldée", "Annulée")

    fun toLibelle(code: String): String = when(code) {
        EN_COURS -> "En cours"
        SOLDEE -> "Soldée"
        ANNULEE -> "Annulée"
        else -> "En cours"
    }

    /**
     * Inverse of toLibelle. The label must match an entry of liste exactly, accents included;
     * otherwise the result is EN_COURS.
     */
    fun toCode(libelle: String): String = when(libelle) {
        "En cours" -> EN_COURS
        "Soldée" -> SOLDEE
        "Annulée" -> ANNULEE
        else -> EN_COURS
    }

    fun toColor(code: String): String = when(code) {
        EN_COURS -> "#FF9800"
        SOLDEE -> "#4CAF50"
        ANNULEE -> "#F44336"
        else -> "#9E9E9E"
    }

    fun toIcon(code: String): String = when(code) {
        EN_COURS -> "⏳"
        SOLDEE -> "✅"
        ANNULEE -> "❌"
        else -> "❓"
    }
}
