/*
 * Carries the outcome of a registration call.
 */
package com.syradex.e_shago.api

/**
 * data and notification are both nullable, so read them only after a null check, whatever success
 * says.
 */
data class RegisterResponse(
    val success: Boolean,
    val message: String,
    val data: RegisterData?,
    val notification: NotificationData?
)
