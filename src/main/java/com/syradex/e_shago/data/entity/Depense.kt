/*
 * Describes one expense row that Room stores in the depenses table; each new instance gets a
 * random UUID string and construction-time timestamps unless given, while id stays 0 until Room
 * assigns one on insert.
 */
package com.syradex.e_shago.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * Defaults are read only at construction, so copy() keeps the old dateModification unless a new
 * one is passed.
 */
@Entity(tableName = "depenses")
data class Depense(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val uuid: String = UUID.randomUUID().toString(),
    val titre: String,
    val description: String = "",
    val montant: Double,
    val categorie: String = "Autre",
    val dateDepense: Long = System.currentTimeMillis(),
    val dateEcheance: Long? = null,
    val estPlanifiee: Boolean = false,
    val estRecurrente: Boolean = false,
    val frequenceRecurrence: String? = null,
    val statut: String = "EN_ATTENTE",
    val modePaiement: String = "ESPECES",
    val beneficiaire: String = "",
    val reference: String = "",
    val piecesJointes: String = "[]",
    val rappelJoursAvant: Int = 1,
    val notificationId: Int = 0,
    val userId: Long = 0,
    val entrepriseId: Long = 0,
    val isDelete: Boolean = false,
    val isSynced: Boolean = false,
    val version: Long = 1,
    val dateCreation: Long = System.currentTimeMillis(),
    val dateModification: Long = System.currentTimeMillis()
)
