/*
 * Holds one product's batch pricing rule, a lot quantity sold at a lot price, together with sync,
 * version and soft-delete metadata.
 */
package com.syradex.e_shago.data.entity

/**
 * Only produitUuid has no default, and uuid and both timestamps are computed afresh for each
 * instance built without them.
 */
data class RegleTarificationLot(
    val id: Long = 0,
    val uuid: String = java.util.UUID.randomUUID().toString(),
    val deviceId: String? = null,
    val codeEntreprise: String = "",
    val produitUuid: String,
    val quantiteLot: Int = 3,
    val prixLot: Double = 0.0,
    val isActive: Boolean = true,
    val isDelete: Boolean = false,
    val version: Int = 1,
    val isSynced: Boolean = false,
    val dateCreation: Long = System.currentTimeMillis(),
    val dateModification: Long = System.currentTimeMillis(),
    val appSource: String = "apk"
)
