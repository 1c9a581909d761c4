package com.syradex.e_shago.data.dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.Projet

/**
 * Maps rows of the projets table onto Projet. Every query here selects *, so each reader resolves
 * all columns by name rather than by position.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_PROJECTION")
public class ProjetDao_Impl(
  __db: RoomDatabase,
) : ProjetDao {
  /**
   * The Room database that every query in this class runs through.
   */
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  override suspend fun getByUserAndStatut(userId: Long, statut: String): List<Projet> {
    // Soft-deleted rows (is_delete = 0 filter) never come back. Results are ordered by date_debut,
    // earliest first. Both arguments are bound by position: user_id first, then statut.
    val _sql: String =
        "SELECT * FROM projets WHERE user_id = ? AND statut = ? AND is_delete = 0 ORDER BY date_debut ASC"
    // Read-only access outside a transaction: these are single SELECTs, so no transaction is
    // opened for them.
    return performSuspending(__db, true, false) { _connection ->
      getByUserAndStatutLambda(
          sql = _sql,
          boundUserId = userId,
          boundStatut = statut,
          _connection = _connection,
      )
    }
  }

  override suspend fun getToday(today: Long): List<Projet> {
    // A project is returned when today falls inside its span, bounds included. For example,
    // date_debut 100 and date_fin 200 match today values from 100 to 200. The query has two
    // placeholders and both compare against the same today value.
    val _sql: String = """
        SELECT * FROM projets 
        WHERE is_delete = 0 
        AND date_debut <= ? AND date_fin >= ?
        ORDER BY date_debut ASC
    """
    // Read-only access outside a transaction, as in getByUserAndStatut.
    return performSuspending(__db, true, false) { _connection ->
      getTodayLambda(
          sql = _sql,
          today = today,
          _connection = _connection,
      )
    }
  }

  internal companion object {
    /**
     * Reads every projets row whose statut equals the bound text, mapping each row to a Projet. An
     * empty match gives an empty list, not null.
     */
    @JvmStatic
    private fun getByStatutLambda(
      sql: String,
      boundStatut: String,
      _connection: SQLiteConnection,
    ): List<Projet> {
      // The statement is closed in the finally block below, so it is released even when binding or
      // row mapping throws.
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
        // SQLite placeholders are numbered from 1, not 0.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, boundStatut)
        // Indices are looked up once, before stepping, and reused for every row. A missing column
        // throws here, which surfaces a schema mismatch before any row is read.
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
        // Rows are appended in the order the query returns them.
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
          // Integer columns come back as Long. toInt() keeps only the low 32 bits, so a stored
          // value outside the Int range would silently wrap.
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
          // Budgets are read as floating-point doubles, so amounts are not exact decimals.
          _tmpBudget = _stmt.getDouble(_columnIndexOfBudget)
          val _tmpBudgetUtilise: Double
          _tmpBudgetUtilise = _stmt.getDouble(_columnIndexOfBudgetUtilise)
          val _tmpRappelActive: Boolean
          val _tmp: Int
          // Booleans are stored as integers: any non-zero value is true and 0 is false.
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
          // is_delete is still mapped onto the entity even though the query does not filter on it.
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
          // Arguments are positional and must follow the Projet constructor's parameter order
          // exactly. Adding, removing or reordering a column in Projet requires the same change
          // here and in the column lookups above.
          _item =
              Projet(_tmpId,_tmpUuid,_tmpTitre,_tmpDescription,_tmpCategorie,_tmpPriorite,_tmpStatut,_tmpProgression,_tmpDateDebut,_tmpDateFin,_tmpHeureDebut,_tmpHeureFin,_tmpCouleur,_tmpLieu,_tmpResponsable,_tmpParticipants,_tmpBudget,_tmpBudgetUtilise,_tmpRappelActive,_tmpRappelMinutesAvant,_tmpNotificationId,_tmpEstRecurrent,_tmpTypeRecurrence,_tmpFinRecurrence,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        return _result
      } finally {
        // Runs on success, on an empty result and on exceptions alike.
        _stmt.close()
      }
    }

    /**
     * Reads one user's non-deleted projects with the given statut, ordered by date_debut
     * ascending. An empty match gives an empty list.
     */
    @JvmStatic
    private fun getByUserAndStatutLambda(
      sql: String,
      boundUserId: Long,
      boundStatut: String,
      _connection: SQLiteConnection,
    ): List<Projet> {
      // The statement is closed in the finally block below, whatever happens while binding or
      // mapping.
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
        // Placeholder 1 is user_id. This order must match the ? order in the SQL passed in.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, boundUserId)
        // Placeholder 2 is statut.
        _argIndex = 2
        _stmt.bindText(_argIndex, boundStatut)
        // Column lookups happen once per query. A renamed or dropped column throws here rather
        // than while rows are being read.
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
        // The list keeps the SQL ordering by date_debut.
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
          // toInt() truncates the stored Long. Values outside the Int range wrap instead of
          // failing.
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
          // budget and budget_utilise are read as doubles, so values are floating-point.
          _tmpBudget = _stmt.getDouble(_columnIndexOfBudget)
          val _tmpBudgetUtilise: Double
          _tmpBudgetUtilise = _stmt.getDouble(_columnIndexOfBudgetUtilise)
          val _tmpRappelActive: Boolean
          val _tmp: Int
          // Stored integer flags: non-zero means true.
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
          // Always false for rows returned here, because the SQL filters on is_delete = 0.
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
          // Positional arguments in Projet's constructor order. This mapping must stay in step
          // with the entity and with getByStatutLambda.
          _item =
              Projet(_tmpId,_tmpUuid,_tmpTitre,_tmpDescription,_tmpCategorie,_tmpPriorite,_tmpStatut,_tmpProgression,_tmpDateDebut,_tmpDateFin,_tmpHeureDebut,_tmpHeureFin,_tmpCouleur,_tmpLieu,_tmpResponsable,_tmpParticipants,_tmpBudget,_tmpBudgetUtilise,_tmpRappelActive,_tmpRappelMinutesAvant,_tmpNotificationId,_tmpEstRecurrent,_tmpTypeRecurrence,_tmpFinRecurrence,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        return _result
      } finally {
        // Releases the prepared statement on every exit path.
        _stmt.close()
      }
    }
  }
}
