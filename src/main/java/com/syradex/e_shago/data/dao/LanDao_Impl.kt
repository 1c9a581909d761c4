/*
 * Maps three SQLite tables through Room to Kotlin entities: an append-only event log ordered by
 * seq, an outbox of operations with a status lifecycle, and a list of peer stations. Three insert
 * adapters are built once in init and hold the INSERT statements and their bindings. The query
 * methods each prepare their own statement on the connection that performSuspending lends them,
 * bind arguments by 1-based position, step through rows, and close the statement in a finally
 * block. Writes run with the write-transaction flags and reads with the read-only flags, so each
 * method is one unit of work and needs no call order.
 */
package com.syradex.e_shago.data.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.syradex.e_shago.data.entity.LanEventLog
import com.syradex.e_shago.data.entity.LanOutboxOp
import com.syradex.e_shago.data.entity.LanPeerStation

import kotlin.reflect.KClass

/**
 * The suppressions silence compiler warnings for the underscore names, qualified names and casts
 * used throughout; they change no behaviour.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "ConvertToStringTemplate", "LocalVariableName", "RemoveRedundantQualifierName", "UNREACHABLE_CODE", "USELESS_CAST")
class LanDao_Impl(
  __db: RoomDatabase,
) : LanDao {
  /**
   * The Room database handed to every performSuspending call; it supplies the SQLiteConnection
   * that each method's block receives.
   */
  private val __db: RoomDatabase

  /**
   * Writes event-log rows with OR IGNORE, so an event that hits a uniqueness constraint is dropped
   * rather than overwriting the stored one.
   */
  private val __insertAdapterOfLanEventLog: EntityInsertAdapter<LanEventLog>

  /**
   * Writes outbox rows with OR IGNORE, so a conflicting operation is skipped and the existing row
   * keeps its status and retry count.
   */
  private val __insertAdapterOfLanOutboxOp: EntityInsertAdapter<LanOutboxOp>

  /**
   * Writes peer rows with OR REPLACE, so a conflicting peer row is deleted and rewritten with the
   * new values.
   */
  private val __insertAdapterOfLanPeerStation: EntityInsertAdapter<LanPeerStation>
  /**
   * The adapters must be assigned here, before any method runs, because every insert method
   * dereferences them.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfLanEventLog = object : EntityInsertAdapter<LanEventLog>() {
      // nullif(?, 0) binds an id of 0 as NULL, so a new entity built with id 0 does not store 0 as
      // its key; any nonzero id is written as given. On a conflict the row is skipped, and Room's
      // insertAndReturnId then returns -1 instead of a row id.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `lan_event_log` (`id`,`seq`,`server_term`,`server_epoch`,`op_uuid`,`entity_type`,`entity_uuid`,`origin_device_id`,`origin_user_id`,`payload_json`,`created_at`,`supersedes_op_uuid`,`origin_device_local_seq`,`source_sync`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Each bind index must match the position of its column in the INSERT list above; moving a
      // column in one place without the other writes values into the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: LanEventLog) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.seq)
        // serverTerm is an Int widened to Long because SQLite integers bind as 64-bit; readers
        // narrow it back with toInt().
        statement.bindLong(3, entity.serverTerm.toLong())
        statement.bindText(4, entity.serverEpoch)
        statement.bindText(5, entity.opUuid)
        statement.bindText(6, entity.entityType)
        statement.bindText(7, entity.entityUuid)
        statement.bindText(8, entity.originDeviceId)
        statement.bindLong(9, entity.originUserId)
        statement.bindText(10, entity.payloadJson)
        statement.bindLong(11, entity.createdAt)
        entity.supersedesOpUuid.let { if (it == null) statement.bindNull(12) else statement.bindText(12, it) }
        statement.bindLong(13, entity.originDeviceLocalSeq)
        statement.bindLong(14, entity.sourceSync.toLong())
      }
    }
    // Same id handling as the event adapter: an id of 0 becomes NULL, and a conflicting row makes
    // the insert a no-op.
    this.__insertAdapterOfLanOutboxOp = object : EntityInsertAdapter<LanOutboxOp>() {
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `lan_outbox` (`id`,`op_uuid`,`op_type`,`entity_uuid`,`base_seq`,`user_id`,`station_prefix`,`payload_json`,`client_ts_corrected`,`status`,`retry_count`,`last_error`,`created_at`,`created_by_device`,`next_retry_at`,`acked_at`,`app_source`,`sync_target`,`entity_type`,`table_name`,`linked_document_type`,`linked_document_code`,`linked_document_uuid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: LanOutboxOp) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.opUuid)
        statement.bindText(3, entity.opType)
        statement.bindText(4, entity.entityUuid)
        statement.bindLong(5, entity.baseSeq)
        statement.bindLong(6, entity.userId)
        statement.bindText(7, entity.stationPrefix)
        statement.bindText(8, entity.payloadJson)
        statement.bindLong(9, entity.clientTsCorrected)
        statement.bindText(10, entity.status)
        statement.bindLong(11, entity.retryCount.toLong())
        // lastError is the only nullable field in the outbox row, so it alone takes the bindNull
        // branch; a null error is stored as SQL NULL, not as the text "null".
        val _tmpLastError: String? = entity.lastError
        if (_tmpLastError == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpLastError)
        }
        statement.bindLong(13, entity.createdAt)
        statement.bindText(14, entity.createdByDevice)
        statement.bindLong(15, entity.nextRetryAt)
        entity.ackedAt.let { if (it == null) statement.bindNull(16) else statement.bindLong(16, it) }
        statement.bindText(17, entity.appSource)
        statement.bindText(18, entity.syncTarget)
        statement.bindText(19, entity.entityType)
        statement.bindText(20, entity.tableName)
        statement.bindText(21, entity.linkedDocumentType)
        statement.bindText(22, entity.linkedDocumentCode)
        statement.bindText(23, entity.linkedDocumentUuid)
      }
    }
    this.__insertAdapterOfLanPeerStation = object : EntityInsertAdapter<LanPeerStation>() {
      // REPLACE deletes the conflicting row before inserting, so the peer's stored id is replaced
      // too unless the entity carries a nonzero id.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `lan_peers` (`id`,`device_id`,`device_name`,`station_prefix`,`ip_address`,`platform`,`user_id`,`user_name`,`user_role`,`last_applied_seq`,`status`,`last_seen_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: LanPeerStation) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.deviceId)
        statement.bindText(3, entity.deviceName)
        statement.bindText(4, entity.stationPrefix)
        statement.bindText(5, entity.ipAddress)
        statement.bindText(6, entity.platform)
        statement.bindLong(7, entity.userId)
        statement.bindText(8, entity.userName)
        statement.bindText(9, entity.userRole)
        statement.bindLong(10, entity.lastAppliedSeq)
        statement.bindText(11, entity.status)
        statement.bindLong(12, entity.lastSeenAt)
      }
    }
  }

  /**
   * Runs in a write transaction and returns the new row id, or -1 when OR IGNORE skipped a
   * duplicate, which lets callers tell a fresh event from one already stored.
   */
  public override suspend fun insertEvent(event: LanEventLog): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfLanEventLog.insertAndReturnId(_connection, event)
    _result
  }

  /**
   * Returns the new outbox row id, or -1 if a conflicting row already exists; the existing row is
   * left as it was.
   */
  public override suspend fun insertOutboxOp(op: LanOutboxOp): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfLanOutboxOp.insertAndReturnId(_connection, op)
    _result
  }

  /**
   * Returns nothing, since the REPLACE path always leaves exactly one row for the peer, whether it
   * was inserted or rewritten.
   */
  public override suspend fun upsertPeer(peer: LanPeerStation): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLanPeerStation.insert(_connection, peer)
  }

  /**
   * MAX over no rows yields NULL, which COALESCE turns into 0. For example, with seqs 5 and 9
   * under term 2, term 2 returns 9 and term 3 returns 0.
   */
  public override suspend fun getMaxSeqForTerm(term: Int): Long {
    val _sql: String = "SELECT COALESCE(MAX(seq), 0) FROM lan_event_log WHERE server_term = ?"
    // The flags request a read-only connection without a transaction, so this read does not take
    // the write lock.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        // The term is widened to Long to match the INTEGER column bound at insert time.
        _stmt.bindLong(_argIndex, term.toLong())
        val _result: Long
        // An aggregate query always yields one row, so step() is normally true; the 0L branch only
        // covers a missing row.
        if (_stmt.step()) {
          _result = _stmt.getLong(0)
        } else {
          _result = 0L
        }
        _result
      } finally {
        // Closing in finally releases the prepared statement even when binding or reading throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun getGlobalMaxSeq(): Long {
    // Same as getMaxSeqForTerm but across all terms, so it returns the highest seq ever stored, or
    // 0 for an empty log.
    val _sql: String = "SELECT COALESCE(MAX(seq), 0) FROM lan_event_log"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long
        if (_stmt.step()) {
          _result = _stmt.getLong(0)
        } else {
          _result = 0L
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up an event by its operation UUID; LIMIT 1 returns the first match, and the result is
   * null when none exists.
   */
  public override suspend fun getEventByOpUuid(opUuid: String): LanEventLog? {
    val _sql: String = "SELECT * FROM lan_event_log WHERE op_uuid = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, opUuid)
        // Column indexes are resolved by name before stepping, so SELECT * is independent of the
        // table's column order; getColumnIndexOrThrow throws if a column is missing from the
        // result.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSeq: Int = getColumnIndexOrThrow(_stmt, "seq")
        val _columnIndexOfServerTerm: Int = getColumnIndexOrThrow(_stmt, "server_term")
        val _columnIndexOfServerEpoch: Int = getColumnIndexOrThrow(_stmt, "server_epoch")
        val _columnIndexOfOpUuid: Int = getColumnIndexOrThrow(_stmt, "op_uuid")
        val _columnIndexOfEntityType: Int = getColumnIndexOrThrow(_stmt, "entity_type")
        val _columnIndexOfEntityUuid: Int = getColumnIndexOrThrow(_stmt, "entity_uuid")
        val _columnIndexOfOriginDeviceId: Int = getColumnIndexOrThrow(_stmt, "origin_device_id")
        val _columnIndexOfOriginUserId: Int = getColumnIndexOrThrow(_stmt, "origin_user_id")
        val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payload_json")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _result: LanEventLog?
        if (_stmt.step()) {
          // Nullable text columns are not checked here, because every LanEventLog field is read as
          // non-null.
          _result = LanEventLog(id = _stmt.getLong(_columnIndexOfId),
              seq = _stmt.getLong(_columnIndexOfSeq),
              serverTerm = _stmt.getLong(_columnIndexOfServerTerm).toInt(),
              serverEpoch = _stmt.getText(_columnIndexOfServerEpoch),
              opUuid = _stmt.getText(_columnIndexOfOpUuid),
              entityType = _stmt.getText(_columnIndexOfEntityType),
              entityUuid = _stmt.getText(_columnIndexOfEntityUuid),
              originDeviceId = _stmt.getText(_columnIndexOfOriginDeviceId),
              originUserId = _stmt.getLong(_columnIndexOfOriginUserId),
              payloadJson = _stmt.getText(_columnIndexOfPayloadJson),
              createdAt = _stmt.getLong(_columnIndexOfCreatedAt),
              supersedesOpUuid = getColumnIndexOrThrow(_stmt, "supersedes_op_uuid").let { if (_stmt.isNull(it)) null else _stmt.getText(it) },
              originDeviceLocalSeq = _stmt.getLong(getColumnIndexOrThrow(_stmt, "origin_device_local_seq")),
              sourceSync = _stmt.getLong(getColumnIndexOrThrow(_stmt, "source_sync")).toInt())
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads one page of the log: seq is exclusive and ascending. With seqs 8, 11, 12, 15, 20,
   * afterSeq 10 and limit 3 return 11, 12 and 15, and the next page starts from afterSeq 15.
   */
  public override suspend fun getEventsAfterSeq(afterSeq: Long, limit: Int): List<LanEventLog> {
    val _sql: String = "SELECT * FROM lan_event_log WHERE seq > ? ORDER BY seq ASC LIMIT ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindLong(_argIndex, afterSeq)
        _argIndex = 2
        // SQLite treats a negative LIMIT as no limit, so a negative value returns every later
        // event.
        _stmt.bindLong(_argIndex, limit.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSeq: Int = getColumnIndexOrThrow(_stmt, "seq")
        val _columnIndexOfServerTerm: Int = getColumnIndexOrThrow(_stmt, "server_term")
        val _columnIndexOfServerEpoch: Int = getColumnIndexOrThrow(_stmt, "server_epoch")
        val _columnIndexOfOpUuid: Int = getColumnIndexOrThrow(_stmt, "op_uuid")
        val _columnIndexOfEntityType: Int = getColumnIndexOrThrow(_stmt, "entity_type")
        val _columnIndexOfEntityUuid: Int = getColumnIndexOrThrow(_stmt, "entity_uuid")
        val _columnIndexOfOriginDeviceId: Int = getColumnIndexOrThrow(_stmt, "origin_device_id")
        val _columnIndexOfOriginUserId: Int = getColumnIndexOrThrow(_stmt, "origin_user_id")
        val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payload_json")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        // An empty list, never null, is returned when no event is newer than afterSeq.
        val _result: MutableList<LanEventLog> = mutableListOf()
        while (_stmt.step()) {
          val _item: LanEventLog
          _item = LanEventLog(id = _stmt.getLong(_columnIndexOfId),
              seq = _stmt.getLong(_columnIndexOfSeq),
              serverTerm = _stmt.getLong(_columnIndexOfServerTerm).toInt(),
              serverEpoch = _stmt.getText(_columnIndexOfServerEpoch),
              opUuid = _stmt.getText(_columnIndexOfOpUuid),
              entityType = _stmt.getText(_columnIndexOfEntityType),
              entityUuid = _stmt.getText(_columnIndexOfEntityUuid),
              originDeviceId = _stmt.getText(_columnIndexOfOriginDeviceId),
              originUserId = _stmt.getLong(_columnIndexOfOriginUserId),
              payloadJson = _stmt.getText(_columnIndexOfPayloadJson),
              createdAt = _stmt.getLong(_columnIndexOfCreatedAt),
              supersedesOpUuid = getColumnIndexOrThrow(_stmt, "supersedes_op_uuid").let { if (_stmt.isNull(it)) null else _stmt.getText(it) },
              originDeviceLocalSeq = _stmt.getLong(getColumnIndexOrThrow(_stmt, "origin_device_local_seq")),
              sourceSync = _stmt.getLong(getColumnIndexOrThrow(_stmt, "source_sync")).toInt())
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the lowest seq still held in the log, or 0 when the log is empty. The value rises as
   * trimOldEvents deletes older rows, so a cursor below it can no longer be served in full from
   * the log.
   */
  public override suspend fun getMinAvailableSeq(): Long {
    val _sql: String = "SELECT COALESCE(MIN(seq), 0) FROM lan_event_log"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long
        if (_stmt.step()) {
          _result = _stmt.getLong(0)
        } else {
          _result = 0L
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Selects operations still to be sent, both never-sent PENDING and retryable FAILED, oldest
   * created_at first, at most limit rows.
   */
  public override suspend fun getPendingOutboxOps(limit: Int): List<LanOutboxOp> {
    val _sql: String = "SELECT * FROM lan_outbox WHERE status IN ('PENDING', 'FAILED') ORDER BY created_at ASC LIMIT ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The single parameter is the LIMIT value; the status values are fixed literals in the
        // SQL.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, limit.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfOpUuid: Int = getColumnIndexOrThrow(_stmt, "op_uuid")
        val _columnIndexOfOpType: Int = getColumnIndexOrThrow(_stmt, "op_type")
        val _columnIndexOfEntityUuid: Int = getColumnIndexOrThrow(_stmt, "entity_uuid")
        val _columnIndexOfBaseSeq: Int = getColumnIndexOrThrow(_stmt, "base_seq")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfStationPrefix: Int = getColumnIndexOrThrow(_stmt, "station_prefix")
        val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payload_json")
        val _columnIndexOfClientTsCorrected: Int = getColumnIndexOrThrow(_stmt,
            "client_ts_corrected")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfRetryCount: Int = getColumnIndexOrThrow(_stmt, "retry_count")
        val _columnIndexOfLastError: Int = getColumnIndexOrThrow(_stmt, "last_error")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _result: MutableList<LanOutboxOp> = mutableListOf()
        while (_stmt.step()) {
          val _item: LanOutboxOp
          val _tmpOpUuid: String
          _tmpOpUuid = _stmt.getText(_columnIndexOfOpUuid)
          val _tmpOpType: String
          _tmpOpType = _stmt.getText(_columnIndexOfOpType)
          val _tmpEntityUuid: String
          _tmpEntityUuid = _stmt.getText(_columnIndexOfEntityUuid)
          val _tmpBaseSeq: Long
          _tmpBaseSeq = _stmt.getLong(_columnIndexOfBaseSeq)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpStationPrefix: String
          _tmpStationPrefix = _stmt.getText(_columnIndexOfStationPrefix)
          val _tmpPayloadJson: String
          _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
          val _tmpClientTsCorrected: Long
          _tmpClientTsCorrected = _stmt.getLong(_columnIndexOfClientTsCorrected)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpRetryCount: Int
          // retry_count is stored as a 64-bit integer and narrowed to Int here, matching the
          // toLong() used when binding.
          _tmpRetryCount = _stmt.getLong(_columnIndexOfRetryCount).toInt()
          val _tmpLastError: String?
          if (_stmt.isNull(_columnIndexOfLastError)) {
            _tmpLastError = null
          } else {
            _tmpLastError = _stmt.getText(_columnIndexOfLastError)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          // The constructor is called positionally, so the argument order must stay aligned with
          // LanOutboxOp's parameter order, from id through createdAt.
          _item =
              LanOutboxOp(_stmt.getLong(_columnIndexOfId),_tmpOpUuid,_tmpOpType,_tmpEntityUuid,_tmpBaseSeq,_tmpUserId,_tmpStationPrefix,_tmpPayloadJson,_tmpClientTsCorrected,_tmpStatus,_tmpRetryCount,_tmpLastError,_tmpCreatedAt,
                  createdByDevice = _stmt.getText(getColumnIndexOrThrow(_stmt, "created_by_device")),
                  nextRetryAt = _stmt.getLong(getColumnIndexOrThrow(_stmt, "next_retry_at")),
                  ackedAt = getColumnIndexOrThrow(_stmt, "acked_at").let { if (_stmt.isNull(it)) null else _stmt.getLong(it) },
                  appSource = _stmt.getText(getColumnIndexOrThrow(_stmt, "app_source")),
                  syncTarget = _stmt.getText(getColumnIndexOrThrow(_stmt, "sync_target")),
                  entityType = _stmt.getText(getColumnIndexOrThrow(_stmt, "entity_type")),
                  tableName = _stmt.getText(getColumnIndexOrThrow(_stmt, "table_name")),
                  linkedDocumentType = _stmt.getText(getColumnIndexOrThrow(_stmt, "linked_document_type")),
                  linkedDocumentCode = _stmt.getText(getColumnIndexOrThrow(_stmt, "linked_document_code")),
                  linkedDocumentUuid = _stmt.getText(getColumnIndexOrThrow(_stmt, "linked_document_uuid")))
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Selects only CLOUD_PENDING operations, oldest first, so they are kept apart from the PENDING
   * and FAILED set that getPendingOutboxOps returns.
   */
  public override suspend fun getCloudPendingOutboxOps(limit: Int): List<LanOutboxOp> {
    val _sql: String = "SELECT * FROM lan_outbox WHERE status = 'CLOUD_PENDING' ORDER BY created_at ASC LIMIT ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, limit.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfOpUuid: Int = getColumnIndexOrThrow(_stmt, "op_uuid")
        val _columnIndexOfOpType: Int = getColumnIndexOrThrow(_stmt, "op_type")
        val _columnIndexOfEntityUuid: Int = getColumnIndexOrThrow(_stmt, "entity_uuid")
        val _columnIndexOfBaseSeq: Int = getColumnIndexOrThrow(_stmt, "base_seq")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfStationPrefix: Int = getColumnIndexOrThrow(_stmt, "station_prefix")
        val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payload_json")
        val _columnIndexOfClientTsCorrected: Int = getColumnIndexOrThrow(_stmt,
            "client_ts_corrected")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfRetryCount: Int = getColumnIndexOrThrow(_stmt, "retry_count")
        val _columnIndexOfLastError: Int = getColumnIndexOrThrow(_stmt, "last_error")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _result: MutableList<LanOutboxOp> = mutableListOf()
        while (_stmt.step()) {
          val _item: LanOutboxOp
          val _tmpOpUuid: String
          _tmpOpUuid = _stmt.getText(_columnIndexOfOpUuid)
          val _tmpOpType: String
          _tmpOpType = _stmt.getText(_columnIndexOfOpType)
          val _tmpEntityUuid: String
          _tmpEntityUuid = _stmt.getText(_columnIndexOfEntityUuid)
          val _tmpBaseSeq: Long
          _tmpBaseSeq = _stmt.getLong(_columnIndexOfBaseSeq)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpStationPrefix: String
          _tmpStationPrefix = _stmt.getText(_columnIndexOfStationPrefix)
          val _tmpPayloadJson: String
          _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
          val _tmpClientTsCorrected: Long
          _tmpClientTsCorrected = _stmt.getLong(_columnIndexOfClientTsCorrected)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpRetryCount: Int
          _tmpRetryCount = _stmt.getLong(_columnIndexOfRetryCount).toInt()
          val _tmpLastError: String?
          if (_stmt.isNull(_columnIndexOfLastError)) {
            _tmpLastError = null
          } else {
            _tmpLastError = _stmt.getText(_columnIndexOfLastError)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _item =
              LanOutboxOp(_stmt.getLong(_columnIndexOfId),_tmpOpUuid,_tmpOpType,_tmpEntityUuid,_tmpBaseSeq,_tmpUserId,_tmpStationPrefix,_tmpPayloadJson,_tmpClientTsCorrected,_tmpStatus,_tmpRetryCount,_tmpLastError,_tmpCreatedAt,
                  createdByDevice = _stmt.getText(getColumnIndexOrThrow(_stmt, "created_by_device")),
                  nextRetryAt = _stmt.getLong(getColumnIndexOrThrow(_stmt, "next_retry_at")),
                  ackedAt = getColumnIndexOrThrow(_stmt, "acked_at").let { if (_stmt.isNull(it)) null else _stmt.getLong(it) },
                  appSource = _stmt.getText(getColumnIndexOrThrow(_stmt, "app_source")),
                  syncTarget = _stmt.getText(getColumnIndexOrThrow(_stmt, "sync_target")),
                  entityType = _stmt.getText(getColumnIndexOrThrow(_stmt, "entity_type")),
                  tableName = _stmt.getText(getColumnIndexOrThrow(_stmt, "table_name")),
                  linkedDocumentType = _stmt.getText(getColumnIndexOrThrow(_stmt, "linked_document_type")),
                  linkedDocumentCode = _stmt.getText(getColumnIndexOrThrow(_stmt, "linked_document_code")),
                  linkedDocumentUuid = _stmt.getText(getColumnIndexOrThrow(_stmt, "linked_document_uuid")))
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Combines both sets above, PENDING, FAILED and CLOUD_PENDING, into one list ordered by
   * created_at. Rows with other statuses, such as SENT, are excluded.
   */
  public override suspend fun getAllCloudPushableOutboxOps(limit: Int): List<LanOutboxOp> {
    val _sql: String = "SELECT * FROM lan_outbox WHERE status IN ('PENDING', 'FAILED', 'CLOUD_PENDING') ORDER BY created_at ASC LIMIT ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, limit.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfOpUuid: Int = getColumnIndexOrThrow(_stmt, "op_uuid")
        val _columnIndexOfOpType: Int = getColumnIndexOrThrow(_stmt, "op_type")
        val _columnIndexOfEntityUuid: Int = getColumnIndexOrThrow(_stmt, "entity_uuid")
        val _columnIndexOfBaseSeq: Int = getColumnIndexOrThrow(_stmt, "base_seq")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfStationPrefix: Int = getColumnIndexOrThrow(_stmt, "station_prefix")
        val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payload_json")
        val _columnIndexOfClientTsCorrected: Int = getColumnIndexOrThrow(_stmt,
            "client_ts_corrected")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfRetryCount: Int = getColumnIndexOrThrow(_stmt, "retry_count")
        val _columnIndexOfLastError: Int = getColumnIndexOrThrow(_stmt, "last_error")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _result: MutableList<LanOutboxOp> = mutableListOf()
        while (_stmt.step()) {
          val _item: LanOutboxOp
          val _tmpOpUuid: String
          _tmpOpUuid = _stmt.getText(_columnIndexOfOpUuid)
          val _tmpOpType: String
          _tmpOpType = _stmt.getText(_columnIndexOfOpType)
          val _tmpEntityUuid: String
          _tmpEntityUuid = _stmt.getText(_columnIndexOfEntityUuid)
          val _tmpBaseSeq: Long
          _tmpBaseSeq = _stmt.getLong(_columnIndexOfBaseSeq)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpStationPrefix: String
          _tmpStationPrefix = _stmt.getText(_columnIndexOfStationPrefix)
          val _tmpPayloadJson: String
          _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
          val _tmpClientTsCorrected: Long
          _tmpClientTsCorrected = _stmt.getLong(_columnIndexOfClientTsCorrected)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpRetryCount: Int
          _tmpRetryCount = _stmt.getLong(_columnIndexOfRetryCount).toInt()
          val _tmpLastError: String?
          if (_stmt.isNull(_columnIndexOfLastError)) {
            _tmpLastError = null
          } else {
            _tmpLastError = _stmt.getText(_columnIndexOfLastError)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _item =
              LanOutboxOp(_stmt.getLong(_columnIndexOfId),_tmpOpUuid,_tmpOpType,_tmpEntityUuid,_tmpBaseSeq,_tmpUserId,_tmpStationPrefix,_tmpPayloadJson,_tmpClientTsCorrected,_tmpStatus,_tmpRetryCount,_tmpLastError,_tmpCreatedAt,
                  createdByDevice = _stmt.getText(getColumnIndexOrThrow(_stmt, "created_by_device")),
                  nextRetryAt = _stmt.getLong(getColumnIndexOrThrow(_stmt, "next_retry_at")),
                  ackedAt = getColumnIndexOrThrow(_stmt, "acked_at").let { if (_stmt.isNull(it)) null else _stmt.getLong(it) },
                  appSource = _stmt.getText(getColumnIndexOrThrow(_stmt, "app_source")),
                  syncTarget = _stmt.getText(getColumnIndexOrThrow(_stmt, "sync_target")),
                  entityType = _stmt.getText(getColumnIndexOrThrow(_stmt, "entity_type")),
                  tableName = _stmt.getText(getColumnIndexOrThrow(_stmt, "table_name")),
                  linkedDocumentType = _stmt.getText(getColumnIndexOrThrow(_stmt, "linked_document_type")),
                  linkedDocumentCode = _stmt.getText(getColumnIndexOrThrow(_stmt, "linked_document_code")),
                  linkedDocumentUuid = _stmt.getText(getColumnIndexOrThrow(_stmt, "linked_document_uuid")))
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Uses the same status filter as getPendingOutboxOps but without a limit, so the count can
   * exceed the number of rows one page returns.
   */
  public override suspend fun countPendingOutbox(): Int {
    val _sql: String = "SELECT COUNT(*) FROM lan_outbox WHERE status IN ('PENDING', 'FAILED')"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          // COUNT always returns a single non-null row; the value is narrowed from Long to Int.
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every peer with the most recently seen first, including peers whose status is REVOKED,
   * because no status filter is applied.
   */
  public override suspend fun getAllPeers(): List<LanPeerStation> {
    val _sql: String = "SELECT * FROM lan_peers ORDER BY last_seen_at DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfDeviceName: Int = getColumnIndexOrThrow(_stmt, "device_name")
        val _columnIndexOfStationPrefix: Int = getColumnIndexOrThrow(_stmt, "station_prefix")
        val _columnIndexOfIpAddress: Int = getColumnIndexOrThrow(_stmt, "ip_address")
        val _columnIndexOfPlatform: Int = getColumnIndexOrThrow(_stmt, "platform")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfUserName: Int = getColumnIndexOrThrow(_stmt, "user_name")
        val _columnIndexOfUserRole: Int = getColumnIndexOrThrow(_stmt, "user_role")
        val _columnIndexOfLastAppliedSeq: Int = getColumnIndexOrThrow(_stmt, "last_applied_seq")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfLastSeenAt: Int = getColumnIndexOrThrow(_stmt, "last_seen_at")
        val _result: MutableList<LanPeerStation> = mutableListOf()
        while (_stmt.step()) {
          val _item: LanPeerStation
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpDeviceName: String
          _tmpDeviceName = _stmt.getText(_columnIndexOfDeviceName)
          val _tmpStationPrefix: String
          _tmpStationPrefix = _stmt.getText(_columnIndexOfStationPrefix)
          val _tmpIpAddress: String
          _tmpIpAddress = _stmt.getText(_columnIndexOfIpAddress)
          val _tmpPlatform: String
          _tmpPlatform = _stmt.getText(_columnIndexOfPlatform)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpUserName: String
          _tmpUserName = _stmt.getText(_columnIndexOfUserName)
          val _tmpUserRole: String
          _tmpUserRole = _stmt.getText(_columnIndexOfUserRole)
          val _tmpLastAppliedSeq: Long
          _tmpLastAppliedSeq = _stmt.getLong(_columnIndexOfLastAppliedSeq)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpLastSeenAt: Long
          _tmpLastSeenAt = _stmt.getLong(_columnIndexOfLastSeenAt)
          // The positional arguments must follow LanPeerStation's parameter order, id first and
          // lastSeenAt last.
          _item =
              LanPeerStation(_stmt.getLong(_columnIndexOfId),_tmpDeviceId,_tmpDeviceName,_tmpStationPrefix,_tmpIpAddress,_tmpPlatform,_tmpUserId,_tmpUserName,_tmpUserRole,_tmpLastAppliedSeq,_tmpStatus,_tmpLastSeenAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the peer with this device id, or null; LIMIT 1 picks the first match if several rows
   * share the id.
   */
  public override suspend fun getPeerByDeviceId(deviceId: String): LanPeerStation? {
    val _sql: String = "SELECT * FROM lan_peers WHERE device_id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, deviceId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfDeviceName: Int = getColumnIndexOrThrow(_stmt, "device_name")
        val _columnIndexOfStationPrefix: Int = getColumnIndexOrThrow(_stmt, "station_prefix")
        val _columnIndexOfIpAddress: Int = getColumnIndexOrThrow(_stmt, "ip_address")
        val _columnIndexOfPlatform: Int = getColumnIndexOrThrow(_stmt, "platform")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfUserName: Int = getColumnIndexOrThrow(_stmt, "user_name")
        val _columnIndexOfUserRole: Int = getColumnIndexOrThrow(_stmt, "user_role")
        val _columnIndexOfLastAppliedSeq: Int = getColumnIndexOrThrow(_stmt, "last_applied_seq")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfLastSeenAt: Int = getColumnIndexOrThrow(_stmt, "last_seen_at")
        val _result: LanPeerStation?
        if (_stmt.step()) {
          _result = LanPeerStation(id = _stmt.getLong(_columnIndexOfId),
              deviceId = _stmt.getText(_columnIndexOfDeviceId),
              deviceName = _stmt.getText(_columnIndexOfDeviceName),
              stationPrefix = _stmt.getText(_columnIndexOfStationPrefix),
              ipAddress = _stmt.getText(_columnIndexOfIpAddress),
              platform = _stmt.getText(_columnIndexOfPlatform),
              userId = _stmt.getLong(_columnIndexOfUserId),
              userName = _stmt.getText(_columnIndexOfUserName),
              userRole = _stmt.getText(_columnIndexOfUserRole),
              lastAppliedSeq = _stmt.getLong(_columnIndexOfLastAppliedSeq),
              status = _stmt.getText(_columnIndexOfStatus),
              lastSeenAt = _stmt.getLong(_columnIndexOfLastSeenAt))
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * SUBSTR(station_prefix, 2) drops the first character and the CAST compares the rest as numbers.
   * With prefixes C3 and C12 the result is 12, not the text maximum 3. With no prefix starting
   * with C, COALESCE returns 1.
   */
  public override suspend fun getMaxStationNumber(): Int {
    // SQLite's LIKE ignores case for ASCII by default, so a prefix such as c7 also matches, and a
    // non-numeric suffix casts to 0.
    val _sql: String = "SELECT COALESCE(MAX(CAST(SUBSTR(station_prefix, 2) AS INTEGER)), 1) FROM lan_peers WHERE station_prefix LIKE 'C%'"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Keeps the keepCount events with the highest seq and deletes every other row by id. With seqs 1
   * to 10 and keepCount 3, seqs 8, 9 and 10 remain. A keepCount of 0 empties the log, and a
   * negative keepCount removes the LIMIT, so nothing is deleted.
   */
  public override suspend fun trimOldEvents(keepCount: Int) {
    val _sql: String = "DELETE FROM lan_event_log WHERE id NOT IN (SELECT id FROM lan_event_log ORDER BY seq DESC LIMIT ?)"
    // Runs in a write transaction, so the subquery and the delete see the same set of rows.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindLong(_argIndex, keepCount.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Every call adds 1 to retry_count, whatever the new status is. For example, a row at retry 2
   * marked SENT ends at retry 3. last_error is overwritten, so passing null clears a previous
   * error.
   */
  public override suspend fun updateOutboxStatus(
    opUuid: String,
    status: String,
    err: String?,
  ) {
    val _sql: String = "UPDATE lan_outbox SET status = ?, retry_count = retry_count + 1, last_error = ? WHERE op_uuid = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, status)
        _argIndex = 2
        // A null err binds SQL NULL rather than leaving the earlier message in place.
        if (err == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, err)
        }
        _argIndex = 3
        // An opUuid that matches no row updates nothing and raises no error.
        _stmt.bindText(_argIndex, opUuid)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes only rows that are both SENT and created strictly before beforeMs; rows in any other
   * status are kept however old they are.
   */
  public override suspend fun purgeSentOutboxOlderThan(beforeMs: Long) {
    val _sql: String = "DELETE FROM lan_outbox WHERE status = 'SENT' AND created_at < ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindLong(_argIndex, beforeMs)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Writes the given seq, timestamp and status to the peer with this device id. The seq is stored
   * as given, even if it is lower than the stored value.
   */
  public override suspend fun updatePeerProgress(
    deviceId: String,
    seq: Long,
    status: String,
    now: Long,
  ) {
    val _sql: String = "UPDATE lan_peers SET last_applied_seq = ?, last_seen_at = ?, status = ? WHERE device_id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        // The bind order follows the placeholders in the SET clause, then the WHERE clause: seq,
        // now, status, deviceId.
        _stmt.bindLong(_argIndex, seq)
        _argIndex = 2
        _stmt.bindLong(_argIndex, now)
        _argIndex = 3
        _stmt.bindText(_argIndex, status)
        _argIndex = 4
        _stmt.bindText(_argIndex, deviceId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Marks every peer row of the given user as REVOKED in one statement; the rows stay in the
   * table, and getAllPeers still returns them.
   */
  public override suspend fun revokePeersForUser(userId: Long) {
    val _sql: String = "UPDATE lan_peers SET status = 'REVOKED' WHERE user_id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindLong(_argIndex, userId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Room asks for this list when building the database; it is empty because every column here maps
   * straight to a Long or String.
   */
  public override suspend fun getOutboxByOpUuid(opUuid: String): LanOutboxOp? {
    val _sql: String = "SELECT * FROM lan_outbox WHERE op_uuid = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, opUuid)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfOpUuid: Int = getColumnIndexOrThrow(_stmt, "op_uuid")
        val _columnIndexOfOpType: Int = getColumnIndexOrThrow(_stmt, "op_type")
        val _columnIndexOfEntityUuid: Int = getColumnIndexOrThrow(_stmt, "entity_uuid")
        val _columnIndexOfBaseSeq: Int = getColumnIndexOrThrow(_stmt, "base_seq")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfStationPrefix: Int = getColumnIndexOrThrow(_stmt, "station_prefix")
        val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payload_json")
        val _columnIndexOfClientTsCorrected: Int = getColumnIndexOrThrow(_stmt,
            "client_ts_corrected")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfRetryCount: Int = getColumnIndexOrThrow(_stmt, "retry_count")
        val _columnIndexOfLastError: Int = getColumnIndexOrThrow(_stmt, "last_error")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _result: MutableList<LanOutboxOp> = mutableListOf()
        while (_stmt.step()) {
          val _item: LanOutboxOp
          val _tmpOpUuid: String
          _tmpOpUuid = _stmt.getText(_columnIndexOfOpUuid)
          val _tmpOpType: String
          _tmpOpType = _stmt.getText(_columnIndexOfOpType)
          val _tmpEntityUuid: String
          _tmpEntityUuid = _stmt.getText(_columnIndexOfEntityUuid)
          val _tmpBaseSeq: Long
          _tmpBaseSeq = _stmt.getLong(_columnIndexOfBaseSeq)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpStationPrefix: String
          _tmpStationPrefix = _stmt.getText(_columnIndexOfStationPrefix)
          val _tmpPayloadJson: String
          _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
          val _tmpClientTsCorrected: Long
          _tmpClientTsCorrected = _stmt.getLong(_columnIndexOfClientTsCorrected)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpRetryCount: Int
          // retry_count is stored as a 64-bit integer and narrowed to Int here, matching the
          // toLong() used when binding.
          _tmpRetryCount = _stmt.getLong(_columnIndexOfRetryCount).toInt()
          val _tmpLastError: String?
          if (_stmt.isNull(_columnIndexOfLastError)) {
            _tmpLastError = null
          } else {
            _tmpLastError = _stmt.getText(_columnIndexOfLastError)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          // The constructor is called positionally, so the argument order must stay aligned with
          // LanOutboxOp's parameter order, from id through createdAt.
          _item =
              LanOutboxOp(_stmt.getLong(_columnIndexOfId),_tmpOpUuid,_tmpOpType,_tmpEntityUuid,_tmpBaseSeq,_tmpUserId,_tmpStationPrefix,_tmpPayloadJson,_tmpClientTsCorrected,_tmpStatus,_tmpRetryCount,_tmpLastError,_tmpCreatedAt,
                  createdByDevice = _stmt.getText(getColumnIndexOrThrow(_stmt, "created_by_device")),
                  nextRetryAt = _stmt.getLong(getColumnIndexOrThrow(_stmt, "next_retry_at")),
                  ackedAt = getColumnIndexOrThrow(_stmt, "acked_at").let { if (_stmt.isNull(it)) null else _stmt.getLong(it) },
                  appSource = _stmt.getText(getColumnIndexOrThrow(_stmt, "app_source")),
                  syncTarget = _stmt.getText(getColumnIndexOrThrow(_stmt, "sync_target")),
                  entityType = _stmt.getText(getColumnIndexOrThrow(_stmt, "entity_type")),
                  tableName = _stmt.getText(getColumnIndexOrThrow(_stmt, "table_name")),
                  linkedDocumentType = _stmt.getText(getColumnIndexOrThrow(_stmt, "linked_document_type")),
                  linkedDocumentCode = _stmt.getText(getColumnIndexOrThrow(_stmt, "linked_document_code")),
                  linkedDocumentUuid = _stmt.getText(getColumnIndexOrThrow(_stmt, "linked_document_uuid")))
          _result.add(_item)
        }
        _result.firstOrNull()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * An empty list means no TypeConverter classes need to be registered for this DAO.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
