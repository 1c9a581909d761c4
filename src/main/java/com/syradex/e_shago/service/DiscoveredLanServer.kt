/*
 * Immutable record of one discovered LAN server: identity, address, ordering fields and link
 * metrics.
 */
package com.syradex.e_shago.service

/**
 * Generated equality compares every field, including lastSeenAt.
 */
data class DiscoveredLanServer(
    val deviceId: String,
    val name: String,
    val ip: String,
    val port: Int,
    val term: Int,
    val epoch: String,
    val roleRank: Int,
    val promotedAt: Long,
    val lastSeenAt: Long,
    val userName: String = "",
    val userRole: String = "",
    val rssiDbm: Int = 0,
    val linkType: String = "wifi",
    val latencyMs: Int = -1
)
