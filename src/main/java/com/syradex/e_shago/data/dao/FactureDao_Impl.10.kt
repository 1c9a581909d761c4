package com.syradex.e_shago.data.dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.Facture
import kotlin.reflect.KClass

/**
 * Suppresses compiler warnings across the whole class, so new casts or deprecated calls added here
 * will not be flagged.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION")
public class FactureDao_Impl(
  __db: RoomDatabase,
) : FactureDao {
  /**
   * The database this DAO runs every query against; it is set once in init and never reassigned.
   */
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  /**
   * Counts the user's invoices that are not soft-deleted. Rows with is_delete set to any nonzero
   * value are left out.
   */
  override suspend fun countFacturesByUser(userId: Long): Int {
    // The filter is on is_delete = 0 exactly, so a row flagged with 1 or any other nonzero value
    // is excluded from the count.
    val _sql: String = "SELECT COUNT(*) FROM factures WHERE user_id = ? AND is_delete = 0"
    // Runs as a read-only operation outside any transaction (true, false). A write added to this
    // block would not be covered by a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The try/finally guarantees the statement is closed even when binding or stepping throws,
      // so a failing query does not leak a native statement.
      try {
        // SQLite bind positions start at 1, not 0. Position 1 is the single ? in the WHERE clause.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId)
        val _result: Int
        // COUNT(*) always yields exactly one row, even when no invoice matches; in that case the
        // row holds 0. The else branch therefore only guards against a statement that returns no
        // row at all.
        if (_stmt.step()) {
          val _tmp: Int
          // The 64-bit count is narrowed to Int. A count above Int.MAX_VALUE, 2147483647, would
          // wrap to a wrong value.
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
   * Returns the credit notes whose facture_origine_uuid equals the given uuid, skipping
   * soft-deleted rows. The list is empty when nothing matches.
   */
  override suspend fun getAvoirsByOriginalUuid(originalUuid: String): List<Facture> {
    // A row whose facture_origine_uuid is NULL never satisfies "= ?", so invoices without an
    // origin are never returned here.
    val _sql: String = "SELECT * FROM factures WHERE facture_origine_uuid = ? AND is_delete = 0"
    // Read-only and outside a transaction, like the count query. The rows are read in one pass of
    // the statement.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, originalUuid)
        // Column positions are resolved by name once, before the row loop, because SELECT * gives
        // no fixed order. A column missing from the table makes this call throw rather than read
        // the wrong field.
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
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt,
            "date_modification")
        // Stays empty when step() finds no row, so callers get an empty list, never null.
        val _result: MutableList<Facture> = mutableListOf()
        // Each step() moves to the next matching row and returns false after the last one, which
        // ends the loop.
        while (_stmt.step()) {
          val _item: Facture
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          // Columns read without an isNull check correspond to non-null Facture properties. Those
          // columns are expected never to hold NULL.
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCodeFacture: String
          _tmpCodeFacture = _stmt.getText(_columnIndexOfCodeFacture)
          // Nullable columns are checked with isNull first so that SQL NULL becomes Kotlin null
          // rather than an empty or default value.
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
          // Amounts and rates are read as Double, so stored values carry floating-point rounding;
          // for example 0.1 + 0.2 gives 0.30000000000000004.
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
          val _tmpIsDelete: Boolean
          val _tmp: Int
          // is_delete is stored as an integer. Any nonzero value maps to true, so 2 reads as
          // deleted just like 1.
          _tmp = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp != 0
          val _tmpVersion: Int
          // version is stored as a 64-bit integer and narrowed to Int. Values past Int range would
          // wrap.
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpIsSynced: Boolean
          val _tmp_1: Int
          // is_synced follows the same rule as is_delete: 0 is false, every other value is true.
          _tmp_1 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_1 != 0
          val _tmpDateCreation: Long
          // date_creation and date_modification are kept as raw Long values and are not converted
          // here.
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // Arguments are passed by position, so their order must match the Facture constructor
          // parameter for parameter. Reordering the entity's fields without updating this call
          // would silently swap values of the same type.
          _item =
              Facture(_tmpId,_tmpUuid,_tmpCodeFacture,_tmpDeviceId,_tmpUserId,_tmpTypeVente,_tmpTypeFacture,_tmpNature,_tmpFactureOrigineUuid,_tmpFactureOrigineCode,_tmpModePaiement,_tmpModePaiementAutre,_tmpTypeClient,_tmpClientNom,_tmpClientTel,_tmpClientEmail,_tmpClientAdresse,_tmpClientNif,_tmpClientRccm,_tmpMontantHt,_tmpTauxTva,_tmpMontantTva,_tmpTauxIts,_tmpMontantIts,_tmpTypeRemise,_tmpValeurRemise,_tmpMontantRemise,_tmpMontantTtc,_tmpCommentaire,_tmpStatut,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        // The list preserves the order in which SQLite returned the rows. The query has no ORDER
        // BY, so that order is not guaranteed.
        _result
      } finally {
        // Closes the statement after the last row or on any exception during mapping.
        _stmt.close()
      }
    }
  }

  /**
   * Same mapping as getAvoirsByOriginalUuid, but matches on facture_origine_code instead.
   * Soft-deleted rows are excluded, and an empty list is returned when nothing matches.
   */
  override suspend fun getAvoirsByOriginalCode(originalCode: String): List<Facture> {
    // Matching is exact string equality on facture_origine_code. Rows where that column is NULL
    // never match.
    val _sql: String = "SELECT * FROM factures WHERE facture_origine_code = ? AND is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The code is bound as text at position 1, the only placeholder in the query.
        _stmt.bindText(_argIndex, originalCode)
        // Resolved by name for the same reason as in the uuid query: SELECT * fixes no column
        // order, and a missing column throws here.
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
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt,
            "date_modification")
        val _result: MutableList<Facture> = mutableListOf()
        while (_stmt.step()) {
          val _item: Facture
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCodeFacture: String
          _tmpCodeFacture = _stmt.getText(_columnIndexOfCodeFacture)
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
          val _tmpIsDelete: Boolean
          // Nonzero means deleted. Rows reaching this point already passed is_delete = 0, so this
          // value reads false for them.
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp != 0
          val _tmpVersion: Int
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpIsSynced: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_1 != 0
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // Positional constructor call: the order must stay in step with Facture's parameter
          // list, exactly as in the uuid variant.
          _item =
              Facture(_tmpId, _tmpUuid, _tmpCodeFacture, _tmpDeviceId, _tmpUserId,
              _tmpTypeVente, _tmpTypeFacture, _tmpNature, _tmpFactureOrigineUuid,
              _tmpFactureOrigineCode, _tmpModePaiement, _tmpModePaiementAutre, _tmpTypeClient,
              _tmpClientNom, _tmpClientTel, _tmpClientEmail, _tmpClientAdresse, _tmpClientNif,
              _tmpClientRccm, _tmpMontantHt, _tmpTauxTva, _tmpMontantTva, _tmpTauxIts, _tmpMontantIts,
              _tmpTypeRemise, _tmpValeurRemise, _tmpMontantRemise, _tmpMontantTtc, _tmpCommentaire,
              _tmpStatut, _tmpIsDelete, _tmpVersion, _tmpIsSynced, _tmpDateCreation,
              _tmpDateModification)
          // Rows are appended in the order the statement yields them.
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Exposes to the database which type converter classes this DAO relies on.
   */
  public companion object {
    /**
     * An empty list: every column maps directly to a String, Long, Double, Int or Boolean, with no
     * converter involved.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
