/*
 * Holds one key/value attribute of a product, linked by produitUuid, with an optional unit. Each
 * new instance gets a random uuid, version 1, false flags, and timestamps set at construction.
 */
package com.syradex.e_shago.data.entity

import java.util.UUID

data class ProduitAttribut(
    val id: Long = 0,
    val uuid: String = UUID.randomUUID().toString(),
    val deviceId: String? = null,
    val produitUuid: String,
    val cle: String,
    val valeur: String,
    val unite: String? = null,
    val isDelete: Boolean = false,
    val version: Int = 1,
    val isSynced: Boolean = false,
    val dateCreation: Long = System.currentTimeMillis(),
    val dateModification: Long = System.currentTimeMillis()
)
