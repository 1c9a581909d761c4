/*
 * Maps one Room table row describing a system notification that can inform users, block the app or
 * point to an update. Type, priority and action are stored as plain strings, and the helpers turn
 * them into enums, falling back to a default when the text matches no constant. isActive and
 * isMaintenanceBloquante read the system clock on every call, so the same object can give
 * different answers over time.
 */
package com.syradex.e_shago.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 📬 Notification Système
 * Sert à informer, bloquer ou mettre à jour
 */
@Entity(tableName = "notifications_systeme")
data class NotificationSysteme(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    @ColumnInfo(name = "uuid")
    val uuid: String,  // UUID unique

    @ColumnInfo(name = "titre")
    val titre: String,

    @ColumnInfo(name = "message")
    val message: String,

    @ColumnInfo(name = "type_notification")
    val typeNotification: String = "SIMPLE",  // TypeNotification.name

    @ColumnInfo(name = "priorite")
    val priorite: String = "NORMALE",  // PrioriteNotification.name

    @ColumnInfo(name = "cible_type")
    val cibleType: String = "TOUS",

    @ColumnInfo(name = "cible_code_entreprise")
    val cibleCodeEntreprise: String? = null,

    @ColumnInfo(name = "cible_user_id")
    val cibleUserId: Long? = null,

    @ColumnInfo(name = "date_debut")
    val dateDebut: Long,  // Timestamp

    @ColumnInfo(name = "date_fin")
    val dateFin: Long,  // Timestamp

    @ColumnInfo(name = "bloquer_app")
    val bloquerApp: Boolean = false,

    @ColumnInfo(name = "date_blocage")
    val dateBlocage: Long? = null,

    @ColumnInfo(name = "message_blocage")
    val messageBlocage: String? = null,

    @ColumnInfo(name = "version_min_requise")
    val versionMinRequise: String? = null,

    @ColumnInfo(name = "url_mise_a_jour")
    val urlMiseAJour: String? = null,

    @ColumnInfo(name = "icone")
    val icone: String = "info",

    @ColumnInfo(name = "couleur")
    val couleur: String = "#2196F3",

    @ColumnInfo(name = "image_url")
    val imageUrl: String? = null,

    @ColumnInfo(name = "action_type")
    val actionType: String = "NONE",  // ActionTypeNotification.name

    @ColumnInfo(name = "action_data")
    val actionData: String? = null,

    @ColumnInfo(name = "est_lue")
    val estLue: Boolean = false,

    @ColumnInfo(name = "est_masquee")
    val estMasquee: Boolean = false,

    @ColumnInfo(name = "est_epinglee")
    val estEpingle: Boolean = false,

    @ColumnInfo(name = "date_lecture")
    val dateLecture: Long? = null,

    @ColumnInfo(name = "version")
    val version: Int = 1,

    @ColumnInfo(name = "date_creation")
    val dateCreation: Long = System.currentTimeMillis(),

    @ColumnInfo(name = "date_modification")
    val dateModification: Long = System.currentTimeMillis()
) {
    // ─────────────────────────────────────────────────────────────
    // HELPERS
    // ─────────────────────────────────────────────────────────────

    /**
     * Convertir en enum TypeNotification
     */
    fun getTypeNotificationEnum(): TypeNotification {
        // Enum valueOf is case-sensitive and throws IllegalArgumentException for an unknown name,
        // so a stored "simple" lands in the catch instead of crashing.
        return try {
            TypeNotification.valueOf(typeNotification)
        } catch (e: Exception) {
            // Matches the column default "SIMPLE", so unreadable rows behave like freshly created
            // ones.
            TypeNotification.SIMPLE
        }
    }

    /**
     * Convertir en enum PrioriteNotification
     */
    fun getPrioriteEnum(): PrioriteNotification {
        return try {
            PrioriteNotification.valueOf(priorite)
        } catch (e: Exception) {
            // Same fallback pattern, with NORMALE mirroring the priorite column default.
            PrioriteNotification.NORMALE
        }
    }

    /**
     * Convertir en enum ActionTypeNotification
     */
    fun getActionTypeEnum(): ActionTypeNotification {
        return try {
            ActionTypeNotification.valueOf(actionType)
        } catch (e: Exception) {
            // NONE mirrors the action_type default, so an unrecognised action string results in no
            // action.
            ActionTypeNotification.NONE
        }
    }

    /**
     * Vérifier si active (dans la fenêtre de dates et non masquée)
     */
    fun isActive(): Boolean {
        // Sampled once so both range bounds are compared against the same instant.
        val now = System.currentTimeMillis()
        // Inclusive at both ends: with dateDebut = 1000 and dateFin = 2000, now = 2000 still
        // counts as active; if dateFin is below dateDebut the range is empty and this is always
        // false.
        return now in dateDebut..dateFin && !estMasquee
    }

    /**
     * Vérifier si c'est une maintenance bloquante
     */
    fun isMaintenanceBloquante(): Boolean {
        // Compares the raw string, so only an exact "MAINTENANCE" matches. A null dateBlocage
        // never blocks, and this check ignores the date window and estMasquee.
        return typeNotification == "MAINTENANCE" && bloquerApp &&
                dateBlocage != null && System.currentTimeMillis() >= dateBlocage
    }
}
