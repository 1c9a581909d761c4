package com.syradex.e_shago.data.dao

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.Creance
import kotlinx.coroutines.flow.Flow

// Room implementation of CreanceDao: runs queries on the creances table and maps each row
// to a Creance, here for lookups by client telephone and by status.
@Suppress("UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_PROJECTION")
class CreanceDao_Impl(
  __db: RoomDatabase,
) : CreanceDao {
  /**
   * This is the database handle shared by every query in this DAO. All connections and
   * invalidation tracking go through it.
   */
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }


  override suspend fun getCreancesByClientTelephoneList(telephone: String): List<Creance> {
    // is_delete = 0 drops soft-deleted rows. Every Creance returned here therefore has isDelete
    // false. Rows come newest first by date_creation. When nothing matches, the method returns an
    // empty list, not null.
    val _sql: String = "SELECT * FROM creances WHERE client_telephone = ? AND is_delete = 0 ORDER BY date_creation DESC"
    // The true and false arguments ask for a read-only connection with no surrounding transaction.
    // The call suspends instead of blocking the caller's thread. Room's own query methods never
    // write, so a read-only connection is enough.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // SQLite bind positions start at 1, not 0. Filtering on the telephone is an exact text
        // comparison, so numbers stored in different formats will not match each other.
        _stmt.bindText(_argIndex, telephone)
        // All column positions are resolved once, before any row is read. A missing column throws
        // at this point, so a schema/entity mismatch fails the whole query instead of yielding
        // partial rows. Because SELECT * is used, positions follow the table layout and are looked
        // up by name, not assumed.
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
          // The amounts are read as Double. montant_restant is taken as stored and is not
          // recomputed from montant_initial and montant_verse here.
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
          // description and notes are read without a null check and go into non-null String
          // fields. They rely on those columns never holding NULL.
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
          // Booleans are stored as integers. Any nonzero value counts as true, for example 2 gives
          // true and 0 gives false. is_delete and is_synced are decoded the same way.
          _tmp = _stmt.getLong(_columnIndexOfRappelActive).toInt()
          _tmpRappelActive = _tmp != 0
          val _tmpRappelJoursAvant: Int
          // The stored 64-bit value is narrowed with toInt, which keeps only the low 32 bits. For
          // example, 4294967297 becomes 1. notification_id is narrowed the same way, so values
          // must stay within Int range.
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
          // The arguments are positional and must follow the Creance constructor's parameter order
          // exactly. Several neighbours share a type (String, Long, Double), so a reordering would
          // compile yet swap fields silently.
          _item = Creance(_tmpId,_tmpUuid,_tmpCodeCreance,_tmpTypeCreance,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpMontantInitial,_tmpMontantVerse,_tmpMontantRestant,_tmpFactureUuid,_tmpCodeFacture,_tmpDescription,_tmpNotes,_tmpDateEcheance,_tmpRappelActive,_tmpRappelJoursAvant,_tmpNotificationId,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed in finally, so it is released even when a column lookup or a
        // read throws.
        _stmt.close()
      }
    }
  }

  /**
   * Returns a Flow that runs this query again whenever the creances table is written. Each
   * emission is a fresh full list, not a diff. The false argument means the read runs outside a
   * transaction. The SQL, filters and row mapping match getCreancesByStatutList, so the stream and
   * the one-shot read return the same rows.
   */
  override fun getCreancesByStatut(statut: String): Flow<List<Creance>> {
    val _sql: String = "SELECT * FROM creances WHERE statut = ? AND is_delete = 0 ORDER BY date_creation DESC"
    // The array names the only table whose invalidation re-triggers this flow. If the query ever
    // joins another table, that table must be added here, or the stream will miss its changes.
    return createFlow(__db, false, arrayOf("creances")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The statut argument binds to the single placeholder. Matching is exact and
        // case-sensitive under SQLite's default text comparison.
        _stmt.bindText(_argIndex, statut)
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
          _item = Creance(_tmpId,_tmpUuid,_tmpCodeCreance,_tmpTypeCreance,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpMontantInitial,_tmpMontantVerse,_tmpMontantRestant,_tmpFactureUuid,_tmpCodeFacture,_tmpDescription,_tmpNotes,_tmpDateEcheance,_tmpRappelActive,_tmpRappelJoursAvant,_tmpNotificationId,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed on every run of the flow, including runs cancelled or failing
        // mid-read. Each re-run prepares a new statement.
        _stmt.close()
      }
    }
  }

  override suspend fun getCreancesByStatutList(statut: String): List<Creance> {
    val _sql: String = "SELECT * FROM creances WHERE statut = ? AND is_delete = 0 ORDER BY date_creation DESC"
    // This is a read-only, non-transactional one-shot read with the same filters and ordering as
    // getCreancesByStatut. Use it when a single snapshot is needed instead of a live stream.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // SQLite bind positions start at 1. The value must equal the stored statut text exactly
        // for a row to be returned.
        _stmt.bindText(_argIndex, statut)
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
          val _tmpDateEcheance: Long?
          if (_stmt.isNull(_columnIndexOfDateEcheance)) {
            _tmpDateEcheance = null
          } else {
            _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
          }
          val _tmpRappelActive: Boolean
          val _tmp: Int
          // A nonzero integer maps to true. The same 0/nonzero rule decodes is_delete and
          // is_synced below.
          _tmp = _stmt.getLong(_columnIndexOfRappelActive).toInt()
          _tmpRappelActive = _tmp != 0
          val _tmpRappelJoursAvant: Int
          // toInt keeps only the low 32 bits of the stored value. Numbers beyond Int range wrap
          // around instead of failing.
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
          // The constructor is positional, so the argument order must track the Creance
          // declaration.
          _item = Creance(_tmpId,_tmpUuid,_tmpCodeCreance,_tmpTypeCreance,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpMontantInitial,_tmpMontantVerse,_tmpMontantRestant,_tmpFactureUuid,_tmpCodeFacture,_tmpDescription,_tmpNotes,_tmpDateEcheance,_tmpRappelActive,_tmpRappelJoursAvant,_tmpNotificationId,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is released even if mapping a row throws partway through the result.
        _stmt.close()
      }
    }
  }
}
