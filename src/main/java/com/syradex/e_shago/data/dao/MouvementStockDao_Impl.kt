/*
 * Stores and reads MouvementStock records in the mouvements_stock SQLite table through Room,
 * implementing MouvementStockDao. Writes go through three statement adapters built once when the
 * object is constructed. Reads prepare their SQL inline, bind arguments by 1-based position, look
 * up every column index by name and rebuild each entity field by field. Every read filters on
 * is_delete = 0, so softDelete hides a row from all of them while deleteByUuid removes it
 * outright. The TypeMouvement enum is stored as its constant name through a private pair of
 * converters, and the three aggregate queries compare against those same names written as SQL
 * literals.
 */
package com.syradex.e_shago.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.syradex.e_shago.data.entity.MouvementStock
import com.syradex.e_shago.data.entity.TypeMouvement

import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Implements the DAO contract on top of a single RoomDatabase handed in at construction. Suspend
 * methods run their SQL on a connection that performSuspending lends for the duration of the
 * block. The two Flow methods instead hand a query block to createFlow, which runs it again after
 * writes to mouvements_stock. No instance state changes after construction: the database reference
 * and the adapters are assigned once and only read afterwards.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class MouvementStockDao_Impl(
  __db: RoomDatabase,
) : MouvementStockDao {
  /**
   * Database every method runs against. It is assigned in the init block from the constructor
   * parameter of the same name, so the unqualified name inside init refers to the parameter and
   * this.__db refers to the field.
   */
  private val __db: RoomDatabase

  /**
   * Adapter behind insert and insertAll. It is assigned in the init block rather than at its
   * declaration, so any method that uses it must not run before construction finishes.
   */
  private val __insertAdapterOfMouvementStock: EntityInsertAdapter<MouvementStock>

  /**
   * Adapter behind delete. It removes exactly one row, matched only on the primary key `id`, and
   * ignores every other field of the entity passed in. An entity whose id matches no row deletes
   * nothing and raises no error.
   */
  private val __deleteAdapterOfMouvementStock: EntityDeleteOrUpdateAdapter<MouvementStock>
    = object : EntityDeleteOrUpdateAdapter<MouvementStock>() {
      // The single placeholder is the primary key. This is a hard delete, unlike softDelete, which
      // only flags the row.
      protected override fun createQuery(): String =
          "DELETE FROM `mouvements_stock` WHERE `id` = ?"

      // Index 1 fills the only `?` in the DELETE statement. If the entity was never inserted and
      // still has its default id, the statement matches no row.
      protected override fun bind(statement: SQLiteStatement, entity: MouvementStock) {
        statement.bindLong(1, entity.id)
      }
    }

  /**
   * Adapter behind update. It is declared without an initializer, and Kotlin requires it to be
   * assigned exactly once in the init block below.
   */
  private val __updateAdapterOfMouvementStock: EntityDeleteOrUpdateAdapter<MouvementStock>
  /**
   * Property initializers and init blocks run in source order, so the delete adapter above already
   * exists when this block assigns the database, insert adapter and update adapter. None of the
   * adapters reads __db, so this order carries no dependency between them.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfMouvementStock = object : EntityInsertAdapter<MouvementStock>() {
      // Lists 25 columns, with 25 placeholders in the same order. `nullif(?, 0)` turns an id of 0
      // into NULL, which lets SQLite assign a fresh rowid. For example, an entity with id 0 gets
      // the next free id, while one with id 42 is written under 42. OR REPLACE deletes any
      // existing row that conflicts on the primary key or on any unique constraint, then inserts
      // the new row.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `mouvements_stock` (`id`,`uuid`,`produit_uuid`,`produit_id`,`produit_nom`,`type_mouvement`,`quantite`,`stock_avant`,`stock_apres`,`prix_unitaire`,`montant_total`,`reference_type`,`reference_code`,`reference_uuid`,`notes`,`user_id`,`user_nom`,`entreprise_id`,`device_id`,`is_delete`,`is_synced`,`version`,`date_mouvement`,`date_creation`,`date_modification`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // The bind indices must follow the column order of the INSERT text exactly. Swapping two
      // binds of the same type, such as stock_avant and stock_apres, would raise no error and
      // would silently store the values in the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: MouvementStock) {
        // A value of 0 here becomes NULL through nullif in the SQL, so 0 works as "not yet saved"
        // and never ends up as a stored id.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.uuid)
        statement.bindText(3, entity.produitUuid)
        statement.bindLong(4, entity.produitId)
        statement.bindText(5, entity.produitNom)
        // The enum is stored as its constant name through the private converter, so renaming a
        // TypeMouvement constant changes what is written. Rows already stored under the old name
        // would then fail to read back.
        statement.bindText(6, __typeMouvementToString(entity.typeMouvement))
        statement.bindDouble(7, entity.quantite)
        statement.bindDouble(8, entity.stockAvant)
        statement.bindDouble(9, entity.stockApres)
        statement.bindDouble(10, entity.prixUnitaire)
        statement.bindDouble(11, entity.montantTotal)
        statement.bindText(12, entity.referenceType)
        statement.bindText(13, entity.referenceCode)
        statement.bindText(14, entity.referenceUuid)
        statement.bindText(15, entity.notes)
        statement.bindLong(16, entity.userId)
        statement.bindText(17, entity.userNom)
        statement.bindLong(18, entity.entrepriseId)
        statement.bindText(19, entity.deviceId)
        // The flag is an Int on the entity and is widened to Long for binding. The reads treat 0
        // as "not deleted", so any other value hides the row from every query in this DAO.
        statement.bindLong(20, entity.isDelete.toLong())
        statement.bindLong(21, entity.isSynced.toLong())
        statement.bindLong(22, entity.version)
        statement.bindLong(23, entity.dateMouvement)
        statement.bindLong(24, entity.dateCreation)
        statement.bindLong(25, entity.dateModification)
      }
    }
    // Writes every column of an existing row, matched on its current id.
    this.__updateAdapterOfMouvementStock = object : EntityDeleteOrUpdateAdapter<MouvementStock>() {
      // 25 SET placeholders plus a 26th in the WHERE clause. OR ABORT makes a constraint
      // violation, such as a duplicate uuid under a unique index, fail this statement and undo its
      // change instead of replacing another row. An id that matches no row updates nothing and
      // raises no error.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `mouvements_stock` SET `id` = ?,`uuid` = ?,`produit_uuid` = ?,`produit_id` = ?,`produit_nom` = ?,`type_mouvement` = ?,`quantite` = ?,`stock_avant` = ?,`stock_apres` = ?,`prix_unitaire` = ?,`montant_total` = ?,`reference_type` = ?,`reference_code` = ?,`reference_uuid` = ?,`notes` = ?,`user_id` = ?,`user_nom` = ?,`entreprise_id` = ?,`device_id` = ?,`is_delete` = ?,`is_synced` = ?,`version` = ?,`date_mouvement` = ?,`date_creation` = ?,`date_modification` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: MouvementStock) {
        // `id = ?` sets the key to the value it already has, because index 26 binds the same
        // entity.id for the WHERE clause.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.uuid)
        statement.bindText(3, entity.produitUuid)
        statement.bindLong(4, entity.produitId)
        statement.bindText(5, entity.produitNom)
        statement.bindText(6, __typeMouvementToString(entity.typeMouvement))
        statement.bindDouble(7, entity.quantite)
        statement.bindDouble(8, entity.stockAvant)
        statement.bindDouble(9, entity.stockApres)
        statement.bindDouble(10, entity.prixUnitaire)
        statement.bindDouble(11, entity.montantTotal)
        statement.bindText(12, entity.referenceType)
        statement.bindText(13, entity.referenceCode)
        statement.bindText(14, entity.referenceUuid)
        statement.bindText(15, entity.notes)
        statement.bindLong(16, entity.userId)
        statement.bindText(17, entity.userNom)
        statement.bindLong(18, entity.entrepriseId)
        statement.bindText(19, entity.deviceId)
        statement.bindLong(20, entity.isDelete.toLong())
        statement.bindLong(21, entity.isSynced.toLong())
        statement.bindLong(22, entity.version)
        statement.bindLong(23, entity.dateMouvement)
        statement.bindLong(24, entity.dateCreation)
        statement.bindLong(25, entity.dateModification)
        // The WHERE binding selects the row to overwrite. Because it reuses entity.id, this
        // adapter cannot move a row to a different id.
        statement.bindLong(26, entity.id)
      }
    }
  }

  /**
   * The boolean arguments request a writable connection inside a transaction. insertAndReturnId
   * returns the rowid SQLite assigned, so passing id 0 returns the new key. When the row replaces
   * an existing one through OR REPLACE, the returned id is the one written.
   */
  public override suspend fun insert(mouvement: MouvementStock): Long = performSuspending(__db,
      false, true) { _connection ->
    val _result: Long = __insertAdapterOfMouvementStock.insertAndReturnId(_connection, mouvement)
    _result
  }

  /**
   * All entities are inserted within one transaction, so a failure partway through should leave
   * none of them stored rather than some. An empty list runs no INSERT. No ids are returned, so
   * callers that need the new keys must read the rows back, for example by uuid.
   */
  public override suspend fun insertAll(mouvements: List<MouvementStock>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMouvementStock.insert(_connection, mouvements)
  }

  /**
   * handle returns the number of rows deleted, but this method declares Unit, so callers cannot
   * tell whether the id matched a row. This delete ignores is_delete and also removes soft-deleted
   * rows.
   */
  public override suspend fun delete(mouvement: MouvementStock): Unit = performSuspending(__db,
      false, true) { _connection ->
    __deleteAdapterOfMouvementStock.handle(_connection, mouvement)
  }

  /**
   * As with delete, the count of rows changed is dropped. Callers must make sure the entity
   * carries a real id, because an entity with id 0 updates nothing and does not insert either.
   */
  public override suspend fun update(mouvement: MouvementStock): Unit = performSuspending(__db,
      false, true) { _connection ->
    __updateAdapterOfMouvementStock.handle(_connection, mouvement)
  }

  /**
   * Read-only and run without a transaction. Because of `is_delete = 0`, a row that exists but was
   * soft-deleted returns null, just like an id that was never used.
   */
  public override suspend fun getById(id: Long): MouvementStock? = performSuspending(__db, true,
      false) { _connection ->
    val _sql: String = "SELECT * FROM mouvements_stock WHERE id = ? AND is_delete = 0"
    // `use` closes the prepared statement when the block ends, including when
    // getColumnIndexOrThrow or the enum converter throws.
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // Statement arguments are 1-based, so index 1 binds the only `?`, the id.
      _stmt.bindLong(_argIndex, id)
      // Looks each column up by name in the result of `SELECT *`, which makes the code independent
      // of the table's physical column order. If a column is missing, for example after a schema
      // change that dropped it, this throws instead of reading the wrong data.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
      val _columnIndexOfProduitUuid: Int = getColumnIndexOrThrow(_stmt, "produit_uuid")
      val _columnIndexOfProduitId: Int = getColumnIndexOrThrow(_stmt, "produit_id")
      val _columnIndexOfProduitNom: Int = getColumnIndexOrThrow(_stmt, "produit_nom")
      val _columnIndexOfTypeMouvement: Int = getColumnIndexOrThrow(_stmt, "type_mouvement")
      val _columnIndexOfQuantite: Int = getColumnIndexOrThrow(_stmt, "quantite")
      val _columnIndexOfStockAvant: Int = getColumnIndexOrThrow(_stmt, "stock_avant")
      val _columnIndexOfStockApres: Int = getColumnIndexOrThrow(_stmt, "stock_apres")
      val _columnIndexOfPrixUnitaire: Int = getColumnIndexOrThrow(_stmt, "prix_unitaire")
      val _columnIndexOfMontantTotal: Int = getColumnIndexOrThrow(_stmt, "montant_total")
      val _columnIndexOfReferenceType: Int = getColumnIndexOrThrow(_stmt, "reference_type")
      val _columnIndexOfReferenceCode: Int = getColumnIndexOrThrow(_stmt, "reference_code")
      val _columnIndexOfReferenceUuid: Int = getColumnIndexOrThrow(_stmt, "reference_uuid")
      val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
      val _columnIndexOfUserNom: Int = getColumnIndexOrThrow(_stmt, "user_nom")
      val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
      val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
      val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
      val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
      val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
      val _columnIndexOfDateMouvement: Int = getColumnIndexOrThrow(_stmt, "date_mouvement")
      val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
      val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
      val _result: MouvementStock?
      if (_stmt.step()) {
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpUuid: String
        _tmpUuid = _stmt.getText(_columnIndexOfUuid)
        val _tmpProduitUuid: String
        _tmpProduitUuid = _stmt.getText(_columnIndexOfProduitUuid)
        val _tmpProduitId: Long
        _tmpProduitId = _stmt.getLong(_columnIndexOfProduitId)
        val _tmpProduitNom: String
        _tmpProduitNom = _stmt.getText(_columnIndexOfProduitNom)
        val _tmpTypeMouvement: TypeMouvement
        // Decodes the stored name through the converter. An unrecognised value throws
        // IllegalArgumentException, so one bad row makes the whole call fail instead of returning
        // null.
        _tmpTypeMouvement = __stringToTypeMouvement(_stmt.getText(_columnIndexOfTypeMouvement))
        val _tmpQuantite: Double
        _tmpQuantite = _stmt.getDouble(_columnIndexOfQuantite)
        val _tmpStockAvant: Double
        _tmpStockAvant = _stmt.getDouble(_columnIndexOfStockAvant)
        val _tmpStockApres: Double
        _tmpStockApres = _stmt.getDouble(_columnIndexOfStockApres)
        val _tmpPrixUnitaire: Double
        _tmpPrixUnitaire = _stmt.getDouble(_columnIndexOfPrixUnitaire)
        val _tmpMontantTotal: Double
        _tmpMontantTotal = _stmt.getDouble(_columnIndexOfMontantTotal)
        val _tmpReferenceType: String
        _tmpReferenceType = _stmt.getText(_columnIndexOfReferenceType)
        val _tmpReferenceCode: String
        _tmpReferenceCode = _stmt.getText(_columnIndexOfReferenceCode)
        val _tmpReferenceUuid: String
        _tmpReferenceUuid = _stmt.getText(_columnIndexOfReferenceUuid)
        val _tmpNotes: String
        _tmpNotes = _stmt.getText(_columnIndexOfNotes)
        val _tmpUserId: Long
        _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
        val _tmpUserNom: String
        _tmpUserNom = _stmt.getText(_columnIndexOfUserNom)
        val _tmpEntrepriseId: Long
        _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
        val _tmpDeviceId: String
        _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
        val _tmpIsDelete: Int
        // The flags are stored as integers and narrowed to Int. Values outside the Int range would
        // wrap, though the DAO itself only ever writes 0 or 1 through softDelete and markAsSynced.
        _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
        val _tmpIsSynced: Int
        _tmpIsSynced = _stmt.getLong(_columnIndexOfIsSynced).toInt()
        val _tmpVersion: Long
        _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
        val _tmpDateMouvement: Long
        _tmpDateMouvement = _stmt.getLong(_columnIndexOfDateMouvement)
        val _tmpDateCreation: Long
        _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
        val _tmpDateModification: Long
        _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
        // Named arguments tie each value to its property, so changing the order of the
        // constructor's parameters cannot swap fields here. The list-building queries use
        // positional arguments instead.
        _result = MouvementStock(
          id = _tmpId,
          uuid = _tmpUuid,
          produitUuid = _tmpProduitUuid,
          produitId = _tmpProduitId,
          produitNom = _tmpProduitNom,
          typeMouvement = _tmpTypeMouvement,
          quantite = _tmpQuantite,
          stockAvant = _tmpStockAvant,
          stockApres = _tmpStockApres,
          prixUnitaire = _tmpPrixUnitaire,
          montantTotal = _tmpMontantTotal,
          referenceType = _tmpReferenceType,
          referenceCode = _tmpReferenceCode,
          referenceUuid = _tmpReferenceUuid,
          notes = _tmpNotes,
          userId = _tmpUserId,
          userNom = _tmpUserNom,
          entrepriseId = _tmpEntrepriseId,
          deviceId = _tmpDeviceId,
          isDelete = _tmpIsDelete,
          isSynced = _tmpIsSynced,
          version = _tmpVersion,
          dateMouvement = _tmpDateMouvement,
          dateCreation = _tmpDateCreation,
          dateModification = _tmpDateModification,
        )
      } else {
        // Reached when no row has this id or when the row is soft-deleted.
        _result = null
      }
      _result
    }
  }

  /**
   * Same lookup as getById, but keyed on the text uuid, which is the identifier used by
   * markAsSynced and deleteByUuid. There is no ORDER BY, so if several live rows shared a uuid,
   * only the first one SQLite steps to would come back.
   */
  public override suspend fun getByUuid(uuid: String): MouvementStock? = performSuspending(__db,
      true, false) { _connection ->
    val _sql: String = "SELECT * FROM mouvements_stock WHERE uuid = ? AND is_delete = 0"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // bindText sends the uuid as TEXT, so the comparison is a plain text match. Case and
      // surrounding whitespace must agree exactly with the stored value.
      _stmt.bindText(_argIndex, uuid)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
      val _columnIndexOfProduitUuid: Int = getColumnIndexOrThrow(_stmt, "produit_uuid")
      val _columnIndexOfProduitId: Int = getColumnIndexOrThrow(_stmt, "produit_id")
      val _columnIndexOfProduitNom: Int = getColumnIndexOrThrow(_stmt, "produit_nom")
      val _columnIndexOfTypeMouvement: Int = getColumnIndexOrThrow(_stmt, "type_mouvement")
      val _columnIndexOfQuantite: Int = getColumnIndexOrThrow(_stmt, "quantite")
      val _columnIndexOfStockAvant: Int = getColumnIndexOrThrow(_stmt, "stock_avant")
      val _columnIndexOfStockApres: Int = getColumnIndexOrThrow(_stmt, "stock_apres")
      val _columnIndexOfPrixUnitaire: Int = getColumnIndexOrThrow(_stmt, "prix_unitaire")
      val _columnIndexOfMontantTotal: Int = getColumnIndexOrThrow(_stmt, "montant_total")
      val _columnIndexOfReferenceType: Int = getColumnIndexOrThrow(_stmt, "reference_type")
      val _columnIndexOfReferenceCode: Int = getColumnIndexOrThrow(_stmt, "reference_code")
      val _columnIndexOfReferenceUuid: Int = getColumnIndexOrThrow(_stmt, "reference_uuid")
      val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
      val _columnIndexOfUserNom: Int = getColumnIndexOrThrow(_stmt, "user_nom")
      val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
      val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
      val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
      val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
      val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
      val _columnIndexOfDateMouvement: Int = getColumnIndexOrThrow(_stmt, "date_mouvement")
      val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
      val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
      val _result: MouvementStock?
      if (_stmt.step()) {
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpUuid: String
        _tmpUuid = _stmt.getText(_columnIndexOfUuid)
        val _tmpProduitUuid: String
        _tmpProduitUuid = _stmt.getText(_columnIndexOfProduitUuid)
        val _tmpProduitId: Long
        _tmpProduitId = _stmt.getLong(_columnIndexOfProduitId)
        val _tmpProduitNom: String
        _tmpProduitNom = _stmt.getText(_columnIndexOfProduitNom)
        val _tmpTypeMouvement: TypeMouvement
        // The conversion throws on an unknown stored name, which fails the whole lookup for this
        // uuid.
        _tmpTypeMouvement = __stringToTypeMouvement(_stmt.getText(_columnIndexOfTypeMouvement))
        val _tmpQuantite: Double
        _tmpQuantite = _stmt.getDouble(_columnIndexOfQuantite)
        val _tmpStockAvant: Double
        _tmpStockAvant = _stmt.getDouble(_columnIndexOfStockAvant)
        val _tmpStockApres: Double
        _tmpStockApres = _stmt.getDouble(_columnIndexOfStockApres)
        val _tmpPrixUnitaire: Double
        _tmpPrixUnitaire = _stmt.getDouble(_columnIndexOfPrixUnitaire)
        val _tmpMontantTotal: Double
        _tmpMontantTotal = _stmt.getDouble(_columnIndexOfMontantTotal)
        val _tmpReferenceType: String
        _tmpReferenceType = _stmt.getText(_columnIndexOfReferenceType)
        val _tmpReferenceCode: String
        _tmpReferenceCode = _stmt.getText(_columnIndexOfReferenceCode)
        val _tmpReferenceUuid: String
        _tmpReferenceUuid = _stmt.getText(_columnIndexOfReferenceUuid)
        val _tmpNotes: String
        _tmpNotes = _stmt.getText(_columnIndexOfNotes)
        val _tmpUserId: Long
        _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
        val _tmpUserNom: String
        _tmpUserNom = _stmt.getText(_columnIndexOfUserNom)
        val _tmpEntrepriseId: Long
        _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
        val _tmpDeviceId: String
        _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
        val _tmpIsDelete: Int
        _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
        val _tmpIsSynced: Int
        _tmpIsSynced = _stmt.getLong(_columnIndexOfIsSynced).toInt()
        val _tmpVersion: Long
        _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
        val _tmpDateMouvement: Long
        _tmpDateMouvement = _stmt.getLong(_columnIndexOfDateMouvement)
        val _tmpDateCreation: Long
        _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
        val _tmpDateModification: Long
        _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
        _result = MouvementStock(
          id = _tmpId,
          uuid = _tmpUuid,
          produitUuid = _tmpProduitUuid,
          produitId = _tmpProduitId,
          produitNom = _tmpProduitNom,
          typeMouvement = _tmpTypeMouvement,
          quantite = _tmpQuantite,
          stockAvant = _tmpStockAvant,
          stockApres = _tmpStockApres,
          prixUnitaire = _tmpPrixUnitaire,
          montantTotal = _tmpMontantTotal,
          referenceType = _tmpReferenceType,
          referenceCode = _tmpReferenceCode,
          referenceUuid = _tmpReferenceUuid,
          notes = _tmpNotes,
          userId = _tmpUserId,
          userNom = _tmpUserNom,
          entrepriseId = _tmpEntrepriseId,
          deviceId = _tmpDeviceId,
          isDelete = _tmpIsDelete,
          isSynced = _tmpIsSynced,
          version = _tmpVersion,
          dateMouvement = _tmpDateMouvement,
          dateCreation = _tmpDateCreation,
          dateModification = _tmpDateModification,
        )
      } else {
        _result = null
      }
      _result
    }
  }

  /**
   * Same query as getAll, but observable. The caller receives a new full list each time the query
   * is run again, newest date_mouvement first. No suspend modifier is needed because nothing runs
   * until the Flow is collected.
   */
  public override fun getAllFlow(): Flow<List<MouvementStock>> {
    val _sql: String = "SELECT * FROM mouvements_stock WHERE is_delete = 0 ORDER BY date_mouvement DESC"
    // The `false` runs the block outside a transaction. The array names the table whose changes
    // make Room run the block again, so writes through any method here, including softDelete,
    // cause a fresh emission. Changes to other tables do not.
    return createFlow(__db, false, arrayOf("mouvements_stock")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // try/finally plays the role that `use` plays in the suspend queries: the statement is
      // closed whether the mapping loop completes or throws.
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfProduitUuid: Int = getColumnIndexOrThrow(_stmt, "produit_uuid")
        val _columnIndexOfProduitId: Int = getColumnIndexOrThrow(_stmt, "produit_id")
        val _columnIndexOfProduitNom: Int = getColumnIndexOrThrow(_stmt, "produit_nom")
        val _columnIndexOfTypeMouvement: Int = getColumnIndexOrThrow(_stmt, "type_mouvement")
        val _columnIndexOfQuantite: Int = getColumnIndexOrThrow(_stmt, "quantite")
        val _columnIndexOfStockAvant: Int = getColumnIndexOrThrow(_stmt, "stock_avant")
        val _columnIndexOfStockApres: Int = getColumnIndexOrThrow(_stmt, "stock_apres")
        val _columnIndexOfPrixUnitaire: Int = getColumnIndexOrThrow(_stmt, "prix_unitaire")
        val _columnIndexOfMontantTotal: Int = getColumnIndexOrThrow(_stmt, "montant_total")
        val _columnIndexOfReferenceType: Int = getColumnIndexOrThrow(_stmt, "reference_type")
        val _columnIndexOfReferenceCode: Int = getColumnIndexOrThrow(_stmt, "reference_code")
        val _columnIndexOfReferenceUuid: Int = getColumnIndexOrThrow(_stmt, "reference_uuid")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfUserNom: Int = getColumnIndexOrThrow(_stmt, "user_nom")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateMouvement: Int = getColumnIndexOrThrow(_stmt, "date_mouvement")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<MouvementStock> = mutableListOf()
        // Loops until step() returns false. An empty table, or one holding only soft-deleted rows,
        // emits an empty list and never null.
        while (_stmt.step()) {
          val _item: MouvementStock
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpProduitUuid: String
          _tmpProduitUuid = _stmt.getText(_columnIndexOfProduitUuid)
          val _tmpProduitId: Long
          _tmpProduitId = _stmt.getLong(_columnIndexOfProduitId)
          val _tmpProduitNom: String
          _tmpProduitNom = _stmt.getText(_columnIndexOfProduitNom)
          val _tmpTypeMouvement: TypeMouvement
          _tmpTypeMouvement = __stringToTypeMouvement(_stmt.getText(_columnIndexOfTypeMouvement))
          val _tmpQuantite: Double
          _tmpQuantite = _stmt.getDouble(_columnIndexOfQuantite)
          val _tmpStockAvant: Double
          _tmpStockAvant = _stmt.getDouble(_columnIndexOfStockAvant)
          val _tmpStockApres: Double
          _tmpStockApres = _stmt.getDouble(_columnIndexOfStockApres)
          val _tmpPrixUnitaire: Double
          _tmpPrixUnitaire = _stmt.getDouble(_columnIndexOfPrixUnitaire)
          val _tmpMontantTotal: Double
          _tmpMontantTotal = _stmt.getDouble(_columnIndexOfMontantTotal)
          val _tmpReferenceType: String
          _tmpReferenceType = _stmt.getText(_columnIndexOfReferenceType)
          val _tmpReferenceCode: String
          _tmpReferenceCode = _stmt.getText(_columnIndexOfReferenceCode)
          val _tmpReferenceUuid: String
          _tmpReferenceUuid = _stmt.getText(_columnIndexOfReferenceUuid)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpUserNom: String
          _tmpUserNom = _stmt.getText(_columnIndexOfUserNom)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpIsDelete: Int
          _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          val _tmpIsSynced: Int
          _tmpIsSynced = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateMouvement: Long
          _tmpDateMouvement = _stmt.getLong(_columnIndexOfDateMouvement)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          // The constructor is called positionally here, so the argument order must match
          // MouvementStock's parameter order. If two fields of the same type, such as stockAvant
          // and stockApres, were swapped in the class, this would still compile but would fill the
          // wrong properties.
          _item = MouvementStock(_tmpId,_tmpUuid,_tmpProduitUuid,_tmpProduitId,_tmpProduitNom,_tmpTypeMouvement,_tmpQuantite,_tmpStockAvant,_tmpStockApres,_tmpPrixUnitaire,_tmpMontantTotal,_tmpReferenceType,_tmpReferenceCode,_tmpReferenceUuid,_tmpNotes,_tmpUserId,_tmpUserNom,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateMouvement,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        // Closes the statement on every exit from the block, including an IllegalArgumentException
        // thrown by the enum converter for an unknown type_mouvement.
        _stmt.close()
      }
    }
  }

  /**
   * One-shot version of getAllFlow, returning a snapshot of all live rows, newest first. Rows with
   * an equal date_mouvement come back in no guaranteed order.
   */
  public override suspend fun getAll(): List<MouvementStock> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM mouvements_stock WHERE is_delete = 0 ORDER BY date_mouvement DESC"
    _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
      val _columnIndexOfProduitUuid: Int = getColumnIndexOrThrow(_stmt, "produit_uuid")
      val _columnIndexOfProduitId: Int = getColumnIndexOrThrow(_stmt, "produit_id")
      val _columnIndexOfProduitNom: Int = getColumnIndexOrThrow(_stmt, "produit_nom")
      val _columnIndexOfTypeMouvement: Int = getColumnIndexOrThrow(_stmt, "type_mouvement")
      val _columnIndexOfQuantite: Int = getColumnIndexOrThrow(_stmt, "quantite")
      val _columnIndexOfStockAvant: Int = getColumnIndexOrThrow(_stmt, "stock_avant")
      val _columnIndexOfStockApres: Int = getColumnIndexOrThrow(_stmt, "stock_apres")
      val _columnIndexOfPrixUnitaire: Int = getColumnIndexOrThrow(_stmt, "prix_unitaire")
      val _columnIndexOfMontantTotal: Int = getColumnIndexOrThrow(_stmt, "montant_total")
      val _columnIndexOfReferenceType: Int = getColumnIndexOrThrow(_stmt, "reference_type")
      val _columnIndexOfReferenceCode: Int = getColumnIndexOrThrow(_stmt, "reference_code")
      val _columnIndexOfReferenceUuid: Int = getColumnIndexOrThrow(_stmt, "reference_uuid")
      val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
      val _columnIndexOfUserNom: Int = getColumnIndexOrThrow(_stmt, "user_nom")
      val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
      val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
      val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
      val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
      val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
      val _columnIndexOfDateMouvement: Int = getColumnIndexOrThrow(_stmt, "date_mouvement")
      val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
      val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
      val _result: MutableList<MouvementStock> = mutableListOf()
      // Each step produces one fully built entity. The list keeps the query's descending date
      // order.
      while (_stmt.step()) {
        val _item: MouvementStock
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpUuid: String
        _tmpUuid = _stmt.getText(_columnIndexOfUuid)
        val _tmpProduitUuid: String
        _tmpProduitUuid = _stmt.getText(_columnIndexOfProduitUuid)
        val _tmpProduitId: Long
        _tmpProduitId = _stmt.getLong(_columnIndexOfProduitId)
        val _tmpProduitNom: String
        _tmpProduitNom = _stmt.getText(_columnIndexOfProduitNom)
        val _tmpTypeMouvement: TypeMouvement
        _tmpTypeMouvement = __stringToTypeMouvement(_stmt.getText(_columnIndexOfTypeMouvement))
        val _tmpQuantite: Double
        _tmpQuantite = _stmt.getDouble(_columnIndexOfQuantite)
        val _tmpStockAvant: Double
        _tmpStockAvant = _stmt.getDouble(_columnIndexOfStockAvant)
        val _tmpStockApres: Double
        _tmpStockApres = _stmt.getDouble(_columnIndexOfStockApres)
        val _tmpPrixUnitaire: Double
        _tmpPrixUnitaire = _stmt.getDouble(_columnIndexOfPrixUnitaire)
        val _tmpMontantTotal: Double
        _tmpMontantTotal = _stmt.getDouble(_columnIndexOfMontantTotal)
        val _tmpReferenceType: String
        _tmpReferenceType = _stmt.getText(_columnIndexOfReferenceType)
        val _tmpReferenceCode: String
        _tmpReferenceCode = _stmt.getText(_columnIndexOfReferenceCode)
        val _tmpReferenceUuid: String
        _tmpReferenceUuid = _stmt.getText(_columnIndexOfReferenceUuid)
        val _tmpNotes: String
        _tmpNotes = _stmt.getText(_columnIndexOfNotes)
        val _tmpUserId: Long
        _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
        val _tmpUserNom: String
        _tmpUserNom = _stmt.getText(_columnIndexOfUserNom)
        val _tmpEntrepriseId: Long
        _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
        val _tmpDeviceId: String
        _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
        val _tmpIsDelete: Int
        _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
        val _tmpIsSynced: Int
        _tmpIsSynced = _stmt.getLong(_columnIndexOfIsSynced).toInt()
        val _tmpVersion: Long
        _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
        val _tmpDateMouvement: Long
        _tmpDateMouvement = _stmt.getLong(_columnIndexOfDateMouvement)
        val _tmpDateCreation: Long
        _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
        val _tmpDateModification: Long
        _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
        _item = MouvementStock(_tmpId,_tmpUuid,_tmpProduitUuid,_tmpProduitId,_tmpProduitNom,_tmpTypeMouvement,_tmpQuantite,_tmpStockAvant,_tmpStockApres,_tmpPrixUnitaire,_tmpMontantTotal,_tmpReferenceType,_tmpReferenceCode,_tmpReferenceUuid,_tmpNotes,_tmpUserId,_tmpUserNom,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateMouvement,_tmpDateCreation,_tmpDateModification)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Returns every live movement for one product, keyed by the text product uuid, newest first.
   * trimMargin strips everything up to and including each `|`, and SQLite ignores the whitespace
   * and line breaks that remain.
   */
  public override suspend fun getByProduitUuid(produitUuid: String): List<MouvementStock> =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String = """
        |
        |        SELECT * FROM mouvements_stock 
        |        WHERE produit_uuid = ? AND is_delete = 0 
        |        ORDER BY date_mouvement DESC
        |    
        """.trimMargin()
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // The single placeholder receives the product uuid. No match gives an empty list, not null.
      _stmt.bindText(_argIndex, produitUuid)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
      val _columnIndexOfProduitUuid: Int = getColumnIndexOrThrow(_stmt, "produit_uuid")
      val _columnIndexOfProduitId: Int = getColumnIndexOrThrow(_stmt, "produit_id")
      val _columnIndexOfProduitNom: Int = getColumnIndexOrThrow(_stmt, "produit_nom")
      val _columnIndexOfTypeMouvement: Int = getColumnIndexOrThrow(_stmt, "type_mouvement")
      val _columnIndexOfQuantite: Int = getColumnIndexOrThrow(_stmt, "quantite")
      val _columnIndexOfStockAvant: Int = getColumnIndexOrThrow(_stmt, "stock_avant")
      val _columnIndexOfStockApres: Int = getColumnIndexOrThrow(_stmt, "stock_apres")
      val _columnIndexOfPrixUnitaire: Int = getColumnIndexOrThrow(_stmt, "prix_unitaire")
      val _columnIndexOfMontantTotal: Int = getColumnIndexOrThrow(_stmt, "montant_total")
      val _columnIndexOfReferenceType: Int = getColumnIndexOrThrow(_stmt, "reference_type")
      val _columnIndexOfReferenceCode: Int = getColumnIndexOrThrow(_stmt, "reference_code")
      val _columnIndexOfReferenceUuid: Int = getColumnIndexOrThrow(_stmt, "reference_uuid")
      val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
      val _columnIndexOfUserNom: Int = getColumnIndexOrThrow(_stmt, "user_nom")
      val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
      val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
      val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
      val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
      val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
      val _columnIndexOfDateMouvement: Int = getColumnIndexOrThrow(_stmt, "date_mouvement")
      val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
      val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
      val _result: MutableList<MouvementStock> = mutableListOf()
      while (_stmt.step()) {
        val _item: MouvementStock
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpUuid: String
        _tmpUuid = _stmt.getText(_columnIndexOfUuid)
        val _tmpProduitUuid: String
        _tmpProduitUuid = _stmt.getText(_columnIndexOfProduitUuid)
        val _tmpProduitId: Long
        _tmpProduitId = _stmt.getLong(_columnIndexOfProduitId)
        val _tmpProduitNom: String
        _tmpProduitNom = _stmt.getText(_columnIndexOfProduitNom)
        val _tmpTypeMouvement: TypeMouvement
        _tmpTypeMouvement = __stringToTypeMouvement(_stmt.getText(_columnIndexOfTypeMouvement))
        val _tmpQuantite: Double
        _tmpQuantite = _stmt.getDouble(_columnIndexOfQuantite)
        val _tmpStockAvant: Double
        _tmpStockAvant = _stmt.getDouble(_columnIndexOfStockAvant)
        val _tmpStockApres: Double
        _tmpStockApres = _stmt.getDouble(_columnIndexOfStockApres)
        val _tmpPrixUnitaire: Double
        _tmpPrixUnitaire = _stmt.getDouble(_columnIndexOfPrixUnitaire)
        val _tmpMontantTotal: Double
        _tmpMontantTotal = _stmt.getDouble(_columnIndexOfMontantTotal)
        val _tmpReferenceType: String
        _tmpReferenceType = _stmt.getText(_columnIndexOfReferenceType)
        val _tmpReferenceCode: String
        _tmpReferenceCode = _stmt.getText(_columnIndexOfReferenceCode)
        val _tmpReferenceUuid: String
        _tmpReferenceUuid = _stmt.getText(_columnIndexOfReferenceUuid)
        val _tmpNotes: String
        _tmpNotes = _stmt.getText(_columnIndexOfNotes)
        val _tmpUserId: Long
        _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
        val _tmpUserNom: String
        _tmpUserNom = _stmt.getText(_columnIndexOfUserNom)
        val _tmpEntrepriseId: Long
        _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
        val _tmpDeviceId: String
        _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
        val _tmpIsDelete: Int
        _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
        val _tmpIsSynced: Int
        _tmpIsSynced = _stmt.getLong(_columnIndexOfIsSynced).toInt()
        val _tmpVersion: Long
        _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
        val _tmpDateMouvement: Long
        _tmpDateMouvement = _stmt.getLong(_columnIndexOfDateMouvement)
        val _tmpDateCreation: Long
        _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
        val _tmpDateModification: Long
        _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
        _item = MouvementStock(_tmpId,_tmpUuid,_tmpProduitUuid,_tmpProduitId,_tmpProduitNom,_tmpTypeMouvement,_tmpQuantite,_tmpStockAvant,_tmpStockApres,_tmpPrixUnitaire,_tmpMontantTotal,_tmpReferenceType,_tmpReferenceCode,_tmpReferenceUuid,_tmpNotes,_tmpUserId,_tmpUserNom,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateMouvement,_tmpDateCreation,_tmpDateModification)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Observable history for one product, but keyed on the numeric produit_id rather than
   * produit_uuid as in getByProduitUuid. The two methods only agree when a product's id and uuid
   * columns are consistent in every row. The Flow emits again after any write to mouvements_stock,
   * even a write to another product's rows.
   */
  public override fun getByProduitIdFlow(produitId: Long): Flow<List<MouvementStock>> {
    val _sql: String = """
        |
        |        SELECT * FROM mouvements_stock 
        |        WHERE produit_id = ? AND is_delete = 0 
        |        ORDER BY date_mouvement DESC
        |    
        """.trimMargin()
    return createFlow(__db, false, arrayOf("mouvements_stock")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id is bound inside the block, so each run of the query binds it again on its freshly
        // prepared statement.
        _stmt.bindLong(_argIndex, produitId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfProduitUuid: Int = getColumnIndexOrThrow(_stmt, "produit_uuid")
        val _columnIndexOfProduitId: Int = getColumnIndexOrThrow(_stmt, "produit_id")
        val _columnIndexOfProduitNom: Int = getColumnIndexOrThrow(_stmt, "produit_nom")
        val _columnIndexOfTypeMouvement: Int = getColumnIndexOrThrow(_stmt, "type_mouvement")
        val _columnIndexOfQuantite: Int = getColumnIndexOrThrow(_stmt, "quantite")
        val _columnIndexOfStockAvant: Int = getColumnIndexOrThrow(_stmt, "stock_avant")
        val _columnIndexOfStockApres: Int = getColumnIndexOrThrow(_stmt, "stock_apres")
        val _columnIndexOfPrixUnitaire: Int = getColumnIndexOrThrow(_stmt, "prix_unitaire")
        val _columnIndexOfMontantTotal: Int = getColumnIndexOrThrow(_stmt, "montant_total")
        val _columnIndexOfReferenceType: Int = getColumnIndexOrThrow(_stmt, "reference_type")
        val _columnIndexOfReferenceCode: Int = getColumnIndexOrThrow(_stmt, "reference_code")
        val _columnIndexOfReferenceUuid: Int = getColumnIndexOrThrow(_stmt, "reference_uuid")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfUserNom: Int = getColumnIndexOrThrow(_stmt, "user_nom")
        val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDateMouvement: Int = getColumnIndexOrThrow(_stmt, "date_mouvement")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<MouvementStock> = mutableListOf()
        while (_stmt.step()) {
          val _item: MouvementStock
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpProduitUuid: String
          _tmpProduitUuid = _stmt.getText(_columnIndexOfProduitUuid)
          val _tmpProduitId: Long
          _tmpProduitId = _stmt.getLong(_columnIndexOfProduitId)
          val _tmpProduitNom: String
          _tmpProduitNom = _stmt.getText(_columnIndexOfProduitNom)
          val _tmpTypeMouvement: TypeMouvement
          _tmpTypeMouvement = __stringToTypeMouvement(_stmt.getText(_columnIndexOfTypeMouvement))
          val _tmpQuantite: Double
          _tmpQuantite = _stmt.getDouble(_columnIndexOfQuantite)
          val _tmpStockAvant: Double
          _tmpStockAvant = _stmt.getDouble(_columnIndexOfStockAvant)
          val _tmpStockApres: Double
          _tmpStockApres = _stmt.getDouble(_columnIndexOfStockApres)
          val _tmpPrixUnitaire: Double
          _tmpPrixUnitaire = _stmt.getDouble(_columnIndexOfPrixUnitaire)
          val _tmpMontantTotal: Double
          _tmpMontantTotal = _stmt.getDouble(_columnIndexOfMontantTotal)
          val _tmpReferenceType: String
          _tmpReferenceType = _stmt.getText(_columnIndexOfReferenceType)
          val _tmpReferenceCode: String
          _tmpReferenceCode = _stmt.getText(_columnIndexOfReferenceCode)
          val _tmpReferenceUuid: String
          _tmpReferenceUuid = _stmt.getText(_columnIndexOfReferenceUuid)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpUserNom: String
          _tmpUserNom = _stmt.getText(_columnIndexOfUserNom)
          val _tmpEntrepriseId: Long
          _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpIsDelete: Int
          _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
          val _tmpIsSynced: Int
          _tmpIsSynced = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          val _tmpVersion: Long
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          val _tmpDateMouvement: Long
          _tmpDateMouvement = _stmt.getLong(_columnIndexOfDateMouvement)
          val _tmpDateCreation: Long
          _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
          val _tmpDateModification: Long
          _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
          _item = MouvementStock(_tmpId,_tmpUuid,_tmpProduitUuid,_tmpProduitId,_tmpProduitNom,_tmpTypeMouvement,_tmpQuantite,_tmpStockAvant,_tmpStockApres,_tmpPrixUnitaire,_tmpMontantTotal,_tmpReferenceType,_tmpReferenceCode,_tmpReferenceUuid,_tmpNotes,_tmpUserId,_tmpUserNom,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateMouvement,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Finds the movements tied to one referenced document through reference_uuid, newest first. An
   * unknown reference gives an empty list.
   */
  public override suspend fun getByReferenceUuid(referenceUuid: String): List<MouvementStock> =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String = """
        |
        |        SELECT * FROM mouvements_stock 
        |        WHERE reference_uuid = ? AND is_delete = 0 
        |        ORDER BY date_mouvement DESC
        |    
        """.trimMargin()
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, referenceUuid)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
      val _columnIndexOfProduitUuid: Int = getColumnIndexOrThrow(_stmt, "produit_uuid")
      val _columnIndexOfProduitId: Int = getColumnIndexOrThrow(_stmt, "produit_id")
      val _columnIndexOfProduitNom: Int = getColumnIndexOrThrow(_stmt, "produit_nom")
      val _columnIndexOfTypeMouvement: Int = getColumnIndexOrThrow(_stmt, "type_mouvement")
      val _columnIndexOfQuantite: Int = getColumnIndexOrThrow(_stmt, "quantite")
      val _columnIndexOfStockAvant: Int = getColumnIndexOrThrow(_stmt, "stock_avant")
      val _columnIndexOfStockApres: Int = getColumnIndexOrThrow(_stmt, "stock_apres")
      val _columnIndexOfPrixUnitaire: Int = getColumnIndexOrThrow(_stmt, "prix_unitaire")
      val _columnIndexOfMontantTotal: Int = getColumnIndexOrThrow(_stmt, "montant_total")
      val _columnIndexOfReferenceType: Int = getColumnIndexOrThrow(_stmt, "reference_type")
      val _columnIndexOfReferenceCode: Int = getColumnIndexOrThrow(_stmt, "reference_code")
      val _columnIndexOfReferenceUuid: Int = getColumnIndexOrThrow(_stmt, "reference_uuid")
      val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
      val _columnIndexOfUserNom: Int = getColumnIndexOrThrow(_stmt, "user_nom")
      val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
      val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
      val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
      val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
      val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
      val _columnIndexOfDateMouvement: Int = getColumnIndexOrThrow(_stmt, "date_mouvement")
      val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
      val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
      val _result: MutableList<MouvementStock> = mutableListOf()
      while (_stmt.step()) {
        val _item: MouvementStock
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpUuid: String
        _tmpUuid = _stmt.getText(_columnIndexOfUuid)
        val _tmpProduitUuid: String
        _tmpProduitUuid = _stmt.getText(_columnIndexOfProduitUuid)
        val _tmpProduitId: Long
        _tmpProduitId = _stmt.getLong(_columnIndexOfProduitId)
        val _tmpProduitNom: String
        _tmpProduitNom = _stmt.getText(_columnIndexOfProduitNom)
        val _tmpTypeMouvement: TypeMouvement
        _tmpTypeMouvement = __stringToTypeMouvement(_stmt.getText(_columnIndexOfTypeMouvement))
        val _tmpQuantite: Double
        _tmpQuantite = _stmt.getDouble(_columnIndexOfQuantite)
        val _tmpStockAvant: Double
        _tmpStockAvant = _stmt.getDouble(_columnIndexOfStockAvant)
        val _tmpStockApres: Double
        _tmpStockApres = _stmt.getDouble(_columnIndexOfStockApres)
        val _tmpPrixUnitaire: Double
        _tmpPrixUnitaire = _stmt.getDouble(_columnIndexOfPrixUnitaire)
        val _tmpMontantTotal: Double
        _tmpMontantTotal = _stmt.getDouble(_columnIndexOfMontantTotal)
        val _tmpReferenceType: String
        _tmpReferenceType = _stmt.getText(_columnIndexOfReferenceType)
        val _tmpReferenceCode: String
        _tmpReferenceCode = _stmt.getText(_columnIndexOfReferenceCode)
        val _tmpReferenceUuid: String
        _tmpReferenceUuid = _stmt.getText(_columnIndexOfReferenceUuid)
        val _tmpNotes: String
        _tmpNotes = _stmt.getText(_columnIndexOfNotes)
        val _tmpUserId: Long
        _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
        val _tmpUserNom: String
        _tmpUserNom = _stmt.getText(_columnIndexOfUserNom)
        val _tmpEntrepriseId: Long
        _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
        val _tmpDeviceId: String
        _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
        val _tmpIsDelete: Int
        _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
        val _tmpIsSynced: Int
        _tmpIsSynced = _stmt.getLong(_columnIndexOfIsSynced).toInt()
        val _tmpVersion: Long
        _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
        val _tmpDateMouvement: Long
        _tmpDateMouvement = _stmt.getLong(_columnIndexOfDateMouvement)
        val _tmpDateCreation: Long
        _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
        val _tmpDateModification: Long
        _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
        _item = MouvementStock(_tmpId,_tmpUuid,_tmpProduitUuid,_tmpProduitId,_tmpProduitNom,_tmpTypeMouvement,_tmpQuantite,_tmpStockAvant,_tmpStockApres,_tmpPrixUnitaire,_tmpMontantTotal,_tmpReferenceType,_tmpReferenceCode,_tmpReferenceUuid,_tmpNotes,_tmpUserId,_tmpUserNom,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateMouvement,_tmpDateCreation,_tmpDateModification)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Paged read of live movements whose date_mouvement falls between startDate and endDate, with
   * both ends inclusive, newest first. For example, limit 20 with offset 40 skips the 40 newest
   * matches and returns the next 20, that is matches 41 to 60. In SQLite a negative LIMIT means no
   * upper bound. The dates are compared as raw Long values, so the bounds must use the same unit
   * and epoch as the stored dates.
   */
  public override suspend fun getByPeriod(
    startDate: Long,
    endDate: Long,
    limit: Int,
    offset: Int,
  ): List<MouvementStock> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = """
        |
        |        SELECT * FROM mouvements_stock 
        |        WHERE is_delete = 0 
        |        AND date_mouvement >= ? 
        |        AND date_mouvement <= ?
        |        ORDER BY date_mouvement DESC
        |        LIMIT ? OFFSET ?
        |    
        """.trimMargin()
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // The arguments are bound in the order their placeholders appear in the SQL: start, end,
      // limit, offset. Binding them in another order would silently change both the date filter
      // and the paging.
      _stmt.bindLong(_argIndex, startDate)
      _argIndex = 2
      _stmt.bindLong(_argIndex, endDate)
      _argIndex = 3
      // The Int paging values are widened to Long for binding. SQLite treats them as plain
      // integers in LIMIT and OFFSET.
      _stmt.bindLong(_argIndex, limit.toLong())
      _argIndex = 4
      _stmt.bindLong(_argIndex, offset.toLong())
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
      val _columnIndexOfProduitUuid: Int = getColumnIndexOrThrow(_stmt, "produit_uuid")
      val _columnIndexOfProduitId: Int = getColumnIndexOrThrow(_stmt, "produit_id")
      val _columnIndexOfProduitNom: Int = getColumnIndexOrThrow(_stmt, "produit_nom")
      val _columnIndexOfTypeMouvement: Int = getColumnIndexOrThrow(_stmt, "type_mouvement")
      val _columnIndexOfQuantite: Int = getColumnIndexOrThrow(_stmt, "quantite")
      val _columnIndexOfStockAvant: Int = getColumnIndexOrThrow(_stmt, "stock_avant")
      val _columnIndexOfStockApres: Int = getColumnIndexOrThrow(_stmt, "stock_apres")
      val _columnIndexOfPrixUnitaire: Int = getColumnIndexOrThrow(_stmt, "prix_unitaire")
      val _columnIndexOfMontantTotal: Int = getColumnIndexOrThrow(_stmt, "montant_total")
      val _columnIndexOfReferenceType: Int = getColumnIndexOrThrow(_stmt, "reference_type")
      val _columnIndexOfReferenceCode: Int = getColumnIndexOrThrow(_stmt, "reference_code")
      val _columnIndexOfReferenceUuid: Int = getColumnIndexOrThrow(_stmt, "reference_uuid")
      val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
      val _columnIndexOfUserNom: Int = getColumnIndexOrThrow(_stmt, "user_nom")
      val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
      val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
      val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
      val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
      val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
      val _columnIndexOfDateMouvement: Int = getColumnIndexOrThrow(_stmt, "date_mouvement")
      val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
      val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
      val _result: MutableList<MouvementStock> = mutableListOf()
      while (_stmt.step()) {
        val _item: MouvementStock
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpUuid: String
        _tmpUuid = _stmt.getText(_columnIndexOfUuid)
        val _tmpProduitUuid: String
        _tmpProduitUuid = _stmt.getText(_columnIndexOfProduitUuid)
        val _tmpProduitId: Long
        _tmpProduitId = _stmt.getLong(_columnIndexOfProduitId)
        val _tmpProduitNom: String
        _tmpProduitNom = _stmt.getText(_columnIndexOfProduitNom)
        val _tmpTypeMouvement: TypeMouvement
        _tmpTypeMouvement = __stringToTypeMouvement(_stmt.getText(_columnIndexOfTypeMouvement))
        val _tmpQuantite: Double
        _tmpQuantite = _stmt.getDouble(_columnIndexOfQuantite)
        val _tmpStockAvant: Double
        _tmpStockAvant = _stmt.getDouble(_columnIndexOfStockAvant)
        val _tmpStockApres: Double
        _tmpStockApres = _stmt.getDouble(_columnIndexOfStockApres)
        val _tmpPrixUnitaire: Double
        _tmpPrixUnitaire = _stmt.getDouble(_columnIndexOfPrixUnitaire)
        val _tmpMontantTotal: Double
        _tmpMontantTotal = _stmt.getDouble(_columnIndexOfMontantTotal)
        val _tmpReferenceType: String
        _tmpReferenceType = _stmt.getText(_columnIndexOfReferenceType)
        val _tmpReferenceCode: String
        _tmpReferenceCode = _stmt.getText(_columnIndexOfReferenceCode)
        val _tmpReferenceUuid: String
        _tmpReferenceUuid = _stmt.getText(_columnIndexOfReferenceUuid)
        val _tmpNotes: String
        _tmpNotes = _stmt.getText(_columnIndexOfNotes)
        val _tmpUserId: Long
        _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
        val _tmpUserNom: String
        _tmpUserNom = _stmt.getText(_columnIndexOfUserNom)
        val _tmpEntrepriseId: Long
        _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
        val _tmpDeviceId: String
        _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
        val _tmpIsDelete: Int
        _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
        val _tmpIsSynced: Int
        _tmpIsSynced = _stmt.getLong(_columnIndexOfIsSynced).toInt()
        val _tmpVersion: Long
        _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
        val _tmpDateMouvement: Long
        _tmpDateMouvement = _stmt.getLong(_columnIndexOfDateMouvement)
        val _tmpDateCreation: Long
        _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
        val _tmpDateModification: Long
        _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
        _item = MouvementStock(_tmpId,_tmpUuid,_tmpProduitUuid,_tmpProduitId,_tmpProduitNom,_tmpTypeMouvement,_tmpQuantite,_tmpStockAvant,_tmpStockApres,_tmpPrixUnitaire,_tmpMontantTotal,_tmpReferenceType,_tmpReferenceCode,_tmpReferenceUuid,_tmpNotes,_tmpUserId,_tmpUserNom,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateMouvement,_tmpDateCreation,_tmpDateModification)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Paged read of the live movements of one type, newest first, using the same LIMIT and OFFSET
   * rules as getByPeriod.
   */
  public override suspend fun getByType(
    typeMouvement: TypeMouvement,
    limit: Int,
    offset: Int,
  ): List<MouvementStock> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = """
        |
        |        SELECT * FROM mouvements_stock 
        |        WHERE type_mouvement = ? AND is_delete = 0 
        |        ORDER BY date_mouvement DESC
        |        LIMIT ? OFFSET ?
        |    
        """.trimMargin()
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // The filter value comes from the same converter used when writing, so a row matches only if
      // it was stored under the current constant name.
      _stmt.bindText(_argIndex, __typeMouvementToString(typeMouvement))
      _argIndex = 2
      _stmt.bindLong(_argIndex, limit.toLong())
      _argIndex = 3
      _stmt.bindLong(_argIndex, offset.toLong())
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
      val _columnIndexOfProduitUuid: Int = getColumnIndexOrThrow(_stmt, "produit_uuid")
      val _columnIndexOfProduitId: Int = getColumnIndexOrThrow(_stmt, "produit_id")
      val _columnIndexOfProduitNom: Int = getColumnIndexOrThrow(_stmt, "produit_nom")
      val _columnIndexOfTypeMouvement: Int = getColumnIndexOrThrow(_stmt, "type_mouvement")
      val _columnIndexOfQuantite: Int = getColumnIndexOrThrow(_stmt, "quantite")
      val _columnIndexOfStockAvant: Int = getColumnIndexOrThrow(_stmt, "stock_avant")
      val _columnIndexOfStockApres: Int = getColumnIndexOrThrow(_stmt, "stock_apres")
      val _columnIndexOfPrixUnitaire: Int = getColumnIndexOrThrow(_stmt, "prix_unitaire")
      val _columnIndexOfMontantTotal: Int = getColumnIndexOrThrow(_stmt, "montant_total")
      val _columnIndexOfReferenceType: Int = getColumnIndexOrThrow(_stmt, "reference_type")
      val _columnIndexOfReferenceCode: Int = getColumnIndexOrThrow(_stmt, "reference_code")
      val _columnIndexOfReferenceUuid: Int = getColumnIndexOrThrow(_stmt, "reference_uuid")
      val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
      val _columnIndexOfUserNom: Int = getColumnIndexOrThrow(_stmt, "user_nom")
      val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
      val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
      val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
      val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
      val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
      val _columnIndexOfDateMouvement: Int = getColumnIndexOrThrow(_stmt, "date_mouvement")
      val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
      val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
      val _result: MutableList<MouvementStock> = mutableListOf()
      while (_stmt.step()) {
        val _item: MouvementStock
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpUuid: String
        _tmpUuid = _stmt.getText(_columnIndexOfUuid)
        val _tmpProduitUuid: String
        _tmpProduitUuid = _stmt.getText(_columnIndexOfProduitUuid)
        val _tmpProduitId: Long
        _tmpProduitId = _stmt.getLong(_columnIndexOfProduitId)
        val _tmpProduitNom: String
        _tmpProduitNom = _stmt.getText(_columnIndexOfProduitNom)
        val _tmpTypeMouvement: TypeMouvement
        _tmpTypeMouvement = __stringToTypeMouvement(_stmt.getText(_columnIndexOfTypeMouvement))
        val _tmpQuantite: Double
        _tmpQuantite = _stmt.getDouble(_columnIndexOfQuantite)
        val _tmpStockAvant: Double
        _tmpStockAvant = _stmt.getDouble(_columnIndexOfStockAvant)
        val _tmpStockApres: Double
        _tmpStockApres = _stmt.getDouble(_columnIndexOfStockApres)
        val _tmpPrixUnitaire: Double
        _tmpPrixUnitaire = _stmt.getDouble(_columnIndexOfPrixUnitaire)
        val _tmpMontantTotal: Double
        _tmpMontantTotal = _stmt.getDouble(_columnIndexOfMontantTotal)
        val _tmpReferenceType: String
        _tmpReferenceType = _stmt.getText(_columnIndexOfReferenceType)
        val _tmpReferenceCode: String
        _tmpReferenceCode = _stmt.getText(_columnIndexOfReferenceCode)
        val _tmpReferenceUuid: String
        _tmpReferenceUuid = _stmt.getText(_columnIndexOfReferenceUuid)
        val _tmpNotes: String
        _tmpNotes = _stmt.getText(_columnIndexOfNotes)
        val _tmpUserId: Long
        _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
        val _tmpUserNom: String
        _tmpUserNom = _stmt.getText(_columnIndexOfUserNom)
        val _tmpEntrepriseId: Long
        _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
        val _tmpDeviceId: String
        _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
        val _tmpIsDelete: Int
        _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
        val _tmpIsSynced: Int
        _tmpIsSynced = _stmt.getLong(_columnIndexOfIsSynced).toInt()
        val _tmpVersion: Long
        _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
        val _tmpDateMouvement: Long
        _tmpDateMouvement = _stmt.getLong(_columnIndexOfDateMouvement)
        val _tmpDateCreation: Long
        _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
        val _tmpDateModification: Long
        _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
        _item = MouvementStock(_tmpId,_tmpUuid,_tmpProduitUuid,_tmpProduitId,_tmpProduitNom,_tmpTypeMouvement,_tmpQuantite,_tmpStockAvant,_tmpStockApres,_tmpPrixUnitaire,_tmpMontantTotal,_tmpReferenceType,_tmpReferenceCode,_tmpReferenceUuid,_tmpNotes,_tmpUserId,_tmpUserNom,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateMouvement,_tmpDateCreation,_tmpDateModification)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Sums the quantity of the three ENTREE_* types for one product. For example, live rows with
   * quantities 5.0 as ENTREE_RECEPTION, 3.0 as ENTREE_RETOUR and 2.0 as SORTIE_VENTE give 8.0.
   * INVENTAIRE rows count toward neither this total nor getTotalSorties. The type names are
   * written as literals in the SQL rather than taken from the converter, so they must be kept
   * equal to the constant names by hand.
   */
  public override suspend fun getTotalEntrees(produitUuid: String): Double? =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String = """
        |
        |        SELECT SUM(quantite) FROM mouvements_stock 
        |        WHERE produit_uuid = ? 
        |        AND type_mouvement IN ('ENTREE_RECEPTION', 'ENTREE_AJUSTEMENT', 'ENTREE_RETOUR')
        |        AND is_delete = 0
        |    
        """.trimMargin()
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, produitUuid)
      val _result: Double?
      if (_stmt.step()) {
        // SUM returns SQL NULL when no rows match, and the column is read by position 0 because
        // the query selects a single unnamed expression. Checking isNull first keeps "no entries"
        // as null, so callers can tell it apart from entries that add up to 0.0.
        val _tmp: Double?
        if (_stmt.isNull(0)) {
          _tmp = null
        } else {
          _tmp = _stmt.getDouble(0)
        }
        _result = _tmp
      } else {
        _result = null
      }
      _result
    }
  }

  /**
   * The outgoing counterpart of getTotalEntrees, summing SORTIE_VENTE, SORTIE_AJUSTEMENT and
   * SORTIE_PERTE quantities for one product. It returns null when the product has no such live
   * rows. A caller computing net stock as entrees minus sorties has to treat each null as 0.0.
   */
  public override suspend fun getTotalSorties(produitUuid: String): Double? =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String = """
        |
        |        SELECT SUM(quantite) FROM mouvements_stock 
        |        WHERE produit_uuid = ? 
        |        AND type_mouvement IN ('SORTIE_VENTE', 'SORTIE_AJUSTEMENT', 'SORTIE_PERTE')
        |        AND is_delete = 0
        |    
        """.trimMargin()
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, produitUuid)
      val _result: Double?
      if (_stmt.step()) {
        val _tmp: Double?
        if (_stmt.isNull(0)) {
          _tmp = null
        } else {
          _tmp = _stmt.getDouble(0)
        }
        _result = _tmp
      } else {
        _result = null
      }
      _result
    }
  }

  /**
   * Sums montant_total over live ENTREE_RECEPTION rows dated between startDate and endDate
   * inclusive, across all products, with no product filter. For example, two receptions worth
   * 1000.0 and 250.5 inside the range give 1250.5, and a range with no receptions gives null.
   */
  public override suspend fun getTotalAchats(startDate: Long, endDate: Long): Double? =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String = """
        |
        |        SELECT SUM(montant_total) FROM mouvements_stock 
        |        WHERE type_mouvement = 'ENTREE_RECEPTION'
        |        AND date_mouvement >= ? 
        |        AND date_mouvement <= ?
        |        AND is_delete = 0
        |    
        """.trimMargin()
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // Index 1 is the lower bound and index 2 the upper bound. Swapping them makes the range
      // empty whenever startDate is less than endDate, so the method would return null.
      _stmt.bindLong(_argIndex, startDate)
      _argIndex = 2
      _stmt.bindLong(_argIndex, endDate)
      val _result: Double?
      if (_stmt.step()) {
        val _tmp: Double?
        if (_stmt.isNull(0)) {
          _tmp = null
        } else {
          _tmp = _stmt.getDouble(0)
        }
        _result = _tmp
      } else {
        _result = null
      }
      _result
    }
  }

  /**
   * Returns the single newest live movement for a product, or null if it has none. LIMIT 1 keeps
   * only the first row after the descending sort. If two rows share the latest date_mouvement,
   * either one may be returned.
   */
  public override suspend fun getLastMouvementByProduit(produitUuid: String): MouvementStock? =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String = """
        |
        |        SELECT * FROM mouvements_stock 
        |        WHERE produit_uuid = ? AND is_delete = 0 
        |        ORDER BY date_mouvement DESC 
        |        LIMIT 1
        |    
        """.trimMargin()
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, produitUuid)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
      val _columnIndexOfProduitUuid: Int = getColumnIndexOrThrow(_stmt, "produit_uuid")
      val _columnIndexOfProduitId: Int = getColumnIndexOrThrow(_stmt, "produit_id")
      val _columnIndexOfProduitNom: Int = getColumnIndexOrThrow(_stmt, "produit_nom")
      val _columnIndexOfTypeMouvement: Int = getColumnIndexOrThrow(_stmt, "type_mouvement")
      val _columnIndexOfQuantite: Int = getColumnIndexOrThrow(_stmt, "quantite")
      val _columnIndexOfStockAvant: Int = getColumnIndexOrThrow(_stmt, "stock_avant")
      val _columnIndexOfStockApres: Int = getColumnIndexOrThrow(_stmt, "stock_apres")
      val _columnIndexOfPrixUnitaire: Int = getColumnIndexOrThrow(_stmt, "prix_unitaire")
      val _columnIndexOfMontantTotal: Int = getColumnIndexOrThrow(_stmt, "montant_total")
      val _columnIndexOfReferenceType: Int = getColumnIndexOrThrow(_stmt, "reference_type")
      val _columnIndexOfReferenceCode: Int = getColumnIndexOrThrow(_stmt, "reference_code")
      val _columnIndexOfReferenceUuid: Int = getColumnIndexOrThrow(_stmt, "reference_uuid")
      val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
      val _columnIndexOfUserNom: Int = getColumnIndexOrThrow(_stmt, "user_nom")
      val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
      val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
      val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
      val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
      val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
      val _columnIndexOfDateMouvement: Int = getColumnIndexOrThrow(_stmt, "date_mouvement")
      val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
      val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
      val _result: MouvementStock?
      if (_stmt.step()) {
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpUuid: String
        _tmpUuid = _stmt.getText(_columnIndexOfUuid)
        val _tmpProduitUuid: String
        _tmpProduitUuid = _stmt.getText(_columnIndexOfProduitUuid)
        val _tmpProduitId: Long
        _tmpProduitId = _stmt.getLong(_columnIndexOfProduitId)
        val _tmpProduitNom: String
        _tmpProduitNom = _stmt.getText(_columnIndexOfProduitNom)
        val _tmpTypeMouvement: TypeMouvement
        _tmpTypeMouvement = __stringToTypeMouvement(_stmt.getText(_columnIndexOfTypeMouvement))
        val _tmpQuantite: Double
        _tmpQuantite = _stmt.getDouble(_columnIndexOfQuantite)
        val _tmpStockAvant: Double
        _tmpStockAvant = _stmt.getDouble(_columnIndexOfStockAvant)
        val _tmpStockApres: Double
        _tmpStockApres = _stmt.getDouble(_columnIndexOfStockApres)
        val _tmpPrixUnitaire: Double
        _tmpPrixUnitaire = _stmt.getDouble(_columnIndexOfPrixUnitaire)
        val _tmpMontantTotal: Double
        _tmpMontantTotal = _stmt.getDouble(_columnIndexOfMontantTotal)
        val _tmpReferenceType: String
        _tmpReferenceType = _stmt.getText(_columnIndexOfReferenceType)
        val _tmpReferenceCode: String
        _tmpReferenceCode = _stmt.getText(_columnIndexOfReferenceCode)
        val _tmpReferenceUuid: String
        _tmpReferenceUuid = _stmt.getText(_columnIndexOfReferenceUuid)
        val _tmpNotes: String
        _tmpNotes = _stmt.getText(_columnIndexOfNotes)
        val _tmpUserId: Long
        _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
        val _tmpUserNom: String
        _tmpUserNom = _stmt.getText(_columnIndexOfUserNom)
        val _tmpEntrepriseId: Long
        _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
        val _tmpDeviceId: String
        _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
        val _tmpIsDelete: Int
        _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
        val _tmpIsSynced: Int
        _tmpIsSynced = _stmt.getLong(_columnIndexOfIsSynced).toInt()
        val _tmpVersion: Long
        _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
        val _tmpDateMouvement: Long
        _tmpDateMouvement = _stmt.getLong(_columnIndexOfDateMouvement)
        val _tmpDateCreation: Long
        _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
        val _tmpDateModification: Long
        _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
        _result = MouvementStock(
          id = _tmpId,
          uuid = _tmpUuid,
          produitUuid = _tmpProduitUuid,
          produitId = _tmpProduitId,
          produitNom = _tmpProduitNom,
          typeMouvement = _tmpTypeMouvement,
          quantite = _tmpQuantite,
          stockAvant = _tmpStockAvant,
          stockApres = _tmpStockApres,
          prixUnitaire = _tmpPrixUnitaire,
          montantTotal = _tmpMontantTotal,
          referenceType = _tmpReferenceType,
          referenceCode = _tmpReferenceCode,
          referenceUuid = _tmpReferenceUuid,
          notes = _tmpNotes,
          userId = _tmpUserId,
          userNom = _tmpUserNom,
          entrepriseId = _tmpEntrepriseId,
          deviceId = _tmpDeviceId,
          isDelete = _tmpIsDelete,
          isSynced = _tmpIsSynced,
          version = _tmpVersion,
          dateMouvement = _tmpDateMouvement,
          dateCreation = _tmpDateCreation,
          dateModification = _tmpDateModification,
        )
      } else {
        // The product has no live movements, or none at all.
        _result = null
      }
      _result
    }
  }

  /**
   * Returns the live rows whose is_synced is 0, to be passed to markAsSynced once each has been
   * handled. There is no ORDER BY, so the result order is whatever SQLite produces. Soft-deleted
   * rows are excluded even when is_synced is 0, so this query never returns a soft deletion.
   */
  public override suspend fun getUnsyncedMouvements(): List<MouvementStock> =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM mouvements_stock WHERE is_synced = 0 AND is_delete = 0"
    _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
      val _columnIndexOfProduitUuid: Int = getColumnIndexOrThrow(_stmt, "produit_uuid")
      val _columnIndexOfProduitId: Int = getColumnIndexOrThrow(_stmt, "produit_id")
      val _columnIndexOfProduitNom: Int = getColumnIndexOrThrow(_stmt, "produit_nom")
      val _columnIndexOfTypeMouvement: Int = getColumnIndexOrThrow(_stmt, "type_mouvement")
      val _columnIndexOfQuantite: Int = getColumnIndexOrThrow(_stmt, "quantite")
      val _columnIndexOfStockAvant: Int = getColumnIndexOrThrow(_stmt, "stock_avant")
      val _columnIndexOfStockApres: Int = getColumnIndexOrThrow(_stmt, "stock_apres")
      val _columnIndexOfPrixUnitaire: Int = getColumnIndexOrThrow(_stmt, "prix_unitaire")
      val _columnIndexOfMontantTotal: Int = getColumnIndexOrThrow(_stmt, "montant_total")
      val _columnIndexOfReferenceType: Int = getColumnIndexOrThrow(_stmt, "reference_type")
      val _columnIndexOfReferenceCode: Int = getColumnIndexOrThrow(_stmt, "reference_code")
      val _columnIndexOfReferenceUuid: Int = getColumnIndexOrThrow(_stmt, "reference_uuid")
      val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
      val _columnIndexOfUserNom: Int = getColumnIndexOrThrow(_stmt, "user_nom")
      val _columnIndexOfEntrepriseId: Int = getColumnIndexOrThrow(_stmt, "entreprise_id")
      val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
      val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
      val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
      val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
      val _columnIndexOfDateMouvement: Int = getColumnIndexOrThrow(_stmt, "date_mouvement")
      val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
      val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
      val _result: MutableList<MouvementStock> = mutableListOf()
      while (_stmt.step()) {
        val _item: MouvementStock
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpUuid: String
        _tmpUuid = _stmt.getText(_columnIndexOfUuid)
        val _tmpProduitUuid: String
        _tmpProduitUuid = _stmt.getText(_columnIndexOfProduitUuid)
        val _tmpProduitId: Long
        _tmpProduitId = _stmt.getLong(_columnIndexOfProduitId)
        val _tmpProduitNom: String
        _tmpProduitNom = _stmt.getText(_columnIndexOfProduitNom)
        val _tmpTypeMouvement: TypeMouvement
        _tmpTypeMouvement = __stringToTypeMouvement(_stmt.getText(_columnIndexOfTypeMouvement))
        val _tmpQuantite: Double
        _tmpQuantite = _stmt.getDouble(_columnIndexOfQuantite)
        val _tmpStockAvant: Double
        _tmpStockAvant = _stmt.getDouble(_columnIndexOfStockAvant)
        val _tmpStockApres: Double
        _tmpStockApres = _stmt.getDouble(_columnIndexOfStockApres)
        val _tmpPrixUnitaire: Double
        _tmpPrixUnitaire = _stmt.getDouble(_columnIndexOfPrixUnitaire)
        val _tmpMontantTotal: Double
        _tmpMontantTotal = _stmt.getDouble(_columnIndexOfMontantTotal)
        val _tmpReferenceType: String
        _tmpReferenceType = _stmt.getText(_columnIndexOfReferenceType)
        val _tmpReferenceCode: String
        _tmpReferenceCode = _stmt.getText(_columnIndexOfReferenceCode)
        val _tmpReferenceUuid: String
        _tmpReferenceUuid = _stmt.getText(_columnIndexOfReferenceUuid)
        val _tmpNotes: String
        _tmpNotes = _stmt.getText(_columnIndexOfNotes)
        val _tmpUserId: Long
        _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
        val _tmpUserNom: String
        _tmpUserNom = _stmt.getText(_columnIndexOfUserNom)
        val _tmpEntrepriseId: Long
        _tmpEntrepriseId = _stmt.getLong(_columnIndexOfEntrepriseId)
        val _tmpDeviceId: String
        _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
        val _tmpIsDelete: Int
        _tmpIsDelete = _stmt.getLong(_columnIndexOfIsDelete).toInt()
        val _tmpIsSynced: Int
        _tmpIsSynced = _stmt.getLong(_columnIndexOfIsSynced).toInt()
        val _tmpVersion: Long
        _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
        val _tmpDateMouvement: Long
        _tmpDateMouvement = _stmt.getLong(_columnIndexOfDateMouvement)
        val _tmpDateCreation: Long
        _tmpDateCreation = _stmt.getLong(_columnIndexOfDateCreation)
        val _tmpDateModification: Long
        _tmpDateModification = _stmt.getLong(_columnIndexOfDateModification)
        _item = MouvementStock(_tmpId,_tmpUuid,_tmpProduitUuid,_tmpProduitId,_tmpProduitNom,_tmpTypeMouvement,_tmpQuantite,_tmpStockAvant,_tmpStockApres,_tmpPrixUnitaire,_tmpMontantTotal,_tmpReferenceType,_tmpReferenceCode,_tmpReferenceUuid,_tmpNotes,_tmpUserId,_tmpUserNom,_tmpEntrepriseId,_tmpDeviceId,_tmpIsDelete,_tmpIsSynced,_tmpVersion,_tmpDateMouvement,_tmpDateCreation,_tmpDateModification)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Counts the live movements for one product.
   */
  public override suspend fun countByProduit(produitUuid: String): Int =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT COUNT(*) FROM mouvements_stock WHERE produit_uuid = ? AND is_delete = 0"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, produitUuid)
      val _result: Int
      if (_stmt.step()) {
        val _tmp: Int
        // COUNT(*) never yields NULL, so no null check is needed. For example, a product with
        // three live rows and one soft-deleted row gives 3.
        _tmp = _stmt.getLong(0).toInt()
        _result = _tmp
      } else {
        // Reached only if step() produced no row, since COUNT(*) always returns one row. Falling
        // back to 0 keeps the return type non-null.
        _result = 0
      }
      _result
    }
  }

  /**
   * Hides a row instead of removing it: it sets is_delete to 1 and stamps date_modification with
   * the caller-supplied `now`. It matches only on id, with no is_delete condition, so calling it
   * again on an already hidden row just refreshes the timestamp. It changes only those two
   * columns, leaving is_synced and version as they were.
   */
  public override suspend fun softDelete(id: Long, now: Long): Unit = performSuspending(__db,
      false, true) { _connection ->
    val _sql: String = "UPDATE mouvements_stock SET is_delete = 1, date_modification = ? WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // The timestamp is bound first because its placeholder comes before the id's in the SQL
      // text.
      _stmt.bindLong(_argIndex, now)
      _argIndex = 2
      _stmt.bindLong(_argIndex, id)
      // A single step executes the UPDATE. A missing id changes nothing, and the caller gets no
      // signal either way.
      _stmt.step()
    }
  }

  /**
   * Sets is_synced to 1 for every row with this uuid, soft-deleted or not. It touches no other
   * column, so date_modification and version keep their values.
   */
  public override suspend fun markAsSynced(uuid: String): Unit = performSuspending(__db, false,
      true) { _connection ->
    val _sql: String = "UPDATE mouvements_stock SET is_synced = 1 WHERE uuid = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, uuid)
      // Runs the UPDATE. An unknown uuid matches no row and raises no error.
      _stmt.step()
    }
  }

  /**
   * Removes the row physically, ignoring is_delete, which differs from softDelete. Once removed,
   * the row no longer exists for any query here, getUnsyncedMouvements included.
   */
  public override suspend fun deleteByUuid(uuid: String): Unit = performSuspending(__db, false, true)
      { _connection ->
    val _sql: String = "DELETE FROM mouvements_stock WHERE uuid = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, uuid)
      // A single step runs the DELETE. Every row with this uuid is removed.
      _stmt.step()
    }
  }

  /**
   * Turns each enum constant into the text stored in type_mouvement. Because `when` is used as an
   * expression over the enum, adding a constant to TypeMouvement stops this from compiling until a
   * branch is added. The aggregate queries' SQL literals get no such check.
   */
  private fun __typeMouvementToString(_value: TypeMouvement): String = when (_value) {
    TypeMouvement.ENTREE_RECEPTION -> "ENTREE_RECEPTION"
    TypeMouvement.ENTREE_AJUSTEMENT -> "ENTREE_AJUSTEMENT"
    TypeMouvement.ENTREE_RETOUR -> "ENTREE_RETOUR"
    TypeMouvement.SORTIE_VENTE -> "SORTIE_VENTE"
    TypeMouvement.SORTIE_AJUSTEMENT -> "SORTIE_AJUSTEMENT"
    TypeMouvement.SORTIE_PERTE -> "SORTIE_PERTE"
    TypeMouvement.INVENTAIRE -> "INVENTAIRE"
  }

  /**
   * The reverse mapping used on every row read. The `else` branch makes any unlisted string,
   * including one in different letter case, throw IllegalArgumentException, which aborts the whole
   * query being run. A new constant needs a branch here as well as in the converter above, or rows
   * written with it will fail to load.
   */
  private fun __stringToTypeMouvement(_value: String): TypeMouvement = when (_value) {
    "ENTREE_RECEPTION" -> TypeMouvement.ENTREE_RECEPTION
    "ENTREE_AJUSTEMENT" -> TypeMouvement.ENTREE_AJUSTEMENT
    "ENTREE_RETOUR" -> TypeMouvement.ENTREE_RETOUR
    "SORTIE_VENTE" -> TypeMouvement.SORTIE_VENTE
    "SORTIE_AJUSTEMENT" -> TypeMouvement.SORTIE_AJUSTEMENT
    "SORTIE_PERTE" -> TypeMouvement.SORTIE_PERTE
    "INVENTAIRE" -> TypeMouvement.INVENTAIRE
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Lists the Room type converters this DAO depends on.
   */
  public companion object {
    /**
     * Empty because the only non-primitive column, type_mouvement, is converted by the private
     * functions above rather than by a registered converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
