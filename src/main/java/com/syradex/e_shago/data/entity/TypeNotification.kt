/*
 * Notification categories, each pairing a display label with an emoji icon.
 */
package com.syradex.e_shago.data.entity

enum class TypeNotification(val libelle: String, val icone: String) {
    SIMPLE("Information", "📢"),
    MAINTENANCE("Maintenance", "🔧"),
    PROMO("Promotion", "🎁"),
    UPDATE("Mise à jour", "📲"),
    URGENT("Urgent", "🚨")
}
