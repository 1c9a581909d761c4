/*
 * Stores and reads Licence rows in the SQLite table licences, implementing LicenceDao on top of a
 * RoomDatabase. Three statement adapters are built once in the init block and turn a Licence into
 * bound parameters for insert-or-replace, delete by id and update by id; the entity write methods
 * hand the caller's object to them inside a write transaction. Each query method prepares its SQL
 * on a borrowed connection, binds arguments by position, looks up result columns by name, maps at
 * most one row into a Licence or a count, and closes the statement in a finally block. Two methods
 * return Flows that re-run their query whenever the licences table changes. The only shared state
 * is the database handle and the three adapters, and none of them changes after construction.
 */
package com.syradex.e_shago.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.Licence
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Keeps one RoomDatabase for its whole life and borrows a connection from it for the length of
 * each call, so no connection or statement outlives a single method call.
 */
public class LicenceDao_Impl(
  __db: RoomDatabase,
) : LicenceDao {
  /**
   * Assigned from the constructor parameter of the same name in init; because the two share a
   * name, the this. prefix there is what targets the property rather than the parameter.
   */
  private val __db: RoomDatabase

  /**
   * Used by both insertLicence and insert, so a change to its SQL or binding affects both methods
   * the same way.
   */
  private val __insertAdapterOfLicence: EntityInsertAdapter<Licence>

  /**
   * Reads only the id of the Licence it is given; every other field of the passed object is
   * ignored when choosing the row to delete.
   */
  private val __deleteAdapterOfLicence: EntityDeleteOrUpdateAdapter<Licence>

  /**
   * Used by both update and updateLicence; it rewrites every column of the row whose id equals the
   * Licence's id.
   */
  private val __updateAdapterOfLicence: EntityDeleteOrUpdateAdapter<Licence>
  /**
   * The adapters are plain objects with no connection of their own; they only supply SQL and
   * bindings and are handed a connection on each call.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfLicence = object : EntityInsertAdapter<Licence>() {
      // OR REPLACE means a row that clashes on a uniqueness or primary-key constraint is deleted
      // and the new row takes its place instead of the insert failing. nullif(?, 0) sends an id of
      // 0 as NULL so the database picks the key, while any other id is stored as given; for
      // example id 7 replaces an existing row with id 7.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `licences` (`id`,`code_licence`,`code_entreprise`,`type_licence`,`statut`,`date_debut`,`date_fin`,`jours_restants`,`nb_utilisateurs_max`,`nb_produits_max`,`nb_factures_max`,`fonctionnalites`,`prix`,`devise`,`is_synced`,`date_creation`,`date_modification`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Parameter numbers 1 to 17 follow the column list in createQuery one for one, so reordering
      // or adding a column means changing both the SQL text and these indexes together.
      protected override fun bind(statement: SQLiteStatement, entity: Licence) {
        // Bound as-is; the nullif in the SQL is what turns 0 into NULL, not this line.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.codeLicence)
        statement.bindText(3, entity.codeEntreprise)
        statement.bindText(4, entity.typeLicence)
        statement.bindText(5, entity.statut)
        statement.bindText(6, entity.dateDebut)
        statement.bindText(7, entity.dateFin)
        // The four Int counters are widened to Long because SQLite integer parameters are bound as
        // 64-bit values; widening never changes the number.
        statement.bindLong(8, entity.joursRestants.toLong())
        statement.bindLong(9, entity.nbUtilisateursMax.toLong())
        statement.bindLong(10, entity.nbProduitsMax.toLong())
        statement.bindLong(11, entity.nbFacturesMax.toLong())
        // Copied to a local so the null check and the bind read the same value; a null property
        // becomes SQL NULL rather than an empty string.
        val _tmpFonctionnalites: String? = entity.fonctionnalites
        if (_tmpFonctionnalites == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpFonctionnalites)
        }
        // Stored as a floating-point REAL, so amounts are subject to the usual binary rounding of
        // Double.
        statement.bindDouble(13, entity.prix)
        statement.bindText(14, entity.devise)
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the readers below
        // treat any non-zero value as true.
        val _tmp: Int = if (entity.isSynced) 1 else 0
        statement.bindLong(15, _tmp.toLong())
        // Both date columns are nullable text; a null here is stored as NULL, which changes how
        // the row sorts in the newest-first queries below.
        val _tmpDateCreation: String? = entity.dateCreation
        if (_tmpDateCreation == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpDateCreation)
        }
        val _tmpDateModification: String? = entity.dateModification
        if (_tmpDateModification == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpDateModification)
        }
      }
    }
    // The delete runs inside the write transaction opened by delete(), and a Licence whose id
    // matches no row deletes nothing and raises no error.
    this.__deleteAdapterOfLicence = object : EntityDeleteOrUpdateAdapter<Licence>() {
      protected override fun createQuery(): String = "DELETE FROM `licences` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Licence) {
        // Only parameter 1 exists in the DELETE, so only the id is bound.
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfLicence = object : EntityDeleteOrUpdateAdapter<Licence>() {
      // OR ABORT makes a constraint violation cancel this statement's changes and raise an error,
      // unlike the insert's OR REPLACE, which removes the conflicting row. The final placeholder
      // is the WHERE id, so an id with no matching row updates nothing.
      protected override fun createQuery(): String = "UPDATE OR ABORT `licences` SET `id` = ?,`code_licence` = ?,`code_entreprise` = ?,`type_licence` = ?,`statut` = ?,`date_debut` = ?,`date_fin` = ?,`jours_restants` = ?,`nb_utilisateurs_max` = ?,`nb_produits_max` = ?,`nb_factures_max` = ?,`fonctionnalites` = ?,`prix` = ?,`devise` = ?,`is_synced` = ?,`date_creation` = ?,`date_modification` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Licence) {
        // The id is written into column id here and bound again as parameter 18 for the WHERE
        // clause; both come from the same field, so the row keeps its id.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.codeLicence)
        statement.bindText(3, entity.codeEntreprise)
        statement.bindText(4, entity.typeLicence)
        statement.bindText(5, entity.statut)
        statement.bindText(6, entity.dateDebut)
        statement.bindText(7, entity.dateFin)
        statement.bindLong(8, entity.joursRestants.toLong())
        statement.bindLong(9, entity.nbUtilisateursMax.toLong())
        statement.bindLong(10, entity.nbProduitsMax.toLong())
        statement.bindLong(11, entity.nbFacturesMax.toLong())
        val _tmpFonctionnalites: String? = entity.fonctionnalites
        if (_tmpFonctionnalites == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpFonctionnalites)
        }
        statement.bindDouble(13, entity.prix)
        statement.bindText(14, entity.devise)
        val _tmp: Int = if (entity.isSynced) 1 else 0
        statement.bindLong(15, _tmp.toLong())
        val _tmpDateCreation: String? = entity.dateCreation
        if (_tmpDateCreation == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpDateCreation)
        }
        val _tmpDateModification: String? = entity.dateModification
        if (_tmpDateModification == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpDateModification)
        }
        // Parameter 18 selects the row to change; it must stay last because it is the placeholder
        // after all seventeen SET values.
        statement.bindLong(18, entity.id)
      }
    }
  }

  /**
   * Runs the insert on a writable connection inside a transaction (isReadOnly false, inTransaction
   * true) and returns the rowid the database reports for the inserted row, which is the stored id.
   */
  public override suspend fun insertLicence(licence: Licence): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfLicence.insertAndReturnId(_connection, licence)
    _result
  }

  /**
   * Same SQL, adapter and transaction settings as insertLicence, so the two return the same id for
   * the same input.
   */
  public override suspend fun insert(licence: Licence): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfLicence.insertAndReturnId(_connection, licence)
    _result
  }

  /**
   * Suspends until the delete finishes in its own write transaction; the result is Unit, so the
   * number of deleted rows is not returned to the caller.
   */
  public override suspend fun delete(licence: Licence): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfLicence.handle(_connection, licence)
  }

  /**
   * Writes all columns of the matching row in a transaction; if another row already holds a unique
   * value being written, OR ABORT raises an error and the row is left unchanged.
   */
  public override suspend fun update(licence: Licence): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfLicence.handle(_connection, licence)
  }

  /**
   * Same SQL, adapter and transaction settings as update.
   */
  public override suspend fun updateLicence(licence: Licence): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfLicence.handle(_connection, licence)
  }

  /**
   * Returns the newest licence for one enterprise code, or null when that code has no rows.
   */
  public override suspend fun getLicenceByEntreprise(codeEntreprise: String): Licence? {
    // date_creation is compared as text, so newest-first matches real time only when all values
    // share one sortable format; as text, '10' sorts before '9'. NULL counts as smaller than any
    // value, so with DESC a row with no date_creation is chosen only when every matching row lacks
    // one, and ties leave the pick to the database.
    val _sql: String = "SELECT * FROM licences WHERE code_entreprise = ? ORDER BY date_creation DESC LIMIT 1"
    // Runs read-only and without a transaction (isReadOnly true, inTransaction false), since it
    // only reads a single statement.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block closes the statement whether mapping succeeds or throws, so a failed
      // read does not leave a prepared statement open.
      try {
        var _argIndex: Int = 1
        // SQLite parameter indexes start at 1; this binds the single ? in the WHERE clause.
        _stmt.bindText(_argIndex, codeEntreprise)
        // Columns are found by name because SELECT * returns them in the table's own order; a
        // column missing from the table makes this throw before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCodeLicence: Int = getColumnIndexOrThrow(_stmt, "code_licence")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfTypeLicence: Int = getColumnIndexOrThrow(_stmt, "type_licence")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfDateDebut: Int = getColumnIndexOrThrow(_stmt, "date_debut")
        val _columnIndexOfDateFin: Int = getColumnIndexOrThrow(_stmt, "date_fin")
        val _columnIndexOfJoursRestants: Int = getColumnIndexOrThrow(_stmt, "jours_restants")
        val _columnIndexOfNbUtilisateursMax: Int = getColumnIndexOrThrow(_stmt, "nb_utilisateurs_max")
        val _columnIndexOfNbProduitsMax: Int = getColumnIndexOrThrow(_stmt, "nb_produits_max")
        val _columnIndexOfNbFacturesMax: Int = getColumnIndexOrThrow(_stmt, "nb_factures_max")
        val _columnIndexOfFonctionnalites: Int = getColumnIndexOrThrow(_stmt, "fonctionnalites")
        val _columnIndexOfPrix: Int = getColumnIndexOrThrow(_stmt, "prix")
        val _columnIndexOfDevise: Int = getColumnIndexOrThrow(_stmt, "devise")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: Licence?
        if (_stmt.step()) {
          // step() is called once: with LIMIT 1 there is at most one row, and false means no row
          // matched.
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCodeLicence: String
          _tmpCodeLicence = _stmt.getText(_columnIndexOfCodeLicence)
          val _tmpCodeEntreprise: String
          _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          val _tmpTypeLicence: String
          _tmpTypeLicence = _stmt.getText(_columnIndexOfTypeLicence)
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpDateDebut: String
          _tmpDateDebut = _stmt.getText(_columnIndexOfDateDebut)
          val _tmpDateFin: String
          _tmpDateFin = _stmt.getText(_columnIndexOfDateFin)
          val _tmpJoursRestants: Int
          // The column is read as Long and narrowed to Int, which keeps only the low 32 bits; a
          // stored 4294967297 comes back as 1.
          _tmpJoursRestants = _stmt.getLong(_columnIndexOfJoursRestants).toInt()
          val _tmpNbUtilisateursMax: Int
          _tmpNbUtilisateursMax = _stmt.getLong(_columnIndexOfNbUtilisateursMax).toInt()
          val _tmpNbProduitsMax: Int
          _tmpNbProduitsMax = _stmt.getLong(_columnIndexOfNbProduitsMax).toInt()
          val _tmpNbFacturesMax: Int
          _tmpNbFacturesMax = _stmt.getLong(_columnIndexOfNbFacturesMax).toInt()
          // Only the three nullable columns are checked with isNull; the text columns read into
          // non-null properties are taken directly.
          val _tmpFonctionnalites: String?
          if (_stmt.isNull(_columnIndexOfFonctionnalites)) {
            _tmpFonctionnalites = null
          } else {
            _tmpFonctionnalites = _stmt.getText(_columnIndexOfFonctionnalites)
          }
          val _tmpPrix: Double
          _tmpPrix = _stmt.getDouble(_columnIndexOfPrix)
          val _tmpDevise: String
          _tmpDevise = _stmt.getText(_columnIndexOfDevise)
          val _tmpIsSynced: Boolean
          val _tmp: Int
          // Any non-zero integer becomes true, so a stored 2 reads as true and only 0 reads as
          // false.
          _tmp = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp != 0
          val _tmpDateCreation: String?
          if (_stmt.isNull(_columnIndexOfDateCreation)) {
            _tmpDateCreation = null
          } else {
            _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          }
          val _tmpDateModification: String?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getText(_columnIndexOfDateModification)
          }
          // Arguments are positional, so their order must match the Licence constructor's
          // parameter order exactly; swapping two String fields would compile but put the values
          // in the wrong properties.
          _result = Licence(_tmpId,_tmpCodeLicence,_tmpCodeEntreprise,_tmpTypeLicence,_tmpStatut,_tmpDateDebut,_tmpDateFin,_tmpJoursRestants,_tmpNbUtilisateursMax,_tmpNbProduitsMax,_tmpNbFacturesMax,_tmpFonctionnalites,_tmpPrix,_tmpDevise,_tmpIsSynced,_tmpDateCreation,_tmpDateModification)
        } else {
          // No matching row gives null rather than an exception.
          _result = null
        }
        _result
      } finally {
        // Runs after the row has been mapped into a Licence, so closing the statement does not
        // affect the returned object.
        _stmt.close()
      }
    }
  }

  /**
   * Runs exactly the same SQL with the same binding and mapping as getLicenceByEntreprise, so both
   * return the same row for the same code.
   */
  public override suspend fun getLicenceByCodeEntreprise(codeEntreprise: String): Licence? {
    val _sql: String = "SELECT * FROM licences WHERE code_entreprise = ? ORDER BY date_creation DESC LIMIT 1"
    // Read-only and outside a transaction, like the other single-row lookups.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, codeEntreprise)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCodeLicence: Int = getColumnIndexOrThrow(_stmt, "code_licence")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfTypeLicence: Int = getColumnIndexOrThrow(_stmt, "type_licence")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfDateDebut: Int = getColumnIndexOrThrow(_stmt, "date_debut")
        val _columnIndexOfDateFin: Int = getColumnIndexOrThrow(_stmt, "date_fin")
        val _columnIndexOfJoursRestants: Int = getColumnIndexOrThrow(_stmt, "jours_restants")
        val _columnIndexOfNbUtilisateursMax: Int = getColumnIndexOrThrow(_stmt, "nb_utilisateurs_max")
        val _columnIndexOfNbProduitsMax: Int = getColumnIndexOrThrow(_stmt, "nb_produits_max")
        val _columnIndexOfNbFacturesMax: Int = getColumnIndexOrThrow(_stmt, "nb_factures_max")
        val _columnIndexOfFonctionnalites: Int = getColumnIndexOrThrow(_stmt, "fonctionnalites")
        val _columnIndexOfPrix: Int = getColumnIndexOrThrow(_stmt, "prix")
        val _columnIndexOfDevise: Int = getColumnIndexOrThrow(_stmt, "devise")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: Licence?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCodeLicence: String
          _tmpCodeLicence = _stmt.getText(_columnIndexOfCodeLicence)
          val _tmpCodeEntreprise: String
          _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          val _tmpTypeLicence: String
          _tmpTypeLicence = _stmt.getText(_columnIndexOfTypeLicence)
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpDateDebut: String
          _tmpDateDebut = _stmt.getText(_columnIndexOfDateDebut)
          val _tmpDateFin: String
          _tmpDateFin = _stmt.getText(_columnIndexOfDateFin)
          val _tmpJoursRestants: Int
          _tmpJoursRestants = _stmt.getLong(_columnIndexOfJoursRestants).toInt()
          val _tmpNbUtilisateursMax: Int
          _tmpNbUtilisateursMax = _stmt.getLong(_columnIndexOfNbUtilisateursMax).toInt()
          val _tmpNbProduitsMax: Int
          _tmpNbProduitsMax = _stmt.getLong(_columnIndexOfNbProduitsMax).toInt()
          val _tmpNbFacturesMax: Int
          _tmpNbFacturesMax = _stmt.getLong(_columnIndexOfNbFacturesMax).toInt()
          val _tmpFonctionnalites: String?
          if (_stmt.isNull(_columnIndexOfFonctionnalites)) {
            _tmpFonctionnalites = null
          } else {
            _tmpFonctionnalites = _stmt.getText(_columnIndexOfFonctionnalites)
          }
          val _tmpPrix: Double
          _tmpPrix = _stmt.getDouble(_columnIndexOfPrix)
          val _tmpDevise: String
          _tmpDevise = _stmt.getText(_columnIndexOfDevise)
          val _tmpIsSynced: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp != 0
          val _tmpDateCreation: String?
          if (_stmt.isNull(_columnIndexOfDateCreation)) {
            _tmpDateCreation = null
          } else {
            _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          }
          val _tmpDateModification: String?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getText(_columnIndexOfDateModification)
          }
          // Same positional mapping as in getLicenceByEntreprise; both must be kept in step with
          // the Licence constructor.
          _result = Licence(_tmpId,_tmpCodeLicence,_tmpCodeEntreprise,_tmpTypeLicence,_tmpStatut,_tmpDateDebut,_tmpDateFin,_tmpJoursRestants,_tmpNbUtilisateursMax,_tmpNbProduitsMax,_tmpNbFacturesMax,_tmpFonctionnalites,_tmpPrix,_tmpDevise,_tmpIsSynced,_tmpDateCreation,_tmpDateModification)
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
   * Unlike the suspend lookup, this is not suspending: it returns a cold Flow that queries when
   * collected and emits the newest licence for the code, or null, each time the licences table
   * changes.
   */
  public override fun getLicenceByEntrepriseFlow(codeEntreprise: String): Flow<Licence?> {
    val _sql: String = "SELECT * FROM licences WHERE code_entreprise = ? ORDER BY date_creation DESC LIMIT 1"
    // The array names the tables to watch; any write to licences, including one made through
    // another method or DAO, re-runs this block and emits a fresh result. The false argument means
    // the query runs without a transaction.
    return createFlow(__db, false, arrayOf("licences")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The block runs again on each re-query, so a new statement is prepared and closed every
      // time rather than reused.
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, codeEntreprise)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCodeLicence: Int = getColumnIndexOrThrow(_stmt, "code_licence")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfTypeLicence: Int = getColumnIndexOrThrow(_stmt, "type_licence")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfDateDebut: Int = getColumnIndexOrThrow(_stmt, "date_debut")
        val _columnIndexOfDateFin: Int = getColumnIndexOrThrow(_stmt, "date_fin")
        val _columnIndexOfJoursRestants: Int = getColumnIndexOrThrow(_stmt, "jours_restants")
        val _columnIndexOfNbUtilisateursMax: Int = getColumnIndexOrThrow(_stmt, "nb_utilisateurs_max")
        val _columnIndexOfNbProduitsMax: Int = getColumnIndexOrThrow(_stmt, "nb_produits_max")
        val _columnIndexOfNbFacturesMax: Int = getColumnIndexOrThrow(_stmt, "nb_factures_max")
        val _columnIndexOfFonctionnalites: Int = getColumnIndexOrThrow(_stmt, "fonctionnalites")
        val _columnIndexOfPrix: Int = getColumnIndexOrThrow(_stmt, "prix")
        val _columnIndexOfDevise: Int = getColumnIndexOrThrow(_stmt, "devise")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: Licence?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCodeLicence: String
          _tmpCodeLicence = _stmt.getText(_columnIndexOfCodeLicence)
          val _tmpCodeEntreprise: String
          _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          val _tmpTypeLicence: String
          _tmpTypeLicence = _stmt.getText(_columnIndexOfTypeLicence)
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpDateDebut: String
          _tmpDateDebut = _stmt.getText(_columnIndexOfDateDebut)
          val _tmpDateFin: String
          _tmpDateFin = _stmt.getText(_columnIndexOfDateFin)
          val _tmpJoursRestants: Int
          _tmpJoursRestants = _stmt.getLong(_columnIndexOfJoursRestants).toInt()
          val _tmpNbUtilisateursMax: Int
          _tmpNbUtilisateursMax = _stmt.getLong(_columnIndexOfNbUtilisateursMax).toInt()
          val _tmpNbProduitsMax: Int
          _tmpNbProduitsMax = _stmt.getLong(_columnIndexOfNbProduitsMax).toInt()
          val _tmpNbFacturesMax: Int
          _tmpNbFacturesMax = _stmt.getLong(_columnIndexOfNbFacturesMax).toInt()
          val _tmpFonctionnalites: String?
          if (_stmt.isNull(_columnIndexOfFonctionnalites)) {
            _tmpFonctionnalites = null
          } else {
            _tmpFonctionnalites = _stmt.getText(_columnIndexOfFonctionnalites)
          }
          val _tmpPrix: Double
          _tmpPrix = _stmt.getDouble(_columnIndexOfPrix)
          val _tmpDevise: String
          _tmpDevise = _stmt.getText(_columnIndexOfDevise)
          val _tmpIsSynced: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp != 0
          val _tmpDateCreation: String?
          if (_stmt.isNull(_columnIndexOfDateCreation)) {
            _tmpDateCreation = null
          } else {
            _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          }
          val _tmpDateModification: String?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getText(_columnIndexOfDateModification)
          }
          // Each emission builds a new Licence object; collectors do not receive the same instance
          // across changes.
          _result = Licence(_tmpId,_tmpCodeLicence,_tmpCodeEntreprise,_tmpTypeLicence,_tmpStatut,_tmpDateDebut,_tmpDateFin,_tmpJoursRestants,_tmpNbUtilisateursMax,_tmpNbProduitsMax,_tmpNbFacturesMax,_tmpFonctionnalites,_tmpPrix,_tmpDevise,_tmpIsSynced,_tmpDateCreation,_tmpDateModification)
        } else {
          // Emitting null instead of finishing lets the Flow keep watching, so a later insert for
          // this code produces a non-null emission.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up a licence by its licence code rather than by enterprise code; returns null when none
   * matches.
   */
  public override suspend fun getLicenceByCode(codeLicence: String): Licence? {
    // There is no ORDER BY, so if several rows share the code, which one LIMIT 1 returns is left
    // to the database.
    val _sql: String = "SELECT * FROM licences WHERE code_licence = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The code is bound as text, so the comparison is an exact text match with no trimming.
        _stmt.bindText(_argIndex, codeLicence)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCodeLicence: Int = getColumnIndexOrThrow(_stmt, "code_licence")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfTypeLicence: Int = getColumnIndexOrThrow(_stmt, "type_licence")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfDateDebut: Int = getColumnIndexOrThrow(_stmt, "date_debut")
        val _columnIndexOfDateFin: Int = getColumnIndexOrThrow(_stmt, "date_fin")
        val _columnIndexOfJoursRestants: Int = getColumnIndexOrThrow(_stmt, "jours_restants")
        val _columnIndexOfNbUtilisateursMax: Int = getColumnIndexOrThrow(_stmt, "nb_utilisateurs_max")
        val _columnIndexOfNbProduitsMax: Int = getColumnIndexOrThrow(_stmt, "nb_produits_max")
        val _columnIndexOfNbFacturesMax: Int = getColumnIndexOrThrow(_stmt, "nb_factures_max")
        val _columnIndexOfFonctionnalites: Int = getColumnIndexOrThrow(_stmt, "fonctionnalites")
        val _columnIndexOfPrix: Int = getColumnIndexOrThrow(_stmt, "prix")
        val _columnIndexOfDevise: Int = getColumnIndexOrThrow(_stmt, "devise")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: Licence?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCodeLicence: String
          _tmpCodeLicence = _stmt.getText(_columnIndexOfCodeLicence)
          val _tmpCodeEntreprise: String
          _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          val _tmpTypeLicence: String
          _tmpTypeLicence = _stmt.getText(_columnIndexOfTypeLicence)
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpDateDebut: String
          _tmpDateDebut = _stmt.getText(_columnIndexOfDateDebut)
          val _tmpDateFin: String
          _tmpDateFin = _stmt.getText(_columnIndexOfDateFin)
          val _tmpJoursRestants: Int
          _tmpJoursRestants = _stmt.getLong(_columnIndexOfJoursRestants).toInt()
          val _tmpNbUtilisateursMax: Int
          _tmpNbUtilisateursMax = _stmt.getLong(_columnIndexOfNbUtilisateursMax).toInt()
          val _tmpNbProduitsMax: Int
          _tmpNbProduitsMax = _stmt.getLong(_columnIndexOfNbProduitsMax).toInt()
          val _tmpNbFacturesMax: Int
          _tmpNbFacturesMax = _stmt.getLong(_columnIndexOfNbFacturesMax).toInt()
          val _tmpFonctionnalites: String?
          if (_stmt.isNull(_columnIndexOfFonctionnalites)) {
            _tmpFonctionnalites = null
          } else {
            _tmpFonctionnalites = _stmt.getText(_columnIndexOfFonctionnalites)
          }
          val _tmpPrix: Double
          _tmpPrix = _stmt.getDouble(_columnIndexOfPrix)
          val _tmpDevise: String
          _tmpDevise = _stmt.getText(_columnIndexOfDevise)
          val _tmpIsSynced: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp != 0
          val _tmpDateCreation: String?
          if (_stmt.isNull(_columnIndexOfDateCreation)) {
            _tmpDateCreation = null
          } else {
            _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          }
          val _tmpDateModification: String?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getText(_columnIndexOfDateModification)
          }
          // Mapped the same way as the other lookups, including the Int narrowing and the non-zero
          // test for is_synced.
          _result = Licence(_tmpId,_tmpCodeLicence,_tmpCodeEntreprise,_tmpTypeLicence,_tmpStatut,_tmpDateDebut,_tmpDateFin,_tmpJoursRestants,_tmpNbUtilisateursMax,_tmpNbProduitsMax,_tmpNbFacturesMax,_tmpFonctionnalites,_tmpPrix,_tmpDevise,_tmpIsSynced,_tmpDateCreation,_tmpDateModification)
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
   * Returns the newest licence across all enterprises, or null when the table is empty.
   */
  public override suspend fun getActiveLicence(): Licence? {
    // No WHERE clause: statut, date_fin and jours_restants play no part here, so the row returned
    // is simply the one with the greatest date_creation as text.
    val _sql: String = "SELECT * FROM licences ORDER BY date_creation DESC LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // With no parameters to bind, the column lookups are the first thing done on the prepared
      // statement.
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCodeLicence: Int = getColumnIndexOrThrow(_stmt, "code_licence")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfTypeLicence: Int = getColumnIndexOrThrow(_stmt, "type_licence")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfDateDebut: Int = getColumnIndexOrThrow(_stmt, "date_debut")
        val _columnIndexOfDateFin: Int = getColumnIndexOrThrow(_stmt, "date_fin")
        val _columnIndexOfJoursRestants: Int = getColumnIndexOrThrow(_stmt, "jours_restants")
        val _columnIndexOfNbUtilisateursMax: Int = getColumnIndexOrThrow(_stmt, "nb_utilisateurs_max")
        val _columnIndexOfNbProduitsMax: Int = getColumnIndexOrThrow(_stmt, "nb_produits_max")
        val _columnIndexOfNbFacturesMax: Int = getColumnIndexOrThrow(_stmt, "nb_factures_max")
        val _columnIndexOfFonctionnalites: Int = getColumnIndexOrThrow(_stmt, "fonctionnalites")
        val _columnIndexOfPrix: Int = getColumnIndexOrThrow(_stmt, "prix")
        val _columnIndexOfDevise: Int = getColumnIndexOrThrow(_stmt, "devise")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: Licence?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCodeLicence: String
          _tmpCodeLicence = _stmt.getText(_columnIndexOfCodeLicence)
          val _tmpCodeEntreprise: String
          _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          val _tmpTypeLicence: String
          _tmpTypeLicence = _stmt.getText(_columnIndexOfTypeLicence)
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpDateDebut: String
          _tmpDateDebut = _stmt.getText(_columnIndexOfDateDebut)
          val _tmpDateFin: String
          _tmpDateFin = _stmt.getText(_columnIndexOfDateFin)
          val _tmpJoursRestants: Int
          _tmpJoursRestants = _stmt.getLong(_columnIndexOfJoursRestants).toInt()
          val _tmpNbUtilisateursMax: Int
          _tmpNbUtilisateursMax = _stmt.getLong(_columnIndexOfNbUtilisateursMax).toInt()
          val _tmpNbProduitsMax: Int
          _tmpNbProduitsMax = _stmt.getLong(_columnIndexOfNbProduitsMax).toInt()
          val _tmpNbFacturesMax: Int
          _tmpNbFacturesMax = _stmt.getLong(_columnIndexOfNbFacturesMax).toInt()
          val _tmpFonctionnalites: String?
          if (_stmt.isNull(_columnIndexOfFonctionnalites)) {
            _tmpFonctionnalites = null
          } else {
            _tmpFonctionnalites = _stmt.getText(_columnIndexOfFonctionnalites)
          }
          val _tmpPrix: Double
          _tmpPrix = _stmt.getDouble(_columnIndexOfPrix)
          val _tmpDevise: String
          _tmpDevise = _stmt.getText(_columnIndexOfDevise)
          val _tmpIsSynced: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp != 0
          val _tmpDateCreation: String?
          if (_stmt.isNull(_columnIndexOfDateCreation)) {
            _tmpDateCreation = null
          } else {
            _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          }
          val _tmpDateModification: String?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getText(_columnIndexOfDateModification)
          }
          // Same positional constructor call as the other single-row readers.
          _result = Licence(_tmpId,_tmpCodeLicence,_tmpCodeEntreprise,_tmpTypeLicence,_tmpStatut,_tmpDateDebut,_tmpDateFin,_tmpJoursRestants,_tmpNbUtilisateursMax,_tmpNbProduitsMax,_tmpNbFacturesMax,_tmpFonctionnalites,_tmpPrix,_tmpDevise,_tmpIsSynced,_tmpDateCreation,_tmpDateModification)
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
   * Flow form of getActiveLicence: emits the newest row in the whole table each time licences
   * changes, and null while the table is empty.
   */
  public override fun getActiveLicenceFlow(): Flow<Licence?> {
    val _sql: String = "SELECT * FROM licences ORDER BY date_creation DESC LIMIT 1"
    // Watches only licences, so changes to other tables never trigger a re-query here.
    return createFlow(__db, false, arrayOf("licences")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCodeLicence: Int = getColumnIndexOrThrow(_stmt, "code_licence")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfTypeLicence: Int = getColumnIndexOrThrow(_stmt, "type_licence")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfDateDebut: Int = getColumnIndexOrThrow(_stmt, "date_debut")
        val _columnIndexOfDateFin: Int = getColumnIndexOrThrow(_stmt, "date_fin")
        val _columnIndexOfJoursRestants: Int = getColumnIndexOrThrow(_stmt, "jours_restants")
        val _columnIndexOfNbUtilisateursMax: Int = getColumnIndexOrThrow(_stmt, "nb_utilisateurs_max")
        val _columnIndexOfNbProduitsMax: Int = getColumnIndexOrThrow(_stmt, "nb_produits_max")
        val _columnIndexOfNbFacturesMax: Int = getColumnIndexOrThrow(_stmt, "nb_factures_max")
        val _columnIndexOfFonctionnalites: Int = getColumnIndexOrThrow(_stmt, "fonctionnalites")
        val _columnIndexOfPrix: Int = getColumnIndexOrThrow(_stmt, "prix")
        val _columnIndexOfDevise: Int = getColumnIndexOrThrow(_stmt, "devise")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: Licence?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCodeLicence: String
          _tmpCodeLicence = _stmt.getText(_columnIndexOfCodeLicence)
          val _tmpCodeEntreprise: String
          _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          val _tmpTypeLicence: String
          _tmpTypeLicence = _stmt.getText(_columnIndexOfTypeLicence)
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpDateDebut: String
          _tmpDateDebut = _stmt.getText(_columnIndexOfDateDebut)
          val _tmpDateFin: String
          _tmpDateFin = _stmt.getText(_columnIndexOfDateFin)
          val _tmpJoursRestants: Int
          _tmpJoursRestants = _stmt.getLong(_columnIndexOfJoursRestants).toInt()
          val _tmpNbUtilisateursMax: Int
          _tmpNbUtilisateursMax = _stmt.getLong(_columnIndexOfNbUtilisateursMax).toInt()
          val _tmpNbProduitsMax: Int
          _tmpNbProduitsMax = _stmt.getLong(_columnIndexOfNbProduitsMax).toInt()
          val _tmpNbFacturesMax: Int
          _tmpNbFacturesMax = _stmt.getLong(_columnIndexOfNbFacturesMax).toInt()
          val _tmpFonctionnalites: String?
          if (_stmt.isNull(_columnIndexOfFonctionnalites)) {
            _tmpFonctionnalites = null
          } else {
            _tmpFonctionnalites = _stmt.getText(_columnIndexOfFonctionnalites)
          }
          val _tmpPrix: Double
          _tmpPrix = _stmt.getDouble(_columnIndexOfPrix)
          val _tmpDevise: String
          _tmpDevise = _stmt.getText(_columnIndexOfDevise)
          val _tmpIsSynced: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp != 0
          val _tmpDateCreation: String?
          if (_stmt.isNull(_columnIndexOfDateCreation)) {
            _tmpDateCreation = null
          } else {
            _tmpDateCreation = _stmt.getText(_columnIndexOfDateCreation)
          }
          val _tmpDateModification: String?
          if (_stmt.isNull(_columnIndexOfDateModification)) {
            _tmpDateModification = null
          } else {
            _tmpDateModification = _stmt.getText(_columnIndexOfDateModification)
          }
          // Same mapping as getActiveLicence, so both report the same row for the same table
          // contents.
          _result = Licence(_tmpId,_tmpCodeLicence,_tmpCodeEntreprise,_tmpTypeLicence,_tmpStatut,_tmpDateDebut,_tmpDateFin,_tmpJoursRestants,_tmpNbUtilisateursMax,_tmpNbProduitsMax,_tmpNbFacturesMax,_tmpFonctionnalites,_tmpPrix,_tmpDevise,_tmpIsSynced,_tmpDateCreation,_tmpDateModification)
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
   * Counts the rows stored for one enterprise code; the result is 0 when none match.
   */
  public override suspend fun countByEntreprise(codeEntreprise: String): Int {
    val _sql: String = "SELECT COUNT(*) FROM licences WHERE code_entreprise = ?"
    // Read-only and without a transaction, like the single-row lookups.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, codeEntreprise)
        val _result: Int
        // COUNT(*) always yields exactly one row, so this branch is the normal path.
        if (_stmt.step()) {
          val _tmp: Int
          // The count has no named column to look up, so it is read by position 0 and narrowed
          // from Long to Int.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          // Used only if step() finds no row, which for COUNT(*) does not happen.
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every licence row for one enterprise code inside a write transaction; a code with no
   * rows deletes nothing and raises no error.
   */
  public override suspend fun deleteByEntreprise(codeEntreprise: String): Unit {
    val _sql: String = "DELETE FROM licences WHERE code_entreprise = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, codeEntreprise)
        // A single step() carries out the whole DELETE; no rows come back, and the number removed
        // is not reported.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties the licences table in one transaction; Flows from getLicenceByEntrepriseFlow and
   * getActiveLicenceFlow then emit null.
   */
  public override suspend fun deleteAll(): Unit {
    val _sql: String = "DELETE FROM licences"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // One step() carries out the unconditional DELETE for all rows at once.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Changes only the statut column of every row whose code_licence equals codeLicence; the other
   * columns, including date_modification, are left as they are.
   */
  public override suspend fun updateStatut(codeLicence: String, statut: String): Unit {
    val _sql: String = "UPDATE licences SET statut = ? WHERE code_licence = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The SQL lists statut before the WHERE value, so statut is parameter 1 and codeLicence
        // parameter 2, the reverse of the method's parameter order.
        _stmt.bindText(_argIndex, statut)
        _argIndex = 2
        _stmt.bindText(_argIndex, codeLicence)
        // If no row has this code, the UPDATE changes nothing and no error is raised.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets jours_restants on every row with the given licence code in one transaction; any other
   * column is left unchanged.
   */
  public override suspend fun updateJoursRestants(codeLicence: String, joursRestants: Int): Unit {
    val _sql: String = "UPDATE licences SET jours_restants = ? WHERE code_licence = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The Int is widened to Long for binding, so negative values are stored unchanged.
        _stmt.bindLong(_argIndex, joursRestants.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, codeLicence)
        // Like updateStatut, a code with no rows makes this a no-op rather than an error.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Lists the type converter classes this DAO depends on.
   */
  public companion object {
    /**
     * Every Licence field is bound and read as text, integer, real or null without conversion, so
     * the list is empty.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
