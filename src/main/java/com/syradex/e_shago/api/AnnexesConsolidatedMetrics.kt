package com.syradex.e_shago.api

/**
 * Métriques consolidées de l'entreprise
 */
data class AnnexesConsolidatedMetrics(
    // Ventes
    val ca_total: Double = 0.0,
    val nb_factures: Int = 0,
    val benefice_brut: Double = 0.0,
    val depenses_payees: Double = 0.0,
    val benefice_net: Double = 0.0,

    // Créances
    val creances_en_cours: Double = 0.0,
    val nb_clients_creances: Int = 0,

    // Stock
    val nb_produits: Int = 0,
    val stock_faible: Int = 0,
    val stock_rupture: Int = 0,

    // Caisse
    val solde_caisse: Double = 0.0,
    val total_entrees: Double = 0.0,
    val total_sorties: Double = 0.0,

    // Détail caisse
    val ventes_especes: Double = 0.0,
    val ventes_mobile_money: Double = 0.0,
    val ventes_carte: Double = 0.0,
    val ventes_virement: Double = 0.0,
    val versements_creances: Double = 0.0,
    val nb_depenses_caisse: Int = 0,
    val nb_versements_caisse: Int = 0
)
