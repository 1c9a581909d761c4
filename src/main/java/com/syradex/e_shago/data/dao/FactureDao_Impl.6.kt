package com.syradex.e_shago.data.dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.Facture

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "ReplaceJavaStaticMethodWithKotlinAnalog")
class FactureDao_Impl(
  private val db: RoomDatabase,
) : FactureDao {
  override suspend fun searchFacturesForCreance(searchTerm: String): List<Facture> {
    // The single search term fills all five placeholders, so a row matches when any one of the
    // five client columns contains it as a substring. An empty term turns each pattern into '%%',
    // which matches every non-null value. A row whose five client columns are all NULL never
    // matches, because LIKE on NULL is not true.
    val _sql: String = """
            |
                |        SELECT * FROM factures 
                |        WHERE type_vente = 'CREDIT' 
                |        AND is_delete = 0 
                |        AND statut != 'Supprimée'
                |        AND (
                |            client_nom LIKE '%' || ? || '%'
                |            OR client_tel LIKE '%' || ? || '%'
                |            OR client_nif LIKE '%' || ? || '%'
                |            OR client_rccm LIKE '%' || ? || '%'
                |            OR client_adresse LIKE '%' || ? || '%'
                |        )
                |        ORDER BY date_creation DESC
                |    
            """.trimMargin()
    // The two flags are passed as true and false: the block runs as a read on a connection taken
    // from the database, and it is not wrapped in a transaction.
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The statement is closed in the finally block, so it is released even when binding, a
      // column lookup or a row read throws.
      try {
        var _argIndex: Int = 1
        // Placeholders are numbered from 1 in the order they appear in the SQL. Adding, removing
        // or reordering a LIKE clause means changing these bindings to match.
        _stmt.bindText(_argIndex, searchTerm)
        _argIndex = 2
        _stmt.bindText(_argIndex, searchTerm)
        _argIndex = 3
        _stmt.bindText(_argIndex, searchTerm)
        _argIndex = 4
        _stmt.bindText(_argIndex, searchTerm)
        _argIndex = 5
        _stmt.bindText(_argIndex, searchTerm)
        // Column positions are looked up by name once, before any row is read, so the order of
        // columns from SELECT * does not matter. A column missing from the table makes this throw
        // rather than return a partial Facture.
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
        val _result: MutableList<Facture> = mutableListOf()
        // The rows come back newest first because of the ORDER BY on date_creation; this loop
        // keeps that order. When no row matches, the result is an empty list, not null.
        while (_stmt.step()) {
          val _item: Facture
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          // uuid, code_facture, type_vente, type_facture, nature, mode_paiement and statut are
          // read with no null check, so these columns are expected to hold a value in every row.
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCodeFacture: String
          _tmpCodeFacture = _stmt.getText(_columnIndexOfCodeFacture)
          // Nullable columns are checked with isNull first, so a SQL NULL becomes a Kotlin null
          // instead of whatever getText would return for it.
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
          // Amounts and rates are read straight as doubles with no null check; the stored values
          // are copied over as they are, with nothing recomputed or checked against each other
          // here.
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
          // is_delete is stored as an integer, and any value other than 0 counts as true. For
          // example, 1 gives true and 0 gives false.
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp != 0
          val _tmpVersion: Int
          // version is read as a long and narrowed to Int, so a stored value above Int.MAX_VALUE
          // would wrap around.
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpIsSynced: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_1 != 0
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // The arguments are passed by position, so their order must follow the Facture
          // constructor exactly. Two neighbouring parameters of the same type that get swapped
          // would still compile and would silently store the wrong values.
          _item = Facture(_tmpId,_tmpUuid,_tmpCodeFacture,_tmpDeviceId,_tmpUserId,_tmpTypeVente,_tmpTypeFacture,_tmpNature,_tmpFactureOrigineUuid,_tmpFactureOrigineCode,_tmpModePaiement,_tmpModePaiementAutre,_tmpTypeClient,_tmpClientNom,_tmpClientTel,_tmpClientEmail,_tmpClientAdresse,_tmpClientNif,_tmpClientRccm,_tmpMontantHt,_tmpTauxTva,_tmpMontantTva,_tmpTauxIts,_tmpMontantIts,_tmpTypeRemise,_tmpValeurRemise,_tmpMontantRemise,_tmpMontantTtc,_tmpCommentaire,_tmpStatut,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * This query takes the row with the highest id, not the most recent date_creation, and it does
   * not filter on is_delete or statut. It returns null when the table is empty.
   */
  override suspend fun getLastFacture(): Facture? = performSuspending(db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM factures ORDER BY id DESC LIMIT 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // The same name-based column lookup as in the search is used here, so a schema change has to
      // be mirrored in all three row-mapping blocks.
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
        // Same integer-to-Boolean rule as elsewhere: a non-zero value means true.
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
        _result = Facture(_tmpId,_tmpUuid,_tmpCodeFacture,_tmpDeviceId,_tmpUserId,_tmpTypeVente,_tmpTypeFacture,_tmpNature,_tmpFactureOrigineUuid,_tmpFactureOrigineCode,_tmpModePaiement,_tmpModePaiementAutre,_tmpTypeClient,_tmpClientNom,_tmpClientTel,_tmpClientEmail,_tmpClientAdresse,_tmpClientNif,_tmpClientRccm,_tmpMontantHt,_tmpTauxTva,_tmpMontantTva,_tmpTauxIts,_tmpMontantIts,_tmpTypeRemise,_tmpValeurRemise,_tmpMontantRemise,_tmpMontantTtc,_tmpCommentaire,_tmpStatut,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification)
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * The EXISTS query always returns exactly one row, holding either 0 or 1. The match is an exact,
   * case-sensitive equality on code_facture, and it does not exclude rows flagged as deleted.
   */
  override suspend fun existsByCode(codeFacture: String): Boolean = performSuspending(db, true, false) { _connection ->
    val _sql: String = "SELECT EXISTS(SELECT 1 FROM factures WHERE code_facture = ?)"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, codeFacture)
      val _result: Boolean
      if (_stmt.step()) {
        val _tmp: Int
        // The EXISTS value sits in column 0 because the query selects a single unnamed expression,
        // so the column is read by position rather than by name.
        _tmp = _stmt.getLong(0).toInt()
        _result = _tmp != 0
      } else {
        _result = false
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * This returns every row with is_synced = 0, including rows marked deleted, in no guaranteed
   * order since there is no ORDER BY. When everything is synced, the result is an empty list.
   */
  override suspend fun getUnsyncedFactures(): List<Facture> = performSuspending(db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM factures WHERE is_synced = 0"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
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
      val _result: MutableList<Facture> = mutableListOf()
      // Every unsynced row is loaded into memory at once, so the list grows with the number of
      // pending rows.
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
        // is_synced is converted the same way as is_delete: 0 gives false and any other value
        // gives true. Rows from this query therefore always come out with false here.
        _tmp_1 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
        _tmpIsSynced = _tmp_1 != 0
        val _tmpDateCreation: Long
        _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
        val _tmpDateModification: Long
        _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
        // The constructor order is the same as in the other two mappers; keep all three in step
        // whenever Facture changes.
        _item = Facture(_tmpId,_tmpUuid,_tmpCodeFacture,_tmpDeviceId,_tmpUserId,_tmpTypeVente,_tmpTypeFacture,_tmpNature,_tmpFactureOrigineUuid,_tmpFactureOrigineCode,_tmpModePaiement,_tmpModePaiementAutre,_tmpTypeClient,_tmpClientNom,_tmpClientTel,_tmpClientEmail,_tmpClientAdresse,_tmpClientNif,_tmpClientRccm,_tmpMontantHt,_tmpTauxTva,_tmpMontantTva,_tmpTauxIts,_tmpMontantIts,_tmpTypeRemise,_tmpValeurRemise,_tmpMontantRemise,_tmpMontantTtc,_tmpCommentaire,_tmpStatut,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

}
