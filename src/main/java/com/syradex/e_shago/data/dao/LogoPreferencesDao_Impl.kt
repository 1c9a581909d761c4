/*
 * Maps LogoPreferences objects to rows of the logo_preferences table and back, over a
 * RoomDatabase. The two write adapters are built once in init; the insert adapter binds the
 * entity's eleven fields in column order, and the update adapter binds the same eleven plus the id
 * again for its WHERE clause. Every method runs inside performSuspending: writes inside a
 * transaction, reads as read-only without one. Each query prepares a statement, binds its
 * argument, steps through the rows, and closes the statement in a finally block. getPreferences
 * and count skip rows with is_delete set, while getByUuid and getAllForSync return them as well.
 */
package com.syradex.e_shago.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.LogoPreferences
import kotlin.reflect.KClass

@Suppress("ConvertCallChainIntoSequence", "RemoveRedundantSpreadOperator", "ReplaceArrayOfWithLiteral")
class LogoPreferencesDao_Impl(
  __db: RoomDatabase,
) : LogoPreferencesDao {
  /**
   * Database handed in by the constructor; every method opens its connection through it.
   */
  private val __db: RoomDatabase
  /**
   * Builds the INSERT OR REPLACE statement that insert uses; it is created once and reused on
   * every call.
   */
  private val __insertAdapterOfLogoPreferences: EntityInsertAdapter<LogoPreferences>

  /**
   * Builds the UPDATE statement that update uses, matched on the entity's id.
   */
  private val __updateAdapterOfLogoPreferences: EntityDeleteOrUpdateAdapter<LogoPreferences>
  init {
    this.__db = __db
    this.__insertAdapterOfLogoPreferences = object : EntityInsertAdapter<LogoPreferences>() {
      // nullif(?, 0) binds an id of 0 as NULL, which leaves the key for the table to assign. OR
      // REPLACE deletes any existing row that clashes on a unique constraint and writes this one
      // in its place, instead of failing.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `logo_preferences` (`id`,`uuid`,`device_id`,`code_entreprise`,`afficher_logo`,`taille_logo`,`style_logo`,`is_delete`,`version`,`date_creation`,`date_modification`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: LogoPreferences) {
        // Placeholder positions 1 to 11 follow the column list above; adding or reordering a
        // column means changing both the SQL and these binds together.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.uuid)
        statement.bindText(3, entity.deviceId)
        statement.bindText(4, entity.codeEntreprise)
        // Booleans are stored as 0 or 1; the readers below turn any nonzero value back into true.
        val _tmp: Int = if (entity.afficherLogo) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        statement.bindLong(6, entity.tailleLogo.toLong())
        statement.bindText(7, entity.styleLogo)
        val _tmp_1: Int = if (entity.isDelete) 1 else 0
        statement.bindLong(8, _tmp_1.toLong())
        statement.bindLong(9, entity.version.toLong())
        statement.bindLong(10, entity.dateCreation)
        statement.bindLong(11, entity.dateModification)
      }
    }
    this.__updateAdapterOfLogoPreferences = object : EntityDeleteOrUpdateAdapter<LogoPreferences>() {
      // OR ABORT makes a constraint violation fail the statement and throw, rather than replace
      // another row. SET id = ? rewrites the id with the same value that the WHERE clause matched.
      protected override fun createQuery(): String = "UPDATE OR ABORT `logo_preferences` SET `id` = ?,`uuid` = ?,`device_id` = ?,`code_entreprise` = ?,`afficher_logo` = ?,`taille_logo` = ?,`style_logo` = ?,`is_delete` = ?,`version` = ?,`date_creation` = ?,`date_modification` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: LogoPreferences) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.uuid)
        statement.bindText(3, entity.deviceId)
        statement.bindText(4, entity.codeEntreprise)
        val _tmp: Int = if (entity.afficherLogo) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        statement.bindLong(6, entity.tailleLogo.toLong())
        statement.bindText(7, entity.styleLogo)
        val _tmp_1: Int = if (entity.isDelete) 1 else 0
        statement.bindLong(8, _tmp_1.toLong())
        statement.bindLong(9, entity.version.toLong())
        statement.bindLong(10, entity.dateCreation)
        statement.bindLong(11, entity.dateModification)
        // Twelfth placeholder is the WHERE id = ?. An entity whose id is not in the table updates
        // nothing and raises no error.
        statement.bindLong(12, entity.id)
      }
    }
  }

  /**
   * Runs in a write transaction and returns the new row's rowid. With REPLACE, an entity that
   * clashes with an existing row ends up with the id of its replacement.
   */
  public override suspend fun insert(preferences: LogoPreferences): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLogoPreferences.insertAndReturnId(_connection, preferences)
  }

  /**
   * The Unit result gives callers no way to learn whether any row matched.
   */
  public override suspend fun update(preferences: LogoPreferences): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfLogoPreferences.handle(_connection, preferences)
  }

  public override suspend fun getPreferences(codeEntreprise: String): LogoPreferences? {
    // Only rows not soft-deleted are considered. There is no ORDER BY, so if several such rows
    // share a codeEntreprise, which one LIMIT 1 returns is not fixed.
    val _sql: String = "SELECT * FROM logo_preferences WHERE code_entreprise = ? AND is_delete = 0 LIMIT 1"
    // The first flag marks the block read-only, and the second leaves it outside a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, codeEntreprise)
        // Each lookup throws if the named column is missing from the SELECT * result, so a schema
        // without one of these columns fails here, before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfAfficherLogo: Int = getColumnIndexOrThrow(_stmt, "afficher_logo")
        val _columnIndexOfTailleLogo: Int = getColumnIndexOrThrow(_stmt, "taille_logo")
        val _columnIndexOfStyleLogo: Int = getColumnIndexOrThrow(_stmt, "style_logo")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // Stays null when step() finds no row, so a missing or soft-deleted company yields null
        // instead of an exception.
        val _result: LogoPreferences?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpCodeEntreprise: String
          _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          val _tmpAfficherLogo: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfAfficherLogo).toInt()
          _tmpAfficherLogo = _tmp != 0
          val _tmpTailleLogo: Int
          // Integer columns are read as Long and narrowed with toInt(), so a stored value outside
          // the Int range would wrap.
          _tmpTailleLogo = _stmt.getLong(_columnIndexOfTailleLogo).toInt()
          val _tmpStyleLogo: String
          _tmpStyleLogo = _stmt.getText(_columnIndexOfStyleLogo)
          val _tmpIsDelete: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_1 != 0
          val _tmpVersion: Int
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // Arguments are passed by position, so their order must match the LogoPreferences
          // constructor.
          _result = LogoPreferences(_tmpId,_tmpUuid,_tmpDeviceId,_tmpCodeEntreprise,_tmpAfficherLogo,_tmpTailleLogo,_tmpStyleLogo,_tmpIsDelete,_tmpVersion,_tmpDateCreation,_tmpDateModification)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a column lookup or a read throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun getByUuid(uuid: String): LogoPreferences? {
    // Does not filter on is_delete, so a soft-deleted row is still found by its uuid.
    val _sql: String = "SELECT * FROM logo_preferences WHERE uuid = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uuid)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfAfficherLogo: Int = getColumnIndexOrThrow(_stmt, "afficher_logo")
        val _columnIndexOfTailleLogo: Int = getColumnIndexOrThrow(_stmt, "taille_logo")
        val _columnIndexOfStyleLogo: Int = getColumnIndexOrThrow(_stmt, "style_logo")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: LogoPreferences?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpCodeEntreprise: String
          _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          val _tmpAfficherLogo: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfAfficherLogo).toInt()
          _tmpAfficherLogo = _tmp != 0
          val _tmpTailleLogo: Int
          _tmpTailleLogo = _stmt.getLong(_columnIndexOfTailleLogo).toInt()
          val _tmpStyleLogo: String
          _tmpStyleLogo = _stmt.getText(_columnIndexOfStyleLogo)
          val _tmpIsDelete: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_1 != 0
          val _tmpVersion: Int
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _result = LogoPreferences(_tmpId,_tmpUuid,_tmpDeviceId,_tmpCodeEntreprise,_tmpAfficherLogo,_tmpTailleLogo,_tmpStyleLogo,_tmpIsDelete,_tmpVersion,_tmpDateCreation,_tmpDateModification)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAllForSync(codeEntreprise: String): List<LogoPreferences> {
    // Returns soft-deleted rows too, so their is_delete flag is included in what this method hands
    // back.
    val _sql: String = "SELECT * FROM logo_preferences WHERE code_entreprise = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, codeEntreprise)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfAfficherLogo: Int = getColumnIndexOrThrow(_stmt, "afficher_logo")
        val _columnIndexOfTailleLogo: Int = getColumnIndexOrThrow(_stmt, "taille_logo")
        val _columnIndexOfStyleLogo: Int = getColumnIndexOrThrow(_stmt, "style_logo")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // With no matching rows the loop never runs and an empty list is returned, not null.
        val _result: MutableList<LogoPreferences> = mutableListOf()
        while (_stmt.step()) {
          val _item: LogoPreferences
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpCodeEntreprise: String
          _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          val _tmpAfficherLogo: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfAfficherLogo).toInt()
          _tmpAfficherLogo = _tmp != 0
          val _tmpTailleLogo: Int
          _tmpTailleLogo = _stmt.getLong(_columnIndexOfTailleLogo).toInt()
          val _tmpStyleLogo: String
          _tmpStyleLogo = _stmt.getText(_columnIndexOfStyleLogo)
          val _tmpIsDelete: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_1 != 0
          val _tmpVersion: Int
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item = LogoPreferences(_tmpId,_tmpUuid,_tmpDeviceId,_tmpCodeEntreprise,_tmpAfficherLogo,_tmpTailleLogo,_tmpStyleLogo,_tmpIsDelete,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun count(codeEntreprise: String): Int {
    // COUNT(*) always returns exactly one row, so a company with no live rows counts as 0.
    val _sql: String = "SELECT COUNT(*) FROM logo_preferences WHERE code_entreprise = ? AND is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, codeEntreprise)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          // Fallback for a step() that finds no row; with COUNT(*) the branch above normally
          // applies.
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun delete(codeEntreprise: String): Unit {
    // Hard delete: every row of the company goes, soft-deleted ones included, and nothing remains
    // for getAllForSync to return.
    val _sql: String = "DELETE FROM logo_preferences WHERE code_entreprise = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, codeEntreprise)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun softDelete(id: Long, dateModification: Long): Unit {
    // Sets only the flag and the timestamp; version is left unchanged, and an unknown id changes
    // nothing.
    val _sql: String = "UPDATE logo_preferences SET is_delete = 1, date_modification = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binding order follows the placeholders: dateModification fills the SET clause first,
        // then id fills the WHERE clause.
        _stmt.bindLong(_argIndex, dateModification)
        _argIndex = 2
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because every column binds straight to text or integer and no type converter is
     * involved.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
