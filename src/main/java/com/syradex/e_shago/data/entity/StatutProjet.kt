/*
 * Converts project status codes to display labels and back. Any unknown code or label falls back
 * to A_FAIRE.
 */
package com.syradex.e_shago.data.entity

object StatutProjet {
    const val A_FAIRE = "A_FAIRE"
    const val EN_COURS = "EN_COURS"
    const val EN_PAUSE = "EN_PAUSE"
    const val TERMINE = "TERMINE"
    const val ANNULE = "ANNULE"

    /**
     * Labels in the same order as the constants; these are the exact strings toCode accepts.
     */
    val liste = listOf("À faire", "En cours", "En pause", "Terminé", "Annulé")

    fun toLibelle(code: String): String = when (code) {
        A_FAIRE -> "À faire"
        EN_COURS -> "En cours"
        EN_PAUSE -> "En pause"
        TERMINE -> "Terminé"
        ANNULE -> "Annulé"
        else -> "À faire"
    }

    fun toCode(libelle: String): String = when (libelle) {
        "À faire" -> A_FAIRE
        "En cours" -> EN_COURS
        "En pause" -> EN_PAUSE
        "Terminé" -> TERMINE
        "Annulé" -> ANNULE
        else -> A_FAIRE
    }
}
