package com.syradex.e_shago.api

/**
 * Résumé "avancement" d'une boutique annexe.
 */
data class AnnexesStoreMetrics(
    val code_entreprise: String = "",
    val nom_entreprise: String = "",
    val type_etablissement: String = "PRINCIPALE",
    val adresse: String = "",
    val tel: String = "",
    /** État licence de cet établissement. */
    val licence_statut: String = "",
    val last_activity_ms: Long = 0L,
    // Ventes / dépenses / stock
    val ca_total: Double = 0.0,
    val nb_factures: Int = 0,
    val benefice_brut: Double = 0.0,
    val depenses_payees: Double = 0.0,
    val benefice_net: Double = 0.0,
    val creances_en_cours: Double = 0.0,
    val nb_clients_creances: Int = 0,
    val nb_produits: Int = 0,
    val stock_faible: Int = 0,
    val stock_rupture: Int = 0,
    // Caisse
    val solde_caisse: Double = 0.0,
    val total_entrees: Double = 0.0,
    val total_sorties: Double = 0.0,
    /** Ventilation des ventes par mode de reglement. */
    val ventes_especes: Double = 0.0,
    val ventes_mobile_money: Double = 0.0,
    val ventes_carte: Double = 0.0,
    val ventes_virement: Double = 0.0,
    /** Versements de creances encaisses. */
    val versements_creances: Double = 0.0,
    val nb_depenses_caisse: Int = 0,
    val nb_versements_caisse: Int = 0
)
