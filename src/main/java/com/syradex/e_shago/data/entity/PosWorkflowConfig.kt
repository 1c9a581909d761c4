package com.syradex.e_shago.data.entity

import java.util.UUID

/**
 * Configuration du workflow de vente dans le POS, par entreprise. Contrôle :
 *  - Quelles étapes de facturation montrer
 *  - Quelles options sont actives (type vente, type facture, mode paiement, taxes, remise, commentaire)
 *  - Les champs du formulaire client
 */
data class PosWorkflowConfig(
    val id: Long = 0,
    val uuid: String = UUID.randomUUID().toString(),
    val codeEntreprise: String = "",

    // ── Étapes de facturation ───────────────────────────────────────────────
    /** Afficher la modale de panier */
    val showCartModal: Boolean = true,
    /** Afficher la modale de facturation complète */
    val showFullFacturation: Boolean = true,
    /** Afficher l'étape de choix d'impression */
    val showPrintChoice: Boolean = false,
    /** Sortie automatique, "quick_choice" par défaut */
    val autoOutput: String = "quick_choice",

    // ── Options de facturation ──────────────────────────────────────────────
    val showTypeVente: Boolean = true,
    val showTypeFacture: Boolean = true,
    val showModePaiement: Boolean = true,
    val showTaxes: Boolean = true,
    val showRemise: Boolean = true,
    val showCommentaire: Boolean = true,

    // ── Champs du formulaire de commande client (JSON) ──────────────────────
    val clientFieldsJson: String = "",

    // ── Suivi de synchronisation ────────────────────────────────────────────
    val isSynced: Boolean = false,
    val isDelete: Boolean = false,
    val version: Int = 1,
    val dateModification: Long = System.currentTimeMillis()
)
