/*
 * Maps Tag objects to and from rows of the SQLite table tags through Room, and also counts active
 * produit_tags rows for a tag uuid. Writes use either the two adapters built once in init (an
 * insert that replaces on conflict and an update matched by id) or hand-bound UPDATE statements.
 * Every write runs through performSuspending as a non-read-only call inside a transaction. Each
 * read prepares a SELECT, resolves column indexes by name, steps through the rows and rebuilds Tag
 * values field by field, then closes the statement in a finally block. No method issues a DELETE:
 * removal flips is_delete, bumps version, stamps date_modification and clears is_synced, so
 * getUnsynced returns the change until markAsSynced sets the flag back to 1.
 */
package com.syradex.e_shago.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.Tag
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Implements TagDao against one RoomDatabase. The adapters are created once and reused for every
 * write call, and each query method prepares and closes its own statement, so the instance itself
 * keeps no per-call state.
 */
@Suppress("ClassName", "LocalVariableName", "RemoveRedundantQualifierName", "UNCHECKED_CAST")
public class TagDao_Impl(
  __db: RoomDatabase,
) : TagDao {
  /**
   * Passed to every performSuspending and createFlow call; it supplies the connection each block
   * runs on.
   */
  private val db: RoomDatabase

  /**
   * Holds the INSERT OR REPLACE statement text and the binder that maps all eleven Tag fields to
   * its placeholders, in table-column order.
   */
  private val insertAdapterOfTag: EntityInsertAdapter<Tag>

  /**
   * Holds the UPDATE statement whose twelfth placeholder repeats the id in the WHERE clause, so
   * the row is matched by id.
   */
  private val updateAdapterOfTag: EntityDeleteOrUpdateAdapter<Tag>
  init {
    // Assigned before the adapters, which are plain objects and need no database reference until a
    // write passes them a connection.
    this.db = __db
    this.insertAdapterOfTag = object : EntityInsertAdapter<Tag>() {
      // nullif(?, 0) turns an id of 0 into NULL, so a Tag built with id 0 is stored without an
      // explicit id and SQLite picks the key. Example: id 0 is written as NULL; id 7 is written as
      // 7, and OR REPLACE removes any existing row that clashes with the new one on a uniqueness
      // constraint before inserting.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `tags` (`id`,`uuid`,`device_id`,`nom`,`couleur`,`icone`,`is_delete`,`version`,`is_synced`,`date_creation`,`date_modification`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Tag) {
        // Placeholder positions must follow the column list in createQuery exactly; reordering
        // either side silently writes values into the wrong columns.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.uuid)
        val _tmpDeviceId: String? = entity.deviceId
        // deviceId is nullable, so an explicit bindNull is used instead of bindText, which takes a
        // non-null String.
        if (_tmpDeviceId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpDeviceId)
        }
        statement.bindText(4, entity.nom)
        statement.bindText(5, entity.couleur)
        val _tmpIcone: String? = entity.icone
        if (_tmpIcone == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpIcone)
        }
        // SQLite has no boolean type, so flags are stored as 1 or 0. The read path turns any
        // non-zero value back into true.
        val _tmp: Int = if (entity.isDelete) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        // version is an Int on the entity but is bound through bindLong, which widens it without
        // changing the value.
        statement.bindLong(8, entity.version.toLong())
        val _tmp_1: Int = if (entity.isSynced) 1 else 0
        statement.bindLong(9, _tmp_1.toLong())
        statement.bindLong(10, entity.dateCreation)
        statement.bindLong(11, entity.dateModification)
      }
    }
    this.updateAdapterOfTag = object : EntityDeleteOrUpdateAdapter<Tag>() {
      // OR ABORT makes a constraint failure stop this statement and raise an error instead of
      // replacing rows. If no row has the given id, nothing changes and no error is raised.
      protected override fun createQuery(): String = "UPDATE OR ABORT `tags` SET `id` = ?,`uuid` = ?,`device_id` = ?,`nom` = ?,`couleur` = ?,`icone` = ?,`is_delete` = ?,`version` = ?,`is_synced` = ?,`date_creation` = ?,`date_modification` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Tag) {
        // Position 1 sets id to the same value that the WHERE clause (position 12) matches on, so
        // the id itself never changes through this update.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.uuid)
        val _tmpDeviceId: String? = entity.deviceId
        if (_tmpDeviceId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpDeviceId)
        }
        statement.bindText(4, entity.nom)
        statement.bindText(5, entity.couleur)
        val _tmpIcone: String? = entity.icone
        if (_tmpIcone == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpIcone)
        }
        val _tmp: Int = if (entity.isDelete) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        statement.bindLong(8, entity.version.toLong())
        val _tmp_1: Int = if (entity.isSynced) 1 else 0
        statement.bindLong(9, _tmp_1.toLong())
        statement.bindLong(10, entity.dateCreation)
        statement.bindLong(11, entity.dateModification)
        // Must equal the value bound at position 1. A Tag whose id was never stored matches no
        // row.
        statement.bindLong(12, entity.id)
      }
    }
  }

  /**
   * Returns the row id SQLite assigned, which differs from tag.id when tag.id is 0 and the
   * insert's nullif turns it into NULL.
   */
  public override suspend fun insert(tag: Tag): Long = performSuspending(db, false, true) { _connection ->
    val _result: Long = insertAdapterOfTag.insertAndReturnId(_connection, tag)
    _result
  }

  /**
   * Runs all rows in one transaction through the same replace-on-conflict statement. An empty list
   * writes nothing, and no ids are returned.
   */
  public override suspend fun insertAll(tags: List<Tag>): Unit = performSuspending(db, false, true) { _connection ->
    insertAdapterOfTag.insert(_connection, tags)
  }

  /**
   * The affected-row count from handle is discarded, so callers cannot tell whether a row with
   * tag.id existed.
   */
  public override suspend fun update(tag: Tag): Unit = performSuspending(db, false, true) { _connection ->
    updateAdapterOfTag.handle(_connection, tag)
  }

  /**
   * Looks up one row by id, including soft-deleted rows, since the query has no is_delete filter.
   * Returns null when no row matches.
   */
  public override suspend fun getById(id: Long): Tag? {
    val _sql: String = "SELECT * FROM tags WHERE id = ?"
    // The flags passed are read-only true and no transaction, because this block only reads.
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block below closes the statement even if binding, a column lookup or row
      // mapping throws.
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        // Each index is resolved by column name and throws if the column is absent from the SELECT
        // * result, so a schema that drops any of these eleven columns fails here rather than
        // reading wrong data. Table column order does not matter.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfCouleur: Int = getColumnIndexOrThrow(_stmt, "couleur")
        val _columnIndexOfIcone: Int = getColumnIndexOrThrow(_stmt, "icone")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // Only the first row is examined. step() returning false means no match, and the result
        // becomes null.
        val _result: Tag?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          // device_id and icone are the only columns checked with isNull, matching the two
          // nullable Tag fields. The other text columns are read with getText on the assumption
          // that they hold values.
          val _tmpDeviceId: String?
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          }
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpCouleur: String
          _tmpCouleur = _stmt.getText(_columnIndexOfCouleur)
          val _tmpIcone: String?
          if (_stmt.isNull(_columnIndexOfIcone)) {
            _tmpIcone = null
          } else {
            _tmpIcone = _stmt.getText(_columnIndexOfIcone)
          }
          val _tmpIsDelete: Boolean
          val _tmp: Int
          // Any non-zero stored value reads as true. For example, a row left at is_delete = 2 by
          // setInactive is returned with isDelete true.
          _tmp = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp != 0
          val _tmpVersion: Int
          // version is stored and read as a 64-bit integer and narrowed to Int here to match the
          // entity field.
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpIsSynced: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_1 != 0
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _result = Tag(_tmpId,_tmpUuid,_tmpDeviceId,_tmpNom,_tmpCouleur,_tmpIcone,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification)
        } else {
          _result = null
        }
        // Becomes the value returned by performSuspending once the finally block has closed the
        // statement.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same mapping as getById, but matched on uuid and including soft-deleted rows. If several rows
   * shared a uuid, only the first one stepped would be returned.
   */
  public override suspend fun getByUuid(uuid: String): Tag? {
    val _sql: String = "SELECT * FROM tags WHERE uuid = ?"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // uuid is bound as text, so the comparison in SQL is an exact, case-sensitive string
        // match.
        _stmt.bindText(_argIndex, uuid)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfCouleur: Int = getColumnIndexOrThrow(_stmt, "couleur")
        val _columnIndexOfIcone: Int = getColumnIndexOrThrow(_stmt, "icone")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: Tag?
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
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpCouleur: String
          _tmpCouleur = _stmt.getText(_columnIndexOfCouleur)
          val _tmpIcone: String?
          if (_stmt.isNull(_columnIndexOfIcone)) {
            _tmpIcone = null
          } else {
            _tmpIcone = _stmt.getText(_columnIndexOfIcone)
          }
          val _tmpIsDelete: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp != 0
          val _tmpVersion: Int
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpIsSynced: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_1 != 0
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _result = Tag(_tmpId,_tmpUuid,_tmpDeviceId,_tmpNom,_tmpCouleur,_tmpIcone,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification)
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
   * Finds an active tag by name regardless of letter case, for example "Urgent" matches a stored
   * "urgent". Soft-deleted rows are skipped, so a name freed by softDelete can be found again only
   * through a live row.
   */
  public override suspend fun getByNom(nom: String): Tag? {
    // SQLite's built-in LOWER folds ASCII letters only, so accented letters in different cases do
    // not match. LIMIT 1 with no ORDER BY leaves unspecified which row is returned if several
    // active rows share a name.
    val _sql: String = "SELECT * FROM tags WHERE LOWER(nom) = LOWER(?) AND is_delete = 0 LIMIT 1"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The same argument feeds the single placeholder that is lowered inside the SQL, so the
        // caller need not change the case.
        _stmt.bindText(_argIndex, nom)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfCouleur: Int = getColumnIndexOrThrow(_stmt, "couleur")
        val _columnIndexOfIcone: Int = getColumnIndexOrThrow(_stmt, "icone")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: Tag?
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
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpCouleur: String
          _tmpCouleur = _stmt.getText(_columnIndexOfCouleur)
          val _tmpIcone: String?
          if (_stmt.isNull(_columnIndexOfIcone)) {
            _tmpIcone = null
          } else {
            _tmpIcone = _stmt.getText(_columnIndexOfIcone)
          }
          val _tmpIsDelete: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp != 0
          val _tmpVersion: Int
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpIsSynced: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_1 != 0
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _result = Tag(_tmpId,_tmpUuid,_tmpDeviceId,_tmpNom,_tmpCouleur,_tmpIcone,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification)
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
   * Returns every row with is_delete = 0 as a new list. The list is empty, not null, when there
   * are none.
   */
  public override suspend fun getAll(): List<Tag> {
    // NOCASE sorts ignoring ASCII case, so "apple" comes before "Banana". Without it, uppercase
    // letters would sort before all lowercase ones.
    val _sql: String = "SELECT * FROM tags WHERE is_delete = 0 ORDER BY nom COLLATE NOCASE ASC"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfCouleur: Int = getColumnIndexOrThrow(_stmt, "couleur")
        val _columnIndexOfIcone: Int = getColumnIndexOrThrow(_stmt, "icone")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // Filled in step order, so the list keeps the ORDER BY sequence from the SQL.
        val _result: MutableList<Tag> = mutableListOf()
        while (_stmt.step()) {
          val _item: Tag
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
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpCouleur: String
          _tmpCouleur = _stmt.getText(_columnIndexOfCouleur)
          val _tmpIcone: String?
          if (_stmt.isNull(_columnIndexOfIcone)) {
            _tmpIcone = null
          } else {
            _tmpIcone = _stmt.getText(_columnIndexOfIcone)
          }
          val _tmpIsDelete: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp != 0
          val _tmpVersion: Int
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpIsSynced: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_1 != 0
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item = Tag(_tmpId,_tmpUuid,_tmpDeviceId,_tmpNom,_tmpCouleur,_tmpIcone,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every row, including soft-deleted or inactive ones, with active rows first.
   */
  public override suspend fun getAllIncludingDeleted(): List<Tag> {
    // is_delete ASC puts 0 rows before non-zero rows, and names are sorted case-insensitively
    // within each group. Example: active "b", deleted "a" and active "C" come back as b, C, a.
    val _sql: String = "SELECT * FROM tags ORDER BY is_delete ASC, nom COLLATE NOCASE ASC"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfCouleur: Int = getColumnIndexOrThrow(_stmt, "couleur")
        val _columnIndexOfIcone: Int = getColumnIndexOrThrow(_stmt, "icone")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<Tag> = mutableListOf()
        while (_stmt.step()) {
          val _item: Tag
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
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpCouleur: String
          _tmpCouleur = _stmt.getText(_columnIndexOfCouleur)
          val _tmpIcone: String?
          if (_stmt.isNull(_columnIndexOfIcone)) {
            _tmpIcone = null
          } else {
            _tmpIcone = _stmt.getText(_columnIndexOfIcone)
          }
          val _tmpIsDelete: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp != 0
          val _tmpVersion: Int
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpIsSynced: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_1 != 0
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item = Tag(_tmpId,_tmpUuid,_tmpDeviceId,_tmpNom,_tmpCouleur,_tmpIcone,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same query and mapping as getAll, but delivered as a Flow. The query runs again and emits a
   * fresh list whenever Room records a write to the tags table.
   */
  public override fun getAllFlow(): Flow<List<Tag>> {
    val _sql: String = "SELECT * FROM tags WHERE is_delete = 0 ORDER BY nom COLLATE NOCASE ASC"
    // false means the block runs outside a transaction. arrayOf("tags") is the invalidation set,
    // so writes to produit_tags alone do not trigger a new emission.
    return createFlow(db, false, arrayOf("tags")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfCouleur: Int = getColumnIndexOrThrow(_stmt, "couleur")
        val _columnIndexOfIcone: Int = getColumnIndexOrThrow(_stmt, "icone")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<Tag> = mutableListOf()
        while (_stmt.step()) {
          val _item: Tag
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
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpCouleur: String
          _tmpCouleur = _stmt.getText(_columnIndexOfCouleur)
          val _tmpIcone: String?
          if (_stmt.isNull(_columnIndexOfIcone)) {
            _tmpIcone = null
          } else {
            _tmpIcone = _stmt.getText(_columnIndexOfIcone)
          }
          val _tmpIsDelete: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp != 0
          val _tmpVersion: Int
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpIsSynced: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_1 != 0
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item = Tag(_tmpId,_tmpUuid,_tmpDeviceId,_tmpNom,_tmpCouleur,_tmpIcone,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns rows still flagged is_synced = 0 in no set order. The query has no is_delete filter,
   * so soft-deleted rows are included and their deletion can be sent on before markAsSynced clears
   * the flag.
   */
  public override suspend fun getUnsynced(): List<Tag> {
    // softDelete and setInactive reset this flag to 0. insert and update write whatever isSynced
    // the caller puts on the Tag.
    val _sql: String = "SELECT * FROM tags WHERE is_synced = 0"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfCouleur: Int = getColumnIndexOrThrow(_stmt, "couleur")
        val _columnIndexOfIcone: Int = getColumnIndexOrThrow(_stmt, "icone")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<Tag> = mutableListOf()
        while (_stmt.step()) {
          val _item: Tag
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
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpCouleur: String
          _tmpCouleur = _stmt.getText(_columnIndexOfCouleur)
          val _tmpIcone: String?
          if (_stmt.isNull(_columnIndexOfIcone)) {
            _tmpIcone = null
          } else {
            _tmpIcone = _stmt.getText(_columnIndexOfIcone)
          }
          val _tmpIsDelete: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp != 0
          val _tmpVersion: Int
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpIsSynced: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_1 != 0
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item = Tag(_tmpId,_tmpUuid,_tmpDeviceId,_tmpNom,_tmpCouleur,_tmpIcone,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts produit_tags links to this tag uuid whose own is_delete is 0. The tag's row in tags is
   * not consulted, so a soft-deleted tag can still report links.
   */
  public override suspend fun countProduitsForTag(uuid: String): Int {
    // COUNT(*) yields exactly one row even when nothing matches, giving 0 in that case.
    val _sql: String = "SELECT COUNT(*) FROM produit_tags WHERE tag_uuid = ? AND is_delete = 0"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uuid)
        val _result: Int
        // The false branch below covers a statement that yields no row at all; for this aggregate
        // that still gives 0.
        if (_stmt.step()) {
          val _tmp: Int
          // The count is at column 0 because the SELECT has one unnamed result column, so no
          // lookup by name is done.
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
   * Marks a row deleted instead of removing it. Example: a row at version 3 with is_synced = 1
   * becomes is_delete 1, version 4, is_synced 0, date_modification = now. An unknown id changes
   * nothing and raises no error.
   */
  public override suspend fun softDelete(id: Long, now: Long): Unit {
    // Running it twice bumps version twice, because the SET clause does not test the current
    // is_delete.
    val _sql: String =
        "UPDATE tags SET is_delete = 1, is_synced = 0, version = version + 1, date_modification = ? WHERE id = ?"
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, now)
        _argIndex = 2
        _stmt.bindLong(_argIndex, id)
        // A single step executes the UPDATE. No row count is read, so the caller learns nothing
        // about whether the id existed.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Writes inactive straight into is_delete and applies the same version, is_synced and
   * date_modification changes as softDelete. Example: inactive 0 restores a tag to getAll and
   * getByNom, while inactive 1 hides it from both.
   */
  public override suspend fun setInactive(
    id: Long,
    inactive: Int,
    now: Long,
  ): Unit {
    // Any non-zero inactive value hides the row from reads that filter on is_delete = 0 and maps
    // back to isDelete true.
    val _sql: String =
        "UPDATE tags SET is_delete = ?, is_synced = 0, version = version + 1, date_modification = ? WHERE id = ?"
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Bound at position 1 because is_delete is the first placeholder; now and id follow in SQL
        // order at 2 and 3.
        _stmt.bindLong(_argIndex, inactive.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, now)
        _argIndex = 3
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Only sets is_synced to 1 for every row with this uuid; version and date_modification stay as
   * they are. An unknown uuid changes nothing.
   */
  public override suspend fun markAsSynced(uuid: String): Unit {
    val _sql: String = "UPDATE tags SET is_synced = 1 WHERE uuid = ?"
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uuid)
        // Executes the UPDATE in one step; as with the other writes here, no affected-row count is
        // returned.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because every Tag field is bound and read with the plain long, text and null calls
     * above, so no converter classes are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
