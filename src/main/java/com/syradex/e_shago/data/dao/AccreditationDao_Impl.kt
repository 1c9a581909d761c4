/*
 * Stores and reads Accreditation rows in the SQLite table accreditations through Room. Each row
 * holds a user id, a company code, fifteen boolean access flags kept as 0 or 1, and a creation and
 * a modification timestamp. Writes go through three adapters built once in the constructor
 * (insert, delete, update) or through statements prepared on the spot, and every write runs inside
 * performSuspending with a transaction. Each reader prepares a statement, binds its arguments by
 * 1-based position, finds column indexes by name, turns each row into an Accreditation and closes
 * the statement in a finally block. getByUserIdFlow is the only reader that is not suspending: it
 * returns a Flow that Room runs again after writes to the accreditations table.
 */
package com.syradex.e_shago.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.syradex.e_shago.data.entity.Accreditation

import kotlinx.coroutines.flow.Flow

import kotlin.reflect.KClass

/**
 * Implements AccreditationDao over one RoomDatabase. Every method hands that database to
 * performSuspending or createFlow, which lend the connection the statements run on, so no method
 * opens or holds a connection itself.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class AccreditationDao_Impl(
  __db: RoomDatabase,
) : AccreditationDao {
  /**
   * The database every adapter call and query runs against. It is assigned once in init and never
   * replaced.
   */
  private val __db: RoomDatabase

  /**
   * Built once and reused for every insert call. Its SQL has 20 placeholders, and its bind fills
   * them in the column order of the INSERT list.
   */
  private val __insertAdapterOfAccreditation: EntityInsertAdapter<Accreditation>

  /**
   * Deletes by primary key only, so a caller can pass any entity whose id is right and the other
   * fields do not matter.
   */
  private val __deleteAdapterOfAccreditation: EntityDeleteOrUpdateAdapter<Accreditation>

  /**
   * Rewrites every column of the row whose id matches the entity, so a partial change still has to
   * carry all current values in the entity.
   */
  private val __updateAdapterOfAccreditation: EntityDeleteOrUpdateAdapter<Accreditation>
  /**
   * All three adapters are created here, before any method can run. Each call then only binds
   * values and does not rebuild SQL text.
   */
  init {
    this.__db = __db
    // The insert adapter pairs the SQL below with a bind that turns an Accreditation into 20
    // positional values.
    this.__insertAdapterOfAccreditation = object : EntityInsertAdapter<Accreditation>() {
      // OR REPLACE means a row that clashes with an existing id is deleted and written again, not
      // rejected. nullif(?, 0) sends an id of 0 as NULL rather than 0, so an entity with id 0 is
      // not stored under key 0.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `accreditations` (`id`,`user_id`,`code_entreprise`,`acces_nouvelle_vente`,`acces_gerer_produits`,`acces_ajouter_produit`,`acces_depenses`,`acces_creances`,`acces_caisse`,`acces_factures`,`acces_documents`,`acces_bon_livraison`,`acces_planning`,`acces_bloc_notes`,`acces_prospection`,`acces_rapports`,`acces_notifications`,`acces_parametres`,`date_creation`,`date_modification`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Positions follow the INSERT column list: 1 id, 2 userId, 3 codeEntreprise, 4 to 18 the
      // flags in list order, 19 and 20 the two dates. Swapping two flag lines would store each
      // value under the other's column without any error.
      protected override fun bind(statement: SQLiteStatement, entity: Accreditation) {
        // Binding 0 here is what lets nullif in the SQL replace the id with NULL.
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.userId)
        // The company code is bound as text. It is part of the lookup key in getByUserId and
        // getAllByEntreprise.
        statement.bindText(3, entity.codeEntreprise)
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false. Every
        // reader turns it back with != 0.
        val _tmp: Int = if (entity.accesNouvelleVente) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        val _tmp_1: Int = if (entity.accesGererProduits) 1 else 0
        statement.bindLong(5, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.accesAjouterProduit) 1 else 0
        statement.bindLong(6, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.accesDepenses) 1 else 0
        statement.bindLong(7, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.accesCreances) 1 else 0
        statement.bindLong(8, _tmp_4.toLong())
        val _tmp_5: Int = if (entity.accesCaisse) 1 else 0
        statement.bindLong(9, _tmp_5.toLong())
        val _tmp_6: Int = if (entity.accesFactures) 1 else 0
        statement.bindLong(10, _tmp_6.toLong())
        val _tmp_7: Int = if (entity.accesDocuments) 1 else 0
        statement.bindLong(11, _tmp_7.toLong())
        // Position 12 is acces_bon_livraison. The flag order between 4 and 18 must match the
        // column list in the SQL string exactly.
        val _tmp_8: Int = if (entity.accesBonLivraison) 1 else 0
        statement.bindLong(12, _tmp_8.toLong())
        val _tmp_9: Int = if (entity.accesPlanning) 1 else 0
        statement.bindLong(13, _tmp_9.toLong())
        val _tmp_10: Int = if (entity.accesBlocNotes) 1 else 0
        statement.bindLong(14, _tmp_10.toLong())
        val _tmp_11: Int = if (entity.accesProspection) 1 else 0
        statement.bindLong(15, _tmp_11.toLong())
        val _tmp_12: Int = if (entity.accesRapports) 1 else 0
        statement.bindLong(16, _tmp_12.toLong())
        val _tmp_13: Int = if (entity.accesNotifications) 1 else 0
        statement.bindLong(17, _tmp_13.toLong())
        val _tmp_14: Int = if (entity.accesParametres) 1 else 0
        statement.bindLong(18, _tmp_14.toLong())
        // Both timestamps are stored as plain Long values with no conversion, so they read back
        // exactly as written.
        statement.bindLong(19, entity.dateCreation)
        statement.bindLong(20, entity.dateModification)
      }
    }
    // The delete adapter binds one value, the id, to the single placeholder in its WHERE clause.
    this.__deleteAdapterOfAccreditation = object : EntityDeleteOrUpdateAdapter<Accreditation>() {
      // An id that matches no row deletes nothing and raises no error.
      protected override fun createQuery(): String = "DELETE FROM `accreditations` WHERE `id` = ?"

      // Only entity.id is read. Every other field of the passed Accreditation is ignored.
      protected override fun bind(statement: SQLiteStatement, entity: Accreditation) {
        statement.bindLong(1, entity.id)
      }
    }
    // The update adapter uses 21 placeholders: 20 for the SET list and one for the WHERE clause.
    this.__updateAdapterOfAccreditation = object : EntityDeleteOrUpdateAdapter<Accreditation>() {
      // OR ABORT stops this statement and undoes its changes if a constraint fails. id appears in
      // both SET and WHERE, so the row is found by the entity's id and its id is written back
      // unchanged.
      protected override fun createQuery(): String = "UPDATE OR ABORT `accreditations` SET `id` = ?,`user_id` = ?,`code_entreprise` = ?,`acces_nouvelle_vente` = ?,`acces_gerer_produits` = ?,`acces_ajouter_produit` = ?,`acces_depenses` = ?,`acces_creances` = ?,`acces_caisse` = ?,`acces_factures` = ?,`acces_documents` = ?,`acces_bon_livraison` = ?,`acces_planning` = ?,`acces_bloc_notes` = ?,`acces_prospection` = ?,`acces_rapports` = ?,`acces_notifications` = ?,`acces_parametres` = ?,`date_creation` = ?,`date_modification` = ? WHERE `id` = ?"

      // Positions 1 to 20 use the same order as the insert binding, so a new column has to be
      // added to both bind methods at the same position.
      protected override fun bind(statement: SQLiteStatement, entity: Accreditation) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.userId)
        // Position 3 rewrites the company code too, so update can move a row to another company
        // code while keeping its id.
        statement.bindText(3, entity.codeEntreprise)
        val _tmp: Int = if (entity.accesNouvelleVente) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        val _tmp_1: Int = if (entity.accesGererProduits) 1 else 0
        statement.bindLong(5, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.accesAjouterProduit) 1 else 0
        statement.bindLong(6, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.accesDepenses) 1 else 0
        statement.bindLong(7, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.accesCreances) 1 else 0
        statement.bindLong(8, _tmp_4.toLong())
        val _tmp_5: Int = if (entity.accesCaisse) 1 else 0
        statement.bindLong(9, _tmp_5.toLong())
        val _tmp_6: Int = if (entity.accesFactures) 1 else 0
        statement.bindLong(10, _tmp_6.toLong())
        val _tmp_7: Int = if (entity.accesDocuments) 1 else 0
        statement.bindLong(11, _tmp_7.toLong())
        val _tmp_8: Int = if (entity.accesBonLivraison) 1 else 0
        statement.bindLong(12, _tmp_8.toLong())
        val _tmp_9: Int = if (entity.accesPlanning) 1 else 0
        statement.bindLong(13, _tmp_9.toLong())
        val _tmp_10: Int = if (entity.accesBlocNotes) 1 else 0
        statement.bindLong(14, _tmp_10.toLong())
        val _tmp_11: Int = if (entity.accesProspection) 1 else 0
        statement.bindLong(15, _tmp_11.toLong())
        val _tmp_12: Int = if (entity.accesRapports) 1 else 0
        statement.bindLong(16, _tmp_12.toLong())
        val _tmp_13: Int = if (entity.accesNotifications) 1 else 0
        statement.bindLong(17, _tmp_13.toLong())
        val _tmp_14: Int = if (entity.accesParametres) 1 else 0
        statement.bindLong(18, _tmp_14.toLong())
        // The dates are written exactly as the entity holds them. update does not stamp
        // date_modification itself, so callers set it before calling.
        statement.bindLong(19, entity.dateCreation)
        statement.bindLong(20, entity.dateModification)
        // Position 21 is the WHERE id. An entity whose id matches no row updates nothing and
        // raises no error.
        statement.bindLong(21, entity.id)
      }
    }
  }

  /**
   * Runs in a write transaction (isReadOnly false, inTransaction true). insertAndReturnId returns
   * the rowid SQLite reports for the row just written, including when REPLACE removed an older row
   * first.
   */
  public override suspend fun insert(accreditation: Accreditation): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfAccreditation.insertAndReturnId(_connection,
        accreditation)
    // The new row's id is returned, so a caller holding an entity with id 0 must take the key from
    // here.
    _result
  }

  /**
   * Also runs in a write transaction. The affected-row count from handle is dropped, so a caller
   * cannot tell whether any row was removed.
   */
  public override suspend fun delete(accreditation: Accreditation): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfAccreditation.handle(_connection, accreditation)
  }

  /**
   * Like delete, this gives no sign whether the id matched a row. A missing row leaves the table
   * unchanged without an error.
   */
  public override suspend fun update(accreditation: Accreditation): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfAccreditation.handle(_connection, accreditation)
  }

  /**
   * Finds one row by user and company code together, read-only and outside a transaction. It
   * returns null when nothing matches. LIMIT 1 with no ORDER BY means that if several rows share
   * the pair, the query does not fix which one is returned.
   */
  public override suspend fun getByUserId(userId: Long, codeEntreprise: String): Accreditation? {
    // SELECT * returns columns in table order, which is why the indexes below are looked up by
    // name and not assumed.
    val _sql: String = "SELECT * FROM accreditations WHERE user_id = ? AND code_entreprise = ? LIMIT 1"
    // isReadOnly true and inTransaction false: Room may serve this from a reader connection, and a
    // write in another coroutine can land between two such reads.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Placeholder 1 is user_id and placeholder 2 is code_entreprise, in the order the ? marks
        // appear in the WHERE clause.
        _stmt.bindLong(_argIndex, userId)
        _argIndex = 2
        _stmt.bindText(_argIndex, codeEntreprise)
        // getColumnIndexOrThrow throws if the result lacks the named column. A column renamed in
        // the table without changing these names fails here, at query time.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfAccesNouvelleVente: Int = getColumnIndexOrThrow(_stmt,
            "acces_nouvelle_vente")
        val _columnIndexOfAccesGererProduits: Int = getColumnIndexOrThrow(_stmt,
            "acces_gerer_produits")
        val _columnIndexOfAccesAjouterProduit: Int = getColumnIndexOrThrow(_stmt,
            "acces_ajouter_produit")
        val _columnIndexOfAccesDepenses: Int = getColumnIndexOrThrow(_stmt, "acces_depenses")
        val _columnIndexOfAccesCreances: Int = getColumnIndexOrThrow(_stmt, "acces_creances")
        val _columnIndexOfAccesCaisse: Int = getColumnIndexOrThrow(_stmt, "acces_caisse")
        val _columnIndexOfAccesFactures: Int = getColumnIndexOrThrow(_stmt, "acces_factures")
        val _columnIndexOfAccesDocuments: Int = getColumnIndexOrThrow(_stmt, "acces_documents")
        val _columnIndexOfAccesBonLivraison: Int = getColumnIndexOrThrow(_stmt,
            "acces_bon_livraison")
        val _columnIndexOfAccesPlanning: Int = getColumnIndexOrThrow(_stmt, "acces_planning")
        val _columnIndexOfAccesBlocNotes: Int = getColumnIndexOrThrow(_stmt, "acces_bloc_notes")
        val _columnIndexOfAccesProspection: Int = getColumnIndexOrThrow(_stmt, "acces_prospection")
        val _columnIndexOfAccesRapports: Int = getColumnIndexOrThrow(_stmt, "acces_rapports")
        val _columnIndexOfAccesNotifications: Int = getColumnIndexOrThrow(_stmt,
            "acces_notifications")
        val _columnIndexOfAccesParametres: Int = getColumnIndexOrThrow(_stmt, "acces_parametres")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // Declared without a value so that each branch below assigns it exactly once.
        val _result: Accreditation?
        if (_stmt.step()) {
          val _tmpId: Long
          // The id read here is the stored key. Passing this Accreditation to update or delete
          // targets this same row.
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpCodeEntreprise: String
          // The company code comes back as stored, so it equals the codeEntreprise argument for
          // any row this query returns.
          _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          val _tmpAccesNouvelleVente: Boolean
          val _tmp: Int
          // Each flag is read as a Long, narrowed to Int and compared with 0. A stored 0 gives
          // false and a stored 1 gives true, matching what the bind methods wrote.
          _tmp = _stmt.getLong(_columnIndexOfAccesNouvelleVente).toInt()
          _tmpAccesNouvelleVente = _tmp != 0
          val _tmpAccesGererProduits: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfAccesGererProduits).toInt()
          _tmpAccesGererProduits = _tmp_1 != 0
          val _tmpAccesAjouterProduit: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfAccesAjouterProduit).toInt()
          _tmpAccesAjouterProduit = _tmp_2 != 0
          val _tmpAccesDepenses: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfAccesDepenses).toInt()
          _tmpAccesDepenses = _tmp_3 != 0
          val _tmpAccesCreances: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfAccesCreances).toInt()
          _tmpAccesCreances = _tmp_4 != 0
          val _tmpAccesCaisse: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfAccesCaisse).toInt()
          _tmpAccesCaisse = _tmp_5 != 0
          val _tmpAccesFactures: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfAccesFactures).toInt()
          _tmpAccesFactures = _tmp_6 != 0
          val _tmpAccesDocuments: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfAccesDocuments).toInt()
          _tmpAccesDocuments = _tmp_7 != 0
          val _tmpAccesBonLivraison: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfAccesBonLivraison).toInt()
          _tmpAccesBonLivraison = _tmp_8 != 0
          val _tmpAccesPlanning: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_columnIndexOfAccesPlanning).toInt()
          _tmpAccesPlanning = _tmp_9 != 0
          val _tmpAccesBlocNotes: Boolean
          val _tmp_10: Int
          _tmp_10 = _stmt.getLong(_columnIndexOfAccesBlocNotes).toInt()
          _tmpAccesBlocNotes = _tmp_10 != 0
          val _tmpAccesProspection: Boolean
          val _tmp_11: Int
          _tmp_11 = _stmt.getLong(_columnIndexOfAccesProspection).toInt()
          _tmpAccesProspection = _tmp_11 != 0
          val _tmpAccesRapports: Boolean
          val _tmp_12: Int
          _tmp_12 = _stmt.getLong(_columnIndexOfAccesRapports).toInt()
          _tmpAccesRapports = _tmp_12 != 0
          val _tmpAccesNotifications: Boolean
          val _tmp_13: Int
          _tmp_13 = _stmt.getLong(_columnIndexOfAccesNotifications).toInt()
          _tmpAccesNotifications = _tmp_13 != 0
          val _tmpAccesParametres: Boolean
          val _tmp_14: Int
          _tmp_14 = _stmt.getLong(_columnIndexOfAccesParametres).toInt()
          _tmpAccesParametres = _tmp_14 != 0
          val _tmpDateCreation: Long
          // Timestamps are read back as raw Long values, the inverse of the bindLong calls in the
          // adapters.
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // Named arguments tie each read value to its property, so the order of the locals above
          // does not matter here.
          _result = Accreditation(
            id = _tmpId,
            userId = _tmpUserId,
            codeEntreprise = _tmpCodeEntreprise,
            accesNouvelleVente = _tmpAccesNouvelleVente,
            accesGererProduits = _tmpAccesGererProduits,
            accesAjouterProduit = _tmpAccesAjouterProduit,
            accesDepenses = _tmpAccesDepenses,
            accesCreances = _tmpAccesCreances,
            accesCaisse = _tmpAccesCaisse,
            accesFactures = _tmpAccesFactures,
            accesDocuments = _tmpAccesDocuments,
            accesBonLivraison = _tmpAccesBonLivraison,
            accesPlanning = _tmpAccesPlanning,
            accesBlocNotes = _tmpAccesBlocNotes,
            accesProspection = _tmpAccesProspection,
            accesRapports = _tmpAccesRapports,
            accesNotifications = _tmpAccesNotifications,
            accesParametres = _tmpAccesParametres,
            dateCreation = _tmpDateCreation,
            dateModification = _tmpDateModification,
          )
        } else {
          // No matching row: the caller gets null instead of an exception.
          _result = null
        }
        // The last expression of the try block is the block's result, and performSuspending
        // returns it to the caller.
        _result
      } finally {
        // Closing frees the prepared statement on the connection. Without it each call would leave
        // a statement open.
        _stmt.close()
      }
    }
  }

  /**
   * Returns a Flow: createFlow runs the query when the Flow is collected and again after Room sees
   * a write to the accreditations table. Each run emits null when nothing matches, so a deleted
   * row shows up as null and the flow keeps going.
   */
  public override fun getByUserIdFlow(userId: Long, codeEntreprise: String):
      Flow<Accreditation?> {
    // The same SQL as getByUserId. Keep the two in step if the lookup rule changes.
    val _sql: String = "SELECT * FROM accreditations WHERE user_id = ? AND code_entreprise = ? LIMIT 1"
    // arrayOf("accreditations") is the set of tables whose writes start a new run. Any write to
    // the table counts, including writes to other users' rows.
    return createFlow(__db, false, arrayOf("accreditations")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The captured userId and codeEntreprise are bound again on every run, so one Flow always
        // follows the same pair.
        _stmt.bindLong(_argIndex, userId)
        _argIndex = 2
        _stmt.bindText(_argIndex, codeEntreprise)
        // Column indexes are looked up again on each run, not cached across emissions.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfAccesNouvelleVente: Int = getColumnIndexOrThrow(_stmt,
            "acces_nouvelle_vente")
        val _columnIndexOfAccesGererProduits: Int = getColumnIndexOrThrow(_stmt,
            "acces_gerer_produits")
        val _columnIndexOfAccesAjouterProduit: Int = getColumnIndexOrThrow(_stmt,
            "acces_ajouter_produit")
        val _columnIndexOfAccesDepenses: Int = getColumnIndexOrThrow(_stmt, "acces_depenses")
        val _columnIndexOfAccesCreances: Int = getColumnIndexOrThrow(_stmt, "acces_creances")
        val _columnIndexOfAccesCaisse: Int = getColumnIndexOrThrow(_stmt, "acces_caisse")
        val _columnIndexOfAccesFactures: Int = getColumnIndexOrThrow(_stmt, "acces_factures")
        val _columnIndexOfAccesDocuments: Int = getColumnIndexOrThrow(_stmt, "acces_documents")
        val _columnIndexOfAccesBonLivraison: Int = getColumnIndexOrThrow(_stmt,
            "acces_bon_livraison")
        val _columnIndexOfAccesPlanning: Int = getColumnIndexOrThrow(_stmt, "acces_planning")
        val _columnIndexOfAccesBlocNotes: Int = getColumnIndexOrThrow(_stmt, "acces_bloc_notes")
        val _columnIndexOfAccesProspection: Int = getColumnIndexOrThrow(_stmt, "acces_prospection")
        val _columnIndexOfAccesRapports: Int = getColumnIndexOrThrow(_stmt, "acces_rapports")
        val _columnIndexOfAccesNotifications: Int = getColumnIndexOrThrow(_stmt,
            "acces_notifications")
        val _columnIndexOfAccesParametres: Int = getColumnIndexOrThrow(_stmt, "acces_parametres")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: Accreditation?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpCodeEntreprise: String
          _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          val _tmpAccesNouvelleVente: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfAccesNouvelleVente).toInt()
          // The same 0/1 to Boolean rule as the suspending readers, so the Flow and getByUserId
          // agree on every flag.
          _tmpAccesNouvelleVente = _tmp != 0
          val _tmpAccesGererProduits: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfAccesGererProduits).toInt()
          _tmpAccesGererProduits = _tmp_1 != 0
          val _tmpAccesAjouterProduit: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfAccesAjouterProduit).toInt()
          _tmpAccesAjouterProduit = _tmp_2 != 0
          val _tmpAccesDepenses: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfAccesDepenses).toInt()
          _tmpAccesDepenses = _tmp_3 != 0
          val _tmpAccesCreances: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfAccesCreances).toInt()
          _tmpAccesCreances = _tmp_4 != 0
          val _tmpAccesCaisse: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfAccesCaisse).toInt()
          _tmpAccesCaisse = _tmp_5 != 0
          val _tmpAccesFactures: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfAccesFactures).toInt()
          _tmpAccesFactures = _tmp_6 != 0
          val _tmpAccesDocuments: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfAccesDocuments).toInt()
          _tmpAccesDocuments = _tmp_7 != 0
          val _tmpAccesBonLivraison: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfAccesBonLivraison).toInt()
          _tmpAccesBonLivraison = _tmp_8 != 0
          val _tmpAccesPlanning: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_columnIndexOfAccesPlanning).toInt()
          _tmpAccesPlanning = _tmp_9 != 0
          val _tmpAccesBlocNotes: Boolean
          val _tmp_10: Int
          _tmp_10 = _stmt.getLong(_columnIndexOfAccesBlocNotes).toInt()
          _tmpAccesBlocNotes = _tmp_10 != 0
          val _tmpAccesProspection: Boolean
          val _tmp_11: Int
          _tmp_11 = _stmt.getLong(_columnIndexOfAccesProspection).toInt()
          _tmpAccesProspection = _tmp_11 != 0
          val _tmpAccesRapports: Boolean
          val _tmp_12: Int
          _tmp_12 = _stmt.getLong(_columnIndexOfAccesRapports).toInt()
          _tmpAccesRapports = _tmp_12 != 0
          val _tmpAccesNotifications: Boolean
          val _tmp_13: Int
          _tmp_13 = _stmt.getLong(_columnIndexOfAccesNotifications).toInt()
          _tmpAccesNotifications = _tmp_13 != 0
          val _tmpAccesParametres: Boolean
          val _tmp_14: Int
          _tmp_14 = _stmt.getLong(_columnIndexOfAccesParametres).toInt()
          _tmpAccesParametres = _tmp_14 != 0
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // A new Accreditation object is built on every run, even when the row has not changed
          // since the last one.
          _result = Accreditation(
            id = _tmpId,
            userId = _tmpUserId,
            codeEntreprise = _tmpCodeEntreprise,
            accesNouvelleVente = _tmpAccesNouvelleVente,
            accesGererProduits = _tmpAccesGererProduits,
            accesAjouterProduit = _tmpAccesAjouterProduit,
            accesDepenses = _tmpAccesDepenses,
            accesCreances = _tmpAccesCreances,
            accesCaisse = _tmpAccesCaisse,
            accesFactures = _tmpAccesFactures,
            accesDocuments = _tmpAccesDocuments,
            accesBonLivraison = _tmpAccesBonLivraison,
            accesPlanning = _tmpAccesPlanning,
            accesBlocNotes = _tmpAccesBlocNotes,
            accesProspection = _tmpAccesProspection,
            accesRapports = _tmpAccesRapports,
            accesNotifications = _tmpAccesNotifications,
            accesParametres = _tmpAccesParametres,
            dateCreation = _tmpDateCreation,
            dateModification = _tmpDateModification,
          )
        } else {
          // Null is emitted as a value; the Flow does not complete when the row disappears.
          _result = null
        }
        // The value returned from this block is what createFlow emits for this run.
        _result
      } finally {
        // The statement is closed before the next run prepares its own.
        _stmt.close()
      }
    }
  }

  /**
   * Returns every row for one company code, read-only and outside a transaction. With no ORDER BY,
   * the order is whatever SQLite returns. A code with no rows gives an empty list, never null.
   */
  public override suspend fun getAllByEntreprise(codeEntreprise: String): List<Accreditation> {
    // The only filter is code_entreprise, so rows of all users in that company come back.
    val _sql: String = "SELECT * FROM accreditations WHERE code_entreprise = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // One placeholder: position 1 takes the company code.
        _stmt.bindText(_argIndex, codeEntreprise)
        // The same name lookups as the single-row readers. They run once before the loop and are
        // reused for every row.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfAccesNouvelleVente: Int = getColumnIndexOrThrow(_stmt,
            "acces_nouvelle_vente")
        val _columnIndexOfAccesGererProduits: Int = getColumnIndexOrThrow(_stmt,
            "acces_gerer_produits")
        val _columnIndexOfAccesAjouterProduit: Int = getColumnIndexOrThrow(_stmt,
            "acces_ajouter_produit")
        val _columnIndexOfAccesDepenses: Int = getColumnIndexOrThrow(_stmt, "acces_depenses")
        val _columnIndexOfAccesCreances: Int = getColumnIndexOrThrow(_stmt, "acces_creances")
        val _columnIndexOfAccesCaisse: Int = getColumnIndexOrThrow(_stmt, "acces_caisse")
        val _columnIndexOfAccesFactures: Int = getColumnIndexOrThrow(_stmt, "acces_factures")
        val _columnIndexOfAccesDocuments: Int = getColumnIndexOrThrow(_stmt, "acces_documents")
        val _columnIndexOfAccesBonLivraison: Int = getColumnIndexOrThrow(_stmt,
            "acces_bon_livraison")
        val _columnIndexOfAccesPlanning: Int = getColumnIndexOrThrow(_stmt, "acces_planning")
        val _columnIndexOfAccesBlocNotes: Int = getColumnIndexOrThrow(_stmt, "acces_bloc_notes")
        val _columnIndexOfAccesProspection: Int = getColumnIndexOrThrow(_stmt, "acces_prospection")
        val _columnIndexOfAccesRapports: Int = getColumnIndexOrThrow(_stmt, "acces_rapports")
        val _columnIndexOfAccesNotifications: Int = getColumnIndexOrThrow(_stmt,
            "acces_notifications")
        val _columnIndexOfAccesParametres: Int = getColumnIndexOrThrow(_stmt, "acces_parametres")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // Starts empty, so a query that matches nothing returns an empty list.
        val _result: MutableList<Accreditation> = mutableListOf()
        // Each step() advances one row. The loop stops when step() returns false, so every
        // matching row becomes exactly one list item.
        while (_stmt.step()) {
          val _item: Accreditation
          val _tmpId: Long
          // Values are read from the row the last step() moved to. They are read again on each
          // pass.
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpCodeEntreprise: String
          _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          val _tmpAccesNouvelleVente: Boolean
          val _tmp: Int
          // Flag conversion inside the loop uses the same != 0 rule, applied to each row on its
          // own.
          _tmp = _stmt.getLong(_columnIndexOfAccesNouvelleVente).toInt()
          _tmpAccesNouvelleVente = _tmp != 0
          val _tmpAccesGererProduits: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfAccesGererProduits).toInt()
          _tmpAccesGererProduits = _tmp_1 != 0
          val _tmpAccesAjouterProduit: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfAccesAjouterProduit).toInt()
          _tmpAccesAjouterProduit = _tmp_2 != 0
          val _tmpAccesDepenses: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfAccesDepenses).toInt()
          _tmpAccesDepenses = _tmp_3 != 0
          val _tmpAccesCreances: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfAccesCreances).toInt()
          _tmpAccesCreances = _tmp_4 != 0
          val _tmpAccesCaisse: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfAccesCaisse).toInt()
          _tmpAccesCaisse = _tmp_5 != 0
          val _tmpAccesFactures: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfAccesFactures).toInt()
          _tmpAccesFactures = _tmp_6 != 0
          val _tmpAccesDocuments: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfAccesDocuments).toInt()
          _tmpAccesDocuments = _tmp_7 != 0
          val _tmpAccesBonLivraison: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfAccesBonLivraison).toInt()
          _tmpAccesBonLivraison = _tmp_8 != 0
          val _tmpAccesPlanning: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_columnIndexOfAccesPlanning).toInt()
          _tmpAccesPlanning = _tmp_9 != 0
          val _tmpAccesBlocNotes: Boolean
          val _tmp_10: Int
          _tmp_10 = _stmt.getLong(_columnIndexOfAccesBlocNotes).toInt()
          _tmpAccesBlocNotes = _tmp_10 != 0
          val _tmpAccesProspection: Boolean
          val _tmp_11: Int
          _tmp_11 = _stmt.getLong(_columnIndexOfAccesProspection).toInt()
          _tmpAccesProspection = _tmp_11 != 0
          val _tmpAccesRapports: Boolean
          val _tmp_12: Int
          _tmp_12 = _stmt.getLong(_columnIndexOfAccesRapports).toInt()
          _tmpAccesRapports = _tmp_12 != 0
          val _tmpAccesNotifications: Boolean
          val _tmp_13: Int
          _tmp_13 = _stmt.getLong(_columnIndexOfAccesNotifications).toInt()
          _tmpAccesNotifications = _tmp_13 != 0
          val _tmpAccesParametres: Boolean
          val _tmp_14: Int
          _tmp_14 = _stmt.getLong(_columnIndexOfAccesParametres).toInt()
          _tmpAccesParametres = _tmp_14 != 0
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // A separate Accreditation is created for each row, so list items share no state.
          _item = Accreditation(
            id = _tmpId,
            userId = _tmpUserId,
            codeEntreprise = _tmpCodeEntreprise,
            accesNouvelleVente = _tmpAccesNouvelleVente,
            accesGererProduits = _tmpAccesGererProduits,
            accesAjouterProduit = _tmpAccesAjouterProduit,
            accesDepenses = _tmpAccesDepenses,
            accesCreances = _tmpAccesCreances,
            accesCaisse = _tmpAccesCaisse,
            accesFactures = _tmpAccesFactures,
            accesDocuments = _tmpAccesDocuments,
            accesBonLivraison = _tmpAccesBonLivraison,
            accesPlanning = _tmpAccesPlanning,
            accesBlocNotes = _tmpAccesBlocNotes,
            accesProspection = _tmpAccesProspection,
            accesRapports = _tmpAccesRapports,
            accesNotifications = _tmpAccesNotifications,
            accesParametres = _tmpAccesParametres,
            dateCreation = _tmpDateCreation,
            dateModification = _tmpDateModification,
          )
          // Rows are appended in the order step() returns them.
          _result.add(_item)
        }
        // The whole list is built before the statement closes, so no row is read after closing.
        _result
      } finally {
        // The statement closes even if building an Accreditation throws partway through the loop.
        _stmt.close()
      }
    }
  }

  /**
   * Reads the whole table with no filter and no ordering. An empty table gives an empty list.
   */
  public override suspend fun getAll(): List<Accreditation> {
    val _sql: String = "SELECT * FROM accreditations"
    // Read-only and outside a transaction, like the other suspending readers.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // No arguments to bind here, so the column lookup comes right after prepare.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfAccesNouvelleVente: Int = getColumnIndexOrThrow(_stmt,
            "acces_nouvelle_vente")
        val _columnIndexOfAccesGererProduits: Int = getColumnIndexOrThrow(_stmt,
            "acces_gerer_produits")
        val _columnIndexOfAccesAjouterProduit: Int = getColumnIndexOrThrow(_stmt,
            "acces_ajouter_produit")
        val _columnIndexOfAccesDepenses: Int = getColumnIndexOrThrow(_stmt, "acces_depenses")
        val _columnIndexOfAccesCreances: Int = getColumnIndexOrThrow(_stmt, "acces_creances")
        val _columnIndexOfAccesCaisse: Int = getColumnIndexOrThrow(_stmt, "acces_caisse")
        val _columnIndexOfAccesFactures: Int = getColumnIndexOrThrow(_stmt, "acces_factures")
        val _columnIndexOfAccesDocuments: Int = getColumnIndexOrThrow(_stmt, "acces_documents")
        val _columnIndexOfAccesBonLivraison: Int = getColumnIndexOrThrow(_stmt,
            "acces_bon_livraison")
        val _columnIndexOfAccesPlanning: Int = getColumnIndexOrThrow(_stmt, "acces_planning")
        val _columnIndexOfAccesBlocNotes: Int = getColumnIndexOrThrow(_stmt, "acces_bloc_notes")
        val _columnIndexOfAccesProspection: Int = getColumnIndexOrThrow(_stmt, "acces_prospection")
        val _columnIndexOfAccesRapports: Int = getColumnIndexOrThrow(_stmt, "acces_rapports")
        val _columnIndexOfAccesNotifications: Int = getColumnIndexOrThrow(_stmt,
            "acces_notifications")
        val _columnIndexOfAccesParametres: Int = getColumnIndexOrThrow(_stmt, "acces_parametres")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // Grows by one entry per row, so memory use scales with the size of the table.
        val _result: MutableList<Accreditation> = mutableListOf()
        // The loop runs once per row in the table and not at all when the table is empty.
        while (_stmt.step()) {
          val _item: Accreditation
          val _tmpId: Long
          // The id and user id are read as Long, the same type the adapters bind them with.
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpCodeEntreprise: String
          _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          val _tmpAccesNouvelleVente: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfAccesNouvelleVente).toInt()
          _tmpAccesNouvelleVente = _tmp != 0
          val _tmpAccesGererProduits: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfAccesGererProduits).toInt()
          _tmpAccesGererProduits = _tmp_1 != 0
          val _tmpAccesAjouterProduit: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfAccesAjouterProduit).toInt()
          _tmpAccesAjouterProduit = _tmp_2 != 0
          val _tmpAccesDepenses: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfAccesDepenses).toInt()
          _tmpAccesDepenses = _tmp_3 != 0
          val _tmpAccesCreances: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfAccesCreances).toInt()
          _tmpAccesCreances = _tmp_4 != 0
          val _tmpAccesCaisse: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfAccesCaisse).toInt()
          _tmpAccesCaisse = _tmp_5 != 0
          val _tmpAccesFactures: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfAccesFactures).toInt()
          _tmpAccesFactures = _tmp_6 != 0
          val _tmpAccesDocuments: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfAccesDocuments).toInt()
          _tmpAccesDocuments = _tmp_7 != 0
          val _tmpAccesBonLivraison: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfAccesBonLivraison).toInt()
          _tmpAccesBonLivraison = _tmp_8 != 0
          val _tmpAccesPlanning: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_columnIndexOfAccesPlanning).toInt()
          _tmpAccesPlanning = _tmp_9 != 0
          val _tmpAccesBlocNotes: Boolean
          val _tmp_10: Int
          _tmp_10 = _stmt.getLong(_columnIndexOfAccesBlocNotes).toInt()
          _tmpAccesBlocNotes = _tmp_10 != 0
          val _tmpAccesProspection: Boolean
          val _tmp_11: Int
          _tmp_11 = _stmt.getLong(_columnIndexOfAccesProspection).toInt()
          _tmpAccesProspection = _tmp_11 != 0
          val _tmpAccesRapports: Boolean
          val _tmp_12: Int
          _tmp_12 = _stmt.getLong(_columnIndexOfAccesRapports).toInt()
          _tmpAccesRapports = _tmp_12 != 0
          val _tmpAccesNotifications: Boolean
          val _tmp_13: Int
          _tmp_13 = _stmt.getLong(_columnIndexOfAccesNotifications).toInt()
          _tmpAccesNotifications = _tmp_13 != 0
          val _tmpAccesParametres: Boolean
          val _tmp_14: Int
          _tmp_14 = _stmt.getLong(_columnIndexOfAccesParametres).toInt()
          _tmpAccesParametres = _tmp_14 != 0
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // Builds each entity from the locals read above; the field mapping is the same as in
          // every other reader.
          _item = Accreditation(
            id = _tmpId,
            userId = _tmpUserId,
            codeEntreprise = _tmpCodeEntreprise,
            accesNouvelleVente = _tmpAccesNouvelleVente,
            accesGererProduits = _tmpAccesGererProduits,
            accesAjouterProduit = _tmpAccesAjouterProduit,
            accesDepenses = _tmpAccesDepenses,
            accesCreances = _tmpAccesCreances,
            accesCaisse = _tmpAccesCaisse,
            accesFactures = _tmpAccesFactures,
            accesDocuments = _tmpAccesDocuments,
            accesBonLivraison = _tmpAccesBonLivraison,
            accesPlanning = _tmpAccesPlanning,
            accesBlocNotes = _tmpAccesBlocNotes,
            accesProspection = _tmpAccesProspection,
            accesRapports = _tmpAccesRapports,
            accesNotifications = _tmpAccesNotifications,
            accesParametres = _tmpAccesParametres,
            dateCreation = _tmpDateCreation,
            dateModification = _tmpDateModification,
        )
          // Appended in the order SQLite returns the rows.
          _result.add(_item)
        }
        // The finished list is returned only after the loop has consumed every row.
        _result
      } finally {
        // Always closes the statement, after a full read or a failure.
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every row for the user across all company codes, since the WHERE has no
   * code_entreprise filter. A user with no rows leaves the table unchanged. It runs in a write
   * transaction.
   */
  public override suspend fun deleteByUserId(userId: Long) {
    val _sql: String = "DELETE FROM accreditations WHERE user_id = ?"
    // The return value is Unit, so callers cannot learn how many rows were removed.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Position 1 is the only placeholder and takes the user id.
        _stmt.bindLong(_argIndex, userId)
        // A DELETE yields no result rows, so one step() runs it to the end.
        _stmt.step()
      } finally {
        // Closed whether or not the delete succeeded.
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row in one write transaction but keeps the table itself. An active
   * getByUserIdFlow collector sees null on its next run.
   */
  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM accreditations"
    // inTransaction true, so either all rows go or, on failure, none do.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A single step() runs the whole DELETE, as in deleteByUserId.
        _stmt.step()
      } finally {
        // The statement is released in both the success and the failure path.
        _stmt.close()
      }
    }
  }

  /**
   * Writes a new row for the given user and company with all fifteen flags set to 1. The same
   * timestamp stamps both dates. id is left out of the column list, so SQLite assigns it. OR
   * REPLACE only changes the outcome when the new row clashes with a uniqueness constraint; if
   * none covers this pair, calling twice leaves two rows for it.
   */
  public override suspend fun createDefaultAccreditation(
    userId: Long,
    codeEntreprise: String,
    timestamp: Long,
  ) {
    // trimMargin cuts each line up to and including its leading |, leaving blank lines and
    // indentation that SQLite ignores. The flags are SQL literals, so only four placeholders
    // remain to bind.
    val _sql: String = """
        |
        |        INSERT OR REPLACE INTO accreditations (
        |            user_id, code_entreprise, 
        |            acces_nouvelle_vente, acces_gerer_produits, acces_ajouter_produit,
        |            acces_depenses, acces_creances, acces_caisse, acces_factures,
        |            acces_documents, acces_bon_livraison, acces_planning, acces_bloc_notes,
        |            acces_prospection, acces_rapports, acces_notifications, acces_parametres,
        |            date_creation, date_modification
        |        ) VALUES (
        |            ?, ?,
        |            1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
        |            ?, ?
        |        )
        |    
        """.trimMargin()
    // Runs in a write transaction, like the adapter-based writes.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Placeholders in order: 1 user_id, 2 code_entreprise, 3 date_creation, 4
        // date_modification.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId)
        _argIndex = 2
        _stmt.bindText(_argIndex, codeEntreprise)
        _argIndex = 3
        // The same timestamp fills positions 3 and 4, so a new row starts with equal dates:
        // timestamp 1000 gives date_creation 1000 and date_modification 1000.
        _stmt.bindLong(_argIndex, timestamp)
        _argIndex = 4
        _stmt.bindLong(_argIndex, timestamp)
        // An INSERT returns no rows, so one step() runs it. The new id is not returned to the
        // caller.
        _stmt.step()
      } finally {
        // Closed even if the insert fails on a constraint.
        _stmt.close()
      }
    }
  }

  /**
   * Finds a row by user alone and ignores the company code. For a user with rows in two companies,
   * it returns one of them with no ordering rule. It returns null when the user has no row.
   */
  public override suspend fun getAccreditationByUserId(userId: Long): Accreditation? {
    // LIMIT 1 caps the result at one row, so the loop below collects at most one item.
    val _sql: String = "SELECT * FROM accreditations WHERE user_id = ? LIMIT 1"
    // Read-only and outside a transaction, like getByUserId.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Position 1 is the only placeholder: the user id.
        _stmt.bindLong(_argIndex, userId)
        // Column indexes are found by name, the same as in every other reader.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfAccesNouvelleVente: Int = getColumnIndexOrThrow(_stmt,
            "acces_nouvelle_vente")
        val _columnIndexOfAccesGererProduits: Int = getColumnIndexOrThrow(_stmt,
            "acces_gerer_produits")
        val _columnIndexOfAccesAjouterProduit: Int = getColumnIndexOrThrow(_stmt,
            "acces_ajouter_produit")
        val _columnIndexOfAccesDepenses: Int = getColumnIndexOrThrow(_stmt, "acces_depenses")
        val _columnIndexOfAccesCreances: Int = getColumnIndexOrThrow(_stmt, "acces_creances")
        val _columnIndexOfAccesCaisse: Int = getColumnIndexOrThrow(_stmt, "acces_caisse")
        val _columnIndexOfAccesFactures: Int = getColumnIndexOrThrow(_stmt, "acces_factures")
        val _columnIndexOfAccesDocuments: Int = getColumnIndexOrThrow(_stmt, "acces_documents")
        val _columnIndexOfAccesBonLivraison: Int = getColumnIndexOrThrow(_stmt,
            "acces_bon_livraison")
        val _columnIndexOfAccesPlanning: Int = getColumnIndexOrThrow(_stmt, "acces_planning")
        val _columnIndexOfAccesBlocNotes: Int = getColumnIndexOrThrow(_stmt, "acces_bloc_notes")
        val _columnIndexOfAccesProspection: Int = getColumnIndexOrThrow(_stmt, "acces_prospection")
        val _columnIndexOfAccesRapports: Int = getColumnIndexOrThrow(_stmt, "acces_rapports")
        val _columnIndexOfAccesNotifications: Int = getColumnIndexOrThrow(_stmt,
            "acces_notifications")
        val _columnIndexOfAccesParametres: Int = getColumnIndexOrThrow(_stmt, "acces_parametres")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<Accreditation> = mutableListOf()
        // A loop is used even though LIMIT 1 allows at most one pass. An empty result skips it
        // entirely.
        while (_stmt.step()) {
          val _item: Accreditation
          val _tmpId: Long
          // The same per-column reads as the other readers, ending in an Accreditation built from
          // the single row.
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpCodeEntreprise: String
          _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          val _tmpAccesNouvelleVente: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfAccesNouvelleVente).toInt()
          _tmpAccesNouvelleVente = _tmp != 0
          val _tmpAccesGererProduits: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfAccesGererProduits).toInt()
          _tmpAccesGererProduits = _tmp_1 != 0
          val _tmpAccesAjouterProduit: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfAccesAjouterProduit).toInt()
          _tmpAccesAjouterProduit = _tmp_2 != 0
          val _tmpAccesDepenses: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfAccesDepenses).toInt()
          _tmpAccesDepenses = _tmp_3 != 0
          val _tmpAccesCreances: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfAccesCreances).toInt()
          _tmpAccesCreances = _tmp_4 != 0
          val _tmpAccesCaisse: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfAccesCaisse).toInt()
          _tmpAccesCaisse = _tmp_5 != 0
          val _tmpAccesFactures: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfAccesFactures).toInt()
          _tmpAccesFactures = _tmp_6 != 0
          val _tmpAccesDocuments: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfAccesDocuments).toInt()
          _tmpAccesDocuments = _tmp_7 != 0
          val _tmpAccesBonLivraison: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfAccesBonLivraison).toInt()
          _tmpAccesBonLivraison = _tmp_8 != 0
          val _tmpAccesPlanning: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_columnIndexOfAccesPlanning).toInt()
          _tmpAccesPlanning = _tmp_9 != 0
          val _tmpAccesBlocNotes: Boolean
          val _tmp_10: Int
          _tmp_10 = _stmt.getLong(_columnIndexOfAccesBlocNotes).toInt()
          _tmpAccesBlocNotes = _tmp_10 != 0
          val _tmpAccesProspection: Boolean
          val _tmp_11: Int
          _tmp_11 = _stmt.getLong(_columnIndexOfAccesProspection).toInt()
          _tmpAccesProspection = _tmp_11 != 0
          val _tmpAccesRapports: Boolean
          val _tmp_12: Int
          _tmp_12 = _stmt.getLong(_columnIndexOfAccesRapports).toInt()
          _tmpAccesRapports = _tmp_12 != 0
          val _tmpAccesNotifications: Boolean
          val _tmp_13: Int
          _tmp_13 = _stmt.getLong(_columnIndexOfAccesNotifications).toInt()
          _tmpAccesNotifications = _tmp_13 != 0
          val _tmpAccesParametres: Boolean
          val _tmp_14: Int
          _tmp_14 = _stmt.getLong(_columnIndexOfAccesParametres).toInt()
          _tmpAccesParametres = _tmp_14 != 0
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // The one row becomes the only list item.
          _item = Accreditation(
            id = _tmpId,
            userId = _tmpUserId,
            codeEntreprise = _tmpCodeEntreprise,
            accesNouvelleVente = _tmpAccesNouvelleVente,
            accesGererProduits = _tmpAccesGererProduits,
            accesAjouterProduit = _tmpAccesAjouterProduit,
            accesDepenses = _tmpAccesDepenses,
            accesCreances = _tmpAccesCreances,
            accesCaisse = _tmpAccesCaisse,
            accesFactures = _tmpAccesFactures,
            accesDocuments = _tmpAccesDocuments,
            accesBonLivraison = _tmpAccesBonLivraison,
            accesPlanning = _tmpAccesPlanning,
            accesBlocNotes = _tmpAccesBlocNotes,
            accesProspection = _tmpAccesProspection,
            accesRapports = _tmpAccesRapports,
            accesNotifications = _tmpAccesNotifications,
            accesParametres = _tmpAccesParametres,
            dateCreation = _tmpDateCreation,
            dateModification = _tmpDateModification,
          )
          // With LIMIT 1 this runs at most once.
          _result.add(_item)
        }
        // firstOrNull returns the single item, or null when the list is empty, so the result
        // matches the nullable return type.
        _result.firstOrNull()
      } finally {
        // Closed before the result leaves the block.
        _stmt.close()
      }
    }
  }

  /**
   * Room asks the DAO for the type converter classes it needs. The list is empty because every
   * column maps to Long, String or a Boolean that the code converts inline.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
