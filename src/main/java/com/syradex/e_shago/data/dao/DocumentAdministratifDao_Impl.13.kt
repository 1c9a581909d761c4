package com.syradex.e_shago.data.dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.database.Converters
import com.syradex.e_shago.data.entity.DocumentAdministratif
import com.syradex.e_shago.data.entity.StatutDocument
import com.syradex.e_shago.data.entity.TypeDocument
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class DocumentAdministratifDao_Impl(
  private val __db: RoomDatabase,
) : DocumentAdministratifDao {
  /**
   * A single converter instance is shared by every mapping in this DAO.
   */
  private val __converters: Converters = Converters()

  override suspend fun softDelete(documentId: Long) {
    // Only flags the row. It stays in the table until deleteAllSoftDeleted removes it. An unknown
    // id updates nothing and raises no error.
    val _sql: String = "UPDATE documents_administratifs SET is_delete = 1 WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite bind indexes start at 1, matching the order of the ? placeholders in the
        // statement.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, documentId)
        _stmt.step()
      } finally {
        // Closing in finally releases the prepared statement even when step() throws, for example
        // on a constraint failure.
        _stmt.close()
      }
    }
  }

  override suspend fun updateStatut(documentId: Long, nouveauStatut: String) {
    val _sql: String = "UPDATE documents_administratifs SET statut = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The status is written as raw text, not passed through the converter used when reading.
        // Text the converter cannot map will make a later getDocumentByUuidForSync on this row
        // fail.
        _stmt.bindText(_argIndex, nouveauStatut)
        _argIndex = 2
        _stmt.bindLong(_argIndex, documentId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun deleteAllSoftDeleted() {
    // Physically removes only the rows flagged by softDelete. Rows with any other is_delete value
    // are kept.
    val _sql: String = "DELETE FROM documents_administratifs WHERE is_delete = 1"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun updateVersion(documentId: Long, newVersion: Long) {
    // Sets the version to exactly the given value, so a lower number moves the row backwards. No
    // comparison with the stored version is made.
    val _sql: String = "UPDATE documents_administratifs SET version = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, newVersion)
        _argIndex = 2
        _stmt.bindLong(_argIndex, documentId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  // Marks every row as synced by bumping its version.
  override suspend fun markAllAsSynced() {
    // The statement has no WHERE clause, so every row gets its version raised by one, soft-deleted
    // rows included. A row at version 4 becomes 5, whatever its current sync state.
    val _sql: String = "UPDATE documents_administratifs SET version = version + 1"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun deleteByUuid(uuid: String) {
    // This is a hard delete by uuid that bypasses the is_delete flag. Every row carrying that uuid
    // is removed.
    val _sql: String = "DELETE FROM documents_administratifs WHERE uuid = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uuid)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun getDocumentByUuidForSync(uuid: String): DocumentAdministratif? {
    val _sql: String = "SELECT * FROM documents_administratifs WHERE uuid = ?"
    // Read-only and outside a transaction, unlike the writers above, which pass false then true so
    // each statement runs in its own write transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uuid)
        // Column positions are resolved by name from the SELECT * result, so adding or reordering
        // table columns does not shift them. A renamed or dropped column throws here before any
        // row is read.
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
          // The converter receives null when the column is SQL NULL. If it returns null for that
          // or for an unrecognised text, the read fails with an IllegalStateException instead of
          // producing a document.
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
          // Same rule as the document type: a missing or unconvertible statut aborts the whole
          // read with an IllegalStateException.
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
          // is_delete is stored as an integer and narrowed to Int. Only the value 1 counts as
          // deleted for deleteAllSoftDeleted.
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
          // Arguments are positional and must follow the constructor's parameter order exactly.
          // Several neighbours share a type, so a swap would compile silently.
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

  public companion object {
    /**
     * This DAO declares no converters to be supplied from outside, so the list is empty.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
