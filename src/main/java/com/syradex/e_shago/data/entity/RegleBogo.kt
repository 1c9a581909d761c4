package com.syradex.e_shago.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID

@Entity(
    tableName = "regles_bogo",
    indices = [Index(value = ["uuid"], unique = true)]
)
/**
 * Schema defaults only apply to SQL inserts that omit a column, so such rows get 0 timestamps,
 * while Kotlin construction stamps the current time.
 */
data class RegleBogo(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val uuid: String = UUID.randomUUID().toString(),
    val deviceId: String? = null,
    val codeEntreprise: String = "",
    val produitUuid: String,
    val quantiteAchetee: Int = 4,
    val quantiteOfferte: Int = 1,
    val isActive: Boolean = true,
    val isDelete: Boolean = false,
    @ColumnInfo(defaultValue = "1")  val version: Int = 1,
    @ColumnInfo(defaultValue = "0")    val isSynced: Boolean = false,
    @ColumnInfo(defaultValue = "0") val dateCreation: Long = System.currentTimeMillis(),
    @ColumnInfo(defaultValue = "0") val dateModification: Long = System.currentTimeMillis(),
    val appSource: String = "apk"
)
