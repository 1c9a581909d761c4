package com.syradex.e_shago.api

/**
 * Préférences logo pour synchronisation (modèle dédié)
 */
data class LogoPrefSyncData(
    val uuid: String,
    val id: Long = 0,
    val device_id: String? = null,
    val code_entreprise: String,
    val afficher_logo: Int = 1,
    val taille_logo: Int = 100,
    val style_logo: String = "default",
    val is_delete: Int = 0,
    val version: Int = 1,
    val date_creation: Long = 0,
    val date_modification: Long = 0
)
