package com.syradex.e_shago.api

/**
 * Données de réponse de la demande de reset
 */
data class ForgotPasswordData(
    val code_entreprise: String,
    val email_sent_to: String
)
