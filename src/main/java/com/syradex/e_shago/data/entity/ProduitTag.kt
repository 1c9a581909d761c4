/*
 * Links a product to a tag by their uuids. By default it gets a random uuid, version 1, false
 * flags, and construction-time timestamps.
 */
package com.syradex.e_shago.data.entity

import java.util.UUID

data class ProduitTag(
    val id: Long = 0,
    val uuid: String = UUID.randomUUID().toString(),
    val deviceId: String? = null,
    val produitUuid: String,
    val tagUuid: String,
    val isDelete: Boolean = false,
    val version: Int = 1,
    val isSynced: Boolean = false,
    val dateCreation: Long = System.currentTimeMillis(),
    val dateModification: Long = System.currentTimeMillis()
)
