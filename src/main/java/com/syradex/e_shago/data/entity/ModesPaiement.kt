/*
 * Converts payment-mode labels to codes and back, with an "Autre" entry that also absorbs any
 * unrecognised label or code.
 */
package com.syradex.e_shago.data.entity

object ModesPaiement {
    val liste = listOf(
        "Espèces",
        "Carte bancaire",
        "Virement",
        "Chèque",
        "Mobile Money",
        "Autre"
    )

    /**
     * e.g. "Mobile Money" gives "MOBILE_MONEY"; "Autre" and any unlisted label both give "AUTRE".
     */
    fun toCode(libelle: String) = when (libelle) {
        "Espèces"        -> "ESPECES"
        "Carte bancaire" -> "CARTE"
        "Virement"       -> "VIREMENT"
        "Chèque"         -> "CHEQUE"
        "Mobile Money"   -> "MOBILE_MONEY"
        else             -> "AUTRE"
    }

    /**
     * Each entry of liste survives a round trip through toCode then toLibelle.
     */
    fun toLibelle(code: String) = when (code) {
        "ESPECES"      -> "Espèces"
        "CARTE"        -> "Carte bancaire"
        "VIREMENT"     -> "Virement"
        "CHEQUE"       -> "Chèque"
        "MOBILE_MONEY" -> "Mobile Money"
        else           -> "Autre"
    }
}
