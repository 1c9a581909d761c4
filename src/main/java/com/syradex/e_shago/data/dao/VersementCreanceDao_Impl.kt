/*
 * Reads and writes rows of the versements_creance table as VersementCreance objects for the
 * VersementCreanceDao interface, using Room's connection-based API. Every write method (insert,
 * insertAll, update, delete, softDelete, the delete-by and mark-as-synced statements) runs through
 * performSuspending as a read-write transaction. The suspend reads run read-only without a
 * transaction and rebuild each entity column by column from the result row. The three adapters
 * built in init hold the fixed SQL and the field-to-parameter binding for whole-entity writes,
 * while every other method prepares its own SQL on each call. Most reads skip rows whose is_delete
 * flag is set, so soft deletion hides a row without removing it; getUnsyncedVersements,
 * getAllForSync and getAllDeletedVersements do not apply that filter, and getVersementsByCreance
 * alone returns a Flow that re-runs when the table changes.
 */
package com.syradex.e_shago.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.VersementCreance
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Implements VersementCreanceDao over one RoomDatabase. Each method opens its own connection scope
 * through that database, so an instance keeps no per-call state, and the three adapters are built
 * once in init and reused by every call.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class VersementCreanceDao_Impl(
  __db: RoomDatabase,
) : VersementCreanceDao {
  /**
   * Every method borrows its connections from this database through performSuspending or
   * createFlow. It is assigned first in init, before the adapters are built.
   */
  private val __db: RoomDatabase

  /**
   * Holds the INSERT OR REPLACE text and its binder. insert and insertAll both use it, so a row
   * that collides on a unique or primary key is replaced instead of raising an error.
   */
  private val __insertAdapterOfVersementCreance: EntityInsertAdapter<VersementCreance>

  /**
   * Binds only the id, so a delete through this adapter removes the row with that id whatever the
   * entity's other fields hold.
   */
  private val __deleteAdapterOfVersementCreance: EntityDeleteOrUpdateAdapter<VersementCreance>

  /**
   * Rewrites every column of the row matched by id. Only update uses it.
   */
  private val __updateAdapterOfVersementCreance: EntityDeleteOrUpdateAdapter<VersementCreance>
  /**
   * The adapters do not touch the database until a method hands them a connection, so building
   * them here runs no SQL.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfVersementCreance = object : EntityInsertAdapter<VersementCreance>() {
      // Parameter 1 goes through nullif(?, 0): an entity whose id is 0 is inserted with a NULL id
      // so the database picks the key, and any other id is written as given. The eighteen column
      // names must stay in the same order as the bind indexes below. OR REPLACE removes any row
      // that conflicts on a constraint and then inserts this one.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `versements_creance` (`id`,`uuid`,`creance_id`,`creance_uuid`,`montant`,`mode_paiement`,`reference_paiement`,`notes`,`date_versement`,`recu_numero`,`user_id`,`entreprise_id`,`device_id`,`is_delete`,`is_synced`,`version`,`date_creation`,`date_modification`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Fills parameters 1 to 18 from the entity in column order. Every field except deviceId is
      // bound without a null check, so if this list drifts from the column list above, every later
      // value lands in the wrong column.
      protected override fun bind(statement: SQLiteStatement, entity: VersementCreance) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.uuid)
        statement.bindLong(3, entity.creanceId)
        statement.bindText(4, entity.creanceUuid)
        statement.bindDouble(5, entity.montant)
        statement.bindText(6, entity.modePaiement)
        statement.bindText(7, entity.referencePaiement)
        statement.bindText(8, entity.notes)
        statement.bindLong(9, entity.dateVersement)
        statement.bindText(10, entity.recuNumero)
        statement.bindLong(11, entity.userId)
        statement.bindLong(12, entity.entrepriseId)
        // deviceId is the only nullable field, so it alone needs a NULL bind. Copying it into a
        // local lets the smart cast to String hold for bindText.
        val _tmpDeviceId: String? = entity.deviceId
        if (_tmpDeviceId == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpDeviceId)
        }
        // Booleans are stored as integers, true as 1 and false as 0, which matches the != 0 test
        // used when the rows are read back.
        val _tmp: Int = if (entity.isDelete) 1 else 0
        statement.bindLong(14, _tmp.toLong())
        val _tmp_1: Int = if (entity.isSynced) 1 else 0
        statement.bindLong(15, _tmp_1.toLong())
        // version and the two date fields are written exactly as the entity holds them. Nothing
        // here increments version or stamps a date, so the caller must set them before the write.
        statement.bindLong(16, entity.version)
        statement.bindLong(17, entity.dateCreation)
        statement.bindLong(18, entity.dateModification)
      }
    }
    // handle runs this DELETE once for the entity. An id that matches no row deletes nothing and
    // raises no error.
    this.__deleteAdapterOfVersementCreance = object : EntityDeleteOrUpdateAdapter<VersementCreance>() {
      protected override fun createQuery(): String = "DELETE FROM `versements_creance` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: VersementCreance) {
        // Only the key is bound; the statement has one placeholder.
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfVersementCreance = object : EntityDeleteOrUpdateAdapter<VersementCreance>() {
      // id appears both in SET and in WHERE, and both receive entity.id, so the key never changes
      // and the row chosen is the one with that id. OR ABORT makes a constraint failure stop the
      // statement with an error, where the insert would instead replace the conflicting row.
      protected override fun createQuery(): String = "UPDATE OR ABORT `versements_creance` SET `id` = ?,`uuid` = ?,`creance_id` = ?,`creance_uuid` = ?,`montant` = ?,`mode_paiement` = ?,`reference_paiement` = ?,`notes` = ?,`date_versement` = ?,`recu_numero` = ?,`user_id` = ?,`entreprise_id` = ?,`device_id` = ?,`is_delete` = ?,`is_synced` = ?,`version` = ?,`date_creation` = ?,`date_modification` = ? WHERE `id` = ?"

      // Parameters 1 to 18 mirror the insert binder field for field. Parameter 19 is the WHERE
      // key.
      protected override fun bind(statement: SQLiteStatement, entity: VersementCreance) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.uuid)
        statement.bindLong(3, entity.creanceId)
        statement.bindText(4, entity.creanceUuid)
        statement.bindDouble(5, entity.montant)
        statement.bindText(6, entity.modePaiement)
        statement.bindText(7, entity.referencePaiement)
        statement.bindText(8, entity.notes)
        statement.bindLong(9, entity.dateVersement)
        statement.bindText(10, entity.recuNumero)
        statement.bindLong(11, entity.userId)
        statement.bindLong(12, entity.entrepriseId)
        val _tmpDeviceId: String? = entity.deviceId
        if (_tmpDeviceId == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpDeviceId)
        }
        val _tmp: Int = if (entity.isDelete) 1 else 0
        statement.bindLong(14, _tmp.toLong())
        val _tmp_1: Int = if (entity.isSynced) 1 else 0
        statement.bindLong(15, _tmp_1.toLong())
        statement.bindLong(16, entity.version)
        statement.bindLong(17, entity.dateCreation)
        statement.bindLong(18, entity.dateModification)
        // This is the same value as parameter 1. If no row has this id, the update changes nothing
        // and raises no error.
        statement.bindLong(19, entity.id)
      }
    }
  }

  /**
   * Runs in a write transaction and returns the row id of the row that insertAndReturnId wrote.
   */
  public override suspend fun insert(versement: VersementCreance): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfVersementCreance.insertAndReturnId(_connection, versement)
    _result
  }

  /**
   * Every entity in the list is inserted inside one transaction, so an exception partway through
   * rolls back the whole batch. An empty list writes nothing.
   */
  public override suspend fun insertAll(versements: List<VersementCreance>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfVersementCreance.insert(_connection, versements)
  }

  /**
   * Removes the row outright by id, unlike softDelete, which only flags it. The number of rows
   * deleted is not passed back to the caller.
   */
  public override suspend fun delete(versement: VersementCreance) {
    performSuspending(__db, false, true) { _connection ->
      __deleteAdapterOfVersementCreance.handle(_connection, versement)
    }
  }

  /**
   * A missing row is not an error here; the UPDATE simply matches nothing and the call returns
   * normally.
   */
  public override suspend fun update(versement: VersementCreance) {
    performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfVersementCreance.handle(_connection, versement)
    }
  }

  /**
   * Read-only and outside a transaction. Soft-deleted rows are skipped and the latest
   * date_versement comes first; the query fixes no order among rows that share a date.
   */
  public override suspend fun getAllVersements(): List<VersementCreance> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM versements_creance WHERE is_delete = 0 ORDER BY date_versement DESC"
    // use closes the prepared statement even if reading a row throws. Column indexes are looked up
    // by name once, before stepping, so SELECT * reads correctly whatever the table's physical
    // column order. A column missing from the table throws during this lookup instead of reading
    // the wrong data.
    _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
      val _columnIndexOfCreanceId: Int = getColumnIndexOrThrow(_stmt, "creance_id")
      val _columnIndexOfCreanceUuid: Int = getColumnIndexOrThrow(_stmt, "creance_uuid")
      // montant is read back as a Double, the same type it was bound with on write.
      val _columnIndexOfMontant: Int = getColumnIndexOrThrow(_stmt, "montant")
      val _columnIndexOfModePaiement: Int = getColumnIndexOrThrow(_stmt, "mode_paiement")
      val _columnIndexOfReferencePaiement: Int = getColumnIndexOrThrow(_stmt, "reference_paiement")
      val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
      val _columnIndexOfDateVersement: Int = getColumnIndexOrThrow(_stmt, "date_versement")
      val _columnIndexOfRecuNumero: Int = getColumnIndexOrThrow(_stmt, "recu_numero")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
      val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
      val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
      val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
      val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
      val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
      val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
      val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
      // Each call builds a new list, so a caller that changes it does not affect stored rows or
      // other callers' results.
      val _result: MutableList<VersementCreance> = mutableListOf()
      // step returns false once the rows run out, so an empty table yields an empty list, never
      // null.
      while (_stmt.step()) {
        val _item: VersementCreance
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpUuid: String
        // uuid and the other non-null text columns are read with getText and no null check. Only
        // device_id is tested for NULL below.
        _tmpUuid = _stmt.getText(_columnIndexOfUuid)
        val _tmpCreanceId: Long
        _tmpCreanceId = _stmt.getLong(_columnIndexOfCreanceId)
        val _tmpCreanceUuid: String
        _tmpCreanceUuid = _stmt.getText(_columnIndexOfCreanceUuid)
        val _tmpMontant: Double
        _tmpMontant = _stmt.getDouble(_columnIndexOfMontant)
        val _tmpModePaiement: String
        _tmpModePaiement = _stmt.getText(_columnIndexOfModePaiement)
        val _tmpReferencePaiement: String
        _tmpReferencePaiement = _stmt.getText(_columnIndexOfReferencePaiement)
        val _tmpNotes: String
        _tmpNotes = _stmt.getText(_columnIndexOfNotes)
        val _tmpDateVersement: Long
        _tmpDateVersement = _stmt.getLong(_columnIndexOfDateVersement)
        val _tmpRecuNumero: String
        _tmpRecuNumero = _stmt.getText(_columnIndexOfRecuNumero)
        val _tmpUserId: Long
        _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
        val _tmpEntrepriseId: Long
        _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
        // A NULL device_id becomes a null deviceId, the inverse of the NULL bind on write.
        val _tmpDeviceId: String?
        if (_stmt.isNull(_columnIndexOfDeviceId)) {
          _tmpDeviceId = null
        } else {
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
        }
        val _tmpIsDelete: Boolean
        val _tmp: Int
        // Any nonzero stored value counts as true, so 1 and 2 both read as deleted and only 0
        // reads as false.
        _tmp = _stmt.getLong(_columnIndexOfIsDelete).toInt()
        _tmpIsDelete = _tmp != 0
        val _tmpIsSynced: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
        _tmpIsSynced = _tmp_1 != 0
        val _tmpVersion: Long
        _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
        val _tmpDateCreation: Long
        _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
        val _tmpDateModification: Long
        _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
        // The arguments are positional and must follow the VersementCreance constructor order.
        // Swapping two of the same type, such as dateCreation and dateModification, would still
        // compile and would mix up the values without any error.
        _item = VersementCreance(_tmpId,_tmpUuid,_tmpCreanceId,_tmpCreanceUuid,_tmpMontant,_tmpModePaiement,_tmpReferencePaiement,_tmpNotes,_tmpDateVersement,_tmpRecuNumero,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
        _result.add(_item)
      }
      // The list is the value of use and therefore of performSuspending, returned after the
      // statement has been closed.
      _result
    }
  }

  /**
   * Returns null both when no row has this id and when the row exists but is soft-deleted, so a
   * caller cannot tell the two cases apart from the result.
   */
  public override suspend fun getById(id: Long): VersementCreance? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM versements_creance WHERE id = ? AND is_delete = 0"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // Parameter indexes start at 1; the single placeholder takes the id.
      _stmt.bindLong(_argIndex, id)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
      val _columnIndexOfCreanceId: Int = getColumnIndexOrThrow(_stmt, "creance_id")
      val _columnIndexOfCreanceUuid: Int = getColumnIndexOrThrow(_stmt, "creance_uuid")
      val _columnIndexOfMontant: Int = getColumnIndexOrThrow(_stmt, "montant")
      val _columnIndexOfModePaiement: Int = getColumnIndexOrThrow(_stmt, "mode_paiement")
      val _columnIndexOfReferencePaiement: Int = getColumnIndexOrThrow(_stmt, "reference_paiement")
      val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
      val _columnIndexOfDateVersement: Int = getColumnIndexOrThrow(_stmt, "date_versement")
      val _columnIndexOfRecuNumero: Int = getColumnIndexOrThrow(_stmt, "recu_numero")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
      val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
      val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
      val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
      val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
      val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
      val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
      val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
      // Declared without a value so that each branch below must assign it exactly once. Only the
      // first row is read, and any later match would be ignored.
      val _result: VersementCreance?
      if (_stmt.step()) {
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpUuid: String
        _tmpUuid = _stmt.getText(_columnIndexOfUuid)
        val _tmpCreanceId: Long
        _tmpCreanceId = _stmt.getLong(_columnIndexOfCreanceId)
        val _tmpCreanceUuid: String
        _tmpCreanceUuid = _stmt.getText(_columnIndexOfCreanceUuid)
        val _tmpMontant: Double
        _tmpMontant = _stmt.getDouble(_columnIndexOfMontant)
        val _tmpModePaiement: String
        _tmpModePaiement = _stmt.getText(_columnIndexOfModePaiement)
        val _tmpReferencePaiement: String
        _tmpReferencePaiement = _stmt.getText(_columnIndexOfReferencePaiement)
        val _tmpNotes: String
        _tmpNotes = _stmt.getText(_columnIndexOfNotes)
        val _tmpDateVersement: Long
        _tmpDateVersement = _stmt.getLong(_columnIndexOfDateVersement)
        val _tmpRecuNumero: String
        _tmpRecuNumero = _stmt.getText(_columnIndexOfRecuNumero)
        val _tmpUserId: Long
        _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
        val _tmpEntrepriseId: Long
        _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
        val _tmpDeviceId: String?
        if (_stmt.isNull(_columnIndexOfDeviceId)) {
          _tmpDeviceId = null
        } else {
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
        }
        val _tmpIsDelete: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsDelete).toInt()
        _tmpIsDelete = _tmp != 0
        val _tmpIsSynced: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
        _tmpIsSynced = _tmp_1 != 0
        val _tmpVersion: Long
        _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
        val _tmpDateCreation: Long
        _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
        val _tmpDateModification: Long
        _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
        _result = VersementCreance(_tmpId,_tmpUuid,_tmpCreanceId,_tmpCreanceUuid,_tmpMontant,_tmpModePaiement,_tmpReferencePaiement,_tmpNotes,_tmpDateVersement,_tmpRecuNumero,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
      } else {
        // When no visible row matches, the method returns null instead of throwing.
        _result = null
      }
      _result
    }
  }

  /**
   * The same lookup as getById, keyed on the uuid text compared with =. A soft-deleted row again
   * gives null.
   */
  public override suspend fun getByUuid(uuid: String): VersementCreance? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM versements_creance WHERE uuid = ? AND is_delete = 0"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // The uuid is bound as a parameter, not pasted into the SQL, so quote characters in it
      // cannot change the statement.
      _stmt.bindText(_argIndex, uuid)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
      val _columnIndexOfCreanceId: Int = getColumnIndexOrThrow(_stmt, "creance_id")
      val _columnIndexOfCreanceUuid: Int = getColumnIndexOrThrow(_stmt, "creance_uuid")
      val _columnIndexOfMontant: Int = getColumnIndexOrThrow(_stmt, "montant")
      val _columnIndexOfModePaiement: Int = getColumnIndexOrThrow(_stmt, "mode_paiement")
      val _columnIndexOfReferencePaiement: Int = getColumnIndexOrThrow(_stmt, "reference_paiement")
      val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
      val _columnIndexOfDateVersement: Int = getColumnIndexOrThrow(_stmt, "date_versement")
      val _columnIndexOfRecuNumero: Int = getColumnIndexOrThrow(_stmt, "recu_numero")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
      val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
      val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
      val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
      val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
      val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
      val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
      val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
      val _result: VersementCreance?
      if (_stmt.step()) {
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpUuid: String
        _tmpUuid = _stmt.getText(_columnIndexOfUuid)
        val _tmpCreanceId: Long
        _tmpCreanceId = _stmt.getLong(_columnIndexOfCreanceId)
        val _tmpCreanceUuid: String
        _tmpCreanceUuid = _stmt.getText(_columnIndexOfCreanceUuid)
        val _tmpMontant: Double
        _tmpMontant = _stmt.getDouble(_columnIndexOfMontant)
        val _tmpModePaiement: String
        _tmpModePaiement = _stmt.getText(_columnIndexOfModePaiement)
        val _tmpReferencePaiement: String
        _tmpReferencePaiement = _stmt.getText(_columnIndexOfReferencePaiement)
        val _tmpNotes: String
        _tmpNotes = _stmt.getText(_columnIndexOfNotes)
        val _tmpDateVersement: Long
        _tmpDateVersement = _stmt.getLong(_columnIndexOfDateVersement)
        val _tmpRecuNumero: String
        _tmpRecuNumero = _stmt.getText(_columnIndexOfRecuNumero)
        val _tmpUserId: Long
        _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
        val _tmpEntrepriseId: Long
        _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
        val _tmpDeviceId: String?
        if (_stmt.isNull(_columnIndexOfDeviceId)) {
          _tmpDeviceId = null
        } else {
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
        }
        val _tmpIsDelete: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsDelete).toInt()
        _tmpIsDelete = _tmp != 0
        val _tmpIsSynced: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
        _tmpIsSynced = _tmp_1 != 0
        val _tmpVersion: Long
        _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
        val _tmpDateCreation: Long
        _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
        val _tmpDateModification: Long
        _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
        _result = VersementCreance(_tmpId,_tmpUuid,_tmpCreanceId,_tmpCreanceUuid,_tmpMontant,_tmpModePaiement,_tmpReferencePaiement,_tmpNotes,_tmpDateVersement,_tmpRecuNumero,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
      } else {
        _result = null
      }
      _result
    }
  }

  /**
   * Unlike the suspend reads, this returns a Flow. The query runs when the Flow is collected and
   * again each time Room reports a change to versements_creance, emitting a fresh list each time.
   * Change tracking is per table, so a write to another creance's rows also triggers a re-run,
   * which emits the same contents again.
   */
  public override fun getVersementsByCreance(creanceId: Long): Flow<List<VersementCreance>> {
    // The SQL is fixed outside the lambda, and creanceId is captured so that each re-run binds the
    // same value.
    val _sql: String = "SELECT * FROM versements_creance WHERE creance_id = ? AND is_delete = 0 ORDER BY date_versement DESC"
    // The false argument means each run is not wrapped in a transaction. The table array names
    // what Room watches for invalidation, so a query that also read another table would need that
    // table added here to refresh when it changes.
    return createFlow(__db, false, arrayOf("versements_creance")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // Bound inside the block, so each re-run binds creanceId to a freshly prepared statement.
        _stmt.bindLong(_argIndex, creanceId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfCreanceId: Int = getColumnIndexOrThrow(_stmt, "creance_id")
        val _columnIndexOfCreanceUuid: Int = getColumnIndexOrThrow(_stmt, "creance_uuid")
        val _columnIndexOfMontant: Int = getColumnIndexOrThrow(_stmt, "montant")
        val _columnIndexOfModePaiement: Int = getColumnIndexOrThrow(_stmt, "mode_paiement")
        val _columnIndexOfReferencePaiement: Int = getColumnIndexOrThrow(_stmt, "reference_paiement")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfDateVersement: Int = getColumnIndexOrThrow(_stmt, "date_versement")
        val _columnIndexOfRecuNumero: Int = getColumnIndexOrThrow(_stmt, "recu_numero")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<VersementCreance> = mutableListOf()
        // Rows arrive latest date_versement first. An empty result still emits an empty list, not
        // nothing.
        while (_stmt.step()) {
          val _item: VersementCreance
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCreanceId: Long
          _tmpCreanceId = _stmt.getLong(_columnIndexOfCreanceId)
          val _tmpCreanceUuid: String
          _tmpCreanceUuid = _stmt.getText(_columnIndexOfCreanceUuid)
          val _tmpMontant: Double
          _tmpMontant = _stmt.getDouble(_columnIndexOfMontant)
          val _tmpModePaiement: String
          _tmpModePaiement = _stmt.getText(_columnIndexOfModePaiement)
          val _tmpReferencePaiement: String
          _tmpReferencePaiement = _stmt.getText(_columnIndexOfReferencePaiement)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpDateVersement: Long
          _tmpDateVersement = _stmt.getLong(_columnIndexOfDateVersement)
          val _tmpRecuNumero: String
          _tmpRecuNumero = _stmt.getText(_columnIndexOfRecuNumero)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpDeviceId: String?
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          }
          val _tmpIsDelete: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp != 0
          val _tmpIsSynced: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_1 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item = VersementCreance(_tmpId,_tmpUuid,_tmpCreanceId,_tmpCreanceUuid,_tmpMontant,_tmpModePaiement,_tmpReferencePaiement,_tmpNotes,_tmpDateVersement,_tmpRecuNumero,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        // Each emission is a complete new list of the current rows, not a set of changes since the
        // last one.
        _result
      }
    }
  }

  /**
   * Runs the same query as getVersementsByCreance once, through a suspend call, for callers that
   * want a single result instead of updates.
   */
  public override suspend fun getVersementsByCreanceList(creanceId: Long): List<VersementCreance> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM versements_creance WHERE creance_id = ? AND is_delete = 0 ORDER BY date_versement DESC"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // Only creance_id is matched here; creance_uuid is not consulted.
      _stmt.bindLong(_argIndex, creanceId)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
      val _columnIndexOfCreanceId: Int = getColumnIndexOrThrow(_stmt, "creance_id")
      val _columnIndexOfCreanceUuid: Int = getColumnIndexOrThrow(_stmt, "creance_uuid")
      val _columnIndexOfMontant: Int = getColumnIndexOrThrow(_stmt, "montant")
      val _columnIndexOfModePaiement: Int = getColumnIndexOrThrow(_stmt, "mode_paiement")
      val _columnIndexOfReferencePaiement: Int = getColumnIndexOrThrow(_stmt, "reference_paiement")
      val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
      val _columnIndexOfDateVersement: Int = getColumnIndexOrThrow(_stmt, "date_versement")
      val _columnIndexOfRecuNumero: Int = getColumnIndexOrThrow(_stmt, "recu_numero")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
      val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
      val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
      val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
      val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
      val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
      val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
      val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
      val _result: MutableList<VersementCreance> = mutableListOf()
      while (_stmt.step()) {
        val _item: VersementCreance
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpUuid: String
        _tmpUuid = _stmt.getText(_columnIndexOfUuid)
        val _tmpCreanceId: Long
        _tmpCreanceId = _stmt.getLong(_columnIndexOfCreanceId)
        val _tmpCreanceUuid: String
        _tmpCreanceUuid = _stmt.getText(_columnIndexOfCreanceUuid)
        val _tmpMontant: Double
        _tmpMontant = _stmt.getDouble(_columnIndexOfMontant)
        val _tmpModePaiement: String
        _tmpModePaiement = _stmt.getText(_columnIndexOfModePaiement)
        val _tmpReferencePaiement: String
        _tmpReferencePaiement = _stmt.getText(_columnIndexOfReferencePaiement)
        val _tmpNotes: String
        _tmpNotes = _stmt.getText(_columnIndexOfNotes)
        val _tmpDateVersement: Long
        _tmpDateVersement = _stmt.getLong(_columnIndexOfDateVersement)
        val _tmpRecuNumero: String
        _tmpRecuNumero = _stmt.getText(_columnIndexOfRecuNumero)
        val _tmpUserId: Long
        _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
        val _tmpEntrepriseId: Long
        _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
        val _tmpDeviceId: String?
        if (_stmt.isNull(_columnIndexOfDeviceId)) {
          _tmpDeviceId = null
        } else {
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
        }
        val _tmpIsDelete: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsDelete).toInt()
        _tmpIsDelete = _tmp != 0
        val _tmpIsSynced: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
        _tmpIsSynced = _tmp_1 != 0
        val _tmpVersion: Long
        _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
        val _tmpDateCreation: Long
        _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
        val _tmpDateModification: Long
        _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
        _item = VersementCreance(_tmpId,_tmpUuid,_tmpCreanceId,_tmpCreanceUuid,_tmpMontant,_tmpModePaiement,_tmpReferencePaiement,_tmpNotes,_tmpDateVersement,_tmpRecuNumero,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Filters on the creance_uuid text instead of creance_id. Nothing in this class keeps those two
   * columns consistent, so each lookup answers only for the column it reads.
   */
  public override suspend fun getVersementsByCreanceUuid(creanceUuid: String): List<VersementCreance> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM versements_creance WHERE creance_uuid = ? AND is_delete = 0 ORDER BY date_versement DESC"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // Bound as text; a value that matches no row gives an empty list.
      _stmt.bindText(_argIndex, creanceUuid)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
      val _columnIndexOfCreanceId: Int = getColumnIndexOrThrow(_stmt, "creance_id")
      val _columnIndexOfCreanceUuid: Int = getColumnIndexOrThrow(_stmt, "creance_uuid")
      val _columnIndexOfMontant: Int = getColumnIndexOrThrow(_stmt, "montant")
      val _columnIndexOfModePaiement: Int = getColumnIndexOrThrow(_stmt, "mode_paiement")
      val _columnIndexOfReferencePaiement: Int = getColumnIndexOrThrow(_stmt, "reference_paiement")
      val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
      val _columnIndexOfDateVersement: Int = getColumnIndexOrThrow(_stmt, "date_versement")
      val _columnIndexOfRecuNumero: Int = getColumnIndexOrThrow(_stmt, "recu_numero")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
      val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
      val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
      val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
      val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
      val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
      val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
      val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
      val _result: MutableList<VersementCreance> = mutableListOf()
      while (_stmt.step()) {
        val _item: VersementCreance
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpUuid: String
        _tmpUuid = _stmt.getText(_columnIndexOfUuid)
        val _tmpCreanceId: Long
        _tmpCreanceId = _stmt.getLong(_columnIndexOfCreanceId)
        val _tmpCreanceUuid: String
        _tmpCreanceUuid = _stmt.getText(_columnIndexOfCreanceUuid)
        val _tmpMontant: Double
        _tmpMontant = _stmt.getDouble(_columnIndexOfMontant)
        val _tmpModePaiement: String
        _tmpModePaiement = _stmt.getText(_columnIndexOfModePaiement)
        val _tmpReferencePaiement: String
        _tmpReferencePaiement = _stmt.getText(_columnIndexOfReferencePaiement)
        val _tmpNotes: String
        _tmpNotes = _stmt.getText(_columnIndexOfNotes)
        val _tmpDateVersement: Long
        _tmpDateVersement = _stmt.getLong(_columnIndexOfDateVersement)
        val _tmpRecuNumero: String
        _tmpRecuNumero = _stmt.getText(_columnIndexOfRecuNumero)
        val _tmpUserId: Long
        _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
        val _tmpEntrepriseId: Long
        _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
        val _tmpDeviceId: String?
        if (_stmt.isNull(_columnIndexOfDeviceId)) {
          _tmpDeviceId = null
        } else {
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
        }
        val _tmpIsDelete: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsDelete).toInt()
        _tmpIsDelete = _tmp != 0
        val _tmpIsSynced: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
        _tmpIsSynced = _tmp_1 != 0
        val _tmpVersion: Long
        _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
        val _tmpDateCreation: Long
        _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
        val _tmpDateModification: Long
        _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
        _item = VersementCreance(_tmpId,_tmpUuid,_tmpCreanceId,_tmpCreanceUuid,_tmpMontant,_tmpModePaiement,_tmpReferencePaiement,_tmpNotes,_tmpDateVersement,_tmpRecuNumero,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * The same shape as the other list reads, filtered on user_id only; entreprise_id takes no part
   * in the filter.
   */
  public override suspend fun getVersementsByUser(userId: Long): List<VersementCreance> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM versements_creance WHERE user_id = ? AND is_delete = 0 ORDER BY date_versement DESC"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, userId)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
      val _columnIndexOfCreanceId: Int = getColumnIndexOrThrow(_stmt, "creance_id")
      val _columnIndexOfCreanceUuid: Int = getColumnIndexOrThrow(_stmt, "creance_uuid")
      val _columnIndexOfMontant: Int = getColumnIndexOrThrow(_stmt, "montant")
      val _columnIndexOfModePaiement: Int = getColumnIndexOrThrow(_stmt, "mode_paiement")
      val _columnIndexOfReferencePaiement: Int = getColumnIndexOrThrow(_stmt, "reference_paiement")
      val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
      val _columnIndexOfDateVersement: Int = getColumnIndexOrThrow(_stmt, "date_versement")
      val _columnIndexOfRecuNumero: Int = getColumnIndexOrThrow(_stmt, "recu_numero")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
      val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
      val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
      val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
      val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
      val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
      val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
      val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
      val _result: MutableList<VersementCreance> = mutableListOf()
      while (_stmt.step()) {
        val _item: VersementCreance
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpUuid: String
        _tmpUuid = _stmt.getText(_columnIndexOfUuid)
        val _tmpCreanceId: Long
        _tmpCreanceId = _stmt.getLong(_columnIndexOfCreanceId)
        val _tmpCreanceUuid: String
        _tmpCreanceUuid = _stmt.getText(_columnIndexOfCreanceUuid)
        val _tmpMontant: Double
        _tmpMontant = _stmt.getDouble(_columnIndexOfMontant)
        val _tmpModePaiement: String
        _tmpModePaiement = _stmt.getText(_columnIndexOfModePaiement)
        val _tmpReferencePaiement: String
        _tmpReferencePaiement = _stmt.getText(_columnIndexOfReferencePaiement)
        val _tmpNotes: String
        _tmpNotes = _stmt.getText(_columnIndexOfNotes)
        val _tmpDateVersement: Long
        _tmpDateVersement = _stmt.getLong(_columnIndexOfDateVersement)
        val _tmpRecuNumero: String
        _tmpRecuNumero = _stmt.getText(_columnIndexOfRecuNumero)
        val _tmpUserId: Long
        _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
        val _tmpEntrepriseId: Long
        _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
        val _tmpDeviceId: String?
        if (_stmt.isNull(_columnIndexOfDeviceId)) {
          _tmpDeviceId = null
        } else {
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
        }
        val _tmpIsDelete: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsDelete).toInt()
        _tmpIsDelete = _tmp != 0
        val _tmpIsSynced: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
        _tmpIsSynced = _tmp_1 != 0
        val _tmpVersion: Long
        _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
        val _tmpDateCreation: Long
        _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
        val _tmpDateModification: Long
        _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
        _item = VersementCreance(_tmpId,_tmpUuid,_tmpCreanceId,_tmpCreanceUuid,_tmpMontant,_tmpModePaiement,_tmpReferencePaiement,_tmpNotes,_tmpDateVersement,_tmpRecuNumero,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * BETWEEN includes both ends: with dateDebut = 100 and dateFin = 200, rows at 100 and at 200 are
   * returned and a row at 201 is not. If dateDebut is greater than dateFin the result is empty
   * rather than an error.
   */
  public override suspend fun getVersementsByPeriode(dateDebut: Long, dateFin: Long): List<VersementCreance> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = """
        |
        |        SELECT * FROM versements_creance 
        |        WHERE is_delete = 0 
        |        AND date_versement BETWEEN ? AND ?
        |        ORDER BY date_versement DESC
        |    
        """.trimMargin()
    // trimMargin has stripped the | margins. The newlines and spaces that remain are only
    // whitespace to SQLite and do not change the query.
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // Parameter 1 is the lower bound and parameter 2 the upper, matching their order in BETWEEN.
      // Swapping the arguments at the call site gives an empty list, not an error.
      _stmt.bindLong(_argIndex, dateDebut)
      _argIndex = 2
      _stmt.bindLong(_argIndex, dateFin)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
      val _columnIndexOfCreanceId: Int = getColumnIndexOrThrow(_stmt, "creance_id")
      val _columnIndexOfCreanceUuid: Int = getColumnIndexOrThrow(_stmt, "creance_uuid")
      val _columnIndexOfMontant: Int = getColumnIndexOrThrow(_stmt, "montant")
      val _columnIndexOfModePaiement: Int = getColumnIndexOrThrow(_stmt, "mode_paiement")
      val _columnIndexOfReferencePaiement: Int = getColumnIndexOrThrow(_stmt, "reference_paiement")
      val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
      val _columnIndexOfDateVersement: Int = getColumnIndexOrThrow(_stmt, "date_versement")
      val _columnIndexOfRecuNumero: Int = getColumnIndexOrThrow(_stmt, "recu_numero")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
      val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
      val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
      val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
      val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
      val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
      val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
      val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
      val _result: MutableList<VersementCreance> = mutableListOf()
      while (_stmt.step()) {
        val _item: VersementCreance
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpUuid: String
        _tmpUuid = _stmt.getText(_columnIndexOfUuid)
        val _tmpCreanceId: Long
        _tmpCreanceId = _stmt.getLong(_columnIndexOfCreanceId)
        val _tmpCreanceUuid: String
        _tmpCreanceUuid = _stmt.getText(_columnIndexOfCreanceUuid)
        val _tmpMontant: Double
        _tmpMontant = _stmt.getDouble(_columnIndexOfMontant)
        val _tmpModePaiement: String
        _tmpModePaiement = _stmt.getText(_columnIndexOfModePaiement)
        val _tmpReferencePaiement: String
        _tmpReferencePaiement = _stmt.getText(_columnIndexOfReferencePaiement)
        val _tmpNotes: String
        _tmpNotes = _stmt.getText(_columnIndexOfNotes)
        val _tmpDateVersement: Long
        _tmpDateVersement = _stmt.getLong(_columnIndexOfDateVersement)
        val _tmpRecuNumero: String
        _tmpRecuNumero = _stmt.getText(_columnIndexOfRecuNumero)
        val _tmpUserId: Long
        _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
        val _tmpEntrepriseId: Long
        _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
        val _tmpDeviceId: String?
        if (_stmt.isNull(_columnIndexOfDeviceId)) {
          _tmpDeviceId = null
        } else {
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
        }
        val _tmpIsDelete: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsDelete).toInt()
        _tmpIsDelete = _tmp != 0
        val _tmpIsSynced: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
        _tmpIsSynced = _tmp_1 != 0
        val _tmpVersion: Long
        _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
        val _tmpDateCreation: Long
        _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
        val _tmpDateModification: Long
        _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
        _item = VersementCreance(_tmpId,_tmpUuid,_tmpCreanceId,_tmpCreanceUuid,_tmpMontant,_tmpModePaiement,_tmpReferencePaiement,_tmpNotes,_tmpDateVersement,_tmpRecuNumero,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * LIMIT 1 on the date-descending order gives the creance's row with the latest date_versement.
   * If two rows share that date, the query does not fix which one comes back. The result is null
   * when the creance has no visible rows.
   */
  public override suspend fun getDernierVersement(creanceId: Long): VersementCreance? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM versements_creance WHERE creance_id = ? AND is_delete = 0 ORDER BY date_versement DESC LIMIT 1"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, creanceId)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
      val _columnIndexOfCreanceId: Int = getColumnIndexOrThrow(_stmt, "creance_id")
      val _columnIndexOfCreanceUuid: Int = getColumnIndexOrThrow(_stmt, "creance_uuid")
      val _columnIndexOfMontant: Int = getColumnIndexOrThrow(_stmt, "montant")
      val _columnIndexOfModePaiement: Int = getColumnIndexOrThrow(_stmt, "mode_paiement")
      val _columnIndexOfReferencePaiement: Int = getColumnIndexOrThrow(_stmt, "reference_paiement")
      val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
      val _columnIndexOfDateVersement: Int = getColumnIndexOrThrow(_stmt, "date_versement")
      val _columnIndexOfRecuNumero: Int = getColumnIndexOrThrow(_stmt, "recu_numero")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
      val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
      val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
      val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
      val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
      val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
      val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
      val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
      // Only the first row is read, and LIMIT 1 means there is at most one.
      val _result: VersementCreance?
      if (_stmt.step()) {
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpUuid: String
        _tmpUuid = _stmt.getText(_columnIndexOfUuid)
        val _tmpCreanceId: Long
        _tmpCreanceId = _stmt.getLong(_columnIndexOfCreanceId)
        val _tmpCreanceUuid: String
        _tmpCreanceUuid = _stmt.getText(_columnIndexOfCreanceUuid)
        val _tmpMontant: Double
        _tmpMontant = _stmt.getDouble(_columnIndexOfMontant)
        val _tmpModePaiement: String
        _tmpModePaiement = _stmt.getText(_columnIndexOfModePaiement)
        val _tmpReferencePaiement: String
        _tmpReferencePaiement = _stmt.getText(_columnIndexOfReferencePaiement)
        val _tmpNotes: String
        _tmpNotes = _stmt.getText(_columnIndexOfNotes)
        val _tmpDateVersement: Long
        _tmpDateVersement = _stmt.getLong(_columnIndexOfDateVersement)
        val _tmpRecuNumero: String
        _tmpRecuNumero = _stmt.getText(_columnIndexOfRecuNumero)
        val _tmpUserId: Long
        _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
        val _tmpEntrepriseId: Long
        _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
        val _tmpDeviceId: String?
        if (_stmt.isNull(_columnIndexOfDeviceId)) {
          _tmpDeviceId = null
        } else {
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
        }
        val _tmpIsDelete: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsDelete).toInt()
        _tmpIsDelete = _tmp != 0
        val _tmpIsSynced: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
        _tmpIsSynced = _tmp_1 != 0
        val _tmpVersion: Long
        _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
        val _tmpDateCreation: Long
        _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
        val _tmpDateModification: Long
        _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
        _result = VersementCreance(_tmpId,_tmpUuid,_tmpCreanceId,_tmpCreanceUuid,_tmpMontant,_tmpModePaiement,_tmpReferencePaiement,_tmpNotes,_tmpDateVersement,_tmpRecuNumero,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
      } else {
        _result = null
      }
      _result
    }
  }

  /**
   * COUNT(*) with no GROUP BY always returns exactly one row, so a creance with no visible rows
   * gets 0 from the query itself.
   */
  public override suspend fun countByCreance(creanceId: Long): Int = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT COUNT(*) FROM versements_creance WHERE creance_id = ? AND is_delete = 0"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, creanceId)
      val _result: Int
      if (_stmt.step()) {
        val _tmp: Int
        // Column 0 is read by position because the result has a single unnamed column. The Long
        // count is narrowed to Int with toInt.
        _tmp = _stmt.getLong(0).toInt()
        _result = _tmp
      } else {
        // Reached only if the statement returns no row, which this aggregate does not do in
        // practice.
        _result = 0
      }
      _result
    }
  }

  /**
   * SUM over no rows is NULL in SQL, and COALESCE turns that into 0, so the result is 0.0 instead
   * of a null read. For example, visible montant values of 1500.0 and 500.0 give 2000.0, and a
   * soft-deleted 300.0 on the same creance is left out.
   */
  public override suspend fun sumMontantByCreance(creanceId: Long): Double = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT COALESCE(SUM(montant), 0) FROM versements_creance WHERE creance_id = ? AND is_delete = 0"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, creanceId)
      val _result: Double
      if (_stmt.step()) {
        val _tmp: Double
        // getDouble also reads the integer 0 that the COALESCE fallback produces, giving 0.0.
        _tmp = _stmt.getDouble(0)
        _result = _tmp
      } else {
        // This fallback gives the same 0.0 as the COALESCE default.
        _result = 0.0
      }
      _result
    }
  }

  /**
   * Sums every visible row across all creances, users and entreprise_id values. The only filter is
   * is_delete.
   */
  public override suspend fun sumMontantTotal(): Double = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT COALESCE(SUM(montant), 0) FROM versements_creance WHERE is_delete = 0"
    _connection.prepare(_sql).use { _stmt ->
      val _result: Double
      if (_stmt.step()) {
        val _tmp: Double
        _tmp = _stmt.getDouble(0)
        _result = _tmp
      } else {
        _result = 0.0
      }
      _result
    }
  }

  /**
   * Follows the same COALESCE rule, keyed on user_id. A user whose rows are all soft-deleted gets
   * 0.0.
   */
  public override suspend fun sumMontantByUser(userId: Long): Double = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT COALESCE(SUM(montant), 0) FROM versements_creance WHERE user_id = ? AND is_delete = 0"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, userId)
      val _result: Double
      if (_stmt.step()) {
        val _tmp: Double
        _tmp = _stmt.getDouble(0)
        _result = _tmp
      } else {
        _result = 0.0
      }
      _result
    }
  }

  /**
   * mode_paiement is compared with = against the text passed in. A value that matches no row gives
   * 0.0.
   */
  public override suspend fun sumMontantByModePaiement(modePaiement: String): Double = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT COALESCE(SUM(montant), 0) FROM versements_creance WHERE mode_paiement = ? AND is_delete = 0"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, modePaiement)
      val _result: Double
      if (_stmt.step()) {
        val _tmp: Double
        _tmp = _stmt.getDouble(0)
        _result = _tmp
      } else {
        _result = 0.0
      }
      _result
    }
  }

  /**
   * Returns every row with is_synced = 0, soft-deleted ones included, in no declared order.
   * markAsSynced and markAllAsSynced are the statements here that set the flag to 1, and insert or
   * update can also write it from the entity.
   */
  public override suspend fun getUnsyncedVersements(): List<VersementCreance> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM versements_creance WHERE is_synced = 0"
    _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
      val _columnIndexOfCreanceId: Int = getColumnIndexOrThrow(_stmt, "creance_id")
      val _columnIndexOfCreanceUuid: Int = getColumnIndexOrThrow(_stmt, "creance_uuid")
      val _columnIndexOfMontant: Int = getColumnIndexOrThrow(_stmt, "montant")
      val _columnIndexOfModePaiement: Int = getColumnIndexOrThrow(_stmt, "mode_paiement")
      val _columnIndexOfReferencePaiement: Int = getColumnIndexOrThrow(_stmt, "reference_paiement")
      val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
      val _columnIndexOfDateVersement: Int = getColumnIndexOrThrow(_stmt, "date_versement")
      val _columnIndexOfRecuNumero: Int = getColumnIndexOrThrow(_stmt, "recu_numero")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
      val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
      val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
      val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
      val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
      val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
      val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
      val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
      val _result: MutableList<VersementCreance> = mutableListOf()
      while (_stmt.step()) {
        val _item: VersementCreance
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpUuid: String
        _tmpUuid = _stmt.getText(_columnIndexOfUuid)
        val _tmpCreanceId: Long
        _tmpCreanceId = _stmt.getLong(_columnIndexOfCreanceId)
        val _tmpCreanceUuid: String
        _tmpCreanceUuid = _stmt.getText(_columnIndexOfCreanceUuid)
        val _tmpMontant: Double
        _tmpMontant = _stmt.getDouble(_columnIndexOfMontant)
        val _tmpModePaiement: String
        _tmpModePaiement = _stmt.getText(_columnIndexOfModePaiement)
        val _tmpReferencePaiement: String
        _tmpReferencePaiement = _stmt.getText(_columnIndexOfReferencePaiement)
        val _tmpNotes: String
        _tmpNotes = _stmt.getText(_columnIndexOfNotes)
        val _tmpDateVersement: Long
        _tmpDateVersement = _stmt.getLong(_columnIndexOfDateVersement)
        val _tmpRecuNumero: String
        _tmpRecuNumero = _stmt.getText(_columnIndexOfRecuNumero)
        val _tmpUserId: Long
        _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
        val _tmpEntrepriseId: Long
        _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
        val _tmpDeviceId: String?
        if (_stmt.isNull(_columnIndexOfDeviceId)) {
          _tmpDeviceId = null
        } else {
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
        }
        val _tmpIsDelete: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsDelete).toInt()
        _tmpIsDelete = _tmp != 0
        val _tmpIsSynced: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
        _tmpIsSynced = _tmp_1 != 0
        val _tmpVersion: Long
        _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
        val _tmpDateCreation: Long
        _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
        val _tmpDateModification: Long
        _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
        _item = VersementCreance(_tmpId,_tmpUuid,_tmpCreanceId,_tmpCreanceUuid,_tmpMontant,_tmpModePaiement,_tmpReferencePaiement,_tmpNotes,_tmpDateVersement,_tmpRecuNumero,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Returns the whole table with no filter or ordering, including deleted and already synced rows.
   */
  public override suspend fun getAllForSync(): List<VersementCreance> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM versements_creance"
    _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
      val _columnIndexOfCreanceId: Int = getColumnIndexOrThrow(_stmt, "creance_id")
      val _columnIndexOfCreanceUuid: Int = getColumnIndexOrThrow(_stmt, "creance_uuid")
      val _columnIndexOfMontant: Int = getColumnIndexOrThrow(_stmt, "montant")
      val _columnIndexOfModePaiement: Int = getColumnIndexOrThrow(_stmt, "mode_paiement")
      val _columnIndexOfReferencePaiement: Int = getColumnIndexOrThrow(_stmt, "reference_paiement")
      val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
      val _columnIndexOfDateVersement: Int = getColumnIndexOrThrow(_stmt, "date_versement")
      val _columnIndexOfRecuNumero: Int = getColumnIndexOrThrow(_stmt, "recu_numero")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
      val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
      val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
      val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
      val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
      val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
      val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
      val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
      val _result: MutableList<VersementCreance> = mutableListOf()
      while (_stmt.step()) {
        val _item: VersementCreance
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpUuid: String
        _tmpUuid = _stmt.getText(_columnIndexOfUuid)
        val _tmpCreanceId: Long
        _tmpCreanceId = _stmt.getLong(_columnIndexOfCreanceId)
        val _tmpCreanceUuid: String
        _tmpCreanceUuid = _stmt.getText(_columnIndexOfCreanceUuid)
        val _tmpMontant: Double
        _tmpMontant = _stmt.getDouble(_columnIndexOfMontant)
        val _tmpModePaiement: String
        _tmpModePaiement = _stmt.getText(_columnIndexOfModePaiement)
        val _tmpReferencePaiement: String
        _tmpReferencePaiement = _stmt.getText(_columnIndexOfReferencePaiement)
        val _tmpNotes: String
        _tmpNotes = _stmt.getText(_columnIndexOfNotes)
        val _tmpDateVersement: Long
        _tmpDateVersement = _stmt.getLong(_columnIndexOfDateVersement)
        val _tmpRecuNumero: String
        _tmpRecuNumero = _stmt.getText(_columnIndexOfRecuNumero)
        val _tmpUserId: Long
        _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
        val _tmpEntrepriseId: Long
        _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
        val _tmpDeviceId: String?
        if (_stmt.isNull(_columnIndexOfDeviceId)) {
          _tmpDeviceId = null
        } else {
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
        }
        val _tmpIsDelete: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsDelete).toInt()
        _tmpIsDelete = _tmp != 0
        val _tmpIsSynced: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
        _tmpIsSynced = _tmp_1 != 0
        val _tmpVersion: Long
        _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
        val _tmpDateCreation: Long
        _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
        val _tmpDateModification: Long
        _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
        _item = VersementCreance(_tmpId,_tmpUuid,_tmpCreanceId,_tmpCreanceUuid,_tmpMontant,_tmpModePaiement,_tmpReferencePaiement,_tmpNotes,_tmpDateVersement,_tmpRecuNumero,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Flags the row instead of removing it. The reads that filter on is_delete = 0 stop returning
   * it, while getAllForSync, getUnsyncedVersements and getAllDeletedVersements still see it. Only
   * is_delete and date_modification change; is_synced and version keep their values.
   */
  public override suspend fun softDelete(id: Long, dateModification: Long) {
    performSuspending(__db, false, true) { _connection ->
      val _sql: String = "UPDATE versements_creance SET is_delete = 1, date_modification = ? WHERE id = ?"
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // The parameters follow the SQL: the timestamp first, then the id in the WHERE clause.
        _stmt.bindLong(_argIndex, dateModification)
        _argIndex = 2
        _stmt.bindLong(_argIndex, id)
        // A single step runs the UPDATE. An id that matches no row changes nothing.
        _stmt.step()
      }
    }
  }

  /**
   * Removes the row physically, whether or not it was soft-deleted, so afterwards no query here
   * returns it, getAllForSync included.
   */
  public override suspend fun deleteById(id: Long) {
    performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM versements_creance WHERE id = ?"
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      }
    }
  }

  /**
   * Removes every row for the creance in one statement, whatever its is_delete or is_synced
   * values.
   */
  public override suspend fun deleteByCreanceId(creanceId: Long) {
    performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM versements_creance WHERE creance_id = ?"
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, creanceId)
        // One step runs the DELETE for all matching rows at once.
        _stmt.step()
      }
    }
  }

  /**
   * Sets is_synced = 1 on the row or rows with this uuid. date_modification and version are left
   * unchanged, and an unknown uuid changes nothing.
   */
  public override suspend fun markAsSynced(uuid: String) {
    performSuspending(__db, false, true) { _connection ->
      val _sql: String = "UPDATE versements_creance SET is_synced = 1 WHERE uuid = ?"
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uuid)
        // The UPDATE returns no rows, so step's result is not needed.
        _stmt.step()
      }
    }
  }

  /**
   * Flags every row in the table as synced, deleted ones included, in a single UPDATE with no
   * WHERE clause.
   */
  public override suspend fun markAllAsSynced() {
    performSuspending(__db, false, true) { _connection ->
      val _sql: String = "UPDATE versements_creance SET is_synced = 1"
      // step is called once; an UPDATE produces no result rows to iterate.
      _connection.prepare(_sql).use { _stmt ->
        _stmt.step()
      }
    }
  }

  /**
   * Deletes physically by uuid. Every row whose uuid equals the argument is removed, because
   * nothing limits the match to one.
   */
  public override suspend fun deleteByUuid(uuid: String) {
    performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM versements_creance WHERE uuid = ?"
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uuid)
        // A uuid that matches no row deletes nothing and raises no error.
        _stmt.step()
      }
    }
  }

  /**
   * Returns the rows flagged is_delete = 1, the inverse of the filter most reads here apply, in no
   * declared order.
   */
  public override suspend fun getAllDeletedVersements(codeEntreprise: String): List<VersementCreance> {
    // The query has no placeholders, and the same text is prepared on every call.
    val _sql: String = "SELECT * FROM versements_creance WHERE is_delete = 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // try/finally closes the statement on both normal return and exception, the same guarantee
      // use gives the other methods.
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfCreanceId: Int = getColumnIndexOrThrow(_stmt, "creance_id")
        val _columnIndexOfCreanceUuid: Int = getColumnIndexOrThrow(_stmt, "creance_uuid")
        val _columnIndexOfMontant: Int = getColumnIndexOrThrow(_stmt, "montant")
        val _columnIndexOfModePaiement: Int = getColumnIndexOrThrow(_stmt, "mode_paiement")
        val _columnIndexOfReferencePaiement: Int = getColumnIndexOrThrow(_stmt, "reference_paiement")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfDateVersement: Int = getColumnIndexOrThrow(_stmt, "date_versement")
        val _columnIndexOfRecuNumero: Int = getColumnIndexOrThrow(_stmt, "recu_numero")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<VersementCreance> = mutableListOf()
        // Rows come back in whatever order SQLite scans them, because the query has no ORDER BY.
        while (_stmt.step()) {
          val _item: VersementCreance
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCreanceId: Long
          _tmpCreanceId = _stmt.getLong(_columnIndexOfCreanceId)
          val _tmpCreanceUuid: String
          _tmpCreanceUuid = _stmt.getText(_columnIndexOfCreanceUuid)
          val _tmpMontant: Double
          _tmpMontant = _stmt.getDouble(_columnIndexOfMontant)
          val _tmpModePaiement: String
          _tmpModePaiement = _stmt.getText(_columnIndexOfModePaiement)
          val _tmpReferencePaiement: String
          _tmpReferencePaiement = _stmt.getText(_columnIndexOfReferencePaiement)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpDateVersement: Long
          _tmpDateVersement = _stmt.getLong(_columnIndexOfDateVersement)
          val _tmpRecuNumero: String
          _tmpRecuNumero = _stmt.getText(_columnIndexOfRecuNumero)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpDeviceId: String?
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          }
          val _tmpIsDelete: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp != 0
          val _tmpIsSynced: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_1 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item = VersementCreance(_tmpId,_tmpUuid,_tmpCreanceId,_tmpCreanceUuid,_tmpMontant,_tmpModePaiement,_tmpReferencePaiement,_tmpNotes,_tmpDateVersement,_tmpRecuNumero,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        // Runs after _result has been built, so the returned list is complete before the statement
        // is released.
        _stmt.close()
      }
    }
  }

  /**
   * Reports that this DAO needs no type converter classes. Each column is read and written inline
   * as a Long, Double or String, with the Booleans stored as 0 or 1.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
