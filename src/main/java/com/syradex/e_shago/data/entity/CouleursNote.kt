package com.syradex.e_shago.data.entity

/**
 * Fixed palette for notes; each entry pairs a hex colour code with its French label, and list
 * order is the order offered.
 */
object CouleursNote {
    /**
     * Liste des couleurs disponibles pour les notes.
     * Chaque entrée associe un code hexadécimal à son libellé.
     */
    val liste: List<Pair<String, String>> = listOf(
        "#FFFFFF" to "Blanc",
        "#FFCDD2" to "Rouge clair",
        "#F8BBD9" to "Rose",
        "#E1BEE7" to "Violet clair",
        "#C5CAE9" to "Indigo clair",
        "#BBDEFB" to "Bleu clair",
        "#B2EBF2" to "Cyan",
        "#C8E6C9" to "Vert clair",
        "#DCEDC8" to "Lime",
        "#FFF9C4" to "Jaune clair",
        "#FFE0B2" to "Orange clair",
        "#D7CCC8" to "Marron clair"
    )

}
