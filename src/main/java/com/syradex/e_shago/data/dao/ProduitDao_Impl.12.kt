package com.syradex.e_shago.data.dao

import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import com.syradex.e_shago.data.entity.Produit
import kotlin.reflect.KClass

// Room-generated implementation of ProduitDao: the variant listing, variant counting and stock sum
// queries, the soft delete, the stock updates, the synced-flag updates, the stock delta resets and
// the delete by uuid, with their SQL helpers.
@Suppress(
    "CAST_NEVER_SUCCEEDS",
    "SUSPICIOUS_VALUE_IN_WHEN",
    "UNCHECKED_CAST",
    "NON_NULL_CAST_TO_NULLABLE_TYPE",
)
/**
 * Room-generated DAO over the produits table. Each public method builds its SQL, then runs a
 * private helper on a connection from performSuspending; the helper prepares, binds, steps and
 * always closes its statement in a finally block, even when binding or stepping throws.
 */
public class ProduitDao_Impl(
  private val __db: RoomDatabase,
) : ProduitDao {
  /**
   * Maps every row of the given query to a Produit. The SQL must select all the columns looked up
   * below, or getColumnIndexOrThrow fails before any row is read; parentUuid fills the single
   * placeholder.
   */
  private fun variantesByParentQuery(
    sql: String,
    parentUuid: String,
    _connection: SQLiteConnection,
  ): List<Produit> {
    val statement = _connection.prepare(sql)
    try {
      var _argIndex = 1
      statement.bindText(_argIndex, parentUuid)
      // Columns are found by name, not by position, so the SELECT may list them in any order, but
      // a missing or renamed column throws.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(statement, "id")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(statement, "uuid")
      val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(statement, "device_id")
      val _columnIndexOfNomProduit: Int = getColumnIndexOrThrow(statement, "nom_produit")
      val _columnIndexOfUnite: Int = getColumnIndexOrThrow(statement, "unite")
      val _columnIndexOfPrixAchat: Int = getColumnIndexOrThrow(statement, "prix_achat")
      val _columnIndexOfPrixGrossiste: Int = getColumnIndexOrThrow(statement, "prix_grossiste")
      val _columnIndexOfPrixVente: Int = getColumnIndexOrThrow(statement, "prix_vente")
      val _columnIndexOfStock: Int = getColumnIndexOrThrow(statement, "stock")
      val _columnIndexOfStockMin: Int = getColumnIndexOrThrow(statement, "stock_min")
      val _columnIndexOfTauxTva: Int = getColumnIndexOrThrow(statement, "taux_tva")
      val _columnIndexOfCategorieUuid: Int = getColumnIndexOrThrow(statement, "categorie_uuid")
      val _columnIndexOfFournisseur: Int = getColumnIndexOrThrow(statement, "fournisseur")
      val _columnIndexOfNumLot: Int = getColumnIndexOrThrow(statement, "num_lot")
      val _columnIndexOfDatePeremption: Int = getColumnIndexOrThrow(statement, "date_peremption")
      val _columnIndexOfCodeBarre: Int = getColumnIndexOrThrow(statement, "code_barre")
      val _columnIndexOfImageProduit: Int = getColumnIndexOrThrow(statement, "image_produit")
      val _columnIndexOfMarque: Int = getColumnIndexOrThrow(statement, "marque")
      val _columnIndexOfModele: Int = getColumnIndexOrThrow(statement, "modele")
      val _columnIndexOfTaille: Int = getColumnIndexOrThrow(statement, "taille")
      val _columnIndexOfPointure: Int = getColumnIndexOrThrow(statement, "pointure")
      val _columnIndexOfCouleur: Int = getColumnIndexOrThrow(statement, "couleur")
      val _columnIndexOfGenre: Int = getColumnIndexOrThrow(statement, "genre")
      val _columnIndexOfSaison: Int = getColumnIndexOrThrow(statement, "saison")
      val _columnIndexOfMatiere: Int = getColumnIndexOrThrow(statement, "matiere")
      val _columnIndexOfPoidsG: Int = getColumnIndexOrThrow(statement, "poids_g")
      val _columnIndexOfLongueurMm: Int = getColumnIndexOrThrow(statement, "longueur_mm")
      val _columnIndexOfLargeurMm: Int = getColumnIndexOrThrow(statement, "largeur_mm")
      val _columnIndexOfHauteurMm: Int = getColumnIndexOrThrow(statement, "hauteur_mm")
      val _columnIndexOfParentUuid: Int = getColumnIndexOrThrow(statement, "parent_uuid")
      val _columnIndexOfIsParent: Int = getColumnIndexOrThrow(statement, "is_parent")
      val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(statement, "is_delete")
      val _columnIndexOfVersion: Int = getColumnIndexOrThrow(statement, "version")
      val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(statement, "is_synced")
      val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(statement, "date_creation")
      val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(statement, "date_modification")
      val _columnIndexOfStockAtLastSync: Int = getColumnIndexOrThrow(statement, "stock_at_last_sync")
      val _result: MutableList<Produit> = mutableListOf()
      // An empty result gives an empty list, never null.
      while (statement.step()) {
        val _item: Produit
        val _tmpId: Long
        _tmpId = statement.getLong(_columnIndexOfId)
        val _tmpUuid: String
        _tmpUuid = statement.getText(_columnIndexOfUuid)
        // Nullable columns are tested with isNull first, because getText, getDouble and getLong
        // would not return null for a SQL NULL.
        val _tmpDeviceId: String?
        if (statement.isNull(_columnIndexOfDeviceId)) {
          _tmpDeviceId = null
        } else {
          _tmpDeviceId = statement.getText(_columnIndexOfDeviceId)
        }
        val _tmpNomProduit: String
        _tmpNomProduit = statement.getText(_columnIndexOfNomProduit)
        val _tmpUnite: String
        _tmpUnite = statement.getText(_columnIndexOfUnite)
        val _tmpPrixAchat: Double?
        if (statement.isNull(_columnIndexOfPrixAchat)) {
          _tmpPrixAchat = null
        } else {
          _tmpPrixAchat = statement.getDouble(_columnIndexOfPrixAchat)
        }
        val _tmpPrixGrossiste: Double?
        if (statement.isNull(_columnIndexOfPrixGrossiste)) {
          _tmpPrixGrossiste = null
        } else {
          _tmpPrixGrossiste = statement.getDouble(_columnIndexOfPrixGrossiste)
        }
        val _tmpPrixVente: Double
        _tmpPrixVente = statement.getDouble(_columnIndexOfPrixVente)
        val _tmpStock: Int
        // Integer columns are read as Long and narrowed with toInt, so a stored value outside the
        // Int range wraps instead of failing.
        _tmpStock = statement.getLong(_columnIndexOfStock).toInt()
        val _tmpStockMin: Int
        _tmpStockMin = statement.getLong(_columnIndexOfStockMin).toInt()
        val _tmpTauxTva: Double
        _tmpTauxTva = statement.getDouble(_columnIndexOfTauxTva)
        val _tmpCategorieUuid: String?
        if (statement.isNull(_columnIndexOfCategorieUuid)) {
          _tmpCategorieUuid = null
        } else {
          _tmpCategorieUuid = statement.getText(_columnIndexOfCategorieUuid)
        }
        val _tmpFournisseur: String?
        if (statement.isNull(_columnIndexOfFournisseur)) {
          _tmpFournisseur = null
        } else {
          _tmpFournisseur = statement.getText(_columnIndexOfFournisseur)
        }
        val _tmpNumLot: String?
        if (statement.isNull(_columnIndexOfNumLot)) {
          _tmpNumLot = null
        } else {
          _tmpNumLot = statement.getText(_columnIndexOfNumLot)
        }
        val _tmpDatePeremption: Long?
        if (statement.isNull(_columnIndexOfDatePeremption)) {
          _tmpDatePeremption = null
        } else {
          _tmpDatePeremption = statement.getLong(_columnIndexOfDatePeremption)
        }
        val _tmpCodeBarre: String?
        if (statement.isNull(_columnIndexOfCodeBarre)) {
          _tmpCodeBarre = null
        } else {
          _tmpCodeBarre = statement.getText(_columnIndexOfCodeBarre)
        }
        val _tmpImageProduit: String?
        if (statement.isNull(_columnIndexOfImageProduit)) {
          _tmpImageProduit = null
        } else {
          _tmpImageProduit = statement.getText(_columnIndexOfImageProduit)
        }
        val _tmpMarque: String?
        if (statement.isNull(_columnIndexOfMarque)) {
          _tmpMarque = null
        } else {
          _tmpMarque = statement.getText(_columnIndexOfMarque)
        }
        val _tmpModele: String?
        if (statement.isNull(_columnIndexOfModele)) {
          _tmpModele = null
        } else {
          _tmpModele = statement.getText(_columnIndexOfModele)
        }
        val _tmpTaille: String?
        if (statement.isNull(_columnIndexOfTaille)) {
          _tmpTaille = null
        } else {
          _tmpTaille = statement.getText(_columnIndexOfTaille)
        }
        val _tmpPointure: String?
        if (statement.isNull(_columnIndexOfPointure)) {
          _tmpPointure = null
        } else {
          _tmpPointure = statement.getText(_columnIndexOfPointure)
        }
        val _tmpCouleur: String?
        if (statement.isNull(_columnIndexOfCouleur)) {
          _tmpCouleur = null
        } else {
          _tmpCouleur = statement.getText(_columnIndexOfCouleur)
        }
        val _tmpGenre: String?
        if (statement.isNull(_columnIndexOfGenre)) {
          _tmpGenre = null
        } else {
          _tmpGenre = statement.getText(_columnIndexOfGenre)
        }
        val _tmpSaison: String?
        if (statement.isNull(_columnIndexOfSaison)) {
          _tmpSaison = null
        } else {
          _tmpSaison = statement.getText(_columnIndexOfSaison)
        }
        val _tmpMatiere: String?
        if (statement.isNull(_columnIndexOfMatiere)) {
          _tmpMatiere = null
        } else {
          _tmpMatiere = statement.getText(_columnIndexOfMatiere)
        }
        val _tmpPoidsG: Double?
        if (statement.isNull(_columnIndexOfPoidsG)) {
          _tmpPoidsG = null
        } else {
          _tmpPoidsG = statement.getDouble(_columnIndexOfPoidsG)
        }
        val _tmpLongueurMm: Double?
        if (statement.isNull(_columnIndexOfLongueurMm)) {
          _tmpLongueurMm = null
        } else {
          _tmpLongueurMm = statement.getDouble(_columnIndexOfLongueurMm)
        }
        val _tmpLargeurMm: Double?
        if (statement.isNull(_columnIndexOfLargeurMm)) {
          _tmpLargeurMm = null
        } else {
          _tmpLargeurMm = statement.getDouble(_columnIndexOfLargeurMm)
        }
        val _tmpHauteurMm: Double?
        if (statement.isNull(_columnIndexOfHauteurMm)) {
          _tmpHauteurMm = null
        } else {
          _tmpHauteurMm = statement.getDouble(_columnIndexOfHauteurMm)
        }
        val _tmpParentUuid: String?
        if (statement.isNull(_columnIndexOfParentUuid)) {
          _tmpParentUuid = null
        } else {
          _tmpParentUuid = statement.getText(_columnIndexOfParentUuid)
        }
        val _tmpIsParent: Boolean
        val _tmp: Int
        _tmp = statement.getLong(_columnIndexOfIsParent).toInt()
        // Booleans are stored as integers: zero is false and any other value is true, so 2 or -1
        // also read as true.
        _tmpIsParent = _tmp != 0
        val _tmpIsDelete: Boolean
        val _tmp_1: Int
        _tmp_1 = statement.getLong(_columnIndexOfIsDelete).toInt()
        _tmpIsDelete = _tmp_1 != 0
        val _tmpVersion: Int
        _tmpVersion = statement.getLong(_columnIndexOfVersion).toInt()
        val _tmpIsSynced: Boolean
        val _tmp_2: Int
        _tmp_2 = statement.getLong(_columnIndexOfIsSynced).toInt()
        _tmpIsSynced = _tmp_2 != 0
        val _tmpDateCreation: Long
        _tmpDateCreation = statement.getLong(_columnIndexOfDateCreation)
        val _tmpDateModification: Long
        _tmpDateModification = statement.getLong(_columnIndexOfDateModification)
        val _tmpStockAtLastSync: Int
        _tmpStockAtLastSync = statement.getLong(_columnIndexOfStockAtLastSync).toInt()
        // The arguments are positional and must follow the order of the Produit constructor
        // parameters; swapping two of the same type would compile and silently misplace data.
        _item = Produit(_tmpId,_tmpUuid,_tmpDeviceId,_tmpNomProduit,_tmpUnite,_tmpPrixAchat,_tmpPrixGrossiste,_tmpPrixVente,_tmpStock,_tmpStockMin,_tmpTauxTva,_tmpCategorieUuid,_tmpFournisseur,_tmpNumLot,_tmpDatePeremption,_tmpCodeBarre,_tmpImageProduit,_tmpMarque,_tmpModele,_tmpTaille,_tmpPointure,_tmpCouleur,_tmpGenre,_tmpSaison,_tmpMatiere,_tmpPoidsG,_tmpLongueurMm,_tmpLargeurMm,_tmpHauteurMm,_tmpParentUuid,_tmpIsParent,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification,_tmpStockAtLastSync)
        _result.add(_item)
      }
      return _result
    } finally {
      statement.close()
    }
  }

  /**
   * Counts the non-deleted variants of a parent; soft-deleted rows with is_delete = 1 are left
   * out. The flags passed to performSuspending ask for a read-only call outside a transaction.
   */
  public override suspend fun countVariantes(parentUuid: String): Int {
    val _sql: String = "SELECT COUNT(*) FROM produits WHERE parent_uuid = ? AND is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      countVariantesQuery(_sql, parentUuid, _connection)
    }
  }

  private fun countVariantesQuery(
    sql: String,
    parentUuid: String,
    _connection: SQLiteConnection,
  ): Int {
    val statement = _connection.prepare(sql)
    try {
      var _argIndex = 1
      statement.bindText(_argIndex, parentUuid)
      val _result: Int
      // COUNT(*) always yields one row, so the fallback to 0 only guards an empty step.
      if (statement.step()) {
        val _tmp: Int
        _tmp = statement.getLong(0).toInt()
        _result = _tmp
      } else {
        _result = 0
      }
      return _result
    } finally {
      statement.close()
    }
  }

  /**
   * COALESCE turns the NULL that SUM returns when no variant matches into 0, so a parent with no
   * live variants gives 0. For example, variants with stock 3 and 5 give 8.
   */
  public override suspend fun sumStockVariantes(parentUuid: String): Int {
    val _sql: String =
        "SELECT COALESCE(SUM(stock), 0) FROM produits WHERE parent_uuid = ? AND is_delete = 0"
    return performSuspending(__db, true, false) { _connection ->
      sumStockVariantesQuery(_sql, parentUuid, _connection)
    }
  }

  private fun sumStockVariantesQuery(
    sql: String,
    parentUuid: String,
    _connection: SQLiteConnection,
  ): Int {
    val statement = _connection.prepare(sql)
    try {
      var _argIndex = 1
      statement.bindText(_argIndex, parentUuid)
      val _result: Int
      if (statement.step()) {
        val _tmp: Int
        // The sum is read as Long and narrowed to Int, so a total above Int.MAX_VALUE wraps.
        _tmp = statement.getLong(0).toInt()
        _result = _tmp
      } else {
        _result = 0
      }
      return _result
    } finally {
      statement.close()
    }
  }

  /**
   * Marks the row as deleted rather than removing it. Only is_delete and date_modification change:
   * version and is_synced are left as they are. The flags ask for a writing call in a transaction.
   */
  public override suspend fun softDeleteProduit(produitId: Long, timestamp: Long) {
    val _sql: String =
        "UPDATE produits SET is_delete = 1, date_modification = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      softDeleteProduitQuery(_sql, timestamp, produitId, _connection)
    }
  }

  private fun softDeleteProduitQuery(
    sql: String,
    timestamp: Long,
    produitId: Long,
    _connection: SQLiteConnection,
  ) {
    val statement = _connection.prepare(sql)
    try {
      var _argIndex = 1
      // The bind indexes follow the placeholder order in the SQL, with the timestamp first and the
      // id second, not the order of the method parameters.
      statement.bindLong(_argIndex, timestamp)
      _argIndex = 2
      statement.bindLong(_argIndex, produitId)
      // An unknown id matches no row and passes without error.
      statement.step()
    } finally {
      statement.close()
    }
  }

  /**
   * Sets an absolute stock, not a delta, and bumps version by one and clears is_synced, so the row
   * counts as changed since the last sync. stock_at_last_sync is not touched, so stock minus
   * stock_at_last_sync grows by the change. For example, going from 10 to 7 with a last-synced
   * value of 10 leaves a delta of -3.
   */
  public override suspend fun updateStock(
    produitId: Long,
    newStock: Int,
    timestamp: Long,
  ) {
    val _sql: String =
        "UPDATE produits SET stock = ?, date_modification = ?, version = version + 1, is_synced = 0 WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      updateStockQuery(_sql, newStock, timestamp, produitId, _connection)
    }
  }

  private fun updateStockQuery(
    sql: String,
    newStock: Int,
    timestamp: Long,
    produitId: Long,
    _connection: SQLiteConnection,
  ) {
    val statement = _connection.prepare(sql)
    try {
      var _argIndex = 1
      statement.bindLong(_argIndex, newStock.toLong())
      _argIndex = 2
      statement.bindLong(_argIndex, timestamp)
      _argIndex = 3
      statement.bindLong(_argIndex, produitId)
      statement.step()
    } finally {
      statement.close()
    }
  }

  /**
   * Same update as updateStock, matched on uuid instead of id. If uuid is not unique, every
   * matching row is updated.
   */
  public override suspend fun updateStockByUuid(
    produitUuid: String,
    newStock: Int,
    timestamp: Long,
  ) {
    val _sql: String =
        "UPDATE produits SET stock = ?, date_modification = ?, version = version + 1, is_synced = 0 WHERE uuid = ?"
    return performSuspending(__db, false, true) { _connection ->
      updateStockByUuidQuery(_sql, newStock, timestamp, produitUuid, _connection)
    }
  }

  private fun updateStockByUuidQuery(
    sql: String,
    newStock: Int,
    timestamp: Long,
    produitUuid: String,
    _connection: SQLiteConnection,
  ) {
    val statement = _connection.prepare(sql)
    try {
      var _argIndex = 1
      statement.bindLong(_argIndex, newStock.toLong())
      _argIndex = 2
      statement.bindLong(_argIndex, timestamp)
      _argIndex = 3
      statement.bindText(_argIndex, produitUuid)
      statement.step()
    } finally {
      statement.close()
    }
  }

  /**
   * Sets only is_synced and leaves version and date_modification unchanged.
   */
  public override suspend fun markAsSynced(produitId: Long) {
    val _sql: String = "UPDATE produits SET is_synced = 1 WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      markAsSyncedQuery(_sql, produitId, _connection)
    }
  }

  private fun markAsSyncedQuery(
    sql: String,
    produitId: Long,
    _connection: SQLiteConnection,
  ) {
    val statement = _connection.prepare(sql)
    try {
      var _argIndex = 1
      statement.bindLong(_argIndex, produitId)
      statement.step()
    } finally {
      statement.close()
    }
  }

  /**
   * Flags every row, including soft-deleted ones, as synced, with no WHERE clause.
   */
  public override suspend fun markAllAsSynced() {
    val _sql: String = "UPDATE produits SET is_synced = 1"
    return performSuspending(__db, false, true) { _connection ->
      markAllAsSyncedQuery(_sql, _connection)
    }
  }

  private fun markAllAsSyncedQuery(sql: String, _connection: SQLiteConnection) {
    val statement = _connection.prepare(sql)
    try {
      statement.step()
    } finally {
      statement.close()
    }
  }

  /**
   * The IN list gets one placeholder per uuid, so the SQL text depends on the list size. An empty
   * list produces "IN ()", and a very long list can pass SQLite's limit on bound parameters.
   */
  public override suspend fun markAsSyncedByUuids(uuids: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("UPDATE produits SET is_synced = 1 WHERE uuid IN (")
    val _inputSize: Int = uuids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      markAsSyncedByUuidsQuery(_sql, uuids, _connection)
    }
  }

  private fun markAsSyncedByUuidsQuery(
    sql: String,
    uuids: List<String>,
    _connection: SQLiteConnection,
  ) {
    val statement = _connection.prepare(sql)
    try {
      var _argIndex = 1
      // Values are bound in list order starting at index 1, matching the placeholders appended
      // above. Duplicate uuids only repeat a match.
      for (_item: String in uuids) {
        statement.bindText(_argIndex, _item)
        _argIndex++
      }
      statement.step()
    } finally {
      statement.close()
    }
  }

  /**
   * Copies the current stock into stock_at_last_sync for every row, including deleted ones, which
   * sets each pending stock delta to zero.
   */
  public override suspend fun resetStockDeltas() {
    val _sql: String = "UPDATE produits SET stock_at_last_sync = stock"
    return performSuspending(__db, false, true) { _connection ->
      resetStockDeltasQuery(_sql, _connection)
    }
  }

  private fun resetStockDeltasQuery(sql: String, _connection: SQLiteConnection) {
    val statement = _connection.prepare(sql)
    try {
      statement.step()
    } finally {
      statement.close()
    }
  }

  /**
   * The by-uuid form of resetStockDeltas. Its placeholder list has the same size rules as
   * markAsSyncedByUuids.
   */
  public override suspend fun resetStockDeltasByUuids(uuids: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("UPDATE produits SET stock_at_last_sync = stock WHERE uuid IN (")
    val _inputSize: Int = uuids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      resetStockDeltasByUuidsQuery(_sql, uuids, _connection)
    }
  }

  private fun resetStockDeltasByUuidsQuery(
    sql: String,
    uuids: List<String>,
    _connection: SQLiteConnection,
  ) {
    val statement = _connection.prepare(sql)
    try {
      var _argIndex = 1
      for (_item: String in uuids) {
        statement.bindText(_argIndex, _item)
        _argIndex++
      }
      statement.step()
    } finally {
      statement.close()
    }
  }

  /**
   * Zeroes the stock delta for the rows matching one uuid and does not change is_synced.
   */
  public override suspend fun resetStockDeltaByUuid(uuid: String) {
    val _sql: String = "UPDATE produits SET stock_at_last_sync = stock WHERE uuid = ?"
    return performSuspending(__db, false, true) { _connection ->
      resetStockDeltaByUuidQuery(_sql, uuid, _connection)
    }
  }

  private fun resetStockDeltaByUuidQuery(
    sql: String,
    uuid: String,
    _connection: SQLiteConnection,
  ) {
    val statement = _connection.prepare(sql)
    try {
      var _argIndex = 1
      statement.bindText(_argIndex, uuid)
      statement.step()
    } finally {
      statement.close()
    }
  }

  /**
   * A hard delete that removes the row itself, unlike softDeleteProduit. A uuid that does not
   * exist deletes nothing and does not fail.
   */
  public override suspend fun deleteByUuid(uuid: String) {
    val _sql: String = "DELETE FROM produits WHERE uuid = ?"
    return performSuspending(__db, false, true) { _connection ->
      deleteByUuidQuery(_sql, uuid, _connection)
    }
  }

  private fun deleteByUuidQuery(
    sql: String,
    uuid: String,
    _connection: SQLiteConnection,
  ) {
    val statement = _connection.prepare(sql)
    try {
      var _argIndex = 1
      statement.bindText(_argIndex, uuid)
      statement.step()
    } finally {
      statement.close()
    }
  }

  public companion object {
    /**
     * No type converters are needed, because every column maps to a primitive, a String or a
     * nullable one of them.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
