/*
 * Builds the statement that deletes one produits row by id. entity.id is its only parameter, and
 * every other field of the entity is ignored.
 */
package com.syradex.e_shago.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.syradex.e_shago.data.entity.Produit

/**
 * Deletes a Produit row by id.
 */
@Suppress("UNCHECKED_CAST")
internal class ProduitDeleteAdapter : EntityDeleteOrUpdateAdapter<Produit>() {
  protected override fun createQuery(): String = "DELETE FROM `produits` WHERE `id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: Produit) {
    statement.bindLong(1, entity.id)
  }
}
