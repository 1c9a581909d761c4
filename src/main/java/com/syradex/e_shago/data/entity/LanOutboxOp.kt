/*
 * Holds one queued operation on an entity: its JSON payload, author, station prefix, base sequence
 * and delivery state.
 */
package com.syradex.e_shago.data.entity

import java.util.UUID

/**
 * When omitted, opUuid and both timestamps are generated at construction; copy() carries them over
 * unchanged.
 */
data class LanOutboxOp(
    val id: Long = 0,
    val opUuid: String = UUID.randomUUID().toString(),
    val opType: String,
    val entityUuid: String,
    val baseSeq: Long = 0L,
    val userId: Long,
    val stationPrefix: String,
    val payloadJson: String,
    val clientTsCorrected: Long = System.currentTimeMillis(),
    val status: String = "PENDING",
    val retryCount: Int = 0,
    val lastError: String? = null,
    val createdAt: Long = System.currentTimeMillis()
)
