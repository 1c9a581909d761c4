/*
 * Holds the sign-up payload: the person's and company's identity, the device id and login
 * credentials. Only nif, rccm and logo may be null.
 */
package com.syradex.e_shago.api

data class RegisterRequest(
    val code_entreprise: String,
    val device_id: String,
    val nom_prenom: String,
    val tel: String,
    val email: String,
    val nom_entreprise: String,
    val adresse: String,
    val nif: String?,
    val rccm: String?,
    val logo: String?,
    val login: String,
    val password: String
)
