/*
 * Immutable bundle of a server's identity, address, company code, term and epoch.
 */
package com.syradex.e_shago.lan

data class LanInvitationPayload(
    val serverDeviceId: String,
    val serverName: String,
    val serverIp: String,
    val serverPort: Int,
    val codeEntreprise: String,
    val serverTerm: Int,
    val serverEpoch: String
)
