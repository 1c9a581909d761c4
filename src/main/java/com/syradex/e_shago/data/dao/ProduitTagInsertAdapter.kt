/*
 * Binds one ProduitTag to an INSERT OR REPLACE on produit_tags, filling the ten placeholders in
 * column order. An existing row with the same id or a clashing unique value is replaced.
 */
package com.syradex.e_shago.data.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.ProduitTag

@Suppress("UNCHECKED_CAST")
internal class ProduitTagInsertAdapter : EntityInsertAdapter<ProduitTag>() {
  /**
   * nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid; any non-zero id is
   * stored as given.
   */
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `produit_tags` (`id`,`uuid`,`device_id`,`produit_uuid`,`tag_uuid`,`is_delete`,`version`,`is_synced`,`date_creation`,`date_modification`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

  /**
   * Booleans are written as 1 or 0. A null deviceId becomes SQL NULL, and the other text fields
   * are always bound as text.
   */
  protected override fun bind(statement: SQLiteStatement, entity: ProduitTag) {
    statement.bindLong(1, entity.id)
    statement.bindText(2, entity.uuid)
    val _tmpDeviceId: String? = entity.deviceId
    if (_tmpDeviceId == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpDeviceId)
    }
    statement.bindText(4, entity.produitUuid)
    statement.bindText(5, entity.tagUuid)
    val _tmp: Int = if (entity.isDelete) 1 else 0
    statement.bindLong(6, _tmp.toLong())
    statement.bindLong(7, entity.version.toLong())
    val _tmp_1: Int = if (entity.isSynced) 1 else 0
    statement.bindLong(8, _tmp_1.toLong())
    statement.bindLong(9, entity.dateCreation)
    statement.bindLong(10, entity.dateModification)
  }
}
