/*
 * Classifies invoice natures as a sale invoice or one of three credit-note kinds, with display
 * labels.
 */
package com.syradex.e_shago.data.entity

object NatureFacture {
    const val FACTURE         = "FACTURE"
    const val AVOIR_RISTOURNE = "AVOIR_RISTOURNE"
    const val AVOIR_RABAIS    = "AVOIR_RABAIS"
    const val AVOIR_REMISE    = "AVOIR_REMISE"

    /**
     * Any value but FACTURE counts as a credit note, including unknown strings.
     */
    fun isAvoir(nature: String) = nature != FACTURE

    /**
     * Unknown natures get the generic "Facture" label.
     */
    fun getLibelle(nature: String) = when (nature) {
        FACTURE         -> "Facture de vente"
        AVOIR_RISTOURNE -> "Avoir (Ristourne)"
        AVOIR_RABAIS    -> "Avoir (Rabais)"
        AVOIR_REMISE    -> "Avoir (Remise)"
        else            -> "Facture"
    }
}
