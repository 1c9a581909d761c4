/*
 * Room row for the users table, holding one account's login credentials, contact details,
 * activity, soft-delete and biometric flags, and millisecond timestamps.
 */
package com.syradex.e_shago.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 lets Room generate the key on insert, and copy() keeps the old dateModification
 * unless the caller sets it.
 */
@Entity(tableName = "users")
data class User(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    // Code de l'entreprise ; null tant que l'utilisateur n'a pas été rattaché
    val codeEntreprise: String? = null,

    val nomPrenom: String,
    val typeCompte: String,
    val login: String,
    val password: String,
    val email: String? = null,
    val tel: String? = null,
    val isActive: Boolean = true,
    val lastLogin: Long? = null,
    val isDelete: Boolean = false,

    val biometricEnabled: Boolean = false,

    val dateCreation: Long = System.currentTimeMillis(),
    val dateModification: Long = System.currentTimeMillis(),
)
