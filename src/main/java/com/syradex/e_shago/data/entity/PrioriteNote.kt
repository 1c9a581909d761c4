/*
 * Converts note priorities between display labels, stored codes, colours and icons. toCode takes a
 * label from liste, and the other functions take the resulting code.
 */
package com.syradex.e_shago.data.entity

object PrioriteNote {
    const val HAUTE = "HAUTE"
    const val NORMALE = "NORMALE"
    const val BASSE = "BASSE"
    const val URGENTE = "URGENTE"

    val liste = listOf("Basse", "Normale", "Haute", "Urgente")

    /**
     * Any unmatched label, including "Normale" or an unknown string, becomes NORMALE.
     */
    fun toCode(libelle: String): String = when (libelle) {
        "Haute"   -> HAUTE
        "Basse"   -> BASSE
        "Urgente" -> URGENTE
        else      -> NORMALE
    }

    fun toLibelle(code: String): String = when (code) {
        HAUTE   -> "Haute"
        BASSE   -> "Basse"
        URGENTE -> "Urgente"
        else    -> "Normale"
    }

    /**
     * Unknown codes get the same blue as NORMALE.
     */
    fun toColor(code: String): String = when (code) {
        HAUTE   -> "#FF9800"
        BASSE   -> "#9E9E9E"
        URGENTE -> "#F44336"
        else    -> "#2196F3"
    }

    fun toIcon(code: String): String = when (code) {
        HAUTE   -> "⬆️"
        BASSE   -> "⬇️"
        URGENTE -> "🔴"
        else    -> "➡️"
    }
}
