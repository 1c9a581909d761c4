/*
 * Stores and reads BOGO rules in the regles_bogo SQLite table through Room, turning each
 * fourteen-column row into a RegleBogo and back. Writes use two statement adapters built once in
 * the constructor: an insert-or-replace adapter and an update-by-id adapter, each binding the
 * entity's fields in the same column order as its SQL. Reads prepare a SELECT *, find each column
 * index by name, then step the cursor and rebuild entities, closing the statement in a finally
 * block every time. Every write runs inside a transaction, which is how Room learns the table
 * changed and re-runs the Flow-returning queries that watch regles_bogo. The suspend reads return
 * a single snapshot instead.
 */
package com.syradex.e_shago.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.syradex.e_shago.data.entity.RegleBogo

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

/**
 * Implements RegleBogoDao over one RoomDatabase passed in at construction. The instance keeps only
 * that database and two adapters, all set once in init and never reassigned.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class RegleBogoDao_Impl(
  __db: RoomDatabase,
) : RegleBogoDao {
  /**
   * Every method gets its connection through this database, either via performSuspending or via
   * createFlow.
   */
  private val __db: RoomDatabase

  /**
   * Binds all fourteen columns for insert and insertAll. Positions 1 to 14 must match the column
   * list in its SQL.
   */
  private val __insertAdapterOfRegleBogo: EntityInsertAdapter<RegleBogo>

  /**
   * Binds fifteen parameters for update: the fourteen SET columns, plus the id again for the WHERE
   * clause.
   */
  private val __updateAdapterOfRegleBogo: EntityDeleteOrUpdateAdapter<RegleBogo>
  init {
    this.__db = __db
    this.__insertAdapterOfRegleBogo = object : EntityInsertAdapter<RegleBogo>() {
      // With OR REPLACE, a row that clashes on the primary key or another unique constraint is
      // deleted and the new one is written, instead of the insert failing. nullif(?, 0) turns an
      // id of 0 into NULL; if id is the table's integer primary key, SQLite then picks a fresh
      // key. For example, an entity with id 0 gets the next free key, while one with id 7
      // overwrites row 7.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `regles_bogo` (`id`,`uuid`,`device_id`,`code_entreprise`,`produit_uuid`,`quantite_achetee`,`quantite_offerte`,`is_active`,`is_delete`,`version`,`is_synced`,`date_creation`,`date_modification`,`app_source`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Parameter 1 gets entity.id unchanged. The nullif in the SQL, not this code, handles the 0
      // case.
      protected override fun bind(statement: SQLiteStatement, entity: RegleBogo) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.uuid)
        // deviceId is the only nullable field, so it alone needs a bindNull branch. Every other
        // text parameter is bound as non-null.
        val _tmpDeviceId: String? = entity.deviceId
        if (_tmpDeviceId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpDeviceId)
        }
        statement.bindText(4, entity.codeEntreprise)
        statement.bindText(5, entity.produitUuid)
        // The Int quantities are widened to Long because SQLiteStatement binds only 64-bit
        // integers.
        statement.bindLong(6, entity.quantiteAchetee.toLong())
        statement.bindLong(7, entity.quantiteOfferte.toLong())
        // Booleans are stored as the integers 1 and 0. The read paths turn any nonzero value back
        // into true.
        val _tmp: Int = if (entity.isActive) 1 else 0
        statement.bindLong(8, _tmp.toLong())
        val _tmp_1: Int = if (entity.isDelete) 1 else 0
        statement.bindLong(9, _tmp_1.toLong())
        // version is bound as given. No code in this class increments it, so any new value must
        // already be on the entity.
        statement.bindLong(10, entity.version.toLong())
        val _tmp_2: Int = if (entity.isSynced) 1 else 0
        statement.bindLong(11, _tmp_2.toLong())
        // Both dates are already Long and are bound as they are, with no unit conversion.
        statement.bindLong(12, entity.dateCreation)
        statement.bindLong(13, entity.dateModification)
        statement.bindText(14, entity.appSource)
      }
    }
    this.__updateAdapterOfRegleBogo = object : EntityDeleteOrUpdateAdapter<RegleBogo>() {
      // OR ABORT makes a constraint violation undo this statement's changes and throw. A WHERE id
      // that matches no row simply changes nothing. Setting id to the same value the WHERE clause
      // matches leaves the key as it was.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `regles_bogo` SET `id` = ?,`uuid` = ?,`device_id` = ?,`code_entreprise` = ?,`produit_uuid` = ?,`quantite_achetee` = ?,`quantite_offerte` = ?,`is_active` = ?,`is_delete` = ?,`version` = ?,`is_synced` = ?,`date_creation` = ?,`date_modification` = ?,`app_source` = ? WHERE `id` = ?"

      // Positions 1 to 14 use the same binding order as the insert adapter. A new column must
      // therefore be added to both adapters and both SQL strings together.
      protected override fun bind(statement: SQLiteStatement, entity: RegleBogo) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.uuid)
        val _tmpDeviceId: String? = entity.deviceId
        if (_tmpDeviceId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpDeviceId)
        }
        statement.bindText(4, entity.codeEntreprise)
        statement.bindText(5, entity.produitUuid)
        statement.bindLong(6, entity.quantiteAchetee.toLong())
        statement.bindLong(7, entity.quantiteOfferte.toLong())
        val _tmp: Int = if (entity.isActive) 1 else 0
        statement.bindLong(8, _tmp.toLong())
        val _tmp_1: Int = if (entity.isDelete) 1 else 0
        statement.bindLong(9, _tmp_1.toLong())
        statement.bindLong(10, entity.version.toLong())
        val _tmp_2: Int = if (entity.isSynced) 1 else 0
        statement.bindLong(11, _tmp_2.toLong())
        statement.bindLong(12, entity.dateCreation)
        statement.bindLong(13, entity.dateModification)
        statement.bindText(14, entity.appSource)
        // Position 15 feeds the WHERE clause with the entity's id. An entity with id 0 therefore
        // updates only a row whose id is literally 0.
        statement.bindLong(15, entity.id)
      }
    }
  }

  /**
   * Runs as a writable transaction (the false, true arguments) and returns the rowid SQLite
   * reports for the written row. That is the bound id when one was given, or the newly chosen key
   * when id was 0.
   */
  public override suspend fun insert(regle: RegleBogo): Long = performSuspending(__db, false, true)
      { _connection ->
    val _result: Long = __insertAdapterOfRegleBogo.insertAndReturnId(_connection, regle)
    _result
  }

  /**
   * All entities go through one prepared statement inside a single transaction, so an exception
   * partway through rolls back the rows already written by the same call. No ids are returned, and
   * an empty list writes nothing.
   */
  public override suspend fun insertAll(regles: List<RegleBogo>): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfRegleBogo.insert(_connection, regles)
  }

  /**
   * The number of rows changed, which handle returns, is dropped here, so callers cannot tell
   * whether the id existed.
   */
  public override suspend fun update(regle: RegleBogo): Unit = performSuspending(__db, false, true)
      { _connection ->
    __updateAdapterOfRegleBogo.handle(_connection, regle)
  }

  /**
   * Returns a cold Flow that runs the query when collected and again each time a write touches
   * regles_bogo, emitting a fresh list each time. Soft-deleted and inactive rows never appear.
   */
  public override fun getAllActive(): Flow<List<RegleBogo>> {
    // Both conditions must hold, is_delete = 0 and is_active = 1. A row with is_delete 1 stays
    // hidden even if it is still active.
    val _sql: String = "SELECT * FROM regles_bogo WHERE is_delete = 0 AND is_active = 1"
    // The false argument means the query does not run in a transaction. The table-name array is
    // what Room's invalidation tracking watches, so if the table is renamed in SQL it must be
    // renamed here too.
    return createFlow(__db, false, arrayOf("regles_bogo")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indices are looked up by name in the SELECT * result, so the physical column order of
        // the table does not matter. A missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfProduitUuid: Int = getColumnIndexOrThrow(_stmt, "produit_uuid")
        val _columnIndexOfQuantiteAchetee: Int = getColumnIndexOrThrow(_stmt, "quantite_achetee")
        val _columnIndexOfQuantiteOfferte: Int = getColumnIndexOrThrow(_stmt, "quantite_offerte")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "is_active")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
        // The list starts empty, so a table with no matching rows emits an empty list rather than
        // null.
        val _result: MutableList<RegleBogo> = mutableListOf()
        // step returns false after the last row, which ends the loop. Each true step exposes one
        // row through the getters below.
        while (_stmt.step()) {
          val _item: RegleBogo
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpDeviceId: String?
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          }
          val _tmpCodeEntreprise: String
          _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          val _tmpProduitUuid: String
          _tmpProduitUuid = _stmt.getText(_columnIndexOfProduitUuid)
          val _tmpQuantiteAchetee: Int
          // Stored integers come back as Long and are narrowed with toInt, which keeps the low 32
          // bits. Values written through the adapters above always fit, because they came from Int
          // fields.
          _tmpQuantiteAchetee = _stmt.getLong(_columnIndexOfQuantiteAchetee).toInt()
          val _tmpQuantiteOfferte: Int
          _tmpQuantiteOfferte = _stmt.getLong(_columnIndexOfQuantiteOfferte).toInt()
          val _tmpIsActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsActive).toInt()
          // Any nonzero stored value reads as true. For example, 1 or 2 gives true and 0 gives
          // false.
          _tmpIsActive = _tmp != 0
          val _tmpIsDelete: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_1 != 0
          val _tmpVersion: Int
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpIsSynced: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_2 != 0
          val _tmpDateCreation: Long
          // Dates are read as full Long values with no narrowing, so they round-trip exactly.
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          val _tmpAppSource: String
          _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
          // The arguments are positional, so their order must follow the RegleBogo constructor
          // rather than the column order.
          _item =
              RegleBogo(_tmpId,_tmpUuid,_tmpDeviceId,_tmpCodeEntreprise,_tmpProduitUuid,_tmpQuantiteAchetee,_tmpQuantiteOfferte,_tmpIsActive,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpAppSource)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup or a getter
        // throws.
        _stmt.close()
      }
    }
  }

  /**
   * Uses the same filter and mapping as getAllActive but returns one snapshot. The true, false
   * arguments make it a read-only call outside a transaction, and later writes do not change the
   * returned list.
   */
  public override suspend fun getAllActiveSync(): List<RegleBogo> {
    val _sql: String = "SELECT * FROM regles_bogo WHERE is_delete = 0 AND is_active = 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfProduitUuid: Int = getColumnIndexOrThrow(_stmt, "produit_uuid")
        val _columnIndexOfQuantiteAchetee: Int = getColumnIndexOrThrow(_stmt, "quantite_achetee")
        val _columnIndexOfQuantiteOfferte: Int = getColumnIndexOrThrow(_stmt, "quantite_offerte")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "is_active")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
        val _result: MutableList<RegleBogo> = mutableListOf()
        while (_stmt.step()) {
          val _item: RegleBogo
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpDeviceId: String?
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          }
          val _tmpCodeEntreprise: String
          _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          val _tmpProduitUuid: String
          _tmpProduitUuid = _stmt.getText(_columnIndexOfProduitUuid)
          val _tmpQuantiteAchetee: Int
          _tmpQuantiteAchetee = _stmt.getLong(_columnIndexOfQuantiteAchetee).toInt()
          val _tmpQuantiteOfferte: Int
          _tmpQuantiteOfferte = _stmt.getLong(_columnIndexOfQuantiteOfferte).toInt()
          val _tmpIsActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsActive).toInt()
          _tmpIsActive = _tmp != 0
          val _tmpIsDelete: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_1 != 0
          val _tmpVersion: Int
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpIsSynced: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_2 != 0
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          val _tmpAppSource: String
          _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
          _item =
              RegleBogo(_tmpId,_tmpUuid,_tmpDeviceId,_tmpCodeEntreprise,_tmpProduitUuid,_tmpQuantiteAchetee,_tmpQuantiteOfferte,_tmpIsActive,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpAppSource)
          _result.add(_item)
        }
        // All rows are copied into this list before the finally block closes the statement, so the
        // caller never touches the cursor.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up the active, non-deleted rule for one product and returns null when there is none.
   * LIMIT 1 gives at most one row; with no ORDER BY, the query does not fix which one is returned
   * if several match.
   */
  public override suspend fun getByProduitUuid(produitUuid: String): RegleBogo? {
    val _sql: String = "SELECT * FROM regles_bogo WHERE produit_uuid = ? AND is_delete = 0 AND is_active = 1 LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The product uuid is bound before the first step. SQLite parameters are 1-based, hence
        // index 1.
        _stmt.bindText(_argIndex, produitUuid)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfProduitUuid: Int = getColumnIndexOrThrow(_stmt, "produit_uuid")
        val _columnIndexOfQuantiteAchetee: Int = getColumnIndexOrThrow(_stmt, "quantite_achetee")
        val _columnIndexOfQuantiteOfferte: Int = getColumnIndexOrThrow(_stmt, "quantite_offerte")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "is_active")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
        val _result: RegleBogo?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpDeviceId: String?
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          }
          val _tmpCodeEntreprise: String
          _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          val _tmpProduitUuid: String
          _tmpProduitUuid = _stmt.getText(_columnIndexOfProduitUuid)
          val _tmpQuantiteAchetee: Int
          _tmpQuantiteAchetee = _stmt.getLong(_columnIndexOfQuantiteAchetee).toInt()
          val _tmpQuantiteOfferte: Int
          _tmpQuantiteOfferte = _stmt.getLong(_columnIndexOfQuantiteOfferte).toInt()
          val _tmpIsActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsActive).toInt()
          _tmpIsActive = _tmp != 0
          val _tmpIsDelete: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_1 != 0
          val _tmpVersion: Int
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpIsSynced: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_2 != 0
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          val _tmpAppSource: String
          _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
          _result =
              RegleBogo(_tmpId,_tmpUuid,_tmpDeviceId,_tmpCodeEntreprise,_tmpProduitUuid,_tmpQuantiteAchetee,_tmpQuantiteOfferte,_tmpIsActive,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpAppSource)
        } else {
          // Null covers two cases: no rule for this product uuid, or a rule that exists but is
          // inactive or soft-deleted.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Observable form of getByProduitUuid: it emits the current rule or null, then re-queries after
   * every write to regles_bogo. That includes writes to other products' rules, since tracking is
   * per table, not per row.
   */
  public override fun getByProduitUuidFlow(produitUuid: String): Flow<RegleBogo?> {
    val _sql: String = "SELECT * FROM regles_bogo WHERE produit_uuid = ? AND is_delete = 0 AND is_active = 1 LIMIT 1"
    return createFlow(__db, false, arrayOf("regles_bogo")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // produitUuid is captured when the Flow is built, so every re-run binds the same value.
        _stmt.bindText(_argIndex, produitUuid)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfProduitUuid: Int = getColumnIndexOrThrow(_stmt, "produit_uuid")
        val _columnIndexOfQuantiteAchetee: Int = getColumnIndexOrThrow(_stmt, "quantite_achetee")
        val _columnIndexOfQuantiteOfferte: Int = getColumnIndexOrThrow(_stmt, "quantite_offerte")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "is_active")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
        val _result: RegleBogo?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpDeviceId: String?
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          }
          val _tmpCodeEntreprise: String
          _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          val _tmpProduitUuid: String
          _tmpProduitUuid = _stmt.getText(_columnIndexOfProduitUuid)
          val _tmpQuantiteAchetee: Int
          _tmpQuantiteAchetee = _stmt.getLong(_columnIndexOfQuantiteAchetee).toInt()
          val _tmpQuantiteOfferte: Int
          _tmpQuantiteOfferte = _stmt.getLong(_columnIndexOfQuantiteOfferte).toInt()
          val _tmpIsActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsActive).toInt()
          _tmpIsActive = _tmp != 0
          val _tmpIsDelete: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_1 != 0
          val _tmpVersion: Int
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpIsSynced: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_2 != 0
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          val _tmpAppSource: String
          _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
          _result =
              RegleBogo(_tmpId,_tmpUuid,_tmpDeviceId,_tmpCodeEntreprise,_tmpProduitUuid,_tmpQuantiteAchetee,_tmpQuantiteOfferte,_tmpIsActive,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpAppSource)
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
   * Returns every row with is_synced = 0, including inactive and soft-deleted ones, so deletions
   * made by softDelete show up here too.
   */
  public override suspend fun getUnsynced(): List<RegleBogo> {
    // Unlike the other reads, this query applies no is_delete or is_active filter.
    val _sql: String = "SELECT * FROM regles_bogo WHERE is_synced = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfProduitUuid: Int = getColumnIndexOrThrow(_stmt, "produit_uuid")
        val _columnIndexOfQuantiteAchetee: Int = getColumnIndexOrThrow(_stmt, "quantite_achetee")
        val _columnIndexOfQuantiteOfferte: Int = getColumnIndexOrThrow(_stmt, "quantite_offerte")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "is_active")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
        val _result: MutableList<RegleBogo> = mutableListOf()
        while (_stmt.step()) {
          val _item: RegleBogo
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpDeviceId: String?
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          }
          val _tmpCodeEntreprise: String
          _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          val _tmpProduitUuid: String
          _tmpProduitUuid = _stmt.getText(_columnIndexOfProduitUuid)
          val _tmpQuantiteAchetee: Int
          _tmpQuantiteAchetee = _stmt.getLong(_columnIndexOfQuantiteAchetee).toInt()
          val _tmpQuantiteOfferte: Int
          _tmpQuantiteOfferte = _stmt.getLong(_columnIndexOfQuantiteOfferte).toInt()
          val _tmpIsActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsActive).toInt()
          _tmpIsActive = _tmp != 0
          val _tmpIsDelete: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_1 != 0
          val _tmpVersion: Int
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpIsSynced: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          // is_synced is still read from the row, but the WHERE clause fixes it at 0, so every
          // entity returned here has isSynced false.
          _tmpIsSynced = _tmp_2 != 0
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          val _tmpAppSource: String
          _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
          _item =
              RegleBogo(_tmpId,_tmpUuid,_tmpDeviceId,_tmpCodeEntreprise,_tmpProduitUuid,_tmpQuantiteAchetee,_tmpQuantiteOfferte,_tmpIsActive,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpAppSource)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets is_synced to 1 for every row whose uuid matches, inside a write transaction. An unknown
   * uuid changes no rows and raises nothing. Only this flag changes; version and date_modification
   * keep their values.
   */
  public override suspend fun markAsSynced(uuid: String): Unit = performSuspending(__db, false, true)
      { _connection ->
    val _sql: String = "UPDATE regles_bogo SET is_synced = 1 WHERE uuid = ?"
    // use closes the statement after the single step, whether or not step throws.
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, uuid)
      // One step runs the UPDATE to completion. Its boolean result is not needed because an UPDATE
      // returns no rows.
      _stmt.step()
    }
  }

  /**
   * Marks matching rows as deleted instead of removing them, and stamps date_modification with the
   * caller's now. It also clears is_synced, so getUnsynced returns those rows again. is_active and
   * version are left unchanged.
   */
  public override suspend fun softDelete(uuid: String, now: Long): Unit = performSuspending(__db,
      false, true) { _connection ->
    val _sql: String = "UPDATE regles_bogo SET is_delete = 1, is_synced = 0, date_modification = ? WHERE uuid = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // Parameters follow their order in the SQL: now fills date_modification at position 1, and
      // uuid fills the WHERE clause at position 2.
      _stmt.bindLong(_argIndex, now)
      _argIndex = 2
      _stmt.bindText(_argIndex, uuid)
      _stmt.step()
    }
  }

  /**
   * Lists the type converters this DAO needs. The list is empty because every RegleBogo field maps
   * directly to an SQLite integer or text column.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
