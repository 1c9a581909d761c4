/*
 * Holds one peer found by LAN discovery: identity, address, platform, last-seen time and link
 * metrics.
 */
package com.syradex.e_shago.service

data class DiscoveredLanClient(
    val deviceId: String,
    val name: String,
    val ip: String,
    val udpPort: Int,
    val platform: String,
    val lastSeenAt: Long,
    val userName: String = "",
    val userRole: String = "",
    val rssiDbm: Int = 0,
    val linkType: String = "wifi",
    val latencyMs: Int = -1
)
