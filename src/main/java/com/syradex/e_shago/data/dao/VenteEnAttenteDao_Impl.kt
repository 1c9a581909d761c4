/*
 * Persists held sales (VenteEnAttente rows) in the ventes_en_attente table through Room, mapping
 * each of the entity's 19 properties to one column. Writes go through two adapters built once in
 * the init block: one inserts rows, replacing any conflicting row, and returns the row id; the
 * other updates a row matched by id. Reads prepare a statement on a connection Room supplies, look
 * up column indices by name, step through the rows and rebuild entities by position, and always
 * close the statement in a finally block. Room re-runs the two Flow queries when the table
 * changes, so the writes here feed them automatically.
 */
package com.syradex.e_shago.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.VenteEnAttente
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Implements VenteEnAttenteDao against one RoomDatabase. Every method borrows its connection from
 * that database, so the instance keeps no per-call state beyond the three fields set in init.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class VenteEnAttenteDao_Impl(
  __db: RoomDatabase,
) : VenteEnAttenteDao {
  /**
   * Database whose connections every query and write borrows. Reads ask for read-only access and
   * writes ask for a transaction.
   */
  private val __db: RoomDatabase

  /**
   * Built once and reused for every insert. It binds all 19 columns in the order of the INSERT
   * column list.
   */
  private val __insertAdapterOfVenteEnAttente: EntityInsertAdapter<VenteEnAttente>

  /**
   * Built once and reused for every update. It binds the 19 SET values and then the id again as
   * the WHERE key.
   */
  private val __updateAdapterOfVenteEnAttente: EntityDeleteOrUpdateAdapter<VenteEnAttente>
  init {
    this.__db = __db
    this.__insertAdapterOfVenteEnAttente = object : EntityInsertAdapter<VenteEnAttente>() {
      // nullif(?, 0) turns an id of 0 into NULL, so an entity with id 0 reaches the table with no
      // key and the database assigns one. An entity with id 5 keeps 5. OR REPLACE means a row that
      // breaks a uniqueness constraint is deleted and replaced instead of raising an error.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `ventes_en_attente` (`id`,`uuid`,`reference_label`,`code_entreprise`,`client_nom`,`client_telephone`,`client_email`,`client_adresse`,`client_type`,`type_vente`,`mode_paiement`,`remise_valeur`,`type_remise`,`taux_tva`,`taux_its`,`articles_json`,`montant_total`,`commentaire`,`date_held`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholder indices are 1-based and follow the column list above: id is 1, uuid is 2, and
      // so on through date_held at 19. Reordering either the list or the binds without the other
      // shifts values into the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: VenteEnAttente) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.uuid)
        statement.bindText(3, entity.referenceLabel)
        statement.bindText(4, entity.codeEntreprise)
        // Nullable properties get an explicit bindNull because bindText takes a non-null String.
        // The same pattern repeats for phone, email, address, discount type and comment.
        val _tmpClientNom: String? = entity.clientNom
        if (_tmpClientNom == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpClientNom)
        }
        val _tmpClientTelephone: String? = entity.clientTelephone
        if (_tmpClientTelephone == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpClientTelephone)
        }
        val _tmpClientEmail: String? = entity.clientEmail
        if (_tmpClientEmail == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpClientEmail)
        }
        val _tmpClientAdresse: String? = entity.clientAdresse
        if (_tmpClientAdresse == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpClientAdresse)
        }
        statement.bindText(9, entity.clientType)
        statement.bindText(10, entity.typeVente)
        statement.bindText(11, entity.modePaiement)
        // The discount, tax rates and total are bound as floating-point values and read back with
        // getDouble, so amounts keep double precision.
        statement.bindDouble(12, entity.remiseValeur)
        val _tmpTypeRemise: String? = entity.typeRemise
        if (_tmpTypeRemise == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpTypeRemise)
        }
        statement.bindDouble(14, entity.tauxTva)
        statement.bindDouble(15, entity.tauxIts)
        // The articles are stored as one JSON text. This class neither parses nor validates it, so
        // the text is written exactly as the entity holds it.
        statement.bindText(16, entity.articlesJson)
        statement.bindDouble(17, entity.montantTotal)
        val _tmpCommentaire: String? = entity.commentaire
        if (_tmpCommentaire == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpCommentaire)
        }
        // date_held is bound as a Long. The list queries sort on this column, so it decides the
        // order callers see.
        statement.bindLong(19, entity.dateHeld)
      }
    }
    this.__updateAdapterOfVenteEnAttente = object : EntityDeleteOrUpdateAdapter<VenteEnAttente>() {
      // Every column, id included, is overwritten from the entity, and the WHERE clause finds the
      // stored row by id. If no row has that id, nothing changes and no error is raised. OR ABORT
      // stops just this statement and raises an error when it breaks a constraint.
      protected override fun createQuery(): String = "UPDATE OR ABORT `ventes_en_attente` SET `id` = ?,`uuid` = ?,`reference_label` = ?,`code_entreprise` = ?,`client_nom` = ?,`client_telephone` = ?,`client_email` = ?,`client_adresse` = ?,`client_type` = ?,`type_vente` = ?,`mode_paiement` = ?,`remise_valeur` = ?,`type_remise` = ?,`taux_tva` = ?,`taux_its` = ?,`articles_json` = ?,`montant_total` = ?,`commentaire` = ?,`date_held` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: VenteEnAttente) {
        // Indices 1 to 19 follow the insert binding exactly. Index 20 is the WHERE id, so an
        // entity with id 7 sets id = 7 and targets the row whose id is 7.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.uuid)
        statement.bindText(3, entity.referenceLabel)
        statement.bindText(4, entity.codeEntreprise)
        val _tmpClientNom: String? = entity.clientNom
        if (_tmpClientNom == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpClientNom)
        }
        val _tmpClientTelephone: String? = entity.clientTelephone
        if (_tmpClientTelephone == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpClientTelephone)
        }
        val _tmpClientEmail: String? = entity.clientEmail
        if (_tmpClientEmail == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpClientEmail)
        }
        val _tmpClientAdresse: String? = entity.clientAdresse
        if (_tmpClientAdresse == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpClientAdresse)
        }
        statement.bindText(9, entity.clientType)
        statement.bindText(10, entity.typeVente)
        statement.bindText(11, entity.modePaiement)
        statement.bindDouble(12, entity.remiseValeur)
        val _tmpTypeRemise: String? = entity.typeRemise
        if (_tmpTypeRemise == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpTypeRemise)
        }
        statement.bindDouble(14, entity.tauxTva)
        statement.bindDouble(15, entity.tauxIts)
        statement.bindText(16, entity.articlesJson)
        statement.bindDouble(17, entity.montantTotal)
        val _tmpCommentaire: String? = entity.commentaire
        if (_tmpCommentaire == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpCommentaire)
        }
        statement.bindLong(19, entity.dateHeld)
        // Binds the WHERE placeholder with the same id as index 1, so an update never moves a row
        // to another key.
        statement.bindLong(20, entity.id)
      }
    }
  }

  /**
   * Runs as a write inside a transaction and returns the row id SQLite reports. For an entity with
   * id 0 this is the assigned key. Callers need it because the entity passed in is not modified.
   */
  public override suspend fun insert(vente: VenteEnAttente): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfVenteEnAttente.insertAndReturnId(_connection, vente)
    _result
  }

  /**
   * Runs in a write transaction. The affected-row count from handle is discarded, so callers
   * cannot tell whether any row matched.
   */
  public override suspend fun update(vente: VenteEnAttente): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfVenteEnAttente.handle(_connection, vente)
  }

  /**
   * Emits the full list with the largest date_held first. It emits again whenever Room sees a
   * write to ventes_en_attente, including this class's inserts, updates and deletes. Each emission
   * is a new list built from a fresh query.
   */
  public override fun getAllFlow(): Flow<List<VenteEnAttente>> {
    val _sql: String = "SELECT * FROM ventes_en_attente ORDER BY date_held DESC"
    // false means the query runs outside a transaction. The table-name array tells Room which
    // table to watch for changes.
    return createFlow(__db, false, arrayOf("ventes_en_attente")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indices are looked up by name once per query, not once per row. getColumnIndexOrThrow
        // throws if a column is missing, so a table without date_held fails here before any row is
        // read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfReferenceLabel: Int = getColumnIndexOrThrow(_stmt, "reference_label")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
        val _columnIndexOfClientTelephone: Int = getColumnIndexOrThrow(_stmt, "client_telephone")
        val _columnIndexOfClientEmail: Int = getColumnIndexOrThrow(_stmt, "client_email")
        val _columnIndexOfClientAdresse: Int = getColumnIndexOrThrow(_stmt, "client_adresse")
        val _columnIndexOfClientType: Int = getColumnIndexOrThrow(_stmt, "client_type")
        val _columnIndexOfTypeVente: Int = getColumnIndexOrThrow(_stmt, "type_vente")
        val _columnIndexOfModePaiement: Int = getColumnIndexOrThrow(_stmt, "mode_paiement")
        val _columnIndexOfRemiseValeur: Int = getColumnIndexOrThrow(_stmt, "remise_valeur")
        val _columnIndexOfTypeRemise: Int = getColumnIndexOrThrow(_stmt, "type_remise")
        val _columnIndexOfTauxTva: Int = getColumnIndexOrThrow(_stmt, "taux_tva")
        val _columnIndexOfTauxIts: Int = getColumnIndexOrThrow(_stmt, "taux_its")
        val _columnIndexOfArticlesJson: Int = getColumnIndexOrThrow(_stmt, "articles_json")
        val _columnIndexOfMontantTotal: Int = getColumnIndexOrThrow(_stmt, "montant_total")
        val _columnIndexOfCommentaire: Int = getColumnIndexOrThrow(_stmt, "commentaire")
        val _columnIndexOfDateHeld: Int = getColumnIndexOrThrow(_stmt, "date_held")
        // An empty table gives an empty list, never null.
        val _result: MutableList<VenteEnAttente> = mutableListOf()
        // step() moves to the next row and returns false after the last one, which ends the loop.
        while (_stmt.step()) {
          val _item: VenteEnAttente
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpReferenceLabel: String
          _tmpReferenceLabel = _stmt.getText(_columnIndexOfReferenceLabel)
          val _tmpCodeEntreprise: String
          _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          // Nullable columns are checked with isNull first, so SQL NULL becomes Kotlin null.
          // Non-null columns such as uuid are read directly with getText.
          val _tmpClientNom: String?
          if (_stmt.isNull(_columnIndexOfClientNom)) {
            _tmpClientNom = null
          } else {
            _tmpClientNom = _stmt.getText(_columnIndexOfClientNom)
          }
          val _tmpClientTelephone: String?
          if (_stmt.isNull(_columnIndexOfClientTelephone)) {
            _tmpClientTelephone = null
          } else {
            _tmpClientTelephone = _stmt.getText(_columnIndexOfClientTelephone)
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
          val _tmpClientType: String
          _tmpClientType = _stmt.getText(_columnIndexOfClientType)
          val _tmpTypeVente: String
          _tmpTypeVente = _stmt.getText(_columnIndexOfTypeVente)
          val _tmpModePaiement: String
          _tmpModePaiement = _stmt.getText(_columnIndexOfModePaiement)
          val _tmpRemiseValeur: Double
          _tmpRemiseValeur = _stmt.getDouble(_columnIndexOfRemiseValeur)
          val _tmpTypeRemise: String?
          if (_stmt.isNull(_columnIndexOfTypeRemise)) {
            _tmpTypeRemise = null
          } else {
            _tmpTypeRemise = _stmt.getText(_columnIndexOfTypeRemise)
          }
          val _tmpTauxTva: Double
          _tmpTauxTva = _stmt.getDouble(_columnIndexOfTauxTva)
          val _tmpTauxIts: Double
          _tmpTauxIts = _stmt.getDouble(_columnIndexOfTauxIts)
          val _tmpArticlesJson: String
          _tmpArticlesJson = _stmt.getText(_columnIndexOfArticlesJson)
          val _tmpMontantTotal: Double
          _tmpMontantTotal = _stmt.getDouble(_columnIndexOfMontantTotal)
          val _tmpCommentaire: String?
          if (_stmt.isNull(_columnIndexOfCommentaire)) {
            _tmpCommentaire = null
          } else {
            _tmpCommentaire = _stmt.getText(_columnIndexOfCommentaire)
          }
          val _tmpDateHeld: Long
          _tmpDateHeld = _stmt.getLong(_columnIndexOfDateHeld)
          // Arguments are positional and must follow the constructor's parameter order. Swapping
          // two String columns would still compile and silently mix up the fields.
          _item =
              VenteEnAttente(_tmpId,_tmpUuid,_tmpReferenceLabel,_tmpCodeEntreprise,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpClientType,_tmpTypeVente,_tmpModePaiement,_tmpRemiseValeur,_tmpTypeRemise,_tmpTauxTva,_tmpTauxIts,_tmpArticlesJson,_tmpMontantTotal,_tmpCommentaire,_tmpDateHeld)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the prepared statement even if a column lookup or row read
        // throws.
        _stmt.close()
      }
    }
  }

  /**
   * One-shot version of getAllFlow with the same query, order and row mapping. It returns a
   * snapshot that does not update later.
   */
  public override suspend fun getAll(): List<VenteEnAttente> {
    val _sql: String = "SELECT * FROM ventes_en_attente ORDER BY date_held DESC"
    // true, false: a read-only connection with no transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfReferenceLabel: Int = getColumnIndexOrThrow(_stmt, "reference_label")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
        val _columnIndexOfClientTelephone: Int = getColumnIndexOrThrow(_stmt, "client_telephone")
        val _columnIndexOfClientEmail: Int = getColumnIndexOrThrow(_stmt, "client_email")
        val _columnIndexOfClientAdresse: Int = getColumnIndexOrThrow(_stmt, "client_adresse")
        val _columnIndexOfClientType: Int = getColumnIndexOrThrow(_stmt, "client_type")
        val _columnIndexOfTypeVente: Int = getColumnIndexOrThrow(_stmt, "type_vente")
        val _columnIndexOfModePaiement: Int = getColumnIndexOrThrow(_stmt, "mode_paiement")
        val _columnIndexOfRemiseValeur: Int = getColumnIndexOrThrow(_stmt, "remise_valeur")
        val _columnIndexOfTypeRemise: Int = getColumnIndexOrThrow(_stmt, "type_remise")
        val _columnIndexOfTauxTva: Int = getColumnIndexOrThrow(_stmt, "taux_tva")
        val _columnIndexOfTauxIts: Int = getColumnIndexOrThrow(_stmt, "taux_its")
        val _columnIndexOfArticlesJson: Int = getColumnIndexOrThrow(_stmt, "articles_json")
        val _columnIndexOfMontantTotal: Int = getColumnIndexOrThrow(_stmt, "montant_total")
        val _columnIndexOfCommentaire: Int = getColumnIndexOrThrow(_stmt, "commentaire")
        val _columnIndexOfDateHeld: Int = getColumnIndexOrThrow(_stmt, "date_held")
        val _result: MutableList<VenteEnAttente> = mutableListOf()
        while (_stmt.step()) {
          val _item: VenteEnAttente
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpReferenceLabel: String
          _tmpReferenceLabel = _stmt.getText(_columnIndexOfReferenceLabel)
          val _tmpCodeEntreprise: String
          _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          val _tmpClientNom: String?
          if (_stmt.isNull(_columnIndexOfClientNom)) {
            _tmpClientNom = null
          } else {
            _tmpClientNom = _stmt.getText(_columnIndexOfClientNom)
          }
          val _tmpClientTelephone: String?
          if (_stmt.isNull(_columnIndexOfClientTelephone)) {
            _tmpClientTelephone = null
          } else {
            _tmpClientTelephone = _stmt.getText(_columnIndexOfClientTelephone)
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
          val _tmpClientType: String
          _tmpClientType = _stmt.getText(_columnIndexOfClientType)
          val _tmpTypeVente: String
          _tmpTypeVente = _stmt.getText(_columnIndexOfTypeVente)
          val _tmpModePaiement: String
          _tmpModePaiement = _stmt.getText(_columnIndexOfModePaiement)
          val _tmpRemiseValeur: Double
          _tmpRemiseValeur = _stmt.getDouble(_columnIndexOfRemiseValeur)
          val _tmpTypeRemise: String?
          if (_stmt.isNull(_columnIndexOfTypeRemise)) {
            _tmpTypeRemise = null
          } else {
            _tmpTypeRemise = _stmt.getText(_columnIndexOfTypeRemise)
          }
          val _tmpTauxTva: Double
          _tmpTauxTva = _stmt.getDouble(_columnIndexOfTauxTva)
          val _tmpTauxIts: Double
          _tmpTauxIts = _stmt.getDouble(_columnIndexOfTauxIts)
          val _tmpArticlesJson: String
          _tmpArticlesJson = _stmt.getText(_columnIndexOfArticlesJson)
          val _tmpMontantTotal: Double
          _tmpMontantTotal = _stmt.getDouble(_columnIndexOfMontantTotal)
          val _tmpCommentaire: String?
          if (_stmt.isNull(_columnIndexOfCommentaire)) {
            _tmpCommentaire = null
          } else {
            _tmpCommentaire = _stmt.getText(_columnIndexOfCommentaire)
          }
          val _tmpDateHeld: Long
          _tmpDateHeld = _stmt.getLong(_columnIndexOfDateHeld)
          _item =
              VenteEnAttente(_tmpId,_tmpUuid,_tmpReferenceLabel,_tmpCodeEntreprise,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpClientType,_tmpTypeVente,_tmpModePaiement,_tmpRemiseValeur,_tmpTypeRemise,_tmpTauxTva,_tmpTauxIts,_tmpArticlesJson,_tmpMontantTotal,_tmpCommentaire,_tmpDateHeld)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the row count and emits again after each change to ventes_en_attente. For example, it
   * emits 3 after three inserts, then 2 after one deleteByUuid removes a row.
   */
  public override fun getCountFlow(): Flow<Int> {
    val _sql: String = "SELECT COUNT(*) FROM ventes_en_attente"
    return createFlow(__db, false, arrayOf("ventes_en_attente")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // COUNT(*) without GROUP BY returns exactly one row, with 0 for an empty table, so the
        // value normally comes from this branch.
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one held sale by uuid and returns null when none matches. With LIMIT 1 and no ORDER
   * BY, if several rows shared a uuid, SQLite decides which one comes back.
   */
  public override suspend fun getByUuid(uuid: String): VenteEnAttente? {
    val _sql: String = "SELECT * FROM ventes_en_attente WHERE uuid = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // uuid is bound as a parameter, not joined into the SQL text, so its content is treated
        // only as a value.
        _stmt.bindText(_argIndex, uuid)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfReferenceLabel: Int = getColumnIndexOrThrow(_stmt, "reference_label")
        val _columnIndexOfCodeEntreprise: Int = getColumnIndexOrThrow(_stmt, "code_entreprise")
        val _columnIndexOfClientNom: Int = getColumnIndexOrThrow(_stmt, "client_nom")
        val _columnIndexOfClientTelephone: Int = getColumnIndexOrThrow(_stmt, "client_telephone")
        val _columnIndexOfClientEmail: Int = getColumnIndexOrThrow(_stmt, "client_email")
        val _columnIndexOfClientAdresse: Int = getColumnIndexOrThrow(_stmt, "client_adresse")
        val _columnIndexOfClientType: Int = getColumnIndexOrThrow(_stmt, "client_type")
        val _columnIndexOfTypeVente: Int = getColumnIndexOrThrow(_stmt, "type_vente")
        val _columnIndexOfModePaiement: Int = getColumnIndexOrThrow(_stmt, "mode_paiement")
        val _columnIndexOfRemiseValeur: Int = getColumnIndexOrThrow(_stmt, "remise_valeur")
        val _columnIndexOfTypeRemise: Int = getColumnIndexOrThrow(_stmt, "type_remise")
        val _columnIndexOfTauxTva: Int = getColumnIndexOrThrow(_stmt, "taux_tva")
        val _columnIndexOfTauxIts: Int = getColumnIndexOrThrow(_stmt, "taux_its")
        val _columnIndexOfArticlesJson: Int = getColumnIndexOrThrow(_stmt, "articles_json")
        val _columnIndexOfMontantTotal: Int = getColumnIndexOrThrow(_stmt, "montant_total")
        val _columnIndexOfCommentaire: Int = getColumnIndexOrThrow(_stmt, "commentaire")
        val _columnIndexOfDateHeld: Int = getColumnIndexOrThrow(_stmt, "date_held")
        val _result: VenteEnAttente?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpReferenceLabel: String
          _tmpReferenceLabel = _stmt.getText(_columnIndexOfReferenceLabel)
          val _tmpCodeEntreprise: String
          _tmpCodeEntreprise = _stmt.getText(_columnIndexOfCodeEntreprise)
          val _tmpClientNom: String?
          if (_stmt.isNull(_columnIndexOfClientNom)) {
            _tmpClientNom = null
          } else {
            _tmpClientNom = _stmt.getText(_columnIndexOfClientNom)
          }
          val _tmpClientTelephone: String?
          if (_stmt.isNull(_columnIndexOfClientTelephone)) {
            _tmpClientTelephone = null
          } else {
            _tmpClientTelephone = _stmt.getText(_columnIndexOfClientTelephone)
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
          val _tmpClientType: String
          _tmpClientType = _stmt.getText(_columnIndexOfClientType)
          val _tmpTypeVente: String
          _tmpTypeVente = _stmt.getText(_columnIndexOfTypeVente)
          val _tmpModePaiement: String
          _tmpModePaiement = _stmt.getText(_columnIndexOfModePaiement)
          val _tmpRemiseValeur: Double
          _tmpRemiseValeur = _stmt.getDouble(_columnIndexOfRemiseValeur)
          val _tmpTypeRemise: String?
          if (_stmt.isNull(_columnIndexOfTypeRemise)) {
            _tmpTypeRemise = null
          } else {
            _tmpTypeRemise = _stmt.getText(_columnIndexOfTypeRemise)
          }
          val _tmpTauxTva: Double
          _tmpTauxTva = _stmt.getDouble(_columnIndexOfTauxTva)
          val _tmpTauxIts: Double
          _tmpTauxIts = _stmt.getDouble(_columnIndexOfTauxIts)
          val _tmpArticlesJson: String
          _tmpArticlesJson = _stmt.getText(_columnIndexOfArticlesJson)
          val _tmpMontantTotal: Double
          _tmpMontantTotal = _stmt.getDouble(_columnIndexOfMontantTotal)
          val _tmpCommentaire: String?
          if (_stmt.isNull(_columnIndexOfCommentaire)) {
            _tmpCommentaire = null
          } else {
            _tmpCommentaire = _stmt.getText(_columnIndexOfCommentaire)
          }
          val _tmpDateHeld: Long
          _tmpDateHeld = _stmt.getLong(_columnIndexOfDateHeld)
          _result =
              VenteEnAttente(_tmpId,_tmpUuid,_tmpReferenceLabel,_tmpCodeEntreprise,_tmpClientNom,_tmpClientTelephone,_tmpClientEmail,_tmpClientAdresse,_tmpClientType,_tmpTypeVente,_tmpModePaiement,_tmpRemiseValeur,_tmpTypeRemise,_tmpTauxTva,_tmpTauxIts,_tmpArticlesJson,_tmpMontantTotal,_tmpCommentaire,_tmpDateHeld)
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
   * Deletes every row with this uuid in a write transaction. An unknown uuid deletes nothing and
   * raises no error. When a row is removed, both Flows emit again.
   */
  public override suspend fun deleteByUuid(uuid: String): Unit {
    val _sql: String = "DELETE FROM ventes_en_attente WHERE uuid = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uuid)
        // DELETE returns no rows, so one step runs it to completion. Its return value is ignored.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties the table in one write transaction. Afterwards getAllFlow emits an empty list and
   * getCountFlow emits 0.
   */
  public override suspend fun deleteAll(): Unit {
    val _sql: String = "DELETE FROM ventes_en_attente"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list because every column is a String, Long or Double that the statement
     * handles directly, so no type converters are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
