/*
 * Stores ProduitAttribut objects in the Room table produit_attributs and reads them back,
 * implementing ProduitAttributDao over one shared RoomDatabase. Writes go through two adapters
 * built once in the constructor: an INSERT OR REPLACE adapter and an UPDATE adapter keyed on id.
 * Reads prepare a SELECT, bind arguments, resolve column indexes by name and map each row into a
 * ProduitAttribut. All methods except upsert run through performSuspending, with read-only flags
 * for queries and transaction flags for writes; upsert wraps the interface default in a
 * transaction. Deletion only flags rows, bumps their version and clears is_synced, so the next
 * getUnsynced call picks them up.
 */
package com.syradex.e_shago.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.ProduitAttribut
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "ACTUAL_TYPE_ALIAS",
    "ACTUAL_FUNCTION_WITH_DEFAULT_ARGUMENTS"
)
/**
 * Receives the database that every query and adapter in this class runs against.
 */
public class ProduitAttributDao_Impl(
  __db: RoomDatabase,
) : ProduitAttributDao {
  /**
   * Source of the connections handed to each performSuspending and performInTransactionSuspending
   * block.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by insert and insertAll, so both share the same REPLACE conflict
   * behaviour.
   */
  private val __insertAdapterOfProduitAttribut: EntityInsertAdapter<ProduitAttribut>

  /**
   * Used only by update; it matches rows by primary key id.
   */
  private val __updateAdapterOfProduitAttribut: EntityDeleteOrUpdateAdapter<ProduitAttribut>
  init {
    this.__db = __db
    this.__insertAdapterOfProduitAttribut = object : EntityInsertAdapter<ProduitAttribut>() {
      // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh rowid. For example, id
      // 0 gives a new row, while id 7 replaces row 7. Under SQLite's OR REPLACE, a row that
      // collides on the primary key or any unique index is deleted before the new one is written.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `produit_attributs` (`id`,`uuid`,`device_id`,`produit_uuid`,`cle`,`valeur`,`unite`,`is_delete`,`version`,`is_synced`,`date_creation`,`date_modification`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ProduitAttribut) {
        // Parameter positions 1 to 12 must follow the column order listed in createQuery;
        // reordering either side silently stores values in the wrong columns.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.uuid)
        // Nullable fields need an explicit bindNull, because bindText only accepts a non-null
        // String.
        val _tmpDeviceId: String? = entity.deviceId
        if (_tmpDeviceId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpDeviceId)
        }
        statement.bindText(4, entity.produitUuid)
        statement.bindText(5, entity.cle)
        statement.bindText(6, entity.valeur)
        val _tmpUnite: String? = entity.unite
        if (_tmpUnite == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpUnite)
        }
        // Booleans are stored as integers 0 or 1, and the readers below decode any non-zero value
        // as true.
        val _tmp: Int = if (entity.isDelete) 1 else 0
        statement.bindLong(8, _tmp.toLong())
        // version is an Int widened to Long for binding, and the readers narrow it back with
        // toInt().
        statement.bindLong(9, entity.version.toLong())
        val _tmp_1: Int = if (entity.isSynced) 1 else 0
        statement.bindLong(10, _tmp_1.toLong())
        statement.bindLong(11, entity.dateCreation)
        statement.bindLong(12, entity.dateModification)
      }
    }
    this.__updateAdapterOfProduitAttribut = object : EntityDeleteOrUpdateAdapter<ProduitAttribut>() {
      // The thirteenth placeholder is the WHERE id. If no row has that id, nothing changes and no
      // error is raised. OR ABORT makes a constraint violation fail this statement instead of
      // replacing rows.
      protected override fun createQuery(): String = "UPDATE OR ABORT `produit_attributs` SET `id` = ?,`uuid` = ?,`device_id` = ?,`produit_uuid` = ?,`cle` = ?,`valeur` = ?,`unite` = ?,`is_delete` = ?,`version` = ?,`is_synced` = ?,`date_creation` = ?,`date_modification` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ProduitAttribut) {
        // Positions 1 to 12 bind the same way as the insert adapter, so both adapters must be
        // changed together when a column is added.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.uuid)
        val _tmpDeviceId: String? = entity.deviceId
        if (_tmpDeviceId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpDeviceId)
        }
        statement.bindText(4, entity.produitUuid)
        statement.bindText(5, entity.cle)
        statement.bindText(6, entity.valeur)
        val _tmpUnite: String? = entity.unite
        if (_tmpUnite == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpUnite)
        }
        val _tmp: Int = if (entity.isDelete) 1 else 0
        statement.bindLong(8, _tmp.toLong())
        statement.bindLong(9, entity.version.toLong())
        val _tmp_1: Int = if (entity.isSynced) 1 else 0
        statement.bindLong(10, _tmp_1.toLong())
        statement.bindLong(11, entity.dateCreation)
        statement.bindLong(12, entity.dateModification)
        // The same entity.id is bound again for the WHERE clause, so SET id = ? rewrites the key
        // to its current value.
        statement.bindLong(13, entity.id)
      }
    }
  }

  /**
   * insertAndReturnId yields the rowid SQLite assigned; for an entity with id 0 this is the newly
   * generated id.
   */
  public override suspend fun insert(attribut: ProduitAttribut): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfProduitAttribut.insertAndReturnId(_connection, attribut)
    _result
  }

  /**
   * Runs inside one transaction (the last flag), so the whole list is written with the same OR
   * REPLACE rule per element.
   */
  public override suspend fun insertAll(attributs: List<ProduitAttribut>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfProduitAttribut.insert(_connection, attributs)
  }

  /**
   * The count of affected rows returned by handle is dropped, so callers cannot tell whether the
   * id existed.
   */
  public override suspend fun update(attribut: ProduitAttribut): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfProduitAttribut.handle(_connection, attribut)
  }

  // Runs the interface's default upsert inside a single transaction
  public override suspend fun upsert(
    produitUuid: String,
    cle: String,
    valeur: String,
    unite: String,
    deviceId: String,
  ) {
    return performInTransactionSuspending(__db) {
      // super.upsert is the interface's default body. An exception thrown from it rolls back
      // everything it wrote in this transaction.
      super.upsert(produitUuid, cle, valeur, unite, deviceId)
    }
  }

  public override suspend fun getAttributsForProduit(produitUuid: String): List<ProduitAttribut> {
    // Soft-deleted rows are excluded and results are sorted by cle; a product with no live
    // attributes yields an empty list.
    val _sql: String = "SELECT * FROM produit_attributs WHERE produit_uuid = ? AND is_delete = 0 ORDER BY cle ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite parameter indexes are 1-based.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, produitUuid)
        // Columns are looked up by name rather than assumed positions, so SELECT * survives column
        // reordering; a missing column throws here before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfProduitUuid: Int = getColumnIndexOrThrow(_stmt, "produit_uuid")
        val _columnIndexOfCle: Int = getColumnIndexOrThrow(_stmt, "cle")
        val _columnIndexOfValeur: Int = getColumnIndexOrThrow(_stmt, "valeur")
        val _columnIndexOfUnite: Int = getColumnIndexOrThrow(_stmt, "unite")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<ProduitAttribut> = mutableListOf<ProduitAttribut>()
        // step() returns false once the rows are exhausted, which ends the loop without special
        // handling for zero rows.
        while (_stmt.step()) {
          val _item: ProduitAttribut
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
          val _tmpProduitUuid: String
          _tmpProduitUuid = _stmt.getText(_columnIndexOfProduitUuid)
          val _tmpCle: String
          _tmpCle = _stmt.getText(_columnIndexOfCle)
          val _tmpValeur: String
          _tmpValeur = _stmt.getText(_columnIndexOfValeur)
          val _tmpUnite: String?
          if (_stmt.isNull(_columnIndexOfUnite)) {
            _tmpUnite = null
          } else {
            _tmpUnite = _stmt.getText(_columnIndexOfUnite)
          }
          val _tmpIsDelete: Boolean
          val _tmp: Int
          // Read as Long and narrowed to Int, then any non-zero value becomes true, so a stored 1
          // gives true and 0 gives false.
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
          // Arguments are positional and must match the order of ProduitAttribut's constructor
          // parameters.
          _item = ProduitAttribut(_tmpId,_tmpUuid,_tmpDeviceId,_tmpProduitUuid,_tmpCle,_tmpValeur,_tmpUnite,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed in finally, so it is released even when a getter or the
        // constructor throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun getByCle(produitUuid: String, cle: String): ProduitAttribut? {
    // No is_delete filter here, so a soft-deleted attribute can still be returned. When several
    // rows share the pair, LIMIT 1 keeps only the first one SQLite produces.
    val _sql: String = "SELECT * FROM produit_attributs WHERE produit_uuid = ? AND cle = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, produitUuid)
        _argIndex = 2
        _stmt.bindText(_argIndex, cle)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfProduitUuid: Int = getColumnIndexOrThrow(_stmt, "produit_uuid")
        val _columnIndexOfCle: Int = getColumnIndexOrThrow(_stmt, "cle")
        val _columnIndexOfValeur: Int = getColumnIndexOrThrow(_stmt, "valeur")
        val _columnIndexOfUnite: Int = getColumnIndexOrThrow(_stmt, "unite")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: ProduitAttribut?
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
          val _tmpProduitUuid: String
          _tmpProduitUuid = _stmt.getText(_columnIndexOfProduitUuid)
          val _tmpCle: String
          _tmpCle = _stmt.getText(_columnIndexOfCle)
          val _tmpValeur: String
          _tmpValeur = _stmt.getText(_columnIndexOfValeur)
          val _tmpUnite: String?
          if (_stmt.isNull(_columnIndexOfUnite)) {
            _tmpUnite = null
          } else {
            _tmpUnite = _stmt.getText(_columnIndexOfUnite)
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
          _result = ProduitAttribut(_tmpId,_tmpUuid,_tmpDeviceId,_tmpProduitUuid,_tmpCle,_tmpValeur,_tmpUnite,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getUnsynced(): List<ProduitAttribut> {
    // Soft-deleted rows are included because softDelete resets is_synced to 0. Without ORDER BY,
    // the row order is unspecified.
    val _sql: String = "SELECT * FROM produit_attributs WHERE is_synced = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfProduitUuid: Int = getColumnIndexOrThrow(_stmt, "produit_uuid")
        val _columnIndexOfCle: Int = getColumnIndexOrThrow(_stmt, "cle")
        val _columnIndexOfValeur: Int = getColumnIndexOrThrow(_stmt, "valeur")
        val _columnIndexOfUnite: Int = getColumnIndexOrThrow(_stmt, "unite")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<ProduitAttribut> = mutableListOf<ProduitAttribut>()
        while (_stmt.step()) {
          val _item: ProduitAttribut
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
          val _tmpProduitUuid: String
          _tmpProduitUuid = _stmt.getText(_columnIndexOfProduitUuid)
          val _tmpCle: String
          _tmpCle = _stmt.getText(_columnIndexOfCle)
          val _tmpValeur: String
          _tmpValeur = _stmt.getText(_columnIndexOfValeur)
          val _tmpUnite: String?
          if (_stmt.isNull(_columnIndexOfUnite)) {
            _tmpUnite = null
          } else {
            _tmpUnite = _stmt.getText(_columnIndexOfUnite)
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
          _item = ProduitAttribut(_tmpId,_tmpUuid,_tmpDeviceId,_tmpProduitUuid,_tmpCle,_tmpValeur,_tmpUnite,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun softDelete(id: Long, now: Long): Unit {
    // Instead of deleting, this marks the row deleted and unsynced, increments version (for
    // example 3 becomes 4) and stamps date_modification with the caller's now. An unknown id
    // updates nothing.
    val _sql: String = "UPDATE produit_attributs SET is_delete = 1, is_synced = 0, version = version + 1, date_modification = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, now)
        _argIndex = 2
        _stmt.bindLong(_argIndex, id)
        // One step executes the UPDATE; no row count is read back.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun softDeleteAllForProduit(produitUuid: String, now: Long): Unit {
    // Matches every row of the product, including rows already deleted, so each call bumps their
    // version again (5 becomes 6).
    val _sql: String = "UPDATE produit_attributs SET is_delete = 1, is_synced = 0, version = version + 1, date_modification = ? WHERE produit_uuid = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, now)
        _argIndex = 2
        _stmt.bindText(_argIndex, produitUuid)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun markAsSynced(uuid: String): Unit {
    // Only is_synced changes; version and date_modification keep their values. Every row with this
    // uuid is affected.
    val _sql: String = "UPDATE produit_attributs SET is_synced = 1 WHERE uuid = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uuid)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * The table's columns map to primitives and strings directly, so no type converters are
     * declared.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
