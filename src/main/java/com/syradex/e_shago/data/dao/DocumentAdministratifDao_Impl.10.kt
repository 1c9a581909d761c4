package com.syradex.e_shago.data.dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.database.Converters
import com.syradex.e_shago.data.entity.DocumentAdministratif
import com.syradex.e_shago.data.entity.StatutDocument
import com.syradex.e_shago.data.entity.TypeDocument
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class DocumentAdministratifDao_Impl(
  __db: RoomDatabase,
) : DocumentAdministratifDao {
  private val __converters: Converters = Converters()

  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  /**
   * Runs the query on a read-only connection, without opening a transaction. Returns one page of
   * the user's documents that are not marked deleted. Each filter argument left null is ignored,
   * and an empty list comes back when nothing matches.
   */
  public override suspend fun getDocumentsWithFiltersByUserPaginated(
    userId: Long,
    type: String?,
    statut: String?,
    startDate: Long?,
    endDate: Long?,
    searchQuery: String?,
    limit: Int,
    offset: Int,
  ): List<DocumentAdministratif> = performSuspending(__db, true, false) { _connection ->
    __getDocumentsWithFiltersByUserPaginated(_connection, userId, type, statut, startDate, endDate,
        searchQuery, limit, offset)
  }

  /**
   * Builds the SQL, binds all sixteen placeholders and maps every row to a DocumentAdministratif.
   * The statement is always closed, even when binding or mapping throws.
   */
  private fun __getDocumentsWithFiltersByUserPaginated(
    _connection: SQLiteConnection,
    userId: Long,
    type: String?,
    statut: String?,
    startDate: Long?,
    endDate: Long?,
    searchQuery: String?,
    limit: Int,
    offset: Int,
  ): List<DocumentAdministratif> {
    // Placeholder order in this text is user_id (1), type (2, 3), statut (4, 5), start date (6,
    // 7), end date (8, 9), search text (10 to 14), limit (15) and offset (16). The bind calls
    // below use these exact positions, so adding or moving a "?" here means renumbering every bind
    // after it.
    val _sql: String = buildString {
      append("\n")
      append("        SELECT * FROM documents_administratifs ")
      append("\n")
      append("        WHERE is_delete = 0 ")
      append("\n")
      append("        AND user_id = ?")
      append("\n")
      // When the bound value is NULL, "? IS NULL" is true and the whole clause passes, so a null
      // filter matches every row instead of matching rows whose column is NULL.
      append("        AND (? IS NULL OR type_document = ?)")
      append("\n")
      append("        AND (? IS NULL OR statut = ?)")
      append("\n")
      // Both date bounds are inclusive. With startDate = endDate = 1000, only rows whose
      // date_creation is exactly 1000 are returned.
      append("        AND (? IS NULL OR date_creation >= ?)")
      append("\n")
      append("        AND (? IS NULL OR date_creation <= ?)")
      append("\n")
      // One search value is tested against four columns with OR, so a row matches when any of them
      // contains it. The first "?" only decides whether the search applies at all.
      append("        AND (? IS NULL OR ")
      append("\n")
      // The value is wrapped in '%' on both sides, so this is a substring match. Any '%' or '_'
      // inside searchQuery is also read by LIKE as a wildcard. SQLite's LIKE ignores case only for
      // ASCII letters by default.
      append("            numero_document LIKE '%' || ? || '%' OR")
      append("\n")
      append("            client_nom LIKE '%' || ? || '%' OR")
      append("\n")
      append("            titre LIKE '%' || ? || '%' OR")
      append("\n")
      append("            description LIKE '%' || ? || '%')")
      append("\n")
      // Newest first. Rows that share a date_creation have no fixed order between them, so they
      // can move between pages from one call to the next.
      append("        ORDER BY date_creation DESC")
      append("\n")
      // OFFSET counts rows that are skipped, not pages. With limit = 20 and offset = 40, this
      // returns the 41st to 60th matching rows, newest first.
      append("        LIMIT ? OFFSET ?")
      append("\n")
      append("    ")
    }
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Each optional filter is bound once for the "? IS NULL" test and again for the comparison
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, userId)
      _argIndex = 2
      if (type == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, type)
      }
      _argIndex = 3
      if (type == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, type)
      }
      _argIndex = 4
      if (statut == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, statut)
      }
      _argIndex = 5
      if (statut == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, statut)
      }
      _argIndex = 6
      if (startDate == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, startDate)
      }
      _argIndex = 7
      if (startDate == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, startDate)
      }
      _argIndex = 8
      if (endDate == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, endDate)
      }
      _argIndex = 9
      if (endDate == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, endDate)
      }
      // The search text is bound five times: once for the IS NULL test and once for each of the
      // four LIKE columns.
      _argIndex = 10
      if (searchQuery == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, searchQuery)
      }
      _argIndex = 11
      if (searchQuery == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, searchQuery)
      }
      _argIndex = 12
      if (searchQuery == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, searchQuery)
      }
      _argIndex = 13
      if (searchQuery == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, searchQuery)
      }
      _argIndex = 14
      if (searchQuery == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, searchQuery)
      }
      // Int is widened to Long for binding. In SQLite a negative LIMIT means no limit, so a
      // negative value returns every remaining row.
      _argIndex = 15
      _stmt.bindLong(_argIndex, limit.toLong())
      _argIndex = 16
      _stmt.bindLong(_argIndex, offset.toLong())
      // Column positions are looked up once, before the loop, by name. This works because SELECT *
      // returns the table's columns. getColumnIndexOrThrow fails at once if a column was renamed
      // or dropped, before any row is read.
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
      val _columnIndexOfReferenceCommande: Int = getColumnIndexOrThrow(_stmt, "reference_commande")
      val _columnIndexOfModeLivraison: Int = getColumnIndexOrThrow(_stmt, "mode_livraison")
      val _columnIndexOfAdresseLivraison: Int = getColumnIndexOrThrow(_stmt, "adresse_livraison")
      val _columnIndexOfDureeContrat: Int = getColumnIndexOrThrow(_stmt, "duree_contrat")
      val _columnIndexOfPartieA: Int = getColumnIndexOrThrow(_stmt, "partie_a")
      val _columnIndexOfPartieB: Int = getColumnIndexOrThrow(_stmt, "partie_b")
      val _columnIndexOfObjetContrat: Int = getColumnIndexOrThrow(_stmt, "objet_contrat")
      val _result: MutableList<DocumentAdministratif> = mutableListOf()
      // Each step() moves to the next row and returns false after the last one. A query with no
      // match leaves _result empty.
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
        // A NULL or unrecognised type_document stays null after conversion. The error() below then
        // throws IllegalStateException, which aborts the whole page rather than skipping that row.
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
        // date_echeance and date_validite are the only nullable columns read here, so they alone
        // are checked with isNull first.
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
        // Same rule as for the type: a statut the converter cannot map makes the whole query fail.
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
        // is_delete is stored as an integer and narrowed to Int. The WHERE clause already keeps
        // only rows where it is 0.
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
        // constructor exactly. Two neighbouring String or Double fields swapped here would compile
        // but store values in the wrong fields.
        _item =
            DocumentAdministratif(_tmpId,_tmpNumeroDocument,_tmpTypeDocument,_tmpTitre,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpDateCreation,_tmpDateEcheance,_tmpDateValidite,_tmpMontantTotal,_tmpMontantTva,_tmpMontantHt,_tmpTauxTva,_tmpTauxIts,_tmpMontantIts,_tmpRemiseType,_tmpRemiseValeur,_tmpMontantRemise,_tmpDescription,_tmpArticlesJson,_tmpConditionsPaiement,_tmpNotes,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpUuid,_tmpDeviceId,_tmpVersion,_tmpIsDelete,_tmpDateModification,_tmpReferenceCommande,_tmpModeLivraison,_tmpAdresseLivraison,_tmpDureeContrat,_tmpPartieA,_tmpPartieB,_tmpObjetContrat)
        _result.add(_item)
      }
      return _result
    } finally {
      // Releases the prepared statement on every path, including when error() fires in the middle
      // of the rows.
      _stmt.close()
    }
  }

  /**
   * Same query as the user-scoped version, but without the user_id condition, so it spans the
   * documents of every user that are not marked deleted.
   */
  private fun __getDocumentsWithFiltersPaginated(
    _connection: SQLiteConnection,
    type: String?,
    statut: String?,
    startDate: Long?,
    endDate: Long?,
    searchQuery: String?,
    limit: Int,
    offset: Int,
  ): List<DocumentAdministratif> {
    // Without the user_id placeholder, every position moves down by one: type (1, 2), statut (3,
    // 4), start date (5, 6), end date (7, 8), search (9 to 13), limit (14) and offset (15).
    val _sql: String = buildString {
      append("\n")
      append("        SELECT * FROM documents_administratifs ")
      append("\n")
      // The filter clauses keep the same null-disables-the-filter rule as in the user-scoped
      // query.
      append("        WHERE is_delete = 0")
      append("\n")
      append("        AND (? IS NULL OR type_document = ?)")
      append("\n")
      append("        AND (? IS NULL OR statut = ?)")
      append("\n")
      append("        AND (? IS NULL OR date_creation >= ?)")
      append("\n")
      append("        AND (? IS NULL OR date_creation <= ?)")
      append("\n")
      append("        AND (? IS NULL OR ")
      append("\n")
      append("            numero_document LIKE '%' || ? || '%' OR")
      append("\n")
      append("            client_nom LIKE '%' || ? || '%' OR")
      append("\n")
      append("            titre LIKE '%' || ? || '%' OR")
      append("\n")
      append("            description LIKE '%' || ? || '%')")
      append("\n")
      // The same ordering and inclusive date bounds apply, so paging has the same tie behaviour as
      // above.
      append("        ORDER BY date_creation DESC")
      append("\n")
      append("        LIMIT ? OFFSET ?")
      append("\n")
      append("    ")
    }
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Each optional filter is bound once for the "? IS NULL" test and again for the comparison
      var _argIndex: Int = 1
      if (type == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, type)
      }
      _argIndex = 2
      if (type == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, type)
      }
      _argIndex = 3
      if (statut == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, statut)
      }
      _argIndex = 4
      if (statut == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, statut)
      }
      _argIndex = 5
      if (startDate == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, startDate)
      }
      _argIndex = 6
      if (startDate == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, startDate)
      }
      _argIndex = 7
      if (endDate == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, endDate)
      }
      _argIndex = 8
      if (endDate == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, endDate)
      }
      // The search text again fills five positions: the IS NULL test plus the four LIKE columns.
      _argIndex = 9
      if (searchQuery == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, searchQuery)
      }
      _argIndex = 10
      if (searchQuery == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, searchQuery)
      }
      _argIndex = 11
      if (searchQuery == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, searchQuery)
      }
      _argIndex = 12
      if (searchQuery == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, searchQuery)
      }
      _argIndex = 13
      if (searchQuery == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, searchQuery)
      }
      // Limit and offset come last, so they sit at 14 and 15 here rather than 15 and 16.
      _argIndex = 14
      _stmt.bindLong(_argIndex, limit.toLong())
      _argIndex = 15
      _stmt.bindLong(_argIndex, offset.toLong())
      // Columns are looked up once by name before the loop, just as in the user-scoped query, and
      // fail fast if any column is missing.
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
        // A type_document the converter cannot map stops the whole page with
        // IllegalStateException.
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
        // A statut the converter cannot map ends the query the same way.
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
        // The positional constructor call must follow the DocumentAdministratif parameter order,
        // as in the user-scoped mapping.
        _item =
            DocumentAdministratif(_tmpId,_tmpNumeroDocument,_tmpTypeDocument,_tmpTitre,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpDateCreation,_tmpDateEcheance,_tmpDateValidite,_tmpMontantTotal,_tmpMontantTva,_tmpMontantHt,_tmpTauxTva,_tmpTauxIts,_tmpMontantIts,_tmpRemiseType,_tmpRemiseValeur,_tmpMontantRemise,_tmpDescription,_tmpArticlesJson,_tmpConditionsPaiement,_tmpNotes,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpUuid,_tmpDeviceId,_tmpVersion,_tmpIsDelete,_tmpDateModification,_tmpReferenceCommande,_tmpModeLivraison,_tmpAdresseLivraison,_tmpDureeContrat,_tmpPartieA,_tmpPartieB,_tmpObjetContrat)
        _result.add(_item)
      }
      return _result
    } finally {
      // Closes the statement whether the rows were read fully or an exception was thrown.
      _stmt.close()
    }
  }

  /**
   * Returns no classes, so nothing needs to be supplied from outside. The Converters instance this
   * class uses is created in its own field.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
