package com.syradex.e_shago.data.dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.Creance
import com.syradex.e_shago.data.entity.ResumeClientCreances
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Runs the creance queries through the RoomDatabase passed at construction. Every query opens,
 * uses and closes its own prepared statement.
 */
public class CreanceDao_Impl(
  __db: RoomDatabase,
) : CreanceDao {
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  public override suspend fun countByUser(userId: Long): Int = TODO()

  /**
   * Counts the non-deleted creances for one phone number. The match on client_telephone is exact,
   * so differently formatted numbers count separately.
   */
  public override suspend fun countByClient(telephone: String): Int {
    val _sql: String = "SELECT COUNT(*) FROM creances WHERE client_telephone = ? AND is_delete = 0"
    // The arguments open a read-only access outside of any transaction, which is enough for a
    // single SELECT.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, telephone)
        val _result: Int
        // A COUNT without GROUP BY always produces exactly one row. The else branch only guards
        // the case where no row comes back.
        if (_stmt.step()) {
          // COUNT(*) comes back as a Long and is narrowed to Int.
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        // The statement is closed in finally so it is released even when binding or reading
        // throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun getById(id: Long): Creance? = TODO()

  public override suspend fun getByUuid(uuid: String): Creance? = TODO()

  public override suspend fun getCreancesEnCours(userId: Long): List<Creance> = TODO()

  public override suspend fun getCreancesByClient(telephone: String): List<Creance> = TODO()

  public override fun observeAll(): Flow<List<Creance>> = TODO()

  public override fun observeCreancesEnCours(): Flow<List<Creance>> = TODO()

  public override fun observeCreancesParClient(): Flow<List<ResumeClientCreances>> = TODO()

  public override fun observeResumeClient(telephone: String): Flow<ResumeClientCreances?> = TODO()

  /**
   * Totals montant_initial over the non-deleted creances, whatever their statut.
   */
  public override suspend fun sumMontantTotal(): Double {
    // SUM over zero rows gives NULL, and COALESCE turns that into 0. With no live creances, the
    // result is 0.0.
    val _sql: String = "SELECT COALESCE(SUM(montant_initial), 0) FROM creances WHERE is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Double
        if (_stmt.step()) {
          // The sum is read as a floating-point value, so amounts such as 0.1 and 0.2 can add to
          // 0.30000000000000004.
          _result = _stmt.getDouble(0)
        } else {
          _result = 0.0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Unlike sumMontantTotal, this adds montant_restant only for creances with statut 'EN_COURS'.
   * Settled or otherwise-statused rows do not contribute even if their remaining amount is
   * non-zero.
   */
  public override suspend fun sumMontantRestant(): Double {
    val _sql: String = "SELECT COALESCE(SUM(montant_restant), 0) FROM creances WHERE statut = 'EN_COURS' AND is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Double
        if (_stmt.step()) {
          _result = _stmt.getDouble(0)
        } else {
          _result = 0.0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same total as sumMontantRestant, limited to one user_id. An unknown userId gives 0.0 rather
   * than an error.
   */
  public override suspend fun sumMontantRestantByUser(userId: Long): Double {
    val _sql: String = "SELECT COALESCE(SUM(montant_restant), 0) FROM creances WHERE statut = 'EN_COURS' AND is_delete = 0 AND user_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The single placeholder is the user_id filter at position 1.
        _stmt.bindLong(_argIndex, userId)
        val _result: Double
        if (_stmt.step()) {
          _result = _stmt.getDouble(0)
        } else {
          _result = 0.0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Totals montant_verse across every non-deleted statut, so paid amounts on settled creances are
   * included.
   */
  public override suspend fun sumMontantVerse(): Double {
    val _sql: String = "SELECT COALESCE(SUM(montant_verse), 0) FROM creances WHERE is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Double
        if (_stmt.step()) {
          _result = _stmt.getDouble(0)
        } else {
          _result = 0.0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Builds one summary per client_telephone over the creances with is_delete = 0. Clients whose
   * creances are all deleted do not appear. Rows come sorted by montantTotalRestant, largest
   * first.
   */
  public override suspend fun getResumeParClient(): List<ResumeClientCreances> {
    // MAX(client_nom) picks one name per phone number when stored names differ. For "Ali" and
    // "Bintou" under the same phone, the result is "Bintou", since the comparison is by text
    // order. The SELECT order must stay in step with the column positions 0 to 7 read below.
    val _sql: String = """
        |
        |        SELECT 
        |            client_telephone,
        |            MAX(client_nom) as clientNom,
        |            COUNT(*) as nombreCreances,
        |            COALESCE(SUM(montant_initial), 0) as montantTotalDu,
        |            COALESCE(SUM(montant_verse), 0) as montantTotalVerse,
        |            COALESCE(SUM(montant_restant), 0) as montantTotalRestant,
        |            SUM(CASE WHEN statut = 'EN_COURS' THEN 1 ELSE 0 END) as creancesEnCours,
        |            SUM(CASE WHEN statut = 'SOLDEE' THEN 1 ELSE 0 END) as creancesSoldees
        |        FROM creances 
        |        WHERE is_delete = 0
        |        GROUP BY client_telephone
        |        ORDER BY montantTotalRestant DESC
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<ResumeClientCreances> = mutableListOf()
        // Each step() advances to the next client group. Zero groups give an empty list, never
        // null.
        while (_stmt.step()) {
          val _item: ResumeClientCreances
          val _tmpClientTelephone: String
          // Columns are read by position, not by name, so reordering the SELECT list silently
          // shifts every field.
          _tmpClientTelephone = _stmt.getText(0)
          val _tmpClientNom: String
          _tmpClientNom = _stmt.getText(1)
          val _tmpNombreCreances: Int
          // The count comes from SQLite as a 64-bit integer and is narrowed to Int.
          // creancesEnCours and creancesSoldees only count the statut values 'EN_COURS' and
          // 'SOLDEE'. Rows with any other statut add to nombreCreances only.
          _tmpNombreCreances = _stmt.getLong(2).toInt()
          val _tmpMontantTotalDu: Double
          _tmpMontantTotalDu = _stmt.getDouble(3)
          val _tmpMontantTotalVerse: Double
          _tmpMontantTotalVerse = _stmt.getDouble(4)
          val _tmpMontantTotalRestant: Double
          _tmpMontantTotalRestant = _stmt.getDouble(5)
          val _tmpCreancesEnCours: Int
          _tmpCreancesEnCours = _stmt.getLong(6).toInt()
          val _tmpCreancesSoldees: Int
          _tmpCreancesSoldees = _stmt.getLong(7).toInt()
          // Field order must match the ResumeClientCreances constructor.
          _item = ResumeClientCreances(_tmpClientTelephone,_tmpClientNom,_tmpNombreCreances,_tmpMontantTotalDu,_tmpMontantTotalVerse,_tmpMontantTotalRestant,_tmpCreancesEnCours,_tmpCreancesSoldees)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * With GROUP BY on a single phone number, SQLite yields no row when no live creance matches, so
   * step() returns false and the result is null. Without the GROUP BY, the aggregates would return
   * one row of zeros and a null client_telephone.
   */
  public override suspend fun getResumeClient(telephone: String): ResumeClientCreances? {
    val _sql: String = """
        |
        |        SELECT 
        |            client_telephone,
        |            MAX(client_nom) as clientNom,
        |            COUNT(*) as nombreCreances,
        |            COALESCE(SUM(montant_initial), 0) as montantTotalDu,
        |            COALESCE(SUM(montant_verse), 0) as montantTotalVerse,
        |            COALESCE(SUM(montant_restant), 0) as montantTotalRestant,
        |            SUM(CASE WHEN statut = 'EN_COURS' THEN 1 ELSE 0 END) as creancesEnCours,
        |            SUM(CASE WHEN statut = 'SOLDEE' THEN 1 ELSE 0 END) as creancesSoldees
        |        FROM creances 
        |        WHERE client_telephone = ? AND is_delete = 0
        |        GROUP BY client_telephone
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The phone number is the only placeholder and must match client_telephone exactly.
        _stmt.bindText(_argIndex, telephone)
        val _result: ResumeClientCreances?
        if (_stmt.step()) {
          val _tmpClientTelephone: String
          _tmpClientTelephone = _stmt.getText(0)
          val _tmpClientNom: String
          _tmpClientNom = _stmt.getText(1)
          val _tmpNombreCreances: Int
          _tmpNombreCreances = _stmt.getLong(2).toInt()
          val _tmpMontantTotalDu: Double
          _tmpMontantTotalDu = _stmt.getDouble(3)
          val _tmpMontantTotalVerse: Double
          _tmpMontantTotalVerse = _stmt.getDouble(4)
          val _tmpMontantTotalRestant: Double
          _tmpMontantTotalRestant = _stmt.getDouble(5)
          val _tmpCreancesEnCours: Int
          _tmpCreancesEnCours = _stmt.getLong(6).toInt()
          val _tmpCreancesSoldees: Int
          _tmpCreancesSoldees = _stmt.getLong(7).toInt()
          _result = ResumeClientCreances(_tmpClientTelephone,_tmpClientNom,_tmpNombreCreances,_tmpMontantTotalDu,_tmpMontantTotalVerse,_tmpMontantTotalRestant,_tmpCreancesEnCours,_tmpCreancesSoldees)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the non-deleted creances where any of five text columns contains the query, newest
   * date_creation first.
   */
  public override suspend fun searchCreances(query: String): List<Creance> {
    // Each '%' || ? || '%' turns the argument into a substring match. An empty query matches every
    // non-deleted row whose column is not NULL. '%' or '_' typed by the user act as wildcards.
    // SQLite's default LIKE ignores case only for ASCII letters.
    val _sql: String = """
        |
        |        SELECT * FROM creances 
        |        WHERE is_delete = 0
        |        AND (
        |            client_nom LIKE '%' || ? || '%' 
        |            OR client_telephone LIKE '%' || ? || '%'
        |            OR code_creance LIKE '%' || ? || '%'
        |            OR code_facture LIKE '%' || ? || '%'
        |            OR description LIKE '%' || ? || '%'
        |        )
        |        ORDER BY date_creation DESC
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The same text is bound to all five placeholders, numbered 1 to 5. Adding a searched
        // column means adding a placeholder and a matching bind here.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, query)
        _argIndex = 2
        _stmt.bindText(_argIndex, query)
        _argIndex = 3
        _stmt.bindText(_argIndex, query)
        _argIndex = 4
        _stmt.bindText(_argIndex, query)
        _argIndex = 5
        _stmt.bindText(_argIndex, query)
        // SELECT * gives no fixed column order, so each index is looked up by name once before the
        // loop. A missing column throws here instead of reading the wrong field.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfCodeCreance: Int = getColumnIndexOrThrow(_stmt, "code_creance")
        val _columnIndexOfTypeCreance: Int = getColumnIndexOrThrow(_stmt, "type_creance")
        val _columnIndexOfClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
        val _columnIndexOfClientTelephone: Int = getColumnIndexOrThrow(_stmt, "client_telephone")
        val _columnIndexOfClientEmail: Int = getColumnIndexOrThrow(_stmt, "client_email")
        val _columnIndexOfClientAdresse: Int = getColumnIndexOrThrow(_stmt, "client_adresse")
        val _columnIndexOfMontantInitial: Int = getColumnIndexOrThrow(_stmt, "montant_initial")
        val _columnIndexOfMontantVerse: Int = getColumnIndexOrThrow(_stmt, "montant_verse")
        val _columnIndexOfMontantRestant: Int = getColumnIndexOrThrow(_stmt, "montant_restant")
        val _columnIndexOfFactureUuid: Int = getColumnIndexOrThrow(_stmt, "facture_uuid")
        val _columnIndexOfCodeFacture: Int = getColumnIndexOrThrow(_stmt, "code_facture")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
        val _columnIndexOfRappelActive: Int = getColumnIndexOrThrow(_stmt, "rappel_active")
        val _columnIndexOfRappelJoursAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_jours_avant")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // Results are appended in SQL order, so the newest-first order is kept.
        val _result: MutableList<Creance> = mutableListOf()
        while (_stmt.step()) {
          val _item: Creance
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCodeCreance: String
          _tmpCodeCreance = _stmt.getText(_columnIndexOfCodeCreance)
          val _tmpTypeCreance: String
          _tmpTypeCreance = _stmt.getText(_columnIndexOfTypeCreance)
          val _tmpClientNom: String
          _tmpClientNom = _stmt.getText(_columnIndexOfClientNom)
          val _tmpClientTelephone: String
          _tmpClientTelephone = _stmt.getText(_columnIndexOfClientTelephone)
          val _tmpClientEmail: String
          _tmpClientEmail = _stmt.getText(_columnIndexOfClientEmail)
          val _tmpClientAdresse: String
          _tmpClientAdresse = _stmt.getText(_columnIndexOfClientAdresse)
          val _tmpMontantInitial: Double
          _tmpMontantInitial = _stmt.getDouble(_columnIndexOfMontantInitial)
          val _tmpMontantVerse: Double
          _tmpMontantVerse = _stmt.getDouble(_columnIndexOfMontantVerse)
          val _tmpMontantRestant: Double
          _tmpMontantRestant = _stmt.getDouble(_columnIndexOfMontantRestant)
          // facture_uuid, code_facture, date_echeance and device_id are checked with isNull before
          // being read, because the entity holds them as nullable. The other text columns are read
          // directly and expected to be non-NULL.
          val _tmpFactureUuid: String?
          if (_stmt.isNull(_columnIndexOfFactureUuid)) {
            _tmpFactureUuid = null
          } else {
            _tmpFactureUuid = _stmt.getText(_columnIndexOfFactureUuid)
          }
          val _tmpCodeFacture: String?
          if (_stmt.isNull(_columnIndexOfCodeFacture)) {
            _tmpCodeFacture = null
          } else {
            _tmpCodeFacture = _stmt.getText(_columnIndexOfCodeFacture)
          }
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpDateEcheance: Long?
          if (_stmt.isNull(_columnIndexOfDateEcheance)) {
            _tmpDateEcheance = null
          } else {
            // date_echeance is kept as a raw Long, and NULL means no due date is set.
            _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
          }
          // Booleans are stored as integers. Any non-zero value reads as true, so 1, 2 or -1 all
          // give true.
          val _tmpRappelActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfRappelActive).toInt()
          _tmpRappelActive = _tmp != 0
          val _tmpRappelJoursAvant: Int
          _tmpRappelJoursAvant = _stmt.getLong(_columnIndexOfRappelJoursAvant).toInt()
          val _tmpNotificationId: Int
          // The value is narrowed from Long to Int. A stored value above Int.MAX_VALUE would wrap.
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpDeviceId: String?
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          }
          val _tmpIsDelete: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_1 != 0
          val _tmpIsSynced: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_2 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // Constructor arguments are positional and must follow the Creance parameter order
          // exactly. Swapping two fields of the same type compiles without error.
          _item = Creance(_tmpId,_tmpUuid,_tmpCodeCreance,_tmpTypeCreance,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpMontantInitial,_tmpMontantVerse,_tmpMontantRestant,_tmpFactureUuid,_tmpCodeFacture,_tmpDescription,_tmpNotes,_tmpDateEcheance,_tmpRappelActive,_tmpRappelJoursAvant,_tmpNotificationId,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The filter is only is_synced = 0. Rows with is_delete set are included, unlike the totals and
   * searches, so deletions are part of what is returned here.
   */
  public override suspend fun getUnsyncedCreances(): List<Creance> {
    val _sql: String = "SELECT * FROM creances WHERE is_synced = 0"
    // Read-only access outside a transaction, like the other queries here.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once per call, because SELECT * gives no fixed
        // order.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfCodeCreance: Int = getColumnIndexOrThrow(_stmt, "code_creance")
        val _columnIndexOfTypeCreance: Int = getColumnIndexOrThrow(_stmt, "type_creance")
        val _columnIndexOfClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
        val _columnIndexOfClientTelephone: Int = getColumnIndexOrThrow(_stmt, "client_telephone")
        val _columnIndexOfClientEmail: Int = getColumnIndexOrThrow(_stmt, "client_email")
        val _columnIndexOfClientAdresse: Int = getColumnIndexOrThrow(_stmt, "client_adresse")
        val _columnIndexOfMontantInitial: Int = getColumnIndexOrThrow(_stmt, "montant_initial")
        val _columnIndexOfMontantVerse: Int = getColumnIndexOrThrow(_stmt, "montant_verse")
        val _columnIndexOfMontantRestant: Int = getColumnIndexOrThrow(_stmt, "montant_restant")
        val _columnIndexOfFactureUuid: Int = getColumnIndexOrThrow(_stmt, "facture_uuid")
        val _columnIndexOfCodeFacture: Int = getColumnIndexOrThrow(_stmt, "code_facture")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
        val _columnIndexOfRappelActive: Int = getColumnIndexOrThrow(_stmt, "rappel_active")
        val _columnIndexOfRappelJoursAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_jours_avant")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        // An empty table gives an empty list.
        val _result: MutableList<Creance> = mutableListOf()
        while (_stmt.step()) {
          val _item: Creance
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCodeCreance: String
          _tmpCodeCreance = _stmt.getText(_columnIndexOfCodeCreance)
          val _tmpTypeCreance: String
          _tmpTypeCreance = _stmt.getText(_columnIndexOfTypeCreance)
          val _tmpClientNom: String
          _tmpClientNom = _stmt.getText(_columnIndexOfClientNom)
          val _tmpClientTelephone: String
          _tmpClientTelephone = _stmt.getText(_columnIndexOfClientTelephone)
          val _tmpClientEmail: String
          _tmpClientEmail = _stmt.getText(_columnIndexOfClientEmail)
          val _tmpClientAdresse: String
          _tmpClientAdresse = _stmt.getText(_columnIndexOfClientAdresse)
          val _tmpMontantInitial: Double
          _tmpMontantInitial = _stmt.getDouble(_columnIndexOfMontantInitial)
          val _tmpMontantVerse: Double
          _tmpMontantVerse = _stmt.getDouble(_columnIndexOfMontantVerse)
          val _tmpMontantRestant: Double
          _tmpMontantRestant = _stmt.getDouble(_columnIndexOfMontantRestant)
          val _tmpFactureUuid: String?
          if (_stmt.isNull(_columnIndexOfFactureUuid)) {
            _tmpFactureUuid = null
          } else {
            _tmpFactureUuid = _stmt.getText(_columnIndexOfFactureUuid)
          }
          val _tmpCodeFacture: String?
          if (_stmt.isNull(_columnIndexOfCodeFacture)) {
            _tmpCodeFacture = null
          } else {
            _tmpCodeFacture = _stmt.getText(_columnIndexOfCodeFacture)
          }
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpDateEcheance: Long?
          if (_stmt.isNull(_columnIndexOfDateEcheance)) {
            _tmpDateEcheance = null
          } else {
            _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
          }
          val _tmpRappelActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfRappelActive).toInt()
          _tmpRappelActive = _tmp != 0
          val _tmpRappelJoursAvant: Int
          _tmpRappelJoursAvant = _stmt.getLong(_columnIndexOfRappelJoursAvant).toInt()
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpDeviceId: String?
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          }
          val _tmpIsDelete: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_1 != 0
          val _tmpIsSynced: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_2 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item = Creance(_tmpId,_tmpUuid,_tmpCodeCreance,_tmpTypeCreance,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpMontantInitial,_tmpMontantVerse,_tmpMontantRestant,_tmpFactureUuid,_tmpCodeFacture,_tmpDescription,_tmpNotes,_tmpDateEcheance,_tmpRappelActive,_tmpRappelJoursAvant,_tmpNotificationId,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every row with no filter, including deleted and already-synced ones.
   */
  public override suspend fun getAllForSync(): List<Creance> {
    val _sql: String = "SELECT * FROM creances"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The same by-name lookup applies, since the table has no fixed column order under SELECT
        // *.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfCodeCreance: Int = getColumnIndexOrThrow(_stmt, "code_creance")
        val _columnIndexOfTypeCreance: Int = getColumnIndexOrThrow(_stmt, "type_creance")
        val _columnIndexOfClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
        val _columnIndexOfClientTelephone: Int = getColumnIndexOrThrow(_stmt, "client_telephone")
        val _columnIndexOfClientEmail: Int = getColumnIndexOrThrow(_stmt, "client_email")
        val _columnIndexOfClientAdresse: Int = getColumnIndexOrThrow(_stmt, "client_adresse")
        val _columnIndexOfMontantInitial: Int = getColumnIndexOrThrow(_stmt, "montant_initial")
        val _columnIndexOfMontantVerse: Int = getColumnIndexOrThrow(_stmt, "montant_verse")
        val _columnIndexOfMontantRestant: Int = getColumnIndexOrThrow(_stmt, "montant_restant")
        val _columnIndexOfFactureUuid: Int = getColumnIndexOrThrow(_stmt, "facture_uuid")
        val _columnIndexOfCodeFacture: Int = getColumnIndexOrThrow(_stmt, "code_facture")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfDateEcheance: Int = getColumnIndexOrThrow(_stmt, "date_echeance")
        val _columnIndexOfRappelActive: Int = getColumnIndexOrThrow(_stmt, "rappel_active")
        val _columnIndexOfRappelJoursAvant: Int = getColumnIndexOrThrow(_stmt, "rappel_jours_avant")
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notification_id")
        val _columnIndexOfStatut: Int = getColumnIndexOrThrow(_stmt, "statut")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<Creance> = mutableListOf()
        while (_stmt.step()) {
          val _item: Creance
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCodeCreance: String
          _tmpCodeCreance = _stmt.getText(_columnIndexOfCodeCreance)
          val _tmpTypeCreance: String
          _tmpTypeCreance = _stmt.getText(_columnIndexOfTypeCreance)
          val _tmpClientNom: String
          _tmpClientNom = _stmt.getText(_columnIndexOfClientNom)
          val _tmpClientTelephone: String
          _tmpClientTelephone = _stmt.getText(_columnIndexOfClientTelephone)
          val _tmpClientEmail: String
          _tmpClientEmail = _stmt.getText(_columnIndexOfClientEmail)
          val _tmpClientAdresse: String
          _tmpClientAdresse = _stmt.getText(_columnIndexOfClientAdresse)
          val _tmpMontantInitial: Double
          _tmpMontantInitial = _stmt.getDouble(_columnIndexOfMontantInitial)
          val _tmpMontantVerse: Double
          _tmpMontantVerse = _stmt.getDouble(_columnIndexOfMontantVerse)
          val _tmpMontantRestant: Double
          _tmpMontantRestant = _stmt.getDouble(_columnIndexOfMontantRestant)
          val _tmpFactureUuid: String?
          if (_stmt.isNull(_columnIndexOfFactureUuid)) {
            _tmpFactureUuid = null
          } else {
            _tmpFactureUuid = _stmt.getText(_columnIndexOfFactureUuid)
          }
          val _tmpCodeFacture: String?
          if (_stmt.isNull(_columnIndexOfCodeFacture)) {
            _tmpCodeFacture = null
          } else {
            _tmpCodeFacture = _stmt.getText(_columnIndexOfCodeFacture)
          }
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpDateEcheance: Long?
          if (_stmt.isNull(_columnIndexOfDateEcheance)) {
            _tmpDateEcheance = null
          } else {
            _tmpDateEcheance = _stmt.getLong(_columnIndexOfDateEcheance)
          }
          val _tmpRappelActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfRappelActive).toInt()
          _tmpRappelActive = _tmp != 0
          val _tmpRappelJoursAvant: Int
          _tmpRappelJoursAvant = _stmt.getLong(_columnIndexOfRappelJoursAvant).toInt()
          val _tmpNotificationId: Int
          _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId).toInt()
          val _tmpStatut: String
          _tmpStatut = _stmt.getText(_columnIndexOfStatut)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpDeviceId: String?
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          }
          val _tmpIsDelete: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          _tmpIsDelete = _tmp_1 != 0
          val _tmpIsSynced: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_2 != 0
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item = Creance(_tmpId,_tmpUuid,_tmpCodeCreance,_tmpTypeCreance,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpMontantInitial,_tmpMontantVerse,_tmpMontantRestant,_tmpFactureUuid,_tmpCodeFacture,_tmpDescription,_tmpNotes,_tmpDateEcheance,_tmpRappelActive,_tmpRappelJoursAvant,_tmpNotificationId,_tmpStatut,_tmpUserId,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getCreancesEchuesAujourdhui(
    codeUser: Long,
    todayStart: Long,
    todayEnd: Long,
  ): List<Creance> = TODO()

  public override suspend fun getCreancesProchaines(
    codeUser: Long,
    todayStart: Long,
    nextWeekEnd: Long,
  ): List<Creance> = TODO()

  public override suspend fun count(): Int = TODO()

  public override suspend fun countEnCours(codeUser: Long): Int = TODO()

  public override suspend fun countAll(): Int = TODO()

  public override suspend fun insert(creance: Creance): Long = TODO()

  public override suspend fun insertAll(creances: List<Creance>) {
  }

  public override suspend fun update(creance: Creance) {
  }

  public override suspend fun updateAmounts(
    id: Long,
    montantVerse: Double,
    montantRestant: Double,
    statut: String,
    dateModification: Long,
    version: Long,
  ) {
  }

  public override suspend fun markAsSynced(ids: List<Long>) {
  }

  public override suspend fun delete(id: Long) {
  }

  public override suspend fun deleteSynced() {
  }

  public override suspend fun deleteAll() {
  }

  public override suspend fun updateDevice() {
  }

  public companion object {
    /**
     * Creance needs no type converters. Its columns are plain text, integers and reals.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
