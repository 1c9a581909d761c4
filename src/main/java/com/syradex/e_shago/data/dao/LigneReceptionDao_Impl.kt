/*
 * Maps LigneReception objects to and from rows of the lignes_reception table in a Room database.
 * Writes go either through three adapters built once in init (insert-or-replace, delete by id,
 * update by id) or through hand-bound UPDATE and DELETE statements, and each runs via
 * performSuspending in a read-write transaction. Reads prepare a SELECT, bind their arguments from
 * index 1, look up every column by name and rebuild entities field by field, closing the statement
 * in a finally block. ActionReception crosses the boundary as its constant name through a pair of
 * private converters, and booleans cross as 1 or 0. Most reads skip rows whose is_delete is not 0,
 * but getAllForSync returns them too.
 */
package com.syradex.e_shago.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.syradex.e_shago.data.entity.ActionReception
import com.syradex.e_shago.data.entity.LigneReception

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

/**
 * Implements LigneReceptionDao against one RoomDatabase. Its only state is the database and three
 * adapters, all fixed in init and shared by every call, so no data carries over from one method
 * call to the next.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName")
public class LigneReceptionDao_Impl(
  __db: RoomDatabase,
) : LigneReceptionDao {
  /**
   * Database that every method gets its connection from, through performSuspending for one-shot
   * calls or createFlow for the observed query.
   */
  private val __db: RoomDatabase

  /**
   * Holds the 21-column INSERT OR REPLACE statement and its binder; insert and insertAll both use
   * it.
   */
  private val __insertAdapterOfLigneReception: EntityInsertAdapter<LigneReception>

  /**
   * Deletes by primary key only, so a LigneReception whose other fields differ from the stored row
   * still removes the row with the same id.
   */
  private val __deleteAdapterOfLigneReception: EntityDeleteOrUpdateAdapter<LigneReception>

  /**
   * Rewrites every column of the row whose id matches the entity's id; update and updateAll both
   * use it.
   */
  private val __updateAdapterOfLigneReception: EntityDeleteOrUpdateAdapter<LigneReception>

  init {
    this.__db = __db
    this.__insertAdapterOfLigneReception = object : EntityInsertAdapter<LigneReception>() {
      // nullif(?, 0) turns an id of 0 into NULL, so 0 itself is never written as a key. Any other
      // id, say 42, is bound as is, and under OR REPLACE a row already holding a conflicting
      // unique value is replaced instead of the insert failing.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `lignes_reception` (`id`,`uuid`,`reception_uuid`,`produit_uuid`,`produit_id`,`designation`,`unite`,`code_barre`,`quantite_commandee`,`quantite_recue`,`prix_achat_unitaire`,`prix_vente_suggere`,`prix_grossiste_suggere`,`stock_actuel`,`action`,`ajuster_prix`,`is_processed`,`message_traitement`,`is_delete`,`date_creation`,`date_modification`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholders are positional: index n must match the nth name in the column list above, so
      // a new column means changing the query and shifting every later index together. For
      // example, action is the 15th column and binds at 15.
      protected override fun bind(statement: SQLiteStatement, entity: LigneReception) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.uuid)
        statement.bindText(3, entity.receptionUuid)
        // produitUuid and produitId are the only nullable fields. They need an explicit bindNull
        // branch because bindText and bindLong take non-null values, and the columns stay NULL
        // until linkToProduit fills them.
        val _tmpProduitUuid: String? = entity.produitUuid
        if (_tmpProduitUuid == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpProduitUuid)
        }
        val _tmpProduitId: Long? = entity.produitId
        if (_tmpProduitId == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpProduitId)
        }
        statement.bindText(6, entity.designation)
        statement.bindText(7, entity.unite)
        statement.bindText(8, entity.codeBarre)
        // Quantities, prices and stock are bound as doubles, so a value such as 0.1 is stored with
        // binary rounding and not as an exact decimal.
        statement.bindDouble(9, entity.quantiteCommandee)
        statement.bindDouble(10, entity.quantiteRecue)
        statement.bindDouble(11, entity.prixAchatUnitaire)
        statement.bindDouble(12, entity.prixVenteSuggere)
        statement.bindDouble(13, entity.prixGrossisteSuggere)
        statement.bindDouble(14, entity.stockActuel)
        // Stores the enum's constant name, so IGNORER becomes the text "IGNORER". Renaming a
        // constant would leave rows written earlier unreadable by __ActionReception_stringToEnum.
        val _tmp: String = __ActionReception_enumToString(entity.action)
        statement.bindText(15, _tmp)
        // true binds 1 and false binds 0. The readers below treat any nonzero value as true.
        val _tmp_1: Int = if (entity.ajusterPrix) 1 else 0
        statement.bindLong(16, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.isProcessed) 1 else 0
        statement.bindLong(17, _tmp_2.toLong())
        statement.bindText(18, entity.messageTraitement)
        // isDelete is an Int on the entity and is bound unchanged as a long. Every read except
        // getAllForSync keeps only rows where it equals 0.
        statement.bindLong(19, entity.isDelete.toLong())
        // Both timestamps are bound as the raw longs the entity carries, with no conversion or
        // default applied here.
        statement.bindLong(20, entity.dateCreation)
        statement.bindLong(21, entity.dateModification)
      }
    }
    this.__deleteAdapterOfLigneReception = object : EntityDeleteOrUpdateAdapter<LigneReception>() {
      // If no row has the given id, the statement changes nothing and raises no error.
      protected override fun createQuery(): String = "DELETE FROM `lignes_reception` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: LigneReception) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfLigneReception = object : EntityDeleteOrUpdateAdapter<LigneReception>() {
      // OR ABORT makes a constraint violation end the statement with an exception, where the
      // insert adapter would replace the conflicting row. The SET list also assigns id, with the
      // same value the WHERE matches on, so the key is rewritten to itself.
      protected override fun createQuery(): String = "UPDATE OR ABORT `lignes_reception` SET `id` = ?,`uuid` = ?,`reception_uuid` = ?,`produit_uuid` = ?,`produit_id` = ?,`designation` = ?,`unite` = ?,`code_barre` = ?,`quantite_commandee` = ?,`quantite_recue` = ?,`prix_achat_unitaire` = ?,`prix_vente_suggere` = ?,`prix_grossiste_suggere` = ?,`stock_actuel` = ?,`action` = ?,`ajuster_prix` = ?,`is_processed` = ?,`message_traitement` = ?,`is_delete` = ?,`date_creation` = ?,`date_modification` = ? WHERE `id` = ?"

      // Indexes 1 to 21 repeat the insert adapter's order exactly, and index 22 feeds the WHERE
      // clause, so the two adapters must be changed together.
      protected override fun bind(statement: SQLiteStatement, entity: LigneReception) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.uuid)
        statement.bindText(3, entity.receptionUuid)
        val _tmpProduitUuid: String? = entity.produitUuid
        if (_tmpProduitUuid == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpProduitUuid)
        }
        val _tmpProduitId: Long? = entity.produitId
        if (_tmpProduitId == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpProduitId)
        }
        statement.bindText(6, entity.designation)
        statement.bindText(7, entity.unite)
        statement.bindText(8, entity.codeBarre)
        statement.bindDouble(9, entity.quantiteCommandee)
        statement.bindDouble(10, entity.quantiteRecue)
        statement.bindDouble(11, entity.prixAchatUnitaire)
        statement.bindDouble(12, entity.prixVenteSuggere)
        statement.bindDouble(13, entity.prixGrossisteSuggere)
        statement.bindDouble(14, entity.stockActuel)
        val _tmp: String = __ActionReception_enumToString(entity.action)
        statement.bindText(15, _tmp)
        val _tmp_1: Int = if (entity.ajusterPrix) 1 else 0
        statement.bindLong(16, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.isProcessed) 1 else 0
        statement.bindLong(17, _tmp_2.toLong())
        statement.bindText(18, entity.messageTraitement)
        statement.bindLong(19, entity.isDelete.toLong())
        statement.bindLong(20, entity.dateCreation)
        statement.bindLong(21, entity.dateModification)
        // The 22nd placeholder is the WHERE id. An entity still carrying id 0 matches no row here,
        // because the insert never stores 0, so updating it changes nothing.
        statement.bindLong(22, entity.id)
      }
    }
  }

  /**
   * Read-only false and transaction true open a writable connection inside a transaction.
   * insertAndReturnId yields the row id of the written row, so an entity passed with id 0 comes
   * back with the key the database assigned.
   */
  public override suspend fun insert(ligne: LigneReception): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfLigneReception.insertAndReturnId(_connection, ligne)
    _result
  }

  /**
   * Writes the whole list in one transaction: a throw on any row fails the call as a whole, and an
   * empty list writes nothing. The new ids are not collected, so callers that need them must use
   * insert.
   */
  public override suspend fun insertAll(lignes: List<LigneReception>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLigneReception.insert(_connection, lignes)
  }

  /**
   * The affected-row count from handle is dropped, so the caller cannot tell a deleted row from an
   * id that matched nothing.
   */
  public override suspend fun delete(ligne: LigneReception): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfLigneReception.handle(_connection, ligne)
  }

  /**
   * Returns Unit whether one row or no row matched, so an update of an id not in the table passes
   * silently.
   */
  public override suspend fun update(ligne: LigneReception): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfLigneReception.handle(_connection, ligne)
  }

  /**
   * Each entity is handled in turn inside the single transaction, and the sum of affected rows is
   * dropped. A constraint failure on any element aborts the whole call.
   */
  public override suspend fun updateAll(lignes: List<LigneReception>): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfLigneReception.handleMultiple(_connection, lignes)
  }

  /**
   * Read-only with no transaction. A row that exists but has is_delete not 0 gives null here,
   * though getAllForSync still returns it.
   */
  public override suspend fun getById(id: Long): LigneReception? {
    val _sql: String = "SELECT * FROM lignes_reception WHERE id = ? AND is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        // Column indexes are resolved by name once, before stepping, so the column order of SELECT
        // * does not matter. A missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfReceptionUuid: Int = getColumnIndexOrThrow(_stmt, "reception_uuid")
        val _columnIndexOfProduitUuid: Int = getColumnIndexOrThrow(_stmt, "produit_uuid")
        val _columnIndexOfProduitId: Int = getColumnIndexOrThrow(_stmt, "produit_id")
        val _columnIndexOfDesignation: Int = getColumnIndexOrThrow(_stmt, "designation")
        val _columnIndexOfUnite: Int = getColumnIndexOrThrow(_stmt, "unite")
        val _columnIndexOfCodeBarre: Int = getColumnIndexOrThrow(_stmt, "code_barre")
        val _columnIndexOfQuantiteCommandee: Int = getColumnIndexOrThrow(_stmt, "quantite_commandee")
        val _columnIndexOfQuantiteRecue: Int = getColumnIndexOrThrow(_stmt, "quantite_recue")
        val _columnIndexOfPrixAchatUnitaire: Int = getColumnIndexOrThrow(_stmt, "prix_achat_unitaire")
        val _columnIndexOfPrixVenteSuggere: Int = getColumnIndexOrThrow(_stmt, "prix_vente_suggere")
        val _columnIndexOfPrixGrossisteSuggere: Int = getColumnIndexOrThrow(_stmt, "prix_grossiste_suggere")
        val _columnIndexOfStockActuel: Int = getColumnIndexOrThrow(_stmt, "stock_actuel")
        val _columnIndexOfAction: Int = getColumnIndexOrThrow(_stmt, "action")
        val _columnIndexOfAjusterPrix: Int = getColumnIndexOrThrow(_stmt, "ajuster_prix")
        val _columnIndexOfIsProcessed: Int = getColumnIndexOrThrow(_stmt, "is_processed")
        val _columnIndexOfMessageTraitement: Int = getColumnIndexOrThrow(_stmt, "message_traitement")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: LigneReception?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpReceptionUuid: String
          _tmpReceptionUuid = _stmt.getText(_columnIndexOfReceptionUuid)
          val _tmpProduitUuid: String?
          if (_stmt.isNull(_columnIndexOfProduitUuid)) {
            _tmpProduitUuid = null
          } else {
            _tmpProduitUuid = _stmt.getText(_columnIndexOfProduitUuid)
          }
          val _tmpProduitId: Long?
          if (_stmt.isNull(_columnIndexOfProduitId)) {
            _tmpProduitId = null
          } else {
            _tmpProduitId = _stmt.getLong(_columnIndexOfProduitId)
          }
          val _tmpDesignation: String
          _tmpDesignation = _stmt.getText(_columnIndexOfDesignation)
          val _tmpUnite: String
          _tmpUnite = _stmt.getText(_columnIndexOfUnite)
          val _tmpCodeBarre: String
          _tmpCodeBarre = _stmt.getText(_columnIndexOfCodeBarre)
          val _tmpQuantiteCommandee: Double
          _tmpQuantiteCommandee = _stmt.getDouble(_columnIndexOfQuantiteCommandee)
          val _tmpQuantiteRecue: Double
          _tmpQuantiteRecue = _stmt.getDouble(_columnIndexOfQuantiteRecue)
          val _tmpPrixAchatUnitaire: Double
          _tmpPrixAchatUnitaire = _stmt.getDouble(_columnIndexOfPrixAchatUnitaire)
          val _tmpPrixVenteSuggere: Double
          _tmpPrixVenteSuggere = _stmt.getDouble(_columnIndexOfPrixVenteSuggere)
          val _tmpPrixGrossisteSuggere: Double
          _tmpPrixGrossisteSuggere = _stmt.getDouble(_columnIndexOfPrixGrossisteSuggere)
          val _tmpStockActuel: Double
          _tmpStockActuel = _stmt.getDouble(_columnIndexOfStockActuel)
          val _tmpAction: ActionReception
          // Text that is not one of the three known names makes the converter throw
          // IllegalArgumentException and fails the whole call. A lowercase "ignorer" would do
          // this, for example.
          _tmpAction = __ActionReception_stringToEnum(_stmt.getText(_columnIndexOfAction))
          val _tmpAjusterPrix: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfAjusterPrix).toInt()
          // Any nonzero integer reads as true: a stored 2 gives true and only 0 gives false.
          _tmpAjusterPrix = _tmp != 0
          val _tmpIsProcessed: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsProcessed).toInt()
          _tmpIsProcessed = _tmp_1 != 0
          val _tmpMessageTraitement: String
          _tmpMessageTraitement = _stmt.getText(_columnIndexOfMessageTraitement)
          val _tmpIsDelete: Int
          // Read back as the raw Int, not as a boolean. In this query it is always 0 because of
          // the WHERE clause.
          _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // Arguments are named, so reordering the LigneReception constructor parameters does not
          // break this mapping, but adding a required one does.
          _result = LigneReception(
            id = _tmpId,
            uuid = _tmpUuid,
            receptionUuid = _tmpReceptionUuid,
            produitUuid = _tmpProduitUuid,
            produitId = _tmpProduitId,
            designation = _tmpDesignation,
            unite = _tmpUnite,
            codeBarre = _tmpCodeBarre,
            quantiteCommandee = _tmpQuantiteCommandee,
            quantiteRecue = _tmpQuantiteRecue,
            prixAchatUnitaire = _tmpPrixAchatUnitaire,
            prixVenteSuggere = _tmpPrixVenteSuggere,
            prixGrossisteSuggere = _tmpPrixGrossisteSuggere,
            stockActuel = _tmpStockActuel,
            action = _tmpAction,
            ajusterPrix = _tmpAjusterPrix,
            isProcessed = _tmpIsProcessed,
            messageTraitement = _tmpMessageTraitement,
            isDelete = _tmpIsDelete,
            dateCreation = _tmpDateCreation,
            dateModification = _tmpDateModification,
          )
        } else {
          // No match, from a wrong id or a soft-deleted row, yields null and not an exception.
          _result = null
        }
        _result
      } finally {
        // The finally block closes the statement after success and after any throw from binding,
        // column lookup or enum conversion.
        _stmt.close()
      }
    }
  }

  /**
   * Works like getById but matches on the uuid text. Only the first matching non-deleted row is
   * returned, so if several rows share a uuid, the others stay unseen.
   */
  public override suspend fun getByUuid(uuid: String): LigneReception? {
    val _sql: String = "SELECT * FROM lignes_reception WHERE uuid = ? AND is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The uuid is bound as given, with no trimming or case folding applied here.
        _stmt.bindText(_argIndex, uuid)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfReceptionUuid: Int = getColumnIndexOrThrow(_stmt, "reception_uuid")
        val _columnIndexOfProduitUuid: Int = getColumnIndexOrThrow(_stmt, "produit_uuid")
        val _columnIndexOfProduitId: Int = getColumnIndexOrThrow(_stmt, "produit_id")
        val _columnIndexOfDesignation: Int = getColumnIndexOrThrow(_stmt, "designation")
        val _columnIndexOfUnite: Int = getColumnIndexOrThrow(_stmt, "unite")
        val _columnIndexOfCodeBarre: Int = getColumnIndexOrThrow(_stmt, "code_barre")
        val _columnIndexOfQuantiteCommandee: Int = getColumnIndexOrThrow(_stmt, "quantite_commandee")
        val _columnIndexOfQuantiteRecue: Int = getColumnIndexOrThrow(_stmt, "quantite_recue")
        val _columnIndexOfPrixAchatUnitaire: Int = getColumnIndexOrThrow(_stmt, "prix_achat_unitaire")
        val _columnIndexOfPrixVenteSuggere: Int = getColumnIndexOrThrow(_stmt, "prix_vente_suggere")
        val _columnIndexOfPrixGrossisteSuggere: Int = getColumnIndexOrThrow(_stmt, "prix_grossiste_suggere")
        val _columnIndexOfStockActuel: Int = getColumnIndexOrThrow(_stmt, "stock_actuel")
        val _columnIndexOfAction: Int = getColumnIndexOrThrow(_stmt, "action")
        val _columnIndexOfAjusterPrix: Int = getColumnIndexOrThrow(_stmt, "ajuster_prix")
        val _columnIndexOfIsProcessed: Int = getColumnIndexOrThrow(_stmt, "is_processed")
        val _columnIndexOfMessageTraitement: Int = getColumnIndexOrThrow(_stmt, "message_traitement")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: LigneReception?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpReceptionUuid: String
          _tmpReceptionUuid = _stmt.getText(_columnIndexOfReceptionUuid)
          val _tmpProduitUuid: String?
          if (_stmt.isNull(_columnIndexOfProduitUuid)) {
            _tmpProduitUuid = null
          } else {
            _tmpProduitUuid = _stmt.getText(_columnIndexOfProduitUuid)
          }
          val _tmpProduitId: Long?
          if (_stmt.isNull(_columnIndexOfProduitId)) {
            _tmpProduitId = null
          } else {
            _tmpProduitId = _stmt.getLong(_columnIndexOfProduitId)
          }
          val _tmpDesignation: String
          _tmpDesignation = _stmt.getText(_columnIndexOfDesignation)
          val _tmpUnite: String
          _tmpUnite = _stmt.getText(_columnIndexOfUnite)
          val _tmpCodeBarre: String
          _tmpCodeBarre = _stmt.getText(_columnIndexOfCodeBarre)
          val _tmpQuantiteCommandee: Double
          _tmpQuantiteCommandee = _stmt.getDouble(_columnIndexOfQuantiteCommandee)
          val _tmpQuantiteRecue: Double
          _tmpQuantiteRecue = _stmt.getDouble(_columnIndexOfQuantiteRecue)
          val _tmpPrixAchatUnitaire: Double
          _tmpPrixAchatUnitaire = _stmt.getDouble(_columnIndexOfPrixAchatUnitaire)
          val _tmpPrixVenteSuggere: Double
          _tmpPrixVenteSuggere = _stmt.getDouble(_columnIndexOfPrixVenteSuggere)
          val _tmpPrixGrossisteSuggere: Double
          _tmpPrixGrossisteSuggere = _stmt.getDouble(_columnIndexOfPrixGrossisteSuggere)
          val _tmpStockActuel: Double
          _tmpStockActuel = _stmt.getDouble(_columnIndexOfStockActuel)
          val _tmpAction: ActionReception
          _tmpAction = __ActionReception_stringToEnum(_stmt.getText(_columnIndexOfAction))
          val _tmpAjusterPrix: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfAjusterPrix).toInt()
          _tmpAjusterPrix = _tmp != 0
          val _tmpIsProcessed: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsProcessed).toInt()
          _tmpIsProcessed = _tmp_1 != 0
          val _tmpMessageTraitement: String
          _tmpMessageTraitement = _stmt.getText(_columnIndexOfMessageTraitement)
          val _tmpIsDelete: Int
          _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _result = LigneReception(
            id = _tmpId,
            uuid = _tmpUuid,
            receptionUuid = _tmpReceptionUuid,
            produitUuid = _tmpProduitUuid,
            produitId = _tmpProduitId,
            designation = _tmpDesignation,
            unite = _tmpUnite,
            codeBarre = _tmpCodeBarre,
            quantiteCommandee = _tmpQuantiteCommandee,
            quantiteRecue = _tmpQuantiteRecue,
            prixAchatUnitaire = _tmpPrixAchatUnitaire,
            prixVenteSuggere = _tmpPrixVenteSuggere,
            prixGrossisteSuggere = _tmpPrixGrossisteSuggere,
            stockActuel = _tmpStockActuel,
            action = _tmpAction,
            ajusterPrix = _tmpAjusterPrix,
            isProcessed = _tmpIsProcessed,
            messageTraitement = _tmpMessageTraitement,
            isDelete = _tmpIsDelete,
            dateCreation = _tmpDateCreation,
            dateModification = _tmpDateModification,
          )
        } else {
          // A uuid with no live row gives null, and so does a uuid whose row is soft-deleted.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the non-deleted lines of one reception sorted by ascending id. A reception with no
   * such lines gives an empty list, not null.
   */
  public override suspend fun getByReceptionUuid(receptionUuid: String): List<LigneReception> {
    val _sql: String = "SELECT * FROM lignes_reception WHERE reception_uuid = ? AND is_delete = 0 ORDER BY id ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, receptionUuid)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfReceptionUuid: Int = getColumnIndexOrThrow(_stmt, "reception_uuid")
        val _columnIndexOfProduitUuid: Int = getColumnIndexOrThrow(_stmt, "produit_uuid")
        val _columnIndexOfProduitId: Int = getColumnIndexOrThrow(_stmt, "produit_id")
        val _columnIndexOfDesignation: Int = getColumnIndexOrThrow(_stmt, "designation")
        val _columnIndexOfUnite: Int = getColumnIndexOrThrow(_stmt, "unite")
        val _columnIndexOfCodeBarre: Int = getColumnIndexOrThrow(_stmt, "code_barre")
        val _columnIndexOfQuantiteCommandee: Int = getColumnIndexOrThrow(_stmt, "quantite_commandee")
        val _columnIndexOfQuantiteRecue: Int = getColumnIndexOrThrow(_stmt, "quantite_recue")
        val _columnIndexOfPrixAchatUnitaire: Int = getColumnIndexOrThrow(_stmt, "prix_achat_unitaire")
        val _columnIndexOfPrixVenteSuggere: Int = getColumnIndexOrThrow(_stmt, "prix_vente_suggere")
        val _columnIndexOfPrixGrossisteSuggere: Int = getColumnIndexOrThrow(_stmt, "prix_grossiste_suggere")
        val _columnIndexOfStockActuel: Int = getColumnIndexOrThrow(_stmt, "stock_actuel")
        val _columnIndexOfAction: Int = getColumnIndexOrThrow(_stmt, "action")
        val _columnIndexOfAjusterPrix: Int = getColumnIndexOrThrow(_stmt, "ajuster_prix")
        val _columnIndexOfIsProcessed: Int = getColumnIndexOrThrow(_stmt, "is_processed")
        val _columnIndexOfMessageTraitement: Int = getColumnIndexOrThrow(_stmt, "message_traitement")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // A fresh list is built for every call and filled one entity per successful step until
        // step returns false.
        val _result: MutableList<LigneReception> = mutableListOf()
        while (_stmt.step()) {
          val _item: LigneReception
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpReceptionUuid: String
          _tmpReceptionUuid = _stmt.getText(_columnIndexOfReceptionUuid)
          val _tmpProduitUuid: String?
          if (_stmt.isNull(_columnIndexOfProduitUuid)) {
            _tmpProduitUuid = null
          } else {
            _tmpProduitUuid = _stmt.getText(_columnIndexOfProduitUuid)
          }
          val _tmpProduitId: Long?
          if (_stmt.isNull(_columnIndexOfProduitId)) {
            _tmpProduitId = null
          } else {
            _tmpProduitId = _stmt.getLong(_columnIndexOfProduitId)
          }
          val _tmpDesignation: String
          _tmpDesignation = _stmt.getText(_columnIndexOfDesignation)
          val _tmpUnite: String
          _tmpUnite = _stmt.getText(_columnIndexOfUnite)
          val _tmpCodeBarre: String
          _tmpCodeBarre = _stmt.getText(_columnIndexOfCodeBarre)
          val _tmpQuantiteCommandee: Double
          _tmpQuantiteCommandee = _stmt.getDouble(_columnIndexOfQuantiteCommandee)
          val _tmpQuantiteRecue: Double
          _tmpQuantiteRecue = _stmt.getDouble(_columnIndexOfQuantiteRecue)
          val _tmpPrixAchatUnitaire: Double
          _tmpPrixAchatUnitaire = _stmt.getDouble(_columnIndexOfPrixAchatUnitaire)
          val _tmpPrixVenteSuggere: Double
          _tmpPrixVenteSuggere = _stmt.getDouble(_columnIndexOfPrixVenteSuggere)
          val _tmpPrixGrossisteSuggere: Double
          _tmpPrixGrossisteSuggere = _stmt.getDouble(_columnIndexOfPrixGrossisteSuggere)
          val _tmpStockActuel: Double
          _tmpStockActuel = _stmt.getDouble(_columnIndexOfStockActuel)
          val _tmpAction: ActionReception
          _tmpAction = __ActionReception_stringToEnum(_stmt.getText(_columnIndexOfAction))
          val _tmpAjusterPrix: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfAjusterPrix).toInt()
          _tmpAjusterPrix = _tmp != 0
          val _tmpIsProcessed: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsProcessed).toInt()
          _tmpIsProcessed = _tmp_1 != 0
          val _tmpMessageTraitement: String
          _tmpMessageTraitement = _stmt.getText(_columnIndexOfMessageTraitement)
          val _tmpIsDelete: Int
          _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item = LigneReception(
            id = _tmpId,
            uuid = _tmpUuid,
            receptionUuid = _tmpReceptionUuid,
            produitUuid = _tmpProduitUuid,
            produitId = _tmpProduitId,
            designation = _tmpDesignation,
            unite = _tmpUnite,
            codeBarre = _tmpCodeBarre,
            quantiteCommandee = _tmpQuantiteCommandee,
            quantiteRecue = _tmpQuantiteRecue,
            prixAchatUnitaire = _tmpPrixAchatUnitaire,
            prixVenteSuggere = _tmpPrixVenteSuggere,
            prixGrossisteSuggere = _tmpPrixGrossisteSuggere,
            stockActuel = _tmpStockActuel,
            action = _tmpAction,
            ajusterPrix = _tmpAjusterPrix,
            isProcessed = _tmpIsProcessed,
            messageTraitement = _tmpMessageTraitement,
            isDelete = _tmpIsDelete,
            dateCreation = _tmpDateCreation,
            dateModification = _tmpDateModification,
          )
          // Entities are added in cursor order, which the ORDER BY fixes to ascending id.
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Not suspending: it returns a cold Flow at once. The query runs when the Flow is collected and
   * runs again after each write Room reports on lignes_reception, emitting a new full list each
   * time. This includes writes to lines of other receptions.
   */
  public override fun getByReceptionUuidFlow(receptionUuid: String): Flow<List<LigneReception>> {
    val _sql: String = "SELECT * FROM lignes_reception WHERE reception_uuid = ? AND is_delete = 0 ORDER BY id ASC"
    // The array names the table whose changes trigger a rerun, and the false argument leaves each
    // run outside a transaction.
    return createFlow(__db, false, arrayOf("lignes_reception")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, receptionUuid)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfReceptionUuid: Int = getColumnIndexOrThrow(_stmt, "reception_uuid")
        val _columnIndexOfProduitUuid: Int = getColumnIndexOrThrow(_stmt, "produit_uuid")
        val _columnIndexOfProduitId: Int = getColumnIndexOrThrow(_stmt, "produit_id")
        val _columnIndexOfDesignation: Int = getColumnIndexOrThrow(_stmt, "designation")
        val _columnIndexOfUnite: Int = getColumnIndexOrThrow(_stmt, "unite")
        val _columnIndexOfCodeBarre: Int = getColumnIndexOrThrow(_stmt, "code_barre")
        val _columnIndexOfQuantiteCommandee: Int = getColumnIndexOrThrow(_stmt, "quantite_commandee")
        val _columnIndexOfQuantiteRecue: Int = getColumnIndexOrThrow(_stmt, "quantite_recue")
        val _columnIndexOfPrixAchatUnitaire: Int = getColumnIndexOrThrow(_stmt, "prix_achat_unitaire")
        val _columnIndexOfPrixVenteSuggere: Int = getColumnIndexOrThrow(_stmt, "prix_vente_suggere")
        val _columnIndexOfPrixGrossisteSuggere: Int = getColumnIndexOrThrow(_stmt, "prix_grossiste_suggere")
        val _columnIndexOfStockActuel: Int = getColumnIndexOrThrow(_stmt, "stock_actuel")
        val _columnIndexOfAction: Int = getColumnIndexOrThrow(_stmt, "action")
        val _columnIndexOfAjusterPrix: Int = getColumnIndexOrThrow(_stmt, "ajuster_prix")
        val _columnIndexOfIsProcessed: Int = getColumnIndexOrThrow(_stmt, "is_processed")
        val _columnIndexOfMessageTraitement: Int = getColumnIndexOrThrow(_stmt, "message_traitement")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<LigneReception> = mutableListOf()
        // Each emission rebuilds the list from scratch, so collectors receive a new list object
        // and never a mutated earlier one.
        while (_stmt.step()) {
          val _item: LigneReception
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpReceptionUuid: String
          _tmpReceptionUuid = _stmt.getText(_columnIndexOfReceptionUuid)
          val _tmpProduitUuid: String?
          if (_stmt.isNull(_columnIndexOfProduitUuid)) {
            _tmpProduitUuid = null
          } else {
            _tmpProduitUuid = _stmt.getText(_columnIndexOfProduitUuid)
          }
          val _tmpProduitId: Long?
          if (_stmt.isNull(_columnIndexOfProduitId)) {
            _tmpProduitId = null
          } else {
            _tmpProduitId = _stmt.getLong(_columnIndexOfProduitId)
          }
          val _tmpDesignation: String
          _tmpDesignation = _stmt.getText(_columnIndexOfDesignation)
          val _tmpUnite: String
          _tmpUnite = _stmt.getText(_columnIndexOfUnite)
          val _tmpCodeBarre: String
          _tmpCodeBarre = _stmt.getText(_columnIndexOfCodeBarre)
          val _tmpQuantiteCommandee: Double
          _tmpQuantiteCommandee = _stmt.getDouble(_columnIndexOfQuantiteCommandee)
          val _tmpQuantiteRecue: Double
          _tmpQuantiteRecue = _stmt.getDouble(_columnIndexOfQuantiteRecue)
          val _tmpPrixAchatUnitaire: Double
          _tmpPrixAchatUnitaire = _stmt.getDouble(_columnIndexOfPrixAchatUnitaire)
          val _tmpPrixVenteSuggere: Double
          _tmpPrixVenteSuggere = _stmt.getDouble(_columnIndexOfPrixVenteSuggere)
          val _tmpPrixGrossisteSuggere: Double
          _tmpPrixGrossisteSuggere = _stmt.getDouble(_columnIndexOfPrixGrossisteSuggere)
          val _tmpStockActuel: Double
          _tmpStockActuel = _stmt.getDouble(_columnIndexOfStockActuel)
          val _tmpAction: ActionReception
          _tmpAction = __ActionReception_stringToEnum(_stmt.getText(_columnIndexOfAction))
          val _tmpAjusterPrix: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfAjusterPrix).toInt()
          _tmpAjusterPrix = _tmp != 0
          val _tmpIsProcessed: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsProcessed).toInt()
          _tmpIsProcessed = _tmp_1 != 0
          val _tmpMessageTraitement: String
          _tmpMessageTraitement = _stmt.getText(_columnIndexOfMessageTraitement)
          val _tmpIsDelete: Int
          _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item = LigneReception(
            id = _tmpId,
            uuid = _tmpUuid,
            receptionUuid = _tmpReceptionUuid,
            produitUuid = _tmpProduitUuid,
            produitId = _tmpProduitId,
            designation = _tmpDesignation,
            unite = _tmpUnite,
            codeBarre = _tmpCodeBarre,
            quantiteCommandee = _tmpQuantiteCommandee,
            quantiteRecue = _tmpQuantiteRecue,
            prixAchatUnitaire = _tmpPrixAchatUnitaire,
            prixVenteSuggere = _tmpPrixVenteSuggere,
            prixGrossisteSuggere = _tmpPrixGrossisteSuggere,
            stockActuel = _tmpStockActuel,
            action = _tmpAction,
            ajusterPrix = _tmpAjusterPrix,
            isProcessed = _tmpIsProcessed,
            messageTraitement = _tmpMessageTraitement,
            isDelete = _tmpIsDelete,
            dateCreation = _tmpDateCreation,
            dateModification = _tmpDateModification,
          )
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts the non-deleted lines of one reception with is_processed equal to 1; in this class only
   * markAsProcessed sets that flag.
   */
  public override suspend fun countProcessedByReception(receptionUuid: String): Int {
    val _sql: String = "SELECT COUNT(*) FROM lignes_reception WHERE reception_uuid = ? AND is_processed = 1 AND is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, receptionUuid)
        val _result: Int
        // COUNT(*) always yields one row, so an empty match gives 0 from the column itself; the
        // else branch gives the same 0.
        if (_stmt.step()) {
          val _tmp: Int
          // Column 0 holds the count, narrowed from long to Int.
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
   * Counts the non-deleted lines of one reception carrying the given action.
   */
  public override suspend fun countByAction(receptionUuid: String, action: ActionReception): Int {
    val _sql: String = "SELECT COUNT(*) FROM lignes_reception WHERE reception_uuid = ? AND action = ? AND is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, receptionUuid)
        _argIndex = 2
        // Converted with the same helper the writers use, so the bound text matches what is
        // stored; METTRE_A_JOUR_STOCK binds the text "METTRE_A_JOUR_STOCK".
        val _tmp: String = __ActionReception_enumToString(action)
        _stmt.bindText(_argIndex, _tmp)
        val _result: Int
        if (_stmt.step()) {
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(0).toInt()
          _result = _tmp_1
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
   * The only filter is is_delete = 0, so this returns every non-deleted line of every reception.
   * No other column is checked, and with no ORDER BY the row order is whatever SQLite produces.
   */
  public override suspend fun getUnsyncedLignes(): List<LigneReception> {
    val _sql: String = "SELECT * FROM lignes_reception WHERE is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The query has no placeholders, so nothing is bound before the column lookup.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfReceptionUuid: Int = getColumnIndexOrThrow(_stmt, "reception_uuid")
        val _columnIndexOfProduitUuid: Int = getColumnIndexOrThrow(_stmt, "produit_uuid")
        val _columnIndexOfProduitId: Int = getColumnIndexOrThrow(_stmt, "produit_id")
        val _columnIndexOfDesignation: Int = getColumnIndexOrThrow(_stmt, "designation")
        val _columnIndexOfUnite: Int = getColumnIndexOrThrow(_stmt, "unite")
        val _columnIndexOfCodeBarre: Int = getColumnIndexOrThrow(_stmt, "code_barre")
        val _columnIndexOfQuantiteCommandee: Int = getColumnIndexOrThrow(_stmt, "quantite_commandee")
        val _columnIndexOfQuantiteRecue: Int = getColumnIndexOrThrow(_stmt, "quantite_recue")
        val _columnIndexOfPrixAchatUnitaire: Int = getColumnIndexOrThrow(_stmt, "prix_achat_unitaire")
        val _columnIndexOfPrixVenteSuggere: Int = getColumnIndexOrThrow(_stmt, "prix_vente_suggere")
        val _columnIndexOfPrixGrossisteSuggere: Int = getColumnIndexOrThrow(_stmt, "prix_grossiste_suggere")
        val _columnIndexOfStockActuel: Int = getColumnIndexOrThrow(_stmt, "stock_actuel")
        val _columnIndexOfAction: Int = getColumnIndexOrThrow(_stmt, "action")
        val _columnIndexOfAjusterPrix: Int = getColumnIndexOrThrow(_stmt, "ajuster_prix")
        val _columnIndexOfIsProcessed: Int = getColumnIndexOrThrow(_stmt, "is_processed")
        val _columnIndexOfMessageTraitement: Int = getColumnIndexOrThrow(_stmt, "message_traitement")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<LigneReception> = mutableListOf()
        // The loop stops when step returns false; an empty table gives an empty list.
        while (_stmt.step()) {
          val _item: LigneReception
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpReceptionUuid: String
          _tmpReceptionUuid = _stmt.getText(_columnIndexOfReceptionUuid)
          val _tmpProduitUuid: String?
          if (_stmt.isNull(_columnIndexOfProduitUuid)) {
            _tmpProduitUuid = null
          } else {
            _tmpProduitUuid = _stmt.getText(_columnIndexOfProduitUuid)
          }
          val _tmpProduitId: Long?
          if (_stmt.isNull(_columnIndexOfProduitId)) {
            _tmpProduitId = null
          } else {
            _tmpProduitId = _stmt.getLong(_columnIndexOfProduitId)
          }
          val _tmpDesignation: String
          _tmpDesignation = _stmt.getText(_columnIndexOfDesignation)
          val _tmpUnite: String
          _tmpUnite = _stmt.getText(_columnIndexOfUnite)
          val _tmpCodeBarre: String
          _tmpCodeBarre = _stmt.getText(_columnIndexOfCodeBarre)
          val _tmpQuantiteCommandee: Double
          _tmpQuantiteCommandee = _stmt.getDouble(_columnIndexOfQuantiteCommandee)
          val _tmpQuantiteRecue: Double
          _tmpQuantiteRecue = _stmt.getDouble(_columnIndexOfQuantiteRecue)
          val _tmpPrixAchatUnitaire: Double
          _tmpPrixAchatUnitaire = _stmt.getDouble(_columnIndexOfPrixAchatUnitaire)
          val _tmpPrixVenteSuggere: Double
          _tmpPrixVenteSuggere = _stmt.getDouble(_columnIndexOfPrixVenteSuggere)
          val _tmpPrixGrossisteSuggere: Double
          _tmpPrixGrossisteSuggere = _stmt.getDouble(_columnIndexOfPrixGrossisteSuggere)
          val _tmpStockActuel: Double
          _tmpStockActuel = _stmt.getDouble(_columnIndexOfStockActuel)
          val _tmpAction: ActionReception
          _tmpAction = __ActionReception_stringToEnum(_stmt.getText(_columnIndexOfAction))
          val _tmpAjusterPrix: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfAjusterPrix).toInt()
          _tmpAjusterPrix = _tmp != 0
          val _tmpIsProcessed: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsProcessed).toInt()
          _tmpIsProcessed = _tmp_1 != 0
          val _tmpMessageTraitement: String
          _tmpMessageTraitement = _stmt.getText(_columnIndexOfMessageTraitement)
          val _tmpIsDelete: Int
          _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item = LigneReception(
            id = _tmpId,
            uuid = _tmpUuid,
            receptionUuid = _tmpReceptionUuid,
            produitUuid = _tmpProduitUuid,
            produitId = _tmpProduitId,
            designation = _tmpDesignation,
            unite = _tmpUnite,
            codeBarre = _tmpCodeBarre,
            quantiteCommandee = _tmpQuantiteCommandee,
            quantiteRecue = _tmpQuantiteRecue,
            prixAchatUnitaire = _tmpPrixAchatUnitaire,
            prixVenteSuggere = _tmpPrixVenteSuggere,
            prixGrossisteSuggere = _tmpPrixGrossisteSuggere,
            stockActuel = _tmpStockActuel,
            action = _tmpAction,
            ajusterPrix = _tmpAjusterPrix,
            isProcessed = _tmpIsProcessed,
            messageTraitement = _tmpMessageTraitement,
            isDelete = _tmpIsDelete,
            dateCreation = _tmpDateCreation,
            dateModification = _tmpDateModification,
          )
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * No WHERE clause: every row comes back, soft-deleted ones included. This is the only read in
   * this class that returns rows with is_delete not 0.
   */
  public override suspend fun getAllForSync(): List<LigneReception> {
    val _sql: String = "SELECT * FROM lignes_reception"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfReceptionUuid: Int = getColumnIndexOrThrow(_stmt, "reception_uuid")
        val _columnIndexOfProduitUuid: Int = getColumnIndexOrThrow(_stmt, "produit_uuid")
        val _columnIndexOfProduitId: Int = getColumnIndexOrThrow(_stmt, "produit_id")
        val _columnIndexOfDesignation: Int = getColumnIndexOrThrow(_stmt, "designation")
        val _columnIndexOfUnite: Int = getColumnIndexOrThrow(_stmt, "unite")
        val _columnIndexOfCodeBarre: Int = getColumnIndexOrThrow(_stmt, "code_barre")
        val _columnIndexOfQuantiteCommandee: Int = getColumnIndexOrThrow(_stmt, "quantite_commandee")
        val _columnIndexOfQuantiteRecue: Int = getColumnIndexOrThrow(_stmt, "quantite_recue")
        val _columnIndexOfPrixAchatUnitaire: Int = getColumnIndexOrThrow(_stmt, "prix_achat_unitaire")
        val _columnIndexOfPrixVenteSuggere: Int = getColumnIndexOrThrow(_stmt, "prix_vente_suggere")
        val _columnIndexOfPrixGrossisteSuggere: Int = getColumnIndexOrThrow(_stmt, "prix_grossiste_suggere")
        val _columnIndexOfStockActuel: Int = getColumnIndexOrThrow(_stmt, "stock_actuel")
        val _columnIndexOfAction: Int = getColumnIndexOrThrow(_stmt, "action")
        val _columnIndexOfAjusterPrix: Int = getColumnIndexOrThrow(_stmt, "ajuster_prix")
        val _columnIndexOfIsProcessed: Int = getColumnIndexOrThrow(_stmt, "is_processed")
        val _columnIndexOfMessageTraitement: Int = getColumnIndexOrThrow(_stmt, "message_traitement")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<LigneReception> = mutableListOf()
        while (_stmt.step()) {
          val _item: LigneReception
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpReceptionUuid: String
          _tmpReceptionUuid = _stmt.getText(_columnIndexOfReceptionUuid)
          val _tmpProduitUuid: String?
          if (_stmt.isNull(_columnIndexOfProduitUuid)) {
            _tmpProduitUuid = null
          } else {
            _tmpProduitUuid = _stmt.getText(_columnIndexOfProduitUuid)
          }
          val _tmpProduitId: Long?
          if (_stmt.isNull(_columnIndexOfProduitId)) {
            _tmpProduitId = null
          } else {
            _tmpProduitId = _stmt.getLong(_columnIndexOfProduitId)
          }
          val _tmpDesignation: String
          _tmpDesignation = _stmt.getText(_columnIndexOfDesignation)
          val _tmpUnite: String
          _tmpUnite = _stmt.getText(_columnIndexOfUnite)
          val _tmpCodeBarre: String
          _tmpCodeBarre = _stmt.getText(_columnIndexOfCodeBarre)
          val _tmpQuantiteCommandee: Double
          _tmpQuantiteCommandee = _stmt.getDouble(_columnIndexOfQuantiteCommandee)
          val _tmpQuantiteRecue: Double
          _tmpQuantiteRecue = _stmt.getDouble(_columnIndexOfQuantiteRecue)
          val _tmpPrixAchatUnitaire: Double
          _tmpPrixAchatUnitaire = _stmt.getDouble(_columnIndexOfPrixAchatUnitaire)
          val _tmpPrixVenteSuggere: Double
          _tmpPrixVenteSuggere = _stmt.getDouble(_columnIndexOfPrixVenteSuggere)
          val _tmpPrixGrossisteSuggere: Double
          _tmpPrixGrossisteSuggere = _stmt.getDouble(_columnIndexOfPrixGrossisteSuggere)
          val _tmpStockActuel: Double
          _tmpStockActuel = _stmt.getDouble(_columnIndexOfStockActuel)
          val _tmpAction: ActionReception
          _tmpAction = __ActionReception_stringToEnum(_stmt.getText(_columnIndexOfAction))
          val _tmpAjusterPrix: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfAjusterPrix).toInt()
          _tmpAjusterPrix = _tmp != 0
          val _tmpIsProcessed: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsProcessed).toInt()
          _tmpIsProcessed = _tmp_1 != 0
          val _tmpMessageTraitement: String
          _tmpMessageTraitement = _stmt.getText(_columnIndexOfMessageTraitement)
          val _tmpIsDelete: Int
          // Unlike the other readers, this value can be nonzero here, so callers must check
          // isDelete themselves.
          _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item = LigneReception(
            id = _tmpId,
            uuid = _tmpUuid,
            receptionUuid = _tmpReceptionUuid,
            produitUuid = _tmpProduitUuid,
            produitId = _tmpProduitId,
            designation = _tmpDesignation,
            unite = _tmpUnite,
            codeBarre = _tmpCodeBarre,
            quantiteCommandee = _tmpQuantiteCommandee,
            quantiteRecue = _tmpQuantiteRecue,
            prixAchatUnitaire = _tmpPrixAchatUnitaire,
            prixVenteSuggere = _tmpPrixVenteSuggere,
            prixGrossisteSuggere = _tmpPrixGrossisteSuggere,
            stockActuel = _tmpStockActuel,
            action = _tmpAction,
            ajusterPrix = _tmpAjusterPrix,
            isProcessed = _tmpIsProcessed,
            messageTraitement = _tmpMessageTraitement,
            isDelete = _tmpIsDelete,
            dateCreation = _tmpDateCreation,
            dateModification = _tmpDateModification,
          )
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Physically deletes every line of the reception, soft-deleted ones included, inside a write
   * transaction. A reception with no lines is not an error.
   */
  public override suspend fun deleteByReceptionUuid(receptionUuid: String) {
    val _sql: String = "DELETE FROM lignes_reception WHERE reception_uuid = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, receptionUuid)
        // One step runs the DELETE; it returns no rows, so the result is ignored.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Changes only the seven listed columns of the row with this id and leaves the others, such as
   * quantite_commandee and is_processed, as they were. There is no is_delete filter, so a
   * soft-deleted row is updated too, and now becomes date_modification.
   */
  public override suspend fun updateLigneDetails(
    id: Long,
    quantiteRecue: Double,
    prixAchat: Double,
    prixVente: Double,
    prixGrossiste: Double,
    action: ActionReception,
    ajusterPrix: Boolean,
    now: Long,
  ) {
    // The leading newline and indentation are whitespace to SQLite and do not change the
    // statement.
    val _sql: String = "\n" +
            "        UPDATE lignes_reception SET \n" +
            "        quantite_recue = ?,\n" +
            "        prix_achat_unitaire = ?,\n" +
            "        prix_vente_suggere = ?,\n" +
            "        prix_grossiste_suggere = ?,\n" +
            "        action = ?,\n" +
            "        ajuster_prix = ?,\n" +
            "        date_modification = ?\n" +
            "        WHERE id = ?\n" +
            "    "
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indexes follow the placeholder order: 1 to 7 fill the SET list and 8 the WHERE id. With
        // ajusterPrix false, for example, 0 is bound at index 6.
        var _argIndex: Int = 1
        _stmt.bindDouble(_argIndex, quantiteRecue)
        _argIndex = 2
        _stmt.bindDouble(_argIndex, prixAchat)
        _argIndex = 3
        _stmt.bindDouble(_argIndex, prixVente)
        _argIndex = 4
        _stmt.bindDouble(_argIndex, prixGrossiste)
        _argIndex = 5
        val _tmp: String = __ActionReception_enumToString(action)
        _stmt.bindText(_argIndex, _tmp)
        _argIndex = 6
        val _tmp_1: Int = if (ajusterPrix) 1 else 0
        _stmt.bindLong(_argIndex, _tmp_1.toLong())
        _argIndex = 7
        _stmt.bindLong(_argIndex, now)
        _argIndex = 8
        _stmt.bindLong(_argIndex, id)
        // If the id matches no row, the step still succeeds and nothing changes; no error tells
        // the caller.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The SQL fixes is_processed at 1, and no method here sets it back. After this call the row
   * counts in countProcessedByReception, provided it is not soft-deleted.
   */
  public override suspend fun markAsProcessed(
    id: Long,
    message: String,
    now: Long,
  ) {
    val _sql: String = "\n" +
            "        UPDATE lignes_reception SET \n" +
            "        is_processed = 1,\n" +
            "        message_traitement = ?,\n" +
            "        date_modification = ?\n" +
            "        WHERE id = ?\n" +
            "    "
    // Message, timestamp and id bind at 1, 2 and 3 in placeholder order.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, message)
        _argIndex = 2
        _stmt.bindLong(_argIndex, now)
        _argIndex = 3
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fills the product link columns and also overwrites stock_actuel and action. Here produitUuid
   * and produitId are non-null parameters, so there is no bindNull path, and as with the other
   * UPDATEs the is_delete value is not checked.
   */
  public override suspend fun linkToProduit(
    id: Long,
    produitUuid: String,
    produitId: Long,
    stockActuel: Double,
    action: ActionReception,
    now: Long,
  ) {
    val _sql: String = "\n" +
            "        UPDATE lignes_reception SET \n" +
            "        produit_uuid = ?,\n" +
            "        produit_id = ?,\n" +
            "        stock_actuel = ?,\n" +
            "        action = ?,\n" +
            "        date_modification = ?\n" +
            "        WHERE id = ?\n" +
            "    "
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, produitUuid)
        _argIndex = 2
        _stmt.bindLong(_argIndex, produitId)
        _argIndex = 3
        _stmt.bindDouble(_argIndex, stockActuel)
        _argIndex = 4
        // The action is encoded with the same helper, so getByReceptionUuid and countByAction see
        // the same text.
        val _tmp: String = __ActionReception_enumToString(action)
        _stmt.bindText(_argIndex, _tmp)
        _argIndex = 5
        _stmt.bindLong(_argIndex, now)
        _argIndex = 6
        _stmt.bindLong(_argIndex, id)
        // An unknown id changes no row and raises no error.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The when is an expression over all three constants, so adding a constant to ActionReception
   * stops compilation here until a branch is added. __ActionReception_stringToEnum only fails at
   * run time.
   */
  private fun __ActionReception_enumToString(_value: ActionReception): String = when (_value) {
    ActionReception.CREER_PRODUIT -> "CREER_PRODUIT"
    ActionReception.METTRE_A_JOUR_STOCK -> "METTRE_A_JOUR_STOCK"
    ActionReception.IGNORER -> "IGNORER"
  }

  /**
   * Reverse of the mapping above, and it must list the same three names. "CREER_PRODUIT" gives
   * CREER_PRODUIT; any other text, such as a name in different case, throws and fails the read
   * that hit it.
   */
  private fun __ActionReception_stringToEnum(_value: String): ActionReception = when (_value) {
    "CREER_PRODUIT" -> ActionReception.CREER_PRODUIT
    "METTRE_A_JOUR_STOCK" -> ActionReception.METTRE_A_JOUR_STOCK
    "IGNORER" -> ActionReception.IGNORER
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * getRequiredConverters reports no converter classes because the enum and boolean mapping is
   * done inline in this class.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
