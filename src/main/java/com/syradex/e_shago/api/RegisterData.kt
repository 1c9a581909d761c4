/*
 * Holds a registration result as four values, all required at construction, with no defaults.
 */
package com.syradex.e_shago.api

data class RegisterData(
    val entreprise_id: Long,
    val user_id: Long,
    val code_entreprise: String,
    val email_sent: Boolean
)
