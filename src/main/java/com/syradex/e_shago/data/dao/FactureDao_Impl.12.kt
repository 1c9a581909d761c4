package com.syradex.e_shago.data.dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.Facture
import kotlin.reflect.KClass

/**
 * Each write opens a non-read-only transaction through performSuspending. Every statement is
 * prepared, bound with 1-based indices, stepped once and then closed.
 */
public class FactureDao_Impl(
  __db: RoomDatabase,
) : FactureDao {
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  /**
   * Binds the three values in placeholder order: statut, then dateModification, then codeFacture.
   * Every row sharing that code_facture is updated, and an unknown code changes nothing without
   * raising an error.
   */
  public override suspend fun updateStatut(
    codeFacture: String,
    statut: String,
    dateModification: Long,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE factures SET statut = ?, date_modification = ? WHERE code_facture = ?"
    // The statement is closed in finally, so a failing bind or step does not leak the prepared
    // statement.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, statut)
      _argIndex = 2
      _stmt.bindLong(_argIndex, dateModification)
      _argIndex = 3
      _stmt.bindText(_argIndex, codeFacture)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Sets is_delete to 1 and keeps the row, so readers must filter on is_delete to hide it. The row
   * is matched by id, unlike the code- and uuid-based methods.
   */
  public override suspend fun softDelete(id: Long, dateModification: Long): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE factures SET is_delete = 1, date_modification = ? WHERE id = ?"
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

  /**
   * Removes the row permanently, unlike softDelete. Every row with this code_facture is deleted.
   */
  public override suspend fun deleteByCode(codeFacture: String): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM factures WHERE code_facture = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, codeFacture)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Only is_synced changes here; date_modification is left as it was.
   */
  public override suspend fun markAsSynced(uuid: String): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE factures SET is_synced = 1 WHERE uuid = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, uuid)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * With no WHERE clause, this marks every row in the table, including soft-deleted ones.
   */
  public override suspend fun markAllAsSynced(): Unit = performSuspending(__db, false, true)
      { _connection ->
    val _sql: String = "UPDATE factures SET is_synced = 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Permanent delete by uuid. An unknown uuid is a silent no-op.
   */
  public override suspend fun deleteByUuid(uuid: String): Unit = performSuspending(__db, false,
      true) { _connection ->
    val _sql: String = "DELETE FROM factures WHERE uuid = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, uuid)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Adds a fixed 31536000000 ms (365 × 24 × 3600 × 1000) to both dates of every row whose
   * date_creation is strictly below threshold. It ignores leap years, so a date shifted across 29
   * February ends one calendar day early. Running it twice shifts eligible rows twice, because
   * rows whose new date is still below threshold match again.
   */
  public override suspend fun fixDatesAddOneYear(threshold: Long): Unit =
      performSuspending(__db, false, true) { _connection ->
    // Shifts both dates forward by 365 days (in milliseconds) for rows created before the threshold
    val _sql: String =
        "UPDATE factures SET date_creation = date_creation + 31536000000, date_modification = date_modification + 31536000000 WHERE date_creation < ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, threshold)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * No type converters are needed, because every column maps to a primitive or String.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    // The same reference is bound to both placeholders of the query
    private fun queryRelatedFactures(
      query: String,
      reference: String,
      _connection: SQLiteConnection,
    ): List<Facture> {
      // The query text comes from the caller and must contain exactly two positional placeholders.
      // Both receive the same reference, so the lookup can match it against two columns, for
      // example a uuid and a code.
      val _stmt: SQLiteStatement = _connection.prepare(query)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, reference)
        _argIndex = 2
        _stmt.bindText(_argIndex, reference)
        // Every Facture column is resolved by name before the first step, so a query that leaves
        // one out fails at once with an exception instead of reading a wrong slot.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfCodeFacture: Int = getColumnIndexOrThrow(_stmt, "code_facture")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfTypeVente: Int = getColumnIndexOrThrow(_stmt, "type_vente")
        val _columnIndexOfTypeFacture: Int = getColumnIndexOrThrow(_stmt, "type_facture")
        val _columnIndexOfNature: Int = getColumnIndexOrThrow(_stmt, "nature")
        val _columnIndexOfFactureOrigineUuid: Int = getColumnIndexOrThrow(_stmt,
            "facture_origine_uuid")
        val _columnIndexOfFactureOrigineCode: Int = getColumnIndexOrThrow(_stmt,
            "facture_origine_code")
        val _columnIndexOfModePaiement: Int = getColumnIndexOrThrow(_stmt, "mode_paiement")
        val _columnIndexOfModePaiementAutre: Int = getColumnIndexOrThrow(_stmt,
            "mode_paiement_autre")
        val _columnIndexOfTypeClient: Int = getColumnIndexOrThrow(_stmt, "type_client")
        val _columnIndexOfClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
        val _columnIndexOfClientTel: Int = getColumnIndexOrThrow(_stmt, "client_tel")
        val _columnIndexOfClientEmail: Int = getColumnIndexOrThrow(_stmt, "client_email")
        val _columnIndexOfClientAdresse: Int = getColumnIndexOrThrow(_stmt, "client_adresse")
        val _columnIndexOfClientNif: Int = getColumnIndexOrThrow(_stmt, "client_nif")
        val _columnIndexOfClientRccm: Int = getColumnIndexOrThrow(_stmt, "client_rccm")
        val _columnIndexOfMontantHt: Int = getColumnIndexOrThrow(_stmt, "montant_ht")
        val _columnIndexOfTauxTva: Int = getColumnIndexOrThrow(_stmt, "taux_tva")
        val _columnIndexOfMontantTva: Int = getColumnIndexOrThrow(_stmt, "montant_tva")
        val _columnIndexOfTauxIts: Int = getColumnIndexOrThrow(_stmt, "taux_its")
        val _columnIndexOfMontantIts: Int = getColumnIndexOrThrow(_stmt, "montant_its")
        val _columnIndexOfTypeRemise: Int = getColumnIndexOrThrow(_stmt, "type_remise")
        val _columnIndexOfValeurRemise: Int = getColumnIndexOrThrow(_stmt, "valeur_remise")
        val _columnIndexOfMontantRemise: Int = getColumnIndexOrThrow(_stmt, "montant_remise")
        val _columnIndexOfMontantTtc: Int = getColumnIndexOrThrow(_stmt, "montant_ttc")
        val _columnIndexOfCommentaire: Int = getColumnIndexOrThrow(_stmt, "commentaire")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<Facture> = mutableListOf()
        // Collects every matching row in cursor order. When nothing matches, the result is an
        // empty list, never null.
        while (_stmt.step()) {
          val _item: Facture
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCodeFacture: String
          _tmpCodeFacture = _stmt.getText(_columnIndexOfCodeFacture)
          // Nullable columns are checked with isNull first, so SQL NULL becomes Kotlin null. The
          // non-null columns are read directly, which means those columns must never hold NULL.
          val _tmpDeviceId: String?
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          }
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpTypeVente: String
          _tmpTypeVente = _stmt.getText(_columnIndexOfTypeVente)
          val _tmpTypeFacture: String
          _tmpTypeFacture = _stmt.getText(_columnIndexOfTypeFacture)
          val _tmpNature: String
          _tmpNature = _stmt.getText(_columnIndexOfNature)
          val _tmpFactureOrigineUuid: String?
          if (_stmt.isNull(_columnIndexOfFactureOrigineUuid)) {
            _tmpFactureOrigineUuid = null
          } else {
            _tmpFactureOrigineUuid = _stmt.getText(_columnIndexOfFactureOrigineUuid)
          }
          val _tmpFactureOrigineCode: String?
          if (_stmt.isNull(_columnIndexOfFactureOrigineCode)) {
            _tmpFactureOrigineCode = null
          } else {
            _tmpFactureOrigineCode = _stmt.getText(_columnIndexOfFactureOrigineCode)
          }
          val _tmpModePaiement: String
          _tmpModePaiement = _stmt.getText(_columnIndexOfModePaiement)
          val _tmpModePaiementAutre: String?
          if (_stmt.isNull(_columnIndexOfModePaiementAutre)) {
            _tmpModePaiementAutre = null
          } else {
            _tmpModePaiementAutre = _stmt.getText(_columnIndexOfModePaiementAutre)
          }
          val _tmpTypeClient: String?
          if (_stmt.isNull(_columnIndexOfTypeClient)) {
            _tmpTypeClient = null
          } else {
            _tmpTypeClient = _stmt.getText(_columnIndexOfTypeClient)
          }
          val _tmpClientNom: String?
          if (_stmt.isNull(_columnIndexOfClientNom)) {
            _tmpClientNom = null
          } else {
            _tmpClientNom = _stmt.getText(_columnIndexOfClientNom)
          }
          val _tmpClientTel: String?
          if (_stmt.isNull(_columnIndexOfClientTel)) {
            _tmpClientTel = null
          } else {
            _tmpClientTel = _stmt.getText(_columnIndexOfClientTel)
          }
          val _tmpClientEmail: String?
          if (_stmt.isNull(_columnIndexOfClientEmail)) {
            _tmpClientEmail = null
          } else {
            _tmpClientEmail = _stmt.getText(_columnIndexOfClientEmail)
          }
          val _tmpClientAdresse: String?
          if (_stmt.isNull(_columnIndexOfClientAdresse)) {
            _tmpClientAdresse = null
          } else {
            _tmpClientAdresse = _stmt.getText(_columnIndexOfClientAdresse)
          }
          val _tmpClientNif: String?
          if (_stmt.isNull(_columnIndexOfClientNif)) {
            _tmpClientNif = null
          } else {
            _tmpClientNif = _stmt.getText(_columnIndexOfClientNif)
          }
          val _tmpClientRccm: String?
          if (_stmt.isNull(_columnIndexOfClientRccm)) {
            _tmpClientRccm = null
          } else {
            _tmpClientRccm = _stmt.getText(_columnIndexOfClientRccm)
          }
          val _tmpMontantHt: Double
          _tmpMontantHt = _stmt.getDouble(_columnIndexOfMontantHt)
          val _tmpTauxTva: Double
          _tmpTauxTva = _stmt.getDouble(_columnIndexOfTauxTva)
          val _tmpMontantTva: Double
          _tmpMontantTva = _stmt.getDouble(_columnIndexOfMontantTva)
          val _tmpTauxIts: Double
          _tmpTauxIts = _stmt.getDouble(_columnIndexOfTauxIts)
          val _tmpMontantIts: Double
          _tmpMontantIts = _stmt.getDouble(_columnIndexOfMontantIts)
          val _tmpTypeRemise: String?
          if (_stmt.isNull(_columnIndexOfTypeRemise)) {
            _tmpTypeRemise = null
          } else {
            _tmpTypeRemise = _stmt.getText(_columnIndexOfTypeRemise)
          }
          val _tmpValeurRemise: Double
          _tmpValeurRemise = _stmt.getDouble(_columnIndexOfValeurRemise)
          val _tmpMontantRemise: Double
          _tmpMontantRemise = _stmt.getDouble(_columnIndexOfMontantRemise)
          val _tmpMontantTtc: Double
          _tmpMontantTtc = _stmt.getDouble(_columnIndexOfMontantTtc)
          val _tmpCommentaire: String?
          if (_stmt.isNull(_columnIndexOfCommentaire)) {
            _tmpCommentaire = null
          } else {
            _tmpCommentaire = _stmt.getText(_columnIndexOfCommentaire)
          }
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          // is_delete and is_synced are stored as integers. Any non-zero value reads as true, so a
          // stored 2 still counts as deleted or synced.
          val _tmpIsDelete: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp != 0
          val _tmpVersion: Int
          // Narrowing from Long to Int keeps only the low 32 bits. A stored version above
          // Int.MAX_VALUE would therefore come back wrapped.
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpIsSynced: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_1 != 0
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // The constructor arguments are positional, so their order must track the Facture
          // constructor exactly. Many neighbouring fields share a type, such as String? and
          // Double, and a swap between them would still compile.
          _item =
              Facture(_tmpId,_tmpUuid,_tmpCodeFacture,_tmpDeviceId,_tmpUserId,_tmpTypeVente,_tmpTypeFacture,_tmpNature,_tmpFactureOrigineUuid,_tmpFactureOrigineCode,_tmpModePaiement,_tmpModePaiementAutre,_tmpTypeClient,_tmpClientNom,_tmpClientTel,_tmpClientEmail,_tmpClientAdresse,_tmpClientNif,_tmpClientRccm,_tmpMontantHt,_tmpTauxTva,_tmpMontantTva,_tmpTauxIts,_tmpMontantIts,_tmpTypeRemise,_tmpValeurRemise,_tmpMontantRemise,_tmpMontantTtc,_tmpCommentaire,_tmpStatut,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }
  }
}
