package com.syradex.e_shago.data.dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.Facture

/**
 * Room DAO that reads Facture rows for reports; each query maps every column of the factures table
 * to one Facture per row.
 */
class FactureDao_Impl(
    __db: RoomDatabase,
) : FactureDao {
    private val __db: RoomDatabase

    init {
        this.__db = __db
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
                // Arguments are positional and must follow the Facture constructor order exactly;
                // adding, removing or reordering a column in the entity means updating this call
                // in every query.
                _item =
                    Facture(_tmpId,_tmpUuid,_tmpCodeFacture,_tmpDeviceId,_tmpUserId,_tmpTypeVente,_tmpTypeFacture,_tmpNature,_tmpFactureOrigineUuid,_tmpFactureOrigineCode,_tmpModePaiement,_tmpModePaiementAutre,_tmpTypeClient,_tmpClientNom,_tmpClientTel,_tmpClientEmail,_tmpClientAdresse,_tmpClientNif,_tmpClientRccm,_tmpMontantHt,_tmpTauxTva,_tmpMontantTva,_tmpTauxIts,_tmpMontantIts,_tmpTypeRemise,_tmpValeurRemise,_tmpMontantRemise,_tmpMontantTtc,_tmpCommentaire,_tmpStatut,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification)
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
                    _item =
                        Facture(_tmpId,_tmpUuid,_tmpCodeFacture,_tmpDeviceId,_tmpUserId,_tmpTypeVente,_tmpTypeFacture,_tmpNature,_tmpFactureOrigineUuid,_tmpFactureOrigineCode,_tmpModePaiement,_tmpModePaiementAutre,_tmpTypeClient,_tmpClientNom,_tmpClientTel,_tmpClientEmail,_tmpClientAdresse,_tmpClientNif,_tmpClientRccm,_tmpMontantHt,_tmpTauxTva,_tmpMontantTva,_tmpTauxIts,_tmpMontantIts,_tmpTypeRemise,_tmpValeurRemise,_tmpMontantRemise,_tmpMontantTtc,_tmpCommentaire,_tmpStatut,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification)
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
            getVentesReellesForRapportLambda(_sql, dateDebut, dateFin, _connection)
        }
    }
}
