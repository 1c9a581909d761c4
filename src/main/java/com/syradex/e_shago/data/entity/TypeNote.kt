/*
 * Converts note kinds between the labels in liste and stored codes; each direction falls back to
 * TEXTE for unrecognised input.
 */
package com.syradex.e_shago.data.entity

object TypeNote {
    const val TEXTE = "TEXTE"
    const val AUDIO = "AUDIO"
    const val MIXTE = "MIXTE"

    val liste = listOf("Texte", "Audio", "Mixte")

    fun toCode(libelle: String) = when (libelle) {
        "Texte" -> TEXTE
        "Audio" -> AUDIO
        "Mixte" -> MIXTE
        else -> TEXTE
    }

    fun toLibelle(code: String) = when (code) {
        TEXTE -> "Texte"
        AUDIO -> "Audio"
        MIXTE -> "Mixte"
        else -> "Texte"
    }
}
