package com.syradex.e_shago.data.dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.Projet

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName", "RedundantVisibilityModifier")
public class ProjetDao_Impl(
  __db: RoomDatabase,
) : ProjetDao {
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  /**
   * Maps every row of an arbitrary SELECT over projets into Projet objects. The SQL must expose
   * all the columns looked up below, and it must have exactly three parameters in this order: the
   * user filter, the current time and the row limit.
   */
  private fun getProchainsByUserLambda20(
    sql: String,
    userFilter: Long,
    now: Long,
    limit: Int,
    _connection: SQLiteConnection,
  ): List<Projet> {
    // The statement is closed in the finally block even if binding, a column lookup or the mapping
    // throws, so a failed read does not leave it open on the connection.
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    val _result: MutableList<Projet> = mutableListOf<Projet>()
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, userFilter)
      _argIndex = 2
      _stmt.bindLong(_argIndex, now)
      _argIndex = 3
      // The limit is widened to Long because SQLite binds integers as 64-bit; a negative value
      // here is treated by SQLite as no limit.
      _stmt.bindLong(_argIndex, limit.toLong())
      // Column positions are resolved once, before stepping, and reused for every row. A missing
      // column throws here instead of yielding silently wrong fields, so a changed SELECT fails
      // fast.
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
      // An empty result set skips the loop and returns an empty list, never null.
      while (_stmt.step()) {
        val _item: Projet
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpUuid: String
        // Non-null text columns are read without a null check. A NULL stored in one of them would
        // break the non-null String contract of Projet.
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
        // The column is read as Long and narrowed to Int. A stored value outside the Int range
        // wraps instead of failing; for example 2^31 becomes -2^31.
        _tmpProgression = _stmt.getLong(_columnIndexOfProgression).toInt()
        val _tmpDateDebut: Long
        _tmpDateDebut = _stmt.getLong(_columnIndexOfDateDebut)
        val _tmpDateFin: Long
        _tmpDateFin = _stmt.getLong(_columnIndexOfDateFin)
        // Nullable columns are checked with isNull first, so a SQL NULL becomes Kotlin null
        // instead of an empty string or zero.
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
        // Budgets are read as Double, so amounts carry floating-point rounding; for example 0.1 +
        // 0.2 does not compare equal to 0.3.
        _tmpBudget = _stmt.getDouble(_columnIndexOfBudget)
        val _tmpBudgetUtilise: Double
        _tmpBudgetUtilise = _stmt.getDouble(_columnIndexOfBudgetUtilise)
        val _tmpRappelActive: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfRappelActive).toInt()
        // Booleans are stored as integers, and any non-zero value counts as true, not only 1. A
        // row with 2 maps to true here, but a query filtering on "= 1" would skip it.
        _tmpRappelActive = _tmp != 0
        val _tmpRappelMinutesAvant: Int
        _tmpRappelMinutesAvant = _stmt.getLong(_columnIndexOfRappelMinutesAvant).toInt()
        val _tmpNotificationId: Int
        // The notification id is narrowed to Int and follows the same wrap rule as the progression
        // value.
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
          // A NULL end of recurrence stays null instead of becoming 0, so an open-ended series is
          // kept distinct from the epoch.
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
        // The arguments are positional and must match the declared order of the Projet constructor
        // parameters. Reordering those parameters without updating this call would silently swap
        // fields of the same type.
        _item =
            Projet(_tmpId,_tmpUuid,_tmpTitre,_tmpDescription,_tmpCategorie,_tmpPriorite,_tmpStatut,_tmpProgression,_tmpDateDebut,_tmpDateFin,_tmpHeureDebut,_tmpHeureFin,_tmpCouleur,_tmpLieu,_tmpResponsable,_tmpParticipants,_tmpBudget,_tmpBudgetUtilise,_tmpRappelActive,_tmpRappelMinutesAvant,_tmpNotificationId,_tmpEstRecurrent,_tmpTypeRecurrence,_tmpFinRecurrence,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
        _result.add(_item)
      }
    } finally {
      _stmt.close()
    }
    return _result
  }

  /**
   * Runs on a read-only connection without a transaction, so each call sees whatever is committed
   * when its statement steps; two separate calls are not guaranteed a consistent snapshot.
   */
  override suspend fun getWithRappel(now: Long): List<Projet> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = """
        |
        |        SELECT * FROM projets 
        |        WHERE is_delete = 0 
        |        AND rappel_active = 1
        |        AND date_debut > ?
        |        ORDER BY date_debut ASC
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // The only placeholder is the lower bound on date_debut, and it must use the same time unit
      // as the stored values.
      _stmt.bindLong(_argIndex, now)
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
      // The list is built inside the try block so the closed statement is never read after the
      // finally block runs.
      val _result: MutableList<Projet> = mutableListOf<Projet>()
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
        _item =
            Projet(_tmpId,_tmpUuid,_tmpTitre,_tmpDescription,_tmpCategorie,_tmpPriorite,_tmpStatut,_tmpProgression,_tmpDateDebut,_tmpDateFin,_tmpHeureDebut,_tmpHeureFin,_tmpCouleur,_tmpLieu,_tmpResponsable,_tmpParticipants,_tmpBudget,_tmpBudgetUtilise,_tmpRappelActive,_tmpRappelMinutesAvant,_tmpNotificationId,_tmpEstRecurrent,_tmpTypeRecurrence,_tmpFinRecurrence,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
        _result.add(_item)
      }
      // The list is the lambda's last expression and therefore the value performSuspending
      // returns.
      _result
    } finally {
      _stmt.close()
    }
  }

  override suspend fun countAll(): Int = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT COUNT(*) FROM projets WHERE is_delete = 0"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _result: Int
      // COUNT(*) always yields one row, so the else branch is only a fallback that reports 0.
      if (_stmt.step()) {
        val _tmp: Int
        // The 64-bit count is narrowed to Int and wraps above Int.MAX_VALUE rows.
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

  override suspend fun countByUser(userId: Long): Int = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT COUNT(*) FROM projets WHERE user_id = ? AND is_delete = 0"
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

  override suspend fun countByStatut(statut: String): Int = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT COUNT(*) FROM projets WHERE statut = ? AND is_delete = 0"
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

  /**
   * The parameters are bound in SQL order: the user id at index 1 and the status at index 2.
   */
  override suspend fun countByUserAndStatut(userId: Long, statut: String): Int = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT COUNT(*) FROM projets WHERE user_id = ? AND statut = ? AND is_delete = 0"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, userId)
      _argIndex = 2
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

  override suspend fun countEnRetard(now: Long): Int = performSuspending(__db, true, false) { _connection ->
    val _sql: String = """
        |
        |        SELECT COUNT(*) FROM projets 
        |        WHERE is_delete = 0 
        |        AND statut NOT IN ('TERMINE', 'ANNULE')
        |        AND date_fin < ?
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // now must use the same time unit as date_fin, or the comparison marks the wrong rows as
      // late.
      _stmt.bindLong(_argIndex, now)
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

  /**
   * This applies the same late rule as countEnRetard, limited to one user. The user id is bound
   * first and now second, following the placeholder order.
   */
  override suspend fun countEnRetardByUser(userId: Long, now: Long): Int = performSuspending(__db, true, false) { _connection ->
    val _sql: String = """
        |
        |        SELECT COUNT(*) FROM projets 
        |        WHERE user_id = ? AND is_delete = 0 
        |        AND statut NOT IN ('TERMINE', 'ANNULE')
        |        AND date_fin < ?
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, userId)
      _argIndex = 2
      _stmt.bindLong(_argIndex, now)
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

  /**
   * Every row with is_synced = 0 is returned, soft-deleted ones included, so deletions that were
   * not yet synced are still picked up.
   */
  override suspend fun getUnsynced(): List<Projet> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM projets WHERE is_synced = 0"
    return@performSuspending getUnsyncedLambda28(_sql, _connection)
  }

}
