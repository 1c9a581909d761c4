/*
 * Room entity for the tags table, holding a name, a hex color, an optional icon and sync flags;
 * both timestamps default to the moment the object is built.
 */
package com.syradex.e_shago.data.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * The unique index on uuid rejects a second row whose uuid already exists.
 */
@Entity(
    tableName = "tags",
    indices = [
        Index(value = ["uuid"], unique = true)
    ]
)
data class Tag(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    val uuid: String = UUID.randomUUID().toString(),

    val deviceId: String? = null,
    // Informations de base

    val nom: String,
    val couleur: String = "#2196F3",
    val icone: String? = null,

    // Synchronisation
    val isDelete: Boolean = false,
    val version: Int = 1,
    val isSynced: Boolean = false,


    // Timestamps

    val dateCreation: Long = System.currentTimeMillis(),
    val dateModification: Long = System.currentTimeMillis()
)
