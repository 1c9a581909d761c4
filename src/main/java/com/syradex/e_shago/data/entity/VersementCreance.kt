package com.syradex.e_shago.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

@Entity(tableName = "versements_creances")
data class VersementCreance(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    val uuid: String = UUID.randomUUID().toString(),

    // Rattachement à la créance
    val creanceId: Long,
    val creanceUuid: String,

    // Détails du versement
    val montant: Double,                         // Montant versé
    val modePaiement: String = "ESPECES",
    val referencePaiement: String = "",          // Réf. mobile money, N° chèque, etc.
    val notes: String = "",                      // Commentaire libre

    // Date & référence reçu
    val dateVersement: Long = System.currentTimeMillis(),
    val recuNumero: String = "",

    // Utilisateur qui a enregistré
    val userId: Long = 0,
    val entrepriseId: Long = 0,

    val deviceId: String? = null,

    // Gestion synchro
    val isDelete: Boolean = false,
    val isSynced: Boolean = false,

    val version: Long = 1,

    val dateCreation: Long = System.currentTimeMillis(),
    val dateModification: Long = System.currentTimeMillis()
)
