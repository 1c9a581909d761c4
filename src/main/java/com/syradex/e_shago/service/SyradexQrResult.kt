/*
 * QR request outcome; callers must handle a null qrDataUrl.
 */
package com.syradex.e_shago.service

data class SyradexQrResult(
    val ok: Boolean,
    val status: String,
    val qrDataUrl: String?,
    val message: String
)
