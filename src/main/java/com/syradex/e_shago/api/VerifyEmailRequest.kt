package com.syradex.e_shago.api

/**
 * Requête de vérification de l'email d'une entreprise
 */
data class VerifyEmailRequest(
    val email: String
)
