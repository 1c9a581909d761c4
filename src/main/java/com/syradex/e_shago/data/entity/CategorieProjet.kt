/*
 * Converts the eight project categories between display labels and uppercase internal codes, in
 * both directions.
 */
package com.syradex.e_shago.data.entity

/**
 * Catégories prédéfinies des projets, avec conversion entre libellé et code.
 */
object CategorieProjet {

    /**
     * Display order; "Autre" has no toCode branch of its own and reaches AUTRE through the
     * fallback.
     */
    val liste = listOf(
        "Projet",
        "Réunion",
        "Événement",
        "Tâche",
        "Livraison",
        "Maintenance",
        "Formation",
        "Autre"
    )

    // Codes internes
    const val PROJET      = "PROJET"
    const val REUNION     = "REUNION"
    const val EVENEMENT   = "EVENEMENT"
    const val TACHE       = "TACHE"
    const val LIVRAISON   = "LIVRAISON"
    const val MAINTENANCE = "MAINTENANCE"
    const val FORMATION   = "FORMATION"
    const val AUTRE       = "AUTRE"

    /**
     * Matching is exact and case-sensitive, so "projet" or any unknown label yields AUTRE.
     */
    fun toCode(libelle: String): String = when (libelle) {
        "Projet"      -> PROJET
        "Réunion"     -> REUNION
        "Événement"   -> EVENEMENT
        "Tâche"       -> TACHE
        "Livraison"   -> LIVRAISON
        "Maintenance" -> MAINTENANCE
        "Formation"   -> FORMATION
        else          -> AUTRE
    }

    /**
     * Unknown codes show as "Autre", so toLibelle(toCode(x)) returns x only for labels in liste.
     */
    fun toLibelle(code: String): String = when (code) {
        PROJET      -> "Projet"
        REUNION     -> "Réunion"
        EVENEMENT   -> "Événement"
        TACHE       -> "Tâche"
        LIVRAISON   -> "Livraison"
        MAINTENANCE -> "Maintenance"
        FORMATION   -> "Formation"
        else        -> "Autre"
    }
}
