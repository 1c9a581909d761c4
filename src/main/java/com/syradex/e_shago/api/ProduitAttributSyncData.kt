/*
 * Immutable record tying a cle/valeur pair to a produit_uuid, with deletion flag, version and
 * timestamps.
 */
package com.syradex.e_shago.api

/**
 * Only uuid, produit_uuid, cle and valeur must be passed; the rest have defaults, with version
 * starting at 1.
 */
data class ProduitAttributSyncData(
    val uuid: String,
    val id: Long = 0,
    val device_id: String? = null,
    val produit_uuid: String,
    val cle: String,
    val valeur: String,
    val unite: String? = null,
    val is_delete: Int = 0,
    val version: Int = 1,
    val date_creation: Long = 0,
    val date_modification: Long = 0
)
