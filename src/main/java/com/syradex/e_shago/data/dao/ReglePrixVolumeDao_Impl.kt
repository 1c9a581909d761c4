/*
 * Reads and writes ReglePrixVolume rows in the regles_prix_volume SQLite table through Room,
 * mapping fourteen columns to the entity's fourteen constructor arguments. Writes go through
 * performSuspending in a write transaction, either via two prebuilt adapters that bind every
 * entity field in column order (insert, insertAll, update) or via hand-bound UPDATE statements
 * (markAsSynced, softDelete). Reads either run once and return a value, or return a Flow from
 * createFlow that reruns its query each time the table is invalidated by a write. Deletion is
 * soft: a row gets is_delete = 1 and is_synced = 0, so the active queries hide it while
 * getUnsynced still returns it.
 */
package com.syradex.e_shago.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.syradex.e_shago.data.entity.ReglePrixVolume

import kotlinx.coroutines.flow.Flow

import kotlin.reflect.KClass

/**
 * Implements ReglePrixVolumeDao on one RoomDatabase. Each method obtains its own connection inside
 * performSuspending or createFlow, so between calls the class holds only the database and the two
 * adapters, which are fixed in init.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class ReglePrixVolumeDao_Impl(
  __db: RoomDatabase,
) : ReglePrixVolumeDao {
  /**
   * Supplies every connection. Writes made through it also mark regles_prix_volume as changed,
   * which is what makes the Flows from getAllActive and getByProduitUuidFlow emit again.
   */
  private val __db: RoomDatabase

  /**
   * Shared by insert and insertAll, so a single row and a batch go through the same INSERT OR
   * REPLACE statement and the same binding.
   */
  private val __insertAdapterOfReglePrixVolume: EntityInsertAdapter<ReglePrixVolume>

  /**
   * Used only by update. It matches rows by id, so an entity must carry the id it was read with or
   * stored under.
   */
  private val __updateAdapterOfReglePrixVolume: EntityDeleteOrUpdateAdapter<ReglePrixVolume>
  init {
    this.__db = __db
    this.__insertAdapterOfReglePrixVolume = object : EntityInsertAdapter<ReglePrixVolume>() {
      // nullif(?, 0) binds an id of 0 as NULL and passes any other id through unchanged: id 0
      // becomes NULL, id 7 stays 7. OR REPLACE means a row that violates a uniqueness constraint
      // is deleted and replaced by the new one instead of making the insert fail.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `regles_prix_volume` (`id`,`uuid`,`device_id`,`code_entreprise`,`produit_uuid`,`quantite_min`,`prix_unitaire_reduit`,`is_active`,`is_delete`,`version`,`is_synced`,`date_creation`,`date_modification`,`app_source`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Parameter numbers follow the column list in createQuery, so 7 is prix_unitaire_reduit and
      // 14 is app_source. Adding or reordering a column means changing the SQL and these binds
      // together; otherwise every later value lands in the wrong column.
      protected override fun bind(statement: SQLiteStatement, entity: ReglePrixVolume) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.uuid)
        // deviceId is the only nullable field, so it alone needs a bindNull branch. Every other
        // text field is bound with bindText as a non-null String.
        val _tmpDeviceId: String? = entity.deviceId
        if (_tmpDeviceId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpDeviceId)
        }
        statement.bindText(4, entity.codeEntreprise)
        statement.bindText(5, entity.produitUuid)
        // quantiteMin and version are Ints, widened to Long because integer parameters are bound
        // as 64-bit values.
        statement.bindLong(6, entity.quantiteMin.toLong())
        statement.bindDouble(7, entity.prixUnitaireReduit)
        // Booleans are stored as 1 for true and 0 for false. The queries below compare against
        // these exact values, as in is_active = 1 and is_synced = 0.
        val _tmp: Int = if (entity.isActive) 1 else 0
        statement.bindLong(8, _tmp.toLong())
        val _tmp_1: Int = if (entity.isDelete) 1 else 0
        statement.bindLong(9, _tmp_1.toLong())
        statement.bindLong(10, entity.version.toLong())
        val _tmp_2: Int = if (entity.isSynced) 1 else 0
        statement.bindLong(11, _tmp_2.toLong())
        // Both dates are bound as the Long values the entity holds, with no conversion. softDelete
        // later overwrites date_modification with the caller's now.
        statement.bindLong(12, entity.dateCreation)
        statement.bindLong(13, entity.dateModification)
        statement.bindText(14, entity.appSource)
      }
    }
    this.__updateAdapterOfReglePrixVolume = object : EntityDeleteOrUpdateAdapter<ReglePrixVolume>() {
      // OR ABORT makes a constraint violation undo this one statement and throw. There are fifteen
      // parameters: fourteen for SET in column order and a final one for WHERE id = ?.
      protected override fun createQuery(): String = "UPDATE OR ABORT `regles_prix_volume` SET `id` = ?,`uuid` = ?,`device_id` = ?,`code_entreprise` = ?,`produit_uuid` = ?,`quantite_min` = ?,`prix_unitaire_reduit` = ?,`is_active` = ?,`is_delete` = ?,`version` = ?,`is_synced` = ?,`date_creation` = ?,`date_modification` = ?,`app_source` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ReglePrixVolume) {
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
        statement.bindLong(6, entity.quantiteMin.toLong())
        statement.bindDouble(7, entity.prixUnitaireReduit)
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
        // Parameter 15 fills WHERE id = ?. SET writes the same id back, so the key never changes.
        // An entity whose id matches no row updates nothing and raises no error.
        statement.bindLong(15, entity.id)
      }
    }
  }

  /**
   * Returns the rowid of the inserted row, or of the replacing row under OR REPLACE. Arguments
   * false, true mean a writable connection inside a transaction.
   */
  public override suspend fun insert(regle: ReglePrixVolume): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfReglePrixVolume.insertAndReturnId(_connection, regle)
    _result
  }

  /**
   * Writes the whole list inside one write transaction. An empty list executes nothing, and unlike
   * insert no ids are returned.
   */
  public override suspend fun insertAll(regles: List<ReglePrixVolume>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfReglePrixVolume.insert(_connection, regles)
  }

  /**
   * handle reports how many rows changed, but the count is dropped here, so a caller cannot tell
   * whether the id matched a row.
   */
  public override suspend fun update(regle: ReglePrixVolume): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfReglePrixVolume.handle(_connection, regle)
  }

  /**
   * Returns a Flow that runs the query on collection and again after every invalidation of
   * regles_prix_volume. Each emission is a fresh list, so an insert, update or soft delete shows
   * up without the caller polling.
   */
  public override fun getAllActive(): Flow<List<ReglePrixVolume>> {
    val _sql: String = "SELECT * FROM regles_prix_volume WHERE is_delete = 0 AND is_active = 1"
    // The false means the query does not run inside a transaction. The table array lists the only
    // table whose changes rerun the query.
    return createFlow(__db, false, arrayOf("regles_prix_volume")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block closes the statement even when a column lookup or a row mapping throws.
      try {
        // Column positions are looked up by name once, before the loop. With SELECT * this throws
        // if the table lacks any of the fourteen columns.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfProduitUuid: Int = getColumnIndexOrThrow(_stmt, "produit_uuid")
        val _columnIndexOfQuantiteMin: Int = getColumnIndexOrThrow(_stmt, "quantite_min")
        val _columnIndexOfPrixUnitaireReduit: Int = getColumnIndexOrThrow(_stmt, "prix_unitaire_reduit")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "is_active")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
        val _result: MutableList<ReglePrixVolume> = mutableListOf()
        // Each step advances one row and returns false after the last one. A table with no active
        // rows yields an empty list, never null.
        while (_stmt.step()) {
          val _item: ReglePrixVolume
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          // device_id is checked with isNull before reading. The other text columns are read
          // directly with getText, which assumes they hold no NULL.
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
          val _tmpQuantiteMin: Int
          // Integer columns come back as Long and are narrowed with toInt. A stored value outside
          // the Int range would wrap, for example 2147483648 becomes -2147483648.
          _tmpQuantiteMin = _stmt.getLong(_columnIndexOfQuantiteMin).toInt()
          val _tmpPrixUnitaireReduit: Double
          _tmpPrixUnitaireReduit = _stmt.getDouble(_columnIndexOfPrixUnitaireReduit)
          val _tmpIsActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsActive).toInt()
          // Any nonzero value reads as true, so a stored 2 gives true as well as 1.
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
          // Arguments are passed by position and must follow the constructor's parameter order
          // exactly; two swapped String or Long values would still compile.
          _item = ReglePrixVolume(_tmpId,_tmpUuid,_tmpDeviceId,_tmpCodeEntreprise,_tmpProduitUuid,_tmpQuantiteMin,_tmpPrixUnitaireReduit,_tmpIsActive,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpAppSource)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same query and mapping as getAllActive, but runs once and suspends until the list is ready.
   * Arguments true, false mean a read-only connection without a transaction.
   */
  public override suspend fun getAllActiveSync(): List<ReglePrixVolume> {
    val _sql: String = "SELECT * FROM regles_prix_volume WHERE is_delete = 0 AND is_active = 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfProduitUuid: Int = getColumnIndexOrThrow(_stmt, "produit_uuid")
        val _columnIndexOfQuantiteMin: Int = getColumnIndexOrThrow(_stmt, "quantite_min")
        val _columnIndexOfPrixUnitaireReduit: Int = getColumnIndexOrThrow(_stmt, "prix_unitaire_reduit")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "is_active")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
        // A new list is built on every call, so callers may keep or change it without affecting
        // later results.
        val _result: MutableList<ReglePrixVolume> = mutableListOf()
        while (_stmt.step()) {
          val _item: ReglePrixVolume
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
          val _tmpQuantiteMin: Int
          _tmpQuantiteMin = _stmt.getLong(_columnIndexOfQuantiteMin).toInt()
          val _tmpPrixUnitaireReduit: Double
          _tmpPrixUnitaireReduit = _stmt.getDouble(_columnIndexOfPrixUnitaireReduit)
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
          _item = ReglePrixVolume(_tmpId,_tmpUuid,_tmpDeviceId,_tmpCodeEntreprise,_tmpProduitUuid,_tmpQuantiteMin,_tmpPrixUnitaireReduit,_tmpIsActive,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpAppSource)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns at most one active, non-deleted rule for the product, or null. The query has no ORDER
   * BY, so if several rows qualify, which one comes back is not fixed.
   */
  public override suspend fun getByProduitUuid(produitUuid: String): ReglePrixVolume? {
    val _sql: String = "SELECT * FROM regles_prix_volume WHERE produit_uuid = ? AND is_delete = 0 AND is_active = 1 LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        // produitUuid is bound as a parameter rather than concatenated into the SQL, so quotes in
        // it cannot change the query.
        _stmt.bindText(_argIndex, produitUuid)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfProduitUuid: Int = getColumnIndexOrThrow(_stmt, "produit_uuid")
        val _columnIndexOfQuantiteMin: Int = getColumnIndexOrThrow(_stmt, "quantite_min")
        val _columnIndexOfPrixUnitaireReduit: Int = getColumnIndexOrThrow(_stmt, "prix_unitaire_reduit")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "is_active")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
        val _result: ReglePrixVolume?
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
          val _tmpQuantiteMin: Int
          _tmpQuantiteMin = _stmt.getLong(_columnIndexOfQuantiteMin).toInt()
          val _tmpPrixUnitaireReduit: Double
          _tmpPrixUnitaireReduit = _stmt.getDouble(_columnIndexOfPrixUnitaireReduit)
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
          _result = ReglePrixVolume(_tmpId,_tmpUuid,_tmpDeviceId,_tmpCodeEntreprise,_tmpProduitUuid,_tmpQuantiteMin,_tmpPrixUnitaireReduit,_tmpIsActive,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpAppSource)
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
   * Flow form of getByProduitUuid. It emits again on any change to regles_prix_volume, even one
   * involving a different product, and emits null after the matching rule is soft-deleted or has
   * is_active set to 0.
   */
  public override fun getByProduitUuidFlow(produitUuid: String): Flow<ReglePrixVolume?> {
    val _sql: String = "SELECT * FROM regles_prix_volume WHERE produit_uuid = ? AND is_delete = 0 AND is_active = 1 LIMIT 1"
    return createFlow(__db, false, arrayOf("regles_prix_volume")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, produitUuid)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfProduitUuid: Int = getColumnIndexOrThrow(_stmt, "produit_uuid")
        val _columnIndexOfQuantiteMin: Int = getColumnIndexOrThrow(_stmt, "quantite_min")
        val _columnIndexOfPrixUnitaireReduit: Int = getColumnIndexOrThrow(_stmt, "prix_unitaire_reduit")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "is_active")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
        val _result: ReglePrixVolume?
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
          val _tmpQuantiteMin: Int
          _tmpQuantiteMin = _stmt.getLong(_columnIndexOfQuantiteMin).toInt()
          val _tmpPrixUnitaireReduit: Double
          _tmpPrixUnitaireReduit = _stmt.getDouble(_columnIndexOfPrixUnitaireReduit)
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
          _result = ReglePrixVolume(_tmpId,_tmpUuid,_tmpDeviceId,_tmpCodeEntreprise,_tmpProduitUuid,_tmpQuantiteMin,_tmpPrixUnitaireReduit,_tmpIsActive,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpAppSource)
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
   * Filters only on is_synced. Soft-deleted and inactive rows are included, so a row that
   * softDelete marked with is_synced = 0 is returned here too.
   */
  public override suspend fun getUnsynced(): List<ReglePrixVolume> {
    val _sql: String = "SELECT * FROM regles_prix_volume WHERE is_synced = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfProduitUuid: Int = getColumnIndexOrThrow(_stmt, "produit_uuid")
        val _columnIndexOfQuantiteMin: Int = getColumnIndexOrThrow(_stmt, "quantite_min")
        val _columnIndexOfPrixUnitaireReduit: Int = getColumnIndexOrThrow(_stmt, "prix_unitaire_reduit")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "is_active")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
        val _result: MutableList<ReglePrixVolume> = mutableListOf()
        while (_stmt.step()) {
          val _item: ReglePrixVolume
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
          val _tmpQuantiteMin: Int
          _tmpQuantiteMin = _stmt.getLong(_columnIndexOfQuantiteMin).toInt()
          val _tmpPrixUnitaireReduit: Double
          _tmpPrixUnitaireReduit = _stmt.getDouble(_columnIndexOfPrixUnitaireReduit)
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
          _item = ReglePrixVolume(_tmpId,_tmpUuid,_tmpDeviceId,_tmpCodeEntreprise,_tmpProduitUuid,_tmpQuantiteMin,_tmpPrixUnitaireReduit,_tmpIsActive,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpAppSource)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets only is_synced, matching by uuid rather than id. version and date_modification are left
   * unchanged, and a uuid that matches no row does nothing.
   */
  public override suspend fun markAsSynced(uuid: String): Unit {
    val _sql: String = "UPDATE regles_prix_volume SET is_synced = 1 WHERE uuid = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, uuid)
        // One step runs the UPDATE. No rows are returned and no change count is read.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Hides the rule from every active query by setting is_delete = 1, and queues it for getUnsynced
   * by resetting is_synced = 0. The row itself stays in the table.
   */
  public override suspend fun softDelete(uuid: String, now: Long): Unit {
    val _sql: String = "UPDATE regles_prix_volume SET is_delete = 1, is_synced = 0, date_modification = ? WHERE uuid = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        // Parameters follow the placeholder order in the SQL: 1 is date_modification = now, 2 is
        // the uuid in WHERE. Swapping them would bind a number where the uuid is expected.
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
     * Empty because every column maps directly to a Long, Int, Double, Boolean or String, so this
     * DAO needs no type converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
