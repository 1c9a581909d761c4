/*
 * Maps ArticleFacture values to and from the articles_factures SQLite table through Room. Three
 * statement adapters are built once in init: insert-or-replace, delete by id and full-row update
 * by id. The other methods prepare their own SQL on a connection taken from performSuspending or
 * createFlow. Every write runs on a write connection inside a transaction, and every read runs
 * without one, including the Flow from getArticlesByFacture, which re-runs its query whenever
 * articles_factures is written. softDelete never removes a row: it sets is_delete and clears
 * is_synced, and markAsSynced and markAllAsSynced set is_synced back to 1. Most reads filter on
 * is_delete = 0; getUnsyncedArticles, getAllArticlesForSync and getArticleByUuid do not.
 */
package com.syradex.e_shago.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.ArticleFacture
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Implements ArticleFactureDao against one RoomDatabase. Each method obtains a connection,
 * prepares its SQL and binds parameters by 1-based position. It reads result columns by index and
 * closes the statement in a finally block, so a thrown error never leaves a statement open.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class ArticleFactureDao_Impl(
  __db: RoomDatabase,
) : ArticleFactureDao {
  /**
   * Database handle shared by every method. performSuspending and createFlow both take it to
   * obtain connections and, for writes, to open the transaction. Writes to articles_factures
   * through it are what make the Flow from getArticlesByFacture re-run.
   */
  private val __db: RoomDatabase

  /**
   * Reused by insert, insertAll and insertArticle, so all three share the same column list,
   * conflict rule and binding order.
   */
  private val __insertAdapterOfArticleFacture: EntityInsertAdapter<ArticleFacture>

  /**
   * Used only by delete, and it matches rows by id alone.
   */
  private val __deleteAdapterOfArticleFacture: EntityDeleteOrUpdateAdapter<ArticleFacture>

  /**
   * Used by update and updateArticle, and it rewrites every column of the row whose id matches.
   */
  private val __updateAdapterOfArticleFacture: EntityDeleteOrUpdateAdapter<ArticleFacture>
  /**
   * Each adapter pairs an SQL string with a bind function whose positions must line up one-to-one
   * with the ? placeholders in that string. Adding or moving a column means changing the SQL and
   * every bind index after it, or values land in the wrong columns.
   */
  init {
    this.__db = __db
    // OR REPLACE means that a new row colliding with an existing one on a uniqueness constraint,
    // such as the same non-zero id, does not fail. SQLite deletes the old row and writes the new
    // one, so the old row's columns are replaced wholesale, never merged.
    this.__insertAdapterOfArticleFacture = object : EntityInsertAdapter<ArticleFacture>() {
      // An id of 0 becomes NULL so SQLite assigns a new row id
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `articles_factures` (`id`,`uuid`,`code_facture`,`produit_uuid`,`nom_produit`,`unite`,`quantite`,`prix_unitaire`,`prix_total`,`taux_tva_applique`,`montant_tva`,`montant_ht`,`montant_ttc`,`source_tva`,`variante_label`,`parent_produit_uuid`,`taille_variante`,`couleur_variante`,`pointure_variante`,`device_id`,`is_delete`,`version`,`is_synced`,`date_creation`,`app_source`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds the 25 values in the same order as the INSERT column list, from id at position 1 to
      // app_source at position 25.
      protected override fun bind(statement: SQLiteStatement, entity: ArticleFacture) {
        // A non-zero id is kept as given, so inserting an entity that was read back with its id
        // replaces that row. For example, id 42 removes row 42 and writes the new values under id
        // 42.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.uuid)
        statement.bindText(3, entity.codeFacture)
        statement.bindText(4, entity.produitUuid)
        statement.bindText(5, entity.nomProduit)
        statement.bindText(6, entity.unite)
        // quantite is an Int widened to a 64-bit INTEGER. The readers narrow it back with toInt.
        statement.bindLong(7, entity.quantite.toLong())
        // Prices and amounts are stored exactly as the entity holds them, with no rounding or
        // recomputation here. montant_tva, montant_ht and montant_ttc therefore agree with each
        // other only if the caller made them agree.
        statement.bindDouble(8, entity.prixUnitaire)
        statement.bindDouble(9, entity.prixTotal)
        statement.bindDouble(10, entity.tauxTvaApplique)
        statement.bindDouble(11, entity.montantTva)
        statement.bindDouble(12, entity.montantHt)
        statement.bindDouble(13, entity.montantTtc)
        // The seven nullable text fields at positions 14 to 20, source_tva through device_id, are
        // bound as SQL NULL when absent. The readers turn them back into Kotlin null through
        // isNull checks.
        val _tmpSourceTva: String? = entity.sourceTva
        if (_tmpSourceTva == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpSourceTva)
        }
        val _tmpVarianteLabel: String? = entity.varianteLabel
        if (_tmpVarianteLabel == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpVarianteLabel)
        }
        val _tmpParentProduitUuid: String? = entity.parentProduitUuid
        if (_tmpParentProduitUuid == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpParentProduitUuid)
        }
        val _tmpTailleVariante: String? = entity.tailleVariante
        if (_tmpTailleVariante == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpTailleVariante)
        }
        val _tmpCouleurVariante: String? = entity.couleurVariante
        if (_tmpCouleurVariante == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpCouleurVariante)
        }
        val _tmpPointureVariante: String? = entity.pointureVariante
        if (_tmpPointureVariante == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpPointureVariante)
        }
        val _tmpDeviceId: String? = entity.deviceId
        if (_tmpDeviceId == null) {
          statement.bindNull(20)
        } else {
          statement.bindText(20, _tmpDeviceId)
        }
        // SQLite has no boolean type, so isDelete is stored as 1 or 0. Every query that filters on
        // is_delete = 0 depends on this exact encoding.
        val _tmp: Int = if (entity.isDelete) 1 else 0
        statement.bindLong(21, _tmp.toLong())
        statement.bindLong(22, entity.version.toLong())
        // is_synced uses the same 1 or 0 encoding, and getUnsyncedArticles selects on is_synced =
        // 0.
        val _tmp_1: Int = if (entity.isSynced) 1 else 0
        statement.bindLong(23, _tmp_1.toLong())
        // dateCreation is written as a raw Long, and nothing here converts it or checks its unit.
        statement.bindLong(24, entity.dateCreation)
        // appSource is non-null, so position 25 is always bound as text and never as NULL.
        statement.bindText(25, entity.appSource)
      }
    }
    // Only the id is bound, so every other field of the entity passed in is ignored. An entity
    // whose id matches no row deletes nothing and raises no error.
    this.__deleteAdapterOfArticleFacture = object : EntityDeleteOrUpdateAdapter<ArticleFacture>() {
      protected override fun createQuery(): String = "DELETE FROM `articles_factures` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ArticleFacture) {
        statement.bindLong(1, entity.id)
      }
    }
    // Unlike updateQuantite and softDelete, this adapter writes is_synced and version straight
    // from the entity. A caller that wants an edit returned by getUnsyncedArticles must therefore
    // pass isSynced = false itself. With OR ABORT, a constraint violation throws and undoes the
    // statement.
    this.__updateAdapterOfArticleFacture = object : EntityDeleteOrUpdateAdapter<ArticleFacture>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `articles_factures` SET `id` = ?,`uuid` = ?,`code_facture` = ?,`produit_uuid` = ?,`nom_produit` = ?,`unite` = ?,`quantite` = ?,`prix_unitaire` = ?,`prix_total` = ?,`taux_tva_applique` = ?,`montant_tva` = ?,`montant_ht` = ?,`montant_ttc` = ?,`source_tva` = ?,`variante_label` = ?,`parent_produit_uuid` = ?,`taille_variante` = ?,`couleur_variante` = ?,`pointure_variante` = ?,`device_id` = ?,`is_delete` = ?,`version` = ?,`is_synced` = ?,`date_creation` = ?,`app_source` = ? WHERE `id` = ?"

      // Positions 1 to 25 follow the SET list in order. A null optional field clears its column
      // instead of keeping the stored value.
      protected override fun bind(statement: SQLiteStatement, entity: ArticleFacture) {
        // Slot 1 sets id to the same value slot 26 uses in the WHERE clause, so the primary key
        // itself never changes through this adapter.
        statement.bindLong(1, entity.id)
        // The non-null text fields at positions 2 to 6 are rewritten as well. An update therefore
        // replaces the stored uuid and code_facture with whatever the entity carries, and the row
        // is still found only by id.
        statement.bindText(2, entity.uuid)
        statement.bindText(3, entity.codeFacture)
        statement.bindText(4, entity.produitUuid)
        statement.bindText(5, entity.nomProduit)
        statement.bindText(6, entity.unite)
        statement.bindLong(7, entity.quantite.toLong())
        statement.bindDouble(8, entity.prixUnitaire)
        statement.bindDouble(9, entity.prixTotal)
        statement.bindDouble(10, entity.tauxTvaApplique)
        statement.bindDouble(11, entity.montantTva)
        statement.bindDouble(12, entity.montantHt)
        statement.bindDouble(13, entity.montantTtc)
        val _tmpSourceTva: String? = entity.sourceTva
        if (_tmpSourceTva == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpSourceTva)
        }
        val _tmpVarianteLabel: String? = entity.varianteLabel
        if (_tmpVarianteLabel == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpVarianteLabel)
        }
        val _tmpParentProduitUuid: String? = entity.parentProduitUuid
        if (_tmpParentProduitUuid == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpParentProduitUuid)
        }
        val _tmpTailleVariante: String? = entity.tailleVariante
        if (_tmpTailleVariante == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpTailleVariante)
        }
        val _tmpCouleurVariante: String? = entity.couleurVariante
        if (_tmpCouleurVariante == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpCouleurVariante)
        }
        val _tmpPointureVariante: String? = entity.pointureVariante
        if (_tmpPointureVariante == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpPointureVariante)
        }
        val _tmpDeviceId: String? = entity.deviceId
        if (_tmpDeviceId == null) {
          statement.bindNull(20)
        } else {
          statement.bindText(20, _tmpDeviceId)
        }
        val _tmp: Int = if (entity.isDelete) 1 else 0
        statement.bindLong(21, _tmp.toLong())
        statement.bindLong(22, entity.version.toLong())
        val _tmp_1: Int = if (entity.isSynced) 1 else 0
        statement.bindLong(23, _tmp_1.toLong())
        statement.bindLong(24, entity.dateCreation)
        statement.bindText(25, entity.appSource)
        // The 26th parameter is the WHERE `id` = ? key. It must stay last and match the trailing
        // placeholder in the SQL.
        statement.bindLong(26, entity.id)
      }
    }
  }

  /**
   * Runs the insert inside a write transaction and returns the row id SQLite reports for the
   * inserted row. With id 0 that is the newly assigned key, and otherwise it is the id passed in.
   */
  public override suspend fun insert(article: ArticleFacture): Long = performSuspending(__db, false,
      true) { _connection ->
      __insertAdapterOfArticleFacture.insertAndReturnId(_connection, article)
  }

  /**
   * Inserts each element of the list with the same statement inside one transaction. If any row
   * throws, the rows this call already inserted are rolled back. An empty list writes nothing. No
   * ids are returned, so callers that pass id 0 cannot learn the new keys from this call.
   */
  public override suspend fun insertAll(articles: List<ArticleFacture>): Unit = performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfArticleFacture.insert(_connection, articles)
  }

  /**
   * Uses the same statement, transaction and return value as insert, so the two methods behave
   * identically.
   */
  public override suspend fun insertArticle(article: ArticleFacture): Long = performSuspending(__db, false,
      true) { _connection ->
      __insertAdapterOfArticleFacture.insertAndReturnId(_connection, article)
  }

  /**
   * Hard delete by id inside a transaction. The row disappears without touching is_synced, so
   * unlike softDelete it leaves nothing for getUnsyncedArticles to return.
   */
  public override suspend fun delete(article: ArticleFacture): Unit = performSuspending(__db, false,
      true) { _connection ->
      __deleteAdapterOfArticleFacture.handle(_connection, article)
  }

  /**
   * Full-row update by id inside a transaction. The count of changed rows is discarded, so an id
   * with no row silently updates nothing.
   */
  public override suspend fun update(article: ArticleFacture): Unit = performSuspending(__db, false,
      true) { _connection ->
      __updateAdapterOfArticleFacture.handle(_connection, article)
  }

  /**
   * Same effect as update, because both call the same adapter.
   */
  public override suspend fun updateArticle(article: ArticleFacture): Unit = performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfArticleFacture.handle(_connection, article)
  }

  /**
   * Returns a Flow that runs the query when collected and again each time articles_factures is
   * written, emitting a fresh list each time. After softDelete, that row drops out of the next
   * emission because of the is_delete filter.
   */
  public override fun getArticlesByFacture(codeFacture: String): Flow<List<ArticleFacture>> {
    // There is no ORDER BY, so the order of lines within an emission is whatever SQLite returns
    // and may differ between emissions. getArticlesByFactureId is the variant ordered by id.
    val _sql: String = "SELECT * FROM articles_factures WHERE code_facture = ? AND is_delete = 0"
    // The table name array ties invalidation to this Flow. A query that also read another table
    // would need that name added here to refresh when that table changes. The false keeps each run
    // outside a transaction.
    return createFlow(__db, false, arrayOf("articles_factures")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The statement is prepared inside the lambda, so each re-run prepares, reads and closes its
      // own statement.
      try {
        var _argIndex: Int = 1
        // codeFacture fills the single placeholder. A code with no active rows yields an empty
        // list rather than an error.
        _stmt.bindText(_argIndex, codeFacture)
        // Columns are located by name rather than position, so the result does not depend on the
        // column order that SELECT * produces. A missing column makes getColumnIndexOrThrow throw
        // before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfCodeFacture: Int = getColumnIndexOrThrow(_stmt, "code_facture")
        val _columnIndexOfProduitUuid: Int = getColumnIndexOrThrow(_stmt, "produit_uuid")
        val _columnIndexOfNomProduit: Int = getColumnIndexOrThrow(_stmt, "nom_produit")
        val _columnIndexOfUnite: Int = getColumnIndexOrThrow(_stmt, "unite")
        val _columnIndexOfQuantite: Int = getColumnIndexOrThrow(_stmt, "quantite")
        val _columnIndexOfPrixUnitaire: Int = getColumnIndexOrThrow(_stmt, "prix_unitaire")
        val _columnIndexOfPrixTotal: Int = getColumnIndexOrThrow(_stmt, "prix_total")
        val _columnIndexOfTauxTvaApplique: Int = getColumnIndexOrThrow(_stmt, "taux_tva_applique")
        val _columnIndexOfMontantTva: Int = getColumnIndexOrThrow(_stmt, "montant_tva")
        val _columnIndexOfMontantHt: Int = getColumnIndexOrThrow(_stmt, "montant_ht")
        val _columnIndexOfMontantTtc: Int = getColumnIndexOrThrow(_stmt, "montant_ttc")
        val _columnIndexOfSourceTva: Int = getColumnIndexOrThrow(_stmt, "source_tva")
        val _columnIndexOfVarianteLabel: Int = getColumnIndexOrThrow(_stmt, "variante_label")
        val _columnIndexOfParentProduitUuid: Int = getColumnIndexOrThrow(_stmt,
            "parent_produit_uuid")
        val _columnIndexOfTailleVariante: Int = getColumnIndexOrThrow(_stmt, "taille_variante")
        val _columnIndexOfCouleurVariante: Int = getColumnIndexOrThrow(_stmt, "couleur_variante")
        val _columnIndexOfPointureVariante: Int = getColumnIndexOrThrow(_stmt, "pointure_variante")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
        // Stays empty, and is emitted empty, when no row matches.
        val _result: MutableList<ArticleFacture> = mutableListOf()
        // step returns true once per result row and false after the last one, which ends the loop.
        while (_stmt.step()) {
          val _item: ArticleFacture
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          // Non-null String fields are read with getText and no isNull check, so these columns are
          // expected to hold text in every row.
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCodeFacture: String
          _tmpCodeFacture = _stmt.getText(_columnIndexOfCodeFacture)
          val _tmpProduitUuid: String
          _tmpProduitUuid = _stmt.getText(_columnIndexOfProduitUuid)
          val _tmpNomProduit: String
          _tmpNomProduit = _stmt.getText(_columnIndexOfNomProduit)
          val _tmpUnite: String
          _tmpUnite = _stmt.getText(_columnIndexOfUnite)
          val _tmpQuantite: Int
          // toInt keeps the low 32 bits of the stored INTEGER, so a value outside the Int range
          // wraps. For example, 4294967297 reads back as 1.
          _tmpQuantite = _stmt.getLong(_columnIndexOfQuantite).toInt()
          val _tmpPrixUnitaire: Double
          _tmpPrixUnitaire = _stmt.getDouble(_columnIndexOfPrixUnitaire)
          val _tmpPrixTotal: Double
          _tmpPrixTotal = _stmt.getDouble(_columnIndexOfPrixTotal)
          val _tmpTauxTvaApplique: Double
          _tmpTauxTvaApplique = _stmt.getDouble(_columnIndexOfTauxTvaApplique)
          val _tmpMontantTva: Double
          _tmpMontantTva = _stmt.getDouble(_columnIndexOfMontantTva)
          val _tmpMontantHt: Double
          _tmpMontantHt = _stmt.getDouble(_columnIndexOfMontantHt)
          val _tmpMontantTtc: Double
          _tmpMontantTtc = _stmt.getDouble(_columnIndexOfMontantTtc)
          // Each nullable column is tested with isNull first, so a stored NULL becomes Kotlin null
          // instead of being read as text.
          val _tmpSourceTva: String?
          if (_stmt.isNull(_columnIndexOfSourceTva)) {
            _tmpSourceTva = null
          } else {
            _tmpSourceTva = _stmt.getText(_columnIndexOfSourceTva)
          }
          val _tmpVarianteLabel: String?
          if (_stmt.isNull(_columnIndexOfVarianteLabel)) {
            _tmpVarianteLabel = null
          } else {
            _tmpVarianteLabel = _stmt.getText(_columnIndexOfVarianteLabel)
          }
          val _tmpParentProduitUuid: String?
          if (_stmt.isNull(_columnIndexOfParentProduitUuid)) {
            _tmpParentProduitUuid = null
          } else {
            _tmpParentProduitUuid = _stmt.getText(_columnIndexOfParentProduitUuid)
          }
          val _tmpTailleVariante: String?
          if (_stmt.isNull(_columnIndexOfTailleVariante)) {
            _tmpTailleVariante = null
          } else {
            _tmpTailleVariante = _stmt.getText(_columnIndexOfTailleVariante)
          }
          val _tmpCouleurVariante: String?
          if (_stmt.isNull(_columnIndexOfCouleurVariante)) {
            _tmpCouleurVariante = null
          } else {
            _tmpCouleurVariante = _stmt.getText(_columnIndexOfCouleurVariante)
          }
          val _tmpPointureVariante: String?
          if (_stmt.isNull(_columnIndexOfPointureVariante)) {
            _tmpPointureVariante = null
          } else {
            _tmpPointureVariante = _stmt.getText(_columnIndexOfPointureVariante)
          }
          val _tmpDeviceId: String?
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          }
          val _tmpIsDelete: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          // Any non-zero stored value reads as true, so 1 and 2 both give isDelete = true, and
          // only 0 gives false.
          _tmpIsDelete = _tmp != 0
          val _tmpVersion: Int
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpIsSynced: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_1 != 0
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpAppSource: String
          _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
          // Named arguments tie each temporary to its constructor parameter, so the order of the
          // reads above does not have to match the constructor's parameter order.
          _item =
              ArticleFacture(id = _tmpId,uuid = _tmpUuid,codeFacture = _tmpCodeFacture,produitUuid = _tmpProduitUuid,nomProduit = _tmpNomProduit,unite = _tmpUnite,quantite = _tmpQuantite,prixUnitaire = _tmpPrixUnitaire,prixTotal = _tmpPrixTotal,tauxTvaApplique = _tmpTauxTvaApplique,montantTva = _tmpMontantTva,montantHt = _tmpMontantHt,montantTtc = _tmpMontantTtc,sourceTva = _tmpSourceTva,varianteLabel = _tmpVarianteLabel,parentProduitUuid = _tmpParentProduitUuid,tailleVariante = _tmpTailleVariante,couleurVariante = _tmpCouleurVariante,pointureVariante = _tmpPointureVariante,deviceId = _tmpDeviceId,isDelete = _tmpIsDelete,version = _tmpVersion,isSynced = _tmpIsSynced,dateCreation = _tmpDateCreation,appSource = _tmpAppSource)
          _result.add(_item)
        }
        // The lambda's last expression is the list that the Flow emits for this run.
        _result
      } finally {
        // Closing in finally releases the statement even when getColumnIndexOrThrow or a read
        // throws.
        _stmt.close()
      }
    }
  }

  /**
   * One-shot version of getArticlesByFacture with the same SQL and filter. It runs once on a
   * read-only connection outside any transaction and returns a plain list that does not follow
   * later writes.
   */
  public override suspend fun getArticlesByFactureSync(codeFacture: String): List<ArticleFacture> = performSuspending(__db, true, false) { _connection ->
      val _sql: String = "SELECT * FROM articles_factures WHERE code_facture = ? AND is_delete = 0"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, codeFacture)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfCodeFacture: Int = getColumnIndexOrThrow(_stmt, "code_facture")
        val _columnIndexOfProduitUuid: Int = getColumnIndexOrThrow(_stmt, "produit_uuid")
        val _columnIndexOfNomProduit: Int = getColumnIndexOrThrow(_stmt, "nom_produit")
        val _columnIndexOfUnite: Int = getColumnIndexOrThrow(_stmt, "unite")
        val _columnIndexOfQuantite: Int = getColumnIndexOrThrow(_stmt, "quantite")
        val _columnIndexOfPrixUnitaire: Int = getColumnIndexOrThrow(_stmt, "prix_unitaire")
        val _columnIndexOfPrixTotal: Int = getColumnIndexOrThrow(_stmt, "prix_total")
        val _columnIndexOfTauxTvaApplique: Int = getColumnIndexOrThrow(_stmt, "taux_tva_applique")
        val _columnIndexOfMontantTva: Int = getColumnIndexOrThrow(_stmt, "montant_tva")
        val _columnIndexOfMontantHt: Int = getColumnIndexOrThrow(_stmt, "montant_ht")
        val _columnIndexOfMontantTtc: Int = getColumnIndexOrThrow(_stmt, "montant_ttc")
        val _columnIndexOfSourceTva: Int = getColumnIndexOrThrow(_stmt, "source_tva")
        val _columnIndexOfVarianteLabel: Int = getColumnIndexOrThrow(_stmt, "variante_label")
        val _columnIndexOfParentProduitUuid: Int = getColumnIndexOrThrow(_stmt,
            "parent_produit_uuid")
        val _columnIndexOfTailleVariante: Int = getColumnIndexOrThrow(_stmt, "taille_variante")
        val _columnIndexOfCouleurVariante: Int = getColumnIndexOrThrow(_stmt, "couleur_variante")
        val _columnIndexOfPointureVariante: Int = getColumnIndexOrThrow(_stmt, "pointure_variante")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
        val _result: MutableList<ArticleFacture> = mutableListOf()
        while (_stmt.step()) {
          val _item: ArticleFacture
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCodeFacture: String
          _tmpCodeFacture = _stmt.getText(_columnIndexOfCodeFacture)
          val _tmpProduitUuid: String
          _tmpProduitUuid = _stmt.getText(_columnIndexOfProduitUuid)
          val _tmpNomProduit: String
          _tmpNomProduit = _stmt.getText(_columnIndexOfNomProduit)
          val _tmpUnite: String
          _tmpUnite = _stmt.getText(_columnIndexOfUnite)
          val _tmpQuantite: Int
          _tmpQuantite = _stmt.getLong(_columnIndexOfQuantite).toInt()
          val _tmpPrixUnitaire: Double
          _tmpPrixUnitaire = _stmt.getDouble(_columnIndexOfPrixUnitaire)
          val _tmpPrixTotal: Double
          _tmpPrixTotal = _stmt.getDouble(_columnIndexOfPrixTotal)
          val _tmpTauxTvaApplique: Double
          _tmpTauxTvaApplique = _stmt.getDouble(_columnIndexOfTauxTvaApplique)
          val _tmpMontantTva: Double
          _tmpMontantTva = _stmt.getDouble(_columnIndexOfMontantTva)
          val _tmpMontantHt: Double
          _tmpMontantHt = _stmt.getDouble(_columnIndexOfMontantHt)
          val _tmpMontantTtc: Double
          _tmpMontantTtc = _stmt.getDouble(_columnIndexOfMontantTtc)
          val _tmpSourceTva: String?
          if (_stmt.isNull(_columnIndexOfSourceTva)) {
            _tmpSourceTva = null
          } else {
            _tmpSourceTva = _stmt.getText(_columnIndexOfSourceTva)
          }
          val _tmpVarianteLabel: String?
          if (_stmt.isNull(_columnIndexOfVarianteLabel)) {
            _tmpVarianteLabel = null
          } else {
            _tmpVarianteLabel = _stmt.getText(_columnIndexOfVarianteLabel)
          }
          val _tmpParentProduitUuid: String?
          if (_stmt.isNull(_columnIndexOfParentProduitUuid)) {
            _tmpParentProduitUuid = null
          } else {
            _tmpParentProduitUuid = _stmt.getText(_columnIndexOfParentProduitUuid)
          }
          val _tmpTailleVariante: String?
          if (_stmt.isNull(_columnIndexOfTailleVariante)) {
            _tmpTailleVariante = null
          } else {
            _tmpTailleVariante = _stmt.getText(_columnIndexOfTailleVariante)
          }
          val _tmpCouleurVariante: String?
          if (_stmt.isNull(_columnIndexOfCouleurVariante)) {
            _tmpCouleurVariante = null
          } else {
            _tmpCouleurVariante = _stmt.getText(_columnIndexOfCouleurVariante)
          }
          val _tmpPointureVariante: String?
          if (_stmt.isNull(_columnIndexOfPointureVariante)) {
            _tmpPointureVariante = null
          } else {
            _tmpPointureVariante = _stmt.getText(_columnIndexOfPointureVariante)
          }
          val _tmpDeviceId: String?
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          }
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
          val _tmpAppSource: String
          _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
          _item =
              ArticleFacture(id = _tmpId,uuid = _tmpUuid,codeFacture = _tmpCodeFacture,produitUuid = _tmpProduitUuid,nomProduit = _tmpNomProduit,unite = _tmpUnite,quantite = _tmpQuantite,prixUnitaire = _tmpPrixUnitaire,prixTotal = _tmpPrixTotal,tauxTvaApplique = _tmpTauxTvaApplique,montantTva = _tmpMontantTva,montantHt = _tmpMontantHt,montantTtc = _tmpMontantTtc,sourceTva = _tmpSourceTva,varianteLabel = _tmpVarianteLabel,parentProduitUuid = _tmpParentProduitUuid,tailleVariante = _tmpTailleVariante,couleurVariante = _tmpCouleurVariante,pointureVariante = _tmpPointureVariante,deviceId = _tmpDeviceId,isDelete = _tmpIsDelete,version = _tmpVersion,isSynced = _tmpIsSynced,dateCreation = _tmpDateCreation,appSource = _tmpAppSource)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
  }

  /**
   * Returns the active row with this id. It returns null when no row has the id or when the row is
   * soft-deleted, because is_delete = 0 excludes it.
   */
  public override suspend fun getById(id: Long): ArticleFacture? = performSuspending(__db, true, false) { _connection ->
      val _sql: String = "SELECT * FROM articles_factures WHERE id = ? AND is_delete = 0"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfCodeFacture: Int = getColumnIndexOrThrow(_stmt, "code_facture")
        val _columnIndexOfProduitUuid: Int = getColumnIndexOrThrow(_stmt, "produit_uuid")
        val _columnIndexOfNomProduit: Int = getColumnIndexOrThrow(_stmt, "nom_produit")
        val _columnIndexOfUnite: Int = getColumnIndexOrThrow(_stmt, "unite")
        val _columnIndexOfQuantite: Int = getColumnIndexOrThrow(_stmt, "quantite")
        val _columnIndexOfPrixUnitaire: Int = getColumnIndexOrThrow(_stmt, "prix_unitaire")
        val _columnIndexOfPrixTotal: Int = getColumnIndexOrThrow(_stmt, "prix_total")
        val _columnIndexOfTauxTvaApplique: Int = getColumnIndexOrThrow(_stmt, "taux_tva_applique")
        val _columnIndexOfMontantTva: Int = getColumnIndexOrThrow(_stmt, "montant_tva")
        val _columnIndexOfMontantHt: Int = getColumnIndexOrThrow(_stmt, "montant_ht")
        val _columnIndexOfMontantTtc: Int = getColumnIndexOrThrow(_stmt, "montant_ttc")
        val _columnIndexOfSourceTva: Int = getColumnIndexOrThrow(_stmt, "source_tva")
        val _columnIndexOfVarianteLabel: Int = getColumnIndexOrThrow(_stmt, "variante_label")
        val _columnIndexOfParentProduitUuid: Int = getColumnIndexOrThrow(_stmt,
            "parent_produit_uuid")
        val _columnIndexOfTailleVariante: Int = getColumnIndexOrThrow(_stmt, "taille_variante")
        val _columnIndexOfCouleurVariante: Int = getColumnIndexOrThrow(_stmt, "couleur_variante")
        val _columnIndexOfPointureVariante: Int = getColumnIndexOrThrow(_stmt, "pointure_variante")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
        val _result: ArticleFacture?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCodeFacture: String
          _tmpCodeFacture = _stmt.getText(_columnIndexOfCodeFacture)
          val _tmpProduitUuid: String
          _tmpProduitUuid = _stmt.getText(_columnIndexOfProduitUuid)
          val _tmpNomProduit: String
          _tmpNomProduit = _stmt.getText(_columnIndexOfNomProduit)
          val _tmpUnite: String
          _tmpUnite = _stmt.getText(_columnIndexOfUnite)
          val _tmpQuantite: Int
          _tmpQuantite = _stmt.getLong(_columnIndexOfQuantite).toInt()
          val _tmpPrixUnitaire: Double
          _tmpPrixUnitaire = _stmt.getDouble(_columnIndexOfPrixUnitaire)
          val _tmpPrixTotal: Double
          _tmpPrixTotal = _stmt.getDouble(_columnIndexOfPrixTotal)
          val _tmpTauxTvaApplique: Double
          _tmpTauxTvaApplique = _stmt.getDouble(_columnIndexOfTauxTvaApplique)
          val _tmpMontantTva: Double
          _tmpMontantTva = _stmt.getDouble(_columnIndexOfMontantTva)
          val _tmpMontantHt: Double
          _tmpMontantHt = _stmt.getDouble(_columnIndexOfMontantHt)
          val _tmpMontantTtc: Double
          _tmpMontantTtc = _stmt.getDouble(_columnIndexOfMontantTtc)
          val _tmpSourceTva: String?
          if (_stmt.isNull(_columnIndexOfSourceTva)) {
            _tmpSourceTva = null
          } else {
            _tmpSourceTva = _stmt.getText(_columnIndexOfSourceTva)
          }
          val _tmpVarianteLabel: String?
          if (_stmt.isNull(_columnIndexOfVarianteLabel)) {
            _tmpVarianteLabel = null
          } else {
            _tmpVarianteLabel = _stmt.getText(_columnIndexOfVarianteLabel)
          }
          val _tmpParentProduitUuid: String?
          if (_stmt.isNull(_columnIndexOfParentProduitUuid)) {
            _tmpParentProduitUuid = null
          } else {
            _tmpParentProduitUuid = _stmt.getText(_columnIndexOfParentProduitUuid)
          }
          val _tmpTailleVariante: String?
          if (_stmt.isNull(_columnIndexOfTailleVariante)) {
            _tmpTailleVariante = null
          } else {
            _tmpTailleVariante = _stmt.getText(_columnIndexOfTailleVariante)
          }
          val _tmpCouleurVariante: String?
          if (_stmt.isNull(_columnIndexOfCouleurVariante)) {
            _tmpCouleurVariante = null
          } else {
            _tmpCouleurVariante = _stmt.getText(_columnIndexOfCouleurVariante)
          }
          val _tmpPointureVariante: String?
          if (_stmt.isNull(_columnIndexOfPointureVariante)) {
            _tmpPointureVariante = null
          } else {
            _tmpPointureVariante = _stmt.getText(_columnIndexOfPointureVariante)
          }
          val _tmpDeviceId: String?
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          }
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
          val _tmpAppSource: String
          _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
          _result =
              ArticleFacture(id = _tmpId,uuid = _tmpUuid,codeFacture = _tmpCodeFacture,produitUuid = _tmpProduitUuid,nomProduit = _tmpNomProduit,unite = _tmpUnite,quantite = _tmpQuantite,prixUnitaire = _tmpPrixUnitaire,prixTotal = _tmpPrixTotal,tauxTvaApplique = _tmpTauxTvaApplique,montantTva = _tmpMontantTva,montantHt = _tmpMontantHt,montantTtc = _tmpMontantTtc,sourceTva = _tmpSourceTva,varianteLabel = _tmpVarianteLabel,parentProduitUuid = _tmpParentProduitUuid,tailleVariante = _tmpTailleVariante,couleurVariante = _tmpCouleurVariante,pointureVariante = _tmpPointureVariante,deviceId = _tmpDeviceId,isDelete = _tmpIsDelete,version = _tmpVersion,isSynced = _tmpIsSynced,dateCreation = _tmpDateCreation,appSource = _tmpAppSource)
        } else {
          // When no row matches, null is returned instead of an exception.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
  }

  /**
   * Looks up by uuid among active rows only. step is called once, so if several active rows shared
   * a uuid only the first one SQLite returns is read. getArticleByUuid is the variant that also
   * returns soft-deleted rows.
   */
  public override suspend fun getByUuid(uuid: String): ArticleFacture? = performSuspending(__db, true, false) { _connection ->
      val _sql: String = "SELECT * FROM articles_factures WHERE uuid = ? AND is_delete = 0"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uuid)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfCodeFacture: Int = getColumnIndexOrThrow(_stmt, "code_facture")
        val _columnIndexOfProduitUuid: Int = getColumnIndexOrThrow(_stmt, "produit_uuid")
        val _columnIndexOfNomProduit: Int = getColumnIndexOrThrow(_stmt, "nom_produit")
        val _columnIndexOfUnite: Int = getColumnIndexOrThrow(_stmt, "unite")
        val _columnIndexOfQuantite: Int = getColumnIndexOrThrow(_stmt, "quantite")
        val _columnIndexOfPrixUnitaire: Int = getColumnIndexOrThrow(_stmt, "prix_unitaire")
        val _columnIndexOfPrixTotal: Int = getColumnIndexOrThrow(_stmt, "prix_total")
        val _columnIndexOfTauxTvaApplique: Int = getColumnIndexOrThrow(_stmt, "taux_tva_applique")
        val _columnIndexOfMontantTva: Int = getColumnIndexOrThrow(_stmt, "montant_tva")
        val _columnIndexOfMontantHt: Int = getColumnIndexOrThrow(_stmt, "montant_ht")
        val _columnIndexOfMontantTtc: Int = getColumnIndexOrThrow(_stmt, "montant_ttc")
        val _columnIndexOfSourceTva: Int = getColumnIndexOrThrow(_stmt, "source_tva")
        val _columnIndexOfVarianteLabel: Int = getColumnIndexOrThrow(_stmt, "variante_label")
        val _columnIndexOfParentProduitUuid: Int = getColumnIndexOrThrow(_stmt,
            "parent_produit_uuid")
        val _columnIndexOfTailleVariante: Int = getColumnIndexOrThrow(_stmt, "taille_variante")
        val _columnIndexOfCouleurVariante: Int = getColumnIndexOrThrow(_stmt, "couleur_variante")
        val _columnIndexOfPointureVariante: Int = getColumnIndexOrThrow(_stmt, "pointure_variante")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
        val _result: ArticleFacture?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCodeFacture: String
          _tmpCodeFacture = _stmt.getText(_columnIndexOfCodeFacture)
          val _tmpProduitUuid: String
          _tmpProduitUuid = _stmt.getText(_columnIndexOfProduitUuid)
          val _tmpNomProduit: String
          _tmpNomProduit = _stmt.getText(_columnIndexOfNomProduit)
          val _tmpUnite: String
          _tmpUnite = _stmt.getText(_columnIndexOfUnite)
          val _tmpQuantite: Int
          _tmpQuantite = _stmt.getLong(_columnIndexOfQuantite).toInt()
          val _tmpPrixUnitaire: Double
          _tmpPrixUnitaire = _stmt.getDouble(_columnIndexOfPrixUnitaire)
          val _tmpPrixTotal: Double
          _tmpPrixTotal = _stmt.getDouble(_columnIndexOfPrixTotal)
          val _tmpTauxTvaApplique: Double
          _tmpTauxTvaApplique = _stmt.getDouble(_columnIndexOfTauxTvaApplique)
          val _tmpMontantTva: Double
          _tmpMontantTva = _stmt.getDouble(_columnIndexOfMontantTva)
          val _tmpMontantHt: Double
          _tmpMontantHt = _stmt.getDouble(_columnIndexOfMontantHt)
          val _tmpMontantTtc: Double
          _tmpMontantTtc = _stmt.getDouble(_columnIndexOfMontantTtc)
          val _tmpSourceTva: String?
          if (_stmt.isNull(_columnIndexOfSourceTva)) {
            _tmpSourceTva = null
          } else {
            _tmpSourceTva = _stmt.getText(_columnIndexOfSourceTva)
          }
          val _tmpVarianteLabel: String?
          if (_stmt.isNull(_columnIndexOfVarianteLabel)) {
            _tmpVarianteLabel = null
          } else {
            _tmpVarianteLabel = _stmt.getText(_columnIndexOfVarianteLabel)
          }
          val _tmpParentProduitUuid: String?
          if (_stmt.isNull(_columnIndexOfParentProduitUuid)) {
            _tmpParentProduitUuid = null
          } else {
            _tmpParentProduitUuid = _stmt.getText(_columnIndexOfParentProduitUuid)
          }
          val _tmpTailleVariante: String?
          if (_stmt.isNull(_columnIndexOfTailleVariante)) {
            _tmpTailleVariante = null
          } else {
            _tmpTailleVariante = _stmt.getText(_columnIndexOfTailleVariante)
          }
          val _tmpCouleurVariante: String?
          if (_stmt.isNull(_columnIndexOfCouleurVariante)) {
            _tmpCouleurVariante = null
          } else {
            _tmpCouleurVariante = _stmt.getText(_columnIndexOfCouleurVariante)
          }
          val _tmpPointureVariante: String?
          if (_stmt.isNull(_columnIndexOfPointureVariante)) {
            _tmpPointureVariante = null
          } else {
            _tmpPointureVariante = _stmt.getText(_columnIndexOfPointureVariante)
          }
          val _tmpDeviceId: String?
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          }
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
          val _tmpAppSource: String
          _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
          _result =
              ArticleFacture(id = _tmpId,uuid = _tmpUuid,codeFacture = _tmpCodeFacture,produitUuid = _tmpProduitUuid,nomProduit = _tmpNomProduit,unite = _tmpUnite,quantite = _tmpQuantite,prixUnitaire = _tmpPrixUnitaire,prixTotal = _tmpPrixTotal,tauxTvaApplique = _tmpTauxTvaApplique,montantTva = _tmpMontantTva,montantHt = _tmpMontantHt,montantTtc = _tmpMontantTtc,sourceTva = _tmpSourceTva,varianteLabel = _tmpVarianteLabel,parentProduitUuid = _tmpParentProduitUuid,tailleVariante = _tmpTailleVariante,couleurVariante = _tmpCouleurVariante,pointureVariante = _tmpPointureVariante,deviceId = _tmpDeviceId,isDelete = _tmpIsDelete,version = _tmpVersion,isSynced = _tmpIsSynced,dateCreation = _tmpDateCreation,appSource = _tmpAppSource)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
  }

  /**
   * Counts the active lines of one code_facture, excluding soft-deleted lines. For example, three
   * lines with one soft-deleted give 2.
   */
  public override suspend fun getCountByFacture(codeFacture: String): Int = performSuspending(__db, true, false) { _connection ->
      val _sql: String = "SELECT COUNT(*) FROM articles_factures WHERE code_facture = ? AND is_delete = 0"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, codeFacture)
        val _result: Int
        // COUNT(*) returns exactly one row even when nothing matches, so step is true and the
        // value read is 0. The else branch covers only the case where no row comes back at all.
        if (_stmt.step()) {
          val _tmp: Int
          // Column 0 is the COUNT(*) value, an INTEGER narrowed with toInt.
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

  /**
   * Sums prix_total over the active lines of one code. For example, lines of 1500.0 and 250.5 plus
   * a soft-deleted 100.0 give 1750.5.
   */
  public override suspend fun getTotalByFacture(codeFacture: String): Double = performSuspending(__db, true, false) { _connection ->
      val _sql: String = "SELECT COALESCE(SUM(prix_total), 0) FROM articles_factures WHERE code_facture = ? AND is_delete = 0"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, codeFacture)
        val _result: Double
        // SUM over zero rows is NULL, and COALESCE turns it into 0. An unknown code therefore
        // yields 0.0 from getDouble instead of a NULL column.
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

  /**
   * Ranks products across all active lines by summed quantite, highest first. For lines A:2, A:3
   * and B:4, the totals are A 5 and B 4, and limit 1 returns only A. Grouping is by produit_uuid
   * alone, so if nom_produit differs between lines of one product, the name comes from one
   * arbitrary row of the group. Products with equal totals come back in no defined order.
   */
  public override suspend fun getTopProducts(limit: Int): List<TopProductResult> = performSuspending(__db, true, false) { _connection ->
      val _sql: String =
          "\n        SELECT produit_uuid, nom_produit, SUM(quantite) as total_quantite \n        FROM articles_factures \n        WHERE is_delete = 0 \n        GROUP BY produit_uuid \n        ORDER BY total_quantite DESC \n        LIMIT ?\n    "
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The limit is bound as an INTEGER. SQLite treats a negative LIMIT as no limit and 0 as no
        // rows.
        _stmt.bindLong(_argIndex, limit.toLong())
        val _result: MutableList<TopProductResult> = mutableListOf()
        while (_stmt.step()) {
          val _item: TopProductResult
          val _tmpProduitUuid: String
          // These reads go by position, not by name. Indexes 0, 1 and 2 must stay in step with the
          // SELECT list order: produit_uuid, nom_produit, total_quantite.
          _tmpProduitUuid = _stmt.getText(0)
          val _tmpNomProduit: String
          _tmpNomProduit = _stmt.getText(1)
          val _tmpTotalQuantite: Int
          // SUM over an integer column is an integer, narrowed here with toInt in the same way as
          // quantite, so a total beyond the Int range wraps.
          _tmpTotalQuantite = _stmt.getLong(2).toInt()
          _item =
              TopProductResult(produitUuid = _tmpProduitUuid,nomProduit = _tmpNomProduit,totalQuantite = _tmpTotalQuantite)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
  }

  /**
   * Selects every row with is_synced = 0, soft-deleted ones included, which is how a softDelete
   * reaches this list. It spans all factures and has no ORDER BY.
   */
  public override suspend fun getUnsyncedArticles(): List<ArticleFacture> = performSuspending(__db, true, false) { _connection ->
      val _sql: String = "SELECT * FROM articles_factures WHERE is_synced = 0"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfCodeFacture: Int = getColumnIndexOrThrow(_stmt, "code_facture")
        val _columnIndexOfProduitUuid: Int = getColumnIndexOrThrow(_stmt, "produit_uuid")
        val _columnIndexOfNomProduit: Int = getColumnIndexOrThrow(_stmt, "nom_produit")
        val _columnIndexOfUnite: Int = getColumnIndexOrThrow(_stmt, "unite")
        val _columnIndexOfQuantite: Int = getColumnIndexOrThrow(_stmt, "quantite")
        val _columnIndexOfPrixUnitaire: Int = getColumnIndexOrThrow(_stmt, "prix_unitaire")
        val _columnIndexOfPrixTotal: Int = getColumnIndexOrThrow(_stmt, "prix_total")
        val _columnIndexOfTauxTvaApplique: Int = getColumnIndexOrThrow(_stmt, "taux_tva_applique")
        val _columnIndexOfMontantTva: Int = getColumnIndexOrThrow(_stmt, "montant_tva")
        val _columnIndexOfMontantHt: Int = getColumnIndexOrThrow(_stmt, "montant_ht")
        val _columnIndexOfMontantTtc: Int = getColumnIndexOrThrow(_stmt, "montant_ttc")
        val _columnIndexOfSourceTva: Int = getColumnIndexOrThrow(_stmt, "source_tva")
        val _columnIndexOfVarianteLabel: Int = getColumnIndexOrThrow(_stmt, "variante_label")
        val _columnIndexOfParentProduitUuid: Int = getColumnIndexOrThrow(_stmt,
            "parent_produit_uuid")
        val _columnIndexOfTailleVariante: Int = getColumnIndexOrThrow(_stmt, "taille_variante")
        val _columnIndexOfCouleurVariante: Int = getColumnIndexOrThrow(_stmt, "couleur_variante")
        val _columnIndexOfPointureVariante: Int = getColumnIndexOrThrow(_stmt, "pointure_variante")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
        val _result: MutableList<ArticleFacture> = mutableListOf()
        while (_stmt.step()) {
          val _item: ArticleFacture
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCodeFacture: String
          _tmpCodeFacture = _stmt.getText(_columnIndexOfCodeFacture)
          val _tmpProduitUuid: String
          _tmpProduitUuid = _stmt.getText(_columnIndexOfProduitUuid)
          val _tmpNomProduit: String
          _tmpNomProduit = _stmt.getText(_columnIndexOfNomProduit)
          val _tmpUnite: String
          _tmpUnite = _stmt.getText(_columnIndexOfUnite)
          val _tmpQuantite: Int
          _tmpQuantite = _stmt.getLong(_columnIndexOfQuantite).toInt()
          val _tmpPrixUnitaire: Double
          _tmpPrixUnitaire = _stmt.getDouble(_columnIndexOfPrixUnitaire)
          val _tmpPrixTotal: Double
          _tmpPrixTotal = _stmt.getDouble(_columnIndexOfPrixTotal)
          val _tmpTauxTvaApplique: Double
          _tmpTauxTvaApplique = _stmt.getDouble(_columnIndexOfTauxTvaApplique)
          val _tmpMontantTva: Double
          _tmpMontantTva = _stmt.getDouble(_columnIndexOfMontantTva)
          val _tmpMontantHt: Double
          _tmpMontantHt = _stmt.getDouble(_columnIndexOfMontantHt)
          val _tmpMontantTtc: Double
          _tmpMontantTtc = _stmt.getDouble(_columnIndexOfMontantTtc)
          val _tmpSourceTva: String?
          if (_stmt.isNull(_columnIndexOfSourceTva)) {
            _tmpSourceTva = null
          } else {
            _tmpSourceTva = _stmt.getText(_columnIndexOfSourceTva)
          }
          val _tmpVarianteLabel: String?
          if (_stmt.isNull(_columnIndexOfVarianteLabel)) {
            _tmpVarianteLabel = null
          } else {
            _tmpVarianteLabel = _stmt.getText(_columnIndexOfVarianteLabel)
          }
          val _tmpParentProduitUuid: String?
          if (_stmt.isNull(_columnIndexOfParentProduitUuid)) {
            _tmpParentProduitUuid = null
          } else {
            _tmpParentProduitUuid = _stmt.getText(_columnIndexOfParentProduitUuid)
          }
          val _tmpTailleVariante: String?
          if (_stmt.isNull(_columnIndexOfTailleVariante)) {
            _tmpTailleVariante = null
          } else {
            _tmpTailleVariante = _stmt.getText(_columnIndexOfTailleVariante)
          }
          val _tmpCouleurVariante: String?
          if (_stmt.isNull(_columnIndexOfCouleurVariante)) {
            _tmpCouleurVariante = null
          } else {
            _tmpCouleurVariante = _stmt.getText(_columnIndexOfCouleurVariante)
          }
          val _tmpPointureVariante: String?
          if (_stmt.isNull(_columnIndexOfPointureVariante)) {
            _tmpPointureVariante = null
          } else {
            _tmpPointureVariante = _stmt.getText(_columnIndexOfPointureVariante)
          }
          val _tmpDeviceId: String?
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          }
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
          val _tmpAppSource: String
          _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
          _item =
              ArticleFacture(id = _tmpId,uuid = _tmpUuid,codeFacture = _tmpCodeFacture,produitUuid = _tmpProduitUuid,nomProduit = _tmpNomProduit,unite = _tmpUnite,quantite = _tmpQuantite,prixUnitaire = _tmpPrixUnitaire,prixTotal = _tmpPrixTotal,tauxTvaApplique = _tmpTauxTvaApplique,montantTva = _tmpMontantTva,montantHt = _tmpMontantHt,montantTtc = _tmpMontantTtc,sourceTva = _tmpSourceTva,varianteLabel = _tmpVarianteLabel,parentProduitUuid = _tmpParentProduitUuid,tailleVariante = _tmpTailleVariante,couleurVariante = _tmpCouleurVariante,pointureVariante = _tmpPointureVariante,deviceId = _tmpDeviceId,isDelete = _tmpIsDelete,version = _tmpVersion,isSynced = _tmpIsSynced,dateCreation = _tmpDateCreation,appSource = _tmpAppSource)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
  }

  /**
   * Returns every row in the table with no filter: active or deleted, synced or not.
   */
  public override suspend fun getAllArticlesForSync(): List<ArticleFacture> = performSuspending(__db, true, false) { _connection ->
      val _sql: String = "SELECT * FROM articles_factures"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfCodeFacture: Int = getColumnIndexOrThrow(_stmt, "code_facture")
        val _columnIndexOfProduitUuid: Int = getColumnIndexOrThrow(_stmt, "produit_uuid")
        val _columnIndexOfNomProduit: Int = getColumnIndexOrThrow(_stmt, "nom_produit")
        val _columnIndexOfUnite: Int = getColumnIndexOrThrow(_stmt, "unite")
        val _columnIndexOfQuantite: Int = getColumnIndexOrThrow(_stmt, "quantite")
        val _columnIndexOfPrixUnitaire: Int = getColumnIndexOrThrow(_stmt, "prix_unitaire")
        val _columnIndexOfPrixTotal: Int = getColumnIndexOrThrow(_stmt, "prix_total")
        val _columnIndexOfTauxTvaApplique: Int = getColumnIndexOrThrow(_stmt, "taux_tva_applique")
        val _columnIndexOfMontantTva: Int = getColumnIndexOrThrow(_stmt, "montant_tva")
        val _columnIndexOfMontantHt: Int = getColumnIndexOrThrow(_stmt, "montant_ht")
        val _columnIndexOfMontantTtc: Int = getColumnIndexOrThrow(_stmt, "montant_ttc")
        val _columnIndexOfSourceTva: Int = getColumnIndexOrThrow(_stmt, "source_tva")
        val _columnIndexOfVarianteLabel: Int = getColumnIndexOrThrow(_stmt, "variante_label")
        val _columnIndexOfParentProduitUuid: Int = getColumnIndexOrThrow(_stmt,
            "parent_produit_uuid")
        val _columnIndexOfTailleVariante: Int = getColumnIndexOrThrow(_stmt, "taille_variante")
        val _columnIndexOfCouleurVariante: Int = getColumnIndexOrThrow(_stmt, "couleur_variante")
        val _columnIndexOfPointureVariante: Int = getColumnIndexOrThrow(_stmt, "pointure_variante")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
        val _result: MutableList<ArticleFacture> = mutableListOf()
        while (_stmt.step()) {
          val _item: ArticleFacture
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCodeFacture: String
          _tmpCodeFacture = _stmt.getText(_columnIndexOfCodeFacture)
          val _tmpProduitUuid: String
          _tmpProduitUuid = _stmt.getText(_columnIndexOfProduitUuid)
          val _tmpNomProduit: String
          _tmpNomProduit = _stmt.getText(_columnIndexOfNomProduit)
          val _tmpUnite: String
          _tmpUnite = _stmt.getText(_columnIndexOfUnite)
          val _tmpQuantite: Int
          _tmpQuantite = _stmt.getLong(_columnIndexOfQuantite).toInt()
          val _tmpPrixUnitaire: Double
          _tmpPrixUnitaire = _stmt.getDouble(_columnIndexOfPrixUnitaire)
          val _tmpPrixTotal: Double
          _tmpPrixTotal = _stmt.getDouble(_columnIndexOfPrixTotal)
          val _tmpTauxTvaApplique: Double
          _tmpTauxTvaApplique = _stmt.getDouble(_columnIndexOfTauxTvaApplique)
          val _tmpMontantTva: Double
          _tmpMontantTva = _stmt.getDouble(_columnIndexOfMontantTva)
          val _tmpMontantHt: Double
          _tmpMontantHt = _stmt.getDouble(_columnIndexOfMontantHt)
          val _tmpMontantTtc: Double
          _tmpMontantTtc = _stmt.getDouble(_columnIndexOfMontantTtc)
          val _tmpSourceTva: String?
          if (_stmt.isNull(_columnIndexOfSourceTva)) {
            _tmpSourceTva = null
          } else {
            _tmpSourceTva = _stmt.getText(_columnIndexOfSourceTva)
          }
          val _tmpVarianteLabel: String?
          if (_stmt.isNull(_columnIndexOfVarianteLabel)) {
            _tmpVarianteLabel = null
          } else {
            _tmpVarianteLabel = _stmt.getText(_columnIndexOfVarianteLabel)
          }
          val _tmpParentProduitUuid: String?
          if (_stmt.isNull(_columnIndexOfParentProduitUuid)) {
            _tmpParentProduitUuid = null
          } else {
            _tmpParentProduitUuid = _stmt.getText(_columnIndexOfParentProduitUuid)
          }
          val _tmpTailleVariante: String?
          if (_stmt.isNull(_columnIndexOfTailleVariante)) {
            _tmpTailleVariante = null
          } else {
            _tmpTailleVariante = _stmt.getText(_columnIndexOfTailleVariante)
          }
          val _tmpCouleurVariante: String?
          if (_stmt.isNull(_columnIndexOfCouleurVariante)) {
            _tmpCouleurVariante = null
          } else {
            _tmpCouleurVariante = _stmt.getText(_columnIndexOfCouleurVariante)
          }
          val _tmpPointureVariante: String?
          if (_stmt.isNull(_columnIndexOfPointureVariante)) {
            _tmpPointureVariante = null
          } else {
            _tmpPointureVariante = _stmt.getText(_columnIndexOfPointureVariante)
          }
          val _tmpDeviceId: String?
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          }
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
          val _tmpAppSource: String
          _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
          _item =
              ArticleFacture(id = _tmpId,uuid = _tmpUuid,codeFacture = _tmpCodeFacture,produitUuid = _tmpProduitUuid,nomProduit = _tmpNomProduit,unite = _tmpUnite,quantite = _tmpQuantite,prixUnitaire = _tmpPrixUnitaire,prixTotal = _tmpPrixTotal,tauxTvaApplique = _tmpTauxTvaApplique,montantTva = _tmpMontantTva,montantHt = _tmpMontantHt,montantTtc = _tmpMontantTtc,sourceTva = _tmpSourceTva,varianteLabel = _tmpVarianteLabel,parentProduitUuid = _tmpParentProduitUuid,tailleVariante = _tmpTailleVariante,couleurVariante = _tmpCouleurVariante,pointureVariante = _tmpPointureVariante,deviceId = _tmpDeviceId,isDelete = _tmpIsDelete,version = _tmpVersion,isSynced = _tmpIsSynced,dateCreation = _tmpDateCreation,appSource = _tmpAppSource)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
  }

  /**
   * Returns every active row across all factures, whatever its is_synced value, in no defined
   * order.
   */
  public override suspend fun getAllActiveArticles(): List<ArticleFacture> = performSuspending(__db, true, false) { _connection ->
      val _sql: String = "SELECT * FROM articles_factures WHERE is_delete = 0"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfCodeFacture: Int = getColumnIndexOrThrow(_stmt, "code_facture")
        val _columnIndexOfProduitUuid: Int = getColumnIndexOrThrow(_stmt, "produit_uuid")
        val _columnIndexOfNomProduit: Int = getColumnIndexOrThrow(_stmt, "nom_produit")
        val _columnIndexOfUnite: Int = getColumnIndexOrThrow(_stmt, "unite")
        val _columnIndexOfQuantite: Int = getColumnIndexOrThrow(_stmt, "quantite")
        val _columnIndexOfPrixUnitaire: Int = getColumnIndexOrThrow(_stmt, "prix_unitaire")
        val _columnIndexOfPrixTotal: Int = getColumnIndexOrThrow(_stmt, "prix_total")
        val _columnIndexOfTauxTvaApplique: Int = getColumnIndexOrThrow(_stmt, "taux_tva_applique")
        val _columnIndexOfMontantTva: Int = getColumnIndexOrThrow(_stmt, "montant_tva")
        val _columnIndexOfMontantHt: Int = getColumnIndexOrThrow(_stmt, "montant_ht")
        val _columnIndexOfMontantTtc: Int = getColumnIndexOrThrow(_stmt, "montant_ttc")
        val _columnIndexOfSourceTva: Int = getColumnIndexOrThrow(_stmt, "source_tva")
        val _columnIndexOfVarianteLabel: Int = getColumnIndexOrThrow(_stmt, "variante_label")
        val _columnIndexOfParentProduitUuid: Int = getColumnIndexOrThrow(_stmt,
            "parent_produit_uuid")
        val _columnIndexOfTailleVariante: Int = getColumnIndexOrThrow(_stmt, "taille_variante")
        val _columnIndexOfCouleurVariante: Int = getColumnIndexOrThrow(_stmt, "couleur_variante")
        val _columnIndexOfPointureVariante: Int = getColumnIndexOrThrow(_stmt, "pointure_variante")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
        val _result: MutableList<ArticleFacture> = mutableListOf()
        while (_stmt.step()) {
          val _item: ArticleFacture
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCodeFacture: String
          _tmpCodeFacture = _stmt.getText(_columnIndexOfCodeFacture)
          val _tmpProduitUuid: String
          _tmpProduitUuid = _stmt.getText(_columnIndexOfProduitUuid)
          val _tmpNomProduit: String
          _tmpNomProduit = _stmt.getText(_columnIndexOfNomProduit)
          val _tmpUnite: String
          _tmpUnite = _stmt.getText(_columnIndexOfUnite)
          val _tmpQuantite: Int
          _tmpQuantite = _stmt.getLong(_columnIndexOfQuantite).toInt()
          val _tmpPrixUnitaire: Double
          _tmpPrixUnitaire = _stmt.getDouble(_columnIndexOfPrixUnitaire)
          val _tmpPrixTotal: Double
          _tmpPrixTotal = _stmt.getDouble(_columnIndexOfPrixTotal)
          val _tmpTauxTvaApplique: Double
          _tmpTauxTvaApplique = _stmt.getDouble(_columnIndexOfTauxTvaApplique)
          val _tmpMontantTva: Double
          _tmpMontantTva = _stmt.getDouble(_columnIndexOfMontantTva)
          val _tmpMontantHt: Double
          _tmpMontantHt = _stmt.getDouble(_columnIndexOfMontantHt)
          val _tmpMontantTtc: Double
          _tmpMontantTtc = _stmt.getDouble(_columnIndexOfMontantTtc)
          val _tmpSourceTva: String?
          if (_stmt.isNull(_columnIndexOfSourceTva)) {
            _tmpSourceTva = null
          } else {
            _tmpSourceTva = _stmt.getText(_columnIndexOfSourceTva)
          }
          val _tmpVarianteLabel: String?
          if (_stmt.isNull(_columnIndexOfVarianteLabel)) {
            _tmpVarianteLabel = null
          } else {
            _tmpVarianteLabel = _stmt.getText(_columnIndexOfVarianteLabel)
          }
          val _tmpParentProduitUuid: String?
          if (_stmt.isNull(_columnIndexOfParentProduitUuid)) {
            _tmpParentProduitUuid = null
          } else {
            _tmpParentProduitUuid = _stmt.getText(_columnIndexOfParentProduitUuid)
          }
          val _tmpTailleVariante: String?
          if (_stmt.isNull(_columnIndexOfTailleVariante)) {
            _tmpTailleVariante = null
          } else {
            _tmpTailleVariante = _stmt.getText(_columnIndexOfTailleVariante)
          }
          val _tmpCouleurVariante: String?
          if (_stmt.isNull(_columnIndexOfCouleurVariante)) {
            _tmpCouleurVariante = null
          } else {
            _tmpCouleurVariante = _stmt.getText(_columnIndexOfCouleurVariante)
          }
          val _tmpPointureVariante: String?
          if (_stmt.isNull(_columnIndexOfPointureVariante)) {
            _tmpPointureVariante = null
          } else {
            _tmpPointureVariante = _stmt.getText(_columnIndexOfPointureVariante)
          }
          val _tmpDeviceId: String?
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          }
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
          val _tmpAppSource: String
          _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
          _item =
              ArticleFacture(id = _tmpId,uuid = _tmpUuid,codeFacture = _tmpCodeFacture,produitUuid = _tmpProduitUuid,nomProduit = _tmpNomProduit,unite = _tmpUnite,quantite = _tmpQuantite,prixUnitaire = _tmpPrixUnitaire,prixTotal = _tmpPrixTotal,tauxTvaApplique = _tmpTauxTvaApplique,montantTva = _tmpMontantTva,montantHt = _tmpMontantHt,montantTtc = _tmpMontantTtc,sourceTva = _tmpSourceTva,varianteLabel = _tmpVarianteLabel,parentProduitUuid = _tmpParentProduitUuid,tailleVariante = _tmpTailleVariante,couleurVariante = _tmpCouleurVariante,pointureVariante = _tmpPointureVariante,deviceId = _tmpDeviceId,isDelete = _tmpIsDelete,version = _tmpVersion,isSynced = _tmpIsSynced,dateCreation = _tmpDateCreation,appSource = _tmpAppSource)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
  }

  /**
   * Unlike getByUuid, this query has no is_delete filter, so it also returns a soft-deleted row,
   * and callers must check isDelete themselves. Only the first matching row is read.
   */
  public override suspend fun getArticleByUuid(uuid: String): ArticleFacture? = performSuspending(__db, true, false) { _connection ->
      val _sql: String = "SELECT * FROM articles_factures WHERE uuid = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uuid)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfCodeFacture: Int = getColumnIndexOrThrow(_stmt, "code_facture")
        val _columnIndexOfProduitUuid: Int = getColumnIndexOrThrow(_stmt, "produit_uuid")
        val _columnIndexOfNomProduit: Int = getColumnIndexOrThrow(_stmt, "nom_produit")
        val _columnIndexOfUnite: Int = getColumnIndexOrThrow(_stmt, "unite")
        val _columnIndexOfQuantite: Int = getColumnIndexOrThrow(_stmt, "quantite")
        val _columnIndexOfPrixUnitaire: Int = getColumnIndexOrThrow(_stmt, "prix_unitaire")
        val _columnIndexOfPrixTotal: Int = getColumnIndexOrThrow(_stmt, "prix_total")
        val _columnIndexOfTauxTvaApplique: Int = getColumnIndexOrThrow(_stmt, "taux_tva_applique")
        val _columnIndexOfMontantTva: Int = getColumnIndexOrThrow(_stmt, "montant_tva")
        val _columnIndexOfMontantHt: Int = getColumnIndexOrThrow(_stmt, "montant_ht")
        val _columnIndexOfMontantTtc: Int = getColumnIndexOrThrow(_stmt, "montant_ttc")
        val _columnIndexOfSourceTva: Int = getColumnIndexOrThrow(_stmt, "source_tva")
        val _columnIndexOfVarianteLabel: Int = getColumnIndexOrThrow(_stmt, "variante_label")
        val _columnIndexOfParentProduitUuid: Int = getColumnIndexOrThrow(_stmt,
            "parent_produit_uuid")
        val _columnIndexOfTailleVariante: Int = getColumnIndexOrThrow(_stmt, "taille_variante")
        val _columnIndexOfCouleurVariante: Int = getColumnIndexOrThrow(_stmt, "couleur_variante")
        val _columnIndexOfPointureVariante: Int = getColumnIndexOrThrow(_stmt, "pointure_variante")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
        val _result: ArticleFacture?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCodeFacture: String
          _tmpCodeFacture = _stmt.getText(_columnIndexOfCodeFacture)
          val _tmpProduitUuid: String
          _tmpProduitUuid = _stmt.getText(_columnIndexOfProduitUuid)
          val _tmpNomProduit: String
          _tmpNomProduit = _stmt.getText(_columnIndexOfNomProduit)
          val _tmpUnite: String
          _tmpUnite = _stmt.getText(_columnIndexOfUnite)
          val _tmpQuantite: Int
          _tmpQuantite = _stmt.getLong(_columnIndexOfQuantite).toInt()
          val _tmpPrixUnitaire: Double
          _tmpPrixUnitaire = _stmt.getDouble(_columnIndexOfPrixUnitaire)
          val _tmpPrixTotal: Double
          _tmpPrixTotal = _stmt.getDouble(_columnIndexOfPrixTotal)
          val _tmpTauxTvaApplique: Double
          _tmpTauxTvaApplique = _stmt.getDouble(_columnIndexOfTauxTvaApplique)
          val _tmpMontantTva: Double
          _tmpMontantTva = _stmt.getDouble(_columnIndexOfMontantTva)
          val _tmpMontantHt: Double
          _tmpMontantHt = _stmt.getDouble(_columnIndexOfMontantHt)
          val _tmpMontantTtc: Double
          _tmpMontantTtc = _stmt.getDouble(_columnIndexOfMontantTtc)
          val _tmpSourceTva: String?
          if (_stmt.isNull(_columnIndexOfSourceTva)) {
            _tmpSourceTva = null
          } else {
            _tmpSourceTva = _stmt.getText(_columnIndexOfSourceTva)
          }
          val _tmpVarianteLabel: String?
          if (_stmt.isNull(_columnIndexOfVarianteLabel)) {
            _tmpVarianteLabel = null
          } else {
            _tmpVarianteLabel = _stmt.getText(_columnIndexOfVarianteLabel)
          }
          val _tmpParentProduitUuid: String?
          if (_stmt.isNull(_columnIndexOfParentProduitUuid)) {
            _tmpParentProduitUuid = null
          } else {
            _tmpParentProduitUuid = _stmt.getText(_columnIndexOfParentProduitUuid)
          }
          val _tmpTailleVariante: String?
          if (_stmt.isNull(_columnIndexOfTailleVariante)) {
            _tmpTailleVariante = null
          } else {
            _tmpTailleVariante = _stmt.getText(_columnIndexOfTailleVariante)
          }
          val _tmpCouleurVariante: String?
          if (_stmt.isNull(_columnIndexOfCouleurVariante)) {
            _tmpCouleurVariante = null
          } else {
            _tmpCouleurVariante = _stmt.getText(_columnIndexOfCouleurVariante)
          }
          val _tmpPointureVariante: String?
          if (_stmt.isNull(_columnIndexOfPointureVariante)) {
            _tmpPointureVariante = null
          } else {
            _tmpPointureVariante = _stmt.getText(_columnIndexOfPointureVariante)
          }
          val _tmpDeviceId: String?
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          }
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
          val _tmpAppSource: String
          _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
          _result =
              ArticleFacture(id = _tmpId,uuid = _tmpUuid,codeFacture = _tmpCodeFacture,produitUuid = _tmpProduitUuid,nomProduit = _tmpNomProduit,unite = _tmpUnite,quantite = _tmpQuantite,prixUnitaire = _tmpPrixUnitaire,prixTotal = _tmpPrixTotal,tauxTvaApplique = _tmpTauxTvaApplique,montantTva = _tmpMontantTva,montantHt = _tmpMontantHt,montantTtc = _tmpMontantTtc,sourceTva = _tmpSourceTva,varianteLabel = _tmpVarianteLabel,parentProduitUuid = _tmpParentProduitUuid,tailleVariante = _tmpTailleVariante,couleurVariante = _tmpCouleurVariante,pointureVariante = _tmpPointureVariante,deviceId = _tmpDeviceId,isDelete = _tmpIsDelete,version = _tmpVersion,isSynced = _tmpIsSynced,dateCreation = _tmpDateCreation,appSource = _tmpAppSource)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
  }

  /**
   * Sets quantite and prix_total exactly as given and clears is_synced, so the change is sent.
   * The TVA and HT/TTC amounts are left unchanged, so callers must keep them consistent. An unknown
   * id updates nothing and does not throw.
   */
  public override suspend fun updateQuantite(
    id: Long,
    quantite: Int,
    prixTotal: Double,
  ): Unit = performSuspending(__db, false, true) { _connection ->
      val _sql: String = "UPDATE articles_factures SET quantite = ?, prix_total = ?, is_synced = 0 WHERE id = ?"
      // Runs in a write transaction like the other writes, so the change also triggers a new
      // emission from getArticlesByFacture.
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // quantite, prixTotal and id are bound at positions 1, 2 and 3 to match the placeholder
        // order. Moving a SET clause means renumbering these binds.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, quantite.toLong())
        _argIndex = 2
        // prix_total is never derived from prix_unitaire here. Passing quantite 3 with prixTotal
        // 7000.0 stores 7000.0 even when prix_unitaire is 2500.0.
        _stmt.bindDouble(_argIndex, prixTotal)
        _argIndex = 3
        _stmt.bindLong(_argIndex, id)
        // A single step executes the UPDATE, and the number of changed rows is not read.
        _stmt.step()
      } finally {
        _stmt.close()
      }
  }

  /**
   * Marks the row deleted instead of removing it and clears is_synced, so getUnsyncedArticles
   * returns it and the deletion is sent. version is left as it is.
   */
  public override suspend fun softDelete(id: Long): Unit = performSuspending(__db, false, true) { _connection ->
      val _sql: String = "UPDATE articles_factures SET is_delete = 1, is_synced = 0 WHERE id = ?"
      // Because the row stays in the table, getById, getByUuid, getArticlesByFacture and the
      // count, total and top-product queries stop returning it. getArticleByUuid and
      // getAllArticlesForSync still return it.
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Only the id is bound, so the row's other columns, prix_total included, are kept. This is
        // why getTotalByFacture must filter on is_delete.
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
  }

  /**
   * Hard delete, in one statement, of every row for this code, active or soft-deleted. is_synced
   * is not touched and no row remains, so the removal never appears in getUnsyncedArticles. An
   * unknown code deletes nothing.
   */
  public override suspend fun deleteByFactureCode(codeFacture: String): Unit = performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM articles_factures WHERE code_facture = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, codeFacture)
        _stmt.step()
      } finally {
        _stmt.close()
      }
  }

  /**
   * Sets is_synced to 1 on every row with this uuid, deleted or not. A soft-deleted row stays
   * soft-deleted, and an unknown uuid changes nothing.
   */
  public override suspend fun markAsSynced(uuid: String): Unit = performSuspending(__db, false, true) { _connection ->
      val _sql: String = "UPDATE articles_factures SET is_synced = 1 WHERE uuid = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uuid)
        _stmt.step()
      } finally {
        _stmt.close()
      }
  }

  /**
   * Has no WHERE clause, so every row gets is_synced = 1, including rows written after a caller's
   * last getUnsyncedArticles read. Those rows stay out of getUnsyncedArticles until a later write
   * clears the flag.
   */
  public override suspend fun markAllAsSynced(): Unit = performSuspending(__db, false, true) { _connection ->
      val _sql: String = "UPDATE articles_factures SET is_synced = 1"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
  }

  /**
   * Hard delete by uuid that removes every row with that uuid and leaves nothing marked unsynced,
   * the same as deleteByFactureCode does for a code.
   */
  public override suspend fun deleteByUuid(uuid: String): Unit = performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM articles_factures WHERE uuid = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uuid)
        _stmt.step()
      } finally {
        _stmt.close()
      }
  }

  /**
   * Finds lines through the factures table: the join keeps articles_factures rows whose
   * code_facture equals that of the factures row with this id. Only active lines are kept, ordered
   * by id ascending. An unknown factureId, or a facture with no active lines, gives an empty list.
   */
  public override suspend fun getArticlesByFactureId(factureId: Long): List<ArticleFacture> {
    // Selecting only a.* keeps result column names unique. Adding columns from f would bring in a
    // second id column, and the name lookups below could then match the wrong one.
    val _sql: String = "SELECT a.* FROM articles_factures a INNER JOIN factures f ON f.code_facture = a.code_facture WHERE f.id = ? AND a.is_delete = 0 ORDER BY a.id ASC"
    // The SQL string is built once outside the lambda. The lambda runs once on a read-only
    // connection without a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, factureId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfCodeFacture: Int = getColumnIndexOrThrow(_stmt, "code_facture")
        val _columnIndexOfProduitUuid: Int = getColumnIndexOrThrow(_stmt, "produit_uuid")
        val _columnIndexOfNomProduit: Int = getColumnIndexOrThrow(_stmt, "nom_produit")
        val _columnIndexOfUnite: Int = getColumnIndexOrThrow(_stmt, "unite")
        val _columnIndexOfQuantite: Int = getColumnIndexOrThrow(_stmt, "quantite")
        val _columnIndexOfPrixUnitaire: Int = getColumnIndexOrThrow(_stmt, "prix_unitaire")
        val _columnIndexOfPrixTotal: Int = getColumnIndexOrThrow(_stmt, "prix_total")
        val _columnIndexOfTauxTvaApplique: Int = getColumnIndexOrThrow(_stmt, "taux_tva_applique")
        val _columnIndexOfMontantTva: Int = getColumnIndexOrThrow(_stmt, "montant_tva")
        val _columnIndexOfMontantHt: Int = getColumnIndexOrThrow(_stmt, "montant_ht")
        val _columnIndexOfMontantTtc: Int = getColumnIndexOrThrow(_stmt, "montant_ttc")
        val _columnIndexOfSourceTva: Int = getColumnIndexOrThrow(_stmt, "source_tva")
        val _columnIndexOfVarianteLabel: Int = getColumnIndexOrThrow(_stmt, "variante_label")
        val _columnIndexOfParentProduitUuid: Int = getColumnIndexOrThrow(_stmt,
            "parent_produit_uuid")
        val _columnIndexOfTailleVariante: Int = getColumnIndexOrThrow(_stmt, "taille_variante")
        val _columnIndexOfCouleurVariante: Int = getColumnIndexOrThrow(_stmt, "couleur_variante")
        val _columnIndexOfPointureVariante: Int = getColumnIndexOrThrow(_stmt, "pointure_variante")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfAppSource: Int = getColumnIndexOrThrow(_stmt, "app_source")
        val _result: MutableList<ArticleFacture> = mutableListOf()
        // Rows arrive in ascending id order, so ids stored as 7, 3 and 12 are read as 3, 7 and 12.
        while (_stmt.step()) {
          val _item: ArticleFacture
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpCodeFacture: String
          _tmpCodeFacture = _stmt.getText(_columnIndexOfCodeFacture)
          val _tmpProduitUuid: String
          _tmpProduitUuid = _stmt.getText(_columnIndexOfProduitUuid)
          val _tmpNomProduit: String
          _tmpNomProduit = _stmt.getText(_columnIndexOfNomProduit)
          val _tmpUnite: String
          _tmpUnite = _stmt.getText(_columnIndexOfUnite)
          val _tmpQuantite: Int
          _tmpQuantite = _stmt.getLong(_columnIndexOfQuantite).toInt()
          val _tmpPrixUnitaire: Double
          _tmpPrixUnitaire = _stmt.getDouble(_columnIndexOfPrixUnitaire)
          val _tmpPrixTotal: Double
          _tmpPrixTotal = _stmt.getDouble(_columnIndexOfPrixTotal)
          val _tmpTauxTvaApplique: Double
          _tmpTauxTvaApplique = _stmt.getDouble(_columnIndexOfTauxTvaApplique)
          val _tmpMontantTva: Double
          _tmpMontantTva = _stmt.getDouble(_columnIndexOfMontantTva)
          val _tmpMontantHt: Double
          _tmpMontantHt = _stmt.getDouble(_columnIndexOfMontantHt)
          val _tmpMontantTtc: Double
          _tmpMontantTtc = _stmt.getDouble(_columnIndexOfMontantTtc)
          val _tmpSourceTva: String?
          if (_stmt.isNull(_columnIndexOfSourceTva)) {
            _tmpSourceTva = null
          } else {
            _tmpSourceTva = _stmt.getText(_columnIndexOfSourceTva)
          }
          val _tmpVarianteLabel: String?
          if (_stmt.isNull(_columnIndexOfVarianteLabel)) {
            _tmpVarianteLabel = null
          } else {
            _tmpVarianteLabel = _stmt.getText(_columnIndexOfVarianteLabel)
          }
          val _tmpParentProduitUuid: String?
          if (_stmt.isNull(_columnIndexOfParentProduitUuid)) {
            _tmpParentProduitUuid = null
          } else {
            _tmpParentProduitUuid = _stmt.getText(_columnIndexOfParentProduitUuid)
          }
          val _tmpTailleVariante: String?
          if (_stmt.isNull(_columnIndexOfTailleVariante)) {
            _tmpTailleVariante = null
          } else {
            _tmpTailleVariante = _stmt.getText(_columnIndexOfTailleVariante)
          }
          val _tmpCouleurVariante: String?
          if (_stmt.isNull(_columnIndexOfCouleurVariante)) {
            _tmpCouleurVariante = null
          } else {
            _tmpCouleurVariante = _stmt.getText(_columnIndexOfCouleurVariante)
          }
          val _tmpPointureVariante: String?
          if (_stmt.isNull(_columnIndexOfPointureVariante)) {
            _tmpPointureVariante = null
          } else {
            _tmpPointureVariante = _stmt.getText(_columnIndexOfPointureVariante)
          }
          val _tmpDeviceId: String?
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          }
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
          val _tmpAppSource: String
          _tmpAppSource = _stmt.getText(_columnIndexOfAppSource)
          _item =
              ArticleFacture(id = _tmpId,uuid = _tmpUuid,codeFacture = _tmpCodeFacture,produitUuid = _tmpProduitUuid,nomProduit = _tmpNomProduit,unite = _tmpUnite,quantite = _tmpQuantite,prixUnitaire = _tmpPrixUnitaire,prixTotal = _tmpPrixTotal,tauxTvaApplique = _tmpTauxTvaApplique,montantTva = _tmpMontantTva,montantHt = _tmpMontantHt,montantTtc = _tmpMontantTtc,sourceTva = _tmpSourceTva,varianteLabel = _tmpVarianteLabel,parentProduitUuid = _tmpParentProduitUuid,tailleVariante = _tmpTailleVariante,couleurVariante = _tmpCouleurVariante,pointureVariante = _tmpPointureVariante,deviceId = _tmpDeviceId,isDelete = _tmpIsDelete,version = _tmpVersion,isSynced = _tmpIsSynced,dateCreation = _tmpDateCreation,appSource = _tmpAppSource)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Holds the list of type converter classes this DAO needs from Room.
   */
  public companion object {
    /**
     * Empty because every column maps to Long, Int, Double, String or Boolean through the inline
     * conversions above, so no converter class is needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
