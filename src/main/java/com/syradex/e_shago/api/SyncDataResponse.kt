/*
 * Carries one sync reply: success flag, message, a nullable SyncData payload, and nullable licence
 * and blocking status fields.
 */
package com.syradex.e_shago.api

data class SyncDataResponse(
    val success: Boolean,
    val message: String,
    val data: SyncData?,

    // Codes pour les erreurs
    val licence_expired: Boolean? = false,
    val licence_suspended: Boolean? = false,
    val licence_warning: String? = null,
    val blocked: Boolean? = false,
    val blocked_until: String? = null,
    val attempts_left: Int? = null
)
