/*
 * Holds an immutable snapshot of this device's LAN settings, server identity and sync cursors, so
 * any change means building a new instance with copy.
 */
package com.syradex.e_shago.lan

/**
 * Only the two cloud cursor fields have defaults, so callers that leave them out get 0 and false.
 */
data class LanConfigState(
    val deviceId: String,
    val deviceName: String,
    val codeEntreprise: String,
    val role: LanRole,
    val serverTerm: Int,
    val serverEpoch: String,
    val promotedAtMs: Long,
    val promoterRoleRank: Int,
    val serverDeviceId: String,
    val serverHost: String,
    val serverPort: Int,
    val sessionToken: String,
    val stationPrefix: String,
    val lastAppliedSeq: Long,
    val clockOffsetMs: Long,
    val lanUserId: Long,
    val lanUserRole: String,
    val cloudLastSeq: Long = 0L,
    val cloudHasCursor: Boolean = false
)
