package com.syradex.e_shago.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.database.Converters
import com.syradex.e_shago.data.entity.DocumentAdministratif
import com.syradex.e_shago.data.entity.StatutDocument
import com.syradex.e_shago.data.entity.TypeDocument
import javax.`annotation`.processing.Generated

@Generated
public class DocumentAdministratifDao_Impl(
  __db: RoomDatabase,
) : DocumentAdministratifDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfDocumentAdministratif: EntityInsertAdapter<DocumentAdministratif>

  private val __deleteAdapterOfDocumentAdministratif: EntityDeleteOrUpdateAdapter<DocumentAdministratif>

  private val __converters: Converters = Converters()

  init {
    this.__db = __db
    this.__insertAdapterOfDocumentAdministratif = object : EntityInsertAdapter<DocumentAdministratif>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `documents_administratifs` (`id`,`numero_document`,`type_document`,`titre`,`client_nom`,`client_telephone`,`client_email`,`client_adresse`,`date_creation`,`date_echeance`,`date_validite`,`montant_total`,`montant_tva`,`montant_ht`,`taux_tva`,`taux_its`,`montant_its`,`remise_type`,`remise_valeur`,`montant_remise`,`description`,`articles_json`,`conditions_paiement`,`notes`,`statut`,`user_id`,`entreprise_id`,`uuid`,`device_id`,`version`,`is_delete`,`date_modification`,`reference_commande`,`mode_livraison`,`adresse_livraison`,`duree_contrat`,`partie_a`,`partie_b`,`objet_contrat`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DocumentAdministratif) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.numeroDocument)
        statement.bindText(3, __converters.fromTypeDocument(entity.typeDocument))
        statement.bindText(4, entity.titre)
        statement.bindText(5, entity.clientNom)
        statement.bindText(6, entity.clientTelephone)
        statement.bindText(7, entity.clientEmail)
        statement.bindText(8, entity.clientAdresse)
        statement.bindLong(9, entity.dateCreation)
        val _tmpDateEcheance: Long? = entity.dateEcheance
        if (_tmpDateEcheance == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpDateEcheance)
        }
        val _tmpDateValidite: Long? = entity.dateValidite
        if (_tmpDateValidite == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpDateValidite)
        }
        statement.bindDouble(12, entity.montantTotal)
        statement.bindDouble(13, entity.montantTva)
        statement.bindDouble(14, entity.montantHt)
        statement.bindDouble(15, entity.tauxTva)
        statement.bindDouble(16, entity.tauxIts)
        statement.bindDouble(17, entity.montantIts)
        statement.bindText(18, entity.remiseType)
        statement.bindDouble(19, entity.remiseValeur)
        statement.bindDouble(20, entity.montantRemise)
        statement.bindText(21, entity.description)
        statement.bindText(22, entity.articlesJson)
        statement.bindText(23, entity.conditionsPaiement)
        statement.bindText(24, entity.notes)
        statement.bindText(25, __converters.fromStatutDocument(entity.statut))
        statement.bindLong(26, entity.userId)
        statement.bindLong(27, entity.entrepriseId)
        statement.bindText(28, entity.uuid)
        statement.bindText(29, entity.deviceId)
        statement.bindLong(30, entity.version)
        statement.bindLong(31, entity.isDelete.toLong())
        statement.bindLong(32, entity.dateModification)
        statement.bindText(33, entity.referenceCommande)
        statement.bindText(34, entity.modeLivraison)
        statement.bindText(35, entity.adresseLivraison)
        statement.bindText(36, entity.dureeContrat)
        statement.bindText(37, entity.partieA)
        statement.bindText(38, entity.partieB)
        statement.bindText(39, entity.objetContrat)
      }
    }
    this.__deleteAdapterOfDocumentAdministratif = object : EntityDeleteOrUpdateAdapter<DocumentAdministratif>() {
      protected override fun createQuery(): String = "DELETE FROM `documents_administratifs` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DocumentAdministratif) {
        statement.bindLong(1, entity.id)
      }
    }
  }

  public override suspend fun getAllDocumentsForSync(): List<DocumentAdministratif> {
    val _sql: String = "SELECT * FROM documents_administratifs"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNumeroDocument: Int = getColumnIndexOrThrow(_stmt, "numero_document")
        val _columnIndexOfTypeDocument: Int = getColumnIndexOrThrow(_stmt, "type_document")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
        val _columnIndexOfClientTelephone: Int = getColumnIndexOrThrow(_stmt, "client_telephone")
        val _columnIndexOfClientEmail: Int = getColumnIndexOrThrow(_stmt, "client_email")
        val _columnIndexOfClientAdresse: Int = getColumnIndexOrThrow(_stmt, "client_adresse")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
        val _columnIndexOfDateValidite: Int = getColumnIndexOrThrow(_stmt, "date_validite")
        val _columnIndexOfMontantTotal: Int = getColumnIndexOrThrow(_stmt, "montant_total")
        val _columnIndexOfMontantTva: Int = getColumnIndexOrThrow(_stmt, "montant_tva")
        val _columnIndexOfMontantHt: Int = getColumnIndexOrThrow(_stmt, "montant_ht")
        val _columnIndexOfTauxTva: Int = getColumnIndexOrThrow(_stmt, "taux_tva")
        val _columnIndexOfTauxIts: Int = getColumnIndexOrThrow(_stmt, "taux_its")
        val _columnIndexOfMontantIts: Int = getColumnIndexOrThrow(_stmt, "montant_its")
        val _columnIndexOfRemiseType: Int = getColumnIndexOrThrow(_stmt, "remise_type")
        val _columnIndexOfRemiseValeur: Int = getColumnIndexOrThrow(_stmt, "remise_valeur")
        val _columnIndexOfMontantRemise: Int = getColumnIndexOrThrow(_stmt, "montant_remise")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfArticlesJson: Int = getColumnIndexOrThrow(_stmt, "articles_json")
        val _columnIndexOfConditionsPaiement: Int = getColumnIndexOrThrow(_stmt, "conditions_paiement")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _columnIndexOfReferenceCommande: Int = getColumnIndexOrThrow(_stmt, "reference_commande")
        val _columnIndexOfModeLivraison: Int = getColumnIndexOrThrow(_stmt, "mode_livraison")
        val _columnIndexOfAdresseLivraison: Int = getColumnIndexOrThrow(_stmt, "adresse_livraison")
        val _columnIndexOfDureeContrat: Int = getColumnIndexOrThrow(_stmt, "duree_contrat")
        val _columnIndexOfPartieA: Int = getColumnIndexOrThrow(_stmt, "partie_a")
        val _columnIndexOfPartieB: Int = getColumnIndexOrThrow(_stmt, "partie_b")
        val _columnIndexOfObjetContrat: Int = getColumnIndexOrThrow(_stmt, "objet_contrat")
        val _result: MutableList<DocumentAdministratif> = mutableListOf()
        while (_stmt.step()) {
          val _item: DocumentAdministratif
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNumeroDocument: String
          _tmpNumeroDocument = _stmt.getText(_columnIndexOfNumeroDocument)
          val _tmpTypeDocument: TypeDocument
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfTypeDocument)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfTypeDocument)
          }
          val _tmp_1: TypeDocument? = __converters.toTypeDocument(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.TypeDocument', but it was NULL.")
          } else {
            _tmpTypeDocument = _tmp_1
          }
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpClientNom: String
          _tmpClientNom = _stmt.getText(_columnIndexOfClientNom)
          val _tmpClientTelephone: String
          _tmpClientTelephone = _stmt.getText(_columnIndexOfClientTelephone)
          val _tmpClientEmail: String
          _tmpClientEmail = _stmt.getText(_columnIndexOfClientEmail)
          val _tmpClientAdresse: String
          _tmpClientAdresse = _stmt.getText(_columnIndexOfClientAdresse)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateEcheance: Long?
          if (_stmt.isNull(_columnIndexOfDateEcheance)) {
            _tmpDateEcheance = null
          } else {
            _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
          }
          val _tmpDateValidite: Long?
          if (_stmt.isNull(_columnIndexOfDateValidite)) {
            _tmpDateValidite = null
          } else {
            _tmpDateValidite = _stmt.getLong(_columnIndexOfDateValidite)
          }
          val _tmpMontantTotal: Double
          _tmpMontantTotal = _stmt.getDouble(_columnIndexOfMontantTotal)
          val _tmpMontantTva: Double
          _tmpMontantTva = _stmt.getDouble(_columnIndexOfMontantTva)
          val _tmpMontantHt: Double
          _tmpMontantHt = _stmt.getDouble(_columnIndexOfMontantHt)
          val _tmpTauxTva: Double
          _tmpTauxTva = _stmt.getDouble(_columnIndexOfTauxTva)
          val _tmpTauxIts: Double
          _tmpTauxIts = _stmt.getDouble(_columnIndexOfTauxIts)
          val _tmpMontantIts: Double
          _tmpMontantIts = _stmt.getDouble(_columnIndexOfMontantIts)
          val _tmpRemiseType: String
          _tmpRemiseType = _stmt.getText(_columnIndexOfRemiseType)
          val _tmpRemiseValeur: Double
          _tmpRemiseValeur = _stmt.getDouble(_columnIndexOfRemiseValeur)
          val _tmpMontantRemise: Double
          _tmpMontantRemise = _stmt.getDouble(_columnIndexOfMontantRemise)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpArticlesJson: String
          _tmpArticlesJson = _stmt.getText(_columnIndexOfArticlesJson)
          val _tmpConditionsPaiement: String
          _tmpConditionsPaiement = _stmt.getText(_columnIndexOfConditionsPaiement)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpStatut: StatutDocument
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfStatut)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfStatut)
          }
          val _tmp_3: StatutDocument? = __converters.toStatutDocument(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.StatutDocument', but it was NULL.")
          } else {
            _tmpStatut = _tmp_3
          }
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpIsDelete: Int
          _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          val _tmpReferenceCommande: String
          _tmpReferenceCommande = _stmt.getText(_columnIndexOfReferenceCommande)
          val _tmpModeLivraison: String
          _tmpModeLivraison = _stmt.getText(_columnIndexOfModeLivraison)
          val _tmpAdresseLivraison: String
          _tmpAdresseLivraison = _stmt.getText(_columnIndexOfAdresseLivraison)
          val _tmpDureeContrat: String
          _tmpDureeContrat = _stmt.getText(_columnIndexOfDureeContrat)
          val _tmpPartieA: String
          _tmpPartieA = _stmt.getText(_columnIndexOfPartieA)
          val _tmpPartieB: String
          _tmpPartieB = _stmt.getText(_columnIndexOfPartieB)
          val _tmpObjetContrat: String
          _tmpObjetContrat = _stmt.getText(_columnIndexOfObjetContrat)
          _item = DocumentAdministratif(_tmpId,_tmpNumeroDocument,_tmpTypeDocument,_tmpTitre,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpDateCreation,_tmpDateEcheance,_tmpDateValidite,_tmpMontantTotal,_tmpMontantTva,_tmpMontantHt,_tmpTauxTva,_tmpTauxIts,_tmpMontantIts,_tmpRemiseType,_tmpRemiseValeur,_tmpMontantRemise,_tmpDescription,_tmpArticlesJson,_tmpConditionsPaiement,_tmpNotes,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpUuid,_tmpDeviceId,_tmpVersion,_tmpIsDelete,_tmpDateModification,_tmpReferenceCommande,_tmpModeLivraison,_tmpAdresseLivraison,_tmpDureeContrat,_tmpPartieA,_tmpPartieB,_tmpObjetContrat)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getDocumentByUuidForSync(uuid: String): DocumentAdministratif? {
    val _sql: String = "SELECT * FROM documents_administratifs WHERE uuid = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uuid)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNumeroDocument: Int = getColumnIndexOrThrow(_stmt, "numero_document")
        val _columnIndexOfTypeDocument: Int = getColumnIndexOrThrow(_stmt, "type_document")
        val _columnIndexOfTitre: Int = getColumnIndexOrThrow(_stmt, "titre")
        val _columnIndexOfClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
        val _columnIndexOfClientTelephone: Int = getColumnIndexOrThrow(_stmt, "client_telephone")
        val _columnIndexOfClientEmail: Int = getColumnIndexOrThrow(_stmt, "client_email")
        val _columnIndexOfClientAdresse: Int = getColumnIndexOrThrow(_stmt, "client_adresse")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
        val _columnIndexOfDateValidite: Int = getColumnIndexOrThrow(_stmt, "date_validite")
        val _columnIndexOfMontantTotal: Int = getColumnIndexOrThrow(_stmt, "montant_total")
        val _columnIndexOfMontantTva: Int = getColumnIndexOrThrow(_stmt, "montant_tva")
        val _columnIndexOfMontantHt: Int = getColumnIndexOrThrow(_stmt, "montant_ht")
        val _columnIndexOfTauxTva: Int = getColumnIndexOrThrow(_stmt, "taux_tva")
        val _columnIndexOfTauxIts: Int = getColumnIndexOrThrow(_stmt, "taux_its")
        val _columnIndexOfMontantIts: Int = getColumnIndexOrThrow(_stmt, "montant_its")
        val _columnIndexOfRemiseType: Int = getColumnIndexOrThrow(_stmt, "remise_type")
        val _columnIndexOfRemiseValeur: Int = getColumnIndexOrThrow(_stmt, "remise_valeur")
        val _columnIndexOfMontantRemise: Int = getColumnIndexOrThrow(_stmt, "montant_remise")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfArticlesJson: Int = getColumnIndexOrThrow(_stmt, "articles_json")
        val _columnIndexOfConditionsPaiement: Int = getColumnIndexOrThrow(_stmt, "conditions_paiement")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _columnIndexOfReferenceCommande: Int = getColumnIndexOrThrow(_stmt, "reference_commande")
        val _columnIndexOfModeLivraison: Int = getColumnIndexOrThrow(_stmt, "mode_livraison")
        val _columnIndexOfAdresseLivraison: Int = getColumnIndexOrThrow(_stmt, "adresse_livraison")
        val _columnIndexOfDureeContrat: Int = getColumnIndexOrThrow(_stmt, "duree_contrat")
        val _columnIndexOfPartieA: Int = getColumnIndexOrThrow(_stmt, "partie_a")
        val _columnIndexOfPartieB: Int = getColumnIndexOrThrow(_stmt, "partie_b")
        val _columnIndexOfObjetContrat: Int = getColumnIndexOrThrow(_stmt, "objet_contrat")
        val _result: DocumentAdministratif?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNumeroDocument: String
          _tmpNumeroDocument = _stmt.getText(_columnIndexOfNumeroDocument)
          val _tmpTypeDocument: TypeDocument
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfTypeDocument)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfTypeDocument)
          }
          val _tmp_1: TypeDocument? = __converters.toTypeDocument(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.TypeDocument', but it was NULL.")
          } else {
            _tmpTypeDocument = _tmp_1
          }
          val _tmpTitre: String
          _tmpTitre = _stmt.getText(_columnIndexOfTitre)
          val _tmpClientNom: String
          _tmpClientNom = _stmt.getText(_columnIndexOfClientNom)
          val _tmpClientTelephone: String
          _tmpClientTelephone = _stmt.getText(_columnIndexOfClientTelephone)
          val _tmpClientEmail: String
          _tmpClientEmail = _stmt.getText(_columnIndexOfClientEmail)
          val _tmpClientAdresse: String
          _tmpClientAdresse = _stmt.getText(_columnIndexOfClientAdresse)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateEcheance: Long?
          if (_stmt.isNull(_columnIndexOfDateEcheance)) {
            _tmpDateEcheance = null
          } else {
            _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
          }
          val _tmpDateValidite: Long?
          if (_stmt.isNull(_columnIndexOfDateValidite)) {
            _tmpDateValidite = null
          } else {
            _tmpDateValidite = _stmt.getLong(_columnIndexOfDateValidite)
          }
          val _tmpMontantTotal: Double
          _tmpMontantTotal = _stmt.getDouble(_columnIndexOfMontantTotal)
          val _tmpMontantTva: Double
          _tmpMontantTva = _stmt.getDouble(_columnIndexOfMontantTva)
          val _tmpMontantHt: Double
          _tmpMontantHt = _stmt.getDouble(_columnIndexOfMontantHt)
          val _tmpTauxTva: Double
          _tmpTauxTva = _stmt.getDouble(_columnIndexOfTauxTva)
          val _tmpTauxIts: Double
          _tmpTauxIts = _stmt.getDouble(_columnIndexOfTauxIts)
          val _tmpMontantIts: Double
          _tmpMontantIts = _stmt.getDouble(_columnIndexOfMontantIts)
          val _tmpRemiseType: String
          _tmpRemiseType = _stmt.getText(_columnIndexOfRemiseType)
          val _tmpRemiseValeur: Double
          _tmpRemiseValeur = _stmt.getDouble(_columnIndexOfRemiseValeur)
          val _tmpMontantRemise: Double
          _tmpMontantRemise = _stmt.getDouble(_columnIndexOfMontantRemise)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpArticlesJson: String
          _tmpArticlesJson = _stmt.getText(_columnIndexOfArticlesJson)
          val _tmpConditionsPaiement: String
          _tmpConditionsPaiement = _stmt.getText(_columnIndexOfConditionsPaiement)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpStatut: StatutDocument
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfStatut)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfStatut)
          }
          val _tmp_3: StatutDocument? = __converters.toStatutDocument(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.StatutDocument', but it was NULL.")
          } else {
            _tmpStatut = _tmp_3
          }
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpIsDelete: Int
          _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          val _tmpReferenceCommande: String
          _tmpReferenceCommande = _stmt.getText(_columnIndexOfReferenceCommande)
          val _tmpModeLivraison: String
          _tmpModeLivraison = _stmt.getText(_columnIndexOfModeLivraison)
          val _tmpAdresseLivraison: String
          _tmpAdresseLivraison = _stmt.getText(_columnIndexOfAdresseLivraison)
          val _tmpDureeContrat: String
          _tmpDureeContrat = _stmt.getText(_columnIndexOfDureeContrat)
          val _tmpPartieA: String
          _tmpPartieA = _stmt.getText(_columnIndexOfPartieA)
          val _tmpPartieB: String
          _tmpPartieB = _stmt.getText(_columnIndexOfPartieB)
          val _tmpObjetContrat: String
          _tmpObjetContrat = _stmt.getText(_columnIndexOfObjetContrat)
          _result = DocumentAdministratif(_tmpId,_tmpNumeroDocument,_tmpTypeDocument,_tmpTitre,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpDateCreation,_tmpDateEcheance,_tmpDateValidite,_tmpMontantTotal,_tmpMontantTva,_tmpMontantHt,_tmpTauxTva,_tmpTauxIts,_tmpMontantIts,_tmpRemiseType,_tmpRemiseValeur,_tmpMontantRemise,_tmpDescription,_tmpArticlesJson,_tmpConditionsPaiement,_tmpNotes,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpUuid,_tmpDeviceId,_tmpVersion,_tmpIsDelete,_tmpDateModification,_tmpReferenceCommande,_tmpModeLivraison,_tmpAdresseLivraison,_tmpDureeContrat,_tmpPartieA,_tmpPartieB,_tmpObjetContrat)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

}
