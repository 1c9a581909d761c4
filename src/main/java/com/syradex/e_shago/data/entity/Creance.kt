/*
 * Holds one debt owed by a client, with amounts, an optional invoice link, a due date with
 * reminder settings and sync fields, while its two methods derive settlement and recovery rate
 * from the stored amounts.
 */
package com.syradex.e_shago.data.entity

import java.util.UUID

/**
 * Any construction that passes no uuid gets a new random one, and both dates default to the time
 * the object is built.
 */
data class Creance(
    val id: Long = 0,

    val uuid: String = UUID.randomUUID().toString(),

    val codeCreance: String,
    val typeCreance: String = "SIMPLE",

    // Informations client
    val clientNom: String,
    val clientTelephone: String,
    val clientEmail: String = "",
    val clientAdresse: String = "",

    // Montants
    val montantInitial: Double,
    val montantVerse: Double = 0.0,
    val montantRestant: Double = 0.0,

    // Liaison facture
    val factureUuid: String? = null,
    val codeFacture: String? = null,

    val description: String = "",
    val notes: String = "",

    val dateEcheance: Long? = null,
    val rappelActive: Boolean = false,
    val rappelJoursAvant: Int = 1,
    val notificationId: Int = 0,

    val statut: String = "EN_COURS",

    val userId: Long = 0,
    val entrepriseId: Long = 0,

    val deviceId: String? = null,
    val isDelete: Boolean = false,
    val isSynced: Boolean = false,
    val version: Long = 1,

    val dateCreation: Long = System.currentTimeMillis(),
    val dateModification: Long = System.currentTimeMillis()
) {
    /**
     * Reads only montantRestant, so with its 0.0 default a new debt counts as settled until that
     * field is set.
     */
    fun estSoldee(): Boolean = montantRestant <= 0
    /**
     * Example: 30.0 paid on 120.0 gives 25.0, and an initial amount of zero or less returns 0.0
     * instead of dividing.
     */
    fun pourcentageRecouvrement(): Double =
        if (montantInitial > 0) (montantVerse / montantInitial) * 100 else 0.0
}
