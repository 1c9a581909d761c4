/*
 * Holds one payment mode's settings for a company, plus sync-tracking fields: isSynced, isDelete,
 * version and dateModification.
 */
package com.syradex.e_shago.data.entity

import java.util.UUID

/**
 * Unless given, each instance gets a fresh random uuid and the current time; codeMode and libelle
 * have no defaults and must be supplied.
 */
data class ModePaiementConfig(
    val id: Long = 0,
    val uuid: String = UUID.randomUUID().toString(),
    val codeEntreprise: String = "",
    val codeMode: String,
    val libelle: String,
    val estAccepte: Boolean = true,       // true = activé
    val estDefaut: Boolean = false,       // mode sélectionné par défaut
    val ordreAffichage: Int = 0,
    val isSynced: Boolean = false,
    val isDelete: Boolean = false,
    val version: Int = 1,
    val dateModification: Long = System.currentTimeMillis()
)
