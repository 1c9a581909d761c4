package com.syradex.e_shago.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.syradex.e_shago.data.entity.Projet

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

/**
 * Column-to-argument positions in this class are fixed by hand. Adding, removing or reordering a
 * column in `projets` means updating both SQL strings, both `bind` methods and all three read
 * loops together.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class ProjetDao_Impl(
  __db: RoomDatabase,
) : ProjetDao {
  /**
   * Every read and write goes through this database. Each call below opens its own connection
   * scope instead of holding one.
   */
  private val __db: RoomDatabase

  /**
   * Writes a whole `Projet` row, replacing any row that conflicts. It is shared by `insert` and
   * `insertAll`.
   */
  private val __insertAdapterOfProjet: EntityInsertAdapter<Projet>

  /**
   * Rewrites every column of the row whose `id` equals the entity's `id`.
   */
  private val __updateAdapterOfProjet: EntityDeleteOrUpdateAdapter<Projet>
  init {
    this.__db = __db
    // The conflict clause is REPLACE. If an insert hits an existing key or another uniqueness
    // constraint, SQLite deletes the old row and inserts this one. So inserting a `Projet` whose
    // `id` already exists overwrites that row rather than failing.
    this.__insertAdapterOfProjet = object : EntityInsertAdapter<Projet>() {
      // `nullif(?, 0)` turns an `id` of 0 into NULL. This lets SQLite pick the row id for new
      // objects, so 0 means "not yet stored". Any other `id` is written as given and may replace
      // an existing row.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `projets` (`id`,`uuid`,`titre`,`description`,`categorie`,`priorite`,`statut`,`progression`,`date_debut`,`date_fin`,`heure_debut`,`heure_fin`,`couleur`,`lieu`,`responsable`,`participants`,`budget`,`budget_utilise`,`rappel_active`,`rappel_minutes_avant`,`notification_id`,`est_recurrent`,`type_recurrence`,`fin_recurrence`,`user_id`,`entreprise_id`,`device_id`,`is_delete`,`is_synced`,`version`,`date_creation`,`date_modification`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Bind positions are 1-based and must follow the column list in `createQuery` exactly. A
      // shifted index silently stores values in the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: Projet) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.uuid)
        statement.bindText(3, entity.titre)
        statement.bindText(4, entity.description)
        statement.bindText(5, entity.categorie)
        statement.bindText(6, entity.priorite)
        statement.bindText(7, entity.statut)
        // `progression` is widened from Int to the Long that SQLite integers use. It is narrowed
        // back with `toInt()` when read.
        statement.bindLong(8, entity.progression.toLong())
        statement.bindLong(9, entity.dateDebut)
        statement.bindLong(10, entity.dateFin)
        // Nullable strings get an explicit NULL rather than text, so an absent value reads back as
        // `null`. An empty string would not.
        val _tmpHeureDebut: String? = entity.heureDebut
        if (_tmpHeureDebut == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpHeureDebut)
        }
        val _tmpHeureFin: String? = entity.heureFin
        if (_tmpHeureFin == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpHeureFin)
        }
        statement.bindText(13, entity.couleur)
        val _tmpLieu: String? = entity.lieu
        if (_tmpLieu == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpLieu)
        }
        val _tmpResponsable: String? = entity.responsable
        if (_tmpResponsable == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpResponsable)
        }
        val _tmpParticipants: String? = entity.participants
        if (_tmpParticipants == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpParticipants)
        }
        statement.bindDouble(17, entity.budget)
        statement.bindDouble(18, entity.budgetUtilise)
        // SQLite has no boolean type, so flags are stored as 1 or 0. The readers treat any
        // non-zero value as true.
        val _tmp: Int = if (entity.rappelActive) 1 else 0
        statement.bindLong(19, _tmp.toLong())
        statement.bindLong(20, entity.rappelMinutesAvant.toLong())
        statement.bindLong(21, entity.notificationId.toLong())
        val _tmp_1: Int = if (entity.estRecurrent) 1 else 0
        statement.bindLong(22, _tmp_1.toLong())
        val _tmpTypeRecurrence: String? = entity.typeRecurrence
        if (_tmpTypeRecurrence == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmpTypeRecurrence)
        }
        // A missing end of recurrence is stored as NULL, not 0. This keeps "no end" apart from the
        // timestamp 0.
        val _tmpFinRecurrence: Long? = entity.finRecurrence
        if (_tmpFinRecurrence == null) {
          statement.bindNull(24)
        } else {
          statement.bindLong(24, _tmpFinRecurrence)
        }
        statement.bindLong(25, entity.userId)
        statement.bindLong(26, entity.entrepriseId)
        val _tmpDeviceId: String? = entity.deviceId
        if (_tmpDeviceId == null) {
          statement.bindNull(27)
        } else {
          statement.bindText(27, _tmpDeviceId)
        }
        val _tmp_2: Int = if (entity.isDelete) 1 else 0
        statement.bindLong(28, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.isSynced) 1 else 0
        statement.bindLong(29, _tmp_3.toLong())
        statement.bindLong(30, entity.version)
        statement.bindLong(31, entity.dateCreation)
        statement.bindLong(32, entity.dateModification)
      }
    }
    // UPDATE OR ABORT rolls back only this statement on a constraint violation and reports the
    // error. If no row has the given `id`, nothing is changed and no error is raised.
    this.__updateAdapterOfProjet = object : EntityDeleteOrUpdateAdapter<Projet>() {
      // The SET list also writes `id`. Because the WHERE clause matches the same value, the key
      // stays as it was.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `projets` SET `id` = ?,`uuid` = ?,`titre` = ?,`description` = ?,`categorie` = ?,`priorite` = ?,`statut` = ?,`progression` = ?,`date_debut` = ?,`date_fin` = ?,`heure_debut` = ?,`heure_fin` = ?,`couleur` = ?,`lieu` = ?,`responsable` = ?,`participants` = ?,`budget` = ?,`budget_utilise` = ?,`rappel_active` = ?,`rappel_minutes_avant` = ?,`notification_id` = ?,`est_recurrent` = ?,`type_recurrence` = ?,`fin_recurrence` = ?,`user_id` = ?,`entreprise_id` = ?,`device_id` = ?,`is_delete` = ?,`is_synced` = ?,`version` = ?,`date_creation` = ?,`date_modification` = ? WHERE `id` = ?"

      // The first 32 positions mirror the insert binding. Position 33 is the extra WHERE
      // parameter.
      protected override fun bind(statement: SQLiteStatement, entity: Projet) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.uuid)
        statement.bindText(3, entity.titre)
        statement.bindText(4, entity.description)
        statement.bindText(5, entity.categorie)
        statement.bindText(6, entity.priorite)
        statement.bindText(7, entity.statut)
        statement.bindLong(8, entity.progression.toLong())
        statement.bindLong(9, entity.dateDebut)
        statement.bindLong(10, entity.dateFin)
        val _tmpHeureDebut: String? = entity.heureDebut
        if (_tmpHeureDebut == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpHeureDebut)
        }
        val _tmpHeureFin: String? = entity.heureFin
        if (_tmpHeureFin == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpHeureFin)
        }
        statement.bindText(13, entity.couleur)
        val _tmpLieu: String? = entity.lieu
        if (_tmpLieu == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpLieu)
        }
        val _tmpResponsable: String? = entity.responsable
        if (_tmpResponsable == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpResponsable)
        }
        val _tmpParticipants: String? = entity.participants
        if (_tmpParticipants == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpParticipants)
        }
        statement.bindDouble(17, entity.budget)
        statement.bindDouble(18, entity.budgetUtilise)
        val _tmp: Int = if (entity.rappelActive) 1 else 0
        statement.bindLong(19, _tmp.toLong())
        statement.bindLong(20, entity.rappelMinutesAvant.toLong())
        statement.bindLong(21, entity.notificationId.toLong())
        val _tmp_1: Int = if (entity.estRecurrent) 1 else 0
        statement.bindLong(22, _tmp_1.toLong())
        val _tmpTypeRecurrence: String? = entity.typeRecurrence
        if (_tmpTypeRecurrence == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmpTypeRecurrence)
        }
        val _tmpFinRecurrence: Long? = entity.finRecurrence
        if (_tmpFinRecurrence == null) {
          statement.bindNull(24)
        } else {
          statement.bindLong(24, _tmpFinRecurrence)
        }
        statement.bindLong(25, entity.userId)
        statement.bindLong(26, entity.entrepriseId)
        val _tmpDeviceId: String? = entity.deviceId
        if (_tmpDeviceId == null) {
          statement.bindNull(27)
        } else {
          statement.bindText(27, _tmpDeviceId)
        }
        val _tmp_2: Int = if (entity.isDelete) 1 else 0
        statement.bindLong(28, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.isSynced) 1 else 0
        statement.bindLong(29, _tmp_3.toLong())
        statement.bindLong(30, entity.version)
        statement.bindLong(31, entity.dateCreation)
        statement.bindLong(32, entity.dateModification)
        // The WHERE argument is bound from the same `entity.id`, so the row is chosen by the id
        // already on the object. An id that is not yet stored (for example 0) updates nothing.
        statement.bindLong(33, entity.id)
      }
    }
  }

  /**
   * Runs as a write (not read-only) inside a transaction. It returns the row id SQLite assigned,
   * or the given `id` when it was non-zero.
   */
  public override suspend fun insert(projet: Projet): Long = performSuspending(__db, false, true)
      { _connection ->
    __insertAdapterOfProjet.insertAndReturnId(_connection, projet)
  }

  /**
   * The whole list is inserted in one transaction, so a failure part-way rolls back every row in
   * it. An empty list writes nothing.
   */
  public override suspend fun insertAll(projets: List<Projet>): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfProjet.insert(_connection, projets)
  }

  /**
   * Runs in a write transaction. It matches by `id` only; other fields such as `uuid` play no part
   * in finding the row.
   */
  public override suspend fun update(projet: Projet): Unit = performSuspending(__db, false, true) {
      _connection ->
    __updateAdapterOfProjet.handle(_connection, projet)
  }

  /**
   * Emits a new list each time the `projets` table changes, so observers stay current without
   * polling. Rows flagged `is_delete` are left out, which makes deletion a soft flag here rather
   * than a row removal.
   */
  public override fun getAll(): Flow<List<Projet>> {
    // Rows with equal `date_debut` have no defined relative order and may come back in any order.
    val _sql: String = "SELECT * FROM projets WHERE is_delete = 0 ORDER BY date_debut ASC"
    // The `arrayOf("projets")` argument names the table to watch. Queries reading other tables
    // would need those tables listed too, or changes to them would not re-emit.
    return createFlow(__db, false, arrayOf("projets")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // Column positions are looked up by name once per query, not per row.
      // `getColumnIndexOrThrow` fails fast if the table no longer has a column this code expects.
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfCategorie: Int = getColumnIndexOrThrow(_stmt, "categorie")
        val _columnIndexOfPriorite: Int = getColumnIndexOrThrow(_stmt, "priorite")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfProgression: Int = getColumnIndexOrThrow(_stmt, "progression")
        val _columnIndexOfDateDebut: Int = getColumnIndexOrThrow(_stmt, "date_debut")
        val _columnIndexOfDateFin: Int = getColumnIndexOrThrow(_stmt, "date_fin")
        val _columnIndexOfHeureDebut: Int = getColumnIndexOrThrow(_stmt, "heure_debut")
        val _columnIndexOfHeureFin: Int = getColumnIndexOrThrow(_stmt, "heure_fin")
        val _columnIndexOfCouleur: Int = getColumnIndexOrThrow(_stmt, "couleur")
        val _columnIndexOfLieu: Int = getColumnIndexOrThrow(_stmt, "lieu")
        val _columnIndexOfResponsable: Int = getColumnIndexOrThrow(_stmt, "responsable")
        val _columnIndexOfParticipants: Int = getColumnIndexOrThrow(_stmt, "participants")
        val _columnIndexOfBudget: Int = getColumnIndexOrThrow(_stmt, "budget")
        val _columnIndexOfBudgetUtilise: Int = getColumnIndexOrThrow(_stmt, "budget_utilise")
        val _columnIndexOfRappelActive: Int = getColumnIndexOrThrow(_stmt, "rappel_active")
        val _columnIndexOfRappelMinutesAvant: Int = getColumnIndexOrThrow(_stmt,
            "rappel_minutes_avant")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfEstRecurrent: Int = getColumnIndexOrThrow(_stmt, "est_recurrent")
        val _columnIndexOfTypeRecurrence: Int = getColumnIndexOrThrow(_stmt, "type_recurrence")
        val _columnIndexOfFinRecurrence: Int = getColumnIndexOrThrow(_stmt, "fin_recurrence")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<Projet> = mutableListOf()
        // `step()` returns false when rows run out. An empty table therefore yields an empty list,
        // never null.
        while (_stmt.step()) {
          val _item: Projet
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpCategorie: String
          _tmpCategorie = _stmt.getText(_columnIndexOfCategorie)
          val _tmpPriorite: String
          _tmpPriorite = _stmt.getText(_columnIndexOfPriorite)
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpProgression: Int
          // Stored integers are read as Long and narrowed with `toInt()`. A value outside the Int
          // range would wrap instead of failing.
          _tmpProgression = _stmt.getLong(_columnIndexOfProgression).toInt()
          val _tmpDateDebut: Long
          _tmpDateDebut = _stmt.getLong(_columnIndexOfDateDebut)
          val _tmpDateFin: Long
          _tmpDateFin = _stmt.getLong(_columnIndexOfDateFin)
          val _tmpHeureDebut: String?
          if (_stmt.isNull(_columnIndexOfHeureDebut)) {
            _tmpHeureDebut = null
          } else {
            _tmpHeureDebut = _stmt.getText(_columnIndexOfHeureDebut)
          }
          val _tmpHeureFin: String?
          if (_stmt.isNull(_columnIndexOfHeureFin)) {
            _tmpHeureFin = null
          } else {
            _tmpHeureFin = _stmt.getText(_columnIndexOfHeureFin)
          }
          val _tmpCouleur: String
          _tmpCouleur = _stmt.getText(_columnIndexOfCouleur)
          val _tmpLieu: String?
          if (_stmt.isNull(_columnIndexOfLieu)) {
            _tmpLieu = null
          } else {
            _tmpLieu = _stmt.getText(_columnIndexOfLieu)
          }
          val _tmpResponsable: String?
          if (_stmt.isNull(_columnIndexOfResponsable)) {
            _tmpResponsable = null
          } else {
            _tmpResponsable = _stmt.getText(_columnIndexOfResponsable)
          }
          val _tmpParticipants: String?
          if (_stmt.isNull(_columnIndexOfParticipants)) {
            _tmpParticipants = null
          } else {
            _tmpParticipants = _stmt.getText(_columnIndexOfParticipants)
          }
          val _tmpBudget: Double
          _tmpBudget = _stmt.getDouble(_columnIndexOfBudget)
          val _tmpBudgetUtilise: Double
          _tmpBudgetUtilise = _stmt.getDouble(_columnIndexOfBudgetUtilise)
          val _tmpRappelActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfRappelActive).toInt()
          // Any stored non-zero integer, not just 1, is read back as true.
          _tmpRappelActive = _tmp != 0
          val _tmpRappelMinutesAvant: Int
          _tmpRappelMinutesAvant = _stmt.getLong(_columnIndexOfRappelMinutesAvant).toInt()
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpEstRecurrent: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEstRecurrent).toInt()
          _tmpEstRecurrent = _tmp_1 != 0
          val _tmpTypeRecurrence: String?
          if (_stmt.isNull(_columnIndexOfTypeRecurrence)) {
            _tmpTypeRecurrence = null
          } else {
            _tmpTypeRecurrence = _stmt.getText(_columnIndexOfTypeRecurrence)
          }
          val _tmpFinRecurrence: Long?
          if (_stmt.isNull(_columnIndexOfFinRecurrence)) {
            _tmpFinRecurrence = null
          } else {
            _tmpFinRecurrence = _stmt.getLong(_columnIndexOfFinRecurrence)
          }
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
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_2 != 0
          val _tmpIsSynced: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_3 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // Arguments are positional and must follow the `Projet` constructor's parameter order.
          // Two adjacent fields of the same type could be swapped without any compile error.
          _item = Projet(_tmpId,_tmpUuid,_tmpTitre,_tmpDescription,_tmpCategorie,_tmpPriorite,_tmpStatut,_tmpProgression,_tmpDateDebut,_tmpDateFin,_tmpHeureDebut,_tmpHeureFin,_tmpCouleur,_tmpLieu,_tmpResponsable,_tmpParticipants,_tmpBudget,_tmpBudgetUtilise,_tmpRappelActive,_tmpRappelMinutesAvant,_tmpNotificationId,_tmpEstRecurrent,_tmpTypeRecurrence,_tmpFinRecurrence,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * This is a one-shot read that returns the same rows and order as `getAll`, without change
   * tracking. It runs read-only and outside a transaction.
   */
  public override suspend fun getAllList(): List<Projet> {
    // The filter on `is_delete` must stay in step with `getAll`, or the two views of "all
    // projects" would differ.
    val _sql: String = "SELECT * FROM projets WHERE is_delete = 0 ORDER BY date_debut ASC"
    // The arguments mark the call as read-only and not wrapped in a transaction. This is enough
    // for a single SELECT.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfCategorie: Int = getColumnIndexOrThrow(_stmt, "categorie")
        val _columnIndexOfPriorite: Int = getColumnIndexOrThrow(_stmt, "priorite")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfProgression: Int = getColumnIndexOrThrow(_stmt, "progression")
        val _columnIndexOfDateDebut: Int = getColumnIndexOrThrow(_stmt, "date_debut")
        val _columnIndexOfDateFin: Int = getColumnIndexOrThrow(_stmt, "date_fin")
        val _columnIndexOfHeureDebut: Int = getColumnIndexOrThrow(_stmt, "heure_debut")
        val _columnIndexOfHeureFin: Int = getColumnIndexOrThrow(_stmt, "heure_fin")
        val _columnIndexOfCouleur: Int = getColumnIndexOrThrow(_stmt, "couleur")
        val _columnIndexOfLieu: Int = getColumnIndexOrThrow(_stmt, "lieu")
        val _columnIndexOfResponsable: Int = getColumnIndexOrThrow(_stmt, "responsable")
        val _columnIndexOfParticipants: Int = getColumnIndexOrThrow(_stmt, "participants")
        val _columnIndexOfBudget: Int = getColumnIndexOrThrow(_stmt, "budget")
        val _columnIndexOfBudgetUtilise: Int = getColumnIndexOrThrow(_stmt, "budget_utilise")
        val _columnIndexOfRappelActive: Int = getColumnIndexOrThrow(_stmt, "rappel_active")
        val _columnIndexOfRappelMinutesAvant: Int = getColumnIndexOrThrow(_stmt,
            "rappel_minutes_avant")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfEstRecurrent: Int = getColumnIndexOrThrow(_stmt, "est_recurrent")
        val _columnIndexOfTypeRecurrence: Int = getColumnIndexOrThrow(_stmt, "type_recurrence")
        val _columnIndexOfFinRecurrence: Int = getColumnIndexOrThrow(_stmt, "fin_recurrence")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<Projet> = mutableListOf()
        // Rows are collected into a fresh list on every call, so callers may modify the result
        // without affecting later reads.
        while (_stmt.step()) {
          val _item: Projet
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpCategorie: String
          _tmpCategorie = _stmt.getText(_columnIndexOfCategorie)
          val _tmpPriorite: String
          _tmpPriorite = _stmt.getText(_columnIndexOfPriorite)
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpProgression: Int
          _tmpProgression = _stmt.getLong(_columnIndexOfProgression).toInt()
          val _tmpDateDebut: Long
          _tmpDateDebut = _stmt.getLong(_columnIndexOfDateDebut)
          val _tmpDateFin: Long
          _tmpDateFin = _stmt.getLong(_columnIndexOfDateFin)
          val _tmpHeureDebut: String?
          if (_stmt.isNull(_columnIndexOfHeureDebut)) {
            _tmpHeureDebut = null
          } else {
            _tmpHeureDebut = _stmt.getText(_columnIndexOfHeureDebut)
          }
          val _tmpHeureFin: String?
          if (_stmt.isNull(_columnIndexOfHeureFin)) {
            _tmpHeureFin = null
          } else {
            _tmpHeureFin = _stmt.getText(_columnIndexOfHeureFin)
          }
          val _tmpCouleur: String
          _tmpCouleur = _stmt.getText(_columnIndexOfCouleur)
          val _tmpLieu: String?
          if (_stmt.isNull(_columnIndexOfLieu)) {
            _tmpLieu = null
          } else {
            _tmpLieu = _stmt.getText(_columnIndexOfLieu)
          }
          val _tmpResponsable: String?
          if (_stmt.isNull(_columnIndexOfResponsable)) {
            _tmpResponsable = null
          } else {
            _tmpResponsable = _stmt.getText(_columnIndexOfResponsable)
          }
          val _tmpParticipants: String?
          if (_stmt.isNull(_columnIndexOfParticipants)) {
            _tmpParticipants = null
          } else {
            _tmpParticipants = _stmt.getText(_columnIndexOfParticipants)
          }
          val _tmpBudget: Double
          _tmpBudget = _stmt.getDouble(_columnIndexOfBudget)
          val _tmpBudgetUtilise: Double
          _tmpBudgetUtilise = _stmt.getDouble(_columnIndexOfBudgetUtilise)
          val _tmpRappelActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfRappelActive).toInt()
          // Flags decode as in the other readers: 0 is false and anything else is true.
          _tmpRappelActive = _tmp != 0
          val _tmpRappelMinutesAvant: Int
          _tmpRappelMinutesAvant = _stmt.getLong(_columnIndexOfRappelMinutesAvant).toInt()
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpEstRecurrent: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEstRecurrent).toInt()
          _tmpEstRecurrent = _tmp_1 != 0
          val _tmpTypeRecurrence: String?
          if (_stmt.isNull(_columnIndexOfTypeRecurrence)) {
            _tmpTypeRecurrence = null
          } else {
            _tmpTypeRecurrence = _stmt.getText(_columnIndexOfTypeRecurrence)
          }
          val _tmpFinRecurrence: Long?
          if (_stmt.isNull(_columnIndexOfFinRecurrence)) {
            _tmpFinRecurrence = null
          } else {
            _tmpFinRecurrence = _stmt.getLong(_columnIndexOfFinRecurrence)
          }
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
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_2 != 0
          val _tmpIsSynced: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_3 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // Uses the same positional constructor order as the other readers. Any change to
          // `Projet` must be copied to all three.
          _item = Projet(_tmpId,_tmpUuid,_tmpTitre,_tmpDescription,_tmpCategorie,_tmpPriorite,_tmpStatut,_tmpProgression,_tmpDateDebut,_tmpDateFin,_tmpHeureDebut,_tmpHeureFin,_tmpCouleur,_tmpLieu,_tmpResponsable,_tmpParticipants,_tmpBudget,_tmpBudgetUtilise,_tmpRappelActive,_tmpRappelMinutesAvant,_tmpNotificationId,_tmpEstRecurrent,_tmpTypeRecurrence,_tmpFinRecurrence,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        // Closes the statement on both normal return and exception.
        _stmt.close()
      }
    }
  }

  /**
   * Returns every row, including those with `is_delete` set. This lets soft-deleted projects still
   * be read by whatever consumes this list. It runs read-only without a transaction.
   */
  public override suspend fun getAllForSync(): List<Projet> = performSuspending(__db, true, false) {
      _connection ->
    val _sql: String = "SELECT * FROM projets ORDER BY date_debut ASC"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    // Columns are resolved by name, so the order of `SELECT *` does not matter. A missing column
    // does throw.
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
      val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _columnIndexOfCategorie: Int = getColumnIndexOrThrow(_stmt, "categorie")
      val _columnIndexOfPriorite: Int = getColumnIndexOrThrow(_stmt, "priorite")
      val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
      val _columnIndexOfProgression: Int = getColumnIndexOrThrow(_stmt, "progression")
      val _columnIndexOfDateDebut: Int = getColumnIndexOrThrow(_stmt, "date_debut")
      val _columnIndexOfDateFin: Int = getColumnIndexOrThrow(_stmt, "date_fin")
      val _columnIndexOfHeureDebut: Int = getColumnIndexOrThrow(_stmt, "heure_debut")
      val _columnIndexOfHeureFin: Int = getColumnIndexOrThrow(_stmt, "heure_fin")
      val _columnIndexOfCouleur: Int = getColumnIndexOrThrow(_stmt, "couleur")
      val _columnIndexOfLieu: Int = getColumnIndexOrThrow(_stmt, "lieu")
      val _columnIndexOfResponsable: Int = getColumnIndexOrThrow(_stmt, "responsable")
      val _columnIndexOfParticipants: Int = getColumnIndexOrThrow(_stmt, "participants")
      val _columnIndexOfBudget: Int = getColumnIndexOrThrow(_stmt, "budget")
      val _columnIndexOfBudgetUtilise: Int = getColumnIndexOrThrow(_stmt, "budget_utilise")
      val _columnIndexOfRappelActive: Int = getColumnIndexOrThrow(_stmt, "rappel_active")
      val _columnIndexOfRappelMinutesAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_minutes_avant")
      val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
      val _columnIndexOfEstRecurrent: Int = getColumnIndexOrThrow(_stmt, "est_recurrent")
      val _columnIndexOfTypeRecurrence: Int = getColumnIndexOrThrow(_stmt, "type_recurrence")
      val _columnIndexOfFinRecurrence: Int = getColumnIndexOrThrow(_stmt, "fin_recurrence")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
      val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
      val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
      val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
      val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
      val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
      val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
      val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
      val _result: MutableList<Projet> = mutableListOf()
      // Soft-deleted rows come through with `isDelete` true. They are decoded exactly like live
      // rows.
      while (_stmt.step()) {
        val _item: Projet
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpUuid: String
        _tmpUuid = _stmt.getText(_columnIndexOfUuid)
        val _tmpTitre: String
        _tmpTitre = _stmt.getText(_columnIndexOfTitre)
        val _tmpDescription: String
        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
        val _tmpCategorie: String
        _tmpCategorie = _stmt.getText(_columnIndexOfCategorie)
        val _tmpPriorite: String
        _tmpPriorite = _stmt.getText(_columnIndexOfPriorite)
        val _tmpStatut: String
        _tmpStatut = _stmt.getText(_columnIndexOfStatut)
        val _tmpProgression: Int
        _tmpProgression = _stmt.getLong(_columnIndexOfProgression).toInt()
        val _tmpDateDebut: Long
        _tmpDateDebut = _stmt.getLong(_columnIndexOfDateDebut)
        val _tmpDateFin: Long
        _tmpDateFin = _stmt.getLong(_columnIndexOfDateFin)
        val _tmpHeureDebut: String?
        if (_stmt.isNull(_columnIndexOfHeureDebut)) {
          _tmpHeureDebut = null
        } else {
          _tmpHeureDebut = _stmt.getText(_columnIndexOfHeureDebut)
        }
        val _tmpHeureFin: String?
        if (_stmt.isNull(_columnIndexOfHeureFin)) {
          _tmpHeureFin = null
        } else {
          _tmpHeureFin = _stmt.getText(_columnIndexOfHeureFin)
        }
        val _tmpCouleur: String
        _tmpCouleur = _stmt.getText(_columnIndexOfCouleur)
        val _tmpLieu: String?
        if (_stmt.isNull(_columnIndexOfLieu)) {
          _tmpLieu = null
        } else {
          _tmpLieu = _stmt.getText(_columnIndexOfLieu)
        }
        val _tmpResponsable: String?
        if (_stmt.isNull(_columnIndexOfResponsable)) {
          _tmpResponsable = null
        } else {
          _tmpResponsable = _stmt.getText(_columnIndexOfResponsable)
        }
        val _tmpParticipants: String?
        if (_stmt.isNull(_columnIndexOfParticipants)) {
          _tmpParticipants = null
        } else {
          _tmpParticipants = _stmt.getText(_columnIndexOfParticipants)
        }
        val _tmpBudget: Double
        _tmpBudget = _stmt.getDouble(_columnIndexOfBudget)
        val _tmpBudgetUtilise: Double
        _tmpBudgetUtilise = _stmt.getDouble(_columnIndexOfBudgetUtilise)
        val _tmpRappelActive: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfRappelActive).toInt()
        _tmpRappelActive = _tmp != 0
        val _tmpRappelMinutesAvant: Int
        _tmpRappelMinutesAvant = _stmt.getLong(_columnIndexOfRappelMinutesAvant).toInt()
        val _tmpNotificationId: Int
        _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
        val _tmpEstRecurrent: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfEstRecurrent).toInt()
        _tmpEstRecurrent = _tmp_1 != 0
        val _tmpTypeRecurrence: String?
        if (_stmt.isNull(_columnIndexOfTypeRecurrence)) {
          _tmpTypeRecurrence = null
        } else {
          _tmpTypeRecurrence = _stmt.getText(_columnIndexOfTypeRecurrence)
        }
        val _tmpFinRecurrence: Long?
        if (_stmt.isNull(_columnIndexOfFinRecurrence)) {
          _tmpFinRecurrence = null
        } else {
          _tmpFinRecurrence = _stmt.getLong(_columnIndexOfFinRecurrence)
        }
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
        val _tmp_2: Int
        _tmp_2 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
        // The deletion flag is kept on the returned object, so callers can tell deleted rows from
        // live ones in this mixed list.
        _tmpIsDelete = _tmp_2 != 0
        val _tmpIsSynced: Boolean
        val _tmp_3: Int
        _tmp_3 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
        // `isSynced` is decoded like the other flags. Filtering on it, if needed, is left to the
        // caller because the query does not select by it.
        _tmpIsSynced = _tmp_3 != 0
        val _tmpVersion: Long
        _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
        val _tmpDateCreation: Long
        _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
        val _tmpDateModification: Long
        _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
        // Uses the same positional constructor order as the other two readers.
        _item = Projet(_tmpId,_tmpUuid,_tmpTitre,_tmpDescription,_tmpCategorie,_tmpPriorite,_tmpStatut,_tmpProgression,_tmpDateDebut,_tmpDateFin,_tmpHeureDebut,_tmpHeureFin,_tmpCouleur,_tmpLieu,_tmpResponsable,_tmpParticipants,_tmpBudget,_tmpBudgetUtilise,_tmpRappelActive,_tmpRappelMinutesAvant,_tmpNotificationId,_tmpEstRecurrent,_tmpTypeRecurrence,_tmpFinRecurrence,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
        _result.add(_item)
      }
      _result
    } finally {
      // The statement is released whether or not reading succeeds.
      _stmt.close()
    }
  }

  /**
   * Reports the type converters this DAO needs registered on the database.
   */
  public companion object {
    /**
     * An empty list means every column maps to a type SQLite handles directly: text, integer,
     * real, or booleans stored as 0/1.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
