package com.syradex.e_shago.data.dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.Facture

/**
 * Room DAO for the factures table; every query goes through __db via performSuspending, so callers
 * suspend and never touch the connection directly.
 */
public class FactureDao_Impl(
    private val __db: RoomDatabase,
) : FactureDao {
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
                    // The argument order here must match the Facture constructor exactly; all
                    // parameters are positional, so adding, removing or reordering a field in
                    // Facture without updating this call silently shifts values into the wrong
                    // properties where the types line up.
                    _item = Facture(_tmpId,_tmpUuid,_tmpCodeFacture,_tmpDeviceId,_tmpUserId,_tmpTypeVente,_tmpTypeFacture,_tmpNature,_tmpFactureOrigineUuid,_tmpFactureOrigineCode,_tmpModePaiement,_tmpModePaiementAutre,_tmpTypeClient,_tmpClientNom,_tmpClientTel,_tmpClientEmail,_tmpClientAdresse,_tmpClientNif,_tmpClientRccm,_tmpMontantHt,_tmpTauxTva,_tmpMontantTva,_tmpTauxIts,_tmpMontantIts,_tmpTypeRemise,_tmpValeurRemise,_tmpMontantRemise,_tmpMontantTtc,_tmpCommentaire,_tmpStatut,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification)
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
                    // Same positional constructor call as in getAllFacturesForSync; both must be
                    // kept in step with Facture and with each other.
                    _result = Facture(_tmpId,_tmpUuid,_tmpCodeFacture,_tmpDeviceId,_tmpUserId,_tmpTypeVente,_tmpTypeFacture,_tmpNature,_tmpFactureOrigineUuid,_tmpFactureOrigineCode,_tmpModePaiement,_tmpModePaiementAutre,_tmpTypeClient,_tmpClientNom,_tmpClientTel,_tmpClientEmail,_tmpClientAdresse,_tmpClientNif,_tmpClientRccm,_tmpMontantHt,_tmpTauxTva,_tmpMontantTva,_tmpTauxIts,_tmpMontantIts,_tmpTypeRemise,_tmpValeurRemise,_tmpMontantRemise,_tmpMontantTtc,_tmpCommentaire,_tmpStatut,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification)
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
}
