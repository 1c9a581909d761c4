package com.syradex.e_shago.data.dao

import androidx.room.RoomDatabase
import androidx.room.coroutines.FlowUtil
import androidx.room.util.SQLiteStatementUtil
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.database.Converters
import com.syradex.e_shago.data.entity.DocumentAdministratif
import com.syradex.e_shago.data.entity.StatutDocument
import com.syradex.e_shago.data.entity.TypeDocument
import kotlinx.coroutines.flow.Flow

@Suppress(
    "NAME_SHADOWING",
    "UNCHECKED_CAST",
    "LocalVariableName",
    "RemoveRedundantQualifierName",
)
/**
 * Room DAO backed by SQLite statements. Both queries return Flows of DocumentAdministratif lists
 * that exclude soft-deleted rows.
 */
public class DocumentAdministratifDao_Impl(
    __db: RoomDatabase,
) : DocumentAdministratifDao {
    private val __db: RoomDatabase

    init {
        this.__db = __db
    }

    /**
     * A single Converters instance handles the enum columns type_document and statut for every
     * query in this DAO.
     */
    private val __converters: Converters = Converters()

    public override fun getDocumentsByTypeAndUser(type: String, userId: Long):
            Flow<List<DocumentAdministratif>> {
        // Rows with is_delete other than 0 are hidden here, and the DESC order puts the newest
        // date_creation first. The two placeholders are bound by position, type first, then
        // userId, so their order in this string must match the bind calls.
        val _sql: String = "SELECT * FROM documents_administratifs WHERE is_delete = 0 AND type_document = ? AND user_id = ? ORDER BY date_creation DESC"
        // The flow re-runs the query whenever the documents_administratifs table is invalidated,
        // so any write to that table, including soft deletes that set is_delete, makes collectors
        // receive a fresh list. The false argument means the read is not wrapped in a transaction.
        return FlowUtil.createFlow(__db, false, arrayOf("documents_administratifs")) { _connection ->
            val _result: List<DocumentAdministratif> = getDocumentsByTypeAndUserLambda13(_sql,
                type, userId, this@DocumentAdministratifDao_Impl,
                _connection)
            _result
        }
    }

    public override fun getDocumentsByStatut(statut: String):
            Flow<List<DocumentAdministratif>> {
        // One placeholder, bound to statut. The same is_delete = 0 filter and newest-first
        // ordering apply as in the type-and-user query.
        val _sql: String = "SELECT * FROM documents_administratifs WHERE is_delete = 0 AND statut = ? ORDER BY date_creation DESC"
        return FlowUtil.createFlow(__db, false, arrayOf("documents_administratifs")) { _connection ->
            val _result: List<DocumentAdministratif> = getDocumentsByStatutLambda14(_sql,
                statut, this@DocumentAdministratifDao_Impl,
                _connection)
            _result
        }
    }

    private companion object {
        public fun getDocumentsByTypeLambda12(
            sql: String,
            type: String,
            _this: DocumentAdministratifDao_Impl,
            _connection: SQLiteConnection,
        ): List<DocumentAdministratif> {
            // A single placeholder, bound to type at index 1. Rows are mapped the same way as in
            // getDocumentsByTypeAndUserLambda13, and the statement is closed in finally.
            val _stmt: SQLiteStatement = _connection.prepare(sql)
            val _result: MutableList<DocumentAdministratif> = mutableListOf<DocumentAdministratif>()
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, type)
                val _columnIndexOfId: Int = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,
                    "id")
                val _columnIndexOfNumeroDocument: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numero_document")
                val _columnIndexOfTypeDocument: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type_document")
                val _columnIndexOfTitre: Int = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,
                    "titre")
                val _columnIndexOfClientNom: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "client_nom")
                val _columnIndexOfClientTelephone: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "client_telephone")
                val _columnIndexOfClientEmail: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "client_email")
                val _columnIndexOfClientAdresse: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "client_adresse")
                val _columnIndexOfDateCreation: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date_creation")
                val _columnIndexOfDateEcheance: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date_echeance")
                val _columnIndexOfDateValidite: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date_validite")
                val _columnIndexOfMontantTotal: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "montant_total")
                val _columnIndexOfMontantTva: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "montant_tva")
                val _columnIndexOfMontantHt: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "montant_ht")
                val _columnIndexOfTauxTva: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "taux_tva")
                val _columnIndexOfTauxIts: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "taux_its")
                val _columnIndexOfMontantIts: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "montant_its")
                val _columnIndexOfRemiseType: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remise_type")
                val _columnIndexOfRemiseValeur: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remise_valeur")
                val _columnIndexOfMontantRemise: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "montant_remise")
                val _columnIndexOfDescription: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfArticlesJson: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "articles_json")
                val _columnIndexOfConditionsPaiement: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "conditions_paiement")
                val _columnIndexOfNotes: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notes")
                val _columnIndexOfStatut: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "statut")
                val _columnIndexOfUserId: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id")
                val _columnIndexOfEntrepriseId: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "entreprise_id")
                val _columnIndexOfUuid: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uuid")
                val _columnIndexOfDeviceId: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device_id")
                val _columnIndexOfVersion: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "version")
                val _columnIndexOfIsDelete: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_delete")
                val _columnIndexOfDateModification: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date_modification")
                val _columnIndexOfReferenceCommande: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reference_commande")
                val _columnIndexOfModeLivraison: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mode_livraison")
                val _columnIndexOfAdresseLivraison: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "adresse_livraison")
                val _columnIndexOfDureeContrat: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duree_contrat")
                val _columnIndexOfPartieA: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "partie_a")
                val _columnIndexOfPartieB: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "partie_b")
                val _columnIndexOfObjetContrat: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "objet_contrat")
                while (_stmt.step()) {
                    val _item: DocumentAdministratif
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpNumeroDocument: String
                    _tmpNumeroDocument = _stmt.getText(_columnIndexOfNumeroDocument)
                    val _tmpTypeDocument: TypeDocument
                    val _tmpTypeDocument_1: String?
                    if (_stmt.isNull(_columnIndexOfTypeDocument)) {
                        _tmpTypeDocument_1 = null
                    } else {
                        _tmpTypeDocument_1 = _stmt.getText(_columnIndexOfTypeDocument)
                    }
                    // The converter runs even when the column is NULL, so a null here can come
                    // from either a NULL column or a value the converter does not map; both end in
                    // an IllegalStateException from error(), which aborts the whole query rather
                    // than skipping the row.
                    _tmpTypeDocument = _this.__converters.toTypeDocument(_tmpTypeDocument_1) ?:
                            error("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.TypeDocument', but it was NULL.")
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
                    val _tmpStatut_1: String?
                    if (_stmt.isNull(_columnIndexOfStatut)) {
                        _tmpStatut_1 = null
                    } else {
                        _tmpStatut_1 = _stmt.getText(_columnIndexOfStatut)
                    }
                    // Same rule as the type column: a NULL or unmapped statut throws and fails the
                    // whole read, so every stored statut must be a value toStatutDocument accepts.
                    _tmpStatut = _this.__converters.toStatutDocument(_tmpStatut_1) ?:
                            error("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.StatutDocument', but it was NULL.")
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
            } finally {
                _stmt.close()
            }
            return _result
        }

        /**
         * Runs on the connection that the flow supplies. It binds the arguments, maps every row
         * into a DocumentAdministratif, and returns the full list, read eagerly before the
         * statement is closed.
         */
        public fun getDocumentsByTypeAndUserLambda13(
            sql: String,
            type: String,
            userId: Long,
            _this: DocumentAdministratifDao_Impl,
            _connection: SQLiteConnection,
        ): List<DocumentAdministratif> {
            // The statement is prepared before the try block, so a failure in prepare (for
            // instance bad SQL) leaves nothing to close. From here on, the finally block releases
            // the statement on every path, including when a converter throws.
            val _stmt: SQLiteStatement = _connection.prepare(sql)
            val _result: MutableList<DocumentAdministratif> = mutableListOf<DocumentAdministratif>()
            try {
                // SQLite parameter indexes start at 1, not 0. Index 1 must receive type and index
                // 2 userId, following the placeholder order in the SQL.
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, type)
                _argIndex = 2
                _stmt.bindLong(_argIndex, userId)
                // Columns are looked up by name once, before the loop, so the SELECT * column
                // order does not matter. A column missing from the table throws here, before any
                // row is read.
                val _columnIndexOfId: Int = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,
                    "id")
                val _columnIndexOfNumeroDocument: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numero_document")
                val _columnIndexOfTypeDocument: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type_document")
                val _columnIndexOfTitre: Int = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,
                    "titre")
                val _columnIndexOfClientNom: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "client_nom")
                val _columnIndexOfClientTelephone: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "client_telephone")
                val _columnIndexOfClientEmail: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "client_email")
                val _columnIndexOfClientAdresse: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "client_adresse")
                val _columnIndexOfDateCreation: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date_creation")
                val _columnIndexOfDateEcheance: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date_echeance")
                val _columnIndexOfDateValidite: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date_validite")
                val _columnIndexOfMontantTotal: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "montant_total")
                val _columnIndexOfMontantTva: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "montant_tva")
                val _columnIndexOfMontantHt: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "montant_ht")
                val _columnIndexOfTauxTva: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "taux_tva")
                val _columnIndexOfTauxIts: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "taux_its")
                val _columnIndexOfMontantIts: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "montant_its")
                val _columnIndexOfRemiseType: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remise_type")
                val _columnIndexOfRemiseValeur: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remise_valeur")
                val _columnIndexOfMontantRemise: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "montant_remise")
                val _columnIndexOfDescription: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfArticlesJson: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "articles_json")
                val _columnIndexOfConditionsPaiement: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "conditions_paiement")
                val _columnIndexOfNotes: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notes")
                val _columnIndexOfStatut: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "statut")
                val _columnIndexOfUserId: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id")
                val _columnIndexOfEntrepriseId: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "entreprise_id")
                val _columnIndexOfUuid: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uuid")
                val _columnIndexOfDeviceId: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device_id")
                val _columnIndexOfVersion: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "version")
                val _columnIndexOfIsDelete: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_delete")
                val _columnIndexOfDateModification: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date_modification")
                val _columnIndexOfReferenceCommande: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reference_commande")
                val _columnIndexOfModeLivraison: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mode_livraison")
                val _columnIndexOfAdresseLivraison: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "adresse_livraison")
                val _columnIndexOfDureeContrat: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duree_contrat")
                val _columnIndexOfPartieA: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "partie_a")
                val _columnIndexOfPartieB: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "partie_b")
                val _columnIndexOfObjetContrat: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "objet_contrat")
                // Each step() moves to the next row and returns false once the rows run out. With
                // no matching rows the loop body never runs, and an empty list is returned, not
                // null.
                while (_stmt.step()) {
                    val _item: DocumentAdministratif
                    val _tmpId: Long
                    // Non-null text and numeric columns are read without an isNull check. The
                    // entity fields they fill are non-nullable, so the schema is expected to
                    // forbid NULL in these columns.
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpNumeroDocument: String
                    _tmpNumeroDocument = _stmt.getText(_columnIndexOfNumeroDocument)
                    val _tmpTypeDocument: TypeDocument
                    val _tmpTypeDocument_1: String?
                    if (_stmt.isNull(_columnIndexOfTypeDocument)) {
                        _tmpTypeDocument_1 = null
                    } else {
                        _tmpTypeDocument_1 = _stmt.getText(_columnIndexOfTypeDocument)
                    }
                    _tmpTypeDocument = _this.__converters.toTypeDocument(_tmpTypeDocument_1) ?:
                            error("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.TypeDocument', but it was NULL.")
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
                    // date_echeance and date_validite are the only nullable columns read here. An
                    // isNull check keeps a NULL from being turned into 0 by getLong.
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
                    val _tmpStatut_1: String?
                    if (_stmt.isNull(_columnIndexOfStatut)) {
                        _tmpStatut_1 = null
                    } else {
                        _tmpStatut_1 = _stmt.getText(_columnIndexOfStatut)
                    }
                    _tmpStatut = _this.__converters.toStatutDocument(_tmpStatut_1) ?:
                            error("Expected NON-NULL 'com.syradex.e_shago.`data`.entity.StatutDocument', but it was NULL.")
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
                    // The flag is read as a 64-bit value and narrowed to Int. Only 0 ever reaches
                    // this point, because the WHERE clause filters on is_delete = 0.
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
                    // The arguments are positional, so their order must follow the
                    // DocumentAdministratif constructor parameters exactly. Adding or reordering a
                    // field needs a matching change both here and in the column lookups above.
                    _item = DocumentAdministratif(_tmpId,_tmpNumeroDocument,_tmpTypeDocument,_tmpTitre,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpDateCreation,_tmpDateEcheance,_tmpDateValidite,_tmpMontantTotal,_tmpMontantTva,_tmpMontantHt,_tmpTauxTva,_tmpTauxIts,_tmpMontantIts,_tmpRemiseType,_tmpRemiseValeur,_tmpMontantRemise,_tmpDescription,_tmpArticlesJson,_tmpConditionsPaiement,_tmpNotes,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpUuid,_tmpDeviceId,_tmpVersion,_tmpIsDelete,_tmpDateModification,_tmpReferenceCommande,_tmpModeLivraison,_tmpAdresseLivraison,_tmpDureeContrat,_tmpPartieA,_tmpPartieB,_tmpObjetContrat)
                    _result.add(_item)
                }
            } finally {
                // Closing the statement in finally is what keeps a thrown converter error from
                // leaking the prepared statement on the connection.
                _stmt.close()
            }
            return _result
        }
    }
}
