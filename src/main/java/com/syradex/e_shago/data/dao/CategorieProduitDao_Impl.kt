/*
 * Stores and reads product categories in the `categories_produits` table through a RoomDatabase,
 * covering insert, update, delete, lookup, listing, a live listing and sync bookkeeping. Writes go
 * through three statement adapters built once in the constructor, or through single UPDATE
 * statements, each run inside a write transaction. Reads prepare a `SELECT *`, find each column by
 * name, turn every row into a CategorieProduit and close the statement in a `finally` block. Rows
 * with `is_delete` set are hidden from most reads, so a soft delete hides a category without
 * removing its row. `is_synced` and `version` are the fields that sync code reads and updates,
 * through getUnsynced, setInactive and markAsSynced.
 */
package com.syradex.e_shago.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.CategorieProduit
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Implements CategorieProduitDao over one RoomDatabase, which all of its methods share. It keeps
 * no state other than that database and the three adapters, so one instance can serve concurrent
 * callers, with Room handling the connections.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName")
public class CategorieProduitDao_Impl(
  __db: RoomDatabase,
) : CategorieProduitDao {
  /**
   * The database handed to every performSuspending and createFlow call. It is the only source of
   * connections and transactions here.
   */
  private val __db: RoomDatabase

  /**
   * Builds the INSERT OR REPLACE statement used by both insert and insertAll.
   */
  private val __insertAdapterOfCategorieProduit: EntityInsertAdapter<CategorieProduit>

  /**
   * Deletes a row by primary key only; the entity's other fields are ignored.
   */
  private val __deleteAdapterOfCategorieProduit: EntityDeleteOrUpdateAdapter<CategorieProduit>

  /**
   * Rewrites every column of the row whose `id` matches the entity.
   */
  private val __updateAdapterOfCategorieProduit: EntityDeleteOrUpdateAdapter<CategorieProduit>
  /**
   * All adapters are assigned here, before any method can run, because each method uses them
   * without checking for null.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfCategorieProduit = object : EntityInsertAdapter<CategorieProduit>() {
      // `nullif(?, 0)` turns an id of 0 into NULL, so the table can assign one when the column is
      // an integer primary key. For example, id 0 is bound as NULL and a fresh key is picked,
      // while id 7 is kept. REPLACE means a row that clashes on a unique constraint is deleted and
      // this row is written in its place.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `categories_produits` (`id`,`uuid`,`device_id`,`nom`,`couleur`,`icone`,`is_delete`,`version`,`is_synced`,`date_creation`,`date_modification`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, `entity`: CategorieProduit) {
        // Parameter positions 1 to 11 must follow the column order in the INSERT text above;
        // reordering one side without the other puts values in the wrong columns.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.uuid)
        // deviceId is nullable, so it is copied to a local and bound as SQL NULL when absent
        // instead of as text.
        val _tmpDeviceId: String? = entity.deviceId
        if (_tmpDeviceId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpDeviceId)
        }
        statement.bindText(4, entity.nom)
        statement.bindText(5, entity.couleur)
        // The icon follows the same null handling as deviceId, at position 6.
        val _tmpIcone: String? = entity.icone
        if (_tmpIcone == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpIcone)
        }
        // Booleans are stored as integers: true becomes 1 and false becomes 0. The reads below map
        // any non-zero value back to true.
        val _tmp: Int = if (entity.isDelete) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        // version is an Int in the entity and is widened to a long for binding.
        statement.bindLong(8, entity.version.toLong())
        val _tmp_1: Int = if (entity.isSynced) 1 else 0
        statement.bindLong(9, _tmp_1.toLong())
        // Both dates are bound as raw longs. No unit conversion happens here, so callers and
        // readers must agree on the unit.
        statement.bindLong(10, entity.dateCreation)
        statement.bindLong(11, entity.dateModification)
      }
    }
    this.__deleteAdapterOfCategorieProduit = object : EntityDeleteOrUpdateAdapter<CategorieProduit>() {
      // A hard delete: the row is removed outright, unlike softDelete, which only sets the flag.
      protected override fun createQuery(): String = "DELETE FROM `categories_produits` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, `entity`: CategorieProduit) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfCategorieProduit = object : EntityDeleteOrUpdateAdapter<CategorieProduit>() {
      // OR ABORT makes a constraint violation fail this statement and undo its changes. The WHERE
      // clause matches on the entity's own id, so an entity whose id is not stored updates nothing
      // and raises no error.
      protected override fun createQuery(): String = "UPDATE OR ABORT `categories_produits` SET `id` = ?,`uuid` = ?,`device_id` = ?,`nom` = ?,`couleur` = ?,`icone` = ?,`is_delete` = ?,`version` = ?,`is_synced` = ?,`date_creation` = ?,`date_modification` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, `entity`: CategorieProduit) {
        // Positions 1 to 11 mirror the insert binding. Position 12 feeds the WHERE clause.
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
        // The WHERE id is the same value as the `id` set at position 1, so the key itself never
        // changes through update.
        statement.bindLong(12, entity.id)
      }
    }
  }

  /**
   * Runs in a write transaction (read-only false, transaction true) and returns the rowid of the
   * written row. For an entity with id 0, that rowid is the freshly assigned key.
   */
  public override suspend fun insert(categorie: CategorieProduit): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCategorieProduit.insertAndReturnId(_connection, categorie)
  }

  /**
   * All entities are written in one transaction, so an exception on any of them leaves none of
   * them committed. An empty list writes nothing.
   */
  public override suspend fun insertAll(categories: List<CategorieProduit>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCategorieProduit.insert(_connection, categories)
  }

  /**
   * The row is matched by `id` alone, and a missing id is not reported.
   */
  public override suspend fun delete(categorie: CategorieProduit): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfCategorieProduit.handle(_connection, categorie)
  }

  /**
   * Delegates to the update adapter inside a write transaction. The row count that handle returns
   * is discarded.
   */
  public override suspend fun update(categorie: CategorieProduit): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfCategorieProduit.handle(_connection, categorie)
  }

  /**
   * Read-only and outside a transaction. Returns null both when the id is absent and when the row
   * is soft-deleted (`is_delete` not 0).
   */
  public override suspend fun getById(id: Long): CategorieProduit? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM categories_produits WHERE id = ? AND is_delete = 0"
    // The prepared statement must be closed on every path, including an exception, hence the
    // try/finally.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      // The query uses `SELECT *`, so positions are looked up by name. This throws if the table
      // lacks one of these columns.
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
      val _result: CategorieProduit?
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
        // The stored integer is read as a long, narrowed to Int, then compared with 0: for
        // example, 1 or 2 gives true and 0 gives false.
        _tmp = _stmt.getLong(_columnIndexOfIsDelete).toInt()
        _tmpIsDelete = _tmp != 0
        val _tmpVersion: Int
        // The version is narrowed from long to Int, so a stored value above Int range would wrap.
        _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
        val _tmpIsSynced: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
        _tmpIsSynced = _tmp_1 != 0
        val _tmpDateCreation: Long
        _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
        val _tmpDateModification: Long
        _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
        // The arguments are positional and must follow the CategorieProduit constructor order: id,
        // uuid, deviceId, nom, couleur, icone, isDelete, version, isSynced, dateCreation,
        // dateModification.
        _result = CategorieProduit(_tmpId,_tmpUuid,_tmpDeviceId,_tmpNom,_tmpCouleur,_tmpIcone,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification)
      } else {
        _result = null
      }
      return@performSuspending _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Same mapping as getById, but keyed on the text uuid. If several visible rows share a uuid, the
   * one returned is whichever SQLite yields first.
   */
  public override suspend fun getByUuid(uuid: String): CategorieProduit? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM categories_produits WHERE uuid = ? AND is_delete = 0"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // The uuid is bound as text, so the match is exact and case-sensitive under the default
      // collation.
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
      val _result: CategorieProduit?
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
        _result = CategorieProduit(_tmpId,_tmpUuid,_tmpDeviceId,_tmpNom,_tmpCouleur,_tmpIcone,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification)
      } else {
        _result = null
      }
      return@performSuspending _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns only rows that are not soft-deleted, sorted by name with NOCASE, which folds ASCII
   * letters only. For example, "apple" sorts before "Banane". An empty or fully deleted table
   * gives an empty list, not null.
   */
  public override suspend fun getAll(): List<CategorieProduit> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM categories_produits WHERE is_delete = 0 ORDER BY nom COLLATE NOCASE ASC"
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
      val _result: MutableList<CategorieProduit> = mutableListOf()
      // Each step reads one row into a new entity, in the order the query sorted them.
      while (_stmt.step()) {
        val _item: CategorieProduit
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
        _item = CategorieProduit(_tmpId,_tmpUuid,_tmpDeviceId,_tmpNom,_tmpCouleur,_tmpIcone,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification)
        _result.add(_item)
      }
      return@performSuspending _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Includes soft-deleted rows. Sorting by `is_delete` first puts visible rows (0) before deleted
   * ones (1), and each group is then sorted by name ignoring case.
   */
  public override suspend fun getAllIncludingDeleted(): List<CategorieProduit> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM categories_produits ORDER BY is_delete ASC, nom COLLATE NOCASE ASC"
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
      val _result: MutableList<CategorieProduit> = mutableListOf()
      while (_stmt.step()) {
        val _item: CategorieProduit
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
        // Here isDelete can be true, so callers must check it themselves.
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
        _item = CategorieProduit(_tmpId,_tmpUuid,_tmpDeviceId,_tmpNom,_tmpCouleur,_tmpIcone,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification)
        _result.add(_item)
      }
      return@performSuspending _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Not suspending: the SQL is fixed once, and createFlow re-runs the query on each collection and
   * each time `categories_produits` is reported changed. Changes to other tables do not trigger a
   * new list.
   */
  public override fun getAllFlow(): Flow<List<CategorieProduit>> {
    val _sql: String = "SELECT * FROM categories_produits WHERE is_delete = 0 ORDER BY nom COLLATE NOCASE ASC"
    // The `false` argument runs each query without a write transaction. The array names the tables
    // watched for invalidation.
    return createFlow(__db, false, arrayOf("categories_produits")) { _connection ->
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
        val _result: MutableList<CategorieProduit> = mutableListOf()
        while (_stmt.step()) {
          val _item: CategorieProduit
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
          _item = CategorieProduit(_tmpId,_tmpUuid,_tmpDeviceId,_tmpNom,_tmpCouleur,_tmpIcone,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        // The lambda's value is the list emitted for this run. A fresh list is built for every
        // emission.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Rows still waiting to be pushed: `is_synced` is 0 and not soft-deleted. A row that is unsynced
   * and soft-deleted is not returned. With no ORDER BY, the list order is whatever SQLite yields.
   */
  public override suspend fun getUnsynced(): List<CategorieProduit> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM categories_produits WHERE is_synced = 0 AND is_delete = 0"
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
      val _result: MutableList<CategorieProduit> = mutableListOf()
      while (_stmt.step()) {
        val _item: CategorieProduit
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
        _item = CategorieProduit(_tmpId,_tmpUuid,_tmpDeviceId,_tmpNom,_tmpCouleur,_tmpIcone,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification)
        _result.add(_item)
      }
      return@performSuspending _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Counts rows in `produits`, not in this DAO's table, whose `categorie_uuid` equals the given
   * uuid and that are not soft-deleted. It runs in a read-only context with no transaction.
   */
  public override suspend fun countProduitsInCategorie(uuid: String): Int = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT COUNT(*) FROM produits WHERE categorie_uuid = ? AND is_delete = 0"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, uuid)
      val _result: Int
      // COUNT(*) yields one row even when nothing matches, giving 0. The else branch also returns
      // 0 if no row comes back.
      if (_stmt.step()) {
        val _tmp: Int
        // The count is read from column 0 by position, since it has no column name to look up.
        _tmp = _stmt.getLong(0).toInt()
        _result = _tmp
      } else {
        _result = 0
      }
      return@performSuspending _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Sets `is_delete` to 1 and stamps `date_modification` with `now`. Unlike setInactive, it leaves
   * `is_synced` and `version` unchanged. An unknown id updates nothing, and no error is raised.
   */
  public override suspend fun softDelete(id: Long, now: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE categories_produits SET is_delete = 1, date_modification = ? WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // Position 1 is the timestamp and position 2 is the id, matching the order of the
      // placeholders in the SQL.
      _stmt.bindLong(_argIndex, now)
      _argIndex = 2
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Writes `inactive` into `is_delete` as given: 1 hides the row from the filtered reads and 0
   * shows it again. It also clears `is_synced` and adds 1 to `version`, so a row at version 3
   * becomes 4 and reappears in getUnsynced.
   */
  public override suspend fun setInactive(
    id: Long,
    inactive: Int,
    now: Long,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String =
        "UPDATE categories_produits SET is_delete = ?, is_synced = 0, version = version + 1, date_modification = ? WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // Positions follow the SQL: 1 is the flag, 2 is the timestamp and 3 is the id.
      _stmt.bindLong(_argIndex, inactive.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, now)
      _argIndex = 3
      _stmt.bindLong(_argIndex, id)
      // One step runs the UPDATE. The number of changed rows is not read, so a missing id passes
      // silently.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Sets `is_synced` to 1 for every row with this uuid, soft-deleted or not. `version` and
   * `date_modification` stay as they are.
   */
  public override suspend fun markAsSynced(uuid: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE categories_produits SET is_synced = 1 WHERE uuid = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, uuid)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Every column maps to a String, Long, Int or Boolean handled by the bindings and reads above,
     * so no type converters are listed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
