/*
 * Holds one invoice record as an immutable value: client details, tax, discount and total amounts,
 * status, version and timestamps, grouped for use within the api package.
 */
package com.syradex.e_shago.api

/**
 * Only uuid and code_facture have no default, so every caller must supply them; an invoice given
 * nothing else gets statut brouillon, version 1, is_delete 0, and zero amounts and dates.
 */
data class FactureSyncData(

    val uuid: String,
    val id: Long = 0,
    val code_facture: String,
    val device_id: String? = null,
    val user_id: Long = 1,
    val type_vente: String = "detail",
    val type_facture: String = "vente",
    val mode_paiement: String = "espece",
    val mode_paiement_autre: String? = null,
    val type_client: String? = null,
    val client_nom: String? = null,
    val client_tel: String? = null,
    val client_email: String? = null,
    val client_adresse: String? = null,
    val client_nif: String? = null,
    val client_rccm: String? = null,
    val montant_ht: Double = 0.0,
    val taux_tva: Double = 0.0,
    val montant_tva: Double = 0.0,
    val taux_its: Double = 0.0,
    val montant_its: Double = 0.0,
    val type_remise: String? = null,
    val valeur_remise: Double = 0.0,
    val montant_remise: Double = 0.0,
    val montant_ttc: Double = 0.0,
    val commentaire: String? = null,
    val statut: String = "brouillon",
    val is_delete: Int = 0,
    val version: Int = 1,
    val date_creation: Long = 0,
    val date_modification: Long = 0
)
