package com.syradex.e_shago.api

/**
 * Données d'une catégorie pour la synchronisation
 */
data class CategorieProduitSyncData(
    val uuid: String,
    val id: Long = 0,
    val device_id: String? = null,
    val nom: String,
    val couleur: String = "#2196F3",
    val icone: String? = null,
    val is_delete: Int = 0,
    val version: Int = 1,
    val date_creation: Long = 0,
    val date_modification: Long = 0
)
