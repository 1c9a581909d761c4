/*
 * Converts project priorities between display labels and stored codes. Any unmatched input falls
 * back to the middle level, MOYENNE.
 */
package com.syradex.e_shago.data.entity

object PrioriteProjet {
    const val BASSE   = "BASSE"
    const val MOYENNE = "MOYENNE"
    const val HAUTE   = "HAUTE"
    const val URGENTE = "URGENTE"

    /**
     * Labels run from most to least urgent, the reverse of the note list.
     */
    val liste = listOf("Urgente", "Haute", "Moyenne", "Basse")

    fun toCode(libelle: String): String = when (libelle) {
        "Basse"   -> BASSE
        "Haute"   -> HAUTE
        "Urgente" -> URGENTE
        else      -> MOYENNE
    }

    fun toLibelle(code: String): String = when (code) {
        BASSE   -> "Basse"
        HAUTE   -> "Haute"
        URGENTE -> "Urgente"
        else    -> "Moyenne"
    }
}
