package com.syradex.e_shago.data.entity

/**
 * Types d'action disponibles pour une notification
 */
enum class ActionTypeNotification {
    /**
     * NONE marks a notification with no action attached.
     */
    NONE,        // Pas d'action
    URL,         // Lien externe
    SCREEN,      // Redirection vers un écran de l'application
    UPDATE       // Mise à jour de l'application
}
