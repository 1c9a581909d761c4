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
    val entityUuid: String = "",
    val baseSeq: Long = 0L,
    val userId: Long = 0L,
    val stationPrefix: String = "",
    val payloadJson: String,
    val clientTsCorrected: Long = System.currentTimeMillis(),
    val status: String = "PENDING",
    val retryCount: Int = 0,
    val lastError: String? = null,
    val createdAt: Long = System.currentTimeMillis(),
    // Appareil auteur, prochain essai, accusé de réception, origine et cible de la synchro
    val createdByDevice: String = "",
    val nextRetryAt: Long = 0L,
    val ackedAt: Long? = null,
    val appSource: String = "apk",
    val syncTarget: String = TARGET_LAN,
    val entityType: String = "",
    val tableName: String = "",
    // Document métier lié (facture d'une vente) ; vide tant que la vente n'a pas de document
    val linkedDocumentType: String = "",
    val linkedDocumentCode: String = "",
    val linkedDocumentUuid: String = ""
) {
    companion object {
        const val ST_PENDING = "PENDING"
        const val ST_ACKED = "ACKED"
        const val OP_SALE = "SALE_COMMIT"
        const val TARGET_LAN = "lan"
        const val TARGET_SYNC = "sync"
    }
}
