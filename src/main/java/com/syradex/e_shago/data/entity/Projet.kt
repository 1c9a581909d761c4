/*
 * Defines the Room table of projects, where each row holds a title, a scheduling window in epoch
 * milliseconds, reminder, recurrence, budget and sync fields, and status, priority and category as
 * plain string codes. The helper methods read only these fields and the current clock to derive
 * duration, lateness and whether the window is current, or to map codes to an emoji or a hex
 * colour.
 */
package com.syradex.e_shago.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID

@Entity(
    tableName = "projets",
    indices = [Index(value = ["uuid"], unique = true)]
)
data class Projet(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    @ColumnInfo(name = "uuid")
    val uuid: String = UUID.randomUUID().toString(),

    @ColumnInfo(name = "titre")
    val titre: String,

    @ColumnInfo(name = "description")
    val description: String = "",

    @ColumnInfo(name = "categorie")
    val categorie: String = "PROJET",

    @ColumnInfo(name = "priorite")
    val priorite: String = "MOYENNE",

    @ColumnInfo(name = "statut")
    val statut: String = "A_FAIRE",

    @ColumnInfo(name = "progression")
    val progression: Int = 0,

    @ColumnInfo(name = "date_debut")
    val dateDebut: Long,

    @ColumnInfo(name = "date_fin")
    val dateFin: Long,

    @ColumnInfo(name = "heure_debut")
    val heureDebut: String? = null,

    @ColumnInfo(name = "heure_fin")
    val heureFin: String? = null,

    @ColumnInfo(name = "couleur")
    val couleur: String = "#2196F3",

    @ColumnInfo(name = "lieu")
    val lieu: String? = null,

    @ColumnInfo(name = "responsable")
    val responsable: String? = null,

    @ColumnInfo(name = "participants")
    val participants: String? = null,

    @ColumnInfo(name = "budget")
    val budget: Double = 0.0,

    @ColumnInfo(name = "budget_utilise")
    val budgetUtilise: Double = 0.0,

    @ColumnInfo(name = "rappel_active")
    val rappelActive: Boolean = true,

    @ColumnInfo(name = "rappel_minutes_avant")
    val rappelMinutesAvant: Int = 30,

    @ColumnInfo(name = "notification_id")
    val notificationId: Int = 0,

    // Champs de récurrence
    @ColumnInfo(name = "est_recurrent")
    val estRecurrent: Boolean = false,

    @ColumnInfo(name = "type_recurrence")
    val typeRecurrence: String? = null,

    @ColumnInfo(name = "fin_recurrence")
    val finRecurrence: Long? = null, // Date de fin de la récurrence (optionnel)

    // Champs de synchronisation
    @ColumnInfo(name = "user_id")
    val userId: Long = 0,

    @ColumnInfo(name = "entreprise_id")
    val entrepriseId: Long = 0,

    @ColumnInfo(name = "device_id")
    val deviceId: String? = null,

    @ColumnInfo(name = "is_delete")
    val isDelete: Boolean = false,

    @ColumnInfo(name = "is_synced")
    val isSynced: Boolean = false,

    @ColumnInfo(name = "version")
    val version: Long = 1,

    @ColumnInfo(name = "date_creation")
    val dateCreation: Long = System.currentTimeMillis(),

    @ColumnInfo(name = "date_modification")
    val dateModification: Long = System.currentTimeMillis()
) {
    // Counts days inclusively by dividing the millisecond difference by 86,400,000 with truncation
    // and then adding 1, so dates 36 hours apart give 1 + 1 = 2 and identical dates give 1.
    fun getDureeJours(): Int {
        val diff = dateFin - dateDebut
        return (diff / (1000 * 60 * 60 * 24)).toInt() + 1
    }

    // The result depends on the device clock, so it can change over time; any statut other than
    // exactly TERMINE counts as late once the current time is strictly past dateFin.
    fun estEnRetard(): Boolean {
        val maintenant = System.currentTimeMillis()
        return statut != "TERMINE" && maintenant > dateFin
    }

    // True while the current time lies within dateDebut..dateFin, with both ends inclusive; if
    // dateFin precedes dateDebut the range is empty and the result is false.
    fun estAujourdhui(): Boolean {
        val maintenant = System.currentTimeMillis()
        return maintenant in dateDebut..dateFin
    }

    // Codes match case-sensitively, and unknown categories get the same icon as PROJET.
    fun getCategorieIcon(): String {
        return when (categorie) {
            "PROJET" -> "📋"
            "TACHE" -> "✅"
            "REUNION" -> "👥"
            "FORMATION" -> "📚"
            "EVENEMENT" -> "🎉"
            "MAINTENANCE" -> "🔧"
            "LIVRAISON" -> "📦"
            "AUTRE" -> "📌"
            else -> "📋"
        }
    }

    // Any unlisted priority code falls back to grey.
    fun getPrioriteColor(): String {
        return when (priorite) {
            "HAUTE" -> "#FF9800"
            "MOYENNE" -> "#2196F3"
            "BASSE" -> "#4CAF50"
            "URGENTE" -> "#F44336"
            else -> "#9E9E9E"
        }
    }

    // A_FAIRE and any unknown status share the same grey.
    fun getStatutColor(): String {
        return when (statut) {
            "A_FAIRE" -> "#9E9E9E"
            "EN_COURS" -> "#2196F3"
            "EN_PAUSE" -> "#FF9800"
            "TERMINE" -> "#4CAF50"
            "ANNULE" -> "#F44336"
            else -> "#9E9E9E"
        }
    }
}
