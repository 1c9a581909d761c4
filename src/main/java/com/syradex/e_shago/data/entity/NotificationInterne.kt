package com.syradex.e_shago.data.entity

import java.util.UUID

/**
 * Flat notification record with string-stored type and priority; id defaults to 0 and uuid,
 * dateCreation are generated at construction, so each copy made with copy() keeps them.
 */
data class NotificationInterne(
    val id: Long = 0,

    val uuid: String = UUID.randomUUID().toString(),

    /** Type de notification (nom d'une valeur de TypeNotificationInterne) */
    val typeNotification: String,

    /** Titre de la notification */
    val titre: String,

    /** Message de la notification */
    val message: String,

    /** Priorité (NORMALE par défaut) */
    val priorite: String = "NORMALE",

    /** Type de l'entité liée (facture, client, etc.) */
    val referenceType: String? = null,

    /** ID de l'entité liée */
    val referenceId: Long? = null,

    /** UUID de l'entité liée */
    val referenceUuid: String? = null,

    /** Données JSON supplémentaires */
    val dataJson: String? = null,

    /** Notification lue ? */
    val estLue: Boolean = false,

    /** Notification masquée ? */
    val estMasquee: Boolean = false,

    /** Date de lecture */
    val dateLecture: Long? = null,

    /** ID de l'utilisateur destinataire */
    val userId: Long = 0,

    /** Date de création */
    val dateCreation: Long = System.currentTimeMillis()
) {
    /** Retourne l'enum du type de notification, RAPPEL_CONNEXION si le type est inconnu */
    fun getTypeNotificationEnum(): TypeNotificationInterne {
        return try {
            // valueOf needs the exact, case-sensitive constant name; any other string throws.
            TypeNotificationInterne.valueOf(typeNotification)
        } catch (e: Exception) {
            // Unknown or renamed type names fall back here, so getIcone() never fails on stale
            // stored data.
            TypeNotificationInterne.RAPPEL_CONNEXION
        }
    }

    /** Retourne l'icône selon le type */
    fun getIcone(): String = getTypeNotificationEnum().icone
}
