package com.syradex.e_shago.data.dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.Projet

// Room implementation of ProjetDao: project queries by user and period and by status,
// together with the helpers that run the queries and map each row to a Projet.
@Suppress("UNCHECKED_CAST", "LocalVariableName", "ClassName")
public class ProjetDao_Impl(
  __db: RoomDatabase,
) : ProjetDao {
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  public override suspend fun getByUserAndPeriod(
    userId: Long,
    startDate: Long,
    endDate: Long,
  ): List<Projet> {
    // A project matches if it starts inside [startDate, endDate], ends inside it, or starts before
    // and ends after it, so any overlap with the period counts. BETWEEN is inclusive at both ends.
    // With startDate 10 and endDate 20, a project from 5 to 30 matches only through the third
    // clause.
    val _sql: String = """
        SELECT * FROM projets 
        WHERE user_id = ? AND is_delete = 0 
        AND ((date_debut BETWEEN ? AND ?) 
             OR (date_fin BETWEEN ? AND ?)
             OR (date_debut <= ? AND date_fin >= ?))
        ORDER BY date_debut ASC
    """
    // The first flag opens the connection as read-only. The second leaves the read outside a
    // transaction. The lambda runs against that connection and returns the full list at once, not
    // a stream.
    return performSuspending(__db, true, false) { _connection ->
      getByUserAndPeriodLambda11(_sql, userId, startDate, endDate, _connection)
    }
  }

  public override suspend fun getByStatut(statut: String): List<Projet> {
    // Rows flagged is_delete are left out here too, so a soft-deleted project never shows up by
    // status. Status is matched by exact text comparison.
    val _sql: String = "SELECT * FROM projets WHERE statut = ? AND is_delete = 0 ORDER BY date_debut ASC"
    return performSuspending(__db, true, false) { _connection ->
      getByStatutLambda12(_sql, statut, _connection)
    }
  }

  private companion object {
    /**
     * This maps rows the same way as getByUserAndPeriodLambda11, but binds only the date range.
     */
    public fun getByPeriodLambda10(
      _sql: String,
      startDate: Long,
      endDate: Long,
      _connection: SQLiteConnection,
    ): List<Projet> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // This binds six values, three startDate/endDate pairs with no user id. It only lines up
        // with a query whose WHERE has no user placeholder ahead of the three date clauses. It
        // cannot be given the getByUserAndPeriod query, which needs seven.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, startDate)
        _argIndex = 2
        _stmt.bindLong(_argIndex, endDate)
        _argIndex = 3
        _stmt.bindLong(_argIndex, startDate)
        _argIndex = 4
        _stmt.bindLong(_argIndex, endDate)
        _argIndex = 5
        _stmt.bindLong(_argIndex, startDate)
        _argIndex = 6
        _stmt.bindLong(_argIndex, endDate)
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
          _item = Projet(_tmpId,_tmpUuid,_tmpTitre,_tmpDescription,_tmpCategorie,_tmpPriorite,_tmpStatut,_tmpProgression,_tmpDateDebut,_tmpDateFin,_tmpHeureDebut,_tmpHeureFin,_tmpCouleur,_tmpLieu,_tmpResponsable,_tmpParticipants,_tmpBudget,_tmpBudgetUtilise,_tmpRappelActive,_tmpRappelMinutesAvant,_tmpNotificationId,_tmpEstRecurrent,_tmpTypeRecurrence,_tmpFinRecurrence,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * This runs the period query for one user and maps every row to a Projet, in date_debut order.
     */
    public fun getByUserAndPeriodLambda11(
      _sql: String,
      userId: Long,
      startDate: Long,
      endDate: Long,
      _connection: SQLiteConnection,
    ): List<Projet> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The placeholders are bound by position: userId goes first, then the startDate/endDate
        // pair is repeated for each of the three date clauses, seven values in all. If a clause is
        // added to or removed from the WHERE in getByUserAndPeriod, these indices must be shifted
        // to match.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, startDate)
        _argIndex = 3
        _stmt.bindLong(_argIndex, endDate)
        _argIndex = 4
        _stmt.bindLong(_argIndex, startDate)
        _argIndex = 5
        _stmt.bindLong(_argIndex, endDate)
        _argIndex = 6
        _stmt.bindLong(_argIndex, startDate)
        _argIndex = 7
        _stmt.bindLong(_argIndex, endDate)
        // The column indices are looked up once per query and reused for every row. A column
        // missing from the result set fails here, before any row is read, not halfway through the
        // loop.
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
        // Rows are added in the order step() returns them, which is the query's ORDER BY. If
        // nothing matches, the result is an empty list.
        while (_stmt.step()) {
          val _item: Projet
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          // Uuid, titre, description, categorie, priorite, statut and couleur are read with no
          // null check. This depends on those columns never holding NULL.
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
          // Progression is read as a 64-bit integer and narrowed to Int. A stored value outside
          // the Int range would wrap around, not fail.
          _tmpProgression = _stmt.getLong(_columnIndexOfProgression).toInt()
          val _tmpDateDebut: Long
          _tmpDateDebut = _stmt.getLong(_columnIndexOfDateDebut)
          val _tmpDateFin: Long
          _tmpDateFin = _stmt.getLong(_columnIndexOfDateFin)
          // Each nullable column is checked with isNull before it is read. That way a SQL NULL
          // becomes Kotlin null instead of a default value.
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
          // Budgets are read as doubles with no null check. A NULL here would read back as 0.0
          // instead of null.
          _tmpBudget = _stmt.getDouble(_columnIndexOfBudget)
          val _tmpBudgetUtilise: Double
          _tmpBudgetUtilise = _stmt.getDouble(_columnIndexOfBudgetUtilise)
          // Booleans are stored as integers, so any non-zero value reads as true and only 0 reads
          // as false. The same rule applies to est_recurrent, is_delete and is_synced.
          val _tmpRappelActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfRappelActive).toInt()
          _tmpRappelActive = _tmp != 0
          val _tmpRappelMinutesAvant: Int
          // The reminder minutes and the notification id are stored as 64-bit integers and
          // narrowed to Int when read.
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
          // The end of recurrence is kept nullable, so a project with no end date for its
          // recurrence keeps null here instead of 0.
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
          // The arguments go to Projet in constructor order. Any change to the constructor's
          // parameter order or count must be mirrored here.
          _item = Projet(_tmpId,_tmpUuid,_tmpTitre,_tmpDescription,_tmpCategorie,_tmpPriorite,_tmpStatut,_tmpProgression,_tmpDateDebut,_tmpDateFin,_tmpHeureDebut,_tmpHeureFin,_tmpCouleur,_tmpLieu,_tmpResponsable,_tmpParticipants,_tmpBudget,_tmpBudgetUtilise,_tmpRappelActive,_tmpRappelMinutesAvant,_tmpNotificationId,_tmpEstRecurrent,_tmpTypeRecurrence,_tmpFinRecurrence,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        return _result
      } finally {
        // The statement is closed in finally, so it is released even when a column lookup or a row
        // read throws.
        _stmt.close()
      }
    }

  }
}
