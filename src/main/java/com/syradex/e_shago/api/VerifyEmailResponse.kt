/*
 * Combines a success flag, a message and nullable VerifyEmailData.
 */
package com.syradex.e_shago.api

data class VerifyEmailResponse(
    val success: Boolean,
    val message: String,
    val data: VerifyEmailData?
)
