/*
 * Reads and writes the creances table through a Room database, turning rows into Creance objects
 * and back, plus ResumeClientCreances aggregates and, in one method, VersementCreance rows from
 * versements_creance. Whole-entity writes go through three adapters built once in init, while
 * targeted changes use parameterised UPDATE and DELETE statements; every write runs in a
 * performSuspending block opened as a transaction. One-shot reads run in a read-only
 * performSuspending block, and Flow reads are wrapped by createFlow, which re-runs the same query
 * and emits a fresh list whenever the creances table is invalidated. Most reads keep only rows
 * with is_delete = 0, while the sync helpers read every row whatever that flag holds. Each query
 * statement is prepared per call and closed in a finally block, so no state is shared between
 * calls apart from the database handle and the adapters.
 */
package com.syradex.e_shago.data.dao

import com.syradex.e_shago.data.entity.VersementCreance
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.Creance
import com.syradex.e_shago.data.entity.ResumeClientCreances
import javax.annotation.processing.Generated
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

// Room-generated data access code for the creances table: inserts, deletes, updates and
// queries that return the creances, either as a flow or as a list.
@Suppress("UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_PROJECTION")
public class CreanceDao_Impl(
  __db: RoomDatabase,
) : CreanceDao {
  /**
   * Database handle behind every operation in this class: adapters receive connections from the
   * performSuspending blocks built on it, and createFlow uses it to watch the creances table.
   */
  private val __db: RoomDatabase

  /**
   * Reused by insert and insertAll, so single and bulk inserts write rows the same way; it holds
   * the INSERT OR REPLACE text and the 28-value binding for one Creance.
   */
  private val __insertAdapterOfCreance: EntityInsertAdapter<Creance>

  /**
   * Used only by delete; although a whole Creance is passed, only its id reaches the statement.
   */
  private val __deleteAdapterOfCreance: EntityDeleteOrUpdateAdapter<Creance>

  /**
   * Used only by update; rewrites every column of the row whose id equals the entity's id.
   */
  private val __updateAdapterOfCreance: EntityDeleteOrUpdateAdapter<Creance>

  /**
   * Each adapter pairs a SQL string with a bind function. The count and order of ? placeholders in
   * createQuery must match the bind calls exactly, or values land in the wrong columns without any
   * error.
   */
  init {
    this.__db = __db
    // Room prepares the statement from createQuery and calls bind once per entity, so bind always
    // sees a single Creance, even when insertAll passes a list.
    this.__insertAdapterOfCreance = object : EntityInsertAdapter<Creance>() {
      // nullif(?, 0) turns an id of 0 into NULL, which makes SQLite choose a new rowid; any other
      // id is written as given. OR REPLACE then deletes an existing row that clashes on the key or
      // on another unique constraint before inserting. Example: id 0 creates a new row, id 7
      // overwrites row 7.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `creances` (`id`,`uuid`,`code_creance`,`type_creance`,`client_nom`,`client_telephone`,`client_email`,`client_adresse`,`montant_initial`,`montant_verse`,`montant_restant`,`facture_uuid`,`code_facture`,`description`,`notes`,`date_echeance`,`rappel_active`,`rappel_jours_avant`,`notification_id`,`statut`,`user_id`,`entreprise_id`,`device_id`,`is_delete`,`is_synced`,`version`,`date_creation`,`date_modification`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholder positions are 1-based and follow the column list in the SQL, from id at 1 to
      // date_modification at 28.
      protected override fun bind(statement: SQLiteStatement, entity: Creance) {
        // Bound unchanged; the nullif in the SQL, not this call, turns 0 into an auto-assigned
        // key.
        statement.bindLong(1, entity.id)
        // uuid and the other required text properties are non-null Strings, so they are bound
        // without a null check.
        statement.bindText(2, entity.uuid)
        statement.bindText(3, entity.codeCreance)
        statement.bindText(4, entity.typeCreance)
        statement.bindText(5, entity.clientNom)
        statement.bindText(6, entity.clientTelephone)
        statement.bindText(7, entity.clientEmail)
        statement.bindText(8, entity.clientAdresse)
        // The three montant values are bound as doubles exactly as the entity holds them; the
        // adapter does not compare montant_initial with montant_verse plus montant_restant.
        statement.bindDouble(9, entity.montantInitial)
        statement.bindDouble(10, entity.montantVerse)
        statement.bindDouble(11, entity.montantRestant)
        // The local copy lets Kotlin smart-cast a single read of the property. A null facture uuid
        // is stored as SQL NULL, and later reads turn it back into null.
        val _tmpFactureUuid: String? = entity.factureUuid
        if (_tmpFactureUuid == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpFactureUuid)
        }
        // Same null handling as facture_uuid; code_facture can be present or absent independently
        // of it.
        val _tmpCodeFacture: String? = entity.codeFacture
        if (_tmpCodeFacture == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpCodeFacture)
        }
        // description and notes are non-null properties, so they are always bound as text.
        statement.bindText(14, entity.description)
        statement.bindText(15, entity.notes)
        // A null date_echeance is stored as NULL. Every query in this class that filters on
        // date_echeance also requires IS NOT NULL, so such a creance never appears in them.
        val _tmpDateEcheance: Long? = entity.dateEcheance
        if (_tmpDateEcheance == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16, _tmpDateEcheance)
        }
        // SQLite gets 1 for true and 0 for false. The read side treats any non-zero value as true,
        // so the round trip keeps the flag.
        val _tmp: Int = if (entity.rappelActive) 1 else 0
        statement.bindLong(17, _tmp.toLong())
        // Int properties are widened to Long for bindLong; reads narrow them back with toInt,
        // which keeps the low 32 bits.
        statement.bindLong(18, entity.rappelJoursAvant.toLong())
        statement.bindLong(19, entity.notificationId.toLong())
        // statut is stored verbatim. Several queries compare it with the literals 'EN_COURS' or
        // 'SOLDEE', so the exact stored spelling decides whether a row matches them.
        statement.bindText(20, entity.statut)
        statement.bindLong(21, entity.userId)
        statement.bindLong(22, entity.entrepriseId)
        // device_id may be absent; a null value is stored as SQL NULL.
        val _tmpDeviceId: String? = entity.deviceId
        if (_tmpDeviceId == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmpDeviceId)
        }
        // is_delete is stored as 0 or 1. Most reads filter on is_delete = 0, so a row written with
        // true drops out of them at once.
        val _tmp_1: Int = if (entity.isDelete) 1 else 0
        statement.bindLong(24, _tmp_1.toLong())
        // is_synced is stored as 0 or 1. getUnsyncedCreances picks rows where it is 0, and
        // markAsSynced, markAllAsSynced and markCreanceAsDeleted set it to 1.
        val _tmp_2: Int = if (entity.isSynced) 1 else 0
        statement.bindLong(25, _tmp_2.toLong())
        // version and both timestamps are written exactly as supplied; this adapter neither
        // increments version nor sets date_modification itself.
        statement.bindLong(26, entity.version)
        statement.bindLong(27, entity.dateCreation)
        statement.bindLong(28, entity.dateModification)
      }
    }
    // Only the key is bound, so any Creance with the right id removes the row, even if its other
    // fields differ from what is stored.
    this.__deleteAdapterOfCreance = object : EntityDeleteOrUpdateAdapter<Creance>() {
      protected override fun createQuery(): String = "DELETE FROM `creances` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Creance) {
        statement.bindLong(1, entity.id)
      }
    }
    // UPDATE OR ABORT rewrites all 28 columns of the row matched by id. A constraint violation
    // aborts the statement and the error propagates out of update, so the transaction opened by
    // performSuspending does not commit.
    this.__updateAdapterOfCreance = object : EntityDeleteOrUpdateAdapter<Creance>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `creances` SET `id` = ?,`uuid` = ?,`code_creance` = ?,`type_creance` = ?,`client_nom` = ?,`client_telephone` = ?,`client_email` = ?,`client_adresse` = ?,`montant_initial` = ?,`montant_verse` = ?,`montant_restant` = ?,`facture_uuid` = ?,`code_facture` = ?,`description` = ?,`notes` = ?,`date_echeance` = ?,`rappel_active` = ?,`rappel_jours_avant` = ?,`notification_id` = ?,`statut` = ?,`user_id` = ?,`entreprise_id` = ?,`device_id` = ?,`is_delete` = ?,`is_synced` = ?,`version` = ?,`date_creation` = ?,`date_modification` = ? WHERE `id` = ?"

      // Positions 1 to 28 follow the same order as the insert binding; position 29 feeds the WHERE
      // clause, which is why entity.id is bound twice.
      protected override fun bind(statement: SQLiteStatement, entity: Creance) {
        // SET id = ? receives the same id that the WHERE clause uses, so the key stays unchanged;
        // the column is in the SET list only because every column is rewritten.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.uuid)
        statement.bindText(3, entity.codeCreance)
        statement.bindText(4, entity.typeCreance)
        statement.bindText(5, entity.clientNom)
        statement.bindText(6, entity.clientTelephone)
        statement.bindText(7, entity.clientEmail)
        statement.bindText(8, entity.clientAdresse)
        statement.bindDouble(9, entity.montantInitial)
        statement.bindDouble(10, entity.montantVerse)
        statement.bindDouble(11, entity.montantRestant)
        val _tmpFactureUuid: String? = entity.factureUuid
        if (_tmpFactureUuid == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpFactureUuid)
        }
        val _tmpCodeFacture: String? = entity.codeFacture
        if (_tmpCodeFacture == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpCodeFacture)
        }
        statement.bindText(14, entity.description)
        statement.bindText(15, entity.notes)
        // A date_echeance cleared on the entity becomes NULL in the stored row, because update
        // rewrites the column instead of skipping null values.
        val _tmpDateEcheance: Long? = entity.dateEcheance
        if (_tmpDateEcheance == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16, _tmpDateEcheance)
        }
        // Flags are re-encoded as 0 or 1 on every update. An entity with isDelete true written
        // through update hides the row from the is_delete = 0 queries, just as softDelete does.
        val _tmp: Int = if (entity.rappelActive) 1 else 0
        statement.bindLong(17, _tmp.toLong())
        statement.bindLong(18, entity.rappelJoursAvant.toLong())
        statement.bindLong(19, entity.notificationId.toLong())
        statement.bindText(20, entity.statut)
        statement.bindLong(21, entity.userId)
        statement.bindLong(22, entity.entrepriseId)
        // A null deviceId overwrites any stored device_id with NULL.
        val _tmpDeviceId: String? = entity.deviceId
        if (_tmpDeviceId == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmpDeviceId)
        }
        val _tmp_1: Int = if (entity.isDelete) 1 else 0
        statement.bindLong(24, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.isSynced) 1 else 0
        statement.bindLong(25, _tmp_2.toLong())
        // version is copied from the entity. The WHERE clause matches on id alone, so the stored
        // version plays no part in choosing the row that is updated.
        statement.bindLong(26, entity.version)
        statement.bindLong(27, entity.dateCreation)
        statement.bindLong(28, entity.dateModification)
        // Fills the WHERE id = ? placeholder. When no row has that id, the statement succeeds and
        // changes nothing.
        statement.bindLong(29, entity.id)
      }
    }
  }

  /**
   * Runs as a write (isReadOnly false) inside a transaction and returns the rowid that SQLite
   * used. Example: a Creance with id 0 returns the newly assigned id; one with id 12 returns 12
   * after replacing any existing row 12.
   */
  public override suspend fun insert(creance: Creance): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfCreance.insertAndReturnId(_connection, creance)
    _result
  }

  /**
   * Inserts the whole list in one transaction, so an exception on any element rolls back the
   * elements written before it. An empty list opens a transaction and writes nothing. The assigned
   * ids are not returned.
   */
  public override suspend fun insertAll(creances: List<Creance>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCreance.insert(_connection, creances)
  }

  /**
   * This delete removes the row outright instead of setting is_delete = 1, so the row no longer
   * appears even in getUnsyncedCreances or getAllForSync. softDelete is the variant that keeps the
   * row.
   */
  public override suspend fun delete(creance: Creance): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfCreance.handle(_connection, creance)
  }

  /**
   * Runs the update adapter in a write transaction. The row count from handle is not passed on, so
   * the Unit result does not show whether any row matched the id.
   */
  public override suspend fun update(creance: Creance): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfCreance.handle(_connection, creance)
  }

  /**
   * The returned Flow emits the live creances, newest first. createFlow runs the block on a
   * connection for the first collection and again each time the creances table is invalidated, so
   * collectors receive a new list after writes to that table.
   */
  public override fun getAllCreances(): Flow<List<Creance>> {
    // is_delete = 0 hides soft-deleted rows. ORDER BY date_creation DESC puts the largest creation
    // timestamp first; for example, 300 comes before 200.
    val _sql: String = "SELECT * FROM creances WHERE is_delete = 0 ORDER BY date_creation DESC"
    // The false argument runs the query without a transaction; arrayOf("creances") names the only
    // table whose changes trigger a re-run.
    return createFlow(__db, false, arrayOf("creances")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Positions are looked up by column name once per run, not once per row, so SELECT * may
        // return the columns in any order. A missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfCodeCreance: Int = getColumnIndexOrThrow(_stmt, "code_creance")
        val _columnIndexOfTypeCreance: Int = getColumnIndexOrThrow(_stmt, "type_creance")
        val _columnIndexOfClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
        val _columnIndexOfClientTelephone: Int = getColumnIndexOrThrow(_stmt, "client_telephone")
        val _columnIndexOfClientEmail: Int = getColumnIndexOrThrow(_stmt, "client_email")
        val _columnIndexOfClientAdresse: Int = getColumnIndexOrThrow(_stmt, "client_adresse")
        val _columnIndexOfMontantInitial: Int = getColumnIndexOrThrow(_stmt, "montant_initial")
        val _columnIndexOfMontantVerse: Int = getColumnIndexOrThrow(_stmt, "montant_verse")
        val _columnIndexOfMontantRestant: Int = getColumnIndexOrThrow(_stmt, "montant_restant")
        val _columnIndexOfFactureUuid: Int = getColumnIndexOrThrow(_stmt, "facture_uuid")
        val _columnIndexOfCodeFacture: Int = getColumnIndexOrThrow(_stmt, "code_facture")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
        val _columnIndexOfRappelActive: Int = getColumnIndexOrThrow(_stmt, "rappel_active")
        val _columnIndexOfRappelJoursAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_jours_avant")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // Starts empty, so when no live rows exist the flow emits an empty list rather than null.
        val _result: MutableList<Creance> = mutableListOf()
        // step() moves to the next row and returns false after the last one, which ends the loop.
        while (_stmt.step()) {
          val _item: Creance
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCodeCreance: String
          _tmpCodeCreance = _stmt.getText(_columnIndexOfCodeCreance)
          val _tmpTypeCreance: String
          _tmpTypeCreance = _stmt.getText(_columnIndexOfTypeCreance)
          val _tmpClientNom: String
          _tmpClientNom = _stmt.getText(_columnIndexOfClientNom)
          val _tmpClientTelephone: String
          _tmpClientTelephone = _stmt.getText(_columnIndexOfClientTelephone)
          val _tmpClientEmail: String
          _tmpClientEmail = _stmt.getText(_columnIndexOfClientEmail)
          val _tmpClientAdresse: String
          _tmpClientAdresse = _stmt.getText(_columnIndexOfClientAdresse)
          val _tmpMontantInitial: Double
          _tmpMontantInitial = _stmt.getDouble(_columnIndexOfMontantInitial)
          val _tmpMontantVerse: Double
          _tmpMontantVerse = _stmt.getDouble(_columnIndexOfMontantVerse)
          val _tmpMontantRestant: Double
          _tmpMontantRestant = _stmt.getDouble(_columnIndexOfMontantRestant)
          // Only the four nullable columns are tested with isNull; columns mapped to non-null
          // String are read directly with getText.
          val _tmpFactureUuid: String?
          if (_stmt.isNull(_columnIndexOfFactureUuid)) {
            _tmpFactureUuid = null
          } else {
            _tmpFactureUuid = _stmt.getText(_columnIndexOfFactureUuid)
          }
          val _tmpCodeFacture: String?
          if (_stmt.isNull(_columnIndexOfCodeFacture)) {
            _tmpCodeFacture = null
          } else {
            _tmpCodeFacture = _stmt.getText(_columnIndexOfCodeFacture)
          }
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpDateEcheance: Long?
          if (_stmt.isNull(_columnIndexOfDateEcheance)) {
            _tmpDateEcheance = null
          } else {
            _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
          }
          val _tmpRappelActive: Boolean
          val _tmp: Int
          // The stored flag is read as a Long and narrowed. Any non-zero value becomes true; for
          // example, 1 and 2 both become true and 0 becomes false.
          _tmp = _stmt.getLong(_columnIndexOfRappelActive).toInt()
          _tmpRappelActive = _tmp != 0
          val _tmpRappelJoursAvant: Int
          _tmpRappelJoursAvant = _stmt.getLong(_columnIndexOfRappelJoursAvant).toInt()
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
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
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_1 != 0
          val _tmpIsSynced: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_2 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // The arguments are positional and follow the same order as the 28 insert columns.
          // Reordering the Creance constructor would need the same change here and in every other
          // mapping block.
          _item = Creance(_tmpId,_tmpUuid,_tmpCodeCreance,_tmpTypeCreance,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpMontantInitial,_tmpMontantVerse,_tmpMontantRestant,_tmpFactureUuid,_tmpCodeFacture,_tmpDescription,_tmpNotes,_tmpDateEcheance,_tmpRappelActive,_tmpRappelJoursAvant,_tmpNotificationId,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        // The last expression of the block is the list that createFlow emits for this run.
        _result
      } finally {
        // Releases the statement after the run; the next emission prepares a new one.
        _stmt.close()
      }
    }
  }

  /**
   * One-shot counterpart of getAllCreances: same SQL, run once in a read-only performSuspending
   * block and returned as a plain list, so later writes do not change the list the caller already
   * holds.
   */
  public override suspend fun getAllCreancesList(): List<Creance> {
    val _sql: String = "SELECT * FROM creances WHERE is_delete = 0 ORDER BY date_creation DESC"
    // The first flag marks the work read-only and the second skips opening a transaction; a single
    // SELECT sees a consistent result without one.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Each getColumnIndexOrThrow resolves a name to its position in this statement. If the
        // table lacked one of these 28 columns, the call would throw and the whole read would
        // fail.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfCodeCreance: Int = getColumnIndexOrThrow(_stmt, "code_creance")
        val _columnIndexOfTypeCreance: Int = getColumnIndexOrThrow(_stmt, "type_creance")
        val _columnIndexOfClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
        val _columnIndexOfClientTelephone: Int = getColumnIndexOrThrow(_stmt, "client_telephone")
        val _columnIndexOfClientEmail: Int = getColumnIndexOrThrow(_stmt, "client_email")
        val _columnIndexOfClientAdresse: Int = getColumnIndexOrThrow(_stmt, "client_adresse")
        val _columnIndexOfMontantInitial: Int = getColumnIndexOrThrow(_stmt, "montant_initial")
        val _columnIndexOfMontantVerse: Int = getColumnIndexOrThrow(_stmt, "montant_verse")
        val _columnIndexOfMontantRestant: Int = getColumnIndexOrThrow(_stmt, "montant_restant")
        val _columnIndexOfFactureUuid: Int = getColumnIndexOrThrow(_stmt, "facture_uuid")
        val _columnIndexOfCodeFacture: Int = getColumnIndexOrThrow(_stmt, "code_facture")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
        val _columnIndexOfRappelActive: Int = getColumnIndexOrThrow(_stmt, "rappel_active")
        val _columnIndexOfRappelJoursAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_jours_avant")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // Rows are collected in the order the ORDER BY returns them; an empty table gives an empty
        // list.
        val _result: MutableList<Creance> = mutableListOf()
        while (_stmt.step()) {
          val _item: Creance
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCodeCreance: String
          _tmpCodeCreance = _stmt.getText(_columnIndexOfCodeCreance)
          val _tmpTypeCreance: String
          _tmpTypeCreance = _stmt.getText(_columnIndexOfTypeCreance)
          val _tmpClientNom: String
          _tmpClientNom = _stmt.getText(_columnIndexOfClientNom)
          val _tmpClientTelephone: String
          _tmpClientTelephone = _stmt.getText(_columnIndexOfClientTelephone)
          val _tmpClientEmail: String
          _tmpClientEmail = _stmt.getText(_columnIndexOfClientEmail)
          val _tmpClientAdresse: String
          _tmpClientAdresse = _stmt.getText(_columnIndexOfClientAdresse)
          val _tmpMontantInitial: Double
          _tmpMontantInitial = _stmt.getDouble(_columnIndexOfMontantInitial)
          val _tmpMontantVerse: Double
          _tmpMontantVerse = _stmt.getDouble(_columnIndexOfMontantVerse)
          val _tmpMontantRestant: Double
          _tmpMontantRestant = _stmt.getDouble(_columnIndexOfMontantRestant)
          // The isNull guard lets a creance with no facture link come back with null instead of
          // text.
          val _tmpFactureUuid: String?
          if (_stmt.isNull(_columnIndexOfFactureUuid)) {
            _tmpFactureUuid = null
          } else {
            _tmpFactureUuid = _stmt.getText(_columnIndexOfFactureUuid)
          }
          val _tmpCodeFacture: String?
          if (_stmt.isNull(_columnIndexOfCodeFacture)) {
            _tmpCodeFacture = null
          } else {
            _tmpCodeFacture = _stmt.getText(_columnIndexOfCodeFacture)
          }
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpDateEcheance: Long?
          if (_stmt.isNull(_columnIndexOfDateEcheance)) {
            _tmpDateEcheance = null
          } else {
            _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
          }
          // rappel_active comes back as an integer and is compared with zero, so 0 becomes false
          // and every other value becomes true.
          val _tmpRappelActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfRappelActive).toInt()
          _tmpRappelActive = _tmp != 0
          val _tmpRappelJoursAvant: Int
          _tmpRappelJoursAvant = _stmt.getLong(_columnIndexOfRappelJoursAvant).toInt()
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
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
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_1 != 0
          val _tmpIsSynced: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_2 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // One Creance per row. Any property added to Creance needs a matching column lookup, a
          // matching read and a matching argument in this call.
          _item = Creance(_tmpId,_tmpUuid,_tmpCodeCreance,_tmpTypeCreance,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpMontantInitial,_tmpMontantVerse,_tmpMontantRestant,_tmpFactureUuid,_tmpCodeFacture,_tmpDescription,_tmpNotes,_tmpDateEcheance,_tmpRappelActive,_tmpRappelJoursAvant,_tmpNotificationId,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the prepared statement whether the loop ends normally or an
        // exception escapes it.
        _stmt.close()
      }
    }
  }

  /**
   * Flow of one user's live creances, newest first. Invalidation is tracked per table, so the flow
   * re-runs after a write to any creances row, including rows of other users, and then emits an
   * equal list.
   */
  public override fun getCreancesByUser(userId: Long): Flow<List<Creance>> {
    // This query only restricts by user_id on top of the soft-delete filter and the newest-first
    // order. Row reading is handed to getCreancesByUserLambda, which receives the SQL, the bound
    // userId and the connection.
    val _sql: String = "SELECT * FROM creances WHERE user_id = ? AND is_delete = 0 ORDER BY date_creation DESC"
    // Each invalidation calls the helper again with the same SQL and userId, so a new statement is
    // prepared and closed for every emission.
    return createFlow(__db, false, arrayOf("creances")) { _connection ->
      val _result: List<Creance> = getCreancesByUserLambda(_sql, userId, _connection)
      _result
    }
  }

  // Row mapping for the getCreancesByUser query.
  private fun getCreancesByUserLambda(
    sql: String,
    userId: Long,
    
    _connection: SQLiteConnection,
  ): List<Creance> {
    // The SQL comes from the caller and must hold exactly one placeholder, which is bound to the
    // user id below.
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      // Starts at 1 because SQLite placeholders are numbered from 1.
      var _argIndex: Int = 1
      // userId is bound as an integer. A user with no live creances yields an empty list, not an
      // error.
      _stmt.bindLong(_argIndex, userId)
      // The index lookups read the shape of the result, which binding does not change, so they can
      // follow the bind.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
      val _columnIndexOfCodeCreance: Int = getColumnIndexOrThrow(_stmt, "code_creance")
      val _columnIndexOfTypeCreance: Int = getColumnIndexOrThrow(_stmt, "type_creance")
      val _columnIndexOfClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
      val _columnIndexOfClientTelephone: Int = getColumnIndexOrThrow(_stmt, "client_telephone")
      val _columnIndexOfClientEmail: Int = getColumnIndexOrThrow(_stmt, "client_email")
      val _columnIndexOfClientAdresse: Int = getColumnIndexOrThrow(_stmt, "client_adresse")
      val _columnIndexOfMontantInitial: Int = getColumnIndexOrThrow(_stmt, "montant_initial")
      val _columnIndexOfMontantVerse: Int = getColumnIndexOrThrow(_stmt, "montant_verse")
      val _columnIndexOfMontantRestant: Int = getColumnIndexOrThrow(_stmt, "montant_restant")
      val _columnIndexOfFactureUuid: Int = getColumnIndexOrThrow(_stmt, "facture_uuid")
      val _columnIndexOfCodeFacture: Int = getColumnIndexOrThrow(_stmt, "code_facture")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
      val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
      val _columnIndexOfRappelActive: Int = getColumnIndexOrThrow(_stmt, "rappel_active")
      val _columnIndexOfRappelJoursAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_jours_avant")
      val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
      val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
      val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
      val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
      val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
      val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
      val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
      val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
      val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
      // Rows are appended in the order they are stepped, which keeps the newest-first order of the
      // query.
      val _result: MutableList<Creance> = mutableListOf()
      while (_stmt.step()) {
        val _item: Creance
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpUuid: String
        _tmpUuid = _stmt.getText(_columnIndexOfUuid)
        val _tmpCode_creance: String
        _tmpCode_creance = _stmt.getText(_columnIndexOfCodeCreance)
        val _tmpType_creance: String
        _tmpType_creance = _stmt.getText(_columnIndexOfTypeCreance)
        val _tmpClient_nom: String
        _tmpClient_nom = _stmt.getText(_columnIndexOfClientNom)
        val _tmpClient_telephone: String
        _tmpClient_telephone = _stmt.getText(_columnIndexOfClientTelephone)
        val _tmpClient_email: String
        _tmpClient_email = _stmt.getText(_columnIndexOfClientEmail)
        val _tmpClient_adresse: String
        _tmpClient_adresse = _stmt.getText(_columnIndexOfClientAdresse)
        val _tmpMontant_initial: Double
        _tmpMontant_initial = _stmt.getDouble(_columnIndexOfMontantInitial)
        val _tmpMontant_verse: Double
        _tmpMontant_verse = _stmt.getDouble(_columnIndexOfMontantVerse)
        val _tmpMontant_restant: Double
        _tmpMontant_restant = _stmt.getDouble(_columnIndexOfMontantRestant)
        // A creance with no facture link has NULL here and keeps null in the Creance.
        val _tmpFacture_uuid: String?
        if (_stmt.isNull(_columnIndexOfFactureUuid)) {
          _tmpFacture_uuid = null
        } else {
          _tmpFacture_uuid = _stmt.getText(_columnIndexOfFactureUuid)
        }
        val _tmpCode_facture: String?
        if (_stmt.isNull(_columnIndexOfCodeFacture)) {
          _tmpCode_facture = null
        } else {
          _tmpCode_facture = _stmt.getText(_columnIndexOfCodeFacture)
        }
        val _tmpDescription: String
        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
        val _tmpNotes: String
        _tmpNotes = _stmt.getText(_columnIndexOfNotes)
        val _tmpDate_echeance: Long?
        if (_stmt.isNull(_columnIndexOfDateEcheance)) {
          _tmpDate_echeance = null
        } else {
          _tmpDate_echeance = _stmt.getLong(_columnIndexOfDateEcheance)
        }
        val _tmpRappel_active: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfRappelActive).toInt()
        _tmpRappel_active = _tmp != 0
        val _tmpRappel_jours_avant: Int
        _tmpRappel_jours_avant = _stmt.getLong(_columnIndexOfRappelJoursAvant).toInt()
        val _tmpNotification_id: Int
        _tmpNotification_id = _stmt.getLong(_columnIndexOfNotificationId).toInt()
        val _tmpStatut: String
        _tmpStatut = _stmt.getText(_columnIndexOfStatut)
        val _tmpUser_id: Long
        _tmpUser_id = _stmt.getLong(_columnIndexOfUserId)
        val _tmpEntreprise_id: Long
        _tmpEntreprise_id = _stmt.getLong(_columnIndexOfEntrepriseId)
        val _tmpDevice_id: String?
        if (_stmt.isNull(_columnIndexOfDeviceId)) {
          _tmpDevice_id = null
        } else {
          _tmpDevice_id = _stmt.getText(_columnIndexOfDeviceId)
        }
        // is_delete is still read even though the WHERE clause admits only rows where it is 0, so
        // every Creance from this helper has isDelete false.
        val _tmpIs_delete: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
        _tmpIs_delete = _tmp_1 != 0
        // is_synced is not filtered, so the user's list mixes synced and unsynced rows.
        val _tmpIs_synced: Boolean
        val _tmp_2: Int
        _tmp_2 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
        _tmpIs_synced = _tmp_2 != 0
        val _tmpVersion: Long
        _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
        val _tmpDate_creation: Long
        _tmpDate_creation = _stmt.getLong(_columnIndexOfDateCreation)
        val _tmpDate_modification: Long
        _tmpDate_modification = _stmt.getLong(_columnIndexOfDateModification)
        // Positional constructor call using the snake-style locals of this helper; the argument
        // order is the same as in the other mapping blocks.
        _item =
            Creance(_tmpId,_tmpUuid,_tmpCode_creance,_tmpType_creance,_tmpClient_nom,_tmpClient_telephone,_tmpClient_email,_tmpClient_adresse,_tmpMontant_initial,_tmpMontant_verse,_tmpMontant_restant,_tmpFacture_uuid,_tmpCode_facture,_tmpDescription,_tmpNotes,_tmpDate_echeance,_tmpRappel_active,_tmpRappel_jours_avant,_tmpNotification_id,_tmpStatut,_tmpUser_id,_tmpEntreprise_id,_tmpDevice_id,_tmpIs_delete,_tmpIs_synced,_tmpVersion,_tmpDate_creation,_tmpDate_modification)
        _result.add(_item)
      }
      // Returning from inside try still runs the finally, so the statement is closed before the
      // list reaches the flow.
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * One-shot version of getCreancesByUser: the same filter and order, read once and not observed
   * afterwards.
   */
  public override suspend fun getCreancesByUserList(userId: Long): List<Creance> {
    // Same SQL text as getCreancesByUser, so the flow and list variants select and order rows
    // identically.
    val _sql: String =
        "SELECT * FROM creances WHERE user_id = ? AND is_delete = 0 ORDER BY date_creation DESC"
    // Read-only and outside a transaction; the result is a snapshot taken when the call runs.
    return performSuspending(__db, true, false) { _connection ->
      getCreancesByUserListLambda(_sql, userId, _connection)
    }
  }

  /**
   * Maps the rows for getCreancesByUserList. Its binding and mapping match
   * getCreancesByUserLambda; only the caller that runs it differs.
   */
  private fun getCreancesByUserListLambda(
    sql: String,
    userId: Long,
    
    _connection: SQLiteConnection,
  ): List<Creance> {
    // Prepared from the caller's SQL, which must contain exactly one ? for the user id.
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      var _argIndex: Int = 1
      // The only argument; rows of other users never reach the loop below.
      _stmt.bindLong(_argIndex, userId)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
      val _columnIndexOfCodeCreance: Int = getColumnIndexOrThrow(_stmt, "code_creance")
      val _columnIndexOfTypeCreance: Int = getColumnIndexOrThrow(_stmt, "type_creance")
      val _columnIndexOfClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
      val _columnIndexOfClientTelephone: Int = getColumnIndexOrThrow(_stmt, "client_telephone")
      val _columnIndexOfClientEmail: Int = getColumnIndexOrThrow(_stmt, "client_email")
      val _columnIndexOfClientAdresse: Int = getColumnIndexOrThrow(_stmt, "client_adresse")
      val _columnIndexOfMontantInitial: Int = getColumnIndexOrThrow(_stmt, "montant_initial")
      val _columnIndexOfMontantVerse: Int = getColumnIndexOrThrow(_stmt, "montant_verse")
      val _columnIndexOfMontantRestant: Int = getColumnIndexOrThrow(_stmt, "montant_restant")
      val _columnIndexOfFactureUuid: Int = getColumnIndexOrThrow(_stmt, "facture_uuid")
      val _columnIndexOfCodeFacture: Int = getColumnIndexOrThrow(_stmt, "code_facture")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
      val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
      val _columnIndexOfRappelActive: Int = getColumnIndexOrThrow(_stmt, "rappel_active")
      val _columnIndexOfRappelJoursAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_jours_avant")
      val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
      val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
      val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
      val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
      val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
      val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
      val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
      val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
      val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
      // Filled row by row; the caller receives the list only after the statement is closed.
      val _result: MutableList<Creance> = mutableListOf()
      // Stops after the last matching row, so the list size equals the user's live creance count
      // at that moment.
      while (_stmt.step()) {
        val _item: Creance
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpUuid: String
        _tmpUuid = _stmt.getText(_columnIndexOfUuid)
        val _tmpCode_creance: String
        _tmpCode_creance = _stmt.getText(_columnIndexOfCodeCreance)
        val _tmpType_creance: String
        _tmpType_creance = _stmt.getText(_columnIndexOfTypeCreance)
        val _tmpClient_nom: String
        _tmpClient_nom = _stmt.getText(_columnIndexOfClientNom)
        val _tmpClient_telephone: String
        _tmpClient_telephone = _stmt.getText(_columnIndexOfClientTelephone)
        val _tmpClient_email: String
        _tmpClient_email = _stmt.getText(_columnIndexOfClientEmail)
        val _tmpClient_adresse: String
        _tmpClient_adresse = _stmt.getText(_columnIndexOfClientAdresse)
        val _tmpMontant_initial: Double
        _tmpMontant_initial = _stmt.getDouble(_columnIndexOfMontantInitial)
        val _tmpMontant_verse: Double
        _tmpMontant_verse = _stmt.getDouble(_columnIndexOfMontantVerse)
        val _tmpMontant_restant: Double
        _tmpMontant_restant = _stmt.getDouble(_columnIndexOfMontantRestant)
        val _tmpFacture_uuid: String?
        if (_stmt.isNull(_columnIndexOfFactureUuid)) {
          _tmpFacture_uuid = null
        } else {
          _tmpFacture_uuid = _stmt.getText(_columnIndexOfFactureUuid)
        }
        val _tmpCode_facture: String?
        if (_stmt.isNull(_columnIndexOfCodeFacture)) {
          _tmpCode_facture = null
        } else {
          _tmpCode_facture = _stmt.getText(_columnIndexOfCodeFacture)
        }
        val _tmpDescription: String
        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
        val _tmpNotes: String
        _tmpNotes = _stmt.getText(_columnIndexOfNotes)
        // Without a date_echeance the Creance carries null, which the date-based queries would
        // also skip.
        val _tmpDate_echeance: Long?
        if (_stmt.isNull(_columnIndexOfDateEcheance)) {
          _tmpDate_echeance = null
        } else {
          _tmpDate_echeance = _stmt.getLong(_columnIndexOfDateEcheance)
        }
        val _tmpRappel_active: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfRappelActive).toInt()
        _tmpRappel_active = _tmp != 0
        val _tmpRappel_jours_avant: Int
        _tmpRappel_jours_avant = _stmt.getLong(_columnIndexOfRappelJoursAvant).toInt()
        val _tmpNotification_id: Int
        _tmpNotification_id = _stmt.getLong(_columnIndexOfNotificationId).toInt()
        val _tmpStatut: String
        _tmpStatut = _stmt.getText(_columnIndexOfStatut)
        val _tmpUser_id: Long
        _tmpUser_id = _stmt.getLong(_columnIndexOfUserId)
        val _tmpEntreprise_id: Long
        _tmpEntreprise_id = _stmt.getLong(_columnIndexOfEntrepriseId)
        val _tmpDevice_id: String?
        if (_stmt.isNull(_columnIndexOfDeviceId)) {
          _tmpDevice_id = null
        } else {
          _tmpDevice_id = _stmt.getText(_columnIndexOfDeviceId)
        }
        // Always false here, because the query keeps only rows with is_delete = 0.
        val _tmpIs_delete: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
        _tmpIs_delete = _tmp_1 != 0
        val _tmpIs_synced: Boolean
        val _tmp_2: Int
        _tmp_2 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
        _tmpIs_synced = _tmp_2 != 0
        val _tmpVersion: Long
        _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
        val _tmpDate_creation: Long
        _tmpDate_creation = _stmt.getLong(_columnIndexOfDateCreation)
        val _tmpDate_modification: Long
        _tmpDate_modification = _stmt.getLong(_columnIndexOfDateModification)
        // Same positional mapping as getCreancesByUserLambda, built from locals that carry the
        // same snake-style names.
        _item =
            Creance(_tmpId,_tmpUuid,_tmpCode_creance,_tmpType_creance,_tmpClient_nom,_tmpClient_telephone,_tmpClient_email,_tmpClient_adresse,_tmpMontant_initial,_tmpMontant_verse,_tmpMontant_restant,_tmpFacture_uuid,_tmpCode_facture,_tmpDescription,_tmpNotes,_tmpDate_echeance,_tmpRappel_active,_tmpRappel_jours_avant,_tmpNotification_id,_tmpStatut,_tmpUser_id,_tmpEntreprise_id,_tmpDevice_id,_tmpIs_delete,_tmpIs_synced,_tmpVersion,_tmpDate_creation,_tmpDate_modification)
        _result.add(_item)
      }
      // Returned from inside try; the finally below still closes the statement first.
      return _result
    } finally {
      // Runs on both the normal and the exceptional path, so an exception thrown while reading a
      // row still releases the statement.
      _stmt.close()
    }
  }

  /**
   * Looks up a live creance by key. A soft-deleted row with that id also yields null, so a caller
   * cannot tell deleted rows from unknown ids through this method.
   */
  public override suspend fun getById(id: Long): Creance? {
    // id is the key the delete and update adapters match on, so at most one row matches and no
    // ORDER BY is needed.
    val _sql: String = "SELECT * FROM creances WHERE id = ? AND is_delete = 0"
    // Read-only and without a transaction; the helper does the reading.
    return performSuspending(__db, true, false) { _connection ->
      getByIdLambda(_sql, id, _connection)
    }
  }

  /**
   * Reads at most one row; the result is null when nothing matches.
   */
  private fun getByIdLambda(
    sql: String,
    id: Long,
    
    _connection: SQLiteConnection,
  ): Creance? {
    // The caller's SQL must contain a single placeholder, which receives the id.
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      var _argIndex: Int = 1
      // The only bind. Ids that never existed and soft-deleted ids both end in the null branch
      // below.
      _stmt.bindLong(_argIndex, id)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
      val _columnIndexOfCodeCreance: Int = getColumnIndexOrThrow(_stmt, "code_creance")
      val _columnIndexOfTypeCreance: Int = getColumnIndexOrThrow(_stmt, "type_creance")
      val _columnIndexOfClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
      val _columnIndexOfClientTelephone: Int = getColumnIndexOrThrow(_stmt, "client_telephone")
      val _columnIndexOfClientEmail: Int = getColumnIndexOrThrow(_stmt, "client_email")
      val _columnIndexOfClientAdresse: Int = getColumnIndexOrThrow(_stmt, "client_adresse")
      val _columnIndexOfMontantInitial: Int = getColumnIndexOrThrow(_stmt, "montant_initial")
      val _columnIndexOfMontantVerse: Int = getColumnIndexOrThrow(_stmt, "montant_verse")
      val _columnIndexOfMontantRestant: Int = getColumnIndexOrThrow(_stmt, "montant_restant")
      val _columnIndexOfFactureUuid: Int = getColumnIndexOrThrow(_stmt, "facture_uuid")
      val _columnIndexOfCodeFacture: Int = getColumnIndexOrThrow(_stmt, "code_facture")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
      val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
      val _columnIndexOfRappelActive: Int = getColumnIndexOrThrow(_stmt, "rappel_active")
      val _columnIndexOfRappelJoursAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_jours_avant")
      val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
      val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
      val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
      val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
      val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
      val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
      val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
      val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
      val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
      // Declared without a value so that both branches below must assign it exactly once.
      val _result: Creance?
      if (_stmt.step()) {
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpUuid: String
        _tmpUuid = _stmt.getText(_columnIndexOfUuid)
        val _tmpCode_creance: String
        _tmpCode_creance = _stmt.getText(_columnIndexOfCodeCreance)
        val _tmpType_creance: String
        _tmpType_creance = _stmt.getText(_columnIndexOfTypeCreance)
        val _tmpClient_nom: String
        _tmpClient_nom = _stmt.getText(_columnIndexOfClientNom)
        val _tmpClient_telephone: String
        _tmpClient_telephone = _stmt.getText(_columnIndexOfClientTelephone)
        val _tmpClient_email: String
        _tmpClient_email = _stmt.getText(_columnIndexOfClientEmail)
        val _tmpClient_adresse: String
        _tmpClient_adresse = _stmt.getText(_columnIndexOfClientAdresse)
        val _tmpMontant_initial: Double
        _tmpMontant_initial = _stmt.getDouble(_columnIndexOfMontantInitial)
        val _tmpMontant_verse: Double
        _tmpMontant_verse = _stmt.getDouble(_columnIndexOfMontantVerse)
        val _tmpMontant_restant: Double
        _tmpMontant_restant = _stmt.getDouble(_columnIndexOfMontantRestant)
        // Nullable column; absent means null, never text.
        val _tmpFacture_uuid: String?
        if (_stmt.isNull(_columnIndexOfFactureUuid)) {
          _tmpFacture_uuid = null
        } else {
          _tmpFacture_uuid = _stmt.getText(_columnIndexOfFactureUuid)
        }
        val _tmpCode_facture: String?
        if (_stmt.isNull(_columnIndexOfCodeFacture)) {
          _tmpCode_facture = null
        } else {
          _tmpCode_facture = _stmt.getText(_columnIndexOfCodeFacture)
        }
        val _tmpDescription: String
        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
        val _tmpNotes: String
        _tmpNotes = _stmt.getText(_columnIndexOfNotes)
        val _tmpDate_echeance: Long?
        if (_stmt.isNull(_columnIndexOfDateEcheance)) {
          _tmpDate_echeance = null
        } else {
          _tmpDate_echeance = _stmt.getLong(_columnIndexOfDateEcheance)
        }
        // Any non-zero stored value reads as true.
        val _tmpRappel_active: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfRappelActive).toInt()
        _tmpRappel_active = _tmp != 0
        val _tmpRappel_jours_avant: Int
        _tmpRappel_jours_avant = _stmt.getLong(_columnIndexOfRappelJoursAvant).toInt()
        val _tmpNotification_id: Int
        _tmpNotification_id = _stmt.getLong(_columnIndexOfNotificationId).toInt()
        val _tmpStatut: String
        _tmpStatut = _stmt.getText(_columnIndexOfStatut)
        val _tmpUser_id: Long
        _tmpUser_id = _stmt.getLong(_columnIndexOfUserId)
        val _tmpEntreprise_id: Long
        _tmpEntreprise_id = _stmt.getLong(_columnIndexOfEntrepriseId)
        val _tmpDevice_id: String?
        if (_stmt.isNull(_columnIndexOfDeviceId)) {
          _tmpDevice_id = null
        } else {
          _tmpDevice_id = _stmt.getText(_columnIndexOfDeviceId)
        }
        // Always false here, because of the is_delete = 0 filter.
        val _tmpIs_delete: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
        _tmpIs_delete = _tmp_1 != 0
        val _tmpIs_synced: Boolean
        val _tmp_2: Int
        _tmp_2 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
        _tmpIs_synced = _tmp_2 != 0
        val _tmpVersion: Long
        _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
        val _tmpDate_creation: Long
        _tmpDate_creation = _stmt.getLong(_columnIndexOfDateCreation)
        val _tmpDate_modification: Long
        _tmpDate_modification = _stmt.getLong(_columnIndexOfDateModification)
        // Built only when step found a row; the else branch covers the empty result.
        _result =
            Creance(_tmpId,_tmpUuid,_tmpCode_creance,_tmpType_creance,_tmpClient_nom,_tmpClient_telephone,_tmpClient_email,_tmpClient_adresse,_tmpMontant_initial,_tmpMontant_verse,_tmpMontant_restant,_tmpFacture_uuid,_tmpCode_facture,_tmpDescription,_tmpNotes,_tmpDate_echeance,_tmpRappel_active,_tmpRappel_jours_avant,_tmpNotification_id,_tmpStatut,_tmpUser_id,_tmpEntreprise_id,_tmpDevice_id,_tmpIs_delete,_tmpIs_synced,_tmpVersion,_tmpDate_creation,_tmpDate_modification)
      } else {
        // No matching live row: either the id is unknown or the row is soft-deleted.
        _result = null
      }
      // Returned through try, so the finally closes the statement before performSuspending
      // receives the value.
      return _result
    } finally {
      // Releases the statement whether or not a row was found.
      _stmt.close()
    }
  }

  /**
   * Finds a live creance by uuid. Only the first row is read; with no ORDER BY, SQLite's scan
   * order decides which row comes back if several live rows share a uuid.
   */
  public override suspend fun getByUuid(uuid: String): Creance? {
    // A soft-deleted row with this uuid is excluded, so the method returns null for it.
    val _sql: String = "SELECT * FROM creances WHERE uuid = ? AND is_delete = 0"
    // Read-only, outside a transaction, with the reading done inline instead of in a helper.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The uuid is bound as text and compared with =, so only an exact match is found.
        _stmt.bindText(_argIndex, uuid)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfCodeCreance: Int = getColumnIndexOrThrow(_stmt, "code_creance")
        val _columnIndexOfTypeCreance: Int = getColumnIndexOrThrow(_stmt, "type_creance")
        val _columnIndexOfClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
        val _columnIndexOfClientTelephone: Int = getColumnIndexOrThrow(_stmt, "client_telephone")
        val _columnIndexOfClientEmail: Int = getColumnIndexOrThrow(_stmt, "client_email")
        val _columnIndexOfClientAdresse: Int = getColumnIndexOrThrow(_stmt, "client_adresse")
        val _columnIndexOfMontantInitial: Int = getColumnIndexOrThrow(_stmt, "montant_initial")
        val _columnIndexOfMontantVerse: Int = getColumnIndexOrThrow(_stmt, "montant_verse")
        val _columnIndexOfMontantRestant: Int = getColumnIndexOrThrow(_stmt, "montant_restant")
        val _columnIndexOfFactureUuid: Int = getColumnIndexOrThrow(_stmt, "facture_uuid")
        val _columnIndexOfCodeFacture: Int = getColumnIndexOrThrow(_stmt, "code_facture")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
        val _columnIndexOfRappelActive: Int = getColumnIndexOrThrow(_stmt, "rappel_active")
        val _columnIndexOfRappelJoursAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_jours_avant")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // Nullable result: assigned a Creance when a row exists, otherwise null.
        val _result: Creance?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCodeCreance: String
          _tmpCodeCreance = _stmt.getText(_columnIndexOfCodeCreance)
          val _tmpTypeCreance: String
          _tmpTypeCreance = _stmt.getText(_columnIndexOfTypeCreance)
          val _tmpClientNom: String
          _tmpClientNom = _stmt.getText(_columnIndexOfClientNom)
          val _tmpClientTelephone: String
          _tmpClientTelephone = _stmt.getText(_columnIndexOfClientTelephone)
          val _tmpClientEmail: String
          _tmpClientEmail = _stmt.getText(_columnIndexOfClientEmail)
          val _tmpClientAdresse: String
          _tmpClientAdresse = _stmt.getText(_columnIndexOfClientAdresse)
          val _tmpMontantInitial: Double
          _tmpMontantInitial = _stmt.getDouble(_columnIndexOfMontantInitial)
          val _tmpMontantVerse: Double
          _tmpMontantVerse = _stmt.getDouble(_columnIndexOfMontantVerse)
          val _tmpMontantRestant: Double
          _tmpMontantRestant = _stmt.getDouble(_columnIndexOfMontantRestant)
          // A missing facture link reads back as null.
          val _tmpFactureUuid: String?
          if (_stmt.isNull(_columnIndexOfFactureUuid)) {
            _tmpFactureUuid = null
          } else {
            _tmpFactureUuid = _stmt.getText(_columnIndexOfFactureUuid)
          }
          val _tmpCodeFacture: String?
          if (_stmt.isNull(_columnIndexOfCodeFacture)) {
            _tmpCodeFacture = null
          } else {
            _tmpCodeFacture = _stmt.getText(_columnIndexOfCodeFacture)
          }
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpDateEcheance: Long?
          if (_stmt.isNull(_columnIndexOfDateEcheance)) {
            _tmpDateEcheance = null
          } else {
            _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
          }
          // The flag is turned from 0 or 1 into a Boolean by comparing with zero.
          val _tmpRappelActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfRappelActive).toInt()
          _tmpRappelActive = _tmp != 0
          val _tmpRappelJoursAvant: Int
          _tmpRappelJoursAvant = _stmt.getLong(_columnIndexOfRappelJoursAvant).toInt()
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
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
          // Always false for rows returned here, because of the is_delete = 0 filter.
          val _tmpIsDelete: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_1 != 0
          val _tmpIsSynced: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_2 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // Only the first row is turned into a Creance; step is not called again, so further
          // matches are ignored.
          _result = Creance(_tmpId,_tmpUuid,_tmpCodeCreance,_tmpTypeCreance,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpMontantInitial,_tmpMontantVerse,_tmpMontantRestant,_tmpFactureUuid,_tmpCodeFacture,_tmpDescription,_tmpNotes,_tmpDateEcheance,_tmpRappelActive,_tmpRappelJoursAvant,_tmpNotificationId,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
        } else {
          // No live row has this uuid.
          _result = null
        }
        // The labelled return leaves the performSuspending lambda, not getByUuid itself; the
        // finally still runs first.
        return@performSuspending _result
      } finally {
        // Closes the statement on every path out of the lambda.
        _stmt.close()
      }
    }
  }

  /**
   * Finds a live creance by code_creance, with the same single-row behaviour as getByUuid.
   */
  public override suspend fun getByCode(codeCreance: String): Creance? {
    // Compared with =, unlike the LIKE patterns used by searchCreances and getLastCodeNumber, so
    // there is no wildcard or partial match.
    val _sql: String = "SELECT * FROM creances WHERE code_creance = ? AND is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The code is the only argument and is bound as text.
        _stmt.bindText(_argIndex, codeCreance)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfCodeCreance: Int = getColumnIndexOrThrow(_stmt, "code_creance")
        val _columnIndexOfTypeCreance: Int = getColumnIndexOrThrow(_stmt, "type_creance")
        val _columnIndexOfClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
        val _columnIndexOfClientTelephone: Int = getColumnIndexOrThrow(_stmt, "client_telephone")
        val _columnIndexOfClientEmail: Int = getColumnIndexOrThrow(_stmt, "client_email")
        val _columnIndexOfClientAdresse: Int = getColumnIndexOrThrow(_stmt, "client_adresse")
        val _columnIndexOfMontantInitial: Int = getColumnIndexOrThrow(_stmt, "montant_initial")
        val _columnIndexOfMontantVerse: Int = getColumnIndexOrThrow(_stmt, "montant_verse")
        val _columnIndexOfMontantRestant: Int = getColumnIndexOrThrow(_stmt, "montant_restant")
        val _columnIndexOfFactureUuid: Int = getColumnIndexOrThrow(_stmt, "facture_uuid")
        val _columnIndexOfCodeFacture: Int = getColumnIndexOrThrow(_stmt, "code_facture")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
        val _columnIndexOfRappelActive: Int = getColumnIndexOrThrow(_stmt, "rappel_active")
        val _columnIndexOfRappelJoursAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_jours_avant")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // Stays null when no live row carries this code.
        val _result: Creance?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCodeCreance: String
          _tmpCodeCreance = _stmt.getText(_columnIndexOfCodeCreance)
          val _tmpTypeCreance: String
          _tmpTypeCreance = _stmt.getText(_columnIndexOfTypeCreance)
          val _tmpClientNom: String
          _tmpClientNom = _stmt.getText(_columnIndexOfClientNom)
          val _tmpClientTelephone: String
          _tmpClientTelephone = _stmt.getText(_columnIndexOfClientTelephone)
          val _tmpClientEmail: String
          _tmpClientEmail = _stmt.getText(_columnIndexOfClientEmail)
          val _tmpClientAdresse: String
          _tmpClientAdresse = _stmt.getText(_columnIndexOfClientAdresse)
          val _tmpMontantInitial: Double
          _tmpMontantInitial = _stmt.getDouble(_columnIndexOfMontantInitial)
          val _tmpMontantVerse: Double
          _tmpMontantVerse = _stmt.getDouble(_columnIndexOfMontantVerse)
          val _tmpMontantRestant: Double
          _tmpMontantRestant = _stmt.getDouble(_columnIndexOfMontantRestant)
          // The facture uuid is independent of the code being searched; it may be absent on a
          // matching row.
          val _tmpFactureUuid: String?
          if (_stmt.isNull(_columnIndexOfFactureUuid)) {
            _tmpFactureUuid = null
          } else {
            _tmpFactureUuid = _stmt.getText(_columnIndexOfFactureUuid)
          }
          val _tmpCodeFacture: String?
          if (_stmt.isNull(_columnIndexOfCodeFacture)) {
            _tmpCodeFacture = null
          } else {
            _tmpCodeFacture = _stmt.getText(_columnIndexOfCodeFacture)
          }
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpDateEcheance: Long?
          if (_stmt.isNull(_columnIndexOfDateEcheance)) {
            _tmpDateEcheance = null
          } else {
            _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
          }
          // Stored 0 or 1 becomes a Boolean; other non-zero values also become true.
          val _tmpRappelActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfRappelActive).toInt()
          _tmpRappelActive = _tmp != 0
          val _tmpRappelJoursAvant: Int
          _tmpRappelJoursAvant = _stmt.getLong(_columnIndexOfRappelJoursAvant).toInt()
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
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
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_1 != 0
          val _tmpIsSynced: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_2 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // The first matching row becomes the result; any later matches are not read.
          _result = Creance(_tmpId,_tmpUuid,_tmpCodeCreance,_tmpTypeCreance,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpMontantInitial,_tmpMontantVerse,_tmpMontantRestant,_tmpFactureUuid,_tmpCodeFacture,_tmpDescription,_tmpNotes,_tmpDateEcheance,_tmpRappelActive,_tmpRappelJoursAvant,_tmpNotificationId,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
        } else {
          // No live row with this code.
          _result = null
        }
        // The labelled return hands the value to performSuspending after the finally closes the
        // statement.
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns one live creance linked to the given facture uuid, or null. Since there is no ORDER
   * BY, which row comes back when several share the uuid is up to SQLite; getCreancesByFacture
   * returns all of them.
   */
  public override suspend fun getCreanceByFactureUuid(factureUuid: String): Creance? {
    // A NULL facture_uuid never equals the bound text, so creances without a facture link can
    // never match.
    val _sql: String = "SELECT * FROM creances WHERE facture_uuid = ? AND is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Bound as text; only exact equality matches.
        _stmt.bindText(_argIndex, factureUuid)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfCodeCreance: Int = getColumnIndexOrThrow(_stmt, "code_creance")
        val _columnIndexOfTypeCreance: Int = getColumnIndexOrThrow(_stmt, "type_creance")
        val _columnIndexOfClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
        val _columnIndexOfClientTelephone: Int = getColumnIndexOrThrow(_stmt, "client_telephone")
        val _columnIndexOfClientEmail: Int = getColumnIndexOrThrow(_stmt, "client_email")
        val _columnIndexOfClientAdresse: Int = getColumnIndexOrThrow(_stmt, "client_adresse")
        val _columnIndexOfMontantInitial: Int = getColumnIndexOrThrow(_stmt, "montant_initial")
        val _columnIndexOfMontantVerse: Int = getColumnIndexOrThrow(_stmt, "montant_verse")
        val _columnIndexOfMontantRestant: Int = getColumnIndexOrThrow(_stmt, "montant_restant")
        val _columnIndexOfFactureUuid: Int = getColumnIndexOrThrow(_stmt, "facture_uuid")
        val _columnIndexOfCodeFacture: Int = getColumnIndexOrThrow(_stmt, "code_facture")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
        val _columnIndexOfRappelActive: Int = getColumnIndexOrThrow(_stmt, "rappel_active")
        val _columnIndexOfRappelJoursAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_jours_avant")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // Assigned once, in the found or not-found branch below.
        val _result: Creance?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCodeCreance: String
          _tmpCodeCreance = _stmt.getText(_columnIndexOfCodeCreance)
          val _tmpTypeCreance: String
          _tmpTypeCreance = _stmt.getText(_columnIndexOfTypeCreance)
          val _tmpClientNom: String
          _tmpClientNom = _stmt.getText(_columnIndexOfClientNom)
          val _tmpClientTelephone: String
          _tmpClientTelephone = _stmt.getText(_columnIndexOfClientTelephone)
          val _tmpClientEmail: String
          _tmpClientEmail = _stmt.getText(_columnIndexOfClientEmail)
          val _tmpClientAdresse: String
          _tmpClientAdresse = _stmt.getText(_columnIndexOfClientAdresse)
          val _tmpMontantInitial: Double
          _tmpMontantInitial = _stmt.getDouble(_columnIndexOfMontantInitial)
          val _tmpMontantVerse: Double
          _tmpMontantVerse = _stmt.getDouble(_columnIndexOfMontantVerse)
          val _tmpMontantRestant: Double
          _tmpMontantRestant = _stmt.getDouble(_columnIndexOfMontantRestant)
          // Read back even though the WHERE clause already fixes its value, because the Creance
          // needs the field.
          val _tmpFactureUuid: String?
          if (_stmt.isNull(_columnIndexOfFactureUuid)) {
            _tmpFactureUuid = null
          } else {
            _tmpFactureUuid = _stmt.getText(_columnIndexOfFactureUuid)
          }
          val _tmpCodeFacture: String?
          if (_stmt.isNull(_columnIndexOfCodeFacture)) {
            _tmpCodeFacture = null
          } else {
            _tmpCodeFacture = _stmt.getText(_columnIndexOfCodeFacture)
          }
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpDateEcheance: Long?
          if (_stmt.isNull(_columnIndexOfDateEcheance)) {
            _tmpDateEcheance = null
          } else {
            _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
          }
          val _tmpRappelActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfRappelActive).toInt()
          _tmpRappelActive = _tmp != 0
          val _tmpRappelJoursAvant: Int
          _tmpRappelJoursAvant = _stmt.getLong(_columnIndexOfRappelJoursAvant).toInt()
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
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
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_1 != 0
          val _tmpIsSynced: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_2 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // Maps the first match only.
          _result = Creance(_tmpId,_tmpUuid,_tmpCodeCreance,_tmpTypeCreance,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpMontantInitial,_tmpMontantVerse,_tmpMontantRestant,_tmpFactureUuid,_tmpCodeFacture,_tmpDescription,_tmpNotes,_tmpDateEcheance,_tmpRappelActive,_tmpRappelJoursAvant,_tmpNotificationId,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
        } else {
          // No live creance points to this facture uuid.
          _result = null
        }
        // Leaves the lambda with the result; the statement is closed by the finally.
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Flow of one client_telephone's live creances, newest first, re-run whenever the creances table
   * is invalidated.
   */
  public override fun getCreancesByClientTelephone(telephone: String): Flow<List<Creance>> {
    // The match on client_telephone is exact, so the same value stored with different spacing or
    // prefixes counts as a different client.
    val _sql: String =
        "SELECT * FROM creances WHERE client_telephone = ? AND is_delete = 0 ORDER BY date_creation DESC"
    // No transaction, and creances is the only observed table, as in the other flows of this
    // class.
    return createFlow(__db, false, arrayOf("creances")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Bound again on every re-run, because each emission prepares a new statement.
        _stmt.bindText(_argIndex, telephone)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfCodeCreance: Int = getColumnIndexOrThrow(_stmt, "code_creance")
        val _columnIndexOfTypeCreance: Int = getColumnIndexOrThrow(_stmt, "type_creance")
        val _columnIndexOfClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
        val _columnIndexOfClientTelephone: Int = getColumnIndexOrThrow(_stmt, "client_telephone")
        val _columnIndexOfClientEmail: Int = getColumnIndexOrThrow(_stmt, "client_email")
        val _columnIndexOfClientAdresse: Int = getColumnIndexOrThrow(_stmt, "client_adresse")
        val _columnIndexOfMontantInitial: Int = getColumnIndexOrThrow(_stmt, "montant_initial")
        val _columnIndexOfMontantVerse: Int = getColumnIndexOrThrow(_stmt, "montant_verse")
        val _columnIndexOfMontantRestant: Int = getColumnIndexOrThrow(_stmt, "montant_restant")
        val _columnIndexOfFactureUuid: Int = getColumnIndexOrThrow(_stmt, "facture_uuid")
        val _columnIndexOfCodeFacture: Int = getColumnIndexOrThrow(_stmt, "code_facture")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
        val _columnIndexOfRappelActive: Int = getColumnIndexOrThrow(_stmt, "rappel_active")
        val _columnIndexOfRappelJoursAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_jours_avant")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // An unknown client_telephone gives an empty list, not an error.
        val _result: MutableList<Creance> = mutableListOf()
        // Iterates every matching row; the list grows in newest-first order.
        while (_stmt.step()) {
          val _item: Creance
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCodeCreance: String
          _tmpCodeCreance = _stmt.getText(_columnIndexOfCodeCreance)
          val _tmpTypeCreance: String
          _tmpTypeCreance = _stmt.getText(_columnIndexOfTypeCreance)
          val _tmpClientNom: String
          _tmpClientNom = _stmt.getText(_columnIndexOfClientNom)
          val _tmpClientTelephone: String
          _tmpClientTelephone = _stmt.getText(_columnIndexOfClientTelephone)
          val _tmpClientEmail: String
          _tmpClientEmail = _stmt.getText(_columnIndexOfClientEmail)
          val _tmpClientAdresse: String
          _tmpClientAdresse = _stmt.getText(_columnIndexOfClientAdresse)
          val _tmpMontantInitial: Double
          _tmpMontantInitial = _stmt.getDouble(_columnIndexOfMontantInitial)
          val _tmpMontantVerse: Double
          _tmpMontantVerse = _stmt.getDouble(_columnIndexOfMontantVerse)
          val _tmpMontantRestant: Double
          _tmpMontantRestant = _stmt.getDouble(_columnIndexOfMontantRestant)
          // A missing facture link reads back as null.
          val _tmpFactureUuid: String?
          if (_stmt.isNull(_columnIndexOfFactureUuid)) {
            _tmpFactureUuid = null
          } else {
            _tmpFactureUuid = _stmt.getText(_columnIndexOfFactureUuid)
          }
          val _tmpCodeFacture: String?
          if (_stmt.isNull(_columnIndexOfCodeFacture)) {
            _tmpCodeFacture = null
          } else {
            _tmpCodeFacture = _stmt.getText(_columnIndexOfCodeFacture)
          }
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpDateEcheance: Long?
          if (_stmt.isNull(_columnIndexOfDateEcheance)) {
            _tmpDateEcheance = null
          } else {
            _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
          }
          val _tmpRappelActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfRappelActive).toInt()
          _tmpRappelActive = _tmp != 0
          val _tmpRappelJoursAvant: Int
          _tmpRappelJoursAvant = _stmt.getLong(_columnIndexOfRappelJoursAvant).toInt()
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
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
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_1 != 0
          val _tmpIsSynced: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_2 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // Positional construction, identical to the other Creance mappings.
          _item =
              Creance(_tmpId,_tmpUuid,_tmpCodeCreance,_tmpTypeCreance,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpMontantInitial,_tmpMontantVerse,_tmpMontantRestant,_tmpFactureUuid,_tmpCodeFacture,_tmpDescription,_tmpNotes,_tmpDateEcheance,_tmpRappelActive,_tmpRappelJoursAvant,_tmpNotificationId,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        // The emitted value for this run of the flow.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot list counterpart of getCreancesByClientTelephone with identical SQL.
   */
  override suspend fun getCreancesByClientTelephoneList(telephone: String): List<Creance> {
    // Exact equality on client_telephone, filtered to live rows and ordered newest first.
    val _sql: String = "SELECT * FROM creances WHERE client_telephone = ? AND is_delete = 0 ORDER BY date_creation DESC"
    // Read-only and without a transaction; the list is not refreshed after later writes.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The single argument, bound as text.
        _stmt.bindText(_argIndex, telephone)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfCodeCreance: Int = getColumnIndexOrThrow(_stmt, "code_creance")
        val _columnIndexOfTypeCreance: Int = getColumnIndexOrThrow(_stmt, "type_creance")
        val _columnIndexOfClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
        val _columnIndexOfClientTelephone: Int = getColumnIndexOrThrow(_stmt, "client_telephone")
        val _columnIndexOfClientEmail: Int = getColumnIndexOrThrow(_stmt, "client_email")
        val _columnIndexOfClientAdresse: Int = getColumnIndexOrThrow(_stmt, "client_adresse")
        val _columnIndexOfMontantInitial: Int = getColumnIndexOrThrow(_stmt, "montant_initial")
        val _columnIndexOfMontantVerse: Int = getColumnIndexOrThrow(_stmt, "montant_verse")
        val _columnIndexOfMontantRestant: Int = getColumnIndexOrThrow(_stmt, "montant_restant")
        val _columnIndexOfFactureUuid: Int = getColumnIndexOrThrow(_stmt, "facture_uuid")
        val _columnIndexOfCodeFacture: Int = getColumnIndexOrThrow(_stmt, "code_facture")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
        val _columnIndexOfRappelActive: Int = getColumnIndexOrThrow(_stmt, "rappel_active")
        val _columnIndexOfRappelJoursAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_jours_avant")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // Empty when the client_telephone has no live creances.
        val _result: MutableList<Creance> = mutableListOf()
        // Each step yields one creance row of that client.
        while (_stmt.step()) {
          val _item: Creance
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCodeCreance: String
          _tmpCodeCreance = _stmt.getText(_columnIndexOfCodeCreance)
          val _tmpTypeCreance: String
          _tmpTypeCreance = _stmt.getText(_columnIndexOfTypeCreance)
          val _tmpClientNom: String
          _tmpClientNom = _stmt.getText(_columnIndexOfClientNom)
          val _tmpClientTelephone: String
          _tmpClientTelephone = _stmt.getText(_columnIndexOfClientTelephone)
          val _tmpClientEmail: String
          _tmpClientEmail = _stmt.getText(_columnIndexOfClientEmail)
          val _tmpClientAdresse: String
          _tmpClientAdresse = _stmt.getText(_columnIndexOfClientAdresse)
          val _tmpMontantInitial: Double
          _tmpMontantInitial = _stmt.getDouble(_columnIndexOfMontantInitial)
          val _tmpMontantVerse: Double
          _tmpMontantVerse = _stmt.getDouble(_columnIndexOfMontantVerse)
          val _tmpMontantRestant: Double
          _tmpMontantRestant = _stmt.getDouble(_columnIndexOfMontantRestant)
          val _tmpFactureUuid: String?
          if (_stmt.isNull(_columnIndexOfFactureUuid)) {
            _tmpFactureUuid = null
          } else {
            _tmpFactureUuid = _stmt.getText(_columnIndexOfFactureUuid)
          }
          val _tmpCodeFacture: String?
          if (_stmt.isNull(_columnIndexOfCodeFacture)) {
            _tmpCodeFacture = null
          } else {
            _tmpCodeFacture = _stmt.getText(_columnIndexOfCodeFacture)
          }
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          // A missing date_echeance stays null.
          val _tmpDateEcheance: Long?
          if (_stmt.isNull(_columnIndexOfDateEcheance)) {
            _tmpDateEcheance = null
          } else {
            _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
          }
          val _tmpRappelActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfRappelActive).toInt()
          _tmpRappelActive = _tmp != 0
          val _tmpRappelJoursAvant: Int
          _tmpRappelJoursAvant = _stmt.getLong(_columnIndexOfRappelJoursAvant).toInt()
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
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
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_1 != 0
          val _tmpIsSynced: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_2 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // One Creance per row, arguments in column order.
          _item = Creance(_tmpId,_tmpUuid,_tmpCodeCreance,_tmpTypeCreance,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpMontantInitial,_tmpMontantVerse,_tmpMontantRestant,_tmpFactureUuid,_tmpCodeFacture,_tmpDescription,_tmpNotes,_tmpDateEcheance,_tmpRappelActive,_tmpRappelJoursAvant,_tmpNotificationId,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        // Final expression of the lambda; the finally closes the statement before it is returned.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Flow of live creances whose statut equals the given text, newest first.
   */
  override fun getCreancesByStatut(statut: String): Flow<List<Creance>> {
    // statut is compared with =, so the argument must be spelled exactly as stored;
    // getCreancesEcheanceProche is the only query here that upper-cases it.
    val _sql: String = "SELECT * FROM creances WHERE statut = ? AND is_delete = 0 ORDER BY date_creation DESC"
    // Re-runs on any change to creances, including updateStatut moving a row into or out of this
    // statut.
    return createFlow(__db, false, arrayOf("creances")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Bound on each emission, because the statement is rebuilt every time.
        _stmt.bindText(_argIndex, statut)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfCodeCreance: Int = getColumnIndexOrThrow(_stmt, "code_creance")
        val _columnIndexOfTypeCreance: Int = getColumnIndexOrThrow(_stmt, "type_creance")
        val _columnIndexOfClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
        val _columnIndexOfClientTelephone: Int = getColumnIndexOrThrow(_stmt, "client_telephone")
        val _columnIndexOfClientEmail: Int = getColumnIndexOrThrow(_stmt, "client_email")
        val _columnIndexOfClientAdresse: Int = getColumnIndexOrThrow(_stmt, "client_adresse")
        val _columnIndexOfMontantInitial: Int = getColumnIndexOrThrow(_stmt, "montant_initial")
        val _columnIndexOfMontantVerse: Int = getColumnIndexOrThrow(_stmt, "montant_verse")
        val _columnIndexOfMontantRestant: Int = getColumnIndexOrThrow(_stmt, "montant_restant")
        val _columnIndexOfFactureUuid: Int = getColumnIndexOrThrow(_stmt, "facture_uuid")
        val _columnIndexOfCodeFacture: Int = getColumnIndexOrThrow(_stmt, "code_facture")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
        val _columnIndexOfRappelActive: Int = getColumnIndexOrThrow(_stmt, "rappel_active")
        val _columnIndexOfRappelJoursAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_jours_avant")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // An unused statut value produces an empty list.
        val _result: MutableList<Creance> = mutableListOf()
        while (_stmt.step()) {
          val _item: Creance
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCodeCreance: String
          _tmpCodeCreance = _stmt.getText(_columnIndexOfCodeCreance)
          val _tmpTypeCreance: String
          _tmpTypeCreance = _stmt.getText(_columnIndexOfTypeCreance)
          val _tmpClientNom: String
          _tmpClientNom = _stmt.getText(_columnIndexOfClientNom)
          val _tmpClientTelephone: String
          _tmpClientTelephone = _stmt.getText(_columnIndexOfClientTelephone)
          val _tmpClientEmail: String
          _tmpClientEmail = _stmt.getText(_columnIndexOfClientEmail)
          val _tmpClientAdresse: String
          _tmpClientAdresse = _stmt.getText(_columnIndexOfClientAdresse)
          val _tmpMontantInitial: Double
          _tmpMontantInitial = _stmt.getDouble(_columnIndexOfMontantInitial)
          val _tmpMontantVerse: Double
          _tmpMontantVerse = _stmt.getDouble(_columnIndexOfMontantVerse)
          val _tmpMontantRestant: Double
          _tmpMontantRestant = _stmt.getDouble(_columnIndexOfMontantRestant)
          val _tmpFactureUuid: String?
          if (_stmt.isNull(_columnIndexOfFactureUuid)) {
            _tmpFactureUuid = null
          } else {
            _tmpFactureUuid = _stmt.getText(_columnIndexOfFactureUuid)
          }
          val _tmpCodeFacture: String?
          if (_stmt.isNull(_columnIndexOfCodeFacture)) {
            _tmpCodeFacture = null
          } else {
            _tmpCodeFacture = _stmt.getText(_columnIndexOfCodeFacture)
          }
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpDateEcheance: Long?
          if (_stmt.isNull(_columnIndexOfDateEcheance)) {
            _tmpDateEcheance = null
          } else {
            _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
          }
          val _tmpRappelActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfRappelActive).toInt()
          _tmpRappelActive = _tmp != 0
          val _tmpRappelJoursAvant: Int
          _tmpRappelJoursAvant = _stmt.getLong(_columnIndexOfRappelJoursAvant).toInt()
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpStatut: String
          // Read back from the row even though it equals the bound argument.
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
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
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_1 != 0
          val _tmpIsSynced: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_2 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // Positional mapping, the same as in every other Creance block.
          _item = Creance(_tmpId,_tmpUuid,_tmpCodeCreance,_tmpTypeCreance,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpMontantInitial,_tmpMontantVerse,_tmpMontantRestant,_tmpFactureUuid,_tmpCodeFacture,_tmpDescription,_tmpNotes,_tmpDateEcheance,_tmpRappelActive,_tmpRappelJoursAvant,_tmpNotificationId,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        // The value emitted for this run.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot list of live creances with the given statut, newest first.
   */
  override suspend fun getCreancesByStatutList(statut: String): List<Creance> {
    // The SQL is the same as in getCreancesByStatut, so both variants agree on filter and order.
    val _sql: String = "SELECT * FROM creances WHERE statut = ? AND is_delete = 0 ORDER BY date_creation DESC"
    // Read-only, outside a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The only bound argument.
        _stmt.bindText(_argIndex, statut)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfCodeCreance: Int = getColumnIndexOrThrow(_stmt, "code_creance")
        val _columnIndexOfTypeCreance: Int = getColumnIndexOrThrow(_stmt, "type_creance")
        val _columnIndexOfClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
        val _columnIndexOfClientTelephone: Int = getColumnIndexOrThrow(_stmt, "client_telephone")
        val _columnIndexOfClientEmail: Int = getColumnIndexOrThrow(_stmt, "client_email")
        val _columnIndexOfClientAdresse: Int = getColumnIndexOrThrow(_stmt, "client_adresse")
        val _columnIndexOfMontantInitial: Int = getColumnIndexOrThrow(_stmt, "montant_initial")
        val _columnIndexOfMontantVerse: Int = getColumnIndexOrThrow(_stmt, "montant_verse")
        val _columnIndexOfMontantRestant: Int = getColumnIndexOrThrow(_stmt, "montant_restant")
        val _columnIndexOfFactureUuid: Int = getColumnIndexOrThrow(_stmt, "facture_uuid")
        val _columnIndexOfCodeFacture: Int = getColumnIndexOrThrow(_stmt, "code_facture")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
        val _columnIndexOfRappelActive: Int = getColumnIndexOrThrow(_stmt, "rappel_active")
        val _columnIndexOfRappelJoursAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_jours_avant")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // Empty when no live row has this statut.
        val _result: MutableList<Creance> = mutableListOf()
        while (_stmt.step()) {
          val _item: Creance
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCodeCreance: String
          _tmpCodeCreance = _stmt.getText(_columnIndexOfCodeCreance)
          val _tmpTypeCreance: String
          _tmpTypeCreance = _stmt.getText(_columnIndexOfTypeCreance)
          val _tmpClientNom: String
          _tmpClientNom = _stmt.getText(_columnIndexOfClientNom)
          val _tmpClientTelephone: String
          _tmpClientTelephone = _stmt.getText(_columnIndexOfClientTelephone)
          val _tmpClientEmail: String
          _tmpClientEmail = _stmt.getText(_columnIndexOfClientEmail)
          val _tmpClientAdresse: String
          _tmpClientAdresse = _stmt.getText(_columnIndexOfClientAdresse)
          val _tmpMontantInitial: Double
          _tmpMontantInitial = _stmt.getDouble(_columnIndexOfMontantInitial)
          val _tmpMontantVerse: Double
          _tmpMontantVerse = _stmt.getDouble(_columnIndexOfMontantVerse)
          val _tmpMontantRestant: Double
          _tmpMontantRestant = _stmt.getDouble(_columnIndexOfMontantRestant)
          val _tmpFactureUuid: String?
          if (_stmt.isNull(_columnIndexOfFactureUuid)) {
            _tmpFactureUuid = null
          } else {
            _tmpFactureUuid = _stmt.getText(_columnIndexOfFactureUuid)
          }
          val _tmpCodeFacture: String?
          if (_stmt.isNull(_columnIndexOfCodeFacture)) {
            _tmpCodeFacture = null
          } else {
            _tmpCodeFacture = _stmt.getText(_columnIndexOfCodeFacture)
          }
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpDateEcheance: Long?
          if (_stmt.isNull(_columnIndexOfDateEcheance)) {
            _tmpDateEcheance = null
          } else {
            _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
          }
          val _tmpRappelActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfRappelActive).toInt()
          _tmpRappelActive = _tmp != 0
          val _tmpRappelJoursAvant: Int
          _tmpRappelJoursAvant = _stmt.getLong(_columnIndexOfRappelJoursAvant).toInt()
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          // Matches the bound argument for every row returned.
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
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
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_1 != 0
          val _tmpIsSynced: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_2 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // One Creance per row.
          _item = Creance(_tmpId,_tmpUuid,_tmpCodeCreance,_tmpTypeCreance,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpMontantInitial,_tmpMontantVerse,_tmpMontantRestant,_tmpFactureUuid,_tmpCodeFacture,_tmpDescription,_tmpNotes,_tmpDateEcheance,_tmpRappelActive,_tmpRappelJoursAvant,_tmpNotificationId,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        // Returned after the finally closes the statement.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Live creances whose type_creance equals the argument, newest first, read once.
   */
  public override suspend fun getCreancesByType(type: String): List<Creance> {
    // Exact comparison on type_creance, with soft-deleted rows excluded.
    val _sql: String = "SELECT * FROM creances WHERE type_creance = ? AND is_delete = 0 ORDER BY date_creation DESC"
    // Delegates to the companion helper getCreancesByTypeLambda16, which binds the type and maps
    // the rows.
    return performSuspending(__db, true, false) { _connection ->
      getCreancesByTypeLambda16(_sql, type, _connection)
    }
  }

  /**
   * All live creances linked to the given facture uuid. With no ORDER BY, the row order is
   * whatever SQLite returns.
   */
  public override suspend fun getCreancesByFacture(factureUuid: String): List<Creance> {
    // Rows with a NULL facture_uuid never match the bound text.
    val _sql: String = "SELECT * FROM creances WHERE facture_uuid = ? AND is_delete = 0"
    // The companion helper getCreancesByFactureLambda17 binds the uuid and maps every row.
    return performSuspending(__db, true, false) { _connection ->
      getCreancesByFactureLambda17(_sql, factureUuid, _connection)
    }
  }

  /**
   * Live 'EN_COURS' creances with rappel_active = 1 whose date_echeance falls in the inclusive
   * range [dateDebut, dateFin], earliest first. Example: bounds 100 and 200 include 100 and 200
   * and exclude 201.
   */
  public override suspend fun getCreancesAvecEcheanceProche(dateDebut: Long, dateFin: Long): List<Creance> {
    // BETWEEN includes both ends. rappel_active = 1 drops creances whose flag is off, and
    // date_echeance IS NOT NULL drops creances without a date; the newlines and spaces in the text
    // do not affect the query.
    val _sql: String = "\n        SELECT * FROM creances \n        WHERE is_delete = 0 \n        AND statut = 'EN_COURS'\n        AND rappel_active = 1\n        AND date_echeance IS NOT NULL \n        AND date_echeance BETWEEN ? AND ?\n        ORDER BY date_echeance ASC\n    "
    // dateDebut is passed first and dateFin second, matching the order of the placeholders in
    // BETWEEN.
    return performSuspending(__db, true, false) { _connection ->
      getCreancesAvecEcheanceProcheLambda(_sql, dateDebut, dateFin, _connection)
    }
  }

  // Binds the two query arguments in order and maps every row to a Creance
  private fun getCreancesAvecEcheanceProcheLambda(
    _sql: String,
    premierArg: Long,
    secondArg: Long,
    _connection: SQLiteConnection,
  ): List<Creance> {
    // Prepared from the caller's SQL, which must contain the two placeholders in lower-bound,
    // upper-bound order.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // The first placeholder is the lower bound. If the bounds were swapped, BETWEEN would match
      // nothing and the list would be empty.
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, premierArg)
      // Index reassigned rather than incremented; the second placeholder is the upper bound.
      _argIndex = 2
      // Inclusive upper bound, so a date_echeance equal to secondArg is kept.
      _stmt.bindLong(_argIndex, secondArg)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
      val _columnIndexOfCodeCreance: Int = getColumnIndexOrThrow(_stmt, "code_creance")
      val _columnIndexOfTypeCreance: Int = getColumnIndexOrThrow(_stmt, "type_creance")
      val _columnIndexOfClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
      val _columnIndexOfClientTelephone: Int = getColumnIndexOrThrow(_stmt, "client_telephone")
      val _columnIndexOfClientEmail: Int = getColumnIndexOrThrow(_stmt, "client_email")
      val _columnIndexOfClientAdresse: Int = getColumnIndexOrThrow(_stmt, "client_adresse")
      val _columnIndexOfMontantInitial: Int = getColumnIndexOrThrow(_stmt, "montant_initial")
      val _columnIndexOfMontantVerse: Int = getColumnIndexOrThrow(_stmt, "montant_verse")
      val _columnIndexOfMontantRestant: Int = getColumnIndexOrThrow(_stmt, "montant_restant")
      val _columnIndexOfFactureUuid: Int = getColumnIndexOrThrow(_stmt, "facture_uuid")
      val _columnIndexOfCodeFacture: Int = getColumnIndexOrThrow(_stmt, "code_facture")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
      val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
      val _columnIndexOfRappelActive: Int = getColumnIndexOrThrow(_stmt, "rappel_active")
      val _columnIndexOfRappelJoursAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_jours_avant")
      val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
      val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
      val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
      val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
      val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
      val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
      val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
      val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
      val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
      // Ordered by date_echeance ascending, so the earliest date is first.
      val _result: MutableList<Creance> = mutableListOf()
      while (_stmt.step()) {
        val _item: Creance
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpUuid: String
        _tmpUuid = _stmt.getText(_columnIndexOfUuid)
        val _tmpCodeCreance: String
        _tmpCodeCreance = _stmt.getText(_columnIndexOfCodeCreance)
        val _tmpTypeCreance: String
        _tmpTypeCreance = _stmt.getText(_columnIndexOfTypeCreance)
        val _tmpClientNom: String
        _tmpClientNom = _stmt.getText(_columnIndexOfClientNom)
        val _tmpClientTelephone: String
        _tmpClientTelephone = _stmt.getText(_columnIndexOfClientTelephone)
        val _tmpClientEmail: String
        _tmpClientEmail = _stmt.getText(_columnIndexOfClientEmail)
        val _tmpClientAdresse: String
        _tmpClientAdresse = _stmt.getText(_columnIndexOfClientAdresse)
        val _tmpMontantInitial: Double
        _tmpMontantInitial = _stmt.getDouble(_columnIndexOfMontantInitial)
        val _tmpMontantVerse: Double
        _tmpMontantVerse = _stmt.getDouble(_columnIndexOfMontantVerse)
        val _tmpMontantRestant: Double
        _tmpMontantRestant = _stmt.getDouble(_columnIndexOfMontantRestant)
        val _tmpFactureUuid: String?
        if (_stmt.isNull(_columnIndexOfFactureUuid)) {
          _tmpFactureUuid = null
        } else {
          _tmpFactureUuid = _stmt.getText(_columnIndexOfFactureUuid)
        }
        val _tmpCodeFacture: String?
        if (_stmt.isNull(_columnIndexOfCodeFacture)) {
          _tmpCodeFacture = null
        } else {
          _tmpCodeFacture = _stmt.getText(_columnIndexOfCodeFacture)
        }
        val _tmpDescription: String
        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
        val _tmpNotes: String
        _tmpNotes = _stmt.getText(_columnIndexOfNotes)
        // Never null here, because the query requires date_echeance IS NOT NULL, but the generic
        // null branch is kept.
        val _tmpDateEcheance: Long?
        if (_stmt.isNull(_columnIndexOfDateEcheance)) {
          _tmpDateEcheance = null
        } else {
          _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
        }
        val _tmpRappelActive: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfRappelActive).toInt()
        _tmpRappelActive = _tmp != 0
        val _tmpRappelJoursAvant: Int
        _tmpRappelJoursAvant = _stmt.getLong(_columnIndexOfRappelJoursAvant).toInt()
        val _tmpNotificationId: Int
        _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
        val _tmpStatut: String
        _tmpStatut = _stmt.getText(_columnIndexOfStatut)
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
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
        _tmpIsDelete = _tmp_1 != 0
        val _tmpIsSynced: Boolean
        val _tmp_2: Int
        _tmp_2 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
        _tmpIsSynced = _tmp_2 != 0
        val _tmpVersion: Long
        _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
        val _tmpDateCreation: Long
        _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
        val _tmpDateModification: Long
        _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
        // One Creance per matching row.
        _item =
            Creance(_tmpId,_tmpUuid,_tmpCodeCreance,_tmpTypeCreance,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpMontantInitial,_tmpMontantVerse,_tmpMontantRestant,_tmpFactureUuid,_tmpCodeFacture,_tmpDescription,_tmpNotes,_tmpDateEcheance,_tmpRappelActive,_tmpRappelJoursAvant,_tmpNotificationId,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
        _result.add(_item)
      }
      // Returned from inside try; the finally still closes the statement.
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Live creances whose statut is not 'SOLDEE' in any letter case and whose date_echeance is at or
   * before dateLimite, earliest first. With no lower bound, dates long past are included too.
   * Example: dateLimite 500 keeps dates 100 and 500 and drops 501.
   */
  public override suspend fun getCreancesEcheanceProche(dateLimite: Long): List<Creance> {
    // UPPER makes the exclusion case-insensitive, so 'soldee' and 'Soldee' are also left out;
    // every other statut value passes, unlike the 'EN_COURS' equality used by the other date
    // queries. rappel_active is not checked.
    val _sql: String =
        "\n        SELECT * FROM creances \n        WHERE is_delete = 0 \n        AND UPPER(statut) != 'SOLDEE'\n        AND date_echeance IS NOT NULL \n        AND date_echeance <= ?\n        ORDER BY date_echeance ASC\n    "
    // Read-only and without a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Inclusive upper bound for date_echeance.
        _stmt.bindLong(_argIndex, dateLimite)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfCodeCreance: Int = getColumnIndexOrThrow(_stmt, "code_creance")
        val _columnIndexOfTypeCreance: Int = getColumnIndexOrThrow(_stmt, "type_creance")
        val _columnIndexOfClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
        val _columnIndexOfClientTelephone: Int = getColumnIndexOrThrow(_stmt, "client_telephone")
        val _columnIndexOfClientEmail: Int = getColumnIndexOrThrow(_stmt, "client_email")
        val _columnIndexOfClientAdresse: Int = getColumnIndexOrThrow(_stmt, "client_adresse")
        val _columnIndexOfMontantInitial: Int = getColumnIndexOrThrow(_stmt, "montant_initial")
        val _columnIndexOfMontantVerse: Int = getColumnIndexOrThrow(_stmt, "montant_verse")
        val _columnIndexOfMontantRestant: Int = getColumnIndexOrThrow(_stmt, "montant_restant")
        val _columnIndexOfFactureUuid: Int = getColumnIndexOrThrow(_stmt, "facture_uuid")
        val _columnIndexOfCodeFacture: Int = getColumnIndexOrThrow(_stmt, "code_facture")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
        val _columnIndexOfRappelActive: Int = getColumnIndexOrThrow(_stmt, "rappel_active")
        val _columnIndexOfRappelJoursAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_jours_avant")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // Empty when nothing has a date_echeance at or before the limit.
        val _result: MutableList<Creance> = mutableListOf()
        while (_stmt.step()) {
          val _item: Creance
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCodeCreance: String
          _tmpCodeCreance = _stmt.getText(_columnIndexOfCodeCreance)
          val _tmpTypeCreance: String
          _tmpTypeCreance = _stmt.getText(_columnIndexOfTypeCreance)
          val _tmpClientNom: String
          _tmpClientNom = _stmt.getText(_columnIndexOfClientNom)
          val _tmpClientTelephone: String
          _tmpClientTelephone = _stmt.getText(_columnIndexOfClientTelephone)
          val _tmpClientEmail: String
          _tmpClientEmail = _stmt.getText(_columnIndexOfClientEmail)
          val _tmpClientAdresse: String
          _tmpClientAdresse = _stmt.getText(_columnIndexOfClientAdresse)
          val _tmpMontantInitial: Double
          _tmpMontantInitial = _stmt.getDouble(_columnIndexOfMontantInitial)
          val _tmpMontantVerse: Double
          _tmpMontantVerse = _stmt.getDouble(_columnIndexOfMontantVerse)
          val _tmpMontantRestant: Double
          _tmpMontantRestant = _stmt.getDouble(_columnIndexOfMontantRestant)
          val _tmpFactureUuid: String?
          if (_stmt.isNull(_columnIndexOfFactureUuid)) {
            _tmpFactureUuid = null
          } else {
            _tmpFactureUuid = _stmt.getText(_columnIndexOfFactureUuid)
          }
          val _tmpCodeFacture: String?
          if (_stmt.isNull(_columnIndexOfCodeFacture)) {
            _tmpCodeFacture = null
          } else {
            _tmpCodeFacture = _stmt.getText(_columnIndexOfCodeFacture)
          }
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          // Always present here, because of the IS NOT NULL condition.
          val _tmpDateEcheance: Long?
          if (_stmt.isNull(_columnIndexOfDateEcheance)) {
            _tmpDateEcheance = null
          } else {
            _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
          }
          val _tmpRappelActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfRappelActive).toInt()
          _tmpRappelActive = _tmp != 0
          val _tmpRappelJoursAvant: Int
          _tmpRappelJoursAvant = _stmt.getLong(_columnIndexOfRappelJoursAvant).toInt()
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          // Can be any value except a case variant of 'SOLDEE'.
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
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
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_1 != 0
          val _tmpIsSynced: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_2 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // One Creance per row, in ascending date_echeance order.
          _item =
              Creance(_tmpId,_tmpUuid,_tmpCodeCreance,_tmpTypeCreance,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpMontantInitial,_tmpMontantVerse,_tmpMontantRestant,_tmpFactureUuid,_tmpCodeFacture,_tmpDescription,_tmpNotes,_tmpDateEcheance,_tmpRappelActive,_tmpRappelJoursAvant,_tmpNotificationId,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        // Last expression; the statement closes in finally before the list is returned.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Flow of live 'EN_COURS' creances whose date_echeance is strictly before dateActuelle, earliest
   * first. Example: dateActuelle 1000 includes 999 and excludes 1000. The bound argument is fixed,
   * so later emissions compare against the same instant.
   */
  public override fun getCreancesEnRetard(dateActuelle: Long): Flow<List<Creance>> {
    // The strict < makes a date_echeance equal to dateActuelle not count; nbCreancesEnRetard uses
    // the same condition.
    val _sql: String =
        "\n        SELECT * FROM creances \n        WHERE is_delete = 0 \n        AND statut = 'EN_COURS'\n        AND date_echeance IS NOT NULL \n        AND date_echeance < ?\n        ORDER BY date_echeance ASC\n    "
    // Re-run whenever the creances table is invalidated, for example after updateStatut moves a
    // row out of 'EN_COURS'.
    return createFlow(__db, false, arrayOf("creances")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Bound on every emission with the value captured when the flow was created.
        _stmt.bindLong(_argIndex, dateActuelle)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfCodeCreance: Int = getColumnIndexOrThrow(_stmt, "code_creance")
        val _columnIndexOfTypeCreance: Int = getColumnIndexOrThrow(_stmt, "type_creance")
        val _columnIndexOfClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
        val _columnIndexOfClientTelephone: Int = getColumnIndexOrThrow(_stmt, "client_telephone")
        val _columnIndexOfClientEmail: Int = getColumnIndexOrThrow(_stmt, "client_email")
        val _columnIndexOfClientAdresse: Int = getColumnIndexOrThrow(_stmt, "client_adresse")
        val _columnIndexOfMontantInitial: Int = getColumnIndexOrThrow(_stmt, "montant_initial")
        val _columnIndexOfMontantVerse: Int = getColumnIndexOrThrow(_stmt, "montant_verse")
        val _columnIndexOfMontantRestant: Int = getColumnIndexOrThrow(_stmt, "montant_restant")
        val _columnIndexOfFactureUuid: Int = getColumnIndexOrThrow(_stmt, "facture_uuid")
        val _columnIndexOfCodeFacture: Int = getColumnIndexOrThrow(_stmt, "code_facture")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
        val _columnIndexOfRappelActive: Int = getColumnIndexOrThrow(_stmt, "rappel_active")
        val _columnIndexOfRappelJoursAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_jours_avant")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // The list emitted when nothing matches is empty.
        val _result: MutableList<Creance> = mutableListOf()
        while (_stmt.step()) {
          val _item: Creance
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCodeCreance: String
          _tmpCodeCreance = _stmt.getText(_columnIndexOfCodeCreance)
          val _tmpTypeCreance: String
          _tmpTypeCreance = _stmt.getText(_columnIndexOfTypeCreance)
          val _tmpClientNom: String
          _tmpClientNom = _stmt.getText(_columnIndexOfClientNom)
          val _tmpClientTelephone: String
          _tmpClientTelephone = _stmt.getText(_columnIndexOfClientTelephone)
          val _tmpClientEmail: String
          _tmpClientEmail = _stmt.getText(_columnIndexOfClientEmail)
          val _tmpClientAdresse: String
          _tmpClientAdresse = _stmt.getText(_columnIndexOfClientAdresse)
          val _tmpMontantInitial: Double
          _tmpMontantInitial = _stmt.getDouble(_columnIndexOfMontantInitial)
          val _tmpMontantVerse: Double
          _tmpMontantVerse = _stmt.getDouble(_columnIndexOfMontantVerse)
          val _tmpMontantRestant: Double
          _tmpMontantRestant = _stmt.getDouble(_columnIndexOfMontantRestant)
          val _tmpFactureUuid: String?
          if (_stmt.isNull(_columnIndexOfFactureUuid)) {
            _tmpFactureUuid = null
          } else {
            _tmpFactureUuid = _stmt.getText(_columnIndexOfFactureUuid)
          }
          val _tmpCodeFacture: String?
          if (_stmt.isNull(_columnIndexOfCodeFacture)) {
            _tmpCodeFacture = null
          } else {
            _tmpCodeFacture = _stmt.getText(_columnIndexOfCodeFacture)
          }
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          // Non-null for every returned row, because of the IS NOT NULL filter.
          val _tmpDateEcheance: Long?
          if (_stmt.isNull(_columnIndexOfDateEcheance)) {
            _tmpDateEcheance = null
          } else {
            _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
          }
          val _tmpRappelActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfRappelActive).toInt()
          _tmpRappelActive = _tmp != 0
          val _tmpRappelJoursAvant: Int
          _tmpRappelJoursAvant = _stmt.getLong(_columnIndexOfRappelJoursAvant).toInt()
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          // Always 'EN_COURS' for rows returned here.
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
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
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_1 != 0
          val _tmpIsSynced: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_2 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // One Creance per row.
          _item =
              Creance(_tmpId,_tmpUuid,_tmpCodeCreance,_tmpTypeCreance,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpMontantInitial,_tmpMontantVerse,_tmpMontantRestant,_tmpFactureUuid,_tmpCodeFacture,_tmpDescription,_tmpNotes,_tmpDateEcheance,_tmpRappelActive,_tmpRappelJoursAvant,_tmpNotificationId,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        // Emitted value for this run.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts live creances. COUNT(*) without GROUP BY always returns exactly one row, so the else
   * branch below serves only as a fallback.
   */
  public override suspend fun countAll(): Int {
    // Soft-deleted rows are excluded from the count.
    val _sql: String = "SELECT COUNT(*) FROM creances WHERE is_delete = 0"
    // Read-only and without a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Assigned in exactly one of the two branches.
        val _result: Int
        // For this aggregate, step returns true once.
        if (_stmt.step()) {
          val _tmp: Int
          // Column 0 is the only result column; the count is narrowed from Long to Int.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          // Fallback for a statement that yields no row.
          _result = 0
        }
        // The count, returned after the finally closes the statement.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts live creances whose statut equals the argument exactly.
   */
  public override suspend fun countByStatut(statut: String): Int {
    // An unknown statut gives 0, because COUNT over no rows is 0.
    val _sql: String = "SELECT COUNT(*) FROM creances WHERE statut = ? AND is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The statut argument, bound as text.
        _stmt.bindText(_argIndex, statut)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          // Fallback when no row comes back.
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts one user's live creances through countByUserLambda.
   */
  public override suspend fun countByUser(userId: Long): Int {
    // Filters by user_id and is_delete = 0; the single placeholder receives userId.
    val _sql: String = "SELECT COUNT(*) FROM creances WHERE user_id = ? AND is_delete = 0"
    // Read-only; the helper binds the value and reads the count.
    return performSuspending(__db, true, false) { _connection ->
      countByUserLambda(_sql, userId, _connection)
    }
  }

  /**
   * Counts live creances with this exact client_telephone.
   */
  public override suspend fun countByClient(telephone: String): Int {
    // Same equality match as getCreancesByClientTelephone, so the count equals the size of that
    // list at the same moment.
    val _sql: String = "SELECT COUNT(*) FROM creances WHERE client_telephone = ? AND is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The only argument.
        _stmt.bindText(_argIndex, telephone)
        val _result: Int
        if (_stmt.step()) {
          // Reads the count directly into the result without the temporary used by the other
          // counts.
          _result = _stmt.getLong(0).toInt()
        } else {
          // Fallback when no row comes back.
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Total montant_initial over all live creances, whatever their statut. Example: rows of 1000 and
   * 250.5 give 1250.5.
   */
  public override suspend fun sumMontantTotal(): Double {
    // SUM over no rows is NULL in SQL; COALESCE turns that into 0, so an empty table yields 0.0
    // instead of a null read.
    val _sql: String = "SELECT COALESCE(SUM(montant_initial), 0) FROM creances WHERE is_delete = 0"
    // Read-only and without a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Double
        if (_stmt.step()) {
          // Read as a double at column 0.
          _result = _stmt.getDouble(0)
        } else {
          // Fallback if the aggregate yielded no row.
          _result = 0.0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Total montant_restant over live creances whose statut is exactly 'EN_COURS'; rows with any
   * other statut are ignored even if montant_restant is non-zero.
   */
  public override suspend fun sumMontantRestant(): Double {
    // COALESCE yields 0 when no row qualifies. Example: 'EN_COURS' rows with 300 and 200 plus a
    // 'SOLDEE' row with 50 give 500.
    val _sql: String = "SELECT COALESCE(SUM(montant_restant), 0) FROM creances WHERE statut = 'EN_COURS' AND is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Double
        if (_stmt.step()) {
          _result = _stmt.getDouble(0)
        } else {
          _result = 0.0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same sum as sumMontantRestant, limited to one user_id.
   */
  public override suspend fun sumMontantRestantByUser(userId: Long): Double {
    // The single placeholder sits at the end of the WHERE clause and receives userId.
    val _sql: String = "SELECT COALESCE(SUM(montant_restant), 0) FROM creances WHERE statut = 'EN_COURS' AND is_delete = 0 AND user_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Bound as an integer; an unknown user gives 0.0 through COALESCE.
        _stmt.bindLong(_argIndex, userId)
        val _result: Double
        if (_stmt.step()) {
          _result = _stmt.getDouble(0)
        } else {
          _result = 0.0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Total montant_verse over all live creances, whatever their statut.
   */
  public override suspend fun sumMontantVerse(): Double {
    // Returns 0.0 through COALESCE when there are no live rows.
    val _sql: String = "SELECT COALESCE(SUM(montant_verse), 0) FROM creances WHERE is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Double
        if (_stmt.step()) {
          _result = _stmt.getDouble(0)
        } else {
          _result = 0.0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One summary per distinct client_telephone over live creances, largest total montant_restant
   * first. Example: two rows for one client_telephone, with montant_initial 100 and 50,
   * montant_verse 30 and 50, montant_restant 70 and 0, and statut 'EN_COURS' and 'SOLDEE', give 2,
   * 150, 80, 70, 1 and 1.
   */
  public override suspend fun getResumeParClient(): List<ResumeClientCreances> {
    // trimMargin strips everything up to and including each '|', leaving plain SQL.
    // MAX(client_nom) picks the greatest name in text order when one client_telephone has several
    // names, and the two CASE sums count rows per statut; other statut values count in
    // nombreCreances only.
    val _sql: String = """
        |
        |        SELECT 
        |            client_telephone,
        |            MAX(client_nom) as clientNom,
        |            COUNT(*) as nombreCreances,
        |            COALESCE(SUM(montant_initial), 0) as montantTotalDu,
        |            COALESCE(SUM(montant_verse), 0) as montantTotalVerse,
        |            COALESCE(SUM(montant_restant), 0) as montantTotalRestant,
        |            SUM(CASE WHEN statut = 'EN_COURS' THEN 1 ELSE 0 END) as creancesEnCours,
        |            SUM(CASE WHEN statut = 'SOLDEE' THEN 1 ELSE 0 END) as creancesSoldees
        |        FROM creances 
        |        WHERE is_delete = 0
        |        GROUP BY client_telephone
        |        ORDER BY montantTotalRestant DESC
        |    
        """.trimMargin()
    // Read-only, outside a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Empty when there are no live creances.
        val _result: MutableList<ResumeClientCreances> = mutableListOf()
        // One iteration per client_telephone group.
        while (_stmt.step()) {
          val _item: ResumeClientCreances
          val _tmpClientTelephone: String
          // Reads by position, not by name: positions 0 to 7 follow the order of the SELECT list,
          // so reordering that list would mismatch these reads.
          _tmpClientTelephone = _stmt.getText(0)
          val _tmpClientNom: String
          // The MAX(client_nom) column; non-null because every group contains at least one row.
          _tmpClientNom = _stmt.getText(1)
          val _tmpNombreCreances: Int
          // COUNT(*) for the group, never 0 for a group that exists.
          _tmpNombreCreances = _stmt.getLong(2).toInt()
          val _tmpMontantTotalDu: Double
          // COALESCE(SUM(montant_initial), 0) for the group.
          _tmpMontantTotalDu = _stmt.getDouble(3)
          val _tmpMontantTotalVerse: Double
          _tmpMontantTotalVerse = _stmt.getDouble(4)
          val _tmpMontantTotalRestant: Double
          _tmpMontantTotalRestant = _stmt.getDouble(5)
          val _tmpCreancesEnCours: Int
          // Number of rows in the group with statut 'EN_COURS'.
          _tmpCreancesEnCours = _stmt.getLong(6).toInt()
          val _tmpCreancesSoldees: Int
          _tmpCreancesSoldees = _stmt.getLong(7).toInt()
          // Arguments follow the SELECT order, from client_telephone to creancesSoldees.
          _item = ResumeClientCreances(_tmpClientTelephone,_tmpClientNom,_tmpNombreCreances,_tmpMontantTotalDu,_tmpMontantTotalVerse,_tmpMontantTotalRestant,_tmpCreancesEnCours,_tmpCreancesSoldees)
          _result.add(_item)
        }
        // Summaries in descending montantTotalRestant order.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Summary for a single client_telephone, or null when it has no live creances.
   */
  public override suspend fun getResumeClient(telephone: String): ResumeClientCreances? {
    // Same aggregates as getResumeParClient, restricted by the WHERE clause. Because of GROUP BY,
    // no matching rows means no result row at all, not a row of zeros.
    val _sql: String = """
        |
        |        SELECT 
        |            client_telephone,
        |            MAX(client_nom) as clientNom,
        |            COUNT(*) as nombreCreances,
        |            COALESCE(SUM(montant_initial), 0) as montantTotalDu,
        |            COALESCE(SUM(montant_verse), 0) as montantTotalVerse,
        |            COALESCE(SUM(montant_restant), 0) as montantTotalRestant,
        |            SUM(CASE WHEN statut = 'EN_COURS' THEN 1 ELSE 0 END) as creancesEnCours,
        |            SUM(CASE WHEN statut = 'SOLDEE' THEN 1 ELSE 0 END) as creancesSoldees
        |        FROM creances 
        |        WHERE client_telephone = ? AND is_delete = 0
        |        GROUP BY client_telephone
        |    
        """.trimMargin()
    // Read-only, outside a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The single placeholder, bound to the client_telephone being summarised.
        _stmt.bindText(_argIndex, telephone)
        // Null when the group is empty.
        val _result: ResumeClientCreances?
        if (_stmt.step()) {
          val _tmpClientTelephone: String
          // Column 0 echoes the bound client_telephone.
          _tmpClientTelephone = _stmt.getText(0)
          val _tmpClientNom: String
          _tmpClientNom = _stmt.getText(1)
          val _tmpNombreCreances: Int
          _tmpNombreCreances = _stmt.getLong(2).toInt()
          val _tmpMontantTotalDu: Double
          _tmpMontantTotalDu = _stmt.getDouble(3)
          val _tmpMontantTotalVerse: Double
          _tmpMontantTotalVerse = _stmt.getDouble(4)
          val _tmpMontantTotalRestant: Double
          _tmpMontantTotalRestant = _stmt.getDouble(5)
          val _tmpCreancesEnCours: Int
          _tmpCreancesEnCours = _stmt.getLong(6).toInt()
          val _tmpCreancesSoldees: Int
          _tmpCreancesSoldees = _stmt.getLong(7).toInt()
          // Same positional construction as in getResumeParClient.
          _result = ResumeClientCreances(_tmpClientTelephone,_tmpClientNom,_tmpNombreCreances,_tmpMontantTotalDu,_tmpMontantTotalVerse,_tmpMontantTotalRestant,_tmpCreancesEnCours,_tmpCreancesSoldees)
        } else {
          // Reached when the client_telephone has no live creances; the GROUP BY then returns no
          // row.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Substring search over client_nom, client_telephone, code_creance, code_facture and description
   * of live rows, newest first. LIKE is case-insensitive for ASCII letters, and '%' or '_' inside
   * the query act as wildcards. Example: "ab" matches a client_nom of "Abel".
   */
  public override suspend fun searchCreances(query: String): List<Creance> {
    // The five placeholders all receive the same text; the ' % ' || ? || '%' concatenation turns
    // it into a contains-pattern. A NULL code_facture makes its own test NULL, but the OR lets the
    // other columns still match.
    val _sql: String = """
        |
        |        SELECT * FROM creances 
        |        WHERE is_delete = 0
        |        AND (
        |            client_nom LIKE '%' || ? || '%' 
        |            OR client_telephone LIKE '%' || ? || '%'
        |            OR code_creance LIKE '%' || ? || '%'
        |            OR code_facture LIKE '%' || ? || '%'
        |            OR description LIKE '%' || ? || '%'
        |        )
        |        ORDER BY date_creation DESC
        |    
        """.trimMargin()
    // Read-only, outside a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The query is bound once per placeholder, five times in all, in the order the columns
        // appear in the OR list.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, query)
        _argIndex = 2
        _stmt.bindText(_argIndex, query)
        _argIndex = 3
        _stmt.bindText(_argIndex, query)
        _argIndex = 4
        _stmt.bindText(_argIndex, query)
        _argIndex = 5
        _stmt.bindText(_argIndex, query)
        // Column lookups come after all five binds; binding does not change the result shape.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfCodeCreance: Int = getColumnIndexOrThrow(_stmt, "code_creance")
        val _columnIndexOfTypeCreance: Int = getColumnIndexOrThrow(_stmt, "type_creance")
        val _columnIndexOfClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
        val _columnIndexOfClientTelephone: Int = getColumnIndexOrThrow(_stmt, "client_telephone")
        val _columnIndexOfClientEmail: Int = getColumnIndexOrThrow(_stmt, "client_email")
        val _columnIndexOfClientAdresse: Int = getColumnIndexOrThrow(_stmt, "client_adresse")
        val _columnIndexOfMontantInitial: Int = getColumnIndexOrThrow(_stmt, "montant_initial")
        val _columnIndexOfMontantVerse: Int = getColumnIndexOrThrow(_stmt, "montant_verse")
        val _columnIndexOfMontantRestant: Int = getColumnIndexOrThrow(_stmt, "montant_restant")
        val _columnIndexOfFactureUuid: Int = getColumnIndexOrThrow(_stmt, "facture_uuid")
        val _columnIndexOfCodeFacture: Int = getColumnIndexOrThrow(_stmt, "code_facture")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
        val _columnIndexOfRappelActive: Int = getColumnIndexOrThrow(_stmt, "rappel_active")
        val _columnIndexOfRappelJoursAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_jours_avant")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // Empty when nothing matches.
        val _result: MutableList<Creance> = mutableListOf()
        while (_stmt.step()) {
          val _item: Creance
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCodeCreance: String
          _tmpCodeCreance = _stmt.getText(_columnIndexOfCodeCreance)
          val _tmpTypeCreance: String
          _tmpTypeCreance = _stmt.getText(_columnIndexOfTypeCreance)
          val _tmpClientNom: String
          _tmpClientNom = _stmt.getText(_columnIndexOfClientNom)
          val _tmpClientTelephone: String
          _tmpClientTelephone = _stmt.getText(_columnIndexOfClientTelephone)
          val _tmpClientEmail: String
          _tmpClientEmail = _stmt.getText(_columnIndexOfClientEmail)
          val _tmpClientAdresse: String
          _tmpClientAdresse = _stmt.getText(_columnIndexOfClientAdresse)
          val _tmpMontantInitial: Double
          _tmpMontantInitial = _stmt.getDouble(_columnIndexOfMontantInitial)
          val _tmpMontantVerse: Double
          _tmpMontantVerse = _stmt.getDouble(_columnIndexOfMontantVerse)
          val _tmpMontantRestant: Double
          _tmpMontantRestant = _stmt.getDouble(_columnIndexOfMontantRestant)
          val _tmpFactureUuid: String?
          if (_stmt.isNull(_columnIndexOfFactureUuid)) {
            _tmpFactureUuid = null
          } else {
            _tmpFactureUuid = _stmt.getText(_columnIndexOfFactureUuid)
          }
          // code_facture is nullable, so a matching row may carry null here.
          val _tmpCodeFacture: String?
          if (_stmt.isNull(_columnIndexOfCodeFacture)) {
            _tmpCodeFacture = null
          } else {
            _tmpCodeFacture = _stmt.getText(_columnIndexOfCodeFacture)
          }
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpDateEcheance: Long?
          if (_stmt.isNull(_columnIndexOfDateEcheance)) {
            _tmpDateEcheance = null
          } else {
            _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
          }
          val _tmpRappelActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfRappelActive).toInt()
          _tmpRappelActive = _tmp != 0
          val _tmpRappelJoursAvant: Int
          _tmpRappelJoursAvant = _stmt.getLong(_columnIndexOfRappelJoursAvant).toInt()
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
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
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_1 != 0
          val _tmpIsSynced: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_2 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // One Creance per matched row.
          _item = Creance(_tmpId,_tmpUuid,_tmpCodeCreance,_tmpTypeCreance,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpMontantInitial,_tmpMontantVerse,_tmpMontantRestant,_tmpFactureUuid,_tmpCodeFacture,_tmpDescription,_tmpNotes,_tmpDateEcheance,_tmpRappelActive,_tmpRappelJoursAvant,_tmpNotificationId,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        // Results newest first, as the ORDER BY requires.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Every row with is_synced = 0, soft-deleted rows included, so rows marked deleted but not yet
   * synced are returned with isDelete true.
   */
  public override suspend fun getUnsyncedCreances(): List<Creance> {
    // No is_delete filter and no ORDER BY; the row order is whatever SQLite returns.
    val _sql: String = "SELECT * FROM creances WHERE is_synced = 0"
    // Read-only and without a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfCodeCreance: Int = getColumnIndexOrThrow(_stmt, "code_creance")
        val _columnIndexOfTypeCreance: Int = getColumnIndexOrThrow(_stmt, "type_creance")
        val _columnIndexOfClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
        val _columnIndexOfClientTelephone: Int = getColumnIndexOrThrow(_stmt, "client_telephone")
        val _columnIndexOfClientEmail: Int = getColumnIndexOrThrow(_stmt, "client_email")
        val _columnIndexOfClientAdresse: Int = getColumnIndexOrThrow(_stmt, "client_adresse")
        val _columnIndexOfMontantInitial: Int = getColumnIndexOrThrow(_stmt, "montant_initial")
        val _columnIndexOfMontantVerse: Int = getColumnIndexOrThrow(_stmt, "montant_verse")
        val _columnIndexOfMontantRestant: Int = getColumnIndexOrThrow(_stmt, "montant_restant")
        val _columnIndexOfFactureUuid: Int = getColumnIndexOrThrow(_stmt, "facture_uuid")
        val _columnIndexOfCodeFacture: Int = getColumnIndexOrThrow(_stmt, "code_facture")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
        val _columnIndexOfRappelActive: Int = getColumnIndexOrThrow(_stmt, "rappel_active")
        val _columnIndexOfRappelJoursAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_jours_avant")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // Empty once every row has is_synced = 1.
        val _result: MutableList<Creance> = mutableListOf()
        while (_stmt.step()) {
          val _item: Creance
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCodeCreance: String
          _tmpCodeCreance = _stmt.getText(_columnIndexOfCodeCreance)
          val _tmpTypeCreance: String
          _tmpTypeCreance = _stmt.getText(_columnIndexOfTypeCreance)
          val _tmpClientNom: String
          _tmpClientNom = _stmt.getText(_columnIndexOfClientNom)
          val _tmpClientTelephone: String
          _tmpClientTelephone = _stmt.getText(_columnIndexOfClientTelephone)
          val _tmpClientEmail: String
          _tmpClientEmail = _stmt.getText(_columnIndexOfClientEmail)
          val _tmpClientAdresse: String
          _tmpClientAdresse = _stmt.getText(_columnIndexOfClientAdresse)
          val _tmpMontantInitial: Double
          _tmpMontantInitial = _stmt.getDouble(_columnIndexOfMontantInitial)
          val _tmpMontantVerse: Double
          _tmpMontantVerse = _stmt.getDouble(_columnIndexOfMontantVerse)
          val _tmpMontantRestant: Double
          _tmpMontantRestant = _stmt.getDouble(_columnIndexOfMontantRestant)
          val _tmpFactureUuid: String?
          if (_stmt.isNull(_columnIndexOfFactureUuid)) {
            _tmpFactureUuid = null
          } else {
            _tmpFactureUuid = _stmt.getText(_columnIndexOfFactureUuid)
          }
          val _tmpCodeFacture: String?
          if (_stmt.isNull(_columnIndexOfCodeFacture)) {
            _tmpCodeFacture = null
          } else {
            _tmpCodeFacture = _stmt.getText(_columnIndexOfCodeFacture)
          }
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpDateEcheance: Long?
          if (_stmt.isNull(_columnIndexOfDateEcheance)) {
            _tmpDateEcheance = null
          } else {
            _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
          }
          val _tmpRappelActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfRappelActive).toInt()
          _tmpRappelActive = _tmp != 0
          val _tmpRappelJoursAvant: Int
          _tmpRappelJoursAvant = _stmt.getLong(_columnIndexOfRappelJoursAvant).toInt()
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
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
          // Can be true here, because soft-deleted rows are not filtered out.
          val _tmpIsDelete: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_1 != 0
          val _tmpIsSynced: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_2 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // One Creance per unsynced row.
          _item = Creance(_tmpId,_tmpUuid,_tmpCodeCreance,_tmpTypeCreance,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpMontantInitial,_tmpMontantVerse,_tmpMontantRestant,_tmpFactureUuid,_tmpCodeFacture,_tmpDescription,_tmpNotes,_tmpDateEcheance,_tmpRappelActive,_tmpRappelJoursAvant,_tmpNotificationId,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        // Returned once the statement is closed.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Every row of creances, live or soft-deleted, synced or not, in no particular order.
   */
  public override suspend fun getAllForSync(): List<Creance> {
    // No WHERE clause, so the whole table is read into memory at once.
    val _sql: String = "SELECT * FROM creances"
    // Read-only, outside a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfCodeCreance: Int = getColumnIndexOrThrow(_stmt, "code_creance")
        val _columnIndexOfTypeCreance: Int = getColumnIndexOrThrow(_stmt, "type_creance")
        val _columnIndexOfClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
        val _columnIndexOfClientTelephone: Int = getColumnIndexOrThrow(_stmt, "client_telephone")
        val _columnIndexOfClientEmail: Int = getColumnIndexOrThrow(_stmt, "client_email")
        val _columnIndexOfClientAdresse: Int = getColumnIndexOrThrow(_stmt, "client_adresse")
        val _columnIndexOfMontantInitial: Int = getColumnIndexOrThrow(_stmt, "montant_initial")
        val _columnIndexOfMontantVerse: Int = getColumnIndexOrThrow(_stmt, "montant_verse")
        val _columnIndexOfMontantRestant: Int = getColumnIndexOrThrow(_stmt, "montant_restant")
        val _columnIndexOfFactureUuid: Int = getColumnIndexOrThrow(_stmt, "facture_uuid")
        val _columnIndexOfCodeFacture: Int = getColumnIndexOrThrow(_stmt, "code_facture")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
        val _columnIndexOfRappelActive: Int = getColumnIndexOrThrow(_stmt, "rappel_active")
        val _columnIndexOfRappelJoursAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_jours_avant")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // Its size equals the total row count of the table.
        val _result: MutableList<Creance> = mutableListOf()
        while (_stmt.step()) {
          val _item: Creance
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCodeCreance: String
          _tmpCodeCreance = _stmt.getText(_columnIndexOfCodeCreance)
          val _tmpTypeCreance: String
          _tmpTypeCreance = _stmt.getText(_columnIndexOfTypeCreance)
          val _tmpClientNom: String
          _tmpClientNom = _stmt.getText(_columnIndexOfClientNom)
          val _tmpClientTelephone: String
          _tmpClientTelephone = _stmt.getText(_columnIndexOfClientTelephone)
          val _tmpClientEmail: String
          _tmpClientEmail = _stmt.getText(_columnIndexOfClientEmail)
          val _tmpClientAdresse: String
          _tmpClientAdresse = _stmt.getText(_columnIndexOfClientAdresse)
          val _tmpMontantInitial: Double
          _tmpMontantInitial = _stmt.getDouble(_columnIndexOfMontantInitial)
          val _tmpMontantVerse: Double
          _tmpMontantVerse = _stmt.getDouble(_columnIndexOfMontantVerse)
          val _tmpMontantRestant: Double
          _tmpMontantRestant = _stmt.getDouble(_columnIndexOfMontantRestant)
          val _tmpFactureUuid: String?
          if (_stmt.isNull(_columnIndexOfFactureUuid)) {
            _tmpFactureUuid = null
          } else {
            _tmpFactureUuid = _stmt.getText(_columnIndexOfFactureUuid)
          }
          val _tmpCodeFacture: String?
          if (_stmt.isNull(_columnIndexOfCodeFacture)) {
            _tmpCodeFacture = null
          } else {
            _tmpCodeFacture = _stmt.getText(_columnIndexOfCodeFacture)
          }
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpDateEcheance: Long?
          if (_stmt.isNull(_columnIndexOfDateEcheance)) {
            _tmpDateEcheance = null
          } else {
            _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
          }
          val _tmpRappelActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfRappelActive).toInt()
          _tmpRappelActive = _tmp != 0
          val _tmpRappelJoursAvant: Int
          _tmpRappelJoursAvant = _stmt.getLong(_columnIndexOfRappelJoursAvant).toInt()
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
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
          // True for soft-deleted rows, which this query includes.
          val _tmpIsDelete: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_1 != 0
          val _tmpIsSynced: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_2 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // One Creance per row of the table.
          _item = Creance(_tmpId,_tmpUuid,_tmpCodeCreance,_tmpTypeCreance,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpMontantInitial,_tmpMontantVerse,_tmpMontantRestant,_tmpFactureUuid,_tmpCodeFacture,_tmpDescription,_tmpNotes,_tmpDateEcheance,_tmpRappelActive,_tmpRappelJoursAvant,_tmpNotificationId,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  // Runs the sync query on the given connection and maps every row to a Creance.
  private fun _readAllForSync(_sql: String, _connection: SQLiteConnection): List<Creance> {
    // The caller supplies the SQL; the helper only needs it to return every creances column under
    // its name.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Lookups by name, so the SQL may list the columns in any order but must include all 28.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
      val _columnIndexOfCodeCreance: Int = getColumnIndexOrThrow(_stmt, "code_creance")
      val _columnIndexOfTypeCreance: Int = getColumnIndexOrThrow(_stmt, "type_creance")
      val _columnIndexOfClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
      val _columnIndexOfClientTelephone: Int = getColumnIndexOrThrow(_stmt, "client_telephone")
      val _columnIndexOfClientEmail: Int = getColumnIndexOrThrow(_stmt, "client_email")
      val _columnIndexOfClientAdresse: Int = getColumnIndexOrThrow(_stmt, "client_adresse")
      val _columnIndexOfMontantInitial: Int = getColumnIndexOrThrow(_stmt, "montant_initial")
      val _columnIndexOfMontantVerse: Int = getColumnIndexOrThrow(_stmt, "montant_verse")
      val _columnIndexOfMontantRestant: Int = getColumnIndexOrThrow(_stmt, "montant_restant")
      val _columnIndexOfFactureUuid: Int = getColumnIndexOrThrow(_stmt, "facture_uuid")
      val _columnIndexOfCodeFacture: Int = getColumnIndexOrThrow(_stmt, "code_facture")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
      val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
      val _columnIndexOfRappelActive: Int = getColumnIndexOrThrow(_stmt, "rappel_active")
      val _columnIndexOfRappelJoursAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_jours_avant")
      val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
      val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
      val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
      val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
      val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
      val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
      val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
      val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
      val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
      // Filled in stepping order.
      val _result: MutableList<Creance> = mutableListOf()
      while (_stmt.step()) {
        // Named _item_1, but used like _item in the other blocks.
        val _item_1: Creance
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpUuid: String
        _tmpUuid = _stmt.getText(_columnIndexOfUuid)
        val _tmpCodeCreance: String
        _tmpCodeCreance = _stmt.getText(_columnIndexOfCodeCreance)
        val _tmpTypeCreance: String
        _tmpTypeCreance = _stmt.getText(_columnIndexOfTypeCreance)
        val _tmpClientNom: String
        _tmpClientNom = _stmt.getText(_columnIndexOfClientNom)
        val _tmpClientTelephone: String
        _tmpClientTelephone = _stmt.getText(_columnIndexOfClientTelephone)
        val _tmpClientEmail: String
        _tmpClientEmail = _stmt.getText(_columnIndexOfClientEmail)
        val _tmpClientAdresse: String
        _tmpClientAdresse = _stmt.getText(_columnIndexOfClientAdresse)
        val _tmpMontantInitial: Double
        _tmpMontantInitial = _stmt.getDouble(_columnIndexOfMontantInitial)
        val _tmpMontantVerse: Double
        _tmpMontantVerse = _stmt.getDouble(_columnIndexOfMontantVerse)
        val _tmpMontantRestant: Double
        _tmpMontantRestant = _stmt.getDouble(_columnIndexOfMontantRestant)
        val _tmpFactureUuid: String?
        if (_stmt.isNull(_columnIndexOfFactureUuid)) {
          _tmpFactureUuid = null
        } else {
          _tmpFactureUuid = _stmt.getText(_columnIndexOfFactureUuid)
        }
        val _tmpCodeFacture: String?
        if (_stmt.isNull(_columnIndexOfCodeFacture)) {
          _tmpCodeFacture = null
        } else {
          _tmpCodeFacture = _stmt.getText(_columnIndexOfCodeFacture)
        }
        val _tmpDescription: String
        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
        val _tmpNotes: String
        _tmpNotes = _stmt.getText(_columnIndexOfNotes)
        val _tmpDateEcheance: Long?
        if (_stmt.isNull(_columnIndexOfDateEcheance)) {
          _tmpDateEcheance = null
        } else {
          _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
        }
        val _tmpRappelActive: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfRappelActive).toInt()
        _tmpRappelActive = _tmp != 0
        val _tmpRappelJoursAvant: Int
        _tmpRappelJoursAvant = _stmt.getLong(_columnIndexOfRappelJoursAvant).toInt()
        val _tmpNotificationId: Int
        _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
        val _tmpStatut: String
        _tmpStatut = _stmt.getText(_columnIndexOfStatut)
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
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
        _tmpIsDelete = _tmp_1 != 0
        val _tmpIsSynced: Boolean
        val _tmp_2: Int
        _tmp_2 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
        _tmpIsSynced = _tmp_2 != 0
        val _tmpVersion: Long
        _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
        val _tmpDateCreation: Long
        _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
        val _tmpDateModification: Long
        _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
        // Positional construction identical to the other mappings.
        _item_1 =
            Creance(_tmpId,_tmpUuid,_tmpCodeCreance,_tmpTypeCreance,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpMontantInitial,_tmpMontantVerse,_tmpMontantRestant,_tmpFactureUuid,_tmpCodeFacture,_tmpDescription,_tmpNotes,_tmpDateEcheance,_tmpRappelActive,_tmpRappelJoursAvant,_tmpNotificationId,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
        _result.add(_item_1)
      }
      // Returned after the statement is closed by the finally.
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Highest numeric suffix among codes of the form 'CRE-' + year + '-...', or null when none
   * exists. Deleted rows are not excluded. Example: with CRE-YYYY-0007 and CRE-YYYY-0042 stored,
   * the result is 42.
   */
  public override suspend fun getLastCodeNumber(year: String): Int? {
    // SUBSTR(code_creance, 10) drops the first nine characters, which for 'CRE-', a four-character
    // year and '-' leaves the suffix; a year of another length shifts the cut. CAST keeps a
    // leading number, so '0042' becomes 42 and a non-numeric suffix becomes 0. LIKE is
    // case-insensitive for ASCII, so 'cre-' prefixes match too.
    val _sql: String =
        "SELECT MAX(CAST(SUBSTR(code_creance, 10) AS INTEGER)) FROM creances WHERE code_creance LIKE 'CRE-' || ? || '-%'"
    // Read-only, outside a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The year text is concatenated into the LIKE pattern, so any '%' or '_' it contains acts
        // as a wildcard.
        _stmt.bindText(_argIndex, year)
        // Null means no code for that year exists.
        val _result: Int?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            // MAX over no matching rows still returns one row, holding NULL, which ends up here.
            _tmp = null
          } else {
            // The largest suffix, narrowed from Long to Int.
            _tmp = _stmt.getLong(0).toInt()
          }
          _result = _tmp
        } else {
          // Fallback if the aggregate returned no row at all.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Live 'EN_COURS' creances whose date_echeance lies in the inclusive range [maintenant, limite],
   * earliest first. Unlike getCreancesAvecEcheanceProche, it does not require rappel_active = 1.
   */
  public override suspend fun getCreancesProchesEcheance(maintenant: Long, limite: Long):
      List<Creance> {
    // The pair of >= and <= conditions is equivalent to BETWEEN; dates before maintenant, and so
    // already past, are excluded.
    val _sql: String = """
        |
        |        SELECT * FROM creances 
        |        WHERE is_delete = 0 
        |        AND statut = 'EN_COURS'
        |        AND date_echeance IS NOT NULL
        |        AND date_echeance >= ?
        |        AND date_echeance <= ?
        |        ORDER BY date_echeance ASC
        |    
        """.trimMargin()
    // Read-only, outside a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Lower bound, inclusive.
        _stmt.bindLong(_argIndex, maintenant)
        _argIndex = 2
        // Upper bound, inclusive. If limite is below maintenant, no row can match.
        _stmt.bindLong(_argIndex, limite)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfCodeCreance: Int = getColumnIndexOrThrow(_stmt, "code_creance")
        val _columnIndexOfTypeCreance: Int = getColumnIndexOrThrow(_stmt, "type_creance")
        val _columnIndexOfClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
        val _columnIndexOfClientTelephone: Int = getColumnIndexOrThrow(_stmt, "client_telephone")
        val _columnIndexOfClientEmail: Int = getColumnIndexOrThrow(_stmt, "client_email")
        val _columnIndexOfClientAdresse: Int = getColumnIndexOrThrow(_stmt, "client_adresse")
        val _columnIndexOfMontantInitial: Int = getColumnIndexOrThrow(_stmt, "montant_initial")
        val _columnIndexOfMontantVerse: Int = getColumnIndexOrThrow(_stmt, "montant_verse")
        val _columnIndexOfMontantRestant: Int = getColumnIndexOrThrow(_stmt, "montant_restant")
        val _columnIndexOfFactureUuid: Int = getColumnIndexOrThrow(_stmt, "facture_uuid")
        val _columnIndexOfCodeFacture: Int = getColumnIndexOrThrow(_stmt, "code_facture")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
        val _columnIndexOfRappelActive: Int = getColumnIndexOrThrow(_stmt, "rappel_active")
        val _columnIndexOfRappelJoursAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_jours_avant")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // Empty when no date_echeance falls in the range.
        val _result: MutableList<Creance> = mutableListOf()
        while (_stmt.step()) {
          val _item: Creance
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCodeCreance: String
          _tmpCodeCreance = _stmt.getText(_columnIndexOfCodeCreance)
          val _tmpTypeCreance: String
          _tmpTypeCreance = _stmt.getText(_columnIndexOfTypeCreance)
          val _tmpClientNom: String
          _tmpClientNom = _stmt.getText(_columnIndexOfClientNom)
          val _tmpClientTelephone: String
          _tmpClientTelephone = _stmt.getText(_columnIndexOfClientTelephone)
          val _tmpClientEmail: String
          _tmpClientEmail = _stmt.getText(_columnIndexOfClientEmail)
          val _tmpClientAdresse: String
          _tmpClientAdresse = _stmt.getText(_columnIndexOfClientAdresse)
          val _tmpMontantInitial: Double
          _tmpMontantInitial = _stmt.getDouble(_columnIndexOfMontantInitial)
          val _tmpMontantVerse: Double
          _tmpMontantVerse = _stmt.getDouble(_columnIndexOfMontantVerse)
          val _tmpMontantRestant: Double
          _tmpMontantRestant = _stmt.getDouble(_columnIndexOfMontantRestant)
          val _tmpFactureUuid: String?
          if (_stmt.isNull(_columnIndexOfFactureUuid)) {
            _tmpFactureUuid = null
          } else {
            _tmpFactureUuid = _stmt.getText(_columnIndexOfFactureUuid)
          }
          val _tmpCodeFacture: String?
          if (_stmt.isNull(_columnIndexOfCodeFacture)) {
            _tmpCodeFacture = null
          } else {
            _tmpCodeFacture = _stmt.getText(_columnIndexOfCodeFacture)
          }
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          // Never null for returned rows, because of the IS NOT NULL condition.
          val _tmpDateEcheance: Long?
          if (_stmt.isNull(_columnIndexOfDateEcheance)) {
            _tmpDateEcheance = null
          } else {
            _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
          }
          val _tmpRappelActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfRappelActive).toInt()
          _tmpRappelActive = _tmp != 0
          val _tmpRappelJoursAvant: Int
          _tmpRappelJoursAvant = _stmt.getLong(_columnIndexOfRappelJoursAvant).toInt()
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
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
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_1 != 0
          val _tmpIsSynced: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_2 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // One Creance per row in ascending date_echeance order.
          _item =
              Creance(_tmpId,_tmpUuid,_tmpCodeCreance,_tmpTypeCreance,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpMontantInitial,_tmpMontantVerse,_tmpMontantRestant,_tmpFactureUuid,_tmpCodeFacture,_tmpDescription,_tmpNotes,_tmpDateEcheance,_tmpRappelActive,_tmpRappelJoursAvant,_tmpNotificationId,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Overwrites montant_verse, montant_restant, statut and date_modification of one row by id. The
   * values are stored as given; no montant is derived from another, and version and is_synced stay
   * unchanged.
   */
  public override suspend fun updateMontants(
    id: Long,
    montantVerse: Double,
    montantRestant: Double,
    statut: String,
    dateModification: Long,
  ): Unit {
    // Touches only the four named columns; the placeholder order is montant_verse,
    // montant_restant, statut, date_modification, id.
    val _sql: String =
        "UPDATE creances SET montant_verse = ?, montant_restant = ?, statut = ?, date_modification = ? WHERE id = ?"
    // Runs as a write inside a transaction.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Bound exactly as passed. Example: montant_initial 1000 with 400 versed is expected to
        // come with 600 remaining, but the DAO does not check that.
        _stmt.bindDouble(_argIndex, montantVerse)
        _argIndex = 2
        _stmt.bindDouble(_argIndex, montantRestant)
        _argIndex = 3
        _stmt.bindText(_argIndex, statut)
        _argIndex = 4
        _stmt.bindLong(_argIndex, dateModification)
        _argIndex = 5
        // The WHERE id = ? placeholder comes last. An id that matches no row means nothing is
        // updated and no error is raised.
        _stmt.bindLong(_argIndex, id)
        // A single step executes the UPDATE; no rows are read back.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets statut and date_modification of one row by id, leaving every other column as it was.
   */
  public override suspend fun updateStatut(
    id: Long,
    statut: String,
    dateModification: Long,
  ): Unit {
    // An unknown id updates nothing. is_synced is not reset, so this change does not by itself
    // make the row appear in getUnsyncedCreances.
    val _sql: String = "UPDATE creances SET statut = ?, date_modification = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, statut)
        _argIndex = 2
        _stmt.bindLong(_argIndex, dateModification)
        _argIndex = 3
        _stmt.bindLong(_argIndex, id)
        // Executes the update; its result is not inspected.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Updates the rappel settings and date_modification of one row; the montant columns and statut
   * stay as they were.
   */
  public override suspend fun updateRappel(
    id: Long,
    rappelActive: Boolean,
    rappelJoursAvant: Int,
    notificationId: Int,
    dateModification: Long,
  ): Unit {
    // The placeholder order is rappel_active, rappel_jours_avant, notification_id,
    // date_modification, id.
    val _sql: String =
        "UPDATE creances SET rappel_active = ?, rappel_jours_avant = ?, notification_id = ?, date_modification = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The Boolean is encoded as 1 or 0, the same as in the entity adapters.
        val _tmp: Int = if (rappelActive) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, rappelJoursAvant.toLong())
        _argIndex = 3
        // notification_id is stored as given and widened to Long for binding.
        _stmt.bindLong(_argIndex, notificationId.toLong())
        _argIndex = 4
        _stmt.bindLong(_argIndex, dateModification)
        _argIndex = 5
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Marks one row as deleted by id instead of removing it, so the row drops out of every is_delete
   * = 0 query but stays visible to getAllForSync, getUnsyncedCreances and getAllDeletedCreances.
   */
  public override suspend fun softDelete(id: Long, dateModification: Long): Unit {
    // is_synced is not changed here; markCreanceAsDeleted is the statement that sets both flags.
    val _sql: String = "UPDATE creances SET is_delete = 1, date_modification = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, dateModification)
        _argIndex = 2
        _stmt.bindLong(_argIndex, id)
        // Executes the update; an unknown id changes nothing.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes the row by id for good; unlike softDelete, nothing remains for the sync queries to
   * find.
   */
  public override suspend fun deleteById(id: Long): Unit {
    // Deleting an id that does not exist does nothing and raises no error.
    val _sql: String = "DELETE FROM creances WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets is_synced = 1 on rows with this uuid; the other columns, date_modification included, keep
   * their values.
   */
  public override suspend fun markAsSynced(uuid: String): Unit {
    // Matching is by uuid, so every row carrying that uuid is marked.
    val _sql: String = "UPDATE creances SET is_synced = 1 WHERE uuid = ?"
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

  /**
   * Sets is_synced = 1 on every row of the table, soft-deleted ones included, so
   * getUnsyncedCreances returns nothing afterwards until a row is written with is_synced 0.
   */
  public override suspend fun markAllAsSynced(): Unit {
    // No WHERE clause: the whole table is affected.
    val _sql: String = "UPDATE creances SET is_synced = 1"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Executes the update in the write transaction opened by performSuspending.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row carrying this uuid for good, which is the hard-delete counterpart of
   * markCreanceAsDeleted.
   */
  public override suspend fun deleteByUuid(uuid: String): Unit {
    // An unknown uuid deletes nothing.
    val _sql: String = "DELETE FROM creances WHERE uuid = ?"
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

  // Counts the rows of one user for countByUser.
  private fun countByUserLambda(
    sql: String,
    userId: Long,
    _connection: SQLiteConnection,
  ): Int {
    // The caller's SQL must contain exactly one placeholder, which receives the user id.
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      var _argIndex: Int = 1
      // The user id, bound as an integer.
      _stmt.bindLong(_argIndex, userId)
      val _result: Int
      // The COUNT aggregate yields one row, so this branch is the normal path.
      if (_stmt.step()) {
        val _tmp: Int
        _tmp = _stmt.getLong(0).toInt()
        _result = _tmp
      } else {
        // Fallback when the statement yields no row.
        _result = 0
      }
      // Returned from inside try; the finally still closes the statement.
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Every row with is_delete = 1, whatever the other columns hold. The query has no placeholder,
   * so codeEntreprise is never bound and the result covers the whole table.
   */
  public override suspend fun getAllDeletedCreances(codeEntreprise: String): List<Creance> {
    // No ORDER BY, so the order of deleted rows is whatever SQLite returns.
    val _sql: String = "SELECT * FROM creances WHERE is_delete = 1"
    // Read-only and without a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfCodeCreance: Int = getColumnIndexOrThrow(_stmt, "code_creance")
        val _columnIndexOfTypeCreance: Int = getColumnIndexOrThrow(_stmt, "type_creance")
        val _columnIndexOfClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
        val _columnIndexOfClientTelephone: Int = getColumnIndexOrThrow(_stmt, "client_telephone")
        val _columnIndexOfClientEmail: Int = getColumnIndexOrThrow(_stmt, "client_email")
        val _columnIndexOfClientAdresse: Int = getColumnIndexOrThrow(_stmt, "client_adresse")
        val _columnIndexOfMontantInitial: Int = getColumnIndexOrThrow(_stmt, "montant_initial")
        val _columnIndexOfMontantVerse: Int = getColumnIndexOrThrow(_stmt, "montant_verse")
        val _columnIndexOfMontantRestant: Int = getColumnIndexOrThrow(_stmt, "montant_restant")
        val _columnIndexOfFactureUuid: Int = getColumnIndexOrThrow(_stmt, "facture_uuid")
        val _columnIndexOfCodeFacture: Int = getColumnIndexOrThrow(_stmt, "code_facture")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
        val _columnIndexOfRappelActive: Int = getColumnIndexOrThrow(_stmt, "rappel_active")
        val _columnIndexOfRappelJoursAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_jours_avant")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // Empty when nothing has been soft-deleted.
        val _result: MutableList<Creance> = mutableListOf()
        while (_stmt.step()) {
          val _item: Creance
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCodeCreance: String
          _tmpCodeCreance = _stmt.getText(_columnIndexOfCodeCreance)
          val _tmpTypeCreance: String
          _tmpTypeCreance = _stmt.getText(_columnIndexOfTypeCreance)
          val _tmpClientNom: String
          _tmpClientNom = _stmt.getText(_columnIndexOfClientNom)
          val _tmpClientTelephone: String
          _tmpClientTelephone = _stmt.getText(_columnIndexOfClientTelephone)
          val _tmpClientEmail: String
          _tmpClientEmail = _stmt.getText(_columnIndexOfClientEmail)
          val _tmpClientAdresse: String
          _tmpClientAdresse = _stmt.getText(_columnIndexOfClientAdresse)
          val _tmpMontantInitial: Double
          _tmpMontantInitial = _stmt.getDouble(_columnIndexOfMontantInitial)
          val _tmpMontantVerse: Double
          _tmpMontantVerse = _stmt.getDouble(_columnIndexOfMontantVerse)
          val _tmpMontantRestant: Double
          _tmpMontantRestant = _stmt.getDouble(_columnIndexOfMontantRestant)
          val _tmpFactureUuid: String?
          if (_stmt.isNull(_columnIndexOfFactureUuid)) {
            _tmpFactureUuid = null
          } else {
            _tmpFactureUuid = _stmt.getText(_columnIndexOfFactureUuid)
          }
          val _tmpCodeFacture: String?
          if (_stmt.isNull(_columnIndexOfCodeFacture)) {
            _tmpCodeFacture = null
          } else {
            _tmpCodeFacture = _stmt.getText(_columnIndexOfCodeFacture)
          }
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpDateEcheance: Long?
          if (_stmt.isNull(_columnIndexOfDateEcheance)) {
            _tmpDateEcheance = null
          } else {
            _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
          }
          val _tmpRappelActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfRappelActive).toInt()
          _tmpRappelActive = _tmp != 0
          val _tmpRappelJoursAvant: Int
          _tmpRappelJoursAvant = _stmt.getLong(_columnIndexOfRappelJoursAvant).toInt()
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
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
          // Always true here, because only rows with is_delete = 1 are selected.
          val _tmpIsDelete: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_1 != 0
          val _tmpIsSynced: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_2 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // One Creance per soft-deleted row.
          _item = Creance(_tmpId,_tmpUuid,_tmpCodeCreance,_tmpTypeCreance,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpMontantInitial,_tmpMontantVerse,_tmpMontantRestant,_tmpFactureUuid,_tmpCodeFacture,_tmpDescription,_tmpNotes,_tmpDateEcheance,_tmpRappelActive,_tmpRappelJoursAvant,_tmpNotificationId,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets is_delete and is_synced to 1 on rows with this uuid, so the row leaves the live queries
   * and is also excluded from getUnsyncedCreances. date_modification is not changed, and
   * codeEntreprise is not bound.
   */
  public override suspend fun markCreanceAsDeleted(uuid: String, codeEntreprise: String): Unit {
    // Both flags are set in one statement, so no moment exists at which the row is deleted but
    // still unsynced.
    val _sql: String = "UPDATE creances SET is_delete = 1, is_synced = 1 WHERE uuid = ?"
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

  /**
   * Counts the rows that getCreancesEnRetard would list for the same instant: live, 'EN_COURS',
   * with a date_echeance strictly before maintenant.
   */
  public override suspend fun nbCreancesEnRetard(maintenant: Long): Int {
    // The strict < means a date_echeance equal to maintenant is not counted.
    val _sql: String = "SELECT COUNT(*) FROM creances WHERE is_delete = 0 AND statut = 'EN_COURS' AND date_echeance IS NOT NULL AND date_echeance < ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, maintenant)
        val _result: Int
        // COUNT returns one row, read at column 0 and narrowed to Int.
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          // Fallback if no row is returned.
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads the versements_creance table, not creances: the live rows whose creance_id equals the
   * given local id, newest date_versement first.
   */
  public override suspend fun getVersementsByCreancePublic(creanceId: Long): List<VersementCreance> {
    // Matching is on creance_id, the local numeric key, not on creance_uuid. is_delete here is the
    // versements' own flag, not the creance's.
    val _sql: String = "SELECT * FROM versements_creance WHERE creance_id = ? AND is_delete = 0 ORDER BY date_versement DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The creance id, bound as an integer.
        _stmt.bindLong(_argIndex, creanceId)
        // The versements_creance column set, 18 columns, resolved by name.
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
        // Empty when the creance has no live versements.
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
          // device_id is the only nullable column read here; the other text columns are read
          // directly.
          val _tmpDeviceId: String?
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          }
          // Because the query filters on is_delete = 0, this flag is always false for returned
          // versements.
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
          // Positional construction following the 18 columns looked up above.
          _item = VersementCreance(_tmpId,_tmpUuid,_tmpCreanceId,_tmpCreanceUuid,_tmpMontant,_tmpModePaiement,_tmpReferencePaiement,_tmpNotes,_tmpDateVersement,_tmpRecuNumero,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        // Versements in descending date_versement order.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Holds a function that lists converters and three private row-mapping helpers. Companion
   * members have no instance state, so each helper works only with the connection it is given.
   */
  public companion object {
    /**
     * Returns an empty list, because every Creance field maps to a plain SQLite integer, real or
     * text value and needs no type converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * Binds one statut argument to the caller's SQL and maps every row to a Creance, in the order
     * the SQL returns them.
     */
    private fun getCreancesByStatutListLambda15(
      sql: String,
      statut: String,
      _connection: SQLiteConnection,
    ): List<Creance> {
      // The caller's SQL must contain one placeholder for the statut.
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
        var _argIndex: Int = 1
        // Bound as text and compared exactly as the SQL specifies.
        _stmt.bindText(_argIndex, statut)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfCodeCreance: Int = getColumnIndexOrThrow(_stmt, "code_creance")
        val _columnIndexOfTypeCreance: Int = getColumnIndexOrThrow(_stmt, "type_creance")
        val _columnIndexOfClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
        val _columnIndexOfClientTelephone: Int = getColumnIndexOrThrow(_stmt, "client_telephone")
        val _columnIndexOfClientEmail: Int = getColumnIndexOrThrow(_stmt, "client_email")
        val _columnIndexOfClientAdresse: Int = getColumnIndexOrThrow(_stmt, "client_adresse")
        val _columnIndexOfMontantInitial: Int = getColumnIndexOrThrow(_stmt, "montant_initial")
        val _columnIndexOfMontantVerse: Int = getColumnIndexOrThrow(_stmt, "montant_verse")
        val _columnIndexOfMontantRestant: Int = getColumnIndexOrThrow(_stmt, "montant_restant")
        val _columnIndexOfFactureUuid: Int = getColumnIndexOrThrow(_stmt, "facture_uuid")
        val _columnIndexOfCodeFacture: Int = getColumnIndexOrThrow(_stmt, "code_facture")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
        val _columnIndexOfRappelActive: Int = getColumnIndexOrThrow(_stmt, "rappel_active")
        val _columnIndexOfRappelJoursAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_jours_avant")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<Creance> = mutableListOf()
        while (_stmt.step()) {
          val _item: Creance
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCodeCreance: String
          _tmpCodeCreance = _stmt.getText(_columnIndexOfCodeCreance)
          val _tmpTypeCreance: String
          _tmpTypeCreance = _stmt.getText(_columnIndexOfTypeCreance)
          val _tmpClientNom: String
          _tmpClientNom = _stmt.getText(_columnIndexOfClientNom)
          val _tmpClientTelephone: String
          _tmpClientTelephone = _stmt.getText(_columnIndexOfClientTelephone)
          val _tmpClientEmail: String
          _tmpClientEmail = _stmt.getText(_columnIndexOfClientEmail)
          val _tmpClientAdresse: String
          _tmpClientAdresse = _stmt.getText(_columnIndexOfClientAdresse)
          val _tmpMontantInitial: Double
          _tmpMontantInitial = _stmt.getDouble(_columnIndexOfMontantInitial)
          val _tmpMontantVerse: Double
          _tmpMontantVerse = _stmt.getDouble(_columnIndexOfMontantVerse)
          val _tmpMontantRestant: Double
          _tmpMontantRestant = _stmt.getDouble(_columnIndexOfMontantRestant)
          val _tmpFactureUuid: String?
          if (_stmt.isNull(_columnIndexOfFactureUuid)) {
            _tmpFactureUuid = null
          } else {
            _tmpFactureUuid = _stmt.getText(_columnIndexOfFactureUuid)
          }
          val _tmpCodeFacture: String?
          if (_stmt.isNull(_columnIndexOfCodeFacture)) {
            _tmpCodeFacture = null
          } else {
            _tmpCodeFacture = _stmt.getText(_columnIndexOfCodeFacture)
          }
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpDateEcheance: Long?
          if (_stmt.isNull(_columnIndexOfDateEcheance)) {
            _tmpDateEcheance = null
          } else {
            _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
          }
          val _tmpRappelActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfRappelActive).toInt()
          _tmpRappelActive = _tmp != 0
          val _tmpRappelJoursAvant: Int
          _tmpRappelJoursAvant = _stmt.getLong(_columnIndexOfRappelJoursAvant).toInt()
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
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
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_1 != 0
          val _tmpIsSynced: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_2 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item = Creance(_tmpId,_tmpUuid,_tmpCodeCreance,_tmpTypeCreance,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpMontantInitial,_tmpMontantVerse,_tmpMontantRestant,_tmpFactureUuid,_tmpCodeFacture,_tmpDescription,_tmpNotes,_tmpDateEcheance,_tmpRappelActive,_tmpRappelJoursAvant,_tmpNotificationId,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        // Returned from inside try; the finally closes the statement first.
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Binds the type argument to the caller's SQL and maps every row; getCreancesByType passes its
     * newest-first SQL here.
     */
    private fun getCreancesByTypeLambda16(
      sql: String,
      type: String,
      _connection: SQLiteConnection,
    ): List<Creance> {
      // Prepared from the caller's SQL, which must contain a single placeholder.
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
        var _argIndex: Int = 1
        // Bound as text; the SQL compares it with type_creance.
        _stmt.bindText(_argIndex, type)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfCodeCreance: Int = getColumnIndexOrThrow(_stmt, "code_creance")
        val _columnIndexOfTypeCreance: Int = getColumnIndexOrThrow(_stmt, "type_creance")
        val _columnIndexOfClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
        val _columnIndexOfClientTelephone: Int = getColumnIndexOrThrow(_stmt, "client_telephone")
        val _columnIndexOfClientEmail: Int = getColumnIndexOrThrow(_stmt, "client_email")
        val _columnIndexOfClientAdresse: Int = getColumnIndexOrThrow(_stmt, "client_adresse")
        val _columnIndexOfMontantInitial: Int = getColumnIndexOrThrow(_stmt, "montant_initial")
        val _columnIndexOfMontantVerse: Int = getColumnIndexOrThrow(_stmt, "montant_verse")
        val _columnIndexOfMontantRestant: Int = getColumnIndexOrThrow(_stmt, "montant_restant")
        val _columnIndexOfFactureUuid: Int = getColumnIndexOrThrow(_stmt, "facture_uuid")
        val _columnIndexOfCodeFacture: Int = getColumnIndexOrThrow(_stmt, "code_facture")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
        val _columnIndexOfRappelActive: Int = getColumnIndexOrThrow(_stmt, "rappel_active")
        val _columnIndexOfRappelJoursAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_jours_avant")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<Creance> = mutableListOf()
        while (_stmt.step()) {
          val _item: Creance
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCodeCreance: String
          _tmpCodeCreance = _stmt.getText(_columnIndexOfCodeCreance)
          val _tmpTypeCreance: String
          _tmpTypeCreance = _stmt.getText(_columnIndexOfTypeCreance)
          val _tmpClientNom: String
          _tmpClientNom = _stmt.getText(_columnIndexOfClientNom)
          val _tmpClientTelephone: String
          _tmpClientTelephone = _stmt.getText(_columnIndexOfClientTelephone)
          val _tmpClientEmail: String
          _tmpClientEmail = _stmt.getText(_columnIndexOfClientEmail)
          val _tmpClientAdresse: String
          _tmpClientAdresse = _stmt.getText(_columnIndexOfClientAdresse)
          val _tmpMontantInitial: Double
          _tmpMontantInitial = _stmt.getDouble(_columnIndexOfMontantInitial)
          val _tmpMontantVerse: Double
          _tmpMontantVerse = _stmt.getDouble(_columnIndexOfMontantVerse)
          val _tmpMontantRestant: Double
          _tmpMontantRestant = _stmt.getDouble(_columnIndexOfMontantRestant)
          val _tmpFactureUuid: String?
          if (_stmt.isNull(_columnIndexOfFactureUuid)) {
            _tmpFactureUuid = null
          } else {
            _tmpFactureUuid = _stmt.getText(_columnIndexOfFactureUuid)
          }
          val _tmpCodeFacture: String?
          if (_stmt.isNull(_columnIndexOfCodeFacture)) {
            _tmpCodeFacture = null
          } else {
            _tmpCodeFacture = _stmt.getText(_columnIndexOfCodeFacture)
          }
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpDateEcheance: Long?
          if (_stmt.isNull(_columnIndexOfDateEcheance)) {
            _tmpDateEcheance = null
          } else {
            _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
          }
          val _tmpRappelActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfRappelActive).toInt()
          _tmpRappelActive = _tmp != 0
          val _tmpRappelJoursAvant: Int
          _tmpRappelJoursAvant = _stmt.getLong(_columnIndexOfRappelJoursAvant).toInt()
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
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
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_1 != 0
          val _tmpIsSynced: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_2 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item = Creance(_tmpId,_tmpUuid,_tmpCodeCreance,_tmpTypeCreance,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpMontantInitial,_tmpMontantVerse,_tmpMontantRestant,_tmpFactureUuid,_tmpCodeFacture,_tmpDescription,_tmpNotes,_tmpDateEcheance,_tmpRappelActive,_tmpRappelJoursAvant,_tmpNotificationId,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        // The list returned to getCreancesByType, in the SQL's newest-first order.
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Binds the facture uuid to the caller's SQL and maps every matching row; getCreancesByFacture
     * uses it.
     */
    private fun getCreancesByFactureLambda17(
      sql: String,
      factureUuid: String,
      _connection: SQLiteConnection,
    ): List<Creance> {
      // The SQL from getCreancesByFacture has no ORDER BY, so the row order here is whatever
      // SQLite returns.
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
        var _argIndex: Int = 1
        // Bound as text; rows with a NULL facture_uuid cannot match it.
        _stmt.bindText(_argIndex, factureUuid)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfCodeCreance: Int = getColumnIndexOrThrow(_stmt, "code_creance")
        val _columnIndexOfTypeCreance: Int = getColumnIndexOrThrow(_stmt, "type_creance")
        val _columnIndexOfClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
        val _columnIndexOfClientTelephone: Int = getColumnIndexOrThrow(_stmt, "client_telephone")
        val _columnIndexOfClientEmail: Int = getColumnIndexOrThrow(_stmt, "client_email")
        val _columnIndexOfClientAdresse: Int = getColumnIndexOrThrow(_stmt, "client_adresse")
        val _columnIndexOfMontantInitial: Int = getColumnIndexOrThrow(_stmt, "montant_initial")
        val _columnIndexOfMontantVerse: Int = getColumnIndexOrThrow(_stmt, "montant_verse")
        val _columnIndexOfMontantRestant: Int = getColumnIndexOrThrow(_stmt, "montant_restant")
        val _columnIndexOfFactureUuid: Int = getColumnIndexOrThrow(_stmt, "facture_uuid")
        val _columnIndexOfCodeFacture: Int = getColumnIndexOrThrow(_stmt, "code_facture")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
        val _columnIndexOfRappelActive: Int = getColumnIndexOrThrow(_stmt, "rappel_active")
        val _columnIndexOfRappelJoursAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_jours_avant")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<Creance> = mutableListOf()
        while (_stmt.step()) {
          val _item: Creance
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCodeCreance: String
          _tmpCodeCreance = _stmt.getText(_columnIndexOfCodeCreance)
          val _tmpTypeCreance: String
          _tmpTypeCreance = _stmt.getText(_columnIndexOfTypeCreance)
          val _tmpClientNom: String
          _tmpClientNom = _stmt.getText(_columnIndexOfClientNom)
          val _tmpClientTelephone: String
          _tmpClientTelephone = _stmt.getText(_columnIndexOfClientTelephone)
          val _tmpClientEmail: String
          _tmpClientEmail = _stmt.getText(_columnIndexOfClientEmail)
          val _tmpClientAdresse: String
          _tmpClientAdresse = _stmt.getText(_columnIndexOfClientAdresse)
          val _tmpMontantInitial: Double
          _tmpMontantInitial = _stmt.getDouble(_columnIndexOfMontantInitial)
          val _tmpMontantVerse: Double
          _tmpMontantVerse = _stmt.getDouble(_columnIndexOfMontantVerse)
          val _tmpMontantRestant: Double
          _tmpMontantRestant = _stmt.getDouble(_columnIndexOfMontantRestant)
          val _tmpFactureUuid: String?
          if (_stmt.isNull(_columnIndexOfFactureUuid)) {
            _tmpFactureUuid = null
          } else {
            _tmpFactureUuid = _stmt.getText(_columnIndexOfFactureUuid)
          }
          val _tmpCodeFacture: String?
          if (_stmt.isNull(_columnIndexOfCodeFacture)) {
            _tmpCodeFacture = null
          } else {
            _tmpCodeFacture = _stmt.getText(_columnIndexOfCodeFacture)
          }
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpDateEcheance: Long?
          if (_stmt.isNull(_columnIndexOfDateEcheance)) {
            _tmpDateEcheance = null
          } else {
            _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
          }
          val _tmpRappelActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfRappelActive).toInt()
          _tmpRappelActive = _tmp != 0
          val _tmpRappelJoursAvant: Int
          _tmpRappelJoursAvant = _stmt.getLong(_columnIndexOfRappelJoursAvant).toInt()
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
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
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_1 != 0
          val _tmpIsSynced: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_2 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item = Creance(_tmpId,_tmpUuid,_tmpCodeCreance,_tmpTypeCreance,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpMontantInitial,_tmpMontantVerse,_tmpMontantRestant,_tmpFactureUuid,_tmpCodeFacture,_tmpDescription,_tmpNotes,_tmpDateEcheance,_tmpRappelActive,_tmpRappelJoursAvant,_tmpNotificationId,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        // Every live creance linked to the facture uuid, or an empty list.
        return _result
      } finally {
        _stmt.close()
      }
    }
  }
}
