/*
 * Stores and reads ReceptionMarchandise rows in the receptions_marchandise table through Room's
 * SQLite driver API, turning each row's 22 columns into constructor arguments and back in one
 * fixed order. Three adapters built once in init handle whole-entity insert, delete and update,
 * while every other method prepares its own SQL statement per call and closes it before returning.
 * Writes go through performSuspending with a writable connection inside a transaction, one-shot
 * reads use a read-only connection outside one, and getAllFlow re-runs its query whenever the
 * table changes. Rows are soft-deleted by setting is_delete to 1, and every query that returns
 * rows or a count filters on is_delete = 0. The reception status is kept as the text name of its
 * StatutReception constant, converted by two private functions that must stay in step with each
 * other.
 */
package com.syradex.e_shago.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.ReceptionMarchandise
import com.syradex.e_shago.data.entity.StatutReception
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Implements ReceptionMarchandiseDao against the RoomDatabase given at construction. Besides that
 * database it holds only the three adapters; all other state lives in the statements each method
 * prepares and closes itself, so calls do not depend on one another's order.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
class ReceptionMarchandiseDao_Impl(
    __db: RoomDatabase,
) : ReceptionMarchandiseDao {
  /**
   * Database whose connections every method borrows: performSuspending uses it to hand out a
   * reader or writer connection, and createFlow uses it to watch the table for changes.
   */
  private val __db: RoomDatabase

  /**
   * Whole-entity insert used only by insert; its SQL text and binding order are fixed once in init
   * and reused for every call.
   */
  private val __insertAdapter: EntityInsertAdapter<ReceptionMarchandise>

  /**
   * Whole-entity delete used only by delete; it keys on id alone.
   */
  private val __deleteAdapter: EntityDeleteOrUpdateAdapter<ReceptionMarchandise>

  /**
   * Whole-entity update used only by update; it rewrites every column of the row matched by id.
   */
  private val __updateAdapter: EntityDeleteOrUpdateAdapter<ReceptionMarchandise>

  init {
    this.__db = __db
    // INSERT OR REPLACE makes insert overwrite instead of fail when the new row collides on a key
    // or unique constraint: the old row is removed and the new values written. The first
    // placeholder is wrapped in nullif(?, 0), so an entity whose id is 0 stores NULL in id and
    // SQLite assigns the key; for example id 0 gives a fresh key, while id 5 replaces the row that
    // already has id 5.
    this.__insertAdapter = object : EntityInsertAdapter<ReceptionMarchandise>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `receptions_marchandise` (`id`,`uuid`,`document_uuid`,`numero_document`,`numero_reception`,`fournisseur_nom`,`fournisseur_telephone`,`statut`,`nombre_articles_total`,`nombre_articles_recus`,`nombre_produits_crees`,`nombre_stocks_mis_a_jour`,`notes`,`user_id`,`entreprise_id`,`device_id`,`is_delete`,`is_synced`,`version`,`date_reception`,`date_creation`,`date_modification`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds the 22 values in exactly the column order written in the INSERT text, with indexes
      // starting at 1. Adding, removing or reordering a column means changing the SQL string and
      // these indexes together; otherwise values of the same type land silently in the wrong
      // columns.
      protected override fun bind(statement: SQLiteStatement, entity: ReceptionMarchandise) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.uuid)
        statement.bindText(3, entity.documentUuid)
        statement.bindText(4, entity.numeroDocument)
        statement.bindText(5, entity.numeroReception)
        statement.bindText(6, entity.fournisseurNom)
        statement.bindText(7, entity.fournisseurTelephone)
        // The status is stored as the name of its constant, so StatutReception.COMPLETE is written
        // as the text "COMPLETE", which the readers below turn back into the constant.
        statement.bindText(8, __StatutReception_enumToString(entity.statut))
        // The four Int counters are widened to Long because the statement binds integers as 64-bit
        // values; readers narrow them again with toInt.
        statement.bindLong(9, entity.nombreArticlesTotal.toLong())
        statement.bindLong(10, entity.nombreArticlesRecus.toLong())
        statement.bindLong(11, entity.nombreProduitsCrees.toLong())
        statement.bindLong(12, entity.nombreStocksMisAJour.toLong())
        statement.bindText(13, entity.notes)
        statement.bindLong(14, entity.userId)
        statement.bindLong(15, entity.entrepriseId)
        statement.bindText(16, entity.deviceId)
        // isDelete and isSynced are Int flags. Reads treat 0 as live or not yet synced, and
        // softDelete and markAsSynced write 1, so any other value stored here hides a row from the
        // is_delete = 0 filters as well.
        statement.bindLong(17, entity.isDelete.toLong())
        statement.bindLong(18, entity.isSynced.toLong())
        statement.bindLong(19, entity.version)
        statement.bindLong(20, entity.dateReception)
        statement.bindLong(21, entity.dateCreation)
        statement.bindLong(22, entity.dateModification)
      }
    }
    // Deletes by id alone; the other fields of the entity passed in are ignored, so even an
    // outdated copy removes the current row with that id. This removes the row outright, unlike
    // softDelete, which keeps it and sets is_delete.
    this.__deleteAdapter = object : EntityDeleteOrUpdateAdapter<ReceptionMarchandise>() {
      protected override fun createQuery(): String = "DELETE FROM `receptions_marchandise` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ReceptionMarchandise) {
        statement.bindLong(1, entity.id)
      }
    }
    // UPDATE OR ABORT: if the new values break a constraint, the statement fails with an exception
    // and the transaction that update runs in is not committed. When no row has the entity's id,
    // nothing changes and no row is created.
    this.__updateAdapter = object : EntityDeleteOrUpdateAdapter<ReceptionMarchandise>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `receptions_marchandise` SET `id` = ?,`uuid` = ?,`document_uuid` = ?,`numero_document` = ?,`numero_reception` = ?,`fournisseur_nom` = ?,`fournisseur_telephone` = ?,`statut` = ?,`nombre_articles_total` = ?,`nombre_articles_recus` = ?,`nombre_produits_crees` = ?,`nombre_stocks_mis_a_jour` = ?,`notes` = ?,`user_id` = ?,`entreprise_id` = ?,`device_id` = ?,`is_delete` = ?,`is_synced` = ?,`version` = ?,`date_reception` = ?,`date_creation` = ?,`date_modification` = ? WHERE `id` = ?"

      // Binds 23 values: the first 22 follow the SET list, which includes id itself, and the last
      // one feeds the WHERE clause.
      protected override fun bind(statement: SQLiteStatement, entity: ReceptionMarchandise) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.uuid)
        statement.bindText(3, entity.documentUuid)
        statement.bindText(4, entity.numeroDocument)
        statement.bindText(5, entity.numeroReception)
        statement.bindText(6, entity.fournisseurNom)
        statement.bindText(7, entity.fournisseurTelephone)
        statement.bindText(8, __StatutReception_enumToString(entity.statut))
        statement.bindLong(9, entity.nombreArticlesTotal.toLong())
        statement.bindLong(10, entity.nombreArticlesRecus.toLong())
        statement.bindLong(11, entity.nombreProduitsCrees.toLong())
        statement.bindLong(12, entity.nombreStocksMisAJour.toLong())
        statement.bindText(13, entity.notes)
        statement.bindLong(14, entity.userId)
        statement.bindLong(15, entity.entrepriseId)
        statement.bindText(16, entity.deviceId)
        statement.bindLong(17, entity.isDelete.toLong())
        statement.bindLong(18, entity.isSynced.toLong())
        statement.bindLong(19, entity.version)
        statement.bindLong(20, entity.dateReception)
        statement.bindLong(21, entity.dateCreation)
        statement.bindLong(22, entity.dateModification)
        // The WHERE id gets the same value that was bound at index 1, so id is set to itself and
        // this update can never move a row to a different key.
        statement.bindLong(23, entity.id)
      }
    }
  }

  /**
   * Runs the insert adapter on a writable connection inside a transaction and returns the rowid of
   * the row written: the freshly assigned key when the entity's id was 0, otherwise that same id.
   */
  public override suspend fun insert(reception: ReceptionMarchandise): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapter.insertAndReturnId(_connection, reception)
    _result
  }

  /**
   * Runs the delete adapter in a write transaction; if no row has the entity's id, the statement
   * matches nothing and the call still completes normally.
   */
  public override suspend fun delete(reception: ReceptionMarchandise): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapter.handle(_connection, reception)
  }

  /**
   * Runs the update adapter in a write transaction; the caller gets no count, so an update of a
   * missing id looks the same as a successful one.
   */
  public override suspend fun update(reception: ReceptionMarchandise): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapter.handle(_connection, reception)
  }

  /**
   * Looks up one live row by id. It returns null both when no row has that id and when the row
   * exists but has been soft-deleted, so callers cannot tell these two cases apart.
   */
  public override suspend fun getById(id: Long): ReceptionMarchandise? {
    val _sql: String = "SELECT * FROM receptions_marchandise WHERE id = ? AND is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The query has a single placeholder, so the id goes at index 1.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        // Column positions are looked up by name in the SELECT * result once, before stepping, so
        // the mapping does not depend on the table's physical column order. A column missing from
        // the result makes this lookup throw instead of reading the wrong data.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfDocumentUuid: Int = getColumnIndexOrThrow(_stmt, "document_uuid")
        val _columnIndexOfNumeroDocument: Int = getColumnIndexOrThrow(_stmt, "numero_document")
        val _columnIndexOfNumeroReception: Int = getColumnIndexOrThrow(_stmt, "numero_reception")
        val _columnIndexOfFournisseurNom: Int = getColumnIndexOrThrow(_stmt, "fournisseur_nom")
        val _columnIndexOfFournisseurTelephone: Int = getColumnIndexOrThrow(_stmt, "fournisseur_telephone")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfNombreArticlesTotal: Int = getColumnIndexOrThrow(_stmt, "nombre_articles_total")
        val _columnIndexOfNombreArticlesRecus: Int = getColumnIndexOrThrow(_stmt, "nombre_articles_recus")
        val _columnIndexOfNombreProduitsCrees: Int = getColumnIndexOrThrow(_stmt, "nombre_produits_crees")
        val _columnIndexOfNombreStocksMisAJour: Int = getColumnIndexOrThrow(_stmt, "nombre_stocks_mis_a_jour")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateReception: Int = getColumnIndexOrThrow(_stmt, "date_reception")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: ReceptionMarchandise?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpDocumentUuid: String
          _tmpDocumentUuid = _stmt.getText(_columnIndexOfDocumentUuid)
          val _tmpNumeroDocument: String
          _tmpNumeroDocument = _stmt.getText(_columnIndexOfNumeroDocument)
          val _tmpNumeroReception: String
          _tmpNumeroReception = _stmt.getText(_columnIndexOfNumeroReception)
          val _tmpFournisseurNom: String
          _tmpFournisseurNom = _stmt.getText(_columnIndexOfFournisseurNom)
          val _tmpFournisseurTelephone: String
          _tmpFournisseurTelephone = _stmt.getText(_columnIndexOfFournisseurTelephone)
          val _tmpStatut: StatutReception
          // The stored text must be exactly one of the four constant names. Any other value makes
          // __StatutReception_stringToEnum throw IllegalArgumentException, which ends the whole
          // call instead of returning a partly filled entity.
          _tmpStatut = __StatutReception_stringToEnum(_stmt.getText(_columnIndexOfStatut))
          val _tmpNombreArticlesTotal: Int
          // Counters come back as 64-bit values and are narrowed with toInt, which keeps only the
          // low 32 bits; a stored 4294967301 (that is, 2^32 + 5) would read back as 5.
          _tmpNombreArticlesTotal = _stmt.getLong(_columnIndexOfNombreArticlesTotal).toInt()
          val _tmpNombreArticlesRecus: Int
          _tmpNombreArticlesRecus = _stmt.getLong(_columnIndexOfNombreArticlesRecus).toInt()
          val _tmpNombreProduitsCrees: Int
          _tmpNombreProduitsCrees = _stmt.getLong(_columnIndexOfNombreProduitsCrees).toInt()
          val _tmpNombreStocksMisAJour: Int
          _tmpNombreStocksMisAJour = _stmt.getLong(_columnIndexOfNombreStocksMisAJour).toInt()
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpIsDelete: Int
          // The flags are read back as Int, so the entity sees the same 0 or 1 the queries filter
          // on, with no conversion to Boolean.
          _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          val _tmpIsSynced: Int
          _tmpIsSynced = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateReception: Long
          _tmpDateReception = _stmt.getLong(_columnIndexOfDateReception)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // The constructor arguments are positional and follow the same 22-column order as the
          // adapters. Several neighbours share a type, such as the four Int counters and the Long
          // dates, so reordering the entity's constructor parameters would swap values without any
          // compile error.
          _result = ReceptionMarchandise(_tmpId,_tmpUuid,_tmpDocumentUuid,_tmpNumeroDocument,_tmpNumeroReception,_tmpFournisseurNom,_tmpFournisseurTelephone,_tmpStatut,_tmpNombreArticlesTotal,_tmpNombreArticlesRecus,_tmpNombreProduitsCrees,_tmpNombreStocksMisAJour,_tmpNotes,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateReception,_tmpDateCreation,_tmpDateModification)
        } else {
          // No live row had this id.
          _result = null
        }
        _result
      } finally {
        // Runs on success, on a null result and on any exception thrown while mapping.
        _stmt.close()
      }
    }
  }

  /**
   * Same shape as getById but matches the uuid text column instead. If several live rows share a
   * uuid, only the first one SQLite yields is mapped, and with no ORDER BY which one that is is
   * not defined.
   */
  public override suspend fun getByUuid(uuid: String): ReceptionMarchandise? {
    val _sql: String = "SELECT * FROM receptions_marchandise WHERE uuid = ? AND is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The uuid text is bound as is; no trimming or case folding happens here.
        _stmt.bindText(_argIndex, uuid)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfDocumentUuid: Int = getColumnIndexOrThrow(_stmt, "document_uuid")
        val _columnIndexOfNumeroDocument: Int = getColumnIndexOrThrow(_stmt, "numero_document")
        val _columnIndexOfNumeroReception: Int = getColumnIndexOrThrow(_stmt, "numero_reception")
        val _columnIndexOfFournisseurNom: Int = getColumnIndexOrThrow(_stmt, "fournisseur_nom")
        val _columnIndexOfFournisseurTelephone: Int = getColumnIndexOrThrow(_stmt, "fournisseur_telephone")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfNombreArticlesTotal: Int = getColumnIndexOrThrow(_stmt, "nombre_articles_total")
        val _columnIndexOfNombreArticlesRecus: Int = getColumnIndexOrThrow(_stmt, "nombre_articles_recus")
        val _columnIndexOfNombreProduitsCrees: Int = getColumnIndexOrThrow(_stmt, "nombre_produits_crees")
        val _columnIndexOfNombreStocksMisAJour: Int = getColumnIndexOrThrow(_stmt, "nombre_stocks_mis_a_jour")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateReception: Int = getColumnIndexOrThrow(_stmt, "date_reception")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: ReceptionMarchandise?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpDocumentUuid: String
          _tmpDocumentUuid = _stmt.getText(_columnIndexOfDocumentUuid)
          val _tmpNumeroDocument: String
          _tmpNumeroDocument = _stmt.getText(_columnIndexOfNumeroDocument)
          val _tmpNumeroReception: String
          _tmpNumeroReception = _stmt.getText(_columnIndexOfNumeroReception)
          val _tmpFournisseurNom: String
          _tmpFournisseurNom = _stmt.getText(_columnIndexOfFournisseurNom)
          val _tmpFournisseurTelephone: String
          _tmpFournisseurTelephone = _stmt.getText(_columnIndexOfFournisseurTelephone)
          val _tmpStatut: StatutReception
          _tmpStatut = __StatutReception_stringToEnum(_stmt.getText(_columnIndexOfStatut))
          val _tmpNombreArticlesTotal: Int
          _tmpNombreArticlesTotal = _stmt.getLong(_columnIndexOfNombreArticlesTotal).toInt()
          val _tmpNombreArticlesRecus: Int
          _tmpNombreArticlesRecus = _stmt.getLong(_columnIndexOfNombreArticlesRecus).toInt()
          val _tmpNombreProduitsCrees: Int
          _tmpNombreProduitsCrees = _stmt.getLong(_columnIndexOfNombreProduitsCrees).toInt()
          val _tmpNombreStocksMisAJour: Int
          _tmpNombreStocksMisAJour = _stmt.getLong(_columnIndexOfNombreStocksMisAJour).toInt()
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpIsDelete: Int
          _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          val _tmpIsSynced: Int
          _tmpIsSynced = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateReception: Long
          _tmpDateReception = _stmt.getLong(_columnIndexOfDateReception)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _result = ReceptionMarchandise(_tmpId,_tmpUuid,_tmpDocumentUuid,_tmpNumeroDocument,_tmpNumeroReception,_tmpFournisseurNom,_tmpFournisseurTelephone,_tmpStatut,_tmpNombreArticlesTotal,_tmpNombreArticlesRecus,_tmpNombreProduitsCrees,_tmpNombreStocksMisAJour,_tmpNotes,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateReception,_tmpDateCreation,_tmpDateModification)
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
   * Returns every live row linked to one document uuid. There is no ORDER BY, so the list comes in
   * whatever order SQLite produces; an unknown uuid gives an empty list, never null.
   */
  public override suspend fun getByDocumentUuid(documentUuid: String): List<ReceptionMarchandise> {
    val _sql: String = "SELECT * FROM receptions_marchandise WHERE document_uuid = ? AND is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, documentUuid)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfDocumentUuid: Int = getColumnIndexOrThrow(_stmt, "document_uuid")
        val _columnIndexOfNumeroDocument: Int = getColumnIndexOrThrow(_stmt, "numero_document")
        val _columnIndexOfNumeroReception: Int = getColumnIndexOrThrow(_stmt, "numero_reception")
        val _columnIndexOfFournisseurNom: Int = getColumnIndexOrThrow(_stmt, "fournisseur_nom")
        val _columnIndexOfFournisseurTelephone: Int = getColumnIndexOrThrow(_stmt, "fournisseur_telephone")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfNombreArticlesTotal: Int = getColumnIndexOrThrow(_stmt, "nombre_articles_total")
        val _columnIndexOfNombreArticlesRecus: Int = getColumnIndexOrThrow(_stmt, "nombre_articles_recus")
        val _columnIndexOfNombreProduitsCrees: Int = getColumnIndexOrThrow(_stmt, "nombre_produits_crees")
        val _columnIndexOfNombreStocksMisAJour: Int = getColumnIndexOrThrow(_stmt, "nombre_stocks_mis_a_jour")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateReception: Int = getColumnIndexOrThrow(_stmt, "date_reception")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // Starts empty, so a query that matches nothing returns an empty list.
        val _result: MutableList<ReceptionMarchandise> = mutableListOf()
        // Each step() advances to the next row and the loop ends when it returns false; one entity
        // is built per row.
        while (_stmt.step()) {
          val _item: ReceptionMarchandise
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpDocumentUuid: String
          _tmpDocumentUuid = _stmt.getText(_columnIndexOfDocumentUuid)
          val _tmpNumeroDocument: String
          _tmpNumeroDocument = _stmt.getText(_columnIndexOfNumeroDocument)
          val _tmpNumeroReception: String
          _tmpNumeroReception = _stmt.getText(_columnIndexOfNumeroReception)
          val _tmpFournisseurNom: String
          _tmpFournisseurNom = _stmt.getText(_columnIndexOfFournisseurNom)
          val _tmpFournisseurTelephone: String
          _tmpFournisseurTelephone = _stmt.getText(_columnIndexOfFournisseurTelephone)
          val _tmpStatut: StatutReception
          _tmpStatut = __StatutReception_stringToEnum(_stmt.getText(_columnIndexOfStatut))
          val _tmpNombreArticlesTotal: Int
          _tmpNombreArticlesTotal = _stmt.getLong(_columnIndexOfNombreArticlesTotal).toInt()
          val _tmpNombreArticlesRecus: Int
          _tmpNombreArticlesRecus = _stmt.getLong(_columnIndexOfNombreArticlesRecus).toInt()
          val _tmpNombreProduitsCrees: Int
          _tmpNombreProduitsCrees = _stmt.getLong(_columnIndexOfNombreProduitsCrees).toInt()
          val _tmpNombreStocksMisAJour: Int
          _tmpNombreStocksMisAJour = _stmt.getLong(_columnIndexOfNombreStocksMisAJour).toInt()
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpIsDelete: Int
          _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          val _tmpIsSynced: Int
          _tmpIsSynced = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateReception: Long
          _tmpDateReception = _stmt.getLong(_columnIndexOfDateReception)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item = ReceptionMarchandise(_tmpId,_tmpUuid,_tmpDocumentUuid,_tmpNumeroDocument,_tmpNumeroReception,_tmpFournisseurNom,_tmpFournisseurTelephone,_tmpStatut,_tmpNombreArticlesTotal,_tmpNombreArticlesRecus,_tmpNombreProduitsCrees,_tmpNombreStocksMisAJour,_tmpNotes,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateReception,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        // Because the list is filled before returning, a mapping exception on any row (such as an
        // unknown status) discards the rows already read.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Not a suspend function: it returns a Flow that runs the query when collected and again each
   * time Room reports a write to receptions_marchandise, emitting the full list every time, newest
   * date_reception first.
   */
  public override fun getAllFlow(): Flow<List<ReceptionMarchandise>> {
    val _sql: String = "SELECT * FROM receptions_marchandise WHERE is_delete = 0 ORDER BY date_reception DESC"
    // The false argument means the query does not run in a transaction. The table array names what
    // to observe, so a query that read other tables would need them listed here to refresh when
    // those tables change.
    return createFlow(__db, false, arrayOf("receptions_marchandise")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfDocumentUuid: Int = getColumnIndexOrThrow(_stmt, "document_uuid")
        val _columnIndexOfNumeroDocument: Int = getColumnIndexOrThrow(_stmt, "numero_document")
        val _columnIndexOfNumeroReception: Int = getColumnIndexOrThrow(_stmt, "numero_reception")
        val _columnIndexOfFournisseurNom: Int = getColumnIndexOrThrow(_stmt, "fournisseur_nom")
        val _columnIndexOfFournisseurTelephone: Int = getColumnIndexOrThrow(_stmt, "fournisseur_telephone")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfNombreArticlesTotal: Int = getColumnIndexOrThrow(_stmt, "nombre_articles_total")
        val _columnIndexOfNombreArticlesRecus: Int = getColumnIndexOrThrow(_stmt, "nombre_articles_recus")
        val _columnIndexOfNombreProduitsCrees: Int = getColumnIndexOrThrow(_stmt, "nombre_produits_crees")
        val _columnIndexOfNombreStocksMisAJour: Int = getColumnIndexOrThrow(_stmt, "nombre_stocks_mis_a_jour")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateReception: Int = getColumnIndexOrThrow(_stmt, "date_reception")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<ReceptionMarchandise> = mutableListOf()
        // The whole table of live rows is read on every change, so each emission costs one full
        // pass over them.
        while (_stmt.step()) {
          val _item: ReceptionMarchandise
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpDocumentUuid: String
          _tmpDocumentUuid = _stmt.getText(_columnIndexOfDocumentUuid)
          val _tmpNumeroDocument: String
          _tmpNumeroDocument = _stmt.getText(_columnIndexOfNumeroDocument)
          val _tmpNumeroReception: String
          _tmpNumeroReception = _stmt.getText(_columnIndexOfNumeroReception)
          val _tmpFournisseurNom: String
          _tmpFournisseurNom = _stmt.getText(_columnIndexOfFournisseurNom)
          val _tmpFournisseurTelephone: String
          _tmpFournisseurTelephone = _stmt.getText(_columnIndexOfFournisseurTelephone)
          val _tmpStatut: StatutReception
          _tmpStatut = __StatutReception_stringToEnum(_stmt.getText(_columnIndexOfStatut))
          val _tmpNombreArticlesTotal: Int
          _tmpNombreArticlesTotal = _stmt.getLong(_columnIndexOfNombreArticlesTotal).toInt()
          val _tmpNombreArticlesRecus: Int
          _tmpNombreArticlesRecus = _stmt.getLong(_columnIndexOfNombreArticlesRecus).toInt()
          val _tmpNombreProduitsCrees: Int
          _tmpNombreProduitsCrees = _stmt.getLong(_columnIndexOfNombreProduitsCrees).toInt()
          val _tmpNombreStocksMisAJour: Int
          _tmpNombreStocksMisAJour = _stmt.getLong(_columnIndexOfNombreStocksMisAJour).toInt()
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpIsDelete: Int
          _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          val _tmpIsSynced: Int
          _tmpIsSynced = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateReception: Long
          _tmpDateReception = _stmt.getLong(_columnIndexOfDateReception)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item = ReceptionMarchandise(_tmpId,_tmpUuid,_tmpDocumentUuid,_tmpNumeroDocument,_tmpNumeroReception,_tmpFournisseurNom,_tmpFournisseurTelephone,_tmpStatut,_tmpNombreArticlesTotal,_tmpNombreArticlesRecus,_tmpNombreProduitsCrees,_tmpNombreStocksMisAJour,_tmpNotes,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateReception,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        // This list becomes the value the Flow emits for this run.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot version of getAllFlow with the same SQL and order; it reads once and does not follow
   * later changes.
   */
  public override suspend fun getAll(): List<ReceptionMarchandise> {
    // Rows with equal date_reception have no defined order relative to each other, so their order
    // can differ between calls.
    val _sql: String = "SELECT * FROM receptions_marchandise WHERE is_delete = 0 ORDER BY date_reception DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfDocumentUuid: Int = getColumnIndexOrThrow(_stmt, "document_uuid")
        val _columnIndexOfNumeroDocument: Int = getColumnIndexOrThrow(_stmt, "numero_document")
        val _columnIndexOfNumeroReception: Int = getColumnIndexOrThrow(_stmt, "numero_reception")
        val _columnIndexOfFournisseurNom: Int = getColumnIndexOrThrow(_stmt, "fournisseur_nom")
        val _columnIndexOfFournisseurTelephone: Int = getColumnIndexOrThrow(_stmt, "fournisseur_telephone")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfNombreArticlesTotal: Int = getColumnIndexOrThrow(_stmt, "nombre_articles_total")
        val _columnIndexOfNombreArticlesRecus: Int = getColumnIndexOrThrow(_stmt, "nombre_articles_recus")
        val _columnIndexOfNombreProduitsCrees: Int = getColumnIndexOrThrow(_stmt, "nombre_produits_crees")
        val _columnIndexOfNombreStocksMisAJour: Int = getColumnIndexOrThrow(_stmt, "nombre_stocks_mis_a_jour")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateReception: Int = getColumnIndexOrThrow(_stmt, "date_reception")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<ReceptionMarchandise> = mutableListOf()
        while (_stmt.step()) {
          val _item: ReceptionMarchandise
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpDocumentUuid: String
          _tmpDocumentUuid = _stmt.getText(_columnIndexOfDocumentUuid)
          val _tmpNumeroDocument: String
          _tmpNumeroDocument = _stmt.getText(_columnIndexOfNumeroDocument)
          val _tmpNumeroReception: String
          _tmpNumeroReception = _stmt.getText(_columnIndexOfNumeroReception)
          val _tmpFournisseurNom: String
          _tmpFournisseurNom = _stmt.getText(_columnIndexOfFournisseurNom)
          val _tmpFournisseurTelephone: String
          _tmpFournisseurTelephone = _stmt.getText(_columnIndexOfFournisseurTelephone)
          val _tmpStatut: StatutReception
          _tmpStatut = __StatutReception_stringToEnum(_stmt.getText(_columnIndexOfStatut))
          val _tmpNombreArticlesTotal: Int
          _tmpNombreArticlesTotal = _stmt.getLong(_columnIndexOfNombreArticlesTotal).toInt()
          val _tmpNombreArticlesRecus: Int
          _tmpNombreArticlesRecus = _stmt.getLong(_columnIndexOfNombreArticlesRecus).toInt()
          val _tmpNombreProduitsCrees: Int
          _tmpNombreProduitsCrees = _stmt.getLong(_columnIndexOfNombreProduitsCrees).toInt()
          val _tmpNombreStocksMisAJour: Int
          _tmpNombreStocksMisAJour = _stmt.getLong(_columnIndexOfNombreStocksMisAJour).toInt()
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpIsDelete: Int
          _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          val _tmpIsSynced: Int
          _tmpIsSynced = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateReception: Long
          _tmpDateReception = _stmt.getLong(_columnIndexOfDateReception)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item = ReceptionMarchandise(_tmpId,_tmpUuid,_tmpDocumentUuid,_tmpNumeroDocument,_tmpNumeroReception,_tmpFournisseurNom,_tmpFournisseurTelephone,_tmpStatut,_tmpNombreArticlesTotal,_tmpNombreArticlesRecus,_tmpNombreProduitsCrees,_tmpNombreStocksMisAJour,_tmpNotes,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateReception,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns one page of live rows, newest date_reception first, with optional filters on user and
   * status; passing null for a filter turns it off.
   */
  public override suspend fun getReceptionsPaginated(
    userId: Long?,
    statut: String?,
    limit: Int,
    offset: Int,
  ): List<ReceptionMarchandise> {
    // Each optional filter uses two placeholders in the pattern (? IS NULL OR column = ?): when
    // the value is null the first test is true and the filter drops out; otherwise the equality
    // test applies.
    val _sql: String = "\n" +
            "        SELECT * FROM receptions_marchandise \n" +
            "        WHERE is_delete = 0 \n" +
            "        AND (? IS NULL OR user_id = ?)\n" +
            "        AND (? IS NULL OR statut = ?)\n" +
            "        ORDER BY date_reception DESC\n" +
            "        LIMIT ? OFFSET ?\n" +
            "    "
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // userId fills both placeholders 1 and 2. For userId = null, NULL IS NULL is true and
        // every user's rows pass; for userId = 7, the first test is false and only rows with
        // user_id = 7 remain.
        if (userId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, userId)
        }
        _argIndex = 2
        if (userId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, userId)
        }
        _argIndex = 3
        // statut is plain text compared against the stored constant name, so it has to be spelled
        // as stored, for example "PARTIELLE"; placeholders 3 and 4 work just like 1 and 2.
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
        // LIMIT caps the page size. A negative limit makes SQLite return all remaining rows, and 0
        // returns none.
        _stmt.bindLong(_argIndex, limit.toLong())
        _argIndex = 6
        // OFFSET skips rows after sorting, so with limit 20 and offset 40 the page holds rows 41
        // to 60 of the filtered, date-ordered list.
        _stmt.bindLong(_argIndex, offset.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfDocumentUuid: Int = getColumnIndexOrThrow(_stmt, "document_uuid")
        val _columnIndexOfNumeroDocument: Int = getColumnIndexOrThrow(_stmt, "numero_document")
        val _columnIndexOfNumeroReception: Int = getColumnIndexOrThrow(_stmt, "numero_reception")
        val _columnIndexOfFournisseurNom: Int = getColumnIndexOrThrow(_stmt, "fournisseur_nom")
        val _columnIndexOfFournisseurTelephone: Int = getColumnIndexOrThrow(_stmt, "fournisseur_telephone")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfNombreArticlesTotal: Int = getColumnIndexOrThrow(_stmt, "nombre_articles_total")
        val _columnIndexOfNombreArticlesRecus: Int = getColumnIndexOrThrow(_stmt, "nombre_articles_recus")
        val _columnIndexOfNombreProduitsCrees: Int = getColumnIndexOrThrow(_stmt, "nombre_produits_crees")
        val _columnIndexOfNombreStocksMisAJour: Int = getColumnIndexOrThrow(_stmt, "nombre_stocks_mis_a_jour")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateReception: Int = getColumnIndexOrThrow(_stmt, "date_reception")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<ReceptionMarchandise> = mutableListOf()
        while (_stmt.step()) {
          val _item: ReceptionMarchandise
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpDocumentUuid: String
          _tmpDocumentUuid = _stmt.getText(_columnIndexOfDocumentUuid)
          val _tmpNumeroDocument: String
          _tmpNumeroDocument = _stmt.getText(_columnIndexOfNumeroDocument)
          val _tmpNumeroReception: String
          _tmpNumeroReception = _stmt.getText(_columnIndexOfNumeroReception)
          val _tmpFournisseurNom: String
          _tmpFournisseurNom = _stmt.getText(_columnIndexOfFournisseurNom)
          val _tmpFournisseurTelephone: String
          _tmpFournisseurTelephone = _stmt.getText(_columnIndexOfFournisseurTelephone)
          val _tmpStatut: StatutReception
          _tmpStatut = __StatutReception_stringToEnum(_stmt.getText(_columnIndexOfStatut))
          val _tmpNombreArticlesTotal: Int
          _tmpNombreArticlesTotal = _stmt.getLong(_columnIndexOfNombreArticlesTotal).toInt()
          val _tmpNombreArticlesRecus: Int
          _tmpNombreArticlesRecus = _stmt.getLong(_columnIndexOfNombreArticlesRecus).toInt()
          val _tmpNombreProduitsCrees: Int
          _tmpNombreProduitsCrees = _stmt.getLong(_columnIndexOfNombreProduitsCrees).toInt()
          val _tmpNombreStocksMisAJour: Int
          _tmpNombreStocksMisAJour = _stmt.getLong(_columnIndexOfNombreStocksMisAJour).toInt()
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpIsDelete: Int
          _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          val _tmpIsSynced: Int
          _tmpIsSynced = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateReception: Long
          _tmpDateReception = _stmt.getLong(_columnIndexOfDateReception)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item = ReceptionMarchandise(_tmpId,_tmpUuid,_tmpDocumentUuid,_tmpNumeroDocument,_tmpNumeroReception,_tmpFournisseurNom,_tmpFournisseurTelephone,_tmpStatut,_tmpNombreArticlesTotal,_tmpNombreArticlesRecus,_tmpNombreProduitsCrees,_tmpNombreStocksMisAJour,_tmpNotes,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateReception,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts live rows linked to one document uuid, with the same match rule as getByDocumentUuid.
   */
  public override suspend fun countByDocumentUuid(documentUuid: String): Int {
    val _sql: String = "SELECT COUNT(*) FROM receptions_marchandise WHERE document_uuid = ? AND is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, documentUuid)
        val _result: Int
        // SELECT COUNT(*) always yields exactly one row, even when nothing matches, so the else
        // branch is only a fallback that also gives 0.
        if (_stmt.step()) {
          val _tmp: Int
          // The result has one unnamed column, so it is read by position 0 instead of by name.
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
   * Lists live rows whose is_synced is 0, in no set order. A row that was soft-deleted before
   * being synced is left out, so this query alone does not report such deletions.
   */
  public override suspend fun getUnsyncedReceptions(): List<ReceptionMarchandise> {
    val _sql: String = "SELECT * FROM receptions_marchandise WHERE is_synced = 0 AND is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfDocumentUuid: Int = getColumnIndexOrThrow(_stmt, "document_uuid")
        val _columnIndexOfNumeroDocument: Int = getColumnIndexOrThrow(_stmt, "numero_document")
        val _columnIndexOfNumeroReception: Int = getColumnIndexOrThrow(_stmt, "numero_reception")
        val _columnIndexOfFournisseurNom: Int = getColumnIndexOrThrow(_stmt, "fournisseur_nom")
        val _columnIndexOfFournisseurTelephone: Int = getColumnIndexOrThrow(_stmt, "fournisseur_telephone")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfNombreArticlesTotal: Int = getColumnIndexOrThrow(_stmt, "nombre_articles_total")
        val _columnIndexOfNombreArticlesRecus: Int = getColumnIndexOrThrow(_stmt, "nombre_articles_recus")
        val _columnIndexOfNombreProduitsCrees: Int = getColumnIndexOrThrow(_stmt, "nombre_produits_crees")
        val _columnIndexOfNombreStocksMisAJour: Int = getColumnIndexOrThrow(_stmt, "nombre_stocks_mis_a_jour")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateReception: Int = getColumnIndexOrThrow(_stmt, "date_reception")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<ReceptionMarchandise> = mutableListOf()
        while (_stmt.step()) {
          val _item: ReceptionMarchandise
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpDocumentUuid: String
          _tmpDocumentUuid = _stmt.getText(_columnIndexOfDocumentUuid)
          val _tmpNumeroDocument: String
          _tmpNumeroDocument = _stmt.getText(_columnIndexOfNumeroDocument)
          val _tmpNumeroReception: String
          _tmpNumeroReception = _stmt.getText(_columnIndexOfNumeroReception)
          val _tmpFournisseurNom: String
          _tmpFournisseurNom = _stmt.getText(_columnIndexOfFournisseurNom)
          val _tmpFournisseurTelephone: String
          _tmpFournisseurTelephone = _stmt.getText(_columnIndexOfFournisseurTelephone)
          val _tmpStatut: StatutReception
          _tmpStatut = __StatutReception_stringToEnum(_stmt.getText(_columnIndexOfStatut))
          val _tmpNombreArticlesTotal: Int
          _tmpNombreArticlesTotal = _stmt.getLong(_columnIndexOfNombreArticlesTotal).toInt()
          val _tmpNombreArticlesRecus: Int
          _tmpNombreArticlesRecus = _stmt.getLong(_columnIndexOfNombreArticlesRecus).toInt()
          val _tmpNombreProduitsCrees: Int
          _tmpNombreProduitsCrees = _stmt.getLong(_columnIndexOfNombreProduitsCrees).toInt()
          val _tmpNombreStocksMisAJour: Int
          _tmpNombreStocksMisAJour = _stmt.getLong(_columnIndexOfNombreStocksMisAJour).toInt()
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpIsDelete: Int
          _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          val _tmpIsSynced: Int
          _tmpIsSynced = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateReception: Long
          _tmpDateReception = _stmt.getLong(_columnIndexOfDateReception)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item = ReceptionMarchandise(_tmpId,_tmpUuid,_tmpDocumentUuid,_tmpNumeroDocument,_tmpNumeroReception,_tmpFournisseurNom,_tmpFournisseurTelephone,_tmpStatut,_tmpNombreArticlesTotal,_tmpNombreArticlesRecus,_tmpNombreProduitsCrees,_tmpNombreStocksMisAJour,_tmpNotes,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateReception,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Marks one row as deleted and stamps date_modification with now, keeping the row in the table.
   * is_synced is left as it was. Afterwards every read in this class skips the row, while
   * markAsSynced, updateStats, updateResultat and deleteByUuid can still reach it.
   */
  public override suspend fun softDelete(id: Long, now: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE receptions_marchandise SET is_delete = 1, date_modification = ? WHERE id = ?"
    // use closes the statement once the block ends, whether step returns or throws.
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, now)
      _argIndex = 2
      _stmt.bindLong(_argIndex, id)
      // A single step() runs the UPDATE. An id that matches no row, or a row that is already
      // deleted, is accepted without any signal to the caller.
      _stmt.step()
    }
  }

  /**
   * Sets is_synced to 1 on every row with this uuid, deleted or not, and leaves date_modification
   * unchanged.
   */
  public override suspend fun markAsSynced(uuid: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE receptions_marchandise SET is_synced = 1 WHERE uuid = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, uuid)
      _stmt.step()
    }
  }

  /**
   * Writes the status, three of the four counters and date_modification for one row by id.
   * nombre_articles_total and is_synced keep their current values, so this change by itself does
   * not put the row back into getUnsyncedReceptions.
   */
  public override suspend fun updateStats(
    id: Long,
    statut: StatutReception,
    articlesRecus: Int,
    produitsCrees: Int,
    stocksMisAJour: Int,
    now: Long,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "\n" +
            "        UPDATE receptions_marchandise SET \n" +
            "        statut = ?,\n" +
            "        nombre_articles_recus = ?,\n" +
            "        nombre_produits_crees = ?,\n" +
            "        nombre_stocks_mis_a_jour = ?,\n" +
            "        date_modification = ?\n" +
            "        WHERE id = ?\n" +
            "    "
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // Uses the same name mapping as the adapters, so a status written here reads back as the
      // same constant.
      _stmt.bindText(_argIndex, __StatutReception_enumToString(statut))
      _argIndex = 2
      _stmt.bindLong(_argIndex, articlesRecus.toLong())
      _argIndex = 3
      _stmt.bindLong(_argIndex, produitsCrees.toLong())
      _argIndex = 4
      _stmt.bindLong(_argIndex, stocksMisAJour.toLong())
      _argIndex = 5
      _stmt.bindLong(_argIndex, now)
      _argIndex = 6
      // id is bound last because its placeholder sits in the WHERE clause, after the five SET
      // values.
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    }
  }

  /**
   * Removes every row with this uuid outright, including soft-deleted ones, instead of setting
   * is_delete.
   */
  public override suspend fun deleteByUuid(uuid: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM receptions_marchandise WHERE uuid = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, uuid)
      _stmt.step()
    }
  }

  /**
   * The when has no else branch and must cover every constant, so adding a value to
   * StatutReception stops compilation here until a branch is added. Its strings must match
   * __StatutReception_stringToEnum exactly, or rows written here cannot be read back.
   */
  private fun __StatutReception_enumToString(_value: StatutReception): String = when (_value) {
    StatutReception.EN_ATTENTE -> "EN_ATTENTE"
    StatutReception.PARTIELLE -> "PARTIELLE"
    StatutReception.COMPLETE -> "COMPLETE"
    StatutReception.ANNULEE -> "ANNULEE"
  }

  /**
   * Inverse of __StatutReception_enumToString, comparing exact, case-sensitive text. Any other
   * value, such as a name from before a constant was renamed, throws IllegalArgumentException, so
   * every read that reaches such a row fails.
   */
  private fun __StatutReception_stringToEnum(_value: String): StatutReception = when (_value) {
    "EN_ATTENTE" -> StatutReception.EN_ATTENTE
    "PARTIELLE" -> StatutReception.PARTIELLE
    "COMPLETE" -> StatutReception.COMPLETE
    "ANNULEE" -> StatutReception.ANNULEE
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Records a processing result: it sets the produits and stocks counters and date_modification,
   * and resets is_synced to 0. Unless the row is soft-deleted, it then shows up again in
   * getUnsyncedReceptions; statut and nombre_articles_recus are left unchanged.
   */
  public override suspend fun updateResultat(receptionId: Long, produitsCrees: Int, stocksMisAJour: Int, nbErreurs: Int, now: Long): Unit {
    val _sql: String = "UPDATE receptions_marchandise SET nombre_produits_crees = ?, nombre_stocks_mis_a_jour = ?, is_synced = 0, date_modification = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, produitsCrees.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, stocksMisAJour.toLong())
        _argIndex = 3
        _stmt.bindLong(_argIndex, now)
        _argIndex = 4
        _stmt.bindLong(_argIndex, receptionId)
        // The write runs in the transaction that performSuspending opens, and a missing
        // receptionId changes nothing without raising an error.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * getRequiredConverters returns an empty list, meaning this DAO needs no type-converter classes:
   * the only non-primitive column, the status, is handled by the two private functions above.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
