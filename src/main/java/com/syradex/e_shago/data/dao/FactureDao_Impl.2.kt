package com.syradex.e_shago.data.dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.Facture

/**
 * Room's DAO implementation for the factures table. Every query here runs on a read-only
 * connection outside a transaction, and rows with is_delete set are filtered out in SQL, so
 * callers never see soft-deleted invoices.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class FactureDao_Impl(
  __db: RoomDatabase,
) : FactureDao {
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  /**
   * Returns one page of live invoices, newest first. For example, limit = 20 and offset = 40 gives
   * rows 41 to 60 of the sorted set. An offset past the end gives an empty list, not an error.
   */
  public override suspend fun getFacturesPaginated(
    limit: Int,
    offset: Int,
  ): List<Facture> {
    // Rows with equal date_creation have no fixed order. Such rows can move between pages from one
    // call to the next, so a row may appear twice or not at all.
    val _sql: String =
        "SELECT * FROM factures WHERE is_delete = 0 ORDER BY date_creation DESC LIMIT ? OFFSET ?"
    // The second argument marks the work read-only and the third says no transaction is opened.
    // Put a write in this block and both flags must change.
    return performSuspending(__db, true, false) { _connection ->
      getFacturesPaginatedStatement(_sql, limit, offset, _connection)
    }
  }

  private fun getFacturesPaginatedStatement(
    _sql: String,
    limit: Int,
    offset: Int,
    _connection: SQLiteConnection,
  ): List<Facture> {
    // The statement is closed in the finally block. This releases it whether mapping succeeds or
    // getColumnIndexOrThrow or a getter throws.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    return try {
      // SQLite bind indexes start at 1 and follow the order of the placeholders. LIMIT is bound
      // first and OFFSET second, so swapping these binds would swap page size and start.
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, limit.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, offset.toLong())
      // Column positions are looked up by name once, before the row loop, so the SELECT * column
      // order does not matter. A column renamed or dropped in the table makes this throw before
      // any row is read.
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
      val _result: MutableList<Facture> = mutableListOf()
      // Each step() advances to the next row and returns false after the last one. With no
      // matching rows the loop never runs and an empty list is returned.
      while (_stmt.step()) {
        val _item: Facture
        val _tmpId: Long
        // Columns read without an isNull check map to non-null Facture fields. Nullable fields are
        // guarded with isNull first so that SQL NULL becomes Kotlin null.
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
        // Amounts and rates are read as Double, so exact decimal values are not preserved. Totals
        // computed from these fields can differ from the stored values in the last digits.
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
        // Booleans are stored as integers, and any non-zero value reads as true. Because of the
        // WHERE clause, only rows with is_delete = 0 reach this point, so this field is always
        // false here.
        _tmp = _stmt.getLong(_columnIndexOfIsDelete).toInt()
        _tmpIsDelete = _tmp != 0
        val _tmpVersion: Int
        // The stored value is read as a 64-bit integer and narrowed to Int, so a value beyond the
        // Int range would wrap instead of failing.
        _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
        val _tmpIsSynced: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
        _tmpIsSynced = _tmp_1 != 0
        val _tmpDateCreation: Long
        // Dates are kept as raw Long values and passed through unchanged. No time-zone or unit
        // conversion happens in this layer.
        _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
        val _tmpDateModification: Long
        _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
        // The arguments are positional and must match the order of the Facture constructor
        // parameters. Adding, removing or reordering a field in Facture requires the same change
        // here and in getByIdStatement.
        _item =
            Facture(_tmpId,_tmpUuid,_tmpCodeFacture,_tmpDeviceId,_tmpUserId,_tmpTypeVente,_tmpTypeFacture,_tmpNature,_tmpFactureOrigineUuid,_tmpFactureOrigineCode,_tmpModePaiement,_tmpModePaiementAutre,_tmpTypeClient,_tmpClientNom,_tmpClientTel,_tmpClientEmail,_tmpClientAdresse,_tmpClientNif,_tmpClientRccm,_tmpMontantHt,_tmpTauxTva,_tmpMontantTva,_tmpTauxIts,_tmpMontantIts,_tmpTypeRemise,_tmpValeurRemise,_tmpMontantRemise,_tmpMontantTtc,_tmpCommentaire,_tmpStatut,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns null when no row has this id or when the row is soft-deleted. A caller cannot tell
   * these two cases apart.
   */
  public override suspend fun getById(id: Long): Facture? {
    val _sql: String = "SELECT * FROM factures WHERE id = ? AND is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      getByIdStatement(_sql, id, _connection)
    }
  }

  private fun getByIdStatement(
    _sql: String,
    id: Long,
    _connection: SQLiteConnection,
  ): Facture? {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    // The structure matches the paginated read, but only the first row is mapped. Since id selects
    // at most one row, step() is called once and any further rows are ignored.
    return try {
      var _argIndex: Int = 1
      // The single placeholder is the id, bound at index 1.
      _stmt.bindLong(_argIndex, id)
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
      // The value stays null when step() finds no row. In that case no column is read, so an empty
      // result never triggers a getter.
      val _result: Facture?
      if (_stmt.step()) {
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
        // This construction must stay in line with the one in the paginated read; both copies map
        // the same columns in the same order.
        _result =
            Facture(_tmpId,_tmpUuid,_tmpCodeFacture,_tmpDeviceId,_tmpUserId,_tmpTypeVente,_tmpTypeFacture,_tmpNature,_tmpFactureOrigineUuid,_tmpFactureOrigineCode,_tmpModePaiement,_tmpModePaiementAutre,_tmpTypeClient,_tmpClientNom,_tmpClientTel,_tmpClientEmail,_tmpClientAdresse,_tmpClientNif,_tmpClientRccm,_tmpMontantHt,_tmpTauxTva,_tmpMontantTva,_tmpTauxIts,_tmpMontantIts,_tmpTypeRemise,_tmpValeurRemise,_tmpMontantRemise,_tmpMontantTtc,_tmpCommentaire,_tmpStatut,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification)
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Looks up a live invoice by its code. If more than one live row shares the code, only the first
   * one SQLite returns is used, and with no ORDER BY which row that is has no fixed rule. A
   * soft-deleted match returns null.
   */
  public override suspend fun getByCode(codeFacture: String): Facture? {
    val _sql: String = "SELECT * FROM factures WHERE code_facture = ? AND is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      getByCodeStatement(_sql, codeFacture, _connection)
    }
  }

}
