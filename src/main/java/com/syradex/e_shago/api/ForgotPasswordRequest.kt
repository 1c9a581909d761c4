package com.syradex.e_shago.api

/**
 * Requête pour demander un reset de mot de passe
 */
data class ForgotPasswordRequest(
    val user_info: String, // email ou code_utilisateur
    val entreprise_email: String // Email de l'entreprise
)
