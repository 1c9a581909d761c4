/*
 * Stores and queries rows of the delete_resultat table, each tracking the removal of one record
 * (identified by uuid_record, nom_table_sqlite, nom_table_sql and code_entreprise) through a
 * statut string. Rows enter through insert with whatever statut the caller sets. The queue of rows
 * whose statut is 'PENDING' or 'LOCAL_ONLY' is read oldest first. markAsSynced and markAsFailed
 * then move single rows to 'SYNCED' or 'FAILED', resetFailedDeletions returns failures under a
 * retry limit to 'PENDING', and the cleanup methods delete 'SYNCED' rows. Each suspend call
 * borrows a connection from the one RoomDatabase: reads are read-only without a transaction,
 * writes run inside a write transaction, and every call prepares and closes its own statement.
 */
package com.syradex.e_shago.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.DeleteResult
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * All three fields are assigned once in init and never reassigned, so the SQL text and bind order
 * of both adapters stay fixed for the life of the instance.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION")
public class DeleteResultDao_Impl(
  __db: RoomDatabase,
) : DeleteResultDao {
  /**
   * Every method passes this to performSuspending or createFlow to obtain a connection, so all
   * queries run against whatever database the instance was built with.
   */
  private val __db: RoomDatabase

  /**
   * Reused by every insert call. Each call binds a fresh DeleteResult into the INSERT OR REPLACE
   * below.
   */
  private val __insertAdapterOfDeleteResult: EntityInsertAdapter<DeleteResult>

  /**
   * Reused by every update call. It matches the target row by the entity's id.
   */
  private val __updateAdapterOfDeleteResult: EntityDeleteOrUpdateAdapter<DeleteResult>
  /**
   * The constructor parameter has the same name as the field, hence the explicit this. on the
   * first assignment.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfDeleteResult = object : EntityInsertAdapter<DeleteResult>() {
      // INSERT OR REPLACE means that a row clashing with an existing one on a primary or unique
      // key deletes the old row and writes the new one in its place. A DeleteResult carrying an
      // existing nonzero id therefore overwrites that row. nullif(?, 0) sends NULL instead of 0
      // for id, so an entity built with id 0 never stores the literal key 0.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `delete_resultat` (`id`,`nom_table_sqlite`,`nom_table_sql`,`uuid_record`,`code_entreprise`,`nom_element`,`statut`,`error_message`,`retry_count`,`date_creation`,`date_last_sync`,`date_deleted`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

      // Binds the twelve placeholders in the column order of the INSERT, starting at index 1.
      // Changing the column list without changing this order, or the reverse, would put values
      // into the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: DeleteResult) {
        // id is bound unchanged; the nullif in the SQL, not this line, is what turns 0 into NULL.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.nomTableSqlite)
        statement.bindText(3, entity.nomTableSql)
        statement.bindText(4, entity.uuidRecord)
        statement.bindText(5, entity.codeEntreprise)
        // nom_element is optional, so a null field is bound as SQL NULL and anything else as text.
        // The same pattern follows for error_message, date_last_sync and date_deleted.
        val _tmpNomElement: String? = entity.nomElement
        if (_tmpNomElement == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpNomElement)
        }
        statement.bindText(7, entity.statut)
        val _tmpErrorMessage: String? = entity.errorMessage
        if (_tmpErrorMessage == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpErrorMessage)
        }
        // retry_count is an Int on the entity but goes through bindLong, which widens it without
        // loss.
        statement.bindLong(9, entity.retryCount.toLong())
        statement.bindLong(10, entity.dateCreation)
        val _tmpDateLastSync: Long? = entity.dateLastSync
        if (_tmpDateLastSync == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpDateLastSync)
        }
        val _tmpDateDeleted: Long? = entity.dateDeleted
        if (_tmpDateDeleted == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpDateDeleted)
        }
      }
    }
    // Rewrites every column of the row whose id equals the entity's id. OR ABORT makes a
    // constraint violation fail this statement and undo its changes rather than replace other
    // rows. An entity whose id matches no row changes nothing.
    this.__updateAdapterOfDeleteResult = object : EntityDeleteOrUpdateAdapter<DeleteResult>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `delete_resultat` SET `id` = ?,`nom_table_sqlite` = ?,`nom_table_sql` = ?,`uuid_record` = ?,`code_entreprise` = ?,`nom_element` = ?,`statut` = ?,`error_message` = ?,`retry_count` = ?,`date_creation` = ?,`date_last_sync` = ?,`date_deleted` = ? WHERE `id` = ?"

      // Placeholders 1 to 12 use the same order as the insert binding, and placeholder 13 is the
      // WHERE id. Because SET `id` also receives entity.id, the key of the matched row never
      // changes.
      protected override fun bind(statement: SQLiteStatement, entity: DeleteResult) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.nomTableSqlite)
        statement.bindText(3, entity.nomTableSql)
        statement.bindText(4, entity.uuidRecord)
        statement.bindText(5, entity.codeEntreprise)
        val _tmpNomElement: String? = entity.nomElement
        if (_tmpNomElement == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpNomElement)
        }
        statement.bindText(7, entity.statut)
        val _tmpErrorMessage: String? = entity.errorMessage
        if (_tmpErrorMessage == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpErrorMessage)
        }
        statement.bindLong(9, entity.retryCount.toLong())
        statement.bindLong(10, entity.dateCreation)
        val _tmpDateLastSync: Long? = entity.dateLastSync
        if (_tmpDateLastSync == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpDateLastSync)
        }
        val _tmpDateDeleted: Long? = entity.dateDeleted
        if (_tmpDateDeleted == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpDateDeleted)
        }
        // This must be the same id that was bound at placeholder 1, or the matched row would be
        // given a different key.
        statement.bindLong(13, entity.id)
      }
    }
  }

  /**
   * The false, true flags request a writable connection inside a transaction. The result is the
   * rowid of the row just written, which is how a caller learns the key of an entity inserted with
   * id 0.
   */
  public override suspend fun insert(deleteResult: DeleteResult): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfDeleteResult.insertAndReturnId(_connection, deleteResult)
    _result
  }

  /**
   * Runs inside a write transaction like insert. The changed-row count that handle reports is
   * dropped, so a caller cannot tell whether any row matched.
   */
  public override suspend fun update(deleteResult: DeleteResult): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfDeleteResult.handle(_connection, deleteResult)
  }

  /**
   * Returns the queue: rows whose statut is 'PENDING' or 'LOCAL_ONLY', oldest date_creation first,
   * so a caller working through the list handles deletions in the order they were recorded. Rows
   * with equal date_creation have no fixed relative order. 'FAILED' and 'SYNCED' rows are
   * excluded.
   */
  public override suspend fun getPendingDeletions(): List<DeleteResult> {
    // statut is compared against exact string literals, so a row inserted with any other spelling
    // or letter case is never part of the queue or the counts.
    val _sql: String = "SELECT * FROM delete_resultat WHERE statut IN ('PENDING', 'LOCAL_ONLY') ORDER BY date_creation ASC"
    // The true, false flags request a read-only connection without a transaction. The whole list
    // is built before the statement closes, so no cursor outlives the call.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // try/finally releases the statement even when a column lookup or a row read throws.
      try {
        // Columns are located by name in the SELECT * result, so these indexes follow the table's
        // real column order rather than an assumed one. getColumnIndexOrThrow throws if a named
        // column is absent from the result.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNomTableSqlite: Int = getColumnIndexOrThrow(_stmt, "nom_table_sqlite")
        val _columnIndexOfNomTableSql: Int = getColumnIndexOrThrow(_stmt, "nom_table_sql")
        val _columnIndexOfUuidRecord: Int = getColumnIndexOrThrow(_stmt, "uuid_record")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfNomElement: Int = getColumnIndexOrThrow(_stmt, "nom_element")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "error_message")
        val _columnIndexOfRetryCount: Int = getColumnIndexOrThrow(_stmt, "retry_count")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateLastSync: Int = getColumnIndexOrThrow(_stmt, "date_last_sync")
        val _columnIndexOfDateDeleted: Int = getColumnIndexOrThrow(_stmt, "date_deleted")
        // If no row matches, this list stays empty and is returned as-is, never null.
        val _result: MutableList<DeleteResult> = mutableListOf()
        // step() advances one row and returns false after the last one, which ends the loop.
        while (_stmt.step()) {
          val _item: DeleteResult
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNomTableSqlite: String
          // Columns backing non-null fields are read directly, without an isNull check.
          _tmpNomTableSqlite = _stmt.getText(_columnIndexOfNomTableSqlite)
          val _tmpNomTableSql: String
          _tmpNomTableSql = _stmt.getText(_columnIndexOfNomTableSql)
          val _tmpUuidRecord: String
          _tmpUuidRecord = _stmt.getText(_columnIndexOfUuidRecord)
          val _tmpCodeEntreprise: String
          _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          // Nullable columns are tested with isNull before reading, so SQL NULL becomes a Kotlin
          // null instead of being read as text.
          val _tmpNomElement: String?
          if (_stmt.isNull(_columnIndexOfNomElement)) {
            _tmpNomElement = null
          } else {
            _tmpNomElement = _stmt.getText(_columnIndexOfNomElement)
          }
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpErrorMessage: String?
          if (_stmt.isNull(_columnIndexOfErrorMessage)) {
            _tmpErrorMessage = null
          } else {
            _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
          }
          val _tmpRetryCount: Int
          // The value is read as 64 bits and narrowed with toInt(), which keeps the low 32 bits.
          // Counts within Int range come back unchanged.
          _tmpRetryCount = _stmt.getLong(_columnIndexOfRetryCount).toInt()
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateLastSync: Long?
          if (_stmt.isNull(_columnIndexOfDateLastSync)) {
            _tmpDateLastSync = null
          } else {
            _tmpDateLastSync = _stmt.getLong(_columnIndexOfDateLastSync)
          }
          val _tmpDateDeleted: Long?
          if (_stmt.isNull(_columnIndexOfDateDeleted)) {
            _tmpDateDeleted = null
          } else {
            _tmpDateDeleted = _stmt.getLong(_columnIndexOfDateDeleted)
          }
          // The arguments are positional and must stay in the parameter order of the DeleteResult
          // constructor.
          _item = DeleteResult(_tmpId,_tmpNomTableSqlite,_tmpNomTableSql,_tmpUuidRecord,_tmpCodeEntreprise,_tmpNomElement,_tmpStatut,_tmpErrorMessage,_tmpRetryCount,_tmpDateCreation,_tmpDateLastSync,_tmpDateDeleted)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Uses the same queue filter and ordering as getPendingDeletions, narrowed to rows whose
   * nom_table_sqlite equals tableName exactly. Under SQLite's default text comparison, that match
   * is case-sensitive.
   */
  public override suspend fun getPendingDeletionsForTable(tableName: String): List<DeleteResult> {
    val _sql: String = "SELECT * FROM delete_resultat WHERE nom_table_sqlite = ? AND statut IN ('PENDING', 'LOCAL_ONLY') ORDER BY date_creation ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Parameter indexes start at 1, unlike the 0-based column indexes used when reading
        // results.
        var _argIndex: Int = 1
        // tableName is bound as a value rather than concatenated into the SQL, so its content
        // cannot alter the query text.
        _stmt.bindText(_argIndex, tableName)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNomTableSqlite: Int = getColumnIndexOrThrow(_stmt, "nom_table_sqlite")
        val _columnIndexOfNomTableSql: Int = getColumnIndexOrThrow(_stmt, "nom_table_sql")
        val _columnIndexOfUuidRecord: Int = getColumnIndexOrThrow(_stmt, "uuid_record")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfNomElement: Int = getColumnIndexOrThrow(_stmt, "nom_element")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "error_message")
        val _columnIndexOfRetryCount: Int = getColumnIndexOrThrow(_stmt, "retry_count")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateLastSync: Int = getColumnIndexOrThrow(_stmt, "date_last_sync")
        val _columnIndexOfDateDeleted: Int = getColumnIndexOrThrow(_stmt, "date_deleted")
        val _result: MutableList<DeleteResult> = mutableListOf()
        while (_stmt.step()) {
          val _item: DeleteResult
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNomTableSqlite: String
          _tmpNomTableSqlite = _stmt.getText(_columnIndexOfNomTableSqlite)
          val _tmpNomTableSql: String
          _tmpNomTableSql = _stmt.getText(_columnIndexOfNomTableSql)
          val _tmpUuidRecord: String
          _tmpUuidRecord = _stmt.getText(_columnIndexOfUuidRecord)
          val _tmpCodeEntreprise: String
          _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          val _tmpNomElement: String?
          if (_stmt.isNull(_columnIndexOfNomElement)) {
            _tmpNomElement = null
          } else {
            _tmpNomElement = _stmt.getText(_columnIndexOfNomElement)
          }
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpErrorMessage: String?
          if (_stmt.isNull(_columnIndexOfErrorMessage)) {
            _tmpErrorMessage = null
          } else {
            _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
          }
          val _tmpRetryCount: Int
          _tmpRetryCount = _stmt.getLong(_columnIndexOfRetryCount).toInt()
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateLastSync: Long?
          if (_stmt.isNull(_columnIndexOfDateLastSync)) {
            _tmpDateLastSync = null
          } else {
            _tmpDateLastSync = _stmt.getLong(_columnIndexOfDateLastSync)
          }
          val _tmpDateDeleted: Long?
          if (_stmt.isNull(_columnIndexOfDateDeleted)) {
            _tmpDateDeleted = null
          } else {
            _tmpDateDeleted = _stmt.getLong(_columnIndexOfDateDeleted)
          }
          _item = DeleteResult(_tmpId,_tmpNomTableSqlite,_tmpNomTableSql,_tmpUuidRecord,_tmpCodeEntreprise,_tmpNomElement,_tmpStatut,_tmpErrorMessage,_tmpRetryCount,_tmpDateCreation,_tmpDateLastSync,_tmpDateDeleted)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Uses the same queue filter, keyed by code_entreprise instead of the table name. A code with no
   * queued rows yields an empty list.
   */
  public override suspend fun getPendingDeletionsByEntreprise(codeEntreprise: String): List<DeleteResult> {
    val _sql: String = "SELECT * FROM delete_resultat WHERE code_entreprise = ? AND statut IN ('PENDING', 'LOCAL_ONLY') ORDER BY date_creation ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, codeEntreprise)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNomTableSqlite: Int = getColumnIndexOrThrow(_stmt, "nom_table_sqlite")
        val _columnIndexOfNomTableSql: Int = getColumnIndexOrThrow(_stmt, "nom_table_sql")
        val _columnIndexOfUuidRecord: Int = getColumnIndexOrThrow(_stmt, "uuid_record")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfNomElement: Int = getColumnIndexOrThrow(_stmt, "nom_element")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "error_message")
        val _columnIndexOfRetryCount: Int = getColumnIndexOrThrow(_stmt, "retry_count")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateLastSync: Int = getColumnIndexOrThrow(_stmt, "date_last_sync")
        val _columnIndexOfDateDeleted: Int = getColumnIndexOrThrow(_stmt, "date_deleted")
        val _result: MutableList<DeleteResult> = mutableListOf()
        while (_stmt.step()) {
          val _item: DeleteResult
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNomTableSqlite: String
          _tmpNomTableSqlite = _stmt.getText(_columnIndexOfNomTableSqlite)
          val _tmpNomTableSql: String
          _tmpNomTableSql = _stmt.getText(_columnIndexOfNomTableSql)
          val _tmpUuidRecord: String
          _tmpUuidRecord = _stmt.getText(_columnIndexOfUuidRecord)
          val _tmpCodeEntreprise: String
          _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          val _tmpNomElement: String?
          if (_stmt.isNull(_columnIndexOfNomElement)) {
            _tmpNomElement = null
          } else {
            _tmpNomElement = _stmt.getText(_columnIndexOfNomElement)
          }
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpErrorMessage: String?
          if (_stmt.isNull(_columnIndexOfErrorMessage)) {
            _tmpErrorMessage = null
          } else {
            _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
          }
          val _tmpRetryCount: Int
          _tmpRetryCount = _stmt.getLong(_columnIndexOfRetryCount).toInt()
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateLastSync: Long?
          if (_stmt.isNull(_columnIndexOfDateLastSync)) {
            _tmpDateLastSync = null
          } else {
            _tmpDateLastSync = _stmt.getLong(_columnIndexOfDateLastSync)
          }
          val _tmpDateDeleted: Long?
          if (_stmt.isNull(_columnIndexOfDateDeleted)) {
            _tmpDateDeleted = null
          } else {
            _tmpDateDeleted = _stmt.getLong(_columnIndexOfDateDeleted)
          }
          _item = DeleteResult(_tmpId,_tmpNomTableSqlite,_tmpNomTableSql,_tmpUuidRecord,_tmpCodeEntreprise,_tmpNomElement,_tmpStatut,_tmpErrorMessage,_tmpRetryCount,_tmpDateCreation,_tmpDateLastSync,_tmpDateDeleted)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts the same 'PENDING' and 'LOCAL_ONLY' rows that getPendingDeletions returns, without
   * loading them.
   */
  public override suspend fun countPendingDeletions(): Int {
    val _sql: String = "SELECT COUNT(*) FROM delete_resultat WHERE statut IN ('PENDING', 'LOCAL_ONLY')"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // COUNT(*) always yields exactly one row, so the else branch is only a fallback that
        // returns 0.
        if (_stmt.step()) {
          val _tmp: Int
          // Column 0 is the only result column. The count is read as a Long and narrowed to Int.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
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
   * Not suspending: returns a cold Flow that runs the count when collected and runs it again each
   * time Room reports that delete_resultat changed. Writes through the methods of this class
   * therefore produce a fresh value.
   */
  public override fun observePendingCount(): Flow<Int> {
    val _sql: String = "SELECT COUNT(*) FROM delete_resultat WHERE statut IN ('PENDING', 'LOCAL_ONLY')"
    // The false argument is the inTransaction flag. The array names the only table whose
    // invalidation re-runs the query, so changes to other tables never trigger it.
    return createFlow(__db, false, arrayOf("delete_resultat")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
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
   * Returns 'FAILED' rows, most recent date_last_sync first. SQLite sorts NULL below every value,
   * so under DESC any failed row without date_last_sync comes last. markAsFailed always sets that
   * column.
   */
  public override suspend fun getFailedDeletions(): List<DeleteResult> {
    val _sql: String = "SELECT * FROM delete_resultat WHERE statut = 'FAILED' ORDER BY date_last_sync DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNomTableSqlite: Int = getColumnIndexOrThrow(_stmt, "nom_table_sqlite")
        val _columnIndexOfNomTableSql: Int = getColumnIndexOrThrow(_stmt, "nom_table_sql")
        val _columnIndexOfUuidRecord: Int = getColumnIndexOrThrow(_stmt, "uuid_record")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfNomElement: Int = getColumnIndexOrThrow(_stmt, "nom_element")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "error_message")
        val _columnIndexOfRetryCount: Int = getColumnIndexOrThrow(_stmt, "retry_count")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateLastSync: Int = getColumnIndexOrThrow(_stmt, "date_last_sync")
        val _columnIndexOfDateDeleted: Int = getColumnIndexOrThrow(_stmt, "date_deleted")
        val _result: MutableList<DeleteResult> = mutableListOf()
        while (_stmt.step()) {
          val _item: DeleteResult
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNomTableSqlite: String
          _tmpNomTableSqlite = _stmt.getText(_columnIndexOfNomTableSqlite)
          val _tmpNomTableSql: String
          _tmpNomTableSql = _stmt.getText(_columnIndexOfNomTableSql)
          val _tmpUuidRecord: String
          _tmpUuidRecord = _stmt.getText(_columnIndexOfUuidRecord)
          val _tmpCodeEntreprise: String
          _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          val _tmpNomElement: String?
          if (_stmt.isNull(_columnIndexOfNomElement)) {
            _tmpNomElement = null
          } else {
            _tmpNomElement = _stmt.getText(_columnIndexOfNomElement)
          }
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpErrorMessage: String?
          if (_stmt.isNull(_columnIndexOfErrorMessage)) {
            _tmpErrorMessage = null
          } else {
            _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
          }
          val _tmpRetryCount: Int
          _tmpRetryCount = _stmt.getLong(_columnIndexOfRetryCount).toInt()
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateLastSync: Long?
          if (_stmt.isNull(_columnIndexOfDateLastSync)) {
            _tmpDateLastSync = null
          } else {
            _tmpDateLastSync = _stmt.getLong(_columnIndexOfDateLastSync)
          }
          val _tmpDateDeleted: Long?
          if (_stmt.isNull(_columnIndexOfDateDeleted)) {
            _tmpDateDeleted = null
          } else {
            _tmpDateDeleted = _stmt.getLong(_columnIndexOfDateDeleted)
          }
          _item = DeleteResult(_tmpId,_tmpNomTableSqlite,_tmpNomTableSql,_tmpUuidRecord,_tmpCodeEntreprise,_tmpNomElement,_tmpStatut,_tmpErrorMessage,_tmpRetryCount,_tmpDateCreation,_tmpDateLastSync,_tmpDateDeleted)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * True only while this uuid has a queued row ('PENDING' or 'LOCAL_ONLY'). An unknown uuid, or
   * one whose rows are all 'FAILED' or 'SYNCED', gives false.
   */
  public override suspend fun isPendingDeletion(uuid: String): Boolean {
    // In SQLite, COUNT(*) > 0 evaluates to the integer 1 or 0, which the code below turns into
    // true or false.
    val _sql: String = "SELECT COUNT(*) > 0 FROM delete_resultat WHERE uuid_record = ? AND statut IN ('PENDING', 'LOCAL_ONLY')"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uuid)
        val _result: Boolean
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp != 0
        } else {
          _result = false
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns a row for the uuid in any statut, or null when none exists. LIMIT 1 with no ORDER BY
   * means that when several rows share the uuid, the query does not fix which one comes back.
   */
  public override suspend fun getByUuid(uuid: String): DeleteResult? {
    val _sql: String = "SELECT * FROM delete_resultat WHERE uuid_record = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uuid)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNomTableSqlite: Int = getColumnIndexOrThrow(_stmt, "nom_table_sqlite")
        val _columnIndexOfNomTableSql: Int = getColumnIndexOrThrow(_stmt, "nom_table_sql")
        val _columnIndexOfUuidRecord: Int = getColumnIndexOrThrow(_stmt, "uuid_record")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfNomElement: Int = getColumnIndexOrThrow(_stmt, "nom_element")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "error_message")
        val _columnIndexOfRetryCount: Int = getColumnIndexOrThrow(_stmt, "retry_count")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateLastSync: Int = getColumnIndexOrThrow(_stmt, "date_last_sync")
        val _columnIndexOfDateDeleted: Int = getColumnIndexOrThrow(_stmt, "date_deleted")
        // The result has at most one row, so a single step() decides between a mapped DeleteResult
        // and null.
        val _result: DeleteResult?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNomTableSqlite: String
          _tmpNomTableSqlite = _stmt.getText(_columnIndexOfNomTableSqlite)
          val _tmpNomTableSql: String
          _tmpNomTableSql = _stmt.getText(_columnIndexOfNomTableSql)
          val _tmpUuidRecord: String
          _tmpUuidRecord = _stmt.getText(_columnIndexOfUuidRecord)
          val _tmpCodeEntreprise: String
          _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          val _tmpNomElement: String?
          if (_stmt.isNull(_columnIndexOfNomElement)) {
            _tmpNomElement = null
          } else {
            _tmpNomElement = _stmt.getText(_columnIndexOfNomElement)
          }
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpErrorMessage: String?
          if (_stmt.isNull(_columnIndexOfErrorMessage)) {
            _tmpErrorMessage = null
          } else {
            _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
          }
          val _tmpRetryCount: Int
          _tmpRetryCount = _stmt.getLong(_columnIndexOfRetryCount).toInt()
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateLastSync: Long?
          if (_stmt.isNull(_columnIndexOfDateLastSync)) {
            _tmpDateLastSync = null
          } else {
            _tmpDateLastSync = _stmt.getLong(_columnIndexOfDateLastSync)
          }
          val _tmpDateDeleted: Long?
          if (_stmt.isNull(_columnIndexOfDateDeleted)) {
            _tmpDateDeleted = null
          } else {
            _tmpDateDeleted = _stmt.getLong(_columnIndexOfDateDeleted)
          }
          _result = DeleteResult(_tmpId,_tmpNomTableSqlite,_tmpNomTableSql,_tmpUuidRecord,_tmpCodeEntreprise,_tmpNomElement,_tmpStatut,_tmpErrorMessage,_tmpRetryCount,_tmpDateCreation,_tmpDateLastSync,_tmpDateDeleted)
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
   * Returns every row in any statut, newest date_creation first, which is the reverse of the queue
   * methods' order.
   */
  public override suspend fun getAll(): List<DeleteResult> {
    val _sql: String = "SELECT * FROM delete_resultat ORDER BY date_creation DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNomTableSqlite: Int = getColumnIndexOrThrow(_stmt, "nom_table_sqlite")
        val _columnIndexOfNomTableSql: Int = getColumnIndexOrThrow(_stmt, "nom_table_sql")
        val _columnIndexOfUuidRecord: Int = getColumnIndexOrThrow(_stmt, "uuid_record")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfNomElement: Int = getColumnIndexOrThrow(_stmt, "nom_element")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "error_message")
        val _columnIndexOfRetryCount: Int = getColumnIndexOrThrow(_stmt, "retry_count")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateLastSync: Int = getColumnIndexOrThrow(_stmt, "date_last_sync")
        val _columnIndexOfDateDeleted: Int = getColumnIndexOrThrow(_stmt, "date_deleted")
        val _result: MutableList<DeleteResult> = mutableListOf()
        while (_stmt.step()) {
          val _item: DeleteResult
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNomTableSqlite: String
          _tmpNomTableSqlite = _stmt.getText(_columnIndexOfNomTableSqlite)
          val _tmpNomTableSql: String
          _tmpNomTableSql = _stmt.getText(_columnIndexOfNomTableSql)
          val _tmpUuidRecord: String
          _tmpUuidRecord = _stmt.getText(_columnIndexOfUuidRecord)
          val _tmpCodeEntreprise: String
          _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          val _tmpNomElement: String?
          if (_stmt.isNull(_columnIndexOfNomElement)) {
            _tmpNomElement = null
          } else {
            _tmpNomElement = _stmt.getText(_columnIndexOfNomElement)
          }
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpErrorMessage: String?
          if (_stmt.isNull(_columnIndexOfErrorMessage)) {
            _tmpErrorMessage = null
          } else {
            _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
          }
          val _tmpRetryCount: Int
          _tmpRetryCount = _stmt.getLong(_columnIndexOfRetryCount).toInt()
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateLastSync: Long?
          if (_stmt.isNull(_columnIndexOfDateLastSync)) {
            _tmpDateLastSync = null
          } else {
            _tmpDateLastSync = _stmt.getLong(_columnIndexOfDateLastSync)
          }
          val _tmpDateDeleted: Long?
          if (_stmt.isNull(_columnIndexOfDateDeleted)) {
            _tmpDateDeleted = null
          } else {
            _tmpDateDeleted = _stmt.getLong(_columnIndexOfDateDeleted)
          }
          _item = DeleteResult(_tmpId,_tmpNomTableSqlite,_tmpNomTableSql,_tmpUuidRecord,_tmpCodeEntreprise,_tmpNomElement,_tmpStatut,_tmpErrorMessage,_tmpRetryCount,_tmpDateCreation,_tmpDateLastSync,_tmpDateDeleted)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns one entry per distinct statut present in the table; a statut with no rows is absent
   * rather than reported as 0. For example, two 'PENDING' rows and one 'SYNCED' row give
   * ('PENDING', 2) and ('SYNCED', 1), in no guaranteed order.
   */
  public override suspend fun getCountByStatus(): List<DeleteStatusCount> {
    val _sql: String = "SELECT statut, COUNT(*) as count FROM delete_resultat GROUP BY statut"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<DeleteStatusCount> = mutableListOf()
        while (_stmt.step()) {
          val _item: DeleteStatusCount
          val _tmpStatut: String
          // Columns are read by position: 0 is statut and 1 is the count alias, following the
          // SELECT list.
          _tmpStatut = _stmt.getText(0)
          val _tmpCount: Int
          _tmpCount = _stmt.getLong(1).toInt()
          _item = DeleteStatusCount(_tmpStatut,_tmpCount)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Marks one row 'SYNCED' by id and writes timestamp into both date_deleted and date_last_sync.
   * The current statut is not checked, so a 'FAILED' or queued row is marked directly. An id with
   * no row changes nothing.
   */
  public override suspend fun markAsSynced(id: Long, timestamp: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE delete_resultat SET statut = 'SYNCED', date_deleted = ?, date_last_sync = ? WHERE id = ?"
    // use closes the statement after step(), whether step() succeeds or throws.
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // Placeholders 1 and 2 both receive timestamp; placeholder 3 is the id in the WHERE clause.
      _stmt.bindLong(_argIndex, timestamp)
      _argIndex = 2
      _stmt.bindLong(_argIndex, timestamp)
      _argIndex = 3
      _stmt.bindLong(_argIndex, id)
      // A single step() runs the UPDATE; there are no result rows to read.
      _stmt.step()
    }
  }

  /**
   * Sets 'FAILED', stores errorMessage, increments retry_count and stamps date_last_sync. The
   * increment is computed in SQL from the stored value, so every call counts even if the caller
   * holds an outdated DeleteResult. For example, a row at retry_count 2 goes to 3.
   */
  public override suspend fun markAsFailed(
    id: Long,
    errorMessage: String,
    timestamp: Long,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE delete_resultat SET statut = 'FAILED', error_message = ?, retry_count = retry_count + 1, date_last_sync = ? WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // Any previous error_message is overwritten by this one.
      _stmt.bindText(_argIndex, errorMessage)
      _argIndex = 2
      _stmt.bindLong(_argIndex, timestamp)
      _argIndex = 3
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    }
  }

  /**
   * Moves 'FAILED' rows back to 'PENDING' and clears error_message, but only while retry_count <
   * maxRetries; retry_count itself is kept. With maxRetries 3, rows at 0, 1 or 2 are reset and a
   * row at 3 stays 'FAILED'. Together with markAsFailed, a deletion that keeps failing is retried
   * until its third failure and then remains 'FAILED'.
   */
  public override suspend fun resetFailedDeletions(maxRetries: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE delete_resultat SET statut = 'PENDING', error_message = NULL WHERE statut = 'FAILED' AND retry_count < ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, maxRetries.toLong())
      _stmt.step()
    }
  }

  /**
   * Deletes 'SYNCED' rows whose date_deleted is strictly below olderThan. With olderThan 1000, a
   * row at 999 is removed and a row at 1000 stays. A NULL date_deleted never satisfies <, so such
   * rows are kept. olderThan must use the same unit as the timestamps passed to markAsSynced.
   */
  public override suspend fun cleanupOldSyncedDeletions(olderThan: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM delete_resultat WHERE statut = 'SYNCED' AND date_deleted < ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, olderThan)
      _stmt.step()
    }
  }

  /**
   * Removes one row by id whatever its statut, queued rows included. An unknown id is a no-op.
   */
  public override suspend fun deleteById(id: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM delete_resultat WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    }
  }

  /**
   * Removes every 'SYNCED' row regardless of date_deleted, unlike cleanupOldSyncedDeletions. Rows
   * in any other statut are untouched.
   */
  public override suspend fun clearSyncedDeletions(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM delete_resultat WHERE statut = 'SYNCED'"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * Every field read or written here is a String, Int or Long, which map directly to SQLite text
   * and integer values, so no type converters are required.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
