package com.syradex.e_shago.api

/**
 * Réponse de la demande de reset de mot de passe
 */
data class ForgotPasswordResponse(
    val success: Boolean,
    val message: String,
    val data: ForgotPasswordData?
)
