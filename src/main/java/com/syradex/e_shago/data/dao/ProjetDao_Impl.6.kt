package com.syradex.e_shago.data.dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.Projet

public class ProjetDao_Impl(
  __db: RoomDatabase,
) : ProjetDao {
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  public override suspend fun getTodayByUser(
    userId: Long,
    today: Long,
  ): List<Projet> {
    // Selects the user's non-deleted projects whose [date_debut, date_fin] range contains today,
    // with both ends inclusive. For example, date_debut = 100 and date_fin = 200 match for today =
    // 100, 150 and 200, but not for 99 or 201. Results are ordered by start date, earliest first.
    val _sql: String = """
        |
        |        SELECT * FROM projets 
        |        WHERE user_id = ? AND is_delete = 0 
        |        AND date_debut <= ? AND date_fin >= ?
        |        ORDER BY date_debut ASC
        |    
        """.trimMargin()
    // The two flags passed here are Room's read-only and in-transaction arguments. The read runs
    // as read-only and outside a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId)
        // today is bound twice because the query has two separate placeholders: the third ? is the
        // date_fin >= ? check. Binding only index 2 would leave index 3 unbound.
        _argIndex = 2
        _stmt.bindLong(_argIndex, today)
        _argIndex = 3
        _stmt.bindLong(_argIndex, today)
        // Each column index is looked up once, by name, before any row is stepped. A column
        // missing from the projets result makes this throw before any row is read.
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
        // step() returns false once the rows run out. When no project matches, the loop never runs
        // and an empty list is returned, not null.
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
          // The stored 64-bit value is narrowed with toInt(). A value outside the Int range would
          // wrap rather than fail.
          _tmpProgression = _stmt.getLong(_columnIndexOfProgression).toInt()
          val _tmpDateDebut: Long
          _tmpDateDebut = _stmt.getLong(_columnIndexOfDateDebut)
          val _tmpDateFin: Long
          _tmpDateFin = _stmt.getLong(_columnIndexOfDateFin)
          // Nullable columns are checked with isNull before reading, so an SQL NULL becomes a
          // Kotlin null. Columns read without this check are mapped to non-null Kotlin types.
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
          // Both budget values are read as Double. Any rounding that comes from storing them as
          // floating point carries through here.
          _tmpBudget = _stmt.getDouble(_columnIndexOfBudget)
          val _tmpBudgetUtilise: Double
          _tmpBudgetUtilise = _stmt.getDouble(_columnIndexOfBudgetUtilise)
          val _tmpRappelActive: Boolean
          val _tmp: Int
          // Booleans are stored as integers. Any non-zero value reads as true, and only 0 reads as
          // false.
          _tmp = _stmt.getLong(_columnIndexOfRappelActive).toInt()
          _tmpRappelActive = _tmp != 0
          val _tmpRappelMinutesAvant: Int
          // This value is narrowed to Int with toInt() in the same way as progression.
          _tmpRappelMinutesAvant = _stmt.getLong(_columnIndexOfRappelMinutesAvant).toInt()
          val _tmpNotificationId: Int
          // The notification id is also narrowed to Int with toInt().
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
          // fin_recurrence is the only nullable Long. It stays null when no end is stored, rather
          // than reading as 0.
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
          // is_delete is still mapped into the entity even though the WHERE clause already limits
          // the result to is_delete = 0. Every row returned here therefore has this flag false.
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
          // The Projet constructor is called by position. The argument order must match its
          // parameter order exactly. Swapping two values of the same type, such as the Long dates
          // or the nullable Strings, would compile and silently store data in the wrong field.
          _item = Projet(_tmpId,_tmpUuid,_tmpTitre,_tmpDescription,_tmpCategorie,_tmpPriorite,_tmpStatut,_tmpProgression,_tmpDateDebut,_tmpDateFin,_tmpHeureDebut,_tmpHeureFin,_tmpCouleur,_tmpLieu,_tmpResponsable,_tmpParticipants,_tmpBudget,_tmpBudgetUtilise,_tmpRappelActive,_tmpRappelMinutesAvant,_tmpNotificationId,_tmpEstRecurrent,_tmpTypeRecurrence,_tmpFinRecurrence,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed in finally, so it is released even when a column lookup, a read
        // or the Projet constructor throws.
        _stmt.close()
      }
    }
  }

  /**
   * Returns the non-deleted projects whose end date is strictly before now, oldest deadline first.
   * Projects with statut TERMINE or ANNULE are left out whatever their dates. For example, with
   * date_fin = 100, now = 100 does not match but now = 101 does. Unlike getTodayByUser, this query
   * is not filtered by user.
   */
  public override suspend fun getEnRetard(now: Long): List<Projet> {
    // trimMargin removes everything up to and including each leading '|'. Only the SQL text and
    // blank lines reach prepare, and SQLite ignores the surrounding whitespace.
    val _sql: String = """
        |
        |        SELECT * FROM projets 
        |        WHERE is_delete = 0 
        |        AND statut NOT IN ('TERMINE', 'ANNULE')
        |        AND date_fin < ?
        |        ORDER BY date_fin ASC
        |    
        """.trimMargin()
    // The read runs as read-only and outside a transaction, with the same flags as getTodayByUser.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The single placeholder is the strict upper bound on date_fin. A project ending exactly
        // at now is not yet overdue.
        _stmt.bindLong(_argIndex, now)
        // The column indexes are looked up in the same order and by the same names as in
        // getTodayByUser. Both methods must be updated together when projets gains or loses a
        // column.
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
          // The Projet constructor is called with the same positional argument order as in
          // getTodayByUser. A change to the Projet constructor must be applied in both places.
          _item = Projet(_tmpId,_tmpUuid,_tmpTitre,_tmpDescription,_tmpCategorie,_tmpPriorite,_tmpStatut,_tmpProgression,_tmpDateDebut,_tmpDateFin,_tmpHeureDebut,_tmpHeureFin,_tmpCouleur,_tmpLieu,_tmpResponsable,_tmpParticipants,_tmpBudget,_tmpBudgetUtilise,_tmpRappelActive,_tmpRappelMinutesAvant,_tmpNotificationId,_tmpEstRecurrent,_tmpTypeRecurrence,_tmpFinRecurrence,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is released here even if mapping a row throws.
        _stmt.close()
      }
    }
  }
}
