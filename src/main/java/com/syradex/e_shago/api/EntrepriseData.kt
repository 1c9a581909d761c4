package com.syradex.e_shago.api

/**
 * Data class représentant les données de l'entreprise depuis l'API.
 */
data class EntrepriseData(
    val id: Long,
    val code_entreprise: String,
    val device_id: String,
    val nom_prenom: String,
    val tel: String,
    val email: String,
    val nom_entreprise: String,
    val adresse: String,
    val nif: String?,
    val rccm: String?,
    val logo: String?,
    val date_creation: String?,
    val date_modification: String?,
    val is_delete: Int
)
