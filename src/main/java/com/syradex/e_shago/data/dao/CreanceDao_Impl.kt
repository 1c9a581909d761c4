package com.syradex.e_shago.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.Creance
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

// Room-generated data access code for the creances table: inserts, deletes, updates and
// queries that return the creances, either as a flow or as a list.
@Suppress("UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_PROJECTION")
public class CreanceDao_Impl(
  __db: RoomDatabase,
) : CreanceDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfCreance: EntityInsertAdapter<Creance>

  private val __deleteAdapterOfCreance: EntityDeleteOrUpdateAdapter<Creance>

  private val __updateAdapterOfCreance: EntityDeleteOrUpdateAdapter<Creance>
  init {
    this.__db = __db
    this.__insertAdapterOfCreance = object : EntityInsertAdapter<Creance>() {
      // The first placeholder goes through nullif(?, 0), so an entity whose id is 0 inserts a NULL
      // id and SQLite assigns a new rowid. Any nonzero id is kept, and because of OR REPLACE an
      // existing row with that id, or one that clashes on another unique constraint, is deleted
      // and replaced rather than failing.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `creances` (`id`,`uuid`,`code_creance`,`type_creance`,`client_nom`,`client_telephone`,`client_email`,`client_adresse`,`montant_initial`,`montant_verse`,`montant_restant`,`facture_uuid`,`code_facture`,`description`,`notes`,`date_echeance`,`rappel_active`,`rappel_jours_avant`,`notification_id`,`statut`,`user_id`,`entreprise_id`,`device_id`,`is_delete`,`is_synced`,`version`,`date_creation`,`date_modification`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Creance) {
        // The bind positions must follow the column order of createQuery one for one. Inserting or
        // reordering a column without shifting every index after it writes values into the wrong
        // columns without any error.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.uuid)
        statement.bindText(3, entity.codeCreance)
        statement.bindText(4, entity.typeCreance)
        statement.bindText(5, entity.clientNom)
        statement.bindText(6, entity.clientTelephone)
        statement.bindText(7, entity.clientEmail)
        statement.bindText(8, entity.clientAdresse)
        statement.bindDouble(9, entity.montantInitial)
        statement.bindDouble(10, entity.montantVerse)
        statement.bindDouble(11, entity.montantRestant)
        // The nullable fields (facture_uuid, code_facture, date_echeance, device_id) get an
        // explicit bindNull. The remaining text fields are bound directly and so must never be
        // null.
        val _tmpFactureUuid: String? = entity.factureUuid
        if (_tmpFactureUuid == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpFactureUuid)
        }
        val _tmpCodeFacture: String? = entity.codeFacture
        if (_tmpCodeFacture == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpCodeFacture)
        }
        statement.bindText(14, entity.description)
        statement.bindText(15, entity.notes)
        val _tmpDateEcheance: Long? = entity.dateEcheance
        if (_tmpDateEcheance == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16, _tmpDateEcheance)
        }
        // Booleans are stored as integers, true as 1 and false as 0. The readers below turn any
        // nonzero value back into true.
        val _tmp: Int = if (entity.rappelActive) 1 else 0
        statement.bindLong(17, _tmp.toLong())
        statement.bindLong(18, entity.rappelJoursAvant.toLong())
        statement.bindLong(19, entity.notificationId.toLong())
        statement.bindText(20, entity.statut)
        statement.bindLong(21, entity.userId)
        statement.bindLong(22, entity.entrepriseId)
        val _tmpDeviceId: String? = entity.deviceId
        if (_tmpDeviceId == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmpDeviceId)
        }
        val _tmp_1: Int = if (entity.isDelete) 1 else 0
        statement.bindLong(24, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.isSynced) 1 else 0
        statement.bindLong(25, _tmp_2.toLong())
        statement.bindLong(26, entity.version)
        statement.bindLong(27, entity.dateCreation)
        statement.bindLong(28, entity.dateModification)
      }
    }
    this.__deleteAdapterOfCreance = object : EntityDeleteOrUpdateAdapter<Creance>() {
      // This is a hard delete by primary key, and it ignores every other field of the passed
      // entity. The read queries in this class hide rows by is_delete instead, so a row flagged
      // that way stays in the table until this runs.
      protected override fun createQuery(): String = "DELETE FROM `creances` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Creance) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfCreance = object : EntityDeleteOrUpdateAdapter<Creance>() {
      // UPDATE OR ABORT stops on a constraint violation and rolls back only this statement. A
      // Creance whose id matches no row is not an error: the WHERE clause simply changes nothing.
      protected override fun createQuery(): String = "UPDATE OR ABORT `creances` SET `id` = ?,`uuid` = ?,`code_creance` = ?,`type_creance` = ?,`client_nom` = ?,`client_telephone` = ?,`client_email` = ?,`client_adresse` = ?,`montant_initial` = ?,`montant_verse` = ?,`montant_restant` = ?,`facture_uuid` = ?,`code_facture` = ?,`description` = ?,`notes` = ?,`date_echeance` = ?,`rappel_active` = ?,`rappel_jours_avant` = ?,`notification_id` = ?,`statut` = ?,`user_id` = ?,`entreprise_id` = ?,`device_id` = ?,`is_delete` = ?,`is_synced` = ?,`version` = ?,`date_creation` = ?,`date_modification` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Creance) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.uuid)
        statement.bindText(3, entity.codeCreance)
        statement.bindText(4, entity.typeCreance)
        statement.bindText(5, entity.clientNom)
        statement.bindText(6, entity.clientTelephone)
        statement.bindText(7, entity.clientEmail)
        statement.bindText(8, entity.clientAdresse)
        statement.bindDouble(9, entity.montantInitial)
        statement.bindDouble(10, entity.montantVerse)
        statement.bindDouble(11, entity.montantRestant)
        val _tmpFactureUuid: String? = entity.factureUuid
        if (_tmpFactureUuid == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpFactureUuid)
        }
        val _tmpCodeFacture: String? = entity.codeFacture
        if (_tmpCodeFacture == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpCodeFacture)
        }
        statement.bindText(14, entity.description)
        statement.bindText(15, entity.notes)
        val _tmpDateEcheance: Long? = entity.dateEcheance
        if (_tmpDateEcheance == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16, _tmpDateEcheance)
        }
        val _tmp: Int = if (entity.rappelActive) 1 else 0
        statement.bindLong(17, _tmp.toLong())
        statement.bindLong(18, entity.rappelJoursAvant.toLong())
        statement.bindLong(19, entity.notificationId.toLong())
        statement.bindText(20, entity.statut)
        statement.bindLong(21, entity.userId)
        statement.bindLong(22, entity.entrepriseId)
        val _tmpDeviceId: String? = entity.deviceId
        if (_tmpDeviceId == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmpDeviceId)
        }
        val _tmp_1: Int = if (entity.isDelete) 1 else 0
        statement.bindLong(24, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.isSynced) 1 else 0
        statement.bindLong(25, _tmp_2.toLong())
        statement.bindLong(26, entity.version)
        statement.bindLong(27, entity.dateCreation)
        statement.bindLong(28, entity.dateModification)
        // The twenty-ninth placeholder is the WHERE id. It is bound from the same entity.id that
        // also sets the id column at position 1, so an update always keeps the row's own key.
        statement.bindLong(29, entity.id)
      }
    }
  }

  /**
   * insertAndReturnId gives back the rowid actually written. For a Creance built with id 0 this is
   * the generated key, not the 0 the caller passed in.
   */
  public override suspend fun insert(creance: Creance): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfCreance.insertAndReturnId(_connection, creance)
    _result
  }

  /**
   * The whole list is written on one connection with the same INSERT OR REPLACE statement as
   * insert. Generated ids are not returned, and an empty list writes nothing.
   */
  public override suspend fun insertAll(creances: List<Creance>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCreance.insert(_connection, creances)
  }

  /**
   * The delete and update adapters report no affected-row count. These methods return Unit whether
   * or not a row matched.
   */
  public override suspend fun delete(creance: Creance): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfCreance.handle(_connection, creance)
  }

  public override suspend fun update(creance: Creance): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfCreance.handle(_connection, creance)
  }

  public override fun getAllCreances(): Flow<List<Creance>> {
    // Soft-deleted rows (is_delete = 0 filter) are left out, and the newest date_creation comes
    // first. For example, rows created at 200 and 100 come back in that order.
    val _sql: String = "SELECT * FROM creances WHERE is_delete = 0 ORDER BY date_creation DESC"
    // The flow observes the creances table and re-runs this query after any write to it, even one
    // that touches only rows this filter excludes. The false argument marks it as a read that
    // needs no transaction.
    return createFlow(__db, false, arrayOf("creances")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are looked up by name because SELECT * gives no fixed order. A column that is
        // missing from the result throws here, before any row is read.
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
        // The loop collects every row before returning. An empty table, or one whose rows are all
        // flagged deleted, yields an empty list, not null.
        while (_stmt.step()) {
          val _item: Creance
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          // The non-null text columns are read without an isNull check. A NULL stored in one of
          // them cannot become the declared String and fails while the row is read.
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
          // SQLite integers are read as Long and narrowed with toInt. A stored value outside the
          // Int range would wrap rather than fail.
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
        _stmt.close()
      }
    }
  }

  public override suspend fun getAllCreancesList(): List<Creance> {
    val _sql: String = "SELECT * FROM creances WHERE is_delete = 0 ORDER BY date_creation DESC"
    // This gives a single snapshot with the same filter and order as getAllCreances. It runs on a
    // read-only connection outside any transaction and is not re-run when the table changes.
    return performSuspending(__db, true, false) { _connection ->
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
        _stmt.close()
      }
    }
  }

  public override fun getCreancesByUser(userId: Long): Flow<List<Creance>> {
    // This query only restricts by user_id on top of the soft-delete filter and the newest-first
    // order. Row reading is handed to queryCreancesByUser, which receives the SQL, the bound
    // userId and the connection.
    val _sql: String = "SELECT * FROM creances WHERE user_id = ? AND is_delete = 0 ORDER BY date_creation DESC"
    return createFlow(__db, false, arrayOf("creances")) { _connection ->
      val _result: List<Creance> = queryCreancesByUser(_sql, userId, _connection)
      _result
    }
  }

  public companion object {
    /**
     * Creance needs no type converters. Every field maps directly to an SQLite integer, real or
     * text.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
