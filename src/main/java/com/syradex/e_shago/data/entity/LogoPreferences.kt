/*
 * Room entity holding logo display settings for a device and company code, which both default to
 * empty. Defaults show the logo at 100 percent size in the "default" style.
 */
package com.syradex.e_shago.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * Unlike the reception lines, soft delete here is a Boolean, and a `version` counter starts at 1.
 */
@Entity(tableName = "logo_preferences")
data class LogoPreferences(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val uuid: String = UUID.randomUUID().toString(),
    val deviceId: String = "",              // Identifiant de l'appareil
    val codeEntreprise: String = "",       // Code entreprise

    // Paramètres logo
    val afficherLogo: Boolean = true,      // Afficher logo ou non
    val tailleLogo: Int = 100,             // Pourcentage de la taille
    val styleLogo: String = "default",     // Style du logo

    // Metadata
    val isDelete: Boolean = false,
    val version: Int = 1,
    val dateCreation: Long = System.currentTimeMillis(),
    val dateModification: Long = System.currentTimeMillis()
)
