package com.syradex.e_shago.data.entity

/**
 * Actions disponibles lors de la réception d'un bon de livraison
 */
enum class ActionReception(val libelle: String) {
    /**
     * Each libelle is user-facing display text, kept separate from the constant name.
     */
    CREER_PRODUIT("Créer un nouveau produit"),
    METTRE_A_JOUR_STOCK("Mettre à jour le stock"),
    IGNORER("Ignorer cet article")
}
