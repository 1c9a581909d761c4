/*
 * Pairs an email with a nom_entreprise, both as non-null strings.
 */
package com.syradex.e_shago.api

data class VerifyEmailData(
    val email: String,
    val nom_entreprise: String
)
