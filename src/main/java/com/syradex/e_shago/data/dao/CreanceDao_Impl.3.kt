package com.syradex.e_shago.data.dao

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.Creance
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * The suppressed warnings cover casts and qualified names in this class and do not change what it
 * does at runtime.
 */
@Suppress(
    "CAST_NEVER_SUCCEEDS",
    "RemoveRedundantQualifierName",
    "UNCHECKED_CAST",
)
/**
 * Implements CreanceDao on top of the given RoomDatabase. It holds no state besides that
 * reference, so one instance can serve all callers; the database decides how connections are
 * shared.
 */
public class CreanceDao_Impl(
    __db: RoomDatabase,
) : CreanceDao {
  /**
   * Kept only to open connections and to build Flows; this class never closes the database.
   */
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }


  /**
   * Looks up one live row by uuid. Only the first row that step() reaches is mapped. If several
   * non-deleted rows shared a uuid, the rest would be ignored and which one wins is not fixed,
   * because the query has no ORDER BY. Returns null when nothing matches or the row has is_delete
   * other than 0.
   */
  public override suspend fun getByUuid(uuid: String): Creance? {
    val _sql: String = "SELECT * FROM creances WHERE uuid = ? AND is_delete = 0"
    // The true flag opens a read-only connection and the false flag skips a transaction. A single
    // SELECT needs neither a write lock nor a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uuid)
        // Columns are looked up by name, not by position, so the column order of the table does
        // not matter for SELECT *. A missing column throws here, before any row is read, rather
        // than giving silently shifted values.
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
        // The Creance constructor below takes these values by position. Its parameter order must
        // match the order of the arguments passed at the end of this block, or fields would be
        // swapped without a compile error wherever two adjacent ones share a type.
        val _result: Creance?
        if (_stmt.step()) {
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
          // Amounts are read as Double, so values such as 0.1 are only approximate.
          // montant_restant is read as stored and is not recomputed here from montant_initial and
          // montant_verse.
          val _tmpMontantInitial: Double
          _tmpMontantInitial = _stmt.getDouble(_columnIndexOfMontantInitial)
          val _tmpMontantVerse: Double
          _tmpMontantVerse = _stmt.getDouble(_columnIndexOfMontantVerse)
          val _tmpMontantRestant: Double
          _tmpMontantRestant = _stmt.getDouble(_columnIndexOfMontantRestant)
          // facture_uuid, code_facture, date_echeance and device_id are the only columns checked
          // for SQL NULL, which matches the nullable Creance fields. Reading a NULL with getLong
          // would give 0 and lose the difference between "no due date" and a zero timestamp.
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
          // Booleans are stored as integers. Any nonzero value reads as true, so 1, 2 and -1 all
          // give true and only 0 gives false.
          val _tmpRappelActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfRappelActive).toInt()
          _tmpRappelActive = _tmp != 0
          // The stored value is a 64-bit integer and toInt() keeps only the low 32 bits. A stored
          // value of 4294967297 would come back as 1. rappel_jours_avant and notification_id must
          // stay within the Int range to round-trip.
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
          // The WHERE clause only lets through rows whose is_delete equals 0, so this flag reads
          // false for every row these queries return.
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
          _result = Creance(_tmpId,_tmpUuid,_tmpCodeCreance,_tmpTypeCreance,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpMontantInitial,_tmpMontantVerse,_tmpMontantRestant,_tmpFactureUuid,_tmpCodeFacture,_tmpDescription,_tmpNotes,_tmpDateEcheance,_tmpRappelActive,_tmpRappelJoursAvant,_tmpNotificationId,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
        } else {
          _result = null
        }
        // The try/finally closes the statement both on this return and when a column lookup or
        // read throws, so a failed mapping does not leak a prepared statement.
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same mapping as getByUuid, keyed on code_creance instead. Duplicate live codes resolve to
   * whichever row SQLite returns first.
   */
  public override suspend fun getByCode(codeCreance: String): Creance? {
    val _sql: String = "SELECT * FROM creances WHERE code_creance = ? AND is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, codeCreance)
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
        val _result: Creance?
        if (_stmt.step()) {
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
          _result = Creance(_tmpId,_tmpUuid,_tmpCodeCreance,_tmpTypeCreance,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpMontantInitial,_tmpMontantVerse,_tmpMontantRestant,_tmpFactureUuid,_tmpCodeFacture,_tmpDescription,_tmpNotes,_tmpDateEcheance,_tmpRappelActive,_tmpRappelJoursAvant,_tmpNotificationId,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
        } else {
          _result = null
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Finds the live creance linked to an invoice uuid. Only one result is returned, so if more than
   * one creance points at the same facture_uuid, only the first row reached is seen. A NULL
   * facture_uuid never equals the bound text, so unlinked creances are never returned here.
   */
  public override suspend fun getCreanceByFactureUuid(factureUuid: String): Creance? {
    val _sql: String = "SELECT * FROM creances WHERE facture_uuid = ? AND is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, factureUuid)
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
        val _result: Creance?
        if (_stmt.step()) {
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
          _result = Creance(_tmpId,_tmpUuid,_tmpCodeCreance,_tmpTypeCreance,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpMontantInitial,_tmpMontantVerse,_tmpMontantRestant,_tmpFactureUuid,_tmpCodeFacture,_tmpDescription,_tmpNotes,_tmpDateEcheance,_tmpRappelActive,_tmpRappelJoursAvant,_tmpNotificationId,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
        } else {
          _result = null
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns a Flow that runs the query again whenever Room sees a write to the "creances" table,
   * so every change to that table emits a fresh list, even when no row for this telephone changed.
   * Rows with is_delete other than 0 are left out. Newest date_creation comes first. Rows with
   * equal date_creation have no set order between them.
   */
  public override fun getCreancesByClientTelephone(telephone: String): Flow<List<Creance>> {
    val _sql: String =
        "SELECT * FROM creances WHERE client_telephone = ? AND is_delete = 0 ORDER BY date_creation DESC"
    // The false argument means each run is not wrapped in a transaction. The array names the
    // tables whose changes trigger a new run; adding a join to another table in _sql without
    // listing that table here would leave the Flow stale for changes to it.
    return createFlow(__db, false, arrayOf("creances")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, telephone)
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
        // No matching row gives an empty list, never null, so collectors can always iterate the
        // result.
        val _result: MutableList<Creance> = mutableListOf()
        // Each step() moves to the next matching row. The same column indices are reused for every
        // row because they depend only on the statement, not on the row.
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
          _item =
              Creance(_tmpId,_tmpUuid,_tmpCodeCreance,_tmpTypeCreance,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpMontantInitial,_tmpMontantVerse,_tmpMontantRestant,_tmpFactureUuid,_tmpCodeFacture,_tmpDescription,_tmpNotes,_tmpDateEcheance,_tmpRappelActive,_tmpRappelJoursAvant,_tmpNotificationId,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        // A new list is built on every run. Earlier emissions are not changed afterwards.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Every column maps to a primitive or a String, so no TypeConverter classes are needed by this
     * DAO and the list is empty.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
