/*
 * Holds one note as an immutable value with its content, display flags, reminder settings, owner
 * ids and sync fields.
 */
package com.syradex.e_shago.data.entity

import java.util.UUID

/**
 * Defaults are evaluated on each construction, so every new Note gets a fresh random uuid and
 * current timestamps; copy() keeps the existing values, so dateModification changes only when it
 * is passed explicitly.
 */
data class Note(
    val id: Long = 0,

    val uuid: String = UUID.randomUUID().toString(),

    val titre: String,

    val contenu: String = "",

    val typeNote: String = "TEXTE",

    val couleur: String = "#FFFFFF",

    val audioPath: String? = null,

    val audioDuration: Long = 0,

    val estEpingle: Boolean = false,

    val estArchive: Boolean = false,

    val estPlanifie: Boolean = false,

    val dateRappel: Long? = null,

    val frequenceRappel: String? = null,

    val notificationId: Int = 0,

    val notificationEnabled: Boolean = true,

    val priorite: String = "NORMALE",

    val tags: String = "[]",

    val userId: Long = 0,

    val entrepriseId: Long = 0,

    val isDelete: Boolean = false,

    val isSynced: Boolean = false,

    val version: Long = 1,

    val dateCreation: Long = System.currentTimeMillis(),

    val dateModification: Long = System.currentTimeMillis()
)
