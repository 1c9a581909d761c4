package com.syradex.e_shago.data.dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.Facture
import javax.`annotation`.processing.Generated

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
@Generated(value = ["androidx.room.RoomProcessor"])
public class FactureDao_Impl(
  __db: RoomDatabase,
) : FactureDao {
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  public override suspend fun getActiveAvoirsByOriginalCode(originalCode: String): List<Facture> {
    val _sql: String = """
        |
        |        SELECT * FROM factures
        |        WHERE facture_origine_code = ?
        |          AND nature != 'FACTURE'
        |          AND statut != 'annulee'
        |          AND is_delete = 0
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, originalCode)
        val _stmtIndexId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _stmtIndexUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _stmtIndexCodeFacture: Int = getColumnIndexOrThrow(_stmt, "code_facture")
        val _stmtIndexDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _stmtIndexUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _stmtIndexTypeVente: Int = getColumnIndexOrThrow(_stmt, "type_vente")
        val _stmtIndexTypeFacture: Int = getColumnIndexOrThrow(_stmt, "type_facture")
        val _stmtIndexNature: Int = getColumnIndexOrThrow(_stmt, "nature")
        val _stmtIndexFactureOrigineUuid: Int = getColumnIndexOrThrow(_stmt, "facture_origine_uuid")
        val _stmtIndexFactureOrigineCode: Int = getColumnIndexOrThrow(_stmt, "facture_origine_code")
        val _stmtIndexModePaiement: Int = getColumnIndexOrThrow(_stmt, "mode_paiement")
        val _stmtIndexModePaiementAutre: Int = getColumnIndexOrThrow(_stmt, "mode_paiement_autre")
        val _stmtIndexTypeClient: Int = getColumnIndexOrThrow(_stmt, "type_client")
        val _stmtIndexClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
        val _stmtIndexClientTel: Int = getColumnIndexOrThrow(_stmt, "client_tel")
        val _stmtIndexClientEmail: Int = getColumnIndexOrThrow(_stmt, "client_email")
        val _stmtIndexClientAdresse: Int = getColumnIndexOrThrow(_stmt, "client_adresse")
        val _stmtIndexClientNif: Int = getColumnIndexOrThrow(_stmt, "client_nif")
        val _stmtIndexClientRccm: Int = getColumnIndexOrThrow(_stmt, "client_rccm")
        val _stmtIndexMontantHt: Int = getColumnIndexOrThrow(_stmt, "montant_ht")
        val _stmtIndexTauxTva: Int = getColumnIndexOrThrow(_stmt, "taux_tva")
        val _stmtIndexMontantTva: Int = getColumnIndexOrThrow(_stmt, "montant_tva")
        val _stmtIndexTauxIts: Int = getColumnIndexOrThrow(_stmt, "taux_its")
        val _stmtIndexMontantIts: Int = getColumnIndexOrThrow(_stmt, "montant_its")
        val _stmtIndexTypeRemise: Int = getColumnIndexOrThrow(_stmt, "type_remise")
        val _stmtIndexValeurRemise: Int = getColumnIndexOrThrow(_stmt, "valeur_remise")
        val _stmtIndexMontantRemise: Int = getColumnIndexOrThrow(_stmt, "montant_remise")
        val _stmtIndexMontantTtc: Int = getColumnIndexOrThrow(_stmt, "montant_ttc")
        val _stmtIndexCommentaire: Int = getColumnIndexOrThrow(_stmt, "commentaire")
        val _stmtIndexStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _stmtIndexIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _stmtIndexVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _stmtIndexIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _stmtIndexDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _stmtIndexDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<Facture> = mutableListOf()
        while (_stmt.step()) {
          val _item: Facture
          val _tmpId: Long
          _tmpId = _stmt.getLong(_stmtIndexId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_stmtIndexUuid)
          val _tmpCodeFacture: String
          _tmpCodeFacture = _stmt.getText(_stmtIndexCodeFacture)
          val _tmpDeviceId: String?
          if (_stmt.isNull(_stmtIndexDeviceId)) {
            _tmpDeviceId = null
          } else {
            _tmpDeviceId = _stmt.getText(_stmtIndexDeviceId)
          }
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_stmtIndexUserId)
          val _tmpTypeVente: String
          _tmpTypeVente = _stmt.getText(_stmtIndexTypeVente)
          val _tmpTypeFacture: String
          _tmpTypeFacture = _stmt.getText(_stmtIndexTypeFacture)
          val _tmpNature: String
          _tmpNature = _stmt.getText(_stmtIndexNature)
          val _tmpFactureOrigineUuid: String?
          if (_stmt.isNull(_stmtIndexFactureOrigineUuid)) {
            _tmpFactureOrigineUuid = null
          } else {
            _tmpFactureOrigineUuid = _stmt.getText(_stmtIndexFactureOrigineUuid)
          }
          val _tmpFactureOrigineCode: String?
          if (_stmt.isNull(_stmtIndexFactureOrigineCode)) {
            _tmpFactureOrigineCode = null
          } else {
            _tmpFactureOrigineCode = _stmt.getText(_stmtIndexFactureOrigineCode)
          }
          val _tmpModePaiement: String
          _tmpModePaiement = _stmt.getText(_stmtIndexModePaiement)
          val _tmpModePaiementAutre: String?
          if (_stmt.isNull(_stmtIndexModePaiementAutre)) {
            _tmpModePaiementAutre = null
          } else {
            _tmpModePaiementAutre = _stmt.getText(_stmtIndexModePaiementAutre)
          }
          val _tmpTypeClient: String?
          if (_stmt.isNull(_stmtIndexTypeClient)) {
            _tmpTypeClient = null
          } else {
            _tmpTypeClient = _stmt.getText(_stmtIndexTypeClient)
          }
          val _tmpClientNom: String?
          if (_stmt.isNull(_stmtIndexClientNom)) {
            _tmpClientNom = null
          } else {
            _tmpClientNom = _stmt.getText(_stmtIndexClientNom)
          }
          val _tmpClientTel: String?
          if (_stmt.isNull(_stmtIndexClientTel)) {
            _tmpClientTel = null
          } else {
            _tmpClientTel = _stmt.getText(_stmtIndexClientTel)
          }
          val _tmpClientEmail: String?
          if (_stmt.isNull(_stmtIndexClientEmail)) {
            _tmpClientEmail = null
          } else {
            _tmpClientEmail = _stmt.getText(_stmtIndexClientEmail)
          }
          val _tmpClientAdresse: String?
          if (_stmt.isNull(_stmtIndexClientAdresse)) {
            _tmpClientAdresse = null
          } else {
            _tmpClientAdresse = _stmt.getText(_stmtIndexClientAdresse)
          }
          val _tmpClientNif: String?
          if (_stmt.isNull(_stmtIndexClientNif)) {
            _tmpClientNif = null
          } else {
            _tmpClientNif = _stmt.getText(_stmtIndexClientNif)
          }
          val _tmpClientRccm: String?
          if (_stmt.isNull(_stmtIndexClientRccm)) {
            _tmpClientRccm = null
          } else {
            _tmpClientRccm = _stmt.getText(_stmtIndexClientRccm)
          }
          val _tmpMontantHt: Double
          _tmpMontantHt = _stmt.getDouble(_stmtIndexMontantHt)
          val _tmpTauxTva: Double
          _tmpTauxTva = _stmt.getDouble(_stmtIndexTauxTva)
          val _tmpMontantTva: Double
          _tmpMontantTva = _stmt.getDouble(_stmtIndexMontantTva)
          val _tmpTauxIts: Double
          _tmpTauxIts = _stmt.getDouble(_stmtIndexTauxIts)
          val _tmpMontantIts: Double
          _tmpMontantIts = _stmt.getDouble(_stmtIndexMontantIts)
          val _tmpTypeRemise: String?
          if (_stmt.isNull(_stmtIndexTypeRemise)) {
            _tmpTypeRemise = null
          } else {
            _tmpTypeRemise = _stmt.getText(_stmtIndexTypeRemise)
          }
          val _tmpValeurRemise: Double
          _tmpValeurRemise = _stmt.getDouble(_stmtIndexValeurRemise)
          val _tmpMontantRemise: Double
          _tmpMontantRemise = _stmt.getDouble(_stmtIndexMontantRemise)
          val _tmpMontantTtc: Double
          _tmpMontantTtc = _stmt.getDouble(_stmtIndexMontantTtc)
          val _tmpCommentaire: String?
          if (_stmt.isNull(_stmtIndexCommentaire)) {
            _tmpCommentaire = null
          } else {
            _tmpCommentaire = _stmt.getText(_stmtIndexCommentaire)
          }
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_stmtIndexStatut)
          val _tmpIsDelete: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_stmtIndexIsDelete).toInt()
          _tmpIsDelete = _tmp != 0
          val _tmpVersion: Int
          _tmpVersion = _stmt.getLong(_stmtIndexVersion).toInt()
          val _tmpIsSynced: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_stmtIndexIsSynced).toInt()
          _tmpIsSynced = _tmp_1 != 0
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_stmtIndexDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_stmtIndexDateModification)
          _item =
              Facture(_tmpId,_tmpUuid,_tmpCodeFacture,_tmpDeviceId,_tmpUserId,_tmpTypeVente,_tmpTypeFacture,_tmpNature,_tmpFactureOrigineUuid,_tmpFactureOrigineCode,_tmpModePaiement,_tmpModePaiementAutre,_tmpTypeClient,_tmpClientNom,_tmpClientTel,_tmpClientEmail,_tmpClientAdresse,_tmpClientNif,_tmpClientRccm,_tmpMontantHt,_tmpTauxTva,_tmpMontantTva,_tmpTauxIts,_tmpMontantIts,_tmpTypeRemise,_tmpValeurRemise,_tmpMontantRemise,_tmpMontantTtc,_tmpCommentaire,_tmpStatut,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getTotalActiveAvoirsByOriginalUuid(originalUuid: String): Double {
    val _sql: String = """
        |
        |        SELECT COALESCE(SUM(ABS(montant_ttc)), 0)
        |        FROM factures
        |        WHERE facture_origine_uuid = ?
        |          AND nature != 'FACTURE'
        |          AND statut != 'annulee'
        |          AND is_delete = 0
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, originalUuid)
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

  public override suspend fun getRelatedFactures(factureUuid: String): List<Facture> {
    val _sql: String =
        "SELECT * FROM factures WHERE (uuid = ? OR facture_origine_uuid = ?) AND is_delete = 0 ORDER BY date_creation ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, factureUuid)
        _argIndex = 2
        _stmt.bindText(_argIndex, factureUuid)
        val _stmtIndexId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _stmtIndexUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _stmtIndexCodeFacture: Int = getColumnIndexOrThrow(_stmt, "code_facture")
        val _stmtIndexDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _stmtIndexUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _stmtIndexTypeVente: Int = getColumnIndexOrThrow(_stmt, "type_vente")
        val _stmtIndexTypeFacture: Int = getColumnIndexOrThrow(_stmt, "type_facture")
        val _stmtIndexNature: Int = getColumnIndexOrThrow(_stmt, "nature")
        val _stmtIndexFactureOrigineUuid: Int = getColumnIndexOrThrow(_stmt, "facture_origine_uuid")
        val _stmtIndexFactureOrigineCode: Int = getColumnIndexOrThrow(_stmt, "facture_origine_code")
        val _stmtIndexModePaiement: Int = getColumnIndexOrThrow(_stmt, "mode_paiement")
        val _stmtIndexModePaiementAutre: Int = getColumnIndexOrThrow(_stmt, "mode_paiement_autre")
        val _stmtIndexTypeClient: Int = getColumnIndexOrThrow(_stmt, "type_client")
        val _stmtIndexClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
        val _stmtIndexClientTel: Int = getColumnIndexOrThrow(_stmt, "client_tel")
        val _stmtIndexClientEmail: Int = getColumnIndexOrThrow(_stmt, "client_email")
        val _stmtIndexClientAdresse: Int = getColumnIndexOrThrow(_stmt, "client_adresse")
        val _stmtIndexClientNif: Int = getColumnIndexOrThrow(_stmt, "client_nif")
        val _stmtIndexClientRccm: Int = getColumnIndexOrThrow(_stmt, "client_rccm")
        val _stmtIndexMontantHt: Int = getColumnIndexOrThrow(_stmt, "montant_ht")
        val _stmtIndexTauxTva: Int = getColumnIndexOrThrow(_stmt, "taux_tva")
        val _stmtIndexMontantTva: Int = getColumnIndexOrThrow(_stmt, "montant_tva")
        val _stmtIndexTauxIts: Int = getColumnIndexOrThrow(_stmt, "taux_its")
        val _stmtIndexMontantIts: Int = getColumnIndexOrThrow(_stmt, "montant_its")
        val _stmtIndexTypeRemise: Int = getColumnIndexOrThrow(_stmt, "type_remise")
        val _stmtIndexValeurRemise: Int = getColumnIndexOrThrow(_stmt, "valeur_remise")
        val _stmtIndexMontantRemise: Int = getColumnIndexOrThrow(_stmt, "montant_remise")
        val _stmtIndexMontantTtc: Int = getColumnIndexOrThrow(_stmt, "montant_ttc")
        val _stmtIndexCommentaire: Int = getColumnIndexOrThrow(_stmt, "commentaire")
        val _stmtIndexStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _stmtIndexIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _stmtIndexVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _stmtIndexIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _stmtIndexDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _stmtIndexDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<Facture> = mutableListOf()
        while (_stmt.step()) {
          val _item: Facture
          val _tmpId: Long
          _tmpId = _stmt.getLong(_stmtIndexId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_stmtIndexUuid)
          val _tmpCodeFacture: String
          _tmpCodeFacture = _stmt.getText(_stmtIndexCodeFacture)
          val _tmpDeviceId: String?
          if (_stmt.isNull(_stmtIndexDeviceId)) {
            _tmpDeviceId = null
          } else {
            _tmpDeviceId = _stmt.getText(_stmtIndexDeviceId)
          }
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_stmtIndexUserId)
          val _tmpTypeVente: String
          _tmpTypeVente = _stmt.getText(_stmtIndexTypeVente)
          val _tmpTypeFacture: String
          _tmpTypeFacture = _stmt.getText(_stmtIndexTypeFacture)
          val _tmpNature: String
          _tmpNature = _stmt.getText(_stmtIndexNature)
          val _tmpFactureOrigineUuid: String?
          if (_stmt.isNull(_stmtIndexFactureOrigineUuid)) {
            _tmpFactureOrigineUuid = null
          } else {
            _tmpFactureOrigineUuid = _stmt.getText(_stmtIndexFactureOrigineUuid)
          }
          val _tmpFactureOrigineCode: String?
          if (_stmt.isNull(_stmtIndexFactureOrigineCode)) {
            _tmpFactureOrigineCode = null
          } else {
            _tmpFactureOrigineCode = _stmt.getText(_stmtIndexFactureOrigineCode)
          }
          val _tmpModePaiement: String
          _tmpModePaiement = _stmt.getText(_stmtIndexModePaiement)
          val _tmpModePaiementAutre: String?
          if (_stmt.isNull(_stmtIndexModePaiementAutre)) {
            _tmpModePaiementAutre = null
          } else {
            _tmpModePaiementAutre = _stmt.getText(_stmtIndexModePaiementAutre)
          }
          val _tmpTypeClient: String?
          if (_stmt.isNull(_stmtIndexTypeClient)) {
            _tmpTypeClient = null
          } else {
            _tmpTypeClient = _stmt.getText(_stmtIndexTypeClient)
          }
          val _tmpClientNom: String?
          if (_stmt.isNull(_stmtIndexClientNom)) {
            _tmpClientNom = null
          } else {
            _tmpClientNom = _stmt.getText(_stmtIndexClientNom)
          }
          val _tmpClientTel: String?
          if (_stmt.isNull(_stmtIndexClientTel)) {
            _tmpClientTel = null
          } else {
            _tmpClientTel = _stmt.getText(_stmtIndexClientTel)
          }
          val _tmpClientEmail: String?
          if (_stmt.isNull(_stmtIndexClientEmail)) {
            _tmpClientEmail = null
          } else {
            _tmpClientEmail = _stmt.getText(_stmtIndexClientEmail)
          }
          val _tmpClientAdresse: String?
          if (_stmt.isNull(_stmtIndexClientAdresse)) {
            _tmpClientAdresse = null
          } else {
            _tmpClientAdresse = _stmt.getText(_stmtIndexClientAdresse)
          }
          val _tmpClientNif: String?
          if (_stmt.isNull(_stmtIndexClientNif)) {
            _tmpClientNif = null
          } else {
            _tmpClientNif = _stmt.getText(_stmtIndexClientNif)
          }
          val _tmpClientRccm: String?
          if (_stmt.isNull(_stmtIndexClientRccm)) {
            _tmpClientRccm = null
          } else {
            _tmpClientRccm = _stmt.getText(_stmtIndexClientRccm)
          }
          val _tmpMontantHt: Double
          _tmpMontantHt = _stmt.getDouble(_stmtIndexMontantHt)
          val _tmpTauxTva: Double
          _tmpTauxTva = _stmt.getDouble(_stmtIndexTauxTva)
          val _tmpMontantTva: Double
          _tmpMontantTva = _stmt.getDouble(_stmtIndexMontantTva)
          val _tmpTauxIts: Double
          _tmpTauxIts = _stmt.getDouble(_stmtIndexTauxIts)
          val _tmpMontantIts: Double
          _tmpMontantIts = _stmt.getDouble(_stmtIndexMontantIts)
          val _tmpTypeRemise: String?
          if (_stmt.isNull(_stmtIndexTypeRemise)) {
            _tmpTypeRemise = null
          } else {
            _tmpTypeRemise = _stmt.getText(_stmtIndexTypeRemise)
          }
          val _tmpValeurRemise: Double
          _tmpValeurRemise = _stmt.getDouble(_stmtIndexValeurRemise)
          val _tmpMontantRemise: Double
          _tmpMontantRemise = _stmt.getDouble(_stmtIndexMontantRemise)
          val _tmpMontantTtc: Double
          _tmpMontantTtc = _stmt.getDouble(_stmtIndexMontantTtc)
          val _tmpCommentaire: String?
          if (_stmt.isNull(_stmtIndexCommentaire)) {
            _tmpCommentaire = null
          } else {
            _tmpCommentaire = _stmt.getText(_stmtIndexCommentaire)
          }
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_stmtIndexStatut)
          val _tmpIsDelete: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_stmtIndexIsDelete).toInt()
          _tmpIsDelete = _tmp != 0
          val _tmpVersion: Int
          _tmpVersion = _stmt.getLong(_stmtIndexVersion).toInt()
          val _tmpIsSynced: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_stmtIndexIsSynced).toInt()
          _tmpIsSynced = _tmp_1 != 0
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_stmtIndexDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_stmtIndexDateModification)
          _item =
              Facture(_tmpId,_tmpUuid,_tmpCodeFacture,_tmpDeviceId,_tmpUserId,_tmpTypeVente,_tmpTypeFacture,_tmpNature,_tmpFactureOrigineUuid,_tmpFactureOrigineCode,_tmpModePaiement,_tmpModePaiementAutre,_tmpTypeClient,_tmpClientNom,_tmpClientTel,_tmpClientEmail,_tmpClientAdresse,_tmpClientNif,_tmpClientRccm,_tmpMontantHt,_tmpTauxTva,_tmpMontantTva,_tmpTauxIts,_tmpMontantIts,_tmpTypeRemise,_tmpValeurRemise,_tmpMontantRemise,_tmpMontantTtc,_tmpCommentaire,_tmpStatut,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }
}
