package com.syradex.e_shago.data.dao

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.database.Converters
import com.syradex.e_shago.data.entity.DocumentAdministratif
import com.syradex.e_shago.data.entity.StatutDocument
import com.syradex.e_shago.data.entity.TypeDocument
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO for the documents_administratifs table. Each query reads rows on a connection Room
 * supplies and builds one DocumentAdministratif per row, passing the columns to the constructor in
 * declaration order.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
class DocumentAdministratifDao_Impl(
  __db: RoomDatabase,
) : DocumentAdministratifDao {
  private val __db: RoomDatabase

  /**
   * One Converters instance is shared by every query. It turns the stored text of type_document
   * and statut into enum values.
   */
  private val __converters: Converters = Converters()

  init {
    this.__db = __db
  }

  // Runs the status query on the given connection and maps every row to a document.
  private fun getDocumentsByStatutLambda14(
    query: String,
    statut: String,
    impl: DocumentAdministratifDao_Impl,
    _connection: SQLiteConnection,
  ): MutableList<DocumentAdministratif> {
    // The statement holds a native cursor. The finally block closes it on every path, including
    // when a converter lookup throws partway through the rows.
    val _stmt: SQLiteStatement = _connection.prepare(query)
    val _result: MutableList<DocumentAdministratif> = mutableListOf()
    try {
      // SQLite placeholders are numbered from 1, so the single ? in the query takes the statut
      // text.
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, statut)
      // Column positions are looked up once, before the first row. If the query result lacks any
      // of these names, this throws before any row is read, which keeps a schema mismatch from
      // yielding half-built documents.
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
      val _columnIndexOfMontantTVA: Int = getColumnIndexOrThrow(_stmt, "montant_tva")
      val _columnIndexOfMontantHT: Int = getColumnIndexOrThrow(_stmt, "montant_ht")
      val _columnIndexOfTauxTVA: Int = getColumnIndexOrThrow(_stmt, "taux_tva")
      val _columnIndexOfTauxITS: Int = getColumnIndexOrThrow(_stmt, "taux_its")
      val _columnIndexOfMontantITS: Int = getColumnIndexOrThrow(_stmt, "montant_its")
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
      // step() returns false once the rows run out. When nothing matches, the loop never runs and
      // an empty list is returned rather than null.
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
        val _tmp_1: TypeDocument? = impl.__converters.toTypeDocument(_tmp)
        // A type_document that is NULL, or that the converter cannot map, stops the whole query
        // with an IllegalStateException. No partial list comes back.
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
        val _tmpMontantTVA: Double
        _tmpMontantTVA = _stmt.getDouble(_columnIndexOfMontantTVA)
        val _tmpMontantHT: Double
        _tmpMontantHT = _stmt.getDouble(_columnIndexOfMontantHT)
        val _tmpTauxTVA: Double
        _tmpTauxTVA = _stmt.getDouble(_columnIndexOfTauxTVA)
        val _tmpTauxITS: Double
        _tmpTauxITS = _stmt.getDouble(_columnIndexOfTauxITS)
        val _tmpMontantITS: Double
        _tmpMontantITS = _stmt.getDouble(_columnIndexOfMontantITS)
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
        val _tmp_3: StatutDocument? = impl.__converters.toStatutDocument(_tmp_2)
        // statut follows the same rule as type_document: a value that is null or cannot be mapped
        // aborts the read of every row.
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
        // SQLite stores is_delete as an integer, which is read as a Long and narrowed to the
        // entity's Int.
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
        _item =
            DocumentAdministratif(_tmpId,_tmpNumeroDocument,_tmpTypeDocument,_tmpTitre,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpDateCreation,_tmpDateEcheance,_tmpDateValidite,_tmpMontantTotal,_tmpMontantTVA,_tmpMontantHT,_tmpTauxTVA,_tmpTauxITS,_tmpMontantITS,_tmpRemiseType,_tmpRemiseValeur,_tmpMontantRemise,_tmpDescription,_tmpArticlesJson,_tmpConditionsPaiement,_tmpNotes,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpUuid,_tmpDeviceId,_tmpVersion,_tmpIsDelete,_tmpDateModification,_tmpReferenceCommande,_tmpModeLivraison,_tmpAdresseLivraison,_tmpDureeContrat,_tmpPartieA,_tmpPartieB,_tmpObjetContrat)
        _result.add(_item)
      }
    } finally {
      _stmt.close()
    }
    return _result
  }

  /**
   * Returns every non-deleted document with the given statut and userId, newest date_creation
   * first. The Flow emits again each time documents_administratifs is invalidated.
   */
  override fun getDocumentsByStatutAndUser(statut: String, userId: Long):
      Flow<List<DocumentAdministratif>> {
    val _sql: String =
        "SELECT * FROM documents_administratifs WHERE is_delete = 0 AND statut = ? AND user_id = ? ORDER BY date_creation DESC"
    // The table array lists what Room watches for changes. Any write to documents_administratifs
    // re-runs this block and emits a fresh list. The false argument means the read is not wrapped
    // in a transaction.
    return createFlow(__db, false, arrayOf("documents_administratifs")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      val _result: MutableList<DocumentAdministratif> = mutableListOf()
      try {
        // The bind order follows the placeholders in _sql. Position 1 is statut and position 2 is
        // user_id. If the WHERE clause is reordered, these indexes have to move with it.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, statut)
        _argIndex = 2
        _stmt.bindLong(_argIndex, userId)
        // The lookups run again on each emission, because every re-query prepares a new statement.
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
        val _columnIndexOfMontantTVA: Int = getColumnIndexOrThrow(_stmt, "montant_tva")
        val _columnIndexOfMontantHT: Int = getColumnIndexOrThrow(_stmt, "montant_ht")
        val _columnIndexOfTauxTVA: Int = getColumnIndexOrThrow(_stmt, "taux_tva")
        val _columnIndexOfTauxITS: Int = getColumnIndexOrThrow(_stmt, "taux_its")
        val _columnIndexOfMontantITS: Int = getColumnIndexOrThrow(_stmt, "montant_its")
        val _columnIndexOfRemiseType: Int = getColumnIndexOrThrow(_stmt, "remise_type")
        val _columnIndexOfRemiseValeur: Int = getColumnIndexOrThrow(_stmt, "remise_valeur")
        val _columnIndexOfMontantRemise: Int = getColumnIndexOrThrow(_stmt, "montant_remise")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfArticlesJson: Int = getColumnIndexOrThrow(_stmt, "articles_json")
        val _columnIndexOfConditionsPaiement: Int = getColumnIndexOrThrow(_stmt,
            "conditions_paiement")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _columnIndexOfReferenceCommande: Int = getColumnIndexOrThrow(_stmt,
            "reference_commande")
        val _columnIndexOfModeLivraison: Int = getColumnIndexOrThrow(_stmt, "mode_livraison")
        val _columnIndexOfAdresseLivraison: Int = getColumnIndexOrThrow(_stmt, "adresse_livraison")
        val _columnIndexOfDureeContrat: Int = getColumnIndexOrThrow(_stmt, "duree_contrat")
        val _columnIndexOfPartieA: Int = getColumnIndexOrThrow(_stmt, "partie_a")
        val _columnIndexOfPartieB: Int = getColumnIndexOrThrow(_stmt, "partie_b")
        val _columnIndexOfObjetContrat: Int = getColumnIndexOrThrow(_stmt, "objet_contrat")
        // Each emission builds a new list. Collectors get a separate List on every change and
        // never see the previous one change.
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
          // Inside the lambda the converters are read from the enclosing instance. The mapping
          // rule is the same as in the status helper.
          val _tmp_1: TypeDocument? = __converters.toTypeDocument(_tmp)
          // A row whose type_document is null or cannot be mapped makes this emission fail with
          // IllegalStateException, and the error reaches the Flow's collector.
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
          val _tmpMontantTVA: Double
          _tmpMontantTVA = _stmt.getDouble(_columnIndexOfMontantTVA)
          val _tmpMontantHT: Double
          _tmpMontantHT = _stmt.getDouble(_columnIndexOfMontantHT)
          val _tmpTauxTVA: Double
          _tmpTauxTVA = _stmt.getDouble(_columnIndexOfTauxTVA)
          val _tmpTauxITS: Double
          _tmpTauxITS = _stmt.getDouble(_columnIndexOfTauxITS)
          val _tmpMontantITS: Double
          _tmpMontantITS = _stmt.getDouble(_columnIndexOfMontantITS)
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
          // The same failure applies to statut, even though the query filtered on it, because the
          // filter compares raw text while the converter may not know that value.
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
          _item =
              DocumentAdministratif(_tmpId,_tmpNumeroDocument,_tmpTypeDocument,_tmpTitre,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpDateCreation,_tmpDateEcheance,_tmpDateValidite,_tmpMontantTotal,_tmpMontantTVA,_tmpMontantHT,_tmpTauxTVA,_tmpTauxITS,_tmpMontantITS,_tmpRemiseType,_tmpRemiseValeur,_tmpMontantRemise,_tmpDescription,_tmpArticlesJson,_tmpConditionsPaiement,_tmpNotes,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpUuid,_tmpDeviceId,_tmpVersion,_tmpIsDelete,_tmpDateModification,_tmpReferenceCommande,_tmpModeLivraison,_tmpAdresseLivraison,_tmpDureeContrat,_tmpPartieA,_tmpPartieB,_tmpObjetContrat)
          _result.add(_item)
        }
      } finally {
        // Closing happens before the list is returned, so no cursor stays open between emissions.
        _stmt.close()
      }
      // The last expression of the lambda is the value the Flow emits.
      _result
    }
  }

  /**
   * Both bounds are inclusive: a document dated exactly startDate or endDate is included. For
   * example, startDate 1000 and endDate 2000 keep the rows with date_creation 1000 and 2000. If
   * startDate is greater than endDate, no row matches and the list is empty.
   */
  override fun getDocumentsByPeriod(startDate: Long, endDate: Long):
      Flow<List<DocumentAdministratif>> {
    val _sql: String =
        "SELECT * FROM documents_administratifs WHERE is_delete = 0 AND date_creation >= ? AND date_creation <= ? ORDER BY date_creation DESC"
    // The row mapping is handed to a separate function that receives this instance, so the query
    // shares the converters above. Any write to documents_administratifs re-runs it, just like the
    // status query.
    return createFlow(__db, false, arrayOf("documents_administratifs")) { _connection ->
      getDocumentsByPeriodLambda16(_sql, startDate, endDate, this, _connection)
    }
  }
}
