package com.syradex.e_shago.data.dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.Facture

/**
 * These suppressions silence compiler diagnostics for this class only. They do not change its
 * runtime behaviour.
 */
@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "ERROR_CLASS"])
public class FactureDao_Impl(
  __db: RoomDatabase,
) : FactureDao {
  /**
   * All queries in this class go through this database instance, which is set once at
   * construction.
   */
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  // Reads at most one invoice; null when no row matches the UUID.
  private fun getFactureByUuidLambda(
    sql: String,
    uuid: String,
    _connection: SQLiteConnection,
  ): Facture? {
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      // SQLite bind indexes start at 1, and there is one placeholder, for the UUID.
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, uuid)
      // Columns are looked up by name rather than by position, so the column order that SELECT *
      // returns does not matter. If a column is renamed or dropped, this lookup throws before any
      // row is read.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
      val _columnIndexOfCodeFacture: Int = getColumnIndexOrThrow(_stmt, "code_facture")
      val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
      val _columnIndexOfTypeVente: Int = getColumnIndexOrThrow(_stmt, "type_vente")
      val _columnIndexOfTypeFacture: Int = getColumnIndexOrThrow(_stmt, "type_facture")
      val _columnIndexOfNature: Int = getColumnIndexOrThrow(_stmt, "nature")
      val _columnIndexOfFactureOrigineUuid: Int = getColumnIndexOrThrow(_stmt, "facture_origine_uuid")
      val _columnIndexOfFactureOrigineCode: Int = getColumnIndexOrThrow(_stmt, "facture_origine_code")
      val _columnIndexOfModePaiement: Int = getColumnIndexOrThrow(_stmt, "mode_paiement")
      val _columnIndexOfModePaiementAutre: Int = getColumnIndexOrThrow(_stmt, "mode_paiement_autre")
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
      val _result: Facture?
      if (_stmt.step()) {
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpUuid: String
        // uuid, code_facture, user_id, the type and mode columns and statut are read with no NULL
        // check. These columns must never be NULL for the non-null Facture fields to hold real
        // values.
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
        // The amounts and rates are read as Double, so rounding is whatever the stored floating
        // values carry. No check is made here that TTC agrees with the other amounts.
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
        // The stored integer is narrowed to Int before the zero test, and toInt keeps only the low
        // 32 bits. Any value from 1 to Int.MAX_VALUE reads as true. A value such as 4294967296
        // (2^32) narrows to 0 and reads as false.
        _tmp = _stmt.getLong(_columnIndexOfIsDelete).toInt()
        _tmpIsDelete = _tmp != 0
        val _tmpVersion: Int
        // The version is narrowed from Long to Int by dropping the high bits. A stored value above
        // Int.MAX_VALUE therefore wraps, and 2147483648 becomes -2147483648.
        _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
        val _tmpIsSynced: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
        _tmpIsSynced = _tmp_1 != 0
        val _tmpDateCreation: Long
        _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
        val _tmpDateModification: Long
        _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
        // The arguments are passed by position, so their order must follow the Facture constructor
        // exactly. A swapped pair of same-typed fields, such as two Doubles or two Strings, would
        // still compile but store values in the wrong fields.
        _result =
            Facture(_tmpId,_tmpUuid,_tmpCodeFacture,_tmpDeviceId,_tmpUserId,_tmpTypeVente,_tmpTypeFacture,_tmpNature,_tmpFactureOrigineUuid,_tmpFactureOrigineCode,_tmpModePaiement,_tmpModePaiementAutre,_tmpTypeClient,_tmpClientNom,_tmpClientTel,_tmpClientEmail,_tmpClientAdresse,_tmpClientNif,_tmpClientRccm,_tmpMontantHt,_tmpTauxTva,_tmpMontantTva,_tmpTauxIts,_tmpMontantIts,_tmpTypeRemise,_tmpValeurRemise,_tmpMontantRemise,_tmpMontantTtc,_tmpCommentaire,_tmpStatut,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification)
      } else {
        // When no row matches the UUID, the caller gets null rather than an exception.
        _result = null
      }
      return _result
    } finally {
      // The statement is closed in finally, so it is released even when a column lookup or a read
      // throws.
      _stmt.close()
    }
  }

  public override suspend fun getFacturesByPeriod(dateDebut: Long, dateFin: Long): List<Facture> {
    // Both bounds are inclusive, so a row with date_creation equal to dateDebut or to dateFin is
    // returned. If dateDebut is greater than dateFin, no row can match and the list is empty. Rows
    // flagged is_delete are left out, and the newest invoice comes first.
    val _sql: String = "SELECT * FROM factures WHERE date_creation >= ? AND date_creation <= ? AND is_delete = 0 ORDER BY date_creation DESC"
    // The block runs on a read-only connection and outside a transaction, which is enough for a
    // single SELECT.
    return performSuspending(__db, true, false, { _connection ->
      getFacturesByPeriodLambda(_sql, dateDebut, dateFin, _connection)
    })
  }

  public override suspend fun getFacturesByPeriodAndStatut(
    dateDebut: Long,
    dateFin: Long,
    statut: String,
  ): List<Facture> {
    // Both sides are passed through LOWER, so the status match ignores case: "Payee", "PAYEE" and
    // "payee" all select the same rows. SQLite's built-in LOWER folds only ASCII letters, so
    // accented capitals in a status are not folded and must match exactly.
    val _sql: String = "SELECT * FROM factures WHERE date_creation >= ? AND date_creation <= ? AND LOWER(statut) = LOWER(?) AND is_delete = 0 ORDER BY date_creation DESC"
    // This runs the same way as the period query: read-only and outside a transaction.
    return performSuspending(__db, true, false, { _connection ->
      getFacturesByPeriodAndStatutLambda(_sql, dateDebut, dateFin, statut, _connection)
    })
  }

  private fun getFacturesByPeriodLambda(
    sql: String,
    dateDebut: Long,
    dateFin: Long,
    _connection: SQLiteConnection,
  ): List<Facture> {
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      var _argIndex: Int = 1
      // Index 1 is the lower bound and index 2 is the upper bound, in the same order as the
      // placeholders in the SQL.
      _stmt.bindLong(_argIndex, dateDebut)
      _argIndex = 2
      _stmt.bindLong(_argIndex, dateFin)
      // The columns are resolved by name once, before the loop, and each index is reused for every
      // row. A missing column throws here, before any row is built.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
      val _columnIndexOfCodeFacture: Int = getColumnIndexOrThrow(_stmt, "code_facture")
      val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
      val _columnIndexOfTypeVente: Int = getColumnIndexOrThrow(_stmt, "type_vente")
      val _columnIndexOfTypeFacture: Int = getColumnIndexOrThrow(_stmt, "type_facture")
      val _columnIndexOfNature: Int = getColumnIndexOrThrow(_stmt, "nature")
      val _columnIndexOfFactureOrigineUuid: Int = getColumnIndexOrThrow(_stmt, "facture_origine_uuid")
      val _columnIndexOfFactureOrigineCode: Int = getColumnIndexOrThrow(_stmt, "facture_origine_code")
      val _columnIndexOfModePaiement: Int = getColumnIndexOrThrow(_stmt, "mode_paiement")
      val _columnIndexOfModePaiementAutre: Int = getColumnIndexOrThrow(_stmt, "mode_paiement_autre")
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
      // When nothing falls in the range, the method returns an empty list, never null.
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
        val _tmp: Int
        // The flag is narrowed to Int before the zero test, so only the low 32 bits count. For
        // example, 2^32 reads as false, while 1 or any other nonzero low word reads as true.
        _tmp = _stmt.getLong(_columnIndexOfIsDelete).toInt()
        _tmpIsDelete = _tmp != 0
        val _tmpVersion: Int
        // The version is narrowed the same way, so a stored value above Int.MAX_VALUE wraps to a
        // negative number.
        _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
        val _tmpIsSynced: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
        _tmpIsSynced = _tmp_1 != 0
        val _tmpDateCreation: Long
        _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
        val _tmpDateModification: Long
        _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
        // The arguments are positional, so their order must match the Facture constructor
        // parameters. Swapping two fields of the same type would compile silently.
        _item =
            Facture(_tmpId,_tmpUuid,_tmpCodeFacture,_tmpDeviceId,_tmpUserId,_tmpTypeVente,_tmpTypeFacture,_tmpNature,_tmpFactureOrigineUuid,_tmpFactureOrigineCode,_tmpModePaiement,_tmpModePaiementAutre,_tmpTypeClient,_tmpClientNom,_tmpClientTel,_tmpClientEmail,_tmpClientAdresse,_tmpClientNif,_tmpClientRccm,_tmpMontantHt,_tmpTauxTva,_tmpMontantTva,_tmpTauxIts,_tmpMontantIts,_tmpTypeRemise,_tmpValeurRemise,_tmpMontantRemise,_tmpMontantTtc,_tmpCommentaire,_tmpStatut,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification)
        // Rows are appended in the order the query returns them, which keeps the date_creation
        // DESC ordering.
        _result.add(_item)
      }
      return _result
    } finally {
      // The statement is closed in finally, so an exception partway through the rows still
      // releases it.
      _stmt.close()
    }
  }
}
