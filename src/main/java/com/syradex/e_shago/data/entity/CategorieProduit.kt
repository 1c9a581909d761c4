/*
 * Defines the Room row for a product category, holding a name, a colour string defaulting to a hex
 * value, an optional icon and soft-delete and sync columns.
 */
package com.syradex.e_shago.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * Both timestamps take the time of construction, so dateModification differs from dateCreation
 * only when a caller sets it.
 */
@Entity(tableName = "categories_produit")
data class CategorieProduit(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val uuid: String = UUID.randomUUID().toString(),
    @androidx.room.ColumnInfo(defaultValue = "NULL") val deviceId: String? = null,
    val nom: String,
    val couleur: String = "#2196F3",
    val icone: String? = null,
    val isDelete: Boolean = false,
    val version: Int = 1,
    val isSynced: Boolean = false,
    val dateCreation: Long = System.currentTimeMillis(),
    val dateModification: Long = System.currentTimeMillis()
)
