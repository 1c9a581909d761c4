package com.syradex.e_shago.api

/**
 * Requête de confirmation de synchronisation
 */
data class ConfirmSyncRequest(
    val email: String,
    val code: String,
    val device_id: String
)
