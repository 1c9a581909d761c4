package com.syradex.e_shago.data.dao

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.database.Converters
import com.syradex.e_shago.data.entity.DocumentAdministratif
import com.syradex.e_shago.data.entity.StatutDocument
import com.syradex.e_shago.data.entity.TypeDocument
import kotlinx.coroutines.flow.Flow

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "REDUNDANT_PROJECTION", "REMOVAL")
public class DocumentAdministratifDao_Impl(
  __db: RoomDatabase,
) : DocumentAdministratifDao {
  private val __db: RoomDatabase

  private val __converters: Converters = Converters()

  init {
    this.__db = __db
  }

  /**
   * Runs on the database's own dispatcher as a read-only call (true) outside a transaction
   * (false), so callers can invoke it from any coroutine without blocking their thread.
   */
  override suspend fun getDocumentByUuid(uuid: String): DocumentAdministratif? = 
      performSuspending(__db, true, false, object : Function1<SQLiteConnection, DocumentAdministratif?> {
    public override fun invoke(_connection: SQLiteConnection): DocumentAdministratif? {
      // LIMIT 1 caps the result at one row. If several rows share the same uuid, which one comes
      // back is not defined by this query. Rows with is_delete set are not filtered out here, so a
      // soft-deleted document is still found by uuid.
      val _sql: String = "SELECT * FROM documents_administratifs WHERE uuid = ? LIMIT 1"
      // The SQL is built inside the block so each run prepares its own statement on the connection
      // Room hands in.
      return queryDocumentByUuid(_sql, uuid, this@DocumentAdministratifDao_Impl, _connection)
    }
  })

  /**
   * Returns a Flow that re-emits whenever documents_administratifs changes, not a one-shot list.
   */
  override fun getDocumentsByType(type: String): Flow<List<DocumentAdministratif>> {
    // Only rows with is_delete = 0 are listed, newest date_creation first. This differs from the
    // uuid lookup, which also returns deleted rows.
    val _sql: String =
        "SELECT * FROM documents_administratifs WHERE is_delete = 0 AND type_document = ? ORDER BY date_creation DESC"
    // The table name array is what Room watches for invalidation. A query that read another table
    // would need that table listed here, or its changes would not trigger a new emission. The
    // false means the query runs outside a transaction.
    return createFlow(__db, false, arrayOf("documents_administratifs")) { _connection ->
      queryDocumentsByType(_sql, type, this@DocumentAdministratifDao_Impl, _connection)
    }
  }

  // Reads the first row matching the given id, or returns null when there is none.
  private fun queryDocumentById(
    _sql: String,
    id: Long,
    _dao_impl: DocumentAdministratifDao_Impl,
    _connection: SQLiteConnection,
  ): DocumentAdministratif? {
    // The statement must be closed on every path; the finally block below handles this, including
    // when a converter raises an error.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // SQLite bind indices start at 1, not 0.
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      // Columns are looked up by name rather than position, so the column order of SELECT * does
      // not matter. A renamed or dropped column makes this throw before any row is read.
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
      // Stays null when no row matches; step() returning false is the only way to reach the null
      // branch.
      val _result: DocumentAdministratif?
      if (_stmt.step()) {
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpNumeroDocument: String
        _tmpNumeroDocument = _stmt.getText(_columnIndexOfNumeroDocument)
        val _tmpTypeDocument: TypeDocument
        // type_document is read as nullable text first so the converter sees SQL NULL as null
        // instead of as an empty string.
        val _tmp: String?
        if (_stmt.isNull(_columnIndexOfTypeDocument)) {
          _tmp = null
        } else {
          _tmp = _stmt.getText(_columnIndexOfTypeDocument)
        }
        val _tmp_1: TypeDocument? = _dao_impl.__converters.toTypeDocument(_tmp)
        // A NULL column, or text the converter maps to null, is a hard error here. It does not
        // become a null document, so one corrupt row makes the whole lookup throw rather than
        // return.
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
        // date_echeance and date_validite are optional. NULL is kept as null so that "no date"
        // stays distinct from a timestamp of 0.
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
        // Amounts and rates are read as doubles as stored, with no rounding. For example, 1000.0
        // at a rate of 0.18 gives exactly what the row holds, not a recomputed value.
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
        // statut follows the same rule as type_document: NULL or unmapped text raises an error
        // instead of yielding a default status.
        val _tmp_2: String?
        if (_stmt.isNull(_columnIndexOfStatut)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getText(_columnIndexOfStatut)
        }
        val _tmp_3: StatutDocument? = _dao_impl.__converters.toStatutDocument(_tmp_2)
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
        // is_delete is read as a 64-bit integer and narrowed to Int. The flag values 0 and 1
        // survive unchanged, but a value beyond the Int range would wrap.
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
        // Arguments are positional, so their order must match the DocumentAdministratif
        // constructor exactly. Adding or reordering an entity field needs the same change here, or
        // values land in the wrong properties, and same-typed neighbours such as partie_a and
        // partie_b would swap silently.
        _result = DocumentAdministratif(_tmpId,_tmpNumeroDocument,_tmpTypeDocument,_tmpTitre,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpDateCreation,_tmpDateEcheance,_tmpDateValidite,_tmpMontantTotal,_tmpMontantTva,_tmpMontantHt,_tmpTauxTva,_tmpTauxIts,_tmpMontantIts,_tmpRemiseType,_tmpRemiseValeur,_tmpMontantRemise,_tmpDescription,_tmpArticlesJson,_tmpConditionsPaiement,_tmpNotes,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpUuid,_tmpDeviceId,_tmpVersion,_tmpIsDelete,_tmpDateModification,_tmpReferenceCommande,_tmpModeLivraison,_tmpAdresseLivraison,_tmpDureeContrat,_tmpPartieA,_tmpPartieB,_tmpObjetContrat)
      } else {
        _result = null
      }
      return _result
    } finally {
      // Closing in finally releases the prepared statement even when getColumnIndexOrThrow or a
      // converter throws.
      _stmt.close()
    }
  }

  // Reads the first row matching the given uuid, or returns null when there is none.
  private fun queryDocumentByUuid(
    _sql: String,
    uuid: String,
    _dao_impl: DocumentAdministratifDao_Impl,
    _connection: SQLiteConnection,
  ): DocumentAdministratif? {
    // Same row mapping as queryDocumentById; only the bound key differs. Both must be kept in step
    // when columns change.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // The uuid is bound as text rather than concatenated into the SQL, so its contents cannot
      // alter the query.
      _stmt.bindText(_argIndex, uuid)
      // A missing column fails here, before step(), even when no row would match.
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
        // The same converter instance is used for every row, taken from the DAO passed in rather
        // than created per call.
        val _tmp_1: TypeDocument? = _dao_impl.__converters.toTypeDocument(_tmp)
        if (_tmp_1 == null) {
          // Throws an IllegalStateException naming the expected type, so a bad stored value
          // surfaces as a crash at read time, not later.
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
        // A status stored as NULL or as text with no matching StatutDocument stops the read here.
        val _tmp_3: StatutDocument? = _dao_impl.__converters.toStatutDocument(_tmp_2)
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
        // Narrowed to Int just as in the id lookup; both mappings must agree with the entity's Int
        // field.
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
        // Must mirror the constructor call in queryDocumentById; a mismatch between the two would
        // make the same row load differently depending on the key used.
        _result = DocumentAdministratif(_tmpId,_tmpNumeroDocument,_tmpTypeDocument,_tmpTitre,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpDateCreation,_tmpDateEcheance,_tmpDateValidite,_tmpMontantTotal,_tmpMontantTva,_tmpMontantHt,_tmpTauxTva,_tmpTauxIts,_tmpMontantIts,_tmpRemiseType,_tmpRemiseValeur,_tmpMontantRemise,_tmpDescription,_tmpArticlesJson,_tmpConditionsPaiement,_tmpNotes,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpUuid,_tmpDeviceId,_tmpVersion,_tmpIsDelete,_tmpDateModification,_tmpReferenceCommande,_tmpModeLivraison,_tmpAdresseLivraison,_tmpDureeContrat,_tmpPartieA,_tmpPartieB,_tmpObjetContrat)
      } else {
        _result = null
      }
      return _result
    } finally {
      // Closed last, after the result object is built, because every value is copied out of the
      // statement before it is released.
      _stmt.close()
    }
  }
}
