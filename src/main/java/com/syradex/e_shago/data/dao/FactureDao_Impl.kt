package com.syradex.e_shago.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.Facture
import javax.`annotation`.processing.Generated
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

// Room implementation of FactureDao: write adapters for the factures table and the
// queries that read factures into a list.
@Suppress("UNCHECKED_CAST", "LocalVariableName")
@Generated("androidx.room.RoomProcessor")
public class FactureDao_Impl(
  __db: RoomDatabase,
) : FactureDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfFacture: EntityInsertAdapter<Facture>

  private val __deleteAdapterOfFacture: EntityDeleteOrUpdateAdapter<Facture>

  private val __updateAdapterOfFacture: EntityDeleteOrUpdateAdapter<Facture>

  init {
    this.__db = __db
    this.__insertAdapterOfFacture = object : EntityInsertAdapter<Facture>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `factures` (`id`,`uuid`,`code_facture`,`device_id`,`user_id`,`type_vente`,`type_facture`,`nature`,`facture_origine_uuid`,`facture_origine_code`,`mode_paiement`,`mode_paiement_autre`,`type_client`,`client_nom`,`client_tel`,`client_email`,`client_adresse`,`client_nif`,`client_rccm`,`montant_ht`,`taux_tva`,`montant_tva`,`taux_its`,`montant_its`,`type_remise`,`valeur_remise`,`montant_remise`,`montant_ttc`,`commentaire`,`statut`,`is_delete`,`version`,`is_synced`,`date_creation`,`date_modification`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Facture) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.uuid)
        statement.bindText(3, entity.codeFacture)
        val _tmpDeviceId: String? = entity.deviceId
        if (_tmpDeviceId == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpDeviceId)
        }
        statement.bindLong(5, entity.userId)
        statement.bindText(6, entity.typeVente)
        statement.bindText(7, entity.typeFacture)
        statement.bindText(8, entity.nature)
        val _tmpFactureOriginUuid: String? = entity.factureOriginUuid
        if (_tmpFactureOriginUuid == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpFactureOriginUuid)
        }
        val _tmpFactureOriginCode: String? = entity.factureOriginCode
        if (_tmpFactureOriginCode == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpFactureOriginCode)
        }
        statement.bindText(11, entity.modePaiement)
        val _tmpModePaiementAutre: String? = entity.modePaiementAutre
        if (_tmpModePaiementAutre == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpModePaiementAutre)
        }
        val _tmpTypeClient: String? = entity.typeClient
        if (_tmpTypeClient == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpTypeClient)
        }
        val _tmpClientNom: String? = entity.clientNom
        if (_tmpClientNom == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpClientNom)
        }
        val _tmpClientTel: String? = entity.clientTel
        if (_tmpClientTel == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpClientTel)
        }
        val _tmpClientEmail: String? = entity.clientEmail
        if (_tmpClientEmail == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpClientEmail)
        }
        val _tmpClientAdresse: String? = entity.clientAdresse
        if (_tmpClientAdresse == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpClientAdresse)
        }
        val _tmpClientNif: String? = entity.clientNif
        if (_tmpClientNif == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpClientNif)
        }
        val _tmpClientRccm: String? = entity.clientRccm
        if (_tmpClientRccm == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpClientRccm)
        }
        statement.bindDouble(20, entity.montantHt)
        statement.bindDouble(21, entity.tauxTva)
        statement.bindDouble(22, entity.montantTva)
        statement.bindDouble(23, entity.tauxIts)
        statement.bindDouble(24, entity.montantIts)
        val _tmpTypeRemise: String? = entity.typeRemise
        if (_tmpTypeRemise == null) {
          statement.bindNull(25)
        } else {
          statement.bindText(25, _tmpTypeRemise)
        }
        statement.bindDouble(26, entity.valeurRemise)
        statement.bindDouble(27, entity.montantRemise)
        statement.bindDouble(28, entity.montantTtc)
        val _tmpCommentaire: String? = entity.commentaire
        if (_tmpCommentaire == null) {
          statement.bindNull(29)
        } else {
          statement.bindText(29, _tmpCommentaire)
        }
        statement.bindText(30, entity.statut)
        val _tmp: Int = if (entity.isDelete) 1 else 0
        statement.bindLong(31, _tmp.toLong())
        statement.bindLong(32, entity.version.toLong())
        val _tmp_1: Int = if (entity.isSynced) 1 else 0
        statement.bindLong(33, _tmp_1.toLong())
        statement.bindLong(34, entity.dateCreation)
        statement.bindLong(35, entity.dateModification)
      }
    }
    this.__deleteAdapterOfFacture = object : EntityDeleteOrUpdateAdapter<Facture>() {
      protected override fun createQuery(): String = "DELETE FROM `factures` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Facture) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfFacture = object : EntityDeleteOrUpdateAdapter<Facture>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `factures` SET `id` = ?,`uuid` = ?,`code_facture` = ?,`device_id` = ?,`user_id` = ?,`type_vente` = ?,`type_facture` = ?,`nature` = ?,`facture_origine_uuid` = ?,`facture_origine_code` = ?,`mode_paiement` = ?,`mode_paiement_autre` = ?,`type_client` = ?,`client_nom` = ?,`client_tel` = ?,`client_email` = ?,`client_adresse` = ?,`client_nif` = ?,`client_rccm` = ?,`montant_ht` = ?,`taux_tva` = ?,`montant_tva` = ?,`taux_its` = ?,`montant_its` = ?,`type_remise` = ?,`valeur_remise` = ?,`montant_remise` = ?,`montant_ttc` = ?,`commentaire` = ?,`statut` = ?,`is_delete` = ?,`version` = ?,`is_synced` = ?,`date_creation` = ?,`date_modification` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Facture) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.uuid)
        statement.bindText(3, entity.codeFacture)
        val _tmpDeviceId: String? = entity.deviceId
        if (_tmpDeviceId == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpDeviceId)
        }
        statement.bindLong(5, entity.userId)
        statement.bindText(6, entity.typeVente)
        statement.bindText(7, entity.typeFacture)
        statement.bindText(8, entity.nature)
        val _tmpFactureOriginUuid: String? = entity.factureOriginUuid
        if (_tmpFactureOriginUuid == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpFactureOriginUuid)
        }
        val _tmpFactureOriginCode: String? = entity.factureOriginCode
        if (_tmpFactureOriginCode == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpFactureOriginCode)
        }
        statement.bindText(11, entity.modePaiement)
        val _tmpModePaiementAutre: String? = entity.modePaiementAutre
        if (_tmpModePaiementAutre == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpModePaiementAutre)
        }
        val _tmpTypeClient: String? = entity.typeClient
        if (_tmpTypeClient == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpTypeClient)
        }
        val _tmpClientNom: String? = entity.clientNom
        if (_tmpClientNom == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpClientNom)
        }
        val _tmpClientTel: String? = entity.clientTel
        if (_tmpClientTel == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpClientTel)
        }
        val _tmpClientEmail: String? = entity.clientEmail
        if (_tmpClientEmail == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpClientEmail)
        }
        val _tmpClientAdresse: String? = entity.clientAdresse
        if (_tmpClientAdresse == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpClientAdresse)
        }
        val _tmpClientNif: String? = entity.clientNif
        if (_tmpClientNif == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpClientNif)
        }
        val _tmpClientRccm: String? = entity.clientRccm
        if (_tmpClientRccm == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpClientRccm)
        }
        statement.bindDouble(20, entity.montantHt)
        statement.bindDouble(21, entity.tauxTva)
        statement.bindDouble(22, entity.montantTva)
        statement.bindDouble(23, entity.tauxIts)
        statement.bindDouble(24, entity.montantIts)
        val _tmpTypeRemise: String? = entity.typeRemise
        if (_tmpTypeRemise == null) {
          statement.bindNull(25)
        } else {
          statement.bindText(25, _tmpTypeRemise)
        }
        statement.bindDouble(26, entity.valeurRemise)
        statement.bindDouble(27, entity.montantRemise)
        statement.bindDouble(28, entity.montantTtc)
        val _tmpCommentaire: String? = entity.commentaire
        if (_tmpCommentaire == null) {
          statement.bindNull(29)
        } else {
          statement.bindText(29, _tmpCommentaire)
        }
        statement.bindText(30, entity.statut)
        val _tmp: Int = if (entity.isDelete) 1 else 0
        statement.bindLong(31, _tmp.toLong())
        statement.bindLong(32, entity.version.toLong())
        val _tmp_1: Int = if (entity.isSynced) 1 else 0
        statement.bindLong(33, _tmp_1.toLong())
        statement.bindLong(34, entity.dateCreation)
        statement.bindLong(35, entity.dateModification)
        statement.bindLong(36, entity.id)
      }
    }
  }

  public override suspend fun insert(facture: Facture): Long {
    val _result: Long = performSuspending(__db, false, true) { _connection ->
      val _tmpResult: Long = __insertAdapterOfFacture.insertAndReturnId(_connection, facture)
      _tmpResult
    }
    return _result
  }

  public override suspend fun insertAll(factures: List<Facture>): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfFacture.insert(_connection, factures)
  }

  public override suspend fun insertFacture(facture: Facture): Long {
    val _result: Long = performSuspending(__db, false, true) { _connection ->
      val _tmpResult: Long = __insertAdapterOfFacture.insertAndReturnId(_connection, facture)
      _tmpResult
    }
    return _result
  }

  public override suspend fun delete(facture: Facture): Unit = performSuspending(__db, false, true)
      { _connection ->
    __deleteAdapterOfFacture.handle(_connection, facture)
  }

  public override suspend fun update(facture: Facture): Unit = performSuspending(__db, false, true)
      { _connection ->
    __updateAdapterOfFacture.handle(_connection, facture)
  }

  public override suspend fun updateFacture(facture: Facture): Unit = performSuspending(__db, false,
      true) { _connection ->
    __updateAdapterOfFacture.handle(_connection, facture)
  }

  public override fun getAllActiveFactures(): Flow<List<Facture>> {
    val _sql: String = "SELECT * FROM factures WHERE is_delete = 0 ORDER BY date_creation DESC"
    return createFlow(__db, false, arrayOf("factures")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfCodeFacture: Int = getColumnIndexOrThrow(_stmt, "code_facture")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfTypeVente: Int = getColumnIndexOrThrow(_stmt, "type_vente")
        val _columnIndexOfTypeFacture: Int = getColumnIndexOrThrow(_stmt, "type_facture")
        val _columnIndexOfNature: Int = getColumnIndexOrThrow(_stmt, "nature")
        val _columnIndexOfFactureOriginUuid: Int = getColumnIndexOrThrow(_stmt,
            "facture_origine_uuid")
        val _columnIndexOfFactureOriginCode: Int = getColumnIndexOrThrow(_stmt,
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
          val _tmpFactureOriginUuid: String?
          if (_stmt.isNull(_columnIndexOfFactureOriginUuid)) {
            _tmpFactureOriginUuid = null
          } else {
            _tmpFactureOriginUuid = _stmt.getText(_columnIndexOfFactureOriginUuid)
          }
          val _tmpFactureOriginCode: String?
          if (_stmt.isNull(_columnIndexOfFactureOriginCode)) {
            _tmpFactureOriginCode = null
          } else {
            _tmpFactureOriginCode = _stmt.getText(_columnIndexOfFactureOriginCode)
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
          _item =
              Facture(_tmpId,_tmpUuid,_tmpCodeFacture,_tmpDeviceId,_tmpUserId,_tmpTypeVente,_tmpTypeFacture,_tmpNature,_tmpFactureOriginUuid,_tmpFactureOriginCode,_tmpModePaiement,_tmpModePaiementAutre,_tmpTypeClient,_tmpClientNom,_tmpClientTel,_tmpClientEmail,_tmpClientAdresse,_tmpClientNif,_tmpClientRccm,_tmpMontantHt,_tmpTauxTva,_tmpMontantTva,_tmpTauxIts,_tmpMontantIts,_tmpTypeRemise,_tmpValeurRemise,_tmpMontantRemise,_tmpMontantTtc,_tmpCommentaire,_tmpStatut,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getFacturesByUser(userId: Long): Flow<List<Facture>> {
    val _sql: String =
        "SELECT * FROM factures WHERE is_delete = 0 AND user_id = ? ORDER BY date_creation DESC"
    return createFlow(__db, false, arrayOf("factures")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfCodeFacture: Int = getColumnIndexOrThrow(_stmt, "code_facture")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfTypeVente: Int = getColumnIndexOrThrow(_stmt, "type_vente")
        val _columnIndexOfTypeFacture: Int = getColumnIndexOrThrow(_stmt, "type_facture")
        val _columnIndexOfNature: Int = getColumnIndexOrThrow(_stmt, "nature")
        val _columnIndexOfFactureOriginUuid: Int = getColumnIndexOrThrow(_stmt,
            "facture_origine_uuid")
        val _columnIndexOfFactureOriginCode: Int = getColumnIndexOrThrow(_stmt,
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
          val _tmpFactureOriginUuid: String?
          if (_stmt.isNull(_columnIndexOfFactureOriginUuid)) {
            _tmpFactureOriginUuid = null
          } else {
            _tmpFactureOriginUuid = _stmt.getText(_columnIndexOfFactureOriginUuid)
          }
          val _tmpFactureOriginCode: String?
          if (_stmt.isNull(_columnIndexOfFactureOriginCode)) {
            _tmpFactureOriginCode = null
          } else {
            _tmpFactureOriginCode = _stmt.getText(_columnIndexOfFactureOriginCode)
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
          _item =
              Facture(_tmpId,_tmpUuid,_tmpCodeFacture,_tmpDeviceId,_tmpUserId,_tmpTypeVente,_tmpTypeFacture,_tmpNature,_tmpFactureOriginUuid,_tmpFactureOriginCode,_tmpModePaiement,_tmpModePaiementAutre,_tmpTypeClient,_tmpClientNom,_tmpClientTel,_tmpClientEmail,_tmpClientAdresse,_tmpClientNif,_tmpClientRccm,_tmpMontantHt,_tmpTauxTva,_tmpMontantTva,_tmpTauxIts,_tmpMontantIts,_tmpTypeRemise,_tmpValeurRemise,_tmpMontantRemise,_tmpMontantTtc,_tmpCommentaire,_tmpStatut,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
