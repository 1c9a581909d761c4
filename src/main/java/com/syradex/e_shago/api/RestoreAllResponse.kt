/*
 * Wraps a full-restore reply with its status and message.
 */
package com.syradex.e_shago.api

/**
 * data is nullable, so check it before reading any restored list.
 */
data class RestoreAllResponse(
    val success: Boolean,
    val message: String,
    val data: RestoreAllData?
)
