/*
 * Carries one note's fields as a plain value, so only uuid and titre must be given and every other
 * field falls back to a default.
 */
package com.syradex.e_shago.api

/**
 * Flags are Int fields that default to 0, except notification_enabled, which starts at 1. The tags
 * field is held as text and defaults to [].
 */
data class NoteSyncData(
    val uuid: String,
    val id: Long = 0,
    val device_id: String? = null,
    val titre: String,
    val contenu: String = "",
    val type_note: String = "TEXTE",
    val couleur: String = "#FFFFFF",
    val audio_path: String? = null,
    val audio_duration: Long = 0,
    val est_epingle: Int = 0,
    val est_archive: Int = 0,
    val est_planifie: Int = 0,
    val date_rappel: Long? = null,
    val frequence_rappel: String? = null,
    val notification_id: Int = 0,
    val notification_enabled: Int = 1,
    val priorite: String = "NORMALE",
    val tags: String = "[]",
    val user_id: Long = 0,
    val entreprise_id: Long = 0,
    val is_delete: Int = 0,
    val version: Long = 1,
    val date_creation: Long = 0,
    val date_modification: Long = 0
)
