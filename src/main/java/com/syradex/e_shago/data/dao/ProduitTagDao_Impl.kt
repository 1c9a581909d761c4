/*
 * Implements ProduitTagDao by running each call on a connection taken from the RoomDatabase.
 * Writes go through performSuspending with a writable connection inside a transaction, and reads
 * use a read-only connection with no transaction. replaceTagsForProduit wraps the interface's
 * default body in performInTransactionSuspending, so its soft delete and its inserts commit or
 * roll back together. Each query prepares a statement, binds parameters starting at index 1, steps
 * through the rows mapping columns into Tag or ProduitTag, and closes the statement in a finally
 * block. Inserts and updates are handed to two adapters that are created once per instance.
 */
package com.syradex.e_shago.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.ProduitTag
import com.syradex.e_shago.data.entity.Tag
import kotlin.reflect.KClass
import kotlin.text.StringBuilder

/**
 * Room-style implementation of ProduitTagDao over the produit_tags link table, using the
 * ProduitTagInsertAdapter and ProduitTagUpdateAdapter statements.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class ProduitTagDao_Impl(
  __db: RoomDatabase,
) : ProduitTagDao {
  /**
   * Shared by every method; each call gets its own connection through it.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused for every insert; it supplies the insert SQL and binds a
   * ProduitTag to it.
   */
  private val __insertAdapterOfProduitTag: EntityInsertAdapter<ProduitTag>

  private val __updateAdapterOfProduitTag: EntityDeleteOrUpdateAdapter<ProduitTag>
  init {
    this.__db = __db
    this.__insertAdapterOfProduitTag = ProduitTagInsertAdapter()
    this.__updateAdapterOfProduitTag = ProduitTagUpdateAdapter()
  }

  /**
   * Returns the rowid that insertAndReturnId reports for the written row. The call runs in its own
   * write transaction.
   */
  public override suspend fun insert(produitTag: ProduitTag): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfProduitTag.insertAndReturnId(_connection, produitTag)
    _result
  }

  /**
   * Binding and execution are left to the update adapter, inside a write transaction.
   */
  public override suspend fun update(produitTag: ProduitTag): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfProduitTag.handle(_connection, produitTag)
  }

  /**
   * super runs the interface's default body. Its DAO calls execute inside this outer transaction,
   * so if any insert fails, the soft delete is undone too.
   */
  public override suspend fun replaceTagsForProduit(produitUuid: String, tagUuids: List<String>) {
    return performInTransactionSuspending(__db) {
      super.replaceTagsForProduit(produitUuid, tagUuids)
    }
  }

  public override suspend fun getTagsForProduit(produitUuid: String): List<Tag> {
    // Both the link and the tag must be live, so a tag soft-deleted in tags disappears from every
    // product even while its link is still live.
    val _sql: String = "SELECT t.* FROM tags t INNER JOIN produit_tags pt ON pt.tag_uuid = t.uuid WHERE pt.produit_uuid = ? AND pt.is_delete = 0 AND t.is_delete = 0 ORDER BY t.nom ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, produitUuid)
        // Each lookup throws if the t.* result lacks that column, so a renamed column in tags
        // fails here instead of mapping the wrong data.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfNom: Int = getColumnIndexOrThrow(_stmt, "nom")
        val _columnIndexOfCouleur: Int = getColumnIndexOrThrow(_stmt, "couleur")
        val _columnIndexOfIcone: Int = getColumnIndexOrThrow(_stmt, "icone")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<Tag> = mutableListOf()
        // step() returns false once the rows run out, so an unknown produitUuid gives an empty
        // list, never null.
        while (_stmt.step()) {
          val _item: Tag
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpDeviceId: String?
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          }
          val _tmpNom: String
          _tmpNom = _stmt.getText(_columnIndexOfNom)
          val _tmpCouleur: String
          _tmpCouleur = _stmt.getText(_columnIndexOfCouleur)
          val _tmpIcone: String?
          if (_stmt.isNull(_columnIndexOfIcone)) {
            _tmpIcone = null
          } else {
            _tmpIcone = _stmt.getText(_columnIndexOfIcone)
          }
          val _tmpIsDelete: Boolean
          val _tmp: Int
          // Any non-zero is_delete reads as true; for example, 2 becomes true.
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
          // The positional arguments must follow the order of Tag's constructor.
          _item = Tag(_tmpId,_tmpUuid,_tmpDeviceId,_tmpNom,_tmpCouleur,_tmpIcone,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        // finally closes the statement even if binding or mapping throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun getProduitUuidsForTags(tagUuids: List<String>): List<String> {
    // The SQL is built on each call because the IN list needs one placeholder per uuid; three
    // uuids give IN (?,?,?).
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT DISTINCT produit_uuid FROM produit_tags WHERE tag_uuid IN (")
    val _inputSize: Int = tagUuids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND is_delete = 0")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Values are bound in list order from index 1, matching the placeholders. A duplicate uuid
        // fills a second placeholder with the same value.
        for (_item in tagUuids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: String
          // The result has a single column, so it is read by index 0 rather than by name.
          _item_1 = _stmt.getText(0)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getUnsynced(): List<ProduitTag> {
    // Soft-deleted links are returned too, because only is_synced is filtered; this is how
    // deletions reach getUnsynced.
    val _sql: String = "SELECT * FROM produit_tags WHERE is_synced = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "device_id")
        val _columnIndexOfProduitUuid: Int = getColumnIndexOrThrow(_stmt, "produit_uuid")
        val _columnIndexOfTagUuid: Int = getColumnIndexOrThrow(_stmt, "tag_uuid")
        val _columnIndexOfIsDelete: Int = getColumnIndexOrThrow(_stmt, "is_delete")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "is_synced")
        val _columnIndexOfDateCreation: Int = getColumnIndexOrThrow(_stmt, "date_creation")
        val _columnIndexOfDateModification: Int = getColumnIndexOrThrow(_stmt, "date_modification")
        val _result: MutableList<ProduitTag> = mutableListOf()
        while (_stmt.step()) {
          val _item: ProduitTag
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUuid: String
          _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          val _tmpDeviceId: String?
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          }
          val _tmpProduitUuid: String
          _tmpProduitUuid = _stmt.getText(_columnIndexOfProduitUuid)
          val _tmpTagUuid: String
          _tmpTagUuid = _stmt.getText(_columnIndexOfTagUuid)
          val _tmpIsDelete: Boolean
          val _tmp: Int
          // A non-zero integer maps to true, the same rule as in getTagsForProduit.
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
          // The positional arguments must follow the order of ProduitTag's constructor.
          _item = ProduitTag(_tmpId,_tmpUuid,_tmpDeviceId,_tmpProduitUuid,_tmpTagUuid,_tmpIsDelete,_tmpVersion,_tmpIsSynced,_tmpDateCreation,_tmpDateModification)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun markAsSynced(uuid: String) {
    val _sql: String = "UPDATE produit_tags SET is_synced = 1 WHERE uuid = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uuid)
        // step() runs the update. A uuid with no matching row changes nothing and raises no error.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun softDeleteAllForProduit(produitUuid: String, now: Long) {
    val _sql: String = "UPDATE produit_tags SET is_delete = 1, is_synced = 0, version = version + 1, date_modification = ? WHERE produit_uuid = ? AND is_delete = 0"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, now)
        // The indices follow the placeholder order in the SQL: now first, then produitUuid.
        _argIndex = 2
        _stmt.bindText(_argIndex, produitUuid)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * No type converters are needed by these entities, so the list is empty.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
