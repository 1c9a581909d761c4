/*
 * Describes a peer device seen on the network, with its address, station prefix, signed-in user
 * and last applied sequence.
 */
package com.syradex.e_shago.data.entity

/**
 * Status starts as DISCOVERED, and lastSeenAt defaults to construction time.
 */
data class LanPeerStation(
    val id: Long = 0,
    val deviceId: String,
    val deviceName: String,
    val stationPrefix: String,
    val ipAddress: String,
    val platform: String = "android",
    val userId: Long = 0L,
    val userName: String = "",
    val userRole: String = "",
    val lastAppliedSeq: Long = 0L,
    val status: String = "DISCOVERED",
    val lastSeenAt: Long = System.currentTimeMillis()
)
