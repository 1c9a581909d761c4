package com.syradex.e_shago.data.dao

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.Facture
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST")
class FactureDao_Impl(
  __db: RoomDatabase,
) : FactureDao {
  private val __db: RoomDatabase
  init {
    this.__db = __db
  }


  override  suspend fun getChiffreAffairesTodayByUser(todayStart: Long, userId: Long): Double {
    // Only invoices whose statut is 'validee' or 'imprimee' and whose is_delete is 0 count toward
    // turnover. Any other status, for example a draft, is left out, so adding a new finalized
    // status means editing every such IN list in this class.
    val _sql: String = "SELECT COALESCE(SUM(montant_ttc), 0) FROM factures WHERE is_delete = 0 AND statut IN ('validee', 'imprimee') AND date_creation >= ? AND user_id = ?"
    // performSuspending is called with (true, false), the same pair as every other one-shot query
    // in this class; the flag positions are Room's. SUM over zero matching rows yields NULL, so
    // COALESCE turns that into 0 and getDouble never reads a NULL.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The statement is closed in finally so that it is released even when binding or stepping
      // throws.
      try {
        var _argIndex: Int = 1
        // Placeholders are bound in order starting at 1, so index 1 is todayStart and index 2 is
        // userId. Reordering the conditions in the SQL means rebinding them to match.
        _stmt.bindLong(_argIndex, todayStart)
        _argIndex = 2
        _stmt.bindLong(_argIndex, userId)
        val _result: Double
        // An aggregate query always returns exactly one row, so the 0.0 fallback is only a guard
        // and should not run in practice.
        if (_stmt.step()) {
          _result = _stmt.getDouble(0)
        } else  {
          _result = 0.0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override  suspend fun getChiffreAffairesToday(todayStart: Long): Double {
    // This is the same filter as the per-user version but without the user_id condition, so it
    // totals every user on this database. The range is open-ended: rows dated after the present
    // still count.
    val _sql: String = "SELECT COALESCE(SUM(montant_ttc), 0) FROM factures WHERE is_delete = 0 AND statut IN ('validee', 'imprimee') AND date_creation >= ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, todayStart)
        val _result: Double
        if (_stmt.step()) {
          _result = _stmt.getDouble(0)
        } else  {
          _result = 0.0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Unlike the suspend queries, this returns a Flow that re-runs the query whenever the "factures"
   * table is invalidated. Soft-deleted rows are skipped, but every statut is included, so the list
   * can show invoices that the turnover sums leave out.
   */
  override  fun getFacturesToday(todayStart: Long): Flow<List<Facture>> {
    val _sql: String =
        "SELECT * FROM factures WHERE is_delete = 0 AND date_creation >= ? ORDER BY date_creation DESC"
    return createFlow(__db, false, arrayOf("factures")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, todayStart)
        // Column positions are looked up by name once per query run, not once per row. A column
        // missing from "SELECT *" throws here, before any rows are read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfCodeFacture: Int = getColumnIndexOrThrow(_stmt, "code_facture")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfTypeVente: Int = getColumnIndexOrThrow(_stmt, "type_vente")
        val _columnIndexOfTypeFacture: Int = getColumnIndexOrThrow(_stmt, "type_facture")
        val _columnIndexOfNature: Int = getColumnIndexOrThrow(_stmt, "nature")
        val _columnIndexOfFactureOrigineUuid: Int = getColumnIndexOrThrow(_stmt,
            "facture_origine_uuid")
        val _columnIndexOfFactureOrigineCode: Int = getColumnIndexOrThrow(_stmt,
            "facture_origine_code")
        val _columnIndexOfModePaiement: Int = getColumnIndexOrThrow(_stmt, "mode_paiement")
        val _columnIndexOfModePaiementAutre: Int = getColumnIndexOrThrow(_stmt,
            "mode_paiement_autre")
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
        while (_stmt.step()) {
          val _item: Facture
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCodeFacture: String
          _tmpCodeFacture = _stmt.getText(_columnIndexOfCodeFacture)
          // Nullable columns are checked with isNull before getText, so SQL NULL becomes Kotlin
          // null. Non-null String columns are read directly and assume the schema never stores
          // NULL in them.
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
          // Money and rate columns are read as Double, so a NULL stored in them would come back as
          // 0.0 rather than failing.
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
          // Booleans are stored as INTEGER, and any non-zero value reads as true. For example, 2
          // maps to true.
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp != 0
          val _tmpVersion: Int
          // Version is stored as a 64-bit integer and truncated with toInt. A value above
          // Int.MAX_VALUE would wrap around to a negative number.
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpIsSynced: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_1 != 0
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // Arguments are passed by position, so this call must follow the Facture constructor's
          // parameter order exactly. Adding or reordering a column requires updating both.
          _item =
              Facture(_tmpId,_tmpUuid,_tmpCodeFacture,_tmpDeviceId,_tmpUserId,_tmpTypeVente,_tmpTypeFacture,_tmpNature,_tmpFactureOrigineUuid,_tmpFactureOrigineCode,_tmpModePaiement,_tmpModePaiementAutre,_tmpTypeClient,_tmpClientNom,_tmpClientTel,_tmpClientEmail,_tmpClientAdresse,_tmpClientNif,_tmpClientRccm,_tmpMontantHt,_tmpTauxTva,_tmpMontantTva,_tmpTauxIts,_tmpMontantIts,_tmpTypeRemise,_tmpValeurRemise,_tmpMontantRemise,_tmpMontantTtc,_tmpCommentaire,_tmpStatut,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override  suspend fun getCount(): Int {
    // This counts every non-deleted invoice regardless of statut or date. With no rows, COUNT(*)
    // still returns one row holding 0.
    val _sql: String = "SELECT COUNT(*) FROM factures WHERE is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          // The COUNT result is narrowed from Long to Int. This is safe only while the table holds
          // fewer than about 2.1 billion rows.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else  {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override  suspend fun getCountToday(todayStart: Long): Int {
    // The count ignores statut, so it can be higher than the number of invoices that make up the
    // matching turnover figure.
    val _sql: String = "SELECT COUNT(*) FROM factures WHERE is_delete = 0 AND date_creation >= ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, todayStart)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else  {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override  suspend fun getCountMonth(monthStart: Long): Int {
    // This uses the same SQL as getCountToday; only the caller's choice of lower bound makes it a
    // monthly count. The bound is open-ended, so it counts from monthStart up to the latest row.
    val _sql: String = "SELECT COUNT(*) FROM factures WHERE is_delete = 0 AND date_creation >= ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, monthStart)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else  {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override  suspend fun getCountMonthByUser(monthStart: Long, userId: Long): Int {
    // The lower bound is bound first and userId second, in the order the placeholders appear in
    // the SQL.
    val _sql: String = "SELECT COUNT(*) FROM factures WHERE is_delete = 0 AND date_creation >= ? AND user_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, monthStart)
        _argIndex = 2
        _stmt.bindLong(_argIndex, userId)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else  {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override  suspend fun getChiffreAffairesByRange(startDate: Long, endDate: Long): Double {
    // BETWEEN is inclusive at both ends, so an invoice dated exactly endDate is counted. If
    // adjacent ranges share a boundary value, an invoice on that boundary is counted in both sums.
    val _sql: String = "SELECT COALESCE(SUM(montant_ttc), 0) FROM factures WHERE is_delete = 0 AND statut IN ('validee', 'imprimee') AND date_creation BETWEEN ? AND ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // If startDate is greater than endDate, BETWEEN matches no rows and the result is 0.0
        // rather than an error.
        _stmt.bindLong(_argIndex, startDate)
        _argIndex = 2
        _stmt.bindLong(_argIndex, endDate)
        val _result: Double
        if (_stmt.step()) {
          _result = _stmt.getDouble(0)
        } else  {
          _result = 0.0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }
}
