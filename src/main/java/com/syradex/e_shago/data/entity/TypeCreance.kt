/*
 * Converts between the two labels in liste and the stored codes, in both directions.
 */
package com.syradex.e_shago.data.entity

object TypeCreance {
    const val SIMPLE = "SIMPLE"
    const val FACTURE = "FACTURE"

    val liste = listOf(
        "Créance simple",
        "Créance sur facture"
    )

    /**
     * Any unrecognised label, even a small spelling change, falls back to SIMPLE instead of
     * failing.
     */
    fun toCode(libelle: String): String {
        return when (libelle) {
            "Créance simple" -> SIMPLE
            "Créance sur facture" -> FACTURE
            else -> SIMPLE
        }
    }

    fun toLibelle(code: String): String {
        return when (code) {
            SIMPLE -> "Créance simple"
            FACTURE -> "Créance sur facture"
            else -> "Créance simple"
        }
    }
}
