package com.syradex.e_shago.data.dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.Creance

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_CALL_OF_CONVERSION_METHOD")
class CreanceDao_Impl(
  __db: RoomDatabase,
) : CreanceDao {
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  // Row mapping for the getCreancesByUser query.
  private fun getCreancesByUserLambda(
    sql: String,
    userId: Long,
    
    _connection: SQLiteConnection,
  ): List<Creance> {
    // The statement is prepared on the connection given by the caller. It must be closed on every
    // path, which the finally block does.
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      var _argIndex: Int = 1
      // SQLite bind indexes start at 1. This fills the single '?' in the query.
      _stmt.bindLong(_argIndex, userId)
      // All column indexes are looked up once, before the first step, and reused for every row.
      // getColumnIndexOrThrow fails at once if the table lacks a column, so a renamed column stops
      // the read before any row is mapped.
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
      // Each step() moves to the next row. A query that matches nothing leaves the loop at once,
      // and the result is an empty list.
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
        // Only facture_uuid, code_facture, date_echeance and device_id are checked for NULL. The
        // other text and number columns are read straight into non-null values.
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
        // Booleans are stored as integers. Any value other than 0 is read as true, so 2 gives true
        // as well as 1.
        _tmp = _stmt.getLong(_columnIndexOfRappelActive).toInt()
        _tmpRappel_active = _tmp != 0
        val _tmpRappel_jours_avant: Int
        // toInt() keeps only the low 32 bits. A stored value of 4294967297 is read as 1.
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
        // The arguments are positional. Their order must match the Creance constructor parameter
        // by parameter, or fields of the same type would swap with no compile error.
        _item =
            Creance(_tmpId,_tmpUuid,_tmpCode_creance,_tmpType_creance,_tmpClient_nom,_tmpClient_telephone,_tmpClient_email,_tmpClient_adresse,_tmpMontant_initial,_tmpMontant_verse,_tmpMontant_restant,_tmpFacture_uuid,_tmpCode_facture,_tmpDescription,_tmpNotes,_tmpDate_echeance,_tmpRappel_active,_tmpRappel_jours_avant,_tmpNotification_id,_tmpStatut,_tmpUser_id,_tmpEntreprise_id,_tmpDevice_id,_tmpIs_delete,_tmpIs_synced,_tmpVersion,_tmpDate_creation,_tmpDate_modification)
        _result.add(_item)
      }
      return _result
    } finally {
      // Runs even when a lookup or read throws, so the prepared statement is never left open on
      // this connection.
      _stmt.close()
    }
  }

  public override suspend fun getCreancesByUserList(userId: Long): List<Creance> {
    // Rows with is_delete set to anything other than 0 are left out. The result is newest first by
    // date_creation. A user with no live rows gets an empty list, not null.
    val _sql: String =
        "SELECT * FROM creances WHERE user_id = ? AND is_delete = 0 ORDER BY date_creation DESC"
    // Runs on a read-only connection and outside any transaction. Each call makes one SELECT, so
    // no write lock is taken.
    return performSuspending(__db, true, false) { _connection ->
      getCreancesByUserListLambda(_sql, userId, _connection)
    }
  }

  private fun getCreancesByUserListLambda(
    sql: String,
    userId: Long,
    
    _connection: SQLiteConnection,
  ): List<Creance> {
    // Same statement lifetime as the other mappers. It is prepared here and closed in the finally
    // block below.
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      var _argIndex: Int = 1
      // Binds userId to the only placeholder, at 1-based index 1.
      _stmt.bindLong(_argIndex, userId)
      // Indexes are resolved by name, so the mapping does not depend on the column order that
      // SELECT * returns.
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
      // The list keeps the ORDER BY date_creation DESC order of the query. The newest creance is
      // at index 0.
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
        val _tmpDate_echeance: Long?
        if (_stmt.isNull(_columnIndexOfDateEcheance)) {
          _tmpDate_echeance = null
        } else {
          _tmpDate_echeance = _stmt.getLong(_columnIndexOfDateEcheance)
        }
        val _tmpRappel_active: Boolean
        val _tmp: Int
        // Nonzero means true, as with is_delete and is_synced below.
        _tmp = _stmt.getLong(_columnIndexOfRappelActive).toInt()
        _tmpRappel_active = _tmp != 0
        val _tmpRappel_jours_avant: Int
        // The Long is narrowed to Int, so values outside the Int range wrap around.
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
        // The positional order must match the Creance constructor, as in the other mappers.
        _item =
            Creance(_tmpId,_tmpUuid,_tmpCode_creance,_tmpType_creance,_tmpClient_nom,_tmpClient_telephone,_tmpClient_email,_tmpClient_adresse,_tmpMontant_initial,_tmpMontant_verse,_tmpMontant_restant,_tmpFacture_uuid,_tmpCode_facture,_tmpDescription,_tmpNotes,_tmpDate_echeance,_tmpRappel_active,_tmpRappel_jours_avant,_tmpNotification_id,_tmpStatut,_tmpUser_id,_tmpEntreprise_id,_tmpDevice_id,_tmpIs_delete,_tmpIs_synced,_tmpVersion,_tmpDate_creation,_tmpDate_modification)
        _result.add(_item)
      }
      return _result
    } finally {
      // Closes the statement whether mapping succeeded or threw.
      _stmt.close()
    }
  }

  public override suspend fun getById(id: Long): Creance? {
    // A soft-deleted row is treated as absent, so this returns null for an id whose is_delete is
    // not 0.
    val _sql: String = "SELECT * FROM creances WHERE id = ? AND is_delete = 0"
    // Read-only and without a transaction, as for the list query.
    return performSuspending(__db, true, false) { _connection ->
      getByIdLambda(_sql, id, _connection)
    }
  }

  private fun getByIdLambda(
    sql: String,
    id: Long,
    
    _connection: SQLiteConnection,
  ): Creance? {
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      var _argIndex: Int = 1
      // Binds the id to the single placeholder at index 1.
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
      // At most one row is mapped. step() is called once, so any extra matching rows are never
      // read.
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
        // Nonzero means true. Zero is the only value read as false.
        _tmp = _stmt.getLong(_columnIndexOfRappelActive).toInt()
        _tmpRappel_active = _tmp != 0
        val _tmpRappel_jours_avant: Int
        _tmpRappel_jours_avant = _stmt.getLong(_columnIndexOfRappelJoursAvant).toInt()
        val _tmpNotification_id: Int
        // The Long is narrowed to Int. Values above Int.MAX_VALUE wrap around.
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
        // The positional order must match the Creance constructor.
        _result =
            Creance(_tmpId,_tmpUuid,_tmpCode_creance,_tmpType_creance,_tmpClient_nom,_tmpClient_telephone,_tmpClient_email,_tmpClient_adresse,_tmpMontant_initial,_tmpMontant_verse,_tmpMontant_restant,_tmpFacture_uuid,_tmpCode_facture,_tmpDescription,_tmpNotes,_tmpDate_echeance,_tmpRappel_active,_tmpRappel_jours_avant,_tmpNotification_id,_tmpStatut,_tmpUser_id,_tmpEntreprise_id,_tmpDevice_id,_tmpIs_delete,_tmpIs_synced,_tmpVersion,_tmpDate_creation,_tmpDate_modification)
      } else {
        // Reached when the id is unknown or the row is soft-deleted.
        _result = null
      }
      return _result
    } finally {
      // The statement is closed even when the row is missing or mapping throws.
      _stmt.close()
    }
  }

  public override suspend fun getByUuid(uuid: String): Creance? {
    // Same filter as getById, keyed on uuid. Soft-deleted rows give null.
    val _sql: String = "SELECT * FROM creances WHERE uuid = ? AND is_delete = 0"
    // Read-only connection, no transaction.
    return performSuspending(__db, true, false) { _connection ->
      getByUuidLambda(_sql, uuid, _connection)
    }
  }

}
