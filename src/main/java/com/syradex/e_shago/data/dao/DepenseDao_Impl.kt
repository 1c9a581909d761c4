/*
 * Stores and reads Depense rows of the SQLite table depenses for the DepenseDao interface, using
 * the RoomDatabase passed to the constructor. Three adapters are built once in init: one inserts,
 * one deletes and one updates, and the insert and update adapters bind every entity field in a
 * fixed column order. Each write runs an adapter or a prepared statement through
 * performSuspending, on a writable connection inside a transaction. Each read prepares a
 * statement, binds its arguments by position, turns the rows into Depense objects, counts or sums,
 * and closes the statement in finally. Reads that return a Flow re-run whenever the depenses table
 * changes. Most reads hide rows flagged is_delete; getUnsyncedDepenses, getAllForSync and
 * getMaxDateDepense see every row.
 */
package com.syradex.e_shago.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.Depense
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * The unchecked-cast and local-variable-name warnings are silenced for the whole class. The locals
 * throughout use leading underscores, such as _stmt, _tmpId and _argIndex, which the naming check
 * would otherwise flag on every method.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class DepenseDao_Impl(
  __db: RoomDatabase,
) : DepenseDao {
  /**
   * This is the database every method runs against. performSuspending and createFlow take it to
   * obtain connections, and the Flow queries also use it to watch the depenses table for changes.
   */
  private val __db: RoomDatabase

  /**
   * The insert statement object is built once in init and reused by insert and insertAll. It holds
   * both the SQL text and the column binding, so both must change together when a column is added
   * to the entity.
   */
  private val __insertAdapterOfDepense: EntityInsertAdapter<Depense>

  /**
   * The delete adapter is used only by delete(depense). It reads nothing from the entity but id,
   * so the other fields of the Depense passed in do not have to match the stored row.
   */
  private val __deleteAdapterOfDepense: EntityDeleteOrUpdateAdapter<Depense>

  /**
   * The update adapter is used by update(depense). It rewrites every column of the row matched by
   * id from the entity's current field values, not only the fields that changed.
   */
  private val __updateAdapterOfDepense: EntityDeleteOrUpdateAdapter<Depense>
  /**
   * The fields are assigned here, before any method can run, so every adapter is ready once the
   * constructor returns. The constructor parameter has the same name as the field, which is why
   * the explicit this is needed.
   */
  init {
    this.__db = __db
    // This is an anonymous EntityInsertAdapter. The library asks createQuery for the SQL and calls
    // bind for each entity, then executes the statement on the connection handed in by insert or
    // insertAll.
    this.__insertAdapterOfDepense = object : EntityInsertAdapter<Depense>() {
      // OR REPLACE deletes any row that clashes with an existing key and writes the new one in its
      // place, so inserting a Depense whose id already exists overwrites that row. nullif(?, 0)
      // turns an id of 0 into NULL, so a new Depense left at id 0 sends no explicit key and the
      // table's key rule supplies the value. Any non-zero id is written as given. The 25 column
      // names here and the 25 bind positions below must stay in the same order.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `depenses` (`id`,`uuid`,`titre`,`description`,`montant`,`categorie`,`date_depense`,`date_echeance`,`est_planifiee`,`est_recurrente`,`frequence_recurrence`,`statut`,`mode_paiement`,`beneficiaire`,`reference`,`pieces_jointes`,`rappel_jours_avant`,`notification_id`,`user_id`,`entreprise_id`,`is_delete`,`is_synced`,`version`,`date_creation`,`date_modification`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Positions start at 1 and follow the column list of createQuery. A value bound to the wrong
      // index would be stored in a neighbouring column without any error, because most columns are
      // text or long.
      protected override fun bind(statement: SQLiteStatement, entity: Depense) {
        // Position 1 feeds nullif(?, 0). For example, id 0 becomes NULL and id 42 is written as
        // 42.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.uuid)
        statement.bindText(3, entity.titre)
        statement.bindText(4, entity.description)
        // montant is the only floating-point binding, so amounts keep Double precision with its
        // usual binary rounding.
        statement.bindDouble(5, entity.montant)
        statement.bindText(6, entity.categorie)
        // date_depense is a plain Long. Every range query below compares it numerically, so all
        // callers must use the same time unit for it.
        statement.bindLong(7, entity.dateDepense)
        // dateEcheance is the only nullable Long. A missing due date is stored as SQL NULL rather
        // than 0. That keeps such rows out of every date_echeance comparison below, because NULL
        // never satisfies >=, <= or BETWEEN.
        val _tmpDateEcheance: Long? = entity.dateEcheance
        if (_tmpDateEcheance == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpDateEcheance)
        }
        // Booleans are stored as the integers 1 or 0. The queries that filter with est_planifiee =
        // 1 depend on true being written as exactly 1, which this branch guarantees.
        val _tmp: Int = if (entity.estPlanifiee) 1 else 0
        statement.bindLong(9, _tmp.toLong())
        val _tmp_1: Int = if (entity.estRecurrente) 1 else 0
        statement.bindLong(10, _tmp_1.toLong())
        // frequenceRecurrence is nullable and takes the same null-or-value branch as the due date.
        val _tmpFrequenceRecurrence: String? = entity.frequenceRecurrence
        if (_tmpFrequenceRecurrence == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpFrequenceRecurrence)
        }
        statement.bindText(12, entity.statut)
        statement.bindText(13, entity.modePaiement)
        statement.bindText(14, entity.beneficiaire)
        statement.bindText(15, entity.reference)
        statement.bindText(16, entity.piecesJointes)
        // rappelJoursAvant and notificationId are Ints widened to Long for binding. On the way
        // back they are narrowed with toInt, which returns every Int value unchanged.
        statement.bindLong(17, entity.rappelJoursAvant.toLong())
        statement.bindLong(18, entity.notificationId.toLong())
        statement.bindLong(19, entity.userId)
        statement.bindLong(20, entity.entrepriseId)
        // The soft-delete flag is written as the entity holds it. Inserting a Depense whose
        // isDelete is true therefore stores a row that every is_delete = 0 query hides at once.
        val _tmp_2: Int = if (entity.isDelete) 1 else 0
        statement.bindLong(21, _tmp_2.toLong())
        // isSynced is also written as the entity holds it, so the caller decides whether a new row
        // starts unsynced. getUnsyncedDepenses only returns rows stored with 0.
        val _tmp_3: Int = if (entity.isSynced) 1 else 0
        statement.bindLong(22, _tmp_3.toLong())
        // version, dateCreation and dateModification are copied as given. Nothing in the adapter
        // increments version or stamps the dates.
        statement.bindLong(23, entity.version)
        statement.bindLong(24, entity.dateCreation)
        statement.bindLong(25, entity.dateModification)
      }
    }
    // handle runs this statement once per entity. An entity whose id matches no row deletes
    // nothing and raises no error.
    this.__deleteAdapterOfDepense = object : EntityDeleteOrUpdateAdapter<Depense>() {
      // This is a hard delete by id, unlike softDelete, which only flags the row. After it runs
      // the row is gone for every query, getAllForSync included.
      protected override fun createQuery(): String = "DELETE FROM `depenses` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Depense) {
        // Only the key is bound, into the single placeholder at position 1.
        statement.bindLong(1, entity.id)
      }
    }
    // The update adapter uses the same field-to-position order as the insert adapter for positions
    // 1 to 25, and adds the WHERE key at position 26.
    this.__updateAdapterOfDepense = object : EntityDeleteOrUpdateAdapter<Depense>() {
      // If a constraint fails, OR ABORT stops this statement, undoes its changes and raises an
      // error; it does not replace another row the way the insert does. The row is found by id and
      // every column is rewritten, id included. A Depense whose id is not in the table updates
      // nothing and raises no error.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `depenses` SET `id` = ?,`uuid` = ?,`titre` = ?,`description` = ?,`montant` = ?,`categorie` = ?,`date_depense` = ?,`date_echeance` = ?,`est_planifiee` = ?,`est_recurrente` = ?,`frequence_recurrence` = ?,`statut` = ?,`mode_paiement` = ?,`beneficiaire` = ?,`reference` = ?,`pieces_jointes` = ?,`rappel_jours_avant` = ?,`notification_id` = ?,`user_id` = ?,`entreprise_id` = ?,`is_delete` = ?,`is_synced` = ?,`version` = ?,`date_creation` = ?,`date_modification` = ? WHERE `id` = ?"

      // Bindings 1 to 25 mirror the insert adapter field by field. A new entity column needs the
      // same change in both bind methods, both SQL strings and every read mapping below.
      protected override fun bind(statement: SQLiteStatement, entity: Depense) {
        // The id is bound here for SET and again at position 26 for WHERE, both from entity.id, so
        // the key never changes through update.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.uuid)
        statement.bindText(3, entity.titre)
        statement.bindText(4, entity.description)
        statement.bindDouble(5, entity.montant)
        statement.bindText(6, entity.categorie)
        statement.bindLong(7, entity.dateDepense)
        val _tmpDateEcheance: Long? = entity.dateEcheance
        if (_tmpDateEcheance == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpDateEcheance)
        }
        val _tmp: Int = if (entity.estPlanifiee) 1 else 0
        statement.bindLong(9, _tmp.toLong())
        val _tmp_1: Int = if (entity.estRecurrente) 1 else 0
        statement.bindLong(10, _tmp_1.toLong())
        val _tmpFrequenceRecurrence: String? = entity.frequenceRecurrence
        if (_tmpFrequenceRecurrence == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpFrequenceRecurrence)
        }
        statement.bindText(12, entity.statut)
        statement.bindText(13, entity.modePaiement)
        statement.bindText(14, entity.beneficiaire)
        statement.bindText(15, entity.reference)
        statement.bindText(16, entity.piecesJointes)
        statement.bindLong(17, entity.rappelJoursAvant.toLong())
        statement.bindLong(18, entity.notificationId.toLong())
        statement.bindLong(19, entity.userId)
        statement.bindLong(20, entity.entrepriseId)
        val _tmp_2: Int = if (entity.isDelete) 1 else 0
        statement.bindLong(21, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.isSynced) 1 else 0
        statement.bindLong(22, _tmp_3.toLong())
        statement.bindLong(23, entity.version)
        statement.bindLong(24, entity.dateCreation)
        statement.bindLong(25, entity.dateModification)
        // Position 26 fills the WHERE id = ? placeholder. For example, a Depense with id 7
        // rewrites the row with id 7 and sets its id to 7 again.
        statement.bindLong(26, entity.id)
      }
    }
  }

  /**
   * Runs the insert adapter on a writable connection inside a transaction (read-only false,
   * transaction true). It returns the rowid SQLite reports for the inserted row. That covers both
   * a new row and a replaced row with an existing key.
   */
  public override suspend fun insert(depense: Depense): Long = performSuspending(__db, false, true)
      { _connection ->
    __insertAdapterOfDepense.insertAndReturnId(_connection, depense)
  }

  /**
   * Inserts the items in list order within one transaction. If any insert throws, the exception
   * leaves the transaction uncommitted, so none of the items are stored; an empty list stores
   * nothing. Ids repeated within the list go through OR REPLACE, so a later item replaces an
   * earlier one with the same key. No ids are returned.
   */
  public override suspend fun insertAll(depenses: List<Depense>): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfDepense.insert(_connection, depenses)
  }

  /**
   * Hard-deletes by the entity's id inside a write transaction. The count of removed rows that
   * handle produces is discarded, so callers cannot tell whether a row existed.
   */
  public override suspend fun delete(depense: Depense): Unit = performSuspending(__db, false, true)
      { _connection ->
    __deleteAdapterOfDepense.handle(_connection, depense)
  }

  /**
   * Rewrites the whole row matched by the entity's id inside a write transaction. isSynced,
   * version and dateModification are stored exactly as the caller set them. The affected-row count
   * is discarded.
   */
  public override suspend fun update(depense: Depense): Unit = performSuspending(__db, false, true)
      { _connection ->
    __updateAdapterOfDepense.handle(_connection, depense)
  }

  /**
   * Returns a live list of every row not flagged deleted, newest date_depense first. createFlow
   * runs the block once when the Flow is collected, and again each time a write through this
   * database touches depenses. An insert, update, softDelete or markAsSynced on any row therefore
   * makes it emit a fresh list, even when the visible rows did not change.
   */
  public override fun getAllDepenses(): Flow<List<Depense>> {
    // Rows are sorted DESC on date_depense. For example, rows dated 300, 100 and 200 come out as
    // 300, 200, 100. Rows with equal dates have no set order between them.
    val _sql: String = "SELECT * FROM depenses WHERE is_delete = 0 ORDER BY date_depense DESC"
    // false means no transaction. The array names the only table whose changes trigger a new run
    // of the query.
    return createFlow(__db, false, arrayOf("depenses")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The statement is closed in finally on every path, including when a column lookup or a row
      // read throws.
      try {
        // Column positions are looked up by name once per query, not once per row.
        // getColumnIndexOrThrow raises an error if a name is missing from the result, which ties
        // the mapping to column names rather than to the order SELECT * returns them in.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfMontant: Int = getColumnIndexOrThrow(_stmt, "montant")
        val _columnIndexOfCategorie: Int = getColumnIndexOrThrow(_stmt, "categorie")
        val _columnIndexOfDateDepense: Int = getColumnIndexOrThrow(_stmt, "date_depense")
        val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
        val _columnIndexOfEstPlanifiee: Int = getColumnIndexOrThrow(_stmt, "est_planifiee")
        val _columnIndexOfEstRecurrente: Int = getColumnIndexOrThrow(_stmt, "est_recurrente")
        val _columnIndexOfFrequenceRecurrence: Int = getColumnIndexOrThrow(_stmt,
            "frequence_recurrence")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfModePaiement: Int = getColumnIndexOrThrow(_stmt, "mode_paiement")
        val _columnIndexOfBeneficiaire: Int = getColumnIndexOrThrow(_stmt, "beneficiaire")
        val _columnIndexOfReference: Int = getColumnIndexOrThrow(_stmt, "reference")
        val _columnIndexOfPiecesJointes: Int = getColumnIndexOrThrow(_stmt, "pieces_jointes")
        val _columnIndexOfRappelJoursAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_jours_avant")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // The list starts empty, so a query that matches no rows yields an empty list, never null.
        val _result: MutableList<Depense> = mutableListOf()
        // step moves to the next row and returns false after the last one, which ends the loop.
        while (_stmt.step()) {
          val _item: Depense
          val _tmpId: Long
          // Each non-null column is read into a local before the Depense is built.
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpMontant: Double
          // montant is read back with getDouble, matching the bindDouble used on write.
          _tmpMontant = _stmt.getDouble(_columnIndexOfMontant)
          val _tmpCategorie: String
          _tmpCategorie = _stmt.getText(_columnIndexOfCategorie)
          val _tmpDateDepense: Long
          _tmpDateDepense = _stmt.getLong(_columnIndexOfDateDepense)
          // The due date is checked with isNull first, so a NULL becomes Kotlin null rather than a
          // numeric default.
          val _tmpDateEcheance: Long?
          if (_stmt.isNull(_columnIndexOfDateEcheance)) {
            _tmpDateEcheance = null
          } else {
            _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
          }
          val _tmpEstPlanifiee: Boolean
          val _tmp: Int
          // Booleans come back as Long, are narrowed to Int and tested against 0, so any non-zero
          // value reads as true. For example, a stored 2 gives estPlanifiee true, while the SQL
          // filter est_planifiee = 1 would skip that same row.
          _tmp = _stmt.getLong(_columnIndexOfEstPlanifiee).toInt()
          _tmpEstPlanifiee = _tmp != 0
          val _tmpEstRecurrente: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEstRecurrente).toInt()
          _tmpEstRecurrente = _tmp_1 != 0
          // frequence_recurrence gets the same isNull check, so rows stored without a frequency
          // give null.
          val _tmpFrequenceRecurrence: String?
          if (_stmt.isNull(_columnIndexOfFrequenceRecurrence)) {
            _tmpFrequenceRecurrence = null
          } else {
            _tmpFrequenceRecurrence = _stmt.getText(_columnIndexOfFrequenceRecurrence)
          }
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpModePaiement: String
          _tmpModePaiement = _stmt.getText(_columnIndexOfModePaiement)
          val _tmpBeneficiaire: String
          _tmpBeneficiaire = _stmt.getText(_columnIndexOfBeneficiaire)
          val _tmpReference: String
          _tmpReference = _stmt.getText(_columnIndexOfReference)
          val _tmpPiecesJointes: String
          _tmpPiecesJointes = _stmt.getText(_columnIndexOfPiecesJointes)
          val _tmpRappelJoursAvant: Int
          // toInt keeps the low 32 bits of the stored Long. Every value written by the insert
          // adapter came from an Int, so it comes back exactly.
          _tmpRappelJoursAvant = _stmt.getLong(_columnIndexOfRappelJoursAvant).toInt()
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpIsDelete: Boolean
          val _tmp_2: Int
          // is_delete is still mapped even though the WHERE clause limits the results to rows
          // where it is 0. isDelete is therefore false in every item of this list.
          _tmp_2 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_2 != 0
          val _tmpIsSynced: Boolean
          val _tmp_3: Int
          // isSynced follows the same non-zero rule, so a row set by markAsSynced reads true.
          _tmp_3 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_3 != 0
          val _tmpVersion: Long
          // version comes back as stored. In this class only insert and the full update ever write
          // it.
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // Named arguments tie each local to its constructor parameter, so the order of the reads
          // above does not affect the result.
          _item =
              Depense(id = _tmpId,uuid = _tmpUuid,titre = _tmpTitre,description = _tmpDescription,montant = _tmpMontant,categorie = _tmpCategorie,dateDepense = _tmpDateDepense,dateEcheance = _tmpDateEcheance,estPlanifiee = _tmpEstPlanifiee,estRecurrente = _tmpEstRecurrente,frequenceRecurrence = _tmpFrequenceRecurrence,statut = _tmpStatut,modePaiement = _tmpModePaiement,beneficiaire = _tmpBeneficiaire,reference = _tmpReference,piecesJointes = _tmpPiecesJointes,rappelJoursAvant = _tmpRappelJoursAvant,notificationId = _tmpNotificationId,userId = _tmpUserId,entrepriseId = _tmpEntrepriseId,isDelete = _tmpIsDelete,isSynced = _tmpIsSynced,version = _tmpVersion,dateCreation = _tmpDateCreation,dateModification = _tmpDateModification)
          // Rows are appended in step order, so the list keeps the ORDER BY of the query.
          _result.add(_item)
        }
        // The list is the block's value and becomes the Flow's next emission.
        _result
      } finally {
        // Closing releases the prepared statement before the connection is handed back.
        _stmt.close()
      }
    }
  }

  /**
   * One-shot form of getAllDepenses, with the same SQL and the same row mapping. It returns a
   * snapshot taken once and does not update later.
   */
  public override suspend fun getAllDepensesList(): List<Depense> {
    val _sql: String = "SELECT * FROM depenses WHERE is_delete = 0 ORDER BY date_depense DESC"
    // The arguments true, false mean a read-only connection and no transaction; a single SELECT
    // needs neither.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfMontant: Int = getColumnIndexOrThrow(_stmt, "montant")
        val _columnIndexOfCategorie: Int = getColumnIndexOrThrow(_stmt, "categorie")
        val _columnIndexOfDateDepense: Int = getColumnIndexOrThrow(_stmt, "date_depense")
        val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
        val _columnIndexOfEstPlanifiee: Int = getColumnIndexOrThrow(_stmt, "est_planifiee")
        val _columnIndexOfEstRecurrente: Int = getColumnIndexOrThrow(_stmt, "est_recurrente")
        val _columnIndexOfFrequenceRecurrence: Int = getColumnIndexOrThrow(_stmt,
            "frequence_recurrence")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfModePaiement: Int = getColumnIndexOrThrow(_stmt, "mode_paiement")
        val _columnIndexOfBeneficiaire: Int = getColumnIndexOrThrow(_stmt, "beneficiaire")
        val _columnIndexOfReference: Int = getColumnIndexOrThrow(_stmt, "reference")
        val _columnIndexOfPiecesJointes: Int = getColumnIndexOrThrow(_stmt, "pieces_jointes")
        val _columnIndexOfRappelJoursAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_jours_avant")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<Depense> = mutableListOf()
        while (_stmt.step()) {
          val _item: Depense
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpMontant: Double
          _tmpMontant = _stmt.getDouble(_columnIndexOfMontant)
          val _tmpCategorie: String
          _tmpCategorie = _stmt.getText(_columnIndexOfCategorie)
          val _tmpDateDepense: Long
          _tmpDateDepense = _stmt.getLong(_columnIndexOfDateDepense)
          val _tmpDateEcheance: Long?
          if (_stmt.isNull(_columnIndexOfDateEcheance)) {
            _tmpDateEcheance = null
          } else {
            _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
          }
          val _tmpEstPlanifiee: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEstPlanifiee).toInt()
          _tmpEstPlanifiee = _tmp != 0
          val _tmpEstRecurrente: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEstRecurrente).toInt()
          _tmpEstRecurrente = _tmp_1 != 0
          val _tmpFrequenceRecurrence: String?
          if (_stmt.isNull(_columnIndexOfFrequenceRecurrence)) {
            _tmpFrequenceRecurrence = null
          } else {
            _tmpFrequenceRecurrence = _stmt.getText(_columnIndexOfFrequenceRecurrence)
          }
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpModePaiement: String
          _tmpModePaiement = _stmt.getText(_columnIndexOfModePaiement)
          val _tmpBeneficiaire: String
          _tmpBeneficiaire = _stmt.getText(_columnIndexOfBeneficiaire)
          val _tmpReference: String
          _tmpReference = _stmt.getText(_columnIndexOfReference)
          val _tmpPiecesJointes: String
          _tmpPiecesJointes = _stmt.getText(_columnIndexOfPiecesJointes)
          val _tmpRappelJoursAvant: Int
          _tmpRappelJoursAvant = _stmt.getLong(_columnIndexOfRappelJoursAvant).toInt()
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpIsDelete: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_2 != 0
          val _tmpIsSynced: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_3 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item =
              Depense(id = _tmpId,uuid = _tmpUuid,titre = _tmpTitre,description = _tmpDescription,montant = _tmpMontant,categorie = _tmpCategorie,dateDepense = _tmpDateDepense,dateEcheance = _tmpDateEcheance,estPlanifiee = _tmpEstPlanifiee,estRecurrente = _tmpEstRecurrente,frequenceRecurrence = _tmpFrequenceRecurrence,statut = _tmpStatut,modePaiement = _tmpModePaiement,beneficiaire = _tmpBeneficiaire,reference = _tmpReference,piecesJointes = _tmpPiecesJointes,rappelJoursAvant = _tmpRappelJoursAvant,notificationId = _tmpNotificationId,userId = _tmpUserId,entrepriseId = _tmpEntrepriseId,isDelete = _tmpIsDelete,isSynced = _tmpIsSynced,version = _tmpVersion,dateCreation = _tmpDateCreation,dateModification = _tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up a single row by id. It returns null when no row matches and also when the matching
   * row is soft-deleted, so softDelete followed by getById on the same id gives null.
   */
  public override suspend fun getById(id: Long): Depense? {
    // Both conditions must hold, so an id that exists but is flagged deleted is treated as absent.
    val _sql: String = "SELECT * FROM depenses WHERE id = ? AND is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id is the only argument and goes to placeholder 1.
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfMontant: Int = getColumnIndexOrThrow(_stmt, "montant")
        val _columnIndexOfCategorie: Int = getColumnIndexOrThrow(_stmt, "categorie")
        val _columnIndexOfDateDepense: Int = getColumnIndexOrThrow(_stmt, "date_depense")
        val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
        val _columnIndexOfEstPlanifiee: Int = getColumnIndexOrThrow(_stmt, "est_planifiee")
        val _columnIndexOfEstRecurrente: Int = getColumnIndexOrThrow(_stmt, "est_recurrente")
        val _columnIndexOfFrequenceRecurrence: Int = getColumnIndexOrThrow(_stmt,
            "frequence_recurrence")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfModePaiement: Int = getColumnIndexOrThrow(_stmt, "mode_paiement")
        val _columnIndexOfBeneficiaire: Int = getColumnIndexOrThrow(_stmt, "beneficiaire")
        val _columnIndexOfReference: Int = getColumnIndexOrThrow(_stmt, "reference")
        val _columnIndexOfPiecesJointes: Int = getColumnIndexOrThrow(_stmt, "pieces_jointes")
        val _columnIndexOfRappelJoursAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_jours_avant")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // Only one step is taken, so at most one row is read and any further matching rows are
        // ignored.
        val _result: Depense?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpMontant: Double
          _tmpMontant = _stmt.getDouble(_columnIndexOfMontant)
          val _tmpCategorie: String
          _tmpCategorie = _stmt.getText(_columnIndexOfCategorie)
          val _tmpDateDepense: Long
          _tmpDateDepense = _stmt.getLong(_columnIndexOfDateDepense)
          val _tmpDateEcheance: Long?
          if (_stmt.isNull(_columnIndexOfDateEcheance)) {
            _tmpDateEcheance = null
          } else {
            _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
          }
          val _tmpEstPlanifiee: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEstPlanifiee).toInt()
          _tmpEstPlanifiee = _tmp != 0
          val _tmpEstRecurrente: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEstRecurrente).toInt()
          _tmpEstRecurrente = _tmp_1 != 0
          val _tmpFrequenceRecurrence: String?
          if (_stmt.isNull(_columnIndexOfFrequenceRecurrence)) {
            _tmpFrequenceRecurrence = null
          } else {
            _tmpFrequenceRecurrence = _stmt.getText(_columnIndexOfFrequenceRecurrence)
          }
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpModePaiement: String
          _tmpModePaiement = _stmt.getText(_columnIndexOfModePaiement)
          val _tmpBeneficiaire: String
          _tmpBeneficiaire = _stmt.getText(_columnIndexOfBeneficiaire)
          val _tmpReference: String
          _tmpReference = _stmt.getText(_columnIndexOfReference)
          val _tmpPiecesJointes: String
          _tmpPiecesJointes = _stmt.getText(_columnIndexOfPiecesJointes)
          val _tmpRappelJoursAvant: Int
          _tmpRappelJoursAvant = _stmt.getLong(_columnIndexOfRappelJoursAvant).toInt()
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpIsDelete: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_2 != 0
          val _tmpIsSynced: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_3 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // This branch runs only when a row was stepped, and it uses the same field mapping as
          // the list readers.
          _result =
              Depense(id = _tmpId,uuid = _tmpUuid,titre = _tmpTitre,description = _tmpDescription,montant = _tmpMontant,categorie = _tmpCategorie,dateDepense = _tmpDateDepense,dateEcheance = _tmpDateEcheance,estPlanifiee = _tmpEstPlanifiee,estRecurrente = _tmpEstRecurrente,frequenceRecurrence = _tmpFrequenceRecurrence,statut = _tmpStatut,modePaiement = _tmpModePaiement,beneficiaire = _tmpBeneficiaire,reference = _tmpReference,piecesJointes = _tmpPiecesJointes,rappelJoursAvant = _tmpRappelJoursAvant,notificationId = _tmpNotificationId,userId = _tmpUserId,entrepriseId = _tmpEntrepriseId,isDelete = _tmpIsDelete,isSynced = _tmpIsSynced,version = _tmpVersion,dateCreation = _tmpDateCreation,dateModification = _tmpDateModification)
        } else {
          // When no row was stepped, the method returns null rather than throwing.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up a row by uuid, with the same soft-delete rule as getById. If several non-deleted rows
   * shared one uuid, only the first row SQLite returns is mapped, and with no ORDER BY which row
   * that is has no set order.
   */
  public override suspend fun getByUuid(uuid: String): Depense? {
    // uuid is compared with =, so the caller must pass the exact stored text.
    val _sql: String = "SELECT * FROM depenses WHERE uuid = ? AND is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The uuid is bound as text at position 1.
        _stmt.bindText(_argIndex, uuid)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfMontant: Int = getColumnIndexOrThrow(_stmt, "montant")
        val _columnIndexOfCategorie: Int = getColumnIndexOrThrow(_stmt, "categorie")
        val _columnIndexOfDateDepense: Int = getColumnIndexOrThrow(_stmt, "date_depense")
        val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
        val _columnIndexOfEstPlanifiee: Int = getColumnIndexOrThrow(_stmt, "est_planifiee")
        val _columnIndexOfEstRecurrente: Int = getColumnIndexOrThrow(_stmt, "est_recurrente")
        val _columnIndexOfFrequenceRecurrence: Int = getColumnIndexOrThrow(_stmt,
            "frequence_recurrence")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfModePaiement: Int = getColumnIndexOrThrow(_stmt, "mode_paiement")
        val _columnIndexOfBeneficiaire: Int = getColumnIndexOrThrow(_stmt, "beneficiaire")
        val _columnIndexOfReference: Int = getColumnIndexOrThrow(_stmt, "reference")
        val _columnIndexOfPiecesJointes: Int = getColumnIndexOrThrow(_stmt, "pieces_jointes")
        val _columnIndexOfRappelJoursAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_jours_avant")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: Depense?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpMontant: Double
          _tmpMontant = _stmt.getDouble(_columnIndexOfMontant)
          val _tmpCategorie: String
          _tmpCategorie = _stmt.getText(_columnIndexOfCategorie)
          val _tmpDateDepense: Long
          _tmpDateDepense = _stmt.getLong(_columnIndexOfDateDepense)
          val _tmpDateEcheance: Long?
          if (_stmt.isNull(_columnIndexOfDateEcheance)) {
            _tmpDateEcheance = null
          } else {
            _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
          }
          val _tmpEstPlanifiee: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEstPlanifiee).toInt()
          _tmpEstPlanifiee = _tmp != 0
          val _tmpEstRecurrente: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEstRecurrente).toInt()
          _tmpEstRecurrente = _tmp_1 != 0
          val _tmpFrequenceRecurrence: String?
          if (_stmt.isNull(_columnIndexOfFrequenceRecurrence)) {
            _tmpFrequenceRecurrence = null
          } else {
            _tmpFrequenceRecurrence = _stmt.getText(_columnIndexOfFrequenceRecurrence)
          }
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpModePaiement: String
          _tmpModePaiement = _stmt.getText(_columnIndexOfModePaiement)
          val _tmpBeneficiaire: String
          _tmpBeneficiaire = _stmt.getText(_columnIndexOfBeneficiaire)
          val _tmpReference: String
          _tmpReference = _stmt.getText(_columnIndexOfReference)
          val _tmpPiecesJointes: String
          _tmpPiecesJointes = _stmt.getText(_columnIndexOfPiecesJointes)
          val _tmpRappelJoursAvant: Int
          _tmpRappelJoursAvant = _stmt.getLong(_columnIndexOfRappelJoursAvant).toInt()
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpIsDelete: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_2 != 0
          val _tmpIsSynced: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_3 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _result =
              Depense(id = _tmpId,uuid = _tmpUuid,titre = _tmpTitre,description = _tmpDescription,montant = _tmpMontant,categorie = _tmpCategorie,dateDepense = _tmpDateDepense,dateEcheance = _tmpDateEcheance,estPlanifiee = _tmpEstPlanifiee,estRecurrente = _tmpEstRecurrente,frequenceRecurrence = _tmpFrequenceRecurrence,statut = _tmpStatut,modePaiement = _tmpModePaiement,beneficiaire = _tmpBeneficiaire,reference = _tmpReference,piecesJointes = _tmpPiecesJointes,rappelJoursAvant = _tmpRappelJoursAvant,notificationId = _tmpNotificationId,userId = _tmpUserId,entrepriseId = _tmpEntrepriseId,isDelete = _tmpIsDelete,isSynced = _tmpIsSynced,version = _tmpVersion,dateCreation = _tmpDateCreation,dateModification = _tmpDateModification)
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
   * Returns a live list of one user's non-deleted expenses, newest first. The Flow watches the
   * whole table, so writes to other users' rows also make it run the query again and emit.
   */
  public override fun getDepensesByUser(userId: Long): Flow<List<Depense>> {
    // The query filters on user_id as well as is_delete; its single placeholder is user_id.
    val _sql: String =
        "SELECT * FROM depenses WHERE is_delete = 0 AND user_id = ? ORDER BY date_depense DESC"
    // The userId binding happens inside the block, so each new run binds it again on a newly
    // prepared statement.
    return createFlow(__db, false, arrayOf("depenses")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfMontant: Int = getColumnIndexOrThrow(_stmt, "montant")
        val _columnIndexOfCategorie: Int = getColumnIndexOrThrow(_stmt, "categorie")
        val _columnIndexOfDateDepense: Int = getColumnIndexOrThrow(_stmt, "date_depense")
        val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
        val _columnIndexOfEstPlanifiee: Int = getColumnIndexOrThrow(_stmt, "est_planifiee")
        val _columnIndexOfEstRecurrente: Int = getColumnIndexOrThrow(_stmt, "est_recurrente")
        val _columnIndexOfFrequenceRecurrence: Int = getColumnIndexOrThrow(_stmt,
            "frequence_recurrence")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfModePaiement: Int = getColumnIndexOrThrow(_stmt, "mode_paiement")
        val _columnIndexOfBeneficiaire: Int = getColumnIndexOrThrow(_stmt, "beneficiaire")
        val _columnIndexOfReference: Int = getColumnIndexOrThrow(_stmt, "reference")
        val _columnIndexOfPiecesJointes: Int = getColumnIndexOrThrow(_stmt, "pieces_jointes")
        val _columnIndexOfRappelJoursAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_jours_avant")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<Depense> = mutableListOf()
        while (_stmt.step()) {
          val _item: Depense
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpMontant: Double
          _tmpMontant = _stmt.getDouble(_columnIndexOfMontant)
          val _tmpCategorie: String
          _tmpCategorie = _stmt.getText(_columnIndexOfCategorie)
          val _tmpDateDepense: Long
          _tmpDateDepense = _stmt.getLong(_columnIndexOfDateDepense)
          val _tmpDateEcheance: Long?
          if (_stmt.isNull(_columnIndexOfDateEcheance)) {
            _tmpDateEcheance = null
          } else {
            _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
          }
          val _tmpEstPlanifiee: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEstPlanifiee).toInt()
          _tmpEstPlanifiee = _tmp != 0
          val _tmpEstRecurrente: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEstRecurrente).toInt()
          _tmpEstRecurrente = _tmp_1 != 0
          val _tmpFrequenceRecurrence: String?
          if (_stmt.isNull(_columnIndexOfFrequenceRecurrence)) {
            _tmpFrequenceRecurrence = null
          } else {
            _tmpFrequenceRecurrence = _stmt.getText(_columnIndexOfFrequenceRecurrence)
          }
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpModePaiement: String
          _tmpModePaiement = _stmt.getText(_columnIndexOfModePaiement)
          val _tmpBeneficiaire: String
          _tmpBeneficiaire = _stmt.getText(_columnIndexOfBeneficiaire)
          val _tmpReference: String
          _tmpReference = _stmt.getText(_columnIndexOfReference)
          val _tmpPiecesJointes: String
          _tmpPiecesJointes = _stmt.getText(_columnIndexOfPiecesJointes)
          val _tmpRappelJoursAvant: Int
          _tmpRappelJoursAvant = _stmt.getLong(_columnIndexOfRappelJoursAvant).toInt()
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpIsDelete: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_2 != 0
          val _tmpIsSynced: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_3 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item =
              Depense(id = _tmpId,uuid = _tmpUuid,titre = _tmpTitre,description = _tmpDescription,montant = _tmpMontant,categorie = _tmpCategorie,dateDepense = _tmpDateDepense,dateEcheance = _tmpDateEcheance,estPlanifiee = _tmpEstPlanifiee,estRecurrente = _tmpEstRecurrente,frequenceRecurrence = _tmpFrequenceRecurrence,statut = _tmpStatut,modePaiement = _tmpModePaiement,beneficiaire = _tmpBeneficiaire,reference = _tmpReference,piecesJointes = _tmpPiecesJointes,rappelJoursAvant = _tmpRappelJoursAvant,notificationId = _tmpNotificationId,userId = _tmpUserId,entrepriseId = _tmpEntrepriseId,isDelete = _tmpIsDelete,isSynced = _tmpIsSynced,version = _tmpVersion,dateCreation = _tmpDateCreation,dateModification = _tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns a live list of non-deleted expenses whose categorie equals the given text, newest
   * first. The match is plain equality, so a partial category name returns an empty list.
   */
  public override fun getDepensesByCategorie(categorie: String): Flow<List<Depense>> {
    val _sql: String =
        "SELECT * FROM depenses WHERE is_delete = 0 AND categorie = ? ORDER BY date_depense DESC"
    // Like every Flow here, the block prepares, binds and closes a new statement on each run, so
    // no statement outlives a single emission.
    return createFlow(__db, false, arrayOf("depenses")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, categorie)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfMontant: Int = getColumnIndexOrThrow(_stmt, "montant")
        val _columnIndexOfCategorie: Int = getColumnIndexOrThrow(_stmt, "categorie")
        val _columnIndexOfDateDepense: Int = getColumnIndexOrThrow(_stmt, "date_depense")
        val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
        val _columnIndexOfEstPlanifiee: Int = getColumnIndexOrThrow(_stmt, "est_planifiee")
        val _columnIndexOfEstRecurrente: Int = getColumnIndexOrThrow(_stmt, "est_recurrente")
        val _columnIndexOfFrequenceRecurrence: Int = getColumnIndexOrThrow(_stmt,
            "frequence_recurrence")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfModePaiement: Int = getColumnIndexOrThrow(_stmt, "mode_paiement")
        val _columnIndexOfBeneficiaire: Int = getColumnIndexOrThrow(_stmt, "beneficiaire")
        val _columnIndexOfReference: Int = getColumnIndexOrThrow(_stmt, "reference")
        val _columnIndexOfPiecesJointes: Int = getColumnIndexOrThrow(_stmt, "pieces_jointes")
        val _columnIndexOfRappelJoursAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_jours_avant")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<Depense> = mutableListOf()
        while (_stmt.step()) {
          val _item: Depense
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpMontant: Double
          _tmpMontant = _stmt.getDouble(_columnIndexOfMontant)
          val _tmpCategorie: String
          _tmpCategorie = _stmt.getText(_columnIndexOfCategorie)
          val _tmpDateDepense: Long
          _tmpDateDepense = _stmt.getLong(_columnIndexOfDateDepense)
          val _tmpDateEcheance: Long?
          if (_stmt.isNull(_columnIndexOfDateEcheance)) {
            _tmpDateEcheance = null
          } else {
            _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
          }
          val _tmpEstPlanifiee: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEstPlanifiee).toInt()
          _tmpEstPlanifiee = _tmp != 0
          val _tmpEstRecurrente: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEstRecurrente).toInt()
          _tmpEstRecurrente = _tmp_1 != 0
          val _tmpFrequenceRecurrence: String?
          if (_stmt.isNull(_columnIndexOfFrequenceRecurrence)) {
            _tmpFrequenceRecurrence = null
          } else {
            _tmpFrequenceRecurrence = _stmt.getText(_columnIndexOfFrequenceRecurrence)
          }
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpModePaiement: String
          _tmpModePaiement = _stmt.getText(_columnIndexOfModePaiement)
          val _tmpBeneficiaire: String
          _tmpBeneficiaire = _stmt.getText(_columnIndexOfBeneficiaire)
          val _tmpReference: String
          _tmpReference = _stmt.getText(_columnIndexOfReference)
          val _tmpPiecesJointes: String
          _tmpPiecesJointes = _stmt.getText(_columnIndexOfPiecesJointes)
          val _tmpRappelJoursAvant: Int
          _tmpRappelJoursAvant = _stmt.getLong(_columnIndexOfRappelJoursAvant).toInt()
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpIsDelete: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_2 != 0
          val _tmpIsSynced: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_3 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item =
              Depense(id = _tmpId,uuid = _tmpUuid,titre = _tmpTitre,description = _tmpDescription,montant = _tmpMontant,categorie = _tmpCategorie,dateDepense = _tmpDateDepense,dateEcheance = _tmpDateEcheance,estPlanifiee = _tmpEstPlanifiee,estRecurrente = _tmpEstRecurrente,frequenceRecurrence = _tmpFrequenceRecurrence,statut = _tmpStatut,modePaiement = _tmpModePaiement,beneficiaire = _tmpBeneficiaire,reference = _tmpReference,piecesJointes = _tmpPiecesJointes,rappelJoursAvant = _tmpRappelJoursAvant,notificationId = _tmpNotificationId,userId = _tmpUserId,entrepriseId = _tmpEntrepriseId,isDelete = _tmpIsDelete,isSynced = _tmpIsSynced,version = _tmpVersion,dateCreation = _tmpDateCreation,dateModification = _tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns a live list of non-deleted expenses whose statut equals the given text, newest first.
   * 'PAYEE' and 'EN_ATTENTE' are the statut values that other queries in this class test for.
   */
  public override fun getDepensesByStatut(statut: String): Flow<List<Depense>> {
    // Placeholder 1 receives statut as text. Rows with any other text, including extra spaces, are
    // excluded.
    val _sql: String =
        "SELECT * FROM depenses WHERE is_delete = 0 AND statut = ? ORDER BY date_depense DESC"
    // The argument is fixed when the method is called, so watching a different statut requires a
    // new call and a new Flow.
    return createFlow(__db, false, arrayOf("depenses")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, statut)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfMontant: Int = getColumnIndexOrThrow(_stmt, "montant")
        val _columnIndexOfCategorie: Int = getColumnIndexOrThrow(_stmt, "categorie")
        val _columnIndexOfDateDepense: Int = getColumnIndexOrThrow(_stmt, "date_depense")
        val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
        val _columnIndexOfEstPlanifiee: Int = getColumnIndexOrThrow(_stmt, "est_planifiee")
        val _columnIndexOfEstRecurrente: Int = getColumnIndexOrThrow(_stmt, "est_recurrente")
        val _columnIndexOfFrequenceRecurrence: Int = getColumnIndexOrThrow(_stmt,
            "frequence_recurrence")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfModePaiement: Int = getColumnIndexOrThrow(_stmt, "mode_paiement")
        val _columnIndexOfBeneficiaire: Int = getColumnIndexOrThrow(_stmt, "beneficiaire")
        val _columnIndexOfReference: Int = getColumnIndexOrThrow(_stmt, "reference")
        val _columnIndexOfPiecesJointes: Int = getColumnIndexOrThrow(_stmt, "pieces_jointes")
        val _columnIndexOfRappelJoursAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_jours_avant")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<Depense> = mutableListOf()
        while (_stmt.step()) {
          val _item: Depense
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpMontant: Double
          _tmpMontant = _stmt.getDouble(_columnIndexOfMontant)
          val _tmpCategorie: String
          _tmpCategorie = _stmt.getText(_columnIndexOfCategorie)
          val _tmpDateDepense: Long
          _tmpDateDepense = _stmt.getLong(_columnIndexOfDateDepense)
          val _tmpDateEcheance: Long?
          if (_stmt.isNull(_columnIndexOfDateEcheance)) {
            _tmpDateEcheance = null
          } else {
            _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
          }
          val _tmpEstPlanifiee: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEstPlanifiee).toInt()
          _tmpEstPlanifiee = _tmp != 0
          val _tmpEstRecurrente: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEstRecurrente).toInt()
          _tmpEstRecurrente = _tmp_1 != 0
          val _tmpFrequenceRecurrence: String?
          if (_stmt.isNull(_columnIndexOfFrequenceRecurrence)) {
            _tmpFrequenceRecurrence = null
          } else {
            _tmpFrequenceRecurrence = _stmt.getText(_columnIndexOfFrequenceRecurrence)
          }
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpModePaiement: String
          _tmpModePaiement = _stmt.getText(_columnIndexOfModePaiement)
          val _tmpBeneficiaire: String
          _tmpBeneficiaire = _stmt.getText(_columnIndexOfBeneficiaire)
          val _tmpReference: String
          _tmpReference = _stmt.getText(_columnIndexOfReference)
          val _tmpPiecesJointes: String
          _tmpPiecesJointes = _stmt.getText(_columnIndexOfPiecesJointes)
          val _tmpRappelJoursAvant: Int
          _tmpRappelJoursAvant = _stmt.getLong(_columnIndexOfRappelJoursAvant).toInt()
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpIsDelete: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_2 != 0
          val _tmpIsSynced: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_3 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item =
              Depense(id = _tmpId,uuid = _tmpUuid,titre = _tmpTitre,description = _tmpDescription,montant = _tmpMontant,categorie = _tmpCategorie,dateDepense = _tmpDateDepense,dateEcheance = _tmpDateEcheance,estPlanifiee = _tmpEstPlanifiee,estRecurrente = _tmpEstRecurrente,frequenceRecurrence = _tmpFrequenceRecurrence,statut = _tmpStatut,modePaiement = _tmpModePaiement,beneficiaire = _tmpBeneficiaire,reference = _tmpReference,piecesJointes = _tmpPiecesJointes,rappelJoursAvant = _tmpRappelJoursAvant,notificationId = _tmpNotificationId,userId = _tmpUserId,entrepriseId = _tmpEntrepriseId,isDelete = _tmpIsDelete,isSynced = _tmpIsSynced,version = _tmpVersion,dateCreation = _tmpDateCreation,dateModification = _tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns a live list of non-deleted expenses whose date_depense lies within the range, both
   * ends included, newest first.
   */
  public override fun getDepensesByDateRange(startDate: Long, endDate: Long): Flow<List<Depense>> {
    // BETWEEN includes both ends: with startDate 100 and endDate 200, rows dated 100 and 200 both
    // appear. If startDate is greater than endDate, no row can match and the list is empty.
    // getAllDepensesByDateDepense, by contrast, excludes its upper bound.
    val _sql: String =
        "SELECT * FROM depenses WHERE is_delete = 0 AND date_depense BETWEEN ? AND ? ORDER BY date_depense DESC"
    // Both bounds are captured when the Flow is created, so the window does not move as time
    // passes; new bounds need a new call.
    return createFlow(__db, false, arrayOf("depenses")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // startDate and endDate fill placeholders 1 and 2 in that order. Swapping them gives an
        // empty result rather than an error.
        _stmt.bindLong(_argIndex, startDate)
        _argIndex = 2
        _stmt.bindLong(_argIndex, endDate)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfMontant: Int = getColumnIndexOrThrow(_stmt, "montant")
        val _columnIndexOfCategorie: Int = getColumnIndexOrThrow(_stmt, "categorie")
        val _columnIndexOfDateDepense: Int = getColumnIndexOrThrow(_stmt, "date_depense")
        val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
        val _columnIndexOfEstPlanifiee: Int = getColumnIndexOrThrow(_stmt, "est_planifiee")
        val _columnIndexOfEstRecurrente: Int = getColumnIndexOrThrow(_stmt, "est_recurrente")
        val _columnIndexOfFrequenceRecurrence: Int = getColumnIndexOrThrow(_stmt,
            "frequence_recurrence")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfModePaiement: Int = getColumnIndexOrThrow(_stmt, "mode_paiement")
        val _columnIndexOfBeneficiaire: Int = getColumnIndexOrThrow(_stmt, "beneficiaire")
        val _columnIndexOfReference: Int = getColumnIndexOrThrow(_stmt, "reference")
        val _columnIndexOfPiecesJointes: Int = getColumnIndexOrThrow(_stmt, "pieces_jointes")
        val _columnIndexOfRappelJoursAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_jours_avant")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<Depense> = mutableListOf()
        while (_stmt.step()) {
          val _item: Depense
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpMontant: Double
          _tmpMontant = _stmt.getDouble(_columnIndexOfMontant)
          val _tmpCategorie: String
          _tmpCategorie = _stmt.getText(_columnIndexOfCategorie)
          val _tmpDateDepense: Long
          _tmpDateDepense = _stmt.getLong(_columnIndexOfDateDepense)
          val _tmpDateEcheance: Long?
          if (_stmt.isNull(_columnIndexOfDateEcheance)) {
            _tmpDateEcheance = null
          } else {
            _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
          }
          val _tmpEstPlanifiee: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEstPlanifiee).toInt()
          _tmpEstPlanifiee = _tmp != 0
          val _tmpEstRecurrente: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEstRecurrente).toInt()
          _tmpEstRecurrente = _tmp_1 != 0
          val _tmpFrequenceRecurrence: String?
          if (_stmt.isNull(_columnIndexOfFrequenceRecurrence)) {
            _tmpFrequenceRecurrence = null
          } else {
            _tmpFrequenceRecurrence = _stmt.getText(_columnIndexOfFrequenceRecurrence)
          }
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpModePaiement: String
          _tmpModePaiement = _stmt.getText(_columnIndexOfModePaiement)
          val _tmpBeneficiaire: String
          _tmpBeneficiaire = _stmt.getText(_columnIndexOfBeneficiaire)
          val _tmpReference: String
          _tmpReference = _stmt.getText(_columnIndexOfReference)
          val _tmpPiecesJointes: String
          _tmpPiecesJointes = _stmt.getText(_columnIndexOfPiecesJointes)
          val _tmpRappelJoursAvant: Int
          _tmpRappelJoursAvant = _stmt.getLong(_columnIndexOfRappelJoursAvant).toInt()
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpIsDelete: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_2 != 0
          val _tmpIsSynced: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_3 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item =
              Depense(id = _tmpId,uuid = _tmpUuid,titre = _tmpTitre,description = _tmpDescription,montant = _tmpMontant,categorie = _tmpCategorie,dateDepense = _tmpDateDepense,dateEcheance = _tmpDateEcheance,estPlanifiee = _tmpEstPlanifiee,estRecurrente = _tmpEstRecurrente,frequenceRecurrence = _tmpFrequenceRecurrence,statut = _tmpStatut,modePaiement = _tmpModePaiement,beneficiaire = _tmpBeneficiaire,reference = _tmpReference,piecesJointes = _tmpPiecesJointes,rappelJoursAvant = _tmpRappelJoursAvant,notificationId = _tmpNotificationId,userId = _tmpUserId,entrepriseId = _tmpEntrepriseId,isDelete = _tmpIsDelete,isSynced = _tmpIsSynced,version = _tmpVersion,dateCreation = _tmpDateCreation,dateModification = _tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns a live list of non-deleted planned expenses, earliest due date first.
   */
  public override fun getDepensesPlanifiees(): Flow<List<Depense>> {
    // Rows are sorted ASC on date_echeance, and SQLite sorts NULL before every value, so planned
    // rows without a due date lead the list. The filter matches est_planifiee equal to exactly 1,
    // which is the value both adapters write for true.
    val _sql: String =
        "SELECT * FROM depenses WHERE is_delete = 0 AND est_planifiee = 1 ORDER BY date_echeance ASC"
    // No arguments are bound, so the only changing input is the table's contents.
    return createFlow(__db, false, arrayOf("depenses")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfMontant: Int = getColumnIndexOrThrow(_stmt, "montant")
        val _columnIndexOfCategorie: Int = getColumnIndexOrThrow(_stmt, "categorie")
        val _columnIndexOfDateDepense: Int = getColumnIndexOrThrow(_stmt, "date_depense")
        val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
        val _columnIndexOfEstPlanifiee: Int = getColumnIndexOrThrow(_stmt, "est_planifiee")
        val _columnIndexOfEstRecurrente: Int = getColumnIndexOrThrow(_stmt, "est_recurrente")
        val _columnIndexOfFrequenceRecurrence: Int = getColumnIndexOrThrow(_stmt,
            "frequence_recurrence")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfModePaiement: Int = getColumnIndexOrThrow(_stmt, "mode_paiement")
        val _columnIndexOfBeneficiaire: Int = getColumnIndexOrThrow(_stmt, "beneficiaire")
        val _columnIndexOfReference: Int = getColumnIndexOrThrow(_stmt, "reference")
        val _columnIndexOfPiecesJointes: Int = getColumnIndexOrThrow(_stmt, "pieces_jointes")
        val _columnIndexOfRappelJoursAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_jours_avant")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<Depense> = mutableListOf()
        while (_stmt.step()) {
          val _item: Depense
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpMontant: Double
          _tmpMontant = _stmt.getDouble(_columnIndexOfMontant)
          val _tmpCategorie: String
          _tmpCategorie = _stmt.getText(_columnIndexOfCategorie)
          val _tmpDateDepense: Long
          _tmpDateDepense = _stmt.getLong(_columnIndexOfDateDepense)
          val _tmpDateEcheance: Long?
          if (_stmt.isNull(_columnIndexOfDateEcheance)) {
            _tmpDateEcheance = null
          } else {
            _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
          }
          val _tmpEstPlanifiee: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEstPlanifiee).toInt()
          _tmpEstPlanifiee = _tmp != 0
          val _tmpEstRecurrente: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEstRecurrente).toInt()
          _tmpEstRecurrente = _tmp_1 != 0
          val _tmpFrequenceRecurrence: String?
          if (_stmt.isNull(_columnIndexOfFrequenceRecurrence)) {
            _tmpFrequenceRecurrence = null
          } else {
            _tmpFrequenceRecurrence = _stmt.getText(_columnIndexOfFrequenceRecurrence)
          }
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpModePaiement: String
          _tmpModePaiement = _stmt.getText(_columnIndexOfModePaiement)
          val _tmpBeneficiaire: String
          _tmpBeneficiaire = _stmt.getText(_columnIndexOfBeneficiaire)
          val _tmpReference: String
          _tmpReference = _stmt.getText(_columnIndexOfReference)
          val _tmpPiecesJointes: String
          _tmpPiecesJointes = _stmt.getText(_columnIndexOfPiecesJointes)
          val _tmpRappelJoursAvant: Int
          _tmpRappelJoursAvant = _stmt.getLong(_columnIndexOfRappelJoursAvant).toInt()
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpIsDelete: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_2 != 0
          val _tmpIsSynced: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_3 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item =
              Depense(id = _tmpId,uuid = _tmpUuid,titre = _tmpTitre,description = _tmpDescription,montant = _tmpMontant,categorie = _tmpCategorie,dateDepense = _tmpDateDepense,dateEcheance = _tmpDateEcheance,estPlanifiee = _tmpEstPlanifiee,estRecurrente = _tmpEstRecurrente,frequenceRecurrence = _tmpFrequenceRecurrence,statut = _tmpStatut,modePaiement = _tmpModePaiement,beneficiaire = _tmpBeneficiaire,reference = _tmpReference,piecesJointes = _tmpPiecesJointes,rappelJoursAvant = _tmpRappelJoursAvant,notificationId = _tmpNotificationId,userId = _tmpUserId,entrepriseId = _tmpEntrepriseId,isDelete = _tmpIsDelete,isSynced = _tmpIsSynced,version = _tmpVersion,dateCreation = _tmpDateCreation,dateModification = _tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns a one-shot list of non-deleted planned expenses whose due date lies within the window,
   * both ends included, earliest first. The bounds are used as given; nothing checks their span.
   */
  public override suspend fun getDepensesPlanifieesParMois(startDate: Long, endDate: Long):
      List<Depense> {
    // A NULL date_echeance never satisfies BETWEEN, so planned items without a due date are left
    // out here even though getDepensesPlanifiees lists them. For example, bounds 1000 and 1999
    // include due dates 1000 and 1999 and exclude 2000.
    val _sql: String =
        "SELECT * FROM depenses WHERE is_delete = 0 AND est_planifiee = 1 AND date_echeance BETWEEN ? AND ? ORDER BY date_echeance ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, startDate)
        _argIndex = 2
        _stmt.bindLong(_argIndex, endDate)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfMontant: Int = getColumnIndexOrThrow(_stmt, "montant")
        val _columnIndexOfCategorie: Int = getColumnIndexOrThrow(_stmt, "categorie")
        val _columnIndexOfDateDepense: Int = getColumnIndexOrThrow(_stmt, "date_depense")
        val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
        val _columnIndexOfEstPlanifiee: Int = getColumnIndexOrThrow(_stmt, "est_planifiee")
        val _columnIndexOfEstRecurrente: Int = getColumnIndexOrThrow(_stmt, "est_recurrente")
        val _columnIndexOfFrequenceRecurrence: Int = getColumnIndexOrThrow(_stmt,
            "frequence_recurrence")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfModePaiement: Int = getColumnIndexOrThrow(_stmt, "mode_paiement")
        val _columnIndexOfBeneficiaire: Int = getColumnIndexOrThrow(_stmt, "beneficiaire")
        val _columnIndexOfReference: Int = getColumnIndexOrThrow(_stmt, "reference")
        val _columnIndexOfPiecesJointes: Int = getColumnIndexOrThrow(_stmt, "pieces_jointes")
        val _columnIndexOfRappelJoursAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_jours_avant")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<Depense> = mutableListOf()
        while (_stmt.step()) {
          val _item: Depense
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpMontant: Double
          _tmpMontant = _stmt.getDouble(_columnIndexOfMontant)
          val _tmpCategorie: String
          _tmpCategorie = _stmt.getText(_columnIndexOfCategorie)
          val _tmpDateDepense: Long
          _tmpDateDepense = _stmt.getLong(_columnIndexOfDateDepense)
          val _tmpDateEcheance: Long?
          if (_stmt.isNull(_columnIndexOfDateEcheance)) {
            _tmpDateEcheance = null
          } else {
            _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
          }
          val _tmpEstPlanifiee: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEstPlanifiee).toInt()
          _tmpEstPlanifiee = _tmp != 0
          val _tmpEstRecurrente: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEstRecurrente).toInt()
          _tmpEstRecurrente = _tmp_1 != 0
          val _tmpFrequenceRecurrence: String?
          if (_stmt.isNull(_columnIndexOfFrequenceRecurrence)) {
            _tmpFrequenceRecurrence = null
          } else {
            _tmpFrequenceRecurrence = _stmt.getText(_columnIndexOfFrequenceRecurrence)
          }
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpModePaiement: String
          _tmpModePaiement = _stmt.getText(_columnIndexOfModePaiement)
          val _tmpBeneficiaire: String
          _tmpBeneficiaire = _stmt.getText(_columnIndexOfBeneficiaire)
          val _tmpReference: String
          _tmpReference = _stmt.getText(_columnIndexOfReference)
          val _tmpPiecesJointes: String
          _tmpPiecesJointes = _stmt.getText(_columnIndexOfPiecesJointes)
          val _tmpRappelJoursAvant: Int
          _tmpRappelJoursAvant = _stmt.getLong(_columnIndexOfRappelJoursAvant).toInt()
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpIsDelete: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_2 != 0
          val _tmpIsSynced: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_3 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item =
              Depense(id = _tmpId,uuid = _tmpUuid,titre = _tmpTitre,description = _tmpDescription,montant = _tmpMontant,categorie = _tmpCategorie,dateDepense = _tmpDateDepense,dateEcheance = _tmpDateEcheance,estPlanifiee = _tmpEstPlanifiee,estRecurrente = _tmpEstRecurrente,frequenceRecurrence = _tmpFrequenceRecurrence,statut = _tmpStatut,modePaiement = _tmpModePaiement,beneficiaire = _tmpBeneficiaire,reference = _tmpReference,piecesJointes = _tmpPiecesJointes,rappelJoursAvant = _tmpRappelJoursAvant,notificationId = _tmpNotificationId,userId = _tmpUserId,entrepriseId = _tmpEntrepriseId,isDelete = _tmpIsDelete,isSynced = _tmpIsSynced,version = _tmpVersion,dateCreation = _tmpDateCreation,dateModification = _tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns a one-shot list of planned expenses still at statut 'EN_ATTENTE' whose due date is at
   * or before the given date, earliest first. There is no lower bound, so overdue items from any
   * earlier date are included.
   */
  public override suspend fun getDepensesAVenir(date: Long): List<Depense> {
    // The statut literal is matched exactly, so a row moved to another statut through updateStatut
    // drops out. For example, with date 500, due dates 100 and 500 qualify and 501 does not. A
    // NULL due date never qualifies.
    val _sql: String =
        "SELECT * FROM depenses WHERE is_delete = 0 AND est_planifiee = 1 AND statut = 'EN_ATTENTE' AND date_echeance <= ? ORDER BY date_echeance ASC"
    // Runs once per call; unlike the Flow queries, it does not watch the table afterwards.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, date)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfMontant: Int = getColumnIndexOrThrow(_stmt, "montant")
        val _columnIndexOfCategorie: Int = getColumnIndexOrThrow(_stmt, "categorie")
        val _columnIndexOfDateDepense: Int = getColumnIndexOrThrow(_stmt, "date_depense")
        val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
        val _columnIndexOfEstPlanifiee: Int = getColumnIndexOrThrow(_stmt, "est_planifiee")
        val _columnIndexOfEstRecurrente: Int = getColumnIndexOrThrow(_stmt, "est_recurrente")
        val _columnIndexOfFrequenceRecurrence: Int = getColumnIndexOrThrow(_stmt,
            "frequence_recurrence")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfModePaiement: Int = getColumnIndexOrThrow(_stmt, "mode_paiement")
        val _columnIndexOfBeneficiaire: Int = getColumnIndexOrThrow(_stmt, "beneficiaire")
        val _columnIndexOfReference: Int = getColumnIndexOrThrow(_stmt, "reference")
        val _columnIndexOfPiecesJointes: Int = getColumnIndexOrThrow(_stmt, "pieces_jointes")
        val _columnIndexOfRappelJoursAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_jours_avant")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<Depense> = mutableListOf()
        while (_stmt.step()) {
          val _item: Depense
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpMontant: Double
          _tmpMontant = _stmt.getDouble(_columnIndexOfMontant)
          val _tmpCategorie: String
          _tmpCategorie = _stmt.getText(_columnIndexOfCategorie)
          val _tmpDateDepense: Long
          _tmpDateDepense = _stmt.getLong(_columnIndexOfDateDepense)
          val _tmpDateEcheance: Long?
          if (_stmt.isNull(_columnIndexOfDateEcheance)) {
            _tmpDateEcheance = null
          } else {
            _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
          }
          val _tmpEstPlanifiee: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEstPlanifiee).toInt()
          _tmpEstPlanifiee = _tmp != 0
          val _tmpEstRecurrente: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEstRecurrente).toInt()
          _tmpEstRecurrente = _tmp_1 != 0
          val _tmpFrequenceRecurrence: String?
          if (_stmt.isNull(_columnIndexOfFrequenceRecurrence)) {
            _tmpFrequenceRecurrence = null
          } else {
            _tmpFrequenceRecurrence = _stmt.getText(_columnIndexOfFrequenceRecurrence)
          }
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpModePaiement: String
          _tmpModePaiement = _stmt.getText(_columnIndexOfModePaiement)
          val _tmpBeneficiaire: String
          _tmpBeneficiaire = _stmt.getText(_columnIndexOfBeneficiaire)
          val _tmpReference: String
          _tmpReference = _stmt.getText(_columnIndexOfReference)
          val _tmpPiecesJointes: String
          _tmpPiecesJointes = _stmt.getText(_columnIndexOfPiecesJointes)
          val _tmpRappelJoursAvant: Int
          _tmpRappelJoursAvant = _stmt.getLong(_columnIndexOfRappelJoursAvant).toInt()
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpIsDelete: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_2 != 0
          val _tmpIsSynced: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_3 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item =
              Depense(id = _tmpId,uuid = _tmpUuid,titre = _tmpTitre,description = _tmpDescription,montant = _tmpMontant,categorie = _tmpCategorie,dateDepense = _tmpDateDepense,dateEcheance = _tmpDateEcheance,estPlanifiee = _tmpEstPlanifiee,estRecurrente = _tmpEstRecurrente,frequenceRecurrence = _tmpFrequenceRecurrence,statut = _tmpStatut,modePaiement = _tmpModePaiement,beneficiaire = _tmpBeneficiaire,reference = _tmpReference,piecesJointes = _tmpPiecesJointes,rappelJoursAvant = _tmpRappelJoursAvant,notificationId = _tmpNotificationId,userId = _tmpUserId,entrepriseId = _tmpEntrepriseId,isDelete = _tmpIsDelete,isSynced = _tmpIsSynced,version = _tmpVersion,dateCreation = _tmpDateCreation,dateModification = _tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns a one-shot list of pending planned expenses due between maintenant and limite, both
   * ends included, earliest first. Unlike getDepensesAVenir, it leaves out items whose due date is
   * already before maintenant.
   */
  public override suspend fun getDepensesPlanifieesProches(maintenant: Long, limite: Long):
      List<Depense> {
    // trimMargin strips each line up to and including its leading | and drops the first and last
    // blank lines. SQLite ignores the remaining line breaks and spaces, so the layout has no
    // effect on the query.
    val _sql: String = """
        |
        |        SELECT * FROM depenses 
        |        WHERE is_delete = 0 
        |        AND est_planifiee = 1 
        |        AND statut = 'EN_ATTENTE'
        |        AND date_echeance >= ?
        |        AND date_echeance <= ?
        |        ORDER BY date_echeance ASC
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // maintenant binds to the >= placeholder and limite to the <= one. For example, 1000 and
        // 4000 return items due from 1000 through 4000.
        _stmt.bindLong(_argIndex, maintenant)
        _argIndex = 2
        _stmt.bindLong(_argIndex, limite)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfMontant: Int = getColumnIndexOrThrow(_stmt, "montant")
        val _columnIndexOfCategorie: Int = getColumnIndexOrThrow(_stmt, "categorie")
        val _columnIndexOfDateDepense: Int = getColumnIndexOrThrow(_stmt, "date_depense")
        val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
        val _columnIndexOfEstPlanifiee: Int = getColumnIndexOrThrow(_stmt, "est_planifiee")
        val _columnIndexOfEstRecurrente: Int = getColumnIndexOrThrow(_stmt, "est_recurrente")
        val _columnIndexOfFrequenceRecurrence: Int = getColumnIndexOrThrow(_stmt,
            "frequence_recurrence")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfModePaiement: Int = getColumnIndexOrThrow(_stmt, "mode_paiement")
        val _columnIndexOfBeneficiaire: Int = getColumnIndexOrThrow(_stmt, "beneficiaire")
        val _columnIndexOfReference: Int = getColumnIndexOrThrow(_stmt, "reference")
        val _columnIndexOfPiecesJointes: Int = getColumnIndexOrThrow(_stmt, "pieces_jointes")
        val _columnIndexOfRappelJoursAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_jours_avant")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<Depense> = mutableListOf()
        while (_stmt.step()) {
          val _item: Depense
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpMontant: Double
          _tmpMontant = _stmt.getDouble(_columnIndexOfMontant)
          val _tmpCategorie: String
          _tmpCategorie = _stmt.getText(_columnIndexOfCategorie)
          val _tmpDateDepense: Long
          _tmpDateDepense = _stmt.getLong(_columnIndexOfDateDepense)
          val _tmpDateEcheance: Long?
          if (_stmt.isNull(_columnIndexOfDateEcheance)) {
            _tmpDateEcheance = null
          } else {
            _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
          }
          val _tmpEstPlanifiee: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEstPlanifiee).toInt()
          _tmpEstPlanifiee = _tmp != 0
          val _tmpEstRecurrente: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEstRecurrente).toInt()
          _tmpEstRecurrente = _tmp_1 != 0
          val _tmpFrequenceRecurrence: String?
          if (_stmt.isNull(_columnIndexOfFrequenceRecurrence)) {
            _tmpFrequenceRecurrence = null
          } else {
            _tmpFrequenceRecurrence = _stmt.getText(_columnIndexOfFrequenceRecurrence)
          }
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpModePaiement: String
          _tmpModePaiement = _stmt.getText(_columnIndexOfModePaiement)
          val _tmpBeneficiaire: String
          _tmpBeneficiaire = _stmt.getText(_columnIndexOfBeneficiaire)
          val _tmpReference: String
          _tmpReference = _stmt.getText(_columnIndexOfReference)
          val _tmpPiecesJointes: String
          _tmpPiecesJointes = _stmt.getText(_columnIndexOfPiecesJointes)
          val _tmpRappelJoursAvant: Int
          _tmpRappelJoursAvant = _stmt.getLong(_columnIndexOfRappelJoursAvant).toInt()
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpIsDelete: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_2 != 0
          val _tmpIsSynced: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_3 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item =
              Depense(id = _tmpId,uuid = _tmpUuid,titre = _tmpTitre,description = _tmpDescription,montant = _tmpMontant,categorie = _tmpCategorie,dateDepense = _tmpDateDepense,dateEcheance = _tmpDateEcheance,estPlanifiee = _tmpEstPlanifiee,estRecurrente = _tmpEstRecurrente,frequenceRecurrence = _tmpFrequenceRecurrence,statut = _tmpStatut,modePaiement = _tmpModePaiement,beneficiaire = _tmpBeneficiaire,reference = _tmpReference,piecesJointes = _tmpPiecesJointes,rappelJoursAvant = _tmpRappelJoursAvant,notificationId = _tmpNotificationId,userId = _tmpUserId,entrepriseId = _tmpEntrepriseId,isDelete = _tmpIsDelete,isSynced = _tmpIsSynced,version = _tmpVersion,dateCreation = _tmpDateCreation,dateModification = _tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns a one-shot list of non-deleted planned expenses whose due date falls from startOfDay
   * up to but not including endOfDay. There is no statut filter and no ORDER BY, so the rows come
   * in no set order.
   */
  public override suspend fun getDepensesByDate(startOfDay: Long, endOfDay: Long): List<Depense> {
    // The upper bound is exclusive, so passing the start of the next period as endOfDay covers the
    // period exactly once. For example, with 1000 and 2000, a due date of 1999 is included and
    // 2000 belongs to the next call.
    val _sql: String =
        "SELECT * FROM depenses WHERE is_delete = 0 AND est_planifiee = 1 AND date_echeance >= ? AND date_echeance < ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, startOfDay)
        _argIndex = 2
        _stmt.bindLong(_argIndex, endOfDay)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfMontant: Int = getColumnIndexOrThrow(_stmt, "montant")
        val _columnIndexOfCategorie: Int = getColumnIndexOrThrow(_stmt, "categorie")
        val _columnIndexOfDateDepense: Int = getColumnIndexOrThrow(_stmt, "date_depense")
        val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
        val _columnIndexOfEstPlanifiee: Int = getColumnIndexOrThrow(_stmt, "est_planifiee")
        val _columnIndexOfEstRecurrente: Int = getColumnIndexOrThrow(_stmt, "est_recurrente")
        val _columnIndexOfFrequenceRecurrence: Int = getColumnIndexOrThrow(_stmt,
            "frequence_recurrence")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfModePaiement: Int = getColumnIndexOrThrow(_stmt, "mode_paiement")
        val _columnIndexOfBeneficiaire: Int = getColumnIndexOrThrow(_stmt, "beneficiaire")
        val _columnIndexOfReference: Int = getColumnIndexOrThrow(_stmt, "reference")
        val _columnIndexOfPiecesJointes: Int = getColumnIndexOrThrow(_stmt, "pieces_jointes")
        val _columnIndexOfRappelJoursAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_jours_avant")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<Depense> = mutableListOf()
        while (_stmt.step()) {
          val _item: Depense
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpMontant: Double
          _tmpMontant = _stmt.getDouble(_columnIndexOfMontant)
          val _tmpCategorie: String
          _tmpCategorie = _stmt.getText(_columnIndexOfCategorie)
          val _tmpDateDepense: Long
          _tmpDateDepense = _stmt.getLong(_columnIndexOfDateDepense)
          val _tmpDateEcheance: Long?
          if (_stmt.isNull(_columnIndexOfDateEcheance)) {
            _tmpDateEcheance = null
          } else {
            _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
          }
          val _tmpEstPlanifiee: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEstPlanifiee).toInt()
          _tmpEstPlanifiee = _tmp != 0
          val _tmpEstRecurrente: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEstRecurrente).toInt()
          _tmpEstRecurrente = _tmp_1 != 0
          val _tmpFrequenceRecurrence: String?
          if (_stmt.isNull(_columnIndexOfFrequenceRecurrence)) {
            _tmpFrequenceRecurrence = null
          } else {
            _tmpFrequenceRecurrence = _stmt.getText(_columnIndexOfFrequenceRecurrence)
          }
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpModePaiement: String
          _tmpModePaiement = _stmt.getText(_columnIndexOfModePaiement)
          val _tmpBeneficiaire: String
          _tmpBeneficiaire = _stmt.getText(_columnIndexOfBeneficiaire)
          val _tmpReference: String
          _tmpReference = _stmt.getText(_columnIndexOfReference)
          val _tmpPiecesJointes: String
          _tmpPiecesJointes = _stmt.getText(_columnIndexOfPiecesJointes)
          val _tmpRappelJoursAvant: Int
          _tmpRappelJoursAvant = _stmt.getLong(_columnIndexOfRappelJoursAvant).toInt()
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpIsDelete: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_2 != 0
          val _tmpIsSynced: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_3 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item =
              Depense(id = _tmpId,uuid = _tmpUuid,titre = _tmpTitre,description = _tmpDescription,montant = _tmpMontant,categorie = _tmpCategorie,dateDepense = _tmpDateDepense,dateEcheance = _tmpDateEcheance,estPlanifiee = _tmpEstPlanifiee,estRecurrente = _tmpEstRecurrente,frequenceRecurrence = _tmpFrequenceRecurrence,statut = _tmpStatut,modePaiement = _tmpModePaiement,beneficiaire = _tmpBeneficiaire,reference = _tmpReference,piecesJointes = _tmpPiecesJointes,rappelJoursAvant = _tmpRappelJoursAvant,notificationId = _tmpNotificationId,userId = _tmpUserId,entrepriseId = _tmpEntrepriseId,isDelete = _tmpIsDelete,isSynced = _tmpIsSynced,version = _tmpVersion,dateCreation = _tmpDateCreation,dateModification = _tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns a one-shot list of all non-deleted expenses, planned or not, whose date_depense falls
   * from startOfDay up to but not including endOfDay, newest first.
   */
  public override suspend fun getAllDepensesByDateDepense(startOfDay: Long, endOfDay: Long):
      List<Depense> {
    // This filters on date_depense, not date_echeance. It selects by the recorded expense date,
    // whereas getDepensesByDate selects planned rows by due date.
    val _sql: String =
        "SELECT * FROM depenses WHERE is_delete = 0 AND date_depense >= ? AND date_depense < ? ORDER BY date_depense DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, startOfDay)
        _argIndex = 2
        _stmt.bindLong(_argIndex, endOfDay)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfMontant: Int = getColumnIndexOrThrow(_stmt, "montant")
        val _columnIndexOfCategorie: Int = getColumnIndexOrThrow(_stmt, "categorie")
        val _columnIndexOfDateDepense: Int = getColumnIndexOrThrow(_stmt, "date_depense")
        val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
        val _columnIndexOfEstPlanifiee: Int = getColumnIndexOrThrow(_stmt, "est_planifiee")
        val _columnIndexOfEstRecurrente: Int = getColumnIndexOrThrow(_stmt, "est_recurrente")
        val _columnIndexOfFrequenceRecurrence: Int = getColumnIndexOrThrow(_stmt,
            "frequence_recurrence")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfModePaiement: Int = getColumnIndexOrThrow(_stmt, "mode_paiement")
        val _columnIndexOfBeneficiaire: Int = getColumnIndexOrThrow(_stmt, "beneficiaire")
        val _columnIndexOfReference: Int = getColumnIndexOrThrow(_stmt, "reference")
        val _columnIndexOfPiecesJointes: Int = getColumnIndexOrThrow(_stmt, "pieces_jointes")
        val _columnIndexOfRappelJoursAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_jours_avant")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<Depense> = mutableListOf()
        while (_stmt.step()) {
          val _item: Depense
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpMontant: Double
          _tmpMontant = _stmt.getDouble(_columnIndexOfMontant)
          val _tmpCategorie: String
          _tmpCategorie = _stmt.getText(_columnIndexOfCategorie)
          val _tmpDateDepense: Long
          _tmpDateDepense = _stmt.getLong(_columnIndexOfDateDepense)
          val _tmpDateEcheance: Long?
          if (_stmt.isNull(_columnIndexOfDateEcheance)) {
            _tmpDateEcheance = null
          } else {
            _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
          }
          val _tmpEstPlanifiee: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEstPlanifiee).toInt()
          _tmpEstPlanifiee = _tmp != 0
          val _tmpEstRecurrente: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEstRecurrente).toInt()
          _tmpEstRecurrente = _tmp_1 != 0
          val _tmpFrequenceRecurrence: String?
          if (_stmt.isNull(_columnIndexOfFrequenceRecurrence)) {
            _tmpFrequenceRecurrence = null
          } else {
            _tmpFrequenceRecurrence = _stmt.getText(_columnIndexOfFrequenceRecurrence)
          }
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpModePaiement: String
          _tmpModePaiement = _stmt.getText(_columnIndexOfModePaiement)
          val _tmpBeneficiaire: String
          _tmpBeneficiaire = _stmt.getText(_columnIndexOfBeneficiaire)
          val _tmpReference: String
          _tmpReference = _stmt.getText(_columnIndexOfReference)
          val _tmpPiecesJointes: String
          _tmpPiecesJointes = _stmt.getText(_columnIndexOfPiecesJointes)
          val _tmpRappelJoursAvant: Int
          _tmpRappelJoursAvant = _stmt.getLong(_columnIndexOfRappelJoursAvant).toInt()
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpIsDelete: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_2 != 0
          val _tmpIsSynced: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_3 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item =
              Depense(id = _tmpId,uuid = _tmpUuid,titre = _tmpTitre,description = _tmpDescription,montant = _tmpMontant,categorie = _tmpCategorie,dateDepense = _tmpDateDepense,dateEcheance = _tmpDateEcheance,estPlanifiee = _tmpEstPlanifiee,estRecurrente = _tmpEstRecurrente,frequenceRecurrence = _tmpFrequenceRecurrence,statut = _tmpStatut,modePaiement = _tmpModePaiement,beneficiaire = _tmpBeneficiaire,reference = _tmpReference,piecesJointes = _tmpPiecesJointes,rappelJoursAvant = _tmpRappelJoursAvant,notificationId = _tmpNotificationId,userId = _tmpUserId,entrepriseId = _tmpEntrepriseId,isDelete = _tmpIsDelete,isSynced = _tmpIsSynced,version = _tmpVersion,dateCreation = _tmpDateCreation,dateModification = _tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Uses the same query text and mapping as getAllDepensesByDateDepense, under different parameter
   * names. The upper bound is exclusive, so passing the first instant of the following period as
   * endOfMonth makes the last moment before it count.
   */
  public override suspend fun getDepensesForMonth(startOfMonth: Long, endOfMonth: Long):
      List<Depense> {
    val _sql: String =
        "SELECT * FROM depenses WHERE is_delete = 0 AND date_depense >= ? AND date_depense < ? ORDER BY date_depense DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, startOfMonth)
        _argIndex = 2
        _stmt.bindLong(_argIndex, endOfMonth)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfMontant: Int = getColumnIndexOrThrow(_stmt, "montant")
        val _columnIndexOfCategorie: Int = getColumnIndexOrThrow(_stmt, "categorie")
        val _columnIndexOfDateDepense: Int = getColumnIndexOrThrow(_stmt, "date_depense")
        val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
        val _columnIndexOfEstPlanifiee: Int = getColumnIndexOrThrow(_stmt, "est_planifiee")
        val _columnIndexOfEstRecurrente: Int = getColumnIndexOrThrow(_stmt, "est_recurrente")
        val _columnIndexOfFrequenceRecurrence: Int = getColumnIndexOrThrow(_stmt,
            "frequence_recurrence")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfModePaiement: Int = getColumnIndexOrThrow(_stmt, "mode_paiement")
        val _columnIndexOfBeneficiaire: Int = getColumnIndexOrThrow(_stmt, "beneficiaire")
        val _columnIndexOfReference: Int = getColumnIndexOrThrow(_stmt, "reference")
        val _columnIndexOfPiecesJointes: Int = getColumnIndexOrThrow(_stmt, "pieces_jointes")
        val _columnIndexOfRappelJoursAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_jours_avant")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<Depense> = mutableListOf()
        while (_stmt.step()) {
          val _item: Depense
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpMontant: Double
          _tmpMontant = _stmt.getDouble(_columnIndexOfMontant)
          val _tmpCategorie: String
          _tmpCategorie = _stmt.getText(_columnIndexOfCategorie)
          val _tmpDateDepense: Long
          _tmpDateDepense = _stmt.getLong(_columnIndexOfDateDepense)
          val _tmpDateEcheance: Long?
          if (_stmt.isNull(_columnIndexOfDateEcheance)) {
            _tmpDateEcheance = null
          } else {
            _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
          }
          val _tmpEstPlanifiee: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEstPlanifiee).toInt()
          _tmpEstPlanifiee = _tmp != 0
          val _tmpEstRecurrente: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEstRecurrente).toInt()
          _tmpEstRecurrente = _tmp_1 != 0
          val _tmpFrequenceRecurrence: String?
          if (_stmt.isNull(_columnIndexOfFrequenceRecurrence)) {
            _tmpFrequenceRecurrence = null
          } else {
            _tmpFrequenceRecurrence = _stmt.getText(_columnIndexOfFrequenceRecurrence)
          }
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpModePaiement: String
          _tmpModePaiement = _stmt.getText(_columnIndexOfModePaiement)
          val _tmpBeneficiaire: String
          _tmpBeneficiaire = _stmt.getText(_columnIndexOfBeneficiaire)
          val _tmpReference: String
          _tmpReference = _stmt.getText(_columnIndexOfReference)
          val _tmpPiecesJointes: String
          _tmpPiecesJointes = _stmt.getText(_columnIndexOfPiecesJointes)
          val _tmpRappelJoursAvant: Int
          _tmpRappelJoursAvant = _stmt.getLong(_columnIndexOfRappelJoursAvant).toInt()
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpIsDelete: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_2 != 0
          val _tmpIsSynced: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_3 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item =
              Depense(id = _tmpId,uuid = _tmpUuid,titre = _tmpTitre,description = _tmpDescription,montant = _tmpMontant,categorie = _tmpCategorie,dateDepense = _tmpDateDepense,dateEcheance = _tmpDateEcheance,estPlanifiee = _tmpEstPlanifiee,estRecurrente = _tmpEstRecurrente,frequenceRecurrence = _tmpFrequenceRecurrence,statut = _tmpStatut,modePaiement = _tmpModePaiement,beneficiaire = _tmpBeneficiaire,reference = _tmpReference,piecesJointes = _tmpPiecesJointes,rappelJoursAvant = _tmpRappelJoursAvant,notificationId = _tmpNotificationId,userId = _tmpUserId,entrepriseId = _tmpEntrepriseId,isDelete = _tmpIsDelete,isSynced = _tmpIsSynced,version = _tmpVersion,dateCreation = _tmpDateCreation,dateModification = _tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns a one-shot list of non-deleted expenses with date_depense from dateDebut to dateFin,
   * both ends included, newest first.
   */
  public override suspend fun getByPeriod(dateDebut: Long, dateFin: Long): List<Depense> {
    // Unlike getDepensesForMonth, the upper bound uses <=. For example, with 1000 and 2000, a row
    // dated exactly 2000 is returned here but would be excluded there.
    val _sql: String =
        "SELECT * FROM depenses WHERE is_delete = 0 AND date_depense >= ? AND date_depense <= ? ORDER BY date_depense DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, dateDebut)
        _argIndex = 2
        _stmt.bindLong(_argIndex, dateFin)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfMontant: Int = getColumnIndexOrThrow(_stmt, "montant")
        val _columnIndexOfCategorie: Int = getColumnIndexOrThrow(_stmt, "categorie")
        val _columnIndexOfDateDepense: Int = getColumnIndexOrThrow(_stmt, "date_depense")
        val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
        val _columnIndexOfEstPlanifiee: Int = getColumnIndexOrThrow(_stmt, "est_planifiee")
        val _columnIndexOfEstRecurrente: Int = getColumnIndexOrThrow(_stmt, "est_recurrente")
        val _columnIndexOfFrequenceRecurrence: Int = getColumnIndexOrThrow(_stmt,
            "frequence_recurrence")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfModePaiement: Int = getColumnIndexOrThrow(_stmt, "mode_paiement")
        val _columnIndexOfBeneficiaire: Int = getColumnIndexOrThrow(_stmt, "beneficiaire")
        val _columnIndexOfReference: Int = getColumnIndexOrThrow(_stmt, "reference")
        val _columnIndexOfPiecesJointes: Int = getColumnIndexOrThrow(_stmt, "pieces_jointes")
        val _columnIndexOfRappelJoursAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_jours_avant")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<Depense> = mutableListOf()
        while (_stmt.step()) {
          val _item: Depense
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpMontant: Double
          _tmpMontant = _stmt.getDouble(_columnIndexOfMontant)
          val _tmpCategorie: String
          _tmpCategorie = _stmt.getText(_columnIndexOfCategorie)
          val _tmpDateDepense: Long
          _tmpDateDepense = _stmt.getLong(_columnIndexOfDateDepense)
          val _tmpDateEcheance: Long?
          if (_stmt.isNull(_columnIndexOfDateEcheance)) {
            _tmpDateEcheance = null
          } else {
            _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
          }
          val _tmpEstPlanifiee: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEstPlanifiee).toInt()
          _tmpEstPlanifiee = _tmp != 0
          val _tmpEstRecurrente: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEstRecurrente).toInt()
          _tmpEstRecurrente = _tmp_1 != 0
          val _tmpFrequenceRecurrence: String?
          if (_stmt.isNull(_columnIndexOfFrequenceRecurrence)) {
            _tmpFrequenceRecurrence = null
          } else {
            _tmpFrequenceRecurrence = _stmt.getText(_columnIndexOfFrequenceRecurrence)
          }
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpModePaiement: String
          _tmpModePaiement = _stmt.getText(_columnIndexOfModePaiement)
          val _tmpBeneficiaire: String
          _tmpBeneficiaire = _stmt.getText(_columnIndexOfBeneficiaire)
          val _tmpReference: String
          _tmpReference = _stmt.getText(_columnIndexOfReference)
          val _tmpPiecesJointes: String
          _tmpPiecesJointes = _stmt.getText(_columnIndexOfPiecesJointes)
          val _tmpRappelJoursAvant: Int
          _tmpRappelJoursAvant = _stmt.getLong(_columnIndexOfRappelJoursAvant).toInt()
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpIsDelete: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_2 != 0
          val _tmpIsSynced: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_3 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item =
              Depense(id = _tmpId,uuid = _tmpUuid,titre = _tmpTitre,description = _tmpDescription,montant = _tmpMontant,categorie = _tmpCategorie,dateDepense = _tmpDateDepense,dateEcheance = _tmpDateEcheance,estPlanifiee = _tmpEstPlanifiee,estRecurrente = _tmpEstRecurrente,frequenceRecurrence = _tmpFrequenceRecurrence,statut = _tmpStatut,modePaiement = _tmpModePaiement,beneficiaire = _tmpBeneficiaire,reference = _tmpReference,piecesJointes = _tmpPiecesJointes,rappelJoursAvant = _tmpRappelJoursAvant,notificationId = _tmpNotificationId,userId = _tmpUserId,entrepriseId = _tmpEntrepriseId,isDelete = _tmpIsDelete,isSynced = _tmpIsSynced,version = _tmpVersion,dateCreation = _tmpDateCreation,dateModification = _tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts non-deleted rows of every statut.
   */
  public override suspend fun countAll(): Int {
    // This counts rows, not amounts. Soft-deleted rows are excluded, and rows of every statut
    // count.
    val _sql: String = "SELECT COUNT(*) FROM depenses WHERE is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // COUNT(*) always yields exactly one row, with 0 for an empty table, so the else branch
        // returning 0 is only a fallback.
        if (_stmt.step()) {
          val _tmp: Int
          // Column 0 is the only result column, and toInt narrows the SQL integer count.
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
   * Counts one user's non-deleted rows; an unknown userId gives 0.
   */
  public override suspend fun countByUser(userId: Long): Int {
    // This is the countAll filter plus user_id, and COUNT still returns one row when nothing
    // matches.
    val _sql: String = "SELECT COUNT(*) FROM depenses WHERE is_delete = 0 AND user_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId)
        val _result: Int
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
   * Sums montant over non-deleted rows whose statut is exactly 'PAYEE'. Rows with any other statut
   * never contribute.
   */
  public override suspend fun getTotalDepenses(): Double {
    // SUM over zero rows is NULL in SQL, and COALESCE turns that into 0, so the method returns 0.0
    // instead of reading a NULL. For example, paid rows of 10.5 and 4.5 plus a pending 100.0 give
    // 15.0.
    val _sql: String =
        "SELECT COALESCE(SUM(montant), 0) FROM depenses WHERE is_delete = 0 AND statut = 'PAYEE'"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Double
        if (_stmt.step()) {
          val _tmp: Double
          // getDouble reads the integer 0 that COALESCE may return as 0.0, and reads a real sum
          // unchanged.
          _tmp = _stmt.getDouble(0)
          _result = _tmp
        } else {
          // This branch runs only if the aggregate returned no row, which an ungrouped SUM never
          // does.
          _result = 0.0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the paid total for one user; when no rows match, COALESCE makes it 0.0.
   */
  public override suspend fun getTotalDepensesByUser(userId: Long): Double {
    // This is the getTotalDepenses filter plus the user condition.
    val _sql: String =
        "SELECT COALESCE(SUM(montant), 0) FROM depenses WHERE is_delete = 0 AND statut = 'PAYEE' AND user_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId)
        val _result: Double
        if (_stmt.step()) {
          val _tmp: Double
          _tmp = _stmt.getDouble(0)
          _result = _tmp
        } else {
          _result = 0.0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the paid total for rows dated at or after startDate. There is no upper bound, so every
   * later-dated row counts.
   */
  public override suspend fun getTotalDepensesFromDate(startDate: Long): Double {
    // >= makes startDate inclusive, so a paid row dated exactly startDate counts.
    val _sql: String =
        "SELECT COALESCE(SUM(montant), 0) FROM depenses WHERE is_delete = 0 AND statut = 'PAYEE' AND date_depense >= ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, startDate)
        val _result: Double
        if (_stmt.step()) {
          val _tmp: Double
          _tmp = _stmt.getDouble(0)
          _result = _tmp
        } else {
          _result = 0.0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the paid total for one user from startDate onward.
   */
  public override suspend fun getTotalDepensesFromDateByUser(startDate: Long, userId: Long):
      Double {
    // This combines the lower date bound of getTotalDepensesFromDate with the user filter.
    val _sql: String =
        "SELECT COALESCE(SUM(montant), 0) FROM depenses WHERE is_delete = 0 AND statut = 'PAYEE' AND date_depense >= ? AND user_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The placeholders come in the order date then user, and the bindings follow it: startDate
        // at 1, userId at 2.
        _stmt.bindLong(_argIndex, startDate)
        _argIndex = 2
        _stmt.bindLong(_argIndex, userId)
        val _result: Double
        if (_stmt.step()) {
          val _tmp: Double
          _tmp = _stmt.getDouble(0)
          _result = _tmp
        } else {
          _result = 0.0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the paid total over a date range with both ends included. Rows at exactly startDate or
   * endDate count, and a reversed range gives 0.0.
   */
  public override suspend fun getTotalDepensesByRange(startDate: Long, endDate: Long): Double {
    // BETWEEN on date_depense keeps both bounds. For example, 100 to 200 counts rows dated 100,
    // 150 and 200.
    val _sql: String =
        "SELECT COALESCE(SUM(montant), 0) FROM depenses WHERE is_delete = 0 AND statut = 'PAYEE' AND date_depense BETWEEN ? AND ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, startDate)
        _argIndex = 2
        _stmt.bindLong(_argIndex, endDate)
        val _result: Double
        if (_stmt.step()) {
          val _tmp: Double
          _tmp = _stmt.getDouble(0)
          _result = _tmp
        } else {
          _result = 0.0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the paid total over a date range for one user, using three positional arguments.
   */
  public override suspend fun getTotalDepensesByRangeByUser(
    startDate: Long,
    endDate: Long,
    userId: Long,
  ): Double {
    // This is the same range rule as getTotalDepensesByRange, narrowed to one user_id.
    val _sql: String =
        "SELECT COALESCE(SUM(montant), 0) FROM depenses WHERE is_delete = 0 AND statut = 'PAYEE' AND date_depense BETWEEN ? AND ? AND user_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The bind order startDate, endDate, userId matches BETWEEN ? AND ? followed by user_id =
        // ?.
        _stmt.bindLong(_argIndex, startDate)
        _argIndex = 2
        _stmt.bindLong(_argIndex, endDate)
        _argIndex = 3
        _stmt.bindLong(_argIndex, userId)
        val _result: Double
        if (_stmt.step()) {
          val _tmp: Double
          _tmp = _stmt.getDouble(0)
          _result = _tmp
        } else {
          _result = 0.0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the summed montant of paid, non-deleted rows dated at or after startDate, one entry
   * per categorie, largest total first. A category with no such rows is absent from the list
   * rather than listed at 0.
   */
  public override suspend fun getDepensesParCategorie(startDate: Long): List<CategorieTotal> {
    // GROUP BY gives one row per distinct categorie text, and ORDER BY sorts on the alias total.
    // For example, category A with 30.0 and 20.0 and category B with 40.0 yields A 50.0, then B
    // 40.0. Equal totals come in no set order.
    val _sql: String =
        "SELECT categorie, COALESCE(SUM(montant), 0) as total FROM depenses WHERE is_delete = 0 AND statut = 'PAYEE' AND date_depense >= ? GROUP BY categorie ORDER BY total DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, startDate)
        // The positions are fixed by the SELECT list, categorie first and total second, instead of
        // being looked up by name. Reordering the selected columns would swap the values read.
        val _columnIndexOfCategorie: Int = 0
        val _columnIndexOfTotal: Int = 1
        val _result: MutableList<CategorieTotal> = mutableListOf()
        // Each step yields one category, and a query with no rows gives an empty list.
        while (_stmt.step()) {
          val _item: CategorieTotal
          val _tmpCategorie: String
          _tmpCategorie = _stmt.getText(_columnIndexOfCategorie)
          val _tmpTotal: Double
          _tmpTotal = _stmt.getDouble(_columnIndexOfTotal)
          // CategorieTotal is built positionally, with the category text first and the total
          // second.
          _item = CategorieTotal(_tmpCategorie,_tmpTotal)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every row with is_synced 0, soft-deleted ones included, in no set order. Rows flagged
   * deleted are therefore returned along with new and edited rows.
   */
  public override suspend fun getUnsyncedDepenses(): List<Depense> {
    // Unlike most reads in this class, this query has no is_delete filter. markAsSynced and
    // markAllAsSynced only ever set is_synced to 1; a row returns here only after a later write
    // stores 0 again.
    val _sql: String = "SELECT * FROM depenses WHERE is_synced = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfMontant: Int = getColumnIndexOrThrow(_stmt, "montant")
        val _columnIndexOfCategorie: Int = getColumnIndexOrThrow(_stmt, "categorie")
        val _columnIndexOfDateDepense: Int = getColumnIndexOrThrow(_stmt, "date_depense")
        val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
        val _columnIndexOfEstPlanifiee: Int = getColumnIndexOrThrow(_stmt, "est_planifiee")
        val _columnIndexOfEstRecurrente: Int = getColumnIndexOrThrow(_stmt, "est_recurrente")
        val _columnIndexOfFrequenceRecurrence: Int = getColumnIndexOrThrow(_stmt,
            "frequence_recurrence")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfModePaiement: Int = getColumnIndexOrThrow(_stmt, "mode_paiement")
        val _columnIndexOfBeneficiaire: Int = getColumnIndexOrThrow(_stmt, "beneficiaire")
        val _columnIndexOfReference: Int = getColumnIndexOrThrow(_stmt, "reference")
        val _columnIndexOfPiecesJointes: Int = getColumnIndexOrThrow(_stmt, "pieces_jointes")
        val _columnIndexOfRappelJoursAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_jours_avant")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<Depense> = mutableListOf()
        while (_stmt.step()) {
          val _item: Depense
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpMontant: Double
          _tmpMontant = _stmt.getDouble(_columnIndexOfMontant)
          val _tmpCategorie: String
          _tmpCategorie = _stmt.getText(_columnIndexOfCategorie)
          val _tmpDateDepense: Long
          _tmpDateDepense = _stmt.getLong(_columnIndexOfDateDepense)
          val _tmpDateEcheance: Long?
          if (_stmt.isNull(_columnIndexOfDateEcheance)) {
            _tmpDateEcheance = null
          } else {
            _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
          }
          val _tmpEstPlanifiee: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEstPlanifiee).toInt()
          _tmpEstPlanifiee = _tmp != 0
          val _tmpEstRecurrente: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEstRecurrente).toInt()
          _tmpEstRecurrente = _tmp_1 != 0
          val _tmpFrequenceRecurrence: String?
          if (_stmt.isNull(_columnIndexOfFrequenceRecurrence)) {
            _tmpFrequenceRecurrence = null
          } else {
            _tmpFrequenceRecurrence = _stmt.getText(_columnIndexOfFrequenceRecurrence)
          }
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpModePaiement: String
          _tmpModePaiement = _stmt.getText(_columnIndexOfModePaiement)
          val _tmpBeneficiaire: String
          _tmpBeneficiaire = _stmt.getText(_columnIndexOfBeneficiaire)
          val _tmpReference: String
          _tmpReference = _stmt.getText(_columnIndexOfReference)
          val _tmpPiecesJointes: String
          _tmpPiecesJointes = _stmt.getText(_columnIndexOfPiecesJointes)
          val _tmpRappelJoursAvant: Int
          _tmpRappelJoursAvant = _stmt.getLong(_columnIndexOfRappelJoursAvant).toInt()
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpIsDelete: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_2 != 0
          val _tmpIsSynced: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_3 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item =
              Depense(id = _tmpId,uuid = _tmpUuid,titre = _tmpTitre,description = _tmpDescription,montant = _tmpMontant,categorie = _tmpCategorie,dateDepense = _tmpDateDepense,dateEcheance = _tmpDateEcheance,estPlanifiee = _tmpEstPlanifiee,estRecurrente = _tmpEstRecurrente,frequenceRecurrence = _tmpFrequenceRecurrence,statut = _tmpStatut,modePaiement = _tmpModePaiement,beneficiaire = _tmpBeneficiaire,reference = _tmpReference,piecesJointes = _tmpPiecesJointes,rappelJoursAvant = _tmpRappelJoursAvant,notificationId = _tmpNotificationId,userId = _tmpUserId,entrepriseId = _tmpEntrepriseId,isDelete = _tmpIsDelete,isSynced = _tmpIsSynced,version = _tmpVersion,dateCreation = _tmpDateCreation,dateModification = _tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every row in the table, deleted or not, synced or not, in no set order.
   */
  public override suspend fun getAllForSync(): List<Depense> {
    // With no WHERE clause, the whole table is read into one list, so memory use grows with the
    // table.
    val _sql: String = "SELECT * FROM depenses"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfMontant: Int = getColumnIndexOrThrow(_stmt, "montant")
        val _columnIndexOfCategorie: Int = getColumnIndexOrThrow(_stmt, "categorie")
        val _columnIndexOfDateDepense: Int = getColumnIndexOrThrow(_stmt, "date_depense")
        val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
        val _columnIndexOfEstPlanifiee: Int = getColumnIndexOrThrow(_stmt, "est_planifiee")
        val _columnIndexOfEstRecurrente: Int = getColumnIndexOrThrow(_stmt, "est_recurrente")
        val _columnIndexOfFrequenceRecurrence: Int = getColumnIndexOrThrow(_stmt,
            "frequence_recurrence")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfModePaiement: Int = getColumnIndexOrThrow(_stmt, "mode_paiement")
        val _columnIndexOfBeneficiaire: Int = getColumnIndexOrThrow(_stmt, "beneficiaire")
        val _columnIndexOfReference: Int = getColumnIndexOrThrow(_stmt, "reference")
        val _columnIndexOfPiecesJointes: Int = getColumnIndexOrThrow(_stmt, "pieces_jointes")
        val _columnIndexOfRappelJoursAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_jours_avant")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<Depense> = mutableListOf()
        while (_stmt.step()) {
          val _item: Depense
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpMontant: Double
          _tmpMontant = _stmt.getDouble(_columnIndexOfMontant)
          val _tmpCategorie: String
          _tmpCategorie = _stmt.getText(_columnIndexOfCategorie)
          val _tmpDateDepense: Long
          _tmpDateDepense = _stmt.getLong(_columnIndexOfDateDepense)
          val _tmpDateEcheance: Long?
          if (_stmt.isNull(_columnIndexOfDateEcheance)) {
            _tmpDateEcheance = null
          } else {
            _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
          }
          val _tmpEstPlanifiee: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEstPlanifiee).toInt()
          _tmpEstPlanifiee = _tmp != 0
          val _tmpEstRecurrente: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEstRecurrente).toInt()
          _tmpEstRecurrente = _tmp_1 != 0
          val _tmpFrequenceRecurrence: String?
          if (_stmt.isNull(_columnIndexOfFrequenceRecurrence)) {
            _tmpFrequenceRecurrence = null
          } else {
            _tmpFrequenceRecurrence = _stmt.getText(_columnIndexOfFrequenceRecurrence)
          }
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpModePaiement: String
          _tmpModePaiement = _stmt.getText(_columnIndexOfModePaiement)
          val _tmpBeneficiaire: String
          _tmpBeneficiaire = _stmt.getText(_columnIndexOfBeneficiaire)
          val _tmpReference: String
          _tmpReference = _stmt.getText(_columnIndexOfReference)
          val _tmpPiecesJointes: String
          _tmpPiecesJointes = _stmt.getText(_columnIndexOfPiecesJointes)
          val _tmpRappelJoursAvant: Int
          _tmpRappelJoursAvant = _stmt.getLong(_columnIndexOfRappelJoursAvant).toInt()
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpIsDelete: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_2 != 0
          val _tmpIsSynced: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_3 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item =
              Depense(id = _tmpId,uuid = _tmpUuid,titre = _tmpTitre,description = _tmpDescription,montant = _tmpMontant,categorie = _tmpCategorie,dateDepense = _tmpDateDepense,dateEcheance = _tmpDateEcheance,estPlanifiee = _tmpEstPlanifiee,estRecurrente = _tmpEstRecurrente,frequenceRecurrence = _tmpFrequenceRecurrence,statut = _tmpStatut,modePaiement = _tmpModePaiement,beneficiaire = _tmpBeneficiaire,reference = _tmpReference,piecesJointes = _tmpPiecesJointes,rappelJoursAvant = _tmpRappelJoursAvant,notificationId = _tmpNotificationId,userId = _tmpUserId,entrepriseId = _tmpEntrepriseId,isDelete = _tmpIsDelete,isSynced = _tmpIsSynced,version = _tmpVersion,dateCreation = _tmpDateCreation,dateModification = _tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns one page of non-deleted rows, newest first.
   */
  public override suspend fun getDepensesPaginated(limit: Int, offset: Int): List<Depense> {
    // OFFSET skips rows after sorting, so limit 20 with offset 40 returns sorted rows 41 to 60. An
    // offset past the end gives an empty list, and SQLite treats a negative limit as no limit.
    // Offsets count from the newest row, so rows inserted between calls shift the pages.
    val _sql: String =
        "SELECT * FROM depenses WHERE is_delete = 0 ORDER BY date_depense DESC LIMIT ? OFFSET ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The Ints are widened to Long for binding: limit goes to placeholder 1 and offset to
        // placeholder 2.
        _stmt.bindLong(_argIndex, limit.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, offset.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfMontant: Int = getColumnIndexOrThrow(_stmt, "montant")
        val _columnIndexOfCategorie: Int = getColumnIndexOrThrow(_stmt, "categorie")
        val _columnIndexOfDateDepense: Int = getColumnIndexOrThrow(_stmt, "date_depense")
        val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
        val _columnIndexOfEstPlanifiee: Int = getColumnIndexOrThrow(_stmt, "est_planifiee")
        val _columnIndexOfEstRecurrente: Int = getColumnIndexOrThrow(_stmt, "est_recurrente")
        val _columnIndexOfFrequenceRecurrence: Int = getColumnIndexOrThrow(_stmt,
            "frequence_recurrence")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfModePaiement: Int = getColumnIndexOrThrow(_stmt, "mode_paiement")
        val _columnIndexOfBeneficiaire: Int = getColumnIndexOrThrow(_stmt, "beneficiaire")
        val _columnIndexOfReference: Int = getColumnIndexOrThrow(_stmt, "reference")
        val _columnIndexOfPiecesJointes: Int = getColumnIndexOrThrow(_stmt, "pieces_jointes")
        val _columnIndexOfRappelJoursAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_jours_avant")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<Depense> = mutableListOf()
        while (_stmt.step()) {
          val _item: Depense
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpMontant: Double
          _tmpMontant = _stmt.getDouble(_columnIndexOfMontant)
          val _tmpCategorie: String
          _tmpCategorie = _stmt.getText(_columnIndexOfCategorie)
          val _tmpDateDepense: Long
          _tmpDateDepense = _stmt.getLong(_columnIndexOfDateDepense)
          val _tmpDateEcheance: Long?
          if (_stmt.isNull(_columnIndexOfDateEcheance)) {
            _tmpDateEcheance = null
          } else {
            _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
          }
          val _tmpEstPlanifiee: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEstPlanifiee).toInt()
          _tmpEstPlanifiee = _tmp != 0
          val _tmpEstRecurrente: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEstRecurrente).toInt()
          _tmpEstRecurrente = _tmp_1 != 0
          val _tmpFrequenceRecurrence: String?
          if (_stmt.isNull(_columnIndexOfFrequenceRecurrence)) {
            _tmpFrequenceRecurrence = null
          } else {
            _tmpFrequenceRecurrence = _stmt.getText(_columnIndexOfFrequenceRecurrence)
          }
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpModePaiement: String
          _tmpModePaiement = _stmt.getText(_columnIndexOfModePaiement)
          val _tmpBeneficiaire: String
          _tmpBeneficiaire = _stmt.getText(_columnIndexOfBeneficiaire)
          val _tmpReference: String
          _tmpReference = _stmt.getText(_columnIndexOfReference)
          val _tmpPiecesJointes: String
          _tmpPiecesJointes = _stmt.getText(_columnIndexOfPiecesJointes)
          val _tmpRappelJoursAvant: Int
          _tmpRappelJoursAvant = _stmt.getLong(_columnIndexOfRappelJoursAvant).toInt()
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpIsDelete: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_2 != 0
          val _tmpIsSynced: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_3 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item =
              Depense(id = _tmpId,uuid = _tmpUuid,titre = _tmpTitre,description = _tmpDescription,montant = _tmpMontant,categorie = _tmpCategorie,dateDepense = _tmpDateDepense,dateEcheance = _tmpDateEcheance,estPlanifiee = _tmpEstPlanifiee,estRecurrente = _tmpEstRecurrente,frequenceRecurrence = _tmpFrequenceRecurrence,statut = _tmpStatut,modePaiement = _tmpModePaiement,beneficiaire = _tmpBeneficiaire,reference = _tmpReference,piecesJointes = _tmpPiecesJointes,rappelJoursAvant = _tmpRappelJoursAvant,notificationId = _tmpNotificationId,userId = _tmpUserId,entrepriseId = _tmpEntrepriseId,isDelete = _tmpIsDelete,isSynced = _tmpIsSynced,version = _tmpVersion,dateCreation = _tmpDateCreation,dateModification = _tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns one page of non-deleted rows matching any combination of optional filters. A null
   * argument switches its filter off, and limit and offset apply after filtering and sorting.
   */
  public override suspend fun getDepensesFiltered(
    categorie: String?,
    statut: String?,
    startDate: Long?,
    endDate: Long?,
    searchQuery: String?,
    limit: Int,
    offset: Int,
  ): List<Depense> {
    // Each optional filter has the form (? IS NULL OR condition): a NULL argument makes the first
    // test true, so the condition is skipped. Every ? is its own placeholder, so each value is
    // bound once per occurrence: twice for categorie, statut, startDate and endDate, and three
    // times for searchQuery. Both date bounds are inclusive. The search matches substrings of
    // titre or beneficiaire. SQLite's LIKE ignores case for ASCII letters by default, and % or _
    // inside searchQuery act as wildcards.
    val _sql: String = """
        |
        |        SELECT * FROM depenses 
        |        WHERE is_delete = 0 
        |        AND (? IS NULL OR categorie = ?)
        |        AND (? IS NULL OR statut = ?)
        |        AND (? IS NULL OR date_depense >= ?)
        |        AND (? IS NULL OR date_depense <= ?)
        |        AND (? IS NULL OR titre LIKE '%' || ? || '%' OR beneficiaire LIKE '%' || ? || '%')
        |        ORDER BY date_depense DESC
        |        LIMIT ? OFFSET ?
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Positions 1 and 2 both carry categorie, the first for the IS NULL test and the second
        // for the equality. They receive the same value, so the test and the comparison always
        // agree.
        if (categorie == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, categorie)
        }
        _argIndex = 2
        if (categorie == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, categorie)
        }
        _argIndex = 3
        // Positions 3 and 4 follow the same pattern for statut.
        if (statut == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, statut)
        }
        _argIndex = 4
        if (statut == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, statut)
        }
        _argIndex = 5
        // Positions 5 and 6 carry startDate for the >= bound. For example, startDate 1000 keeps
        // rows dated 1000 and later.
        if (startDate == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, startDate)
        }
        _argIndex = 6
        if (startDate == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, startDate)
        }
        _argIndex = 7
        // Positions 7 and 8 carry endDate for the <= bound. When both dates are null, every date
        // passes.
        if (endDate == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, endDate)
        }
        _argIndex = 8
        if (endDate == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, endDate)
        }
        _argIndex = 9
        // searchQuery fills position 9 for the IS NULL test and positions 10 and 11 for the two
        // LIKE patterns. For example, searchQuery 'loc' matches any titre or beneficiaire that
        // contains loc anywhere.
        if (searchQuery == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, searchQuery)
        }
        _argIndex = 10
        if (searchQuery == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, searchQuery)
        }
        _argIndex = 11
        if (searchQuery == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, searchQuery)
        }
        // LIMIT and OFFSET are the last two placeholders, 12 and 13. They are always bound because
        // they are not optional.
        _argIndex = 12
        _stmt.bindLong(_argIndex, limit.toLong())
        _argIndex = 13
        _stmt.bindLong(_argIndex, offset.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfMontant: Int = getColumnIndexOrThrow(_stmt, "montant")
        val _columnIndexOfCategorie: Int = getColumnIndexOrThrow(_stmt, "categorie")
        val _columnIndexOfDateDepense: Int = getColumnIndexOrThrow(_stmt, "date_depense")
        val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
        val _columnIndexOfEstPlanifiee: Int = getColumnIndexOrThrow(_stmt, "est_planifiee")
        val _columnIndexOfEstRecurrente: Int = getColumnIndexOrThrow(_stmt, "est_recurrente")
        val _columnIndexOfFrequenceRecurrence: Int = getColumnIndexOrThrow(_stmt,
            "frequence_recurrence")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfModePaiement: Int = getColumnIndexOrThrow(_stmt, "mode_paiement")
        val _columnIndexOfBeneficiaire: Int = getColumnIndexOrThrow(_stmt, "beneficiaire")
        val _columnIndexOfReference: Int = getColumnIndexOrThrow(_stmt, "reference")
        val _columnIndexOfPiecesJointes: Int = getColumnIndexOrThrow(_stmt, "pieces_jointes")
        val _columnIndexOfRappelJoursAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_jours_avant")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<Depense> = mutableListOf()
        while (_stmt.step()) {
          val _item: Depense
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpMontant: Double
          _tmpMontant = _stmt.getDouble(_columnIndexOfMontant)
          val _tmpCategorie: String
          _tmpCategorie = _stmt.getText(_columnIndexOfCategorie)
          val _tmpDateDepense: Long
          _tmpDateDepense = _stmt.getLong(_columnIndexOfDateDepense)
          val _tmpDateEcheance: Long?
          if (_stmt.isNull(_columnIndexOfDateEcheance)) {
            _tmpDateEcheance = null
          } else {
            _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
          }
          val _tmpEstPlanifiee: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEstPlanifiee).toInt()
          _tmpEstPlanifiee = _tmp != 0
          val _tmpEstRecurrente: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEstRecurrente).toInt()
          _tmpEstRecurrente = _tmp_1 != 0
          val _tmpFrequenceRecurrence: String?
          if (_stmt.isNull(_columnIndexOfFrequenceRecurrence)) {
            _tmpFrequenceRecurrence = null
          } else {
            _tmpFrequenceRecurrence = _stmt.getText(_columnIndexOfFrequenceRecurrence)
          }
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpModePaiement: String
          _tmpModePaiement = _stmt.getText(_columnIndexOfModePaiement)
          val _tmpBeneficiaire: String
          _tmpBeneficiaire = _stmt.getText(_columnIndexOfBeneficiaire)
          val _tmpReference: String
          _tmpReference = _stmt.getText(_columnIndexOfReference)
          val _tmpPiecesJointes: String
          _tmpPiecesJointes = _stmt.getText(_columnIndexOfPiecesJointes)
          val _tmpRappelJoursAvant: Int
          _tmpRappelJoursAvant = _stmt.getLong(_columnIndexOfRappelJoursAvant).toInt()
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpIsDelete: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_2 != 0
          val _tmpIsSynced: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_3 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item =
              Depense(id = _tmpId,uuid = _tmpUuid,titre = _tmpTitre,description = _tmpDescription,montant = _tmpMontant,categorie = _tmpCategorie,dateDepense = _tmpDateDepense,dateEcheance = _tmpDateEcheance,estPlanifiee = _tmpEstPlanifiee,estRecurrente = _tmpEstRecurrente,frequenceRecurrence = _tmpFrequenceRecurrence,statut = _tmpStatut,modePaiement = _tmpModePaiement,beneficiaire = _tmpBeneficiaire,reference = _tmpReference,piecesJointes = _tmpPiecesJointes,rappelJoursAvant = _tmpRappelJoursAvant,notificationId = _tmpNotificationId,userId = _tmpUserId,entrepriseId = _tmpEntrepriseId,isDelete = _tmpIsDelete,isSynced = _tmpIsSynced,version = _tmpVersion,dateCreation = _tmpDateCreation,dateModification = _tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets statut and date_modification on the row with the given id inside a write transaction. It
   * changes neither is_synced nor version, and it applies whether or not the row is soft-deleted.
   */
  public override suspend fun updateStatut(
    id: Long,
    statut: String,
    dateModification: Long,
  ): Unit {
    // The bind order follows the placeholders: statut, then dateModification, then id. An id that
    // matches no row updates nothing and raises no error.
    val _sql: String = "UPDATE depenses SET statut = ?, date_modification = ? WHERE id = ?"
    // This is the write path: read-only false and transaction true, so the UPDATE commits on
    // success and rolls back if it throws. Open Flow queries then emit again because depenses
    // changed.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, statut)
        _argIndex = 2
        _stmt.bindLong(_argIndex, dateModification)
        _argIndex = 3
        _stmt.bindLong(_argIndex, id)
        // A single step runs the UPDATE. It returns no rows, and the affected-row count is not
        // read.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Flags the row as deleted instead of removing it, and stamps date_modification. Afterwards
   * every is_delete = 0 query hides the row, and open Flow queries emit again without it.
   * getAllForSync still returns the row, and so does getUnsyncedDepenses while its is_synced is 0.
   */
  public override suspend fun softDelete(id: Long, dateModification: Long): Unit {
    // Only is_delete and date_modification change. Calling it twice on the same id leaves the row
    // flagged, with the later date.
    val _sql: String = "UPDATE depenses SET is_delete = 1, date_modification = ? WHERE id = ?"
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
   * Permanently removes the row with this id through a hand-written statement. The effect is the
   * same as delete(depense), but only the key is needed.
   */
  public override suspend fun deleteById(id: Long): Unit {
    // An id that matches no row deletes nothing and raises no error.
    val _sql: String = "DELETE FROM depenses WHERE id = ?"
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
   * Sets is_synced to 1 on every row with this uuid, deleted or not. Nothing else changes, so
   * date_modification and version stay as they were.
   */
  public override suspend fun markAsSynced(uuid: String): Unit {
    // The uuid binds at placeholder 1. An unknown uuid updates no row and raises no error.
    val _sql: String = "UPDATE depenses SET is_synced = 1 WHERE uuid = ?"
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
   * Sets is_synced to 1 on every row in the table in one statement. getUnsyncedDepenses then
   * returns an empty list until a later write stores is_synced 0.
   */
  public override suspend fun markAllAsSynced(): Unit {
    // With no WHERE clause, soft-deleted rows are marked too. The single statement changes either
    // the whole table or nothing.
    val _sql: String = "UPDATE depenses SET is_synced = 1"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // step executes the statement. An UPDATE produces no row, so the return value is ignored.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Permanently removes every row with this uuid, whether or not it is flagged deleted. Unlike
   * after softDelete, nothing remains for getAllForSync to return.
   */
  public override suspend fun deleteByUuid(uuid: String): Unit {
    // The uuid is compared with =, and a uuid absent from the table deletes nothing.
    val _sql: String = "DELETE FROM depenses WHERE uuid = ?"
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
   * Returns the largest date_depense in the table, soft-deleted rows included, or null when the
   * table is empty.
   */
  public override suspend fun getMaxDateDepense(): Long? {
    // MAX with no GROUP BY always yields one row, and on an empty table its value is NULL, which
    // is handled below. For example, dates 100, 300 and a deleted 500 give 500.
    val _sql: String = "SELECT MAX(date_depense) FROM depenses"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long?
        if (_stmt.step()) {
          // This isNull test is the path that turns an empty table into null. The outer else
          // applies only if no row came back at all.
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            _result = _stmt.getLong(0)
          }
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
   * The companion holds getRequiredConverters, which reports the type-converter classes this DAO
   * depends on.
   */
  public companion object {
    /**
     * The list is empty because every column is bound and read directly with the long, double,
     * text and null calls, and booleans are mapped to 1 and 0 inline.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
