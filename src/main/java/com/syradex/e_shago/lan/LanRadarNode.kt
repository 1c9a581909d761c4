/*
 * A value type for one node seen on the LAN: its identity, user role, IP with UDP and HTTP ports,
 * status, server term and epoch, last sequence, and signal and latency readings.
 */
package com.syradex.e_shago.lan

data class LanRadarNode(
    val id: String,
    val displayName: String,
    val deviceName: String,
    val userRole: String,
    val stationPrefix: String,
    val ip: String,
    val udpPort: Int,
    val httpPort: Int,
    val platform: String,
    val status: String,
    val isServer: Boolean = false,
    val serverTerm: Int = 1,
    val serverEpoch: String = "",
    val lastSeq: Long = 0L,
    val rssiDbm: Int = 0,
    val latencyMs: Int = -1,
    val distanceLabel: String = ""
)
