package com.syradex.e_shago.data.entity

/**
 * Fréquences de récurrence disponibles
 */
object FrequencesRecurrence {

    // Libellés affichés à l'utilisateur
    private val liste = listOf(
        "Quotidien",
        "Hebdomadaire",
        "Mensuel",
        "Trimestriel",
        "Annuel"
    )

    /**
     * The labels must match toCode exactly; any other text, including different case, maps to
     * "MENSUEL".
     */
    fun getListe(): List<String> = liste

    // Convertir le libellé en code
    fun toCode(libelle: String): String = when (libelle) {
        "Quotidien" -> "QUOTIDIEN"
        "Hebdomadaire" -> "HEBDOMADAIRE"
        "Mensuel" -> "MENSUEL"
        "Trimestriel" -> "TRIMESTRIEL"
        "Annuel" -> "ANNUEL"
        else -> "MENSUEL"
    }

    // Convertir le code en libellé pour l'affichage
    fun toLibelle(code: String): String = when (code) {
        "QUOTIDIEN" -> "Quotidien"
        "HEBDOMADAIRE" -> "Hebdomadaire"
        "MENSUEL" -> "Mensuel"
        "TRIMESTRIEL" -> "Trimestriel"
        "ANNUEL" -> "Annuel"
        else -> "Mensuel"
    }
}
