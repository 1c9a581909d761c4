/*
 * Stores Prospection records in the prospections table through Room and reads them back, either
 * once from a suspending call or as a Flow that runs its query again each time that table changes.
 * Writes go through two adapters built in init: an INSERT OR REPLACE and an UPDATE OR ABORT. Both
 * bind the entity's 32 fields by position, while reads rebuild each entity by looking columns up
 * by name. A soft delete sets is_delete = 1, and every row query except getAllForSync then hides
 * that row; hard deletes remove rows outright. One statistics query reads contacts_prospection
 * instead.
 */
package com.syradex.e_shago.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.syradex.e_shago.data.entity.Prospection

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

/**
 * Implements ProspectionDao on one RoomDatabase. Every method borrows a connection from that
 * database for a single call and releases it afterwards. The only per-instance state is the
 * database and the two write adapters, and none of them change after construction. Callers can
 * therefore share one instance and call its methods in any order. Each statement is prepared,
 * stepped and closed inside the method that uses it, and nothing stays open between calls.
 */
@Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "REDUNDANT_NULLABLE", "RemoveExplicitTypeArguments", "SENSELESS_COMPARISON", "UNNECESSARY_NOT_NULL_ASSERTION")
public class ProspectionDao_Impl(
  __db: RoomDatabase,
) : ProspectionDao {
  /**
   * Source of every connection, for both the one-shot calls through performSuspending and the
   * observed queries through createFlow. The Flow methods learn of table changes from this same
   * database, so writes made through this DAO reach its observers.
   */
  private val __db: RoomDatabase

  /**
   * Holds the INSERT OR REPLACE statement text and its binding for one Prospection. insert and
   * insertAll share it. It maps the entity to the column list by position only, so a new entity
   * field needs a matching column name, placeholder and bind call added together.
   */
  private val __insertAdapterOfProspection: EntityInsertAdapter<Prospection>

  /**
   * Holds the full-row UPDATE OR ABORT statement and its binding. update is its only user. Like
   * the insert adapter, it relies on the bind positions matching the SET list exactly.
   */
  private val __updateAdapterOfProspection: EntityDeleteOrUpdateAdapter<Prospection>
  /**
   * Builds both adapters once per DAO instance, before any method can run. They hold no
   * connection, so insert, insertAll and update reuse them. Each call supplies its own connection,
   * and the adapter prepares and binds the statement on it.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfProspection = object : EntityInsertAdapter<Prospection>() {
      // Lists all 32 columns in the same order as the bind calls below. nullif(?, 0) turns an id
      // of 0 into NULL, so a new entity with id 0 gets a key chosen by SQLite. Any other id is
      // written as given. OR REPLACE deletes an existing row that clashes on a uniqueness rule and
      // then writes the new one. For example, inserting an entity with id 7 overwrites row 7,
      // including a soft-deleted row 7, which comes back if the entity has isDelete false.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `prospections` (`id`,`uuid`,`titre`,`description`,`type_prospection`,`statut`,`date_debut`,`date_fin`,`objectif_contacts`,`objectif_rdv`,`objectif_ventes`,`budget_estime`,`budget_reel`,`montant_estime`,`montant_realise`,`zones`,`planning_json`,`moyens_logistiques`,`equipe`,`notes`,`couleur`,`rappel_active`,`rappel_minutes_avant`,`notification_id`,`user_id`,`entreprise_id`,`device_id`,`is_delete`,`is_synced`,`version`,`date_creation`,`date_modification`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
      // Fills placeholders 1 to 32 in column-list order, from id at 1 to dateModification at 32. A
      // shifted index would store values in the wrong columns without any error wherever the types
      // happen to match.
      protected override fun bind(statement: SQLiteStatement, entity: Prospection) {
        // The raw id is bound here, and the SQL's nullif converts 0. This binding does no zero
        // check of its own.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.uuid)
        statement.bindText(3, entity.titre)
        statement.bindText(4, entity.description)
        statement.bindText(5, entity.typeProspection)
        statement.bindText(6, entity.statut)
        statement.bindLong(7, entity.dateDebut)
        statement.bindLong(8, entity.dateFin)
        // The three Int goals are widened to Long for bindLong, so every Int value is stored
        // exactly. Reads narrow them back with toInt.
        statement.bindLong(9, entity.objectifContacts.toLong())
        statement.bindLong(10, entity.objectifRdv.toLong())
        statement.bindLong(11, entity.objectifVentes.toLong())
        // The four money amounts are bound as REAL doubles, so they carry floating-point rounding.
        // For example, 0.1 + 0.2 is stored as 0.30000000000000004.
        statement.bindDouble(12, entity.budgetEstime)
        statement.bindDouble(13, entity.budgetReel)
        statement.bindDouble(14, entity.montantEstime)
        statement.bindDouble(15, entity.montantRealise)
        statement.bindText(16, entity.zones)
        statement.bindText(17, entity.planningJson)
        statement.bindText(18, entity.moyensLogistiques)
        statement.bindText(19, entity.equipe)
        statement.bindText(20, entity.notes)
        statement.bindText(21, entity.couleur)
        // SQLite has no boolean type, so the flag is written as 1 for true and 0 for false. The
        // read paths treat any non-zero value as true.
        val _tmp: Int = if (entity.rappelActive) 1 else 0
        statement.bindLong(22, _tmp.toLong())
        statement.bindLong(23, entity.rappelMinutesAvant.toLong())
        statement.bindLong(24, entity.notificationId.toLong())
        statement.bindLong(25, entity.userId)
        statement.bindLong(26, entity.entrepriseId)
        // deviceId is the only nullable field in this binding. A null is bound as SQL NULL rather
        // than as text, and the read side checks isNull to give back a Kotlin null.
        val _tmpDeviceId: String? = entity.deviceId
        if (_tmpDeviceId == null) {
          statement.bindNull(27)
        } else {
          statement.bindText(27, _tmpDeviceId)
        }
        // The soft-delete flag is copied from the entity. An entity inserted with isDelete true is
        // stored as deleted and is at once hidden from every row query except getAllForSync.
        val _tmp_1: Int = if (entity.isDelete) 1 else 0
        statement.bindLong(28, _tmp_1.toLong())
        // The sync flag is copied from the entity as it is. Inserting neither sets nor clears it,
        // so the caller decides whether a saved row counts as synced.
        val _tmp_2: Int = if (entity.isSynced) 1 else 0
        statement.bindLong(29, _tmp_2.toLong())
        // version and both timestamps are stored exactly as the entity carries them. No statement
        // in this class changes version, so increasing it is up to the caller.
        statement.bindLong(30, entity.version)
        statement.bindLong(31, entity.dateCreation)
        statement.bindLong(32, entity.dateModification)
      }
    }
    // Writes every column of one existing row, chosen by its id. OR ABORT makes a constraint
    // violation fail the statement and undo that statement's changes. The exception then reaches
    // update's caller, and the surrounding transaction rolls back.
    this.__updateAdapterOfProspection = object : EntityDeleteOrUpdateAdapter<Prospection>() {
      // Sets id along with every other column, and matches the row with WHERE id = ?. If no row
      // has that id, nothing changes and no error is raised.
      protected override fun createQuery(): String = "UPDATE OR ABORT `prospections` SET `id` = ?,`uuid` = ?,`titre` = ?,`description` = ?,`type_prospection` = ?,`statut` = ?,`date_debut` = ?,`date_fin` = ?,`objectif_contacts` = ?,`objectif_rdv` = ?,`objectif_ventes` = ?,`budget_estime` = ?,`budget_reel` = ?,`montant_estime` = ?,`montant_realise` = ?,`zones` = ?,`planning_json` = ?,`moyens_logistiques` = ?,`equipe` = ?,`notes` = ?,`couleur` = ?,`rappel_active` = ?,`rappel_minutes_avant` = ?,`notification_id` = ?,`user_id` = ?,`entreprise_id` = ?,`device_id` = ?,`is_delete` = ?,`is_synced` = ?,`version` = ?,`date_creation` = ?,`date_modification` = ? WHERE `id` = ?"
      protected override fun bind(statement: SQLiteStatement, entity: Prospection) {
        // Positions 1 to 32 mirror the insert binding: the same order, 0/1 booleans and NULL for a
        // missing deviceId. Unlike the insert, nothing here converts 0 to NULL, so an id of 0 is
        // written and matched literally.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.uuid)
        statement.bindText(3, entity.titre)
        statement.bindText(4, entity.description)
        statement.bindText(5, entity.typeProspection)
        statement.bindText(6, entity.statut)
        statement.bindLong(7, entity.dateDebut)
        statement.bindLong(8, entity.dateFin)
        statement.bindLong(9, entity.objectifContacts.toLong())
        statement.bindLong(10, entity.objectifRdv.toLong())
        statement.bindLong(11, entity.objectifVentes.toLong())
        statement.bindDouble(12, entity.budgetEstime)
        statement.bindDouble(13, entity.budgetReel)
        statement.bindDouble(14, entity.montantEstime)
        statement.bindDouble(15, entity.montantRealise)
        statement.bindText(16, entity.zones)
        statement.bindText(17, entity.planningJson)
        statement.bindText(18, entity.moyensLogistiques)
        statement.bindText(19, entity.equipe)
        statement.bindText(20, entity.notes)
        statement.bindText(21, entity.couleur)
        val _tmp: Int = if (entity.rappelActive) 1 else 0
        statement.bindLong(22, _tmp.toLong())
        statement.bindLong(23, entity.rappelMinutesAvant.toLong())
        statement.bindLong(24, entity.notificationId.toLong())
        statement.bindLong(25, entity.userId)
        statement.bindLong(26, entity.entrepriseId)
        val _tmpDeviceId: String? = entity.deviceId
        if (_tmpDeviceId == null) {
          statement.bindNull(27)
        } else {
          statement.bindText(27, _tmpDeviceId)
        }
        val _tmp_1: Int = if (entity.isDelete) 1 else 0
        statement.bindLong(28, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.isSynced) 1 else 0
        statement.bindLong(29, _tmp_2.toLong())
        statement.bindLong(30, entity.version)
        statement.bindLong(31, entity.dateCreation)
        statement.bindLong(32, entity.dateModification)
        // Position 33 is the WHERE argument. It binds the same id as position 1, so the update can
        // never move a row to a different key. To change a row's id, delete the row and insert it
        // again.
        statement.bindLong(33, entity.id)
      }
    }
  }

  /**
   * Runs the insert in a write transaction on a writer connection. It returns the rowid from
   * insertAndReturnId: an entity with id 0 gets the newly chosen key, and an entity with id 7 gets
   * 7 back, even when row 7 was replaced. If the statement throws, the transaction rolls back and
   * the exception reaches the caller.
   */
  public override suspend fun insert(prospection: Prospection): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfProspection.insertAndReturnId(_connection, prospection)
    // The rowid is the only result. The entity object passed in keeps its old id, so callers who
    // need the new key must use this return value.
    _result
  }

  /**
   * Inserts the whole list inside one transaction, with each element going through the same OR
   * REPLACE statement. If any element throws, the rollback removes the rows already written by
   * this call. An empty list writes nothing, and no ids are returned.
   */
  public override suspend fun insertAll(prospections: List<Prospection>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfProspection.insert(_connection, prospections)
  }

  /**
   * Runs the full-row update in a write transaction. The number of changed rows is discarded, so
   * updating an id that does not exist succeeds silently, with no insert and no error.
   */
  public override suspend fun update(prospection: Prospection): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfProspection.handle(_connection, prospection)
  }

  /**
   * Returns a cold Flow of all rows that are not soft-deleted, newest date_debut first. Nothing is
   * queried until the Flow is collected. After that, every change to prospections made through
   * this database runs the block again and emits a new list. A change that does not alter the
   * result can therefore emit an equal list again.
   */
  public override fun getAll(): Flow<List<Prospection>> {
    // is_delete = 0 leaves out soft-deleted rows. Rows with the same date_debut have no
    // tie-breaker, so their order relative to each other can differ between emissions.
    val _sql: String = "SELECT * FROM prospections WHERE is_delete = 0 ORDER BY date_debut DESC"
    // The false argument runs the query without a transaction. The table array names prospections
    // as the only table watched, so writes to other tables never trigger a new emission of this
    // Flow.
    return createFlow(__db, false, arrayOf("prospections")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are found by name, not by position, so SELECT * keeps working whatever order the
        // table's columns have. A missing column throws at this point, before any row is read, and
        // the Flow fails with that exception.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfTypeProspection: Int = getColumnIndexOrThrow(_stmt, "type_prospection")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfDateDebut: Int = getColumnIndexOrThrow(_stmt, "date_debut")
        val _columnIndexOfDateFin: Int = getColumnIndexOrThrow(_stmt, "date_fin")
        val _columnIndexOfObjectifContacts: Int = getColumnIndexOrThrow(_stmt, "objectif_contacts")
        val _columnIndexOfObjectifRdv: Int = getColumnIndexOrThrow(_stmt, "objectif_rdv")
        val _columnIndexOfObjectifVentes: Int = getColumnIndexOrThrow(_stmt, "objectif_ventes")
        val _columnIndexOfBudgetEstime: Int = getColumnIndexOrThrow(_stmt, "budget_estime")
        val _columnIndexOfBudgetReel: Int = getColumnIndexOrThrow(_stmt, "budget_reel")
        val _columnIndexOfMontantEstime: Int = getColumnIndexOrThrow(_stmt, "montant_estime")
        val _columnIndexOfMontantRealise: Int = getColumnIndexOrThrow(_stmt, "montant_realise")
        val _columnIndexOfZones: Int = getColumnIndexOrThrow(_stmt, "zones")
        val _columnIndexOfPlanningJson: Int = getColumnIndexOrThrow(_stmt, "planning_json")
        val _columnIndexOfMoyensLogistiques: Int = getColumnIndexOrThrow(_stmt, "moyens_logistiques")
        val _columnIndexOfEquipe: Int = getColumnIndexOrThrow(_stmt, "equipe")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfCouleur: Int = getColumnIndexOrThrow(_stmt, "couleur")
        val _columnIndexOfRappelActive: Int = getColumnIndexOrThrow(_stmt, "rappel_active")
        val _columnIndexOfRappelMinutesAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_minutes_avant")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // Starts empty, so a table with no matching rows emits an empty list, never null.
        val _result: MutableList<Prospection> = mutableListOf()
        // step moves to the next row and returns false after the last one. Each pass builds
        // exactly one Prospection from the current row.
        while (_stmt.step()) {
          val _item: Prospection
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpTypeProspection: String
          _tmpTypeProspection = _stmt.getText(_columnIndexOfTypeProspection)
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpDateDebut: Long
          _tmpDateDebut = _stmt.getLong(_columnIndexOfDateDebut)
          val _tmpDateFin: Long
          _tmpDateFin = _stmt.getLong(_columnIndexOfDateFin)
          val _tmpObjectifContacts: Int
          _tmpObjectifContacts = _stmt.getLong(_columnIndexOfObjectifContacts).toInt()
          val _tmpObjectifRdv: Int
          _tmpObjectifRdv = _stmt.getLong(_columnIndexOfObjectifRdv).toInt()
          val _tmpObjectifVentes: Int
          _tmpObjectifVentes = _stmt.getLong(_columnIndexOfObjectifVentes).toInt()
          val _tmpBudgetEstime: Double
          _tmpBudgetEstime = _stmt.getDouble(_columnIndexOfBudgetEstime)
          val _tmpBudgetReel: Double
          _tmpBudgetReel = _stmt.getDouble(_columnIndexOfBudgetReel)
          val _tmpMontantEstime: Double
          _tmpMontantEstime = _stmt.getDouble(_columnIndexOfMontantEstime)
          val _tmpMontantRealise: Double
          _tmpMontantRealise = _stmt.getDouble(_columnIndexOfMontantRealise)
          val _tmpZones: String
          _tmpZones = _stmt.getText(_columnIndexOfZones)
          val _tmpPlanningJson: String
          _tmpPlanningJson = _stmt.getText(_columnIndexOfPlanningJson)
          val _tmpMoyensLogistiques: String
          _tmpMoyensLogistiques = _stmt.getText(_columnIndexOfMoyensLogistiques)
          val _tmpEquipe: String
          _tmpEquipe = _stmt.getText(_columnIndexOfEquipe)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpCouleur: String
          _tmpCouleur = _stmt.getText(_columnIndexOfCouleur)
          val _tmpRappelActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfRappelActive).toInt()
          _tmpRappelActive = _tmp != 0
          val _tmpRappelMinutesAvant: Int
          _tmpRappelMinutesAvant = _stmt.getLong(_columnIndexOfRappelMinutesAvant).toInt()
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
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
          // Arguments are positional and must follow the order of Prospection's constructor
          // parameters. Swapping two of the same type, such as dateDebut and dateFin, would still
          // compile but would mix up the values.
          _item = Prospection(_tmpId,_tmpUuid,_tmpTitre,_tmpDescription,_tmpTypeProspection,_tmpStatut,_tmpDateDebut,_tmpDateFin,_tmpObjectifContacts,_tmpObjectifRdv,_tmpObjectifVentes,_tmpBudgetEstime,_tmpBudgetReel,_tmpMontantEstime,_tmpMontantRealise,_tmpZones,_tmpPlanningJson,_tmpMoyensLogistiques,_tmpEquipe,_tmpNotes,_tmpCouleur,_tmpRappelActive,_tmpRappelMinutesAvant,_tmpNotificationId,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed in finally, so it is released even when a column lookup or a row
        // conversion throws partway through the loop.
        _stmt.close()
      }
    }
  }

  /**
   * Reads the same rows, in the same order, as getAll, but only once. It returns a list fixed at
   * the moment of the call, which later writes do not change.
   */
  public override suspend fun getAllList(): List<Prospection> {
    val _sql: String = "SELECT * FROM prospections WHERE is_delete = 0 ORDER BY date_debut DESC"
    // true asks for a read-only connection and false means no transaction is opened. The single
    // SELECT needs no transaction for a consistent result.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfTypeProspection: Int = getColumnIndexOrThrow(_stmt, "type_prospection")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfDateDebut: Int = getColumnIndexOrThrow(_stmt, "date_debut")
        val _columnIndexOfDateFin: Int = getColumnIndexOrThrow(_stmt, "date_fin")
        val _columnIndexOfObjectifContacts: Int = getColumnIndexOrThrow(_stmt, "objectif_contacts")
        val _columnIndexOfObjectifRdv: Int = getColumnIndexOrThrow(_stmt, "objectif_rdv")
        val _columnIndexOfObjectifVentes: Int = getColumnIndexOrThrow(_stmt, "objectif_ventes")
        val _columnIndexOfBudgetEstime: Int = getColumnIndexOrThrow(_stmt, "budget_estime")
        val _columnIndexOfBudgetReel: Int = getColumnIndexOrThrow(_stmt, "budget_reel")
        val _columnIndexOfMontantEstime: Int = getColumnIndexOrThrow(_stmt, "montant_estime")
        val _columnIndexOfMontantRealise: Int = getColumnIndexOrThrow(_stmt, "montant_realise")
        val _columnIndexOfZones: Int = getColumnIndexOrThrow(_stmt, "zones")
        val _columnIndexOfPlanningJson: Int = getColumnIndexOrThrow(_stmt, "planning_json")
        val _columnIndexOfMoyensLogistiques: Int = getColumnIndexOrThrow(_stmt, "moyens_logistiques")
        val _columnIndexOfEquipe: Int = getColumnIndexOrThrow(_stmt, "equipe")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfCouleur: Int = getColumnIndexOrThrow(_stmt, "couleur")
        val _columnIndexOfRappelActive: Int = getColumnIndexOrThrow(_stmt, "rappel_active")
        val _columnIndexOfRappelMinutesAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_minutes_avant")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<Prospection> = mutableListOf()
        while (_stmt.step()) {
          val _item: Prospection
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpTypeProspection: String
          _tmpTypeProspection = _stmt.getText(_columnIndexOfTypeProspection)
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpDateDebut: Long
          _tmpDateDebut = _stmt.getLong(_columnIndexOfDateDebut)
          val _tmpDateFin: Long
          _tmpDateFin = _stmt.getLong(_columnIndexOfDateFin)
          val _tmpObjectifContacts: Int
          // Int fields are read as Long and narrowed with toInt, which keeps only the low 32 bits.
          // A stored 5000000000 would come back as 705032704, so these columns must hold values
          // within Int range.
          _tmpObjectifContacts = _stmt.getLong(_columnIndexOfObjectifContacts).toInt()
          val _tmpObjectifRdv: Int
          _tmpObjectifRdv = _stmt.getLong(_columnIndexOfObjectifRdv).toInt()
          val _tmpObjectifVentes: Int
          _tmpObjectifVentes = _stmt.getLong(_columnIndexOfObjectifVentes).toInt()
          val _tmpBudgetEstime: Double
          _tmpBudgetEstime = _stmt.getDouble(_columnIndexOfBudgetEstime)
          val _tmpBudgetReel: Double
          _tmpBudgetReel = _stmt.getDouble(_columnIndexOfBudgetReel)
          val _tmpMontantEstime: Double
          _tmpMontantEstime = _stmt.getDouble(_columnIndexOfMontantEstime)
          val _tmpMontantRealise: Double
          _tmpMontantRealise = _stmt.getDouble(_columnIndexOfMontantRealise)
          val _tmpZones: String
          _tmpZones = _stmt.getText(_columnIndexOfZones)
          val _tmpPlanningJson: String
          _tmpPlanningJson = _stmt.getText(_columnIndexOfPlanningJson)
          val _tmpMoyensLogistiques: String
          _tmpMoyensLogistiques = _stmt.getText(_columnIndexOfMoyensLogistiques)
          val _tmpEquipe: String
          _tmpEquipe = _stmt.getText(_columnIndexOfEquipe)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpCouleur: String
          _tmpCouleur = _stmt.getText(_columnIndexOfCouleur)
          val _tmpRappelActive: Boolean
          val _tmp: Int
          // Any non-zero stored value decodes to true, so a 2 written by some other path still
          // reads as true. Only 0 reads as false.
          _tmp = _stmt.getLong(_columnIndexOfRappelActive).toInt()
          _tmpRappelActive = _tmp != 0
          val _tmpRappelMinutesAvant: Int
          _tmpRappelMinutesAvant = _stmt.getLong(_columnIndexOfRappelMinutesAvant).toInt()
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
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
          _item = Prospection(_tmpId,_tmpUuid,_tmpTitre,_tmpDescription,_tmpTypeProspection,_tmpStatut,_tmpDateDebut,_tmpDateFin,_tmpObjectifContacts,_tmpObjectifRdv,_tmpObjectifVentes,_tmpBudgetEstime,_tmpBudgetReel,_tmpMontantEstime,_tmpMontantRealise,_tmpZones,_tmpPlanningJson,_tmpMoyensLogistiques,_tmpEquipe,_tmpNotes,_tmpCouleur,_tmpRappelActive,_tmpRappelMinutesAvant,_tmpNotificationId,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        // The list is returned as a MutableList. Changing it after the call affects only the
        // caller's copy, not the database.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every row in the table, newest date_debut first, as a one-shot list. It is the only
   * row query here that does not skip soft-deleted rows.
   */
  public override suspend fun getAllForSync(): List<Prospection> {
    // There is no filter on is_delete or on is_synced. The result therefore includes deleted rows
    // and rows already marked synced, and callers must filter whatever they do not want.
    val _sql: String = "SELECT * FROM prospections ORDER BY date_debut DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfTypeProspection: Int = getColumnIndexOrThrow(_stmt, "type_prospection")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfDateDebut: Int = getColumnIndexOrThrow(_stmt, "date_debut")
        val _columnIndexOfDateFin: Int = getColumnIndexOrThrow(_stmt, "date_fin")
        val _columnIndexOfObjectifContacts: Int = getColumnIndexOrThrow(_stmt, "objectif_contacts")
        val _columnIndexOfObjectifRdv: Int = getColumnIndexOrThrow(_stmt, "objectif_rdv")
        val _columnIndexOfObjectifVentes: Int = getColumnIndexOrThrow(_stmt, "objectif_ventes")
        val _columnIndexOfBudgetEstime: Int = getColumnIndexOrThrow(_stmt, "budget_estime")
        val _columnIndexOfBudgetReel: Int = getColumnIndexOrThrow(_stmt, "budget_reel")
        val _columnIndexOfMontantEstime: Int = getColumnIndexOrThrow(_stmt, "montant_estime")
        val _columnIndexOfMontantRealise: Int = getColumnIndexOrThrow(_stmt, "montant_realise")
        val _columnIndexOfZones: Int = getColumnIndexOrThrow(_stmt, "zones")
        val _columnIndexOfPlanningJson: Int = getColumnIndexOrThrow(_stmt, "planning_json")
        val _columnIndexOfMoyensLogistiques: Int = getColumnIndexOrThrow(_stmt, "moyens_logistiques")
        val _columnIndexOfEquipe: Int = getColumnIndexOrThrow(_stmt, "equipe")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfCouleur: Int = getColumnIndexOrThrow(_stmt, "couleur")
        val _columnIndexOfRappelActive: Int = getColumnIndexOrThrow(_stmt, "rappel_active")
        val _columnIndexOfRappelMinutesAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_minutes_avant")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<Prospection> = mutableListOf()
        while (_stmt.step()) {
          val _item: Prospection
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpTypeProspection: String
          _tmpTypeProspection = _stmt.getText(_columnIndexOfTypeProspection)
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpDateDebut: Long
          _tmpDateDebut = _stmt.getLong(_columnIndexOfDateDebut)
          val _tmpDateFin: Long
          _tmpDateFin = _stmt.getLong(_columnIndexOfDateFin)
          val _tmpObjectifContacts: Int
          _tmpObjectifContacts = _stmt.getLong(_columnIndexOfObjectifContacts).toInt()
          val _tmpObjectifRdv: Int
          _tmpObjectifRdv = _stmt.getLong(_columnIndexOfObjectifRdv).toInt()
          val _tmpObjectifVentes: Int
          _tmpObjectifVentes = _stmt.getLong(_columnIndexOfObjectifVentes).toInt()
          val _tmpBudgetEstime: Double
          _tmpBudgetEstime = _stmt.getDouble(_columnIndexOfBudgetEstime)
          val _tmpBudgetReel: Double
          _tmpBudgetReel = _stmt.getDouble(_columnIndexOfBudgetReel)
          val _tmpMontantEstime: Double
          _tmpMontantEstime = _stmt.getDouble(_columnIndexOfMontantEstime)
          val _tmpMontantRealise: Double
          _tmpMontantRealise = _stmt.getDouble(_columnIndexOfMontantRealise)
          val _tmpZones: String
          _tmpZones = _stmt.getText(_columnIndexOfZones)
          val _tmpPlanningJson: String
          _tmpPlanningJson = _stmt.getText(_columnIndexOfPlanningJson)
          val _tmpMoyensLogistiques: String
          _tmpMoyensLogistiques = _stmt.getText(_columnIndexOfMoyensLogistiques)
          val _tmpEquipe: String
          _tmpEquipe = _stmt.getText(_columnIndexOfEquipe)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpCouleur: String
          _tmpCouleur = _stmt.getText(_columnIndexOfCouleur)
          val _tmpRappelActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfRappelActive).toInt()
          _tmpRappelActive = _tmp != 0
          val _tmpRappelMinutesAvant: Int
          _tmpRappelMinutesAvant = _stmt.getLong(_columnIndexOfRappelMinutesAvant).toInt()
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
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
          // In this method isDelete can be true, because soft-deleted rows are not filtered out.
          // In every other row query it is always false, since their WHERE clauses already require
          // is_delete = 0.
          _tmpIsDelete = _tmp_1 != 0
          val _tmpIsSynced: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          // is_synced is returned as stored. It is set to 1 only by markAsSynced and
          // markAllAsSynced, or when an entity with isSynced true is inserted or updated.
          _tmpIsSynced = _tmp_2 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item = Prospection(_tmpId,_tmpUuid,_tmpTitre,_tmpDescription,_tmpTypeProspection,_tmpStatut,_tmpDateDebut,_tmpDateFin,_tmpObjectifContacts,_tmpObjectifRdv,_tmpObjectifVentes,_tmpBudgetEstime,_tmpBudgetReel,_tmpMontantEstime,_tmpMontantRealise,_tmpZones,_tmpPlanningJson,_tmpMoyensLogistiques,_tmpEquipe,_tmpNotes,_tmpCouleur,_tmpRappelActive,_tmpRappelMinutesAvant,_tmpNotificationId,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one row by id and returns it, or null if no such row exists or the row is
   * soft-deleted. The read uses a read-only connection without a transaction.
   */
  public override suspend fun getById(id: Long): Prospection? {
    // The is_delete = 0 condition makes a soft-deleted row look missing here. Use getAllForSync to
    // see such rows.
    val _sql: String = "SELECT * FROM prospections WHERE id = ? AND is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id is bound to the single placeholder. No nullif is applied, so looking up id 0
        // matches only a row literally stored with id 0.
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfTypeProspection: Int = getColumnIndexOrThrow(_stmt, "type_prospection")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfDateDebut: Int = getColumnIndexOrThrow(_stmt, "date_debut")
        val _columnIndexOfDateFin: Int = getColumnIndexOrThrow(_stmt, "date_fin")
        val _columnIndexOfObjectifContacts: Int = getColumnIndexOrThrow(_stmt, "objectif_contacts")
        val _columnIndexOfObjectifRdv: Int = getColumnIndexOrThrow(_stmt, "objectif_rdv")
        val _columnIndexOfObjectifVentes: Int = getColumnIndexOrThrow(_stmt, "objectif_ventes")
        val _columnIndexOfBudgetEstime: Int = getColumnIndexOrThrow(_stmt, "budget_estime")
        val _columnIndexOfBudgetReel: Int = getColumnIndexOrThrow(_stmt, "budget_reel")
        val _columnIndexOfMontantEstime: Int = getColumnIndexOrThrow(_stmt, "montant_estime")
        val _columnIndexOfMontantRealise: Int = getColumnIndexOrThrow(_stmt, "montant_realise")
        val _columnIndexOfZones: Int = getColumnIndexOrThrow(_stmt, "zones")
        val _columnIndexOfPlanningJson: Int = getColumnIndexOrThrow(_stmt, "planning_json")
        val _columnIndexOfMoyensLogistiques: Int = getColumnIndexOrThrow(_stmt, "moyens_logistiques")
        val _columnIndexOfEquipe: Int = getColumnIndexOrThrow(_stmt, "equipe")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfCouleur: Int = getColumnIndexOrThrow(_stmt, "couleur")
        val _columnIndexOfRappelActive: Int = getColumnIndexOrThrow(_stmt, "rappel_active")
        val _columnIndexOfRappelMinutesAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_minutes_avant")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: Prospection?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpTypeProspection: String
          _tmpTypeProspection = _stmt.getText(_columnIndexOfTypeProspection)
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpDateDebut: Long
          _tmpDateDebut = _stmt.getLong(_columnIndexOfDateDebut)
          val _tmpDateFin: Long
          _tmpDateFin = _stmt.getLong(_columnIndexOfDateFin)
          val _tmpObjectifContacts: Int
          _tmpObjectifContacts = _stmt.getLong(_columnIndexOfObjectifContacts).toInt()
          val _tmpObjectifRdv: Int
          _tmpObjectifRdv = _stmt.getLong(_columnIndexOfObjectifRdv).toInt()
          val _tmpObjectifVentes: Int
          _tmpObjectifVentes = _stmt.getLong(_columnIndexOfObjectifVentes).toInt()
          val _tmpBudgetEstime: Double
          _tmpBudgetEstime = _stmt.getDouble(_columnIndexOfBudgetEstime)
          val _tmpBudgetReel: Double
          _tmpBudgetReel = _stmt.getDouble(_columnIndexOfBudgetReel)
          val _tmpMontantEstime: Double
          _tmpMontantEstime = _stmt.getDouble(_columnIndexOfMontantEstime)
          val _tmpMontantRealise: Double
          _tmpMontantRealise = _stmt.getDouble(_columnIndexOfMontantRealise)
          // Text columns are read with getText into non-null Strings. This decoding, shared by
          // every row query, matches the values the insert binds with bindText.
          val _tmpZones: String
          _tmpZones = _stmt.getText(_columnIndexOfZones)
          val _tmpPlanningJson: String
          _tmpPlanningJson = _stmt.getText(_columnIndexOfPlanningJson)
          val _tmpMoyensLogistiques: String
          _tmpMoyensLogistiques = _stmt.getText(_columnIndexOfMoyensLogistiques)
          val _tmpEquipe: String
          _tmpEquipe = _stmt.getText(_columnIndexOfEquipe)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpCouleur: String
          _tmpCouleur = _stmt.getText(_columnIndexOfCouleur)
          val _tmpRappelActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfRappelActive).toInt()
          _tmpRappelActive = _tmp != 0
          val _tmpRappelMinutesAvant: Int
          _tmpRappelMinutesAvant = _stmt.getLong(_columnIndexOfRappelMinutesAvant).toInt()
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          // isNull is checked before reading, so a stored NULL becomes a Kotlin null rather than
          // text.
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
          _result = Prospection(_tmpId,_tmpUuid,_tmpTitre,_tmpDescription,_tmpTypeProspection,_tmpStatut,_tmpDateDebut,_tmpDateFin,_tmpObjectifContacts,_tmpObjectifRdv,_tmpObjectifVentes,_tmpBudgetEstime,_tmpBudgetReel,_tmpMontantEstime,_tmpMontantRealise,_tmpZones,_tmpPlanningJson,_tmpMoyensLogistiques,_tmpEquipe,_tmpNotes,_tmpCouleur,_tmpRappelActive,_tmpRappelMinutesAvant,_tmpNotificationId,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
        } else {
          // No matching row is the normal "not found" result. The caller gets null, not an
          // exception.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one non-deleted row by its uuid text and returns it, or null if there is none. It
   * uses the same read-only, no-transaction path as getById.
   */
  public override suspend fun getByUuid(uuid: String): Prospection? {
    // The uuid is compared with =. Under SQLite's default collation that means an exact,
    // case-sensitive text match, so "ABC" does not find a row stored as "abc".
    val _sql: String = "SELECT * FROM prospections WHERE uuid = ? AND is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The uuid is bound as text to the single placeholder. It is bound, not pasted into the
        // SQL, so its content cannot change the statement.
        _stmt.bindText(_argIndex, uuid)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfTypeProspection: Int = getColumnIndexOrThrow(_stmt, "type_prospection")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfDateDebut: Int = getColumnIndexOrThrow(_stmt, "date_debut")
        val _columnIndexOfDateFin: Int = getColumnIndexOrThrow(_stmt, "date_fin")
        val _columnIndexOfObjectifContacts: Int = getColumnIndexOrThrow(_stmt, "objectif_contacts")
        val _columnIndexOfObjectifRdv: Int = getColumnIndexOrThrow(_stmt, "objectif_rdv")
        val _columnIndexOfObjectifVentes: Int = getColumnIndexOrThrow(_stmt, "objectif_ventes")
        val _columnIndexOfBudgetEstime: Int = getColumnIndexOrThrow(_stmt, "budget_estime")
        val _columnIndexOfBudgetReel: Int = getColumnIndexOrThrow(_stmt, "budget_reel")
        val _columnIndexOfMontantEstime: Int = getColumnIndexOrThrow(_stmt, "montant_estime")
        val _columnIndexOfMontantRealise: Int = getColumnIndexOrThrow(_stmt, "montant_realise")
        val _columnIndexOfZones: Int = getColumnIndexOrThrow(_stmt, "zones")
        val _columnIndexOfPlanningJson: Int = getColumnIndexOrThrow(_stmt, "planning_json")
        val _columnIndexOfMoyensLogistiques: Int = getColumnIndexOrThrow(_stmt, "moyens_logistiques")
        val _columnIndexOfEquipe: Int = getColumnIndexOrThrow(_stmt, "equipe")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfCouleur: Int = getColumnIndexOrThrow(_stmt, "couleur")
        val _columnIndexOfRappelActive: Int = getColumnIndexOrThrow(_stmt, "rappel_active")
        val _columnIndexOfRappelMinutesAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_minutes_avant")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: Prospection?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpTypeProspection: String
          _tmpTypeProspection = _stmt.getText(_columnIndexOfTypeProspection)
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpDateDebut: Long
          _tmpDateDebut = _stmt.getLong(_columnIndexOfDateDebut)
          val _tmpDateFin: Long
          _tmpDateFin = _stmt.getLong(_columnIndexOfDateFin)
          val _tmpObjectifContacts: Int
          _tmpObjectifContacts = _stmt.getLong(_columnIndexOfObjectifContacts).toInt()
          val _tmpObjectifRdv: Int
          _tmpObjectifRdv = _stmt.getLong(_columnIndexOfObjectifRdv).toInt()
          val _tmpObjectifVentes: Int
          _tmpObjectifVentes = _stmt.getLong(_columnIndexOfObjectifVentes).toInt()
          val _tmpBudgetEstime: Double
          _tmpBudgetEstime = _stmt.getDouble(_columnIndexOfBudgetEstime)
          val _tmpBudgetReel: Double
          _tmpBudgetReel = _stmt.getDouble(_columnIndexOfBudgetReel)
          val _tmpMontantEstime: Double
          _tmpMontantEstime = _stmt.getDouble(_columnIndexOfMontantEstime)
          val _tmpMontantRealise: Double
          _tmpMontantRealise = _stmt.getDouble(_columnIndexOfMontantRealise)
          val _tmpZones: String
          _tmpZones = _stmt.getText(_columnIndexOfZones)
          val _tmpPlanningJson: String
          _tmpPlanningJson = _stmt.getText(_columnIndexOfPlanningJson)
          val _tmpMoyensLogistiques: String
          _tmpMoyensLogistiques = _stmt.getText(_columnIndexOfMoyensLogistiques)
          val _tmpEquipe: String
          _tmpEquipe = _stmt.getText(_columnIndexOfEquipe)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpCouleur: String
          _tmpCouleur = _stmt.getText(_columnIndexOfCouleur)
          val _tmpRappelActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfRappelActive).toInt()
          _tmpRappelActive = _tmp != 0
          val _tmpRappelMinutesAvant: Int
          _tmpRappelMinutesAvant = _stmt.getLong(_columnIndexOfRappelMinutesAvant).toInt()
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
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
          _result = Prospection(_tmpId,_tmpUuid,_tmpTitre,_tmpDescription,_tmpTypeProspection,_tmpStatut,_tmpDateDebut,_tmpDateFin,_tmpObjectifContacts,_tmpObjectifRdv,_tmpObjectifVentes,_tmpBudgetEstime,_tmpBudgetReel,_tmpMontantEstime,_tmpMontantRealise,_tmpZones,_tmpPlanningJson,_tmpMoyensLogistiques,_tmpEquipe,_tmpNotes,_tmpCouleur,_tmpRappelActive,_tmpRappelMinutesAvant,_tmpNotificationId,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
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
   * Returns a Flow of one user's non-deleted rows, newest date_debut first. A change to any row of
   * prospections makes it query again, even when the row belongs to another user, so it can emit
   * an unchanged list.
   */
  public override fun getByUser(userId: Long): Flow<List<Prospection>> {
    val _sql: String = "SELECT * FROM prospections WHERE user_id = ? AND is_delete = 0 ORDER BY date_debut DESC"
    return createFlow(__db, false, arrayOf("prospections")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // userId is captured by the block and bound again on every re-run. All emissions of one
        // Flow therefore use the same user.
        _stmt.bindLong(_argIndex, userId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfTypeProspection: Int = getColumnIndexOrThrow(_stmt, "type_prospection")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfDateDebut: Int = getColumnIndexOrThrow(_stmt, "date_debut")
        val _columnIndexOfDateFin: Int = getColumnIndexOrThrow(_stmt, "date_fin")
        val _columnIndexOfObjectifContacts: Int = getColumnIndexOrThrow(_stmt, "objectif_contacts")
        val _columnIndexOfObjectifRdv: Int = getColumnIndexOrThrow(_stmt, "objectif_rdv")
        val _columnIndexOfObjectifVentes: Int = getColumnIndexOrThrow(_stmt, "objectif_ventes")
        val _columnIndexOfBudgetEstime: Int = getColumnIndexOrThrow(_stmt, "budget_estime")
        val _columnIndexOfBudgetReel: Int = getColumnIndexOrThrow(_stmt, "budget_reel")
        val _columnIndexOfMontantEstime: Int = getColumnIndexOrThrow(_stmt, "montant_estime")
        val _columnIndexOfMontantRealise: Int = getColumnIndexOrThrow(_stmt, "montant_realise")
        val _columnIndexOfZones: Int = getColumnIndexOrThrow(_stmt, "zones")
        val _columnIndexOfPlanningJson: Int = getColumnIndexOrThrow(_stmt, "planning_json")
        val _columnIndexOfMoyensLogistiques: Int = getColumnIndexOrThrow(_stmt, "moyens_logistiques")
        val _columnIndexOfEquipe: Int = getColumnIndexOrThrow(_stmt, "equipe")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfCouleur: Int = getColumnIndexOrThrow(_stmt, "couleur")
        val _columnIndexOfRappelActive: Int = getColumnIndexOrThrow(_stmt, "rappel_active")
        val _columnIndexOfRappelMinutesAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_minutes_avant")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<Prospection> = mutableListOf()
        while (_stmt.step()) {
          val _item: Prospection
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpTypeProspection: String
          _tmpTypeProspection = _stmt.getText(_columnIndexOfTypeProspection)
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpDateDebut: Long
          _tmpDateDebut = _stmt.getLong(_columnIndexOfDateDebut)
          val _tmpDateFin: Long
          _tmpDateFin = _stmt.getLong(_columnIndexOfDateFin)
          val _tmpObjectifContacts: Int
          _tmpObjectifContacts = _stmt.getLong(_columnIndexOfObjectifContacts).toInt()
          val _tmpObjectifRdv: Int
          _tmpObjectifRdv = _stmt.getLong(_columnIndexOfObjectifRdv).toInt()
          val _tmpObjectifVentes: Int
          _tmpObjectifVentes = _stmt.getLong(_columnIndexOfObjectifVentes).toInt()
          val _tmpBudgetEstime: Double
          _tmpBudgetEstime = _stmt.getDouble(_columnIndexOfBudgetEstime)
          val _tmpBudgetReel: Double
          _tmpBudgetReel = _stmt.getDouble(_columnIndexOfBudgetReel)
          val _tmpMontantEstime: Double
          _tmpMontantEstime = _stmt.getDouble(_columnIndexOfMontantEstime)
          val _tmpMontantRealise: Double
          _tmpMontantRealise = _stmt.getDouble(_columnIndexOfMontantRealise)
          val _tmpZones: String
          _tmpZones = _stmt.getText(_columnIndexOfZones)
          val _tmpPlanningJson: String
          _tmpPlanningJson = _stmt.getText(_columnIndexOfPlanningJson)
          val _tmpMoyensLogistiques: String
          _tmpMoyensLogistiques = _stmt.getText(_columnIndexOfMoyensLogistiques)
          val _tmpEquipe: String
          _tmpEquipe = _stmt.getText(_columnIndexOfEquipe)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpCouleur: String
          _tmpCouleur = _stmt.getText(_columnIndexOfCouleur)
          val _tmpRappelActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfRappelActive).toInt()
          _tmpRappelActive = _tmp != 0
          val _tmpRappelMinutesAvant: Int
          _tmpRappelMinutesAvant = _stmt.getLong(_columnIndexOfRappelMinutesAvant).toInt()
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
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
          _item = Prospection(_tmpId,_tmpUuid,_tmpTitre,_tmpDescription,_tmpTypeProspection,_tmpStatut,_tmpDateDebut,_tmpDateFin,_tmpObjectifContacts,_tmpObjectifRdv,_tmpObjectifVentes,_tmpBudgetEstime,_tmpBudgetReel,_tmpMontantEstime,_tmpMontantRealise,_tmpZones,_tmpPlanningJson,_tmpMoyensLogistiques,_tmpEquipe,_tmpNotes,_tmpCouleur,_tmpRappelActive,_tmpRappelMinutesAvant,_tmpNotificationId,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Gives the same rows as getByUser as a single list taken at call time, read on a read-only
   * connection without a transaction.
   */
  public override suspend fun getByUserList(userId: Long): List<Prospection> {
    val _sql: String = "SELECT * FROM prospections WHERE user_id = ? AND is_delete = 0 ORDER BY date_debut DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The user id is bound as a Long to the only placeholder. A user with no rows gives an
        // empty list, not null.
        _stmt.bindLong(_argIndex, userId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfTypeProspection: Int = getColumnIndexOrThrow(_stmt, "type_prospection")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfDateDebut: Int = getColumnIndexOrThrow(_stmt, "date_debut")
        val _columnIndexOfDateFin: Int = getColumnIndexOrThrow(_stmt, "date_fin")
        val _columnIndexOfObjectifContacts: Int = getColumnIndexOrThrow(_stmt, "objectif_contacts")
        val _columnIndexOfObjectifRdv: Int = getColumnIndexOrThrow(_stmt, "objectif_rdv")
        val _columnIndexOfObjectifVentes: Int = getColumnIndexOrThrow(_stmt, "objectif_ventes")
        val _columnIndexOfBudgetEstime: Int = getColumnIndexOrThrow(_stmt, "budget_estime")
        val _columnIndexOfBudgetReel: Int = getColumnIndexOrThrow(_stmt, "budget_reel")
        val _columnIndexOfMontantEstime: Int = getColumnIndexOrThrow(_stmt, "montant_estime")
        val _columnIndexOfMontantRealise: Int = getColumnIndexOrThrow(_stmt, "montant_realise")
        val _columnIndexOfZones: Int = getColumnIndexOrThrow(_stmt, "zones")
        val _columnIndexOfPlanningJson: Int = getColumnIndexOrThrow(_stmt, "planning_json")
        val _columnIndexOfMoyensLogistiques: Int = getColumnIndexOrThrow(_stmt, "moyens_logistiques")
        val _columnIndexOfEquipe: Int = getColumnIndexOrThrow(_stmt, "equipe")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfCouleur: Int = getColumnIndexOrThrow(_stmt, "couleur")
        val _columnIndexOfRappelActive: Int = getColumnIndexOrThrow(_stmt, "rappel_active")
        val _columnIndexOfRappelMinutesAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_minutes_avant")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<Prospection> = mutableListOf()
        while (_stmt.step()) {
          val _item: Prospection
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpTypeProspection: String
          _tmpTypeProspection = _stmt.getText(_columnIndexOfTypeProspection)
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpDateDebut: Long
          _tmpDateDebut = _stmt.getLong(_columnIndexOfDateDebut)
          val _tmpDateFin: Long
          _tmpDateFin = _stmt.getLong(_columnIndexOfDateFin)
          val _tmpObjectifContacts: Int
          _tmpObjectifContacts = _stmt.getLong(_columnIndexOfObjectifContacts).toInt()
          val _tmpObjectifRdv: Int
          _tmpObjectifRdv = _stmt.getLong(_columnIndexOfObjectifRdv).toInt()
          val _tmpObjectifVentes: Int
          _tmpObjectifVentes = _stmt.getLong(_columnIndexOfObjectifVentes).toInt()
          val _tmpBudgetEstime: Double
          _tmpBudgetEstime = _stmt.getDouble(_columnIndexOfBudgetEstime)
          val _tmpBudgetReel: Double
          _tmpBudgetReel = _stmt.getDouble(_columnIndexOfBudgetReel)
          val _tmpMontantEstime: Double
          _tmpMontantEstime = _stmt.getDouble(_columnIndexOfMontantEstime)
          val _tmpMontantRealise: Double
          _tmpMontantRealise = _stmt.getDouble(_columnIndexOfMontantRealise)
          val _tmpZones: String
          _tmpZones = _stmt.getText(_columnIndexOfZones)
          val _tmpPlanningJson: String
          _tmpPlanningJson = _stmt.getText(_columnIndexOfPlanningJson)
          val _tmpMoyensLogistiques: String
          _tmpMoyensLogistiques = _stmt.getText(_columnIndexOfMoyensLogistiques)
          val _tmpEquipe: String
          _tmpEquipe = _stmt.getText(_columnIndexOfEquipe)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpCouleur: String
          _tmpCouleur = _stmt.getText(_columnIndexOfCouleur)
          val _tmpRappelActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfRappelActive).toInt()
          _tmpRappelActive = _tmp != 0
          val _tmpRappelMinutesAvant: Int
          _tmpRappelMinutesAvant = _stmt.getLong(_columnIndexOfRappelMinutesAvant).toInt()
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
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
          _item = Prospection(_tmpId,_tmpUuid,_tmpTitre,_tmpDescription,_tmpTypeProspection,_tmpStatut,_tmpDateDebut,_tmpDateFin,_tmpObjectifContacts,_tmpObjectifRdv,_tmpObjectifVentes,_tmpBudgetEstime,_tmpBudgetReel,_tmpMontantEstime,_tmpMontantRealise,_tmpZones,_tmpPlanningJson,_tmpMoyensLogistiques,_tmpEquipe,_tmpNotes,_tmpCouleur,_tmpRappelActive,_tmpRappelMinutesAvant,_tmpNotificationId,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns a Flow of non-deleted rows whose statut exactly equals the given text, newest
   * date_debut first. It runs again on every change to prospections, including changes that move a
   * row into or out of this status.
   */
  public override fun getByStatut(statut: String): Flow<List<Prospection>> {
    val _sql: String = "SELECT * FROM prospections WHERE statut = ? AND is_delete = 0 ORDER BY date_debut DESC"
    return createFlow(__db, false, arrayOf("prospections")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The status is bound as text. Because the match is exact, a value that differs only in
        // case or in surrounding spaces finds nothing.
        _stmt.bindText(_argIndex, statut)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfTypeProspection: Int = getColumnIndexOrThrow(_stmt, "type_prospection")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfDateDebut: Int = getColumnIndexOrThrow(_stmt, "date_debut")
        val _columnIndexOfDateFin: Int = getColumnIndexOrThrow(_stmt, "date_fin")
        val _columnIndexOfObjectifContacts: Int = getColumnIndexOrThrow(_stmt, "objectif_contacts")
        val _columnIndexOfObjectifRdv: Int = getColumnIndexOrThrow(_stmt, "objectif_rdv")
        val _columnIndexOfObjectifVentes: Int = getColumnIndexOrThrow(_stmt, "objectif_ventes")
        val _columnIndexOfBudgetEstime: Int = getColumnIndexOrThrow(_stmt, "budget_estime")
        val _columnIndexOfBudgetReel: Int = getColumnIndexOrThrow(_stmt, "budget_reel")
        val _columnIndexOfMontantEstime: Int = getColumnIndexOrThrow(_stmt, "montant_estime")
        val _columnIndexOfMontantRealise: Int = getColumnIndexOrThrow(_stmt, "montant_realise")
        val _columnIndexOfZones: Int = getColumnIndexOrThrow(_stmt, "zones")
        val _columnIndexOfPlanningJson: Int = getColumnIndexOrThrow(_stmt, "planning_json")
        val _columnIndexOfMoyensLogistiques: Int = getColumnIndexOrThrow(_stmt, "moyens_logistiques")
        val _columnIndexOfEquipe: Int = getColumnIndexOrThrow(_stmt, "equipe")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfCouleur: Int = getColumnIndexOrThrow(_stmt, "couleur")
        val _columnIndexOfRappelActive: Int = getColumnIndexOrThrow(_stmt, "rappel_active")
        val _columnIndexOfRappelMinutesAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_minutes_avant")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<Prospection> = mutableListOf()
        while (_stmt.step()) {
          val _item: Prospection
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpTypeProspection: String
          _tmpTypeProspection = _stmt.getText(_columnIndexOfTypeProspection)
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpDateDebut: Long
          _tmpDateDebut = _stmt.getLong(_columnIndexOfDateDebut)
          val _tmpDateFin: Long
          _tmpDateFin = _stmt.getLong(_columnIndexOfDateFin)
          val _tmpObjectifContacts: Int
          _tmpObjectifContacts = _stmt.getLong(_columnIndexOfObjectifContacts).toInt()
          val _tmpObjectifRdv: Int
          _tmpObjectifRdv = _stmt.getLong(_columnIndexOfObjectifRdv).toInt()
          val _tmpObjectifVentes: Int
          _tmpObjectifVentes = _stmt.getLong(_columnIndexOfObjectifVentes).toInt()
          val _tmpBudgetEstime: Double
          _tmpBudgetEstime = _stmt.getDouble(_columnIndexOfBudgetEstime)
          val _tmpBudgetReel: Double
          _tmpBudgetReel = _stmt.getDouble(_columnIndexOfBudgetReel)
          val _tmpMontantEstime: Double
          _tmpMontantEstime = _stmt.getDouble(_columnIndexOfMontantEstime)
          val _tmpMontantRealise: Double
          _tmpMontantRealise = _stmt.getDouble(_columnIndexOfMontantRealise)
          val _tmpZones: String
          _tmpZones = _stmt.getText(_columnIndexOfZones)
          val _tmpPlanningJson: String
          _tmpPlanningJson = _stmt.getText(_columnIndexOfPlanningJson)
          val _tmpMoyensLogistiques: String
          _tmpMoyensLogistiques = _stmt.getText(_columnIndexOfMoyensLogistiques)
          val _tmpEquipe: String
          _tmpEquipe = _stmt.getText(_columnIndexOfEquipe)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpCouleur: String
          _tmpCouleur = _stmt.getText(_columnIndexOfCouleur)
          val _tmpRappelActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfRappelActive).toInt()
          _tmpRappelActive = _tmp != 0
          val _tmpRappelMinutesAvant: Int
          _tmpRappelMinutesAvant = _stmt.getLong(_columnIndexOfRappelMinutesAvant).toInt()
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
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
          _item = Prospection(_tmpId,_tmpUuid,_tmpTitre,_tmpDescription,_tmpTypeProspection,_tmpStatut,_tmpDateDebut,_tmpDateFin,_tmpObjectifContacts,_tmpObjectifRdv,_tmpObjectifVentes,_tmpBudgetEstime,_tmpBudgetReel,_tmpMontantEstime,_tmpMontantRealise,_tmpZones,_tmpPlanningJson,_tmpMoyensLogistiques,_tmpEquipe,_tmpNotes,_tmpCouleur,_tmpRappelActive,_tmpRappelMinutesAvant,_tmpNotificationId,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns a Flow of non-deleted rows whose type_prospection equals the given text, newest
   * date_debut first. Its matching and re-query behaviour are the same as in getByStatut.
   */
  public override fun getByType(type: String): Flow<List<Prospection>> {
    val _sql: String = "SELECT * FROM prospections WHERE type_prospection = ? AND is_delete = 0 ORDER BY date_debut DESC"
    return createFlow(__db, false, arrayOf("prospections")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The type argument is bound to the type_prospection comparison. Despite the parameter
        // name, it is not compared against statut.
        _stmt.bindText(_argIndex, type)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfTypeProspection: Int = getColumnIndexOrThrow(_stmt, "type_prospection")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfDateDebut: Int = getColumnIndexOrThrow(_stmt, "date_debut")
        val _columnIndexOfDateFin: Int = getColumnIndexOrThrow(_stmt, "date_fin")
        val _columnIndexOfObjectifContacts: Int = getColumnIndexOrThrow(_stmt, "objectif_contacts")
        val _columnIndexOfObjectifRdv: Int = getColumnIndexOrThrow(_stmt, "objectif_rdv")
        val _columnIndexOfObjectifVentes: Int = getColumnIndexOrThrow(_stmt, "objectif_ventes")
        val _columnIndexOfBudgetEstime: Int = getColumnIndexOrThrow(_stmt, "budget_estime")
        val _columnIndexOfBudgetReel: Int = getColumnIndexOrThrow(_stmt, "budget_reel")
        val _columnIndexOfMontantEstime: Int = getColumnIndexOrThrow(_stmt, "montant_estime")
        val _columnIndexOfMontantRealise: Int = getColumnIndexOrThrow(_stmt, "montant_realise")
        val _columnIndexOfZones: Int = getColumnIndexOrThrow(_stmt, "zones")
        val _columnIndexOfPlanningJson: Int = getColumnIndexOrThrow(_stmt, "planning_json")
        val _columnIndexOfMoyensLogistiques: Int = getColumnIndexOrThrow(_stmt, "moyens_logistiques")
        val _columnIndexOfEquipe: Int = getColumnIndexOrThrow(_stmt, "equipe")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfCouleur: Int = getColumnIndexOrThrow(_stmt, "couleur")
        val _columnIndexOfRappelActive: Int = getColumnIndexOrThrow(_stmt, "rappel_active")
        val _columnIndexOfRappelMinutesAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_minutes_avant")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<Prospection> = mutableListOf()
        while (_stmt.step()) {
          val _item: Prospection
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpTypeProspection: String
          _tmpTypeProspection = _stmt.getText(_columnIndexOfTypeProspection)
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpDateDebut: Long
          _tmpDateDebut = _stmt.getLong(_columnIndexOfDateDebut)
          val _tmpDateFin: Long
          _tmpDateFin = _stmt.getLong(_columnIndexOfDateFin)
          val _tmpObjectifContacts: Int
          _tmpObjectifContacts = _stmt.getLong(_columnIndexOfObjectifContacts).toInt()
          val _tmpObjectifRdv: Int
          _tmpObjectifRdv = _stmt.getLong(_columnIndexOfObjectifRdv).toInt()
          val _tmpObjectifVentes: Int
          _tmpObjectifVentes = _stmt.getLong(_columnIndexOfObjectifVentes).toInt()
          val _tmpBudgetEstime: Double
          _tmpBudgetEstime = _stmt.getDouble(_columnIndexOfBudgetEstime)
          val _tmpBudgetReel: Double
          _tmpBudgetReel = _stmt.getDouble(_columnIndexOfBudgetReel)
          val _tmpMontantEstime: Double
          _tmpMontantEstime = _stmt.getDouble(_columnIndexOfMontantEstime)
          val _tmpMontantRealise: Double
          _tmpMontantRealise = _stmt.getDouble(_columnIndexOfMontantRealise)
          val _tmpZones: String
          _tmpZones = _stmt.getText(_columnIndexOfZones)
          val _tmpPlanningJson: String
          _tmpPlanningJson = _stmt.getText(_columnIndexOfPlanningJson)
          val _tmpMoyensLogistiques: String
          _tmpMoyensLogistiques = _stmt.getText(_columnIndexOfMoyensLogistiques)
          val _tmpEquipe: String
          _tmpEquipe = _stmt.getText(_columnIndexOfEquipe)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpCouleur: String
          _tmpCouleur = _stmt.getText(_columnIndexOfCouleur)
          val _tmpRappelActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfRappelActive).toInt()
          _tmpRappelActive = _tmp != 0
          val _tmpRappelMinutesAvant: Int
          _tmpRappelMinutesAvant = _stmt.getLong(_columnIndexOfRappelMinutesAvant).toInt()
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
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
          _item = Prospection(_tmpId,_tmpUuid,_tmpTitre,_tmpDescription,_tmpTypeProspection,_tmpStatut,_tmpDateDebut,_tmpDateFin,_tmpObjectifContacts,_tmpObjectifRdv,_tmpObjectifVentes,_tmpBudgetEstime,_tmpBudgetReel,_tmpMontantEstime,_tmpMontantRealise,_tmpZones,_tmpPlanningJson,_tmpMoyensLogistiques,_tmpEquipe,_tmpNotes,_tmpCouleur,_tmpRappelActive,_tmpRappelMinutesAvant,_tmpNotificationId,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns a Flow of non-deleted rows whose statut is the literal 'EN_COURS', newest first. The
   * result is the same as getByStatut("EN_COURS"), with the value fixed in the SQL rather than
   * bound.
   */
  public override fun getEnCours(): Flow<List<Prospection>> {
    // If the text used for this status elsewhere ever changes, this literal, the one in
    // getEnCoursList and the one in countEnCours have to change with it.
    val _sql: String = "SELECT * FROM prospections WHERE statut = 'EN_COURS' AND is_delete = 0 ORDER BY date_debut DESC"
    return createFlow(__db, false, arrayOf("prospections")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfTypeProspection: Int = getColumnIndexOrThrow(_stmt, "type_prospection")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfDateDebut: Int = getColumnIndexOrThrow(_stmt, "date_debut")
        val _columnIndexOfDateFin: Int = getColumnIndexOrThrow(_stmt, "date_fin")
        val _columnIndexOfObjectifContacts: Int = getColumnIndexOrThrow(_stmt, "objectif_contacts")
        val _columnIndexOfObjectifRdv: Int = getColumnIndexOrThrow(_stmt, "objectif_rdv")
        val _columnIndexOfObjectifVentes: Int = getColumnIndexOrThrow(_stmt, "objectif_ventes")
        val _columnIndexOfBudgetEstime: Int = getColumnIndexOrThrow(_stmt, "budget_estime")
        val _columnIndexOfBudgetReel: Int = getColumnIndexOrThrow(_stmt, "budget_reel")
        val _columnIndexOfMontantEstime: Int = getColumnIndexOrThrow(_stmt, "montant_estime")
        val _columnIndexOfMontantRealise: Int = getColumnIndexOrThrow(_stmt, "montant_realise")
        val _columnIndexOfZones: Int = getColumnIndexOrThrow(_stmt, "zones")
        val _columnIndexOfPlanningJson: Int = getColumnIndexOrThrow(_stmt, "planning_json")
        val _columnIndexOfMoyensLogistiques: Int = getColumnIndexOrThrow(_stmt, "moyens_logistiques")
        val _columnIndexOfEquipe: Int = getColumnIndexOrThrow(_stmt, "equipe")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfCouleur: Int = getColumnIndexOrThrow(_stmt, "couleur")
        val _columnIndexOfRappelActive: Int = getColumnIndexOrThrow(_stmt, "rappel_active")
        val _columnIndexOfRappelMinutesAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_minutes_avant")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<Prospection> = mutableListOf()
        while (_stmt.step()) {
          val _item: Prospection
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpTypeProspection: String
          _tmpTypeProspection = _stmt.getText(_columnIndexOfTypeProspection)
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpDateDebut: Long
          _tmpDateDebut = _stmt.getLong(_columnIndexOfDateDebut)
          val _tmpDateFin: Long
          _tmpDateFin = _stmt.getLong(_columnIndexOfDateFin)
          val _tmpObjectifContacts: Int
          _tmpObjectifContacts = _stmt.getLong(_columnIndexOfObjectifContacts).toInt()
          val _tmpObjectifRdv: Int
          _tmpObjectifRdv = _stmt.getLong(_columnIndexOfObjectifRdv).toInt()
          val _tmpObjectifVentes: Int
          _tmpObjectifVentes = _stmt.getLong(_columnIndexOfObjectifVentes).toInt()
          val _tmpBudgetEstime: Double
          _tmpBudgetEstime = _stmt.getDouble(_columnIndexOfBudgetEstime)
          val _tmpBudgetReel: Double
          _tmpBudgetReel = _stmt.getDouble(_columnIndexOfBudgetReel)
          val _tmpMontantEstime: Double
          _tmpMontantEstime = _stmt.getDouble(_columnIndexOfMontantEstime)
          val _tmpMontantRealise: Double
          _tmpMontantRealise = _stmt.getDouble(_columnIndexOfMontantRealise)
          val _tmpZones: String
          _tmpZones = _stmt.getText(_columnIndexOfZones)
          val _tmpPlanningJson: String
          _tmpPlanningJson = _stmt.getText(_columnIndexOfPlanningJson)
          val _tmpMoyensLogistiques: String
          _tmpMoyensLogistiques = _stmt.getText(_columnIndexOfMoyensLogistiques)
          val _tmpEquipe: String
          _tmpEquipe = _stmt.getText(_columnIndexOfEquipe)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpCouleur: String
          _tmpCouleur = _stmt.getText(_columnIndexOfCouleur)
          val _tmpRappelActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfRappelActive).toInt()
          _tmpRappelActive = _tmp != 0
          val _tmpRappelMinutesAvant: Int
          _tmpRappelMinutesAvant = _stmt.getLong(_columnIndexOfRappelMinutesAvant).toInt()
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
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
          _item = Prospection(_tmpId,_tmpUuid,_tmpTitre,_tmpDescription,_tmpTypeProspection,_tmpStatut,_tmpDateDebut,_tmpDateFin,_tmpObjectifContacts,_tmpObjectifRdv,_tmpObjectifVentes,_tmpBudgetEstime,_tmpBudgetReel,_tmpMontantEstime,_tmpMontantRealise,_tmpZones,_tmpPlanningJson,_tmpMoyensLogistiques,_tmpEquipe,_tmpNotes,_tmpCouleur,_tmpRappelActive,_tmpRappelMinutesAvant,_tmpNotificationId,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Gives the same rows as getEnCours as a single list taken at call time, read once on a
   * read-only connection.
   */
  public override suspend fun getEnCoursList(): List<Prospection> {
    val _sql: String = "SELECT * FROM prospections WHERE statut = 'EN_COURS' AND is_delete = 0 ORDER BY date_debut DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfTypeProspection: Int = getColumnIndexOrThrow(_stmt, "type_prospection")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfDateDebut: Int = getColumnIndexOrThrow(_stmt, "date_debut")
        val _columnIndexOfDateFin: Int = getColumnIndexOrThrow(_stmt, "date_fin")
        val _columnIndexOfObjectifContacts: Int = getColumnIndexOrThrow(_stmt, "objectif_contacts")
        val _columnIndexOfObjectifRdv: Int = getColumnIndexOrThrow(_stmt, "objectif_rdv")
        val _columnIndexOfObjectifVentes: Int = getColumnIndexOrThrow(_stmt, "objectif_ventes")
        val _columnIndexOfBudgetEstime: Int = getColumnIndexOrThrow(_stmt, "budget_estime")
        val _columnIndexOfBudgetReel: Int = getColumnIndexOrThrow(_stmt, "budget_reel")
        val _columnIndexOfMontantEstime: Int = getColumnIndexOrThrow(_stmt, "montant_estime")
        val _columnIndexOfMontantRealise: Int = getColumnIndexOrThrow(_stmt, "montant_realise")
        val _columnIndexOfZones: Int = getColumnIndexOrThrow(_stmt, "zones")
        val _columnIndexOfPlanningJson: Int = getColumnIndexOrThrow(_stmt, "planning_json")
        val _columnIndexOfMoyensLogistiques: Int = getColumnIndexOrThrow(_stmt, "moyens_logistiques")
        val _columnIndexOfEquipe: Int = getColumnIndexOrThrow(_stmt, "equipe")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfCouleur: Int = getColumnIndexOrThrow(_stmt, "couleur")
        val _columnIndexOfRappelActive: Int = getColumnIndexOrThrow(_stmt, "rappel_active")
        val _columnIndexOfRappelMinutesAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_minutes_avant")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<Prospection> = mutableListOf()
        while (_stmt.step()) {
          val _item: Prospection
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpTypeProspection: String
          _tmpTypeProspection = _stmt.getText(_columnIndexOfTypeProspection)
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpDateDebut: Long
          _tmpDateDebut = _stmt.getLong(_columnIndexOfDateDebut)
          val _tmpDateFin: Long
          _tmpDateFin = _stmt.getLong(_columnIndexOfDateFin)
          val _tmpObjectifContacts: Int
          _tmpObjectifContacts = _stmt.getLong(_columnIndexOfObjectifContacts).toInt()
          val _tmpObjectifRdv: Int
          _tmpObjectifRdv = _stmt.getLong(_columnIndexOfObjectifRdv).toInt()
          val _tmpObjectifVentes: Int
          _tmpObjectifVentes = _stmt.getLong(_columnIndexOfObjectifVentes).toInt()
          val _tmpBudgetEstime: Double
          _tmpBudgetEstime = _stmt.getDouble(_columnIndexOfBudgetEstime)
          val _tmpBudgetReel: Double
          _tmpBudgetReel = _stmt.getDouble(_columnIndexOfBudgetReel)
          val _tmpMontantEstime: Double
          _tmpMontantEstime = _stmt.getDouble(_columnIndexOfMontantEstime)
          val _tmpMontantRealise: Double
          _tmpMontantRealise = _stmt.getDouble(_columnIndexOfMontantRealise)
          val _tmpZones: String
          _tmpZones = _stmt.getText(_columnIndexOfZones)
          val _tmpPlanningJson: String
          _tmpPlanningJson = _stmt.getText(_columnIndexOfPlanningJson)
          val _tmpMoyensLogistiques: String
          _tmpMoyensLogistiques = _stmt.getText(_columnIndexOfMoyensLogistiques)
          val _tmpEquipe: String
          _tmpEquipe = _stmt.getText(_columnIndexOfEquipe)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpCouleur: String
          _tmpCouleur = _stmt.getText(_columnIndexOfCouleur)
          val _tmpRappelActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfRappelActive).toInt()
          _tmpRappelActive = _tmp != 0
          val _tmpRappelMinutesAvant: Int
          _tmpRappelMinutesAvant = _stmt.getLong(_columnIndexOfRappelMinutesAvant).toInt()
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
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
          _item = Prospection(_tmpId,_tmpUuid,_tmpTitre,_tmpDescription,_tmpTypeProspection,_tmpStatut,_tmpDateDebut,_tmpDateFin,_tmpObjectifContacts,_tmpObjectifRdv,_tmpObjectifVentes,_tmpBudgetEstime,_tmpBudgetReel,_tmpMontantEstime,_tmpMontantRealise,_tmpZones,_tmpPlanningJson,_tmpMoyensLogistiques,_tmpEquipe,_tmpNotes,_tmpCouleur,_tmpRappelActive,_tmpRappelMinutesAvant,_tmpNotificationId,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns non-deleted rows whose date range contains the given instant, with both ends included.
   * For a row with date_debut 100 and date_fin 200, a date of 100 or 200 matches, and 99 or 201
   * does not.
   */
  public override suspend fun getActiveAtDate(date: Long): List<Prospection> {
    // There is no ORDER BY, so the order of the returned rows is not fixed. The caller must sort
    // them if order matters.
    val _sql: String = "SELECT * FROM prospections WHERE date_debut <= ? AND date_fin >= ? AND is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The same instant is bound twice: position 1 is compared with date_debut and position 2
        // with date_fin.
        _stmt.bindLong(_argIndex, date)
        _argIndex = 2
        _stmt.bindLong(_argIndex, date)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfTypeProspection: Int = getColumnIndexOrThrow(_stmt, "type_prospection")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfDateDebut: Int = getColumnIndexOrThrow(_stmt, "date_debut")
        val _columnIndexOfDateFin: Int = getColumnIndexOrThrow(_stmt, "date_fin")
        val _columnIndexOfObjectifContacts: Int = getColumnIndexOrThrow(_stmt, "objectif_contacts")
        val _columnIndexOfObjectifRdv: Int = getColumnIndexOrThrow(_stmt, "objectif_rdv")
        val _columnIndexOfObjectifVentes: Int = getColumnIndexOrThrow(_stmt, "objectif_ventes")
        val _columnIndexOfBudgetEstime: Int = getColumnIndexOrThrow(_stmt, "budget_estime")
        val _columnIndexOfBudgetReel: Int = getColumnIndexOrThrow(_stmt, "budget_reel")
        val _columnIndexOfMontantEstime: Int = getColumnIndexOrThrow(_stmt, "montant_estime")
        val _columnIndexOfMontantRealise: Int = getColumnIndexOrThrow(_stmt, "montant_realise")
        val _columnIndexOfZones: Int = getColumnIndexOrThrow(_stmt, "zones")
        val _columnIndexOfPlanningJson: Int = getColumnIndexOrThrow(_stmt, "planning_json")
        val _columnIndexOfMoyensLogistiques: Int = getColumnIndexOrThrow(_stmt, "moyens_logistiques")
        val _columnIndexOfEquipe: Int = getColumnIndexOrThrow(_stmt, "equipe")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfCouleur: Int = getColumnIndexOrThrow(_stmt, "couleur")
        val _columnIndexOfRappelActive: Int = getColumnIndexOrThrow(_stmt, "rappel_active")
        val _columnIndexOfRappelMinutesAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_minutes_avant")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<Prospection> = mutableListOf()
        while (_stmt.step()) {
          val _item: Prospection
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpTypeProspection: String
          _tmpTypeProspection = _stmt.getText(_columnIndexOfTypeProspection)
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpDateDebut: Long
          _tmpDateDebut = _stmt.getLong(_columnIndexOfDateDebut)
          val _tmpDateFin: Long
          _tmpDateFin = _stmt.getLong(_columnIndexOfDateFin)
          val _tmpObjectifContacts: Int
          _tmpObjectifContacts = _stmt.getLong(_columnIndexOfObjectifContacts).toInt()
          val _tmpObjectifRdv: Int
          _tmpObjectifRdv = _stmt.getLong(_columnIndexOfObjectifRdv).toInt()
          val _tmpObjectifVentes: Int
          _tmpObjectifVentes = _stmt.getLong(_columnIndexOfObjectifVentes).toInt()
          val _tmpBudgetEstime: Double
          _tmpBudgetEstime = _stmt.getDouble(_columnIndexOfBudgetEstime)
          val _tmpBudgetReel: Double
          _tmpBudgetReel = _stmt.getDouble(_columnIndexOfBudgetReel)
          val _tmpMontantEstime: Double
          _tmpMontantEstime = _stmt.getDouble(_columnIndexOfMontantEstime)
          val _tmpMontantRealise: Double
          _tmpMontantRealise = _stmt.getDouble(_columnIndexOfMontantRealise)
          val _tmpZones: String
          _tmpZones = _stmt.getText(_columnIndexOfZones)
          val _tmpPlanningJson: String
          _tmpPlanningJson = _stmt.getText(_columnIndexOfPlanningJson)
          val _tmpMoyensLogistiques: String
          _tmpMoyensLogistiques = _stmt.getText(_columnIndexOfMoyensLogistiques)
          val _tmpEquipe: String
          _tmpEquipe = _stmt.getText(_columnIndexOfEquipe)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpCouleur: String
          _tmpCouleur = _stmt.getText(_columnIndexOfCouleur)
          val _tmpRappelActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfRappelActive).toInt()
          _tmpRappelActive = _tmp != 0
          val _tmpRappelMinutesAvant: Int
          _tmpRappelMinutesAvant = _stmt.getLong(_columnIndexOfRappelMinutesAvant).toInt()
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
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
          _item = Prospection(_tmpId,_tmpUuid,_tmpTitre,_tmpDescription,_tmpTypeProspection,_tmpStatut,_tmpDateDebut,_tmpDateFin,_tmpObjectifContacts,_tmpObjectifRdv,_tmpObjectifVentes,_tmpBudgetEstime,_tmpBudgetReel,_tmpMontantEstime,_tmpMontantRealise,_tmpZones,_tmpPlanningJson,_tmpMoyensLogistiques,_tmpEquipe,_tmpNotes,_tmpCouleur,_tmpRappelActive,_tmpRappelMinutesAvant,_tmpNotificationId,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts the rows that are not soft-deleted. COUNT(*) gives 0 for an empty table, so the result
   * is never negative and never null.
   */
  public override suspend fun countAll(): Int {
    val _sql: String = "SELECT COUNT(*) FROM prospections WHERE is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          // The count is read from column 0 and narrowed to Int, which holds any row count that
          // fits in 32 bits.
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
   * Counts one user's non-deleted rows. A user with no rows gives 0, since COUNT always returns
   * one row.
   */
  public override suspend fun countByUser(userId: Long): Int {
    val _sql: String = "SELECT COUNT(*) FROM prospections WHERE user_id = ? AND is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId)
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
   * Counts the non-deleted rows with exactly this status text, using the same exact-match rule as
   * getByStatut.
   */
  public override suspend fun countByStatut(statut: String): Int {
    val _sql: String = "SELECT COUNT(*) FROM prospections WHERE statut = ? AND is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, statut)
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
   * Counts the non-deleted rows whose statut is the literal 'EN_COURS', the same set that
   * getEnCoursList returns.
   */
  public override suspend fun countEnCours(): Int {
    val _sql: String = "SELECT COUNT(*) FROM prospections WHERE statut = 'EN_COURS' AND is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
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
   * Adds up montant_realise over the non-deleted rows. SQL SUM gives NULL when no rows match, so
   * the result is null rather than 0.0, and callers must handle that case. For example, two rows
   * with 100.5 and 49.5 give 150.0.
   */
  public override suspend fun getTotalMontantRealise(): Double? {
    val _sql: String = "SELECT SUM(montant_realise) FROM prospections WHERE is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Double?
        if (_stmt.step()) {
          val _tmp: Double?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getDouble(0)
          }
          _result = _tmp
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
   * Gives the same total for one user's non-deleted rows. It is null when that user has none, and
   * otherwise it is the sum of their montant_realise values.
   */
  public override suspend fun getTotalMontantRealiseByUser(userId: Long): Double? {
    val _sql: String = "SELECT SUM(montant_realise) FROM prospections WHERE user_id = ? AND is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId)
        val _result: Double?
        if (_stmt.step()) {
          val _tmp: Double?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getDouble(0)
          }
          _result = _tmp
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
   * Changes only statut and date_modification of one row, inside a write transaction. is_synced
   * and version are left as they were.
   */
  public override suspend fun updateStatut(
    id: Long,
    statut: String,
    timestamp: Long,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE prospections SET statut = ?, date_modification = ? WHERE id = ?"
    // use closes the statement when the block ends, even if binding or stepping throws.
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, statut)
      _argIndex = 2
      _stmt.bindLong(_argIndex, timestamp)
      _argIndex = 3
      _stmt.bindLong(_argIndex, id)
      // A single step runs the UPDATE. The statement does not filter on is_delete, so it also
      // changes a soft-deleted row, and an unknown id changes nothing without any error.
      _stmt.step()
    }
  }

  /**
   * Sets is_synced to 1 for one id, in a write transaction. date_modification is not touched, so
   * this flag change leaves the row's timestamp unchanged.
   */
  public override suspend fun markAsSynced(id: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE prospections SET is_synced = 1 WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    }
  }

  /**
   * Sets is_synced to 1 on every row in the table, soft-deleted rows included, because the UPDATE
   * has no WHERE clause.
   */
  public override suspend fun markAllAsSynced(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE prospections SET is_synced = 1"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * Hides one row by setting is_delete to 1 and records the given timestamp in date_modification.
   * The row stays in the table, and getAllForSync still returns it.
   */
  public override suspend fun softDelete(id: Long, timestamp: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE prospections SET is_delete = 1, date_modification = ? WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // The timestamp fills position 1, in the SET clause, and the id fills position 2, in the
      // WHERE clause, following their order in the SQL.
      _stmt.bindLong(_argIndex, timestamp)
      _argIndex = 2
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    }
  }

  /**
   * Removes the row with this id from the table, whether or not it was soft-deleted. After this,
   * no query here can see it, getAllForSync included.
   */
  public override suspend fun deleteById(id: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM prospections WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    }
  }

  /**
   * Empties the prospections table in one write transaction, removing both live and soft-deleted
   * rows. Any collected Flow then emits an empty list.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM prospections"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * Removes every row whose uuid matches exactly, soft-deleted rows included. If several rows
   * share the uuid, all of them go.
   */
  public override suspend fun deleteByUuid(uuid: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM prospections WHERE uuid = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, uuid)
      _stmt.step()
    }
  }

  /**
   * Counts one prospection's contacts in total and by each of seven statut values. It reads the
   * contacts_prospection table, not prospections, and counts only that table's rows with is_delete
   * = 0.
   */
  public override suspend fun getStatsProspection(prospectionId: Long): ProspectionStatsRow {
    // trimMargin removes each line's indentation up to and including the bar, and also drops the
    // blank first and last lines. A contact whose statut is none of the seven listed values counts
    // only in total, so 5 contacts with 2 NOUVEAU, 1 CONVERTI and 2 other statuses give a total of
    // 5 but a category sum of 3.
    val _sql: String = """
        |
        |        SELECT COUNT(*) as total,
        |               SUM(CASE WHEN statut = 'NOUVEAU' THEN 1 ELSE 0 END) as nouveaux,
        |               SUM(CASE WHEN statut = 'CONTACTE' THEN 1 ELSE 0 END) as contactes,
        |               SUM(CASE WHEN statut = 'INTERESSE' THEN 1 ELSE 0 END) as interesses,
        |               SUM(CASE WHEN statut = 'RDV_PRIS' THEN 1 ELSE 0 END) as rdv_pris,
        |               SUM(CASE WHEN statut = 'CONVERTI' THEN 1 ELSE 0 END) as convertis,
        |               SUM(CASE WHEN statut = 'PERDU' THEN 1 ELSE 0 END) as perdus,
        |               SUM(CASE WHEN statut = 'RELANCE' THEN 1 ELSE 0 END) as a_relancer
        |        FROM contacts_prospection 
        |        WHERE prospection_id = ? AND is_delete = 0
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The prospection id is bound to the single placeholder, which is compared with
        // contacts_prospection.prospection_id.
        _stmt.bindLong(_argIndex, prospectionId)
        // The result columns are taken by position, 0 to 7, not by name. Reordering the SELECT
        // list without changing these indices would put counts in the wrong fields.
        val _columnIndexOfTotal: Int = 0
        val _columnIndexOfNouveaux: Int = 1
        val _columnIndexOfContactes: Int = 2
        val _columnIndexOfInteresses: Int = 3
        val _columnIndexOfRdvPris: Int = 4
        val _columnIndexOfConvertis: Int = 5
        val _columnIndexOfPerdus: Int = 6
        val _columnIndexOfARelancer: Int = 7
        val _result: ProspectionStatsRow
        // An aggregate without GROUP BY returns one row even when nothing matches. With no
        // contacts, COUNT gives 0, and each SUM is NULL, which getLong reads as 0. That yields all
        // eight values as 0.
        if (_stmt.step()) {
          val _tmpTotal: Int
          _tmpTotal = _stmt.getLong(_columnIndexOfTotal).toInt()
          val _tmpNouveaux: Int
          _tmpNouveaux = _stmt.getLong(_columnIndexOfNouveaux).toInt()
          val _tmpContactes: Int
          _tmpContactes = _stmt.getLong(_columnIndexOfContactes).toInt()
          val _tmpInteresses: Int
          _tmpInteresses = _stmt.getLong(_columnIndexOfInteresses).toInt()
          val _tmpRdvPris: Int
          _tmpRdvPris = _stmt.getLong(_columnIndexOfRdvPris).toInt()
          val _tmpConvertis: Int
          _tmpConvertis = _stmt.getLong(_columnIndexOfConvertis).toInt()
          val _tmpPerdus: Int
          _tmpPerdus = _stmt.getLong(_columnIndexOfPerdus).toInt()
          val _tmpARelancer: Int
          _tmpARelancer = _stmt.getLong(_columnIndexOfARelancer).toInt()
          // Arguments follow the column order of the SELECT: total first, then the seven status
          // counts, ending with the RELANCE count.
          _result = ProspectionStatsRow(_tmpTotal,_tmpNouveaux,_tmpContactes,_tmpInteresses,_tmpRdvPris,_tmpConvertis,_tmpPerdus,_tmpARelancer)
        } else {
          // If the statement returns no row, this throws IllegalStateException with the message
          // given here, instead of returning null.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.syradex.e_shago.`data`.dao.ProspectionStatsRow'.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Holds the class-level answer to which type converters this DAO needs.
   */
  public companion object {
    /**
     * Returns an empty list. Every entity field here is written and read with the statement's own
     * text, long, double and null calls, so no converter class is involved.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
