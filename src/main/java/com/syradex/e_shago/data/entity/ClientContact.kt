package com.syradex.e_shago.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * Fiche contact d'une entreprise, identifiée par son `uuid`.
 */
@Entity(tableName = "client_contacts")
data class ClientContact(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    @ColumnInfo(name = "uuid")
    val uuid: String = UUID.randomUUID().toString(),

    @ColumnInfo(name = "codeEntreprise")
    val codeEntreprise: String = "",

    /** Type de contact ("CLIENT" par défaut) */
    @ColumnInfo(name = "typeContact")
    val typeContact: String = "CLIENT",

    @ColumnInfo(defaultValue = "")
    val nomComplet: String = "",

    @ColumnInfo(defaultValue = "")
    val telephone: String = "",

    val email: String? = null,
    val adresse: String? = null,
    val notes: String? = null,

    @ColumnInfo(name = "isDelete", defaultValue = "0")
    val isDelete: Int = 0,

    @ColumnInfo(name = "date_creation", defaultValue = "0")
    val dateCreation: Long = System.currentTimeMillis(),

    @ColumnInfo(name = "date_modification", defaultValue = "0")
    val dateModification: Long = System.currentTimeMillis()
)
