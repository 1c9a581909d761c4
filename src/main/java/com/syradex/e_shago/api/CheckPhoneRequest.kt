/*
 * Carries the single phone string submitted for a phone check.
 */
package com.syradex.e_shago.api

data class CheckPhoneRequest(
    val phone: String
)
