package com.syradex.e_shago.`data`.dao

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import com.syradex.e_shago.`data`.database.Converters
import com.syradex.e_shago.`data`.entity.DocumentAdministratif
import com.syradex.e_shago.`data`.entity.StatutDocument
import com.syradex.e_shago.`data`.entity.TypeDocument
import kotlinx.coroutines.flow.Flow

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "ConvertToStringTemplate"])
public class DocumentAdministratifDao_Impl(
    __db: RoomDatabase,
) : DocumentAdministratifDao {
  private val __db: RoomDatabase = __db

  /**
   * A single converter instance is shared by every query in this DAO for enum text mapping.
   */
  private val __converters: Converters = Converters()

  /**
   * Counts only rows with is_delete = 0. COUNT(*) always returns one row, so the 0 fallback is
   * never reached on a working statement.
   */
  override suspend fun getDocumentsCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM documents_administratifs WHERE is_delete = 0"
    // Runs as a read-only call outside a transaction, off the caller's thread, so it can be called
    // from a coroutine without blocking it.
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
          if (_stmt.step()) {
            // COUNT comes back as a 64-bit value and is narrowed to Int; a count above
            // Int.MAX_VALUE would wrap.
            _stmt.getLong(0).toInt()
          } else  {
            0
          }
      }
    }
  }

  /**
   * type is compared as stored text, so it must be the exact string the type converter writes,
   * case included. An unknown type gives 0.
   */
  override suspend fun getDocumentsCountByType(type: String): Int {
    val _sql: String =
        "SELECT COUNT(*) FROM documents_administratifs WHERE is_delete = 0 AND type_document = ?"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, type)
        if (_stmt.step()) {
            _stmt.getLong(0).toInt()
        } else  {
            0
        }
      }
    }
  }

  /**
   * statut is matched against the stored text exactly; soft-deleted rows are excluded.
   */
  override suspend fun getDocumentsCountByStatut(statut: String): Int {
    val _sql: String =
        "SELECT COUNT(*) FROM documents_administratifs WHERE is_delete = 0 AND statut = ?"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, statut)
        if (_stmt.step()) {
            _stmt.getLong(0).toInt()
        } else  {
            0
        }
      }
    }
  }

  /**
   * SQL SUM over zero matching rows yields NULL rather than 0, so a type with no live documents
   * gives null, not 0.0.
   */
  override suspend fun getTotalMontantByType(type: String): Double? {
    val _sql: String =
        "SELECT SUM(montant_total) FROM documents_administratifs WHERE is_delete = 0 AND type_document = ?"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, type)
        if (_stmt.step()) {
            // Checked before getDouble because reading a NULL column as a double would give 0.0
            // and hide the "no rows" case.
            if (_stmt.isNull(0)) {
                null
            } else {
                _stmt.getDouble(0)
            }
        } else  {
            // Unreachable in practice, since an aggregate query always returns one row, but it
            // keeps the lambda's result typed as Double?.
            null
        }
      }
    }
  }

  /**
   * Emits the ten newest live documents and re-runs the query whenever documents_administratifs
   * changes, so callers get a fresh list after each write to that table. An empty table emits an
   * empty list.
   */
  override fun getRecentDocuments(): Flow<List<DocumentAdministratif>> {
    val _sql: String =
        "SELECT * FROM documents_administratifs WHERE is_delete = 0 ORDER BY date_creation DESC LIMIT 10"
    // The table name array is what the invalidation tracker watches; a query that reads another
    // table must list it here or its changes will not re-emit.
    return createFlow(__db, false, arrayOf("documents_administratifs")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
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
        // Rows are read in the order the ORDER BY gives, newest first, and that order is kept in
        // the list.
        val _result: MutableList<DocumentAdministratif> = mutableListOf()
        while (_stmt.step()) {
          val _item: DocumentAdministratif
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNumeroDocument: String
          _tmpNumeroDocument = _stmt.getText(_columnIndexOfNumeroDocument)
          val _tmpTypeDocument: TypeDocument
          // The converter receives null for a NULL column; a null result is turned into an
          // exception because the entity field is non-null. A stored text the converter cannot map
          // also ends up here if the converter returns null for it.
          _tmpTypeDocument =
              __converters.toTypeDocument(if (_stmt.isNull(_columnIndexOfTypeDocument)) null else _stmt.getText(_columnIndexOfTypeDocument))
                  ?: throw IllegalStateException("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.TypeDocument', but it was NULL.")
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
          // date_echeance and date_validite are the only nullable numeric columns read here;
          // isNull is checked first because getLong on NULL would return 0 and be mistaken for a
          // real timestamp.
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
          // Same rule as for the type column: a NULL or unmappable statut aborts the whole query
          // with an exception rather than skipping the row.
          _tmpStatut =
              __converters.toStatutDocument(if (_stmt.isNull(_columnIndexOfStatut)) null else _stmt.getText(_columnIndexOfStatut))
                  ?: throw IllegalStateException("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.StatutDocument', but it was NULL.")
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
          // Stored as an integer column and narrowed to Int; the queries above treat 0 as live and
          // any other value as deleted.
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
          // constructor exactly; adding or reordering a field there requires the same change here
          // and in getDocumentsForSync.
          _item = DocumentAdministratif(_tmpId,_tmpNumeroDocument,_tmpTypeDocument,_tmpTitre,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpDateCreation,_tmpDateEcheance,_tmpDateValidite,_tmpMontantTotal,_tmpMontantTva,_tmpMontantHt,_tmpTauxTva,_tmpTauxIts,_tmpMontantIts,_tmpRemiseType,_tmpRemiseValeur,_tmpMontantRemise,_tmpDescription,_tmpArticlesJson,_tmpConditionsPaiement,_tmpNotes,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpUuid,_tmpDeviceId,_tmpVersion,_tmpIsDelete,_tmpDateModification,_tmpReferenceCommande,_tmpModeLivraison,_tmpAdresseLivraison,_tmpDureeContrat,_tmpPartieA,_tmpPartieB,_tmpObjetContrat)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Counts every row of the type whose first three characters of numero_document equal prefixe,
   * with no is_delete filter, so soft-deleted rows are included. A prefixe longer or shorter than
   * three characters can never match, since SUBSTR always yields at most three. Example: with
   * "FAC-001" and "FAC-002" stored, prefixe "FAC" gives 2.
   */
  override suspend fun getNextNumberForType(type: String, prefixe: String): Int {
    val _sql: String =
        "SELECT COUNT(*) FROM documents_administratifs WHERE type_document = ? AND SUBSTR(numero_document, 1, 3) = ?"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // Placeholders are 1-based; type binds to the first ? and prefixe to the second, in the
        // order they appear in the SQL.
        _stmt.bindText(_argIndex, type)
        _argIndex = 2
        _stmt.bindText(_argIndex, prefixe)
        if (_stmt.step()) {
            _stmt.getLong(0).toInt()
        } else  {
            0
        }
      }
    }
  }

  /**
   * Picks the single row with the greatest date_creation for the type, soft-deleted rows included.
   * When two rows share that date_creation, which one comes back is left to SQLite. Returns null
   * when the type has no rows.
   */
  override suspend fun getLastNumeroForType(type: String): String? {
    val _sql: String =
        "SELECT numero_document FROM documents_administratifs WHERE type_document = ? ORDER BY date_creation DESC LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, type)
        if (_stmt.step()) {
            // numero_document is read as a nullable text so a NULL value maps to null rather than
            // failing.
            if (_stmt.isNull(0)) {
                null
            } else {
                _stmt.getText(0)
            }
        } else  {
            null
        }
      }
    }
  }

  /**
   * Returns every row whose version is strictly greater than lastVersion, deleted or not, so soft
   * deletions reach the caller as rows with is_delete set. Passing the highest version already
   * seen yields only newer rows; passing 0 yields all rows with a positive version. No ORDER BY is
   * given, so row order is not fixed.
   */
  override suspend fun getDocumentsForSync(lastVersion: Long): List<DocumentAdministratif> {
    val _sql: String = "SELECT * FROM documents_administratifs WHERE version > ?"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // lastVersion binds to the single ? in the WHERE clause.
        _stmt.bindLong(_argIndex, lastVersion)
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
        // Unlike getRecentDocuments this is a one-shot read, so later changes to the table are not
        // pushed to the caller.
        while (_stmt.step()) {
          val _item: DocumentAdministratif
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNumeroDocument: String
          _tmpNumeroDocument = _stmt.getText(_columnIndexOfNumeroDocument)
          val _tmpTypeDocument: TypeDocument
          // A NULL or unmappable type_document stops the whole sync read with an exception, so one
          // bad row prevents any rows from being returned.
          _tmpTypeDocument =
              __converters.toTypeDocument(if (_stmt.isNull(_columnIndexOfTypeDocument)) null else _stmt.getText(_columnIndexOfTypeDocument))
                  ?: throw IllegalStateException("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.TypeDocument', but it was NULL.")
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
          // A NULL or unmappable statut likewise aborts the whole read rather than skipping that
          // row.
          _tmpStatut =
              __converters.toStatutDocument(if (_stmt.isNull(_columnIndexOfStatut)) null else _stmt.getText(_columnIndexOfStatut))
                  ?: throw IllegalStateException("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.StatutDocument', but it was NULL.")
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
          // Must list the same values in the same order as the constructor call in
          // getRecentDocuments.
          _item = DocumentAdministratif(_tmpId,_tmpNumeroDocument,_tmpTypeDocument,_tmpTitre,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpDateCreation,_tmpDateEcheance,_tmpDateValidite,_tmpMontantTotal,_tmpMontantTva,_tmpMontantHt,_tmpTauxTva,_tmpTauxIts,_tmpMontantIts,_tmpRemiseType,_tmpRemiseValeur,_tmpMontantRemise,_tmpDescription,_tmpArticlesJson,_tmpConditionsPaiement,_tmpNotes,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpUuid,_tmpDeviceId,_tmpVersion,_tmpIsDelete,_tmpDateModification,_tmpReferenceCommande,_tmpModeLivraison,_tmpAdresseLivraison,_tmpDureeContrat,_tmpPartieA,_tmpPartieB,_tmpObjetContrat)
          _result.add(_item)
        }
        _result
      }
    }
  }

}
