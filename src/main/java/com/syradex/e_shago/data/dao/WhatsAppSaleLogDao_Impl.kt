/*
 * Saves, reads, updates and purges log rows in the whatsapp_sales_logs SQLite table, turning each
 * row into a WhatsAppSaleLog and back. One insert adapter is built once at construction and writes
 * a whole entity with insert-or-replace. Each query method prepares its own statement, binds
 * arguments by 1-based position, finds columns by name, and rebuilds entities row by row in one
 * shared column-to-constructor mapping. Every method runs its work through performSuspending on
 * the shared RoomDatabase: reads as read-only without a transaction, writes inside a transaction.
 * Statements are always closed in a finally block, and the methods need no particular call order
 * among themselves.
 */
package com.syradex.e_shago.data.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.syradex.e_shago.data.entity.WhatsAppSaleLog

import kotlin.reflect.KClass

/**
 * Silences the unchecked-cast, deprecation, redundant-projection and removal warnings for every
 * member of the class.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class WhatsAppSaleLogDao_Impl(
  __db: RoomDatabase,
) : WhatsAppSaleLogDao {
  /**
   * Shared database handle passed to every performSuspending call, so all reads and writes of this
   * class go through the same RoomDatabase and no method opens a connection of its own.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by every insertOrUpdate call; it holds the insert SQL and the
   * mapping from entity fields to the 22 placeholders.
   */
  private val __insertAdapterOfWhatsAppSaleLog: EntityInsertAdapter<WhatsAppSaleLog>
  init {
    // The bare name refers to the constructor parameter, so this. is what selects the field being
    // assigned.
    this.__db = __db
    this.__insertAdapterOfWhatsAppSaleLog = object : EntityInsertAdapter<WhatsAppSaleLog>() {
      // INSERT OR REPLACE means a new row that clashes with an existing one on a primary key or
      // unique constraint makes SQLite delete the old row and insert this one, so the call
      // overwrites instead of failing. nullif(?, 0) turns an id of 0 into NULL, so an entity whose
      // id is still 0 never writes 0 as its id; example: id 0 binds NULL, id 42 binds 42
      // unchanged.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `whatsapp_sales_logs` (`id`,`uuid`,`code_entreprise`,`facture_uuid`,`code_facture`,`client_nom`,`whatsapp_number`,`whatsapp_raw`,`montant_ttc`,`mode_paiement`,`format_envoi`,`type_declencheur`,`statut_envoi`,`message_id`,`session_id`,`sender_phone`,`erreur_detail`,`articles_resume`,`date_vente`,`date_envoi`,`ack_status`,`expires_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Fills the placeholders by 1-based position in the same order as the column list in
      // createQuery; adding, removing or reordering a column means changing both together, or
      // values land in the wrong columns. Example: position 9 is montant_ttc, bound as a double
      // from montantTtc.
      protected override fun bind(statement: SQLiteStatement, entity: WhatsAppSaleLog) {
        // The raw id is bound here; the nullif in the SQL, not this line, handles the 0 case.
        statement.bindLong(1, entity.id)
        // Fields typed as non-null String bind directly with no null check.
        statement.bindText(2, entity.uuid)
        statement.bindText(3, entity.codeEntreprise)
        statement.bindText(4, entity.factureUuid)
        statement.bindText(5, entity.codeFacture)
        statement.bindText(6, entity.clientNom)
        statement.bindText(7, entity.whatsappNumber)
        statement.bindText(8, entity.whatsappRaw)
        statement.bindDouble(9, entity.montantTtc)
        statement.bindText(10, entity.modePaiement)
        statement.bindText(11, entity.formatEnvoi)
        statement.bindText(12, entity.typeDeclencheur)
        statement.bindText(13, entity.statutEnvoi)
        // Each nullable field is read once into a local so the null check and the bind see the
        // same value; a null writes SQL NULL into that column, not an empty string or zero.
        val _tmpMessageId: String? = entity.messageId
        if (_tmpMessageId == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpMessageId)
        }
        // sessionId is an Int widened to Long for binding; the readers narrow it back with
        // getLong(...).toInt(), so any Int value round-trips unchanged.
        val _tmpSessionId: Int? = entity.sessionId
        if (_tmpSessionId == null) {
          statement.bindNull(15)
        } else {
          statement.bindLong(15, _tmpSessionId.toLong())
        }
        val _tmpSenderPhone: String? = entity.senderPhone
        if (_tmpSenderPhone == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpSenderPhone)
        }
        val _tmpErreurDetail: String? = entity.erreurDetail
        if (_tmpErreurDetail == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpErreurDetail)
        }
        val _tmpArticlesResume: String? = entity.articlesResume
        if (_tmpArticlesResume == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpArticlesResume)
        }
        // Both dates are non-null Longs; getAllLogs, getByWhatsAppNumber and getByStatus all sort
        // on date_vente.
        statement.bindLong(19, entity.dateVente)
        statement.bindLong(20, entity.dateEnvoi)
        val _tmpAckStatus: String? = entity.ackStatus
        if (_tmpAckStatus == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, _tmpAckStatus)
        }
        // expires_at may be NULL; purgeExpiredLogs treats NULL, and values of 0 or below, as never
        // expiring.
        val _tmpExpiresAt: Long? = entity.expiresAt
        if (_tmpExpiresAt == null) {
          statement.bindNull(22)
        } else {
          statement.bindLong(22, _tmpExpiresAt)
        }
      }
    }
  }

  /**
   * Writes with isReadOnly false and inTransaction true, and returns the row id the adapter
   * reports for the inserted row. Because the SQL replaces on conflict, calling it again with the
   * same key overwrites the earlier record rather than throwing.
   */
  public override suspend fun insertOrUpdate(log: WhatsAppSaleLog): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfWhatsAppSaleLog.insertAndReturnId(_connection, log)
    _result
  }

  /**
   * Returns at most 1500 rows, newest date_vente first; an empty table yields an empty list, never
   * null.
   */
  public override suspend fun getAllLogs(): List<WhatsAppSaleLog> {
    // id DESC breaks ties between equal date_vente values so the order is stable; example: two
    // rows with date_vente 5000 and ids 7 and 9 come back as 9 then 7. LIMIT 1500 caps the list,
    // so older rows beyond that count are left out.
    val _sql: String = "SELECT * FROM whatsapp_sales_logs ORDER BY date_vente DESC, id DESC LIMIT 1500"
    // The true/false pair is isReadOnly and inTransaction: this read runs read-only and outside a
    // transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block closes the statement whether mapping succeeds or a getter throws, so the
      // prepared statement never outlives the call.
      try {
        // Columns are found by name, not by position, because SELECT * follows the table's own
        // column order; a column that is missing throws here instead of the wrong column being
        // read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfFactureUuid: Int = getColumnIndexOrThrow(_stmt, "facture_uuid")
        val _columnIndexOfCodeFacture: Int = getColumnIndexOrThrow(_stmt, "code_facture")
        val _columnIndexOfClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
        val _columnIndexOfWhatsappNumber: Int = getColumnIndexOrThrow(_stmt, "whatsapp_number")
        val _columnIndexOfWhatsappRaw: Int = getColumnIndexOrThrow(_stmt, "whatsapp_raw")
        val _columnIndexOfMontantTtc: Int = getColumnIndexOrThrow(_stmt, "montant_ttc")
        val _columnIndexOfModePaiement: Int = getColumnIndexOrThrow(_stmt, "mode_paiement")
        val _columnIndexOfFormatEnvoi: Int = getColumnIndexOrThrow(_stmt, "format_envoi")
        val _columnIndexOfTypeDeclencheur: Int = getColumnIndexOrThrow(_stmt, "type_declencheur")
        val _columnIndexOfStatutEnvoi: Int = getColumnIndexOrThrow(_stmt, "statut_envoi")
        val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "message_id")
        val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "session_id")
        val _columnIndexOfSenderPhone: Int = getColumnIndexOrThrow(_stmt, "sender_phone")
        val _columnIndexOfErreurDetail: Int = getColumnIndexOrThrow(_stmt, "erreur_detail")
        val _columnIndexOfArticlesResume: Int = getColumnIndexOrThrow(_stmt, "articles_resume")
        val _columnIndexOfDateVente: Int = getColumnIndexOrThrow(_stmt, "date_vente")
        val _columnIndexOfDateEnvoi: Int = getColumnIndexOrThrow(_stmt, "date_envoi")
        val _columnIndexOfAckStatus: Int = getColumnIndexOrThrow(_stmt, "ack_status")
        val _columnIndexOfExpiresAt: Int = getColumnIndexOrThrow(_stmt, "expires_at")
        // Rows are appended in the order the query returns them, so the list keeps the ORDER BY
        // order.
        val _result: MutableList<WhatsAppSaleLog> = mutableListOf()
        // step() moves to the next row and returns false once rows run out; a query with zero rows
        // leaves the list empty.
        while (_stmt.step()) {
          val _item: WhatsAppSaleLog
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          // Non-null columns are read straight into non-null locals; only the seven nullable
          // fields are guarded by an isNull check.
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCodeEntreprise: String
          _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          val _tmpFactureUuid: String
          _tmpFactureUuid = _stmt.getText(_columnIndexOfFactureUuid)
          val _tmpCodeFacture: String
          _tmpCodeFacture = _stmt.getText(_columnIndexOfCodeFacture)
          val _tmpClientNom: String
          _tmpClientNom = _stmt.getText(_columnIndexOfClientNom)
          val _tmpWhatsappNumber: String
          _tmpWhatsappNumber = _stmt.getText(_columnIndexOfWhatsappNumber)
          val _tmpWhatsappRaw: String
          _tmpWhatsappRaw = _stmt.getText(_columnIndexOfWhatsappRaw)
          val _tmpMontantTtc: Double
          _tmpMontantTtc = _stmt.getDouble(_columnIndexOfMontantTtc)
          val _tmpModePaiement: String
          _tmpModePaiement = _stmt.getText(_columnIndexOfModePaiement)
          val _tmpFormatEnvoi: String
          _tmpFormatEnvoi = _stmt.getText(_columnIndexOfFormatEnvoi)
          val _tmpTypeDeclencheur: String
          _tmpTypeDeclencheur = _stmt.getText(_columnIndexOfTypeDeclencheur)
          val _tmpStatutEnvoi: String
          _tmpStatutEnvoi = _stmt.getText(_columnIndexOfStatutEnvoi)
          // isNull is checked first so that a NULL column becomes Kotlin null instead of being
          // read as text.
          val _tmpMessageId: String?
          if (_stmt.isNull(_columnIndexOfMessageId)) {
            _tmpMessageId = null
          } else {
            _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
          }
          val _tmpSessionId: Int?
          if (_stmt.isNull(_columnIndexOfSessionId)) {
            _tmpSessionId = null
          } else {
            // Read as a 64-bit integer and narrowed with toInt(), mirroring the toLong() widening
            // in bind.
            _tmpSessionId = _stmt.getLong(_columnIndexOfSessionId).toInt()
          }
          val _tmpSenderPhone: String?
          if (_stmt.isNull(_columnIndexOfSenderPhone)) {
            _tmpSenderPhone = null
          } else {
            _tmpSenderPhone = _stmt.getText(_columnIndexOfSenderPhone)
          }
          val _tmpErreurDetail: String?
          if (_stmt.isNull(_columnIndexOfErreurDetail)) {
            _tmpErreurDetail = null
          } else {
            _tmpErreurDetail = _stmt.getText(_columnIndexOfErreurDetail)
          }
          val _tmpArticlesResume: String?
          if (_stmt.isNull(_columnIndexOfArticlesResume)) {
            _tmpArticlesResume = null
          } else {
            _tmpArticlesResume = _stmt.getText(_columnIndexOfArticlesResume)
          }
          val _tmpDateVente: Long
          _tmpDateVente = _stmt.getLong(_columnIndexOfDateVente)
          val _tmpDateEnvoi: Long
          _tmpDateEnvoi = _stmt.getLong(_columnIndexOfDateEnvoi)
          val _tmpAckStatus: String?
          if (_stmt.isNull(_columnIndexOfAckStatus)) {
            _tmpAckStatus = null
          } else {
            _tmpAckStatus = _stmt.getText(_columnIndexOfAckStatus)
          }
          val _tmpExpiresAt: Long?
          if (_stmt.isNull(_columnIndexOfExpiresAt)) {
            _tmpExpiresAt = null
          } else {
            // Keeping NULL apart from 0 here preserves the difference between no expiry and a
            // stored number.
            _tmpExpiresAt = _stmt.getLong(_columnIndexOfExpiresAt)
          }
          // Arguments are passed by position in the order of the WhatsAppSaleLog constructor; a
          // change to that parameter order must be mirrored here and in the three other readers.
          _item =
              WhatsAppSaleLog(_tmpId,_tmpUuid,_tmpCodeEntreprise,_tmpFactureUuid,_tmpCodeFacture,_tmpClientNom,_tmpWhatsappNumber,_tmpWhatsappRaw,_tmpMontantTtc,_tmpModePaiement,_tmpFormatEnvoi,_tmpTypeDeclencheur,_tmpStatutEnvoi,_tmpMessageId,_tmpSessionId,_tmpSenderPhone,_tmpErreurDetail,_tmpArticlesResume,_tmpDateVente,_tmpDateEnvoi,_tmpAckStatus,_tmpExpiresAt)
          _result.add(_item)
        }
        // The lambda's last expression is the value performSuspending hands back to the caller.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one log by uuid and returns null when no row matches.
   */
  public override suspend fun getByUuid(uuid: String): WhatsAppSaleLog? {
    // LIMIT 1 stops after the first match; with no ORDER BY, which row comes back when several
    // share a uuid is not fixed by this query.
    val _sql: String = "SELECT * FROM whatsapp_sales_logs WHERE uuid = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // _argIndex is the 1-based placeholder position; this query has a single ?, so only position
      // 1 is bound.
      var _argIndex: Int = 1
      try {
        // Binding happens inside the try, so the statement is still closed if the bind throws.
        _stmt.bindText(_argIndex, uuid)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfFactureUuid: Int = getColumnIndexOrThrow(_stmt, "facture_uuid")
        val _columnIndexOfCodeFacture: Int = getColumnIndexOrThrow(_stmt, "code_facture")
        val _columnIndexOfClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
        val _columnIndexOfWhatsappNumber: Int = getColumnIndexOrThrow(_stmt, "whatsapp_number")
        val _columnIndexOfWhatsappRaw: Int = getColumnIndexOrThrow(_stmt, "whatsapp_raw")
        val _columnIndexOfMontantTtc: Int = getColumnIndexOrThrow(_stmt, "montant_ttc")
        val _columnIndexOfModePaiement: Int = getColumnIndexOrThrow(_stmt, "mode_paiement")
        val _columnIndexOfFormatEnvoi: Int = getColumnIndexOrThrow(_stmt, "format_envoi")
        val _columnIndexOfTypeDeclencheur: Int = getColumnIndexOrThrow(_stmt, "type_declencheur")
        val _columnIndexOfStatutEnvoi: Int = getColumnIndexOrThrow(_stmt, "statut_envoi")
        val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "message_id")
        val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "session_id")
        val _columnIndexOfSenderPhone: Int = getColumnIndexOrThrow(_stmt, "sender_phone")
        val _columnIndexOfErreurDetail: Int = getColumnIndexOrThrow(_stmt, "erreur_detail")
        val _columnIndexOfArticlesResume: Int = getColumnIndexOrThrow(_stmt, "articles_resume")
        val _columnIndexOfDateVente: Int = getColumnIndexOrThrow(_stmt, "date_vente")
        val _columnIndexOfDateEnvoi: Int = getColumnIndexOrThrow(_stmt, "date_envoi")
        val _columnIndexOfAckStatus: Int = getColumnIndexOrThrow(_stmt, "ack_status")
        val _columnIndexOfExpiresAt: Int = getColumnIndexOrThrow(_stmt, "expires_at")
        // Assigned exactly once on each branch of the step() check, which lets the val stay
        // unassigned at its declaration.
        val _result: WhatsAppSaleLog?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCodeEntreprise: String
          _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          val _tmpFactureUuid: String
          _tmpFactureUuid = _stmt.getText(_columnIndexOfFactureUuid)
          val _tmpCodeFacture: String
          _tmpCodeFacture = _stmt.getText(_columnIndexOfCodeFacture)
          val _tmpClientNom: String
          _tmpClientNom = _stmt.getText(_columnIndexOfClientNom)
          val _tmpWhatsappNumber: String
          _tmpWhatsappNumber = _stmt.getText(_columnIndexOfWhatsappNumber)
          val _tmpWhatsappRaw: String
          _tmpWhatsappRaw = _stmt.getText(_columnIndexOfWhatsappRaw)
          val _tmpMontantTtc: Double
          _tmpMontantTtc = _stmt.getDouble(_columnIndexOfMontantTtc)
          val _tmpModePaiement: String
          _tmpModePaiement = _stmt.getText(_columnIndexOfModePaiement)
          val _tmpFormatEnvoi: String
          _tmpFormatEnvoi = _stmt.getText(_columnIndexOfFormatEnvoi)
          val _tmpTypeDeclencheur: String
          _tmpTypeDeclencheur = _stmt.getText(_columnIndexOfTypeDeclencheur)
          val _tmpStatutEnvoi: String
          _tmpStatutEnvoi = _stmt.getText(_columnIndexOfStatutEnvoi)
          val _tmpMessageId: String?
          if (_stmt.isNull(_columnIndexOfMessageId)) {
            _tmpMessageId = null
          } else {
            _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
          }
          val _tmpSessionId: Int?
          if (_stmt.isNull(_columnIndexOfSessionId)) {
            _tmpSessionId = null
          } else {
            _tmpSessionId = _stmt.getLong(_columnIndexOfSessionId).toInt()
          }
          val _tmpSenderPhone: String?
          if (_stmt.isNull(_columnIndexOfSenderPhone)) {
            _tmpSenderPhone = null
          } else {
            _tmpSenderPhone = _stmt.getText(_columnIndexOfSenderPhone)
          }
          val _tmpErreurDetail: String?
          if (_stmt.isNull(_columnIndexOfErreurDetail)) {
            _tmpErreurDetail = null
          } else {
            _tmpErreurDetail = _stmt.getText(_columnIndexOfErreurDetail)
          }
          val _tmpArticlesResume: String?
          if (_stmt.isNull(_columnIndexOfArticlesResume)) {
            _tmpArticlesResume = null
          } else {
            _tmpArticlesResume = _stmt.getText(_columnIndexOfArticlesResume)
          }
          val _tmpDateVente: Long
          _tmpDateVente = _stmt.getLong(_columnIndexOfDateVente)
          val _tmpDateEnvoi: Long
          _tmpDateEnvoi = _stmt.getLong(_columnIndexOfDateEnvoi)
          val _tmpAckStatus: String?
          if (_stmt.isNull(_columnIndexOfAckStatus)) {
            _tmpAckStatus = null
          } else {
            _tmpAckStatus = _stmt.getText(_columnIndexOfAckStatus)
          }
          val _tmpExpiresAt: Long?
          if (_stmt.isNull(_columnIndexOfExpiresAt)) {
            _tmpExpiresAt = null
          } else {
            _tmpExpiresAt = _stmt.getLong(_columnIndexOfExpiresAt)
          }
          _result =
              WhatsAppSaleLog(_tmpId,_tmpUuid,_tmpCodeEntreprise,_tmpFactureUuid,_tmpCodeFacture,_tmpClientNom,_tmpWhatsappNumber,_tmpWhatsappRaw,_tmpMontantTtc,_tmpModePaiement,_tmpFormatEnvoi,_tmpTypeDeclencheur,_tmpStatutEnvoi,_tmpMessageId,_tmpSessionId,_tmpSenderPhone,_tmpErreurDetail,_tmpArticlesResume,_tmpDateVente,_tmpDateEnvoi,_tmpAckStatus,_tmpExpiresAt)
        } else {
          // step() returned false on its first call, so no row matched the uuid.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every log whose whatsapp_number equals the argument, newest first, with no row limit.
   */
  public override suspend fun getByWhatsAppNumber(whatsappNumber: String): List<WhatsAppSaleLog> {
    // The argument is compared with = as given, with no reformatting of the number here; id DESC
    // orders rows that share a date_vente, as in getAllLogs.
    val _sql: String = "SELECT * FROM whatsapp_sales_logs WHERE whatsapp_number = ? ORDER BY date_vente DESC, id DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, whatsappNumber)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfFactureUuid: Int = getColumnIndexOrThrow(_stmt, "facture_uuid")
        val _columnIndexOfCodeFacture: Int = getColumnIndexOrThrow(_stmt, "code_facture")
        val _columnIndexOfClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
        val _columnIndexOfWhatsappNumber: Int = getColumnIndexOrThrow(_stmt, "whatsapp_number")
        val _columnIndexOfWhatsappRaw: Int = getColumnIndexOrThrow(_stmt, "whatsapp_raw")
        val _columnIndexOfMontantTtc: Int = getColumnIndexOrThrow(_stmt, "montant_ttc")
        val _columnIndexOfModePaiement: Int = getColumnIndexOrThrow(_stmt, "mode_paiement")
        val _columnIndexOfFormatEnvoi: Int = getColumnIndexOrThrow(_stmt, "format_envoi")
        val _columnIndexOfTypeDeclencheur: Int = getColumnIndexOrThrow(_stmt, "type_declencheur")
        val _columnIndexOfStatutEnvoi: Int = getColumnIndexOrThrow(_stmt, "statut_envoi")
        val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "message_id")
        val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "session_id")
        val _columnIndexOfSenderPhone: Int = getColumnIndexOrThrow(_stmt, "sender_phone")
        val _columnIndexOfErreurDetail: Int = getColumnIndexOrThrow(_stmt, "erreur_detail")
        val _columnIndexOfArticlesResume: Int = getColumnIndexOrThrow(_stmt, "articles_resume")
        val _columnIndexOfDateVente: Int = getColumnIndexOrThrow(_stmt, "date_vente")
        val _columnIndexOfDateEnvoi: Int = getColumnIndexOrThrow(_stmt, "date_envoi")
        val _columnIndexOfAckStatus: Int = getColumnIndexOrThrow(_stmt, "ack_status")
        val _columnIndexOfExpiresAt: Int = getColumnIndexOrThrow(_stmt, "expires_at")
        val _result: MutableList<WhatsAppSaleLog> = mutableListOf()
        while (_stmt.step()) {
          val _item: WhatsAppSaleLog
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCodeEntreprise: String
          _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          val _tmpFactureUuid: String
          _tmpFactureUuid = _stmt.getText(_columnIndexOfFactureUuid)
          val _tmpCodeFacture: String
          _tmpCodeFacture = _stmt.getText(_columnIndexOfCodeFacture)
          val _tmpClientNom: String
          _tmpClientNom = _stmt.getText(_columnIndexOfClientNom)
          val _tmpWhatsappNumber: String
          _tmpWhatsappNumber = _stmt.getText(_columnIndexOfWhatsappNumber)
          val _tmpWhatsappRaw: String
          _tmpWhatsappRaw = _stmt.getText(_columnIndexOfWhatsappRaw)
          val _tmpMontantTtc: Double
          _tmpMontantTtc = _stmt.getDouble(_columnIndexOfMontantTtc)
          val _tmpModePaiement: String
          _tmpModePaiement = _stmt.getText(_columnIndexOfModePaiement)
          val _tmpFormatEnvoi: String
          _tmpFormatEnvoi = _stmt.getText(_columnIndexOfFormatEnvoi)
          val _tmpTypeDeclencheur: String
          _tmpTypeDeclencheur = _stmt.getText(_columnIndexOfTypeDeclencheur)
          val _tmpStatutEnvoi: String
          _tmpStatutEnvoi = _stmt.getText(_columnIndexOfStatutEnvoi)
          val _tmpMessageId: String?
          if (_stmt.isNull(_columnIndexOfMessageId)) {
            _tmpMessageId = null
          } else {
            _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
          }
          val _tmpSessionId: Int?
          if (_stmt.isNull(_columnIndexOfSessionId)) {
            _tmpSessionId = null
          } else {
            _tmpSessionId = _stmt.getLong(_columnIndexOfSessionId).toInt()
          }
          val _tmpSenderPhone: String?
          if (_stmt.isNull(_columnIndexOfSenderPhone)) {
            _tmpSenderPhone = null
          } else {
            _tmpSenderPhone = _stmt.getText(_columnIndexOfSenderPhone)
          }
          val _tmpErreurDetail: String?
          if (_stmt.isNull(_columnIndexOfErreurDetail)) {
            _tmpErreurDetail = null
          } else {
            _tmpErreurDetail = _stmt.getText(_columnIndexOfErreurDetail)
          }
          val _tmpArticlesResume: String?
          if (_stmt.isNull(_columnIndexOfArticlesResume)) {
            _tmpArticlesResume = null
          } else {
            _tmpArticlesResume = _stmt.getText(_columnIndexOfArticlesResume)
          }
          val _tmpDateVente: Long
          _tmpDateVente = _stmt.getLong(_columnIndexOfDateVente)
          val _tmpDateEnvoi: Long
          _tmpDateEnvoi = _stmt.getLong(_columnIndexOfDateEnvoi)
          val _tmpAckStatus: String?
          if (_stmt.isNull(_columnIndexOfAckStatus)) {
            _tmpAckStatus = null
          } else {
            _tmpAckStatus = _stmt.getText(_columnIndexOfAckStatus)
          }
          val _tmpExpiresAt: Long?
          if (_stmt.isNull(_columnIndexOfExpiresAt)) {
            _tmpExpiresAt = null
          } else {
            _tmpExpiresAt = _stmt.getLong(_columnIndexOfExpiresAt)
          }
          _item =
              WhatsAppSaleLog(_tmpId,_tmpUuid,_tmpCodeEntreprise,_tmpFactureUuid,_tmpCodeFacture,_tmpClientNom,_tmpWhatsappNumber,_tmpWhatsappRaw,_tmpMontantTtc,_tmpModePaiement,_tmpFormatEnvoi,_tmpTypeDeclencheur,_tmpStatutEnvoi,_tmpMessageId,_tmpSessionId,_tmpSenderPhone,_tmpErreurDetail,_tmpArticlesResume,_tmpDateVente,_tmpDateEnvoi,_tmpAckStatus,_tmpExpiresAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every log with the given statut_envoi, newest date_vente first and with no row limit.
   */
  public override suspend fun getByStatus(statut: String): List<WhatsAppSaleLog> {
    // There is no id tie-breaker here, unlike getAllLogs and getByWhatsAppNumber, so rows sharing
    // a date_vente have no defined order between them.
    val _sql: String = "SELECT * FROM whatsapp_sales_logs WHERE statut_envoi = ? ORDER BY date_vente DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, statut)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfFactureUuid: Int = getColumnIndexOrThrow(_stmt, "facture_uuid")
        val _columnIndexOfCodeFacture: Int = getColumnIndexOrThrow(_stmt, "code_facture")
        val _columnIndexOfClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
        val _columnIndexOfWhatsappNumber: Int = getColumnIndexOrThrow(_stmt, "whatsapp_number")
        val _columnIndexOfWhatsappRaw: Int = getColumnIndexOrThrow(_stmt, "whatsapp_raw")
        val _columnIndexOfMontantTtc: Int = getColumnIndexOrThrow(_stmt, "montant_ttc")
        val _columnIndexOfModePaiement: Int = getColumnIndexOrThrow(_stmt, "mode_paiement")
        val _columnIndexOfFormatEnvoi: Int = getColumnIndexOrThrow(_stmt, "format_envoi")
        val _columnIndexOfTypeDeclencheur: Int = getColumnIndexOrThrow(_stmt, "type_declencheur")
        val _columnIndexOfStatutEnvoi: Int = getColumnIndexOrThrow(_stmt, "statut_envoi")
        val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "message_id")
        val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "session_id")
        val _columnIndexOfSenderPhone: Int = getColumnIndexOrThrow(_stmt, "sender_phone")
        val _columnIndexOfErreurDetail: Int = getColumnIndexOrThrow(_stmt, "erreur_detail")
        val _columnIndexOfArticlesResume: Int = getColumnIndexOrThrow(_stmt, "articles_resume")
        val _columnIndexOfDateVente: Int = getColumnIndexOrThrow(_stmt, "date_vente")
        val _columnIndexOfDateEnvoi: Int = getColumnIndexOrThrow(_stmt, "date_envoi")
        val _columnIndexOfAckStatus: Int = getColumnIndexOrThrow(_stmt, "ack_status")
        val _columnIndexOfExpiresAt: Int = getColumnIndexOrThrow(_stmt, "expires_at")
        val _result: MutableList<WhatsAppSaleLog> = mutableListOf()
        while (_stmt.step()) {
          val _item: WhatsAppSaleLog
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCodeEntreprise: String
          _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          val _tmpFactureUuid: String
          _tmpFactureUuid = _stmt.getText(_columnIndexOfFactureUuid)
          val _tmpCodeFacture: String
          _tmpCodeFacture = _stmt.getText(_columnIndexOfCodeFacture)
          val _tmpClientNom: String
          _tmpClientNom = _stmt.getText(_columnIndexOfClientNom)
          val _tmpWhatsappNumber: String
          _tmpWhatsappNumber = _stmt.getText(_columnIndexOfWhatsappNumber)
          val _tmpWhatsappRaw: String
          _tmpWhatsappRaw = _stmt.getText(_columnIndexOfWhatsappRaw)
          val _tmpMontantTtc: Double
          _tmpMontantTtc = _stmt.getDouble(_columnIndexOfMontantTtc)
          val _tmpModePaiement: String
          _tmpModePaiement = _stmt.getText(_columnIndexOfModePaiement)
          val _tmpFormatEnvoi: String
          _tmpFormatEnvoi = _stmt.getText(_columnIndexOfFormatEnvoi)
          val _tmpTypeDeclencheur: String
          _tmpTypeDeclencheur = _stmt.getText(_columnIndexOfTypeDeclencheur)
          val _tmpStatutEnvoi: String
          _tmpStatutEnvoi = _stmt.getText(_columnIndexOfStatutEnvoi)
          val _tmpMessageId: String?
          if (_stmt.isNull(_columnIndexOfMessageId)) {
            _tmpMessageId = null
          } else {
            _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
          }
          val _tmpSessionId: Int?
          if (_stmt.isNull(_columnIndexOfSessionId)) {
            _tmpSessionId = null
          } else {
            _tmpSessionId = _stmt.getLong(_columnIndexOfSessionId).toInt()
          }
          val _tmpSenderPhone: String?
          if (_stmt.isNull(_columnIndexOfSenderPhone)) {
            _tmpSenderPhone = null
          } else {
            _tmpSenderPhone = _stmt.getText(_columnIndexOfSenderPhone)
          }
          val _tmpErreurDetail: String?
          if (_stmt.isNull(_columnIndexOfErreurDetail)) {
            _tmpErreurDetail = null
          } else {
            _tmpErreurDetail = _stmt.getText(_columnIndexOfErreurDetail)
          }
          val _tmpArticlesResume: String?
          if (_stmt.isNull(_columnIndexOfArticlesResume)) {
            _tmpArticlesResume = null
          } else {
            _tmpArticlesResume = _stmt.getText(_columnIndexOfArticlesResume)
          }
          val _tmpDateVente: Long
          _tmpDateVente = _stmt.getLong(_columnIndexOfDateVente)
          val _tmpDateEnvoi: Long
          _tmpDateEnvoi = _stmt.getLong(_columnIndexOfDateEnvoi)
          val _tmpAckStatus: String?
          if (_stmt.isNull(_columnIndexOfAckStatus)) {
            _tmpAckStatus = null
          } else {
            _tmpAckStatus = _stmt.getText(_columnIndexOfAckStatus)
          }
          val _tmpExpiresAt: Long?
          if (_stmt.isNull(_columnIndexOfExpiresAt)) {
            _tmpExpiresAt = null
          } else {
            _tmpExpiresAt = _stmt.getLong(_columnIndexOfExpiresAt)
          }
          _item =
              WhatsAppSaleLog(_tmpId,_tmpUuid,_tmpCodeEntreprise,_tmpFactureUuid,_tmpCodeFacture,_tmpClientNom,_tmpWhatsappNumber,_tmpWhatsappRaw,_tmpMontantTtc,_tmpModePaiement,_tmpFormatEnvoi,_tmpTypeDeclencheur,_tmpStatutEnvoi,_tmpMessageId,_tmpSessionId,_tmpSenderPhone,_tmpErreurDetail,_tmpArticlesResume,_tmpDateVente,_tmpDateEnvoi,_tmpAckStatus,_tmpExpiresAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row with that uuid inside a write transaction; a uuid with no rows deletes
   * nothing and raises no error, and the number removed is not returned.
   */
  public override suspend fun deleteByUuid(uuid: String) {
    val _sql: String = "DELETE FROM whatsapp_sales_logs WHERE uuid = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, uuid)
        // One step() runs the DELETE; there are no result rows to iterate.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets ack_status on every row with the given uuid, leaving all other columns as they are; an
   * unknown uuid updates nothing.
   */
  public override suspend fun updateAckStatus(uuid: String, ackStatus: String) {
    val _sql: String = "UPDATE whatsapp_sales_logs SET ack_status = ? WHERE uuid = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, ackStatus)
        // Position 2 is the WHERE uuid placeholder; binding ackStatus first and uuid second
        // follows their order in the SQL, and swapping them would write the uuid into ack_status.
        _argIndex = 2
        _stmt.bindText(_argIndex, uuid)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes expired rows that were not sent and returns how many went; nowMs must use the same
   * unit as expires_at, because the two are compared directly.
   */
  public override suspend fun purgeExpiredLogs(nowMs: Long): Int {
    // A row is purged only when all four conditions hold. Example with nowMs = 1000: a status
    // other than ENVOYE with expires_at 900 is deleted; expires_at 1000 stays (strict <);
    // expires_at 0 or NULL stays as never expiring; status ENVOYE stays whatever its expires_at.
    val _sql: String = "DELETE FROM whatsapp_sales_logs WHERE statut_envoi != 'ENVOYE' AND expires_at IS NOT NULL AND expires_at > 0 AND expires_at < ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        // nowMs fills the only placeholder, the upper bound that expires_at must fall below.
        _stmt.bindLong(_argIndex, nowMs)
        _stmt.step()
        // Read after step() on the same connection and before the statement closes, so the count
        // belongs to this DELETE; it is the Int the method returns, 0 when nothing matched.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reports the type converters this class relies on; the list is empty because every field binds
   * directly as a SQLite integer, real or text value.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
