/*
 * In-app alert kinds, each pairing a display label with an emoji icon.
 */
package com.syradex.e_shago.data.entity

enum class TypeNotificationInterne(val libelle: String, val icone: String) {
    STOCK_BAS("Stock faible", "📦"),
    STOCK_EPUISE("Stock épuisé", "❌"),
    /**
     * STOCK_BAS and STOCK_FAIBLE share the same libelle, so the label alone cannot tell them
     * apart; compare the constants instead.
     */
    STOCK_FAIBLE("Stock faible", "⚠️"),
    RAPPEL_CONNEXION("Rappel de connexion", "👋"),
    CREANCE_ECHEANCE("Créance proche de l'échéance", "💰"),
    RAPPEL_CREANCE("Rappel créance", "💰"),
    DEPENSE_PLANIFIEE("Dépense planifiée", "💳"),
    PROJET_ECHEANCE("Projet proche de l'échéance", "📅"),
    PROSPECTION_RAPPEL("Rappel de prospection", "📞"),
    SAUVEGARDE_RECOMMANDEE("Sauvegarde recommandée", "☁️"),
    FACTURE_IMPAYEE("Facture impayée", "📄")
}
