package com.syradex.e_shago.api

/**
 * Réponse de confirmation du reset de mot de passe
 */
data class ForgotPasswordConfirmResponse(
    val success: Boolean,
    val message: String,
    val data: ForgotPasswordConfirmData?
)
