/*
 * Recurrence codes with their display labels in liste; toCode maps a label to its code, returning
 * QUOTIDIEN for any unrecognised label.
 */
package com.syradex.e_shago.data.entity

object TypeRecurrence {
    const val QUOTIDIEN = "QUOTIDIEN"
    const val HEBDOMADAIRE = "HEBDOMADAIRE"
    const val MENSUEL = "MENSUEL"
    const val ANNUEL = "ANNUEL"

    val liste = listOf("Quotidien", "Hebdomadaire", "Mensuel", "Annuel")

    fun toCode(libelle: String) = when (libelle) {
        "Quotidien" -> QUOTIDIEN
        "Hebdomadaire" -> HEBDOMADAIRE
        "Mensuel" -> MENSUEL
        "Annuel" -> ANNUEL
        else -> QUOTIDIEN
    }
}
