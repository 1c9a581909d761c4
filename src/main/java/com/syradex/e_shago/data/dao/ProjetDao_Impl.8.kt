package com.syradex.e_shago.data.dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.Projet

/**
 * Suppresses the unchecked-cast and local-variable naming warnings for the whole class, so
 * underscore-prefixed locals compile without noise.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class ProjetDao_Impl(
  private val __db: RoomDatabase,
) : ProjetDao {
  // Runs the given query with two bound timestamps and maps each row to a Projet.
  private fun getProjetsEcheanceProcheQuery(
    sql: String,
    start: Long,
    end: Long,
    _connection: SQLiteConnection,
  ): List<Projet> {
    // The statement is closed in the finally block below. That releases it even when a column
    // lookup or row mapping throws midway.
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      // SQLite bind indices start at 1, not 0.
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, start)
      _argIndex = 2
      _stmt.bindLong(_argIndex, end)
      // Each lookup throws if the column is absent from the result set. A renamed or dropped
      // column fails here, before any row is read, rather than yielding wrong data.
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
      // Stays empty when no row matches, so callers get an empty list, never null.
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
        // The column is read as a 64-bit value and narrowed. Anything outside the Int range wraps
        // rather than failing; for example, 2147483648 becomes -2147483648.
        _tmpProgression = _stmt.getLong(_columnIndexOfProgression).toInt()
        val _tmpDateDebut: Long
        _tmpDateDebut = _stmt.getLong(_columnIndexOfDateDebut)
        val _tmpDateFin: Long
        _tmpDateFin = _stmt.getLong(_columnIndexOfDateFin)
        // Nullable text columns are checked with isNull first so that SQL NULL maps to Kotlin
        // null.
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
        // Any nonzero stored value counts as true, not just 1. A stored 2 or -1 also yields true.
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
        // The isNull check keeps an absent recurrence end as null, distinct from an end time of 0.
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
        // The arguments are positional and must follow the Projet constructor's parameter order
        // exactly. Swapping two same-typed columns, such as the two dates or user_id and
        // entreprise_id, would still compile but silently mix up the values.
        _item = Projet(_tmpId,_tmpUuid,_tmpTitre,_tmpDescription,_tmpCategorie,_tmpPriorite,_tmpStatut,_tmpProgression,_tmpDateDebut,_tmpDateFin,_tmpHeureDebut,_tmpHeureFin,_tmpCouleur,_tmpLieu,_tmpResponsable,_tmpParticipants,_tmpBudget,_tmpBudgetUtilise,_tmpRappelActive,_tmpRappelMinutesAvant,_tmpNotificationId,_tmpEstRecurrent,_tmpTypeRecurrence,_tmpFinRecurrence,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
        _result.add(_item)
      }
      // This return sits inside try, so the finally block closes the statement after the list is
      // built.
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns up to limit live projects that start strictly after now, earliest first. A project
   * whose date_debut equals now is excluded by the ">" comparison.
   */
  override suspend fun getProchains(now: Long, limit: Int): List<Projet> {
    // is_delete = 0 filters out soft-deleted rows. Because date_debut is compared with the bound
    // now, both must use the same time unit.
    val _sql: String = "\n        SELECT * FROM projets \n        WHERE is_delete = 0 \n        AND date_debut > ?\n        ORDER BY date_debut ASC\n        LIMIT ?\n    "
    // The second argument opens the connection as read-only and the third runs the block outside a
    // transaction. This fits a single SELECT that writes nothing.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The first placeholder is the date_debut bound and the second is the LIMIT, matching
        // their order in the SQL text.
        _stmt.bindLong(_argIndex, now)
        _argIndex = 2
        // In SQLite, a negative LIMIT means no upper bound, so passing -1 returns every matching
        // row. A limit of 0 returns an empty list.
        _stmt.bindLong(_argIndex, limit.toLong())
        // Column indices are resolved once per query, not per row. The loop below then reads each
        // field by index.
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
        // step() returns false once the rows are exhausted, which ends the loop. The rows arrive
        // already sorted by date_debut ascending from the SQL.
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
          // Narrowed from the 64-bit column value, so values beyond the Int range wrap.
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
          // Nonzero means true. The same rule applies to est_recurrent, is_delete and is_synced
          // below.
          _tmpRappelActive = _tmp != 0
          val _tmpRappelMinutesAvant: Int
          _tmpRappelMinutesAvant = _stmt.getLong(_columnIndexOfRappelMinutesAvant).toInt()
          val _tmpNotificationId: Int
          // The stored value is narrowed to Int. Values past the Int range wrap silently.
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
          // NULL stays null here rather than becoming 0, so "no recurrence end" remains
          // distinguishable.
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
          // The positional order must match Projet's constructor. A mismatch between same-typed
          // neighbours compiles without error.
          _item = Projet(_tmpId,_tmpUuid,_tmpTitre,_tmpDescription,_tmpCategorie,_tmpPriorite,_tmpStatut,_tmpProgression,_tmpDateDebut,_tmpDateFin,_tmpHeureDebut,_tmpHeureFin,_tmpCouleur,_tmpLieu,_tmpResponsable,_tmpParticipants,_tmpBudget,_tmpBudgetUtilise,_tmpRappelActive,_tmpRappelMinutesAvant,_tmpNotificationId,_tmpEstRecurrent,_tmpTypeRecurrence,_tmpFinRecurrence,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        // This is the lambda's last expression, so it becomes the value returned by
        // performSuspending.
        _result
      } finally {
        // Closing happens whether mapping succeeds or throws, so the statement is released on
        // every path.
        _stmt.close()
      }
    }
  }

  /**
   * Same as getProchains but limited to one user's projects. The same rules apply: rows strictly
   * after now, soft-deleted rows skipped, earliest first.
   */
  override suspend fun getProchainsByUser(
    userId: Long,
    now: Long,
    limit: Int,
  ): List<Projet> {
    // The placeholder order is user_id, then the date_debut bound, then LIMIT. Arguments must be
    // bound in that order.
    val _sql: String = "\n        SELECT * FROM projets \n        WHERE user_id = ? AND is_delete = 0 \n        AND date_debut > ?\n        ORDER BY date_debut ASC\n        LIMIT ?\n    "
    // Opens a read-only connection outside a transaction, as in getProchains, and passes it to the
    // query helper.
    return performSuspending(__db, true, false) { _connection ->
      val _result: List<Projet> = getProchainsByUserQuery(_sql, userId, now, limit, _connection)
      _result
    }
  }

}
