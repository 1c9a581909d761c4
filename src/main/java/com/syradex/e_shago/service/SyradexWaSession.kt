/*
 * Immutable session record that derives its connection state and a display label from its status
 * and name.
 */
package com.syradex.e_shago.service

data class SyradexWaSession(
    val id: Int,
    val phoneNumber: String,
    val displayName: String,
    val isDefault: Boolean,
    val status: String,
    val connectedPushname: String?
) {
    val isConnected: Boolean get() = status.equals("connected", ignoreCase = true)

    val label: String get() {
        val name = displayName.ifBlank { "Session #$id" }
        // Other statuses show as they are; a blank name with id 2 and status offline gives
        // "<phone> — Session #2 (offline)".
        val badge = if (isConnected) "Connecté" else if (status == "qr_ready") "QR Code requis" else status
        return "$phoneNumber — $name ($badge)"
    }
}
