/*
 * Fetches a session's QR code with the API key and shows it in a modal.
 */
package com.syradex.e_shago

import com.syradex.e_shago.service.SyradexWhatsAppManager

private suspend fun WhatsAppHubActivity.showSessionQr(key: String, sid: Int) {
    val qr = SyradexWhatsAppManager.getSessionQr(key, sid)
    showQrModalDialog(qr.qrDataUrl, qr.message)
}
