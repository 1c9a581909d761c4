/*
 * Holds one project record as an immutable value with snake_case property names; only uuid and
 * titre must be given, and every other field falls back to the default shown.
 */
package com.syradex.e_shago.api

/**
 * Flags such as rappel_active, est_recurrent and is_delete are Int rather than Boolean, with
 * reminders on and recurrence off by default; the date fields default to 0.
 */
data class ProjetSyncData(
    val uuid: String,
    val id: Long = 0,
    val device_id: String? = null,

    val titre: String,
    val description: String? = null,
    val categorie: String = "PROJET",
    val priorite: String = "MOYENNE",
    val statut: String = "A_FAIRE",
    val progression: Int = 0,

    val date_debut: Long = 0,
    val date_fin: Long = 0,
    val heure_debut: String? = null,
    val heure_fin: String? = null,

    val couleur: String = "#2196F3",
    val lieu: String? = null,
    val responsable: String? = null,
    val participants: String? = null,

    val budget: Double = 0.0,
    val budget_utilise: Double = 0.0,

    val rappel_active: Int = 1,
    val rappel_minutes_avant: Int = 30,
    val notification_id: Int = 0,

    val est_recurrent: Int = 0,
    val type_recurrence: String? = null,
    val fin_recurrence: Long? = null,

    val user_id: Long = 0,
    val entreprise_id: Long = 0,

    val is_delete: Int = 0,
    val version: Long = 1,
    val date_creation: Long = 0,
    val date_modification: Long = 0
)
