package com.syradex.e_shago.api

/**
 * Corps de verify_email.php : l'email du compte à retrouver, auquel le serveur envoie un code.
 */
data class VerifyEmailRequest(
    val email: String
)
