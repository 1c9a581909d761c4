/*
 * Holds the fixed, ordered list of expense category labels, ending with "Autre".
 */
package com.syradex.e_shago.data.entity

/**
 * Catégories prédéfinies pour les dépenses.
 */
object CategoriesDepense {
    /**
     * Nineteen labels, unlike CategorieProjet, with no code mapping: the label text is the only
     * form.
     */
    val liste = listOf(
        "Loyer",
        "Salaires",
        "Électricité",
        "Eau",
        "Internet/Téléphone",
        "Fournitures",
        "Transport",
        "Carburant",
        "Entretien",
        "Publicité/Marketing",
        "Assurance",
        "Impôts/Taxes",
        "Frais bancaires",
        "Achat de stock",
        "Réparations",
        "Formation",
        "Abonnements",
        "Repas/Restauration",
        "Autre"
    )
}
