package com.syradex.e_shago.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.syradex.e_shago.data.database.Converters
import com.syradex.e_shago.data.entity.DocumentAdministratif

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "RemoveRedundantQualifierName")
class DocumentAdministratifDao_Impl(
  __db: RoomDatabase,
) : DocumentAdministratifDao {
  private val __db: RoomDatabase

  private val __converters: Converters = Converters()

  private val __insertAdapterOfDocumentAdministratif: EntityInsertAdapter<DocumentAdministratif>

  private val __deleteAdapterOfDocumentAdministratif:
      EntityDeleteOrUpdateAdapter<DocumentAdministratif>

  private val __updateAdapterOfDocumentAdministratif:
      EntityDeleteOrUpdateAdapter<DocumentAdministratif>
  init {
    this.__db = __db
    this.__insertAdapterOfDocumentAdministratif = object : EntityInsertAdapter<DocumentAdministratif>() {
      // An id of 0 is bound as NULL through nullif, so SQLite assigns a fresh rowid for new
      // entities. Any other id that already exists makes OR REPLACE delete the old row and insert
      // this one in its place, so every column is overwritten, including ones the caller left at
      // their defaults.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `documents_administratifs` (`id`,`numero_document`,`type_document`,`titre`,`client_nom`,`client_telephone`,`client_email`,`client_adresse`,`date_creation`,`date_echeance`,`date_validite`,`montant_total`,`montant_tva`,`montant_ht`,`taux_tva`,`taux_its`,`montant_its`,`remise_type`,`remise_valeur`,`montant_remise`,`description`,`articles_json`,`conditions_paiement`,`notes`,`statut`,`user_id`,`entreprise_id`,`uuid`,`device_id`,`version`,`is_delete`,`date_modification`,`reference_commande`,`mode_livraison`,`adresse_livraison`,`duree_contrat`,`partie_a`,`partie_b`,`objet_contrat`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Bind indexes follow the column list in the INSERT text one for one, starting at 1. Adding,
      // removing or reordering a column means changing both together, or values land in the wrong
      // columns without any error.
      protected override fun bind(statement: SQLiteStatement, entity: DocumentAdministratif) {
        // The Int id is widened to Long for binding. The value 0 is turned into NULL by the
        // statement, not here.
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.numeroDocument)
        // The converter may return null for the document type, and that null is stored as SQL
        // NULL. Reading it back passes the null into toTypeDocument again.
        val _tmpTypeDocument: String? = __converters.fromTypeDocument(entity.typeDocument)
        if (_tmpTypeDocument == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpTypeDocument)
        }
        statement.bindText(4, entity.titre)
        statement.bindText(5, entity.clientNom)
        statement.bindText(6, entity.clientTelephone)
        statement.bindText(7, entity.clientEmail)
        statement.bindText(8, entity.clientAdresse)
        statement.bindLong(9, entity.dateCreation)
        // Nullable dates are stored as NULL rather than 0, so "no due date" stays distinct from
        // the epoch.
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
        val _tmpStatut: String? = __converters.fromStatutDocument(entity.statut)
        if (_tmpStatut == null) {
          statement.bindNull(25)
        } else {
          statement.bindText(25, _tmpStatut)
        }
        statement.bindLong(26, entity.userId.toLong())
        statement.bindLong(27, entity.entrepriseId.toLong())
        statement.bindText(28, entity.uuid)
        statement.bindText(29, entity.deviceId)
        statement.bindLong(30, entity.version.toLong())
        // isDelete is an Int flag and is stored as-is. getAllActiveDocuments only returns rows
        // where it is exactly 0.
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
    // Rows are matched by primary key alone. The other fields of the passed entity are ignored,
    // and an id that matches no row deletes nothing. This removes the row outright, unlike the
    // is_delete flag.
    this.__deleteAdapterOfDocumentAdministratif = object : EntityDeleteOrUpdateAdapter<DocumentAdministratif>() {
      protected override fun createQuery(): String = "DELETE FROM `documents_administratifs` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DocumentAdministratif) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
    this.__updateAdapterOfDocumentAdministratif = object : EntityDeleteOrUpdateAdapter<DocumentAdministratif>() {
      // OR ABORT makes a constraint violation fail this statement and roll back its own changes.
      // An id with no matching row updates nothing and raises no error.
      protected override fun createQuery(): String = "UPDATE OR ABORT `documents_administratifs` SET `id` = ?,`numero_document` = ?,`type_document` = ?,`titre` = ?,`client_nom` = ?,`client_telephone` = ?,`client_email` = ?,`client_adresse` = ?,`date_creation` = ?,`date_echeance` = ?,`date_validite` = ?,`montant_total` = ?,`montant_tva` = ?,`montant_ht` = ?,`taux_tva` = ?,`taux_its` = ?,`montant_its` = ?,`remise_type` = ?,`remise_valeur` = ?,`montant_remise` = ?,`description` = ?,`articles_json` = ?,`conditions_paiement` = ?,`notes` = ?,`statut` = ?,`user_id` = ?,`entreprise_id` = ?,`uuid` = ?,`device_id` = ?,`version` = ?,`is_delete` = ?,`date_modification` = ?,`reference_commande` = ?,`mode_livraison` = ?,`adresse_livraison` = ?,`duree_contrat` = ?,`partie_a` = ?,`partie_b` = ?,`objet_contrat` = ? WHERE `id` = ?"

      // Indexes 1 to 39 match the SET list in order. Index 40 feeds the WHERE clause, so the row
      // is found by the entity's current id.
      protected override fun bind(statement: SQLiteStatement, entity: DocumentAdministratif) {
        // SET rewrites id with the same value that the WHERE clause matches on, so the key never
        // changes through this adapter.
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.numeroDocument)
        val _tmpTypeDocument: String? = __converters.fromTypeDocument(entity.typeDocument)
        if (_tmpTypeDocument == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpTypeDocument)
        }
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
        val _tmpStatut: String? = __converters.fromStatutDocument(entity.statut)
        if (_tmpStatut == null) {
          statement.bindNull(25)
        } else {
          statement.bindText(25, _tmpStatut)
        }
        statement.bindLong(26, entity.userId.toLong())
        statement.bindLong(27, entity.entrepriseId.toLong())
        statement.bindText(28, entity.uuid)
        statement.bindText(29, entity.deviceId)
        statement.bindLong(30, entity.version.toLong())
        statement.bindLong(31, entity.isDelete.toLong())
        statement.bindLong(32, entity.dateModification)
        statement.bindText(33, entity.referenceCommande)
        statement.bindText(34, entity.modeLivraison)
        statement.bindText(35, entity.adresseLivraison)
        statement.bindText(36, entity.dureeContrat)
        statement.bindText(37, entity.partieA)
        statement.bindText(38, entity.partieB)
        statement.bindText(39, entity.objetContrat)
        // Second binding of the id, for the WHERE clause. Without it the placeholder stays unbound
        // and no row matches.
        statement.bindLong(40, entity.id.toLong())
      }
    }
  }

  /**
   * Runs in a write transaction: the flags mean not read-only and in a transaction. Returns the
   * rowid of the inserted row, which is the newly assigned id when the entity's id was 0.
   */
  public override suspend fun insert(document: DocumentAdministratif): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfDocumentAdministratif.insertAndReturnId(_connection, document)
    _result
  }

  /**
   * All documents go through the same REPLACE statement inside one transaction. A failure part way
   * through rolls back the whole batch.
   */
  public override suspend fun insertAll(documents: List<DocumentAdministratif>) {
    performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfDocumentAdministratif.insert(_connection, documents)
    }
  }

  /**
   * Same statement and behaviour as insert, so an existing id replaces that row here as well.
   */
  public override suspend fun insertDocument(document: DocumentAdministratif): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfDocumentAdministratif.insertAndReturnId(_connection, document)
    _result
  }

  public override suspend fun delete(document: DocumentAdministratif) {
    performSuspending(__db, false, true) { _connection ->
      __deleteAdapterOfDocumentAdministratif.handle(_connection, document)
    }
  }

  /**
   * Both update entry points share one adapter and behave identically.
   */
  public override suspend fun update(document: DocumentAdministratif) {
    performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfDocumentAdministratif.handle(_connection, document)
    }
  }

  public override suspend fun updateDocument(document: DocumentAdministratif) {
    performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfDocumentAdministratif.handle(_connection, document)
    }
  }

  /**
   * Soft-deleted rows are filtered out in SQL, and the newest creation date comes first. The flow
   * re-runs the query whenever documents_administratifs is written through this database,
   * including by insert, update and delete above.
   */
  public override fun getAllActiveDocuments(): Flow<List<DocumentAdministratif>> {
    val _sql: String = "SELECT * FROM documents_administratifs WHERE is_delete = 0 ORDER BY date_creation DESC"
    // The table name listed here is what triggers re-emission. A query that reads other tables
    // would need those names added to see their changes.
    return createFlow(__db, false, arrayOf("documents_administratifs")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are found by name because the query uses SELECT *. A missing column throws here
        // instead of reading the wrong position.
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
        // An empty table gives an empty list, not null.
        val _result: MutableList<DocumentAdministratif> = mutableListOf()
        while (_stmt.step()) {
          val _item: DocumentAdministratif
          val _tmpId: Int
          // Stored as a 64-bit integer but narrowed to Int. Values outside the Int range wrap
          // instead of failing.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpNumeroDocument: String
          _tmpNumeroDocument = _stmt.getText(_columnIndexOfNumeroDocument)
          // The null check comes before the converter, so toTypeDocument receives null for a NULL
          // column.
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfTypeDocument)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfTypeDocument)
          }
          val _tmpTypeDocument = __converters.toTypeDocument(_tmp)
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
          // A NULL date is read as null rather than 0, mirroring how it was bound.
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
          // Same null handling as the document type, here for the status converter.
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfStatut)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfStatut)
          }
          val _tmpStatut = __converters.toStatutDocument(_tmp_1)
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpEntrepriseId: Int
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId).toInt()
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpVersion: Int
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpIsDelete: Int
          // Read back as a raw Int. The WHERE clause already restricts it to 0 for this query.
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
          // Arguments are positional and must follow the entity constructor's parameter order
          // exactly. Several adjacent fields share a type, so a swap would compile and silently
          // mix values.
          _item = DocumentAdministratif(_tmpId,_tmpNumeroDocument,_tmpTypeDocument,_tmpTitre,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpDateCreation,_tmpDateEcheance,_tmpDateValidite,_tmpMontantTotal,_tmpMontantTva,_tmpMontantHt,_tmpTauxTva,_tmpTauxIts,_tmpMontantIts,_tmpRemiseType,_tmpRemiseValeur,_tmpMontantRemise,_tmpDescription,_tmpArticlesJson,_tmpConditionsPaiement,_tmpNotes,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpUuid,_tmpDeviceId,_tmpVersion,_tmpIsDelete,_tmpDateModification,_tmpReferenceCommande,_tmpModeLivraison,_tmpAdresseLivraison,_tmpDureeContrat,_tmpPartieA,_tmpPartieB,_tmpObjetContrat)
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
     * Empty because Converters is created directly in this class, so no converter instance has to
     * be supplied from outside.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
