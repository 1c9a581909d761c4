/*
 * Holds one record linking a produit_uuid to a tag_uuid, with a delete flag, version and
 * timestamps.
 */
package com.syradex.e_shago.api

/**
 * Only the three uuid fields must be given; the rest default to 0, null, or version 1.
 */
data class ProduitTagSyncData(
    val uuid: String,
    val id: Long = 0,
    val device_id: String? = null,
    val produit_uuid: String,
    val tag_uuid: String,
    val is_delete: Int = 0,
    val version: Int = 1,
    val date_creation: Long = 0,
    val date_modification: Long = 0
)
