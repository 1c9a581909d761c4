/*
 * Holds one creance as a flat set of snake_case values for syncing, with client details, amounts,
 * due date, reminder settings and bookkeeping fields such as version and timestamps side by side.
 */
package com.syradex.e_shago.api

/**
 * Only uuid, code_creance, client_nom, client_telephone and montant_initial must be given; every
 * other field has a default, and is_delete and rappel_active are Int flags starting at 0.
 */
data class CreanceSyncData(
    val uuid: String,
    val id: Long = 0,
    val device_id: String? = null,
    val code_creance: String,
    val type_creance: String = "SIMPLE",
    val client_nom: String,
    val client_telephone: String,
    val client_email: String = "",
    val client_adresse: String? = null,
    val montant_initial: Double,
    val montant_verse: Double = 0.0,
    val montant_restant: Double = 0.0,
    val facture_uuid: String? = null,
    val code_facture: String? = null,
    val description: String? = null,
    val notes: String? = null,
    val date_echeance: Long? = null,
    val rappel_active: Int = 0,
    val rappel_jours_avant: Int = 1,
    val notification_id: Int = 0,
    val statut: String = "EN_COURS",
    val user_id: Long = 0,
    val entreprise_id: Long = 0,
    val is_delete: Int = 0,
    val version: Long = 1,
    val date_creation: Long = 0,
    val date_modification: Long = 0
)
