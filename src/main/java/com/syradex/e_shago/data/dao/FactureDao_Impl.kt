package com.syradex.e_shago.data.dao

import com.syradex.e_shago.data.entity.ArticleFacture
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.Facture
import javax.annotation.processing.Generated
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

// Room implementation of FactureDao: write adapters for the factures table and the
// queries that read factures into a list.
@Suppress("UNCHECKED_CAST", "LocalVariableName")
@Generated("androidx.room.RoomProcessor")
public class FactureDao_Impl(
  __db: RoomDatabase,
) : FactureDao {
  /**
   * The database is kept for opening connections in each query. Each method prepares and closes
   * its own statement.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfFacture: EntityInsertAdapter<Facture>

  private val __deleteAdapterOfFacture: EntityDeleteOrUpdateAdapter<Facture>

  private val __updateAdapterOfFacture: EntityDeleteOrUpdateAdapter<Facture>

  init {
    this.__db = __db
    this.__insertAdapterOfFacture = object : EntityInsertAdapter<Facture>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `factures` (`id`,`uuid`,`code_facture`,`device_id`,`user_id`,`type_vente`,`type_facture`,`nature`,`facture_origine_uuid`,`facture_origine_code`,`mode_paiement`,`mode_paiement_autre`,`type_client`,`client_nom`,`client_tel`,`client_email`,`client_adresse`,`client_nif`,`client_rccm`,`montant_ht`,`taux_tva`,`montant_tva`,`taux_its`,`montant_its`,`type_remise`,`valeur_remise`,`montant_remise`,`montant_ttc`,`commentaire`,`statut`,`is_delete`,`version`,`is_synced`,`date_creation`,`date_modification`,`app_source`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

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
        val _tmpFactureOriginUuid: String? = entity.factureOrigineUuid
        if (_tmpFactureOriginUuid == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpFactureOriginUuid)
        }
        val _tmpFactureOriginCode: String? = entity.factureOrigineCode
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
        statement.bindDouble(20, entity.montantHT)
        statement.bindDouble(21, entity.tauxTVA)
        statement.bindDouble(22, entity.montantTVA)
        statement.bindDouble(23, entity.tauxITS)
        statement.bindDouble(24, entity.montantITS)
        val _tmpTypeRemise: String? = entity.typeRemise
        if (_tmpTypeRemise == null) {
          statement.bindNull(25)
        } else {
          statement.bindText(25, _tmpTypeRemise)
        }
        statement.bindDouble(26, entity.valeurRemise)
        statement.bindDouble(27, entity.montantRemise)
        statement.bindDouble(28, entity.montantTTC)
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
        statement.bindText(36, entity.appSource)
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
          "UPDATE OR ABORT `factures` SET `id` = ?,`uuid` = ?,`code_facture` = ?,`device_id` = ?,`user_id` = ?,`type_vente` = ?,`type_facture` = ?,`nature` = ?,`facture_origine_uuid` = ?,`facture_origine_code` = ?,`mode_paiement` = ?,`mode_paiement_autre` = ?,`type_client` = ?,`client_nom` = ?,`client_tel` = ?,`client_email` = ?,`client_adresse` = ?,`client_nif` = ?,`client_rccm` = ?,`montant_ht` = ?,`taux_tva` = ?,`montant_tva` = ?,`taux_its` = ?,`montant_its` = ?,`type_remise` = ?,`valeur_remise` = ?,`montant_remise` = ?,`montant_ttc` = ?,`commentaire` = ?,`statut` = ?,`is_delete` = ?,`version` = ?,`is_synced` = ?,`date_creation` = ?,`date_modification` = ?,`app_source` = ? WHERE `id` = ?"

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
        val _tmpFactureOriginUuid: String? = entity.factureOrigineUuid
        if (_tmpFactureOriginUuid == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpFactureOriginUuid)
        }
        val _tmpFactureOriginCode: String? = entity.factureOrigineCode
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
        statement.bindDouble(20, entity.montantHT)
        statement.bindDouble(21, entity.tauxTVA)
        statement.bindDouble(22, entity.montantTVA)
        statement.bindDouble(23, entity.tauxITS)
        statement.bindDouble(24, entity.montantITS)
        val _tmpTypeRemise: String? = entity.typeRemise
        if (_tmpTypeRemise == null) {
          statement.bindNull(25)
        } else {
          statement.bindText(25, _tmpTypeRemise)
        }
        statement.bindDouble(26, entity.valeurRemise)
        statement.bindDouble(27, entity.montantRemise)
        statement.bindDouble(28, entity.montantTTC)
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
        statement.bindText(36, entity.appSource)
        statement.bindLong(37, entity.id)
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
        val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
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
          val _tmpAppSource: String
          _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
          _item =
              Facture(_tmpId,_tmpUuid,_tmpCodeFacture,_tmpDeviceId,_tmpUserId,_tmpTypeVente,_tmpTypeFacture,_tmpNature,_tmpFactureOriginUuid,_tmpFactureOriginCode,_tmpModePaiement,_tmpModePaiementAutre,_tmpTypeClient,_tmpClientNom,_tmpClientTel,_tmpClientEmail,_tmpClientAdresse,_tmpClientNif,_tmpClientRccm,_tmpMontantHt,_tmpTauxTva,_tmpMontantTva,_tmpTauxIts,_tmpMontantIts,_tmpTypeRemise,_tmpValeurRemise,_tmpMontantRemise,_tmpMontantTtc,_tmpCommentaire,_tmpStatut,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpAppSource)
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
        val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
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
          val _tmpAppSource: String
          _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
          _item =
              Facture(_tmpId,_tmpUuid,_tmpCodeFacture,_tmpDeviceId,_tmpUserId,_tmpTypeVente,_tmpTypeFacture,_tmpNature,_tmpFactureOriginUuid,_tmpFactureOriginCode,_tmpModePaiement,_tmpModePaiementAutre,_tmpTypeClient,_tmpClientNom,_tmpClientTel,_tmpClientEmail,_tmpClientAdresse,_tmpClientNif,_tmpClientRccm,_tmpMontantHt,_tmpTauxTva,_tmpMontantTva,_tmpTauxIts,_tmpMontantIts,_tmpTypeRemise,_tmpValeurRemise,_tmpMontantRemise,_tmpMontantTtc,_tmpCommentaire,_tmpStatut,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpAppSource)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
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
      val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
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
        val _tmpAppSource: String
        _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
        // The arguments are positional and must match the order of the Facture constructor
        // parameters. Adding, removing or reordering a field in Facture requires the same change
        // here and in getByIdStatement.
        _item =
            Facture(_tmpId,_tmpUuid,_tmpCodeFacture,_tmpDeviceId,_tmpUserId,_tmpTypeVente,_tmpTypeFacture,_tmpNature,_tmpFactureOrigineUuid,_tmpFactureOrigineCode,_tmpModePaiement,_tmpModePaiementAutre,_tmpTypeClient,_tmpClientNom,_tmpClientTel,_tmpClientEmail,_tmpClientAdresse,_tmpClientNif,_tmpClientRccm,_tmpMontantHt,_tmpTauxTva,_tmpMontantTva,_tmpTauxIts,_tmpMontantIts,_tmpTypeRemise,_tmpValeurRemise,_tmpMontantRemise,_tmpMontantTtc,_tmpCommentaire,_tmpStatut,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpAppSource)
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
      val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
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
        val _tmpAppSource: String
        _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
        // This construction must stay in line with the one in the paginated read; both copies map
        // the same columns in the same order.
        _result =
            Facture(_tmpId,_tmpUuid,_tmpCodeFacture,_tmpDeviceId,_tmpUserId,_tmpTypeVente,_tmpTypeFacture,_tmpNature,_tmpFactureOrigineUuid,_tmpFactureOrigineCode,_tmpModePaiement,_tmpModePaiementAutre,_tmpTypeClient,_tmpClientNom,_tmpClientTel,_tmpClientEmail,_tmpClientAdresse,_tmpClientNif,_tmpClientRccm,_tmpMontantHt,_tmpTauxTva,_tmpMontantTva,_tmpTauxIts,_tmpMontantIts,_tmpTypeRemise,_tmpValeurRemise,_tmpMontantRemise,_tmpMontantTtc,_tmpCommentaire,_tmpStatut,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpAppSource)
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
        val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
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
          val _tmpAppSource: String
          _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
          // The arguments are positional. Their order must follow the Facture constructor exactly,
          // because two swapped String or Double parameters would still compile and silently mix
          // up fields.
          _result = Facture(_tmpId,_tmpUuid,_tmpCodeFacture,_tmpDeviceId,_tmpUserId,_tmpTypeVente,_tmpTypeFacture,_tmpNature,_tmpFactureOrigineUuid,_tmpFactureOrigineCode,_tmpModePaiement,_tmpModePaiementAutre,_tmpTypeClient,_tmpClientNom,_tmpClientTel,_tmpClientEmail,_tmpClientAdresse,_tmpClientNif,_tmpClientRccm,_tmpMontantHt,_tmpTauxTva,_tmpMontantTva,_tmpTauxIts,_tmpMontantIts,_tmpTypeRemise,_tmpValeurRemise,_tmpMontantRemise,_tmpMontantTtc,_tmpCommentaire,_tmpStatut,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpAppSource)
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
        val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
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
          val _tmpAppSource: String
          _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
          // Positional arguments that must keep the same order as the Facture constructor.
          _result = Facture(_tmpId,_tmpUuid,_tmpCodeFacture,_tmpDeviceId,_tmpUserId,_tmpTypeVente,_tmpTypeFacture,_tmpNature,_tmpFactureOrigineUuid,_tmpFactureOrigineCode,_tmpModePaiement,_tmpModePaiementAutre,_tmpTypeClient,_tmpClientNom,_tmpClientTel,_tmpClientEmail,_tmpClientAdresse,_tmpClientNif,_tmpClientRccm,_tmpMontantHt,_tmpTauxTva,_tmpMontantTva,_tmpTauxIts,_tmpMontantIts,_tmpTypeRemise,_tmpValeurRemise,_tmpMontantRemise,_tmpMontantTtc,_tmpCommentaire,_tmpStatut,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpAppSource)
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
        val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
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
          val _tmpAppSource: String
          _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
          // Each item is built in the Facture constructor's parameter order. That order must match
          // the constructor.
          _item = Facture(_tmpId,_tmpUuid,_tmpCodeFacture,_tmpDeviceId,_tmpUserId,_tmpTypeVente,_tmpTypeFacture,_tmpNature,_tmpFactureOrigineUuid,_tmpFactureOrigineCode,_tmpModePaiement,_tmpModePaiementAutre,_tmpTypeClient,_tmpClientNom,_tmpClientTel,_tmpClientEmail,_tmpClientAdresse,_tmpClientNif,_tmpClientRccm,_tmpMontantHt,_tmpTauxTva,_tmpMontantTva,_tmpTauxIts,_tmpMontantIts,_tmpTypeRemise,_tmpValeurRemise,_tmpMontantRemise,_tmpMontantTtc,_tmpCommentaire,_tmpStatut,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpAppSource)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override  suspend fun getChiffreAffairesTodayByUser(todayStart: Long, userId: Long): Double {
    // Only invoices whose statut is 'validee' or 'imprimee' and whose is_delete is 0 count toward
    // turnover. Any other status, for example a draft, is left out, so adding a new finalized
    // status means editing every such IN list in this class.
    val _sql: String = "SELECT COALESCE(SUM(montant_ttc), 0) FROM factures WHERE is_delete = 0 AND statut IN ('validee', 'imprimee') AND date_creation >= ? AND user_id = ?"
    // performSuspending is called with (true, false), the same pair as every other one-shot query
    // in this class; the flag positions are Room's. SUM over zero matching rows yields NULL, so
    // COALESCE turns that into 0 and getDouble never reads a NULL.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The statement is closed in finally so that it is released even when binding or stepping
      // throws.
      try {
        var _argIndex: Int = 1
        // Placeholders are bound in order starting at 1, so index 1 is todayStart and index 2 is
        // userId. Reordering the conditions in the SQL means rebinding them to match.
        _stmt.bindLong(_argIndex, todayStart)
        _argIndex = 2
        _stmt.bindLong(_argIndex, userId)
        val _result: Double
        // An aggregate query always returns exactly one row, so the 0.0 fallback is only a guard
        // and should not run in practice.
        if (_stmt.step()) {
          _result = _stmt.getDouble(0)
        } else  {
          _result = 0.0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override  suspend fun getChiffreAffairesToday(todayStart: Long): Double {
    // This is the same filter as the per-user version but without the user_id condition, so it
    // totals every user on this database. The range is open-ended: rows dated after the present
    // still count.
    val _sql: String = "SELECT COALESCE(SUM(montant_ttc), 0) FROM factures WHERE is_delete = 0 AND statut IN ('validee', 'imprimee') AND date_creation >= ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, todayStart)
        val _result: Double
        if (_stmt.step()) {
          _result = _stmt.getDouble(0)
        } else  {
          _result = 0.0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Unlike the suspend queries, this returns a Flow that re-runs the query whenever the "factures"
   * table is invalidated. Soft-deleted rows are skipped, but every statut is included, so the list
   * can show invoices that the turnover sums leave out.
   */
  override  fun getFacturesToday(todayStart: Long): Flow<List<Facture>> {
    val _sql: String =
        "SELECT * FROM factures WHERE is_delete = 0 AND date_creation >= ? ORDER BY date_creation DESC"
    return createFlow(__db, false, arrayOf("factures")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, todayStart)
        // Column positions are looked up by name once per query run, not once per row. A column
        // missing from "SELECT *" throws here, before any rows are read.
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
        val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
        val _result: MutableList<Facture> = mutableListOf()
        while (_stmt.step()) {
          val _item: Facture
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCodeFacture: String
          _tmpCodeFacture = _stmt.getText(_columnIndexOfCodeFacture)
          // Nullable columns are checked with isNull before getText, so SQL NULL becomes Kotlin
          // null. Non-null String columns are read directly and assume the schema never stores
          // NULL in them.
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
          // Money and rate columns are read as Double, so a NULL stored in them would come back as
          // 0.0 rather than failing.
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
          // Booleans are stored as INTEGER, and any non-zero value reads as true. For example, 2
          // maps to true.
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp != 0
          val _tmpVersion: Int
          // Version is stored as a 64-bit integer and truncated with toInt. A value above
          // Int.MAX_VALUE would wrap around to a negative number.
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpIsSynced: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_1 != 0
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          val _tmpAppSource: String
          _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
          // Arguments are passed by position, so this call must follow the Facture constructor's
          // parameter order exactly. Adding or reordering a column requires updating both.
          _item =
              Facture(_tmpId,_tmpUuid,_tmpCodeFacture,_tmpDeviceId,_tmpUserId,_tmpTypeVente,_tmpTypeFacture,_tmpNature,_tmpFactureOrigineUuid,_tmpFactureOrigineCode,_tmpModePaiement,_tmpModePaiementAutre,_tmpTypeClient,_tmpClientNom,_tmpClientTel,_tmpClientEmail,_tmpClientAdresse,_tmpClientNif,_tmpClientRccm,_tmpMontantHt,_tmpTauxTva,_tmpMontantTva,_tmpTauxIts,_tmpMontantIts,_tmpTypeRemise,_tmpValeurRemise,_tmpMontantRemise,_tmpMontantTtc,_tmpCommentaire,_tmpStatut,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpAppSource)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override  suspend fun getCount(): Int {
    // This counts every non-deleted invoice regardless of statut or date. With no rows, COUNT(*)
    // still returns one row holding 0.
    val _sql: String = "SELECT COUNT(*) FROM factures WHERE is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          // The COUNT result is narrowed from Long to Int. This is safe only while the table holds
          // fewer than about 2.1 billion rows.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else  {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override  suspend fun getCountToday(todayStart: Long): Int {
    // The count ignores statut, so it can be higher than the number of invoices that make up the
    // matching turnover figure.
    val _sql: String = "SELECT COUNT(*) FROM factures WHERE is_delete = 0 AND date_creation >= ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, todayStart)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else  {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override  suspend fun getCountMonth(monthStart: Long): Int {
    // This uses the same SQL as getCountToday; only the caller's choice of lower bound makes it a
    // monthly count. The bound is open-ended, so it counts from monthStart up to the latest row.
    val _sql: String = "SELECT COUNT(*) FROM factures WHERE is_delete = 0 AND date_creation >= ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, monthStart)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else  {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override  suspend fun getCountMonthByUser(monthStart: Long, userId: Long): Int {
    // The lower bound is bound first and userId second, in the order the placeholders appear in
    // the SQL.
    val _sql: String = "SELECT COUNT(*) FROM factures WHERE is_delete = 0 AND date_creation >= ? AND user_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, monthStart)
        _argIndex = 2
        _stmt.bindLong(_argIndex, userId)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else  {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override  suspend fun getChiffreAffairesByRange(startDate: Long, endDate: Long): Double {
    // BETWEEN is inclusive at both ends, so an invoice dated exactly endDate is counted. If
    // adjacent ranges share a boundary value, an invoice on that boundary is counted in both sums.
    val _sql: String = "SELECT COALESCE(SUM(montant_ttc), 0) FROM factures WHERE is_delete = 0 AND statut IN ('validee', 'imprimee') AND date_creation BETWEEN ? AND ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // If startDate is greater than endDate, BETWEEN matches no rows and the result is 0.0
        // rather than an error.
        _stmt.bindLong(_argIndex, startDate)
        _argIndex = 2
        _stmt.bindLong(_argIndex, endDate)
        val _result: Double
        if (_stmt.step()) {
          _result = _stmt.getDouble(0)
        } else  {
          _result = 0.0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getChiffreAffairesByRangeForUser(
    startDate: Long,
    endDate: Long,
    userId: Long,
  ): Double {
    // Only non-deleted rows whose statut is exactly 'validee' or 'imprimee' count; any other
    // status is excluded from the total. BETWEEN includes both ends, so a row stamped exactly at
    // endDate is included. COALESCE turns the NULL from SUM over zero rows into 0.
    val _sql: String = "SELECT COALESCE(SUM(montant_ttc), 0) FROM factures WHERE is_delete = 0 AND statut IN ('validee', 'imprimee') AND date_creation BETWEEN ? AND ? AND user_id = ?"
    // Opens a read-only connection that runs inside a transaction. The statement is closed in
    // finally even if binding or stepping throws.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, startDate)
        _argIndex = 2
        _stmt.bindLong(_argIndex, endDate)
        _argIndex = 3
        // Bind order must follow the placeholders: start, end, user. Swapping start and end makes
        // BETWEEN empty and the sum 0.
        _stmt.bindLong(_argIndex, userId)
        val _result: Double
        // An aggregate always returns one row, so the else branch only covers a step that yields
        // nothing. Both paths give 0.0 when there are no matching invoices.
        if (_stmt.step()) {
          _result = _stmt.getDouble(0)
        } else {
          _result = 0.0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getFacturesPaginatedForUser(
    limit: Int,
    offset: Int,
    userId: Long,
  ): List<Facture> {
    // Newest first, then paged. OFFSET counts rows after the ordering. Page n of size 20 therefore
    // uses offset 20*n, for example page 2 uses offset 40. Rows sharing the same date_creation
    // have no tie-break, so their order across pages is not fixed.
    val _sql: String = "SELECT * FROM factures WHERE is_delete = 0 AND user_id = ? ORDER BY date_creation DESC LIMIT ? OFFSET ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The user is bound first and limit/offset after it, matching the placeholder order. A
        // negative limit in SQLite means no limit.
        _stmt.bindLong(_argIndex, userId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, limit.toLong())
        _argIndex = 3
        _stmt.bindLong(_argIndex, offset.toLong())
        // Columns are looked up by name, not position, because the query is SELECT *. A missing
        // column throws instead of reading the wrong field.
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
        val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
        // The loop runs until step() returns false. No matching rows gives an empty list, never
        // null.
        val _result: MutableList<Facture> = mutableListOf()
        while (_stmt.step()) {
          val _item: Facture
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          // uuid, code_facture and the other non-null String fields are read without a null check.
          // A NULL stored in one of them does not fit the non-null type.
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
          // Monetary and rate columns are read as Double. A NULL here comes back as 0.0 rather
          // than null.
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
          val _tmp_1: Int
          // Booleans are stored as integers. Any non-zero value reads as true, only 0 reads as
          // false.
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_1 != 0
          val _tmpVersion: Int
          // The stored long is narrowed to Int. Values beyond the Int range wrap around.
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpIsSynced: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_2 != 0
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          val _tmpAppSource: String
          _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
          // The arguments are positional and must follow the constructor's parameter order.
          // Reordering the entity's fields without changing this call mixes up values of the same
          // type.
          _item = Facture(_tmpId,_tmpUuid,_tmpCodeFacture,_tmpDeviceId,_tmpUserId,_tmpTypeVente,_tmpTypeFacture,
              _tmpNature,_tmpFactureOrigineUuid,_tmpFactureOrigineCode,_tmpModePaiement,_tmpModePaiementAutre,
              _tmpTypeClient,_tmpClientNom,_tmpClientTel,_tmpClientEmail,_tmpClientAdresse,_tmpClientNif,
              _tmpClientRccm,_tmpMontantHt,_tmpTauxTva,_tmpMontantTva,_tmpTauxIts,_tmpMontantIts,_tmpTypeRemise,
              _tmpValeurRemise,_tmpMontantRemise,_tmpMontantTtc,_tmpCommentaire,_tmpStatut,_tmpIsDelete,_tmpVersion,
              _tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpAppSource)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun searchFactures(query: String): Flow<List<Facture>> {
    // The same text is bound twice, once for the code and once for the client name. LIKE is
    // case-insensitive for ASCII only. '%' and '_' inside the query act as wildcards. A NULL
    // client_nom never matches the second test.
    val _sql: String = "SELECT * FROM factures WHERE is_delete = 0 AND (code_facture LIKE '%' || ? || '%' OR client_nom LIKE '%' || ? || '%') ORDER BY date_creation DESC"
    // The Flow re-runs the query whenever the factures table changes, so every emission is a fresh
    // full list. Rows are newest first and there is no limit.
    return createFlow(__db, false, arrayOf("factures")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Both placeholders need the query. Leaving the second unbound would make it NULL, and the
        // name test would then never match.
        _stmt.bindText(_argIndex, query)
        _argIndex = 2
        _stmt.bindText(_argIndex, query)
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
        val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
        // Each emission builds a new list. No match emits an empty list.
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
          // A row read here always has is_delete 0 because of the WHERE clause, so this flag is
          // false for every result.
          val _tmpIsDelete: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_1 != 0
          val _tmpVersion: Int
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpIsSynced: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_2 != 0
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          val _tmpAppSource: String
          _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
          _item = Facture(_tmpId,_tmpUuid,_tmpCodeFacture,_tmpDeviceId,_tmpUserId,_tmpTypeVente,_tmpTypeFacture,
              _tmpNature,_tmpFactureOrigineUuid,_tmpFactureOrigineCode,_tmpModePaiement,_tmpModePaiementAutre,
              _tmpTypeClient,_tmpClientNom,_tmpClientTel,_tmpClientEmail,_tmpClientAdresse,_tmpClientNif,
              _tmpClientRccm,_tmpMontantHt,_tmpTauxTva,_tmpMontantTva,_tmpTauxIts,_tmpMontantIts,_tmpTypeRemise,
              _tmpValeurRemise,_tmpMontantRemise,_tmpMontantTtc,_tmpCommentaire,_tmpStatut,_tmpIsDelete,_tmpVersion,
              _tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpAppSource)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Unlike searchFactures, this runs once and returns a snapshot rather than observing changes.
   */
  public override suspend fun searchFacturesForCreance(query: String): List<Facture> {
    // Five placeholders, all bound to the same query text. The first three match it as a substring
    // of the code, client name or phone. The last two strip spaces and commas first, so a typed
    // amount such as "12 500" or "12,500" becomes "12500". That value is then compared with the
    // rounded montant_ttc, both as an exact integer and as a digit substring.
    val _sql: String = """
        SELECT * FROM factures 
        WHERE is_delete = 0 
        AND (
            code_facture LIKE '%' || ? || '%' 
            OR client_nom LIKE '%' || ? || '%'
            OR client_tel LIKE '%' || ? || '%'
            OR CAST(ROUND(montant_ttc) AS INTEGER) = CAST(REPLACE(REPLACE(?, ' ', ''), ',', '') AS INTEGER)
            OR CAST(ROUND(montant_ttc) AS TEXT) LIKE '%' || REPLACE(REPLACE(?, ' ', ''), ',', '') || '%'
        )
        ORDER BY date_creation DESC
        LIMIT 20
    """
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Every one of the five slots must be bound. An unbound slot is treated as NULL, and that
        // branch would then never match.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, query)
        _argIndex = 2
        _stmt.bindText(_argIndex, query)
        _argIndex = 3
        _stmt.bindText(_argIndex, query)
        _argIndex = 4
        _stmt.bindText(_argIndex, query)
        _argIndex = 5
        _stmt.bindText(_argIndex, query)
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
        val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
        // At most 20 items because of the LIMIT in the query.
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
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          // Always false here, since the query filters on is_delete = 0.
          _tmpIsDelete = _tmp_1 != 0
          val _tmpVersion: Int
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpIsSynced: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_2 != 0
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          val _tmpAppSource: String
          _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
          _item = Facture(_tmpId,_tmpUuid,_tmpCodeFacture,_tmpDeviceId,_tmpUserId,_tmpTypeVente,_tmpTypeFacture,
              _tmpNature,_tmpFactureOrigineUuid,_tmpFactureOrigineCode,_tmpModePaiement,_tmpModePaiementAutre,
              _tmpTypeClient,_tmpClientNom,_tmpClientTel,_tmpClientEmail,_tmpClientAdresse,_tmpClientNif,
              _tmpClientRccm,_tmpMontantHt,_tmpTauxTva,_tmpMontantTva,_tmpTauxIts,_tmpMontantIts,_tmpTypeRemise,
              _tmpValeurRemise,_tmpMontantRemise,_tmpMontantTtc,_tmpCommentaire,_tmpStatut,_tmpIsDelete,_tmpVersion,
              _tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpAppSource)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * This query takes the row with the highest id, not the most recent date_creation, and it does
   * not filter on is_delete or statut. It returns null when the table is empty.
   */
  override suspend fun getLastFacture(): Facture? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM factures ORDER BY id DESC LIMIT 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // The same name-based column lookup as in the search is used here, so a schema change has to
      // be mirrored in all three row-mapping blocks.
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
      val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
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
        // Same integer-to-Boolean rule as elsewhere: a non-zero value means true.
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
        val _tmpAppSource: String
        _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
        _result = Facture(_tmpId,_tmpUuid,_tmpCodeFacture,_tmpDeviceId,_tmpUserId,_tmpTypeVente,_tmpTypeFacture,_tmpNature,_tmpFactureOrigineUuid,_tmpFactureOrigineCode,_tmpModePaiement,_tmpModePaiementAutre,_tmpTypeClient,_tmpClientNom,_tmpClientTel,_tmpClientEmail,_tmpClientAdresse,_tmpClientNif,_tmpClientRccm,_tmpMontantHt,_tmpTauxTva,_tmpMontantTva,_tmpTauxIts,_tmpMontantIts,_tmpTypeRemise,_tmpValeurRemise,_tmpMontantRemise,_tmpMontantTtc,_tmpCommentaire,_tmpStatut,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpAppSource)
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * The EXISTS query always returns exactly one row, holding either 0 or 1. The match is an exact,
   * case-sensitive equality on code_facture, and it does not exclude rows flagged as deleted.
   */
  override suspend fun existsByCode(codeFacture: String): Boolean = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT EXISTS(SELECT 1 FROM factures WHERE code_facture = ?)"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, codeFacture)
      val _result: Boolean
      if (_stmt.step()) {
        val _tmp: Int
        // The EXISTS value sits in column 0 because the query selects a single unnamed expression,
        // so the column is read by position rather than by name.
        _tmp = _stmt.getLong(0).toInt()
        _result = _tmp != 0
      } else {
        _result = false
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * This returns every row with is_synced = 0, including rows marked deleted, in no guaranteed
   * order since there is no ORDER BY. When everything is synced, the result is an empty list.
   */
  override suspend fun getUnsyncedFactures(): List<Facture> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM factures WHERE is_synced = 0"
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
      val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
      val _result: MutableList<Facture> = mutableListOf()
      // Every unsynced row is loaded into memory at once, so the list grows with the number of
      // pending rows.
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
        _tmp = _stmt.getLong(_columnIndexOfIsDelete).toInt()
        _tmpIsDelete = _tmp != 0
        val _tmpVersion: Int
        _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
        val _tmpIsSynced: Boolean
        val _tmp_1: Int
        // is_synced is converted the same way as is_delete: 0 gives false and any other value
        // gives true. Rows from this query therefore always come out with false here.
        _tmp_1 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
        _tmpIsSynced = _tmp_1 != 0
        val _tmpDateCreation: Long
        _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
        val _tmpDateModification: Long
        _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
        val _tmpAppSource: String
        _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
        // The constructor order is the same as in the other two mappers; keep all three in step
        // whenever Facture changes.
        _item = Facture(_tmpId,_tmpUuid,_tmpCodeFacture,_tmpDeviceId,_tmpUserId,_tmpTypeVente,_tmpTypeFacture,_tmpNature,_tmpFactureOrigineUuid,_tmpFactureOrigineCode,_tmpModePaiement,_tmpModePaiementAutre,_tmpTypeClient,_tmpClientNom,_tmpClientTel,_tmpClientEmail,_tmpClientAdresse,_tmpClientNif,_tmpClientRccm,_tmpMontantHt,_tmpTauxTva,_tmpMontantTva,_tmpTauxIts,_tmpMontantIts,_tmpTypeRemise,_tmpValeurRemise,_tmpMontantRemise,_tmpMontantTtc,_tmpCommentaire,_tmpStatut,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpAppSource)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

    /**
     * Returns every row of factures, including rows flagged is_delete and rows already marked
     * is_synced; no filtering happens in SQL or in the mapping loop. An empty table yields an
     * empty list, never null.
     */
    override suspend fun getAllFacturesForSync(): List<Facture> {
        val _sql: String = "SELECT * FROM factures"
        // The first flag requests a read-only connection and the second says no transaction is
        // opened, so the SELECT runs on a reader without locking writers.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Column positions are looked up by name once, before stepping, because SELECT *
                // gives no fixed order; a missing column throws here rather than returning a row
                // with wrong data.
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
                val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
                val _result: MutableList<Facture> = mutableListOf<Facture>()
                // Each step advances one row; the loop ends when step returns false, so an empty
                // table leaves _result empty.
                while (_stmt.step()) {
                    val _item: Facture
                    val _tmpId: Long
                    // id, user_id and the two dates are read with getLong and no null check; a
                    // NULL in these columns would be read as 0 rather than raising.
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpUuid: String
                    // uuid, code_facture and the other non-null String fields are read without an
                    // isNull check, so they rely on the column holding a value for every row.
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
                    // Amount and rate columns are REAL read as Double with no null check; a NULL
                    // would come back as 0.0. Totals are taken as stored, not recomputed here, so
                    // montant_ttc is not checked against montant_ht, TVA, ITS and remise.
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
                    // valeur_remise and montant_remise are read even when type_remise is null, so
                    // a null type can sit alongside nonzero remise values.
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
                    // SQLite has no boolean type; the flag is stored as an integer and any nonzero
                    // value maps to true, e.g. 1 or 2 both give true, 0 gives false.
                    _tmp = _stmt.getLong(_columnIndexOfIsDelete).toInt()
                    _tmpIsDelete = _tmp != 0
                    val _tmpVersion: Int
                    // version is stored as a 64-bit integer and narrowed to Int; values beyond Int
                    // range would wrap, e.g. 2147483648 becomes -2147483648.
                    _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
                    val _tmpIsSynced: Boolean
                    val _tmp_1: Int
                    // is_synced follows the same nonzero-is-true rule as is_delete.
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
                    _tmpIsSynced = _tmp_1 != 0
                    val _tmpDateCreation: Long
                    // The dates are kept as raw Long values with no conversion; their unit is
                    // whatever the writer stored.
                    _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
                    val _tmpDateModification: Long
                    _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
                    val _tmpAppSource: String
                    _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
                    // The argument order here must match the Facture constructor exactly; all
                    // parameters are positional, so adding, removing or reordering a field in
                    // Facture without updating this call silently shifts values into the wrong
                    // properties where the types line up.
                    _item = Facture(_tmpId,_tmpUuid,_tmpCodeFacture,_tmpDeviceId,_tmpUserId,_tmpTypeVente,_tmpTypeFacture,_tmpNature,_tmpFactureOrigineUuid,_tmpFactureOrigineCode,_tmpModePaiement,_tmpModePaiementAutre,_tmpTypeClient,_tmpClientNom,_tmpClientTel,_tmpClientEmail,_tmpClientAdresse,_tmpClientNif,_tmpClientRccm,_tmpMontantHt,_tmpTauxTva,_tmpMontantTva,_tmpTauxIts,_tmpMontantIts,_tmpTypeRemise,_tmpValeurRemise,_tmpMontantRemise,_tmpMontantTtc,_tmpCommentaire,_tmpStatut,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpAppSource)
                    _result.add(_item)
                }
                // The list is the lambda's last expression and so the value performSuspending
                // returns; rows keep SQLite's order, which without ORDER BY is not guaranteed.
                _result
            } finally {
                // The statement is closed in finally so it is released even when a column lookup
                // throws or the coroutine is cancelled mid-read.
                _stmt.close()
            }
        }
    }

    /**
     * Looks up one facture by its uuid text; returns null when no row matches. If several rows
     * share the uuid, only the first one SQLite yields is mapped and the rest are ignored, since
     * step is called once.
     */
    public override suspend fun getFactureByUuid(uuid: String): Facture? {
        val _sql: String = "SELECT * FROM factures WHERE uuid = ?"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // SQLite bind positions start at 1, not 0; this is the single placeholder in the
                // WHERE clause.
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, uuid)
                // Column indexes are resolved after binding and before the first step, by name,
                // since SELECT * does not fix column order; a renamed or dropped column fails here
                // with an exception.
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
                val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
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
                    val _tmpAppSource: String
                    _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
                    // Same positional constructor call as in getAllFacturesForSync; both must be
                    // kept in step with Facture and with each other.
                    _result = Facture(_tmpId,_tmpUuid,_tmpCodeFacture,_tmpDeviceId,_tmpUserId,_tmpTypeVente,_tmpTypeFacture,_tmpNature,_tmpFactureOrigineUuid,_tmpFactureOrigineCode,_tmpModePaiement,_tmpModePaiementAutre,_tmpTypeClient,_tmpClientNom,_tmpClientTel,_tmpClientEmail,_tmpClientAdresse,_tmpClientNif,_tmpClientRccm,_tmpMontantHt,_tmpTauxTva,_tmpMontantTva,_tmpTauxIts,_tmpMontantIts,_tmpTypeRemise,_tmpValeurRemise,_tmpMontantRemise,_tmpMontantTtc,_tmpCommentaire,_tmpStatut,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpAppSource)
                } else {
                    _result = null
                }
                _result
            } finally {
                // Closing in finally releases the prepared statement on every path, including the
                // null result and any exception from binding or column lookup.
                _stmt.close()
            }
        }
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
      val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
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
        val _tmpAppSource: String
        _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
        // The arguments are passed by position, so their order must follow the Facture constructor
        // exactly. A swapped pair of same-typed fields, such as two Doubles or two Strings, would
        // still compile but store values in the wrong fields.
        _result =
            Facture(_tmpId,_tmpUuid,_tmpCodeFacture,_tmpDeviceId,_tmpUserId,_tmpTypeVente,_tmpTypeFacture,_tmpNature,_tmpFactureOrigineUuid,_tmpFactureOrigineCode,_tmpModePaiement,_tmpModePaiementAutre,_tmpTypeClient,_tmpClientNom,_tmpClientTel,_tmpClientEmail,_tmpClientAdresse,_tmpClientNif,_tmpClientRccm,_tmpMontantHt,_tmpTauxTva,_tmpMontantTva,_tmpTauxIts,_tmpMontantIts,_tmpTypeRemise,_tmpValeurRemise,_tmpMontantRemise,_tmpMontantTtc,_tmpCommentaire,_tmpStatut,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpAppSource)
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
      val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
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
        val _tmpAppSource: String
        _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
        // The arguments are positional, so their order must match the Facture constructor
        // parameters. Swapping two fields of the same type would compile silently.
        _item =
            Facture(_tmpId,_tmpUuid,_tmpCodeFacture,_tmpDeviceId,_tmpUserId,_tmpTypeVente,_tmpTypeFacture,_tmpNature,_tmpFactureOrigineUuid,_tmpFactureOrigineCode,_tmpModePaiement,_tmpModePaiementAutre,_tmpTypeClient,_tmpClientNom,_tmpClientTel,_tmpClientEmail,_tmpClientAdresse,_tmpClientNif,_tmpClientRccm,_tmpMontantHt,_tmpTauxTva,_tmpMontantTva,_tmpTauxIts,_tmpMontantIts,_tmpTypeRemise,_tmpValeurRemise,_tmpMontantRemise,_tmpMontantTtc,_tmpCommentaire,_tmpStatut,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpAppSource)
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

    // Runs a query bound to a date range and a statut and maps each row to a Facture.
    private fun getFacturesByPeriodAndStatutLambda(
        sql: String,
        dateDebut: Long,
        dateFin: Long,
        statut: String,
        _connection: SQLiteConnection,
    ): List<Facture> {
        // The statement is prepared before the try, so a failing prepare leaves nothing to close;
        // every later failure still reaches the finally block.
        val _stmt: SQLiteStatement = _connection.prepare(sql)
        try {
            // Bind positions are 1-based and follow the order of the ? placeholders in sql: date
            // start, date end, then statut. A query with placeholders in another order gets wrong
            // values without any error.
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, dateDebut)
            _argIndex = 2
            _stmt.bindLong(_argIndex, dateFin)
            _argIndex = 3
            _stmt.bindText(_argIndex, statut)
            // Column indexes are looked up by name once per query instead of once per row;
            // getColumnIndexOrThrow throws if the SELECT lacks any of these columns, so a query
            // with a narrower column list fails before any row is read.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
            val _columnIndexOfCodeFacture: Int = getColumnIndexOrThrow(_stmt, "code_facture")
            val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
            val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
            val _columnIndexOfTypeVente: Int = getColumnIndexOrThrow(_stmt, "type_vente")
            val _columnIndexOfTypeFacture: Int = getColumnIndexOrThrow(_stmt, "type_facture")
            val _columnIndexOfNature: Int = getColumnIndexOrThrow(_stmt, "nature")
            val _columnIndexOfFactureOrigineUuid: Int =
                getColumnIndexOrThrow(_stmt, "facture_origine_uuid")
            val _columnIndexOfFactureOrigineCode: Int =
                getColumnIndexOrThrow(_stmt, "facture_origine_code")
            val _columnIndexOfModePaiement: Int = getColumnIndexOrThrow(_stmt, "mode_paiement")
            val _columnIndexOfModePaiementAutre: Int =
                getColumnIndexOrThrow(_stmt, "mode_paiement_autre")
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
            val _columnIndexOfDateModification: Int =
                getColumnIndexOrThrow(_stmt, "date_modification")
            val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
            // An empty result set yields an empty list, never null.
            val _result: MutableList<Facture> = mutableListOf<Facture>()
            while (_stmt.step()) {
                val _item: Facture
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpUuid: String
                // Non-null text columns are read without an isNull check; a NULL stored in one of
                // them cannot satisfy the non-null String type of Facture, so the schema must keep
                // these columns NOT NULL.
                _tmpUuid = _stmt.getText(_columnIndexOfUuid)
                val _tmpCodeFacture: String
                _tmpCodeFacture = _stmt.getText(_columnIndexOfCodeFacture)
                // Nullable columns are tested with isNull first, so a stored NULL becomes a Kotlin
                // null rather than a default value.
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
                // Amounts and rates are read as Double, so sums of these fields carry
                // floating-point rounding; a NULL in one of these columns would arrive as 0.0
                // instead of failing.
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
                // Booleans are stored as integers: 0 is false and any other value is true, so 2 or
                // -1 also read as true.
                val _tmpIsDelete: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfIsDelete).toInt()
                _tmpIsDelete = _tmp != 0
                val _tmpVersion: Int
                // version is narrowed from Long to Int; a stored value above Int.MAX_VALUE would
                // wrap, for example 2147483648 becomes -2147483648.
                _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
                val _tmpIsSynced: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
                _tmpIsSynced = _tmp_1 != 0
                val _tmpDateCreation: Long
                // Dates are kept as raw Long values with no conversion, and they are the same
                // values compared against dateDebut and dateFin in the queries.
                _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
                val _tmpDateModification: Long
                _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
                val _tmpAppSource: String
                _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
                // Arguments are positional and must follow the Facture constructor order exactly;
                // adding, removing or reordering a column in the entity means updating this call
                // in every query.
                _item =
                    Facture(_tmpId,_tmpUuid,_tmpCodeFacture,_tmpDeviceId,_tmpUserId,_tmpTypeVente,_tmpTypeFacture,_tmpNature,_tmpFactureOrigineUuid,_tmpFactureOrigineCode,_tmpModePaiement,_tmpModePaiementAutre,_tmpTypeClient,_tmpClientNom,_tmpClientTel,_tmpClientEmail,_tmpClientAdresse,_tmpClientNif,_tmpClientRccm,_tmpMontantHt,_tmpTauxTva,_tmpMontantTva,_tmpTauxIts,_tmpMontantIts,_tmpTypeRemise,_tmpValeurRemise,_tmpMontantRemise,_tmpMontantTtc,_tmpCommentaire,_tmpStatut,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpAppSource)
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    override suspend fun getFacturesValideesForRapport(
        dateDebut: Long,
        dateFin: Long,
    ): List<Facture> {
        // The statut test lowercases the stored value, so 'Validee', 'VALIDEE' and 'validee' all
        // match; the literals in the IN list must stay lowercase or nothing matches.
        val _sql: String =
            "SELECT * FROM factures WHERE date_creation >= ? AND date_creation <= ? AND LOWER(statut) IN ('validee', 'imprimee') AND is_delete = 0 ORDER BY date_creation DESC"
        // The second argument marks the work as read-only and the third as outside a transaction,
        // so this query takes no write lock.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, dateDebut)
                _argIndex = 2
                _stmt.bindLong(_argIndex, dateFin)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
                val _columnIndexOfCodeFacture: Int = getColumnIndexOrThrow(_stmt, "code_facture")
                val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
                val _columnIndexOfTypeVente: Int = getColumnIndexOrThrow(_stmt, "type_vente")
                val _columnIndexOfTypeFacture: Int = getColumnIndexOrThrow(_stmt, "type_facture")
                val _columnIndexOfNature: Int = getColumnIndexOrThrow(_stmt, "nature")
                val _columnIndexOfFactureOrigineUuid: Int =
                    getColumnIndexOrThrow(_stmt, "facture_origine_uuid")
                val _columnIndexOfFactureOrigineCode: Int =
                    getColumnIndexOrThrow(_stmt, "facture_origine_code")
                val _columnIndexOfModePaiement: Int = getColumnIndexOrThrow(_stmt, "mode_paiement")
                val _columnIndexOfModePaiementAutre: Int =
                    getColumnIndexOrThrow(_stmt, "mode_paiement_autre")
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
                val _columnIndexOfDateModification: Int =
                    getColumnIndexOrThrow(_stmt, "date_modification")
                val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
                val _result: MutableList<Facture> = mutableListOf<Facture>()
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
                    val _tmpAppSource: String
                    _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
                    _item =
                        Facture(_tmpId,_tmpUuid,_tmpCodeFacture,_tmpDeviceId,_tmpUserId,_tmpTypeVente,_tmpTypeFacture,_tmpNature,_tmpFactureOrigineUuid,_tmpFactureOrigineCode,_tmpModePaiement,_tmpModePaiementAutre,_tmpTypeClient,_tmpClientNom,_tmpClientTel,_tmpClientEmail,_tmpClientAdresse,_tmpClientNif,_tmpClientRccm,_tmpMontantHt,_tmpTauxTva,_tmpMontantTva,_tmpTauxIts,_tmpMontantIts,_tmpTypeRemise,_tmpValeurRemise,_tmpMontantRemise,_tmpMontantTtc,_tmpCommentaire,_tmpStatut,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpAppSource)
                    _result.add(_item)
                }
                // The list is the last expression of the lambda, so it becomes what
                // performSuspending returns.
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun getVentesReellesForRapport(dateDebut: Long, dateFin: Long): List<Facture> {
        val _sql: String =
            "SELECT * FROM factures WHERE date_creation >= ? AND date_creation <= ? AND LOWER(statut) IN ('validee', 'imprimee') AND nature = 'FACTURE' AND is_delete = 0 ORDER BY date_creation DESC"
        // Same read-only, non-transactional call as getFacturesValideesForRapport.
        return performSuspending(__db, true, false) { _connection ->
            getFacturesByPeriodLambda(_sql, dateDebut, dateFin, _connection)
        }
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
        val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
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
          val _tmpAppSource: String
          _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
          // Arguments are passed by position, so their order must match the Facture constructor
          // parameter for parameter. Reordering the entity's fields without updating this call
          // would silently swap values of the same type.
          _item =
              Facture(_tmpId,_tmpUuid,_tmpCodeFacture,_tmpDeviceId,_tmpUserId,_tmpTypeVente,_tmpTypeFacture,_tmpNature,_tmpFactureOrigineUuid,_tmpFactureOrigineCode,_tmpModePaiement,_tmpModePaiementAutre,_tmpTypeClient,_tmpClientNom,_tmpClientTel,_tmpClientEmail,_tmpClientAdresse,_tmpClientNif,_tmpClientRccm,_tmpMontantHt,_tmpTauxTva,_tmpMontantTva,_tmpTauxIts,_tmpMontantIts,_tmpTypeRemise,_tmpValeurRemise,_tmpMontantRemise,_tmpMontantTtc,_tmpCommentaire,_tmpStatut,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpAppSource)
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
        val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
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
          val _tmpAppSource: String
          _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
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
              _tmpDateModification,_tmpAppSource)
          // Rows are appended in the order the statement yields them.
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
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
        val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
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
          val _tmpAppSource: String
          _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
          _item =
              Facture(_tmpId,_tmpUuid,_tmpCodeFacture,_tmpDeviceId,_tmpUserId,_tmpTypeVente,_tmpTypeFacture,_tmpNature,_tmpFactureOrigineUuid,_tmpFactureOrigineCode,_tmpModePaiement,_tmpModePaiementAutre,_tmpTypeClient,_tmpClientNom,_tmpClientTel,_tmpClientEmail,_tmpClientAdresse,_tmpClientNif,_tmpClientRccm,_tmpMontantHt,_tmpTauxTva,_tmpMontantTva,_tmpTauxIts,_tmpMontantIts,_tmpTypeRemise,_tmpValeurRemise,_tmpMontantRemise,_tmpMontantTtc,_tmpCommentaire,_tmpStatut,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpAppSource)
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
        val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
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
          val _tmpAppSource: String
          _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
          _item =
              Facture(_tmpId,_tmpUuid,_tmpCodeFacture,_tmpDeviceId,_tmpUserId,_tmpTypeVente,_tmpTypeFacture,_tmpNature,_tmpFactureOrigineUuid,_tmpFactureOrigineCode,_tmpModePaiement,_tmpModePaiementAutre,_tmpTypeClient,_tmpClientNom,_tmpClientTel,_tmpClientEmail,_tmpClientAdresse,_tmpClientNif,_tmpClientRccm,_tmpMontantHt,_tmpTauxTva,_tmpMontantTva,_tmpTauxIts,_tmpMontantIts,_tmpTypeRemise,_tmpValeurRemise,_tmpMontantRemise,_tmpMontantTtc,_tmpCommentaire,_tmpStatut,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpAppSource)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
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

  public override suspend fun countAllFacturesSince(depuis: Long): Int {
    val _sql: String = "SELECT COUNT(*) FROM factures WHERE is_delete = 0 AND date_creation >= ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, depuis)
        val _result: Int
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun countFacturesSince(depuis: Long, userId: Long): Int {
    val _sql: String = "SELECT COUNT(*) FROM factures WHERE is_delete = 0 AND date_creation >= ? AND user_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, depuis)
        _argIndex = 2
        _stmt.bindLong(_argIndex, userId)
        val _result: Int
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getCAAllBetween(debut: Long, fin: Long): Double? {
    val _sql: String = "SELECT SUM(montant_ttc) FROM factures WHERE nature = 'FACTURE' AND LOWER(statut) IN ('validee', 'imprimee') AND is_delete = 0 AND date_creation >= ? AND date_creation < ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, debut)
        _argIndex = 2
        _stmt.bindLong(_argIndex, fin)
        val _result: Double?
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            _result = _stmt.getDouble(0)
          }
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getCAAllSince(depuis: Long): Double? {
    val _sql: String = "SELECT SUM(montant_ttc) FROM factures WHERE nature = 'FACTURE' AND LOWER(statut) IN ('validee', 'imprimee') AND is_delete = 0 AND date_creation >= ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, depuis)
        val _result: Double?
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            _result = _stmt.getDouble(0)
          }
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getCASince(depuis: Long, userId: Long): Double? {
    val _sql: String = "SELECT SUM(montant_ttc) FROM factures WHERE nature = 'FACTURE' AND LOWER(statut) IN ('validee', 'imprimee') AND is_delete = 0 AND date_creation >= ? AND user_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, depuis)
        _argIndex = 2
        _stmt.bindLong(_argIndex, userId)
        val _result: Double?
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            _result = _stmt.getDouble(0)
          }
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getLastFacturesTous(limit: Int): List<Facture> {
    val _sql: String = "SELECT * FROM factures WHERE is_delete = 0 ORDER BY date_creation DESC LIMIT ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, limit.toLong())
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
        val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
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
          val _tmpAppSource: String
          _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
          _item =
              Facture(_tmpId,_tmpUuid,_tmpCodeFacture,_tmpDeviceId,_tmpUserId,_tmpTypeVente,_tmpTypeFacture,_tmpNature,_tmpFactureOriginUuid,_tmpFactureOriginCode,_tmpModePaiement,_tmpModePaiementAutre,_tmpTypeClient,_tmpClientNom,_tmpClientTel,_tmpClientEmail,_tmpClientAdresse,_tmpClientNif,_tmpClientRccm,_tmpMontantHt,_tmpTauxTva,_tmpMontantTva,_tmpTauxIts,_tmpMontantIts,_tmpTypeRemise,_tmpValeurRemise,_tmpMontantRemise,_tmpMontantTtc,_tmpCommentaire,_tmpStatut,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpAppSource)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getLastFactures(userId: Long, limit: Int): List<Facture> {
    val _sql: String = "SELECT * FROM factures WHERE is_delete = 0 AND user_id = ? ORDER BY date_creation DESC LIMIT ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, limit.toLong())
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
        val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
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
          val _tmpAppSource: String
          _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
          _item =
              Facture(_tmpId,_tmpUuid,_tmpCodeFacture,_tmpDeviceId,_tmpUserId,_tmpTypeVente,_tmpTypeFacture,_tmpNature,_tmpFactureOriginUuid,_tmpFactureOriginCode,_tmpModePaiement,_tmpModePaiementAutre,_tmpTypeClient,_tmpClientNom,_tmpClientTel,_tmpClientEmail,_tmpClientAdresse,_tmpClientNif,_tmpClientRccm,_tmpMontantHt,_tmpTauxTva,_tmpMontantTva,_tmpTauxIts,_tmpMontantIts,_tmpTypeRemise,_tmpValeurRemise,_tmpMontantRemise,_tmpMontantTtc,_tmpCommentaire,_tmpStatut,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpAppSource)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getMaxDateCreation(): Long? {
    val _sql: String = "SELECT MAX(date_creation) FROM factures"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long?
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            _result = _stmt.getLong(0)
          }
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getArticlesByFacturePublic(codeFacture: String): List<ArticleFacture> {
    val _sql: String = "SELECT * FROM articles_factures WHERE code_facture = ? AND is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, codeFacture)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfCodeFacture: Int = getColumnIndexOrThrow(_stmt, "code_facture")
        val _columnIndexOfProduitUuid: Int = getColumnIndexOrThrow(_stmt, "produit_uuid")
        val _columnIndexOfNomProduit: Int = getColumnIndexOrThrow(_stmt, "nom_produit")
        val _columnIndexOfUnite: Int = getColumnIndexOrThrow(_stmt, "unite")
        val _columnIndexOfQuantite: Int = getColumnIndexOrThrow(_stmt, "quantite")
        val _columnIndexOfPrixUnitaire: Int = getColumnIndexOrThrow(_stmt, "prix_unitaire")
        val _columnIndexOfPrixTotal: Int = getColumnIndexOrThrow(_stmt, "prix_total")
        val _columnIndexOfTauxTvaApplique: Int = getColumnIndexOrThrow(_stmt, "taux_tva_applique")
        val _columnIndexOfMontantTva: Int = getColumnIndexOrThrow(_stmt, "montant_tva")
        val _columnIndexOfMontantHt: Int = getColumnIndexOrThrow(_stmt, "montant_ht")
        val _columnIndexOfMontantTtc: Int = getColumnIndexOrThrow(_stmt, "montant_ttc")
        val _columnIndexOfSourceTva: Int = getColumnIndexOrThrow(_stmt, "source_tva")
        val _columnIndexOfVarianteLabel: Int = getColumnIndexOrThrow(_stmt, "variante_label")
        val _columnIndexOfParentProduitUuid: Int = getColumnIndexOrThrow(_stmt,
            "parent_produit_uuid")
        val _columnIndexOfTailleVariante: Int = getColumnIndexOrThrow(_stmt, "taille_variante")
        val _columnIndexOfCouleurVariante: Int = getColumnIndexOrThrow(_stmt, "couleur_variante")
        val _columnIndexOfPointureVariante: Int = getColumnIndexOrThrow(_stmt, "pointure_variante")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _result: MutableList<ArticleFacture> = mutableListOf()
        while (_stmt.step()) {
          val _item: ArticleFacture
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          // uuid, code_facture, produit_uuid, nom_produit and unite are read without a null check
          // because the entity fields are non-null. A NULL stored in one of these columns would
          // break this mapping.
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCodeFacture: String
          _tmpCodeFacture = _stmt.getText(_columnIndexOfCodeFacture)
          val _tmpProduitUuid: String
          _tmpProduitUuid = _stmt.getText(_columnIndexOfProduitUuid)
          val _tmpNomProduit: String
          _tmpNomProduit = _stmt.getText(_columnIndexOfNomProduit)
          val _tmpUnite: String
          _tmpUnite = _stmt.getText(_columnIndexOfUnite)
          val _tmpQuantite: Int
          _tmpQuantite = _stmt.getLong(_columnIndexOfQuantite).toInt()
          val _tmpPrixUnitaire: Double
          _tmpPrixUnitaire = _stmt.getDouble(_columnIndexOfPrixUnitaire)
          val _tmpPrixTotal: Double
          _tmpPrixTotal = _stmt.getDouble(_columnIndexOfPrixTotal)
          val _tmpTauxTvaApplique: Double
          _tmpTauxTvaApplique = _stmt.getDouble(_columnIndexOfTauxTvaApplique)
          val _tmpMontantTva: Double
          _tmpMontantTva = _stmt.getDouble(_columnIndexOfMontantTva)
          val _tmpMontantHt: Double
          _tmpMontantHt = _stmt.getDouble(_columnIndexOfMontantHt)
          val _tmpMontantTtc: Double
          _tmpMontantTtc = _stmt.getDouble(_columnIndexOfMontantTtc)
          val _tmpSourceTva: String?
          if (_stmt.isNull(_columnIndexOfSourceTva)) {
            _tmpSourceTva = null
          } else {
            _tmpSourceTva = _stmt.getText(_columnIndexOfSourceTva)
          }
          val _tmpVarianteLabel: String?
          if (_stmt.isNull(_columnIndexOfVarianteLabel)) {
            _tmpVarianteLabel = null
          } else {
            _tmpVarianteLabel = _stmt.getText(_columnIndexOfVarianteLabel)
          }
          val _tmpParentProduitUuid: String?
          if (_stmt.isNull(_columnIndexOfParentProduitUuid)) {
            _tmpParentProduitUuid = null
          } else {
            _tmpParentProduitUuid = _stmt.getText(_columnIndexOfParentProduitUuid)
          }
          val _tmpTailleVariante: String?
          if (_stmt.isNull(_columnIndexOfTailleVariante)) {
            _tmpTailleVariante = null
          } else {
            _tmpTailleVariante = _stmt.getText(_columnIndexOfTailleVariante)
          }
          val _tmpCouleurVariante: String?
          if (_stmt.isNull(_columnIndexOfCouleurVariante)) {
            _tmpCouleurVariante = null
          } else {
            _tmpCouleurVariante = _stmt.getText(_columnIndexOfCouleurVariante)
          }
          val _tmpPointureVariante: String?
          if (_stmt.isNull(_columnIndexOfPointureVariante)) {
            _tmpPointureVariante = null
          } else {
            _tmpPointureVariante = _stmt.getText(_columnIndexOfPointureVariante)
          }
          val _tmpDeviceId: String?
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          }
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
          _item =
              ArticleFacture(id = _tmpId,uuid = _tmpUuid,codeFacture = _tmpCodeFacture,produitUuid = _tmpProduitUuid,nomProduit = _tmpNomProduit,unite = _tmpUnite,quantite = _tmpQuantite,prixUnitaire = _tmpPrixUnitaire,prixTotal = _tmpPrixTotal,tauxTvaApplique = _tmpTauxTvaApplique,montantTva = _tmpMontantTva,montantHt = _tmpMontantHt,montantTtc = _tmpMontantTtc,sourceTva = _tmpSourceTva,varianteLabel = _tmpVarianteLabel,parentProduitUuid = _tmpParentProduitUuid,tailleVariante = _tmpTailleVariante,couleurVariante = _tmpCouleurVariante,pointureVariante = _tmpPointureVariante,deviceId = _tmpDeviceId,isDelete = _tmpIsDelete,version = _tmpVersion,isSynced = _tmpIsSynced,dateCreation = _tmpDateCreation)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getArticlesFacture(factureUuid: String): List<ArticleFacture> {
    val _sql: String = "SELECT a.* FROM articles_factures a INNER JOIN factures f ON f.code_facture = a.code_facture WHERE f.uuid = ? AND a.is_delete = 0 ORDER BY a.id ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, factureUuid)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfCodeFacture: Int = getColumnIndexOrThrow(_stmt, "code_facture")
        val _columnIndexOfProduitUuid: Int = getColumnIndexOrThrow(_stmt, "produit_uuid")
        val _columnIndexOfNomProduit: Int = getColumnIndexOrThrow(_stmt, "nom_produit")
        val _columnIndexOfUnite: Int = getColumnIndexOrThrow(_stmt, "unite")
        val _columnIndexOfQuantite: Int = getColumnIndexOrThrow(_stmt, "quantite")
        val _columnIndexOfPrixUnitaire: Int = getColumnIndexOrThrow(_stmt, "prix_unitaire")
        val _columnIndexOfPrixTotal: Int = getColumnIndexOrThrow(_stmt, "prix_total")
        val _columnIndexOfTauxTvaApplique: Int = getColumnIndexOrThrow(_stmt, "taux_tva_applique")
        val _columnIndexOfMontantTva: Int = getColumnIndexOrThrow(_stmt, "montant_tva")
        val _columnIndexOfMontantHt: Int = getColumnIndexOrThrow(_stmt, "montant_ht")
        val _columnIndexOfMontantTtc: Int = getColumnIndexOrThrow(_stmt, "montant_ttc")
        val _columnIndexOfSourceTva: Int = getColumnIndexOrThrow(_stmt, "source_tva")
        val _columnIndexOfVarianteLabel: Int = getColumnIndexOrThrow(_stmt, "variante_label")
        val _columnIndexOfParentProduitUuid: Int = getColumnIndexOrThrow(_stmt,
            "parent_produit_uuid")
        val _columnIndexOfTailleVariante: Int = getColumnIndexOrThrow(_stmt, "taille_variante")
        val _columnIndexOfCouleurVariante: Int = getColumnIndexOrThrow(_stmt, "couleur_variante")
        val _columnIndexOfPointureVariante: Int = getColumnIndexOrThrow(_stmt, "pointure_variante")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _result: MutableList<ArticleFacture> = mutableListOf()
        while (_stmt.step()) {
          val _item: ArticleFacture
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          // uuid, code_facture, produit_uuid, nom_produit and unite are read without a null check
          // because the entity fields are non-null. A NULL stored in one of these columns would
          // break this mapping.
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCodeFacture: String
          _tmpCodeFacture = _stmt.getText(_columnIndexOfCodeFacture)
          val _tmpProduitUuid: String
          _tmpProduitUuid = _stmt.getText(_columnIndexOfProduitUuid)
          val _tmpNomProduit: String
          _tmpNomProduit = _stmt.getText(_columnIndexOfNomProduit)
          val _tmpUnite: String
          _tmpUnite = _stmt.getText(_columnIndexOfUnite)
          val _tmpQuantite: Int
          _tmpQuantite = _stmt.getLong(_columnIndexOfQuantite).toInt()
          val _tmpPrixUnitaire: Double
          _tmpPrixUnitaire = _stmt.getDouble(_columnIndexOfPrixUnitaire)
          val _tmpPrixTotal: Double
          _tmpPrixTotal = _stmt.getDouble(_columnIndexOfPrixTotal)
          val _tmpTauxTvaApplique: Double
          _tmpTauxTvaApplique = _stmt.getDouble(_columnIndexOfTauxTvaApplique)
          val _tmpMontantTva: Double
          _tmpMontantTva = _stmt.getDouble(_columnIndexOfMontantTva)
          val _tmpMontantHt: Double
          _tmpMontantHt = _stmt.getDouble(_columnIndexOfMontantHt)
          val _tmpMontantTtc: Double
          _tmpMontantTtc = _stmt.getDouble(_columnIndexOfMontantTtc)
          val _tmpSourceTva: String?
          if (_stmt.isNull(_columnIndexOfSourceTva)) {
            _tmpSourceTva = null
          } else {
            _tmpSourceTva = _stmt.getText(_columnIndexOfSourceTva)
          }
          val _tmpVarianteLabel: String?
          if (_stmt.isNull(_columnIndexOfVarianteLabel)) {
            _tmpVarianteLabel = null
          } else {
            _tmpVarianteLabel = _stmt.getText(_columnIndexOfVarianteLabel)
          }
          val _tmpParentProduitUuid: String?
          if (_stmt.isNull(_columnIndexOfParentProduitUuid)) {
            _tmpParentProduitUuid = null
          } else {
            _tmpParentProduitUuid = _stmt.getText(_columnIndexOfParentProduitUuid)
          }
          val _tmpTailleVariante: String?
          if (_stmt.isNull(_columnIndexOfTailleVariante)) {
            _tmpTailleVariante = null
          } else {
            _tmpTailleVariante = _stmt.getText(_columnIndexOfTailleVariante)
          }
          val _tmpCouleurVariante: String?
          if (_stmt.isNull(_columnIndexOfCouleurVariante)) {
            _tmpCouleurVariante = null
          } else {
            _tmpCouleurVariante = _stmt.getText(_columnIndexOfCouleurVariante)
          }
          val _tmpPointureVariante: String?
          if (_stmt.isNull(_columnIndexOfPointureVariante)) {
            _tmpPointureVariante = null
          } else {
            _tmpPointureVariante = _stmt.getText(_columnIndexOfPointureVariante)
          }
          val _tmpDeviceId: String?
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          }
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
          _item =
              ArticleFacture(id = _tmpId,uuid = _tmpUuid,codeFacture = _tmpCodeFacture,produitUuid = _tmpProduitUuid,nomProduit = _tmpNomProduit,unite = _tmpUnite,quantite = _tmpQuantite,prixUnitaire = _tmpPrixUnitaire,prixTotal = _tmpPrixTotal,tauxTvaApplique = _tmpTauxTvaApplique,montantTva = _tmpMontantTva,montantHt = _tmpMontantHt,montantTtc = _tmpMontantTtc,sourceTva = _tmpSourceTva,varianteLabel = _tmpVarianteLabel,parentProduitUuid = _tmpParentProduitUuid,tailleVariante = _tmpTailleVariante,couleurVariante = _tmpCouleurVariante,pointureVariante = _tmpPointureVariante,deviceId = _tmpDeviceId,isDelete = _tmpIsDelete,version = _tmpVersion,isSynced = _tmpIsSynced,dateCreation = _tmpDateCreation)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getArticlesForFacture(factureId: Long): List<ArticleFacture> {
    val _sql: String = "SELECT a.* FROM articles_factures a INNER JOIN factures f ON f.code_facture = a.code_facture WHERE f.id = ? AND a.is_delete = 0 ORDER BY a.id ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, factureId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfCodeFacture: Int = getColumnIndexOrThrow(_stmt, "code_facture")
        val _columnIndexOfProduitUuid: Int = getColumnIndexOrThrow(_stmt, "produit_uuid")
        val _columnIndexOfNomProduit: Int = getColumnIndexOrThrow(_stmt, "nom_produit")
        val _columnIndexOfUnite: Int = getColumnIndexOrThrow(_stmt, "unite")
        val _columnIndexOfQuantite: Int = getColumnIndexOrThrow(_stmt, "quantite")
        val _columnIndexOfPrixUnitaire: Int = getColumnIndexOrThrow(_stmt, "prix_unitaire")
        val _columnIndexOfPrixTotal: Int = getColumnIndexOrThrow(_stmt, "prix_total")
        val _columnIndexOfTauxTvaApplique: Int = getColumnIndexOrThrow(_stmt, "taux_tva_applique")
        val _columnIndexOfMontantTva: Int = getColumnIndexOrThrow(_stmt, "montant_tva")
        val _columnIndexOfMontantHt: Int = getColumnIndexOrThrow(_stmt, "montant_ht")
        val _columnIndexOfMontantTtc: Int = getColumnIndexOrThrow(_stmt, "montant_ttc")
        val _columnIndexOfSourceTva: Int = getColumnIndexOrThrow(_stmt, "source_tva")
        val _columnIndexOfVarianteLabel: Int = getColumnIndexOrThrow(_stmt, "variante_label")
        val _columnIndexOfParentProduitUuid: Int = getColumnIndexOrThrow(_stmt,
            "parent_produit_uuid")
        val _columnIndexOfTailleVariante: Int = getColumnIndexOrThrow(_stmt, "taille_variante")
        val _columnIndexOfCouleurVariante: Int = getColumnIndexOrThrow(_stmt, "couleur_variante")
        val _columnIndexOfPointureVariante: Int = getColumnIndexOrThrow(_stmt, "pointure_variante")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _result: MutableList<ArticleFacture> = mutableListOf()
        while (_stmt.step()) {
          val _item: ArticleFacture
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          // uuid, code_facture, produit_uuid, nom_produit and unite are read without a null check
          // because the entity fields are non-null. A NULL stored in one of these columns would
          // break this mapping.
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCodeFacture: String
          _tmpCodeFacture = _stmt.getText(_columnIndexOfCodeFacture)
          val _tmpProduitUuid: String
          _tmpProduitUuid = _stmt.getText(_columnIndexOfProduitUuid)
          val _tmpNomProduit: String
          _tmpNomProduit = _stmt.getText(_columnIndexOfNomProduit)
          val _tmpUnite: String
          _tmpUnite = _stmt.getText(_columnIndexOfUnite)
          val _tmpQuantite: Int
          _tmpQuantite = _stmt.getLong(_columnIndexOfQuantite).toInt()
          val _tmpPrixUnitaire: Double
          _tmpPrixUnitaire = _stmt.getDouble(_columnIndexOfPrixUnitaire)
          val _tmpPrixTotal: Double
          _tmpPrixTotal = _stmt.getDouble(_columnIndexOfPrixTotal)
          val _tmpTauxTvaApplique: Double
          _tmpTauxTvaApplique = _stmt.getDouble(_columnIndexOfTauxTvaApplique)
          val _tmpMontantTva: Double
          _tmpMontantTva = _stmt.getDouble(_columnIndexOfMontantTva)
          val _tmpMontantHt: Double
          _tmpMontantHt = _stmt.getDouble(_columnIndexOfMontantHt)
          val _tmpMontantTtc: Double
          _tmpMontantTtc = _stmt.getDouble(_columnIndexOfMontantTtc)
          val _tmpSourceTva: String?
          if (_stmt.isNull(_columnIndexOfSourceTva)) {
            _tmpSourceTva = null
          } else {
            _tmpSourceTva = _stmt.getText(_columnIndexOfSourceTva)
          }
          val _tmpVarianteLabel: String?
          if (_stmt.isNull(_columnIndexOfVarianteLabel)) {
            _tmpVarianteLabel = null
          } else {
            _tmpVarianteLabel = _stmt.getText(_columnIndexOfVarianteLabel)
          }
          val _tmpParentProduitUuid: String?
          if (_stmt.isNull(_columnIndexOfParentProduitUuid)) {
            _tmpParentProduitUuid = null
          } else {
            _tmpParentProduitUuid = _stmt.getText(_columnIndexOfParentProduitUuid)
          }
          val _tmpTailleVariante: String?
          if (_stmt.isNull(_columnIndexOfTailleVariante)) {
            _tmpTailleVariante = null
          } else {
            _tmpTailleVariante = _stmt.getText(_columnIndexOfTailleVariante)
          }
          val _tmpCouleurVariante: String?
          if (_stmt.isNull(_columnIndexOfCouleurVariante)) {
            _tmpCouleurVariante = null
          } else {
            _tmpCouleurVariante = _stmt.getText(_columnIndexOfCouleurVariante)
          }
          val _tmpPointureVariante: String?
          if (_stmt.isNull(_columnIndexOfPointureVariante)) {
            _tmpPointureVariante = null
          } else {
            _tmpPointureVariante = _stmt.getText(_columnIndexOfPointureVariante)
          }
          val _tmpDeviceId: String?
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          }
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
          _item =
              ArticleFacture(id = _tmpId,uuid = _tmpUuid,codeFacture = _tmpCodeFacture,produitUuid = _tmpProduitUuid,nomProduit = _tmpNomProduit,unite = _tmpUnite,quantite = _tmpQuantite,prixUnitaire = _tmpPrixUnitaire,prixTotal = _tmpPrixTotal,tauxTvaApplique = _tmpTauxTvaApplique,montantTva = _tmpMontantTva,montantHt = _tmpMontantHt,montantTtc = _tmpMontantTtc,sourceTva = _tmpSourceTva,varianteLabel = _tmpVarianteLabel,parentProduitUuid = _tmpParentProduitUuid,tailleVariante = _tmpTailleVariante,couleurVariante = _tmpCouleurVariante,pointureVariante = _tmpPointureVariante,deviceId = _tmpDeviceId,isDelete = _tmpIsDelete,version = _tmpVersion,isSynced = _tmpIsSynced,dateCreation = _tmpDateCreation)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * An empty list: every column maps directly to a String, Long, Double, Int or Boolean, with no
     * converter involved.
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
        val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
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
          val _tmpAppSource: String
          _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
          // The constructor arguments are positional, so their order must track the Facture
          // constructor exactly. Many neighbouring fields share a type, such as String? and
          // Double, and a swap between them would still compile.
          _item =
              Facture(_tmpId,_tmpUuid,_tmpCodeFacture,_tmpDeviceId,_tmpUserId,_tmpTypeVente,_tmpTypeFacture,_tmpNature,_tmpFactureOrigineUuid,_tmpFactureOrigineCode,_tmpModePaiement,_tmpModePaiementAutre,_tmpTypeClient,_tmpClientNom,_tmpClientTel,_tmpClientEmail,_tmpClientAdresse,_tmpClientNif,_tmpClientRccm,_tmpMontantHt,_tmpTauxTva,_tmpMontantTva,_tmpTauxIts,_tmpMontantIts,_tmpTypeRemise,_tmpValeurRemise,_tmpMontantRemise,_tmpMontantTtc,_tmpCommentaire,_tmpStatut,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpAppSource)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }
  }
}
