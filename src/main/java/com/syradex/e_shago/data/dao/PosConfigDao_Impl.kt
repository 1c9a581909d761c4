/*
 * Reads and writes two SQLite tables through Room. One holds point-of-sale workflow settings and
 * the other holds payment modes, and rows in both carry a uuid, a company code, a sync flag, a
 * soft-delete flag, a version and a modification time. Writes go through prebuilt insert and
 * update adapters or through hand-prepared UPDATE statements, and each runs inside a Room
 * transaction. Reads run read-only without a transaction: they prepare a statement, bind arguments
 * by 1-based position, resolve column indexes by name, step through rows and rebuild entity
 * objects, closing the statement in a finally block. Booleans travel as 1/0 integers in both
 * directions, and the is_synced and is_delete columns decide which rows the listing and sync
 * queries return.
 */
package com.syradex.e_shago.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.ModePaiementConfig
import com.syradex.e_shago.data.entity.PosWorkflowConfig
import kotlin.reflect.KClass

/**
 * Implements PosConfigDao by holding one RoomDatabase and four statement adapters built once in
 * init. Each public method borrows a connection through performSuspending, so callers invoke it
 * from a coroutine and never handle connections themselves.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "KotlinRedundantDiagnosticSuppress")
public class PosConfigDao_Impl(
  __db: RoomDatabase,
) : PosConfigDao {
  /**
   * The database every method passes to performSuspending; it supplies the connection and, for
   * writes, the surrounding transaction.
   */
  private val __db: RoomDatabase

  /**
   * Reused by insertWorkflowConfig; createQuery supplies its SQL, and bind fills the placeholders
   * on each call.
   */
  private val __insertAdapterOfPosWorkflowConfig: EntityInsertAdapter<PosWorkflowConfig>

  /**
   * Same role for insertPaymentMode, writing rows of modes_paiement_config.
   */
  private val __insertAdapterOfModePaiementConfig: EntityInsertAdapter<ModePaiementConfig>

  /**
   * Used by updateWorkflowConfig to overwrite a whole row matched by id.
   */
  private val __updateAdapterOfPosWorkflowConfig:
      EntityDeleteOrUpdateAdapter<PosWorkflowConfig>

  /**
   * Used by updatePaymentMode, matching rows of modes_paiement_config by id.
   */
  private val __updateAdapterOfModePaiementConfig:
      EntityDeleteOrUpdateAdapter<ModePaiementConfig>
  /**
   * Each adapter is an anonymous subclass whose createQuery gives the SQL and whose bind fills the
   * placeholders in exactly the column order of that SQL. Reordering either side without the other
   * would write values into the wrong columns.
   */
  init {
    this.__db = __db
    // INSERT OR REPLACE means that if the new row collides with an existing one on a primary or
    // unique key, SQLite deletes the old row and inserts this one rather than failing.
    this.__insertAdapterOfPosWorkflowConfig = object : EntityInsertAdapter<PosWorkflowConfig>() {
      // nullif(?, 0) turns an id of 0 into NULL, so an entity built with id 0 does not store a
      // literal 0 key and insertAndReturnId reports the row id SQLite assigns. Example: id 0 binds
      // NULL, while id 42 is stored as 42.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `pos_workflow_config` (`id`,`uuid`,`code_entreprise`,`show_cart_modal`,`show_full_facturation`,`show_print_choice`,`auto_output`,`show_type_vente`,`show_type_facture`,`show_mode_paiement`,`show_taxes`,`show_remise`,`show_commentaire`,`client_fields_json`,`is_synced`,`is_delete`,`version`,`date_modification`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds the 18 placeholders in the column order of the INSERT. Each Boolean becomes 1 for
      // true and 0 for false, because SQLite has no boolean type.
      protected override fun bind(statement: SQLiteStatement, entity: PosWorkflowConfig) {
        // Bound as a plain Long; the nullif in the SQL, not this line, handles the zero case.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.uuid)
        statement.bindText(3, entity.codeEntreprise)
        // The temporary Int holds 1 or 0 before it is widened to Long for bindLong; the same
        // pattern repeats for every flag below.
        val _tmp: Int = if (entity.showCartModal) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        val _tmp_1: Int = if (entity.showFullFacturation) 1 else 0
        statement.bindLong(5, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.showPrintChoice) 1 else 0
        statement.bindLong(6, _tmp_2.toLong())
        // auto_output is a text column, bound unchanged between the boolean flags.
        statement.bindText(7, entity.autoOutput)
        val _tmp_3: Int = if (entity.showTypeVente) 1 else 0
        statement.bindLong(8, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.showTypeFacture) 1 else 0
        statement.bindLong(9, _tmp_4.toLong())
        val _tmp_5: Int = if (entity.showModePaiement) 1 else 0
        statement.bindLong(10, _tmp_5.toLong())
        val _tmp_6: Int = if (entity.showTaxes) 1 else 0
        statement.bindLong(11, _tmp_6.toLong())
        val _tmp_7: Int = if (entity.showRemise) 1 else 0
        statement.bindLong(12, _tmp_7.toLong())
        val _tmp_8: Int = if (entity.showCommentaire) 1 else 0
        statement.bindLong(13, _tmp_8.toLong())
        // The JSON text is stored verbatim; nothing here parses or checks it.
        statement.bindText(14, entity.clientFieldsJson)
        // is_synced is written exactly as the entity holds it, so whoever builds the entity
        // decides whether the row counts as unsynced for getUnsyncedWorkflowConfigs.
        val _tmp_9: Int = if (entity.isSynced) 1 else 0
        statement.bindLong(15, _tmp_9.toLong())
        // is_delete is a soft-delete flag stored as 1 or 0; the row stays in the table, and the
        // listing queries filter on this column.
        val _tmp_10: Int = if (entity.isDelete) 1 else 0
        statement.bindLong(16, _tmp_10.toLong())
        // version is an Int on the entity and is widened to Long for binding; the readers narrow
        // it back with toInt.
        statement.bindLong(17, entity.version.toLong())
        // date_modification is bound as a raw Long; getWorkflowConfig later picks the row with the
        // largest value.
        statement.bindLong(18, entity.dateModification)
      }
    }
    // Uses the same INSERT OR REPLACE scheme for payment modes, with 12 placeholders and the same
    // nullif handling of a zero id.
    this.__insertAdapterOfModePaiementConfig = object :
        EntityInsertAdapter<ModePaiementConfig>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `modes_paiement_config` (`id`,`uuid`,`code_entreprise`,`code_mode`,`libelle`,`est_accepte`,`est_defaut`,`ordre_affichage`,`is_synced`,`is_delete`,`version`,`date_modification`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

      // Binds in the order of the column list above; est_accepte, est_defaut, is_synced and
      // is_delete each become 1 or 0.
      protected override fun bind(statement: SQLiteStatement, entity: ModePaiementConfig) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.uuid)
        statement.bindText(3, entity.codeEntreprise)
        statement.bindText(4, entity.codeMode)
        statement.bindText(5, entity.libelle)
        val _tmp: Int = if (entity.estAccepte) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        val _tmp_1: Int = if (entity.estDefaut) 1 else 0
        statement.bindLong(7, _tmp_1.toLong())
        // The display order is an Int widened to Long; getAllPaymentModes and
        // getAcceptedPaymentModes sort on this column.
        statement.bindLong(8, entity.ordreAffichage.toLong())
        val _tmp_2: Int = if (entity.isSynced) 1 else 0
        statement.bindLong(9, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.isDelete) 1 else 0
        statement.bindLong(10, _tmp_3.toLong())
        statement.bindLong(11, entity.version.toLong())
        // For payment modes, date_modification is also a raw Long, and setDefaultPaymentMode
        // overwrites it with its ts argument.
        statement.bindLong(12, entity.dateModification)
      }
    }
    // Overwrites every column of the workflow row whose id equals the entity's id. UPDATE OR ABORT
    // makes a constraint violation abort this statement with an error rather than skip or replace
    // rows.
    this.__updateAdapterOfPosWorkflowConfig = object :
        EntityDeleteOrUpdateAdapter<PosWorkflowConfig>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `pos_workflow_config` SET `id` = ?,`uuid` = ?,`code_entreprise` = ?,`show_cart_modal` = ?,`show_full_facturation` = ?,`show_print_choice` = ?,`auto_output` = ?,`show_type_vente` = ?,`show_type_facture` = ?,`show_mode_paiement` = ?,`show_taxes` = ?,`show_remise` = ?,`show_commentaire` = ?,`client_fields_json` = ?,`is_synced` = ?,`is_delete` = ?,`version` = ?,`date_modification` = ? WHERE `id` = ?"

      // Placeholders 1 to 18 are the SET values in column order, and placeholder 19 is the WHERE
      // id, so the entity's id is bound twice. The row keeps its key because SET id receives the
      // same value it is matched on.
      protected override fun bind(statement: SQLiteStatement, entity: PosWorkflowConfig) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.uuid)
        statement.bindText(3, entity.codeEntreprise)
        val _tmp: Int = if (entity.showCartModal) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        val _tmp_1: Int = if (entity.showFullFacturation) 1 else 0
        statement.bindLong(5, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.showPrintChoice) 1 else 0
        statement.bindLong(6, _tmp_2.toLong())
        statement.bindText(7, entity.autoOutput)
        val _tmp_3: Int = if (entity.showTypeVente) 1 else 0
        statement.bindLong(8, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.showTypeFacture) 1 else 0
        statement.bindLong(9, _tmp_4.toLong())
        val _tmp_5: Int = if (entity.showModePaiement) 1 else 0
        statement.bindLong(10, _tmp_5.toLong())
        val _tmp_6: Int = if (entity.showTaxes) 1 else 0
        statement.bindLong(11, _tmp_6.toLong())
        val _tmp_7: Int = if (entity.showRemise) 1 else 0
        statement.bindLong(12, _tmp_7.toLong())
        val _tmp_8: Int = if (entity.showCommentaire) 1 else 0
        statement.bindLong(13, _tmp_8.toLong())
        statement.bindText(14, entity.clientFieldsJson)
        val _tmp_9: Int = if (entity.isSynced) 1 else 0
        statement.bindLong(15, _tmp_9.toLong())
        val _tmp_10: Int = if (entity.isDelete) 1 else 0
        statement.bindLong(16, _tmp_10.toLong())
        statement.bindLong(17, entity.version.toLong())
        statement.bindLong(18, entity.dateModification)
        // This is the WHERE id value; an id that matches no row makes the update change nothing
        // and raise no error.
        statement.bindLong(19, entity.id)
      }
    }
    // The same full-row overwrite for payment modes, matched by id, with 12 SET values and the id
    // again in placeholder 13.
    this.__updateAdapterOfModePaiementConfig = object :
        EntityDeleteOrUpdateAdapter<ModePaiementConfig>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `modes_paiement_config` SET `id` = ?,`uuid` = ?,`code_entreprise` = ?,`code_mode` = ?,`libelle` = ?,`est_accepte` = ?,`est_defaut` = ?,`ordre_affichage` = ?,`is_synced` = ?,`is_delete` = ?,`version` = ?,`date_modification` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ModePaiementConfig) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.uuid)
        statement.bindText(3, entity.codeEntreprise)
        statement.bindText(4, entity.codeMode)
        statement.bindText(5, entity.libelle)
        val _tmp: Int = if (entity.estAccepte) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        val _tmp_1: Int = if (entity.estDefaut) 1 else 0
        statement.bindLong(7, _tmp_1.toLong())
        statement.bindLong(8, entity.ordreAffichage.toLong())
        val _tmp_2: Int = if (entity.isSynced) 1 else 0
        statement.bindLong(9, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.isDelete) 1 else 0
        statement.bindLong(10, _tmp_3.toLong())
        statement.bindLong(11, entity.version.toLong())
        statement.bindLong(12, entity.dateModification)
        // Binds the WHERE id; when no row matches, the statement updates zero rows.
        statement.bindLong(13, entity.id)
      }
    }
  }

  /**
   * Runs as a write (isReadOnly false) inside a transaction (inTransaction true). It returns the
   * row id SQLite reports for the inserted row, which for a zero id is the key SQLite chose.
   */
  public override suspend fun insertWorkflowConfig(config: PosWorkflowConfig): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfPosWorkflowConfig.insertAndReturnId(_connection, config)
    _result
  }

  /**
   * The same write path for a payment mode; the returned Long is the row id of the newly inserted
   * row, or of the replacement row after a conflict.
   */
  public override suspend fun insertPaymentMode(mode: ModePaiementConfig): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfModePaiementConfig.insertAndReturnId(_connection, mode)
    _result
  }

  /**
   * Runs the full-row update in a transaction but discards handle's count of affected rows, so a
   * caller cannot tell from this method whether any row matched.
   */
  public override suspend fun updateWorkflowConfig(config: PosWorkflowConfig): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfPosWorkflowConfig.handle(_connection, config)
  }

  /**
   * Works like updateWorkflowConfig for a payment mode; an id with no row fails silently.
   */
  public override suspend fun updatePaymentMode(mode: ModePaiementConfig): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfModePaiementConfig.handle(_connection, mode)
  }

  /**
   * Returns the most recently modified non-deleted workflow row for a company, or null when there
   * is none.
   */
  public override suspend fun getWorkflowConfig(code: String): PosWorkflowConfig? {
    // The company filter uses the same argument twice. An empty code makes the first test true, so
    // every company's rows qualify; otherwise only rows whose code_entreprise equals the code
    // qualify. Example: code "" may return any company's newest row, while code "E1" returns E1's
    // newest. ORDER BY date_modification DESC with LIMIT 1 keeps the largest timestamp, and SQLite
    // decides between ties.
    val _sql: String = "SELECT * FROM pos_workflow_config WHERE is_delete = 0 AND (? = '' OR code_entreprise = ?) ORDER BY date_modification DESC LIMIT 1"
    // A read-only call with no transaction; the last expression of the lambda becomes the method's
    // result.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // Tracks the 1-based placeholder position currently being bound.
      var _argIndex: Int = 1
      try {
        // Position 1 is the "? = ''" test and position 2 is the comparison with code_entreprise;
        // both must receive the same value for the filter to work as described.
        _stmt.bindText(_argIndex, code)
        _argIndex = 2
        _stmt.bindText(_argIndex, code)
        // Indexes are resolved by name once per call, because SELECT * leaves column order to the
        // table definition. A column missing from the result makes getColumnIndexOrThrow throw
        // before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfShowCartModal: Int = getColumnIndexOrThrow(_stmt, "show_cart_modal")
        val _columnIndexOfShowFullFacturation: Int = getColumnIndexOrThrow(_stmt,
            "show_full_facturation")
        val _columnIndexOfShowPrintChoice: Int = getColumnIndexOrThrow(_stmt,
            "show_print_choice")
        val _columnIndexOfAutoOutput: Int = getColumnIndexOrThrow(_stmt, "auto_output")
        val _columnIndexOfShowTypeVente: Int = getColumnIndexOrThrow(_stmt, "show_type_vente")
        val _columnIndexOfShowTypeFacture: Int = getColumnIndexOrThrow(_stmt,
            "show_type_facture")
        val _columnIndexOfShowModePaiement: Int = getColumnIndexOrThrow(_stmt,
            "show_mode_paiement")
        val _columnIndexOfShowTaxes: Int = getColumnIndexOrThrow(_stmt, "show_taxes")
        val _columnIndexOfShowRemise: Int = getColumnIndexOrThrow(_stmt, "show_remise")
        val _columnIndexOfShowCommentaire: Int = getColumnIndexOrThrow(_stmt, "show_commentaire")
        val _columnIndexOfClientFieldsJson: Int = getColumnIndexOrThrow(_stmt,
            "client_fields_json")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt,
            "date_modification")
        val _result: PosWorkflowConfig?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCodeEntreprise: String
          _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          val _tmpShowCartModal: Boolean
          val _tmp: Int
          // Each flag is read as a Long, narrowed to Int and compared with 0, so any nonzero
          // stored value reads as true. Example: a stored 1 or 2 gives true, and 0 gives false.
          _tmp = _stmt.getLong(_columnIndexOfShowCartModal).toInt()
          _tmpShowCartModal = _tmp != 0
          val _tmpShowFullFacturation: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfShowFullFacturation).toInt()
          _tmpShowFullFacturation = _tmp_1 != 0
          val _tmpShowPrintChoice: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfShowPrintChoice).toInt()
          _tmpShowPrintChoice = _tmp_2 != 0
          val _tmpAutoOutput: String
          _tmpAutoOutput = _stmt.getText(_columnIndexOfAutoOutput)
          val _tmpShowTypeVente: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfShowTypeVente).toInt()
          _tmpShowTypeVente = _tmp_3 != 0
          val _tmpShowTypeFacture: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfShowTypeFacture).toInt()
          _tmpShowTypeFacture = _tmp_4 != 0
          val _tmpShowModePaiement: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfShowModePaiement).toInt()
          _tmpShowModePaiement = _tmp_5 != 0
          val _tmpShowTaxes: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfShowTaxes).toInt()
          _tmpShowTaxes = _tmp_6 != 0
          val _tmpShowRemise: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfShowRemise).toInt()
          _tmpShowRemise = _tmp_7 != 0
          val _tmpShowCommentaire: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfShowCommentaire).toInt()
          _tmpShowCommentaire = _tmp_8 != 0
          val _tmpClientFieldsJson: String
          _tmpClientFieldsJson = _stmt.getText(_columnIndexOfClientFieldsJson)
          val _tmpIsSynced: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_9 != 0
          val _tmpIsDelete: Boolean
          val _tmp_10: Int
          _tmp_10 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_10 != 0
          val _tmpVersion: Int
          // toInt keeps only the low 32 bits of the stored Long, matching the Int field that was
          // widened on write.
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpDateModification: Long
          // date_modification comes back unchanged as a Long.
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // Arguments are positional and follow the PosWorkflowConfig constructor order, which
          // here matches the table's column list.
          _result = PosWorkflowConfig(_tmpId,_tmpUuid,_tmpCodeEntreprise,_tmpShowCartModal,_tmpShowFullFacturation,_tmpShowPrintChoice,_tmpAutoOutput,_tmpShowTypeVente,_tmpShowTypeFacture,_tmpShowModePaiement,_tmpShowTaxes,_tmpShowRemise,_tmpShowCommentaire,_tmpClientFieldsJson,_tmpIsSynced,_tmpIsDelete,_tmpVersion,_tmpDateModification)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closing in finally releases the prepared statement even when binding, a column lookup or
        // row mapping throws.
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one workflow row by uuid with no is_delete filter, so a soft-deleted row is still
   * returned; returns null when no row has that uuid.
   */
  public override suspend fun getWorkflowByUuid(uuid: String): PosWorkflowConfig? {
    // LIMIT 1 stops after the first match; if uuids repeat, the query does not fix which row comes
    // back.
    val _sql: String = "SELECT * FROM pos_workflow_config WHERE uuid = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        // This query has only one placeholder, so the index never moves past 1.
        _stmt.bindText(_argIndex, uuid)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfShowCartModal: Int = getColumnIndexOrThrow(_stmt, "show_cart_modal")
        val _columnIndexOfShowFullFacturation: Int = getColumnIndexOrThrow(_stmt,
            "show_full_facturation")
        val _columnIndexOfShowPrintChoice: Int = getColumnIndexOrThrow(_stmt,
            "show_print_choice")
        val _columnIndexOfAutoOutput: Int = getColumnIndexOrThrow(_stmt, "auto_output")
        val _columnIndexOfShowTypeVente: Int = getColumnIndexOrThrow(_stmt, "show_type_vente")
        val _columnIndexOfShowTypeFacture: Int = getColumnIndexOrThrow(_stmt,
            "show_type_facture")
        val _columnIndexOfShowModePaiement: Int = getColumnIndexOrThrow(_stmt,
            "show_mode_paiement")
        val _columnIndexOfShowTaxes: Int = getColumnIndexOrThrow(_stmt, "show_taxes")
        val _columnIndexOfShowRemise: Int = getColumnIndexOrThrow(_stmt, "show_remise")
        val _columnIndexOfShowCommentaire: Int = getColumnIndexOrThrow(_stmt, "show_commentaire")
        val _columnIndexOfClientFieldsJson: Int = getColumnIndexOrThrow(_stmt,
            "client_fields_json")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt,
            "date_modification")
        val _result: PosWorkflowConfig?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCodeEntreprise: String
          _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          val _tmpShowCartModal: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfShowCartModal).toInt()
          _tmpShowCartModal = _tmp != 0
          val _tmpShowFullFacturation: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfShowFullFacturation).toInt()
          _tmpShowFullFacturation = _tmp_1 != 0
          val _tmpShowPrintChoice: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfShowPrintChoice).toInt()
          _tmpShowPrintChoice = _tmp_2 != 0
          val _tmpAutoOutput: String
          _tmpAutoOutput = _stmt.getText(_columnIndexOfAutoOutput)
          val _tmpShowTypeVente: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfShowTypeVente).toInt()
          _tmpShowTypeVente = _tmp_3 != 0
          val _tmpShowTypeFacture: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfShowTypeFacture).toInt()
          _tmpShowTypeFacture = _tmp_4 != 0
          val _tmpShowModePaiement: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfShowModePaiement).toInt()
          _tmpShowModePaiement = _tmp_5 != 0
          val _tmpShowTaxes: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfShowTaxes).toInt()
          _tmpShowTaxes = _tmp_6 != 0
          val _tmpShowRemise: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfShowRemise).toInt()
          _tmpShowRemise = _tmp_7 != 0
          val _tmpShowCommentaire: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfShowCommentaire).toInt()
          _tmpShowCommentaire = _tmp_8 != 0
          val _tmpClientFieldsJson: String
          _tmpClientFieldsJson = _stmt.getText(_columnIndexOfClientFieldsJson)
          val _tmpIsSynced: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_9 != 0
          val _tmpIsDelete: Boolean
          val _tmp_10: Int
          _tmp_10 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_10 != 0
          val _tmpVersion: Int
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _result = PosWorkflowConfig(_tmpId,_tmpUuid,_tmpCodeEntreprise,_tmpShowCartModal,_tmpShowFullFacturation,_tmpShowPrintChoice,_tmpAutoOutput,_tmpShowTypeVente,_tmpShowTypeFacture,_tmpShowModePaiement,_tmpShowTaxes,_tmpShowRemise,_tmpShowCommentaire,_tmpClientFieldsJson,_tmpIsSynced,_tmpIsDelete,_tmpVersion,_tmpDateModification)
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
   * Collects every workflow row with is_synced = 0 that is not soft-deleted, across all companies
   * and in no specified order. An empty match yields an empty list, never null.
   */
  public override suspend fun getUnsyncedWorkflowConfigs(): List<PosWorkflowConfig> {
    val _sql: String = "SELECT * FROM pos_workflow_config WHERE is_synced = 0 AND is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        // Indexes are looked up once before the loop, not once per row.
        val _columnIndexOfShowCartModal: Int = getColumnIndexOrThrow(_stmt, "show_cart_modal")
        val _columnIndexOfShowFullFacturation: Int = getColumnIndexOrThrow(_stmt,
            "show_full_facturation")
        val _columnIndexOfShowPrintChoice: Int = getColumnIndexOrThrow(_stmt,
            "show_print_choice")
        val _columnIndexOfAutoOutput: Int = getColumnIndexOrThrow(_stmt, "auto_output")
        val _columnIndexOfShowTypeVente: Int = getColumnIndexOrThrow(_stmt, "show_type_vente")
        val _columnIndexOfShowTypeFacture: Int = getColumnIndexOrThrow(_stmt,
            "show_type_facture")
        val _columnIndexOfShowModePaiement: Int = getColumnIndexOrThrow(_stmt,
            "show_mode_paiement")
        val _columnIndexOfShowTaxes: Int = getColumnIndexOrThrow(_stmt, "show_taxes")
        val _columnIndexOfShowRemise: Int = getColumnIndexOrThrow(_stmt, "show_remise")
        val _columnIndexOfShowCommentaire: Int = getColumnIndexOrThrow(_stmt, "show_commentaire")
        val _columnIndexOfClientFieldsJson: Int = getColumnIndexOrThrow(_stmt,
            "client_fields_json")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt,
            "date_modification")
        // A fresh list is filled row by row and returned; it stays empty when the first step
        // returns false.
        val _result: MutableList<PosWorkflowConfig> = mutableListOf()
        // Each step advances to the next row and returns false after the last one, which ends the
        // loop.
        while (_stmt.step()) {
          val _item: PosWorkflowConfig
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCodeEntreprise: String
          _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          val _tmpShowCartModal: Boolean
          val _tmp: Int
          // Uses the same nonzero-is-true rule as the single-row readers.
          _tmp = _stmt.getLong(_columnIndexOfShowCartModal).toInt()
          _tmpShowCartModal = _tmp != 0
          val _tmpShowFullFacturation: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfShowFullFacturation).toInt()
          _tmpShowFullFacturation = _tmp_1 != 0
          val _tmpShowPrintChoice: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfShowPrintChoice).toInt()
          _tmpShowPrintChoice = _tmp_2 != 0
          val _tmpAutoOutput: String
          _tmpAutoOutput = _stmt.getText(_columnIndexOfAutoOutput)
          val _tmpShowTypeVente: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfShowTypeVente).toInt()
          _tmpShowTypeVente = _tmp_3 != 0
          val _tmpShowTypeFacture: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfShowTypeFacture).toInt()
          _tmpShowTypeFacture = _tmp_4 != 0
          val _tmpShowModePaiement: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfShowModePaiement).toInt()
          _tmpShowModePaiement = _tmp_5 != 0
          val _tmpShowTaxes: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfShowTaxes).toInt()
          _tmpShowTaxes = _tmp_6 != 0
          val _tmpShowRemise: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfShowRemise).toInt()
          _tmpShowRemise = _tmp_7 != 0
          val _tmpShowCommentaire: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfShowCommentaire).toInt()
          _tmpShowCommentaire = _tmp_8 != 0
          val _tmpClientFieldsJson: String
          _tmpClientFieldsJson = _stmt.getText(_columnIndexOfClientFieldsJson)
          val _tmpIsSynced: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_9 != 0
          val _tmpIsDelete: Boolean
          val _tmp_10: Int
          _tmp_10 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_10 != 0
          val _tmpVersion: Int
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // Builds a new entity for each row; the locals are declared again on every iteration, so
          // no state carries over between rows.
          _item = PosWorkflowConfig(_tmpId,_tmpUuid,_tmpCodeEntreprise,_tmpShowCartModal,_tmpShowFullFacturation,_tmpShowPrintChoice,_tmpAutoOutput,_tmpShowTypeVente,_tmpShowTypeFacture,_tmpShowModePaiement,_tmpShowTaxes,_tmpShowRemise,_tmpShowCommentaire,_tmpClientFieldsJson,_tmpIsSynced,_tmpIsDelete,_tmpVersion,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Lists non-deleted payment modes for one company, or for all companies when code is empty,
   * sorted by display order and then by id.
   */
  public override suspend fun getAllPaymentModes(code: String): List<ModePaiementConfig> {
    // id ASC breaks ties in ordre_affichage, which makes the order deterministic. Example: rows
    // (id 5, order 1), (id 2, order 1) and (id 9, order 0) come back as 9, 2, 5.
    val _sql: String = "SELECT * FROM modes_paiement_config WHERE is_delete = 0 AND (? = '' OR code_entreprise = ?) ORDER BY ordre_affichage ASC, id ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        // Both placeholders take code: the first for the empty-string test and the second for the
        // company match.
        _stmt.bindText(_argIndex, code)
        _argIndex = 2
        _stmt.bindText(_argIndex, code)
        // Payment-mode rows have 12 columns, and each index is looked up by name before stepping.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfCodeMode: Int = getColumnIndexOrThrow(_stmt, "code_mode")
        val _columnIndexOfLibelle: Int = getColumnIndexOrThrow(_stmt, "libelle")
        val _columnIndexOfEstAccepte: Int = getColumnIndexOrThrow(_stmt, "est_accepte")
        val _columnIndexOfEstDefaut: Int = getColumnIndexOrThrow(_stmt, "est_defaut")
        val _columnIndexOfOrdreAffichage: Int = getColumnIndexOrThrow(_stmt, "ordre_affichage")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt,
            "date_modification")
        val _result: MutableList<ModePaiementConfig> = mutableListOf()
        // Creates one ModePaiementConfig per row and appends it in SQL order.
        while (_stmt.step()) {
          val _item: ModePaiementConfig
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCodeEntreprise: String
          _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          val _tmpCodeMode: String
          _tmpCodeMode = _stmt.getText(_columnIndexOfCodeMode)
          val _tmpLibelle: String
          _tmpLibelle = _stmt.getText(_columnIndexOfLibelle)
          val _tmpEstAccepte: Boolean
          val _tmp: Int
          // est_accepte and est_defaut are stored as integers and read as true for any nonzero
          // value.
          _tmp = _stmt.getLong(_columnIndexOfEstAccepte).toInt()
          _tmpEstAccepte = _tmp != 0
          val _tmpEstDefaut: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEstDefaut).toInt()
          _tmpEstDefaut = _tmp_1 != 0
          val _tmpOrdreAffichage: Int
          // ordre_affichage is narrowed to Int the same way as version.
          _tmpOrdreAffichage = _stmt.getLong(_columnIndexOfOrdreAffichage).toInt()
          val _tmpIsSynced: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_2 != 0
          val _tmpIsDelete: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_3 != 0
          val _tmpVersion: Int
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item = ModePaiementConfig(_tmpId,_tmpUuid,_tmpCodeEntreprise,_tmpCodeMode,_tmpLibelle,_tmpEstAccepte,_tmpEstDefaut,_tmpOrdreAffichage,_tmpIsSynced,_tmpIsDelete,_tmpVersion,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Works like getAllPaymentModes but keeps only rows whose est_accepte equals 1.
   */
  public override suspend fun getAcceptedPaymentModes(code: String): List<ModePaiementConfig> {
    // est_defaut DESC puts rows with est_defaut 1 ahead of rows with 0, and display order and id
    // decide the rest. Example: A (default, order 3) and B (not default, order 1) come back as A,
    // B.
    val _sql: String = "SELECT * FROM modes_paiement_config WHERE is_delete = 0 AND est_accepte = 1 AND (? = '' OR code_entreprise = ?) ORDER BY est_defaut DESC, ordre_affichage ASC, id ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        // Position 1 feeds the empty-string test and position 2 the company match.
        _stmt.bindText(_argIndex, code)
        _argIndex = 2
        _stmt.bindText(_argIndex, code)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfCodeMode: Int = getColumnIndexOrThrow(_stmt, "code_mode")
        val _columnIndexOfLibelle: Int = getColumnIndexOrThrow(_stmt, "libelle")
        val _columnIndexOfEstAccepte: Int = getColumnIndexOrThrow(_stmt, "est_accepte")
        val _columnIndexOfEstDefaut: Int = getColumnIndexOrThrow(_stmt, "est_defaut")
        val _columnIndexOfOrdreAffichage: Int = getColumnIndexOrThrow(_stmt, "ordre_affichage")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt,
            "date_modification")
        val _result: MutableList<ModePaiementConfig> = mutableListOf()
        // Uses the same per-row mapping as getAllPaymentModes.
        while (_stmt.step()) {
          val _item: ModePaiementConfig
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCodeEntreprise: String
          _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          val _tmpCodeMode: String
          _tmpCodeMode = _stmt.getText(_columnIndexOfCodeMode)
          val _tmpLibelle: String
          _tmpLibelle = _stmt.getText(_columnIndexOfLibelle)
          val _tmpEstAccepte: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEstAccepte).toInt()
          _tmpEstAccepte = _tmp != 0
          val _tmpEstDefaut: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEstDefaut).toInt()
          _tmpEstDefaut = _tmp_1 != 0
          val _tmpOrdreAffichage: Int
          _tmpOrdreAffichage = _stmt.getLong(_columnIndexOfOrdreAffichage).toInt()
          val _tmpIsSynced: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_2 != 0
          val _tmpIsDelete: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_3 != 0
          val _tmpVersion: Int
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item = ModePaiementConfig(_tmpId,_tmpUuid,_tmpCodeEntreprise,_tmpCodeMode,_tmpLibelle,_tmpEstAccepte,_tmpEstDefaut,_tmpOrdreAffichage,_tmpIsSynced,_tmpIsDelete,_tmpVersion,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Finds one payment mode by uuid, whether deleted or not, or returns null.
   */
  public override suspend fun getPaymentModeByUuid(uuid: String): ModePaiementConfig? {
    val _sql: String = "SELECT * FROM modes_paiement_config WHERE uuid = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        // The uuid goes to the only placeholder.
        _stmt.bindText(_argIndex, uuid)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfCodeMode: Int = getColumnIndexOrThrow(_stmt, "code_mode")
        val _columnIndexOfLibelle: Int = getColumnIndexOrThrow(_stmt, "libelle")
        val _columnIndexOfEstAccepte: Int = getColumnIndexOrThrow(_stmt, "est_accepte")
        val _columnIndexOfEstDefaut: Int = getColumnIndexOrThrow(_stmt, "est_defaut")
        val _columnIndexOfOrdreAffichage: Int = getColumnIndexOrThrow(_stmt, "ordre_affichage")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt,
            "date_modification")
        val _result: ModePaiementConfig?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCodeEntreprise: String
          _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          val _tmpCodeMode: String
          _tmpCodeMode = _stmt.getText(_columnIndexOfCodeMode)
          val _tmpLibelle: String
          _tmpLibelle = _stmt.getText(_columnIndexOfLibelle)
          val _tmpEstAccepte: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEstAccepte).toInt()
          _tmpEstAccepte = _tmp != 0
          val _tmpEstDefaut: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEstDefaut).toInt()
          _tmpEstDefaut = _tmp_1 != 0
          val _tmpOrdreAffichage: Int
          _tmpOrdreAffichage = _stmt.getLong(_columnIndexOfOrdreAffichage).toInt()
          val _tmpIsSynced: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_2 != 0
          val _tmpIsDelete: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_3 != 0
          val _tmpVersion: Int
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _result = ModePaiementConfig(_tmpId,_tmpUuid,_tmpCodeEntreprise,_tmpCodeMode,_tmpLibelle,_tmpEstAccepte,_tmpEstDefaut,_tmpOrdreAffichage,_tmpIsSynced,_tmpIsDelete,_tmpVersion,_tmpDateModification)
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
   * Finds a non-deleted payment mode by its code_mode without any company filter. When several
   * non-deleted rows share the code, for instance under different companies, the query has no
   * ORDER BY, so SQLite decides which one is returned.
   */
  public override suspend fun getPaymentModeByCode(codeMode: String): ModePaiementConfig? {
    val _sql: String = "SELECT * FROM modes_paiement_config WHERE code_mode = ? AND is_delete = 0 LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        // codeMode is the only argument.
        _stmt.bindText(_argIndex, codeMode)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfCodeMode: Int = getColumnIndexOrThrow(_stmt, "code_mode")
        val _columnIndexOfLibelle: Int = getColumnIndexOrThrow(_stmt, "libelle")
        val _columnIndexOfEstAccepte: Int = getColumnIndexOrThrow(_stmt, "est_accepte")
        val _columnIndexOfEstDefaut: Int = getColumnIndexOrThrow(_stmt, "est_defaut")
        val _columnIndexOfOrdreAffichage: Int = getColumnIndexOrThrow(_stmt, "ordre_affichage")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt,
            "date_modification")
        val _result: ModePaiementConfig?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCodeEntreprise: String
          _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          val _tmpCodeMode: String
          _tmpCodeMode = _stmt.getText(_columnIndexOfCodeMode)
          val _tmpLibelle: String
          _tmpLibelle = _stmt.getText(_columnIndexOfLibelle)
          val _tmpEstAccepte: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEstAccepte).toInt()
          _tmpEstAccepte = _tmp != 0
          val _tmpEstDefaut: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEstDefaut).toInt()
          _tmpEstDefaut = _tmp_1 != 0
          val _tmpOrdreAffichage: Int
          _tmpOrdreAffichage = _stmt.getLong(_columnIndexOfOrdreAffichage).toInt()
          val _tmpIsSynced: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_2 != 0
          val _tmpIsDelete: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_3 != 0
          val _tmpVersion: Int
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _result = ModePaiementConfig(_tmpId,_tmpUuid,_tmpCodeEntreprise,_tmpCodeMode,_tmpLibelle,_tmpEstAccepte,_tmpEstDefaut,_tmpOrdreAffichage,_tmpIsSynced,_tmpIsDelete,_tmpVersion,_tmpDateModification)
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
   * Returns every payment mode with is_synced = 0. Unlike getUnsyncedWorkflowConfigs, it does not
   * exclude rows with is_delete = 1, so soft-deleted modes appear here too.
   */
  public override suspend fun getUnsyncedPaymentModes(): List<ModePaiementConfig> {
    val _sql: String = "SELECT * FROM modes_paiement_config WHERE is_synced = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfCodeMode: Int = getColumnIndexOrThrow(_stmt, "code_mode")
        val _columnIndexOfLibelle: Int = getColumnIndexOrThrow(_stmt, "libelle")
        val _columnIndexOfEstAccepte: Int = getColumnIndexOrThrow(_stmt, "est_accepte")
        val _columnIndexOfEstDefaut: Int = getColumnIndexOrThrow(_stmt, "est_defaut")
        val _columnIndexOfOrdreAffichage: Int = getColumnIndexOrThrow(_stmt, "ordre_affichage")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt,
            "date_modification")
        // The list is empty when every row is already synced.
        val _result: MutableList<ModePaiementConfig> = mutableListOf()
        while (_stmt.step()) {
          val _item: ModePaiementConfig
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCodeEntreprise: String
          _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          val _tmpCodeMode: String
          _tmpCodeMode = _stmt.getText(_columnIndexOfCodeMode)
          val _tmpLibelle: String
          _tmpLibelle = _stmt.getText(_columnIndexOfLibelle)
          val _tmpEstAccepte: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEstAccepte).toInt()
          _tmpEstAccepte = _tmp != 0
          val _tmpEstDefaut: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEstDefaut).toInt()
          _tmpEstDefaut = _tmp_1 != 0
          val _tmpOrdreAffichage: Int
          _tmpOrdreAffichage = _stmt.getLong(_columnIndexOfOrdreAffichage).toInt()
          val _tmpIsSynced: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_2 != 0
          val _tmpIsDelete: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_3 != 0
          val _tmpVersion: Int
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item = ModePaiementConfig(_tmpId,_tmpUuid,_tmpCodeEntreprise,_tmpCodeMode,_tmpLibelle,_tmpEstAccepte,_tmpEstDefaut,_tmpOrdreAffichage,_tmpIsSynced,_tmpIsDelete,_tmpVersion,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets is_synced to 1 for rows with the given uuid inside a transaction and leaves version and
   * date_modification unchanged; an unknown uuid changes nothing and raises no error.
   */
  public override suspend fun markWorkflowSynced(uuid: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE pos_workflow_config SET is_synced = 1 WHERE uuid = ?"
    // The statement is prepared on the transaction's connection and closed in the finally block
    // below.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    try {
      _stmt.bindText(_argIndex, uuid)
      // A single step executes the UPDATE; it yields no rows, so the return value is ignored.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Makes one payment mode the default and clears the flag on all others in one statement inside a
   * transaction, so the change applies completely or not at all.
   */
  public override suspend fun setDefaultPaymentMode(defaultUuid: String, ts: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE modes_paiement_config SET est_defaut = CASE WHEN uuid = ? THEN 1 ELSE 0 END, is_synced = 0, version = version + 1, date_modification = ? WHERE is_delete = 0"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    try {
      _stmt.bindText(_argIndex, defaultUuid)
      _argIndex = 2
      // Position 2 is the date_modification value; the CASE uuid comes first because placeholders
      // are numbered in textual order.
      _stmt.bindLong(_argIndex, ts)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Works like markWorkflowSynced for payment modes: only is_synced changes, and a uuid with no
   * row does nothing and raises no error.
   */
  public override suspend fun markPaymentModeSynced(uuid: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE modes_paiement_config SET is_synced = 1 WHERE uuid = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    // Only one placeholder is bound, the uuid in the WHERE clause.
    var _argIndex: Int = 1
    try {
      _stmt.bindText(_argIndex, uuid)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Exposes the list of type converters this DAO needs.
   */
  public companion object {
    /**
     * The list is empty because every column maps directly to a Long or text binding.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
