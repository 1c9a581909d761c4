package com.syradex.e_shago.data.entity

/**
 * Fréquences de rappel
 */
object FrequenceRappel {

    // Codes
    const val UNIQUE = "UNIQUE"           // Une seule fois
    /**
     * These code strings must match the branches of toCode and toLibelle, which fall back to
     * UNIQUE on any unknown value.
     */
    const val QUOTIDIEN = "QUOTIDIEN"
    const val HEBDOMADAIRE = "HEBDOMADAIRE"
    const val MENSUEL = "MENSUEL"

    // Libellés affichés
    private val liste = listOf(
        "Une seule fois",
        "Quotidien",
        "Hebdomadaire",
        "Mensuel"
    )

    // Retourne la liste ordonnée du plus court au plus long
    fun getListe(): List<String> = liste

    // Convertir le libellé français en code
    fun toCode(libelle: String): String = when (libelle) {
        "Une seule fois" -> UNIQUE
        "Quotidien" -> QUOTIDIEN
        "Hebdomadaire" -> HEBDOMADAIRE
        "Mensuel" -> MENSUEL
        else -> UNIQUE
    }

    // Convertir le code en libellé français pour affichage
    fun toLibelle(code: String): String = when (code) {
        // Unknown or empty codes display as "Une seule fois", the same default toCode returns, so
        // the round trip stays consistent.
        UNIQUE -> "Une seule fois"
        QUOTIDIEN -> "Quotidien"
        HEBDOMADAIRE -> "Hebdomadaire"
        MENSUEL -> "Mensuel"
        else -> "Une seule fois"
    }
}
