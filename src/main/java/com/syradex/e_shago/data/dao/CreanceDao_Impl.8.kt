package com.syradex.e_shago.data.dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.Creance
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class CreanceDao_Impl(
  private val __db: RoomDatabase,
) : CreanceDao {
  // Runs the sync query on the given connection and maps every row to a Creance.
  private fun _readAllForSync(_sql: String, _connection: SQLiteConnection): List<Creance> {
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
      // When there are no rows, an empty list is returned rather than null.
      val _result: MutableList<Creance> = mutableListOf()
      while (_stmt.step()) {
        val _item_1: Creance
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpUuid: String
        // Non-null String fields are read directly with getText, so a stored NULL in one of these
        // columns breaks the mapping instead of producing null.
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
        // The constructor arguments are positional and must follow the field order of Creance.
        // Reordering the entity's properties without updating this call would silently swap
        // same-typed values.
        _item_1 =
            Creance(_tmpId,_tmpUuid,_tmpCodeCreance,_tmpTypeCreance,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpMontantInitial,_tmpMontantVerse,_tmpMontantRestant,_tmpFactureUuid,_tmpCodeFacture,_tmpDescription,_tmpNotes,_tmpDateEcheance,_tmpRappelActive,_tmpRappelJoursAvant,_tmpNotificationId,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
        _result.add(_item_1)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun getLastCodeNumber(year: String): Int? {
    // The prefix 'CRE-' plus the year plus '-' must be exactly 9 characters for
    // SUBSTR(code_creance, 10) to start at the number; a year of 4 characters gives e.g.
    // 'CRE-2024-0037' -> 37. A year of another length shifts the cut and breaks the parse.
    val _sql: String =
        "SELECT MAX(CAST(SUBSTR(code_creance, 10) AS INTEGER)) FROM creances WHERE code_creance LIKE 'CRE-' || ? || '-%'"
    // The read-only flag lets this run on a reader connection without opening a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, year)
        val _result: Int?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            // The integer is narrowed to Int. A suffix above Int.MAX_VALUE wraps instead of
            // failing.
            _tmp = _stmt.getLong(0).toInt()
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

  public override suspend fun getCreancesProchesEcheance(maintenant: Long, limite: Long):
      List<Creance> {
    // Both bounds are inclusive, so a due date equal to maintenant or to limite is returned. If
    // maintenant is greater than limite the result is empty. Soft-deleted rows and any statut
    // other than 'EN_COURS' are excluded.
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
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Parameters are bound in SQL order: maintenant is the lower bound and limite the upper
        // bound.
        _stmt.bindLong(_argIndex, maintenant)
        _argIndex = 2
        _stmt.bindLong(_argIndex, limite)
        // Columns are looked up by name once per query rather than per row, so the SELECT * column
        // order does not matter. A missing column throws before any row is read.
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
          // Rows with a NULL date_echeance are filtered out by the query, but the nullable read is
          // kept because Creance declares the field as Long?.
          val _tmpDateEcheance: Long?
          if (_stmt.isNull(_columnIndexOfDateEcheance)) {
            _tmpDateEcheance = null
          } else {
            _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
          }
          val _tmpRappelActive: Boolean
          val _tmp: Int
          // Booleans are stored as integers: any nonzero value reads as true, and only 0 reads as
          // false.
          _tmp = _stmt.getLong(_columnIndexOfRappelActive).toInt()
          _tmpRappelActive = _tmp != 0
          val _tmpRappelJoursAvant: Int
          // Stored 64-bit values are narrowed to Int here and wrap if they exceed the Int range.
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
   * Overwrites the stored amounts as given; nothing here checks that montant_verse plus
   * montant_restant equals montant_initial. A missing id updates no row and raises no error.
   */
  public override suspend fun updateMontants(
    id: Long,
    montantVerse: Double,
    montantRestant: Double,
    statut: String,
    dateModification: Long,
  ): Unit {
    val _sql: String =
        "UPDATE creances SET montant_verse = ?, montant_restant = ?, statut = ?, date_modification = ? WHERE id = ?"
    // This write runs inside a transaction, since the flags here are not read-only and use a
    // transaction.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindDouble(_argIndex, montantVerse)
        _argIndex = 2
        _stmt.bindDouble(_argIndex, montantRestant)
        _argIndex = 3
        _stmt.bindText(_argIndex, statut)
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

  public override suspend fun updateStatut(
    id: Long,
    statut: String,
    dateModification: Long,
  ): Unit {
    val _sql: String = "UPDATE creances SET statut = ?, date_modification = ? WHERE id = ?"
    // Changes only statut and date_modification. is_synced is left untouched here, as in the other
    // updates.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, statut)
        _argIndex = 2
        _stmt.bindLong(_argIndex, dateModification)
        _argIndex = 3
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun updateRappel(
    id: Long,
    rappelActive: Boolean,
    rappelJoursAvant: Int,
    notificationId: Int,
    dateModification: Long,
  ): Unit {
    val _sql: String =
        "UPDATE creances SET rappel_active = ?, rappel_jours_avant = ?, notification_id = ?, date_modification = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // rappelActive is stored as 1 or 0, matching the nonzero test used when rows are read.
        val _tmp: Int = if (rappelActive) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, rappelJoursAvant.toLong())
        _argIndex = 3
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
   * Keeps the row and sets is_delete = 1, which the due-date query filters out. Compare with
   * deleteById, which removes the row outright.
   */
  public override suspend fun softDelete(id: Long, dateModification: Long): Unit {
    val _sql: String = "UPDATE creances SET is_delete = 1, date_modification = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, dateModification)
        _argIndex = 2
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Hard delete by local id. A missing id affects no row.
   */
  public override suspend fun deleteById(id: Long): Unit {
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
   * Matches on uuid, not id, so every row sharing that uuid is marked as synced.
   */
  public override suspend fun markAsSynced(uuid: String): Unit {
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

  public override suspend fun markAllAsSynced(): Unit {
    // Has no WHERE clause: every row is flagged as synced, including soft-deleted ones.
    val _sql: String = "UPDATE creances SET is_synced = 1"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Hard delete keyed on uuid; every row with that uuid is removed.
   */
  public override suspend fun deleteByUuid(uuid: String): Unit {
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

  public companion object {
    /**
     * Creance needs no type converters, because every field read above maps directly to an SQLite
     * type.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
