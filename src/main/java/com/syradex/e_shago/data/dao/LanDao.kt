/*
 * Declares the Room queries for three local tables: an event log ordered by seq and tagged with
 * server_term, an outbox of operations filtered by the status values PENDING, FAILED,
 * CLOUD_PENDING and SENT, and a table of peer stations with their last applied seq. Inserts into
 * the log and the outbox ignore conflicts, so inserting a row whose key already exists leaves the
 * table unchanged and returns -1. Peers are upserted by replacement. The log is paged by seq and
 * the outbox by created_at, and trimming and purging keep both tables bounded.
 */
package com.syradex.e_shago.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.syradex.e_shago.data.entity.LanEventLog
import com.syradex.e_shago.data.entity.LanOutboxOp
import com.syradex.e_shago.data.entity.LanPeerStation

@Dao
interface LanDao {

    // ── Journal d'événements ────────────────────────────────────────────

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertEvent(event: LanEventLog): Long

    /**
     * COALESCE turns the null MAX of a term with no events into 0, so the non-null Long return
     * type holds even on an empty log.
     */
    @Query("SELECT COALESCE(MAX(seq), 0) FROM lan_event_log WHERE server_term = :term")
    suspend fun getMaxSeqForTerm(term: Int): Long

    @Query("SELECT COALESCE(MAX(seq), 0) FROM lan_event_log")
    suspend fun getGlobalMaxSeq(): Long

    @Query("SELECT * FROM lan_event_log WHERE op_uuid = :opUuid LIMIT 1")
    suspend fun getEventByOpUuid(opUuid: String): LanEventLog?

    @Query("SELECT * FROM lan_event_log WHERE seq > :afterSeq ORDER BY seq ASC LIMIT :limit")
    suspend fun getEventsAfterSeq(afterSeq: Long, limit: Int): List<LanEventLog>

    /**
     * On an empty log this returns 0 rather than null.
     */
    @Query("SELECT COALESCE(MIN(seq), 0) FROM lan_event_log")
    suspend fun getMinAvailableSeq(): Long

    /**
     * Keeps the keepCount rows with the highest seq and deletes the rest. With keepCount 0 the
     * subquery is empty and every row is deleted. A negative keepCount is read by SQLite as no
     * limit, so nothing is deleted.
     */
    @Query("DELETE FROM lan_event_log WHERE id NOT IN (SELECT id FROM lan_event_log ORDER BY seq DESC LIMIT :keepCount)")
    suspend fun trimOldEvents(keepCount: Int)

    // ── Outbox ──────────────────────────────────────────────────────────

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertOutboxOp(op: LanOutboxOp): Long

    /**
     * FAILED ops come back together with PENDING ones, oldest created_at first, so a failed op is
     * retried in its original order.
     */
    @Query("SELECT * FROM lan_outbox WHERE status IN ('PENDING', 'FAILED') ORDER BY created_at ASC LIMIT :limit")
    suspend fun getPendingOutboxOps(limit: Int): List<LanOutboxOp>

    @Query("SELECT * FROM lan_outbox WHERE status = 'CLOUD_PENDING' ORDER BY created_at ASC LIMIT :limit")
    suspend fun getCloudPendingOutboxOps(limit: Int): List<LanOutboxOp>

    /**
     * Unlike getPendingOutboxOps, this also returns CLOUD_PENDING ops, still oldest first.
     */
    @Query("SELECT * FROM lan_outbox WHERE status IN ('PENDING', 'FAILED', 'CLOUD_PENDING') ORDER BY created_at ASC LIMIT :limit")
    suspend fun getAllCloudPushableOutboxOps(limit: Int): List<LanOutboxOp>

    @Query("SELECT COUNT(*) FROM lan_outbox WHERE status IN ('PENDING', 'FAILED')")
    suspend fun countPendingOutbox(): Int

    /**
     * retry_count goes up by one on every call, whatever the new status. err replaces last_error,
     * and a null err clears it.
     */
    @Query("UPDATE lan_outbox SET status = :status, retry_count = retry_count + 1, last_error = :err WHERE op_uuid = :opUuid")
    suspend fun updateOutboxStatus(opUuid: String, status: String, err: String?)

    /**
     * Only SENT rows are purged; PENDING, FAILED and CLOUD_PENDING rows stay however old they are.
     */
    @Query("DELETE FROM lan_outbox WHERE status = 'SENT' AND created_at < :beforeMs")
    suspend fun purgeSentOutboxOlderThan(beforeMs: Long)

    // ── Postes (peers) ──────────────────────────────────────────────────

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertPeer(peer: LanPeerStation)

    @Query("SELECT * FROM lan_peers ORDER BY last_seen_at DESC")
    suspend fun getAllPeers(): List<LanPeerStation>

    @Query("SELECT * FROM lan_peers WHERE device_id = :deviceId LIMIT 1")
    suspend fun getPeerByDeviceId(deviceId: String): LanPeerStation?

    @Query("SELECT COALESCE(MAX(CAST(SUBSTR(station_prefix, 2) AS INTEGER)), 1) FROM lan_peers WHERE station_prefix LIKE 'C%'")
    suspend fun getMaxStationNumber(): Int

    /**
     * now defaults to the wall clock at call time. A deviceId with no row updates nothing.
     */
    @Query("UPDATE lan_peers SET last_applied_seq = :seq, last_seen_at = :now, status = :status WHERE device_id = :deviceId")
    suspend fun updatePeerProgress(deviceId: String, seq: Long, status: String, now: Long = System.currentTimeMillis())

    /**
     * Revoked peers keep their rows; only their status changes.
     */
    @Query("UPDATE lan_peers SET status = 'REVOKED' WHERE user_id = :userId")
    suspend fun revokePeersForUser(userId: Long)

    @Query("SELECT * FROM lan_outbox WHERE op_uuid = :opUuid LIMIT 1")
    suspend fun getOutboxByOpUuid(opUuid: String): LanOutboxOp?
}
