/*
 * Binds one ProduitTag to an UPDATE OR ABORT on produit_tags that sets all ten columns of the row
 * whose id matches. If no row has that id nothing changes; a constraint violation aborts the
 * statement.
 */
package com.syradex.e_shago.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.ProduitTag

@Suppress("UNCHECKED_CAST")
internal class ProduitTagUpdateAdapter : EntityDeleteOrUpdateAdapter<ProduitTag>() {
  protected override fun createQuery(): String =
      "UPDATE OR ABORT `produit_tags` SET `id` = ?,`uuid` = ?,`device_id` = ?,`produit_uuid` = ?,`tag_uuid` = ?,`is_delete` = ?,`version` = ?,`is_synced` = ?,`date_creation` = ?,`date_modification` = ? WHERE `id` = ?"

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
    // The eleventh placeholder is the WHERE id. Because position 1 gets the same value, the
    // primary key stays unchanged.
    statement.bindLong(11, entity.id)
  }
}
