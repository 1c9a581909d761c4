/*
 * Groups three required strings: user info, company email and a code.
 */
package com.syradex.e_shago.api

data class ForgotPasswordConfirmRequest(
    val user_info: String,
    val entreprise_email: String,
    val code: String
)
