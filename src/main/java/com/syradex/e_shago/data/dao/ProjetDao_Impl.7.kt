package com.syradex.e_shago.data.dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.`data`.entity.Projet

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName"])
class ProjetDao_Impl(
  __db: RoomDatabase,
) : ProjetDao {
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  /**
   * Returns the user's projects whose end date is already past, oldest end date first. Deleted
   * rows and rows whose status is 'TERMINE' or 'ANNULE' are left out; this status match is
   * case-sensitive, so lower-case values are still returned here.
   */
  override suspend fun getEnRetardByUser(userId: Long, now: Long): List<Projet> {
    val _sql: String = """
        SELECT * FROM projets 
        WHERE user_id = ? AND is_delete = 0 
        AND statut NOT IN ('TERMINE', 'ANNULE')
        AND date_fin < ?
        ORDER BY date_fin ASC
    """
    // The two flags ask Room for a read-only connection and no transaction, because this is a
    // single SELECT.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block closes the statement on every path, including when binding, column
      // lookup or row mapping throws.
      try {
        // Placeholders are numbered from 1 in the order they appear, so index 1 is user_id and
        // index 2 is the bound on date_fin. Reordering the WHERE clause means rebinding these.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, now)
        // Column positions are looked up once, before the row loop. getColumnIndexOrThrow fails at
        // once if the projets table lacks a column the entity expects.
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
        // With no matching rows, the loop never runs and an empty list is returned.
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
          // The SQLite integer is read as a Long and narrowed to Int. Values outside the Int range
          // keep only their low 32 bits.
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
          // Booleans are stored as integers. Any non-zero value reads as true, so 1 and 2 both
          // give true and only 0 gives false.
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
          // Arguments are passed by position, so this list must follow the parameter order of
          // Projet's constructor exactly. Reordering either side silently swaps same-typed fields
          // such as the dates or the ids.
          _item =
              Projet(_tmpId,_tmpUuid,_tmpTitre,_tmpDescription,_tmpCategorie,_tmpPriorite,_tmpStatut,_tmpProgression,_tmpDateDebut,_tmpDateFin,_tmpHeureDebut,_tmpHeureFin,_tmpCouleur,_tmpLieu,_tmpResponsable,_tmpParticipants,_tmpBudget,_tmpBudgetUtilise,_tmpRappelActive,_tmpRappelMinutesAvant,_tmpNotificationId,_tmpEstRecurrent,_tmpTypeRecurrence,_tmpFinRecurrence,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns non-deleted, unfinished projects of every user whose end date lies in a closed window
   * from now up to dateLimite, soonest first.
   */
  override suspend fun getProjetsEcheanceProche(dateLimite: Long, now: Long): List<Projet> {
    val _sql: String = """
        SELECT * FROM projets 
        WHERE is_delete = 0 
        AND statut NOT IN ('TERMINE', 'ANNULE', 'termine', 'annule')
        AND date_fin IS NOT NULL 
        AND date_fin <= ?
        AND date_fin >= ?
        ORDER BY date_fin ASC
    """
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Index 1 is the upper bound (dateLimite) and index 2 is the lower bound (now). This is
        // the reverse of the parameter order in the signature, so swapping them empties the
        // window.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, dateLimite)
        _argIndex = 2
        _stmt.bindLong(_argIndex, now)
        // Each column is resolved by name, so the result does not depend on the column order that
        // SELECT * returns.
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
        // An empty window or no qualifying rows yields an empty list, never null.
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
          // The end date is read as a non-null Long; the IS NOT NULL filter above keeps NULL from
          // reaching this read.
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
          // Non-zero means enabled. For example, a stored 0 gives false and a stored 1 gives true.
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
          // This uses the same positional mapping as the overdue query, so any change to Projet's
          // parameters must be mirrored in both methods.
          _item =
              Projet(_tmpId,_tmpUuid,_tmpTitre,_tmpDescription,_tmpCategorie,_tmpPriorite,_tmpStatut,_tmpProgression,_tmpDateDebut,_tmpDateFin,_tmpHeureDebut,_tmpHeureFin,_tmpCouleur,_tmpLieu,_tmpResponsable,_tmpParticipants,_tmpBudget,_tmpBudgetUtilise,_tmpRappelActive,_tmpRappelMinutesAvant,_tmpNotificationId,_tmpEstRecurrent,_tmpTypeRecurrence,_tmpFinRecurrence,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is released even if the mapping of a row throws, so the connection is not
        // left holding an open statement.
        _stmt.close()
      }
    }
  }
}
