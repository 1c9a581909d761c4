/*
 * Maps rows of the regles_tarification_lots table to and from RegleTarificationLot objects on top
 * of Room. Writes use two adapters built once in init: the insert adapter replaces on conflict,
 * and the update adapter matches rows by id. Each read prepares its SQL, looks up column indexes
 * by name, steps through the rows and builds entities in constructor order, then closes the
 * statement in a finally block. Suspend methods run through performSuspending, while Flow methods
 * use createFlow, which re-runs the query whenever the table changes. Sync state moves through
 * is_synced: softDelete clears it, getUnsynced selects rows where it is 0, and markAsSynced sets
 * it to 1.
 */
package com.syradex.e_shago.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.syradex.e_shago.data.entity.RegleTarificationLot

import kotlinx.coroutines.flow.Flow

import kotlin.reflect.KClass

/**
 * Implements RegleTarificationLotDao against one RoomDatabase. Each operation gets its own
 * connection through Room helpers, so the class keeps no per-call state beyond the two adapters.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
class RegleTarificationLotDao_Impl(
  __db: RoomDatabase,
) : RegleTarificationLotDao {
  /**
   * Database handle shared by every method; performSuspending and createFlow both take it to
   * obtain a connection, and createFlow also uses it to watch for table invalidation.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by insert and insertAll, so the INSERT text and its binding
   * order are defined in one place.
   */
  private val __insertAdapterOfRegleTarificationLot: EntityInsertAdapter<RegleTarificationLot>

  /**
   * Adapter that updates rows matched by id; bind gives it the entity's own id both as the new
   * value and as the WHERE key, so an update never moves a row to another id.
   */
  private val __updateAdapterOfRegleTarificationLot: EntityDeleteOrUpdateAdapter<RegleTarificationLot>
  /**
   * Kotlin requires each of the three vals declared above without initialisers to be assigned
   * exactly once here, before any method can use them.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfRegleTarificationLot = object : EntityInsertAdapter<RegleTarificationLot>() {
      // INSERT OR REPLACE means a row that clashes on the primary key or a unique constraint is
      // deleted and the new one written, so inserting an existing id overwrites it instead of
      // failing. nullif(?, 0) turns an id of 0 into NULL, so a new entity with id 0 gets a key
      // chosen by SQLite instead of being stored as 0.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `regles_tarification_lots` (`id`,`uuid`,`device_id`,`code_entreprise`,`produit_uuid`,`quantite_lot`,`prix_lot`,`is_active`,`is_delete`,`version`,`is_synced`,`date_creation`,`date_modification`,`app_source`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholders are 1-based and follow the column list in createQuery, so adding a column
      // means changing both the list and these indexes together.
      protected override fun bind(statement: SQLiteStatement, entity: RegleTarificationLot) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.uuid)
        // device_id is the only nullable field, so it alone needs an explicit NULL bind; the other
        // text fields are non-null Strings.
        val _tmpDeviceId: String? = entity.deviceId
        if (_tmpDeviceId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpDeviceId)
        }
        statement.bindText(4, entity.codeEntreprise)
        statement.bindText(5, entity.produitUuid)
        // quantiteLot and version are Int and are widened to Long, because integers are bound as
        // 64-bit values.
        statement.bindLong(6, entity.quantiteLot.toLong())
        statement.bindDouble(7, entity.prixLot)
        // SQLite has no boolean type, so flags are stored as 1 for true and 0 for false, which the
        // is_active = 1 and is_delete = 0 filters below compare against.
        val _tmp: Int = if (entity.isActive) 1 else 0
        statement.bindLong(8, _tmp.toLong())
        val _tmp_1: Int = if (entity.isDelete) 1 else 0
        statement.bindLong(9, _tmp_1.toLong())
        statement.bindLong(10, entity.version.toLong())
        val _tmp_2: Int = if (entity.isSynced) 1 else 0
        statement.bindLong(11, _tmp_2.toLong())
        // Both dates are Long values written unchanged; softDelete later overwrites
        // date_modification with its now argument.
        statement.bindLong(12, entity.dateCreation)
        statement.bindLong(13, entity.dateModification)
        statement.bindText(14, entity.appSource)
      }
    }
    this.__updateAdapterOfRegleTarificationLot = object : EntityDeleteOrUpdateAdapter<RegleTarificationLot>() {
      // OR ABORT makes a constraint clash fail the statement and undo its changes instead of
      // replacing another row. An entity whose id matches no row updates nothing and raises no
      // error.
      protected override fun createQuery(): String = "UPDATE OR ABORT `regles_tarification_lots` SET `id` = ?,`uuid` = ?,`device_id` = ?,`code_entreprise` = ?,`produit_uuid` = ?,`quantite_lot` = ?,`prix_lot` = ?,`is_active` = ?,`is_delete` = ?,`version` = ?,`is_synced` = ?,`date_creation` = ?,`date_modification` = ?,`app_source` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: RegleTarificationLot) {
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
        statement.bindLong(6, entity.quantiteLot.toLong())
        statement.bindDouble(7, entity.prixLot)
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
        // Index 15 is the WHERE id placeholder, bound after the 14 SET values. The same id is
        // bound at 1 and 15, so SET id = ? rewrites the key with its own value.
        statement.bindLong(15, entity.id)
      }
    }
  }

  /**
   * insertAndReturnId yields the rowid SQLite assigned, so an entity passed with id 0 comes back
   * with its new key. The flags false, true request a writable connection inside a transaction.
   */
  public override suspend fun insert(regle: RegleTarificationLot): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfRegleTarificationLot.insertAndReturnId(_connection, regle)
    _result
  }

  /**
   * The whole list is written inside one transaction, so a failure partway through rolls every row
   * back; an empty list writes nothing. Each row follows the same replace-on-conflict rule as
   * insert.
   */
  public override suspend fun insertAll(regles: List<RegleTarificationLot>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfRegleTarificationLot.insert(_connection, regles)
  }

  /**
   * handle returns the number of changed rows, but it is dropped here, so callers cannot tell a
   * missing id from a successful update.
   */
  public override suspend fun update(regle: RegleTarificationLot): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfRegleTarificationLot.handle(_connection, regle)
  }

  /**
   * Returns a cold Flow that runs the query when collected and again whenever Room marks
   * regles_tarification_lots as changed. Inserts, updates, soft deletes and sync marks therefore
   * all produce a fresh list.
   */
  public override fun getAllActive(): Flow<List<RegleTarificationLot>> {
    val _sql: String = "SELECT * FROM regles_tarification_lots WHERE is_delete = 0 AND is_active = 1"
    // false is the inTransaction flag. The table-name array is what the invalidation tracker
    // watches, so a query reading other tables would need them listed here as well.
    return createFlow(__db, false, arrayOf("regles_tarification_lots")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indexes are looked up by name once, before stepping, so the loop does not depend on the
        // column order that SELECT * returns. A missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfProduitUuid: Int = getColumnIndexOrThrow(_stmt, "produit_uuid")
        val _columnIndexOfQuantiteLot: Int = getColumnIndexOrThrow(_stmt, "quantite_lot")
        val _columnIndexOfPrixLot: Int = getColumnIndexOrThrow(_stmt, "prix_lot")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "is_active")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
        val _result: MutableList<RegleTarificationLot> = mutableListOf()
        // step returns false when the rows run out, so an empty result yields an empty list rather
        // than null.
        while (_stmt.step()) {
          val _item: RegleTarificationLot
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
          val _tmpQuantiteLot: Int
          // The column is read as a Long and narrowed with toInt, which keeps only the low 32
          // bits; a stored 4294967297 would come back as 1.
          _tmpQuantiteLot = _stmt.getLong(_columnIndexOfQuantiteLot).toInt()
          val _tmpPrixLot: Double
          _tmpPrixLot = _stmt.getDouble(_columnIndexOfPrixLot)
          val _tmpIsActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsActive).toInt()
          // Any nonzero value reads as true, so a stored 2 still counts as active; this class
          // itself only ever writes 0 or 1.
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
          // Constructor arguments are positional and must follow the entity's parameter order.
          // Swapping two fields of the same type, such as the two dates, would still compile and
          // would mix their values.
          _item = RegleTarificationLot(_tmpId,_tmpUuid,_tmpDeviceId,_tmpCodeEntreprise,_tmpProduitUuid,_tmpQuantiteLot,_tmpPrixLot,_tmpIsActive,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpAppSource)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup or a row
        // read throws.
        _stmt.close()
      }
    }
  }

  /**
   * Runs the same query as getAllActive, but only once. The flags true, false request a read-only
   * connection without a transaction, and the list is a snapshot that does not follow later
   * changes.
   */
  public override suspend fun getAllActiveSync(): List<RegleTarificationLot> {
    val _sql: String = "SELECT * FROM regles_tarification_lots WHERE is_delete = 0 AND is_active = 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfProduitUuid: Int = getColumnIndexOrThrow(_stmt, "produit_uuid")
        val _columnIndexOfQuantiteLot: Int = getColumnIndexOrThrow(_stmt, "quantite_lot")
        val _columnIndexOfPrixLot: Int = getColumnIndexOrThrow(_stmt, "prix_lot")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "is_active")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
        val _result: MutableList<RegleTarificationLot> = mutableListOf()
        while (_stmt.step()) {
          val _item: RegleTarificationLot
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
          val _tmpQuantiteLot: Int
          _tmpQuantiteLot = _stmt.getLong(_columnIndexOfQuantiteLot).toInt()
          val _tmpPrixLot: Double
          _tmpPrixLot = _stmt.getDouble(_columnIndexOfPrixLot)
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
          _item = RegleTarificationLot(_tmpId,_tmpUuid,_tmpDeviceId,_tmpCodeEntreprise,_tmpProduitUuid,_tmpQuantiteLot,_tmpPrixLot,_tmpIsActive,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpAppSource)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the first active, non-deleted rule for the product, or null if there is none. With no
   * ORDER BY, when several such rules share a produit_uuid, SQLite returns whichever one it
   * reaches first.
   */
  public override suspend fun getByProduitUuid(produitUuid: String): RegleTarificationLot? {
    val _sql: String = "SELECT * FROM regles_tarification_lots WHERE produit_uuid = ? AND is_delete = 0 AND is_active = 1 LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // produit_uuid is the only placeholder, so it is bound at index 1 before the first step.
        _stmt.bindText(_argIndex, produitUuid)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfProduitUuid: Int = getColumnIndexOrThrow(_stmt, "produit_uuid")
        val _columnIndexOfQuantiteLot: Int = getColumnIndexOrThrow(_stmt, "quantite_lot")
        val _columnIndexOfPrixLot: Int = getColumnIndexOrThrow(_stmt, "prix_lot")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "is_active")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
        val _result: RegleTarificationLot?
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
          val _tmpQuantiteLot: Int
          _tmpQuantiteLot = _stmt.getLong(_columnIndexOfQuantiteLot).toInt()
          val _tmpPrixLot: Double
          _tmpPrixLot = _stmt.getDouble(_columnIndexOfPrixLot)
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
          _result = RegleTarificationLot(_tmpId,_tmpUuid,_tmpDeviceId,_tmpCodeEntreprise,_tmpProduitUuid,_tmpQuantiteLot,_tmpPrixLot,_tmpIsActive,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpAppSource)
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
   * Observing form of getByProduitUuid. It emits null while no active rule exists, and it re-emits
   * on any change to the table, even one that concerns another product.
   */
  public override fun getByProduitUuidFlow(produitUuid: String): Flow<RegleTarificationLot?> {
    val _sql: String = "SELECT * FROM regles_tarification_lots WHERE produit_uuid = ? AND is_delete = 0 AND is_active = 1 LIMIT 1"
    return createFlow(__db, false, arrayOf("regles_tarification_lots")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, produitUuid)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfProduitUuid: Int = getColumnIndexOrThrow(_stmt, "produit_uuid")
        val _columnIndexOfQuantiteLot: Int = getColumnIndexOrThrow(_stmt, "quantite_lot")
        val _columnIndexOfPrixLot: Int = getColumnIndexOrThrow(_stmt, "prix_lot")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "is_active")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
        val _result: RegleTarificationLot?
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
          val _tmpQuantiteLot: Int
          _tmpQuantiteLot = _stmt.getLong(_columnIndexOfQuantiteLot).toInt()
          val _tmpPrixLot: Double
          _tmpPrixLot = _stmt.getDouble(_columnIndexOfPrixLot)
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
          _result = RegleTarificationLot(_tmpId,_tmpUuid,_tmpDeviceId,_tmpCodeEntreprise,_tmpProduitUuid,_tmpQuantiteLot,_tmpPrixLot,_tmpIsActive,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpAppSource)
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
   * Selects every row whose is_synced is 0, whatever its is_active or is_delete values.
   * Soft-deleted rows are therefore included, because softDelete clears is_synced.
   */
  public override suspend fun getUnsynced(): List<RegleTarificationLot> {
    val _sql: String = "SELECT * FROM regles_tarification_lots WHERE is_synced = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfProduitUuid: Int = getColumnIndexOrThrow(_stmt, "produit_uuid")
        val _columnIndexOfQuantiteLot: Int = getColumnIndexOrThrow(_stmt, "quantite_lot")
        val _columnIndexOfPrixLot: Int = getColumnIndexOrThrow(_stmt, "prix_lot")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "is_active")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
        val _result: MutableList<RegleTarificationLot> = mutableListOf()
        while (_stmt.step()) {
          val _item: RegleTarificationLot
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
          val _tmpQuantiteLot: Int
          _tmpQuantiteLot = _stmt.getLong(_columnIndexOfQuantiteLot).toInt()
          val _tmpPrixLot: Double
          _tmpPrixLot = _stmt.getDouble(_columnIndexOfPrixLot)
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
          _item = RegleTarificationLot(_tmpId,_tmpUuid,_tmpDeviceId,_tmpCodeEntreprise,_tmpProduitUuid,_tmpQuantiteLot,_tmpPrixLot,_tmpIsActive,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpAppSource)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets only is_synced; version, date_modification and the other flags keep their values. An
   * unknown uuid matches no row and nothing changes.
   */
  public override suspend fun markAsSynced(uuid: String): Unit {
    val _sql: String = "UPDATE regles_tarification_lots SET is_synced = 1 WHERE uuid = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uuid)
        // A single step runs the UPDATE. Its row count is not read, so a uuid that matches nothing
        // is not reported.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Marks the row as deleted instead of removing it, and clears is_synced so that getUnsynced
   * returns it again. is_delete = 1 hides the row from every active query, and the observing flows
   * re-emit without it.
   */
  public override suspend fun softDelete(uuid: String, now: Long): Unit {
    val _sql: String = "UPDATE regles_tarification_lots SET is_delete = 1, is_synced = 0, date_modification = ? WHERE uuid = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binding follows the placeholder order in the SQL: now goes to date_modification at 1 and
        // uuid to the WHERE clause at 2. Swapping them would bind a number where the uuid match
        // expects text.
        _stmt.bindLong(_argIndex, now)
        _argIndex = 2
        _stmt.bindText(_argIndex, uuid)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list because every column maps to a String, Long, Int, Double or Boolean,
     * none of which needs a converter class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
