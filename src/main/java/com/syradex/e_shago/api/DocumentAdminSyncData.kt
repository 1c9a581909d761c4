/*
 * Holds one document record as a Kotlin data class, so it gets value-based equals, hashCode,
 * toString and copy, with no logic beyond default values.
 */
package com.syradex.e_shago.api

/**
 * Only uuid, numero_document and type_document must be passed; every other field has a default,
 * such as taux_tva 19.0, remise_type POURCENTAGE, statut BROUILLON, version 1 and is_delete 0. The
 * amount fields are stored as given and are never computed from one another.
 */
data class DocumentAdminSyncData(
    val uuid: String,
    val id: Long = 0,
    val device_id: String? = null,
    val numero_document: String,
    val type_document: String,
    val titre: String = "",
    val client_nom: String = "",
    val client_telephone: String = "",
    val client_email: String = "",
    val client_adresse: String? = null,
    val date_creation: Long = 0,
    val date_echeance: Long? = null,
    val date_validite: Long? = null,
    val montant_total: Double = 0.0,
    val montant_tva: Double = 0.0,
    val montant_ht: Double = 0.0,
    val taux_tva: Double = 19.0,
    val taux_its: Double = 0.0,
    val montant_its: Double = 0.0,
    val remise_type: String = "POURCENTAGE",
    val remise_valeur: Double = 0.0,
    val montant_remise: Double = 0.0,
    val description: String? = null,
    val articles_json: String? = null,
    val conditions_paiement: String? = null,
    val notes: String? = null,
    val statut: String = "BROUILLON",
    val user_id: Long = 0,
    val entreprise_id: Long = 0,
    val version: Long = 1,
    val is_delete: Int = 0,
    val date_modification: Long = 0,
    val reference_commande: String = "",
    val mode_livraison: String = "",
    val adresse_livraison: String? = null,
    val duree_contrat: String = "",
    val partie_a: String = "",
    val partie_b: String = "",
    val objet_contrat: String? = null
)
