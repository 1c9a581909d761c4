/*
 * Translates payment modes between stored codes, the display labels listed in liste, and emoji
 * icons. Lookups never fail: an unrecognised label or code falls back to cash (ESPECES or
 * "Espèces"), while toIcon falls back to a generic money icon.
 */
package com.syradex.e_shago.data.entity

object ModePaiementVersement {
    const val ESPECES       = "ESPECES"
    const val CARTE         = "CARTE"
    const val VIREMENT      = "VIREMENT"
    const val CHEQUE        = "CHEQUE"
    const val MOBILE_MONEY  = "MOBILE_MONEY"

    val liste = listOf("Espèces","Carte bancaire","Virement","Chèque","Mobile Money")

    /**
     * Inverts toLibelle for the five labels in liste, e.g. "Chèque" gives CHEQUE; any other text
     * becomes ESPECES.
     */
    fun toCode(libelle: String) = when(libelle) {
        "Espèces"      -> ESPECES
        "Carte bancaire" -> CARTE
        "Virement"     -> VIREMENT
        "Chèque"       -> CHEQUE
        "Mobile Money" -> MOBILE_MONEY
        else           -> ESPECES
    }

    fun toLibelle(code: String) = when(code) {
        ESPECES      -> "Espèces"
        CARTE        -> "Carte bancaire"
        VIREMENT     -> "Virement"
        CHEQUE       -> "Chèque"
        MOBILE_MONEY -> "Mobile Money"
        else         -> "Espèces"
    }

    /**
     * Unknown codes get a distinct icon rather than the cash one.
     */
    fun toIcon(code: String) = when(code) {
        ESPECES      -> "💵"
        CARTE        -> "💳"
        VIREMENT     -> "🏦"
        CHEQUE       -> "📝"
        MOBILE_MONEY -> "📱"
        else         -> "💰"
    }
}
