package com.syradex.e_shago.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID

@Entity(
    tableName = "regles_prix_volume",
    indices = [Index(value = ["uuid"], unique = true)]
)
/**
 * Unlike regles_bogo, isSynced and both dates have no schema default, so raw SQL inserts must
 * supply them.
 */
data class ReglePrixVolume(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val uuid: String = UUID.randomUUID().toString(),
    val deviceId: String? = null,
    val codeEntreprise: String = "",
    val produitUuid: String,
    val quantiteMin: Int = 10,
    @ColumnInfo(defaultValue = "0")  val prixUnitaireReduit: Double = 0.0,
    val isActive: Boolean = true,
    val isDelete: Boolean = false,
    @ColumnInfo(defaultValue = "1")  val version: Int = 1,
    val isSynced: Boolean = false,
    val dateCreation: Long = System.currentTimeMillis(),
    val dateModification: Long = System.currentTimeMillis(),
    val appSource: String = "apk"
)
