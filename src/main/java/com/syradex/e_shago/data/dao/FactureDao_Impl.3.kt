package com.syradex.e_shago.data.dao

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.Facture
import kotlinx.coroutines.flow.Flow

@Suppress(
  "NAME_SHADOWING",
  "LocalVariableName",
  "RedundantNullableReturnType",
  "SENSELESS_COMPARISON",
  "UNCHECKED_CAST",
)
/**
 * Implements FactureDao over the given RoomDatabase. Every query reads from the factures table and
 * leaves out rows whose is_delete is not 0, so soft-deleted invoices never reach callers.
 */
public class FactureDao_Impl(
  private val __db: RoomDatabase,
) : FactureDao {
  override suspend fun getByCode(code: String): Facture? {
    // Only the first matching row is kept. There is no ORDER BY, so if several live rows share a
    // code_facture, which one is returned is not fixed by this query. A row with is_delete NULL is
    // also excluded, because NULL = 0 is not true in SQL.
    val _sql: String = "SELECT * FROM factures WHERE code_facture = ? AND is_delete = 0"
    // Runs on a read-only connection (true) without an enclosing transaction (false). The call
    // suspends instead of blocking the caller's thread.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite parameter indexes start at 1, not 0.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, code)
        // Columns are looked up by name because the query uses SELECT *. That keeps the mapping
        // correct if the table's column order changes. A renamed or dropped column makes this
        // throw before any row is read.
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
          // Amounts and rates are read as Double. If a NOT NULL amount column ever held NULL,
          // SQLite would report it as 0.0.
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
          // Stored as an integer. Any non-zero value after conversion to Int counts as true; for
          // example, 1 is true and 0 is false.
          _tmp = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp != 0
          val _tmpVersion: Int
          // The 64-bit column value is narrowed to Int. A stored value above Int.MAX_VALUE wraps
          // around, so for example 2147483648 becomes -2147483648.
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpIsSynced: Boolean
          val _tmp_1: Int
          // is_synced is decoded like is_delete, where non-zero means true.
          _tmp_1 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_1 != 0
          val _tmpDateCreation: Long
          // Dates are kept as the raw stored Long. No unit or time-zone conversion happens here.
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // The arguments are positional. Their order must follow the Facture constructor exactly,
          // because two swapped String or Double parameters would still compile and silently mix
          // up fields.
          _result = Facture(_tmpId,_tmpUuid,_tmpCodeFacture,_tmpDeviceId,_tmpUserId,_tmpTypeVente,_tmpTypeFacture,_tmpNature,_tmpFactureOrigineUuid,_tmpFactureOrigineCode,_tmpModePaiement,_tmpModePaiementAutre,_tmpTypeClient,_tmpClientNom,_tmpClientTel,_tmpClientEmail,_tmpClientAdresse,_tmpClientNif,_tmpClientRccm,_tmpMontantHt,_tmpTauxTva,_tmpMontantTva,_tmpTauxIts,_tmpMontantIts,_tmpTypeRemise,_tmpValeurRemise,_tmpMontantRemise,_tmpMontantTtc,_tmpCommentaire,_tmpStatut,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification)
        } else {
          _result = null
        }
        // This value becomes the result of performSuspending and is the value the method returns.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun getByUuid(uuid: String): Facture? {
    // Only the first live row is read, so a uuid that appears more than once still yields a single
    // Facture. If no live row has this uuid, the result is null.
    val _sql: String = "SELECT * FROM factures WHERE uuid = ? AND is_delete = 0"
    // Runs on a read-only connection without a transaction, the same way as getByCode.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uuid)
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
          // is_delete is decoded as non-zero meaning true. Because the query already filters on
          // is_delete = 0, this is false for every row returned here.
          _tmp = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp != 0
          val _tmpVersion: Int
          // version is narrowed from Long to Int, so a value beyond the Int range wraps around.
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpIsSynced: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_1 != 0
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // Positional arguments that must keep the same order as the Facture constructor.
          _result = Facture(_tmpId,_tmpUuid,_tmpCodeFacture,_tmpDeviceId,_tmpUserId,_tmpTypeVente,_tmpTypeFacture,_tmpNature,_tmpFactureOrigineUuid,_tmpFactureOrigineCode,_tmpModePaiement,_tmpModePaiementAutre,_tmpTypeClient,_tmpClientNom,_tmpClientTel,_tmpClientEmail,_tmpClientAdresse,_tmpClientNif,_tmpClientRccm,_tmpMontantHt,_tmpTauxTva,_tmpMontantTva,_tmpTauxIts,_tmpMontantIts,_tmpTypeRemise,_tmpValeurRemise,_tmpMontantRemise,_tmpMontantTtc,_tmpCommentaire,_tmpStatut,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override fun getFacturesByDateRange(startDate: Long, endDate: Long): Flow<List<Facture>> {
    // BETWEEN includes both ends. A row created exactly at startDate or at endDate is listed. If
    // startDate is greater than endDate, the list is empty. Newest rows come first.
    val _sql: String =
        "SELECT * FROM factures WHERE is_delete = 0 AND date_creation BETWEEN ? AND ? ORDER BY date_creation DESC"
    // The flow watches the factures table and runs the query again after any write to that table.
    // Every change re-emits the whole list, including writes that do not touch the requested date
    // range. The false argument means the query is not wrapped in a transaction.
    return createFlow(__db, false, arrayOf("factures")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The first placeholder takes the lower bound and the second takes the upper bound.
        // Swapping them empties the result unless both values are equal.
        _stmt.bindLong(_argIndex, startDate)
        _argIndex = 2
        _stmt.bindLong(_argIndex, endDate)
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
        // When nothing falls in the range, an empty list is emitted rather than null.
        val _result: MutableList<Facture> = mutableListOf()
        // Every matching row is read. Rows keep the date_creation DESC order from the query, so
        // the first element is the newest.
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
          // For rows in this list, is_delete is always 0 because of the WHERE clause, so this
          // field is false.
          _tmp = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp != 0
          val _tmpVersion: Int
          // Long is narrowed to Int here, the same way as in the single-row reads.
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpIsSynced: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_1 != 0
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // Each item is built in the Facture constructor's parameter order. That order must match
          // the constructor.
          _item = Facture(_tmpId,_tmpUuid,_tmpCodeFacture,_tmpDeviceId,_tmpUserId,_tmpTypeVente,_tmpTypeFacture,_tmpNature,_tmpFactureOrigineUuid,_tmpFactureOrigineCode,_tmpModePaiement,_tmpModePaiementAutre,_tmpTypeClient,_tmpClientNom,_tmpClientTel,_tmpClientEmail,_tmpClientAdresse,_tmpClientNif,_tmpClientRccm,_tmpMontantHt,_tmpTauxTva,_tmpMontantTva,_tmpTauxIts,_tmpMontantIts,_tmpTypeRemise,_tmpValeurRemise,_tmpMontantRemise,_tmpMontantTtc,_tmpCommentaire,_tmpStatut,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }
}
