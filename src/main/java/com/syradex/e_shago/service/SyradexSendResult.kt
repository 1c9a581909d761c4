/*
 * Send outcome whose message ID, error and acknowledgement status default to null.
 */
package com.syradex.e_shago.service

data class SyradexSendResult(
    val ok: Boolean,
    val statutEnvoi: String,
    val messageId: String? = null,
    val errorMessage: String? = null,
    val ackStatus: String? = null
)
