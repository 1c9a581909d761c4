/*
 * Reads and writes the rows of the SQLite table contacts_prospection for the ContactProspectionDao
 * interface, using Room's connection helpers. Whole-entity writes go through two adapters built
 * once in init, which bind the 32 entity fields to numbered placeholders in one fixed order. Every
 * other method prepares its own SQL, binds its arguments, steps the statement and closes it in a
 * finally block. Most reads skip rows whose is_delete flag is set, so a soft delete hides a row
 * from them. getAllForSync, the update and mark methods and the hard deletes still reach such
 * rows. Flow methods re-run their query whenever the table changes; suspend methods run it once
 * per call.
 */
package com.syradex.e_shago.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.ContactProspection
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Implements the DAO over the single RoomDatabase given at construction. The database and both
 * adapters are assigned once in init and never reassigned, so every method shares the same three
 * objects. The suppression covers unchecked casts and deprecated calls inside this class.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class ContactProspectionDao_Impl(
  __db: RoomDatabase,
) : ContactProspectionDao {
  /**
   * Database handed to every performSuspending and createFlow call. It supplies the connections
   * and transactions for each method, and the table-change tracking that makes the Flow queries
   * emit again.
   */
  private val __db: RoomDatabase

  /**
   * Builds the INSERT OR REPLACE statement for one entity at a time and binds its 32 fields. It is
   * used by insert, which needs the new row id, and by insertAll, which inserts a whole list.
   */
  private val __insertAdapterOfContactProspection: EntityInsertAdapter<ContactProspection>

  /**
   * Builds the full-row UPDATE statement keyed on id and binds 33 values: the 32 fields plus the
   * id again for the WHERE clause. Only update uses it.
   */
  private val __updateAdapterOfContactProspection: EntityDeleteOrUpdateAdapter<ContactProspection>
  /**
   * The constructor parameter has the same name as the property. The this. prefix is what assigns
   * the property rather than the parameter; without it the property would stay unset.
   */
  init {
    this.__db = __db
    // Insert adapter: createQuery supplies the SQL, and bind fills its placeholders from one
    // ContactProspection, one entity per execution.
    this.__insertAdapterOfContactProspection = object : EntityInsertAdapter<ContactProspection>() {
      // OR REPLACE means a row that collides on the primary key or a unique constraint is deleted
      // and the new row written in its place, so inserting an existing contact overwrites it.
      // nullif(?, 0) turns a bound id of 0 into NULL. When id is the table's integer primary key,
      // SQLite then picks the next row id itself.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `contacts_prospection` (`id`,`uuid`,`prospection_id`,`prospection_uuid`,`nom`,`prenom`,`telephone`,`email`,`entreprise`,`fonction`,`adresse`,`zone`,`source`,`statut`,`niveau_interet`,`notes`,`date_contact`,`date_relance`,`date_rdv`,`montant_potentiel`,`montant_realise`,`historique_json`,`latitude`,`longitude`,`user_id`,`entreprise_id`,`device_id`,`is_delete`,`is_synced`,`version`,`date_creation`,`date_modification`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholders are numbered 1 to 32 in the same order as the column list in createQuery.
      // Adding, removing or reordering a column means changing both places together, or values
      // land in the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: ContactProspection) {
        // The id is bound as given. The SQL's nullif then decides the stored value: id 0 becomes
        // NULL and gets a fresh row id, while id 15 is stored as 15 and replaces any existing row
        // 15.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.uuid)
        statement.bindLong(3, entity.prospectionId)
        statement.bindText(4, entity.prospectionUuid)
        statement.bindText(5, entity.nom)
        statement.bindText(6, entity.prenom)
        statement.bindText(7, entity.telephone)
        statement.bindText(8, entity.email)
        statement.bindText(9, entity.entreprise)
        statement.bindText(10, entity.fonction)
        statement.bindText(11, entity.adresse)
        statement.bindText(12, entity.zone)
        statement.bindText(13, entity.source)
        statement.bindText(14, entity.statut)
        // The Int interest level is widened to Long because integer placeholders take a Long. For
        // example, 4 is bound as 4L, and the reading code narrows it back with toInt.
        statement.bindLong(15, entity.niveauInteret.toLong())
        statement.bindText(16, entity.notes)
        statement.bindLong(17, entity.dateContact)
        // Optional dates are bound as SQL NULL rather than 0 when absent. That keeps them out of
        // later filters: date_relance <= ? and date_rdv >= ? are never true for NULL.
        val _tmpDateRelance: Long? = entity.dateRelance
        if (_tmpDateRelance == null) {
          statement.bindNull(18)
        } else {
          statement.bindLong(18, _tmpDateRelance)
        }
        val _tmpDateRdv: Long? = entity.dateRdv
        if (_tmpDateRdv == null) {
          statement.bindNull(19)
        } else {
          statement.bindLong(19, _tmpDateRdv)
        }
        // Both amounts are non-null Doubles bound as REAL values. They are the columns the SUM
        // queries further down add up.
        statement.bindDouble(20, entity.montantPotentiel)
        statement.bindDouble(21, entity.montantRealise)
        statement.bindText(22, entity.historiqueJson)
        // Latitude and longitude are optional and bound separately. A contact may therefore have
        // one coordinate NULL and the other set; nothing here requires both or neither.
        val _tmpLatitude: Double? = entity.latitude
        if (_tmpLatitude == null) {
          statement.bindNull(23)
        } else {
          statement.bindDouble(23, _tmpLatitude)
        }
        val _tmpLongitude: Double? = entity.longitude
        if (_tmpLongitude == null) {
          statement.bindNull(24)
        } else {
          statement.bindDouble(24, _tmpLongitude)
        }
        statement.bindLong(25, entity.userId)
        statement.bindLong(26, entity.entrepriseId)
        // The device id is the only optional text field. A null becomes SQL NULL, and the reading
        // code turns it back into null rather than into text.
        val _tmpDeviceId: String? = entity.deviceId
        if (_tmpDeviceId == null) {
          statement.bindNull(27)
        } else {
          statement.bindText(27, _tmpDeviceId)
        }
        // Booleans are stored as integers, 1 for true and 0 for false. The reading code treats any
        // nonzero value as true, so a stored 2 also reads back as true.
        val _tmp: Int = if (entity.isDelete) 1 else 0
        statement.bindLong(28, _tmp.toLong())
        val _tmp_1: Int = if (entity.isSynced) 1 else 0
        statement.bindLong(29, _tmp_1.toLong())
        // The version is stored exactly as the entity carries it. Neither adapter, nor any query
        // in this class, changes it, so the caller must set it before writing.
        statement.bindLong(30, entity.version)
        statement.bindLong(31, entity.dateCreation)
        statement.bindLong(32, entity.dateModification)
      }
    }
    // Update adapter: it rewrites every column of the row whose id matches the entity's id, using
    // the same field order as the insert adapter.
    this.__updateAdapterOfContactProspection = object : EntityDeleteOrUpdateAdapter<ContactProspection>() {
      // OR ABORT means a constraint violation stops this statement, undoes its changes and raises
      // an error, leaving other rows untouched. The id column is set to its own value, because the
      // WHERE clause and the SET both take the entity's id.
      protected override fun createQuery(): String = "UPDATE OR ABORT `contacts_prospection` SET `id` = ?,`uuid` = ?,`prospection_id` = ?,`prospection_uuid` = ?,`nom` = ?,`prenom` = ?,`telephone` = ?,`email` = ?,`entreprise` = ?,`fonction` = ?,`adresse` = ?,`zone` = ?,`source` = ?,`statut` = ?,`niveau_interet` = ?,`notes` = ?,`date_contact` = ?,`date_relance` = ?,`date_rdv` = ?,`montant_potentiel` = ?,`montant_realise` = ?,`historique_json` = ?,`latitude` = ?,`longitude` = ?,`user_id` = ?,`entreprise_id` = ?,`device_id` = ?,`is_delete` = ?,`is_synced` = ?,`version` = ?,`date_creation` = ?,`date_modification` = ? WHERE `id` = ?"

      // Placeholders 1 to 32 follow the SET list in the same order as the insert adapter's column
      // list. Placeholder 33 is the key for the WHERE clause.
      protected override fun bind(statement: SQLiteStatement, entity: ContactProspection) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.uuid)
        statement.bindLong(3, entity.prospectionId)
        statement.bindText(4, entity.prospectionUuid)
        statement.bindText(5, entity.nom)
        statement.bindText(6, entity.prenom)
        statement.bindText(7, entity.telephone)
        statement.bindText(8, entity.email)
        statement.bindText(9, entity.entreprise)
        statement.bindText(10, entity.fonction)
        statement.bindText(11, entity.adresse)
        statement.bindText(12, entity.zone)
        statement.bindText(13, entity.source)
        statement.bindText(14, entity.statut)
        statement.bindLong(15, entity.niveauInteret.toLong())
        statement.bindText(16, entity.notes)
        statement.bindLong(17, entity.dateContact)
        val _tmpDateRelance: Long? = entity.dateRelance
        if (_tmpDateRelance == null) {
          statement.bindNull(18)
        } else {
          statement.bindLong(18, _tmpDateRelance)
        }
        val _tmpDateRdv: Long? = entity.dateRdv
        if (_tmpDateRdv == null) {
          statement.bindNull(19)
        } else {
          statement.bindLong(19, _tmpDateRdv)
        }
        statement.bindDouble(20, entity.montantPotentiel)
        statement.bindDouble(21, entity.montantRealise)
        statement.bindText(22, entity.historiqueJson)
        val _tmpLatitude: Double? = entity.latitude
        if (_tmpLatitude == null) {
          statement.bindNull(23)
        } else {
          statement.bindDouble(23, _tmpLatitude)
        }
        val _tmpLongitude: Double? = entity.longitude
        if (_tmpLongitude == null) {
          statement.bindNull(24)
        } else {
          statement.bindDouble(24, _tmpLongitude)
        }
        statement.bindLong(25, entity.userId)
        statement.bindLong(26, entity.entrepriseId)
        val _tmpDeviceId: String? = entity.deviceId
        if (_tmpDeviceId == null) {
          statement.bindNull(27)
        } else {
          statement.bindText(27, _tmpDeviceId)
        }
        val _tmp: Int = if (entity.isDelete) 1 else 0
        statement.bindLong(28, _tmp.toLong())
        val _tmp_1: Int = if (entity.isSynced) 1 else 0
        statement.bindLong(29, _tmp_1.toLong())
        statement.bindLong(30, entity.version)
        statement.bindLong(31, entity.dateCreation)
        statement.bindLong(32, entity.dateModification)
        // The 33rd value selects the row to change. If no row has this id, the update changes
        // nothing and raises no error; the row is not created.
        statement.bindLong(33, entity.id)
      }
    }
  }

  /**
   * Runs in a writable connection inside a transaction (isReadOnly false, inTransaction true). It
   * returns the row id SQLite reports for the inserted row: the given id when it is nonzero, or a
   * new id when it is 0.
   */
  public override suspend fun insert(contact: ContactProspection): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfContactProspection.insertAndReturnId(_connection, contact)
  }

  /**
   * All rows of the list are written in one transaction. If one insert throws, the rows already
   * written in this call are rolled back. An empty list writes nothing.
   */
  public override suspend fun insertAll(contacts: List<ContactProspection>) {
    performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfContactProspection.insert(_connection, contacts)
    }
  }

  /**
   * Runs the full-row update in a write transaction. The adapter's count of changed rows is not
   * returned, so callers cannot tell whether a row matched.
   */
  public override suspend fun update(contact: ContactProspection) {
    performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfContactProspection.handle(_connection, contact)
    }
  }

  /**
   * Returns a Flow that runs the query on collection and again each time contacts_prospection
   * changes. Each emission is a new list of live contacts, newest first.
   */
  public override fun getAll(): Flow<List<ContactProspection>> {
    // is_delete = 0 hides soft-deleted rows. DESC puts the largest date_creation first; rows with
    // equal date_creation come in no set order.
    val _sql: String = "SELECT * FROM contacts_prospection WHERE is_delete = 0 ORDER BY date_creation DESC"
    // The false argument runs the query outside a transaction. The table array names
    // contacts_prospection as the table whose changes trigger a new emission, whichever method or
    // DAO made the change.
    return createFlow(__db, false, arrayOf("contacts_prospection")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block closes the prepared statement even if a column lookup or a row
      // conversion throws, so each run releases its statement.
      try {
        // Columns are found by name rather than position, because SELECT * returns them in the
        // table's own order. getColumnIndexOrThrow throws if a name is missing, so a table lacking
        // a column fails here, before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfProspectionId: Int = getColumnIndexOrThrow(_stmt, "prospection_id")
        val _columnIndexOfProspectionUuid: Int = getColumnIndexOrThrow(_stmt, "prospection_uuid")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfPrenom: Int = getColumnIndexOrThrow(_stmt, "prenom")
        val _columnIndexOfTelephone: Int = getColumnIndexOrThrow(_stmt, "telephone")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfEntreprise: Int = getColumnIndexOrThrow(_stmt, "entreprise")
        val _columnIndexOfFonction: Int = getColumnIndexOrThrow(_stmt, "fonction")
        val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
        val _columnIndexOfZone: Int = getColumnIndexOrThrow(_stmt, "zone")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfNiveauInteret: Int = getColumnIndexOrThrow(_stmt, "niveau_interet")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfDateContact: Int = getColumnIndexOrThrow(_stmt, "date_contact")
        val _columnIndexOfDateRelance: Int = getColumnIndexOrThrow(_stmt, "date_relance")
        val _columnIndexOfDateRdv: Int = getColumnIndexOrThrow(_stmt, "date_rdv")
        val _columnIndexOfMontantPotentiel: Int = getColumnIndexOrThrow(_stmt, "montant_potentiel")
        val _columnIndexOfMontantRealise: Int = getColumnIndexOrThrow(_stmt, "montant_realise")
        val _columnIndexOfHistoriqueJson: Int = getColumnIndexOrThrow(_stmt, "historique_json")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // Starts empty and stays empty when nothing matches. An empty result is emitted as an
        // empty list, never as null.
        val _result: MutableList<ContactProspection> = mutableListOf()
        // Each step moves to the next row and returns false after the last one, so the loop builds
        // one entity per matching row in query order.
        while (_stmt.step()) {
          val _item: ContactProspection
          val _tmpId: Long
          // The id column is read as a plain Long. It is the same value that update and the
          // id-based methods use to find this row again.
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpProspectionId: Long
          _tmpProspectionId = _stmt.getLong(_columnIndexOfProspectionId)
          val _tmpProspectionUuid: String
          _tmpProspectionUuid = _stmt.getText(_columnIndexOfProspectionUuid)
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpPrenom: String
          _tmpPrenom = _stmt.getText(_columnIndexOfPrenom)
          val _tmpTelephone: String
          _tmpTelephone = _stmt.getText(_columnIndexOfTelephone)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpEntreprise: String
          _tmpEntreprise = _stmt.getText(_columnIndexOfEntreprise)
          val _tmpFonction: String
          _tmpFonction = _stmt.getText(_columnIndexOfFonction)
          val _tmpAdresse: String
          _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
          val _tmpZone: String
          _tmpZone = _stmt.getText(_columnIndexOfZone)
          val _tmpSource: String
          _tmpSource = _stmt.getText(_columnIndexOfSource)
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpNiveauInteret: Int
          // The column is read as Long and narrowed with toInt, the reverse of the widening in
          // bind. A stored 5 reads back as 5.
          _tmpNiveauInteret = _stmt.getLong(_columnIndexOfNiveauInteret).toInt()
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpDateContact: Long
          _tmpDateContact = _stmt.getLong(_columnIndexOfDateContact)
          // isNull is checked before reading, so an absent reminder date comes back as null rather
          // than as a number read from a NULL column.
          val _tmpDateRelance: Long?
          if (_stmt.isNull(_columnIndexOfDateRelance)) {
            _tmpDateRelance = null
          } else {
            _tmpDateRelance = _stmt.getLong(_columnIndexOfDateRelance)
          }
          val _tmpDateRdv: Long?
          if (_stmt.isNull(_columnIndexOfDateRdv)) {
            _tmpDateRdv = null
          } else {
            _tmpDateRdv = _stmt.getLong(_columnIndexOfDateRdv)
          }
          val _tmpMontantPotentiel: Double
          _tmpMontantPotentiel = _stmt.getDouble(_columnIndexOfMontantPotentiel)
          val _tmpMontantRealise: Double
          _tmpMontantRealise = _stmt.getDouble(_columnIndexOfMontantRealise)
          val _tmpHistoriqueJson: String
          _tmpHistoriqueJson = _stmt.getText(_columnIndexOfHistoriqueJson)
          val _tmpLatitude: Double?
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null
          } else {
            _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          }
          val _tmpLongitude: Double?
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null
          } else {
            _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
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
          // The stored integer becomes a Boolean by testing for nonzero, so 0 means false and any
          // other value means true.
          val _tmpIsDelete: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp != 0
          val _tmpIsSynced: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_1 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // Arguments are passed by position, so they must follow the order of
          // ContactProspection's constructor parameters. Reordering that constructor without
          // changing every call like this one would put values into the wrong fields.
          _item = ContactProspection(_tmpId,_tmpUuid,_tmpProspectionId,_tmpProspectionUuid,_tmpNom,_tmpPrenom,_tmpTelephone,_tmpEmail,_tmpEntreprise,_tmpFonction,_tmpAdresse,_tmpZone,_tmpSource,_tmpStatut,_tmpNiveauInteret,_tmpNotes,_tmpDateContact,_tmpDateRelance,_tmpDateRdv,_tmpMontantPotentiel,_tmpMontantRealise,_tmpHistoriqueJson,_tmpLatitude,_tmpLongitude,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        // The filled list is the block's value, and createFlow emits it to the collector.
        _result
      } finally {
        // The statement is closed here after every run. A later emission prepares a fresh one.
        _stmt.close()
      }
    }
  }

  /**
   * One-shot counterpart of getAll: the same rows in the same order, read once. isReadOnly true
   * and inTransaction false give a read-only connection with no transaction.
   */
  public override suspend fun getAllList(): List<ContactProspection> {
    // The same text as getAll's query, so at any one moment both methods return the same rows in
    // the same order.
    val _sql: String = "SELECT * FROM contacts_prospection WHERE is_delete = 0 ORDER BY date_creation DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up on every call rather than cached, so each call adapts to
        // the table's column order at that moment.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfProspectionId: Int = getColumnIndexOrThrow(_stmt, "prospection_id")
        val _columnIndexOfProspectionUuid: Int = getColumnIndexOrThrow(_stmt, "prospection_uuid")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfPrenom: Int = getColumnIndexOrThrow(_stmt, "prenom")
        val _columnIndexOfTelephone: Int = getColumnIndexOrThrow(_stmt, "telephone")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfEntreprise: Int = getColumnIndexOrThrow(_stmt, "entreprise")
        val _columnIndexOfFonction: Int = getColumnIndexOrThrow(_stmt, "fonction")
        val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
        val _columnIndexOfZone: Int = getColumnIndexOrThrow(_stmt, "zone")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfNiveauInteret: Int = getColumnIndexOrThrow(_stmt, "niveau_interet")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfDateContact: Int = getColumnIndexOrThrow(_stmt, "date_contact")
        val _columnIndexOfDateRelance: Int = getColumnIndexOrThrow(_stmt, "date_relance")
        val _columnIndexOfDateRdv: Int = getColumnIndexOrThrow(_stmt, "date_rdv")
        val _columnIndexOfMontantPotentiel: Int = getColumnIndexOrThrow(_stmt, "montant_potentiel")
        val _columnIndexOfMontantRealise: Int = getColumnIndexOrThrow(_stmt, "montant_realise")
        val _columnIndexOfHistoriqueJson: Int = getColumnIndexOrThrow(_stmt, "historique_json")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // The list returned to the caller; a call that matches no live row returns an empty list.
        val _result: MutableList<ContactProspection> = mutableListOf()
        while (_stmt.step()) {
          val _item: ContactProspection
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpProspectionId: Long
          _tmpProspectionId = _stmt.getLong(_columnIndexOfProspectionId)
          val _tmpProspectionUuid: String
          _tmpProspectionUuid = _stmt.getText(_columnIndexOfProspectionUuid)
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpPrenom: String
          _tmpPrenom = _stmt.getText(_columnIndexOfPrenom)
          val _tmpTelephone: String
          _tmpTelephone = _stmt.getText(_columnIndexOfTelephone)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpEntreprise: String
          _tmpEntreprise = _stmt.getText(_columnIndexOfEntreprise)
          val _tmpFonction: String
          _tmpFonction = _stmt.getText(_columnIndexOfFonction)
          val _tmpAdresse: String
          _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
          val _tmpZone: String
          _tmpZone = _stmt.getText(_columnIndexOfZone)
          val _tmpSource: String
          _tmpSource = _stmt.getText(_columnIndexOfSource)
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpNiveauInteret: Int
          _tmpNiveauInteret = _stmt.getLong(_columnIndexOfNiveauInteret).toInt()
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpDateContact: Long
          _tmpDateContact = _stmt.getLong(_columnIndexOfDateContact)
          val _tmpDateRelance: Long?
          if (_stmt.isNull(_columnIndexOfDateRelance)) {
            _tmpDateRelance = null
          } else {
            _tmpDateRelance = _stmt.getLong(_columnIndexOfDateRelance)
          }
          val _tmpDateRdv: Long?
          if (_stmt.isNull(_columnIndexOfDateRdv)) {
            _tmpDateRdv = null
          } else {
            _tmpDateRdv = _stmt.getLong(_columnIndexOfDateRdv)
          }
          val _tmpMontantPotentiel: Double
          _tmpMontantPotentiel = _stmt.getDouble(_columnIndexOfMontantPotentiel)
          val _tmpMontantRealise: Double
          _tmpMontantRealise = _stmt.getDouble(_columnIndexOfMontantRealise)
          val _tmpHistoriqueJson: String
          _tmpHistoriqueJson = _stmt.getText(_columnIndexOfHistoriqueJson)
          val _tmpLatitude: Double?
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null
          } else {
            _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          }
          val _tmpLongitude: Double?
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null
          } else {
            _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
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
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp != 0
          val _tmpIsSynced: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_1 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // Each row becomes one entity. The positional argument order must match the constructor,
          // exactly as in getAll.
          _item = ContactProspection(_tmpId,_tmpUuid,_tmpProspectionId,_tmpProspectionUuid,_tmpNom,_tmpPrenom,_tmpTelephone,_tmpEmail,_tmpEntreprise,_tmpFonction,_tmpAdresse,_tmpZone,_tmpSource,_tmpStatut,_tmpNiveauInteret,_tmpNotes,_tmpDateContact,_tmpDateRelance,_tmpDateRdv,_tmpMontantPotentiel,_tmpMontantRealise,_tmpHistoriqueJson,_tmpLatitude,_tmpLongitude,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        // Returned as the value of performSuspending, which the suspend function then returns to
        // its caller.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every row, including soft-deleted ones, newest first. Rows are not filtered on
   * is_synced either, so already synced rows are returned too. Soft-deleted rows come back with
   * isDelete true.
   */
  public override suspend fun getAllForSync(): List<ContactProspection> {
    // The only full-table read without an is_delete filter. Adding such a filter would drop
    // soft-deleted rows from this result.
    val _sql: String = "SELECT * FROM contacts_prospection ORDER BY date_creation DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column lookups by name, as in the other full-row reads. A missing column throws before
        // the first row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfProspectionId: Int = getColumnIndexOrThrow(_stmt, "prospection_id")
        val _columnIndexOfProspectionUuid: Int = getColumnIndexOrThrow(_stmt, "prospection_uuid")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfPrenom: Int = getColumnIndexOrThrow(_stmt, "prenom")
        val _columnIndexOfTelephone: Int = getColumnIndexOrThrow(_stmt, "telephone")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfEntreprise: Int = getColumnIndexOrThrow(_stmt, "entreprise")
        val _columnIndexOfFonction: Int = getColumnIndexOrThrow(_stmt, "fonction")
        val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
        val _columnIndexOfZone: Int = getColumnIndexOrThrow(_stmt, "zone")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfNiveauInteret: Int = getColumnIndexOrThrow(_stmt, "niveau_interet")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfDateContact: Int = getColumnIndexOrThrow(_stmt, "date_contact")
        val _columnIndexOfDateRelance: Int = getColumnIndexOrThrow(_stmt, "date_relance")
        val _columnIndexOfDateRdv: Int = getColumnIndexOrThrow(_stmt, "date_rdv")
        val _columnIndexOfMontantPotentiel: Int = getColumnIndexOrThrow(_stmt, "montant_potentiel")
        val _columnIndexOfMontantRealise: Int = getColumnIndexOrThrow(_stmt, "montant_realise")
        val _columnIndexOfHistoriqueJson: Int = getColumnIndexOrThrow(_stmt, "historique_json")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // Filled in date_creation order, largest first, and returned whole once every row is read.
        val _result: MutableList<ContactProspection> = mutableListOf()
        while (_stmt.step()) {
          val _item: ContactProspection
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpProspectionId: Long
          _tmpProspectionId = _stmt.getLong(_columnIndexOfProspectionId)
          val _tmpProspectionUuid: String
          _tmpProspectionUuid = _stmt.getText(_columnIndexOfProspectionUuid)
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpPrenom: String
          _tmpPrenom = _stmt.getText(_columnIndexOfPrenom)
          val _tmpTelephone: String
          _tmpTelephone = _stmt.getText(_columnIndexOfTelephone)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpEntreprise: String
          _tmpEntreprise = _stmt.getText(_columnIndexOfEntreprise)
          val _tmpFonction: String
          _tmpFonction = _stmt.getText(_columnIndexOfFonction)
          val _tmpAdresse: String
          _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
          val _tmpZone: String
          _tmpZone = _stmt.getText(_columnIndexOfZone)
          val _tmpSource: String
          _tmpSource = _stmt.getText(_columnIndexOfSource)
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpNiveauInteret: Int
          _tmpNiveauInteret = _stmt.getLong(_columnIndexOfNiveauInteret).toInt()
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpDateContact: Long
          _tmpDateContact = _stmt.getLong(_columnIndexOfDateContact)
          val _tmpDateRelance: Long?
          if (_stmt.isNull(_columnIndexOfDateRelance)) {
            _tmpDateRelance = null
          } else {
            _tmpDateRelance = _stmt.getLong(_columnIndexOfDateRelance)
          }
          val _tmpDateRdv: Long?
          if (_stmt.isNull(_columnIndexOfDateRdv)) {
            _tmpDateRdv = null
          } else {
            _tmpDateRdv = _stmt.getLong(_columnIndexOfDateRdv)
          }
          val _tmpMontantPotentiel: Double
          _tmpMontantPotentiel = _stmt.getDouble(_columnIndexOfMontantPotentiel)
          val _tmpMontantRealise: Double
          _tmpMontantRealise = _stmt.getDouble(_columnIndexOfMontantRealise)
          val _tmpHistoriqueJson: String
          _tmpHistoriqueJson = _stmt.getText(_columnIndexOfHistoriqueJson)
          val _tmpLatitude: Double?
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null
          } else {
            _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          }
          val _tmpLongitude: Double?
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null
          } else {
            _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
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
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          // In this method the flag can be true, because the query keeps soft-deleted rows. The
          // other full-row reads only ever return false here.
          _tmpIsDelete = _tmp != 0
          val _tmpIsSynced: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          // The sync flag read back for each row. This method returns rows whatever its value, so
          // it is up to callers to check it.
          _tmpIsSynced = _tmp_1 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item = ContactProspection(_tmpId,_tmpUuid,_tmpProspectionId,_tmpProspectionUuid,_tmpNom,_tmpPrenom,_tmpTelephone,_tmpEmail,_tmpEntreprise,_tmpFonction,_tmpAdresse,_tmpZone,_tmpSource,_tmpStatut,_tmpNiveauInteret,_tmpNotes,_tmpDateContact,_tmpDateRelance,_tmpDateRdv,_tmpMontantPotentiel,_tmpMontantRealise,_tmpHistoriqueJson,_tmpLatitude,_tmpLongitude,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one live contact by id. It returns null when no row has the id, or when that row is
   * soft-deleted.
   */
  public override suspend fun getById(id: Long): ContactProspection? {
    // The is_delete test makes a soft-deleted row look absent here, although deleteById, update
    // and markAsSynced still act on it.
    val _sql: String = "SELECT * FROM contacts_prospection WHERE id = ? AND is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Placeholder numbers start at 1. The id fills the only placeholder in the query.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfProspectionId: Int = getColumnIndexOrThrow(_stmt, "prospection_id")
        val _columnIndexOfProspectionUuid: Int = getColumnIndexOrThrow(_stmt, "prospection_uuid")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfPrenom: Int = getColumnIndexOrThrow(_stmt, "prenom")
        val _columnIndexOfTelephone: Int = getColumnIndexOrThrow(_stmt, "telephone")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfEntreprise: Int = getColumnIndexOrThrow(_stmt, "entreprise")
        val _columnIndexOfFonction: Int = getColumnIndexOrThrow(_stmt, "fonction")
        val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
        val _columnIndexOfZone: Int = getColumnIndexOrThrow(_stmt, "zone")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfNiveauInteret: Int = getColumnIndexOrThrow(_stmt, "niveau_interet")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfDateContact: Int = getColumnIndexOrThrow(_stmt, "date_contact")
        val _columnIndexOfDateRelance: Int = getColumnIndexOrThrow(_stmt, "date_relance")
        val _columnIndexOfDateRdv: Int = getColumnIndexOrThrow(_stmt, "date_rdv")
        val _columnIndexOfMontantPotentiel: Int = getColumnIndexOrThrow(_stmt, "montant_potentiel")
        val _columnIndexOfMontantRealise: Int = getColumnIndexOrThrow(_stmt, "montant_realise")
        val _columnIndexOfHistoriqueJson: Int = getColumnIndexOrThrow(_stmt, "historique_json")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // Holds either the mapped entity or null, depending on whether the statement returns a
        // row.
        val _result: ContactProspection?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpProspectionId: Long
          _tmpProspectionId = _stmt.getLong(_columnIndexOfProspectionId)
          val _tmpProspectionUuid: String
          _tmpProspectionUuid = _stmt.getText(_columnIndexOfProspectionUuid)
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpPrenom: String
          _tmpPrenom = _stmt.getText(_columnIndexOfPrenom)
          val _tmpTelephone: String
          _tmpTelephone = _stmt.getText(_columnIndexOfTelephone)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpEntreprise: String
          _tmpEntreprise = _stmt.getText(_columnIndexOfEntreprise)
          val _tmpFonction: String
          _tmpFonction = _stmt.getText(_columnIndexOfFonction)
          val _tmpAdresse: String
          _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
          val _tmpZone: String
          _tmpZone = _stmt.getText(_columnIndexOfZone)
          val _tmpSource: String
          _tmpSource = _stmt.getText(_columnIndexOfSource)
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpNiveauInteret: Int
          _tmpNiveauInteret = _stmt.getLong(_columnIndexOfNiveauInteret).toInt()
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpDateContact: Long
          _tmpDateContact = _stmt.getLong(_columnIndexOfDateContact)
          val _tmpDateRelance: Long?
          if (_stmt.isNull(_columnIndexOfDateRelance)) {
            _tmpDateRelance = null
          } else {
            _tmpDateRelance = _stmt.getLong(_columnIndexOfDateRelance)
          }
          val _tmpDateRdv: Long?
          if (_stmt.isNull(_columnIndexOfDateRdv)) {
            _tmpDateRdv = null
          } else {
            _tmpDateRdv = _stmt.getLong(_columnIndexOfDateRdv)
          }
          val _tmpMontantPotentiel: Double
          _tmpMontantPotentiel = _stmt.getDouble(_columnIndexOfMontantPotentiel)
          val _tmpMontantRealise: Double
          _tmpMontantRealise = _stmt.getDouble(_columnIndexOfMontantRealise)
          val _tmpHistoriqueJson: String
          _tmpHistoriqueJson = _stmt.getText(_columnIndexOfHistoriqueJson)
          val _tmpLatitude: Double?
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null
          } else {
            _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          }
          val _tmpLongitude: Double?
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null
          } else {
            _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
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
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp != 0
          val _tmpIsSynced: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_1 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _result = ContactProspection(_tmpId,_tmpUuid,_tmpProspectionId,_tmpProspectionUuid,_tmpNom,_tmpPrenom,_tmpTelephone,_tmpEmail,_tmpEntreprise,_tmpFonction,_tmpAdresse,_tmpZone,_tmpSource,_tmpStatut,_tmpNiveauInteret,_tmpNotes,_tmpDateContact,_tmpDateRelance,_tmpDateRdv,_tmpMontantPotentiel,_tmpMontantRealise,_tmpHistoriqueJson,_tmpLatitude,_tmpLongitude,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
        } else {
          // No matching live row gives null rather than an exception.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one live contact by its uuid text. It returns null when the uuid is unknown or when
   * its row is soft-deleted.
   */
  public override suspend fun getByUuid(uuid: String): ContactProspection? {
    // There is no ORDER BY. If several live rows share a uuid, which one is returned is not
    // defined by this query.
    val _sql: String = "SELECT * FROM contacts_prospection WHERE uuid = ? AND is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The uuid is bound as text and compared with =, so it must match the stored text exactly.
        _stmt.bindText(_argIndex, uuid)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfProspectionId: Int = getColumnIndexOrThrow(_stmt, "prospection_id")
        val _columnIndexOfProspectionUuid: Int = getColumnIndexOrThrow(_stmt, "prospection_uuid")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfPrenom: Int = getColumnIndexOrThrow(_stmt, "prenom")
        val _columnIndexOfTelephone: Int = getColumnIndexOrThrow(_stmt, "telephone")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfEntreprise: Int = getColumnIndexOrThrow(_stmt, "entreprise")
        val _columnIndexOfFonction: Int = getColumnIndexOrThrow(_stmt, "fonction")
        val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
        val _columnIndexOfZone: Int = getColumnIndexOrThrow(_stmt, "zone")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfNiveauInteret: Int = getColumnIndexOrThrow(_stmt, "niveau_interet")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfDateContact: Int = getColumnIndexOrThrow(_stmt, "date_contact")
        val _columnIndexOfDateRelance: Int = getColumnIndexOrThrow(_stmt, "date_relance")
        val _columnIndexOfDateRdv: Int = getColumnIndexOrThrow(_stmt, "date_rdv")
        val _columnIndexOfMontantPotentiel: Int = getColumnIndexOrThrow(_stmt, "montant_potentiel")
        val _columnIndexOfMontantRealise: Int = getColumnIndexOrThrow(_stmt, "montant_realise")
        val _columnIndexOfHistoriqueJson: Int = getColumnIndexOrThrow(_stmt, "historique_json")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // Only one row is turned into an entity, the first one the step yields.
        val _result: ContactProspection?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpProspectionId: Long
          _tmpProspectionId = _stmt.getLong(_columnIndexOfProspectionId)
          val _tmpProspectionUuid: String
          _tmpProspectionUuid = _stmt.getText(_columnIndexOfProspectionUuid)
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpPrenom: String
          _tmpPrenom = _stmt.getText(_columnIndexOfPrenom)
          val _tmpTelephone: String
          _tmpTelephone = _stmt.getText(_columnIndexOfTelephone)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpEntreprise: String
          _tmpEntreprise = _stmt.getText(_columnIndexOfEntreprise)
          val _tmpFonction: String
          _tmpFonction = _stmt.getText(_columnIndexOfFonction)
          val _tmpAdresse: String
          _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
          val _tmpZone: String
          _tmpZone = _stmt.getText(_columnIndexOfZone)
          val _tmpSource: String
          _tmpSource = _stmt.getText(_columnIndexOfSource)
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpNiveauInteret: Int
          _tmpNiveauInteret = _stmt.getLong(_columnIndexOfNiveauInteret).toInt()
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpDateContact: Long
          _tmpDateContact = _stmt.getLong(_columnIndexOfDateContact)
          val _tmpDateRelance: Long?
          if (_stmt.isNull(_columnIndexOfDateRelance)) {
            _tmpDateRelance = null
          } else {
            _tmpDateRelance = _stmt.getLong(_columnIndexOfDateRelance)
          }
          val _tmpDateRdv: Long?
          if (_stmt.isNull(_columnIndexOfDateRdv)) {
            _tmpDateRdv = null
          } else {
            _tmpDateRdv = _stmt.getLong(_columnIndexOfDateRdv)
          }
          val _tmpMontantPotentiel: Double
          _tmpMontantPotentiel = _stmt.getDouble(_columnIndexOfMontantPotentiel)
          val _tmpMontantRealise: Double
          _tmpMontantRealise = _stmt.getDouble(_columnIndexOfMontantRealise)
          val _tmpHistoriqueJson: String
          _tmpHistoriqueJson = _stmt.getText(_columnIndexOfHistoriqueJson)
          val _tmpLatitude: Double?
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null
          } else {
            _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          }
          val _tmpLongitude: Double?
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null
          } else {
            _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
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
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp != 0
          val _tmpIsSynced: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_1 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _result = ContactProspection(_tmpId,_tmpUuid,_tmpProspectionId,_tmpProspectionUuid,_tmpNom,_tmpPrenom,_tmpTelephone,_tmpEmail,_tmpEntreprise,_tmpFonction,_tmpAdresse,_tmpZone,_tmpSource,_tmpStatut,_tmpNiveauInteret,_tmpNotes,_tmpDateContact,_tmpDateRelance,_tmpDateRdv,_tmpMontantPotentiel,_tmpMontantRealise,_tmpHistoriqueJson,_tmpLatitude,_tmpLongitude,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
        } else {
          // An unknown or soft-deleted uuid yields null.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Live contacts of one prospection as a Flow, newest first. It emits again whenever
   * contacts_prospection changes, even when the change concerns another prospection.
   */
  public override fun getByProspection(prospectionId: Long): Flow<List<ContactProspection>> {
    // Filters on the numeric prospection_id. The prospection_uuid column plays no part in this
    // query.
    val _sql: String = "SELECT * FROM contacts_prospection WHERE prospection_id = ? AND is_delete = 0 ORDER BY date_creation DESC"
    // Watches the whole table rather than rows of this prospection, so each change to the table
    // re-runs the query.
    return createFlow(__db, false, arrayOf("contacts_prospection")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The prospection id is bound again at the start of each run, so every emission uses the
        // value given when the Flow was created.
        _stmt.bindLong(_argIndex, prospectionId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfProspectionId: Int = getColumnIndexOrThrow(_stmt, "prospection_id")
        val _columnIndexOfProspectionUuid: Int = getColumnIndexOrThrow(_stmt, "prospection_uuid")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfPrenom: Int = getColumnIndexOrThrow(_stmt, "prenom")
        val _columnIndexOfTelephone: Int = getColumnIndexOrThrow(_stmt, "telephone")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfEntreprise: Int = getColumnIndexOrThrow(_stmt, "entreprise")
        val _columnIndexOfFonction: Int = getColumnIndexOrThrow(_stmt, "fonction")
        val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
        val _columnIndexOfZone: Int = getColumnIndexOrThrow(_stmt, "zone")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfNiveauInteret: Int = getColumnIndexOrThrow(_stmt, "niveau_interet")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfDateContact: Int = getColumnIndexOrThrow(_stmt, "date_contact")
        val _columnIndexOfDateRelance: Int = getColumnIndexOrThrow(_stmt, "date_relance")
        val _columnIndexOfDateRdv: Int = getColumnIndexOrThrow(_stmt, "date_rdv")
        val _columnIndexOfMontantPotentiel: Int = getColumnIndexOrThrow(_stmt, "montant_potentiel")
        val _columnIndexOfMontantRealise: Int = getColumnIndexOrThrow(_stmt, "montant_realise")
        val _columnIndexOfHistoriqueJson: Int = getColumnIndexOrThrow(_stmt, "historique_json")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // Empty when the prospection has no live contacts, and emitted as an empty list.
        val _result: MutableList<ContactProspection> = mutableListOf()
        while (_stmt.step()) {
          val _item: ContactProspection
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpProspectionId: Long
          _tmpProspectionId = _stmt.getLong(_columnIndexOfProspectionId)
          val _tmpProspectionUuid: String
          _tmpProspectionUuid = _stmt.getText(_columnIndexOfProspectionUuid)
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpPrenom: String
          _tmpPrenom = _stmt.getText(_columnIndexOfPrenom)
          val _tmpTelephone: String
          _tmpTelephone = _stmt.getText(_columnIndexOfTelephone)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpEntreprise: String
          _tmpEntreprise = _stmt.getText(_columnIndexOfEntreprise)
          val _tmpFonction: String
          _tmpFonction = _stmt.getText(_columnIndexOfFonction)
          val _tmpAdresse: String
          _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
          val _tmpZone: String
          _tmpZone = _stmt.getText(_columnIndexOfZone)
          val _tmpSource: String
          _tmpSource = _stmt.getText(_columnIndexOfSource)
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpNiveauInteret: Int
          _tmpNiveauInteret = _stmt.getLong(_columnIndexOfNiveauInteret).toInt()
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpDateContact: Long
          _tmpDateContact = _stmt.getLong(_columnIndexOfDateContact)
          val _tmpDateRelance: Long?
          if (_stmt.isNull(_columnIndexOfDateRelance)) {
            _tmpDateRelance = null
          } else {
            _tmpDateRelance = _stmt.getLong(_columnIndexOfDateRelance)
          }
          val _tmpDateRdv: Long?
          if (_stmt.isNull(_columnIndexOfDateRdv)) {
            _tmpDateRdv = null
          } else {
            _tmpDateRdv = _stmt.getLong(_columnIndexOfDateRdv)
          }
          val _tmpMontantPotentiel: Double
          _tmpMontantPotentiel = _stmt.getDouble(_columnIndexOfMontantPotentiel)
          val _tmpMontantRealise: Double
          _tmpMontantRealise = _stmt.getDouble(_columnIndexOfMontantRealise)
          val _tmpHistoriqueJson: String
          _tmpHistoriqueJson = _stmt.getText(_columnIndexOfHistoriqueJson)
          val _tmpLatitude: Double?
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null
          } else {
            _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          }
          val _tmpLongitude: Double?
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null
          } else {
            _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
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
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp != 0
          val _tmpIsSynced: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_1 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item = ContactProspection(_tmpId,_tmpUuid,_tmpProspectionId,_tmpProspectionUuid,_tmpNom,_tmpPrenom,_tmpTelephone,_tmpEmail,_tmpEntreprise,_tmpFonction,_tmpAdresse,_tmpZone,_tmpSource,_tmpStatut,_tmpNiveauInteret,_tmpNotes,_tmpDateContact,_tmpDateRelance,_tmpDateRdv,_tmpMontantPotentiel,_tmpMontantRealise,_tmpHistoriqueJson,_tmpLatitude,_tmpLongitude,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        // Emitted to the collector; the next table change produces a fresh list.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot version of getByProspection: same filter and order, read once in a read-only
   * connection.
   */
  public override suspend fun getByProspectionList(prospectionId: Long): List<ContactProspection> {
    // Same text as getByProspection's query, so both give the same rows at the same moment.
    val _sql: String = "SELECT * FROM contacts_prospection WHERE prospection_id = ? AND is_delete = 0 ORDER BY date_creation DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds the prospection id to the single placeholder.
        _stmt.bindLong(_argIndex, prospectionId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfProspectionId: Int = getColumnIndexOrThrow(_stmt, "prospection_id")
        val _columnIndexOfProspectionUuid: Int = getColumnIndexOrThrow(_stmt, "prospection_uuid")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfPrenom: Int = getColumnIndexOrThrow(_stmt, "prenom")
        val _columnIndexOfTelephone: Int = getColumnIndexOrThrow(_stmt, "telephone")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfEntreprise: Int = getColumnIndexOrThrow(_stmt, "entreprise")
        val _columnIndexOfFonction: Int = getColumnIndexOrThrow(_stmt, "fonction")
        val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
        val _columnIndexOfZone: Int = getColumnIndexOrThrow(_stmt, "zone")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfNiveauInteret: Int = getColumnIndexOrThrow(_stmt, "niveau_interet")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfDateContact: Int = getColumnIndexOrThrow(_stmt, "date_contact")
        val _columnIndexOfDateRelance: Int = getColumnIndexOrThrow(_stmt, "date_relance")
        val _columnIndexOfDateRdv: Int = getColumnIndexOrThrow(_stmt, "date_rdv")
        val _columnIndexOfMontantPotentiel: Int = getColumnIndexOrThrow(_stmt, "montant_potentiel")
        val _columnIndexOfMontantRealise: Int = getColumnIndexOrThrow(_stmt, "montant_realise")
        val _columnIndexOfHistoriqueJson: Int = getColumnIndexOrThrow(_stmt, "historique_json")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // Collected for the caller and returned once stepping ends.
        val _result: MutableList<ContactProspection> = mutableListOf()
        while (_stmt.step()) {
          val _item: ContactProspection
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpProspectionId: Long
          _tmpProspectionId = _stmt.getLong(_columnIndexOfProspectionId)
          val _tmpProspectionUuid: String
          _tmpProspectionUuid = _stmt.getText(_columnIndexOfProspectionUuid)
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpPrenom: String
          _tmpPrenom = _stmt.getText(_columnIndexOfPrenom)
          val _tmpTelephone: String
          _tmpTelephone = _stmt.getText(_columnIndexOfTelephone)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpEntreprise: String
          _tmpEntreprise = _stmt.getText(_columnIndexOfEntreprise)
          val _tmpFonction: String
          _tmpFonction = _stmt.getText(_columnIndexOfFonction)
          val _tmpAdresse: String
          _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
          val _tmpZone: String
          _tmpZone = _stmt.getText(_columnIndexOfZone)
          val _tmpSource: String
          _tmpSource = _stmt.getText(_columnIndexOfSource)
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpNiveauInteret: Int
          _tmpNiveauInteret = _stmt.getLong(_columnIndexOfNiveauInteret).toInt()
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpDateContact: Long
          _tmpDateContact = _stmt.getLong(_columnIndexOfDateContact)
          val _tmpDateRelance: Long?
          if (_stmt.isNull(_columnIndexOfDateRelance)) {
            _tmpDateRelance = null
          } else {
            _tmpDateRelance = _stmt.getLong(_columnIndexOfDateRelance)
          }
          val _tmpDateRdv: Long?
          if (_stmt.isNull(_columnIndexOfDateRdv)) {
            _tmpDateRdv = null
          } else {
            _tmpDateRdv = _stmt.getLong(_columnIndexOfDateRdv)
          }
          val _tmpMontantPotentiel: Double
          _tmpMontantPotentiel = _stmt.getDouble(_columnIndexOfMontantPotentiel)
          val _tmpMontantRealise: Double
          _tmpMontantRealise = _stmt.getDouble(_columnIndexOfMontantRealise)
          val _tmpHistoriqueJson: String
          _tmpHistoriqueJson = _stmt.getText(_columnIndexOfHistoriqueJson)
          val _tmpLatitude: Double?
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null
          } else {
            _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          }
          val _tmpLongitude: Double?
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null
          } else {
            _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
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
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp != 0
          val _tmpIsSynced: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_1 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item = ContactProspection(_tmpId,_tmpUuid,_tmpProspectionId,_tmpProspectionUuid,_tmpNom,_tmpPrenom,_tmpTelephone,_tmpEmail,_tmpEntreprise,_tmpFonction,_tmpAdresse,_tmpZone,_tmpSource,_tmpStatut,_tmpNiveauInteret,_tmpNotes,_tmpDateContact,_tmpDateRelance,_tmpDateRdv,_tmpMontantPotentiel,_tmpMontantRealise,_tmpHistoriqueJson,_tmpLatitude,_tmpLongitude,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        // Returned through performSuspending to the suspend caller.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Live contacts of one prospection that belong to one user, as a Flow ordered newest first.
   */
  public override fun getByProspectionAndUser(prospectionId: Long, userId: Long):
      Flow<List<ContactProspection>> {
    // Both conditions must hold, so a contact of another user in the same prospection is left out.
    val _sql: String = "SELECT * FROM contacts_prospection WHERE prospection_id = ? AND user_id = ? AND is_delete = 0 ORDER BY date_creation DESC"
    // Re-runs on any change to contacts_prospection, as the other Flow queries do.
    return createFlow(__db, false, arrayOf("contacts_prospection")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The first placeholder takes the prospection id and the second the user id. Swapping the
        // two bind calls would silently filter on the wrong columns.
        _stmt.bindLong(_argIndex, prospectionId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, userId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfProspectionId: Int = getColumnIndexOrThrow(_stmt, "prospection_id")
        val _columnIndexOfProspectionUuid: Int = getColumnIndexOrThrow(_stmt, "prospection_uuid")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfPrenom: Int = getColumnIndexOrThrow(_stmt, "prenom")
        val _columnIndexOfTelephone: Int = getColumnIndexOrThrow(_stmt, "telephone")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfEntreprise: Int = getColumnIndexOrThrow(_stmt, "entreprise")
        val _columnIndexOfFonction: Int = getColumnIndexOrThrow(_stmt, "fonction")
        val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
        val _columnIndexOfZone: Int = getColumnIndexOrThrow(_stmt, "zone")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfNiveauInteret: Int = getColumnIndexOrThrow(_stmt, "niveau_interet")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfDateContact: Int = getColumnIndexOrThrow(_stmt, "date_contact")
        val _columnIndexOfDateRelance: Int = getColumnIndexOrThrow(_stmt, "date_relance")
        val _columnIndexOfDateRdv: Int = getColumnIndexOrThrow(_stmt, "date_rdv")
        val _columnIndexOfMontantPotentiel: Int = getColumnIndexOrThrow(_stmt, "montant_potentiel")
        val _columnIndexOfMontantRealise: Int = getColumnIndexOrThrow(_stmt, "montant_realise")
        val _columnIndexOfHistoriqueJson: Int = getColumnIndexOrThrow(_stmt, "historique_json")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // Empty when the user has no live contacts in this prospection.
        val _result: MutableList<ContactProspection> = mutableListOf()
        while (_stmt.step()) {
          val _item: ContactProspection
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpProspectionId: Long
          _tmpProspectionId = _stmt.getLong(_columnIndexOfProspectionId)
          val _tmpProspectionUuid: String
          _tmpProspectionUuid = _stmt.getText(_columnIndexOfProspectionUuid)
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpPrenom: String
          _tmpPrenom = _stmt.getText(_columnIndexOfPrenom)
          val _tmpTelephone: String
          _tmpTelephone = _stmt.getText(_columnIndexOfTelephone)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpEntreprise: String
          _tmpEntreprise = _stmt.getText(_columnIndexOfEntreprise)
          val _tmpFonction: String
          _tmpFonction = _stmt.getText(_columnIndexOfFonction)
          val _tmpAdresse: String
          _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
          val _tmpZone: String
          _tmpZone = _stmt.getText(_columnIndexOfZone)
          val _tmpSource: String
          _tmpSource = _stmt.getText(_columnIndexOfSource)
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpNiveauInteret: Int
          _tmpNiveauInteret = _stmt.getLong(_columnIndexOfNiveauInteret).toInt()
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpDateContact: Long
          _tmpDateContact = _stmt.getLong(_columnIndexOfDateContact)
          val _tmpDateRelance: Long?
          if (_stmt.isNull(_columnIndexOfDateRelance)) {
            _tmpDateRelance = null
          } else {
            _tmpDateRelance = _stmt.getLong(_columnIndexOfDateRelance)
          }
          val _tmpDateRdv: Long?
          if (_stmt.isNull(_columnIndexOfDateRdv)) {
            _tmpDateRdv = null
          } else {
            _tmpDateRdv = _stmt.getLong(_columnIndexOfDateRdv)
          }
          val _tmpMontantPotentiel: Double
          _tmpMontantPotentiel = _stmt.getDouble(_columnIndexOfMontantPotentiel)
          val _tmpMontantRealise: Double
          _tmpMontantRealise = _stmt.getDouble(_columnIndexOfMontantRealise)
          val _tmpHistoriqueJson: String
          _tmpHistoriqueJson = _stmt.getText(_columnIndexOfHistoriqueJson)
          val _tmpLatitude: Double?
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null
          } else {
            _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          }
          val _tmpLongitude: Double?
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null
          } else {
            _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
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
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp != 0
          val _tmpIsSynced: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_1 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item = ContactProspection(_tmpId,_tmpUuid,_tmpProspectionId,_tmpProspectionUuid,_tmpNom,_tmpPrenom,_tmpTelephone,_tmpEmail,_tmpEntreprise,_tmpFonction,_tmpAdresse,_tmpZone,_tmpSource,_tmpStatut,_tmpNiveauInteret,_tmpNotes,_tmpDateContact,_tmpDateRelance,_tmpDateRdv,_tmpMontantPotentiel,_tmpMontantRealise,_tmpHistoriqueJson,_tmpLatitude,_tmpLongitude,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        // Each run's list goes to the collector.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot form of getByProspectionAndUser, with the same filter, order and argument order.
   */
  public override suspend fun getByProspectionAndUserList(prospectionId: Long, userId: Long):
      List<ContactProspection> {
    // Same text as the Flow version, so both agree on which rows match.
    val _sql: String = "SELECT * FROM contacts_prospection WHERE prospection_id = ? AND user_id = ? AND is_delete = 0 ORDER BY date_creation DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Placeholder 1 is prospection_id and placeholder 2 is user_id, in the order they appear
        // in the WHERE clause.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, prospectionId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, userId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfProspectionId: Int = getColumnIndexOrThrow(_stmt, "prospection_id")
        val _columnIndexOfProspectionUuid: Int = getColumnIndexOrThrow(_stmt, "prospection_uuid")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfPrenom: Int = getColumnIndexOrThrow(_stmt, "prenom")
        val _columnIndexOfTelephone: Int = getColumnIndexOrThrow(_stmt, "telephone")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfEntreprise: Int = getColumnIndexOrThrow(_stmt, "entreprise")
        val _columnIndexOfFonction: Int = getColumnIndexOrThrow(_stmt, "fonction")
        val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
        val _columnIndexOfZone: Int = getColumnIndexOrThrow(_stmt, "zone")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfNiveauInteret: Int = getColumnIndexOrThrow(_stmt, "niveau_interet")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfDateContact: Int = getColumnIndexOrThrow(_stmt, "date_contact")
        val _columnIndexOfDateRelance: Int = getColumnIndexOrThrow(_stmt, "date_relance")
        val _columnIndexOfDateRdv: Int = getColumnIndexOrThrow(_stmt, "date_rdv")
        val _columnIndexOfMontantPotentiel: Int = getColumnIndexOrThrow(_stmt, "montant_potentiel")
        val _columnIndexOfMontantRealise: Int = getColumnIndexOrThrow(_stmt, "montant_realise")
        val _columnIndexOfHistoriqueJson: Int = getColumnIndexOrThrow(_stmt, "historique_json")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // Holds this user's live contacts for the prospection, newest first.
        val _result: MutableList<ContactProspection> = mutableListOf()
        while (_stmt.step()) {
          val _item: ContactProspection
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpProspectionId: Long
          _tmpProspectionId = _stmt.getLong(_columnIndexOfProspectionId)
          val _tmpProspectionUuid: String
          _tmpProspectionUuid = _stmt.getText(_columnIndexOfProspectionUuid)
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpPrenom: String
          _tmpPrenom = _stmt.getText(_columnIndexOfPrenom)
          val _tmpTelephone: String
          _tmpTelephone = _stmt.getText(_columnIndexOfTelephone)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpEntreprise: String
          _tmpEntreprise = _stmt.getText(_columnIndexOfEntreprise)
          val _tmpFonction: String
          _tmpFonction = _stmt.getText(_columnIndexOfFonction)
          val _tmpAdresse: String
          _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
          val _tmpZone: String
          _tmpZone = _stmt.getText(_columnIndexOfZone)
          val _tmpSource: String
          _tmpSource = _stmt.getText(_columnIndexOfSource)
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpNiveauInteret: Int
          _tmpNiveauInteret = _stmt.getLong(_columnIndexOfNiveauInteret).toInt()
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpDateContact: Long
          _tmpDateContact = _stmt.getLong(_columnIndexOfDateContact)
          val _tmpDateRelance: Long?
          if (_stmt.isNull(_columnIndexOfDateRelance)) {
            _tmpDateRelance = null
          } else {
            _tmpDateRelance = _stmt.getLong(_columnIndexOfDateRelance)
          }
          val _tmpDateRdv: Long?
          if (_stmt.isNull(_columnIndexOfDateRdv)) {
            _tmpDateRdv = null
          } else {
            _tmpDateRdv = _stmt.getLong(_columnIndexOfDateRdv)
          }
          val _tmpMontantPotentiel: Double
          _tmpMontantPotentiel = _stmt.getDouble(_columnIndexOfMontantPotentiel)
          val _tmpMontantRealise: Double
          _tmpMontantRealise = _stmt.getDouble(_columnIndexOfMontantRealise)
          val _tmpHistoriqueJson: String
          _tmpHistoriqueJson = _stmt.getText(_columnIndexOfHistoriqueJson)
          val _tmpLatitude: Double?
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null
          } else {
            _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          }
          val _tmpLongitude: Double?
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null
          } else {
            _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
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
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp != 0
          val _tmpIsSynced: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_1 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item = ContactProspection(_tmpId,_tmpUuid,_tmpProspectionId,_tmpProspectionUuid,_tmpNom,_tmpPrenom,_tmpTelephone,_tmpEmail,_tmpEntreprise,_tmpFonction,_tmpAdresse,_tmpZone,_tmpSource,_tmpStatut,_tmpNiveauInteret,_tmpNotes,_tmpDateContact,_tmpDateRelance,_tmpDateRdv,_tmpMontantPotentiel,_tmpMontantRealise,_tmpHistoriqueJson,_tmpLatitude,_tmpLongitude,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Live contacts of one user across every prospection, as a Flow ordered newest first.
   */
  public override fun getByUser(userId: Long): Flow<List<ContactProspection>> {
    // No prospection filter, so one user's contacts from all prospections are mixed into one list
    // by date_creation.
    val _sql: String = "SELECT * FROM contacts_prospection WHERE user_id = ? AND is_delete = 0 ORDER BY date_creation DESC"
    return createFlow(__db, false, arrayOf("contacts_prospection")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The user id fills the only placeholder.
        _stmt.bindLong(_argIndex, userId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfProspectionId: Int = getColumnIndexOrThrow(_stmt, "prospection_id")
        val _columnIndexOfProspectionUuid: Int = getColumnIndexOrThrow(_stmt, "prospection_uuid")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfPrenom: Int = getColumnIndexOrThrow(_stmt, "prenom")
        val _columnIndexOfTelephone: Int = getColumnIndexOrThrow(_stmt, "telephone")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfEntreprise: Int = getColumnIndexOrThrow(_stmt, "entreprise")
        val _columnIndexOfFonction: Int = getColumnIndexOrThrow(_stmt, "fonction")
        val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
        val _columnIndexOfZone: Int = getColumnIndexOrThrow(_stmt, "zone")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfNiveauInteret: Int = getColumnIndexOrThrow(_stmt, "niveau_interet")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfDateContact: Int = getColumnIndexOrThrow(_stmt, "date_contact")
        val _columnIndexOfDateRelance: Int = getColumnIndexOrThrow(_stmt, "date_relance")
        val _columnIndexOfDateRdv: Int = getColumnIndexOrThrow(_stmt, "date_rdv")
        val _columnIndexOfMontantPotentiel: Int = getColumnIndexOrThrow(_stmt, "montant_potentiel")
        val _columnIndexOfMontantRealise: Int = getColumnIndexOrThrow(_stmt, "montant_realise")
        val _columnIndexOfHistoriqueJson: Int = getColumnIndexOrThrow(_stmt, "historique_json")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // Empty when the user has no live contacts at all.
        val _result: MutableList<ContactProspection> = mutableListOf()
        while (_stmt.step()) {
          val _item: ContactProspection
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpProspectionId: Long
          _tmpProspectionId = _stmt.getLong(_columnIndexOfProspectionId)
          val _tmpProspectionUuid: String
          _tmpProspectionUuid = _stmt.getText(_columnIndexOfProspectionUuid)
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpPrenom: String
          _tmpPrenom = _stmt.getText(_columnIndexOfPrenom)
          val _tmpTelephone: String
          _tmpTelephone = _stmt.getText(_columnIndexOfTelephone)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpEntreprise: String
          _tmpEntreprise = _stmt.getText(_columnIndexOfEntreprise)
          val _tmpFonction: String
          _tmpFonction = _stmt.getText(_columnIndexOfFonction)
          val _tmpAdresse: String
          _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
          val _tmpZone: String
          _tmpZone = _stmt.getText(_columnIndexOfZone)
          val _tmpSource: String
          _tmpSource = _stmt.getText(_columnIndexOfSource)
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpNiveauInteret: Int
          _tmpNiveauInteret = _stmt.getLong(_columnIndexOfNiveauInteret).toInt()
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpDateContact: Long
          _tmpDateContact = _stmt.getLong(_columnIndexOfDateContact)
          val _tmpDateRelance: Long?
          if (_stmt.isNull(_columnIndexOfDateRelance)) {
            _tmpDateRelance = null
          } else {
            _tmpDateRelance = _stmt.getLong(_columnIndexOfDateRelance)
          }
          val _tmpDateRdv: Long?
          if (_stmt.isNull(_columnIndexOfDateRdv)) {
            _tmpDateRdv = null
          } else {
            _tmpDateRdv = _stmt.getLong(_columnIndexOfDateRdv)
          }
          val _tmpMontantPotentiel: Double
          _tmpMontantPotentiel = _stmt.getDouble(_columnIndexOfMontantPotentiel)
          val _tmpMontantRealise: Double
          _tmpMontantRealise = _stmt.getDouble(_columnIndexOfMontantRealise)
          val _tmpHistoriqueJson: String
          _tmpHistoriqueJson = _stmt.getText(_columnIndexOfHistoriqueJson)
          val _tmpLatitude: Double?
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null
          } else {
            _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          }
          val _tmpLongitude: Double?
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null
          } else {
            _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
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
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp != 0
          val _tmpIsSynced: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_1 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item = ContactProspection(_tmpId,_tmpUuid,_tmpProspectionId,_tmpProspectionUuid,_tmpNom,_tmpPrenom,_tmpTelephone,_tmpEmail,_tmpEntreprise,_tmpFonction,_tmpAdresse,_tmpZone,_tmpSource,_tmpStatut,_tmpNiveauInteret,_tmpNotes,_tmpDateContact,_tmpDateRelance,_tmpDateRdv,_tmpMontantPotentiel,_tmpMontantRealise,_tmpHistoriqueJson,_tmpLatitude,_tmpLongitude,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Live contacts with one exact status, as a Flow ordered newest first.
   */
  public override fun getByStatut(statut: String): Flow<List<ContactProspection>> {
    // statut is compared with =. Under SQLite's default binary collation 'relance' does not match
    // 'RELANCE', so callers must pass the exact stored text.
    val _sql: String = "SELECT * FROM contacts_prospection WHERE statut = ? AND is_delete = 0 ORDER BY date_creation DESC"
    return createFlow(__db, false, arrayOf("contacts_prospection")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The status string is bound as text into the single placeholder.
        _stmt.bindText(_argIndex, statut)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfProspectionId: Int = getColumnIndexOrThrow(_stmt, "prospection_id")
        val _columnIndexOfProspectionUuid: Int = getColumnIndexOrThrow(_stmt, "prospection_uuid")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfPrenom: Int = getColumnIndexOrThrow(_stmt, "prenom")
        val _columnIndexOfTelephone: Int = getColumnIndexOrThrow(_stmt, "telephone")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfEntreprise: Int = getColumnIndexOrThrow(_stmt, "entreprise")
        val _columnIndexOfFonction: Int = getColumnIndexOrThrow(_stmt, "fonction")
        val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
        val _columnIndexOfZone: Int = getColumnIndexOrThrow(_stmt, "zone")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfNiveauInteret: Int = getColumnIndexOrThrow(_stmt, "niveau_interet")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfDateContact: Int = getColumnIndexOrThrow(_stmt, "date_contact")
        val _columnIndexOfDateRelance: Int = getColumnIndexOrThrow(_stmt, "date_relance")
        val _columnIndexOfDateRdv: Int = getColumnIndexOrThrow(_stmt, "date_rdv")
        val _columnIndexOfMontantPotentiel: Int = getColumnIndexOrThrow(_stmt, "montant_potentiel")
        val _columnIndexOfMontantRealise: Int = getColumnIndexOrThrow(_stmt, "montant_realise")
        val _columnIndexOfHistoriqueJson: Int = getColumnIndexOrThrow(_stmt, "historique_json")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // Empty when no live contact has this status.
        val _result: MutableList<ContactProspection> = mutableListOf()
        while (_stmt.step()) {
          val _item: ContactProspection
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpProspectionId: Long
          _tmpProspectionId = _stmt.getLong(_columnIndexOfProspectionId)
          val _tmpProspectionUuid: String
          _tmpProspectionUuid = _stmt.getText(_columnIndexOfProspectionUuid)
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpPrenom: String
          _tmpPrenom = _stmt.getText(_columnIndexOfPrenom)
          val _tmpTelephone: String
          _tmpTelephone = _stmt.getText(_columnIndexOfTelephone)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpEntreprise: String
          _tmpEntreprise = _stmt.getText(_columnIndexOfEntreprise)
          val _tmpFonction: String
          _tmpFonction = _stmt.getText(_columnIndexOfFonction)
          val _tmpAdresse: String
          _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
          val _tmpZone: String
          _tmpZone = _stmt.getText(_columnIndexOfZone)
          val _tmpSource: String
          _tmpSource = _stmt.getText(_columnIndexOfSource)
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpNiveauInteret: Int
          _tmpNiveauInteret = _stmt.getLong(_columnIndexOfNiveauInteret).toInt()
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpDateContact: Long
          _tmpDateContact = _stmt.getLong(_columnIndexOfDateContact)
          val _tmpDateRelance: Long?
          if (_stmt.isNull(_columnIndexOfDateRelance)) {
            _tmpDateRelance = null
          } else {
            _tmpDateRelance = _stmt.getLong(_columnIndexOfDateRelance)
          }
          val _tmpDateRdv: Long?
          if (_stmt.isNull(_columnIndexOfDateRdv)) {
            _tmpDateRdv = null
          } else {
            _tmpDateRdv = _stmt.getLong(_columnIndexOfDateRdv)
          }
          val _tmpMontantPotentiel: Double
          _tmpMontantPotentiel = _stmt.getDouble(_columnIndexOfMontantPotentiel)
          val _tmpMontantRealise: Double
          _tmpMontantRealise = _stmt.getDouble(_columnIndexOfMontantRealise)
          val _tmpHistoriqueJson: String
          _tmpHistoriqueJson = _stmt.getText(_columnIndexOfHistoriqueJson)
          val _tmpLatitude: Double?
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null
          } else {
            _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          }
          val _tmpLongitude: Double?
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null
          } else {
            _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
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
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp != 0
          val _tmpIsSynced: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_1 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item = ContactProspection(_tmpId,_tmpUuid,_tmpProspectionId,_tmpProspectionUuid,_tmpNom,_tmpPrenom,_tmpTelephone,_tmpEmail,_tmpEntreprise,_tmpFonction,_tmpAdresse,_tmpZone,_tmpSource,_tmpStatut,_tmpNiveauInteret,_tmpNotes,_tmpDateContact,_tmpDateRelance,_tmpDateRdv,_tmpMontantPotentiel,_tmpMontantRealise,_tmpHistoriqueJson,_tmpLatitude,_tmpLongitude,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Contacts due for a reminder: status RELANCE and a reminder date at or before the given time.
   * The most overdue contact comes first.
   */
  public override suspend fun getRelancesAFaire(date: Long): List<ContactProspection> {
    // The status 'RELANCE' is fixed in the SQL, so other statuses never appear, whatever their
    // dates. With date 1000, a row dated 1000 is included, one dated 1001 is not, and a row with
    // no reminder date is not, because NULL <= 1000 is not true.
    val _sql: String = "SELECT * FROM contacts_prospection WHERE statut = 'RELANCE' AND date_relance <= ? AND is_delete = 0 ORDER BY date_relance ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The cutoff is bound as a Long and compared with the stored date_relance values. Both
        // must use the same time unit for the comparison to mean anything.
        _stmt.bindLong(_argIndex, date)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfProspectionId: Int = getColumnIndexOrThrow(_stmt, "prospection_id")
        val _columnIndexOfProspectionUuid: Int = getColumnIndexOrThrow(_stmt, "prospection_uuid")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfPrenom: Int = getColumnIndexOrThrow(_stmt, "prenom")
        val _columnIndexOfTelephone: Int = getColumnIndexOrThrow(_stmt, "telephone")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfEntreprise: Int = getColumnIndexOrThrow(_stmt, "entreprise")
        val _columnIndexOfFonction: Int = getColumnIndexOrThrow(_stmt, "fonction")
        val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
        val _columnIndexOfZone: Int = getColumnIndexOrThrow(_stmt, "zone")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfNiveauInteret: Int = getColumnIndexOrThrow(_stmt, "niveau_interet")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfDateContact: Int = getColumnIndexOrThrow(_stmt, "date_contact")
        val _columnIndexOfDateRelance: Int = getColumnIndexOrThrow(_stmt, "date_relance")
        val _columnIndexOfDateRdv: Int = getColumnIndexOrThrow(_stmt, "date_rdv")
        val _columnIndexOfMontantPotentiel: Int = getColumnIndexOrThrow(_stmt, "montant_potentiel")
        val _columnIndexOfMontantRealise: Int = getColumnIndexOrThrow(_stmt, "montant_realise")
        val _columnIndexOfHistoriqueJson: Int = getColumnIndexOrThrow(_stmt, "historique_json")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // Ordered by date_relance ascending, so the oldest reminder is first in the list.
        val _result: MutableList<ContactProspection> = mutableListOf()
        while (_stmt.step()) {
          val _item: ContactProspection
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpProspectionId: Long
          _tmpProspectionId = _stmt.getLong(_columnIndexOfProspectionId)
          val _tmpProspectionUuid: String
          _tmpProspectionUuid = _stmt.getText(_columnIndexOfProspectionUuid)
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpPrenom: String
          _tmpPrenom = _stmt.getText(_columnIndexOfPrenom)
          val _tmpTelephone: String
          _tmpTelephone = _stmt.getText(_columnIndexOfTelephone)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpEntreprise: String
          _tmpEntreprise = _stmt.getText(_columnIndexOfEntreprise)
          val _tmpFonction: String
          _tmpFonction = _stmt.getText(_columnIndexOfFonction)
          val _tmpAdresse: String
          _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
          val _tmpZone: String
          _tmpZone = _stmt.getText(_columnIndexOfZone)
          val _tmpSource: String
          _tmpSource = _stmt.getText(_columnIndexOfSource)
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpNiveauInteret: Int
          _tmpNiveauInteret = _stmt.getLong(_columnIndexOfNiveauInteret).toInt()
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpDateContact: Long
          _tmpDateContact = _stmt.getLong(_columnIndexOfDateContact)
          val _tmpDateRelance: Long?
          if (_stmt.isNull(_columnIndexOfDateRelance)) {
            _tmpDateRelance = null
          } else {
            _tmpDateRelance = _stmt.getLong(_columnIndexOfDateRelance)
          }
          val _tmpDateRdv: Long?
          if (_stmt.isNull(_columnIndexOfDateRdv)) {
            _tmpDateRdv = null
          } else {
            _tmpDateRdv = _stmt.getLong(_columnIndexOfDateRdv)
          }
          val _tmpMontantPotentiel: Double
          _tmpMontantPotentiel = _stmt.getDouble(_columnIndexOfMontantPotentiel)
          val _tmpMontantRealise: Double
          _tmpMontantRealise = _stmt.getDouble(_columnIndexOfMontantRealise)
          val _tmpHistoriqueJson: String
          _tmpHistoriqueJson = _stmt.getText(_columnIndexOfHistoriqueJson)
          val _tmpLatitude: Double?
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null
          } else {
            _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          }
          val _tmpLongitude: Double?
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null
          } else {
            _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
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
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp != 0
          val _tmpIsSynced: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_1 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item = ContactProspection(_tmpId,_tmpUuid,_tmpProspectionId,_tmpProspectionUuid,_tmpNom,_tmpPrenom,_tmpTelephone,_tmpEmail,_tmpEntreprise,_tmpFonction,_tmpAdresse,_tmpZone,_tmpSource,_tmpStatut,_tmpNiveauInteret,_tmpNotes,_tmpDateContact,_tmpDateRelance,_tmpDateRdv,_tmpMontantPotentiel,_tmpMontantRealise,_tmpHistoriqueJson,_tmpLatitude,_tmpLongitude,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Live contacts whose appointment date lies between the two bounds, both ends included, earliest
   * appointment first.
   */
  public override suspend fun getRdvEntre(startDate: Long, endDate: Long):
      List<ContactProspection> {
    // Both bounds are inclusive. With startDate 1000 and endDate 2000, appointments at 1000 and at
    // 2000 are both returned. If startDate is greater than endDate, no row can match and the list
    // is empty.
    val _sql: String = "SELECT * FROM contacts_prospection WHERE date_rdv IS NOT NULL AND date_rdv >= ? AND date_rdv <= ? AND is_delete = 0 ORDER BY date_rdv ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // startDate fills the >= placeholder and endDate the <= placeholder. The order of these
        // binds must follow the order of the ? marks in the SQL.
        _stmt.bindLong(_argIndex, startDate)
        _argIndex = 2
        _stmt.bindLong(_argIndex, endDate)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfProspectionId: Int = getColumnIndexOrThrow(_stmt, "prospection_id")
        val _columnIndexOfProspectionUuid: Int = getColumnIndexOrThrow(_stmt, "prospection_uuid")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfPrenom: Int = getColumnIndexOrThrow(_stmt, "prenom")
        val _columnIndexOfTelephone: Int = getColumnIndexOrThrow(_stmt, "telephone")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfEntreprise: Int = getColumnIndexOrThrow(_stmt, "entreprise")
        val _columnIndexOfFonction: Int = getColumnIndexOrThrow(_stmt, "fonction")
        val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
        val _columnIndexOfZone: Int = getColumnIndexOrThrow(_stmt, "zone")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfNiveauInteret: Int = getColumnIndexOrThrow(_stmt, "niveau_interet")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfDateContact: Int = getColumnIndexOrThrow(_stmt, "date_contact")
        val _columnIndexOfDateRelance: Int = getColumnIndexOrThrow(_stmt, "date_relance")
        val _columnIndexOfDateRdv: Int = getColumnIndexOrThrow(_stmt, "date_rdv")
        val _columnIndexOfMontantPotentiel: Int = getColumnIndexOrThrow(_stmt, "montant_potentiel")
        val _columnIndexOfMontantRealise: Int = getColumnIndexOrThrow(_stmt, "montant_realise")
        val _columnIndexOfHistoriqueJson: Int = getColumnIndexOrThrow(_stmt, "historique_json")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // Filled in ascending appointment order.
        val _result: MutableList<ContactProspection> = mutableListOf()
        while (_stmt.step()) {
          val _item: ContactProspection
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpProspectionId: Long
          _tmpProspectionId = _stmt.getLong(_columnIndexOfProspectionId)
          val _tmpProspectionUuid: String
          _tmpProspectionUuid = _stmt.getText(_columnIndexOfProspectionUuid)
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpPrenom: String
          _tmpPrenom = _stmt.getText(_columnIndexOfPrenom)
          val _tmpTelephone: String
          _tmpTelephone = _stmt.getText(_columnIndexOfTelephone)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpEntreprise: String
          _tmpEntreprise = _stmt.getText(_columnIndexOfEntreprise)
          val _tmpFonction: String
          _tmpFonction = _stmt.getText(_columnIndexOfFonction)
          val _tmpAdresse: String
          _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
          val _tmpZone: String
          _tmpZone = _stmt.getText(_columnIndexOfZone)
          val _tmpSource: String
          _tmpSource = _stmt.getText(_columnIndexOfSource)
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpNiveauInteret: Int
          _tmpNiveauInteret = _stmt.getLong(_columnIndexOfNiveauInteret).toInt()
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpDateContact: Long
          _tmpDateContact = _stmt.getLong(_columnIndexOfDateContact)
          val _tmpDateRelance: Long?
          if (_stmt.isNull(_columnIndexOfDateRelance)) {
            _tmpDateRelance = null
          } else {
            _tmpDateRelance = _stmt.getLong(_columnIndexOfDateRelance)
          }
          val _tmpDateRdv: Long?
          if (_stmt.isNull(_columnIndexOfDateRdv)) {
            _tmpDateRdv = null
          } else {
            _tmpDateRdv = _stmt.getLong(_columnIndexOfDateRdv)
          }
          val _tmpMontantPotentiel: Double
          _tmpMontantPotentiel = _stmt.getDouble(_columnIndexOfMontantPotentiel)
          val _tmpMontantRealise: Double
          _tmpMontantRealise = _stmt.getDouble(_columnIndexOfMontantRealise)
          val _tmpHistoriqueJson: String
          _tmpHistoriqueJson = _stmt.getText(_columnIndexOfHistoriqueJson)
          val _tmpLatitude: Double?
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null
          } else {
            _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          }
          val _tmpLongitude: Double?
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null
          } else {
            _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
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
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp != 0
          val _tmpIsSynced: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_1 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item = ContactProspection(_tmpId,_tmpUuid,_tmpProspectionId,_tmpProspectionUuid,_tmpNom,_tmpPrenom,_tmpTelephone,_tmpEmail,_tmpEntreprise,_tmpFonction,_tmpAdresse,_tmpZone,_tmpSource,_tmpStatut,_tmpNiveauInteret,_tmpNotes,_tmpDateContact,_tmpDateRelance,_tmpDateRdv,_tmpMontantPotentiel,_tmpMontantRealise,_tmpHistoriqueJson,_tmpLatitude,_tmpLongitude,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Substring search over phone, last name and email among live contacts. A row is returned if any
   * one of the three fields contains the query.
   */
  public override suspend fun search(query: String): List<ContactProspection> {
    // Each field is tested with LIKE '%' || query || '%', so the query may appear anywhere in the
    // field. SQLite's LIKE ignores ASCII case by default, so "dup" matches "Dupont". A % or _ in
    // the query acts as a LIKE wildcard, and an empty query matches every non-NULL field. prenom
    // is not searched, and there is no ORDER BY, so the row order is not set.
    val _sql: String = "SELECT * FROM contacts_prospection WHERE (telephone LIKE '%' || ? || '%' OR nom LIKE '%' || ? || '%' OR email LIKE '%' || ? || '%') AND is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Each ? is a separate placeholder, so the same query text is bound three times, once for
        // each field tested.
        _stmt.bindText(_argIndex, query)
        _argIndex = 2
        _stmt.bindText(_argIndex, query)
        _argIndex = 3
        _stmt.bindText(_argIndex, query)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfProspectionId: Int = getColumnIndexOrThrow(_stmt, "prospection_id")
        val _columnIndexOfProspectionUuid: Int = getColumnIndexOrThrow(_stmt, "prospection_uuid")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfPrenom: Int = getColumnIndexOrThrow(_stmt, "prenom")
        val _columnIndexOfTelephone: Int = getColumnIndexOrThrow(_stmt, "telephone")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfEntreprise: Int = getColumnIndexOrThrow(_stmt, "entreprise")
        val _columnIndexOfFonction: Int = getColumnIndexOrThrow(_stmt, "fonction")
        val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
        val _columnIndexOfZone: Int = getColumnIndexOrThrow(_stmt, "zone")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfNiveauInteret: Int = getColumnIndexOrThrow(_stmt, "niveau_interet")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfDateContact: Int = getColumnIndexOrThrow(_stmt, "date_contact")
        val _columnIndexOfDateRelance: Int = getColumnIndexOrThrow(_stmt, "date_relance")
        val _columnIndexOfDateRdv: Int = getColumnIndexOrThrow(_stmt, "date_rdv")
        val _columnIndexOfMontantPotentiel: Int = getColumnIndexOrThrow(_stmt, "montant_potentiel")
        val _columnIndexOfMontantRealise: Int = getColumnIndexOrThrow(_stmt, "montant_realise")
        val _columnIndexOfHistoriqueJson: Int = getColumnIndexOrThrow(_stmt, "historique_json")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // Holds every live contact that matched at least one field, each row once even when
        // several fields match.
        val _result: MutableList<ContactProspection> = mutableListOf()
        while (_stmt.step()) {
          val _item: ContactProspection
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpProspectionId: Long
          _tmpProspectionId = _stmt.getLong(_columnIndexOfProspectionId)
          val _tmpProspectionUuid: String
          _tmpProspectionUuid = _stmt.getText(_columnIndexOfProspectionUuid)
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpPrenom: String
          _tmpPrenom = _stmt.getText(_columnIndexOfPrenom)
          val _tmpTelephone: String
          _tmpTelephone = _stmt.getText(_columnIndexOfTelephone)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpEntreprise: String
          _tmpEntreprise = _stmt.getText(_columnIndexOfEntreprise)
          val _tmpFonction: String
          _tmpFonction = _stmt.getText(_columnIndexOfFonction)
          val _tmpAdresse: String
          _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
          val _tmpZone: String
          _tmpZone = _stmt.getText(_columnIndexOfZone)
          val _tmpSource: String
          _tmpSource = _stmt.getText(_columnIndexOfSource)
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpNiveauInteret: Int
          _tmpNiveauInteret = _stmt.getLong(_columnIndexOfNiveauInteret).toInt()
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpDateContact: Long
          _tmpDateContact = _stmt.getLong(_columnIndexOfDateContact)
          val _tmpDateRelance: Long?
          if (_stmt.isNull(_columnIndexOfDateRelance)) {
            _tmpDateRelance = null
          } else {
            _tmpDateRelance = _stmt.getLong(_columnIndexOfDateRelance)
          }
          val _tmpDateRdv: Long?
          if (_stmt.isNull(_columnIndexOfDateRdv)) {
            _tmpDateRdv = null
          } else {
            _tmpDateRdv = _stmt.getLong(_columnIndexOfDateRdv)
          }
          val _tmpMontantPotentiel: Double
          _tmpMontantPotentiel = _stmt.getDouble(_columnIndexOfMontantPotentiel)
          val _tmpMontantRealise: Double
          _tmpMontantRealise = _stmt.getDouble(_columnIndexOfMontantRealise)
          val _tmpHistoriqueJson: String
          _tmpHistoriqueJson = _stmt.getText(_columnIndexOfHistoriqueJson)
          val _tmpLatitude: Double?
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null
          } else {
            _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          }
          val _tmpLongitude: Double?
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null
          } else {
            _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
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
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp != 0
          val _tmpIsSynced: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_1 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item = ContactProspection(_tmpId,_tmpUuid,_tmpProspectionId,_tmpProspectionUuid,_tmpNom,_tmpPrenom,_tmpTelephone,_tmpEmail,_tmpEntreprise,_tmpFonction,_tmpAdresse,_tmpZone,_tmpSource,_tmpStatut,_tmpNiveauInteret,_tmpNotes,_tmpDateContact,_tmpDateRelance,_tmpDateRdv,_tmpMontantPotentiel,_tmpMontantRealise,_tmpHistoriqueJson,_tmpLatitude,_tmpLongitude,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts the live contacts of one prospection; soft-deleted rows are not counted.
   */
  public override suspend fun countByProspection(prospectionId: Long): Int {
    // COUNT(*) without GROUP BY always returns exactly one row, giving 0 when nothing matches.
    val _sql: String = "SELECT COUNT(*) FROM contacts_prospection WHERE prospection_id = ? AND is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, prospectionId)
        val _result: Int
        // The else branch gives 0 if no row comes back at all. With this query SQLite returns a
        // row even for an unknown prospection.
        if (_stmt.step()) {
          val _tmp: Int
          // The count arrives as a Long and is narrowed to Int with toInt.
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
  }

  /**
   * Counts the live contacts of one prospection that have one exact status.
   */
  public override suspend fun countByProspectionAndStatut(prospectionId: Long, statut: String):
      Int {
    // statut is matched exactly, as in getByStatut. Passing 'NOUVEAU' counts only rows whose
    // statut is that exact text.
    val _sql: String = "SELECT COUNT(*) FROM contacts_prospection WHERE prospection_id = ? AND statut = ? AND is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Placeholder 1 is the prospection id and placeholder 2 the status text, following their
        // order in the WHERE clause.
        _stmt.bindLong(_argIndex, prospectionId)
        _argIndex = 2
        _stmt.bindText(_argIndex, statut)
        val _result: Int
        // Reads the single count row; 0 is the fallback when no row comes back.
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
  }

  /**
   * Counts one user's live contacts across all prospections.
   */
  public override suspend fun countByUser(userId: Long): Int {
    // Unlike countByProspection, this query filters only on user_id and is_delete.
    val _sql: String = "SELECT COUNT(*) FROM contacts_prospection WHERE user_id = ? AND is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId)
        val _result: Int
        // Same single-row read as the other counts. An unknown user gives 0.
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
  }

  /**
   * Adds up montant_potentiel over the live contacts of one prospection. It returns null when
   * nothing matches.
   */
  public override suspend fun getTotalMontantPotentiel(prospectionId: Long): Double? {
    // SUM returns NULL rather than 0 when no row matches, which is why the result type is
    // nullable. Rows of 100.0 and 50.5 give 150.5.
    val _sql: String = "SELECT SUM(montant_potentiel) FROM contacts_prospection WHERE prospection_id = ? AND is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, prospectionId)
        // Nullable because both an empty match and a missing row are passed back as null.
        val _result: Double?
        if (_stmt.step()) {
          // The isNull test passes SUM's NULL on to the caller as null, so callers must treat null
          // as "no live contacts" rather than as zero.
          val _tmp: Double?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getDouble(0)
          }
          _result = _tmp
        } else {
          // Reached only if the aggregate returns no row at all; the result is then null as well.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Adds up montant_realise over the live contacts of one prospection, following the same null
   * rules as getTotalMontantPotentiel.
   */
  public override suspend fun getTotalMontantRealise(prospectionId: Long): Double? {
    // With no matching rows the SUM is NULL. Rows of 0.0 and 0.0 give 0.0, not null, so null and
    // zero mean different things here.
    val _sql: String = "SELECT SUM(montant_realise) FROM contacts_prospection WHERE prospection_id = ? AND is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, prospectionId)
        val _result: Double?
        if (_stmt.step()) {
          // SQL NULL becomes Kotlin null here, rather than a number read from a NULL column.
          val _tmp: Double?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getDouble(0)
          }
          _result = _tmp
        } else {
          // null when no row comes back at all.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Averages niveau_interet over the live contacts of one prospection, returning a Double even
   * though the levels are integers.
   */
  public override suspend fun getAverageInteret(prospectionId: Long): Double? {
    // AVG divides as a real number, so levels 3, 4 and 4 give about 3.667. With no matching rows
    // AVG is NULL, which becomes null.
    val _sql: String = "SELECT AVG(niveau_interet) FROM contacts_prospection WHERE prospection_id = ? AND is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, prospectionId)
        // null covers both an empty match and a missing row.
        val _result: Double?
        if (_stmt.step()) {
          val _tmp: Double?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            // The average is read as a Double, keeping its fractional part.
            _tmp = _stmt.getDouble(0)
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

  /**
   * Counts one prospection's live contacts in total and per status, and returns them in one
   * ProspectionStatsRow.
   */
  public override suspend fun getStatsByProspection(prospectionId: Long): ProspectionStatsRow {
    // Each SUM(CASE ...) counts rows with one fixed status, while COUNT(*) counts all of them. A
    // status outside the seven listed adds to total only. For example, 3 NOUVEAU, 2 RELANCE and 1
    // other row give total 6, nouveaux 3, a_relancer 2 and 0 for the other five buckets.
    // trimMargin strips everything up to each leading | from the text.
    val _sql: String = """
        |
        |        SELECT COUNT(*) as total,
        |               SUM(CASE WHEN statut = 'NOUVEAU' THEN 1 ELSE 0 END) as nouveaux,
        |               SUM(CASE WHEN statut = 'CONTACTE' THEN 1 ELSE 0 END) as contactes,
        |               SUM(CASE WHEN statut = 'INTERESSE' THEN 1 ELSE 0 END) as interesses,
        |               SUM(CASE WHEN statut = 'RDV_PRIS' THEN 1 ELSE 0 END) as rdv_pris,
        |               SUM(CASE WHEN statut = 'CONVERTI' THEN 1 ELSE 0 END) as convertis,
        |               SUM(CASE WHEN statut = 'PERDU' THEN 1 ELSE 0 END) as perdus,
        |               SUM(CASE WHEN statut = 'RELANCE' THEN 1 ELSE 0 END) as a_relancer
        |        FROM contacts_prospection 
        |        WHERE prospection_id = ? AND is_delete = 0
        |    
        """.trimMargin()
    // Read-only, no transaction: the whole query is a single statement, so it is already read from
    // one consistent state.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, prospectionId)
        // Columns are taken by position, not by name. Indexes 0 to 7 follow the order of the
        // SELECT list, so reordering or adding an aggregate in the SQL means changing these
        // numbers too.
        val _columnIndexOfTotal: Int = 0
        val _columnIndexOfNouveaux: Int = 1
        val _columnIndexOfContactes: Int = 2
        val _columnIndexOfInteresses: Int = 3
        val _columnIndexOfRdvPris: Int = 4
        val _columnIndexOfConvertis: Int = 5
        val _columnIndexOfPerdus: Int = 6
        val _columnIndexOfARelancer: Int = 7
        val _result: ProspectionStatsRow
        // An aggregate without GROUP BY returns one row even when nothing matches. In that case
        // COUNT(*) is 0 but each SUM is NULL, and reading a NULL column as a Long gives 0, so an
        // empty prospection yields all zeros.
        if (_stmt.step()) {
          val _tmpTotal: Int
          // Each count is read as a Long and narrowed to Int with toInt.
          _tmpTotal = _stmt.getLong(_columnIndexOfTotal).toInt()
          val _tmpNouveaux: Int
          _tmpNouveaux = _stmt.getLong(_columnIndexOfNouveaux).toInt()
          val _tmpContactes: Int
          _tmpContactes = _stmt.getLong(_columnIndexOfContactes).toInt()
          val _tmpInteresses: Int
          _tmpInteresses = _stmt.getLong(_columnIndexOfInteresses).toInt()
          val _tmpRdvPris: Int
          _tmpRdvPris = _stmt.getLong(_columnIndexOfRdvPris).toInt()
          val _tmpConvertis: Int
          _tmpConvertis = _stmt.getLong(_columnIndexOfConvertis).toInt()
          val _tmpPerdus: Int
          _tmpPerdus = _stmt.getLong(_columnIndexOfPerdus).toInt()
          val _tmpARelancer: Int
          _tmpARelancer = _stmt.getLong(_columnIndexOfARelancer).toInt()
          // Arguments are passed by position: total first, then the seven status counts in the
          // SELECT order. Each must line up with a ProspectionStatsRow constructor parameter.
          _result = ProspectionStatsRow(_tmpTotal,_tmpNouveaux,_tmpContactes,_tmpInteresses,_tmpRdvPris,_tmpConvertis,_tmpPerdus,_tmpARelancer)
        } else {
          // Throws if the statement returns no row, since the return type cannot be null. With
          // this aggregate query SQLite returns a row even when no contact matches.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.syradex.e_shago.`data`.dao.ProspectionStatsRow'.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The same per-status counts as getStatsByProspection, limited to one user's live contacts in
   * the prospection.
   */
  public override suspend fun getStatsByProspectionAndUser(prospectionId: Long, userId: Long):
      ProspectionStatsRow {
    // Identical to the previous statistics query apart from the extra user_id test, so the two
    // must be edited together to keep their buckets the same.
    val _sql: String = """
        |
        |        SELECT COUNT(*) as total,
        |               SUM(CASE WHEN statut = 'NOUVEAU' THEN 1 ELSE 0 END) as nouveaux,
        |               SUM(CASE WHEN statut = 'CONTACTE' THEN 1 ELSE 0 END) as contactes,
        |               SUM(CASE WHEN statut = 'INTERESSE' THEN 1 ELSE 0 END) as interesses,
        |               SUM(CASE WHEN statut = 'RDV_PRIS' THEN 1 ELSE 0 END) as rdv_pris,
        |               SUM(CASE WHEN statut = 'CONVERTI' THEN 1 ELSE 0 END) as convertis,
        |               SUM(CASE WHEN statut = 'PERDU' THEN 1 ELSE 0 END) as perdus,
        |               SUM(CASE WHEN statut = 'RELANCE' THEN 1 ELSE 0 END) as a_relancer
        |        FROM contacts_prospection 
        |        WHERE prospection_id = ? AND user_id = ? AND is_delete = 0
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, prospectionId)
        _argIndex = 2
        // The user id fills placeholder 2, after the prospection id, matching the WHERE order.
        _stmt.bindLong(_argIndex, userId)
        // The same fixed positions 0 to 7 as getStatsByProspection, tied to the SELECT list order.
        val _columnIndexOfTotal: Int = 0
        val _columnIndexOfNouveaux: Int = 1
        val _columnIndexOfContactes: Int = 2
        val _columnIndexOfInteresses: Int = 3
        val _columnIndexOfRdvPris: Int = 4
        val _columnIndexOfConvertis: Int = 5
        val _columnIndexOfPerdus: Int = 6
        val _columnIndexOfARelancer: Int = 7
        val _result: ProspectionStatsRow
        if (_stmt.step()) {
          val _tmpTotal: Int
          _tmpTotal = _stmt.getLong(_columnIndexOfTotal).toInt()
          val _tmpNouveaux: Int
          _tmpNouveaux = _stmt.getLong(_columnIndexOfNouveaux).toInt()
          val _tmpContactes: Int
          _tmpContactes = _stmt.getLong(_columnIndexOfContactes).toInt()
          val _tmpInteresses: Int
          _tmpInteresses = _stmt.getLong(_columnIndexOfInteresses).toInt()
          val _tmpRdvPris: Int
          _tmpRdvPris = _stmt.getLong(_columnIndexOfRdvPris).toInt()
          val _tmpConvertis: Int
          _tmpConvertis = _stmt.getLong(_columnIndexOfConvertis).toInt()
          val _tmpPerdus: Int
          _tmpPerdus = _stmt.getLong(_columnIndexOfPerdus).toInt()
          val _tmpARelancer: Int
          _tmpARelancer = _stmt.getLong(_columnIndexOfARelancer).toInt()
          _result = ProspectionStatsRow(_tmpTotal,_tmpNouveaux,_tmpContactes,_tmpInteresses,_tmpRdvPris,_tmpConvertis,_tmpPerdus,_tmpARelancer)
        } else {
          // Raised only if no row comes back, as in getStatsByProspection.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.syradex.e_shago.`data`.dao.ProspectionStatsRow'.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Lists the distinct non-empty zone names used by one prospection's live contacts.
   */
  public override suspend fun getZonesByProspection(prospectionId: Long): List<String> {
    // zone != '' drops empty names. A NULL zone is dropped too, because comparing NULL with != is
    // not true. DISTINCT returns each name once, and without ORDER BY the order of the names is
    // not set.
    val _sql: String = "SELECT DISTINCT zone FROM contacts_prospection WHERE prospection_id = ? AND zone != '' AND is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, prospectionId)
        // Empty when the prospection has no live contact with a zone.
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          // The zone is the query's only column, so it is read at index 0.
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets one contact's status and modification time, without loading or rewriting the rest of the
   * row.
   */
  public override suspend fun updateStatut(
    id: Long,
    statut: String,
    timestamp: Long,
  ) {
    // No is_delete test, so a soft-deleted contact is updated as well. is_synced and version are
    // left as they are.
    val _sql: String = "UPDATE contacts_prospection SET statut = ?, date_modification = ? WHERE id = ?"
    // A write inside a transaction. The block's value is discarded because the function returns
    // Unit.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binding order follows the ? marks: status, then timestamp, then id. The timestamp is
        // stored as given; the method does not take the time itself.
        _stmt.bindText(_argIndex, statut)
        _argIndex = 2
        _stmt.bindLong(_argIndex, timestamp)
        _argIndex = 3
        _stmt.bindLong(_argIndex, id)
        // An UPDATE returns no rows, so step's Boolean result is not used. An id that matches
        // nothing changes nothing and raises no error.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets one contact's interest level and modification time.
   */
  public override suspend fun updateNiveauInteret(
    id: Long,
    niveau: Int,
    timestamp: Long,
  ) {
    // Like updateStatut, it does not check is_delete and does not touch is_synced or version.
    val _sql: String = "UPDATE contacts_prospection SET niveau_interet = ?, date_modification = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The Int level is widened to Long for binding, as in the adapters. Any value is accepted;
        // no range is enforced here.
        _stmt.bindLong(_argIndex, niveau.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, timestamp)
        _argIndex = 3
        _stmt.bindLong(_argIndex, id)
        // Executes the update; a missing id is silently a no-op.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets the sync flag of one contact to 1, whether or not the contact is soft-deleted.
   */
  public override suspend fun markAsSynced(id: Long) {
    // date_modification is left unchanged, so marking a row synced does not change its
    // modification time.
    val _sql: String = "UPDATE contacts_prospection SET is_synced = 1 WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        // The result of step is not checked; an unknown id changes no row.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets the sync flag on every row of the table in one statement, including soft-deleted rows and
   * rows already flagged.
   */
  public override suspend fun markAllAsSynced() {
    // No WHERE clause, so each row in contacts_prospection has is_synced = 1 afterwards.
    val _sql: String = "UPDATE contacts_prospection SET is_synced = 1"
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
   * Marks one contact deleted without removing its row, and records the deletion time in
   * date_modification.
   */
  public override suspend fun softDelete(id: Long, timestamp: Long) {
    // After this, the row is gone from every read that filters is_delete = 0, but getAllForSync
    // still returns it. is_synced is not changed here.
    val _sql: String = "UPDATE contacts_prospection SET is_delete = 1, date_modification = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Placeholder 1 takes the timestamp and placeholder 2 the id, matching their order in the
        // SQL.
        _stmt.bindLong(_argIndex, timestamp)
        _argIndex = 2
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes one contact row outright. Unlike softDelete, nothing is left for getAllForSync to
   * find.
   */
  public override suspend fun deleteById(id: Long) {
    // Deletes by id whatever the row's is_delete or is_synced values. An unknown id deletes
    // nothing.
    val _sql: String = "DELETE FROM contacts_prospection WHERE id = ?"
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
   * Removes every row of one prospection, soft-deleted ones included.
   */
  public override suspend fun deleteByProspection(prospectionId: Long) {
    // Only prospection_id is tested, so live and soft-deleted contacts of that prospection all go.
    val _sql: String = "DELETE FROM contacts_prospection WHERE prospection_id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, prospectionId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties the whole table in one statement. Every Flow query in this class then emits an empty
   * list.
   */
  public override suspend fun deleteAll() {
    // No WHERE clause: all rows, of every prospection, user and deletion state, are removed.
    val _sql: String = "DELETE FROM contacts_prospection"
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
   * Removes every row whose uuid matches exactly, live or soft-deleted.
   */
  public override suspend fun deleteByUuid(uuid: String) {
    // If several rows share the uuid, all of them are deleted, unlike getByUuid, which returns
    // only one.
    val _sql: String = "DELETE FROM contacts_prospection WHERE uuid = ?"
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

  /**
   * Live contacts of one prospection that have an appointment date, as a Flow ordered earliest
   * appointment first.
   */
  public override fun getOrdreRdvByProspection(prospectionId: Long): Flow<List<ContactProspection>> {
    // date_rdv IS NOT NULL leaves out contacts without an appointment. Ascending order puts the
    // earliest appointment first, which differs from the newest-first order of the other lists.
    val _sql: String = "SELECT * FROM contacts_prospection WHERE prospection_id = ? AND is_delete = 0 AND date_rdv IS NOT NULL ORDER BY date_rdv ASC"
    // Re-runs whenever contacts_prospection changes, so setting an appointment date through update
    // makes the contact appear in the next emission.
    return createFlow(__db, false, arrayOf("contacts_prospection")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The prospection id fills the single placeholder.
        _stmt.bindLong(_argIndex, prospectionId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfProspectionId: Int = getColumnIndexOrThrow(_stmt, "prospection_id")
        val _columnIndexOfProspectionUuid: Int = getColumnIndexOrThrow(_stmt, "prospection_uuid")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfPrenom: Int = getColumnIndexOrThrow(_stmt, "prenom")
        val _columnIndexOfTelephone: Int = getColumnIndexOrThrow(_stmt, "telephone")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfEntreprise: Int = getColumnIndexOrThrow(_stmt, "entreprise")
        val _columnIndexOfFonction: Int = getColumnIndexOrThrow(_stmt, "fonction")
        val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
        val _columnIndexOfZone: Int = getColumnIndexOrThrow(_stmt, "zone")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfNiveauInteret: Int = getColumnIndexOrThrow(_stmt, "niveau_interet")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfDateContact: Int = getColumnIndexOrThrow(_stmt, "date_contact")
        val _columnIndexOfDateRelance: Int = getColumnIndexOrThrow(_stmt, "date_relance")
        val _columnIndexOfDateRdv: Int = getColumnIndexOrThrow(_stmt, "date_rdv")
        val _columnIndexOfMontantPotentiel: Int = getColumnIndexOrThrow(_stmt, "montant_potentiel")
        val _columnIndexOfMontantRealise: Int = getColumnIndexOrThrow(_stmt, "montant_realise")
        val _columnIndexOfHistoriqueJson: Int = getColumnIndexOrThrow(_stmt, "historique_json")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // Filled in ascending date_rdv order; rows with equal dates come in no set order.
        val _result: MutableList<ContactProspection> = mutableListOf()
        while (_stmt.step()) {
          val _item: ContactProspection
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpProspectionId: Long
          _tmpProspectionId = _stmt.getLong(_columnIndexOfProspectionId)
          val _tmpProspectionUuid: String
          _tmpProspectionUuid = _stmt.getText(_columnIndexOfProspectionUuid)
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpPrenom: String
          _tmpPrenom = _stmt.getText(_columnIndexOfPrenom)
          val _tmpTelephone: String
          _tmpTelephone = _stmt.getText(_columnIndexOfTelephone)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpEntreprise: String
          _tmpEntreprise = _stmt.getText(_columnIndexOfEntreprise)
          val _tmpFonction: String
          _tmpFonction = _stmt.getText(_columnIndexOfFonction)
          val _tmpAdresse: String
          _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
          val _tmpZone: String
          _tmpZone = _stmt.getText(_columnIndexOfZone)
          val _tmpSource: String
          _tmpSource = _stmt.getText(_columnIndexOfSource)
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpNiveauInteret: Int
          _tmpNiveauInteret = _stmt.getLong(_columnIndexOfNiveauInteret).toInt()
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpDateContact: Long
          _tmpDateContact = _stmt.getLong(_columnIndexOfDateContact)
          val _tmpDateRelance: Long?
          if (_stmt.isNull(_columnIndexOfDateRelance)) {
            _tmpDateRelance = null
          } else {
            _tmpDateRelance = _stmt.getLong(_columnIndexOfDateRelance)
          }
          val _tmpDateRdv: Long?
          if (_stmt.isNull(_columnIndexOfDateRdv)) {
            _tmpDateRdv = null
          } else {
            _tmpDateRdv = _stmt.getLong(_columnIndexOfDateRdv)
          }
          val _tmpMontantPotentiel: Double
          _tmpMontantPotentiel = _stmt.getDouble(_columnIndexOfMontantPotentiel)
          val _tmpMontantRealise: Double
          _tmpMontantRealise = _stmt.getDouble(_columnIndexOfMontantRealise)
          val _tmpHistoriqueJson: String
          _tmpHistoriqueJson = _stmt.getText(_columnIndexOfHistoriqueJson)
          val _tmpLatitude: Double?
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null
          } else {
            _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          }
          val _tmpLongitude: Double?
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null
          } else {
            _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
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
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp != 0
          val _tmpIsSynced: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_1 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item = ContactProspection(_tmpId,_tmpUuid,_tmpProspectionId,_tmpProspectionUuid,_tmpNom,_tmpPrenom,_tmpTelephone,_tmpEmail,_tmpEntreprise,_tmpFonction,_tmpAdresse,_tmpZone,_tmpSource,_tmpStatut,_tmpNiveauInteret,_tmpNotes,_tmpDateContact,_tmpDateRelance,_tmpDateRdv,_tmpMontantPotentiel,_tmpMontantRealise,_tmpHistoriqueJson,_tmpLatitude,_tmpLongitude,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Lists the ids of the prospections in which a user has at least one live contact.
   */
  public override suspend fun getProspectionIdsListWithUserContacts(userId: Long): List<Long> {
    // DISTINCT returns each prospection id once, however many contacts the user has in it. There
    // is no ORDER BY, so the order of the ids is not set.
    val _sql: String = "SELECT DISTINCT prospection_id FROM contacts_prospection WHERE user_id = ? AND is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId)
        val _result: MutableList<Long> = mutableListOf()
        while (_stmt.step()) {
          // The id is the only column, so it is read at index 0 and added straight to the list.
          _result.add(_stmt.getLong(0))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Companion object shared by all instances of the DAO implementation.
   */
  public companion object {
    /**
     * Returns an empty list because every field maps directly to an SQLite integer, real or text
     * column. No type converter class is needed to read or write a contact.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
