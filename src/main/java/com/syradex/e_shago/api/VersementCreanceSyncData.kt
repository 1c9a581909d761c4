/*
 * Holds one versement record keyed by uuid, carrying creance_id and creance_uuid. Only these three
 * and montant must be passed, and every other field has a default.
 */
package com.syradex.e_shago.api

data class VersementCreanceSyncData(
    val uuid: String,
    val id: Long = 0L,
    val device_id: String? = null,
    val creance_id: Long,
    val creance_uuid: String,
    val montant: Double,
    val mode_paiement: String = "ESPECES",
    val reference_paiement: String = "",
    val notes: String? = null,
    val date_versement: Long = 0L,
    val recu_numero: String = "",
    val user_id: Long = 0L,
    val entreprise_id: Long = 0L,
    val is_delete: Int = 0,
    val version: Long = 1L,
    val date_creation: Long = 0L,
    val date_modification: Long = 0L
)
