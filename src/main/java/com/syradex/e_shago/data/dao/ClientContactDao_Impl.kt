/*
 * Implements ClientContactDao by preparing SQLite statements directly on connections borrowed from
 * a RoomDatabase. Writes go through one insert adapter, built in init, that binds a
 * ClientContact's twelve fields to an INSERT OR REPLACE in column order. Each read opens a
 * statement, resolves column indexes by name and steps through the rows. It rebuilds ClientContact
 * objects in constructor order, mapping SQL NULL to null only for email, adresse and notes, and
 * closes the statement in finally. Reads run read-only outside a transaction, while insertOrUpdate
 * and softDelete run on a writable connection inside one.
 */
package com.syradex.e_shago.data.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.ClientContact
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class ClientContactDao_Impl(
  __db: RoomDatabase,
) : ClientContactDao {
  /**
   * Database every method borrows a connection from through performSuspending; assigned once in
   * init and never changed.
   */
  private val __db: RoomDatabase

  /**
   * Built once and reused by every insertOrUpdate call; it pairs the INSERT OR REPLACE text with
   * the field-to-placeholder mapping in bind.
   */
  private val __insertAdapterOfClientContact: EntityInsertAdapter<ClientContact>
  init {
    this.__db = __db
    this.__insertAdapterOfClientContact = object : EntityInsertAdapter<ClientContact>() {
      // nullif(?, 0) turns an id of 0 into NULL, so the database assigns a fresh id, while any
      // other id targets that row and OR REPLACE swaps it out. Example: id 0 inserts a new
      // contact, id 7 overwrites contact 7.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `contacts` (`id`,`uuid`,`code_entreprise`,`type_contact`,`nom_complet`,`telephone`,`email`,`adresse`,`notes`,`is_delete`,`date_creation`,`date_modification`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholders are 1-based and follow the column list of the INSERT, so reordering columns
      // there requires the same change here.
      protected override fun bind(statement: SQLiteStatement, entity: ClientContact) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.uuid)
        statement.bindText(3, entity.codeEntreprise)
        statement.bindText(4, entity.typeContact)
        statement.bindText(5, entity.nomComplet)
        statement.bindText(6, entity.telephone)
        // email, adresse and notes are nullable, so null is bound as SQL NULL; the other text
        // fields are bound directly as non-null strings.
        val _tmpEmail: String? = entity.email
        if (_tmpEmail == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpEmail)
        }
        val _tmpAdresse: String? = entity.adresse
        if (_tmpAdresse == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpAdresse)
        }
        val _tmpNotes: String? = entity.notes
        if (_tmpNotes == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpNotes)
        }
        // isDelete is an Int widened to Long for SQLite's 64-bit integer; softDelete sets it to 1,
        // and the active queries keep only 0.
        statement.bindLong(10, entity.isDelete.toLong())
        // Timestamps are stored as raw longs; softDelete writes date_modification as epoch
        // milliseconds.
        statement.bindLong(11, entity.dateCreation)
        statement.bindLong(12, entity.dateModification)
      }
    }
  }

  /**
   * Runs the adapter on a writable connection in a transaction and returns the row id SQLite
   * reports for the insert. Example: id 0 yields the new id, and replacing contact 7 yields 7.
   */
  override suspend fun insertOrUpdate(contact: ClientContact): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfClientContact.insertAndReturnId(_connection, contact)
    _result
  }

  /**
   * Returns only rows with is_delete = 0, sorted by nom_complet; the list is empty, never null,
   * when there are none.
   */
  override suspend fun getAllActive(): List<ClientContact> {
    val _sql: String = "SELECT * FROM contacts WHERE is_delete = 0 ORDER BY nom_complet ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indexes are resolved by name once before the loop; getColumnIndexOrThrow throws if the
        // result has no column of that name.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfTypeContact: Int = getColumnIndexOrThrow(_stmt, "type_contact")
        val _columnIndexOfNomComplet: Int = getColumnIndexOrThrow(_stmt, "nom_complet")
        val _columnIndexOfTelephone: Int = getColumnIndexOrThrow(_stmt, "telephone")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<ClientContact> = mutableListOf()
        // step() returns true for each row and false after the last, so each pass builds exactly
        // one ClientContact.
        while (_stmt.step()) {
          val _item: ClientContact
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCodeEntreprise: String
          _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          val _tmpTypeContact: String
          _tmpTypeContact = _stmt.getText(_columnIndexOfTypeContact)
          val _tmpNomComplet: String
          _tmpNomComplet = _stmt.getText(_columnIndexOfNomComplet)
          val _tmpTelephone: String
          _tmpTelephone = _stmt.getText(_columnIndexOfTelephone)
          // Nullable columns are tested with isNull first so a SQL NULL becomes Kotlin null rather
          // than being read as text.
          val _tmpEmail: String?
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          }
          val _tmpAdresse: String?
          if (_stmt.isNull(_columnIndexOfAdresse)) {
            _tmpAdresse = null
          } else {
            _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
          }
          val _tmpNotes: String?
          if (_stmt.isNull(_columnIndexOfNotes)) {
            _tmpNotes = null
          } else {
            _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          }
          val _tmpIsDelete: Int
          // is_delete is read as a 64-bit integer and narrowed to the entity's Int.
          _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // Arguments are positional and must stay in ClientContact's constructor parameter order.
          _item = ClientContact(_tmpId,_tmpUuid,_tmpCodeEntreprise,_tmpTypeContact,_tmpNomComplet,_tmpTelephone,_tmpEmail,_tmpAdresse,_tmpNotes,_tmpIsDelete,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same mapping as getAllActive but without the is_delete filter, sorted so the oldest
   * date_modification comes first; rows with equal timestamps have no defined relative order.
   */
  override suspend fun getAllForSync(): List<ClientContact> {
    val _sql: String = "SELECT * FROM contacts ORDER BY date_modification ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfTypeContact: Int = getColumnIndexOrThrow(_stmt, "type_contact")
        val _columnIndexOfNomComplet: Int = getColumnIndexOrThrow(_stmt, "nom_complet")
        val _columnIndexOfTelephone: Int = getColumnIndexOrThrow(_stmt, "telephone")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<ClientContact> = mutableListOf()
        while (_stmt.step()) {
          val _item: ClientContact
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCodeEntreprise: String
          _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          val _tmpTypeContact: String
          _tmpTypeContact = _stmt.getText(_columnIndexOfTypeContact)
          val _tmpNomComplet: String
          _tmpNomComplet = _stmt.getText(_columnIndexOfNomComplet)
          val _tmpTelephone: String
          _tmpTelephone = _stmt.getText(_columnIndexOfTelephone)
          val _tmpEmail: String?
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          }
          val _tmpAdresse: String?
          if (_stmt.isNull(_columnIndexOfAdresse)) {
            _tmpAdresse = null
          } else {
            _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
          }
          val _tmpNotes: String?
          if (_stmt.isNull(_columnIndexOfNotes)) {
            _tmpNotes = null
          } else {
            _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          }
          val _tmpIsDelete: Int
          _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item = ClientContact(_tmpId,_tmpUuid,_tmpCodeEntreprise,_tmpTypeContact,_tmpNomComplet,_tmpTelephone,_tmpEmail,_tmpAdresse,_tmpNotes,_tmpIsDelete,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the row with that uuid whether soft-deleted or not, or null when none matches.
   */
  override suspend fun getByUuid(uuid: String): ClientContact? {
    val _sql: String = "SELECT * FROM contacts WHERE uuid = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The single placeholder is index 1 and receives the uuid.
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, uuid)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfTypeContact: Int = getColumnIndexOrThrow(_stmt, "type_contact")
        val _columnIndexOfNomComplet: Int = getColumnIndexOrThrow(_stmt, "nom_complet")
        val _columnIndexOfTelephone: Int = getColumnIndexOrThrow(_stmt, "telephone")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: ClientContact?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCodeEntreprise: String
          _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          val _tmpTypeContact: String
          _tmpTypeContact = _stmt.getText(_columnIndexOfTypeContact)
          val _tmpNomComplet: String
          _tmpNomComplet = _stmt.getText(_columnIndexOfNomComplet)
          val _tmpTelephone: String
          _tmpTelephone = _stmt.getText(_columnIndexOfTelephone)
          val _tmpEmail: String?
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          }
          val _tmpAdresse: String?
          if (_stmt.isNull(_columnIndexOfAdresse)) {
            _tmpAdresse = null
          } else {
            _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
          }
          val _tmpNotes: String?
          if (_stmt.isNull(_columnIndexOfNotes)) {
            _tmpNotes = null
          } else {
            _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          }
          val _tmpIsDelete: Int
          _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _result = ClientContact(_tmpId,_tmpUuid,_tmpCodeEntreprise,_tmpTypeContact,_tmpNomComplet,_tmpTelephone,_tmpEmail,_tmpAdresse,_tmpNotes,_tmpIsDelete,_tmpDateCreation,_tmpDateModification)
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
   * Compares the phone exactly as stored and ignores soft-deleted rows; if several active contacts
   * share the number, the query has no ORDER BY, so which one comes back is unspecified.
   */
  override suspend fun findByPhone(telephone: String): ClientContact? {
    val _sql: String = "SELECT * FROM contacts WHERE is_delete = 0 AND telephone = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        // The phone is bound as text to the single placeholder, so no normalisation happens here.
        _stmt.bindText(_argIndex, telephone)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfTypeContact: Int = getColumnIndexOrThrow(_stmt, "type_contact")
        val _columnIndexOfNomComplet: Int = getColumnIndexOrThrow(_stmt, "nom_complet")
        val _columnIndexOfTelephone: Int = getColumnIndexOrThrow(_stmt, "telephone")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: ClientContact?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCodeEntreprise: String
          _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          val _tmpTypeContact: String
          _tmpTypeContact = _stmt.getText(_columnIndexOfTypeContact)
          val _tmpNomComplet: String
          _tmpNomComplet = _stmt.getText(_columnIndexOfNomComplet)
          val _tmpTelephone: String
          _tmpTelephone = _stmt.getText(_columnIndexOfTelephone)
          val _tmpEmail: String?
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          }
          val _tmpAdresse: String?
          if (_stmt.isNull(_columnIndexOfAdresse)) {
            _tmpAdresse = null
          } else {
            _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
          }
          val _tmpNotes: String?
          if (_stmt.isNull(_columnIndexOfNotes)) {
            _tmpNotes = null
          } else {
            _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          }
          val _tmpIsDelete: Int
          _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _result = ClientContact(_tmpId,_tmpUuid,_tmpCodeEntreprise,_tmpTypeContact,_tmpNomComplet,_tmpTelephone,_tmpEmail,_tmpAdresse,_tmpNotes,_tmpIsDelete,_tmpDateCreation,_tmpDateModification)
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
   * Flags the row instead of deleting it and stamps date_modification with now, so getAllForSync
   * lists it after older changes. The interface defaults now to the current epoch milliseconds. An
   * unknown uuid updates no row and raises no error.
   */
  override suspend fun softDelete(uuid: String, now: Long) {
    val _sql: String = "UPDATE contacts SET is_delete = 1, date_modification = ? WHERE uuid = ?"
    // Runs on a writable connection inside a transaction; the UPDATE produces no rows, so a single
    // step() executes it.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // now fills the first placeholder (date_modification) and uuid the second (the WHERE
        // clause), matching their order in the SQL.
        _stmt.bindLong(_argIndex, now)
        _argIndex = 2
        _stmt.bindText(_argIndex, uuid)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Lists the type converters this DAO needs; the list is empty because every field maps directly
   * to a SQLite integer or text column.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
