/*
 * Stores and reads sync conflict records in the sync_conflicts SQLite table through Room,
 * implementing the SyncConflictDao interface. Whole-entity writes go through three adapters built
 * once in init. Each adapter holds one SQL statement and a bind routine that copies SyncConflict
 * properties into numbered placeholders. The other methods prepare their own SQL on the connection
 * they are handed, bind arguments, step through the result and map each row back into a
 * SyncConflict or a count. Suspend methods run through performSuspending on the shared
 * RoomDatabase: reads run read-only without a transaction, and writes run inside a transaction.
 * The two Flow methods re-run their query whenever sync_conflicts is invalidated.
 */
package com.syradex.e_shago.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.SyncConflict
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Holds the RoomDatabase it was built with and three entity adapters. All of this state is
 * assigned once in init and never reassigned, so a single instance can serve every call. Each
 * method obtains its connection from the database wrapper rather than keeping one in a field.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class SyncConflictDao_Impl(
  __db: RoomDatabase,
) : SyncConflictDao {
  /**
   * Database that every query goes through. performSuspending and createFlow take it to obtain a
   * connection, so no method here opens or closes a connection itself.
   */
  private val __db: RoomDatabase

  /**
   * Insert-or-replace writer shared by insert and insertAll. It owns the 22-column INSERT
   * statement and the order in which entity properties are bound into it.
   */
  private val __insertAdapterOfSyncConflict: EntityInsertAdapter<SyncConflict>

  /**
   * Deletes by primary key only. Its bind reads nothing but entity.id, so every other property of
   * the entity passed to delete is ignored.
   */
  private val __deleteAdapterOfSyncConflict: EntityDeleteOrUpdateAdapter<SyncConflict>

  /**
   * Full-row overwrite used by update. It rewrites all 22 columns of the row whose id equals the
   * entity's id.
   */
  private val __updateAdapterOfSyncConflict: EntityDeleteOrUpdateAdapter<SyncConflict>
  /**
   * this.__db names the property, while the bare __db on the right of the assignment names the
   * constructor parameter of the same name. Building the adapters only captures SQL text and bind
   * logic, so init does not touch the database.
   */
  init {
    this.__db = __db
    // Anonymous subclass whose createQuery and bind are invoked by insertAndReturnId and insert
    // each time a row is written.
    this.__insertAdapterOfSyncConflict = object : EntityInsertAdapter<SyncConflict>() {
      // nullif(?, 0) turns an id of 0 into NULL. With an integer primary key, that lets SQLite
      // pick a fresh id, so an entity with id 0 is stored as a new row. An entity with id 42
      // targets row 42 instead. OR REPLACE means an existing row that clashes on the key, or on
      // any unique constraint, is deleted and the new row is stored in its place rather than the
      // insert failing.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `sync_conflicts` (`id`,`conflict_uuid`,`table_name`,`record_uuid`,`conflict_type`,`local_data_json`,`local_version`,`local_date_modification`,`local_device_id`,`cloud_data_json`,`cloud_version`,`cloud_date_modification`,`cloud_device_id`,`description`,`field_differences`,`is_resolved`,`resolution_choice`,`merged_data_json`,`resolution_date`,`code_entreprise`,`date_detection`,`sync_session_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholder numbers follow the column list in createQuery exactly: 1 is id, 2 is
      // conflict_uuid, and so on up to 22 for sync_session_id. Adding or reordering a column means
      // changing the SQL and every index below together; otherwise values land in the wrong
      // columns.
      protected override fun bind(statement: SQLiteStatement, entity: SyncConflict) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.conflictUuid)
        statement.bindText(3, entity.tableName)
        statement.bindText(4, entity.recordUuid)
        statement.bindText(5, entity.conflictType)
        statement.bindText(6, entity.localDataJson)
        // Versions are Int on the entity, but SQLite integers are 64-bit, so they are widened with
        // toLong here. The readers narrow them back with toInt.
        statement.bindLong(7, entity.localVersion.toLong())
        statement.bindLong(8, entity.localDateModification)
        statement.bindText(9, entity.localDeviceId)
        statement.bindText(10, entity.cloudDataJson)
        statement.bindLong(11, entity.cloudVersion.toLong())
        statement.bindLong(12, entity.cloudDateModification)
        // Each nullable property is copied into a local so the smart cast to String holds. When
        // absent, it is bound as SQL NULL. Non-null properties such as description are bound
        // directly without a check.
        val _tmpCloudDeviceId: String? = entity.cloudDeviceId
        if (_tmpCloudDeviceId == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpCloudDeviceId)
        }
        statement.bindText(14, entity.description)
        val _tmpFieldDifferences: String? = entity.fieldDifferences
        if (_tmpFieldDifferences == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpFieldDifferences)
        }
        // SQLite has no boolean type, so isResolved is stored as 1 or 0. The queries below filter
        // on is_resolved = 0 and is_resolved = 1, and those two values are the only ones any
        // writer in this class stores.
        val _tmp: Int = if (entity.isResolved) 1 else 0
        statement.bindLong(16, _tmp.toLong())
        val _tmpResolutionChoice: String? = entity.resolutionChoice
        if (_tmpResolutionChoice == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpResolutionChoice)
        }
        val _tmpMergedDataJson: String? = entity.mergedDataJson
        if (_tmpMergedDataJson == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpMergedDataJson)
        }
        // A null resolutionDate is stored as SQL NULL. Such a row is never removed by
        // deleteOldResolved or cleanupOldResolved, because their resolution_date < ? comparison is
        // not true against NULL.
        val _tmpResolutionDate: Long? = entity.resolutionDate
        if (_tmpResolutionDate == null) {
          statement.bindNull(19)
        } else {
          statement.bindLong(19, _tmpResolutionDate)
        }
        // code_entreprise is bound as non-null text. getUnresolvedByEntreprise later compares
        // against exactly this stored value.
        statement.bindText(20, entity.codeEntreprise)
        statement.bindLong(21, entity.dateDetection)
        val _tmpSyncSessionId: String? = entity.syncSessionId
        if (_tmpSyncSessionId == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, _tmpSyncSessionId)
        }
      }
    }
    // handle runs this DELETE once for the given entity. If no row has that id, the statement
    // affects zero rows and raises no error.
    this.__deleteAdapterOfSyncConflict = object : EntityDeleteOrUpdateAdapter<SyncConflict>() {
      protected override fun createQuery(): String = "DELETE FROM `sync_conflicts` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: SyncConflict) {
        statement.bindLong(1, entity.id)
      }
    }
    // Second EntityDeleteOrUpdateAdapter, this one carrying an UPDATE. handle binds the entity and
    // executes the statement exactly as it does for the delete adapter.
    this.__updateAdapterOfSyncConflict = object : EntityDeleteOrUpdateAdapter<SyncConflict>() {
      // SET includes id itself, bound to the same value as the WHERE clause, so the key never
      // actually changes. OR ABORT makes a constraint violation throw and end the statement. The
      // exception then propagates out of update, and the surrounding transaction is rolled back.
      // This differs from the insert, whose OR REPLACE removes the clashing row instead.
      protected override fun createQuery(): String = "UPDATE OR ABORT `sync_conflicts` SET `id` = ?,`conflict_uuid` = ?,`table_name` = ?,`record_uuid` = ?,`conflict_type` = ?,`local_data_json` = ?,`local_version` = ?,`local_date_modification` = ?,`local_device_id` = ?,`cloud_data_json` = ?,`cloud_version` = ?,`cloud_date_modification` = ?,`cloud_device_id` = ?,`description` = ?,`field_differences` = ?,`is_resolved` = ?,`resolution_choice` = ?,`merged_data_json` = ?,`resolution_date` = ?,`code_entreprise` = ?,`date_detection` = ?,`sync_session_id` = ? WHERE `id` = ?"

      // Positions 1 to 22 are bound exactly as in the insert adapter's bind, and the only addition
      // is position 23, the WHERE key. Both bind routines must be changed together whenever
      // SyncConflict gains, loses or reorders a column.
      protected override fun bind(statement: SQLiteStatement, entity: SyncConflict) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.conflictUuid)
        statement.bindText(3, entity.tableName)
        statement.bindText(4, entity.recordUuid)
        statement.bindText(5, entity.conflictType)
        statement.bindText(6, entity.localDataJson)
        statement.bindLong(7, entity.localVersion.toLong())
        statement.bindLong(8, entity.localDateModification)
        statement.bindText(9, entity.localDeviceId)
        statement.bindText(10, entity.cloudDataJson)
        statement.bindLong(11, entity.cloudVersion.toLong())
        statement.bindLong(12, entity.cloudDateModification)
        val _tmpCloudDeviceId: String? = entity.cloudDeviceId
        if (_tmpCloudDeviceId == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpCloudDeviceId)
        }
        statement.bindText(14, entity.description)
        val _tmpFieldDifferences: String? = entity.fieldDifferences
        if (_tmpFieldDifferences == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpFieldDifferences)
        }
        val _tmp: Int = if (entity.isResolved) 1 else 0
        statement.bindLong(16, _tmp.toLong())
        val _tmpResolutionChoice: String? = entity.resolutionChoice
        if (_tmpResolutionChoice == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpResolutionChoice)
        }
        val _tmpMergedDataJson: String? = entity.mergedDataJson
        if (_tmpMergedDataJson == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpMergedDataJson)
        }
        val _tmpResolutionDate: Long? = entity.resolutionDate
        if (_tmpResolutionDate == null) {
          statement.bindNull(19)
        } else {
          statement.bindLong(19, _tmpResolutionDate)
        }
        statement.bindText(20, entity.codeEntreprise)
        statement.bindLong(21, entity.dateDetection)
        val _tmpSyncSessionId: String? = entity.syncSessionId
        if (_tmpSyncSessionId == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, _tmpSyncSessionId)
        }
        // Position 23 selects the row to overwrite. An entity whose id matches no row updates
        // nothing, and update still returns normally.
        statement.bindLong(23, entity.id)
      }
    }
  }

  /**
   * Returns the SQLite rowid of the row just stored. For an entity with id 0, that is the newly
   * assigned id. The false and true arguments to performSuspending make the block writable and
   * wrap it in a transaction.
   */
  public override suspend fun insert(conflict: SyncConflict): Long = performSuspending(__db, false,
      true) { _connection ->
    val _result: Long = __insertAdapterOfSyncConflict.insertAndReturnId(_connection, conflict)
    // The block's last expression becomes the value performSuspending returns to the caller.
    _result
  }

  /**
   * Inserts the list one entity after another on the same connection inside one transaction. A
   * failure part-way through therefore rolls back the whole list. An empty list writes nothing.
   * Ids assigned to new rows are not returned, so callers who need them must use insert per
   * entity.
   */
  public override suspend fun insertAll(conflicts: List<SyncConflict>): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfSyncConflict.insert(_connection, conflicts)
  }

  /**
   * Matches the row by id only. The Unit return discards the count of deleted rows that handle
   * reports.
   */
  public override suspend fun delete(conflict: SyncConflict): Unit = performSuspending(__db, false,
      true) { _connection ->
    __deleteAdapterOfSyncConflict.handle(_connection, conflict)
  }

  /**
   * Overwrites every column of the matching row with the entity's current values. A stale copy
   * read before resolveConflict ran will therefore undo that resolution, including is_resolved.
   */
  public override suspend fun update(conflict: SyncConflict): Unit = performSuspending(__db, false,
      true) { _connection ->
    __updateAdapterOfSyncConflict.handle(_connection, conflict)
  }

  /**
   * Returns every row with is_resolved = 0, newest date_detection first. An empty table gives an
   * empty list. The true and false arguments make the block read-only with no transaction. The
   * whole result is materialised in memory before returning.
   */
  public override suspend fun getAllUnresolved(): List<SyncConflict> = performSuspending(__db, true,
      false) { _connection ->
    val _sql: String = "SELECT * FROM sync_conflicts WHERE is_resolved = 0 ORDER BY date_detection DESC"
    // use closes the prepared statement when the block ends, including when a column lookup or a
    // row read throws.
    _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfConflictUuid: Int = getColumnIndexOrThrow(_stmt, "conflict_uuid")
      val _columnIndexOfTableName: Int = getColumnIndexOrThrow(_stmt, "table_name")
      val _columnIndexOfRecordUuid: Int = getColumnIndexOrThrow(_stmt, "record_uuid")
      val _columnIndexOfConflictType: Int = getColumnIndexOrThrow(_stmt, "conflict_type")
      val _columnIndexOfLocalDataJson: Int = getColumnIndexOrThrow(_stmt, "local_data_json")
      val _columnIndexOfLocalVersion: Int = getColumnIndexOrThrow(_stmt, "local_version")
      val _columnIndexOfLocalDateModification: Int = getColumnIndexOrThrow(_stmt,
          "local_date_modification")
      val _columnIndexOfLocalDeviceId: Int = getColumnIndexOrThrow(_stmt, "local_device_id")
      val _columnIndexOfCloudDataJson: Int = getColumnIndexOrThrow(_stmt, "cloud_data_json")
      val _columnIndexOfCloudVersion: Int = getColumnIndexOrThrow(_stmt, "cloud_version")
      val _columnIndexOfCloudDateModification: Int = getColumnIndexOrThrow(_stmt,
          "cloud_date_modification")
      val _columnIndexOfCloudDeviceId: Int = getColumnIndexOrThrow(_stmt, "cloud_device_id")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _columnIndexOfFieldDifferences: Int = getColumnIndexOrThrow(_stmt, "field_differences")
      val _columnIndexOfIsResolved: Int = getColumnIndexOrThrow(_stmt, "is_resolved")
      val _columnIndexOfResolutionChoice: Int = getColumnIndexOrThrow(_stmt, "resolution_choice")
      val _columnIndexOfMergedDataJson: Int = getColumnIndexOrThrow(_stmt, "merged_data_json")
      val _columnIndexOfResolutionDate: Int = getColumnIndexOrThrow(_stmt, "resolution_date")
      val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
      val _columnIndexOfDateDetection: Int = getColumnIndexOrThrow(_stmt, "date_detection")
      val _columnIndexOfSyncSessionId: Int = getColumnIndexOrThrow(_stmt, "sync_session_id")
      // Rows are appended in the order step returns them, which is the ORDER BY of the query.
      val _result: MutableList<SyncConflict> = mutableListOf()
      // step advances to the next row and returns false after the last one, so zero matching rows
      // leave _result empty.
      while (_stmt.step()) {
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpConflictUuid: String
        _tmpConflictUuid = _stmt.getText(_columnIndexOfConflictUuid)
        val _tmpTableName: String
        _tmpTableName = _stmt.getText(_columnIndexOfTableName)
        val _tmpRecordUuid: String
        _tmpRecordUuid = _stmt.getText(_columnIndexOfRecordUuid)
        val _tmpConflictType: String
        _tmpConflictType = _stmt.getText(_columnIndexOfConflictType)
        val _tmpLocalDataJson: String
        _tmpLocalDataJson = _stmt.getText(_columnIndexOfLocalDataJson)
        val _tmpLocalVersion: Int
        // The column holds a 64-bit integer and is narrowed to Int for the entity. Any value
        // written through the adapters above came from an Int, so it fits.
        _tmpLocalVersion = _stmt.getLong(_columnIndexOfLocalVersion).toInt()
        val _tmpLocalDateModification: Long
        _tmpLocalDateModification = _stmt.getLong(_columnIndexOfLocalDateModification)
        val _tmpLocalDeviceId: String
        _tmpLocalDeviceId = _stmt.getText(_columnIndexOfLocalDeviceId)
        val _tmpCloudDataJson: String
        _tmpCloudDataJson = _stmt.getText(_columnIndexOfCloudDataJson)
        val _tmpCloudVersion: Int
        _tmpCloudVersion = _stmt.getLong(_columnIndexOfCloudVersion).toInt()
        val _tmpCloudDateModification: Long
        _tmpCloudDateModification = _stmt.getLong(_columnIndexOfCloudDateModification)
        // Nullable columns are tested with isNull before reading, so SQL NULL becomes Kotlin null.
        // Columns read without the check are the ones the entity declares non-null.
        val _tmpCloudDeviceId: String?
        if (_stmt.isNull(_columnIndexOfCloudDeviceId)) {
          _tmpCloudDeviceId = null
        } else {
          _tmpCloudDeviceId = _stmt.getText(_columnIndexOfCloudDeviceId)
        }
        val _tmpDescription: String
        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
        val _tmpFieldDifferences: String?
        if (_stmt.isNull(_columnIndexOfFieldDifferences)) {
          _tmpFieldDifferences = null
        } else {
          _tmpFieldDifferences = _stmt.getText(_columnIndexOfFieldDifferences)
        }
        val _tmpIsResolved: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsResolved).toInt()
        // Any non-zero integer decodes as true. Under the 0/1 encoding the writers use, 1 gives
        // true and 0 gives false.
        _tmpIsResolved = _tmp != 0
        val _tmpResolutionChoice: String?
        if (_stmt.isNull(_columnIndexOfResolutionChoice)) {
          _tmpResolutionChoice = null
        } else {
          _tmpResolutionChoice = _stmt.getText(_columnIndexOfResolutionChoice)
        }
        val _tmpMergedDataJson: String?
        if (_stmt.isNull(_columnIndexOfMergedDataJson)) {
          _tmpMergedDataJson = null
        } else {
          _tmpMergedDataJson = _stmt.getText(_columnIndexOfMergedDataJson)
        }
        val _tmpResolutionDate: Long?
        if (_stmt.isNull(_columnIndexOfResolutionDate)) {
          _tmpResolutionDate = null
        } else {
          _tmpResolutionDate = _stmt.getLong(_columnIndexOfResolutionDate)
        }
        val _tmpCodeEntreprise: String
        _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
        val _tmpDateDetection: Long
        _tmpDateDetection = _stmt.getLong(_columnIndexOfDateDetection)
        val _tmpSyncSessionId: String?
        if (_stmt.isNull(_columnIndexOfSyncSessionId)) {
          _tmpSyncSessionId = null
        } else {
          _tmpSyncSessionId = _stmt.getText(_columnIndexOfSyncSessionId)
        }
        // Arguments are positional and follow the column order the adapters use. Swapping two
        // same-typed neighbours, such as the two version Ints or the two date Longs, would compile
        // but put values in the wrong fields.
        _result.add(SyncConflict(_tmpId, _tmpConflictUuid, _tmpTableName, _tmpRecordUuid,
            _tmpConflictType, _tmpLocalDataJson, _tmpLocalVersion, _tmpLocalDateModification,
            _tmpLocalDeviceId, _tmpCloudDataJson, _tmpCloudVersion, _tmpCloudDateModification,
            _tmpCloudDeviceId, _tmpDescription, _tmpFieldDifferences, _tmpIsResolved,
            _tmpResolutionChoice, _tmpMergedDataJson, _tmpResolutionDate, _tmpCodeEntreprise,
            _tmpDateDetection, _tmpSyncSessionId))
      }
      _result
    }
  }

  /**
   * Uses the same query and row mapping as getAllUnresolved, but returns a Flow. Nothing runs
   * until the Flow is collected. Collecting it runs the query once, and each later invalidation of
   * sync_conflicts re-runs it, for example after an insert, update or delete through this
   * database.
   */
  public override fun getAllUnresolvedFlow(): Flow<List<SyncConflict>> {
    val _sql: String = "SELECT * FROM sync_conflicts WHERE is_resolved = 0 ORDER BY date_detection DESC"
    // The false argument means each re-run is not wrapped in a transaction. arrayOf names the only
    // table whose changes trigger a re-query.
    return createFlow(__db, false, arrayOf("sync_conflicts")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfConflictUuid: Int = getColumnIndexOrThrow(_stmt, "conflict_uuid")
        val _columnIndexOfTableName: Int = getColumnIndexOrThrow(_stmt, "table_name")
        val _columnIndexOfRecordUuid: Int = getColumnIndexOrThrow(_stmt, "record_uuid")
        val _columnIndexOfConflictType: Int = getColumnIndexOrThrow(_stmt, "conflict_type")
        val _columnIndexOfLocalDataJson: Int = getColumnIndexOrThrow(_stmt, "local_data_json")
        val _columnIndexOfLocalVersion: Int = getColumnIndexOrThrow(_stmt, "local_version")
        val _columnIndexOfLocalDateModification: Int = getColumnIndexOrThrow(_stmt,
            "local_date_modification")
        val _columnIndexOfLocalDeviceId: Int = getColumnIndexOrThrow(_stmt, "local_device_id")
        val _columnIndexOfCloudDataJson: Int = getColumnIndexOrThrow(_stmt, "cloud_data_json")
        val _columnIndexOfCloudVersion: Int = getColumnIndexOrThrow(_stmt, "cloud_version")
        val _columnIndexOfCloudDateModification: Int = getColumnIndexOrThrow(_stmt, "cloud_date_modification")
        val _columnIndexOfCloudDeviceId: Int = getColumnIndexOrThrow(_stmt, "cloud_device_id")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfFieldDifferences: Int = getColumnIndexOrThrow(_stmt, "field_differences")
        val _columnIndexOfIsResolved: Int = getColumnIndexOrThrow(_stmt, "is_resolved")
        val _columnIndexOfResolutionChoice: Int = getColumnIndexOrThrow(_stmt, "resolution_choice")
        val _columnIndexOfMergedDataJson: Int = getColumnIndexOrThrow(_stmt, "merged_data_json")
        val _columnIndexOfResolutionDate: Int = getColumnIndexOrThrow(_stmt, "resolution_date")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfDateDetection: Int = getColumnIndexOrThrow(_stmt, "date_detection")
        val _columnIndexOfSyncSessionId: Int = getColumnIndexOrThrow(_stmt, "sync_session_id")
        val _result: MutableList<SyncConflict> = mutableListOf()
        // Each re-run builds a fresh list from the rows present at that moment.
        while (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpConflictUuid: String
          _tmpConflictUuid = _stmt.getText(_columnIndexOfConflictUuid)
          val _tmpTableName: String
          _tmpTableName = _stmt.getText(_columnIndexOfTableName)
          val _tmpRecordUuid: String
          _tmpRecordUuid = _stmt.getText(_columnIndexOfRecordUuid)
          val _tmpConflictType: String
          _tmpConflictType = _stmt.getText(_columnIndexOfConflictType)
          val _tmpLocalDataJson: String
          _tmpLocalDataJson = _stmt.getText(_columnIndexOfLocalDataJson)
          val _tmpLocalVersion: Int
          _tmpLocalVersion = _stmt.getLong(_columnIndexOfLocalVersion).toInt()
          val _tmpLocalDateModification: Long
          _tmpLocalDateModification = _stmt.getLong(_columnIndexOfLocalDateModification)
          val _tmpLocalDeviceId: String
          _tmpLocalDeviceId = _stmt.getText(_columnIndexOfLocalDeviceId)
          val _tmpCloudDataJson: String
          _tmpCloudDataJson = _stmt.getText(_columnIndexOfCloudDataJson)
          val _tmpCloudVersion: Int
          _tmpCloudVersion = _stmt.getLong(_columnIndexOfCloudVersion).toInt()
          val _tmpCloudDateModification: Long
          _tmpCloudDateModification = _stmt.getLong(_columnIndexOfCloudDateModification)
          val _tmpCloudDeviceId: String?
          if (_stmt.isNull(_columnIndexOfCloudDeviceId)) {
            _tmpCloudDeviceId = null
          } else {
            _tmpCloudDeviceId = _stmt.getText(_columnIndexOfCloudDeviceId)
          }
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpFieldDifferences: String?
          if (_stmt.isNull(_columnIndexOfFieldDifferences)) {
            _tmpFieldDifferences = null
          } else {
            _tmpFieldDifferences = _stmt.getText(_columnIndexOfFieldDifferences)
          }
          val _tmpIsResolved: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsResolved).toInt()
          // The same non-zero test as the suspend readers. A Flow collector therefore sees
          // isResolved true only for rows this query would already have excluded.
          _tmpIsResolved = _tmp != 0
          val _tmpResolutionChoice: String?
          if (_stmt.isNull(_columnIndexOfResolutionChoice)) {
            _tmpResolutionChoice = null
          } else {
            _tmpResolutionChoice = _stmt.getText(_columnIndexOfResolutionChoice)
          }
          val _tmpMergedDataJson: String?
          if (_stmt.isNull(_columnIndexOfMergedDataJson)) {
            _tmpMergedDataJson = null
          } else {
            _tmpMergedDataJson = _stmt.getText(_columnIndexOfMergedDataJson)
          }
          val _tmpResolutionDate: Long?
          if (_stmt.isNull(_columnIndexOfResolutionDate)) {
            _tmpResolutionDate = null
          } else {
            _tmpResolutionDate = _stmt.getLong(_columnIndexOfResolutionDate)
          }
          val _tmpCodeEntreprise: String
          _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          val _tmpDateDetection: Long
          _tmpDateDetection = _stmt.getLong(_columnIndexOfDateDetection)
          val _tmpSyncSessionId: String?
          if (_stmt.isNull(_columnIndexOfSyncSessionId)) {
            _tmpSyncSessionId = null
          } else {
            _tmpSyncSessionId = _stmt.getText(_columnIndexOfSyncSessionId)
          }
          _result.add(SyncConflict(_tmpId, _tmpConflictUuid, _tmpTableName, _tmpRecordUuid,
              _tmpConflictType, _tmpLocalDataJson, _tmpLocalVersion, _tmpLocalDateModification,
              _tmpLocalDeviceId, _tmpCloudDataJson, _tmpCloudVersion, _tmpCloudDateModification,
              _tmpCloudDeviceId, _tmpDescription, _tmpFieldDifferences, _tmpIsResolved,
              _tmpResolutionChoice, _tmpMergedDataJson, _tmpResolutionDate, _tmpCodeEntreprise,
              _tmpDateDetection, _tmpSyncSessionId))
        }
        _result
      }
    }
  }

  /**
   * Filters unresolved rows on equality with table_name, newest detection first. A table name with
   * no open conflicts, or one never seen, simply yields an empty list.
   */
  public override suspend fun getUnresolvedByTable(tableName: String): List<SyncConflict> =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM sync_conflicts WHERE is_resolved = 0 AND table_name = ? ORDER BY date_detection DESC"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // The single ? is placeholder 1. It is bound before the first step, which is when SQLite
      // evaluates the filter.
      _stmt.bindText(_argIndex, tableName)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfConflictUuid: Int = getColumnIndexOrThrow(_stmt, "conflict_uuid")
      val _columnIndexOfTableName: Int = getColumnIndexOrThrow(_stmt, "table_name")
      val _columnIndexOfRecordUuid: Int = getColumnIndexOrThrow(_stmt, "record_uuid")
      val _columnIndexOfConflictType: Int = getColumnIndexOrThrow(_stmt, "conflict_type")
      val _columnIndexOfLocalDataJson: Int = getColumnIndexOrThrow(_stmt, "local_data_json")
      val _columnIndexOfLocalVersion: Int = getColumnIndexOrThrow(_stmt, "local_version")
      val _columnIndexOfLocalDateModification: Int = getColumnIndexOrThrow(_stmt,
          "local_date_modification")
      val _columnIndexOfLocalDeviceId: Int = getColumnIndexOrThrow(_stmt, "local_device_id")
      val _columnIndexOfCloudDataJson: Int = getColumnIndexOrThrow(_stmt, "cloud_data_json")
      val _columnIndexOfCloudVersion: Int = getColumnIndexOrThrow(_stmt, "cloud_version")
      val _columnIndexOfCloudDateModification: Int = getColumnIndexOrThrow(_stmt,
          "cloud_date_modification")
      val _columnIndexOfCloudDeviceId: Int = getColumnIndexOrThrow(_stmt, "cloud_device_id")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _columnIndexOfFieldDifferences: Int = getColumnIndexOrThrow(_stmt, "field_differences")
      val _columnIndexOfIsResolved: Int = getColumnIndexOrThrow(_stmt, "is_resolved")
      val _columnIndexOfResolutionChoice: Int = getColumnIndexOrThrow(_stmt, "resolution_choice")
      val _columnIndexOfMergedDataJson: Int = getColumnIndexOrThrow(_stmt, "merged_data_json")
      val _columnIndexOfResolutionDate: Int = getColumnIndexOrThrow(_stmt, "resolution_date")
      val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
      val _columnIndexOfDateDetection: Int = getColumnIndexOrThrow(_stmt, "date_detection")
      val _columnIndexOfSyncSessionId: Int = getColumnIndexOrThrow(_stmt, "sync_session_id")
      val _result: MutableList<SyncConflict> = mutableListOf()
      while (_stmt.step()) {
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpConflictUuid: String
        _tmpConflictUuid = _stmt.getText(_columnIndexOfConflictUuid)
        val _tmpTableName: String
        // For every returned row, this value equals the tableName argument, because the WHERE
        // clause requires it.
        _tmpTableName = _stmt.getText(_columnIndexOfTableName)
        val _tmpRecordUuid: String
        _tmpRecordUuid = _stmt.getText(_columnIndexOfRecordUuid)
        val _tmpConflictType: String
        _tmpConflictType = _stmt.getText(_columnIndexOfConflictType)
        val _tmpLocalDataJson: String
        _tmpLocalDataJson = _stmt.getText(_columnIndexOfLocalDataJson)
        val _tmpLocalVersion: Int
        _tmpLocalVersion = _stmt.getLong(_columnIndexOfLocalVersion).toInt()
        val _tmpLocalDateModification: Long
        _tmpLocalDateModification = _stmt.getLong(_columnIndexOfLocalDateModification)
        val _tmpLocalDeviceId: String
        _tmpLocalDeviceId = _stmt.getText(_columnIndexOfLocalDeviceId)
        val _tmpCloudDataJson: String
        _tmpCloudDataJson = _stmt.getText(_columnIndexOfCloudDataJson)
        val _tmpCloudVersion: Int
        _tmpCloudVersion = _stmt.getLong(_columnIndexOfCloudVersion).toInt()
        val _tmpCloudDateModification: Long
        _tmpCloudDateModification = _stmt.getLong(_columnIndexOfCloudDateModification)
        val _tmpCloudDeviceId: String?
        if (_stmt.isNull(_columnIndexOfCloudDeviceId)) {
          _tmpCloudDeviceId = null
        } else {
          _tmpCloudDeviceId = _stmt.getText(_columnIndexOfCloudDeviceId)
        }
        val _tmpDescription: String
        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
        val _tmpFieldDifferences: String?
        if (_stmt.isNull(_columnIndexOfFieldDifferences)) {
          _tmpFieldDifferences = null
        } else {
          _tmpFieldDifferences = _stmt.getText(_columnIndexOfFieldDifferences)
        }
        val _tmpIsResolved: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsResolved).toInt()
        _tmpIsResolved = _tmp != 0
        val _tmpResolutionChoice: String?
        if (_stmt.isNull(_columnIndexOfResolutionChoice)) {
          _tmpResolutionChoice = null
        } else {
          _tmpResolutionChoice = _stmt.getText(_columnIndexOfResolutionChoice)
        }
        val _tmpMergedDataJson: String?
        if (_stmt.isNull(_columnIndexOfMergedDataJson)) {
          _tmpMergedDataJson = null
        } else {
          _tmpMergedDataJson = _stmt.getText(_columnIndexOfMergedDataJson)
        }
        val _tmpResolutionDate: Long?
        if (_stmt.isNull(_columnIndexOfResolutionDate)) {
          _tmpResolutionDate = null
        } else {
          _tmpResolutionDate = _stmt.getLong(_columnIndexOfResolutionDate)
        }
        val _tmpCodeEntreprise: String
        _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
        val _tmpDateDetection: Long
        _tmpDateDetection = _stmt.getLong(_columnIndexOfDateDetection)
        val _tmpSyncSessionId: String?
        if (_stmt.isNull(_columnIndexOfSyncSessionId)) {
          _tmpSyncSessionId = null
        } else {
          _tmpSyncSessionId = _stmt.getText(_columnIndexOfSyncSessionId)
        }
        _result.add(SyncConflict(_tmpId, _tmpConflictUuid, _tmpTableName, _tmpRecordUuid,
            _tmpConflictType, _tmpLocalDataJson, _tmpLocalVersion, _tmpLocalDateModification,
            _tmpLocalDeviceId, _tmpCloudDataJson, _tmpCloudVersion, _tmpCloudDateModification,
            _tmpCloudDeviceId, _tmpDescription, _tmpFieldDifferences, _tmpIsResolved,
            _tmpResolutionChoice, _tmpMergedDataJson, _tmpResolutionDate, _tmpCodeEntreprise,
            _tmpDateDetection, _tmpSyncSessionId))
      }
      _result
    }
  }

  /**
   * Same shape as getUnresolvedByTable, but filtering on code_entreprise. Both conditions must
   * hold, so resolved rows carrying the same code are excluded.
   */
  public override suspend fun getUnresolvedByEntreprise(codeEntreprise: String): List<SyncConflict> =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM sync_conflicts WHERE is_resolved = 0 AND code_entreprise = ? ORDER BY date_detection DESC"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // Bound as text and compared for equality with the stored code_entreprise, so the argument
      // must match the value stored by the insert adapter exactly.
      _stmt.bindText(_argIndex, codeEntreprise)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfConflictUuid: Int = getColumnIndexOrThrow(_stmt, "conflict_uuid")
      val _columnIndexOfTableName: Int = getColumnIndexOrThrow(_stmt, "table_name")
      val _columnIndexOfRecordUuid: Int = getColumnIndexOrThrow(_stmt, "record_uuid")
      val _columnIndexOfConflictType: Int = getColumnIndexOrThrow(_stmt, "conflict_type")
      val _columnIndexOfLocalDataJson: Int = getColumnIndexOrThrow(_stmt, "local_data_json")
      val _columnIndexOfLocalVersion: Int = getColumnIndexOrThrow(_stmt, "local_version")
      val _columnIndexOfLocalDateModification: Int = getColumnIndexOrThrow(_stmt,
          "local_date_modification")
      val _columnIndexOfLocalDeviceId: Int = getColumnIndexOrThrow(_stmt, "local_device_id")
      val _columnIndexOfCloudDataJson: Int = getColumnIndexOrThrow(_stmt, "cloud_data_json")
      val _columnIndexOfCloudVersion: Int = getColumnIndexOrThrow(_stmt, "cloud_version")
      val _columnIndexOfCloudDateModification: Int = getColumnIndexOrThrow(_stmt,
          "cloud_date_modification")
      val _columnIndexOfCloudDeviceId: Int = getColumnIndexOrThrow(_stmt, "cloud_device_id")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _columnIndexOfFieldDifferences: Int = getColumnIndexOrThrow(_stmt, "field_differences")
      val _columnIndexOfIsResolved: Int = getColumnIndexOrThrow(_stmt, "is_resolved")
      val _columnIndexOfResolutionChoice: Int = getColumnIndexOrThrow(_stmt, "resolution_choice")
      val _columnIndexOfMergedDataJson: Int = getColumnIndexOrThrow(_stmt, "merged_data_json")
      val _columnIndexOfResolutionDate: Int = getColumnIndexOrThrow(_stmt, "resolution_date")
      val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
      val _columnIndexOfDateDetection: Int = getColumnIndexOrThrow(_stmt, "date_detection")
      val _columnIndexOfSyncSessionId: Int = getColumnIndexOrThrow(_stmt, "sync_session_id")
      val _result: MutableList<SyncConflict> = mutableListOf()
      while (_stmt.step()) {
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpConflictUuid: String
        _tmpConflictUuid = _stmt.getText(_columnIndexOfConflictUuid)
        val _tmpTableName: String
        _tmpTableName = _stmt.getText(_columnIndexOfTableName)
        val _tmpRecordUuid: String
        _tmpRecordUuid = _stmt.getText(_columnIndexOfRecordUuid)
        val _tmpConflictType: String
        _tmpConflictType = _stmt.getText(_columnIndexOfConflictType)
        val _tmpLocalDataJson: String
        _tmpLocalDataJson = _stmt.getText(_columnIndexOfLocalDataJson)
        val _tmpLocalVersion: Int
        _tmpLocalVersion = _stmt.getLong(_columnIndexOfLocalVersion).toInt()
        val _tmpLocalDateModification: Long
        _tmpLocalDateModification = _stmt.getLong(_columnIndexOfLocalDateModification)
        val _tmpLocalDeviceId: String
        _tmpLocalDeviceId = _stmt.getText(_columnIndexOfLocalDeviceId)
        val _tmpCloudDataJson: String
        _tmpCloudDataJson = _stmt.getText(_columnIndexOfCloudDataJson)
        val _tmpCloudVersion: Int
        _tmpCloudVersion = _stmt.getLong(_columnIndexOfCloudVersion).toInt()
        val _tmpCloudDateModification: Long
        _tmpCloudDateModification = _stmt.getLong(_columnIndexOfCloudDateModification)
        val _tmpCloudDeviceId: String?
        if (_stmt.isNull(_columnIndexOfCloudDeviceId)) {
          _tmpCloudDeviceId = null
        } else {
          _tmpCloudDeviceId = _stmt.getText(_columnIndexOfCloudDeviceId)
        }
        val _tmpDescription: String
        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
        val _tmpFieldDifferences: String?
        if (_stmt.isNull(_columnIndexOfFieldDifferences)) {
          _tmpFieldDifferences = null
        } else {
          _tmpFieldDifferences = _stmt.getText(_columnIndexOfFieldDifferences)
        }
        val _tmpIsResolved: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsResolved).toInt()
        _tmpIsResolved = _tmp != 0
        val _tmpResolutionChoice: String?
        if (_stmt.isNull(_columnIndexOfResolutionChoice)) {
          _tmpResolutionChoice = null
        } else {
          _tmpResolutionChoice = _stmt.getText(_columnIndexOfResolutionChoice)
        }
        val _tmpMergedDataJson: String?
        if (_stmt.isNull(_columnIndexOfMergedDataJson)) {
          _tmpMergedDataJson = null
        } else {
          _tmpMergedDataJson = _stmt.getText(_columnIndexOfMergedDataJson)
        }
        val _tmpResolutionDate: Long?
        if (_stmt.isNull(_columnIndexOfResolutionDate)) {
          _tmpResolutionDate = null
        } else {
          _tmpResolutionDate = _stmt.getLong(_columnIndexOfResolutionDate)
        }
        val _tmpCodeEntreprise: String
        _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
        val _tmpDateDetection: Long
        _tmpDateDetection = _stmt.getLong(_columnIndexOfDateDetection)
        val _tmpSyncSessionId: String?
        if (_stmt.isNull(_columnIndexOfSyncSessionId)) {
          _tmpSyncSessionId = null
        } else {
          _tmpSyncSessionId = _stmt.getText(_columnIndexOfSyncSessionId)
        }
        _result.add(SyncConflict(_tmpId, _tmpConflictUuid, _tmpTableName, _tmpRecordUuid,
            _tmpConflictType, _tmpLocalDataJson, _tmpLocalVersion, _tmpLocalDateModification,
            _tmpLocalDeviceId, _tmpCloudDataJson, _tmpCloudVersion, _tmpCloudDateModification,
            _tmpCloudDeviceId, _tmpDescription, _tmpFieldDifferences, _tmpIsResolved,
            _tmpResolutionChoice, _tmpMergedDataJson, _tmpResolutionDate, _tmpCodeEntreprise,
            _tmpDateDetection, _tmpSyncSessionId))
      }
      _result
    }
  }

  /**
   * Unlike the other filtered lists, this includes resolved rows: every conflict recorded with
   * this sync_session_id, newest first. Rows whose sync_session_id is NULL are never returned,
   * since = ? is not true for NULL.
   */
  public override suspend fun getConflictsBySession(sessionId: String): List<SyncConflict> =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM sync_conflicts WHERE sync_session_id = ? ORDER BY date_detection DESC"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // bindText takes a non-null String, so this query cannot fetch the rows that have no session
      // id.
      _stmt.bindText(_argIndex, sessionId)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfConflictUuid: Int = getColumnIndexOrThrow(_stmt, "conflict_uuid")
      val _columnIndexOfTableName: Int = getColumnIndexOrThrow(_stmt, "table_name")
      val _columnIndexOfRecordUuid: Int = getColumnIndexOrThrow(_stmt, "record_uuid")
      val _columnIndexOfConflictType: Int = getColumnIndexOrThrow(_stmt, "conflict_type")
      val _columnIndexOfLocalDataJson: Int = getColumnIndexOrThrow(_stmt, "local_data_json")
      val _columnIndexOfLocalVersion: Int = getColumnIndexOrThrow(_stmt, "local_version")
      val _columnIndexOfLocalDateModification: Int = getColumnIndexOrThrow(_stmt,
          "local_date_modification")
      val _columnIndexOfLocalDeviceId: Int = getColumnIndexOrThrow(_stmt, "local_device_id")
      val _columnIndexOfCloudDataJson: Int = getColumnIndexOrThrow(_stmt, "cloud_data_json")
      val _columnIndexOfCloudVersion: Int = getColumnIndexOrThrow(_stmt, "cloud_version")
      val _columnIndexOfCloudDateModification: Int = getColumnIndexOrThrow(_stmt,
          "cloud_date_modification")
      val _columnIndexOfCloudDeviceId: Int = getColumnIndexOrThrow(_stmt, "cloud_device_id")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _columnIndexOfFieldDifferences: Int = getColumnIndexOrThrow(_stmt, "field_differences")
      val _columnIndexOfIsResolved: Int = getColumnIndexOrThrow(_stmt, "is_resolved")
      val _columnIndexOfResolutionChoice: Int = getColumnIndexOrThrow(_stmt, "resolution_choice")
      val _columnIndexOfMergedDataJson: Int = getColumnIndexOrThrow(_stmt, "merged_data_json")
      val _columnIndexOfResolutionDate: Int = getColumnIndexOrThrow(_stmt, "resolution_date")
      val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
      val _columnIndexOfDateDetection: Int = getColumnIndexOrThrow(_stmt, "date_detection")
      val _columnIndexOfSyncSessionId: Int = getColumnIndexOrThrow(_stmt, "sync_session_id")
      val _result: MutableList<SyncConflict> = mutableListOf()
      while (_stmt.step()) {
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpConflictUuid: String
        _tmpConflictUuid = _stmt.getText(_columnIndexOfConflictUuid)
        val _tmpTableName: String
        _tmpTableName = _stmt.getText(_columnIndexOfTableName)
        val _tmpRecordUuid: String
        _tmpRecordUuid = _stmt.getText(_columnIndexOfRecordUuid)
        val _tmpConflictType: String
        _tmpConflictType = _stmt.getText(_columnIndexOfConflictType)
        val _tmpLocalDataJson: String
        _tmpLocalDataJson = _stmt.getText(_columnIndexOfLocalDataJson)
        val _tmpLocalVersion: Int
        _tmpLocalVersion = _stmt.getLong(_columnIndexOfLocalVersion).toInt()
        val _tmpLocalDateModification: Long
        _tmpLocalDateModification = _stmt.getLong(_columnIndexOfLocalDateModification)
        val _tmpLocalDeviceId: String
        _tmpLocalDeviceId = _stmt.getText(_columnIndexOfLocalDeviceId)
        val _tmpCloudDataJson: String
        _tmpCloudDataJson = _stmt.getText(_columnIndexOfCloudDataJson)
        val _tmpCloudVersion: Int
        _tmpCloudVersion = _stmt.getLong(_columnIndexOfCloudVersion).toInt()
        val _tmpCloudDateModification: Long
        _tmpCloudDateModification = _stmt.getLong(_columnIndexOfCloudDateModification)
        val _tmpCloudDeviceId: String?
        if (_stmt.isNull(_columnIndexOfCloudDeviceId)) {
          _tmpCloudDeviceId = null
        } else {
          _tmpCloudDeviceId = _stmt.getText(_columnIndexOfCloudDeviceId)
        }
        val _tmpDescription: String
        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
        val _tmpFieldDifferences: String?
        if (_stmt.isNull(_columnIndexOfFieldDifferences)) {
          _tmpFieldDifferences = null
        } else {
          _tmpFieldDifferences = _stmt.getText(_columnIndexOfFieldDifferences)
        }
        val _tmpIsResolved: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsResolved).toInt()
        _tmpIsResolved = _tmp != 0
        val _tmpResolutionChoice: String?
        if (_stmt.isNull(_columnIndexOfResolutionChoice)) {
          _tmpResolutionChoice = null
        } else {
          _tmpResolutionChoice = _stmt.getText(_columnIndexOfResolutionChoice)
        }
        val _tmpMergedDataJson: String?
        if (_stmt.isNull(_columnIndexOfMergedDataJson)) {
          _tmpMergedDataJson = null
        } else {
          _tmpMergedDataJson = _stmt.getText(_columnIndexOfMergedDataJson)
        }
        val _tmpResolutionDate: Long?
        if (_stmt.isNull(_columnIndexOfResolutionDate)) {
          _tmpResolutionDate = null
        } else {
          _tmpResolutionDate = _stmt.getLong(_columnIndexOfResolutionDate)
        }
        val _tmpCodeEntreprise: String
        _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
        val _tmpDateDetection: Long
        _tmpDateDetection = _stmt.getLong(_columnIndexOfDateDetection)
        val _tmpSyncSessionId: String?
        if (_stmt.isNull(_columnIndexOfSyncSessionId)) {
          _tmpSyncSessionId = null
        } else {
          _tmpSyncSessionId = _stmt.getText(_columnIndexOfSyncSessionId)
        }
        _result.add(SyncConflict(_tmpId, _tmpConflictUuid, _tmpTableName, _tmpRecordUuid,
            _tmpConflictType, _tmpLocalDataJson, _tmpLocalVersion, _tmpLocalDateModification,
            _tmpLocalDeviceId, _tmpCloudDataJson, _tmpCloudVersion, _tmpCloudDateModification,
            _tmpCloudDeviceId, _tmpDescription, _tmpFieldDifferences, _tmpIsResolved,
            _tmpResolutionChoice, _tmpMergedDataJson, _tmpResolutionDate, _tmpCodeEntreprise,
            _tmpDateDetection, _tmpSyncSessionId))
      }
      _result
    }
  }

  /**
   * Returns a row with the given conflict_uuid, or null when none exists. LIMIT 1 stops after one
   * row. If several rows shared a uuid, the query does not fix which one comes back.
   */
  public override suspend fun getByUuid(conflictUuid: String): SyncConflict? =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM sync_conflicts WHERE conflict_uuid = ? LIMIT 1"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, conflictUuid)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfConflictUuid: Int = getColumnIndexOrThrow(_stmt, "conflict_uuid")
      val _columnIndexOfTableName: Int = getColumnIndexOrThrow(_stmt, "table_name")
      val _columnIndexOfRecordUuid: Int = getColumnIndexOrThrow(_stmt, "record_uuid")
      val _columnIndexOfConflictType: Int = getColumnIndexOrThrow(_stmt, "conflict_type")
      val _columnIndexOfLocalDataJson: Int = getColumnIndexOrThrow(_stmt, "local_data_json")
      val _columnIndexOfLocalVersion: Int = getColumnIndexOrThrow(_stmt, "local_version")
      val _columnIndexOfLocalDateModification: Int = getColumnIndexOrThrow(_stmt,
          "local_date_modification")
      val _columnIndexOfLocalDeviceId: Int = getColumnIndexOrThrow(_stmt, "local_device_id")
      val _columnIndexOfCloudDataJson: Int = getColumnIndexOrThrow(_stmt, "cloud_data_json")
      val _columnIndexOfCloudVersion: Int = getColumnIndexOrThrow(_stmt, "cloud_version")
      val _columnIndexOfCloudDateModification: Int = getColumnIndexOrThrow(_stmt,
          "cloud_date_modification")
      val _columnIndexOfCloudDeviceId: Int = getColumnIndexOrThrow(_stmt, "cloud_device_id")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _columnIndexOfFieldDifferences: Int = getColumnIndexOrThrow(_stmt, "field_differences")
      val _columnIndexOfIsResolved: Int = getColumnIndexOrThrow(_stmt, "is_resolved")
      val _columnIndexOfResolutionChoice: Int = getColumnIndexOrThrow(_stmt, "resolution_choice")
      val _columnIndexOfMergedDataJson: Int = getColumnIndexOrThrow(_stmt, "merged_data_json")
      val _columnIndexOfResolutionDate: Int = getColumnIndexOrThrow(_stmt, "resolution_date")
      val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
      val _columnIndexOfDateDetection: Int = getColumnIndexOrThrow(_stmt, "date_detection")
      val _columnIndexOfSyncSessionId: Int = getColumnIndexOrThrow(_stmt, "sync_session_id")
      val _result: SyncConflict?
      if (_stmt.step()) {
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpConflictUuid: String
        _tmpConflictUuid = _stmt.getText(_columnIndexOfConflictUuid)
        val _tmpTableName: String
        _tmpTableName = _stmt.getText(_columnIndexOfTableName)
        val _tmpRecordUuid: String
        _tmpRecordUuid = _stmt.getText(_columnIndexOfRecordUuid)
        val _tmpConflictType: String
        _tmpConflictType = _stmt.getText(_columnIndexOfConflictType)
        val _tmpLocalDataJson: String
        _tmpLocalDataJson = _stmt.getText(_columnIndexOfLocalDataJson)
        val _tmpLocalVersion: Int
        _tmpLocalVersion = _stmt.getLong(_columnIndexOfLocalVersion).toInt()
        val _tmpLocalDateModification: Long
        _tmpLocalDateModification = _stmt.getLong(_columnIndexOfLocalDateModification)
        val _tmpLocalDeviceId: String
        _tmpLocalDeviceId = _stmt.getText(_columnIndexOfLocalDeviceId)
        val _tmpCloudDataJson: String
        _tmpCloudDataJson = _stmt.getText(_columnIndexOfCloudDataJson)
        val _tmpCloudVersion: Int
        _tmpCloudVersion = _stmt.getLong(_columnIndexOfCloudVersion).toInt()
        val _tmpCloudDateModification: Long
        _tmpCloudDateModification = _stmt.getLong(_columnIndexOfCloudDateModification)
        val _tmpCloudDeviceId: String?
        if (_stmt.isNull(_columnIndexOfCloudDeviceId)) {
          _tmpCloudDeviceId = null
        } else {
          _tmpCloudDeviceId = _stmt.getText(_columnIndexOfCloudDeviceId)
        }
        val _tmpDescription: String
        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
        val _tmpFieldDifferences: String?
        if (_stmt.isNull(_columnIndexOfFieldDifferences)) {
          _tmpFieldDifferences = null
        } else {
          _tmpFieldDifferences = _stmt.getText(_columnIndexOfFieldDifferences)
        }
        val _tmpIsResolved: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsResolved).toInt()
        _tmpIsResolved = _tmp != 0
        val _tmpResolutionChoice: String?
        if (_stmt.isNull(_columnIndexOfResolutionChoice)) {
          _tmpResolutionChoice = null
        } else {
          _tmpResolutionChoice = _stmt.getText(_columnIndexOfResolutionChoice)
        }
        val _tmpMergedDataJson: String?
        if (_stmt.isNull(_columnIndexOfMergedDataJson)) {
          _tmpMergedDataJson = null
        } else {
          _tmpMergedDataJson = _stmt.getText(_columnIndexOfMergedDataJson)
        }
        val _tmpResolutionDate: Long?
        if (_stmt.isNull(_columnIndexOfResolutionDate)) {
          _tmpResolutionDate = null
        } else {
          _tmpResolutionDate = _stmt.getLong(_columnIndexOfResolutionDate)
        }
        val _tmpCodeEntreprise: String
        _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
        val _tmpDateDetection: Long
        _tmpDateDetection = _stmt.getLong(_columnIndexOfDateDetection)
        val _tmpSyncSessionId: String?
        if (_stmt.isNull(_columnIndexOfSyncSessionId)) {
          _tmpSyncSessionId = null
        } else {
          _tmpSyncSessionId = _stmt.getText(_columnIndexOfSyncSessionId)
        }
        _result = SyncConflict(_tmpId, _tmpConflictUuid, _tmpTableName, _tmpRecordUuid,
            _tmpConflictType, _tmpLocalDataJson, _tmpLocalVersion, _tmpLocalDateModification,
            _tmpLocalDeviceId, _tmpCloudDataJson, _tmpCloudVersion, _tmpCloudDateModification,
            _tmpCloudDeviceId, _tmpDescription, _tmpFieldDifferences, _tmpIsResolved,
            _tmpResolutionChoice, _tmpMergedDataJson, _tmpResolutionDate, _tmpCodeEntreprise,
            _tmpDateDetection, _tmpSyncSessionId)
      } else {
        // A missing row maps to null rather than an exception, so callers must handle the null
        // case.
        _result = null
      }
      _result
    }
  }

  /**
   * Looks up by primary key. Returns null for an id that has no row, for example after deleteById.
   * An id of 0 never matches a row stored by the insert adapter, since that adapter replaces 0
   * with a fresh id.
   */
  public override suspend fun getById(id: Long): SyncConflict? = performSuspending(__db, true,
      false) { _connection ->
    val _sql: String = "SELECT * FROM sync_conflicts WHERE id = ? LIMIT 1"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // id is bound with bindLong, matching the integer key column that the insert and delete
      // adapters also bind with bindLong.
      _stmt.bindLong(_argIndex, id)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfConflictUuid: Int = getColumnIndexOrThrow(_stmt, "conflict_uuid")
      val _columnIndexOfTableName: Int = getColumnIndexOrThrow(_stmt, "table_name")
      val _columnIndexOfRecordUuid: Int = getColumnIndexOrThrow(_stmt, "record_uuid")
      val _columnIndexOfConflictType: Int = getColumnIndexOrThrow(_stmt, "conflict_type")
      val _columnIndexOfLocalDataJson: Int = getColumnIndexOrThrow(_stmt, "local_data_json")
      val _columnIndexOfLocalVersion: Int = getColumnIndexOrThrow(_stmt, "local_version")
      val _columnIndexOfLocalDateModification: Int = getColumnIndexOrThrow(_stmt,
          "local_date_modification")
      val _columnIndexOfLocalDeviceId: Int = getColumnIndexOrThrow(_stmt, "local_device_id")
      val _columnIndexOfCloudDataJson: Int = getColumnIndexOrThrow(_stmt, "cloud_data_json")
      val _columnIndexOfCloudVersion: Int = getColumnIndexOrThrow(_stmt, "cloud_version")
      val _columnIndexOfCloudDateModification: Int = getColumnIndexOrThrow(_stmt,
          "cloud_date_modification")
      val _columnIndexOfCloudDeviceId: Int = getColumnIndexOrThrow(_stmt, "cloud_device_id")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _columnIndexOfFieldDifferences: Int = getColumnIndexOrThrow(_stmt, "field_differences")
      val _columnIndexOfIsResolved: Int = getColumnIndexOrThrow(_stmt, "is_resolved")
      val _columnIndexOfResolutionChoice: Int = getColumnIndexOrThrow(_stmt, "resolution_choice")
      val _columnIndexOfMergedDataJson: Int = getColumnIndexOrThrow(_stmt, "merged_data_json")
      val _columnIndexOfResolutionDate: Int = getColumnIndexOrThrow(_stmt, "resolution_date")
      val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
      val _columnIndexOfDateDetection: Int = getColumnIndexOrThrow(_stmt, "date_detection")
      val _columnIndexOfSyncSessionId: Int = getColumnIndexOrThrow(_stmt, "sync_session_id")
      val _result: SyncConflict?
      if (_stmt.step()) {
        val _tmpId: Long
        // For a returned row, this equals the id argument, since the WHERE clause requires it.
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpConflictUuid: String
        _tmpConflictUuid = _stmt.getText(_columnIndexOfConflictUuid)
        val _tmpTableName: String
        _tmpTableName = _stmt.getText(_columnIndexOfTableName)
        val _tmpRecordUuid: String
        _tmpRecordUuid = _stmt.getText(_columnIndexOfRecordUuid)
        val _tmpConflictType: String
        _tmpConflictType = _stmt.getText(_columnIndexOfConflictType)
        val _tmpLocalDataJson: String
        _tmpLocalDataJson = _stmt.getText(_columnIndexOfLocalDataJson)
        val _tmpLocalVersion: Int
        _tmpLocalVersion = _stmt.getLong(_columnIndexOfLocalVersion).toInt()
        val _tmpLocalDateModification: Long
        _tmpLocalDateModification = _stmt.getLong(_columnIndexOfLocalDateModification)
        val _tmpLocalDeviceId: String
        _tmpLocalDeviceId = _stmt.getText(_columnIndexOfLocalDeviceId)
        val _tmpCloudDataJson: String
        _tmpCloudDataJson = _stmt.getText(_columnIndexOfCloudDataJson)
        val _tmpCloudVersion: Int
        _tmpCloudVersion = _stmt.getLong(_columnIndexOfCloudVersion).toInt()
        val _tmpCloudDateModification: Long
        _tmpCloudDateModification = _stmt.getLong(_columnIndexOfCloudDateModification)
        val _tmpCloudDeviceId: String?
        if (_stmt.isNull(_columnIndexOfCloudDeviceId)) {
          _tmpCloudDeviceId = null
        } else {
          _tmpCloudDeviceId = _stmt.getText(_columnIndexOfCloudDeviceId)
        }
        val _tmpDescription: String
        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
        val _tmpFieldDifferences: String?
        if (_stmt.isNull(_columnIndexOfFieldDifferences)) {
          _tmpFieldDifferences = null
        } else {
          _tmpFieldDifferences = _stmt.getText(_columnIndexOfFieldDifferences)
        }
        val _tmpIsResolved: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsResolved).toInt()
        _tmpIsResolved = _tmp != 0
        val _tmpResolutionChoice: String?
        if (_stmt.isNull(_columnIndexOfResolutionChoice)) {
          _tmpResolutionChoice = null
        } else {
          _tmpResolutionChoice = _stmt.getText(_columnIndexOfResolutionChoice)
        }
        val _tmpMergedDataJson: String?
        if (_stmt.isNull(_columnIndexOfMergedDataJson)) {
          _tmpMergedDataJson = null
        } else {
          _tmpMergedDataJson = _stmt.getText(_columnIndexOfMergedDataJson)
        }
        val _tmpResolutionDate: Long?
        if (_stmt.isNull(_columnIndexOfResolutionDate)) {
          _tmpResolutionDate = null
        } else {
          _tmpResolutionDate = _stmt.getLong(_columnIndexOfResolutionDate)
        }
        val _tmpCodeEntreprise: String
        _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
        val _tmpDateDetection: Long
        _tmpDateDetection = _stmt.getLong(_columnIndexOfDateDetection)
        val _tmpSyncSessionId: String?
        if (_stmt.isNull(_columnIndexOfSyncSessionId)) {
          _tmpSyncSessionId = null
        } else {
          _tmpSyncSessionId = _stmt.getText(_columnIndexOfSyncSessionId)
        }
        _result = SyncConflict(_tmpId, _tmpConflictUuid, _tmpTableName, _tmpRecordUuid,
            _tmpConflictType, _tmpLocalDataJson, _tmpLocalVersion, _tmpLocalDateModification,
            _tmpLocalDeviceId, _tmpCloudDataJson, _tmpCloudVersion, _tmpCloudDateModification,
            _tmpCloudDeviceId, _tmpDescription, _tmpFieldDifferences, _tmpIsResolved,
            _tmpResolutionChoice, _tmpMergedDataJson, _tmpResolutionDate, _tmpCodeEntreprise,
            _tmpDateDetection, _tmpSyncSessionId)
      } else {
        _result = null
      }
      _result
    }
  }

  /**
   * Reports whether the given record currently has at least one open conflict. EXISTS yields
   * exactly one row holding 0 or 1, however many conflicts match, so no rows are copied out.
   */
  public override suspend fun hasUnresolvedConflict(recordUuid: String): Boolean =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT EXISTS(SELECT 1 FROM sync_conflicts WHERE record_uuid = ? AND is_resolved = 0)"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, recordUuid)
      val _result: Boolean
      if (_stmt.step()) {
        val _tmp: Int
        // Column 0 is the only column the EXISTS query returns. The value 1 decodes to true.
        _tmp = _stmt.getLong(0).toInt()
        _result = _tmp != 0
      } else {
        // Taken only if step yields no row, which an EXISTS query does not do. That case maps to
        // false.
        _result = false
      }
      _result
    }
  }

  /**
   * COUNT(*) returns one row even on an empty table, holding 0, so the else branch only covers a
   * missing row. The 64-bit count is narrowed to Int.
   */
  public override suspend fun countUnresolved(): Int = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT COUNT(*) FROM sync_conflicts WHERE is_resolved = 0"
    _connection.prepare(_sql).use { _stmt ->
      val _result: Int
      if (_stmt.step()) {
        val _tmp: Int
        _tmp = _stmt.getLong(0).toInt()
        _result = _tmp
      } else {
        _result = 0
      }
      _result
    }
  }

  /**
   * Emits the number of unresolved rows when collected. It recomputes the count after each
   * invalidation of sync_conflicts, whichever method caused the write.
   */
  public override fun countUnresolvedFlow(): Flow<Int> {
    val _sql: String = "SELECT COUNT(*) FROM sync_conflicts WHERE is_resolved = 0"
    // Watches only sync_conflicts and runs each recount outside a transaction, as
    // getAllUnresolvedFlow does.
    return createFlow(__db, false, arrayOf("sync_conflicts")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      }
    }
  }

  /**
   * Per-table version of countUnresolved. It returns 0 for a table name with no open conflicts,
   * whether or not that name ever appeared.
   */
  public override suspend fun countUnresolvedByTable(tableName: String): Int =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT COUNT(*) FROM sync_conflicts WHERE is_resolved = 0 AND table_name = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, tableName)
      val _result: Int
      if (_stmt.step()) {
        val _tmp: Int
        _tmp = _stmt.getLong(0).toInt()
        _result = _tmp
      } else {
        _result = 0
      }
      _result
    }
  }

  /**
   * Pages through every row, resolved or not, newest detection first. With limit 20 and offset 40,
   * the result is the 41st through 60th rows in that order. An offset past the end returns an
   * empty list. SQLite treats a negative LIMIT as no limit.
   */
  public override suspend fun getAllPaginated(limit: Int, offset: Int): List<SyncConflict> =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM sync_conflicts ORDER BY date_detection DESC LIMIT ? OFFSET ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // limit and offset are bound in SQL order: placeholder 1 is LIMIT and 2 is OFFSET. Swapping
      // them would return the wrong window, for example 40 rows starting after the 20th.
      _stmt.bindLong(_argIndex, limit.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, offset.toLong())
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfConflictUuid: Int = getColumnIndexOrThrow(_stmt, "conflict_uuid")
      val _columnIndexOfTableName: Int = getColumnIndexOrThrow(_stmt, "table_name")
      val _columnIndexOfRecordUuid: Int = getColumnIndexOrThrow(_stmt, "record_uuid")
      val _columnIndexOfConflictType: Int = getColumnIndexOrThrow(_stmt, "conflict_type")
      val _columnIndexOfLocalDataJson: Int = getColumnIndexOrThrow(_stmt, "local_data_json")
      val _columnIndexOfLocalVersion: Int = getColumnIndexOrThrow(_stmt, "local_version")
      val _columnIndexOfLocalDateModification: Int = getColumnIndexOrThrow(_stmt,
          "local_date_modification")
      val _columnIndexOfLocalDeviceId: Int = getColumnIndexOrThrow(_stmt, "local_device_id")
      val _columnIndexOfCloudDataJson: Int = getColumnIndexOrThrow(_stmt, "cloud_data_json")
      val _columnIndexOfCloudVersion: Int = getColumnIndexOrThrow(_stmt, "cloud_version")
      val _columnIndexOfCloudDateModification: Int = getColumnIndexOrThrow(_stmt,
          "cloud_date_modification")
      val _columnIndexOfCloudDeviceId: Int = getColumnIndexOrThrow(_stmt, "cloud_device_id")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _columnIndexOfFieldDifferences: Int = getColumnIndexOrThrow(_stmt, "field_differences")
      val _columnIndexOfIsResolved: Int = getColumnIndexOrThrow(_stmt, "is_resolved")
      val _columnIndexOfResolutionChoice: Int = getColumnIndexOrThrow(_stmt, "resolution_choice")
      val _columnIndexOfMergedDataJson: Int = getColumnIndexOrThrow(_stmt, "merged_data_json")
      val _columnIndexOfResolutionDate: Int = getColumnIndexOrThrow(_stmt, "resolution_date")
      val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
      val _columnIndexOfDateDetection: Int = getColumnIndexOrThrow(_stmt, "date_detection")
      val _columnIndexOfSyncSessionId: Int = getColumnIndexOrThrow(_stmt, "sync_session_id")
      val _result: MutableList<SyncConflict> = mutableListOf()
      while (_stmt.step()) {
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpConflictUuid: String
        _tmpConflictUuid = _stmt.getText(_columnIndexOfConflictUuid)
        val _tmpTableName: String
        _tmpTableName = _stmt.getText(_columnIndexOfTableName)
        val _tmpRecordUuid: String
        _tmpRecordUuid = _stmt.getText(_columnIndexOfRecordUuid)
        val _tmpConflictType: String
        _tmpConflictType = _stmt.getText(_columnIndexOfConflictType)
        val _tmpLocalDataJson: String
        _tmpLocalDataJson = _stmt.getText(_columnIndexOfLocalDataJson)
        val _tmpLocalVersion: Int
        _tmpLocalVersion = _stmt.getLong(_columnIndexOfLocalVersion).toInt()
        val _tmpLocalDateModification: Long
        _tmpLocalDateModification = _stmt.getLong(_columnIndexOfLocalDateModification)
        val _tmpLocalDeviceId: String
        _tmpLocalDeviceId = _stmt.getText(_columnIndexOfLocalDeviceId)
        val _tmpCloudDataJson: String
        _tmpCloudDataJson = _stmt.getText(_columnIndexOfCloudDataJson)
        val _tmpCloudVersion: Int
        _tmpCloudVersion = _stmt.getLong(_columnIndexOfCloudVersion).toInt()
        val _tmpCloudDateModification: Long
        _tmpCloudDateModification = _stmt.getLong(_columnIndexOfCloudDateModification)
        val _tmpCloudDeviceId: String?
        if (_stmt.isNull(_columnIndexOfCloudDeviceId)) {
          _tmpCloudDeviceId = null
        } else {
          _tmpCloudDeviceId = _stmt.getText(_columnIndexOfCloudDeviceId)
        }
        val _tmpDescription: String
        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
        val _tmpFieldDifferences: String?
        if (_stmt.isNull(_columnIndexOfFieldDifferences)) {
          _tmpFieldDifferences = null
        } else {
          _tmpFieldDifferences = _stmt.getText(_columnIndexOfFieldDifferences)
        }
        val _tmpIsResolved: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsResolved).toInt()
        _tmpIsResolved = _tmp != 0
        val _tmpResolutionChoice: String?
        if (_stmt.isNull(_columnIndexOfResolutionChoice)) {
          _tmpResolutionChoice = null
        } else {
          _tmpResolutionChoice = _stmt.getText(_columnIndexOfResolutionChoice)
        }
        val _tmpMergedDataJson: String?
        if (_stmt.isNull(_columnIndexOfMergedDataJson)) {
          _tmpMergedDataJson = null
        } else {
          _tmpMergedDataJson = _stmt.getText(_columnIndexOfMergedDataJson)
        }
        val _tmpResolutionDate: Long?
        if (_stmt.isNull(_columnIndexOfResolutionDate)) {
          _tmpResolutionDate = null
        } else {
          _tmpResolutionDate = _stmt.getLong(_columnIndexOfResolutionDate)
        }
        val _tmpCodeEntreprise: String
        _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
        val _tmpDateDetection: Long
        _tmpDateDetection = _stmt.getLong(_columnIndexOfDateDetection)
        val _tmpSyncSessionId: String?
        if (_stmt.isNull(_columnIndexOfSyncSessionId)) {
          _tmpSyncSessionId = null
        } else {
          _tmpSyncSessionId = _stmt.getText(_columnIndexOfSyncSessionId)
        }
        _result.add(SyncConflict(_tmpId, _tmpConflictUuid, _tmpTableName, _tmpRecordUuid,
            _tmpConflictType, _tmpLocalDataJson, _tmpLocalVersion, _tmpLocalDateModification,
            _tmpLocalDeviceId, _tmpCloudDataJson, _tmpCloudVersion, _tmpCloudDateModification,
            _tmpCloudDeviceId, _tmpDescription, _tmpFieldDifferences, _tmpIsResolved,
            _tmpResolutionChoice, _tmpMergedDataJson, _tmpResolutionDate, _tmpCodeEntreprise,
            _tmpDateDetection, _tmpSyncSessionId))
      }
      _result
    }
  }

  /**
   * Returns up to limit resolved rows, most recently resolved first. SQLite sorts NULL as the
   * smallest value, so in this descending order a resolved row with a NULL resolution_date comes
   * last. A limit of 0 gives an empty list.
   */
  public override suspend fun getResolvedHistory(limit: Int): List<SyncConflict> =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM sync_conflicts WHERE is_resolved = 1 ORDER BY resolution_date DESC LIMIT ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // The limit Int is widened to Long to match the 64-bit placeholder.
      _stmt.bindLong(_argIndex, limit.toLong())
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfConflictUuid: Int = getColumnIndexOrThrow(_stmt, "conflict_uuid")
      val _columnIndexOfTableName: Int = getColumnIndexOrThrow(_stmt, "table_name")
      val _columnIndexOfRecordUuid: Int = getColumnIndexOrThrow(_stmt, "record_uuid")
      val _columnIndexOfConflictType: Int = getColumnIndexOrThrow(_stmt, "conflict_type")
      val _columnIndexOfLocalDataJson: Int = getColumnIndexOrThrow(_stmt, "local_data_json")
      val _columnIndexOfLocalVersion: Int = getColumnIndexOrThrow(_stmt, "local_version")
      val _columnIndexOfLocalDateModification: Int = getColumnIndexOrThrow(_stmt,
          "local_date_modification")
      val _columnIndexOfLocalDeviceId: Int = getColumnIndexOrThrow(_stmt, "local_device_id")
      val _columnIndexOfCloudDataJson: Int = getColumnIndexOrThrow(_stmt, "cloud_data_json")
      val _columnIndexOfCloudVersion: Int = getColumnIndexOrThrow(_stmt, "cloud_version")
      val _columnIndexOfCloudDateModification: Int = getColumnIndexOrThrow(_stmt,
          "cloud_date_modification")
      val _columnIndexOfCloudDeviceId: Int = getColumnIndexOrThrow(_stmt, "cloud_device_id")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _columnIndexOfFieldDifferences: Int = getColumnIndexOrThrow(_stmt, "field_differences")
      val _columnIndexOfIsResolved: Int = getColumnIndexOrThrow(_stmt, "is_resolved")
      val _columnIndexOfResolutionChoice: Int = getColumnIndexOrThrow(_stmt, "resolution_choice")
      val _columnIndexOfMergedDataJson: Int = getColumnIndexOrThrow(_stmt, "merged_data_json")
      val _columnIndexOfResolutionDate: Int = getColumnIndexOrThrow(_stmt, "resolution_date")
      val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
      val _columnIndexOfDateDetection: Int = getColumnIndexOrThrow(_stmt, "date_detection")
      val _columnIndexOfSyncSessionId: Int = getColumnIndexOrThrow(_stmt, "sync_session_id")
      val _result: MutableList<SyncConflict> = mutableListOf()
      while (_stmt.step()) {
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpConflictUuid: String
        _tmpConflictUuid = _stmt.getText(_columnIndexOfConflictUuid)
        val _tmpTableName: String
        _tmpTableName = _stmt.getText(_columnIndexOfTableName)
        val _tmpRecordUuid: String
        _tmpRecordUuid = _stmt.getText(_columnIndexOfRecordUuid)
        val _tmpConflictType: String
        _tmpConflictType = _stmt.getText(_columnIndexOfConflictType)
        val _tmpLocalDataJson: String
        _tmpLocalDataJson = _stmt.getText(_columnIndexOfLocalDataJson)
        val _tmpLocalVersion: Int
        _tmpLocalVersion = _stmt.getLong(_columnIndexOfLocalVersion).toInt()
        val _tmpLocalDateModification: Long
        _tmpLocalDateModification = _stmt.getLong(_columnIndexOfLocalDateModification)
        val _tmpLocalDeviceId: String
        _tmpLocalDeviceId = _stmt.getText(_columnIndexOfLocalDeviceId)
        val _tmpCloudDataJson: String
        _tmpCloudDataJson = _stmt.getText(_columnIndexOfCloudDataJson)
        val _tmpCloudVersion: Int
        _tmpCloudVersion = _stmt.getLong(_columnIndexOfCloudVersion).toInt()
        val _tmpCloudDateModification: Long
        _tmpCloudDateModification = _stmt.getLong(_columnIndexOfCloudDateModification)
        val _tmpCloudDeviceId: String?
        if (_stmt.isNull(_columnIndexOfCloudDeviceId)) {
          _tmpCloudDeviceId = null
        } else {
          _tmpCloudDeviceId = _stmt.getText(_columnIndexOfCloudDeviceId)
        }
        val _tmpDescription: String
        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
        val _tmpFieldDifferences: String?
        if (_stmt.isNull(_columnIndexOfFieldDifferences)) {
          _tmpFieldDifferences = null
        } else {
          _tmpFieldDifferences = _stmt.getText(_columnIndexOfFieldDifferences)
        }
        val _tmpIsResolved: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsResolved).toInt()
        _tmpIsResolved = _tmp != 0
        val _tmpResolutionChoice: String?
        if (_stmt.isNull(_columnIndexOfResolutionChoice)) {
          _tmpResolutionChoice = null
        } else {
          _tmpResolutionChoice = _stmt.getText(_columnIndexOfResolutionChoice)
        }
        val _tmpMergedDataJson: String?
        if (_stmt.isNull(_columnIndexOfMergedDataJson)) {
          _tmpMergedDataJson = null
        } else {
          _tmpMergedDataJson = _stmt.getText(_columnIndexOfMergedDataJson)
        }
        val _tmpResolutionDate: Long?
        if (_stmt.isNull(_columnIndexOfResolutionDate)) {
          _tmpResolutionDate = null
        } else {
          _tmpResolutionDate = _stmt.getLong(_columnIndexOfResolutionDate)
        }
        val _tmpCodeEntreprise: String
        _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
        val _tmpDateDetection: Long
        _tmpDateDetection = _stmt.getLong(_columnIndexOfDateDetection)
        val _tmpSyncSessionId: String?
        if (_stmt.isNull(_columnIndexOfSyncSessionId)) {
          _tmpSyncSessionId = null
        } else {
          _tmpSyncSessionId = _stmt.getText(_columnIndexOfSyncSessionId)
        }
        _result.add(SyncConflict(_tmpId, _tmpConflictUuid, _tmpTableName, _tmpRecordUuid,
            _tmpConflictType, _tmpLocalDataJson, _tmpLocalVersion, _tmpLocalDateModification,
            _tmpLocalDeviceId, _tmpCloudDataJson, _tmpCloudVersion, _tmpCloudDateModification,
            _tmpCloudDeviceId, _tmpDescription, _tmpFieldDifferences, _tmpIsResolved,
            _tmpResolutionChoice, _tmpMergedDataJson, _tmpResolutionDate, _tmpCodeEntreprise,
            _tmpDateDetection, _tmpSyncSessionId))
      }
      _result
    }
  }

  /**
   * Counts open conflicts per table_name, largest group first. Each ConflictStat receives the
   * table name as its first argument, null as its second and the count as its third;
   * getStatsByType fills the second position instead. A table with no open conflicts has no entry
   * at all rather than an entry with count 0.
   */
  public override suspend fun getStatsByTable(): List<ConflictStat> = performSuspending(__db, true,
      false) { _connection ->
    val _sql: String = """
        |
        |        SELECT table_name, COUNT(*) as count
        |        FROM sync_conflicts
        |        WHERE is_resolved = 0
        |        GROUP BY table_name
        |        ORDER BY count DESC
        |    
        """.trimMargin()
    // trimMargin strips each line up to and including its leading '|' and drops the blank first
    // and last lines, leaving plain SQL text for prepare.
    _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfTableName: Int = 0
      val _columnIndexOfCount: Int = 1
      val _result: MutableList<ConflictStat> = mutableListOf()
      while (_stmt.step()) {
        val _item: ConflictStat
        // Read as nullable because GROUP BY forms a separate group for NULL values if the column
        // ever holds any.
        val _tmpTableName: String?
        if (_stmt.isNull(_columnIndexOfTableName)) {
          _tmpTableName = null
        } else {
          _tmpTableName = _stmt.getText(_columnIndexOfTableName)
        }
        val _tmpCount: Int
        // COUNT(*) is never NULL, so it is read without an isNull check and narrowed to Int.
        _tmpCount = _stmt.getLong(_columnIndexOfCount).toInt()
        _item = ConflictStat(_tmpTableName, null, _tmpCount)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Same aggregation as getStatsByTable, grouped on conflict_type instead. Here the stat's first
   * argument is null and the second holds the type.
   */
  public override suspend fun getStatsByType(): List<ConflictStat> = performSuspending(__db, true,
      false) { _connection ->
    val _sql: String = """
        |
        |        SELECT conflict_type, COUNT(*) as count
        |        FROM sync_conflicts
        |        WHERE is_resolved = 0
        |        GROUP BY conflict_type
        |        ORDER BY count DESC
        |    
        """.trimMargin()
    _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfConflictType: Int = 0
      val _columnIndexOfCount: Int = 1
      val _result: MutableList<ConflictStat> = mutableListOf()
      while (_stmt.step()) {
        val _item: ConflictStat
        val _tmpConflictType: String?
        if (_stmt.isNull(_columnIndexOfConflictType)) {
          _tmpConflictType = null
        } else {
          _tmpConflictType = _stmt.getText(_columnIndexOfConflictType)
        }
        val _tmpCount: Int
        _tmpCount = _stmt.getLong(_columnIndexOfCount).toInt()
        _item = ConflictStat(null, _tmpConflictType, _tmpCount)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Marks one conflict resolved with a single UPDATE inside a transaction. It records the chosen
   * resolution, the merged JSON or NULL, and the resolution timestamp. Other columns, including
   * the local and cloud payloads, are left as they are. An id matching no row changes nothing and
   * raises no error. Calling it again on a resolved row overwrites the earlier choice and date.
   */
  public override suspend fun resolveConflict(
    conflictId: Long,
    choice: String,
    mergedDataJson: String?,
    resolutionDate: Long,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        UPDATE sync_conflicts 
        |        SET is_resolved = 1,
        |            resolution_choice = ?,
        |            merged_data_json = ?,
        |            resolution_date = ?
        |        WHERE id = ?
        |    
        """.trimMargin()
    // Placeholders follow the SET list and then the WHERE: 1 is choice, 2 is merged JSON, 3 is
    // date and 4 is id.
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, choice)
      _argIndex = 2
      // A null mergedDataJson writes NULL, so it clears any merged JSON stored by an earlier call
      // rather than leaving the column untouched.
      if (mergedDataJson == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, mergedDataJson)
      }
      _argIndex = 3
      _stmt.bindLong(_argIndex, resolutionDate)
      _argIndex = 4
      _stmt.bindLong(_argIndex, conflictId)
      // One step executes the UPDATE. A write statement produces no result rows, so the boolean
      // step returns is not used.
      _stmt.step()
    }
  }

  /**
   * Works like resolveConflict but never touches merged_data_json, so any merged JSON already on
   * the row survives. Placeholder order is choice, date, id.
   */
  public override suspend fun resolveConflictSimple(
    conflictId: Long,
    choice: String,
    resolutionDate: Long,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        UPDATE sync_conflicts 
        |        SET is_resolved = 1,
        |            resolution_choice = ?,
        |            resolution_date = ?
        |        WHERE id = ?
        |    
        """.trimMargin()
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, choice)
      _argIndex = 2
      _stmt.bindLong(_argIndex, resolutionDate)
      _argIndex = 3
      _stmt.bindLong(_argIndex, conflictId)
      _stmt.step()
    }
  }

  /**
   * Closes every still-open conflict of one sync session at once, stamping each with
   * resolution_choice 'skip' and the given date. The is_resolved = 0 condition keeps rows already
   * resolved in that session from having their choice and date overwritten. merged_data_json is
   * left unchanged, and a session with no open rows changes nothing.
   */
  public override suspend fun autoResolveSession(sessionId: String, resolutionDate: Long): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        UPDATE sync_conflicts 
        |        SET is_resolved = 1,
        |            resolution_choice = 'skip',
        |            resolution_date = ?
        |        WHERE sync_session_id = ? AND is_resolved = 0
        |    
        """.trimMargin()
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // resolutionDate is placeholder 1 because it appears in SET, before the WHERE clause's
      // session id, which is placeholder 2.
      _stmt.bindLong(_argIndex, resolutionDate)
      _argIndex = 2
      _stmt.bindText(_argIndex, sessionId)
      _stmt.step()
    }
  }

  /**
   * Deletes by primary key without loading the entity first. In effect it matches delete(conflict)
   * for the same id. A missing id deletes nothing.
   */
  public override suspend fun deleteById(id: Long): Unit = performSuspending(__db, false, true) {
      _connection ->
    val _sql: String = "DELETE FROM sync_conflicts WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    }
  }

  /**
   * Removes resolved rows whose resolution_date is strictly earlier than timestamp, so a row
   * resolved exactly at timestamp stays. Unresolved rows are never removed, whatever their dates.
   */
  public override suspend fun deleteOldResolved(timestamp: Long): Unit = performSuspending(__db,
      false, true) { _connection ->
    val _sql: String = "DELETE FROM sync_conflicts WHERE is_resolved = 1 AND resolution_date < ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, timestamp)
      _stmt.step()
    }
  }

  /**
   * Removes every conflict for the table name, resolved or not. Open conflicts for that table then
   * drop out of the lists and counts above, and both Flow methods re-run.
   */
  public override suspend fun deleteByTable(tableName: String): Unit = performSuspending(__db,
      false, true) { _connection ->
    val _sql: String = "DELETE FROM sync_conflicts WHERE table_name = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, tableName)
      _stmt.step()
    }
  }

  /**
   * Empties sync_conflicts entirely. Collectors of the two Flow methods then receive an empty list
   * and a count of 0.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection
      ->
    val _sql: String = "DELETE FROM sync_conflicts"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * Runs the same delete as deleteOldResolved. The cutoff is exactly the value passed, and nothing
   * here computes a thirty-day window. For example, a cutoff of 1000 removes a resolved row dated
   * 999 but keeps one dated 1000 and any row with a NULL date.
   */
  public override suspend fun cleanupOldResolved(thirtyDaysAgo: Long): Unit = performSuspending(__db,
      false, true) { _connection ->
    val _sql: String = """
        |
        |        DELETE FROM sync_conflicts 
        |        WHERE is_resolved = 1 
        |        AND resolution_date < ?
        |    
        """.trimMargin()
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, thirtyDaysAgo)
      _stmt.step()
    }
  }

  /**
   * Reports that this DAO needs no type converters, since every column maps directly to Long, Int,
   * String or Boolean through the bind and get calls above.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
