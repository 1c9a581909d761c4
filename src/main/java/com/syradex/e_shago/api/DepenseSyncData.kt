/*
 * Declares a flat data class for one record, built from plain strings, numbers and nullable
 * fields, in the api package.
 */
package com.syradex.e_shago.api

/**
 * Only uuid, titre and montant have no default, so every caller must supply them. The flags
 * est_planifiee, est_recurrente and is_delete are Ints defaulting to 0, pieces_jointes defaults to
 * the text "[]", and version starts at 1L. Equality and copy() cover all 25 properties.
 */
data class DepenseSyncData(
    val uuid:                   String,
    val id:                     Long    = 0,
    val device_id:              String? = null,
    val titre:                  String,
    val description:            String  = "",
    val montant:                Double,
    val categorie:              String  = "Autre",
    val date_depense:           Long    = 0,
    val date_echeance:          Long?   = null,
    val est_planifiee:          Int     = 0,
    val est_recurrente:         Int     = 0,
    val frequence_recurrence:   String? = null,
    val statut:                 String  = "EN_ATTENTE",
    val mode_paiement:          String  = "ESPECES",
    val beneficiaire:           String  = "",
    val reference:              String  = "",
    val pieces_jointes:         String  = "[]",
    val rappel_jours_avant:     Int     = 1,
    val notification_id:        Int     = 0,
    val user_id:                Long    = 0,
    val entreprise_id:          Long    = 0,
    val is_delete:              Int     = 0,
    val version:                Long    = 1L,
    val date_creation:          Long    = 0,
    val date_modification:      Long    = 0
)
