/*
 * Maps Entreprise objects to rows of the `entreprise` table and back, implementing EntrepriseDao
 * over Room. The init block builds three adapters once: one for insert, one for delete and one for
 * full-row update. Each adapter binds the entity's fields to numbered placeholders in a fixed
 * column order. The query methods prepare their own SQL, find columns by name, and rebuild
 * Entreprise objects in the constructor's argument order. Writes run through performSuspending in
 * a write transaction and single-row reads in read-only mode, while the list query is a Flow that
 * reruns whenever the table changes; every read skips rows whose is_delete is non-zero, which is
 * how softDeleteEntreprise hides a row without removing it.
 */
package com.syradex.e_shago.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.syradex.e_shago.data.entity.Entreprise

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

/**
 * The only state is the RoomDatabase passed to the constructor and the three adapters built from
 * it; no row data is cached between calls.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class EntrepriseDao_Impl(
  __db: RoomDatabase,
) : EntrepriseDao {
  /**
   * Every write and query goes through this database; performSuspending and createFlow take it and
   * hand each block the connection it runs on.
   */
  private val __db: RoomDatabase

  /**
   * Its bind fills the fourteen INSERT placeholders in the same order as the column list, so
   * adding a column means changing the SQL text and the bind indices together.
   */
  private val __insertAdapterOfEntreprise: EntityInsertAdapter<Entreprise>

  /**
   * Keyed on id alone; every other field of the entity passed in is ignored.
   */
  private val __deleteAdapterOfEntreprise: EntityDeleteOrUpdateAdapter<Entreprise>

  /**
   * Rewrites all fourteen columns of the row whose id matches the entity's id.
   */
  private val __updateAdapterOfEntreprise: EntityDeleteOrUpdateAdapter<Entreprise>
  /**
   * The adapters are built once per instance, so each write call reuses the same SQL text instead
   * of building it again.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfEntreprise = object : EntityInsertAdapter<Entreprise>() {
      // nullif(?, 0) turns an id of 0 into NULL, so an unsaved entity lets SQLite pick the key. A
      // non-zero id that already exists hits the key conflict, and OR REPLACE drops the old row
      // and writes this one in its place.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `entreprise` (`id`,`code_entreprise`,`device_id`,`nom_prenom`,`tel`,`email`,`nom_entreprise`,`adresse`,`nif`,`rccm`,`logo`,`date_creation`,`date_modification`,`is_delete`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Entreprise) {
        // The raw id is bound here; the 0-to-NULL step happens in the SQL, not in this code.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.codeEntreprise)
        statement.bindText(3, entity.deviceId)
        statement.bindText(4, entity.nomPrenom)
        statement.bindText(5, entity.tel)
        statement.bindText(6, entity.email)
        statement.bindText(7, entity.nomEntreprise)
        statement.bindText(8, entity.adresse)
        // nif, rccm and logo are the only nullable text fields, so each one is bound as SQL NULL
        // when absent; the other text fields are bound straight from the entity.
        val _tmpNif: String? = entity.nif
        if (_tmpNif == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpNif)
        }
        val _tmpRccm: String? = entity.rccm
        if (_tmpRccm == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpRccm)
        }
        val _tmpLogo: String? = entity.logo
        if (_tmpLogo == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpLogo)
        }
        // Both dates are stored as plain integers exactly as the entity holds them, with no unit
        // conversion.
        statement.bindLong(12, entity.dateCreation)
        statement.bindLong(13, entity.dateModification)
        // SQLite has no boolean type, so the flag is stored as 1 or 0; the is_delete = 0 filters
        // in the queries below depend on live rows carrying exactly 0.
        val _tmp: Int = if (entity.isDelete) 1 else 0
        statement.bindLong(14, _tmp.toLong())
      }
    }
    // Only the id is bound, so an entity with stale fields still deletes the matching row; an id
    // that matches nothing deletes nothing and raises no error.
    this.__deleteAdapterOfEntreprise = object : EntityDeleteOrUpdateAdapter<Entreprise>() {
      protected override fun createQuery(): String = "DELETE FROM `entreprise` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Entreprise) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfEntreprise = object : EntityDeleteOrUpdateAdapter<Entreprise>() {
      // The id appears twice, once in SET and once in WHERE, and both take entity.id, so the key
      // never changes. OR ABORT makes a constraint failure stop this statement with an error
      // instead of replacing rows.
      protected override fun createQuery(): String = "UPDATE OR ABORT `entreprise` SET `id` = ?,`code_entreprise` = ?,`device_id` = ?,`nom_prenom` = ?,`tel` = ?,`email` = ?,`nom_entreprise` = ?,`adresse` = ?,`nif` = ?,`rccm` = ?,`logo` = ?,`date_creation` = ?,`date_modification` = ?,`is_delete` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Entreprise) {
        // Positions 1 to 14 must follow the SET list, which mirrors the insert adapter's order
        // exactly.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.codeEntreprise)
        statement.bindText(3, entity.deviceId)
        statement.bindText(4, entity.nomPrenom)
        statement.bindText(5, entity.tel)
        statement.bindText(6, entity.email)
        statement.bindText(7, entity.nomEntreprise)
        statement.bindText(8, entity.adresse)
        val _tmpNif: String? = entity.nif
        if (_tmpNif == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpNif)
        }
        val _tmpRccm: String? = entity.rccm
        if (_tmpRccm == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpRccm)
        }
        val _tmpLogo: String? = entity.logo
        if (_tmpLogo == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpLogo)
        }
        statement.bindLong(12, entity.dateCreation)
        statement.bindLong(13, entity.dateModification)
        // Uses the same 1/0 encoding as the insert, so updating a soft-deleted row with isDelete
        // false brings it back into every active query.
        val _tmp: Int = if (entity.isDelete) 1 else 0
        statement.bindLong(14, _tmp.toLong())
        // Position 15 feeds the WHERE clause; if no row has this id, the update changes nothing.
        statement.bindLong(15, entity.id)
      }
    }
  }

  /**
   * Runs in a write transaction (not read-only, transaction on) and returns the rowid the insert
   * reports, which for an entity with id 0 is the key SQLite just assigned.
   */
  public override suspend fun insertEntreprise(entreprise: Entreprise): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfEntreprise.insertAndReturnId(_connection, entreprise)
    _result
  }

  /**
   * The affected-row count from handle is not returned, so callers cannot tell whether a row was
   * actually removed.
   */
  public override suspend fun deleteEntreprise(entreprise: Entreprise): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfEntreprise.handle(_connection, entreprise)
  }

  /**
   * As with delete, the affected-row count is dropped, so updating an id that is not in the table
   * completes without any signal.
   */
  public override suspend fun updateEntreprise(entreprise: Entreprise): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfEntreprise.handle(_connection, entreprise)
  }

  /**
   * Emits all active rows sorted by company name ascending. A freshly built list is emitted again
   * whenever the `entreprise` table is written, including by softDeleteEntreprise.
   */
  public override fun getAllActiveEntreprises(): Flow<List<Entreprise>> {
    val _sql: String = "SELECT * FROM entreprise WHERE is_delete = 0 ORDER BY nom_entreprise ASC"
    // The table array names what to watch for changes; the false flag means the query block does
    // not run inside a transaction.
    return createFlow(__db, false, arrayOf("entreprise")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are found by name on every run because the query uses SELECT *, so the mapping
        // does not depend on column order. A missing column throws here, before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfNomPrenom: Int = getColumnIndexOrThrow(_stmt, "nom_prenom")
        val _columnIndexOfTel: Int = getColumnIndexOrThrow(_stmt, "tel")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfNomEntreprise: Int = getColumnIndexOrThrow(_stmt, "nom_entreprise")
        val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
        val _columnIndexOfNif: Int = getColumnIndexOrThrow(_stmt, "nif")
        val _columnIndexOfRccm: Int = getColumnIndexOrThrow(_stmt, "rccm")
        val _columnIndexOfLogo: Int = getColumnIndexOrThrow(_stmt, "logo")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        // The list starts empty, so a table with no active rows emits an empty list, never null.
        val _result: MutableList<Entreprise> = mutableListOf<Entreprise>()
        // step() moves to the next row and returns false after the last one, so each pass through
        // the loop builds exactly one Entreprise.
        while (_stmt.step()) {
          val _item: Entreprise
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCodeEntreprise: String
          _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpNomPrenom: String
          _tmpNomPrenom = _stmt.getText(_columnIndexOfNomPrenom)
          val _tmpTel: String
          _tmpTel = _stmt.getText(_columnIndexOfTel)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpNomEntreprise: String
          _tmpNomEntreprise = _stmt.getText(_columnIndexOfNomEntreprise)
          val _tmpAdresse: String
          _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
          val _tmpNif: String?
          if (_stmt.isNull(_columnIndexOfNif)) {
            _tmpNif = null
          } else {
            _tmpNif = _stmt.getText(_columnIndexOfNif)
          }
          val _tmpRccm: String?
          if (_stmt.isNull(_columnIndexOfRccm)) {
            _tmpRccm = null
          } else {
            _tmpRccm = _stmt.getText(_columnIndexOfRccm)
          }
          val _tmpLogo: String?
          if (_stmt.isNull(_columnIndexOfLogo)) {
            _tmpLogo = null
          } else {
            _tmpLogo = _stmt.getText(_columnIndexOfLogo)
          }
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          val _tmpIsDelete: Boolean
          val _tmp: Int
          // Any non-zero value reads as true, but because the WHERE keeps only is_delete = 0, this
          // is false for every row this query returns.
          _tmp = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp != 0
          // The arguments follow the Entreprise constructor's positional order; swapping two
          // fields of the same type here would still compile and would silently mix up data.
          _item = Entreprise(_tmpId,_tmpCodeEntreprise,_tmpDeviceId,_tmpNomPrenom,_tmpTel,_tmpEmail,_tmpNomEntreprise,_tmpAdresse,_tmpNif,_tmpRccm,_tmpLogo,_tmpDateCreation,_tmpDateModification,_tmpIsDelete)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a column lookup or a read throws.
        _stmt.close()
      }
    }
  }

  /**
   * Returns null both for an id that does not exist and for a soft-deleted one, so the result
   * alone cannot tell the two cases apart.
   */
  public override suspend fun getEntrepriseById(entrepriseId: Long): Entreprise? {
    val _sql: String = "SELECT * FROM entreprise WHERE id = ? AND is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // SQLite placeholder indices start at 1, so the only argument goes to position 1.
        _stmt.bindLong(_argIndex, entrepriseId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfNomPrenom: Int = getColumnIndexOrThrow(_stmt, "nom_prenom")
        val _columnIndexOfTel: Int = getColumnIndexOrThrow(_stmt, "tel")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfNomEntreprise: Int = getColumnIndexOrThrow(_stmt, "nom_entreprise")
        val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
        val _columnIndexOfNif: Int = getColumnIndexOrThrow(_stmt, "nif")
        val _columnIndexOfRccm: Int = getColumnIndexOrThrow(_stmt, "rccm")
        val _columnIndexOfLogo: Int = getColumnIndexOrThrow(_stmt, "logo")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _result: Entreprise?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCodeEntreprise: String
          _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpNomPrenom: String
          _tmpNomPrenom = _stmt.getText(_columnIndexOfNomPrenom)
          val _tmpTel: String
          _tmpTel = _stmt.getText(_columnIndexOfTel)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpNomEntreprise: String
          _tmpNomEntreprise = _stmt.getText(_columnIndexOfNomEntreprise)
          val _tmpAdresse: String
          _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
          val _tmpNif: String?
          if (_stmt.isNull(_columnIndexOfNif)) {
            _tmpNif = null
          } else {
            _tmpNif = _stmt.getText(_columnIndexOfNif)
          }
          val _tmpRccm: String?
          if (_stmt.isNull(_columnIndexOfRccm)) {
            _tmpRccm = null
          } else {
            _tmpRccm = _stmt.getText(_columnIndexOfRccm)
          }
          val _tmpLogo: String?
          if (_stmt.isNull(_columnIndexOfLogo)) {
            _tmpLogo = null
          } else {
            _tmpLogo = _stmt.getText(_columnIndexOfLogo)
          }
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          val _tmpIsDelete: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp != 0
          _result = Entreprise(_tmpId,_tmpCodeEntreprise,_tmpDeviceId,_tmpNomPrenom,_tmpTel,_tmpEmail,_tmpNomEntreprise,_tmpAdresse,_tmpNif,_tmpRccm,_tmpLogo,_tmpDateCreation,_tmpDateModification,_tmpIsDelete)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getEntrepriseByEmail(email: String): Entreprise? {
    // LIMIT 1 comes with no ORDER BY, so if several active rows share this email, the query does
    // not fix which one is returned.
    val _sql: String = "SELECT * FROM entreprise WHERE email = ? AND is_delete = 0 LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The email is bound exactly as passed; this code does no trimming or case folding first.
        _stmt.bindText(_argIndex, email)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfNomPrenom: Int = getColumnIndexOrThrow(_stmt, "nom_prenom")
        val _columnIndexOfTel: Int = getColumnIndexOrThrow(_stmt, "tel")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfNomEntreprise: Int = getColumnIndexOrThrow(_stmt, "nom_entreprise")
        val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
        val _columnIndexOfNif: Int = getColumnIndexOrThrow(_stmt, "nif")
        val _columnIndexOfRccm: Int = getColumnIndexOrThrow(_stmt, "rccm")
        val _columnIndexOfLogo: Int = getColumnIndexOrThrow(_stmt, "logo")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _result: Entreprise?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCodeEntreprise: String
          _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpNomPrenom: String
          _tmpNomPrenom = _stmt.getText(_columnIndexOfNomPrenom)
          val _tmpTel: String
          _tmpTel = _stmt.getText(_columnIndexOfTel)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpNomEntreprise: String
          _tmpNomEntreprise = _stmt.getText(_columnIndexOfNomEntreprise)
          val _tmpAdresse: String
          _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
          val _tmpNif: String?
          if (_stmt.isNull(_columnIndexOfNif)) {
            _tmpNif = null
          } else {
            _tmpNif = _stmt.getText(_columnIndexOfNif)
          }
          val _tmpRccm: String?
          if (_stmt.isNull(_columnIndexOfRccm)) {
            _tmpRccm = null
          } else {
            _tmpRccm = _stmt.getText(_columnIndexOfRccm)
          }
          val _tmpLogo: String?
          if (_stmt.isNull(_columnIndexOfLogo)) {
            _tmpLogo = null
          } else {
            _tmpLogo = _stmt.getText(_columnIndexOfLogo)
          }
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          val _tmpIsDelete: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp != 0
          _result = Entreprise(_tmpId,_tmpCodeEntreprise,_tmpDeviceId,_tmpNomPrenom,_tmpTel,_tmpEmail,_tmpNomEntreprise,_tmpAdresse,_tmpNif,_tmpRccm,_tmpLogo,_tmpDateCreation,_tmpDateModification,_tmpIsDelete)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getEntrepriseByTel(tel: String): Entreprise? {
    // Same shape as the email lookup: it returns the first active row whose tel equals the
    // argument, or null, and the choice among duplicates is unordered.
    val _sql: String = "SELECT * FROM entreprise WHERE tel = ? AND is_delete = 0 LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The number is bound as text exactly as passed, so a value stored with different spacing
        // or prefixes will not match.
        _stmt.bindText(_argIndex, tel)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfNomPrenom: Int = getColumnIndexOrThrow(_stmt, "nom_prenom")
        val _columnIndexOfTel: Int = getColumnIndexOrThrow(_stmt, "tel")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfNomEntreprise: Int = getColumnIndexOrThrow(_stmt, "nom_entreprise")
        val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
        val _columnIndexOfNif: Int = getColumnIndexOrThrow(_stmt, "nif")
        val _columnIndexOfRccm: Int = getColumnIndexOrThrow(_stmt, "rccm")
        val _columnIndexOfLogo: Int = getColumnIndexOrThrow(_stmt, "logo")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _result: Entreprise?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCodeEntreprise: String
          _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpNomPrenom: String
          _tmpNomPrenom = _stmt.getText(_columnIndexOfNomPrenom)
          val _tmpTel: String
          _tmpTel = _stmt.getText(_columnIndexOfTel)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpNomEntreprise: String
          _tmpNomEntreprise = _stmt.getText(_columnIndexOfNomEntreprise)
          val _tmpAdresse: String
          _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
          val _tmpNif: String?
          if (_stmt.isNull(_columnIndexOfNif)) {
            _tmpNif = null
          } else {
            _tmpNif = _stmt.getText(_columnIndexOfNif)
          }
          val _tmpRccm: String?
          if (_stmt.isNull(_columnIndexOfRccm)) {
            _tmpRccm = null
          } else {
            _tmpRccm = _stmt.getText(_columnIndexOfRccm)
          }
          val _tmpLogo: String?
          if (_stmt.isNull(_columnIndexOfLogo)) {
            _tmpLogo = null
          } else {
            _tmpLogo = _stmt.getText(_columnIndexOfLogo)
          }
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          val _tmpIsDelete: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp != 0
          _result = Entreprise(_tmpId,_tmpCodeEntreprise,_tmpDeviceId,_tmpNomPrenom,_tmpTel,_tmpEmail,_tmpNomEntreprise,_tmpAdresse,_tmpNif,_tmpRccm,_tmpLogo,_tmpDateCreation,_tmpDateModification,_tmpIsDelete)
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
   * Counts active rows matching either value, and a row that matches both is counted once. With
   * rows (a, 1) and (b, 2), calling with email a and tel 2 gives 2, and calling with a and 1 gives
   * 1. Zero means neither value is used by an active row.
   */
  public override suspend fun checkEntrepriseExists(email: String, tel: String): Int {
    val _sql: String = "SELECT COUNT(*) FROM entreprise WHERE (email = ? OR tel = ?) AND is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, email)
        _argIndex = 2
        // The email goes to position 1 and the tel to position 2, matching their order in the
        // WHERE clause.
        _stmt.bindText(_argIndex, tel)
        val _result: Int
        // COUNT(*) without GROUP BY yields exactly one row, so this step succeeds and the else
        // branch is only a fallback.
        if (_stmt.step()) {
          val _tmp: Int
          // Column 0 is the only column, the count, and it is narrowed from Long to Int.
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

  public override suspend fun getFirstEntreprise(): Entreprise? {
    // There is no ORDER BY, so "first" means whichever active row SQLite returns first, not the
    // oldest or the newest.
    val _sql: String = "SELECT * FROM entreprise WHERE is_delete = 0 LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfNomPrenom: Int = getColumnIndexOrThrow(_stmt, "nom_prenom")
        val _columnIndexOfTel: Int = getColumnIndexOrThrow(_stmt, "tel")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfNomEntreprise: Int = getColumnIndexOrThrow(_stmt, "nom_entreprise")
        val _columnIndexOfAdresse: Int = getColumnIndexOrThrow(_stmt, "adresse")
        val _columnIndexOfNif: Int = getColumnIndexOrThrow(_stmt, "nif")
        val _columnIndexOfRccm: Int = getColumnIndexOrThrow(_stmt, "rccm")
        val _columnIndexOfLogo: Int = getColumnIndexOrThrow(_stmt, "logo")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _result: Entreprise?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCodeEntreprise: String
          _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpNomPrenom: String
          _tmpNomPrenom = _stmt.getText(_columnIndexOfNomPrenom)
          val _tmpTel: String
          _tmpTel = _stmt.getText(_columnIndexOfTel)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpNomEntreprise: String
          _tmpNomEntreprise = _stmt.getText(_columnIndexOfNomEntreprise)
          val _tmpAdresse: String
          _tmpAdresse = _stmt.getText(_columnIndexOfAdresse)
          val _tmpNif: String?
          if (_stmt.isNull(_columnIndexOfNif)) {
            _tmpNif = null
          } else {
            _tmpNif = _stmt.getText(_columnIndexOfNif)
          }
          val _tmpRccm: String?
          if (_stmt.isNull(_columnIndexOfRccm)) {
            _tmpRccm = null
          } else {
            _tmpRccm = _stmt.getText(_columnIndexOfRccm)
          }
          val _tmpLogo: String?
          if (_stmt.isNull(_columnIndexOfLogo)) {
            _tmpLogo = null
          } else {
            _tmpLogo = _stmt.getText(_columnIndexOfLogo)
          }
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          val _tmpIsDelete: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp != 0
          _result = Entreprise(_tmpId,_tmpCodeEntreprise,_tmpDeviceId,_tmpNomPrenom,_tmpTel,_tmpEmail,_tmpNomEntreprise,_tmpAdresse,_tmpNif,_tmpRccm,_tmpLogo,_tmpDateCreation,_tmpDateModification,_tmpIsDelete)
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
   * Sets the deleted flag and stamps date_modification with the caller's timestamp in one write
   * transaction. The row stays in the table, every read here then skips it, and the Flow emits
   * again without it; an unknown id changes nothing and raises no error.
   */
  public override suspend fun softDeleteEntreprise(entrepriseId: Long, timestamp: Long): Unit {
    val _sql: String = "UPDATE entreprise SET is_delete = 1, date_modification = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // timestamp is bound first because date_modification = ? comes before id = ? in the SQL;
        // swapping the binds would write the id as the date and search by the timestamp.
        _stmt.bindLong(_argIndex, timestamp)
        _argIndex = 2
        _stmt.bindLong(_argIndex, entrepriseId)
        // A single step runs the UPDATE; its boolean result is ignored because an UPDATE yields no
        // rows.
        _stmt.step()
      } finally {
        // Closing in finally releases the statement even if the update throws.
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * The list is empty because every Entreprise field maps directly to an SQLite integer or text
     * column, so no type converters are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
